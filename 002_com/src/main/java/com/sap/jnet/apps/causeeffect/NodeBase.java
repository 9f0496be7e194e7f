/*
 * Cause-effect graph node that adds interactive edge creation and an eight-way outer socket map to
 * the container node picture. addEdge shows the potential ports and caches the drawing area. A
 * later testSelection turns a highlighted out-port into a new edge and reports it to that area.
 * linkRequest gates incoming links, and edgeLinked ends creation mode.
 */
package com.sap.jnet.apps.causeeffect;

import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.g.UGSelectable;

class NodeBase extends JNetContainerNodePic
{
  protected NodeBase(JNetGraph g, JNetTypeNode type)
  {
    super(g, type);
    // parent_ must be a JNetGraphPic, or this cast throws ClassCastException.
    graph_ = (JNetGraphPic)parent_; 
  }

  public boolean testSelection(UGSelectable.Selection selection)
  {
    boolean res = super.testSelection(selection);
    if (outPPs_ == null)
      return res;

    int ix = outPPs_.getHighlightedIndex();
    if (ix > -1)
    {
      // A highlighted out-port means this click completes an edge. da_ is only set by addEdge, so
      // without that call the edge is created but not reported.
      JNetEdgePic e = createEdge(ix);
      if (da_ != null)
        da_.edgeAdded(e);
    }
    showPotentialPorts(true, false);
    // Returns false after creating an edge, so the click does not count as selecting the node.
    return (ix > -1) ? false : res;
  }

  /**
   * Right third of the bounds yields sockets 1, 2 and 3 from top to bottom. The middle third
   * yields 0 above half height and 4 below it. The left third yields 7, 6 and 5. For example, with
   * bounds 0,0 90x90, point (70,10) has 70 > 60 and 10 <= 30, so it gets socket 1.
   */
  public int getSocketForPoint(int x, int y, boolean expand)
  {
    int socket = super.getSocketForPoint(x, y, expand);
    // A superclass result of 0 also falls through to the position map.
    if (socket > 0)
      return socket;

    if (bounds_.contains(x, y))
    { // evaluate outer sockets

      if (x > bounds_.x + 2*bounds_.width/3)
      {
        if (y > bounds_.y + 2*bounds_.height/3) 
          return 3;
        else if (y > bounds_.y + bounds_.height/3) 
          return 2;
        else 
          return 1;
      }
      else if (x > bounds_.x + bounds_.width/3)
      {
        if (y > bounds_.y + bounds_.height/2) 
          return 4;
        else 
          return 0;
      }
      else
      {
        if (y > bounds_.y + 2*bounds_.height/3) 
          return 5;
        else if (y > bounds_.y + bounds_.height/3) 
          return 6;
        else 
          return 7;
      }
    }
    return socket;
  }

  public JNetNodeIO linkRequest(JNetEdge edge, int ix)
  {
    // Refuses links from a node to itself.
    if (this.equals(edge.getFrom().getNode()))  // reflexive link
      return null;

    if (ix < 0)
      return null;

    // Marks the chosen in-port before the superclass performs the link.
    inPPs_.setHighlighted(ix);
    return super.linkRequest(edge, ix);
  }

  private boolean inEdgeCreation_ = false;
  void addEdge()
  { 
    inEdgeCreation_=true; 
    showPotentialPorts(true, true); 
    da_ = (JNcDrawingArea)((JNetGraphPic)parent_).getComponent();
  }
 
  void edgeLinked(boolean del)
  { 
    inEdgeCreation_=false; 
  }

  boolean inEdgeCreation() 
  { 
    return inEdgeCreation_; 
  }

  void hideInPPs(){ inPPs_.setVisible(false); }

  protected JNetGraphPic graph_;
  protected JNcDrawingArea da_;
}
