/*
 * Builds and adjusts Swing components from item ids. Texts come from listItems, and applyItem
 * pushes a font and the item's hidden and disabled flags onto a component and its whole child
 * tree. Every create and apply method parses text the same way: the first '&' is removed and the
 * character after it becomes the mnemonic. createMenuItemAcc also derives a Ctrl or Ctrl+Shift
 * accelerator from that character. Each lookup reads .text straight from listItems.get, so the id
 * must already be in the list.
 */
package com.briviVex.gui;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ICUIManager {

    public static boolean DEBUG_ITEMS = false;

    /**
     * Public, so callers fill it with items before creating or applying components by id.
     */
    public ICUIItemList listItems = new ICUIItemList();

    /**
     * May be null; applyItem then leaves all fonts as they are.
     */
    public Font uiFont;

    public void applyItem(int id, Component comp) {
        applyItem(listItems, uiFont, id, comp);
    }

    /**
     * Returns the text with its '&' removed and keeps no mnemonic, so "Save &as" gives "Save as";
     * a text ending in '&' loses just that last character.
     */
    public String getStringWithoutAcc(int id) {
        String string = listItems.get(id).text;

        // '&' marks the character following it as mnemonic
        int mnemonicPos = string.indexOf('&');

        if (mnemonicPos < 0) {
            return new String(string);
        }

        if (mnemonicPos >= (string.length() - 1)) {
            return string.substring(0, string.length() - 1);
        }

        String stringText = "";

        int accKeyCode = string.charAt(mnemonicPos + 1);
        int accMask = KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK;

        if (accKeyCode > KeyEvent.VK_Z)
        {
            accKeyCode -= 'a' - 'A';
            accMask = KeyEvent.CTRL_MASK;
        }

        if (mnemonicPos != 0) {
            stringText += string.substring(0, mnemonicPos);
        }

        stringText += string.substring(mnemonicPos + 1, string.length());

        return stringText;
    }

    public JLabel createLabel(int id) {
        JLabel label = new JLabel();
        this.apply(label, id);
        return label;
    }

    public JLabel createLabel(int id, int align) {
        JLabel label = new JLabel();
        this.apply(label, id);
        label.setHorizontalAlignment(align);
        return label;
    }

    public JLabel createLabel(int id, Component labelFor) {
        JLabel label = new JLabel();
        this.apply(label, id, labelFor);
        return label;
    }

    public void apply(JLabel label, int id) {
        this.apply(label, id, null);
    }

    /**
     * Example: "&Open" gives text "Open" and mnemonic 'O'. The early returns come before
     * setLabelFor, so labelFor is linked only when the text has an '&' followed by a character.
     */
    public void apply(JLabel label, int id, Component labelFor) {
        String string = listItems.get(id).text;

        int mnemonicPos = string.indexOf((int) '&');

        if (mnemonicPos < 0) {
            label.setText(string);
            return;
        }

        // A trailing '&' has no character to mark, so only the '&' is dropped and no mnemonic is
        // set.
        if (mnemonicPos >= (string.length() - 1)) {
            label.setText(string.substring(0, string.length() - 1));
            return;
        }

        String stringText = "";

        int accKeyCode = string.charAt(mnemonicPos + 1);
        int accMask = KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK;

        if (accKeyCode > KeyEvent.VK_Z)
        {
            accKeyCode -= 'a' - 'A';
            accMask = KeyEvent.CTRL_MASK;
        }

        if (mnemonicPos != 0) {
            stringText += string.substring(0, mnemonicPos);
        }

        stringText += string.substring(mnemonicPos + 1, string.length());

        label.setText(stringText);
        label.setDisplayedMnemonic(string.charAt(mnemonicPos + 1));
        label.setLabelFor(labelFor);
    }

    public JButton createButton(int id) {
        JButton button = new JButton();
        this.apply(button, id);
        return button;
    }

    public JRadioButton createRadioButton(int id) {
        JRadioButton button = new JRadioButton();
        this.apply(button, id);
        return button;
    }

    public JCheckBox createCheckBox(int id) {
        JCheckBox button = new JCheckBox();
        this.apply(button, id);
        return button;
    }

    /**
     * Same parsing as the label version. JButton, JRadioButton and JCheckBox all pass through here
     * because they share AbstractButton.
     */
    public void apply(AbstractButton button, int id) {
        String string = listItems.get(id).text;

        int mnemonicPos = string.indexOf((int) '&');

        if (mnemonicPos < 0) {
            button.setText(string);
            return;
        }

        if (mnemonicPos >= (string.length() - 1)) {
            button.setText(string.substring(0, string.length() - 1));
            return;
        }

        String stringText = "";

        int accKeyCode = string.charAt(mnemonicPos + 1);
        int accMask = KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK;

        if (accKeyCode > KeyEvent.VK_Z)
        {
            accKeyCode -= 'a' - 'A';
            accMask = KeyEvent.CTRL_MASK;
        }

        if (mnemonicPos != 0) {
            stringText += string.substring(0, mnemonicPos);
        }

        stringText += string.substring(mnemonicPos + 1, string.length());

        button.setText(stringText);
        button.setMnemonic(string.charAt(mnemonicPos + 1));
    }

    /**
     * Sets only the text and mnemonic; createMenuItemAcc builds the same item and adds an
     * accelerator.
     */
    public JMenuItem createMenuItem(int id) {
        JMenuItem menuItem = new JMenuItem();

        String string = listItems.get(id).text;

        int mnemonicPos = string.indexOf((int) '&');

        if (mnemonicPos < 0) {
            menuItem.setText(string);
            return menuItem;
        }

        if (mnemonicPos >= (string.length() - 1)) {
            menuItem.setText(string.substring(0, string.length() - 1));
            return menuItem;
        }

        String stringText = "";

        int accKeyCode = string.charAt(mnemonicPos + 1);
        int accMask = KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK;

        if (accKeyCode > KeyEvent.VK_Z)
        {
            accKeyCode -= 'a' - 'A';
            accMask = KeyEvent.CTRL_MASK;
        }

        if (mnemonicPos != 0) {
            stringText += string.substring(0, mnemonicPos);
        }

        stringText += string.substring(mnemonicPos + 1, string.length());

        menuItem.setText(stringText);
        menuItem.setMnemonic(string.charAt(mnemonicPos + 1));

        return menuItem;
    }

    public JMenuItem createMenuItemAcc(int id) {
        JMenuItem menuItem = new JMenuItem();

        String string = listItems.get(id).text;

        int mnemonicPos = string.indexOf((int) '&');

        if (mnemonicPos < 0) {
            menuItem.setText(string);
            return menuItem;
        }

        if (mnemonicPos >= (string.length() - 1)) {
            menuItem.setText(string.substring(0, string.length() - 1));
            return menuItem;
        }

        String stringText = "";

        // upper case mnemonic: Ctrl+Shift, lower case mnemonic: Ctrl
        int accKeyCode = string.charAt(mnemonicPos + 1);
        int accMask = KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK;

        // Any character code above VK_Z (90) is shifted down by 'a' - 'A' (32) and loses Shift. So
        // "&a" gives code 65 with Ctrl, "&A" gives 65 with Ctrl+Shift, and "&1" gives 49 with
        // Ctrl+Shift.
        if (accKeyCode > KeyEvent.VK_Z)
        {
            accKeyCode -= 'a' - 'A';
            accMask = KeyEvent.CTRL_MASK;
        }

        if (mnemonicPos != 0) {
            stringText += string.substring(0, mnemonicPos);
        }

        stringText += string.substring(mnemonicPos + 1, string.length());

        menuItem.setText(stringText);
        menuItem.setMnemonic(string.charAt(mnemonicPos + 1));
        // onKeyRelease is true, so the accelerator is bound to the key's release.
        menuItem.setAccelerator(KeyStroke.getKeyStroke(accKeyCode, accMask, true));

        return menuItem;
    }

    /**
     * A border title carries no mnemonic, so the '&' is stripped before the border is built.
     */
    public Border createTitledBorder(int id) {
        return BorderFactory.createTitledBorder(getStringWithoutAcc(id));
    }


    public static void addItem(ICUIItemList list, ICUIItem item) {
        list.add(item);
    }

    public static ICUIItem getItem(ICUIItemList list, int id) {
        return list.get(id);
    }

    /**
     * Looks the item up by id. An unknown id yields null, and then only the font is applied
     * through the tree.
     */
    public static void applyItem(ICUIItemList list, Font font, int id, Component comp) {
        applyItem(comp, list.get(id), font, false);
    }

    /**
     * Applies the font first, then the state. The flags can only switch a component off: a hidden
     * item calls setVisible(false) and a disabled one setEnabled(false), but an item without those
     * bits never turns a component back on.
     */
    private static void applyItem(Component comp, ICUIItem item, Font font, boolean compMultiID) {
        if (font != null) {
            comp.setFont(font);

            // A TitledBorder draws its title with its own font, so a JPanel's titled border is
            // given the font too; otherwise the title would keep its old font.
            if (comp instanceof JPanel) {
                JPanel p = (JPanel) comp;

                if (p.getBorder() != null) {
                    if (p.getBorder() instanceof TitledBorder) {
                        ((TitledBorder) (p.getBorder())).setTitleFont(font);
                    }
                }
            }
        }

        if (comp instanceof JComponent) {
            JComponent compp = (JComponent) comp;

            if (item != null) {
                if (item.hidden()) {
                    compp.setVisible(false);
                }

                if (item.disabled()) {
                    compp.setEnabled(false);
                }
            }

            // children inherit state and text, but not the id
            ICUIItem itemNew = null;

            if (item != null) {
                itemNew = new ICUIItem(-1, item.state, item.text);
            }

            // Recursion reaches every descendant of a JComponent, and all of them share the single
            // copy made above.
            for (int i = 0; i < compp.getComponentCount(); i++) {
                applyItem(compp.getComponent(i), itemNew, font, true);
            }
        } else {
            // A plain AWT component gets the state, but the method does not recurse into its
            // children.
            Component compp = comp;

            if (item != null) {
                if (item.hidden()) {
                    compp.setVisible(false);
                }

                if (item.disabled()) {
                    compp.setEnabled(false);
                }
            }
        }
    }
}
