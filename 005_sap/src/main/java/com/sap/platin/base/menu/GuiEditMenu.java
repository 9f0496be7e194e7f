/*
 * Builds and updates the Edit menu for a window. createMenu first adds a fixed core of undo, redo,
 * cut, copy, paste, delete and select-all items. It then adds extra items chosen by product type
 * and window type, and finally sets enabled states through initMenuState. Most items are
 * CommonEditCommandAction listeners that replay their shortcut as key events to the focus owner.
 * Later, setInsModeState relabels the cursor-mode item in every registered Edit menu, and
 * enableCCP matches cut, copy and paste to the focus owner's actions.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.menu.util.ScriptWindowAction;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.TransferHandler;

/**
 * Edit menu characteristics.
 *
 */
public class GuiEditMenu {

    // for documentation of commands   
    public static final String kUNDO = "mi_GuiEditMenu_UNDO";
    /**
     * Each of these strings is passed to createItem as the item command and used again with
     * getMenuItem to look the item up.
     */
    public static final String kREDO = "mi_GuiEditMenu_REDO";
    /**
     * Cut, copy and paste take their names from the TransferHandler actions. Each string is both
     * the item command and the ActionMap key that enableCCP looks up on the focus owner.
     */
    public static final String kCUT =
        (String) javax.swing.TransferHandler.getCutAction().getValue("Name");
    public static final String kCOPY =
        (String) javax.swing.TransferHandler.getCopyAction().getValue("Name");
    public static final String kPASTE =
        (String) javax.swing.TransferHandler.getPasteAction().getValue("Name");
    public static final String kDELETE = "mi_GuiEditMenu_DEL";
    public static final String kSELECTAREAFIELDS = "mi_GuiEditMenu_SEL_AF";
    public static final String kSELECTAREATEXT = "mi_GuiEditMenu_SEL_AT";
    public static final String kSELECTALL = "mi_GuiEditMenu_SELALL";
    public static final String kCURSORMODE = "mi_GuiEditMenu_CURSMOD";
    public static final String kTARGETOKFIELD = "mi_GuiEditMenu_TAROK";
    public static final String kTARGETFILTERFIELD = "mi_GuiEditMenu_TARFILTER";
    public static final String kFINDNEXT = "mi_GuiEditMenu_FindNext";


    /**
     * Not instantiable; all methods are static.
     */
    private GuiEditMenu() { }

    /**
     * Creates a edit menu appropriate to the window. Note that this method
     * does not API set stuff in the window. Only initial set-up.
     * @param    inWindow    Window to createEditMenu for
     *
     * @return  editMenu  JMenu to be added in menu bar
     */
    public static JMenu createMenu(GuiWindowMenuI inWindow) {
        // Platform menu shortcut modifier from AWT, combined below with SHIFT or ALT for the
        // variants.
        int shortcutKeyMask =
            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

        int winType = inWindow.getWindowType();
        
        JMenu theEditMenu = GuiMenuBarManager.createMenu(inWindow, "Edit", "Edit");
        // setInsModeState finds Edit menus by this action command, so it must match the string it
        // passes to getAllMenus.
        theEditMenu.setActionCommand("m_GMB_EDIT");
        theEditMenu.addMenuListener(new EditMenuListener(inWindow));

        createCOMItem(inWindow, theEditMenu, kUNDO, "Undo", "Undo", KeyEvent.VK_Z, shortcutKeyMask);
        // Redo shares VK_Z with Undo and differs only by the added SHIFT modifier.
        createCOMItem(inWindow, theEditMenu, kREDO, "Redo", "Redo", KeyEvent.VK_Z, shortcutKeyMask | KeyEvent.SHIFT_MASK);
        theEditMenu.addSeparator();
        createCOMItem(inWindow, theEditMenu, kCUT, "Cut", "Cut", KeyEvent.VK_X, shortcutKeyMask);
        createCOMItem(inWindow, theEditMenu, kCOPY, "Copy", "Copy", KeyEvent.VK_C, shortcutKeyMask);
        createCOMItem(inWindow, theEditMenu, kPASTE, "Paste", "Paste", KeyEvent.VK_V, shortcutKeyMask);
        // Delete gets key code 0 and no modifiers, so its CommonEditCommandAction sends nothing.
        // It is also disabled here and again in every initMenuState branch.
        JMenuItem mi = createCOMItem(inWindow, theEditMenu, kDELETE, "Delete", "Delete", 0, 0);
        mi.setEnabled(false);

        // This is a R3 window and not a ABAP window.
        if (Version.CURRENT.isOfType(1) && GuiWindowManager.isR3Window(winType)) {
            // The area-selection items exist only when the product is of type 1 and the window is
            // an R3 window. Otherwise their commands are absent from this menu.
            theEditMenu.addSeparator();
            createCOMItem(inWindow, theEditMenu, kSELECTAREAFIELDS, "SelectArea", "Select Area as Fields", KeyEvent.VK_Y, shortcutKeyMask);
            // select area as text
            createCOMItem(inWindow, theEditMenu, kSELECTAREATEXT, "SelectAreaAsText", "Select Area as Text", KeyEvent.VK_Y, shortcutKeyMask | KeyEvent.SHIFT_MASK);
        }

       theEditMenu.addSeparator();
        // Select All uses createItem directly with its own CommonEditCommandAction, so it replays
        // the platform shortcut plus A on the focus owner.
        GuiMenuBarManager.createItem(inWindow, theEditMenu, kSELECTALL, "SelectAll", "Select All",
                                      new CommonEditCommandAction(KeyEvent.VK_A, shortcutKeyMask),
                                      KeyEvent.VK_A, shortcutKeyMask);

        // This is a R3 window and not a ABAP windo
        boolean mode = false;
        if (Version.CURRENT.isOfType(1) && GuiWindowManager.isR3Window(winType)) {
            theEditMenu.addSeparator();
            int keyEvent = KeyEvent.VK_I;

            // mode is false at this point, so the cursor item starts with the OverwriteMode key
            // and text. setInsModeState swaps the label later.
            String key = mode?"InsertMode":"OverwriteMode";
            String defaultText = mode?"Cursor Insert Mode":"Cursor Overwrite Mode";
            GuiMenuBarManager.createItem(inWindow, theEditMenu, kCURSORMODE, key, defaultText,
                  new InsCommandAction(), keyEvent, (shortcutKeyMask | InputEvent.ALT_DOWN_MASK));

            // Target Command Field uses the shortcut plus T. Like the cursor item, it exists only
            // under the type 1 and R3 condition.
            GuiMenuBarManager.createItem(inWindow, theEditMenu, kTARGETOKFIELD, "CommandField", "Target Command Field",
                                          new TargetCommandAction(), KeyEvent.VK_T, shortcutKeyMask);
          //Only on stand alone systems and only in connection window
        } else if (GuiSystem.isStandalone() && inWindow.getWindowType() == 3) {
          // Reached only when the R3 branch did not apply, the system is standalone and the window
          // type is 3. It adds Target Filter (shortcut plus F) and Find Next (shortcut plus G).
          theEditMenu.addSeparator();
          GuiMenuBarManager.createItem(inWindow, theEditMenu, kTARGETFILTERFIELD, "glf_TargetFilterAction", "Target Filter",
                                       new TargetFilterAction(), KeyEvent.VK_F, shortcutKeyMask);


          GuiMenuBarManager.createItem(inWindow, theEditMenu, kFINDNEXT, "glf_FindNext", "Find Next",
                                       new FindNextAction(), KeyEvent.VK_G, shortcutKeyMask);
        } else if (inWindow.getWindowType() == 7) {
            // Window type 7 gets script-window items. One ScriptWindowAction, bound to this
            // window, serves every item in this branch, including the Insert submenu.
            ScriptWindowAction swa = new ScriptWindowAction(inWindow);

            theEditMenu.addSeparator();

            //Menu item for clearing output
            GuiMenuBarManager.createItem(inWindow, theEditMenu, "gsw_clearOutputMenuItem", "gsw_clearOutputMenuItem",
                                         "Clear Output", swa, 0, 0);
            //Menu item for clearing all
            GuiMenuBarManager.createItem(inWindow, theEditMenu,  "gsw_clearAllMenuItem", "gsw_clearAllMenuItem",
                                         "Clear All", swa, 0, 0);

            theEditMenu.addSeparator();

            //Create the insert menu 
            JMenu insertMenu = GuiMenuBarManager.createMenu(inWindow, "gsw_insertMenu", "Insert");
            insertMenu.setActionCommand("gsw_insertMenu");
            theEditMenu.add(insertMenu);
            
            //Insert menu items for functions
            GuiMenuBarManager.createItem(insertMenu, "onStartRequest",   "onStartRequest",   swa, 0, 0);
            GuiMenuBarManager.createItem(insertMenu, "onEndRequest",     "onEndRequest",     swa, 0, 0);
            GuiMenuBarManager.createItem(insertMenu, "onSessionCreate",  "onSessionCreate",  swa, 0, 0);
            GuiMenuBarManager.createItem(insertMenu, "onSessionDelete",  "onSessionDelete",  swa, 0, 0);
            GuiMenuBarManager.createItem(insertMenu, "onHit",            "onHit",            swa, 0, 0);
            GuiMenuBarManager.createItem(insertMenu, "onError",          "onError",          swa, 0, 0);
        }
        
        // Enabled states are applied only after all items exist, because initMenuState looks each
        // item up by its command.
        initMenuState(inWindow, theEditMenu);

        // The menu name is the window name with an _editMenu suffix, e.g. a window named main
        // gives main_editMenu.
        theEditMenu.setName(inWindow.getName()+"_editMenu");

        return theEditMenu;
    }


    /**
     * Define the state of the menu items
     * @param inWindow
     * @param inEditMenu
     */
    public static void initMenuState(GuiWindowMenuI inWindow, JMenu inEditMenu) {
        int winType = inWindow.getWindowType();
        
        // Only window types 0, 3 to 6 and 7 are handled; any other type keeps the states from
        // creation. createMenu adds all seven commands used here unconditionally, so a menu built
        // there has each of them.
        if (winType == 0) {
            
            GuiMenuBarManager.getMenuItem(inEditMenu, kUNDO).setEnabled(false);
            GuiMenuBarManager.getMenuItem(inEditMenu, kREDO).setEnabled(false);
            GuiMenuBarManager.getMenuItem(inEditMenu, kCUT).setEnabled(true);
            GuiMenuBarManager.getMenuItem(inEditMenu, kCOPY).setEnabled(true);
            GuiMenuBarManager.getMenuItem(inEditMenu, kPASTE).setEnabled(true);
            GuiMenuBarManager.getMenuItem(inEditMenu, kDELETE).setEnabled(false);
            GuiMenuBarManager.getMenuItem(inEditMenu, kSELECTALL).setEnabled(false);

        } else if (winType == 3 ||
            winType == 4 ||
            winType == 6 ||
            winType == 5) {

            GuiMenuBarManager.getMenuItem(inEditMenu, kUNDO).setEnabled(false);
            GuiMenuBarManager.getMenuItem(inEditMenu, kREDO).setEnabled(false);
            GuiMenuBarManager.getMenuItem(inEditMenu, kCUT).setEnabled(true);
            GuiMenuBarManager.getMenuItem(inEditMenu, kCOPY).setEnabled(true);
            GuiMenuBarManager.getMenuItem(inEditMenu, kPASTE).setEnabled(true);
            GuiMenuBarManager.getMenuItem(inEditMenu, kDELETE).setEnabled(false);
            GuiMenuBarManager.getMenuItem(inEditMenu, kSELECTALL).setEnabled(false);            
            inEditMenu.setEnabled(true);
        } else if (winType == 7) {

            // Type 7 also enables Undo, Redo and Select All. Delete stays disabled in every
            // branch.
            GuiMenuBarManager.getMenuItem(inEditMenu, kUNDO).setEnabled(true);
            GuiMenuBarManager.getMenuItem(inEditMenu, kREDO).setEnabled(true);
            GuiMenuBarManager.getMenuItem(inEditMenu, kCUT).setEnabled(true);
            GuiMenuBarManager.getMenuItem(inEditMenu, kCOPY).setEnabled(true);
            GuiMenuBarManager.getMenuItem(inEditMenu, kPASTE).setEnabled(true);
            GuiMenuBarManager.getMenuItem(inEditMenu, kDELETE).setEnabled(false);
            GuiMenuBarManager.getMenuItem(inEditMenu, kSELECTALL).setEnabled(true);            
        }
    }


    /**
     * Update the text for the cursor overwrite mode. (if it is present)
     * If it does not get the correct menu item, then
     * they will just not fix it.
     *
     * @param isOverwriteMode   The state of the insert mode.
     */
    public static void setInsModeState(boolean isOverwriteMode) {
        try {
            // Every menu that getAllMenus returns under m_GMB_EDIT is visited, so each such Edit
            // menu gets the same label.
            Enumeration<JMenu> e = GuiMenuBarManager.getAllMenus("m_GMB_EDIT");

            while (e.hasMoreElements()) {
                JMenu theEditMenu = e.nextElement();
                JMenuItem theOverwriteModeMenu = GuiMenuBarManager.getMenuItem(theEditMenu, kCURSORMODE);
                if (theOverwriteModeMenu != null) {
                    // The label names the opposite of the flag: true gives the InsertMode key with
                    // Cursor Insert Mode, and false gives OverwriteMode.
                    String key = isOverwriteMode?"InsertMode":
                        "OverwriteMode";
                    String defaultText = isOverwriteMode?"Cursor Insert Mode":
                        "Cursor Overwrite Mode";
                    GuiMenuBarManager.setItemText(1, theEditMenu, theOverwriteModeMenu, key, defaultText, null);
                }
            }
        } catch(Throwable tr) {
            // Any Throwable during the update is caught and only traced under MACMENU. A failed
            // relabel keeps the old text.
            if (T.race("MACMENU"))
                T.race("MACMENU", "Problem with setting the current text for cursor mode in Edit menu");            
        }
    }

    /**
     * Enable the cut, copy and paste menu items according to the actions
     * of the current focus owner.
     * @param inFileMenu Menu that gets the CCP enabled.
     */
    protected static void enableCCP(JMenu inFileMenu) {
        // All three flags start false, so any item whose action is missing on the focus owner is
        // disabled. If the focus owner is not a JComponent, all three are disabled.
        boolean bCut = false;
        boolean bCopy = false;
        boolean bPaste = false;

        // Get the focus component
        Component theComponent =
            KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

        // With no focus owner the method returns without touching the items, which keep their
        // previous states.
        if (theComponent != null) {

          if (theComponent instanceof JComponent) {

            // Each item mirrors isEnabled of the focus owner's ActionMap entry under the
            // TransferHandler name. For example, copy enabled with cut and paste missing enables
            // only Copy.
            Action action = ((JComponent)theComponent).getActionMap().get(kCOPY);
            if ( action != null )
              bCopy = action.isEnabled();

            action = ((JComponent)theComponent).getActionMap().get(kCUT);
            if ( action != null )
              bCut = action.isEnabled();

            action = ((JComponent)theComponent).getActionMap().get(kPASTE);
            if ( action != null )
              bPaste = action.isEnabled();
          }

          GuiMenuBarManager.getMenuItem(inFileMenu, kCUT).setEnabled(bCut);
          GuiMenuBarManager.getMenuItem(inFileMenu, kCOPY).setEnabled(bCopy);
          GuiMenuBarManager.getMenuItem(inFileMenu, kPASTE).setEnabled(bPaste);
        }
    }

    /**
     * Base on the standard createItem that will create a item that send
     * predetermine keyEvent.
     */
    public static JMenuItem createCOMItem(GuiWindowMenuI inWindow, JMenu menu, String itemCom, String key, String defaultText, int keyCode, int modifiers) {
        // The same key code and modifiers go both to the CommonEditCommandAction and as the last
        // two createItem arguments. A key code of 0 makes the action send nothing.
        return GuiMenuBarManager.createItem(inWindow, menu, itemCom, key, defaultText, new CommonEditCommandAction(keyCode, modifiers), keyCode, modifiers);
    }
}
