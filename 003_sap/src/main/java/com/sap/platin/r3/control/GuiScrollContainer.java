package com.sap.platin.r3.control;

import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiScrollContainerAutoI;
import com.sap.platin.r3.api.GuiScrollContainerProxyI;
import com.sap.platin.r3.api.event.GuiScrollAction;
import com.sap.platin.r3.api.event.GuiScrollChange;
import com.sap.platin.r3.control.sapawt.SAPBackgroundImage;
import com.sap.platin.r3.control.sapawt.SAPBackgroundImageCompI;
import com.sap.platin.r3.control.sapawt.SAPHierarchyPanel;
import com.sap.platin.r3.control.sapawt.SAPScrollPane;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.PersonasGuiComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiScrollContainerI;
import com.sap.platin.r3.personas.api.PersonasGuiTabStripI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.util.GuiScrollBar;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

/**
 * Container whose content is shown inside a scroll pane.
 */
public class GuiScrollContainer extends GuiGenericContainer implements GuiScrollContainerAutoI, ActionListener, GuiScrollContainerProxyI { 
  public static final String __PerforceID = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiScrollContainer.java#11 $";
  
  protected SAPScrollPane mScrollPane = null;
  /**
   * The current vertical scroll value 
   */
  protected int mVerticalScrollValue = 0;
  protected int mHorizontalScrollValue = 0;
  protected int mOrigVerticalScrollValue = 0;
  protected int mOrigHorizontalScrollValue = 0;
  /**
   * The status of host scrolling on the vertical scroll bar 
   */
  protected boolean mVerticalHostScrolling = false;
  protected boolean mHorizontalHostScrolling = false;
  /**
   * Contains the real bounds/dims parameter of the element
   */
	protected GuiRectangle mOuterBounds=null;
	/**
	 * Contains the calculated bounds of the element being created using {@link #setOuterComponentsBounds(Component, GuiRectangle)}  
	 * which contains the original bounds, plus any pixels needed for 
	 * the scrollbar, and any border/insets.
	 */
	protected GuiRectangle mOuterFakeBounds=null;
  /**
   * The extent and maximum of the scroll bars as set by the host 
   */
  protected int mHorizontalScrollExtent = 0;
  protected int mHorizontalScrollMax = 0;
  
  protected int mVerticalScrollExtent = 0;
  protected int mVerticalScrollMax = 0;
  
  private int mVerticalScrollPosition = -1;
  private int mHorizontalScrollPosition = -1;
  
  
  /**
   * Default constructor.
   */
  public GuiScrollContainer() {
    if (T.race("COM")) {
      T.race("COM", "new GuiScrollContainer");
    }
  }

  /**
   *  Create the AWT component.
   */
  public Component createDefaultRenderer() {
    // The scroll pane wraps the panel that createContent stored in mAWTComponent, so mAWTComponent
    // is the scrolled content and mScrollPane is the outermost component; both must be set before
    // setupComponentImpl runs.
    JComponent panel = createContent();
    panel.setOpaque(false);

    mScrollPane = new SAPScrollPane(panel);
    mScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    mScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    // Registering this object lets scroll bar changes reach actionPerformed, which reports host
    // scroll actions; cleanUp removes the same listener.
    mScrollPane.addActionListenerToScrollBars(this);
    mScrollPane.setScrollBarsAsNeeded(true);
    
    // The returned renderer is the inner panel, not the scroll pane; getOuterMostAWTComponent
    // exposes the pane.
    return mAWTComponent;
  }
  /**
   *  Create the AWT component.
   */
  public Component createDefaultEditor() {
    return createDefaultRenderer();
  }

  /** 
   * Set the properties of the AWT component.
   */
  protected void setupComponentImpl(Component c) {
    if (c == null)
      return;
    setupBackgroundImage(c);
    super.setupComponentImpl(c);
    
    /**
     * If this container is a child of a tabs tab, then we need to copy the personas width and height
     * from the tabstrip to this element.
     */
    BasicComponent possibleTab = getParent();
    if (possibleTab != null && possibleTab instanceof GuiTab) {
    	BasicComponent possibleTabStrip = possibleTab.getParent();
    	if (possibleTabStrip != null && possibleTabStrip instanceof GuiTabStrip) {
    		GuiTabStrip tabStripParent = (GuiTabStrip) possibleTabStrip;
    		PersonasGuiTabStripI parentDelegate = tabStripParent.getPersonasDelegate();
    		if (parentDelegate != null && getPersonasManager() != null && 
    				(parentDelegate.getWidth() != null || parentDelegate.getHeight() != null)) {
    			PersonasGuiComponentI delegate = getOrCreateBasicPersonasDelegate(getPersonasManager());
    			if (delegate instanceof PersonasGuiScrollContainerI) {
    				PersonasGuiScrollContainerI scrollDelegate = (PersonasGuiScrollContainerI) delegate;
    				scrollDelegate.setWidth(parentDelegate.getWidth());
    				scrollDelegate.setHeight(parentDelegate.getHeight());
    			}
    		}
    	}	
    }
    if (mScrollPane != null && mSessionInfo != null) {
      // set the system name and theme
      mScrollPane.setSystem(mSessionInfo.getSystemName());
      mScrollPane.setTheme(mSessionInfo.getTheme());
      // Outer bounds must be applied before the scroll bar values are synced, because the pane
      // size decides the visible extent of each bar.
      setOuterComponentsBounds(mScrollPane, mOuterBounds);
      // set the sapscrollbar values
      mScrollPane.syncScrollBarValues(getSessionMetric().getCellHeight(mBounds.getMetric()),
                                      getSessionMetric().getCellWidth(mBounds.getMetric()));
      // start host scrolling after the GuiScrollpane values have been set.
      mScrollPane.setHHostScrolling(isLocalHHostScrolling());
      mScrollPane.setVHostScrolling(mVerticalHostScrolling);

      // Horizontal host scrolling counts only when the host extent is smaller than its maximum;
      // otherwise the pane scrolls locally even if the host flag is set.
      if (isLocalHHostScrolling()) {
        // if new scroll bar values are different, apply them
        if (mScrollPane.getHorizontalSAPScrollBar().getValue() != mHorizontalScrollValue ||
            mScrollPane.getHorizontalSAPScrollBar().getModel().getExtent() != mHorizontalScrollExtent ||
            mScrollPane.getHorizontalSAPScrollBar().getMaximum() != mHorizontalScrollMax) {
          // Values are pushed only when one differs, so an unchanged layout does not reset the
          // bar.
          mScrollPane.setHScrollValues(mHorizontalScrollValue, mHorizontalScrollExtent, mHorizontalScrollMax);
        }
      }
      else {
        // translate guiposition to scrollpane position
        if (mHorizontalScrollPosition >= 0) {
          // A zero width would divide by zero; the scroll value falls back to 0 instead.
          if (getWidth() != 0) {
            // Converts a position in container units to pane pixels. Integer division runs before
            // the double addition, so the 0.5 does not round; for position 10, maximum 300 and
            // width 100 the value is 30.
            mHorizontalScrollValue = (int) (mHorizontalScrollPosition * mScrollPane.getHorizontalScrollBar().getMaximum() /getWidth() + 0.5);
          }
          else {
            mHorizontalScrollValue = 0;
          }
        }
        // explicitly set scrollbar position
        mScrollPane.setHScrollPosition(mHorizontalScrollValue);
      }

      if (mVerticalHostScrolling) {
        // if new scroll bar values are different, apply them
        if (mScrollPane.getVerticalSAPScrollBar().getValue() != mVerticalScrollValue ||
            mScrollPane.getVerticalSAPScrollBar().getModel().getExtent() != mVerticalScrollExtent ||
            mScrollPane.getVerticalSAPScrollBar().getMaximum() != mVerticalScrollMax) {
          mScrollPane.setVScrollValues(mVerticalScrollValue, mVerticalScrollExtent, mVerticalScrollMax);
        }
      }
      else {
        // translate guiposition to scrollpane position
        if (mVerticalScrollPosition >= 0) {
          if (getHeight() != 0) {
            // Same conversion as horizontal, using height: position 5, maximum 400, height 80
            // gives 25.
            mVerticalScrollValue = (int) (mVerticalScrollPosition * mScrollPane.getVerticalScrollBar().getMaximum() /getHeight() + 0.5);
          }
          else {
            mVerticalScrollValue = 0;
          } 
        }
        // explicitly set scrollbar position
        mScrollPane.setVScrollPosition(mVerticalScrollValue);
        if (T.race("GSC"))
          T.race("GSC", "GuiScrollContainer.setupComponentImpl( pos:" + mVerticalScrollValue +
                 "\nvalue" + mScrollPane.getHorizontalSAPScrollBar().getValue() +
                 "\nextent" + mScrollPane.getHorizontalSAPScrollBar().getModel().getExtent() +
                 "\nmax" + mScrollPane.getHorizontalSAPScrollBar().getMaximum());

      }
    }
    
    // add the lock listeners of the scroll pane
    getParentInfo().getSessionRoot().addGuiLockListeners(mScrollPane.getLockListeners(), false);
  }
  
  protected void setupVisibility(Component c) {
	  if (c == null) {
		  return;
	  } else {
		  super.setupVisibility(c);
		  // Visibility is copied from the personas state onto the scroll pane, since the pane is
		  // the outermost component and hiding only the inner panel would leave it on screen.
		  if (mScrollPane.isVisible() != isPersonasVisible()) {
			  mScrollPane.setVisible(isPersonasVisible());
		  }
	  }
  }
  
  private PersonasGuiScrollContainerI getPersonasDelegate() {
	  Object persDelegate = getBasicPersonasDelegate();
	  // Returns null when no delegate exists or it has another type, so callers must handle null.
	  if (persDelegate instanceof PersonasGuiScrollContainerI) {
		  return (PersonasGuiScrollContainerI) persDelegate;
	  }
	  return null;
  }

  protected void setupBackgroundImage(Component c) {
  	PersonasManager pManager = ((GuiSession)getSessionRoot()).getPersonasManager();
  	SAPBackgroundImage.setupBackgroundImage((SAPBackgroundImageCompI)c, getPersonasDelegate(), pManager);
  }

  /**
   * Copy the set properties from another scroll container.
   * @param from The component to copy from.
   */
  public void postCopyProperties(BasicComponentI from) {
    super.postCopyProperties(from);
    if ((from instanceof GuiScrollContainer)) {
      GuiScrollContainer fromScrollContainer = (GuiScrollContainer) from;
      // restore the original outer bounds
      setOuterGuiBounds(fromScrollContainer.mOuterBounds.x, fromScrollContainer.mOuterBounds.y, fromScrollContainer.mOuterBounds.width, 
                        fromScrollContainer.mOuterBounds.height, fromScrollContainer.mOuterBounds.metric);
    }
  }

  /**
   * Reset the bounds of the component to the inner bounds.
   */
  public Rectangle resetGuiBounds(Component c) {
    // Uses the inner bounds mBounds without the scroll bar and inset padding added by
    // setOuterComponentsBounds.
    return setComponentsBounds(c, mBounds, false);
  }

  /**
   * Sets the bounds of the scroll pane, adding space for the
   * scroll bar and the insets.
   */
  protected void setOuterComponentsBounds(Component c, GuiRectangle rect) {
    // Without outer bounds from the host the pane keeps its current bounds.
    if (rect == null) {
      return;
    }
    mOuterFakeBounds = calcLayout(rect);
    // Widens the pane by the scroll bar width minus a small converted allowance, never shrinking
    // it if the allowance is larger.
    mOuterFakeBounds.width += Math.max(0, getScrollBarWidth() - getSessionMetric().convertWidth(2, GuiMetric.DYNPRO, GuiMetric.PIXEL));
    
    // add in size due to insets
    if (mScrollPane != null) {
      Insets insets = mScrollPane.getInsets();
      // Insets are added on both axes so the content area keeps the host size inside the pane
      // border.
      mOuterFakeBounds.height += insets.top + insets.bottom;
      mOuterFakeBounds.width += insets.left + insets.right;
    }
    setComponentsBounds(c, mOuterFakeBounds);
  }
  
  /** 
   * Clean up this object and all its parts.  Used when object is destroyed.
   */
  public void cleanUp() {
    if (T.race("COM")) T.race("COM", "GuiScrollContainer.cleanUp()");

    // remove the lock listeners of the scroll pane from the root
    if (mScrollPane != null) {
      // Listeners are removed before super.cleanUp while the parent info is still reachable.
      GuiLockListener[] ll = mScrollPane.getLockListeners();
      for (int a = 0; a < ll.length; a++)
        getParentInfo().getSessionRoot().removeGuiLockListener(ll[a]);
    }
    super.cleanUp();
    if (mScrollPane != null) {
      // remove the action listeners from sapscrollpane
      mScrollPane.removeActionListenerFromScrollBars(this);
      // The pane is reset and dropped so a later cleanUp call skips this block.
      mScrollPane.reset(this);
      mScrollPane = null;
    }    
  }
  
  protected Component getOuterMostAWTComponent() {
    return mScrollPane;
  }


  public GuiRectangle getOuterFakeBounds() {
  	return mOuterFakeBounds;
  }
  

  /**
    *  Attach the listeners to the component.
    */
  public void attachListeners(Component component) {
    component.addMouseListener(this);
  }

  /**
   * Detach the listeners from the component.
   */
  public void detachListeners(Component component) {
    component.removeMouseListener(this);
  }

  /**
   * @return The underlying SAPScrollPane object
   */
  protected SAPScrollPane getSAPScrollPane() {
    return mScrollPane;
  }

  /**
   * return width of scroll bar
   */
  protected int getScrollBarWidth() {
    int scrollBarWidth = 0;
    // A look and feel may not define this key; the actual vertical bar width is then used, and 0
    // when no pane or bar exists.
    Integer width = (Integer)UIManager.get("ScrollBar.width");
    if (width != null) {
      scrollBarWidth = width.intValue();
    }
    else {
      // in case the UIManager cannot give me the size
      JScrollBar scrollBar = null;
      if (mScrollPane != null) {
        scrollBar = mScrollPane.getVerticalScrollBar();
        if (scrollBar != null)
          scrollBarWidth = scrollBar.getSize().width;
      }
    }
    return scrollBarWidth;
  }

  /**
   * Return a wrapper for the vertical scroll bar.
   */
  public GuiScrollBar getVerticalScrollbar() {
    return new GuiScrollBar(mScrollPane.getVerticalSAPScrollBar());
  }

  /**
   * Return a wrapper for the horizontal scroll bar.
   */
  public GuiScrollBar getHorizontalScrollbar() {
    return new GuiScrollBar(mScrollPane.getHorizontalSAPScrollBar());
  }

  /**
   * Set the horizontal host scrolling status
   * @param hostScrolling
   */
  public void setHHostScrolling(boolean hostScrolling) {
    if (T.race("GSC"))
      T.race("GSC", "GuiScrollContainer.setHHostScrolling(" + hostScrolling + ")");
    mHorizontalHostScrolling = hostScrolling;
    setupComponent();
  }
  /**
   * Get the horizontal host scrolling status
   * @return the status of host scrolling
   */
  public boolean isHHostScrolling() {
    return mHorizontalHostScrolling;
  }
  /**
   * Is the component doing host scrolling; i.e. is the status of horizontal scrollbar host scrolling?
   * @return the status of host scrolling
   */
  private boolean isLocalHHostScrolling() {
    // For extent 20 and maximum 50 this is true; for extent 50 and maximum 50 it is false and
    // local scrolling is used.
    return mHorizontalHostScrolling && (mHorizontalScrollExtent < mHorizontalScrollMax);
  }


  /**
   * Set the vertical host scrolling status
   * @param hostScrolling
   */
  public void setVHostScrolling(boolean hostScrolling) {
    if (T.race("GSC"))
      T.race("GSC", "GuiScrollContainer.setVHostScrolling(" + hostScrolling + ")");
    mVerticalHostScrolling = hostScrolling;
    setupComponent();
  }
  
  /**
   * Get the vertical host scrolling status
   * @return the status of host scrolling
   */
  public boolean isVHostScrolling() {
    return mVerticalHostScrolling;
  }
  
  /**
   * Set the horizontal scroll values
   * @param position the start
   * @param extent the extent
   * @param max scroll max
   */
  public void setHScrollValues(int position, int extent, int max) {
    if (T.race("GSC"))
      T.race("GSC", "GuiScrollContainer.setHScrollValues( pos:" + position +
             " extent:" + extent + " max:" + max + " )");
    mHorizontalScrollValue = position;
    // keep extent to see whether it is local or host scrolling
    mHorizontalScrollExtent = extent;
    // keep max to see whether it is local or host scrolling
    mHorizontalScrollMax = max;
    setupComponent();
  }
  
  /**
   * Set the vertical scroll values
   * @param position the start
   * @param extent the extent
   * @param max scroll max
   */
  public void setVScrollValues(int position, int extent, int max) {
    if (T.race("GSC"))
      T.race("GSC", "GuiScrollContainer.setVScrollValues( pos:" + position +
             " extent:" + extent + " max:" + max + " )");
    mVerticalScrollValue = position;
    // keep extent to see whether it is local or host scrolling
    mVerticalScrollExtent = extent;
    // keep max to see whether it is local or host scrolling
    mVerticalScrollMax = max;
    setupComponent();
  }
  
  /**
   * Set the horizontal scroll position.
   * To be called by parent to set the new horizontal scroll
   * position. 
   */
  public void setHScrollPosition(int position) {
    // Stored only; the value is converted into a pane value at the next setupComponentImpl and
    // reset to -1 by getValueChanges.
    mHorizontalScrollPosition = position;
  }
  
  /**
   * Set the vertical scroll position.
   * To be called by parent to set the new vertical scroll
   * position. 
   */
  public void setVScrollPosition(int position) {
    mVerticalScrollPosition = position;
  }
  
  /**
   * Set the outer bounds of the container.
   */
  public void setOuterGuiBounds(int x, int y, int width, int height, int metric) {
    if (T.race("GSC"))
      T.race("GSC", "GuiScrollContainer.setOuterGuiBounds( x:" + x + " y:" + y +
             " width:" + width + " height: " + height + " metric: " + metric + " )");
    mOuterBounds = new GuiRectangle(x, y, width, height, metric);
    setupComponent();
  }

  /**
   * Saved undo state for this component's subcomponents, to be used by 
   * containers when updating their undo state.
   */
  public void saveComponentState() {
    // These saved values are the baseline actionPerformed compares against, so a host action fires
    // only on a real change.
    mOrigVerticalScrollValue = mVerticalScrollValue;
    mOrigHorizontalScrollValue = mHorizontalScrollValue;
    super.saveComponentState();
  }
  
  /**
   * Fire the value changes for this component.
   */
  protected void getValueChanges(List<GuiValueChangeEvent> eventList) { 
    if (T.race("GSC"))
      T.race("GSC", "GuiScrollContainer.fireValueChanges()");
    GuiScrollChange scrollChange;
    int scrollValue = 0;
    boolean vertical = true;
    boolean horizontal = false;
    // Resetting to -1 makes the next setup keep the pane value instead of reapplying a stale
    // parent position.
    mVerticalScrollPosition = -1;
    mHorizontalScrollPosition = -1;
    
    super.getValueChanges(eventList);
    // check if there is anything to scroll internally
    if (!mVerticalHostScrolling && (mScrollPane.getVerticalScrollBar().getMaximum() > 
                                    mScrollPane.getVerticalScrollBar().getVisibleAmount())) {
      int max = mScrollPane.getVerticalScrollBar().getMaximum();
      int vsv = mScrollPane.getVerticalScrollValue();
      if (max != 0) {
        // Converts pane pixels back to container units: value 30, height 100, maximum 300 gives
        // 10.
        scrollValue = (int) (vsv * ( (float) getHeight() / max) + 0.5);
      }
      if (T.race("GSC"))
        T.race("GSC", "GuiScrollContainer.fireValueChanges( pixpos:" + mScrollPane.getVerticalScrollValue() + 
               " * height: " + getHeight() + " / max: " + mScrollPane.getVerticalScrollBar().getMaximum() + " )");
      if ( T.race("GSC"))
        T.race("GSC", "GuiScrollContainer.fireValueChanges(): fire local vertical scroll position: " + scrollValue);
      scrollChange = new GuiScrollChange(this, vertical, scrollValue);
      eventList.add(scrollChange);

      // store new value
      mVerticalScrollValue = vsv;
    }
    if (!isLocalHHostScrolling() && (mScrollPane.getHorizontalScrollBar().getMaximum() > 
                                     mScrollPane.getHorizontalScrollBar().getVisibleAmount())) {
      // Here integer division truncates before the 0.5 is added, and no zero check on the maximum
      // is made; the enclosing condition keeps it above the visible amount.
      scrollValue = (int) ((mScrollPane.getHorizontalScrollValue() * getWidth()) / 
                           mScrollPane.getHorizontalScrollBar().getMaximum() + 0.5);
      if (T.race("GSC"))
        T.race("GSC", "GuiScrollContainer.fireValueChanges(): fire local horizontal scroll position: " + scrollValue);
      scrollChange = new GuiScrollChange(this, horizontal, scrollValue);
      eventList.add(scrollChange);

      // store new value
      mHorizontalScrollValue = mScrollPane.getHorizontalScrollValue();
    }
  }
  
  /**
   * Fire host scroll actions when the scroll bars changed.
   */
  public void actionPerformed(ActionEvent e) {
    if (T.race("GSC")) T.race("GSC", "GuiScrollContainer.actionPerformed");
    // only react while the window is active
    if (!isWindowActive()) {
      return;
    } 
    int scrollValue = 0;
    GuiScrollAction scrollAction;
    // Only host-scrolled axes produce actions here; locally scrolled axes are reported through
    // getValueChanges.
    if (mVerticalHostScrolling) {
      scrollValue = mScrollPane.getVerticalScrollValue();
      if (mOrigVerticalScrollValue != scrollValue) {
        if (T.race("GSC")) T.race("GSC", "GuiScrollContainer.actionPerformed(), fire vertical scroll action");
        scrollAction = new GuiScrollAction(this, true, scrollValue);
        getParentContainer().guiEventOccurred(scrollAction);
      }
    }
    if (isLocalHHostScrolling()) {
      scrollValue = mScrollPane.getHorizontalScrollValue();
      
      if (mOrigHorizontalScrollValue != scrollValue) {
        if (T.race("GSC")) T.race("GSC", "GuiScrollContainer.actionPerformed(), fire horizontal scroll action");
        scrollAction = new GuiScrollAction(this, false, scrollValue);
        getParentContainer().guiEventOccurred(scrollAction);
      }
    }
  }

  /**
   * Create the content of SAPScrollPane i.e. the panel to be be scrolled.
   * @return The created panel
   */
  protected JComponent createContent() {
    mAWTComponent = ((SAPHierarchyPanel) GuiObjectCache.createObject(SAPHierarchyPanel.class, mCacheDelegate));
    return (JComponent)mAWTComponent;
  }

  /**
   * Return the horizontal scroll position.
   * @return the current horizontal scroll position
   */
  public int getHScrollPosition() {
  	return mHorizontalScrollPosition;
  }
  
  /** 
   * Return the vertical scroll position.
   * @return the current vertical scroll position
   */
  public int getVScrollPosition() {
  	return mVerticalScrollPosition;
  }
}
