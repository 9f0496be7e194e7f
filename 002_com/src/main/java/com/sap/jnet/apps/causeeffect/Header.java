package com.sap.jnet.apps.causeeffect;

import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Properties;

/**
 * A pure display object, that shows the header of a row or column.
 */
class Header extends JNetNodePic
{
    private boolean isRow_= false,
                    isTable_= false;
    private int iRowOrCol_ = -1;

    /**
     * display for rows. Shows the icon vertically
     */
    static class VertIcon extends JNgLabel {
        private final Header owner;
        VertIcon( Header owner, UGLabel rowDeco ) {
            super( rowDeco.getIcon() );
            this.owner = owner;
            this.align_h_ = rowDeco.getAlignmentHorz();
            this.align_v_ = rowDeco.getAlignmentVert();
        }
        public void
            draw( Graphics g )
        {
            pushG2( g );
            int xcenter = pos_.x + dim_.width/2;
            int ycenter = pos_.y + dim_.height/2;
            ((Graphics2D)g).rotate(Math.toRadians(-90), xcenter, ycenter);
            super.draw( g );
            popG2( (Graphics2D)g, 256 );
        }
    };


    //
    //
    //  C o n s t r u c t o r s
    //
    //

    public
        Header( JNetGraph _graph, JNetTypeNode _type  )
    {
        super( _graph, _type );
    }

    public
        Header( JNetGraph _graph, JNetTypeNode _type, boolean isRow, boolean isTable, int iRowOrCol  )
    {
        this( _graph, _type );
        create( isRow, isTable, iRowOrCol );
    }

    private void
        create( boolean isRow, boolean isTable, int iRowOrCol )
    {
        isRow_ = isRow;
        isTable_ = isTable;
        iRowOrCol_ = iRowOrCol;

        if( isRow_ ) {
            UGObject[]decos = gNode_.getDecos();
            // Assumes the node type has at least one deco and that the first is a UGLabel;
            // otherwise this fails.
            decos[ 0 ] = new VertIcon( this, (UGLabel)decos[ 0 ] );
            gNode_.setDecos( decos );
        }
    }

    /**
     * re-create from DOM: read user-data, find the row or column index
     */
    void
        fromDOMElement( UDOMElement xmlSource )
    {
        Properties props = UDOM.getProperties( xmlSource, null );
        if( props.getProperty( "row" ) != null )
            create( true, false, U.parseInt( props.getProperty( "row" ), -1 ) );
        else
            create( false, false, U.parseInt( props.getProperty( "column" ), -1 ) );
    }

    /**
     * toDOM element: replace the location by the size and add the row or column index
     * @param parent parent element
     * @param sSimpleName element name
     * @return element, or null if this header is not persisted
     */
    public UDOMElement
        toDOMElement( UDOMElement parent, String sSimpleName )
    {
        // Headers without an index or belonging to a table are not written; callers must accept a
        // null element.
        if( iRowOrCol_ < 0 )
            return null; // ignore this node - no index
        if( isTable_ )
            return null; // ignore this node - tables are not persisted
        UDOMElement xmlNode = super.toDOMElement( parent, sSimpleName );
        // Position is dropped and only the size kept, one axis per header: a row of height 40
        // gives ",40", a column of width 120 gives "120,".
        xmlNode.removeElement( "location" );
        UDOMElement xmlShape = new UDOMElement( xmlNode, "shape" );
        UDOMElement xmlSize = new UDOMElement( xmlShape, "size" );
        if( isRow_ )
            xmlSize.setText( "," + Integer.toString( bounds_.height ) );
        else
            xmlSize.setText( Integer.toString( bounds_.width ) + "," );

        // Key name must match what fromDOMElement reads back to tell rows from columns.
        UDOM.putProperty( xmlNode, isRow_ ? "row" : "column", Integer.toString( iRowOrCol_ ) );
        return xmlNode;
    }

    //
    //
    //  A c c e s s o r s
    //
    //

    boolean
        isRow(){ return isRow_; }

    int
        getIndex(){ return iRowOrCol_; }

};
