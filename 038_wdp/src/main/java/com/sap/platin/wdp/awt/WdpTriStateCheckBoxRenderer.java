package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.api.Standard.TriState;
import com.sap.platin.wdp.control.Standard.TriStateCheckBoxViewI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

import java.awt.event.ActionEvent;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;

/**
 * TriState for WdpCheckBox
 * State
 **/
public class WdpTriStateCheckBoxRenderer extends WdpCheckBoxRenderer implements TriStateCheckBoxViewI {

	public static final String __PerforceId = "$Id:"; 


	private TriState mTriState = TriState.FALSE;
	private TriState mOldTriState = TriState.FALSE;
	
		private State mState = State.NORMAL;

	public WdpTriStateCheckBoxRenderer() {
		super();
	}

	// TODO set the different icon views for enum state
	// too encapsulated -> relation between model and view?

	/**
	* Set the visual state and fire a property change
	**/
	public void setState(State state) {
		// The event is fired even when the state does not change; firePropertyChange drops it only
		// when old and new are equal and not null.
		State oldValue = mState;
		mState = state;
		firePropertyChange("state", oldValue, state);
		repaint();	
	}
	
	/**
	* Set the new value of the checkbox and fire a property change
	**/
	public void setChecked(TriState checked) {
		// store old state
		mOldTriState = mTriState;

		// set new state
		mTriState = checked;
		// Only FALSE clears the selection; UNDECIDED is shown selected, just like TRUE.
		if (checked == TriState.FALSE)
			setSelected(false);
		else 
			setSelected(true);

		// notify listener
		firePropertyChange("checked", mOldTriState, mTriState);
		repaint();
	}

	/**
	* Get the current value of the checkbox
	**/
	public TriState isChecked() {
		return mTriState;
	}

	public String getUIClassID() {
		return uiClassID;
	}
	private static final String uiClassID = "WdpTristateCheckBoxUI";


	/**
	 * The click first moves to the next state and only then notifies, so listeners receive the old
	 * and new value of this click.
	 */
	public void actionPerformed(ActionEvent e) {
		setNextState();
		fireWdpStateChanged();
	}

	/**
	 * Cycle to the next state, fire property change.
	 **/
	private void setNextState() {
		// do next state
		if (mTriState == TriState.FALSE) {
			// setChecked already updates the selection from the new value, so this setSelected
			// repeats it; the cycle runs FALSE to TRUE to UNDECIDED and back to FALSE.
			setChecked(TriState.TRUE);
			setSelected(true);
		} else if (mTriState == TriState.TRUE) {
			setChecked(TriState.UNDECIDED);
			setSelected(true);
		} else {
			setChecked(TriState.FALSE);
			setSelected(false);
		}
	}


	// ===============================================
	// functions for wdp state change events
	// ===============================================

	public void addStateChangedListener(WdpStateChangedListener l) {
		listenerList.add(WdpStateChangedListener.class, l);
	}

	public void removeStateChangedListener(WdpStateChangedListener l) {
		listenerList.remove(WdpStateChangedListener.class, l);
	}

	protected void fireWdpStateChanged() {
		WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
		EventListener[] listeners = (EventListener[]) listenerList.getListeners(WdpStateChangedListener.class);
		// Parameter order is old value first, then new value; listeners read them by position.
		ev.addParameter(mOldTriState);
		ev.addParameter(mTriState);
		// Listeners are called from last added to first, as Swing does for its own listener lists.
		for (int i = listeners.length-1; i>=0; --i) {
			((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
		}
	}

	/**
	* Get the AccessibleContext of the checkbox
	**/
	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			// The context is created on first request and reused afterwards.
			accessibleContext = new AccessibleWdpCheckBox("AccUR.Tristatecheckbox");
		}
		return accessibleContext;
	}
}
