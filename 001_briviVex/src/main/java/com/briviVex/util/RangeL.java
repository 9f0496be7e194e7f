package com.briviVex.util;

/**
 * 
 * <b>Class RangeL:</b>
 * <i>A long range, with min & max</i>
 */
public class RangeL {

  public long min = 0;
  /**
   * The default range is [0, 10].
   */
  public long max = 10;

/**
 * Creates a [0, 10] range
 */
  public RangeL() {

  }

/**
 * Creates any range
 * @param min	The min value
 * @param max The max value
 */
  public RangeL(long min, long max) {
  	this.min = min;
  	this.max = max;
  }

/**
 * Computes and returns the range length
 * @return The range max - min
 */
 public long getRange() {
 	// The long subtraction can wrap for ends far apart, such as Long.MIN_VALUE and Long.MAX_VALUE.
 	return Math.abs(max - min);
 }

/** Validate the range
 * If min is superior to max, then they will swap
*/
  public void validate() {
  	if (min>max) set(max, min);
  }

/** Sets the whole range
 * @param min	The min value
 * @param max The max value
 */
  public void set(long min, long max) {
  	this.min = min;
  	this.max = max;
  }

/** Sets the min value
 * @param value	The new min value
 */
  public void setMin(long value) {
  	// Can only lower min; a larger value is ignored.
  	this.min = Math.min(this.min, value);
  }

/** Sets the max value
 * @param value	The new max value
 */
  public void setMax(long value) {
  	this.max = Math.max(this.max, value);
  }

/** Sets the minmax values if necessary
 * @param value The new min / max value;
 */
  public void setMinMax(long value) {
  	// Widens the range to include value and never narrows it.
  	this.min = Math.min(this.min, value);
  	this.max = Math.max(this.max, value);
  }

/** Sets the minmax values if necessary
 * @param min	The min value
 * @param max The max value
 */
  public void setMinMax(long min, long max) {
  	this.min = Math.min(this.min, min);
  	this.max = Math.max(this.max, max);
  }

  public String toString() {
  	return "RangeL, [min="+min+", "+"max="+max+", "+"range="+getRange()+"]";
  }

}
