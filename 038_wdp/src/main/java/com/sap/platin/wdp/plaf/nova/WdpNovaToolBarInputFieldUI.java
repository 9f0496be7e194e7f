package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.platin.wdp.awt.WdpToolBarInputField;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;

/**
 * The UI delegate for the WdpToolBarInputField.<br>
 * For the proper functioning of composite component
 * it is necessary to makes some changes in
 * this UI class.<br>
 * In this UI class we had calculate the paint of Border
 * of input field considering the width of lable and this 
 * is done by the paintBorder method.<br>
 *
 */
public class WdpNovaToolBarInputFieldUI extends WdpNovaInputFieldRendererUI {

    /**
     * Returns a new instance of WdpNovaToolBarInputFieldUI
     * @param c a component
     * @return a new instance of WdpNovaToolBarInputFieldUI
     */
    public static ComponentUI createUI(JComponent c) {
        // A new delegate is created per input field.
        return new WdpNovaToolBarInputFieldUI();
    } 
	
    /** {@inheritDoc}
     * Paints the border only to the right of the label and strut.
     */
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {

    	// The component is assumed to be a WdpToolBarInputField; any other type fails the cast.
    	WdpToolBarInputField toolbarInputField = (WdpToolBarInputField) context.getComponent();
    	
    	/* Calculate the Label and strut width */
        JLabel label = toolbarInputField.getTextLabel();
        Box.Filler filler = toolbarInputField.getStrut();
        Rectangle bounds = toolbarInputField.getBounds();
        // With an empty label the offset is 0 and the strut is ignored, so the border covers the
        // whole width.
        bounds.x = label.getWidth() > 0 ? 
        		(label.getWidth() + filler.getWidth()) : 0;
        
        // Draw the border
    	super.paintBorder(context, g, bounds.x, y, w - bounds.x, h);
    }
    
    /**
     * Paints the background of the toolbar input field to the right
     * of the label and strut.
     * 
     * @param c A {@link JComponent}
     */
    public void update(Graphics g, JComponent c) {
        SynthContext context = getContext(c);

        /* Calculate the Label and strut width */
        Rectangle bounds = c.getBounds();
        WdpToolBarInputField toolbarInputField = (WdpToolBarInputField) context.getComponent();
        JLabel label = toolbarInputField.getTextLabel();
        Box.Filler filler = toolbarInputField.getStrut();
        bounds.x = label.getWidth() > 0 ? 
        		(label.getWidth() + filler.getWidth()) : 0;

        // The region and the background start at the label offset but keep the full component
        // width, so the part past the right edge is clipped.
        SynthLookAndFeel.paintRegion(context, g, new Rectangle(bounds.x, 0, c.getWidth(), c.getHeight()));
        
        // Fill the panel background
        context.getPainter().paintPanelBackground(context, g, bounds.x, 0, c.getWidth(), c.getHeight());
        paint(context, g);
        context.dispose(); 
    }

}
