package com.sap.platin.wdp.awt;

import com.sap.platin.base.control.usability.DefaultButtonManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.ButtonDesign;
import com.sap.platin.wdp.api.Standard.ButtonSize;
import com.sap.platin.wdp.control.Standard.ButtonViewI;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Renders a WDP button.
 */

public class WdpButtonRenderer extends WdpAbstractButton implements ButtonViewI {
  public static final String ___perforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpButtonRenderer.java#1 $";

	/**
	 * The current visibilit state of this class.
	 * @see Visibility
	 */
  private Visibility mVisibility;

  /**
   * Design of the button
   */
  protected ButtonDesign mDesign = null;

  /**
   * Size of the button.
   */
  private ButtonSize mSize = null;

  /**
   * Default contructor.
   */
  public WdpButtonRenderer() {
  }

  /** 
   * Sets the visibility mode and shows or hides the button accordingly.
   */
  public void setWdpVisible(Visibility visible)
  {
      // Modes 0, 1 and 3 hide the button; 2 and 4 show it. Null or an unknown mode stores the
      // value and leaves visibility unchanged.
      mVisibility = visible;

      if (visible != null)
      {
          switch (visible.intValue())
          {
              case Visibility.BLANK_VALUE :
              case Visibility.NONE_VALUE :
              case Visibility.NOTYET_VALUE :
                  setVisible(false);
                  break;
              case Visibility.VISIBLE_VALUE : 
              case Visibility.ALWAYS_VALUE :
                  setVisible(true);
                  break;
              default :
                  T.raceError("WdpAbstractLabelRenderer.setWdpVisible() unknown visibility mode: " + visible.intValue());
                  break;
          }
      }
  }
  
  /**
   * @return current visibility mode (see Visibility)
   */
	public Visibility getWdpVisible()
	{
		return mVisibility;
	}
	
	
  /* 
	 * @return this for components, otherwise null
	 */
	public Object getResponsibleContainer(Object awtC, Object constraints) {
	  // The button is the container for AWT components; for anything else it returns null.
	  if (!(awtC instanceof Component)) {
	  	return null;
	  }
	  return this;
	}

  /**
   * Returns the design of the button.
   *
   * @return the design of the button
   */
  public ButtonDesign getDesign() {
    return mDesign;
  }

  /**
   * Sets the design of the button. A <code>null</code> value is ignored.
   * 
   * @param d the design of the button
   */
  public void setDesign(ButtonDesign d) {
    // do nothing, if initial value is null
    if (d == null)
      return;

    // Null is ignored, so a design can be replaced but never cleared.
    ButtonDesign oldDesign = mDesign;
    mDesign = d;
    
    firePropertyChange("design", oldDesign, mDesign);

    if (oldDesign != mDesign) {
      // The UI reads "flavour" to pick the style. A new design can change the size, hence the
      // revalidate.
      putClientProperty("flavour",mDesign.toString());
			//will need to recalculate layout
			revalidate();
			repaint();
    }
  }
  
  /**
   * Returns the button size.
   * 
   * @return the size of the button
   */
  public ButtonSize getButtonSize() {
    return mSize;
  }

  /**
   * Sets the button size.
   * 
   * @param size the size of the button
   */
  public void setButtonSize(ButtonSize size) {
    // do nothing, if initial value is null
    if (size == null)
      return;

    // Null is ignored, so the size can be replaced but never cleared.
    ButtonSize oldValue = mSize;
    mSize = size;

    firePropertyChange("size", oldValue, mSize);
  }

  /**
   * Registers itself to <code>DefaultButtonManager</code>
   * @see com.sap.platin.base.control.usability.DefaultButtonManager
   */
  public void setupDefaultButtonReference(Container rootpane) {
    // The button is only pre-registered here; DefaultButtonManager decides later whether it
    // becomes the default.
    DefaultButtonManager.getInstance().preRegisterDefaultButton(rootpane, this);
  }
  
  /**
   * Handles "default pushbutton" behaviour - see
   * com.sap.platin.base.control.usability.DefaultButtonManager for details.
   * @see com.sap.platin.base.control.usability.DefaultButtonManager
   * @return true, if default button
   */
  public boolean isDefaultButton() {
  	// Returns true only if Swing treats this as the default button, it is not focused, it is the
  	// root pane's "initialDefaultButton", and the manager allows triggering. A focused button
  	// always returns false.
  	if ( super.isDefaultButton() ) {
			if (!this.isFocusOwner()) {
			  // only the initial default button counts while it is not focused
			  JRootPane rp = SwingUtilities.getRootPane(this); 
					if (rp.getClientProperty("initialDefaultButton") == this) {
						return DefaultButtonManager.canTriggerDefaultButton();
					}
			}
  	}
		return false;  	
  }

}
