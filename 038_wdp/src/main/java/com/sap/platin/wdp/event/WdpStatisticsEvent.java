package com.sap.platin.wdp.event;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.xml.XMLNode;

/**
 * This event is used to distribute Statistics data through the platin GUI
 * framework to the rest of a client. 
 * 
 */
public class WdpStatisticsEvent extends GuiExternalEvent implements WdpStatisticsEventI {

   /**
    * Stored as given; a null node is returned unchanged by getStatisticsData.
    */
   XMLNode mStatisticsNode = null;
   
   public WdpStatisticsEvent(int type, Object source, XMLNode statisticsNode) {
      super(type, source);
      mStatisticsNode = statisticsNode;
   }

   public XMLNode getStatisticsData() {
      return mStatisticsNode;
   }
}
