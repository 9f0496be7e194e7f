package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.ScrollingMode;
import com.sap.platin.wdp.control.Standard.FlowLayout;
import com.sap.platin.wdp.control.Standard.ScrollContainerViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.usability.HotKeyCatcherComponentI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.layout.WdpFlowLayout3;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Container that places its children in a content pane inside a scroll pane.
 * All add, remove and layout calls are rerouted to the inner content pane.
 */
public class WdpScrollContainer extends WdpUIElementContainer
  implements ScrollContainerViewI, GroupContainerI, WdpStateChangedSourceI, ContextMenuHandlerI,
              HotKeyCatcherComponentI {


  /**
   * This is the scroll pane inserted inside this component.
   */
  protected WdpScrollPane mScrollContainer = null;
  /**
   * This is the content pane inserted inside the scroll pane
   */
  private WdpScrollContentPane mContentPane = null;

  /**
   * The mode of scrollbars to use
   * @see ScrollingMode
   */
  protected ScrollingMode mScrollMode = null;

  private String mWdpAccessibleName;

  private boolean mHotKeyCatchingEnabled = false;

  /**
   * Creates a new <code>WdpScrollContainer</code>.
   *
   */
  public WdpScrollContainer() {
    super();
    // The BorderLayout goes to the superclass directly, because the overridden setLayout reroutes
    // to the content pane, which does not exist yet at this point.
    super.setLayout(new BorderLayout());

    // setup must run after the layout is set, so that superAdd places the scroll pane in the
    // center of the BorderLayout.
    setup();
  }

  /**
   * Creates the inner panes and adds the scroll pane to this container.
   *
   */
  public void setup() {
    createDefaultRenderer();
    // superAdd bypasses the overridden add methods, which would otherwise put the scroll pane into
    // its own content pane.
    superAdd(mScrollContainer);
  }

  /**
   *  Method to create the default renderer with no properties set.
   */
  public void createDefaultRenderer() {
    // The content pane must exist before the scroll pane is built, because the scroll pane takes
    // it as its view.
    mContentPane = new WdpScrollContentPane();
    WdpFlowLayout3 flow = new WdpFlowLayout3();
    flow.setWdpLayout(FlowLayout.createDefaultLayout());
    mContentPane.setLayout(flow);
    // We make the container with scrollbars:
    mScrollContainer = new WdpScrollPane(mContentPane);

    // The content pane should have the same background as the viewport.
    mScrollContainer.getViewport().setOpaque(false);
    // Also the scroll pane may obstruct the background:
    mScrollContainer.setOpaque(false);
  }

  /**
   * Resets this Component by dropping the inner panes.
   *
   */
  public void reset() {
    if(T.race("SCROLLCONTAINER"))
      T.race("SCROLLCONTAINER", "WdpScrollContainer.reset()");
    // After reset, the add, setName and remove methods dereference null fields and throw until
    // createDefaultRenderer runs again.
    mScrollContainer = null;
    mContentPane = null;
  }


  public void reset(WdpComponent ctxt){
    reset();
  }

  /**
   * Sets the name of this component and derives the name of the content pane from it.
   *
   * @param aName Name of this outer ScrollPane
   */
  public void setName(String aName) {
    super.setName(aName);

    if (mContentPane == null) {
      // Only a message is printed here; the next line still dereferences the content pane and
      // throws if it is null.
      System.out.println("Error: WdpScrollContainer.add into null object . 6");
    }
    // For example, the name "sc1" gives the content pane the name "sc1_scrollPane".
    mContentPane.setName(this.getName() + "_scrollPane");
  }


  /**
   * Overrides to handle tool tips delegation.
   * @param tip The new text.
   */
  public void setToolTipText(String tip) {
    super.setToolTipText(tip);

    // Delegate tool tips to the inner scroll pane.
    if (mScrollContainer != null) {
      // The delegate is set on every call, so the scroll pane copies the current tip from this
      // container each time.
      mScrollContainer.setToolTipDelegate(this);
    }
  }

  /**
   * Returns the inner scroll pane inside this container
   */
  protected WdpScrollPane getScrollContainer() {
    return mScrollContainer;
  }

  /**
   * Returns the container pane inside the scroll pane
   */
  protected WdpScrollContentPane getContentPane() {
    return mContentPane;
  }



    /**
     * For scrolling modes 0 and 1 the minimum size of the super class is used, otherwise
     * it is calculated from the content pane plus the insets of this container.
     */
    public Dimension getMinimumSize() {
      Dimension minSize;

      // A null mode takes the content-based branch below, so the content pane must exist here.
      if(mScrollMode != null &&
               (mScrollMode.intValue() == ScrollingMode.AUTO_VALUE ||
               mScrollMode.intValue() == ScrollingMode.BOTH_VALUE))
      {
          return super.getMinimumSize();
      } else {
        // Insets are added only on this branch; the superclass result for modes 0 and 1 is
        // returned unchanged.
        minSize = WdpSize.calcMinimumSize(mContentPane.getMinimumSize(), this.width, this.height);
      }

      Insets i = getInsets();
      if (i != null) {
        minSize.width  += i.left + i.right;
        minSize.height += i.top + i.bottom;
      }
      return minSize;
    }


  /**
   * Reroutes the call to the inner content pane
   * @param comp child to add to this container
   * @param constraints Constraints for this child
   */
  public void add(Component comp, Object constraints) {
    if (mContentPane == null) {
      // Each add variant only prints a numbered message on null and then still calls the content
      // pane, which throws.
      System.out.println("Error: WdpScrollContainer.add into null object . 5");
    }
    mContentPane.add(comp, constraints);
  }

  /**
   * Reroutes the call to the inner content pane
   * @param comp
   * @param index
   */
  public Component add(Component comp, int index) {
    if (mContentPane == null) {
      System.out.println("Error: WdpScrollContainer.add into null object . 4");
    }
    return mContentPane.add(comp, index);
  }

  /**
   * Reroutes the call to the inner content pane
   * @param comp
   * @param constraints
   * @param index
   */
  public void add(Component comp, Object constraints, int index) {
    if (mContentPane == null) {
      System.out.println("Error: WdpScrollContainer.add into null object . 3");
    }
    mContentPane.add(comp, constraints, index);
  }

  /**
   * Reroutes the call to the inner content pane
   * @param comp
   */
  public Component add(Component comp) {
    if (mContentPane == null) {
      System.out.println("Error: WdpScrollContainer.add into null object . 2");
    }
    return mContentPane.add(comp);
  }

  /**
   * Adds the specified component to this component.
   * This method is used in place of the super.add methods because the component has
   * a scroll pane inserted first and later on the content pane.
   *
   * @param comp component to add to this container
   */
  protected void superAdd(Component comp) {
    // This goes to the real superclass add, so the component becomes a direct child of this
    // container and not of the content pane.
    super.add(comp);
  }

  /**
   * Adds the specified component to this component.
   * This method is used in place of the super.add methods because the component has
   * a scroll pane inserted first and later on the content pane.
   *
   * @param comp component to add to this container
   * @param constraints Constraints for this child
   */
  protected void superAdd(Component comp, Object constraints) {
    super.add(comp, constraints);
  }

  /**
   * Reroutes the call to the inner content pane
   * @param name
   * @param comp
   */
  public Component add(String name, Component comp) {
    if (mContentPane == null) {
      System.out.println("Error: WdpScrollContainer.add into null object . 1");
    }
    return mContentPane.add(name, comp);
  }


  /**
   * Add a listener to state changes. Like context menu
   * handling.
   *
   * @param listener new state listener
   */
  public void addStateChangedListener (WdpStateChangedListener listener) {
    // Listeners are kept in the Swing listener list inherited from JComponent, keyed by their
    // class.
    listenerList.add (WdpStateChangedListener.class, listener);
  }


  /**
   * Remove a listener to state changes. Like context menu
   * handling.
   *
   * @param listener new state listener
   */
  public void removeStateChangedListener (WdpStateChangedListener listener) {
    listenerList.remove (WdpStateChangedListener.class, listener);
  }

  /**
   * Fire a state change event to all registered listeners.
   *
   * @param ev the event
   */
  protected void fireWdpStateChanged (WdpStateChangedEvent ev) {
    EventListener[] listeners = listenerList.getListeners (WdpStateChangedListener.class);
    // Listeners are notified from the last registered to the first, and each receives a null
    // second argument.
    for (int i = listeners.length-1; i >= 0 ; i--) {
      ((WdpStateChangedListener)listeners[i]).wdpStateChanged (ev, null);
    }
  }

  /*
   * ContextMenuHandlerI implementation
   */
  /**
   * Handling a right mouse click on this container.
   * Fires a context menu WdpStateChangedEvent with two Integer parameters
   * containing the x and y pixel of the click.
   *
   * @param xPos horizontal mouse position
   * @param yPos vertical mouse position
   */
  public void handleContextMenu(int xPos, int yPos) {
    // The event id -1000 identifies a context menu event; x and y follow as two Integer parameters
    // in that order.
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
    ev.addParameter (new Integer (xPos));
    ev.addParameter (new Integer (yPos));
    fireWdpStateChanged(ev);
  }

  /**
   * {@inheritDoc}
   */
  public Object getResponsibleContainer(Object awtC, Object constraints) {
    // Non-component objects get null, while every component goes to the content pane, whatever the
    // constraints.
    if (!(awtC instanceof Component)) {
        return null;
    }
    return mContentPane;
  }

  /**
    * Set the layout manager for this container.
    *
    * @param   mgr   the specified layout manager
    * @see     #getLayout
    */
   public void setLayout(LayoutManager mgr) {
     // This is also reached from the superclass constructor before the content pane exists, so a
     // null content pane makes this call do nothing.
     if (mContentPane != null) {
       mContentPane.setLayout(mgr);
     }
   }

   /**
    * Gets the layout manager for this container.
    * <p>
    *
    * @return  the specified layout manager
    * @see     #setLayout
    */
   public LayoutManager getLayout() {
     // This returns null while the content pane is missing, even though this container itself has
     // a BorderLayout.
     LayoutManager retVal=null;
     if (mContentPane != null){
       retVal = mContentPane.getLayout();
     }
     return retVal;
   }

   /**
    * There is no null check here, unlike in removeAll, so this throws after reset.
    */
   public void remove(Component comp) {
     //Remove in the content pane. Comp is added there and not directly
     //in this container
     mContentPane.remove(comp);

   }

   public void remove(int index) {
     mContentPane.remove(index);
   }

   public void removeAll() {
     // The superclass removeAll also detaches the scroll pane, so the scroll pane is added again
     // right afterward.
     super.removeAll();
     if (mScrollContainer != null) {
       superAdd(mScrollContainer);
     }
     if (mContentPane != null){
       mContentPane.removeAll();
     }
   }

   public void setHotKeyCatchingEnabled(boolean enabled) {
	   mHotKeyCatchingEnabled = enabled;// Cache the value for a case one of the components which are children of this scroll container, will request whether they are catchable or not
   }

   public boolean isHotKeyCatchingEnabled() {
	   return mHotKeyCatchingEnabled;// Return the cached value
   }

   /**
    * Sets the scrolling mode and the matching scroll bar policies.
    */
   public void setScrollingMode(ScrollingMode scrollingMode) {
     // A null mode is ignored and keeps the previous mode and scroll bar policies.
     if(scrollingMode != null) {
       mScrollMode = scrollingMode;
       // Values other than 0, 1 and 2 are stored as the mode but leave the scroll bar policies
       // unchanged.
       switch(mScrollMode.intValue()) {
         case ScrollingMode.AUTO_VALUE :
           mScrollContainer.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
           mScrollContainer.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
           break;
         case ScrollingMode.BOTH_VALUE :
           mScrollContainer.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
           mScrollContainer.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
           break;
         case ScrollingMode.NONE_VALUE :
           mScrollContainer.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
           mScrollContainer.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
           break;
       }
     }
   }

    /**
     * Default implementation of this method in base class. If this method returns
     * true it means that this Container must provide CONTAINER_BEGIN and CONTAINER_END FocusTraversal
     * markers and must mind the scanner modus when handling accessibility enter and exit.
     * @return If this method returns true, this container is expected to
     * become a grouping container in the program flow for accessibility.
     *
     */
    public boolean isGroupingContainer() {
        return false;
    }

    /**
     * Default implementation of this method in base class. If this method returns
     * true it means that this element cares about Accessibility related behavior
     * on components within it, that are on the same containership level as this container.
     */
    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#setInitialFocused(boolean)
     */
    public void setInitialFocused(boolean initialFocused) {
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#isInitialFocused()
     */
    public boolean isInitialFocused() {
        return false;
    }


    /**
     * This container never receives an end marker.
     */
    public boolean shouldReceiveEndMarker() {
        return false;
    }

    /**
     * Returns the dispatcher used to resolve accessible names and descriptions.
     */
    public AccWdpContextDispatcherFactory getContextDispatcher() {
        return AccWdpContextDispatcherFactory.getInstance();
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#getComponentKey()
     */
    public String getComponentKey() {
        return "AccUR.Groupbox";
    }

    /**
     * Sets the accessible name of this container and remembers it for the content pane.
     */
    public void setWdpAccessibleName(String aName) {
          AccessibleContext accContext = getAccessibleContext();
          accContext.setAccessibleName(aName);
          // The name is cached so the content pane's accessible context reports the same name as
          // this container.
          mWdpAccessibleName = aName;
    }


    /**
     * Returns the accessible context of this container, created on first use.
     */
    public AccessibleContext getAccessibleContext() {
      if (accessibleContext == null) {
        // The context is created lazily, because getComponentKey is needed to key the dispatcher
        // lookups.
        accessibleContext = new AccessibleWdpContainer(getComponentKey());
      }
      return accessibleContext;
    }

  protected class AccessibleWdpContainer extends JPanel.AccessibleJPanel {

    String mKey;
    public AccessibleWdpContainer(String k) {
      super();
      mKey = k;
    }

    public String getAccessibleName() {
      AccWdpContextDispatcherFactory acd = getContextDispatcher();
      // The dispatcher receives the Swing default name as a fallback value.
      return acd.getAccName(mKey, WdpScrollContainer.this, super.getAccessibleName());
    }

    public String getAccessibleDescription() {
      AccWdpContextDispatcherFactory acd = getContextDispatcher();
      return acd.getAccDescription(mKey, WdpScrollContainer.this, super.getAccessibleDescription());
    }

  }

  protected class WdpScrollContentPane extends WdpContainerPanel {

    public AccessibleContext getAccessibleContext() {
      if (accessibleContext == null) {
        accessibleContext = new AccessibleWdpScrollContent();
      }
      return accessibleContext;
    }

    class AccessibleWdpScrollContent extends JPanel.AccessibleJPanel {

      AccessibleWdpScrollContent() {
        super();
      }

      public String getAccessibleName() {
        String accName;
        // The content pane borrows the outer container's accessible name whenever one was set;
        // otherwise the Swing default is used.
        if (mWdpAccessibleName != null) {
          accName = mWdpAccessibleName;
        } else {
          accName = super.getAccessibleName();
        }
        return accName;
      }

      public AccessibleRole getAccessibleRole() {
        // The role UNKNOWN keeps the inner pane from being announced as a separate panel.
        return AccessibleRole.UNKNOWN;
      }
    }
  }

}
