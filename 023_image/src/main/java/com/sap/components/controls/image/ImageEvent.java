/*
 * Carries an x/y position as an event whose source is either the position's Point or a given
 * object; getArgs packs the coordinates into an array.
 */
package com.sap.components.controls.image;

import java.awt.Point;
import java.util.EventObject;

/**
 * ImageEvent, holds image related events
 */
public class ImageEvent extends java.util.EventObject
{
  int mPosx, mPosy;
  
  /** Creates a new instance of ImageEvent */
  public ImageEvent(Point p)
  {
    // The Point itself becomes the event source.
    super(p);
    mPosx = p.x;
    mPosy = p.y;
  }
  
  public ImageEvent(Point p, Object source)
  {
    super(source);
    mPosx = p.x;
    mPosy = p.y;
  }

  public ImageEvent(int x, int y, Object source)
  {
    super(source);
    mPosx = x;
    mPosy = y;
  }
  
  public int getPosx() { return mPosx; }
  public int getPosy() { return mPosy; }
  
  public Object[] getArgs() {
      Object[] args = new Object[2];
      // The coordinates are boxed as Integer, with x at index 0 and y at index 1.
      args[0] = mPosx;
      args[1] = mPosy;
      return args;
  }
  
  public String toString()
  {
    return new String("ImageEvent clicked " + mPosx +","+ mPosy);
  }
}
