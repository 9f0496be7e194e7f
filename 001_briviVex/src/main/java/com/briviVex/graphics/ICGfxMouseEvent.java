package com.briviVex.graphics;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Wraps an AWT MouseEvent with drag bookkeeping in logical coordinates: start point, last point
 * and offsets of last and current position from the start.
 */
public class ICGfxMouseEvent
  {

  /** Left-Button im MouseEvent. */
  public static final int LEFT = 0;		// Left-Button
  /** Right-Button im MouseEvent. */
  public static final int RIGHT = 1;		// Right-Button
  /** Middle-Button im MouseEvent. */
  public static final int MIDDLE = 2;		// Middle-Button

  /**
  * Das Environment. */
  public ICGfxEnvironment gfxEnv;
  /**
  * Die Graphics. */
  public ICGraphics gfx;
  /**
  * Das Maus-Event. */
  public MouseEvent event;

  /**
  * Der Button. */
  public int buttonType;

  /**
  * Startpunkt in der 'x'-Koordinate. */
  public int startX;
  /**
  * Startpunkt in der 'y'-Koordinate. */
  public int startY;
  /**
  * Die letzte Maus-Position in der 'x'-Koordinate. */
  public int lastX;
  /**
  * Die letzte Maus-Position in der 'y'-Koordinate. */
  public int lastY;
  /**
  * Die Differenz Startpunkt zur letzten Maus-Position. */
  public int cXlast;
  /**
  * Die Differenz Startpunkt zur letzten Maus-Position. */
  public int cYlast;
  /**
  * Die Differenz Startpunkt zu aktueller-Position. */
  public int cXnow;
  /**
  * Die Differenz Startpunkt zu aktueller-Position. */
  public int cYnow;


  /**
   * Takes the environment from gfx, so gfx must not be null; gfx is set only after the delegated
   * constructor finishes.
   */
  public ICGfxMouseEvent( MouseEvent event, ICGraphics gfx, int startX, int startY, int lastX, int lastY )
    {
    this( event, gfx.env, startX, startY, lastX, lastY );
    this.gfx = gfx;
    }

  public ICGfxMouseEvent( MouseEvent event, ICGfxEnvironment gfxEnv, int startX, int startY, int lastX, int lastY )
    {
    this.event = event;

    this.gfxEnv = gfxEnv;

    this.startX = startX;
    this.startY = startY;
    this.lastX = lastX;
    this.lastY = lastY;

    // Offsets from the start point; start and last are already logical, so they are not converted.
    cXlast = lastX - startX;
    cYlast = lastY - startY;
    // The event position is in device pixels and is converted with toLog before subtracting the
    // logical start point.
    cXnow = gfxEnv.toLog( event.getX() ) - startX;
    cYnow = gfxEnv.toLog( event.getY() ) - startY;

    // Ctrl plus click counts as right button
    if ( (event.getModifiers() & event.BUTTON3_MASK) != 0
        || (event.getModifiers() & event.CTRL_MASK) != 0 )
      {
      // Right button or Ctrl is tested first, so a Ctrl plus left click reports RIGHT; with no
      // button mask buttonType is -1.
      buttonType = RIGHT;
      }
    else if ( (event.getModifiers() & event.BUTTON1_MASK) != 0 )
      buttonType = LEFT;
    else if ( (event.getModifiers() & event.BUTTON2_MASK) != 0 )
      buttonType = MIDDLE;
    else
      buttonType = -1;
    }

  public int id()
    { return event.getID(); }

  public int x()
    { return gfxEnv.toLog( event.getX() ); }
  public int y()
    { return gfxEnv.toLog( event.getY() ); }
  public Point at()
    {
    return new Point( gfxEnv.toLog( event.getX() ),
      gfxEnv.toLog( event.getY() ) );
    }
  public Point atLast()
    {
    return new Point( lastX, lastY );
    }

  public int clicks()
    { return event.getClickCount(); }

  public int modifiers()
    { return event.getModifiers(); }

  public void use()
    { event.consume(); }

  public boolean used()
    { return event.isConsumed(); }
  public boolean isLeft()
    {return buttonType == LEFT; }
  public boolean isRight()
    { return buttonType == RIGHT; }
  public boolean isMiddle()
    { return buttonType == MIDDLE; }

  /**
   * True only when a previous position was recorded; -1 in either coordinate marks no last
   * position.
   */
  public boolean repaint()
    { return (lastX != -1) && (lastY != -1); }


  public String toString()
    {
    return "ICGfxMouseEvent, ["
      + event.paramString() + ", "
      + "buttonType=" + buttonType + ", "
      + "startX=" + startX + ", "
      + "startY=" + startY + ", "
      + "lastX=" + lastX + ", "
      + "lastY=" + lastY + ", "
      + "x=" + x() + ", "
      + "y=" + y() + ", "
      + "cXlast=" + cXlast + ", "
      + "cYlast=" + cYlast + ", "
      + "cXnow=" + cXnow + ", "
      + "cYnow=" + cYnow + "]";
    }
  }
