package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICFont;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICLabel;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICListAcc;
import com.briviVex.gui.dialog.control.ICEditTextArea;
import com.briviVex.gui.shapes.event.ICShapeEvent;
import com.briviVex.text.format.ICTextFormat;
import com.briviVex.util.Size;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
*
* Shape implementation for label items.
*/
public class ICShapeLabel extends ICAbstractShape
    implements IICShapeTimerListener, ChangeListener {

// *****************************************************************************
// * CONSTANTS
// *****************************************************************************

/** Shape timer constants. */
static final int TIMER_EDIT = 0;

// *****************************************************************************
// * MEMBERS
// *****************************************************************************

/** Editable flag. */
protected boolean editable = true;

/** Font. */
protected ICFont shapeFont;

/** Label for drawing. */
protected ICLabel icLabel;

/** Accelerator list. */
protected ICListAcc listAcc;

/** True adjusts the line width to the maximum bounds of the environment. */
protected boolean adjustToContainerBounds = false;

/** Private members for editing. */
private ICShapeTimer timerEdit;
/** Private members for editing. */
private ICEditTextArea labelEdit;
/** Private members for editing. */
private KeyListener keyListenerEdit;
/** Private members for editing. */
private boolean dumpEdit = false;
/** Private members for editing. */
private boolean leftButton = false;

// *****************************************************************************
// * CONSTRUCTORS
// *****************************************************************************

/**
* Constructor.
* @param container the shape container.
* @param layer the layer.
*/
public ICShapeLabel (ICShapeContainer container, ICShapeLayer layer) {
  this (container, layer, null);
}

/**
* Constructor.
* @param container the shape container.
* @param layer the layer.
* @param font font, default value is environment font.
*/
public ICShapeLabel (ICShapeContainer container, ICShapeLayer layer, 
    ICFont font) {
  super (container, layer);

  // The pen and paint defaults are set before the label is created, because createLabel receives
  // these objects.
  stroke.set (-2, 2);
  paint.set (-2, 1);

  // A null font falls back to a new environment font, so shapeFont is never null after
  // construction.
  if (font == null) {
    shapeFont = envGfx.createFont ();
  }
  else {
    shapeFont = font;
  }
  
  icLabel = envGfx.createLabel (shapeFont, paint, stroke, insShape);
  icLabel.setComponent (shapeContainer);
  listAcc = new ICListAcc ();
  // Slot 1 holds the key that cancels inline editing and is the slot checked in keyReleased. Slot
  // 0 holds the undo key.
  listAcc.setAt (1, ICGuiUtil.keyESC);
  listAcc.setAt (0, ICGuiUtil.keyUNDO);
  // Creating private members for editing
  labelEdit= new ICEditTextArea ();
  labelEdit.setVisible (false);
  labelEdit.setLineWrap (true);
  labelEdit.setWrapStyleWord (true);
  labelEdit.setBorder (BorderFactory.createLineBorder (Color.white, 1));
  labelEdit.addChangeListener (this);
  // The timer delay of 750 is the time between a click and the start of inline editing, within
  // which a double click or drag can still cancel it.
  timerEdit = new ICShapeTimer (this, 750, TIMER_EDIT);
}

/**
 * The left position of this element relative to the upper left of the
 * <code>ICEnvironment</code>'s parent
 * @return the x position of this element.
 */
public int getLeft () {
  // location holds the position without the label offset; the public position always adds
  // icLabel.offsetX and offsetY.
  return location.x +icLabel.offsetX;
}
/**
 * Setting left position.
 * @param value the new x position.
 */
public void setLeft (int value) { 
  // The offset is subtracted so that a later getLeft returns exactly value. A manual position also
  // turns off automatic layout.
  location.x = value -icLabel.offsetX; 
  layoutAuto = false;
  processShapeEvent (new ICShapeEvent (this, 11));
}
/**
 * The top position of this element relative to the upper left corner of the
 * <code>ICEnvironment</code>'s parent
 * @return the y position of this element
 */
public int getTop () { 
  return location.y +icLabel.offsetY; 
}
/**
 * Setting top location.
 * @param value the top location 
 */
public void setTop (int value) { 
  location.y = value -icLabel.offsetY; 
  layoutAuto = false;
  processShapeEvent (new ICShapeEvent (this, 11));
}
/**
 * Returns right location.
 * @return the right position of this element in parent.
 */
public int getRight () {
  // A non-negative fixed width overrides the computed extent. A negative value means no fixed
  // width is set.
  if (extFixed.cx >= 0) {
    return location.x +icLabel.offsetX +extFixed.cx;
  }
  else {
    return location.x +icLabel.offsetX +extShape.cx;
  }
}
/**
 * Sets the right location by setting fixed width.
 * @param value the right location.
 */
public void setRight (int value) { 
  // Setting the right edge keeps the left edge and stores the difference as a fixed width. For
  // example, left 40 and value 140 give extFixed.cx 100.
  extFixed.cx = value -icLabel.offsetX -location.x; 
  processShapeEvent (new ICShapeEvent (this, 10));
}
/**
 * Returns the bottom location.
 * @return the bottom postion of this element in parent.
 */
public int getBottom () {
  if (extFixed.cy >= 0) {
    return location.y +icLabel.offsetY +extFixed.cy;
  }
  else {
    return location.y +icLabel.offsetY +extShape.cy;
  }
}
/**
 * Sets the bottom location by setting fixed height.
 * @param value the bottom location.
 */
public void setBottom (int value) {
  extFixed.cy = value -icLabel.offsetY -location.y;
  processShapeEvent (new ICShapeEvent (this, 10));
}
/**
 * Sets the width in pixel.
 * @param value the width.
 */
public void setWidth (int value) {
  // Only these orientations wrap along the width, so only they take the new width, less padding on
  // both sides, as line width. Automatic line width is turned off for every orientation.
  switch (icLabel.getOrientation ()) {
    case ICLabel.AUTOMATIC:
    case ICLabel.HORIZONTAL:
    case ICLabel.VERTICAL:
    case ICLabel.DIAGONALUP:
    case ICLabel.DIAGONALDOWN: {
      icLabel.setLineWidth (value -icLabel.padX *2);
    }
  }
  icLabel.setAutoLineWidth (false);
  super.setWidth (value);
}
/**
 * Sets the height in pixel.
 * @param value the height.
 */
public void setHeight (int value) {
  // For orientations 1 and 3 the lines run along the height, so the height, less vertical padding,
  // becomes the line width.
  switch (icLabel.getOrientation ()) {
    case ICLabel.DOWNWARD:
    case ICLabel.UPWARD: {
      icLabel.setLineWidth (value -icLabel.padY *2);
    }
  }
  icLabel.setAutoLineWidth (false);
  super.setHeight (value);
}
/**
* Returns horizontal pad.
* @return the horizontal pad.
*/
public int getPadX () {
  return icLabel.padX;
}
/**
* Sets the horizontal pad.
* @param value the horizontal pad.
*/
public void setPadX (int value) {
  icLabel.padX = value;
}

/**
* Returns vertical pad.
* @return the vertical pad.
*/
public int getPadY () {
  return icLabel.padY;
}
/**
* Sets the vertical pad.
* @param value the vertical pad.
*/
public void setPadY (int value) {
  icLabel.padY = value;
}
/**
* Sets the horizontal and vertical pad.
* @param paddingX horizontal pad.
* @param paddingY vertical pad.
*/
public void setPads (int paddingX, int paddingY) {
  icLabel.padX = paddingX;
  icLabel.padY = paddingY;
}
/**
* Returns offset in x direction.
* @return the offset in x direction.
*/
public int getOffsetX () {
  return icLabel.offsetX;
}
/**
* Sets the offset in x direction.
* @param value the offset in x direction.
*/
public void setOffsetX (int value) {
  icLabel.offsetX = value;
}
/**
* Returns the offset in y direction.
* @return the offset in y direction.
*/
public int getOffsetY () {
  return icLabel.offsetY;
}
/**
* Sets the offset in y direction.
* @param value the offset in y direction.
*/
public void setOffsetY (int value) {
  icLabel.offsetY = value;
}
/**
 * Returns the orientation of this item.
 * @return the orientation.
 */
public int getOrientation () {
  return icLabel.getOrientation ();
}
/**
 * Sets the orientation of this item.
 * @param value the orientation value.
 */
public void setOrientation (int value) {
  icLabel.setOrientation (value);
}
/**
* Returns horizontal alignment; constant <code>ALIGN_xxx</code>.
* @return horizontal alignment.
*/
public int getAlignHorizontal () {
  return icLabel.alignHorizontal;
}
/**
* Sets horizontal alignment; constant <code>ALIGN_xxx</code>.
* @param value horizontal alignment.
*/
public void setAlignHorizontal (int value) {
  icLabel.alignHorizontal = value;
}
/**
* Returns vertical alignment; constant <code>ALIGN_xxx</code>.
* @return vertical alignment.
*/
public int getAlignVertical () {
  return icLabel.alignVertical;
}
/**
* Sets vertical alignment; constant <code>ALIGN_xxx</code>.
* @param value vertical alignment.
*/
public void setAlignVertical (int value) {
  icLabel.alignVertical = value;
}
/**
 * Sets the layout options to auto layout.
 * @param value true switches to auto layout mode, false not change the mode.
 */
public void setLayoutAuto (boolean value) {
  // Turning on automatic layout discards any offset left over from dragging. Turning it off keeps
  // the offset.
  if (value) {
    icLabel.offsetX = 0;
    icLabel.offsetY = 0;
  }
  super.setLayoutAuto (value);
}
/**
 * Sets the layout option for width auto layout.
 * @param value true switches to auto width layout, false not change the mode.
 */
public void setLayoutWidth (boolean value) {
  if (value) {
    switch (icLabel.getOrientation ()) {
      case ICLabel.AUTOMATIC:
      case ICLabel.HORIZONTAL:
      case ICLabel.VERTICAL:
      case ICLabel.DIAGONALUP:
      case ICLabel.DIAGONALDOWN: {
        // A line width of -1 together with automatic line width lets the label choose its own
        // wrapping again.
        icLabel.setLineWidth (-1);
        icLabel.setAutoLineWidth (true);
      }
    }
  }
  super.setLayoutWidth (value);
}
/**
 * Sets the layout option for height auto layout.
 * @param value true switches to auto height layout, false not change the mode.
 */
public void setLayoutHeight (boolean value) {
  if (value) {
    switch (icLabel.getOrientation ()) {
      case ICLabel.DOWNWARD:
      case ICLabel.UPWARD: {
        icLabel.setLineWidth (-1);
        icLabel.setAutoLineWidth (true);
      }
    }
  }
  super.setLayoutHeight (value);
}
/**
* Sets the layout option for size auto layout.
* @param value true switches to auto layout mode, false not change the mode.
*/
public void setLayoutSize (boolean value) {
  if (value) {
    icLabel.setLineWidth (-1);
    icLabel.setAutoLineWidth (true);
  }
  super.setLayoutSize (value);
}
/**
* Returns the editable flag, true indicates that the item is editable.
* @return the editable flag.
*/
public boolean getEditable () {
  return editable;
}
/**
* Sets the editable flag, true indicates that the item is editable, 
* false not editable.
* @param value the editable flag.
*/
public void setEditable (boolean value) {
  editable = value;
}
/**
* Returns the shadow flag, true indicates that the text is drawed with a shadow.
* @return the shadow flag.
*/
public boolean getHasShadow () {
  return icLabel.hasShadow;
}
/**
* Sets the shadow flag, true indicates that the text is drawed with a shadow.
* @param value the shadow flag.
*/
public void setHasShadow (boolean value) {
  icLabel.hasShadow = value;
}
/**
 * Returns the flag for text formating.<br>
 * Text formating is a feature that handles texts as simple form of data
 * to be formated if the source text was changed.
 * @return true indicates that texts would be formated.
 */
public boolean getUseTextFormat () {
  return icLabel.getUseTextFormat ();
}
/**
 * Sets the flag for text formating.
 * Text formating is a feature that handles texts as simple form of data
 * to be formated if the source text was changed.
 * @param value true indicates that texts would be formated.
 */
public void setUseTextFormat (boolean value) {
  icLabel.setUseTextFormat (value);
  invalidate ();
}
/**
* Returns the location of this label including its offset.
* @return the location.
*/
public Point getLocation () {
  return new Point (location.x + icLabel.offsetX, location.y + icLabel.offsetY);
}
/**
* Sets the location of this label including its offset.
* @param x the x location.
* @param y the y location.
*/
public void setLocation (int x, int y) {
  layoutAuto = false;
  location.x = x - icLabel.offsetX;
  location.y = y - icLabel.offsetY;
  processShapeEvent (new ICShapeEvent (this, 11));
}
/**
* Returns the preferred size of this item.
* @param maxlinewidth the maximum line width in pixel.
* @return the preferred size of this label.
*/
public Size getPreferredSize (int maxlinewidth) {
  return icLabel.getPreferredSize (maxlinewidth);
}
/**
* Returns the bounds (rectangle) in parent AWT component.
* @return the associated bounds (rectangle).
*/
public ICInsets getBounds () {
  // When both fixed extents are set they fully define the bounds. Otherwise the computed extent is
  // used, and either fixed side replaces its own edge.
  if (extFixed.cx >= 0 && extFixed.cy >= 0) {
    return new ICInsets (location.y +icLabel.offsetY, location.x +icLabel.offsetX,
        location.y +icLabel.offsetY +extFixed.cy, location.x +icLabel.offsetX +extFixed.cx);
  }
  else {
    ICInsets ins = new ICInsets (location.y +icLabel.offsetY, location.x +icLabel.offsetX,
        location.y +icLabel.offsetY +extShape.cy, location.x +icLabel.offsetX +extShape.cx);
    if (extFixed.cx >= 0) {
      ins.right = location.x +icLabel.offsetX +extFixed.cx;
    }
    if (extFixed.cy >= 0) {
      ins.bottom = location.y +icLabel.offsetY +extFixed.cy;
    }
    return ins;
  }
}
/**
* Returns text of the label shape.
* @return the text.
*/
public String getText () {
  return icLabel.getText ();
}
/**
* Sets text of the label shape and invalidates the shape.
* @param value the label text.
*/
public void setText (String value) {
  icLabel.setText (value);
  invalidate ();
}
/**
* Returns a postfix appended to the value on painting.
* @return a postfix.
*/
public String getPostfix () {
  return icLabel.getPostfix ();
}
/**
* Sets a postfix respectively unit string printed 
* at the end of the value label.
* @param value a unit string.
*/
public void setPostfix (String value) {
  icLabel.setPostfix (value);
  invalidate ();
}
/**
 * Returns actual text format object.
 * @return actual text format object.
 */
public ICTextFormat getTextFormat () {
  return icLabel.textformat;
}
/**
 * Sets actual text format object.
 * @param value the new text format.
 */
public void setTextFormat (ICTextFormat value) {
  icLabel.textformat = value;
  invalidate ();
}
/**
* Returns shape font.
* @return the shape font.
*/
public ICFont getFont () {
  return shapeFont;
}
/**
* Sets shape font.
* @param font the shape font.
*/
public void setFont (ICFont font) {
  icLabel.font = font;
  shapeFont = font;
  invalidate ();
}
/**
 * Returns the label class for direct access.
 * @return the label class.
 */
public ICLabel getICLabel () {
  return icLabel;
}
/**
* Copies the label parameters from the parameter shape.
* @param shape a reference to that shape to be copied.
*/
public void set (ICShapeLabel shape) {
  icLabel.set (shape.icLabel);
}

// *****************************************************************************
// * IMPLEMENTATIONS
// *****************************************************************************

/**
* Paints the label shape.
* @param gfx the graphics interface.
* @param paintExt the paint area.
*/
public void paint (ICGraphics gfx, ICInsets paintExt) {
  if (clipping) {
    activateClipping (gfx);
  }
  // If we are in edit mode no need to paint the old item
  if (!labelEdit.isVisible ()) {
    icLabel.paint (gfx, paintExt);
  }
  if (clipping) {
    deactivateClipping (gfx);
  }
}
/**
* Paints the selection marker of this shape.
* @param gfx the graphics interface.
* @param paintExt the paint area.
*/
public void paintSelection (ICGraphics gfx, ICInsets paintExt) {
  if (!labelEdit.isVisible ()) {
    // The selection marker is drawn around the offset label. paintExt is shifted and then restored
    // because the caller still owns it.
    paintExt.offset (icLabel.offsetX, icLabel.offsetY);
    super.paintSelection (gfx, paintExt);
    paintExt.offset (-icLabel.offsetX, -icLabel.offsetY);
  }
  else {
    // While editing, the selection follows the editor component, converted from device to logical
    // units.
    super.paintSelection (gfx, shapeContainer.toLog (
         new ICInsets (labelEdit.getBounds ())));
  }
}
/**
* Returns true if given point hits shape and the shape is selectable.
* @param x the x device pixel location.
* @param y the y device pixel location.
* @return the hit result.
*/
public boolean isHit (int x, int y) {
  icLabel.isHit (x, y, envGfx.toLog (2));
  return super.isHit (x, y);
}
/**
 * Updates the preferred size of this shape. This meens that this shape
 * calculates and sets its preferred size.
 */
protected void updatePreferredSize () {
  // The preferred size is recalculated only while it is unset, that is while either side is zero
  // or negative.
  if (extPreferred.cx <= 0 || extPreferred.cy <= 0) {
    if (adjustToContainerBounds) {
      // Fitting the label to the container wraps it at the environment width less padding. The
      // resulting size is then fixed as the line width, using the height for orientations 1, 3 and
      // 4.
      extPreferred.set (icLabel.getPreferredSize (
          envGfx.maxBounds.getWidth () - icLabel.padX *2));
      switch (icLabel.getOrientation ()) {
        case ICLabel.DOWNWARD:
        case ICLabel.UPWARD:
        case ICLabel.VERTICAL: {
          icLabel.setLineWidth (extPreferred.cy);
          break;
        }
        default: {
          icLabel.setLineWidth (extPreferred.cx);
          break;
        }
      }
      icLabel.setAutoLineWidth (false);
    }
    else {
      // Without any fixed extent the label uses its natural size. Otherwise it wraps at the fixed
      // height for orientations 1, 3 and 4, and at the fixed width for all others.
      if (extFixed.cx < 0 && extFixed.cy < 0) {
        extPreferred.set (icLabel.getPreferredSize ());
      }
      else {
        switch (icLabel.getOrientation ()) {
          case ICLabel.DOWNWARD:
          case ICLabel.UPWARD:
          case ICLabel.VERTICAL: {
            extPreferred.set (icLabel.getPreferredSize (extFixed.cy));
            break;
          }
          default: {
            extPreferred.set (icLabel.getPreferredSize (extFixed.cx));
            break;
          }
        }
      }
    }
  }
}
/**
 * Invalidates the base shape and sets all variables concerning the 
 * preferres size to  default values: no valid preferred size.
 */
public void invalidate () {
  icLabel.invalidate ();
  super.invalidate ();
}
/**
 * Controls that the graphics object belonging to the shape exists
 * and environment informations would be propagated.
 */
protected void revalidate () {
  // We must not revalidate any item if invisible
  if (!getVisible ()) return;

  // The zoom and resolution are copied to the font before the line width is set, so wrapping uses
  // the current scale.
  shapeFont.setZoom (envGfx.zoom);
  shapeFont.setResolution (envGfx.getResolution ());
  // A fixed extent, less padding on both sides, sets the line width. For example, extFixed.cx 120
  // with padX 4 gives 112.
  if (extFixed.cx >= 0 || extFixed.cy >= 0) {
    icLabel.setAutoLineWidth (false);
    switch (icLabel.getOrientation ()) {
      case ICLabel.DOWNWARD:
      case ICLabel.UPWARD:
      case ICLabel.VERTICAL: {
        icLabel.setLineWidth (extFixed.cy -icLabel.padY *2);
        break;
      }
      default: {
        icLabel.setLineWidth (extFixed.cx -icLabel.padX *2);
        break;
      }
    }
  }
  super.revalidate ();
}
/**
* Registers the actual shape to the parent layer and activiates all neccessary 
* data as source for interface elements and flags (e.g. repaint, setData).
* @param shapeLayer the parent layer.
*/
protected void registerToShapeLayer (ICShapeLayer shapeLayer) {
  super.registerToShapeLayer (shapeLayer);
  // The label draws into the container it is registered to, so it is pointed at it again after
  // registration.
  icLabel.setComponent (shapeContainer);
}
/**
* Ask the shape if hit.
* @param x the x device pixel location.
* @param y the y device pixel location.
* @return the hit result.
*/
protected boolean isHitShape (int x, int y) {
  // Must not count if item invisible!
  if (getVisible ()) {
    // Hit testing runs in unshifted shape coordinates, so the label offset is removed from the
    // point first; the same shift is applied in isHitTrackPoint so move and size handles line up
    // with the drawn text.
    boolean hit = super.isHitShape (x -icLabel.offsetX, y -icLabel.offsetY);
    // A left press on a shape that was unselected before and still is after the hit test arms the
    // edit timer, so a slow second click starts inline editing. Clearing dumpEdit here re-enables
    // an edit that an earlier double click or drag cancelled.
    if (leftButton && selection == 0  && 
        selectionOld == 0) {
      timerEdit.restart ();
      dumpEdit = false;
    }
    // A click outside the label while the editor is showing commits the edited text through
    // stopEdit.
    if (!hit && labelEdit.isVisible ()) {
      stopEdit ();
    }
    return hit;
  }
  else {
    return false;
  }
}
/**
* Ask the shape if it is to hit in tracking mode (special hit modes or
* additional editing area outside inner area). By returnig false no mover
* or sizer is to get activated.
* @param x the devicex pixel location.
* @param y the device pixel location.
* @return the hit result.
*/
protected boolean isHitTrackPoint (int x, int y) {
  return super.isHitTrackPoint (x -icLabel.offsetX, y -icLabel.offsetY);
}
/**
 * Timer response method.
 * @param type the timer type.
 */
public void timerResponse (int type) {
  switch (type) {
    case TIMER_EDIT: {
      timerEdit.stop ();
      // dumpEdit is set by a double click or a drag that came after the timer was armed. In either
      // case the timer firing must not start editing.
      if (!dumpEdit) {
        edit ();
      }
      break;
    }
  }
}
/**
 * Starts edition.
 */
protected void edit () {
  // Editing does not start while the container is tracking a move or resize. The editor is centred
  // on the label and placed at the top of the drawn text, in device pixels.
  if (editable && !shapeContainer.isTracking) {
    labelEdit.setFont (shapeFont.getAWTFont ());
    labelEdit.setText (icLabel.getText ());
    Dimension dim = shapeContainer.toDev (new Dimension (
        insShape.getWidth (), insShape.getHeight ()));
    int x = shapeContainer.toDev (insShape.getCenterX () + icLabel.offsetX);
    int y = shapeContainer.toDev (insShape.top + icLabel.offsetY);
    dim.height = shapeContainer.toDev (insShape.getHeight ());
    // The editor is one pixel wider on each side and one pixel taller than the label.
    labelEdit.setBounds (x - dim.width / 2 - 1, y, dim.width + 2, dim.height + 1);
    shapeContainer.add (labelEdit);
    labelEdit.setVisible (true);
    // The editor gets focus before the escape listener is registered, so typing goes to the
    // editor.
    labelEdit.requestFocus ();
    registerEditListener ();
    shapeContainer.repaint ();
    processShapeEvent (new ICShapeEvent (this, 21));
  }
}
/**
 * Stops edition.
 */
protected void stopEdit () {
  if (editable && !shapeContainer.isTracking) {
    // Remove key-listener while we are not active
    unregisterEditListener ();
    labelEdit.setVisible (false);
    shapeContainer.remove (labelEdit);
    shapeContainer.requestFocus ();
    // The edited text is committed only when editing stops, and then the shape and its container
    // are invalidated so that the size is recomputed.
    icLabel.setText (labelEdit.getText ());
    invalidate ();
    shapeContainer.invalidate ();
    shapeContainer.repaint ();
    processShapeEvent (new ICShapeEvent (this, 22));
  }
}
/**
 * Registers KeyListener to parent AWT frame.
 */
protected void registerEditListener () {
  Frame frame = shapeContainer.getParentFrame ();
  // keyListenerEdit guards against registering twice. With no parent frame, escape handling is not
  // available and editing ends only on an outside click.
  if (frame != null && keyListenerEdit == null) {
    keyListenerEdit = new KeyListener () {
    public void keyTyped (KeyEvent e) {
    }
    public void keyPressed (KeyEvent e) {
    }
    public void keyReleased (KeyEvent e) {
        // Accelerator 1 is the escape key
        if (listAcc.equals (1, 
            e.getKeyCode (), e.getModifiers ())) {
          stopEdit ();
        }
      }
    };
    frame.addKeyListener (keyListenerEdit);
  }
}
 /**
  * Unregisters KeyListener from parent AWT frame.
  */
 protected void unregisterEditListener () {
   Frame frame = shapeContainer.getParentFrame ();
   if (frame != null && keyListenerEdit != null) {
     frame.removeKeyListener (keyListenerEdit);
     keyListenerEdit = null;
   }
 }
/**
  * Response method on text changes in the edit object.
  * @param ev the change event.
  */
public void stateChanged (ChangeEvent ev) {
  // The editor grows to its preferred size around the same centre point as the label while text is
  // typed.
  Dimension dim = labelEdit.getPreferredSize ();
  int x = shapeContainer.toDev (insShape.getCenterX () + icLabel.offsetX);
  int y = shapeContainer.toDev (insShape.top + icLabel.offsetY);
  shapeContainer.toDev (insShape.getHeight ());
  labelEdit.setBounds (x - dim.width / 2, y, dim.width, dim.height);
  shapeContainer.repaint ();
  processShapeEvent (new ICShapeEvent (this, 20));
}
/**
* Mouse button processing.
* @param e the GFX mouse event.
*/
public void processMouseEvent (ICGfxMouseEvent e) {
  // We must not react if item invisible!
  if (!getVisible ()) return;

  switch (e.id ()) {
    case MouseEvent.MOUSE_CLICKED: {
      // A double click while the edit timer is still pending cancels the pending edit. dumpEdit
      // stays true so that a late timerResponse does not open the editor.
      if (e.clicks () == 2 && selection != -1 
           && timerEdit.isRunning ()) {
        timerEdit.stop ();
        dumpEdit = true;
      }
      break;
    }
    case MouseEvent.MOUSE_PRESSED: {
      switch (selection) {
        default: {
          switch (e.buttonType) {
            case 0: {
              leftButton = true;
              break;
            }
            default: {
              leftButton = false;
              break;
            }
          }
          super.processMouseEvent (e);
          // The base class fills insDragg from the unshifted shape rectangle. Adding the label
          // offset makes the drag rectangle match where the text is actually drawn.
          insDragg.offset (icLabel.offsetX, icLabel.offsetY);
          break;
        }
      }
      break;
    }
    case MouseEvent.MOUSE_RELEASED: {
      switch (selection) {
        default: {
          boolean moved = false;
          boolean resized = false;
          leftButton = false;
          switch (tracking) {
            case 0: {
              if (e.repaint ()) {
                layoutAuto = false;
                // A plain move is stored as a new label offset, not as a new location. For
                // example, a shape left of 100 dragged to 130 gives offsetX 30, and the shape
                // extent stays untouched.
                icLabel.offsetX = insDragg.left -insShape.left;
                icLabel.offsetY = insDragg.top -insShape.top;
                moved = true;
              }
              deactivateTracking ();
              break;
            }
            case 100004:
            case 100005:
            case 100006:
            case 100007:
            case 100008:
            case 100009:
            case 100010:
            case 100011: {
              if (e.repaint ()) {
                // Resize handles work on the offset rectangle. Removing the offset again converts
                // it back to shape coordinates before it is compared with insShape and written to
                // location and extFixed.
                insDragg.offset (-icLabel.offsetX, -icLabel.offsetY);
                if (!insDragg.equalLocation (insShape, 1)) {
                  layoutAuto = false;
                  // After a resize the new position goes into location, dezoomed like the size,
                  // while the offset is kept as it was. getLeft then returns the dragged left edge again.
                  location.x = envGfx.dezoomValue (insDragg.left);
                  location.y = envGfx.dezoomValue (insDragg.top);
                  moved = true;
                }
                if (!insDragg.equalWidth (insShape)) {
                  extFixed.cx = envGfx.dezoomValue (insDragg.getWidth ());
                  resized = true;
                }
                if (!insDragg.equalHeight (insShape)) {
                  extFixed.cy = envGfx.dezoomValue (insDragg.getHeight ());
                  resized = true;
                }
              }
              deactivateTracking ();
              break;
            }
          }
          if (moved) {
            processShapeEvent (new ICShapeEvent (this, 11));
          }
          if (resized) {
            processShapeEvent (new ICShapeEvent (this, 10));
          }
          break;
        }
      }
      break;
    }
  }
}
/**
  * Motion action processing.
  * @param e the GFX mouse event.
  */
public void processMouseMotionEvent (ICGfxMouseEvent e) {
  // We must not react if item invisible!
  if (!getVisible ()) return;

  switch (e.id ()) {
    case MouseEvent.MOUSE_MOVED: {
      super.processMouseMotionEvent (e);
      break;
    }
    case MouseEvent.MOUSE_DRAGGED: {
      switch (selection) {
        case 0: {
          // Dragging cancels a pending edit in the same way as a double click, so a move never
          // ends with the editor popping up.
          if (timerEdit.isRunning ()) {
            timerEdit.stop ();
            dumpEdit = true;
          }
          if (moveable && tracking == -1) {
            activateTracking (0);
          }
          if (tracking != -1) {
            // The previous stroked outline is painted again before insDragg changes, and the new
            // one is painted after the switch. This pairing relies on paintStroked drawing in a
            // mode where a second paint erases the first.
            if (e.repaint ()) {
              paintStroked (e.gfx, insDragg);
            }
          }
          switch (tracking) {
            case 0: {
              // Move tracking clamps the dragged rectangle inside the environment's maxBounds. The
              // right and bottom limits subtract the shape size so the whole label stays visible,
              // not only its corner.
              insDragg.left = insShape.left +icLabel.offsetX +e.cXnow;
              insDragg.left = Math.max (e.gfxEnv.maxBounds.left, insDragg.left);
              insDragg.left = Math.min (e.gfxEnv.maxBounds.right-insShape.getWidth (), 
                   insDragg.left);
              insDragg.top = insShape.top +icLabel.offsetY +e.cYnow;
              insDragg.top = Math.max (e.gfxEnv.maxBounds.top, insDragg.top);
              insDragg.top = Math.min (e.gfxEnv.maxBounds.bottom-insShape.getHeight (), 
                  insDragg.top);
              insDragg.right = insDragg.left +insShape.getWidth ();
              insDragg.bottom = insDragg.top +insShape.getHeight ();
              break;
            }
            case 100004: {
              // Each resize handle starts again from the current shape plus offset and then moves
              // only the edges that handle controls, each clamped to maxBounds. Earlier drag steps
              // therefore do not accumulate.
              insDragg.set (insShape);
              insDragg.offset (icLabel.offsetX, icLabel.offsetY);
              insDragg.left = Math.max (e.gfxEnv.maxBounds.left, e.x ());
              insDragg.left = Math.min (e.gfxEnv.maxBounds.right, insDragg.left);
              insDragg.bottom = Math.max (e.gfxEnv.maxBounds.top, e.y ());
              insDragg.bottom = Math.min (e.gfxEnv.maxBounds.bottom, insDragg.bottom);
              break;
            }
            case 100005: {
              insDragg.set (insShape);
              insDragg.offset (icLabel.offsetX, icLabel.offsetY);
              insDragg.right = Math.max (e.gfxEnv.maxBounds.left, e.x ());
              insDragg.right = Math.min (e.gfxEnv.maxBounds.right, insDragg.right);
              insDragg.bottom = Math.max (e.gfxEnv.maxBounds.top, e.y ());
              insDragg.bottom = Math.min (e.gfxEnv.maxBounds.bottom, insDragg.bottom);
              break;
            }
            case 100006: {
              insDragg.set (insShape);
              insDragg.offset (icLabel.offsetX, icLabel.offsetY);
              insDragg.left = Math.max (e.gfxEnv.maxBounds.left, e.x ());
              insDragg.left = Math.min (e.gfxEnv.maxBounds.right, insDragg.left);
              insDragg.top = Math.max (e.gfxEnv.maxBounds.top, e.y ());
              insDragg.top = Math.min (e.gfxEnv.maxBounds.bottom, insDragg.top);
              break;
            }
            case 100007: {
              insDragg.set (insShape);
              insDragg.offset (icLabel.offsetX, icLabel.offsetY);
              insDragg.right = Math.max (e.gfxEnv.maxBounds.left, e.x ());
              insDragg.right = Math.min (e.gfxEnv.maxBounds.right, insDragg.right);
              insDragg.top = Math.max (e.gfxEnv.maxBounds.top, e.y ());
              insDragg.top = Math.min (e.gfxEnv.maxBounds.bottom, insDragg.top);
              break;
            }
            case 100008: {
              insDragg.set (insShape);
              insDragg.offset (icLabel.offsetX, icLabel.offsetY);
              insDragg.top = Math.max (e.gfxEnv.maxBounds.top, e.y ());
              insDragg.top = Math.min (e.gfxEnv.maxBounds.bottom, insDragg.top);
              break;
            }
            case 100009: {
              insDragg.set (insShape);
              insDragg.offset (icLabel.offsetX, icLabel.offsetY);
              insDragg.bottom = Math.max (e.gfxEnv.maxBounds.top, e.y ());
              insDragg.bottom = Math.min (e.gfxEnv.maxBounds.bottom, insDragg.bottom);
              break;
            }
            case 100010: {
              insDragg.set (insShape);
              insDragg.offset (icLabel.offsetX, icLabel.offsetY);
              insDragg.left = Math.max (e.gfxEnv.maxBounds.left, e.x ());
              insDragg.left = Math.min (e.gfxEnv.maxBounds.right, insDragg.left);
              break;
            }
            case 100011: {
              insDragg.set (insShape);
              insDragg.offset (icLabel.offsetX, icLabel.offsetY);
              insDragg.right = Math.max (e.gfxEnv.maxBounds.left, e.x ());
              insDragg.right = Math.min (e.gfxEnv.maxBounds.right, insDragg.right);
              break;
            }
          }
          if (tracking != -1) {
            paintStroked (e.gfx, insDragg);
          }
          break;
        }
      }
      break;
    }
  }
}
/**
* Stores any undoable data to the parameter output stream.
* @param objOut a stream for output.
* @exception IOException if an I/O error occurs.
*/
public void storeUndo (ObjectOutputStream objOut) throws IOException {
  super.storeUndo (objOut);
  // The undo record has to be read in the same order it is written: base data, then the editable
  // flag, then the label data.
  objOut.writeBoolean (editable);
  icLabel.storeUndo (objOut);
}
/**
* Restores any undoable data from the parameter input stream.
* @param objIn a stream for input.
* @exception ClassNotFoundException if the class not found.
* @exception IOException if an I/O error occurs.
*/
public void restoreUndo (ObjectInputStream objIn) 
    throws ClassNotFoundException, IOException {
  super.restoreUndo (objIn);
  editable = objIn.readBoolean ();
  icLabel.restoreUndo (objIn);
}
}
