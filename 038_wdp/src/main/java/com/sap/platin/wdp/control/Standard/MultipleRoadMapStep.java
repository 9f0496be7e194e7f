package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.MultipleRoadMapStepBase;
import com.sap.platin.wdp.api.Standard.TableCellEditorI;
import com.sap.platin.wdp.dmgr.WdpValueChangedListenerI;

public class MultipleRoadMapStep extends MultipleRoadMapStepBase
      implements WdpValueChangedListenerI, TableCellEditorI{
    /**
     * Class identification string (Perforce revision)
     */
    public static final String __PerforceId =
		"$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/MultipleRoadMapStep.java#1 $";
    
	//
	// constructors
	//
    public MultipleRoadMapStep() {
        super();
        // No caching for this component
        setCacheDelegate(false);
    }
    
	/**
	 * Setup implementation method.
	 *
	 * The setupComponentImpl method of the MultipleRoadMapStep lets the view
	 * set up the multiple component.
	 *
	 * @param c UI entity being set up.
	 */
	@Override
	protected void setupComponentImpl(Object c) {
	    // No view, no setup; the trace is written only when a view exists.
	    if (c == null) {
	        return;
	    }
        //      Setup this component
        if (T.race("ROADMAP")) {
            T.race("ROADMAP", "MultipleRoadMapStep.setupComponentImpl()");
        }
    	super.setupComponentImpl(c);
        ((MultipleRoadMapStepI) c).setupMultipleComponent();
	}
    
    /**
     * Post setup operations.
     */
    @Override
  	protected void postSetup() {
        // Only traced; the work is done by the base class.
        if (T.race("ROADMAP")) {
            T.race("ROADMAP", "MultipleRoadMapStep.postSetup()");
        }
        super.postSetup();
    }
}
