/*
 * Growable long array whose length is always its element count; each change of length copies the
 * kept elements into a newly allocated array. A separate cursor, position, is read by next and
 * skip, checked by hasMoreElements and rewound by reset; add and removeAt never move it, so after
 * removals it may point past the end.
 */
package com.briviVex.util;

public class ICVectorLong
{
	long vector[] = new long[0];
	int position = 0;


	public ICVectorLong()
	{
	}


	public ICVectorLong(int sz)
	{
		vector = new long[sz];
	}


	public ICVectorLong(long[] elements)
	{
		vector = new long[elements.length];
		System.arraycopy(elements, 0, vector, 0, elements.length);
	}


	public ICVectorLong(ICVectorLong vL)
	{
		// Copies element by element from the end through getAt, so the new array matches the
		// length of vL.
		vector = new long[vL.getSize()];
		for (int i = vL.getSize() - 1; i>= 0; i--)
			vector[i] = vL.getAt(i);
	}


	public void add(long o)
	{
		// Each add copies the whole array, so n adds cost on the order of n squared element
		// copies.
		setSize(vector.length + 1);
		vector[vector.length - 1] = o;
	}


	public int getSize()
	{
		return vector.length;
	}


	public void setSize(int newSize)
	{
		if (newSize != vector.length)
		{
			long[] oldVector = vector;

			vector = new long[newSize];
			if (newSize > oldVector.length)
			{
				System.arraycopy(oldVector, 0, vector, 0, oldVector.length);
			}
			else if(newSize < oldVector.length)
			{
				System.arraycopy(oldVector, 0, vector, 0, vector.length);
			}
		}
	}


	public long getAt(int index)
	{
		return vector[index];
	}


	public void setAt(int index, long newElement)
	{
		vector[index] = newElement;
	}


	public void removeAll()
	{
		vector = new long[0];
	}


	public void removeAt(int index)
	{
		// remove vector[index] element
		if (index < vector.length)
		{
			long[] copy = vector;
			vector = new long[vector.length - 1];

			if (index > 0)
				System.arraycopy(copy, 0, vector, 0, index);
			if((index + 1) < copy.length)
				System.arraycopy(copy, index + 1, vector, index, copy.length - index - 1);
		}
	}


	public void push(long e)
	{
		setSize(vector.length + 1);
		vector[vector.length - 1] = e;
	}


	public long pop()
	{
		// On an empty vector, reading vector[-1] throws ArrayIndexOutOfBoundsException before
		// anything is removed.
		long obj = vector[vector.length - 1];
		removeAt(vector.length - 1);
		return obj;
	}


	public boolean hasMoreElements()
	{
		return (position < vector.length);
	}


	public long next()
	{
		return vector[position++];
	}


	public void skip()
	{
		position++;
	}
	
	
	public void reset()
	{
		position = 0;
	}


	public long[] toArray()
	{
		long[] array = new long[vector.length];
		System.arraycopy(vector, 0, array, 0, vector.length);
		return array;
	}


	public String toString()
	{
		if (vector.length <= 0)
			return "ICVectorLong, []";
		String str = "ICVectorLong, [" + vector[0];
		for (int i=1; i<vector.length; i++)
			str = str + "; " + vector[i];
		return str + "]";
	}
}
