package com.sap.platin.base.util;

import java.awt.Point;

/**
 * GuiPoint is the equivalent of java awt Point.
 * It contains a pair of values of position
 * and the underlying metric.
 */
public class GuiPoint {
    // Version control identification.
    public static final String __PerforceId =
        "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiPoint.java#3 $";
    // Members
    public int x,  y; // Upper left corner point.
    /**
     * Kept for callers only; toPoint and toString ignore it.
     */
    public int metric; // Metric used for values of this object

    /** Constructs a new GuiPoint.
     */
    public GuiPoint() {
    }

    /** Constructs a new GuiPoint.
     * @param	x	left co-ordinate
     * @param	y	top co-ordinate
     * @param	gMetric	metric used for the values
     */
    public GuiPoint(int x, int y, int gMetric) {
        this.x = x;
        this.y = y;
        this.metric = gMetric;
    }

    /**
     * Returns a corresponding Point in pixels.
     */
    public Point toPoint() {
        // x and y are copied as they are, with no conversion by metric, so they are only pixels
        // when the metric already is.
        return new Point(x, y);
    }

    /**
     * Returns a string
     */
    public String toString() {
        return "GuiPoint[" + x + ", " + y + "]";
    }
} //End of Class GuiPoint.
