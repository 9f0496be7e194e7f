/*
 * Serves as the scrolled area: a JScrollPane with both scrollbars off, whose position is moved
 * through its viewport. setViewPosition also relays out the owning pager component, so
 * ScrollerLayout rereads the position and decides again which arrows to show. The other methods
 * wrap viewport queries.
 */
package com.sap.componentServices.pager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class View extends JScrollPane {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/componentServices/pager/View.java#2 $";

    /** Associated Pager container.
    */
    JComponent scrollerComponent;

    /**
     * Creates the View.
     */

    public View(JComponent parent) {
        // Both built-in scrollbars are disabled; movement comes only from setViewPosition.
        super(VERTICAL_SCROLLBAR_NEVER, HORIZONTAL_SCROLLBAR_NEVER);
        this.scrollerComponent = parent;
    }

    public Component getViewportView() {
        // Only this accessor guards against a missing viewport; the others dereference it
        // directly.
        if (getViewport() != null) {
          return getViewport().getView();
        } else {
            return null;
        }
    }

    public Point getViewPosition() {
        return getViewport().getViewPosition();
    }

    public void setViewPosition(Point p) {
        // The position must change before doLayout, because ScrollerLayout reads getViewPosition()
        // to choose the arrows.
        getViewport().setViewPosition(p);
        if ( scrollerComponent != null )
           scrollerComponent.doLayout();
    }

    public Dimension getVisibleSize() {
        return getViewport().getSize();
    }

    /**
     * Adds the viewport's insets to the pane's own, so 1 pixel per side plus 2 gives 3.
     */
    public Insets getViewInsets() {
        Insets myInsets = super.getInsets();
        Insets vInsets = getViewport().getInsets();
        myInsets.bottom += vInsets.bottom;
        myInsets.top += vInsets.top;
        myInsets.left += vInsets.left;
        myInsets.right += vInsets.right;
        return myInsets;
    }

    public void setOpaque(boolean o) {
        super.setOpaque(o);

        JViewport viewport = getViewport();
        if (viewport != null) {
            viewport.setOpaque(o);
        }
    }

    /**
     *  Checks if the given location lies within the viewable section
     *   of this pager view.
     *
     * @param compLocation  Location of the component to check
     * @return <code>boolean</code> true if the given location is in view.
     */
    public boolean isInView(Point compLocation) {
        // The test is inclusive at both edges and uses this pane's visible size. With the position
        // at (100,0) and a width of 200, x values 100 through 300 count as in view and 301 does
        // not.
        Rectangle vDim = getVisibleRect();
        Point vp = getViewPosition();
        boolean compInView = true;
        if (vp.x > compLocation.x
                || vp.x + vDim.width < compLocation.x
                || vp.y > compLocation.y
                || vp.y + vDim.height < compLocation.y) {
            compInView = false;
        }

        return compInView;
    }

}
