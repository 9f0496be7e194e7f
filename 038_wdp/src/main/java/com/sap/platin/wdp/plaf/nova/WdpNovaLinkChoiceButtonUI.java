/*
 * Widens a button by the width of an arrow icon and paints that arrow at the button's lower left
 * corner. The arrow image is one of three UIManager icons, chosen by the button's enabled state
 * and by the hover state of the enclosing WdpLinkChoice, which is found by walking up the parent
 * chain.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.SynthContext;
import com.sap.platin.wdp.awt.WdpLinkChoice;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Ui delegate for the button part of the link choice
 */

public class WdpNovaLinkChoiceButtonUI extends WdpNovaButtonUI {
    /**
     * The icons are read once, when the class loads, so later UIManager changes do not reach them.
     */
    private static final Icon sArrowIcon = UIManager.getIcon("LinkChoice.arrowIcon");
    private static final Icon sArrowIconHover = UIManager.getIcon("LinkChoice.arrowIconHover");
    private static final Icon sArrowIconDisabled = UIManager.getIcon("LinkChoice.arrowIconDisabled");
    
    /**
     * Creates the UI delegate.
     * 
     * @param c
     * @return The UI delegate.
     */
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaLinkChoiceButtonUI();
    }
    
    /*
     * @see javax.swing.plaf.ComponentUI#getPreferredSize(javax.swing.JComponent)
     */
    public Dimension getPreferredSize(JComponent c) {
        Dimension retVal = super.getPreferredSize(c);
        // Makes room for the arrow painted at x 0; the normal icon's width is used for all three
        // states.
        retVal.width += sArrowIcon.getIconWidth();
        return retVal;
    }

    /*
     * Paints the button and the arrow icon at its lower left corner.
     */
    protected void paint(SynthContext context, Graphics g) {
        super.paint(context, g);
        
        JComponent lcb = context.getComponent();
        WdpLinkChoice lc = getContainer(lcb);
        if (lc != null) {
            Icon icon;
            // Disabled takes precedence over hover, so a disabled button under the pointer still
            // gets the disabled arrow.
            if (!lcb.isEnabled()) {
                icon = sArrowIconDisabled;
            } else if (lc.isHovered()) {
                icon = sArrowIconHover;
            } else {
                icon = sArrowIcon;
            }

            if (icon != null) {
                // The icon sits at the left edge, aligned to the bottom: a button height of 20 and
                // an icon height of 8 put the icon at y 12.
                icon.paintIcon(lcb, g, 0, lcb.getHeight() - icon.getIconHeight());
            }
        }
    }
    
    private static WdpLinkChoice getContainer(Component component) {
        // The walk starts with the component itself, so a WdpLinkChoice passed in is returned
        // directly; the result is null when no ancestor is a WdpLinkChoice.
        while (component != null) {
            if (component instanceof WdpLinkChoice) {
                return (WdpLinkChoice) component;
            }
            component = component.getParent();
        }
        return null;
    }
}
