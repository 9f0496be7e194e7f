/*
 * Shows pattern tabs in a JTabbedPane and reports every selection change to
 * WdpStateChangedListeners, with the selected component as the event parameter. The strip listens
 * to its own change events, so any selection change, including those made by setSelectedTab or
 * add, triggers fireWdpStateChanged. A requested tab name is remembered, so the tab is selected
 * either at once or when a component with that name is added later. The WDP enabled flag caps
 * Swing's enabled state, and reset clears the requested name, the visibility and the enabled flag.
 */
package com.sap.platin.wdp.awt.pattern;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.control.Pattern.PatternTabStripViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.usability.HotKeyCatcherComponentI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.util.EventListener;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Default renderer for the tab strip element.</br>
 * the class represents the awt model class of the tab strip within pattern.
 */
public class WdpPatternTabStrip extends JTabbedPane implements PatternTabStripViewI, 
                                                               WdpResetI,
                                                               ChangeListener,
                                                               HotKeyCatcherComponentI {
  /**
   * Name of the tab to select. It is empty until setSelectedTab is called and again after reset.
   */
  private String mSelectedTabName = "";
  private boolean mWdpEnabled = true;
  private Visibility mVisibility;
  private boolean mHotKeyCatchingEnabled = false;

/**
   * Creates this object and sets additinal UI related Properties to its defaults.
   */
  public WdpPatternTabStrip() {
    super();
    setupRenderer();
    setWdpEnabled(mWdpEnabled);
  }

  public void setupRenderer() {
    setBorder(null);
    // Registers this strip as its own change listener, which is what routes selection changes to
    // fireWdpStateChanged.
    addChangeListener(this);
  }

  /**
   * Sets the title of the given Tab.
   * @param title title of Tab
   * @param tab it is needed to find the index of the Tab
   */
  public void setTitleOf(String title, WdpPatternTab tab) {
    // tab must already be a child here; otherwise indexOfComponent returns -1, and setTitleAt
    // rejects that index.
    setTitleAt(indexOfComponent(tab), title);
  }

  public void reset() {
    mSelectedTabName = "";
    mVisibility = null;
    mWdpEnabled = true;
    setEnabled(true);
  }

  public void reset(WdpComponent component) {
    reset();
  }

  public java.awt.Dimension getMinimumSize() {
    //initialize with default value 0
    Dimension retValue = new Dimension(0, 0);

    // Copies the Swing minimum size into a new Dimension, so callers may change the result without
    // touching the tabbed pane's own value.
    retValue.height = super.getMinimumSize().height;
    retValue.width = super.getMinimumSize().width;

    return retValue;
  }
  
  /**
   * Selects the added component if its name matches the requested tab.
   */
  public Component add(java.awt.Component component) {
    // Only this single-argument add checks the pending name. Example: setSelectedTab("t2") before
    // any tab exists stores "t2", and adding a component named "t2" later selects it.
    Component comp = super.add(component);
    if (mSelectedTabName.equals(component.getName())) {
      setSelectedComponent(component);
    }
    return comp;
  }

  public Component add(java.awt.Component component, int index) {
    return super.add(component, index);
  }

  public void add(java.awt.Component component, Object object) {
    super.add(component, object);
  }

  public void add(java.awt.Component component, Object object, int index) {
    super.add(component, object, index);
  }

  /** 
   * Combines the requested state with the WDP enabled state.
   */
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled && mWdpEnabled);
  }
    
  public void addStateChangedListener(WdpStateChangedListener l) {
    // Stored in the JComponent listener list under the WdpStateChangedListener key, so other
    // listener types in that list are not affected.
    listenerList.add(WdpStateChangedListener.class, l);
  }

  public void removeStateChangedListener(WdpStateChangedListener l) {
    listenerList.remove(WdpStateChangedListener.class, l);
  }  

  protected void fireWdpStateChanged() {
    final WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
    // The selected component is the only parameter; it is null when no tab is selected.
    ev.addParameter(getSelectedComponent());
    
    EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);

    // Listeners are notified from the last registered to the first, each with a null second
    // argument.
    for (int i = listeners.length - 1; i >= 0; i--) {
      ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
    }
  }
  
  /**
   * Forwards selection changes to the registered state changed listeners.
   */
  public void stateChanged(ChangeEvent e) {
    fireWdpStateChanged();
  }
  
  public Object getResponsibleContainer(Object awtC, Object constraints) {
    if (!(awtC instanceof Component)) {
      return null;
    }
    else 
      return this;
  }

  public void setWdpVisible(Visibility visibility) {
    mVisibility = visibility;

    // A null visibility is stored without changing the Swing visibility. Unknown values go to
    // T.raceError.
    if(visibility != null) {
        switch (visibility.intValue()) {
  	    case Visibility.VISIBLE_VALUE:
  	    case Visibility.ALWAYS_VALUE: {
  	        setVisible(true);
  	        break;
  	    }
  	    case Visibility.BLANK_VALUE:
  	    case Visibility.NONE_VALUE:
  	    case Visibility.NOTYET_VALUE: {
  	        setVisible(false);
  	        break;
  	    }
  	    default: {
  	        	T.raceError("WdpPatternTabStrip.setWdpVisible() unknown visibility mode: " + visibility.intValue());
  	        	break;
  	    }
    	}
    }
  }

  public Visibility getWdpVisible() {
    return mVisibility;
  }

  public void setWdpEnabled(boolean wdpEnabled) {
    boolean oldValue = mWdpEnabled;
    mWdpEnabled = wdpEnabled;

    WdpUtilities.setSwingEnableState(this, wdpEnabled, oldValue);
    
    firePropertyChange("wdpenabled", oldValue, wdpEnabled); 
  }

  public boolean isWdpEnabled() {
    return mWdpEnabled;
  }
  
  /**
   * @see PatternTabStripViewI
   */
  public void setSelectedTab(final java.lang.String tab) {
    // The name is stored before the search, so add can still select a tab added later. Among
    // existing tabs, the first component with an equal name wins.
    mSelectedTabName = tab;
    for (int i=0; i<getComponentCount(); i++){
      if (getComponentAt(i).getName().equals(tab)) {
        setSelectedComponent(getComponentAt(i));
        break;
      }
    }
  }
  
  /**
   * Only stores the flag; within this class it is read only by isHotKeyCatchingEnabled.
   */
  public void setHotKeyCatchingEnabled(final boolean enabled) {
    mHotKeyCatchingEnabled = enabled;
  }

  public boolean isHotKeyCatchingEnabled() {
    return mHotKeyCatchingEnabled;
  }

}
