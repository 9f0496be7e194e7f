package com.sap.jnet.apps.netmodeller;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Graphics;

/**
 * Special I/O port.
 * Adds the following main features to <cd>JNetNodeIOPic</cd>:
 * <ul>
 * <li> special drawing with optional marking
 * </ul>
 */
public class JNetNodeIOPicNM extends JNetNodeIOPic {
    /**
     * Constructs an <cd>JNetNodeIOPicNM</cd> with the given data.
     */
    public JNetNodeIOPicNM(JNetNode node, int indexPort, JNetTypeNode.IO port,
                        int side) {
        super (node, indexPort, port, side);
        // The port decoration is replaced by this package's variant, so casts to UGPlugOrSocketNM
        // in this class hold. It is built as a plug (true).
        ugPoS_= new UGPlugOrSocketNM ((side4_), true);
    }
    
    /**
     * Sets a new index to <this>.
     */
    public void changeIndexTo (int index_) {
        // Unchanged index returns early, which avoids a needless invalidate and revalidate.
        if (this.index_ == index_)
            return;
        this.index_= index_;
        // Invalidate first so that the following validate recomputes the position instead of
        // returning early on isValid_.
        invalidate (false);
        validate ();
    }
    
    /**
     * Returns the port presentation.
     */
    public UGPlugOrSocketNM getPortDeco () {
        return (UGPlugOrSocketNM)ugPoS_;
    }

    /**
     * Checks <tt>this</tt> for marking.
     */
    public boolean isMarked () {
        return isMarked_;
    }
    
    /**
     * Sets/removes marking on <tt>this</tt>.
     */
    public void setMarked (boolean isMarked_) {
        if (isMarked_ == this.isMarked_)
            return;
        ((UGPlugOrSocketNM)ugPoS_).setActive(isMarked_ == false);
        this.isMarked_= isMarked_;
    }
    
    protected UDOMElement toDOMElement(UDOMElement xNet, String xmlTag,
                                       boolean ignorePort) {
        UDOMElement xPort= super.toDOMElement (xNet, xmlTag, ignorePort);
        // Only when the port itself is left out is its side written as a "position" attribute, so
        // the placement can still be restored.
        if (ignorePort)
            xPort.addAttribute ("position", UG.D4.names[getSide()]);
        return xPort;
    }
    
    public void draw(Graphics g) {
        // Nothing is painted without a decoration or while it is hidden. The decoration starts out
        // hidden.
        if (ugPoS_ == null)
            return;
        if (ugPoS_.isVisible () == false)
            return;
        ugPoS_.draw (g);
    }

    // <validation>
    private boolean validating_= false;
    
    /**
     * Validates <tt>this</tt>.
     */
    protected boolean validate (boolean force) {
        // Returns false when already valid and not forced. A position set explicitly counts as
        // success and is not recomputed.
        if (isValid_ && !force)
            return false;
        if (posSetExplicitely_ && !force)
            return true;
        
        // Fails on:
        if (node_ == null)
            return false;

        // Re-entry guard: computing the relative position may call validate again on this port.
        if (validating_) {
            // Lock against being recursively called from within!
            return false;
        }
        
        validating_= true;

        // A forced validation drops the explicit position, so from here on the position is
        // calculated.
        posSetExplicitely_= false;
        
        // Calc relative position
        posRel_= Node.calcRelPos (this);
        
        // Valid on:
        isValid_= (!JNetTypeNode.IO.isDistributed(posMode_)
                    // Fixed socket in an invalid graph -> invalid
                    ?((com.sap.jnet.graph.JNetGraphPic)node_.getParent ()).isDrawn ()
                    // Movable socket or unconnected plug in an invalid graph -> valid
                    :!((com.sap.jnet.graph.JNetGraphPic)node_.getParent ()).isInConstruction ());
        
        // The guard is reset on the normal path. An exception thrown above would leave it set and
        // block later validations.
        validating_= false;
    
        // Validation always succeeds
        return true;
    }
    // </validation>

    protected void addEdge(JNetEdgePic edge) {
        // A port holds at most one edge: adding replaces any previous edge rather than appending.
        aEdges= new JNetEdgePic[1];
        aEdges[0]= edge;
        isPlugged_= true;
    }
        
    protected void removeEdge(JNetEdgePic edge) {
        // Any removal clears all edges, whichever edge is passed.
        aEdges= new JNetEdgePic[0];
        isPlugged_= false;
    }

    public String toString () {
        String res= "P";
        // Debug text in the form "P[i] Nd(id)". Distributed ports add side and index/count, then
        // mode, relative position and the flags. node_ must be non-null here.
        res+= "[" + index_ + "]";
        // node
        res+= " Nd(" + node_.getID() + ")";
        
        if (JNetTypeNode.IO.isDistributed (posMode_)) {
            // side
            res+= ", " + UG.D4.names[side4_]
            // index/port count
                    +"," + index_ + "/" + ((Node)node_).getPortCount(side4_);
        }
        // posmode
        res += ", " + JNetTypeNode.IO.PositionMode.names[posMode_];
        
        // relative position
        res+= ", [" + posRel_.x
        +"," + posRel_.y + "]";
        
        // isPlugged
        if (isPlugged_)
            res += ", Plgd";
        // isFree
        if (isFree())
            res += ", Free";
            
        return res;
    }
}
