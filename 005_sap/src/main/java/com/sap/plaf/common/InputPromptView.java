/*
 * Draws a prompt over an empty single-line text field: after the normal text is painted, the
 * field's "InputPromptText" client property is drawn in an inactive color, centred vertically.
 */
package com.sap.plaf.common;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.UIManager;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainView;

/**
 * View of a single line text field showing the prompt given as client property
 * "InputPromptText" while the field is empty.
 */
public class InputPromptView extends PlainView {

    public InputPromptView(Element elem) {
        super(elem);
    }

    public void paint(Graphics g, Shape a) {
        super.paint(g, a);
        JTextComponent c = (JTextComponent) getContainer();
        Object prompt = c.getClientProperty("InputPromptText");
        // Nothing is drawn when no prompt is set or the document holds text, so typed text is
        // never overlaid.
        if (prompt == null || getDocument().getLength() > 0) {
            return;
        }
        Rectangle r = (a instanceof Rectangle) ? (Rectangle) a : a.getBounds();
        Color color = UIManager.getColor("TextField.inactiveForeground");
        // Gray is the fallback when the look and feel defines no inactive foreground.
        g.setColor(color != null ? color : Color.gray);
        g.setFont(c.getFont());
        FontMetrics fm = g.getFontMetrics();
        // The baseline is centred, e.g. height 20, font height 14, ascent 11 gives y = r.y + 3 +
        // 11.
        g.drawString(prompt.toString(), r.x, r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent());
    }
}
