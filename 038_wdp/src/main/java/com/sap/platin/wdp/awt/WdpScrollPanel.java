/*
 * Wraps an inner panel in a borderless scroll pane, so children added through this panel land in
 * the inner panel and scroll with it. The constructor builds both panes and places the scroll pane
 * in this panel's centre under a BorderLayout. After that, the add, remove and layout methods
 * forward to the inner panel whenever it exists and fall back to this panel otherwise, with
 * getResponsibleContainer choosing where each add goes.
 */
package com.sap.platin.wdp.awt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JScrollPane;

/**
 * Panel that places its children in a content pane inside a scroll pane.
 */
public class WdpScrollPanel extends WdpPanel {

  private WdpPanel mContentPane;
  private JScrollPane mScrollPane;

  /**
   * Creates a new <code>WdpScrollPanel</code> instance.
   *
   */
  public WdpScrollPanel() {
    super();
    createDefaultRenderer();
  }


  public void createDefaultRenderer() {
    mContentPane = new WdpPanel();
    mScrollPane = new JScrollPane(mContentPane);
    mScrollPane.setBorder(null);
    // The super calls are needed because this class's own setLayout forwards to the content pane,
    // which is already set at this point, so a plain setLayout would give the BorderLayout to the
    // inner panel instead.
    super.setOpaque(false);
    super.setLayout(new BorderLayout());
    super.add(mScrollPane);
  }

  /**
   * Returns the inner panel for any Component once it exists, or this panel before that.
   */
  public Object getResponsibleContainer(Object awtC, Object constraints) {
    if (!(awtC instanceof Component)) {
        return null;
    }
    if (mContentPane != null) {
      return mContentPane;
    }
    return this;
  }

  public Dimension getPreferredSize() {
    return super.getPreferredSize();
  }

  public Dimension getMaximumSize() {
    return super.getMaximumSize();
  }

  public Dimension getMinimumSize() {
    return super.getMinimumSize();
  }

  public void add(Component comp, Object constraints) {
    Container container = (Container)getResponsibleContainer(comp, constraints);
    // Falling back to super.add rather than this.add keeps the call from re-entering this
    // override.
    if (container != this) {
      container.add(comp, constraints);
    } else {
      super.add(comp, constraints);
    }
  }

  public Component add(Component comp, int index) {
    Container container = (Container)getResponsibleContainer(comp, null);
    if (container != this) {
      return container.add(comp, index);
    } else {
      return super.add(comp, index);
    }
  }

  public void add(Component comp, Object constraints, int index) {
    Container container = (Container)getResponsibleContainer(comp, constraints);
    if (container != this) {
      container.add(comp, constraints, index);
    } else {
      super.add(comp, constraints, index);
    }
  }

  public Component add(Component comp) {
    Container container = (Container)getResponsibleContainer(comp, null);
    if (container != this) {
      return container.add(comp);
    } else {
      return super.add(comp);
    }
  }

  public Component add(String cons, Component comp) {
    Container container = (Container)getResponsibleContainer(comp, cons);
    if (container != this) {
      return container.add(cons, comp);
    } else {
      return super.add(cons, comp);
    }
  }

  /**
   * Before the inner panel exists, setLayout does nothing and getLayout returns null.
   */
  public void setLayout(LayoutManager mgr) {
    if (mContentPane != null) {
      mContentPane.setLayout(mgr);
    }
  }

  public LayoutManager getLayout() {
    LayoutManager retval = null;

    if (mContentPane != null) {
      retval = mContentPane.getLayout();
    }
    return retval;
  }

  public void remove(Component comp) {
    if (mContentPane != null) {
      mContentPane.remove(comp);
    } else {
      super.remove(comp);
    }
  }

  public void remove(int index) {
    if (mContentPane != null) {
      mContentPane.remove(index);
    } else {
      super.remove(index);
    }
  }

  /**
   * Clears only the inner panel, so the scroll pane stays attached; with no inner panel nothing is
   * removed.
   */
  public void removeAll() {
    if (mContentPane != null) {
      mContentPane.removeAll();
    }
  }

  /**
   * Assign a name to the Panel.
   *
   * @param aName the name to be given
   */
  public void setName(String aName) {
    super.setName(aName);
    if (mContentPane != null) {
      // For example, the name "Main" gives the inner panel the name "WdpScrollContainer content
      // pane: Main".
      mContentPane.setName("WdpScrollContainer content pane: " + aName);
    }
  }
}
