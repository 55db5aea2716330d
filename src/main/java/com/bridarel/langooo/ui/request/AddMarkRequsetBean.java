/*
 * A request holding one category name, given at construction; no setter changes it later.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class AddMarkRequsetBean extends BaseRequestBean {
    private String categoryName;

    public AddMarkRequsetBean(String categoryName) {
        this.categoryName = categoryName;
    }
}
