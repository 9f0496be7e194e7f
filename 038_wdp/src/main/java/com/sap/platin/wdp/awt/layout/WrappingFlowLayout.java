package com.sap.platin.wdp.awt.layout;

import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/** Layout Manager similar to FlowLayout, but folds rows if necessary.
 */
public class WrappingFlowLayout implements LayoutManager2 {

  /**
   * Rows from the last layoutContainer call. Their height feeds the minimum and preferred sizes
   * when wrapping is enabled.
   */
  private Layout layout = new Layout();
  int hgap;
  int vgap;
  private boolean wrapping;
  private int height;
  private Dimension minSize;
  private Dimension prefSize;
  boolean minStarted;
  
  /** Creates a <code>WrappingFlowLayout</code> object with a 0 horizontal and
   * vertical gap.
   */
  public WrappingFlowLayout() {
    this(0, 0);
  }

  /** Creates a <code>WrappingFlowLayout</code> object with the given horizontal
   * and vertical gaps.
   *
   * @param hgap  the horizontal gap variable.
   * @param vgap the vertical gap variable.
   */
  public WrappingFlowLayout(int hgap, int vgap) {
    this.hgap = hgap;
    this.vgap = vgap;
  }

  /** Set whether this components children wrap if they don't fit in one row.
   * default is false.
   *
   * @param parent The parent container to set wrapping for.
   * @param value wrapping state to set.
   */
  public void setWrappingEnabled(Container parent, boolean value) {
    synchronized(parent.getTreeLock()) {
      this.wrapping = value;
      if(parent instanceof JComponent)((JComponent)parent).revalidate();
      else parent.invalidate();
    }
  }
  
  /** Return whether this components children wrap if they don't all fit in
   * one row.
   *
   * @return true when the layout wraps.
   */
  public boolean isWrappingEnabled() {
    return wrapping;
  }
  
  /** Sets the vertical gap between components.
   *
   * @param vgap the vertical gap between components.
   */
  public void setVgap(int vgap) {
    this.vgap = vgap;
  }

  /** Sets the horizontal gap between components.
   *
   * @param hgap the horizontal gap between components.
   */
  public void setHgap(int hgap) {
    this.hgap = hgap;
  }

  /**
   * Gets the horizontal gap between components.
   */
  public int getHgap() {
    return hgap;
  }

  /**
   * Gets the vertical gap between components.
   */
  public int getVgap() {
    return vgap;
  }

  /** Adds the specified component to the layout, using 
   * the specified constraint object.  This is a NOOP for
   * this layout manager.
   *
   * @param comp the component to be added
   * @param constraints  where/how the component is added to the layout.
   */
  public void addLayoutComponent(Component comp, Object constraints) {
  }

  /** Returns alignment X to position this component within the 
   * layout.
   */
  public float getLayoutAlignmentX(Container target) {
    return 0;
  }
  
  /** Returns alignment Y to position this component within the 
   * layout.
   */
  public float getLayoutAlignmentY(Container target) {
    return 0;
  }
  
  /** Discards the cached minimum and preferred sizes of this layout.
   */
  public  void invalidateLayout(Container target) {
    synchronized (target.getTreeLock()) {
      minSize = null;
      prefSize = null;
    }
  }

  /** returns Integer.MAX_VALUE, Integer.MAX_VALUE indicating no 
   * maximum size for this container.
   */
  public Dimension maximumLayoutSize(Container target){
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  /** Adds the specified component to the layout. 
   * This is a NOOP for this layout manager.
   *
   * @param comp the component to be added.
   * @param name the name of the <code>Component</code> 
   */
  public void addLayoutComponent(String name, Component comp) {
  }

  /** Lays out the container in the specified panel. 
   *
   * @param parent the component which needs to be laid out.
   */
  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      layout.layout(parent);
      final int h = layout.getHeight();
      // While wrapping, the reported sizes depend on the laid-out height, so a change re-validates
      // the parent. The revalidation is deferred to the event queue so it runs after this pass,
      // and once the height stops changing no more passes are queued.
      if(h != height && wrapping) {
	height = h;
	final Container p = parent;
	SwingUtilities.invokeLater(new Runnable() {
	  public void run() {
	    if(p instanceof JComponent)((JComponent)p).revalidate();
	    else p.invalidate();
	  }
	});
      }
    }
  }
  
  /** Find the minimum size dimension of the given container.
   */
  public Dimension minimumLayoutSize(Container parent) {
    
    synchronized (parent.getTreeLock()) {
      // Cached until invalidateLayout; the cached instance itself is returned.
      if (minSize == null) {
        minSize = new Dimension(0,0);
        int nmembers = parent.getComponentCount();
        boolean firstVisibleComponent=true;
        
        for (int i = 0 ; i < nmembers ; i++) {
          Component m = parent.getComponent(i);
          if (WdpUtilities.isComponentTakesSpace(m)) {
            Dimension d = m.getMinimumSize();
            // When wrapping, each child may sit alone in a row, so the widest child sets the
            // width. Otherwise all children share one row with gaps.
            if(wrapping) {
              minSize.width = Math.max(d.width, minSize.width); 
            } else {
              if (firstVisibleComponent) {
                firstVisibleComponent = false;
              } else {
                minSize.width += hgap;
              }
              minSize.width += d.width;
            }
            minSize.height = Math.max(minSize.height, d.height);
          }
        }
        // Before the first layout the laid-out height is 0, so only the tallest child counts.
        if(wrapping) minSize.height = Math.max(layout.getHeight(), minSize.height);
        
        Insets insets = parent.getInsets();        
        // One hgap and one vgap on each side, matching the margin Layout leaves.
        minSize.width += insets.left + insets.right + hgap * 2 ;
        minSize.height += insets.top + insets.bottom + vgap * 2;
      }
    }
    return minSize;
  }
  
  
  /** Returns the preferred dimensions for this layout given the 
   * <i>visible</i> components in the specified container.
   *
   * @param parent the component which needs to be laid out.
   */
  public Dimension preferredLayoutSize(Container parent) {
    synchronized (parent.getTreeLock()) {
      // Preferred width is always a single row; with wrapping only the height follows the laid-out
      // rows.
      if (prefSize == null) {
        prefSize = new Dimension(0,0);
        int nmembers = parent.getComponentCount();
        boolean firstVisibleComponent=true;
        
        for (int i = 0 ; i < nmembers ; i++) {
          Component m = parent.getComponent(i);
          if (WdpUtilities.isComponentTakesSpace(m)) {
            Dimension d = m.getPreferredSize();
            if (firstVisibleComponent) {
              firstVisibleComponent = false;
            } else {
              prefSize.width += hgap;
            }
            prefSize.width += d.width;
            prefSize.height = Math.max(prefSize.height, d.height);
          }
        }
        if(wrapping) prefSize.height = Math.max(prefSize.height, layout.getHeight());
        Insets insets = parent.getInsets();        
        prefSize.width += insets.left + insets.right + hgap * 2;
        prefSize.height += insets.top + insets.bottom + vgap * 2;
      }
    }
    return prefSize;
  }
  
  /**
   * Removes the specified component from the layout. This does nothing for 
   * this layout manager.
   *
   * @param comp the component to remove.
   */
  public void removeLayoutComponent(Component comp) {
  }
  
  
  /**
   * List of rows.
   */
  class Layout extends ArrayList<Row> {

    private int _height;

    public void layout(Container target) {
      clear();
      final int width = target.getWidth();
      final int allocatedWidth;
      final int xOffset;
      _height = 0;
      final boolean ltr = target.getComponentOrientation().isLeftToRight();
      final Insets insets = target.getInsets();
      allocatedWidth = width - insets.right -insets.left - 2 * hgap;
      xOffset = (ltr ? insets.left : insets.right) + hgap;
      int x = xOffset;
      int y = insets.top + vgap;
      int l = target.getComponentCount();
      Rectangle[] dims = new Rectangle[l];
      Row row = new Row();
      for (int i = 0; i < l; i++) {
        Component m = target.getComponent(i);
        if (WdpUtilities.isComponentTakesSpace(m)) {
          Dimension d = m.getPreferredSize();
          
          if(x + d.width <= allocatedWidth) {	//Append component to current row
            if(x > xOffset) x+=getHgap();
            row.add(m);
            // In right-to-left order x is mirrored from the right edge: width 200, x 10 and a
            // 50-wide component give a left edge of 140.
            dims[i] = new Rectangle(ltr ? x : width - x - d.width, y, d.width, d.height);
            x += d.width;
          } else {	// Add the row just completed to the list and start with a new row
	    
	    add(row);
	    
            y += row.getHeight() + getVgap();
	    row = new Row();
            x = xOffset;
            row.add(m);
            // A component that starts a row is made no wider than the container.
            d.width = Math.min(width, d.width);
            dims[i] = new Rectangle(ltr ? x : width - x - d.width, y, d.width, d.height);
            x += d.width;
          }
        }
        
      }
      add(row);
      y += row.getHeight();
      // y began at insets.top + vgap, so this is the top inset plus the row heights and the gaps
      // between rows. Rows of 20 and 30 with vgap 5 give 55.
      _height = y - getVgap();

      // dims is indexed by component position, while rows hold only components that take space.
      // The inner while skips null entries so each row component meets its own rectangle.
      int i = 0;
      for(Row r : this) {
        for(Component c : r) {
	  while(dims[i] == null) i++;  // skip components that take no space
          if(WdpSize.isVisible(c)) {
            // Centres the component vertically in its row: a 20-high component in a 30-high row
            // moves down 5.
            dims[i].y = dims[i].y + (r.getHeight() - dims[i].height) / 2;
            c.setBounds(dims[i]);
          }
          i++;
        }
      }
    }

    public int getHeight() {
      return _height;
    }

  }

  /**
   *  A row knows its preferred height and its components.
   */
  private class Row extends ArrayList<Component> {

    private int rowHeight;

    /**
     * Row height is the tallest preferred height added so far.
     */
    public boolean add(Component o) {
      rowHeight = Math.max(rowHeight, o.getPreferredSize().height);
      return super.add(o);
    }
    
    public int getHeight() {
      return rowHeight;
    }

  }
  
}
