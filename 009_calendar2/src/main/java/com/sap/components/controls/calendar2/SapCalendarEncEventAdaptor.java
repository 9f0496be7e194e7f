/*
 * Bridges SapCalendarListener callbacks into the GUI event service. Each handler that fires may
 * first build a script entry through the calendar's script service, then calls fireEvent.
 * fireEvent looks up this class's own public handler Method by name, wraps any entry in a
 * one-element Vector, and hands the event, that Method, the event's argument array and the entries
 * to the inherited fire. getListenerMethodID maps the same handler names back to the numeric ids
 * declared below. Only the two context-menu handlers build entries, named like the wrapper's
 * contextMenu and selectContextMenuItem methods; the other firing handlers pass none.
 */
package com.sap.components.controls.calendar2;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.platin.trace.T;

import java.lang.reflect.Method;
import java.util.Vector;

public class SapCalendarEncEventAdaptor extends GuiEncEventAdaptorBase implements GuiEncEventSourceI, SapCalendarListener {
    
    /**
     * Numeric ids returned by getListenerMethodID, one per listener callback. They run from 1 to
     * 8, with the Hijri request set apart at 522, so a new id must not reuse any of these values.
     */
    static final int kCNCA_EVENTID_CTXMENU_REQUEST = 1;
    static final int kCNCA_EVENTID_EVENTS_REQUEST = 2;
    static final int kCNCA_EVENTID_DATE_SELECTED = 3;
    static final int kCNCA_EVENTID_INFO_REQUEST = 4;
    static final int kCNCA_EVENTID_CTXMENU_SELECTED = 5;
    static final int kCNCA_EVENTID_PRE_SELECTION = 6;
    static final int kCNCA_EVENTID_F2 = 7;
    static final int kCNCA_EVENTID_F12 = 8;
    static final int kCNCA_EVENTID_HIJRI_INFO_REQUEST = 522;
    
    /**
     * returns the unique ID of the sent event.
     *
     *  @param inMethod The method that was called on the listener.
     *  @return The event id, -1 if inMethod is null, or the base class id for unknown methods.
     */
    public final int getListenerMethodID(Method inMethod) {
        // A null Method yields -1 before the name comparisons, which would otherwise throw on
        // getName.
        if (inMethod == null) {
            return -1;
        }
        // Matching uses only the method name, so any overload with one of these names gets the
        // same id; names not listed fall through to the base class mapping.
        String theMethodName = inMethod.getName();
        if (theMethodName.equals("handleContextMenuRequest")) {
            return kCNCA_EVENTID_CTXMENU_REQUEST;
        } else if (theMethodName.equals("handleEventsRequest")) {
            return kCNCA_EVENTID_EVENTS_REQUEST;
        } else if (theMethodName.equals("handleDateSelected")) {
            return kCNCA_EVENTID_DATE_SELECTED;
        } else if (theMethodName.equals("handleInfoRequest")) {
            return kCNCA_EVENTID_INFO_REQUEST;
        } else if (theMethodName.equals("handleContextMenuSelected")) {
            return kCNCA_EVENTID_CTXMENU_SELECTED;
        } else if (theMethodName.equals("handlePreSelection")) {
            return kCNCA_EVENTID_PRE_SELECTION;
        } else if (theMethodName.equals("handleF2")) {
            return kCNCA_EVENTID_F2;
        } else if (theMethodName.equals("handleF12")) {
            return kCNCA_EVENTID_F12;
        } else if (theMethodName.equals("handleHijriInfoRequest")) {
            return kCNCA_EVENTID_HIJRI_INFO_REQUEST;
        }
        return super.getListenerMethodID(inMethod);
    }
    
    public void handleContextMenuRequest(SapCalendarEvent e) {
        // Create a scriptCall
        GuiScriptEntryI entry = createScriptEntry("contextMenu");
        // The argument array is read before the null check but only indexed inside it, so without
        // a script service no casts on its elements run.
        Object data[] = e.getArgs();
        if (entry != null) {
            // Slot 0 must hold an Integer and slots 3 and 4 must hold Strings, or the casts throw
            // ClassCastException; slots 1 and 2 are never read, because row and column come from
            // the calendar's stored context-menu cell.
            entry.addParameter(((Integer)data[0]).intValue());
            entry.addParameter(((SapCalendar)e.getSource()).getContextMenuCellRow());
            entry.addParameter(((SapCalendar)e.getSource()).getContextMenuCellCol());
            entry.addParameter((String)data[3]);
            entry.addParameter((String)data[4]);
        }
        
        // The entry is forwarded with the event; a null entry means no script call is attached.
        fireEvent(e, "handleContextMenuRequest", entry);
    }
    
    public void handleEventsRequest(SapCalendarEvent e) {
        
    }
    
    /**
     * Handlers like this pass no script entry, so fireEvent hands fire a null script-call list.
     */
    public void handleDateSelected(SapCalendarEvent e) {
        fireEvent(e, "handleDateSelected", null);
    }
    
    public void handleInfoRequest(SapCalendarEvent e) {
        fireEvent(e, "handleInfoRequest", null);
    }
    
    public void handleHijriInfoRequest(SapCalendarEvent e) {
        fireEvent(e, "handleHijriInfoRequest", null);
    }
    
    public void handleContextMenuSelected(SapCalendarEvent e) {
        // Create a scriptCall
        GuiScriptEntryI entry = createScriptEntry("selectContextMenuItem");
        Object data[] = e.getArgs();
        if (entry != null) {
            // Slot 0 of the event arguments becomes the only script parameter and must be a
            // String.
            entry.addParameter((String)data[0]);
        }
        
        fireEvent(e, "handleContextMenuSelected", entry);
    }
    
    public void handlePreSelection(SapCalendarEvent e) {
        fireEvent(e, "handlePreSelection", null);
    }
    
    public void handleF2(SapCalendarEvent e) {
        fireEvent(e, "handleF2", null);
    }
    
    public void handleF12(SapCalendarEvent e) {
        fireEvent(e, "handleF12", null);
    }
    
    private GuiScriptEntryI createScriptEntry( String eventMethod ) {
        GuiScriptEntryI entry = null;
        // The inherited source field must be a SapCalendar. With no script service the method
        // returns null, which the handlers above treat as no script call.
        GuiScriptServiceI scriptService = ((SapCalendar)source).getGuiScriptService();
        if( scriptService != null ) {
            if(T.race("SCRIPT"))
                T.race("SCRIPT", "scriptService.createScriptEntry (1 ,"+ eventMethod + ")");
            entry = scriptService.createScriptEntry(1, eventMethod);
        }
        return entry;
    }
    
    private void fireEvent(SapCalendarEvent e, String inMethodName, GuiScriptEntryI entry ) {
        // Stays null when there is no entry, so fire receives no list rather than an empty one.
        Vector<GuiScriptEntryI> scriptCalls = null;
        if( entry != null ) {
            scriptCalls = new Vector<GuiScriptEntryI>(1);
            scriptCalls.addElement(entry);
        }
        Method method = null;
        try {
            // Lookup uses the exact runtime class of the event as the parameter type. If getMethod
            // throws, for example for a subclass of SapCalendarEvent, method stays null and null
            // is passed to fire.
            method = this.getClass().getMethod( inMethodName, new Class[]{e.getClass()} );
        }
        catch( Exception ex ) {
            // method stays null
        }
        fire( e, method, e.getArgs(), scriptCalls );
    }
}
