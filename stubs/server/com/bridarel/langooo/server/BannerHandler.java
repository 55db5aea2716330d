package com.bridarel.langooo.server;

/** banner/...: the banners ("banners", BannerBean fields) of the type the screen asks for, or all. */
public class BannerHandler extends Handler {

    public BannerHandler(Store store) {
        super(store);
        on("banner/getCommonBannerList", call -> call.filter(store.list("banners"), "type"));
    }
}
