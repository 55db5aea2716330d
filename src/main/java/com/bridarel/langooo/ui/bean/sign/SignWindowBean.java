/*
 * Holds the check-in popup data: the sign-in status, the consecutive day count and the per-day
 * SignDetailBean list.
 */
package com.bridarel.langooo.ui.bean.sign;

import java.io.Serializable;
import java.util.List;

/**
 * Description:弹窗的数据 ；把每日列表；已获得的每日红包List
 */
public class SignWindowBean implements Serializable {

    /**
     * signInIs 签到函数
     * continuousSignInDays 连续签到天数
     * listSignInVo 签到数据表
     */
    private int signInIs, continuousSignInDays;

    /**
     * The class implements Serializable, so serializing an instance succeeds only if the assigned
     * list and each SignDetailBean in it are serializable too.
     */
    private List<SignDetailBean> listSignInVo;

    public int getSignInIs() {
        return signInIs;
    }

    public void setSignInIs(int signInIs) {
        this.signInIs = signInIs;
    }

    public int getContinuousSignInDays() {
        return continuousSignInDays;
    }

    public void setContinuousSignInDays(int continuousSignInDays) {
        this.continuousSignInDays = continuousSignInDays;
    }

    public List<SignDetailBean> getListSignInVo() {
        return listSignInVo;
    }

    public void setListSignInVo(List<SignDetailBean> listSignInVo) {
        this.listSignInVo = listSignInVo;
    }
}
