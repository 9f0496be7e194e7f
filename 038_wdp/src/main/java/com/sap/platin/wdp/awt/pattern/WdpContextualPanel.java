package com.sap.platin.wdp.awt.pattern;

import com.sap.plaf.ResManager;
import com.sap.platin.base.control.accessibility.basic.AccBasicTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.WdpComponentSizeI;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.control.Pattern.ContextualPanelViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.accessibility.AccessibleContext;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * This class acts like a panel (JPanel) but rendering is done differently.
 * Added components are wrapped into padded panels inside a content panel.
 */
public class WdpContextualPanel extends JPanel
                                implements ContextualPanelViewI, 
                                           WdpComponentSizeI, 
                                           WdpResetI,
                                           GroupContainerI{

    /**
     * Keys into the UIManager. Used by updateUI to get the ComponentUI
     * class for this Component. The WdpContextualPanelUI is the real ui handler.
     */
    private static final String uiClassID = "WdpContextualPanelUI";

    /**
     * Perforce tag.
     */
    public final static String _PerforceId = "$Id:";

    private JPanel mContentPanel;
    private WdpSize mLocalwidth;

    // WdpEnabled is only the enable/disable initiated by WDP Call back.
    private boolean mWdpEnabled = true;
    private Visibility mVisibility;
        
    /**
     * constructor
     */
    public WdpContextualPanel() {
        super();
        setupRenderer();
        setWdpEnabled(mWdpEnabled);
    }

    /**
     * API for UIDelegate. Called by updateUI().
     */
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Initialize the renderer
     */
    public void setupRenderer() {
        // Both this panel and the content panel stack children vertically, so header components
        // and wrapped content appear top to bottom in the order they were added.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        mContentPanel = new JPanel();
        
        mContentPanel.setBorder(ResManager.getBorder(this, "Ur.ContextualPanelContent.border"));
        
        // The three-argument add below routes "contentpane" to this panel itself, so the content
        // panel is added directly as the first child rather than wrapped.
        add(mContentPanel, "contentpane", 0);
        
        mContentPanel.setLayout(new BoxLayout(mContentPanel, BoxLayout.Y_AXIS));
        mContentPanel.setOpaque(true);
        
        // The background follows the UI resource key, so it tracks look-and-feel changes instead
        // of staying fixed at construction time.
        mContentPanel.setBackground(new WdpDynamicColor(mContentPanel, "Ur.ContextualPanel.background"));
    }


    /**
     * 
     * @param comp Component to add.
     * @param constraints constraints for the component, important.
     * @see Container#add(Component, java.lang.Object)
     */
    public void add(Component comp, Object constraints) {
        // Unlike the other add methods, this overload adds the component unwrapped, so it gets
        // none of the padding borders that createContent applies.
        Container container = (Container) getResponsibleContainer(comp, constraints);
        if (container == this) {
            super.add(comp, constraints);
        }
        else {
            container.add(comp, constraints);
        }
        
    }

    /**
     * 
     * @param comp Component to add.
     * @param index position where to add.
     * @return Component added.
     * @see Container#add(Component, int) 
     */
    public Component add(Component comp, int index) {
        Container container = (Container) getResponsibleContainer(comp, null);
        return container.add(createContent(comp), index);
    }

    /**
     * 
     * @param comp Component to add.
     * @param constraints "contentpane" or "header" to add the component directly to this panel,
     *                    otherwise the wrapped component is added to the content panel
     * @param index position where to add.
     * @see Container#add(Component, java.lang.Object)
     */
    public void add(Component comp, Object constraints, int index) {
        Container container = (Container) getResponsibleContainer(comp, constraints);

        // Only "contentpane" and "header" reach this panel directly; they are appended with no
        // index, and the index argument is ignored for them.
        if ((constraints.equals("contentpane") || constraints.equals("header")) && container == this) {
            // Calling super.add here avoids re-entering the overridden add methods, which would
            // route the component again and wrap it.
            super.add(comp);
        }
        else {
            // Any other constraint puts the component into the content panel, wrapped in a
            // ComponentPanel; a null constraint throws at the equals check above before reaching
            // this point.
            container.add(createContent(comp), constraints, index);
        }
    }

    /**
     * 
     * @param comp Component to add.
     * @see Container#add(Component)
     */
    public Component add(Component comp) {
        Container container = (Container) getResponsibleContainer(comp, null);
        if (T.race("CONTEXTUALPANEL")) {
            System.err.println("WdpContextualPanel.add(Component comp) " + 
                               comp.getClass().getName() + " into container " + 
                               container.hashCode());
        }
        return container.add(createContent(comp));
    }

    /**
     * 
     * @param cons constraints for the component, important.
     * @param comp Component to add.
     * @see Container#add(Component, java.lang.Object)
     */
    public Component add(String cons, Component comp) {
        Container container = (Container) getResponsibleContainer(comp, cons);
        if (container == this) {
            return super.add(cons, comp);
        }
        return container.add(cons, createContent(comp));
    }

    /**
     * This method wraps the component into an InnerPanel placed
     * inside a ComponentPanel.
     * 
     * @param comp The component to be placed within the content
     * @return A Component that will be used inside a container to render the comp
     */
    private Component createContent(Component comp) {
        ComponentPanel compPanel = new ComponentPanel();
        InnerPanel innerPanel = new InnerPanel(comp);
        compPanel.add("Center", innerPanel);
        return compPanel;
    }

    /**
     * Return the container responsible for the specific component registered with
     * constraint.
     * @param awtC The component
     * @param constraints The constraints
     * @return The container, which has these constraints
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        // A non-Component yields null, and the add methods that cast this result would then fail
        // on the null container.
        if (!(awtC instanceof Component)) {
            return null;
        }
    
        // The constraint is matched by exact string equality, so any other value, including null,
        // selects the content panel.
        if (constraints != null && 
             (constraints.equals("contentpane") || constraints.equals("header"))) {
            return this;
        }
        else {
            return  mContentPanel;
        }
    }

    /**
     * Sets the visibility
     * @param visible The visibility
     */
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        
        // A null visibility is stored but leaves the current Swing visibility unchanged.
        if (visible != null) {
            // Codes 0, 1 and 3 hide the panel and codes 2 and 4 show it; any other code is only
            // traced, and the visibility stored above is still kept.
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
                    T.raceError("WdpContextualPanel.setWdpVisible() unknown visibility mode: " + visible.intValue());
                    break;
            }
        }
    }
    
    /**
     * Returns the visible state
     */
    public Visibility getWdpVisible() {
        return mVisibility;
    }

    /**
     * Sets the WDP enable state of the panel.
     * @param enable 
     */
    public void setWdpEnabled(boolean enable) {
        // The previous value is passed on so the utility and listeners can tell a real change from
        // a repeated call.
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enable;

        WdpUtilities.setSwingEnableState(this, enable, oldValue);
                      
        // fire wdpenabled property change event, because the enabled property
        // is set with a call from the parent
        firePropertyChange("wdpenabled", oldValue, enable);
    }
    
    /**
     * Returns the enable state
     * @return boolean 
     */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }   
    
    /**
     * Calculate the size
     * @return Dimension The size of the panel
     */
    public Dimension getWdpSize(int width, int height) {
        return WdpSize.calcWdpSize4Width(width, height, mLocalwidth, this);
    }
    
    /**
     * Set the local width explicitly
     * @param localWidth The local width
     */
    public void setLocalWidth(WdpSize localWidth) {
        mLocalwidth = localWidth;
    }
    
    /**
     * return the current local width setting
     * @return WdpSize The local width
     */
    public WdpSize getLocalWidth() {
        return mLocalwidth;
    }

    /**
     * setEnabled overwritten to enable the panel only if it is
     * enabled by WDP as well
     * @param enable state to set
     */
    public void setEnabled(boolean enable) {
        // The Swing enabled state is the AND of the requested state and the WDP state, so a WDP
        // disable cannot be overridden by setEnabled(true).
        super.setEnabled(enable && mWdpEnabled );
    }

    /**
     * ToDo: Come up with a better algorithm to get real minimum width
     * @return minimum size
     * @see JComponent#getMinimumSize
     */
    public Dimension getMinimumSize() {         
        // The local width, when set, adjusts the width of the size computed by Swing.
        return WdpSize.calcMinSize4Width(mLocalwidth, super.getMinimumSize());
    }

    /**
     * Returns the preferred size, taking the local width into account.
     * @return preferred size
     * @see JComponent#getPreferredSize
     */
    public Dimension getPreferredSize() {
        return WdpSize.calcMinSize4Width(mLocalwidth, super.getPreferredSize());
    }
    
    /**
     * Tells the system, if this component can gain the focus.
     * @return <code>true</code> to allow focus.
     */
    public boolean isFocusable() {
        return true;
    }    
    
    /**
     * @see JComponent#isFocusTraversable()
     */
    public boolean isFocusTraversable() {
        return isFocusable();
    }        
    
    /**
     * Retrieves information, from the focus traversal policy, whether traversal keys should be used.
     * @return <code>true</code> if the keyboard traversal is possible
     */
    public boolean getFocusTraversalKeysEnabled() {
        // In accessibility mode traversal keys are always enabled; otherwise they are enabled only
        // while this panel owns the focus.
        boolean retVal = isFocusOwner();
        if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
            return true;
        }
        
        return retVal;
    }
    
    /**
     * A Component to display the a wdpComponent.
     */
    public class ComponentPanel extends JPanel {
        JPanel mInnerPaddingPanel;
        /**
         * The outer panel for a component inside a WdpContextualPanel.
         */
        public ComponentPanel() {
            super();
            setLayout(new BorderLayout());
            setBorder(ResManager.getBorder(this, "Ur.ContextualPanelControlPadding.border"));
            setOpaque(false);
        }
    }
    
    /**
     * A Component to display the a wdpComponent.
     */
    public class InnerPanel extends JPanel {
        /**
         * The inner panel for a component inside a ComponentPanel.
         * @param comp The component to be added to the panel
         */
        public InnerPanel(Component comp) {
            super();
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            setBorder(
                ResManager.getBorder(this, "Ur.ContextualPanelControl.border"));
            add(comp);
        }

        /**
         * Ensure that this call really removes the component from all 
         * containers
         * @param comp Component to remove
         */
        public void remove(Component comp) {
            // this method makes sure that all containers are removed before the
            // request is actually called.
            if (comp.getParent() != null
                && comp.getParent().getParent() != null
                && comp.getParent().getParent().getParent() != null) {
                // This runs only when three levels of parents exist; with a shallower chain just
                // the component itself is removed.
                comp.getParent().getParent().getParent().remove(
                    comp.getParent().getParent());
            }
            super.remove(comp);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    // WDPResetI methods
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Method from WdpResetI.
     */
    public void reset() {
        // Only the content panel is cleared, so components added directly to this panel as
        // "header" or "contentpane" stay.
        mContentPanel.removeAll();
        // The field is set directly without firing "wdpenabled", so listeners are not told about
        // this reset.
        mWdpEnabled = true;
        setEnabled(true);
    }
    
    /**
     * Method from WdpResetI.
     * @param component Callback call
     */
    public void reset(WdpComponent component) {
        reset();
    }

    //////////////////////////////////////////////////////////////////////
    // GroupContainerI
    //////////////////////////////////////////////////////////////////////

    /**
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#isGroupingContainer()
     */
    public boolean isGroupingContainer() {
        return true;
    }

    /**
     * @see GroupContainerI#shouldMindComponentsOnSameLevel()
     */
    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }

    /**
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#getContextDispatcher()
     */
    public AccWdpContextDispatcherFactory getContextDispatcher() {
        return AccWdpContextDispatcherFactory.getInstance();
    }

    /**
     * @see com.sap.platin.base.control.accessibility.basic.BasicContextDispatcherI#setInitialFocused(boolean)
     */
    public void setInitialFocused(boolean b) {
        // It's a dummy method.
    }

    /**
     * @see com.sap.platin.base.control.accessibility.basic.BasicContextDispatcherI#isInitialFocused()
     */
    public boolean isInitialFocused() {
        // It's a dummy method.
        return false;
    }

    /**
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#getComponentKey()
     */
    public String getComponentKey() {
        return "AccUR.ContextualPanel";
    }
    
    /**
     * Indicates if it should receive an end gui marker.
     * @return true
     */
    public boolean shouldReceiveEndMarker() {
        return true;
    }

    ///////////////////////////////////////////////////////////////////////////////
    /**
     * returns the inherit tooltip.
     * @see JComponent#getToolTipText
     * @return The appropriated tooltip.
     */    
    public String getToolTipText() {
        return AccBasicTooltipManager.getExtendedTooltip(this, super.getToolTipText());
    }

    //////////////////////////////////////////////////////////////////////////////////
    //  accessibility                                                               //
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * Gets the AccessibleContext of the component. If <var>accessibleContext</var>
     * is <code>null</code>, a new <code>AccessibleWdpContextualPanel</code> instance is
     * created.
     *
     * @return the AccessibleContext of this panel
     *         @see JComponent#getAccessibleContext
     * @see #accessibleContext
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleWdpContextualPanel(getComponentKey());
        }
        return accessibleContext;
    }

    /**
     * Accessibility support for the contextual panel. Name and description
     * are delivered by the context dispatcher.
     */
    protected class AccessibleWdpContextualPanel extends JPanel.AccessibleJPanel {
        String mKey;
        
        /**
         * @param componentKey
         */
        public AccessibleWdpContextualPanel(String componentKey) {
            super();
            mKey = componentKey;
        }

        /**
         * Get accessible name from the context dispatcher.
         * @return String
         */
        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            // The super name is passed to the dispatcher as the fallback value.
            return acd.getAccName(mKey, WdpContextualPanel.this, super.getAccessibleName());
        }
        /**
         * Get accessible description from the context dispatcher.
         * @return String
         */
        public String getAccessibleDescription() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            // The accessible name, not the description, is passed here as the fallback value.
            return acd.getAccDescription(mKey, WdpContextualPanel.this, super.getAccessibleName());
        }
        
    }
}
