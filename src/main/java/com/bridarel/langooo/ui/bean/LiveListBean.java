/*
 * Groups a list of LiveBean rooms under one room-type string. Both fields are null until set, and
 * the setter stores the list reference that the getter returns.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class LiveListBean {

    private String liveRoomType;
    private List<LiveBean> rooms;


    public String getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(String liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    public List<LiveBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<LiveBean> rooms) {
        this.rooms = rooms;
    }
}
