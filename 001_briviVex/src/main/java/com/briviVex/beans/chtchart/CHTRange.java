package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.text.format.ICFormatDate;

import java.awt.Insets;
import java.lang.reflect.Array;
import java.util.Date;

/**
 * Rectangular block of datasheet cells. rangeBounds is exclusive at right and bottom: left/top are
 * the first column/row, right/bottom one past the last.
 */
public class CHTRange extends ChartObject
{
 // properties
 Insets rangeBounds = new Insets(0,0,1,1);

 CHTDataSheet dataSheet;

 ICFormatDate dateFormatter;// date
 ICDataCell tmpDataCell;

 /** Constructor
  *
  */
 CHTRange(ICShapeChart chart)
 {
  super(chart);
  tmpDataCell = new ICDataCell();

  // instantiate the formatter
  dateFormatter = globals.getTextFormatFactory().createDate(4,0);
 }

 /** Constructor from the datasheet
  *
  */
 CHTRange(ICShapeChart chart,CHTDataSheet paramDataSheet)
 {
  super(chart);
  tmpDataCell = new ICDataCell();
  dataSheet = paramDataSheet;

  // instantiate the formatter
  dateFormatter = globals.getTextFormatFactory().createDate(4,0);
 }

 /** Constructor from the bounds
  *
  */
 CHTRange(ICShapeChart chart,CHTDataSheet paramDataSheet,Insets rangeBounds)
 {
  super(chart);
  tmpDataCell = new ICDataCell();
  dataSheet = paramDataSheet;
  // The bounds are copied field by field, so later changes to the caller's Insets do not affect
  // this range.
  this.rangeBounds.left = rangeBounds.left;
  this.rangeBounds.top = rangeBounds.top;
  this.rangeBounds.right = rangeBounds.right;
  this.rangeBounds.bottom = rangeBounds.bottom;

  // instantiate the formatter
  dateFormatter = globals.getTextFormatFactory().createDate(4,0);
 }

 /** Method to return the range bounds
  *
  *
  */
 Insets getBounds()
 {
  return rangeBounds;
 }

 /** Method to set the range bounds
  *
  *
  */
 void setBounds(Insets boundsInsets)
 {
  // Unlike the constructor, this keeps the caller's Insets object instead of copying it.
  rangeBounds = boundsInsets;
 }

 /** Method to return the datasheet
  *
  */
 CHTDataSheet getDataSheet()
 {
  return dataSheet;
 }

 /** Method to set the datasheet to which the range maps
  *
  */
 void setDataSheet(CHTDataSheet sheet )
 {
  dataSheet = sheet;
 }

 //
 // Properties
 //
 public Object getValue(int param)
 {
  ICDataCell cell;

  // Only the top-left cell is read, whatever the size of the range.
  cell = dataSheet.getCell(rangeBounds.top,rangeBounds.left);

  switch( cell.getMode() )
  {
   case 2:                        // double
    // Param 2 gives plain text, 3 and 4 give the date formatter's text in two formats, and any
    // other value gives a Double.
    switch(param )
    { case 2 :
       return ""+cell.getDouble();

      case 3 :
       return dateFormatter.getDateString(cell.getDouble(),250);

      case 4 :
       return dateFormatter.getDateString(cell.getDouble(),150);

      default:
       return new Double(cell.getDouble());
    }

   case 3:                         // string
    return new String(cell.getString());

   default:
    {
     return "";
    }
  }
 }

 public void setValue(int param,Object value)
 {
  if (value instanceof String)
  {
   // value is text format
   String strValue = (String)value;

   switch( param )
    {
     case 3 :
      // Date strings are parsed to a double and stored as a numeric cell, mode 2.
      tmpDataCell.set(2,dateFormatter.parseDateString(strValue,250));
      break;

    case 4 :
     double timeValue = dateFormatter.parseDateString(strValue,150);

     new Date((long)timeValue);

     tmpDataCell.set(2,dateFormatter.parseDateString(strValue,150));
     break;

    default:
     tmpDataCell.set(3,strValue);
    }

   // assign the value to the range cells
   for (int ic=rangeBounds.left;ic < rangeBounds.right;ic++)
    for (int ir=rangeBounds.top;ir < rangeBounds.bottom;ir++)
     dataSheet.setCell(tmpDataCell,ir,ic);
  }
  else if (value instanceof Double)
  {
   Double doubleValue = (Double)value;

   tmpDataCell.set(2,doubleValue.doubleValue());

   // assign the value to the range cells
   for (int ic=rangeBounds.left;ic < rangeBounds.right;ic++)
    for (int ir=rangeBounds.top;ir < rangeBounds.bottom;ir++)
     dataSheet.setCell(tmpDataCell,ir,ic);
  }
  else if (value != null && value.getClass().isArray())
  {
   try
   {
    if (Array.getLength(value) > 0)
    {
    }
   }
   catch (IllegalArgumentException ex)
   {
   }
  }
  else
  {
   // clear the value from the range cells
   for (int ic=rangeBounds.left;ic < rangeBounds.right;ic++)
    for (int ir=rangeBounds.top;ir < rangeBounds.bottom;ir++)
     dataSheet.getCell(ir,ic).set(0,null);
  }
 }

 public CHTRange getCells()
 {
  // The Insets constructor takes (top, left, bottom, right), so this keeps the same bounds.
  Insets insets = new Insets(rangeBounds.top,rangeBounds.left,rangeBounds.bottom,rangeBounds.right);
  return new CHTRange(chart,dataSheet,insets);
 }

 //
 // Methods

 /** Retrieve a sub range by column and row
  *
  *
  */
 public CHTRange getItem(int column,int row)
 {
  CHTRange range = new CHTRange(chart,dataSheet);

  // take care of special cases

  if (column == 0 && row == 0)
   range.setBounds(new Insets(rangeBounds.top,rangeBounds.left,rangeBounds.bottom,rangeBounds.right));
  else if (row == 0)   // column is a linear cell index
  {
   column--;
   int iColumnNew = rangeBounds.left + column%(rangeBounds.right - rangeBounds.left);
   int iRowNew = rangeBounds.top + column/(rangeBounds.right - rangeBounds.left);
   range.setBounds(new Insets(iRowNew,iColumnNew,iRowNew + 1,iColumnNew + 1));
  }
  else
   range.setBounds(new Insets(rangeBounds.top + row - 1,
                              rangeBounds.left + column - 1,
                              rangeBounds.top + row,
                              rangeBounds.left + column
                             )
                  );

  return range;
 }
}
