package com.sap.components.controls.chart;

/**
* This class contains an objectID and a string, which can be used by the customer to differentiate between different objects which have the same objectID.
*/
class CustomEntry
{
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/CustomEntry.java#1 $";

  private String customID;
  private Object objectID;

  CustomEntry(String customID, Object objectID)
  {
    this.customID = customID;
    this.objectID = objectID;
  }


  String getCustomID() {
    return customID;
  }

  Object getObjectID() {
    return objectID;
  }
}
