/*
 * Product-cockpit node whose label 0 is the body and label 1 the plus/minus toggle. The
 * constructor looks up the highlighted and normal node and edge types and the plus and minus label
 * types. setGraph registers the labels as selection objects and in the graph's htNodes_. Clicks
 * are routed to highlighting or toggling, collapse and expand refresh the icon, and setHi swaps
 * the node's and body edge's types.
 */
package com.sap.jnet.apps.productcockpit;

import com.sap.jnet.JNetError;
import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;

/**
 *	extends the pic node by working connections
 */
class JNetNodePic extends com.sap.jnet.graph.JNetNodePic
{
  /**
   * collapsable may be overridden from DOM properties; isLeaf is written by the graph's checkTree.
   */
  boolean collapsable = true;
  boolean isLeaf = false;

  JNetGraphPic graph_ = null;

  JNetTypeLabel tpPlus_ = null;
  JNetTypeLabel tpMinus_ = null;

  JNetTypeEdge tpEgLo_ = null;
  JNetTypeEdge tpEgHi_ = null;
  JNetTypeNode tpNdHi_ = null;
  JNetTypeNode tpNdLo_ = null;

  public JNetNodePic(JNetGraph graph, JNetTypeNode tpPos)
    {
    super(graph, tpPos);

    graph_ = (JNetGraphPic)parent_;

    tpEgHi_ = (JNetTypeEdge)graph_.jnet.getType
				(JNetType.Classes.names[14], "PC.EdgeHi");
    tpEgLo_ = (JNetTypeEdge)graph_.jnet.getType
				(JNetType.Classes.names[14], "PC.Edge");
    tpNdHi_ = (JNetTypeNode)graph_.jnet.getType
				(JNetType.Classes.names[13], "PC.NodeHi");
	// The node's own type is kept as the normal type to return to when highlighting is cleared.
	tpNdLo_ = tpPos;

	tpPlus_ = (JNetTypeLabel)graph_.jnet.getType
				(JNetType.Classes.names[8], "PC.Label.Plus");
	tpMinus_ = (JNetTypeLabel)graph_.jnet.getType
				(JNetType.Classes.names[8], "PC.Label.Minus");
  }
  /**
   *	Attach to or detach from a graph and register the labels there.
   */
  protected void setGraph (com.sap.jnet.graph.JNetGraphPic graph)
    {
      // On detach the previous parent is kept, so the labels can be unregistered from it after
      // super.setGraph.
      JNetGraphPic grPicOld = graph==null?
        (JNetGraphPic)parent_: (JNetGraphPic)graph;
    super.setGraph(graph);
      graph_ = grPicOld;
      if (graph != null)
    {
			graph_.addSelectionObjects (2, labels_);
			graph_.htNodes_.put(labels_[0], this);
    }
    else
    {
			graph_.htNodes_.remove(labels_[0]);
			graph_.removeSelectionObjects (2, labels_);
    }
    }
  /**
   *	Label 0 highlights the node, label 1 collapses or expands it.
   */
  public int getSelectableLabel(int x, int y)
    {
      int iLbl = super.getSelectableLabel(x, y);
    // A hit on label 0 highlights the node; a hit on label 1 toggles it only when collapsable.
    if (iLbl == 0)
      graph_.highlightNode(this, true);
	else if ((iLbl == 1) && collapsable)
      graph_.collapseExpand(this );
    return(iLbl);
    }
  /**
   *	collapse this node
   */
  public JNetError collapse ()
    {
      JNetError err = super.collapse();
      setIcon ();
    return(err);
    }
  /**
   *	expand this node
   */
  public JNetError expand(int depth)
    {
      JNetError err = super.expand(depth);
      setIcon ();
    return(err);
    }
  /**
   *	Show the plus or minus icon, or none for leaves and fixed nodes.
   */
  void setIcon()
    {
    // Leaves and fixed nodes show no toggle icon; otherwise collapsed nodes get the plus label
    // type and expanded ones the minus.
    if (isLeaf || ! collapsable)
    {
			labels_[1].setIcon (null);
    }
    else if (isCollapsed_)
      setLabelType(1, tpPlus_);
    else
      setLabelType(1, tpMinus_);
    }
  /**
   *	returns the edge attached to the body
   */
  JNetEdgePic getEdge()
    {
      JNetEdgePic gph = null;
    // Returns the first edge of the first socket, or null when the node has no sockets.
    if (sockets_.length > 0)
      gph = sockets_[0].getEdge(0);
    return(gph);
    }
  /**
   *	Switch between the highlighted and the normal node and edge types.
   */
  void setHi(boolean doSet)
    {
    // The label 0 object and its text are saved before setType, so the old object can be swapped
    // for the new label 0 in the selection objects and htNodes_, and the text can be put back.
    String text = labels_[0].getText();
    JNgLabel body = labels_[0];
    boolean bVis = isVisible_;
    JNetTypeNode tpNd = doSet? tpNdHi_ : tpNdLo_;

      // Copying the current visibility onto the chosen type keeps the node's visibility across the
      // type switch; the edge below does the same.
      tpNd.state.visible = bVis;
      setType(tpNd);
      setLabel(0, text);

  		graph_.replaceSelectionObjects (2, body, labels_[0]);

      graph_.htNodes_.remove(body);
      graph_.htNodes_.put(labels_[0], this);

		JNetEdgePic gph = getEdge ();
    if (gph != null)
    {
	    bVis = gph.isVisible();
    JNetTypeEdge tpEg = doSet? tpEgHi_ : tpEgLo_;
        tpEg.state.visible = bVis;
        gph.setType(tpEg);
    }
    }
}
