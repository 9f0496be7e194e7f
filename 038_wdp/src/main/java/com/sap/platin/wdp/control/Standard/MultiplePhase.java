/*
 * Phase control repeated per data element. On setup it traces when PHASE tracing is on, then hands
 * the view its host.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.MultiplePhaseBase;

public class MultiplePhase extends MultiplePhaseBase {
    public static final String __PerforceId =
    	"$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/MultiplePhase.java#1 $";
    
	//
	// constructors
	//
    public MultiplePhase() {
        super();
        // Delegate caching is turned off for every instance.
        setCacheDelegate(false);
    }

	//
	// inherited methods
	//
	@Override
	protected void setupComponentImpl(Object c) {
		if (T.race("PHASE")) {
			T.race("PHASE", "MultiplePhase.setupComponentImpl(Object c)");
		}
		
        // Tracing runs before this check, so a call with a null view is still logged.
        if (c == null) {
            return;
        }

		super.setupComponentImpl(c);
		MultiplePhaseViewI theView = (MultiplePhaseViewI) c;
		// --- inner state ---
		theView.setHost(this);
	}

} // eo class
