package com.sap.plaf.synth;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova implementation of the menu item UI; it follows NovaCheckBoxMenuItemUI.
 */
public class NovaMenuItemUI extends SynthMenuItemUI
{
   /** The Constant FONTNAME. */
   public final static String FONTNAME = "Menu.font";

   public static ComponentUI createUI(JComponent c)
   {
       return new NovaMenuItemUI();
   }

   /**
    * Installs the defaults, then the Nova font; the background of the item is painted in every
    * state.
    */
   protected void installDefaults()
   {
       super.installDefaults();
       NovaFontUpdater.updateFont(menuItem, getFontName());
       // Set on every install, after the superclass defaults.
       menuItem.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);
   }

   /**
    * Handle property modifications
    *
    * @param e the property change event
    */
   public void propertyChange(PropertyChangeEvent e)
   {
       super.propertyChange(e);
       // The superclass handles the event first; then the same event is passed on for the Nova
       // font.
       NovaFontUpdater.propertyChange(e, getFontName());
   }

   /**
    * Return the name of the font that is used for this component
    *
    * @return the font name
    */
   protected String getFontName()
   {
       // Unlike the button UI, this key carries no font prefix.
       return FONTNAME;
   }
}
