/*
 * Relation edge whose label 0 shows the name of its relation type. A new edge takes its type index
 * from the graph's current relation mode. When loaded from XML, it takes the type from the
 * "relation" property and falls back to index 0. Its color switches between two graph colors as
 * selection changes, and it keeps a bit set of activities to exclude from its context menu.
 */
package com.sap.jnet.apps.bc2;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Cursor;
import java.awt.Graphics;
import java.util.BitSet;
import java.util.Properties;

class Edge extends JNetEdgePic {
    private static final String PROP_TYPE = "relation";
    private int iRelType_ = 0;
    
    private JNetGraphPic graph_;  
    
    // marks activities excluded from the context menu
    private BitSet bsExcludedActivities_;

  
    protected Edge( JNetTypeEdge type, JNetNodeIOPic src, JNetNodeIOPic tgt ) {
        super( type, src, tgt );
        // parent_ must be this package's JNetGraphPic, otherwise the cast throws
        // ClassCastException.
        graph_ = (JNetGraphPic)parent_;
        setSelectionDeco( false );
        // A negative relationMode_ leaves iRelType_ at 0 and sets no label.
        setRelationType( graph_.relationMode_ );
    }
    
    public void draw( Graphics g, boolean showSelection ) {
        setSelectedStyle( showSelection );
        super.draw( g, showSelection );
    }
    
    public Cursor getDraggingCursor(short cmd, Object target) {
        // Command code 2 gets the accept cursor, and every other code gets the drag cursor.
        if (cmd == 2) {
            return JNetGraphPic.CSR_ACCEPT_RELATION;
        }
        else {
            return JNetGraphPic.CSR_DRAG_RELATION;
        }
    }
    
    public void fromDOMElement( UDOMElement nd ) {
        bsExcludedActivities_ = graph_.getExcludedActivities( nd ); //TODO: lazy eval?
        
        Properties ds = UDOM.getProperties( nd, null );
        int idx = 0;
        if (ds != null) {
            // Math.max turns a negative index from getRelationIndex into 0, so a loaded edge
            // always gets a valid type.
            idx = Math.max(0, graph_.getRelationIndex(ds.getProperty( PROP_TYPE )));
        }
        super.fromDOMElement( nd );

        // Runs after the superclass load, so the relation name is the final label 0 even if that
        // load set one.
        setRelationType(idx);
    }
    
  
    private void setRelationType( int idx ) {
        if( idx < 0 ) {
            return;
        }
        iRelType_ = idx;

    	setLabel( 0, graph_.getRelationName( iRelType_ ) );
    }
    
    private boolean isSelected_ = false;
    
    private void setSelectedStyle( boolean selected ) {
        // draw calls this on every paint, so the early return skips setColor when the state has
        // not changed. Graph color 1 is used when unselected and color 2 when selected.
        if( isSelected_ == selected ) {
            return;
        }
        isSelected_ = selected;

        int idxCol = !selected ? 1 : 2;
        setColor(((JNetGraphPic)parent_).getColor( idxCol ), true, true );
    }
    
    BitSet getExcludedActivities() {
        return bsExcludedActivities_;
    }
}
