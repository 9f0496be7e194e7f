/*
 * Paints a solid or dotted rectangular border with rounded corners, whose colour falls back to the
 * component's "borderColor" client property. The constructor fixes the thickness, the rounded
 * radius, the stroke, the stroke offset and the antialiasing hints once. paintBorder and
 * getBorderInsets then only read these values. The "none" style or zero thickness paints nothing
 * and makes getBorderThickness report 0.
 */
package com.sap.platin.r3.plaf.personas;

import com.sap.plaf.synth.MultipleBorder;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

/**
 * Border whose color falls back to the component's "borderColor" client property
 */
public class PersonasBorder
    extends MultipleBorder
    implements UIResource {
    Color mColor = null;
    int mRadius = 0;
    RenderingHints hints;
    private BasicStroke stroke = null;
    private int strokePad;

    public PersonasBorder(Color color, int radius, int width, String style) {
        super(color, radius, width, style);
        mColor = color;
        // A width of -1 or less becomes 1. A width of 0 is kept, so paintBorder then draws
        // nothing.
        mThickness = (width > -1 ? width : 1);
        mRadius = calculateRadius(radius); //NOPMD
        mStyle = style;
        if (PersonasEnum_borderStyle.DOTTED.toString().equals(style)) {
            // The dash array {4} draws 4-pixel dashes separated by 4-pixel gaps.
            stroke = new BasicStroke(mThickness, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0, new float[] { 4 }, 0);
        } else {
            stroke = new BasicStroke(mThickness);
        }
        // Integer half of the thickness. For a thickness of 3 it is 1, so the outline is drawn 1
        // pixel in from the top-left corner.
        strokePad = (mThickness / 2);
        // Antialiasing is used only when the requested radius is positive, so corners that can be
        // curved are smoothed.
        if (radius > 0) {
            hints = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        }
    }

    /**
     * Maps the requested radius to an arc size. An even positive value r becomes 2r-1, for example
     * 4 becomes 7, except 6, which becomes 10. The odd values 1, 3 and 5 become 0, 4 and 8. Any
     * other value leaves mRadius as it is, which is 0 when called from the constructor. The result
     * is also stored in mRadius.
     */
    private int calculateRadius(int radius) {
        if (radius > 0 && radius % 2 == 0) {
            if (radius == 6) {
                mRadius = 10;
            } else {
                mRadius = (2 * radius) - 1;
            }
        } else {
            switch (radius) {
                case 1:
                    mRadius = 0;
                    break;
                case 2:
                    mRadius = 2;
                    break;
                case 3:
                    mRadius = 4;
                    break;
                case 4:
                    mRadius = 6;
                    break;
                case 5:
                    mRadius = 8;
                    break;
                case 6:
                    mRadius = 10;
                    break;
            }
        }
        return mRadius;
    }

    /** @inheritDoc */
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        if (!PersonasEnum_borderStyle.NONE.toString().equals(mStyle) && mThickness > 0) {
            Graphics2D g2 = (Graphics2D) g;
            // The rectangle is shrunk by the full thickness and offset by half of it. For a
            // thickness of 3 and w=100, it starts at 1 and is 97 wide.
            RoundRectangle2D.Double borderRect = new RoundRectangle2D.Double(strokePad, strokePad, w - mThickness, h
                - mThickness, mRadius, mRadius);
            Area borderArea = new Area(borderRect);
            if (hints != null) {
                g2.setRenderingHints(hints);
            }

            // The client property is read only while no colour is set. The colour found, or
            // light gray, is used for this paint of this component only.
            Color color = mColor;
            if (color == null) {
                Object obj = ((JComponent) c).getClientProperty("borderColor");
                if (obj instanceof Color) {
                    color = (Color) obj;
                }
            }
            if (color == null) {
                color = Color.LIGHT_GRAY;
            }
            g2.setColor(color);
            g2.setStroke(stroke);
            g2.draw(borderArea);
        }
    }

    /** {@inheritDoc} */
    public Insets getBorderInsets(Component c, Insets insets) {
        // Each side gets thickness-1, or 1 for a thickness of 0 or 1, plus the matching inherited
        // mInsets value. For a thickness of 3 and zero mInsets, every side is 2. The passed Insets
        // object is overwritten and returned.
        if (mThickness > 1) {
            int i = mThickness - 1;
            insets.bottom = i;
            insets.right = i;
            insets.top = i;
            insets.left = i;
        } else {
            insets.bottom = 1;
            insets.right = 1;
            insets.top = 1;
            insets.left = 1;
        }
        insets.left   += mInsets.left;
        insets.right  += mInsets.right;
        insets.top    += mInsets.top;
        insets.bottom += mInsets.bottom;
        return insets;
    }

    /**
     * Returns the border thickness, 0 for the none border-style.
     * @return a int.
     */
    public int getBorderThickness() {
        if (PersonasEnum_borderStyle.NONE.toString().equals(mStyle)) {
            return 0;
        }
        return mThickness;
    }
}
