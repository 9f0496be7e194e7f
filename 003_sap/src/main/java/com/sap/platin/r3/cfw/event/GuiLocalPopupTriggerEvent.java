package com.sap.platin.r3.cfw.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiInternalEventI;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.cfw.GuiComponentI;

import java.awt.Point;
import java.util.Vector;

/**
 *  This is an event that is sent when a popuptrigger is triggered on a GuiComponentI
 */
public class GuiLocalPopupTriggerEvent implements GuiInternalEventI {

    /**
     * Version-control id string; nothing in this class reads it.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cfw/event/GuiLocalPopupTriggerEvent.java#4 $";
    
    private BasicComponentI mEventSource;    // The GuiComponentI that caused the event
    
    /**
     * Screen coordinates, not component-relative, so a popup can be placed without converting
     * through the source.
     */
    private Point mScreenPosition;           // Position when the trigger comes, in screen coordinates!
    private boolean mContextMenu;            // Does the event source have a context menu?
    private int mSubComponent;               // Position index of the sub component that received the event
    /**
     * Defaults to false; only the five-argument constructor can set it, and no setter exists
     * afterwards.
     */
    private boolean mShouldClose = false;    // Should something be closed?
    
    public GuiLocalPopupTriggerEvent(GuiComponentI eventSource, Point screenPosition, boolean contextMenu, int subComponent) {
        // The short form always passes false for shouldClose.
        this (eventSource, screenPosition, contextMenu, subComponent, false);
    }
    public GuiLocalPopupTriggerEvent(GuiComponentI eventSource, Point screenPosition, boolean contextMenu, int subComponent, boolean shouldClose) {
        mEventSource = eventSource;
        mScreenPosition = screenPosition;
        mContextMenu = contextMenu;
        mSubComponent = subComponent;
        mShouldClose = shouldClose;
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
        return null;
    }

    public Point getScreenPosition() {
        return mScreenPosition;
    }
    
    /**
     * Mutable after construction so a handler can redirect the event to another sub component
     * before later handlers see it.
     */
    public void setSubComponent(int subComponent) {
        mSubComponent = subComponent;
    }
    
    public int getSubComponent() {
        return mSubComponent;
    }

    /**
     * Mutable so a handler can record whether the source offers a context menu after the event is
     * built.
     */
    public void setSourceHasContextMenu(boolean contextFlag) {
        mContextMenu = contextFlag;
    }
    
    public boolean sourceHasContextMenu() {
        return mContextMenu;
    }
    
    /**
     * @see GuiEventI#translateToScript()
     */
    public void translateToScript(Vector<GuiScriptEntry> scriptVector) {
        // Do nothing
    }
    
    /**
     * @return Whether the event triggers closing of something
     */
    public boolean shouldClose() {
        return mShouldClose;
    }
}
