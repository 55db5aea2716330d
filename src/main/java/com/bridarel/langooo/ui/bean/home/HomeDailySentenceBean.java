/*
 * A delegate-list item pairing a title with one SignSentenceBean held in setence; neither is
 * assigned in this class.
 */
package com.bridarel.langooo.ui.bean.home;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.sign.SignSentenceBean;

public class HomeDailySentenceBean extends DelegateSuperBean {
    private String title;
    private SignSentenceBean setence;

    public String getTitle() {
        return title;
    }

    public SignSentenceBean getSetence() {
        return setence;
    }
}
