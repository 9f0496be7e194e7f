/*
 * Lays out and paints the text and icon of label-like synth regions. The label overload of
 * paintText computes the component's inner view from its insets, resets its icon and text
 * rectangles, and has layoutText place both through SwingUtilities.layoutCompoundLabel. It then
 * paints the icon and the text, shifting both by a caller-given offset. The three rectangle fields
 * are scratch space shared by every call on one instance, and each such call overwrites them.
 * Icons are sized and painted through the context when they are SynthIcons, and through the plain
 * Icon methods otherwise.
 */
package com.sap.plaf.synth;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Lays out and paints text and icons of the regions with the context's style.
 */
public class SynthGraphicsUtils
{
    /**
     * Scratch rectangles for the label paintText overload; each call overwrites them, which is why
     * that method returns a copy of the text bounds.
     */
    private Rectangle paintIconR = new Rectangle();
    private Rectangle paintTextR = new Rectangle();
    private Rectangle paintViewR = new Rectangle();

    public SynthGraphicsUtils()
    {
    }

    /**
     * Draws a line from (x1, y1) to (x2, y2).
     */
    public void drawLine(SynthContext context, Object paintKey, Graphics g, int x1, int y1, int x2, int y2)
    {
        // The context and paintKey are not used; the line takes the graphics' current color.
        g.drawLine(x1, y1, x2, y2);
    }

    /**
     * Lays out the text and icon in viewR, filling iconR and textR; returns the clipped text.
     */
    public String layoutText(SynthContext ss, FontMetrics fm, String text, Icon icon, int hAlign, int vAlign,
                             int hTextPosition, int vTextPosition, Rectangle viewR, Rectangle iconR,
                             Rectangle textR, int iconTextGap)
    {
        // A SynthIcon can report a size through the context that differs from its plain
        // getIconWidth; in that case a SizedIcon with the context size is laid out in its place.
        // Only the widths are compared.
        Icon layoutIcon = icon;
        if (icon != null && getIconWidth(icon, ss) != icon.getIconWidth()) {
            layoutIcon = new SizedIcon(getIconWidth(icon, ss), getIconHeight(icon, ss));
        }
        // layoutCompoundLabel takes the vertical values before the horizontal ones, so the order
        // is swapped against this method's parameters; the returned text is shortened when it does
        // not fit in viewR.
        return SwingUtilities.layoutCompoundLabel(ss.getComponent(), fm, text, layoutIcon, vAlign, hAlign,
            vTextPosition, hTextPosition, viewR, iconR, textR, iconTextGap);
    }

    /**
     * The width of the text in the font.
     */
    public int computeStringWidth(SynthContext ss, Font font, FontMetrics metrics, String text)
    {
        // The context and font are not used; the width comes from the metrics alone.
        return SwingUtilities.computeStringWidth(metrics, text);
    }

    /**
     * Paints the text at (x, y) (the baseline), underlining the mnemonic.
     */
    public void paintText(SynthContext ss, Graphics g, String text, int x, int y, int mnemonicIndex)
    {
        // Null text paints nothing; y is the baseline, and a mnemonicIndex of -1 draws no
        // underline.
        if (text != null) {
            JComponent c = ss.getComponent();
            // The cast requires g to be a Graphics2D.
            BasicGraphicsUtils.drawStringUnderlineCharAt(c, (java.awt.Graphics2D) g, text, mnemonicIndex, x, y);
        }
    }

    /**
     * Paints the text in the bounds (top left corner of the text).
     */
    public void paintText(SynthContext ss, Graphics g, String text, Rectangle bounds, int mnemonicIndex)
    {
        if (text != null) {
            FontMetrics fm = ss.getComponent().getFontMetrics(g.getFont());
            // Converts the top edge to a baseline: with bounds.y 10 and ascent 12, the text is
            // drawn at y 22.
            paintText(ss, g, text, bounds.x, bounds.y + fm.getAscent(), mnemonicIndex);
        }
    }

    /**
     * Lays out and paints the text and icon of a label-like region; returns the bounds of the
     * text.
     */
    public Rectangle paintText(SynthContext ss, Graphics g, String text, Icon icon, int hAlign, int vAlign,
                               int hTextPosition, int vTextPosition, int iconTextGap, int mnemonicIndex,
                               int textOffset)
    {
        // With neither icon nor text, nothing is painted and an empty rectangle at (0, 0) is
        // returned.
        if ((icon == null) && (text == null)) {
            return new Rectangle();
        }
        JComponent c = ss.getComponent();
        FontMetrics fm = c.getFontMetrics(g.getFont());
        java.awt.Insets insets = c.getInsets(null);

        // The view is the area inside the insets: a 100x30 component with insets of 2 gives (2, 2,
        // 96, 26).
        paintViewR.x = insets.left;
        paintViewR.y = insets.top;
        paintViewR.width = c.getWidth() - (insets.left + insets.right);
        paintViewR.height = c.getHeight() - (insets.top + insets.bottom);

        // Cleared so that values from an earlier call cannot leak into this layout.
        paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;
        paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;

        String clippedText = layoutText(ss, fm, text, icon, hAlign, vAlign, hTextPosition, vTextPosition,
            paintViewR, paintIconR, paintTextR, iconTextGap);

        if (icon != null) {
            Color color = g.getColor();
            // textOffset moves the icon and the plain text by the same amount on both axes.
            paintIconR.x += textOffset;
            paintIconR.y += textOffset;
            paintIcon(icon, ss, g, paintIconR.x, paintIconR.y, paintIconR.width, paintIconR.height);
            // Restores the color in case the icon changed it, so the text is drawn in the caller's
            // color.
            g.setColor(color);
        }

        if (text != null) {
            // HTML text is painted by its view into the laid-out rectangle, without the textOffset
            // shift.
            javax.swing.text.View v = (javax.swing.text.View) c.getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey);
            if (v != null) {
                v.paint(g, paintTextR);
            }
            else {
                paintTextR.x += textOffset;
                paintTextR.y += textOffset;
                paintText(ss, g, clippedText, paintTextR, mnemonicIndex);
            }
        }
        // Copied because paintTextR is reused by the next call.
        return new Rectangle(paintTextR);
    }

    /**
     * Paints the icon; a SynthIcon is painted through the context.
     */
    public static void paintIcon(Icon icon, SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        // A SynthIcon gets the context and the given size; a plain icon paints at its own size and
        // ignores w and h. A null icon paints nothing.
        if (icon instanceof SynthIcon) {
            ((SynthIcon) icon).paintIcon(context, g, x, y, w, h);
        }
        else if (icon != null) {
            icon.paintIcon(context.getComponent(), g, x, y);
        }
    }

    /**
     * Zero for a null icon; the context-aware size for a SynthIcon.
     */
    static int getIconWidth(Icon icon, SynthContext context)
    {
        if (icon == null) {
            return 0;
        }
        if (icon instanceof SynthIcon) {
            return ((SynthIcon) icon).getIconWidth(context);
        }
        return icon.getIconWidth();
    }

    static int getIconHeight(Icon icon, SynthContext context)
    {
        if (icon == null) {
            return 0;
        }
        if (icon instanceof SynthIcon) {
            return ((SynthIcon) icon).getIconHeight(context);
        }
        return icon.getIconHeight();
    }

    /**
     * Stands for an icon of a given size during layout.
     */
    private static class SizedIcon implements Icon
    {
        /**
         * Holds only a size; its paintIcon draws nothing.
         */
        private int width;
        private int height;

        SizedIcon(int width, int height)
        {
            this.width = width;
            this.height = height;
        }

        public void paintIcon(java.awt.Component c, Graphics g, int x, int y)
        {
        }

        public int getIconWidth()
        {
            return width;
        }

        public int getIconHeight()
        {
            return height;
        }
    }
}
