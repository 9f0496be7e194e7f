package com.sap.plaf.synth;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova implementation of the check box menu item UI.
 */
public class NovaCheckBoxMenuItemUI extends SynthCheckBoxMenuItemUI
{

   
   /** The Constant FONTNAME. */
   public final static String FONTNAME = "Menu.font";
   
   /**
    * Creates a new instance of this <code>ComponentUI</code> implementation.
    *
    * @param  c  are the component for which a UI instance should be created
    *
    * @return a <code>ComponentUI</code> instance for <code>c</code>
    *
    * @see javax.swing.plaf.ComponentUI#createUI(javax.swing.JComponent)
    */
   public static ComponentUI createUI(JComponent c)
   {
       // Every call returns a fresh delegate, so no state is shared between menu items.
       return new NovaCheckBoxMenuItemUI();
   }
   
   
   /**
    * Initialize the specified properties, frequently
    * from the defaults table, of the specified menuItem. JMenuItems
    * by default store many properties from the defaults table.
    * These include the menu item's border, margin and icons.
    * This method can be used by any menu.
    * By default this method is invoked from the UI delagate's installUI
    * method.
    */
   protected void installDefaults()
   {
       super.installDefaults();
       
       // Runs after the superclass defaults so the Nova font replaces whatever font the superclass
       // installed.
       NovaFontUpdater.updateFont(menuItem, getFontName());
       // Marks the item so its background is painted in every state, not only when it is armed or
       // selected.
       menuItem.putClientProperty ("BackgroundAlwaysPainted", Boolean.TRUE);
   }
   
   
   /**
    * Handle property modifications
    *
    * @param e the property change event
    */
   public void propertyChange(PropertyChangeEvent e)
   {
       super.propertyChange(e);
      
       // Runs after the superclass handler so a font change from the superclass is followed by a
       // Nova font update for "Menu.font".
       NovaFontUpdater.propertyChange(e, getFontName());
   }
   
   
   /**
    * Return the name of the font that is used for this component
    *
    * @return the font name
    */
   protected String getFontName()
   {
       return FONTNAME;
   }
   
   /**
    * Overridden to set the state of the selected menu item
    */
   protected int getComponentState(JComponent c)
   {
        int state = super.getComponentState(c);
        // Only the delegate registered as the selected UI gets the extra selected-UI state bits;
        // the flags are ORed in, so the state from the superclass is kept.
        if(SynthLookAndFeel.getSelectedUI() == this)
            state |= SynthLookAndFeel.getSelectedUIState();
        return state;
   }
}
