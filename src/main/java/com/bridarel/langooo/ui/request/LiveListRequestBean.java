/*
 * Declares no members and adds only a distinct type on top of CommonListRequestBean.
 */
package com.bridarel.langooo.ui.request;

public class LiveListRequestBean extends CommonListRequestBean {

}
