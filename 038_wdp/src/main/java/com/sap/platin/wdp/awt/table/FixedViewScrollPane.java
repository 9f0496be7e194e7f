package com.sap.platin.wdp.awt.table;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Scroll pane of the table control: a leading and a trailing fixed view at both sides of the
 * scrolling variable view. All three scroll vertically together; only the variable view scrolls
 * horizontally. FixedViewScrollPaneLayout places the parts.
 */
public class FixedViewScrollPane extends JScrollPane {

  /** Viewport of the leading fixed view. */
  private JViewport mLFViewport;

  /** Viewport of the trailing fixed view. */
  private JViewport mTFViewport;

  /** Header above the leading fixed view. */
  private Component mLFViewHeader;

  /** Header above the trailing fixed view. */
  private Component mTFViewHeader;

  /** The area the pane's border is painted around, or null for the whole pane. */
  private Rectangle mBorderRectangle;

  /** The bounds of the viewport border, as the layout computed them. */
  private Rectangle mViewportBorderBounds;

  /**
   * @param leadingTable the table of the leading fixed view
   * @param variableTable the table of the scrolling view
   * @param trailingTable the table of the trailing fixed view
   */
  public FixedViewScrollPane(JTable leadingTable, JTable variableTable, JTable trailingTable) {
    // The scrolling table goes into the standard viewport, so JScrollPane's scroll bars and header
    // handling apply to it.
    super(variableTable);
    FixedViewScrollPaneLayout layout = new FixedViewScrollPaneLayout();
    // The layout must be set before the fixed viewports are added, because ScrollPaneLayout
    // rejects keys it does not know, such as "LFVIEWPORT".
    setLayout(layout);
    mLFViewport = createViewport();
    mLFViewport.setView(leadingTable);
    add(mLFViewport, "LFVIEWPORT");
    mTFViewport = createViewport();
    mTFViewport.setView(trailingTable);
    add(mTFViewport, "TFVIEWPORT");
    // This runs once all three viewports are in place.
    layout.syncWithScrollPane(this);
    // The fixed views follow the vertical position of the variable view.
    getViewport().addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        syncFixedViews();
      }
    });
  }

  public JViewport getLFViewport() {
    return mLFViewport;
  }

  public JViewport getTFViewport() {
    return mTFViewport;
  }

  public Component getLFViewHeader() {
    return mLFViewHeader;
  }

  public Component getTFViewHeader() {
    return mTFViewHeader;
  }

  /**
   * @param header the new header above the leading fixed view
   */
  public void setLFViewHeader(Component header) {
    // The previous header is removed first, so at most one header occupies this position.
    if (mLFViewHeader != null) {
      remove(mLFViewHeader);
    }
    mLFViewHeader = header;
    if (header != null) {
      add(header, "LFVIEWHEADER");
    }
    // A header change alters the layout, so it is revalidated as well as repainted.
    revalidate();
    repaint();
  }

  /**
   * @param header the new header above the trailing fixed view
   */
  public void setTFViewHeader(Component header) {
    if (mTFViewHeader != null) {
      remove(mTFViewHeader);
    }
    mTFViewHeader = header;
    if (header != null) {
      add(header, "TFVIEWHEADER");
    }
    revalidate();
    repaint();
  }

  /**
   * Lays the tables out anew, for example after their column split changed.
   */
  public void relayoutTables() {
    if (getLayout() instanceof FixedViewScrollPaneLayout) {
      ((FixedViewScrollPaneLayout) getLayout()).syncWithScrollPane(this);
    }
    syncFixedViews();
    revalidate();
    repaint();
  }

  /**
   * @param r the area the pane's border is painted around
   */
  public void setBorderRectangle(Rectangle r) {
    mBorderRectangle = r;
  }

  /**
   * @param r the bounds of the viewport border
   */
  public void setViewportBorderBounds(Rectangle r) {
    mViewportBorderBounds = r;
  }

  public Rectangle getViewportBorderBounds() {
    // A copy is returned so callers cannot change the stored bounds. Until the layout sets bounds,
    // JScrollPane's own value is used.
    return (mViewportBorderBounds != null) ? new Rectangle(mViewportBorderBounds) : super.getViewportBorderBounds();
  }

  /**
   * The border is painted around the border rectangle the layout set, which leaves out the space
   * of a hidden horizontal scroll bar.
   */
  protected void paintBorder(Graphics g) {
    Border border = getBorder();
    // The custom rectangle applies only when the pane has a border and the layout has set a
    // rectangle; otherwise the whole pane is bordered.
    if (border != null && mBorderRectangle != null) {
      border.paintBorder(this, g, mBorderRectangle.x, mBorderRectangle.y, mBorderRectangle.width, mBorderRectangle.height);
    } else {
      super.paintBorder(g);
    }
  }

  /** Moves the fixed views to the vertical position of the variable view. */
  private void syncFixedViews() {
    int y = getViewport().getViewPosition().y;
    // Only y is copied, so each fixed view keeps its own horizontal position. The comparison skips
    // calls that would not move the view.
    if (mLFViewport != null && mLFViewport.getView() != null && mLFViewport.getViewPosition().y != y) {
      mLFViewport.setViewPosition(new Point(mLFViewport.getViewPosition().x, y));
    }
    if (mTFViewport != null && mTFViewport.getView() != null && mTFViewport.getViewPosition().y != y) {
      mTFViewport.setViewPosition(new Point(mTFViewport.getViewPosition().x, y));
    }
  }
}
