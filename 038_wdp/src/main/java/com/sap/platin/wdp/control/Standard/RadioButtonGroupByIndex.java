package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.LeadSelectionChangeBehaviour;
import com.sap.platin.wdp.api.Standard.RadioButtonGroupByIndexBase;
import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;

/**
 * Binds a radio group to the elements of a context node: one button per element, and the checked
 * button mirrors the node's lead selection index.
 */
public class RadioButtonGroupByIndex extends RadioButtonGroupByIndexBase implements WdpStateChangedListener, LabelForViewI {
  // ------------------------------------------------------------------------
  // ---------------------- Constructor and Factory Methods -----------------
  // ------------------------------------------------------------------------

  /**
   * Creates a new instance of RadioButtonGroupByIndex.
   */
  public RadioButtonGroupByIndex() {
    // RadioButtons have no delegate
    setCacheDelegate(false);
  }


  // ------------------------------------------------------------------------
  // --------------------- Setup Methods for Rendering ----------------------
  // ------------------------------------------------------------------------

	@Override
	protected void setupComponentImpl(Object oComp) {
    // Nothing to configure without a view object; the superclass setup is skipped too.
    if(oComp == null)
      return;
    
    super.setupComponentImpl(oComp);
    
    RadioButtonGroupViewI buttonGroup = (RadioButtonGroupViewI)oComp;
    // Setup flag is raised before any button is created or selected and lowered at the end, so the
    // view can tell these programmatic changes from user clicks.
    buttonGroup.setInSetupProcess(true);
    buttonGroup.setColCount(getWdpColCount());
    
    buttonGroup.setReadOnly(isWdpReadOnly());
    buttonGroup.setRequired(isRequired());
    buttonGroup.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
    
    // disable/enable accessKey as requested
    buttonGroup.setAccessKeyEnabled(isWdpActivateAccessKey());
    
    buttonGroup.setWdpAccessibleName(getWdpAccessibilityDescription());
    
    // find attributeNode containing text for radio buttons
    BindingKey dataNodekey = super.getKeyWdpTexts().getParentKey();
    // The texts binding points at an attribute; its parent key names the node whose elements
    // become the buttons, and the target names the attribute read from each.
    String attributeKey    = super.getKeyWdpTexts().getTarget();
    // get values for all elements inside the data node
    WdpDmgrNodeI dataNode = (WdpDmgrNodeI) getDataManager().find(dataNodekey,null,false,false);
    // If the node is not found, no buttons are created and no selection is set, but the setup flag
    // is still cleared below.
    if (dataNode != null) {
      // for each radiobutton get the correct text
      for (int i = 0; i < dataNode.numOfElements(); i++){
        // get text for the radiobutton from right element and attribute
        WdpDmgrElementI curElement = dataNode.getElementAt(i);
        // Button i takes its text from element i, so button indexes match element indexes in the
        // node.
        String currentText = (String)curElement.getAttributeValue(attributeKey, "java.lang.String",null);
        buttonGroup.createRadioButton(i,currentText);
      }

      // preselect the correct button
      buttonGroup.selectedRadio(dataNode.getLeadSelectionIndex());
    }
    buttonGroup.setInSetupProcess(false);
  }

	/**
	 * Handles a user pick in the view and pushes it back as the node's lead selection and an
	 * onSelect action.
	 */
	@Override
	protected void processWdpStateChange(WdpStateChangedEvent ev) {
    // dont't react in fireEvents process
    if (isChanging())
      return;

    super.processWdpStateChange(ev);

    // trigger 0: radio button selected
    if (ev.getTrigger() == 0) {
      // A read-only group neither changes the lead selection nor fires the select event.
      if (isWdpReadOnly())
        return;
      
      // get AWT Object
      Object oComp = (getAWTComponent() == null ? ev.getSource() : getAWTComponent());
      
      // get original component
      RadioButtonGroupViewI buttonGroup = (RadioButtonGroupViewI)oComp;
      
      // get selected radiobutton (leadselection)
      int leadSelection = buttonGroup.getSelectedRadio();
      
      // find data node containing text for radio buttons
      BindingKey dataNodekey = super.getKeyWdpTexts().getParentKey();
      
      if (T.race("RADIOGROUP"))T.race("RADIOGROUP","RadioButtonGroupByIndex.radioSelected(): "+leadSelection);
      
      // set new lead selection in WdpDataManager
      LeadSelectionChangeBehaviour lscb = getWdpSelectionChangeBehaviour();
      // With a null or MANUAL behaviour the lead selection is left unchanged; the select event is
      // still fired below.
      if (lscb != null && !lscb.equals(LeadSelectionChangeBehaviour.MANUAL)) {
        WdpDataManagerI wdpDataManager = getDataManager();
        // The data manager is told whether an onSelect handler exists, so the lead selection
        // change and the event stay in step.
        boolean sendEvent = isEventActive("onSelect");
        wdpDataManager.setLeadSelectionIndex(dataNodekey,this,leadSelection,sendEvent);
      }
      
      // fire select event
      WdpActionEvent ev2 = new RadioButtonGroupByIndexBase.SelectEvent(leadSelection);
      fireEvent(ev2);
    }
  }

  
	///////////////////////////////////////////////
	// LabelForViewI Interface
	@Override
	public boolean isRequired() {
    // Required only when the state is exactly REQUIRED.
    return this.getWdpState().equals(State.REQUIRED);
  }

	// dummy implementation: returns the key of the state property
	@Override
	public BindingKey getRequiredKey() {
    return getKeyWdpState();
  }
  
}
