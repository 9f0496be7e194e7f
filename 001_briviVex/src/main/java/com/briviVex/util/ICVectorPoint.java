package com.briviVex.util;

import java.awt.Point;

/**
 * 
 * <b>Class ICVectorPoint:</b>
 * <i>A growable array of points, more efficient than a Vector for large amount of objects</i>
 */
public class ICVectorPoint {

    /**
     * The array length is the element count, with no spare capacity, so every add or removal
     * allocates a new array and copies all entries.
     */
    Point [] vector = new Point [0];

    /**
     * Cursor used by hasMoreElements, next and skip. Only reset moves it back to 0; add and
     * removeAt leave it as it is.
     */
    int position = 0;

/**
 * Creates an empty vector
 */
  public ICVectorPoint(){}

/**
 * Creates a vector of points of the given size
 * @param aSize		The size of the vector
 */
   public ICVectorPoint(int aSize) {
        // Every slot starts as null, yet getSize reports aSize right away.
        vector = new Point [aSize];
   }

/**
 * Creates a vector of points from the given list of values
 * @param x		The x values
 * @param y		The y values
 */
   public ICVectorPoint(int [] x,int [] y) {
        // Only the shorter array's length is used; 3 x values and 5 y values give 3 points.
        int size = Math.min(x.length, y.length);
        vector = new Point [size];
        for (int i=size-1;i>=0;i--) {
        	vector[i] = new Point(x[i],y[i]);
      }
   }

/**
 * Creates a vector of points from the given vector of points
 * @param vector	The vector of points to copy
 */
   public ICVectorPoint(ICVectorPoint vector) {
        // If the source is null, set returns early and this vector stays empty.
        this.set(vector);
   }

/**
 * Adds a point to the vector
 * @param aPoint	The point to add
 */
   public void add(Point aPoint) {
        // Grows by exactly one slot per call, copying the whole array each time.
        setSize(vector.length+1);
        vector[vector.length-1] = aPoint;
   }

/**
 * Returns the size
 * @return The number of elements in the vector
 */
   public int getSize() {
        return vector.length;
   }

/**
 * Set the size
 * @param aSize	The new size
 */
   public void setSize(int aSize) {
        // Growing pads the end with null slots and shrinking drops the tail, so going from size 5
        // to size 3 keeps indexes 0 to 2.
        if (aSize!=vector.length) {
		  Point [] temp = vector;
		  vector = new Point[aSize];
		  if (aSize>temp.length) System.arraycopy(temp, 0, vector, 0, temp.length);
		        else
			if (aSize<temp.length) System.arraycopy(temp, 0, vector, 0, vector.length);
        }
   }

/**
 * Returns the point at the given index
 * @param anIndex	The index of the point
 * @return The point at the given index
 */
   public Point getAt(int anIndex) {
        return vector[anIndex];
   }

/**
 * Sets the point at the given index
 * @param anIndex	The index
 * @param aPoint	The point to set
 */
   public void setAt(int anIndex, Point aPoint) {
        vector[anIndex] = aPoint;
   }

/**
 * Returns the array of 'x' values of the points in this vector
 * @return The array of the x values of the points in this vector
 */
   public int [] valuesX() {
        int [] result = new int [vector.length];
        for (int i=vector.length-1;i>=0;i--) {
        	// Every slot must hold a point, because a null slot throws NullPointerException here.
        	result[i] = vector[i].x;
        }
        return result;
   }

/**
 * Returns the array of 'y' values of the points in this vector
 * @return The array of the y values of the points in this vector
 */
   public int [] valuesY() {
        int [] result = new int [vector.length];
        for (int i=vector.length-1;i>=0;i--) {
        	result[i] = vector[i].y;
        }
        return result;
   }

/**
 * Returns the array of 'x' values of the points in this vector
 * as a double array
 * @return The array of the x values of the points in this vector
 */
   public double [] valuesXDouble() {
        double [] result = new double [vector.length];
        for (int i=vector.length-1;i>=0;i--) {
        	result[i] = vector[i].x;
        }
        return result;
   }

/**
 * Returns the array of 'y' values of the points in this vector
 * as a double array
 * @return The array of the y values of the points in this vector
 */
   public double [] valuesYDouble() {
        double [] result = new double [vector.length];
        for (int i=vector.length-1;i>=0;i--) {
        	result[i] = vector[i].y;
        }
        return result;
   }

/**
 * Removes all the elements of this vector
 */
   public void removeAll() {
        vector = new Point [0];
   }

/**
 * Removes the element at the given index of this vector
 * @param anIndex	The index of the element to remove
 */
   public void removeAt(int anIndex) {
        // An index at or past the end is ignored. Later elements shift down by one.
        if (anIndex<vector.length) {
		Point [] temp = vector;
		vector = new Point[vector.length-1];
		if (anIndex>0) System.arraycopy(temp, 0, vector, 0, anIndex);
		if (anIndex+1<temp.length) System.arraycopy(temp, anIndex+1, vector, anIndex, temp.length - anIndex - 1);
        }
   }

   public void set(ICVectorPoint aVector) {
        if (aVector==null) return;
        vector = new Point[aVector.getSize()];
        for (int i=aVector.getSize()-1;i>=0;i--) {
        	// Each point is copied, so later changes to the source's points don't show here. Null
        	// slots stay null.
        	if (aVector.getAt(i)!=null) vector[i] = new Point(aVector.getAt(i));
        }
   }

  /** @return TRUE if there are still elements to read
   * @see next
   * @see reset
   */
	public boolean hasMoreElements() {
		return (position<vector.length);
	}

	/** Gets the next element of the collection substance
	* @return The next element of the collection substance
	* @see hasMoreElements
	* @see reset
	*/
	public Point next() {
		return (vector[position++]);
	}

   public void skip() {
        // No bounds check, so hasMoreElements simply turns false once position passes the end.
        position++;
   }

   public void reset() {
        position = 0;
   }

   public Point [] toArray() {
        Point [] data = new Point[vector.length];
        // Only the array is new; it holds the same Point objects, so changing a returned point
        // changes this vector.
        System.arraycopy(vector,0,data,0,vector.length);
        return data;
   }

    public String toString() {
        String result = "ICVectorPoint : ";
        int i = 0;
        // Entries are joined with ";" and no separator is added at the end.
        if (i<vector.length) result += ""+vector[i++];
        while (i<vector.length) result += ";"+vector[i++];
    	return result;
    }


}
