/*
 * Captures a shape's bounds, layout scale, auto-layout flags and, for labels, text offset at
 * construction, and restore() writes them all back and refreshes the container. The shape's
 * insShape goes to the superclass constructor, and restore() later applies the superclass's
 * insStored through setShapeBounds.
 */
package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICUndoBounds;
import com.briviVex.util.ICUndoItem;
import com.briviVex.util.ICVectorObject;

public class ICUndoShapeBounds extends ICUndoBounds {
  protected ICShapeContainer shapeContainer;
  protected ICAbstractShape shapeRestore;
  protected ICVectorObject shapeAutoModes;
  protected ICInsets insStoredScaleShape = new ICInsets(); // Labels scale factor
  protected int offsetX, offsetY; // Store ICLabel offset

  public ICUndoShapeBounds(ICShapeContainer shapeContainer,
                           ICAbstractShape shapeRestore, String type) {
    super(type, new ICInsets(), shapeRestore.insShape);
    shapeAutoModes = new ICVectorObject();

    this.shapeContainer = shapeContainer;
    this.shapeRestore = shapeRestore;
    this.insStoredScaleShape.set(shapeRestore.insLayoutScaleShape);
    // Labels also keep their offset
    if (shapeRestore instanceof ICShapeLabel) {
      ICShapeLabel shapeLabel = (ICShapeLabel)shapeRestore;
      offsetX = shapeLabel.icLabel.offsetX;
      offsetY = shapeLabel.icLabel.offsetY;
    }
    storeShapeAutoModes(shapeRestore);
  }

  public void restore() {
    restoreShapeAutoModes(shapeRestore);
    shapeRestore.insLayoutScaleShape.set(insStoredScaleShape);
    // Restore the stored label offset
    if (shapeRestore instanceof ICShapeLabel) {
      ICShapeLabel shapeLabel = (ICShapeLabel)shapeRestore;
      shapeLabel.icLabel.offsetX = offsetX;
      shapeLabel.icLabel.offsetY = offsetY;
    }

    // Bounds are set after the scale, flags and offset are back. Invalidate, revalidate and
    // repaint then lay out and redraw the container.
    shapeRestore.setShapeBounds(insStored.left, insStored.top, insStored.right, insStored.bottom);
    shapeContainer.invalidate();
    shapeContainer.revalidate();
    shapeContainer.repaint();
  }

  /**
   * Matches only an ICUndoShapeBounds for the very same shape instance whose superclass comparison
   * also holds.
   */
  public boolean equals(ICUndoItem undoItem) {
    if (undoItem instanceof ICUndoShapeBounds) {
      ICUndoShapeBounds anUndoBounds = (ICUndoShapeBounds)undoItem;
      if (shapeRestore == anUndoBounds.shapeRestore && super.equals(undoItem))
        return true;
      else
        return false;
    }
    return false;
  }

  /**
   * Pushes three flags: auto layout, and whether the fixed width and the fixed height are
   * negative.
   */
  protected void storeShapeAutoModes(ICAbstractShape shape) {
    boolean[] args = new boolean[3];
    args[0] = shape.layoutAuto;
    args[1] = shape.extFixed.cx < 0;
    args[2] = shape.extFixed.cy < 0;
    shapeAutoModes.push(args);
  }

  protected void restoreShapeAutoModes(ICAbstractShape aShape) {
    // Consumes the entry pushed by one storeShapeAutoModes call. A negative fixed extent comes
    // back as -1, not as its old value: a stored cx of -5 is restored as -1. A non-negative one
    // keeps whatever it holds now.
    boolean[] args = (boolean[])shapeAutoModes.pop();
    if (args[1])
      aShape.extFixed.cx = -1;
    if (args[2])
      aShape.extFixed.cy = -1;
    aShape.layoutAuto = args[0];
  }
}
