package com.sap.platin.base.cfw.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * GuiLocalConnCreateEvent provides information about creating a new connection
 */
public class GuiLocalConnCreateEvent implements GuiInternalEventI {

    /**
     * Identification string kept as a constant.
     */
    public static final String  __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/cfw/event/GuiLocalConnCreateEvent.java#2 $";

    // The source of this event.
    private BasicComponentI     mEventSource;
    
    /**
     * Constructor, setting the event Source for this component.
     */
    public GuiLocalConnCreateEvent(BasicComponentI eventSource) {
        mEventSource = eventSource;
    }
    
    /** 
     * @see com.sap.platin.base.cfw.event.GuiEventI#translateToScript(Vector)
     */
    public void translateToScript(Vector<GuiScriptEntry> scriptVector) {
        // This event is not recordable.
    }

    /** 
     * @see com.sap.platin.base.cfw.event.GuiEventI#getEventSource()
     */
    public BasicComponentI getEventSource() {
        return mEventSource;
    }

    /** 
     * @see com.sap.platin.base.cfw.event.GuiEventI#getScriptSource()
     */
    public BasicComponentI getScriptSource() {
        // Returns null, so the event source is also the script source.
        return null;
    }
}
