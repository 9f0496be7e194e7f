package com.sap.jnet.apps.workflow;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.types.JNetTypeNode;

import java.awt.Rectangle;

public class JNetGraphPic
extends com.sap.jnet.graph.JNetGraphPic
{

  public JNetGraphPic(JNet jnet)
  {
    super(jnet);
  }

  /**
   *  Sets the graph's type as the parent class does and then places
   *  every predefined node with a positive y offset vertically
   *  according to that offset.
   *
   *  @see com.sap.jnet.graph.JNetGraphPic#setType(JNetTypeGraph)
   */
  public void setType(JNetTypeGraph typo)
  {
    super.setType(typo);

    if (typo.nodes != null)
    {
      for (int i = 0; i < typo.nodes.length; i++)
      {
        // Only nodes with a positive y offset are placed; zero or negative offsets keep the
        // position the parent's setType gave them.
        if (typo.nodes[i].y <= 0) continue;
        JNetNodePic nodePic = (JNetNodePic)getNodeFromID(typo.nodes[i].id);

        if (nodePic != null)
        {
          // if node is predefined set its initial y-coordinate according to vertical offset
          Rectangle bounds = nodePic.getBounds();
          // Offset y maps to row y+1, leaving the first row height free; e.g. y=2 with height 40
          // puts the node at 120.
          nodePic.setOrg(0, (typo.nodes[i].y + 1) * bounds.height);
        }
      }
    }
  }

  /**
   * Overwrites the parent's support method so that an instance
   * of this class is created from the graph type named
   * <code>groupName</code>.
   */
  public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType(String groupName)
  {
    // A fresh instance of this subclass is returned, so setType and checkLinkRequest of this class
    // apply to the new graph.
    JNetGraphPic gp = new JNetGraphPic(jnet_);
    JNetTypeGraph typo = (JNetTypeGraph)jnet_.getType("GRAPH", groupName);

    if (typo != null)
    {
      // If no graph type of that name exists, the name is read as a node type and a one-node graph
      // is built.
      gp.setType(typo);
    }
    else
    {
      // create a one node workflow from node type definition with group name 'groupName'
      gp.addNode(
        new JNetNodePic(gp, (JNetTypeNode)jnet_.getType("NODE", groupName)));
    }
    return gp;
  }

  /**
   *  Makes a few plausibility checks and then sets the new link
   *  according to their result. Bad links are disregarded.
   */
  public boolean checkLinkRequest(
    JNetEdgePic edgeAffected, JNetSocketPic socToNew)
  {
    if (socToNew != null)
    {
      // Re-linking to the socket the edge already ends at is allowed even though that socket
      // counts as occupied.
      if (!socToNew.equals(edgeAffected.getTo()) && socToNew.isOccupied()) // dest already occupied?
      {
        new JNetError(jnet_, 22).show();
        socToNew = null; // disregard bad link
      }

      else if (existsLink(socToNew.getNode(), edgeAffected.getNodeFrom()))
      {
        new JNetError(jnet_, 23).show();
        socToNew = null;
      }
    }

    // re-route selected link edge (to another end) if a node socket was returned
    setLinkTo(edgeAffected, socToNew);
    // True only when the requested link passed both checks.
    return socToNew != null;
  }

}
