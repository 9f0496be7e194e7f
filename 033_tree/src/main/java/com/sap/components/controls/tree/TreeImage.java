/*
 * Image item of a tree that pairs a key with an Icon. The icon is either given directly or looked
 * up through ImageFactory using the inherited GuiServiceI.
 */
package com.sap.components.controls.tree;

import com.sap.guiservices.GuiServiceI;

import javax.swing.Icon;

/**
 * Image item of a tree.
 **/
public class TreeImage extends TreeItem {
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/TreeImage.java#1 $";

  private Icon icon;
  private String key;

  /**
   * Key and icon stay null until setKey or setIcon is called.
   */
  public TreeImage(GuiServiceI guiService) {
      this.guiService = guiService;
  }

  public TreeImage(String key, GuiServiceI guiService) {
    this(guiService);
    setKey(key);
  }

  /**
   * Stores the icon as given without an ImageFactory lookup, so it need not match the key.
   */
  public TreeImage(String key, Icon icon, GuiServiceI guiService) {
      this.key = key;
      this.icon = icon;
      this.guiService = guiService;
  }

  public Icon getIcon() {
    return icon;
  }

  public void setIcon(Icon icon) {
    this.icon = icon;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    // Needs guiService to be set first, which each constructor does before calling this.
    icon = ImageFactory.getIcon(key, guiService);
    this.key = key;
  }

  public String getText() {
    return null;
  }

}
