package com.bridarel.langooo.server;

/**
 * /gift/...: gifts and recharge packages ("gifts", GiftBean fields); giftType 3 is a wallet recharge package
 * (langoooMoney coins for androidRealMoney yuan).
 */
public class GiftHandler extends Handler {

    public GiftHandler(Store store) {
        super(store);
        // CommonTypeRequestBean: type is the giftType listed.
        on("/gift/getGiftList", call -> store.where("gifts", "giftType", call.need("type")));
    }
}
