package com.sap.platin.wdp.awt.pattern;

import com.sap.plaf.ResManager;
import com.sap.platin.base.control.accessibility.basic.AccBasicTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.awt.swing.WdpJPanel;
import com.sap.platin.wdp.control.Pattern.ViewSwitch;
import com.sap.platin.wdp.control.Pattern.ViewSwitchViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventListener;
import java.util.Set;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * WDP implementation of a UIB ViewSwitch. This class corresponds to a ButtonGroup in ..
 */
public class WdpViewSwitch 
            extends WdpJPanel 
            implements ViewSwitchViewI, 
                       WdpStateChangedSourceI, 
                       WdpResetI,
                       ActionListener,
                       GroupContainerI,
                       FocusListener {

    private final static String uiClassID = "WdpViewSwitchUI";

    /** The host is a common feature of all ui views */
    private ViewSwitch mHostSwitch;

    /** To show the RadioButton. So we can have the Selection Stuff */
    private ButtonGroup mButtonGroup;

    /** Key to compare the current node with a new one */
    private BindingKey mNodeKey;
    
    /** Focus key for A/U checks */
    private boolean mIsInitialFocused;

    /** Whether the association is currently enabled or disabled */
    private boolean mWdpEnabled = true;

    /** The wdp visibility state */
    private Visibility mVisibility;

    /**
     * Default constructor
     */
    public WdpViewSwitch() {
        super();
        // Pushes the initial true flag through setWdpEnabled so the Swing enable state and the
        // "wdpenabled" property are set from the start.
        setWdpEnabled(mWdpEnabled);
        setupRenderer();
    }
    
    /**
     * Returns the L&F class ID.
	 * @return String  This methods returns the LookAndFeel class ID
	 *         required by javax.swing.JComponent#getUIClassID().
	 */
    public String getUIClassID() { 
        return uiClassID; 
    }

	/**
	 * Calculate the maximum size for the ViewSwitch.<br>
	 * It is the same as the preferred size but doesn't have a 
	 * maximum width.
	 * @see javax.swing.JComponent#getMaximumSize()
	 */
	public Dimension getMaximumSize() {
		Dimension retValue = new Dimension(0, 0);
		Dimension maxDim = super.getMaximumSize();
		// Width is unbounded so BoxLayout may stretch the switch horizontally, while the height
		// stays that of the superclass maximum.
		retValue.width = Integer.MAX_VALUE;
		retValue.height = maxDim.height;
		return retValue;
	}
    
    
    /**
     * Setup all information from the renderer infrastructure.
     */
    public void setupRenderer() {
        // We want to arrange the RadioButtons from top to bottom
        this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        // The background colour comes from the look-and-feel resource key at setup time.
        this.setBackground(ResManager.getColor(this, "Ur.TextArea.background"));

        // Setting the focus is done on the Button level so
        // we can't switch the focus from inside the WdpViewSwitch
        this.setFocusable(false);
        
        // Create the logic for the RadioButton selection
        mButtonGroup = new ButtonGroup();
    }

    /**
	 * Set whether the association is enabled or disabled.<br> 
     * @param enabled Set enable state.
	 */
	public void setEnabled(boolean enabled) {
		// Only when both are true the RadioButtons are enabled.
		super.setEnabled(enabled && mWdpEnabled);
	}

    /**
     * This Method was written according to the inheritance hierarchie
     * should look: all instances referring to the affected control have
     * to be updated.
     */
    public void updateData() {
        createComponents();
    }

    /**
     * Called by the engine.
     * @param hostView the host control
     */
    public void setHost(ViewSwitch hostView) {
        mHostSwitch = hostView;
    }

    /**
     * Reference to host control.
     * @return the host control of the view
     */
    public ViewSwitch getHost() {
        return mHostSwitch;
    }

    
    /**
     * Just here to make more sense. 
     * The host is already a sort of Switch
     * @return the Wdp (!) main host object
     */
    public ViewSwitch getMainHost() {
        return getHost();
    }
    
    /**
     * Access to the children of this, every child is a RadioButton which
     * is a WdpViewSwitchComponent.
     * @param i the index of the child; first has index 0
     * @return the i-th child
     */
    public WdpViewSwitchComponent getVSComponent(int i) {
        // Assumes every child is a WdpViewSwitchComponent; any other child component would make
        // this cast throw.
        return (WdpViewSwitchComponent) getComponent(i);
    }
    
    /**
     * The current selected index.
     * @return the index of the current selected component
     */
    public int getSelectedVSComponent() {
    // Due to the Fachkonzept we might represent 
    // 0 Button + 1 ChosedSelectionIndex
    // In Swing there is always a selection, even when the VS Data source
    // does not have Data in it. So this method does nothing else than
    // asking the Data Source
        return getDataNode().getLeadSelectionIndex();
    }
    
    /**
     * Getting the Count of RadioButtons in this VS.
     * @return The Number of RadioButtons
     */
    public int getVSComponentCount() {
    // The Count does not correspond to either the Data or the Design
    // We know the Data Source Node has an amount of Nodes which 
    // coresponds to the Maximum Count of RadioButtons
        return getDataNode().numOfElements();
    }

    /**
     * Configures one swing radio button
     * WDP managed.
     * @param i the element index, must be >= 0
     */
    private void configureComponent(int i) {
        WdpViewSwitchComponent currentViewSwitch = null;

        // The engine might create some/all of the radio buttons.
        // In that case we should setup the buttons instead of recreate them.
        if (getComponentCount() > i) {
            currentViewSwitch = getVSComponent(i);
            currentViewSwitch.setupFromDataSource();
        } 
        
        if (currentViewSwitch == null) {
    
            // Create the View Switch Component     
            currentViewSwitch = new WdpViewSwitchComponent(i);
            // Sets the same index the constructor already stored; the action handler reads this
            // value back to report the selection.
            currentViewSwitch.setMultipleElementIndex(i);
            currentViewSwitch.addActionListener(this);
            
            // Now add it to the UI and the button logic
            add(currentViewSwitch);
            // Joining the ButtonGroup keeps at most one button selected at a time.
            mButtonGroup.add(currentViewSwitch);

            // Add the focus listener for A/U checks
            currentViewSwitch.addFocusListener(this);
        }

        
        
    }
        
    /**
     * Add a Radio Button for every element in the Data Manger source.
     * Might be called every time the selection changes
     */
    public void createComponents() {
        ViewSwitch hostView = getHost();

        // Did the data node change?
        if (mNodeKey == null ||
            ! mNodeKey.equals(getDataNode().getKey())) {
            
            // Destroy everything
            reset();
        }
        // Stored after the reset so the next call compares against the node just rendered. This
        // and the comparison above dereference getDataNode() without a null check, so a host with
        // a session root is required here.
        mNodeKey = getDataNode().getKey();

        // The engine always assumed the UI developer wants at least
        // one radio button
        configureComponent(0);
        
        // Configure the remaining elements
        if (hostView != null) {
            // Runs while i is below the data node's element count, re-read on each pass; with zero
            // or one element only the button from configureComponent(0) exists. If no host is set
            // the loop is skipped.
            for (int i = 1; i < getVSComponentCount(); i++) {
                configureComponent(i);
            }
        }
    }
    
    /**
     * Returns the Node in the Data Manager 
     * @return the WdpDmgrNodeI representing the first multiple element
     */
    public WdpDmgrNodeI getDataNode() {
        WdpDmgrNodeI xmlNode = null;

        // Returns null when there is no host or no session root; callers that use the result
        // directly need both to be present.
        if ((getHost() != null)
            && (getHost().getSessionRoot() != null)) {
            WdpDataManagerI dataManager
                    =  getHost().getSessionRoot().getDataManager();
            BindingKey dataSourceKey = getHost().getKeyWdpItemSource();
            xmlNode = (WdpDmgrNodeI)dataManager.find(dataSourceKey, 
                                                     null, false, false);
        }
        return (xmlNode);
    }
    
    /**
     * Used to connect the engine with the UI 
     * @return A set defining the Focus Keys
     */
    public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
        // The backward traversal set is adjusted through GuiTraversalKeys; other ids pass through
        // with the modification applied by that helper.
        return GuiTraversalKeys.getModifiedTraversalSet(this, 
                    super.getFocusTraversalKeys(id), id, 
                    KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, false);
    }
    
    /**
     * Used to connect our independend Data Managers to force an UI update.
     */
    public void reset() {
        // Kill all
        // The normal AWT method is to destroy a JComponent and the 
        // Garbage Collection takes care.
        // To be sure: Remove all listeners 
        for (int i = 0; i < getComponentCount(); i++) {
            // The cast holds only while every child was added by configureComponent.
            WdpViewSwitchComponent currentSwitchComponent = getVSComponent(i);

            // Stop receiving action events
            currentSwitchComponent.removeActionListener(this);

            // Don't forget to remove it from ButtonGroup
            if (mButtonGroup != null) {
                mButtonGroup.remove(currentSwitchComponent);
            }
        }

        // Listeners and group membership are dropped first because removeAll alone leaves the
        // buttons referencing this panel and the ButtonGroup.
        this.removeAll();
        
        // Visibility and the WDP enable flag go back to their initial values, so the next
        // configuration starts from a clean state; setEnabled(true) then enables the panel because
        // mWdpEnabled is true again.
        mVisibility = null;
        mWdpEnabled = true;
        this.setEnabled(true);
        
    }
    
    /**
     * UIFramework fake
     * Do not use.
     * This indicates a violation of the UIB present model (engine specialities)
     */
    public void reset(WdpComponent component) {
        reset();
    }
    
    /**
     * Register a listener for State Changes. 
     */
    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class, l);
    }

    /**
     * Unregister a listener for State Changes. 
     */
    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }
    
    /**
     * Dispatch the Event to all listeners that the Selection was changed
     */
    protected void fireWdpStateChanged(int index) {
        // fire the event
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
        
        // Every ChangeEvent is preceeded by this parameter 
        ev.addParameter(new Integer(index));
        // Listeners are notified last-registered first, and each receives the same event carrying
        // the element index as its first parameter.
        EventListener[] listeners 
                = listenerList.getListeners(WdpStateChangedListener.class);
        // Process the listeners last to first, notifying
        // those that are interested in this event.
        for (int i = listeners.length-1; i >= 0; i-- ) {
            ((WdpStateChangedListener)listeners[i])
                .wdpStateChanged(ev, null);
        }
    }
    
    /**
     * Dispatch all Event to all Listeners that the Selection was done
     */
    public void actionPerformed(ActionEvent e) {
        // The button's element index, not its child position, is what listeners receive; both
        // match only because configureComponent creates button i with index i.
        fireWdpStateChanged(((WdpViewSwitchComponent)e.getSource()).getMultipleElementIndex());
    }
    
    /**
     * Because this control is an accessible group container - 
     * which is another AWT container -
     * this method returns this for any AWT component, otherwise null.
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Any AWT component is grouped under this panel; non-components get null so the default
        // lookup applies.
        if (!(awtC instanceof Component)) {
            return null;
        }
        return this;
    }

    /**
     * Set whether the field is visible on the screen.
     * If the field is invisible the user will not be able to change the
     * content of the field
     * @param visible Set visible or not-vvisible.
     */
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        if (visible != null) {
            // Values 0, 1 and 3 hide the switch, 2 and 4 show it; any other value is traced and
            // leaves visibility unchanged. A null value is stored but does not change visibility.
            switch (visible.intValue()) {
                case Visibility.BLANK_VALUE:
                case Visibility.NONE_VALUE:
                case Visibility.NOTYET_VALUE:
                    this.setVisible(false);
                    break;

                case Visibility.VISIBLE_VALUE:
                case Visibility.ALWAYS_VALUE:
                    this.setVisible(true);
                    break;

                default:
                    T.raceError("WdpViewSwitch.setWdpVisible() unknown visibility mode: " + visible.intValue());
                    break;
            }
        }
    }
    
    /**
     * Returns the Wdp visibility state.
	 * @return Wdp visibility.
	 */
	public Visibility getWdpVisible() {
        return mVisibility;
    }
    
    /**
     * Set whether the association is enabled or disabled.
     * @param enabled Set enable state.
     */
    public void setWdpEnabled(boolean enabled) {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);
        // Fired after the field changes, so listeners reading isWdpEnabled see the new value.
        firePropertyChange("wdpenabled", oldValue, enabled);
    }
    
    /**
     * Returns whether the association is enabled.
	 * @return true if enabled.
	 */
	public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    /**
     * Not used by the ViewSwitch itself, the labels are set on the buttons.
     * @param text ignored
     */
    public void setText(String text) {
    }

    /**
     * Not used by the ViewSwitch itself.
     * @param b ignored
     */
    public void setItemEnabled(boolean b) {
    }

    /**
     * Not used by the ViewSwitch itself.
     * @param b ignored
     */
    public void setItemVisible(boolean b) {
    }

    /**
     * Implementation for the accessibility context general group container mechanism.
     * Determines whether this container wants to receive end marker elements
     * @return true, if the group container wants end marker, false otherwise
     */
    public boolean shouldReceiveEndMarker() {
        return false;
    }

    /**
     * Whether the child elements and this control are at the same A11Y level.
     * @return true if the Childs have the same A11Y level
     */
    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }
    
	/**
	 * Method to retrieve the an instance of the content dispatcher.
	 * @return The context dispatcher instance
	 */
	public AccWdpContextDispatcherFactory getContextDispatcher() {
		return AccWdpContextDispatcherFactory.getInstance();
	}
	
    /**
	 * Getter for accessible context, this class will return an instance
	 * of the class {@link AccessibleWdpViewSwitch}. The key to be used
     * inside this context will be AccUR.ViewSwitch.
	 * @see javax.accessibility.Accessible#getAccessibleContext()
	 */
	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			// Created lazily once and then reused for the lifetime of this panel.
			accessibleContext = new AccessibleWdpViewSwitch(getComponentKey());
		}
		return accessibleContext;
	}

	/**
	 * Method returns the component key.
     * @return The component key
	 */
	public String getComponentKey() {
		return "AccUR.ViewSwitch";
	}

	/**
	 * This inner class is extended from {@link JPanel.AccessibleJPanel}.
	 */
	protected class AccessibleWdpViewSwitch
        extends JPanel.AccessibleJPanel {
        
		/**
		 * Internal String key
		 */
		String mKey;

		/**
		 * Constructor used by WdpViewSwitch
		 * @param componentKey Component key
		 */
		public AccessibleWdpViewSwitch(String componentKey) {
			super();
			this.mKey = componentKey;
		}

		/**
		 * Get accessible Name. Simply returns the <code>AccessibleName</code>.
		 * If <code>accessibleName</code> is null, an attempt is made to find one.
		 */
		public String getAccessibleName() {
			AccWdpContextDispatcherFactory acd = getContextDispatcher();
			String ret =
				acd.getAccName(mKey, WdpViewSwitch.this, super.getAccessibleName());
			return ret;
		}

		/**
         * Retrieves the accessible description from the context dispatcher.
		 * @see javax.accessibility.AccessibleContext#getAccessibleDescription()
		 */
		public String getAccessibleDescription() {
			AccWdpContextDispatcherFactory acd = getContextDispatcher();
            String ret = acd.getAccDescription(mKey, 
                                               WdpViewSwitch.this,
                                               super.getAccessibleDescription());
            return ret;
		}

		/**
		 * Role is important to be property level arrow up and arrow down be 
		 * possible
		 */
		public AccessibleRole getAccessibleRole() {
			// Reported as UNKNOWN rather than a panel role; per the original note, this lets arrow
			// up and down move between the buttons.
			return AccessibleRole.UNKNOWN;
		}

		
	}

    
    /************* Inner Class for Individual Button control ******************/
    /**
     * Helper Class controlling the behavior of a single View Switch Button in Swing.
     * Simply changes the Button a little.
     * AWT and Swing Components really split here. 
     * In the whole Project "ViewSwtichComponent" and "Wdp(VS)RadioButton"
     * should be Synonymes.
     */
    public class WdpViewSwitchComponent
        extends JToggleButton
        implements ViewSwitchViewI {
        
        /** The L&F class ID */
        private final static String uiClassId = "WdpViewSwitchComponentUI";

        /** The Index in the Data Manager */
        int mIndex;

        /** Saves innder state */
        private boolean mInnerWdpEnabled;
        
        /** Saves inner state */
        private Visibility mInnerVisibility;
        
        /**
         * Setup the new View Switch Component
         * @param i the index of this button
         */
        public WdpViewSwitchComponent (int i) {

            // The index must be set before setupFromDataSource, which reads it to build the
            // resolution info and decide the selection.
            mIndex = i;
            
            // We wnat the Button text to be in the Middle
            setAlignmentX(CENTER_ALIGNMENT); 

            // Get all properties from the Data Source
            setupFromDataSource();

            // We neet his so the simple tooltip ist not overwritten
            setToolTipText("");
        }
        
        /**
         * Returns the L&F class ID.
		 * @return String  This methods returns the LookAndFeel class ID
		 *         required by javax.swing.JComponent#getUIClassID().
		 */
        public String getUIClassID() { 
            return uiClassId; 
        }

        /**
         * Setup all default parameters from our Data Source
         */
        public void setupFromDataSource() {

            // Requires a host on the outer switch; it is resolved per call with this button's
            // element index.
            ResolutionInfo bi = new ResolutionInfo(
                                    getHost().getKeyWdpItemSource(),
                                    null,
                                    getMultipleElementIndex());
            // This is the one and only reason we have this function
            // all other WdpViewSwitchComponent code is for swing compatibillity
            getHost().setupComponent(this, bi);
        
            // Make sure to Set the selection according to the Data Source
            if (getSelectedVSComponent() == getMultipleElementIndex()) {
                setSelected(true);
            } else {
                setSelected(false);            
            }
            
        }
        
        /**
         * Helper method to set the Button label.
         * @param text The Button Label
         */
        public void setText(String text) {
            super.setText(text);
        }

      /**
         * Helper method to set the Button enable state.
         * @param b whether the Button is enabled
         */
        public void setItemEnabled(boolean b) {
            super.setEnabled(b);
        }
        
      /**
         * Helper method to set the Button visibility.
         * @param b whether the Button is visible
         */
        public void setItemVisible(boolean b) {
            super.setVisible(b);
        }
        
        /**
         * Setter for the node number, which this button represents.
         * @param elementIndex the node index of this button
         */
        public void setMultipleElementIndex(int elementIndex) {
            mIndex = elementIndex;
        }
        
        /**
         * Getter for the Node number, which this button represents.
         * @return the node index of this button
         */
        public int getMultipleElementIndex() {
            return mIndex;
        }
        
        
    	/**
    	 * Calculate the maximum size for the WdpViewSwitch.<br>
    	 * It is the same as the preferred size but doesn't have a 
    	 * maximum width.
    	 * @see javax.swing.JComponent#getMaximumSize()
    	 */
    	public Dimension getMaximumSize() {
    		Dimension retValue = new Dimension(0, 0);
    		Dimension maxDim = super.getMaximumSize();
    		retValue.width = Integer.MAX_VALUE;
    		retValue.height = maxDim.height;
    		return retValue;
    	}
        
    	/**
     	* Set whether the association is enabled or disabled.<br> 
         * @param enabled Set whether the association should be enabled.
     	 */
     	public void setEnabled(boolean enabled) {
			// Only when both are true the RadioButtons are enabled.
			super.setEnabled(enabled && mInnerWdpEnabled);
        }
          
        /**
         * Implementation for the accessibility context general group container mechanism.
         * Determines the responsible container for a context
         * @param awtC the affected handler control
         * @param constraints the constraints to identify the responsible container
         * @return the component which is responsible OR null for default
         */
        public Object getResponsibleContainer(Object awtC, Object constraints) {
            if (!(awtC instanceof Component)) {
                return null;
            }
            return this;
        }

        /**
         * Set whether the field is visible on the screen.
         * If the field is invisible the user will not be able to change the
         * content of the field
         * @param visible Set visible or not-vvisible.
         */
        public void setWdpVisible(Visibility visible) {
            mInnerVisibility = visible;
            if (visible != null) {
                switch (visible.intValue()) {
                    case Visibility.BLANK_VALUE:
                    case Visibility.NONE_VALUE:
                    case Visibility.NOTYET_VALUE:
                        this.setVisible(false);
                        break;
    
                    case Visibility.VISIBLE_VALUE:
                    case Visibility.ALWAYS_VALUE:
                        this.setVisible(true);
                        break;
    
                    default:
                        T.raceError("WdpViewSwitchComponent.setWdpVisible() unknown visibility mode: " + visible.intValue());
                        break;
                }
            }
        }
        
    	/**
		 * Returns the Wdp visibility state.
		 * @return Wdp visibility.
		 */
		public Visibility getWdpVisible() {
            return mInnerVisibility;
        }
        
    	/**
         * Set whether the association is enabled or disabled.
         * @param enabled Set enable state.
         */
        public void setWdpEnabled(boolean enabled) {
            boolean oldValue = mInnerWdpEnabled;
            mInnerWdpEnabled = enabled;
            WdpUtilities.setSwingEnableState(this, enabled, oldValue);
        }
        
        /**
         * Returns whether the association is enabled.
		 * @return true if enabled.
		 */
		public boolean isWdpEnabled() {
            return mInnerWdpEnabled;
        }
    
        /**
         * Called by the engine. Nothing to be done here.
         * @param hostSwitch the host control
         */
        public void setHost(ViewSwitch hostSwitch) {
        }

        /**
         * Stub method to fulfill the ViewSwitch component conditions
         * Nothing to be done here.
         */
        public void updateData() {
        }
        
        /**
         * Focus traversal keys are only enabled for the focused or the selected button.
         * @return true if the focus traversal keys are enabled
         */
        public boolean getFocusTraversalKeysEnabled() {
            // All WDP elements can be TAB Stops.
            // Add custom forward TAB Support for ITS (only RadioButton code)
            if (isFocusOwner()) {
                // Having (virtual) focus - true always
                return true;
            } else if (isSelected()) {
                // Selected true in this case for Forward traversal
                return true;
            } else {
                // This changes the technial focus
                return false;
            }
        }
        
        /**
         * We want to have traversal if in our Group 
         * one Body is focused.
         * VS Components are always tabbable. Focusablity is done in the Host.
         * @return true if this component can be traversed
         */
        public boolean isFocusable() {
            // Always focusable, even though the outer panel is not, so focus lands on the buttons
            // themselves.
            return true;
        }
        
        /**
         * Delegates to isFocusable.
         * @return if isFocusable
         */
        public boolean isFocusTraversable() {
            return isFocusable();
        }
        
         /**
         * RadioButtons need an own less detailed ToolTip
         * @return the Tooltip for the View Switch Component
         */
        public String getToolTipText() {
            return AccBasicTooltipManager.getExtendedTooltip(this, 
                        super.getToolTipText());
        }

        /**
         * Gets the AccessibleContext associated with this JToggleButton.
         * The AccessibleContext takes the form of an
         * AccessibleWdpViewSwitchButton. A new AccessibleWdpViewSwitchButton
         * instance is created if necessary.
         *
         * @return an AccessibleWdpViewSwitchButton that serves as the
         *         AccessibleContext of this WdpViewSwitchComponent.
         */
        public AccessibleContext getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext 
                    = new AccessibleWdpViewSwitchButton("AccUR.ViewSwitch.BUTTON");
            }
            return accessibleContext;
        }
    
        /**
         * This class implements the accessibility context stuff for the
         * view switch button. It is basically the same as the JToggleButton
         * but name and description come from the context dispatcher.
         */
        protected class AccessibleWdpViewSwitchButton 
            extends JToggleButton.AccessibleJToggleButton {
            
            private String mKey;
    
            public AccessibleWdpViewSwitchButton (String role) {
                super();
                mKey = role;
            }
            
            /**
                * Get accessible Name, extended by the position of the button
                * and the number of buttons.
                */
            public String getAccessibleName() {
                AccWdpContextDispatcherFactory acd = getContextDispatcher();
                // Position is reported one-based against the data node's element count, e.g. the
                // third of five buttons gives "3" and "5".
                Object[] parameters = 
                    {String.valueOf(getMultipleElementIndex() + 1), 
                    
                    String.valueOf(getVSComponentCount())};
                            
                String ret = 
                    acd.getExtendedAccName(mKey, 
                                           WdpViewSwitchComponent.this, 
                                           super.getAccessibleName(), 
                                           null, 
                                           parameters);
                return ret;
            }

            /**
             * Retrieves the accessible description for a accessible button.
             * @return the accessible description
             */
            public String getAccessibleDescription() {
                AccWdpContextDispatcherFactory acd = getContextDispatcher();
                // The accessible name, not the description, is passed as the fallback for the
                // description lookup.
                String ret = 
                    acd.getAccDescription(mKey, 
                                          WdpViewSwitchComponent.this, 
                                          super.getAccessibleName());            
                return ret;
            }

        }
    }
    /********* End Inner Class for Individual Button control ******************/

    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
        // Remind whether this element is initially focus element (i.e. doesn't have previous focus)
        Component prev = e.getOppositeComponent();
        // In this case base main control (and not the sub controlls) should receive "announce user" from VS
        if ((prev != null) && SwingUtilities.isDescendingFrom(prev, this)) {
            setInitialFocused(false);
        } else {
            setInitialFocused(true);
        }
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
    }
    
    /**
     * Implements the GroupConstainerI interface to check if this
     * element is a group container or not
     * @return true if the Viewswitch is a group container
     */
    public boolean isGroupingContainer() {
        return true;
    }
    
    /**
     * Setter for the initial focus handling.
     * @param b if true, focus is received by the whole ViewSwitch, otherwise by the contained, active ViewSwitch Component
     */
    public void setInitialFocused(boolean b) {
        mIsInitialFocused = b;
    }
    
    /**
     * Getter for the initial focus handling
     * @return boolean if the whole VS receives the focus, or the contained element
     */
    public boolean isInitialFocused() {
        return mIsInitialFocused;
    }
    
}
