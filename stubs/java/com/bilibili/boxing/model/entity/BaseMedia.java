/*
 * Stand-in for Boxing 1.0 (com.bilibili.boxing), not served by any registry: one picked image or
 * video, as a local file.
 */
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

public class BaseMedia implements Serializable {

    private final String mPath;

    public BaseMedia(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
