package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.r3.control.GuiScrollContainer;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * Scroll pane of the SAP screen elements. Its scroll bars are <code>SAPScrollBar</code>s: with
 * host scrolling, the back end decides the values of a bar and the bar reports the user's
 * scrolling as action events; with local scrolling, the bar scrolls the viewport as usual.
 */
public class SAPScrollPane extends JScrollPane {

  /**
   * The name of the class which implements the Look&Feel of the component.
   */
  private static final String uiClassID = "SAPScrollPaneUI";

  /** The container this pane scrolls, if it registered itself; gives the session metric. */
  private GuiScrollContainer mScrollContainer;

  /** Whether bars that the back end scrolls are shown only while there is something to scroll. */
  private boolean mScrollBarsAsNeeded;

  /** Lock listeners of the two bars: while the GUI is locked, the bars report no scrolling. */
  private GuiLockListener[] mLockListeners;

  /**
   * Creates a scroll pane showing the given view.
   */
  public SAPScrollPane(Component view) {
    super(view);
    // Index 0 serves the vertical bar and index 1 the horizontal one. getLockListeners returns
    // this same array.
    mLockListeners = new GuiLockListener[] { new ScrollBarLock(true), new ScrollBarLock(false) };
  }

  /**
   * Gets the UI class identifyer
   * @return the UI class identifyer
   */
  public String getUIClassID() {
    return uiClassID;
  }

  /**
   * JScrollPane's constructor calls this method, so the bars of this pane are SAPScrollBars and
   * the casts below hold.
   */
  public JScrollBar createVerticalScrollBar() {
    return new SAPScrollBar(JScrollBar.VERTICAL);
  }

  public JScrollBar createHorizontalScrollBar() {
    return new SAPScrollBar(JScrollBar.HORIZONTAL);
  }

  public SAPScrollBar getVerticalSAPScrollBar() {
    return (SAPScrollBar) getVerticalScrollBar();
  }

  public SAPScrollBar getHorizontalSAPScrollBar() {
    return (SAPScrollBar) getHorizontalScrollBar();
  }

  public int getVerticalScrollValue() {
    return getVerticalScrollBar().getValue();
  }

  public int getHorizontalScrollValue() {
    return getHorizontalScrollBar().getValue();
  }

  /**
   * Registers the container for the scroll actions of both bars.
   */
  public void addActionListenerToScrollBars(GuiScrollContainer container) {
    // Only the last container registered is kept for the metric, but every container added stays a
    // listener of both bars.
    mScrollContainer = container;
    getVerticalSAPScrollBar().addActionListener(container);
    getHorizontalSAPScrollBar().addActionListener(container);
  }

  /**
   * This does not forget the container kept for the metric; reset does that.
   */
  public void removeActionListenerFromScrollBars(ActionListener listener) {
    getVerticalSAPScrollBar().removeActionListener(listener);
    getHorizontalSAPScrollBar().removeActionListener(listener);
  }

  /**
   * Returns the metric of the session this pane belongs to.
   */
  public GuiMetricI getSessionMetric() {
    if (mScrollContainer != null) {
      return mScrollContainer.getSessionMetric();
    }
    // Without a registered container, the global metric is used.
    return GuiMetric.getGlobalMetric();
  }

  /**
   * Sets whether a bar that the back end scrolls is shown only while its maximum exceeds its
   * extent.
   */
  public void setScrollBarsAsNeeded(boolean asNeeded) {
    mScrollBarsAsNeeded = asNeeded;
  }

  /**
   * Marks the pane that scrolls the user area of a window, for the look and feel.
   */
  public void setTopLevelScrollPane(boolean topLevel) {
    putClientProperty("topLevelScrollPane", Boolean.valueOf(topLevel));
  }

  public void setSystem(String system) {
    putClientProperty("system", system);
  }

  public void setTheme(String theme) {
    putClientProperty("theme", theme);
  }

  /**
   * Lets local scrolling move by one cell: a line scrolls by the cell height, a column by the
   * cell width.
   */
  public void syncScrollBarValues(int cellHeight, int cellWidth) {
    // A size of 0 or less keeps the current increment.
    if (cellHeight > 0) {
      getVerticalSAPScrollBar().setUnitIncrement(cellHeight);
    }
    if (cellWidth > 0) {
      getHorizontalSAPScrollBar().setUnitIncrement(cellWidth);
    }
  }

  public void setVHostScrolling(boolean hostScrolling) {
    getVerticalSAPScrollBar().setHostScrolling(hostScrolling);
  }

  public boolean isVHostScrolling() {
    return getVerticalSAPScrollBar().isHostScrolling();
  }

  public void setHHostScrolling(boolean hostScrolling) {
    getHorizontalSAPScrollBar().setHostScrolling(hostScrolling);
  }

  /**
   * Sets the values the back end decided for the vertical bar.
   */
  public void setVScrollValues(int value, int extent, int max) {
    // The minimum is always 0.
    getVerticalSAPScrollBar().setValuesByHost(value, extent, 0, max);
    if (mScrollBarsAsNeeded) {
      // Extent 20 and max 50 force the bar on (ALWAYS). Max 20 leaves the decision to Swing
      // (AS_NEEDED).
      setVerticalScrollBarPolicy(max > extent ? ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS
                                              : ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    }
  }

  /**
   * Sets the values the back end decided for the horizontal bar.
   */
  public void setHScrollValues(int value, int extent, int max) {
    getHorizontalSAPScrollBar().setValuesByHost(value, extent, 0, max);
    if (mScrollBarsAsNeeded) {
      setHorizontalScrollBarPolicy(max > extent ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS
                                                : ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }
  }

  /**
   * Scrolls the view locally to the given vertical position.
   */
  public void setVScrollPosition(int value) {
    // This moves only the value. Extent and maximum stay as the host set them.
    getVerticalScrollBar().setValue(value);
  }

  /**
   * Scrolls the view locally to the given horizontal position.
   */
  public void setHScrollPosition(int value) {
    getHorizontalScrollBar().setValue(value);
  }

  /**
   * Lets the given pane scroll for the mouse wheel turned over this pane; this pane does not
   * scroll by the wheel itself any more.
   */
  public void dispatchMouseWheelEventsTo(final JScrollPane target) {
    // Turned off, so one wheel turn does not scroll both panes.
    setWheelScrollingEnabled(false);
    addMouseWheelListener(new MouseWheelListener() {
      public void mouseWheelMoved(MouseWheelEvent e) {
        // The event is converted into the target's coordinates before it is dispatched.
        target.dispatchEvent(SwingUtilities.convertMouseEvent(SAPScrollPane.this, e, target));
      }
    });
  }

  public GuiLockListener[] getLockListeners() {
    return mLockListeners;
  }

  /**
   * Hides the pane for reuse and forgets the container.
   */
  public void reset(GuiScrollContainer container) {
    getVerticalSAPScrollBar().reset(container);
    getHorizontalSAPScrollBar().reset(container);
    setVisible(false);
    setBounds(0, 0, 0, 0);
    // Only the registered container is forgotten. A reset for another container keeps it.
    if (mScrollContainer == container) {
      mScrollContainer = null;
    }
  }

  /**
   * Keeps a bar from reporting scrolling while the GUI is locked.
   */
  private class ScrollBarLock implements GuiLockListener {

    private final boolean mVertical;

    ScrollBarLock(boolean vertical) {
      mVertical = vertical;
    }

    private SAPScrollBar getBar() {
      return mVertical ? getVerticalSAPScrollBar() : getHorizontalSAPScrollBar();
    }

    public void guiLocked() {
      // Each listener silences only its own bar.
      getBar().setSilentMode(true);
    }

    public void guiUnlocked() {
      getBar().setSilentMode(false);
    }
  }
}
