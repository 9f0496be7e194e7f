package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaButtonUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.usability.AccessKeyManager;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.View;

/**
* The Pluggable Look and Feel class for a button.
*/
public class WdpNovaButtonUI extends NovaButtonUI {
    
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaButtonUI();
    }
    
    /**
     * Focus painting is switched on for every WDP button before the Nova defaults are installed.
     */
    public void installUI(JComponent c) {
        ((AbstractButton)c).setFocusPainted(true);
        super.installUI(c);
    }

    /**
     * Returns the insets unchanged, skipping the Nova inset adjustment.
     */
    protected Insets updateInsets(AbstractButton b, Insets insets) {
        // WDP does not use the standard insets
        return insets;
    }
    
    /**
     * Returns the prefix for all 'WebDynpro' resource keys.
     * @see com.sap.plaf.synth.NovaButtonUI#getFontPrefix()
     */
    protected String getFontPrefix() {
        return WdpNovaUtilities.getFontPrefix();
    }

    /**
     * Returns the prefixed version of the 'Button.font' resource key.
     * @return the prefixed version of the 'Button.font' resource key.
     * @see com.sap.plaf.synth.NovaButtonUI#getFontName()
     */
    protected String getFontName() {
        // The key is the WDP prefix followed by "Button.font".
        return getFontPrefix() + "Button.font";
    }
    
    /**
     * This method is fired when the component
     * needs to be painted.
     */
    protected void paint(SynthContext context, Graphics g)
    {
        AbstractButton b = (AbstractButton)context.getComponent();
        // Swing keeps the HTML rendering View under the "html" client property. It is null for
        // plain text.
        View v = (View)b.getClientProperty("html");
        // Only while "DEFAULTBUTTON" tracing is active: the default button gets a red 3-pixel
        // border, and the border of every other button is reset to null.
        if(T.race("DEFAULTBUTTON")) {
            if(b instanceof JButton && ((JButton)b).isDefaultButton())
                b.setBorder(new LineBorder(Color.red, 3));
            else
                b.setBorder(null);
        }

        // The button is painted first, so the access key label appears on top of it.
        super.paint(context, g);
        
        if(SlippyKeyManager.getInstance().isAccessKeyManagerActive()) {
            AccessKeyManager akm = SlippyKeyManager.getInstance().getAccessKeyManager();
            final Component akc = getAccessKeyComponent(b);
            if(akm.shouldDisplayKey(akc)) {
                FontMetrics fm = b.getFontMetrics(b.getFont());
                // The baseline is the top of the text plus the ascent. For textRect.y 4 and ascent
                // 11, the key is drawn at y 15.
                Rectangle textRect = AccessKeyManager.getTextRectangleForSynthButton(b, getIcon(b), context, getTextShiftOffset(context));
                // Plain text is passed with its baseline. HTML text is painted from the view
                // inside the text rectangle.
                if(v == null)
                    akm.paintKeyMnemonic(akc, b, g, b.getText(), textRect.x, textRect.y + fm.getAscent());
                else
                    akm.paintKeyMnemonicHTMLView(b, v, g, textRect);
            }
        }
    }
    
    /**
     * Gets a Component relative to which a potential AccessKey label
     * should be painted on this button.
     * @param c the default AbstractButton
     * @return a Component relative to which a potential AccessKey label
     * should be painted on this button.
     */
    protected Component getAccessKeyComponent(Component c) {
        // Subclasses override this to anchor the access key label to another component.
        return c;
    }
}
