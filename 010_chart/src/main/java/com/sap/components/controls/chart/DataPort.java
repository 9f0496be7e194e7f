/*
 * Holds a data port number together with a bundle byte, an object ID and a key string; the fields
 * are package-visible and can be read or written directly.
 */
package com.sap.components.controls.chart;

/**
 * Container class to map unique keys to data ports
 */
class DataPort
{
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/DataPort.java#1 $";
  
  int port = 0;
  String key = null;
  byte bundleID = 0;
  String objectID = null;
  
  DataPort(int port, byte bundleID, String objectID, String key)
  {
    this.port = port;
    this.bundleID = bundleID;
    this.objectID = objectID;
    this.key = key;
  }
}
