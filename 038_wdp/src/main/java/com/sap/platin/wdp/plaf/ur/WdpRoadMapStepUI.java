package com.sap.platin.wdp.plaf.ur;

import com.sap.plaf.ResManager;
import com.sap.plaf.ur.UrBorders;
import com.sap.platin.wdp.awt.WdpRoadMapStepRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

/**
 * This class provides the UI for <code>WdpRoadMapStepRenderer</code>: the road map line at the
 * height of the middle of the step label, the frame of the step label and the focus frame of the
 * step. The labels paint their text above it.
 *
 */
public class WdpRoadMapStepUI extends WdpBasicPanelUI 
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
        // A new instance per step.
        return new WdpRoadMapStepUI();
    }

    /*
     * Installs the defaults for the step.
     */
    protected void installDefaults(JPanel p) 
    {
        super.installDefaults(p);
        // The step is not opaque, so the background behind it shows around the line.
        LookAndFeel.installProperty(p, "opaque", Boolean.FALSE);
    }

    public void paint(Graphics g, JComponent c) 
    {
        // super.paint is not called. Only the line, the label frame and the focus frame are
        // painted, and a step without children gets only the focus frame.
        WdpRoadMapStepRenderer step = (WdpRoadMapStepRenderer) c;
        if (step.getComponentCount() > 0) {
            // The first child is the step label, placed on the line of the road map.
            Component label = step.getComponent(0);
            // Negative values count as 0. For example, a line y of 10 and a step height of 17 put
            // the line on row 18.
            int lineY = Math.max(0, step.getLineY()) + Math.max(0, step.getStepHeight()) / 2;
            Color lineColor = ResManager.getColor(c, "Ur.RoadMap.lineColor");
            g.setColor(lineColor != null ? lineColor : c.getForeground());
            // The line runs up to the step label and on from the end of the texts, so it does
            // not cross them.
            int textEnd = 0;
            // textEnd is the right edge of the rightmost child. With children ending at 40 and 65
            // it is 65.
            for (int i = 0; i < step.getComponentCount(); i++) {
                Component child = step.getComponent(i);
                textEnd = Math.max(textEnd, child.getX() + child.getWidth());
            }
            // The first segment runs from x 0 up to the label's left edge.
            g.fillRect(0, lineY, label.getX(), 1);
            // If the texts reach the right edge, the width is zero or negative and nothing is
            // drawn.
            g.fillRect(textEnd, lineY, c.getWidth() - textEnd, 1);
            Border border = UIManager.getBorder("Ur.RoadMapStep.border");
            if (border != null && label.isVisible()) {
                // The frame is drawn one pixel outside the label on every side, so it does not
                // cover the label's own pixels.
                border.paintBorder(label, g, label.getX() - 1, label.getY() - 1,
                                   label.getWidth() + 2, label.getHeight() + 2);
            }
        }
        // Painted last, so the focus frame lies over the line and the label frame.
        if (c.hasFocus()) {
            UrBorders.UrFocusBorder.paintBorder2(c, g, 0, 0, c.getWidth(), c.getHeight());
        }
    }
}
