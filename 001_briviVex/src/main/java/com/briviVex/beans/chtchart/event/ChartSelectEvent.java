/*
 * Selection chart event received by ChartListener.select, identifying the selected item by name,
 * type, two indexes and object ID; it mirrors the double-click event field for field but passes a
 * different ChartEvent code.
 */
package com.briviVex.beans.chtchart.event;

import com.briviVex.beans.chtchart.ChartEvent;

  public class ChartSelectEvent extends ChartEvent {
    String itemName = "";
    String objectID = "";
    int itemType = 0;
    int index1 = 0;
    int index2 = 0;

    public ChartSelectEvent(Object src, String itemName, String objectID, int itemType, int index1, int index2) {
      super(src, 0);
      this.itemName = itemName;
      this.objectID = objectID;
      this.itemType = itemType;
      this.index1 = index1;
      this.index2 = index2;
    }
    
    public String getItemName() {
      return itemName;
    }

    public String getObjectID() {
  	  return objectID;
    }
  
    /**
     * objectID is the only field with a setter, so a listener holding this event can replace it
     * after construction.
     */
    public void setObjectID (String objectID) {
  	  this.objectID = objectID;
    }
  	  
    public int getItemType() {
      return itemType;
    }
    
    public int getIndex1() {
      return index1;
    }
    
    public int getIndex2() {
      return index2;
    }
    public String toString() {
      return "ChartEvent, "+getName()+" ["
          +"itemType="+itemType+", "
          +"index1="+index1+", "
          +"index2="+index2
          +", itemName="+itemName
          +", objectID="+objectID
          +"]";
    }
    
  }
