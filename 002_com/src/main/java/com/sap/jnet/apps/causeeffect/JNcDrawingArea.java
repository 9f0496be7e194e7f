package com.sap.jnet.apps.causeeffect;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcMenu;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGSelectable;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JMenuItem;

/**
 * Drawing area panel for the CauseEffectApp
 * Populate edit-graphpic menu with app specific commands
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
{
    private JNcAppWindow win_;

    public
        JNcDrawingArea( JNet jnet )
    {
        super( jnet );
    }

    /**
     * Check for private application commands.
     * Else the command is passed to the standard library
     * @param jnCommand the abstract command, where "name" identifies the command.
     * @return If command was handled
     *
     */
    public boolean
        processCommand( final JNetCommand jnCommand )
    {
        Command cmd = new Command( jnCommand );
        if( "SHOW_OUTPORTS".equals( cmd.sCmd ) ) {
            // Selection is cleared first; the target is then cast to NodeBase, so another type
            // throws ClassCastException.
            selMan_.setSelected( null );
            ((NodeBase)cmd.nd).addEdge();
            return true;
        } else if( "ADD_TO_GROUP".equals( cmd.sCmd ) ) {
            ((JNetGraphPic)jnGraphPic_).newGroup();
            return true;
        } else if( cmd.iCmd == JNetCommand.NODE_ADD ) {
            // NODE_ADD is not consumed here: only its parameter is set, then it falls through to
            // the superclass.
            jnCommand.setParms( "CEN.PostIt" );
        } else if( cmd.iCmd == JNetCommand.SELECT_ALL ) {
            // select objectives only
            selMan_.setSelected( ((JNetGraphPic)jnGraphPic_).getObjectives(), false );
            return true;
        }

        return super.processCommand( jnCommand );
    }

    /**
     * One-slot handoff: edgeAdded fills it, testEdgeCreation returns it once and clears it, so a
     * second call gives null and an unread edge is overwritten by the next.
     */
    private JNetEdgePic egNew_ = null;

    protected JNetEdgePic
        testEdgeCreation()
    {
        JNetEdgePic e = egNew_;
        egNew_ = null;
        return e;
    }

    /**
     * Hide not permitted commands
     */
    protected void
        checkCommands()
    {
        super.checkCommands();
        // Both application commands are hidden and disabled in every edit mode except 3.
        if( getEditMode() != 3 ) {
            for( int i = 0; i < cmds_.length; i++ ) {
                if( cmds_[ i ] == null ) continue;
                String name = cmds_[ i ].getName();
                if( !U.isString( name ) ) continue;
                if( "SHOW_OUTPORTS".equals( name ) ||
                    "ADD_TO_GROUP".equals( name ) ) {
                    cmds_[ i ].setVisible( false );
                    cmds_[ i ].setEnabled( false );
                }
            }
        }
    }

    /**
     * Build the whole menu from loaded dom
     * @return if built
     */
    protected boolean
        buildMenuFromDOM( Point ptClick )
    {
        boolean rc = super.buildMenuFromDOM( ptClick );

        // Menu is trimmed only for a single selected node; other selections keep the menu as
        // built.
        if( selMan_.getSelectionSize() == 1 ) {
            UGSelectable sel = getLastSelection();
            if( !(sel instanceof JNetNodePic) )
                return rc;
            JMenuItem item;
            // A group cannot be added to a group, and the NODE_PROPS item is removed for
            // groups too.
            if( sel instanceof Group ) {
                item = JNcMenu.findItem( menu_, "ADD_TO_GROUP" );
                if( item != null )
                    menu_.remove( item );
                item = JNcMenu.findItem( menu_, JNetCommand.names[ JNetCommand.NODE_PROPS ] );
                if( item != null )
                    menu_.remove( item );
            }
            else if( JNetGraphPic.isPostIt( (JNetNodePic)sel ) ) {
                item = JNcMenu.findItem( menu_, "SHOW_OUTPORTS" );
                if( item != null )
                    menu_.remove( item );
                item = JNcMenu.findItem( menu_, "ADD_TO_GROUP" );
                if( item != null )
                    menu_.remove( item );
            }
        }
        return rc;
    }

    //
    //  F r o m   g r a p h   t o   d r a w i n g
    //
    //

    /**
     * The graph interface callback to announce a new edge.
     * The edge is handed out once by testEdgeCreation()
     * @param e the new edge
     */
    void
        edgeAdded( final JNetEdgePic e )
    {
        egNew_ = e;
    }

    /**
     * Bounds of the drawing area, starting at the origin
     */
    Rectangle
        getInnerBounds()
    {
        // Origin is always 0,0, whatever the area's position; only the size comes from calcSize().
        Dimension dim = calcSize();

        return new Rectangle( 0, 0, dim.width, dim.height );
    }

};
