/*
 * Presents a socket of a net-modeller node that is always drawn, holds at most one edge and draws
 * itself with a UGPlugOrSocketNM decoration built in socket form. Changing the index, the marking
 * or the edges goes through invalidate and validate. validate recomputes the relative position
 * with Node.calcRelPos and takes validity from the state of the parent graph. Unmarking a
 * temporary or free socket can make the owning Node remove it.
 */
package com.sap.jnet.apps.netmodeller;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Graphics;

/**
 * Special presentation of a <cd>JNetSocket</cd>.
 */
public class JNetSocketPicNM
    extends JNetSocketPic {
    
    public JNetSocketPicNM(JNetNode node, int idx, JNetTypeNode.Socket port) {
        super (node, idx, port);
        // Always drawn
        isDrawn_= true;
        // Not multiple-linked
        isMultiple_= false;
        // The position mode is fixed at 1 after the super constructor has run, overriding whatever
        // it set; validate and toString branch on this mode through JNetTypeNode.IO.isDistributed.
        posMode_= 1;

        // Redefine port deco
        ugPoS_= new UGPlugOrSocketNM ((side4_), false);
    }
    
    /**
     * Sets a new index to <this>.
     */
    public void changeIndexTo (int index_) {
        // There is no early return for an unchanged index, so every call invalidates the socket
        // and validates it again.
        this.index_= index_;
        invalidate (false);
        validate ();
    }    
    
    /**
     * The edge array is replaced, not extended, so a socket holds at most one edge and a second
     * addEdge drops the first one.
     */
    protected void addEdge(JNetEdgePic edge) {
        aEdges= new JNetEdgePic[1];
        aEdges[0]= edge;
        isPlugged_= true;
    }
    /**
     * The edge argument is not looked at: any removal empties the array and clears the plugged
     * flag.
     */
    protected void removeEdge(JNetEdgePic edge) {
        aEdges= new JNetEdgePic[0];
        isPlugged_= false;
    }
 
    protected void invalidate (boolean propagate) {
        // Invalidate self
        super.invalidate (propagate);
    }

    // <validation>
    private boolean validating_= false;
    
    /**
     * Validates <tt>this</tt>.
     */
    protected boolean validate (boolean force) {
        // An already valid socket returns false unless forced; an explicitly placed position also
        // skips the recalculation but reports success.
        if (isValid_ && !force)
            return false;
        if (posSetExplicitely_ && !force)
            return true;
        
        // Fails on:
        if (node_ == null)
            return false;

        // A call made while the flag is set returns false instead of computing again; the flag is
        // cleared before the normal return.
        if (validating_) {
            // Lock against being recursively called from within!
            return false;
        }
        
        validating_= true;

        posSetExplicitely_= false;
        
        // <validate>
        // <position>
        posRel_= Node.calcRelPos (this);
        // </position>
        
        // Valid on:
        isValid_= (!JNetTypeNode.IO.isDistributed(posMode_)
                    // Fixed socket in an invalid graph -> invalid
                    ?((JNetGraphPic)node_.getParent ()).isDrawn ()
                    // Movable socket or unconnected plug in an invalid graph -> valid
                    :!((JNetGraphPic)node_.getParent ()).isInConstruction ());
        
        validating_= false;
    
        // </validate>
        
        // Validation always succeeds
        return true;
    }
    // </validation>
    
    public UGPlugOrSocketNM getPortDeco () {
        return (UGPlugOrSocketNM)ugPoS_;
    }
    
    /**
     * Sets/removes marking on <tt>this</tt>.
     */
    public void setMarked (boolean isMarked_) {
        // Setting the same marking again changes nothing.
        if (isMarked_ == this.isMarked_)
            return;
            
        ((UGPlugOrSocketNM)ugPoS_).setActive (isMarked_ == false);

        // On unmarking, a temporary socket without edges, or a free one, is removed from its node
        // only while that side has more than one port; with two sockets on a side one stays, with
        // one socket nothing is removed.
        if (!isMarked_) {
            if (((isTemporary_) && (getNumEdges () == 0)) || isFree()) {
                if (((Node)node_).getPortCount (side4_) > 1)
                    ((Node)node_).removePort(this);
            }
        }
        this.isMarked_= isMarked_;
    }
    
	/**
	 * When the position is ignored, the side name from UG.D4.names is written as a "position"
	 * attribute instead.
	 */
	protected UDOMElement toDOMElement(UDOMElement xNet, String xmlTag, boolean ignorePosition) {
		UDOMElement xS= super.toDOMElement (xNet, xmlTag, ignorePosition);
        if (ignorePosition)
            xS.addAttribute ("position", UG.D4.names[getSide()]);
		
		return xS;		
	}
    
 
    public void draw(Graphics g) {
        if (ugPoS_ == null)
            return;
        if (ugPoS_.isVisible () == false)
            return;
        ugPoS_.draw (g);
    }

    /**
     * Builds a debug text starting with S and the index; side and index/count appear only for
     * distributed position modes, then mode, relative position and the plugged and free flags.
     */
    public String toString () {
        String res= "S";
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
        if (isFree ( ))
            res += ", Free";
            
        return res;
    }
}
