package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Make a tab property sheet dialog for CHTSeries.
 */
class DLGSeries extends ChartPropertySheetTabbed {

    PNLFormatArea tabArea;
    PNLFormatLine tabLine;
    PNLFormatErrorBar tabErrorBarsY, tabErrorBarsX;
    PNLFormatAxesGroup tabAxesGroup;
    PNLFormatDataLabel tabDataLabel;
    PNLFormatSeriesOptions tabOptions;
    PNLFormatBarShape tabShape;
    CHTSeries series;
    boolean directionX = true, directionXY = true, areaVisible = true;

    /**
     * Static, so the last tab chosen is shared by every instance of this dialog and is restored
     * the next time one is opened; -1 means no tab has been chosen yet.
     */
    private static int activeTab = -1;

    /**
     * Constructor used to start this dialog.
     * @param parent the parent frame
     * @param chart the chart that holds the data
     * @param series the series to be formatted
     * @param directionX true if direction is X, false otherwise
     * @param directionXY true if direction is X & Y, false otherwise
     * @param areaVisible true if area tab is visible, false otherwise
     */
    DLGSeries(Frame parent, ICShapeChart chart, CHTSeries series, boolean directionX, boolean directionXY, boolean areaVisible) {
        super(parent, chart);

        this.series = series;
        this.directionX = directionX;
        this.directionXY = directionXY;
        this.areaVisible = areaVisible;

        setTitle(uiManager.listItems.get(22009).text);

        // Area & Border
        if (areaVisible)
            tabArea = new PNLFormatArea(chart);
        else {
            // Chart types 180 to 183 get the line panel in mode 3 and a different tab label;
            // addTabs and processOKAction repeat this same test.
            if (series.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER)) {
                tabLine = new PNLFormatLine(chart, 3);
            } else {
                tabLine = new PNLFormatLine(chart, 0);
            }
        }

        tabErrorBarsY = new PNLFormatErrorBar(chart);
        // The X error bar tab exists only for XY series; every later use of tabErrorBarsX is
        // guarded by the same flag.
        if (directionXY) tabErrorBarsX = new PNLFormatErrorBar(chart);

        tabAxesGroup = new PNLFormatAxesGroup(chart);

        tabDataLabel = new PNLFormatDataLabel(chart);

        //Options
        tabOptions = new PNLFormatSeriesOptions(parent, chart);

        // Shape
        tabShape = new PNLFormatBarShape(chart);

       	// Every panel has to be built before this call, because addTabs reads them all.
       	addTabs();
    }

    /**
     * Add all tabs to propertysheet
     */
    public void addTabs() {

        // check if 3D chart
        boolean chart3D = chart.axesGroups[0].has3DChartType();

        // Exactly one of tabArea and tabLine is non-null, chosen by areaVisible in the
        // constructor.
        if (areaVisible)
            addTab(tabArea, 26500);
        else {
            if (series.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER)) {
                addTab(tabLine, 28400);
            } else {
                addTab(tabLine, 26200);
            }
        }

        // 3D charts show the shape tab instead of the axes group and error bar tabs; get and set
        // still read and write those hidden panels.
        if (chart3D) {
            addTab(tabShape, 26400);
        } else {
            addTab(tabAxesGroup, 25600);
            if (directionXY) addTab(tabErrorBarsX, 22048);
            // When directionX is set, the Y panel edits series.errorBarsX under label 22048, so
            // the X and Y panels can both edit the same object.
            addTab(tabErrorBarsY, (directionX ? 22048 : 22049));
        }

        addTab(tabDataLabel, 26000);
        addTab(tabOptions, 27000);

        super.addTabs();
    }

    /**
     * OK processing, call get methods
     */
    public boolean processOKAction() {

        // If parsing fails the dialog stays open and the series may be partly updated, because get
        // writes its panels in order and stops at the first one that throws.
        try {
            get(series);
        } catch (ParseException e) {

            ICMessageBox msg = new ICMessageBox(envSys, (Frame) getParent(), 4);
            msg.setMessage(chart.globals.uiManager.listItems.get(22098).text);
            msg.show();

            return false;
        }

        // Formats changed at series level are pushed down to each point only when the matching
        // panel reports a change, so formats set on single points are otherwise kept.
        if (tabLine != null && tabLine.pnlLine.changed)
            series.setBorderToPoints();

        if (tabArea != null && tabArea.pnlBorder.changed)
            series.setBorderToPoints();

        if (tabArea != null && tabArea.pnlArea.changed)
            series.setInteriorToPoints();

        if (series.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER))
            series.setPointerToPoints();

        return super.processOKAction();
    }

    /**
     * Overwrite getActiveTab method. Used to set the active tabby default
     */
    public int getActiveTab() {
        return activeTab;
    }

    /**
     * Overwrite setActiveTab method. Used to save the active tabby
     */
    public void setActiveTab(int newActiveTab) {
        activeTab = newActiveTab;
    }

    /**
     * Get information from dialogbox
     */
    void get(CHTSeries series) throws ParseException {

        if (areaVisible)
            tabArea.get(series);
        else
            tabLine.get(series);

        tabAxesGroup.get(series);

        if (directionXY) tabErrorBarsX.get(series.errorBarsX);
        if (directionX)
            tabErrorBarsY.get(series.errorBarsX);
        else
            tabErrorBarsY.get(series.errorBarsY);

        // Style 3 on both error bar objects counts as having no error bars; any other style sets
        // hasErrorBars.
        if ((series.errorBarsX.style == CT_ERRORBAR_INCLUDE_NONE) && (series.errorBarsY.style == CT_ERRORBAR_INCLUDE_NONE)) series.hasErrorBars = false;
        else series.hasErrorBars = true;

        tabDataLabel.get(series, series.dataLabel);

        tabOptions.get(series);

        tabShape.get(series);

        // update the axes if they changed to secondary or vice versa
        chart.axesGroups[1].axes[0].setVisible(chart.axesGroups[1].isXAxisUsed());
        // Runs after the options panel has been read, so a series moved between primary and
        // secondary axes shows or hides the secondary axes immediately.
        chart.axesGroups[1].axes[1].setVisible(chart.axesGroups[1].isYAxisUsed());
    }

    /**
     * Set series information to dialogbox
     */
    void set(CHTSeries seriesObject) {

        // The reference is kept so processOKAction writes back to this same series; set must run
        // before OK is pressed.
        series = seriesObject;

        if (areaVisible)
            tabArea.set(series);
        else
            tabLine.set(series);

        tabAxesGroup.set(series);

        if (directionXY) tabErrorBarsX.set(series.errorBarsX);
        if (directionX)
            tabErrorBarsY.set(series.errorBarsX);
        else
            tabErrorBarsY.set(series.errorBarsY);

        // percent labels are only offered for these chart types
        if (series.isChartTypeOf(CT_PIE, CT_BAR_OF_PIE) || series.isChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED))
            tabDataLabel.allowPercent = true;

        if (series.isChartTypeOf(CT_BUBBLE, CT_BUBBLE_3DEFFECT))
            tabDataLabel.allowBubbleSize = true;

        tabDataLabel.set(series, series.dataLabel);

        tabOptions.set(series);

        tabShape.set(series);
    }

}
