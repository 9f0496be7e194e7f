package com.sap.platin.wdp.event;

import com.sap.xml.XMLNode;

/**
 * This interface is used for events which carry value change data.
 * 
 */
public interface WdpValueChangeEventI {

   /**
    * Returns the value change data of this event.
    * @return The value change data node
    */
   public XMLNode getValueChangeData();
}
