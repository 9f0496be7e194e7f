package com.sap.platin.wdp.plaf.common;

import com.sap.plaf.DynamicColorUIResource;
import com.sap.plaf.ResManager;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * A color whose value is looked up dynamically from the named UI resource
 * of the given component.
 */
public class WdpDynamicColor extends Color {

  JComponent mComp;
  String mUIResourceName;

  WdpDynamicColor(int c) {
    // The int argument is ignored. The placeholder value only matters to methods that are not
    // overridden, such as toString.
    super(-1);
  }
  public WdpDynamicColor(JComponent c, String uIResourceName) {
        this(-1);
        mComp = c;
        mUIResourceName = uIResourceName;
  }
  /**
   * Each accessor looks the resource up again, so a theme change shows without recreating the
   * colour.
   */
  public int getGreen() {
      return getResource().getGreen();
  }
  public Color darker() { 
      return getResource().darker();
  }
  public String toString() { 
      return super.toString();
  }
  public int hashCode() { 
      return getResource().hashCode();
  }
  public int getBlue() { 
      return getResource().getBlue();
  }
  public int getRGB() {
      return getResource().getRGB();
  }
  public void setRGB(int RGB) { 
      mInternalColor = new Color(RGB);
  }
  /**
   * DynamicColorUIResource instances compare by the placeholder value. Any other object matches
   * when its hashCode equals the resolved colour's hashCode, which for a Color is its ARGB value.
   */
  public boolean equals(Object obj) {
      if (obj instanceof DynamicColorUIResource) {
          return super.equals(obj);
      }
      Color color = getResource();
      if (color == null) {
          System.err.println(obj);
          return true;
      }
      if (obj != null && color.hashCode() == obj.hashCode()){
          return true;
      }
      return false;
  }
  public Color brighter() { 
      return getResource().brighter();
  }
  public int getRed() { 
      return getResource().getRed();
  }
  /**
   * Never returns null: a missing resource yields red.
   */
  protected Color getResource() {
      Color c = null;
      
      /* Fall back to red if the value is not available in the theme
       * (for example derived colors that are not set in the theme).
       */
      Color retValue = Color.red;
      
      
      c =  ResManager.getColor(mComp, mUIResourceName);
      
      if (c != null) {
        retValue = c;
      }
      return retValue;
  }
  private Color mInternalColor = Color.red;
}
