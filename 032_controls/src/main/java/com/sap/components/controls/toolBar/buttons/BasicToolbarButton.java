package com.sap.components.controls.toolBar.buttons;

import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.r3.control.sapawt.SAPTBButton;

import java.awt.Container;
import java.awt.event.FocusEvent;

import javax.swing.UIManager;

/**
 * A class to implement the PlatinToolbar button.
 */
public class BasicToolbarButton extends SAPTBButton	{

    /**
     * Creates a new BasicToolbarButton object.
     */
    public BasicToolbarButton() {
        // The action map is filled by the superclass constructor, so the pressed action can only
        // be wrapped after super() returns.
        super();
        BasicToolbarButtonActionHandler.setSAPAction(this);

        // UIManager.getInt yields 0 when the key is absent or not an Integer, so a zero or
        // negative gap leaves the look-and-feel default untouched.
        int iconTextGap = UIManager.getInt("ControlToolBarChild.iconTextGap");
        if (iconTextGap > 0) {
            setIconTextGap(iconTextGap);
        }
    }

    /**
     * Implements an interface function.
     */
    public void pressButton() {
        // Armed and pressed are set in this order so the model fires an action event when pressed
        // is cleared while still armed; reversing the release order would suppress that event.
        model.setArmed(true);
        model.setPressed(true);
        invalidate();
        model.setPressed(false);
        model.setArmed(false);
    }

    /**
     * Implements an interface function.
     */
    public void pressContextButton() {
        // per default no contex button available.
    }

    /**
     * Method to set the focus of the button.
     * Scrolls the button visible in the enclosing toolbar first.
     * @see javax.swing.JComponent#requestFocusInWindow()
     */
    public boolean requestFocusInWindow() {
        // Only the immediate parent is remembered, because a drop menu button wraps this button
        // and must itself be scrolled into view.
        Container parent = getParent();
        Container compparent = parent;               //component parent
        
        // Walks up the hierarchy to the nearest SapToolBar; if none is found, focus is requested
        // without scrolling.
        while (parent != null  &&  ! (parent instanceof SapToolBar)) {
            parent = parent.getParent();
        }
        
        if (parent != null  &&  parent instanceof SapToolBar) {
            SapToolBar tb = (SapToolBar)parent;
            if (compparent instanceof SapTBCLToolbarDropMenuButton) {
               
                tb.scrollComponentVisible(compparent, true);
            } else {
                tb.scrollComponentVisible(this);
            }
        }
        
        return super.requestFocusInWindow();
    }

    /**
     * Method to set the focus of the button.
     * Delegates to {@link #requestFocusInWindow()}.
     * @see javax.swing.JComponent#requestFocusInWindow(FocusEvent.Cause)
     */
    public boolean requestFocusInWindow(FocusEvent.Cause cause) {
        // The cause is dropped so every focus request takes the scrolling path above.
        return requestFocusInWindow();
    }

    /**
     * Gets the kind of control for the xml tags to match.
     * The key is defined in the resource-bundle AccResources.
     * Overwrites the method from the base class.
     *
     * @return The key to get the control-kind defined.
     */
    protected AccSAPComponentKey getAccSAPComponentKey() {
        return AccSAPComponentKey.ROLE_TOOLBAR_BUTTON;
    }
}
