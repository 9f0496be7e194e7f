package com.sap.platin.wdp.awt;

import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Standard.RadioButtonGroupViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import java.util.Set;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * WdpRadioButtonGroup implements a RadioButton Group in the AWT
 *
 */
public class WdpRadioButtonGroup extends JPanel
  implements RadioButtonGroupViewI, WdpComponentSizeI, WdpResetI,
             ActionListener, GroupContainerI, AccessKeyComponentI, WdpStateChangedListener
{

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpRadioButtonGroup.java#1 $";

  private int mSelected = -1;
  private int mColCount = 1;
  private boolean mReadOnly;
  private String mAccessibleName;
  private boolean mRequired;
  private boolean mWdpEnabled = true;
  private Visibility mVisibility;
  /** Flag for access key editing */
  private boolean mAccessKeyEnabled = false;
  /** Flag for controlling setup process */
  private boolean mInSetup = false;
  /** Flags for items touched during the setup process (finally only for identification of removed elements) */
  private boolean[] mCheckItemSetupFlags = null;

  private static final String uiClassID="WdpRadioButtonGroupUI";

  /**
   * constructor
   */
  public WdpRadioButtonGroup()
  {
    super();
    setOpaque(false);
    setWdpEnabled(mWdpEnabled);
  }

  /**
   * Returns a string that specifies the name of the L&F class
   * that renders this component
   */
  public String getUIClassID()
  {
     return uiClassID;
  }

  /**
   * Requests the input focus for the first radio button of the group,
   * or for the group itself if it has no radio buttons.
   *
   * @return    <code>true</code> if the focus change request is guaranteed
   * to be granted; <code>false</code> if it is likely to be denied.
   */
  public boolean requestFocusInWindow()
  {
    // Focus goes to the first child, the first radio button once buttons exist, so keyboard entry
    // lands on a button and not on the panel.
    if (getComponentCount()>0) {
      return getComponent(0).requestFocusInWindow();
    }
    else {
      return super.requestFocusInWindow();
    }
  }

  /**
   * Enables or disables the RadioButton Group.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled && mWdpEnabled);
  }

  /** javadoc adopted from Component */
  public Set<AWTKeyStroke> getFocusTraversalKeys(int id)
  {
    // Backward traversal keys are passed through GuiTraversalKeys for this group; the other key
    // sets are handled the same way with their own id.
    return GuiTraversalKeys.getModifiedTraversalSet(this, super.getFocusTraversalKeys(id), id,
                                                    KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                                                    false);
  }

  /** javadoc adopted from WdpStateChangedListener */
  public void wdpStateChanged(WdpStateChangedEvent ev, ResolutionInfo info)
  {
    // Trigger -1000 is a child's context menu request carrying x and y at parameters 0 and 1; the
    // point is converted from the child's coordinates to this panel's and fired again as this
    // group's own event.
    if (ev.getTrigger() == -1000) {
      Point innerMousePoint = new Point(((Integer)ev.getParameters()[0]).intValue(),
                                        ((Integer)ev.getParameters()[1]).intValue());
      Point ownMousePoint = SwingUtilities.convertPoint((Component)ev.getSource(), innerMousePoint, this);
      WdpStateChangedEvent newEv = new WdpStateChangedEvent(this, -1000);
      newEv.addParameter(new Integer(ownMousePoint.x));
      newEv.addParameter(new Integer(ownMousePoint.y));
      fireWdpStateChanged(newEv);
    }
  }
  
// ------------- WdpContainerManagerFactoryI implementation --------------

  public Object getResponsibleContainer(Object awtC, Object constraints)
  {
    // checks which container is responsible for managing the awtComponent, based on the container itself and the layout constraint
    if (!(awtC instanceof Component))
    {
      return null;
    }
    return this;
  }
  
// -------------- WdpInnerContainerI implementation ---------------

  public void setInSetupProcess(boolean inSetup)
  {
    // only change mode if we actually switch from one to the other
    if (inSetup != mInSetup)
    {
      mInSetup = inSetup;
      if (inSetup)
      {
        // init the arrays
        if (getComponentCount() > 0)
        {
          // A group with no children gets no flag array, so finalizeItemSetup removes nothing for
          // it.
          mCheckItemSetupFlags = new boolean[getComponentCount()];
        }
      }
      else
      {
        // Runs before the flags are cleared, since removal depends on them.
        finalizeItemSetup();
        // now release the check arrays
        mCheckItemSetupFlags = null;
      }
    }
  }
  
  private void finalizeItemSetup()
  {
    if (mCheckItemSetupFlags != null)
    {
      // now walk over the flags and look for false (means not touched) - but only at the end of the array
      for (int i = (mCheckItemSetupFlags.length - 1); (i >= 0) && (!mCheckItemSetupFlags[i]); i--)
      {
        // declare it removed
        remove(i); 
        T.race("RADIOGROUP", "WdpRadioButtonGroup.finalizeItemSetup(): item was not touched during setup so we'll remove it - index: " +
                             i);
      }
    }
  }

  public boolean isInSetupProcess()
  {
    return mInSetup;
  }

  ////////////////////////////////////////

  
  public void setWdpVisible(Visibility visible)
  {
    // set visibility
    mVisibility = visible;
    if (visible != null)
    {
      switch (visible.intValue())
      {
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
        T.raceError("WdpRadioButtonGroup.setWdpVisible() unknown visibility mode: " + visible.intValue());
        break;
      }
    }
  }

  public Visibility getWdpVisible()
  {
    return mVisibility;
  }
  
  // javadoc adopted from RadioButtonGroupViewI
  public void setWdpEnabled(boolean enabled)
  {
    boolean oldValue = mWdpEnabled;
    mWdpEnabled = enabled;
    WdpUtilities.setSwingEnableState(this, enabled, oldValue);
    firePropertyChange("wdpenabled", oldValue, enabled);
  }

  // javadoc adopted from RadioButtonGroupViewI
  public boolean isWdpEnabled()
  {
    return mWdpEnabled;
  }

  public void setColCount(int count)
  {
    mColCount = count;
    // Zero rows with mColCount columns lets GridLayout add rows as needed; a count of 0 is only
    // valid with the zero-row form because GridLayout rejects rows and columns both being 0.
    setLayout(new GridLayout(0,mColCount));
  }

  /**
   * Creates the radiobuttons entry from the cluster holding Radio buttons
   * @param text the Text for the radio button
   */
  public void createRadioButton(int index, String text)
  {
    // Indexes below the child count reuse the existing button, and the cast assumes every child is
    // a WdpRadioButtonRenderer. A larger index appends at the end, so callers must create indices
    // in ascending order without gaps.
    WdpRadioButtonRenderer radio; 
    // check if we simply update an existing item
    if (index < getComponentCount())
    {
      // get the existing one
      radio = (WdpRadioButtonRenderer)getComponent(index);
      T.race("RADIOGROUP", "WdpRadioButtonGroup.createRadioButton(): existing radiobutton item was modified - index: " + 
                           index + ", text: " + text);
    }
    else
    {
      // create a new one
      radio = new WdpRadioButtonRenderer();
      // register for tooltips
      AccTooltipManager.getInstance().registerComponent(radio);
      add(radio);
      radio.addActionListener(this);      
      radio.addStateChangedListener(this);
      T.race("RADIOGROUP", "WdpRadioButtonGroup.createRadioButton(): new radiobutton item was created - index: " + 
                           index + ", text: " + text);
    }

    // configure the item
    radio.setText(text);
    radio.setAccessKeyEnabled(mAccessKeyEnabled);
    // The button copies the group's state at the time of this call; later changes to the group are
    // not passed on to existing buttons.
    radio.setToolTipText(getToolTipText());
    radio.setEnabled(isEnabled());
    radio.setReadOnly(isReadOnly());
    
    // register that we have touched this component during the setup (to identify removed items)
    if ((mCheckItemSetupFlags != null) && (index < mCheckItemSetupFlags.length))
    {
      // Indexes past the array length belong to buttons added during this setup; they are never
      // checked for removal.
      mCheckItemSetupFlags[index] = true;
    }
    
  }

  /**
   * Selects the appropriate RadioButton in the group
   */
  public void selectedRadio(int selector)
  {
    // if something was selected
    if ((mSelected >=0) && (mSelected < getComponentCount()))
    {
      ((WdpRadioButtonRenderer)getComponent(mSelected)).setSelected(false);
    }
    // A selector outside 0 to count-1 clears the selection instead of throwing; the previous
    // button is always deselected first.
    if ((selector < getComponentCount()) && (selector >= 0))
    {
      mSelected = selector;
      if (mSelected >=0)
        ((WdpRadioButtonRenderer)getComponent(selector)).setSelected(true);
    }
    else
    {
      mSelected = -1;
    }
  }

  // javadoc adopted from RadioButtonGroupViewI
  public int getSelectedRadio()
  {
    return mSelected;
  }

  public void setReadOnly(boolean editable)
  {
    // The argument is the new read-only state despite its name; the event fires only on a real
    // change and under the name "editable".
    if (mReadOnly != editable)
    {
      boolean oldVal = mReadOnly;
      mReadOnly = editable;
      firePropertyChange("editable", oldVal, mReadOnly);
    }
  }

  public boolean isReadOnly()
  {
    return mReadOnly;
  }
  
  // javadoc adopted from RadioButtonGroupViewI
  public void setRequired(boolean required)
  {
    mRequired = required;
  }

  // javadoc adopted from RadioButtonGroupViewI
  public boolean isRequired()
  {
    return mRequired;
  }

  public void reset()
  {
    // Only the action listener is removed here; the state-changed listener added in
    // createRadioButton stays on the removed buttons.
    for (int i = 0; i < getComponentCount(); i++)
    {
      ((WdpRadioButtonRenderer)getComponent(i)).removeActionListener(this);
    }
    removeAll();
    mSelected = -1;
    // Clears the layout and size overrides so setColCount and the size code start from defaults.
    setLayout(null);
    setPreferredSize(null);
    setMinimumSize(null);
    setMaximumSize(null);
  }

  // javadoc adopted from WdpResetI
  public void reset(WdpComponent c)
  {
    reset();
  }

  /** 
   * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#setAccessKeyEnabled(boolean)
   */
  public void setAccessKeyEnabled(boolean enabled)
  {
    mAccessKeyEnabled = enabled;
  }

  /** 
   * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#accessKeyPerformed(int)
   */
  public boolean accessKeyPerformed(int index)
  {
    Component c = getAccessKeyComponent(index);
    if (c != null)
    {
      return c.requestFocusInWindow();
    }
    return false;
  }

  /** 
   * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#getAccessKeyComponent(int)
   */
  public Component getAccessKeyComponent(int index)
  {
    // The index is ignored; the access key always focuses the first component in this group under
    // the default traversal policy.
    FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy(); 
    return tp.getFirstComponent(this);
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
    EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
    for (int i = listeners.length-1; i>=0; i--) {
      ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
    }
  }
  
  /**************************************************************
   ******** Listener for ActionEvents from radiobuttons *********
   **************************************************************/
  /**
   * Fires an event for a changed radiobutton selection
   */
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    // The loop does not stop at the first match, so a button added twice would fire twice.
    for(int i = 0; i < getComponentCount(); i++)
    {
       Component c = getComponent(i);
       if (c == source)
       {
         selectedRadio(i);
         WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
         fireWdpStateChanged(ev);
       }
    }
  }

 /*********************************************************************************************/
  /***************************** start local width support code ********************************/
  /*********************************************************************************************/
  private WdpSize width = null;
  public void setLocalWidth(WdpSize _width)
  {
    width = _width;
  }
  public WdpSize getLocalWidth()
  {
    return width;
  }

  /**
   * @see javax.swing.JComponent#getPreferredSize()
   */
  public Dimension getPreferredSize()
  {
    return WdpSize.calcMinSize4Width(width, super.getPreferredSize());
  }

  public Dimension getMinimumSize()
  {
    return WdpSize.calcMinSize4Width(width, super.getMinimumSize());
  }

  /**
   * The maximum equals the preferred size so layouts do not stretch the group.
   */
  public Dimension getMaximumSize()
  {
    return getPreferredSize();
  }
  
  // javadoc adopted from WdpComponentSizeI
  public Dimension getWdpSize(int _width, int _height)
  {
    return WdpSize.calcWdpSize4Width(_width, _height, width, this);
  }


  /**
   * @see javax.swing.JComponent#isFocusable()
   */
  public boolean isFocusable()
  {
    return true;
  }
  
  
  public boolean getFocusTraversalKeysEnabled()
  {
    boolean retVal = isFocusOwner(); // only if has Focus, we want to intercept all key events
    
    // but get always interested in all key events in accessibility modus
    if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
      return true;
    }

    return retVal;
  }

  
  public boolean isFocusTraversable()
  {
    return isFocusable();
  }

  
  // ----------------------- GroupContainerI Implementation ------------------------------
  
  public boolean isGroupingContainer()
  {
    return true;
  }


  public boolean shouldMindComponentsOnSameLevel()
  {
    return false;
  }


  public void setInitialFocused(boolean b)
  {
    // we aren't interested in setting the initial focus for this component
  }
  

  public boolean isInitialFocused()
  {
    return false;
  }

  
  public String getComponentKey()
  {
    return "AccUR.RadiobuttonGroup";
  }

  
  public boolean shouldReceiveEndMarker()
  {
    return true;
  }

  
  public AccWdpContextDispatcherFactory getContextDispatcher()
  {
    return AccWdpContextDispatcherFactory.getInstance();
  }

  
 
  /**
   * @see javax.swing.JComponent#getToolTipText()
   */
   public String getToolTipText()
   {
     return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText(), new AccWdpTooltipExtension(this));
   }



 ////////////////////////////////////////////////////////////////////////
  //
  // ACCESSIBILITY SUPPORT
  //
  ////////////////////////////////////////////////////////////////////////
  
  
  // inner class : AccessibleWdpRadioButtonGroup
  protected class AccessibleWdpRadioButtonGroup 
    extends JPanel.AccessibleJPanel
  {
    String mKey;
    
    public AccessibleWdpRadioButtonGroup(String componentKey)
    {
      super();
      mKey = componentKey;
    }
    
    // javadoc adopted from Accessible
    public String getAccessibleName()
    {
      String an = super.getAccessibleName();
      AccWdpContextDispatcherFactory acd = getContextDispatcher();
      // the number of radio buttons is passed as parameter
      Object[] parameters = new Object[] {Integer.toString(getComponentCount())};
      // The component name and mAccessibleName are joined with " - " when both are set; otherwise
      // mAccessibleName alone is used, which may be null.
      if ((an != null) && (an.length() > 0))
      {
        if ((mAccessibleName != null) && (mAccessibleName.length() > 0))
        {
          an +=" - "+mAccessibleName;
        }
      }
      else
      {
        an = mAccessibleName;
      }
      return acd.getExtendedAccName(mKey, WdpRadioButtonGroup.this, an, parameters, null);
    }

    
    // javadoc adopted from Accessible
    public String getAccessibleDescription()
    {
      AccWdpContextDispatcherFactory acd = getContextDispatcher();
      return acd.getAccDescription(mKey, WdpRadioButtonGroup.this, super.getAccessibleDescription());
    }
    
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.GROUP_BOX;
    }
    
  }
  
  
  // javadoc adopted from JComponent and avoiding duplication
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
    {
      // Created lazily once, so later key changes do not affect an existing context.
      accessibleContext = new AccessibleWdpRadioButtonGroup(getComponentKey());
    }
    return accessibleContext;
  }


  public void setWdpAccessibleName(String text)
  {
    mAccessibleName = text;
  }
  
}
