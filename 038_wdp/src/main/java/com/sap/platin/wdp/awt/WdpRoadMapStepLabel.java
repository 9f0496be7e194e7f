/*
 * Shows a road map step's text as a label that follows the step's design and type and shows one of
 * three round-trip icons looked up in UIManager. setDesign turns the design code into the selected
 * and round-trip flags and fires a "design" property change. setType chooses the icon by type, but
 * only while the design has not already marked the step as round trip. isRoundTrip is true for a
 * round-trip design or any non-standard type and adds 2 pixels to the preferred height. The
 * accessible context presents the label text as one hyperlink whose action sends a space key press
 * to the parent step renderer.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.api.Standard.RoadMapStepDesign;
import com.sap.platin.wdp.api.Standard.RoadMapStepType;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleHypertext;
import javax.accessibility.AccessibleText;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class WdpRoadMapStepLabel extends JLabel
{
   public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpRoadMapStepLabel.java#1 $";
   

   private static final String uiClassID = "WdpRoadMapStepLabelUI";
   /**
    * UIManager keys for the full, end and start round-trip icons; they are looked up each time an
    * icon is set.
    */
   private static final String kRoundTripIcon = "Ur.RoadMapStep.roundTripIcon";
   private static final String kRoundTripIconEnd = "Ur.RoadMapStep.roundTripEndIcon";
   private static final String kRoundTripIconStart = "Ur.RoadMapStep.roundTripStartIcon";
   /**
    * Property name fired by setDesign with the old and new design objects.
    */
   public static final String DESIGN_CHANGED_PROPERTY = "design";


   // Roundtrip steps
   private boolean roundtripStep = false; 
   
   private String mContext = null;
   /**
    * Null until setType runs, and null is not STANDARD, so isRoundTrip is true for a label with no
    * type yet.
    */
   private RoadMapStepType mType = null;
   private RoadMapStepDesign mDesignInt = null;
   /**
    * Set by setDesign (true only for design code 1) or directly through setSelected.
    */
   private boolean mSelected = false; 
   
   public WdpRoadMapStepLabel()
   {
      super();
   }

   /**
    * Creates a road map step label with the given text.
    *
    * @param   text      the text of the label
    */
   public WdpRoadMapStepLabel(String text)
   {
      super();
      // Sets the text only after the default JLabel setup has run.
      super.setText(text);
   }

   /**
    * Returns the name of the Look&Feel class that renders this component.
    *
    * @return       the string "WdpRoadMapStepLabelUI"
    * @see JComponent#getUIClassID
    * @see UIDefaults#getUI
    */
   public String getUIClassID()
   {
      return uiClassID;
   }
   
   /**
    * Round-trip labels are 2 pixels taller than JLabel computes, so a 20-pixel label reports 22.
    */
   public Dimension getPreferredSize()	{
      Dimension dim = super.getPreferredSize();
      // Add insets
      if (isRoundTrip()) {
         dim.height+=2;
      }
      return dim;
   }

   /**
    * Compares by reference, so setting the same design object again fires nothing. Code 1 selects,
    * code 2 turns on round trip, and codes 0 and 3 clear both flags. Other codes leave the flags
    * unchanged but still fire the event.
    */
   public void setDesign(RoadMapStepDesign design)  {
      if (mDesignInt != design) {
         RoadMapStepDesign oldValue = mDesignInt;
         mDesignInt = design;
         switch (mDesignInt.intValue()) {
           case 0: 
              setSelected(false); setRoundTrip(false);
              break;
            case 1: 
               setSelected(true); setRoundTrip(false);
               break;
            case 2: 
               setSelected(false); setRoundTrip(true);
               break;
            case 3: 
               setSelected(false); setRoundTrip(false);
               break;
         };
         // Fired after the flags are updated, so listeners see the new selected and round-trip
         // state.
         firePropertyChange(DESIGN_CHANGED_PROPERTY, oldValue, mDesignInt);
      }
   }
   
   /**
    * Turning on shows the full round-trip icon, and turning off only removes the icon. Nothing
    * happens when the flag already has the requested value.
    */
   public void setRoundTrip(boolean shouldRoundTrip)  {
      if (shouldRoundTrip != roundtripStep) {
         if (shouldRoundTrip)  {
            setRoundTripIcon(kRoundTripIcon);
         }
         else  {
            setIcon(null);
         }
         roundtripStep = shouldRoundTrip;
         repaint();
      }
   }

   public boolean isRoundTrip()  {
      return isDesignRoundTrip() || !isStandardType();
   }
   
   public boolean isDesignRoundTrip()  {
     return roundtripStep;
   } 
   
   /**
    * The type is always stored, but the icon changes only when the design is not round trip, so a
    * round-trip design icon is never replaced. Codes 0 and 1 remove the icon, 2 shows the start
    * icon, 3 the end icon and 4 the full icon.
    */
   public void setType(RoadMapStepType type)  {
      mType = type;
      // Set roundtrip icon
      if (!isDesignRoundTrip())  {
         switch(type.intValue()) {
            case 0 :
            case 1 :
               if (!isDesignRoundTrip())
                  setRoundTripIcon(null);
               break;
            case 2 :
               setRoundTripIcon(kRoundTripIconStart);
               break;
            case 3 :
               setRoundTripIcon(kRoundTripIconEnd);
               break;
            case 4 :
               setRoundTripIcon(kRoundTripIcon);
               break;
         }
         repaint();
      }
   }
   
   /**
    * These checks compare by identity against the RoadMapStepType constants.
    */
   public boolean isStandardType()  {
      return getType() == RoadMapStepType.STANDARD;
   }

   public boolean isStartTrip()  {
      return getType() == RoadMapStepType.ROUNDTRIPSTART;
   }
   
   public boolean isEndTrip()  {
      return getType() == RoadMapStepType.ROUNDTRIPEND;
   }

   public boolean isClosedTrip()  {
      return getType() == RoadMapStepType.ROUNDTRIPCLOSED;
   }

   public boolean isSubStep()  {
      return getType() == RoadMapStepType.SUBSTEP;
   }
   
   public RoadMapStepType getType()  {
      return mType;
   }
   
   /**
    * With an icon, the text sits above it, centered, with no gap. Without one, the icon is
    * removed, a gap of 4 is set and the text is centered. Both cases reset the size to 10 by 10.
    */
   private void setRoundTripIcon(String iconName)  {
      if (iconName != null) {
         setIconTextGap(0);
         setIcon(UIManager.getIcon(iconName));
         setVerticalTextPosition(SwingConstants.TOP);
         setHorizontalTextPosition(SwingConstants.CENTER);
      }
      else  {
         setIconTextGap(4);
         setIcon(null);
         setVerticalTextPosition(SwingConstants.CENTER);
         setHorizontalTextPosition(SwingConstants.CENTER);
         validate();
      }
      setSize(10, 10);
   }
   
   public boolean isSelected ()  {
      return mSelected;
   } 
   
   public void setSelected(boolean selected)  {
      mSelected = selected;
   }

   /**
    * Assumes the label is placed directly inside a step renderer; any other parent fails the cast.
    */
   private WdpRoadMapStepRenderer getRoadMapStep()  {
      return (WdpRoadMapStepRenderer)this.getParent();
   }
   
   /**
    * Returns the accessible context related to this component.
    * The <code>AccessibleContext</code> associated with this component is an instance
    * of inner class AccessibleWdpRoadMapStepLabel.
    *
    * @return (not <code>null</code>) The accessible context of this component.
    */
   public AccessibleContext getAccessibleContext()
   {
      // Created on first request and reused afterwards.
      if (accessibleContext == null)
         accessibleContext = new AccessibleWdpRoadMapStepLabel();
      return accessibleContext;
   }


   /**
    * Inner class which implements the accessible context.
    */
   protected class AccessibleWdpRoadMapStepLabel
      extends AccessibleJLabel implements AccessibleHypertext
   {
      
      
      /**
       * Standard Accessible link
       */
      private MyAccessibleHyperlink mLink = null;
      
      
      /**
       * Create the accessible context.
       * Sets the default values of all accessible properties.
       */
      protected AccessibleWdpRoadMapStepLabel(
                                              )
      {
         super();
      }

      /**
       * Returns the AccessibleText associated with this object.  In the
       * implementation of the Java Accessibility API for this class,
       * return this object, which is responsible for implementing the
       * AccessibleText interface on behalf of itself.
       *
       */
      public AccessibleText getAccessibleText() {
         return this;
      }
      /**
       * Get number of hyperlinks in the text
       * @return Always 1
       */
      public int getLinkCount() {
         return 1;
      }

      public int getLinkIndex(int charIndex) {
         return 1;
      }

      /**
       * Indexes from getLinkCount upward return null; lower indexes all return the same link
       * object.
       */
      public AccessibleHyperlink getLink(int linkIndex) {
         if (linkIndex >= getLinkCount())
            return null;
         if (mLink == null)
            mLink = new MyAccessibleHyperlink();
         return mLink;
      }
      
      protected class MyAccessibleHyperlink extends AccessibleHyperlink  {

         public int getAccessibleActionCount()  {
            return 0;
         }

         /**
          * Example: the text "Next" gives an end index of 3.
          */
         public int getEndIndex()  {
            // One char text: Start 0 - End 0
            // No charachter: Start 0 - End -1 
            return getText().length() - 1;
         }

         public int getStartIndex()  {
            return 0;
         }

         public boolean isValid() {
            return true;
         }
         
         /**
          * Ignores the action index and always returns true. It builds a space-key event whose
          * source is the parent step and passes it straight to that step's keyPressed, so the step
          * handles it as if the space key had been pressed on it.
          */
         public boolean doAccessibleAction(int i) {
            KeyEvent e = new KeyEvent(getRoadMapStep(), 0, 
                                      new Date().getTime(), 0, KeyEvent.VK_SPACE, KeyEvent.CHAR_UNDEFINED);
            getRoadMapStep().keyPressed(e);
            return true;
         }

         public Object getAccessibleActionAnchor(int i) {
            return null;
         }

         public String getAccessibleActionDescription(int i) {
            return null;
         }

         public Object getAccessibleActionObject(int i) {
            return null;
         }
      }
   }
}
