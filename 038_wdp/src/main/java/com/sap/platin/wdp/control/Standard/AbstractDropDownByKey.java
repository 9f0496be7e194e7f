/*
 * Connects a drop-down-by-key element with its view. setupComponentImpl loads the selected key and
 * the simple type of its bound attribute into a model that belongs to the view.
 * setupFromEditorImpl copies the view's key back to the element. processWdpStateChange turns view
 * triggers into either a value-help service event or a select event. Models are cached per
 * renderer object, and cleanUp clears them.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.AbstractDropDownByKeyBase;
import com.sap.platin.wdp.awt.WdpDropDownByKeyModel;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.WdpDataManager;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrAttributeI;
import com.sap.platin.wdp.dmgr.WdpDmgrSimpleTypeI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpEventType;
import com.sap.platin.wdp.event.WdpServiceEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

import java.util.HashMap;

public class AbstractDropDownByKey
  extends AbstractDropDownByKeyBase
  implements WdpStateChangedListener
{

  /**
   * Each renderer object gets one model, which is reused on every later setup of that renderer.
   * Entries are removed only by cleanUp.
   */
  private HashMap<Object, WdpDropDownByKeyModel> mModelPool = new HashMap<Object, WdpDropDownByKeyModel>();

  /**
   * Constructor for the AbstractDropDownByKey
   */
  public AbstractDropDownByKey()
  {
    // by default, use the delegate caching mechanism
    setCacheDelegate(true);
  }

  
  public void cleanUp() {
    super.cleanUp();
    // After the pool is cleared, the next setup of each renderer creates a new, empty model.
    mModelPool.clear();
  }
  
  
  /**
   * Fill the values of the WdpUIElement into the given AWT-Component.
   *
   * @param c The target to be filled
   */
  protected void setupComponentImpl(Object c)
    {
      if (c == null) {
        return;
      }
      
      super.setupComponentImpl(c);

      AbstractDropDownByKeyViewI combobox = (AbstractDropDownByKeyViewI)c;
      
      // The view stays quiet until its model and prototype value have been replaced, then it is
      // set back to not quiet.
      combobox.setQuiet(true);
      // dataType is null when the key is null or no attribute is found for it, and it is passed to
      // setData as null in that case.
      WdpDmgrSimpleTypeI dataType =
        getDataType(applyCellInfo(getKeyWdpSelectedKey()));
      
      WdpDropDownByKeyModel model = getModel(combobox);
      model.setData(dataType, getWdpSelectedKey(), getWdpId());

      // check if PrototypeDisplayValue is needed and supported
      if (model.getSize() == 0 && model.getSelectedItem() instanceof String)
      {
        // When the model has no items but a String is selected, that string becomes the prototype
        // display value.
        combobox.setPrototypeDisplayValue(model.getSelectedItem());
      }
      else if (combobox.getPrototypeDisplayValue() != null
          && combobox.getPrototypeDisplayValue() instanceof String)
      {
        // A String prototype left over from an earlier setup is removed once the model has items
        // or the selection is not a String. A non-String prototype is left in place.
        combobox.setPrototypeDisplayValue(null);
      }
        
      
      // set model if different
      if (!model.equals(combobox.getModel())) {
        // getModel returns the same instance for the same renderer, so setModel runs mostly on the
        // first setup or after cleanUp.
        combobox.setModel(model);
      }
      
      // we should restore the quiet value
      
      combobox.setQuiet(false);
      combobox.setWdpSuggestValues(isWdpSuggestValues());
    }

  /**
   * Fill the values of the AWT component into the UIElement.
   *
   * @param c The source
   */
  public void setupFromEditorImpl(Object c)
    {
    if (c == null) {
      return;
    }
    
    super.setupFromEditorImpl(c);
    // only a non-empty key of the view is taken over
    if (c instanceof AbstractDropDownByKeyViewI)
    {
      AbstractDropDownByKeyViewI view = (AbstractDropDownByKeyViewI) c;
      String key = view.getSelectedKey();

      // A null or empty key from the view is ignored, so the element keeps its previous key.
      if (key != null && key.length() > 0) {
        setWdpSelectedKey(key);
      }
    }
  }


  protected void postSetup() {
    super.postSetup();
  }

  protected void processWdpStateChange(WdpStateChangedEvent ev)
  {
    if (isChanging()) {
      return;
    }
    super.processWdpStateChange(ev);

    WdpActionEvent ae = null;

    if (ev.getTrigger() == -1000)
    {
      // state change triggered by the property model
      return;
    }
    
    // Trigger 1 matches COMBOPOPUP_SHOW. The event carries controlId "viewId.uiElementId", the
    // full key of the attribute found for the cell-adjusted binding, and the read-only flag.
    if (ev.getTrigger() == 1) {
      WdpServiceEvent aev = new WdpServiceEvent(WdpEventType.WdpServiceEvent, this, "OpenVS",
          this.getViewId(), this.getUIElementId());
      BindingKey bkey = this.applyCellInfo(getKeyWdpSelectedKey());
      WdpDataManager.Attribute attribute = (WdpDataManager.Attribute) this.getDataManager().find(bkey, null, false, false);
      // If no attribute is found, no service event is fired.
      if (attribute == null) {
        return;
      }
      bkey = attribute.getKey();
      String bkeyString = bkey.dumpFullKey();
      aev.setCommand("OpenVS");
      aev.addParameter("controlId", this.getViewId() + "." + this.getUIElementId());
      aev.addParameter("path", bkeyString);
      aev.addParameter("readonly", Boolean.toString(isWdpReadOnly()));      
      this.fireServiceEvent(aev);
    } else {
      // Every other trigger, for example 0 (ITEM_SELECTED), fires a SelectEvent with the current
      // selected key.
      ae = new SelectEvent(getWdpSelectedKey());
      fireEvent(ae);
    }
  }

  
	
	/**
	 * The model is created on the first request for a renderer and stored in the pool.
	 */
	private WdpDropDownByKeyModel getModel(Object renderer) {
		WdpDropDownByKeyModel model = mModelPool.get(renderer);
		if(model == null)
		{
			model = new WdpDropDownByKeyModel();
			mModelPool.put(renderer, model);
		}

		return model;
	}

	
  /**
   * The attribute is looked up in the session's data manager, and its type name is resolved to a
   * simple type. The result is null if either step finds nothing.
   */
  private WdpDmgrSimpleTypeI getDataType(BindingKey key)
  {
    WdpDmgrSimpleTypeI retVal = null;

    if (key != null)
    {
      WdpDataManagerI wdpDataManager = mViewRoot.getSessionRoot().getDataManager();
      WdpDmgrAttributeI attr = (WdpDmgrAttributeI) wdpDataManager.find(key, null, false, false);

      if (attr != null)
      {     
        retVal = wdpDataManager.findSimpleType(attr.getType());
      }
    }
    return retVal;
  }
}
