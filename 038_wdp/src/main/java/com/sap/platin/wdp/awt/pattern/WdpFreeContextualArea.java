package com.sap.platin.wdp.awt.pattern;

import com.sap.plaf.ResManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Pattern.FreeContextualAreaDesign;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.awt.swing.WdpJPanel;
import com.sap.platin.wdp.control.Pattern.FreeContextualAreaViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;

/**
 * Control class to hold a content panel
 */
public class WdpFreeContextualArea
    extends WdpJPanel 
    implements FreeContextualAreaViewI, PropertyChangeListener, 
               GroupContainerI, WdpResetI
{
    //UI-class id
    private static final String uiClassID = "WdpFocusPanelUI";
    
    // The subcomponent that contains all contents
    ContentPanel        mContentPanel;
    // The design value for this contentArea
    FreeContextualAreaDesign mContentDesign;
    // The height for the content panel; if it is bigger than the content's own
    // height, the content panel is enlarged to it, otherwise (e.g. -1) the
    // content's own height is used
    int                 mContentHeight       = -1;
    
    // Current WDP enabled state
    private boolean     mWdpEnabled          = true;
    // Current WDP visibility state
    private Visibility  mVisibility;
    
    /**
     * Construct a WdpFreeContextualArea using the default constructor of JPanel
     */
    public WdpFreeContextualArea() {
        // The field is already true, so firePropertyChange sends no "wdpenabled" event here. The
        // call only passes the initial state to WdpUtilities.setSwingEnableState.
        super();
        setupRenderer();
        setWdpEnabled(mWdpEnabled);
    }

    /**
     * Creates the main components of the control and stores them in private fields. It sets up
     * the basic layout manager and layouts the components.
     */
    public void setupRenderer() {
        // The content panel is the only child added here. A header added later is inserted at
        // index 0, which moves the content panel to index 1.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        mContentPanel = new ContentPanel();
        mContentPanel.setLayout(new BoxLayout(mContentPanel, BoxLayout.Y_AXIS));
        // A centre X alignment lets BoxLayout stretch the content panel over the full width,
        // because its maximum size is unlimited.
        mContentPanel.setAlignmentX(0.5f);
        add(mContentPanel);
    }
    
    /**
     * Overridden method to return the name of the UI-class 
     * @return  the name of the UI-class
     */
    public String getUIClassID() {
        return uiClassID;
    }
    
    /**
     * Overridden method to place the header into this panel and all other
     * components into the internal content panel.
     * @param comp   the component to add
     * @param constraints  the constraints for this component determining its location
     */
    public void add(Component comp, Object constraints) {
        // This is null only when comp is not a Component. Otherwise the header goes to this panel
        // and everything else goes to the content panel.
        Container container = (Container) getResponsibleContainer(comp, constraints);
        if ("FreeContextualAreaHeader".equals(constraints)) {
            // Index 0 keeps the header first. upateContentsVisibility starts counting at 1 and
            // checks getComponent(0) for the header.
            container.add(comp, 0);
            comp.addPropertyChangeListener(this);
            // update visibility of contents
            upateContentsVisibility(getVisibility((WdpExpandableTitle) comp));
        } else {
            // set invisible if there is an expandedTitle
            updateContentVisibility();
            // supress rendering of the UI effect by JComponent.paintComponent
            ((JComponent)comp).setOpaque(false);		
            // The content component goes into mContentPanel, not into this panel.
            container.add(comp, constraints);
        }
    }

    /**
     * This listener is registered only on the header, in add. Only "expanded" and "expandable"
     * events act; all other properties are ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        WdpExpandableTitle expTitle = (WdpExpandableTitle) evt.getSource();
        if (propertyName.equals("expanded") || propertyName.equals("expandable")) {
            // Contents are hidden only when the header can collapse and is collapsed. A header
            // that is not expandable always shows the contents.
            if (expTitle.isExpandable() && !expTitle.isExpanded()) {
                upateContentsVisibility(false);
            } else {
                upateContentsVisibility(true);
            }
        }
    }

    /**
     * This skips index 0, the header, and switches every later direct child of this panel. That is
     * normally just mContentPanel, so its whole content is shown or hidden at once.
     */
    private void upateContentsVisibility(boolean visible) {
        for (int i = 1; i < getComponentCount(); i++) {
            getComponent(i).setVisible(visible);
        }
    }

    /**
     * When a component is added after the header, the contents take the header's current
     * collapsed state. With no header at index 0, visibility is left as is.
     */
    private void updateContentVisibility() {
        if (getComponentCount() > 0 && getComponent(0) instanceof WdpExpandableTitle) {
            WdpExpandableTitle expTitle = (WdpExpandableTitle) getComponent(0);
            upateContentsVisibility(getVisibility(expTitle));
        }

    }

    private boolean getVisibility(WdpExpandableTitle expTitle) {
        if (expTitle.isExpandable() && !expTitle.isExpanded()) {
            return false;
        }
        return true;
    }
    
    /**
     * Update the (layout / display) settings of the contentPanel. 
     */
    private void updateContentPanel() {
        // With a null design the current border and background stay unchanged.
        if (mContentDesign != null) {
            Insets   contentInsets;
            
            switch (mContentDesign.intValue()) {
                // plain design
                case 0:
                    contentInsets = calcInsets(ResManager.getInsets(this, "Ur.FreeContextualArea.plainPadding"));
                    mContentPanel.setBackground(new WdpDynamicColor(this, "Ur.FreeContextualArea.plainColor"));
                break; 

                // fill design
                case 1:
                    contentInsets = calcInsets(ResManager.getInsets(this, "Ur.FreeContextualArea.fillPadding"));
                    mContentPanel.setBackground(new WdpDynamicColor(this, "Ur.FreeContextualArea.fillColor"));
                break;

                default: 
                    // An unknown design value gets no padding, and the background keeps its
                    // previous value.
                    contentInsets = new Insets(0, 0, 0, 0);
                break;
            }
            // The border is computed from this panel's insets at call time. A later change of this
            // panel's border is not reflected until setDesign runs again.
            mContentPanel.setBorder(BorderFactory.createEmptyBorder(contentInsets.top, contentInsets.left, 
                                                                    contentInsets.bottom, contentInsets.right));
            
        }
    }

    /**
     *  Calculate the (top/left/bottom/right) insets of the contentPanel based 
     *  on the given padding-insets. The padding is the interspace between the 
     *  panel itself and the contentPanel. This is handled via "emptyBorder" for 
     *  all 4 sides. But because "empty border" and "own border" are additive the
     *  result should be a contentPanel-border of the size padding. 
     *
     * @param padding  the padding (is a space between the panel and the contentPanel)
     * @return        the contentPanel-borderSizes
     */
    private Insets calcInsets(Insets padding) {
        // Own insets are subtracted because they add to the content border. For example, a padding
        // top of 10 with an own inset top of 2 gives a border top of 8, so the total gap is still
        // 10.
        Insets retValue = new Insets(0,0,0,0);
        retValue.top    = padding.top    - getInsets().top;
        retValue.left   = padding.left   - getInsets().left;
        retValue.bottom = padding.bottom - getInsets().bottom;
        retValue.right  = padding.right  - getInsets().right;
        return retValue;
    }

    /**
     * @param enabled the enable state parameter
     * @see java.awt.Component#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // The Swing enabled state can only be true while the WDP state is true, so
        // setEnabled(true) does nothing while WDP is disabled.
        super.setEnabled(enabled && mWdpEnabled);
    }

    /**
     * Returns the container to which children should be added
     * @return The container instance
     * @see WdpLayoutManagerI#getResponsibleContainer(Object, Object)
     */
     public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Any non-Component, including null, gets no container.
        if (!(awtC instanceof Component)) {
            return null;
        }
        
        if ("FreeContextualAreaHeader".equals(constraints)) {
            return this;
        } else {
            return mContentPanel;
        }
    }
    

    /**
     * Sets the visible state of the view.
     * @param visible The visible state
     * @see com.sap.platin.wdp.control.WdpComponentViewI#setWdpVisible(com.sap.platin.wdp.api.Core.Visibility)
     */
    public void setWdpVisible(Visibility visible) {
        // The value is stored before the switch, so getWdpVisible returns it even when it is null
        // or unknown.
        mVisibility = visible;
        
        // Null only clears the stored value and leaves the current Swing visibility as is.
        if (visible != null) {
            switch (visible.intValue()) {
                case Visibility.BLANK_VALUE:
                case Visibility.NONE_VALUE:
                case Visibility.NOTYET_VALUE:
                    // Values 0, 1 and 3 hide the panel, and 2 and 4 show it.
                    setVisible(false);
                    break;
                case Visibility.VISIBLE_VALUE:
                case Visibility.ALWAYS_VALUE:
                    setVisible(true);
                    break;
                default:
                    // An unknown value is traced and leaves the Swing visibility unchanged.
                    T.raceError("WdpFreeContextualArea.setWdpVisible() unknown visibility mode: " + visible.intValue());
            }
        }
    }
    
    
    /**
     * @return The WDP visibility mode 
     * @see com.sap.platin.wdp.control.WdpComponentViewI#getWdpVisible()
     */
    public Visibility getWdpVisible() {
        return mVisibility; 
    }
    
    /**
     * Sets the enabled state of the view.
     * @param enabled The enabled state
    */
    public void setWdpEnabled(boolean enabled) {
        // The field is updated before the Swing state is set, so setEnabled calls made during that
        // step already see the new WDP value.
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);
        firePropertyChange("wdpenabled", oldValue, enabled);
    }
    
    
    /**
     * @return The WDP enabled state
     */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    /**
     * Sets the design of the panel
     * @param design   the new design for this panel
     */
    public void setDesign(FreeContextualAreaDesign design) {
        FreeContextualAreaDesign oldValue = mContentDesign;
        this.mContentDesign = design;
        // The border and background are updated before listeners hear of the new design.
        updateContentPanel();
        firePropertyChange("design", oldValue, mContentDesign);
    }
    
    /**
     * Sets the content height. The inner content panel (the one handled by the developer)
     * gets this height plus its insets as minimum and preferred height if the value is
     * bigger than the panel's own height.
     *
     * @param  contentHeight  the height for this contentPanel
     */
    public void setContentHeight(int contentHeight) {
        int oldValue = mContentHeight;
        mContentHeight = contentHeight;
        firePropertyChange("contentHeight", oldValue, mContentHeight);
        // if the content height changes, the size and layout of the panel must be recalculated
        revalidate();
        repaint();
    }

    /**
     * Inner class that holds the contents of this control.
     */
    public class ContentPanel extends WdpJPanel {
        /**
         * Overridden method so that the minimum height is at least the content height
         * @return the specified minimum dimensions
         */
        public Dimension getMinimumSize() {
            // If the content height exceeds the natural height, the content height plus vertical
            // insets is used. For example, 200 against 120 with 8+8 insets gives 216. A value of
            // -1 never exceeds it, so the natural height applies. The width is always the natural
            // width.
            Dimension normMinSize = super.getMinimumSize();
            Dimension retValue = new Dimension(normMinSize.width, 
                    ((mContentHeight > normMinSize.height) ? mContentHeight + getInsets().top + getInsets().bottom : normMinSize.height));
            return retValue;
        }
    
        /**
         * Overridden method so that the preferred height is at least the content height
         * @return the preferred dimensions
         */
        public Dimension getPreferredSize() {
            Dimension normPrefSize = super.getPreferredSize();
            Dimension retValue = new Dimension(normPrefSize.width, 
                    ((mContentHeight > normPrefSize.height) ? mContentHeight + getInsets().top + getInsets().bottom : normPrefSize.height));
            return retValue;
        }
    
        /**
         * Overridden method so that the panel can be stretched without limit
         * @return the specified maximum dimensions
         */
        public Dimension getMaximumSize() {
            // The unlimited maximum lets the vertical BoxLayout of the outer panel stretch the
            // content in both directions.
            return new Dimension(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
        }    
    }
    
    /**
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#isGroupingContainer()
     */
    public boolean isGroupingContainer() {
        // This is reported as a grouping container. It has no component key and receives no end
        // marker, unlike WdpPageHeader.
        return true;
    }
    
    /**
     * @see javax.swing.JComponent#isFocusable()
     */
    public boolean isFocusable() {
        // The panel itself never takes focus; only its children can.
        return false;
    }
    
    /**
     * Returns the same as #isFocusable
     */
    public boolean isFocusTraversable() {
        return isFocusable();
    }
    
    /**
     * @see java.awt.Component#getFocusTraversalKeysEnabled()
     */
     public boolean getFocusTraversalKeysEnabled() {
        return super.getFocusTraversalKeysEnabled();
    }

    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.control.accessibility.basic.AccFocusPanel#setInitialFocused(boolean)
     */
    public void setInitialFocused(boolean b) {
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.control.accessibility.basic.AccFocusPanel#isInitialFocused()
     */
    public boolean isInitialFocused() {
        return false;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#getComponentKey()
     */
    public String getComponentKey() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#shouldReceiveEndMarker()
     */
    public boolean shouldReceiveEndMarker() {
        return false;
    }

    /**
     * getContextDispatcher
     * @return the dispatcher
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#getContextDispatcher()
     */
    public AccWdpContextDispatcherFactory getContextDispatcher() {
        return AccWdpContextDispatcherFactory.getInstance(); 
    }

    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpResetI#reset()
     */
    public void reset() {
        // mWdpEnabled must be true before setEnabled(true), or the AND in setEnabled would keep
        // the panel disabled. No "wdpenabled" event is fired, and the Swing visibility is not
        // changed.
        mVisibility = null;
        mWdpEnabled = true;
        setEnabled(true);
    }

    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpResetI#reset(com.sap.platin.wdp.control.WdpComponent)
     */
    public void reset(WdpComponent component) {
        reset();
    }
}
