package com.sap.platin.r3.cfw.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiInternalEventI;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.cfw.GuiComponentI;

import java.util.Vector;

/**
 *  Local activated file for a menu script
 *  
 */
public class GuiLocalMenuScriptsEvent implements GuiInternalEventI {

    /**
     * Version-control id string; nothing in this class reads it.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cfw/event/GuiLocalMenuScriptsEvent.java#2 $";
    
    // The source BasicComponentI>GuiComponentI that caused the event
    private BasicComponentI mEventSource;
    // The name of the script file
    private String mFileName;
    // The script code
    private String mScript;
    
    /**
     * Local script file or code activated
     *
     * @param name   The name of the script file to execute
     * @param script The script code from the file to execute
     */
    public GuiLocalMenuScriptsEvent(GuiComponentI eventSource, String name, String script) {
        // The name and the script text are stored independently, so the script need not have come
        // from the named file.
        mEventSource = eventSource;
        mFileName = name;
        mScript = script;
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
        // Always null, so running a menu script is not itself attributed to a script source.
        return null;
    }

    /**
     * @return The script code from the file
     */
    public String getScript() {
        return mScript;
    }
    
    /**
     * @return The script file name
     */
    public String getFileName() {
        return mFileName;
    }
    
    /**
     * @see GuiEventI#translateToScript()
     */
    public void translateToScript(Vector<GuiScriptEntry> scriptVector) {
        // Do nothing
    }
}
