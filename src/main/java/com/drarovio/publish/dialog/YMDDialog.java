/*
 * Opens a platform DatePickerDialog preset to the date in mTime, read as "yyyy-MM-dd", or to today
 * when mTime is null or empty. It hands the chosen date to the listener as a zero-padded
 * "yyyy-MM-dd" string. getY, getM and getD each parse mTime separately to supply the three start
 * values.
 */
package com.drarovio.publish.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.utils.TimeUtils;

import java.util.Calendar;

public class YMDDialog {
    private Context mContext;
    private String mTime;


    public YMDDialog(Context context, String time) {
        mContext = context;
        mTime = time;
    }

    public void show(OnItemClickListener listener) {
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, so one is added: monthOfYear 2 and dayOfMonth 5
                // give "03" and "05".
                String month = (monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                // Only one argument is passed: the formatted date.
                listener.onItemClick(year + "-" + month + "-" + day);
            }
        }, getY(), getM(), getD()).show();
    }

    private int getY() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        if (!TextUtils.isEmpty(mTime)) {
            calendar.setTime(TimeUtils.stringToDate(mTime, "yyyy-MM-dd"));
            year = calendar.get(Calendar.YEAR);
        }
        return year;
    }

    private int getM() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is also zero-based, which matches what DatePickerDialog expects, so no
        // adjustment is made.
        int month = calendar.get(Calendar.MONTH);

        if (!TextUtils.isEmpty(mTime)) {
            calendar.setTime(TimeUtils.stringToDate(mTime, "yyyy-MM-dd"));
            month = calendar.get(Calendar.MONTH);
        }
        return month;
    }


    private int getD() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (!TextUtils.isEmpty(mTime)) {
            calendar.setTime(TimeUtils.stringToDate(mTime, "yyyy-MM-dd"));
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        return day;
    }
}
