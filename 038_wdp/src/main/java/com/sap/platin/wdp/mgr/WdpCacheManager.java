/*
 * Caches simple-type XML descriptions from the server in cache class 3 of PersistenceManager,
 * keyed by the MD5 hex string of each cache id. A singleton is created lazily and configured from
 * GuiConfiguration on creation and on each later setupFromConfig call. getCachedSimpleType answers
 * single lookups from the cache. loadSimpleTypes takes a map from cache id to the object waiting
 * for it and builds one XBCML request with an Invoke per id. It posts the request, gives each
 * returned node to its object, removes that entry from the map and writes the node to the cache,
 * so entries still in the map afterwards were not delivered.
 */
package com.sap.platin.wdp.mgr;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.connection.GuiConnectionContext;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.PersistenceManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.dmgr.WdpDmgrSimpleTypeI;
import com.sap.platin.wdp.protocol.http.GuiHttpWdpClientRequest;
import com.sap.xml.XMLNode;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This is the interface to the cacheing services for WDP.
 * WDP caches are accessed with MD5 Hash keys. This class uses PersistenceManager to cache the 
 * object.
 * <p>
 * To find individual caches you have their cacheIDs which then will be hashed and this will be
 * used as the key. 
 * 
 */

public class WdpCacheManager 
{

    /**
     * getCacheManager() returns the CacheManager singleton.
     * Basic initializations will be done in an init() method. 
     * 
     */
    static public WdpCacheManager getCacheManager()
    {
        if ( mCacheManager == null )
        {
            // The field is assigned before init() runs because setupFromConfig, reached through
            // init(), does nothing while mCacheManager is still null; swapping these two lines
            // would leave the cache switched off.
            mCacheManager = new WdpCacheManager();
            mCacheManager.init();
        }

        return mCacheManager;
    }

    /**
     * clearCache() will clear the whole cache.
     * 
     */
    static public void clearCache()
    {
        // Drops every entry of class 3, the class all reads and writes here use; mCacheActive
        // keeps its value, so later lookups simply miss.
        PersistenceManager.clearCacheClass( 3 );
    }
    
    /**
     * setupFromConfig() reads all ist parameters from configuration again and setups
     * itself accordingly.
     * 
     */
    static public void setupFromConfig()
    {
        // Before the singleton exists, or while global caching is off, nothing changes, so
        // mCacheActive keeps its previous value, which is false on first setup.
        if ( mCacheManager != null &&
            PersistenceManager.isCachingActive() )
        {
            mCacheManager.mCacheActive = GuiConfiguration.getBooleanValue( "WDPCacheOn" );
            
            // The configured limit is in megabytes; it is converted to bytes below.
            int protocolMacheMax = GuiConfiguration.getIntValue( "WDPCacheProtocolSize" );
            
            PersistenceManager.setCacheClassGCMode( 3, 1 ); 

            // For example, a setting of 5 gives 5 * 1024 * 1024 = 5242880 bytes as the limit for
            // class 3.
            PersistenceManager.setCacheClassMax( 3,
                                                 protocolMacheMax * 1024 * 1024 );
        }
    }
    
    
    /**
     * isActive() returns true if Cache is active.
     * 
     */
    public static boolean isActive()
    {
        // Needs both the WDPCacheOn flag and global caching; calling this creates the singleton if
        // it does not exist yet.
        return (getCacheManager().mCacheActive && 
                PersistenceManager.isCachingActive());
    }
    
    private WdpCacheManager()
    {
    }
    
    /**
     * getCachedSimpleType() will try to return the requested SimpleType if it was cached.
     * 
     */
    public XMLNode getCachedSimpleType( String cacheId )
    {
        XMLNode retVal = null;
        // Only the flag is checked here; when it is off the result is always null, the same result
        // callers get on a cache miss.
        if ( mCacheActive )
        {
            retVal = readFromCache( cacheId );
        }
        
        if ( T.race( "DTYPE" ) )
        {
            T.race( "DTYPE", "WdpCacheManager.getCachedSimpleType() " + "cacheId: " +
                    cacheId +  ", cached XMLNode: \n" + retVal );
        }
        return retVal;
    }
    
    /**
     * loadSimpleTypes() will load the list of requested SimpleType from the server and will
     * add the results to it.
     * 
     */
    public void loadSimpleTypes( HashMap<String, WdpDmgrSimpleTypeI> simpleTypeLoadList, String urlString,
                                 GuiConnectionContext connContext, String secToken )
    {
        // An empty map sends nothing, and no entry is removed.
        if ( simpleTypeLoadList.size() > 0 )
        {
            XMLNode XBCMLNode = new XMLNode( N_XBCML );
            XBCMLNode.setAttribute( ATTR_SAP, "SAP" );
            XBCMLNode.setAttribute( ATTR_version, "2" );
            // The secToken attribute is added only when a token is given; a null token sends the
            // request without it.
            if( secToken != null ) {
	            XBCMLNode.setAttribute( ATTR_secToken, secToken );
            }
            XMLNode automationNode = new XMLNode( N_Automation );
            XBCMLNode.add( automationNode );
            
            // Only the keys go into the request; the values are used later to match reply nodes to
            // their objects.
            Iterator<String> it = simpleTypeLoadList.keySet().iterator();
	        while( it.hasNext() ) 
	        {
	            String currCacheId = it.next();
	            createRequestSimpleTypeNode( automationNode, currCacheId );
	        }
	       
            // The same map object is passed on, so the caller's map is reduced to the ids that did
            // not arrive.
            loadFromServer( XBCMLNode, simpleTypeLoadList, urlString, connContext );
        }
    }
    
    /**
     * init() setups the CacheManager
     * 
     */
    private void init()
    {
        setupFromConfig();
    }
    
    /**
     * readFromCache() reads a SimpleType from the Cache.
     * 
     */
    private XMLNode readFromCache( String cacheId )
    {
        XMLNode retVal = null;
        // The key is derived the same way as in writeToCache; both must match for a written node
        // to be found again.
        String md5Key = GuiUtilities.getMd5HexString( cacheId);
        retVal = (XMLNode) PersistenceManager.readObject( 3,
                                                          md5Key );
        
        
        return retVal;
    }
    
    /**
     * writeToCache() writes the given xmlNode to the PersistenceManager.
     * 
     */ 
    private void writeToCache( String cacheId, XMLNode node )
    {
        String md5Key = GuiUtilities.getMd5HexString( cacheId );
        // A false result means the node was not stored; it is only traced, and the caller is not
        // told.
        boolean writeIt = PersistenceManager.writeObject( 3, 
                                                          md5Key,
                                                          node,
                                                          false );
        if ( !writeIt )
        {
            if ( T.race( "DTYPE" ) )
            {
                T.race( "DTYPE", "WdpCacheManager.writeToCache() failed: " + cacheId );
            }
        }
    }

    /**
     * createRequestSimpleTypeNode() will create a request for a SimpleType node.
     * 
     */
    private void createRequestSimpleTypeNode( XMLNode automationNode, String simpleTypeCacheId )
    {
        // Each requested id becomes an Invoke for the CacheHandler whose object attribute is the
        // cache id; handleSimpleTypes later matches reply nodes by their cacheId attribute against
        // these ids.
        XMLNode invokeNode = new XMLNode( N_Invoke );
        automationNode.add( invokeNode );
        invokeNode.setAttribute( ATTR_Handler, kHandler );
        invokeNode.setAttribute( ATTR_Object, simpleTypeCacheId );
        invokeNode.setAttribute( ATTR_Command, "RequestSimpleType" );
        
        XMLNode callNode = new XMLNode( N_Call );
        invokeNode.add( callNode );
        callNode.setAttribute( ATTR_Name, "RequestSimpleType" );
        
        XMLNode paramNode = new XMLNode( N_Param );
        callNode.add( paramNode );
        paramNode.setAttribute( ATTR_Name, "nodeElement" );
        // The nodeElement parameter is always sent with an empty value.
        paramNode.setAttribute( ATTR_Value, "" );
    }
    
    /** 
     * loadFromServer() posts the request to the server and hands the reply over to
     * handleSimpleTypes().
     * 
     */
    private void loadFromServer( XMLNode xmlToSend, HashMap<String, WdpDmgrSimpleTypeI> simpleTypeLoadList,
                                 String urlString, GuiConnectionContext connContext )
    {
        Reader xmlReader = null;
        GuiHttpWdpClientRequest clientRequest;
        if ( T.race( "DTYPE" ) )
        {
            T.race( "DTYPE", "===========================================================================" );
            T.race( "DTYPE", "WdpCacheManager.loadFromServer() request: \n" + xmlToSend.prettyPrint() + "\n" );
        }
        // getBytes() without a charset uses the platform default encoding for the request body.
        byte[] xmlBlob = xmlToSend.dump().getBytes();

        // grab previously set properties from GuiConnectionContext
        clientRequest =
            new GuiHttpWdpClientRequest(
                urlString,
                "POST",
                null,
                null,
                (String) connContext.getService("UserAgent"),
                (String) connContext.getService("connectionLanguage"));
        
        // Any failure while sending, reading, parsing or handling is only traced, so in that case
        // some or all requested entries stay in the map.
        try 
        {
            clientRequest.writeBlob( xmlBlob );
            xmlReader = clientRequest.getReader();
            XMLNode simpleTypes = XMLNode.parseFrom( xmlReader );
            handleSimpleTypes( simpleTypes, simpleTypeLoadList );
        }
        catch( Exception e )
        {
            T.raceError( "WdpCacheManager.loadFromServer() exception occured: " + e );
        }
        finally
        {
            // The reader is null if the request failed before getReader returned, so it is closed
            // only when it was obtained.
            if ( xmlReader != null )
            {
                try 
                {
                    xmlReader.close();
                }
                catch ( IOException e )
                {
                    T.raceError( "WdpCacheManager.loadFromServer() exception occured: " + e );
                }
            }
        }
    }

    /**
     * handleSimpleTypes() will analyze the reply node and will assign each SimpleType restored to 
     * its object.
     * 
     */
    private void handleSimpleTypes( XMLNode simpleTypes, HashMap<String, WdpDmgrSimpleTypeI> simpleTypeLoadList )
    {
        if ( T.race( "DTYPE" ) )
        {
            T.race( "DTYPE", "WdpCacheManager.handleSimpleTypes() reply: \n" + simpleTypes.prettyPrint() );
            T.race( "DTYPE", "===========================================================================" );
        }
        
        // find Cache Node, parse caches and load into node structure ...
        XMLNode cacheNode = simpleTypes.getChildByName( N_Cache );
        // Without a Cache child no simple type is assigned and every requested entry stays in the
        // map.
        if ( cacheNode != null )
        {
            for ( int i = 0; i < cacheNode.getNumOfChildren(); i++ )
            {
                XMLNode currSimpleType = cacheNode.getChildAt( i );
                String cacheId = currSimpleType.getAttribute( ATTR_CacheId );
                if ( cacheId != null )
                {
                    // If the reply repeats an id, its second node finds no entry because the first
                    // was removed below, so it is traced as not requested and not cached again.
                    WdpDmgrSimpleTypeI simpleType = simpleTypeLoadList.get( cacheId );
                    if ( simpleType != null )
                    {
                        // The object receives the node first, and the entry is then removed so
                        // that leftovers can be detected. The node is written to the cache without
                        // checking mCacheActive.
                        simpleType.setLoadedSimpleType( currSimpleType );
                        simpleTypeLoadList.remove( cacheId );
                        writeToCache( cacheId, currSimpleType );
                    }
                    else
                    {
                        T.raceError( "WdpCacheManager.handleSimpleTypes() found cacheID which wasn't requested: " +
                                     cacheId );
                    }
                }
                else
                {
                    T.raceError( "WdpCacheManager.handleSimpleTypes() cache child doesn't have a cacheID: " + 
                                  currSimpleType.prettyPrint() );
                }
            }
            
            // Ids the server did not return stay in the caller's map; only a trace reports them.
            if ( !simpleTypeLoadList.isEmpty() )
            {
                T.raceError( "WdpCacheManager.handleSimpleTypes() didn't get all requested SimpleTypes." );
            }
        }
        else
        {
            T.raceError( "WdpCacheManager.handleSimpleTypes() no cache node found in reply: "  
                          + simpleTypes.prettyPrint() );
        }
    }
    
    
    //  *******************************************************************************
    //  *                                                                             * 
    //  *  MEMBERS                                                                    *
    //  *                                                                             *
    //  *******************************************************************************
    private static WdpCacheManager   mCacheManager = null;
    
    // Parsing stuff
    private static final String kHandler    = "CacheHandler";
    /**
     * Element names used to build the request and to find the Cache node in the reply.
     */
    private static final String N_XBCML     = "XBCML";
    private static final String N_Automation= "Automation";
    private static final String N_Invoke    = "Invoke";
    private static final String N_Call      = "Call";
    private static final String N_Param     = "Param";
    private static final String N_Cache     = "Cache";
    
    /**
     * Attribute names; cacheId is read from the reply, the others are set on the request.
     */
    private static final String ATTR_SAP      = "xmlns:SAP";
    private static final String ATTR_version  = "version";
    private static final String ATTR_Handler  = "handler";
    private static final String ATTR_Command  = "command";
    private static final String ATTR_Object   = "object";
    private static final String ATTR_Name     = "name";
    private static final String ATTR_Value    = "value";
    private static final String ATTR_CacheId  = "cacheId";
    private static final String ATTR_secToken = "secToken";
    
    /** caching is active? **/
    private boolean mCacheActive = false;
}
