/*
 * Growable int array with a logical size separate from the backing array's length, so add reserves
 * growBy spare slots at a time. removeElement, sort and the search methods stay within size, while
 * getAt, setAt, removeAt, the cursor methods, toArray and toString span the whole backing array.
 * setSize, push, pop, releaseElements and set make the backing length equal to the new size.
 */
package com.briviVex.util;

public class ICVectorInt
{
	int vector[] = new int[0];
	int growBy = 1;
	int size = 0;
	int position = 0;


	public ICVectorInt()
	{
	}


	public ICVectorInt(int sz)
	{
		vector = new int[sz];
		size = vector.length;
	}


	public ICVectorInt(int[] elements)
	{
		vector = new int[elements.length];
		System.arraycopy(elements, 0, vector, 0, elements.length);
		size = vector.length;
	}


	/**
	 * Copies only the first getSize() elements, so the copy has no spare capacity and its length
	 * equals its size.
	 */
	public ICVectorInt(ICVectorInt vI)
	{
		vector = new int[vI.getSize()];
		for (int i=vI.getSize()-1; i>=0; i--)
			vector[i] = vI.getAt(i);
		size = vector.length;
		growBy = vI.growBy;
	}


	public int getSize()
	{
		return size;
	}


	public void setSize(int newSize)
	{
		if (newSize != vector.length)
		{
			int[] oldVector = vector;

			vector = new int[newSize];
			if (newSize > oldVector.length)
			{
				System.arraycopy(oldVector, 0, vector, 0, oldVector.length);
			}
			else
			{
				System.arraycopy(oldVector, 0, vector, 0, vector.length);
			}
			size = newSize;
		}
	}


	public int getGrowBy()
	{
		return growBy;
	}


	public void setGrowBy(int amount)
	{
		growBy = amount;
	}


	public void add(int newElement)
	{
		if (size == 0)
		{
			setSize(growBy);
			size = 0;
		}
		else if (size == vector.length)
		{
			// oldSize is saved because setSize sets size to the grown length; with growBy 3 and a
			// full length of 3, the length becomes 6 and the next value goes to slot 3.
			int oldSize = size;
			setSize(vector.length + growBy);
			size = oldSize;
		}
		vector[size] = newElement;
		size++;
	}


	/**
	 * Past the backing length this returns 0 instead of throwing, so 0 cannot tell a stored zero
	 * from a missing slot; a negative index still throws.
	 */
	public int getAt(int index)
	{
		if (index < vector.length)
		{
			return vector[index];
		}
		return 0;
	}


	/**
	 * An index past the backing length is silently ignored.
	 */
	public void setAt(int index, int newElement)
	{
		if (index < vector.length)
		{
			vector[index] = newElement;
		}
	}


	/**
	 * Copies only the logical elements, so spare capacity is dropped, and size becomes their count.
	 */
	public void set(ICVectorInt vI)
	{
		set(new ICVectorInt(vI).vector);
		growBy = vI.growBy;
	}


	public void set(int[] vI)
	{
		vector = new int[vI.length];
		System.arraycopy(vI, 0, vector, 0, vector.length);
		size = vector.length;
	}


	public void releaseElements()
	{
		setSize(size);
	}



	public void removeAll()
	{
		vector = new int[0];
		size = 0;
	}


	public void removeAt(int index)
	{
		// remove vector[index] element
		if (index < vector.length)
		{
			int[] copy = vector;
			vector = new int[vector.length - 1];

			if (index > 0)
				System.arraycopy(copy, 0, vector, 0, index);
			if((index + 1) < copy.length)
				System.arraycopy(copy, index + 1, vector, index, copy.length - index - 1);
			size--;
		}
	}


	/**
	 * Sorts the logical elements; spare slots are left untouched.
	 */
	public void sort(boolean ascending)
	{
		int i, j;
		if (ascending)
		{
			for (i=0; i<size; i++)
			{
				for(j=i; j<size; j++)
				{
					if (vector[i]>vector[j])
					{
						int tmp = vector[i];
						vector[i] = vector[j];
						vector[j] = tmp;
					}
				}
			}
		}
		else
		{
			for (i=0; i<size; i++)
			{
				for (j=i; j<size; j++)
				{
					if (vector[i]<vector[j])
					{
						int tmp = vector[i];
						vector[i] = vector[j];
						vector[j] = tmp;
					}
				}
			}
		}
	}


	public void push(int newElement)
	{
		setSize(size + 1);
		// setSize does nothing when size + 1 already equals the length, so size is taken from the
		// length here; capacity 6 with size 5 keeps length 6 and writes slot 5.
		size = vector.length;
		vector[size - 1] = newElement;
	}


	public int pop()
	{
		int obj = vector[size - 1];
		setSize(size - 1);
		return obj;
	}


	public void skip()
	{
		position++;
	}


	public void reset()
	{
		position = 0;
	}


	public int next()
	{
		int ret = vector[position];
		position++;
		return ret;
	}


	public boolean hasMoreElements()
	{
		return (position < vector.length);
	}


	/**
	 * After a removal i steps back, so an adjacent duplicate shifted into slot i is checked too.
	 */
	public void removeElement(int elem)
	{
		for (int i=0; i<size; i++)
		{
			if (vector[i] == elem)
			{
				removeAt(i);
				i--;
			}
		}
	}


	/**
	 * Scans from the end, so the last match wins: in [3,5,3] indexOf(3) returns 2.
	 */
	public int indexOf(int obj)
	{
		for (int i=size-1; i >= 0; i--)
		{
			if (vector[i] == obj)
				return i;
		}
		return -1;
	}


	public boolean hasElement(int e)
	{
		for (int i=size-1; i>=0; i--)
		{
			if (vector[i] == e)
				return true;
		}
		return false;
	}


	public int[] toArray()
	{
		int[] array = new int[vector.length];
		System.arraycopy(vector, 0, array, 0, vector.length);
		return array;
	}


	public String toString()
	{
		String str = "ICVectorDouble : ";
		int i=0;
		if (i < vector.length)
			str = str + "" + vector[i++];
		for (; i<vector.length; i++)
			str = str + ";" + vector[i];
		return str;
	}
}
