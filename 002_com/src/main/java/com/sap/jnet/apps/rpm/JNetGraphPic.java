/*
 * Keeps the RPM graph a tree and, per switch in Props, decides whether user actions change the
 * graph or are only reported to the host. Collapse, expand, node removal and re-linking by
 * dragging an edge all consult Props first. When the switch is off, fireNodeEvent sends an Event
 * through the drawing area and the graph stays as it is. When it is on, the graph edits itself,
 * checkTree rebuilds the parent/child tree and the leaf flags, then layout and repaint follow.
 */
package com.sap.jnet.apps.rpm;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.xml.UDOMElement;

/** Graph implementation for RPM component. */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
   {
   /**
    * The switches are read from the first data element in the constructor. Until then every switch
    * reads its default FALSE.
    */
   Props  props = new Props();

   public JNetGraphPic (JNet jnet)
      {
      super (jnet);
         win_ = (JNcAppWindow) jnet.getRootWindow();

         // Check parms:
         UDOMElement dom = jnet.getData().getDOMElement (0, 0);
         props.fromDOMElement (dom);
         // With NO_UNSELECT set, a click that selects nothing no longer unselects.
         if (props.getBoolean(Props.NO_UNSELECT)) { if (selMan_ != null) selMan_.setUnSelectOnNoSelect (false);  }
      }

   protected com.sap.jnet.graph.JNetNodePic createNode (UDOMElement elm)
      {
      JNetNodePic node = (JNetNodePic) super.createNode (elm);
      node.fromDOMElement (elm);
      return node;
      } 
   protected com.sap.jnet.graph.JNetNodePic createNode (JNetTypeNode typeNode)
      {
      return new JNetNodePic (this, typeNode);
      } 

   public void removeNode (com.sap.jnet.graph.JNetNodePic node)
      {
      // When node removal is not processed, the host only gets NODE_DELETED and the graph is left
      // unchanged.
      if (props.getBoolean(Props.PROCESS_NODE_REMOVE) == false)
         {
         fireNodeEvent (Event.NODE_DELETED, node);
         return;
         }

      // The incoming edge is detached from the first predecessor before removal.
      JNetNode[] top = getPredecessors (node);
      if (U.isArray (top, 1, 1))
         {
         JNetEdgePic edge = (JNetEdgePic) getLinkBetween (top[0], node);
         ((JNetNodePic)top[0]).removeEdge (edge);
         }

      // Descendants are collected while the node is still linked to them. Each is removed after
      // the node, so the whole subtree disappears.
      JNetNode[] nodes = getAllSuccessors (node, false);

      super.removeNode (node);

      if (nodes != null)
         for (int i = 0;  i < nodes.length;  i++)
            super.removeNode ((JNetNodePic) nodes[i]);

      checkTree (true);

      doLayout();
      win_.repaintAll();
      }

   /** Setting an edge to a new node:
       Check the source 'from' of the edge, not the target 'to' of the node ! */
   protected void setLinkTo (JNetEdgePic edge, JNetSocketPic to, boolean recursive)
      {
      // Avoid setLinkTo() if handle is not over the target node
      if (((RpmEdgePic)edge).isDragging())
         {
         ((RpmEdgePic)edge).setDragging (false);

         // The dragging flag set in RpmEdgePic.dragTo is cleared first. A drop that is not on a
         // node then ends the drag without linking.
         if (to == null)  return;
         JNetNodePic newParent = (JNetNodePic) edge.getNodeTo();
         JNetNodePic child  = (JNetNodePic) to.getNode();
         // With re-linking processed, the dragged edge is replaced: a fresh edge from the drop
         // target's node is linked to the old edge's socket, and the old edge is removed from its
         // source node.
         if (props.getBoolean(Props.PROCESS_RE_LINK))
            {
            // remove old edge:
            JNetEdgePic newLink = child.createEdge (-1);
            JNetSocketPic socket = (JNetSocketPic) edge.getTo();
            ((JNetNodePic)edge.getNodeFrom()).removeEdge (edge, false);
            super.setLinkTo (newLink, socket, recursive);
            checkTree (true);
            doLayout();
            }
         else
            {
            // The IDs of edge.getNodeTo() and of the drop target's node are passed in that order,
            // so they fill NODE and NEW_PARENT.
            fireNodeEvent (Event.PARENT_CHANGED, newParent, child);
            }
         }
      else
         super.setLinkTo (edge, to, recursive);
      } 

   public void fromDOMElement (UDOMElement elm) 
      {
      super.fromDOMElement (elm); 
      // The tree is rebuilt first so leaf flags are correct before the marked nodes collapse.
      checkTree (true);
      // Collapse all the nodes that should be initially collapsed,
      // e.g. thats nodes have property "collapsed" set to true:
      JNetNode[] nodes = (JNetNode[]) aNodes_.elementData;
      // JNetNodePic sets tmp to this graph when its type has collapsed=true. The mark is cleared
      // before collapsing so it acts only once.
      for (int i = 0;  i < aNodes_.size();  i++)
         if (nodes[i] != null  &&  nodes[i] instanceof JNetNodePic  &&  nodes[i].tmp == this)
            {
            nodes[i].tmp = null;
            ((JNetNodePic)nodes[i]).collapse();
            }
      } 

   public boolean selectionChanged (UGSelectionManager selectionManager)
      {
      boolean repaint = super.selectionChanged (selectionManager);
      JNetNode[] nodes = (JNetNode[]) aNodes_.elementData;
      // Copies the selection manager's state into each RPM node, which swaps its image and may
      // open a pending popup menu.
      for (int i = 0;  i < aNodes_.size();  i++)
         if (nodes[i] != null  &&  nodes[i] instanceof JNetNodePic)
            ((JNetNodePic)nodes[i]).setSelected (selectionManager.isSelected ((UGSelectable) nodes[i]));
      return repaint;
      }

   JNet  getJNet()  { return jnet_; }

   void expandAll() 
      { 
      // Takes the first source node as the root, so at least one source must exist. The event is
      // fired even when expanding is left to the host.
      JNetNode[] tops = getSources(); 
      fireNodeEvent (Event.EXPANDED, tops[0]); 
      if (props.getBoolean(Props.PROCESS_COLLAPSEEXPAND) == false)  return;
      ((JNetNodePic)tops[0]).expand (-1);
      selMan_.setSelected (null);
      doLayout(); 
      win_.repaintAll(); 
      }
   void collapseAll() 
      { 
      JNetNode[] tops = getSources(); 
      fireNodeEvent (Event.COLLAPSED, tops[0]); 
      if (props.getBoolean(Props.PROCESS_COLLAPSEEXPAND) == false)  return;
      ((JNetNodePic)tops[0]).collapse();
      selMan_.setSelected (null);
      doLayout(); 
      win_.repaintAll(); 
      }

   JNetGraph.Tree  getTree()  { return tree_; }

   /** Let lost/new parents connect the tree */
   void checkTree (boolean reBuild)
      {
      JNetNode[] nodes = (JNetNode[]) aNodes_.elementData;
      // A rebuild attaches each RPM node under its first predecessor, or under the tree itself
      // when it has none, so several roots become siblings.
      if (reBuild)
         {
         tree_ = new JNetGraph.Tree();
         for (int i = 0;  i < aNodes_.size();  i++)
            if (nodes[i] != null  &&  nodes[i] instanceof JNetNodePic)
               {
               JNetNode[] parents = getPredecessors (nodes[i], 0, false);
               if (U.isArray (parents))
                  tree_.addNode (parents[0], nodes[i]);
               else
                  {
                  tree_.addNode (tree_, nodes[i]);
                  }
               }
         super.setCollapseTree (tree_);   // must be notified how to collapse/expand
         }
      // Leaf flags are refreshed in both modes. Without a rebuild this relies on a tree_ built
      // earlier.
      for (int i = 0;  i < aNodes_.size();  i++)
         if (nodes[i] != null  &&  nodes[i] instanceof JNetNodePic)
            {
            int  numKids = tree_.getNumChildren (nodes[i]);
            if (numKids == 0)
               ((JNetNodePic)nodes[i]).isLeaf = true;
            else
               ((JNetNodePic)nodes[i]).isLeaf = false;
            ((JNetNodePic)nodes[i]).setIcon();
            }
      }
   
   void collapseExpand (JNetNodePic node, boolean collapse)
      {
      if (props.getBoolean(Props.PROCESS_COLLAPSEEXPAND) == false)
         {
         fireNodeEvent (collapse ? Event.COLLAPSED : Event.EXPANDED, node);
         return;
         }
      // When processing locally, the node's current state decides the toggle and the collapse
      // argument is ignored: a collapsed node expands, any other node collapses.
      if (node.isCollapsed()) 
         {
         fireNodeEvent (Event.EXPANDED, node);
         node.setCollapsed ( tree_, false );
         }
      else 
         {
         fireNodeEvent (Event.COLLAPSED, node);
         node.setCollapsed ( tree_, true ); 
         } 
      finishCollapseExpand(); 
      }
   /**
    * Shared last step after a collapse or expand: refresh leaf flags on the existing tree, then
    * lay out and repaint.
    */
   void finishCollapseExpand() 
      { 
      checkTree (false);
      doLayout(); 
      win_.repaintAll(); 
      }

   void fireNodeEvent (int event, JNetNode node)
      {
      // Events go only to an attached drawing component. The current single selection becomes the
      // event source, and the node's ID becomes NODE.
      if (comp_  !=  null)
         {
         String[] parms = (node == null) ? null : new String[] { node.getID() };
         ((JNcDrawingArea)comp_).eventHappened (new Event (jnet_, event, selMan_.getSingleSelection(), parms));
         }
      }
   void fireNodeEvent (int event, JNetNode parent, JNetNode child)
      {
      // A parent is required; the two IDs fill NODE and NEW_PARENT in that order.
      if (comp_  !=  null  &&  parent != null)
         {
         String[] parms = new String[] { parent.getID(), child.getID() };
         ((JNcDrawingArea)comp_).eventHappened (new Event (jnet_, event, selMan_.getSingleSelection(), parms));
         }
      }

   private JNcAppWindow   win_;
   private JNetGraph.Tree     tree_;
   }
