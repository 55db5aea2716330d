/*
 * Carries introduction text set once at construction; unlike most request beans here, it also has
 * a getter that returns the text.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class UpDateUserIntroduceRequestBean extends BaseRequestBean {

    private String introduction;

    public UpDateUserIntroduceRequestBean(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }
}
