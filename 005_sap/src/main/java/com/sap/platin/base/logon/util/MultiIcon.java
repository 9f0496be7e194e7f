/*
 * Paints several icons as one, side by side from left to right with a two-pixel gap, and reports
 * the summed width and the tallest height. In the deprecated overlay mode the width is the widest
 * icon, and with exactly two icons the second is offset toward the bottom-right corner of the
 * combined bounds.
 */
package com.sap.platin.base.logon.util;

import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.Icon;

/**
 * Container for <code>Icons</code>.
 *
 */
public class MultiIcon implements Icon {

    private ArrayList<Icon> mIcons;     // Icons
    private int   mHgap = 2;                // Horizontal gap

    @Deprecated
    boolean mOverlay = false;
    
    public MultiIcon() {
        super();
        mIcons = new ArrayList<Icon>();
    }
    
    @Deprecated
    public MultiIcon(boolean overlay) {
        this();
        mOverlay = overlay;
    }

    public void removeAll() {
        mIcons.clear();
    }
    
    public void add(Icon icon) {
        mIcons.add(icon);
    }
    
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int x0 = x;
        for (int i = 0; i < mIcons.size(); i++) {
            Icon icon = mIcons.get(i);
            icon.paintIcon(c, g, x0, y);
            if (!mOverlay) {
                x0 = x0 + icon.getIconWidth() + mHgap;
            } else if (i == 0 && mIcons.size() == 2) {
                icon = mIcons.get(i+1);
                int width = getIconWidth();
                int height = getIconHeight();
                if (width > icon.getIconWidth() && height > icon.getIconHeight()) {
                    // Example: 16x16 and 8x8 give 16 by 16 bounds, so the second icon is drawn 8
                    // pixels right and down; if it is not smaller in both sizes it is drawn at the
                    // origin.
                    x0 = x0 + (width - icon.getIconWidth());
                    y = y + (height - icon.getIconHeight());
                }
            }
        }
    }

    public int getIconWidth() {
        int width = 0;
        for (int i = 0; i < mIcons.size(); i++) {
            if (mOverlay) {
                width = Math.max(width, mIcons.get(i).getIconWidth()); 
            } else {
                // A gap is counted after every icon, the last one included: three 16-pixel icons
                // give 54.
                width = width + mIcons.get(i).getIconWidth() + mHgap;
            }
        }
        return width;
    }

    public int getIconHeight() {
        int height = 0;
        for (int i = 0; i < mIcons.size(); i++) {
            height = Math.max(height, mIcons.get(i).getIconHeight());
        }
        return height;
    }
}
