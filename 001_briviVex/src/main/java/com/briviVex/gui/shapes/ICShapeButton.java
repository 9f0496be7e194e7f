/*
 * Draws a clickable rectangle with a 3D-styled border and an ICLabel inside it, and passes most
 * text and layout settings straight through to that label. While selection is 0 it paints a
 * lowered version of the border and shifts the label by one pixel. Bounds and revalidation changes
 * feed the effective width into the label when the label uses an automatic line width. Mouse
 * handling clears the selection on one event id and fires a shape event. Undo state is written as
 * the superclass state followed by the label state.
 */
package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICFont;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICLabel;
import com.briviVex.graphics.ICStroke;
import com.briviVex.gui.shapes.event.ICShapeEvent;
import com.briviVex.text.format.ICTextFormat;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ICShapeButton extends ICAbstractShape {

   protected ICFont font;
   protected ICLabel icLabel;

   public ICShapeButton ( ICShapeContainer container, ICShapeLayer layer ) {
      this( container, layer, null );
   }

   /**
    * The button can be selected but not moved or tracked. When no font is given, the environment
    * creates one. The label is built on the same font and on insShape, so it lays out inside the
    * shape's own insets.
    */
   public ICShapeButton ( ICShapeContainer container, ICShapeLayer layer, ICFont newFont ) {
      super( container, layer );
      selectable = true;
      moveable = false;
      trackable = false;

      stroke.set( 0xFFFFFFFF, 2 );
      stroke.style = ICStroke.STYLE_HEAVYUP3D;
      paint.set( 0xFFFFFFFF, 15 );
      if ( newFont == null ) {
         font = envGfx.createFont();
      } else {
         font = newFont;
      }

      icLabel = envGfx.createLabel( font, insShape );
      icLabel.setComponent( shapeContainer );
   }

   public int getPadX() {
      return icLabel.padX;
   }
   public void setPadX( int newPad ) {
      icLabel.padX = newPad;
   }
   public int getPadY() {
      return icLabel.padY;
   }
   public void setPadY( int newPad ) {
      icLabel.padY = newPad;
   }
   public void setPads( int newPadX, int newPadY ) {
      icLabel.padX = newPadX;
      icLabel.padY = newPadY;
   }

   public int getOrientation() {
      return icLabel.getOrientation();
   }
   public void setOrientation( int newOrientation ) {
      icLabel.setOrientation( newOrientation );
   }

   public int getAlignHorizontal() {
      return icLabel.alignHorizontal;
   }
   public void setAlignHorizontal( int newAlignment ) {
      icLabel.alignHorizontal = newAlignment;
   }
   public int getAlignVertical() {
      return icLabel.alignVertical;
   }
   public void setAlignVertical( int newAlignment ) {
      icLabel.alignVertical = newAlignment;
   }
   public boolean getUseTextFormat() {
      return icLabel.getUseTextFormat();
   }
   public void setUseTextFormat( boolean newUseTextFormat ) {
      icLabel.setUseTextFormat( newUseTextFormat );
      invalidate();
   }

   public String getText() {
      return icLabel.getText();
   }
   public void setText( String newText ) {
      icLabel.setText( newText );
      invalidate();
   }

   public ICTextFormat getTextFormat() {
      return icLabel.textformat;
   }
   public void setTextFormat( ICTextFormat newTextFormat ) {
      icLabel.textformat = newTextFormat;
   }

   public ICFont getFont() {
      return font;
   }
   /**
    * Updates the field and the label together, so painting and measuring use the same font.
    */
   public void setFont( ICFont newFont ) {
      font = newFont;
      icLabel.font = newFont;
   }

   public ICLabel getICLabel() {
      return icLabel;
   }
   /**
    * Copies only the label settings from the origin button; the stroke, paint and bounds stay as
    * they are.
    */
   public void set( ICShapeButton origin ) {
      icLabel.set( origin.icLabel );
   }

   public void paint( ICGraphics gfx, ICInsets insPaint ) {
      // In state 0 a raised 3D style is swapped for its lowered form on a temporary stroke:
      // HEAVYUP3D becomes HEAVYDOWN3D, and every other style at or above DOWN3D becomes DOWN3D.
      // The shape's own stroke is left unchanged.
      switch ( selection ) {
         case 0:
            if ( stroke.style >= ICStroke.STYLE_DOWN3D ) {
               ICStroke styleStroke = envGfx.createStroke( stroke );
               if ( stroke.style == ICStroke.STYLE_HEAVYUP3D )
                  styleStroke.style = ICStroke.STYLE_HEAVYDOWN3D;
               else
                  styleStroke.style = ICStroke.STYLE_DOWN3D;
               gfx.use( styleStroke, paint );
            } else
               gfx.use( stroke, paint );
            break;
         default:
            gfx.use( stroke, paint );
            break;
      }
      gfx.fillRect( insPaint );

      if ( clipping )
         activateClipping( gfx );
      switch ( selection ) {
         case 0:
            // shift the label by one pixel while drawn in the unselected state
            int offset = gfx.toLog( 1 );
            // The offset is undone after painting, so the caller's insets come back unchanged.
            insPaint.offset( offset, offset );
            icLabel.paint( gfx, insPaint );
            insPaint.offset( -offset, -offset );
            break;
         default:
            icLabel.paint( gfx, insPaint );
            break;
      }
      if ( clipping )
         deactivateClipping( gfx );
   }

   /**
    * Left empty, so no selection marker is drawn over the button.
    */
   public void paintSelection( ICGraphics gfx, ICInsets insPaint ) {
   }

   public boolean isHit( int nx, int ny ) {
      // The returned value comes only from the superclass hit test.
      icLabel.isHit( nx, ny, envGfx.toLog( 2 ) );
      return super.isHit( nx, ny );
   }

   protected void updatePreferredSize() {
      // The label's preferred size is used only when either preferred dimension is zero or
      // negative; a positive preferred size that is already set is kept.
      if ( ( extPreferred.cx <= 0 ) || ( extPreferred.cy <= 0 ) ) {
         extPreferred = icLabel.getPreferredSize();
      }
   }

   /**
    * Normalises the two corners, so (30, 40, 10, 5) gives location (10, 5) and size 20 by 35. Each
    * dimension is written to extFixed when that fixed extent is zero or more, and otherwise to
    * extShape.
    */
   public void setShapeBounds( int nx1, int ny1, int nx2, int ny2 ) {
      int nx = Math.min( nx1, nx2 );
      int ny = Math.min( ny1, ny2 );

      int cx = Math.max( nx1, nx2 ) - nx;
      int cy = Math.max( ny1, ny2 ) - ny;

      location.x = nx;
      location.y = ny;
      if ( extFixed.cx >= 0 )
         extFixed.cx = cx;
      else
         extShape.cx = cx;
      if ( extFixed.cy >= 0 )
         extFixed.cy = cy;
      else
         extShape.cy = cy;

      // With automatic line width, the label wraps at whichever width was just set.
      if ( icLabel.getAutoLineWidth() ) {
         if ( extFixed.cx >= 0 )
            icLabel.setLineWidth( extFixed.cx );
         else
            icLabel.setLineWidth( extShape.cx );
      }
      revalidateShape();
      layout();
   }

   protected void revalidate() {
      // Invisible buttons skip the whole revalidation, including the superclass pass.
      if ( !getVisible() )
         return;

      // The font takes the environment's current zoom and resolution before the superclass
      // revalidation runs.
      font.setZoom( envGfx.zoom );
      font.setResolution( envGfx.getResolution() );

      if ( icLabel.getAutoLineWidth() ) {
         if ( extFixed.cx >= 0 )
            icLabel.setLineWidth( extFixed.cx );
         else
            icLabel.setLineWidth( extShape.cx );
      }

      super.revalidate();
   }

   protected void registerToShapeLayer( ICShapeLayer toShapeLayer ) {
      super.registerToShapeLayer( toShapeLayer );
      // Points the label back at the shape container after the superclass registration, so the
      // label repaints through the current container.
      icLabel.setComponent( shapeContainer );
   }

   public void processMouseEvent( ICGfxMouseEvent e ) {
      // An event already consumed by another handler is ignored.
      if ( e.used() ) {
         return;
      }
      switch ( e.id() ) {
         case 501:
            // All four drag insets are reset to -1 at the start of this event.
            insDragg.left = -1;
            insDragg.top = -1;
            insDragg.right = -1;
            insDragg.bottom = -1;

            if ( isHitShape( e.x(), e.y() ) ) {
               // A repaint is requested only for 3D border styles, which are the styles paint()
               // draws differently by state.
               if ( stroke.style >= ICStroke.STYLE_DOWN3D )
                  shapeContainer.repaint();
            }
            break;
         case 502:
            // The shape event is fired only when the selection actually changes, so repeated
            // events with nothing selected stay silent.
            boolean remove = selection != -1;
            if ( remove ) {
               selection = -1;

               processShapeEvent( new ICShapeEvent( this, 30 ) );
            }
            break;
      }
   }

   public void storeUndo( ObjectOutputStream out ) throws IOException {
      super.storeUndo( out );

      // The label state follows the superclass state in the stream, and restoreUndo reads it back
      // in that same order.
      icLabel.storeUndo( out );
   }

   public void restoreUndo( ObjectInputStream in ) throws ClassNotFoundException, IOException {
      super.restoreUndo( in );

      icLabel.restoreUndo( in );
   }

}
