/*
 * An ActionEvent from a date navigator calendar that carries a month and year, a week and year, or
 * a single date, depending on which constructor is used. Fields that a constructor does not set
 * keep -1, or a default STDate for the date.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.datatypes.STDate;

import java.awt.event.ActionEvent;

public class WdpDateNavigatorCalendarEvent extends ActionEvent {

    /**
     * -1 means the event carries no month; getMonth returns it unchanged.
     */
    private int mMonth = -1;
    private int mYear = -1;
    private int mWeek = -1;
    private STDate mDate = new STDate();
    
    public WdpDateNavigatorCalendarEvent( Object source,
                                          int id,
                                          String command )
    {
        super( source, id, command );
    }

    public WdpDateNavigatorCalendarEvent( Object source,
                                          int id,
                                          String command,
                                          int month,
                                          int year )
    {
        super( source, id, command );
        mMonth = month;
        mYear = year;
    }

    public WdpDateNavigatorCalendarEvent( Object source,
                                          int id,
                                          String command,
                                          STDate date )
    {
        super( source, id, command );
        mDate = date;
    }
    
    /**
     * This constructor differs from the month and year one only by argument order: week and year
     * come before the command string.
     */
    public WdpDateNavigatorCalendarEvent( Object source, 
                                          int id,
                                          int week,
                                          int year,
                                          String command )
    {
        super( source, id, command );
        mWeek = week;
        mYear = year;
    }

    public STDate getDate()
    {
      return mDate;
    }
    
    public int getMonth()
    {
        return mMonth;
    }

    public int getYear()
    {
        return mYear;
    }
    
    public int getWeek()
    {
        return mWeek;
    }

}
