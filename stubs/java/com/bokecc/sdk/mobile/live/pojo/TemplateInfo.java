// Stand-in for the CC live SDK's room template: the room a login was made to.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {

    private final String roomId;

    public TemplateInfo(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "TemplateInfo{roomId=" + roomId + "}";
    }
}
