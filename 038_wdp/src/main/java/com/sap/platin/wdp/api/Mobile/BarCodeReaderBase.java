/*
 * Declares the bindable type attribute of a bar code reader element with typed accessors. An inner
 * event class reports a read, carrying the scanned code and the type as string parameters.
 */
package com.sap.platin.wdp.api.Mobile;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class BarCodeReaderBase extends UIElement {

  public static final String TYPE = "type";

  public BarCodeReaderBase() {
    setAttributeProperty(TYPE,"bindingMode","BINDABLE");
    
  }

  // <editor-fold defaultstate="collapsed" desc=" Property: type ">
  public void setWdpType(BarCodeReaderType _wdpType) {
    setProperty(BarCodeReaderType.class,TYPE,_wdpType);
  }

  public BarCodeReaderType getWdpType() {
      // An unset type reads as INTERMEC, looked up by its label through BarCodeReaderType.valueOf.
      BarCodeReaderType retVal = BarCodeReaderType.valueOf("INTERMEC");
    BarCodeReaderType tmpVal = (BarCodeReaderType)getProperty(BarCodeReaderType.class,TYPE);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpType() {
    return getPropertyKey(TYPE);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Event: read ">
  public static final String READ_EVENT = "onRead";

  public class ReadEvent extends WdpActionEvent {

    /**
     * This is an inner class constructor, so it is created through an existing reader, as
     * reader.new ReadEvent(code, type). Both arguments become string parameters named barCode and
     * type.
     */
    public ReadEvent(String barCode, String type) {
      super(1, BarCodeReaderBase.this, READ_EVENT, BarCodeReaderBase.this.getViewId(), BarCodeReaderBase.this.getUIElementId());
      addParameter("barCode", barCode);
      addParameter("type", type);
    }
  }
  // </editor-fold>

}
