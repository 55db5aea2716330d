package com.bridarel.langooo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
        // The profile (EditUserInfoBean fields on the user); each save answers the user (UserBean).
        on("user/getUserEchoInfoData", call -> call.needUser());
        on("user/updateUserEchoInfoData", this::saveProfile);
        on("user/updateUserEchoInfoOfNickName", call -> setField(call.needUser(), "nickName", nickName(call.body)));
        for (String field : new String[]{"HeadImg:headImg", "Introduction:introduction", "Birthday:birthdayStr",
                "Gender:gender", "Constellation:constellation", "UserLabel:userLabel", "AudioIntroduce:audioIntroduce"}) {
            String name = field.split(":")[1];
            on("user/updateUserEchoInfoOf" + field.split(":")[0], call -> setField(call.needUser(), name, call.body.get(name)));
        }
        on("user/updateUserEchoInfoOfLocation", call -> setLocation(call.needUser(), info(call), call));
        on("user/deleteAudioIntroduce", call -> setField(call.needUser(), "audioIntroduce", new JsonPrimitive("")));
        // The album ("photos": uid, type 1 photo / 2 video, photoUrl, videoKey, coverImg, vedioDuration).
        on("user/getUserPhotoAlbum", call -> album(call.need("toUid"), call.num("type", 1)));
        on("user/savePhotoAlbum", this::savePhotos);
        on("user/deletePhotoAlbum", call -> {
            JsonObject photo = store.get("photos", call.need("id"));
            if (!call.uid().equals(Store.text(photo, "uid"))) {
                throw new ApiError(ApiError.BAD_VALUE, "只能删除自己的相册");
            }
            store.remove("photos", call.need("id"));
            return null;
        });
        // PullToBlackListRequestBean: status 1 blacklists toUid with a reason, 2 takes it out again.
        on("user/pullBlackMe", call -> {
            String uid = call.uid();
            String target = Store.text(store.get("users", call.need("toUid")), "uid");
            boolean on = call.num("status", 0) == 1;
            if (on) {
                JsonObject entry = new JsonObject();
                entry.addProperty("uid", uid);
                entry.addProperty("toUid", target);
                entry.addProperty("reason", call.need("reason"));
                store.add("blacklist", entry);
            }
            store.mark("black", uid, target, on);
            JsonObject status = new JsonObject();
            status.addProperty("pullBlackStatus", on ? 1 : 0);
            return status;
        });
        // CommonToUidRequestBean: type 1 asks to be told when teacher toUid comes online, 2 stops it.
        on("user/remindMe", call -> {
            String uid = call.uid();
            String target = Store.text(store.get("users", call.need("toUid")), "uid");
            store.mark("remind", uid, target, call.num("type", 0) == 1);
            JsonObject status = new JsonObject();
            status.addProperty("remindStatus", store.has("remind", uid, target) ? 1 : 0);
            return status;
        });
        on("user/increaseAudioIntroducePlayNum", call -> {
            JsonObject user = store.get("users", call.need("toUid"));
            user.addProperty("audioIntroducePlayNum", Store.number(user, "audioIntroducePlayNum") + 1);
            JsonObject plays = new JsonObject();
            plays.add("audioPlayNum", user.get("audioIntroducePlayNum"));
            return plays;
        });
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

    /** SaveUserInfoRequestBean: the whole profile; an empty nickname is refused. */
    private Object saveProfile(Call call) {
        JsonObject user = call.needUser();
        JsonObject info = info(call);
        nickName(info);
        for (String field : new String[]{"nickName", "gender", "birthdayStr", "headImg", "introduction", "userLabel",
                "constellation", "pushTelephone", "audioIntroduce"}) {
            if (info.has(field) && !(field.equals("headImg") && Store.text(info, field).isEmpty())) {
                user.add(field, info.get(field));
            }
        }
        return setLocation(user, info, call);
    }

    private static JsonObject info(Call call) {
        JsonElement info = call.body.get("userInfo");
        return info != null && info.isJsonObject() ? info.getAsJsonObject() : new JsonObject();
    }

    private static JsonElement nickName(JsonObject fields) {
        String name = Store.text(fields, "nickName");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError(ApiError.MISSING_FIELD, "昵称不能为空");
        }
        return new JsonPrimitive(name.trim());
    }

    private static JsonObject setField(JsonObject user, String field, JsonElement value) {
        user.add(field, value == null ? JsonNull.INSTANCE : value);
        return user;
    }

    /** provinceId and cityId of the picked city (its names become cityName), else the given or located city's text. */
    private JsonObject setLocation(JsonObject user, JsonObject info, Call call) {
        JsonObject city = store.find("cities", Store.text(info, "cityId"));
        JsonObject province = store.find("provinces", Store.text(info, "provinceId"));
        JsonElement located = call.body.get("locationInfo");
        String cityName = Store.text(info, "cityName");
        if (city != null) {
            cityName = (province != null ? Store.text(province, "province") : "") + Store.text(city, "city");
        } else if ((cityName == null || cityName.isEmpty()) && located != null && located.isJsonObject()) {
            cityName = Store.text(located.getAsJsonObject(), "city");
        }
        user.addProperty("provinceId", province != null ? Store.number(province, "provinceid") : 0);
        user.addProperty("cityId", city != null ? Store.number(city, "cityid") : 0);
        if (cityName != null && !cityName.isEmpty()) {
            user.addProperty("cityName", cityName);
        }
        return user;
    }

    /** PhotoBean list of the user's album, one type (1 photos, 2 videos). */
    private List<JsonObject> album(String uid, int type) {
        List<JsonObject> photos = store.where("photos", "uid", uid);
        photos.removeIf(photo -> Store.number(photo, "type") != type);
        return photos;
    }

    /** SavePhotoRequestBean: type 2 adds one video (videoId, cover url, duration fileName); else url lists photos. */
    private Object savePhotos(Call call) {
        String uid = call.uid();
        int type = call.num("type", 1) == 2 ? 2 : 1;
        String url = call.need("url");
        for (String one : type == 2 ? new String[]{url} : url.split(",")) {
            JsonObject photo = new JsonObject();
            photo.addProperty("uid", uid);
            photo.addProperty("type", type);
            if (type == 2) {
                photo.addProperty("videoKey", call.need("videoId"));
                photo.addProperty("coverImg", one);
                photo.addProperty("vedioDuration", call.str("fileName"));
            } else {
                photo.addProperty("photoUrl", one.trim());
            }
            store.add("photos", photo);
        }
        return album(uid, type);
    }
}
