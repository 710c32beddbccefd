// Stand-in for the Hikvision SDK's NET_DVR_TIME: a date and time of day.
package com.hikvision.netsdk;

import java.util.Calendar;
import java.util.Locale;

public class NET_DVR_TIME {
    public int dwYear;
    public int dwMonth;
    public int dwDay;
    public int dwHour;
    public int dwMinute;
    public int dwSecond;

    public String ToString() {
        return String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d:%02d", dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond);
    }

    long toMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(dwYear, dwMonth - 1, dwDay, dwHour, dwMinute, dwSecond);
        return calendar.getTimeInMillis();
    }

    void setMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        dwYear = calendar.get(Calendar.YEAR);
        dwMonth = calendar.get(Calendar.MONTH) + 1;
        dwDay = calendar.get(Calendar.DAY_OF_MONTH);
        dwHour = calendar.get(Calendar.HOUR_OF_DAY);
        dwMinute = calendar.get(Calendar.MINUTE);
        dwSecond = calendar.get(Calendar.SECOND);
    }
}
