/*
 * Configures a calendar view from its properties and the session's date format. It then turns the
 * view's state-change triggers into property updates and fired events. Clicks on header, week or
 * day store a selected date range. Backward and forward moves store a new start date and redraw
 * the view grid.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.DateNavigatorBase;
import com.sap.platin.wdp.datatypes.STDate;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.session.WdpSessionRootI;

public class DateNavigator extends DateNavigatorBase implements WdpStateChangedListener {

  public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/DateNavigator.java#1 $";

  public DateNavigator()
  {
    super();
    mIsBlockElement = true;
    setCacheDelegate(false);
  }
  
  protected void setupComponentImpl(Object c) {
    super.setupComponentImpl(c);
    if ((c != null) && (c instanceof DateNavigatorViewI)) {
      DateNavigatorViewI dn = (DateNavigatorViewI)c;
      dn.setHost(this);      
      // mViewRoot and its session root must already be set before setup, since both are
      // dereferenced here.
      WdpSessionRootI session = mViewRoot.getSessionRoot();      
      dn.setDateFormat(session.getDateFormat());
      dn.setFirstDayOfWeek(getWdpFirstDayOfWeek());
      dn.setSelectionMode(getWdpSelectionMode().intValue());
      dn.setViewGrid(getWdpStartsWith(), getWdpMonthsPerColumn(),
      getWdpMonthsPerRow());
      dn.setSelection(getWdpFirstSelectedDate(), getWdpLastSelectedDate());
      dn.setWdpAccessibleName(getWdpAccessibilityDescription());
    }
  }
  
  protected void processAfterSetup() {
    super.processAfterSetup();
  }  

  protected void processWdpStateChange(WdpStateChangedEvent event) {
    if (isChanging()) return;
    super.processWdpStateChange(event);
    WdpActionEvent ev = null;
    // Parameters are read by position: 0, 1 and 3 are Integers, while 2, 4 and 5 are STDates
    // (first selected date, last selected date and new start date).
    Object [] param = event.getParameters();
    switch(event.getTrigger()) {
    // A header click stores the range from parameters 2 and 4 and fires a month event carrying the
    // Integers at 0 and 1.
    case DateNavigatorViewI.CLICKED_ON_HEADER:
      setWdpFirstSelectedDate((STDate)param[2]);
      setWdpLastSelectedDate((STDate)param[4]);
      ev = new MonthSelectEvent(((Integer)param[0]), ((Integer)param[1]));
      fireEvent(ev);
      break;
      
    case DateNavigatorViewI.CLICKED_ON_WEEK:      
      // In selection mode 0 the stored range stays unchanged, but the week event still fires.
      if(!getWdpSelectionMode().equals(0)) {
        setWdpFirstSelectedDate((STDate)param[2]);
        setWdpLastSelectedDate((STDate)param[4]);
      }
      ev = new WeekSelectEvent(((STDate)param[2]), ((Integer)param[3]),
      ((Integer)param[1]));
      fireEvent(ev);
      break;
      
    // Day and day-range clicks share one path: the range is stored from parameters 2 and 4, and
    // the event carries only the first date.
    case DateNavigatorViewI.CLICKED_ON_DAY:
    case DateNavigatorViewI.CLICKED_ON_DAY_RANGE:
        setWdpFirstSelectedDate((STDate)param[2]);
        setWdpLastSelectedDate((STDate)param[4]);
      ev = new DaySelectEvent((STDate)param[2]);
      fireEvent(ev);
      break;
      
    case DateNavigatorViewI.MOVE_BACKWARD:
      // Moving requires a live view, since the view component is cast and used after the event
      // fires.
      DateNavigatorViewI backward = ((DateNavigatorViewI)getAWTComponent());
      STDate backwardDate = (STDate)param[5];
      // The new start date is stored and announced before the view grid is redrawn.
      setWdpStartsWith(backwardDate);
      ev = new StartDateChangedEvent(backwardDate);
      fireEvent(ev);
      backward.setViewGrid(backwardDate, DateNavigatorViewI.MOVE_BACKWARD, DateNavigatorViewI.MOVE_BACKWARD);
      break;
      
    case DateNavigatorViewI.MOVE_FORWARD:
      DateNavigatorViewI forward = ((DateNavigatorViewI)getAWTComponent());
      STDate forwardDate = (STDate)param[5];
      setWdpStartsWith(forwardDate);
      ev = new StartDateChangedEvent(forwardDate);
      fireEvent(ev);      
      forward.setViewGrid(forwardDate,DateNavigatorViewI.MOVE_FORWARD, DateNavigatorViewI.MOVE_FORWARD);
      // Any other trigger gets only the superclass processing.
      break;
    }     
  }
}
