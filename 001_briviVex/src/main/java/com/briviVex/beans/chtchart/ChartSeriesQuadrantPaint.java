package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.graphics.gfx2D.ICLineLinearModel2D;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A quadrant chart uses at most two series of its type. The series at position 0 draws the
 * crossing lines and the series at position 1 draws the center marker. Only the first data point
 * of each series counts.
 */
class ChartSeriesQuadrantPaint extends ChartSeriesPaint
{

	/***************************************************************************
	 *  Constructor.
	 **************************************************************************/
	ChartSeriesQuadrantPaint()
	{
		super();
	}

	/***************************************************************************
	 * Initializes the series as a quadrant series.
	 **************************************************************************/
	void init(CHTSeries aSeries, boolean bInverse)
	{
		ChartSeriesPaint.initQuadrants(aSeries, bInverse);
	}

	/***************************************************************************
	 * Paints or hit-tests the quadrant lines and center accd. to the paint
	 * mode flags.
	 **************************************************************************/
	public void paintContext(ICGraphics aGfx, ICGfxEnvironment aEnvGfx,
		ICShapeChart aChart, CHTSeries aSeries,
		ICInsets anInsets, int nChartPaintMode,
		Point aPtTest)
	{
		CHTAxesGroup
				axesgroup = aChart.axesGroups[aSeries.axesgroup];
			CHTAxis
				axisX = axesgroup.axes[0],
				axisY = axesgroup.axes[1];

			// Only the first two series of this type are drawn:
			if(axesgroup.getSeriesIndexByType(aSeries.charttype,aSeries.index) > 1)
			{
				return;
			}

			// Local variables to draw:
			ICLine2D
				line = new ICLine2D(aSeries.globals.envGfx, new ICLineLinearModel2D());
			Point
				pt = new Point();
			int
				i, nSize;

			nSize = aEnvGfx.toLog(4);
			aSeries.getCategoryCount();

			// Only the first point of the series is drawn:
			for (i = 0; i < 1; i++)
			{
				ICDataCell
					dataY = aSeries.getCell(i),
					dataX = aSeries.getCellX(i);

				// Missing values are not rendered:
				if(dataX.getMode() == 0 || dataY.getMode() == 0)
				{
					continue;
				}

				pt.y = axisY.axis2D.scale(dataY.getDouble());
				pt.x = axisX.axis2D.scale(dataX.getDouble());

				// Nothing to do when only the data points are drawn:
				if((nChartPaintMode & 2) <= 0)
				{
					if((nChartPaintMode & 4) > 0)
					{
						// Set selection series...
						aSeries.selectionSeries.add(new Point(pt));
						aSeries.toSelectionPoint(i, pt);

						// if series 1 (line) then draw lines
						if(axesgroup.getSeriesIndexByType(aSeries.charttype,aSeries.index) == 0)
						{
							line.stroke = aSeries.getBorderInternal(i).stroke;
							// The lines run across the whole plot area, from one edge of the
							// insets to the other, through the center point.
							line.set(pt.x, anInsets.top, pt.x, anInsets.bottom);
							line.paint(aGfx);

							line.set(anInsets.left, pt.y, anInsets.right, pt.y);
							line.paint(aGfx);
						}
						else
						if(axesgroup.getSeriesIndexByType(aSeries.charttype,aSeries.index) == 1)
						{
							// Draw a visual style:
							aSeries.paintMarker(aGfx, pt.x, pt.y, i);
						}
					}
					else
					if ((nChartPaintMode & 0x10) > 0 || (aChart.selectionIndexSeriesOld == aSeries.index && aChart.getSelectionLast() == 8))
					{
						boolean bHit = false;
						if(axesgroup.getSeriesIndexByType(aSeries.charttype,aSeries.index) == 0)
						{
							line.stroke = aSeries.getBorderInternal(i).stroke;
							line.set(pt.x, anInsets.top, pt.x, anInsets.bottom);
							// The line tolerance here is 2 units, narrower than the 4-unit
							// tolerance used for the marker box.
							bHit = line.isHit(aPtTest, aSeries.globals.envGfx.toLog(2)); // Dist. to line obj.

							line.set(anInsets.left, pt.y, anInsets.right, pt.y);
							bHit |= line.isHit(aPtTest, aSeries.globals.envGfx.toLog(2)); // Dist. to line obj.
						}
						else
						if(axesgroup.getSeriesIndexByType(aSeries.charttype,aSeries.index) == 1)
						{
							bHit = new Rectangle(pt.x - nSize, pt.y - nSize, 2 * nSize, 2 * nSize).contains(aPtTest);
						}
						if(bHit == true)
						{
							aChart.selectPoint(aSeries.index, i);
						}
					}
					else
					{
						boolean bHit = false;
						if(axesgroup.getSeriesIndexByType(aSeries.charttype,aSeries.index) == 0)
						{
							line.stroke = aSeries.getBorderInternal(i).stroke;
							line.set(pt.x, anInsets.top, pt.x, anInsets.bottom);
							bHit = line.isHit(aPtTest, aSeries.globals.envGfx.toLog(2)); // Dist. to line obj.

							line.set(anInsets.left, pt.y, anInsets.right, pt.y);
							bHit |= line.isHit(aPtTest, aSeries.globals.envGfx.toLog(2)); // Dist. to line obj.
						}
						else
						if(axesgroup.getSeriesIndexByType(aSeries.charttype,aSeries.index) == 1)
						{
							bHit = new Rectangle(pt.x - nSize, pt.y - nSize, 2 * nSize, 2 * nSize).contains(aPtTest);
						}
						if(bHit == true)
						{
							aChart.selectSeries(aSeries.index);
						}
					}
				}
			}
	}

	/***************************************************************************
	 * Collects the object points around the quadrant center.
	 **************************************************************************/
	void getContextPts(ICGfxEnvironment aEnvGfx, CHTSeries aSeries,
		ICInsets anInsets,
		ICVectorPoint aLoc)
	{
		CHTAxesGroup
				axesgroup = aSeries.chart.axesGroups[aSeries.axesgroup];
			CHTAxis
				axisX = axesgroup.axes[0],
				axisY = axesgroup.axes[1];

			// Not the series whose object points are requested? Do nothing ..
			if(aSeries.chart.indexObjectPointsSeries != aSeries.index)
			{
				return;
			}

			// Only the first two series of this type are drawn:
			if(axesgroup.getSeriesIndexByType(aSeries.charttype, aSeries.index) > 1)
			{
				return;
			}

			Point
				pt = new Point();
			int
				i, nSize;

			nSize = aEnvGfx.toLog(4);
			aSeries.getCategoryCount();

			// Only the first point of the series is used:
			for (i = 0; i < 1; i++)
			{
				ICDataCell
					dataY = aSeries.getCell(i),
					dataX = aSeries.getCellX(i);
				// Missing values are skipped:
				if(dataX.getMode() == 0 || dataY.getMode() == 0)
				{
					continue;
				}

				pt.y = axisY.axis2D.scale(dataY.getDouble());
				pt.x = axisX.axis2D.scale(dataX.getDouble());

				aLoc.add(new Point(pt.x - nSize, pt.y - nSize));
				aLoc.add(new Point(pt.x + nSize, pt.y - nSize));
				aLoc.add(new Point(pt.x - nSize, pt.y + nSize));
				aLoc.add(new Point(pt.x + nSize, pt.y + nSize));
			}
	}

}
