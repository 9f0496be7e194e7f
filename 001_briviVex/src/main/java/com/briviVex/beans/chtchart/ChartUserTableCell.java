/*
 * Table cell label that either paints as a plain label or draws a sample of one chart series point
 * using that point's border, interior, marker or pointer. The series and point are packed into the
 * cell's numeric value. paint decodes them and, depending on the series chart type, draws a filled
 * rectangle, a line with a marker, a fixed-size marker or a pointer line with a marker.
 * updatePreferredSize uses the same decoding to give sample cells a fixed width.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICMarker2D;
import com.briviVex.graphics.gfx2D.ICStyledLine2D;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeLabel;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.util.ICUtil;

class ChartUserTableCell extends ICShapeLabel
	implements CHTConstant
{

	/**
	 * Set by ChartUserTable.createCell; paint and updatePreferredSize read its type, so it must be
	 * set before either runs.
	 */
	CHTUserTableColumn column;
	CHTUserTableCell cell;

	ICShapeChart chart;
	/**
	 * Holds the packed series and point value read by paint and updatePreferredSize.
	 */
	ICDataCell dataCell;

	/**
	 * Reused between paints; the line and speedometer cases reload it from the point's marker each
	 * time.
	 */
	ICMarker2D icMarker;

	int contentType = CONTENT_TYPE_EMPTY;

	static final int CONTENT_TYPE_EMPTY	= 0;
	static final int CONTENT_TYPE_DOUBLE	= 5;
	static final int CONTENT_TYPE_STRING	= 8;

	public ChartUserTableCell(ICShapeContainer shapeContainer, ICShapeLayer shapeLayer, ICShapeChart chart)
	{
		super(shapeContainer, shapeLayer);

		this.chart	= chart;
		icMarker	= new ICMarker2D(envGfx);
		dataCell	= new ICDataCell(0.0);
		cell		= new CHTUserTableCell(chart, this);

		icLabel.padX = 100;
		icLabel.padY = 50;
		icLabel.font.setSize(12);
		stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
		stroke.colorIndexAutomatic = 2;
	}
	/**
	 * Column type 1 uses the label's own painting; any other type draws a series sample.
	 */
	public void paint(ICGraphics gfx, ICInsets rc)
	{
		if(column.type == 1){
			super.paint(gfx, rc);
			return;
		}

		// the cell value packs the series number (low word) and point number (high word)
		int serie = ICUtil.LOWORD((int)dataCell.getDouble()) - 1;
		int idPoint = ICUtil.HIWORD((int)dataCell.getDouble()) - 1;

		// Both numbers are stored 1-based. For example, a value of 0x00030002 gives serie 1 and
		// idPoint 2.
		CHTSeries	objSeries = chart.series[serie];
		CHTInterior	objInteriorSeries  = objSeries.getInteriorInternal(0.0, idPoint);
		CHTBorder	objBorderSeries    = objSeries.getBorderInternal(idPoint);

		// The background fills the full cell, while the sample is drawn inside a copy shrunk by
		// zoomed margins of 200 and 150.
		ICInsets rcTemp = new ICInsets(rc);
		rcTemp.deflate(gfx.env.zoomValue(200),gfx.env.zoomValue(150));

		// background
		gfx.use(stroke, paint);
		gfx.fillRect(rc);
		// contents
		switch(objSeries.charttype){
		case CT_COLUMN_CLUSTERED:
		case CT_COLUMN_STACKED:
		case CT_COLUMN_STACKED100:
		case CT_BAR_CLUSTERED:
		case CT_BAR_STACKED:
		case CT_BAR_STACKED100:
		case CT_PIE:
		case CT_PIE_EXPLODED:
		case CT_PIE_OF_PIE:
		case CT_BAR_OF_PIE:
		case CT_PIE_TILED:
		case CT_AREA:
		case CT_AREA_STACKED:
		case CT_AREA_STACKED100:
		case CT_DOUGHNUT:
		case CT_DOUGHNUT_EXPLODED:
		case CT_STOCK_HLC:
		case CT_STOCK_VHLC:
		case CT_STOCK_OHLC:
		case CT_STOCK_VOHLC:
		case CT_HISTOGRAMM_BY_VALUE:
		case CT_HISTOGRAMM_BY_VALUESTDDEV:
		case CT_HISTOGRAMM_BY_RECT:
		case CT_HISTOGRAMM_BY_RECTSTDDEV:
		case CT_MULTICOLOR_COLUMN_ALL:
		case CT_MULTICOLOR_COLUMN_LAST:
		case CT_MULTICOLOR_BAR_ALL:
		case CT_MULTICOLOR_BAR_LAST:
			gfx.use(objBorderSeries.stroke, objInteriorSeries.paint);
			gfx.fillRect(rcTemp);
			break;
		//	Line based.
		case CT_LINE:
		case CT_LINE_STACKED:
		case CT_LINE_STACKED100:
		case CT_LINE_MARKERS:
		case CT_LINE_MARKERS_STACKED:
		case CT_LINE_MARKERS_STACKED100:
		case CT_PROFILE:
		case CT_PROFILE_STACKED:
		case CT_PROFILE_STACKED100:
		case CT_PROFILE_MARKERS:
		case CT_PROFILE_MARKERS_STACKED:
		case CT_PROFILE_MARKERS_STACKED100:
		case CT_XYSCATTER:
		case CT_XYSCATTER_LINES:
		case CT_XYSCATTER_LINES_NOMARKERS:
		case CT_RADAR:
		case CT_RADAR_MARKERS:
		case CT_RADAR_FILLED:
		case CT_MILESTONE_TRIANGLE:
		case CT_MILESTONE_TRIANGLE_MARKERS:
		case CT_MILESTONE:
		case CT_MILESTONE_MARKERS:
		case CT_STEP_LINE:
		case CT_STEP_AREA:
		case CT_QUADRANTMATRIX_LEFTBOTTOM:
		case CT_QUADRANTMATRIX_RIGHTTOP:
		case CT_QUADRANTMATRIX_RIGHTBOTTOM:
		case CT_QUADRANTMATRIX_LEFTTOP:
			// Draws a horizontal line through the vertical middle, then the point's marker centred
			// on it with size and autoSize capped at 250.
			gfx.use(objBorderSeries.stroke);
			gfx.drawLine(rcTemp.left, rcTemp.top + rcTemp.getHeight()/2, rcTemp.right, rcTemp.top + rcTemp.getHeight()/2);
			icMarker.set(objSeries.getMarkerInternal(idPoint));
			icMarker.zoom = gfx.env.zoom;
			icMarker.size = Math.min(250, icMarker.size);
			icMarker.autoSize = Math.min(250, icMarker.autoSize);
			icMarker.setPosition((int) Math.round(rcTemp.getCenterDX()), (int) Math.round(rcTemp.getCenterDY()));
			icMarker.paint(gfx);
			break;
		// Bubble and portfolio types ignore the point marker and draw a type 7 marker at a fixed
		// 400 in the series colors.
		case CT_BUBBLE:
		case CT_BUBBLE_3DEFFECT:
		case CT_PORTFOLIO_LEFTBOTTOM:
		case CT_PORTFOLIO_RIGHTTOP:
		case CT_PORTFOLIO_RIGHTBOTTOM:
		case CT_PORTFOLIO_LEFTOTP:
			icMarker.zoom = gfx.env.zoom;
			icMarker.stroke.set(objBorderSeries.stroke);
			icMarker.paint.set(objInteriorSeries.paint);
			icMarker.type = 7;
			icMarker.size = 400;
			icMarker.autoSize = 400;
			icMarker.setPosition((int) Math.round(rcTemp.getCenterDX()), (int) Math.round(rcTemp.getCenterDY()));
			icMarker.paint(gfx);
			break;
		case CT_SPEEDOMETER_MAX:
		case CT_SPEEDOMETER_MIN:
		case CT_SPEEDOMETER_INNER:
		case CT_SPEEDOMETER_OUTER:
			{
			// Draws a line whose start marker is type 100 plus the pointer style, in the border
			// color, with its size capped at 400. The point marker follows, capped at 500 and
			// moved right by the pointer marker's size unless the style is -2.
			CHTPointer pointer = objSeries.getPointerInternal(idPoint);
			ICStyledLine2D lineStart = new ICStyledLine2D(envGfx);
			lineStart.stroke = objBorderSeries.stroke;
			lineStart.markerBegin.stroke = objBorderSeries.stroke;
			lineStart.markerBegin.paint.colorIndex = objBorderSeries.stroke.colorIndex;
			// With an automatic index, the marker fill also takes the border's automatic fallback
			// index.
			if (objBorderSeries.stroke.colorIndex == CT_COLORINDEX_AUTOMATIC){
				lineStart.markerBegin.paint.colorIndexAutomatic = objBorderSeries.stroke.colorIndexAutomatic;
			}
			lineStart.markerBegin.type = 100 + pointer.style;
			lineStart.markerBegin.size = Math.min(400, pointer.size);
			lineStart.markerBegin.autoSize = Math.min(400, lineStart.markerBegin.autoSize);
			lineStart.set(rcTemp.left, (int) Math.round(rcTemp.getCenterDY()), rcTemp.right, (int) Math.round(rcTemp.getCenterDY()));
			lineStart.paint(gfx);
			icMarker.set(objSeries.getMarkerInternal(idPoint));
			icMarker.zoom = gfx.env.zoom;
			icMarker.size = Math.min(500, icMarker.size);
			icMarker.autoSize = Math.min(500, icMarker.autoSize);
			icMarker.setPosition((int) Math.round(rcTemp.getCenterDX()), (int) Math.round(rcTemp.getCenterDY()));
			if(pointer.style != -2){
				icMarker.x += lineStart.markerBegin.size;
			}
			icMarker.paint(gfx);
			}
			break;
		}

	}

	/**
	 * Recomputes only when a preferred dimension is negative, and only the width. Column type 2
	 * cells get 1200, plus the pointer size capped at 500 for speedometer series unless the
	 * pointer style is -2; for example, a pointer size of 700 gives 1700. Other column types use
	 * the label's sizing.
	 */
	protected void updatePreferredSize()
	{
		if(!(extPreferred.cx >= 0 && extPreferred.cy >= 0)){
			if (column.type == 2){
				int serie = ICUtil.LOWORD((int)dataCell.getDouble()) - 1;
				int idPoint = ICUtil.HIWORD((int)dataCell.getDouble()) - 1;
				CHTSeries objSeries = chart.series[serie];
				switch(objSeries.charttype){
				case CT_SPEEDOMETER_MAX:
				case CT_SPEEDOMETER_MIN:
				case CT_SPEEDOMETER_INNER:
				case CT_SPEEDOMETER_OUTER:
					{
					CHTPointer pointer = objSeries.getPointerInternal(idPoint);
					extPreferred.cx = 1200;
					if(pointer.style != -2){
						extPreferred.cx += Math.min(500, pointer.size);
					}
					}
					break;
				default:
					extPreferred.cx = 1200;
				}
			}else{
				super.updatePreferredSize();
			}
		}
	}
}
