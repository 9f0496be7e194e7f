package com.briviVex.gui.dialog.control.text;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICLabel;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.control.ICImageMultiSelectItem;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * ICTextOrientationItem - one item for a orientation control
 */
public class ICTextOrientationItem
extends ICImageMultiSelectItem {
    /**
     * Label
     */
    protected ICLabel label;

    //---------------------------------------------------------------------------
    // Construct/destruct
    //---------------------------------------------------------------------------

    /**
     * Create ICTextOrientationItem instance
     *
     * @param  envSys     ICSystemEnvironment for this item instance
     * @param  uiItems    UI item strings
     * @param  component  parent component
     */
    public ICTextOrientationItem(ICSystemEnvironment envSys,
                                 ICUIItemList uiItems,
                                 Component component) {
        // Type -1 matches no orientation case, so the label keeps its default orientation.
        this(envSys, uiItems, component, -1);
    }

    /**
     * Create ICTextOrientationItem instance showing one of the six orientations
     *
     * @param  envSys     ICSystemEnvironment for this item instance
     * @param  uiItems    UI item strings
     * @param  component  parent component
     * @param  type       orientation index of this item
     */
    public ICTextOrientationItem(ICSystemEnvironment envSys,
                                 ICUIItemList uiItems,
                                 Component component,
                                 int type) {
        // create instances
        super(envSys, null, uiItems, type);
        // set metric system
        envGfx.setMetricSystem(2);

        // create label
        label = envGfx.createLabel();
        // The font is bound to this component so font measurement can use it.
        label.font.component = this;
        label.font.setFamily("Arial");
        label.font.setBold(true);
        label.font.setSize(9);

        // Every item shows the same text; only the orientation differs between items.
        label.setText(uiItems.get(4403).text);

        // map item index to label orientation
        switch (type) {
        // Item indexes do not equal orientation codes: index 0 maps to 2, 1 to 4, 2 to 3, 3 to 1,
        // 4 to 5, 5 to 6. Changing the item order means changing this mapping.
        case (0):
          label.setOrientation(ICLabel.HORIZONTAL);
          break;
        case (1):
          label.setOrientation(ICLabel.VERTICAL);
          break;
        case (2):
          label.setOrientation(ICLabel.UPWARD);
          break;
        case (3):
          label.setOrientation(ICLabel.DOWNWARD);
          break;
        case (4):
          label.setOrientation(ICLabel.DIAGONALUP);
          break;
        case (5):
          label.setOrientation(ICLabel.DIAGONALDOWN);
          break;
      }
    }

    //---------------------------------------------------------------------------
    // Paint
    //---------------------------------------------------------------------------

    /**
     * Get the desired size of ICTextOrientationItem
     *
     * @return  size of the list item
     */
    public Dimension getPreferredSize() {
        // get bounds
        return (new Dimension(47, 90));
    }

    /**
     * Paint the content of the list item
     *
     * @param  g      Graphics instance
     * @param  pos    position to paint ICImageMultiSelectItem instance
     * @param  size   area in which to paint ICImageMultiSelectItem
     */
    protected void paintContent(Graphics g, Point pos, Dimension size) {
        // create ICGraphics instance
        ICGraphics gc = envGfx.createGraphics(g);
        // adjust max. paint bounds of ICGfxEnvironment instance
        envGfx.maxBounds.set(0, 0, gc.toLog(size.height), gc.toLog(size.width));
        // paint label
        label.setBounds(new ICInsets(gc.toLog(pos.y), gc.toLog(pos.x),
                                     gc.toLog(pos.y + size.height), gc.toLog(pos.x + size.width)));
        // Bounds are converted to logical units with the metric system set in the constructor, so
        // that setting must stay in place before painting.
        label.paint(gc);
    }
}
