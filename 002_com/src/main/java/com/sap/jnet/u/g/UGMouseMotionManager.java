package com.sap.jnet.u.g;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Manager class for handling the first and last mouse motion related events.
 * It is based on the UGSelectionObjectManager and can be used like this one.
 * 
 * The differences to 'plain' UGSelectable's is, that a selectable is
 * 'entered' if it is 'selected', but may or may not be 'focused'.
 * It is 'exited', if it is no longer 'selected'.
 */
public class UGMouseMotionManager extends UGSelectionObjectManager {

	/** interfaces of the methods to be executed. */
	public interface UGMouseMotionListenerMMM {
		void mouseEntered(UGSelectable sel);
		void mouseExited(UGSelectable sel);
	}
	/** adapter class providing empty methods for the interface. */
	static public class Listener implements UGMouseMotionListenerMMM {
		public void mouseEntered(UGSelectable sel) {}
		public void mouseExited(UGSelectable sel) {}
	}

	/** No Selectables added by constructor */
	public UGMouseMotionManager() {
		super(null);
	}
	
	private Vector vListeners_ = new Vector(); 
	/** Add the method to be executed */
	public void addListener(UGMouseMotionListenerMMM toAdd) {
		// Null listeners are dropped so fireEvent never calls through null.
		if (toAdd == null) return;
		vListeners_.add(toAdd);
	}
	private final void fireEvent(boolean entered, int index) {
		// Out-of-range indexes such as the initial -1 and null slots fire nothing.
		if ((index < 0) || (index >= selectables.length)) {
			return; 
		}
		if (selectables[index] == null) {
			return;
		}
		Enumeration enumeration = vListeners_.elements();
		while (enumeration.hasMoreElements()) {
			UGMouseMotionListenerMMM aMMML = (UGMouseMotionListenerMMM) enumeration.nextElement();
			if (entered) {
				aMMML.mouseEntered(selectables[index]);	
			}
			else {
				aMMML.mouseExited(selectables[index]);	
			}
		}
	}
	
	private int iSel_ = -1;
	
	public int checkSelection(int x, int y) {
		int rc = super.checkSelection(x, y);
		// Only return codes 2, 3 and 4 from the superclass fire events; every other code passes
		// through unchanged.
		switch (rc) {
		 case 2: // entered
		 	iSel_ = iSelected_;
			fireEvent(true, iSel_);
		 	break;
		 case 3: // exited
			// iSel_ still holds the index that was entered, so the exit goes to that selectable;
			// it is reset to -1 only afterwards.
			fireEvent(false, iSel_);
		 	iSel_ = -1;
			break;
		 case 4: // re-entered
			// The old selectable is reported as exited before iSel_ moves on, so listeners always
			// see the exit ahead of the new entry.
			fireEvent(false, iSel_);
		 	iSel_ = iSelected_;
		 	fireEvent(true, iSel_);
			break;
		 default:
		 	break;
		}
		return rc;
	}
	
}
