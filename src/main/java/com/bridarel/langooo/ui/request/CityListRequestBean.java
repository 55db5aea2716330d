/*
 * A request with one province id, kept as text rather than as a number.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CityListRequestBean extends BaseRequestBean {
    private String provinceid;

    public CityListRequestBean(String provinceid) {
        this.provinceid = provinceid;
    }
}
