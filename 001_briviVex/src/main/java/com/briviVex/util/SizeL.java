package com.briviVex.util;

/**
 * 
 * <b>Class SizeL:</b>
 * <i>A long size, with values : x, y</i>
 */
public class SizeL {
  
  public long cx = 0;
  public long cy = 0;

/**
 * Creates a (0, 0), the null size
 */
  public SizeL() {
    this(0, 0);
  }

/**
 * Creates the given size
 */
  public SizeL(long cx, long cy) {
    this.cx = cx;
    this.cy = cy;
  }

/**
 * Sets the size
 * @param cx	The new Cx value
 * @param cy	The new Cy value
 */
  public void set(long cx, long cy) {
    this.cx = cx;
    this.cy = cy;
  }

  public String toString() {
  	// Prints the same "Size" prefix as Size and SizeD.
  	return "Size, [cx="+cx+", "+"cy="+cy+"]";
  }

}
