/*
 * Keeps ICLine2D references in an array whose length always equals the element count. add and
 * removeAt therefore each allocate a new array and copy into it, and setSize truncates or pads
 * with nulls. A separate cursor drives next, skip and hasMoreElements; edits never move it, and
 * only reset rewinds it.
 */
package com.briviVex.graphics.gfx2D;

public class ICVectorLine2D 
{
	ICLine2D[] vector=new ICLine2D[0];
	/**
	 * Cursor for next and skip. After removals it can sit past the new length, and hasMoreElements
	 * then returns false until reset.
	 */
	int position=0;


	public ICVectorLine2D()
	{
	}

	public ICVectorLine2D(int size)
	{
		vector=new ICLine2D[size];
	}

	public ICVectorLine2D(ICVectorLine2D copy)
	{
		vector=new ICLine2D[copy.getSize()];
		for (int i=copy.getSize()-1;i>=0;i--)
			vector[i]=copy.getAt(i);
	}



	public int getSize()
	{
		return vector.length;
	}

	/**
	 * Growing from 2 to 5 copies both elements and leaves slots 2 to 4 null; shrinking keeps only
	 * the leading elements.
	 */
	public void setSize(int size)
	{
		if (size==vector.length)
			return;
		ICLine2D[] temp=vector;
		vector=new ICLine2D[size];
		if (size>temp.length)
			System.arraycopy(temp,0,vector,0,temp.length);
		else if (size<temp.length)
			System.arraycopy(temp,0,vector,0,vector.length);
	}



	public void add(ICLine2D value)
	{
		setSize(vector.length+1);
		vector[vector.length-1]=value;
	}

	public ICLine2D getAt(int pos)
	{
		return vector[pos];
	}

	public void setAt(int pos, ICLine2D value)
	{
		vector[pos]=value;
	}

	public void set(ICVectorLine2D copy)
	{
		vector=new ICLine2D[copy.getSize()];
		for (int i=copy.getSize()-1;i>=0;i--)
			vector[i]=copy.getAt(i);
	}



	public void removeAll()
	{
		vector=new ICLine2D[0];
	}

	public void removeAt(int pos)
	{
		// Only the upper bound is checked: a pos at or past the length leaves the vector
		// unchanged, and a negative pos throws.
		if (pos<vector.length)
		{
			ICLine2D[] temp=vector;
			vector=new ICLine2D[vector.length-1];
			if (pos>0)
				System.arraycopy(temp,0,vector,0,pos);
			if (pos+1<temp.length)
				System.arraycopy(temp,pos+1,vector,pos,temp.length-pos-1);
		}
	}



	public boolean hasElement(ICLine2D value)
	{
		// Scans from the end, calling equals on each stored element, so a null slot reached before
		// a match throws NullPointerException.
		for (int i=vector.length-1;i>=0;i--)
			if (vector[i].equals(value))
				return true;
		return false;
	}



	public boolean hasMoreElements()
	{
		return (position<vector.length);
	}

	public ICLine2D next()
	{
		return vector[position++];
	}

	public void skip()
	{
		position++;
	}

	public void reset()
	{
		position=0;
	}



	public ICLine2D[] toArray()
	{
		ICLine2D[] vectorReturn=new ICLine2D[vector.length];
		System.arraycopy(vector,0,vectorReturn,0,vector.length);
		return vectorReturn;
	}

	public String toString()
	{
		String vectorReturn="ICVectorLine2D : ";
		int i=0;
		if (i<vector.length)
			vectorReturn+=vector[i++];
		while (i<vector.length)
			vectorReturn+=(";"+vector[i++]);
		return vectorReturn;
	}
}
