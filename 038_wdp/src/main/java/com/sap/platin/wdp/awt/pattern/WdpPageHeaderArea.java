package com.sap.platin.wdp.awt.pattern;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Pattern.PageHeaderAreaDesign;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.awt.layout.NullLayout;
import com.sap.platin.wdp.control.Pattern.PageHeaderAreaViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Rendering class for the WDP PageHeaderArea component.
 */
public class WdpPageHeaderArea extends JPanel 
                       implements PageHeaderAreaViewI, WdpResetI {


    //UI-class id
    private static final String uiClassID = "WdpPageHeaderAreaUI";

    
    // Instance variable holding the current wdp design.     
    PageHeaderAreaDesign mDesign = null;
    
    // Current WDP enabled state
    private boolean mWdpEnabled = true;
    
    // Current WDP visibility state
    private Visibility mVisibility;

    /**
     * These padding flags are only stored and returned in this class. Setting one triggers no
     * revalidate, no repaint and no property event.
     */
    private boolean mIsBeginPadding;
    private boolean mIsEndPadding;
    private boolean mIsTopPadding;
    private boolean mIsBottomPadding;

    
    /**
     * Constructor for PageHeaderArea
     */
    public WdpPageHeaderArea() {
        super();
        
        createRenderer();
        // The field is already true, so no "wdpenabled" event is fired. The call only applies the
        // initial enabled state.
        setWdpEnabled(mWdpEnabled);
    }


    /**
     * Sets up the layout manager of the panel.
     */
    private void createRenderer() {
        setLayout(new NullLayout());
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#getUIClassID()
     */
    public String getUIClassID() {
        return uiClassID;
    }

    
    /**
     * Set the enable state
     * @param enabled the flag indicate if it is enabled.
     * @see javax.swing.JComponent#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // Check if enable value and set if it allowed.
        super.setEnabled(enabled && mWdpEnabled);
    }

    /**
     * Returns the container to which children should be added
     * @return The container instance (here the panel itself)
     * @see WdpLayoutManagerI#getResponsibleContainer(Object, Object)
     */
     public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Any non-Component, including null, gets no container. Every other child goes into this
        // panel, whatever its constraints.
        if (!(awtC instanceof Component)) {
            return null;
        }

        return this;
    }

    /**
     * Sets the visible state of the view.
     * @param visible The visible state
     * @see com.sap.platin.wdp.control.WdpComponentViewI#setWdpVisible(com.sap.platin.wdp.api.Core.Visibility)
     */
    public void setWdpVisible(Visibility visible) {
        // Remember the visibility.
        mVisibility = visible;
            
        // A new java visible state is needed:
        if (visible != null) {
            // Values 0, 1 and 3 hide the area, and 2 and 4 show it. Any other value is traced and
            // leaves the Swing visibility unchanged.
            switch (visible.intValue()) {
                case Visibility.BLANK_VALUE:
                case Visibility.NONE_VALUE:
                case Visibility.NOTYET_VALUE:
                    setVisible(false);
                    break;
                case Visibility.VISIBLE_VALUE:
                case Visibility.ALWAYS_VALUE:
                    setVisible(true);
                    break;
                default:
                    T.raceError("WdpPageHeaderArea.setWdpVisible() unknown visibility mode: " + visible.intValue());
            }
        }
            
    }

    /**
     * @return The WDP visibility mode 
     * @see com.sap.platin.wdp.control.WdpComponentViewI#getWdpVisible()
     */
    public Visibility getWdpVisible() {
        // Return the instance variable
        return mVisibility; 
    }

    /**
     * Sets the enabled state of the view.
     * @param enabled The enabled state
     */
    public void setWdpEnabled(boolean enabled) {
        // Remember the old value
        boolean oldValue = mWdpEnabled;
        
        // Setup new value for enable state
        mWdpEnabled = enabled;
            
        // Set the enable state
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);
        // When old and new values are equal, no event is sent.
        firePropertyChange("wdpenabled", oldValue, enabled);
    }

    /**
     * @return The WDP enabled state
     */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }
    
    
    /**
     * Sets the design of the area
     * This method calls <code>revalidate</code> and <code>repaint</code> 
     * if the value of design actually changes.
     * 
     * @param design the new design for this area
     */
    public void setDesign(PageHeaderAreaDesign design) {
        // Save the old design so we can test if it changed value
        PageHeaderAreaDesign oldDesign = mDesign;
            
        // Store the new design in the design field variable
        mDesign = design;
            
        // Fire property change
        firePropertyChange("design", oldDesign, mDesign);
            
        // If the design has been changed we should reappaint and revalidate
        if (oldDesign != mDesign) {
            // The comparison is by reference. Only a different design instance triggers relayout;
            // the event above is still offered either way.
            revalidate();
            repaint();
        }
    }

    public PageHeaderAreaDesign getDesign() {
        return mDesign;
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#isFocusable()
     */
    public boolean isFocusable() {
        // The area never takes focus itself.
        return false;
    }
    
    /* (non-Javadoc)
     * @see javax.swing.JComponent#isFocusTraversable()
     */
    public boolean isFocusTraversable() {
        return isFocusable();
    }
    
    /* (non-Javadoc)
     * @see java.awt.Container#getFocusTraversalKeysEnabled()
     */
    public boolean getFocusTraversalKeysEnabled() {
                // Unlike WdpPageHeader, the traversal keys stay disabled here, even in
                // accessibility mode.
                return false;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpResetI#reset()
     */
    public void reset() {
        mVisibility = null;
        // mWdpEnabled must be true before setEnabled(true), or the AND in setEnabled would keep
        // the area disabled. The design and padding flags are left as they are.
        mWdpEnabled = true;
        setEnabled(true);
    }

    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpResetI#reset(com.sap.platin.wdp.control.WdpComponent)
     */
    public void reset(WdpComponent component) {
        reset();
    }
    
    /**
     * @see com.sap.platin.wdp.control.Pattern.PageHeaderAreaViewI#setBeginPadding(boolean)
     */
    public void setBeginPadding(boolean padding) {
        mIsBeginPadding = padding;
    }

    public boolean isBeginPadding() {
        return mIsBeginPadding;
    }

    /**
     * @see com.sap.platin.wdp.control.Pattern.PageHeaderAreaViewI#setBottomPadding(boolean)
     */
    public void setBottomPadding(boolean padding) {
        mIsBottomPadding = padding;
    }

    public boolean isBottomPadding() {
        return mIsBottomPadding;
    }

    /**
     * @see com.sap.platin.wdp.control.Pattern.PageHeaderAreaViewI#setEndPadding(boolean)
     */
    public void setEndPadding(boolean padding) {
        mIsEndPadding = padding;
    }

    public boolean isEndPadding() {
        return mIsEndPadding;
    }

    /**
     * @see com.sap.platin.wdp.control.Pattern.PageHeaderAreaViewI#setTopPadding(boolean)
     */
    public void setTopPadding(boolean padding) {
        mIsTopPadding = padding;
    }

    public boolean isTopPadding() {
        return mIsTopPadding;
    }
}
