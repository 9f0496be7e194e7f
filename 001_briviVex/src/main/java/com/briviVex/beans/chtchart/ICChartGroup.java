package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartDataTable;
import com.briviVex.beans.chtchart.exchange.ExchangePlotArea;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.shapes.ICLayoutShape;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeGroup;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.util.ICUndoObject;
import com.briviVex.util.Size;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A chart group is made of a plot area, a chart and a datatable.
 *
 */
class ICChartGroup
	extends ICShapeGroup
	implements CHTConstant, ActionListener
{
	/**
	 * The plot area.
	 */
	CHTPlotArea plotArea;

	/**
	 * The data table.
	 */
	CHTDataTable table;
	
	/**
	 * The shape chart.
	 */
	ICShapeChart shapeChart;

	/**
	 * The chart global data.
	 */
	ChartGlobalData globals;

	/**
	 * The chart plot area to be imported/exported.
	 */
	private ExchangePlotArea exchangePlotArea = new ExchangePlotArea();

	/**
	 * The data table to be imported/exported.
	 */
	private ExchangeChartDataTable exchangeDataTable =
		new ExchangeChartDataTable();

	/**
	 * Creates a new chart group.
	 *
	 * @param container the shape container
	 * @param layer the shape layer
	 * @param chartGlobalData the chart global data
	 */
	ICChartGroup(ICShapeContainer container, ICShapeLayer layer,
		ChartGlobalData chartGlobalData)
	{
		super(container, layer);
		trackable = true;
		shapeLayout = null;
		layoutBorder = null;
		globals = chartGlobalData;
		shapeChart = new ICShapeChart(container, layer, globals);
		plotArea = new CHTPlotArea(shapeChart);
		table = new CHTDataTable(shapeChart);
		// The group border shares the stroke object of the plot area's surrounding border, so
		// editing one changes the other.
		stroke = plotArea.borderSurrounding.stroke;
		paint = ICGraphics.PAINT_NULL;
		// The chart sits in grid cell (1,1) and the data table in cell (1,2), directly below it.
		addShape(shapeChart, 1, 1);
		addShape(table.shapeTable, 1, 2);
	}

	/**
	 * Sets whether the group, its chart and its data table can be selected.
	 *
	 * @param b the selectable flag
	 */
	public void setSelectable(boolean b)
	{
		super.setSelectable(b);
		shapeChart.setSelectable(b);
		table.shapeTable.setSelectable(b);
	}

	/**
	 * Paints the group.
	 *
	 * @param g the graphics
	 * @param fClip the clipping rectangle
	 */
	public void paint(ICGraphics g, ICInsets fClip)
	{
		//plot area
		if (shapeChart.axesGroups[0].has3DChartType())
			plotArea.paint(g, shapeChart.gfxEnv3D.getViewPort());
		else
			plotArea.paint(g, shapeChart.insPlotArea);
		// Children are painted over the plot area fill, and the 3D border is painted last so it
		// stays on top of the chart.
		super.paint(g, fClip);
		//plot area border
		if (plotArea.border.stroke.is3D())
		{
			if (shapeChart.axesGroups[0].has3DChartType())
				plotArea.paintBorder(g, shapeChart.gfxEnv3D.getViewPort());
			else
				plotArea.paintBorder(g, shapeChart.insPlotArea);
		}
	}

	/**
	 * Processes physical containment. It resets the chart selection as soon
	 * as the area under the chart is hit.
	 *
	 * @param x the device x coordinate
	 * @param y the device y coordinate
	 * @return true if the point is within the shape
	 */
	protected boolean isHitShape(int x, int y)
	{
		boolean b = super.isHitShape(x, y);
		// Only a hit on the group itself (selection 0) clears the chart selection, and never while
		// checkTT is set.
		if (b && !shapeContainer.checkTT && selection == 0)
		{
			//reset the selection of the chart shape
			shapeChart.select(0, false);
			shapeChart.fireSelectEvent("", 0, -1, -1);
		}
		return b;
	}

	/**
	 * Layouts the chart group and its contents.
	 *
	 * @param fClip the outside rectangle
	 */
	protected void layout(ICInsets fClip)
	{
		// fClip is deflated here and inflated again at the end, so callers get back the rectangle
		// they passed in.
		fClip.normalize();
		//use the shape pad
		fClip.deflate(padX, padY);
		//use the border
		if (stroke.isVisible())
			fClip.deflate(padBorder, padBorder);

		int l = fClip.left, t = fClip.top, r = fClip.right, b = fClip.bottom;
		//add scroll bars to axis for drawing
		if (shapeChart.axesGroups[0].hasVerticalChartType())
			shapeChart.axesGroups[0].
				axes[0].axis2D.setShowScrollBar(true);
		// Without a visible table the chart takes the whole padded rectangle and only the final
		// setShapeBounds applies.
		if (table.shapeTable.getVisible())
		{
			table.shapeTable.setHasCells(true);
			// The chart is placed once first so insPlotArea holds current values for the offsets
			// below.
			shapeChart.setShapeBounds(l, t, r, b);
			
			Size sizHdr = table.shapeTable.getSizeGrid();
			Size shapeSize = table.shapeTable.getMaxSizePreferredHeaderRow();
			int dy = 0;
			//consider the left axis offset
			int leftOffset = envGfx.dezoomValue(shapeChart.insPlotArea.left) - l;
			//offset below the plot area
			int rightOffset = b - envGfx.dezoomValue(shapeChart.insPlotArea.bottom);

			// The width left for the columns excludes the wider of the left axis offset and the
			// row header width.
			int w = fClip.getWidth() - Math.max(leftOffset, shapeSize.cx);

			double zoomFactor = 1;
			// A manual zoom on the category axis widens the columns by the zoom value; the
			// horizontal check comes second and wins when both apply.
			if (shapeChart.axesGroups[0].hasVerticalChartType() &&
				!shapeChart.axesGroups[0].axes[0].
					axis2D.getZoomAutomatic())
				zoomFactor = 1 /	shapeChart.axesGroups[0].
					axes[0].axis2D.getZoomValue();
			if (shapeChart.axesGroups[0].hasHorizontalChartType() &&
				!shapeChart.axesGroups[0].axes[1].
					axis2D.getZoomAutomatic())
				zoomFactor = 1 /	shapeChart.axesGroups[0].
					axes[1].axis2D.getZoomValue();
			//distribute the remaining width over the columns
			w = (int)(w / (sizHdr.cx * zoomFactor));
			for (int i = 0; i < sizHdr.cx; i ++)
				table.shapeTable.getHeaderCol(i).setWidth(w);

			//test for fitting the data table on the chart
			Size sizTable = table.shapeTable.getPreferredSize();
			// When the table would take half the height or more, the cells are dropped and only
			// the headers stay, laid out over the width after the left offset.
			if (sizTable.cy >= fClip.bottom - fClip.top - sizTable.cy)
			{
				table.shapeTable.setHasCells(false);
				w = (int)((fClip.getWidth() - leftOffset) / (sizHdr.cx * zoomFactor));
				for (int i = 0; i < sizHdr.cx; i ++)
					table.shapeTable.getHeaderCol(i).setWidth(w);
				// invalidate is needed so getPreferredSize reports the smaller size without cells.
				table.shapeTable.invalidate();
				sizTable = table.shapeTable.getPreferredSize();
			}

			if (table.shapeTable.isAttached())
			{
				//leave space for the table
				b -= sizTable.cy;

				//check for the number/pie charts
				if (shapeChart.axesGroups[0].hasChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER))
				{
					// The chart is moved right by the header width, less the axis offset it
					// already has.
					l = l + shapeSize.cx - leftOffset;
					shapeChart.setShapeBounds(l, t, r, b);
					//position the table right below the plot area
					int tableL = fClip.left;
					int tableT = envGfx.dezoomValue(shapeChart.insPlotArea.bottom);
					int tableR = fClip.right;
					int tableB = envGfx.dezoomValue(shapeChart.insPlotArea.bottom) + 
						sizTable.cy;
					table.shapeTable.setShapeBounds(tableL, tableT, tableR, tableB);
				}
				else
				{
					//dock the data table
					int tableL = fClip.left;
					// dy is always 0 here, so the docked table ends at the bottom of the clip.
					int tableT = fClip.bottom - sizTable.cy - dy;
					int tableR = fClip.right;
					int tableB = fClip.bottom - dy;
					//check for row docking
					if (!table.shapeTable.getHasCells())
						tableL += leftOffset;
					table.shapeTable.setShapeBounds(tableL, tableT, tableR, tableB);
					//align the chart with the table row headers
					if (table.shapeTable.getHasCells())
						l = fClip.left + shapeSize.cx - leftOffset;
					else
						l = fClip.left;
					shapeChart.setShapeBounds(l, t, r, b);
					//take out the space used below the plot area
					b = tableT + (b - envGfx.dezoomValue(shapeChart.insPlotArea.bottom));
					//hide the scroll bar of a zoomed vertical chart
					if (shapeChart.axesGroups[0].hasVerticalChartType() &&
						!shapeChart.axesGroups[0].
							axes[0].axis2D.getZoomAutomatic())
						shapeChart.axesGroups[0].
							axes[0].axis2D.setShowScrollBar(false);
				}
			}
			else
			{
				//float the table at the bottom
				int tableL = fClip.left;
				int tableT = fClip.bottom - sizTable.cy;
				int tableR = fClip.right;
				int tableB = fClip.bottom;
				if (!table.shapeTable.getHasCells())
					tableL += leftOffset;
				table.shapeTable.setShapeBounds(tableL, tableT, tableR, tableB);
				//take out the floating table zone
				if (table.shapeTable.getHasCells())
					l = fClip.left + shapeSize.cx - leftOffset;
				else
					l = fClip.left;
				// The floating table keeps a fixed 100-unit gap above it in the chart bounds.
				b = tableT - 100;
			}
		}
		shapeChart.setShapeBounds(l, t, r, b);

		//restore the borders
		if (stroke.isVisible())
			fClip.inflate(padBorder, padBorder);
		//restore the padding
		fClip.inflate(padX, padY);
	}

	/**
	 * Fills up the pop-up menu for the chart.
	 *
	 * @param popup the pop-up menu
	 */
	protected void fillPopupMenu(JPopupMenu popup)
	{
		//stop timer
		if (shapeChart.chartTimer.isRunning())
			shapeChart.chartTimer.stop();

		// In print preview the menu stays empty, but the timer above has already been stopped.
		if (shapeContainer.isPreviewPrint())
			return;
		
		//dialog
		switch (selection)
		{
			case 0:
				JMenuItem menuItem = globals.uiManager.createMenuItem(22093);
				menuItem.setActionCommand("DIALOG");
				menuItem.addActionListener(this);
				popup.add(menuItem);
				break;
			default:
				super.fillPopupMenu(popup);
				break;
		}
	}

	/**
	 * Shows the plot area dialog.
	 */
	void showDlg()
	{
		// The flag guards against reentry; it must be reset on every path once it is set.
		if (!shapeChart.allowDialogs || isDialogShown())
			return;

		activateDialogShown();
		ICUIItemList list = globals.uiManager.listItems;
		DLGPlotArea dlg = new DLGPlotArea(
			shapeContainer.getParentFrame(), shapeChart);
		// The undo object is created before the dialog opens so it can capture the state from
		// before any edit.
		ICUndoObject undo = new ICUndoObject(plotArea,
			list.get(22004).text);
		dlg.setPlotArea();
		dlg.setVisible(true);
		if (dlg.buttonClosedWith == ICPropertySheet.OK)
			storeUndoItem(undo);
		deactivateDialogShown();
	}

	/**
	 * Implemented to process popup menu options.
	 *
	 * @param e the action event
	 */
	public void actionPerformed(ActionEvent e)
	{
		String arg = e.getActionCommand();
		((JMenuItem)e.getSource()).removeActionListener(this);
		// The command is compared by reference, which works only because the same "DIALOG" literal
		// is used when the item is built.
		if (arg == "DIALOG")
			showDlg();
	}

	/**
	 * Processes the mouse events.
	 *
	 * @param event the mouse event
	 */
	public void processMouseEvent(ICGfxMouseEvent event)
	{
		ICChartLayer layer = (ICChartLayer)shapeLayer;
		ICUIItemList list = globals.uiManager.listItems;
		switch (event.id())
		{
			// Undo is recorded before super handles the release, while insDragg still holds the
			// bounds from before the drag.
			case 502:
				switch (tracking)
				{
					case 0:
						if (event.repaint() &&
							!insShape.equalLocation(insDragg, 1))
						{
							storeUndoItem(
								new ICChartUndoChartBounds(
									shapeContainer, layer, 
										list.get(15002).text));
							if (layoutAuto)
							{
								// After a manual move or resize the automatic layout is turned off
								// and the current size is fixed.
								layoutAuto = false;
								ICLayoutShape.fixShapeSize(this);
							}
						}
						break;
					case 100004:
					case 100005:
					case 100006:
					case 100007:
					case 100008:
					case 100009:
					case 100010:
					case 100011:
						if (event.repaint() && !insShape.equals(insDragg))
						{
							storeUndoItem(
								new ICChartUndoChartBounds(
									shapeContainer, layer,
										list.get(15004).text));
							if (layoutAuto)
							{
								layoutAuto = false;
								ICLayoutShape.fixShapeSize(this);
							}
						}
						break;
				}
				break;
		}

		// The double-click check runs after super, so the selection it reads is the one just
		// updated by this click.
		super.processMouseEvent(event);

		switch (event.id())
		{
			case 500:
				switch (selection)
				{
					case 0:
						if (event.clicks() == 2)
						{
							shapeChart.fireDblClickEvent("", 0, -1, -1);
							showDlg();
						}
						break;
				}
				break;
		}
	}

	/**
	 * Gets the exchange data holder. The object is cached for subsequent uses.
	 *
	 * @param what the property to get
	 * @param m1 the first index
	 * @param m2 the second index
	 * @param m3 the third index
	 * @return the exchange data holder
	 */
	public Object initExchangeData(int what, int m1, int m2, int m3)
	{
		// Cases 5 and 7 reset the cached holder and return the same instance each time; the caller
		// must not keep it across calls.
		switch (what)
		{
			default:
				return shapeChart.initExchangeData(what, m1, m2, m3);
			case 5:
				exchangeDataTable.setDefaults();
				return exchangeDataTable;
			case 7:
				exchangePlotArea.setDefaults();
				return exchangePlotArea;
		}
	}

	/**
	 * Gets the data. For internal use only.
	 *
	 * @param what the property to get
	 * @param m1 the first index
	 * @param m2 the second index
	 * @param m3 the third index
	 * @param value the data holder to be filled
	 * @throws IllegalArgumentException exception
	 */
	public void getExchangeData(int what, int m1, int m2, int m3,
		Object value) throws IllegalArgumentException
	{
		switch (what)
		{
			default:
				shapeChart.getExchangeData(what, m1, m2, m3, value);
				break;
			case 5:
				// A wrong holder type for cases 5 and 7 throws a ClassCastException.
				table.getExchangeData((ExchangeChartDataTable)value);
				break;
			case 7:
				plotArea.getExchangeData((ExchangePlotArea)value);
				break;
		}
	}


	/**
	 * Sets the data. For internal use only.
	 *
	 * @param what the property to set
	 * @param m1 the first index
	 * @param m2 the second index
	 * @param m3 the third index
	 * @param value the data to be applied
	 * @throws IllegalArgumentException exception
	 */
	public void setExchangeData(int what, int m1, int m2, int m3, Object value)
		throws IllegalArgumentException
	{
		switch (what)
		{
			default:
				shapeChart.setExchangeData(what, m1, m2, m3, value);
				break;
			case 5:
				table.setExchangeData((ExchangeChartDataTable)value);
				break;
			case 7:
				plotArea.setExchangeData((ExchangePlotArea)value);
				break;
		}
	}
}
