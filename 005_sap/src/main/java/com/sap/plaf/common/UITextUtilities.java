package com.sap.plaf.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Text painting and layout helpers of the look and feels.
 */
public class UITextUtilities {

    /**
     * Draws the text for the component with its text antialiasing settings.
     */
    public static void drawString(Component c, Graphics g, String text, int x, int y) {
        // Null or empty text paints nothing, so no null string ever reaches drawString.
        if (text == null || text.isEmpty()) {
            return;
        }
        // The text antialiasing settings of the component need both a JComponent and a Graphics2D.
        // Otherwise the text is drawn plainly.
        if (g instanceof Graphics2D && c instanceof JComponent) {
            BasicGraphicsUtils.drawString((JComponent) c, (Graphics2D) g, text, x, y);
        } else {
            g.drawString(text, x, y);
        }
    }

    /**
     * Draws the text and underlines the first occurrence of the mnemonic character.
     * @param accChar the mnemonic (a key code), 0 for none
     */
    public static void paintText(Graphics g, String text, int accChar, int x, int y) {
        if (text == null || text.isEmpty()) {
            return;
        }
        int index = -1;
        if (accChar != 0) {
            // The match ignores case: mnemonic 'S' underlines index 0 of both "Save" and "save".
            // Only the first occurrence is underlined, and no match gives -1, meaning no
            // underline.
            index = text.toUpperCase().indexOf(Character.toUpperCase((char) accChar));
        }
        BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, index, x, y);
    }

    /**
     * Cuts the text to the available width, ending it with an ellipsis.
     */
    public static String clipString(JComponent c, FontMetrics fm, String text, int availTextWidth) {
        return BasicGraphicsUtils.getClippedString(c, fm, text, availTextWidth);
    }

    /**
     * @return the size of the icon, scaled down keeping its aspect ratio if it
     *         does not fit into the bounds
     */
    public static Dimension getIconDimension(Icon icon, Rectangle bounds) {
        int w = icon.getIconWidth();
        int h = icon.getIconHeight();
        // Icons of non-positive size, and icons that already fit, are returned as they are. Icons
        // are never scaled up.
        if (w <= 0 || h <= 0 || (w <= bounds.width && h <= bounds.height)) {
            return new Dimension(w, h);
        }
        // Example: a 40x20 icon in 20x20 bounds gives scale = min(0.5, 1.0) = 0.5, so the result
        // is 20x10.
        double scale = Math.min(bounds.width / (double) w, bounds.height / (double) h);
        // The cast rounds down. Math.max keeps the size at 0 or above when the bounds have a
        // negative size.
        return new Dimension(Math.max(0, (int) (w * scale)), Math.max(0, (int) (h * scale)));
    }

    /**
     * Lays out icon and text of a label.
     * @return the text to paint, clipped if it does not fit
     * @see SwingUtilities#layoutCompoundLabel(JComponent, FontMetrics, String, Icon, int, int, int, int, Rectangle, Rectangle, Rectangle, int)
     */
    public static String layoutCompoundLabel(JComponent c, FontMetrics fm, String text, Icon icon,
                                             int verticalAlignment, int horizontalAlignment,
                                             int verticalTextPosition, int horizontalTextPosition,
                                             Rectangle viewR, Rectangle iconR, Rectangle textR,
                                             int textIconGap) {
        // iconR and textR are filled in as outputs. viewR must already hold the space available.
        return SwingUtilities.layoutCompoundLabel(c, fm, text, icon, verticalAlignment, horizontalAlignment,
                                                  verticalTextPosition, horizontalTextPosition,
                                                  viewR, iconR, textR, textIconGap);
    }

    /**
     * Quotes the characters with a meaning in HTML, so the text can be put into an HTML page.
     */
    public static String quoteText(String text) {
        // Null stays null, not "".
        if (text == null) {
            return null;
        }
        // The 16 extra chars leave room for a few entities before the builder must grow.
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // '&' is replaced in the same pass, so the entities added here are never escaped
            // twice. The single quote is kept as it is.
            switch (ch) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            default: sb.append(ch);
            }
        }
        return sb.toString();
    }
}
