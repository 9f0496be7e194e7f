/*
 * Adapts the Metal button UI to the Ur look and feel: each button gets the shared focus border
 * wrapped around a renderer border, and its colors come from ResManager keys for that component.
 * Focus is drawn with the same dotted outline as UrBorders. The preferred size is rebuilt from
 * icon and text heights with a resource-driven minimum, and the minimum size equals it. The UI
 * registers itself as a property listener on install and removes itself on uninstall, so the
 * "paintRollover" property drives the button model's rollover state.
 */
package com.sap.plaf.ur;

import com.sap.plaf.ResManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 *  Button UI of the Ur look and feel.
 */
public class UrButtonUI extends MetalButtonUI
implements PropertyChangeListener {

    public void installDefaults(AbstractButton c) {
        super.installDefaults(c);
        // The focus border is the outer part of the compound border, so its one-pixel inset
        // surrounds the renderer border.
        c.setBorder(new CompoundBorder(UIManager.getBorder("Ur.focusBorder"),
                       UIManager.getBorder("Ur.ButtonRenderer.border")));
        // Only a missing margin or one installed by a look and feel (UIResource) is replaced, so a
        // margin set by application code survives a UI change.
        if (c.getMargin() == null || c.getMargin() instanceof UIResource) {
            c.setMargin(UIManager.getInsets("Ur.Button.margin"));
        }
        c.setRolloverEnabled(true);
    }
    
    public void installListeners(AbstractButton b) {
        super.installListeners(b);
        b.addPropertyChangeListener(this);
    }

    public void uninstallListeners(AbstractButton b) {
        super.uninstallListeners(b);
        b.removePropertyChangeListener(this);
    }

     /* override for different rollover background color */
    protected Color getRolloverBackground(JComponent c) {
        return (ResManager.getColor(c, "Ur.Button.rolloverBackground"));
    }

     /* override for different default background color */
    protected Color getButtonBackground(JComponent c) {
        return (ResManager.getColor(c, "Ur.Button.background"));
    }

     /* override for different disabled background color */
    protected Color getDisabledBackground(JComponent c) {
        return (ResManager.getColor(c, "Ur.Button.disabledBackground"));
    }

    protected void paintBackground(Graphics g, JComponent c, Insets insets) { 
        // Fills the area inside the insets with whatever color the caller set on g; no color is
        // chosen here.
        g.fillRect(insets.left, insets.top,
            c.getWidth()-insets.left-insets.right,
            c.getHeight()-insets.top-insets.bottom);
    }

    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, 
    Rectangle textRect, Rectangle iconRect){
        // The given rectangles are ignored; the outline always covers the whole button bounds.
        UrBorders.UrFocusBorder.paintBorder2(b, g, 0,0,b.getWidth(),b.getHeight());
    }
    
    public Dimension getPreferredSize(JComponent c) {

        AbstractButton  b           = (AbstractButton)c;
        Dimension       superDim    = super.getPreferredSize(c);
        Dimension       retValue    = new Dimension(superDim.width, superDim.height);

	int             iconHeight  = 0;    //0 if no icon
	int             textHeight  = 0;    //default
	int             rectHeight  = 0;    //result

        // Adds the focus border's one-pixel top and bottom insets to the resource value; e.g. a
        // resource of 20 gives 22.
        int             minHeight   = (   ResManager.getInt(b, "Ur.Button.minHeight")  
                                        + UrBorders.UrFocusBorder.getInsets().top
                                        + UrBorders.UrFocusBorder.getInsets().bottom );

	if ( b.getIcon() != null ) {
            iconHeight = UrUtilities.getPreferredIconHeight(b.getIcon());
        }

	if (b.getText() != null && !b.getText().equals("")) {
	    textHeight = UrUtilities.getPreferredTextRectHeight(b);
	}

        // The height replaces the superclass height: the taller of icon and text plus the button's
        // own vertical insets, e.g. icon 16, text 13 and insets 3 and 3 give 22.
        rectHeight = Math.max(iconHeight, textHeight); 
        rectHeight = rectHeight + b.getInsets().top + b.getInsets().bottom;
        retValue.height = rectHeight;

        if ( retValue.height < minHeight ) {
            retValue.height = minHeight;
        }

        // Width keeps the superclass value but is raised to minHeight if smaller, so a button is
        // never narrower than it is tall at minimum.
        retValue.width = minHeight > retValue.width ? minHeight : retValue.width;
        return retValue;
    }

    public Dimension getMinimumSize(JComponent c) {
        return getPreferredSize(c);
    }

    public void propertyChange(PropertyChangeEvent e) {
        String propertyName = e.getPropertyName();
        if (propertyName.equals("paintRollover")) {
            boolean rollover = false;
            Boolean newValue = (Boolean) e.getNewValue();
            // A null new value leaves rollover false.
            if (newValue != null)
                rollover = newValue.booleanValue();
            AbstractButton b = (AbstractButton)e.getSource();
            b.getModel().setRollover(rollover);
        }
    }
}
