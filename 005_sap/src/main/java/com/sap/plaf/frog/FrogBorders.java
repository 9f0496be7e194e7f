package com.sap.plaf.frog;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Borders of the frog look and feel.
 */
public class FrogBorders {

    /**
     * Paints the frame of a group box: a line around the component that is
     * open at the top left, where the title is drawn.
     */
    public static class TitledFrogBorder {

        /** distance of the title from the left edge */
        private static final int TEXT_GAP = 7;

        /**
         * @param text the title, null or empty for a closed frame
         * @param etched true to paint the frame with a highlight line beside it
         */
        public static void paintBorder(Component c, Graphics g, int x, int y, int width, int height,
                                       String text, boolean etched) {
            FontMetrics fm = g.getFontMetrics(c.getFont());
            int ascent = fm.getAscent();
            boolean hasText = text != null && text.length() > 0;
            // the frame line runs through the middle of the title
            int top = hasText ? y + 2 + ascent / 2 : y;
            // The etched frame stops one pixel short so the white copy, offset by one to the right
            // and down, still fits inside the component.
            int bottom = y + height - (etched ? 2 : 1);
            int right = x + width - (etched ? 2 : 1);
            // The gap runs from 2 pixels before to 2 pixels after the title. Without a title,
            // start and end are equal and the top line stays closed.
            int gapStart = x + TEXT_GAP - 2;
            int gapEnd = hasText ? x + TEXT_GAP + fm.stringWidth(text) + 2 : gapStart;

            Color shadow = UIManager.getColor("GroupBox.borderColor");
            if (shadow == null) {
                shadow = Color.gray;
            }
            Color oldColor = g.getColor();
            // The white copy is drawn first so the shadow line drawn over it stays on top where
            // the two overlap.
            if (etched) {
                g.setColor(Color.white);
                paintFrame(g, x + 1, top + 1, right + 1, bottom + 1, gapStart + 1, gapEnd + 1);
            }
            g.setColor(shadow);
            paintFrame(g, x, top, right, bottom, gapStart, gapEnd);
            // The caller's color is restored because the same Graphics goes on to paint the title
            // and the children.
            g.setColor(oldColor);
        }

        private static void paintFrame(Graphics g, int left, int top, int right, int bottom, int gapStart, int gapEnd) {
            g.drawLine(left, top, left, bottom);
            g.drawLine(left, bottom, right, bottom);
            g.drawLine(right, bottom, right, top);
            g.drawLine(left, top, gapStart, top);
            g.drawLine(gapEnd, top, right, top);
        }
    }

    /**
     * The border of a {@link GroupBox}: the titled frame, the title in the
     * group box color and the margin of the group box inside.
     */
    public static class GroupBoxBorder extends AbstractBorder implements UIResource {

        public Insets getBorderInsets(Component c) {
            Insets insets = new Insets(2, 2, 2, 2);
            if (c instanceof GroupBox) {
                GroupBox box = (GroupBox) c;
                FontMetrics fm = c.getFontMetrics(c.getFont());
                if (box.getText() != null && box.getText().length() > 0) {
                    // Room for the title above the frame line, e.g. an ascent of 12 gives a top
                    // inset of 2 + 12 + 6 + 1 = 21 before the margin.
                    insets.top += fm.getAscent() + fm.getAscent() / 2 + 1;
                }
                Insets margin = box.getMargin();
                if (margin != null) {
                    insets.top += margin.top;
                    insets.left += margin.left;
                    insets.bottom += margin.bottom;
                    insets.right += margin.right;
                }
            }
            return insets;
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            // Components that are not a GroupBox get a closed frame without a title.
            String text = (c instanceof GroupBox) ? ((GroupBox) c).getText() : null;
            TitledFrogBorder.paintBorder(c, g, x, y, width, height, text, true);
            if (text != null && text.length() > 0) {
                FontMetrics fm = g.getFontMetrics(c.getFont());
                g.setFont(c.getFont());
                g.setColor(c.getForeground());
                // The baseline y + ascent + 2 puts the middle of the text on the frame line
                // computed by TitledFrogBorder.
                g.drawString(text, x + TitledFrogBorder.TEXT_GAP + ((GroupBox) c).getTextGap(), y + fm.getAscent() + 2);
            }
        }
    }

    /**
     * Dotted focus frame of labels, painted while the label has the focus.
     */
    public static class LabelFocusBorder extends AbstractBorder implements UIResource {

        public Insets getBorderInsets(Component c) {
            return new Insets(1, 1, 1, 1);
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            if (c.hasFocus()) {
                Color oldColor = g.getColor();
                g.setColor(c.getForeground());
                // The dashed rectangle covers the whole border area, including the one-pixel
                // insets.
                BasicGraphicsUtils.drawDashedRect(g, x, y, width, height);
                g.setColor(oldColor);
            }
        }
    }
}
