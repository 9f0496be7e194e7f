package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiTableControl;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.control.policies.SAPGroupContainerUtils;

import java.lang.ref.WeakReference;

import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;

/**
 * Focus handling for this container is installed by SAPGroupContainerUtils in the constructor, so
 * every instance is registered as a group container from creation on.
 */
public class SAPTableContainer extends SAPPanel implements GroupContainerI {

    private boolean mIsInitiallyFocused = false;

    private static final String uiClassID = "SAPTableContainerUI";
    
    public SAPTableContainer() {
        super();
        SAPGroupContainerUtils.getInstance().setupGroupContainerFocusListener(this);
    }
    
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Returns the component to which this grouping container belongs i.e. the table control.
     *
     * @return the control component.
     */
    public GuiVComponent getHostComponent() {
        GuiVComponent retVal = null;
        // The host table control is held only through a WeakReference client property; if the
        // property is unset or the control has been collected, null is returned.
        WeakReference<GuiVComponent> host = ((WeakReference<GuiVComponent>)getClientProperty("guihostcomponent"));
        if (host != null) {
            retVal = host.get();
        }
        return retVal;
    }

    /**
     * Returns the label component within this grouping container.
     *
     * @return the label component <code>JComponent</code>; null if no label has
     * been created.
     * <P>
     */
    public JComponent getTableLabel() {
        // Precondition: the host must be present and a GuiTableControl, otherwise this throws a
        // NullPointerException or ClassCastException.
        return ((GuiTableControl)getHostComponent()).getTableLabel();
    }

    /**
     * Determines whether this container acts as a grouping container.
     *
     * @return always true
     */
    public boolean isGroupingContainer() {
        return true;
    }
    
    /**
     * Returning false keeps components on the same level out of the group container handling for
     * this table.
     */
    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }
    
    /**
     * Returns whether the model has been initially focused by a client or not
     *
     * @return true if this group cell is the object to be initially focused by the client model
     */
    public boolean isInitialFocused() {
        return mIsInitiallyFocused;
    }

    /**
     * Marks this container as initially focused. The flag is only kept if the
     * active column of the table control has changed.
     *
     * @param b true if setting the focus to this Table Container should be respected when calculating
     *    the focus order.
     */
    public void setInitialFocused(boolean b) {
        // A request to clear the flag is kept as is; a request to set it is checked against the
        // table first.
        if (b) {
            GuiTableControl tc = null;
            WeakReference<GuiVComponent> wr = ((WeakReference<GuiVComponent>)getClientProperty("guihostcomponent"));
            tc = wr != null?(GuiTableControl)wr.get():null;
            if (tc != null) {
                // The flag survives only when the active column differs from the previous one, so
                // refocusing the same column does not count as an initial focus.
                b = tc.getPreviousActiveColumn() != tc.getActiveCol();
            }
        }
        // With no host control reachable, the requested value is stored unchanged.
        mIsInitiallyFocused = b;
    }

    
    /**
     * Returns if the end marker should be added to this field. An end marker marks the
     * end of a field.
     *
     * @return true if the end marker shall be added, otherwise false
     */
    public boolean shouldReceiveEndMarker() {
        return true;
    }    
    
    ////////////////////////
    // Accessibility Methods
    ////////////////////////

    /**
     * Returns the key value of this component in the accessibility properties file
     *
     * @return key under which the accessible name and description for this component are located
     */
    public String getComponentKey() {
        return "AccSAP.Table";
    }

    /**
     * Gets the instance of Context dispatcher factory for this component
     *
     * @return the accessible context dispatcher factory
     */
    public AccSAPContextDispatcherFactory getContextDispatcher() {
        return AccSAPContextDispatcherFactory.getInstance();
    }


    /**
     * The method returns the associated AccessibleContext
     *
     * @return AccessibleContext
     */
    public AccessibleContext getAccessibleContext() {
        // Created lazily once and then reused for all later calls.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleSAPTableContainer();
        }
        return accessibleContext;
    }

    /**
     * Instance of the AccessibleContext class
     * @see SAPPanel.AccessibleSAPPanel
     *
     */
    protected class AccessibleSAPTableContainer extends AccessibleSAPPanel {

        /**
         * gets the accessibleName of the object
         *
         * @return the (localized) name of the object
         */
        public String getAccessibleName() {
            AccSAPContextDispatcherFactory acd = AccSAPContextDispatcherFactory.getInstance();
            // The localized name is looked up under getComponentKey(); the panel's own name is
            // passed as the fallback.
            String ret = acd.getAccName(SAPTableContainer.this.getComponentKey(), SAPTableContainer.this,
                                        super.getAccessibleName());
            return ret;
        }

        /*
        * gets the accessibleDescription of the object
        *
        * @return the (localized) description of the object
        */
        public String getAccessibleDescription() {
            AccSAPContextDispatcherFactory acd = AccSAPContextDispatcherFactory.getInstance();
            String ret = acd.getAccDescription(SAPTableContainer.this.getComponentKey(), SAPTableContainer.this,
                                               super.getAccessibleDescription());
            return ret;
        }
    }
}
