/*
 * Time-bar change event for ChartListener.changeTimeBar, recording an axis, an axis group and a
 * change code, all fixed at construction and echoed by toString.
 */
package com.briviVex.beans.chtchart.event;

import com.briviVex.beans.chtchart.ChartEvent;

public class ChartChangeTimeBarEvent extends ChartEvent {
  int axis = 0;
  int axisgroup = 0;
  int changeCode = 0;
  
  public ChartChangeTimeBarEvent( Object source, int axis, int axisgroup, int changeCode ) {
    super( source, 5 );
    this.axis = axis;
    this.axisgroup = axisgroup;
    this.changeCode = changeCode; 
  }
  
  public int getAxis() {
    return axis;
  }
  
  /**
   * Reads the field axisgroup, which is set from the constructor's third argument.
   */
  public int getAxisGroup() {
    return axisgroup;
  }
  
  public int getChangeCode() {
  	return changeCode ;
  }
  public String toString() {
      return "ChartEvent, "+getName()+" ["
          +"axis="+axis+", "
          +"axisgroup="+axisgroup+", "
          +"changeCode="+changeCode+"]"
;
  }
}
