package com.sap.platin.base.util;

import java.awt.Dimension;

/**
 * Interface for Gui metric. <br>
 * A few basic metric methods are placed here.
 *
 * @see GuiPoint
 * @see com.sap.platin.base.util.GuiRectangle
 *
 */

public interface GuiMetricI {

    /**
     * nothing to be done for implicit metric
     */
    public boolean isConvertible(int metric);

    /**
     * Must run before any size or conversion call; before that, all font-based cells are -1.
     */
    public void initializeMetric();

    /**
     * Both return whole pixels; fractional cells such as CONTROL are truncated.
     */
    public int getCellHeight(int metric);
    public int getCellWidth(int metric);

    // table
    public int getTableBaseHeight();
    public int getTableRowHeight();

    public Dimension getCellDimension(int metric);

    /**
     * in and out are GuiMetric constants, and the result is in the out metric.
     */
    public int convertX(int x, int in, int out);
    public int convertY(int y, int in, int out);

    public int convertWidth(int width, int in, int out);
    public int convertHeight(int height, int in, int out);

    public GuiRectangle convertMetric(GuiRectangle rect, int in, int out);
    public GuiPoint convertMetric(GuiPoint point, int in, int out);

}
