/*
 * Graph picture that creates StatusCode nodes for types whose name starts with
 * M-S.Node.StatusCode. On every selection change it clears all link highlights, then highlights
 * the links touching each selected node and each selected edge, and repaints the root window. It
 * also maps a point to the ID of the node there, which the drawing area's drop handling uses.
 */
package com.sap.jnet.apps.mdrs.sam;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
  /**
   * Root window, cached on the first selection change that finds one; it stays null until then.
   */
  JNcAppWindow win_                             = null;

  public JNetGraphPic(JNet jnet)
  {
    super(jnet);
  } // ***** Constructor

  protected JNetNodePic createNode(JNetTypeNode node)
  {
    // This is a prefix match, so any type name beginning with this string gets a StatusCode node.
    if (node.tname.startsWith("M-S.Node.StatusCode")) return new StatusCode(this, node);
    return super.createNode(node);
  } // ***** createNode


  public void fromDOMElement(UDOMElement elem)
  {
    super.fromDOMElement(elem);
  } // ***** fromDomElement     


  public boolean selectionChanged(
    UGSelectionManager sm)
  {
    // The superclass handles the selection first, and its result is returned unchanged after the
    // highlight pass.
    boolean result = super.selectionChanged(sm);

    // Clearing every link first keeps edges from an earlier selection from staying highlighted.
    JNetEdge[] edges = getLinks(); // unhighlight all edges
    for (int i = 0; i < edges.length; i++)
    {
      if (edges[i] != null) edges[i].setHighlighted(false);
    }

    UGSelectable[] sels = sm.getSelection(); // highlight the edges belonging to the selected node(s)

    // If U.isArray rejects the selection, all edges simply stay cleared.
    if (U.isArray(sels))
    {
      for (int i = 0; i < sels.length; i++)
      {
        if (sels[i] instanceof JNetNodePic)
        {
          highlightEdges(getIncomingLinks((JNetNodePic) sels[i]));
          highlightEdges(getOutgoingLinks((JNetNodePic) sels[i]));
        }
        else if (sels[i] instanceof JNetEdgePic)
        {
          highlightEdges(new JNetEdge[] { (JNetEdge) sels[i] });
        }
      }
    }
    /// update view
    if (win_ == null) win_ = (JNcAppWindow) jnet_.getRootWindow();
    // The repaint is skipped while no root window is available.
    if (win_ != null) win_.repaintAll();

    return result;
  } // ***** selectionChanged


  String getNodeIDForPoint(Point p)
  {
    JNetNodePic nodePic = getNodeForPoint(p.x, p.y);

    // Returns null when no node lies at p, for example on a drop over empty canvas.
    if (nodePic != null) return nodePic.getID();
    else return null;
  } // ***** getNodeIDForPoint


  private void highlightEdges(
    JNetEdge[] edges)
  {
    // Arrays rejected by U.isArray are ignored, and null entries are skipped.
    if (!U.isArray(edges)) return;

    for (int i = 0; i < edges.length; i++)
    {
      if (edges[i] != null) edges[i].setHighlighted(true);
    }
  } // ***** highlightEdges
} // ***** JNetGraphPic
