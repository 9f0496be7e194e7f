package com.sap.platin.base.plaf.frog;

import java.awt.Component;

import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalToolBarUI;

/**
* A L&F implementation of a JToolBar - that is a component
* that gives common access to often used commands or components.
* A JToolBar contains a group of components, usually small
* buttons with icons. <p>
* This is F+F implementation that deals with SAP requirements.
*  
* @see JToolBar
*/
public class BaseToolBarUI extends MetalToolBarUI {


    /**
    * Notifies the ToolBarUI to navigate the component which is currently focused.
    * NORTH and WEST move to the previous focusable component,
    * EAST and SOUTH move to the next one.
    */
    protected void navigateFocusedComp(int direction) {
        Component comp;
        int j, nComp = toolBar.getComponentCount();

        switch (direction) {
            case SwingConstants.NORTH:
            case SwingConstants.WEST:
                // The index must point at an existing component, otherwise nothing moves.
                if ( (focusedCompIndex < 0) || (focusedCompIndex >= nComp)) {
                    return;
                }
                j = focusedCompIndex - 1;
                do {
                    // This guard can never fire, because j only moves away from focusedCompIndex;
                    // the bounds checks end the loop instead.
                    if (j == focusedCompIndex) {
                        return;
                    }
                    // There is no wrap-around: at the first component, backward navigation stops.
                    if (j < 0) {
                        // can't pass the start sentinel
                        return;
                    }
                    comp = toolBar.getComponentAtIndex(j--);

                } while (!accept(comp));
                comp.requestFocus();
                break;
            case SwingConstants.EAST:
            case SwingConstants.SOUTH:
                if ( (focusedCompIndex < 0) || (focusedCompIndex >= nComp)) {
                    return;
                }
                j = focusedCompIndex + 1;
                do {
                    if (j == focusedCompIndex) {
                        return;
                    }
                    // Likewise, forward navigation stops at the last component without wrapping.
                    if (j >= nComp) {
                        // can't pass the end sentinel
                        return;
                    }
                    comp = toolBar.getComponentAtIndex(j++);
                } while (!accept(comp));
                comp.requestFocus();
                break;
        }
    }

    private boolean accept(Component comp) {

        if (comp == null) {
               return false;
            }
        // Only components that are visible, showing, enabled, displayable and focusable can
        // receive focus.
        return (comp.isVisible() && comp.isDisplayable() && comp.isEnabled() && comp.isShowing() && comp.isFocusable());
    }

}
