/*
 * Declares the bindable keyCode attribute of a function key element, stored as a string and read
 * back as empty when unset. An inner action event carries nothing beyond the element's view and
 * element ids.
 */
package com.sap.platin.wdp.api.Mobile;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class FunctionKeyBase extends UIElement {

  public static final String KEYCODE = "keyCode";

  public FunctionKeyBase() {
    setAttributeProperty(KEYCODE,"bindingMode","BINDABLE");
    
  }

  // <editor-fold defaultstate="collapsed" desc=" Property: keyCode ">
  public void setWdpKeyCode(String _wdpKeyCode) {
    setProperty(String.class,KEYCODE,_wdpKeyCode);
  }

  public String getWdpKeyCode() {
      String retVal = "";
    String tmpVal = (String)getProperty(String.class,KEYCODE);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpKeyCode() {
    return getPropertyKey(KEYCODE);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Event: action ">
  public static final String ACTION_EVENT = "onAction";

  public class ActionEvent extends WdpActionEvent {

    /**
     * This is an inner class constructor, so it needs an enclosing key instance, as key.new
     * ActionEvent(). It adds no parameters of its own.
     */
    public ActionEvent() {
      super(1, FunctionKeyBase.this, ACTION_EVENT, FunctionKeyBase.this.getViewId(), FunctionKeyBase.this.getUIElementId());
    }
  }
  // </editor-fold>

}
