package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

/**
 * implements the UGCMenuI interface with a JMenu object.
 */
public class UGCMenu extends JMenu implements UGCMenuI {

    public UGCMenu(String title, String key) {
        setText(this, title); // translate '&' to mnemonics and strip out '&'
        setName(key);
    }

    /**
     * the actionlistener should have a command name that corresponds to the menu item name; thus
     * it can recognize the command event that shall be responded. WARNING: in rare cases it's
     * possible that the listener is already listening to the object
     */
    public void addItem(UGCMenuItem menuItem, ActionListener action) {
        super.add(menuItem);
        if (action != null) {
            menuItem.addActionListener(action);
        }
    }

    public void addMenu(UGCMenu menu) {
        super.add(menu);
    }

    public void addSeparator() {
        super.addSeparator();
    }

    /**
     * if an &-character is detected in the text, it's stripped out and the next char is used as the
     * mnemonic. '&&' yields '&' '&g' is translated to 'g' and the g is a mnemonic.
     */
    static void setText(JMenuItem menuItem, String text) {
        int ampersandPos = text.indexOf('&');
        // Only the first '&' is considered, and a trailing '&' is kept as text with no mnemonic.
        // With "&&", the second '&' becomes the mnemonic and the text shows one '&'.
        if (ampersandPos != -1 && ampersandPos < text.length() - 1) {
            char mnemonics = text.charAt(ampersandPos + 1);
            menuItem.setMnemonic(mnemonics);
            // strip out the '&'
            text = text.substring(0, ampersandPos) + text.substring(ampersandPos + 1);
        }
        menuItem.setText(text);
    }

    /**
     * Any menu that is not a UGCPopupMenu is cast to UGCMenu, so other UGCMenuI implementations
     * would throw ClassCastException.
     */
    public static JMenuItem[] getItems(UGCMenuI menu) {
        if (menu instanceof UGCPopupMenu) {
            MenuElement[] subElements = ((UGCPopupMenu) menu).getSubElements();
            JMenuItem[] subItems = new JMenuItem[subElements.length];
            // This arraycopy throws ArrayStoreException if a sub element is not a JMenuItem, for
            // example a popup separator.
            System.arraycopy(subElements, 0, subItems, 0, subItems.length);
            return subItems;
        } else {
            // getItem returns null for separators, so entries in this array may be null.
            JMenuItem[] subItems = new JMenuItem[((UGCMenu) menu).getItemCount()];
            for (int item = 0; item < subItems.length; ++item) {
                subItems[item] = ((UGCMenu) menu).getItem(item);
            }
            return subItems;
        }
    }

    /**
     * recursively search in the menu tree for the item with given name. This requires that items
     * have unique names!
     */
    public static JMenuItem findItem(UGCMenuI menu, String itemName) {
        JMenuItem[] subItems = getItems(menu);
        if (subItems == null) {
            return null;
        }
        for (int item = 0; item < subItems.length; ++item) {
            if (!(subItems[item] instanceof JMenuItem)) {
                continue;
            }
            String name = subItems[item].getName();
            if (name != null && name.equals(itemName)) {
                return subItems[item];
            }
            if (subItems[item] instanceof UGCMenuI) {
                // The found item is stored back into the local array only as a temporary; the menu
                // itself is not changed.
                if (null != (subItems[item] = findItem((UGCMenuI) subItems[item], itemName))) {
                    return subItems[item];
                }
            }
        }
        return null;
    }

    /***
     * carefully search for something w/ isEnabled()==true. In recursive mode, the method descents
     * into submenus if they are enabled.
     */
    public static boolean hasEnabledItems(UGCMenuI menu, boolean recursive) {
        JMenuItem[] subItems = getItems(menu);
        if (subItems == null) {
            return false;
        }
        for (int item = 0; item < subItems.length; ++item) {
            // A null entry, such as a separator from getItem, is skipped.
            if (subItems[item] == null || !subItems[item].isEnabled()) {
                continue;
            }
            // A disabled submenu is skipped as a whole, and an enabled submenu counts only if
            // recursion finds something enabled inside it.
            if (!(subItems[item] instanceof UGCMenuI)) {
                return true;
            }
            if (recursive == false) {
                continue;
            }
            if (hasEnabledItems((UGCMenuI) subItems[item], recursive)) {
                return true;
            }
        }
        return false;
    }

    /**
     * recursively search in the menu tree for the item
     */
    public static boolean isChildOf(UGCMenuI menu, JMenuItem menuItem) {
        JMenuItem[] subItems = getItems(menu);
        if (subItems == null) {
            return false;
        }
        for (int item = 0; item < subItems.length; ++item) {
            // Membership is tested with equals, so it is matched by identity unless equals is
            // overridden.
            if (menuItem.equals(subItems[item])) {
                return true;
            }
            if (subItems[item] instanceof UGCMenuI) {
                if (isChildOf((UGCMenuI) subItems[item], menuItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * name constants used for buildMenuForDOM()
     */
    public static final class Names {
        public static final String menu = "menu";

        public static final String item = "item";

        public static final String key = "key";

        public static final String separator = "separator";

        public static final String enabled = "enabled";

        public static final String checked = "checked";
    }

    /**
     * default names for xml const's used in buildMenuForDOM()
     */
    private static final String[] NAMES = { Names.menu, Names.item, Names.key, Names.separator };

    public static boolean buildMenuForDOM(UGCMenuI menu, UDOMElement[] menuElem, String[] names,
            ActionListener actionListener) {
        int nameIdx;
        int item;
        // An empty or null element list adds nothing and returns false; recursive calls ignore
        // this result.
        if (!U.isArray(menuElem)) {
            return false;
        }
        if (menu == null) {
            throw new IllegalArgumentException("parent menu must not be null");
        }
        if (names == null) {
            // allow passing null for names[] (use defaults instead)
            names = NAMES;
        }
        if (!U.isArray(names, 4, 4)) {
            throw new IllegalArgumentException("names must be null or array of 4 Strings");
        }
        for (item = 0; item < menuElem.length; ++item) {
            // Element names are matched ignoring case; any name other than the menu name,
            // including unknown ones, is treated as an item.
            nameIdx = U.indexOfIgnoreCase(names, menuElem[item].getName());
            String key = menuElem[item].getAttribute(names[2 /* key */]);
            // The separator attribute adds a separator before the element, and the element itself
            // is still added.
            if (UDOM.getAttributeBoolean(menuElem[item], names[3 /* separator */], false)) {
                menu.addSeparator();
            }
            // A menu element does not need a key, so a null name is passed on.
            if (nameIdx == 0 /* menu */) {
                UGCMenu subMenu = new UGCMenu(menuElem[item].getText(), key);
                menu.addMenu(subMenu);
                buildMenuForDOM(subMenu, menuElem[item].getChildren(), names, actionListener);
            } else {
                if (!U.isString(key)) {
                    throw new IllegalArgumentException("item key must not be null: "
                            + menuElem[item].toString(false));
                }
                // An item that has children is built as a submenu, and unlike a menu it still
                // requires a key.
                if (U.isArray(menuElem[item].getChildren())) {
                    UGCMenu subMenu = new UGCMenu(menuElem[item].getText(), key);
                    menu.addMenu(subMenu);
                    buildMenuForDOM(subMenu, menuElem[item].getChildren(), names, actionListener);
                } else {
                    UGCMenuItem menuItem = new UGCMenuItem(menuElem[item].getText(), key);
                    // add item
                    menu.addItem(menuItem, actionListener);
                }
            }
        }
        return true;
    }

    /**
     * set the actionlistener on the given menu and all enclosed submenus.
     */
    public static void setActionListener(UGCMenuI menu, ActionListener actionListener) {
        if (menu == null) {
            throw new IllegalArgumentException("parent menu must not be null");
        }
        JMenuItem[] subItems = getItems(menu);
        if (!U.isArray(subItems)) {
            return;
        }
        for (int item = 0; item < subItems.length; ++item) {
            // All existing action listeners are removed first, so each item ends up with exactly
            // the given listener.
            if (subItems[item] instanceof UGCMenuItem) {
                ActionListener[] actionListeners = subItems[item].getActionListeners();
                if (actionListeners != null) {
                    for (int l = 0; l < actionListeners.length; ++l) {
                        if (actionListeners[l] != null) {
                            subItems[item].removeActionListener(actionListeners[l]);
                        }
                    }
                }
                subItems[item].addActionListener(actionListener);
            } else if (subItems[item] instanceof UGCMenu) {
                setActionListener((UGCMenuI) subItems[item], actionListener);
            }
        } // for(item
    }

}
