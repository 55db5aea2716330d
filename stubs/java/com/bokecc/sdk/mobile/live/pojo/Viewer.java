// Stand-in for the CC live SDK's viewer: who logged in.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {

    private final String id;
    private final String name;

    public Viewer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Viewer{id=" + id + ", name=" + name + "}";
    }
}
