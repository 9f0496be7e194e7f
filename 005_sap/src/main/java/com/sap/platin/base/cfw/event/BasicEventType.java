package com.sap.platin.base.cfw.event;

import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * The BasicEventType class defines a base type to be specialized
 * for the different kinds of events within the system.
 */
public class BasicEventType {
    
    /**
     * Marks an event whose type failed validation in the GuiExternalEvent constructor.
     */
    public static final int INVALID_EVENT_TYPE             = -1;
    
    /**
     * Base types 0 to 2; derived event kinds appear to number their own types above
     * MAX_BASE_EVENT_TYPE.
     */
    public static final int GuiEventBase                   =   0;
    public static final int GuiActionEvent                 =   1;
    public static final int GuiValueChangeEvent            =   2; 
    
    /**
     * Upper bound of the range reserved for base types.
     */
    public static final int MAX_BASE_EVENT_TYPE            = 100; 
    
    /**
     * Translate this event to a script statement vector
     * @param scriptVector
     * @param event
     */
    public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event){
       //the base event types produce no script statements
    }
}
