package com.sap.platin.wdp.event;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.xml.XMLNode;

/**
 * This event is used to distribute value change data through the platin GUI
 * framework to the rest of a client. 
 * 
 */
public class WdpValueChangeEvent extends GuiExternalEvent implements WdpValueChangeEventI {

   /**
    * Stored as given; a null node is returned unchanged by getValueChangeData.
    */
   XMLNode mValueChange = null;
   
   public WdpValueChangeEvent(int type, Object source, XMLNode valueChange) {
      super(type, source);
      mValueChange = valueChange;
   }

   public XMLNode getValueChangeData() {
      return mValueChange;
   }
}
