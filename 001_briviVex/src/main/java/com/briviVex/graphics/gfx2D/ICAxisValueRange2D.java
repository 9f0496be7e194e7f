/*
 * Draws and edits a band of three marker values (valueMax, valueMin, valueOpt) over the plot area
 * of a 2D axis. Direction 0 draws the markers as vertical lines at x positions, and direction 1
 * draws them as horizontal lines at y positions. Each value is either placed by autoScale relative
 * to the axis scale or set by dragging, and the axis converts between values and pixels with scale
 * and descale. isHit records in selection and selectionIndex what the pointer is over, and the
 * later mouse handlers act on that state, so a hit test on press must come before release or drag
 * can change anything.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICAxisValueRange;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.IICGfxObject2D;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

public class ICAxisValueRange2D extends ICAxisValueRange implements IICGfxObject2D {
    /**
     * Painting, hit testing and autoScale return early when this is null. getSelectionPts and the
     * mouse handlers use it without that test, so it must be set before they run.
     */
    public ICAxis2D axis;

    public ICAxisValueRange2D(ICGfxEnvironment envGfx) {
        super(envGfx);
    }

    /**
     * The range has no geometry of its own: these accessors return zeros and the setters ignore
     * their input, because painting and hit testing place everything from the axis's plot area.
     */
    public int getLeft() { return 0; }
    public void setLeft(int left) { }
    public int getTop() { return 0; }
    public void setTop(int top) { }
    public int getRight() { return 0; }
    public void setRight(int right) { }
    public int getBottom() { return 0; }
    public void setBottom(int bottom) { }
    public int getWidth() { return 0; }
    public void setWidth(int width) { }
    public int getHeight() { return 0; }
    public void setHeight(int height) { }

    public Point getLocation() { return new Point(); }

    /**
     * Delegates to the int form, which does nothing, so the point is read but never stored.
     */
    public void setLocation(Point p) { setLocation(p.x, p.y); }
    public void setLocation(int x, int y) { }

    public Size getSize() { return new Size(); }

    /**
     * Delegates to the int form, which ignores the width and height just as the other setters do.
     */
    public void setSize(Size d) { setSize(d.cx, d.cy); }
    public void setSize(int width, int height) { }

    public ICInsets getBounds() { return new ICInsets(); }
    public void setBounds(Rectangle r) { }
    public void setBounds(Insets r) { }
    public void setBounds(ICInsets r) { }

    /**
     * Only a value whose type is 0 is recomputed here. Types 1 and 2 keep their current value, so
     * a value set by dragging (which sets type 2) survives later rescaling.
     */
    public void autoScale() {
        if (axis == null) return;
        switch (typeMax) {
        case 0:
            // Puts valueMax 60% of the way up the scale span; with a scale of 0 to 200 this gives
            // 0 + 200*60/100 = 120.
            valueMax = axis.getScaleMin() + (axis.getScaleMax()-axis.getScaleMin())*60.0/100.0;
            break;
        }
        switch (typeMin) {
        case 0:
            // Puts valueMin at 40% of the span, so the same 0 to 200 scale gives 80.
            valueMin = axis.getScaleMin() + (axis.getScaleMax()-axis.getScaleMin())*40.0/100.0;
            break;
        }
        switch (typeOpt) {
        case 0:
            // Midpoint of the current bounds; with 80 and 120 this gives 100. It runs after both
            // bounds are updated, so it sees the new values.
            valueOpt = (valueMin + valueMax)/2.0;
            break;
        }
    }

    /**
     * Each call below runs a single pass selected by its flag: 2 for areas, 1 for lines, 4 for
     * labels.
     */
    public void paint(ICGraphics gfx) {
        // areas first, then lines, then labels on top
        paint(gfx, 2);
        paint(gfx, 1);
        paint(gfx, 4);
    }
    /**
     * flags is a bit mask, so one call can combine passes; paint(gfx) calls it once per bit to get
     * the stacking order.
     */
    public void paint(ICGraphics gfx, int flags) {
        if (!visible || axis == null) return;
        // These are pixel positions along the axis. In direction 0 they act as x coordinates, in
        // direction 1 as y coordinates.
        int y1 = axis.scale(valueMax);
        int y2 = axis.scale(valueMin);
        int y3 = axis.scale(valueOpt);

        // Fills use no outline and the inherited paint. The line pass below switches to stroke,
        // and then to strokeOpt for the valueOpt line.
        gfx.use(ICGraphics.STROKE_NULL, paint);
        switch (axis.direction) {
        case 0: {
            // areas
            if ((flags & 2) > 0) {
                // A type of 1 drops that bound from the fill: with valueMin hidden the band runs
                // from valueOpt to valueMax, and with valueMax hidden from valueMin to valueOpt.
                // Areas, unlike lines and labels, are not limited to the scale range.
                if (typeMax != 1 && typeMin != 1)
                    gfx.fillRect(y2, axis.plotArea.top, y1-y2, axis.plotArea.getHeight());
                else if (typeMax != 1)
                    gfx.fillRect(y3, axis.plotArea.top, y1-y3, axis.plotArea.getHeight());
                else if (typeMin != 1)
                    gfx.fillRect(y2, axis.plotArea.top, y3-y2, axis.plotArea.getHeight());
            }
            // lines
            if ((flags & 1) > 0) {
                gfx.use(stroke);
                // A line is drawn only if its type is not 1 and its value lies strictly inside the
                // scale range, so a value equal to either scale end gets no line.
                if (typeMax != 1 && valueMax > axis.getScaleMin() && valueMax < axis.getScaleMax())
                    gfx.drawLine(y1, axis.plotArea.top, y1, axis.plotArea.bottom);
                if (typeMin != 1 && valueMin > axis.getScaleMin() && valueMin < axis.getScaleMax())
                    gfx.drawLine(y2, axis.plotArea.top, y2, axis.plotArea.bottom);
                gfx.use(strokeOpt);
                if (typeOpt != 1 && valueOpt > axis.getScaleMin() && valueOpt < axis.getScaleMax())
                    gfx.drawLine(y3, axis.plotArea.top, y3, axis.plotArea.bottom);
            }
            // labels
            if ((flags & 4) > 0) {
                // Labels follow the same visibility test as lines. Each is sized to its preferred
                // size and set at the top of the plot area, one pixel right of its line; for y1 =
                // 150, a 40 by 12 label and top = 20, the bounds are (20, 151, 32, 191).
                Size p;
                if (typeMax != 1 && valueMax > axis.getScaleMin() && valueMax < axis.getScaleMax()) {
                    p = labelMax.getPreferredSize();
                    labelMax.setBounds(new ICInsets(axis.plotArea.top, y1+1,
                            axis.plotArea.top+p.cy, y1+p.cx+1));
                    labelMax.paint(gfx);
                }
                if (typeMin != 1 && valueMin > axis.getScaleMin() && valueMin < axis.getScaleMax()) {
                    p = labelMin.getPreferredSize();
                    labelMin.setBounds(new ICInsets(axis.plotArea.top, y2+1,
                            axis.plotArea.top+p.cy, y2+p.cx+1));
                    labelMin.paint(gfx);
                }
                if (typeOpt != 1 && valueOpt > axis.getScaleMin() && valueOpt < axis.getScaleMax()) {
                    p = labelOpt.getPreferredSize();
                    labelOpt.setBounds(new ICInsets(axis.plotArea.top, y3+1,
                            axis.plotArea.top+p.cy, y3+p.cx+1));
                    labelOpt.paint(gfx);
                }
            }
            break;
        }
        // Same three passes as direction 0, with the axes swapped: the fills span the full plot
        // width, and each label's top edge sits on its line at the left of the plot area.
        case 1: {
            if ((flags & 2) > 0) {
                if (typeMax != 1 && typeMin != 1)
                    gfx.fillRect(axis.plotArea.left, y2, axis.plotArea.getWidth(), y1-y2);
                else if (typeMax != 1)
                    gfx.fillRect(axis.plotArea.left, y3, axis.plotArea.getWidth(), y1-y3);
                else if (typeMin != 1)
                    gfx.fillRect(axis.plotArea.left, y2, axis.plotArea.getWidth(), y3-y2);
            }
            if ((flags & 1) > 0) {
                gfx.use(stroke);
                if (typeMax != 1 && valueMax > axis.getScaleMin() && valueMax < axis.getScaleMax())
                    gfx.drawLine(axis.plotArea.left, y1, axis.plotArea.right, y1);
                if (typeMin != 1 && valueMin > axis.getScaleMin() && valueMin < axis.getScaleMax())
                    gfx.drawLine(axis.plotArea.left, y2, axis.plotArea.right, y2);
                gfx.use(strokeOpt);
                if (typeOpt != 1 && valueOpt > axis.getScaleMin() && valueOpt < axis.getScaleMax())
                    gfx.drawLine(axis.plotArea.left, y3, axis.plotArea.right, y3);
            }
            if ((flags & 4) > 0) {
                Size p;
                if (typeMax != 1 && valueMax > axis.getScaleMin() && valueMax < axis.getScaleMax()) {
                    p = labelMax.getPreferredSize();
                    labelMax.setBounds(new ICInsets(y1, axis.plotArea.left,
                            y1+p.cy, axis.plotArea.left+p.cx));
                    labelMax.paint(gfx);
                }
                if (typeMin != 1 && valueMin > axis.getScaleMin() && valueMin < axis.getScaleMax()) {
                    p = labelMin.getPreferredSize();
                    labelMin.setBounds(new ICInsets(y2, axis.plotArea.left,
                            y2+p.cy, axis.plotArea.left+p.cx));
                    labelMin.paint(gfx);
                }
                if (typeOpt != 1 && valueOpt > axis.getScaleMin() && valueOpt < axis.getScaleMax()) {
                    p = labelOpt.getPreferredSize();
                    labelOpt.setBounds(new ICInsets(y3, axis.plotArea.left,
                            y3+p.cy, axis.plotArea.left+p.cx));
                    labelOpt.paint(gfx);
                }
            }
            break;
        }
        }
    }

    /**
     * Not a pure test: the int form resets the selection, fills it in again and may change the
     * cursor.
     */
    public boolean isHit(Point p, int type) { return isHit(p.x, p.y, type); }
    /**
     * Labels are checked first, in the order min, max, opt, which gives selection 1, 2 or 3; the
     * first label hit wins and no line is tested.
     */
    public boolean isHit(int x, int y, int type) {
        resetSelection();
        if (!visible || axis == null) return false;
        if (labelMin.isHit(x, y, type)) {
            selection = 1;
            return true;
        }
        if (labelMax.isHit(x, y, type)) {
            selection = 2;
            return true;
        }
        if (labelOpt.isHit(x, y, type)) {
            selection = 3;
            return true;
        }
        // Line hits count only inside the plot area.
        if (!axis.plotArea.contains(x, y)) return false;
        int y2 = axis.scale(valueMin);
        int y1 = axis.scale(valueMax);
        int y3 = axis.scale(valueOpt);
        
        switch (axis.direction) {
        case 0:
            // Each line has a 75-pixel tolerance along the axis. The checks run in the order max,
            // min, opt, and each match overwrites selectionIndex, so where tolerances overlap
            // valueOpt wins, then valueMin, then valueMax.
            if (typeMax != 1 && Math.abs(x-y1) <= 75 && y >= axis.plotArea.top && y <= axis.plotArea.bottom) {
                selection = 0; selectionIndex = 0;
            }
            if (typeMin != 1 && Math.abs(x-y2) <= 75 && y >= axis.plotArea.top && y <= axis.plotArea.bottom) {
                selection = 0; selectionIndex = 1;
            }
            if (typeOpt != 1 && Math.abs(x-y3) <= 75 && y >= axis.plotArea.top && y <= axis.plotArea.bottom) {
                selection = 0; selectionIndex = 2;
            }
            break;
        case 1:
            if (typeMax != 1 && Math.abs(y-y1) <= 75 && x >= axis.plotArea.left && x <= axis.plotArea.right) {
                selection = 0; selectionIndex = 0;
            }
            if (typeMin != 1 && Math.abs(y-y2) <= 75 && x >= axis.plotArea.left && x <= axis.plotArea.right) {
                selection = 0; selectionIndex = 1;
            }
            if (typeOpt != 1 && Math.abs(y-y3) <= 75 && x >= axis.plotArea.left && x <= axis.plotArea.right) {
                selection = 0; selectionIndex = 2;
            }
            break;
        }
        // True is returned only when a label or line branch moved selection off -1. The resize
        // cursor is set only for line hits, and only when checkTT is false.
        if (selection != -1) {
            if (!axis.getEnvGfx().checkTT)
            switch (axis.direction) {
            case 0:
                if (selection == 0)
                    axis.getEnvGfx().component.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
                break;
            case 1:
                if (selection == 0)
                    axis.getEnvGfx().component.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
                break;
            }
            return true;
        } else
            return false;
    }

    /**
     * Adds outline points for the current selection. For a line hit, all three indices lead to the
     * same branch, which adds two end points per visible line in the order min, opt, max.
     */
    public void getSelectionPts(ICVectorPoint v) {
        int y2 = axis.scale(valueMin);
        int y1 = axis.scale(valueMax);
        int y3 = axis.scale(valueOpt);

        switch (selection) {
        case 0:
            // selectionIndex only picks which value a release will change; the handle points are
            // the same for all three.
            switch (selectionIndex) {
            case 0:
            case 1:
            case 2:
                switch (axis.direction) {
                case 0:
                    // In direction 0 each line's points run from plot top to plot bottom at its x
                    // position.
                    if (typeMin != 1) {
                        v.add(new Point(y2, axis.plotArea.top));
                        v.add(new Point(y2, axis.plotArea.bottom));
                    }
                    if (typeOpt != 1) {
                        v.add(new Point(y3, axis.plotArea.top));
                        v.add(new Point(y3, axis.plotArea.bottom));
                    }
                    if (typeMax != 1) {
                        v.add(new Point(y1, axis.plotArea.top));
                        v.add(new Point(y1, axis.plotArea.bottom));
                    }
                    break;
                case 1:
                    if (typeMin != 1) {
                        v.add(new Point(axis.plotArea.left, y2));
                        v.add(new Point(axis.plotArea.right, y2));
                    }
                    if (typeOpt != 1) {
                        v.add(new Point(axis.plotArea.left, y3));
                        v.add(new Point(axis.plotArea.right, y3));
                    }
                    if (typeMax != 1) {
                        v.add(new Point(axis.plotArea.left, y1));
                        v.add(new Point(axis.plotArea.right, y1));
                    }
                    break;
                }
                break;
            }
            break;
        // Label selections pass the point vector on to that label.
        case 1: labelMin.getSelectionPts(v); break;
        case 2: labelMax.getSelectionPts(v); break;
        case 3: labelOpt.getSelectionPts(v); break;
        }
    }

    /**
     * Events already marked used by an earlier handler are ignored.
     */
    public void processMouseEvent(final ICGfxMouseEvent e) {
        if (e.used()) return;
        switch (e.id()) {
        // In event 501 the labels see the event first, so a label can mark it used. After that the
        // line test runs with isHit, which also refreshes selection for the later events.
        case 501: {
            labelMin.processMouseEvent(e);
            labelMax.processMouseEvent(e);
            labelOpt.processMouseEvent(e);
            // On a left-button line hit, a preview line is drawn at the pointer on the event's
            // graphics, and the event is marked used.
            if (e.isLeft() && isHit(e.x(), e.y(), 3) && selection == 0) {
                switch (axis.direction) {
                case 0: e.gfx.drawLine(e.x(), axis.plotArea.top, e.x(), axis.plotArea.bottom); break;
                case 1: e.gfx.drawLine(axis.plotArea.left, e.y(), axis.plotArea.right, e.y()); break;
                }
                e.use();
            }
            break;
        }
        // Event 502 acts on the selection left by the last isHit. A line selection applies only
        // for the left button when e.repaint() is true; label selections go to that label.
        case 502: {
            switch (selection) {
            case 0: {
                // The pointer position along the axis is turned back into a value with descale,
                // and the chosen value's type becomes 2.
                if (e.isLeft() && e.repaint()) {
                    switch (selectionIndex) {
                    case 0:
                        switch (axis.direction) {
                        case 0: valueMax = axis.descale(e.x()); break;
                        case 1: valueMax = axis.descale(e.y()); break;
                        }
                        // With type 2, autoScale no longer overwrites the dragged value.
                        typeMax = 2;
                        break;
                    case 1:
                        switch (axis.direction) {
                        case 0:
                            valueMin = axis.descale(e.x());
                            break;
                        case 1:
                            valueMin = axis.descale(e.y());
                            break;
                        }
                        typeMin = 2;
                        break;
                    case 2:
                        switch (axis.direction) {
                        case 0:
                            valueOpt = axis.descale(e.x());
                            break;
                        case 1:
                            valueOpt = axis.descale(e.y());
                            break;
                        }
                        typeOpt = 2;
                        break;
                    }
                    // Marks the event used, then revalidates and repaints the component so the
                    // band is redrawn at its new value.
                    e.use();
                    axis.getEnvGfx().component.revalidate();
                    axis.getEnvGfx().component.repaint();
                }
                break;
            }
            case 1: labelMin.processMouseEvent(e); break;
            case 2: labelMax.processMouseEvent(e); break;
            case 3: labelOpt.processMouseEvent(e); break;
            }
            break;
        }
        }
    }
    /**
     * Motion is handled only for line selections; labels get drag events but not move events.
     */
    public void processMouseMotionEvent(final ICGfxMouseEvent e) {
        switch (e.id()) {
        // In event 503 the cursor switches to a resize cursor within 75 pixels of any of the three
        // lines. Unlike isHit, this test does not skip lines whose type is 1.
        case 503:
            switch (selection) {
            case 0:
                // When checkTT is true the cursor is left alone and the event is not marked used.
                if (!axis.getEnvGfx().checkTT) {
                    switch (axis.direction) {
                    case 0:
                        if (Math.abs(e.x()-axis.scale(valueMin)) <= 75.0
                                || Math.abs(e.x()-axis.scale(valueOpt)) <= 75.0
                                || Math.abs(e.x()-axis.scale(valueMax)) <= 75.0) 
                            axis.getEnvGfx().component.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
                        else axis.getEnvGfx().component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        break;
                    case 1:
                        if (Math.abs(e.y()-axis.scale(valueMin)) <= 75.0
                                || Math.abs(e.y()-axis.scale(valueOpt)) <= 75.0
                                || Math.abs(e.y()-axis.scale(valueMax)) <= 75.0) 
                            axis.getEnvGfx().component.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
                        else axis.getEnvGfx().component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        break;
                    }
                    e.use();
                }
                break;
            }
            break;
        // Event 506 redraws the line at the previous pointer position and then at the current one.
        // The first drag step has a last position of -1, so it uses the press position (startX or
        // startY) where the press handler drew its preview.
        case 506:
            switch (selection) {
            case 0:
                switch (axis.direction) {
                case 0:
                    axis.getEnvGfx().component.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
                    // lastX is -1 before any earlier drag step has recorded a position.
                    if (e.lastX != -1)
                        e.gfx.drawLine(e.lastX, axis.plotArea.top, e.lastX, axis.plotArea.bottom);
                    else
                        e.gfx.drawLine(e.startX, axis.plotArea.top, e.startX, axis.plotArea.bottom);
                    e.gfx.drawLine(e.x(), axis.plotArea.top, e.x(), axis.plotArea.bottom);
                    break;
                case 1:
                    axis.getEnvGfx().component.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
                    if (e.lastY != -1)
                        e.gfx.drawLine(axis.plotArea.left, e.lastY, axis.plotArea.right, e.lastY);
                    else
                        e.gfx.drawLine(axis.plotArea.left, e.startY, axis.plotArea.right, e.startY);
                    e.gfx.drawLine(axis.plotArea.left, e.y(), axis.plotArea.right, e.y());
                    break;
                }
                e.use();
                break;
            case 1: labelMin.processMouseMotionEvent(e); break;
            case 2: labelMax.processMouseMotionEvent(e); break;
            case 3: labelOpt.processMouseMotionEvent(e); break;
            }
            break;
        }
    }
}
