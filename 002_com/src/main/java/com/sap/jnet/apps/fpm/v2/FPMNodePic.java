package com.sap.jnet.apps.fpm.v2;

import com.sap.jnet.JNetToolsItem;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGObject;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

// =============================================================================
/**
 */
class FPMNodePic extends JNetNodePic
{
   /**
    * Node picture for this graph; it draws a socket label as the first decoration and plug labels
    * as the later ones.
    */
   public FPMNodePic (JNetGraph p, JNetTypeNode t)
   {
      super(p, t);

      graph_ = (JNetGraphPic) parent_;

      setSelectionDeco(false);

      // OFFS_PLUG is static, so only the first node built reads the plug label type; later nodes
      // reuse that offset.
      if (OFFS_PLUG == null) {
         OFFS_PLUG = new Point(-9, 0);
         JNetTypeLabel tlbl = (JNetTypeLabel) jnet_.getType(8, "FPM2.Label.Plug");
         if (tlbl != null) {
            Point o = tlbl.getOffset();
            if (o != null) OFFS_PLUG.setLocation(o);
         }
      }
      // Runs before the node is shown so plugs_ and ugPlugs_ hold one entry per plug label.
      createAndLocatePlugs();
   }

   public void draw (Graphics g, boolean hover)
   {
      // Icons are picked again on every draw so the selected, hover and plugged images follow the
      // current state.
      setImage();
      super.draw(g, hover);
   }


   /**
    * A linking-request has come to the node, index is -1 if findSocketPos
    * has failed for some reason. Otherwise the index we got is passed.
    * This method can be overwritten by subclasses if more specific tests
    * need to be applied.
    *
    * @param link The Link that might want to be linked.
    * @param index The index of the input having received the link.
    *
    * @return The input-index that should be used for linking (-1 if no
    *         officially available input-index can be found that should
    *         be used for setting the link or that will be used eventually
    *         (e.g. in case macros influence the port that is being connected
    *         internally).
    */
   public JNetNodeIO linkRequest (JNetEdge link, int index)
   {
      JNetNodeIO io = super.linkRequest(link, index);
      // Links from this node to itself are refused.
      if (io != null && id_.equals(link.getNodeFrom().getID())) io = null;

      UGLabel ulbl   = (UGLabel) gNode_.getDecos()[0];
      // A node whose socket label is hidden takes no links.
      if (ulbl != null && !ulbl.isVisible()) io = null;
      return io;
   }

   /**
    * Called by edge-dnd-methods.
    */
   protected JNetEdgePic createEdge (JNetTypeEdge te, JNetNodeIOPic from)
   {
      FpmEdgePic egp = new FpmEdgePic(te, from, null);
      // The graph remembers the edge being dragged so mouseReleased can drop it if it is never
      // connected.
      graph_.edgeNew_ = egp;
      return egp;
   }

   /**
    * returns a new edge if the passed mouse-coordinates indicate that
    * a new edge is relevant (the cursor is within a plug or a plug has
    * been marked active by the last hover test).
    *
    * @param m the position of the mouse
    * @param socketIndex not used here
    */
   public JNetEdgePic createEdge (Point m, int socketIndex)
   {
      int id = -1;
      // A direct hit on a plug wins over the plug marked by the last hover test.
      if ((id = getPlugForCoord(m.x, m.y)) >= 0)
         return createEdge(id);

      if (activePlug_ >= 0)
         return createEdge(activePlug_);

      return null;
   }


   /**
    * Returns the input-index for the passed point. If the superclass finds
    * none, the first decoration (the socket label) is tested.
    */
   public int getSocketForPoint (int x, int y, boolean nodeX)
   {
      int id;
      // When the superclass finds no socket, a hit on the socket label counts as input 0.
      if ((id = super.getSocketForPoint(x, y, nodeX)) < 0) {
         UGObject decos[]  = gNode_.getDecos();
         if (U.isArray(decos, 1, 1) && decos[0].getBounds().contains(x, y))
            return 0;
      }
      return id;
   }

   /**
    * Returns the position for the inputSocket/plug of index <i>index</i>.
    */
   public Point getSocketPos (int index)
   {
      UGObject decos[]  = gNode_.getDecos();
      if (!U.isArray(decos, 1, 1))
         return super.getSocketPos(index);

      // All indexes map to the same point, near the top centre of the socket label, so one socket
      // serves every link.
      Rectangle b = decos[0].getBounds();
      return new Point(b.x + b.width / 2 - 1, b.y + 4);
   }

   /**
    * Returns the position for the plug of index <i>index</i>.
    */
   public Point getPlugPos (int index)
   {
      // A valid index must be below ugPlugs_.length, or the array access throws.
      if (ugPlugs_ == null) return super.getPlugPos(index);
      Rectangle b = ugPlugs_[index].getBounds();

      // The point sits at the bottom centre of a plug; a plug at (40, 60) gives (48, 78).
      return new Point(b.x + DIM_PLUG.width / 2, b.y + DIM_PLUG.height);
   }


   private void setImages (
      boolean sel, boolean hov, boolean withLabel)
   {
      String sicon = typeNode_.shape.getIconDescription().getText();

      // Only ".png" icons have variants; "a.png" becomes "a-select.png" or "a-hover.png", and
      // selection wins over hover.
      if (sicon.endsWith(".png")) {
         if (sel)
            sicon = sicon.substring(0, sicon.length()-4) + "-select.png";
         else
         if (hov)
            sicon = sicon.substring(0, sicon.length()-4) + "-hover.png";
      }

      Image img =
         graph_.getJNet().getImage(JNetTypeShape.Icon.createForURL(
            sicon, typeNode_.shape));
      gNode_.setIcon(img);

      UGLabel ulbl   = (UGLabel) gNode_.getDecos()[0];
      if (ulbl != null) {
         if (withLabel) {
            // The label keeps its visibility; only its icon changes here.
            ulbl.setVisible(ulbl.isVisible());
            img =
               graph_.getJNet().getImage(
                  getSocket(0, false).isPlugged() ?
                  URL_SOCKET_PLUGGED : URL_SOCKET);

            if (img != null) ulbl.setIcon(img);
         } else
            ulbl.setIcon(null);
      }
   }

   private void setImage ()
   {
      setImages(isSelected(), isHighlighted(), true);
   }

   private boolean hasSocket_ = true;

   /**
    * Called when the node is dropped from the tools area; the socket label is shown again only if
    * it was visible when plugs were laid out.
    */
   void droppedFromToolsArea()
   {
      super.setVisible(true);
      if (hasSocket_) {
         UGLabel ulbl   = (UGLabel) gNode_.getDecos()[0];
         if (ulbl != null) ulbl.setVisible(true);
      }
   }


   // • • •   P l u g s  ( F P M 2 )   • • •

   private UGLabel ugPlugs_[] = null;

   /**
    * Collects the labels after the socket label that have space as plugs, makes a port for each,
    * and spreads them evenly over WD_NODE_NET below the node.
    */
   void createAndLocatePlugs()
   {
      UGObject decos[]  = gNode_.getDecos();
      if (!U.isArray(decos)) return;

      int left = -DIM_PLUG.width;

      ArrayList plugs = new ArrayList(5);
      int count = 0;
      // The loop starts at 1 because index 0 is the socket label.
      for (int i = 1; i < decos.length; i++) {
         if (!(decos[i] instanceof UGLabel) ||
               ((UGLabel) decos[i]).getSpace(false) <= 0)
            continue;

         if (i == 0) left -= 2 * ((UGLabel) decos[i]).getSpace(false);
         plugs.add(decos[i]);
         count++;
      }

      ugPlugs_ = (UGLabel[]) plugs.toArray(new UGLabel[count]);

      // With more than two plugs, each plug but the last is narrowed to its share of the width.
      if (count > 2) {
         int w = left + WD_NODE_NET / count;
         for (int i = 0; i < ugPlugs_.length-1; i++) {
            if (ugPlugs_[i].getWidth() > w || ugPlugs_[i].getWidth() == 0)
               ugPlugs_[i].setSize(w + 3 * ugPlugs_[i].getSpace(false),
                  ugPlugs_[i].getHeight());
         }
      }

      // Existing ports are kept; only missing indexes get a new port, and U.setArrayMember may
      // enlarge the array.
      if (plugs_ == null) plugs_ = new JNetNodeIOPic[count];
      for (int i = 0; i < count; i++) {
         if (plugs_.length <= i || plugs_[i] == null) {

            JNetNodeIOPic plugPic = createPort(true, i, 1);
            plugs_ = (JNetNodeIOPic[]) U.setArrayMember(plugs_, i, plugPic, true);
         }
         invalidatePort(plugs_[i], true);
      }

      for (int i = 0; i < count; i++) {

         // With 3 plugs w is 100, so plug left edges fall at 42, 142 and 242.
         int w = WD_NODE_NET / count;
         int x = w / 2 + i * w - DIM_PLUG.width / 2;

         // Plugs sit below the node, shifted vertically by OFFS_PLUG.y.
         ugPlugs_[i].setRelPos(x, bounds_.height + OFFS_PLUG.y);
      }

      UGLabel ulbl   = (UGLabel) gNode_.getDecos()[0];
      // Records whether this node has a visible socket, for droppedFromToolsArea.
      if (ulbl != null) hasSocket_ = ulbl.isVisible();

      gNode_.invalidate();
   }

   private int getPlugForCoord (int x, int y)
   {
      if (ugPlugs_ == null) return -1;

      for (int i = 0; i < ugPlugs_.length; i++) {
         Rectangle b = ugPlugs_[i].getBounds();
         // The hit area is always the fixed DIM_PLUG size, whatever the label size.
         b.setSize(DIM_PLUG);
         if (b.contains(x, y)) return i;
      }
      return -1;
   }

   private int activePlug_ = -1;
   /**
    * Also records the plug under the mouse, which createEdge uses later; -1 means none.
    */
   Cursor testHover (int x, int y, Cursor oldCsr)
   {
      activePlug_ = getPlugForCoord(x, y);
      if (activePlug_ != -1) return JNetGraphPic.CSR_CONNECT;
      if (bounds_.contains(x, y)) return JNetGraphPic.CSR_POINTING_HAND;
      return oldCsr;
   }

   void drawAsToolsItem (Graphics g)
   {
      // Tools items draw with the plain icon and no socket icon.
      setImages(false, false, false);
      // Draws the node centred vertically, 10 pixels in from the left.
      gNode_.draw(g, 10 + bounds_.width/2, bounds_.height / 2);
   }

   // -- t o o l s   i t e m ...

   private JNetToolsItem toolsItem_ = null;

   void setToolsItem (JNetToolsItem item)
   {
      toolsItem_ = item;
   }

   JNetToolsItem getToolsItem ()
   {
      return toolsItem_;
   }

   // --- c o n s t a n t s ...

   private static Point OFFS_PLUG = null;
   private static Dimension DIM_PLUG = new Dimension(17, 18);
   private static int WD_NODE_NET = 300;

   private JNetGraphPic graph_ = null;

   private static final String URL_SOCKET =
      "apps/fpm/v2/ports/ingoing-empty.png";
   private static final String URL_SOCKET_PLUGGED = 
      "apps/fpm/v2/ports/ingoing-full.png";
}
