package com.sap.platin.r3.control.sapawt;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * SAPTableSplitPane is a <code>SplitPane</code> implementation 
 * with a new method to set the <code>Divider</code> location.
 * 
 * 
 */

public class SAPTableSplitPane extends JSplitPane {

    private static final String uiClassID = "SAPTableSplitPaneUI";

    /**
     * Constructs a new <code>SAPTableSplitPane</code> 
     *
     * @param  newOrientation <code>HORIZONTAL_SPLIT</code> or 
     *                        <code>VERTICAL_SPLIT</code>
     * @param  newContinuousLayout  a boolean, true for continuous layout
     */
    public SAPTableSplitPane(int newOrientation, boolean newContinuousLayout) {
        super(newOrientation, newContinuousLayout);
        // Disallow all keybindings and keyinput
        setInputMap(JComponent.WHEN_FOCUSED, null);
        setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, null);

        // Remember to use special Flavour
        putClientProperty("flavour", "TableSplitPane");
    }
    /**
     * Returns the suffix used to construct the name of the XXXUI class
     * used to render this component.  
     *
     * @return the string "SAPTableSplitPaneUI"
     * @see UIDefaults#getUI
     */
    public String getUIClassID() {
        return uiClassID;
    }
    
    /**
     * This method returns false as it does not support components,
     * which only provide mouse clicks.
     *
     * @return false
     */
    public boolean isFocusable() {
        return false;
    }
    
    /**
     * Set the location of the single <code>Divider</code>, performs checks regarding the desired location
     *
     * @param location a location &gt; minimum left component size and &lt; maximum
     * left component size, otherwise if smaller the value will be set to
     * minimum left component size and if greater maximum left component size will be set
     */    
    public void setDividerLocation(int location) {
        Component lc = getLeftComponent();
        Component rc = getRightComponent();

        // minimumLeft set to 0 if no left component
        int minimumLeft = (lc != null ? lc.getMinimumSize().width : 0);
        int minimumRight = (rc != null ? rc.getMinimumSize().width : 0);

        // maximumLeft is the width - minimum size of right component - size of divider
        int width = getSize().width;
        // Example: width 500, right minimum 100, divider 5 gives a maximum left position of 395.
        int maximumLeft = width - minimumRight - getDividerSize();

        // Fix position if too near the right
        if ( location > maximumLeft && width > 0) {
            location = maximumLeft;
        }

        // Fix position if too near the left
        if ( location < minimumLeft) {
            location = minimumLeft;
        }
        super.setDividerLocation(location);
    }
    
}
