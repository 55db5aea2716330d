package com.bridarel.langooo.server;

/** position/...: the provinces ("provinces": provinceid, province) and their cities ("cities": cityid, city, provinceid). */
public class PositionHandler extends Handler {

    public PositionHandler(Store store) {
        super(store);
        on("position/getProvinceList", call -> store.list("provinces"));
        // CityListRequestBean: provinceid.
        on("position/getCityList", call -> store.where("cities", "provinceid", call.need("provinceid")));
    }
}
