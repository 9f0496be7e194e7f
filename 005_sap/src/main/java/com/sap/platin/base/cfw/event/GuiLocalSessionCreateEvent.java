package com.sap.platin.base.cfw.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * GuiLocalSessionCreateEvent provides information about creating a new session
 */
public class GuiLocalSessionCreateEvent implements GuiInternalEventI {

    /**
     * Identification string kept as a constant.
     */
    public static final String  __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/cfw/event/GuiLocalSessionCreateEvent.java#2 $";

    // The source of this event.
    private BasicComponentI     mEventSource;
    
    /**
     * Constructor, setting the event Source for this component.
     */
    public GuiLocalSessionCreateEvent(BasicComponentI eventSource) {
        mEventSource = eventSource;
    }
    
    /** 
     * @see com.sap.platin.base.cfw.event.GuiEventI#translateToScript(Vector)
     */
    public void translateToScript(Vector<GuiScriptEntry> scriptVector) {
        // This event is not recordable, only a comment is written.
       GuiScriptEntry comment;
         // Writes a comment instead of a statement, so the recording shows the gap; throws
         // NullPointerException when the event source is null.
         comment = new GuiScriptEntry(0, "CAUTION!!! The session " + 
         mEventSource.getId() + " will not be recorded. Scripting is not allowed by the server");
       // Exactly one entry is appended to the vector.
       scriptVector.addElement(comment);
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
        return null;
    }
}
