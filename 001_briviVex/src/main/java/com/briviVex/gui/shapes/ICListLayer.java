package com.briviVex.gui.shapes;

import com.briviVex.util.ICVectorObject;

//Vector-like object holding a list of ICShapeLayer objects
public class ICListLayer
{
	private ICVectorObject layers;
	
	//Creates an empty list of layers
	public ICListLayer()								{ layers = new ICVectorObject(); }
	//Creates an empty list of layers
	public ICListLayer(int reserve)					{ layers = new ICVectorObject(reserve); }
	//Creates a copy of a list of layers
	public ICListLayer(ICListLayer src)				{ layers = new ICVectorObject(src.layers); }
	
	//Returns the number of layers in the list
	public int getSize()								{ return layers.getSize(); }
	//Adds a layer to the list
	public void add(ICShapeLayer layer)				{ layers.add(layer); }
	//Removes a layer from the list
	public void remove(ICShapeLayer layer)			{ layers.remove(layer); }
	//Replaces the object at the specified index with a new layer
	public void setAt(int index, ICShapeLayer layer) { layers.setAt(index, layer); }
	//Returns the object at the specified index from the list
	public ICShapeLayer getAt(int index)				{ return (ICShapeLayer) layers.getAt(index); }
	//Removes the object at the specified index from the list
	public void removeAt(int index)					{ layers.removeAt(index); }
	//Assigns all elements to the list
	public void set(ICListLayer src)					{ layers.set(src.layers); }
	//Removes all elements from the list
	public void clear()								{ layers.removeAll(); }
	//Returns an array with objects stored in the list
	public Object[] toArray()							{ return layers.toArray(); }
	
	//Returns a string with the representation of the list
	public String toString()							{ return layers.toString(); }
}
