package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Standard.LegendViewI;
import com.sap.platin.wdp.control.Standard.MultipleLegendItem;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Set;

import javax.swing.JPanel;

/**
 * A Legend is a container that displays its legend items in a grid. The number of columns
 * can be adjusted via setColumnCount.
 */
public class WdpLegend extends JPanel implements UIElementViewI, LegendViewI, WdpComponentSizeI,
    GroupContainerI, WdpResetI, WdpStateChangedSourceI, ContextMenuHandlerI {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpLegend.java#1 $";

  // default ID for the U.I. delegate class (cross platform L&F).
  private static final String uiClassID = "WdpLegendUI";

  /*
   * Number columns.
   */
  private int mColumnCount;

  /*
   * The width of the legend.
   */
  private WdpSize mWidth;
  
  /*
   * The enabled state of this Legend and its children.
   */
  private boolean mWdpEnabled = true;

  /*
   * The visibility state of this Legend and its children.
   */
  private Visibility mVisibility;
  
  /**
   * Constructs a WdpLegend with a single column grid layout.
   */
  public WdpLegend() {
    super();
    setOpaque(false);
    // mColumnCount starts at 0, so setting 1 is seen as a change and installs the first
    // GridLayout.
    setColumnCount(1);
    setFocusable(false);
    // The initial enabled state is pushed to Swing through the same path as later changes.
    setWdpEnabled(mWdpEnabled);
  }

  /**
   * Returns a string that specifies the ui delegate for this component.
   */
  public String getUIClassID() {
    return uiClassID;
  }
  
  /**
   * Calls Jcomponent setEnabled and considers the wdpEnabled attribute.
   */
  public void setEnabled(boolean enabled) {
    // Swing enabling succeeds only while the WDP enabled flag is also true.
    super.setEnabled(enabled && mWdpEnabled);
  }

  // ==========================================
  // WdpStateChangedSource
  // ==========================================

  /** @see WdpStateChangedListener */
  public void addStateChangedListener(WdpStateChangedListener l) {
    listenerList.add(WdpStateChangedListener.class, l);
  }

  /**
   * Removes a ChangeListener from this component.  Listeners so removed will
   * no longer receive ChangeEvent notifications from this component.
   *
   * @param l the ChangeListener to remove
   * @see WdpStateChangedListener
   */
  public void removeStateChangedListener(WdpStateChangedListener l) {
    listenerList.remove(WdpStateChangedListener.class, l);
  }

  /**
   * Send all listener a status changed event.
   *
   * @param ev new event
   */
  public void fireStateChangedEvent(WdpStateChangedEvent ev) {
    EventListener[] listeners = (EventListener[])listenerList.getListeners(WdpStateChangedListener.class);
    // Listeners are notified in reverse order of registration.
    for (int i = listeners.length - 1; i >= 0; i--) {
      ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
    }
  }
  
  /**
   * A context menu request is sent as a state change event with code -1000 and the x and y
   * positions as parameters.
   */
  public void handleContextMenu(int x, int y) {
    // -1000: context menu event
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
    ev.addParameter(new Integer(x));
    ev.addParameter(new Integer(y));
    fireStateChangedEvent(ev);
  }

  // ==========================================

  // implementation GroupContainerI
  public Object getResponsibleContainer(Object awtC, Object constraints) {
    // Any Component is placed directly in this legend; any other object has no container.
    if (!(awtC instanceof Component)) {
      return null;
    }
    else {
      return this;
    }
  }

 /*
  * Set the visibility mode of this Element.
  * The modes 0, 1 and 3 hide the legend, the modes 2 and 4 show it.
  *
  * @param visible the state of the visibility
  */
  public void setWdpVisible(Visibility visible) {
    mVisibility = visible;
    if (visible == null) {
      // visibility is not set, no operation.
      return;
    }
    // Modes 0, 1 and 3 hide the legend and modes 2 and 4 show it; an unknown mode is only traced,
    // and visibility stays as it was.
    switch (visible.intValue()) {
      case Visibility.BLANK_VALUE:
      case Visibility.NONE_VALUE:
      case Visibility.NOTYET_VALUE:
        // change the visibility through setVisible().
        setVisible(false); 
        break;
      case Visibility.VISIBLE_VALUE:
      case Visibility.ALWAYS_VALUE:
        setVisible(true);
        break;
      default:
        T.raceError("WdpLegend.setWdpVisible() unknown visibility mode: " + visible.intValue());
    }
  }

 /*
  * Returns the visibility mode of this container.
  *
  * @return  the visibility mode
  * @see  #setWdpVisible
  */
  public Visibility getWdpVisible() {
    return mVisibility;
  }

  /* Enable or disable this and all children of this legend.
   * 
   * @param enabled  true: enable the Legend; false: disable the Legend.
   */
  public void setWdpEnabled(boolean enabled) {
    boolean oldValue = mWdpEnabled;
  
    mWdpEnabled = enabled;
    WdpUtilities.setSwingEnableState(this, enabled, oldValue);
    firePropertyChange("wdpenabled", oldValue, enabled);
  }

  /*
   * Returns whether this Legend and all its children should be regarded as enabled.
   * The return value <b>true</b> just indicates that the internal state is true.
   *
   * @return  the internal enabled state of the Legend.
   *
   * @see  #setWdpEnabled
   */
  public boolean isWdpEnabled() {
    return mWdpEnabled;
  }
  
  /**
   * Set the number of columns
   *
   * @param columns  count.
   */
  public void setColumnCount(int columns) {
    // This is compared before clamping: setting 0 while the count is 1 still installs a new
    // one-column layout.
    if (mColumnCount == columns) {
      return;
    }
    mColumnCount = columns;
    if (mColumnCount < 1) {
      mColumnCount = 1;
    }
    // With 0 rows the grid grows as needed; for example, 5 items in 2 columns give 3 rows.
    setLayout(new GridLayout(0, mColumnCount)); // just set new GridLayout with given column numbers
  }

  /**
   * Adds the specified component to this container.
   *
   * @param comp the component to be added
   * @return the component argument
   * @see java.awt.Container#add
   */
  @Override
  public Component add(Component comp) {
    // A non-Component argument is not added but is still returned.
    Container container = (Container)getResponsibleContainer(comp, null);
    if (container == this) {
      super.add(comp);

      // Framework items are checked first, so they never receive the multiple-item expansion
      // below.
      if (comp instanceof WdpFrameworkLegendItem) {
        ((WdpFrameworkLegendItem)comp).setLegend(this);
      }
      else if (comp instanceof WdpLegendItem) {
        ((WdpLegendItem)comp).setLegend(this);
        if (comp instanceof WdpMultipleLegendItem) {
          WdpMultipleLegendItem item = (WdpMultipleLegendItem)comp;
          MultipleLegendItem hostItem = (MultipleLegendItem)item.getHost();
          WdpDmgrNodeI dmNode = item.getDataNode();
          // Element 0 is shown by comp itself. Each extra step is inserted before comp, which was
          // appended last; with 3 elements the order is step 1, step 2, comp.
          for (int i = 1; i < dmNode.numOfElements(); i++) {
            WdpMultipleLegendItem newStep = new WdpMultipleLegendItem(this, hostItem, i);
            // insert the new step item before the last component
            super.add(newStep, getComponentCount() - 1);
          }
        }    
      }
    }
    return comp;
  }

  /**
   * Gets the LegendItems with the same host as the given item, in component order.
   * @param item
   *          changed legendItem
   * @return array with the WdpMultipleLegendItems of the same host
   */
  protected WdpMultipleLegendItem[] getLegendItems(WdpMultipleLegendItem item) {
    // Items are keyed by their running index, so the array keeps component order.
    HashMap<Integer, WdpMultipleLegendItem> hash = new HashMap<Integer, WdpMultipleLegendItem>();
    Component comp;
    int len = 0;
    for (int i = 0; i < getComponentCount(); i++) {
      comp = getComponent(i);
      if (comp instanceof WdpMultipleLegendItem) {
        // The host of every multiple item is compared with equals(), so a null host fails here.
        if (((Object)((WdpMultipleLegendItem)comp).getHost()).equals(item.getHost())) {
          hash.put(new Integer(len++), (WdpMultipleLegendItem)comp);
        }
      }
    }
    WdpMultipleLegendItem[] wdpitems = new WdpMultipleLegendItem[len];
    for (int i = 0; i < len; i++) {
      wdpitems[i] = hash.get(new Integer(i));
    }
    return wdpitems;
  }

  public void setLocalWidth(WdpSize width) {
    mWidth = width;
  }

  private WdpSize getLocalWidth() {
    return mWidth;
  }

  /**
   * @return the minimal size of this legend
   */
  public Dimension getMinimumSize() {
    // The configured width is applied on top of the size computed by the layout.
    return WdpSize.calcMinSize4Width(getLocalWidth(), super.getMinimumSize());
  }

  /**
   * @return the preferred size of this legend
   */
  public Dimension getPreferredSize() {
    return WdpSize.calcMinSize4Width(getLocalWidth(), super.getPreferredSize());
  }

  /**
   * @return the maximum size of this legend  
   */
  public Dimension getMaximumSize() {
    // The legend never grows beyond its preferred size.
    return getPreferredSize();
  }

  /**
   * (non-Javadoc)
   *
   * @see com.sap.platin.wdp.awt.WdpComponentSizeI#getWdpSize(int, int)
   */
  public Dimension getWdpSize(int width, int height) {
    return WdpSize.calcWdpSize4Width(width, height, getLocalWidth(), this);
  }


  /**
   *  The legend is always a grouping container.
   */
  public boolean isGroupingContainer() {
    return true;
  }

  public boolean shouldMindComponentsOnSameLevel() {
    return false;
  }

  public void setInitialFocused(boolean b) {
    // no initial focus for the legend
  }

  public boolean isInitialFocused() {
    return false;
  }

  public String getComponentKey() {
    return null;
  }

  public boolean shouldReceiveEndMarker() {
    return false;
  }

  /**
   * (non-Javadoc)
   * @see com.sap.platin.wdp.control.accessibility.AccWdpContextClientI#getContextDispatcher()
   */
  public AccWdpContextDispatcherFactory getContextDispatcher() {
    return AccWdpContextDispatcherFactory.getInstance();
  }
  /**
   * Returns the focus traversal keys modified for this legend.
   */
  @Override
  public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
    // Traversal keys are adjusted for this legend as a grouping container.
    return GuiTraversalKeys.getModifiedTraversalSet(
        this, super.getFocusTraversalKeys(id), id, 1, false);
  }
  
  /**
   * @see com.sap.platin.wdp.control.WdpComponent#reset()
   */
  public void reset() {
    // The column count and layout are kept on reset; only width, visibility and the enabled state
    // go back to their defaults.
    mWidth = null;
    mVisibility = null;
    mWdpEnabled = true;
    // The WDP flag is already true, so Swing enabling is restored as well.
    setEnabled(true);
  }

  /**
   * @see com.sap.platin.wdp.control.WdpComponent#reset(com.sap.platin.wdp.control.WdpComponent)
   *      <p>
   *      The parameter component is ignored in this implementation.
   */
  public void reset(WdpComponent component) {
    reset();
  }
    
}
