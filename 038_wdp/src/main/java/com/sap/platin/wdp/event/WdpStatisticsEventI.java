package com.sap.platin.wdp.event;

import com.sap.xml.XMLNode;

/**
 * This interface is used for events which carry statistics data.
 * 
 */
public interface WdpStatisticsEventI {

   /**
    * Returns the statistics data of this event.
    * @return The statistics data node
    */
   public XMLNode getStatisticsData();
}
