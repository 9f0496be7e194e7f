package com.sap.jnet.apps.whlayout;

import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Properties;

/**
 * Implementation of layout algorithm.  The layout arranges child nodes of 
 * each container node either vertically or horizontally.  The size of each
 * container is based upon the biggest child for a vertical layout or the
 * sum of the children in the horizontal case.  The inner children are
 * centered across the direction of the alignment.<BR> 
 */
public class Layouter extends JNetLayouter {
  /**
   * This is the group of key names of the layout hints.  The package and
   * name of the layouter module is used as prefix for each key name. 
   */
  private static class Names {
    static final String HCA = "HORIZONTAL_CHILD_ALIGNMENT";
    static final String LO = "LAYOUT_ORDER";
    static final String DV = "DIST_VERT";
    static final String DH = "DIST_HORZ";
    static final String PI = "PARENT_INSETS";
  }
  /**
   * Indicates whether the layouter should align the container horizontally.
   */
  private boolean horzAlign_ = false;
  /**
   * The vertical distance between nodes.
   */
  private int distVert_ = 10;
  /**
   * The horizontal distance between nodes.
   */
  private int distHorz_ = 10;
  /**
   * The default insets of container nodes whose type defines none.
   */
  private Insets containerInsets_ = new Insets(10, 10, 10, 10);

  /**
   * Fetches the inner nodes array if possible.
   * @param node - any JNetNodePic instance.
   * @return An array of inner nodes or <CODE>null</CODE> if node is not a
   * container node or is collapsed
   */
  private static JNetNodePic[] getInnerNodes(JNetNodePic node) {
    if (!(node instanceof JNetContainerNodePic))
      return null;
    if (((JNetContainerNodePic) node).isCollapsed())
      return null;
    return ((JNetContainerNodePic) node).getChildNodes();
  }

  /**
   * Calculates the index of an ordered element in an array.<BR>
   * E.g. for {3,7,5,6} and index=2 (for the value 5) computes result 1
   * @param allOrders the array to work with.
   * @param index the index of the value to use.
   * @return the index in the ordered array to find value <CODE>allOrders[index]</CODE>.
   */
  private final static int getIndexForOrder(int[] allOrders, int index) {
    // The rank is the count of orders smaller than this one; equal orders are ranked by their
    // array index so every node gets its own slot in sortInners.
    int res = 0;
    for (int i = 0; i < allOrders.length; i++)
      if (allOrders[i] < allOrders[index] || (allOrders[i] == allOrders[index] && i < index))
        res++;
    return res;
  }

  /**
   * Sorts the inner nodes by looking for a layout hint Names.LO and constructs
   * an array with the nodes in this order.  If a node does not have such a
   * hint then its index in the given array is used as its order.
   * @param innerNodes A set of nodes to sort.
   * @return The sorted node array.
   */
  private static JNetNodePic[] sortInners(JNetNodePic[] innerNodes) {
    JNetNodePic[] result = new JNetNodePic[innerNodes.length];
    // prepare the order array
    int[] allOrders = new int[innerNodes.length];
    for (int i = 0; i < innerNodes.length; i++)
      allOrders[i] = U.parseInt(innerNodes[i].getLayoutHint(Names.LO), i);
    for (int i = 0; i < innerNodes.length; i++)
      result[getIndexForOrder(allOrders, i)] = innerNodes[i];
    return result;
  }

  private Insets getInsets(JNetNodePic containerNode)  {
    JNetTypeNode     nt  = (JNetTypeNode) containerNode.getType(false);
    // Insets defined by the node type win over the layouter-wide default from PARENT_INSETS.
    Insets ins = nt.container.insets;
    return ins == null ? containerInsets_ : ins;
  }

  /**
   * Ensures that each container node has the correct calculated size.
   * As a sideeffect the inner nodes are sorted and stored in the
   * <CODE>tmpLayout</CODE> field of each container node that has inner nodes.
   * @param containerNode - the node to calculate
   */
  private void ensureSizeAndOrder(JNetNodePic containerNode) {
    // tmpLayout doubles as a visited mark, so a nested container reached both from doLayout and
    // from its parent is measured only once per layout run.
    if (containerNode.tmpLayout != null)
      return; // sortInners was already done
    // the inner nodes
    JNetNodePic[] innerNodes = getInnerNodes(containerNode);
    // Leaf nodes and collapsed containers keep their own bounds and get no tmpLayout.
    if (!U.isArray(innerNodes))
      return;
    // sorting of inner nodes
    JNetNodePic[] sortedInner = sortInners(innerNodes);
    // before alignment
    int maxWidth = 0;
    int sumHeight = 0;
    // container
    Insets contInsets = getInsets(containerNode);
    // align orientation
    boolean horizontal = U.parseBoolean(containerNode.getLayoutHint(Names.HCA), false);
    containerNode.getBounds();
    for (int i = 0; i < sortedInner.length; i++)  {
      // skip invisible children
      if (!sortedInner[i].isVisible()) continue;
      // calculate (and store) the size of the child
      ensureSizeAndOrder(sortedInner[i]);
      // size of the node (without insets)
      Rectangle sizInner = sortedInner[i].getBounds();
      if (horizontal)  {
        // maxWidth is a sum here and sumHeight a maximum: the names fit the vertical case only.
        maxWidth += sizInner.width;
        sumHeight = Math.max(sumHeight, sizInner.height);
      }  else  {
        maxWidth = Math.max(maxWidth, sizInner.width);
        sumHeight += sizInner.height;
      }
    }
    // we want to adjust the size of the container
    if (containerNode.isSizeable()) {
      // Only the size is used by setBounds here; the origin is replaced later when
      // setPosInnerNodes or doLayout calls setPos.
      Rectangle oldBounds = new Rectangle(0, 0, 0, 0);
      // The gap count uses all children, hidden ones too; e.g. three children 40 and 60 wide with
      // one hidden, gap 10, insets 10 give 10+100+20+10 = 140.
      if (horizontal) 
        oldBounds.setSize(contInsets.left + maxWidth + (sortedInner.length - 1) * distHorz_ + contInsets.right,
                          contInsets.top + sumHeight + contInsets.bottom);
      else
        oldBounds.setSize(contInsets.left + maxWidth + contInsets.right,
                          contInsets.top + sumHeight + (sortedInner.length - 1) * distVert_ + contInsets.bottom);
      containerNode.setBounds(oldBounds, (short) 3);
    }
    // remember the stuff
    containerNode.tmpLayout = sortedInner;
  }

  /**
   * Aligns the inner nodes of one container node.
   * @param containerNode the parent whose <CODE>tmpLayout</CODE> field is used.
   */
  private void setPosInnerNodes(JNetNodePic containerNode)  {
    JNetNodePic[] sortedInner = (JNetNodePic[]) containerNode.tmpLayout;
    // the inner nodes
    if (!U.isArray(sortedInner))
      return;
    Rectangle oldBounds = containerNode.getBounds();
    // align orientation
    Insets contInsets = getInsets(containerNode);
    boolean horizontal = U.parseBoolean(containerNode.getLayoutHint(Names.HCA), false);
    // Free space inside the insets, used to center each child across the stacking direction.
    Dimension innerSize = new Dimension(oldBounds.width - (contInsets.left + contInsets.right),
                                        oldBounds.height - (contInsets.top + contInsets.bottom));
    // start position of inner nodes
    int x = oldBounds.x + contInsets.left;
    int y = oldBounds.y + contInsets.top;
    // loop through
    for (int i = 0; i < sortedInner.length; i++)  {
      // skip invisible children
      if (!sortedInner[i].isVisible()) continue;
      // size of the node (without insets)
      Rectangle sizInner = sortedInner[i].getBounds();
      // Only the cross axis is centered; the main axis advances by child size plus gap after each
      // placement.
      if (horizontal)
        y = oldBounds.y + contInsets.top + (innerSize.height - sizInner.height) / 2;
      else
        x = oldBounds.x + contInsets.left + (innerSize.width - sizInner.width) / 2;
      // The parent is positioned before its children so the recursive call sees its final origin.
      sortedInner[i].setPos(x, y);
      // recursive calling
      setPosInnerNodes(sortedInner[i]);
      // set new pos for next inner node
      if (horizontal)
        x += sizInner.width + distHorz_;
      else
        y += sizInner.height + distVert_;
    }
  }

  /**
   * This method is called if graph re-layout is requested.<BR>
   * It computes the new layout data.  You can override this method
   * with new functions.
   */
  public void doLayout() {
    if (null == graph_)
      return;
    getProps();
    // Paths are reset because node positions change and old routes would no longer fit.
    JNetEdgePic[] links = (JNetEdgePic[]) graph_.getLinks();
    for (int i = 0; i < links.length; i++)
      links[i].resetPath();
    JNetNodePic[] allNodes = (JNetNodePic[]) graph_.getNodes();
    // Clearing the marks first forces ensureSizeAndOrder to recompute every container on this run.
    for (int i = 0; i < allNodes.length; i++)
      allNodes[i].tmpLayout = null;
    // first compute all sizes + order in tmpFields
    for (int i = 0; i < allNodes.length; i++)
      ensureSizeAndOrder(allNodes[i]);
    // by now we have either tmp fields with the inner nodes sorted or
    // position and size of each component.
    // start of the outer nodes
    int posX = distHorz_;
    int posY = distVert_;
    // then outer nodes with topmost and leftmost alignment
    for (int i = 0; i < allNodes.length; i++)  {
      // Only top-level nodes are placed here; nested nodes are placed by setPosInnerNodes from
      // their parent.
      if (null != allNodes[i].getParentNode())
        continue;
      allNodes[i].setPos(posX, posY);
      // now loop for inner nodes
      setPosInnerNodes(allNodes[i]);
      Rectangle bnds = allNodes[i].getBounds();
      if (horzAlign_)
        posX += bnds.width + distHorz_;
      else
        posY += bnds.height + distVert_;
    }
    // try to "straighten" the lines of nodes
    if (horzAlign_)  {
      int maxHeight = 0;
      posX = distHorz_;
      posY = distVert_;
      for (int i = 0; i < allNodes.length; i++)  {
        if (null != allNodes[i].getParentNode())
          continue;
        // The tallest top-level node sets the row height used for vertical centering.
        maxHeight = Math.max(maxHeight, allNodes[i].getBounds().height);
      }
      // second round to correct the heights
      posX = distHorz_;
      posY = distVert_;
      for (int i = 0; i < allNodes.length; i++)  {
        if (null != allNodes[i].getParentNode())
          continue;
        Rectangle bnds = allNodes[i].getBounds();
        // The row is centered against maxHeight starting at 0, not at distVert_; e.g. heights 100
        // and 60 give y 0 and 20.
        int newY = (maxHeight - bnds.height) / 2;
        allNodes[i].setPos(bnds.x, newY);
        // now loop for inner nodes
        setPosInnerNodes(allNodes[i]);
      }
    }
  }

  /**
   * Creates the global members like "alignment of the container", distances ...
   * out of the property list.
   */
  private void getProps()  {
    Properties props = properties_;
    // These values are re-read on each doLayout, so a missing property keeps the previous value
    // rather than the initial default.
    horzAlign_    = U.parseBoolean(props.getProperty(Names.HCA), false);
    distVert_     = U.parseInt(props.getProperty(Names.DV), distVert_);
    distHorz_     = U.parseInt(props.getProperty(Names.DH), distHorz_);
    containerInsets_ = U.parseInsets(props.getProperty(Names.PI), containerInsets_);
  }

  /**
   * Gets the name of the layouter module.
   * @return "Layouter for WHLayout"
   */
  public String getName()  {
    return "Layouter for WHLayout";
  }

  public void dump() {
  }

  /**
   * Inserts a new child in the correct layout order.<BR>
   * Note: The complete boundaries of all children are needed here.
   * @param containerNode A container node where to insert the new child.
   * @param newNode A new node that should be a child of <CODE>containerNode</CODE>
   * @param x Where to insert the new node (x coordinate).
   * @param y Where to insert the new node (y coordinate).
   */
  public static void insertNewChild(JNetContainerNodePic containerNode, JNetNodePic newNode,
                                    int x, int y)  {
    JNetNodePic[] innerNodes = getInnerNodes(containerNode);
    // Only expanded containers that already have children get order hints.
    if (!U.isArray(innerNodes))
      return;
    JNetNodePic[] allNodes = sortInners(innerNodes);
    // here we need the current position and distribution
    boolean horz = U.parseBoolean(containerNode.getLayoutHint(Names.HCA), false);
    // loop through the array and get the correct layout number for the new node
    for (int i = 0; i < allNodes.length; i++)  {
      Rectangle bnds = allNodes[i].getBounds();
      // The new node goes before the first child whose midpoint lies beyond the drop point on the
      // main axis.
      int comp = horz ? (bnds.x + bnds.width / 2) : (bnds.y + bnds.height / 2);
      int compX = horz ? x : y;
      if (compX < comp)  {
        // that's the interesting stuff
        newNode.setLayoutHint("com.sap.jnet.apps.whlayout.Layouter", Names.LO,
                              Integer.toString(i));
        // and we only have to increase the numbers of the
        // remaining nodes
        for (int j = i; j < allNodes.length; j++)
          allNodes[j].setLayoutHint("com.sap.jnet.apps.whlayout.Layouter", Names.LO,
                                    Integer.toString(j + 1));
        break;
      }  else
        // correct it to get the same "normal" order
        // that would be the default order
        allNodes[i].setLayoutHint("com.sap.jnet.apps.whlayout.Layouter", Names.LO,
                                  Integer.toString(i));
    }
  }
};
