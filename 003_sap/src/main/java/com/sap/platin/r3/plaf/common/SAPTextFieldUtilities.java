/*
 * Paints a text field's optional icon and narrows the editor rectangle so the text does not run
 * under that icon. paintIcon places the icon at the leading or trailing edge, centred vertically,
 * and draws it under a temporary clip that it restores afterwards. getVisibleEditorRect takes the
 * icon width, plus the gap when the field holds text, off a copy of the given rectangle. Both
 * methods act only on components that implement SAPTextFieldI and carry an icon.
 */
package com.sap.platin.r3.plaf.common;

import com.sap.plaf.common.UITextUtilities;
import com.sap.platin.r3.control.sapawt.SAPTextFieldI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Generic utilities for text fields.
 */
public class SAPTextFieldUtilities { 
     
    public static void paintIcon(Graphics g, JComponent mEditor) {
        if (mEditor instanceof SAPTextFieldI) {
            SAPTextFieldI stc = (SAPTextFieldI) mEditor;
            Icon icon = stc.getSapIcon();
            if (icon != null) {
                Rectangle bounds = mEditor.getBounds();
                // The icon is painted in the component's own coordinates, so the parent-relative
                // origin from getBounds is reset to zero.
                bounds.y=0;
                bounds.x=0;

                int iconHeight = icon.getIconHeight();
                int refline = bounds.height/2;
                // For example, a field 20 pixels high with a 16 pixel icon gives refline 10 and
                // iconY 2.
                int iconY = refline - iconHeight/2;
                int iconX = 0;

                if (stc.getHorizontalIconPosition() == SwingConstants.TRAILING) {
                    // This aligns the icon to the right edge: a width of 100 with a 16 pixel icon
                    // gives iconX 84.
                    iconX = bounds.x + bounds.width - icon.getIconWidth();
                } else {
                    iconX = bounds.x;
                }
                
                // The painting needs an extra pixel in y-space.
                // Adjust this for small control sizes.
                int delta = (iconHeight - bounds.height > 0) ? iconHeight - bounds.height : 0;
                // An icon 16 high in a field 12 high gives delta 4; in every other case delta is
                // 1.
                delta = Math.max(delta, 1);

                // The caller's clip is saved here and put back at the end, so later painting is
                // not limited to the icon clip.
                Rectangle rc = g.getClipBounds();         
                // The clip is limited to the visible part of the field and then stretched upward
                // by delta pixels.
                Rectangle nClip = bounds.intersection(mEditor.getVisibleRect());
                nClip.y -= delta;
                nClip.height += delta;
                g.setClip(nClip);
                
                if (icon instanceof ImageIcon) {
                    // Image icons are scaled to the size that getIconDimension computes from the
                    // field bounds, not drawn at their natural size.
                    Dimension iconDim = UITextUtilities.getIconDimension(icon, bounds);
                    g.drawImage(((ImageIcon) icon).getImage(), iconX, iconY, iconDim.width, iconDim.height, null);
                } else {
                    icon.paintIcon(mEditor, g, iconX, iconY);
                }
                
                g.setClip(rc);
            }
        }
    }
    
    /** Gets the noninclusive rectangle describing the visible portion of the editor area.
     * If the field has an icon, then the visible area decreases.
     */    
    public static Rectangle getVisibleEditorRect(JComponent editor, Rectangle rect) {        
        // A null rectangle is returned as null without change.
        if (rect != null) {
            // The rectangle is copied so the caller's instance is never modified.
            rect = new Rectangle(rect);
            if (editor instanceof SAPTextFieldI) {
                SAPTextFieldI stc = (SAPTextFieldI) editor;
                if (stc.hasSapIcon()) {
                    String text=stc.getText();
                    Icon icon = stc.getSapIcon();
                    // The gap counts only when the field has non-empty text, so an empty field
                    // gives up just the icon width.
                    int gap = (text != null && text.length() != 0) ? stc.getGap() : 0;
                    if (stc.getHorizontalIconPosition() == SwingConstants.TRAILING) {
                        // With a trailing icon only the width shrinks.
                        rect.width -= gap + icon.getIconWidth();
                    } else {
                        // With a leading icon the left edge moves right by the same amount the
                        // width loses: x 0, width 100, icon 16 and gap 4 give x 20 and width 80.
                        rect.x += gap + icon.getIconWidth();
                        rect.width -= gap + icon.getIconWidth();
                    }
                }
            }
        }
        return rect;
    }
    
}
