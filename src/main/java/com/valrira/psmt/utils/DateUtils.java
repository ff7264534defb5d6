/*
 * Uses the default time zone and locale calendar. Calendar months start at 0, so one is added
 * before the month is scaled by 100.
 */
package com.valrira.psmt.utils;

import java.util.Calendar;

public class DateUtils {

    /** Today as yyyyMMdd, e.g. 20240131. */
    public static int getToday() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
