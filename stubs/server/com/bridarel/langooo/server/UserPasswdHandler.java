package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * userPasswd/...: a registered phone sets a new password with the SMS code sent to it (ReSetPswActivity).
 */
public class UserPasswdHandler extends Handler {

    public UserPasswdHandler(Store store) {
        super(store);
        on("userPasswd/updatePasswd", call -> {
            String phone = UserHandler.phone(call);
            String password = call.need("password");
            List<JsonObject> users = store.where("users", "telephone", phone);
            if (users.isEmpty()) {
                throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
            }
            UserHandler.checkCode(store, phone, call);
            users.get(0).addProperty("password", password);
            return null;
        });
    }
}
