package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Pattern.ViewSwitchBase;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

/**
 * ViewSwitch
 */
public class ViewSwitch extends ViewSwitchBase implements WdpStateChangedListener {

    /**
     * Trace key for the ViewSwitch trace output in this class.
     */
    public static final String VS_TRACE = "VIEWSW";

    /**
     * Setup the ViewSwitch item
     *
     */
    protected void setupComponentImpl(Object view) {

        // The superclass runs even when the view is null; only the code below is skipped.
        super.setupComponentImpl(view);

        if ( view == null )
            return;

        // Setup view. Changed properties have been set by the
        // super classes by calling the methods in ViewSwitch

        ViewSwitchViewI switchRenderer = (ViewSwitchViewI) view;

        // Set a reference to this object
        switchRenderer.setHost(this);

        // Set changes properties
        switchRenderer.setText(getWdpItemText());
        // Enabled and visible are separate flags, so an item can be shown while it cannot be
        // chosen.
        switchRenderer.setItemEnabled(isWdpItemEnabled());
        switchRenderer.setItemVisible(isWdpItemVisible());

        // Finally recalculate from model
        switchRenderer.updateData();

    }

    /**
     * Process wdp change events that come from the view and
     * fire a select event with the index of the selected item.
     *
     */
    protected void processWdpStateChange(WdpStateChangedEvent ev ) {

        // special processing for data updates in ItemStateChanged events
        if (isChanging())
            return;

        // handle changes and setup following components
        super.processWdpStateChange(ev);


        // A value of -1 means the event carried no index.
        int index = -1;


        // Null parameters throw NullPointerException here, and a first parameter that is not an
        // Integer throws ClassCastException.
        Object[] params = ev.getParameters();
        if (params.length>0) {
          index = ((Integer)params[0]).intValue();
        }

        if (T.race(VS_TRACE)) {
          T.race(VS_TRACE, "ViewSwitch.processWdpStateChange() ViewSwitch index: " + index);
        }

        // fire event
        SelectEvent event = new SelectEvent(index );
        // The select event always fires, with -1 when there was no index.
        fireEvent(event);

    }


}
