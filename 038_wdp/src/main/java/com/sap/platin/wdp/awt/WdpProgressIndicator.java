package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.ProgressIndicatorBarColor;
import com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JProgressBar;

/**
 * AWT class for ProgressIndicator.
 *
 */
public class WdpProgressIndicator extends JProgressBar
    implements WdpComponentSizeI,
               WdpStateChangedSourceI,
               WdpResetI,
               ProgressIndicatorViewI,
               FocusListener,
               ContextMenuHandlerI
{

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpProgressIndicator.java#1 $";

  private static final String uiClassID = "WdpProgressIndicatorUI";

  /** The browser specific information about the component's size. */
  String mWidth = null;

  /** The context of this ProgressIndicator so we can share configurations */
  private String mContext = null;

  /** Flag if the internal (swing) value is shown as a percentage overlay */
  private boolean mShowValue = false;

  /** The value that will be shown */
  private String mDisplayValue = "";

  /** The used color of the bar (neutral, positive, negative) */
  private ProgressIndicatorBarColor mBarColor = ProgressIndicatorBarColor.NEUTRAL;

  /** The WDP enable state of the component, kept apart from the swing enable state */
  private boolean mWdpEnabled = true;

  /** The display mode for the visibility of this component */
  private Visibility mVisibility;

  /**
   * Creates a ProgressIndicator
   */
  public WdpProgressIndicator()
  {
    super();

    // Not opaque, so the parent's background shows through wherever the UI delegate leaves the bar
    // unpainted.
    setOpaque(false);

    // The string is painted from the start so the percentage text set by updateProgressString
    // appears without further setup.
    setStringPainted(true);

    addFocusListener(this);

    // Pushes the initial WDP enable state through the shared utility so the Swing state matches it
    // from construction on.
    setWdpEnabled(mWdpEnabled);
  }

  /**
   * Fires an WDPStateChangedEvent for the context menu
   * 
   * @param theX the x position of the context menu request
   * @param theY the y position of the context menu request
   */
  public void handleContextMenu(int theX, int theY)
  {
    // Trigger -1000 marks a context menu request; an enclosing WdpRadioButtonGroup checks for this
    // value and re-fires it with the point converted to its own coordinates, so both must use the
    // same number.
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
    // Parameters are read back by index, x at 0 and y at 1, so this order must be kept.
    ev.addParameter(new Integer(theX));
    ev.addParameter(new Integer(theY));
    fireWdpStateChanged(ev);
  }

  
  /** 
   * Returns the property name of the UI delegate for this component
   * @see JComponent#getUIClassID
   * @see UIDefaults#getUI
   */
  public String getUIClassID()
  {
    return uiClassID;
  }

  /** 
   * Enables or disables the ProgressIndicator.
   * @param enabled true if the ProgressIndicator is to be enabled
   */
  public void setEnabled(boolean enabled)
  {
    // The Swing state is the AND of the requested state and the WDP state, so while
    // setWdpEnabled(false) is in force no call here can enable the component; reset() clears
    // mWdpEnabled first for that reason.
    super.setEnabled(enabled && mWdpEnabled);
  }

  
  // javadoc adopted from WdpComponentSizeI
  public Dimension getPreferredSize()
  {
    // The minimum is passed in so the preferred size takes the local width into account without
    // falling below the minimum.
    return WdpSize.calcPreferredSize(getMinimumSize(), super.getPreferredSize(), width, null);
  }

  // javadoc adopted from WdpComponentSizeI
  public Dimension getMinimumSize()
  {
    return WdpSize.calcMinimumSize(super.getMinimumSize(), width, null);
  }

  // javadoc adopted from WdpComponentSizeI
  @Override
  public Dimension getWdpSize(int _width, int _height)
  {
    return WdpSize.calcWdpSize(this, _width, _height, width, null);
  }

  // javadoc adopted from FocusListener
  public void focusGained(FocusEvent e)
  {
    repaint();
  }

  // javadoc adopted from FocusListener
  public void focusLost(FocusEvent e)
  {
    repaint();
  }

  public void setContext(String context)
  {
    mContext = context;
  }

  public String getContext()
  {
    return mContext;
  }
  
  // javadoc adopted from WdpStateChangedSourceI
  public void addStateChangedListener(WdpStateChangedListener l)
  {
    listenerList.add(WdpStateChangedListener.class, l);
  }
  
  // javadoc adopted from WdpStateChangedSourceI
  public void removeStateChangedListener(WdpStateChangedListener l)
  {
    listenerList.remove(WdpStateChangedListener.class, l);
  }

  // notifies the registered listeners, last registered first
  protected void fireWdpStateChanged(WdpStateChangedEvent ev)
  {
    // Listeners are walked from last to first, so the most recently added one is notified first.
    EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
    for (int i = listeners.length-1; i>=0; i--) {
      ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
    }
  }
  
  // ------------- XWDP-INTERNAL -------------
  
  
  // javadoc adopted from WdpResetI
  public void reset()
  {
    // The flag must be cleared before setEnabled, since setEnabled ANDs with it and would
    // otherwise keep a WDP-disabled bar disabled.
    mWdpEnabled = true;
    setEnabled(true);
  }

  /** 
   * @see com.sap.platin.wdp.awt.WdpResetI#reset(com.sap.platin.wdp.control.WdpComponent)
   */
  public void reset(WdpComponent c)
  {
    reset();
  }

  private void updateProgressString()
  {
    // A non-empty display value replaces the percentage text; null or "" falls back to the plain
    // value, e.g. value 42 gives "42%". The raw value is used, not scaled to the range.
    if ((getDisplayValue() != null) && (!"".equals(getDisplayValue())))
    {
      super.setString(getDisplayValue());
    }
    else
    {
      super.setString(Integer.toString(getValue()) + "%");
    }
  }

  
  public Object getResponsibleContainer(Object awtC, Object constraints)
  {
    if (!(awtC instanceof Component))
    {
      return null;
    }
    return this;
  }


  /** 
   * @see com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI#setWdpVisible(com.sap.platin.wdp.api.Core.Visibility)
   */
  public void setWdpVisible(Visibility visible)
  {
    // set visibility
    mVisibility = visible;
    // A null visibility is stored but leaves the Swing visibility as it was.
    if (visible != null)
    {
      switch (visible.intValue())
      {
      // Modes 0, 1 and 3 hide the component and modes 2 and 4 show it; any other value is only
      // traced and the current visibility is kept.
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
        T.raceError("WdpProgressIndicator.setWdpVisible() unknown visibility mode: " + visible.intValue());
        break;
      }
    }
  }

  /** 
   * @see com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI#getWdpVisible()
   */
  public Visibility getWdpVisible()
  {
    return mVisibility;
  }

  /** 
   * @see com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI#isWdpEnabled()
   */
  public boolean isWdpEnabled()
  {
    return mWdpEnabled;
  }

  /** 
   * @see com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI#setBarColor(com.sap.platin.wdp.api.Standard.ProgressIndicatorBarColor)
   */
  public void setBarColor(ProgressIndicatorBarColor color)
  {
    ProgressIndicatorBarColor oldBarColor = mBarColor;
    mBarColor = color;
    // The property change fires even if the color is unchanged, though Swing drops events whose
    // old and new values are equal; only a real change repaints.
    firePropertyChange("barcolor", oldBarColor, mBarColor);
    
    if (oldBarColor != mBarColor)
      repaint();
  }

  /** 
   * @see com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI#getBarColor()
   */
  public ProgressIndicatorBarColor getBarColor()
  {
    return mBarColor;
  }

  /** 
   * @see com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI#setWdpEnabled(boolean)
   */
  public void setWdpEnabled(boolean enabled)
  {
    boolean oldValue = mWdpEnabled;
    mWdpEnabled = enabled;
    WdpUtilities.setSwingEnableState(this, enabled, oldValue);
    firePropertyChange("wdpenabled", oldValue, enabled);
  }

  /** 
   * @see com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI#setPercentValue(int)
   */
  public void setPercentValue(int value)
  {
    // Updates the string afterwards, since the fallback text is built from the new value.
    super.setValue(value);
    
    updateProgressString();
  }

  /** 
   * @see com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI#getPercentValue()
   */
  public int getPercentValue()
  {
    return super.getValue();
  }


  /** 
   * @see com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI#setDisplayValue(java.lang.String)
   */
  public void setDisplayValue(String value)
  {
    mDisplayValue  = value;
    updateProgressString();
  }

  /** 
   * @see com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI#getDisplayValue()
   */
  public String getDisplayValue()
  {
    return mDisplayValue;
  }


  /** 
   * @see com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI#setShowValue(boolean)
   */
  public void setShowValue(boolean b)
  {
    boolean oldShowValue = mShowValue;
    mShowValue = b;
    
    // Turning off the string hides both the display value and the percentage text.
    setStringPainted(b);
    firePropertyChange("showvalue", oldShowValue, mShowValue);

    if (oldShowValue != mShowValue)
      repaint();
  }

  /** 
   * @see com.sap.platin.wdp.control.Standard.ProgressIndicatorViewI#isShowValue()
   */
  public boolean isShowValue()
  {
    return mShowValue;
  }

  /**
   * Stores the information weather this UI component has a context menu or not
   */
  boolean mHasPopup;

  /**
   * Sets the information weather this UI component has a context menu or not
   * @param hasPopup the information
   */
  public void setPopupMenuFlag(boolean hasPopup)
  {
    mHasPopup = hasPopup;
  }

  /**
   * Returns the information weather this UI component has a context menu or not
   * @return true if this component has a context menu
   */
  public boolean hasPopupMenu()
  {
    return mHasPopup;
  }

 /*********************************************************************************************/
  /***************************** start local width support code ********************************/
  /*********************************************************************************************/
  private WdpSize width = null;
  public void setLocalWidth(WdpSize _width)
  {
    if (_width == null)
    {
      // A null width is replaced by a default WdpSize, so the width is never null after this call;
      // revalidate lets the layout pick up the new size.
      width = new WdpSize(100.0, 3);  // default width
    }
    else
    {
      width = _width;
    }
    revalidate();
  }
  public WdpSize getLocalWidth()
  {
    return width;
  }
  /*********************************************************************************************/
  /****************************** end local width support code *********************************/
  /*********************************************************************************************/

  /**
   * @see javax.swing.JComponent#isFocusable()
   */
  public boolean isFocusable()
  {
    return true;
  }

  
  public boolean isFocusTraversable()
  {
    return isFocusable();
  }

  
  public boolean getFocusTraversalKeysEnabled()
  {
    // In accessibility mode traversal keys always stay enabled; otherwise only the focus owner
    // handles them, so when focused, Tab reaches this component instead of the focus manager.
    if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
      return true;
    }
    return isFocusOwner(); // only if has Focus, we want to intercept all key events
  }


  /**
   * @see javax.swing.JComponent#getToolTipText()
   */
  public String getToolTipText()
  {
    String tooltip = super.getToolTipText();
    String display = getDisplayValue();
    // Without a base tooltip there is no tooltip at all, even if a display value is set.
    if (tooltip == null)
    {
      return null;
    }

    // Get the percentage value fast (swing's value isn't in percent!)
    int min = getMinimum();
    int max = getMaximum();
    int cur = getValue();

    // Check for strange situation
    if (((max >=  min) && (min <= cur) && (max >= cur)) && (max - min) != 0)
      cur = (int)(((float)cur / ((float)(max - min))) * 100);
        
    // Example: value 40 and tooltip "Load" give "40% - Load"; an empty tooltip gives just "40%".
    tooltip = cur + "%" +  (tooltip.length() > 0? " - " + tooltip : "");
     
    // The display value goes in front only while the value string is shown.
    if ((display != null) && (display.length() > 0) && isShowValue())  
      tooltip = display + " - " + tooltip;  
      
    return AccTooltipManager.getExtendedTooltip(this, tooltip);
  }


 ////////////////////////////////////////////////////////////////////////
  //
  // ACCESSIBILITY SUPPORT
  //
  ////////////////////////////////////////////////////////////////////////
  
  
  // inner class : AccessibleWdpProgressIndicator
  protected class AccessibleWdpProgressIndicator 
    extends JProgressBar.AccessibleJProgressBar
  {
    String mKey;
    Accessible mDummyParent;
    
    
    public AccessibleWdpProgressIndicator(String componentKey)
    {
      super();
      mKey = componentKey;
    }
    
    
    // javadoc adopted from Accessible
    public String getAccessibleName()
    {
      AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
      return acd.getAccName(mKey, WdpProgressIndicator.this, super.getAccessibleName());
    }

    
    // javadoc adopted from Accessible
    public String getAccessibleDescription()
    {
      AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
      return acd.getAccDescription(mKey, WdpProgressIndicator.this, super.getAccessibleDescription());
    }

    
    
  }
  
  
  
  // javadoc adopted from JComponent and avoiding duplication
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
    {
      // Created lazily once and reused; the key selects this component's accessible texts in the
      // dispatcher.
      accessibleContext = new AccessibleWdpProgressIndicator("AccUR.ProgressIndicator");
    }
    return accessibleContext;
  }

  
}
