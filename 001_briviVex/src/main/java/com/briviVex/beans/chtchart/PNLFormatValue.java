/*
 * Edits the numeric values of the chart's selected data point: always its Y value and, depending
 * on the series, its X value and a radius. set() finds three cells at the same coordinates, one
 * each in chartData, chartDataX and chartDataRadius. It then chooses which controls apply from the
 * series' chart-type groups and axis scale types, and loads them. get() writes the controls back
 * into the same cells. The allow flags chosen by set() are state that get() relies on, so set()
 * must run for a series before get() does. Cells whose mode is 0 are neither loaded nor written.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.dialog.control.ICEditNumber;
import com.briviVex.gui.dialog.control.dateandtime.ICDateAndTimeChoice;
import com.briviVex.util.ICGroupMapMember;
import com.briviVex.util.ICVectorInt;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JPanel;

///////////////////////////////////////////////////////////
//                                                       //
//           PNLFormatValue                              //
//                                                       //
///////////////////////////////////////////////////////////
class PNLFormatValue extends ChartPanel
{
    /**
     * Date/time editors used in place of the number fields when the matching axis has scale type
     * 2. Each shares a grid cell with its number field, and set() shows at most one of each pair.
     */
    ICDateAndTimeChoice datValueXTime = null;
    ICDateAndTimeChoice datValueYTime = null;

    ICEditNumber edtValueX = null;
    ICEditNumber edtValueY = null;
    ICEditNumber edtValueRadius = null;
    JLabel lblValueX;
    JLabel lblValueY;
    JLabel lblValueRadius;


    /**
     * Text ids that set() applies with the time editors once they take over a row; index 0 belongs
     * to the X row and index 1 to the Y row.
     */
    ICVectorInt idString;
    /**
     * Computed by set() for the current series and read back by get(). Until set() runs, get()
     * writes only Y, and only as a plain number.
     */
    boolean  allowValueX = false;
    boolean  allowValueY = true;
    boolean  allowValueTimeX = false;
    boolean  allowValueTimeY = false;
    boolean  allowValueRadius = false;

    /**
     * Builds a two-column grid with labels in column 0 and editors in column 1. Blank labels fill
     * spacer rows 1 and 3 and column 2 of the radius row. The number fields use the pattern #0.##.
     * Which controls end up visible is decided later by set().
     */
    PNLFormatValue(ICPropertySheet dialog, ICShapeChart chart) {
        super(chart, new FlowLayout(FlowLayout.LEFT, 10, 10));
        // The time controls take the X and Y labels' own texts.
        idString = new ICVectorInt(new int[] { 27201, 27204 });
        datValueXTime = new ICDateAndTimeChoice(dialog, globals.getTextFormatFactory());
        datValueYTime = new ICDateAndTimeChoice(dialog, globals.getTextFormatFactory());
        edtValueX = new ICEditNumber("#0.##");
        edtValueY = new ICEditNumber("#0.##");
        edtValueRadius = new ICEditNumber("#0.##");
        lblValueX = uiManager.createLabel(27201, edtValueX);
        lblValueY = uiManager.createLabel(27204, edtValueY);
        lblValueRadius = uiManager.createLabel(27207, edtValueRadius);
        JPanel panel = new JPanel(new GridBagLayout());
        ICGuiUtil.addComponent(panel, lblValueX, GridBagConstraints.HORIZONTAL, 0, 0, 1, 1, 1, 1);
        ICGuiUtil.addComponent(panel, edtValueX, GridBagConstraints.HORIZONTAL, 1, 0, 1, 1, 1, 1);
        // Placed in the same cell as edtValueX, so the two overlap and set() hides the one that
        // does not apply.
        ICGuiUtil.addComponent(panel, datValueXTime, GridBagConstraints.HORIZONTAL, 1, 0, 1, 1, 1, 1);
        ICGuiUtil.addComponent(panel, new JLabel(" "), GridBagConstraints.HORIZONTAL, 0, 1, 1, 1, 1, 1);

        ICGuiUtil.addComponent(panel, lblValueY, GridBagConstraints.HORIZONTAL, 0, 2, 1, 1, 1, 1);
        ICGuiUtil.addComponent(panel, edtValueY, GridBagConstraints.HORIZONTAL, 1, 2, 1, 1, 1, 1);
        ICGuiUtil.addComponent(panel, datValueYTime, GridBagConstraints.HORIZONTAL, 1, 2, 1, 1, 1, 1);
        ICGuiUtil.addComponent(panel, new JLabel(" "), GridBagConstraints.HORIZONTAL, 0, 3, 1, 1, 1, 1);

        ICGuiUtil.addComponent(panel, lblValueRadius, GridBagConstraints.HORIZONTAL, 0, 4, 1, 1, 1, 1);
        ICGuiUtil.addComponent(panel, edtValueRadius, GridBagConstraints.HORIZONTAL, 1, 4, 1, 1, 1, 1);

        ICGuiUtil.addComponent(panel, new JLabel(" "), GridBagConstraints.HORIZONTAL, 2, 4, 1, 1, 1, 1);
        this.add(panel);
    }

    /**
     * Maps each UI item id to its component. 27200 is this panel, and the label ids 27201, 27204
     * and 27207 match those given to createLabel in the constructor; each label id is followed by
     * the editors of its row.
     */
    protected void installEvList(){
        uiItemEvList = new ICUIItemEvaluationList(this.uiManager);
        uiItemEvList.add(27200, this);
        uiItemEvList.add(27201, lblValueX);
        uiItemEvList.add(27202, edtValueX);
        uiItemEvList.add(27203, datValueXTime);
        uiItemEvList.add(27204, lblValueY);
        uiItemEvList.add(27205, edtValueY);
        uiItemEvList.add(27206, datValueYTime);
        uiItemEvList.add(27207, lblValueRadius);
        uiItemEvList.add(27208, edtValueRadius);
    }

    void get( CHTSeries series) throws ParseException{
        ICDataCell cellEdtValueX;
        ICDataCell cellEdtValueY;
        ICDataCell cellEdtValueRadius;
        // Picks the cell of the selected point. With plotBy 0 the point index is added to the
        // first getCell argument, otherwise to the second. Example: rangeData (3, 5) with
        // selectionIndexPoint 2 gives cell (5, 5) for plotBy 0 and (3, 7) otherwise. set() repeats
        // this block, so both methods address the same cells.
        if (chart.plotBy == 0) {
            cellEdtValueY = chart.chartData.getCell(series.rangeData.x + chart.selectionIndexPoint, series.rangeData.y);
            cellEdtValueX = chart.chartDataX.getCell(series.rangeData.x + chart.selectionIndexPoint, series.rangeData.y);
            cellEdtValueRadius = chart.chartDataRadius.getCell(series.rangeData.x + chart.selectionIndexPoint, series.rangeData.y);
        } else {
            cellEdtValueY = chart.chartData.getCell(series.rangeData.x, series.rangeData.y + chart.selectionIndexPoint);
            cellEdtValueX = chart.chartDataX.getCell(series.rangeData.x, series.rangeData.y + chart.selectionIndexPoint);
            cellEdtValueRadius = chart.chartDataRadius.getCell(series.rangeData.x, series.rangeData.y + chart.selectionIndexPoint);
        }
        // Y is always considered. On a time axis the chosen date is stored as its millisecond
        // count converted to double.
        if (cellEdtValueY.getMode() != 0) {
            if (allowValueTimeY) {
                cellEdtValueY.setDouble((double)datValueYTime.getMillis());
            } else {
                cellEdtValueY.setDouble(edtValueY.doubleValue());
            }
        }
        // X and radius are written only when set() found the series eligible; otherwise their
        // cells keep their old values.
        if (allowValueX) {
            if (cellEdtValueX.getMode() != 0) {
                if (allowValueTimeX) {
                    cellEdtValueX.setDouble((double)datValueXTime.getMillis());
                } else {
                    cellEdtValueX.setDouble(edtValueX.doubleValue());
                }
            }
        }
        if (allowValueRadius) {
            if (cellEdtValueRadius.getMode() != 0) {
                cellEdtValueRadius.setDouble(edtValueRadius.doubleValue());
            }
        }
    }

    void set(CHTSeries series){
        ICDataCell cellEdtValueX;
        ICDataCell cellEdtValueY;
        ICDataCell cellEdtValueRadius;
        if (chart.plotBy == 0) {
            cellEdtValueY = chart.chartData.getCell(series.rangeData.x + chart.selectionIndexPoint, series.rangeData.y);
            cellEdtValueX = chart.chartDataX.getCell(series.rangeData.x + chart.selectionIndexPoint, series.rangeData.y);
            cellEdtValueRadius = chart.chartDataRadius.getCell(series.rangeData.x + chart.selectionIndexPoint, series.rangeData.y);
        } else {
            cellEdtValueY = chart.chartData.getCell(series.rangeData.x, series.rangeData.y + chart.selectionIndexPoint);
            cellEdtValueX = chart.chartDataX.getCell(series.rangeData.x, series.rangeData.y + chart.selectionIndexPoint);
            cellEdtValueRadius = chart.chartDataRadius.getCell(series.rangeData.x, series.rangeData.y + chart.selectionIndexPoint);
        }

        ICGroupMapMember mmbDirection;
        ICGroupMapMember mmbCharttype;

        // Both members are looked up by the series' charttype. X becomes editable when the type
        // belongs to the direction group named XY, and radius when it belongs to the chart-type
        // group named Portfolio.
        mmbDirection = chart.groupDirection.getMember(series.charttype);
        mmbCharttype = chart.groupCharttype.getMember(series.charttype);

        allowValueX = mmbDirection.isMember(chart.groupDirection.getGroupID("XY"));
        allowValueRadius = mmbCharttype.isMember(chart.groupCharttype.getGroupID("Portfolio"));

        // Within the series' axes group, axes[1] decides whether Y uses the date/time editor and
        // axes[0] decides it for X.
        allowValueTimeY = chart.axesGroups[series.axesgroup].axes[1].getScaleType() == 2;
        allowValueTimeX = chart.axesGroups[series.axesgroup].axes[0].getScaleType() == 2;

        if (allowValueX) {
            if (cellEdtValueX.getMode() != 0) {
                // Swaps in the time editor, loads it from the cell's double truncated to a long
                // millisecond count, and gives it focus with its text selected.
                if (allowValueTimeX) {
                    edtValueX.setVisible(false);
                    uiManager.apply(lblValueX, idString.getAt(0), datValueXTime);
                    datValueXTime.setMillis((long) cellEdtValueX.getDouble());
                    datValueXTime.setVisible(true);
                    datValueXTime.requestFocus();
                    datValueXTime.selectAll();
                } else {
                    datValueXTime.setVisible(false);
                    edtValueX.setValue(cellEdtValueX.getDouble());
                    edtValueX.setVisible(true);
                    edtValueX.requestFocus();
                    edtValueX.selectAll();
                }
            }
        } else {
            lblValueX.setVisible(false);
            edtValueX.setVisible(false);
            datValueXTime.setVisible(false);
        }

        // When X is editable it already claims focus, so Y takes focus only when X is not allowed.
        // If X is allowed but its cell has mode 0, neither editor gets focus.
        if (cellEdtValueY.getMode() != 0) {
            if (allowValueTimeY) {
                edtValueY.setVisible(false);
                uiManager.apply(lblValueY, idString.getAt(1), datValueYTime);
                datValueYTime.setMillis((long) cellEdtValueY.getDouble());
                datValueYTime.setVisible(true);
                if (!allowValueX) {
                  datValueYTime.requestFocus();
                  datValueYTime.selectAll();
                }
            } else {
                datValueYTime.setVisible(false);
                edtValueY.setValue(cellEdtValueY.getDouble());
                edtValueY.setVisible(true);
                if (!allowValueX) {
                  edtValueY.requestFocus();
                  edtValueY.selectAll();
                }
            }
        }
        // If radius is allowed but its cell has mode 0, the field keeps whatever value it showed
        // before.
        if (allowValueRadius) {
            if (cellEdtValueRadius.getMode() != 0) {
                edtValueRadius.setValue(cellEdtValueRadius.getDouble());
            }
        } else {
            lblValueRadius.setVisible(false);
            edtValueRadius.setVisible(false);
        }
    }

}
