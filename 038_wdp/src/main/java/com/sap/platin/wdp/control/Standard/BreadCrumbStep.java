package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.BreadCrumbStepBase;
import com.sap.platin.wdp.event.WdpStateChangedListener;

/**
 * This is the base class for WDP Bread Crumb Steps. 
 */
public class BreadCrumbStep extends BreadCrumbStepBase implements WdpStateChangedListener
{

    public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/BreadCrumbStep.java#1 $";

    /** Constructor */
    public BreadCrumbStep() {
      // always read values from the delegate
      setCacheDelegate(false);
    }

    /**
     * Sets the text, visibility and tooltip of the step at the view.
     */
    protected void setupComponentImpl (Object c) {
      // A null view is skipped before the superclass setup runs.
      if (c == null) {
        return;
      }

      super.setupComponentImpl(c);
      // The cast assumes c is always a BreadCrumbStepViewI; another view type throws
      // ClassCastException.
      BreadCrumbStepViewI theView = (BreadCrumbStepViewI)c;
      theView.setText(getWdpText());
      theView.setVisible(isWdpVisible());
      theView.setToolTipText(getWdpTooltip());
    }
}
