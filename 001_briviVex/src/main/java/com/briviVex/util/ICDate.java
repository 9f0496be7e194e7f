/*
 * Chooses a display time unit for a span of milliseconds. For a timestamp, it computes the length,
 * the start and the exclusive end of the interval of that unit that contains it. It also converts
 * between epoch milliseconds and a double made of whole days plus a seconds-of-day fraction. Every
 * method works on one shared GregorianCalendar in the default time zone and overwrites its fields,
 * so one instance must not be used from several threads at once. ICDateInfo splits timestamps into
 * fields, and lenient calendar.set calls rebuild the bounds, so overflowing fields such as month
 * 12 or hour 24 roll into the next larger unit.
 */
package com.briviVex.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

//====================
// ICDate
//====================
public class ICDate
//=================
{
  // Unit constants
  public static final int UNIT_YEAR = 0;
  /**
   * Units are plain int codes from 0 to 9. getRangeUnit returns only UNIT_YEAR through
   * UNIT_SECOND. UNIT_WORKTIME is treated as a whole day, and UNIT_NONE matches no case in any
   * switch below.
   */
  public static final int UNIT_QUARTER = 1;
  public static final int UNIT_MONTH = 2;
  public static final int UNIT_WEEK = 3;
  public static final int UNIT_DAY = 4;
  public static final int UNIT_HOUR = 5;
  public static final int UNIT_MINUTE = 6;
  public static final int UNIT_SECOND = 7;
  public static final int UNIT_WORKTIME = 8;
  public static final int UNIT_NONE = 9;

  // Date Range constants
  public static final long dateRange_Second = 1000;
  /**
   * Span lengths in milliseconds, each built from an earlier one. They are fixed approximations
   * with no leap days or clock changes.
   */
  public static final long dateRange_Minute = dateRange_Second * 60;
  public static final long dateRange_Hour = dateRange_Minute * 60;
  public static final long dateRange_Day = dateRange_Hour * 24;
  public static final long dateRange_Week = dateRange_Day * 7;
  /**
   * A month is always 30 days here, 2,592,000,000 ms, and a quarter is 90 days.
   */
  public static final long dateRange_Month = dateRange_Day * 30;
  public static final long dateRange_Quarter = dateRange_Month * 3;
  /**
   * A year is always 365 days here, 31,536,000,000 ms.
   */
  public static final long dateRange_Year = dateRange_Day * 365;
  /**
   * Two 365-day years, 63,072,000,000 ms.
   */
  public static final long dateRange_Year2 = dateRange_Day * 2 * 365;

  /**
   * Scratch calendar reused by every method. Its fields, including the millisecond left by the
   * last setTime, carry over between calls unless a method resets them.
   */
  private GregorianCalendar calendar;


  //==========================
  // Constructor
  //--------------------------
  public ICDate()
  //-------------
  {
    super();
    // The zone is read once here, so a later change of the JVM default zone does not affect this
    // instance.
    calendar = new GregorianCalendar(TimeZone.getDefault());
  } // ICDate


  //--------------------------
  public int getRangeUnit(long dateRange)
  //--------------------------------
  {
    //
    // return unit based on days of timerange
    //
    if (dateRange <= dateRange_Minute) {
      // Bounds are inclusive and tried from the smallest up, so the first bound the span does not
      // exceed picks the unit. Zero or negative spans give UNIT_SECOND, and a span of exactly
      // 60,000 ms still gives UNIT_SECOND.
      return UNIT_SECOND;
    }

    if (dateRange <= dateRange_Hour) {
      return UNIT_MINUTE;
    }

    if (dateRange <= dateRange_Day) {
      return UNIT_HOUR;
    }

    // A 3-day span of 259,200,000 ms exceeds dateRange_Day but not dateRange_Week, so it gives
    // UNIT_DAY.
    if (dateRange <= dateRange_Week) {
      return UNIT_DAY;
    }

    if (dateRange <= dateRange_Month) {
      // < 1 Month
      return UNIT_WEEK;
    }

    // Two 90-day quarters make 180 days, 15,552,000,000 ms.
    if (dateRange <= dateRange_Quarter * 2) {
      // < 6 Month
      return UNIT_MONTH;
    }

    // Eight 365-day years make 2,920 days, 252,288,000,000 ms.
    if (dateRange <= dateRange_Year * 8) {
      // < 8 Years
      return UNIT_QUARTER;
    }

    // Any longer span, with no upper limit, is shown in years.
    return UNIT_YEAR;
  } // getRangeUnit


  //--------------------------
  public long getUnitRange(long startDate, int unit)
  //--------------------------------------------------
  {
    // Year, quarter and month lengths are the difference of two calendar instants, so leap days
    // and clock shifts in between count. The smaller units return the fixed constants. The
    // six-argument set leaves the calendar's millisecond as it was, but both instants share it, so
    // it cancels in the difference.
    switch (unit) {
      case UNIT_YEAR: {
        // determine length of year
        ICDateInfo dateInfo = new ICDateInfo(startDate);
        calendar.set(dateInfo.year(),
            0, 1,
            0, 0, 0);
        long currentDate = calendar.getTime().getTime();

        calendar.set(dateInfo.year() + 1,
            0, 1,
            0, 0, 0);
        // For a start date in 2024 this is 366 days, 31,622,400,000 ms, when the zone's offset is
        // equal on both January firsts.
        return Math.abs(calendar.getTime().getTime() - currentDate);
      } // case UNIT_YEAR

      case UNIT_QUARTER: {
        // determine length of quarter
        ICDateInfo dateInfo = new ICDateInfo(startDate);
        // month() is 0-based. Each of the twelve values returns inside its group, so control does
        // not fall through into the UNIT_MONTH case. For a February date in 2023 the span is
        // January 1 to April 1: 31 + 28 + 31 = 90 days, less one hour where a spring clock change
        // falls in between.
        switch (dateInfo.month()) {
          case 0:  // Jan
          case 1:  // Feb
          case 2:  // Mar
          {
            calendar.set(dateInfo.year(),
                0, 1,
                0, 0, 0);
            long currentDate = calendar.getTime().getTime();

            calendar.set(dateInfo.year(),
                3, 1,
                0, 0, 0);
            return Math.abs(calendar.getTime().getTime() - currentDate);
          } // quarter 1

          case 3:  // Apr
          case 4:  // May
          case 5:  // Jun
          {
            calendar.set(dateInfo.year(),
                3, 1,
                0, 0, 0);
            long currentDate = calendar.getTime().getTime();

            calendar.set(dateInfo.year(),
                6, 1,
                0, 0, 0);
            return Math.abs(calendar.getTime().getTime() - currentDate);
          } // quarter 2

          case 6:  // Jul
          case 7:  // Aug
          case 8:  // Sep
          {
            calendar.set(dateInfo.year(),
                6, 1,
                0, 0, 0);
            long currentDate = calendar.getTime().getTime();

            calendar.set(dateInfo.year(),
                9, 1,
                0, 0, 0);
            return Math.abs(calendar.getTime().getTime() - currentDate);
          } // quarter 3

          case 9:  // Oct
          case 10: // Nov
          case 11: // Dez
          {
            calendar.set(dateInfo.year(),
                9, 1,
                0, 0, 0);
            long currentDate = calendar.getTime().getTime();

            // The fourth quarter ends on January 1 of the following year, so October to December
            // spans 92 days, plus any hour gained from an autumn clock change.
            calendar.set(dateInfo.year() + 1,
                0, 1,
                0, 0, 0);
            return Math.abs(calendar.getTime().getTime() - currentDate);
          } // quarter 4

        } // switch on quarter
      } // case UNIT_QUARTER

      case UNIT_MONTH: {
        // determine length of month
        ICDateInfo dateInfo = new ICDateInfo(startDate);
        calendar.set(dateInfo.year(),
            dateInfo.month(), 1,
            0, 0, 0);
        long currentDate = calendar.getTime().getTime();

        // For December, month() + 1 is 12, which the lenient calendar rolls to January of the next
        // year, giving 31 days.
        calendar.set(dateInfo.year(),
            dateInfo.month() + 1, 1,
            0, 0, 0);
        return Math.abs(calendar.getTime().getTime() - currentDate);
      } // case UNIT_MONTH

      case UNIT_WEEK: {
        // Fixed at 7 × 24 hours, 604,800,000 ms, even for a week that contains a clock change.
        return dateRange_Week;
      } // case UNIT_WEEK

      case UNIT_DAY: {
        return dateRange_Day;
      } // case UNIT_DAY

      case UNIT_WORKTIME: {
        // Work time is measured as a full 24-hour day, the same as UNIT_DAY.
        return dateRange_Day;
      } // case UNIT_WORKTIME

      case UNIT_HOUR: {
        return dateRange_Hour;
      } // case UNIT_HOUR

      case UNIT_MINUTE: {
        return dateRange_Minute;
      } // case UNIT_MINUTE

      case UNIT_SECOND: {
        return dateRange_Second;
      } // case UNIT_SECOND
    } // switch on unit

    // UNIT_NONE and any other unknown code give 1 ms rather than 0.
    return 1;
  } // getUnitRange


  //--------------------------
  public long getUnitBegin(long startDate, int unit)
  //--------------------------------------------------
  {
    //
    // Here the begin of a unit time interval is determined
    //
    long currentDate = 0;

    // ICDateInfo's own calendar splits the timestamp into local fields. They are then rebuilt in
    // this instance's calendar with the lower fields zeroed.
    ICDateInfo dateInfo = new ICDateInfo(startDate);
    // The six-argument set does not touch MILLISECOND, so it is cleared first. Otherwise the
    // millisecond left by an earlier setTime would shift the result off the whole second.
    calendar.set(Calendar.MILLISECOND, 0);

    // An unknown unit such as UNIT_NONE matches no case and leaves the result at 0.
    switch (unit) {
      case UNIT_SECOND:
        calendar.set(dateInfo.year(), dateInfo.month(), dateInfo.dayOfMonth(),
            dateInfo.hourOfDay(), dateInfo.minute(), dateInfo.second());
        currentDate = calendar.getTime().getTime();

        break;


      case UNIT_MINUTE:
        calendar.set(dateInfo.year(), dateInfo.month(), dateInfo.dayOfMonth(),
            dateInfo.hourOfDay(), dateInfo.minute(), 0);
        currentDate = calendar.getTime().getTime();

        break;


      case UNIT_HOUR:
        calendar.set(dateInfo.year(), dateInfo.month(), dateInfo.dayOfMonth(),
            dateInfo.hourOfDay(), 0, 0);
        currentDate = calendar.getTime().getTime();

        break;

      // work time begins when day begins
      case UNIT_WORKTIME:
      // Both units start at local midnight of the given day.
      case UNIT_DAY:
        calendar.set(dateInfo.year(), dateInfo.month(),
            dateInfo.dayOfMonth(), 0, 0, 0);
        currentDate = calendar.getTime().getTime();

        break;


      case UNIT_WEEK:
        // Weeks start on Monday: the day of month moves back by the days since Monday, and the
        // lenient calendar carries negative days into the previous month. For Sunday 2 October
        // 2022, 2 − 6 = −4 rolls back to Monday 26 September.
        switch (dateInfo.dayOfWeek()) {
          case Calendar.MONDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() - 0,
                0, 0, 0);
            break;

          case Calendar.TUESDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() - 1,
                0, 0, 0);
            break;

          case Calendar.WEDNESDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() - 2,
                0, 0, 0);
            break;

          case Calendar.THURSDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() - 3,
                0, 0, 0);
            break;

          case Calendar.FRIDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() - 4,
                0, 0, 0);
            break;

          case Calendar.SATURDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() - 5,
                0, 0, 0);
            break;

          case Calendar.SUNDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() - 6,
                0, 0, 0);
            break;

          // Only reached for a day-of-week value outside SUNDAY to SATURDAY, and it keeps the day
          // itself.
          default:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth(),
                0, 0, 0);
            break;

        } // of switch dayOfWeek

        currentDate = calendar.getTime().getTime();

        break; // UNIT_WEEK


      case UNIT_MONTH:
        calendar.set(dateInfo.year(),
            dateInfo.month(), 1,
            0, 0, 0);
        currentDate = calendar.getTime().getTime();

        break; // UNIT_MONTH


      case UNIT_QUARTER:
        // determine begin of quarter
        switch (dateInfo.month()) {
          case 0:  // Jan
          case 1:  // Feb
          case 2:  // Mar
          {
            calendar.set(dateInfo.year(),
                0, 1,
                0, 0, 0);
            break;
          } // quarter 1

          case 3:  // Apr
          case 4:  // May
          case 5:  // Jun
          {
            calendar.set(dateInfo.year(),
                3, 1,
                0, 0, 0);
            break;
          } // quarter 2

          case 6:  // Jul
          case 7:  // Aug
          case 8:  // Sep
          {
            calendar.set(dateInfo.year(),
                6, 1,
                0, 0, 0);
            break;
          } // quarter 3

          case 9:  // Oct
          case 10: // Nov
          case 11: // Dez
          {
            calendar.set(dateInfo.year(),
                9, 1,
                0, 0, 0);
            break;
          } // quarter 4

        } // switch on quarter
        currentDate = calendar.getTime().getTime();

        break; // UNIT_QUARTER

      case UNIT_YEAR:
        // determine begin of year
        calendar.set(dateInfo.year(),
            0, 1,
            0, 0, 0);
        currentDate = calendar.getTime().getTime();

        break; // UNIT_YEAR
    } // switch

    return currentDate;
  } // getUnitBegin


  //--------------------------
  public long getUnitEnd(long startDate, int unit)
  //--------------------------------------------------
  {
    // Each end is exclusive: it is the first instant of the next unit, so the interval is
    // [getUnitBegin, getUnitEnd). An unknown unit gives 0.
    long currentDate = 0;
    // As in getUnitBegin, the millisecond is cleared so the end falls on a whole second.
    calendar.set(Calendar.MILLISECOND, 0);

    ICDateInfo dateInfo = new ICDateInfo(startDate);

    switch (unit) {
      // second() + 1 may be 60, and the lenient calendar rolls it into the next minute and onward,
      // so 23:59:59 on 31 December ends at midnight of 1 January.
      case UNIT_SECOND:
        calendar.set(dateInfo.year(), dateInfo.month(), dateInfo.dayOfMonth(),
            dateInfo.hourOfDay(), dateInfo.minute(), dateInfo.second() + 1);
        currentDate = calendar.getTime().getTime();

        break;


      case UNIT_MINUTE:
        calendar.set(dateInfo.year(), dateInfo.month(), dateInfo.dayOfMonth(),
            dateInfo.hourOfDay(), dateInfo.minute() + 1, 0);
        currentDate = calendar.getTime().getTime();

        break;


      case UNIT_HOUR:
        // Hour 23 + 1 becomes 00:00 of the next day.
        calendar.set(dateInfo.year(), dateInfo.month(), dateInfo.dayOfMonth(),
            dateInfo.hourOfDay() + 1, 0, 0);
        currentDate = calendar.getTime().getTime();

        break;

      case UNIT_WORKTIME:
      case UNIT_DAY:
        // Hour 24 rolls over to 00:00 of the following day, so a day ends at the next midnight.
        calendar.set(dateInfo.year(), dateInfo.month(), dateInfo.dayOfMonth(),
            24, 0, 0);
        currentDate = calendar.getTime().getTime();

        break;


      case UNIT_WEEK:
        // the week ends at the beginning of the next monday
        switch (dateInfo.dayOfWeek()) {
          case Calendar.MONDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() + 7,
                0, 0, 0);
            break;

          case Calendar.TUESDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() + 6,
                0, 0, 0);
            break;

          case Calendar.WEDNESDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() + 5,
                0, 0, 0);
            break;

          case Calendar.THURSDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() + 4,
                0, 0, 0);
            break;

          case Calendar.FRIDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() + 3,
                0, 0, 0);
            break;

          case Calendar.SATURDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() + 2,
                0, 0, 0);
            break;

          case Calendar.SUNDAY:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() + 1,
                0, 0, 0);
            break;

          // Falls back to seven days ahead for a day-of-week value outside the seven constants.
          default:
            calendar.set(dateInfo.year(),
                dateInfo.month(), dateInfo.dayOfMonth() + 7,
                0, 0, 0);
            break;

        } // of switch dayOfWeek

        currentDate = calendar.getTime().getTime();

        break; // UNIT_WEEK


      case UNIT_MONTH:
        // For December the month becomes 12 and rolls into January of the next year.
        calendar.set(dateInfo.year(),
            dateInfo.month() + 1, 1,
            0, 0, 0);
        currentDate = calendar.getTime().getTime();

        break; // UNIT_MONTH


      case UNIT_QUARTER:
        // determine end of quarter
        switch (dateInfo.month()) {
          case 0:  // Jan
          case 1:  // Feb
          case 2:  // Mar
          {
            calendar.set(dateInfo.year(),
                3, 1,
                0, 0, 0);
            break;
          } // quarter 1

          case 3:  // Apr
          case 4:  // May
          case 5:  // Jun
          {
            calendar.set(dateInfo.year(),
                6, 1,
                0, 0, 0);
            break;
          } // quarter 2

          case 6:  // Jul
          case 7:  // Aug
          case 8:  // Sep
          {
            calendar.set(dateInfo.year(),
                9, 1,
                0, 0, 0);
            break;
          } // quarter 3

          case 9:  // Oct
          case 10: // Nov
          case 11: // Dez
          {
            calendar.set(dateInfo.year() + 1,
                0, 1,
                0, 0, 0);
            break;
          } // quarter 4

        } // switch on quarter
        currentDate = calendar.getTime().getTime();

        break; // UNIT_QUARTER

      case UNIT_YEAR:
        // determine end of year
        calendar.set(dateInfo.year() + 1,
            0, 1,
            0, 0, 0);
        currentDate = calendar.getTime().getTime();

        break; // UNIT_YEAR
    } // switch

    // For year, quarter and month, this end minus getUnitBegin equals getUnitRange for the same
    // timestamp, because all three use the same calendar instants.
    return currentDate;
  } // getUnitEnd


  //--------------------------
  public String stringValue(double value)
  //-----------------------
  {
    // The double is cut to whole milliseconds and read in the default zone.
    calendar.setTime(new java.util.Date((long) value));

    // Fields are written without zero padding, and the 0-based month is shifted by one, so 5 March
    // 2024 09:07:03 reads 5.3.2024 9:7:3.
    return (new String("" + calendar.get(Calendar.DATE)) + "."
        + (calendar.get(Calendar.MONTH) + 1) + "."
        + calendar.get(Calendar.YEAR) + " "
        + calendar.get(Calendar.HOUR_OF_DAY) + ":"
        + calendar.get(Calendar.MINUTE) + ":"
        + (calendar.get(Calendar.SECOND)));
  } // stringValue


  //-------------------------
  public boolean isDay(double value, int day)
  //------------------------------------
  {
    // day is compared with Calendar.DAY_OF_WEEK, so it must be one of Calendar.SUNDAY (1) to
    // Calendar.SATURDAY (7); any other value gives false.
    calendar.setTime(new java.util.Date((long) value));

    if (calendar.get(Calendar.DAY_OF_WEEK) == day) {
      return true;
    }

    return false;
  } // isDay


  //-------------------------
  public boolean isSaturday(double value)
  //--------------------------------
  {
    // Same test as isDay with Calendar.SATURDAY, taken in the default zone, so a timestamp near
    // midnight can fall on a different weekday than in UTC.
    calendar.setTime(new java.util.Date((long) value));

    if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
      return true;
    }

    return false;
  } // isSaturday


  //-------------------------
  public boolean isSunday(double value)
  //------------------------------
  {
    // Same test with Calendar.SUNDAY.
    calendar.setTime(new java.util.Date((long) value));

    if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
      return true;
    }

    return false;
  } // isSunday


  //-------------------------
  // toDateC
  //-------------------------
  public double toDateC(double value)
  //-------------
  {
    // The integer part counts whole 86,400,000 ms periods since the epoch, cut toward zero. The
    // fraction is the local seconds of the day divided by 100000, so 12:30:15, which is 45,015
    // seconds, gives .45015. The largest count, 86,399, stays below 100000, so the fraction stays
    // under one.
    calendar.setTime(new java.util.Date((long) value));

    // Take java.util.Date value and construct internal
    // C double containing DDDDD.hhmmss
    return (double) ((int) (value / (1000.0 * 3600 * 24)))
        + (double) (calendar.get(Calendar.HOUR_OF_DAY) * 3600
        + calendar.get(Calendar.MINUTE) * 60
        + (calendar.get(Calendar.SECOND))) / 100000;
  } // toDateC


  //-------------------------
  // toDateJ
  //-------------------------
  public double toDateJ(double value)
  //-------------
  {
    // Take DDDDD.hhmmss and create java.util.Date (long)
    double t = Math.round((value - (double) ((int) value)) * 100000.0);
    // round() undoes the division by 100000 and removes floating-point error. For .45015, t is
    // 45015, so hours is 12 with 1,815 left, then minutes is 30 with 15 seconds left.
    int hours = (int) (t / 3600.0);
    t -= hours * 3600.0;

    int minutes = (int) (t / 60.0);
    t -= minutes * 60.0;
    // Cleared so that no millisecond from an earlier call enters the result.
    calendar.set(Calendar.MILLISECOND, 0);
    // A day count of 0 is 1 January 1970. Larger counts overflow the day of month, and the lenient
    // calendar rolls them into later months and years. The fields are read as local time of this
    // calendar's zone.
    calendar.set(1970, Calendar.JANUARY, (int) value + 1,
        hours,
        minutes,
        (int) t);

    // Returned as a double of epoch milliseconds.
    return calendar.getTime().getTime();
  } // toDateJ

} // ICDate
