/*
 * Stand-in for Android-PickerView 4.1.8 (com.bigkoo.pickerview), not served by any registry:
 * receives the picked time.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
