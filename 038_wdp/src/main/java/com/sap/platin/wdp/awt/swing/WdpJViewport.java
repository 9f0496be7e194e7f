package com.sap.platin.wdp.awt.swing;

import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.trace.T;

import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JViewport;

/**
 * Viewport that passes scroll requests on to the enclosing scrollable ancestor.
 */
public class WdpJViewport extends JViewport {
    
    private static final String uiClassID = "UrViewportUI";
    /**
     * Returns the L&F class ID.
     *
     * @return a <code>String</code> containing the ID
     * @see JComponent#getUIClassID
     */
    public String getUIClassID() {
        return uiClassID;
    }
    

    /**
    * Scrolls within the viewport and then routes the request, translated into
    * parent coordinates, to the next "JComponent" above the viewport if the
    * rectangle fits into the viewport bounds.
    *
    * @param aRect
    */
    public void scrollRectToVisible(Rectangle aRect) {
           // The viewport scrolls itself first, then the request is passed upward.
           super.scrollRectToVisible(aRect);

       Rectangle vpBounds =  getBounds();

       int dx = getX();
        int dy = getY();
        Container parent;
        // Offsets of all non-JComponent parents are added up until the first JComponent or
        // CellRendererPane, so the rectangle ends up in that ancestor's coordinates.
        for (parent = getParent();
           parent != null &&
             !(parent instanceof JComponent) &&
             !(parent instanceof CellRendererPane);
             parent = parent.getParent())  {
                Rectangle bounds = parent.getBounds();
                dx += bounds.x;
                dy += bounds.y;
            }

       // A request does not go past a CellRendererPane, because renderers there are only painted
       // and not really placed in the hierarchy.
       if (parent != null && !(parent instanceof CellRendererPane))  {
            aRect.x += dx;
            aRect.y += dy;

           // Only rectangles that fit within the viewport are passed on. For example, a 50x20
           // rectangle in a 100x80 viewport is passed up, but a 120x20 one is not.
           if (aRect.width <= vpBounds.width && aRect.height <= vpBounds.height) {
                
                ((JComponent)parent).scrollRectToVisible(aRect);
                T.race("SCROLLTOVIEW", "\tWdpJViewport route scrollToView up the hierarchie for inner component " 
                	+ GuiObjectInfo.trimClassName(getView().getClass().getName()) + " [given bounds: " +aRect +"]");
           }

            // The caller's rectangle is changed in place, so the shift is undone here to give it
            // back unchanged.
            aRect.x -= dx;
            aRect.y -= dy;

    }
    }

    
}
