package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGText;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

/**
 * A GlasPane intended to block (parts of) a frame/dialog.<br>
 * A simple message can be shown on the pane.<br>
 * The pane blocks keyboard- and mouse-entries only, no focus-inversion.
 */

public class UGCDisablingGlassPane
        extends JComponent {
    private String msg_ = null;
    private Cursor csr_ = null;

    /**
     * Constructor for a glass pane
     * with a special blocking message with the cursor
     */
    public UGCDisablingGlassPane(String msg) {
        // One listener instance serves both mouse and mouse-motion events.
        GPListener gpListener = new GPListener(this);
        // Beeping/propagation of key-entries blocked
        addKeyListener(new GPKeyListener(this));
        // Mouse depression blocked
        addMouseListener(gpListener);
        // Mouse motion/dragging blocked
        addMouseMotionListener(gpListener);
        msg_ = msg;
    }

    /**
     * Constructor for a glass pane
     * with a special blocking message and a custom blocking cursor
     */
    public UGCDisablingGlassPane(String msg, Cursor csr) {
        this(msg);
        csr_ = csr;
    }

    public void paint(Graphics g)
    {
        // TODO preference for:
        // 1. alignment
        // 2. brush (patterning;shading;transforming)
        if (!U.isString(msg_)) {
            return;
        }

        // The message box is inset by 10% on each side, e.g. a 500x300 visible area gives a
        // 400x240 box at (50,30).
        Rectangle b = getVisibleRect();
        int wd10 = b.width / 10;
        int ht10 = b.height / 10;
        // shorten by 10% of size
        b.x += wd10;
        b.width -= (2 * wd10);
        b.y += ht10;
        b.height -= (2 * ht10);
        // The font is sized to fit the message into the box, starting from bold Dialog 12.
        g.setFont(UGText.computeFontForBox(g, new Font("Dialog", Font.BOLD, 12), msg_, new Dimension(b.width, b.height)));
        g.setColor(new Color(0, 0, 0x80));
        UGText.drawInBox(g, msg_, b);
    }

    public void setVisible(boolean b)
    {
        super.setVisible(b);
        // The custom cursor is set only when the pane is shown; hiding keeps it.
        if (b && (csr_ != null)) {
            setCursor(csr_);
        }
    }

    /**
     * GlassPane Listener that consumes all mouse events
     */
    static class GPListener
            extends MouseInputAdapter {

        private final UGCDisablingGlassPane owner;

        GPListener(UGCDisablingGlassPane owner) {
            this.owner = owner;
        }

        public void mouseMoved(MouseEvent e)
        {
            // Consuming every mouse event keeps the pane from passing input to components below
            // it.
            e.consume();
        }

        public void mouseDragged(MouseEvent e)
        {
            e.consume();
        }

        public void mouseClicked(MouseEvent e)
        {
            e.consume();
        }

        public void mouseEntered(MouseEvent e)
        {
            e.consume();
        }

        public void mouseExited(MouseEvent e)
        {
            e.consume();
        }

        public void mousePressed(MouseEvent e)
        {
            e.consume();
        }

        public void mouseReleased(MouseEvent e)
        {
            e.consume();
        }

    }

    static class GPKeyListener extends KeyAdapter {

        private final UGCDisablingGlassPane owner;

        GPKeyListener(UGCDisablingGlassPane owner) {
            this.owner = owner;
        }

        public void keyPressed(KeyEvent e)
        {
            // Key events are consumed so they neither beep nor reach the frame.
            e.consume();
        }

        public void keyReleased(KeyEvent e)
        {
            e.consume();
        }

        public void keyTyped(KeyEvent e)
        {
            e.consume();
        }

    }

}
