/*
 * Draws and edits a pointer for a chart series. The pointer is a styled line from a previous point
 * to the current one with a styled end marker, plus a marker rotated at the segment's midpoint and
 * an optional text label there. draw, drawLabel, isHit and isHitLabel all take the same two points
 * and derive the same midpoint, so painting and hit testing agree on where the label sits.
 * drawLabel also fills the chart's selection point lists, and isHitLabel sets the chart's
 * selection. The remaining methods carry style, size and displayText through exchange data, undo
 * snapshots and record 24605, whose read accepts older file versions.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartPointer;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICMarker2D;
import com.briviVex.graphics.gfx2D.ICStyledLine2D;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.math.ICVector2D;

import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTPointer extends ChartObject
{
 boolean displayText = false;
 /**
  * End-marker size used by draw; the default of 1000 matches the marker size set in the
  * constructor.
  */
 int size = 1000;

 int style = -2;     // pointer dependent of automatic
 /**
  * Used by draw only when style is -1.
  */
 int styleAutomatic = 0;

 /**
  * Supplies the series index that drawLabel and isHitLabel store into the chart's selection, so it
  * must be set before they run.
  */
 CHTSeries series;

 ICMarker2D marker = new ICMarker2D(globals.envGfx);

 // the properties
 CHTDataLabel label;
 CHTBorder border;


 /** Constructor
  *
  */
 CHTPointer(ICShapeChart chart)
 {
  // The label is given fixed custom text "iC", centred, with automatic text off.
  super(chart);

  marker.size = 1000;
  marker.autoSize = 1000;
  border = new CHTBorder(chart);

  label = new CHTDataLabel(chart);
  label.autoText = false;
  label.textCustom = "iC";
  label.position = CT_LABEL_POSITION_CENTER;
  label.init(chart,0x32);
 }

 public int getPointerStyle()
 {
  return 0;
 }

 public void setPointerStyle(int param)
 {
 }

 public int getPointerSize()
 {
  return 0;
 }

 public void setPointerSize(int param)
 {
 }

 public int getMarkerStyle()
 {
  return 0;
 }

 public void setMarkerStyle(int param)
 {
 }

 public int getMarkerSize()
 {
  return 0;
 }

 public void setMarkerSize(int param)
 {
 }

 public int getMarkerBackgroundColor()
 {
  return 0;
 }

 public void setMarkerBackgroundColor(int param)
 {
 }

 public int getMarkerBackgroundColorIndex()
 {
  return 0;
 }

 public void setMarkerBackgroundColorIndex(int param)
 {
 }

 public int getMarkerForegroundColor()
 {
  return 0;
 }

 public void setMarkerForegroundColor(int param)
 {
 }

 public int getMarkerForegroundColorIndex()
 {
  return 0;
 }

 public void setMarkerForegroundColorIndex(int param)
 {
 }

 public boolean getDisplayText()
 {
  return displayText;
 }

 public void setDisplayText(boolean param)
 {
  displayText = param;
  repaint();
 }

 //
 // Java Interface
 //

 /** Set
  *
  */
 void set(CHTPointer param)
 {
  // Common Parent Properties
  chart = param.chart;   // parent chart object (not property)

  // the pointer owner
  series = param.series;

  // the properties
  size = param.size;

  // Copies plain values; marker, border and label are updated through their own set methods, so
  // this pointer keeps its own instances.
  style = param.style;     // pointer dependent of automatic
  styleAutomatic = param.styleAutomatic;
  displayText = param.displayText;

  marker.set(param.marker);

  border.set(param.border);

  label.set(param.label);
 }

 //
 // Paint
 //

 /** Draw the pointer
  *
  *
  */
 void draw(ICGraphics graphics,Point ptPrev,Point pt)
  {
   // The automatic style applies only when style is exactly -1; any other value, including the
   // default -2, is used directly, and the end marker type is 100 plus it, so style 3 gives 103.
   int type = styleAutomatic;

   if (style != -1 )
   { type = style;

   }
   ICStyledLine2D sLine = new ICStyledLine2D(globals.envGfx);

   // Integer midpoint of the segment: from (0,0) to (5,9) it gives (2,4).
   int midX = ptPrev.x + ( (pt.x - ptPrev.x)/2 );
   int midY = ptPrev.y + ( (pt.y - ptPrev.y)/2 );

   sLine.stroke= border.stroke;

   sLine.markerEnd.stroke = border.stroke;
   // The end marker's fill takes the border stroke's colour index; when that is automatic, the
   // automatic index is copied too so it resolves to the same colour.
   sLine.markerEnd.paint.colorIndex = border.stroke.colorIndex ;
   if( border.stroke.colorIndex == CT_COLORINDEX_AUTOMATIC)
   {
    sLine.markerEnd.paint.colorIndexAutomatic = border.stroke.colorIndexAutomatic;
   }

   sLine.markerEnd.type = 100+type;
   sLine.markerEnd.size = size;
  
   sLine.set(ptPrev.x,ptPrev.y,pt.x,pt.y);

   sLine.paint(graphics);
  
   // The midpoint marker is placed first, because its direction is computed from its own x and y
   // against ptPrev, taking the y difference first and the x difference second.
   marker.setPosition(midX, midY);

   // rotate the marker along the line
   marker.direction = new ICVector2D(ptPrev.y - marker.y,ptPrev.x - marker.x).getAngleBetweenX();   

   marker.paint(graphics);

 }

 /** Draw the label of the point
  *
  *
  */
 void drawLabel(ICGraphics graphics,Point ptPrev,Point pt)
 {
  if (!displayText)
   return;

  // Uses the same midpoint as draw so the label centres where the marker is drawn.
  int midX = ptPrev.x + ( (pt.x - ptPrev.x)/2 );
  int midY = ptPrev.y + ( (pt.y - ptPrev.y)/2 );

  ICInsets insets = new ICInsets(midY,
                          midX,
                          midY,
                          midX);
  label.paint(graphics,insets);

  // While the selection code is 43 and the selected series is this pointer's series, the four
  // corners of the label insets replace the chart's selection handle points.
  if (chart.getSelection() == 43   &&
      chart.selectionIndexSeries == series.index
     )
  {
   chart.m_SelLabelPointPt.removeAll();
   chart.m_SelLabelPointPt.add(new Point(insets.left,insets.top));
   chart.m_SelLabelPointPt.add(new Point(insets.right,insets.top));
   chart.m_SelLabelPointPt.add(new Point(insets.left,insets.bottom));
   chart.m_SelLabelPointPt.add(new Point(insets.right,insets.bottom));
  }

  // create the polygon for hitting
  chart.m_SelLabelPt.add(new Point(insets.left,midY));
  // Each call appends two points at the label's left and right edges on midY; this list is not
  // cleared here.
  chart.m_SelLabelPt.add(new Point(insets.right,midY));
 }

 ////
 //
 // Events
 //
 ////

 /** Hit the pointer
  *
  *
  */
 boolean isHit(Point ptPrev,Point pt, Point ptHit)
  {
   int type = styleAutomatic;

   if (style != -1 )
   {
    type = style;
   }

  ICStyledLine2D sLine = new ICStyledLine2D(globals.envGfx);

  sLine.stroke= border.stroke;

  sLine.set(ptPrev.x,ptPrev.y,pt.x,pt.y);

  // Only the straight segment and border stroke are tested, with the tolerance converted to
  // logical units through toLog; the computed style and end marker play no part.
  return  sLine.isHit(ptHit,globals.envGfx.toLog(3));  // 3 = minimum hit distance

 }

 /** Hit the label of the pointer
  *
  *
  */
 boolean isHitLabel(Point ptPrev,Point pt, Point ptHit,boolean bClicked)
 {
  if (!displayText)
   return false;

  // Rebuilds the midpoint and insets exactly as drawLabel does, so a hit matches what was painted.
  int midX = ptPrev.x + ( (pt.x - ptPrev.x)/2 );
  int midY = ptPrev.y + ( (pt.y - ptPrev.y)/2 );

  ICInsets insets = new ICInsets(midY,
                          midX,
                          midY,
                          midX);

  if (label.isHit(insets,ptHit,bClicked))
  {
   // A click selects code 43, the code drawLabel checks for its handles, and a non-click selects
   // 44; both use point index 0.
   if (bClicked)
   {
    chart.select(43);
    chart.selectionIndexSeries = series.index;
    chart.selectionIndexPoint = 0;   // for pointer index not important
   }
   else
   {
    chart.select(44);
    chart.selectionIndexSeries = series.index;
    chart.selectionIndexPoint = 0;
   }
   return true;
  }
  else
   return false;
 }

 //
 // Exchange and Undo
 //

 // GetExchangeData

 void getExchangeData(ExchangeChartPointer ePointer)
 {
  chart.getShapeContainer().getGfxEnv();

  ePointer.style = style;
  ePointer.size = size;

  ePointer.displayText = displayText;

 }

 // SetExchangeData

 void setExchangeData(ExchangeChartPointer ePointer) throws IllegalArgumentException
 {
  // check parameters
  if (ePointer.style < -2  ||  ePointer.style > 20 )
   throw new IllegalArgumentException("ChartPointer.style : "
                                      + ePointer.style
                                     );

  // Styles from -2 to 20 are accepted, and style is assigned before size is checked, so a negative
  // size still leaves the new style in place.
  style = ePointer.style;

  if (ePointer.size < 0)
   throw new IllegalArgumentException("ChartPointer.size : "
                                      + ePointer.size
                                     );

  size = ePointer.size;

  displayText = ePointer.displayText;
 }

 //
 // Store undo
 //

 public void storeUndo(ObjectOutputStream out) throws IOException
 {
   // Order is style, size, displayText, and restoreUndo reads them back in that order.
   out.writeInt(style);
   out.writeInt(size);
   out.writeBoolean(displayText);
 }

 //
 // Restore Undo
 //

 public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException,
                                                      IOException
 {
   style =            in.readInt();
   size =            in.readInt();   // size1
   displayText =              in.readBoolean();

 }

 //
 // Input/Output
 //

 /** Read
  *
  */
 public void read(ICRecordInputStream in) throws IOException
 {
  // Marker fields and colour-index shifts follow the same layout and one-off rule as
  // CHTPoint.read.
  in.openRecord(24605);

  marker.type =       in.readInt();
  marker.autoType =   in.readInt();
  marker.size =         in.readInt();
  marker.paint.colorIndex =
                      in.readInt();

  if (marker.paint.colorIndex != CT_COLORINDEX_NONE  &&
      marker.paint.colorIndex != CT_COLORINDEX_AUTOMATIC
    )
  marker.paint.colorIndex++;

  marker.paint.colorIndexAutomatic =
                      in.readInt() + 1;

  marker.stroke.colorIndex =
                      in.readInt();
  if (marker.stroke.colorIndex != CT_COLORINDEX_NONE  &&
      marker.stroke.colorIndex != CT_COLORINDEX_AUTOMATIC
    )
   marker.stroke.colorIndex++;

  marker.stroke.colorIndexAutomatic =
                      in.readInt() + 1;

  // Version 14 files carry style and styleAutomatic only, while version 15 and later also put size
  // before them and marker.size plus size again after, with the second size winning. Before
  // version 14, size, style and styleAutomatic keep their constructor values.
  if (in.version >= 15)
  {
   size =             in.readInt();   // size1
  }
  if (in.version >= 14)
  {
   style =             in.readInt();
   styleAutomatic =        in.readInt();
  }
  if (in.version >= 15)
  {
   marker.size =          in.readInt();   // size2

   size =             in.readInt();  // size1
  }
  // displayText is an optional trailing field; when the record ends before it, the current value
  // is kept.
  if (! in.isRecordEndReached())
   displayText =              in.readIntBoolean();

  in.closeRecord();
  border.read(in);

  // The label record exists only from version 14.
  if (in.version >= 14)
   label.read(in);
 }

 /** Write
  *
  */
 public void write(ICRecordOutputStream out) throws IOException
 {
  // Always writes the full layout that read() expects from version 15: thirteen ints matching size
  // 52, with size written before style and again after marker.size.
  out.openRecord(24605, 52);

  out.writeInt(marker.type);
  out.writeInt(marker.autoType);

  out.writeInt(marker.size);

  if (marker.paint.colorIndex != CT_COLORINDEX_NONE  &&
      marker.paint.colorIndex != CT_COLORINDEX_AUTOMATIC
    )
  out.writeInt(marker.paint.colorIndex - 1);
  else
  out.writeInt(marker.paint.colorIndex);

  out.writeInt(marker.paint.colorIndexAutomatic - 1);

  if (marker.stroke.colorIndex != CT_COLORINDEX_NONE  &&
      marker.stroke.colorIndex != CT_COLORINDEX_AUTOMATIC
    )
  out.writeInt(marker.stroke.colorIndex - 1);
  else
  out.writeInt(marker.stroke.colorIndex);

  out.writeInt(marker.stroke.colorIndexAutomatic - 1);

  out.writeInt(size);
  out.writeInt(style);
  out.writeInt(styleAutomatic);

  out.writeInt(marker.size);
  out.writeInt(size);

  out.writeIntBoolean(displayText);

  out.closeRecord();

  border.write(out);
  // The label is always written after the border, matching the read order for version 14 and
  // later.
  label.write(out);
 }
}
