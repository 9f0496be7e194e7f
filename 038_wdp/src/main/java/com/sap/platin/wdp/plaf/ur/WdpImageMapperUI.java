package com.sap.platin.wdp.plaf.ur;

import com.sap.platin.wdp.awt.WdpBusinessGraphics;
import com.sap.platin.wdp.awt.WdpGeoMapArea;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * UI of the image maps (business graphics and the area of a geographical map): it paints the
 * component's image inside its border, where the image map's coordinates start.
 */
public class WdpImageMapperUI extends BasicPanelUI
{
    public static ComponentUI createUI(JComponent c)
    {
        // A new instance per component.
        return new WdpImageMapperUI();
    }

    public void paint(Graphics g, JComponent c)
    {
        // Paints the background first, when the component is opaque, so the image lands on top of
        // it.
        super.paint(g, c);
        Image image = null;
        if (c instanceof WdpBusinessGraphics) {
            image = ((WdpBusinessGraphics) c).getBusinessImage();
        } else if (c instanceof WdpGeoMapArea) {
            image = ((WdpGeoMapArea) c).getImage();
        }
        if (image != null) {
            Insets insets = c.getInsets();
            // The image is drawn unscaled at the top-left of the inset area, so its pixels line up
            // with the image map coordinates. Any other component type draws no image.
            g.drawImage(image, insets.left, insets.top, c);
        }
    }
}
