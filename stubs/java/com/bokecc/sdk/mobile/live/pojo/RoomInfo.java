// Stand-in for the CC live SDK's room info.
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {

    private final String id;

    public RoomInfo(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "RoomInfo{id=" + id + "}";
    }
}
