package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.AbstractDropDownByIndexBase;
import com.sap.platin.wdp.awt.WdpDropDownByIndexModel;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.WdpDataManager;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

import java.util.HashMap;

/**
 * AbstractDropDownByIndex
 */

public class AbstractDropDownByIndex extends AbstractDropDownByIndexBase  implements WdpStateChangedListener {

  /**
   * Constant id string that no logic in this class reads.
   */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/AbstractDropDownByIndex.java#3 $";

  /**
   * Holds one list model per renderer object, so each renderer keeps its own model.
   */
  private HashMap mModelPool;


  /**
   * Create a new drop down by index.
   */
  public AbstractDropDownByIndex() {
    // The model pool is empty until the first setup asks for a model.
    super();
    mModelPool = new HashMap();

    // Assume that ComboBox will not change the cell-content
    // automatically. Thus the model can be passed by reference.
    // Do NOT reset the content of the combo box as long as its
    // popup is open!
    // (positive side effect, the delegate may evaluate
    // setup state of the model of this object instead of its copy
    // which can provide a small performance advantage in huge dropdowns)
    setCacheDelegate(true);
  }

  /**
   * Sets up the combo box quietly, so changes to the model and selection fire no action events.
   */
  protected void setupComponentImpl(Object c) {
    if (c == null)
      return;

    // The view must implement AbstractDropDownByIndexViewI, or this cast throws
    // ClassCastException.
    AbstractDropDownByIndexViewI combobox = (AbstractDropDownByIndexViewI)c;
    // Update the 'required' flag for client validation
    combobox.setRequired(isRequired());
    //set the quiet flag to avoid action event during model change (set selection)
    combobox.setQuiet(true);
        // Setup model from render component
    super.setupComponentImpl(c);

    // The same renderer always gets the same model back from the pool.
    WdpDropDownByIndexModel model = getModel(combobox);

    // add to this data model only the modified part of data model
    BindingKey nodeKey = applyCellInfo(getKeyWdpTexts());
    // Without a changed text node the old model data stays as it was.
    if (nodeKey != null) {
        model.setData(this, mViewRoot.getSessionRoot().getDataManager(), nodeKey, getWdpId());
    }
    // setting the model has been moved to the very end of this method in
    // order to keep the implementation for single selection intact, because
    // a combobox commits data after each change, directly at the model.
    // Changing the model triggers setup and thus unexpected and unwanted
    // setting of the current selection.
    if (model != combobox.getModel()) {
      // The model is only replaced when it differs, so unneeded resets of the selection are
      // avoided.
      combobox.setModel(model);
    }         //setting model may change the selection: we don't want any action event to be generated
    // For an empty model the range is 0 to 0; with 5 items it is 0 to 4.
    model.fireContentsChanged(combobox, 0, Math.max(0, model.getSize() - 1));
    //reset the quiet value for enabling action event
    combobox.setQuiet(false);

  }

  /**
   * Clearing the pool drops the models, so the next setup creates new ones.
   */
  public void cleanUp() {
    super.cleanUp();
    mModelPool.clear();
  }

  /**
   * The renderer object is the key, so models are found by that object's equals and hashCode.
   */
  private WdpDropDownByIndexModel getModel(Object renderer) {
    WdpDropDownByIndexModel model = (WdpDropDownByIndexModel) mModelPool.get(renderer);
    if (model == null) {
      model = new WdpDropDownByIndexModel();
      mModelPool.put(renderer, model);
    }
    return model;
  }

  ////////////////////////////////////////////////////////////////////
  //
  // Methods of WdpStateChangedListener
  //
  ////////////////////////////////////////////////////////////////////
  /**
   * Process wdp change events that come from the view.
   *
   */
   protected void processWdpStateChange(WdpStateChangedEvent ev ) {
     // special processing for data updates in ItemStateChanged events
             if (isChanging())
                     return;

             // The superclass sees every event, including the invalid ones skipped just below.
             super.processWdpStateChange(ev);

             // ignore invalid action events
             if (ev.getTrigger() == -1000)
                return;

             // The component found here is never used by the code that follows.
             Object c = getAWTComponent();
             if (c == null) // should not happen - this is the component generating the event
                     c = ev.getSource();
             // the selected row is the lead selection of the table node in the data manager
             WdpDataManagerI datamgr = mViewRoot.getSessionRoot().getDataManager();
             // The texts key points at an attribute; its parent is the table node that holds the
             // lead selection.
             BindingKey key = getKeyWdpTexts();
             key = key.getParentKey(); // get table node itself

             WdpDataManager.Node node;
        // Throws NullPointerException if no node is found for the key.
        node = (WdpDataManager.Node)datamgr.find(key, null, false, false);
        // Fires the data manager's lead selection, not an index from the event.
        int leadSelection = node.getLeadSelectionIndex();

             WdpActionEvent ae = new SelectEvent(leadSelection);
             // Fires even when the lead selection is unchanged.
             fireEvent(ae);
   }

}
