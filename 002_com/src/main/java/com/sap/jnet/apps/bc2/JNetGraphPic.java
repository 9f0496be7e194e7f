package com.sap.jnet.apps.bc2;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Graph drawing component.
 */

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
    // cursors
    static Cursor CSR_TEXT=null, CSR_MOVE, CSR_RESIZE, CSR_RELATION,
        CSR_DRAG_RELATION, CSR_ACCEPT_RELATION;

    /**
     * Current theme index.
     */
    private int iTheme_=Theme.Standard;
    
    /**
     * Values and descriptions of standard contacts.
     */
    private String contacts_[][]=null;
    private String relations_[][]=null;
    private String activities_[][]=null;
    
    /**
     * Constructor.
     * @param jnet Reference to jNet interface.
     */
    public JNetGraphPic( JNet jnet )
    {
        super( jnet );
        
        // The bundle is loaded only when a known key has no text yet, so an already loaded text
        // set is kept.
        if (!U.isString(jnet.getText( "CMD.ADD_CONTACT" )))
            jnet.loadResourceBundle( "apps.bc2.JNetTexts", null );
        
        // Cursors are static and loaded once, by the first graph constructed.
        if (CSR_TEXT==null)
        {
            CSR_TEXT		= jnet_.getCursor( "apps/bc2/gbc_cursor_text.gif",		new Point( 16,16 ) );
            CSR_MOVE 		= jnet_.getCursor( "apps/bc2/gbc_cursor_move_inv.gif", 	new Point( 8,6 ) );
            CSR_RESIZE 		= jnet_.getCursor( "apps/bc2/gbc_cursor_resize.gif",	new Point( 16,16 ) );
            CSR_RELATION 	= jnet_.getCursor( "apps/bc2/gbc_cursor_relation.gif",	new Point( 7,5 ) );
            CSR_DRAG_RELATION 	= jnet_.getCursor( "apps/bc2/gbc_cursor_draw.gif",	new Point( 15,16 ) );
            CSR_ACCEPT_RELATION	= jnet_.getCursor( "apps/bc2/gbc_cursor_activebox.gif",	new Point( 15,16 ) );
        }
        
    }
    
    /**
     * Create graphical node (Contact or Note) from specified type.
     * @param type Type to create from.
     * @return Created element.
     */
    protected JNetNodePic createNode( JNetTypeNode type )
    {
        // Types not named BC2Node... are created by the superclass; names ending in Note become
        // notes, all others contacts.
        if (!type.tname.startsWith( "BC2Node" ))
            return super.createNode( type );
        
        JNetNodePic node=null;
        
        if (type.tname.endsWith( "Note" ))
            node=new Note( this, type );
        else
            node=new Contact( this, type );
        
        return node;
    }
    
    /**
     * Create graphical node (Contact or Note) from XML DOM.
     * @param node Node to create from.
     * @return Created element.
     */
    protected JNetNodePic createNode( UDOMElement node )
    {
        // The superclass builds the node through createNode(type); the application properties are
        // then read into the subclass.
        JNetNodePic node2=super.createNode( node );
        if (node2 instanceof Contact)
            ((Contact)node2).fromDOMElement( node );
        
        if (node2 instanceof Note)
            ((Note)node2).fromDOMElement( node );
        
        return node2;
    }
    
    /**
     * Read IDs and names of contacts, relations or activities from XML doc.
     * @param doc Document to read from.
     * @param paths Paths to access rows.
     * @return Array with read values.
     */
    private String[][] readIDAndName( UDOMElement doc, String paths[] )
    {
        // Stays null when no matching rows exist, so callers of the getters must handle null.
        String atable[][]=(String[][]) null;
    
        UDOMElement elms[]=UDOM.getChildren( doc, paths );
        if (U.isArray( elms ))
        {
            atable=new String[ elms.length ][2];
            for (int i2=0;i2<elms.length;i2++)
            {
                atable[i2][0]=elms[i2].getAttribute( XML.id   );
                atable[i2][1]=elms[i2].getAttribute( XML.name );
            }
        }
        return atable;
    }
    
    /**
     * Load graph from specified application XML document.
     * @param doc XML DOM application node.
     */
    public void fromDOMElement( UDOMElement doc )
    {
        // The flag is set for the whole load, including the superclass node creation, and reset
        // afterwards.
        inGraphConstruction_=true;
        
        // The theme falls back to the current value when the element or attribute is absent.
        iTheme_=UDOM.getChildAttributeEnum( doc.getChild(XML.application), XML.theme, XML.type, Theme.names, iTheme_, false );

        // load contacts, relations and activities
        contacts_=readIDAndName( doc, new String[] { XML.application, XML.contacts, XML.contact } );	
        relations_=readIDAndName( doc, new String[] { XML.application, XML.relations, XML.relation } );
        activities_=readIDAndName( doc, new String[] { XML.application, XML.activities, XML.activity } );
        		
        // Contacts, relations and activities are read before the superclass builds nodes, so nodes
        // created from the document can already look them up.
        super.fromDOMElement( doc );
        
        inGraphConstruction_=false;
    }
    
    /**
     * Save graph to XML DOM.
     * @param doc DOM Element to save to.
     * @param name Application element node to create.
     * @return Created element.
     */
    public UDOMElement toDOMElement( UDOMElement doc, String name )
    {
        return super.toDOMElement( doc, name );
    }
    
    /**
     * Colors for grid.
     */
    private static final Color CLR_GRID=new Color(168,168,168);
    
    /**
     * Redefinition of draw method, to create grid points.
     * @param gr Graphics context.
     */
    public void draw( Graphics gr, boolean isUpdate )
    {
        gr.setColor( CLR_GRID );

        int iX=3,iY=3,iW=9,iH=9;

        Rectangle rClip=gr.getClipBounds();

        if (rClip!=null)
        {
            // Loops start at the grid origin and skip rows and columns before the clip, so points
            // stay aligned to the same grid whatever area is repainted.
            for (int y=iY;y<(rClip.y+rClip.height);y+=iH)
            {
                if (y<rClip.y)
                    continue;

                for (int x=iX;x<(rClip.x+rClip.width);x+=(iW))
                {
                    // A point is drawn only where the row or the column falls on every fourth grid
                    // step, giving dotted lines every 36 pixels from offset 3, e.g. (39,12) is
                    // drawn and (12,12) is not.
                    if ((x<rClip.x) || ((((y-iY)%(iH*4))!=0) && (((x-iX)%(iW*4))!=0)))
                        continue;

                    gr.drawLine( x,y,x,y );
                }
            }
        }
                        
        // The grid is painted first so that nodes and edges drawn by the superclass appear on top
        // of it.
        super.draw( gr, isUpdate );
    }
    
    /**
     * Mouse button released.
     * @param event Mouse event.
     */
    public void mouseReleased( MouseEvent event )
    {
        // Any mouse release ends relation mode and restores the default cursor.
        setRelationMode( null, null );
    }
    
    /**
     * Repaint main window.
     */
    void repaintAll()
    {
        JNcAppWindow w=(JNcAppWindow) jnet_.getRootWindow();
        if (w!=null) w.repaintAll();
    }
    
    /**
     * Index of the relation being added, or -1 if not in relation mode.
     */
    int relationMode_=-1;
    
    /**
     * Set/reset relation mode.
     * @param contact Source contact for relation to add. If this parameter
     * is not a contact, <code>null</code> is passed on to the contacts.
     * @param relation Relation ID. If <code>null</code> or unknown, relation mode is reset.
     */
    void setRelationMode( JNetNodePic contact, String relation )
    {
        // Any previous relation mode is cleared first, so an unknown or empty relation ID leaves
        // the graph out of relation mode.
        soms_[1].reset( false );
        relationMode_=-1;
        
        if (U.isString( relation ))
            relationMode_=getRelationIndex( relation );
        
        if (relationMode_>=0)
            comp_.setCursor( CSR_RELATION );
        else
            comp_.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
        
        // Non-contact sources are passed on as null, so contacts get either a Contact or nothing.
        if (!(contact instanceof Contact))
            contact=null;
        
        // set relation mode
        JNetNodePic nodes[]=(JNetNodePic[]) aNodes_.elementData;
        // Only the first size() entries of the backing array are valid; slots past that are
        // ignored.
        for (int i=0,i2=aNodes_.size();i<i2;i++)
        {
            if (nodes[i]!=null)
                if (nodes[i] instanceof Contact)
                    ((Contact)nodes[i]).setRelationMode( (Contact) contact, relationMode_>=0 );
        }
    }
    
    /**
     * Get theme type.
     * @return Theme.
     */
    int getTheme()
    {
        return iTheme_;
    }
    
    /**
     * Get name of theme specific jNet type.
     * @param name Name of type not specific to theme.
     * @return Name of type specific to theme.
     */
    String getTypeName( String name )
    {
        return Theme.getTypeName( name,iTheme_ );
    }

    /**
     * Get theme specific standard colors: Link,Selected
     * @param standardColor Color to obtain.
     * @return Theme specific color, cached in a hash table.
     */
    private static Hashtable HT_COLORS=new Hashtable();
    /**
     * Cache keys include the theme suffix, so each theme gets its own entry; the table is static
     * and shared by all graphs.
     */
    Color getColor( int standardColor )
    {
        // standardColor must be a BC2Color constant from 0 to 2, used as an index into names.
        String tname=Theme.getTypeName( "BC2Color."+BC2Color.names[standardColor],
            iTheme_ );
        
        Color c=(Color) HT_COLORS.get(tname);

        if (c==null)
        {
            c=JNetTypeColor.createObject( (JNetTypeColor) jnet_.getType( 1,tname ) );
            HT_COLORS.put( tname,c );
        }
        
        return c;
    }
    
    /**
     * Get contact/relation/activity pair array.
     * @return Contact array.
     */
    String[][] getContacts()
    {
        return contacts_;
    }
    
    String[][] getRelations()
    {
        return relations_;
    }
    
    String[][] getActivities()
    {
        return activities_;
    }
    
    /**
     * Find entry in two dimensional array.
     * @param atable Array to serach in.
     * @param search Entry to search.
     * @return Index in first dimension of array, or -1, if not found.
     */
    private int indexOf( String atable[][],String search )
    {
        // atable must not be null: this throws if the relations were never loaded from the
        // document.
        for (int i=0;i<atable.length;i++)
            if (search.equals(atable[i][0]))
                return i;
        
        return -1;
    }
    
    /**
     * Get relation index for specified relation ID.
     * @param description ID to get index for.
     * @return Index of relation, or -1 if not found.
     */
    int getRelationIndex( String description )
    {
        return indexOf( relations_,description );
    }
        
    /**
     * Get relation name at specified index.
     * @param index Index to get relation for.
     * @return Name of relation.
     */
    String getRelationName( int index )
    {
        // index must be a valid row from getRelationIndex; -1 or out of range throws.
        return relations_[index][1];
    }

    /**
     * Many to many mapping via exclusions.
     * @param doc XML document with properties. Not direct properties,
     * rather an enclosing element!
     * @param elmname Name of array to get: exclude_relations,exclude_activities.
     * @param names String-table where property items are found in first element.
     * @return BitSet with exclusions.
     */
    private BitSet getExclusions( UDOMElement doc, String elmname, String names[][] )
    {
        // With no table loaded, an empty set is returned, so callers can always query it.
        if (names==null)
            return new BitSet(0);
        
        BitSet bs=new BitSet(names.length);
        Properties props=UDOM.getProperties( doc,null );
        if (props==null)
            return bs;
        
        // The property holds a comma separated list of IDs, matched against column 0 of names.
        String items[]=U.tokenizeString( props.getProperty(elmname),"," );
        if (items==null)
            return bs;
            
        // The wildcard branch reuses i2 as its loop index, so after it fills the set, break ends
        // the outer loop too; later items are ignored.
        for (int i,i2=0;i2<items.length;i2++)
        {
            // wildcard: all entries are excluded
            if ("*".equals(items[i2]))
            {
                // Every known entry is marked, e.g. with four relations bits 0 to 3 are set.
                for (i2=0;i2<names.length;i2++)
                    bs.set( i2 );
                break;
            }
                            
            for (i=0;i<names.length;i++)
                if (items[i2].equals(names[i][0]))
                    bs.set( i );
        }
        
        return bs;
    }

    BitSet getExcludedActivities( UDOMElement doc )
    {
        return getExclusions( doc,XML.exclude_activities,activities_ );
    }

    BitSet getExcludedRelations( UDOMElement doc )
    {
        return getExclusions( doc,XML.exclude_relations,  relations_ );
    }

    static final class BC2Color
    {
        public static final int SelectionFrame=0,
            Link=1,LinkSelected=2;
            
        public static final String names[]=U.getEnumNames( BC2Color.class,false,2 );
    }

    static final class Theme
    {
        public static final int Standard=0,
                Serenity=1, 
                NewHope=2, 
                HighContrast=3;
                
        public static final String names[]=U.getEnumNames( Theme.class,false,3 );
        
        static final String getTypeName( String nameinstd,int themeIndex )
        {
            // Standard, index 0, keeps the plain name; other themes append a suffix, e.g.
            // "BC2Color.Link-" plus the theme name.
            return (themeIndex>0) ? nameinstd+"-"+names[themeIndex] : nameinstd;
        }
    }
    
    static final class XML
    {
        static final String application="application",theme="theme",
            type="type",
            contacts="contacts",contact="contact",
            relations="relations",relation="relation",
            activities="activities",activity="activity",
            id="id",name="name",
            exclude_activities="exclude_activities",exclude_relations="exclude_relations";
    }
}
