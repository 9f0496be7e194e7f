package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.shapes.event.ICShapeEvent;

import java.awt.Insets;

import javax.swing.JPopupMenu;

/**
 * This class provides the ability to group several sub-shapes together in the
 * ICShape GUI.
 * 
 */
public class ICShapeGroup extends ICAbstractShape {
  public static final int SUBSHAPE = 1;
  protected ICLayoutBorder layoutBorder;
  protected ICListShapes listShapes;
  protected boolean selectableSubShapes = true;
  /**
   * Pad values are in logical units and are applied on both sides, in layout and in the preferred
   * size.
   */
  protected int padX = 100;
  protected int padY = 100;
  protected int padBorder = 75;
  protected int selectionIndex = -1;
  protected int selectionIndexOld = -1;

  /**
   * Creates a new ICShape instance.
   */
  public ICShapeGroup(ICShapeContainer contShapes, ICShapeLayer layer) {
    super(contShapes, layer);

    //prepare some variables
    trackable = false;

    shapeLayout = new ICLayoutBorder(envGfx);
    listShapes = new ICListShapes();
    // The layout is kept both as the generic shape layout and as a typed reference, so sub-shapes
    // can be added with an orientation.
    this.layoutBorder = (ICLayoutBorder) shapeLayout;
  }

  /**
   * Returns the pad X-value of this shape.
   */
  public int getPadX() {
    return this.padX;
  }

  /**
   * Sets the pad X-value of this shape.
   */
  public void setPadX(int padX) {
    this.padX = padX;
  }

  /**
   * Returns the pad Y-value of this shape.
   */
  public int getPadY() {
    return this.padY;
  }

  /**
   * Sets the pad Y-value of this shape.
   */
  public void setPadY(int padY) {
    this.padY = padY;
  }

  /**
   * Sets both pad values.
   */
  public void setPads(int padX, int padY) {
    this.padX = padX;
    this.padY = padY;
  }

  /**
   * Returns the number of sub-shapes in this group instance.
   */
  public int getShapeCount() {
    return listShapes.getSize();
  }

  /**
   * Adds a sub-shape to this group instance. The given orientation sets the
   * position inside the group.
   */
  public void addShape(ICAbstractShape shape, int orientation, int orientationRelative) {
    // The sub-shape is registered on this group's layer before it is laid out.
    shape.registerToShapeLayer(shapeLayer);
    listShapes.add(shape);

    if (layoutBorder != null) {
      layoutBorder.add(shape, orientation, orientationRelative);
    }

    invalidate();
  }

  /**
   * Removes a sub-shape from this group.
   */
  public void removeShape(ICAbstractShape shape) {
    int index = listShapes.indexOf(shape);

    if (selection == SUBSHAPE && index >= 0) {
      if (index == selectionIndex) {
        resetSelection();
        selectionIndex = -1;
      } else if (index < selectionIndex) {
        selectionIndex--;
      }
    }

    listShapes.remove(shape);

    if (layoutBorder != null) {
      layoutBorder.remove(shape);
    }

    invalidate();
  }

  /**
   * Removes all sub-shapes from this group.
   */
  public void removeAll() {
    if (selection == SUBSHAPE) {
      resetSelection();
    }

    selectionIndex = -1;
    listShapes.clear();

    if (layoutBorder != null) {
      layoutBorder.removeAll();
    }

    invalidate();
  }

  /**
   * Resets the selection states of this shape.
   */
  public void resetSelection() {
    for (int i = 0; i < listShapes.getSize(); i++) {
      listShapes.getAt(i).resetSelection();
    }

    super.resetSelection();
  }

  /**
   * Stores the selection states of all sub-shapes as well.
   */
  public void storeSelection() {
    for (int i = 0; i < listShapes.getSize(); i++) {
      listShapes.getAt(i).storeSelection();
    }

    super.storeSelection();
  }

  /**
   * Restores the selection states of all sub-shapes as well.
   */
  public void restoreSelection(boolean simulateMouseExited) {
    for (int i = 0; i < listShapes.getSize(); i++) {
      listShapes.getAt(i).restoreSelection(simulateMouseExited);
    }

    super.restoreSelection(simulateMouseExited);
  }

  /**
   * Can be used, e.g., from command objects to provide a selection without
   * knowing the selection states of the shapes.
   */
  public void select(int selection, ICAbstractShape subshape) {
    this.selection = selection;
    // Becomes -1 when the shape is not in the list; the SUBSHAPE branches then index with -1.
    this.selectionIndex = listShapes.indexOf(subshape);
  }

  /**
   * Paints this shape.
   */
  public void paint(ICGraphics g, ICInsets insBounds) {
    if (getVisible() == false) {
      return;
    }

    super.paint(g, insBounds);

    if (clipping) {
      activateClipping(g);
    }

    for (int i = 0; i < listShapes.getSize(); i++) {
      listShapes.getAt(i).paint(g);
    }

    if (clipping) {
      deactivateClipping(g);
    }
  }

  /**
   * Paints this shape in a stroked style.
   */
  public void paintStroked(ICGraphics g, ICInsets insBounds) {
    switch (selection) {
    default:
      break;
    case 0:
      super.paintStroked(g, insBounds);
      break;
    case SUBSHAPE:
      // Relies on selectionIndex being valid whenever selection is SUBSHAPE.
      listShapes.getAt(selectionIndex).paintStroked(g);
      break;
    }
  }

  /**
   * Paints the selection of this shape or of the selected sub-shape.
   */
  public void paintSelection(ICGraphics g, ICInsets insBounds) {
    if (visible == false) {
      return;
    }

    switch (selection) {
    default:
      break;
    case 0:
      super.paintSelection(g, insBounds);
      break;
    case SUBSHAPE:
      listShapes.getAt(selectionIndex).paintSelection(g);
      break;
    }
  }

  /**
   * Returns true if the given location lies inside of this shape.
   */
  public boolean isHit(int x, int y) {
    if (getVisible() == false) {
      return false;
    }

    //check for tracking points
    if (isHitTrackPoint(x, y)) {
      return true;
    }

    //check for hit of the shape
    if (isHitShape(x, y)) {
      return true;
    }

    return false;
  }

  /**
   * Calculates the preferred size of this shape.
   */
  protected void updatePreferredSize() {
    if (extPreferred.cx <= 0 || extPreferred.cy <= 0) {
      // Starts at one physical unit converted to logical units, in case there is no layout.
      extPreferred.cx = envGfx.toLog(1);
      extPreferred.cy = envGfx.toLog(1);

      if (layoutBorder != null) {
        extPreferred.set(layoutBorder.getPreferredSize());
      }

      extPreferred.cx += padX * 2;
      extPreferred.cy += padY * 2;

      // A visible border reserves padBorder on each side, matching the deflate in layout.
      if (stroke.isVisible()) {
        extPreferred.cx += padBorder * 2;
        extPreferred.cy += padBorder * 2;
      }

      // Only the width is capped at the environment's maximum bounds; the height is not.
      if (extPreferred.cx > envGfx.maxBounds.getWidth()) {
        extPreferred.cx = envGfx.maxBounds.getWidth();
      }
    }
  }

  /**
   * Absolutely necessary for sub-shapes that have send their update-request. The
   * internal status is set to invalidated.
   */
  public void invalidate() {
    for (int i = listShapes.getSize() - 1; i >= 0; i--) {
      listShapes.getAt(i).invalidate();
    }

    super.invalidate();
  }

  /**
   * Called only via invalidate(). Resets all pre-calculated values (e.g.,
   * dragging points of trackable shape) to their new default values.
   */
  protected void revalidate() {
    if (getVisible() == false) {
      return;
    }

    for (int i = listShapes.getSize() - 1; i >= 0; i--) {
      listShapes.getAt(i).revalidate();
    }

    super.revalidate();
  }

  /**
   * Layouts this shape inside the given bounds reduced by the pads and, if the
   * border is visible, by the border pad.
   */
  protected void layout(ICInsets insBounds) {
    if (getVisible() == false) {
      return;
    }

    // The bounds are shrunk in place for the base layout and grown back afterwards, so the
    // caller's insets end up unchanged. The inflates must mirror the deflates in reverse order.
    insBounds.deflate(padX, padY);

    if (stroke.isVisible()) {
      insBounds.deflate(padBorder, padBorder);
    }

    super.layout(insBounds);

    if (stroke.isVisible()) {
      insBounds.inflate(padBorder, padBorder);
    }

    insBounds.inflate(padX, padY);
  }

  /**
   * To use sub-shapes, descendants of ICAbstractShape must overwrite this
   * method to register the sub-shapes at the assigned ICShapeLayer.
   */
  protected void registerToShapeLayer(ICShapeLayer shapeLayer) {
    for (int i = listShapes.getSize() - 1; i >= 0; i--) {
      listShapes.getAt(i).registerToShapeLayer(shapeLayer);
    }

    super.registerToShapeLayer(shapeLayer);
  }

  /**
   * Hit-test of controls. Has to be implemented in all derived class to define
   * if mouse pointer lies inside of this node.
   */
  protected boolean isHitShape(int x, int y) {
    if (getVisible() == false) {
      return false;
    }

    int i;

    if (selectableSubShapes) {
      // The first sub-shape that reports a hit wins, and the search stops there.
      for (i = 0; i < listShapes.getSize(); i++) {
        if (listShapes.getAt(i).isHit(x, y)) {
          selection = SUBSHAPE;
          selectionIndex = i;

          if (selection != selectionOld) {
            processShapeEvent(new ICShapeEvent(this, 0));
          }

          return true;
        }
      }
    }

    // If no sub-shape is hit, the group itself counts only when it is selectable.
    return this.selectable && super.isHitShape(x, y);
  }

  /**
   * Fills the given menu with the items of this shape or of the selected
   * sub-shape.
   */
  protected void fillPopupMenu(JPopupMenu popup) {
    switch (selection) {
    default:
      break;
    case 0:
      super.fillPopupMenu(popup);
      break;
    case SUBSHAPE:
      listShapes.getAt(selectionIndex).fillPopupMenu(popup);
      break;
    }
  }

  /**
   * Returns the tooltip text of the first sub-shape that has one, otherwise
   * the tooltip text of this shape.
   */
  protected String getTooltipText(int x, int y) {
    // Starts empty so that a group with no sub-shapes falls back to its own tooltip.
    String text = ""; //$NON-NLS-1$

    for (int i = 0; i < listShapes.getSize(); i++) {
      text = listShapes.getAt(i).getTooltipText(x, y);

      if (!text.equals("")) { //$NON-NLS-1$
        break;
      }
    }

    if (text.equals("")) { //$NON-NLS-1$
      text = super.getTooltipText(x, y);
    }

    return text;
  }

  /**
   * Processes mouse clicks, presses and releases.
   */
  public void processMouseEvent(ICGfxMouseEvent event) {
    switch (event.id()) {
    default:
      break;
    case 500: // mouse clicked
      switch (selection) {
      default:
        break;
      case 0:
        super.processMouseEvent(event);
        break;
      case SUBSHAPE:
        listShapes.getAt(selectionIndex).processMouseEvent(event);
        break;
      }

      break;
    case 501: // mouse pressed
      switch (selection) {
      default:
        break;
      case 0:
        super.processMouseEvent(event);
        break;
      case SUBSHAPE:
        listShapes.getAt(selectionIndex).processMouseEvent(event);
        break;
      }

      break;
    case 502: // mouse released
      switch (selection) {
      default:
        break;
      case 0:

        switch (tracking) {
        default:
          break;
        case 0:

          // When a drag (tracking 0) actually moved the group, every sub-shape is shifted by the
          // dezoomed drag offset before the group itself is updated.
          if (event.repaint() && insDragg.equalLocation(insShape, 1) == false) {
            int dx = envGfx.dezoomValue(event.cXnow);
            int dy = envGfx.dezoomValue(event.cYnow);
            for (int i = 0; i < listShapes.getSize(); i++) {
              Insets ins = listShapes.getAt(i).getBounds();

              listShapes.getAt(i).setShapeBounds(ins.left + dx, ins.top + dy,
                  ins.right + dx, ins.bottom + dy);
            }
          }

          super.processMouseEvent(event);
          break;
        // These tracking codes go straight to the base handling, without shifting the sub-shapes.
        case 100004:
        case 100005:
        case 100006:
        case 100007:
        case 100008:
        case 100009:
        case 100010:
        case 100011:
          super.processMouseEvent(event);
          break;
        }

        break;
      case SUBSHAPE:
        listShapes.getAt(selectionIndex).processMouseEvent(event);
        break;
      }

      break;
    }
  }

  /**
   * Has to be fired when the mouse moved - the mouse button is not pressed, or
   * the mouse is dragged - dragged simultan with the mouse button pressed.
   */
  public void processMouseMotionEvent(ICGfxMouseEvent event) {
    switch (event.id()) {
    default:
      break;
    case 503: // mouse moved
      switch (selection) {
      default:
        break;
      case 0:
        super.processMouseMotionEvent(event);
        break;
      case SUBSHAPE:
        listShapes.getAt(selectionIndex).processMouseMotionEvent(event);
        break;
      }

      break;
    case 506: // mouse dragged
      switch (selection) {
      default:
        break;
      case 0:
        super.processMouseMotionEvent(event);
        break;
      case SUBSHAPE:
        listShapes.getAt(selectionIndex).processMouseMotionEvent(event);
        break;
      }

      break;
    }
  }
}
