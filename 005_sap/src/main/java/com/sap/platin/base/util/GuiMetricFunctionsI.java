package com.sap.platin.base.util;

import java.awt.Dimension;

/**
 * Class for Gui metric functions. <br>
 * Metric conversion methods are placed here.
 *
 * GuiMetricFunctionsI defines methods that shall be used for metric conversion
 * with an optional custom metric.
 *
 * @see GuiPoint
 * @see GuiRectangle
 * @see GuiMetricI
 *
 */

public interface GuiMetricFunctionsI extends GuiMetricI {

    /**
     * A null cm selects the global font-derived cells; a non-null cm supplies custom base sizes
     * for the dynpro, control, Personas and character metrics.
     */
    public int getCellHeight(CustomMetricI cm, int metric);
    public int getCellWidth(CustomMetricI cm, int metric);
    public Dimension getCellDimension(CustomMetricI cm, int metric);

    /**
     * Positions truncate, while the width and height conversions round up.
     */
    public int convertX(CustomMetricI cm, int x, int in, int out);
    public int convertY(CustomMetricI cm, int y, int in, int out);

    public int convertWidth(CustomMetricI cm, int width, int in, int out);
    public int convertHeight(CustomMetricI cm, int height, int in, int out);

    public GuiRectangle convertMetric(CustomMetricI cm, GuiRectangle rect, int in, int out);
    public GuiPoint convertMetric(CustomMetricI cm, GuiPoint point, int in, int out);

    // table
    public int getTableBaseHeight(CustomMetricI cm);
    public int getTableRowHeight(CustomMetricI cm);
}
