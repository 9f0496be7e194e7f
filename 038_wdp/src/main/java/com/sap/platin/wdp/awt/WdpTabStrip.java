package com.sap.platin.wdp.awt;

import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.plaf.synth.NovaFocusRectI;
import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Standard.TabStripViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyIndexedComponentI;
import com.sap.platin.wdp.control.usability.AccessKeyManager;
import com.sap.platin.wdp.control.usability.HotKeyCatcherComponentI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.io.Serializable;
import java.util.EventListener;
import java.util.Locale;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Generic WDP tab strip.
 * This component is derived from JTabbedPane.
 */
public class WdpTabStrip extends JTabbedPane implements WdpResetI, TabStripViewI, WdpComponentSizeI,
        ChangeListener, GroupContainerI, ContextMenuHandlerI, AccessKeyIndexedComponentI, HotKeyCatcherComponentI,
        NovaFocusPaintI {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpTabStrip.java#2 $";

    private static final String uiClassID = "WdpTabStripUI";

    /** Tabs constraint which can be used within add method for tab panes. */
    public static final String kTabs = "Tabs";

    private int mTabFocus;

    private boolean mWdpEnabled = true;

    private Visibility mVisibility;

    // this remember is needed to fire events also with the old selected tab
    private Component mOldSelectedTab = null;

    private boolean mAccessKeyEnabled = false;

    private boolean mHotKeyCatchingEnabled = false;

    /**
     * Creates a new WdpTabStrip and registers it as its own
     * change listener.
     */
    public WdpTabStrip() {
        // The strip listens to its own model so that every selection change becomes a
        // WdpStateChangedEvent.
        addChangeListener(this);
        // The current flag is passed again so that WdpUtilities.setSwingEnableState and the
        // "wdpenabled" property event run once with old and new both true.
        setWdpEnabled(mWdpEnabled);
    }

    /**
     * Override to make subcomponents with an own state aware of it.
     * (In this case: WdpTab.)
     */
    public void setEnabled(boolean enabled) {
        // The effective enabled state is the AND of the requested state and the WDP flag. A
        // WDP-disabled strip stays disabled even when Swing enables it.
        super.setEnabled(enabled && mWdpEnabled);

        // Only WdpTab children get the combined state. Other children keep their own enabled
        // state.
        for (int i = 0; i < getComponentCount(); i++) {
            if (getComponent(i) instanceof WdpTab) {
                getComponent(i).setEnabled(enabled && mWdpEnabled);
            }
        }
    }

    public void reset() {
        setVisible(false);
        setBounds(0, 0, 0, 0);
        // The self-listener is removed during reset and is registered again at the end of reset,
        // so selection changes produce state events again once the strip is reused.
        removeChangeListener(this);

        mOldSelectedTab = null;
        // The flag is restored before setEnabled(true) so that the combined AND actually enables
        // the strip and its tabs.
        mWdpEnabled = true;
        setEnabled(true);
        addChangeListener(this);
    }

    /**
     * Gets the UIClassID property (a string which specifies
     * the name of the UI class which implements the look and feel
     * for this component).
     * @return "WdpTabStripUI"
     */
    public String getUIClassID() {
        return uiClassID;
    }

    public Object getResponsibleContainer(Object awtC, Object constraints) {
        if (awtC instanceof Component) {
            return this;
        }

        return null;
    }

    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;

        // A null visibility is stored but leaves the Swing visibility unchanged.
        if (visible != null) {
            // Modes 0, 1 and 3 hide the strip, and 2 and 4 show it. Any other value is only traced
            // and leaves visibility as it is.
            switch (visible.intValue()) {
                case Visibility.BLANK_VALUE:
                case Visibility.NONE_VALUE:
                case Visibility.NOTYET_VALUE:

                    // hide
                    // $JL-SWING0$
                    setVisible(false);

                    break;

                case Visibility.VISIBLE_VALUE:
                case Visibility.ALWAYS_VALUE:

                    // show
                    // $JL-SWING0$
                    setVisible(true);

                    break;

                default:
                    T.raceError("WdpTabStrip.setWdpVisible() unknown visibility mode: " + visible.intValue());

                    break;
            }
        }
    }

    public Visibility getWdpVisible() {
        return mVisibility;
    }

    public void setWdpEnabled(boolean enabled) {
        // The old value is kept so that both the Swing enable helper and the property change event
        // see the transition. The event is not fired when old equals new.
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);
        firePropertyChange("wdpenabled", oldValue, enabled);
    }

    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    /**
     * Adds the specified tab with its Icon and tooltip
     * to the tab pane, if the constraint is kTabs.
     */
    public void add(java.awt.Component component, Object constraints) {
        // Only the kTabs constraint adds anything. A null or other constraint silently ignores the
        // component. The component is cast to WdpTab and throws ClassCastException if it is not
        // one.
        if (constraints != null) {
            if (constraints instanceof String) {
                String cons = (String) constraints;

                if (cons.equals(kTabs)) {
                    WdpTab tab = ((WdpTab) component);
                    addViewTab(tab.getText(), tab.getIcon(), tab, tab.getToolTipText());

                    // register tab in AccessKeyManager
                    AccessKeyManager akm = SlippyKeyManager.getInstance().getAccessKeyManager();
                    // The tab may have been skipped by addViewTab when it is WDP-invisible. In
                    // that case indexOfComponent returns -1, and that index is what gets
                    // registered.
                    akm.doRegistration(this, tab.getText(), indexOfComponent(tab), mAccessKeyEnabled);
                }
            }
        }
    }

    public void add(java.awt.Component component, Object constraints, int index) {
        // Unlike the two-argument add, this inserts the tab even when it is not WDP-visible, and
        // the constraint is ignored.
        WdpTab tab = (WdpTab) component;
        insertTab(tab.getText(), tab.getIcon(), tab, tab.getToolTipText(), index);

        // register tab in AccessKeyManager
        AccessKeyManager akm = SlippyKeyManager.getInstance().getAccessKeyManager();
        akm.doRegistration(this, tab.getText(), index, mAccessKeyEnabled);
    }

    /**
     * GUI internal use only.
     */
    private void addViewTab(String title, Object image, Object comp, String toolTip) {
        if (comp instanceof WdpTab) {
            WdpTab tab = (WdpTab) comp;

            // WDP-invisible tabs are never added, so tab indices count only visible tabs.
            if (tab.isWdpVisible()) {
                Icon icon = null;

                // Non-ImageIcon images are dropped, and the tab is shown without an icon.
                if (image instanceof ImageIcon) {
                    icon = (ImageIcon) image;
                }

                addTab(title, icon, tab, toolTip);

                int index = indexOfComponent(tab);

                // The tab is given its strip and index, so it must be called after addTab, once
                // the index exists.
                tab.setRebuildData(this, index);
            }
        }
    }

    /**
     * Is the tab at the specified index closeable? The WdpTab
     * component at the specified index gets requested.
     * @param index Index of queried tab.
     * @return Is tab closeable?
     */
    public boolean isCloseableAt(int index) {
        boolean retValue = false;
        Component comp = getComponentAt(index);

        if (comp instanceof WdpTab) {
            retValue = ((WdpTab) comp).isCloseable();
        }

        return retValue;
    }

    /**
     * Is the tab at the specified index "onClose"? The WdpTab
     * component at the specified index gets requested.
     * @param index Index of queried tab.
     * @return Is tab "onClose"?
     */
    public boolean isOnCloseAt(int index) {
        boolean retValue = false;
        Component comp = getComponentAt(index);

        if (comp instanceof WdpTab) {
            retValue = ((WdpTab) comp).isOnClose();
        }

        return retValue;
    }

    // Size handling for WdpComponents
    // ===============================

    /* (non-Javadoc)
     * @see javax.swing.JComponent#getPreferredSize()
     */
    public Dimension getPreferredSize() {
        // The Swing preferred and minimum sizes are adjusted by the layouter-supplied width and
        // height, which can be null.
        return WdpSize.calcPreferredSize(getMinimumSize(), super.getPreferredSize(), width, height);
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#getMinimumSize()
     */
    public Dimension getMinimumSize() {
        return WdpSize.calcMinimumSize(super.getMinimumSize(), width, height);
    }

    public void reset(WdpComponent component) {
        reset();
    }

    public void setAccessKeyEnabled(boolean enabled) {
        mAccessKeyEnabled = enabled;

        // Every tab is re-registered with the new flag. The cast assumes every page is a WdpTab.
        int max = getTabCount();

        if (max > 0) {
            AccessKeyManager akm = SlippyKeyManager.getInstance().getAccessKeyManager();

            for (int index = 0; index < max; index++) {
                WdpTab tab = (WdpTab) getComponentAt(index);
                akm.doRegistration(this, tab.getText(), index, mAccessKeyEnabled);
            }
        }
    }

    /**
     * Accesskey was pressed in a component.
     * @param index command character index of the key that was pressed.
     * @return true if the command character has been "used" by the component to actually perform its purpose, false otherwise.
     */
    public boolean accessKeyPerformed(int index) {
        // Out-of-range indices are rejected so that the key is reported as unused.
        if ((index < 0) || (index >= getTabCount())) {
            return false;
        }

        boolean success = true;

        // Focus is requested only when not already owned. The tab focus index is updated even when
        // the request fails.
        if (!isFocusOwner()) {
            success = requestFocusInWindow();
        }

        setTabFocus(index);

        return success;
    }

    /**
     * Get the component for registering to the current
     * accesskey index.
     * @return associated component or null.
     */
    public Component getAccessKeyComponent(int index) {
        // The same range check as accessKeyPerformed. Out-of-range indices return null instead of
        // throwing.
        if ((index < 0) || (index >= getTabCount())) {
            return null;
        }

        return getComponentAt(index);
    }

    /**
     * @see com.sap.platin.wdp.control.usability.AccessKeyIndexedComponentI#getAccessKeyComponentCurrentIndex()
     */
    public int getAccessKeyComponentCurrentIndex() {
        // return currently focused tab index
        return getTabFocus();
    }

    /**
     * Set hot key catching for the component.
     */
    public void setHotKeyCatchingEnabled(boolean enabled) {
        mHotKeyCatchingEnabled = enabled;
    }

    /**
     * Get hot key catching for the component.
     */
    public boolean isHotKeyCatchingEnabled() {
        return mHotKeyCatchingEnabled;
    }

    /**
     * Returns the WDP size of this component for the given width and height.
     * @return WDP size.
     */
    public Dimension getWdpSize(int _width, int _height) {
        return WdpSize.calcWdpSize(this, _width, _height, width, height);
    }

    /**
     * Add a state change listener. This listener will be fired
     * whenever user actions lead to a state change of this
     * component. Messages will be <code>WdpStateChangedListener</code>
     * events.
     * @param l <code>WdpStateChangedListener</code> object
     * @see #removeStateChangedListener
     */
    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class, l);
    }

    /**
     * Remove a state change listener.
     * @param l <code>WdpStateChangedListener</code> to remove
     * @see #addStateChangedListener
     */
    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }

    /**
     * Fire a <code>WdpStateChangedEvent</code> to all listeners.
     * @param ev <code>WdpStateChangedEvent</code> to fire
     */
    protected void fireWdpStateChanged(WdpStateChangedEvent ev) {
        // Guaranteed to return a non-null array
        EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((WdpStateChangedListener) listeners[i]).wdpStateChanged(ev, null);
        }
    }

    /**
    * Internal use only.
    */
    public void stateChanged(ChangeEvent e) {
        // Event type 0 carries the new selection first and then the previously remembered tab. The
        // old tab can be null if selection changed without going through setSelectedComponent.
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, 0);
        ev.addParameter(getSelectedComponent());
        ev.addParameter(mOldSelectedTab);
        fireWdpStateChanged(ev);
    }

    /**
     * Internal use only.
     */
    public void handleContextMenu(int x, int y) {
        // Event type -1000 carries the context-menu coordinates as two Integer parameters, x then
        // y.
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
        ev.addParameter(new Integer(x));
        ev.addParameter(new Integer(y));
        fireWdpStateChanged(ev);
    }

    /**
     * Internal use only.
     */
    public void setCloseAt(int index) {
        Component comp = getComponentAt(index);
        // Event type 1 carries the component at the index whose close was requested.
        // getComponentAt throws for an index outside 0..tabCount-1.
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, 1);
        ev.addParameter(comp);
        fireWdpStateChanged(ev);
    }

    /**
     * Size the container should get in this dimension.
     */
    protected WdpSize width = null;

    /**
     * Size the container should get in this dimension.
     */
    protected WdpSize height = null;

    /**
     * Set the width the container should use.
     * @param _width width data
     */
    public void setLocalWidth(WdpSize _width) {
        width = _width;
    }

    /**
     * Stored width data.
     * @return width data
     */
    public WdpSize getLocalWidth() {
        return width;
    }

    /**
     * Set the height the container should use.
     * It is the interface to the layouter. The layouter
     * informs the container about how to set its own
     * height now.
     * @param _height height data
     */
    public void setLocalHeight(WdpSize _height) {
        height = _height;
    }

    /**
     * @return stored height data
     */
    public WdpSize getLocalHeight() {
        return height;
    }

    /**
     * The previous selection must be captured before super changes it. stateChanged, triggered by
     * super's model change, reads mOldSelectedTab to report both the new and the old tab.
     */
    public void setSelectedComponent(Object c) {
        // fill old selected tab
        mOldSelectedTab = getSelectedComponent();

        // select new
        Component cmp = ((Component) c);

        // only select components that are already added
        if (cmp.getParent() != null) {
            // A component with no parent is ignored, but mOldSelectedTab has already been
            // overwritten above. A null argument throws a NullPointerException on getParent.
            super.setSelectedComponent(cmp);
        }
    }

    public boolean isGroupingContainer() {
        return true;
    }

    public boolean shouldMindComponentsOnSameLevel() {
        return true;
    }

    boolean mIsFocusedInital = false;

    public void setInitialFocused(boolean b) {
        mIsFocusedInital = b;
    }

    public boolean isInitialFocused() {
        return mIsFocusedInital;
    }

    public String getComponentKey() {
        return "AccUR.Tabstrip";
    }

    /** If this container should receive an "- end of container -" message.
     * @return true, if this container should receive an end marker.
     */
    public boolean shouldReceiveEndMarker() {
        return true;
    }

    /**
     * Return the specific dispatcher for accessibility
     * @return context dispatcher instance
     */
    public AccWdpContextDispatcherFactory getContextDispatcher() {
        return AccWdpContextDispatcherFactory.getInstance();
    }

    /**
     * Set the selected tab index.
     *
     * This should be used for assistive technology.
     *
     * @param index current selected tab
     */
    public void setTabFocus(int index) {
        // This only changes the accessibility focus index, not the selected tab. The property
        // event carries the model so that assistive technology re-reads the selection.
        mTabFocus = index;

        // make sure to signal the support about changes
        getAccessibleContext().firePropertyChange(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY, null, getModel());
    }

    /**
     * Get the selected tab index.
     *
     * This can be used for assistive technology, if it failed to get the index from the
     * selected tab itself.
     * @return tab index
     */
    public int getTabFocus() {
        return mTabFocus;
    }

    /**
     * Focus traversal keys are disabled when there are no tabs
     * and this component is not the focus owner.
     */
    public boolean getFocusTraversalKeysEnabled() {
        // With no tabs, Tab and Shift+Tab are not consumed as traversal keys unless the strip
        // already owns focus.
        if ((getTabCount() <= 0) && !isFocusOwner()) {
            return false;
        }

        return super.getFocusTraversalKeysEnabled();
    }

    /**
    * For accessibility, to compute the tooltip, using the selected tab.
    */
    public String getToolTipText() {
        // get tab from container information
        Accessible aTab = getAccessibleContext().getAccessibleSelection().getAccessibleSelection(0);
        AccessibleContext acTab = aTab.getAccessibleContext();
        String tooltip = super.getToolTipText();
        String st;

        if (acTab != null) {
            int index = acTab.getAccessibleIndexInParent();

            // get tooltip of the tab
            if ((index >= 0) && (index < getTabCount())) {
                st = getToolTipTextAt(index);
            } else {
                st = null;
            }

            // The strip tooltip and the tab tooltip are joined as "strip - tab". When either one
            // is empty, only the other is used. Example: "Details" and "Page 2" give "Details -
            // Page 2".
            if ((tooltip == null) || (tooltip.length() <= 0)) {
                tooltip = st;
            } else {
                if ((st != null) && (st.length() > 0)) {
                    tooltip += (" - " + st);
                }
            }
        }

        return AccTooltipManager.getExtendedTooltip(this, aTab, tooltip, new AccWdpTooltipExtension(this));
    }

    public AccessibleContext getAccessibleContext() {
        // The context is created lazily once. The page cache size is taken from the tab count at
        // that moment.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleWdpTabStrip(getComponentKey());
        }

        return accessibleContext;
    }

    /**
     * GUI internal use only.
     * Means to set the accessible name for component.
     *
     * @param text accessibility name of component.
     */
    public void setWdpAccessibleName(String text) {
        // set accessible name from the WDP input stream
        this.getAccessibleContext().setAccessibleName(text);
    }

    /*
     * AccessibleWdpTabStrip customization of JTabbedPane.AccessibleJTabbedPane.
     *
     */
    protected class AccessibleWdpTabStrip extends JTabbedPane.AccessibleJTabbedPane {
        /** component key */
        String mKey;

        /** buffered accessible pages */
        Vector mAccessiblePages;

        /**
         * Constructor.
         * @param componentKey string key
         */
        public AccessibleWdpTabStrip(String componentKey) {
            super();

            mKey = componentKey;
            mAccessiblePages = new Vector();

            // Pre-sizing fills the cache with nulls, one per tab, so get(i) and set(i, ...) work
            // for every existing index. The size is fixed at creation and is grown only lazily in
            // getAccessibleChild.
            mAccessiblePages.setSize(getTabCount());
        }

        /**
         * Get the AccessibleContext name
         * @return string for AccessibleContext
         */
        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();

            // The dispatcher gets the strip key and the default Swing name, and decides the final
            // text.
            String ret = acd.getAccName(mKey, WdpTabStrip.this, super.getAccessibleName());

            return ret;
        }

        /**
         * Get the AccessibleContext description
         * @return string for AccessibleContext
         */
        public String getAccessibleDescription() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();

            String ret = acd.getAccDescription(mKey, WdpTabStrip.this, super.getAccessibleDescription());

            return ret;
        }

        /**
         * Returns the <code>Accessible</code> child contained pages with the AccessibleKey
         * of WdpTabStrip.
         * @param i zero-based index of child
         * @return the Accessible child of the object
         */
        public Accessible getAccessibleChild(int i) {
            Object o = null;
            Accessible ret = null;
            Accessible del = null;

            // Growing the cache only happens when the index is below the current tab count.
            // Otherwise the Vector stays short, and mAccessiblePages.set(i, ...) below would throw
            // ArrayIndexOutOfBoundsException if super returned a non-null child for that index.
            if (i >= mAccessiblePages.size()) {
                int tabNum = WdpTabStrip.this.getTabCount();

                if (i < tabNum) {
                    mAccessiblePages.setSize(tabNum);
                }
            } else {
                o = mAccessiblePages.get(i);
                // a cached wrapper is reused only while it still wraps the page at this index
                del = super.getAccessibleChild(i);
                if (o != null && (del == null || ((AccessibleWdpPage) o).mContext != del.getAccessibleContext())) {
                    o = null;
                }
            }

            if (o == null) {
                del = super.getAccessibleChild(i);

                if (del != null) {
                    AccessibleContext delAC = del.getAccessibleContext();

                    if (delAC != null) {
                        // use a different key ("...TAB") than the tab strip itself
                        AccessibleWdpPage myPage = new AccessibleWdpPage(delAC, "AccUR.Tabstrip.TAB");
                        mAccessiblePages.set(i, myPage);
                        ret = myPage;
                    }
                } else {
                    // When super has no child at this index, a fresh empty PAGE_TAB placeholder is
                    // built on every call and is never cached. This means two calls for the same
                    // index yield different objects.
                    ret = new Accessible() {

                                // placeholder page tab without content
                                public AccessibleContext getAccessibleContext() {
                                    return new AccessibleContext() {
                                                // get the index of this object in its accessible parent
                                                public int getAccessibleIndexInParent() {
                                                    // do nothing
                                                    return 0;
                                                }

                                                // get the number of accessible children of this object
                                                public int getAccessibleChildrenCount() {
                                                    // do nothing
                                                    return 0;
                                                }

                                                // return the nth Accessible child of the object
                                                public Accessible getAccessibleChild(int i) {
                                                    // do nothing
                                                    return null;
                                                }

                                                public Locale getLocale() throws IllegalComponentStateException {
                                                    // do nothing
                                                    return null;
                                                }

                                                // get the AccessibleRole of this object
                                                public AccessibleRole getAccessibleRole() {
                                                    return AccessibleRole.PAGE_TAB;
                                                }

                                                // get the state set of this object
                                                public AccessibleStateSet getAccessibleStateSet() {
                                                    return new AccessibleStateSet(new AccessibleState[0]);
                                                }
                                            };
                                }
                            };
                }
            } else {
                ret = (Accessible) o;
            }

            return ret;
        }

        /**
         * Returns whether the specified <code>Accessible</code>
         * child of the object is selected.
         * @param i zero-based index of child
         * @return true if the child is selected; otherwise, false
         */
        public boolean isAccessibleChildSelected(int i) {
            // mTabFocus is set only through setTabFocus and starts at 0. It is never reset to a
            // negative value here, so the fallback to super's selection only takes effect if a
            // caller passes a negative index.
            int focusIndex = WdpTabStrip.this.getTabFocus();

            if (focusIndex < 0) {
                return super.isAccessibleChildSelected(i);
            }

            return (i == focusIndex);
        }

        /**
         * Return the specified selected item from the object's selection. 
         * If there isn't a selection, return null.
         *
         * @param i the zero-based index in selected items
         * @return the <code>Accessible</code> of the object in the object's selection
         */
        public Accessible getAccessibleSelection(int i) {
            // The accessibility focus index takes precedence over the real selected index.
            // Example: with tab 2 selected and setTabFocus(0) called by an access key, assistive
            // technology reports tab 0.
            int index = WdpTabStrip.this.getTabFocus();

            if (index < 0) {
                index = WdpTabStrip.this.getSelectedIndex();
            }

            if (index < 0) {
                return null;
            }

            return getAccessibleChild(index);
        }

    } // End inner class AccessibleWdpTabStrip

    /*
     * Accessible wrapper for a single tab page.
     */
    protected class AccessibleWdpPage extends AccessibleContext implements Serializable, Accessible,
            AccessibleComponent {
        /** context for forwarding */
        private AccessibleContext mContext;

        /** component key */
        private String mKey;

        /**
         * Constructor for tab component
         * @param context forwarded AccessibleContext
         * @param componentKey component key
         */
        public AccessibleWdpPage(AccessibleContext context, String componentKey) {
            mContext = context;
            mKey = componentKey;
        }

        /*
         * Override AccessibleContext Methods
         */

        /**
         * Gets the Accessible object at this component implementation
         * @return the <code>Accessible</code> object for the component of the object itself
         */
        public AccessibleContext getAccessibleContext() {
            return this;
        }

        /**
         * Get the name of AccessibleContext
         * @return the name of AccessibleContext with the Index value of tab and the number value of tabs.
         */
        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();

            // The name parameters are one-based position and total count. Example: the second of
            // five tabs gives "2" and "5".
            Object[] parameters = new Object[] {
                    String.valueOf(mContext.getAccessibleIndexInParent() + 1), String.valueOf(WdpTabStrip.this.getTabCount())
                };

            String ret = acd.getExtendedAccName(mKey, WdpTabStrip.this, mContext.getAccessibleName(), null, parameters);

            return ret;
        }

        /**
         * Gets the description for AccessibleContext
         * @return string for AccessibleContext
         */
        public String getAccessibleDescription() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();

            String ret = acd.getAccDescription(mKey, WdpTabStrip.this, mContext.getAccessibleDescription());

            return ret;
        }

        /**
         * Get the state set of this object
         * @return an instance of AccessibleStateSet containing the current state 
         * set of the object
         */
        public AccessibleStateSet getAccessibleStateSet() {
            // The state set is taken from the wrapped context and then modified in place. ENABLED
            // is dropped when the wrapped component reports disabled.
            AccessibleStateSet set = mContext.getAccessibleStateSet();

            // forward the enabled state
            if (!isEnabled()) {
                set.remove(AccessibleState.ENABLED);
            }

            return set;
        }

        /**
         * Returns the number of accessible children of the object
         * @return the number of accessible children of the object
         */
        public int getAccessibleChildrenCount() {
            return mContext.getAccessibleChildrenCount();
        }

        /**
         * Returns the nth Accessible child of the object
         * @param i zero-based index of child
         * @return the nth Accessible child of the object
         */
        public Accessible getAccessibleChild(int i) {
            return mContext.getAccessibleChild(i);
        }

        /**
         * Get the role of this object
         * @return an instance of AccessibleRole describing the role of the object
         */
        public AccessibleRole getAccessibleRole() {
            return mContext.getAccessibleRole();
        }

        /**
         * Returns the Accessible parent
         * @return  Accessible parent (the parent tabbedpane of the object) of the object
         *          (null if this object has no parent)
         */
        public Accessible getAccessibleParent() {
            return mContext.getAccessibleParent();
        }

        /**
         * Returns the index of this object in its accessible parent
         * @return  the index of this object in its accessible parent
         */
        public int getAccessibleIndexInParent() {
            return mContext.getAccessibleIndexInParent();
        }

        /**
         * Returns the AccessibleRelationSet for this object
         * @return  an AccessibleRelationSet describing the relations 
         *          (if any) of this object with other objects
         */
        public AccessibleRelationSet getAccessibleRelationSet() {
            return mContext.getAccessibleRelationSet();
        }

        /**
         * Returns the locale in which the text of this object is displayed
         * @return  the locale of the text of this object
         *          (null if no applicable locale for this object)
         */
        public Locale getLocale() {
            return mContext.getLocale();
        }

        /*
         * Override AccessibleComponent Methods
         */

        /**
         * Get the AccessibleComponent associated with this object (if any)
         * @return - the AccessibleComponent associated with this object
         *          (null if no AccessibleComponent is associated with this object)
         */
        public AccessibleComponent getAccessibleComponent() {
            // Returning itself routes getBounds and the other component queries through this
            // wrapper instead of the delegate's own AccessibleComponent.
            return this; // to override getBounds()
        }

        /**
         * Returns the Accessible child, if one exists, contained 
         * at the local coordinate Point
         * @param p the local coordinate point of the object
         */
        public Accessible getAccessibleAt(Point p) {
            // Every AccessibleComponent method casts mContext. This throws ClassCastException if
            // the wrapped context does not implement AccessibleComponent.
            return ((AccessibleComponent) mContext).getAccessibleAt(p);
        }

        /**
         * Get the background color of this object
         * @return the background color, if supported, of the object
         *         (null if not supported)
         */
        public Color getBackground() {
            return ((AccessibleComponent) mContext).getBackground();
        }

        /**
         * Set the background color of this object
         * @param c the color to be set, if supported, for the BG of the object
         */
        public void setBackground(Color c) {
            ((AccessibleComponent) mContext).setBackground(c);
        }

        /**
         * Get the foreground color of this object
         * @return the color of the foreground, if supported, of the object
         *         (null if not supported)
         */
        public Color getForeground() {
            return ((AccessibleComponent) mContext).getForeground();
        }

        /**
         * Set the foreground color of this object
         * @param c the color to be set, if supported, for the foreground of the object
         */
        public void setForeground(Color c) {
            ((AccessibleComponent) mContext).setForeground(c);
        }

        /**
         * Get the Cursor of this object
         * @return the <code>Cursor</code>, if supported, of the object
         *         (null if not supported)
         */
        public Cursor getCursor() {
            return ((AccessibleComponent) mContext).getCursor();
        }

        /**
         * Set the Cursor of this object
         * @param c the <code>Cursor</code>, if supported, to be set for the object.
         */
        public void setCursor(Cursor c) {
            ((AccessibleComponent) mContext).setCursor(c);
        }

        /**
         * Get the Font of this object
         * @return the <code>Font</code>, if supported, for the object
         *         (null if not supported)
         */
        public Font getFont() {
            return ((AccessibleComponent) mContext).getFont();
        }

        /**
         * Set the Font of this object
         * @param f the <code>Font</code>, if supported, for the object
         */
        public void setFont(Font f) {
            ((AccessibleComponent) mContext).setFont(f);
        }

        /**
         * Get the FontMetrics of this object
         * @param f the <code>Font</code>
         * @return the FontMetrics, if supported, the object
         *         (null if not supported)
         */
        public FontMetrics getFontMetrics(Font f) {
            return ((AccessibleComponent) mContext).getFontMetrics(f);
        }

        /**
         * Determines if the object is enabled
         * @return true if object is enabled;
         *         otherwise, false
         */
        public boolean isEnabled() {
            return ((AccessibleComponent) mContext).isEnabled();
        }

        /**
         * Sets the enabled state of the object
         * @param b if true, enables this object;
         *          otherwise, disables it
         */
        public void setEnabled(boolean b) {
            ((AccessibleComponent) mContext).setEnabled(b);
        }

        /**
         * Determines if the object is visible.  
         * @return true if object is visible; otherwise, false
         */
        public boolean isVisible() {
            return ((AccessibleComponent) mContext).isVisible();
        }

        /**
         * Sets the visible state of the object
         * @param b if true, shows this object;
         *          otherwise, hides it
         */
        public void setVisible(boolean b) {
            ((AccessibleComponent) mContext).setVisible(b);
        }

        /**
         * Determines if the object is showing
         * @return true if object is showing; otherwise, false
         */
        public boolean isShowing() {
            return ((AccessibleComponent) mContext).isShowing();
        }

        /**
         * Checks whether the specified point is within this object's bounds,
         * where the point's x and y coordinates are defined to be relative
         * to the coordinate system of the object
         * @return true if point is contained within bounds; otherwise, false
         */
        public boolean contains(Point p) {
            return ((AccessibleComponent) mContext).contains(p);
        }

        /**
         * Returns the location on the screen of the object
         * @return absolute position of object on screen
         *         (null if this is not on screen)
         */
        public Point getLocationOnScreen() {
            return ((AccessibleComponent) mContext).getLocationOnScreen();
        }

        /**
         * Get the location of the object relative to the parent
         * @return the location of the object relative to the parent's top left corner
         *         (null if this object is not on screen)
         */
        public Point getLocation() {
            return ((AccessibleComponent) mContext).getLocation();
        }

        /**
         * Sets the top left corner position of the object,
         * relative to the parent's top left corner
         * @param p the top left position of the object
         */
        public void setLocation(Point p) {
            ((AccessibleComponent) mContext).setLocation(p);
        }

        /**
         * Get the bounds of this object in the form of a currently 
         * scaled Rectangle object.
         * @return the bounds of the object
         *  (null if this object is not on the screen)
         */
        public Rectangle getBounds() {
            return ((AccessibleComponent) mContext).getBounds();
        }

        /**
         * Sets the bounds of this object in the form of a currently 
         * scaled Rectangle object
         * @param r rectangle indicating this component's bounds
         */
        public void setBounds(Rectangle r) {
            ((AccessibleComponent) mContext).setBounds(r);
        }

        /**
         * Get the size of this object in the form of a currently scaled Dimension object.
         * @return the size of the object
         *         (null if this object is not on the screen)
         */
        public Dimension getSize() {
            return ((AccessibleComponent) mContext).getSize();
        }

        /**
         * Resizes this object so that it has a height of height and a width of width
         * @param d size of component if returned
         */
        public void setSize(Dimension d) {
            ((AccessibleComponent) mContext).setSize(d);
        }

        /**
         * Determines if the component can accept the focus.
         * @return true if object can accept focus, false if not
         */
        public boolean isFocusTraversable() {
            return ((AccessibleComponent) mContext).isFocusTraversable();
        }

        /**
         * Requests focus for this object
         */
        public void requestFocus() {
            ((AccessibleComponent) mContext).requestFocus();
        }

        /**
         * Adds the specified focus listener to receive focus events from this 
         * object's input device.
         * @param l focus listener
         */
        public void addFocusListener(FocusListener l) {
            ((AccessibleComponent) mContext).addFocusListener(l);
        }

        /**
         * Removes the specified focus listener so it no longer receives focus events from this 
         * object's input device.
         * @param l focus listener
         */
        public void removeFocusListener(FocusListener l) {
            ((AccessibleComponent) mContext).removeFocusListener(l);
        }

    } // End inner class AccessibleWdpPage

    public Rectangle getFocusInScreenBounds() {
        Rectangle retVal = new Rectangle();

        // Without a NovaFocusRectI UI, an empty rectangle at 0,0 is returned instead of null.
        if (getUI() instanceof NovaFocusRectI) {
            retVal = ((NovaFocusRectI) getUI()).getFocusRect(this);
        }

        return retVal;
    }

}
