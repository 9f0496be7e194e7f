/*
 * Node picture for the FPM editor whose decorations hold a label at index 0 followed by plug
 * icons; each plug becomes an output port, and new edges start by clicking a plug.
 * createAndLocatePlugs, run for every node after the graph is read from XML, creates the ports and
 * then calls updateOuterComponents, which spreads the plug icons evenly under the bottom edge. Two
 * statics are shared by all instances: OFFS_PLUG, set by the first constructor, and dimPlug_,
 * taken from the first plug icon with a positive size. Each node also keeps its palette entry,
 * which the graph sets and later notifies on removal.
 */
package com.sap.jnet.apps.fpm;

import com.sap.jnet.JNetToolsItem;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGObject;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

class FPMNodePic
  extends JNetNodePic
{

  public FPMNodePic(JNetGraph _graph, JNetTypeNode _nodeType)
  {
    super(_graph, _nodeType);
    // The cast throws ClassCastException if this node is owned by any graph type other than the
    // FPM JNetGraphPic.
    graph_ = (JNetGraphPic)parent_; // eliminate casting once after construction

    // Only the first node constructed sets the shared offset; later nodes reuse it.
    if (OFFS_PLUG == null)
    {
      // Default offset used when the "FPM.Label.Plug" label type is missing or has no offset.
      OFFS_PLUG = new Point(-4, 4);
      JNetTypeLabel lblType = (JNetTypeLabel)jnet_.getType(8, "FPM.Label.Plug");
      if (lblType != null)
      {
        Point pOffs = lblType.getOffset();
        if (pOffs != null)
        {
          OFFS_PLUG.setLocation(pOffs);
        }
      }
    }
  }

  public JNetNodeIO
  linkRequest(JNetEdge _edge, int _ixStart)
  {
    JNetNodeIO result = super.linkRequest(_edge, _ixStart);
    if (result != null)
    { // we may not create a transition from the FPM Node to itself
      // Rejects self-loops: the superclass accepted the link, but when the edge starts at this
      // same node (same ID) null is returned instead.
      if (id_.equals(_edge.getNodeFrom().getID()))
      {
        result = null;
      }
    }
    return result;
  }

  /**
   * Icon size of the first plug image with positive width and height, shared by all FPM nodes and
   * used as the hit box for every plug.
   */
  private static Dimension dimPlug_ = null;
  /**
   * Finds the plug decoration under _r and starts an edge from the matching port; returns null if
   * no plug contains the point. _outIdx is not read.
   */
  public JNetEdgePic
  createEdge(Point _r, int _outIdx)
  {
    Rectangle rcBounds;
    JNetEdgePic result = null;

    // we expect at least 2 Decorations for the
    // store label and n FPM Plugs ( n > 1 )
    UGObject [ ] decos = gNode_.getDecos();
    if (U.isArray(decos, 2, 2))
    {
      // Starts at 1 because decoration 0 is the label, not a plug.
      for (int i = 1; i < decos.length; i++)
      { // skip the store label
        if (dimPlug_ == null)
        {
          Image img = ((UGLabel)decos[i]).getIcon();
          if (img != null)
          {
            dimPlug_ = new Dimension(
              img.getWidth(null),
              img.getHeight(null));
            // Image.getWidth/getHeight return -1 while the size is not yet known; the cache is
            // cleared so a later call tries again.
            if ( (dimPlug_.width <= 0)
              || (dimPlug_.height <= 0) )
            {
              dimPlug_ = null;
            }
          }
        }
        rcBounds = decos[i].getBounds();
        if (dimPlug_ != null)
        { // patch
          // setSize keeps the decoration's origin and only replaces width and height with the icon
          // size.
          rcBounds.setSize(dimPlug_);
        }
        if (rcBounds.contains(_r))
        { // got one
          // Decoration i belongs to port i - 1, so decos[1] starts an edge from port 0.
          result = createEdge(i - 1);
          break;
        }
      }
    }

    return result;
  }

  /**
   * Places plug i (1-based) at x = w/n/2 + (i-1)*w/n + OFFS_PLUG.x and y = height + OFFS_PLUG.y,
   * where n is the plug count; e.g. width 120 and 3 plugs with the default offset give x = 16, 56,
   * 96, all with integer division.
   */
  protected void
  updateOuterComponents(boolean _autorelayout)
  {
    super.updateOuterComponents(_autorelayout);

    UGObject [ ] decos = gNode_.getDecos();
    if (!U.isArray(decos))
    {
      return;
    }
    // With fewer than two plugs the superclass placement is kept.
    if (decos.length < 3)
    { // Name + 2 Plugs
      return;
    }

//-----------------------------------------------------------------------------

    // center labels over segments a ½x..1½x, 1½x..2½x, ....
    // since F_x = w/#p * i + w/#p/2  // # = number of
    //                                // i = 1..(#p)
    // or
    // centered over:
    //  ½x..1½x, 1½x..2½x, ....
    // being indeces relative to boundaries (0, 1, ..n)
    for (int i = 1; i < decos.length; i++)
    {
      // During an automatic relayout, hidden plugs keep their current position; a call with false
      // repositions every plug.
      if (!_autorelayout || decos[i].isVisible())
      {
        decos[i].setRelPos(
          (  bounds_.width
           / (decos.length - 1)
           / 2)
          +   ( (i - 1)
              * bounds_.width
              / (decos.length - 1)
              )
          + OFFS_PLUG.x,
          bounds_.height
          + OFFS_PLUG.y);
      }
    }
    gNode_.invalidate();
//-----------------------------------------------------------------------------
  }

//-----------------------------------------------------------------------------
  public int
  getSocketForPoint(int _x, int _y, boolean _respectInvisibleLinks)
  {
    int result = super.getSocketForPoint(_x, _y, _respectInvisibleLinks);

    // If no regular socket was hit, a click on the label at decoration 0 counts as socket 0.
    if (result < 0)
    { // check for label of considered the store (plug #0)
      UGObject [ ] decos = gNode_.getDecos();
      if (U.isArray(decos, 1, 1))
      {
        if (decos[0].getBounds().contains(_x, _y))
        {
          result = 0;
        }
      }
    }

    return result;
  }

//-----------------------------------------------------------------------------
  void
  createAndLocatePlugs()
  {
    // Builds one output port (at most 1 link) per plug decoration and lays it out. Ports already
    // present are kept, so calling this again only fills missing slots.
    JNetNodeIOPic pe;
    UGObject [ ] decos = gNode_.getDecos();
    if (!U.isArray(decos))
    {
      return;
    }
    if (decos.length < 2)
    { // Name + 1 Plug
      return;
    }

    if (plugs_ == null)
    { // first access
      // One slot per decoration after the label.
      plugs_ = new JNetNodeIOPic[decos.length - 1];
    }

    for (int i = 0; i < decos.length - 1; i++)
    { // -1 for Name
      // Covers an array shorter than the current plug count as well as empty slots.
      if ( (plugs_.length <= i)
        || (plugs_[i] == null) )
      { // create Port
        pe = createPort(true /*output*/, i /*ix*/, 1 /*max*/);
        plugs_ = (JNetNodeIOPic[])
          U.setArrayMember(plugs_, i, pe, true /*expand*/);
      }
      invalidatePort(plugs_[i], true /*layout porsition*/);
    }
    // false makes updateOuterComponents place every plug, hidden or not.
    updateOuterComponents(false /*do not re-position the decorations*/);
  }

//-----------------------------------------------------------------------------
  private static Point OFFS_PLUG = null;
  private JNetGraphPic graph_ = null;

  void
  drawAsToolsItem(Graphics _g)
  {
    // Draws the node's graphics centred at half its own size, so it fills the palette panel, whose
    // preferred size matches the node bounds.
    gNode_.draw(_g, bounds_.width / 2, bounds_.height / 2);
  }

//-----------------------------------------------------------------------------
  private JNetToolsItem ti_ = null;

  /**
   * Set by JNetGraphPic.setComponent; JNetGraphPic.removeNode reads it to report the removal.
   */
  void
  setToolsItem(JNetToolsItem _ti) { ti_ = _ti; }

  JNetToolsItem
  getToolsItem() { return ti_; }

}
