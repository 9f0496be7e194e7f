/*
 * Supplies the Synth panel delegate for a WdpAccordionItem and styles the title, icon and toggle
 * components in its title bar. It listens to the item's container; once the title bar is added it
 * listens to the title bar too, and once the toggle or icon is added it listens to their property
 * changes. Each addition clears opacity on those children and gives them empty borders built from
 * the "Accordion.*" UIManager paddings read at install time. The title's left inset depends on
 * whether the toggle or the icon is visible, and the item's state picks the arrow icon of a JLabel
 * toggle.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaPanelUI;
import com.sap.platin.wdp.awt.WdpAccordionItem;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class WdpNovaAccordionItemUI extends NovaPanelUI implements ContainerListener
{

   /**
    * Set by a cast in installDefaults, so the panel must be a WdpAccordionItem; every listener
    * method below reads it.
    */
   protected WdpAccordionItem mWdpAccordionItem;
   
   public static ComponentUI createUI(JComponent c)
   {
      return new WdpNovaAccordionItemUI();
   }   
   
   // standard dimensions to set the titlebar component content rect
   int top, bottom, textPadding, toggleIconPadding, toggleBorderPadding;   
   
   protected void installDefaults(JPanel p)
   {
      super.installDefaults(p);
      mWdpAccordionItem = (WdpAccordionItem) p;

      top = UIManager.getInt("Accordion.paddingTop");
      bottom = UIManager.getInt("Accordion.paddingBottom");
      textPadding = UIManager.getInt("Accordion.paddingText");
      toggleIconPadding = UIManager.getInt("Accordion.paddingToggleIcon");
      toggleBorderPadding = UIManager.getInt("Accordion.paddingToggleBorder");
   }
   
   protected void installListeners(JPanel p)
   {
      super.installListeners(p);
      p.addContainerListener(this);
   }
   
   protected void uninstallListeners(JPanel p)
   {
      super.uninstallListeners(p);
      p.removeContainerListener(this);
   }

   public void componentAdded(ContainerEvent e)
   {
      // listen when the titleBar component is added. We need to know when
      // the toggle and icon component is added to it
      if(mWdpAccordionItem.getTitleBar() == e.getChild()){
         mWdpAccordionItem.getTitleBar().addContainerListener(this);
      }
      
      if(mWdpAccordionItem.getToggleComponent() == e.getChild()){
         mWdpAccordionItem.getToggleComponent().addPropertyChangeListener(this);
      }
      
      if(mWdpAccordionItem.getIconComponent() == e.getChild()){
         mWdpAccordionItem.getIconComponent().addPropertyChangeListener(this);
      }
      configureComponents();
      updateComponents();
   }
   
   /**
    * The removed child is cast to JComponent before the listener is removed, so it must be one.
    */
   public void componentRemoved(ContainerEvent e)
   {
      ( ( JComponent ) e.getChild() ).removeContainerListener( this );
   }
   
   /**
    * Opacity is cleared on each present child. The icon gets toggleIconPadding on both sides, the
    * toggle gets toggleBorderPadding on its left only, and both use the top and bottom paddings.
    */
   protected void configureComponents(){
      // set up initial titlebar components properties
      JComponent titleComp = mWdpAccordionItem.getTitleComponent();
      JComponent iconComp = mWdpAccordionItem.getIconComponent();
      JComponent toggleComp = mWdpAccordionItem.getToggleComponent();
      
      if(titleComp != null){
         titleComp.setOpaque(false);
         titleComp.putClientProperty("borderPainted", Boolean.FALSE);
      }

      if(iconComp != null){
         iconComp.setOpaque(false);
         iconComp.setBorder(BorderFactory.createEmptyBorder(top, toggleIconPadding, bottom, toggleIconPadding));
      }

      if(toggleComp != null){
         toggleComp.setOpaque(false);
         toggleComp.setBorder(BorderFactory.createEmptyBorder(top, toggleBorderPadding, bottom, 0));
      }      
   }
   
   /**
    * Sets the border of the title component depending on the visibility
    * of the titlebar's toggle and icon components
    */
   protected void updateComponents(){
      JComponent toggleComp = mWdpAccordionItem.getToggleComponent();
      JComponent iconComp = mWdpAccordionItem.getIconComponent();
      
      if(mWdpAccordionItem.getTitleComponent() != null)
      {
         // With the toggle or the icon showing, the title's left inset is top; with both hidden or
         // absent, it is textPadding. For example, a visible toggle with a hidden icon still gives
         // a left inset of top.
         if((toggleComp != null && toggleComp.isVisible()) || (iconComp != null  && iconComp.isVisible()))
         {
            mWdpAccordionItem.getTitleComponent().setBorder(BorderFactory.createEmptyBorder(top, top, bottom, 0));
         } else {
            mWdpAccordionItem.getTitleComponent().setBorder(BorderFactory.createEmptyBorder(top, textPadding, bottom, 0));                      
         }
      }
      
      updateToggleComponent();
   }
   
   protected void updateToggleComponent(){
      if(mWdpAccordionItem.getToggleComponent() instanceof JLabel){
         JLabel label = ((JLabel)mWdpAccordionItem.getToggleComponent());
         // Only states 1 and 2 change the icon, and any other value leaves the label's current
         // icon. A disabled item uses separate icon keys for each state.
         int state = mWdpAccordionItem.getState();
         // 1: collapsed, 2: expanded
         switch(state){
            case 1: if(mWdpAccordionItem.isEnabled()){
               label.setIcon(UIManager.getIcon("Accordion.arrowCollapsedIcon"));
            } else {
               label.setIcon(UIManager.getIcon("Accordion.arrowDisabeldCollapsedIcon"));
            } break;
            case 2: if(mWdpAccordionItem.isEnabled()){
               label.setIcon(UIManager.getIcon("Accordion.arrowIcon"));
            } else {
               label.setIcon(UIManager.getIcon("Accordion.arrowDisabledIcon"));
            } break;
         }
      }
   }
   
   public void propertyChange(PropertyChangeEvent pce)
   {
      super.propertyChange( pce );
      String propName = pce.getPropertyName();
      // A "state" event only refreshes the arrow icon, while "visible" recomputes the title border
      // and then refreshes the icon as well.
      if( "state".equals( propName ) ){
         updateToggleComponent();
      } else if( "visible".equals( propName ) ){
         updateComponents();
      } 
   }
}
