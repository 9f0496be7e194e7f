package com.sap.platin.wdp.mgr;

import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.ContextMenuPopup;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.view.View;
import com.sap.platin.wdp.event.WdpContextMenuActionEvent;
import com.sap.platin.wdp.event.WdpEventType;
import com.sap.platin.wdp.session.WdpSession;
import com.sap.platin.wdp.util.WdpSupportBits;
import com.sap.xml.XMLNode;

import java.util.Enumeration;

/**
 *
 * WdpContexMenuManager is responsible to manage the ContextPopups displayed in Wdp.
 * The class defines how the ContextMenu will look like and it also defines handling mechanism
 * if server side context menu events are raised. The ContextMenuManager is API for the UIElements
 * to handle context menu functions.
 *
 */
public class WdpContextMenuManager implements GuiLockListener
{
    public WdpContextMenuManager( WdpSession session )
    {
        mSession = session;
        // The manager registers itself so that locking the GUI closes any open popup; cleanUp()
        // must be called to unregister it.
        mSession.addGuiLockListener( this, false );
    }

    /**
     * cleanUp() will make sure all references will be deleted
     * 
     */
    public void cleanUp()
    {
        if ( mSession != null )
        {
            mSession.removeGuiLockListener( this );
        }
        // The fields are cleared even when the session was already null, so cleanUp() may be
        // called more than once.
        mSession = null;
        mCtxMenuContainer = null;
        mContextMenuPopup = null;
    }
    
    /**
     * handleContextMenu() sends a server side context menu request, if the server
     * supports it.
     * 
     */
    public void handleContextMenu( Object source, String view, String element, Object[] params )
    {
        // The request is sent only when server support bit 13 is set; otherwise the call does
        // nothing.
        if ( WdpSupportBits.isSupportBitSet(mSession.getServerSupportBits(), WdpSupportBits.kContextMenuPaging) )
        {
            WdpContextMenuActionEvent action = new WdpContextMenuActionEvent( WdpEventType.WdpCtxtMenuEvent,
                                                                              source,
                                                                              kContextMenuRequest,
                                                                              view,
                                                                              element );
            // Exactly two parameters are expected, x then y, turned into strings with toString();
            // any other count is traced and no event is sent.
            if ( params.length == 2 )
            {
                action.addParameter( kAttr_x, params[0].toString() );
                action.addParameter( kAttr_y, params[1].toString() );
                mSession.guiEventOccurred( action );
            }
            else
            {
                T.raceError( "WdpContextMenuManager.handleContextMenu() number of parameters " +
                             "is not allowed: " + params.length );
            }
        }
    }
    
    /**
     * setupFromXML() setups the context menu with the given parameter.
     * 
     */
    public void setupFromXML( XMLNode contextMenuPage )
    {
        // Both the view and the element come from the same id, split at its last dot: for "a.b.c"
        // the view is "a.b" and the element is "c".
        View view = findView( contextMenuPage.getAttribute( kAttr_id ) );
        mCtxMenuContainer = findUIElement( view, contextMenuPage.getAttribute( kAttr_id ) );
        
        if ( mCtxMenuContainer != null )
        {
            // get x, y, and id ( for uiElement to display the context menu...)
            int x = new Integer( contextMenuPage.getAttribute( kAttr_x ) ).intValue();
            int y = new Integer( contextMenuPage.getAttribute( kAttr_y ) ).intValue();

            // now, modfy node to contain the submenus
            XMLNode contextMenuNode = modifyXML( contextMenuPage );
            
            createContextMenuPopup( view, contextMenuNode, x, y );
        }
        else
        {
            T.raceError( "WdpContextMenumanager.setupFromXML() can't find UIElement for id: " + 
                          contextMenuPage.getAttribute( kAttr_id ) );
        }
    }
    
    /**
     *  createContextMenuPopup() creates the popup at the given position and adds it to
     *  the container element.
     * 
     */
    public void createContextMenuPopup( View view, XMLNode contextMenuNode, int x, int y )
    {
        // mCtxMenuContainer must already be set; the method is public but relies on setupFromXML()
        // having found the container.
        mContextMenuPopup = new ContextMenuPopup( mSession,
                                                  mCtxMenuContainer,
                                                  x, y );
        mContextMenuPopup.setViewRoot( view );
        mContextMenuPopup.setupFromXml( contextMenuNode );
        // The popup is added to the container's children before processXml() runs.
        mCtxMenuContainer.addAggregation( "Children", mContextMenuPopup );
        mContextMenuPopup.processXml();
    }
    
    /**
     * removeContextMenuPopup() removes the contextmenu from the XMLTree and destroys it.
     * 
     */
    public void removeContextMenuPopup()
    {
        if ( mCtxMenuContainer != null &&
             mContextMenuPopup != null )
        {
            // The container is cleared even when no popup exists, so a later removal finds nothing
            // left to destroy.
            GuiAutomationDispatcher.destroyObject( mContextMenuPopup );
        }
        mCtxMenuContainer = null;
        mContextMenuPopup = null;
    }
    
    /**
     * @see com.sap.platin.base.util.GuiLockListener#guiUnlocked()
     */
    @Override
    public void guiUnlocked()
    {
        // do nothing here, since popup is only displayed temporarily
    }

    /**
     * @see com.sap.platin.base.util.GuiLockListener#guiLocked()
     */
    @Override
    public void guiLocked()
    {
        // remove the contextmenu if gui is locked ...
        removeContextMenuPopup();
    }

    //  *******************************************************************************
    //  *                                                                             * 
    //  *  PRIVATE                                                                    *
    //  *                                                                             *
    //  *******************************************************************************

    /**
     * modifyXML() renames the given node to &lt;Children&gt; and puts it under a new
     * &lt;ContextMenuPopup&gt; root node. All &lt;Menu&gt; tags below it are renamed to
     * &lt;ContextMenu&gt;, and &lt;MenuSeparator/&gt; tags are added between its direct children.
     * <p>
     * The result is a tree like:
     * <p>
     * &lt;ContextMenuPopup&gt;   <br>
     *     &lt;Children&gt;        <br>
     *         &lt;ContextMenu ... /&gt; <br>
     *         &lt;MenuSeparator/&gt; <br>
     *         &lt;ContextMenu ... /&gt; <br>
     *     &lt;/Children&gt; <br>
     * &lt;/ContextMenuPopup&gt; <br>
     *                         
     */
    private XMLNode modifyXML( XMLNode contextMenuPage )
    {
        XMLNode retVal = null;
        
        retVal = new XMLNode( "ContextMenuPopup" );
        contextMenuPage.setName( "Children" );
        retVal.add( contextMenuPage );

        renameMenuTags( contextMenuPage );  
        addMenuSeparator( contextMenuPage );

        return retVal;
    }

    /**
     * renameMenuTags() renames all &lt;Menu&gt; tags below the given node to &lt;ContextMenu&gt;.
     * 
     */
    private void renameMenuTags( XMLNode node )
    {
        Enumeration<XMLNode> childs = node.getChildren();
        
        while ( childs.hasMoreElements() )
        {
            XMLNode currNode = childs.nextElement();
            
            if ( currNode.getName().equals( "Menu" ) )
            {
                // Rename TAG to <ContextMenu>
                currNode.setName( "ContextMenu" );
            }
            
            // do it recusively ...
            renameMenuTags( currNode );
        }
    }

    
    /**
     * addMenuSeparator() will add a <MenuSeparator/> tag between the childs ( of the given node).
     * 
     */
    private void addMenuSeparator( XMLNode children )
    {
        // The loop walks backwards so that inserting at index i does not shift the children still
        // to be visited; three children a, b, c become a, sep, b, sep, c. With zero or one child
        // nothing is added.
        for ( int i = children.getNumOfChildren()-1; i > 0 ; i-- )
        {
            XMLNode separator = new XMLNode( "MenuSeparator" );
            children.add( separator, i );
        }
    }
    
    /**
     * findView() will trim the fullId to get the viewPart of it.
     * 
     */
    private View findView( String fullId )
    {
        View retVal = null;
        if ( fullId != null )
        {
            int index = fullId.lastIndexOf( '.' );
            // An id without a dot, or with its only dot at position 0, finds no view, and
            // setupFromXML() then traces an error.
            if ( index > 0 )
            {
                String viewId = fullId.substring( 0, index );
                retVal = mSession.getViewManager().getView( viewId );
            }
        }
        return retVal;
    }
    
    /** 
     * findUIElement() looks up the UIElement named by the part of fullId after the last dot.
     * 
     */
    private WdpComponent findUIElement( View view, String fullId )
    {
        WdpComponent retVal = null;
        
        if ( view != null && 
             fullId != null )
        {
            int index = fullId.lastIndexOf( '.' );
            if ( index > 0 )
            {
                String uiElementId = fullId.substring( index+1 );
                retVal = view.findComponent( uiElementId );
            }
        }

        return retVal;
    }

    /*******************************************************************************
    *                                                                              *
    * MEMBERS                                                                      *
    *                                                                              *
    ********************************************************************************/
    /** The session object */
    private WdpSession mSession = null;

    /** UIElement container which will display the context menu */
    private WdpComponent mCtxMenuContainer = null;
    
    /** Top Level component of contextMenuPopup - (= rootNode) */
    private ContextMenuPopup mContextMenuPopup = null;
    
    // Some parser constants
    private static String kContextMenuRequest = "RequestContextMenu";
    private static String kAttr_id  = "id";
    private static String kAttr_x   = "x";
    private static String kAttr_y   = "y";
 
}
