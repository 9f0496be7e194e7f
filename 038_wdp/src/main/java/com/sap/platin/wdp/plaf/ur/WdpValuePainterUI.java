package com.sap.platin.wdp.plaf.ur;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.api.Standard.BarColor;
import com.sap.platin.wdp.awt.WdpValueComparison;
import com.sap.platin.wdp.awt.valuecomparison.WdpValuePainter;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLabelUI;

/**
 * This class provides the UI for the <code>WdpValuePainter</code> of a
 * <code>WdpValueComparison</code>: the box from zero to the box value, framed, and in it the bar
 * from zero to the bar value, in the below threshold color up to the lower threshold, the between
 * threshold color up to the upper threshold and the above threshold color beyond.
 *
 */
public class WdpValuePainterUI extends MetalLabelUI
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
        // Every painter shares one instance, so the UI must not keep state for any single
        // component.
        return valuePainterUI;
    }

    /**
     * sets the defaults for this component
     */
    protected void installDefaults(JLabel c) 
    {
        super.installDefaults(c);
        // Opacity is set directly, which overrides any client value. No background is painted.
        c.setOpaque(false);
    }

    /**
     * Paints the box and the bar; the label text is not shown.
     */
    public void paint(Graphics g, JComponent c)
    {
        WdpValueComparison vc = ((WdpValuePainter) c).getValueComparison();
        int height = c.getHeight();
        // Box and bar are capped at the component width, so a value that is too large is drawn as
        // full width.
        int box = Math.min(vc.getCalcBoxValue(), c.getWidth());
        int bar = Math.min(vc.getCalcBarValue(), c.getWidth());
        if (bar > 0) {
            // The bar keeps one pixel off the frame of the box.
            int barY = 2;
            // The bar is always at least 1 pixel tall. A height of 20 gives rows 2 to 17.
            int barHeight = Math.max(1, height - 2 * barY);
            // Both thresholds are clamped into 0..bar with lower <= upper. Example: bar 100, lower
            // 30, upper 150 give segments 0-30 and 30-100, and an empty third segment.
            int lower = Math.max(0, Math.min(vc.getCalcLowerThresholdValue(), bar));
            int upper = Math.max(lower, Math.min(vc.getCalcUpperThresholdValue(), bar));
            g.setColor(getBarColor(c, vc.getBelowThresholdColor()));
            g.fillRect(0, barY, lower, barHeight);
            g.setColor(getBarColor(c, vc.getBetweenThresholdColor()));
            g.fillRect(lower, barY, upper - lower, barHeight);
            g.setColor(getBarColor(c, vc.getAboveThresholdColor()));
            // A zero-width segment draws nothing.
            g.fillRect(upper, barY, bar - upper, barHeight);
        }
        // The frame is drawn after the bar so it lies on top, and it spans the box value, not the
        // bar.
        if (box > 0) {
            Border border = UIManager.getBorder("Ur.ValueComparison.boxBorder");
            if (border != null) {
                border.paintBorder(c, g, 0, 0, box, height);
            }
        }
    }

    /**
     * The color a bar color stands for: the semantic text colors for critical, negative and
     * positive, blue tones for the three neutral ones.
     */
    protected Color getBarColor(JComponent c, BarColor barColor)
    {
        Color color = null;
        // A null bar color is treated as NEUTRAL1. The default case also covers any unknown value.
        int value = barColor != null ? barColor.intValue() : BarColor.NEUTRAL1_VALUE;
        switch (value) {
            case BarColor.CRITICAL_VALUE:
                color = ResManager.getColor(c, "Ur.TextView.critical");
                // This fallback is used when the look and feel defines no such color.
                return color != null ? color : new Color(0xE5, 0x80, 0x00);
            case BarColor.NEGATIVE_VALUE:
                color = ResManager.getColor(c, "Ur.TextView.negative");
                return color != null ? color : new Color(0xCC, 0x00, 0x00);
            case BarColor.POSITIVE_VALUE:
                color = ResManager.getColor(c, "Ur.TextView.positive");
                return color != null ? color : new Color(0x00, 0x80, 0x00);
            case BarColor.NEUTRAL2_VALUE:
                return new Color(0x5D, 0x8C, 0xC9);
            case BarColor.NEUTRAL3_VALUE:
                return new Color(0xA4, 0xC0, 0xE4);
            default:
                return new Color(0x1F, 0x5A, 0xA6);
        }
    }

    /** shared instance returned by createUI */
    protected static MetalLabelUI valuePainterUI = new WdpValuePainterUI();
}
