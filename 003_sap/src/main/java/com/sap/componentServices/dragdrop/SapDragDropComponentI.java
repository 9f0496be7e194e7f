package com.sap.componentServices.dragdrop;

import java.awt.Image;
import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.util.Hashtable;

/** Interface to connect an Application Object to Drag And Drop (External)
 *
 * Every Component that that wants to have external Drag And Drop has to implement this interface
 */
public interface SapDragDropComponentI
{
    /**
     * Drag Drop Handle of the Component
     * 
     * Returns an object of the Java Platform that identifies the Object(s) to drag (Value 0 default)
     * @param p Coordinate of the Object(s) for Drag
     * @return the handle
     */
    public int getHandle(Point p);

    /**
     * Create a Hashtable PropertyBag for the draged Objects
     * Returns a property bag in a format specific for the component. This hashtable will serialized to an XML string.
     * @param p Coordinate of the Objects for dragging
     * @return a propertystring with String key/value pair
     */
    public Hashtable<String, String> getDragSourcePropertyBag(Point p);

    /**
     * Create a Hashtable PropertyBag for the drop target at the given coordinate
     * @param p Coordinate of the drop (position of the curser)
     * @return a propertystring with String key/value pair
     */
    public Hashtable<String, String> getDropTargetPropertyBag(Point p);

    /**
     * Sent to the object when the dragging of the cursor leaves the Objects window
     */
    public void dragExit();

    /**
     * Sent to the object when the drag operation completes Informs the component if a drop took place
     * @param copy if there was a logical COPY of the object
     * @param move if there was a logical MOVE of the object
     */
    public void dragDropEnd(boolean copy, boolean move);

    /**
     * Returns an Image that will be use a drag image
     * @param e the current state of the object of the dragging
     * @return Image image
     */
    public Image getDragImage(DragGestureEvent e);
    
    /**
     * Drop of an object on the component
     * ( Without this object being dragged INTO the application )
     * @param p Coordinates of the drop
     */
    public void acceptDrop(Point p);


}
