/*
 * Implements the paginator view and collapsible interfaces with fixed answers: it reports no
 * collected calendar id, ignores the collapsible setting and always reports not collapsible.
 */
package com.sap.platin.wdp.awt.calendar;

import com.sap.platin.wdp.awt.WdpCollapsibleI;
import com.sap.platin.wdp.control.Calendar.CalendarPaginatorViewI;

public class WdpCalendarPaginator implements CalendarPaginatorViewI,
                                             WdpCollapsibleI {

    public String getCollectedCalendarId() {
        return null;
    }

    public void setCollapsible(boolean value) {
    }

    public boolean isCollapsible() {
        return false;
    }

}
