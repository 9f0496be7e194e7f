package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.platin.wdp.api.Standard.LinkType;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Ui delegate for the link part of the link choice
 */

public class WdpNovaLinkChoiceLinkUI extends WdpNovaAbstractLinkUI {
    /**
     * A single instance is shared by every link-choice link. It must keep no per-component state.
     */
    private static WdpNovaLinkChoiceLinkUI uiInstance = new WdpNovaLinkChoiceLinkUI();

    public WdpNovaLinkChoiceLinkUI() {
        super();
    }

    /**
     * Creates the UI delegate.
     * 
     * @param c
     * @return The UI delegate.
     */
    public static ComponentUI createUI(JComponent c) {
        return uiInstance;
    }

    /**
     * @see com.sap.platin.wdp.plaf.nova.WdpNovaAbstractLinkUI#getType(javax.swing.JComponent)
     */
    protected LinkType getType(JComponent c) {
        // The link part of a link choice is always shown as a FUNCTION link, whatever the
        // component's own setting.
        return LinkType.FUNCTION;
    }
    
    /**
     * @see BasicButtonUI#paintFocus(Graphics, AbstractButton, Rectangle, Rectangle, Rectangle)
     */
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
        // ignore the rectangles, only let the focus paint manager check the button
        NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(b);
    }
}
