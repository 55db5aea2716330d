/*
 * Adds an open class id to the paging fields of CommonListRequestBean, with or without an explicit
 * page and pageSize.
 */
package com.bridarel.langooo.ui.request;

public class OpenClassDetailRequestBean extends CommonListRequestBean{
    private int openClassId;

    /**
     * Leaves paging to CommonListRequestBean's no-argument constructor.
     */
    public OpenClassDetailRequestBean(int openClassId) {
        this.openClassId = openClassId;
    }

    public OpenClassDetailRequestBean(int page, int pageSize, int openClassId) {
        super(page, pageSize);
        this.openClassId = openClassId;
    }

    public int getOpenClassId() {
        return openClassId;
    }

    public void setOpenClassId(int openClassId) {
        this.openClassId = openClassId;
    }
}
