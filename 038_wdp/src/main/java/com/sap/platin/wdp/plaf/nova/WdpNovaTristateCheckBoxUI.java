/*
 * Picks the check box icon for a tri-state renderer from its state and from whether it can be
 * edited. `createUI` hands the same shared delegate to every component, so the delegate keeps no
 * per-component state. `getIcon` casts the button to `WdpTriStateCheckBoxRenderer`, reads its
 * `TriState` and looks up one of six `ResManager` icon keys.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.api.Standard.TriState;
import com.sap.platin.wdp.awt.WdpTriStateCheckBoxRenderer;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * UI delegate for a WDP TristateCheckBoxUI
 */
public class WdpNovaTristateCheckBoxUI extends WdpNovaCheckBoxUI {

  /** Id */
  public static final String __PerforceId = "$Id";
  
  /**
   * A single static instance serves every component, so fields added here would be shared by all
   * tri-state check boxes.
   */
  private static final WdpNovaTristateCheckBoxUI mTristateCheckBoxUI = new WdpNovaTristateCheckBoxUI();

  public static ComponentUI createUI(JComponent c){
    // there exists only one instance of this UI delegate
    return mTristateCheckBoxUI;
  }    
// ---------------------------------------------------------------
// ABSTRACT BUTTON UI Implementation                               
// ---------------------------------------------------------------
  public void installListeners(AbstractButton b){
    super.installListeners(b);    
  }

// ---------------------------------------------------------------
// Impl                               
// ---------------------------------------------------------------
  /** 
  * Overwrites Icons with new ones. 
  * @see com.sap.platin.wdp.awt.WdpTriStateCheckBoxRenderer
  */
  protected Icon getIcon(AbstractButton b){  
    Icon retIcon=null;
    WdpTriStateCheckBoxRenderer comp = (WdpTriStateCheckBoxRenderer)b;
    TriState tristate = comp.isChecked();
    
    // A read-only box gets the disabled icon set even while enabled, so only boxes that are
    // enabled and not read-only show the active icons.
    if(comp.isEnabled() && !comp.isReadOnly()){  
      // A state value that matches none of the three cases leaves `retIcon` null.
      switch(tristate.intValue()){
        case TriState.UNDECIDED_VALUE:
          retIcon = ResManager.getIcon(b,"Ur.TristateCheckbox.undecidedIcon");
          break;
        case TriState.TRUE_VALUE:
          retIcon = ResManager.getIcon(b,"Ur.TristateCheckbox.selectedIcon");
          break;
        case TriState.FALSE_VALUE:
          retIcon = ResManager.getIcon(b,"Ur.TristateCheckbox.icon");
          break;
      }
    }else{
      // These are the same three states as above, mapped to the disabled variants of the icon
      // keys.
      switch(tristate.intValue()){
        case TriState.UNDECIDED_VALUE:
          retIcon = ResManager.getIcon(b,"Ur.TristateCheckbox.disabledUndecidedIcon");
          break;
        case TriState.TRUE_VALUE:
          retIcon = ResManager.getIcon(b,"Ur.TristateCheckbox.disabledSelectedIcon");
          break;
        case TriState.FALSE_VALUE:
          retIcon = ResManager.getIcon(b,"Ur.TristateCheckbox.disabledIcon");
          break;
      }
    }    
    // The result comes straight from `ResManager` and can be null if a key has no icon.
    return retIcon;
  }  
}
