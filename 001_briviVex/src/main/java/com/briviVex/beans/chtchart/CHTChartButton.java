package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartButton;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.io.IOException;

/**
 * CHTChartButton class is a sub bean that controls button item of collection.
 *
 * @see CHTChartButtons
 */
public class CHTChartButton extends ChartObject
{
   /**
    * The border, interior and font wrap the stroke, paint and font of shapeButton, so editing them
    * changes the button that is drawn.
    */
   CHTBorder border;
   CHTInterior interior;
   CHTFont font;
   int index;
   int position;
   int orientation;
   int spaceVertical;
   int spaceHorizontal;
   /**
    * Width, height, visibility and title are stored only in this shape, so the accessors below
    * pass those values through to it.
    */
   ChartButton shapeButton; // shape object connected to this button

   CHTChartButton( ICShapeChart chart, int index )
   {
      // The index is fixed at creation, and CHTChartButtons.add() passes the collection size at
      // that moment.
      super( chart );
      this.index = index;
      // shapeButton must exist before the border, interior and font are built, because they take
      // its stroke, paint and font.
      shapeButton = new ChartButton(
         chart.getShapeContainer(), chart.getShapeLayer(), chart, index
      );
      position = CT_BUTTONPOSITION_TOPLEFT;
      // The default orientation is 2 and the default spacing is 200 in both directions.
      orientation = 2;
      spaceVertical = 200;
      spaceHorizontal = 200;
      border = new CHTBorder(chart, shapeButton.stroke);
      interior = new CHTInterior(chart, shapeButton.paint);
      font = new CHTFont(chart, shapeButton.getFont());
   }

   /**
    * Returns the index of the button. The final number of script is the count of buttons.
    *
    * @return int  Returns the index of the button.
    */
   public int getIndex()
   {
      return index;
   }

   /**
    * Changes the index of the button. The final number of script is the count of buttons.
    *
    * @param int index: index of the button.
    */
   public void setIndex( int index )
   {
      // Only the stored field changes, and shapeButton keeps the index it was given when it was
      // created.
      this.index = index;
   }

   /**
    * Returns the position of the button.
    * <BR>Sets ENUM constants defined in CHTUtility init.
    *
    * @return int  Sets the position of button.
    *
    * @see CHTUtility
    */
   public int getPosition()
   {
      return position;
   }

   /**
    * Sets the position of the button.
    * <BR>Sets ENUM constants defined in CHTUtility init.
    *
    * @param int position: position of the button.
    *
    * @see CHTUtility
    */
   public void setPosition( int position )
   {
      this.position = position;
   }

   /**
    * Returns the orientation of the button. Buttons can be arranged vertically or
    * horizontally using orientation.
    * <BR>Sets ENUM constants defined in CHTUtility init.
    *
    * @return int  Returns the orientation of the button.
    *
    * @see CHTUtility
    */
   public int getOrientation()
   {
      return orientation;
   }

   /**
    * Sets the orientation of the button. Buttons can be arranged vertically or
    * horizontally using orientation.
    * <BR>Sets ENUM constants defined in CHTUtility init.
    *
    * @param int orientation: orientation of the button.
    *
    * @see CHTUtility
    */
   public void setOrientation( int orientation )
   {
      this.orientation = orientation;
   }

   /**
    * Returns vertical space of button. Buttons can be arranged vertically or
    * horizontally using orientation.
    *
    * @return int  vertical space of button.
    */
   public int getSpaceVertical()
   {
      return spaceVertical;
   }

   /**
    * Sets vertical space of button. Buttons can be arranged vertically or
    * horizontally using orientation.
    *
    * @param int spaceVertical: vertical space of button.
    */
   public void setSpaceVertical( int spaceVertical )
   {
      this.spaceVertical = spaceVertical;
   }

   /**
    * Returns horizontal space of button. Buttons can be arranged vertically or
    * horizontally using orientation.
    *
    * @return int  horizontal space of button.
    */
   public int getSpaceHorizontal()
   {
      return spaceHorizontal;
   }

   /**
    * Sets horizontal space of button. Buttons can be arranged vertically or
    * horizontally using orientation.
    *
    * @param int spaceHorizontal: horizontal space of button.
    */
   public void setSpaceHorizontal( int spaceHorizontal )
   {
      this.spaceHorizontal = spaceHorizontal;
   }

   /**
    * Returns the width of the button.
    *
    * @return int  Returns width of the button.
    */
   public int getWidth()
   {
      return shapeButton.getWidth();
   }

   /**
    * Sets the width of the button.
    *
    * @param int width: Width of the button.
    */
   public void setWidth( int width )
   {
      shapeButton.setWidth(width);
   }

   /**
    * Returns height of the button.
    *
    * @return int  Returns height of the button.
    */
   public int getHeight()
   {
      return shapeButton.getHeight();
   }

   /**
    * Sets height of the button.
    *
    * @param int height: height of the button.
    */
   public void setHeight( int height )
   {
      shapeButton.setHeight(height);
   }

   /**
    * Returns the border of the button.
    *
    * @return CHTBorder border: border of the button.
    * @see com.briviVex.beans.chtchart.CHTBorder
    */
   public CHTBorder getBorder()
   {
      return border;
   }

   /**
    * Returns the interior of button.
    *
    * @return CHTInterior interior: interior of the button.
    *
    * @see com.briviVex.beans.chtchart.CHTInterior
    */
   public CHTInterior getInterior()
   {
      return interior;
   }

   /**
    * Returns font of the button.
    *
    * @return CHTFont font: font of the button.
    *
    * @see com.briviVex.beans.chtchart.CHTFont
    */
   public CHTFont getFont()
   {
      return font;
   }

   // --- Exchanger---------------------------------------------------------

   void getExchangeData( ExchangeChartButton buttonExchange )
   {
      // Orientation is not copied in either exchange direction, so it survives only through
      // read/write.
      buttonExchange.position = position;
      buttonExchange.index = index;
      buttonExchange.spaceVertical = spaceVertical;
      buttonExchange.spaceHorizontal = spaceHorizontal;
      buttonExchange.width = shapeButton.getWidth();
      buttonExchange.height = shapeButton.getHeight();
      buttonExchange.visible = shapeButton.getVisible();
      buttonExchange.title = shapeButton.getText();

      border.getExchangeData( buttonExchange.border );
      interior.getExchangeData( buttonExchange.interior );
      font.getExchangeData( buttonExchange.font );
   }

   /**
    * IllegalArgumentException is declared here, but nothing in this method throws it directly.
    */
   void setExchangeData( ExchangeChartButton buttonExchange )
   throws IllegalArgumentException
   {
      position = buttonExchange.position;
      index = buttonExchange.index;
      spaceVertical = buttonExchange.spaceVertical;
      spaceHorizontal = buttonExchange.spaceHorizontal;
      shapeButton.setWidth( buttonExchange.width );
      shapeButton.setHeight( buttonExchange.height );
      shapeButton.setVisible( buttonExchange.visible );
      shapeButton.setText( buttonExchange.title );

      border.setExchangeData( buttonExchange.border );
      interior.setExchangeData( buttonExchange.interior );
      font.setExchangeData( buttonExchange.font );
   }

   // --- Serializer -------------------------------------------------------

   public void read( ICRecordInputStream ris )
   throws IOException
   {
      // Record 24604 must be opened and closed in the same order as write(), and then be followed
      // by the border, interior and font records.
      ris.openRecord( 24604 );
      shapeButton.setText( ris.readString() );
      position = ris.readInt();
      index = ris.readInt();
      shapeButton.setWidth( ris.readInt() );
      shapeButton.setHeight( ris.readInt() );
      spaceVertical = ris.readInt();
      spaceHorizontal = ris.readInt();
      shapeButton.setVisible( ris.readIntBoolean() );
      // Orientation is the last field and is optional, so older files that end before it keep the
      // current value.
      if ( ! ris.isRecordEndReached() )
         orientation = ris.readInt();
      ris.closeRecord();
      border.read( ris );
      interior.read( ris );
      font.read( ris );
   }

   public void write( ICRecordOutputStream ros )
   throws IOException
   {
      // getText must not return null, because write calls length() on the result.
      String title = shapeButton.getText();

      // The size hint counts 8 ints at 4 bytes each, plus the title length plus 2. For example,
      // the title "OK" gives 32 + 2 + 2 = 36.
      ros.openRecord( 24604,
            8*4 + title.length() + 2 );

      ros.writeString( title );
      ros.writeInt( position );
      ros.writeInt( index );
      ros.writeInt( shapeButton.getWidth() );
      ros.writeInt( shapeButton.getHeight() );
      ros.writeInt( spaceVertical );
      ros.writeInt( spaceHorizontal );
      ros.writeIntBoolean( shapeButton.getVisible() );
      ros.writeInt( orientation );
      ros.closeRecord();
      border.write( ros );
      interior.write( ros );
      font.write( ros );
   }
}
