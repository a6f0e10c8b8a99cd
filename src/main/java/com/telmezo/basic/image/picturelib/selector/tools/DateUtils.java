package com.telmezo.basic.image.picturelib.selector.tools;

import java.util.Calendar;

/**
 * Date checks of the picker.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Whether [timeMillis] falls on today's date (local time zone). */
    public static boolean isToday(long timeMillis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
