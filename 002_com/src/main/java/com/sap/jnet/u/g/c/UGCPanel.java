/*
 * Paints a fixed set of graphic objects onto a Swing panel whose preferred size encloses them all,
 * clearing the panel before each object draws itself.
 */
package com.sap.jnet.u.g.c;

import com.sap.jnet.u.g.UGObject;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class UGCPanel extends JPanel {
    private java.awt.Dimension dim_ = new java.awt.Dimension();

    private UGObject[] ugos_ = null; // contained ugos

    public UGCPanel(UGObject[] ugos) {
        // the preferred size covers the maximum bounds of the ugos
        ugos_ = ugos;
        // Width and height become the largest right and bottom edges, measured from the panel
        // origin; bounds x=10, width=30 give width 40.
        for (int ugoIdx = 0; ugoIdx < ugos_.length; ++ugoIdx) {
            Rectangle bounds = ugos_[ugoIdx].getBounds();
            dim_.width = Math.max(dim_.width, bounds.x + bounds.width);
            dim_.height = Math.max(dim_.height, bounds.y + bounds.height);
        }
        setPreferredSize(dim_);
    }

    /**
     * constructor for a singleton
     */
    public UGCPanel(UGObject ugo) {
        this(new UGObject[] { ugo });
    }

    public void paintComponent(Graphics g) {
        java.awt.Dimension panelSize = getSize();
        // Clearing to the background first keeps earlier output from showing through the objects.
        g.clearRect(0, 0, panelSize.width, panelSize.height);
        for (int ugoIdx = 0; ugoIdx < ugos_.length; ++ugoIdx) {
            ugos_[ugoIdx].draw(g);
        }
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        if (ugos_ != null) {
            for (int ugoIdx = 0; ugoIdx < ugos_.length; ++ugoIdx) {
                ugos_[ugoIdx].getSize();
                ugos_[0].setSize(width, height);
            }
        }
    }
}
