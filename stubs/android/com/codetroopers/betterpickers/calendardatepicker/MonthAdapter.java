/*
 * Stand-in for com.codetroopers.betterpickers.calendardatepicker.MonthAdapter of the betterpickers
 * library. The app was built against an androidx fork of betterpickers; the release served here
 * (3.1.0) is built on the old support library and cannot be used with androidx fragments. Only the
 * nested CalendarDay, the one part the app uses, is kept: a day given by its time in milliseconds.
 */
package com.codetroopers.betterpickers.calendardatepicker;

public final class MonthAdapter {
    private MonthAdapter() {
    }

    public static class CalendarDay {
        private final long dateInMillis;

        /** Today (now). */
        public CalendarDay() {
            this(System.currentTimeMillis());
        }

        public CalendarDay(long timeInMillis) {
            dateInMillis = timeInMillis;
        }

        public long getDateInMillis() {
            return dateInMillis;
        }
    }
}
