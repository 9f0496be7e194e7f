package com.sap.platin.base.logon.util;

import java.awt.Point;

/**
 * This Interface allows you to contribute to the drop applied SystemList.
 * It provides a Method getDropPoint and setDropPoint().
 */
public interface SLDropLocationI {
    
    /**
     * returns the point to set the drop
     * @return the point for the drop action to be placed
     */
    public Point getDropPoint();
    
    /**
     * sets the point where to place the drop
     * @param dropPoint
     */
    public void setDropPoint(Point dropPoint);
    
    /**
     * returns the element at the point where the drop occurs
     * @param dropPoint point where the drop occured
     * @return the SLE at this point
     */
    public Object getElementAtPoint(Point dropPoint);
    
    /**
     * returns true, if dragging is possible
     * @return true, if dragging is possible
     */
    public boolean getDragEnabled();
}
