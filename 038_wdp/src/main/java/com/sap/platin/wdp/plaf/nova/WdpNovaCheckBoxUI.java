/*
 * Adapts the Nova checkbox for WebDynpro. Fonts come from prefixed resource keys and the read-only
 * state is read from the renderer. Keyboard bindings are extended with the radio-button focus keys
 * and a copy action, and an access-key hint is painted over the text after normal painting.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaCheckBoxUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.base.control.usability.TextTransferHandler;
import com.sap.platin.wdp.awt.WdpCheckBoxRenderer;
import com.sap.platin.wdp.control.usability.AccessKeyManager;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * The Pluggable Look and Feel class for a checkbox.
 */

public class WdpNovaCheckBoxUI extends NovaCheckBoxUI {
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaCheckBoxUI();
    }
    
    /**
     * Returns the prefix for all 'WebDynpro' resource keys.
     * @see com.sap.plaf.synth.NovaCheckBoxUI#getFontPrefix()
     */
    protected String getFontPrefix() {
        return WdpNovaUtilities.getFontPrefix();
    }

    /**
     * Returns the prefixed version of the 'CheckBox.font' resource key.
     * @return the prefixed version of the 'CheckBox.font' resource key.
     * @see com.sap.plaf.synth.NovaCheckBoxUI#getFontName()
     */
    protected String getFontName() {
        return getFontPrefix() + "CheckBox.font";
    }

    protected boolean isReadOnly(JComponent c)
    {
        // Because of this cast, the UI only works on WdpCheckBoxRenderer components; any other
        // button throws ClassCastException here.
        WdpCheckBoxRenderer checkBox = (WdpCheckBoxRenderer)c;
        return checkBox.isReadOnly();
    }

    protected void installKeyboardActions(AbstractButton b) {
        // The superclass installs its maps first, and the two steps after it add to or replace
        // those maps, so this order must stay.
        super.installKeyboardActions(b);
        modifyInputMap(b);
        modifyActionMap(b);
    }

    private void modifyInputMap(AbstractButton b) {
        InputMap im = SwingUtilities.getUIInputMap(b, JComponent.WHEN_FOCUSED);
        InputMap nm = (InputMap) UIManager.get("Nova.RadioButton.focusInputMap");
        // If there is no focused input map yet, the shared radio-button map is installed as it is.
        // Otherwise each of its key strokes is copied in, overriding any existing binding for the
        // same key.
        if (im == null) {
            SwingUtilities.replaceUIInputMap(b, JComponent.WHEN_FOCUSED, nm);
        }
        else {
            KeyStroke[] nk = nm.allKeys();
            for (int i = 0; i < nk.length; i++){
                im.put(nk[i], nm.get(nk[i]));
            }
        }
    }
    private void modifyActionMap(AbstractButton b) {
        ActionMap map = b.getActionMap();
        // The standard copy action delegates to the component's transfer handler, so the copy key
        // works through the text transfer handler set on the next line.
        map.put("copy", TransferHandler.getCopyAction());
        b.setTransferHandler(TextTransferHandler.getTextTransferHandler());
    }
    
    /**
     * This method is fired when the component
     * needs to be painted.
     */
    protected void paint(SynthContext context, Graphics g)
    {
        super.paint(context, g);
        
        if(SlippyKeyManager.getInstance().isAccessKeyManagerActive()) {
            AccessKeyManager akm = SlippyKeyManager.getInstance().getAccessKeyManager();
            AbstractButton b = (AbstractButton)context.getComponent();
            // Unlike the caption UI, the button itself is passed as the access-key component. The
            // hint is drawn at the text rectangle's left edge on the text baseline, which is the
            // top plus the ascent.
            if(akm.shouldDisplayKey(b)) {
                FontMetrics fm = b.getFontMetrics(b.getFont());
                Rectangle textRect = AccessKeyManager.getTextRectangleForSynthButton(b, getIcon(b), context, getTextShiftOffset(context));
                akm.paintKeyMnemonic(b, g, b.getText(), textRect.x, textRect.y + fm.getAscent());
            }
        }
    }

}
