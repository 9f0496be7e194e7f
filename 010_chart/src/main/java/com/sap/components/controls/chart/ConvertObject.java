/*
 * Carries eight values given together at construction in package-visible fields, with no behavior;
 * nothing here checks them, and the field name array is stored as passed, not copied.
 */
package com.sap.components.controls.chart;

class ConvertObject
{

  static public final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ConvertObject.java#1 $";
  int port;
  byte bundleID;
  int attributeID;
  int objectIndex;
  String[] fieldNames;
  int exception;
  int enumKey;
  String groupName;

  ConvertObject(
    int _port,
    byte _bundleID,
    int _attributeID,
    int _objectIndex,
    String[] _fieldNames,
    int _exception,
    int _enumKey,
    String _groupName)
  {
    port = _port;
    bundleID = _bundleID;
    attributeID = _attributeID;
    objectIndex = _objectIndex;
    fieldNames = _fieldNames;
    exception = _exception;
    enumKey = _enumKey;
    groupName = _groupName;
  }
}
