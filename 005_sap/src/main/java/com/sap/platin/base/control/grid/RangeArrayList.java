package com.sap.platin.base.control.grid;

import java.util.ArrayList;

/**
 * A class that extends {@link ArrayList} to append the method
 * <code>remove</code> which can remove several elements in one run.
 */
public class RangeArrayList<E> extends ArrayList<E>
{
	/**
	 * This method removes several elements from the list about
	 * specified length starting by the given index.
	 * 
	 * @param index
	 *          begin of slice to remove.
	 * @param count
	 *          length of slice to remove.
	 */
	public void remove(int index, int count)
	{
		// Removes the half-open range [index, index+count). A count of 0 removes nothing.
		removeRange(index, index + count);
	}

}
