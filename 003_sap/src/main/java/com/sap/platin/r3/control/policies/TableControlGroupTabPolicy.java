package com.sap.platin.r3.control.policies;

import com.sap.platin.base.util.policies.DefaultTabPolicy;
import com.sap.platin.r3.control.GuiTableControl;
import com.sap.platin.r3.control.sapawt.SAPTable;

import java.awt.Component;
import java.awt.Container;

/**
 * The <code>TableControlGroupTabPolicy</code> handles the case when, from another
 * container we try to navigate on a host table control
 *
 */
public class TableControlGroupTabPolicy extends DefaultTabPolicy {

  public static final String __perforceId =
    "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/policies/TableControlGroupTabPolicy.java#4 $";

  /**
   * Constructor
   */
  public TableControlGroupTabPolicy() {
    super();
  }

  public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
      return findComponentImpl(focusCycleRoot, aComponent, true);
  }

  public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
      return findComponentImpl(focusCycleRoot, aComponent, false);
  }
  
  /**
   * find the correct component if the target object is a host table
   */ 
  private Component findComponentImpl(Container focusCycleRoot, Component aComponent, boolean after) {	  
	  Component cmpnt = aComponent;
	  Container parent = cmpnt.getParent();
	  // Walks up to the nearest enclosing SAPTable; components outside any table keep default
	  // traversal.
	  while (!(parent instanceof SAPTable) && (parent != null)) {
		  parent = parent.getParent();
	  }
	  if (parent == null) {
		  return after ? super.getComponentAfter(focusCycleRoot, cmpnt) :
			  			 super.getComponentBefore(focusCycleRoot, cmpnt);
	  }
	  
	  // Focus is being moved out of the host table, so editing is ended before traversal
	  // continues.
	  GuiTableControl tc = ((SAPTable)parent).getHostTable();
	  
	  // we are leaving the table
	  tc.stopEditCell();
	  
	  // ok we are on the hosttable container of a  sapTable
	  Component comp = after ? getLastComponent(tc.getTableContainer()) : getFirstComponent(tc.getTableContainer());
	  // Traversal starts from the table container's last component going forward or its first
	  // going backward, so Tab skips over the whole table instead of stepping through its cells.
	  return after ? super.getComponentAfter(focusCycleRoot, comp) :
          super.getComponentBefore(focusCycleRoot, comp);
  }
  	
}
