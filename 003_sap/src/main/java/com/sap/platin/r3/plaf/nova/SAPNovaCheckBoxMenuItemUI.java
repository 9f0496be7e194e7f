/*
 * Menu-item delegate for check box items. Items flagged as a default function read their font from
 * a separate defaults key; all others keep the superclass font key.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaCheckBoxMenuItemUI;
import com.sap.platin.r3.control.sapawt.SAPCheckboxMenuItem;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * This class is responsible for the rendering decoration of nova chechBoxMenuItems.
 * <BR>
 *
 */
public class SAPNovaCheckBoxMenuItemUI extends NovaCheckBoxMenuItemUI
{
  public static final String  DEFAULTFUNCTIONFONTNAME = "MenuDefaultFunvtion.font";

  public static ComponentUI createUI(JComponent c)
  {
    return new SAPNovaCheckBoxMenuItemUI();
  }

  protected String getFontName(){
    // The cast requires the menu item to be a SAPCheckboxMenuItem.
    if(((SAPCheckboxMenuItem)menuItem).isDefaultFunction()){
      return DEFAULTFUNCTIONFONTNAME;
    }else
      return super.getFontName();
  }
}
