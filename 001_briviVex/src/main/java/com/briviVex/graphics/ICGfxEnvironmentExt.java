/*
 * Specializes the graphics environment so that every stroke, paint, font, graphics wrapper, label
 * and color factory it creates is the Ext subclass of that type, while all constructors and init
 * pass their arguments unchanged to ICGfxEnvironment. Most factory methods hand this environment
 * to the new object, but the copy forms for strokes, fonts and labels build only from the object
 * they are given. saveJPeg paints a Swing component into an off-screen image and passes that
 * image, with the stream, to the saveJPeg overload that takes an image.
 */
package com.briviVex.graphics;

import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

public class ICGfxEnvironmentExt extends ICGfxEnvironment
  {
  public ICGfxEnvironmentExt( ICSystemEnvironment environment )
    {
    super( environment );
    }
  /**
   * Separate ICFactoryColor and ICFactoryColorExt overloads let Java bind an ICFactoryColorExt
   * argument to the more specific superclass constructor. Each overload forwards its arguments
   * unchanged.
   */
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, ICFactoryColor colorFactory )
    {
    super( environment, colorFactory );
    }
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, ICFactoryColorExt colorFactory )
    {
    super( environment, colorFactory );
    }
  /**
   * Boxed Integer and primitive int width overloads reach different superclass constructors, so
   * whatever happens to the width, including a null Integer, is decided there.
   */
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, Integer widthPixel )
    {
    super( environment, widthPixel );
    }
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, ICFactoryColor colorFactory, Integer widthPixel )
    {
    super( environment, colorFactory, widthPixel );
    }
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, ICFactoryColorExt colorFactory, Integer widthPixel )
    {
    super( environment, colorFactory, widthPixel );
    }
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, int widthPixel )
    {
    super( environment, widthPixel );
    }
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, ICFactoryColor colorFactory, int widthPixel )
    {
    super( environment, colorFactory, widthPixel );
    }
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, ICFactoryColorExt colorFactory, int widthPixel )
    {
    super( environment, colorFactory, widthPixel );
    }

  /**
   * The width-and-height variants repeat the same factory and boxed-or-primitive pattern, passing
   * both sizes through.
   */
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, Integer widthPixel, Integer heightPixel )
    {
    super( environment, widthPixel, heightPixel );
    }
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, ICFactoryColor colorFactory, Integer widthPixel, Integer heightPixel )
    {
    super( environment, colorFactory, widthPixel, heightPixel );
    }
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, ICFactoryColorExt colorFactory, Integer widthPixel, Integer heightPixel )
    {
    super( environment, colorFactory, widthPixel, heightPixel );
    }
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, int widthPixel, int heightPixel )
    {
    super( environment, widthPixel, heightPixel );
    }
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, ICFactoryColor colorFactory, int widthPixel, int heightPixel )
    {
    super( environment, colorFactory, widthPixel, heightPixel );
    }
  public ICGfxEnvironmentExt( ICSystemEnvironment environment, ICFactoryColorExt colorFactory, int widthPixel, int heightPixel )
    {
    super( environment, colorFactory, widthPixel, heightPixel );
    }

  /**
   * Adds nothing to the superclass init; width, height and resolution go through unchanged.
   */
  protected void init( int widthPixel, int heightPixel, double resolution )
    {
    super.init( widthPixel, heightPixel, resolution );
    }

  /**
   * The declared type is ICFactoryColor, but the object returned is always an ICFactoryColorExt,
   * so callers can downcast when they need the extended factory.
   */
  public ICFactoryColor createFactoryColor()
    {
    return new ICFactoryColorExt();
    }
  /**
   * Builds a new ICFactoryColorExt from the given factory, so the result is a different object
   * from the argument.
   */
  public ICFactoryColor createFactoryColor( ICFactoryColorExt colorFactory )
    {
    return new ICFactoryColorExt( colorFactory );
    }

  /**
   * Each stroke form hands this environment to ICStrokeExt together with whichever width, style or
   * color arguments it received.
   */
  public ICStroke createStroke()
    { return new ICStrokeExt( this ); }
  public ICStroke createStroke( int widthPenLog )
    { return new ICStrokeExt( this, widthPenLog ); }
  public ICStroke createStroke( int widthPenLog, int lineStyle )
    { return new ICStrokeExt( this, widthPenLog, lineStyle ); }
  public ICStroke createStroke( int widthPenLog, int lineStyle, int lineWidthLog )
    { return new ICStrokeExt( this, widthPenLog, lineStyle, lineWidthLog ); }
  public ICStroke createStroke( int widthPenLog, Color color )
    { return new ICStrokeExt( this, widthPenLog, color ); }
  /**
   * Unlike the other stroke forms, this one passes no environment; the new stroke is built from
   * the given stroke alone.
   */
  public ICStroke createStroke( ICStroke stroke )
    { return new ICStrokeExt( stroke ); }

  /**
   * All paint forms, including the copy form taking an ICPaint, pass this environment to
   * ICPaintExt.
   */
  public ICPaint createPaint()
    { return new ICPaintExt( this ); }
  public ICPaint createPaint( int fillStyle )
    { return new ICPaintExt( this, fillStyle ); }
  public ICPaint createPaint( int fillStyle, int textureStyle )
    { return new ICPaintExt( this, fillStyle, textureStyle ); }
  public ICPaint createPaint( int fillStyle, int textureStyle, int textureIndex )
    { return new ICPaintExt( this, fillStyle, textureStyle, textureIndex ); }
  public ICPaint createPaint( int fillStyle, Color color )
    { return new ICPaintExt( this, fillStyle, color ); }
  public ICPaint createPaint( ICTexture texture )
    { return new ICPaintExt( this, texture ); }
  public ICPaint createPaint( ICPaint paint )
    { return new ICPaintExt( this, paint ); }

  public ICFont createFont()
    { return new ICFontExt( this ); }
  public ICFont createFont( Font font )
    { return new ICFontExt( this, font ); }
  /**
   * Like the stroke copy, the font copy receives no environment reference.
   */
  public ICFont createFont( ICFont font )
    { return new ICFontExt( font ); }

  /**
   * Wraps an AWT Graphics in an ICGraphicsExt bound to this environment; the longer overloads add
   * stroke, then paint, then font.
   */
  public ICGraphics createGraphics( Graphics gfxSystem )
    { return new ICGraphicsExt( this, gfxSystem ); }
  public ICGraphics createGraphics( Graphics gfxSystem, ICStroke stroke )
    { return new ICGraphicsExt( this, gfxSystem, stroke ); }
  public ICGraphics createGraphics( Graphics gfxSystem, ICStroke stroke, ICPaint paint)
    { return new ICGraphicsExt( this, gfxSystem, stroke, paint ); }
  public ICGraphics createGraphics( Graphics gfxSystem, ICStroke stroke, ICPaint paint, ICFont font )
    { return new ICGraphicsExt( this, gfxSystem, stroke, paint, font ); }

  /**
   * The label overloads differ only in which of font, bound paint, bound stroke and text insets
   * are given. The omitted ones are left to the ICLabelExt constructor.
   */
  public ICLabel createLabel()
    { return new ICLabelExt( this ); }
  public ICLabel createLabel( ICInsets textInsets )
    { return new ICLabelExt( this, textInsets ); }
  public ICLabel createLabel( ICStroke boundStroke )
    { return new ICLabelExt( this, boundStroke ); }
  public ICLabel createLabel( ICPaint boundPaint )
    { return new ICLabelExt( this, boundPaint ); }
  public ICLabel createLabel( ICFont font )
    { return new ICLabelExt( this, font ); }
  public ICLabel createLabel( ICPaint boundPaint, ICStroke boundStroke )
    { return new ICLabelExt( this, boundPaint, boundStroke ); }
  public ICLabel createLabel( ICFont font, ICStroke boundStroke )
    { return new ICLabelExt( this, font, boundStroke ); }
  public ICLabel createLabel( ICFont font, ICInsets textInsets )
    { return new ICLabelExt( this, font, textInsets ); }
  public ICLabel createLabel( ICFont font, ICPaint boundPaint, ICStroke boundStroke, ICInsets textInsets )
    { return new ICLabelExt( this, font, boundPaint, boundStroke, textInsets ); }
  /**
   * Copies an existing label without passing this environment. The parameter is ICLabelExt, so a
   * plain ICLabel cannot be copied through this method.
   */
  public ICLabel createLabel( ICLabelExt label )
    { return new ICLabelExt( label ); }

  /**
   * Delegates to the static ICFontExt list, so the result does not depend on this environment
   * instance.
   */
  public String[] getFontNames()
    { return ICFontExt.getFontNames(); }

  /**
   * Renders the component into an image one pixel wider and taller than its current size, then
   * writes it out through the image-taking saveJPeg overload. Example: a 200x100 component yields
   * a 201x101 image, and a zero-size component still asks for a 1x1 image.
   */
  public void saveJPeg( FileOutputStream os, JComponent component )
    throws IOException
    {
    Dimension size = component.getSize();
    BufferedImage bImage = ICGfxUtilExt.getBufferedImage( size.width+1, size.height+1, 1 );
    Graphics gSystem = bImage.getGraphics();
    // The clip covers the whole image, so an outline the component draws at x = width or y =
    // height lands inside the image instead of being cut off.
    gSystem.setClip( 0, 0, size.width+1, size.height+1 );
    // paint is called directly rather than through repaint, so the drawing is finished on the
    // calling thread before the image is saved.
    component.paint( gSystem );
    saveJPeg( os, bImage );
    }
  }
