/*
 * Gives the Nova button look a button listener that does nothing on mouse exit, so the button
 * model's rollover and armed state set while the pointer was over the button stay in place after
 * the pointer leaves.
 */
package com.sap.platin.r3.personas;

import com.sap.plaf.synth.NovaButtonUI;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;

public class FlavorGallerySampleUI 
   extends NovaButtonUI
{
   public static ComponentUI createUI(JComponent c)
   {
      return new NovaButtonUI();
   }

   /**
    * The basic button UI calls this when it installs listeners, which puts the empty mouseExited
    * below into effect.
    */
   protected BasicButtonListener createButtonListener(AbstractButton b)
   {
      return (new SampleButtonListener(b));
   }
   
   // Button listener that ignores mouse exit events
   class SampleButtonListener 
   extends BasicButtonListener
   {

      public SampleButtonListener(AbstractButton b)
      {
         super(b);
      }
      
      @Override
      public void mouseExited(MouseEvent e) 
      {
      }
   }

}
