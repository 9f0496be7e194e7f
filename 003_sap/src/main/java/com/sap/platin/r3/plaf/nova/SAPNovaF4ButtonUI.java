package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaButtonUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.plaf.synth.TradeshowPlusLookAndFeel;
import com.sap.platin.base.util.GuiBitmapMgr;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * A Nova style help button UI delegate.
 * 
 * @see javax.swing.JButton
 * @see javax.swing.plaf.synth.SynthButtonUI
 */
public class SAPNovaF4ButtonUI extends NovaButtonUI {

    /**
     * Creates and returns a new instance of this class.
     *
     * @param c The component from which to get a new instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaF4ButtonUI();
    }

    /**
     * Installs defaults on the specified button. This is invoked when
     * <code>setUI</code> is invoked.
     */
    protected void installDefaults(AbstractButton b) {
        super.installDefaults(b);

        // In Blue Crystal and Belize, update paints the style background and the icon follows the
        // flavour. In all other themes the button is left non-opaque and gets no background fill.
        if (!"Blue Crystal".equals(UIManager.getLookAndFeel().getName()) && !"Belize".equals(UIManager.getLookAndFeel().getName())) 
	        b.setOpaque(false); //We will paint manually.
        else 
            updateIcon(b);
    }

    /**
     * Update the component and its descendents using the specified
     * <code>Graphics</code> instance.
     */
    public void update(Graphics g, JComponent c) {
        if (TradeshowPlusLookAndFeel.isTracing())
            System.err.println("NovaButtonUI.update c=" + c.getClass().getName() + " opaque=" + c.isOpaque() + " background=" + c.getBackground() +
                    " border=" + c.getBorder() + " flavour=" + c.getClientProperty("flavour") + " context=" + c.getClientProperty("Context"));

        c.getInsets();

        SynthContext context = getContext(c);
        // Without a style nothing is painted, but the context is still disposed.
        if (null != context.getStyle()) {
        	//Call update style if we are in blue and belize..
        	if ("Blue Crystal".equals(UIManager.getLookAndFeel().getName()) || "Belize".equals(UIManager.getLookAndFeel().getName())) {
                // Fills the background before the foreground only in the two themes that keep the
                // button opaque.
                SynthLookAndFeel.update(context, g);
                paintBackground(context, g, c);
        	}
            paint(context, g);
        }
        context.dispose();
    }

    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        AbstractButton button = (AbstractButton) e.getSource();
        String propName = e.getPropertyName();
    	// A flavour change swaps the icon. Outside Blue Crystal and Belize, updateIcon does
    	// nothing.
    	if ("flavour".equals(propName)) {
            updateIcon(button);
    	}
    }
    
    /**
     * Flavour "SAPF4Button" gets the "helpf4" icon; any other flavour, including none, gets
     * "typeahead".
     */
    private void updateIcon(AbstractButton b) {
        if ("Blue Crystal".equals(UIManager.getLookAndFeel().getName()) || "Belize".equals(UIManager.getLookAndFeel().getName())) {
        	if ("SAPF4Button".equals(b.getClientProperty("flavour")))
        	    b.setIcon(GuiBitmapMgr.getIcon("helpf4"));
        	else 
        	    b.setIcon(GuiBitmapMgr.getIcon("typeahead"));
        }
    }
}
