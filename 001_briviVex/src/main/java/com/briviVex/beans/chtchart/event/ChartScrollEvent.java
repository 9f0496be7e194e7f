/*
 * Scroll chart event for ChartListener.scroll, recording the new position and the axis it applies
 * to.
 */
package com.briviVex.beans.chtchart.event;

import com.briviVex.beans.chtchart.ChartEvent;

public class ChartScrollEvent extends ChartEvent {
	double position = 0;
	int axis = 0;

	/**
	 * Takes position before axis, while toString prints axis first.
	 */
	public ChartScrollEvent(Object source, double position, int axis) {
		super(source, 1);
		this.axis = axis;
		this.position = position;
	}

	public double getPosition() {
		return position;
	}

	public int getAxis() {
		return axis;
	}
	
	public String toString() {
      return "ChartEvent, "+getName()+" ["
          +"axis="+axis+", "
          +"position="+position+"]";
  }

}
