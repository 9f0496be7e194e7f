/*
 * Paints and hit-tests a pie chart whose moved categories are pulled out of the main pie into a
 * stacked bar beside it. paintContext first adds a pie piece for each category kept in the pie,
 * plus one combined piece sized to the moved values. It then stacks the moved values as rectangles
 * in the bar and, when enabled, joins the combined piece's edges to the bar's top and bottom with
 * two series lines. Bits of op choose the work: 2 draws data labels, 4 paints and records
 * selection points, 1 allows series lines, and otherwise the pass hit-tests ptHit. The geometry
 * helpers split the plot rectangle into a left-aligned pie and a right-aligned bar sized by
 * secondPlotSize, and calcPlotRect sizes the plot so both fit.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICConicCircleModel2D;
import com.briviVex.graphics.gfx2D.ICConicPiece2D;
import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Insets;
import java.awt.Point;

class ChartSeriesPieBarPaint extends ChartSeriesPaint
{
    //-----------------------------------------------------------------------
    //	Initialization
    //-----------------------------------------------------------------------
    void init(CHTSeries series, boolean bForceInit)
    {
        ChartSeriesPaint.initPie(series, false, true, false, true, bForceInit);
    }

    //-----------------------------------------------------------------------
    //	Paint / Hit-Test Methods
    //-----------------------------------------------------------------------
    public void paintContext(ICGraphics gfx, ICGfxEnvironment env, ICShapeChart chart, CHTSeries series,
        ICInsets rect, int op, Point ptHit)
    {
        CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];
        // Only the first series of this chart type in the axes group is drawn; every later series
        // of the same type returns here, so the first series owns the whole pie and bar.
        if (series.index > axesGroup.getFirstSeriesIndexByType(series.charttype))  return;

        ICVectorPoint vctSelPts = new ICVectorPoint();
        java.awt.Point ptPie1 = new java.awt.Point(0, 0), ptPie2 = new java.awt.Point(0, 0);
        java.awt.Point ptPieOf1 = new java.awt.Point(0, 0), ptPieOf2 = new java.awt.Point(0, 0);
        java.awt.Point ptBar = new java.awt.Point(0, 0);

        int cPnts = 0;
        double ps = axesGroup.firstSliceAngle, pe = ps, ag = 0;
        int nBorder = 0;

        ICDataCell cell;
        int cnt = series.getCategoryCount();

        ICInsets pieRect = getPieRect(axesGroup, rect);
        ChartConic2D pie = new ChartConic2D(series, new ICConicCircleModel2D(), new ICInsets(pieRect), series.explosion);
        pie.setClosed(true);

        // Both sum vectors are indexed by series.index below, so a series without an entry in
        // either one draws nothing.
        if (series.index >= axesGroup.valueSumsPie.getSize())  return;
        if (series.index >= axesGroup.valueSumsPieOf.getSize())  return;

        // Angle of the combined piece, as the moved values' share of the full sum: a pie sum of
        // 200 and a moved sum of 50 give 50*360/200 = 90 degrees. Zero means no value goes to the
        // bar.
        ag = axesGroup.valueSumsPieOf.getAt(series.index)*360.0/axesGroup.valueSumsPie.getAt(series.index);

        //---------------Draw Pie---------------
        int k;
        for (k = 0; k < cnt; k++)
        {
            cell = series.getCell(k);
            // Moved categories get no piece of their own; their share is covered by the combined
            // piece added after the loop.
            if (series.isPieOfPiece(cell.getDouble(), k, cnt))  continue;
            // The absolute value sets the sweep, so negative values still take a positive slice: a
            // value of 30 out of a sum of 200 spans 54 degrees from ps.
            pe = ps + Math.abs(cell.getDouble())*360/axesGroup.valueSumsPie.getAt(series.index);

            //create piece
            pie.addPiece(new ICConicPiece2D(ps, pe, series.getExplosionInternal(k)));
            // The piece just added is always the last one, so its index is the count minus one.
            int iPiece = pie.getPieceCount()-1;

			//data labels
			if ((op & 2) > 0)
			{
                ICInsets dlRect;
                CHTDataLabel dl = series.getDataLabelInternal(k);
				dlRect = pie.getTextRect(env, dl.getPreferredSize(), iPiece, dl.position);
                series.paintDataLabel(gfx, dlRect, op, k, ptHit);
                // The label pass still advances the start angle so later labels line up with their
                // pieces, but it skips painting and hit-testing.
                ps = pe;
                continue;
            }

            //pie border and interior
            pie.stroke = series.getBorderInternal(k).stroke;
            pie.paint = series.getInteriorInternal(k).paint;

            if ((op & 4) > 0)
            {
                // Without a combined piece, selection points for the whole pie are collected once,
                // on the last category, after every piece has been added.
                if (k == cnt - 1 && ag <= 0)
                {
                    pie.getSelectionPts(vctSelPts);
                    for (int i = 0; i < vctSelPts.getSize(); i++)   {series.selectionSeries.add(vctSelPts.getAt(i));}
                    vctSelPts.removeAll();
                }
                // Each piece's own selection points are stored under its category index; the
                // vector is emptied so the next call starts fresh.
                pie.getSelectionPiecePts(vctSelPts, iPiece);      series.toSelectionPoint(k, vctSelPts.toArray());
                vctSelPts.removeAll();
                pie.paintPiece(gfx, iPiece);
            }
            else if ((op & 0x10) > 0 || chart.selectionIndexSeriesOld == series.index && chart.getSelectionLast() == 8)
            {
    			// Point-level hit testing runs when bit 0x10 is set, or when this series was the
    			// previously selected one and the last selection kind was 8; otherwise a hit
    			// selects the whole series.
    			if (pie.isHitPiece(ptHit, iPiece, 1))  chart.selectPoint(series.index, k);
            }
            else if (pie.isHitPiece(ptHit, iPiece, 1))  chart.selectSeries(series.index);
            ps = pe;
        }
        // combined piece for all values moved to the bar
        if (ag > 0)
        {
            // This value is not read later in the method.
            double dOfVal = axesGroup.valueSumsPieOf.getAt(series.index);
            // Here k equals cnt after the loop, so the explosion, label, border and interior of
            // the combined piece are all looked up under index cnt.
            pe = ps + ag;

            //create piece
            pie.addPiece(new ICConicPiece2D(ps, pe, series.getExplosionInternal(k)));
            int iPiece = pie.getPieceCount()-1;

			//data labels
			if ((op & 2) > 0)
			{
                ICInsets dlRect;
				// The pieOfPiece flag is set only while this label is painted, then cleared, so
				// other pieces' labels are unaffected.
				CHTDataLabel dl = series.getDataLabelInternal(k);  dl.pieOfPiece = true;
                dlRect = pie.getTextRect(env, dl.getPreferredSize(), iPiece, dl.position);
                series.paintDataLabel(gfx, dlRect, op, k, ptHit);
				dl.pieOfPiece = false;
            }
            else
            {
                //pie border and interior
                pie.stroke = series.getBorderInternal(k).stroke;
                pie.paint = series.getInteriorInternal(k).paint;

                //get pie boundaries for the series lines
                pie.getFirstPiecePoint(ptPie1, iPiece);
                // These two edge points become the start points of the series lines; they are set
                // only in the non-label branch, which is also the only pass that can draw the
                // lines.
                pie.getLastPiecePoint(ptPie2, iPiece);
                if ((op & 4) > 0)
                {
                    // k is still cnt here, so whenever no per-category piece collected them, the
                    // whole-pie selection points are gathered once with the combined piece
                    // included.
                    if (k == cnt)
                    {
                        pie.getSelectionPts(vctSelPts);
                        for (int i = 0; i < vctSelPts.getSize(); i++)   {series.selectionSeries.add(vctSelPts.getAt(i));}
                        vctSelPts.removeAll();
                    }
                    pie.getSelectionPiecePts(vctSelPts, iPiece);      series.toSelectionPoint(k, vctSelPts.toArray());
                    vctSelPts.removeAll();
                    pie.paintPiece(gfx, iPiece);
                }
                else if ((op & 0x10) > 0 || chart.selectionIndexSeriesOld == series.index && chart.getSelectionLast() == 8)
                {
        			if (pie.isHitPiece(ptHit, iPiece, 1))  chart.selectPoint(series.index, k);
                }
                else if (pie.isHitPiece(ptHit, iPiece, 1))  chart.selectSeries(series.index);
            }
        }

        //---------------Draw Bars---------------
        ICInsets barRect = getBarOfRect(axesGroup, rect);
        // Bar pieces fill this possibly shortened rectangle; its top-left and bottom-left corners
        // become the bar ends of the series lines.
        ICInsets barPieRect = getBarOfValueRect(axesGroup, barRect);
        double db = 0, da = 0;

        ptBar.x = barPieRect.left;  ptBar.y = barPieRect.top;
        ptPieOf2.x = barPieRect.left;  ptPieOf2.y = barPieRect.bottom;
        for (k = 0; k < cnt; k++)
        {
            cell = series.getCell(k);
            if (!series.isPieOfPiece(cell.getDouble(), k, cnt))  continue;

            if (series.index >= axesGroup.valueSumsPieOf.getSize()) return;
            // A zero moved sum would divide by zero in the percentage below, so the bar is
            // abandoned instead.
            if (axesGroup.valueSumsPieOf.getAt(series.index) == 0) return;
            // Percentage of the bar this value takes: 20 out of a moved sum of 50 gives 40.
            db = Math.abs(cell.getDouble())*100/axesGroup.valueSumsPieOf.getAt(series.index);

            ICInsets rectInt = getBarOfPieceRect(barPieRect, da, db);

            if ((op & 2) > 0)
            {
                CHTDataLabel dl = series.getDataLabelInternal(k);  dl.barOfBarOfPie = true;
                series.paintDataLabel(gfx, rectInt, op, k, ptHit);
                dl.barOfBarOfPie = false;
            }
            else
            {
                if ((op & 4) > 0)
                {
        			series.selectionSeries.add(new java.awt.Point(rectInt.getCenterX(), rectInt.getCenterY()));
        			// Column-typed series pass 2 for non-negative and 4 for negative values as the
        			// selection kind; all others pass 0.
        			series.toSelectionPoint(k, rectInt, series.isChartTypeOf(CT_COLUMN_CLUSTERED, CT_COLUMN_STACKED100)?(cell.getDouble() >= 0 ?
    					2 : 4) : 0);
                    gfx.use(series.getBorderInternal(k).stroke, series.getInteriorInternal(k).paint);
    				gfx.fillRect(rectInt);
                }
                else if ((op & 0x10) > 0 || chart.selectionIndexSeriesOld == series.index && chart.getSelectionLast() == 8)
                {
    				// Edges are inclusive, so a click exactly on a rectangle border counts as a
    				// hit.
    				if (rectInt.left <= ptHit.x && rectInt.right >= ptHit.x &&
    					rectInt.top <= ptHit.y && rectInt.bottom >= ptHit.y)  chart.selectPoint(series.index, k);
                }
                else if (rectInt.left <= ptHit.x && rectInt.right >= ptHit.x &&
    				rectInt.top <= ptHit.y && rectInt.bottom >= ptHit.y)  chart.selectSeries(series.index);
            }
            // da holds the percentage already stacked, so the next piece sits directly above the
            // previous one.
            da += db;
        }

        //---------------Draw series lines
        if (axesGroup.hasSeriesLines && (op & 1) > 0)
        {
    		// One line runs from the combined piece's first edge to the bar's top-left corner, the
    		// other from its last edge to the bar's bottom-left corner.
    		ICLine2D line = new ICLine2D(series.globals.envGfx, ptPie1, ptBar);
    		ICLine2D lineOf = new ICLine2D(series.globals.envGfx, ptPie2, ptPieOf2);
            line.stroke = axesGroup.seriesLines.border.stroke;
            lineOf.stroke = axesGroup.seriesLines.border.stroke;
            //handle selection
            if ((op & 4) > 0)
            {
                line.paint(gfx);
        		lineOf.paint(gfx);
                // Selection handles for the lines are rebuilt only when selection kind 18 is
                // active for this very series and axes group.
                if (chart.getSelection() == 18 && chart.selectionIndexSeries == series.index && chart.selectionIndexAxesGroup == axesGroup.axesgroup)
                {
                    line.getSelectionPts(chart.m_SelSeriesLinesPt);
            		lineOf.getSelectionPts(chart.m_SelSeriesLinesPt);
                }
            }
            else if (line.isHit(ptHit, series.globals.envGfx.toLog(3)) ||
                lineOf.isHit(ptHit, series.globals.envGfx.toLog(3)))
            {
                line.getSelectionPts(chart.m_SelSeriesLinesPt);
        		lineOf.getSelectionPts(chart.m_SelSeriesLinesPt);
                chart.select(18, false);
                chart.selectionIndexSeries = series.index;
                chart.selectionIndexAxesGroup = axesGroup.axesgroup;
            }
        }
    }

    /**
     * This chart type contributes no context points; vctPts is left as passed in.
     */
    void getContextPts(ICGfxEnvironment env, CHTSeries series, ICInsets rect, ICVectorPoint vctPts)
    {
    }

    //-----------------------------------------------------------------------
    //	Internal
    //-----------------------------------------------------------------------
	int getPieRadius(CHTAxesGroup axesGroup, Insets rect)
	{
		// Half the rectangle height; a second plot larger than 100 percent shrinks the pie by half
		// the excess. Height 200 with size 150 gives r = 100*(100-25)/100 = 75.
		int r = (rect.bottom-rect.top)/2;
		if (axesGroup.secondPlotSize > 100)
			r = (int) (((double) r * (100 - (int) ((axesGroup.secondPlotSize - 100)/2.0)))/100.0);

		return r;
	}

	int getPieOfRadius(CHTAxesGroup axesGroup, Insets rect)
	{
		// Half the height, scaled down only when the second plot is under 100 percent: size 50
		// turns 100 into 50.
		int r = (rect.bottom-rect.top)/2;
		if (axesGroup.secondPlotSize < 100)
			r = (int) ((double)r*axesGroup.secondPlotSize/100.0);

		return r;
	}

	ICInsets getPieRect(CHTAxesGroup axesGroup, Insets rect)
	{
		int r1 = getPieRadius(axesGroup, rect);
		// The pie box keeps the full height and starts at the left edge, spanning the diameter
		// plus one unit.
		ICInsets pieRect = new ICInsets(rect.top, rect.left, rect.bottom, rect.left+2*r1 + 1);
		return pieRect;
	}

	ICInsets getBarOfRect(CHTAxesGroup axesGroup, Insets rect)
	{
		int r2 = getPieOfRadius(axesGroup, rect);
		// The bar is a right-aligned strip whose width equals the second-plot radius.
		ICInsets barRect = new ICInsets(rect.top, rect.right - r2, rect.bottom, rect.right);
		return barRect;
	}

	ICInsets getBarOfValueRect(CHTAxesGroup axesGroup, Insets barRect)
	{
		ICInsets barValueRect = new ICInsets(barRect.top, barRect.left, barRect.bottom, barRect.right);
		if (axesGroup.secondPlotSize < 100)
		{
			// The bar is shortened symmetrically by the shrink percent of half of the bar
			// height.
			barValueRect.top += (barRect.bottom-barRect.top)/2*(100-axesGroup.secondPlotSize)/100;
			barValueRect.bottom -= (barRect.bottom-barRect.top)/2*(100-axesGroup.secondPlotSize)/100;
		}

		return barValueRect;
	}

	ICInsets getBarOfPieceRect(Insets barValueRect, double da, double db)
	{
		//inverted
		ICInsets rectInt = new ICInsets(barValueRect.top, barValueRect.left, barValueRect.bottom, barValueRect.right);
		// Pieces fill from the bottom upward. In a bar 200 tall, da = 0 and db = 25 give a top 150
		// below the bar top and a bottom at the bar bottom; da = 25 and db = 50 then span from 50
		// to 150 below the top.
		rectInt.top += (int) ((barValueRect.bottom-barValueRect.top)*(100-db-da)/100);
		rectInt.bottom = (int) (barValueRect.top + (barValueRect.bottom-barValueRect.top)*(100-da)/100);
		// Every piece that does not end at the bar bottom is extended by one unit, so adjacent
		// pieces overlap rather than leave a gap from rounding.
		if (rectInt.bottom != barValueRect.bottom)  rectInt.bottom++;

		return rectInt;
	}

	//-----------------------------------------------------------------------
	//	Axes Recalculation
	//-----------------------------------------------------------------------
	static void calcPlotRect(ICShapeChart chart, ICInsets plotRect)
	{
		// Sizing uses only the first axes group and the first series' label size.
		CHTAxesGroup activeAxesGroup = chart.axesGroups[0];
		if (chart.series[0] != null)
		{
			// The largest label size is reserved on all four sides so outside labels stay inside
			// the plot.
			Size lblSz = chart.series[0].getMaxLabelSize();
			plotRect.left += lblSz.cx;
			plotRect.top += lblSz.cy;
			plotRect.right -= lblSz.cx;
			plotRect.bottom -= lblSz.cy;
		}

		java.awt.Insets rectTmp = new java.awt.Insets(plotRect.top, plotRect.left, plotRect.bottom, plotRect.right);
		int dstep = 1, minRadius, maxRadius;
		int p = chart.globals.envGfx.toLog(1), p2 = chart.globals.envGfx.toLog(2);
		minRadius = maxRadius = dstep*p;
		// The gap between pie and bar is gapWidth percent of a radius, halved: a radius of 100
		// with gapWidth 150 gives 75.
		int h = (int) (p*activeAxesGroup.gapWidth/100.0)/2;
		rectTmp.right = plotRect.left + 2*minRadius + maxRadius + p + h;
		rectTmp.bottom = plotRect.top + 2*minRadius;

		// grow the radius until the pie and bar no longer fit
		while (plotRect.right-plotRect.left > rectTmp.right-rectTmp.left && plotRect.bottom-plotRect.top > rectTmp.bottom-rectTmp.top)
		{
			int r1 = minRadius, r2 = minRadius;
			if (activeAxesGroup.secondPlotSize > 100)
			r1 = (int) (((double) minRadius * (100 - (int) ((activeAxesGroup.secondPlotSize - 100)/2.0)))/100.0);
			else if (activeAxesGroup.secondPlotSize < 100)
				r2 = (int) ((double)minRadius*activeAxesGroup.secondPlotSize/100.0);

			h = (int) (r1*activeAxesGroup.gapWidth/100.0)/2;
			rectTmp.right = plotRect.left + 2*r1 + r2 + p + h;
			rectTmp.bottom = plotRect.top + Math.max(2*r1 + p, 2*r2);

			// minRadius grows after the test, so on exit it is one step past the radius that no
			// longer fit.
			minRadius += p;
		}

		// The radius is backed off by two units and the layout rebuilt from it; the final box is
		// then centred in the plot and copied back into plotRect.
		minRadius -= p2;
		int r1 = minRadius, r2 = minRadius;
		if (activeAxesGroup.secondPlotSize > 100)
			r1 = (int) (((double) minRadius * (100 - (int) ((activeAxesGroup.secondPlotSize - 100)/2.0)))/100.0);
		else if (activeAxesGroup.secondPlotSize < 100)
			r2 = (int) ((double)minRadius*activeAxesGroup.secondPlotSize/100.0);

		h = (int) (r1*activeAxesGroup.gapWidth/100.0)/2;
		rectTmp.right = plotRect.left + 2*r1 + r2 + p + h;
		rectTmp.bottom = plotRect.top + Math.max(2*r1 + p, 2*r2);

		ChartSeriesPaint.calcCenteredPlotRect(plotRect, rectTmp);
		plotRect.top = rectTmp.top;   plotRect.bottom = rectTmp.bottom;
		plotRect.left = rectTmp.left;    plotRect.right = rectTmp.right;
	}

}
