package com.sap.platin.r3.control;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.r3.api.GuiToggleButtonAutoI;
import com.sap.platin.r3.api.GuiToggleButtonProxyI;
import com.sap.platin.r3.api.event.GuiToggleButtonChange;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPToggleButtonI;
import com.sap.platin.r3.personas.PersonasIconGuiConsumerI;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiToggleControlI;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.util.GuiUtilities;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Base for check boxes, radio buttons and toggle buttons. It tracks the selection against the
 * state saved at the start of an interaction cycle and reports the difference to the server.
 */
public abstract class GuiToggleButton extends GuiVComponent implements GuiToggleButtonAutoI, ActionListener, GuiEditableComponentI, GuiToggleButtonProxyI, 
                                                                       PersonasIconGuiConsumerI {

  /** Perforce id */
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiToggleButton.java#40 $";

/** State that this button had before this interaction cycle began */
  private Boolean mPreviousState = null;

  protected boolean mSelected = false;

  /**
   * While true, this component's state change is not reported as a value change.
   */
  protected boolean mFlushing = false;

  /** If this button has an icon, it is stored in this object */
  protected Icon mIcon = null;

  private boolean mUndoState = false;
  private boolean mIconRight = false;


  /**
   * Constructor GuiToggleButton.
   * Class GuiToggleButton is the base class for the other buttons
   */
  protected GuiToggleButton() {
    if(T.race("GTBN"))
      T.race("GTBN", "new " + "GuiToggleButton");

    // Every toggle-style button starts with font 3; calcDimension() measures text with this font.
    setFont(3);
  }

  //*****************************************************************************
  // Methods for implementing api
  //*****************************************************************************/
  public void setPrimaryValue(String value) {
    // Boolean.valueOf() yields true only for "true" in any letter case. Null and any other string
    // select false.
    setSelected(Boolean.valueOf(value));
  }
  public String getPrimaryValue() {
    return String.valueOf(isSelected()) ;
  }


  public void cleanUp() {
    mIcon = null;
    super.cleanUp();
  }

  protected JToggleButton delegate() {
    return (JToggleButton)mAWTComponent;
  }

  protected void setupR3Configuration() {
    super.setupR3Configuration();
    
    // Aligns the stored selection with the Personas value. setSelected() also re-runs
    // setupComponent(), so it is skipped when nothing differs.
    if (isSelected() != isPersonasSelected())
        setSelected(isPersonasSelected());
  }

  /**
   * Setup general component attributes
   */
  protected void setupComponentImpl(Component c) {
    super.setupComponentImpl(c);

    SAPToggleButtonI tb = (SAPToggleButtonI) c;

    //----------------------------------------------------
    // Set the icon  
    GuiUtilities.setupComponentIcon(this, tb);

    setupAlignment(tb);
  }

  protected void setupAlignment(SAPToggleButtonI c) {
    if (c != null) {
      // Text position is the opposite side of the icon: icon-right puts the text on the LEFT.
      int algmnt = isIconRight() ? SwingConstants.LEFT : SwingConstants.RIGHT;

      if (c.getHorizontalTextPosition() != algmnt)
        c.setHorizontalTextPosition(algmnt);

      PersonasGuiToggleControlI pd = getPersonasDelegate();
      // A Personas input-element-first setting overrides the position derived from isIconRight().
      if ((pd != null) && (pd.isInputElementFirst() != null)) {
        if (pd.isInputElementFirst())
          c.setHorizontalTextPosition(SwingConstants.RIGHT);
        else
          c.setHorizontalTextPosition(SwingConstants.LEFT);
      }
      if (isInTable()) {
        c.setIsInTable(true);
        c.setHorizontalAlignment(SwingConstants.CENTER);
      }
      else {
        c.setIsInTable(false);
        c.setHorizontalAlignment(SwingConstants.LEADING);
      }

      // Icon-right-aligned behaviour is on by default and switched off only for Personas RIGHT
      // alignment.
      c.setIconRightAlignedBehavior(true);
      if ((pd != null) && (pd.getHorizontalAlign() != null)) {
        PersonasEnum_horizontalAlign value = pd.getHorizontalAlign();
        if (value == PersonasEnum_horizontalAlign.RIGHT) {
          c.setHorizontalAlignment(SwingConstants.TRAILING);
          c.setIconRightAlignedBehavior(false);



        }
        else if (value == PersonasEnum_horizontalAlign.CENTER)
          c.setHorizontalAlignment(SwingConstants.CENTER);
      }


      if (isIconRight())
        c.setIconLast();
      else
        c.setIconFirst();


  // Setting the icon first to persona control property 
      if ((pd != null) && (pd.isIconFirst() != null)) {
        // Personas isIconFirst takes precedence. isInputElementFirst decides the icon side only
        // when isIconFirst is unset.
        if (pd.isIconFirst())
          c.setIconFirst();
        else
          c.setIconLast();
      }
      
      if ((pd != null) && (pd.isIconFirst() == null) && (pd.isInputElementFirst() != null)) {
        if (!pd.isInputElementFirst())
          c.setIconLast();
        else 
          c.setIconFirst();
      }
    }
      
  }

  //*****************************************************************************
  // Import because this component must be editable inside a table
  // implementation of GuiEditableComponentI
  //*****************************************************************************
    public boolean isModified() {
      boolean newVal = ((Boolean)isPersonasSelected()).booleanValue();
      // The expression parses as (!previous) == new, so it is true exactly when the state differs
      // from the saved one.
      return !mPreviousState.booleanValue() == newVal;
    }
  public void editorStopped(Component c) { }
  public void editorStarted(Component c) { }

  public void setupFromEditor(Component c) {
    // The swing state is copied back only when the field is changeable and new data is being
    // transferred.
    if (delegate() != null && isChangeable() && isNewDataTransferred())
      mSelected = delegate().isSelected();
  }

  /**
   * This method is used to save the initial state of the component
   */
  public void saveComponentState() {
    // The button saves its state
    mPreviousState = new Boolean(mSelected);
    // There might be no press at all, and if the state of others changes
    // this should be treated a intended state now.
    // The field is used to save the state for Undo
    mUndoState = mSelected;
    
    super.saveComponentState();
  }

   /**
    * This method returns the value changes
    */
  protected void getValueChanges(List<GuiValueChangeEvent> eventList) {
    super.getValueChanges(eventList);
    
    boolean newVal = ((Boolean)isPersonasSelected()).booleanValue();
    // No change is reported before a state has been saved, or while flushing.
    if (mPreviousState != null &&  mPreviousState.booleanValue() != newVal && !isFlushing()) {
      // The current state differs from the saved state, add it to the list
      // of value changes that will be sent back to the server
      GuiToggleButtonChange ev = new GuiToggleButtonChange(this, newVal);
      eventList.add(ev);
    }
  }

  public boolean isIconRight() {
    return mIconRight;
  }

  public void setIconRight(boolean isRight) {
    mIconRight = isRight;
  }


  /** The Swing implementations for button has a visible state. 
  This is used for both RadioButtons, CheckBoxes, ToggleButtons
  @param selected  true if selected 
  */
  public void setSelected(boolean selected) {
    // The first setSelected() call fixes the baseline used for change detection. Later calls leave
    // it alone until saveComponentState().
    if (mPreviousState == null)
      mPreviousState = new Boolean(selected);
    mSelected = selected;
    mUndoState = mSelected;
    
    setupComponent();
  }

/**
  @return true if selected 
  */
  public boolean isSelected() {
    return mSelected;
  }

  public void setFlushing(boolean flushing) {
    mFlushing = flushing;
  }

  public boolean isFlushing() {
    return mFlushing;
  }

  protected void saveUndoState(boolean isSelected) {
    mUndoState = isSelected;
  }


  //**************************************************************************
  // Implements ActionListener
  //**************************************************************************

  /**
   * Handles the button events.
   * Saves the current selection state as undo state when it changed.
   */
   public void actionPerformed(ActionEvent e) {
    T.race("GTBN", "GuiToggleButton.actionPerformed: " + e);

    boolean newVal = ((Boolean)isPersonasSelected()).booleanValue();
    // Only a real action that differs from the current undo state updates it.
    if (newVal != mUndoState) {
      // Take the state as an undo state when this is a real user interaction
      // (on actionPerformed(), when there was no Flush it couldn't be a
      // repeated state set)
      saveUndoState(newVal);
    }
  }

  public int getTextIconGap() {
    return UIManager.getInt("SAPToggleButton.textIconGap");
  }

  public int getIconWidth() {
    return 0;
  }

  /**
   * Calculates the dimension of the component relative to the given dimension
   * @param dim the GuiPoint
   * @return a GuiPoint with the dimension (in dim.metric)
   */
  public GuiPoint calcDimension(GuiPoint dim) {
      Insets insets = null;
      // When no JComponent delegate exists, 2 units stand in for the left and right insets.
      int margins = 2;

      //We need to take into account icon insets and Left and Right Margins in GOS windows
      if (mAWTComponent != null && mAWTComponent instanceof JComponent) {
          insets = ((JComponent)mAWTComponent).getInsets();
          margins = insets.left + insets.right;
      }

      GuiPoint bounds = super.calcDimension(dim);
      int maxWidth = bounds.x;
      
      int iconWidth1 = getIconWidth();
      int gap1 = getTextIconGap();
      
      int iconWidth2 = 0;
      int gap2 = 0;

      if (mIcon != null) {
          iconWidth2 = mIcon.getIconWidth();
          gap2 = gap1;
      }

      int textWidth = 0;

      String text = getText();
      if (text.length() > 0) {
          // A throwaway JComponent only serves to obtain FontMetrics for mFont.
          FontMetrics fm = new JComponent(){}.getFontMetrics(FontInfo.getFont(mFont));
          textWidth = SwingUtilities.computeStringWidth(fm, text);
      }
      
      // Without text no gap follows the icon, and without an icon either, the first gap is dropped
      // too.
      if (textWidth == 0) {
          gap2 = 0;
          
          if (mIcon == null) {
              gap1 = 0;
          }
      }

      // Example: icon width 0, gap 4, icon 16, text 50, margins 6. That gives iconsAndGaps = 24
      // and x = 80.
      int iconsAndGaps = iconWidth1 + gap1 + iconWidth2 + gap2;
      bounds.x = iconsAndGaps + textWidth + margins;

      // When the icon makes the content wider than the base width, the width grows by at most four
      // cell widths. It never grows past the content width.
      if (mIcon != null && textWidth > 0 && bounds.x > maxWidth) {
          int maxIconWidth = 4 * getSessionMetric().getCellWidth(GuiMetric.DYNPRO);
          maxWidth += Math.min(iconsAndGaps, maxIconWidth);

          maxWidth = Math.min(maxWidth, bounds.x);
      }

      // RB/ToggleButton should only be shown as wide
      // as it needs to be if Not icon-right-aligned.
      if (isIconRight())
          bounds.x = maxWidth;
      else
          bounds.x = Math.min(maxWidth + getSessionMetric().getCellWidth(dim.metric), bounds.x);

      return bounds;
  }

  public void select() {
    setSelected(true);
  }

  private PersonasGuiToggleControlI getPersonasDelegate() {
    return (PersonasGuiToggleControlI) getBasicPersonasDelegate();
  }

  public boolean isPersonasSelected() {
    boolean selected = isSelected();
    PersonasGuiToggleControlI personasDelegate = getPersonasDelegate();
    
    // The Personas selection only applies before the AWT component exists; afterwards the own
    // state rules.
    if (!isAWTInit()) {
      if (personasDelegate != null && personasDelegate.isSelected() != null)
        selected = personasDelegate.isSelected().booleanValue();
    }

    return selected;
  }

  public void setPersonasSelected(boolean _selected) throws PersonasInvalidArgument {
    setSelected(_selected);
  }
  
  //*****************************************************************************
  // Implemnting the toggle button do simply allow the access of the icon
  // of this button.
  //*****************************************************************************
  public Icon getIconNormalized() {
    return mIcon;
  }

  public void setIcon(Icon icon) {
    mIcon = icon;
  }
  
  
  public String getIconString() {
        return mIconString;
        }

  public String getPersonasIconUrl() {
    return getIconUrl();
  }
  
  public void setPersonasIconId(String _iconId) {
    getPersonasManager().addFlavorAugment(getType(), "iconId", getPersonasId(), String.valueOf(_iconId));
    // An icon id and an icon URL exclude each other: setting one clears the other and marks
    // hasIcon. An empty or null value marks it false.
    if(_iconId != null && !"".equals(_iconId)){
      getPersonasDelegate().setIconUrl(null);
      getPersonasManager().addFlavorAugment(getType(), "iconUrl", getPersonasId(), null);
      getPersonasDelegate().setHasIcon(true);
      getPersonasManager().addFlavorAugment(getType(), "hasIcon", getPersonasId(), String.valueOf(true));
    }
    else {
      getPersonasDelegate().setHasIcon(false);
      getPersonasManager().addFlavorAugment(getType(), "hasIcon", getPersonasId(), String.valueOf(false));
    }
  }

  public void setPersonasIconUrl(String _iconUrl) {
    getPersonasManager().addFlavorAugment(getType(), "iconUrl", getPersonasId(), String.valueOf(_iconUrl));
    // Same rule as for icon ids: a non-empty URL clears the id.
    if(_iconUrl != null && !"".equals(_iconUrl)){
      getPersonasDelegate().setIconId(null);
      getPersonasManager().addFlavorAugment(getType(), "iconId", getPersonasId(), null);
      getPersonasDelegate().setHasIcon(true);
      getPersonasManager().addFlavorAugment(getType(), "hasIcon", getPersonasId(), String.valueOf(true));
    }
    else {
      getPersonasDelegate().setHasIcon(false);
      getPersonasManager().addFlavorAugment(getType(), "hasIcon", getPersonasId(), String.valueOf(false));
    }
  }

  public Boolean isInputElementFirst() {
  	return false;
  }
}
