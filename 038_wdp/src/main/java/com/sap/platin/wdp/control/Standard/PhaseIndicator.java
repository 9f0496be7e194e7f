package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.PhaseIndicatorBase;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

public class PhaseIndicator extends PhaseIndicatorBase
		                    implements WdpStateChangedListener {

    public static final String __PerforceId =
    	"$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/PhaseIndicator.java#1 $";
    
	//
	// constructors
	//
    public PhaseIndicator() {
        super();
        setCacheDelegate(false);
        if (T.race("PHASE")) {
            T.race("PHASE", "PhaseIndicator()");
        }
    }

	//
	// inherited methods
	//
	@Override
    protected void setupComponentImpl(Object c) {
		if (T.race("PHASE")) {
			T.race("PHASE", "PhaseIndicator.setupComponentImpl(Object c)");
		}
		
        if (c == null) {
            return;
        }

		super.setupComponentImpl(c);
		// The view gets the first visible and selected phase as ids, not as indices.
		PhaseIndicatorViewI theView = (PhaseIndicatorViewI) c;
		// --- inner state ---
		theView.setFirstVisiblePhase(getWdpFirstVisiblePhase());
		theView.setSelectedPhase(getWdpSelectedPhase());
		// Design is sent as its int value; a null background design would throw here.
		theView.setBackGroundDesign(getWdpBackgroundDesign().intValue());
		theView.setWdpAccessibleName(getWdpAccessibilityDescription());
	}
	
	//
	// PhaseIndicator specific methods
	//
	
	/**
	 * Gets index of a Phase by id.
	 * @param phaseId The id of the Phase to get.
	 * @return Returns -1 if the Phase does not exist
	 */
	private int getPhaseIndex(String phaseId) {
		// Null or empty ids return -1 without any search.
		if (phaseId == null || phaseId.equals("")) {
			return -1;
		}
		BasicComponentI components[] = getComponents();
		for (int i=0; i < components.length; ++i) {
			// Phases are expected to come first among the children; the search stops at the first
			// child that is not a Phase.
			if (!(components[i] instanceof Phase)) {
				// we found all phases
				break;
			}
			Phase phase = (Phase)components[i];
			if (phaseId.equals(phase.getWdpId())) {
				return i;
			}
		}
		return -1;
	}
	
    /**
     * Get id of Phase.
	 * @param phaseIdx Index of the Phase id to get.
     * @return id of Phase; empty string if no Phase with the specified index exists.
     */
	private String getPhaseId(int phaseIdx) {
		BasicComponentI components[] = getComponents();
		// Out of range indices return "" instead of failing; a child that is not a Phase at a
		// valid index would throw a cast error.
		if (phaseIdx >= 0 && phaseIdx < components.length) {
			return ((Phase)components[phaseIdx]).getWdpId();
		} else {
			return "";
		}
	}
    
	/**
	 * Does the post setup summary. It is called after
	 * the children of this component has been set up.
	 * This implementation calls updateComponent() on the view.
	 */ 
	@Override
	protected void postSetup() {
		if (T.race("PHASE")) {
			T.race("PHASE", "PhaseIndicator.postSetup()");
		}
		super.postSetup();
		// The view is refreshed once after all Phase children are set up, so it sees them all.
		PhaseIndicatorViewI theView = (PhaseIndicatorViewI) getAWTComponent();
		theView.updateComponent();
	   
	}

	/**
	 * Processes WdpStateChanged events.
	 *
	 * Fires a WdpActionEvent (SelectEvent) for internal events.
	 *
	 * @param ev WdpStateChangeEvent to process.
	 */
	@Override
	protected void processWdpStateChange(WdpStateChangedEvent ev) {
		if (isChanging()) {
	        return;
	    }
	
	    super.processWdpStateChange(ev);
	    
	    // ---- For internal events               
		if (ev.getTrigger() == 0) {
	    	// If there is no view, the event source is used.
	    	Object                c  = getAWTComponent() == null ? ev.getSource() : getAWTComponent();
	
	        // --- internal phase id is param 0, internal nodeElement is param 1
	        String selectedId = null;
	        Object[] obj = ev.getParameters();
	        if (obj.length > 0) {
	        	// A missing first parameter leaves the id null, and then no SelectEvent is fired.
	        	selectedId = (String) obj[0];
	        }
	        String nodeElement = "";
	        if (obj.length > 1) {
	            nodeElement = (String) obj[1];
	        }

	        if (selectedId != null) {
	            WdpActionEvent ae = new SelectEvent(selectedId);
	            // The nodeElement parameter is removed and added again, so it holds the value of
	            // this event; it defaults to "".
	            ae.removeParameter("nodeElement");
	            ae.addParameter("nodeElement", nodeElement);
	            fireEvent(ae);
	        }
	      
		}
	}
	
    /**
     * Transfers the selected phase from the view to this component.
     * @param c The view from where the data should be transferred.
     */
	@Override
    protected void setupFromEditorImpl(Object c) {
        if (c == null) {
            return;
        }
        super.setupFromEditorImpl(c);
		PhaseIndicatorViewI phaseInd = (PhaseIndicatorViewI) c;
		// The phase id selected in the view is copied into the model unchanged, also when it is
		// null.
		String phaseID = phaseInd.getSelectedPhaseId();
		setWdpSelectedPhase(phaseID);
	}	

} // eo class
