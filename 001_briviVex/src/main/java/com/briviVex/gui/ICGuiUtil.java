/*
 * Static helpers for Swing and AWT screens. They compare key strokes against a code and modifier
 * pair, split a rectangle into a docked strip and the area left over, find a component's enclosing
 * Frame, add components to a GridBagLayout container, and draw a dotted focus rectangle. The class
 * keeps no instance state. The only shared values are the side and alignment constants that
 * layoutBorder reads, plus three prebuilt key strokes.
 */
package com.briviVex.gui;

import com.briviVex.graphics.ICInsets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ICGuiUtil {

    /**
     * Private, so the class is used only through its static members.
     */
    private ICGuiUtil() {
    }

    /**
     * True only when both the key code and the modifier mask match exactly; a stroke carrying one
     * extra modifier bit does not match.
     */
    public static boolean equalKey(KeyStroke key, int code, int modifiers) {
        if ((key.getKeyCode() == code) && (key.getModifiers() == modifiers)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same exact test on raw values, for callers that hold a code and a mask instead of a
     * KeyStroke.
     */
    public static boolean equalKey(int code, int modifiers, int _code, int _modifiers) {
        if ((code == _code) && (modifiers == _modifiers)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Docking sides for layoutBorder. NW, W and SW share one branch and NE, E and SE share
     * another, so a corner side docks exactly like W or E; N and S each have their own branch.
     */
    public static final int NE = 1;
    public static final int N = 2;
    public static final int NW = 3;
    public static final int E = 4;
    public static final int MTA = 5;
    public static final int W = 6;
    public static final int SE = 7;
    public static final int S = 8;
    public static final int SW = 9;

    /**
     * Splits rect into the remaining area (rectNew) and the area of a w x h component
     * docked at the given side (rectNewComp). sizee aligns components docked at N/S
     * horizontally, sizen aligns components docked at the east/west sides vertically.
     */
    public static void layoutBorder(ICInsets rect, ICInsets rectNew, ICInsets rectNewComp, int w, int h, int side, int sizee, int sizen) {
        // rect is only read, while rectNew and rectNewComp are written. rect must not be the same
        // object as rectNew, because rectNew's edge is written before rect is read again for the
        // component. A side value not listed below leaves both outputs untouched.
        switch (side) {
            case NW:
            case W:
            case SW:
                // Example: with rect left 0, right 200, top 0, bottom 100 and w 40 docked W, the
                // remaining area starts at left 40 and the component spans 0 to 40.
                rectNew.left = rect.left + w;
                rectNew.right = rect.right;
                rectNew.top = rect.top;
                rectNew.bottom = rect.bottom;

                rectNewComp.left = rect.left;
                rectNewComp.right = rect.left + w;

                // sizen places the strip vertically; a value other than TOP, BOTTOM or CENTER
                // leaves rectNewComp.top and bottom as they were before the call.
                switch (sizen) {
                    case TOP:
                        rectNewComp.top = rect.top;
                        rectNewComp.bottom = rect.top + h;
                        break;
                    case BOTTOM:
                        rectNewComp.top = rect.bottom - h;
                        rectNewComp.bottom = rect.bottom;
                        break;
                    case CENTER:
                        // Centering halves with integer division: top 0, bottom 100 and h 30 give
                        // 35 to 65. An odd h of 31 also gives 35 to 65, so the strip is one unit
                        // shorter than h.
                        rectNewComp.top = (rect.top + rect.bottom) / 2 - h / 2;
                        rectNewComp.bottom = (rect.top + rect.bottom) / 2 + h / 2;
                        break;
                }

                break;

            case NE:
            case E:
            case SE:
                rectNew.left = rect.left;
                rectNew.right = rect.right - w;
                rectNew.top = rect.top;
                rectNew.bottom = rect.bottom;

                // Mirror of the west case: the strip is taken from the right edge and the
                // remaining area shrinks by w on that side.
                rectNewComp.left = rect.right - w;
                rectNewComp.right = rect.right;

                switch (sizen) {
                    case TOP:
                        rectNewComp.top = rect.top;
                        rectNewComp.bottom = rect.top + h;
                        break;
                    case BOTTOM:
                        rectNewComp.top = rect.bottom - h;
                        rectNewComp.bottom = rect.bottom;
                        break;
                    case CENTER:
                        rectNewComp.top = (rect.top + rect.bottom) / 2 - h / 2;
                        rectNewComp.bottom = (rect.top + rect.bottom) / 2 + h / 2;
                        break;
                }

                break;

            case N:
                rectNew.left = rect.left;
                rectNew.right = rect.right;
                // Top strip of height h; the remaining area keeps the full width and starts h
                // below rect.top.
                rectNew.top = rect.top + h;
                rectNew.bottom = rect.bottom;

                rectNewComp.top = rect.top;
                rectNewComp.bottom = rect.top + h;

                // sizee places the strip horizontally; a value other than LEFT, RIGHT or CENTER
                // leaves rectNewComp.left and right as they were before the call.
                switch (sizee) {
                    case LEFT:
                        rectNewComp.left = rect.left;
                        rectNewComp.right = rect.left + w;
                        break;
                    case RIGHT:
                        rectNewComp.left = rect.right - w;
                        rectNewComp.right = rect.right;
                        break;
                    case CENTER:
                        rectNewComp.left = (rect.left + rect.right) / 2 - w / 2;
                        rectNewComp.right = (rect.left + rect.right) / 2 + w / 2;
                        break;
                }

                break;

            case S:
                rectNew.left = rect.left;
                rectNew.right = rect.right;
                rectNew.top = rect.top;
                rectNew.bottom = rect.bottom - h;

                // Bottom strip: the remaining area ends h above rect.bottom, and the component
                // fills the gap down to rect.bottom.
                rectNewComp.top = rect.bottom - h;
                rectNewComp.bottom = rect.bottom;

                switch (sizee) {
                    case LEFT:
                        rectNewComp.left = rect.left;
                        rectNewComp.right = rect.left + w;
                        break;
                    case RIGHT:
                        rectNewComp.left = rect.right - w;
                        rectNewComp.right = rect.right;
                        break;
                    case CENTER:
                        rectNewComp.left = (rect.left + rect.right) / 2 - w / 2;
                        rectNewComp.right = (rect.left + rect.right) / 2 + w / 2;
                        break;
                }

                break;

            case MTA:
                rectNewComp.left = rectNew.right - w - 100;
                rectNewComp.right = rectNew.right - 100;

                rectNewComp.top = rectNew.bottom - h - 100;
                rectNewComp.bottom = rectNew.bottom - 100;
                break;
        }
    }

    /**
     * Starts at c's parent, so c itself is never returned. Each Frame met on the way up overwrites
     * the previous one, so the result is the outermost Frame ancestor, or null when there is none.
     */
    public static Frame getParentFrame(Component c) {
        Component cParent = c.getParent();
        Frame frameParent = null;

        while (cParent != null) {
            if (cParent instanceof Frame) {
                frameParent = (Frame) (cParent);
            }

            cParent = cParent.getParent();
        }

        return frameParent;
    }

    /**
     * Alignment values for layoutBorder: TOP, BOTTOM and CENTER are read for sizen, and LEFT,
     * RIGHT and CENTER for sizee.
     */
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int CENTER = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;

    /**
     * Places componentAdd in grid cell (x, y), spanning w by h cells with a 1-pixel inset on every
     * side. When the container does not use a GridBagLayout the call returns at once and the
     * component is not added at all.
     */
    public static void addComponent(Container container, Component componentAdd, int fill, int x, int y, int w, int h, double weightx, double weighty) {
        if (!(container.getLayout() instanceof GridBagLayout)) {
            return;
        }

        GridBagLayout gridbag = (GridBagLayout) (container.getLayout());
        GridBagConstraints gridbagConstraints = new GridBagConstraints();

        gridbagConstraints.fill = fill;
        gridbagConstraints.insets = new Insets(1, 1, 1, 1);

        gridbagConstraints.gridx = x;
        gridbagConstraints.gridy = y;

        gridbagConstraints.gridwidth = w;
        gridbagConstraints.gridheight = h;

        gridbagConstraints.weightx = weightx;
        gridbagConstraints.weighty = weighty;

        container.add(componentAdd);
        gridbag.setConstraints(componentAdd, gridbagConstraints);
    }

    /**
     * Builds the same cell, span, weight and inset constraints as the overload above, and also
     * returns without adding when the layout is not a GridBagLayout.
     */
    public static void addComponent(Container container, Component componentAdd, int fill, int x, int y, int w, int h, int padx, int pady, double weightx, double weighty) {
        if (!(container.getLayout() instanceof GridBagLayout)) {
            return;
        }

        GridBagLayout gridbag = (GridBagLayout) (container.getLayout());
        GridBagConstraints gridbagConstraints = new GridBagConstraints();

        gridbagConstraints.fill = fill;
        gridbagConstraints.insets = new Insets(1, 1, 1, 1);

        gridbagConstraints.gridx = x;
        gridbagConstraints.gridy = y;

        gridbagConstraints.gridwidth = w;
        gridbagConstraints.gridheight = h;

        gridbagConstraints.weightx = weightx;
        gridbagConstraints.weighty = weighty;

        container.add(componentAdd);
        gridbag.setConstraints(componentAdd, gridbagConstraints);
    }

    /**
     * Built with onKeyRelease set to true, so these strokes describe the release of the key rather
     * than the press.
     */
    public final static KeyStroke keyESC = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true);
    public final static KeyStroke keyUNDO = KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK, true);
    public final static KeyStroke keyVERSION = KeyStroke.getKeyStroke(KeyEvent.VK_1, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK, true);

    /**
     * Draws every second pixel along the four edges, each as a one-pixel drawLine; with x 0 and w
     * 5 the top and bottom rows get dots at 0, 2 and 4. The far edges sit at x+w-1 and y+h-1 so
     * the dots stay inside the box. A w of zero or less skips the top and bottom rows, and an h of
     * zero or less skips the side columns.
     */
    public static void drawFocusRectDashed(Graphics g, int x, int y, int w, int h) {
        for (int i = x; i < x + w; i += 2) {
            g.drawLine(i, y, i, y);
            g.drawLine(i, y + h - 1, i, y + h - 1);
        }

        for (int i = y; i < y + h; i += 2) {
            g.drawLine(x, i, x, i);
            g.drawLine(x + w - 1, i, x + w - 1, i);
        }
    }
}
