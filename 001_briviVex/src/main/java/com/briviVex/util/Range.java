package com.briviVex.util;

/** 
 * 
 * <b>Class Range:</b>
 * <i>An integer range, with min & max</i>
 */
public class Range {

  /**
   * The default range is [0, 1].
   */
  public int min = 0;
  public int max = 1;

/**
 * Creates a [0, 1] range
 */
  public Range() {
  
  }
  
/**
 * Creates any range
 * @param min	The min value
 * @param max The max value
 */
  public Range(int min, int max) {
  	this.min = min;
  	this.max = max;
  }

/** Sets the whole range
 * @param min	The min value
 * @param max The max value
 */
  public void set(int min, int max) {
  	this.min = min;
  	this.max = max;
  }

/** Sets the min value
 * @param value	The new min value
 */
  public void setMin(int value) {
  	// Can only lower min; with min 0, setMin(5) keeps 0.
  	this.min = Math.min(this.min, value);
  }

/** Sets the max value
 * @param value	The new max value
 */
  public void setMax(int value) {
  	// Can only raise max; with max 1, setMax(-3) keeps 1.
  	this.max = Math.max(this.max, value);
  }

/** Sets the minmax values if necessary
 * @param value The new min / max value;
 */
  public void setMinMax(int value) {
  	this.min = Math.min(this.min, value);
  	this.max = Math.max(this.max, value);
  }

/** Sets the minmax values if necessary
 * @param min	The min value
 * @param max The max value
 */
  public void setMinMax(int min, int max) {
  	this.min = Math.min(this.min, min);
  	this.max = Math.max(this.max, max);
  }

/** Validate the range
 * If min is superior to max, then they will swap
*/
  public void validate() {
  	if (min>max) set(max, min);
  }

/**
 * Computes and returns the range length
 * @return The range max - min
 */
 public int getRange() {
 	// The int subtraction can wrap. For min MAX_VALUE and max MIN_VALUE the result is 1.
 	return Math.abs(max - min);
 }

  public String toString() {
  	return "Range, [min="+min+", "+"max="+max+", "+"range="+getRange()+"]";
  }

/** Computes and returns the min of the given values
 * @param	values	A table of ints
 * @return The smallest value of the table
 */
  public static int getMin(int [] values) {
  	// An empty array returns Integer.MAX_VALUE.
  	int result = Integer.MAX_VALUE;
  	for (int i=values.length-1; i>=0; i--) result = Math.min(result, values[i]);
  	return result;
  }

/** Computes and returns the max of the given values
 * @param	values	A table of ints
 * @return The highest value of the table
 */
  public static int getMax(int [] values) {
  	// An empty array returns Integer.MIN_VALUE.
  	int result = Integer.MIN_VALUE;
  	for (int i=values.length-1; i>=0; i--) result = Math.max(result, values[i]);
  	return result;
  }

/** Computes and returns the min / max of the given values
 * @param	values	A table of ints
 * @return The range from the min to the max value of the given array
 */
  public static Range getMinMax(int [] values) {
  	// Starting inverted lets the first value set both ends. An empty array returns min MAX_VALUE
  	// and max MIN_VALUE.
  	Range result = new Range(Integer.MAX_VALUE, Integer.MIN_VALUE);
  	for (int i=values.length-1; i>=0; i--) result.setMinMax(values[i]);
  	return result;
  }

  public static int getRange(int [] values) {
  	// An empty array yields 1, because max - min wraps.
  	Range range = new Range(Integer.MAX_VALUE, Integer.MIN_VALUE);
  	for (int i=values.length-1; i>=0; i--) range.setMinMax(values[i]);
  	return range.getRange();
  }

}
