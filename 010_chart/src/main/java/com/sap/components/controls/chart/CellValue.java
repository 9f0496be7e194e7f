/*
 * Holds one chart point's text fields plus previous and next links, so points can be chained in
 * sequence by the list holding them; the links change only through their setters.
 */
package com.sap.components.controls.chart;

/**
 * Represents a data point for a chart.
 */
class CellValue
{

  static public final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/CellValue.java#1 $";
  private String groupID;
  private String category;
  private String pointLabel;
  private String value;
  private String objectID;
  private String customID;
  private String zValue;
  /**
   * Null until a setter is called.
   */
  private CellValue next;
  private CellValue previous;

  /**
   * Adapter passes null for an empty custom ID or z value; group, category and object ID cannot
   * change after construction.
   */
  CellValue(
    String _groupID,
    String _category,
    String _value,
    String _pointLabel,
    String _objectID,
    String _customID,
    String _zValue)
  {
    groupID = _groupID;
    category = _category;
    value = _value;
    pointLabel = _pointLabel;
    objectID = _objectID;
    customID = _customID;
    zValue = _zValue;
  }

  String getGroupID()
  {
    return groupID;
  }

  String getCategory()
  {
    return category;
  }

  String getValue()
  {
    return value;
  }

  void setValue(String _value)
  {
    value = _value;
  }

  String getPointLabel()
  {
    return pointLabel;
  }

  void setPointLabel(String _pointLabel)
  {
    pointLabel = _pointLabel;
  }

  String getObjectID()
  {
    return objectID;
  }

  String getCustomID()
  {
    return customID;
  }

  void setCustomID(String _customID)
  {
    customID = _customID;
  }

  String getZValue()
  {
    return zValue;
  }

  void setZValue(String _zValue)
  {
    zValue = _zValue;
  }

  CellValue getPrevious()
  {
    return previous;
  }

  void setPrevious(CellValue _previous)
  {
    previous = _previous;
  }

  CellValue getNext()
  {
    return next;
  }

  void setNext(CellValue _next)
  {
    next = _next;
  }
}
