/*
 * Gives wrapping-label text areas the Nova text area look, reports their own UI class ID, and adds
 * key handling and a paint-time flag. installKeyboardActions copies extra key bindings from the
 * UIManager and binds the space action. paint records in the "isTextCut" client property whether
 * the area does not track the viewport height.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaTextAreaUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.control.sapawt.SAPWrappingLabelTextArea;
import com.sap.platin.r3.control.sapawt.SAPWrappingLabelTextAreaI;

import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class SAPNovaWrappingLabelTextAreaUI extends NovaTextAreaUI  {

    private static final String uiClassID = "SAPWrappingLabelTextAreaUI";

    public String getUIClassID() {
        return uiClassID;
    }

    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaWrappingLabelTextAreaUI();
    }

    /**
     * Installs the wrapping label key bindings and the action
     * handling the space key.
     */
    protected void installKeyboardActions() {
          super.installKeyboardActions();

        // Handles a space character
        Action spacePressed = new AbstractAction() {
            // Acts only in accessibility mode and only when the component implements
            // SAPWrappingLabelTextAreaI. Otherwise the key press does nothing.
            public void actionPerformed(ActionEvent e) {
                // keyboard accessibility
                if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus() && getComponent() instanceof SAPWrappingLabelTextAreaI) {
                    ((SAPWrappingLabelTextAreaI)getComponent()).handleSpacePressed();
                }
            }
        };

        InputMap im = getComponent().getInputMap();
        // Every binding in the "SAP.WrappingLabel.focusInputMap" defaults map is copied into the
        // component's own input map, replacing any entry for the same keystroke.
        InputMap nm = (InputMap)UIManager.get("SAP.WrappingLabel.focusInputMap");
        KeyStroke[] nk = nm.allKeys();

        if(im != null) {
            for ( int i=0; i<nk.length; i++ ) {
                im.put(nk[i], nm.get(nk[i])) ;
            }
        }

        ActionMap am = getComponent().getActionMap() ;
        if(am != null) {
           // Any binding in the copied map that names "pressed" now runs the space action above.
           am.put("pressed",spacePressed) ;
        }
    }

    /**
     * @inheritDoc
     */
    protected void paint(SynthContext context, Graphics g) {
        SAPWrappingLabelTextArea ta  = (SAPWrappingLabelTextArea)getComponent() ;
        boolean tracksHeight = ta.getScrollableTracksViewportHeight() ;
        // Reset isTextCut to its initial state
        if(ta.getClientProperty("isTextCut") != null) {
            // The flag is cleared first so it does not carry over from an earlier paint. It is
            // TRUE only when the area does not track the viewport height, which means the text may
            // be cut off.
            ta.putClientProperty("isTextCut", null);
        }
        if ( ! tracksHeight ) {
           ta.putClientProperty("isTextCut",Boolean.TRUE);
        }
        super.paint(context, g);
    }
}
