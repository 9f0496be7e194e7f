/*
 * ICAxis2D places an axis in a 2D plot by forwarding scaling, painting, hit testing and selection
 * points to its ICAxisModel2D. The plotSpeedometer and plotRadar flags pick the speedometer, radar
 * or plain variant of each model call. Call setModel and setAxisCorresponding before setPlotArea,
 * because setPlotArea derives plotAreaD from the axis order, and that order reads the opposite
 * axis's scale and crossing settings. Extents add the model's extents, the zoomed axis distance
 * and the extentMin floor. Hit tests clear and set the inherited selection state, and mouse events
 * go to the model first and then to each value range.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICAxis;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.IICGfxObject2D;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

/*****************************************************************************
 * Class for constructing an {@link ICAxis} in a 2D
 * environment.<br>
 *****************************************************************************/
public class ICAxis2D extends ICAxis implements IICGfxObject2D
{
    /**
     * Property of the axis.
     */
    public Size extentMin = new Size(-1, -1);
    
    /**
     * Extra rendering option.
     */
    public boolean plotTriangular = false;
    
    /**
     * Extra rendering option.
     */
    public boolean plotRadar = false;
    
    /**
     * Extra rendering option.
     */
    public boolean plotSpeedometer = false;
    /**
     * Axis model that corresponds to the ICAxis.
     */
    protected ICAxisModel2D model = null;
    /**
     * Reference to opposite axis.
     */
    protected ICAxis2D axisCorresponds = null;
    /**
     * The inner limits of axis.
     */
    protected ICInsets plotArea = null;
    /**
     * The inner limits of axis, moved by the axis distance.
     */
    protected ICInsets plotAreaD = null;
    /**
     * The out limits of axis.
     */
    protected ICInsets axisArea = null; // target rectangle
    /**
     * Radar-specific selection index, with -1 meaning none; resetSelection clears it, and
     * storeSelection and restoreSelection push and pop it on storedSel alongside the base class
     * state.
     */
    protected int selectionIndexAxisRadar = -1;
    //////////////////////////////////////////////////////////////////////////
  // CONSTRUCTION
  //////////////////////////////////////////////////////////////////////////
    /**
     * Creates a ICAxis2D in a specified environment.
     * @param env Environment of the axis.
     */
    public ICAxis2D(ICGfxEnvironment env)
    {
        // The model, the opposite axis and both areas stay null here, and most methods below
        // dereference them without a check, so they must be assigned before the axis is used.
        super(env);
    }
    /**
     * Used, if it is a <code>DEBUG_PERFORMANCE</code> session.
     */
    public static boolean DEBUG_PERFORMANCE = false;
  //////////////////////////////////////////////////////////////////////////
  // PROPERTIES
  //////////////////////////////////////////////////////////////////////////
    public int getLeft()
    {
        // The position getters read plotArea directly, so they fail until setPlotArea has run.
        return plotArea.left;
    }
    public void setLeft(int value)
    {
        // not implemented
    }
    public int getTop()
    {
        return plotArea.top;
    }
    public void setTop(int value)
    {
        // not implemented
    }
    public int getRight()
    {
        return plotArea.right;
    }
    public void setRight(int value)
    {
        // not implemented
    }
    public int getBottom()
    {
        return plotArea.bottom;
    }
    public void setBottom(int value)
    {
        // not implemented
    }
    public int getWidth()
    {
        // getExtentAxis leaves both sizes as constructed when the axis is invisible, so an
        // invisible axis reports extentMin.cx or the sum of the default sizes, whichever is
        // larger.
        Size extentStart = new Size();
        Size extentEnd = new Size();
        getExtentAxis(extentStart, extentEnd);
        // The total is floored by extentMin.cx a second time; for example, with extentMin.cx 20
        // and model extents 10 and 15, each side is raised to 20 in getExtentAxis, giving max(20,
        // 40) = 40.
        return Math.max(extentMin.cx, extentStart.cx + extentEnd.cx);
    }
    public void setWidth(int value)
    {
        // extentMin.cx acts as a floor twice: on each side's extent in getExtentAxis and again on
        // the total width.
        extentMin.cx = value;
    }
    public int getHeight()
    {
        Size extentStart = new Size();
        Size extentEnd = new Size();
        getExtentAxis(extentStart, extentEnd);
        return Math.max(extentMin.cy, extentStart.cy + extentEnd.cy);
    }
    public void setHeight(int value)
    {
        extentMin.cy = value;
    }
  //////////////////////////////////////////////////////////////////////////
  // PROPERTIES
  //////////////////////////////////////////////////////////////////////////
    public Point getLocation()
    {
        return new Point(plotArea.left, plotArea.top);
    }
    public void setLocation(Point p)
    {
        // not implemented
    }
    public void setLocation(int x, int y)
    {
        // not implemented
    }
    public Size getSize()
    {
        Size extentStart = new Size();
        Size extentEnd = new Size();
        getExtentAxis(extentStart, extentEnd);
        // Combines getWidth and getHeight in a single extent query, so both dimensions come from
        // one call to getExtentAxis.
        return new Size(Math.max(extentMin.cx, extentStart.cx + extentEnd.cx), Math.max(extentMin.cy, extentStart.cy + extentEnd.cy));
    }
    public void setSize(Size value)
    {
        // not implemented
    }
    public void setSize(int width, int height)
    {
        // not implemented
    }
    public ICInsets getBounds()
    {
        // Returns the plotArea reference itself, not the distance-shifted plotAreaD, so changes
        // made by the caller affect this axis.
        return plotArea;
    }
    public void setBounds(Rectangle rect)
    {
        // not implemented
    }
    public void setBounds(Insets insets)
    {
        // not implemented
    }
    public void setBounds(ICInsets insets)
    {
        // not implemented
    }
    public double getScaleMax()
    {
        // The scale, unit and crossing properties delegate to the model and require it to be
        // non-null.
        return this.model.getScaleMax();
    }
    public void setScaleMax(double value)
    {
        model.setScaleMax(value);
    }
    public double getScaleMin()
    {
        return this.model.getScaleMin();
    }
    public void setScaleMin(double value)
    {
        model.setScaleMin(value);
    }
    public double getUnitMajor()
    {
        return this.model.getUnitMajor();
    }
    public void setUnitMajor(double value)
    {
        model.setUnitMajor(value);
    }
    public double getUnitMinor()
    {
        return this.model.getUnitMinor();
    }
    public void setUnitMinor(double value)
    {
        model.setUnitMinor(value);
    }
    public double getCrossesAt()
    {
        return this.model.getCrossesAt();
    }
    public void setCrossesAt(double value)
    {
        model.setCrossesAt(value);
    }
    public double getScaleMaxAuto()
    {
        return this.model.getScaleMaxAuto();
    }
    public void setScaleMaxAuto(double value)
    {
        model.setScaleMaxAuto(value);
    }
    public double getScaleMinAuto()
    {
        return this.model.getScaleMinAuto();
    }
    public void setScaleMinAuto(double value)
    {
        model.setScaleMinAuto(value);
    }
    public double getUnitMajorAuto()
    {
        return this.model.getUnitMajorAuto();
    }
    public void setUnitMajorAuto(double value)
    {
        this.model.setUnitMajorAuto(value);
    }
    public double getUnitMinorAuto()
    {
        return this.model.getUnitMinorAuto();
    }
    public void setUnitMinorAuto(double value)
    {
        this.model.setUnitMinorAuto(value);
    }
    public double getCrossesAtAuto()
    {
        return this.model.getCrossesAtAuto();
    }
    public void setCrossesAtAuto(double value)
    {
        this.model.setCrossesAtAuto(value);
    }
    public double getViewStartAt() {
    	// View start, zoom and scroll bar settings live only in the model; this axis keeps no
    	// copy.
    	return this.model.getViewStartAt();
    }
    public void setViewStartAt(double startAt) {
    	this.model.setViewStartAt(startAt);
    }
    public double getZoomValue() {
    	return this.model.getZoomValue();
    }
    public void setZoomValue(double zoom) {
    	this.model.setZoomValue(zoom);
    }
    public boolean getZoomAutomatic() {
    	return this.model.getZoomAutomatic();
    }
    public void setZoomAutomatic(boolean on) {
    	this.model.setZoomAutomatic(on);
    }
    public boolean getShowScrollBar() {
    	return this.model.getShowScrollBar();
    }
    public void setShowScrollBar(boolean on) {
    	this.model.setShowScrollBar(on);
    }
    /**
     * Returns the axis model that corresponds to the ICAxis.
     * @return Axis model that corresponds to the ICAxis.
     */
    public ICAxisModel2D getModel()
    {
        return model;
    }
    /**
     * Sets the axis model that corresponds to the ICAxis.
     * @param value Reference to a axis model.
     */
    public void setModel(ICAxisModel2D value)
    {
        // Invalidation runs while the old model is still assigned, so the outgoing model is
        // invalidated rather than the incoming one.
        invalidate();
    	if (value != null) {
			// The incoming model's scroll bar is hidden first, and is shown again below only when
			// it is zoomed in.
			value.scrollBar.setVisible(false);
		}
        model = value;
        if (model != null) {
			// A zoom of 1.0 keeps the scroll bar hidden, while a zoom of 2.0 makes it follow this
			// axis's visible flag.
			if (model.zoomValue > 1.0) {
				model.scrollBar.setVisible(visible);
			}
		}
    }
    /**
     * Sets the inner limits of axis.
     * @param a_plotArea Inner limits of axis.
     */
    public void setPlotArea(ICInsets a_plotArea)
    {
        plotArea = a_plotArea;
        // toDistance calls getAxisOrder, which dereferences axisCorresponds and its model, so the
        // opposite axis must already be set.
        plotAreaD = toDistance();
    }
    /**
     * Sets the out limits of axis.
     * @param a_axisArea Out limits of axis.
     */
    public void setAxisArea(ICInsets a_axisArea)
    {
        axisArea = a_axisArea;
    }
    /**
     * Sets a reference to the opposite axis.
     * @param a_axisCorresponds Axis that corresponds to this axis.
     */
    public void setAxisCorresponding(ICAxis2D a_axisCorresponds)
    {
        axisCorresponds = a_axisCorresponds;
    }
    public int addValueRange(ICAxisValueRange2D valueRange)
    {
        // The back reference is set before autoScale so that the range can reach this axis while
        // it scales, and only then is the range registered with the base class.
        valueRange.axis = this;
        valueRange.autoScale();
        return super.addValueRange(valueRange);
    }
    public ICAxisValueRange2D getValueRange(int index)
    {
        // Indices at or past the size yield null instead of reaching the list.
        if (index >= valueRanges.getSize()) {
    		return null;
    	} else {
        	return ((ICAxisValueRange2D) valueRanges.getAt(index));
    	}
    }
    public void autoScale(RangeD scaleAuto, boolean zoomAuto)
    {
        invalidate();
        // The model is rescaled first, then each non-null value range, so the ranges autoscale
        // after the model's new scale is in place.
        model.autoScale(scaleAuto, zoomAuto);
        for (int i = 0; i < valueRanges.getSize(); i++)
            if (valueRanges.getAt(i) != null)
                ((ICAxisValueRange2D) valueRanges.getAt(i)).autoScale();
    }
    public void getExtentAxis(Size extentStart, Size extentEnd)
    {
        // An invisible axis leaves the caller's sizes untouched.
        if (!visible)
            return ;
        model.getExtentAxis(extentStart, extentEnd);
        // The zoomed distance is added before the extentMin floor is applied, so the floor does
        // not stack on top of the distance.
        addDistance(extentStart, extentEnd);
        // Each component is raised to extentMin independently; for example, model extents (30, 12)
        // with extentMin (-1, 20) become (30, 20), while the default -1 never raises anything.
        extentStart.cx = Math.max(extentStart.cx, extentMin.cx);
        extentStart.cy = Math.max(extentStart.cy, extentMin.cy);
        extentEnd.cx = Math.max(extentEnd.cx, extentMin.cx);
        extentEnd.cy = Math.max(extentEnd.cy, extentMin.cy);
    }
    public Size getExtentLabel()
    {
        return model.getExtentLabel();
    }
    public int getAxisOrder()
    {
        // The order code comes from the opposite axis's scale range, crossing value, crossing mode
        // and plot direction, not from this axis's own settings.
        return getAxisOrder(axisCorresponds.getScaleMax(), axisCorresponds.getScaleMin(), axisCorresponds.getCrossesAt(),
            axisCorresponds.crosses, axisCorresponds.reversePlotOrder);
    }
    public void invalidate()
    {
        // The model is invalidated together with the axis, so cached model geometry is recomputed
        // on the next use.
        super.invalidate();
        if (model != null)
            model.invalidate();
    }
    public void resetSelection()
    {
        // The radar index is cleared alongside the base selection, so every hit test that calls
        // resetSelection also drops it.
        selectionIndexAxisRadar = -1;
        super.resetSelection();
    }
    public void storeSelection()
    {
        // The push happens before the base class stores its own state; restoreSelection reverses
        // this by letting the base restore first and popping the radar index afterwards, which
        // keeps the stack in LIFO order.
        storedSel.push(selectionIndexAxisRadar);
        super.storeSelection();
    }
    public void restoreSelection(boolean soft)
    {
        super.restoreSelection(soft);
        // A soft restore leaves selectionIndexAxisRadar and its stack entry as they are.
        if (!soft)
            selectionIndexAxisRadar = storedSel.pop();
    }
    public int scale(double value)
    {
        // A reversed horizontal axis counts from the right edge, and a reversed vertical axis
        // counts down from the top edge.
        if (reversePlotOrder) {
            switch (direction) {
                case 0: {
                    // For example, with plotArea.right 250 and model.scale returning 80, the
                    // result is pixel 170; without reversal and with left at 50, it would be 130.
                    return plotArea.right - (int) model.scale(plotArea.getWidth(), value);
                }
                default: {
                    return plotArea.top + (int) model.scale(plotArea.getHeight(), value);
                }
            }
        } else {
            switch (direction) {
                case 0: {
                    return plotArea.left + (int) model.scale(plotArea.getWidth(), value);
                }
                default: {
                    // Screen y grows downward, so a non-reversed vertical axis subtracts the
                    // offset from the bottom edge.
                    return plotArea.bottom - (int) model.scale(plotArea.getHeight(), value);
                }
            }
        }
    }
    public double descale(int value)
    {
        if (reversePlotOrder) {
            switch (direction) {
                case 0: {
                    // Inverse of scale: the pixel offset from the left or top edge is converted to
                    // a value span and then added to scaleMin or subtracted from scaleMax,
                    // according to direction and reversal.
                    return model.scaleMax - model.descale(plotArea.getWidth(), value - plotArea.left);
                }
                default: {
                    return model.scaleMin + model.descale(plotArea.getHeight(), value - plotArea.top);
                }
            }
        } else {
            switch (direction) {
                case 0: {
                    return model.scaleMin + model.descale(plotArea.getWidth(), value - plotArea.left);
                }
                default: {
                    // The non-reversed vertical case measures from the top, so it counts down from
                    // scaleMax, mirroring scale's subtraction from the bottom edge.
                    return model.scaleMax - model.descale(plotArea.getHeight(), value - plotArea.top);
                }
            }
        }
    }
    public void scale(Point p, double value)
    {
        // plot angle
        int diameter = plotArea.bottom - plotArea.top;
        // The conic box extends one diameter, the plot height, to each side of the midpoint of the
        // plot's bottom edge; for example, top 100 and bottom 300 give a radius of 200 centred on
        // the bottom edge.
        ICConicInfo2D conicInfo = new ICConicInfo2D(new ICInsets(plotArea.bottom - diameter, (plotArea.left + plotArea.right) /
            2 - diameter, plotArea.bottom + diameter, (plotArea.left + plotArea.right) / 2 + diameter));
        Point pt = null;
        switch (direction) {
            case 0: {
                break;
            }
            default: {
                // The value is mapped onto 0 to 180 degrees and shifted by -90.5, so the scale
                // sweeps a half circle.
                pt = conicInfo.getPoint(model.scale(180.0, value) - 90.5);
                break;
            }
        }
        p.x = pt.x;
        p.y = pt.y;
    }
    public void scale(Point p, double value, double angle)
    {
        // Uses the plot area itself as the ellipse box.
        ICConicInfo2D conicInfo = new ICConicInfo2D(new ICInsets(plotArea));
        Point pt = null;
        switch (direction) {
            case 0: {
				// Direction 0 ignores the angle argument and maps the value's fraction of the
				// scale to a full turn; for example, min 0, max 100 and value 25 give 90 degrees.
				pt = conicInfo.getPoint((value - model.scaleMin) / (model.scaleMax - model.scaleMin) * 360.0);
				break;
            }
            default: {
                // Other directions use the value to set the radius on each half-axis of the plot
                // area, then place the point at the given angle, as for a radar spoke.
                conicInfo.setRadiusX((int) Math.round(model.scale(plotArea.getWidth() / 2, value)));
                conicInfo.setRadiusY((int) Math.round(model.scale(plotArea.getHeight() / 2, value)));
                pt = conicInfo.getPoint(angle);
                break;
            }
        }
        p.x = pt.x;
        p.y = pt.y;
    }
    public void paint(ICGraphics gfx)
    {
        if (!visible)
            return ;
        // Painting runs in a fixed order: bit 2 draws the axis line and ticks, 16 draws labels,
        // and 1 draws grids.
        paint(gfx, 2);
        paint(gfx, 16);
        paint(gfx, 1);
        // Speedometer and radar axes paint no value ranges.
        if (plotSpeedometer || plotRadar)
            return ;
        // Value ranges are painted in the order 2, 1, 4, with the same bit meanings passed to each
        // range's paint.
        paintValueRanges(gfx, 2);
        paintValueRanges(gfx, 1);
        paintValueRanges(gfx, 4);
    }
    public void paint(ICGraphics gfx, int selection)
    {
        if ((selection & 2) > 0) {
            if (!visible)
                return ;
            if (plotSpeedometer) {
                model.paintSpeedometerAxis(gfx);
            } else if (plotRadar) {
                model.paintRadarAxis(gfx);
            } else {
                model.paintAxis(gfx);
            }
        }
        // This is a second test of bit 2, so the ticks are drawn after the axis line in the same
        // pass, with minor ticks before major ticks.
        if ((selection & 2) > 0) {
            if (!visible)
                return ;
            if (plotSpeedometer) {
                model.paintSpeedometerTicksMinor(gfx);
                model.paintSpeedometerTicksMajor(gfx);
            }
            else if (plotRadar) {
                model.paintRadarTicksMinor(gfx);
                model.paintRadarTicksMajor(gfx);
            }
            else {
				model.paintTicksMinor(gfx);
				model.paintTicksMajor(gfx);

            }
        }
        if ((selection & 0x10) > 0) {
            if (!visible)
                return ;
            if (plotSpeedometer) {
                model.paintSpeedometerLabel(gfx);
            } else if (plotRadar) {
                model.paintRadarLabel(gfx);
            } else {
                model.paintLabel(gfx);
            }
        }
        // Grids are skipped for speedometers and, unlike the other parts, are not gated on visible
        // here; paint(ICGraphics) checks visibility before it gets this far.
        if ((selection & 1) > 0 && !plotSpeedometer) {
            if (plotRadar) {
                model.paintRadarGridMinor(gfx);
                model.paintRadarGridMajor(gfx);
            } else {
                model.paintGridMinor(gfx);
                model.paintGridMajor(gfx);
            }
        }
    }
    public void paintValueRanges(ICGraphics gfx, int selection)
    {
        // The same rule as paint: value ranges are inert when the axis is hidden or drawn as a
        // speedometer or radar.
        if (!visible || plotSpeedometer || plotRadar)
            return ;
        for (int i = 0; i < valueRanges.getSize(); i++)
            if (valueRanges.getAt(i) != null)
                ((ICAxisValueRange2D) valueRanges.getAt(i)).paint(gfx, selection);
    }
    public boolean isHit(Point p, int selection)
    {
        return isHit(p.x, p.y, selection);
    }
    public boolean isHit(int x, int y, int selection)
    {
        // The checks short-circuit, so the first part that reports a hit wins; each isHit* method
        // resets the selection before testing.
        return isHitAxis(x, y, selection) ||
               isHitLabel(x, y, selection) ||
               isHitGridMajor(x, y, selection) ||
               isHitGridMinor(x, y, selection) ||
               isHitValueRange(x, y, selection);
    }
    public boolean isHitAxis(Point p, int selection)
    {
        return isHitAxis(p.x, p.y, selection);
    }
    public boolean isHitAxis(int x, int y, int selection)
    {
        // The selection is reset before the visibility check, so even a hidden axis loses its
        // selection.
        resetSelection();
        if (!visible)
            return false;
        if (plotSpeedometer) {
            return model.isHitSpeedometerAxis(new Point(x, y));
        } else if (plotRadar) {
            return model.isHitRadarAxis(new Point(x, y));
        } else {
            return model.isHitAxis(new Point(x, y));
        }
    }
    public boolean isHitLabel(Point p, int selection)
    {
        return isHitLabel(p.x, p.y, selection);
    }
    public boolean isHitLabel(int x, int y, int selection)
    {
        resetSelection();
        if (!visible)
            return false;
        // Only radar labels can be hit; every other mode reports no label hit.
        if (plotRadar) {
            return model.isHitRadarLabel(new Point(x, y));
        } else {
            return false;
        }
    }
    public boolean isHitGrid(Point p, int selection)
    {
        return isHitGrid(p.x, p.y, selection);
    }
    public boolean isHitGrid(int x, int y, int selection)
    {
        // True only when both the major and the minor grid report a hit at the point.
        return isHitGridMajor(x, y, selection) &&
               isHitGridMinor(x, y, selection);
    }
    public boolean isHitGridMajor(Point p, int selection)
    {
        return isHitGridMajor(p.x, p.y, selection);
    }
    public boolean isHitGridMajor(int x, int y, int selection)
    {
        resetSelection();
        // Points outside the plot area are rejected before the model is asked.
        if (!plotArea.contains(x, y))
            return false;
        if (plotSpeedometer)
            return false;
        if (plotRadar) {
            return model.isHitRadarGridMajor(new Point(x, y));
        } else {
            return model.isHitGridMajor(new Point(x, y));
        }
    }
    public boolean isHitGridMinor(Point p, int selection)
    {
        return isHitGridMinor(p.x, p.y, selection);
    }
    public boolean isHitGridMinor(int x, int y, int selection)
    {
        resetSelection();
        if (!plotArea.contains(x, y))
            return false;
        if (plotSpeedometer)
            return false;
        if (plotRadar) {
            return model.isHitRadarGridMinor(new Point(x, y));
        } else {
            return model.isHitGridMinor(new Point(x, y));
        }
    }
    public boolean isHitValueRange(Point p, int selection)
    {
        return isHitValueRange(p.x, p.y, selection);
    }
    public boolean isHitValueRange(int x, int y, int selection)
    {
        // Unlike the other hit tests, this check comes before resetSelection, so a hidden,
        // speedometer or radar axis keeps its previous selection.
        if (!visible || plotSpeedometer || plotRadar)
            return false;
        resetSelection();
        for (int i = 0; i < valueRanges.getSize(); i++)
            if (valueRanges.getAt(i) != null)
                if (((ICAxisValueRange2D) valueRanges.getAt(i)).isHit(x, y, selection))
        {
            // Selection code 4 marks a value range hit, and selectionIndex records which range;
            // getSelectionPtsValueRange later uses that index.
            this.selection = 4;
            selectionIndex = i;
            return true;
        }
        return false;
    }
    public void getSelectionPts(ICVectorPoint ptg)
    {
        // Fills ptg with the handle points of the axis variant selected by the mode flags.
        if (plotSpeedometer) {
            model.getSpeedometerAxisPt(ptg);
        } else if (plotRadar) {
            model.getRadarAxisPt(ptg);
        } else {
            model.getAxisPt(ptg);
        }
    }
    public void getSelectionPtsLabel(ICVectorPoint ptg, boolean anchor)
    {
        // Speedometer mode has no label handles of its own and falls through to the plain label
        // points.
        if (plotRadar) {
            model.getRadarLabelPt(ptg, anchor);
        } else {
            model.getLabelPt(ptg, anchor);
        }
    }
    public void getSelectionPtsGridMajor(ICVectorPoint ptg)
    {
        if (plotRadar) {
            model.getRadarGridMajorPt(ptg);
        } else {
            model.getGridMajorPt(ptg);
        }
    }
    public void getSelectionPtsGridMinor(ICVectorPoint ptg)
    {
        if (plotRadar) {
            model.getRadarGridMinorPt(ptg);
        } else {
            model.getGridMinorPt(ptg);
        }
    }
    public void getSelectionPtsValueRange(ICVectorPoint ptg)
    {
        // Guards against a cleared or stale selectionIndex, so the method returns with ptg
        // unchanged.
        if (selectionIndex < 0 || selectionIndex >= valueRanges.getSize())
            return ;
        if (valueRanges.getAt(selectionIndex) != null)
            ((ICAxisValueRange2D) valueRanges.getAt(selectionIndex)).getSelectionPts(ptg);
    }
    protected ICInsets toDistance()
    {
        // Works on a copy, so plotArea itself is never shifted.
        ICInsets b = new ICInsets(plotArea);
        // Each group of order codes pushes one edge outward by the zoomed distance, and codes
        // outside these groups leave the copy unchanged; for example, a zoomed distance of 5 with
        // order 0 moves the top from 100 to 95.
        switch (getAxisOrder()) {
            case 0:
            case 3:
            case 7:
            case 8: {
                b.top -= envGfx.zoomValue(distance);
                break;
            }
            case 1:
            case 2:
            case 6:
            case 9: {
                b.bottom += envGfx.zoomValue(distance);
                break;
            }
            case 20:
            case 23:
            case 27:
            case 28: {
                b.right += envGfx.zoomValue(distance);
                break;
            }
            case 21:
            case 22:
            case 26:
            case 29: {
                b.left -= envGfx.zoomValue(distance);
                break;
            }
        }
        return b;
    }
    protected void addDistance(Size extentStart, Size extentEnd)
    {
        // Uses the same order groups as toDistance, so the extent grows on the same side that
        // toDistance moves: top becomes extentStart.cy, bottom extentEnd.cy, right extentStart.cx
        // and left extentEnd.cx. Keep the two switches in step.
        switch (getAxisOrder()) {
            case 0:
            case 3:
            case 7:
            case 8: {
                extentStart.cy += envGfx.zoomValue(distance);
                break;
            }
            case 1:
            case 2:
            case 6:
            case 9: {
                extentEnd.cy += envGfx.zoomValue(distance);
                break;
            }
            case 20:
            case 23:
            case 27:
            case 28: {
                extentStart.cx += envGfx.zoomValue(distance);
                break;
            }
            case 21:
            case 22:
            case 26:
            case 29: {
                extentEnd.cx += envGfx.zoomValue(distance);
                break;
            }
        }
    }
    //////////////////////////////////////////////////////////////////////////
  // EVENTING
  //////////////////////////////////////////////////////////////////////////
    public void processMouseEvent(ICGfxMouseEvent event)
    {
        // used() is checked only on entry; once the event passes, the model and every non-null
        // value range each receive it in order.
        if (!visible || event.used())
            return ;
        if (model != null)
        	model.processMouseEvent(event);
        for (int i = 0; i < valueRanges.getSize(); i++)
            if (valueRanges.getAt(i) != null)
                ((ICAxisValueRange2D) valueRanges.getAt(i)).processMouseEvent(event);
    }
    public void processMouseMotionEvent(ICGfxMouseEvent event)
    {
        if (!visible || event.used())
            return ;
        // Motion events follow the same dispatch order as button events: first the model, then
        // each value range.
        if (model != null)
        	model.processMouseMotionEvent(event);
        for (int i = 0; i < valueRanges.getSize(); i++)
            if (valueRanges.getAt(i) != null)
                ((ICAxisValueRange2D) valueRanges.getAt(i)).processMouseMotionEvent(event);
    }
}
