package com.briviVex.util;

/**
 * 
 * <b>Class Size:</b>
 * <i>An integer size, with values : x, y</i>
 */
public class Size {

  /**
   * Public fields that callers may change directly.
   */
  public int cx = 0;
  public int cy = 0;

/**
 * Creates a (0, 0), the null size
 */
  public Size() {
    this(0, 0);
  }

/**
 * Creates the given size
 */
  public Size(int cx, int cy) {
    this.cx = cx;
    this.cy = cy;
  }

/**
 * Creates a copy of the given size
 */
  public Size(Size size) {
    // A null size throws NullPointerException.
    this.cx = size.cx;
    this.cy = size.cy;
  }

/**
 * Sets the size
 * @param size	The size to copy
 */
  public void set(Size size) {
    this.cx = size.cx;
    this.cy = size.cy;
  }

/**
 * Sets the size
 * @param cx	The new Cx value
 * @param cy	The new Cy value
 */
  public void set(int cx, int cy) {
    this.cx = cx;
    this.cy = cy;
  }

/**
 * Compares with the given size, and sets the min values
 */
  public void setMinValues(Size size) {
    // Each axis is handled separately, so (4, 9) with (6, 2) gives (4, 2).
    this.cx = Math.min(this.cx, size.cx);
    this.cy = Math.min(this.cy, size.cy);
  }

/**
 * Compares with the given value, and sets the min values
 */
  public void setMinValues(int x, int y) {
    this.cx = Math.min(this.cx, x);
    this.cy = Math.min(this.cy, y);
  }

/**
 * Compares with the given value, and sets the max values
 */
  public void setMaxValues(Size size) {
    // Each axis is handled separately, so (4, 9) with (6, 2) gives (6, 9).
    this.cx = Math.max(this.cx, size.cx);
    this.cy = Math.max(this.cy, size.cy);
  }

/**
 * Compares with the given value, and sets the max values
 */
  public void setMaxValues(int x, int y) {
    this.cx = Math.max(this.cx, x);
    this.cy = Math.max(this.cy, y);
  }

  public String toString() {
  	return "Size, [cx="+cx+", "+"cy="+cy+"]";
  }

}
