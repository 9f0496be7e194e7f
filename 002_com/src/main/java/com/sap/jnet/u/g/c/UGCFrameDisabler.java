package com.sap.jnet.u.g.c;

import com.sap.jnet.u.g.UG;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

/**
 * handles the disabling of a frame with a plain glass pane
 */
public class UGCFrameDisabler {
    private RootPaneContainer rpc_ = null;
    private UGCDisablingGlassPane gp_ = null;
    private Container contentPane_ = null;
    private Component gpOld_ = null;
    private boolean isEnabled_ = true;
    // static key for the client property of the root pane
    private final static String KEY_CLASS
            = UGCFrameDisabler.class.getName();


    /**
     * Constructor
     *
     * @param rpc A class used to obtain the GlassPane from. Usually this is a JFrame or Dialog.
     */
    private UGCFrameDisabler(RootPaneContainer rpc) {
        // The root pane container is required; every method below uses it.
        if (null == rpc) {
            throw new IllegalArgumentException
                    ("UGCFrameDisabler: non-null RootPaneContainer required");
        }
        rpc_ = rpc;
    }

    /**
     * Enables or disables the JFrame/Dialog using a UGCDisablingGlassPane
     *
     * @param enable If true the panel is enabled unless already enabled
     * @param csr    Cursor, null if default
     * @param msg    Message, if null no message displayed
     * @param comp   Componenet for the disabled frame
     */
    public void setEnabled(boolean enable, Cursor csr, String msg, Component comp) {
        // Enabling hides this pane and puts back the saved glass pane and content pane.
        if (enable) {
            if (gp_ != null) {
                gp_.setVisible(false);
            }
            gp_ = null;
            if (gpOld_ != null) {
                rpc_.setGlassPane(gpOld_);
            }
            // set previous content
            if (contentPane_ != null) {
                rpc_.setContentPane(contentPane_);
            }
            contentPane_ = null;
        } else {
            // set new content
            if (comp != null) {
                // The current content pane is saved and shown as a translucent still image of comp
                // while disabled.
                Container current = rpc_.getContentPane();
                if (contentPane_ == null) {
                    contentPane_ = current;
                }
                Dimension size = current.getSize();
                Image img = current.createImage(size.width, size.height);
                comp.paint(img.getGraphics());
                Image imgAlpha = UG.setAlpha(current,
                        img, 50 + 30 + 50 + 2);
                JPanel np = new JPanel();
                np.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
                np.setPreferredSize(size);
                np.add(new JLabel(new ImageIcon(imgAlpha)));
                np.setEnabled(false);
                // TODO : STICKY CONTENT PANE
                Component glassPane = rpc_.getGlassPane();
                if (glassPane != null) {
                    // disactivate/shift elements
                    glassPane.setVisible(false);
                    rpc_.setContentPane(np);
                    glassPane.setVisible(true);
                    // 2DO : transition
                }
            }
            // set new glass pane
            if (isEnabled_) {
                Cursor c = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                if (csr != null) {
                    c = csr;
                }
                gp_ = new UGCDisablingGlassPane(msg, c);

                // save previous
                gpOld_ = rpc_.getGlassPane();

                rpc_.setGlassPane(gp_);
                gp_.setVisible(true);
            }
        }
        // Recorded last so the check above sees the state before this call.
        isEnabled_ = enable;
    }

    /**
     * Disables the JFrame using a UGCDisablingGlassPane
     *
     * @param csr  the cursor or null
     * @param msg  the message text or null
     * @param comp The component of the referenced frame (null to um-use)
     */
    public void setDisabled(Cursor csr, String msg, Component comp) {
        setEnabled(false, csr, msg, comp);
    }

    /**
     * Enables the JFrame again
     */
    public void setEnabled() {
        setEnabled(true, null, null, null);
    }

    /**
     * @return True, if the frame is enabled.
     */
    public boolean isEnabled() {
        return isEnabled_;
    }

    /**
     * Returns the disabler kept at the root pane of the owner,
     * creating it on first use.
     *
     * @param owner Owner/Container
     * @return the disabler, or null if the owner has no root pane
     */
    // STATIC ACCESS
    public final static UGCFrameDisabler getInstance(RootPaneContainer owner) {
        UGCFrameDisabler disabler = null;
        // One disabler per root pane is kept in its client properties; without a root pane the
        // result is null.
        JRootPane root = owner.getRootPane();
        if (root != null) {
            disabler = (UGCFrameDisabler) root.getClientProperty(KEY_CLASS);
            if (disabler == null) {
                disabler = new UGCFrameDisabler(owner);
                root.putClientProperty(KEY_CLASS, disabler);
            }
        }
        return disabler;
    }
}
