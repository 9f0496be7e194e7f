package com.sap.components.controls.calendar2;

import java.time.chrono.ChronoLocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;

/**
 * Maps iso dates to calendar date values (year * 10000 + month * 100 + day) for the range given by setData.
 * Adjacent ranges set later are merged into the existing data.
 */
public class CalendarMap {
    /**
     * Index 0 of mData corresponds to this date, one entry per day up to mIsoDateEnd.
     */
    private ChronoLocalDate mIsoDateStart;
    private ChronoLocalDate mIsoDateEnd;
    private int[] mData;
    private CalendarMapListener mListener;
    private int mMaxYearDays = 365;
    private int mMaxMonthDays = 31;
    private int mMonthsInYear = 12;

    public static interface CalendarMapListener {

        public void calendarMapDataSet (ChronoLocalDate dateIsoBegin, ChronoLocalDate dateIsoEnd);
    }

    public void removeData () {
        mIsoDateStart = null;
        mIsoDateEnd = null;
        mData = null;
    }

    public void setData (ChronoLocalDate dateIsoBegin, ChronoLocalDate dateIsoEnd, int[] mapData) {

        // merge adjacent or overlapping ranges, otherwise replace the complete array
        if (mData == null || dateIsoEnd.until(mIsoDateStart, ChronoUnit.DAYS) > 1 || dateIsoBegin.until(mIsoDateEnd, ChronoUnit.DAYS) < -1 || (dateIsoBegin.isBefore(mIsoDateStart) && dateIsoEnd.isAfter(mIsoDateEnd))) {
            mData = mapData;
            mIsoDateEnd = dateIsoEnd;
            mIsoDateStart = dateIsoBegin;
        } else {
            int startDiff;
            int endDiff;

            // new range starts before the data set
            if ((startDiff = (int) dateIsoBegin.until(mIsoDateStart, ChronoUnit.DAYS)) > 0) {
                // new data at start, original data after it
                int[] newData = new int[startDiff + mData.length];
                // Entries of the new data beyond startDiff are overwritten by the old data, which
                // takes precedence.
                System.arraycopy(mapData, 0, newData, 0, mapData.length);
                System.arraycopy(mData, 0, newData, startDiff, mData.length);
                mData = newData;
                mIsoDateStart = dateIsoBegin;
            } else if ((endDiff = (int) mIsoDateEnd.until(dateIsoEnd, ChronoUnit.DAYS)) > 0) {
                // original data at start, new data at end
                int[] newData = new int[endDiff + mData.length];
                System.arraycopy(mData, 0, newData, 0, mData.length);
                // New data is aligned to the end, so its overlap with the old data overwrites it.
                System.arraycopy(mapData, 0, newData, newData.length - mapData.length, mapData.length);
                mData = newData;
                mIsoDateEnd = dateIsoEnd;
            }
        }

        // The listener hears of every call, with the requested range, not the merged one.
        if (mListener != null) mListener.calendarMapDataSet(dateIsoBegin, dateIsoEnd);
    }

    public void setCalendarMapListener (CalendarMapListener listener) {
        mListener = listener;
    }

    public int decrementMonth (ChronoLocalDate date, int month) {
        return incrementMonth(date, -month);
    }

    public int incrementMonth (ChronoLocalDate date, int month) {
        int index = getIndex(date);
        int value = -1;

        // get day month and add month sum
        if (index >= 0) {
            int year = getYear(index);
            int monthIndex = getMonthOfYear(index);
            int day = getDayOfMonth(index);

            monthIndex = monthIndex + month;

            // check year adjust
            if (monthIndex > 0) year += (monthIndex - 1) / mMonthsInYear;
            else year += -1 + monthIndex / mMonthsInYear;

            if (monthIndex > 0) monthIndex = monthIndex % mMonthsInYear;
            else monthIndex = mMonthsInYear + monthIndex % mMonthsInYear;

            if (monthIndex == 0) monthIndex = mMonthsInYear;

            // The day is kept as is, even if the target month is shorter.
            value = createMapValue(year, monthIndex, day);
        }

        return value;
    }

    /**
     * Get the mapped date value
     *
     * @param date Iso date
     * @return -1 if  iso date is not in mapped range
     */
    public int getMapValue (ChronoLocalDate date) {
        int index = getIndex(date);
        return index >= 0 ? mData[index] : -1;
    }

    public int getIndex (ChronoLocalDate date) {
        if (!containsIsoDate(date)) return -1;

        // Days from the start date; the value is negative before abs, since until counts
        // backwards.
        return Math.abs((int) date.until(mIsoDateStart, ChronoUnit.DAYS));
    }

    public boolean containsIsoDate (ChronoLocalDate date) {
        return mIsoDateStart != null && date.compareTo(mIsoDateStart) >= 0 && date.compareTo(mIsoDateEnd) <= 0;
    }

    public int createMapValue (int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /**
     * Get the corresponding iso date value.
     *
     * @param value Mapped value
     * @return Mapped value iso date, the iso date of the preceding mapped value if there is no exact match,
     *         or null if no iso date mapped
     */
    public ChronoLocalDate getIsoDateFromValue (int value) {
        // Requires mData to be sorted ascending for binary search.
        return getIsoDate(Arrays.binarySearch(mData, value));
    }
    
    /**
     * Get the corresponding iso date value.
     *
     * @param dateIndex Position in date map, or a negative binary search result
     * @return date at map index position iso date or null if no iso date mapped
     */
    public ChronoLocalDate getIsoDate(int dateIndex){
        if (dateIndex >= 0 && dateIndex < mData.length) {
            return mIsoDateStart.plus(dateIndex, ChronoUnit.DAYS);
        } else if (dateIndex < -1 && dateIndex >= -mData.length) {
            // A miss returns -(insertion point) - 1; this maps it to the entry just before, e.g.
            // -5 gives index 3.
            return mIsoDateStart.plus(Math.abs(dateIndex + 2), ChronoUnit.DAYS);
        } else {
            return null;
        }
    }

    public int getDayOfMonth (int index) {
        return mData[index] % 100;
    }

    public int getMonthOfYear (int index) {
        return mData[index] % 10000 / 100;
    }

    public int getYear (int index) {
        return mData[index] / 10000;
    }

    public ChronoLocalDate getIsoStartDate () {
        return mIsoDateStart;
    }

    public ChronoLocalDate getIsoEndDate () {
        return mIsoDateEnd;
    }

    /**
     * Return first iso date of next month
     */
    public ChronoLocalDate nextMonth (ChronoLocalDate dateIso) {
        int index = getIndex(dateIso);

        if (index >= 0) {
            while (index < mData.length) {
                // Scans forward from the given date, inclusive, to the next day 1; null if none
                // before the map ends.
                if (getDayOfMonth(index++) == 1) return getIsoDate(index - 1);
            }
        }

        return null;
    }

    /**
     * Get first iso date of month
     */
    public ChronoLocalDate firstDayMonth (ChronoLocalDate dateIso) {
        int index = getIndex(dateIso);

        if (index >= 0) {
            while (index >= 0) if (getDayOfMonth(index--) == 1) return getIsoDate(index + 1);
        }

        return null;
    }

    public int getMaxYearDays () {
        return mMaxYearDays;
    }

    public int getMaxMonthDays () {
        return mMaxMonthDays;
    }

    public void setMaxYearDays (int days) {
        mMaxYearDays = days;
    }

    public void setMaxMonthDays (int days) {
        mMaxMonthDays = days;
    }

    public void setMonthsInYear (int months) {
        mMonthsInYear = months;
    }

    public int getMonthsInYear () {
        return mMonthsInYear;
    }

};
