/*
 * Graph that records each container node it creates, so all of them can be collapsed or expanded
 * together with a single layout afterwards. On load it can compute the layout with every container
 * expanded and every link visible, then put back exactly the states it changed.
 */
package com.sap.jnet.apps.clnet;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Enumeration;
import java.util.Vector;



public
class JNetGraphPic
  extends com.sap.jnet.graph.JNetGraphPic
{



  public
  JNetGraphPic( JNet jnet )
  {
    super(jnet);
    vConts = new Vector();
  }



  /**
   * Only node types that have a container get the local node class and are added to vConts; all
   * others come from the base graph.
   */
  protected
  com.sap.jnet.graph.JNetNodePic
  createNode( JNetTypeNode tpNode_ )
  {
    if (tpNode_.container != null)
    {
      JNetNodePic pic = new JNetNodePic(this,tpNode_);
      vConts.add(pic);
      return pic;
    }
    else
      return super.createNode(tpNode_);
  }



  public
  void
  fromDOMElement( UDOMElement xml )
  {
    super.fromDOMElement(xml, true, false);

    if (null == type_)
      return;

    if (!U.isString(type_.tname))
      return;

    // Loading stops early when there is no graph type or its name is not a string, so no layout
    // runs in those cases.
    JNetNodePic[] nodes = (JNetNodePic[])vConts.toArray(new JNetNodePic[vConts.size()]);

    setActiveLayoutType(JNetLayouter.Type.names[3]);
    JNetLayouter layouter = getLayouterForType(JNetLayouter.Type.names[3]);
    if (layouter == null)
      return;

    // Collapsed containers and hidden links are opened only for the layout pass. modNodes and
    // modEdges record what was changed, so afterwards only those items are toggled back and
    // user-expanded nodes stay as they were.
    if (layouter.getPropertyBoolean("STABLE_LAYOUT"))
    {
      Vector modNodes = new Vector();
      Vector modEdges = new Vector();
      int x;
      for (x=0; x<nodes.length; x++)
      {
        if (nodes[x].isCollapsed())
        {
          nodes[x].toggleState();
          modNodes.add(nodes[x]);
        }
      }
      JNetEdgePic[] edges = (JNetEdgePic[])getLinks();
      for (x=0; x<edges.length; x++)
      {
        if (!edges[x].isVisible())
        {
          modEdges.add(edges[x]);
          edges[x].setVisible(true);
        }
      }
      doLayout();
      for (Enumeration e=modEdges.elements(); e.hasMoreElements(); )
        ((JNetEdgePic)e.nextElement()).setVisible(false);

      for (Enumeration e=modNodes.elements(); e.hasMoreElements(); )
        ((JNetNodePic)e.nextElement()).toggleState();
    }

    // A layout-on-load setting triggers another layout even after the stable pass.
    if (U.isString(typeGraph_.layoutOnLoad))
      doLayout();
  }

  void
  myLayout(boolean paint)
  {
    super.doLayout();
  }

  private Vector vConts;


  /**
   * Only nodes whose state differs are toggled, so repeated calls change nothing further; the
   * graph is laid out once at the end.
   */
  private
  void
  setState(boolean collapsed)
  {
    JNetNodePic[] nodes = (JNetNodePic[])vConts.toArray(new JNetNodePic[vConts.size()]);
    for (int x=0; x<nodes.length; x++)
      if (collapsed != nodes[x].isCollapsed())
        nodes[x].toggleState();
    myLayout(true);
  }


  public
  void
  collapseAll()
  { setState(true); }



  public
  void
  expandAll()
  { setState(false); }


}
