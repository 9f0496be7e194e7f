package com.sap.jnet.u.g;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * Interface for an object that could be dragged or resized by the mouse.
 */
public interface UGDraggable extends UGSelectable {

   // constants for drag modes
   final static short NODRAG = -1;
   /**
    * START, CONTINUE and END mark the stages of a single drag operation and are passed as the mode
    * argument of dragTo. DIRECT is a separate mode value.
    */
   final static short START = 0;
   final static short CONTINUE = 1;
   final static short END = 2;
   final static short DIRECT = 3;

   /**
    * Returns the drag information for this object at the given position.
    * 
    * During seeking the _draggable with the mouse you have to make sure that if the current position
    * of the mouse is over a _draggable the whole object is returned as a _draggable even if its (freestyle-)size
    * and the mouse is for instance nearby on the edge of a surrounding rectangle.
    * 
    * On the other hand if there are multiple draggables within the object you have
    * to return also the right draggable:<br>
    * If you have several node and a default node for it will return as long as the mouse position
    * is over a _draggable node the node as the draggable.<br>
    * If the mouse position is between the nodes you have to return the default node, if there is
    * no default node or the mouse is not over the supposed default node, no _draggable can be
    * returned (in case of nodes).
    * 
    * @param gx x-position of the mouse
    * @param gy y-position of the mouse
    * @return boolean value for _draggability
    */
   boolean isDraggable(int gx, int gy);

   /**
    * Returns true if this object is _draggable and shrinkable to smaller sizes.
    * <b>Note:</b> Don't shrink to an invisibly small size.
    * 
    * @return boolean value if this objects is shrinkable
    */
   boolean isSizing();

   /**
    * Drags this object to the given coordinate.
    * 
    * @param gx x-position
    * @param gy y-position
    * @param mode the drag mode, e.g. {@link #START} or {@link #END}
    * @return true on success, or false on failure
    */
   boolean dragTo(int gx, int gy, boolean bendsNorth, short mode);

   /**
    * Returns the desired bounds for this _draggable.
    * This rectangle can be used by the UGView for constraining draging of this shape.
    * The rectangle should always be within the UGView to prevent dragging to parts that are not visible anymore.
    * 
    * @return the rectangle within the bounds has to belong to the current draging&drop, may be null
    */
   Rectangle getDragBounds();

   /**
    * Returns the desired insets for the surrounding parent container.
    * This insets can be used by the UGView for constraining draging for this shape.
    * The insets should not exceed the bounds of the UGView.
    * 
    * @return the insets of the surrounding, largest parent or null
    */
   Insets getDragParentInsets();

   /**
    * Return the current cursor for this _draggable.
    * 
    * @param cursorType one of the {@link CursorType} constants
    * @return java.awt.Cursor object or null.
    */
   Cursor getDraggingCursor(short cursorType, Object data);

   /**
    * Returns an appropriate draggable tooltip to be shown while dragging/ deploying.
    * 
    * @return the dragging tooltip, or null
    */
   String getDraggingToolTip(boolean detailed);

   /**
    * Return the current mode for this _draggable.
    * 
    * @return the _draggable mode, or {@link #NODRAG}
    */
   short getDragMode();

   public class CursorType {

      /**
       * These cursor kinds are passed as cursorType to getDraggingCursor. Their values are
       * distinct from the drag mode constants, even though START is 0 in both sets.
       */
      public final static short START = 0;
      public final static short EMPTY = 1;
      public final static short VALID_DROP = 2;
      public final static short INVALID_DROP = 3;
   }
}
