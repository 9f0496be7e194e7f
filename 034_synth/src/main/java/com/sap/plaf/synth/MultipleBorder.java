/*
 * Border that holds its own insets, a thickness of 1 and a style; ImageDrawer.paint checks for it
 * and places the background inside the component's insets.
 */
package com.sap.plaf.synth;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class MultipleBorder extends AbstractBorder {
 
  public MultipleBorder(Color color, int radius, int width, String style){
  }
  protected Insets mInsets = new Insets(0, 0, 0, 0);
  protected int mThickness = 1;
  protected String mStyle= null;
  
  public void setBorderInsets(Insets insets)
  {
    // Copies the four values, so later changes to the caller's Insets leave this border unchanged.
    this.mInsets.left = insets.left;
    this.mInsets.right = insets.right;
    this.mInsets.top = insets.top;
    this.mInsets.bottom = insets.bottom;
  }

  public int getBorderThickness() {
    return mThickness;
  }
}
