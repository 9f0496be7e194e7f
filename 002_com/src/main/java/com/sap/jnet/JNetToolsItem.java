package com.sap.jnet;

import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcToolsArea;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.c.UGCImageLabel;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Image;
import java.lang.reflect.Constructor;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;

//-------------------------------------------------------------------
public class JNetToolsItem
{
    //- Static members -----------------------------------------------
    public static class Names
    {
        /**
         * These two element names select the parsing path in fromDOMElement. Any other element
         * name is ignored.
         */
        public static final String ITEM = "Item";
        public static final String CUSTOM_ITEM = "CustomItem";

        /**
         * The child element with this name is passed as the second argument to a custom item's
         * constructor.
         */
        public static final String DESCRIPTION = "Description";
        public static final String NAME = "name";
        public static final String CLASS = "class";
        public static final String GRAPH = "graph";
        public static final String NODE = "node";
        public static final String ICON = "icon";
        public static final String QUANTITY = "quantity";
        public static final String AFTER_CONSUMPTION = "afterConsumption";
        public static final String CURSOR = "cursor";
        /**
         * Compared with equalsIgnoreCase, so "disappear" in a descriptor also matches.
         */
        public static final String DISAPPEAR = "DISAPPEAR";
        public static final String PANEL_INDEX = "panelIndex";

        /**
         * When an Item has a child element with this name, an image label is built instead of a
         * plain icon and text. The three constants below are that child's attributes; icon shares
         * its value with ICON.
         */
        public static final String imageLabel = "imageLabel";
        public static final String icon = "icon";
        public static final String type = "type";
        public static final String text = "text";
    }

    //- Members ------------------------------------------------------
    private JNet                 jnet_;
    /**
     * Type name of the item, taken from the node type, the graph type or the descriptor's name
     * attribute.
     */
    private String               name_;
    private boolean              isDraggedOverDA_;
    private JNetTypeGraph        tpGraph_ = null;
    private JLabel               lIcon_;
    private JComponent           lText_ = null;
    private JNcToolsArea.ItemPanel parent_ = null;
    private int                  quantity_ = -1;
    private boolean              afterConsumptionDisappear_ = false;
    /**
     * Read with JNet.Cursor.names as the list of allowed values. It stays -1 when the cursor
     * attribute is absent.
     */
    private int                  cursor_ = -1;
    private boolean              rejectDropOnEmptySpace_ = false;
    private int                  panelIndex_ = -1;
    private JComponent           cCustom_ = null;
    private boolean              isEnabled_ = true;
    /**
     * Holds the icon's tooltip while the item is disabled, so that setEnabled(true) can put it
     * back.
     */
    private String               ttt_ = null; // tooltip text
    /**
     * Keyed by node ID. Only nodes registered here affect the quantity in nodeAdded and
     * nodeRemoved.
     */
    private Hashtable            htNodes_ = new Hashtable();

    //- Constructors -------------------------------------------------
    public JNetToolsItem( JNet jnet, UDOMElement descriptor )
    {
        jnet_ = jnet;
        isDraggedOverDA_ = false;
        fromDOMElement( descriptor );
        // Cast to a node type. When name_ names a graph type instead, this lookup is assumed to
        // return null and the reject flag stays false.
        JNetTypeNode node = (JNetTypeNode) jnet_.getType( 13, name_ );
        if( node != null )
        {
            rejectDropOnEmptySpace_ = node.rejectDropOnEmptySpace();
        }
    }

    /**
     * jnet_ stays null on this path, so no type repository is consulted.
     */
    public JNetToolsItem( String name, ImageIcon icon, String text )
    {
        isDraggedOverDA_ = false;
        newItem( name, icon, text );
    }

    public JNetToolsItem( JNet jnet, JComponent cCustom, JNetNodePic node, boolean copy )
    {
        jnet_ = jnet;
        isDraggedOverDA_ = false;
        cCustom_ = cCustom;
        // Named after the node's type, so the item stands for that type.
        name_ = node.getType( false ).tname;
        panelIndex_ = 0;
        afterConsumptionDisappear_ = true;
        // The item disappears once consumed. A quantity of 0 therefore makes isVisible false right
        // away, while 1 allows exactly one more node before it vanishes.
        quantity_ = ( copy ? 1 : 0 );
        // Registering the source node means that later add or remove events for it move the
        // quantity.
        htNodes_.put( node.getID(), node );
        JNcAppWindow aw = (JNcAppWindow) jnet_.getRootWindow();
        JNcToolsArea ta = aw.getToolsArea();
        // Without a tools area the item is built but never shown.
        if( ta != null )  ta.addItem( this, copy );
    }

    //- toString -----------------------------------------------------
    public String toString()
    {
        String s = "JNetToolsItem[" + name_;
        if( lIcon_ != null )
        {
            s += ( "," + lIcon_.getText() );
        }
        else
        {
            s += ",<null-icon>";
        }
        s += ( "," + quantity_ 
        + "," + panelIndex_ 
        + "," + rejectDropOnEmptySpace_ 
        + "]" );
        s += ( "@" + hashCode() );
        return s;
    }

    //- setDraggedOverDA -----------------------------------------------------
    public void setDraggedOverDA( boolean isDraggedOverDA )
    {
        isDraggedOverDA_ = isDraggedOverDA;
    }

    //- isDraggedOverDA -----------------------------------------------------
    public boolean isDraggedOverDA()
    {
        return isDraggedOverDA_;
    }

    //- getIconComponent -----------------------------------------------------
    public JLabel getIconComponent()
    {
        return lIcon_;
    }

    //- getTextComponent -----------------------------------------------------
    public JComponent getTextComponent()
    {
        return lText_;
    }

    //- newItem -----------------------------------------------------
    private void newItem( String name, ImageIcon icon, String text )
    {
        name_ = name;
        lIcon_ = new JLabel( icon );
        // With empty text, lText_ stays null and getText returns null.
        if( !U.isString( text ) ) return;
        // HTML text is shown in a read-only editor pane
        if( U.startsWithIgnoreCase( text, "<html>" ) )
        {
            try
            {
                lText_ = new JEditorPane( "text/html", text );
                ((JEditorPane)lText_).setEditable( false );
            }
            catch( Exception e )
            {
                UTrace.dump( e );
                throw new JNetException( jnet_, (short) 19, text );
            }
        }
        // Reached for plain text, and also for HTML text once the editor pane exists; the null
        // check keeps the pane.
        if( lText_ == null ) lText_ = new JLabel( text );
    }

    //- newCustomItem -----------------------------------------------------
    private void newCustomItem( String name, UDOMElement descriptor )
    {
        name_ = name;
        String className = descriptor.getAttribute( Names.CLASS );
        try
        {
            // The named class must have a public constructor taking exactly (JNet, UDOMElement).
            // It is called with this item's JNet and the Description child.
            Class clazz = Class.forName( className );
            Class[] noParams =
            {
                jnetClass == null ? jnetClass = classForName( "com.sap.jnet.JNet" ) : jnetClass,
                udomElementClass == null ? udomElementClass = classForName( "com.sap.jnet.u.xml.UDOMElement" ) : udomElementClass
            };
            Constructor noArgsConstr = null;
            noArgsConstr = clazz.getConstructor( noParams );
            Object[] noArgs =
            {
                jnet_,
                descriptor.getChild( Names.DESCRIPTION )
            };
            // A result that is not a JComponent raises ClassCastException, which the last catch
            // handles.
            cCustom_ = (JComponent) noArgsConstr.newInstance( noArgs );
        }
        catch( VirtualMachineError vme )
        {
            // VM errors and ThreadDeath are reported and then rethrown. Any other failure is only
            // reported, leaving cCustom_ null.
            jnet_.handleException( vme );
            throw( vme );
        }
        catch( ThreadDeath td )
        {
            jnet_.handleException( td );
            throw( td );
        }
        catch( Throwable th )
        {
            jnet_.handleException( th );
        }
    }

    //- getCustomComponent -----------------------------------------------------
    public JComponent getCustomComponent()
    {
        return cCustom_;
    }

    //- newImageLabelItem -----------------------------------------------------
    private void newImageLabelItem( String name, UDOMElement descriptor )
    {
        String iconResource = descriptor.getAttribute( Names.icon );
        String labelType = descriptor.getAttribute( Names.type );
        String labelText = descriptor.getAttribute( Names.text );

        // Without an icon attribute no label is built. cCustom_ then stays null and the trace
        // branch below runs.
        if( U.isString( iconResource ) )
        {
            JNetTypeLabel labelType_ = (JNetTypeLabel) jnet_.getType( 8, labelType );
            UGLabel label = JNetTypeLabel.createLabel( jnet_, labelType_ );
            Image icon = jnet_.getImage( iconResource );
            cCustom_ = new UGCImageLabel( icon, label );
        }

        if( cCustom_ != null )
        {
            if( labelText != null ) ((UGCImageLabel) cCustom_).setText( labelText );
            // name_ is set only when the label was built. Otherwise it keeps any earlier value.
            name_ = name;
            // Pins the maximum size to the preferred size, so a layout that honours maximum sizes
            // does not stretch the label.
            cCustom_.setMaximumSize( cCustom_.getPreferredSize() );
        }
        else
        {
            if( jnet_.getTraceLevel() > 0 )
            {
                UTrace.out.println( "* JNetToolsItem: Could not instantiate image label for descriptor '" + descriptor + "'" );
            }
        }
    }

    //- getJNet -----------------------------------------------------
    public JNet getJNet()
    {
        return jnet_;
    }

    //- getName -----------------------------------------------------
    public String getName()
    {
        return name_;
    }

    //- setParentPanel -----------------------------------------------------
    public void setParentPanel( JNcToolsArea.ItemPanel parent )
    {
        parent_ = parent;
    }

    //- getPanelIndex -----------------------------------------------------
    public int getPanelIndex()
    {
        return panelIndex_;
    }

    //- getText -----------------------------------------------------
    public String getText()
    {
        if( lText_ != null && lText_ instanceof JLabel )
        {
            return ((JLabel) lText_ ).getText(); 
        }
        else if( lText_ instanceof JEditorPane )
        {
            // For an HTML item this returns the editor pane's whole document text, not the
            // descriptor string.
            return ((JEditorPane) lText_ ).getText(); 
        }
        return null; 
    }

    //- setEnabled -----------------------------------------------------
    public void setEnabled( boolean enabled )
    {
        isEnabled_ = enabled;
        if( lIcon_ != null )
        {
            lIcon_.setEnabled( enabled );
            if( enabled )
            {
                // Restores the tooltip saved by the last disable. ttt_ starts as null, so enabling
                // before any disable clears the tooltip.
                lIcon_.setToolTipText( ttt_ );
            }
            else
            {
                ttt_ = lIcon_.getToolTipText();
                lIcon_.setToolTipText( null );
            }
        }
        if( lText_ != null )
        {
            // Text and custom components follow the same state, but only the icon has its tooltip
            // saved and cleared.
            lText_.setEnabled( enabled );
        }
        if( cCustom_ != null )
        {
            cCustom_.setEnabled( enabled );
        }
    }

    //- isEnabled -----------------------------------------------------
    public boolean isEnabled()
    {
        return isEnabled_;
    }

    //- isVisible -----------------------------------------------------
    public boolean isVisible()
    {
        // Only exactly zero hides the item. -1 (untracked) and positive counts stay visible.
        if( afterConsumptionDisappear_ && quantity_ == 0 )
        {
            return false;
        }
        return true;
    }

    //- getQuantity -----------------------------------------------------
    public int getQuantity()
    {
        return quantity_;
    }

    //- disappearAfterConsumption -----------------------------------------------------
    public boolean disappearAfterConsumption()
    {
        return afterConsumptionDisappear_;
    }

    //- getCursor -----------------------------------------------------
    public int getCursor()
    {
        return cursor_;
    }

    //- rejectDropOnEmptySpace -----------------------------------------------------
    public boolean rejectDropOnEmptySpace()
    {
        return rejectDropOnEmptySpace_;
    }

    //- checkQuantity -----------------------------------------------------
    private void checkQuantity()
    {
        // Negative values, that is the untracked -1, fall through both branches and change
        // nothing.
        if( quantity_ == 0 )
        {
            if( afterConsumptionDisappear_ )
            {
                if( parent_ != null )
                {
                    parent_.removeItem( this );
                    parent_.revalidate();
                    parent_.repaint();
                }
            }
            else
            {
                // An item that does not disappear stays in the panel and is greyed out instead.
                setEnabled( false );
            }
        }
        else if( quantity_ > 0 )
        {
            if( afterConsumptionDisappear_ )
            {
                if( parent_ != null )
                {
                    // Re-adds the item when it has a custom component, or when its icon has been
                    // detached from any parent. For example, quantity 1 drops to 0 when a node is
                    // added, which removes the item; removing that node raises the count to 1, the
                    // icon has no parent, and the item is added back.
                    if( cCustom_ != null
                    || ( lIcon_ != null && lIcon_.getParent() == null ) )
                    {
                        parent_.addItem( this );
                        parent_.revalidate();
                        parent_.repaint();
                    }
                }
            }
            else
            {
                setEnabled( true );
            }
        }
    }

    //- nodeAdded -----------------------------------------------------
    public void nodeAdded( JNetNode node )
    {
        // Events for nodes not taken from this item are ignored.
        Object key = node.getID();
        if( !htNodes_.containsKey( key ) )
        {
            return;
        }
        // Decrements only from a positive count, so the value never goes below 0 and an untracked
        // -1 stays as it is.
        if( quantity_ > 0 )
        {
            --quantity_;
            checkQuantity();
        }
    }

    //- nodeRemoved -----------------------------------------------------
    public void nodeRemoved( JNetNode node )
    {
        Object key = node.getID();
        if( !htNodes_.containsKey( key ) )
        {
            return;
        }
        // There is no upper bound, so repeated removals can raise the count above its starting
        // value.
        if( quantity_ != -1 )
        {
            ++quantity_;
            checkQuantity();
        }
    }

    //- reportDrop -----------------------------------------------------
    public void reportDrop( JNetNode node )
    {
        if( node == null ) return;
        Object key = node.getID();
        if( !htNodes_.containsKey( key ) )
        {
            // Registers the node first, so the nodeAdded call below counts it.
            htNodes_.put( key, node );
        }
        nodeAdded( node );
    }

    //- reportDrop -----------------------------------------------------
    public void reportDrop( JNetGraphPic graph )
    {
        // Reports every node of a dropped graph. With quantity 2 and three nodes, the count goes 2
        // to 1 to 0, the item is removed at 0, and the third node leaves it at 0.
        JNetNode[] nodes = graph.getNodes();
        for( int i = 0; i < nodes.length; i++ )
        {
            reportDrop( nodes[i] );
        }
    }

    //- fromDOMElement -----------------------------------------------------
    public void fromDOMElement( UDOMElement default_ )
    {
        if( !default_.getName().equals( Names.ITEM )
        && !default_.getName().equals( Names.CUSTOM_ITEM ) )
        {
            return;
        }
        // Each attribute falls back to the field's current value when absent, so the defaults set
        // in the field declarations apply.
        quantity_ = UDOM.getAttributeInt( default_, Names.QUANTITY, quantity_ );
        String afterConsumption = default_.getAttribute( Names.AFTER_CONSUMPTION );
        if( U.isString( afterConsumption )
        && afterConsumption.equalsIgnoreCase( Names.DISAPPEAR ) )
        {
            afterConsumptionDisappear_ = true;
        }
        panelIndex_ = UDOM.getAttributeInt( default_, Names.PANEL_INDEX, panelIndex_ );
        cursor_ = UDOM.getAttributeEnum( default_, Names.CURSOR, JNet.Cursor.names, cursor_ );

        if( Names.CUSTOM_ITEM.equals( default_.getName() ) )
        {
            // Custom items return here without checkQuantity, so their initial quantity is not
            // applied to visibility or enabled state.
            newCustomItem( default_.getAttribute( Names.NAME ), default_ );
            return;
        }
        String graph = default_.getAttribute( Names.GRAPH );
        // When a graph type is found, its main node supplies the description and icon, but the
        // item is named after the graph.
        tpGraph_ = (JNetTypeGraph) jnet_.getType( 15, graph );
        JNetTypeNode node = null;
        if( tpGraph_ != null )
        {
            node = tpGraph_.nodes[tpGraph_.iMainNode];
        }
        else
        {
            node = (JNetTypeNode) jnet_.getType( 13, default_.getAttribute( Names.NODE ) );
        }
        if( tpGraph_ == null && node == null )
        {
            if( jnet_.getTraceLevel() > 0 )
            {
                UTrace.out.println( "* JNetToolsItem: Could not retrieve node type from type repository: " + default_.toString(0) );
            }
            return;
        }
        String nodeType_ = ( tpGraph_ == null ? node.tname : tpGraph_.tname );
        UDOMElement imageLabelItem = default_.getChild( Names.imageLabel );
        if( imageLabelItem != null )
        {
            newImageLabelItem( nodeType_, imageLabelItem );
        }
        else
        {
            // Icon fallback order: the node's description icon, then the shape's icon URL, then
            // the item's own icon attribute.
            String icon = node.descriptionIcon;
            if( !U.isString( icon ) ) icon = node.shape.getIconUrl();
            if( !U.isString( icon ) ) icon = default_.getAttribute( Names.ICON );
            newItem( nodeType_, jnet_.getImageIcon( icon ), node.description );
        }
        // Applies the initial quantity. Removal from or adding to a panel happens only if parent_
        // was already set through setParentPanel; disabling happens either way.
        checkQuantity();
    }

    //- toDOMElement -----------------------------------------------------
    public UDOMElement toDOMElement( UDOMElement parent, String tagname )
    {
        UDOMElement root = new UDOMElement( parent, tagname );
        if( tpGraph_ == null )
        {
            // For node items, name_ holds the node type name, so it is written as the node
            // attribute.
            root.addAttribute( Names.NODE, name_ );
        }
        else
        {
            root.addAttribute( Names.NODE, tpGraph_.nodes[tpGraph_.iMainNode].tname );
            root.addAttribute( Names.GRAPH, tpGraph_.tname );
        }
        // Any quantity of 0 or more is written; the untracked -1 is omitted.
        if( quantity_ >= 0 )
        {
            root.addAttribute( Names.QUANTITY, Integer.toString( quantity_ ) );
        }
        if( afterConsumptionDisappear_ )
        {
            root.addAttribute( Names.AFTER_CONSUMPTION, Names.DISAPPEAR );
        }
        return root;
    }

    //- classForName -----------------------------------------------------
    static Class classForName( String name ) // resolves the constructor parameter classes of custom items
    {
        try
        {
            return Class.forName( name );
        }
        catch( ClassNotFoundException e )
        {
            // The checked exception is turned into an Error, so this method can be called inside
            // the array initializer in newCustomItem without a throws clause.
            throw( new NoClassDefFoundError( e.getMessage() ) );
        }
    }
    static Class jnetClass, udomElementClass; // cached JNet and UDOMElement classes
}
