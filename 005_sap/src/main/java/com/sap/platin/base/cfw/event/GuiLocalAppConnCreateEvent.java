package com.sap.platin.base.cfw.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * GuiLocalAppConnCreateEvent provides information about creating an application connection
 */
public class GuiLocalAppConnCreateEvent implements GuiInternalEventI {

    /**
     * Identification string kept as a constant.
     */
    public static final String  __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/cfw/event/GuiLocalAppConnCreateEvent.java#2 $";

    // The connectionString of the new application connection
    private String              mConnectionString;

    // The source of this event.
    private BasicComponentI     mEventSource;
    
    /**
     * Constructor, setting the event Source for this component.
     *
     * @param connectionString The connection String of the new application connection.
     */
    public GuiLocalAppConnCreateEvent(BasicComponentI eventSource, String connectionString) {
        mEventSource = eventSource;
        mConnectionString = connectionString;
    }
    
    /** 
     * @see com.sap.platin.base.cfw.event.GuiEventI#translateToScript(Vector)
     */
    public void translateToScript(Vector<GuiScriptEntry> scriptVector) {
        // Records the opening of the connection as one script call that takes the connection
        // string as its parameter.
        GuiScriptEntry scripEntry =new GuiScriptEntry(1, "openConnectionByConnectionString");
        scripEntry.addParameter(mConnectionString);
        scriptVector.addElement(scripEntry); 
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
