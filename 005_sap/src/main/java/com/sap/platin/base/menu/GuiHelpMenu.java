/*
 * Builds a window's Help menu: a help item, one item per stored bookmark (unless the current
 * version is of type 2), and an About item (unless running as a Mac standalone). Every item gets
 * the same SymAction, held in a static field, and is told apart by its action command. Bookmark
 * icons are loaded by name and scaled down to fit 16x16 before being set on the items.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.menu.util.GuiBookmarks;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.micro.Version;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/** <p>Represents the Help menu.</p>
 */

public class GuiHelpMenu {
  //--------------------------------------------------------------------------
  // Static data
  //--------------------------------------------------------------------------

  /* Menubar IDs */
  /** Id for the help menuItem */
  public final static String kHELPCOMM  = "mi_GHM_help";
  /** Id for the about menuItem */
  public final static String kABOUTCOM  = "mi_GHM_about";
  /** Id for the bookmarks */
  public final static String kBOOKMARK = "mi_GHM_bookmark";

  /** SymAction as single instance for each menuItem  */
  private static SymAction action;

  //--------------------------------------------------------------------------
  // Static methods.
  //--------------------------------------------------------------------------

  /** create the HelpMenu
   * @param inWindow the window the menu belongs to
   * @return the just created menu
   */
  public static JMenu createMenu(GuiWindowMenuI inWindow) {
    String text;
    // Each call replaces the shared static action, so the field always refers to the instance used
    // by the most recently built menu.
    action = new SymAction();
    JMenu theHelpMenu = GuiMenuBarManager.createMenu(inWindow, 
          "Help", "Help");
    theHelpMenu.setActionCommand("m_GMB_HELP");

    text = GuiMenuBarManager.getLangText(
      theHelpMenu, "HelpGUI", "{0} Help", Version.CURRENT.getShortName());
    GuiMenuBarManager.createItem(theHelpMenu, kHELPCOMM, text, action, 0, 0);

    if (!Version.CURRENT.isOfType(2)) {
      ArrayList<GuiBookmarks.Bookmark> bookmarks = GuiBookmarks.getBookmarks();
      if (bookmarks.size() > 0) {
        String defaultIconName = "Network.png";      
        // Loaded at most once per call, and only when some bookmark has no icon name; all such
        // bookmarks then share this one icon.
        Icon iconDefault = null;
        
        theHelpMenu.addSeparator();
        for (int i = 0; i < bookmarks.size(); i++) {
          // The command joins the bookmark id and the list index, so the second bookmark gets
          // "mi_GHM_bookmark#1" and can be matched back to its position.
          JMenuItem mi = GuiMenuBarManager.createItem(theHelpMenu, kBOOKMARK + "#" + i, bookmarks.get(i).getName(), action, 0, 0);
          
          String icStr = bookmarks.get(i).getIcon();
          Icon icon;
          if (icStr != null) {
            // The stored icon name has no extension, so ".png" is appended here.
            icon = getIcon(icStr + ".png");
          } 
          else {
            if (iconDefault == null) {
              iconDefault = getIcon(defaultIconName);
            }
            icon = iconDefault;
          }
          mi.setIcon(icon);
        }
      }
    }
    
    if (!GuiSystem.isMacAndStandalone()) {
      theHelpMenu.addSeparator();
      text = GuiMenuBarManager.getLangText(
        theHelpMenu, "About", "About {0}", Version.CURRENT.getShortName());
      GuiMenuBarManager.createItem(theHelpMenu, kABOUTCOM, text, action, 0, 0);
    }
    
    theHelpMenu.setName(inWindow.getName() + "_helpMenu");
    return theHelpMenu;
  }
  
  /** Loads the icon and scales it to fit into 16x16, keeping its aspect ratio. */
  private static Icon getIcon(String iconName) {
    Icon imgIcon = GuiBitmapMgr.getIcon(iconName);
    // A null icon, or one that is not an ImageIcon, is returned unscaled.
    if (imgIcon != null && imgIcon instanceof ImageIcon) {
      int width = 16;
      int height = 16;
      // The longer side becomes 16 and the shorter side is scaled in proportion with integer
      // division. A 32x16 image becomes 16x8, a 16x32 image becomes 8x16, and a square image stays
      // at 16x16 through the else branch.
      if (imgIcon.getIconWidth() > imgIcon.getIconHeight()) {
        height = (imgIcon.getIconHeight() * width) / imgIcon.getIconWidth();      
      }
      else {
        width = (imgIcon.getIconWidth() * width) / imgIcon.getIconHeight();      
      }
      Image img = ((ImageIcon)imgIcon).getImage().getScaledInstance(
          width, height, Image.SCALE_SMOOTH);
      imgIcon = new ImageIcon(img);
    }     
    return imgIcon;
  }
}
