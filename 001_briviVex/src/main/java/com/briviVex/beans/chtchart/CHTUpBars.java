/*
 * Draws up bars for each category of an axes group, but only where the valueMax entry exceeds the
 * valueMin entry. calcRect computes one bar into the shared barBounds field, which paint,
 * getSelectionPt and isHit then read straight away. The direction field chooses whether bars stand
 * vertically or lie horizontally. Visibility is kept in the axes group's hasUpDownBars flag rather
 * than in this object. Persistence writes direction in its own record, followed by border and
 * interior.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartUpDownBars;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.awt.Insets;
import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTUpBars extends ChartObjectMinMax {

    CHTInterior interior;
    CHTBorder border;
    CHTAxesGroup axesGroup;
    CHTSeries series;
    /**
     * barBounds is reused as a rectangle (left, top, right, bottom) for the most recently
     * calculated bar, not as margins.
     */
    Insets barBounds;
    /**
     * In calcRect, direction 0 gives horizontal bars and any other value gives vertical bars.
     */
    int direction=0;

    public CHTUpBars(ICShapeChart chart) {
        super(chart);
        barBounds=new Insets(0, 0, 0, 0);
        border=new CHTBorder(chart);
        interior=new CHTInterior(chart);
    }

    public boolean getVisible() { return this.axesGroup.hasUpDownBars; }

    public void setVisible(boolean visible) {
        this.axesGroup.hasUpDownBars=visible;
        repaint();
    }

    public CHTBorder getBorder() { return border; }

    public CHTInterior getInterior() { return interior; }

    public void delete() {
        // Deleting the up bars hides them
        setVisible(false);
    }

    void paint(ICGraphics g, Insets bounds, int index) {
        if (valueMax.getAt(index) > valueMin.getAt(index)) {
            // set rect according to direction, value_min and value_max
            calcRect(bounds, index);
            g.use(this.border.stroke, this.interior.paint);
            g.fillRect(barBounds);
            // Under selection code 22, each painted bar appends its corners to the chart's
            // selection points.
            if (chart.getSelection()==22) {
                getSelectionPt(bounds, index);
            }
        }
    }

    void getSelectionPt(Insets bounds, int index) {
        if (valueMax.getAt(index) > valueMin.getAt(index)) {
            calcRect(bounds, index);
            // The four corners are appended, so one call per index collects handles for every bar.
            chart.m_SelUpBarsPt.add( new Point(barBounds.left, barBounds.top) );
            chart.m_SelUpBarsPt.add( new Point(barBounds.right, barBounds.top) );
            chart.m_SelUpBarsPt.add( new Point(barBounds.left, barBounds.bottom) );
            chart.m_SelUpBarsPt.add( new Point(barBounds.right, barBounds.bottom) );
        }
    }

    boolean isHit(Insets bounds, int index, Point pt) {
        if (valueMax.getAt(index) > valueMin.getAt(index)) {
            calcRect(bounds, index);
            // The edges count as inside. A hit also records which axes group owns the selection.
            if (pt.x >= barBounds.left && pt.x <= barBounds.right && pt.y >= barBounds.top && pt.y <= barBounds.bottom) {
                chart.select(22);
                chart.selectionIndexAxesGroup=this.axesGroup.axesgroup;
                return true;
            }
            else return false;
        }
        else return false;
    }

    void calcRect(Insets bounds, int index) {
        double value_min=valueMin.getAt(index);
        double value_max=valueMax.getAt(index);
        // When value_max does not exceed value_min, barBounds keeps its previous values. The
        // callers all check this first.
        if (value_max > value_min) {
            CHTAxis axisX, axisY;
            switch(direction) {
                case 0:
                    axisX=axesGroup.axes[1];
                    axisY=axesGroup.axes[0];
                    break;
                default:
                    axisX=axesGroup.axes[0];
                    axisY=axesGroup.axes[1];
                    break;
            }
            int categ_left, value_min_scaled, value_max_scaled;
            categ_left=axisX.axis2D.scale(index);
            value_min_scaled=axisY.axis2D.scale(value_min);
            value_max_scaled=axisY.axis2D.scale(value_max);
            // The bar width is the category spacing divided by 1 plus the gap ratio. Example: a
            // spacing of 60 pixels with gapWidth 150 gives 60/2.5 = 24, so the bar spans 12 pixels
            // either side of scale(index).
            int categ_width=(int) (( axisX.axis2D.scale(index+1.0)-axisX.axis2D.scale(index) )/(1.0+(double) axesGroup.gapWidth/100.0));
            switch(direction) {
                case 0:
                    barBounds.top=(int) (categ_left-categ_width/2.0);
                    // In this orientation the smaller scaled value sets left and the larger sets right.
                    barBounds.left=Math.min(value_min_scaled, value_max_scaled);
                    barBounds.bottom=(int) (categ_left+categ_width/2.0);
                    barBounds.right=Math.max(value_min_scaled, value_max_scaled);
                    break;
                default:
                    barBounds.left=(int) (categ_left-categ_width/2.0);
                    // The vertical bar runs from the scaled maximum to the scaled minimum, with no
                    // min/max swap as in the horizontal case.
                    barBounds.top=value_max_scaled;
                    barBounds.right=(int) (categ_left+categ_width/2.0);
                    barBounds.bottom=value_min_scaled;
                    break;
            }
        }
    }

    void getExchangeData(ExchangeChartUpDownBars record) {
        border.getExchangeData(record.border);
        interior.getExchangeData(record.interior);
    }

    void setExchangeData(ExchangeChartUpDownBars record) throws IllegalArgumentException {
        border.setExchangeData(record.border);
        interior.setExchangeData(record.interior);
    }

    @Override
    public void storeUndo(ObjectOutputStream stream) throws IOException {
        border.storeUndo(stream);
        interior.storeUndo(stream);
    }


    @Override
    public void restoreUndo(ObjectInputStream stream) throws ClassNotFoundException, IOException {
        border.restoreUndo(stream);
        interior.restoreUndo(stream);
    }

    public void read(ICRecordInputStream stream) throws IOException {
        stream.openRecord(24593);
        direction=stream.readInt();
        stream.closeRecord();
        // A stored direction outside 0 to 2 is replaced by 1, which gives vertical bars.
        if (direction < 0 || direction > 2)
            direction = 1;
        border.read(stream);
        interior.read(stream);
    }

    public void write(ICRecordOutputStream stream) throws IOException {
        // The length of 4 covers the single int written for direction.
        stream.openRecord(24593, 4);
        stream.writeInt(direction);
        stream.closeRecord();
        border.write(stream);
        interior.write(stream);
    }
}
