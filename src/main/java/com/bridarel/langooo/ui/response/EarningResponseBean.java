/*
 * Carries an earnings result: a seller flag, BigDecimal amounts, a list of EarningBean entries, a
 * rule text, a minimum cash amount and a Boolean flag, each behind a plain getter and setter. It
 * extends BaseResponse, so whatever that class holds travels with these fields. No method checks
 * or converts anything, and each setter stores exactly what it receives, null included.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.api.base.BaseResponse;
import com.bridarel.langooo.ui.bean.EarningBean;

import java.math.BigDecimal;
import java.util.List;

/**
 *收益response实体类
 */
public class EarningResponseBean extends BaseResponse {
    /**
     * isSeller is a primitive int, so it reads 0 until set, while the BigDecimal, List, String and
     * Boolean fields read null until set.
     */
    private int isSeller;
    private BigDecimal cashAbleMoney;
    private BigDecimal notValidBenefit;
    private BigDecimal historyTotalBenefit;
    private List<EarningBean> activiyResponseVOList;
    private String applySellerRule;
    private BigDecimal minCashMoney;
    /**
     * A boxed Boolean, so getBlindphone returns null when nothing has set it, and unboxing that
     * result to boolean throws NullPointerException.
     */
    private Boolean isBlindphone;

    public int getIsSeller() {
        return isSeller;
    }

    public void setIsSeller(int isSeller) {
        this.isSeller = isSeller;
    }

    public BigDecimal getCashAbleMoney() {
        return cashAbleMoney;
    }

    public void setCashAbleMoney(BigDecimal cashAbleMoney) {
        this.cashAbleMoney = cashAbleMoney;
    }

    public BigDecimal getNotValidBenefit() {
        return notValidBenefit;
    }

    public void setNotValidBenefit(BigDecimal notValidBenefit) {
        this.notValidBenefit = notValidBenefit;
    }

    public BigDecimal getHistoryTotalBenefit() {
        return historyTotalBenefit;
    }

    public void setHistoryTotalBenefit(BigDecimal historyTotalBenefit) {
        this.historyTotalBenefit = historyTotalBenefit;
    }

    public List<EarningBean> getActiviyResponseVOList() {
        return activiyResponseVOList;
    }

    public void setActiviyResponseVOList(List<EarningBean> activiyResponseVOList) {
        this.activiyResponseVOList = activiyResponseVOList;
    }

    public String getApplySellerRule() {
        return applySellerRule;
    }

    public void setApplySellerRule(String applySellerRule) {
        this.applySellerRule = applySellerRule;
    }public BigDecimal getMinCashMoney() {
        return minCashMoney;
    }

    public void setMinCashMoney(BigDecimal minCashMoney) {
        this.minCashMoney = minCashMoney;
    }public Boolean getBlindphone() {
        return isBlindphone;
    }

    public void setBlindphone(Boolean blindphone) {
        isBlindphone = blindphone;
    }
}
