/*
 * Growable double array that keeps a logical size apart from the backing array's length, so add
 * can reserve growBy spare slots at a time. add, sort, hasElement and releaseElements work on
 * size, while getAt, setAt, removeAt, the cursor methods, toArray and toString use the full
 * backing length, spare slots included. setSize, push and pop resize the backing array to exactly
 * the requested count and set size to match.
 */
package com.briviVex.util;

public class ICVectorDouble
{
	double vector[] = new double[0];
	int position = 0;
	int growBy = 1;
	int size = 0;

	public ICVectorDouble()
	{
	}


	public ICVectorDouble(int sz)
	{
		vector = new double[sz];
		size = sz;
	}


	public ICVectorDouble(double[] elements)
	{
		vector = new double[elements.length];
		System.arraycopy(elements, 0, vector, 0, elements.length);
		size = vector.length;
	}


	public ICVectorDouble(ICVectorDouble vD)
	{
		vector = new double[vD.vector.length];
		System.arraycopy(vD.vector, 0, vector, 0, vector.length);
		size = vD.size;
		growBy = vD.growBy;
	}


	public int getSize()
	{
		return size;
	}


	/**
	 * size is updated only when the length changes, which is why push assigns size itself.
	 */
	public void setSize(int newSize)
	{
		if (newSize != vector.length)
		{
			double[] oldVector = vector;

			vector = new double[newSize];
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


	/**
	 * An index at or past the backing length returns 0 rather than throwing; a spare slot inside
	 * the length returns what it holds.
	 */
	public double getAt(int index)
	{
		if (index < vector.length)
		{
			return vector[index];
		}
		return 0;
	}


	public void setAt(int index, double newElement)
	{
		if (index < vector.length)
		{
			vector[index] = newElement;
		}
	}


	public boolean hasElement(double e)
	{
		for (int i=size-1; i>=0; i--)
		{
			if (vector[i] == e)
				return true;
		}
		return false;
	}


	public void set(double[] vT)
	{
		vector = new double[vT.length];
		System.arraycopy(vT, 0, vector, 0, vector.length);
		size = vector.length;
	}


	/**
	 * Capacity is raised by growBy whenever size reaches the backing length; with growBy 4, adding a fifth
	 * element grows the length from 4 to 8.
	 */
	public void add(double newElement)
	{
		if (size == 0)
		{
			setSize(growBy);
			// The first store goes to slot 0, so size is reset after setSize raised it to growBy.
			size = 0;
		}
		else if (size == vector.length)
		{
			setSize(vector.length + growBy);
			// setSize raised size to the new length; subtracting growBy restores the old count, 8
			// - 4 = 4.
			size = vector.length - growBy;
		}
		vector[size] = newElement;
		size++;
	}


	public void removeAll()
	{
		vector = new double[0];
		size = 0;
	}


	public void removeAt(int index)
	{
		// remove vector[index] element
		if (index < vector.length)
		{
			double[] copy = vector;

			// The backing array loses one slot here, so spare capacity shrinks as well while size
			// drops by one.
			vector = new double[vector.length - 1];

			if (index > 0)
				System.arraycopy(copy, 0, vector, 0, index);
			if((index + 1) < copy.length)
				System.arraycopy(copy, index + 1, vector, index, copy.length - index - 1);
			size--;
		}
	}


	public void releaseElements()
	{
		setSize(size);
	}


	/**
	 * The sort covers the logical size only, leaving unused capacity slots untouched.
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
						double tmp = vector[i];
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
				for( j=i; j<size; j++)
				{
					if (vector[i]<vector[j])
					{
						double tmp = vector[i];
						vector[i] = vector[j];
						vector[j] = tmp;
					}
				}
			}
		}
	}


	public void push(double newElement)
	{
		// Resizes to exactly size + 1, which also drops spare capacity: capacity 8 with size 5
		// becomes 6 and the value lands in slot 5.
		int newSize = size + 1;
		setSize(newSize);
		size = newSize;
		vector[size - 1] = newElement;
	}


	public double pop()
	{
		double obj = vector[size - 1];
		setSize(size - 1);
		return obj;
	}


	public void reset()
	{
		position = 0;
	}


	public double next()
	{
		return vector[position++];
	}


	public void skip()
	{
		position++;
	}


	public boolean hasMoreElements()
	{
		return (position < vector.length);
	}


	public double[] toArray()
	{
		double[] array = new double[vector.length];
		System.arraycopy(vector, 0, array, 0, vector.length);
		return array;
	}


	public String toString()
	{
		String str = "ICVectorDouble : ";
		int i=0;
		if (i<vector.length)
			str = str + "" + vector[i++];
		for (; i<vector.length; i++)
			str = str + ";" + vector[i];
		return str;
	}
}
