package com.sap.components.controls.tree;

import com.sap.platin.base.awt.SAPSelectionButtonModelI;
import com.sap.platin.r3.control.sapawt.SAPToggleButtonModel;
import com.sap.platin.base.awt.swing.BasicJToggleButton;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;

/**
 * This is the HeaderButton implementation for the new SAPTree Look&Feel.
 */
public class HeaderButton extends BasicJToggleButton
{
   public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/HeaderButton.java#7 $";

   /**
    * The tooltip which will be added for this button.
    */
   private String mQuickInfo;

   // the UI JIVE text for this component
   private final String uiClassID = "SAPSelectionButtonUI";

   /**
    * This is the HeaderButton control
    */
   public HeaderButton()
   {
      // Client property read by the look and feel to pick the header button painting variant.
      putClientProperty("flavour", "HeaderButton");
      // the model keeps the selection border state
      setModel(new HeaderButtonModel());
   }

   /**
    * Implementation of the standard UI method to return the correct UI class
    * for this control.
    * @return the UI JIVE component template name
    */
   public String getUIClassID()
   {
      // Returns the constant "SAPSelectionButtonUI", so this button is painted by the selection
      // button UI rather than a toggle button UI.
      return uiClassID;
   }

   /**
    * Focus traversal keys are only enabled in accessibility mode.
    */
   public boolean getFocusTraversalKeysEnabled()
   {
      // Tab and other traversal keys are consumed by the button only when both the superclass
      // allows it and accessibility mode is on; otherwise they pass on.
      boolean acceptFocus = super.getFocusTraversalKeysEnabled() &&
         GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus();
      return acceptFocus;
   }

   /**
    * Returns the Tooltip of the component. The returned tooltip consists of
    * an invisible part (QuickInfo) which will be read by accessibility
    * products and a visible
    * part which normally will be shown in a tooltip window.
    */
   public String getToolTipText()
   {
      String text = super.getToolTipText();
      if (getQuickInfo() != null) {
          // The quick info is put in front of the visible text, separated by a space; if no
          // tooltip text was set the result ends in the literal "null".
          text = getQuickInfo() + " " + text;
      }
      return text;
   }

   /**
    * Sets the quickInfo for the button. This quickInfo will be used for
    * blind people and not appear as tooltip.
    * @param quickInfo
    */
   public void setQuickInfo(String quickInfo) {
       mQuickInfo = quickInfo;
       // an empty tooltip makes sure the tooltip (and quick info) is requested
       if (super.getToolTipText() == null && quickInfo != null) {
           // Swing asks for a tooltip only when one is registered, so an empty text is set to make
           // getToolTipText, and with it the quick info, reachable; an existing tooltip is left as
           // is.
           setToolTipText("");
       }
   }

   /**
    * Returns the QuickInfo for the button. This quickInfo will be used for
    * blind people and not appear as tooltip.
    */
   public String getQuickInfo() {
       return mQuickInfo;
   }

   /**
    * Sets whether the button can be pressed; a button that is not changeable keeps its state.
    * @param changeable true if the button can be pressed
    */
   public void setChangeable(boolean changeable) {
       ((HeaderButtonModel)getModel()).setChangeable(changeable);
   }

   /**
    * True if the right border of the button should be painted.
    * @param rightBorderAsSelected
    */
   public void setRightSelectionBorderPainted(boolean rightBorderAsSelected) {
       ((HeaderButtonModel)getModel()).setRightSelectionBorderPainted(rightBorderAsSelected);
   }


   /**
    * True if the left border of the button should be painted.
    * @param leftBorderAsSelected
    */
   public void setLeftSelectionBorderPainted(boolean leftBorderAsSelected) {
       ((HeaderButtonModel)getModel()).setLeftSelectionBorderPainted(leftBorderAsSelected);
   }

   /**
    * True if the bottom border of the button should be painted.
    * @param bottomBorderSelected
    */
   public void setBottomBorderSelected(boolean bottomBorderSelected) {
       ((HeaderButtonModel)getModel()).setBottomBorderSelected(bottomBorderSelected);
   }

   /**
    * This model is used to be able to paint the selected borders of the
    * button if the column is selected. These are:
    * - the right border
    * - the left border
    * - the bottom border
    */
   public class HeaderButtonModel extends SAPToggleButtonModel
         implements SAPSelectionButtonModelI
   {
      /**
       * Border flags default to false, so a new button paints no selection border until a setter
       * is called.
       */
      boolean mLeftBorderAsSelected;
      boolean mRightBorderAsSelected;
      boolean mButtonBorderSelected;

      public void setRightSelectionBorderPainted(boolean rightBorderAsSelected) {
          mRightBorderAsSelected = rightBorderAsSelected;
      }

      public boolean isRightSelectionBorderPainted() {
          return mRightBorderAsSelected;
      }

      public void setLeftSelectionBorderPainted(boolean leftBorderAsSelected) {
          mLeftBorderAsSelected = leftBorderAsSelected;
      }

      public boolean isLeftSelectionBorderPainted() {
          return mLeftBorderAsSelected;
      }

      public boolean isBottomSelectionBorderPainted() {
          return mButtonBorderSelected;
      }

      /**
       * The border above the bottom is never painted for a header button.
       */
      public boolean isAboveBottomelectionBorderPainted() {
          return false;
      }

      public void setBottomBorderSelected(boolean buttonBorderSelected) {
          mButtonBorderSelected = buttonBorderSelected;
      }

      /**
       * Fixed selection modes reported to the selection button UI; a header never reports its
       * first row or column as selected.
       */
      public int getColumnsSelectionMode() {
          return 0;
      }

      public int getRowSelectionMode() {
          return 1;
      }

      public boolean isFirstRowSelected() {
          return false;
      }

      public boolean isFirstColumnSelected() {
          return false;
      }
   }

}
