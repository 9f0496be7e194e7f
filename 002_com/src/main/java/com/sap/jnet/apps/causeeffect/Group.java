package com.sap.jnet.apps.causeeffect;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeBorder;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.g.UGBorder;
import com.sap.jnet.u.g.UGSelectable;

import java.awt.Graphics;

/**
 * Logical group of objectives
 */
class Group extends NodeBase
{
    /**
     * One border shared by all groups, created by the first group constructed and reused by every
     * later one.
     */
    private static UGBorder selectionBorder_ = null;
    /**
     * Border in place before selection; non-null only while the selection border is shown, so each
     * swap happens once per change of state.
     */
    private UGBorder _border = null;

    //
    //  Constructors
    //
    //

    Group( JNetGraph graph, JNetTypeNode _type ) {
        super( graph, _type );
        // Own selection decoration is off because draw() shows selection by swapping the border
        // instead.
        setSelectionDeco( false ); //we will change the border
        if( selectionBorder_ == null )
            selectionBorder_ = JNetTypeBorder.createUGBorder( (JNetTypeBorder)jnet_.getType( 3, "CESelectionBorder" ) );
    }



    /**
     * We only can select this group if none of its children
     * is in edge creation.
     *
     * @param selection the selection request
     */
    public boolean
        testSelection( UGSelectable.Selection selection )
    {
        JNetNodePic[] children = getChildNodes();
        if( children != null ) {
            for( int i = 0; i < children.length; i++ ) {
                // Every child is assumed to be an Objective; any other child type throws
                // ClassCastException here.
                Objective nodePic = (Objective) children[ i ];
                if( nodePic.inEdgeCreation() ) {
                    return false;
                }
            }
        }

        return super.testSelection( selection );
    }


    //
    //  Overrides of superclass methods
    //
    //


    /**
     * Draw the group, using the selection border while selected
     * @param g Draw context
     * @param bSelected if the group is drawn as selected
     */
    public void
        draw( Graphics g, boolean bSelected )
    {
        if( !bSelected ) { // eventually switch back to original border
            if( _border != null ) {
                gNode_.setBorder( _border );
                _border = null;
            }
        } else { //node is selected: change border but remember old one
            // Saving only when nothing is saved keeps repeated selected draws from storing the
            // selection border as the original.
            if( _border == null ) {
                _border = gNode_.getBorder();
                gNode_.setBorder( selectionBorder_ );
            }
        }
        super.draw( g, bSelected );
    }

};
