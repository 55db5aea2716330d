/*
 * Adds one statisticAll int, 0 unless set, to the list fields of CommonListRequestBean.
 */
package com.bridarel.langooo.ui.request;

public class YxLiveGiftListRequestBean extends CommonListRequestBean {

    private int statisticAll;

    public int getStatisticAll() {
        return statisticAll;
    }

    public void setStatisticAll(int statisticAll) {
        this.statisticAll = statisticAll;
    }
}
