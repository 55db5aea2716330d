package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the follow list: a section header with its type, or one recommended user.
 */
public class SectionHomeFocusonBean extends SectionEntity<RecommendBean> {
    private int type;

    public SectionHomeFocusonBean(boolean isHeader, String header, int type) {
        super(isHeader, header);
        this.type = type;
    }

    public SectionHomeFocusonBean(RecommendBean recommendBean) {
        super(recommendBean);
    }

    public int getType() {
        return type;
    }
}
