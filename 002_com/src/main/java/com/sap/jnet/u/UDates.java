package com.sap.jnet.u;

import com.sap.jnet.u.xml.UDOMElement;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

// -----------------------------------------------------------------------------------------
public class UDates {

  /*
   * Cached class objects of the enumerations, used to look up their names.
   */

  static Class unitClass;
  static Class dayOfWeekClass;
  static Class monthClass;

  //
  // ----- Helpers
  //

  /**
   * Returns the number of units between two date/times.
   * The units are specified by <code>iCalendarUnit</code>.
   * The two date/times must not differ by more than 68 years, because the accuracy is
   * at least 1 second.
   * @throws IllegalArgumentException If <code>date1</code> isn't before <code>date2</code>
   *         or the unit isn't supported.
   */
  public static final int getUnitsForDates( final int iCalendarUnit,
                                            final Date date1,
                                            final Date date2) {
    
    // Make sure, that date1 < date2
    if (!date1.before(date2)) {
      throw new IllegalArgumentException("UDates.getUnitsForDates: " +
                                         date1 + " must be before " + date2);
    }

    // Calculate the number of seconds between the two date/times,
    // then divide this difference by the length of the unit
    int iResult = 0;
    // Milliseconds are truncated to whole seconds, and every unit below is again truncated. The
    // int cast limits the range to about 2^31 seconds, which is roughly 68 years. Example: 90,500
    // ms gives 90 s, which is 1 MINUTE.
    final long lDiffSeconds = (date2.getTime() - date1.getTime()) / 1000;
    switch (iCalendarUnit) {
      case Unit.SECOND:                   iResult = (int) lDiffSeconds;
                                          break;
      case Unit.MINUTE:                   iResult = (int) (lDiffSeconds / 60);
                                          break;
      case Unit.HOUR:                     iResult = (int) (lDiffSeconds / 3600);
                                          break;
      case Unit.DAY:                      iResult = (int) (lDiffSeconds / 86400);
                                          break;
      case Unit.WEEK:                     iResult = (int) (lDiffSeconds / 604800);
                                          break;
      case Unit.MONTH:                    iResult = (int) (lDiffSeconds / 2592000);
                                          break;
      case Unit.YEAR:                     iResult = (int) (lDiffSeconds / 31536000);
                                          break;
      default:                            throw new IllegalArgumentException( "UDates.getUnitsForDates"
                                                                            + ": calendar unit unknown or illegal: "
                                                                            + iCalendarUnit);
    }
    return iResult;
  }

  /**
   * Returns the calendar quarter for a date (time).
   * <ul>
   *   <li>1 representing January, February, and March</li>
   *   <li>2 representing April, May, and June</li>
   *   <li>3 representing July, August, and September</li>
   *   <li>4 representing October, November, and December</li>
   * </ul>
   */
  public static final int getQuarter(final Calendar calendar) {
    // Calendar.MONTH is 0-based. Example: May (4) gives 4 / 3 + 1 = 2.
    return calendar.get(Calendar.MONTH) / 3 + 1;
  }

  /**
   * Checks whether <code>iUnit</code> is a valid {@link Unit} value
   * that may be passed to {@link UDates#rollToNextUnit(Calendar,int)}.
   * @return True, if the unit is within the range of {@link Unit}.
   */
  public static final boolean isRollableUnit(final int iUnit) {
    // Unit.names.length bounds the valid Unit values, so every value from CENTURY to DAY_OF_YEAR
    // passes. Some of them are later rejected by the switch in rollToNextUnit.
    if ((iUnit >= 0) && (iUnit < Unit.names.length)) {
      return true;
    }
    return false;
  }

  /**
   * Helper for {@link UDates#rollToNextUnit(Calendar,int)}.
   * @throws NullPointerException If the passed <code>calendar</code> is <code>null</code>.
   */
  private static final void rollToNextUnit_rollMonths( final Calendar calendar,
                                                       final int iIncMonth) {
    // Make sure, that we don't mess with partial months: If the
    // calendar isn't at the start of a month, we advance it to the
    // start of the next one
    if (calendar.get(Calendar.DAY_OF_MONTH) != 1) {
      // Rolling to the next month first ensures the month arithmetic below starts on day 1.
      rollToNextUnit(calendar, Unit.MONTH);
    }

    // Roll to the next month that is a multiple of iIncMonth
    final int iMonth = calendar.get(Calendar.MONTH);
    // MONTH is 0-based, so multiples of 3 are January, April, July and October. Example: May (4)
    // with iIncMonth 3 adds 3 - 1 = 2 months, giving July.
    if (0 != iMonth % iIncMonth) {
      calendar.add(Calendar.MONTH,
                   iIncMonth - (iMonth % iIncMonth));
    }
  }

  /**
   * Helper for {@link UDates#rollToNextUnit(Calendar,int)}.
   * @throws NullPointerException If the passed <code>calendar</code> is <code>null</code>.
   */
  private static final void rollToNextUnit_rollYears( final Calendar calendar,
                                                      final int iIncYears) {
    // Day and month are aligned first, so the year step below starts at January 1st 00:00.
    if (calendar.get(Calendar.DAY_OF_MONTH) != 1) {
      rollToNextUnit(calendar, Unit.MONTH);
    }
    if (calendar.get(Calendar.MONTH) != 0) {
      rollToNextUnit(calendar, Unit.YEAR);
    }

    // Is the current year a multiple of iIncYears? If not, roll to the
    // next one that is.
    final int iYear = calendar.get(Calendar.YEAR);
    // Example: 2023 with iIncYears 10 adds 10 - 3 = 7 years, giving 2030.
    if (0 != iYear % iIncYears) {
      calendar.add(Calendar.YEAR,
                   iIncYears - (iYear % iIncYears));
    }
  }

  /**
   * Sums every field finer than iUnit and clears each one. A sum of 0 means the calendar already
   * sits on a boundary of iUnit, so nothing is added and false is returned. Otherwise iUnit is
   * increased by one. Example: DAY at 14:30 clears hour and minute, then adds one day, giving the
   * next midnight.
   */
  private static final boolean rollDateAndNormalize(final Calendar calendar, final int iUnit) {
    long lDiff = 0;

    // Sum up the units below iUnit and reset them...
    for (int iUnitToZero = iUnit + 1; iUnitToZero <= Unit.MILLISECOND; iUnitToZero++)
    {
      final int iField = Unit.toCalendarFieldConstant(iUnitToZero);
      lDiff += calendar.get(iField);
      calendar.set(iField, 0);
    }
    // If lDiff is 0, we haven't to modify the date/time:
    if (0 == lDiff) {
      return false;
    }

    // ...and add one to iUnit
    calendar.add(Unit.toCalendarFieldConstant(iUnit), 1);
    return true;
  }

  /**
   * Advances the <code>calendar</code> to the begin of the next unit specified by <code>iUnit</code>.
   * Example: {@link Unit#DAY} advances the date to the next midnight.
   * All unit values below <code>iUnit</code> are reset to 0.
   * @return The advanced time in milliseconds.
   * @throws IllegalArgumentException If the unit is illegal or not supported.
   */
  public static final long rollToNextUnit( final Calendar calendar,
                                           final int iUnit)
  {
    if (!isRollableUnit(iUnit)) {
      throw new IllegalArgumentException("UDates.rollToNextUnit: illegal unit: " + iUnit);
    }

    final long lCurrentTimeMillis = calendar.getTime().getTime();

    // Units larger than DAY (and units after MILLISECOND) are first
    // rolled to the begin of the next day
    if ( (iUnit < Unit.DAY)
      || (iUnit > Unit.MILLISECOND) )
    {
      rollToNextUnit(calendar, Unit.DAY);
    }

    // Branch according to the unit
    switch (iUnit) {

      // SECOND?
      case Unit.SECOND:
      // MINUTE?
      case Unit.MINUTE:
      // HOUR?
      case Unit.HOUR:
      // DAY?
      case Unit.DAY:                          if (!rollDateAndNormalize(calendar, iUnit)) {
                                                return 0;
                                              }
                                              break;

      // WEEK?
      case Unit.WEEK:
      // Walks forward one day at a time until the locale's first day of week, so at most 6 steps.
      // A date already on that weekday (after the midnight roll) does not move further.
      case Unit.WEEK_OF_YEAR:                 while  (  calendar.get(Calendar.DAY_OF_WEEK)
                                                     != calendar.getFirstDayOfWeek())
                                              {
                                                calendar.add(Calendar.DATE, 1);
                                              }
                                              break;

      // MONTH?
      case Unit.MONTH:                        final int iDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                                              // Example: day 20 of a 31-day month adds 31 + 1 - 20
                                              // = 12 days, landing on the 1st of the next month. A
                                              // date already on the 1st is left alone.
                                              if (iDayOfMonth != 1) {
                                                final int iDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                                                calendar.add(Calendar.DAY_OF_MONTH, iDays + 1 - iDayOfMonth);
                                              }
                                              break;

      // QUARTER?
      case Unit.QUARTER:                      rollToNextUnit_rollMonths(calendar, 3);
                                              break;

      // HALFYEAR?
      case Unit.HALF_YEAR:                    rollToNextUnit_rollMonths(calendar, 6);
                                              break;

      // YEAR?
      case Unit.YEAR:                         rollToNextUnit_rollMonths(calendar, 12);
                                              break;

      // DECADE?
      case Unit.DECADE:                       rollToNextUnit_rollYears(calendar, 10);
                                              break;

      // CENTURY?
      case Unit.CENTURY:                      rollToNextUnit_rollYears(calendar, 100);
                                              break;

      default:                                throw new IllegalArgumentException( "UDates.rollToNextUnit"
                                                                                + ": unit no supported: "
                                                                                + UDates.Unit.names[iUnit]);
    }

    // Result is 0 when the calendar was already aligned. The overload with bMoveOn relies on that.
    return calendar.getTime().getTime() - lCurrentTimeMillis;
  }

  /**
   * Advances the <code>calendar</code> to the begin of the next unit specified by <code>iUnit</code>.
   * See {@link UDates#rollToNextUnit(Calendar, int)} for details.
   * <p>
   * The <code>bMoveOn</code> parameter guarantees, every execution of
   * <code>rollToNextUnit(calendar, iUnit, true)</code> advances the calendar
   * at least by 1 millisecond, even if the calendar is already aligned
   * (like at midnight, the first day of the month,...).
   * </p>
   * @param bMoveOn If this flag is set and the calendar is already aligned with the
   *          passed <code>iUnit</code> at method enter, an additional offset of one
   *          millisecond will be added to the calendar before rolling again.
   * @return The advanced time in milliseconds.
   */
  public static final long rollToNextUnit( final Calendar calendar,
                                           final int iUnit,
                                           final boolean bMoveOn)
  {
    // A 0 result means the calendar was already aligned. One millisecond breaks the alignment so
    // the second roll reaches the following boundary, and the +1 counts that extra millisecond in
    // the returned span.
    long lRolled = rollToNextUnit(calendar, iUnit);
    if (bMoveOn && (lRolled == 0)) {
      calendar.add(Calendar.MILLISECOND, 1);
      lRolled = rollToNextUnit(calendar, iUnit) + 1;
    }
    return lRolled;
  }

  /**
   * Advances the <code>calendar</code> unit by unit within the calendar unit <code>iUnit</code>
   * until either of the following conditions matches:
   * <ul>
   *   <li>The calendar's normalized value is equal to <code>normalizedStartValue</code>
   *   <li>The calendar's normalized value is equal to or exceeds <code>normalizedStopValue</code>
   * </ul>
   * The normalized value of a {@link Unit} is the value returned by {@link Calendar#get(int)},
   * with the exception of {@link Unit#DAY_OF_WEEK}, whose value is converted
   * to a {@link DayOfWeek} value.
   *
   * @return The number of additional rolls, or 0 if <code>iUnit</code> isn't rollable.
   */
  public static final long rollToNextUnit( final Calendar calendar,
                                           final int iUnit,
                                           final long normalizedStartValue,
                                           final long normalizedStopValue)
  {
    if (!isRollableUnit(iUnit))
    {
      return 0;
    }

    // The first roll always happens. Each loop pass then moves at least 1 ms, because bMoveOn is
    // true.
    long result = rollToNextUnit(calendar, iUnit);
    long rolls = 0;
    while (true)
    {
        // The returned count is the number of rolls after the first one, not a time span.
        long value = calendar.get(Unit.toCalendarFieldConstant(iUnit));
        if (Unit.DAY_OF_WEEK == iUnit) {
          // Calendar's day-of-week constants are converted so that they can be compared with
          // DayOfWeek values (MONDAY = 0 to SUNDAY = 6).
          value = DayOfWeek.fromCalendarFieldConstant((int) value);
        }
        // The loop ends only when the field value equals the start value or reaches the stop
        // value.
        if (value == normalizedStartValue || value >= normalizedStopValue) {
          return rolls;
        }
        result += rollToNextUnit(calendar, iUnit, true);
        rolls++;
    }
  }

  /**
   * For debugging purposes: returns a string containing the timezone's id,
   * offset in hours and daylight saving flag.
   */
  public static final String toString(final TimeZone timezone) {
    if (null == timezone) {
      return "null";
    }
    return "TimeZone \'" + timezone.getID() +
           "\', Offset="+ (timezone.getRawOffset() / 3600000.0) +
           ", DayLightSaving=" +
           timezone.useDaylightTime();
  }

  /**
   * For debugging purposes: returns a string containing date's day,
   * month, and year.
   */
  public static final String toString(final Calendar calendar) {
    if (null == calendar) {
      return "null";
    }
    return "" +
           calendar.get(Calendar.DAY_OF_MONTH) + "." +
           (calendar.get(Calendar.MONTH) + 1) + "." +
           calendar.get(Calendar.YEAR);
  }

  /**
   * For debugging purposes: returns a string containing the hex
   * representation of the <code>dateFormat</code>'s hash code.
   */
  public static final String toString(final DateFormat dateFormat) {
    if (null == dateFormat) {
      return "null";
    }
    return Integer.toHexString(dateFormat.hashCode());
  }

  /**
   * For debugging purposes: Returns a string containing the date and time,
   * formatted according to pattern <code>yyyy-MM-dd&#95;HH:mm:ss z</code>.
   * @see #timeStamp()
   */
  public static final String toString(final Date date) {
    if (null == date) {
      return "null";
    }
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss z");
    return sdf.format(date);
  }

  /**
   *@see #toString(Date)
   */
  public static final String toStringUTC(final Date date) {
    if (null == date) {
      return "null";
    }
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss z");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    return sdf.format(date);
  }

  /**
   * Returns the <code>Date</code> for the given day, month (1 to 12), year and time.
   */
  public static final Date createDate(final int iDay,
                                      final int iMonthEnum,
                                      final int iYear,
                                      final int iHour,
                                      final int iMinute,
                                      final int iSecond) {
    Calendar calendar = Calendar.getInstance();
    calendar.set(iYear, iMonthEnum - 1, iDay, iHour, iMinute, iSecond);
    return calendar.getTime();
  }

  /**
   * @return A new date instance for the given day at 00:00:00.
   */
  public static final Date createDate( final int iDay,
                                       final int iMonth,
                                       final int iYear) {
    return createDate(iDay, iMonth, iYear, 0, 0, 0);
  }

  /**
   * Returns the current time as a string containing the number of
   * milliseconds since 1970-01-01,00:00:00 UTC.
   * @see #toString(java.util.Date)
   */
  public static final String timeStamp() {
    return Long.toString((new Date()).getTime());
  }

  /**
   * Adds <code>lUnits</code> units of <code>iUnit</code> to the <code>calendar</code>.
   */
  public static final void addDuration( final Calendar calendar,
                                        final int iUnit,
                                        final long lUnits) {
    // Units with a multiplier are expressed in their Calendar field. Example: 3 CENTURY becomes
    // +300 YEAR. Increments that do not fit an int fall back to the approximate millisecond length
    // from calcMillis.
    final long lIncrement = Unit.toCalendarFieldConstantMultiplyer(iUnit) * lUnits;
    if (lIncrement < Integer.MAX_VALUE) {
      calendar.add( Unit.toCalendarFieldConstant(iUnit),
                    (int) (lIncrement));
    }
    else {
      final long lDateMilli = calendar.getTime().getTime();
      final long lAddMilli = Unit.calcMillis(iUnit, lUnits);
      calendar.setTime(new Date(lDateMilli + lAddMilli));
    }
  }

  /**
   * Same as <code>addDuration(calendar, durationUnit.unit, durationUnit.value)</code>.
   */
  public static final void addDuration(final Calendar calendar, final Value durationUnit) {
    addDuration(calendar, durationUnit.unit, durationUnit.value);
  }

  /**
   * Modifies the passed dates, so they don't start or end in the middle of a
   * day, month or year:
   * <ol>
   *   <li>If the dates are more than a year apart, they are rounded to years
   *   <li>If they are more than one day apart, they are rounded to months
   *   <li>Otherwise they are rounded to days
   * </ol>
   * @param calendar The calendar used for the calculations.
   *         If <code>null</code>, {@link Calendar#getInstance()} is used
   *         to create the instance.
   *
   * @param start The start date and time to round
   * @param roundStart If <code>true</code>, the method may modify the date (and time)
   *   The modified date/time values will be <b>smaller</b> or equal to the passed value.
   * @param end The end date and time to round
   * @param roundEnd If <code>true</code>, the method may modify the date (and time)
   *   The modified date/time values will be <b>larger</b> or equal to the passed value.
   * @throws IllegalArgumentException If <code>start</code> is <code>null</code>
   * @throws IllegalArgumentException If <code>end</code> is <code>null</code>
   * @throws IllegalArgumentException If <code>start</code> &gt; <code>end</code>
   */
  public static final void roundDates( Calendar calendar,
                                       final Date start,
                                       final boolean roundStart,
                                       final Date end,
                                       final boolean roundEnd)
  {
    // Parameter check
    if (null == start) {
      throw new IllegalArgumentException("UDates.roundDates(): start date is null");
    }
    if (null == end) {
      throw new IllegalArgumentException("UDates.roundDates(): end date is null");
    }
    // Equal dates are accepted. Only end < start is rejected.
    if (end.getTime() < start.getTime()) {
      throw new IllegalArgumentException("UDates.roundDates(): end date < start date");
    }

    // With neither flag set, the calendar is never created and the dates stay untouched.
    if (!roundStart && !roundEnd) {
      return;
    }

    // Use a default calendar if none was passed
    if (null == calendar) {
      calendar = Calendar.getInstance();
    }

    // Equal dates have no distance and are rounded to days
    final boolean bEqual = end.getTime() == start.getTime();

    // Distance more than a 1 year?
    if (!bEqual && getUnitsForDates(Unit.YEAR, start, end) > 0) {
      // Yes, round it to the next year

      // Start: set to 1/1/year 0:00:00
      if (roundStart) {
        // One second is subtracted first. A start exactly on January 1st 00:00:00 therefore falls
        // into the previous year and rounds to that year's January 1st. This set call does not
        // touch MILLISECOND, so the millisecond of the shifted time is kept.
        calendar.setTime(new Date(start.getTime() - 1000));
        calendar.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        start.setTime(calendar.getTime().getTime());
      }

      // End: set to 12/31/year 23:59:59
      if (roundEnd) {
        // One day is added first. An end on December 31st therefore rounds to the end of the
        // following year. The maximum hour, minute and second give 23:59:59.
        calendar.setTime(new Date(end.getTime() + (24 * 3600 * 1000)));
        calendar.set( calendar.get(Calendar.YEAR),
                      Calendar.DECEMBER,
                      31,
                      calendar.getActualMaximum(Calendar.HOUR_OF_DAY),
                      calendar.getActualMaximum(Calendar.MINUTE),
                      calendar.getActualMaximum(Calendar.SECOND));
        end.setTime(calendar.getTime().getTime());
      }
    }
    else {
      // Are the two dates spread over more than one month or more than 1 day?
      final int iMonth = bEqual ? 0 : getUnitsForDates(Unit.MONTH, start, end);
      final int iDays = bEqual ? 0 : getUnitsForDates(Unit.DAY, start, end);
      // Month-level rounding is used when the dates are more than one "month" apart or more than
      // one whole day apart. Otherwise they are rounded to days.
      if (iMonth > 0 || iDays > 1) {
          // Yes, round it to the next month.

          // Start: Set to the first day of the month at 0:00:00.
          if (roundStart) {
            // Same one-second shift as in the year case: a start already on the 1st at 00:00:00
            // moves to the 1st of the previous month.
            calendar.setTime(new Date(start.getTime() - 1000));
            calendar.set( calendar.get(Calendar.YEAR),
                          calendar.get(Calendar.MONTH),
                          1,
                          0, 0, 0);
            start.setTime(calendar.getTime().getTime());
          }

          // End: Set to the last day of the month at 23:59:59.
          if (roundEnd) {
            // Adding a day lets an end on the last day of a month roll into the next month.
            // getActualMaximum is evaluated for that resulting month.
            calendar.setTime(new Date(end.getTime() + (24 * 3600 * 1000)));
            calendar.set( calendar.get(Calendar.YEAR),
                          calendar.get(Calendar.MONTH),
                          calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                          calendar.getActualMaximum(Calendar.HOUR_OF_DAY),
                          calendar.getActualMaximum(Calendar.MINUTE),
                          calendar.getActualMaximum(Calendar.SECOND));
            end.setTime(calendar.getTime().getTime());
          }
      }
      else {
        // No, round it to the day

        // Start: set to 0:00:00
        if (roundStart) {
          // One millisecond is subtracted, so a start exactly at midnight rounds to the previous
          // midnight.
          calendar.setTime(new Date(start.getTime() - 1));
          calendar.set( calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE),
                        0,
                        0,
                        0);
          start.setTime(calendar.getTime().getTime());
        }

        // End: Set to 23:59:59.
        if (roundEnd) {
          // One millisecond is added, so an end at 23:59:59.999 rounds into the next day.
          calendar.setTime(new Date(end.getTime() + 1));
          calendar.set( calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE),
                        calendar.getActualMaximum(Calendar.HOUR_OF_DAY),
                        calendar.getActualMaximum(Calendar.MINUTE),
                        calendar.getActualMaximum(Calendar.SECOND));
          end.setTime(calendar.getTime().getTime());
        }
      }
    }
  }

  /**
   * Enclosure for {@link Class#forName(String)}
   */
  static Class loadClass(final String classname) {
    try {
      return Class.forName(classname);
    }
    catch (ClassNotFoundException ex) {
      // Turns the checked exception into an Error, so it can be thrown from the static
      // initializers of the enum classes.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  public static final class Unit extends UNamedEnum {

    public static final int CENTURY           = 0;
    public static final int DECADE            = 1;
    public static final int YEAR              = 2;
    public static final int HALF_YEAR         = 3;
    public static final int QUARTER           = 4;
    public static final int MONTH             = 5;
    public static final int WEEK              = 6;
    public static final int DAY               = 7;
    public static final int HOUR              = 8;
    public static final int MINUTE            = 9;
    public static final int SECOND            = 10;
    public static final int MILLISECOND       = 11;
    public static final int WEEK_OF_YEAR      = 12;
    public static final int WEEK_OF_MONTH     = 13;
    public static final int DAY_OF_WEEK       = 14;
    public static final int DAY_OF_MONTH      = 15;
    public static final int DAY_OF_YEAR       = 16;

    /**
     * The Class object is loaded once and cached in UDates. names.length is the range checked by
     * isRollableUnit, Value and calcMillis.
     */
    public static final String[] names =
      U.getEnumNames( UDates.unitClass == null ?
                      UDates.unitClass = UDates.loadClass("com.sap.jnet.u.UDates$Unit") :
                      UDates.unitClass,
                      false,
                      DAY_OF_YEAR);

    public static int indexOf(final String name) {
      return U.indexOf(names, name);
    }

    /**
     * Predicate: Does the passed <code>iUnit</code> specify a fixed-length
     * (hours to milliseconds) or a variable length unit.
     */
    public static final boolean isFixedLengthUnit(final int iUnit) {
      // Only HOUR, MINUTE, SECOND and MILLISECOND qualify. DAY is variable because of daylight
      // saving changes.
      return ( (iUnit >= HOUR) && (iUnit <= MILLISECOND) );
    }

    /**
     * Converts a <code>com.sap.jnet.u.UDates.Unit</code> to the resp.
     * constant in {@link Calendar}.
     * @return The respective constant defined in {@link Calendar}, or -1.
     */
    public static final int toCalendarFieldConstant(final int iUnit) {
      switch (iUnit) {

        case CENTURY:
        case DECADE:
        case YEAR:              return Calendar.YEAR;

        case HALF_YEAR:
        case QUARTER:
        case MONTH:             return Calendar.MONTH;

        // WEEK and WEEK_OF_YEAR map to the same Calendar field.
        case WEEK:              return Calendar.WEEK_OF_YEAR;

        case WEEK_OF_YEAR:      return Calendar.WEEK_OF_YEAR;
        case WEEK_OF_MONTH:     return Calendar.WEEK_OF_MONTH;

        case DAY_OF_MONTH:
        case DAY:               return Calendar.DAY_OF_MONTH;

        case DAY_OF_WEEK:       return Calendar.DAY_OF_WEEK;

        case HOUR:              return Calendar.HOUR_OF_DAY;

        case MINUTE:            return Calendar.MINUTE;
        case SECOND:            return Calendar.SECOND;
        case MILLISECOND:       return Calendar.MILLISECOND;
        // -1 is returned for values outside the Unit range, and callers such as
        // rollDateAndNormalize pass it straight to Calendar.
        default:                return -1;
      }
    }

    /**
     * Returns how many units of the field returned by
     * <code>toCalendarFieldConstant(iUnit)</code> make up one <code>iUnit</code>.
     * Example: HALF_YEAR is mapped to {@link Calendar#MONTH} and has a multiplier of 6.
     */
    public static final int toCalendarFieldConstantMultiplyer(final int iUnit) {
      switch (iUnit) {
        case HALF_YEAR:       return 6;
        case QUARTER:         return 3;
        case CENTURY:         return 100;
        case DECADE:          return 10;
        default:              return 1;
      }
    }

    /**
     * @param iUnit One of {@link Unit}. Following units aren't supported here:
     *          <ul>
     *            <li>{@link Unit#HALF_YEAR}
     *            <li>{@link Unit#DAY_OF_YEAR}
     *          </ul>
     * @return The approximate number of milliseconds of <code>lUnit</code> units.
     * <p>This is <b>not exactly true</b>, because months are taken as 30 days,
     * quarters as 90 days and years as 365 days, and daylight saving switchovers
     * are ignored.
     * </p>
     * @throws IllegalArgumentException iUnit isn't one of {@link Unit} or isn't supported
     */
    public static final long calcMillis(int iUnit, long lUnit) {
      if ((iUnit < 0) || (iUnit >= names.length)) {
        throw new IllegalArgumentException("UDates.Unit.calcMillis: illegal unit: " + iUnit);
      }
      // Milliseconds of one day
      final long lMilli = 24 * 3600000;
      switch (iUnit) {
        case MILLISECOND:   return lUnit;
        case SECOND:        return lUnit * 1000;
        case MINUTE:        return lUnit * 60000;
        case HOUR:          return lUnit * 3600000;
        case DAY_OF_WEEK:
        case DAY_OF_MONTH:
        case DAY:           return lUnit * lMilli;
        case WEEK:
        case WEEK_OF_YEAR:
        case WEEK_OF_MONTH: return lUnit * lMilli * 7;
        // Example: 2 MONTH gives 2 * 86,400,000 * 30 = 5,184,000,000 ms.
        case MONTH:         return lUnit * lMilli * 30;
        case QUARTER:       return lUnit * lMilli * 90;
        case YEAR:          return lUnit * lMilli * 365;
        case DECADE:        return lUnit * lMilli * 365 * 10;
        case CENTURY:       return lUnit * lMilli * 365 * 100;
        // HALF_YEAR and DAY_OF_YEAR reach this branch.
        default:            throw new IllegalArgumentException("UDates.Unit.calcMillis: unit nor supported: " + names[iUnit]);
      }
    }

    /**
     * Converts the passed number of milliseconds <code>lUnit</code> to a number of units,
     * given in <code>iUnit</code>, based on {@link #calcMillis}.
     * @param lUnit If this parameter is less than one <code>iUnit</code>,
     *          then the result is 0.
     */
    public static final long calcUnits(int iUnit, long lUnit) {
      // Integer division: a span shorter than one unit gives 0. Example: 90 minutes in HOUR gives
      // 5,400,000 / 3,600,000 = 1.
      return lUnit / calcMillis(iUnit, 1);
    }

    /**
     * Simple helper.
     */
    public static final long calcUnits(int iUnit, Value durationAsUnit) {
      // Both units go through the approximate millisecond lengths, so 1 MONTH in DAY gives 30.
      return calcUnits(iUnit, calcMillis(durationAsUnit.unit, durationAsUnit.value));
    }
  }

  public static final class DayOfWeek extends UNamedEnum {

    public static final int MONDAY            = 0;
    public static final int TUESDAY           = 1;
    public static final int WEDNESDAY         = 2;
    public static final int THURSDAY          = 3;
    public static final int FRIDAY            = 4;
    public static final int SATURDAY          = 5;
    public static final int SUNDAY            = 6;

    public static final String[] names =
      U.getEnumNames( UDates.dayOfWeekClass == null ?
                      UDates.dayOfWeekClass = UDates.loadClass("com.sap.jnet.u.UDates$DayOfWeek") :
                      UDates.dayOfWeekClass,
                      false,
                      SUNDAY);

    public static int indexOf(final String name) {
      return U.indexOf(names, name);
    }

    /**
     * Converts a <code>com.sap.jnet.u.UDates.DayOfWeek</code> value to the
     * resp. constant in {@link Calendar}.
     * @return The respective constant defined in {@link Calendar}
     */
    public static final int toCalendarFieldConstant(final int iUnit) {
      switch (iUnit) {
        case MONDAY:        return Calendar.MONDAY;
        case TUESDAY:       return Calendar.TUESDAY;
        case WEDNESDAY:     return Calendar.WEDNESDAY;
        case THURSDAY:      return Calendar.THURSDAY;
        case FRIDAY:        return Calendar.FRIDAY;
        case SATURDAY:      return Calendar.SATURDAY;
        case SUNDAY:        return Calendar.SUNDAY;
        default:            return -1;
      }
    }

    /**
     * Converts a value represented by one of java.util.Calendar days-of-week-
     * constants ({@link Calendar#DAY_OF_WEEK}) to the matching {@link DayOfWeek}.
     */
    public static final int fromCalendarFieldConstant(final int iDayOfWeek) {
      switch (iDayOfWeek) {
        case Calendar.MONDAY:       return MONDAY;
        case Calendar.TUESDAY:      return TUESDAY;
        case Calendar.WEDNESDAY:    return WEDNESDAY;
        case Calendar.THURSDAY:     return THURSDAY;
        case Calendar.FRIDAY:       return FRIDAY;
        case Calendar.SATURDAY:     return SATURDAY;
        case Calendar.SUNDAY:       return SUNDAY;
        // -1 is returned for values that are not Calendar day-of-week constants.
        default:                    return -1;
      }
    }
  }

  public static final class Month extends UNamedEnum {

    public static final int JANUARY           = 0;
    public static final int FEBRUARY          = 1;
    public static final int MARCH             = 2;
    public static final int APRIL             = 3;
    public static final int MAY               = 4;
    public static final int JUNE              = 5;
    public static final int JULY              = 6;
    public static final int AUGUST            = 7;
    public static final int SEPTEMBER         = 8;
    public static final int OCTOBER           = 9;
    public static final int NOVEMBER          = 10;
    public static final int DECEMBER          = 11;

    public static final String[] names =
      U.getEnumNames( UDates.monthClass == null ?
                      UDates.monthClass = UDates.loadClass("com.sap.jnet.u.UDates$Month") :
                      UDates.monthClass,
                      false,
                      DECEMBER);

    public static int indexOf(final String name) {
      return U.indexOf(names, name);
    }
  }

  /**
   * This class represents a duration (or a day of week)
   * by means of a {@link Unit} and a value.
   */
  public static class Value {

    public int unit;

    public long value = -1;

    public Value(int uniteI,
                  long valueI) {
      // Only the unit is range-checked. The value may be any long.
      if ((uniteI < 0) || (uniteI >= Unit.names.length)) {
        throw new IllegalArgumentException("UDates.Value: illegal unit: " + uniteI);
      }
      unit = uniteI;
      value = valueI;
    }

    /**
     * Simple delegation for {@link #fromDOMElement}.
     */
    public Value(UDOMElement elem, String attrib) {
      fromDOMElement(elem, attrib);
    }

    public void fromDOMElement(UDOMElement elem, String attrib)
    {
      // The unit is taken from the attribute, the value from the element's text
      String sDU = elem.getAttribute(attrib);
      // indexOf gives a negative value for unknown or missing unit names, which is rejected here.
      unit = Unit.indexOf(sDU);
      if (unit < 0) {
        throw new IllegalArgumentException("UDates.Value: unknown time unit: " + sDU);
      }
      // Empty text keeps value at its initial -1. For DAY_OF_WEEK the text is a DayOfWeek name.
      // Otherwise it must parse as a long, or a NumberFormatException is thrown.
      final String sValue = elem.getText();
      if (U.isString(sValue)) {
        switch (unit) {
          case UDates.Unit.DAY_OF_WEEK:                 value = DayOfWeek.indexOf(sValue);
                                                        if (value < 0) {
                                                          throw new IllegalArgumentException("UDates.Value: unknown day-of-week: " + sValue);
                                                        }
                                                        break;
          default:                                      value = Long.parseLong(sValue);
                                                        break;
        }
      }
    }

    public String toString() {
      // Unit.names[unit] relies on unit having been validated by either constructor.
      return "UDates.Value(" + Unit.names[unit] + "," + value + ")";
    }
  }


  public static class Format extends DateFormat {

    /**
     * Special pattern character for quarters, in addition to the
     * pattern characters of {@link java.text.SimpleDateFormat}.
     * It is formatted as the quarter number 1 to 4.
     * <p>Note that <code>'q'</code> is replaced in the pattern passed to {@link SimpleDateFormat}
     * by another character, which isn't used elsewhere in the pattern.
     * Currently the supported set of chars is <code>&amp;</code>, <code>$</code>, <code>%</code>,
     * <code>@</code>, <code>^</code>, and <code>_</code>.
     * </p>
     * @see java.text.SimpleDateFormat
     */
    public static final char PATTERN_QUARTER = 'q';

    /**
     * Converts a {@link SimpleDateFormat} pattern character
     * to the according unit.
     * @return The {@link Unit} value, or -1 for unknown characters.
     */
    public static final int getUnitForFormatCharacter(final char cPattern) {
      switch (cPattern) {
        case 'D':               // fall thru
        case 'd':
        case 'F':
        case 'E':               return UDates.Unit.DAY;
        case 'H':               // fall thru
        case 'k':
        case 'h':
        case 'K':               return UDates.Unit.HOUR;
        case 's':               return UDates.Unit.SECOND;
        case 'm':               return UDates.Unit.MINUTE;
        case 'w':               // fall thru
        case 'W':               return UDates.Unit.WEEK;
        case 'M':               return UDates.Unit.MONTH;
        case 'S':               return UDates.Unit.MILLISECOND;
        case 'q':               return UDates.Unit.QUARTER;
        case 'y':               return UDates.Unit.YEAR;
      }
      return -1;
    }

    /**
     * Formatter.
     */
    private SimpleDateFormat sdf_ = null;

    /**
     * Candidate characters that replace 'q' in the pattern passed to sdf_.
     */
    private static final char[] DUMMPATTERNS = {'&', '$', '%', '@', '^', '_'};

    /**
     * The character used in sdf_'s pattern instead of 'q', or 0 if the pattern has no quarter.
     */
    private char dummPattern_ = 0;

    /**
     * This flag is true when the pattern is only "E", so only the first
     * character of the day of the week is formatted.
     */
    private boolean isSingleE_ = false;

    /**
     * This is set to true, if the pattern includes week-of-year and year fields,
     * and week is the smallest unit in the pattern.
     * In this case, dates in December that belong to week 1 are formatted
     * as January 1st of the next year.
     */
    private boolean haveWeekAndYear_ = false;

    /**
     * <code>tz</code> can be <code>null</code>; then UTC is used.
     * @throws IllegalArgumentException If the pattern contains 'q' and all
     *         replacement characters.
     */
    public Format( final String sPattern,
                   final Locale locale,
                   TimeZone tz) {

      String pattern = sPattern;

      isSingleE_ = "E".equals(pattern);

      // Work on a copy of the pattern characters, so every 'q'
      // can be replaced
      char[] acPattern = new char[pattern.length()];
      pattern.getChars(0, acPattern.length, acPattern, 0);

      // Is quarter needed?
      boolean bNeedsQuarter = false;

      // Is week within the pattern?
      boolean bNeedsWeek = false;

      // Is year within the pattern?
      boolean bNeedsYear = false;

      // Are we within two single quotes? Dont modify the pattern there!
      boolean bInQuote = false;

      // Smallest and largest units of the pattern characters
      int iSmallestChar = UDates.Unit.MILLISECOND;
      int iLargestChar = UDates.Unit.CENTURY;

      // Replacing every 'q' by dummPattern_, except characters within
      // two single quotes
      for (int i = 0; i < acPattern.length; i++) {

        // Are we within quotes? Dont touch the pattern then
        if (acPattern[i] == '\'') {
          // The quote character itself flips the state before the switch runs, so characters
          // between a pair of single quotes are neither replaced nor counted as units.
          bInQuote = !bInQuote;
        }

        if (!bInQuote) {
          switch (acPattern[i]) {
            case PATTERN_QUARTER:
              // One replacement character is chosen on the first 'q' and reused for every later
              // 'q'. It is the first candidate absent from the whole original pattern, quoted text
              // included, so it can only appear in sdf_'s output where a quarter goes.
              if (0 == dummPattern_) {
                for (int j = 0; j < DUMMPATTERNS.length; j++) {
                  if (pattern.indexOf(DUMMPATTERNS[j]) < 0) {
                    dummPattern_ = DUMMPATTERNS[j];
                    break;
                  }
                }
                if (0 == dummPattern_) {
                  throw new IllegalArgumentException("Unable to find unused pattern char");
                }
              }
              acPattern[i] = dummPattern_;
              bNeedsQuarter = true;
              break;
            case 'w':
              bNeedsWeek = true;
              break;
            case 'y':
              bNeedsYear = true;
              break;
            default:
              break;
          }

          // Get the range of units of the format characters
          final int iUnit = getUnitForFormatCharacter(acPattern[i]);
          if (iUnit >= 0) {
            iSmallestChar = Math.min(iSmallestChar, iUnit);
            iLargestChar  = Math.max(iLargestChar, iUnit);
          }
        }
      }

      // Any change? Then use the new one
      if (bNeedsQuarter) {
        pattern = new String(acPattern);
      }

      // iLargestChar starts at CENTURY (0) and takes the maximum index, and a higher Unit index
      // means a finer unit. So it ends up holding the finest unit in the pattern, and WEEK here
      // means no day, hour or smaller field is present.
      if ( bNeedsWeek
        && bNeedsYear
        && (iLargestChar == UDates.Unit.WEEK))
      {
        haveWeekAndYear_ = true;
      }

      sdf_ = new SimpleDateFormat(pattern, locale);
      if (null == tz) {
        tz = TimeZone.getTimeZone("UTC");
      }
      sdf_.setTimeZone(tz);
    }


    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() {
      // DateFormat.clone copies the calendar and number format, and the clone gets its own copy
      // of sdf_.
      final Format clone = (Format) super.clone();
      clone.sdf_ = (SimpleDateFormat) sdf_.clone();
      return clone;
    }

    /**
     * @see java.text.DateFormat#setCalendar(java.util.Calendar)
     */
    public void setCalendar(Calendar newCalendar) {
      super.setCalendar(newCalendar);
      // Both calendars are set so that the quarter computed from sdf_.getCalendar() follows the
      // caller's calendar.
      sdf_.setCalendar(newCalendar);
    }

    /**
     * @see java.text.SimpleDateFormat#format(java.util.Date, java.lang.StringBuffer, java.text.FieldPosition)
     */
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
      // A null date appends nothing and returns the buffer unchanged.
      if (date == null) {
        return toAppendTo;
      }
      // Rationale: See javadoc of haveWeekAndYear_
      Date sdfDate = date;
      if (haveWeekAndYear_) {
        // Works on a clone so that sdf_'s own calendar is not changed before the actual format
        // call.
        final Calendar cal = (Calendar) sdf_.getCalendar().clone();
        cal.setTime(date);
        // A late-December date can fall in week 1 of the next year. Moving it to January 1st of
        // the following year keeps the formatted year consistent with the week number.
        if (  (cal.get(Calendar.WEEK_OF_YEAR) == 1)
           && (cal.get(Calendar.MONTH) == Calendar.DECEMBER))
        {
          cal.set(cal.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
          sdfDate = cal.getTime();
        }
      }

      // Default format
      StringBuffer buffer = sdf_.format(sdfDate, toAppendTo, fieldPosition);

      // A single "E" pattern yields only the first character of the day name
      if (isSingleE_) {
        // setLength(1) applies to the whole buffer, so any text already present in toAppendTo is
        // cut as well.
        buffer.setLength(1);
      }

      // Replace the dummy pattern by the currently used quarter
      if (dummPattern_ != 0) {
        // sdf_.format has just set sdf_'s calendar to sdfDate, so the quarter is taken from the
        // formatted date, not from the caller's date. It is a single digit from '1' to '4'.
        final char cQuarter_newDummy = (char) ('0' + getQuarter(sdf_.getCalendar()));
        for (int i = 0; i < buffer.length(); i++) {
          if (buffer.charAt(i) == dummPattern_) {
            buffer.setCharAt(i, cQuarter_newDummy);
          }
        }
      }

      return buffer;
    }

    /**
     * Delegates to the internal {@link SimpleDateFormat}.
     * @see java.text.SimpleDateFormat#parse(java.lang.String, java.text.ParsePosition)
     */
    public Date parse(final String text, final ParsePosition pos) {
      return sdf_.parse(text, pos);
    }
  }

  //
  // ----- classes -----
  //

  /**
   * Maps date&time values to int distances and back, relative to a start time.
   * This is useful for, e.g., plotting graphics.
   * @see com.sap.jnet.u.UDates.Unit
   */
  public static class CalendarMapper {

    /**
    * The start date has a distance of 0.
    */
    private Calendar startTime_ = null;

    /**
     * This unit is the basis for the unit length.
     * @see Unit
     */
    private int unitForLength_;

    /**
     * The length of one <code>unitForLength_</code>.
     * @see #getUnitLength
     */
    private double unitLength_;

    /**
     * The factor to transform milliseconds into distances,
     * i.e. the length of one millisecond.
     */
    private double factLengthMilli_ = 1;

    public CalendarMapper(Calendar minStartTime, int unitForLength, double unitLength) {
      // A clone is kept, so later changes to the passed calendar do not move the start time.
      startTime_ = (Calendar) minStartTime.clone();
      setUnit(unitForLength, unitLength);
    }

    public void setStartTime(Date start) {
      startTime_.setTime(start);
    }

    /**
     * Sets the unit and its length. A unit outside of 0 to {@link Unit#MILLISECOND}
     * or a length &lt;= 0 leaves the respective old value.
     * @see #getLengthOfMilli()
     * @see #getUnitLength()
     * @throws IllegalArgumentException If the resulting length of a millisecond is &lt;= 0
     */
    public void setUnit(int unitForLength, double unitLength) {
      // 11 is MILLISECOND. Coarser-to-finer units from CENTURY onward are accepted.
      if ((unitForLength >= 0) && (unitForLength <= 11)) {
        unitForLength_ = unitForLength;
      }
      if (unitLength > 0) {
        unitLength_ = unitLength;
      }
      // The length of one millisecond. Example: HOUR with length 60 gives 60 / 3,600,000, about
      // 0.0000167 per ms.
      factLengthMilli_ = unitLength_ / ((double) UDates.Unit.calcMillis(unitForLength_, 1));
      // A unit that calcMillis rejects throws here before this check. The check itself catches a
      // unitLength_ that was never set above 0.
      if (factLengthMilli_ <= 0) {
        throw new IllegalArgumentException( "CalendarMapper("
                                          + startTime_.getTime()
                                          + ","
                                          + Unit.names[unitForLength]
                                          + ","
                                          + unitLength
                                          + "): factLength="
                                          + factLengthMilli_
                                          + "; millis="
                                          + UDates.Unit.calcMillis(unitForLength_, 1));
      }
    }

    public int getUnit() {
      return unitForLength_;
    }

    public double getUnitLength() {
      return unitLength_;
    }

    public Calendar getCalendar() {
      // Returns a clone, so callers cannot change startTime_.
      return (Calendar) startTime_.clone();
    }

    public double getLengthOfMilli() {
      return factLengthMilli_;
    }

    /**
     * @return The scaled distance between date and the
     * internal start date, limited to the int range.
     */
    public int getDistanceForDate(Date date) {
      final long deltaMilli = date.getTime() - startTime_.getTime().getTime();
      // The product is rounded to the nearest integer. Distances beyond the int range are clamped
      // to Integer.MAX_VALUE or MIN_VALUE after a trace message.
      long scaledDistance = Math.round(factLengthMilli_ * deltaMilli);
      if (Math.abs(scaledDistance) > Integer.MAX_VALUE) {
        UTrace.out.println("*** Date conversion error: value too big: " + date);
        UTrace.out.println("    Millis: date=" + date.getTime() + ", start=" + startTime_.getTime().getTime() + ", dist=" + deltaMilli + ", scaled=" + (factLengthMilli_ * deltaMilli));
        scaledDistance = (scaledDistance > 0 ? Integer.MAX_VALUE : Integer.MIN_VALUE);
      }
      return (int) (scaledDistance);
    }

    private static final long[] divisors_ = new long[] {
      1L,                       // 0
      1000L,                    // 1
      60000L,                   // 2
      3600000L                  // 3
    };

    private static final int[] units_ = new int[] {
      Calendar.MILLISECOND,     // 0
      Calendar.SECOND,          // 1
      Calendar.MINUTE,          // 2
      Calendar.HOUR_OF_DAY      // 3
    };

    /**
     * @return The date corresponding to the internal start date +
     * the given scaled distance
     */
    public Date getDateForDistance(int distance) {
      // Casting to long truncates toward zero, so the round trip through getDistanceForDate can
      // differ by up to one unit of distance.
      long millis = (long) (distance / factLengthMilli_);
      Calendar calendar = (Calendar) startTime_.clone();
      int idx;
      long amount = 0;
      // Picks the finest unit whose amount fits an int. Example: 3,000,000,000 ms does not fit as
      // milliseconds, so it becomes 3,000,000 seconds.
      for (idx = 0; idx < divisors_.length; idx++) {
        amount = millis / divisors_[idx];
        if (Math.abs(amount) <= Integer.MAX_VALUE) {
          break;
        }
      }
      if (Math.abs(amount) > Integer.MAX_VALUE) {
        // Even hours don't fit into an int
        throw new IllegalArgumentException("CalendarMapper: unable to add " + millis + " milliseconds");
      }
      calendar.add(units_[idx], (int) amount);
      // Only the seconds step adds the remainder back. At minute or hour granularity the remainder
      // below that unit is dropped.
      if (idx == 1) {
        calendar.add(Calendar.MILLISECOND, (int) (millis % divisors_[idx]));
      }
      return calendar.getTime();
    }


    /**
     * Debug
     */
    public String toString() {
      return "CalendarMapper[time=" + UDates.toString(startTime_) + ",unit=" + Unit.names[unitForLength_] + ",len=" + unitLength_ + " (" + factLengthMilli_ + ")]";
    }
  }

}
