package com.sap.jnet.u.g;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
  * UGSelectable is an interface to objects that can be drawn and selected by
  * the user in a Graphics-based canvas.
  */
public interface UGSelectable {
    
	/**
	  * Draw the object.
	  * @param graphics the graphics context to draw to
	  * @param selected whether the object is drawn as selected
	  */
	public void draw (Graphics graphics, boolean selected);
    
	/**
	  * Returns the Z-order which defines the layer in the drawable
	  * where the object will be drawn.
	  * @return the layer (z-order)
	  */
	public int getZOrderLayer();
	
   /** Tests if the bounds of this object contain the given position.
     * @param x position of the mouse event recevied.
     * @param y position of the mouse event recevied.
     * @return true if the position lies within the bounds
     */    
     boolean testBounds(int x, int y);
     /** Tests whether this object is hit by the selection.
       * @param selection the selection to test
       * @return true if hit successfull
       */
	public boolean testSelection (Selection selection);
	
	public boolean isVisible();
	
	public boolean isSelectable(UGSelectionManagerBase selectionManager);

   public static class Selection {
       public UGSelectionManagerBase selectionManager = null;
       public  int x;
       public  int y;
       public  String parameter = null;
       public  Object objHit = null;
       public Selection() {
        }
       /** Create a new Selection for the coordinates given.
        * @param x,y the coordinates for the selection
        */
       public Selection(int x, int y) {
           // The no-argument constructor leaves both coordinates at zero until initialise is
           // called.
           initialise(x, y);
       }
       /** Clear the parameter and the hit object, keeping the
       * coordinates and the selection manager.
       */
       public void clear () {
           parameter = null;
           objHit = null;
       }
       /** Set the coordinates for a new selection operation and clear
       * the parameter and the hit object.
       */
       public void initialise (Point point) {
       	// Clearing first means a reused Selection never carries a hit object or parameter from an
       	// earlier test.
       	clear();
           x = point.x;
           y = point.y;
       }
       /** Set the coordinates for a new selection operation and clear
       * the parameter and the hit object.
       */
       public void initialise (int x_, int y_) {
           clear();
           x = x_;
           y = y_;
       }
       /**
        * Test if the selection point is inside the Rectangle.
        */
       public boolean insideRect(Rectangle rect) {
           // A null rectangle never contains the selection point.
           return ( (rect != null && rect.contains(x,y)) ? true : false );
       }

       /**
    	* Returns a short description of the selection.
        */
       public String toString () {
       	return "Selection(x="+x+",y="+y+",p="+parameter+")";
       }
   }
}
