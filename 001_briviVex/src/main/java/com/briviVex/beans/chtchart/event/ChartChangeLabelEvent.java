/*
 * Label-change chart event holding the new text, an object ID, a type and two indexes, delivered
 * to ChartListener.changeLabel. Everything is fixed at construction except the object ID, which
 * setObjectID can replace.
 */
package com.briviVex.beans.chtchart.event;

import com.briviVex.beans.chtchart.ChartEvent;

 public class ChartChangeLabelEvent extends ChartEvent {
  String objectID = "";
  String text = "";
  int type = 0;
  int index1 = 0;
  int index2 = 0;

  public ChartChangeLabelEvent(Object src, String text, String objectID, int type, int index1, int index2) {
    super(src, 4);
    this.text = text;
    this.objectID = objectID;
    this.type = type;
    this.index1 = index1;
    this.index2 = index2;
  }

  /**
   * Leaves text and objectID as empty strings and type and both indexes at 0.
   */
  public ChartChangeLabelEvent(Object src) {
    super(src, 4);

  }



  /**
    The method get the text label passed to the {@link ChartChangeLabelEvent <code>ChartChangeLabelEvent</code>} object
   */
  public String getText() {
    return text;
  }

  public String getObjectID() {
    return objectID;
  }

  /**
   * A null value is stored as given, and toString then prints it as null.
   */
  public void setObjectID (String objectID) {
    this.objectID = objectID;
  }

  public int getType() {
    return type;
  }

  public int getIndex1() {
    return index1;
  }

  public int getIndex2() {
    return index2;
  }

  public String toString() {
      return "ChartEvent, "+getName()+" ["
          +"type="+type+", "
          +"index1="+index1+", "
          +"index2="+index2+", "
          +"objectID="+objectID+", "
          +"text="+text
          +"]";
  }

}
