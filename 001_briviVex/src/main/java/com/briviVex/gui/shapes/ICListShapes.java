package com.briviVex.gui.shapes;

import com.briviVex.util.ICVectorObject;

//Vector-like object holding a list of ICAbstractShape objects
public class ICListShapes
{
	private ICVectorObject shapes;
	
	//Creates an empty list of shapes
	public ICListShapes()							{ shapes = new ICVectorObject(); }
	//Creates an empty list of shapes
	public ICListShapes(int reserve)				{ shapes = new ICVectorObject(reserve); }
	//Creates a copy of a list of shapes
	public ICListShapes(ICListShapes src)			{ shapes = new ICVectorObject(src.shapes); }
	
	//Returns the number of shapes in the list
	public int getSize()								{ return shapes.getSize(); }
	//Returns the index of a specific shape in the list
	public int indexOf(ICAbstractShape shape)
	{
		for(int k=0; k<shapes.getSize(); k++)
			if(shapes.getAt(k) == shape)
				return k;
		return -1;
	}
	//Adds a shape to the list
	public void add(ICAbstractShape shape)			{ shapes.add(shape); }
	//Removes a shape from the list
	public void remove(ICAbstractShape shape)			{ shapes.remove(shape); }
	//Replaces the object at the specified index with a new shape
	public void setAt(int index, ICAbstractShape shape) { shapes.setAt(index, shape); }
	//Returns the object at the specified index from the list
	public ICAbstractShape getAt(int index)			{ return (ICAbstractShape) shapes.getAt(index); }
	//Removes the object at the specified index from the list
	public void removeAt(int index)					{ shapes.removeAt(index); }
	//Assigns all elements to the list
	public void set(ICListShapes src)					{ shapes.set(src.shapes); }
	//Removes all elements from the list
	public void clear()								{ shapes.removeAll(); }
	//Returns a string with the representation of the list
	public String toString()							{ return shapes.toString(); }

	//Returns an array with objects stored in the list
	public Object[] toArray()							{ return shapes.toArray(); }
}
