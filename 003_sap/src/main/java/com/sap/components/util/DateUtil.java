package com.sap.components.util;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This class is a a Utility class that allows to perform common operatoins on
 * java.util.Date objects such as comparison.
 *
  */

public class DateUtil
{
  // format a date to a string
  static public String getTextEquivalent(Date date)
  {
    // Uses the default locale, so the text differs between locales.
    DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
    String dateString = df.format(date);
    return dateString;
  }

  /**
   * Month is zero-based as in Calendar, e.g. (2024, 1) gives 29.
   */
  static public int daysInMonth(int year, int month)
  {
	  Calendar cal = Calendar.getInstance();

	  // The day is set to the calendar's greatest possible month length, 31; shorter months roll
	  // into the next month and the loop steps back.
	  cal.set(year, month, cal.getMaximum(Calendar.DAY_OF_MONTH) );

		// make sure we are actually on this month
		// (eg, if "day" is Feb 31, this is March 3 at this point:
		//
	  while (cal.get(Calendar.MONTH) != month)
	  {
		  cal.add(Calendar.DATE, -1);
	  }
	  int lastDay = cal.get(Calendar.DAY_OF_MONTH);

	  return lastDay;
  }

  /** Returns true if the days of the year are equal */

  static public boolean equal(Date a, Date b)
  {
    if (a == null || b ==null)
    {
      return false;
    }

    GregorianCalendar ca = new GregorianCalendar();
    ca.setTime(a);
    GregorianCalendar cb = new GregorianCalendar();
    cb.setTime(b);

    int yeara = ca.get(Calendar.YEAR);
    int montha = ca.get(Calendar.MONTH);
    int datea = ca.get(Calendar.DATE);
    int yearb = cb.get(Calendar.YEAR);
    int monthb = cb.get(Calendar.MONTH);
    int dateb = cb.get(Calendar.DATE);

    if (yeara==yearb && montha==monthb && datea==dateb)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /** Returns true if the days of the year of #a# is less than that of #b#.*/

  static public boolean before(Date a, Date b)
  {
    if (a == null || b ==null)
    {
      return false;
    }

    GregorianCalendar ca = new GregorianCalendar();
    ca.setTime(a);
    GregorianCalendar cb = new GregorianCalendar();
    cb.setTime(b);

    int yeara = ca.get(Calendar.YEAR);
    int montha = ca.get(Calendar.MONTH);
    int datea = ca.get(Calendar.DATE);
    int yearb = cb.get(Calendar.YEAR);
    int monthb = cb.get(Calendar.MONTH);
    int dateb = cb.get(Calendar.DATE);

    if(yeara<yearb)
    {
      return true;
    }
    else if(yeara>yearb)
    {
      return false;
    }
    else if (montha<monthb)
    {
      return true;
    }
    else if (montha>monthb)
    {
      return false;
    }
    else if (datea<dateb)
    {
      return true;
    }
    else if (datea>dateb)
    {
      return false;
    }
    else
    {
      return false;
    }
  }


  /**
   * Unlike before, there is no null check; a null argument throws NullPointerException at setTime.
   */
  static public boolean after(Date a, Date b)
  {
    GregorianCalendar ca = new GregorianCalendar();
    ca.setTime(a);
    GregorianCalendar cb = new GregorianCalendar();
    cb.setTime(b);

    int yeara = ca.get(Calendar.YEAR);
    int montha = ca.get(Calendar.MONTH);
    int datea = ca.get(Calendar.DATE);
    int yearb = cb.get(Calendar.YEAR);
    int monthb = cb.get(Calendar.MONTH);
    int dateb = cb.get(Calendar.DATE);

    if(yeara>yearb)
    {
      return true;
    }
    else if(yeara<yearb)
    {
      return false;
    }
    else if (montha>monthb)
    {
      return true;
    }
    else if (montha<monthb)
    {
      return false;
    }
    else if (datea>dateb)
    {
      return true;
    }
    else if (datea<dateb)
    {
      return false;
    }
    else
    {
      return false;
    }
  }

  /**
   * Since before returns false on null, this returns true when either argument is null.
   */
  static public boolean afterOrEqual(Date a, Date b)
  {
    if (!before(a,b))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

	/**
	 * Throws on null because after does.
	 */
	static public boolean beforeOrEqual(Date a, Date b)
	{
		 if (!after(a,b))
		 {
			 return true;
		 }
		 else
		 {
			 return false;
		 }
	}

}

// end of file
