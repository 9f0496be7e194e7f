package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeLabel;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.gui.shapes.ICShapeTable;
import com.briviVex.util.ICUndoObject;
import com.briviVex.util.Size;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Chart Data Table Item
 *
 */
class ChartDataTable extends ICShapeTable implements CHTConstant, ActionListener {

	// border of the legend 
	CHTBorder border;
	// text format settings
	CHTFont font;
	// show legend key 
	boolean showLegendKey = true;
	// attached to shape chart
	ICShapeChart chart;
	// globals
	ChartGlobalData globals;

	/**
	 * Constructor
	 */
	public ChartDataTable(ICShapeContainer g, ICShapeLayer l, ICShapeChart chart) {
		super(g, l);
		visible = false;
		moveable = false;
		trackable = false;
		layoutTable.alignCellsToHeaderCols = true;
		layoutTable.alignCellsToHeaderRows = true;
		this.chart = chart;
		globals = chart.globals;
		border = new CHTBorder(chart, stroke);
		font = new CHTFont(chart);
		textformat = globals.getTextFormatFactory().create(0);
	}

	/**
	 * Get if the shape shall be shown
	 */
	public boolean getVisible() {
		// The table only shows when every series uses a chart type in the DataTable group.
		if (super.getVisible() == false)
			return false;
		for (int i = 0; i < chart.series.length; i++)
			if (!chart.groupSpecial.getMember(chart.series[i].charttype).isMember(chart.groupSpecial.getGroupID("DataTable")))
				return false;
		return true;
	}

	/**
	 * Set
	 * 
	 * @param visible Visible
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		shapeContainer.invalidate();
		shapeContainer.revalidate();
		shapeContainer.repaint();
	}

	/**
	 * Is hit
	 */
	public boolean isHit(int x, int y) {
		// Selection states 1 and 4 let clicks pass through the table.
		if (chart.getSelection() == 1 || chart.getSelection() == 4)
			return false;
		else
			return super.isHit(x, y);
	}

	/**
	 * Prepares the grid
	 */
	protected void prepareGrid() {
		if (getVisible() == false)
			return;
		ChartDataTableRowHeader header;
		Size sizeGrid = new Size(chart.getCategoryCount(), chart.series.length);
		int trailer = 0;
		// create grid if necessary
		createGrid(sizeGrid.cx, sizeGrid.cy);
		// header columns
		for (int x = 0; x < sizeGrid.cx; x++) {
			// Header and data cells may be null, so each is checked before filling.
			if (headerCols[x] != null) {
				((ICShapeLabel) headerCols[x]).setPads(50, 100);
				((ICShapeLabel) headerCols[x]).getFont().set(font.icFont);
				((ICShapeLabel) headerCols[x]).setText(chart.getLabelCellCategory(x, 0).getString());
			}
		}
		// header rows
		for (int y = 0; y < sizeGrid.cy; y++) {
			header = ((ChartDataTableRowHeader) headerRows[y]);
			header.showLegendKey = showLegendKey;
			header.header.getFont().set(font.icFont);
			header.header.setText(chart.getLabelCellSeries(0, y).getString());
			header.legendKey.border.set(chart.series[y].border);
			header.legendKey.interior.set(chart.series[y].interior);
			header.legendKey.marker.set(chart.series[y].marker);
			// override the marker to be inside the legend key boundries
			header.legendKey.marker.autoSize = (short) 250;
			header.legendKey.marker.size = (short) 250;
			header.legendKey.setKey(chart.series[y]);
			header.legendKey.keyWidth = Math.min(header.legendKey.keyWidth, 500);
			trailer = Math.max(trailer, header.legendKey.keyWidth);
		}
		// All keys are widened to the widest one, capped at 500, so the row header labels line up.
		for (int y = 0; y < sizeGrid.cy; y++)
			((ChartDataTableRowHeader) headerRows[y]).legendKey.keyWidth = trailer;
		// data grid cells
		for (int x = 0; x < sizeGrid.cx; x++) {
			for (int y = 0; y < sizeGrid.cy; y++) {
				if (cells[y][x] != null) {
					ICDataCell cell = chart.getCell(x, y);
					((ICShapeLabel) cells[y][x]).setPads(75, 75);
					((ICShapeLabel) cells[y][x]).getFont().set(font.icFont);
					// Mode 0 cells show as blank text with no number format.
					if (cell.getMode() != 0) {
						((ICShapeLabel) cells[y][x]).setTextFormat(textformat);
						((ICShapeLabel) cells[y][x]).setUseTextFormat(true);
						((ICShapeLabel) cells[y][x]).setText("" + cell.getDouble());
					} else {
						((ICShapeLabel) cells[y][x]).setTextFormat(null);
						((ICShapeLabel) cells[y][x]).setUseTextFormat(false);
						((ICShapeLabel) cells[y][x]).setText("");
					}
				}
			}
		}
		// determine visible cols / rows equal to axes
		if (chart.axesGroups[0].hasVerticalChartType() == true && chart.axesGroups[0].hasXYChartType() == false && chart.axesGroups[0].axes[0].axis2D.getZoomAutomatic() == false) {
			layoutTable.actualCol = (int) chart.axesGroups[0].axes[0].axis2D.getViewStartAt();
			// The visible column count is the scale span divided by the zoom value, truncated.
			layoutTable.visibleCols = (int) ((chart.axesGroups[0].axes[0].axis2D.getScaleMax() - chart.axesGroups[0].axes[0].axis2D.getScaleMin()) / chart.axesGroups[0].axes[0].axis2D.getZoomValue());
		} else if (chart.axesGroups[0].hasHorizontalChartType() == true && chart.axesGroups[0].hasXYChartType() == false && chart.axesGroups[0].axes[1].axis2D.getZoomAutomatic() == false) {
			layoutTable.actualCol = (int) chart.axesGroups[0].axes[1].axis2D.getViewStartAt();
			layoutTable.visibleCols = (int) ((chart.axesGroups[0].axes[1].axis2D.getScaleMax() - chart.axesGroups[0].axes[1].axis2D.getScaleMin()) / chart.axesGroups[0].axes[1].axis2D.getZoomValue());
		} else {
			// do not paint the scrollbars
			layoutTable.actualCol = 0;
			layoutTable.visibleCols = sizeGrid.cx;
		}
		// The base layout runs last so it sees the column window set above.
		super.prepareGrid();
	}

	/**
	 * Called to create the header row, depending on the header data
	 */
	protected void createHeaderRow(int x, int y) {
		if (headerRows[y] == null)
			headerRows[y] = new ChartDataTableRowHeader(shapeContainer, shapeLayer, chart);
	}

	/**
	 * Calculate hit in shape for event processing
	 * 
	 * @param x X Location
	 * @param y Y Location
	 */
	protected boolean isHitShape(int x, int y) {
		if (super.isHitShape(x, y) == false)
			return false;
		if (shapeContainer.checkTT == false)
			chart.fireSelectEvent("", 32, -1, -1);
		return true;
	}

	/**
	 * Gets the tool tip text
	 */
	protected String getTooltipText(int x, int y) {
		if (chart.activeDialog == true)
			return "";
		// Called for its side effect of updating selection before the tip is chosen.
		isHitShape(x, y);
		String strTip = "";
		switch (selection) {
			// man kann die tabelle doppelt clicken um dialog zu öffnen
			case 0 :
				strTip = globals.uiManager.listItems.get(22168).text;
				break;
		}
		return strTip;
	}

	/**
	 * Fills the popup menu
	 */
	protected void fillPopupMenu(JPopupMenu popup) {
		super.fillPopupMenu(popup);
		JMenuItem menuItem = null;
		switch (selection) {
			case 0 :
				menuItem = globals.uiManager.createMenuItem(22167);
				menuItem.setActionCommand("DATATABLE"); // setzt den Befehl (für abfrage im actionPerformed)
				menuItem.addActionListener(this);
				popup.add(menuItem);
				break;
		}
	}

	/**
	 * Show Dialog (only once in time)
	 */
	void showDlg() {
		// Only one dialog at a time, and the chart timer is stopped while it is open.
		if (chart.allowDialogs == false || isDialogShown() == true)
			return;
		activateDialogShown();
		DLGDataTable dlg;
		if (chart.chartTimer.isRunning() == true)
			chart.chartTimer.stop();
		switch (selection) {
			case 0 :
				// create the dialog
				dlg = new DLGDataTable(shapeContainer.getParentFrame(), chart);
				// create a undo that can be updated
				ICUndoObject undo = new ICUndoObject(((ICChartLayer) shapeLayer).groupChart.table, globals.uiManager.listItems.get(22166).text);
				// show data in dialog
				dlg.set(((ICChartLayer) shapeLayer).groupChart.table);
				// show dialog
				dlg.setVisible(true);
				// store undo
				if (dlg.buttonClosedWith == ICPropertySheet.OK)
					storeUndoItem(undo);
				break;
		}
		deactivateDialogShown();
	}

	/**
	 * Is attached
	 */
	boolean isAttached() {
		if (chart == null)
			return false;
		// Attached only for a 2D chart whose first axis is of type 0 and places values between
		// categories.
		if (chart.axesGroups[0].has3DChartType() == false && chart.axesGroups[0].axes[0] != null && chart.axesGroups[0].axes[0].getAxisBetweenCategories() == true && chart.axesGroups[0].axes[0].getType() == 0)
			return true;
		else
			return false;
	}

	/**
	 * Variable Actions
	 * 
	 * @param e Var Action Event
	 */
	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		((JMenuItem) e.getSource()).removeActionListener(this);
		// Identity comparison works only because the command is the same string literal set in
		// fillPopupMenu.
		if (actionCommand == "DATATABLE")
			showDlg();
	}

	/**
	 * Called when the scrolling is changed
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		if (e.getSource() == scrollHorizontal && scrollHorizontal.isVisible() == true && scrollHorizontalUpdate == false && scrollHorizontal.getValueIsAdjusting() == false) {
			Size sizeGrid = getSizeGrid();
			if (chart.axesGroups[0].hasVerticalChartType() == true && chart.axesGroups[0].axes[0].axis2D.getZoomAutomatic() == false)
				chart.axesGroups[0].axes[0].axis2D.setViewStartAt(Math.max(0, Math.min(sizeGrid.cx - layoutTable.visibleCols, e.getValue())));
			if (chart.axesGroups[0].hasHorizontalChartType() == true && chart.axesGroups[0].axes[1].axis2D.getZoomAutomatic() == false)
				chart.axesGroups[0].axes[1].axis2D.setViewStartAt(Math.max(0, Math.min(sizeGrid.cx - layoutTable.visibleCols, e.getValue())));
		}
		super.adjustmentValueChanged(e);
	}

	/**
	 * The processMouseEvent method gets fired from the ICChartPanel at least for any
	 * mouse listned operation. Doubleclick through this
	 */
	public void processMouseEvent(ICGfxMouseEvent e) {
		// let hit detection take place
		super.processMouseEvent(e);
		// now handle double click
		switch (e.id()) {
			case 500 :
				// Event id 500 is a click; only double clicks on a selected table open the dialog.
				if (e.clicks() == 2 && selection != -1) {
					chart.fireDblClickEvent("", 32, -1, -1);
					showDlg();
				}
				break;
		}
	}

	/**
	 * Store Undo
	 */
	public void storeUndo(ObjectOutputStream stream) throws IOException {
		// restoreUndo must read the fields in exactly this order.
		super.storeUndo(stream);
		stream.writeBoolean(showLegendKey);
		border.storeUndo(stream);
		font.storeUndo(stream);
	}

	/**
	 * Restore Undo
	 */
	public void restoreUndo(ObjectInputStream stream) throws ClassNotFoundException, IOException {
		super.restoreUndo(stream);
		showLegendKey = stream.readBoolean();
		border.restoreUndo(stream);
		font.restoreUndo(stream);
	}
}
