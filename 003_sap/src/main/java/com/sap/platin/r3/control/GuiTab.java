package com.sap.platin.r3.control;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.r3.api.GuiTabAutoI;
import com.sap.platin.r3.api.GuiTabProxyI;
import com.sap.platin.r3.api.event.GuiTabAction;
import com.sap.platin.r3.cfw.GuiContainerI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.control.sapawt.SAPPanel;
import com.sap.platin.r3.personas.api.PersonasEnum_onActivatedModes;
import com.sap.platin.r3.personas.api.PersonasGuiTabI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnActivatedEvent;
import com.sap.platin.r3.session.GuiFrameFocusListenerI;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.Objects;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class implements the abstract control tab.
 */

@SuppressWarnings("serial")
public class GuiTab extends GuiVContainer implements GuiTabAutoI,
							  ChangeListener,
							  GuiTabProxyI{

    /****************************************************
     * Perforce header
     ****************************************************/
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiTab.java#32 $";

    /****************************************************
     * Instance data
     ****************************************************/

	/**
	 * flag that indicates whether this is a local tab, i.e. one 
	 * parented by a tab strip
	 */
	private boolean mLocalTab = false;
	
	/**
	 * Reference to the image buffer for tab image -- can be null.
	 */
	private Icon mIcon = null;
	
    /**
     * Required invalid, normalized value of <code>mTabIndex</code> (-1)
     */
    private final static int INVAL_TABINDEX = -1;

    /**
     * Index of tab for use during add.  Only applies while tab not parented
     */
    private int mTabIndex = INVAL_TABINDEX;
    
    /** 
	 * Delegate to parent tabbed pane, if any
	 */
    private JTabbedPane mParentDelegate = null;    
    
    /** flag that indicates whether tab is currently selected */
    private boolean mIsSelected = false;

    /****************************************************
     * Constructors
     ****************************************************/

    /**
     * Creates a new instance of GuiTab.  Creates the AWT panel that
     * <code>this</code> wraps.  AWT components/containers that are
     * displayed within the panel should be added to the delegate component.
     */
    public GuiTab() {
		if (T.race("COM")) {
		    T.race("COM", "new GuiTab");
		}

    	//--- create the widget (actually a JPanel) and style it
    	mAWTComponent = (SAPPanel)GuiObjectCache.createObject(
    									SAPPanel.class, mCacheDelegate);
    	((SAPPanel)mAWTComponent).putClientProperty("flavour", "Tab");

    	//--- set this as the listener
		attachListeners(mAWTComponent);

    	//--- let 'em fly
		((JPanel)mAWTComponent).setLayout(null);
	}

	/**
     * Clean up internal state
     */
    @Override
    public void cleanUp() {
         // Without this the pane would keep a reference to this tab and keep calling stateChanged
         // after clean-up.
         if (mParentDelegate != null) {
            mParentDelegate.removeChangeListener(this);
        }
        super.cleanUp();
    }

	/**
	 * Intentionally does nothing for tabs.
	 *
	 * @param	c the component.
	 */
	@Override
	protected void setupVisibility(Component c) {
	}

    /**
     * @see com.sap.platin.r3.cfw.GuiVComponent#setupComponent
     */
    @Override
    protected void setupComponentImpl(Component c) {
		if (c == null) {
		    return;
		}

		super.setupComponentImpl(c);

		JTabbedPane tabbedPane = mParentDelegate;
		if (tabbedPane != null) {
		    int tabIndex = getTabIndex();
		    if (tabIndex == INVAL_TABINDEX) {
				// A pane is known but indexOfComponent gives -1, so the panel is not in it yet;
				// setting icon, title or tooltip at -1 would throw.
				return;	// tab isn't actually parented by tabbed pane yet
		    }

		    //--- 1 ... don't just blindly set image on tab, in case the
		    // image hasn't changed.
		    if (tabbedPane.getIconAt(tabIndex) != mIcon) {
		    	tabbedPane.setIconAt(tabIndex, mIcon);
		    }

		    //--- 1 .. PERSONAS
		    if (!Objects.equals(tabbedPane.isEnabledAt(tabIndex), isPersonasEnabled())) {
		    	tabbedPane.setEnabledAt(tabIndex, isPersonasEnabled());
		    }

		    //--- 1 .. PERSONAS
		    //--- set tab tooltip
		    String personasTooltip = getPersonasTooltip();
		    // The parent container is always cast to GuiTabStrip here; a tab held in a pane under
		    // another kind of parent would throw a ClassCastException.
		    String containerPersonasTooltip = ((GuiTabStrip)getParentContainer()).getPersonasTooltip();

		    if(null != personasTooltip) {
	    		//--- allow multi-line tooltips
	    		personasTooltip = GuiUtilities.convertStringToMultilineTooltipHtml(personasTooltip);	    		
			    if (!Objects.equals(tabbedPane.getToolTipTextAt(tabIndex), personasTooltip)) {
	    			tabbedPane.setToolTipTextAt(tabIndex, personasTooltip);
			    }	
		    }	

		    // if no personas tooltip set then set container personas tooltip to tab tooltip if not null
		    if(null == personasTooltip && null != containerPersonasTooltip){	
	    		//--- allow multi-line tooltips
	    		containerPersonasTooltip = GuiUtilities.convertStringToMultilineTooltipHtml(containerPersonasTooltip);	    		
			    if (!Objects.equals(tabbedPane.getToolTipTextAt(tabIndex), containerPersonasTooltip)) {
	    			tabbedPane.setToolTipTextAt(tabIndex, containerPersonasTooltip);
			    }		    	
		    }	    

		    //--- PERSONAS...set tab text
		    if (!Objects.equals(tabbedPane.getTitleAt(tabIndex), getPersonasText())) {
		    	tabbedPane.setTitleAt(tabIndex, getPersonasText());
		    }
		}

	    // pass the Personas visibility (if any) to the delegate
        PersonasGuiTabI persObj = getPersonasObject();
        JComponent comp = (JComponent)c;
        // A null client property means the Personas object has no visibility override, so an
        // earlier value set here is also cleared.
        if(null != persObj && null != persObj.isVisible()){
        	comp.putClientProperty("visible", persObj.isVisible());
        } else {
        	comp.putClientProperty("visible", null);
        }
    }

    /**
     * Sets the parent container for this component.
     *
     * @param awtContainer The desired parent
     */
    @Override
    public void setVParent(Container awtContainer) {
		super.setVParent(awtContainer);

		JTabbedPane newTabbedPane = (awtContainer instanceof JTabbedPane)
										? (JTabbedPane) awtContainer
										: null;
		// Re-parenting to the same pane is a no-op, so repeated calls never insert the panel
		// twice.
		if (mParentDelegate != newTabbedPane) {
		    if (mParentDelegate != null) {
				//--- return tab to the caller, no parent
				mParentDelegate.remove(mAWTComponent);
				mParentDelegate.removeChangeListener(this);
		    }
		    if (newTabbedPane != null) {
				if (mTabIndex == INVAL_TABINDEX) {
				    T.raceError("*** GuiTab.setVParent: can't set parent, invalid tabIndex");
				    // Without a saved index the tab is not inserted, and this return also skips
				    // the assignment below, so mParentDelegate keeps its old value even though
				    // that pane was already left.
				    return;
				}
				// insertTab needs a real position, so the index saved by setTabIndex must be set
				// before parenting; the saved value is then reset to -1 because getTabIndex reads
				// the live position from the pane from now on.
				newTabbedPane.insertTab(null, null, mAWTComponent, null, mTabIndex);
				mTabIndex  = INVAL_TABINDEX;
				newTabbedPane.addChangeListener(this);
		    }
		}
		mParentDelegate = newTabbedPane;
    }

    //**********************************************
	//--- BEG :  PERSONAS RAW
	//**********************************************
	
	/**
	 * Not used anymore.
	 * @param toolTipText  ignored
	 */
	public void setToolTip(String toolTipText) {
	}

	/**
	 * Not used anymore.
	 * @return always <code>null</code>
	 */
	public String getToolTip() {
		return null;
	}

	//**********************************************
	// --- APIs required for publishing
	//**********************************************
    /**
     * @see com.sap.platin.r3.api.GuiTabProxyI 
     */
    @Override
    public void setTabIndex(int tabIndex) {
        mTabIndex = tabIndex;
    }

    /**
     * @see com.sap.platin.r3.api.GuiTabAutoI#getTabIndex 
     */
    @Override
    public int getTabIndex() {
		// Returns -1 whenever the tab is not in a pane, and the live index otherwise; the index
		// saved before parenting is available from getSavedTabIndex.
		int retVal = INVAL_TABINDEX;
		
		if(mAWTComponent != null){
			if(mParentDelegate != null){
				retVal = mParentDelegate.indexOfComponent(mAWTComponent);
			}
		}
		return retVal;
    }

    /**
     * @see com.sap.platin.r3.api.GuiTabProxyI 
     */
    public int getSavedTabIndex() {
        return mTabIndex;
    }

    /**
     * @see com.sap.platin.r3.api.GuiTabProxyI 
     */
    @Override
    public String getIcon() {
        return mIconString;
    }
    
    /**
     * @see com.sap.platin.r3.api.GuiTabProxyI 
     */
    public Icon getIconImage() {
        return mIcon;
    }

    /**
     * @see com.sap.platin.r3.api.GuiTabAutoI#setIcon 
     */
    @Override
    public void setIcon(String name) {        
        mIconString = name;
        // A null, empty or blank name clears the icon instead of asking the bitmap manager;
        // setupComponent then pushes the change to the pane.
        mIcon = ((name == null) || name.trim().equals(""))
        		? null
        		: GuiBitmapMgr.getIcon(name);
        setupComponent();
    }

    //**********************************************
	//--- END :  PERSONAS RAW
	//**********************************************
    
	/**
	 * @see com.sap.platin.r3.api.GuiTabAutoI 
	 */
	@Override
	public void setLocalTab(boolean local) {
		mLocalTab = local;
	}
	
	/**
	 * @see com.sap.platin.r3.api.GuiTabProxyI 
	 */
	@Override
	public boolean isLocalTab() {
		return mLocalTab;
	}
	
	
	/**
	 * @see com.sap.platin.r3.api.GuiTabProxyI 
	 */
    @Override
    public void scrollToLeft() {
    	((GuiTabStrip) getParentContainer()).setLeftTab(this);
    }

	/**
	 * @see com.sap.platin.r3.api.GuiTabProxyI 
	 */
    @Override
    public void select() {
    	//--- action will be fired when selection changes
    	handleSelectionChange(true); 
    }
    
    /**
	 * Records the fact the receiver is now the active tab and notifies
	 * the parent if it is a proxy for a tab strip.  Note that local
	 * tabs are fired locally.
	 */
    private void handleSelectionChange(boolean updateDelegate) {
		//--- get the valuable weak indirections before the tab strip is marked as removing!
		GuiUserArea userArea = getUserArea();
		GuiSessionRootI session = getSessionRoot();

        if (session != null && !isChanging()) {
	    	session.setR3FrameFocus(this);        	
        }

        // Server tabs send a GuiTabAction to the strip; local tabs only update the strip and move
        // the keyboard focus.
        if (!mLocalTab) {	// fire event to server
	       	GuiTabbedPaneI parent = (GuiTabbedPaneI)getParentContainer();
	       	// don't send press when the containing tab strip is being removed from
	       	// the hierarchy
	       	if (null != parent && !parent.isRemoving()) {
			    // The firing flag is set after the event so the strip does not send a second
			    // action right after this one.
			    GuiTabAction tabAction = new GuiTabAction(this);
			    ((GuiContainerI) parent).guiEventOccurred(tabAction);
			
			    // set firing action to true (don't allow two events in a row).
			    parent.setFiringAction(true);
			}
		} else {
		    ((GuiTabbedPaneI) getParentContainer()).
		    		setCurrentSelectedTab(this, updateDelegate);
		    if (!isChanging()) {
    			// BEGIN - FocusENH: allow Tab through Tabstrip ***
		        Component c = getFocusableTabStripComponent(delegate());
   				// With no focusable child inside the tab, focus goes to the tabbed pane itself and
   				// the user area's R3 focus is cleared.
   				if (null == c) { // focus to the tabstrip if there is no other focusable component 
					c = mParentDelegate;
	
					if (null != userArea) {
						userArea.setR3Focus(null);
					}
				}
	
	    		if (null != c) {
					c.requestFocusInWindow();
				}				
	        	// END - FocusENH ***
			}
		}
    }
    
	/**
	 * @return the Personas delegate of this tab; may be <code>null</code>
	 */
	private PersonasGuiTabI getPersonasDelegate() {
		return (PersonasGuiTabI)getBasicPersonasDelegate();
	}
	
	/**
	 * @return see super class
	 */
	@Override
	public String getPersonasText() {
		String retVal = getText();
		PersonasGuiTabI pd = getPersonasDelegate();
		if(null != pd && null != pd.getText()){
			retVal = pd.getText();
		}
		return retVal;
	}
	
	/**
	 * @return see super class.
	 */
	@Override
	public String getPersonasTooltip() {
		String tooltip = getTooltip();
		PersonasGuiTabI pd = getPersonasDelegate();
		if(null != pd && null != pd.getTooltip()){
			tooltip = pd.getTooltip();
		}
		return tooltip;
	}
	
	/**
	 * @return see super class.
	 */
	@Override
	public boolean isPersonasEnabled() {
		// A tab that cannot be changed stays disabled even when Personas says it is enabled;
		// Personas can only disable it further.
		boolean enabled = isChangeable();
		if(enabled){
			PersonasGuiTabI pd = getPersonasDelegate();
			if(null != pd && null != pd.isEnabled()){
	            enabled = pd.isEnabled().booleanValue(); 
			}
		}
		return enabled;
	}
	
	/**
	 * Raises a Personas proxy onActive/onSelected event.
	 */
	public void firePersonasOnActivateEvent(){
        // getSessionRoot is used without a null check, so this must only run while the tab is
        // attached to a session.
        if(getSessionRoot().getPersonasManager().isPersonasActive()){
			if (null != getPersonasDelegate()) {
				if(null != getPersonasDelegate().getOnActivated()){
					GuiLocalPersonasOnActivatedEvent event = new GuiLocalPersonasOnActivatedEvent(this, getPersonasDelegate().getOnActivated());
					// The mode defaults to ONSELECT and becomes ONPROXY while a Personas proxy
					// read or write is active; the event carries it as an ordinal.
					int mode = PersonasEnum_onActivatedModes.ONSELECT.ordinal();
	                if(getSessionRoot().isPersonasProxyReadActive() || getSessionRoot().isPersonasProxyWriteActive()){
	                	mode = PersonasEnum_onActivatedModes.ONPROXY.ordinal();
	                }
	                event.addEventParam("mode", mode);
					getParentContainer().guiEventOccurred(event);
				}
			}
        }
	}
	
    /**
     * Registers the frame focus listener together with the parent tabbed pane.
     */
    @Override
    public void addFrameFocusListener(GuiFrameFocusListenerI guiSession) {
    	// Registers the pane that is current at this moment; a pane set later by setVParent is not
    	// picked up until this is called again.
    	GuiTabDelegateFocusListener.setupListener(guiSession, mParentDelegate);
    }

    /**
     * Unregisters the frame focus listener.
     */
    @Override
    public void removeFrameFocusListener(GuiFrameFocusListenerI guiSession) {
    	GuiTabDelegateFocusListener.reset(guiSession);
    }
    
	/**
	 * Retrieve the nearest user area parenting this tab.
	 *
	 * @returns the user area; may be <code>null</code>
	 */
	private GuiUserArea getUserArea() {
	    GuiUserArea ret = null;
	    GuiParentInfo parentInfo = getParentInfo();
	    if (null != parentInfo) {
			ret = parentInfo.getUserArea();
		}
	    return ret;
	}
	

	// BEGIN - FocusENH: allow Tab through tab strip button ***	

	/**
	 * Finds the first component inside the given container, in focus traversal
	 * order, whose host component registers as focused component.
	 *
	 * @param container the container to search in
	 * @return the component; may be <code>null</code>
	 */
	private Component getFocusableTabStripComponent(Container container) {
		FocusTraversalPolicy ftp = KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.getDefaultFocusTraversalPolicy();
		// The search always starts at the first component of this tab's panel, whatever container
		// is passed in.
		Component c = ftp.getFirstComponent(delegate());
		return getFocusableTabStripComponentImpl(container, c, c);
	}

	/**
	 * Goes through components in focus order and returns the first one whose nearest hosting
	 * Guiview component registers focus. Stops when the next component in order is outside the
	 * container, or when the current one is not a JComponent or has no host.
	 */
	private Component getFocusableTabStripComponentImpl(Container container, Component current, Component first) {
		Component ret = null;
		if (current instanceof JComponent) {
			// walk up to the nearest component that is hosted by a Guiview component
			for (Component tmp = current; tmp != null; tmp = tmp.getParent()) {
				if (tmp instanceof JComponent) {
					@SuppressWarnings("unchecked")
					WeakReference<GuiVComponent> wr = (WeakReference<GuiVComponent>) ((JComponent) tmp)
							.getClientProperty("guihostcomponent");
					if (wr != null && wr.get() != null) {
						if (wr.get().isRegisteringFocusedComponent()) {
							ret = tmp;
							return ret;
						}
						// try the next component in focus order, as long as it stays inside the container
						FocusTraversalPolicy ftp = KeyboardFocusManager.getCurrentKeyboardFocusManager()
								.getDefaultFocusTraversalPolicy();
						// Each step recurses once; the search stops when the focus cycle comes
						// back to first.
						Component next = ftp.getComponentAfter(container.getFocusCycleRootAncestor(), current);
						if (next != first && SwingUtilities.isDescendingFrom(next, container)) {
							ret = getFocusableTabStripComponentImpl(container, next, first);
						}
						return ret;
					}
				}
			}
		}
		return ret;
	}

    /**
     * This static inner class listens to permanent focus owner changes at the
     * keyboard focus manager so we can reset the R3FrameFocus when focus is moved
     * away from the tab strip.
     */
    private static class GuiTabDelegateFocusListener implements PropertyChangeListener {
    	/**
    	 * A single instance serves all tabs, so only the last registered session and tabbed pane
    	 * are watched.
    	 */
    	private static GuiTabDelegateFocusListener sInstance;

		private GuiFrameFocusListenerI mFrameFocusListener;
		private JTabbedPane mDelegate;
    	
    	public static void setupListener(GuiFrameFocusListenerI ffl, JTabbedPane tabstrip) {
    		getInstance().setupDelegates(ffl, tabstrip);
    	}
    	
    	public static void reset(GuiFrameFocusListenerI guiSession) {
    		GuiTabDelegateFocusListener tfl = getInstance();
    		// Only the session that is currently registered may clear the listener, so removing a
    		// stale session does not detach the active one.
    		if (guiSession == tfl.mFrameFocusListener) {
	    		tfl.setupDelegates(null, null);
    		}
    	}
    	
		private static GuiTabDelegateFocusListener getInstance() {
    		if (sInstance == null) {
	            KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
	        
				sInstance = new GuiTabDelegateFocusListener();
				// The listener is added once, the first time it is used, and never removed; only
				// the fields it reads are reset.
				kfm.addPropertyChangeListener("permanentFocusOwner", sInstance);
    		}
    		return sInstance;
    	}
    	
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// When the permanent focus moves anywhere except the registered tabbed pane, the
			// session's frame focus is cleared.
			if (mFrameFocusListener != null
			    && mFrameFocusListener.getR3FrameFocus() != null
				&& evt.getNewValue() != mDelegate) {
				mFrameFocusListener.setR3FrameFocus(null);
			}
		}
    	
    	private void setupDelegates(GuiFrameFocusListenerI ffl, JTabbedPane tabstrip) {
			mFrameFocusListener = ffl;
			mDelegate = tabstrip;
    	}
    } 

   private JPanel delegate() {
        return (JPanel)mAWTComponent;
    }
    
    /**
     * Attaches a FocusListener to the specified Component.
     * @param aComponent a Component
     */
    @Override
    public void attachListeners(Component aComponent) {
        if (T.race("FOCUS")) {
            T.race("FOCUS", "GuiTab.attachListeners()");
        }
        aComponent.addFocusListener(this);
    }

    /**
     * Detaches a FocusListener from the specified Component.
     * @param aComponent a Component
     */
    @Override
    public void detachListeners(Component aComponent) {
        if (T.race("FOCUS")) {
            T.race("FOCUS", "GuiTab.detachListeners()");
        }
        aComponent.removeFocusListener(this);
    }
    
    /**
     * Removes the component and, if Personas is active, its Personas controls.
     */
    @Override
    public synchronized void remove(BasicComponentI component) {
		super.remove(component);
        
        //--- if personas active, scan for personas controls clean up
        if(getSessionRoot().getPersonasManager().isPersonasActive()){
        	// Only container children are searched, and only their direct Personas children are
        	// removed.
        	if(null !=  component && component instanceof GuiVContainer){
        		removePersonasControls((GuiVContainer)component);
        	}	
        }
    }
    
    /**
     * Remove Personas special controls.
     * This method reaches through into the real guiview tab, it knows way too 
     * much about internals.
     * @param container the container whose Personas controls are removed.
     */
    private void removePersonasControls(GuiVContainer container){
    	BasicComponentI[] childArray = container.getComponents();
    	if(T.race("PERSONASLIFETIME")){
	    	T.race("PERSONASLIFETIME", "----- GuiTab.removePersonasControls() -----");
    	}
    	// The array is read once at the start, so removing entries while the loop runs does not
    	// skip any.
    	for (int i = 0; i < childArray.length; i++) {
    		GuiVComponent currChild = (GuiVComponent)childArray[i]; 
    		if(currChild.isPersonasControl()){
	        	if(T.race("PERSONASLIFETIME")){
		    		T.race("PERSONASLIFETIME", "   -> control: " + currChild.getClass().getName());
	        	}
	    		container.remove((BasicComponentI)currChild);
    		}	    		
        }      

    	if(T.race("PERSONASLIFETIME")){
	    	T.race("PERSONASLIFETIME", "---------------------------------------------");
    	}

    }
    
	/**
	 * Gets the cached Personas object.
	 */
	private PersonasGuiTabI getPersonasObject() {
		return (PersonasGuiTabI)getBasicPersonasDelegate();
	}
	
	// END - FocusENH ***
	
    /**
     * Assign focus to the requested Guiview node
     *
     * @param defaultFocus 
     */
    @Override
    protected void requestAWTFocus(boolean defaultFocus) {
		GuiVContainerI parentContainer = (GuiVContainerI)getParentContainer();

		if (null != parentContainer) {
			T.race("FOCUSEVENTS", "GuiVComponent.setFocus() - backend requested "  + (defaultFocus ? "DEFAULT" : "FRAME") + " focus for tab button, route request to tabstrip component: " + this);
			// Backend focus requests for a tab are passed to the parent strip, which owns the real
			// focus target.
			parentContainer.focusChild(this);
		} else {
			T.race("FOCUSEVENTS", "GuiVComponent.setFocus() - Couldn't set "  + (defaultFocus ? "DEFAULT" : "FRAME") + " focus for tab button component:" + this);
		}  	
    } 
   
    /**
     * Handles selection changes of the parent tabbed pane.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
		JTabbedPane tabbedPane = mParentDelegate;
		int tabIndex = getTabIndex();
		if(T.race("TAB") && tabbedPane != null){
	    	T.race("TAB", "GuiTab.stateChanged: id=" + tabIndex +
				      ", mSelected= " + mIsSelected +
				      ", tabbedPane.getSelectedIndex()=" 
				      + tabbedPane.getSelectedIndex());
		}

        // The tab counts as selected only while the pane shows its panel and it still has a
        // Guiview parent; in every other case the flag is reset, so selecting it again later fires
        // again.
        if (tabbedPane != null && tabbedPane.getSelectedComponent() == mAWTComponent && getParentContainer() != null) {
            // tab contained in associated GuiTabStrip is current
            if (!mIsSelected) {
				if (T.race("TAB")) {
					T.race("TAB", "GuiTab.stateChanged: " + "tab " + tabIndex + "selected\n");
				}
			
	            mIsSelected = true;
				handleSelectionChange(false);
            } else if (T.race("TAB")) {
				T.race("TAB", "GuiTab.stateChanged ignored: active tab (id=" + tabIndex + ") already marked as selected");
            }
        } else {
            mIsSelected = false;
        }
    }
}
