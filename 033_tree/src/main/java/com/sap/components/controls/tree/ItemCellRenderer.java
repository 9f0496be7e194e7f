/*
 * Paints one tree node cell for the current SelectionInfo through a shared CellRenderer and sizes
 * itself from the same range of the node entry's objects. It also forwards mouse presses, releases
 * and clicks to the tree's mouse listener after moving the coordinates into the tree. setup must
 * run before sizing or painting, because it points the shared renderer at the node's path and
 * style. Mouse movement tracks the hovered sub-column through getInfoForPos, and destroy detaches
 * the listeners and drops the references.
 */
package com.sap.components.controls.tree;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public class ItemCellRenderer extends JComponent
{
  // Renderer class for one tree node cell
  private CellRenderer mRenderer;
  /**
   * The selection being shown (path, column position and sub-column); it is empty until setup is
   * called.
   */
  protected SelectionInfo mSelInfo;
  /**
   * Copied from the tree's ID; the value 2 makes object indices one more than column positions
   * throughout this class.
   */
  private int mTreeType;
  private ItemMouseAdapter mHandler;
  class ItemMouseAdapter extends MouseAdapter
  {
    private void dispatchEventToTree(MouseEvent e)
    {
      // The original event is consumed after conversion, and only pressed, released and clicked
      // IDs reach the tree listener; every other ID is dropped.
      MouseEvent newEvent = convertToTree(e);
      e.consume();
      if (e.getID() == MouseEvent.MOUSE_PRESSED)
      {
        getSapTreeMouseListener().mousePressed(newEvent);
      }
      else if (e.getID() == MouseEvent.MOUSE_RELEASED)
      {
        getSapTreeMouseListener().mouseReleased(newEvent);
      }
      else if (e.getID() == MouseEvent.MOUSE_CLICKED)
      {
        getSapTreeMouseListener().mouseClicked(newEvent);
      }
    }
    public void mousePressed(MouseEvent e)
    {
      dispatchEventToTree(e);
    }
    public void mouseReleased(MouseEvent e)
    {
      dispatchEventToTree(e);
    }
    public void mouseClicked(MouseEvent e)
    {
      dispatchEventToTree(e);
    }
    /**
     * Goes through screen coordinates into the JTree's space and rebuilds the event with the tree
     * as source. The ID, time, extended modifiers, click count and popup flag are kept.
     */
    private MouseEvent convertToTree(MouseEvent e)
    {
      Point p = e.getLocationOnScreen();
      ShiftableTree jTree = mRenderer.mSapTree.getJTree();
      SwingUtilities.convertPointFromScreen(p, jTree);
      MouseEvent newEvent = new MouseEvent(jTree, e.getID(), e.getWhen(), e.getModifiersEx(), p.x, p.y, e.getClickCount(), e.isPopupTrigger());
      return newEvent;
    }
    
    public void mouseExited(MouseEvent e)
    {
      // Leaving the cell clears the hover item and hides the item popup.
      mRenderer.setMouseOverItem(null);
      getSapTreeMouseListener().setVisibleItemPopup(false);
    }
    public void mouseMoved(MouseEvent e)
    {
      // Only the x position matters. getInfoForPos already sets the hover item, and this sets it
      // again with the returned value, which may be empty.
      SelectionInfo selInfo = getInfoForPos(mSelInfo.getPath(), e.getX());
      mRenderer.setMouseOverItem(selInfo);
      ItemCellRenderer.this.repaint();
    }
  }
  
  /**
   * renderer.mSapTree must already be set. The line border adds the insets that getPreferredSize
   * includes.
   */
  ItemCellRenderer(CellRenderer renderer)
  {
    mRenderer = renderer;
    mSelInfo = SelectionInfo.createEmptySelection();
    mTreeType = mRenderer.mSapTree.getID();
    setOpaque(true);
    setBorder(BorderFactory.createLineBorder(mRenderer.gridColor));
    mHandler = new ItemMouseAdapter();
    addMouseListener(mHandler);
    addMouseMotionListener (mHandler);
  }
  /**
   * After this, mRenderer and mSelInfo are null, so any method that reads them fails.
   */
  public void destroy()
  {
    removeMouseListener(mHandler);
    removeMouseMotionListener(mHandler);
    mHandler = null;
    mRenderer = null;
    mSelInfo = null;
  }
  public SelectionInfo getSelectionInfo()
  {
    return mSelInfo;
  }
  public void setup(SelectionInfo selInfo, MouseEvent ev)
  {
    mSelInfo = selInfo;
    // Clearing the preferred size forces getPreferredSize to recompute it for the new selection
    // rather than reuse the cached size.
    setPreferredSize(null);
    // The renderer must hold this node's path and style before the tooltip is looked up and widths
    // are measured.
    this.setupRenderer();
    String tooltip = mRenderer.mSapTree.getJTree().getToolTipText(ev);
    setToolTipText(tooltip);
    Dimension rect = getPreferredSize();
    this.setBounds(0, 0, rect.width, rect.height);
  }
  
  /**
   * This writes state into the shared renderer, so it is repeated before every width measurement
   * that depends on the node.
   */
  private void setupRenderer()
  {
    mRenderer.mPath = mSelInfo.getPath();
    TableTreeNode node = (TableTreeNode) mRenderer.mPath.getLastPathComponent();
    mRenderer.nodeStyle = node.getABAPStyle();
    setBackground(mRenderer.getBackground());
  }
  
  /**
   * For example, in a type 2 tree with hierarchy end index 2, position 1 becomes 2 and is inside,
   * while position 2 becomes 3 and is outside. For other types the end is 0, so only positions of
   * 0 or below count as inside.
   */
  public boolean isInHierarchy()
  {
    boolean retVal = true;
    int endCol = getLastHierIdx();
    int posIdx = mSelInfo.getColumnPosition();
    if (mTreeType == 2)
    {
      posIdx++;
    }
    if (posIdx > endCol)
    {
      retVal = false;
    }
    return retVal;
  }

  /**
   * For type 2 the result defaults to the last object index. With a header and a non-empty
   * selection, it narrows to the node's hierarchy index when that is not negative; other types
   * return 0.
   */
  public int getLastHierIdx()
  {
    int endCol = 0;
    if (mTreeType == 2)
    {
      TableTreeNode mNode = (TableTreeNode) mSelInfo.getPath().getLastPathComponent();
      Object[] obj = mNode.getEntry().getObjects();
      endCol = obj.length - 1;
      if (mRenderer.mSapTree.getWithHeader() == true && mSelInfo.isEmpty() == false)
      {
        int lastHierKeyIxd = mNode.getValidHierarchyObjIndex();
        if (lastHierKeyIxd > -1) endCol = lastHierKeyIxd;
      }
    }
    return endCol;
  }
  /**
   * The computed size is cached through setPreferredSize until setup resets it.
   */
  @Override
  public Dimension getPreferredSize()
  {
    Dimension preferredSize = null;
    if (isPreferredSizeSet() == true)
    {
      preferredSize = super.getPreferredSize();
    }
    else
    {
      Insets ins = this.getInsets();
      int width = (ins.left + ins.right);
      int height = (ins.top + ins.bottom);
      if (mSelInfo.isEmpty() == false)
      {
        TableTreeNode mNode = (TableTreeNode) mSelInfo.getPath().getLastPathComponent();
        Object[] obj = mNode.getEntry().getObjects();
        int colIdx = mSelInfo.getColumnPosition();
        int endCol = colIdx;
        // Worked case: 5 objects with hierarchy index 2. Position 0 gives colIdx 1, so columns
        // 1..2 are summed. Position 3 gives colIdx 4, which exceeds 2, so the range becomes
        // columns 3..4.
        if (mTreeType == 2)
        {
          colIdx++;
          endCol = obj.length - 1;
          if (mRenderer.mSapTree.getWithHeader() == true)
          {
            int lastHierKeyIxd = mNode.getValidHierarchyObjIndex();
            if (lastHierKeyIxd > -1) endCol = lastHierKeyIxd;
          }
          if (colIdx > endCol)
          {
            colIdx = endCol + 1;
            endCol = obj.length - 1;
          }
          else
          {
            colIdx = 1;
          }
        }
        // A negative position gives only the insets, with no row height.
        if (colIdx >= 0)
        {
          for (int col = colIdx; col <= endCol; col++)
          {
            if (col < obj.length)
            {
              Object[] items = (Object[]) obj[col];
              if (items != null)
              {
                width += mRenderer.getWidth(items, null, false);
              }
            }
          }
          height += mRenderer.nodeHeight;
        }
      }
      preferredSize = new Dimension(width, height);
      this.setPreferredSize(preferredSize);
    }
    return preferredSize;
  }
  
  /**
   * The sub-column equals the number of TreeGenericItem items up to the hit item minus one. For
   * items [G, text, G] with widths 10, 20 and 15 and x = 35, the hit is the third item, giving
   * sub-column 1. A hit before any generic item gives -1 and an empty result. Exact boundary
   * pixels never match, and a miss leaves sub-column 0.
   */
  public SelectionInfo getInfoForPos(TreePath path, int mousePosX)
  {
    SelectionInfo selInfo = SelectionInfo.createEmptySelection();
    TableTreeNode mNode = (TableTreeNode) path.getLastPathComponent();
    Object[] obj = mNode.getEntry().getObjects();
    
    // Only the column of the current selection is measured; the path argument supplies just the
    // node.
    int colObjIdx = mSelInfo.getColumnPosition();
    int endCol = colObjIdx;
    // Only the column at the current position is examined; in type 2 trees the object index is one
    // more than the position.
    for (int col = colObjIdx; col <= endCol; col++)
    {
      Object[] items = (Object[]) obj[mTreeType == 2 ? col + 1 : col];
      if (items != null)
      {
        this.setupRenderer();
        int[] itemWidth = new int[items.length];
        mRenderer.getWidth(items, itemWidth, false);
        int i;
        int x = 0;
        int subColIdx = 0;
        i = 0;
        int cnt = -1;
        while (i < itemWidth.length)
        {
          if (items[i] instanceof TreeGenericItem)
          {
            cnt++;
          }
          if (mousePosX > x && mousePosX < x+itemWidth[i])
          {
            subColIdx = cnt;
            break;
          }
          x += itemWidth[i];
          i++;
        }
        if (subColIdx >= 0)
        {
          selInfo = new SelectionInfo(mSelInfo);
          selInfo.setPositions(colObjIdx, subColIdx);
          mRenderer.setMouseOverItem(selInfo);
        }
      }
    }
    return selInfo;
  }
  
  @Override
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    if (isOpaque() == true)
    { // paint the background
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), this.getHeight());
    }
    if (mSelInfo.isEmpty())
    {
      return;
    }
    // In right-to-left mode, drawing starts at the right edge and x moves leftward.
    int x = getInsets().left;
    int y = getInsets().top;
    if (mRenderer.isRTL())
    {
      x += this.getBounds().width;
    }
    
    TableTreeNode mNode = (TableTreeNode) mSelInfo.getPath().getLastPathComponent();
    Object[] obj = mNode.getEntry().getObjects();
    
    int colObjIdx = mSelInfo.getColumnPosition();
    int endCol = colObjIdx;
    // This uses the same type 2 column range as getPreferredSize, so the painted groups match the
    // measured width.
    if (mTreeType == 2)
    {
      colObjIdx++;
      endCol = obj.length - 1;
      if (mRenderer.mSapTree.getWithHeader() == true)
      {
        int lastHierKeyIxd = mNode.getValidHierarchyObjIndex();
        if (lastHierKeyIxd > -1) endCol = lastHierKeyIxd;
      }
      if (colObjIdx > endCol)
      {
        colObjIdx = endCol + 1;
        endCol = obj.length - 1;
      }
      else
      {
        colObjIdx = 1;
      }
    }
    for (int col = colObjIdx; col <= endCol; col++)
    {
      if (col < obj.length)
      {
        Object[] items = (Object[]) obj[col];
        if (items != null)
        {
          this.setupRenderer();
          int[] itemWidth = new int[items.length];
          int width = mRenderer.getWidth(items, itemWidth, false);
          int subColIdx = 0;
          int i;
          int j = 0;
          // Each group starts at j and runs up to the next TreeGenericItem. The group is painted
          // as one sub-column using its summed width.
          while (j < items.length)
          { // setup the background color
            i = j+1;
            int currItemWidth = itemWidth[j];
            while (i < items.length)
            {
              if (items[i] instanceof TreeGenericItem) break;
              currItemWidth += itemWidth[i];
              i++;
            }
            // In type 2 the generic item is looked up one column lower, falling back to the raw
            // column if none is found.
            int col2 = col;
            if (mTreeType == 2)
            {
              col2--;
            }
            TreeGenericItem genericItem = mNode.getEntry().getGenericItem(col2, subColIdx);
            if (genericItem == null && mTreeType == 2)
            {
              genericItem = mNode.getEntry().getGenericItem(col, subColIdx);
            }
            // Hidden or zero-width groups draw nothing and do not move x, but subColIdx still
            // advances.
            if ((genericItem != null && genericItem.isVisible() == true) && currItemWidth > 0)
            {
              mRenderer.setColor(genericItem, false);
              mRenderer.drawBackground(g, x, y, currItemWidth, mRenderer.nodeHeight, mRenderer.backColor);
              int gap = 0;
              // Only type 1 trees past column 0 get the left gap, shifted in the drawing
              // direction.
              if (colObjIdx > 0 && mTreeType == 1)
              {
                if (mRenderer.isRTL())
                {
                  gap -= mRenderer.leftGap;
                }
                else
                {
                  gap += mRenderer.leftGap;
                }
              }
              mRenderer.drawItems(g, items, x+gap, y, itemWidth, col, j, width, subColIdx);
              if (mRenderer.isRTL())
              {
                x -= currItemWidth;
              }
              else
              {
                x += currItemWidth;
              }
            }
            j = i;
            subColIdx++;
          }
        }
      }
    }
  }
  
  /**
   * This is resolved through the renderer on every call, so it cannot be used after destroy.
   */
  private TreeMouseListener getSapTreeMouseListener()
  {
    return mRenderer.mSapTree.getTreeMouseListener();
  }
}
