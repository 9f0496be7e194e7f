package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaMenuUI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Nova UI-delegate for WdpMenu in look and feel Knoten
 **/
public class WdpNovaMenuUI extends NovaMenuUI {

  /**
   * The listener holds no state, so one shared instance serves every menu.
   */
  private static final MouseListener sEarlyMouseListener = new EarlyMouseListener();

  private static Icon mArrowIcon;
  private static Icon mArrowIconHover;
  
  /**
   * Factory method
   **/
  public static ComponentUI createUI(JComponent c) {
    return new WdpNovaMenuUI();
  }
  /**
   * @see javax.swing.plaf.basic.BasicMenuUI
   **/
  protected void installDefaults() {
    super.installDefaults();

    // Load icon for menu (once)
    if(mArrowIcon == null) {
      // The icons are static and loaded once. After a look-and-feel switch, all menus keep the
      // icons loaded first.
      mArrowIcon = UIManager.getIcon("TopLevelMenu.arrowIcon");
    }
    // Load icon for menu (once)
    if(mArrowIconHover == null) {
      mArrowIconHover = UIManager.getIcon("TopLevelMenu.arrowIconHover");
    }
  }

  /**
   * @see javax.swing.plaf.basic.BasicMenuUI
   */
  protected void installListeners() {
    
    // register this listener before other listeners are registered to be able to hide toplevel menus
    menuItem.addMouseListener(sEarlyMouseListener);
    
    super.installListeners();
  }
  
  /**
   * @see javax.swing.plaf.basic.BasicMenuUI
   */
  protected void uninstallListeners() {
    // Removes the shared instance that installListeners added.
    menuItem.removeMouseListener(sEarlyMouseListener);
    super.uninstallListeners();
  }
  
  /**
   * Getter for prefix of font name
   * @return prefix of the font name
   */
  protected String getFontPrefix() {
    return WdpNovaUtilities.getFontPrefix();
  }

  /**
   * Getter for font name
   * @return String to use for this object in uidefaults
   */
  protected String getFontName() {
    // Wdp shall use separate fonts
    return getFontPrefix() + "Menu.font";    
  }
  /**
   * @see javax.swing.plaf.basic.BasicMenuUI
   */
  protected void updateReflection() {
    // Menus do not have a reflection
  }
    
  protected int getReflectionHeight() {
    return 0; // Don't paint a reflection for menu bars
  } 
  
  /**
   * Compute and return the size of the menu item. When check and arrow are
   * used, the width of the top level arrow icon is added.
   * 
   * @param c
   * @param checkIcon
   * @param arrowIcon
   * @param defaultTextIconGap
   * @return Dimension of the menu item
   */
  protected Dimension getPreferredMenuItemSize(JComponent c, Icon checkIcon, Icon arrowIcon,
      int defaultTextIconGap) {

    Dimension retVal = super.getPreferredMenuItemSize(c, checkIcon, arrowIcon, defaultTextIconGap);

    if (useCheckAndArrow()) {
      // Relies on installDefaults having loaded mArrowIcon. Example: a width of 80 with an
      // 8-pixel-wide arrow icon becomes 88.
      retVal.width += mArrowIcon.getIconWidth();
    }

    return retVal;
  }
  
  protected void updateStyle(JMenuItem mi)
  {
    // The stack dump appears only when both LANDF and MESSAGEDIALOG tracing are on.
    if (T.race("LANDF") && T.race("MESSAGEDIALOG")) {
      T.race("LANDF", "  WdpNovaMenuUI.updateStyle);");
      Thread.dumpStack();
    }    
    super.updateStyle(mi);
  }
  
  /**
   * <code>MouseListener</code> for <code>JMenu</code>s used in {@link WdpNovaMenuUI}. <br>
   * Closes an opened top-level menu when it is pressed again while the root pane owns the focus.
   * 
   * <p><b>Important:</b> for the menus to work properly, make sure this listener is registered at the JMenu <i>before</i> listeners 
   * of <code>BasicMenuUI</code> are registered (just like this <code>MenuUI</code> does, see {@link WdpNovaMenuUI#installListeners()}).
   */
  private static class EarlyMouseListener extends MouseAdapter {

    public void mousePressed(MouseEvent e) {
      JMenu menu = (JMenu)e.getSource();
      if (!menu.isEnabled()) {
        return;
      }

      MenuSelectionManager manager = MenuSelectionManager.defaultManager();
      
      Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(); 
      // A path of length two is the bar plus one menu, as set when the bar gains focus. Clearing
      // it here, before the BasicMenuUI listeners run, means they see no selected menu, so a
      // second press closes it.
      if (menu.isTopLevelMenu() && menu.isSelected() && fo instanceof JRootPane && manager.getSelectedPath().length == 2) {
        manager.clearSelectedPath();
      }
    }

  }

}
