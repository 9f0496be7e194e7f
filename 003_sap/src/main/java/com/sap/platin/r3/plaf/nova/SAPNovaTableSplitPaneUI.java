package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.synth.SynthSplitPaneUI;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * <b>Nova</b> Look and Feel for table <code>SplitPane</code>s.
 *
 *
 * @see javax.swing.plaf.basic.BasicSplitPaneDivider
 */
public class SAPNovaTableSplitPaneUI extends SynthSplitPaneUI {
    /**
     * The divider size.
     */
    public int mDividerSize;
    
    /**
     * The split pane
     */
    public JSplitPane mSplitPane;
    
    /**
     * Creates a new SAPNovaTableSplitPaneUI instance.
     */
    public SAPNovaTableSplitPaneUI() {
        super();
        // These are copied while the fields of the newly created superclass are still unset, so
        // they keep default values rather than the installed size and pane.
        mDividerSize = super.dividerSize;
        mSplitPane = super.splitPane;
    }

    /**
     * Creates an instance of SAPNovaTableSplitPaneUI.
     *
     * @param x the JSplitPane
     * @return the new SAPNovaTableSplitPaneUI
     */
    public static ComponentUI createUI(JComponent x) {
        return new SAPNovaTableSplitPaneUI();
    }
    /**
     * Creates the divider of the <code>JSplitPane</code>.
     */
    public BasicSplitPaneDivider createDefaultDivider() {
        return new SAPSplitPaneDivider(this);
    }    

    public boolean isFocusTraversable() {
        return false;
    }

    /**
     * Creates the divider shown while dragging when continuous layout is off.
     */
    protected java.awt.Component createDefaultNonContinuousLayoutDivider() {
        return new Canvas() {
            public void paint(Graphics g) {
                if (! isContinuousLayout() && getLastDragLocation() != -1) {
                    Dimension size = splitPane.getSize();
                    g.setColor(Color.darkGray);
                    // A divider of 1 pixel or less is drawn 2 pixels wide so it stays visible
                    // while dragging.
                    if (dividerSize <= 1) {
                        g.fill3DRect(getLastDragLocation(), 0, 2,
                                size.height - 1, true);
                    }
                    else {
                        g.fill3DRect(getLastDragLocation(), 0, dividerSize,
                                size.height - 1, true);
                    }
                }
            }
        };
    }

    /**
     * Messages to paint the divider once the children have been painted.
     */
    public void finishedPaintingChildren(JSplitPane jc, Graphics g) {
        // The drag line is painted only for non-continuous, lightweight dragging; a heavyweight
        // drag is drawn by the Canvas divider instead.
        if (jc == splitPane && getLastDragLocation() != -1 &&
                !isContinuousLayout() && !draggingHW) {

            Dimension size = splitPane.getSize();
            g.setColor(UIManager.getColor("Table.gridColor"));
            if (dividerSize <= 1) {
                g.fill3DRect(getLastDragLocation(), 0, 2,
                        size.height - 1, true);
            }
            else {
                g.fill3DRect(getLastDragLocation(), 0, dividerSize,
                        size.height - 1, true);
            }
        }
    }

    /**
     * With no border the divider adds no extra size.
     */
    protected int getDividerBorderSize() {
        // No border
        return 0;
    }


    /**
     * Divider for a table split pane.
     *
     * @see javax.swing.plaf.basic.BasicSplitPaneDivider
     * @see javax.swing.plaf.basic.BasicSplitPaneUI
     */
    public class SAPSplitPaneDivider extends BasicSplitPaneDivider {
        /**
         * Creates an instance of the Divider.
         *
         * @param ui the BasicSplitPaneUI responsible for the JSplitPane
         *           containing this divider.
         */
        public SAPSplitPaneDivider(BasicSplitPaneUI ui) {
            super(ui);
        }

        public boolean isFocusTraversable() {
            return false;
        }

        public void reshape(int x, int y, int width, int height) {
            // A width of -2 is replaced by a two pixel wide divider.
            if (width == -2) {
                // -2 is treated as a request for a 2 pixel wide divider; every other width passes
                // through unchanged.
                width = 2;
            }
            super.reshape(x, y, width, height);
        }

        /**
         * Paints the divider.
         *
         * @param g the Graphics object
         */
        public void paint(Graphics g) {
            Rectangle rect = getBounds();
            g.setColor(SystemHueShift.getColor(splitPane, "Table.gridColor"));
            // fill3DRect needs a width greater than 1 to show its raised edge, so narrower
            // dividers use a flat fill.
            if (rect.width > 1) {
                g.fill3DRect(0, 0, rect.width, rect.height, true);
            }
            else {
                g.fillRect(0, 0, rect.width, rect.height);
            }
        }

    }
}
