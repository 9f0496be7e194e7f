package com.sap.platin.base.menu;

import com.sap.platin.base.util.GuiKeyboardFocusManager;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * A wrappered <code>JMenu</code>. This class names its menu items
 * after the menu and adds some pluggable L&F settings.
 */
public class GuiMenuWrap extends JMenu
{
  public GuiMenuWrap(String menuName)
  {
    super(menuName);
    if(GuiMenuBarManager.isScreenMenuBar())
    {
      addMenuListener(new MenuListener() {
        public void menuSelected(MenuEvent e) {
          JMenu menu = (JMenu) e.getSource();
          // Only a top-level menu in the screen menu bar clears the selection, since a popup still
          // on the selected path would compete with the menu being opened.
          if (menu.isTopLevelMenu()) {
            // If a popup menu is part of the selection, simply clear the selection
            MenuElement[] me= MenuSelectionManager.defaultManager().getSelectedPath();
            for (int i= 0; i < me.length; i++) {
              MenuElement menuElement= me[i];
              if (menuElement instanceof JPopupMenu) {
                MenuSelectionManager.defaultManager().clearSelectedPath();
                return;
              }
            }
          }
        }
  
        public void menuDeselected(MenuEvent e) {
        }
  
        public void menuCanceled(MenuEvent e) {
        }
      });
    }
  }
  
  /** 
   * Overwritten for adding sap specific settings to the L&F.
   */
  public void updateUI() {
    super.updateUI();
    putClientProperty("window", Boolean.TRUE);
  }

  /**
   * Overwritten for naming the item after the menu and its index.
   */
  public JMenuItem add(JMenuItem menuItem) {
      // The returned item may differ from the argument, so its index is found by identity. If it
      // is missing, i ends at getItemCount(), e.g. "file_5" for a five-item menu.
      JMenuItem item = super.add(menuItem);
      
      int i = 0;
      while (i < this.getItemCount() && this.getItem(i) != item)
          i++;
      
      // With no menu name the item keeps its own name; setName later renames existing items.
      if(this.getName() != null){
          String name = this.getName()+"_"+i;
          item.setName(name);
      }
      return item;
  }

  /**
   * Overwritten for naming the component after the menu and its index.
   */
  public Component add(Component c) {
      // getItem returns null for non-JMenuItem components such as separators, so a plain component
      // is not matched and gets the count as its suffix.
      Component item = super.add(c);
      
      int i = 0;
      while (i < this.getItemCount() && this.getItem(i) != item)
          i++;
      
      if(this.getName() != null){
          String name = this.getName()+"_"+i;
          item.setName(name);
      }
      
      return item;

  }

  /**
   * Overloaded to also set the name of all items of the menu
   */
  public void setName(String inName) {
    super.setName(inName);
    for (int i = 0; i < this.getItemCount(); i++) {
      JMenuItem item = this.getItem(i);
      // Submenus keep their own names while separators (null items) are skipped, so indices stay
      // positional: item 2 of "edit" becomes "edit_2" even if index 1 is a separator.
      if (item != null && !(item instanceof JMenu)) {
          item.setName(inName+"_"+i);
      }
    }
  }

  /**
   * Set menu to be not focusable.
   *
   * @return Boolean always returns false.
   */
  public boolean isFocusable() {
    return false;
  }
  
  
  // ---------------------------------------------- key actions ----------------------------------
  
  
  /**
   * Overwritten to prevent actions if the key board focus manager disables them.
   *
   * @param e
   */	
  protected void processMouseEvent(MouseEvent e) {
    // This cast fails unless the installed focus manager is a GuiKeyboardFocusManager.
    GuiKeyboardFocusManager focusManager= (GuiKeyboardFocusManager)KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // Events are dropped while the window holding this menu is locked. A menu outside any root
    // pane always gets them.
    if (getRootPane() == null || !focusManager.isFrameLocked(getRootPane().getParent())) {
      super.processMouseEvent(e);
    }
  };
	
  
  // ............

  
  /**
   * Overwritten to prevent actions if the key board focus manager disables them.
   *
   * @param evt
   */	
  protected void processKeyEvent(KeyEvent evt) {
    GuiKeyboardFocusManager focusManager= (GuiKeyboardFocusManager)KeyboardFocusManager.getCurrentKeyboardFocusManager();
    if (getRootPane() == null || !focusManager.isFrameLocked(getRootPane().getParent())) {
      super.processKeyEvent(evt);
    }
  }
  
}
