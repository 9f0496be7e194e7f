package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.platin.wdp.api.Standard.TextViewSemanticColor;
import com.sap.platin.wdp.awt.WdpTextViewRenderer;
import com.sap.platin.wdp.plaf.ur.WdpTextViewUI;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Nova implementation of the textView UI class.
 * It supports the SemanticColor property of the text view.
 */
public class WdpNovaTextViewUI extends WdpTextViewUI {
    /**
     * Build a new UI
     *
     * @param  c  a component
     * @return    a <code>TextViewUI</code>
     */
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaTextViewUI();
    }
    
    
    public void installUI(final JComponent c) {
        super.installUI(c);
        // The border installed by the super call is removed, so the Nova text view draws no
        // border.
        c.setBorder(null);
    }
    
    /**
    * Stores current colors.
    *
    * The foreground color is taken from the semantic color. The marked
    * semantic colors also set a background color and make the text view
    * opaque.
    *
    * @param  renderer  the TextView component
    */
   protected void updateColors(WdpTextViewRenderer renderer) {
        TextViewSemanticColor semanticColor = renderer.getSemanticColor();
        // These colours are placeholders. Every case in the switch overwrites the foreground, but
        // the background is replaced only for marked1 and marked2.
        Color color   = Color.blue;
        Color backCol = Color.green;
        switch (semanticColor.intValue()) {
            case TextViewSemanticColor.STANDARD_VALUE: // standard
                color = UIManager.getColor("TextView.standard");
                break;
            case TextViewSemanticColor.DIMINISHED_VALUE: // diminished
                color = UIManager.getColor("TextView.diminished");
                break;
            case TextViewSemanticColor.POSITIVE_VALUE: // positive
                color = UIManager.getColor("TextView.positive");
                break;
            case TextViewSemanticColor.CRITICAL_VALUE: // critical
                color = UIManager.getColor("TextView.critical");
                break;
            case TextViewSemanticColor.NEGATIVE_VALUE: // negative
                color = UIManager.getColor("TextView.negative");
                break;
            case TextViewSemanticColor.MARKED1_VALUE: // marked1
                color = UIManager.getColor("TextView.standard");
                backCol = UIManager.getColor("TextView.marked1");
                break;
            case TextViewSemanticColor.MARKED2_VALUE: // marked2
                color = UIManager.getColor("TextView.standard");
                backCol = UIManager.getColor("TextView.marked2");
                break;
            default:
                color = UIManager.getColor("TextView.standard");
        }

        // Only the marked colours make the view opaque. For all other values the placeholder
        // background is set but not painted.
        renderer.setOpaque((semanticColor == TextViewSemanticColor.MARKED1)
           || (semanticColor == TextViewSemanticColor.MARKED2));
        renderer.setForeground(color);
        renderer.setBackground(backCol);

        // The HTML text is rebuilt last, so it reflects the colours that were just set.
        renderer.setHTMLText(configureText(renderer));
    }
    
    /**
     * Returns disabled color
     */
    protected Color getDisabledForeground(JComponent c) {
        return UIManager.getColor("TextView.disabledForeground");
    }
    
    /**
     * Override paint, participating in focus management
     *
     * @param g graphics
     * @param c component
     */
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        // Only a focused text view is reported to the focus paint manager.
        if ( c.hasFocus()  // component was focused?
          )
            NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(c);
    }
}
