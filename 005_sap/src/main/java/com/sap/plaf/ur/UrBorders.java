/*
 * Supplies the dotted focus outline for the Ur look and feel as Swing borders: one variant
 * reserves a one-pixel inset on every side, the other reserves none but paints the same outline.
 * The static paintBorder2 holds the drawing itself, so code outside a border, such as a button UI,
 * can draw the identical outline at any rectangle.
 */
package com.sap.plaf.ur;

import com.sap.plaf.frog.FrogBorders;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;

/** 
 *  This class holds the focus borders of the Ur look and feel.
 */
public class UrBorders extends FrogBorders {
    /*
     * UrFocusBorder focus border
     */
    public static class UrFocusBorder extends FrogBorders.LabelFocusBorder {

        private static final Insets insets = new Insets(1,1,1,1);

        public Insets getBorderInsets(Component c) {
            return insets; 
        }
        public static Insets getInsets() {
            return insets; 
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
        {
            // Non-button components get the outline while focused or when they are list cell
            // renderers. Any component whose "paintFocus" client property is Boolean.TRUE gets it
            // whatever its focus or type.
            if ((!(c instanceof AbstractButton) && 
                (((JComponent)c).hasFocus() ||
                (c instanceof javax.swing.ListCellRenderer))) || 
                (((JComponent)c).getClientProperty("paintFocus") == Boolean.TRUE))
            {
                paintBorder2(c, g, x, y, w, h);
            }
        }
        
        public static void paintBorder2(Component c, Graphics g, int x, int y, int w, int h) {
            Graphics2D g2 = (Graphics2D)g;
            Stroke origStroke = g2.getStroke();
                
            // Red marks a component whose "paintFocusGroupEnd" client property is Boolean.TRUE;
            // every other case draws black.
            if((c instanceof JComponent) && 
            (((JComponent)c).getClientProperty("paintFocusGroupEnd") == Boolean.TRUE))
            {
                g2.setColor(Color.RED);
            }
            else
            {
                g2.setColor(Color.black);
            }

            // Width and height are reduced by one so the one-pixel stroke stays inside a w by h
            // area; e.g. w=10 puts the edges at x and x+9.
            Rectangle2D r = new java.awt.geom.Rectangle2D.Double(x, y, w-1, h-1);

            // A dash of 1 followed by a gap of 1 produces the dotted line.
            Stroke stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_ROUND, 0.0f, new float[] {1.0f, 1.0f}, 3.0f );
            g2.setStroke(stroke);

            g2.draw(r);
            // Restores the caller's stroke so later painting on g is not dotted.
            g2.setStroke( origStroke );
        }

        /**
         * Fills the caller's Insets object instead of allocating one, with the same one-pixel
         * values as the shared insets.
         */
        public Insets getBorderInsets(Component c, Insets insets) {
            insets.top = 1;
            insets.left = 1;
            insets.bottom = 1;
            insets.right = 1;
            return insets;
        }
    }
    
    /*
     * Focus border without insets
     */
    public static class UrFocusWithoutInsetsBorder extends UrFocusBorder {
        private static final Insets zeroInsets = new Insets(0,0,0,0);

        public Insets getBorderInsets(Component c) {
            return zeroInsets; 
        }
        public static Insets getInsets() {
            return zeroInsets; 
        }
        public Insets getBorderInsets(Component c, Insets insets) {
            insets.top = zeroInsets.top;
            insets.left = zeroInsets.left;
            insets.bottom = zeroInsets.bottom;
            insets.right = zeroInsets.right;
            return insets;
        }
    }
}
