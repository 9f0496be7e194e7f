/*
 * Supplies the Synth panel delegate for an accordion title bar, whose reported state also includes
 * its parent WdpAccordionItem's hover and enabled state. When the bar gets an ancestor, it listens
 * to its parent's property changes, so a "mouseover" event from the parent restyles the bar.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaPanelUI;
import com.sap.platin.wdp.awt.WdpAccordionItem;

import java.awt.Container;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthConstants;

public class WdpNovaAccordionTitleBarUI extends NovaPanelUI
{
   private JPanel mPanel = null; 
   //  the listener container, whom we add as listener
   private Container listener;
   
   public static ComponentUI createUI(JComponent c)
   {
      return new WdpNovaAccordionTitleBarUI();
   }

   public void installUI(JComponent c)
   {
      super.installUI( c );
      
      mPanel = (JPanel)c;
   }
   
   /**
    * MOUSE_OVER is added when the parent item reports the mouse over it, and DISABLED is added
    * when the item is disabled, both on top of the bar's own state. A parent of any other type
    * leaves the superclass state unchanged.
    */
   protected int getComponentState(JComponent c)
   {
      int retVal = super.getComponentState(c);
      if( mPanel.getParent() instanceof WdpAccordionItem )
      {
         WdpAccordionItem accordionItem = ( WdpAccordionItem )mPanel.getParent();
         if( accordionItem.isMouseOver() )
         {
            retVal |= SynthConstants.MOUSE_OVER;
         }
         if( !accordionItem.isEnabled() )
         {
            retVal |= SynthConstants.DISABLED;
         } 
      }
      return retVal;
   }
   
   public void propertyChange( PropertyChangeEvent pce )
   {
      super.propertyChange( pce );
      String propName = pce.getPropertyName();
      if( "ancestor".equals( propName ) )
      {
         // listen to the container of the title bar to get the mouseover events
         if(pce.getNewValue() != null)
         {
            if(listener != null && listener != mPanel.getParent()){
               listener.removePropertyChangeListener(this);
            }
            listener = mPanel.getParent();
            listener.addPropertyChangeListener(this);
         }
         if(pce.getOldValue() != null && listener != null)
         {
            listener.removePropertyChangeListener(this);
         }  
         updateStyle(mPanel);
      } else if( "mouseover".equals( propName ) )
      {
         updateStyle(mPanel);
      }  
   }
}
