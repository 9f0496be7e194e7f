package com.sap.platin.wdp.awt.pattern;

import com.sap.plaf.ResManager;
import com.sap.platin.base.control.accessibility.basic.AccBasicTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.WdpComponentSizeI;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.awt.layout.VerticalStackLayout;
import com.sap.platin.wdp.awt.layout.WdpAwtCenteringBorderLayout;
import com.sap.platin.wdp.control.Pattern.PageHeaderViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.plaf.ur.WdpPageHeaderTitlePanelUI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Web Dynpro page header. A page header displays a headline 
 * for the page.
 */
public class WdpPageHeader extends JPanel 
                           implements PageHeaderViewI, WdpComponentSizeI, GroupContainerI, WdpResetI {

    // The top panel holding the buttons and the label
    JPanel mTopPanel;

    // Title label
    JLabel mTitle;

    // Current WDP enabled state
    private boolean mWdpEnabled = true;

    // Current WDP visibility state
    private Visibility mVisibility;

    //UI-class id
    private static final String uiClassID = "WdpPageHeaderUI";

    /**
     * Constructs a WDP page header
     */
    public WdpPageHeader() {
        super();
        // The top panel is the only direct child. Added children go into the top panel, not into
        // this stack.
        setLayout(new VerticalStackLayout());

        mTopPanel = new JPanel();
        mTopPanel.setUI(new WdpPageHeaderTitlePanelUI());
        mTopPanel.setLayout(new WdpAwtCenteringBorderLayout());

        mTitle = new JLabel();
        // The title always takes the west slot, and the components passed to add are placed east
        // of it.
        mTopPanel.add(BorderLayout.WEST, mTitle);

        mTitle.setFont(ResManager.getFont(this, "Ur.PageHeader.titleFont"));

        mTopPanel.setBorder(ResManager.getBorder(this, "Ur.PageHeader.border"));

        add(mTopPanel);

        // The field is already true, so no "wdpenabled" event is fired. The call only passes the
        // state to WdpUtilities.setSwingEnableState.
        setWdpEnabled(mWdpEnabled); 
    }

    /**
     * Overridden method to return the name of the UI-class
     * 
     * @return the name of the UI-class
     */
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Check the WDP enabled and call the super enable setting method.
     * 
     * @param enabled
     *            indicates if the component should be enabled
     * @see javax.swing.JComponent#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // The Swing enabled state can only be true while the WDP state is true.
        super.setEnabled(enabled && mWdpEnabled);
    }
 
    /**
     * Returns the container to which children should be added
     * @return The container instance (here the top panel)
     * @see WdpLayoutManagerI#getResponsibleContainer(Object, Object)
     */
     public Object getResponsibleContainer(Object awtC, Object constraints) {
        if (!(awtC instanceof Component)) {
            return null;
        }
        // Every Component child goes to mTopPanel, whatever its constraints.
        return mTopPanel;
    }

    /**
     * Sets the visible state of the view.
     * @param visible The visible state
     * @see com.sap.platin.wdp.control.WdpComponentViewI#setWdpVisible(com.sap.platin.wdp.api.Core.Visibility)
     */
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        
        // Null only clears the stored value. Values 0, 1 and 3 hide the header, and 2 and 4 show
        // it. Any other value is traced and changes nothing.
        if (visible != null) {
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
                    T.raceError("WdpPageHeader.setWdpVisible() unknown visibility mode: " + visible.intValue());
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
     * Sets the title
     * @param text the title
     */
    public void setTitle(String text) {
        mTitle.setText(text);
    }
    
    /**
     * Overridden method to place given button to the right=East Panel.
     * @param comp the component to add
     * @param constraints the constraints to add - are ignored here
     */
    public void add(Component comp, Object constraints) {
        Container container = (Container)getResponsibleContainer(comp, constraints);
        // A null comp yields a null container and is skipped without error.
        if (container != null) {
            // The given constraints are dropped, and every component is placed at
            // BorderLayout.EAST of the top panel.
            container.add(BorderLayout.EAST, comp);
        }
    }

    /**
     * Make maximum size as great as possible to get it stretched a much as possible.
     * @return Dimension the maximum size
     * @see javax.swing.JComponent#getMaximumSize()
     */
    public Dimension getMaximumSize() {
        return new Dimension(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
    }
    
    /**
     * Returns the WDP preferred size of the component.
     * Our preferred height is independant from the size of the width, 
     * but the width has to be given. So it is used as preferred width for 
     * the returned dimension.
     * @param wdpWidth The width
     * @param wdpHeight The height
     * @return The component size
     * 
     * @see com.sap.platin.wdp.awt.WdpComponentSizeI#getWdpSize(int, int)
     */
    public Dimension getWdpSize(int wdpWidth, int wdpHeight) {
        // wdpHeight is ignored. Only the given width replaces the preferred width.
        Dimension theResult = getPreferredSize();
        // Only the width is taken over, the height stays the preferred height
        theResult.width = wdpWidth;
        return theResult;
    }

    /**
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#isGroupingContainer()
     */
    public boolean isGroupingContainer() {
        return true;
    }

    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }
    
    /**
     * Get the instance of the dispatcher associated with this component.
     * @return The instance 
     */
    public AccWdpContextDispatcherFactory getContextDispatcher() {
        return AccWdpContextDispatcherFactory.getInstance();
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
        // This key is captured once when the accessible context is first created, in
        // getAccessibleContext.
        return "AccUR.PageHeader";
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#shouldReceiveEndMarker()
     */
    public boolean shouldReceiveEndMarker() {
        // Unlike WdpFreeContextualArea, this group receives an end marker.
        return true;
    }

    /**
     * Checks if the component can receive focus.
     * The panel is focusable to make it usable for screen readers.
     * @return boolean
     * @see java.awt.Component#isFocusable()
     */
    public boolean isFocusable() {
        return true;
    }
    
    /**
     * To support accessibility, we override default behavior
     */
    public boolean isFocusTraversable() {
        return isFocusable();
    }

   /**
    * To support accessibility, the traversal keys are always enabled
    * in accessibility mode
    */
    public boolean getFocusTraversalKeysEnabled() {
        // In accessibility mode the keys are always enabled. Otherwise they are enabled only while
        // this header owns the focus.
        boolean retVal = isFocusOwner();
        if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
            return true;
        }
        return retVal;
    }

    /**
     * Gets the screen reader feasible text
     */
    public String getToolTipText() {
        // The plain Swing tooltip is extended with accessibility text through
        // AccWdpTooltipExtension.
        return AccBasicTooltipManager.getExtendedTooltip(this, super.getToolTipText(), new AccWdpTooltipExtension(this));
    }

    /**
     * Get the accesible context.
     * @return accessibleContext
     * @see javax.swing.JComponent#getAccessibleContext()
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // The context is created lazily and then reused on every call.
            accessibleContext = new AccessibleWdpPageHeader(getComponentKey());
        }
        return accessibleContext;
    }

    /**
     * Inner classe implementing the accessibility context for a panel 
     */
    protected class AccessibleWdpPageHeader extends AccessibleJPanel {
        String mKey;
        public AccessibleWdpPageHeader(String componentKey) {
            super();
            mKey = componentKey;
        }

        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            AccessibleContext titleAC = mTitle.getAccessibleContext();
            String title;
            // The title label's accessible name is preferred, so screen readers announce the
            // header text. The dispatcher then builds the final name from the key, this header and
            // that title.
            if (titleAC != null) {
                // take the name from the inner title label
                title = titleAC.getAccessibleName();
            } else {
                // Normal behaviour
                title = super.getAccessibleName();
            }
            return acd.getAccName(mKey, WdpPageHeader.this, title);
        }

        public String getAccessibleDescription() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            // The panel's own description is passed through the dispatcher together with the
            // stored key.
            return acd.getAccDescription(mKey, WdpPageHeader.this, super.getAccessibleDescription());
        }
    }

    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpResetI#reset()
     */
    public void reset() {
        // mWdpEnabled must be true before setEnabled(true), or the AND in setEnabled would keep
        // the header disabled. No event is fired, and the Swing visibility stays as is.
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
