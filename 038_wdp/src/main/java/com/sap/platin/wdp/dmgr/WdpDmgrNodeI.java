/*
 * Describes the structure of a context node rather than its data: cardinality and selection limits
 * as strings, lead selection, selection mode, the page it belongs to, and access to its elements
 * by index or by enumeration.
 */
package com.sap.platin.wdp.dmgr;

import com.sap.platin.wdp.mgr.page.WdpPage;

import java.util.Enumeration;

/**
 * 
 * Public interface for the node class (more for the structure itself - no data)
 *
 */

public interface WdpDmgrNodeI {
  public WdpDataManagerI getDataManager();
  public BindingKey getKey();
  
  public String getName();
  
  public String getLeadSelection();
  public int getLeadSelectionIndex();
  
  public boolean isSingleton();
  public String getMinOccurs();
  public String getMaxOccurs();
  public String getMinSelect();
  public String getMaxSelect();
  public String getRecursiveParent();
  
  public int getSelectionMode();
  public void setSelectionMode(int selectionType);
  public WdpPage getPage();
  
  public int numOfElements();

  public WdpDmgrElementI getSelectedElement();
  
  public WdpDmgrElementI getElementAt(int index);

  public Enumeration<WdpDataManager.Element> getAvailableElements();

}
