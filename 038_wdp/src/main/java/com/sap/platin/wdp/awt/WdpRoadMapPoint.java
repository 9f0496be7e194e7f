/*
 * A borderless, transparent button draws one end of a road map and raises a user event on its
 * parent road map when clicked. The component name set at construction picks the start-point or
 * end-point icons, and the design set by setPointDesign picks which icon pair is loaded. A click
 * flows from actionPerformed through handleMouseClick to the parent's fireStateChangedEvent, but
 * only while both this point and its road map are enabled and the design is MORE. The parent must
 * be a WdpRoadMapRenderer, because getRoadMap casts to it.
 */
package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.RoadMapEdgeDesign;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.control.WdpComponent;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;

public class WdpRoadMapPoint extends WdpJButton implements ActionListener {

   public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpRoadMapPoint.java#2 $";

    /**
     * isStartPoint compares only against kRoadMapPointEnd, so any name other than the end
     * constant, including kRoadMapPointStart, makes a start point.
     */
    public static final String kRoadMapPointStart = "RoadMapStartPoint";
    public static final String kRoadMapPointEnd = "RoadMapEndPoint";

    private static final String kStandardEndIcon = "Ur.RoadMapPoint.standardPoint";
    private static final String kStandardStartIcon = "Ur.RoadMapPoint.standardStartPoint";
    private static final String kSelectedEndIcon = "Ur.RoadMapPoint.selectedPoint";
    private static final String kSelectedStartIcon = "Ur.RoadMapPoint.selectedStartPoint";
    private static final String kDisabledEndIcon = "Ur.RoadMapPoint.disabeledPoint";
    private static final String kDisabledStartIcon = "Ur.RoadMapPoint.disabeledStartPoint";
    private static final String kMoreStartIcon = "Ur.RoadMapPoint.moreStartPoint";
    private static final String kMoreEndIcon = "Ur.RoadMapPoint.moreEndPoint";
    private static final String kMoreDisabledStartIcon = "Ur.RoadMapPoint.moreDisabeledStartPoint";
    private static final String kMoreDisabledEndIcon = "Ur.RoadMapPoint.moreDisabeledEndPoint";
    /**
     * Holds null until the first setPointDesign call; the change check in setPointDesign compares
     * by reference.
     */
    private RoadMapEdgeDesign mv_design = null;


    private static final String kClickAction = "clicked";



    /**
     * Creates a new instance of WdpRoadMapPoint
     */
    public WdpRoadMapPoint(String pointType) {
        super ("");

        // The point type is stored as the component name, which isStartPoint reads to choose start
        // or end icons.
        setName(pointType);
        setOpaque(false);
        setIconTextGap(0);
        setMargin(new Insets(0,0,0,0));
        // actionPerformed ignores any command other than this one, so changing the action command
        // later disables click handling.
        setActionCommand(kClickAction);
        addActionListener (this);
        setBorder(null); // Set border null to be independent from L&F
        setBackground(null); // Set background null to be independent from L&F
    }           

    /**
     * A parent that is not a WdpRoadMapRenderer makes this cast throw; with no parent it returns
     * null.
     */
    private WdpRoadMapRenderer getRoadMap() {
        return (WdpRoadMapRenderer)getParent();
    }

    public boolean isStartPoint () {
        return (!kRoadMapPointEnd.equals(getName()));
    }


    /**
     * Removes only child components; the current design and its icons stay in place.
     */
    public void reset() {
        removeAll();
    }

    public void reset(WdpComponent comp) {
        reset();
    }
    
    /**
     * Builds a resource key from the design and the start/end choice. For example, design value 2
     * on an end point with p_rollover set gives kMoreEndIcon + "Roll". Any value outside 0 to 4
     * leaves the key null, so null is returned and the icon is cleared.
     */
    private Icon getIcon(RoadMapEdgeDesign p_pointDesign, boolean p_rollover) {
        String l_iconString = null;
        switch (p_pointDesign.intValue()) {
            case 0 :  
                    if (isStartPoint()) {
                        l_iconString = kStandardStartIcon;
                    } else {
                        l_iconString = kStandardEndIcon;
                    }
                    break;
            case 1 :  
                    if (isStartPoint()) {
                        l_iconString = kSelectedStartIcon;
                    } else {
                        l_iconString = kSelectedEndIcon;
                    }
                    break;
            case 2 :  
                    // The "more" icons have a separate rollover variant
                    if (p_rollover) {
                        l_iconString = "Roll";
                    } else {
                        l_iconString="";
                    }
                    if (isStartPoint()) {
                        l_iconString = kMoreStartIcon + l_iconString;
                    } else {
                        l_iconString = kMoreEndIcon + l_iconString;                
                    }
                    break;
            case 3 :  
                      if (isStartPoint()) {
                        l_iconString = kDisabledStartIcon;
                    } else {
                        l_iconString = kDisabledEndIcon;
                    }
                    break;
            case 4 :  
                    if (isStartPoint()) {
                        l_iconString = kMoreDisabledStartIcon;
                    } else {
                        l_iconString = kMoreDisabledEndIcon;     
                    }
                    break;
            default : break;
        } // end switch

        if (l_iconString != null) {
            return ResManager.getIcon(this, l_iconString);
        } else {
            return null;
        }
    }

    /**
     * Sets the design of this road map edge point
     *
     * @param p_pointDesign the new design of the point
     */
    public void setPointDesign(RoadMapEdgeDesign p_pointDesign) {
        setPointDesign(p_pointDesign, false);
    }

    /**
     * Passing the same design object again skips reloading icons unless p_force is true. Both
     * icons are set together, so every design except value 2 gets a rollover icon identical to its
     * normal icon.
     */
    private void setPointDesign(RoadMapEdgeDesign p_pointDesign, boolean p_force) {
        if (p_force || (mv_design != p_pointDesign)) { 
            mv_design = p_pointDesign;
            setIcon (getIcon(p_pointDesign, false));
            setRolloverIcon (getIcon(p_pointDesign, true));
        }
    }

    /**
     * Gets the design of this road map edge point
     */
    public RoadMapEdgeDesign getPointDesign () {
        return mv_design;
    }

   /**
    * Gets the preferred size for this component.
    *
    * @return The preferred size of this component.
    */
    public Dimension getPreferredSize() {
        // Starts from the superclass size but replaces width and height with the icon size. For a
        // 16x16 icon the result is 16x17. With no icon, the superclass size is returned unchanged.
        Dimension dim = super.getPreferredSize();

        Icon icon = getIcon();
        if (null != icon) {
            dim.width = icon.getIconWidth();
            dim.height = icon.getIconHeight();
            dim.height ++;
        }
        if (T.race ("PREF")) T.race ("PREF", "WdpRoadMapPoint.getPreferredSize(" + getName() + "): " + dim);
        return dim;
    } // end getPreferredSize()

    

    /**
     * Only the MORE design reacts to clicks; every other design renders without firing.
     */
    public boolean canFireEvent() {
        return (getPointDesign() == RoadMapEdgeDesign.MORE);
    }

    /**
     * Handles a click by notifying the road map, if this point can fire events.
     */
    private void handleMouseClick () {
        if (isEnabled()) {
            if (canFireEvent()) {
                // 1: user event
                getRoadMap().fireStateChangedEvent(1, this);
            }
        }
    }



    /**
     * Combines this button's own state with the parent road map's, so disabling the road map
     * disables all of its points without touching their own flags.
     */
    public boolean isEnabled() {
        boolean enabled = super.isEnabled();
        if (enabled && (getRoadMap() != null)) {
            enabled = getRoadMap().isEnabled();
        }
        return enabled;
    }

    /**
     * Invoked when an action occurs.
     *
     * @param event the ActionEvent caused by the mouse click event
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getActionCommand().equals(kClickAction)) {
            handleMouseClick ();
        }
    } // end actionPerformed()

    /**
     * Points never take focus, and getFocusTraversalKeysEnabled below also returns false, so
     * keyboard traversal skips them.
     */
    public boolean isFocusable() {
        return false;
    }

    public boolean isFocusTraversable() {
        return isFocusable();
    }
    
    public boolean getFocusTraversalKeysEnabled() {
        return false;
    }
} // end class
