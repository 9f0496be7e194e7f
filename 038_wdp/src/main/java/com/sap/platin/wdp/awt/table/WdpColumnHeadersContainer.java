/*
 * Panel that stacks column group headers vertically and builds one combined group text per column.
 * addGroupHeader puts each header into the panel and into an ordered list, so the list order
 * matches the top-to-bottom display order. getGroupHeaderValues walks that list to build the
 * combined label.
 */
package com.sap.platin.wdp.awt.table;

import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.wdp.awt.WdpTableControl;
import com.sap.platin.wdp.awt.swing.WdpJPanel;

import java.awt.AWTKeyStroke;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;

/**
 * A class that holds headers of the table and its column groups.
 */
public class WdpColumnHeadersContainer extends WdpJPanel {
  
  public static final String __PerforceId =
    "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/table/WdpColumnHeadersContainer.java#1 $";
  
  private static final String uiClassID = "WdpColumnHeadersContainerUI";
  
  private WdpInternalTable       mTable;
  private List<WdpColumnGroupHeader> mGroupHeaderColumns;
  
  /**
   * This class contains column group headers
   */
  public WdpColumnHeadersContainer(WdpInternalTable table) {
    super();
    
    mTable = table;
    mGroupHeaderColumns = new ArrayList<WdpColumnGroupHeader>();
    
    // Y_AXIS places the headers top to bottom in the order they are added.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  }
  
  /**
   * @see javax.swing.JComponent#getUIClassID()
   */
  public String getUIClassID() {
    return uiClassID;
  }
  
  
  public WdpInternalTable getTable() {
    return mTable;
  }
  
  public WdpTableControl getTableRoot() {
    return mTable.getTableRoot();
  }
  
  /**
   * A header added only through add would be missing from the list that getGroupHeaderValues
   * reads.
   */
  public void addGroupHeader(WdpColumnGroupHeader h) {
    super.add(h);
    mGroupHeaderColumns.add(h);
  }
  
  public List<WdpColumnGroupHeader> getGroupHeaderList() {
    return mGroupHeaderColumns;
  }
  
  public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
    return GuiTraversalKeys.getModifiedTraversalSet(this, super.getFocusTraversalKeys(id), id, 1, false);
  }
 
  public String getGroupHeaderValues(int col) {
    Iterator<WdpColumnGroupHeader> iter = mGroupHeaderColumns.iterator();
    String ret = null;
    
    // The first header's value is taken as is, even if it is null or empty; with no headers the
    // result is null.
    if (iter.hasNext()) {
      ret = iter.next().getHeaderValue(col);
    }
    
    // Later non-empty values are appended with " - ": "A", "", "B" gives "A - B", and "", "B"
    // gives "B".
    while (iter.hasNext()) {
      String tmp = iter.next().getHeaderValue(col);
      if (tmp != null && tmp.length() > 0) { 
        if (ret != null && ret.length() > 0) {
          ret += " - ";
          ret += tmp;
        } else {
          ret = tmp;
        }
      }
    }
    
    return ret ;
  }
}
