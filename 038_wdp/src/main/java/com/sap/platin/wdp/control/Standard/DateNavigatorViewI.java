/*
 * View contract for the date navigator calendar. The trigger constants are the values
 * DateNavigator switches on: negative values mean navigation moves, and 2 to 5 mean clicks on
 * header, week, day or day range.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.DayOfWeek;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.datatypes.STDate;

public interface DateNavigatorViewI extends UIElementViewI 
{
    /**
     * MOVE_FORWARD and MOVE_BACKWARD are negative, which keeps them apart from the click triggers
     * 2 to 5.
     */
    public static final int MOVE_FORWARD  = -2; 
    public static final int MOVE_BACKWARD = -1;
    public static final int CLICKED_ON_HEADER = 2;
    public static final int CLICKED_ON_WEEK = 3;
    public static final int CLICKED_ON_DAY = 4;
    public static final int CLICKED_ON_DAY_RANGE = 5;

    public void setSelectionMode(int mode);

    public void setSelection(STDate firstDate, STDate lastDate);

    public void setViewGrid(STDate startDate, int monthsPerColumn, int monthsPerRow);

    public void setDateFormat(String wdpDateFormat);

    public void setHost(DateNavigator host);

    public void setFirstDayOfWeek(DayOfWeek firstDayOfWeek);

    public abstract void setWdpAccessibleName(String s);
    
}
