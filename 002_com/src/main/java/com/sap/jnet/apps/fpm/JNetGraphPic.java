/*
 * FPM graph that creates FPMNodePic nodes and uses the nodes loaded into the model as palette
 * entries. setComponent gives each node a tools item that can be dragged only while the node is
 * hidden; nodeDropped shows the node at the drop point and fires event 2003 with its position.
 * removeNode detaches a node's edges, hides the node and tells its tools item. fromDOMElement
 * rebuilds every node's plugs after loading.
 */
package com.sap.jnet.apps.fpm;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetToolsItem;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class JNetGraphPic
  extends com.sap.jnet.graph.JNetGraphPic
{
  private JNcAppWindow win_;

  public JNetGraphPic(JNet _jnet)
  {
    super(_jnet);

    // The cast fails unless the root window is a JNcAppWindow.
    win_ = (JNcAppWindow)_jnet.getRootWindow();
  }

  protected JNetNodePic
  createNode(JNetTypeNode _nt)
  {
    // Every node in this graph is an FPMNodePic, which the casts in the other methods rely on.
    return new FPMNodePic(this, _nt);
  }

//-----------------------------------------------------------------------------
  public void
  removeNode(JNetNodePic _nd)
  {
    // first remove the edges at the targets
    JNetEdge [ ] edges;

    // clear outgoing edges
    edges = getOutgoingLinks(_nd);
    for (int i = 0; i < edges.length; i++)
    {
      if (edges[i] != null)
      {
        // Outgoing edges are removed through this node.
        _nd.removeEdge((JNetEdgePic)edges[i]);
      }
    }
    // clear incoming edges
    edges = getIncomingLinks(_nd);
    for (int i = 0; i < edges.length; i++)
    {
      // Incoming edges are removed through their source node.
      if (edges[i] != null)
      {
        ((JNetNodePic)((JNetEdgePic)edges[i]).getNodeFrom()).
	  removeEdge((JNetEdgePic)edges[i]);
      }
    }
    // remove display
    _nd.setVisible(false);
    ((FPMNodePic)_nd).getToolsItem().nodeRemoved(_nd);
    setInvalid(9);
    setInvalid(10);
    fireEvent(JNetGraphChangeEvent.NODE_REMOVED, /*obj:*/_nd);
  }

//-----------------------------------------------------------------------------
  public void
  setComponent(JComponent _component)
  {
    super.setComponent(_component);
    // The loop is bounded by size() rather than by the array length, and null slots are skipped.
    JNetNode [ ] nodes = (JNetNode[])aNodes_.elementData;

    // initially, create a tools item for each node
    for (int i = 0; i < aNodes_.size(); i++)
    {
      if (nodes[i] != null)
      {
	FPMNodePic nd = (FPMNodePic)nodes[i];
        FPMToolsItem nodeToolsItem = new FPMToolsItem(nd);
	// Only hidden nodes can be dragged from the palette; nodes already on the canvas cannot.
	nd.setToolsItem(
          new JNetToolsItem(jnet_,
	                    /*userObj*/nodeToolsItem, // JPanel !
		            /*flavor*/nd,
		            /*isDraggable*/!nd.isVisible()));
      }
    }
  }

//-----------------------------------------------------------------------------
  public void
  fromDOMElement(UDOMElement _el)
  {
    // Plugs are rebuilt after the superclass has read the nodes and their decorations.
    super.fromDOMElement(_el);
    JNetNode [ ] nodes = (JNetNode[])aNodes_.elementData;

    // call the FPM node routine to re-create and locate the plugs
    for (int i = 0; i < aNodes_.size(); i++)
    {
      if (nodes[i] != null)
      {
        ((FPMNodePic)nodes[i]).createAndLocatePlugs();
      }
    }
  }

//-----------------------------------------------------------------------------
  void
  nodeDropped(FPMNodePic _nd, Point _ptLocationOnDropArea)
  {
    _nd.setVisible(true);

    String [ ] values = new String[4];

    // Example: dropping a node of size 80x40 at (200,150) gives an origin of (160,130).
    Rectangle bounds = _nd.getBounds();

    // center the node on the drop location
    _nd.setOrg(_ptLocationOnDropArea.x - bounds.width / 2,
                  _ptLocationOnDropArea.y - bounds.height / 2);

    values[0] = Integer.toString(bounds.x);
    values[1] = Integer.toString(bounds.y);
    // For nodes that are not sizeable, values[2] and values[3] stay null.
    if (_nd.isSizeable())
    {
      values[2] = Integer.toString(bounds.width);
      values[3] = Integer.toString(bounds.height);
    }
    // fire a Graph Change Event so the owner can react on the node add
    fireEvent(new JNetGraphChangeEvent(jnet_, 2003, this,
      _nd, values));
  }
//-----------------------------------------------------------------------------

}
