package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.Standard.TabViewI;
import com.sap.platin.wdp.control.WdpComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * A WdpPanel for tabstrip's.
 */
public class WdpTab extends WdpPanel implements TabViewI {

  /** The local toolbar pane */
  private JPanel mLocalPane = null;
  /** The content pane to be use. */
  private JComponent mContentPane = null;

  private static final String kTabToolBar = "TabToolBar";
  String mText;
  boolean mCloseable;
  boolean mOnClose;
  ImageIcon mIcon;
  boolean mWdpVisible;
  // used to add this tab to its parent again when it becomes visible
  int mIndex = -1;
  JTabbedPane mParent;


  /**
   * Constructor.
   */
  public WdpTab () {
    createDefaultRenderer();
  }

  /**
   * Provides the parent and the index needed to add this tab
   * to its parent container again.
   */
  public void setRebuildData(JTabbedPane parent,int index) {
    mParent = parent;
    mIndex = index;
  }


  public void setText(String text) {
    mText = text;
    // Throws ClassCastException if the parent is any container other than a WdpTabStrip.
    WdpTabStrip parent = (WdpTabStrip)getParent();
    if (parent != null) parent.setTitleAt(parent.indexOfComponent(this),text);
  }

  public void setCloseable(boolean closeable) {
    mCloseable = closeable;
  }

  public void setOnClose(boolean onClose) {
    mOnClose = onClose;
  }


  public void setIcon(ImageIcon icon) {
    mIcon = icon;
    WdpTabStrip parent = (WdpTabStrip)getParent();
    if (parent != null) parent.setIconAt(parent.indexOfComponent(this),icon);
  }

  public void setWdpVisible(boolean visible) {
    mWdpVisible = visible;
    WdpTabStrip parent = (WdpTabStrip)getParent();
    // Hiding removes the tab from the strip; showing re-adds it only when it is detached and
    // rebuild data exists, at index mIndex with constraint "Tabs".
    if ( !visible && parent != null ) parent.removeTabAt(parent.indexOfComponent(this));
    else if ( getParent() == null && visible && mIndex > -1 && mParent != null ) mParent.add(this,"Tabs",mIndex);
  }

  public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      WdpTabStrip parent = (WdpTabStrip)getParent();
      if ( parent != null ) parent.setEnabledAt(parent.indexOfComponent(this),enabled);
  }

  public String getText() {
    return mText;
  }

  public ImageIcon getIcon() {
    return mIcon;
  }

  public boolean isCloseable() {
    return mCloseable;
  }

  public boolean isOnClose() {
    return mOnClose;
  }

  public boolean isWdpVisible() {
    return mWdpVisible;
  }

  /**
   * Creates the default renderer, which is a panel with a local
   * toolbar pane on top and a content pane in the center.
   */
  public void createDefaultRenderer() {
    // Create this components layout
    super.setLayout(new BorderLayout());

    // First the local toolbar pane
    mLocalPane = new JPanel();
    mLocalPane.setLayout(new BorderLayout());
    mLocalPane.setOpaque(true);

    // super.add bypasses the overridden add methods that route into the panes.
    super.add(mLocalPane, BorderLayout.NORTH);

    // then the content pane in the center
    mContentPane = new WdpPanel();
    mContentPane.setLayout(new BorderLayout());
    mContentPane.putClientProperty("flavour", "TabContent");

    super.add(mContentPane, BorderLayout.CENTER);
  }

  /**
   * Adds the component to the responsible container.
   */
  public Component add(String s,Component component) {
    Container container = (Container)getResponsibleContainer(component, s);
    if ( container != null ) {
      return container.add(kTabToolBar.equals(s) ? BorderLayout.CENTER : s, component);
    }
    else {
      T.raceError("WdpTab.add() no content pane found.");
    }
    return null;
  }

  /**
   * Gets the preferred size.
   * <p>
   * @return a <code>Dimension</code> instance which encaspulates the
   * sizing info.
   */
  public Dimension getPreferredSize() {
    Dimension dim = mContentPane.getPreferredSize();
    Dimension result = new Dimension();
    result.height = dim.height + mLocalPane.getPreferredSize().height;
    // Width leaves 50 pixels beyond the title text; mText is not null-checked, so a null title is
    // passed on as is.
    result.width = Math.max(50 + SwingUtilities.computeStringWidth(this.getFontMetrics(this.getFont()),mText),
                            mLocalPane.getPreferredSize().width);
    result.width = Math.max(result.width,dim.width);

    if (T.race("PREF"))
      T.race("PREF",
                      "WdpTab.getPreferredSize(): " + result);
    return result;
  }

  /**
   * Get the maximum size.
   * @return the desired maximum size.
   */
  public Dimension getMaximumSize() {
    return new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE);
  }

  /**
   * Gets the minimum size.
   * <p>
   * @return a <code>Dimension</code> instance which encaspulates the
   * sizing info.
   */
  public Dimension getMinimumSize() {
    Dimension dim = mContentPane.getMinimumSize();
    Dimension result = new Dimension();
    result.height = dim.height + mLocalPane.getMinimumSize().height;
    result.width  = Math.max(dim.width, mLocalPane.getMinimumSize().width);
    return result;
  }

  /**
   * Reset this component.
   */
  public void reset() {
    mLocalPane.removeAll();
    mIndex = -1;
    // Clearing rebuild data means a reset tab cannot be re-added by setWdpVisible.
    mParent = null;
    mOnClose = false;
  }


  /**
   * Reset this component.
   */
  public void reset(WdpComponent cmp) {
    reset();
  }

  /**
   * Adds a component to the chosen pane.
   * If the constraints are set to "TabToolBar" the component is added
   * to the local toolbar pane, otherwise it is added to the content pane.
   * @param comp the component to add.
   * @param constraints the contraints given from the adapter.
   */
  public void add(Component comp, Object constraints) {
    Container container = (Container)getResponsibleContainer(comp,constraints);
    // Only "TabToolBar" goes to the toolbar pane centre; everything else, including unknown
    // strings, goes to the content pane's NORTH.
    if ( constraints != null && constraints instanceof String ) {
      String cons = (String)constraints;
      if ( cons.equals(kTabToolBar) ) {
        if (T.race("TAB") )
          T.race("TAB",
                          "WdpTab.add() a toolbar.");
        container.add(comp,BorderLayout.CENTER);
        return;
      }
      else
        T.raceError("WdpTab.add() unknown constraints: " + cons);
    }
    container.add(comp, BorderLayout.NORTH);
  }

  /**
   * Adds the given component at the given index.
   * @param comp the component to add.
   * @param index the index where to display the component.
   */
  public Component add(Component comp, int index) {
     Container container = (Container)getResponsibleContainer(comp,null);
    if ( container != null ) {
      return container.add(comp, index);
    }
    else {
      T.raceError("WdpTab.add() no content pane found.");
    }
    return null;
  }

  /**
   * Adds the given component at the given index.
   * @param comp the component to add.
   * @param constraints the contraints given from the adapter
   * @param index the index where to display the component.
   */
  public void add(Component comp, Object constraints, int index) {
    Container container = (Container)getResponsibleContainer(comp,constraints);
    if ( container != null )
      container.add(comp, kTabToolBar.equals(constraints) ? BorderLayout.CENTER : constraints, index);
    else
      T.raceError("WdpTab.add() no content pane found.");
  }

  /**
   * Add the component into the content pane.
   */
  public Component add(Component component) {
    Container container = (Container)getResponsibleContainer(component,null);
    if ( container != null ) {
      return container.add(component);
    }
    else {
      T.raceError("WdpTab.add() no content pane found.");
    }
    return null;
  }

  /**
   * Get the responsible container for the adding component.
   * Default is the content pane where the component is displayed on.
   */
  public Object getResponsibleContainer(Object awtC, Object constraints) {
    // Both panes are created in the constructor, so after construction this never returns null and
    // the null branches of the callers do not run.
    if ( constraints != null && constraints.equals(kTabToolBar)) {
      return mLocalPane;
    }
    else {
      return mContentPane;
    }
  }

  /**
   * Sets the layout of the content pane.
   * @param mgr tha layout manager
   */
  public void setLayout(LayoutManager mgr) {
   // The constructor's superclass call can reach here before mContentPane exists, hence the null
   // check.
   if ( mContentPane != null) mContentPane.setLayout(mgr);
  }

  /**
   * Gets the Layout. Works only, when the content pane
   * is present.
   */
  public LayoutManager getLayout() {
    LayoutManager retval = null;
    if ( mContentPane != null) retval = mContentPane.getLayout();
    return retval;
  }

  /**
   * Removes the component from the responsible container.
   */
  public void remove(Component comp) {
    Container container = (Container)getResponsibleContainer(comp, comp.getParent() == mLocalPane ? kTabToolBar : null);
    if ( container != null ) {
      container.remove(comp);
    }
    else {
      super.remove(comp);
    }
  }

  /**
   * Removes the component at the given index from the content pane.
   */
  public void remove(int comp) {
    // Index removal always targets the content pane, never the toolbar pane.
    Container container = (Container)getResponsibleContainer(null,null);
    if ( container != null ) {
      container.remove(comp);
    }
    else {
      super.remove(comp);
    }
  }
}
