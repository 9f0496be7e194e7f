package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.awt.WdpDateNavigatorCalendarEvent;

/**
 * Interface to be implemented for listeners who want to listen to the DateNavigatorCalendarEvents
 */
public interface DateNavigatorActionListener {
  /**
   * Fired when an Event of the DateNavigatorCalendar occurs on the DateNavigator
   * 
   * @param event Calendar GuiEvent
   */
  public void actionPerformed(int id, WdpDateNavigatorCalendarEvent event);
}
