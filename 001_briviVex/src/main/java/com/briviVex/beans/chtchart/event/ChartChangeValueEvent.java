/*
 * Value-change chart event passed to ChartListener.changeValue, carrying X, Y and radius values,
 * data row and point indexes, a value type, a data-changed flag and an object ID. The constructor
 * fixes every field except objectID, which setObjectID can overwrite; toString lists all of them.
 */
package com.briviVex.beans.chtchart.event;

import com.briviVex.beans.chtchart.ChartEvent;

public class ChartChangeValueEvent extends ChartEvent {
	String objectID = "";
	boolean isDataChanged = false;
	double valueRadius = 0;
	double valueX = 0;
	double valueY = 0;
	long indexDataRow = 0;
	long indexPoint = 0;
	int valueType = 0;


	/**
	 * The parameters come in the order X, Y, radius, unlike the field declarations; since all
	 * three are doubles, swapped arguments would compile and mix the values up.
	 */
	public ChartChangeValueEvent(Object source,  String objectID, boolean isDataChanged,
	                             double valueX, double valueY, double valueRadius,
	                             long indexDataRow, long indexPoint, int valueType) {
		super(source, 3);
		this.objectID = objectID;
		this.isDataChanged = isDataChanged;
		this.valueX = valueX;
		this.valueY = valueY;
		this.valueRadius = valueRadius;
		this.indexDataRow = indexDataRow;
		this.indexPoint = indexPoint;
		this.valueType = valueType;
	}



	public String getObjectID() {
		return objectID;
	}


	public void setObjectID (String objectID) {
		this.objectID = objectID;
	}


 	public boolean isDataChanged() {
 		return isDataChanged;
 	}


	public double getValueX() {
		return valueX;
	}



	public double getValueY() {
		return valueY;
	}



	public double getValueRadius() {
		return valueRadius;
	}


	/**
	  Returns the data row index passed to this event.
      */
	public long getDataRowIndex() {
		return indexDataRow;
	}


	public long getPointIndex() {
		return indexPoint;
	}

	/**
	 * The int field is widened to long, so e.g. 3 comes back as 3L.
	 */
	public  long getValueType() {
		return valueType;
	}


	public String toString() {
		return "ChartEvent, "+getName()+" ["
		       +"valueX="+valueX+", "
		       +"valueY="+valueY+", "
		       +"valueRadius="+valueRadius+", "
		       +"indexDataRow="+indexDataRow+", "
		       +"indexPoint="+indexPoint+", "
		       +"valueType="+valueType+", "
		       +"isDataChanged="+isDataChanged+", "
		       +"objectID="+objectID
		       +"]";
	}
}
