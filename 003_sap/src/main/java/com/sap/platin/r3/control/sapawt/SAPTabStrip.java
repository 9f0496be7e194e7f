package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.GuiTabStrip;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.plaf.basic.BasicSAPTabbedPaneUI;
import com.sap.platin.r3.plaf.basic.SAPTabbedPaneUII;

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
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * This is the SAP L&F implementation of the (SAP)TabStrip Class. This implementation
 * uses the default Java L&F solution but adds several SAP specific functionality to the control.
 *
*/
public class SAPTabStrip extends JTabbedPane
implements  SAPResetI,
            GroupContainerI,
            PersonasStyleI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPTabStrip.java#6 $";

    private final static String uiClassID = "SAPTabbedPaneUI";
    
    /* Member Variables */ 
	protected boolean mTabAreaVisible = true;
	protected int mFocusTabIndex = -1;
	protected ComponentUI mSAPTabStripUI;
	//	The assigned Personas Styles, if any.	
	private Map<Integer, Map<Integer, String>> mPersonasStyles = null;
    private boolean mIsChanging = false;
		
	public void setChanging(boolean flag) {
	    mIsChanging = flag;
	}
	
	/**
	 * While the changing flag is set, selection requests are ignored, including those from the UI
	 * and the model.
	 */
	public void setSelectedIndex(int index) {
	    if (!mIsChanging)
	        super.setSelectedIndex(index);
	}
    
	public void reset(){
		this.setVisible(false);
		this.setBounds(0, 0, 0, 0);	
	}

    public void reset(GuiComponent guiComponent){
    	guiComponent.detachListeners(this);
    	reset();
    }	

	// Assigns our UI: the one from the UIDefaults if registered,
	// otherwise the internal SAP UI
	public void updateUI()
	{
		// Always add this property
		putClientProperty("TabbedPane", Boolean.TRUE);		
		// The UIDefaults entry wins whenever registered; either way mSAPTabStripUI is the instance
		// later cast to SAPTabbedPaneUII, so a registered UI must implement that interface.
		if (UIManager.getString(getUIClassID()) != null)		
		{
			// Use UI class from UIDefaults
			mSAPTabStripUI = UIManager.getUI(this);
			setUI(mSAPTabStripUI);			
		} else 		{
			// Use internal SAP UI
			mSAPTabStripUI = new BasicSAPTabbedPaneUI();	
			setUI(mSAPTabStripUI);
		}
	}

	// Returns the UI class ID of this component
	public String getUIClassID()
	{
		return SAPTabStrip.uiClassID;
	}

	/**
	 * This sets the left tab index
	 */ 	
	public void setLeftTabIndex(int leftTabIndex) {
		((SAPTabbedPaneUII)mSAPTabStripUI).setLeftTabIndex(leftTabIndex);		
	}
	public int getLeftTabIndex() {
		return ((SAPTabbedPaneUII)mSAPTabStripUI).getLeftTabIndex();
	}
	
	public void setTabAreaVisible(boolean flag) {
		mTabAreaVisible = flag;

        //the tab strip is only focusable while the tab area is visible.
        setFocusable(flag);

        putClientProperty("tabAreaVisible", new Boolean(flag));
	}
	
	public boolean getTabAreaVisible() {
		return mTabAreaVisible;
	}	

    /**
     * Overrides insertTab to handle index values larger than tab count.
     */
    public void insertTab(String title, Icon icon, Component component, String tip, int index) {
        // Pads with empty tabs so that an index beyond the tab count still lands at that position;
        // inserting at 5 into 2 tabs first adds 3 blank tabs.
        while (index > getTabCount())
            addTab("", null);
        super.insertTab(title, icon, component, tip, index);
    }

	public int getTabFocusIndex() {
		return mFocusTabIndex;
	}
	
	public void setTabFocusIndex(int tabFocusIndex) {
		mFocusTabIndex = tabFocusIndex;
		// The selection event is deferred to the event thread, so listeners see the change after
		// the current event finishes.
		SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getAccessibleContext().firePropertyChange(
						AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,
						null, SAPTabStrip.this.getModel()
						);						
				}
			});
	}
	
	/**
	 * Overwritten processKeyEvent - marks the hosting GuiTabStrip as frame focus event active
	 * while the key event is processed.
	 */		
	
	protected void processKeyEvent(KeyEvent e) {
		// Start Focus EVENT TO HOST ...
		Object refObj = getClientProperty("guihostcomponent");
		// WITH WEAK REF!
		WeakReference ref = (WeakReference) refObj; 
		// The host is held through a WeakReference in the client property, so it may already be
		// collected and is checked for null.
		GuiTabStrip tab = (ref != null) ? (GuiTabStrip) ref.get() : null;
		// PROCEED IF NOT NULL
		if (tab != null) {
		    tab.setFrameFocusEventActive(true);			        
		}
						
		// The frame-focus flag stays set only for the duration of the key handling; an exception
		// here would leave it set.
		super.processKeyEvent(e);
		
		// Stop Focus Event
		if (tab != null) {
		    tab.setFrameFocusEventActive(false);							
		}		
	}	
		
	//
	// GROUPINGCONTAINER - INTERFACE METHODS ...
	//
	
	/**
	 * This control is a container for other GuiV components; fixed to true.
	 */
	public boolean isGroupingContainer() {
		return true;		
	}
	
	/**
     * This control <b>is</b> a container for other GuiV components; 
     * needed for GroupContainerI; fixed to true.
	 */
	public boolean shouldMindComponentsOnSameLevel() {
		return true;		
	}	
	
	/**
	 * This control is never the initially focused control; fixed to false.
	 */ 	
	public boolean isInitialFocused(){
	    return false;
	}
	public void setInitialFocused(boolean b) {
	}
			
    /**
     * This control is a container for other GuiV components. Therefore  
     * it should receive an matching "endControl" to a "startControl" event in the DisplayList.
     * Needed for GroupContainerI;
     * fixed to true.
     */
	public boolean shouldReceiveEndMarker() {
		return true;
	}	

    /*----- Accessibility --------------------------------------------------------------------*/	

	/**
	 * Returns the accessibility key of this component.
	 */
	public String getComponentKey() {
		return "AccSAP.Tabstrip";
	}

	/**
	 * Returns the accessibility context dispatcher.
	 */
	public AccSAPContextDispatcherFactory getContextDispatcher() {
		return AccSAPContextDispatcherFactory.getInstance();
	}
	
	/**
	 * Returns the accessible context related to this tabbed pane component. In this case, the
	 * method returns an instance of <code>AccessibleSAPTabStrip</code>.
	 *
	 * @return an instance of <code>AccessibleSAPTabStrip</code> that is the accessible
	 * context associated to this tabbed pane component.
	 */
	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			accessibleContext = new AccessibleSAPTabStrip(getComponentKey());
		}
		return accessibleContext;
	}

	/**
	 * Enhanced accessibility support for <code>SAPTabStrip</code> objects. This class provides
	 * access to the component's selection state and wraps the accessible child components
	 * to supply their names through the context dispatcher.
	 */
	protected class AccessibleSAPTabStrip extends AccessibleJTabbedPane {
		String mKey;
		Vector<AccessibleSAPPage> mAccessiblePages;
		/**
		 * Constructor
		 */	
		public AccessibleSAPTabStrip(String componentKey) {
			super();
			mKey = componentKey;
			mAccessiblePages = new Vector<AccessibleSAPPage>();
		// The page cache starts with one null slot per tab present when the context is first
		// created.
		mAccessiblePages.setSize(getTabCount());
		}
		
		/**
		 * Get the accessible name of this object, resolved through the context dispatcher
		 * with the key passed to the constructor.
		 *
		 * @return the localized name of the object -- can be null
		 */			
		public String getAccessibleName() {
			// Get Dispatcher
			AccSAPContextDispatcherFactory acd = getContextDispatcher();
			// Use dispatcher to get the name
			String ret = acd.getAccName(mKey, SAPTabStrip.this, super.getAccessibleName());
			return ret;
		}

		/**
		 * Get the accessible description of this component, resolved through the context
		 * dispatcher with the key passed to the constructor.
		 *
		 * @return the localized description of the object -- can be null
		 */
		 public String getAccessibleDescription() {
			// Get Dispatcher
			AccSAPContextDispatcherFactory acd = getContextDispatcher();
			// Use dispatcher to get the description
			String ret = acd.getAccDescription(mKey, SAPTabStrip.this, super.getAccessibleDescription());
			return ret;
	    }
		

		/**
		 *	Extended Version of the AccessibleJTabbedPane method. The pages are wrapped to
		 *  supply the name string for the pages on this JTabbedPane with a 'tab x of n' string
		 * @see AccessibleSAPPage
		 */
		public Accessible getAccessibleChild(int i) {
			Object o = null;
			Accessible ret = null;
        
            // Only non-negative indices are looked up in the cache
            if (i >= 0) {
                // expand list?
                if (i >= mAccessiblePages.size()) {
                    // if i is out of range, get actual tab count.
                    int tabNum = getTabCount();
                    // The cache only grows to the real tab count; an index at or beyond it leaves
                    // o null and falls through to super.
                    if (i < tabNum) {
                        // if i is only out of range for mAccessiblePages and not for the tabs added
                        // then increase the size of mAccessiblePages
                        mAccessiblePages.setSize(tabNum);
                    } 
                } else {                       
                    o = mAccessiblePages.get(i);
                    // a cached wrapper is reused only while it still wraps the page at this index
                    Accessible cur = super.getAccessibleChild(i);
                    if (o != null && (cur == null || ((AccessibleSAPPage) o).mContext != cur.getAccessibleContext())) {
                        o = null;
                    }
                }
            }
			// expanded list?
			if (o == null) {
				// list not expanded: ask super for the delegate
				Accessible del = super.getAccessibleChild(i);
				// either a delegate or a null here...
				if (del != null) {
					// delegate, we can operate on this
					AccessibleContext delAC = del.getAccessibleContext();
					// Do this only if we can operate on
					if (delAC != null) {
						// For any TAB instance create this wrapper / 'Delegate' ONLY ONCE: connect / reuse
						// the created objects
						AccessibleSAPPage myPage = new AccessibleSAPPage(delAC, "AccSAP.Tabstrip.TAB");
						// Start to connect...
						mAccessiblePages.set(i, myPage);
						ret = myPage;
					}
				} else {
                    // super returned a null instance because child index 
                    // is out of range --> return no child element.
                    ret = new Accessible() {
                        public AccessibleContext getAccessibleContext()
                        {
                            return new AccessibleContext() {
                                public int getAccessibleChildrenCount()
                                {
                                    return 0;
                                }
                                public int getAccessibleIndexInParent()
                                {
                                    return (0);
                                }
                                public Locale getLocale() throws IllegalComponentStateException
                                {
                                    return null;
                                }
                                public Accessible getAccessibleChild(int i)
                                {
                                    return null;
                                }
                                public AccessibleRole getAccessibleRole()
                                {
                                    return AccessibleRole.PAGE_TAB;
                                }
                                public AccessibleStateSet getAccessibleStateSet()
                                {
                                    return new AccessibleStateSet(new AccessibleState[0]);
                                }
                            };
                        }
                    };
                }                   
			} else {
				// list already filled.
				ret = (Accessible) o;					
			}
			return ret;
		}
		
		public int getAccessibleChildrenCount() {
		  return super.getAccessibleChildrenCount();
		}
  
		public Accessible getAccessibleAt(Point p) {
		  return super.getAccessibleAt(p);
		}
		
		/**
		 * @see javax.accessibility.AccessibleSelection
		 */		
		public boolean isAccessibleChildSelected(int i) {
			int focusIndex = getTabFocusIndex();
			// If there is no tab has focus mark the selected tab.
			if ( focusIndex < 0 ) {
				return super.isAccessibleChildSelected(i);
			} else {
				// When a tab has focus, only that tab is reported as selected, regardless of the
				// selected page.
				return i == focusIndex;
			}
		}	
  
		/**
		 * @see javax.accessibility.AccessibleSelection
		 */		
		public Accessible getAccessibleSelection(int i) {
			int index = getTabFocusIndex();
			if ( index < 0 ) {
				// There is no tab with focus selected, therefore I
				// return the selected tab.
				index = getSelectedIndex();
			}
			if ( index < 0 ) return null;
			return getAccessibleChild(index);
		}	
  
	    /**
	     *	Adds a PropertyChangeListener to the listener list.
	     *  The listener is removed first so that it is not registered twice.
	     *
	     *	@param listener  The PropertyChangeListener to be added 
       */
      public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Removing first keeps one listener from being registered twice.
        removePropertyChangeListener(listener);
        super.addPropertyChangeListener(listener);
      };

  
		/**
		 * Accessible wrapper of a tab page, delegating to the page's context
		 */
	    protected class AccessibleSAPPage extends AccessibleContext implements Serializable, Accessible, AccessibleComponent {
	    	private AccessibleContext mContext;
	    	private String mKey;
	    	
	    	/**
	    	 * Constructor
	    	 */
	    	public AccessibleSAPPage(AccessibleContext context, String componentKey) {
	    		this.mContext = context;
	    		mKey = componentKey;
	    	}

		    /*------------------------------------------------------------------*
			 * Accessible methods
		     */
	    	public AccessibleContext getAccessibleContext() {
	    		return this;
	    	}
	    	

			/**
			 * The name applied to this component is the name of the context plus the
			 * extended information about the tab position : X of N pages, built through
			 * the context dispatcher.
			 *
			 * @return the localized name of the object -- can be null
			 */
		    public String getAccessibleName() {
				// Get Dispatcher
				AccSAPContextDispatcherFactory acd = getContextDispatcher();
		        // Build parameters
				Object[] parameters = {String.valueOf(mContext.getAccessibleIndexInParent()+1),String.valueOf(getTabCount())};
				// Use dispatcher to get the name
				String ret = acd.getExtendedAccName(mKey, SAPTabStrip.this, mContext.getAccessibleName(), null, parameters);
				return ret;
	    	}
	   	
			/**
			 * The description applied to this component is the one that the context has decorated 
			 * no extended information is added to this string.
			 *  
			 * @return the localized description of the object -- can be null
			 */
		   public String getAccessibleDescription() {
				// Get Dispatcher
				AccSAPContextDispatcherFactory acd = getContextDispatcher();
				// Use dispatcher to get the description
				String ret = acd.getAccDescription(mKey, SAPTabStrip.this, mContext.getAccessibleDescription());
				return ret;
	   	}
	   	
	   	/**
	   	 * Make sure ENABLED flag is removed if appropriate. 
	   	 */
	   	public AccessibleStateSet getAccessibleStateSet() {
	   		AccessibleStateSet set = mContext.getAccessibleStateSet();
	   		// The ENABLED state is removed from the set returned by the page context, so that set
	   		// is modified in place.
	   		if (!Boolean.valueOf(isEnabled()).booleanValue())	{
	   			set.remove(AccessibleState.ENABLED);
	   		}	   		
	   		return set;
	   	}	   	
	   	
	   	
		public int getAccessibleChildrenCount() { 
			return mContext.getAccessibleChildrenCount();  
		}
	   	
		public Accessible getAccessibleChild(int i) {
				return mContext.getAccessibleChild(i);
		}
	   	
		public AccessibleRole getAccessibleRole() {
			return mContext.getAccessibleRole();  
		}
	   	
		public Accessible getAccessibleParent() { 
			return mContext.getAccessibleParent(); 
		}
	   	
		public int getAccessibleIndexInParent() { 
			return mContext.getAccessibleIndexInParent(); 	
		}
    
		public AccessibleRelationSet getAccessibleRelationSet() { 
			return mContext.getAccessibleRelationSet(); 
		}
	   	
		public Locale getLocale() 
		{ 	
			return mContext.getLocale(); 
		}
	   	 
	 	public AccessibleComponent getAccessibleComponent() {
	 		return this;
	 	}
	 	
		/*---------------------------------------------------------------------*
		*  AccessibleComponent methods
		*---------------------------------------------------------------------*/
	    public Accessible getAccessibleAt(Point p) { return ((AccessibleComponent) mContext).getAccessibleAt(p); }
	    /**
	     * These casts assume the page context implements AccessibleComponent; otherwise each call
	     * throws ClassCastException.
	     */
	    public Color getBackground() { return ((AccessibleComponent) mContext).getBackground(); }
	    public void setBackground(Color c) { ((AccessibleComponent) mContext).setBackground(c); }
	    public Color getForeground() { return ((AccessibleComponent) mContext).getForeground(); }
	    public void setForeground(Color c) { ((AccessibleComponent) mContext).setForeground(c); }
	    public Cursor getCursor() { return ((AccessibleComponent) mContext).getCursor(); }
	    public void setCursor(Cursor c) { ((AccessibleComponent) mContext).setCursor(c); }
	    public Font getFont() { return ((AccessibleComponent) mContext).getFont(); }
	    public void setFont(Font f) { ((AccessibleComponent) mContext).setFont(f); }
	    public FontMetrics getFontMetrics(Font f) { return ((AccessibleComponent) mContext).getFontMetrics(f); }
	    public boolean isEnabled() { return ((AccessibleComponent) mContext).isEnabled(); }
	    public void setEnabled(boolean b) { ((AccessibleComponent) mContext).setEnabled(b); }
	    public boolean isVisible() { return ((AccessibleComponent) mContext).isVisible(); }
	    public void setVisible(boolean b) { ((AccessibleComponent) mContext).setVisible(b); }
	    public boolean isShowing() { return ((AccessibleComponent) mContext).isShowing(); }
	    public boolean contains(Point p) { return ((AccessibleComponent) mContext).contains(p); }
	    public Point getLocationOnScreen() { return ((AccessibleComponent) mContext).getLocationOnScreen(); }
	    public Point getLocation() { return ((AccessibleComponent) mContext).getLocation(); }
	    public void setLocation(Point p) { ((AccessibleComponent) mContext).setLocation(p); }
	    public Rectangle getBounds() { return ((AccessibleComponent) mContext).getBounds(); }
	    public void setBounds(Rectangle r) { ((AccessibleComponent) mContext).setBounds(r); }
	    public Dimension getSize() { return ((AccessibleComponent) mContext).getSize(); }
	    public void setSize(Dimension d) { ((AccessibleComponent) mContext).setSize(d);  }
	    public boolean isFocusTraversable() { return ((AccessibleComponent) mContext).isFocusTraversable(); }
	    public void requestFocus() { ((AccessibleComponent) mContext).requestFocus(); }
	    public void addFocusListener(FocusListener l) { ((AccessibleComponent) mContext).addFocusListener(l); }
	    public void removeFocusListener(FocusListener l) { ((AccessibleComponent) mContext).removeFocusListener(l); }

	    public void addPropertyChangeListener(PropertyChangeListener listener)
	    {
	        // Removing first keeps one listener from being registered twice on the page context.
	        mContext.removePropertyChangeListener(listener);     
	        mContext.addPropertyChangeListener(listener);     
	    }		
	}
	}
 	
    /*----- Personas --------------------------------------------------------------------*/

	/** 
	 * Sets the styles related to this persona to the component - impacts corresponding UI property change as well
	 * @param styles map representing styles for existing parts.
	 **/
	public void setPersonasStyles(Map<Integer, Map<Integer, String>> styles) {
		//	Store the personas styles.
		mPersonasStyles = styles;
		//  If Personas styles have been loaded and are valid, then fire that property. 
		if(mPersonasStyles != null) {
			//	Fire change in personas properties.
			firePropertyChange("personas", true, false);
		} else {
			//	Fire change in personas properties.
			firePropertyChange("personas", false, true);
		}
	}

	/**
	 * Gets the styles related to styles assigned for this control instance.
	 * @return map representing styles for existing parts.
	 **/	
	public Map<Integer, Map<Integer, String>> getPersonasStyles() {
		return mPersonasStyles;
	}
}
