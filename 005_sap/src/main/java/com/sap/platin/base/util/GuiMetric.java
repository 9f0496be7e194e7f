/*
 * Holds one process-wide set of cell sizes for each GUI metric and converts coordinates and sizes
 * between those metrics. initializeMetric must run first: it reads font dimensions and configured
 * paddings into the fields, and until then the font fields are -1. Every conversion looks up the
 * scaled cell width or height of the input and output metric, both multiplied by 1000 so that
 * fractional cells stay exact in integer arithmetic, then multiplies by the ratio. A
 * CustomMetricI, when given, replaces the stored base height and width for the font-based metrics;
 * null uses the stored values.
 */
package com.sap.platin.base.util;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.config.GuiConfiguration;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Class for GUI metric. <br>
 * Defines the metric types and converts coordinates and sizes between them.
 *
 * @see GuiPoint
 * @see GuiRectangle
 * @see GuiMetricFunctionsI
 */

public class GuiMetric implements GuiMetricFunctionsI {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiMetric.java#12 $";
    /**
     * Metric identifiers used as the in and out arguments of every conversion and as switch keys
     * in the cell lookups; MIN and MAX bound the range 0 to 12.
     */
    public static final int DYNPRO            = 0;
    public static final int LIST              = 1;
    public static final int CONTROL           = 2;
    public static final int PIXEL             = 3;
    public static final int TABLE             = 4;
    public static final int IMPLICIT          = 5;
    public static final int MILLIMETER        = 6;
    public static final int PERSONAS          = 7;
    public static final int UNKNOWN           = -1;

    public static final int CHARACTER         = 8;

    public static final int PERCENTAGE        = 9;
    public static final int SIZE_X            = 10;
    public static final int SIZE_M            = 11;
    public static final int LENGTH            = 12;

    public static final int MIN               = 0;
    public static final int MAX               = 12;

    /**
     * Enum holder gives a single lazily created instance, built when getGlobalMetric or
     * getFunctions is first called.
     */
    private static enum MetricSingleton {
        INSTANCE;
        private final GuiMetric mInstance = new GuiMetric();
    }

    // constructor
    private GuiMetric() {
        // The trace check guards the message so nothing is logged when METRIC tracing is off.
        if (com.sap.platin.trace.T.race("METRIC")) {
            com.sap.platin.trace.T.race("METRIC", "GuiMetric.GuiMetric(): private constructor called.");
        }
    }

    // metric cell scales
    private Dimension mDimensions[] = new Dimension[11];
    /**
     * All cell sizes stay -1 until initializeMetric has run, so conversions before that use
     * negative cells.
     */
    private int mDynproFontHeight =  -1, mDynproFontWidth = -1;
    private int mListFontHeight =  -1, mListFontWidth = -1;
    private int mCharacterFontHeight =  -1, mCharacterFontWidth = -1;
    private int mXHeight = -1, mMWidth = -1, mLength = -1;

    // padding is zero for now; increase values if desired;
    private int mDynproHorizontalPad = 0;
    /**
     * Vertical pads are recomputed in calcMetricCellScales; the list pad comes from configuration
     * and the dynpro pad is derived from the font height.
     */
    private int mDynproVerticalPad = 0;
    private int mListHorizontalPad = 0;
    private int mListVerticalPad = 0;
    private int mCharacterHorizontalPad = 0;
    private int mCharacterVerticalPad = 0;

    // scaling factor for the integer arithmetics of the cell sizes
    private static final int mMetricBase = 1000;

    /**
     * nothing to be done for implicit metric
     */
    public boolean isConvertible(int metric) {
        // TABLE, PERCENTAGE and IMPLICIT are not convertible, so convertMetric returns its input
        // unchanged for them. TABLE and PERCENTAGE also have no case in the cell lookups and fall
        // to the default branch.
        return !(metric == GuiMetric.TABLE || metric == GuiMetric.PERCENTAGE || metric == GuiMetric.IMPLICIT);
    }

    public void initializeMetric() {
        // Must be called before any conversion, and again whenever the fonts or the padding
        // configuration change, because all cell fields are cached here.
        this.calcMetricCellScales();

        if (com.sap.platin.trace.T.race("METRIC")) {
            com.sap.platin.trace.T.race("METRIC", "GuiMetric.initializeMetric(): cell scales initialized.");
            com.sap.platin.trace.T.race("METRIC", this.getMetricInfo());
        }
    }

    public int getCellHeight(CustomMetricI cm, int metric) {
        int retVal = this.getScaledCellHeight(cm, metric);
        // Integer division truncates the scaled value: a CONTROL height of 16000/8 = 2000 gives 2
        // pixels, while 15000/8 = 1875 gives 1.
        return retVal / mMetricBase;
    }

    public int getTableBaseHeight(CustomMetricI cm) {
        return this.getScaledTableBaseHeight(cm) / mMetricBase;
    }

    public int getTableBaseHeight() {
        // The overloads without cm pass null, which selects the stored dynpro values.
        return this.getTableBaseHeight(null);
    }

    public int getTableRowHeight(CustomMetricI cm) {
        return this.getScaledTableRowHeight(cm) / mMetricBase;
    }

    public int getTableRowHeight() {
        return this.getTableRowHeight(null);
    }

    public int getCellHeight(int metric) {
        return this.getCellHeight(null, metric);
    }

    public int getCellWidth(CustomMetricI cm, int metric) {
        int retVal = this.getScaledCellWidth(cm, metric);
        return retVal / mMetricBase;
    }

    public int getCellWidth(int metric) {
        return this.getCellWidth(null, metric);
    }

    public Dimension getCellDimension(CustomMetricI cm, int metric) {
        int width  = this.getScaledCellWidth(cm, metric) / mMetricBase;
        int height = this.getScaledCellHeight(cm, metric) / mMetricBase;
        // Width and height are each truncated separately, in the same way as getCellWidth and
        // getCellHeight.
        return new Dimension(width, height);
    }

    public Dimension getCellDimension(int metric) {
        return this.getCellDimension(null, metric);
    }

    public int convertX(CustomMetricI cm, int x, int in, int out) {
        // With a dynpro width of 7 pixels, DYNPRO scales to 7000 and CONTROL to 7000/8 = 875, so
        // convertX(cm, 16, CONTROL, DYNPRO) gives 16 * 875 / 7000 = 2.
        int win = this.getScaledCellWidth(cm, in);
        int wout = this.getScaledCellWidth(cm, out);

        // float arithmetics, truncated to int
        return (int) (((float) x) * win / wout);
    }

    public int convertX(int x, int in, int out) {
        return this.convertX(null, x, in, out);
    }

    public int convertY(CustomMetricI cm, int y, int in, int out) {
        int win = this.getScaledCellHeight(cm, in);
        int wout = this.getScaledCellHeight(cm, out);

        // Same ratio as convertX, using cell heights instead of widths.
        return (int) (((float) y) * win / wout);
    }

    public int convertY(int y, int in, int out) {
        return this.convertY(null, y, in, out);
    }

    public int convertWidth(CustomMetricI cm, int width, int in, int out) {
        int win = this.getScaledCellWidth(cm, in);
        int wout = this.getScaledCellWidth(cm, out);

        // sizes are rounded up
        return (int) Math.ceil(((float) width) * win / wout);
    }

    public int convertWidth(int width, int in, int out) {
        return this.convertWidth(null, width, in, out);
    }

    public int convertHeight(CustomMetricI cm, int height, int in, int out) {
        int hin = this.getScaledCellHeight(cm, in);
        int hout = this.getScaledCellHeight(cm, out);

        // A height of 2 DYNPRO cells of 19 pixels in PIXEL metric gives 2 * 19000 / 1000 = 38.
        return (int) Math.ceil(((float) height) * hin / hout);
    }

    public int convertHeight(int height, int in, int out) {
        return this.convertHeight(null, height, in, out);
    }

    public GuiRectangle convertMetric(CustomMetricI cm, GuiRectangle rect, int in, int out) {
        // precondition: (metric not TABLE, PERCENTAGE or IMPLICIT)
        if (this.isConvertible(in) && this.isConvertible(out)) {

            // Position and size are both converted with cm, so they use the same cells.
            return new GuiRectangle(this.convertX(cm, rect.x, in, out),
                                    this.convertY(cm, rect.y, in, out),
                                    this.convertWidth(cm, rect.width, in, out),
                                    this.convertHeight(cm, rect.height, in, out),
                                    out);
        } else {
            // The same rectangle object is returned, still carrying its original metric.
            return rect;
        }
    }

    public GuiRectangle convertMetric(GuiRectangle rect, int in, int out) {
        return this.convertMetric(null, rect, in, out);
    }

    public GuiPoint convertMetric(CustomMetricI cm, GuiPoint point, int in, int out) {
        // precondition: (metric not TABLE, PERCENTAGE or IMPLICIT)
        if (this.isConvertible(in) && this.isConvertible(out)) {

            // Point coordinates are passed through convertWidth and convertHeight, so they are
            // rounded up rather than truncated as convertX and convertY would do.
            return new GuiPoint(this.convertWidth(cm, point.x, in, out),
                                this.convertHeight(cm, point.y, in, out),
                                out);
        } else {
            return point;
        }
    }

    public GuiPoint convertMetric(GuiPoint point, int in, int out) {
        return this.convertMetric(null, point, in, out);
    }

    public static GuiMetricI getGlobalMetric() {
        // Both accessors return the same instance, typed as the basic or the custom-metric
        // interface.
        return MetricSingleton.INSTANCE.mInstance;
    }

    public static GuiMetricFunctionsI getFunctions() {
        return  MetricSingleton.INSTANCE.mInstance;
    }
    // private methods

    //
    // methods to used when a cell height / width is requested
    //

    // retrieve table base height and row height
    private int getScaledTableBaseHeight(CustomMetricI cm) {
        // Table base and row heights equal the dynpro cell height unless a custom metric supplies
        // its own.
        int result =  (cm == null)
                ? (mMetricBase * (mDynproFontHeight + mDynproVerticalPad))
                : (mMetricBase * cm.getCustomTableBaseHeight());
        return result;
    }
    private int getScaledTableRowHeight(CustomMetricI cm) {
        int result =  (cm == null)
                ? (mMetricBase * (mDynproFontHeight + mDynproVerticalPad))
                : (mMetricBase * cm.getCustomTableRowHeight());
        return result;
    }

    // retrieve height:
    private int getScaledCellHeight(CustomMetricI cm, int metric) {

        // Starts at one pixel, which is also what the default branch returns for an unknown metric
        // after logging it.
        int result = mMetricBase;
        switch(metric) {
        // dynpro cell :
        case DYNPRO:
            result = mMetricBase * ((cm == null) ? (mDynproFontHeight + mDynproVerticalPad)
                                                 : (cm.getCustomBaseHeight()));
            break;
        // list cell :
        case LIST:
            result = mMetricBase * (mListFontHeight + mListVerticalPad);
            break;
        // control cell : hi is in 1/8 chars, thus the 8
        case CONTROL:
            // CONTROL heights are in eighths of a dynpro cell and use the font height without the
            // vertical pad; the custom base height replaces it when cm is given.
            result = mMetricBase * ((cm == null) ? (mDynproFontHeight)
                                                 : (cm.getCustomBaseHeight()))
                                / 8;
            break;
        // pixels are always 1 (Units from 5.0F -> 5.0 pixels)
        case PIXEL:
        // IMPLICIT Metric : no scaling
        case IMPLICIT:
            // PIXEL and IMPLICIT both map one unit to one pixel.
            result = mMetricBase;
            break;
        // mm metric: pixels per millimeter from the screen resolution
        case MILLIMETER:
            // Pixels per millimetre scaled by 1000: at 96 dpi, 1000 * 96 / 25.4 = 3779.5,
            // truncated to 3779.
            result = (int) (mMetricBase * GuiSystem.getScreenResolution() / 25.4);
            break;
        // Personas cell
        case PERSONAS:
            // PERSONAS is an eighth of a full dynpro cell, including the vertical pad, unlike
            // CONTROL.
            result = mMetricBase * ((cm == null) ? (mDynproFontHeight + mDynproVerticalPad)
                    : (cm.getCustomBaseHeight())) / 8;
           break;
        // 8: character cell
        case CHARACTER:
            result =  mMetricBase * ((cm == null) ? (mCharacterFontHeight + mCharacterVerticalPad)
                                                  : (cm.getCustomBaseHeight()));
            break;
        // x-height (lower case)
        case SIZE_X:
            // SIZE_X, SIZE_M and LENGTH use the same value for height and width and ignore cm.
            result = mMetricBase * mXHeight;
            break;
        // m-width
        case SIZE_M:
            result = mMetricBase * mMWidth;
            break;
        case LENGTH:
            result = mMetricBase * mLength;
            break;
        default:
            // Logs the bad metric and prints a stack trace, then falls through with one pixel per
            // unit.
            com.sap.platin.trace.T.raceError("invalid metric " + metric + " GuiMetric.getScaledCellHeight()");
            Thread.dumpStack();
            break;
        }
        return result;
    }

    // retrieve width:
    private int getScaledCellWidth(CustomMetricI cm, int metric) {

        int result = mMetricBase;
        switch(metric) {
        case DYNPRO:
            // Width lookups mirror the height lookups, using font widths and horizontal pads,
            // which calcMetricCellScales sets to 0.
            result = mMetricBase * ((cm == null) ? (mDynproFontWidth + mDynproHorizontalPad)
                                                 : (cm.getCustomBaseWidth()));
            break;
         case LIST:
            result = mMetricBase * (mListFontWidth + mListHorizontalPad);
            break;
         case CONTROL:
            // Unlike the CONTROL height, the CONTROL width includes the horizontal pad.
            result = mMetricBase * ((cm == null) ? (mDynproFontWidth + mDynproHorizontalPad)
                                                 : (cm.getCustomBaseWidth()))
                    / 8;
            break;
         case PIXEL:
         case IMPLICIT:
            result = mMetricBase;
            break;
         case MILLIMETER:
            result = (int) (mMetricBase * GuiSystem.getScreenResolution() / 25.4);
            break;
         case PERSONAS:
            result = mMetricBase * ((cm == null) ? (mDynproFontWidth + mDynproHorizontalPad)
                                                 : (cm.getCustomBaseWidth()))
                / 8;
            break;
         case CHARACTER:
            result =  mMetricBase * ((cm == null) ? (mCharacterFontWidth + mCharacterHorizontalPad)
                                                  : (cm.getCustomBaseWidth()));
            break;
         case SIZE_X:
            result = mMetricBase * mXHeight;
            break;
         case SIZE_M:
            result = mMetricBase * mMWidth;
            break;
         case LENGTH:
            result = mMetricBase * mLength;
            break;
         default:
            com.sap.platin.trace.T.raceError("invalid metric " + metric + " GuiMetric.getScaledCellWidth()");
            Thread.dumpStack();
            break;
        }
        return result;
    }

    // private utility methods

    // recalculate font cells
    private void calcFontCell(int fontIndex) {
        // Each font index gets its own entry, so calcMetricCellScales fills all eleven slots
        // before reading them.
        mDimensions[fontIndex] = FontInfo.getFontDimension(fontIndex);
    }

    // recalculate metric cells
    private void calcMetricCellScales() {
        
        final int minListHeight = 15;
        final int minDynproHeight = 19;

        int index;
        // normal font cell
        for(index = 0; index < 11; index++) {
            calcFontCell(index);
        }
        // Dynpro and list cells both start from font 1.
        mDynproFontWidth = mDimensions[1].width;
        mDynproFontHeight = mDimensions[1].height;

        mListFontHeight = mDimensions[1].height;
        mListFontWidth = mDimensions[1].width;

        // Character cells must fit the largest of fonts 0, 1 and 2 in each direction.
        mCharacterFontHeight =  Math.max(mDimensions[1].height,
                                         Math.max(mDimensions[0].height,
                                                  mDimensions[2].height));
        mCharacterFontWidth = Math.max(mDimensions[1].width,
                                       Math.max(mDimensions[0].width,
                                                mDimensions[2].width));

        // X-height, M-width and length all come from font 3.
        mXHeight = FontInfo.getEXHeight(3);
        mMWidth = FontInfo.getEMWidth(3);
        mLength = FontInfo.getLength(3);
        mDynproHorizontalPad = 0;
        mListHorizontalPad = 0;
        mCharacterHorizontalPad = 0;

        // vertical dynpro padding is configured in thousandths of the font height
        float verticalDynproCellPadding =
            GuiConfiguration.getIntValue("verticalDynproCellPadding") / (float) 1000L;
        mListVerticalPad = GuiConfiguration.getIntValue("verticalListCellPadding");
        // The pad is doubled so it splits evenly above and below: 0.1 * 14 = 1.4 rounds to 1,
        // giving a pad of 2 and a 16-pixel cell.
        mDynproVerticalPad = 2 * Math.round(verticalDynproCellPadding * mDynproFontHeight);
        mCharacterVerticalPad = 3;

        // ensure the minimum dynpro cell height
        if (mDynproFontHeight + mDynproVerticalPad < minDynproHeight) {
            // Grows the pad by an even amount of at least the shortfall: a 16-pixel cell is 3
            // short of 19, and 3/2 = 1 in integer division, plus 0.5, rounds to 2, so the pad
            // grows by 4 and the cell becomes 20.
            mDynproVerticalPad +=
                2 * (int)Math.round((minDynproHeight - (mDynproFontHeight + mDynproVerticalPad))
                                    / 2 + 0.5);
        }

        //adjust list cells:
        mListFontHeight = Math.max(mListFontHeight, minListHeight);
    }

    // string about what metric we are
    public String getMetricInfo() {
        // Reports the same three fonts that set the dynpro, list and character cells, with font 1
        // first.
        final int FONT[] = {1, 0, 2};
        StringBuilder sb = new StringBuilder();
        Font font;
        FontMetrics fontMetric = null;

        sb.append("Font metric summary\n");
        sb.append("============================================================\n");

        // dynamic information about fonts in use
        for (int index = 0; index < FONT.length; index++) {
            font = FontInfo.getFont(FONT[index]);
            // An empty anonymous JComponent is used only to obtain FontMetrics for the font.
            fontMetric = new JComponent() {}.getFontMetrics(font);
            sb.append("Font       : ").append(String.valueOf(font)).append("\n");
            sb.append("Height     : ").append(fontMetric.getHeight()).append("\n");
            sb.append("Ascent     : ").append(fontMetric.getAscent()).append("\n");
            sb.append("Descent    : ").append(fontMetric.getDescent()).append("\n");
            sb.append("Leading    : ").append(fontMetric.getLeading()).append("\n");
            sb.append("MaxAdvance : ").append(fontMetric.getMaxAdvance()).append("\n");
            sb.append("MaxAscent  : ").append(fontMetric.getMaxAscent()).append("\n");
            sb.append("MaxDescent : ").append(fontMetric.getMaxDescent()).append("\n");
            sb.append("------------------------------------------------------------\n");
        }

        // dynamic information about our metric values
        Icon checkboxIcon = (Icon) UIManager.get("CheckBox.icon");
        Icon sapIcon = GuiBitmapMgr.getIcon("b_okay");
        // These minimum heights are computed from icon sizes for the report only;
        // calcMetricCellScales uses its own fixed minimums and does not read these values.
        int minDynproHeight = ((sapIcon != null)? sapIcon.getIconHeight() : 15) + 4;
        int minListHeight = checkboxIcon.getIconHeight() - 2;
        sb.append("Our own metric values are as follows:" + "\n");
        sb.append("------------------------------------------------------------\n");
        sb.append("dynproFontWidth     :").append(mDynproFontWidth).append("\n");
        sb.append("dynproFontHeight    :").append(mDynproFontHeight).append("\n");
        sb.append("dynproHorizontalPad :").append(mDynproHorizontalPad).append("\n");
        sb.append("dynproVerticalPad   :").append(mDynproVerticalPad).append("\n");
        sb.append("minDynproHeight     :").append(minDynproHeight).append("\n");
        sb.append("listFontWidth       :").append(mListFontWidth).append("\n");
        sb.append("listFontHeight      :").append(mListFontHeight).append("\n");
        sb.append("listHorizontalPad   :").append(mListHorizontalPad).append("\n");
        sb.append("listVerticalPad     :").append(mListVerticalPad).append("\n");
        sb.append("minListHeight       :").append(minListHeight).append("\n");

        sb.append("============================================================\n");
        return sb.toString();
    }
}
