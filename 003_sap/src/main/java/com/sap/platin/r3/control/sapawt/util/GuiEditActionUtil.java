/*
 * Classifies key events as edit or session commands by matching a fixed key code and testing the
 * platform's menu shortcut modifier, whose mask is read once from the default toolkit when the
 * class loads. Each method is a stateless predicate, and some overlap: shortcut+Shift+Y satisfies
 * both select-area checks.
 */
package com.sap.platin.r3.control.sapawt.util;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

/**
 * Util class that recognizes several edit actions as cut, copy, paste, ...
 */
public class GuiEditActionUtil {

    /**
     * Compared against getModifiers, the older modifier mask style that getMenuShortcutKeyMask
     * also returns.
     */
    private static int menuShortCut = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();


    public static boolean isPasteAction(KeyEvent e) {

        return e.getKeyCode() == KeyEvent.VK_V && (e.getModifiers() & menuShortCut) != 0;
    }

    public static boolean isCopyAction(KeyEvent e) {

        return e.getKeyCode() == KeyEvent.VK_C && (e.getModifiers() & menuShortCut) != 0;
    }

    public static boolean isCutAction(KeyEvent e) {

        return e.getKeyCode() == KeyEvent.VK_X && (e.getModifiers() & menuShortCut) != 0;
    }

    public static boolean isSelectAllAction(KeyEvent e) {

        return e.getKeyCode() == KeyEvent.VK_A && (e.getModifiers() & menuShortCut) != 0;
    }

    public static boolean isSelectAreaAction(KeyEvent e) {

        return e.getKeyCode() == KeyEvent.VK_Y && (e.getModifiers() & menuShortCut) != 0;
    }

    public static boolean isTextSelectAreaAction(KeyEvent e) {

        // Stricter than isSelectAreaAction, since it also needs Shift, so any event passing here
        // passes that check too.
        return e.getKeyCode() == KeyEvent.VK_Y && (e.getModifiers() & menuShortCut) != 0
                && e.isShiftDown();
    }

    /**
     * The menu shortcut modifier key is held down.
     */
    public static boolean isCommandKeyAction(KeyEvent e) {

        return (e.getModifiers() & menuShortCut) != 0;
    }

    public static boolean isCancelRequestAction(KeyEvent e) {
        int theKeyCode = e.getKeyCode();
        // Escape cancels whatever modifiers are held; otherwise only Meta plus period does, tested
        // with isMetaDown rather than the menu shortcut mask.
        if (theKeyCode == KeyEvent.VK_ESCAPE) {
            return true;
        } else {
            // command + .
            return e.isMetaDown() && theKeyCode == KeyEvent.VK_PERIOD;
        }
    }

    public static boolean isNewSessionRequestAction(KeyEvent e) {
        int theKeyCode = e.getKeyCode();
        if (theKeyCode == KeyEvent.VK_N && (e.getModifiers() & menuShortCut) != 0) {
            return true;
        }
        return false;
    }

    public static boolean isUndoRedoAction(KeyEvent e) {
        int theKey = e.getKeyCode();
        // Shift is not tested, so both shortcut+Z and shortcut+Shift+Z match, but any Alt
        // combination is rejected.
        return theKey == KeyEvent.VK_Z && !e.isAltDown() && (e.getModifiers() & menuShortCut) != 0;
    }

    public static boolean isUndoAction(KeyEvent e) {
        int theKey = e.getKeyCode();
        // Unlike isUndoRedoAction, Shift is rejected here while Alt is not tested.
        return theKey == KeyEvent.VK_Z && !e.isShiftDown() && (e.getModifiers() & menuShortCut) != 0;
    }
}
