package com.sap.jnet.u.g;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

/**
 * Shape that can be rotated. The direction is defined either by one of four
 * direction indices or by a reference point relative to the origin 'org'.
 */
public class UGRotatedShape extends UGShape {
    private Point ptRef_ = new Point();   // reference point defining the rotation direction

    private int length_;                  // distance from org_ to the reference point
    private int breadth_;               // size perpendicular to the rotation direction
    protected int direction4_ = -1;      // -1: direction given by the reference point
    private Image[] images_ = null;

    /**
     * @param shape shape type
     */
    public UGRotatedShape(int shape) {
        super(shape);
        align_v_ = 3;
        align_h_ = 2;
    }

    /**
     * @param images one image per direction
     * @param direction direction, in which the symbols are shown
     */
    public UGRotatedShape(Image images[], int direction) {
        super(6); // image shape
        images_ = images;
        setDirection4(direction);
    }

    protected boolean isBitMap() {
        return (6 == shape_);
    }

    /**
     * Calculate the reference point and rectangle dimensions according to
     * direction4_.
     */
    private void refPointFromDirection() {
        if (direction4_ == -1) {
            return;
        }
        if (isBitMap()) {
            return;
        }

        // Directions 0 and 2 run along the y axis, so the length is the height and the breadth the
        // width.
        boolean isHorizontal = (direction4_ == 0 ||
                                direction4_ == 2);

        dim_.width  = (isHorizontal? breadth_ : length_);
        dim_.height = (isHorizontal? length_ : breadth_);

        // Restarts from org_ so repeated calls don't accumulate offsets.
        ptRef_.x = org_.x;
        ptRef_.y = org_.y;

        switch (direction4_) {
            case 0 :
                ptRef_.y += length_;
                break;

            case 1 :
                ptRef_.x -= length_;
                break;

            case 2 :
                ptRef_.y -= length_;
                break;

            case 3 :
                ptRef_.x += length_;
                break;
        }
    }

    /**
     * Direction4 determines which image is painted
     * @param direction4 direction index, also used as index into the images
     */
    public void setDirection4(int direction4) {
        if (images_ != null) {
            // The image is swapped only when the direction changes; direction4 must be a valid
            // index into images_ or the array access throws.
            if (direction4_ != direction4) {
                setImage(images_[direction4]);
            }
        }
        // refPointFromDirection reads direction4_, so the field must be assigned before the call.
        direction4_ = direction4;
        refPointFromDirection();
        // Clearing the cached shape makes getBounds rebuild it from the new direction.
        jShape_ = null;
    }

    /**
     * Sets the reference point which defines the direction.
     *
     * Reference point is ignored for images.
     *
     * @param x x-coordinate of the reference point
     * @param y y-coordinate of the reference point
     */
    public void setReferencePoint(int x, int y) {
        if (isBitMap()) {
            return;
        }
        ptRef_.x = x;
        ptRef_.y = y;
        // An explicit reference point overrides any direction index, so later setOrg calls no
        // longer move the reference point.
        direction4_ = -1;
        jShape_ = null;
    }

    /**
     * Distance from org_ to the reference point and the breadth of the shape -
     * perpendicular to the rotation direction. Values that are not positive
     * are ignored.
     *
     * @param length distance from org_ to the reference point
     * @param breadth size perpendicular to the rotation direction
     */
    public void setDimensions(int length, int breadth) {
        if (isBitMap()) {
            return;
        }
        // Zero or negative values keep the previous length or breadth.
        if (length > 0) {
            length_ = length;
        }
        if (breadth > 0) {
            breadth_ = breadth;
        }
        jShape_ = null;
    }

    /**
     * Returns the point on the direction axis at distance length_ from org_,
     * or null if no base point can be determined.
     */
    public Point getBasePoint() {
        // images_ is non-null only after the image constructor, so image shapes always return null
        // here and the bitmap branch below is never reached for them.
        if ((ptRef_ == null) || (org_ == null) ||
            (images_ != null)) {

            return null; // not valid
        }

        if (isBitMap()) {
            Point p = new Point(pos_);  // bounds.x, bounds.y

            switch (direction4_) {
                case 0 :
                    p.x += dim_.width / 2;
                    p.y += dim_.height;
                    break;

                case 2 :
                    p.x += dim_.width / 2;
                    p.y -= dim_.height;
                    break;

                case 1 :
                    p.y += dim_.height / 2;
                    p.x -= dim_.width;
                    break;

                case 3 :
                    p.y += dim_.height / 2;
                    p.x += dim_.width;
                    break;
            }
            return p;
        }

        double xdist = (double)(ptRef_.x - org_.x);
        double ydist = (double)(ptRef_.y - org_.y);
        double refDist = Math.sqrt(xdist*xdist + ydist*ydist);

        int x = 0;
        int y = 0;

        // Divides by the larger of the two offsets, so the ratio y/ydist or x/xdist never divides
        // by the smaller, possibly zero, component.
        if (Math.abs(xdist) < Math.abs(ydist)) { // intersection with a horizontal line
            // Scales the vector to length length_. Example: org_ (0,0), ref (3,4), length_ 10
            // gives refDist 5, y 8, x 6.
            y = (int)(ydist * length_/refDist);
            x = (int)(xdist * y / ydist);
        } else {
            x = (int)(xdist * length_/refDist);
            y = (int)(ydist * x / xdist);
        }

        return new Point(org_.x + x, org_.y + y);
    }

    /**
     * Don't set a UGRotatedShape's pos directly! Use setOrg()
     */
    public boolean setPos(int xpos, int ypos) {
        throw new IllegalArgumentException("Don't set a UGRotatedShape's pos directly! Use setOrg() or draw()");
    }

    /**
     * Don't set a UGRotatedShape's size directly! Use setDimensions()
     */
    public void setSize(int w, int h) {
        throw new IllegalArgumentException("Don't set a UGRotatedShape's size directly! Use setDimensions()");
    }

    /**
     * Don't set a UGRotatedShape's bounds directly! Use setOrg() and setDimensions()
     */
    public void setBounds(int x, int y, int w, int h) {
        throw new IllegalArgumentException("Don't set a UGRotatedShape's bounds directly! Use setOrg() and setDimensions()");
    }

    /**
     * Sets the origin.
     *
     * If a direction is set, the reference point is recalculated from the new origin.
     */
    public boolean setOrg(int xOrg, int yOrg) {
        // The cached shape depends on org_, so it is dropped after the origin moves; the reference
        // point follows the origin only while a direction index is set.
        boolean ret = super.setOrg(xOrg, yOrg);
        jShape_ = null;
        refPointFromDirection();
        return ret;
    }

    /**
     * UGRotatedShape takes only a direction into account, rectangle is calculated
     */
    public Dimension getSize() {
        // getBounds refreshes dim_ from the rotated shape before the base class reports it.
        getBounds();
        return super.getSize();
    }

    /**
     * UGRotatedShape takes only a direction into account, rectangle is calculated
     */
    public Rectangle getBounds() {
        if (isBitMap()) {
            return super.getBounds();
        }
        if (jShape_ == null) {
            jShape_ = createShape();
        }
        Rectangle rct = jShape_.getBounds();

        // pos_ and dim_ are overwritten with the bounds of the rotated shape, which is why setPos,
        // setSize and setBounds reject direct changes.
        pos_.x = rct.x;
        pos_.y = rct.y;
        dim_.width = rct.width;
        dim_.height = rct.height;

        return rct;
    }

    /**
     * Sets origin and reference point, then draws the shape.
     */
    public void draw(Graphics g, int xOrg, int yOrg, int refX, int refY) {
        // The origin has to be set first: setReferencePoint sets direction4_ to -1, so
        // refPointFromDirection in setOrg would otherwise recompute nothing.
        setOrg(xOrg, yOrg);
        setReferencePoint(refX, refY);

        draw(g);
    }

    protected Shape createShape() {
        if (isBitMap()) {
            return null;  // image, don't create shape
        }
        Shape sh = null;
        GeneralPath gp = null;

        switch(shape_) {
            case 0 :
                // The shape is built with its axis along +y from (0,0) to (0,length_), centred on
                // x = 0, then rotated into place.
                sh = rotateShape(new Rectangle(- breadth_ / 2, 0,
                                               breadth_, length_));
                break;

            case 1 :
                sh = rotateShape(new RoundRectangle2D.Double(- breadth_ / 2, 0,
                                               breadth_, length_, length_/4, length_/4));
                break;

            case 2 :
                sh = rotateShape(new Ellipse2D.Double(- breadth_ / 2, 0,
                                               breadth_, length_));
                break;

            case 3 :
            case 7 :
            case 10 :
            case 11 :
                // Polygons are built directly in world coordinates from org_ and ptRef_, so no
                // rotation is applied.
                sh = buildPolygon();
                break;

            case 4 :
                // hexagon pointed at both ends of the axis
                gp = new GeneralPath();
                gp.moveTo(0, 0);
                gp.lineTo(breadth_/2, length_/4);
                gp.lineTo(breadth_/2, 3*length_/4);
                gp.lineTo(0, length_);
                gp.lineTo(-breadth_/2, 3*length_/4);
                gp.lineTo(-breadth_/2, length_/4);
                gp.closePath();
                break;

            case 8 :
                // open triangle, tip at the origin
                gp = new GeneralPath();
                gp.moveTo(-breadth_ / 2, length_);
                gp.lineTo(0, 0);
                gp.lineTo(breadth_ / 2, length_);
                break;

            case 9 :
                // closed triangle, base at the origin
                gp = new GeneralPath();
                gp.moveTo(-breadth_ / 2, 0);
                gp.lineTo(breadth_ / 2, 0);
                gp.lineTo(0, length_);
                gp.closePath();
                break;
        }
        if (gp != null) {
            sh = rotateShape(gp);
        }
        return sh;
    }

    /**
     * Create a polygon from triangles built along the direction axis.
     *
     * @return calculated polygon
     */
    protected java.awt.Polygon buildPolygon() {
        Point[] p = null;
        Point[] q;
        int n = 0;  // number of valid points in polygon
        switch(shape_) {
            case 3 :
                q = UG.buildTriangle(org_, ptRef_, length_, breadth_);
                p = UG.buildTriangle(org_, ptRef_, length_/2, breadth_);
                // Point 2 of each triangle is replaced or removed; n must equal the number of
                // non-null entries left in p, or the arrays below are filled incompletely or
                // overflow.
                p[2] = q[2];
                n = 4;
                break;

            case 7 :
                p = UG.buildTriangle(org_, ptRef_, length_, breadth_);
                p[2] = null;
                n = 3;
                break;

            case 10 :
                // One fifth of the length is cut off, for example length_ 50 gives an inner
                // triangle of length 40.
                q = UG.buildTriangle(org_, ptRef_, length_-length_/5, breadth_);
                p = UG.buildTriangle(org_, ptRef_, length_, breadth_);
                p[2] = q[2];
                n = 4;
                break;

            case 11 :
                q = UG.buildTriangle(org_, ptRef_, length_, breadth_);
                p = UG.buildTriangle(org_, ptRef_, length_-length_/5, breadth_);
                p[2] = q[2];
                n = 4;
                break;
        }

        // Shape types not handled above produce no polygon.
        if (p == null) {
            return null;
        }

        int xs[] = new int[n];
        int ys[] = new int[n];

        // n is reused as the write index; null entries are skipped so the points close up.
        n = 0;
        for (int i = 0; i < p.length; i++) {
            if (p[i] != null) {
                xs[n] = p[i].x;
                ys[n] = p[i].y;
                n++;
            }
        }
        isPosValid_ = true;
        return new java.awt.Polygon(xs, ys, xs.length);
    }

    /**
     * Rotate the given shape so that its axis points from org_ towards the
     * reference point, and move it to org_.
     *
     * @return calculated shape
     */
    private Shape rotateShape(Shape sh) {
        if (isBitMap()) {
            return sh;
        }

        int xv = ptRef_.x - org_.x;
        int yv = ptRef_.y - org_.y;
        // If the reference point equals org_, refDist is 0 and both cosT and sinT become NaN, so
        // the transformed shape has no usable coordinates.
        double refDist = Math.sqrt(xv*xv + yv*yv);

        double cosT = xv / refDist;
        double sinT = yv / refDist;
        isPosValid_ = true;
        // The matrix maps the local +y axis onto the unit vector (cosT, sinT) towards the
        // reference point and the local +x axis onto (sinT, -cosT), then translates to org_.
        // Example: org_ (10,10), ref (10,40) gives cosT 0, sinT 1, so local (0,length_) lands at
        // (10,10+length_).
        return (new java.awt.geom.AffineTransform(sinT, -cosT, cosT, sinT, org_.x, org_.y)).createTransformedShape(sh);
    }
}
