/*
 * Exposes a chart as a component whose properties and commands are forwarded to one ICChartLayer
 * built in the constructor, mostly to its groupChart.shapeChart, title, legend and globals. Most
 * setters follow one pattern: read the old value, store the new one, request layout and repaint,
 * then fire a named property change through shapeChart.changeSupP. addPropertyChangeListener
 * registers with that same shapeChart. A selection is passed in and out as a six-int array:
 * getSelection encodes the current selection by its type code, and setSelection rebuilds one
 * through the layer's select calls. Two charts can be linked to each other for alignment, and undo
 * fires chart events after the container's own undo.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.callback.ChartCallbackListener;
import com.briviVex.beans.chtchart.event.ChartListener;
import com.briviVex.gui.shapes.ICAbstractShape;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.util.ICVectorInt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.util.Locale;

public class CHTChart extends ICShapeContainer {
    /**
     * Partner chart for alignment, set only through setAlignChart, which also points the partner
     * back at this chart.
     */
    CHTChart chartAlign;
    boolean layoutRect;

    /**
     * The one layer that owns the chart's shapes. Nearly every accessor below dereferences it, so
     * it has to exist before any other call, which the constructor guarantees.
     */
    ICChartLayer chartLayer;

    /**
     * Order matters here. The layer is built with this container as its owner and added as a layer
     * before its globals are read. The chart type is set last, once the shape tree exists, so a
     * new chart starts as a clustered column chart.
     */
    public CHTChart() {
        super();

        setOpaque(false);
        allowUndo = true;

        layoutRect = true;

        chartLayer = new ICChartLayer(this);
        addLayer(chartLayer);

        // The format factory belongs to the layer's globals, so this call can only follow the
        // layer's creation.
        registerNumberFormatFactory(chartLayer.globals.getTextFormatFactory());

        setChartType(CHTConstant.CT_COLUMN_CLUSTERED);
    }

    @Override
    public void setLocale(Locale locale) {
        // The locale is passed on to the layer's globals so that the chart's own formatting uses
        // the same locale as the component.
        super.setLocale(locale);
        chartLayer.globals.setLocale(locale);
    }

    public int getChartType() {
        return chartLayer.groupChart.shapeChart.charttype;
    }

    /**
     * Only delegates to shapeChart.setChartType. This wrapper itself does not request a layout,
     * repaint or property event.
     */
    public void setChartType(int charttype) {
        chartLayer.groupChart.shapeChart.setChartType(charttype);
    }

    public int getPlotBy() {
        return chartLayer.groupChart.shapeChart.plotBy;
    }

    /**
     * The old value is read before the field is overwritten, so that the event carries both
     * values.
     */
    public void setPlotBy(int plotBy) {
        int oldPlotBy = chartLayer.groupChart.shapeChart.plotBy;
        chartLayer.groupChart.shapeChart.plotBy = plotBy;
        // Once plotBy changes, the rectangles are re-initialised first and the series rebuilt
        // second, before any layout or repaint is requested.
        chartLayer.groupChart.shapeChart.initRects();

        chartLayer.groupChart.shapeChart.initSeries();

        // invalidate marks the layout stale, revalidate queues a new layout pass, and repaint
        // queues a redraw. This triple recurs in most setters that change what is drawn.
        this.invalidate();
        this.revalidate();
        this.repaint();

        // The event is fired only after the state change and the repaint request, so listeners
        // read the new plotBy.
        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("PlotBy", new Integer(oldPlotBy), new Integer(plotBy));
    }

    /**
     * Counts array slots, including null ones. getBarShape and setBarShape skip null entries, so
     * this number can be larger than the count of real series.
     */
    public int getSeriesCount() {
        return chartLayer.groupChart.shapeChart.series.length;
    }

    public int getCategoryCount() {
        return chartLayer.groupChart.shapeChart.getCategoryCount();
    }

    public int getDateFormat() {
        return 0;
    }

    public void setDateFormat(int dateFormat) {
    }

    public int getBorderSize() {
        return 0;
    }

    public void setBorderSize(int borderSize) {
    }

    public int getVisibleRowCount() {
        return chartLayer.groupUserTables.getVisibleRows();
    }

    /**
     * The row count goes to the user-tables group as given, with no range check here. The layout
     * is refreshed because that group's size may change.
     */
    public void setVisibleRowCount(int visibleRowCount) {
        chartLayer.groupUserTables.setVisibleRows(visibleRowCount);
        this.invalidate();
        this.revalidate();
        this.repaint();
    }

    public int getElevation() {
        // The stored elevation is narrowed to int by the cast. A fractional value such as 15.7 is
        // truncated to 15. rotation is read the same way below.
        return (int) chartLayer.groupChart.shapeChart.elevation;
    }

    public void setElevation(int elevation) {
        // The int is stored as given, without clamping. The next layout and repaint use it.
        chartLayer.groupChart.shapeChart.elevation = elevation;
        this.invalidate();
        this.revalidate();
        this.repaint();
    }

    public int getRotation() {
        return (int) chartLayer.groupChart.shapeChart.rotation;
    }

    public void setRotation(int rotation) {
        chartLayer.groupChart.shapeChart.rotation = rotation;
        this.invalidate();
        this.revalidate();
        this.repaint();
    }

    public int getPerspective() {
        return chartLayer.groupChart.shapeChart.perspective;
    }

    public void setPerspective(int perspective) {
        chartLayer.groupChart.shapeChart.perspective = perspective;
        this.invalidate();
        this.revalidate();
        this.repaint();
    }

    public int getHeightPercent() {
        return chartLayer.groupChart.shapeChart.heightPercent;
    }

    /**
     * The percentage is written straight to shapeChart with no bounds check. depthPercent and
     * gapDepth below work the same way.
     */
    public void setHeightPercent(int heightPercent) {
        chartLayer.groupChart.shapeChart.heightPercent = heightPercent;
        this.invalidate();
        this.revalidate();
        this.repaint();
    }

    public int getDepthPercent() {
        return chartLayer.groupChart.shapeChart.depthPercent;
    }

    public void setDepthPercent(int depthPercent) {
        chartLayer.groupChart.shapeChart.depthPercent = depthPercent;
        this.invalidate();
        this.revalidate();
        this.repaint();
    }

    public int getGapDepth() {
        return chartLayer.groupChart.shapeChart.gapDepth;
    }

    public void setGapDepth(int gapDepth) {
        chartLayer.groupChart.shapeChart.gapDepth = gapDepth;
        this.invalidate();
        this.revalidate();
        this.repaint();
    }

    /**
     * Returns the bar shape that all non-null series share, or -1. For shapes {2, null, 2} the
     * result is 2. For {2, 3} the loop returns -1 at the second entry. An empty array or an
     * all-null array leaves the start value of -1.
     */
    public int getBarShape() {
        CHTSeries[] series = chartLayer.groupChart.shapeChart.series;

        int barShape = -1;

        for (int i = 0; i < series.length; i++) {
            if (series[i] != null) {
                if (barShape == -1) {
                    barShape = series[i].barShape;
                } else if (barShape != series[i].barShape) {
                    return -1;
                }
            }
        }

        return barShape;
    }

    /**
     * Writes one shape into every non-null series, so a later getBarShape returns this value as
     * long as at least one series exists.
     */
    public void setBarShape(int barShape) {
        CHTSeries[] series = chartLayer.groupChart.shapeChart.series;

        for (int i = 0; i < series.length; i++) {
            if (series[i] != null) {
                series[i].barShape = barShape;
            }
        }

        this.invalidate();
        this.revalidate();
        this.repaint();
    }

    /**
     * Encodes the selection as [type, a, b, c, d, e]. Series types put the series index in a and
     * sometimes a point or trend-line index in b. Axis types put the axes group in a and the axis
     * in b. Value-range types fill all five slots. Legend-cell types put the column in a and the
     * row in b. Unused slots are 0.
     */
    public int[] getSelection() {
        ICShapeChart shapeChart = chartLayer.groupChart.shapeChart;
        ChartLegend shapeLegend = chartLayer.legend.shapeLegend;

        // shapeChart reports the selection as an int type code. Each case below only decides which
        // index fields go with that code.
        int shapeType = shapeChart.getSelection();

        switch (shapeType) {
            case 0:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 1:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 2:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 3:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 4:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 5:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 6:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 7:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 8:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, shapeChart.selectionIndexPoint, 0, 0, 0};
            case 9:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 10:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, shapeChart.selectionIndexPoint, 0, 0, 0};
            case 11:
                return new int[]{shapeType, shapeChart.selectionIndexAxesGroup, shapeChart.selectionIndexAxis, 0, 0, 0};
            case 12:
                return new int[]{shapeType, shapeChart.selectionIndexAxesGroup, shapeChart.selectionIndexAxis, 0, 0, 0};
            case 13:
                return new int[]{shapeType, shapeChart.selectionIndexAxesGroup, shapeChart.selectionIndexAxis, 0, 0, 0};
            case 14:
                return new int[]{shapeType, shapeChart.selectionIndexAxesGroup, shapeChart.selectionIndexAxis, 0, 0, 0};
            case 15:
                return new int[]{shapeType, shapeChart.selectionIndexAxesGroup, shapeChart.selectionIndexAxis, 0, 0, 0};
            case 16:
                return new int[]{shapeType, shapeChart.selectionIndexAxesGroup, shapeChart.selectionIndexAxis, 0, 0, 0};
            case 17:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 18:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 19:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 20:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 21:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 22:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 23:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 24:
                // Follows axesGroups[a].axes[b].axis2D.getValueRange(c) and copies that range's
                // selection and selectionIndex into slots 4 and 5. setSelection writes slots 4 and
                // 5 back into the same fields.
                return new int[]{shapeType, shapeChart.selectionIndexAxesGroup, shapeChart.selectionIndexAxis, shapeChart.selectionIndexValueRange, chartLayer.groupChart.shapeChart.axesGroups[shapeChart.selectionIndexAxesGroup].axes[shapeChart.selectionIndexAxis].axis2D.getValueRange(shapeChart.selectionIndexValueRange).selection, chartLayer.groupChart.shapeChart.axesGroups[shapeChart.selectionIndexAxesGroup].axes[shapeChart.selectionIndexAxis].axis2D.getValueRange(shapeChart.selectionIndexValueRange).selectionIndex};
            case 25:
                return new int[]{shapeType, shapeChart.selectionIndexAxesGroup, shapeChart.selectionIndexAxis, shapeChart.selectionIndexValueRange, chartLayer.groupChart.shapeChart.axesGroups[shapeChart.selectionIndexAxesGroup].axes[shapeChart.selectionIndexAxis].axis2D.getValueRange(shapeChart.selectionIndexValueRange).selection, chartLayer.groupChart.shapeChart.axesGroups[shapeChart.selectionIndexAxesGroup].axes[shapeChart.selectionIndexAxis].axis2D.getValueRange(shapeChart.selectionIndexValueRange).selectionIndex};
            case 26:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, shapeChart.selectionIndexTrendLine, 0, 0, 0};
            case 27:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, shapeChart.selectionIndexTrendLine, 0, 0, 0};
            case 28:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 29:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 30:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 31:
                return new int[]{shapeType, shapeChart.selectionIndexAxesGroup, shapeChart.selectionIndexAxis, 0, 0, 0};
            case 32:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 33:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 34:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 35:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 36:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 37:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 38:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, shapeChart.selectionIndexPoint, 0, 0, 0};
            case 43:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, shapeChart.selectionIndexPoint, 0, 0, 0};
            case 44:
                return new int[]{shapeType, shapeChart.selectionIndexSeries, 0, 0, 0, 0};
            case 46:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 47:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 48:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 50:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 99:
                return new int[]{shapeType, 0, 0, 0, 0, 0};
            case 100: {
                // The selected legend cell is turned into column and row positions. setSelection
                // passes them to getCellAt in the same column-then-row order.
                return new int[]{shapeType, shapeLegend.indexColumn(shapeLegend.getSelectedCell()), shapeLegend.indexRow(shapeLegend.getSelectedCell()), 0, 0, 0};
            }
            case 101: {
                return new int[]{shapeType, shapeLegend.indexColumn(shapeLegend.getSelectedCell()), shapeLegend.indexRow(shapeLegend.getSelectedCell()), 0, 0, 0};
            }
        }

        // Codes with no case, such as 39 to 42, 45 or 49, are reported as type -1 with zero
        // indices.
        return new int[]{-1, 0, 0, 0, 0, 0};
    }

    /**
     * Takes an array in the layout produced by getSelection. A null array or one shorter than six
     * entries is ignored, leaving the current selection untouched. Otherwise the old selection is
     * cleared first, so the result holds only what this array describes.
     */
    public void setSelection(int[] selShapes) {
        if ((selShapes == null) || (selShapes.length < 6)) {
            return;
        }

        resetSelection();

        ICShapeChart shapeChart = chartLayer.groupChart.shapeChart;

        ICVectorInt tempPoints;

        ICAbstractShape sh = null;

        // Type 0 does not go through shapeChart.select. Case 0 below instead selects groupChart
        // with code 0 and a null shape.
        if (selShapes[0] != 0) {
            shapeChart.select(selShapes[0], true);
        }

        // Most cases set the container's selection to 1 and its index to 0, then select groupChart
        // in the layer and shapeChart in groupChart. Each then copies the index slots that match
        // its type code.
        switch (selShapes[0]) {
            case 0:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(0, null);
                break;
            case 1:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexAxesGroup = 0;
                shapeChart.selectionIndexAxis = 0;
                // Cases 1, 2, 4, 5 and 11 to 16 mark the 2D axis at axesGroups[1].axes[0] with
                // selection code 2. Cases 3 and 6 mark the 3D axis at axesGroups[1].axes[2]
                // instead.
                chartLayer.groupChart.shapeChart.axesGroups[1].axes[0].axis2D.setSelection(2);
                break;
            case 2:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexAxesGroup = 0;
                shapeChart.selectionIndexAxis = 1;
                chartLayer.groupChart.shapeChart.axesGroups[1].axes[0].axis2D.setSelection(2);
                break;
            case 3:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexAxesGroup = 0;
                shapeChart.selectionIndexAxis = 1;
                chartLayer.groupChart.shapeChart.axesGroups[1].axes[2].axis3D.setSelection(2);
                break;
            case 4:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                chartLayer.groupChart.shapeChart.axesGroups[1].axes[0].axis2D.setSelection(2);
                break;
            case 5:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                chartLayer.groupChart.shapeChart.axesGroups[1].axes[0].axis2D.setSelection(2);
                break;
            case 6:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                chartLayer.groupChart.shapeChart.axesGroups[1].axes[2].axis3D.setSelection(2);
                break;
            case 7:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                // For series codes, slot 1 becomes the selected series index and is also appended
                // to selectedSeries. The point index is reset to 0.
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = 0;
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 8:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = selShapes[2];
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                // Cases 8 and 10 also append a new one-element ICVectorInt holding the point index
                // to selectedPoints, so that a single point is recorded along with its series.
                tempPoints = new ICVectorInt();
                tempPoints.add(shapeChart.selectionIndexPoint);
                shapeChart.selectedPoints.add(tempPoints);
                break;
            case 9:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                // Case 9 copies slot 2 as the point index. getSelection puts 0 in that slot for
                // this code, so a round trip gives point 0.
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = selShapes[2];
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 10:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = selShapes[2];
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                tempPoints = new ICVectorInt();
                tempPoints.add(shapeChart.selectionIndexPoint);
                shapeChart.selectedPoints.add(tempPoints);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexAxesGroup = selShapes[1];
                shapeChart.selectionIndexAxis = selShapes[2];
                chartLayer.groupChart.shapeChart.axesGroups[1].axes[0].axis2D.setSelection(2);
                break;
            case 17:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = 0;
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 18:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = 0;
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 19:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = 0;
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 20:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = 0;
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 21:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = 0;
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 22:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = 0;
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 23:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = 0;
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 24:
            case 25:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexAxesGroup = selShapes[1];
                shapeChart.selectionIndexAxis = selShapes[2];
                shapeChart.selectionIndexValueRange = selShapes[3];

                // For value-range codes 24 and 25, the axis at [slot 1][slot 2] is put into
                // selection mode 4 on range slot 3. That range's own selection and index then come
                // from slots 4 and 5. For example, [24, 1, 0, 2, 3, 5] selects range 2 of axis 0
                // in group 1, with range selection 3 and index 5.
                chartLayer.groupChart.shapeChart.axesGroups[shapeChart.selectionIndexAxesGroup].axes[shapeChart.selectionIndexAxis].axis2D.setSelection(4);
                chartLayer.groupChart.shapeChart.axesGroups[shapeChart.selectionIndexAxesGroup].axes[shapeChart.selectionIndexAxis].axis2D.setSelectionIndex(shapeChart.selectionIndexValueRange);

                chartLayer.groupChart.shapeChart.axesGroups[shapeChart.selectionIndexAxesGroup].axes[shapeChart.selectionIndexAxis].axis2D.getValueRange(shapeChart.selectionIndexValueRange).selection = selShapes[4];
                chartLayer.groupChart.shapeChart.axesGroups[shapeChart.selectionIndexAxesGroup].axes[shapeChart.selectionIndexAxis].axis2D.getValueRange(shapeChart.selectionIndexValueRange).selectionIndex = selShapes[5];
                break;
            case 26:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexTrendLine = selShapes[2];
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 27:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexTrendLine = selShapes[2];
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 28:
                selection = 1;
                selectionIndex = 0;
                // Code 28 selects the title shape directly rather than going through groupChart.
                chartLayer.select(1, chartLayer.title.shapeTitle);
                chartLayer.title.shapeTitle.select(0);
                break;
            case 29:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                break;
            case 30:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                break;
            case 31:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexAxesGroup = selShapes[1];
                shapeChart.selectionIndexAxis = selShapes[2];
                // Code 31 keeps the axes group and axis from the array but resets the value range
                // to 0.
                shapeChart.selectionIndexValueRange = 0;
                break;
            case 33:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = 0;
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 34:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = 0;
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 36:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = 0;
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 37:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = 0;
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 38:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = selShapes[2];
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 43:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = selShapes[2];
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 44:
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.groupChart);
                chartLayer.groupChart.select(1, chartLayer.groupChart.shapeChart);
                shapeChart.selectionIndexSeries = selShapes[1];
                shapeChart.selectionIndexPoint = selShapes[2];
                shapeChart.selectedSeries.add(shapeChart.selectionIndexSeries);
                break;
            case 99:
                selection = 1;
                selectionIndex = 0;
                // Code 99 selects the legend as a whole. Codes 100 and 101 go down to one of its
                // cells.
                chartLayer.select(1, chartLayer.legend.shapeLegend);
                chartLayer.legend.shapeLegend.select(0);
                break;
            case 100: {
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.legend.shapeLegend);

                // Looks up the legend cell at column slot 1 and row slot 2, then selects it inside
                // the legend and selects it itself.
                sh = chartLayer.legend.shapeLegend.getCellAt(selShapes[1], selShapes[2]);

                chartLayer.legend.shapeLegend.select(3, sh);
                sh.select(0);
            }
            break;
            case 101: {
                selection = 1;
                selectionIndex = 0;
                chartLayer.select(1, chartLayer.legend.shapeLegend);

                // Code 101 treats the cell as a ChartLegendCell so it can go one level deeper and
                // select the cell's key shape as well.
                ChartLegendCell cell = (ChartLegendCell) chartLayer.legend.shapeLegend.getCellAt(selShapes[1], selShapes[2]);

                chartLayer.legend.shapeLegend.select(3, cell);
                cell.select(1, cell.key);
                cell.key.select(0);
            }
            break;
            // Codes without their own case here, such as 32, 35 or 46, still cleared the old
            // selection and were passed to shapeChart.select above, but get no sub-selection.
            default:
                break;
        }

        // Only a repaint is requested. The layout is not invalidated by a selection change here.
        this.repaint();
    }

    public int getCurrentFileVersion() {
        return 0;
    }

    public int getLastFileVersion() {
        return 0;
    }

    public int getJPEGQuality() {
        return 0;
    }

    public void setJPEGQuality(int jpegQuality) {
    }

    public boolean getTriangular() {
        // True when any one of the four primary 2D axes (groups 0 and 1, axes 0 and 1) plots
        // triangular.
        return chartLayer.groupChart.shapeChart.axesGroups[0].axes[0].axis2D.plotTriangular
                || chartLayer.groupChart.shapeChart.axesGroups[0].axes[1].axis2D.plotTriangular
                || chartLayer.groupChart.shapeChart.axesGroups[1].axes[0].axis2D.plotTriangular
                || chartLayer.groupChart.shapeChart.axesGroups[1].axes[1].axis2D.plotTriangular;
    }

    public void setTriangular(boolean triangular) {
        // The old value uses the same any-of rule as the getter. If only one axis was triangular
        // and true is set, the event reports true to true.
        boolean oldTriangular = chartLayer.groupChart.shapeChart.axesGroups[0].axes[0].axis2D.plotTriangular
                || chartLayer.groupChart.shapeChart.axesGroups[0].axes[1].axis2D.plotTriangular
                || chartLayer.groupChart.shapeChart.axesGroups[1].axes[0].axis2D.plotTriangular
                || chartLayer.groupChart.shapeChart.axesGroups[1].axes[1].axis2D.plotTriangular;

        // All four axes are given the same flag, so afterwards the getter returns exactly the
        // value set.
        chartLayer.groupChart.shapeChart.axesGroups[0].axes[0].axis2D.plotTriangular = triangular;
        chartLayer.groupChart.shapeChart.axesGroups[0].axes[1].axis2D.plotTriangular = triangular;
        chartLayer.groupChart.shapeChart.axesGroups[1].axes[0].axis2D.plotTriangular = triangular;
        chartLayer.groupChart.shapeChart.axesGroups[1].axes[1].axis2D.plotTriangular = triangular;

        this.invalidate();
        this.revalidate();
        this.repaint();

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("Triangular", new Boolean(oldTriangular), new Boolean(triangular));
    }

    public boolean getLayoutRect() {
        return true;
    }

    public void setLayoutRect(boolean layoutRect) {
    }

    public boolean getHasLegend() {
        return chartLayer.legend.getVisible();
    }

    public void setHasLegend(boolean hasLegend) {
        // Legend visibility is held by the legend object itself. Title and data-table visibility
        // below work the same way through their own objects.
        boolean oldHasLegend = chartLayer.legend.getVisible();

        chartLayer.legend.setVisible(hasLegend);

        this.invalidate();
        this.revalidate();
        this.repaint();

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("HasLegend", new Boolean(oldHasLegend), new Boolean(hasLegend));
    }

    public boolean getHasTitle() {
        return chartLayer.title.getVisible();
    }

    public void setHasTitle(boolean hasTitle) {
        boolean oldHasTitle = chartLayer.title.getVisible();

        chartLayer.title.setVisible(hasTitle);

        this.invalidate();
        this.revalidate();
        this.repaint();

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("HasTitle", new Boolean(oldHasTitle), new Boolean(hasTitle));
    }

    public boolean getHasDataTable() {
        return chartLayer.groupChart.table.getVisible();
    }

    public void setHasDataTable(boolean hasDataTable) {
        boolean oldHasDataTable = chartLayer.groupChart.table.getVisible();

        chartLayer.groupChart.table.setVisible(hasDataTable);

        this.invalidate();
        this.revalidate();
        this.repaint();

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("HasDataTable", new Boolean(oldHasDataTable), new Boolean(hasDataTable));
    }

    public boolean getDisplaySEMButtons() {
        return chartLayer.displaySEMButtons;
    }

    public void setDisplaySEMButtons(boolean displaySEMButtons) {
        // The flag is stored before the buttons are rebuilt. The button list is then emptied in
        // both cases, so turning the flag off leaves no buttons and turning it on rebuilds them
        // from an empty list.
        boolean oldDisplaySEMButtons = chartLayer.displaySEMButtons;

        chartLayer.displaySEMButtons = displaySEMButtons;

        chartLayer.chartButtons.clear();

        if (displaySEMButtons) {
            chartLayer.displaySEMButtons();
        }

        this.invalidate();
        this.revalidate();
        this.repaint();

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("DisplaySEMButtons", new Boolean(oldDisplaySEMButtons), new Boolean(displaySEMButtons));
    }

    public boolean getReDraw() {
        return chartLayer.getAllowRedraw();
    }

    public void setReDraw(boolean reDraw) {
        // Redraw permission lives on the layer. The old value is read before it is replaced so
        // that the event can report the change.
        boolean oldReDraw = chartLayer.getAllowRedraw();

        chartLayer.setAllowRedraw(reDraw);

        // In print preview, shape layer 0 is revalidated at once so that the preview reflects the
        // new redraw setting.
        if (isPreviewPrint()) {
            revalidateShapeLayer(0);
        }

        // re-apply each axis start value
        chartLayer.groupChart.shapeChart.axesGroups[0].axes[0].setStartAt(chartLayer.groupChart.shapeChart.axesGroups[0].axes[0].getStartAt());
        // These calls run after setAllowRedraw, so each setStartAt runs under the new redraw flag.
        chartLayer.groupChart.shapeChart.axesGroups[0].axes[1].setStartAt(chartLayer.groupChart.shapeChart.axesGroups[0].axes[1].getStartAt());
        chartLayer.groupChart.shapeChart.axesGroups[1].axes[0].setStartAt(chartLayer.groupChart.shapeChart.axesGroups[1].axes[0].getStartAt());
        chartLayer.groupChart.shapeChart.axesGroups[1].axes[1].setStartAt(chartLayer.groupChart.shapeChart.axesGroups[1].axes[1].getStartAt());


        this.invalidate();
        this.revalidate();
        this.repaint();

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("ReDraw", new Boolean(oldReDraw), new Boolean(reDraw));
    }

    public boolean getAllowSelect() {
        return chartLayer.getAllowSelect();
    }

    /**
     * Permission changes only the layer's flag. There is no layout or repaint, and the event is
     * named "AllowSelection", not "AllowSelect", so listeners must match that string.
     */
    public void setAllowSelect(boolean allowSelect) {
        boolean oldAllowSelect = chartLayer.getAllowSelect();

        chartLayer.setAllowSelect(allowSelect);

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("AllowSelection", new Boolean(oldAllowSelect), new Boolean(allowSelect));
    }

    public boolean getAllowObjectMove() {
        return chartLayer.getAllowObjectMove();
    }

    /**
     * Like setAllowSelect, this fires an event without requesting a layout or repaint.
     */
    public void setAllowObjectMove(boolean allowObjectMove) {
        boolean oldAllowObjectMove = chartLayer.getAllowObjectMove();

        chartLayer.setAllowObjectMove(allowObjectMove);

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("AllowObjectMove", new Boolean(oldAllowObjectMove), new Boolean(allowObjectMove));
    }

    public boolean getAllowValueChange() {
        return chartLayer.groupChart.shapeChart.allowValueChange;
    }

    /**
     * Stored on shapeChart, unlike the selection and move permissions, which live on the layer.
     */
    public void setAllowValueChange(boolean allowValueChange) {
        boolean oldAllowValueChange = chartLayer.groupChart.shapeChart.allowValueChange;

        chartLayer.groupChart.shapeChart.allowValueChange = allowValueChange;

        this.invalidate();
        this.revalidate();
        this.repaint();

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("AllowValueChange", new Boolean(oldAllowValueChange), new Boolean(allowValueChange));
    }

    public boolean getAllowTextEdit() {
        return chartLayer.getAllowTextEdit();
    }

    public void setAllowTextEdit(boolean allowTextEdit) {
        boolean oldAllowTextEdit = chartLayer.getAllowTextEdit();

        chartLayer.setAllowTextEdit(allowTextEdit);

        this.invalidate();
        this.revalidate();
        this.repaint();

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("AllowTextEdit", new Boolean(oldAllowTextEdit), new Boolean(allowTextEdit));
    }

    public void setAllowContextMenus(boolean allowContextMenus) {
        // The old value comes from the inherited getter before super changes it. The event is
        // fired on shapeChart's support object, like every other event in this class.
        boolean oldAllowContextMenus = this.getAllowContextMenus();

        super.setAllowContextMenus(allowContextMenus);

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("AllowContextMenus", new Boolean(oldAllowContextMenus), new Boolean(allowContextMenus));
    }

    public boolean getAllowDialogs() {
        return chartLayer.groupChart.shapeChart.allowDialogs;
    }

    /**
     * Only a flag and an event. Nothing is repainted, because nothing visible changes.
     */
    public void setAllowDialogs(boolean allowDialogs) {
        boolean oldAllowDialogs = chartLayer.groupChart.shapeChart.allowDialogs;

        chartLayer.groupChart.shapeChart.allowDialogs = allowDialogs;

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("AllowDialogs", new Boolean(oldAllowDialogs), new Boolean(allowDialogs));
    }

    public boolean getAllowMultiSelection() {
        return chartLayer.getAllowMultiSelection();
    }

    public void setAllowMultiSelection(boolean allowMultiSelection) {
        boolean oldAllowMultiSelection = chartLayer.getAllowMultiSelection();

        chartLayer.setAllowMultiSelection(allowMultiSelection);

        this.invalidate();
        this.revalidate();
        this.repaint();

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("AllowMultiSelection", new Boolean(oldAllowMultiSelection), new Boolean(allowMultiSelection));
    }

    public boolean getPointSelect() {
        return chartLayer.groupChart.shapeChart.selectSeriesPoints;
    }

    /**
     * Stored as shapeChart.selectSeriesPoints. No layout or repaint follows.
     */
    public void setPointSelect(boolean pointSelect) {
        boolean oldPointSelect = chartLayer.groupChart.shapeChart.selectSeriesPoints;

        chartLayer.groupChart.shapeChart.selectSeriesPoints = pointSelect;

        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("PointSelect", new Boolean(oldPointSelect), new Boolean(pointSelect));
    }

    /**
     * Reads the name held on shapeChart. setName below writes the same field.
     */
    public String getName() {
        return chartLayer.groupChart.shapeChart.name;
    }

    public void setName(String name) {
        String oldName = chartLayer.groupChart.shapeChart.name;

        chartLayer.groupChart.shapeChart.name = name;

        this.invalidate();
        this.revalidate();
        this.repaint();

        // The previous and new names are passed as they are, so either may be null.
        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("Name", oldName, name);
    }

    public String getTitle() {
        return chartLayer.title.getText();
    }

    public void setTitle(String title) {
        // The title text is read from and written to the title object, so the event's old value is
        // whatever that object held before.
        String oldTitle = chartLayer.title.getText();

        chartLayer.title.setText(title);

        this.invalidate();
        this.revalidate();
        this.repaint();

        // As with Name, the old and new titles are passed as they are, so either may be null.
        chartLayer.groupChart.shapeChart.changeSupP.firePropertyChange("Title", oldTitle, title);
    }

    public String getMultiSelectionID() {
        return "";
    }

    public void setMultiSelectionID(String multiSelectionID) {
    }

    public java.awt.Rectangle getCategoryLabelsRange() {
        return new Rectangle(0, 0, 0, 0);
    }

    public void setCategoryLabelsRange(java.awt.Rectangle categoryLabelsRange) {
    }

    public CHTDataSheet getDataSheet() {
        return chartLayer.groupChart.shapeChart.chartData;
    }

    public CHTDataSheet getDataSheetX() {
        return chartLayer.groupChart.shapeChart.chartDataX;
    }

    public CHTDataSheet getDataSheetRadius() {
        return chartLayer.groupChart.shapeChart.chartDataRadius;
    }

    public CHTDataSheet getDataSheetBubbleBorder() {
        return null;
    }

    /**
     * Cells of the main data sheet. getCellsX and getCellsRadius read the X and radius sheets of
     * the same shapeChart in the same way.
     */
    public CHTRange getCells() {
        return chartLayer.groupChart.shapeChart.chartData.getCells();
    }

    public CHTRange getCellsX() {
        return chartLayer.groupChart.shapeChart.chartDataX.getCells();
    }

    public CHTRange getCellsRadius() {
        return chartLayer.groupChart.shapeChart.chartDataRadius.getCells();
    }

    public CHTChartArea getChartArea() {
        return chartLayer.chartArea;
    }

    public CHTChartTitle getChartTitle() {
        return chartLayer.title;
    }

    public CHTLegend getLegend() {
        return chartLayer.legend;
    }

    public CHTPlotArea getPlotArea() {
        return chartLayer.groupChart.plotArea;
    }

    public CHTDataTable getDataTable() {
        return chartLayer.groupChart.table;
    }

    public CHTSignal getSignal() {
        return chartLayer.signal;
    }

    public CHTUserTables getUserTables() {
        return chartLayer.groupUserTables.userTables;
    }

    /**
     * Direct array access with no bounds check. An index outside 0 to getSeriesCount() minus 1
     * throws, and a slot may hold null, as getBarShape allows.
     */
    public CHTSeries getSeries(int index) {
        return chartLayer.groupChart.shapeChart.series[index];
    }

    /**
     * Builds a new CHTAxes wrapper on each call, so two calls with the same index return different
     * objects.
     */
    public CHTAxes getAxes(int index) {
        return new CHTAxes(chartLayer.groupChart.shapeChart, index);
    }

    /**
     * i is one-based and is decremented inside the test, so the return on the last line uses the
     * decremented value. Axes(2, 0) returns axesGroups[0].axes[1]. Axes(0, 1) or Axes(4, 1) falls
     * back to a new CHTAxes for group index 1.
     */
    public Object Axes(int i, int j) {
        if ((--i < 0) || (i > 2)) {
            return new CHTAxes(chartLayer.groupChart.shapeChart, j);
        }
        return chartLayer.groupChart.shapeChart.axesGroups[j].axes[i];
    }

    /**
     * Returns the live group from shapeChart, with no bounds check.
     */
    public CHTAxesGroup getAxesGroup(int index) {
        return chartLayer.groupChart.shapeChart.axesGroups[index];
    }

    public CHTFloor getFloor() {
        return chartLayer.groupChart.shapeChart.floor3D;
    }

    public CHTWalls getWalls() {
        return chartLayer.groupChart.shapeChart.walls3D;
    }

    public CHTSeriesCollection getSeriesCollection(int index) {
        return null;
    }

    public CHTChart Chart() {
        return this;
    }

    /**
     * The container's undo runs first, and only then is shapeChart told. Listeners get an undo
     * event, two time-bar events (second argument 0, then 1) and finally a data-change event, in
     * that order.
     */
    public void undo() {
        super.undo();

        chartLayer.groupChart.shapeChart.fireUndoEvent();

        chartLayer.groupChart.shapeChart.fireChangeTimeBarEvent(0, 0, 0);
        chartLayer.groupChart.shapeChart.fireChangeTimeBarEvent(0, 1, 0);

        chartLayer.groupChart.shapeChart.fireChangeDataEvent();
    }

    //------------------- Chart methods -----------------------

    public boolean copy() {
        // Returns true whatever the clipboard copy does.
        chartLayer.copyToClipboard();
        return true;
    }

    /**
     * Calls the inherited print with a fixed job label and returns true without checking the
     * outcome.
     */
    public boolean print() {
        print("Drucken");
        return true;
    }

    /**
     * Opens the preview and reports true unconditionally.
     */
    public boolean printPreview() {
        openPreviewPrint();
        return true;
    }

    /**
     * After the layer resets itself, the component lays out and repaints so that the reset state
     * is shown.
     */
    public void reset() {
        chartLayer.reset();

        this.invalidate();
        this.revalidate();
        this.repaint();
    }

    public void deSelect() {
        // Clears only shapeChart's selection. The container's own selection fields are left as
        // they are, and nothing is repainted here.
        chartLayer.groupChart.shapeChart.resetSelection();
    }

    public void autoScale() {
        chartLayer.groupChart.shapeChart.autoScale();
    }

    public void autoArrange() {
    }

    public void applyDataLabels(int index) {
    }

    public void addColor(Color colorToAdd) {
        // Adds the colour to the graphics environment's colour cache. setColor below writes into
        // the same cache at a given top-level index.
        chartLayer.globals.envGfx.cacheColor(colorToAdd);
    }

    public void setColor(int topLevelIndex, Color colorToSet) {
        chartLayer.globals.envGfx.cacheColor(colorToSet, topLevelIndex);
    }

    public void setSystemColorIndex(int colorIndex, int iGroupOrSeriesID) {
        // Picks which shapeChart index the id goes to: 0 is the series colour offset, 1 the dialog
        // background index, and 2 the combobox bitmap index. Any other code is ignored.
        switch (colorIndex) {
            case 0:
                chartLayer.groupChart.shapeChart.seriesColorOffset = iGroupOrSeriesID;
                break;
            case 1:
                chartLayer.groupChart.shapeChart.dialogBackgroundIndex = iGroupOrSeriesID;
                break;
            case 2:
                chartLayer.groupChart.shapeChart.comboboxBitmapIndex = iGroupOrSeriesID;
                break;
        }
    }

    /**
     * Date conversions are delegated to the layer. The meaning of format is defined there.
     */
    public double dateStringToValue(String dateStr, int format) {
        return chartLayer.dateStringToValue(dateStr, format);
    }

    public String valueToDateString(double dateValue, int format) {
        return chartLayer.valueToDateString(dateValue, format);
    }

    public boolean createDataRows(int intRows, int intCols, int startX, int startY, int arg5, int arg6) {
        // The delegated result is returned unchanged, and the layout and repaint are requested
        // whether it is true or false.
        boolean returnValue = chartLayer.groupChart.shapeChart.createDataRows(intRows, intCols, startX, startY, arg5, arg6);
        this.invalidate();
        this.revalidate();
        this.repaint();
        return returnValue;
    }

    public boolean setDialogFont(String fontName, int fontSize) {
        // Any exception while building the font clears the shared UI font to null and reports
        // false. Otherwise the new plain font replaces it and true is returned.
        try {
            chartLayer.globals.uiManager.uiFont = new Font(fontName, Font.PLAIN, fontSize);
            return true;
        } catch (Exception e) {
            chartLayer.globals.uiManager.uiFont = null;
            return false;
        }
    }

    public boolean saveAsJPeg(String fileName) {
        return super.saveAsJPeg(fileName);
    }

    public boolean setCustomInterface(Object chartInterface) {
        // The interface object is handed to shapeChart, and its boolean result is returned as is.
        return chartLayer.groupChart.shapeChart.setCustomInterface(chartInterface);
    }

    public int getNearestDataPoint(int x, int y) {
        // Hit testing works in the coordinates given. The index, and the ID in the next method,
        // come from shapeChart.
        return chartLayer.groupChart.shapeChart.getNearestDataPoint(x, y);
    }

    public String getNearestDataPointID(int x, int y) {
        return chartLayer.groupChart.shapeChart.getNearestDataPointID(x, y);
    }

    public Point[] getObjectPoints(int x, int y, int width, int height) {
        // Point lookup for the rectangle x, y, width, height is left to the layer.
        return chartLayer.getObjectPoints(x, y, width, height);
    }

    public void AddAlignChart(CHTChart alignChart) {
        //if there is already a chart aligned with this one it will be overwritten

        setAlignChart(alignChart);
    }

    /**
     * Links both charts to each other but ignores linking a chart to itself. Earlier partners are
     * not unlinked: after A.setAlignChart(B) and then A.setAlignChart(C), A and C point at each
     * other while B still points at A.
     */
    public void setAlignChart(CHTChart chart) {
        if (chart != this) {
            chartAlign = chart;

            chart.chartAlign = this;
        }
    }

    public void setCallbackInterface(ChartCallbackListener chartInterface) {
        // The callback interface is kept on shapeChart together with the chart listeners below.
        chartLayer.groupChart.shapeChart.setCallbackInterface(chartInterface);
    }

    public void addChartListener(ChartListener listener) {
        chartLayer.groupChart.shapeChart.addChartListener(listener);
    }

    public void removeChartListener(ChartListener listener) {
        chartLayer.groupChart.shapeChart.removeChartListener(listener);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Listeners are registered with shapeChart, the same object whose changeSupP fires every
        // property event in this class, so they receive events such as "PlotBy", "HasLegend" and
        // "Title".
        chartLayer.groupChart.shapeChart.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        chartLayer.groupChart.shapeChart.removePropertyChangeListener(listener);
    }

    public Object initExchangeData(int objectType, int objectIndex, int arg3, int arg4) {
        // The three exchange-data calls pass their arguments straight to the layer, which
        // interprets objectType and objectIndex.
        return chartLayer.initExchangeData(objectType, objectIndex, arg3, arg4);
    }

    public Object getExchangeData(int objectType, int objectIndex, int arg3, int arg4) {
        return chartLayer.getExchangeData(objectType, objectIndex, arg3, arg4);
    }

    public void setExchangeData(int objectType, int objectIndex, int arg3, int arg4, Object exchangeObject) throws IllegalArgumentException {
        // Any IllegalArgumentException from the layer reaches the caller unchanged.
        chartLayer.setExchangeData(objectType, objectIndex, arg3, arg4, exchangeObject);
    }

    public Dimension getMaximumSize() {
        // The maximum size is unbounded in both directions, so a layout manager may stretch the
        // chart freely.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public Dimension getMinimumSize() {
        // A fixed floor of 10 by 10 pixels, whatever the content.
        return new Dimension(10, 10);
    }

    public Dimension getPreferredSize() {
        // A fixed default of 200 by 125 pixels. It does not depend on series, legend or title.
        return new Dimension(200, 125);
    }
}
