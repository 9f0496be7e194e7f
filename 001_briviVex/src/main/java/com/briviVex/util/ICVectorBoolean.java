/*
 * Growable boolean array whose length is always its element count; each change of length copies
 * the kept elements into a newly allocated array. A separate cursor, position, is read by next and
 * skip, checked by hasMoreElements and rewound by reset, and edits never move it.
 */
package com.briviVex.util;

public class ICVectorBoolean
{
	boolean vector[] = new boolean[0];
	int position = 0;


	public ICVectorBoolean()
	{
	}


	public ICVectorBoolean(int sz)
	{
		vector = new boolean[sz];
	}


	public ICVectorBoolean(boolean[] elements)
	{
		vector = new boolean[elements.length];
		System.arraycopy(elements, 0, vector, 0, elements.length);
	}


	public ICVectorBoolean(ICVectorBoolean vB)
	{
		vector = new boolean[vB.getSize()];
		for (int i = vB.getSize() - 1; i>= 0; i--)
			vector[i] = vB.getAt(i);
	}


	public void add(boolean b)
	{
		setSize(vector.length + 1);
		vector[vector.length - 1] = b;
	}


	public int getSize()
	{
		return vector.length;
	}


	/**
	 * Growing leaves the new tail slots false and shrinking drops the tail, so setSize(2) on
	 * [t,f,t] gives [t,f]; an unchanged length allocates nothing.
	 */
	public void setSize(int newSize)
	{
		if (newSize != vector.length)
		{
			boolean[] oldVector = vector;

			vector = new boolean[newSize];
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


	public boolean getAt(int index)
	{
		return vector[index];
	}


	public void setAt(int index, boolean newElement)
	{
		vector[index] = newElement;
	}


	public void removeAll()
	{
		vector = new boolean[0];
	}


	public void removeAt(int index)
	{
		// remove vector[index] element
		if (index < vector.length)
		{
			// Removing index 1 from [a,b,c] copies a into slot 0 and c into slot 1; an index at or
			// past the end changes nothing.
			boolean[] copy = vector;
			vector = new boolean[vector.length - 1];

			if (index > 0)
				System.arraycopy(copy, 0, vector, 0, index);
			if((index + 1) < copy.length)
				System.arraycopy(copy, index + 1, vector, index, copy.length - index - 1);
		}
	}


	public void push(boolean b)
	{
		setSize(vector.length + 1);
		vector[vector.length - 1] = b;
	}


	public boolean pop()
	{
		// On an empty vector, reading vector[-1] throws ArrayIndexOutOfBoundsException before
		// anything is removed.
		boolean b = vector[vector.length - 1];
		removeAt(vector.length - 1);
		return b;
	}


	public boolean hasMoreElements()
	{
		return (position < vector.length);
	}


	public boolean next()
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


	public boolean[] toArray()
	{
		boolean[] array = new boolean[vector.length];
		System.arraycopy(vector, 0, array, 0, vector.length);
		return array;
	}


	public String toString()
	{
		if (vector.length <= 0)
			return "ICVectorBoolean, []";

		String str = "ICVectorBoolean, [" + vector[0];
		for (int i=1; i<vector.length; i++)
			str = str + "; " + vector[i];
		return str + "]";
	}
}
