package com.sap.platin.r3.cfw.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiInternalEventI;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.cfw.GuiComponentI;

import java.util.Vector;

/**
 * Local window event identified by an id
 *  
 */
public class GuiLocalWindowEvent implements GuiInternalEventI {

    /**
     * Version-control id string; nothing in this class reads it.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cfw/event/GuiLocalWindowEvent.java#2 $";

    // The source BasicComponentI>GuiComponentI that caused the event
    private BasicComponentI mEventSource;

    // Id associated with the event
    private int mId;

    /**
     * Local window event
     *
     * @param id The id associated with the event
     */
    public GuiLocalWindowEvent(GuiComponentI eventSource, int id) {
        // The id is stored as given; its meaning is decided by whoever handles the event, not
        // checked here.
        mEventSource = eventSource;
        mId = id;
    }

    /** 
     * @see GuiEventI#getEventSource()
     */
    public BasicComponentI getEventSource() {
        return mEventSource;
    }

    /** 
     * @see GuiEventI#getScriptSource()
     */
    public BasicComponentI getScriptSource() {
        // Always null, so the event is never attributed to a script source.
        return null;
    }

    /**
     * @return Returns the id.
     */
    public int getId() {
        return mId;
    }
    
    /**
     * @see GuiEventI#translateToScript()
     */
    public void translateToScript(Vector<GuiScriptEntry> scriptVector) {
        // Do nothing
    }
}
