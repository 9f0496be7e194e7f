package com.sap.platin.wdp.plaf.ur;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.awt.WdpValueComparison;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLabelUI;

/**
 * This class provides the UI for a <code>WdpValueComparison</code>.
 *
 */
public class WdpMarkerPainterUI extends MetalLabelUI
{

    /**
     * This method creates the user interface object for the given 
     * Component c
     *
     * @param c the component
     * @return the UI object 
     */
    public static ComponentUI createUI(JComponent c)
    {
        // Every label gets its own delegate, so each one keeps its own value comparison. A new
        // delegate for the same label, on a look and feel update, takes it over from the old one.
        WdpMarkerPainterUI ui = new WdpMarkerPainterUI();
        if (((JLabel) c).getUI() instanceof WdpMarkerPainterUI) {
            ui.mValueComparison = ((WdpMarkerPainterUI) ((JLabel) c).getUI()).mValueComparison;
        }
        return ui;
    }

    /**
     * sets the defaults for this component
     */
    protected void installDefaults(JLabel c) 
    {
        // Does not call super, so none of the MetalLabelUI defaults are installed. Only
        // transparency is set.
        c.setOpaque(false);
    }

    //render the marker icon
    //does nothing, if the marker value is not positive

    public void paint(Graphics g, JComponent c)
    {
        // setValueComparison must have run before the first paint, or this throws a
        // NullPointerException.
        if (mValueComparison.getCalcMarkerValue() > 0)
        {
            int bottomOffset = UIManager.getInt("Ur.ValueComparison.markerBottomOffset");
            int topOffset = UIManager.getInt("Ur.ValueComparison.markerTopOffset");

            //get the marker icon, depending on the marker type
            ImageIcon marker;
            // MarkerType.equals(int) compares the marker type's int value: NEUTRAL (0) picks the
            // neutral icon, any other type the critical icon.
            if (mValueComparison.getMarkerType().equals(0))
            {
                marker = (ImageIcon) ResManager.getIcon(c, "Ur.ValueComparison.markerNeutralIcon");
            } else
            {
                marker = (ImageIcon) ResManager.getIcon(c, "Ur.ValueComparison.markerCriticalIcon");
            }

            int markerWidth  = marker.getIconWidth();
            int markerHeight = marker.getIconHeight();
            // The icon is centred on the marker value. For example, a value of 50 and an icon
            // width of 10 draw it from x 45 to 55.
            int dx1 = mValueComparison.getCalcMarkerValue() - markerWidth/2;
            int dx2 = dx1 + markerWidth;
            
            //if the marker gets too long for the current component, we will
            //just cut the marker icon at the bottom of the component!
            int offset = Math.min(marker.getIconHeight(), bottomOffset + 
                                  mValueComparison.getValuePainterHeight() + topOffset);
            int dy1 = c.getHeight() - offset;
            int dy2 = c.getHeight();
            // The source rectangle starts at markerHeight - offset, so the top of the icon is cut
            // off and its bottom stays aligned with the component's bottom edge.
            g.drawImage(marker.getImage(), dx1, dy1, dx2, dy2, 0, markerHeight - offset, markerWidth, markerHeight, null);
        }

    }

    /**
     * to be called by the WdpValueComparison, after the UI
     * is installed.
     * @param valuecomp the value comparison
     */
    public void setValueComparison(WdpValueComparison valuecomp)
    {
        mValueComparison = valuecomp;
    }
    
    WdpValueComparison mValueComparison;
}
