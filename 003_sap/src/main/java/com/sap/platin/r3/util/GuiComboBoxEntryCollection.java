/*
 * Holds combo box entries, which are key and label pairs, in the inherited mVector, and renders
 * them as an XML array string through toString.
 */
package com.sap.platin.r3.util;

import com.sap.xml.XMLNode;

import java.util.Iterator;

public class GuiComboBoxEntryCollection extends GuiMutableCollection {
  private static String kGuiComboBoxEntry = "GuiComboBoxEntry";
  
  public GuiComboBoxEntryCollection(){
    super(kGuiComboBoxEntry);
  }
  
  /**
   * Only builds the entry; it is not added to this collection here.
   */
  public GuiComboBoxEntry createComboBoxEntry (String key, String value){
    return new GuiComboBoxEntry(key, value);
  }
  
  
  @Override
  public String toString () {
    int index = 0;
    
    XMLNode arrayNode = new XMLNode("ARRAY");
    // Each element is cast to GuiComboBoxEntry, so any other element type throws
    // ClassCastException. Each entry becomes an Item with index n, counted from 0, that holds a
    // HASH with a key item and a label item.
    for(Iterator it = mVector.iterator(); it.hasNext();) {
      GuiComboBoxEntry entry = (GuiComboBoxEntry)it.next();
      
      XMLNode itemNode = new XMLNode("Item");
      itemNode.setAttribute("index", index);
      arrayNode.add(itemNode);
      
      XMLNode hashNode = new XMLNode("HASH");
      itemNode.add(hashNode);      
      
      //----- first item-----
      itemNode = new XMLNode("Item");
      hashNode.add(itemNode);
      itemNode.setAttribute("name", "key");      
      itemNode.setValue(entry.getKey());
      //----- second item-----      
      itemNode = new XMLNode("Item");
      hashNode.add(itemNode);
      itemNode.setAttribute("name", "label");            
      itemNode.setValue(entry.getValue());

      
      index++;
    }
    
    return arrayNode.dump();
  }
}
