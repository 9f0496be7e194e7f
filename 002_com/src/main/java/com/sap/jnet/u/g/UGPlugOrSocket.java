package com.sap.jnet.u.g;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Stroke;

/**
 * use either a triangle to draw plugs, or a "V" to draw sockets
 */
public class UGPlugOrSocket extends UGRotatedShape {

    /**
     * default values for plugs or sockets
     */
    public static final class Default {
        /**
         * Length is two thirds of a character height; with a 15-pixel character height this gives
         * 10 pixels.
         */
        public static final int LENGTH = UG.getCharHeight() * 2 / 3;
        public static final int BREADTH = UG.getCharWidth();

        /**
         * Zero disables the node-distance shift in translateForNodeDistance.
         */
        public static final int NODE_DISTANCE = 0;
    }

    /**
     * true if it's a Plug, false if it's a Socket.
     */
    private boolean isPlug_ = true;
    /**
     * true if the plug is plugged.
     */
    private boolean isPlugged_ = false;


    /**
     * normal distance to the symbol to which the plug or socket is attached to
     */
    private int nodeDistance_ = Default.NODE_DISTANCE;


    /**
     * true to draw the plug as a triangle or "V" itself,
     * false to leave the drawing to the rotated shape
     */
    protected boolean orthogonal_ = true;

    /**
     * internal constructor.
     */
    private UGPlugOrSocket(int side, int shape) {
        // The dimensions and direction are set after the shape, because setDirection4 reads the
        // shape through isBitMap and isNewPlug.
        super(shape);
        setDimensions(Default.LENGTH, Default.BREADTH);
        setDirection4(side);

        // Plugs and sockets take their colours from the edge defaults so they match the line they
        // end.
        clr_ = UGEdge.Default.CLR_LINE;
        clrShadow_ = UGEdge.Default.CLR_SHADOW;
    }

    /**
     * create a plug/socket for orthogonal edges.
     *
     * @param side the direction of the arrow head
     */
    public UGPlugOrSocket(int side) {
        // Shape 7 with orthogonal_ true is the only combination that isNewPlug treats as the
        // classic triangle or "V".
        this(side, 7);
        // No stroke means the default one-pixel line until setThickness sets a thicker one.
        jStroke_ = null;
    }

    /**
     * creates a plug/socket for orthogonal edges.
     *
     * @param side         the direction of the arrow head
     * @param isPlugNotSkt to make a plug instead of a socket
     */
    public UGPlugOrSocket(int side, boolean isPlugNotSkt) {
        this(side);
        isPlug_ = isPlugNotSkt;
        if (!isPlug_) {
            // Sockets never get shadow lines, so drawTriangle skips the shadow pass when this is
            // null.
            clrShadow_ = null;
        }
    }

    /**
     * creates a plug for non-orthogonal or orthogonal lines.
     *
     * @param side       the direction of the arrow head
     * @param shape      the shape of the plug
     * @param orthogonal true to create a T-like (orthogonal) plug, or a V-like one
     */
    public UGPlugOrSocket(int side, int shape, boolean orthogonal) {
        this(side, shape);
        orthogonal_ = orthogonal;
        // This constructor always makes a plug, whatever the shape.
        isPlug_ = true;
        jStroke_ = null;
    }

    /**
     * creates a plug or socket drawn from bitmaps
     *
     * @param aBitMaps images to draw a plug
     * @param orient   the orientation
     * @param type     true for a plug, false for a socket
     */
    public UGPlugOrSocket(Image[] aBitMaps, int orient, boolean type) {
        super(aBitMaps, orient);
        isPlug_ = type;
    }

    /**
     * Alignment follows the direction, so the tip or opening sits at the origin point; bitmap
     * shapes keep the alignment of the rotated shape.
     */
    public void setDirection4(int dir4) {
        super.setDirection4(dir4);

        if (isBitMap()) {
            return;
        }

        if (isVertical()) {
            align_h_ = 2;
            align_v_ = (direction4_ == 2) ? 4
                    : 3;
        } else {
            align_v_ = 2;
            align_h_ = (direction4_ == 1) ? 1
                    : 0;
        }
        // Resetting the origin to itself repositions the shape under the new alignment.
        setOrg(org_.x, org_.y);
    }

    /**
     * side is a direction, for a socket the opposite of side is used.
     */
    public void setSide4(int side) {
        if (isPlug_) {
            setDirection4(side);
        } else {
            // A socket opens toward the side, so its "V" points the opposite way.
            setDirection4(UG.D4.getOpposedSide(side));
        }
    }

    /**
     * set whether a plug must be filled.
     */
    public void setPlugged(boolean bPlugged) {
        isPlugged_ = bPlugged;
    }

    /**
     * @return true if this plug is plugged.
     */
    public boolean isPlugged() {
        return isPlugged_;
    }

    /**
     * sets the line thickness
     */
    public void setThickness(int thickness) {
        // Only the classic triangle stores its own stroke; thickness 1 or less clears it, so the
        // thin default line is drawn.
        if (!isNewPlug() && !isBitMap()) {
            jStroke_ = null;
            if (thickness > 1) {
                jStroke_ = new BasicStroke(thickness);
            }
        } else {
            super.setThickness(thickness);
        }
    }

    /**
     * Set the normal distance of a connected edge to a symbol.
     *
     * @param nDis distance in units
     */
    public void setNodeDistance(int nDis) {
        nodeDistance_ = nDis;
    }

    /**
     * Translate src for the normal distance of a connected edge to a symbol.
     *
     * @param src input point, is changed
     * @param rev if true src is moved the other direction
     */
    public void translateForNodeDistance(Point src, boolean rev) {
        // Nothing to shift when the distance is zero, and sockets are never shifted.
        if (0 == nodeDistance_) {
            return;
        }
        if (!isPlug_) {
            return;
        }

        // South and east get one unit more, which balances the pixel that integer drawing adds on
        // those sides; a distance of 3 moves a south plug by 4.
        int iAdd = nodeDistance_;
        // south and east
        if (2 == direction4_ || 1 == direction4_) {
            iAdd++;
        }
        // rev negates the shift so a translated point can be moved back again.
        if (rev) {
            iAdd = -1 * iAdd;
        }

        // The point moves against the direction, away from the symbol; for north, y grows by the
        // distance.
        switch (direction4_) {
            case 0: // north
                src.y += iAdd;
                break;
            case 1: // east
                src.x -= iAdd;
                break;
            case 2: // south
                src.y -= iAdd;
                break;
            case 3: // west
                src.x += iAdd;
                break;
            default:
                break;
        }
    }

    public Rectangle getBounds() {
        if (!isNewPlug() && !isBitMap()) {
            // Classic plugs report their plain position and size with no rotation.
            return (new Rectangle(pos_.x, pos_.y, dim_.width, dim_.height));
        } else {
            return (super.getBounds());
        }
    }

    public void draw(Graphics g) {
        if (!isNewPlug() && !isBitMap()) {
            drawTriangle(g, pos_.x, pos_.y, dim_.width, dim_.height, direction4_, clr_, clrShadow_, jStroke_, isPlug_, isPlugged_,
                    t);
        } else {
            super.draw(g);
        }
    }

    /**
     * Anything other than orthogonal shape 7 is drawn by the rotated shape.
     */
    public boolean isNewPlug() {
        return (!orthogonal_ || shape_ != 7);
    }

    private boolean isVertical() {
        return (direction4_ == 0 || direction4_ == 2);
    }

    /**
     * For a 10x8 box at 0,0 facing east, the tip is at 10,4 and the base corners at 0,0 and 0,8.
     */
    private static Polygon calcTriangle(int x, int y, int width, int height, int side) {
        int[] pnt_x = new int[3];
        int[] pnt_y = new int[3];

        // point 1 is the tip, points 0 and 2 are the base corners
        switch (side) {
            case 3: // WEST
                pnt_x[0] = x + width;
                pnt_y[0] = y;
                pnt_x[1] = x;
                pnt_y[1] = y + (height / 2);
                pnt_x[2] = x + width;
                pnt_y[2] = y + height;
                break;
            case 0: // NORTH
                pnt_x[0] = x;
                pnt_y[0] = y + height;
                pnt_x[1] = x + (width / 2);
                pnt_y[1] = y;
                pnt_x[2] = x + width;
                pnt_y[2] = y + height;
                break;
            case 1: // EAST
                pnt_x[0] = x;
                pnt_y[0] = y;
                pnt_x[1] = x + width;
                pnt_y[1] = y + (height / 2);
                pnt_x[2] = x;
                pnt_y[2] = y + height;
                break;
            default: // SOUTH
                pnt_x[0] = x;
                pnt_y[0] = y;
                pnt_x[1] = x + (width / 2);
                pnt_y[1] = y + height;
                pnt_x[2] = x + width;
                pnt_y[2] = y;
                break;
        }
        return (new Polygon(pnt_x, pnt_y, 3));
    }

    /**
     * The shadow copies are the lower edges of the triangle, moved down by ins pixels; a south
     * triangle has two lower edges.
     */
    private static void drawSouthernLines(Graphics g, Polygon poly, int side, int ins) {
        switch (side) {
            case 3: // WEST
                g.drawLine(poly.xpoints[1], poly.ypoints[1] + ins, poly.xpoints[2], poly.ypoints[2] + ins);
                break;
            case 0: // NORTH
                g.drawLine(poly.xpoints[0], poly.ypoints[0] + ins, poly.xpoints[2], poly.ypoints[2] + ins);
                break;
            case 1: // EAST
                g.drawLine(poly.xpoints[1], poly.ypoints[1] + ins, poly.xpoints[2], poly.ypoints[2] + ins);
                break;
            default: // SOUTH
                g.drawLine(poly.xpoints[0], poly.ypoints[0] + ins, poly.xpoints[1], poly.ypoints[1] + ins);
                g.drawLine(poly.xpoints[2], poly.ypoints[2] + ins, poly.xpoints[1], poly.ypoints[1] + ins);
                break;
        }
    }

    /**
     * Draws a plug as a triangle (filled when plugged, with shadow lines below it),
     * or a socket as a "V" with the given stroke.
     */
    private static void drawTriangle(Graphics g, int x, int y, int width, int height, int direction4, Color c, Color cShadow, Stroke jStroke, boolean isPlug, boolean isPlugged, boolean threeD) {
        // The cast needs a Graphics2D, which Swing painting supplies.
        Graphics2D g2 = (Graphics2D) g;
        Color saveC = g.getColor();
        Polygon poly = calcTriangle(x, y, width, height, direction4);

        if (isPlug) {
            if (cShadow != null) {
                UG.setColor(g, cShadow);
                drawSouthernLines(g, poly, direction4, 1);
            }
            UG.setColor(g, c);

            if (isPlugged) {
                // The outline is drawn before the fill, so a plugged plug keeps the same edge as
                // an empty one.
                g.drawPolygon(poly);
                g.fillPolygon(poly);
            } else {
                g.drawPolygon(poly);
            }
        } else {
            UG.setColor(g, c);

            Stroke saveStroke = null;
            if (jStroke != null) {
                saveStroke = g2.getStroke();
                g2.setStroke(jStroke);
            }

            // A socket draws only the two sides meeting at the tip, leaving the base open as a
            // "V".
            g.drawLine(poly.xpoints[0], poly.ypoints[0], poly.xpoints[1], poly.ypoints[1]);
            g.drawLine(poly.xpoints[2], poly.ypoints[2], poly.xpoints[1], poly.ypoints[1]);

            if (saveStroke != null) {
                g2.setStroke(saveStroke);
            }
        }
        // The caller's colour is restored; a stroke is restored only when one was set.
        g.setColor(saveC);
    }

}
