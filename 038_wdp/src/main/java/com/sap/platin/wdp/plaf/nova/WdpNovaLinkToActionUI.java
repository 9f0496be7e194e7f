package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.platin.wdp.api.Standard.LinkType;
import com.sap.platin.wdp.control.Standard.LinkToActionViewI;
import com.sap.platin.wdp.control.Standard.LinkViewI;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class WdpNovaLinkToActionUI extends WdpNovaAbstractLinkUI {
    /**
     * A single instance is shared by every link-to-action. It must keep no per-component state.
     */
    private static WdpNovaLinkToActionUI uiInstance = new WdpNovaLinkToActionUI();

    public WdpNovaLinkToActionUI() {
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
     * @see com.sap.platin.wdp.plaf.nova.WdpNovaAbstractLinkUI#isLink(javax.swing.JComponent)
     */
    protected boolean isLink(JComponent c) {
        // The component must implement LinkViewI. Otherwise the cast throws.
        LinkViewI downloadview = (LinkViewI) c;
        LinkType type = downloadview.getType();
        
        // The high-contrast look and feel always underlines links so they can be told apart
        // without colour.
        if ("High Contrast".equals(UIManager.get("lookAndFeel"))) {
            // show underline in high contrast mode, but not for link types 1 and 0 while rolled over
            if(type != null && ((AbstractButton)c).getModel().isRollover() 
                     && (type.intValue() == 1 || type.intValue() == 0)){
                   return false;
            }
            return true;
        }
        else {
            return super.isLink(c);
        }
    }
    
    
    /**
     * @see com.sap.platin.wdp.plaf.nova.WdpNovaAbstractLinkUI#getType(javax.swing.JComponent)
     */
    protected LinkType getType(JComponent c) {
        // This cast requires LinkToActionViewI, while isLink requires LinkViewI. Components using
        // this UI must implement both.
        LinkToActionViewI downloadview = (LinkToActionViewI) c;
        return downloadview.getType();
    }
}
