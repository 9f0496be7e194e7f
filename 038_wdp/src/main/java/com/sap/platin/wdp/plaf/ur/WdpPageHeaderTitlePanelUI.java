package com.sap.platin.wdp.plaf.ur;

import com.sap.plaf.ResManager;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * UI class for the page header title panel
 * <br>
 *
 */
public class WdpPageHeaderTitlePanelUI extends BasicPanelUI
{

    // the background image
    private static ImageIcon mImage = (ImageIcon)ResManager.getIcon(null, "Ur.PageHeader.titleBackgroundImage");

    /**
     * Creates an UI for a <code>JPanel</code>.
     */
    public static ComponentUI createUI(JComponent c) 
    {
        // This lazy singleton has no synchronization. Swing normally creates delegates on the
        // event thread only.
        if (panelUI == null) 
        {
            panelUI = new WdpPageHeaderTitlePanelUI();
        }
        return panelUI;
    }

    /**
     * Fills the panel with a background image.
     */
    public void update(Graphics g, JComponent c) 
    {
        // Transparent panels are left unpainted, and the plain background fill is replaced by the
        // image stretched to the panel's size.
        if (c.isOpaque()) 
        {
            g.drawImage(mImage.getImage(), 0, 0, c.getWidth(), c.getHeight(), null);
        }
    }

    // static variable for BasicPanelUI delegate
    private static PanelUI panelUI;

}
