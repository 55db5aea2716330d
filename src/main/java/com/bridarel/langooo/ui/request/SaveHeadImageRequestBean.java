/*
 * Carries one head-image value as text, the bean's only field, fixed at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class SaveHeadImageRequestBean extends BaseRequestBean {
    private String headImg;

    public SaveHeadImageRequestBean(String headImg) {
        this.headImg = headImg;
    }
}
