/*
 * Holds one constellation value as text, set once by the constructor.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class SaveRequestConstellationBean extends BaseRequestBean {
    private String constellation;

    public SaveRequestConstellationBean(String constellation) {
        this.constellation = constellation;
    }
}
