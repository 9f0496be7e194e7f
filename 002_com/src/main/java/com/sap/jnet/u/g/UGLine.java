/*
 * Draws a straight line through Java2D using a style (solid, dotted or dashed) and a thickness.
 * The BasicStroke built from these is cached and rebuilt lazily after either one changes.
 * setPoints stores the end points and keeps the object bounds in step, and draw falls back to the
 * pos_/dim_ diagonal when no points are set.
 */
package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

public class UGLine extends UGObject {

    public final static class Default {

        public final static int THICKNESS = 1;
        public final static int STROKE = Stroke.SOLID;

        /**
         * The default lengths of the painted and empty parts of a dashed pattern.
         */
        public final static float DASHED_OPAQUE = 5f;
        public final static float DASHED_TRANSPARENT = 2f;
    }

    public static final class Stroke extends UNamedEnum {
        public static final int SOLID = 0;
        public static final int DOTTED = 1;
        public static final int DASHED = 2;
        
        public static final String[] names = U.getEnumNames(Stroke.class, false, DASHED);
    }

    /** one of the Stroke constants **/
    private int stroke_ = 0;
    private int thickness_ = 1;

    /**
     * Cached stroke; null means draw builds it again from stroke_ and thickness_.
     */
    private BasicStroke jStroke_ = null;

    private Point ptStart_ = null;
    private Point ptEnd_ = null;

    /**
     * Create a line.
     */
    public UGLine(Color clr_, int nThickness, int nStroke) {
        // A null colour keeps the colour the base object already has.
        if (clr_ != null) this.clr_ = clr_;
        thickness_ = nThickness;
        stroke_ = nStroke;
    }

    public void setThickness(int thickness_) {
        // The cached stroke is dropped only when the thickness really changes.
        if (this.thickness_ != thickness_) jStroke_ = null;
        this.thickness_ = thickness_;
    }

    public void setStroke(int stroke) {
        // Out-of-range values are ignored. The cached stroke is dropped only when the style
        // changes.
        if (stroke < 0 || stroke >= Stroke.names.length) return;
        if (this.stroke_ != stroke) jStroke_ = null;
        this.stroke_ = stroke;
    }

    public void setPoints(int x1,int y1,int x2,int y2) {
        // A line thicker than 1 is made one pixel longer at its end: with thickness 2,
        // (0,0)-(10,0) ends at (11,0).
        if(thickness_ > 1) {
            // Thick lines: extend the end point by one pixel away from the start
            if(x2 > x1) x2++;
            else if(x2 < x1) x2--;
            if(y2 > y1) y2++;
            else if(y2 < y1) y2--;
        }
        if (ptStart_ == null) ptStart_ = new Point();
        ptStart_.setLocation(x1, y1) ;
        if (ptEnd_ == null) ptEnd_ = new Point();
        ptEnd_.setLocation(x2, y2);
        // Each side of the bounds is at least the thickness, so that example gets bounds 0,0 11x2
        // instead of a zero height.
        setBounds(Math.min(x1,x2), Math.min(y1, y2),
            Math.max(thickness_, Math.abs(x2 - x1)),
            Math.max(thickness_, Math.abs(y2 - y1)));
    }

    public void draw(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        // pushG2 and popG2 bracket the stroke and colour changes made to the shared graphics.
        pushG2(g2);
        if(jStroke_ == null) {
            jStroke_ = createStroke(stroke_, thickness_);
        }
        g2.setStroke(jStroke_);
        g2.setColor(clr_);
        Point p1 = (ptStart_ != null ? ptStart_ : pos_);
        // Without stored points, the line runs from pos_ to pos_ plus dim_.
        Point p2 = (ptEnd_ != null ? ptEnd_ : new Point(p1.x + dim_.width, p1.y + dim_.height));
        g2.drawLine(p1.x, p1.y, p2.x, p2.y);
        popG2(g2, 130);
    }

    public void draw(Graphics g, int x1, int y1, int x2, int y2) {
        setPoints(x1, y1, x2, y2);
        draw(g);
    }

    // Helper :

    /**
     * Creates a stroke object.
     */
    public final static BasicStroke createStroke(int stroke, int nThickness, float dashOn, float dashOff) {
        // Solid lines get no dash pattern. Dotted lines use 1 painted unit followed by a gap of
        // twice the thickness, with round caps, so thickness 2 gives {1, 4}. Dashed lines keep the
        // given lengths with butt caps.
        float[] pattern = {dashOn, dashOff} ;
        if (stroke == 0) pattern = null;
        else if (stroke == 1) {
            pattern[0] = 1f;
            pattern[1] = 2f * nThickness;
        }
        return new BasicStroke((float)nThickness, (stroke == 1 ? BasicStroke.CAP_ROUND : BasicStroke.CAP_BUTT),
            BasicStroke.JOIN_MITER, 10f, pattern, 0f);
    }

    public final static BasicStroke createStroke(int stroke, int nThickness) {
        // Dashed lines get 5 on and 2 off; the other styles pass 1, which the solid and dotted
        // rules ignore.
        return createStroke(stroke, nThickness, (stroke == Stroke.DASHED ? Default.DASHED_OPAQUE : 1f),
                            Default.DASHED_TRANSPARENT);
    }
}
