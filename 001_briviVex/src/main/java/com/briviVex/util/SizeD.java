package com.briviVex.util;

/** 
 * 
 * <b>Class SizeD:</b>
 * <i>A double size, with values : x, y</i>
 */
public class SizeD {

  public double cx = 0;
  public double cy = 0;

/**
 * Creates a (0, 0), the null size
 */
  public SizeD() {
    this(0, 0);
  }

/**
 * Creates the given size
 */
  public SizeD(double cx, double cy) {
    this.cx = cx;
    this.cy = cy;
  }

/** Sets the size
 * @param cx	The new Cx value
 * @param cy	The new Cy value
 */
  public void set(double cx, double cy) {
    this.cx = cx;
    this.cy = cy;
  }

  public String toString() {
  	// Prints the same "Size" prefix as the int class.
  	return "Size, [cx="+cx+", "+"cy="+cy+"]";
  }

}
