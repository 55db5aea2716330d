package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * /user/...: sign-in by SMS code. The code sent to a phone is kept for it and printed in the server's log;
 * /user/login checks it, creates the user on a first login, hands out a token (ApiClient sends it back as
 * header "token") and answers the user encrypted as the app's AesUtils decrypts it. The wallet is the user's
 * coin balance userMoney; follows are "follow" marks from uid to uid. The signed-in user binds a seller phone
 * with a code, sets the phone for lesson notices and the auto reply, and cancels the account.
 */
public class UserHandler extends Handler {
    /** The key string the app passes to AesUtils (LaunchActivity, LoginCodeActivity). */
    static final String AES_KEY = "AES_KEY_PLACEHOLDER";
    private final SecureRandom random = new SecureRandom();

    public UserHandler(Store store) {
        super(store);
        on("/user/sendLoginVerificationCode", this::sendCode);
        on("/user/login", this::login);
        on("/user/cancle/login", this::cancelAccount);
        on("user/blidSellerPhone", this::bindSellerPhone);
        on("user/updateLessonPushPhone", this::updatePushPhone);
        on("user/saveUserEnchoInfo", this::saveEchoInfo);
        // LangoooCurrencyResponseBean: the coin balance userMoney; a teacher (userType 3) also sees earnings.
        on("/user/getMyWallet", call -> {
            JsonObject user = call.needUser();
            JsonObject wallet = new JsonObject();
            wallet.add("uid", user.get("uid"));
            wallet.addProperty("userMoney", String.valueOf(Store.number(user, "userMoney")));
            wallet.addProperty("earningsDisplay", Store.number(user, "userType") == 3);
            wallet.addProperty("todayEarnings", String.valueOf(Store.number(user, "todayEarnings")));
            wallet.addProperty("yesterdayEarnings", String.valueOf(Store.number(user, "yesterdayEarnings")));
            return wallet;
        });
        // TeacherOnlineMoneyRequest: whether the teacher takes appointments (setAppointStatus 1).
        on("user/checkTeacherSetAppointStatus", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("setAppointStatus", String.valueOf(Store.number(store.get("teachers", call.need("teacherId")), "setAppointStatus")));
            return answer;
        });
        on("/user/flowOrCancleFlowUser", this::follow);
    }

    /** FocusonResponseBean: turns the caller's "follow" mark on followId over; followStatus 0 none, 1 following, 2 both ways. */
    private Object follow(Call call) {
        String uid = call.uid();
        String target = Store.text(store.get("users", call.need("followId")), "uid");
        boolean on = !store.has("follow", uid, target);
        store.mark("follow", uid, target, on);
        JsonObject status = new JsonObject();
        status.addProperty("followStatus", !on ? 0 : store.has("follow", target, uid) ? 2 : 1);
        return status;
    }

    private Object sendCode(Call call) {
        String phone = phone(call);
        String code = String.format("%04d", random.nextInt(10000));
        store.smsCodes.put(phone, code);
        ApiServer.log("SMS code for " + phone + ": " + code);
        JsonObject sent = new JsonObject();
        sent.addProperty("telephone", phone);
        return sent;
    }

    private Object login(Call call) {
        String phone = phone(call);
        checkCode(store, phone, call);
        List<JsonObject> known = store.where("users", "telephone", phone);
        JsonObject user = known.isEmpty() ? new JsonObject() : known.get(0);
        user.addProperty("isFirstLogin", known.isEmpty() ? 1 : 0);
        if (known.isEmpty()) {
            user.addProperty("telephone", phone);
            user.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("userType", 1);
            if (call.str("userSourse") != null) {
                user.addProperty("userSourse", call.str("userSourse"));
            }
            store.add("users", user);
            user.add("id", user.get("uid"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.values().remove(Store.text(user, "uid"));
        store.tokens.put(token, Store.text(user, "uid"));
        user.addProperty("authenticationToken", token);
        return encrypted(user);
    }

    /** Deletes the signed-in user's account; its tokens stop working. */
    private Object cancelAccount(Call call) {
        String uid = call.uid();
        store.remove("users", uid);
        store.tokens.values().removeIf(uid::equals);
        return null;
    }

    /** Binds the phone whose SMS code the call carries to the signed-in user as the seller phone. */
    private Object bindSellerPhone(Call call) {
        JsonObject user = call.needUser();
        String phone = phone(call);
        checkCode(store, phone, call);
        user.addProperty("sellerPhone", phone);
        return telephone(phone);
    }

    /** The phone that lesson and order notices go to (pushTelephone). */
    private Object updatePushPhone(Call call) {
        JsonObject user = call.needUser();
        user.addProperty("pushTelephone", phone(call));
        return telephone(Store.text(user, "pushTelephone"));
    }

    /** type 1 sets the notice phone (pushTelephone), type 2 the auto reply. */
    private Object saveEchoInfo(Call call) {
        JsonObject user = call.needUser();
        int type = call.num("type", 0);
        if (type == 1) {
            user.addProperty("pushTelephone", checkPhone(call.need("pushTelephone")));
        } else if (type == 2) {
            user.addProperty("autoReply", call.need("autoReply"));
        } else {
            throw new ApiError(ApiError.BAD_VALUE, "不支持的类型 " + type);
        }
        return null;
    }

    private static JsonObject telephone(String phone) {
        JsonObject answer = new JsonObject();
        answer.addProperty("telephone", phone);
        return answer;
    }

    /** The code last sent to the phone must be the call's code; it is used up then. */
    static void checkCode(Store store, String phone, Call call) {
        String code = call.need("code", "verificationCode", "smsCode");
        String sent = store.smsCodes.get(phone);
        if (sent == null) {
            throw new ApiError(ApiError.BAD_VALUE, "请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw new ApiError(ApiError.BAD_VALUE, "验证码错误");
        }
        store.smsCodes.remove(phone);
    }

    static String phone(Call call) {
        return checkPhone(call.need("telephone", "phone", "mobile"));
    }

    private static String checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_VALUE, "请输入正确的手机号");
        }
        return phone;
    }

    /** EncryptionUserInfoBean: the user's JSON encrypted (aesencoderStr) and the access token. */
    static JsonObject encrypted(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("aesencoderStr", encrypt(AES_KEY, user.toString()));
        info.addProperty("userAccessToken", Store.text(user, "authenticationToken"));
        return info;
    }

    /** The scheme AesUtils decrypts: AES-128 key = MD5 of the key string, AES/ECB/PKCS5Padding, Base64. */
    static String encrypt(String key, String plain) {
        try {
            byte[] secret = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
