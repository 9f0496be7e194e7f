/*
 * Holds the per-point formatting of a chart series, which is the explosion offset, shadow, marker,
 * border, interior and an attached CHTPointer, and moves it between three forms. getExchangeData
 * and setExchangeData translate to and from an ExchangeChartPoint. They convert explosion between
 * logical and device units and shift marker colour indexes by one. storeUndo and restoreUndo write
 * a compact snapshot to object streams. read and write handle record 24590, followed by the
 * border, interior and pointer records in that order. Each method pair must read fields in exactly
 * the order its partner writes them.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartPoint;
import com.briviVex.graphics.gfx2D.ICMarker2D;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTPoint extends ChartObject
{
 CHTPointer pointer;

 CHTInterior interior;
 CHTBorder border;

 boolean hasShadow = false;
 /**
  * Kept in logical units; getExchangeData converts it with toDev and setExchangeData converts back
  * with toLog.
  */
 int explosion = 0;

 ICMarker2D marker;

 CHTSeries series;

 boolean secondaryPlot;

 /**
  * Stays -1 until read() loads it from the file record, and write() writes it back unchanged.
  */
 int index = -1;

 /** Constructor
  *
  */
 CHTPoint(ICShapeChart chart)
 {
  // Each point builds its own border, interior, marker and pointer, all tied to the same chart;
  // the marker takes the graphics environment from globals.
  super(chart);

  border = new CHTBorder(chart);
  interior = new CHTInterior(chart);
  marker = new ICMarker2D(globals.envGfx);
  pointer = new CHTPointer(chart);
 }

 public int getExplosion()
 {
  return explosion;
 }

 public void setExplosion(int param)
 {
  explosion = param;
  // Appearance setters call repaint after storing the value so the chart redraws with it.
  repaint();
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

 public boolean getShadow()
 {
  return hasShadow;
 }

 public void setShadow(boolean param)
 {
  hasShadow = param;
  repaint();
 }

 public boolean getHasDataLabel()
 {
  return false;
 }

 public void setHasDataLabel(boolean param)
 {
 }
 public CHTBorder getBorder()
 {
  return border;
 }

 public CHTInterior getInterior()
 {
  return interior;
 }

 public CHTDataLabel getDataLabel()
 {
  return null;
 }

 public void delete()
 {
 }

 //
 // Java Interface
 //

 void setComponent(Component comp)
 {
  // Only the pointer receives the component; border, interior and marker are not given it here.
  pointer.setComponent(comp);
 }

 //
 // Exchange and Undo
 //

 // GetExchangeData

 void getExchangeData(ExchangeChartPoint ePoint)
 {
  ePoint.explosion = chart.getShapeContainer().getGfxEnv().toDev(explosion);

  ePoint.markerStyle =        marker.type;
  ePoint.markerSize =         marker.size;

  // Exchange colour indexes are one below the in-memory ones, and an automatic stroke exports its
  // automatic index instead, so an automatic index of 3 goes out as 2.
  if (marker.stroke.colorIndex == CT_COLORINDEX_AUTOMATIC)
   ePoint.markerColorIndexForeground = marker.stroke.colorIndexAutomatic - 1;
  else
   ePoint.markerColorIndexForeground = marker.stroke.colorIndex - 1;

  if (marker.paint.colorIndex == CT_COLORINDEX_AUTOMATIC)
   ePoint.markerColorIndexBackground = marker.paint.colorIndexAutomatic - 1;
  else
   ePoint.markerColorIndexBackground = marker.paint.colorIndex - 1;

  // do not export dataLabel for the moment

  ePoint.delete = false;                // for the moment, no delete on the ExchangeArea !

  // Border and interior fill their own sub-objects of ePoint, so those must already exist on the
  // exchange object.
  border.getExchangeData(ePoint.border);
  interior.getExchangeData(ePoint.interior);
 }

 // SetExchangeData

 void setExchangeData(ExchangeChartPoint ePoint) throws IllegalArgumentException
 {
  if (ePoint.delete == true)
  {
  }

  // check parameters

  if (ePoint.explosion < 0)
   throw new IllegalArgumentException("ChartPoint.explosion : "
                                      + ePoint.explosion
                                    );

  // Fields are assigned as each check passes, so a later IllegalArgumentException leaves explosion
  // and any earlier field already changed.
  explosion = chart.getShapeContainer().getGfxEnv().toLog(ePoint.explosion);

  // Accepted marker styles run from -2 through 9.
  if (ePoint.markerStyle < -2  ||  ePoint.markerStyle > 9)
   throw new IllegalArgumentException("ChartPoint.markerStyle : "
                                      + ePoint.markerStyle
                                     );

  // do not export dataLabel for the moment

  marker.type = ePoint.markerStyle;
  if (ePoint.markerSize < 0)
   throw new IllegalArgumentException("ChartPoint.markerSize : "
                                      + ePoint.markerSize
                                     );

  marker.size = ePoint.markerSize;

  // A marker type of -1 skips both colour checks and forces stroke and paint to automatic;
  // otherwise each exchange index from -2 to 63 is stored one higher, so 5 becomes 6.
  if (marker.type != -1)
  {
   if (ePoint.markerColorIndexForeground < -2  ||  ePoint.markerColorIndexForeground > 63)
    throw new IllegalArgumentException("ChartPoint.markerColorIndexForeground : "
                                       + ePoint.markerColorIndexForeground
                                      );

  marker.stroke.colorIndex = ePoint.markerColorIndexForeground + 1;

   if (ePoint.markerColorIndexBackground < -2  ||  ePoint.markerColorIndexBackground > 63)
    throw new IllegalArgumentException("ChartPoint.markerColorIndexBackground : "
                                       + ePoint.markerColorIndexBackground
                                      );

   marker.paint.colorIndex = ePoint.markerColorIndexBackground + 1;
  }
  else
   marker.stroke.colorIndex = marker.paint.colorIndex = CT_COLORINDEX_AUTOMATIC;


  // Border and interior
  border.setExchangeData(ePoint.border);
  interior.setExchangeData(ePoint.interior);
 }


 //
 // Store undo
 //

 public void storeUndo(ObjectOutputStream out) throws IOException
 {
  // Snapshot order is explosion, shadow, border, interior, marker, and restoreUndo must read in
  // the same order; pointer, index and secondaryPlot are not part of it.
  out.writeInt(explosion);
  out.writeBoolean(hasShadow);
  border.storeUndo(out);
  interior.storeUndo(out);
  marker.storeUndo(out);
 }

 //
 // Restore Undo
 //

 public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException,
                                                      IOException
 {
  explosion = in.readInt();
  hasShadow = in.readBoolean();
  border.restoreUndo(in);
  interior.restoreUndo(in);
  marker.restoreUndo(in);
 }

 //
 // Input/Output
 //

 /** Read
  *
  */
 public void read(ICRecordInputStream in) throws IOException
 {
  // Record 24590 holds the point's own fields; border, interior and pointer follow as separate
  // records once it is closed.
  in.openRecord(24590);

  index =            in.readInt();
  marker.type =       in.readInt();
  marker.autoType =   in.readInt();
  marker.size =         in.readInt();
  marker.paint.colorIndex =
                      in.readInt();

  // Stored colour indexes are one lower than in memory except the NONE and AUTOMATIC sentinels,
  // which pass through unchanged, so a stored 5 becomes 6.
  if (marker.paint.colorIndex != CT_COLORINDEX_NONE  &&
      marker.paint.colorIndex != CT_COLORINDEX_AUTOMATIC
    )
  marker.paint.colorIndex++;

  // Automatic indexes are always shifted by one, with no sentinel check.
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

  // Records written by write() declare size 48 and carry a second marker size that replaces the
  // first; a record of size 44 or less ends without it.
  if (in.getRecordSize() > 44)
  {
   marker.size =      in.readInt();   // size2
  }

  explosion =       in.readInt();

  hasShadow =         in.readIntBoolean();
  secondaryPlot=      in.readIntBoolean();

  in.closeRecord();

  border.read(in);
  interior.read(in);

  // The pointer record is read only for file version 13 and later; older files keep the pointer's
  // constructor defaults.
  if (in.version >= 13)
   pointer.read(in);
 }

 /** Write
  *
  */
 public void write(ICRecordOutputStream out) throws IOException
 {
  // The twelve int fields match the declared size 48, and marker.size is written twice to fill
  // both slots read() expects.
  out.openRecord(24590, 48);

  out.writeInt(index);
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

  out.writeInt(marker.size);
  out.writeInt(explosion);

  out.writeIntBoolean(hasShadow);
  out.writeIntBoolean(secondaryPlot);

  out.closeRecord();

  border.write(out);
  interior.write(out);

  // The pointer is always written, whatever version read() was handling.
  pointer.write(out);
 }

}
