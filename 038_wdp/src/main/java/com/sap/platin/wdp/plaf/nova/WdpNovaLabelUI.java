/*
 * Nova label delegate that looks up its font as the WdpNovaUtilities prefix plus "Label.font". A
 * click on a label moves keyboard focus to the component set as its labelFor, or into that
 * component's first focusable child.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaLabelUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;

public class WdpNovaLabelUI extends NovaLabelUI {
    /**
     * One stateless listener shared by every label that uses this delegate; it is added and
     * removed in the listener install and uninstall steps.
     */
    private static LabeledComponentPiper sMouseClickListener = new LabeledComponentPiper();

    public WdpNovaLabelUI() {
    }

    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaLabelUI();
    }

    protected void installListeners(JLabel c) {
        super.installListeners(c);
        c.addMouseListener(sMouseClickListener);
    }

    protected void uninstallListeners(JLabel c) {
        super.uninstallListeners(c);
        c.removeMouseListener(sMouseClickListener);
    }

    protected String getFontPrefix() {
        return WdpNovaUtilities.getFontPrefix();
    }

    protected String getFontName() {
        return getFontPrefix() + "Label.font";
    }
    
    /**
     * Pipes clicks to a labeled component. 
     */
    private static class LabeledComponentPiper extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            Object src = e.getSource();
            if (src instanceof JLabel) {
                FocusTraversalPolicy fp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
                JLabel label = (JLabel) src;
                Component c = label.getLabelFor();
                if (c instanceof Container) {
                    // For a container target, focus goes to its first component under the default
                    // traversal policy. Every JComponent is a Container, so most Swing targets
                    // take this path, and the result is null when nothing inside can take focus.
                    c = fp.getFirstComponent((Container) c);
                }
                // A label without labelFor gives null here, and the click is then ignored.
                if (c != null) {
                    c.requestFocusInWindow();
                }
            }
        }
    }

}
