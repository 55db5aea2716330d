/*
 * Describes one labelled group of short videos: the label id and name, a showMore flag and the
 * list of ShortVideoBean entries, each read through a getter.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.ShortVideoBean;
import java.util.List;

public class ShortVideoCatagoryResponseBean {
    private int labelId;
    private String labelName;
    private boolean showMore;
    private List<ShortVideoBean> list;

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public List<ShortVideoBean> getList() {
        return list;
    }
}
