/*
 * Fills the regions enclosed between one series and the next compatible series in the chart's
 * series array, for one axes group. Both paint and isHit first run lookupNextSeries, then turn
 * each of the two series into a list of segments with createLineList. They pair those segments by
 * category index, and createPolygons turns them into closed point lists. paint fills each polygon,
 * while isHit tests a point against them and, on a hit, selects code 36. createPolygons also
 * rebuilds selectionPts, the segment midpoints that getSelectionPts copies to the chart, so it
 * must run before getSelectionPts. Persistence and undo write an empty record and then delegate to
 * border and interior.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartUpDownBars;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.graphics.gfx2D.ICLineCubicModel2D;
import com.briviVex.graphics.gfx2D.ICLineLinearModel2D;
import com.briviVex.graphics.gfx2D.ICPolyline2D;
import com.briviVex.graphics.gfx2D.ICVectorLine2D;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;
import java.awt.Polygon;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTUpAreas extends ChartObjectMinMax {

    CHTInterior interior;
    CHTBorder border;
    /**
     * Areas are neither painted nor hit-tested while this is false.
     */
    boolean visible=false;
    int direction=0;
    /**
     * seriesnext is found again on every paint and isHit call and stays null when no later
     * compatible series exists.
     */
    CHTSeries series, seriesnext;

    CHTUpAreas(ICShapeChart chart, CHTSeries currseries) {
        super(chart);
        border=new CHTBorder(chart);
        interior=new CHTInterior(chart);
        series=currseries;
    }
    
    public CHTBorder getBorder() { return border; }

    public CHTInterior getInterior() { return interior; }
    
    /**
     * selectionPts holds the midpoints of every closed area from the last createPolygons run.
     * selectionPtsTmp holds the midpoints of the area being collected and is merged into
     * selectionPts only when that area closes.
     */
    ICVectorPoint selectionPts, selectionPtsTmp;


    void init() {
        // Overwrite initial values
        border.stroke.colorIndex=CT_COLORINDEX_NONE;
        border.stroke.colorIndexAutomatic=1;
        interior.paint.transparent=true;
        interior.paint.transparency=50;
    }

    void lookupNextSeries() {
        // The first loop stops one past the position of series. If series is not in the array, i
        // ends at maxnum and seriesnext stays null.
        int maxnum=chart.series.length;
        int i=0;
        boolean found=false;
        seriesnext=null;
        while (i<maxnum && found==false) {
            if (chart.series[i]==series)
                found=true;
            i++;
        }
        int var=0;
        int baseVar=0;
        // A companion must have a charttype in the same numeric range as this series: 20 to 25 for
        // line types, 30 to 35 for profile types and 50 to 54 for scatter. Any other type leaves
        // both bounds at 0.
        switch (series.charttype) {
            case CT_LINE:
            case CT_LINE_MARKERS:
                baseVar=20;
                var=25;
                break;
            case CT_PROFILE:
            case CT_PROFILE_MARKERS:
                baseVar=30;
                var=35;
                break;
            case CT_XYSCATTER:
                baseVar=50;
                var=54;
                break;
        }
        found=false;
        // Null entries are skipped, and the first match after this series becomes seriesnext.
        while (i<maxnum && found==false ) {
            if (chart.series[i]!=null && chart.series[i].charttype>=baseVar && chart.series[i].charttype<=var) {
                found=true;
                seriesnext=chart.series[i];
            }
            else i=i+1;
        }
    }

    void paint(ICGraphics g, int axesgroup) {
        lookupNextSeries();
        if (this.series!=null && this.seriesnext!=null && this.visible) {
            // Example: with series.index 10 and seriesColorOffset 0, (10+0-8)%64 is 2, so
            // colorIndexAutomatic becomes 3.
            int paintIndex=(series.index + chart.seriesColorOffset-8) % 64;
            interior.paint.colorIndexAutomatic=paintIndex+1;
            ICVectorLine2D vrLine1, vrLine2;
            ICVectorObject areas;
            vrLine1=createLineList(series, axesgroup);
            vrLine2=createLineList(seriesnext, axesgroup);
            areas=createPolygons(vrLine1, vrLine2, axesgroup);
            // Draw polygon
            for (int i=0; i<areas.getSize(); i++) {
                drawArea(g, (ICVectorPoint) areas.getAt(i));
            }
            // Selection points are published only while this series holds the code-36 selection.
            // They come from the createPolygons call just above.
            if (chart.getSelection()==36 && chart.selectionIndexSeries==series.index) {
                getSelectionPts();
            }
        }
    }

    void getSelectionPts() {
        // The points are set from the most recent createPolygons run, so a caller must build the
        // polygons first.
        chart.m_SelUpAreasPt.set(selectionPts);
    }

    void isHit(ICGfxEnvironment env, Point pt, int axesgroup) {
        lookupNextSeries();
        if (this.series!=null && this.seriesnext!=null && this.visible) {
            ICVectorLine2D vrLine1, vrLine2;
            ICVectorObject areas;
            vrLine1=createLineList(series, axesgroup);
            vrLine2=createLineList(seriesnext, axesgroup);
            areas=createPolygons(vrLine1, vrLine2, axesgroup);
            boolean hit=false;
            // The loop stops at the first polygon that contains the point.
            for(int i=0; i<areas.getSize() && hit==false; i++) {
                if (contains(pt, (ICVectorPoint) areas.getAt(i))) hit=true;
            }
            if (hit) {
                // Selecting also records which series owns the selection, so that paint
                // republishes its points.
                chart.select(36);
                chart.selectionIndexSeries=series.index;
                getSelectionPts();
            }
        }
    }

    /**
     * Segments are paired by list index, which works because createLineList keeps one entry per
     * category gap. Each closed area is the path collected along linesupper, followed by the
     * reversed path along lineslower, so the outline goes out along one line and back along the
     * other. Only the shorter list's length is walked.
     */
    private ICVectorObject createPolygons(ICVectorLine2D linesupper, ICVectorLine2D lineslower, int axesgroup) {
        // Both line lists are walked segment by segment
        int state=0; // 0: undefined, 1 and -1: side of the 1.line relative to the 2.line
                     // -2: lines have crossed; 2: points of an area are being collected
        ICVectorPoint areaupper=new ICVectorPoint(), arealower=new ICVectorPoint();
        ICVectorObject retAreas=new ICVectorObject();
        selectionPts = new ICVectorPoint();
        selectionPtsTmp = new ICVectorPoint();
        for(int upperi=0; upperi<linesupper.getSize() && upperi<lineslower.getSize(); upperi++) {
            ICLine2D upper=null, lower=null, upperin=null, lowerin=null, temp=null;
            upper=linesupper.getAt(upperi);
            lower=lineslower.getAt(upperi);
            // A null segment marks a missing value. Any partly collected area and its midpoints
            // are dropped, and the side is worked out again at the next pair.
            if (upper==null || lower==null) {
                state=0;
                areaupper=new ICVectorPoint();
                arealower=new ICVectorPoint();
                selectionPtsTmp = new ICVectorPoint();
                continue;
            }
            // if state undefined then find the direction first;
            if (state==0) {
                // Axes group 0 compares y of the start points, and group 1 compares x with the
                // test reversed. When the start points are equal and the end of upper lies further
                // along, collection starts at once (state 2). Otherwise the state stays 0 and is
                // retried on the next pair.
                switch (axesgroup) {
                    case 0:
                        if (upper.getPt1().y > lower.getPt1().y)
                            state=1;
                        if (upper.getPt1().y < lower.getPt1().y)
                            state=-1;
                        if (upper.getPt1().y==lower.getPt1().y) {
                            if (upper.getPt2().y > lower.getPt2().y)
                                state=2;
                        }
                        break;
                    case 1:
                        if (upper.getPt1().x < lower.getPt1().x)
                            state=1;
                        if (upper.getPt1().x > lower.getPt1().x)
                            state=-1;
                        if (upper.getPt1().x==lower.getPt1().x) {
                            if (upper.getPt2().x < lower.getPt2().x)
                                state=2;
                        }
                        break;
                }
            }
            ICVectorDouble crossingsUpper, crossingsLower;
            crossingsUpper=new ICVectorDouble();
            crossingsLower=new ICVectorDouble();
            // Check if both series overlap
            if (upper.intersectionsWith(lower, crossingsUpper, crossingsLower)) {
                // Both series intersect; now create polygon by including all necessary intersection points
                for(int i=0; i<crossingsUpper.getSize() && i<crossingsLower.getSize(); i++) {
                    ICVectorPoint pts, ptsLower;
                    ICLine2D lineTmp, rest;
                    int crossupper;
                    switch (state) {
                        case -1:
                        case -2:
                            upperin=new ICLine2D(globals.envGfx);
                            temp=new ICLine2D(globals.envGfx);
                            // If another crossing follows on this segment, the piece between the
                            // two crossings forms a complete area by itself. Both crossings are
                            // consumed, through i=i+1.
                            if (i<crossingsUpper.getSize()-1 && i<crossingsLower.getSize()-1) {
                                rest=new ICLine2D(globals.envGfx);
                                // Line belongs to polygon; take out line
                                upper.devideLineAt(upperin, temp, crossingsUpper.getAt(i));
                                lineTmp=new ICLine2D(globals.envGfx);
                                // keep the part up to the next crossing
                                temp.devideLineAt(lineTmp, rest, (crossingsUpper.getAt(i)-crossingsUpper.getAt(i+1))/(crossingsUpper.getAt(i)-1.0));
                                selectionPtsTmp.add(lineTmp.getPt(0.5));
                                pts=lineTmp.getModel().getPath();
                                rest=new ICLine2D(globals.envGfx);
                                lowerin=new ICLine2D(globals.envGfx);
                                temp=new ICLine2D(globals.envGfx);
                                // Line belongs to polygon; take out line
                                lower.devideLineAt(lowerin, temp, crossingsLower.getAt(i));
                                lineTmp=new ICLine2D(globals.envGfx);
                                temp.devideLineAt(lineTmp, rest, (crossingsLower.getAt(i)-crossingsLower.getAt(i+1))/(crossingsLower.getAt(i)-1.0) );
                                selectionPtsTmp.add(lineTmp.getPt(0.5));
                                ptsLower=lineTmp.getModel().getPath();
                                i=i+1;
                                state=-2;
                                retAreas.add(concat(pts, reverse(ptsLower)));
                                selectionPts = concat(selectionPts, selectionPtsTmp);
                                areaupper=new ICVectorPoint();
                                arealower=new ICVectorPoint();
                                selectionPtsTmp = new ICVectorPoint();
                                break;
                            } // 2 series crossing till end
                            else {
                                // This is the last crossing on the segment. The part after it
                                // opens a new area, which later segments extend while the state is
                                // 2.
                                upper.devideLineAt(upperin, temp, crossingsUpper.getAt(i));
                                selectionPtsTmp.add(temp.getPt(0.5));
                                areaupper=concat(areaupper, temp.getModel().getPath());
                                lowerin=new ICLine2D(globals.envGfx);
                                temp=new ICLine2D(globals.envGfx);
                                lower.devideLineAt(lowerin, temp, crossingsLower.getAt(i));
                                selectionPtsTmp.add(temp.getPt(0.5));
                                arealower=concat(arealower, temp.getModel().getPath());
                                state=2;
                                break;
                            }
                        case 2:
                            // Line belongs to polygon; take out line
                            upperin=new ICLine2D(globals.envGfx);
                            temp=new ICLine2D(globals.envGfx);
                            // Here the area that has been collecting closes at this crossing. The
                            // piece before the crossing is added, and the finished polygon is
                            // stored.
                            upper.devideLineAt(upperin, temp, crossingsUpper.getAt(i));
                            if (i>0) {
                                lineTmp=new ICLine2D(globals.envGfx);
                                upperin.devideLineAt(upperin, temp, crossingsUpper.getAt(i)*(1.0-crossingsUpper.getAt(i+1)));
                                upperin=lineTmp;
                            }
                            selectionPtsTmp.add(upperin.getPt(0.5));
                            pts=concat(areaupper, upperin.getModel().getPath());
                            lowerin=new ICLine2D(globals.envGfx);
                            temp=new ICLine2D(globals.envGfx);
                            lower.devideLineAt(lowerin, temp, crossingsLower.getAt(i));
                            if (i>0) {
                                lineTmp=new ICLine2D(globals.envGfx);
                                lowerin.devideLineAt(lowerin, temp, crossingsLower.getAt(i)*(1.0-crossingsLower.getAt(i+1)));
                                lowerin=lineTmp;
                            }
                            selectionPtsTmp.add(lowerin.getPt(0.5));
                            ptsLower=concat(arealower, lowerin.getModel().getPath());
                            crossupper=-2;
                            retAreas.add(concat(pts, reverse(ptsLower)));
                            selectionPts = concat(selectionPts, selectionPtsTmp);
                            areaupper=new ICVectorPoint();
                            arealower=new ICVectorPoint();
                            selectionPtsTmp = new ICVectorPoint();
                            // falls through: after closing an area the state becomes -1
                        case 1:
                            state=-1;
                            break;
                    }
                }
                // When both segments end on the same point, the side is undetermined for the next
                // pair, so the state returns to 0.
                switch (axesgroup) {
                    case 0:
                        if (upper.getPt2().y==lower.getPt2().y)
                            state=0;
                        break;
                    case 1:
                        if (upper.getPt2().x==lower.getPt2().x)
                            state=0;
                        break;
                }
            } // if both intersect
            else {
                // A segment pair with no crossing extends the open area in full, including both
                // midpoints as selection handles.
                if (state==2) {
                    selectionPtsTmp.add(upper.getPt(0.5));
                    selectionPtsTmp.add(lower.getPt(0.5));
                    areaupper=concat(areaupper, upper.getModel().getPath());
                    arealower=concat(arealower, lower.getModel().getPath());
                }
            }
        } // for
        // An area still open after the last segment runs to the end of the lines
        if (state==2 && areaupper.getSize()>0 && arealower.getSize()>0) {
            retAreas.add(concat(areaupper, reverse(arealower)));
            selectionPts = concat(selectionPts, selectionPtsTmp);
            selectionPtsTmp = new ICVectorPoint();
        }
        return retAreas;
    }

    private void drawArea(ICGraphics g, ICVectorPoint pts) {
        int x[], y[];
        // Both the border stroke and the interior paint are applied before the polygon is filled.
        g.use(this.border.stroke);
        g.use(this.interior.paint);
        // result contains all points to make up the polygon; first create list of points
        x=pts.valuesX();
        y=pts.valuesY();
        g.fillPolygon(x, y);
    }

    private boolean contains(Point pt, ICVectorPoint pts) {
        int npoints=pts.getSize();
        Polygon poly;
        int x[], y[];
        // Inside or outside is decided by java.awt.Polygon.contains over the area's vertices in
        // order.
        x=pts.valuesX();
        y=pts.valuesY();
        poly=new Polygon(x, y, npoints);
        return poly.contains(pt);
    }

    private ICVectorLine2D createLineList(CHTSeries series, int axesgroup) {
        int i;
        // The axes come from the series' own axes group. The axesgroup argument only chooses
        // orientation: in case 0 the category index is on x and the value on y, and case 1 swaps
        // them.
        CHTAxesGroup ag=chart.axesGroups[series.axesgroup];
        CHTAxis axisX, axisY;
        axisX=ag.axes[0];
        axisY=ag.axes[1];
        int points=series.getCategoryCount();
        ICPolyline2D polyline=new ICPolyline2D(globals.envGfx);
        // Smoothed series get a cubic model, so segments and crossings follow the curve rather
        // than straight chords.
        if (series.smooth)
            polyline.setModel(new ICLineCubicModel2D(2));
        else
            polyline.setModel(new ICLineLinearModel2D());
        // change points
        for(i=0; i<points; i++) {
            Point pt=new Point();
            double value=series.getCell(i).getDouble();
            switch (axesgroup) {
                case 0:
                    pt.x=axisX.axis2D.scale(i);
                    pt.y=axisY.axis2D.scale(value);
                    break;
                case 1:
                    pt.x=axisX.axis2D.scale(value);
                    pt.y=axisY.axis2D.scale(i);
                    break;
            }
            polyline.points.add( new Point(pt) );
        }
        // Change array of points into line
        ICVectorLine2D lines=new ICVectorLine2D();
        // n points give n-1 entries. A null entry stands in wherever either end cell has mode 0,
        // which keeps the entry index equal to the category index. A series with zero or one point
        // yields an empty list.
        for(i=0; i<points-1; i++) {
            // Check if we have a null value
            if (series.getCell(i).getMode()!=0 && series.getCell(i+1).getMode()!=0 ) {
                polyline.setToSegment(i);
                lines.add(new ICLine2D(polyline));
            }
            else
                lines.add(null);
        }
        return lines;
    }

    private static ICVectorPoint reverse(ICVectorPoint vr) {
        int num=vr.getSize();
        int numlen=num-1;
        ICVectorPoint vrRet=new ICVectorPoint(num);
        // Element i of the result takes element num-1-i of vr, so [a,b,c] becomes [c,b,a].
        for (int i=num; i-->0; )
            vrRet.setAt(i, vr.getAt(numlen-i));
        return vrRet;
    }

    private static ICVectorPoint concat(ICVectorPoint vr1, ICVectorPoint vr2) {
        int num1=vr1.getSize();
        int num2=vr2.getSize();
        ICVectorPoint vrRet=new ICVectorPoint(num1+num2);
        // The result is sized num1+num2. vr2 fills the tail and vr1 the head, so an empty input
        // yields a copy of the other.
        for (int i=num2; i-->0; )
            vrRet.setAt(num1+i, vr2.getAt(i));
        for (int i=num1; i-->0; )
            vrRet.setAt(i, vr1.getAt(i));
        return vrRet;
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
        // restoreUndo must read border and then interior, in this same order.
        border.storeUndo(stream);
        interior.storeUndo(stream);
    }


    @Override
    public void restoreUndo(ObjectInputStream stream) throws ClassNotFoundException, IOException {
        border.restoreUndo(stream);
        interior.restoreUndo(stream);
    }

    public void read(ICRecordInputStream stream) throws IOException {
        // The empty record must match the one that write produces, and border and interior follow
        // it in the same order.
        stream.openRecord(24611);
        // The record carries no data
        stream.closeRecord();
        border.read(stream);
        interior.read(stream);
    }

    public void write(ICRecordOutputStream stream) throws IOException {
        // The record length is 0 because nothing is stored between openRecord and closeRecord.
        stream.openRecord(24611, 0);
        stream.closeRecord();
        border.write(stream);
        interior.write(stream);
    }

}
