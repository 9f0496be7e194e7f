/*
 * Declares the nine callbacks, each taking a SapCalendarEvent, that SapCalendarEncEventAdaptor
 * implements. The adaptor turns each method name into a numeric event id by string comparison, so
 * renaming a callback here must be matched there.
 */
package com.sap.components.controls.calendar2;

import java.util.EventListener;

public interface SapCalendarListener extends EventListener {
    public void handleContextMenuRequest(SapCalendarEvent e);
    public void handleEventsRequest(SapCalendarEvent e);
    public void handleDateSelected(SapCalendarEvent e);
    public void handleInfoRequest(SapCalendarEvent e);
    public void handleContextMenuSelected(SapCalendarEvent e);
    public void handlePreSelection(SapCalendarEvent e);
    public void handleF2(SapCalendarEvent e);
    public void handleF12(SapCalendarEvent e);
    public void handleHijriInfoRequest(SapCalendarEvent e);
}
