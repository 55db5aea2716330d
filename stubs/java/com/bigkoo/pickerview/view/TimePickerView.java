/*
 * Stand-in for Android-PickerView 4.1.8 (com.bigkoo.pickerview), not served by any registry:
 * instead of date wheels it shows the platform's date dialog, then its time dialog when hours or
 * minutes are picked, within the set range, and hands the picked Date to OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private final TimePickerBuilder mOptions;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
    }

    public void show() {
        final Calendar picked = Calendar.getInstance();
        if (mOptions.date != null) {
            picked.setTimeInMillis(mOptions.date.getTimeInMillis());
        }
        // When type[5] is set, the seconds are kept from the start date, because no dialog here
        // picks them; the library's picker shows a seconds wheel in that case.
        if (!mOptions.type[5]) {
            picked.set(Calendar.SECOND, 0);
        }
        // The date dialog always opens, even when type selects no year, month or day; the
        // library's picker shows only the fields whose type entry is true.
        final DatePickerDialog dialog = new DatePickerDialog(mOptions.context, null,
                picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dialog.getDatePicker();
        if (mOptions.startDate != null) {
            datePicker.setMinDate(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null) {
            datePicker.setMaxDate(mOptions.endDate.getTimeInMillis());
        }
        if (mOptions.textContentTitle != null) {
            dialog.setTitle(mOptions.textContentTitle);
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                DatePicker p = dialog.getDatePicker();
                picked.set(p.getYear(), p.getMonth(), p.getDayOfMonth());
                if (mOptions.type[3] || mOptions.type[4]) {
                    pickTime(picked);
                } else {
                    deliver(picked);
                }
            }
        });
        dialog.show();
    }

    private void pickTime(final Calendar picked) {
        new TimePickerDialog(mOptions.context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                picked.set(Calendar.MINUTE, minute);
                deliver(picked);
            }
        }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show();
    }

    /** Keeps the time inside the range, then reports it. */
    private void deliver(Calendar picked) {
        if (mOptions.startDate != null && picked.before(mOptions.startDate)) {
            picked.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null && picked.after(mOptions.endDate)) {
            picked.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(picked.getTime(), null);
        }
    }
}
