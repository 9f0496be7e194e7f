/*
 * Graph node for a contact that draws its own selection frame, controls the mouse cursor and takes
 * part in the relation mode of its owning JNetGraphPic. setRelationMode marks one contact as the
 * source. In relation mode, only that contact creates a new edge when asked, and a request on any
 * other contact ends relation mode. fromDOMElement reads bit sets of activities and relations to
 * exclude from this contact's context menu, which JNcDrawingArea reads back through the getters.
 */
package com.sap.jnet.apps.bc2;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.util.BitSet;

class Contact extends JNetNodePic {
    JNetGraphPic graph_;
    
    // marks activities excluded from the context menu
    private BitSet bsExcludedActivities_;
    
    // marks relations excluded from the context menu
    private BitSet bsExcludedRelations_;
    
    Contact( JNetGraph graph, JNetTypeNode type ) {
        super( graph, type );
        // The cast means the graph must be this package's JNetGraphPic; any other graph type
        // throws ClassCastException.
        graph_ = (JNetGraphPic)graph;
        // The default selection decoration is off, and draw paints its own inset frame instead.
        setSelectionDeco( false );
        
        // When the theme is above zero, the node type is swapped for a themed one looked up by
        // name; if none is found, the original type stays.
        if( graph_.getTheme()>0 ) {
            JNetTypeNode newType = (JNetTypeNode)jnet_.getType(13, graph_.getTypeName(type.tname) );
            if( newType!=null )
                setType( newType );
        }
        gNode_.setMouseCursor(JNetGraphPic.CSR_MOVE);
    }
    
    /**
     * True only for the contact that was passed as source in the latest setRelationMode call.
     */
    private boolean isRelationSource_ = false;
    
    
    public void draw( Graphics g, boolean showSelection ) {
        super.draw( g, showSelection );
        
        // The frame sits 3 pixels inside the bounds. For bounds 100x40 at (10,10), it is drawn at
        // (13,13), sized 93x33, with 8-pixel corner arcs.
        if( showSelection ) {
            g.setColor(graph_.getColor(0));
            int width = 3;
            g.drawRoundRect(bounds_.x+width, bounds_.y+width,
            bounds_.width-1-(2*width), bounds_.height-1-(2*width),
            8,8); // Round Corners
        }
    }
    
    public Cursor getDraggingCursor( short cmd, Object target ) {
        return JNetGraphPic.CSR_MOVE;
    }
    
    protected JNetEdgePic createEdge( JNetTypeEdge type, JNetNodeIOPic tgt ) {
        return new Edge( type, tgt, null );
    }
    
    /**
     * Returns an edge only in relation mode and only from the source contact. A request on any
     * other contact ends relation mode and returns null, and outside relation mode the result is
     * always null.
     */
    public JNetEdgePic createEdge( Point pos, int cmd ) {
        if( graph_.relationMode_ >= 0 ) { // new edge from here?
            if( isRelationSource_ ) {
                return createEdge( -1 );
            }
            
            // deactivate relation mode
            graph_.setRelationMode( null, null );
        }
        return null;
    }
    
    void fromDOMElement( UDOMElement nd ) {
        bsExcludedActivities_ = graph_.getExcludedActivities( nd ); //TODO: lazy eval?
        bsExcludedRelations_  = graph_.getExcludedRelations( nd );
    }
    
    public UDOMElement toDOMElement( UDOMElement node, String nodename ) {
        return super.toDOMElement( node, nodename );
    }

    /**
     * The cursor shows relation source, relation target or plain move, depending on enable and on
     * whether refX is this contact.
     */
    void setRelationMode( Contact refX, boolean enable ) {
        isRelationSource_ = ( refX == this );
        gNode_.setMouseCursor( enable ? (isRelationSource_ ? JNetGraphPic.CSR_RELATION : JNetGraphPic.CSR_ACCEPT_RELATION) : JNetGraphPic.CSR_MOVE );
    }
    
    BitSet getExcludedActivities()
    {
        return bsExcludedActivities_;
    }
    
    BitSet getExcludedRelations()
    {
        return bsExcludedRelations_;
    }
}
