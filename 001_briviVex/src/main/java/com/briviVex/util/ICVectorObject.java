/*
 * Growable array of object references whose length is always its element count, used by the undo
 * records for insert and remove. Copies made by the copy constructor, set and toArray are shallow
 * and share element references with the source. A cursor, position, walks the elements through
 * next and skip, and removeAt clamps it back into range.
 */
package com.briviVex.util;

public class ICVectorObject
{
	Object vector[] = new Object[0];
	int position = 0;


	public ICVectorObject()
	{
	}


	public ICVectorObject(int sz)
	{
		vector = new Object[sz];
	}


	public ICVectorObject(ICVectorObject vO)
	{
		vector = new Object[vO.vector.length];
		System.arraycopy(vO.vector, 0, vector, 0, vector.length);
	}


	public int getSize()
	{
		return vector.length;
	}


	public void setSize(int newSize)
	{
		if (newSize != vector.length)
		{
			Object[] oldVector = vector;

			vector = new Object[newSize];
			if (newSize > oldVector.length)
				System.arraycopy(oldVector, 0, vector, 0, oldVector.length);
			else if(newSize < oldVector.length)
				System.arraycopy(oldVector, 0, vector, 0, vector.length);
		}
	}


	public Object getAt(int index)
	{
		return vector[index];
	}


	public void setAt(int index, Object newElement)
	{
		vector[index] = newElement;
	}


	public void setAtGrow(int index, Object newElement)
	{
		// Pads with null slots up to index + 1 when needed, so setAtGrow(5, x) on a size-3 vector
		// gives size 6 with slots 3 and 4 null.
		if (index >= vector.length)
			setSize(index+1);
		vector[index] = newElement;
	}


	public void add(Object newElement)
	{
		setSize(vector.length + 1);
		vector[vector.length - 1] = newElement;
	}


	public void push(Object newElement)
	{
		setSize(vector.length + 1);
		vector[vector.length - 1] = newElement;
	}


	public Object pop()
	{
		// On an empty vector, reading vector[-1] throws ArrayIndexOutOfBoundsException.
		Object obj = vector[vector.length - 1];
		removeAt(vector.length - 1);
		return obj;
	}


	public void removeAt(int index)
	{
		// remove vector[index] element
		if (index < vector.length)
		{
			Object[] copy = vector;
			vector = new Object[vector.length - 1];

			if (index > 0)
				System.arraycopy(copy, 0, vector, 0, index);
			if((index + 1) < copy.length)
				System.arraycopy(copy, index + 1, vector, index, copy.length - index - 1);
			// Clamps the cursor to the new last index; on an emptied vector it becomes 0.
			position = Math.max(0, Math.min(position, vector.length-1));
		}
	}


	public void remove(Object obj)
	{
		int index;
		// Matches by identity, not equals, and removes only the first match; a null argument never
		// matches because null slots are skipped.
		for (index=0; index<vector.length; index++)
		{
			if ((vector[index] != null) && (vector[index] == obj))
				break;
		}
		if (index < vector.length)
		{
			removeAt(index);
		}
	}


	public void removeAll()
	{
		for (int i = vector.length - 1; i >= 0; i--)
			vector[i] = null;
		vector = new Object[0];
	}


	public void set(ICVectorObject vO)
	{
		vector = new Object[vO.vector.length];
		System.arraycopy(vO.vector, 0, vector, 0, vector.length);
	}


	public void reset()
	{
		position = 0;
	}


	public void skip()
	{
		position++;
	}


	public boolean hasMoreElements()
	{
		return (position < vector.length);
	}


	public Object next()
	{
		// There is no bounds check, so reading past the end throws ArrayIndexOutOfBoundsException;
		// hasMoreElements is the guard.
		return vector[position++];
	}


	public Object[] toArray()
	{
		Object[] array = new Object[vector.length];
		System.arraycopy(vector, 0, array, 0, vector.length);
		return array;
	}


	public String toString()
	{
		String str = "ICVectorObject : ";
		int i=0;
		if (i < vector.length)
			str = str + "" + vector[i++];
		for (; i<vector.length; i++)
			str = str + ";" + vector[i];
		return str;
	}
}
