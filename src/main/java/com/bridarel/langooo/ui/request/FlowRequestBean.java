/*
 * Holds one follow id as text, fixed when the bean is built.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class FlowRequestBean extends BaseRequestBean {
    private String followId;

    public FlowRequestBean(String followId) {
        this.followId = followId;
    }
}
