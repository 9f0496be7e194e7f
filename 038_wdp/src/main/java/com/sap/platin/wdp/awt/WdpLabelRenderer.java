package com.sap.platin.wdp.awt;

import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.LabelDesign;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.control.Core.LabeledInternalComponentI;
import com.sap.platin.wdp.control.Standard.LabelViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.Component;
import java.awt.ComponentOrientation;

/**
 * This class is used to render a Label.
 */
public class WdpLabelRenderer extends WdpAbstractLabelRenderer
    implements LabelViewI, WdpReadonlyI, AccessKeyComponentI {
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpLabelRenderer.java#3 $";

  //
  // field
  //

  // Controller of labeled component which is not initialized yet
  private WdpComponent mLabelForController;

  // internal required flag. It is not used as simple property in the class but
  // could be used for special rendering.
  protected boolean mRequired;

  //
  // own UI id
  //
  private static final String uiClassID = "WdpLabelUI";

  /**
   * Returns a string that specifies the name of the L&F class
   * that renders this component.
   *
   * @return  "WdpLabelUI"
   *
   * @see JComponent#getUIClassID
   * @see UIDefaults#getUI
   */
  public String getUIClassID() {
    return uiClassID;
  }


  private LabelDesign mDesign = null;

  /**
   * Changes the current Design setting
   * @param design the new Design
   */
  public void setDesign(LabelDesign design) {
    LabelDesign oldValue = mDesign;
    mDesign = design;
    firePropertyChange("design", oldValue, mDesign);
  }

  /**
   * Returns the current Design setting
   * @return the current Design
   */
  public LabelDesign getDesign() {
    return mDesign;
  }

  /**
   * Sets the text direction and, unless it is INHERIT, the component orientation.
   * 
   * @param textDirection the text direction.
   */
  public void setTextDirection(TextDirection textDirection) {
    // The client property is stored even for INHERIT, so it always holds the latest direction
    // string; a null textDirection fails here before anything changes.
    putClientProperty("textdirection", textDirection.stringValue());
    if (textDirection != TextDirection.INHERIT) {
      // INHERIT leaves the current component orientation as it is; only RTL maps to right-to-left,
      // and every other value maps to left-to-right.
      setComponentOrientation(textDirection == TextDirection.RTL ? ComponentOrientation.RIGHT_TO_LEFT
          : ComponentOrientation.LEFT_TO_RIGHT);
    }
  }

  /**
   * Set a flag "required" for this LabelRenderer. This makes it possible to display the required flag in the
   * label rendering. The renderer itself is used as label for a component.
   * @param required true if required
   */
  public void setRequired(boolean required) {
    boolean oldValue = mRequired;

    mRequired = required;

    // The required marker can change the label's size, so layout is redone before repainting.
    revalidate();
    repaint();

    firePropertyChange("required", oldValue, mRequired);
  }

  /**
   * Return the flag "required" for this LabelRenderer. This makes it possible to display a the required flag in the
   * label rendering. The renderer itself is used as label for a component.
   * @return is required label
   */
  public boolean isRequired() {
    return mRequired;
  }

  /**
   * Setter. Set label for a component.
   * 
   * @param c the component which we are the label of
   */
  public void setLabelForController(WdpComponent c) {
    // The AWT component is resolved lazily in getLabelFor(); only a null controller clears the
    // existing labelFor at once.
    mLabelForController = c;
    if (c == null) {
      // reset the reference to the labeled component
      setLabelFor(null);
    }
  }

  /**
   * Getter.
   *
   * @return the component which we are the label of
   */
  public Component getLabelFor() {
    // Lazy setting of labeled component
    if (mLabelForController != null) {
      // The controller may not have an AWT component yet; in that case it is kept so the next call
      // can try again.
      Component awt = (Component)mLabelForController.getAWTComponent();
      if (awt != null) {
        super.setLabelFor(awt);
        // Clearing the controller makes the resolution happen only once.
        mLabelForController = null;
      }
    }
    return super.getLabelFor();
  }

  /**
   * In the Accessibility Modus we manage the traversal completly by ourself.
   * If the Label is empty we do the same as the original code does for the good so.
   * If the <i>labelFor</i> component is visible the Label is not for Focus so we disable the
   * focus traversal also. 
   * If the Accessibility Modus is not active, we do the same as the original code does for the good so
   * also if the <i>labelFor</i> component is not visible.
   */
  public boolean getFocusTraversalKeysEnabled() {
    boolean retVal = false;
    // A label that already owns focus keeps its traversal keys so Tab can move focus away from it.
    if (isFocusOwner()) {
      return true;
    }
    if (getWdpText() == null || getWdpText().length() <= 0) {
      // WdpText is null or empty -> FocusKeys false as the original code does
      return false;
    }
    // we have a WdpText
    Component comp = getLabelFor();
    if (comp != null) { 
      // The labeled component must be both visible and showing before focus handling is left to
      // it.
      if (comp.isVisible() && comp.isShowing()) {
        // the belonging component to the Label is visible
        // then the focus enabled is handled via the behavior of this component
        return false;
      }
    }
    // no labeled component or it is not visible
    if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
      // in accessibility mode this component is handled as focusable.
      return true;
    }
    // Outside accessibility mode this is always false.
    return retVal;
  }

  public void setLocalWidth(WdpSize _width) {
    width = _width;
  }
  
  public WdpSize getLocalWidth() {
    return width;
  }


  /**
   * Reset the Renderer for reuse with a new component.
   */
  @Override
  public void reset() {
    super.reset();
    mDesign = null;
    
    // getLabelFor() may first resolve a pending controller, so a component that was never resolved
    // is still unlinked below.
    Component labeledComp = getLabelFor();
    // The trace flag is checked first so the message string is only built when tracing is on.
    if (labeledComp != null && T.race("LABELFOR")) {
      // print out information to trace
      T.race("LABELFOR", GuiObjectInfo.trimClassName(getClass().getName())
          + "(" + getName() + ") remove LabelFor for " + GuiObjectInfo.trimClassName(labeledComp.getClass().getName()));
    }
    // reset the labeledByProperty of the component
    if (labeledComp instanceof LabeledInternalComponentI) {
      ((LabeledInternalComponentI)labeledComp).setLabeledByProperty(null);
    }
    
    // This fires a "required" property change while the label is still linked to its component.
    setRequired(false);
    mLabelForController = null;
    // reset the labeled component
    setLabelFor(null);
  }

  /**
   * (non-Javadoc)
   * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#accessKeyPerformed(int)
   */
  public boolean accessKeyPerformed(int index) {
    // Focus goes to the labeled component, not to the label itself.
    Component c = getAccessKeyComponent(index);
    if (c != null) {
      return c.requestFocusInWindow();
    }
    return false;
  }
  
  /**
   * (non-Javadoc)
   * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#getAccessKeyComponent(int)
   */
  public Component getAccessKeyComponent(int index) {
    Component c = getLabelFor();
    // A labeled component that handles access keys itself chooses the target for the index.
    if (c instanceof AccessKeyComponentI) {
      c = ((AccessKeyComponentI)c).getAccessKeyComponent(index);
    }
    return c;
  }
  
  /**
   * (non-Javadoc)
   * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#setAccessKeyEnabled(boolean)
   */
  public void setAccessKeyEnabled(boolean enabled) {
    // The current text is registered, so a later text change needs another registration.
    SlippyKeyManager.getInstance().getAccessKeyManager().doRegistration(this, getWdpText(), enabled);
  }
  
  /**
   * @return always true, a label is always read only.
   */
  public boolean isReadOnly() {
    return true;
  }
  

  /**
   * Not allowed, label cannot change the RO field.
   * @param readOnly read only setting
   */
  public void setReadOnly(boolean readOnly) {
    // do nothing, label always display as read only.
  }
}
