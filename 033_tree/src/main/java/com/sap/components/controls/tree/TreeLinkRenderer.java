package com.sap.components.controls.tree;

import java.awt.font.TextAttribute;

/**
 * Link renderer for use with Gui Trees.
 * 
 */
public class TreeLinkRenderer extends TreeStringRenderer {

  /**
   * Create a link renderer by creating a StringRenderer and setting its attributes to underlined.
   * 
   */
  public TreeLinkRenderer() {
    // The underline is passed as a client property for the look and feel to apply when painting.
    super();
    // Set the attribute to underlined.
    this.putClientProperty(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
  }

}
