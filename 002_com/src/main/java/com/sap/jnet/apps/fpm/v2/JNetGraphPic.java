/*
 * Graph for the FPM editor. It creates FPMNodePic nodes and loads the connector and hand cursors
 * that nodes and edges read. When a component is set, it wraps each node in a tools item; after
 * loading from XML, it re-lays each node's plugs and resets edge paths. Mouse movement asks every
 * visible node and its edges for a hover cursor. Mouse release clears edge highlighting and
 * discards any edge begun from a plug (edgeNew_, set in FPMNodePic.createEdge) that never reached
 * a target.
 */
package com.sap.jnet.apps.fpm.v2;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetToolsItem;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.g.UGMouseCursorManager;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

// =============================================================================
/**
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
   public JNetGraphPic (JNet jnet)
   {
      super(jnet);

      win_ = (JNcAppWindow) jnet.getRootWindow();

      // These cursors are static and are reassigned by every new graph; FPMNodePic and FpmEdgePic
      // read them, so they stay null until a graph is constructed.
      CSR_CONNECT = jnet.getCursor(CSR_CONNECT_PFX + "connector.gif", new Point(8, 6));

      CSR_DRAG_CONNECT = jnet.getCursor(CSR_CONNECT_PFX + "drag-connector.gif", new Point(7, 5));
      CSR_HAND = jnet_.getCursor(JNet.Cursor.Hand);
      CSR_POINTING_HAND = jnet_.getCursor(JNet.Cursor.HAND);
   }

   /**
    * Called to create a node.
    *
    * @param type   The associated node-type.
    *
    * @return The new node.
    */
   protected JNetNodePic createNode (JNetTypeNode type)
   {
      return new FPMNodePic(this, type);
   }

   /**
    * We override this method to also remove all edges from and to the node.
    *
    * @param nd The JNetNodePic to remove.
    */
   public void removeNode (JNetNodePic nd)
   {
      // Outgoing edges are removed through nd, and incoming ones through their source node,
      // because removeEdge is called on the node an edge starts from. Afterwards the node is only
      // hidden, and its tools item is notified.
      JNetEdge nEdges[] = getOutgoingLinks(nd);
      for (int i = 0; i < nEdges.length; i++) {
         if (nEdges[i] != null)
            nd.removeEdge((JNetEdgePic) nEdges[i]);
      }
      nEdges = getIncomingLinks(nd);
      for (int i = 0; i < nEdges.length; i++) {
         if (nEdges[i] != null)
            ((JNetNodePic) ((JNetEdgePic) nEdges[i]).getNodeFrom()).removeEdge((JNetEdgePic) nEdges[i]);
      }
      nd.setVisible(false);

      ((FPMNodePic) nd).getToolsItem().nodeRemoved(nd);

      setInvalid(9);

      setInvalid(10);
      fireEvent(JNetGraphChangeEvent.NODE_REMOVED, nd);
   }

   public void setComponent (JComponent cmp)
   {
      super.setComponent(cmp);

      // Only the first size() slots of the backing array hold nodes, and empty slots are skipped.
      JNetNode aNodes[]  = (JNetNode[]) aNodes_.elementData;
      for (int i = 0; i < aNodes_.size(); i++) {
         if (aNodes[i] != null) {
            FPMNodePic np = (FPMNodePic) aNodes[i];

            FPMToolsItem ti = new FPMToolsItem(np);

            // The last argument passes whether the node is currently hidden.
            np.setToolsItem(new JNetToolsItem(jnet_, ti, np, !np.isVisible()));
         }
      }

      UGMouseCursorManager umc = (UGMouseCursorManager) soms_[1];
      if (umc != null) umc.setOldCursorOnSelectionLost(true);

      if (cmp == null) return;
   }

   protected void fromDOMElement (UDOMElement dom, boolean append, boolean save_fn)
   {
      super.fromDOMElement(dom, append, save_fn);

      JNetNode aNodes[]  = (JNetNode[]) aNodes_.elementData;
      for (int i = 0; i < aNodes_.size(); i++) {
         // Plugs are rebuilt first, so that resetPath afterwards lays each edge out against the
         // new plug positions.
         if (aNodes[i] != null)
            ((FPMNodePic) aNodes[i]).createAndLocatePlugs();
      }
      JNetEdge aEdges[]  = (JNetEdge[]) aLinks_.elementData;
      for (int i = 0; i < aLinks_.size(); i++) {
         if (aEdges[i] != null)
            ((FpmEdgePic) aEdges[i]).resetPath();
      }
   }

   /**
    * Cursor last set by mouseMoved.
    */
   private Cursor csr_ = null;

   public void mouseMoved (MouseEvent e)
   {
      if (comp_ == null) return;

      Cursor csrNew = null;
      Cursor csrNewPlug = null;

      JNetNode aNodes[]  = (JNetNode[]) aNodes_.elementData;
      for (int i = 0; i < aNodes_.size(); i++) {
         if (aNodes[i] != null && aNodes[i].isVisible()) {

            Point mpt = ((JNcDrawingArea) comp_).toLogical(e.getPoint());
            // Each node either returns its own cursor or passes on the one it received, so the
            // last hit visible node decides; edges are threaded the same way, and edge tests also
            // set their highlight.
            csrNew = ((FPMNodePic) aNodes[i]).testHover(mpt.x, mpt.y, csrNew);

            JNetEdgePic aEdges[] = ((FPMNodePic) aNodes[i]).getEdges();
            if (aEdges != null) {
               for (int j = 0; j < aEdges.length; j++) {
                  if (aEdges[j] != null ) {

                     csrNewPlug = ((FpmEdgePic) aEdges[j]).testHover(mpt.x, mpt.y, csrNewPlug);
                  }
               }
            }
         }
      }

      // An edge cursor wins over a node cursor, and CSR_HAND is used when nothing is hit; e.g. a
      // pointer over both a node body and an edge gets CSR_CONNECT.
      if (csrNewPlug != null) csrNew = csrNewPlug;
      if (csrNew == null) csrNew = CSR_HAND;
      comp_.setCursor(csrNew);
      csr_ = csrNew;

      super.mouseMoved(e);
   }

   JNetEdgePic edgeNew_ = null;

   public void mouseReleased (MouseEvent e)
   {
      // Probing every edge at 0,0 with no cursor drops the highlight of each edge that is neither
      // hit there nor selected.
      JNetNode aNodes[]  = (JNetNode[]) aNodes_.elementData;
      for (int i = 0; i < aNodes_.size(); i++) {
         if (aNodes[i] != null && aNodes[i].isVisible()) {
            JNetEdgePic aEdges[] = ((FPMNodePic) aNodes[i]).getEdges();
            if (aEdges != null) {
               for (int j = 0; j < aEdges.length; j++) {
                  if (aEdges[j] != null)
                     ((FpmEdgePic) aEdges[j]).testHover(0, 0, null);
               }
            }
         }
      }

      // An edge dragged out of a plug but not attached to any input is taken off its source node;
      // edgeNew_ is cleared on every release.
      if (edgeNew_ != null && edgeNew_.getTo() == null) {
         ((JNetNodePic) edgeNew_.getNodeFrom()).removeEdge(edgeNew_);
      }
      edgeNew_ = null;
   }





   // T O O L S - A R E A

   JNet getJNet ()
   {
      return jnet_;
   }

   void nodeDropped (FPMNodePic np, Point dropPos)
   {
      np.droppedFromToolsArea();

      String vals[] = new String[4];

      Rectangle b = np.getBounds();
      // The node is centred on the drop point, e.g. a drop at (200,150) with a 100x40 node gives
      // origin (150,130).
      np.setOrg(dropPos.x - b.width / 2, dropPos.y - b.height / 2);

      vals[0] = Integer.toString(b.x);
      vals[1] = Integer.toString(b.y);
      // Width and height are reported only for sizeable nodes; otherwise those two slots of the
      // event values stay null.
      if (np.isSizeable()) {
         vals[2] = Integer.toString(b.width);
         vals[3] = Integer.toString(b.height);
      }
      fireEvent(new JNetGraphChangeEvent(jnet_, 2003, this, np, vals));
   }

   // CSRs

   static Cursor CSR_CONNECT = null;
   static Cursor CSR_DRAG_CONNECT = null;
   static Cursor CSR_HAND = null;
   static Cursor CSR_POINTING_HAND = null;

   /**
    * Read by FpmEdgePic.setStyle to repaint the whole window when an edge's highlight changes.
    */
   JNcAppWindow win_;

   // -- c o n s t a n t s

   private static final String CSR_CONNECT_PFX = "apps/fpm/v2/csrs/";
}
