/*
 * One day of a sign-in grid as a delegate-list item that is also Serializable. It holds a date
 * string, an int isSingIn flag and a lineType, all settable, so callers can update a day in place.
 * It also holds integralNum and shouldRewardCoinNm as strings and isRewardRmb and
 * rewardLangoooRmbNum as ints, and these four are read-only here.
 */
package com.bridarel.langooo.ui.bean.sign;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import java.io.Serializable;

/**
 * Java serialization writes fields inherited from DelegateSuperBean only if that class is itself
 * Serializable; otherwise they are rebuilt by its no-argument constructor.
 */
public class SignDetailBean extends DelegateSuperBean implements Serializable {
    private String dateStr;
    private int isSingIn;
    private int lineType;
    private String integralNum;
    private String shouldRewardCoinNm;
    private int isRewardRmb;
    private int rewardLangoooRmbNum;

    public SignDetailBean() {
        // Type 51 marks a day cell of the sign-in grid.
        setItemType(ITEM_TYPE_SIGN_DAY);
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getIsSingIn() {
        return isSingIn;
    }

    /**
     * setIsSingIn stores any int unchecked; this class defines no meaning for particular values.
     */
    public void setIsSingIn(int isSingIn) {
        this.isSingIn = isSingIn;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public String getIntegralNum() {
        return integralNum;
    }

    public String getShouldRewardCoinNm() {
        return shouldRewardCoinNm;
    }

    public int getIsRewardRmb() {
        return isRewardRmb;
    }

    public int getRewardLangoooRmbNum() {
        return rewardLangoooRmbNum;
    }
}
