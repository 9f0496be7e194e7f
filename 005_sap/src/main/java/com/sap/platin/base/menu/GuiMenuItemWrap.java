package com.sap.platin.base.menu;

import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;

import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A wrappered <code>JMenuItem</code>. This class is used to add
 * some pluggable L&F settings.
 */
public class GuiMenuItemWrap extends JMenuItem {
  
  public GuiMenuItemWrap(String inName, Icon icon) {
    super(inName, icon);
  }
  
  /**
   * Only this constructor installs MenuButtonModel, so an item built with an icon keeps the
   * default model and cannot be armed while disabled.
   */
  public GuiMenuItemWrap(String inName) {
    super(inName);
    
    setModel(new MenuButtonModel());
  }
  
  /** 
   * Overwritten for adding sap specific settings to the L&F.
   */
  public void updateUI() {
    super.updateUI();
    putClientProperty("window", Boolean.TRUE);
  }
  
  // .......................... local classes ...............................
  
  /**
   * Button model that may also be armed while disabled if the
   * accessibility mode is active.
   */
  private class MenuButtonModel extends DefaultButtonModel
  {

    @Override
    public void setArmed(boolean b)
    {
        // Setting the same armed state again fires no change event.
        if(isArmed() != b)
        {
            // A disabled item refuses arming unless accessibility mode is on, so keyboard
            // navigation can still highlight disabled entries in that mode.
            if((!isEnabled())&&(!GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()))
            {
                return;
            }
            if(b)
            {
                stateMask |= ARMED;
            } else
            {
                stateMask &= ~ARMED;
            }
            fireStateChanged();
        }
    }
  }
}
