package com.briviVex.util;

/** 
 * 
 * <b>Class RangeD:</b>
 * <i>A double range, with min & max</i>
 */
public class RangeD {

  public double min = 0;
  /**
   * The default range is [0, 10], unlike Range's [0, 1].
   */
  public double max = 10;

/**
 * Creates a [0, 10] range
 */
  public RangeD() {

  }

/**
 * Creates any range
 * @param min	The min value
 * @param max The max value
 */
  public RangeD(double min, double max) {
  	this.min = min;
  	this.max = max;
  }

/**
 * Creates any range
 * @param aRange	The range to copy
 */
  public RangeD(RangeD aRange) {
    min = aRange.min;
    max = aRange.max;
  }

/**
 * Computes and returns the range length
 * @return The range max - min
 */
 public double getRange() {
 	// The absolute value makes the result independent of which end is larger.
 	return Math.abs(max - min);
 }

/** Validate the range
 * If min is superior to max, then they will swap
*/
  public void validate() {
  	// If either end is NaN, min>max is false and nothing is swapped.
  	if (min>max) set(max, min);
  }

/** Sets the whole range
 * @param min	The min value
 * @param max The max value
 */
  public void set(double min, double max) {
  	this.min = min;
  	this.max = max;
  }

/** Sets the min value
 * @param value	The new min value
 */
  public void setMin(double value) {
  	// Can only lower min. Math.min returns NaN if either argument is NaN.
  	this.min = Math.min(this.min, value);
  }

/** Sets the max value
 * @param value	The new max value
 */
  public void setMax(double value) {
  	this.max = Math.max(this.max, value);
  }

/** Sets the minmax values if necessary
 * @param value The new min / max value;
 */
  public void setMinMax(double value) {
  	// Widens the range to include value and never narrows it; with [0, 10], setMinMax(-2) gives
  	// [-2, 10].
  	this.min = Math.min(this.min, value);
  	this.max = Math.max(this.max, value);
  }

/** Sets the minmax values if necessary
 * @param min	The min value
 * @param max The max value
 */
  public void setMinMax(double min, double max) {
  	this.min = Math.min(this.min, min);
  	this.max = Math.max(this.max, max);
  }

  public String toString() {
  	return "RangeD, [min="+min+", "+"max="+max+", "+"range="+getRange()+"]";
  }

}
