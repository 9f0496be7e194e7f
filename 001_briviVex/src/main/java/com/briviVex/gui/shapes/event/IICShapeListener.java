/*
 * Callback contract with one method each for shape move, resize, selection and edit events, each
 * receiving an ICShapeEvent.
 */
package com.briviVex.gui.shapes.event;

import java.util.EventListener;

public interface IICShapeListener extends EventListener {
  void shapeMoved(ICShapeEvent shapeEvent);

  void shapeResized(ICShapeEvent shapeEvent);

  void shapeSelected(ICShapeEvent shapeEvent);

  void shapeEdited(ICShapeEvent shapeEvent);
}
