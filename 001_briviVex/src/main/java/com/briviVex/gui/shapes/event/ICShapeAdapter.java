/*
 * No-op implementation of every IICShapeListener method, so subclasses override only the events
 * they need.
 */
package com.briviVex.gui.shapes.event;

public class ICShapeAdapter implements IICShapeListener {
  public void shapeMoved(ICShapeEvent shapeEvent) {
  }

  public void shapeResized(ICShapeEvent shapeEvent) {
  }

  public void shapeSelected(ICShapeEvent shapeEvent) {
  }

  public void shapeEdited(ICShapeEvent shapeEvent) {
  }
}
