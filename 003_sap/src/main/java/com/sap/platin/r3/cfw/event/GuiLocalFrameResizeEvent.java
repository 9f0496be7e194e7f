package com.sap.platin.r3.cfw.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiInternalEventI;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.r3.cfw.GuiComponentI;

import java.util.Vector;

/**
 *  This is an event that is sent in order to activate size calculations in the GuiFrameWindows.
 *  It carries the current and the requested size of the user area.
 */
public class GuiLocalFrameResizeEvent implements GuiInternalEventI {

    /**
     * Version-control id string; no code here reads it, so changing it alters no behaviour.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cfw/event/GuiLocalFrameResizeEvent.java#2 $";
    
    /**
     * Declared as BasicComponentI but the constructor only accepts a GuiComponentI, so every
     * source here is a GuiComponentI.
     */
    private BasicComponentI mEventSource;    // The GuiComponentI that caused the event
    
    private GuiPoint mCurrentUserAreaSize;  // The current userareasize
    private GuiPoint mRequestedUserAreaSize; // The requested userareasize
            
    /**
     * Both sizes are stored by reference without copying or null checks, so later changes to the
     * passed GuiPoint objects show through the getters.
     */
    public GuiLocalFrameResizeEvent(GuiComponentI eventSource, GuiPoint currentUserAreaSize, GuiPoint requestedUserAreaSize) {
        mEventSource = eventSource;
        mCurrentUserAreaSize = currentUserAreaSize;
        mRequestedUserAreaSize = requestedUserAreaSize;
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
        // Always null, so this event is never attributed to a script source.
        return null;
    }

    public GuiPoint getCurrentUserAreaSize() {
        return mCurrentUserAreaSize;
    }
    
    public GuiPoint getRequestedUserAreaSize() {
        return mRequestedUserAreaSize;
    }
    
    /**
     * @see GuiEventI#translateToScript()
     */
    public void translateToScript(Vector<GuiScriptEntry> scriptVector) {
        // Do nothing
    }
}
