/*
 * Declares the operations a hue shift dialog offers on top of SystemColorDialogI. These cover
 * foreground and background values, theme and design names, the image setters, the delete button
 * state and the save-as dialog.
 */
package com.sap.plaf.frog.customizing;

import java.awt.Image;

import javax.swing.JDialog;

/**
 * Interface for the hue shift dialog
 */
public interface HueShiftDialogI extends SystemColorDialogI 
{
  final static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/plaf/frog/customizing/HueShiftDialogI.java#1 $";

  
  public String getCreatedThemeName();
  public void setForegroundValue(int aValue);
  public int getForegroundValue();
  public void setBackgroundValue(int aValue);
  public int getBackgroundValue();
  public void setThemeListSelectedValue(String aValue);
  public void setImages();
  public void addHueShiftDesigns(String [] themenames);
  public void setDeleteButtonEnabled(boolean flag);
  public void setSaveAsDialog(JDialog saveAsDialog) ;
  public void setRainbowImage(Image img);
  public String getSelectedDesignName();
  public void setCurrentThemeName(String theme); 
  /**
   * Takes the design names, the selected name and the rainbow image together in one call.
   */
  public void update(String[] designNames,String selectedDesignName,Image rainbow);

  
  
}
