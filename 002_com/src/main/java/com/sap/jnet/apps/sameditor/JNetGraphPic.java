package com.sap.jnet.apps.sameditor;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

//------------------------------------------------------------------------------
// Class:       JNetGraphPic
//
// Extends:     com.sap.jnet.graph.JNetGraphPic
//
// This graph supports potential groups and status codes
//------------------------------------------------------------------------------
public class JNetGraphPic
//------------------------------------------------------------------------------
  extends com.sap.jnet.graph.JNetGraphPic
{
  JNcAppWindow win_ = null;
  //----------------------------------------------------------------------------
  // Constructor: JNetGraphPic
  //----------------------------------------------------------------------------
  public JNetGraphPic (JNet jnet)
  //----------------------------------------------------------------------------
  { super (jnet);
  }

  //----------------------------------------------------------------------------
  // Method:      createNode
  //----------------------------------------------------------------------------
  protected JNetNodePic createNode (JNetTypeNode type)
  //----------------------------------------------------------------------------
  {
    // create derived node for status code
    if (type.tname.startsWith ("SE.Node.StatusCode"))
      return new StatusCode (this, type);
    else
      return super.createNode (type);
  } //  createNode

  //----------------------------------------------------------------------------
  // Method:      fromDOMElement
  //----------------------------------------------------------------------------
  public void fromDOMElement (UDOMElement xeGraph)
  //----------------------------------------------------------------------------
  {
    super.fromDOMElement (xeGraph);
  } //fromDOMElement 

  //----------------------------------------------------------------------------
  // Method:      setComponent
  //----------------------------------------------------------------------------
  public void setComponent (JComponent comp)
  //----------------------------------------------------------------------------
  {
    super.setComponent (comp);
    if (comp_ != null) // JComponent is a JNcDrawingArea
    {
      ((JNcDrawingArea) comp_).setMouseListener (this);
    }
  } //  setComponent

  /**
   * (-1, -1) marks "no drag seen yet"; fireEvent skips group checks while a coordinate is
   * negative.
   */
  private Point ptMouse_ = new Point (-1, -1);
  
  //----------------------------------------------------------------------------
  // Method:      mouseDragged
  //----------------------------------------------------------------------------
  public void mouseDragged (MouseEvent evt)
  //----------------------------------------------------------------------------
  {
    // Position of mouse must be known in fireEvent() to
    // be able to decide whether dragged node is to be associated with a new
    // potential group node; but the known mouse position in fireEvent()
    // could be the position of the previous 'mouseDragged' event.
    // Therefore, position of mouse must be updated with each 'mouseDragged'
    // event.
    if (comp_ != null) // JComponent is a JNcDrawingArea
    {
      // Stored in logical coordinates so fireEvent can compare it with node positions directly.
      ptMouse_.setLocation (((JNcDrawingArea)comp_).toLogical(evt.getPoint()));
    }
    // Dragging is routed to mouseMoved of the base class.
    super.mouseMoved (evt);
  } // mouseDragged

  //----------------------------------------------------------------------------
  // Method:      fireEvent
  //----------------------------------------------------------------------------
  protected void fireEvent (int evtID, JNetGraphComponent text)
  //----------------------------------------------------------------------------
  {
    // Event 2010 is checked for group crossings only after a drag has set a valid mouse position
    // and only for group member nodes.
    if (JNetGraphChangeEvent.LAYOUT_CHANGED == evtID && ptMouse_ != null &&
        ptMouse_.x >= 0 && ptMouse_.y >= 0 &&
        isPotentialGroupMember ((JNetNodePic) text))
    {
      // node might be dragged over/off potential group; test the 
      // group ancestor below the current mouse position
      // and eventually fire a special event;
      // group ancestor may be <null> when in free space
      JNetNodePic pgOld = (JNetNodePic) (((JNetNode)text).getParentNode ());
      // Starting from the dragged node itself, so the first hit can be that node and is skipped by
      // the search.
      JNetNodePic pgNew = (JNetNodePic)text;
      // find top level graphic component at new position; it may be text
      // below the mouse, not the potential group; if text is no potential
      // group, repeat search
      do
      {
        // Passing the previous hit makes the search continue below it, until a potential group or
        // nothing is found.
        pgNew = getNodeForPoint (ptMouse_.x, ptMouse_.y, 
                                               pgNew, false);
      } while ((null != pgNew && !isPotentialGroup (pgNew)) &&
               null != pgNew);
      // yes, even now potential group ancestor may be <null> because we must 
      // use exact equality: if a graph component belongs to another graph
      // then getParentNode() returns <null> and findNodeAt might return the
      // outer boundaries of the new graph, but that is not a potential group
      // in our case
      if (null != pgNew && !isPotentialGroup (pgNew))
        pgNew = null;
      // U.equals also matches two nulls, so moving within free space fires the ordinary event.
      if (U.equals (pgOld, pgNew)) 
      // no change of parent group; did not cross inner boundary of
      // potential group
      {
        super.fireEvent (evtID, text);
        return;
      }
      // Entering, leaving and changing groups are mutually exclusive; the ordinary event is not
      // fired for them.
      if (null == pgOld)
      {
        // node dragged over boundary from outside a potential group from below
        String[] parms = new String[1];
        // pgNew is not null here because the equality check above excluded both being null.
        parms[0] = pgNew.getID(); //  id of entered group node
        ((JNcDrawingArea) comp_).eventHappened 
          (new Event (jnet_, Event.GROUP_ENTERED, (JNetNodePic)text, 
                             parms));
      } 
      else if (null == pgNew)
      {
        // node dragged over boundary of potential group from inside onto 
        // free area
        String[] parms = new String[1];
        parms[0] = pgOld.getID();
        ((JNcDrawingArea) comp_).eventHappened 
          (new Event (jnet_, Event.GROUP_LEFT, (JNetNodePic)text, parms));
      }
      else
      { 
        // Node dragged over boundary of neighbour potential group; at one 
        // drag, two pairs of boundaries were crossed: inner boundary of first 
        // and outer boundary of second group.
        // In this case, this is the more complex case where we have to
        // exchange node from one group to another group
        String[] parms = new String[2];
        // Order matches GROUP_CHANGED in Event: new parent first, old parent second.
        parms[0] = pgNew.getID();
        parms[1] = pgOld.getID();
        ((JNcDrawingArea) comp_).eventHappened 
          (new Event (jnet_, Event.GROUP_CHANGED, (JNetNodePic)text, parms));
      }
    }
    else
      super.fireEvent (evtID, text);
  } // fireEvent
  
  //---------------------------
  // inherit methods from graph
  //---------------------------

  //----------------------------------------------------------------------------
  // Method:      selectionChanged
  //----------------------------------------------------------------------------
  public boolean selectionChanged (UGSelectionManager selMan)
  //----------------------------------------------------------------------------
  {
    // Result of the base class is kept and returned unchanged; highlighting is extra work.
    boolean b = super.selectionChanged (selMan);
      
    // remove highlight of all edges
    JNetEdge[] lks = getLinks ();
    // All highlights are cleared first so edges of nodes no longer selected lose theirs.
    for (int i = 0; i < lks.length; i++)
      if (null != lks[i])
        lks[i].setHighlighted (false);
        
    // now highlight edges of the selected nodes and the selected edges
    UGSelectable [] as = selMan.getSelection();
    // An empty or null selection leaves every edge unhighlighted.
    if (U.isArray(as)) 
    {
      for (int i = 0; i < as.length; i++)
      {
        if (as[i] instanceof JNetNodePic)
        {
          highlightEdges (getIncomingLinks ((JNetNodePic) as[i]));
          highlightEdges (getOutgoingLinks ((JNetNodePic) as[i]));
        }
        else if (as[i] instanceof JNetEdgePic)
        {
          // A selected edge is wrapped in a one-element array to reuse highlightEdges.
          JNetEdge [] ar = {(JNetEdge) as[i]};
          highlightEdges (ar);
        }
      }
    }
    // redraw pic
    if (null == win_)
      win_ = (JNcAppWindow) jnet_.getRootWindow();
    // The window is looked up lazily and cached; with no root window nothing is repainted.
    if (null != win_)
      win_.repaintAll ();
      
    return b;
  } // selectionChanged

  //---------------------
  // private methods
  //---------------------

  //----------------------------------------------------------------------------
  // Method:      getNodeIDForPoint
  //----------------------------------------------------------------------------
  String getNodeIDForPoint (Point pt)
  //----------------------------------------------------------------------------
  {
    // Returns the topmost node at the point or null, so callers must handle free space.
    JNetNodePic nd = getNodeForPoint (pt.x, pt.y);
    return (null != nd) ? nd.getID() : null;
  }
  
  //----------------------------------------------------------------------------
  // Method:      highlightEdges
  //----------------------------------------------------------------------------
  private void highlightEdges (JNetEdge[] lks)
  //----------------------------------------------------------------------------
  {
    // Null or empty arrays are ignored.
    if (!U.isArray (lks))
      return;
    for (int i = 0; i < lks.length; i++)
    {
      if (null != lks[i])
        lks[i].setHighlighted (true);
    }
  }

  //----------------------------------------------------------------------------
  // Class:       Properties
  //----------------------------------------------------------------------------
  private static final class Properties
  //----------------------------------------------------------------------------
  { 
    static final String StatusCode = "StatusCode";
    static final String StatusVariable = "StatusVariable";
    static final String potentialGroup = "potentialGroup";
    static final String potentialGroupMember = "potentialGroupMember";
  };

  //----------------------------------------------------------------------------
  // Method:      isPropertyTrue
  //----------------------------------------------------------------------------
  private static boolean isPropertyTrue (JNetTypeNode type, String prop)
  //----------------------------------------------------------------------------
  {
    // A missing type counts as false rather than failing.
    if (null == type)
      return false;
    String s = type.getProperty (prop);
    // A missing or unparsable property value counts as false.
    return U.parseBoolean (s, false);
  } // isPropertyTrue

  //----------------------------------------------------------------------------
  // Method:      isStatusCode
  //----------------------------------------------------------------------------
  final boolean isStatusCode (String tIdNd)
  //----------------------------------------------------------------------------
  { 
    // The type is looked up by id; an unknown id yields false through the null check.
    return isPropertyTrue ((JNetTypeNode) jnet_.getType (13, tIdNd),
                           Properties.StatusCode);
  }
  
  //----------------------------------------------------------------------------
  // Method:      isPotentialGroup
  //----------------------------------------------------------------------------
  final boolean isPotentialGroup (String tIdNd)
  //----------------------------------------------------------------------------
  { 
    return isPropertyTrue ((JNetTypeNode) jnet_.getType (13, tIdNd),
                           Properties.potentialGroup);
  }
  
  //----------------------------------------------------------------------------
  // Method:      isPotentialGroupMember
  //----------------------------------------------------------------------------
  final boolean isPotentialGroupMember (String tIdNd)
  //----------------------------------------------------------------------------
  { 
    return isPropertyTrue ((JNetTypeNode) jnet_.getType (13, tIdNd),
                           Properties.potentialGroupMember);
  }
  
  //----------------------------------------------------------------------------
  // Method:      isStatusVariable
  //----------------------------------------------------------------------------
  final boolean isStatusVariable (JNetNodePic nd)
  //----------------------------------------------------------------------------
  { 
    // Unlike the string variants, these take a node and need it to be non-null.
    return isPropertyTrue ((JNetTypeNode) nd.getType(false), 
                           Properties.StatusVariable);
  }
  
  //----------------------------------------------------------------------------
  // Method:      isPotentialGroup
  //----------------------------------------------------------------------------
  final boolean isPotentialGroup (JNetNodePic nd)
  //----------------------------------------------------------------------------
  { 
    return isPropertyTrue ((JNetTypeNode) nd.getType(false), 
                           Properties.potentialGroup);
  }
  
  //----------------------------------------------------------------------------
  // Method:      isPotentialGroupMember
  //----------------------------------------------------------------------------
  final boolean isPotentialGroupMember (JNetNodePic nd)
  //----------------------------------------------------------------------------
  { 
    return isPropertyTrue ((JNetTypeNode) nd.getType(false), 
                           Properties.potentialGroupMember);
  }
  
}
