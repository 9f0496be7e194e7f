package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.platin.wdp.api.Standard.LinkType;
import com.sap.platin.wdp.control.Standard.LinkToURLViewI;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class WdpNovaLinkToUrlUI extends WdpNovaAbstractLinkUI {
    /**
     * A single instance is shared by every link-to-URL. It must keep no per-component state.
     */
    private static WdpNovaLinkToUrlUI uiInstance = new WdpNovaLinkToUrlUI();
    
    public WdpNovaLinkToUrlUI() {
        super();
    }

    /**
     * Creates the UI delegate. 
     *
     * @param   c   The component to create the UI delegate for.
     *
     * @return  The UI delegate.
     */
    public static ComponentUI createUI(JComponent c) {
    	return uiInstance;
    }

    /**
     * Paint focus 
     * 
     * @see BasicButtonUI#paintFocus(Graphics, AbstractButton, Rectangle, Rectangle, Rectangle)
     */
    protected void paintFocus(Graphics g, AbstractButton b,
        Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
            
        // paint our custom focus
        NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(b);
    }
    
    /**
     * @see com.sap.platin.wdp.plaf.nova.WdpNovaAbstractLinkUI#getType(javax.swing.JComponent)
     */
    protected LinkType getType(JComponent c) {
        // The component must implement LinkToURLViewI. Otherwise the cast throws.
        LinkToURLViewI downloadview = (LinkToURLViewI) c;
        return downloadview.getType();
    }
}
