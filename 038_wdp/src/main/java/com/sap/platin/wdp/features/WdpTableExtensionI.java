/*
 * Extension point for tables: a feature that listens for actions and property changes and supplies
 * an icon, a Swing component and whether it starts open.
 */
package com.sap.platin.wdp.features;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * 
 * Feature extension for a table
 */
public interface WdpTableExtensionI extends WdpFeatureI, ActionListener, PropertyChangeListener {
   public Icon        getIcon();

   public JComponent  getComponent();

   public boolean     isInitiallyOpen();
}
