package com.sap.components.controls.toolBar.buttons;

import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.r3.control.sapawt.SAPTBToggleButton;

import java.awt.Container;
import java.awt.event.FocusEvent;

import javax.swing.UIManager;

/**
 * A class to implement the SapToolBarToggleButton.
 */
public class BasicToolbarToggleButton extends SAPTBToggleButton	{
    /**
     * Constructor for class <code>BasicToolbarToggleButton</code>.
     * @see javax.swing.JToggleButton#JToggleButton
     */
    public BasicToolbarToggleButton()
    {
        super();
        // Must follow super() because the action map only exists once the superclass constructor
        // has run.
        BasicToolbarButtonActionHandler.setSAPAction(this);
        // A value of 0 means the key is missing, so the default gap is kept.
        int iconTextGap = UIManager.getInt("ControlToolBarChild.iconTextGap");
        if (iconTextGap > 0) {
            setIconTextGap(iconTextGap);
        }
     }
    /**
     * Implements an interface function.
     */
    public void pressButton() {
        // Simulates a click: releasing pressed while still armed makes the model fire its action
        // event.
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
     * @see javax.swing.JComponent#requestFocusInWindow()
     */
    public boolean requestFocusInWindow() {
        
        // The direct parent is kept separately since a drop menu button containing this one must
        // be scrolled as a whole.
        Container parent = getParent();
        Container compparent = parent;               //component parent
        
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
        // Ignores the cause so every request scrolls the toolbar first.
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
        return AccSAPComponentKey.ROLE_TOOLBAR_TOGGLEBUTTON;
    }
}
