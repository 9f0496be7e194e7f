/*
 * Product-cockpit tree graph in which every node is the local JNetNodePic. On load, nodes whose
 * DOM properties mark them collapsed are tagged and then collapsed once loading has finished.
 * After linking, removal, loading, toggling or highlighting, checkTree recomputes each node's leaf
 * flag and plus/minus icon. collapseExpand expands a node and collapses any expanded node of its
 * tree layer. highlightNode keeps one highlighted node and marks its predecessors too. htNodes_
 * maps each node's body label to the node and is kept current by the node's setGraph and setHi.
 */
package com.sap.jnet.apps.productcockpit;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
  /**
   * Kept so node constructors can look up their types through graph_.jnet.
   */
  JNet jnet;
  JNcAppWindow win;

  /**
   * Maps a node's label 0 object to the node.
   */
  Hashtable htNodes_ = new Hashtable();

  /**
   *  Constructor.
   */
  public JNetGraphPic(JNet jnet)
    {
    super(jnet);
      this.jnet = jnet;
      win = (JNcAppWindow)jnet.getRootWindow();
    }
  /**
   *  Create a new node.
   */
  protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode tpPos)
    {
      // Every node type gets the custom node; there is no container distinction here.
      JNetNodePic ndPic = new JNetNodePic(this, tpPos);

            return(ndPic);
    }
  /**
   *  Create a new node.
   */
  protected com.sap.jnet.graph.JNetNodePic createNode(UDOMElement elem)
    {
      JNetNodePic nd = (JNetNodePic)super.createNode(elem);

      Properties properties = UDOM.getProperties(elem, null);
      if (null != properties)
      {
        // collapsable keeps its current value when the property is absent. A true collapsed
        // property tags the node with this graph in tmp, and fromDOMElement does the collapse
        // after loading.
        nd.collapsable = U.parseBoolean(properties.getProperty("collapsable"), nd.collapsable);
        if (U.parseBoolean(properties.getProperty("collapsed"), false))
          nd.tmp = this;
      }
      return(nd);
    }
  /**
   *  Create a new JNetGraphPic representing the type.
   */
	public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType (String id)
    {
      // Builds a separate graph that holds a single node of the named type.
      JNetGraphPic grph = new JNetGraphPic (jnet_);
      JNetTypeNode tpNd = (JNetTypeNode)jnet_.getType
        ("NODE", id) ;
      JNetNodePic nd = (JNetNodePic)grph.createNode (tpNd);
      grph.addNode (nd);
      return (grph);
    }
  /**
   *  Link an edge to a socket; a linked source node gets expanded.
   */
  public void setLinkTo(JNetEdgePic ng, JNetSocketPic socket)
  {
    super.setLinkTo(ng, socket);

    // When the edge is linked to a socket, its source node is expanded so its successors show.
    if (socket != null)
    {
      ((JNetNodePic)ng.getFrom().getNode()).expand(-1);
    }
    checkTree();
  }
  /**
   *  Remove a node.
   */
  public void removeNode(com.sap.jnet.graph.JNetNodePic nd)
    {
      // The body edge is read before the base removal. Afterwards it is removed from its source
      // node.
      JNetEdgePic ng = ((JNetNodePic)nd).getEdge();

      // Clearing the highlight first resets the node and its predecessors to normal types and
      // clears ndHi_.
      highlightNode((JNetNodePic)nd, false);
      super.removeNode(nd);

      if (ng != null)
       ((JNetNodePic)ng.getFrom().getNode()).removeEdge(ng, false);
      checkTree();
    }
  /**
   *	Load the graph and collapse the nodes marked as collapsed.
   */
  public void fromDOMElement(UDOMElement elem)
    {
      super.fromDOMElement(elem);
      // Walks the vector's backing array up to its size, skipping null slots.
      JNetNode[] aNd = ((JNetNode[])aNodes_.elementData);
      for (int i=0; i<aNodes_.size(); i++)
        if (aNd[i] != null && aNd[i].tmp == this)
        {
          // The tag is cleared before collapsing so the marker does not remain on the node.
          aNd[i].tmp =  null;
           ((JNetNodePic)aNd[i]).collapse();
        }
        // Layout and leaf/icon refresh run once, after all tagged nodes are collapsed.
        doLayout();
        checkTree();
    }
    /**
    *	checks the tree layout by
    *  - setting the leaf-status for all nodes and
    *  - setting the icons for all nodes
    */
  void checkTree()
    {
      JNetNode[] aNd = ((JNetNode[])aNodes_.elementData);
    for (int i=0; i<aNodes_.size(); i++)
      if (aNd[i] != null)
      {
        // A node is a leaf exactly when it has no successors.
        if (getNumSuccessors(aNd[i], false) == 0)
          ((JNetNodePic)aNd[i]).isLeaf = true;
        else
          ((JNetNodePic)aNd[i]).isLeaf = false;
        ((JNetNodePic)aNd[i]).setIcon();
      }
    }
  /**
   *  Get all other nodes of the tree layer the given node is part of.
   */
  JNetNodePic[] getNodesForLayer (JNetNodePic ndCref)
    {
    // Collects nodes whose tree layer equals that of ndCref, excluding ndCref itself.
    int iLayer = getTreeLayerForNode (ndCref);
    Vector vNodes = new Vector ();
    JNetNode[] aNd = ((JNetNode[])aNodes_.elementData);
    for (int i=0; i<aNodes_.size(); i++)
      if (aNd[i] != null)
      {
        if (! ndCref.equals (aNd[i]))
          if (getTreeLayerForNode (aNd[i]) == iLayer)
            vNodes.add (aNd[i]);
      }
    return ((JNetNodePic[])vNodes.toArray (new JNetNodePic[vNodes.size ()]));
	}

  /**
   *	Toggle the given node; expanding it collapses the other nodes of its layer.
   */
  void collapseExpand (JNetNodePic nd)
    {
		// Nodes without successors cannot be toggled.
		if (0 == getNumSuccessors (nd, false))
		  return;
		// Accordion behaviour: if layer nodes A and B exist, with A expanded and B collapsed,
		// clicking B collapses A and then expands B.
		if (nd.isCollapsed ())
		{
			JNetNodePic[] aNodes = getNodesForLayer (nd);
			for (int i=0; i<aNodes.length; i++)
			{
				if (aNodes[i].isCollapsed ())
					continue;
				else
					aNodes[i].collapse ();
			}
			nd.expand (-1);
		}
		else
			nd.collapse ();
    // Icons are refreshed before layout, and the root window is repainted last.
    checkTree ();
		doLayout ();
		win.repaintAll ();
    }
  /**
   *	Highlighting.
   */
  private JNetNodePic ndHi_ = null;
  /**
   * Only one node is highlighted: setting a new one first clears the previous one through a
   * recursive call with false.
   */
  void highlightNode (JNetNodePic node, boolean doSet)
    {
      if (node == null)
	  return;
	if (doSet)
    {
      if (ndHi_ != null)
        highlightNode (ndHi_, false);
      ndHi_ = node;
    }
    else
      ndHi_ = null;
    node.setHi (doSet);
	// The predecessors returned for depth -1 take the same highlight state as the node.
	JNetNode[] aPreNodes = getPredecessors (node, -1, false);
    for (int i=0; i<aPreNodes.length; i++)
      ((JNetNodePic)aPreNodes[i]).setHi (doSet);
    checkTree ();
	comp_.repaint();
  }
}
