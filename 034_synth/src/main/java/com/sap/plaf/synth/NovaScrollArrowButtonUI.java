package com.sap.plaf.synth;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class NovaScrollArrowButtonUI extends SynthButtonUI {
    
    public static ComponentUI createUI(JComponent c) {
        return new NovaScrollArrowButtonUI();
    }
        
    protected Icon getSynthIcon(AbstractButton b, int synthConstant) {
        // The button must be a SynthArrowButton, otherwise this cast throws ClassCastException.
        int direction = ((SynthArrowButton)b).getDirection();        
        if (b.getComponentOrientation().isLeftToRight()) {
            // Directions 2 and 7 get the previous icon, and 3 and 4 get the next icon.
            // Right-to-left swaps them. Any other direction gets no icon.
            switch (direction) {
                case 2:
                case 7:
                    return getPrevIcon( b );
                case 3:
                case 4:
                    return getNextIcon( b );
            }            
        } else {
            switch (direction) {
            case 2:
            case 7:
                return getNextIcon( b );
            case 3:
            case 4:
                return getPrevIcon( b );
            }
        }
        return null;
    }
    
    private Icon getPrevIcon( AbstractButton b ){
        Icon retVal = null;
        // The disabled icon takes precedence over the pressed icon.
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
