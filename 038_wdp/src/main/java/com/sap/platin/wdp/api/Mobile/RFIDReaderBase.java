/*
 * Declares the four bindable attributes of an RFID reader element with typed accessors, plus two
 * inner event classes, one for a completed read and one for a trigger status. String getters
 * return an empty string when unset, and the triggerMode getter falls back to READ. Each event
 * takes the enclosing reader as its source and turns its int arguments into decimal strings before
 * adding them as named parameters.
 */
package com.sap.platin.wdp.api.Mobile;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class RFIDReaderBase extends UIElement {

  public static final String CLASSID = "classId";
  /**
   * This is the same attribute name as in FunctionKeyBase, declared again here because this class
   * extends UIElement directly rather than that class.
   */
  public static final String KEYCODE = "keyCode";
  public static final String DATA = "data";
  public static final String TRIGGERMODE = "triggerMode";

  public RFIDReaderBase() {
    setAttributeProperty(CLASSID,"bindingMode","BINDABLE");
    setAttributeProperty(KEYCODE,"bindingMode","BINDABLE");
    // data is the only attribute marked BINDABLE_MANDATORY; the other three are plain BINDABLE.
    setAttributeProperty(DATA,"bindingMode","BINDABLE_MANDATORY");
    setAttributeProperty(TRIGGERMODE,"bindingMode","BINDABLE");
    
  }

  // <editor-fold defaultstate="collapsed" desc=" Property: classId ">
  public void setWdpClassId(String _wdpClassId) {
    setProperty(String.class,CLASSID,_wdpClassId);
  }

  public String getWdpClassId() {
      String retVal = "";
    String tmpVal = (String)getProperty(String.class,CLASSID);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpClassId() {
    return getPropertyKey(CLASSID);
  }
  // </editor-fold>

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

  // <editor-fold defaultstate="collapsed" desc=" Property: data ">
  public void setWdpData(String _wdpData) {
    setProperty(String.class,DATA,_wdpData);
  }

  public String getWdpData() {
      String retVal = "";
    String tmpVal = (String)getProperty(String.class,DATA);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpData() {
    return getPropertyKey(DATA);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Property: triggerMode ">
  public void setWdpTriggerMode(TriggerMode _wdpTriggerMode) {
    setProperty(TriggerMode.class,TRIGGERMODE,_wdpTriggerMode);
  }

  public TriggerMode getWdpTriggerMode() {
      // An unset trigger mode reads as READ, the entry with code 0, found by its label through
      // TriggerMode.valueOf.
      TriggerMode retVal = TriggerMode.valueOf("READ");
    TriggerMode tmpVal = (TriggerMode)getProperty(TriggerMode.class,TRIGGERMODE);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpTriggerMode() {
    return getPropertyKey(TRIGGERMODE);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Event: read ">
  public static final String READ_EVENT = "onRead";

  public class ReadEvent extends WdpActionEvent {

    /**
     * Needs an enclosing reader, as reader.new ReadEvent(n, tags). A failureCount of 3 is added as
     * the string 3, and tagList is passed on unchanged.
     */
    public ReadEvent(int failureCount, String tagList) {
      super(1, RFIDReaderBase.this, READ_EVENT, RFIDReaderBase.this.getViewId(), RFIDReaderBase.this.getUIElementId());
      addParameter("failureCount", new Integer(failureCount).toString());
      addParameter("tagList", tagList);
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Event: trigger ">
  public static final String TRIGGER_EVENT = "onTrigger";

  public class TriggerEvent extends WdpActionEvent {

    /**
     * status is converted the same way, so a status of 0 becomes the parameter string 0.
     */
    public TriggerEvent(int status) {
      super(1, RFIDReaderBase.this, TRIGGER_EVENT, RFIDReaderBase.this.getViewId(), RFIDReaderBase.this.getUIElementId());
      addParameter("status", new Integer(status).toString());
    }
  }
  // </editor-fold>

}
