package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaToggleButtonUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.wdp.control.usability.AccessKeyManager;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.View;

/**
 * This UI object renders the button that switches state between on and off.
 */
public class WdpNovaToggleButtonUI extends NovaToggleButtonUI {

    /**
     * Create a button UI
     *
     * @param  c  a component
     * @return    a <code>ButtonUI</code>
     */
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaToggleButtonUI();
    }

    /**
     * Return prefix from resource file for fonts.
     * Default prefix is empty, but may be changed in subclasses.
     */
    protected String getFontPrefix() {
        return WdpNovaUtilities.getFontPrefix();
    }

    /**
     * Returns name of font to be used for button.
     */
    protected String getFontName() {
        return getFontPrefix() + "ToggleButton.font";
    }
    /**
     * Overidden to draw the access key of the button manually
     * while the access key manager is active.
     */
    protected void paint(SynthContext context, Graphics g) {
        super.paint(context, g);

        //paint access keys only while the access key manager is active
        if(SlippyKeyManager.getInstance().isAccessKeyManagerActive()) {
            AccessKeyManager akm = SlippyKeyManager.getInstance().getAccessKeyManager();
            AbstractButton b = (AbstractButton)context.getComponent();
            // The client property holds an HTML view when the button text is HTML. In that case
            // the key is painted through the view, not at the baseline.
            View v = (View)b.getClientProperty("html");
            if(akm.shouldDisplayKey(b)) {
                FontMetrics fm = b.getFontMetrics(b.getFont());
                Rectangle textRect = AccessKeyManager.getTextRectangleForSynthButton(b, getIcon(b), context, getTextShiftOffset(context));
                if (v == null) {
                    // The key is drawn on the baseline, which is the top of the text rectangle
                    // plus the font ascent.
                    akm.paintKeyMnemonic(b, g, b.getText(), textRect.x, textRect.y + fm.getAscent());
                } else {
                    akm.paintKeyMnemonicHTMLView(b, v, g, textRect);
                }
            }
        }
    }
}
