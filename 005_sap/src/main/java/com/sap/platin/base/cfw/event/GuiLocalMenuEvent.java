package com.sap.platin.base.cfw.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * GuiLocalMenuEvent provides information about clicking on a Menu item with no server connection
 */
public class GuiLocalMenuEvent implements GuiInternalEventI {

    /**
     * Identification string kept as a constant.
     */
    public static final String  __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/cfw/event/GuiLocalMenuEvent.java#2 $";

    // The actionCommand of the menu item
    private String              mActionCommand;

    // The source of this event.
    private BasicComponentI     mEventSource;
    
    // Some information created by the scripting
    private String[]            mAdditionalInfo;
    
    /**
     * Constructor, setting the event Source for this component.
     *
     * @param actionCommand The action command of the menu item.
     */
    public GuiLocalMenuEvent(BasicComponentI eventSource, String actionCommand) {
        // Neither value is checked; null is stored as given.
        mEventSource = eventSource;
        mActionCommand = actionCommand;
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
        return null;
    }
    
    /**
     * Returns the action command
     * @return the action command
     */
    public String getActionCommand() {
        return mActionCommand;
    }
    
    /**
     * Set some information that created by the scripting. An array of strings. The content
     * is action specific, you need knowledge for the special action, specified by the action command.
     * @param info the array of strings to set, created by the scripting.
     */
    public void setAdditionalInfo(final String[] info) {
        // The array is stored by reference, so later changes by the caller show through.
        mAdditionalInfo = info;
    }
    
    /**
     * Get the information created by scripting. An array of strings. The content
     * is action specific, you need knowledge for the special action, specified by the action command.
     * @return the array of strings, set by the scripting.
     */
    public String[] getAdditionalInfo() {
        // Returns null until setAdditionalInfo has been called.
        return mAdditionalInfo;
    }
}
