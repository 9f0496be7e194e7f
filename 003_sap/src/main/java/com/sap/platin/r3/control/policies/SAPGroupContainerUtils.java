package com.sap.platin.r3.control.policies;

import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.r3.control.sapawt.SAPGroupBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;

/**
 * The <code>SAPGroupContainerUtils</code> overrides the <code>getGroupContainer</code>
 * method to take <code>SAPGroupBox</code> containers into account.
 *
 */

public class SAPGroupContainerUtils extends BasicGroupContainerUtils
{

  private static SAPGroupContainerUtils sInstance = null;

  private BasicGroupContainerListener mSAPGroupBoxContainerListener;

  /**
   * Get instance of the singleton. The singleton is created on first access.
   *
   * @return the shared instance
   */

  public static SAPGroupContainerUtils getInstance() {
    // Lazy creation with no synchronization, so the first call must happen on one thread (normally
    // the AWT event thread) or two instances may be created.
    if(sInstance == null) {
      sInstance = new SAPGroupContainerUtils();
    }
    return sInstance;
  }
  /**
   * Creates a new SAPGroupContainerUtils object. The <code> mSAPGroupBoxContainerListener </code>
   * is created here.
   */
  protected SAPGroupContainerUtils() {
    // One shared container listener per singleton, so repeated setup calls on the same parent
    // reuse this same object.
    mSAPGroupBoxContainerListener = new BasicGroupContainerUtils.BasicGroupContainerListener(new SAPGroupBoxContainerFocusListener());
  }

  /**
   * The <code>getGroupContainer</code> method will look for all the SAPGroupBoxes
   * that may be containers of c. If the component is inside of a SAPGroupBox the
   * container will be returned.
   *
   * @param c - component to control (focus).
   *
   * To do this it collects the SAPGroupBox siblings on each parent level and calls the
   * <code>contains</code> method to know the relationship between each groupbox
   * and the component.
   *
   * @see BasicGroupContainerUtils method
   */

  public GroupContainerI getGroupContainer(Component c) {
    ArrayList<SAPGroupBox> sapBoxList = null;
    // Siblings of c are searched, not c's own children, so a group box only counts as a container
    // when it sits beside c or beside one of c's ancestors.
    Container parent = c.getParent();
    GroupContainerI ret = null;
    if (parent == null) {
      return null; // can't do nothing if no parent
    }
    // Search for candidate containers, all boxs are stored in the list
    while ((parent != null) && (ret == null)) {
      for (int i = 0; i < parent.getComponentCount(); i++) {
        Component item = parent.getComponent(i);
        // The component itself is skipped so a group box is never reported as its own container.
        if (item != c && item instanceof SAPGroupBox) {
          if (sapBoxList == null) {
            sapBoxList = new ArrayList<SAPGroupBox>(5);
          }
          // The list is never cleared between levels, so boxes found at lower levels are tested
          // again after each step up; the innermost match wins because lower levels are added
          // first.
          sapBoxList.add((SAPGroupBox) item);
        }
      }
      // we find some  candidates?
      if (sapBoxList != null) {
        // test the component against each container
        for (int i = 0; i < sapBoxList.size(); i++) {
          if (contains(sapBoxList.get(i), c)) {
            ret = (GroupContainerI)sapBoxList.get(i);
            break;
          }
        }
      }
      // The climb stops after the first level that yields a match.
      parent = parent.getParent();
    }
    // A group box with no enclosing group box gets null here instead of the base class result.
    if (ret == null && !(c instanceof SAPGroupBox)) {
      ret = super.getGroupContainer(c);
    }
    return ret;
  }

  /**
   * Setup a container listener for the given SAPGroupBox
   */
  public final void setupSAPGroupBoxContainerFocusListener(SAPGroupBox gb) {
    Container parent = gb.getParent();
    if (parent != null) {
      setupSAPGroupBoxContainerFocusListenerImpl(parent);
    }
    // The hierarchy listener moves the container listener when the box is later reparented;
    // without it a moved box would lose focus tracking.
    gb.addHierarchyListener(new SAPGroupBoxContainerHierarchyListener());
  }

  private void setupSAPGroupBoxContainerFocusListenerImpl(Container parent) {
    mSAPGroupBoxContainerListener.checkComponents(parent, true);
    // Removing first keeps the listener from being registered twice on the same parent.
    parent.removeContainerListener(mSAPGroupBoxContainerListener);
    parent.addContainerListener(mSAPGroupBoxContainerListener);
  }

  /**
   * Check if we should install a listener in the new parent container
   * or remove the listener from the old parent container.
   */
  static protected class SAPGroupBoxContainerHierarchyListener implements HierarchyListener {
    public void hierarchyChanged(HierarchyEvent e) {
      // Parent has changed
      if ((e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0) {
        Container oldParent = e.getChangedParent();
        Container newParent = e.getComponent().getParent();
        BasicGroupContainerListener gcl = SAPGroupContainerUtils.getInstance().mSAPGroupBoxContainerListener;
        // The old parent is only cleaned up when the box truly moved; a same-parent event would
        // otherwise drop the listener just installed.
        if (oldParent != null && oldParent != newParent) {
          gcl.checkComponents(oldParent, false);
          oldParent.removeContainerListener(gcl);
        }
        if (newParent != null) {
          SAPGroupContainerUtils.getInstance().setupSAPGroupBoxContainerFocusListenerImpl(newParent);
        }
      }
    }
  }

  /**
   * Focus listener that only reports SAPGroupBox containers.
   *
   * @see BasicGroupContainerUtils method
   */
  static protected class SAPGroupBoxContainerFocusListener extends BasicGroupContainerUtils.BasicGroupContainerFocusListener {
    protected boolean isComponentChildOfContainer(GroupContainerI gc, Component c) {
      // Membership means c's nearest container is exactly gc, so components in a nested group box
      // do not count as children of the outer one.
      return SAPGroupContainerUtils.getInstance().getGroupContainer(c) == gc;
    }
    protected GroupContainerI getGroupContainer(Component c) {
      GroupContainerI gc = SAPGroupContainerUtils.getInstance().getGroupContainer(c);
      // Containers found by the base class fallback are filtered out, so this listener only reacts
      // to SAPGroupBox containers.
      return (gc instanceof SAPGroupBox ? gc : null);
    }
  }
}
