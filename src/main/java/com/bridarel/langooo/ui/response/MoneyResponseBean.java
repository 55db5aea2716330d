/*
 * Reports a balance as a String alongside an int sufficiency flag, each behind a plain getter and
 * setter.
 */
package com.bridarel.langooo.ui.response;

public class MoneyResponseBean {

    /**
     * 0-充值金额不足 1-充值金额足够
     */
    private int userBalanceIsEnough;

    /**
     * 金币
     */
    private String userBalance;

    public String getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    /**
     * The flag is an int rather than a boolean, so callers compare it against the documented
     * codes; an unset flag reads as 0.
     */
    public int getUserBalanceIsEnough() {
        return userBalanceIsEnough;
    }

    public void setUserBalanceIsEnough(int userBalanceIsEnough) {
        this.userBalanceIsEnough = userBalanceIsEnough;
    }


}
