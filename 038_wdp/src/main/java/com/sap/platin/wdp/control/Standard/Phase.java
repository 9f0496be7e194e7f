/*
 * Single phase of a phase indicator. On setup it copies description, status, id, tooltip, enabled
 * and visible state from its properties into the view.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.PhaseBase;

public class Phase extends PhaseBase {
    public static final String __PerforceId =
    	"$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/Phase.java#1 $";
    
	//
	// constructors
	//
    public Phase() {
        super();
        // Delegate caching is disabled for each Phase instance.
        setCacheDelegate(false);
        if (T.race("PHASE")) {
            T.race("PHASE", "Phase()");
        }
    }

	//
	// inherited methods
	//
	@Override
    protected void setupComponentImpl(Object c) {
		if (T.race("PHASE")) {
			T.race("PHASE", "Phase.setupComponentImpl(Object c)");
		}
		
        // Tracing comes first, so even a null view is logged before the early return.
        if (c == null) {
            return;
        }

		super.setupComponentImpl(c);
		PhaseViewI theView = (PhaseViewI) c;
		// --- inner state ---
		theView.setDescription(getWdpDescription()); 
		theView.setStatus(getWdpStatus());
		
		theView.setId(getWdpId());
		theView.setToolTipText(getWdpTooltip());
		theView.setWdpEnabled(isWdpEnabled());

		theView.setVisible(isWdpVisible());
	}
} // eo class
