package com.sap.platin.wdp.datatypes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 *
 * The date type <CODE>STDate</CODE> is a date conversion class.
 * 
 * @see java.util.GregorianCalendar
 */
public class STDate extends GregorianCalendar {

  public static final String __PerforceId =
    "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/datatypes/STDate.java#1 $";
  /**
   * ISO-style year-month-day pattern, for example 2024-03-07.
   */
  public static final String PROTOCOL_DEFAULT_FORMAT = "yyyy-MM-dd";

  private static final String defaultFormat2 = "dd.MM.yyyy";
  private static final String defaultFormat   = "MM/dd/yyyy";

  private String mDateFormat;
  /**
   * Constructs a <CODE>STDate</CODE> with current date and time.
   */
  public STDate() {
     super();
  }

  /**
   * Constructs a <CODE>STDate</CODE> with the given date set.
   */
  public STDate(int year, int month, int date) {
    // Month is zero-based as in Calendar, so 0 means January; time is set to midnight.
    super(year, month, date, 0, 0, 0);
   }

  /**
   * Constructs a <CODE>STDate</CODE> with the given date set.
   */
  public STDate(int year, int month, int date, String dateFormat) {
    super(year, month, date, 0, 0, 0);
    setDateFormat(dateFormat);
  }

  /**
   * @param dateString
   * @param dateFormat
   * @return STDate, or null if the string cannot be parsed
   * 
   * Parses the string in a format like "dd.MM.yyyy" or "MM/dd/yyyy" and so on..
   */
   public static STDate valueOf(String dateString, String dateFormat)
   {
     STDate dateConv;
     String format = dateFormat;
     // A null format falls back to MM/dd/yyyy, so "03/07/2024" parses as March 7.
     if ( format == null )
       format = defaultFormat;
     // SimpleDateFormat is lenient by default, so a value like "13/40/2024" rolls over into a
     // later date instead of failing.
     SimpleDateFormat sdf = new SimpleDateFormat(format);
     Date date = null;
     try{
       date = sdf.parse(dateString);
       // The parsed time replaces the current-time start value of the new instance.
       dateConv = new STDate();
       dateConv.setTime(date);
       // Keeps the format used for parsing so toString writes the date back the same way.
       dateConv.setDateFormat(format);
     }
     catch (ParseException e) {
       // Only unparseable text yields null; a null dateString makes parse throw instead.
       return null;
     }
     return dateConv;
   }

   /**
   * The value to convert must be format like the getDateFormat() format
   * or like MM/dd/yyyy or dd.MM.yyyy
    */
  public STDate valueOf(String dateString)
  {
    STDate val = null;
    if (getDateFormat() != null)
    {
      val  =  valueOf(dateString, this.getDateFormat());
    }
    else
    {
      // With no stored format, month-first is tried before day-first, so "03.07.2024" falls to
      // dd.MM.yyyy while "03/07/2024" is read as March 7.
      val  =  valueOf(dateString, defaultFormat);
      if ( val == null )
      val  =  valueOf(dateString, defaultFormat2);
    }
    return val;
  }

  /**
   * Returns String representation in given format.
   * @param dateFormat
   * @return String
   */
  public String toString(String dateFormat){
    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
    // Formats the full time value but the pattern decides which fields appear.
    return sdf.format(toDate());
  }

  /**
   * Returns String representation in user format.
   * @return String
   */
  public String toString(){
    if (getDateFormat() != null)
    {
      return toString(getDateFormat());
    }
    return toString(defaultFormat);
  }

  /**
   * Returns an instance of <CODE>java.util.Date</CODE>.
   *
   * @return converted Date-instance.
   */
  public Date toDate() {
    return getTime();
  }

  /**
   * Checks if the given date is equal to this one.
   * @param date a <CODE>STDate</CODE>
   * @return true, if so or false.
   */
  public boolean equalsDate(STDate date) {
    // Compares only day, month and year, so time of day and time zone fields are ignored; a null
    // argument throws.
    return ( getDate()  == date.getDate()  &&
             getMonth() == date.getMonth() &&
             getYear()  == date.getYear());
  }

    /**
     * Determines the day of month  (1-31).
     * @return the date value.
     */
    public int getDate(){
      return super.get(Calendar.DATE);
    }

    /**
     * Determines the day of week (0-6, Sunday is 0).
     * @return the day value.
     */
    public int getDay() {
      // Calendar numbers Sunday as 1, so subtracting 1 gives Sunday 0 through Saturday 6.
      return super.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Determines the 4-digit year.
     * @return the year value.
     */
    public int getYear() {
      return super.get(Calendar.YEAR);
    }

    /**
     * Determines the month (0-11).
     * @return the month value.
     */
    public int getMonth() {
      return super.get(Calendar.MONTH);
    }

    /**
     * Determines the week of year.
     * @return the week value.
     */
    public int getWeek() {
      return super.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Sets the 4-digit year.
     * @param year int
     */
    public void setYear(int year) {
     super.set(Calendar.YEAR, year);
    }

    /**
     * Sets day of month.
     * @param dayOfMonth int
     */
    public void setDate(int dayOfMonth) {
     super.set(Calendar.DATE, dayOfMonth);
    }

    /**
     * Sets month.
     * @param month int [0-11]
     */
    public void setMonth(int month) {
     super.set(Calendar.MONTH, month);
    }

    public String getDateFormat()
    {
      return mDateFormat;
    }
    public void setDateFormat(String dateFormat)
    {
      mDateFormat = dateFormat;
    }
}
