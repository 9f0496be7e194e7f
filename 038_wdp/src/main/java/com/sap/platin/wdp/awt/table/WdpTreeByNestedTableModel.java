package com.sap.platin.wdp.awt.table;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.Standard.Table;
import com.sap.platin.wdp.dmgr.ElementKey;
import com.sap.platin.wdp.dmgr.NodeKey;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;

import java.util.Enumeration;

/**
 * WdpTreeByNestedTableModel is a tree table model that acts on elements
 * as parents instead of nodes.
 */
public class WdpTreeByNestedTableModel extends AbstractTreeTableModel
                                       {

  /**
   * Tree table whose parents are elements; each element's children are the elements of one chosen
   * subnode, picked by getSubNode.
   */
  public WdpTreeByNestedTableModel(Table hostTable, Object root)
  {
    super(hostTable, root);
  }


  /**
   * Returns the child of <I>parent</I> at index <I>index</I> in the parent's
   * child array.  <I>parent</I> must be an element previously obtained from
   * this data source. Returns null if <i>parent</i> has no subnode.
   */
  public Object getChild(Object parent, int index)
    {
    // Stays null when the parent has no usable subnode; callers must accept a null child.
    WdpDmgrElementI retVal = null;

    // get node of this parent
    WdpDmgrNodeI dmgrSubNode = getSubNode(parent);

    if (dmgrSubNode != null)
      {
      retVal = dmgrSubNode.getElementAt(index);
      }

    return retVal;
    }


  /**
   * Returns the number of children of <I>parent</I>. Returns 0 if the
   * parent has no subnode.  <I>parent</I> must be an element previously obtained
   * from this data source.
   */
  public int getChildCount(Object parent)
    {
    int retVal = 0;

    // get node of this parent
    WdpDmgrNodeI dmgrSubNode = getSubNode(parent);

    if (dmgrSubNode != null)
      {
      // A parent without a subnode reports zero children and is therefore a leaf.
      retVal = dmgrSubNode.numOfElements();
      }

    if (T.race("WDPTABLE"))
      {
      // Only reached while tracing; the cast assumes parent is an element and throws
      // ClassCastException otherwise.
      T.race("WDPTABLE", "WdpTreeByNestedTableModel.getChildCount(" +((WdpDmgrElementI)parent).getKey().dumpFullKey() + ") = " + retVal);
      }

    return retVal;
    }


  /**
   * Get the subnode of the <code>elementObj</code>
   * @param elementObj   an <code>Object</code>
   * @return             the <code>WdpDmgrNodeI</code>
   */
  private WdpDmgrNodeI getSubNode(Object elementObj)
    {
    WdpDmgrNodeI dmgrSubNode = null;

    WdpDmgrElementI elem = ((WdpDmgrElementI)elementObj);
    // If the parent node has a recursive parent then always the subnode with that
    // recursive parent name is taken, otherwise the subnode with the same name as
    // the table's data source node is taken (or the first subnode if none matches).
    NodeKey subNodeKey = null;
    String recursiveParent = getRecursiveParent(elementObj);

    if (recursiveParent == null)
      {
      // The table's data source must be a WdpDmgrNodeI; its name selects which subnode of an
      // element is shown.
      WdpDmgrNodeI ds = (WdpDmgrNodeI)mHostTable.getWdpDataSource();
      String name = ds.getName();

      // Take the first node if there is no node with the same name:
      Enumeration enumeration = elem.getNodes();

      if (enumeration.hasMoreElements())
        {
        WdpDmgrNodeI dmgrNode = (WdpDmgrNodeI)enumeration.nextElement();
        // The first subnode is the fallback when no later subnode has the data source's name.
        subNodeKey = (NodeKey)dmgrNode.getKey();
        }

      // Only subnodes after the first are compared by name, and the last match wins; a first
      // subnode with the matching name is already the fallback.
      while (enumeration.hasMoreElements())
        {
        WdpDmgrNodeI dmgrNode = (WdpDmgrNodeI)enumeration.nextElement();
        if(dmgrNode.getName().equals(name))
          {
          subNodeKey = (NodeKey)dmgrNode.getKey();
          }
        }
      }
    else
      {
      // With a recursive parent the child node key is built directly, so the subnode need not be
      // listed in getNodes.
      subNodeKey = elem.getKey().createChildNode(recursiveParent);
      }

    if (subNodeKey != null)
      {
      // The key may not resolve to a live node, in which case the result stays null.
      dmgrSubNode = getDmgrNode(subNodeKey);
      }

    return dmgrSubNode;
    }

  /**
   * return the recursive parent of the <code>parent</code>
   * @param parent      the parent element
   * @return the recursive parent of the element's node, or null if the node is not found
   */
  private String getRecursiveParent(Object parent)
    {
    WdpDmgrElementI dmgrElement = (WdpDmgrElementI)parent;
    ElementKey elementKey = (ElementKey)dmgrElement.getKey();
    NodeKey nodeKey = (NodeKey)elementKey.getParentKey();
    // Returns null for an element whose owning node cannot be resolved, which makes getSubNode use
    // the data source name.
    WdpDmgrNodeI dmgrNode = getDmgrNode(nodeKey);
    if (dmgrNode == null)
      {
      return null;
      }
    return dmgrNode.getRecursiveParent();
    }

} // WdpTreeByNestedTableModel
