package com.sap.components.util;

/** Class that behaves like a Vector but holds boolean primitives rather than objects (as Vector does)
*/
public final class BooleanVector
{
	/**
	 * Only the first usedCapacity slots hold values; later slots may keep stale data after
	 * removals or clears.
	 */
	private boolean [] values;

	// # of values actually in the vector. Also used as an index offset for inserting new positions
	// of the array.
	private int usedCapacity;

	/** Create an empty vector with capacity of 1.
	* When add is called more than once, internal vector is transparently re-sized by doubling
	* the length of the capacity of the Vector.
	*/
	public BooleanVector()
	{
		this(1);
	}

	/** Create empty vector with capacity of arg
	 * Internal vector will be initialized as arg length boolean array.
	 * @exception IllegalArgumentException if arg < 1.
	 */
	public BooleanVector(int initialCapacity)
	{
		if (initialCapacity < 1)
		{
			throw new IllegalArgumentException("initial capacity must exceed zero");
		}

		values = new boolean[initialCapacity];
		usedCapacity = 0;
	}

	/**
	 * Growth doubles the array, so a capacity of 1 grows as 2, 4, 8 on repeated adds.
	 */
	private void doubleCapacity()
	{
		boolean[] temp = new boolean[Math.max(1, 2*values.length)];
		System.arraycopy(values, 0, temp, 0, values.length);
		values = temp;
	}

	public void swap(int i, int j)
	{
		if (i < 0 || i >= usedCapacity || j < 0 || j >= usedCapacity)
			throw new IllegalArgumentException("illegal index");

		boolean temp = values[i];
		values[i] = values[j];
		values[j] = temp;
	}

	/**
	 * Moves the element at i to j and shifts the ones between by one place toward i; e.g.
	 * [a,b,c,d] with move(0,2) gives [b,c,a,d]. Equal indexes change nothing.
	 */
	public void move(int i, int j)
	{
		if (i < 0 || i >= usedCapacity || j < 0 || j >= usedCapacity)
			throw new IllegalArgumentException("illegal index");

		boolean temp = values[i];
		if (i>j)
		{
			for (int k=i; k>j; k--)
				values[k] = values[k-1];
			values[j] = temp;
		}
		else if (j>i)
		{
			for (int k=i; k<j; k++)
				values[k] = values[k+1];
			values[j] = temp;
		}
	}


	public void add(boolean b)
	{
		if (usedCapacity == values.length)
		{
			doubleCapacity();
		}
		values[usedCapacity] = b;
		usedCapacity++;
	}

	/** Remove vector element at position specified by arg
	* Elements after this element will be shifted down by one.
	* @param index Must be >= 0.
	* @exception IndexOutOfBounds if index < 0 or >= to size/number of vector values.
	*/
	public void removeElementAt(int index)
	{
		if (index < 0 || index >= usedCapacity)
		{
			throw new IndexOutOfBoundsException("invalid index: "+index);
		}
		else
		{
			// Shifts the tail left by one; the last used slot keeps its old value but lies outside
			// the used range.
			System.arraycopy(values, index+1, values, index, usedCapacity-index-1);
			usedCapacity--;
		}
	}

	/** Insert boolean value into vector at position index, shifting all elements >= index up by one.
	* @param index Must be >= 0.
	* @exception IndexOutOfBounds if index < 0 or >= to size/number of vector values.
	*/
	public void insertAt(int index, boolean value)
	{
		// Index must name an existing element, so this cannot append at size or insert into an
		// empty vector; use add for that.
		if (index < 0 || index >= usedCapacity)
		{
			throw new IndexOutOfBoundsException("invalid index: "+index);
		}
		else
		{
			if (usedCapacity == values.length)
				doubleCapacity();
			// Copies usedCapacity-index elements up one slot; growth above guarantees room for the
			// extra slot.
			System.arraycopy(values, index, values, index+1, usedCapacity-index);
			values[index] = value;
			usedCapacity++;
		}
	}


	/** @returns number of elements in Vector. */
	public int size()
	{
		return usedCapacity;
	}

	/** Lop off all elements in Vector, but doesn't re-set Vector capacity. i.e. After calling
	* this method, internal Vector objected will still have the same capacity but will have a
	* "used" capacity of 0.
	*/
	public void removeAllElements()
	{
		// Old values stay in the array; setSize can bring them back unless it clears them.
		usedCapacity = 0;
	}

	/** @param index Must be >= 0
	* @returns boolean value at position arg index.
	* @exception IndexOutOfBoundsException.
	*/
	public boolean valueAt(int index)
	{
		if (index < 0 || index >= usedCapacity)
		{
			throw new IndexOutOfBoundsException("invalid index: "+index);
		}
		else
		{
			return values[index];
		}
	}

	/** Set boolean at element position specified by #index# to #value#.
	* @param index Must be >= 0
	* @param value value to set to.
	* @exception IndexOutOfBoundsException
	*/
	public void setValueAt(int index, boolean value)
	{
		if (index < 0 || index >= usedCapacity)
		{
			throw new IndexOutOfBoundsException("invalid index: "+index);
		}
		else
		{
			values[index] = value;
		}
	}


	/** Does vector #values# contain #value#? */
	public boolean contains(boolean value)
	{
		for (int i = 0; i < usedCapacity; i++)
		{
			if (values[i] == value)
				return true;
		}
		return false;
	}


	/** @param value Boolean value to check.
	* @returns position in Vector where value occurs first. Note, value could occur more than
	* once in internal Vector.
	* @returns -1 if value does not occur in Vector.
	*/
	public int firstIndexOf(boolean value)
	{
		for (int i = 0; i < usedCapacity; i++)
		{
			if (values[i] == value)
			{
				// Always true, since i is below usedCapacity, which never exceeds the array
				// length.
				if (i < values.length)
					return i;
				else
					return -1;
			}

		}
		return -1;
	}

	/** Takes the used capacity of the vector and makes that value the
	* internal vector capacity.
	*/
	public void trimToSize()
	{
		// With size 0 this makes a zero-length array; the next add grows it to one slot.
		boolean[] temp = new boolean[usedCapacity];
		System.arraycopy(values, 0, temp, 0, usedCapacity);
		values = temp;
	}

	/** Force a new size of the vector.
	* If new size is larger then what the internal vector size is, the capacity is doubled until it fits.
	* If this method is used to make the size smaller, any values past the new size will be lost.
	*/
	public void setSize(int newSize)
	{
		// A zero-length array left by trimToSize grows to one slot on the first doubling.
		while (newSize > values.length)
		{
			doubleCapacity();
		}

		//if we re-set the length to be smaller, set any values
		//past the new size to false
		for (int i = Math.min(newSize, usedCapacity); i < values.length; i++)
			values[i] = false;

		usedCapacity = newSize;
	}
}
