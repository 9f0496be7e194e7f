package com.sap.platin.base.awt.swing;

import com.sap.platin.base.control.accessibility.AccAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A base class for JPanel components who should act as grouping container
 */
public class BasicJGroupPanel extends JPanel implements GroupContainerI {
  /**
   *
   * Creates a new instance of {@code BasicJGroupPanel} class!
   */
  public BasicJGroupPanel() {
    // Every instance reports itself as a grouping container through the GroupContainerI methods
    // below, whatever constructor is used.
    super();
  }

  /** Create a new buffered JPanel with the specified layout manager
   * @param layout  the LayoutManager to use
   * @param isDoubleBuffered  a boolean, true for double-buffering, which
   * uses additional memory space to achieve fast, flicker-free
   * updates
   */
  public BasicJGroupPanel(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
  }

  /** Create a new JPanel with a double buffer and the specified layout manager.
   * @param layout  the LayoutManager to use
   */
  public BasicJGroupPanel(LayoutManager layout) {
    super(layout);
  }

  /** Create a new JPanel with FlowLayout manager.
   * @param isDoubleBuffered  a boolean, true for double-buffering, which
   * uses additional memory space to achieve fast, flicker-free
   * updates
   */
  public BasicJGroupPanel(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
  }

  //
  // Interface GroupContainerI
  //
  
  public boolean isGroupingContainer() {
    // This is always true, so accessibility code treats the panel as a group boundary.
    return true;
  }

  public boolean shouldMindComponentsOnSameLevel() {
    return false;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#isInitialFocused()
   */
  public boolean isInitialFocused() {
    // The panel never reports initial focus, and setInitialFocused ignores its argument, so this
    // stays false.
    return false;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#setInitialFocused(boolean)
   */
  public void setInitialFocused(boolean b) {
    // Nothing
  }

  /**
   * No end marker is requested for this group.
   */
  public boolean shouldReceiveEndMarker() {
    return false;
  }

  /**
   * There is no component key, so callers must handle null here.
   */
  public String getComponentKey() {
    return null;
  }

  /**
   * There is no own dispatcher. A null result means callers must supply or find one elsewhere.
   */
  public AccAbstractContextDispatcherFactory getContextDispatcher() {
    return null;
  }

}
