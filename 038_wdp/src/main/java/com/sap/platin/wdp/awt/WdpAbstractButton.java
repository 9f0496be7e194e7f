package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.wdp.api.Core.Hotkey;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.control.Standard.AbstractButtonViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.control.usability.HotKeyComponentI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

/**
 * Class to handle buttons on Java GUI.
 */
public abstract class WdpAbstractButton 
       extends WdpAbstractHTMLJButton
    implements PropertyChangeListener,
               ActionListener,
               WdpResetI,
               WdpComponentSizeI,
               WdpStateChangedSourceI,
               ContextMenuHandlerI,
               WdpEnabledI,
               AbstractButtonViewI,
               AccessKeyComponentI,
               HotKeyComponentI
{
  /**
   *  Version string in the following format:
   *     "$Id: ...$"
   */
  public static final String __perforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpAbstractButton.java#4 $";

  // Event Property tags
  public static final String DESIGN_CHANGED_PROPERTY = "design";
  public static final String SIZE_CHANGED_PROPERTY = "size";

  private static final String uiClassID = "WdpButtonUI";

  private boolean mParentEnabled = true;
  private boolean mLocalEnabled = true;

  private String mContext = null;

  private boolean mImageFirst = true;         // if true, image is positioned before the text

  // Flag to set this WdpComponent enabled, disabled or hidden
  private boolean mWdpEnabled = true;

  protected ChangeEvent changeEvent = null;

  public WdpAbstractButton() {
    super();
    addActionListener(this);
      setWdpEnabled(mWdpEnabled);
  }

  public String getUIClassID(){
    return uiClassID;
  }

  public Dimension getMinimumSize() {
    return WdpSize.calcMinimumSize(super.getMinimumSize(), mWidth, null);
  }

  public Dimension getPreferredSize() {
    // Preferred size starts from the Swing minimum and preferred sizes and is then adjusted by the
    // width set through setLocalWidth; with no width set, the null WdpSize is passed on as is.
    return WdpSize.calcPreferredSize(super.getMinimumSize(), super.getPreferredSize(), mWidth, null);
  }

  public Dimension getMaximumSize() {
    // Maximum equals preferred, so a layout manager never stretches the button beyond its
    // preferred size.
    return getPreferredSize();
  }

  public void addNotify() {
    // The parent's "enabled" changes reach propertyChange through this listener. It is removed
    // again in removeNotify, so a detached button does not keep listening to its old parent.
    getParent().addPropertyChangeListener(this);
    super.addNotify();
  }

  public void removeNotify() {
    getParent().removePropertyChangeListener(this);
    super.removeNotify();
  }

  public void propertyChange(PropertyChangeEvent evt) {
    if ("enabled".equals(evt.getPropertyName())) {
      // The new value of an "enabled" property change is expected to be a Boolean; any other type
      // fails on this cast.
      setParentEnabled(((Boolean)evt.getNewValue()).booleanValue());
      // Calls super.setEnabled directly, so the local state is kept and the mWdpEnabled gate is
      // applied here.
      super.setEnabled(mLocalEnabled && getParentEnabled() && mWdpEnabled);
    }
  }

  private void setParentEnabled(boolean b) {
    mParentEnabled = b;
  }

  private boolean getParentEnabled() {
    return mParentEnabled;
  }

  public void setEnabled(boolean enabled) {
    // A button that is WDP-disabled stays disabled even when enabled is passed as true. Only a
    // call made while WDP-enabled is kept as the local state, since setWdpEnabled(false) also
    // disables through this method.
    if (mWdpEnabled) {
      mLocalEnabled = enabled;
    }
    super.setEnabled(enabled && mWdpEnabled);
  }


  /**
   * @see WdpEnabledI#setWdpEnabled(boolean)
   */
  public void setWdpEnabled(boolean enabled) {
    // The old value is captured before assignment so the helper and the property event can both
    // see whether the state changed.
    boolean oldValue = mWdpEnabled;
    mWdpEnabled = enabled;
    // Set the enable state of this component, all subcomponents and the listeners
    WdpUtilities.setSwingEnableState(this, enabled, oldValue);
    firePropertyChange("wdpenabled", oldValue, enabled);
  }


  /**
   * @see WdpEnabledI#isWdpEnabled()
   */
  public boolean isWdpEnabled() {
    return mWdpEnabled;
  }

  // ************************************
  // com.sap.platin.wdp.control.Standard.AbstractButtonViewI Interface required methods
  // ************************************

  /**
   * @see com.sap.platin.wdp.control.Standard.AbstractButtonViewI#setTextDirection(TextDirection)
   */
  public void setTextDirection(TextDirection textDirection) {
    // store the text direction for the UI; explicit directions also set the component orientation
    this.putClientProperty("textdirection",
      textDirection.stringValue());
    // INHERIT only records the client property and leaves the current component orientation as it
    // is.
    if (textDirection != TextDirection.INHERIT) {
      this.setComponentOrientation(textDirection == 
        TextDirection.RTL
        ? ComponentOrientation.RIGHT_TO_LEFT
        : ComponentOrientation.LEFT_TO_RIGHT);
    }
  }

  /**
   * @see com.sap.platin.wdp.control.Standard.AbstractButtonViewI#setImage(Object)
   */
  public void setImage(Object icon) {
    // Icons that are not ImageIcon, as well as null, clear all icons instead of being set.
    if ((icon != null) && (icon instanceof ImageIcon)) {
      setIcon((ImageIcon)icon);
         if (mImageFirst ){
           setHorizontalTextPosition(SwingConstants.TRAILING);
         }
         else {
           setHorizontalTextPosition(SwingConstants.LEADING);
         }
    } else {
      // With no usable image, every icon variant is cleared, not just the default one.
      resetIcons();
    }
  }

  /**
   * @see com.sap.platin.wdp.control.Standard.AbstractButtonViewI#setImageAlt(String)
   */
  public void setImageAlt(String imageAlt) {
    Icon img = getIcon();
    if (img instanceof ImageIcon) ((ImageIcon)img).setDescription(imageAlt);
  }

  public void setContext(String context) {
    mContext = context;
  }

  public String getContext() {
    return mContext;
  }

  // ************************************
  // Interface WdpResetI required methods
  // ************************************

  public void reset(WdpComponent wdpComponent) {
    reset();
  }
  /**
   * Clears state so the button can be reused. Bounds are set to zero and the component is hidden
   * until the next layout.
   */
  public void reset() {
    setVisible( false );
    setBounds( 0, 0, 0, 0 );
    resetIcons();
    resetButtonState();
    setPreferredSize( null );
    setMinimumSize( null );
    setMaximumSize( null );
    mWdpText = null;
    // The field is set directly before calling setEnabled(true); otherwise a previous WDP-disabled
    // state would keep the button disabled.
    mWdpEnabled = true;
    setEnabled( true );
  }

  /**
   * Reset all icons
   */
  protected void resetIcons() {
    setIcon( null );
    setDisabledIcon( null );
    setDisabledSelectedIcon( null );
    setRolloverIcon( null );
    setRolloverSelectedIcon( null );
    setSelectedIcon( null );
  }
  /**
   * Reset the rollover and armed state of the button model to default
   */
   public void resetButtonState(){
    getModel().setRollover( false );
    getModel().setArmed( false );
  }


  // ************************************
  // Interface AccessKeyComponentI required methods
  // ************************************

  public void setAccessKeyEnabled(boolean enabled) {
    SlippyKeyManager.getInstance().getAccessKeyManager().doRegistration(this, getText(), enabled);
  }

  public boolean accessKeyPerformed(int index) {
    // Each index maps to this button, so focus always goes to the button itself.
    return getAccessKeyComponent(index).requestFocusInWindow();
  }

  public Component getAccessKeyComponent(int index) {
    return this;
  }

  // ************************************
  // Interface HotKeyComponentI required methods
  // ************************************

  public void setHotKey(Hotkey hk) {
    SlippyKeyManager.getInstance().getHotKeyManager().doRegistration(this, hk);
  }

  public boolean hotKeyPerformed(int index) {
    // Clicks the button programmatically, which runs actionPerformed and fires a state-changed
    // event. This always reports the hotkey as handled.
    doClick();
    return true;
  }

  public Component getHotKeyComponent(int index) {
    return this;
  }

  /* ************************************
   * Interface WdpComponentSizeI required methods
   * ************************************ */
  /**
   * Calculates width and height in one step.
   * @see WdpComponentSizeI#getWdpSize(int, int)
   */
  public Dimension getWdpSize(int width, int height) {
    return WdpSize.calcWdpSize(this, width, height, mWidth, null);
  }

  // *********************************
  // WDP Specific Methods
  // *********************************

  /**
   * Set whether the image is positioned before the text
   */
  public void setImageFirst( boolean b ) {
     mImageFirst = b;

     // Position the text relative to the icon only if an icon has been set.
     if ( getIcon() != null ) {
        if ( mImageFirst )
           setHorizontalTextPosition( SwingConstants.TRAILING );
        else
           setHorizontalTextPosition( SwingConstants.LEADING );
     }
     else {
        // Without an icon there is nothing to place the text beside, so it is centered whatever
        // the setting.
        setHorizontalTextPosition( SwingConstants.CENTER );
     }
  }


  // ******************************************************************************************************************************************
  //
  //          S T A T E  C H A N G E  L I S T E N E R    S U P P O R T
  //
  // ******************************************************************************************************************************************
  // All ChangedListener listeners are stored in the EventListenerList list
  /**
   * Adds a listener that's notified when the state of the button changes.
   * @param l the <code>WdpStateChangedListener</code> to add
   */
  public void addStateChangedListener(WdpStateChangedListener l)
  {
  listenerList.add(WdpStateChangedListener.class, l);
  }
  /**
   * Removes a listener that's notified when the state of the button changes.
   *
   * @param l     the <code>WdpStateChangedListener</code> to remove
   */
  public void removeStateChangedListener(WdpStateChangedListener l)
  {
   listenerList.remove(WdpStateChangedListener.class, l);
  }


   /**
    * Notifies all registered listeners that the state of the button changed
    */
   protected void fireWdpStateChanged(WdpStateChangedEvent ev)
   {
      // Guaranteed to return a non-null array
      EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
      // Process the listeners last to first, notifying
      // those that are interested in this event
      for (int i = listeners.length-1; i>=0; --i)
      {
         ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
      }
   }
  /**
    * Called when the button is pressed.
    *
    * @param e  an ActionEvent object
    */
  public void actionPerformed(ActionEvent e) {
          // The value 0 marks a plain button press. handleContextMenu uses -1000 for context menu
          // requests.
          WdpStateChangedEvent ev = new WdpStateChangedEvent(this, 0);
       // Fire the StateEvent
    fireWdpStateChanged(ev);
  }

  /**
   * Handle context menu request from key board and mouse.
   * Fires a context menu event carrying the position of the request.
   * @param xPos The x coordinate for the postion of the request.
   * @param yPos The y coordinate for the postion of the request.
   */
  public void handleContextMenu(int xPos, int yPos) {  
      // The context menu event carries two parameters in order, x then y.
      WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
      ev.addParameter(new Integer(xPos));
      ev.addParameter(new Integer(yPos));     
      fireWdpStateChanged(ev);    
  }

  //--------------------------------------------------------------------------------------------------
  //                                      W I D T H
  //--------------------------------------------------------------------------------------------------
  private WdpSize mWidth = null;

  /**
   * Set the render property for width
   */
  public void setLocalWidth(WdpSize width) {
    mWidth = width;
  }

  public WdpSize getLocalWidth(){
    return mWidth;
  }

}
