package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /seller/...: applying to be a seller (promoter). The user must have bound a seller phone first
 * (/user/blidSellerPhone sets sellerPhone); a seller applies once.
 */
public class SellerHandler extends Handler {

    public SellerHandler(Store store) {
        super(store);
        on("/seller/saveSellerUser", call -> {
            JsonObject user = call.needUser();
            if (Store.text(user, "sellerPhone") == null) {
                throw new ApiError(ApiError.BAD_VALUE, "请先绑定手机号");
            }
            if (Store.number(user, "isSeller") == 1) {
                throw new ApiError(ApiError.BAD_VALUE, "你已经是推广大使");
            }
            user.addProperty("isSeller", 1);
            return "申请成功";
        });
    }
}
