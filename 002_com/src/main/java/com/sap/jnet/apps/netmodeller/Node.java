package com.sap.jnet.apps.netmodeller;

import com.sap.jnet.JNetException;
import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeEditprops;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** NetModeller's JNetNode implementation.
 * Handles ports (plugs and sockets), multiple edges, hover icons
 * and mouse over labels.
 **/

class Node extends JNetNodePic {

    private static final boolean DEBUG = false;

    private static final String HOVERICON = "hovericon";
    private static final String MOUSEOVER = "mouseover";

    protected JNcDrawingArea da_;
    protected JNetGraphPic graph_;

    protected JNetNodeIO[] ports_;
    private boolean prtVisible_ = false;
    private JNetNodeIOPic tdPort_;
    private Point tdPoint_;
    private Image hoverIcon_;
    private Image nodeIcon_;
    private boolean isHovered;

    public JNgLabel[] mouseOverLabels_;

    /** Overridden to get NetModeller specific elements.
     * e.g. support pictures when the cursor hovers over the node,
     * mouse over states.
     **/
    @Override
    protected void setType (JNetTypeNode nTy) {
        super.setType(nTy);

        UDOMElement src = nTy.shape.getSource();

        UDOMElement elem = (src == null) ? null : src.getChild (HOVERICON);
        if (elem != null) {
            JNetTypeShape.Icon  icon = JNetTypeShape.Icon.createForURL (elem.getText(), nTy.shape);
            hoverIcon_ = jnet_.getImage (icon);
            // nodeIcon_ is the normal icon restored after hovering. It is read only when a hover
            // icon is defined.
            elem = src.getChild("icon");
            nodeIcon_ = jnet_.getImage(JNetTypeShape.Icon.createForURL(elem.getText(), nTy.shape));
        }

        int sz = labels_.length;
        ArrayList <JNgLabel> mol
            = new ArrayList<> (sz);

        for (int i=0; i<sz; ++i) {
            JNgLabel lbl = labels_[i];

            /* Types do not always have a source. This happens when
             * it is created programmatically.
             */
            UDOMElement ts = lbl.type.state.getSource();
            if (ts != null) {
                elem = ts.getChild ("visible");
                if (elem != null) {
                    String visible = elem.getText();
                    // Labels whose state says "mouseover" (in any letter case) start hidden and
                    // are shown only while the node is hovered.
                    if (visible.toLowerCase().equals(MOUSEOVER)) {
                        mol.add(lbl);
                        lbl.setVisible(false);
                    }
                }
            }
        }
        mouseOverLabels_ = mol.toArray (new JNgLabel[mol.size()]);
    }

    /** Overridden to set mouse over labels visible or not. */
    @Override
    public void setHovered(boolean st) {
        // Without a hover icon, isHovered is never updated, so isHovered() keeps returning false.
        if (hoverIcon_ != null) {
            isHovered = st;
            gNode_.setIcon(st?hoverIcon_:nodeIcon_);
        }
        for (int i=0; i<mouseOverLabels_.length; ++i)
            mouseOverLabels_[i].setVisible(st);
    }

    /** Get if the node is hovered or not. */
    @Override
    public boolean isHovered() {
        return isHovered;
    }

    /** Constructor */

    protected Node (JNetGraph parent, JNetTypeNode nTy) {
        super(parent, nTy);
        graph_ = (JNetGraphPic) parent_;
    }

    /** Get the number of ports on a side.
     */
    @Override
    public int getPortCount(int side) {
        // Negative sides are rejected. Larger values just count as zero ports.
        if (side < 0)
            throw new JNetException (parent_.getJNetInstance(), (short) 20, toString(), Integer.toString (side), "IllegalArgument");

        int result=0;
        if (sockets_ != null) {
            int sl = sockets_.length;
            for (int i=0; i<sl; ++i)
                if (sockets_[i].getSide() == side)
                    ++result;
        }
        if (plugs_ != null) {
            int pl = plugs_.length;
            for (int i=0; i<pl; ++i)
                if (plugs_[i] != null &&   plugs_[i].getSide() == side)
                    ++result;
        }
        return result;
    }

    /** Set the ports visible rectangels..
     */
    public void setPortsVisible(boolean flag) {

        if (sockets_ != null) {
            int sl = sockets_.length;
            for (int i=0; i<sl; ++i)
                if (sockets_[i] != null)
                    ((JNetSocketPicNM)sockets_[i]).getPortDeco().setVisible(flag);
        }

        if (plugs_ != null) {
            int pl = plugs_.length;
            for (int i=0; i<pl; ++i)
                if (plugs_[i] != null)
                    ((JNetNodeIOPicNM)plugs_[i]).getPortDeco().setVisible(flag);
        }
        prtVisible_ = flag;
        this.setDirty();
    }

    public void setPlugIndex (JNetEdgePic edge, int plugIndex) {
        JNetNodeIOPicNM[] plugs = getPlugsOnSide(edge.getFrom().getSide());
        // Checks the index against the plugs on the edge's source side, sorted by index.
        if (plugIndex >= plugs.length) {
            return;
        }
        if (null != edge && edge.getFrom().getIndex() != plugIndex) {
            JNetEdgePicNM edgeNM = (JNetEdgePicNM) edge;
            ((JNetNodeIOPicNM)edgeNM.getFrom()).removeEdge(edge);
            plugs[plugIndex].addEdge(edge);
            edgeNM.setFrom(plugs[plugIndex]);
            plugs[plugIndex].changeIndexTo(plugIndex);
            this.setDirty();
        }
    }

    public void setSocketIndex (JNetEdgePic edge, int socketIndex) {
        JNetSocketPicNM[] sockets = getSocketsOnSide(edge.getTo().getSide());
        if (null != edge && socketIndex < sockets.length) {
            JNetSocketPicNM socket = (JNetSocketPicNM) edge.getTo();
            // Only a socket belonging to this node is re-indexed.
            if (null == socket || !this.equals(edge.getTo().getNode())) {
                return;
            }
            socket.changeIndexTo(socketIndex);
            this.setDirty();
        }
    }

    /** Return if the ports where visible.
     */
    public boolean isPortsVisible() {
        return prtVisible_;
    }

    /** Overridden to make, that a hit test can never pick a port.
     * This is necessary to prevent, that one cannot pick the node, if
     * the user once created ports.
     */
    @Override
    public boolean testSelection(UGSelectable.Selection hss) {
        /* Must not pick ports. */
        return null == getPortForPoint (hss.x, hss.y, true) && super.testSelection(hss);
    }

    /** If a drop takes place, a plug is created. */
    @Override
    public JNetNodeIO linkRequest (JNetEdge e,  int hint) {
        JNetNodeIOPic rslt = null;

        // A node never links an edge to itself. Only a drop prepared by getSocketForPoint
        // (tdPoint_ and tdPort_ set) creates a port.
        if (e.getFrom().getNode() != this) {
            if (null != tdPoint_ && null != tdPort_ ) {
                int oIdx;
                if (e.getTo() == null)
                    oIdx = -1;
                else
                    oIdx = e.getTo().getIndex();
                rslt = linkRequest(tdPort_, tdPoint_, false);
                // The old socket index is stored on the edge only if linking moved it, presumably
                // so the move can be undone.
                if (null != e.getTo())
                    if (e.getTo().getIndex() != oIdx)
                        ((JNetEdgePicNM)e).oldIdx_ = oIdx;
                if (null != rslt) {
                    rslt.setTemporary( true );
                    rslt.setVisible(true);
                }
            }
        }
        // Drag state is cleared on every path, so a stale point cannot feed the next request.
        resetTempDragValues();
        return rslt;
    }

    /** A JNetNodeIOPic requests a Link.
     * If the port is free, we return the socket if the port is a socket.
     * We create a new plug in any other case.
     */
    public JNetNodeIOPic linkRequest(JNetNodeIOPic port, Point pos, boolean drawEdge) {
        JNetTypeEditprops typ = getEditprops();
        if (null != typ) {
            // Non-linkable node types refuse every link. Callers must handle null.
            if (!typ.linkable) {
                return null;
            }
        }
        // An existing port is reused only if it is free and its kind matches the gesture: a plug
        // when drawing an edge out, a socket when linking in. Otherwise a new port is inserted
        // next to it.
        if (port.isFree() && !(port.isPlug()^drawEdge)) {
            // Use old one
            return port;
        } else {
            // Create a new
            Point portPos = port.getPos();
            int side = port.getSide();
            int idx = port.getIndex();
            switch (side) {
                // Sides 0 and 2 lie along the width, so the drop is compared on x. The other sides
                // compare on y. Dropping past the port's centre inserts after it (index + 1).
                case 2:
                case 0:
                    if (pos.x <= (portPos.x)) {
                        idx = port.getIndex();
                    } else {
                        idx = port.getIndex() + 1;
                    }
                    break;
                default:
                    if (pos.y <= (portPos.y)) {
                        idx = port.getIndex();
                    } else {
                        idx = port.getIndex() + 1;
                    }
                    break;
            }
            return createPort( idx, side, drawEdge );
        }
    }

    /** Currently always returns a JNetNodeIOPicNM.
     */
    @Override
    protected JNetNodeIOPic createPort (boolean isPlug, int index, int pMode) {
        return createPort (isPlug, index, -1, pMode);
    }


    /** Currently always returns a JNetNodeIOPicNM.
     */
    @Override
    protected JNetNodeIOPic createPort (boolean isPlug, int index, int side, int pMode) {
        JNetNodeIOPic result = null;
        if (isPlug) {
            result = new JNetNodeIOPicNM(this, index, typeNode_.getPlug(index), pMode);
        } else {
            result = new JNetSocketPicNM(this, index, typeNode_.getSocket(index));
        }
        if (side >= 0) {
            /* Side set by XML reader. */
            result.setSide(side);
        }

        return result;
    }

    @Override
    public int getPlugsPositionMode() {
        JNetTypeNode.IO typ = typeNode_.getPlug(-1);
        return typ.getPositionMode();
    }

    public int getSocketsPositionMode() {
        JNetTypeNode.IO typ = typeNode_.getSocket(-1);
        return typ.getPositionMode();
    }

    /** Currently always returns a JNetEdgePicNM.
     */
     public JNetEdgePic createEdge (JNetNodeIOPic port) {
        JNetTypeEdge typ = typeNode_.getPlug(-1).getEdgeType();
        JNetEdgePic edge = createEdge(typ, port);
        // Any new edge must go through aEdges_ so jnEdges_ stays the same as its array.
        jnEdges_ = (JNetEdgePic[]) aEdges_.add(edge);
        edge.getBounds();
        setDirty();
        return edge;
    }

    /** Get an edge for a part of a JNetLink definition.
     */

    @Override
    public JNetEdgePic getEdgeForSourceDescription (UDOMElement llsrc, String eTn) {
        int plugIdx = parseInt(llsrc.getAttribute("plug"), "index", -1);

        int side = UDOM.getAttributeEnum(llsrc, "position", UG.D4.names, typeNode_.getPlug(-1).getPosition());
        return getEdgeForPlug (plugIdx, side, eTn);
    }

     /** Get an edge for a plug.
      */

    public JNetEdgePic getEdgeForPlug (int plugIdx, int side, String eTn) {
        JNetEdgePic edge = null;
        // Index -1 means any plug. Otherwise a single plug reuses its one edge, and a multiple or
        // missing plug gets a new edge.
        if (plugIdx == -1) {
            edge = getNextFreeEdge(side, eTn);
        } else {
            if (null != plugs_
                   && null != getPort(plugIdx, side)
                   && !getPort(plugIdx, side).isMultiple()) {
                edge = getPort(plugIdx, side).getEdge(0);
            } else {
                edge = createEdge(plugIdx, side);
            }
        }
        return edge;
    }

     /** Get an edge.
      * Either the next non-moving one, or for a multiple plug, a new one,
      * or a new one for an unknown plug.
      */

    public JNetEdgePic getNextFreeEdge (int side, String eTn) {
        if (null != jnEdges_) {
            for (int i=0; i<jnEdges_.length; ++i) {
                // First choice is an existing edge with no target on this side whose plug supports
                // the requested type (null accepts any type).
                if (jnEdges_[i] != null
                        && null == jnEdges_[i].getTo()
                        && jnEdges_[i].getFrom().getSide() == side
                        && (null == eTn || jnEdges_[i].getFrom().supportsEdge(eTn))) {
                    return jnEdges_[i];
                }
            }
        }

        for (int p=0; plugs_ != null && p<plugs_.length; ++p) {
            if (plugs_[p].getSide() == side
                    && ((JNetNodeIOPicNM)plugs_[p]).isMultiple()) {
                return createEdge(p, side);
            }
        }
        return createEdge(-1, side);
    }

    /** Get a socket for a socket description.
     */

    @Override
    public JNetNodeIO getSocket (JNetEdgePic edge, UDOMElement llsrc) {
        int sockIdx = parseInt(llsrc.getAttribute("socket"), "index", -1);

        int side = UDOM.getAttributeEnum(llsrc, "position", UG.D4.names, -1);

        return getSocket (sockIdx, side, true);
    }

    protected JNetEdgePic createEdge (JNetTypeEdge type,  JNetNodeIOPic from) {
        return new JNetEdgePicNM (type, from, null);
    }

    /** Removes an edge together with its plug.
     */

    public JNetEdgePic removeEdge(JNetEdgePic jne, boolean force) {
        JNetEdgePicNM edge = (JNetEdgePicNM) jne;
        int idx = -1;

        if (null == jnEdges_) {
            return null;
        }

        if (null == edge) {
            idx = U.getLastIndex(jnEdges_);
            edge = (JNetEdgePicNM) jnEdges_[idx];
        } else {
            idx = U.indexOf(jnEdges_, edge);
        }

        // The state is raised to 3 before the teardown and to 4 after edge.destroy(), which marks
        // the removal as in progress and then as finished.
        edge.incState((short) 3);

        ((JNetGraphPic) parent_).setSelectable(edge, false);

        JNetNodeIOPicNM port = (JNetNodeIOPicNM) edge.getFrom();

        // The edge leaves its plug before the plug is removed. removePort only takes out
        // distributed plugs.
        port.removeEdge( edge );

        removePort(port);

        if (idx >= 0) {
            aEdges_.remove (idx);
        }

        if (edge.getTo() != null) {
            ((JNetGraphPic)parent_).setLinkTo (edge, null);
            // No change event is sent while the graph is being built.
            if (!((JNetGraphPic)parent_).isInConstruction()) {
                JNetGraphChangeEvent gce = new JNetGraphChangeEvent
                    (jnet_, JNetGraphChangeEvent.EDGE_REMOVED, parent_, edge, new Object[]{port, Integer.toString(idx)});
                ((JNetGraphPic) parent_).fireEvent(gce);

            }
        }

        edge.destroy();
        edge.incState((short) 4);
        return edge;
    }

    /** Ensure, that all ports are valid.
     * This ensures, that all bounding boxes of ports are set.
     *
     * @param partialOnly passed on to each port's invalidation
     *
     **/

    void invalidatePorts (boolean invalidatePlugs, boolean invalidateSockets, boolean partialOnly) {
        if (invalidateSockets) {
            if (null != sockets_ ) {
                for (int i=0; i<sockets_.length; ++i) {
                    if (null != sockets_[i]) {
                        invalidatePort(sockets_[i], partialOnly);
                    }
                }
            }
        }
        if (invalidatePlugs) {
            if (null != plugs_) {
                for (int i=0; i<plugs_.length; ++i) {
                    if (null != plugs_[i]) {
                        invalidatePort(plugs_[i], partialOnly);
                    }
                }
            }
        }
    }

    /** Handle multiple plugs. */

    protected JNetEdgePic createEdge (int idx,  int side,  JNetTypeEdge eTyp, boolean fast, String lbl) {

        if (idx == -1) {
            idx = getPlugIndexForEdgeType(side, eTyp);
        }

        int pMode = getPosMode (idx);
        boolean isDist = JNetTypeNode.IO.isDistributed(pMode);
        boolean overridePlug
            = U.isArrayMemberSet(plugs_, idx) && typeNode_.getPlug(idx).isMultiple();
        // A multiple plug that already exists is shared by every edge, even if its position mode
        // is distributed.
        if (overridePlug) {
            /* If a Node has a "1.." plug, there is just one plug, being created below and reused.  */
            isDist = false;
        }

        JNetNodeIOPic port = null;

        if ( isDist
                    || !overridePlug ) {
            /* Only create a new plug in case of
            * - distributed
            * - non-multiple
            * - or doesn't exist
            */
            port = createPort (true, idx, side, pMode);
            plugs_ = (JNetNodeIOPic[]) U.appendArray(plugs_, port);
        } else {
            /* The plug exists and is multiple. */
            port = plugs_[idx];
        }

        // An edge type without a name is treated like no type, and the plug's first supported edge
        // type is used instead.
        if ( (null == eTyp || null == eTyp.tname) && null != port ) {
            /* If no edgetype was passed to us but it's possible look for the first supported edge type */
            eTyp = getEdgeTypeForPlug(port.getIndex());
        }

        JNetEdgePic edge = createEdge(eTyp, port);
        jnEdges_ = (JNetEdgePic[]) aEdges_.add(edge);
        edge.getBounds();
        setDirty();
        return edge;
    }

    /** Find an index for a new plug of a given edge type.
     * Preferably use the unused index of a known plug.
     **/

    protected int getPlugIndexForEdgeType (int side, JNetTypeEdge eTyp) {

        if (null != eTyp ) {

            /* eTyp might be given, but not compatible, or the plug is multiple. */

            if (!typeNode_.getPlug(-1).supportsEdgeType(eTyp.tname)
                    || typeNode_.getPlug(-1).isMultiple()) {
                return 0;
            }
        }

        // Returns the first gap in the indexes on this side, or the count when there is none,
        // which appends a new port at the end.
        int pMax = getPortCount(side);
        for (int p=0; p<pMax; ++p) {
            if (null == getPort(p, side)) {
                return p;
            }
        }
        return pMax;
    }
    /** Create an edge for a new plug.
     */
    public JNetEdgePic createEdge (int idx, int side) {
        return createEdge(idx, side, getEdgeTypeForPlug(-1), true, null);
    }

    /** Create an edge and maybe a plug on
      * an operation, and the position where it was issued.
      * Called when the user performed some operation, that creates an edge,
      * such as a drag and drop node gesture out from a socket.
      */
    @Override
    public JNetEdgePic createEdge(Point p, int type) {

        JNetEdgePic result = null;
        switch (type) {

            case 24 :
                // plug->edge;

                JNetNodeIOPic port = getPortForPoint (p.x, p.y, false);
                if (null != port) {
                    port = linkRequest(port, p, true);
                }
                // port may still be null here if no port was found near the point.
                if (null != port) {
                    port.setTemporary( false );
                    result = createEdge(port);
                }

            break;
        }
        return result;
    }

    protected void createTemporaryPorts (boolean isPlug) {

        int[] ps = getPortCountOnSides ();
        if (ps[0] == 0) {
            createTemporaryPort(0, 0, isPlug);
        }

        if (ps[1] == 0) {
            createTemporaryPort(0, 1, isPlug);
        }

        if (ps[2] == 0) {
            createTemporaryPort(0, 2, isPlug);
        }
        if (ps[3] == 0) {
            createTemporaryPort(0, 3, isPlug);
        }

    }

     private JNetNodeIOPic createTemporaryPort (int index, int side,  boolean isPlug) {
        JNetNodeIOPic port = createPort (index, side, isPlug);
        port.setTemporary( true );
        return port;
    }

    protected void removeTemporaryPorts () {
        removeTemporaryPorts(sockets_);
        removeTemporaryPorts(plugs_);
    }

    private void removeTemporaryPorts (JNetNodeIOPic[] ports) {
        if (null != ports) {
            // Walks backwards because each removal can shorten the array and shift the positions
            // after it.
            for (int s=ports.length-1; s>=0; --s) {
                if (null != ports[s] && ports[s].isTemporary()) {
                    // Removal goes by index and side, not by the object. It also shifts the other
                    // ports on that side down by one.
                    removePort( ports[s].getIndex(),  ports[s].getSide() );
                }
            }
        }
    }

    public void removePort (JNetNodeIOPic ioPoint ) {
        if (null != sockets_ ) {
            for (int s=sockets_.length-1; s>=0; --s) {
                if (sockets_[s] == ioPoint) {
                    removePort(sockets_[s].getIndex(),  sockets_[s].getSide());
                    return;
                }
            }
        }

        if (null != plugs_) {
            for (int p=plugs_.length-1; p>=0; --p) {
                if ((plugs_[p] == ioPoint)) {
                    removePort(plugs_[p].getIndex(),  plugs_[p].getSide());
                    return;
                }
            }
        }

    }

    public void removePort(int index, int side) {

        // Sockets are tried first. A changed array length means the port was a socket; otherwise
        // the same index and side are removed from the plugs.
        JNetNodeIOPic[] newArray = removePort (sockets_, index, side);
        if (null != newArray && newArray.length != sockets_.length) {
            sockets_ = (JNetSocketPic[]) newArray;
        } else {
            plugs_ = removePort (plugs_, index, side);
        }
        // Runs for both sockets and plugs, so the indexes above the removed one close the gap.
        // This holds even when the array was not shortened, because the port was not distributed.
        adjustPortsIdx(index, side, -1, null);
        setDirty();
        invalidatePorts (true);
    }

    public void removeSocket (int index, boolean createIsTrue) {
    }

    private JNetNodeIOPic[] removePort (JNetNodeIOPic[] oldArray, int index, int side) {
        JNetNodeIOPic[] result = oldArray;
        if (null != oldArray) {
            int pMax = oldArray.length;
            for (int p=0; p<pMax; ++p) {
                if (oldArray[p].getSide() == side && oldArray[p].getIndex() == index) {
                    return removePort (oldArray, p);
                }
            }
        }
        return result;
    }

    private JNetNodeIOPic[] removePort (JNetNodeIOPic[] oldArray, int idxInOldArray) {
        JNetNodeIOPic[] result = oldArray;
        // Only distributed ports are taken out of the array. For any other position mode the same
        // array comes back unchanged, and the caller then treats it as "not found among sockets".
        if (JNetTypeNode.IO.isDistributed( oldArray[idxInOldArray].getPositionMode() )) {
            // The new array keeps the component type of the old one (sockets stay a socket array),
            // so the caller's cast to JNetSocketPic[] still works.
            result = (JNetNodeIOPic[]) Array.newInstance(oldArray.getClass().getComponentType(), oldArray.length - 1);
            System.arraycopy (oldArray, 0, result, 0, idxInOldArray);
            // When the last element is removed, nothing follows it, so the second copy is skipped.
            if (idxInOldArray < oldArray.length-1) {
                System.arraycopy (oldArray, idxInOldArray+1, result, idxInOldArray, oldArray.length - idxInOldArray - 1);
            }
        }
        return result;
    }

    JNetNodeIOPicNM[] getPlugsOnSide(int side) {
        if (plugs_ == null) {
            return new JNetNodeIOPicNM[0];
        }
        ArrayList<JNetNodeIOPic> list = new ArrayList<>();
        for (int i=0; i<plugs_.length; i++) {
            if (plugs_[i] != null && plugs_[i].getSide() == side) {
                list.add(plugs_[i]);
            }
        }
        /* Sort the plugs by their index. */
        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((JNetNodeIOPicNM)o1).getIndex() - ((JNetNodeIOPicNM)o2).getIndex();
            }
        });

        return list.toArray(new JNetNodeIOPicNM[list.size()]);
    }

    JNetSocketPicNM[] getSocketsOnSide(int side) {
        if (sockets_ == null) {
            return new JNetSocketPicNM[0];
        }
        ArrayList<JNetNodeIOPic> list = new ArrayList<>();
        for (int i=0; i<sockets_.length; i++) {
            if (sockets_[i] != null && sockets_[i].getSide() == side) {
                list.add(sockets_[i]);
            }
        }
        /* Sort the sockets by their index. */
        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((JNetSocketPicNM)o1).getIndex() - ((JNetSocketPicNM)o2).getIndex();
            }
        });

        return list.toArray(new JNetSocketPicNM[list.size()]);
    }

    private int[] getPortCountOnSides () {

        int[] result = {0, 0, 0, 0};

        if (null != sockets_ ) {
            for (int s=0; s<sockets_.length; ++s) {
                switch (sockets_[s].getSide ()) {
                    case 0:
                        ++result[0];
                    break;
                    case 1:
                        ++result[1];
                    break;
                    case 2:
                        ++result[2];
                    break;
                    case 3:
                        ++result[3];
                    break;
                }
            }
        }
        if (null != plugs_) {
            for (int p=0; p<plugs_.length; ++p) {
                switch (plugs_[p].getSide ()) {
                    case 0:
                        ++result[0];
                    break;
                    case 1:
                        ++result[1];
                    break;
                    case 2:
                        ++result[2];
                    break;
                    case 3:
                        ++result[3];
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void draw (Graphics g, boolean hf) {
        // Any port suppresses the flag passed on to the base drawing. Plugs are drawn by the node
        // itself, after the base drawing.
        int moreThanZeroPorts = ((plugs_!=null && plugs_.length>0) || (sockets_!=null && sockets_.length>0)) ? 1 : 0;
        super.draw(g, moreThanZeroPorts != 0 ? false : hf);

        // draw the plugs
        if (plugs_ != null) {
            int pl = plugs_.length;
            for (int i=0; i<pl; ++i) {
                if (plugs_[i] != null) {
                    plugs_[i].draw(g);
                }
            }
        }
    }

    /** Calculate the relative position of a socket or plug depending on its position mode.
      */
    static final Point calcRelPos (JNetNodeIO port) {

        int indexOnSide = 0;
        int totalOnSide = 1;

        Node myNode = (Node)port.getNode();
        int posMode = port.getPositionMode();
        Point p = new Point (0, 0);
        int side = port.getSide();

        // Only position mode 1 spreads ports evenly along a side. Every other mode places a single
        // port at the middle of its side (indexOnSide 0, totalOnSide 1).
        if (posMode == 1) {

            totalOnSide = myNode.getPortCount(port.getSide());
            // Clamped so an index past the current count still lands on the last slot instead of
            // off the node.
            indexOnSide = Math.min(port.getIndex(), totalOnSide-1);

            // The range checks are skipped while the graph is in construction, because ports may
            // be read before all of them exist.
            if (posMode == 1 && !((JNetGraphPic)myNode.getParent()).isInConstruction()) {
                if (indexOnSide < 0) {
                    throw new IllegalArgumentException("~~~IndexOnSide < 0? "+port);
                } else if (indexOnSide >= totalOnSide) {
                    throw new IllegalArgumentException("~~~IndexOnSide="+indexOnSide+", totalOnSide="+totalOnSide+"? "+port);
                }
            }
        }

        switch (side) {
            case 3 :
            case 1 :
                // The port sits at the centre of its slot. Worked example: height 90 and 3 ports
                // give slots of 30, so indexes 0, 1 and 2 land at y 15, 45 and 75. Side 1 is then
                // moved to the right edge.
                p.y += (int)((double)myNode.bounds_.height  / (double)totalOnSide / 2D
                           + (double)indexOnSide * (double)myNode.bounds_.height / (double)totalOnSide);
                if (side == 1)
                    p.x += myNode.bounds_.width;
            break;
            case 0 :
            case 2 :
                // Same slot centring along the width. Side 2 is moved to the bottom edge; side 0
                // stays at the top.
                p.x += (int)((double)myNode.bounds_.width / (double)totalOnSide / 2D
                           + (double)indexOnSide * (double)myNode.bounds_.width / (double)totalOnSide);
                if (side == 2)
                    p.y += myNode.bounds_.height;
            break;
        }

        return p;
  }

    /** For logical position oriented plugs
     */
    @Override
    protected JNetNodeIO getSocket (JNetEdgePic edge, int socketIndex, boolean createIfNeeded) {
        JNetTypeNode.IO typ = typeNode_.getSocket(socketIndex);
        return getSocket (socketIndex, typ.getPosition(), createIfNeeded);
    }

    /**
     * Navigate the ports of all the sockets of this node and find
     * the temporary socket (if any) nearest to point (x, y).
     *
     * @param x
     *            the x coordinate
     * @param y
     *            the y coordinate
     * @return The temporary socket found, or null.
     */
    public JNetSocketPic getSocketForPoint (int x, int y) {

        Rectangle r = getOuterBounds();

        if (!r.contains(x, y)) {
            return null;
        }

        JNetSocketPic result;

        // Adds a temporary socket on every side that has no ports at all, so an empty side can
        // still accept a drop. removeTemporaryPorts takes them away again.
        createTemporaryPorts(false);

        /* Remember the point to link from. */
        tdPoint_ = new Point(x, y);
        /* Remember the socket to link from. */
        tdPort_ = getPortForPoint (x, y, false);
        // Only a temporary socket is returned, but the nearest port of any kind is still kept in
        // tdPort_ for linkRequest.
        if (null != tdPort_ && tdPort_.isTemporary() && tdPort_ instanceof JNetSocketPicNM) {
            result = (JNetSocketPicNM) tdPort_;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Navigate the ports of all the sockets of this node and find
     * the port (if any) for which point (x, y) is the nearest.
     * To be used for edge creation.
     *
     * @param x
     *            the x coordinate
     * @param y
     *            the y coordinate
     * @param ioPointExactDetection hit test to be exact,
     *        or like for getSocketForPoint?
     * @return The port found, or null if no port lies on that point.
     */
    public JNetNodeIOPic getPortForPoint (int x, int y, boolean ioPointExactDetection) {

        Rectangle r = getOuterBounds();

        if (!r.contains(x, y)) {
            return null;
        }

        // Ports are compared by Manhattan distance from the node origin plus their relative
        // position. The first port at the lowest distance wins.
        int portDetected = Integer.MAX_VALUE;
        int detection;
        Rectangle io;
        Point p;
        JNetNodeIOPic result = null;

        // sockets_ may be null, like plugs_ in the loop below.
        for (int i=0; sockets_ != null && i<sockets_.length; i++) {
            if (ioPointExactDetection) {
                JNetNodeIOPic s = sockets_[i];
                io = s.getBounds();
                if (io != null && io.contains(x, y)) {
                    return s;
                }
            }
            p = sockets_[i].getRelPos( false );
            detection = Math.abs((bounds_.x + p.x) - x)
                      + Math.abs((bounds_.y + p.y) - y);
            if (detection < portDetected) {
                result = sockets_[i];
                portDetected = detection;
            }
        }

        if (plugs_ != null) {
            for (int i=0; i<plugs_.length; i++) {
                JNetNodeIOPic s = plugs_[i];
                if (ioPointExactDetection) {
                    io = s.getBounds();
                    if (io != null && io.contains(x, y)) {
                        return s;
                    }
                }
                p = plugs_[i].getRelPos( false );
                detection = Math.abs((bounds_.x + p.x) - x)
                          + Math.abs((bounds_.y + p.y) - y);
                if (detection < portDetected) {
                    result = plugs_[i];
                    portDetected = detection;
                }
            }
        }

        // In exact mode only a port whose bounds hold the point counts; the nearest one is never
        // returned.
        if (ioPointExactDetection) {
            return null;
        }
        return result;
    }

    /** Resets the point and the port values which were
     * the starting point for the temporary creation of a node and an edge for
     * the drag and drop.
     */
    void resetTempDragValues() {
        this.tdPoint_=null;
        this.tdPort_=null;
    }

    /**
     * Return the index-th socket for the side side
     **/
    public JNetNodeIO getSocket (int index, int side, boolean get) {
        if (get == false) {
            return getPort(index, side);
        }
        JNetTypeNode.IO  typ = null;
        if (side == -1) {
            typ = typeNode_.getSocket(-1);
            side = typ.getPosition();
        }
        // Index -1 takes the highest existing socket index, or 0 when there are none. Because that
        // index exists, the new socket is inserted there and the old one moves up.
        if (index == -1) {
            index = 0;
            for (int s=(sockets_ == null ? 0 : sockets_.length)-1; s>=0; --s) {
                index = Math.max(index, sockets_[s].getIndex());
            }
        }
        return createPort(index, side, false);
    }
    public JNetNodeIO getPort(int index, int side) {
        if (null != sockets_ ) {
            for (int s=0; s<sockets_.length; ++s) {
                if (sockets_[s].getIndex() == index && sockets_[s].getSide() == side) {
                    return sockets_[s];
                }
            }
        }
        if (null != plugs_) {
            for (int p=0; p<plugs_.length; ++p) {
                if ((plugs_[p].getIndex() == index) && (plugs_[p].getSide() == side)) {
                    return plugs_[p];
                }
            }
        }
        return null;
    }

    /**
     * Create new socket and add it to the sockets array
     **/
    public JNetNodeIOPic createSocket (int index) {
        JNetTypeNode.IO typ = typeNode_.getSocket(-1);
        int side = typ.getPosition();
        return createPort(index, side, false);
    }
    public JNetNodeIOPic createPort(int index, int side, boolean isPlug) {
        int pMode = -1;
        if (isPlug) {
            JNetTypeNode.IO typ = typeNode_.getPlug(-1);
            pMode = typ.getPositionMode();
        }
        JNetNodeIOPic socket = createPort(isPlug, index, side, pMode);
        // Checked before the new port is appended, so the new port cannot count as the clash it is
        // meant to detect.
        boolean exists = portExists (index, side);
        if (isPlug) {
            plugs_ = (JNetNodeIOPic[]) U.appendArray(plugs_, socket);
        } else {
            sockets_ = (JNetSocketPic[]) U.appendArray(sockets_, (JNetSocketPic)socket);
        }
        if (exists) {
            // Only indexes at or above "index" on the same side move up by one. Ports on other
            // sides keep their indexes.
            adjustPortsIdx(index, side, +1, socket);
        }
        invalidatePorts (true);
        setDirty();
        return socket;
    }

    private boolean portExists (int index, int side) {
        if (null != sockets_ ) {
            for (int s=0; s<sockets_.length; ++s) {
                if (sockets_[s].getIndex() == index && sockets_[s].getSide() == side) {
                    return true;
                }
            }
        }
        if (null != plugs_ ) {
            for (int p=0; p<plugs_.length; ++p) {
                if (null != plugs_[p] && plugs_[p].getIndex() == index && plugs_[p].getSide() == side) {
                    return true;
                }
            }
        }
        return false;
    }

    private void adjustPortsIdx (int index, int side,  int delta,  JNetNodeIOPic ignore) {
        if (null != sockets_ ) {
            for (int s=0; s<sockets_.length; ++s) {
                JNetSocketPicNM socket = (JNetSocketPicNM)sockets_[s];
                int oIdx = socket.getIndex();
                if (socket != ignore && socket.getSide() == side && oIdx >= index) {
                    socket.changeIndexTo(oIdx + delta);
                }
            }
        }
        if (null != plugs_) {
            for (int p=0; p<plugs_.length; ++p) {
                JNetNodeIOPicNM plug = (JNetNodeIOPicNM)plugs_[p];
                int oIdx = plug.getIndex();
                if (plug != ignore && (plug.getSide() == side) && oIdx >= index) {
                    plug.changeIndexTo(oIdx + delta);
                }
            }
        }
    }

    /** Calculates the bounds of the node and its outer bounds,
      * including ports and unplugged edges.
      */

    @Override
    protected void calcNodeDims () {
        // Calculate node's bounds
        if (bounds_.isEmpty()) {
            // The null check comes after isEmpty() has already been called on bounds_.
            if (null == bounds_) {
                bounds_ = new Rectangle();
            }
            bounds_.setBounds(gNode_.getBounds());
        }
        outerBounds_.isDirty = false;
        outerBounds_.set(gNode_.getOuterBounds());

        // and grow the boundaries with theirs
        if (null != sockets_ ) {
            for (int s=0; s<sockets_.length; ++s) {
                if (null != sockets_[s]) {
                    Rectangle r = sockets_[s].getBounds();
                    if (null != r && !r.isEmpty()) {
                        outerBounds_.add(r);
                    }
                }
            }
        }

        // and grow the boundaries with theirs
        if (null != plugs_) {
            for (int p=0; p<plugs_.length; ++p) {
                if (null != plugs_[p]) {
                    Rectangle r = plugs_[p].getBounds();
                    if (null != r && !r.isEmpty()) {
                        outerBounds_.add(r);
                    }
                }
            }
        }

        if (null != jnEdges_) {
            for (int e=0; e<jnEdges_.length; ++e) {
                // add visible edges only, which are neither plugged nor being dragged
                if (null != jnEdges_[e] && jnEdges_[e].isVisible()
                                         && !jnEdges_[e].isPlugged() && !((JNetEdgePicNM)jnEdges_[e]).isInDrag()) {
                   Rectangle r = jnEdges_[e].getBounds();
                   // skip edges with empty bounds
                   if (null != r && !r.isEmpty()) { 
                       outerBounds_.add( r );
                   }
                }
            }
        }

        // outer insets are the dimensions of what sticks out
        // from the node's box
        int t = bounds_.y - outerBounds_.y;
        int l = bounds_.x - outerBounds_.x;
        int b = outerBounds_.height - (t + bounds_.height);
        int r = outerBounds_.width - (l + bounds_.width);

        outerInsets_ = new Insets(t, l, b, r);
    }

    /**
     * Returns the position of the a socket.
     **/
    public Point getSocketPos (int index) {
        JNetTypeNode.IO typ = typeNode_.getSocket(-1);
        int side = typ.getPosition();
        return getSocketPos (index, side);
    }

    public Point getSocketPos (int index, int side) {
        JNetNodeIO s = getSocket(index, side, false);
        // Only an existing socket is looked up (get false), so an unknown index or side raises
        // error 22.
        if (s == null) {
            throw new JNetException (parent_.getJNetInstance(), (short) 22, toString(), Integer.toString (index), "NullPointer");
        }
        s.validate();
        Point rp = s.getRelPos (false);
        return new Point (bounds_.x + rp.x, bounds_.y + rp.y);
    }
}
