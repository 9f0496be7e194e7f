package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.GuiWrappingLabelI;

import java.awt.event.ActionListener;

import javax.swing.JTextArea;

/**
 * SAP specific implementation of a wrapping label.
 *
 * Does only show up a label.
 *
 */
public class SAPWrappingLabel extends SAPTextEditComponent
  implements SAPResetI
{
  /**
   * Flavor value of the wrapping label.
   */
  public static final String TYPE_CONSTANT = "WrappingLabel";

  private GuiWrappingLabelI mHostObject = null;

  /**
   * Indicates if a script is assigned to the component at runtime (personas).
   *
   */
  private boolean mPersonasScriptAssigned = false;
  
/**
   * Constructor for SAPWrappingLabel
   */
  public SAPWrappingLabel() {
    // The flavor value identifies this as a wrapping label.
    setFlavorValue(TYPE_CONSTANT);
    
    // Fixed value for text labels.
    setMaxLength(0);
  }

  /**
   * Overwrite from SAPTextEditComponent
   * Creates the wrapping text area of the label.
   */
  protected JTextArea createTextArea() {
    SAPWrappingLabelTextArea ta = new SAPWrappingLabelTextArea();
    ta.setHostObject(this);
    // Lines wrap at word boundaries, so the label can span several lines.
    ta.setWrapStyleWord(true);
    ta.setLineWrap(true);
    // Suppress drawing of focus ring
    ta.putClientProperty("focuspainted", null);
    return ta;
  }

  

  /**
   * Overrides <code>SAPTextEditComponent</code>.
   * <P/>
   * The <code>SAPWrappingLabel</code> is never focusable.
   *
   * @return boolean Always returns false.
   */
  public boolean isFocusable() {
    // Never takes focus, so it cannot be reached by tabbing even though it is a text component.
    return false;
  }

  /**
   * Overwrite from SAPTextEditComponent
   * <br/> Always sets the maximum length to 0.
   *
   * @param _maxLength ignored
   */
  public void setMaxLength(int _maxLength) {
    // Every requested length is replaced by 0, including the one set in the constructor.
    super.setMaxLength(0);
  }

  /**
   * @param l the action listener to add
   */
  public void addActionListener(ActionListener l) {
      // The listeners are stored only here; nothing shown in this class fires them.
      listenerList.add(ActionListener.class, l);
  }

  /**
   * @param l the action listener to remove
   */
  public void removeActionListener(ActionListener l) {
      listenerList.remove(ActionListener.class, l);
  }

  /**
   * Sets if a script is assigned to the component.
   *
   */
  public void setPersonasScriptAssigned(boolean hasPersonasScript) {
    mPersonasScriptAssigned = hasPersonasScript;
  }

  /**
   * Returns if a script is assigned to the component.
   *
   * @return boolean, indicating if a script is assigned. False is returned if
   *         no script is assigned to the component.
   */
  public boolean getPersonasScriptAssigned() {
    return mPersonasScriptAssigned;
  }

  public void setHostObject(GuiWrappingLabelI _host) {
    mHostObject = _host;
  }

  /**
   * Lets the host component handle the click.
   */
  protected void handleSpacePressed() {
    if (mHostObject != null) {
      // Without a host, a press of the space key is ignored.
      mHostObject.handleClick();
    }
  }

  /**
   * Reset component
   */
  public void reset() {
    setVisible(false);
    setBounds(0, 0, 0, 0);
  }

  /**
   * Reset component.
   */
  public void reset(GuiComponent component) {
    // Listeners are detached first so the reset does not cause events at the host.
    component.detachListeners(this);
    reset();
  }
}
