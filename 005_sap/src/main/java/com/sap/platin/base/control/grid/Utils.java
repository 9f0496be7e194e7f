package com.sap.platin.base.control.grid;

import com.sap.platin.base.util.ULibClass;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Helpers shared by the grid and its UI delegates.
 */
public class Utils {

    /**
     * Returns a copy of the mouse event e with destination as its source and
     * the point converted from the coordinates of source to those of destination.
     */
    public static MouseEvent convertMouseEvent(Component source, MouseEvent e, Component destination) {
        // The event passed in is left unchanged. Only the returned copy carries destination as its
        // source and the converted point.
        return SwingUtilities.convertMouseEvent(source, e, destination);
    }

    /**
     * Returns s without its trailing white space (characters up to the space).
     */
    public static String trimRight(String s) {
        // Leading white space is kept and only the end is trimmed, e.g. "  a  " becomes "  a".
        return ULibClass.trimRight(s);
    }
}
