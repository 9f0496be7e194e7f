/*
 * Contract for a view that shows server and client statistics and can be cleared.
 */
package com.sap.platin.base.util;

import com.sap.xml.XMLNode;


public interface StatisticsViewI {
  
  void setServerStatistics(XMLNode node);
  
  void setClientStatistics(XMLNode node);

  void clear();
}
