package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartTitle;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * CHTChartTitle class is a sub bean that controls the chart title.
 */
public class CHTChartTitle extends ChartObject
{
   /**
    * The border, interior and font wrap the title shape's stroke, paint and font.
    */
   CHTBorder border;
   CHTInterior interior;
   CHTFont font;
   ChartTitle shapeTitle; // connected shape object

   CHTChartTitle( ICShapeChart chart )
   {
      super( chart );

      shapeTitle = new ChartTitle(
         chart.getShapeContainer(),
         chart.getShapeLayer(),
         chart
      );
      border = new CHTBorder( chart, shapeTitle.stroke );
      interior = new CHTInterior( chart, shapeTitle.paint );
      font = new CHTFont(    chart, shapeTitle.getFont() );

   // change default property values
      border.stroke.colorIndex = CT_COLORINDEX_NONE;
      interior.paint.colorIndex = CT_COLORINDEX_NONE;
      font.icFont.setBold(true);
      font.icFont.setSize(12);
   }

   /**
    * Returns orientation of the text title. If you want to display the
    * title at an angle use this property.
    *
    * @return int  Text direction
    */
   public int getOrientation()
   {
      return shapeTitle.getOrientation();
   }

   /**
    * Sets orientation of the text title.
    *
    * @param int orientation: text direction
    */
   public void setOrientation( int orientation )
   {
      shapeTitle.setOrientation( orientation );
      repaint();
   }

   /**
    *
    * Retrieves position of the chart title.
    *
    * @return int  Retrieves position of the chart title.
    */
   public int getPosition()
   {
      return shapeTitle.position;
   }

   /**
    * Sets position of the chart title.
    *
    * @param int position: position of the chart title
    */
   public void setPosition( int position )
   {
      shapeTitle.position = position;
      // Positions 0 to 2 switch the title back to automatic layout and size. Other values, such as
      // -1, leave the current layout alone.
      switch (position)
      {
         case CT_TITLEPOSITION_TOPLEFT :
         case CT_TITLEPOSITION_TOPMIDDLE :
         case CT_TITLEPOSITION_TOPRIGHT :
            shapeTitle.setLayoutAuto(true);
            shapeTitle.setLayoutSize(true);
            break;
      }
      repaint();
   }

   /**
    * Retrieves the horizontal alignment property of a text title.
    *
    * @return int  Returns horizontal alignment of the text title.
    *
    * @see   CHTUtility
    */
   public int getHorizontalAlignment()
   {
      return shapeTitle.getAlignHorizontal();
   }

   /**
    * Sets the horizontal alignment property of a text title.
    *
    * @param int alignHorizontal: horizontal alignment of the text.
    */
   public void setHorizontalAlignment( int alignHorizontal )
   {
      shapeTitle.setAlignHorizontal( alignHorizontal );
      repaint();
   }

   /**
    * Returns the vertical alignment property of a text title.
    *
    * @return int  Vertical alignment of text title.
    *
    * @see CHTUtility
    */
   public int getVerticalAlignment()
   {
      return shapeTitle.getAlignVertical();
   }

   /**
    * Sets vertical alignment property of a text title.
    *
    * @param int alignVertical: vertical alignment of text title.
    */
   public void setVerticalAlignment( int alignVertical )
   {
      shapeTitle.setAlignVertical( alignVertical );
      repaint();
   }

   /**
    * Returns the X coordinate of the text title.
    *
    * @return int  X coordinate of the text title.
    */
   public int getLeft()
   {
      return shapeTitle.getLeft();
   }

   /**
    * Sets X coordinate of the text title.
    *
    * @param int offsetX: X coordinate of the text title.
    */
   public void setLeft( int offsetX )
   {
      shapeTitle.setLeft( offsetX );
      repaint();
   }

   /**
    * Returns Y coordinate of the text title.
    *
    * @return int  Returns Y coordinate of the text title.
    */
   public int getTop()
   {
      return shapeTitle.getTop();
   }

   /**
    * Changes the Y coordinate of the text title.
    *
    * @param int offsetY: The Y coordinate of the text title.
    */
   public void setTop( int offsetY )
   {
      shapeTitle.setTop( offsetY );
      repaint();
   }

   /**
    * Determines whether the text title is visible or invisible.
    *
    * @return boolean  Returns whether chart title is visible.
    */
   public boolean getVisible()
   {
      return shapeTitle.getVisible();
   }

   /**
    * Sets the title visible/not visible.
    *
    * @param boolean visible: visible=true, not visible=false
    */
   public void setVisible( boolean visible )
   {
      shapeTitle.setVisible( visible );
      repaint();
   }

   /**
    * Determines whether the text title has shadow or not.
    *
    * @return boolean  Returns whather the text title has shadow or not.
    */
   public boolean getShadow()
   {
      return shapeTitle.getHasShadow();
   }

   /**
    * Sets the text title has shadow, no shadow.
    *
    * @param boolean hasShadow: Shadow = true, no shadow = false
    */
   public void setShadow( boolean hasShadow )
   {
      shapeTitle.setHasShadow( hasShadow );
      repaint();
   }

   /**
    * The editable property gives or gets editable chart title.
    *
    * @return boolean  Returns ediatable chart title.
    */
   public boolean getEditable()
   {
      return shapeTitle.getEditable();
   }

   /**
    * Sets editable property to chart title.
    *
    * @param boolean editable: editable=true, uneditable=false
    */
   public void setEditable( boolean editable )
   {
      shapeTitle.setEditable( editable );
      repaint();
   }

   /**
    * Property setting chart title to fixed value.
    *
    * @return boolean  Returns whether fixed value is set or not.
    */
   public boolean getFixed()
   {
      // This returns the inverse of the moveable flag, as read() and write() store it.
      return ! shapeTitle.getMoveable();
   }

   /**
    * Sets chart title to be fixed value.
    *
    * @param boolean fixed: fixed value = true, no fixed value = false
    */
   public void setFixed( boolean fixed )
   {
      shapeTitle.setMoveable( ! fixed );
      repaint();
   }

   /**
    * Retrieves the text title.
    *
    * @return String  Contents of the text title.
    */
   public String getText()
   {
      return shapeTitle.getText();
   }

   /**
    * Sets the text title.
    *
    * @param String text: contents the text title.
    */
   public void setText( String text )
   {
      shapeTitle.setText( text );
      // An empty or null text hides the title and any other text shows it.
      setVisible( text != null && ! text.equals( "" ) );
      repaint();
   }

   /**
    * Returns the border object of text title.
    *
    * @return CHTBorder border
    *
    * @see com.briviVex.beans.chtchart.CHTBorder
    */
   public CHTBorder getBorder()
   {
      return border;
   }

   /**
    * Returns the interior object of the title.
    *
    * @return CHTInterior interior
    *
    * @see com.briviVex.beans.chtchart.CHTInterior
    */
   public CHTInterior getInterior()
   {
      return interior;
   }

   /**
    * Returns the font object of the title.
    *
    * @return CHTFont font
    *
    * @see com.briviVex.beans.chtchart.CHTFont
    */
   public CHTFont getFont()
   {
      return font;
   }

   /**
    * Disables chart title.
    */
   public void delete()
   {
      shapeTitle.setVisible( false );
      repaint();
   }

   void setComponent( Component c )
   {
      font.icFont.component = c;
   }

   // --- Exchanger---------------------------------------------------------

   /**
    * Returns chart title attribute.
    */
   public void getExchangeData( ExchangeChartTitle titleExchange )
   {
      titleExchange.orientation = shapeTitle.getOrientation();
      titleExchange.position = shapeTitle.position;
      titleExchange.offsetX = shapeTitle.getOffsetX();
      titleExchange.offsetY = shapeTitle.getOffsetY();
      titleExchange.visible = shapeTitle.getVisible();
      titleExchange.text = shapeTitle.getText();

      border.getExchangeData( titleExchange.border );
      interior.getExchangeData( titleExchange.interior );
      font.getExchangeData( titleExchange.font );
   }

   /**
    * Changes chart title attribute.
    */
   public void setExchangeData( ExchangeChartTitle titleExchange )
   throws IllegalArgumentException
   {
      // Orientation must be 1 to 4 and position must be -1 to 2. A value out of range throws
      // before the next setter, but setters that already ran stay applied.
      if (
         titleExchange.orientation < CT_ORIENTATION_DOWNWARD ||
         titleExchange.orientation > CT_ORIENTATION_VERTICAL
         )
         throw new IllegalArgumentException(
            "ChartChartTitle.orientation : " + titleExchange.orientation
         );

      shapeTitle.setOrientation(titleExchange.orientation);

      if (titleExchange.position < CT_TITLEPOSITION_CUSTOM ||
          titleExchange.position > CT_TITLEPOSITION_TOPRIGHT)
            throw new IllegalArgumentException(
               "ChartChartTitle.position : " + titleExchange.position
            );
      shapeTitle.position = titleExchange.position;

      shapeTitle.setOffsetX( titleExchange.offsetX );
      shapeTitle.setOffsetY( titleExchange.offsetY );
      shapeTitle.setVisible( titleExchange.visible );
      shapeTitle.setText( titleExchange.text );

      border.setExchangeData( titleExchange.border );
      interior.setExchangeData( titleExchange.interior );
      font.setExchangeData( titleExchange.font );
   }

   // --- Undo Redo ---------------------------------------------------------

   public void storeUndo(ObjectOutputStream oos) throws IOException
   {
      // restoreUndo must read these values in exactly the same order.
      oos.writeInt(shapeTitle.position);
      shapeTitle.storeUndo(oos);
      border.storeUndo(oos);
      interior.storeUndo(oos);
      font.storeUndo(oos);
   }

   public void restoreUndo(ObjectInputStream ois)
      throws ClassNotFoundException, IOException
   {
      shapeTitle.position = ois.readInt();
      shapeTitle.restoreUndo(ois);
      border.restoreUndo(ois);
      interior.restoreUndo(ois);
      font.restoreUndo(ois);
   }

   // --- Creator/Reader of Chart Title -------------------------------------

   public void read( ICRecordInputStream ris )
   throws IOException
   {
      // Files of version 0 keep interior, border and font before the title record. Later versions
      // keep them after it, in the same order.
      if ( ris.version == 0 )
      {
         interior.read( ris );
         border.read( ris );
         font.read( ris );
      }

      ris.openRecord( 43523 );

      // #0.
      shapeTitle.setText( ris.readString() );

      // #1.
      shapeTitle.setOrientation( ris.readInt() );

      // #2, #3, #4, #5, #6, #7, #8, #9
      if ( ris.version == 0 ) ris.skip( 32 );

      // #10.
      shapeTitle.setVisible( ris.readIntBoolean() );

      // #11.
      ris.readInt(); // frameSizeIndex, unused

      // #12, #13.
      if ( ris.version >= 2 )
      {
         shapeTitle.setOffsetX( ris.readInt() );
         shapeTitle.setOffsetY( ris.readInt() );
      }

      // legacy chart type fields, read and ignored
      if ( ris.version == 0 )
      {
         // #14.
         ris.readInt();
         // #15.
         ris.readIntBoolean();
         // #16.
         ris.readInt();
      }

      // #17.
      if ( ris.version >= 12 ) shapeTitle.setMoveable( ! ris.readIntBoolean() );

      // #18
      if ( ris.version >= 20 ) shapeTitle.setEditable( ris.readIntBoolean() );

      // #19
      if ( ! ris.isRecordEndReached() )
         shapeTitle.position = ris.readInt();

      ris.closeRecord();

      // Read extension record
      if ( ris.version >= 12 && ris.version < 25 )
      {
         // Versions 12 to 24 hold one extra record here. 24603 is read as the signal map, and any
         // other type is closed without being read.
         int recordType = ris.openNextRecord();
         ris.freezeRecord();
         switch ( recordType )
         {
            case 24603:
               chartLayer.signal.read( ris );
               break;

            default:
               ris.closeRecord();
               break;
         }
      }

      if ( ris.version > 0 )  // after SignalMap
      {
         interior.read( ris );
         border.read( ris );
         font.read( ris );
      }
   }

   public void write( ICRecordOutputStream ros )
   throws IOException
   {
      // The size hint is the 32 bytes for the eight int fields, plus the text length plus 2.
      // write() always produces the newest layout, with the offsets and position included.
      ros.openRecord( 43523,
         32 +
         shapeTitle.getText().length() + 2
      );

      // #0.
      ros.writeString( shapeTitle.getText() );
      // #1.
      ros.writeInt( shapeTitle.getOrientation() );
     // #10.
      ros.writeIntBoolean( shapeTitle.getVisible() );
      // #11.
      ros.writeInt( 0 ); // frameSizeIndex
      // #12, #13.
      ros.writeInt( shapeTitle.getOffsetX() );
      ros.writeInt( shapeTitle.getOffsetY() );

      // #17.
      ros.writeIntBoolean( ! shapeTitle.getMoveable() );

      // #18.
      ros.writeIntBoolean( shapeTitle.getEditable() );

      // #19.
      ros.writeInt( shapeTitle.position );

      ros.closeRecord();

      // The order must match the version > 0 branch of read(): interior, then border, then font.
      interior.write( ros );
      border.write( ros );
      font.write( ros );
   }
}
