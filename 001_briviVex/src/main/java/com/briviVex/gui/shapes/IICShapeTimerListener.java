/*
 * Callback interface that receives an elapsed time as an int.
 */
package com.briviVex.gui.shapes;

public interface IICShapeTimerListener {
  void timerResponse(int elapsedTime);
}
