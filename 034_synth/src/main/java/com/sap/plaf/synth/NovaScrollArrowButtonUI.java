/*
 * Button delegate for scroll arrow buttons that takes its icon from the look-and-feel defaults.
 * The button's direction and component orientation choose between a previous and a next icon. Its
 * enabled and pressed states then choose the disabled, pressed or normal variant of that icon.
 */
package com.sap.plaf.synth;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class NovaScrollArrowButtonUI extends SynthButtonUI {
    
    public static ComponentUI createUI(JComponent c) {
        return new NovaScrollArrowButtonUI();
    }
        
    /**
     * Assumes the button is a SynthArrowButton; any other button type fails the cast. Example: a
     * WEST arrow in a right-to-left component gets the next icon, while NORTH or SOUTH fall
     * through to null.
     */
    protected Icon getSynthIcon(AbstractButton b, int synthConstant) {
        int direction = ((SynthArrowButton)b).getDirection();        
        if (b.getComponentOrientation().isLeftToRight()) {
            // LEFT and WEST get the previous icon, and EAST and RIGHT get the next icon.
            // Right-to-left swaps them. Any other direction gets no icon.
            switch (direction) {
                case SwingConstants.LEFT:
                case SwingConstants.WEST:
                    return getPrevIcon( b );
                case SwingConstants.EAST:
                case SwingConstants.RIGHT:
                    return getNextIcon( b );
            }            
        } else {
            switch (direction) {
            case SwingConstants.LEFT:
            case SwingConstants.WEST:
                return getNextIcon( b );
            case SwingConstants.EAST:
            case SwingConstants.RIGHT:
                return getPrevIcon( b );
            }
        }
        return null;
    }
    
    /**
     * The disabled state is checked first, so a disabled button gets the disabled left icon even
     * while its model is pressed.
     */
    private Icon getPrevIcon( AbstractButton b ){
        Icon retVal = null;
        if( b.isEnabled() ){
            if( b.getModel().isPressed() ){
                retVal = UIManager.getIcon("ArrowButton.LeftScrlPrs");
            } else {
                retVal = UIManager.getIcon("ArrowButton.LeftScrl");
            }
        } else {
            retVal = UIManager.getIcon("ArrowButton.LeftScrlDs");
        }
        return retVal;
    }
    
    private Icon getNextIcon( AbstractButton b ) {
        Icon retVal = null;
        if( b.isEnabled() ){
            if( b.getModel().isPressed() ){
                retVal = UIManager.getIcon("ArrowButton.RightScrlPrs");
            } else {
                retVal = UIManager.getIcon("ArrowButton.RightScrl");
            }
        } else {
            retVal = UIManager.getIcon("ArrowButton.RightScrlDs");
        }
        return retVal;
    }

}
