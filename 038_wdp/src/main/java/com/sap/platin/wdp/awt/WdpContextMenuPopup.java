/*
 * A popup menu that flattens nested menus: when a WdpMenu is added, its items go straight into the
 * popup instead of the menu itself. A disabled menu passes its disabled state on to its items, and
 * a hidden menu adds nothing. reset hides the popup and empties it so it can be filled again.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.ContextMenuPopupViewI;
import com.sap.platin.wdp.control.WdpComponent;

import java.awt.Component;

import javax.swing.JPopupMenu;

/**
 * This class is Wdp implementation for a ContextMenuPopup. 
 *
 */
public class WdpContextMenuPopup extends JPopupMenu implements ContextMenuPopupViewI, WdpResetI 
{

  private static final long serialVersionUID = 1L;

  /** 
   * Constructor of a ContextMenuPopup                                        
   */
  public WdpContextMenuPopup() {
  }

  public java.awt.Component add(java.awt.Component comp) 
  {

    if (comp instanceof WdpMenu)
    {    
      // Returning null tells the caller that no single component was added for this menu.
      correctMenu((WdpMenu)comp);
      return null;
    }
    else
      return super.add(comp);
  }

  public void reset()
  {
    setVisible(false);
    removeAll();
  }
  public void reset(WdpComponent component) {
    reset();
  }
  
  /**
   * Any AWT component is placed into this popup; anything else gets null.
   */
  public Object getResponsibleContainer(Object awtC, Object constraints) {
    if (!(awtC instanceof Component))
      return null;
    return this;    

  }
  // Implementation for ContextMenuPopupView
  public void showPopupMenu(Object invoker, int x, int y)
  {
    show((Component) invoker, x, y);
  }

  
  private void correctMenu(WdpMenu menu)
  {
    if (menu.isVisible())
    { 
      boolean menuEnabled = menu.isEnabled();
      // If the parent Menu is not enabled subsequently disable all its children
      Component[] items = menu.getMenuComponents();
      
      for (int i = 0; i < items.length; i++)
      {
        if (!menuEnabled)
          items[i].setEnabled(false);
        
        // Adding an item here moves it out of the menu, so after this the menu no longer holds it.
        super.add(items[i]);
      }
    }
  }
}
