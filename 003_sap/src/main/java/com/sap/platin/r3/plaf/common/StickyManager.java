/*
 * Shows a read-only note holding the history name of the focused SAPTextFieldRenderer, in the
 * lower right corner of its window's layered pane. One shared instance is the focus listener for
 * every registered component. The note frame is built on the first focus gain and then reused.
 * focusLost hides and removes the note and records whether the focus loss was temporary, so the
 * next focusGained from a renderer skips showing it once.
 */
package com.sap.platin.r3.plaf.common;

import com.sap.plaf.synth.NovaInternalFrameTitlePane;
import com.sap.platin.r3.control.sapawt.SAPTextFieldRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Shows a sticky note with the history name of the focused
 * text field renderer.
 */
public class StickyManager implements FocusListener {

    /**
     * registerForSticky adds this single listener to every component, so all registered fields
     * share one note frame.
     */
    static StickyManager mSingleton = new StickyManager();
    JInternalFrame mInternalFrame;
    JTextArea textArea;
    /**
     * Set by focusLost from e.isTemporary() and cleared by the next focusGained that comes from a
     * renderer.
     */
    private static boolean mTemporary;

    public StickyManager() {
        updateInternalFrame();
    }

    /**
     * Called from the constructor; its body is empty here.
     */
    protected void updateInternalFrame() {

    }

    // Registers the component for sticky notes
    public static void registerForSticky(JComponent comp) {
        comp.addFocusListener(mSingleton);
    }

    public static void unregisterForSticky(JComponent comp) {
        comp.removeFocusListener(mSingleton);
    }

    public void focusGained(FocusEvent e) {
        JComponent comp = (JComponent) e.getSource();
        // Other components are ignored, and they leave the temporary flag untouched.
        if (!(comp instanceof SAPTextFieldRenderer)) {
            return;
        }
        // After a temporary focus loss the note is not shown again on regain; clearing the flag
        // lets the following gain show it.
        if (mTemporary) {
            mTemporary = false;
            return;
        }

        // The frame and text area are created only once, on the first renderer focus.
        if (mInternalFrame == null) {
            initializeStickyFrame();
        }

        // update text from comp
        textArea.setText(((SAPTextFieldRenderer) comp).getHistoryName());
        // When the renderer has no history name, the text area was just given null and a line is
        // written to standard output.
        if (((SAPTextFieldRenderer) comp).getHistoryName() == null) {
            System.out.println("StickyManager.focusGained()" + "<"
                    + ((SAPTextFieldRenderer) comp).getHistoryName() + ">");
        }
        showInternalFrame(comp, mInternalFrame);
    }

    /**
     * Builds a closable, resizable, pale yellow note whose frame, content pane and text area are
     * all non-focusable, so the note does not take keyboard focus. The cast of the title pane
     * assumes the frame's UI supplies a NovaInternalFrameTitlePane and throws ClassCastException
     * otherwise.
     */
    private void initializeStickyFrame() {
        mInternalFrame = new JInternalFrame();
        mInternalFrame.getRootPane().setBackground(new Color(255, 245, 156));
        mInternalFrame.setPreferredSize(new Dimension(240, 90));
        mInternalFrame.setSize(new Dimension(400, 200));
        NovaInternalFrameTitlePane titlePane = (NovaInternalFrameTitlePane) ((BasicInternalFrameUI) mInternalFrame
                .getUI()).getNorthPane();
        titlePane.putClientProperty("flavour", "Sticky");
        titlePane.setPreferredSize(new Dimension(200, 20));
        titlePane.setInsets(new Insets(0, 0, 12, 0));
        mInternalFrame.setBorder(BorderFactory.createLineBorder(new Color(196, 178, 19)));
        mInternalFrame.setBackground(new Color(255, 245, 156));
        mInternalFrame.setOpaque(true);
        mInternalFrame.setClosable(true);
        mInternalFrame.setResizable(true);
        mInternalFrame.setFocusable(false);
        mInternalFrame.getContentPane().setFocusable(false);
        textArea = new JTextArea();
        textArea.setFocusable(false);
        textArea.setEditable(false);
        textArea.setBackground(new Color(255, 245, 156));
        textArea.setBorder(null);
        mInternalFrame.getContentPane().add(textArea);

        mInternalFrame.putClientProperty("flavour", "stick");
    }

    protected void showInternalFrame(JComponent comp, JInternalFrame frame) {
        Point newLocation = new Point(0, 0);
        JLayeredPane layeredPane = comp.getRootPane().getLayeredPane();
        Rectangle layeredBounds = layeredPane.getBounds();

        JRootPane rootPane = comp.getRootPane();
        if (rootPane != null) {
            layeredPane = rootPane.getLayeredPane();
        }
        if (layeredPane != null) {
            // Place the note in the lower right corner of the layered pane
            newLocation.x = layeredBounds.width - mInternalFrame.getWidth() - 10;
            newLocation.y = layeredBounds.height - mInternalFrame.getHeight() - 10;
            mInternalFrame.setLocation(newLocation);
            // The frame is added only when it is not already inside a layered pane; focusLost
            // removes it, so it is normally added again on each gain.
            if (!(mInternalFrame.getParent() instanceof JLayeredPane)) {
                layeredPane.add(mInternalFrame);
            }
            mInternalFrame.setVisible(true);

            comp.repaint();
        }
    }

    // Hide the internal frame on losing of focus
    public void focusLost(FocusEvent e) {
        if (mInternalFrame != null) {
            // The note is removed from the layered pane of the component that is losing focus.
            JLayeredPane layeredPane = ((JComponent) e.getSource()).getRootPane().getLayeredPane();
            mInternalFrame.setVisible(false);
            layeredPane.remove(mInternalFrame);
        }
        // The flag is recorded on every focus loss, whether or not a note exists and whatever the
        // source component is.
        mTemporary = e.isTemporary();
    }
}
