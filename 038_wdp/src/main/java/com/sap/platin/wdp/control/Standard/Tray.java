package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TrayBase;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

/**
 * Implementation of Tray.
 */

public class Tray extends TrayBase implements WdpStateChangedListener {

    //    --------------------------------------------------------------------------------
    //    constants

    /**
     * Constraint of the header child.
     */
    private static final String kTrayCaption = "TrayCaption";

    /**
     * Constraint of the tool bar child.
     */
    private static final String kTrayToolBar = "TrayToolBar";


    /**
     * Constructor sets member <code>mIsBlockElement</code> to <code>true</code>
     * and <code>cacheDelegate</code> to <code>false</code>
     */
    public Tray() {

        // consider as block element
        mIsBlockElement = true;

        // disable delegate caching
        setCacheDelegate(false);

        // heading area
        addChildConstraints("header", kTrayCaption);

        // tool bar area
        addChildConstraints("toolBar", kTrayToolBar);

        // Maps the popupMenu child to its own constraint, next to the header and tool bar areas.
        addChildConstraints("popupMenu", "popupTriggerTray");

    }


    // -------------------------------------------------------------------
    // Updating, Initialisation
    // -------------------------------------------------------------------
    /**
     * Do what is needed to setup this UIElement for the current rendering
     * mode.
     * 
     * @param component
     *            the new AWT Component
     */
    public void setupComponentImpl(Object component) {
        // Tray properties are pushed before the superclass setup, and only to views implementing
        // TrayViewI; other components get the common setup alone.
        if ((component instanceof TrayViewI)) {
            TrayViewI tray = (TrayViewI) component;
            tray.setExpanded(isWdpExpanded());
            tray.setDesign(getWdpDesign());
            tray.setEnabled(isWdpEnabled());
            tray.setContentPadding(isWdpHasContentPadding());
            tray.setExpandable(isWdpExpandable());
            tray.setAccessKeyEnabled(isWdpActivateAccessKey());
        }
        super.setupComponentImpl(component);
    }

    /**
     * Copies the expanded state back from the editor view; a null copy is ignored.
     */
    public void setupFromEditorImpl(Object rendererCopy) {
        if (rendererCopy == null) {
            return;
        }
        super.setupFromEditorImpl(rendererCopy);
        TrayViewI renderer = (TrayViewI) rendererCopy;
        // Writes only on a real change, so an unchanged view does not set the property again.
        if (isWdpExpanded() != renderer.isExpanded()) {
            setWdpExpanded(renderer.isExpanded());
        }
    }

    // -------------------------------------------------------------------
    // WdpStateChanged
    // -------------------------------------------------------------------

    /**
     * Implementation of the WdpStateChangedListener interface.
     * @param event The WdpStateChangedEvent.
     */
    protected void processWdpStateChange(WdpStateChangedEvent event) {
        // Changes made while this element is itself updating are ignored, so setup does not raise
        // toggle events.
        if(isChanging()) {
            return;
        }
        super.processWdpStateChange(event);
        // Only trigger 0 raises a ToggleEvent; other triggers are handled by the superclass alone.
        if(event.getTrigger() == 0) {
            // Falls back to the event source when no AWT component is attached; either must be a
            // TrayViewI or the cast fails.
            Object c = getAWTComponent() == null ? event.getSource() : getAWTComponent();
            WdpActionEvent ev = new TrayBase.ToggleEvent(((TrayViewI)c).isExpanded());
            fireEvent(ev);
        }
    }
}
