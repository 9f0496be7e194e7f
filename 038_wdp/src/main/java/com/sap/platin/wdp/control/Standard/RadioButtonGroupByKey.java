package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.RadioButtonGroupByKeyBase;
import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrAttributeI;
import com.sap.platin.wdp.dmgr.WdpDmgrSimpleTypeI;
import com.sap.platin.wdp.dmgr.WdpDmgrValueSetEntryI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;

/**
 * Binds a radio group to the value set of the selectedKey attribute's simple type: one button per
 * value set entry, keyed by the entry value.
 */
public class RadioButtonGroupByKey extends RadioButtonGroupByKeyBase implements WdpStateChangedListener, LabelForViewI {
	/**
	 * Filled in processAfterSetup; stays null when the attribute or its type is not found, and
	 * then no buttons are built.
	 */
	WdpDmgrSimpleTypeI mDataType = null ;
	// ------------------------------------------------------------------------
	// ---------------------- Constructor and Factory Methods -----------------
	// ------------------------------------------------------------------------

	/**
	 * Creates a new instance of RadioButtonGroupByKey.
	 */
	public RadioButtonGroupByKey() {
		// RadioButtons have no delegate
		setCacheDelegate(false);
	}

	// ------------------------------------------------------------------------
	// --------------------- Setup Methods for Rendering ----------------------
	// ------------------------------------------------------------------------

	@Override
	protected void setupComponentImpl(Object oComp) {
		if(oComp == null)
			return;

		super.setupComponentImpl(oComp);

		// set properties for design
		RadioButtonGroupViewI rbg = (RadioButtonGroupViewI)oComp;

		rbg.setInSetupProcess(true);

		// set properties for design of RadioGroup
		rbg.setColCount(getWdpColCount());
		String selectedKey = this.getWdpSelectedKey();

		rbg.setReadOnly(isWdpReadOnly());
		rbg.setRequired(isRequired());

		rbg.setLocalWidth(WdpSize.valueOf(getWdpWidth()));

		// disable/enable accessKey as requested
		rbg.setAccessKeyEnabled(isWdpActivateAccessKey());

		rbg.setWdpAccessibleName(this.getWdpAccessibilityDescription());

		// Stays -1 when no entry value equals the selected key, so no button is checked.
		int selectedIndex = -1;
		if (mDataType!= null) {
			for (int i=0;i < mDataType.getValueSet().size(); ++i) {
				WdpDmgrValueSetEntryI valuesetEntry = (WdpDmgrValueSetEntryI) mDataType.getValueSet().elementAt(i);
				rbg.createRadioButton(i, valuesetEntry.getText());
				// Needs a non-null selected key whenever the value set has entries.
				if (selectedKey.equals(valuesetEntry.getValue()))
					selectedIndex = i;
			}
		}

		// preselect the correct button
		rbg.selectedRadio(selectedIndex);

		rbg.setInSetupProcess(false);
	}

	/**
	 * Reads the checked button back from the view and stores the matching key, for example index 2
	 * gives the value of value set entry 2.
	 */
	@Override
	protected void setupFromEditorImpl(Object oComp) {
		// Sister method to {@link #setupComponentImpl(Object)}, should
		// always be in sync
		if ( oComp == null )
			return;

		// call default (e.g. bindings)
		super.setupFromEditorImpl(oComp);

		RadioButtonGroupViewI rbg = (RadioButtonGroupViewI)oComp;

		// get selected radio button
		int selectedIndex= rbg.getSelectedRadio();
		String selectedKey= "";
		// No button checked (-1) gives the empty key.
		selectedKey = getKey(selectedIndex);
		if (T.race("RADIOGROUPBYKEY")) {
			T.race("RADIOGROUPBYKEY", "RadioButtonGroupByKey.radioSelected(): "+selectedKey);
		}
		// set the key for WdpSelectedKey
		setWdpSelectedKey(selectedKey);
	}

	/**
	 * Left empty so the selected key is not bound the usual way; it comes from setupFromEditorImpl
	 * instead.
	 */
	public void bindWdpSelectedKey(String sessionId, String key) {
		// override general handling and do nothing
		// ... because we are retrieving the value in setupfromEditor()
	}

	@Override
	public void processAfterSetup() {
		super.processAfterSetup();
		BindingKey key = this.getKeyWdpSelectedKey();
		if (T.race("RADIOGROUPBYKEY")) {
			T.race("RADIOGROUPBYKEY",  "RadioButtonGroupByKey.processAfterSetup(): "+getWdpId() + ", key to bind: "+key );
		}

		// Runs after setup so the value set type is known before the next setupComponentImpl
		// builds the buttons.
		WdpDataManagerI wdpDataManager = mViewRoot.getSessionRoot().getDataManager();
		// get the simple type of the Attribute of the key WdpSelectedKey

		WdpDmgrAttributeI attr = (WdpDmgrAttributeI)wdpDataManager.find(key,null,false,false);

		if (attr != null)  {
			mDataType = wdpDataManager.findSimpleType(attr.getType());
			if (mDataType == null)
				T.raceError("RadioButtonGroupByKey() no datatype found for: "+attr.getType());
		}
	}

	@Override
	protected void processWdpStateChange(WdpStateChangedEvent ev) {
		// dont't react in fireEvents process
		if (isChanging())
			return;

		super.processWdpStateChange(ev);

		// trigger 0: radio button selected
		if (ev.getTrigger() == 0) {
			// get AWT Object
			Object oComp = (getAWTComponent() == null ? ev.getSource() : getAWTComponent());

			int selectedIndex = ((RadioButtonGroupViewI)oComp).getSelectedRadio();

			// get Value for Key and fire Ev
			String key = getKey(selectedIndex);

			// fire select event
			WdpActionEvent ev2 = new RadioButtonGroupByKeyBase.SelectEvent(key);
			fireEvent(ev2);
		}
	}

	///////////////////////////////////////////////
	// LabelForViewI Interface
	@Override
	public boolean isRequired() {
		return this.getWdpState().equals(State.REQUIRED);
	}

	// dummy implementation: returns the key of the state property
	@Override
	public BindingKey getRequiredKey() {
		return getKeyWdpState();
	}

	/**
	 * Maps a button index to its value set entry value; any negative index gives "". A
	 * non-negative index needs mDataType to be set.
	 */
	private String getKey(int selectedIndex) {
		String key = "";
		if (selectedIndex >= 0) {
			WdpDmgrValueSetEntryI valuesetEntry = (WdpDmgrValueSetEntryI)mDataType.getValueSet().elementAt(selectedIndex);
			if( valuesetEntry != null)
				key = valuesetEntry.getValue();
		}
		return key;
	}

}
