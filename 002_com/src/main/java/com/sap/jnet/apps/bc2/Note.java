package com.sap.jnet.apps.bc2;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Properties;

class Note extends JNetNodePic
{
    /**
     * Images for Note shadow border.
     */
    static private Image IMG_TOP=null,
        IMG_RIGHT=null,IMG_BOTTOM=null,IMG_LEFT_PUBLIC=null,IMG_LEFT_PRIVATE=null,
        IMG_BOTTOM_PUBLIC=null,IMG_BOTTOM_PRIVATE=null;
    
    /**
     * Colors for notes, depending on private and public flag.
     */
    static private Color CLR_PUBLIC=null,CLR_PRIVATE=null,
        CLR_BORDER_PUBLIC=null,CLR_BORDER_PRIVATE=null;
        
    /**
     * Note sizes and offsets.
     */
    static private int HT_TOP=-1,WD_RIGHT=-1,WD_LEFT_PRIVATE=-1,WD_LEFT_PUBLIC=-1,
        HT_BOTTOM_PRIVATE=-1,HT_BOTTOM_PUBLIC=-1;

    /**
     * Property name of the private flag.
     */
    static private String PROP_PRIVATE="private";
    
    /**
     * Private note.
     * See getPrivate(),setPrivate( boolean ).
     */
    private boolean isPrivate_=false;

    /**
     * Reference to own graph.
     */
    private JNetGraphPic graph_;
    
    /**
     * Constructor.
     * @param graph Graph reference to jnet component
     * and nodes to draw on.
     */
    Note( JNetGraph graph,JNetTypeNode type )
    {
        super( graph,type );
        
        setSelectionDeco(false);

        // cache graph ref.
        graph_=(JNetGraphPic) graph;
        
        // set border,colors,..
        if (IMG_TOP==null)
        {
            IMG_TOP=jnet_.getImage( "apps/bc2/note_shadow_right_top.png" );
            IMG_RIGHT=jnet_.getImage( "apps/bc2/note_shadow_right.png" );
            IMG_BOTTOM=jnet_.getImage( "apps/bc2/note_shadow_bottom_right.png" );
            IMG_LEFT_PUBLIC=jnet_.getImage( "apps/bc2/note_yellow_shadow_bottom_left.png" );
            IMG_BOTTOM_PUBLIC=jnet_.getImage( "apps/bc2/note_yellow_shadow_bottom.png" );
            IMG_LEFT_PRIVATE=jnet_.getImage( "apps/bc2/note_pink_shadow_bottom_left.png" );
            IMG_BOTTOM_PRIVATE=jnet_.getImage( "apps/bc2/note_pink_shadow_bottom.png" );
            
            CLR_PUBLIC=JNetTypeColor.createObject( (JNetTypeColor) jnet_.getType( 1,"BC2Color.PublicNote" ) );
            CLR_PRIVATE=JNetTypeColor.createObject( (JNetTypeColor) jnet_.getType( 1,"BC2Color.PrivateNote" ) );
            CLR_BORDER_PUBLIC=JNetTypeColor.createObject( (JNetTypeColor) jnet_.getType( 1,"BC2Color.PublicNote.Frame" ) );
            CLR_BORDER_PRIVATE=JNetTypeColor.createObject( (JNetTypeColor) jnet_.getType( 1,"BC2Color.PrivateNote.Frame" ) );
        }
        
        // mouse cursors
        gNode_.setMouseCursor( JNetGraphPic.CSR_MOVE );
        // Label 0 is the text, label 1 the resize handle.
        if (isLabelEditable(0))
            labels_[0].setMouseCursor( JNetGraphPic.CSR_TEXT );
        else
            labels_[0].setMouseCursor(null);
        labels_[1].setMouseCursor( JNetGraphPic.CSR_RESIZE );
    }
    
    /**
     * Get Private flag.
     * @return Private flag.
     */
    boolean getPrivate()
    {
        return isPrivate_;
    }
    
    /**
     * Set new private state. Update colors.
     * @param isPrivate New private state.
     */
    void setPrivate( boolean isPrivate )
    {
        isPrivate_=isPrivate;
   
        gNode_.setColor( isPrivate_ ? CLR_PRIVATE : CLR_PUBLIC );
        gNode_.getBorder().setColor( isPrivate_ ? CLR_BORDER_PRIVATE : CLR_BORDER_PUBLIC );
        
        graph_.repaintAll();
    }

    /**
     * Draw note shadow.
     * @param gr Graphics context.
     */
    public void draw( Graphics gr, boolean isUpdate )
    {
        // paint order:
        //	bottom,right,top,left,bottom right
        super.draw( gr, isUpdate );
        
        int iWidth,iHeight;
        
        // Image sizes are read on first draw; a value of 0 or less, such as an image not yet
        // loaded, makes the next draw read them again.
        if (HT_TOP<=0)
        {
            HT_TOP=IMG_TOP.getHeight(null);
            WD_RIGHT=IMG_RIGHT.getWidth(null);
            WD_LEFT_PUBLIC=IMG_LEFT_PUBLIC.getWidth(null);
            WD_LEFT_PRIVATE=IMG_LEFT_PRIVATE.getWidth(null);
            HT_BOTTOM_PUBLIC=IMG_BOTTOM_PUBLIC.getHeight(null);
            HT_BOTTOM_PRIVATE=IMG_BOTTOM_PRIVATE.getHeight(null);
        }
        
        // select images/dimensions
        Image ileft=isPrivate_ ? IMG_LEFT_PRIVATE : IMG_LEFT_PUBLIC;
        Image ibottom=isPrivate_ ? IMG_BOTTOM_PRIVATE : IMG_BOTTOM_PUBLIC;
        
        int widleft=isPrivate_ ? WD_LEFT_PRIVATE : WD_LEFT_PUBLIC;
        int hbottom=isPrivate_ ? HT_BOTTOM_PRIVATE : HT_BOTTOM_PUBLIC;
        
                                
        // bottom
        iWidth=bounds_.width-widleft;

        gr.drawImage( ibottom,
            bounds_.x+widleft,bounds_.y+bounds_.height-1,
            iWidth,hbottom,    
            null
            );
            
        // right
        iHeight=bounds_.height-HT_TOP-1;
        gr.drawImage( IMG_RIGHT,
            bounds_.x+bounds_.width,bounds_.y+HT_TOP,
            WD_RIGHT,iHeight,
            null
            );
        
        // top 
        gr.drawImage( IMG_TOP,
            bounds_.x+bounds_.width,bounds_.y,
            null
            );

        // left
        gr.drawImage( ileft,
            bounds_.x,bounds_.y+bounds_.height-1,
            null
            );
            
        // bottom right
        gr.drawImage( IMG_BOTTOM,
            bounds_.x+bounds_.width,bounds_.y+bounds_.height-1,
            null
            );
    }
    
    /**
     * In resize.
     */
    private boolean inResize_=false;
    
    /**
     * Mouse handling. Remembers whether the resize label was hit.
     * @param x X mouse position.
     * @param y Y mouse position.
     * @return Selectable label index.
     */
    public int getSelectableLabel( int x,int y )
    {
        int label=super.getSelectableLabel( x,y );
        
        // Only a hit on label 1, the resize handle, puts the note into resize mode for the
        // following drag.
        inResize_=(1==label);
        return label;
    }
    
    /**
     * Return proper cursor depending on start position for drag
     * operation.
     * @param som Subobject to query.
     * @param soi Subobject info.
     * @return Cursor to use during operation.
     */
    public Cursor getDraggingCursor( short som, Object soi )
    {
        return inResize_ ? JNetGraphPic.CSR_RESIZE : JNetGraphPic.CSR_MOVE;
    }
    
    /**
     * Define node position, size and mini edit area.
     * @param rect Bounds to set.
     * @param som Subobject.
     */
    public void setBounds( Rectangle rect,short som )
    {
        super.setBounds( rect,som );
        // The text label stays 20 pixels smaller than the note in each direction.
        labels_[0].setSize(bounds_.width-20,bounds_.height-20);
    }
    
    /**
     * Point at start of resize.
     */
    private Point ptStart_=new Point();
    
    /**
     * Override JNetNodePic.dragTo - resizes the note while the resize
     * label is dragged.
     * @see com.sap.jnet.graph.JNetNodePic#dragTo
     */
    public boolean dragTo( int x, int y, boolean somenabled, short som )
    {
        if (inResize_)
        {
            // som 0 records the start point, som 1 resizes by the distance from it, and som 2 ends
            // the drag without calling the superclass.
            if (som==1)
            {
                // Sizes are computed from the bounds at drag start, so repeated moves do not add
                // up; e.g. start 100x80, moved by (10,-5), gives 110x75.
                Rectangle newB=new Rectangle(rDragStart_);

                newB.width+=x-ptStart_.x;
                newB.height+=y-ptStart_.y;
                
                setBounds( newB,som );

                return true;
            }
            
            if (som==0)
                ptStart_.setLocation( x,y );
            else if (som==2)
                return false;
        }

        return super.dragTo( x,y,somenabled,som );
    }
    
    /**
     * Load.
     * @param doc DOM Element to load from. Its properties define the private flag.
     */
    void fromDOMElement( UDOMElement doc )
    {
        Properties props=UDOM.getProperties( doc,null );
        if (props!=null)
        {
            // A missing or unparsable property keeps the current flag.
            isPrivate_=U.parseBoolean( props.getProperty(PROP_PRIVATE),isPrivate_ );
        }
        
        // Called even without properties so colors always match the flag after loading.
        setPrivate(isPrivate_);
    }
    
    /**
     * Save.
     * @param doc DOM Element to insert along paths element.
     * @param paths Element name for new entry.
     * @return Element that was created..
     */
    public UDOMElement toDOMElement( UDOMElement doc,String paths )
    {
        UDOMElement doc2=super.toDOMElement( doc,paths );

        // Only a private note writes the flag; public is the default when loading.
        if (isPrivate_) UDOM.putProperty( doc2,PROP_PRIVATE,UDOM.unparseBoolean(isPrivate_) );
        return doc2;
    }

}
