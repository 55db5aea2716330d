/*
 * Declares nothing of its own; it inherits everything from BaseRequestBean.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class YxQueueRequestBean extends BaseRequestBean {
}
