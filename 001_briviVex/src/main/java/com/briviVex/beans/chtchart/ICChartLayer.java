/*
 * Owns and coordinates every shape of one chart inside a shape container: the chart group with its
 * plot (groupChart.shapeChart, on which every CHT part here is built), the title, the axis titles
 * and unit labels of two axis groups, the signal, legend, buttons and user tables. layout()
 * shrinks nested rectangles in a fixed order (signal, title, buttons, user table, legend, units,
 * axis titles, then the plot) and places each shape, but finishes the left and right title
 * positions only after super.layout() has placed the plot. read() and write() stream the same
 * parts as records in one fixed sequence, so a change to one must be mirrored in the other. Popup
 * menu items, double-clicks and drags on 3D charts become dialogs or view changes, and the
 * exchange methods route typed data objects to the matching part, falling back to groupChart.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartArea;
import com.briviVex.beans.chtchart.exchange.ExchangeChartButton;
import com.briviVex.beans.chtchart.exchange.ExchangeChartLegend;
import com.briviVex.beans.chtchart.exchange.ExchangeChartTitle;
import com.briviVex.beans.chtchart.exchange.ExchangeChartUserTable;
import com.briviVex.beans.chtchart.exchange.ExchangeChartUserTableColumn;
import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.shapes.ICLayoutShape;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeGlue;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.text.format.ICFormatDate;
import com.briviVex.util.ICDate;
import com.briviVex.util.ICUndoObject;
import com.briviVex.util.ICVectorInt;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Implements ActionListener so that the menu items built in fillPopupMenu call back into
 * actionPerformed; CHTConstant supplies the CT_ constants used throughout.
 */
class ICChartLayer extends ICShapeLayer implements CHTConstant, ActionListener
{
	CHTLegend legend;
	CHTSignal signal;
	CHTChartButtons chartButtons;
	CHTChartArea chartArea;
	CHTChartTitle title;
	/**
	 * Axis titles for axesGroups[0] (Pr) and axesGroups[1] (Se), created by the constructor on the
	 * matching axis of each group.
	 */
	CHTAxisTitle titlePrX, titlePrY, titlePrZ;
	CHTAxisTitle titleSeX, titleSeY, titleSeZ;
	/**
	 * Unit labels; read and written as records with id 24615, and sized by accUnitExt and placed
	 * by layoutUnit during layout.
	 */
	CHTAxisTitle unitPrX, unitPrY, unitPrZ;
	CHTAxisTitle unitSeX, unitSeY, unitSeZ;

	/**
	 * Built in the constructor before any shape, because groupChart takes it; also supplies the UI
	 * manager for menus and the text format factory for the date conversions.
	 */
	ChartGlobalData globals;

	/**
	 * groupChart.shapeChart is the object every CHT part below is constructed on, so groupChart
	 * must exist before any of them.
	 */
	ICChartGroup groupChart;
	ICChartGroupUserTable groupUserTables;

    /**
     * Only stored and streamed in the chart record; setting it adds no buttons, which the
     * displaySEMButtons() method does.
     */
    boolean displaySEMButtons;

	/**
	 * Snapshot of the 3D view taken on mouse press; drags add their offset to these values, so
	 * each drag is measured from the press rather than piling up between events.
	 */
	double savedRotation = 0;
	double savedElevation = 0;
	int savedPerspective = 0;

	// data exchange objects
	private ExchangeChartArea exchangeArea = new ExchangeChartArea();
	/**
	 * These exchange objects are reused: initExchangeData resets and returns the same instance on
	 * each call, so a caller still holding an earlier result for the same type sees it
	 * overwritten.
	 */
	private ExchangeChartTitle exchangeTitle = new ExchangeChartTitle();
	private ExchangeChartLegend exchangeLegend = new ExchangeChartLegend();
	private ExchangeChartButton exchangeButton = new ExchangeChartButton();
	private ExchangeChartUserTable exchangeUserTable = new ExchangeChartUserTable();
	private ExchangeChartUserTableColumn exchangeUserTableColumn = new ExchangeChartUserTableColumn();

	/**
	 * Creates every part on the new chart group, fixes the axis title orientations and adds the
	 * shapes to the layer.
	 */
	ICChartLayer(ICShapeContainer aContainer)
	{
		super(aContainer);

		// With both flags set, floating shapes keep their relative center and size when the layer
		// is scaled.
		layoutLayer.scaleFloatingShapeCenter = true;
		layoutLayer.scaleFloatingShapeSize = true;

		displaySEMButtons = false;

		// The container's UI manager, locale and the layer's environments are shared with all
		// parts through this one object.
		globals = new ChartGlobalData(envSys, aContainer.getUIManager(), envGfx, aContainer.getLocale());

		// create the shapes
		groupChart = new ICChartGroup(aContainer, this, globals);
		// The user table group and all CHT parts attach to groupChart.shapeChart, so these lines
		// must follow the creation of groupChart.
		groupUserTables = new ICChartGroupUserTable(aContainer, this, groupChart.shapeChart);
		chartArea = new CHTChartArea(groupChart.shapeChart);
		chartButtons = new CHTChartButtons(groupChart.shapeChart);
		signal = new CHTSignal(groupChart.shapeChart);
		title = new CHTChartTitle(groupChart.shapeChart);
		// Orientations differ per title: the primary Y title reads upward and the secondary Y title
		// downward.
		titlePrX = CHTAxisTitle.createTitle(groupChart.shapeChart, groupChart.shapeChart.axesGroups[0].axes[0]);
		titlePrX.setOrientation(CT_ORIENTATION_HORIZONTAL);
		unitPrX = CHTAxisTitle.createUnit(groupChart.shapeChart, groupChart.shapeChart.axesGroups[0].axes[0]);
		titlePrY = CHTAxisTitle.createTitle(groupChart.shapeChart, groupChart.shapeChart.axesGroups[0].axes[1]);
		titlePrY.setOrientation(CT_ORIENTATION_UPWARD);
		unitPrY = CHTAxisTitle.createUnit(groupChart.shapeChart, groupChart.shapeChart.axesGroups[0].axes[1]);
		// The Z titles and units are created and get their selectable and editable flags toggled,
		// but they are not added to the layer below.
		titlePrZ = CHTAxisTitle.createTitle(groupChart.shapeChart, groupChart.shapeChart.axesGroups[0].axes[2]);
		unitPrZ = CHTAxisTitle.createUnit(groupChart.shapeChart, groupChart.shapeChart.axesGroups[0].axes[0]);
		titleSeX = CHTAxisTitle.createTitle(groupChart.shapeChart, groupChart.shapeChart.axesGroups[1].axes[0]);
		titleSeX.setOrientation(CT_ORIENTATION_HORIZONTAL);
		unitSeX = CHTAxisTitle.createUnit(groupChart.shapeChart, groupChart.shapeChart.axesGroups[1].axes[0]);
		titleSeY = CHTAxisTitle.createTitle(groupChart.shapeChart, groupChart.shapeChart.axesGroups[1].axes[1]);
		titleSeY.setOrientation(CT_ORIENTATION_DOWNWARD);
		unitSeY = CHTAxisTitle.createUnit(groupChart.shapeChart, groupChart.shapeChart.axesGroups[1].axes[1]);
		titleSeZ = CHTAxisTitle.createTitle(groupChart.shapeChart, groupChart.shapeChart.axesGroups[1].axes[2]);
		unitSeZ = CHTAxisTitle.createUnit(groupChart.shapeChart, groupChart.shapeChart.axesGroups[0].axes[0]);
		legend = new CHTLegend(groupChart.shapeChart);

		// connect shapes to the layer (this order defines z-order also)
		addShape(groupChart);
		addShape(title.shapeTitle);
		addShape(titlePrX.shapeTitle);
		addShape(titlePrY.shapeTitle);
		addShape(titleSeX.shapeTitle);
		addShape(titleSeY.shapeTitle);
		addShape(unitPrX.shapeTitle);
		addShape(unitPrY.shapeTitle);
		addShape(unitSeX.shapeTitle);
		addShape(unitSeY.shapeTitle);
		addShape(signal.shapeSignal);
		addShape(legend.shapeLegend);
		// Shapes are added once here; reset() and read() change their state but do not add or
		// remove these shapes.
		addShape(groupUserTables);
	}

	public boolean getAllowSelect()
	{
		return super.getAllowSelect();
	}

	/**
	 * Pushes the flag to the title, the signal, every axis title and unit (Z ones included), the
	 * legend and groupChart; chartButtons and groupUserTables are not touched.
	 */
	public void setAllowSelect(boolean doAllow)
	{
		super.setAllowSelect(doAllow);
		// propagate
		title.shapeTitle.setSelectable(doAllow);
		signal.shapeSignal.setSelectable(doAllow);
		titlePrX.shapeTitle.setSelectable(doAllow);
		titlePrY.shapeTitle.setSelectable(doAllow);
		titlePrZ.shapeTitle.setSelectable(doAllow);
		titleSeX.shapeTitle.setSelectable(doAllow);
		titleSeY.shapeTitle.setSelectable(doAllow);
		titleSeZ.shapeTitle.setSelectable(doAllow);
		unitPrX.shapeTitle.setSelectable(doAllow);
		unitPrY.shapeTitle.setSelectable(doAllow);
		unitPrZ.shapeTitle.setSelectable(doAllow);
		unitSeX.shapeTitle.setSelectable(doAllow);
		unitSeY.shapeTitle.setSelectable(doAllow);
		unitSeZ.shapeTitle.setSelectable(doAllow);
		legend.shapeLegend.setSelectable(doAllow);
		groupChart.setSelectable(doAllow);

		// Clearing the selection when selecting is turned off keeps no shape selected that the
		// user could no longer deselect.
		if (!doAllow)
			resetSelection();
	}

	/**
	 * Reports groupChart alone; write() stores this value as the move permission for the whole
	 * chart.
	 */
	public boolean getAllowObjectMove()
	{
		return groupChart.getMoveable();
	}

	/**
	 * Title, signal, legend, groupChart and its shapeChart receive the flag; axis titles and units
	 * keep their own setting.
	 */
	public void setAllowObjectMove(boolean doAllow)
	{
		// Title, Signal, Legend and Plot area
		title.shapeTitle.setMoveable(doAllow);
		signal.shapeSignal.setMoveable(doAllow);
		legend.shapeLegend.setMoveable(doAllow);
		groupChart.setMoveable(doAllow);
		groupChart.shapeChart.setMoveable(doAllow);
		// if moving is not allowed, turn the layout back to auto
		if (doAllow == false)
		{
			// Turning auto layout back on makes layout() recompute the positions of shapes the
			// user may have dragged; groupChart.shapeChart is not reset here.
			title.shapeTitle.setLayoutAuto(true);
			signal.shapeSignal.setLayoutAuto(true);
			legend.shapeLegend.setLayoutAuto(true);
			groupChart.setLayoutAuto(true);
 		}

	}

	public boolean getAllowTextEdit()
	{
		return title.getEditable();
	}

	/**
	 * Covers the title and all twelve axis titles and units; the legend and user tables are not
	 * affected.
	 */
	public void setAllowTextEdit(boolean doAllow)
	{
		// Title and all axes titles
		title.shapeTitle.setEditable(doAllow);

		titlePrX.shapeTitle.setEditable(doAllow);
		titlePrY.shapeTitle.setEditable(doAllow);
		titlePrZ.shapeTitle.setEditable(doAllow);

		titleSeX.shapeTitle.setEditable(doAllow);
		titleSeY.shapeTitle.setEditable(doAllow);
		titleSeZ.shapeTitle.setEditable(doAllow);

		unitPrX.shapeTitle.setEditable(doAllow);
		unitPrY.shapeTitle.setEditable(doAllow);
		unitPrZ.shapeTitle.setEditable(doAllow);

		unitSeX.shapeTitle.setEditable(doAllow);
		unitSeY.shapeTitle.setEditable(doAllow);
		unitSeZ.shapeTitle.setEditable(doAllow);
	}

	public boolean getAllowMultiSelection()
	{
		return groupChart.shapeChart.allowMultiSelection;
	}

	/**
	 * When turned off, an existing multiple selection is cut down so it matches what the flag now
	 * allows.
	 */
	public void setAllowMultiSelection(boolean doAllow)
	{
		groupChart.shapeChart.allowMultiSelection = doAllow;

		if (doAllow == false)
		{
			// reduce a multiple point selection to a single one
			if (groupChart.shapeChart.getSelection() == 8 &&
				groupChart.shapeChart.selectedSeries.getSize() > 1)
			{
				// In the state where getSelection() returns 8, selectedPoints holds one
				// ICVectorInt per selected series; for series [0,2,3] with point vectors [4,6],
				// [1], [5] this leaves series [0] and points [4].
				groupChart.shapeChart.selectedSeries.setSize(1);
				groupChart.shapeChart.selectedPoints.setSize(1);
				ICVectorInt aVecPoint = (ICVectorInt)groupChart.shapeChart.selectedPoints.getAt(0);
				if (aVecPoint.getSize() > 1)
					aVecPoint.setSize(1);
			}

			// reduce a multiple series selection to a single one
			if (groupChart.shapeChart.getSelection() == 7 &&
				groupChart.shapeChart.selectedSeries.getSize() > 1)
			{
				// In the state where getSelection() returns 7 only series are selected, so
				// truncating selectedSeries is enough.
				groupChart.shapeChart.selectedSeries.setSize(1);
			}
		}
	}

	// method that is used to initialize/reset a chart to factory default
	void reset()
	{
		// Selection is cleared first so nothing stays selected on a series that the data reset
		// below drops.
		resetSelection();

		title.shapeTitle.setMoveable(true);
		title.shapeTitle.setLayoutAuto(true);
		title.shapeTitle.setLayoutSize(true);
		// The title is hidden and emptied and the signal hidden; the legend's visibility is left
		// as it was.
		title.shapeTitle.setVisible(false);
		title.shapeTitle.setText("");

		signal.shapeSignal.setMoveable(true);
		signal.shapeSignal.setTrackable(true);
		signal.shapeSignal.setLayoutAuto(true);
		signal.shapeSignal.setLayoutSize(true);
		signal.shapeSignal.setVisible(false);

		// All buttons are removed; user tables are removed only when any exist.
		chartButtons.clear();

		if (groupUserTables.userTables.getCount() > 0)
			groupUserTables.removeAll();

		legend.shapeLegend.setMoveable(true);
		legend.shapeLegend.setTrackable(true);
		legend.shapeLegend.setLayoutAuto(true);
		legend.shapeLegend.setLayoutSize(true);

		groupChart.setMoveable(true);
		groupChart.setTrackable(true);
		groupChart.setLayoutAuto(true);
		groupChart.setLayoutSize(true);

		groupChart.shapeChart.setMoveable(true);
		groupChart.shapeChart.setTrackable(true);

		// reset static chart data set
		groupChart.shapeChart.series = new CHTSeries[0];
		// Each data grid is cleared before it is filled, so no cells from a previous data set
		// survive into createDataRows.
		groupChart.shapeChart.chartData.clear();
		groupChart.shapeChart.chartData.fill(1);
		groupChart.shapeChart.chartDataX.clear();
		groupChart.shapeChart.chartDataX.fill(0);
		groupChart.shapeChart.chartDataRadius.clear();
		groupChart.shapeChart.chartDataRadius.fill(2);
		groupChart.shapeChart.createDataRows(0, 1, 6, 1, 5, -1);
		// reset the chart type
		groupChart.shapeChart.setChartTypeInternal(CT_COLUMN_CLUSTERED);
	}

	/**
	 * Appends three top-right buttons with orientation 4 to chartButtons without clearing it
	 * first; the displaySEMButtons field is left unchanged.
	 */
	void displaySEMButtons()
	{
		// first button
		CHTChartButton aButton = new CHTChartButton(groupChart.shapeChart, 0);
		// TOPRIGHT with orientation 4 stacks buttons downward in one column (accChartButtonExt
		// slot 2): the column's width is the widest button and its height the sum of all three.
		aButton.position = CT_BUTTONPOSITION_TOPRIGHT;
		aButton.orientation = 4;
		aButton.border.stroke.style = CT_BORDER_STYLE_CONTINUOUS;
		aButton.interior.setToSEMBitmap(22044);
		// The 42 by 22 size is converted with shapeContainer.toLog, so the buttons keep the same
		// device size at any zoom.
		aButton.shapeButton.setWidth(shapeContainer.toLog(42));
		aButton.shapeButton.setHeight(shapeContainer.toLog(22));
		// add the button
		chartButtons.add(aButton);

		// second button
		aButton = new CHTChartButton(groupChart.shapeChart, 1);
		aButton.position = CT_BUTTONPOSITION_TOPRIGHT;
		aButton.orientation = 4;
		aButton.border.stroke.style = CT_BORDER_STYLE_CONTINUOUS;
		aButton.interior.setToSEMBitmap(22046);
		aButton.shapeButton.setWidth(shapeContainer.toLog(42));
		aButton.shapeButton.setHeight(shapeContainer.toLog(22));
		// add the button
		chartButtons.add(aButton);

		// third button
		aButton = new CHTChartButton(groupChart.shapeChart, 2);
		aButton.position = CT_BUTTONPOSITION_TOPRIGHT;
		aButton.orientation = 4;
		aButton.border.stroke.style = CT_BORDER_STYLE_CONTINUOUS;
		aButton.interior.setToSEMBitmap(22045);
		aButton.shapeButton.setWidth(shapeContainer.toLog(42));
		aButton.shapeButton.setHeight(shapeContainer.toLog(22));
		// add the button
		chartButtons.add(aButton);
	}

	/**
	 * Parses with a date format from the shared factory, using parse mode 250 for type 0 and 150
	 * for type 1, then converts the result with ICDate.toDateC; any other type converts 0.0.
	 */
	double dateStringToValue(String aString, int aType)
	{
		ICFormatDate fmtDate = globals.getTextFormatFactory().createDate(4, 0);
		double result = 0.0;
		switch (aType)
		{
			case 0:
				result = fmtDate.parseDateString(aString, 250);
				break;

			case 1:
				result = fmtDate.parseDateString(aString, 150);
				break;

			default:
				break;
		}

		// This conversion is the counterpart of the toDateJ call in valueToDateString, which
		// undoes it before formatting.
		ICDate currentDate = new ICDate();
		result = currentDate.toDateC(result);

		return result;
	}

	/**
	 * Converts the value with toDateJ first, then formats with mode 250 for type 0 or 150 for type
	 * 1; any other type returns an empty string.
	 */
	String valueToDateString(double aValue, int aType)
	{
		ICDate currentDate = new ICDate();
		aValue = currentDate.toDateJ(aValue);
		ICFormatDate fmtDate = globals.getTextFormatFactory().createDate(4, 0);

		String result = "";
		switch (aType)
		{
			case 0:
				result = fmtDate.getDateString(aValue, 250);
				break;

			case 1:
				result = fmtDate.getDateString(aValue, 150);
				break;

			default:
				break;
		}
		return result;
	}

	// get the location points of an object on the chart
	Point[] getObjectPoints(int anObject, int anGroup, int anType, int anParam)
				throws IllegalArgumentException
	{
		// Object codes 7 and 47 go to the plot and 100 to the legend; any other code leaves the
		// vector empty and returns an empty array.
		ICVectorPoint vecPoint = new ICVectorPoint();
		switch (anObject)
		{
			case 7:
			case 47:
				groupChart.shapeChart.getObjectPoints(anObject, anGroup, anType, anParam, vecPoint);
				break;

			case 100:
				legend.shapeLegend.getObjectPoints(anObject, anGroup, anType, anParam, vecPoint);
				break;
		}

		return vecPoint.toArray();
	}

	/**
	 * Restores the chart from the records write() produced, in the same order: layer records, the
	 * version record, the main chart record, every part's records, optional user table and number
	 * format records, then the legend block under its own version.
	 */
	public void read(ICRecordInputStream aStream) throws IOException
	{
		int aVersion, aBuild;
		CHTUserTable currentTable;
		int seriesCount = 0, buttonCount = 0;

		// at this time no shape should be selected; now, reset all
		resetSelection();

		// The record set must be registered before the first openRecord.
		aStream.registerRecordSet(CT_RECORDSET);

		// The container size and the two copies of the chart group bounds are skipped by their
		// byte size; positions come from layout() instead.
		aStream.openRecord(24606);
		// "Container Base rectangle"
		aStream.skip(8);
		aStream.closeRecord();

		aStream.openRecord(24608);
		// "Main shape bounds"
		aStream.skip(16);
		aStream.closeRecord();

		aStream.openRecord(24608);
		// "Main shape bounds"
		aStream.skip(16);
		aStream.closeRecord();

		// Version and build are stored on the stream so that each part's read() can branch on the
		// file version.
		aStream.openRecord(24577);
		aVersion = aStream.readInt();
		aBuild = aStream.readInt();
		aStream.closeRecord();

		aStream.version = aVersion;
		aStream.build = aBuild;

		// Fields are read in exactly the order write() emits them; version checks skip fields that
		// older files lack.
		aStream.openRecord(24578);

		groupChart.shapeChart.plotBy = aStream.readInt();
		groupChart.shapeChart.allowValueChange = aStream.readIntBoolean();
		groupChart.plotArea.triangular = aStream.readIntBoolean();
		groupChart.shapeChart.rightAngles = aStream.readIntBoolean();
		// unused flag
		aStream.readIntBoolean();

		groupChart.shapeChart.autoScaling = aStream.readIntBoolean();

	    // The flag at version 7 and the two at version 12 match the three false or move values
	    // write() stores after autoScaling.
	    if (aStream.version >= 7)
		{
			// unused flag
			aStream.readIntBoolean();
		}

		if (aStream.version >= 12)
		{
			// unused flag
			aStream.readIntBoolean();
			boolean allowObjectMove = aStream.readIntBoolean();
			setAllowObjectMove(allowObjectMove);
		}

		// The chart record written here is 112 bytes (28 ints); the SEM flag is read only when the
		// record is longer than 26 ints, so a version 12 file with a 104 byte record leaves the
		// flag as it was.
		if (aStream.version >= 12 && aStream.getRecordSize() > 26 * 4)
			displaySEMButtons = aStream.readIntBoolean();

		// range label cat, stored as corner coordinates
		groupChart.shapeChart.rangeLabelCat.x = aStream.readInt();
		// Width and height are computed from the stored right and bottom corners before x and y
		// are incremented; stored 0, 0, 3, 5 gives x 1, y 1, width 3, height 5, and write() turns
		// that back into 0, 0, 3, 5.
		groupChart.shapeChart.rangeLabelCat.y = aStream.readInt();
		groupChart.shapeChart.rangeLabelCat.width = aStream.readInt() - groupChart.shapeChart.rangeLabelCat.x;
		groupChart.shapeChart.rangeLabelCat.height = aStream.readInt() - groupChart.shapeChart.rangeLabelCat.y;
		// adjust because of different internal representation
		groupChart.shapeChart.rangeLabelCat.x++;
		groupChart.shapeChart.rangeLabelCat.y++;

		// unused values
		if (aStream.version >= 15)
		{
			aStream.readInt();
			aStream.readInt();
			aStream.readInt();
			aStream.readInt();
		}

		// All six view values are stored as ints; write() casts the double rotation and elevation
		// to int, so fractional angles set by dragging are truncated on save.
		groupChart.shapeChart.depthPercent = aStream.readInt();
		groupChart.shapeChart.elevation = aStream.readInt();
		groupChart.shapeChart.gapDepth = aStream.readInt();
		groupChart.shapeChart.heightPercent = aStream.readInt();
		groupChart.shapeChart.perspective = aStream.readInt();
		groupChart.shapeChart.rotation = aStream.readInt();

		if (aStream.version >= 15)
		{
			// the number of visible rows in the user table
			int firstVisibleRow = aStream.readInt();
			groupUserTables.setVisibleRows(firstVisibleRow);
		}

		// charts series count
		seriesCount = aStream.readInt();

		// chart buttons count
		if (aStream.version >= 12)
			buttonCount = aStream.readInt();

		// The trailing int is present only in records long enough to hold it, so it is read only
		// if the record has not ended.
		if (!aStream.isRecordEndReached())
			// not used
			aStream.readInt();

		aStream.closeRecord();

		// chart title
		title.read(aStream);
		// Each part reads its own records from here on in write()'s order; the signal is read only
		// at version 25 or later, and write() stamps version 25, so files it produces contain the
		// signal.
		chartArea.read(aStream);

		// plot area
		groupChart.plotArea.read(aStream);

		// Walls / Floor / Table
		groupChart.shapeChart.floor3D.read(aStream);
		groupChart.shapeChart.walls3D.read(aStream);
		groupChart.table.read(aStream);

		// signal
		if (aStream.version >= 25)
			signal.read(aStream);

		// X and Y axis and titles
		groupChart.shapeChart.axesGroups[0].read(aStream);
		// Every unit record uses id 24615, and after each unit comes the borderNowLine of the
		// matching axis, for X, Y and Z of each group.
		unitPrX.read(aStream, 24615);
		groupChart.shapeChart.axesGroups[0].axes[0].borderNowLine.read(aStream);

		unitPrY.read(aStream, 24615);
		groupChart.shapeChart.axesGroups[0].axes[1].borderNowLine.read(aStream);

		unitPrZ.read(aStream, 24615);
		groupChart.shapeChart.axesGroups[0].axes[2].borderNowLine.read(aStream);

		groupChart.shapeChart.axesGroups[1].read(aStream);
		unitSeX.read(aStream, 24615);
		groupChart.shapeChart.axesGroups[1].axes[0].borderNowLine.read(aStream);

		unitSeY.read(aStream, 24615);
		groupChart.shapeChart.axesGroups[1].axes[1].borderNowLine.read(aStream);

		unitSeZ.read(aStream, 24615);
		groupChart.shapeChart.axesGroups[1].axes[2].borderNowLine.read(aStream);

	    // series vector
		groupChart.shapeChart.series = new CHTSeries[seriesCount];
		// The array is sized from the count in the chart record; each series is constructed on the
		// plot and then reads its own records.
		for (int i=0; i<seriesCount; i++)
		{
			groupChart.shapeChart.series[i] = new CHTSeries(groupChart.shapeChart);
			groupChart.shapeChart.series[i].read(aStream);
		}

		// chart buttons
		chartButtons.icVector.removeAll();
		// Existing buttons are removed first, so the file's buttons replace them; each gets its
		// position in the list as its index.
		for (int i=0; i<buttonCount; i++)
		{
			CHTChartButton aButton = new CHTChartButton(groupChart.shapeChart, i);
			aButton.read(aStream);
			chartButtons.add(aButton);
		}

		// Starting at 0 makes the loop run at least once; it stops when the record 24576 that
		// write() emits after the user tables is reached.
		int itemID = 0;

		// read the optional records up to the end of the chart section
		while(itemID != 24576)
		{
			// Only user table (24607) and number format (24616) records are handled; any other id,
			// 24576 included, passes through the switch.
			itemID = aStream.openNextRecord();
			aStream.freezeRecord();
			switch(itemID)
			{
				case 24607:
					currentTable = new CHTUserTable(groupChart.shapeChart);
					currentTable.read(aStream);
					// Tables are appended to whatever groupUserTables already holds; unlike the
					// buttons, they are not cleared first here.
					groupUserTables.userTables.add(currentTable);
					break;

				// read legacy number formats (global defaults)
				case 24616:
					globals.readDefaultNumberFormats(aStream);
					break;
			}
		}

		// Opens and closes the empty 24576 record, matching the one write() emits after the number
		// formats.
		aStream.openRecord(24576);
		aStream.closeRecord();

		// The legend bounds are skipped like the chart bounds; layout() positions the legend.
		aStream.openRecord(24608);
		aStream.skip(16);
		aStream.closeRecord();

		// Read the legend item
		aStream.openRecord(40961);
		// The legend block has its own version and build, which replace the chart's on the stream
		// before legend.read runs.
		aVersion = aStream.readInt();
		aBuild = aStream.readInt();
		aStream.closeRecord();
		// reset version and build
		aStream.version = aVersion;
		aStream.build = aBuild;

		// read the legend
		legend.read(aStream);

		// The empty 40960 record ends the legend block, matching write().
		aStream.openRecord(40960);
		aStream.closeRecord();
	}

	/**
	 * Emits every record that read() consumes, in the same sequence; the lengths passed to
	 * openRecord must match the bytes written.
	 */
	public void write(ICRecordOutputStream aStream) throws IOException
	{
		ICInsets bounds;
		int seriesCount = 0;
		CHTUserTable currentTable;

		aStream.registerRecordSet(CT_RECORDSET);

    // The container size is converted to logical units and takes two ints, 8 bytes.
    Dimension size = envGfx.toLog(shapeContainer.getSize());
    aStream.openRecord(24606, 8);
    // "Container Base rectangle"
    aStream.writeInt(size.width);
    aStream.writeInt(size.height);
	aStream.closeRecord();

	// The same group bounds are written twice, since read() skips two 16 byte records of this id.
	bounds = groupChart.getBounds();
	aStream.openRecord(24608, 16);
 	// "Main shape bounds"
    aStream.writeInt(bounds.left);
    aStream.writeInt(bounds.top);
    aStream.writeInt(bounds.right);
    aStream.writeInt(bounds.bottom);

	aStream.closeRecord();

	aStream.openRecord(24608, 16);
 	// "Main shape bounds"
    aStream.writeInt(bounds.left);
    aStream.writeInt(bounds.top);
    aStream.writeInt(bounds.right);
    aStream.writeInt(bounds.bottom);
	aStream.closeRecord();

	// Version 25 is written, so read() of this file takes every version-gated field, the signal
	// included.
	aStream.openRecord(24577, 8);
	aStream.writeInt(25);
	aStream.writeInt(0); // Build
	aStream.closeRecord();

	// charts series count
	for (int i=0; i<groupChart.shapeChart.series.length; i++)
		if (groupChart.shapeChart.series[i] != null)
			seriesCount++;

	// 112 bytes equals the 28 ints written below; seriesCount counts only non-null series,
	// matching the series loop, which also skips nulls.
	aStream.openRecord(24578, 112);

	aStream.writeInt(groupChart.shapeChart.plotBy);
	aStream.writeIntBoolean(groupChart.shapeChart.allowValueChange);
	aStream.writeIntBoolean(groupChart.plotArea.triangular);
	aStream.writeIntBoolean(groupChart.shapeChart.rightAngles);
	// unused flag
	aStream.writeIntBoolean(false);

	aStream.writeIntBoolean(groupChart.shapeChart.autoScaling);

	// unused flags
	aStream.writeIntBoolean(false);
	aStream.writeIntBoolean(false);

	// The two false values above fill the slots read under version 7 and 12; the move flag comes
	// from groupChart alone.
	boolean allowObjectMove = getAllowObjectMove();
	aStream.writeIntBoolean(allowObjectMove);

	aStream.writeIntBoolean(displaySEMButtons);

	// range label cat, stored as corner coordinates
	aStream.writeInt(groupChart.shapeChart.rangeLabelCat.x - 1);
	// The inverse of read(): x 1, width 3 is stored as corners 0 and 3.
	aStream.writeInt(groupChart.shapeChart.rangeLabelCat.y - 1);
	aStream.writeInt(groupChart.shapeChart.rangeLabelCat.x - 1 + groupChart.shapeChart.rangeLabelCat.width);
	aStream.writeInt(groupChart.shapeChart.rangeLabelCat.y - 1 + groupChart.shapeChart.rangeLabelCat.height);

	// unused values
	aStream.writeInt(0);
	aStream.writeInt(0);
	aStream.writeInt(0);
	aStream.writeInt(0);

	aStream.writeInt(groupChart.shapeChart.depthPercent);
	// The casts drop any fraction of the double elevation and rotation.
	aStream.writeInt((int)groupChart.shapeChart.elevation);
	aStream.writeInt(groupChart.shapeChart.gapDepth);
	aStream.writeInt(groupChart.shapeChart.heightPercent);
	aStream.writeInt(groupChart.shapeChart.perspective);
	aStream.writeInt((int)groupChart.shapeChart.rotation);

	// the number of visible rows in the user table
	int firstVisibleRow = groupUserTables.getVisibleRows();
	// The value returned by getVisibleRows is stored here and passed to setVisibleRows by read().
	aStream.writeInt(firstVisibleRow);

	aStream.writeInt(seriesCount);

	// chart buttons count
	int buttonCount = chartButtons.icVector.getSize();
	aStream.writeInt(buttonCount);

	// not used
	aStream.writeInt(0);

	aStream.closeRecord();

	// chart title
	title.write(aStream);
	// From here on every part writes its own records in the order read() expects; no counts are
	// needed for them except for series and buttons.
	chartArea.write(aStream);

	// write plot area
	groupChart.plotArea.write(aStream);

	// Walls / Floor / Table
	groupChart.shapeChart.floor3D.write(aStream);
	groupChart.shapeChart.walls3D.write(aStream);
	groupChart.table.write(aStream);

	// signal
	signal.write(aStream);

	// X and Y axis and titles
	groupChart.shapeChart.axesGroups[0].write(aStream);
	// Each unit is followed by the borderNowLine of the same axis, for X, Y and Z of both groups.
	unitPrX.write(aStream, 24615);
	groupChart.shapeChart.axesGroups[0].axes[0].borderNowLine.write(aStream);

	unitPrY.write(aStream, 24615);
	groupChart.shapeChart.axesGroups[0].axes[1].borderNowLine.write(aStream);

	unitPrZ.write(aStream, 24615);
	groupChart.shapeChart.axesGroups[0].axes[2].borderNowLine.write(aStream);

	groupChart.shapeChart.axesGroups[1].write(aStream);
	unitSeX.write(aStream, 24615);

	groupChart.shapeChart.axesGroups[1].axes[0].borderNowLine.write(aStream);
	unitSeY.write(aStream, 24615);

	groupChart.shapeChart.axesGroups[1].axes[1].borderNowLine.write(aStream);

	unitSeZ.write(aStream, 24615);
	groupChart.shapeChart.axesGroups[1].axes[2].borderNowLine.write(aStream);
	// series vector
	for (int i=0; i<groupChart.shapeChart.series.length; i++)
		if (groupChart.shapeChart.series[i] != null)
		{
			groupChart.shapeChart.series[i].write(aStream);
		}

	// chart buttons
	for (int i=0; i<chartButtons.icVector.getSize(); i++)
	{
		// Null entries are skipped when writing buttons.
		if (chartButtons.icVector.getAt(i) != null)
			((CHTChartButton)chartButtons.icVector.getAt(i)).write(aStream);
	}

	// write user table
	for (int i=0; i<groupUserTables.userTables.icVector.getSize(); i++)
	{
		// No table count is stored; read() recognises user tables in its optional record loop.
		if (groupUserTables.userTables.icVector.getAt(i) != null)
		{
			currentTable = (CHTUserTable)groupUserTables.userTables.icVector.getAt(i);
			currentTable.write(aStream);
		}
	}

	// write default number formats (legacy)
	globals.writeDefaultNumberFormats(aStream);

	// This empty record ends the chart section; read()'s loop stops on it.
	aStream.openRecord(24576, 0);
	aStream.closeRecord();

	// Write the legend item
	bounds = legend.shapeLegend.getBounds();
	// Legend bounds are written for layout compatibility; read() skips them.
	aStream.openRecord(24608, 16);
    aStream.writeInt(bounds.left);
    aStream.writeInt(bounds.top);
    aStream.writeInt(bounds.right);
    aStream.writeInt(bounds.bottom);
	aStream.closeRecord();

	// The legend block carries its own version and build record.
	aStream.openRecord(40961, 8);
	aStream.writeInt(25);
	aStream.writeInt(0); // Build
	aStream.closeRecord();

	// write the legend
	legend.write(aStream);

	// Closes the legend block with an empty record.
	aStream.openRecord(40960, 0);
	aStream.closeRecord();
	}

	// returns the chart data as tab separated text
	protected String getLayerText()
	{
		// Builds rows of tab-separated cell strings, each row ending in a newline, with every '.'
		// turned into ','.
		String auxTextString = "";
		String intermediarTextString = "";
		String strCoord, strValue;
		int s;
		ICDataCell cell;
		boolean hasXValues = false;

		// for these chart types the x values are exported as well
		if(groupChart.shapeChart.series != null && groupChart.shapeChart.series.length >= 1)
			hasXValues = groupChart.shapeChart.series[0].isChartTypeOf(CT_XYSCATTER, CT_XYSCATTER_SMOOTH_NOMARKERS) ||
						  groupChart.shapeChart.series[0].isChartTypeOf(CT_MILESTONE_TRIANGLE, CT_MILESTONE_MARKERS) ||
						  groupChart.shapeChart.series[0].isChartTypeOf(CT_BUBBLE, CT_BUBBLE_3DEFFECT) ||
						  groupChart.shapeChart.series[0].isChartTypeOf(CT_STEP_LINE, CT_STEP_AREA);

		// Rows are the outer loop and columns the inner one; cells are looked up 1-based as
		// (column + 1, row + 1).
		for (int i = 0; i < groupChart.shapeChart.chartData.getRows(); i++)
		{
			for (s = 0; s < groupChart.shapeChart.chartData.getColumns(); s++)
			{
				// For scatter, milestone, bubble and step charts (judged by the first series),
				// each data row puts the X value before the value, but only for cells inside
				// rangeData.
				if (hasXValues && i != 0)
				{
		        	if (groupChart.shapeChart.rangeData.contains(s + 1, i + 1))
					{
						cell = groupChart.shapeChart.chartDataX.getCell(s + 1, i + 1);
						strCoord = cell.getString();
						// Values are replaced textually, so a string "1.5" is emitted as "1,5".
						intermediarTextString += strCoord.replace('.',',') + "\t";
					}
				}
				cell = groupChart.shapeChart.chartData.getCell(s + 1, i + 1);
				strValue = cell.getString();
				intermediarTextString += strValue.replace('.',',') + "\t";

				// In row 0 every column after the first gets an extra tab; with two columns and X
				// values, row 0 is "h1\th2\t\t" and row 1 is "x1\tv1\tx2\tv2\t".
				if (hasXValues && i == 0)
				{
		        	if (s != 0)
					{
						intermediarTextString += "\t";
					}
				}
			}
			intermediarTextString += "\n";
		}
		auxTextString = intermediarTextString;
        return auxTextString;
	}

	public void paint(ICGraphics g)
	{
		// Nothing is drawn while the layer is hidden or redrawing is turned off.
		if (!getVisible() || allowRedraw == false)
			return;

		// The background is filled with the chart area's stroke and paint, one device pixel
		// narrower and shorter in logical units, before super.paint draws the shapes above it.
		g.use(chartArea.border.stroke, chartArea.interior.paint);
		g.fillRect(insLayer.left, insLayer.top, insLayer.getWidth() - envGfx.toLog(1),
							insLayer.getHeight() - envGfx.toLog(1));

		super.paint(g);
	}

	protected boolean isHitLayer(int mouseX, int mouseY)
	{
		boolean res = super.isHitLayer(mouseX, mouseY);

		if (res) // notify when the selection moves back to the chart
		{
			// The event is fired only when the layer is hit while the previous selection was
			// nonzero.
			if (selectionOld != 0)
				groupChart.shapeChart.fireSelectEvent("", 50, -1, -1);
		}

		return res;
	}

	// layout inside the current layer
	protected void layout(ICInsets insets)
	{
		// Two rectangles, built as (top, left, bottom, right) with a 100 unit margin, are shrunk
		// in turn: insLayerArea for title, buttons, table and legend, and ins for the plot; a 4000
		// by 3000 layer starts both at left 100, top 100, right 3900, bottom 2900.
		ICInsets ins, insChartGroup, insLayerArea, bounds;
		Size size;
		Size prefSize;
		// area for the title, legend, signal and buttons
		insLayerArea = new ICInsets(100, 100, insets.getHeight() - 100, insets.getWidth() - 100);
		// area for the plot area
		ins = new ICInsets(100, 100, insets.getHeight() - 100, insets.getWidth() - 100);
		// get the legend to compute current dimensions
		bounds = legend.shapeLegend.getBounds();
		// keeps the top of the title for the second pass
		insChartGroup = new ICInsets();

		// display or not - size for the signal
		if (signal.shapeSignal.getVisible())
		{
			// The signal is set into the top left or top right corner but takes no space from
			// either rectangle.
			size = ICLayoutShape.getLayoutSize(signal.shapeSignal);
			if (signal.shapeSignal.position == CT_SIGNALPOSITION_LEFT)
			{
				signal.shapeSignal.setShapeBounds(insLayerArea.left,
	 				 							  insLayerArea.top,
	  				  							  insLayerArea.left + size.cx,
 				     							  insLayerArea.top + size.cy);
			}
			else if (signal.shapeSignal.position == CT_SIGNALPOSITION_RIGHT)
			{
				signal.shapeSignal.setShapeBounds(insLayerArea.right - size.cx,
												  insLayerArea.top,
												  insLayerArea.right,
												  insLayerArea.top + size.cy);
			}
		}

		// display or not - size for the title
		if (title.shapeTitle.getVisible() && title.shapeTitle.getLayoutAuto())
		{
			// TOPLEFT and TOPRIGHT titles only record their top edge here and are placed after
			// super.layout(); other positions than TOPMIDDLE are not placed, yet each still takes
			// size.cy from the top.
			size = ICLayoutShape.getLayoutSize(title.shapeTitle);
			// With left 100 and right 3900 the center is 2000, so a 600 wide middle title spans
			// 1700 to 2300.
			int centerX = (insLayerArea.left + insLayerArea.right) / 2;
			switch (title.shapeTitle.position)
			{
				// positioned after the plot area is known
				case CT_TITLEPOSITION_TOPLEFT:
				case CT_TITLEPOSITION_TOPRIGHT:
					insChartGroup.top = insLayerArea.top;
					break;

				case CT_TITLEPOSITION_TOPMIDDLE:
					title.shapeTitle.setShapeBounds(centerX - size.cx / 2,
													insLayerArea.top,
													centerX - size.cx / 2 + size.cx,
													insLayerArea.top + size.cy);
					break;
			}

			// the size of the title is taken into account
			insLayerArea.top += size.cy;
			ins.top += size.cy;
		}

	    // A 250 unit gap is taken below the title area whether or not a title is shown.
	    insLayerArea.top += 250;
		ins.top += 250;

		// get max area for chart button
		if (chartButtons.getCount() > 0)
		{
			// Two passes: the first totals the extents of the buttons on each of nine sides, the
			// second places each button, using those totals for centering and a running offset per
			// side.
			size = new Size();

			// extents of the buttons on each side
			Size[] aBoundButtonExt = {new Size(), new Size(), new Size(), new Size(), new Size(),
											 new Size(), new Size(), new Size(), new Size()};

			// accumulate the button
			for (int i = 0; i < chartButtons.getCount(); i++)
			{
				CHTChartButton aButton = chartButtons.item(i);
				// Extents include the spacing on both sides, while the second pass passes the bare
				// size because layoutChartButton adds the spacing itself.
				size.set(aButton.shapeButton.getWidth() + aButton.spaceHorizontal * 2,
						 aButton.shapeButton.getHeight() + aButton.spaceVertical * 2);
				// accumulate button
				accChartButtonExt(aButton, size, aBoundButtonExt);
			}

			// keep the current accumulation of buttons on a side
			Size[] aBoundButtonInt = {new Size(), new Size(), new Size(),
											 new Size(), new Size(), new Size(),
											 new Size(), new Size(), new Size()};

			// move the button and adjust the vector values aBoundButtonInt
			for (int i = 0; i < chartButtons.getCount(); i++)
			{
				CHTChartButton aButton = chartButtons.item(i);
				// Buttons are placed inside insLayerArea before it is shrunk by the button extents
				// below.
				size.set(aButton.shapeButton.getWidth(), aButton.shapeButton.getHeight());
				layoutChartButton(aButton, insLayerArea, size, aBoundButtonExt, aBoundButtonInt);
			}

			// Slot 2, the vertical top-right column, counts toward the right edge, not the top;
			// three 400 by 200 buttons with 50 spacing give slot 2 a width of 500 and a height of
			// 900, so only 500 is taken from the right.
			int extLeft = aBoundButtonExt[4].cx;
			int extTop = Math.max(Math.max(aBoundButtonExt[0].cy,
										   aBoundButtonExt[1].cy),
										   aBoundButtonExt[3].cy);
			int extRight = Math.max(aBoundButtonExt[2].cx,
											aBoundButtonExt[5].cx);

			int extBottom = Math.max(Math.max(aBoundButtonExt[6].cy,
											  aBoundButtonExt[7].cy),
											  aBoundButtonExt[8].cy);

			// adjust the new size (rectangle)
			insLayerArea.left += extLeft;
			insLayerArea.top += extTop;
			insLayerArea.right -= extRight;
			insLayerArea.bottom -= extBottom;

			ins.left += extLeft;
			ins.top += extTop;
			ins.right -= extRight;
			ins.bottom -= extBottom;
		}

		// display or not - size for the user table
		if (groupUserTables.userTables.getCount() > 0)
		{
			// The user table is centered at the bottom and 100 more units are reserved above it;
			// with no tables its bounds are set to an empty rectangle.
			prefSize = groupUserTables.getPreferredSize();
			int centerX = (insLayerArea.left + insLayerArea.right) / 2;
			// the user table is always displayed at the bottom
			groupUserTables.setShapeBounds(centerX - prefSize.cx / 2,
										   insLayerArea.bottom - prefSize.cy,
										   centerX - prefSize.cx / 2 + prefSize.cx,
										   insLayerArea.bottom);

			// adjust the area and leave some space
			insLayerArea.bottom -= prefSize.cy + 100;

			ins.bottom -= (prefSize.cy + 100);

		}
		else
			groupUserTables.setShapeBounds(0, 0, 0, 0);

		// calculate the legend size
		if (legend.shapeLegend.getLayoutAuto() == true &&
			legend.shapeLegend.position != CT_LEGENDPOSITION_MTACORNER ||
			legend.shapeLegend.getShowOnDemand())
			layoutChartLegend(insLayerArea, ins, bounds);

		// compute area for chart AFTER we know the legend area
		ICShapeChart sce = groupChart.shapeChart;
		// The legend pass above runs when the legend uses auto layout and is not at MTACORNER, or
		// whenever it is shown on demand, since && binds tighter than ||; it takes its space from
		// ins.
		sce.recalcScaleSpace();

		// space needed for the axis units
		ICInsets insAddPlotAreaUnit = new ICInsets(0, 0, 0, 0);

		// For each side the largest unit extent wins; a 300 wide unit on the right and a 200 wide
		// one on the same side take 300 from ins.right.
		accUnitExt(sce.axesGroups[0].axes[0], unitPrX, insAddPlotAreaUnit);
		accUnitExt(sce.axesGroups[0].axes[1], unitPrY, insAddPlotAreaUnit);

		accUnitExt(sce.axesGroups[1].axes[0], unitSeX, insAddPlotAreaUnit);
		accUnitExt(sce.axesGroups[1].axes[1], unitSeY, insAddPlotAreaUnit);

		ins.left += insAddPlotAreaUnit.left;
		ins.top += insAddPlotAreaUnit.top;
		ins.right -= insAddPlotAreaUnit.right;
		ins.bottom -= insAddPlotAreaUnit.bottom;

		// if this chart is not auto layout, use its own bounds
		if (groupChart.getLayoutAuto() == false)
		{
			// Without auto layout the group's own location and size replace ins entirely,
			// discarding the shrinking above; units and titles are then placed around that
			// rectangle.
			Point aPoint = groupChart.getLocation();
			size = ICLayoutShape.getLayoutSize(groupChart);
			ins.set(aPoint.y, aPoint.x,
						    aPoint.y + size.cy,
						    aPoint.x + size.cx);
		}

		// layout the units
		layoutUnit(sce.axesGroups[0].axes[0], unitPrX, ins);
		layoutUnit(sce.axesGroups[0].axes[1], unitPrY, ins);
		layoutUnit(sce.axesGroups[1].axes[0], unitSeX, ins);
		layoutUnit(sce.axesGroups[1].axes[1], unitSeY, ins);

		// layout the axis titles
		layoutAxisTitle(sce.axesGroups[0].axes[0], titlePrX, ins);
		// Only X and Y titles are placed; the Z titles are not positioned here.
		layoutAxisTitle(sce.axesGroups[0].axes[1], titlePrY, ins);
		layoutAxisTitle(sce.axesGroups[1].axes[0], titleSeX, ins);
		layoutAxisTitle(sce.axesGroups[1].axes[1], titleSeY, ins);

		// if auto layout then position the shape (based on the axes)
		if (groupChart.getLayoutAuto() == true)
		{
			// The plot group gets what remains of ins after the buttons, table, legend, units and
			// titles.
			groupChart.setShapeBounds(ins.left, ins.top, ins.right, ins.bottom);
		}
		// position the legend if it is enabled
		if (legend.shapeLegend.getLayoutAuto() == true)
		{
			if (legend.shapeLegend.getShowOnDemand() == false)
			{
				// At MTACORNER the legend is placed now, using the plot bounds, because
				// layoutChartLegend then works against insPlotArea.
				if (legend.shapeLegend.position == CT_LEGENDPOSITION_MTACORNER)
					layoutChartLegend(insLayerArea, sce.getBounds(), bounds);

				else if (legend.shapeLegend.position == CT_LEGENDPOSITION_BOTTOMPLOTLEFT)
				{
					// The width is kept and the legend moved to the plot's left edge; bounds 200
					// to 800 with the plot at 1000 become 1000 to 1600.
					bounds.right = sce.insPlotArea.left + bounds.getWidth();
					bounds.left = sce.insPlotArea.left;
				}
			}

			// bounds is the rectangle passed as rctMax to layoutChartLegend, so whatever that call
			// left in it is applied to the legend here.
			legend.shapeLegend.setShapeBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
		}

		// layout this layer and all its shapes
		super.layout(insets);

		// position the title relative to the plot area
		if (title.shapeTitle.getVisible() && title.shapeTitle.getLayoutAuto())
		{
			//	calculate the title size
			size = ICLayoutShape.getLayoutSize(title.shapeTitle);

			// process the title (according to its position)
			switch (title.shapeTitle.position)
			{
				// insChartGroup.top was set in the first pass; the title is now aligned to the
				// plot's left or right edge.
				case CT_TITLEPOSITION_TOPLEFT:
					title.shapeTitle.setShapeBounds(sce.insPlotArea.left,
								   					insChartGroup.top,
								   					sce.insPlotArea.left + size.cx,
								   					insChartGroup.top + size.cy);
					break;

				case CT_TITLEPOSITION_TOPRIGHT:
					title.shapeTitle.setShapeBounds(sce.insPlotArea.right - size.cx,
												   insChartGroup.top,
												   sce.insPlotArea.right,
								   				   insChartGroup.top + size.cy);
					break;
			}

			insLayerArea.top += (size.cy + 250);
			ins.top += (size.cy + 250);

		}
	}

	/**
	 * rctChart is the outer area, rc the area to shrink and rctMax receives the legend rectangle;
	 * nothing is computed for a legend that is not visible.
	 */
	protected void layoutChartLegend(ICInsets rctChart, ICInsets rc, ICInsets rctMax)
	{
		// if it's not visible don't compute anything
		if (legend.getVisible() == false) return;

		Size size = ICLayoutShape.getLayoutSize(legend.shapeLegend);

		// A legend shown on demand is always placed on the east side, whatever its position, and
		// rc ends 200 units left of it.
		if (legend.shapeLegend.getShowOnDemand())
		{
			ICGuiUtil.layoutBorder(rctChart, rc, rctMax, size.cx, size.cy, ICGuiUtil.E, ICGuiUtil.CENTER, ICGuiUtil.CENTER);
			rc.right = rctMax.left - 200;
			return;
		}

		// the legend is too large (> 2/3 of the area); hide it
		switch (legend.shapeLegend.position)
		{
			case CT_LEGENDPOSITION_TOPRIGHT:
			case CT_LEGENDPOSITION_TOPMIDDLE:
			case CT_LEGENDPOSITION_TOPLEFT:
			case CT_LEGENDPOSITION_BOTTOMRIGHT:
			case CT_LEGENDPOSITION_BOTTOMMIDDLE:
			case CT_LEGENDPOSITION_BOTTOMLEFT:
			case CT_LEGENDPOSITION_BOTTOMPLOTLEFT:
				// A top or bottom legend taller than two thirds of rc is hidden and rc left
				// unchanged; with rc 3000 high, a legend 2100 high exceeds 2000 and is hidden.
				if (size.cy > 2.0 * rc.getHeight() / 3.0)
				{
					// mark the legend as hidden
					legend.shapeLegend.temporaryInvisible = true;
					return;
				}
				break;

			case CT_LEGENDPOSITION_MIDDLERIGHT:
			case CT_LEGENDPOSITION_MIDDLELEFT:
				if (size.cx > 2.0 * rc.getWidth() / 3.0)
				{
					// mark the legend as hidden
					legend.shapeLegend.temporaryInvisible = true;
					return;
				}
				break;
		}

		// Cleared before placing, so a legend hidden on an earlier pass reappears once it fits;
		// MTACORNER is never hidden by the size check.
		legend.shapeLegend.temporaryInvisible = false;
		switch (legend.shapeLegend.position)
		{
			case CT_LEGENDPOSITION_TOPRIGHT:
				ICGuiUtil.layoutBorder(rctChart, rc, rctMax, size.cx, size.cy, ICGuiUtil.E, ICGuiUtil.CENTER, ICGuiUtil.TOP);
				// Each side branch leaves a 200 unit gap between rc and the legend rectangle.
				rc.right = rctMax.left - 200;
				break;

			case CT_LEGENDPOSITION_TOPMIDDLE:
				ICGuiUtil.layoutBorder(rctChart, rc, rctMax, size.cx, size.cy, ICGuiUtil.N, ICGuiUtil.CENTER, ICGuiUtil.CENTER);
				rc.top = rctMax.bottom + 200;
				break;

			case CT_LEGENDPOSITION_TOPLEFT:
				ICGuiUtil.layoutBorder(rctChart, rc, rctMax, size.cx, size.cy, ICGuiUtil.W, ICGuiUtil.CENTER, ICGuiUtil.TOP);
				rc.left = rctMax.right + 200;
				break;

			case CT_LEGENDPOSITION_MIDDLERIGHT:
				ICGuiUtil.layoutBorder(rctChart, rc, rctMax, size.cx, size.cy, ICGuiUtil.E, ICGuiUtil.CENTER, ICGuiUtil.CENTER);
				rc.right = rctMax.left - 200;
				break;

			case CT_LEGENDPOSITION_MTACORNER:
				// The corner legend is placed against the plot area and takes no space from rc.
				ICGuiUtil.layoutBorder(rctChart, groupChart.shapeChart.insPlotArea, rctMax, size.cx, size.cy, ICGuiUtil.MTA, ICGuiUtil.CENTER, ICGuiUtil.CENTER);
				break;

			case CT_LEGENDPOSITION_MIDDLELEFT:
				ICGuiUtil.layoutBorder(rctChart, rc, rctMax, size.cx, size.cy, ICGuiUtil.W, ICGuiUtil.CENTER, ICGuiUtil.CENTER);
				rc.left = rctMax.right + 200;
				break;

			case CT_LEGENDPOSITION_BOTTOMRIGHT:
				ICGuiUtil.layoutBorder(rctChart, rc, rctMax, size.cx, size.cy, ICGuiUtil.E, ICGuiUtil.CENTER, ICGuiUtil.BOTTOM);
				rc.right = rctMax.left - 200;
				break;

			case CT_LEGENDPOSITION_BOTTOMMIDDLE:
				ICGuiUtil.layoutBorder(rctChart, rc, rctMax, size.cx, size.cy, ICGuiUtil.S, ICGuiUtil.CENTER, ICGuiUtil.CENTER);
				rc.bottom = rctMax.top - 200;
				break;

			case CT_LEGENDPOSITION_BOTTOMLEFT:
				ICGuiUtil.layoutBorder(rctChart, rc, rctMax, size.cx, size.cy, ICGuiUtil.W, ICGuiUtil.CENTER, ICGuiUtil.BOTTOM);
				rc.left = rctMax.right + 200;
				break;

			case CT_LEGENDPOSITION_BOTTOMPLOTLEFT:
				ICGuiUtil.layoutBorder(rctChart, rc, rctMax, size.cx, size.cy, ICGuiUtil.S, ICGuiUtil.LEFT, ICGuiUtil.BOTTOM);
				rc.bottom = rctMax.top - 200;
				break;
			}
	}

	/**
	 * Slots are 0 to 2 top left, top middle, top right stacked; 3 top right in a row; 4 and 5
	 * middle left and right; 6 to 8 bottom; rows sum widths and keep the tallest height, columns
	 * keep the widest width and sum heights; other positions add nothing.
	 */
	protected void accChartButtonExt(CHTChartButton aChartButton, Size aSize, Size[] aPtrSizeSides)
	{
		// accumulate the extent of the side the button is placed on
		switch (aChartButton.position)
		{
			case CT_BUTTONPOSITION_TOPLEFT:
				aPtrSizeSides[0].cx += aSize.cx;
				aPtrSizeSides[0].cy = Math.max(aPtrSizeSides[0].cy, aSize.cy);
				break;
			case CT_BUTTONPOSITION_TOPMIDDLE:
				aPtrSizeSides[1].cx += aSize.cx;
				aPtrSizeSides[1].cy = Math.max(aPtrSizeSides[1].cy, aSize.cy);
				break;
			// Only orientation 4 stacks top-right buttons vertically; any other orientation places
			// them in a row.
			case CT_BUTTONPOSITION_TOPRIGHT:
				if (aChartButton.orientation == 4)
				{
					aPtrSizeSides[2].cx = Math.max(aPtrSizeSides[2].cx, aSize.cx);
					aPtrSizeSides[2].cy += aSize.cy;
				}
				else
				{
					aPtrSizeSides[3].cx += aSize.cx;
					aPtrSizeSides[3].cy = Math.max(aPtrSizeSides[3].cy, aSize.cy);
				}
				break;
			case CT_BUTTONPOSITION_MIDDLELEFT:
				aPtrSizeSides[4].cx = Math.max(aPtrSizeSides[4].cx, aSize.cx);
				aPtrSizeSides[4].cy += aSize.cy;
				break;
			case CT_BUTTONPOSITION_MIDDLERIGHT:
				aPtrSizeSides[5].cx = Math.max(aPtrSizeSides[5].cx, aSize.cx);
				aPtrSizeSides[5].cy += aSize.cy;
				break;
			case CT_BUTTONPOSITION_BOTTOMLEFT:
				aPtrSizeSides[6].cx += aSize.cx;
				aPtrSizeSides[6].cy = Math.max(aPtrSizeSides[6].cy, aSize.cy);
				break;
			case CT_BUTTONPOSITION_BOTTOMMIDDLE:
				aPtrSizeSides[7].cx += aSize.cx;
				aPtrSizeSides[7].cy = Math.max(aPtrSizeSides[7].cy, aSize.cy);
				break;
			case CT_BUTTONPOSITION_BOTTOMRIGHT:
				aPtrSizeSides[8].cx += aSize.cx;
				aPtrSizeSides[8].cy = Math.max(aPtrSizeSides[8].cy, aSize.cy);
				break;
		}
	}

	/**
	 * aPtrSizeExt holds the per-side totals from accChartButtonExt, and aPtrSizeInt the running
	 * offset of buttons already placed on each side, which this method advances.
	 */
	protected void layoutChartButton(CHTChartButton aChartButton, ICInsets insArea, Size aSize, Size[] aPtrSizeExt, Size[] aPtrSizeInt)
	{
		switch (aChartButton.position)
		{
			case CT_BUTTONPOSITION_TOPLEFT:
				// With left 100, spacing 50 and width 400, the first button spans 150 to 550 and
				// advances the offset by 500, so the next spans 650 to 1050.
				aChartButton.shapeButton.setShapeBounds(insArea.left + aPtrSizeInt[0].cx + aChartButton.spaceHorizontal,
												  insArea.top + aPtrSizeInt[0].cy + aChartButton.spaceVertical,
												  insArea.left + aPtrSizeInt[0].cx + aChartButton.spaceHorizontal + aSize.cx,
												  insArea.top + aPtrSizeInt[0].cy + aChartButton.spaceVertical + aSize.cy);
				aPtrSizeInt[0].cx += aSize.cx + aChartButton.spaceHorizontal * 2;
				break;

			case CT_BUTTONPOSITION_TOPMIDDLE:
				// Middle rows start half their total extent left of center, so the whole row ends
				// up centered.
				aChartButton.shapeButton.setShapeBounds(insArea.getCenterX() - aPtrSizeExt[1].cx  / 2 + aPtrSizeInt[1].cx + aChartButton.spaceHorizontal,
				                                insArea.top + aPtrSizeInt[1].cy + aChartButton.spaceVertical,
												insArea.getCenterX() - aPtrSizeExt[1].cx  / 2 + aPtrSizeInt[1].cx + aChartButton.spaceHorizontal + aSize.cx,
												insArea.top + aPtrSizeInt[1].cy + aChartButton.spaceVertical + aSize.cy);
				aPtrSizeInt[1].cx += aSize.cx + aChartButton.spaceHorizontal * 2;
				break;

			case CT_BUTTONPOSITION_TOPRIGHT:
				if (aChartButton.orientation == 4)
				{
					aChartButton.shapeButton.setShapeBounds(insArea.right - aPtrSizeInt[2].cx - aChartButton.spaceHorizontal - aSize.cx,
								   insArea.top + aPtrSizeInt[2].cy + aChartButton.spaceVertical,
								   insArea.right - aPtrSizeInt[2].cx - aChartButton.spaceHorizontal,
								   insArea.top + aPtrSizeInt[2].cy + aChartButton.spaceVertical + aSize.cy);
					aPtrSizeInt[2].cy += aSize.cy + aChartButton.spaceVertical * 2;
				}
				else
				{
					aChartButton.shapeButton.setShapeBounds(insArea.right - aPtrSizeInt[3].cx - aChartButton.spaceHorizontal - aSize.cx,
												  insArea.top + aPtrSizeInt[3].cy + aChartButton.spaceVertical,
												  insArea.right - aPtrSizeInt[3].cx - aChartButton.spaceHorizontal,
												  insArea.top + aPtrSizeInt[3].cy + aChartButton.spaceVertical + aSize.cy);
					aPtrSizeInt[3].cx += aSize.cx + aChartButton.spaceHorizontal * 2;
				}
				break;

			case CT_BUTTONPOSITION_MIDDLELEFT:
				aChartButton.shapeButton.setShapeBounds(insArea.left + aPtrSizeInt[4].cx + aChartButton.spaceHorizontal,
						 	      			          insArea.getCenterY() - aPtrSizeExt[4].cy / 2 + aPtrSizeInt[4].cy + aChartButton.spaceVertical,
						  	                          insArea.left + aPtrSizeInt[4].cx + aChartButton.spaceHorizontal + aSize.cx,
								 			          insArea.getCenterY() - aPtrSizeExt[4].cy / 2 + aPtrSizeInt[4].cy + aChartButton.spaceVertical + aSize.cy);
				aPtrSizeInt[4].cy += aSize.cy + aChartButton.spaceVertical * 2;
				break;

			case CT_BUTTONPOSITION_MIDDLERIGHT:
				aChartButton.shapeButton.setShapeBounds(insArea.right - aPtrSizeInt[5].cx - aChartButton.spaceHorizontal - aSize.cx,
										       insArea.getCenterY() - aPtrSizeExt[5].cy / 2 + aPtrSizeInt[5].cy + aChartButton.spaceVertical,
										       insArea.right - aPtrSizeInt[5].cx - aChartButton.spaceHorizontal,
										       insArea.getCenterY() - aPtrSizeExt[5].cy / 2 + aPtrSizeInt[5].cy + aChartButton.spaceVertical + aSize.cy);
				aPtrSizeInt[5].cy += aSize.cy + aChartButton.spaceVertical * 2;
				break;

			case CT_BUTTONPOSITION_BOTTOMLEFT:
				// Right and bottom sides are measured from their own edge inward, so rows grow
				// leftward or columns upward.
				aChartButton.shapeButton.setShapeBounds(insArea.left + aPtrSizeInt[6].cx + aChartButton.spaceHorizontal,
												 insArea.bottom - aPtrSizeInt[6].cy - aChartButton.spaceVertical - aSize.cy,
												 insArea.left + aPtrSizeInt[6].cx + aChartButton.spaceHorizontal + aSize.cx,
												 insArea.bottom - aPtrSizeInt[6].cy - aChartButton.spaceVertical);
				aPtrSizeInt[6].cx += aSize.cx + aChartButton.spaceHorizontal * 2;
				break;

			case CT_BUTTONPOSITION_BOTTOMMIDDLE:
				aChartButton.shapeButton.setShapeBounds(insArea.getCenterX() - aPtrSizeExt[7].cx / 2 + aChartButton.spaceHorizontal + aPtrSizeInt[7].cx,
												 insArea.bottom - aPtrSizeInt[7].cy - aChartButton.spaceVertical - aSize.cy,
												 insArea.getCenterX() - aPtrSizeExt[7].cx / 2 + aChartButton.spaceHorizontal + aPtrSizeInt[7].cx + aSize.cx,
												 insArea.bottom - aPtrSizeInt[7].cy - aChartButton.spaceVertical);
				aPtrSizeInt[7].cx += aSize.cx + aChartButton.spaceHorizontal * 2;
				break;

			case CT_BUTTONPOSITION_BOTTOMRIGHT:
				aChartButton.shapeButton.setShapeBounds(insArea.right - aPtrSizeInt[8].cx - aChartButton.spaceHorizontal - aSize.cx,
										       insArea.bottom - aPtrSizeInt[8].cy - aChartButton.spaceVertical - aSize.cy,
										       insArea.right - aPtrSizeInt[8].cx - aChartButton.spaceHorizontal,
										       insArea.bottom - aPtrSizeInt[8].cy - aChartButton.spaceVertical);
				aPtrSizeInt[8].cx += aSize.cx + aChartButton.spaceHorizontal * 2;
				break;
		}
	}

	/**
	 * Sizes the title, then by axis order takes its height from the top or bottom of insArea, or
	 * its width from the right or left, and glues it there; unlisted orders leave insArea
	 * unchanged and the title at the origin.
	 */
	protected void layoutAxisTitle(CHTAxis pAxis, CHTAxisTitle aTitle, ICInsets insArea)
	{
		if (aTitle.getVisible() == false) return;

		Size size = ICLayoutShape.getLayoutSize(aTitle.shapeTitle);
		ICInsets insTitle = new ICInsets(0, 0, size.cy, size.cx);

		// Orders 0, 3, 4, 7, 8 use the top; 1, 2, 5, 6, 9 the bottom; 20, 23, 24, 27, 28 the
		// right; 21, 22, 25, 26, 29 the left.
		switch (pAxis.axis2D.getAxisOrder())
		{
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
				insArea.top += size.cy;
				ICShapeGlue.glue(insArea, insTitle, 1, 2, 4, 50, false);
				break;
			case 1:
			case 2:
			case 5:
			case 6:
			case 9:
				insArea.bottom -= (size.cy + envGfx.toLog(1));
				if (size.cx >= insArea.getWidth() )
					size.cx = insArea.getWidth() - envGfx.toLog(10);
				ICShapeGlue.glue(insArea, insTitle, 1, 3, 4, 50, false);
				break;
			case 20:
			case 23:
			case 24:
			case 27:
			case 28:
				insArea.right -= (size.cx + envGfx.toLog(1));
				ICShapeGlue.glue(insArea, insTitle, 0, 1, 4, 50, false);
				break;
			case 21:
			case 22:
			case 25:
			case 26:
			case 29:
				insArea.left += size.cx;
				ICShapeGlue.glue(insArea, insTitle, 0, 0, 4, 50, false);
				break;
		}

		// adjust value for the bounds
		aTitle.shapeTitle.setShapeBounds(insTitle.left, insTitle.top, insTitle.right, insTitle.bottom);
	}

	// compute the extended size for all the units for each axis
	protected void accUnitExt(CHTAxis anAxis, CHTAxisTitle aTitle, ICInsets insAcc)
	{
	    if (aTitle.getVisible() == false) return;

		Size size = ICLayoutShape.getLayoutSize(aTitle.shapeTitle);

		// The first two groups of orders place units beside the plot, so they affect left or right
		// widths; the other two affect top or bottom heights; reversePlotOrder picks the opposite
		// side.
		switch (anAxis.axis2D.getAxisOrder())
		{
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
				if (anAxis.axis2D.reversePlotOrder)
	            	insAcc.left = Math.max(insAcc.left, size.cx);    // Reverse
	            else
	            	insAcc.right = Math.max(insAcc.right, size.cx);       // Normal
	            break;
			case 1:
			case 2:
			case 5:
			case 6:
			case 9:
				if (anAxis.axis2D.reversePlotOrder)
		        	insAcc.left= Math.max(insAcc.left, size.cx); // Reverse
	       		else
		        	insAcc.right = Math.max(insAcc.right, size.cx); // Normal
				break;
			case 20:
			case 23:
			case 24:
			case 27:
			case 28:
	    		if (anAxis.axis2D.reversePlotOrder)
		    		insAcc.bottom = Math.max(insAcc.bottom, size.cy); // Reverse
	       	else
		    		insAcc.top = Math.max(insAcc.top, size.cy); // Normal
				break;
			case 21:
			case 22:
			case 25:
			case 26:
			case 29:
	    		if (anAxis.axis2D.reversePlotOrder)
					insAcc.bottom = Math.max(insAcc.bottom, size.cy);
	       	else
					insAcc.top = Math.max(insAcc.top, size.cy);
	            break;
	        }
	}

	// position the unit title of an axis
	protected void layoutUnit(CHTAxis anAxis, CHTAxisTitle aTitle, ICInsets insArea)
	{
	    // Glues the unit to insArea by axis order and reverse flag without shrinking insArea in
	    // this method; a hidden unit is left where it was.
	    if (aTitle.getVisible() == false) return;

		Size size = ICLayoutShape.getLayoutSize(aTitle.shapeTitle);
		ICInsets insTitle = new ICInsets(0, 0, size.cy, size.cx);

		switch (anAxis.axis2D.getAxisOrder())
		{
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
					if (anAxis.axis2D.reversePlotOrder)
		    		// Reverse
		    		ICShapeGlue.glue(insArea, insTitle, 0, 0, 2, 50, false);
				else
		    		// Normal
		    		ICShapeGlue.glue(insArea, insTitle, 0, 1, 2, 50, false);
				break;
			case 1:
			case 2:
			case 5:
			case 6:
			case 9:
					if (anAxis.axis2D.reversePlotOrder)
		    		// Reverse
		    		ICShapeGlue.glue(insArea, insTitle, 0, 0, 3, 50, false);
				else
		    		// Normal
		    		ICShapeGlue.glue(insArea, insTitle, 0, 1, 3, 50, false);
				break;
			case 20:
			case 23:
			case 24:
			case 27:
			case 28:
					if (anAxis.axis2D.reversePlotOrder)
		    		// Reverse
		    		ICShapeGlue.glue(insArea, insTitle, 1, 3, 1, 50, false);
				else
		    		// Normal
		    		ICShapeGlue.glue(insArea, insTitle, 1, 2, 1, 50, false);
				break;
			case 21:
			case 22:
			case 25:
			case 26:
			case 29:
					if (anAxis.axis2D.reversePlotOrder)
	            	// Reverse
	            	ICShapeGlue.glue(insArea, insTitle, 1, 3, 0, 50, false);
				else
	            	// Normal
	            	ICShapeGlue.glue(insArea, insTitle, 1, 2, 0, 50, false);
				break;
		}

		// adjust value for the bounds
		aTitle.shapeTitle.setShapeBounds(insTitle.left, insTitle.top, insTitle.right, insTitle.bottom);
	}

	/**
	 * Overrides ICShapeLayer.fillPopupMenu()
	 * @param aMenu JPopupMenu
	 */
	protected void fillPopupMenu(JPopupMenu aMenu)
	{
		// With context menus disabled even the base class items are not added.
		if (shapeContainer.getAllowContextMenus() == false)
			return;

		// add the base class menus
		super.fillPopupMenu(aMenu);

		// State selection
		JMenuItem menuItem = null;
		// Selection 0 adds the dialog item and the series menu; selection 1 adds only the series
		// menu unless the plot or legend is selected; every item is wired to this layer with a
		// command string that actionPerformed compares.
		switch (selection)
		{
			case 0:
				menuItem = globals.uiManager.createMenuItem(22000);
				menuItem.setActionCommand("DIALOG");
				menuItem.addActionListener(this);
				aMenu.add(menuItem);
				groupChart.shapeChart.addSeriesMenu(aMenu);
				break;

			case 1:
				// no series menus if the chart or the legend is selected
				if (!groupChart.shapeChart.isSelected() && !legend.shapeLegend.isSelected())
				{
					groupChart.shapeChart.addSeriesMenu(aMenu);
				}
				break;
		}

		// more options when not in print preview
	   	if (shapeContainer.isPreviewPrint() == false)
		{
			// A separator is added only when items precede it.
			if (aMenu.getComponentCount() > 0)
				aMenu.addSeparator();

			// copy
			menuItem = globals.uiManager.createMenuItem(22142);
			menuItem.setActionCommand("CHARTCOPY");
			menuItem.addActionListener(this);
			aMenu.add(menuItem);

			// add type and options
			aMenu.addSeparator();

			menuItem = globals.uiManager.createMenuItem(22001);
			menuItem.setActionCommand("CHARTTYPE");
			menuItem.addActionListener(this);
			aMenu.add(menuItem);

			menuItem = globals.uiManager.createMenuItem(22003);
			menuItem.setActionCommand("CHARTOPTIONS");
			menuItem.addActionListener(this);
			aMenu.add(menuItem);

			//3D view
			if (groupChart.shapeChart.axesGroups[0].has3DChartType() == true)
			{
				aMenu.addSeparator();

				// The 3D view item is offered only when the first axis group has a 3D chart type.
				menuItem = globals.uiManager.createMenuItem(22131);
				menuItem.setActionCommand("3DVIEW");
				menuItem.addActionListener(this);
				aMenu.add(menuItem);
			}
		}

		// version information
		if (aMenu.getComponentCount() > 0)
			aMenu.addSeparator();

		// The version item is added in print preview as well.
		menuItem = globals.uiManager.createMenuItem(15005);
		menuItem.setActionCommand("CHARTVERSION");
		menuItem.addActionListener(this);
		aMenu.add(menuItem);

		// We need to have a reference to the "Undo" one
		JMenuItem menuItemUndo = globals.uiManager.createMenuItemAcc(22011);
		// The undo item is created and handed to the container but not added to this menu.
		shapeContainer.setUndoPopupMenuItem(menuItemUndo);
	}

	/**
	 * Opens the chart area dialog for selection 0; other selections open nothing.
	 */
	protected void showDlg()
	{
		// Returns when dialogs are disallowed, groupChart is not selectable or a dialog is already
		// open.
		if(groupChart.shapeChart.allowDialogs == false ||
			groupChart.getSelectable() == false ||
			isDialogShown())
			return;

		// The shown flag is set for the whole call and cleared at the end, so a second request
		// while the modal dialog is open returns at the guard.
		activateDialogShown();

		ICUIItemList itemList = globals.uiManager.listItems;
		String szTitle;
		ICUndoObject undoItem;
		switch (selection)
		{
			case 0:
				// The undo object is built before the dialog is shown and stored only when the
				// dialog closes with OK.
				DLGChartArea dlgArea = new DLGChartArea(shapeContainer.getParentFrame(), groupChart.shapeChart);
				szTitle = itemList.get(22078).text;
				undoItem = new ICUndoObject(chartArea, szTitle);
				dlgArea.setChartArea();
				dlgArea.setVisible(true);
				if (dlgArea.buttonClosedWith == ICPropertySheet.OK)
					storeUndoItem(undoItem);
				break;
		}

		deactivateDialogShown();
	}

	/**
	 * Menu items are created anew on every fillPopupMenu, so each carries this listener only until
	 * its first action.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String s = e.getActionCommand();
		JMenuItem source = (JMenuItem)e.getSource();
		// Removing the listener first means a stale menu item cannot call into this layer twice.
		source.removeActionListener(this);

		// The == comparisons match because setActionCommand receives the same string literals, and
		// Java interns literals; new commands must also be literals.
		if (s == "DIALOG")
		{
			showDlg();
		}
		else if (s == "CHARTOPTIONS")
		{
			groupChart.shapeChart.showDlgChartOptions();
		}
		else if (s == "CHARTTYPE")
		{
			groupChart.shapeChart.showDlgChartType();
		}
		else if (s == "3DVIEW")
		{
			DLG3DView dlg3DView = new DLG3DView(shapeContainer.getParentFrame(),
											    shapeContainer.getEnvSystem(),
											    groupChart.shapeChart);
			dlg3DView.setVisible(true);
		}
		else if (s == "CHARTCOPY")
		{
			copyToClipboard();
		}
		// display version information
		else if (s == "CHARTVERSION")
		{
			// The message shows two lines, each a label from the UI item list followed by " : "
			// and a number.
			String strVersion = globals.uiManager.listItems.get(15005).text;
			String strProduct = globals.uiManager.listItems.get(15006).text;
			int majorVersion = 25;
			int minorVersion = 20161206;
			StringBuilder sbText = new StringBuilder();
			sbText.append(strVersion);
			sbText.append(" : ");
			sbText.append(majorVersion);
			sbText.append("\n");
			sbText.append(strProduct);
			sbText.append(" : ");
			sbText.append(minorVersion);
			showInformationMessage(strVersion, sbText.toString());
		}
	}

	public void processMouseEvent(ICGfxMouseEvent e)
	{
		// The base class handles the event first, then double-clicks open the dialog.
		super.processMouseEvent(e);

		switch (e.id())
		{
		case 500: // mouse clicked
		    if(e.clicks() == 2)
		    {
				showDlg();
		    }
			break;

        // Rotation, elevation and perspective are saved on every press, so a following drag starts
        // from the view at that moment.
        case 501: // mouse pressed
            // save the 3D view settings before dragging
            savedRotation = groupChart.shapeChart.rotation;
            savedElevation = groupChart.shapeChart.elevation;
            savedPerspective = groupChart.shapeChart.perspective;
            break;

		}
	}

	public void processMouseMotionEvent(ICGfxMouseEvent e)
	{
		// Drags on a 3D chart with control key bit 8 set change the view; with bit 1 also set they
		// change perspective, otherwise rotation and elevation.
		switch (e.id())
		{
			case 506: // mouse dragged
				// interactive manipulation of 3D charts while a control key is held down
				if (groupChart.shapeChart.axesGroups[0].has3DChartType() == true &&
					(shapeContainer.getStateControlKeys() & 8) != 0)
				{
					// For the 3D pie types the break inside this branch leaves the switch, so the
					// drag goes to the base class.
					if ((shapeContainer.getStateControlKeys() & 1) != 0)
					{
						// these chart types have no perspective
						if (groupChart.shapeChart.axesGroups[0].hasChartTypeOf(CT_3DPIE, CT_3DPIE_EXPLODED) ||
						    groupChart.shapeChart.axesGroups[0].hasChartTypeOf(CT_3DPIE_TILED) == true)
						break;

						// Vertical drag in device units divided by 3, in integer arithmetic,
						// clamped to 0..100; saved 30 and a 60 pixel drag down give 50.
						groupChart.shapeChart.perspective = savedPerspective + e.gfxEnv.toDev(e.y() - e.startY) / 3;
						if (groupChart.shapeChart.perspective < 0)
							groupChart.shapeChart.perspective = 0;
						if (groupChart.shapeChart.perspective >= 100)
							groupChart.shapeChart.perspective = 100;
						shapeContainer.revalidate();
						shapeContainer.repaint();
					} else {
						// change rotation and elevation
						groupChart.shapeChart.rotation = savedRotation - e.gfxEnv.toDev(e.x() - e.startX) / 3.0;
						groupChart.shapeChart.elevation = savedElevation + e.gfxEnv.toDev(e.y() - e.startY) / 3.0;
						// Dragging right lowers rotation; saved 10 and a 60 pixel drag right give
						// -10, which becomes 350, and the modulo keeps values below 360.
						if (groupChart.shapeChart.rotation < 0)
							groupChart.shapeChart.rotation += 360;

						groupChart.shapeChart.rotation %= 360.0;

						// With right angles elevation is clamped to -45..45, otherwise to -90..90.
						if (groupChart.shapeChart.rightAngles)
						{
							if (groupChart.shapeChart.elevation <= -45.0)
								groupChart.shapeChart.elevation = -45.0;
							if (groupChart.shapeChart.elevation >= 45.0)
								groupChart.shapeChart.elevation = 45.0;
						} else {
							if (groupChart.shapeChart.elevation <= -90.0)
								groupChart.shapeChart.elevation = -90.0;
							if (groupChart.shapeChart.elevation >= 90.0)
								groupChart.shapeChart.elevation = 90.0;
						}
						shapeContainer.revalidate();
						shapeContainer.repaint();
					}
					// Returning skips the base class, so a view drag does not also move or track
					// shapes.
					return;
				}
				break;
		}
		// Reached for every other motion event and for drags that did not change the view.
		super.processMouseMotionEvent(e);
	}

	//
	// Data exchange
	//
	public Object initExchangeData(int subShapeType, int aIndex, int indexPoint, int indexArea)
	{
		// Types 0, 10, 13, 16, 17 and 18 reset and return this layer's shared exchange objects;
		// any other type is delegated to groupChart.
		switch (subShapeType)
		{
			case 0:
				exchangeArea.setDefaults();
				return exchangeArea;

			case 10:
				exchangeTitle.setDefaults();
				return exchangeTitle;

			case 13:
				exchangeLegend.setDefaults();
				return exchangeLegend;

			case 16:
				exchangeButton.setDefaults();
				return exchangeButton;

			case 17: // user table
				exchangeUserTable.setDefaults();
				return exchangeUserTable;

			case 18: // user table column
				exchangeUserTableColumn.setDefaults();
				return exchangeUserTableColumn;
		}

		return groupChart.initExchangeData(subShapeType, aIndex, indexPoint, indexArea);
	}

	/**
	 * Gets the reset exchange object from initExchangeData, then fills it from the matching part;
	 * other types are filled by groupChart.
	 */
	public Object getExchangeData(int subShapeType, int aIndex, int indexPoint, int indexArea)
	{
		// allocate the exchange object
		Object aData = initExchangeData(subShapeType, aIndex, indexPoint, indexArea);

		// directly fill the data that is to be asked
		switch (subShapeType)
		{
			case 0:
				chartArea.getExchangeData((ExchangeChartArea)aData);
				break;
			case 10:
				title.getExchangeData((ExchangeChartTitle)aData);
				break;
			case 13:
				legend.getExchangeData((ExchangeChartLegend)aData);
				break;
			// Buttons get only the defaults set by initExchangeData.
			case 16:
				break;
			case 17: // user table
				// An index outside the current tables triggers add() of a new table before
				// item(aIndex) is read.
				if (aIndex < 0 || aIndex >= groupUserTables.userTables.getCount())
					groupUserTables.userTables.add();

				groupUserTables.userTables.item(aIndex).getExchangeData((ExchangeChartUserTable)aData);
				break;
			case 18: // user table column
				// For an index outside the tables the column object is returned with defaults
				// only; an out-of-range column index first adds a column.
				if ((aIndex >= 0 && aIndex < groupUserTables.userTables.getCount()))
				{
					if ((indexPoint < 0 || indexPoint >= groupUserTables.userTables.item(aIndex).shapeTable.userTableColumns.getCount()))
						groupUserTables.userTables.item(aIndex).shapeTable.userTableColumns.add();
					groupUserTables.userTables.item(aIndex).shapeTable.userTableColumns.item(indexPoint).getExchangeData((ExchangeChartUserTableColumn)aData);
				}
				break;
			default:
				groupChart.getExchangeData(subShapeType, aIndex, indexPoint, indexArea, aData);
				break;
		}

		return aData;
	}

	/**
	 * Writes the data into the matching part or delegates to groupChart, then clears the selection
	 * and relayouts.
	 */
	public void setExchangeData(int subShapeType, int aIndex, int indexPoint, int indexArea, Object aData)
	  throws IllegalArgumentException
	{
		switch (subShapeType)
		{
			case 0:
				chartArea.setExchangeData((ExchangeChartArea)aData);
				break;
			case 10:
				title.setExchangeData((ExchangeChartTitle)aData);
				break;
			case 13:
				legend.setExchangeData((ExchangeChartLegend)aData);
				break;
			case 16:
				break;
			case 17: // user table
				// The table and column indexes are passed to item() as given, without the range
				// checks that getExchangeData makes.
				groupUserTables.userTables.item(aIndex).setExchangeData((ExchangeChartUserTable)aData);
				break;
			case 18: // user table column
				groupUserTables.userTables.item(aIndex).shapeTable.userTableColumns.item(indexPoint).setExchangeData((ExchangeChartUserTableColumn)aData);
				break;
			default:
				groupChart.setExchangeData(subShapeType, aIndex, indexPoint, indexArea, aData);
				break;
		}

		// during updates, we might have changed the selection
		resetSelection();

		// recompute the layout and repaint
		shapeContainer.invalidate();
		// Invalidating first makes the revalidate rerun layout() with the new values before the
		// repaint.
		shapeContainer.revalidate();
		shapeContainer.repaint();
	}
}
