/*
 * Holds one instant in a GregorianCalendar of the default time zone and hands out its fields. Each
 * field is read from the calendar on first request and then cached. A cached value of -1 means not
 * yet read, and every set call clears all cached fields first, so no value from an earlier instant
 * survives. The constructors only choose which set overload runs after the no-argument constructor
 * creates the calendar.
 */
package com.briviVex.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

//====================
// ICDateInfo
//====================
public class ICDateInfo
//=================
{
  protected GregorianCalendar calendar;
  /**
   * Cached fields, each -1 until its accessor first reads it. month and dayOfWeek keep the
   * Calendar numbering: month is 0-based and SUNDAY is 1.
   */
  protected int year;
  protected int quarter;
  protected int month;
  protected int weekOfYear;
  protected int weekOfMonth;
  protected int dayOfYear;
  protected int dayOfMonth;
  protected int dayOfWeek;
  protected int hourOfDay;
  protected int minute;
  protected int second;

//==========================
// Constructor
//--------------------------
  public ICDateInfo()
//-----------------
  {
    super();

    calendar = new GregorianCalendar(TimeZone.getDefault());
    year = -1;
    quarter = -1;
    month = -1;
    weekOfYear = -1;
    weekOfMonth = -1;
    dayOfYear = -1;
    dayOfMonth = -1;
    dayOfWeek = -1;
    hourOfDay = -1;
    minute = -1;
    second = -1;
  } // ICDateInfo

//--------------------------
  public ICDateInfo(int year, int month, int day, int hour, int minute, int second)
//----------------------------------------------------------------
  {
    // Must run first so that the calendar exists before set uses it.
    this();
    set(year, month, day, hour, minute, second);
  } // ICDateInfo

//--------------------------
  public ICDateInfo(long date)
//--------------
  {
    this();
    set(date);
  } // ICDateInfo

//--------------------------
  public ICDateInfo(double date)
//----------------
  {
    this();
    set(date);
  } // ICDateInfo

//--------------------------
  public ICDateInfo(java.util.Date date)
//-----------------------------
  {
    this();
    set(date);
  } // ICDateInfo

//--------------------------
  public java.util.Date getDate()
//-----------------------
  {
    // Reads the calendar itself, not the cache, so the result includes the millisecond of a Date
    // passed to set.
    return calendar.getTime();
  } // getDate

//--------------------------
  public void set(int year, int month, int day, int hour, int minute, int second)
//----------------------------------------------------------------
  {
    clear();
    // month is 0-based, and the lenient calendar rolls out-of-range values such as day 0 into the
    // neighbouring month.
    calendar.set(year, month, day, hour, minute, second);
    // The six-argument set keeps the previous millisecond, so it is zeroed to land on a whole
    // second.
    calendar.set(Calendar.MILLISECOND, 0);
  } // set

//--------------------------
  public void set(long date)
//-------------
  {
    set(new java.util.Date(date));
  } // set

//--------------------------
  public void set(double date)
//---------------
  {
    set((long) date);
  } // set

//--------------------------
  public void set(java.util.Date date)
//----------------------------
  {
    clear();
    // setTime replaces every field, including the millisecond.
    calendar.setTime(date);
  } // set

//--------------------------
  public int year()
//--------------------------
  {
    if (year == -1) {
      year = calendar.get(Calendar.YEAR);
    }

    return year;
  } // year

//--------------------------
  public int quarter()
//--------------------------
  {
    if (quarter == -1) {
      // Maps the 0-based month to a quarter from 1 to 4; for example, May is 4 / 3 + 1 = 2.
      quarter = (calendar.get(Calendar.MONTH) / 3)
          + 1;
    }

    return quarter;
  } // quarter

//--------------------------
  public int month()
//--------------------------
  {
    if (month == -1) {
      month = calendar.get(Calendar.MONTH);
    }

    return month;
  } // month

//--------------------------
  public int weekOfYear()
//--------------------------
  {
    if (weekOfYear == -1) {
      weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
    }

    return weekOfYear;
  } // weekOfYear

//--------------------------
  public int weekOfMonth()
//--------------------------
  {
    if (weekOfMonth == -1) {
      weekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH);
    }

    return weekOfMonth;
  } // weekOfMonth

//--------------------------
  public int dayOfYear()
//--------------------------
  {
    if (dayOfYear == -1) {
      dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    }

    return dayOfYear;
  } // dayOfYear

//--------------------------
  public int dayOfMonth()
//--------------------------
  {
    if (dayOfMonth == -1) {
      // Calendar.DATE is the day of the month, counted from 1.
      dayOfMonth = calendar.get(Calendar.DATE);
    }

    return dayOfMonth;
  } // dayOfMonth

//--------------------------
  public int dayOfWeek()
//--------------------------
  {
    if (dayOfWeek == -1) {
      dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    }

    return dayOfWeek;
  } // dayOfWeek

//--------------------------
  public int hourOfDay()
//--------------------------
  {
    if (hourOfDay == -1) {
      hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
    }

    return hourOfDay;
  } // hourOfDay

//--------------------------
  public int minute()
//--------------------------
  {
    if (minute == -1) {
      minute = calendar.get(Calendar.MINUTE);
    }

    return minute;
  } // minute

//--------------------------
  public int second()
//--------------------------
  {
    if (second == -1) {
      second = calendar.get(Calendar.SECOND);
    }

    return second;
  } // second

//--------------------------
  protected void clear()
//-------------------
  {
    // Resets only the cache; the calendar keeps its time until the next set.
    year = -1;
    quarter = -1;
    month = -1;
    weekOfYear = -1;
    weekOfMonth = -1;
    dayOfYear = -1;
    dayOfMonth = -1;
    dayOfWeek = -1;
    hourOfDay = -1;
    minute = -1;
    second = -1;
  } // clear

} // ICDateInfo
