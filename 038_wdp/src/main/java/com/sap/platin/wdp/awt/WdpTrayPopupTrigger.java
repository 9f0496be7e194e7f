package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.control.Standard.MenuViewI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * The renderer class for the WdpTrayPopupTrigger.
 */
public class WdpTrayPopupTrigger extends WdpJButton
                                   implements ActionListener, MenuViewI, PropertyChangeListener{

  /**
   * The unique ID to identify a popup menu pluggable UI object.
   */
  private static final String uiClassID = "WdpTrayPopupTriggerUI";

  /**
   * The wrapped swing popup menu object.
   */
   private JPopupMenu mPopupMenu = null;

  /**
   * Flag for disabling; set when pushbutton is disabled,
   * to overwrite super class to set to all text components for disabling.
   */
  private boolean mWdpEnabled = true;

  /**
   * The current visibility specification of the component that will not
   * only make the component invisible if set.
   */
  private Visibility mVisibility;

  public WdpTrayPopupTrigger() {
    super();
    setupRenderer();
    setWdpEnabled(mWdpEnabled);
  }

  /**
   * Returns the UIClassID - This simply overrides the UIClassID from
   * JComponent.
   *
   * @return The Unique ID to identify this view's UI.
   */
  public String getUIClassID() {
    return uiClassID;
  }

  /**
   * Sets up the trigger button and its popup menu.
   *
   */
  public void setupRenderer() {

    // The popup menu is created here, so it exists before any child is added through
    // getResponsibleContainer.
    setTransparent(true);
    mPopupMenu = new JPopupMenu();
    addActionListener(this);
    // An empty tooltip registers the button with the tooltip manager, so the extended
    // accessibility text can be shown.
    setToolTipText("");

  }

  public void add(Component comp, Object constraints) {
    
    // Children without the "Items" constraint, or that are not Components, are dropped without any
    // message.
    Container container =
               (Container) getResponsibleContainer(comp, constraints);

    if (container != null) {
      container.add(comp);
    }
  }

  /**
   * This method is called whenever the
   * tray trigger is clicked and opens the popup menu
   *
   * @param e - the ActionEvent.
   */
  public void actionPerformed (ActionEvent e) {
    // Show the pop up menu
    if (isShowing()&& isEnabled()) {
      // The menu's right edge is aligned with the button's right edge, just below it. For example,
      // width=30 and a menu width of 100 give x=-70.
      Point popupLocation = SwingUtilities.convertPoint(this, new java.awt.Point(
                              this.getWidth()-
                              (int)mPopupMenu.getPreferredSize().getWidth(),
                              this.getHeight()), this);
      mPopupMenu.show(this,
                     (int)popupLocation.getX(),
                     (int)popupLocation.getY());
    }
  }

  /**
   * Enables/disables the component
   *
   * @param enabled Flag if the component is enabled/ disabled
   */
  public void setEnabled(boolean enabled) {
    // The Swing state is enabled only while the WDP flag is also true.
    super.setEnabled(enabled && mWdpEnabled);
  }
  
  /**
   * Returns the container that accepts the given child.
   *
   * @param awtC The child component.
   * @param constraints The awt constraint.
   * @return The popup menu for "Items" children, otherwise null.
   */
  public Object getResponsibleContainer(Object awtC, Object constraints) {

  // add supports components only - not cc's and layouts
  if (!(awtC instanceof Component))
    return null;

  // Only the "Items" constraint routes children into the popup menu.
  if ("Items".equals(constraints))
    return mPopupMenu;


  return null;
}

  public void setWdpVisible(Visibility visible) {
    // A null specification is stored without any change. Codes 0, 1 and 3 hide the trigger, codes
    // 2 and 4 show it, and any other code is traced.
    mVisibility = visible;
    if (visible != null) {
      switch (visible.intValue()) {
        case Visibility.BLANK_VALUE:
        case Visibility.NONE_VALUE:
        case Visibility.NOTYET_VALUE:
          setVisible(false);
          break;
        case Visibility.VISIBLE_VALUE:
        case Visibility.ALWAYS_VALUE:
          setVisible(true);
          break;
        default:
          T.raceError("WdpTrayPopupTrigger.setWdpVisible() unknown visibility mode: " + visible.intValue());
      }
    }
  }

  public Visibility getWdpVisible() {
    return mVisibility;
  }

  /**
   * Enables/disables the component (WDP part).
   *
   * @param enabled the new state.
   */
  public void setWdpEnabled(boolean enabled) {

    boolean oldValue = mWdpEnabled;
    mWdpEnabled = enabled;

    // set swing enable state
    WdpUtilities.setSwingEnableState(this,enabled,oldValue);

    // Listeners are notified after the Swing state has been applied.
    firePropertyChange("wdpenabled", oldValue, enabled);

   }

   /**
   * Returns whether the component is enabled (WDP part)
   *
   * @return boolean Flag if the component is enabled (true) or disabled (false)
   */
  public boolean isWdpEnabled() {
    return mWdpEnabled;
  }


  /**
   * The text is ignored for this trigger.
   * 
   * @param t  the display text.
   */
  public void setText(String t) {
   
  }

  /**
   * The text direction is ignored for this trigger.
   * @param textDirection  text direction.
   */
  public void setTextDirection(TextDirection textDirection) {
  }

   public void propertyChange(PropertyChangeEvent evt) {
     // This follows another component's "enabled" property and still respects the WDP flag through
     // setEnabled.
     if (evt.getPropertyName().equals("enabled") ) {
       setEnabled(((Boolean)evt.getNewValue()).booleanValue());
     }
   }

  public void reset() {
    super.reset();
    // The WDP flag is restored after the super class reset. The Swing enabled state is not
    // re-applied here.
    mWdpEnabled = true;
  }

    /**
     * Returns an <code>AccessibleContext</code> with the name key of the tray menu.
     */
    public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null){
        // The context is created lazily once, with the tray menu name key.
        accessibleContext = new WdpAbstractHTMLJButton.AccessibleWdpAbstractButton("AccUR.Tray.MENU");
    }
    return accessibleContext;
    }
  
} // end of class
