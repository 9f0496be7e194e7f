/*
 * Paints the background of a row repeater's content panel in one of two ways, chosen by the
 * component's "flavour" client property: alternating colour bands, or thin grid lines between
 * groups of rows. Both painters read the column count and row span from the parent WdpRowRepeater.
 * They walk the cell rectangles that the layout manager reports and treat every numOfCols-th cell
 * as the start of a visual row, whose height advances y. installDefaults must run before any
 * painting, because it loads the colours the painters use.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.platin.wdp.awt.WdpRowRepeater;
import com.sap.platin.wdp.layout.WdpCellDesign;
import com.sap.platin.wdp.plaf.common.BackgroundDesignI;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * WdpRowRepeaterUI for skin Nova
 */
public class WdpNovaRowRepeaterUI extends WdpNovaPanelUI {

    
    /**
     * Define the color we paint to differ contents of the rows
     */
    private Color mGridColor = null;
    /**
     * Fill colours for the two kinds of band, read in installDefaults from the UIManager keys
     * RowRepeater.alternate1 and RowRepeater.alternate2. They stay null until then, and also if a
     * key is missing.
     */
    private Color mAlternate1 = null;
    private Color mAlternate2 = null;
    

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.plaf.ComponentUI#createUI(javax.swing.JComponent)
     */
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaRowRepeaterUI();
    }


    
    /* -----------------------------------------------------*/
    /*  Install default UI                                  */
    /* -----------------------------------------------------*/


    protected void installDefaults(JPanel pScrollPane) { 
        super.installDefaults(pScrollPane); 
        // The grid colour is fixed here; unlike the band colours, it is not read from UIManager.
        mGridColor = new Color(0xb8c3d0);
        mAlternate1 =UIManager.getColor("RowRepeater.alternate1");
        mAlternate2 =UIManager.getColor("RowRepeater.alternate2");
    }



    /**
     * Only the exact flavour "RR_ContentPaneAlternate" selects bands; a null or any other flavour
     * draws grid lines. This override neither calls super nor paint, so only the bands or lines
     * are drawn.
     */
    public void update(Graphics g, JComponent c) {
        String currFlavour = (String) c.getClientProperty("flavour");
        if (currFlavour != null && currFlavour.equals("RR_ContentPaneAlternate")) {
            paintAlternate(g, c);
        }
        else {
            paintTransparent(g,c);
        }
    }
    
    
    /**
     * Draws a line on the pixel row just above each new group of rowSpan rows, plus one closing
     * line under the last row. Only the first cell of each row gives its height. Example with 2
     * columns, rowSpan 2 and four rows of height 20: rows start at cells 0, 2, 4 and 6. No line is
     * drawn at y 19, because rowCounter is 1 there. A line is drawn at 39, before the third row,
     * and the closing line at 79. numOfCols and rowSpan must not be zero, because integer % by
     * zero throws ArithmeticException.
     */
    private void paintTransparent(Graphics g, JComponent c) {
        int y = 0;
        if (c.getParent() instanceof WdpRowRepeater) {
            // access to rowRepeater
            int numOfCols = ((WdpRowRepeater) c.getParent()).getNumberOfColumns();
            int rowSpan = ((WdpRowRepeater) c.getParent()).getRowSpan();
            int counter = 0;
            int rowCounter = 0;
            g.setColor(mGridColor);
            if (c.getLayout() instanceof BackgroundDesignI) {
                // access to layout manager
                Enumeration<?> cellEnum = ((BackgroundDesignI) c.getLayout()).getBackgroundInfo();
                while (cellEnum.hasMoreElements()) {
                    WdpCellDesign currDesign = (WdpCellDesign) cellEnum.nextElement();
                    if (counter % numOfCols == 0) {
                        if (y > 0 && rowCounter % rowSpan == 0) {
                            g.drawLine(0, y - 1, c.getWidth(), y - 1);
                        }
                        y += currDesign.getRectangle().height;
                        rowCounter++;
                    }
                    counter++;
                }
                // Runs even when the enumeration is empty, which leaves y at 0 and draws the line
                // at -1.
                g.drawLine(0, y - 1, c.getWidth(), y - 1);
            }
        }
    }
    
    
    /**
     * rowCounter starts at 1, so the colour flips after every rowSpan rows. With rowSpan 2, rows 1
     * and 2 are filled with mAlternate1, rows 3 and 4 with mAlternate2, and so on. Each band spans
     * the full width and uses the height of the first cell of its row.
     */
    private void paintAlternate(Graphics g, JComponent c) {
        boolean alternate1 = true;
        int y = 0;
        if (c.getParent() instanceof WdpRowRepeater) {
            // access to rowRepeater
            int numOfCols = ((WdpRowRepeater) c.getParent()).getNumberOfColumns();
            int rowSpan = ((WdpRowRepeater) c.getParent()).getRowSpan();
            int counter = 0;
            int rowCounter = 1;
            if (c.getLayout() instanceof BackgroundDesignI) {
                // access to layout manager
                Enumeration<?> cellEnum = ((BackgroundDesignI) c.getLayout()).getBackgroundInfo();
                while (cellEnum.hasMoreElements()) {
                    WdpCellDesign currDesign = (WdpCellDesign) cellEnum.nextElement();
                    if (counter % numOfCols == 0) {
                        paintOneAlternation(g, c, alternate1, y, currDesign.getRectangle().height);
                        y += currDesign.getRectangle().height;
                        if (rowCounter % rowSpan == 0) {
                            alternate1 = !alternate1;
                        }
                        rowCounter++;
                    }
                    counter++;
                }
            }
        }
    }


    /**
     * Fills one band across the full component width, from y down by height, in the colour the
     * flag selects.
     */
    private void paintOneAlternation(Graphics g, JComponent c, boolean alternate1, int y, int height) {
        if (alternate1)
            g.setColor(mAlternate1);
        else 
            g.setColor(mAlternate2);
        g.fillRect(0, y, c.getWidth(), height);
    }
    
    
}
