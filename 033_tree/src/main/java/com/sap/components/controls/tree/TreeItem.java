/*
 * Abstract base for tree cell contents. Subclasses supply display text, and all of them share the
 * package-visible GUI service.
 */
package com.sap.components.controls.tree;

import com.sap.guiservices.GuiServiceI;

public abstract class TreeItem {
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/TreeItem.java#1 $";

  GuiServiceI guiService;

  public abstract String getText();
}
