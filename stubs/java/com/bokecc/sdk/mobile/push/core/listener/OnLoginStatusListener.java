// Stand-in for the CC push SDK's publisher login callback.
package com.bokecc.sdk.mobile.push.core.listener;

import com.bokecc.sdk.mobile.push.exception.DWPushException;

public interface OnLoginStatusListener {

    void failed(DWPushException exception);

    void successed();
}
