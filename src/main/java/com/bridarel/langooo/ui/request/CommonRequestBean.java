/*
 * Declares nothing of its own, giving a concrete request type that carries only the fields
 * inherited from BaseRequestBean; CouponListRequestBean builds on it.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CommonRequestBean extends BaseRequestBean {
}
