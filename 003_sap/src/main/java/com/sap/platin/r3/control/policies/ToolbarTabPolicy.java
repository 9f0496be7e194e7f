/*
 * Picks Tab and Shift+Tab targets inside SAP toolbars. Both public methods first try a
 * toolbar-specific lookup that walks up from the focused component to its enclosing SAPToolBar; a
 * window toolbar (type 0) is split at its SAPOKCodeField, and a dialog toolbar (type 1) inside an
 * SAPDialog defers to the manager's default tab policy. When that lookup yields null, the
 * inherited group policy decides.
 */
package com.sap.platin.r3.control.policies;

import com.sap.platin.base.util.policies.DefaultGroupTabPolicy;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.control.sapawt.SAPDialog;
import com.sap.platin.r3.control.sapawt.SAPOKCodeField;
import com.sap.platin.r3.control.sapawt.SAPToolBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Tab policy for SAP toolbars.
 */
public class ToolbarTabPolicy extends DefaultGroupTabPolicy {

  public Component getComponentAfter(Container focusCycleRoot, Component component) {

  	// Generic implementation
  	Component c = getComponent_WindowToolbarImpl(focusCycleRoot, component, true);
  	// A null result means no toolbar case applied, so the group policy takes over.
  	if (c != null) {
  		return c;
  	}
  	return super.getComponentAfter(focusCycleRoot, component);
  }

  public Component getComponentBefore(Container focusCycleRoot, Component component) {

  	// Generic implementation
  	Component c = getComponent_WindowToolbarImpl(focusCycleRoot, component, false);
  	if (c != null) {
  		return c;
  	}
  	return super.getComponentBefore(focusCycleRoot, component);
  }

  /**
   * Handle the case where the focus is next/previous of a toolbar, when
   * Tab (or Shift tab) is pressed inside a window or dialog toolbar
   */
  private Component getComponent_WindowToolbarImpl(Container focusCycleRoot, Component component, boolean after) {
  	
  	FocusTraversalPolicy dftp = GuiFocusTraversalPolicyManager.instance().getDefaultTabPolicy();
  	SAPToolBar toolbar = null;
  	Component toolbarChild = null;
  	Component ret = null;
  	
  	Container parent = (Container)component; 
  	while ((parent != null) && (!(parent instanceof SAPToolBar))) {
			// When the loop stops, toolbarChild is the toolbar's direct child that holds the
			// component; it stays null if the component is the toolbar itself.
			toolbarChild = parent;
  		parent = parent.getParent();
  	}
  	toolbar = (SAPToolBar)parent;
		
		if (toolbar != null) {
			if (toolbar.getToolbarType() == 0) {
				// Window toolbar
				int indexOfOKCodeField = getOkCodeFieldIndex(toolbar);
				int indexOfFocusedItem = toolbar.getComponentIndex(toolbarChild);
				
				// Assert
				if (indexOfOKCodeField != -1 && indexOfFocusedItem != -1) {
					
					// With the command field at index 2, items 0 to 3 use the default policy,
					// while item 4 counts as right of the field.
					if (indexOfFocusedItem <= indexOfOKCodeField+1) {
						// Fields up to the command field
						if (after) {
							ret = dftp.getComponentAfter(focusCycleRoot, component);
						} else {
							ret = dftp.getComponentBefore(focusCycleRoot, component);
						}
					} else {
						// Fields to the right of the command field
						if (after) {
							ret = super.getComponentAfter(focusCycleRoot, component);
						} else {
							// Shift+Tab from right of the command field always lands on the last
							// focusable part of the command field.
							ret = dftp.getLastComponent((Container)toolbar.getComponent(indexOfOKCodeField)); 
						}
					}
				}
			} else if (toolbar.getToolbarType() == 1) {
				// Dialog toolbar active
				Window w = SwingUtilities.getWindowAncestor(component);
				
				// Assert
				if ((w instanceof SAPDialog)) {
					if (after) {
						ret = dftp.getComponentAfter(focusCycleRoot, component);
					} else {
						ret = dftp.getComponentBefore(focusCycleRoot, component);
					}
				}
			}
		}
  	return ret;
  }
  
  /**
   * Returns the first SAPOKCodeField's index, or -1, which disables window toolbar handling.
   */
  private int getOkCodeFieldIndex(SAPToolBar toolbar) {
  	Component[] components = toolbar.getComponents();
  	for (int i=0; i<components.length; i++) {
  		if (components[i] instanceof SAPOKCodeField) {
  			return i;
  		}
  	}
  	return -1;
  }
}
