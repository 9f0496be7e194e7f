/*
 * Draws the bubble-size legend as two nested left half-circles that share a bottom edge, labelled
 * with a rounded reference value and half of it. getReferenceBblValues derives those values from
 * the largest bubble size among bubble series of axes group 0. getSizeRefereneBbl turns the larger
 * value into a drawing size, and both getPreferredSize and paint build on these two methods.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeLabel;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

//======================================================================================

/**
* Legend cell showing reference bubbles for bubble charts.
* @see CHTConstant
*/

class ChartLegendCellBbl extends ICShapeLabel implements CHTConstant
{
ICShapeChart chart;
int bubbleSize=1500;


/**
* Creates a new legend cell container.
*/

public ChartLegendCellBbl(ICShapeContainer container,ICShapeLayer layer,ICShapeChart shapeChart)
{
  super(container,layer);
  chart = shapeChart;
  icLabel.alignHorizontal=CT_HALIGN_LEFT;
  stroke = envGfx.createStroke();
  stroke.colorIndex=2;
  shapeFont=icLabel.font;
}


public Size getPreferredSize()
{
  RangeD refBblValues=getReferenceBblValues();
  Size szRefBbl=getSizeRefereneBbl();
  szRefBbl.cx+=2*100;     // inset for paint
  szRefBbl.cx+=envGfx.toLog(icLabel.font.stringWidth(""+refBblValues.max));
  szRefBbl.cy+=2*100;     // inset for paint
  szRefBbl.cy+=envGfx.toLog(shapeFont.getHeight()/2);
  return (szRefBbl);
}

/**
* Paints the reference bubbles with their values.
*/

public void paint(ICGraphics gfx,ICInsets insets)
{
  RangeD refBblValues=getReferenceBblValues();

  int yMarg=envGfx.toLog(shapeFont.getHeight())/2;
  int xMarg=envGfx.toLog(icLabel.font.stringWidth(""+refBblValues.max));
  insets.deflate(100,100);
  insets.top+=yMarg;
  insets.right-=xMarg;
  int width=insets.getWidth();
  // Moving the right edge out by the width puts the centre X on the former right edge, so the left
  // half-circles end there and the labels go to its right. If the span is 100..2300, the right
  // edge becomes 4500 and the centre lands at 2300.
  insets.right+=width;

  int centXA=insets.getCenterX();
  int centYA=insets.getCenterY();
  int wdthA=insets.getHeight();

  int centXB=insets.getCenterX();
  // Bubble B has half the diameter of bubble A and is shifted down a quarter of the height, so
  // both circles share the bottom edge.
  int centYB=insets.getCenterY()+insets.getHeight()/4;
  int wdthB=insets.getHeight()/2;

  gfx.use(stroke);
  gfx.drawArc(centXA-wdthA/2,centYA-wdthA/2,wdthA,wdthA,90,180);
  gfx.drawArc(centXB-wdthB/2,centYB-wdthB/2,wdthB,wdthB,90,180);

  icLabel.setText(""+refBblValues.max);
  icLabel.setBounds(new ICInsets(centYA-wdthA/2-yMarg,centXA+100,centYA-wdthA/2+yMarg,insets.right+100));
  icLabel.paint(gfx);
  icLabel.setText(""+refBblValues.min);
  icLabel.setBounds(new ICInsets(centYB-wdthB/2-yMarg,centXB+100,centYB-wdthB/2+yMarg,insets.right+100));
  icLabel.paint(gfx);

  // Undoes every change to the caller's insets, in reverse order.
  insets.right-=width;
  insets.right+=xMarg;
  insets.top-=yMarg;
  insets.inflate(100,100);
}


/**
*  Detects if the point specified is within the shape.  We do not
* choose to detect the mouse  event here.
*/

protected boolean isHitShape(int xHit,int yHit)
{
  return (false);
}


protected Size getSizeRefereneBbl()
{
  ICInsets  bounds=new ICInsets(envGfx.maxBounds);
  RangeD    range=new RangeD(Double.POSITIVE_INFINITY,Double.NEGATIVE_INFINITY);
  int size=0;

  RangeD refBblVals=getReferenceBblValues();

  double maxValueofBbl=Double.NEGATIVE_INFINITY;

  for (int i=0;i<chart.series.length;i++)  {
    if (chart.series[i]!=null && chart.series[i].axesgroup==0
              && chart.series[i].isChartTypeOf(CT_BUBBLE,CT_BUBBLE_3DEFFECT))    {
      chart.series[i].getMinMax(range,2);
      maxValueofBbl=Math.max(maxValueofBbl,range.max);
    }
  }
  CHTAxesGroup axesGroup=chart.axesGroups[0];
  // The radius base is a twelfth of the smaller max-bounds side, scaled by bubbleScale as a
  // percent; a 12000 side at 100 gives 1000.
  double r=(double)(Math.min(bounds.getWidth(),bounds.getHeight())/12)*axesGroup.bubbleScale/100.0;

  if (maxValueofBbl>1E-7)    {
    // Mode 0 scales the diameter linearly with the value. Otherwise the area follows the value, so
    // the side is a square root and the pi factors cancel. With reference 50, largest 80 and r
    // 1000, this gives 625 or 790.
    if (axesGroup.sizeRepresents==0)
      size=(int)(refBblVals.max/maxValueofBbl*r);
    else    {
      size=(int)(Math.sqrt(refBblVals.max/maxValueofBbl*r*r*Math.PI/Math.PI));
    }
  }

  return new Size(size,size*2);
}


protected RangeD getReferenceBblValues()
{
  ICInsets  bounds=new ICInsets(envGfx.maxBounds);
  RangeD    range=new RangeD();
  RangeD    rangeTmp=new RangeD(Double.POSITIVE_INFINITY,Double.NEGATIVE_INFINITY);
  double logN=Double.NEGATIVE_INFINITY;
  double maxValueofBbl=Double.NEGATIVE_INFINITY;
  int bblSize=bubbleSize/2;

  int pow10=0;

  for (int i=0;i<chart.series.length;i++)    {
    if (chart.series[i]!=null && chart.series[i].axesgroup==0
                && chart.series[i].isChartTypeOf(CT_BUBBLE,CT_BUBBLE_3DEFFECT))  {
      chart.series[i].getMinMax(rangeTmp,2);
      maxValueofBbl=Math.max(maxValueofBbl,rangeTmp.max);
    }
  }
  CHTAxesGroup axesGroup=chart.axesGroups[0];

  double r=(double)(Math.min(bounds.getWidth(),bounds.getHeight())/12)*axesGroup.bubbleScale/100.0;

  // logN is the value that a bubble of bblSize would represent. With no bubble data above 1E-7,
  // the default-constructed range is returned.
  if (maxValueofBbl>1E-7)      {
    if (axesGroup.sizeRepresents==0)      {
      if (r>1E-7 && axesGroup.bubbleScale>0)
        logN=bblSize*maxValueofBbl/r;
      else
        logN=0;
    }
    else      {
      if(r*r*Math.PI>1E-7)
        logN=bblSize*bblSize*Math.PI*maxValueofBbl/(r*r*Math.PI);
    else
        logN=0;
    }

    if (logN<Double.POSITIVE_INFINITY)
      for (;logN>=1;logN/=10.0,pow10++);

    // For any logN strictly between 0 and 1 this gives 1, and it gives 0 only when logN is exactly
    // 0.
    int n=(Math.IEEEremainder(logN,1.0)!=0) ?(int)(Math.ceil(logN)):(int)logN;

    // Rounds up to the next 1, 2 or 5 step: with pow10 at 2, 0.6 gives 100, 0.3 gives 50 and 0.15
    // gives 20. A value that was never scaled and is under 0.1 gives n alone.
    if (logN<0.1) range.max=n*Math.pow(10.0,pow10);
    else if (logN<0.2) range.max=n*Math.pow(10.0,pow10)/5.0;
    else if (logN<0.5) range.max=n*Math.pow(10.0,pow10)/2.0;
    else  range.max=n*Math.pow(10.0,pow10);

    range.min=range.max/2.0;
  }

  return range;
}
//======================================================================================

}
