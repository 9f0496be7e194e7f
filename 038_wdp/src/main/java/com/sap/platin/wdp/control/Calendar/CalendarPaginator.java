/*
 * After the base setup, looks up the view that holds this paginator through the session's view
 * manager. It then searches that view for the connected calendar id, and the component it finds is
 * only printed to standard output.
 */
package com.sap.platin.wdp.control.Calendar;

import com.sap.platin.wdp.api.Calendar.CalendarPaginatorBase;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.view.View;

public class CalendarPaginator extends CalendarPaginatorBase
{
    @Override
    protected void setupComponentImpl(Object c)
    {
        // Only delegates, so setup behaves as in CalendarPaginatorBase.
        super.setupComponentImpl(c);
    }


    /**
     * Looks up the connected calendar component in the view of this paginator.
     */
    @Override
    protected void postSetup()
    {
        super.postSetup();
        String viewId = getViewId();

        View v = getSessionRoot().getViewManager().getView(viewId);

        String calendarId = getWdpConnectedCalendarId();

        WdpComponent calendarComponent = v.findInView(calendarId);
        System.out.println("Wdp component: "+ calendarComponent);
    }
}
