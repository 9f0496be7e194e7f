package com.sap.platin.r3.logon;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeRouter;
import com.sap.platin.base.logon.landscape.LandscapeServiceSAPGUI;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.trace.T;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * This class parses an abstract network description as seen from the user's 
 * point of view: R3NAME, Group, Router, etc. The class is called parser, 
 * however it can also be used to construct a connection string.
 *
 * The following connection strings should by supported:
 * <ul>
 * <li>/H/myServer/S/3219
 * <li>/H/myRouter/S/3299/H/203.0.113.89/S/3219
 * <li>/R/mySystemName/G/GroupName
 * <li>/H/myRouter/S/3299/R/mySystemName/G/GroupName
 * <li>/M/myHost/S/3200/G/GroupName
 * </ul>
 *
 */
public class GuiConnectionString
{
    /** The r3 name to be resolved. Can be null */
    private String mSystemName = "";

    /** The resolved Message Server name */
    private String mMsgServer = "";

    /** The message server ID */
    private String mMsgServerId = "";

    /** The abstract group name as given by the user. */
    private String mGroup = "";

    /** The abstract server name. Corresponds to a server report string discarding the "/H/" */
    private String mServer = "";

    /** The complete info for mServer */
    private GuiMsgServerInfo.MSInfo mServerInfo = null;

    /** The router name to be resolved. Usually "/H/host1/S/123" */
    private String mRouter = "";

    /** The router name to be resolved as defined in the configuration table */
    private String mRouterName = "";

    /** The expected SNC server name once resolved. */
    private String mSncName = "";

    /** The place to cache the current msg server info object */
    private GuiMsgServerInfo mCurrentMsgServerInfo;

    /** Hold the resolved Hostspec */
    private String mResolvedHostSpec = null;

    /**
     * Parser states. Each state is named after the tokens already consumed since the leading /M or
     * /R, and each loop pass moves at most one state forward per token.
     */
    private static final int ST_WAIT = 0;
    private static final int ST_COPY = 1;
    private static final int ST_M = 2;
    private static final int ST_M_WORD = 3;
    private static final int ST_M_WORD_S = 4;
    private static final int ST_M_WORD_S_WORD = 5;
    private static final int ST_M_WORD_S_WORD_G = 6;
    private static final int ST_M_WORD_S_WORD_G_WORD = 7;
    private static final int ST_R = 8;
    private static final int ST_R_WORD = 9;
    private static final int ST_R_WORD_G = 10;
    private static final int ST_R_WORD_G_WORD = 11;
    /**
     * Terminal state. The loop in parse runs until it reaches this state or an exception is
     * thrown.
     */
    private static final int ST_DONE = 12;

    /** Magic port name that is sometimes used on the connection string */
    private static final String mMagicPortNamePrefix = "/S/sapdp";
    /** Standard port name. Is only used for connection string parsing. */
    private static final String mStandardPortPrefix = "/S/32";
    
    /** Empty constructor */
    public GuiConnectionString() { }

    /**
     * Constructor that parses the given host spec.
     */
    public GuiConnectionString(String hostSpec)
        throws ConnectionParseException
    {        
        // A null SNC name is stored as an empty string by setSncName.
        this(hostSpec, null) ;
    }

    /**
     * Constructor for parsing and take a SNC Server name
     */
    public GuiConnectionString(String hostSpec, String sncServerName)
    	throws ConnectionParseException
    {
        // Parse before storing the SNC name. If the host spec is rejected, the constructor throws
        // and the SNC name is never set.
        setHostSpec(hostSpec) ;
        setSncName(sncServerName);
    }


    /**
     * The parser. It will parse strings that have the following expanded form:<br>
     * <ul>
     * <li> [&lt;router&gt;] "/H" "/" (&lt;host&gt;) "/S" "/" (&lt;port&gt;)
     * <li> [&lt;router&gt;] "/M" "/" (&lt;msgServerHostName&gt;) "/S" "/" (&lt;port&gt;) "/G" "/" (&lt;group&gt;)
     * <li> [&lt;router&gt;] "/R" "/" (&lt;systemName&gt;) "/G" "/" (&lt;group&gt;)
     * </ul>
     *
     * @param hostSpec the string to parse
     * @exception ConnectionParseException is thrown if the hostSpec makes no
     *            sense
     */
    private void parse(String hostSpec)
        throws ConnectionParseException
    {
        if (T.race("LOGON"))
            T.race("LOGON", "GuiConnectionString.parse(" + hostSpec + ")");

        // After this, the string is non-null. The cached resolution is dropped because the fields
        // are about to be replaced.
        hostSpec           = avoidNull(hostSpec);
        mResolvedHostSpec  = null;
        mCurrentMsgServerInfo = null;

        // If hostSpec is an empty String, then exit
        if ( hostSpec.length() == 0)
            return;

        // Tokens are accumulated back into "current" with their slashes restored. Each time a
        // section ends, "current" is moved into router, msgServer or group. Example:
        // "/H/r/S/3299/R/SYS/G/GRP" ends with router="/H/r/S/3299", systemName="SYS", group="GRP".
        int    state      = ST_WAIT;
        String systemName = "";
        String router     = "";
        String msgServer  = "";
        String group      = "";
        String routerPostfix       = "";
        String server     = "";
        // Everything before the first /M or /R (or the whole string if neither appears) collects
        // as router text.
        String current    = router;

        // Empty segments from doubled slashes are skipped by StringTokenizer. After the last
        // token, the loop sees "" as an end marker on every further pass.
        StringTokenizer strtok =
            new StringTokenizer(hostSpec, "/");

        try
        {
            while (state != ST_DONE)
            {
                // End of input is signalled by the empty token, never by an exception from
                // nextToken.
                String token = "";
                if (strtok.hasMoreTokens())
                    token = strtok.nextToken();

                if (T.race("LOGON2"))
                    T.race("LOGON2", "state = " + state + ", token = " + token + ", current = " + current);

                switch (state)
                {
                    // /H and /S tokens do not change state here. They just pile up in "current",
                    // so a plain "/H/host/S/3219" ends up entirely in router and is split off
                    // below.
                    case ST_WAIT:
                        if (token.equals("M"))
                        {
                            router  = current;
                            current = "";
                            state   = ST_M;
                        }
                        else if (token.equals("R"))
                        {
                            router  = current;
                            current = "";
                            state   = ST_R;
                        }
                        else if (token.equals(""))
                        {
                            router  = current;
                            current = "";
                            state   = ST_DONE;
                        }
                        break;

                    // Text after the group is read until end of input. It is kept only in a local
                    // and never copied to a field.
                    case ST_COPY:
                        if (token.equals(""))
                        {
                            routerPostfix  = current;
                            current = "";
                            state   = ST_DONE;
                        }
                        break;

                    // Skip the host word. It is appended to "current" below.
                    case ST_M:
                        state   = ST_M_WORD;
                        break;

                    case ST_M_WORD:
                        if (token.equals("S"))
                            state   = ST_M_WORD_S;
                        else
                        {
                            String errorText = "Invalid message server specification in '" + hostSpec + "': missing /S after /M";
                            T.raceError("GuiConnectionString.parse: " + errorText);
                            throw new ConnectionParseException(errorText);
                        }
                        break;

                    case ST_M_WORD_S:
                        state   = ST_M_WORD_S_WORD;
                        break;

                    // msgServer keeps its "/M/" prefix, for example "/M/host/S/3200".
                    // resolveGroups later strips the first three characters and prepends "/H/".
                    case ST_M_WORD_S_WORD:
                        msgServer = current;
                        current   = "";
                        if (token.equals("G"))
                            state   = ST_M_WORD_S_WORD_G;
                        else
                        {
                            String errorText = "Invalid group specification in '" + hostSpec + "': missing /G after /M and /S";
                            T.raceError("GuiConnectionString.parse: " + errorText);
                            throw new ConnectionParseException(errorText);
                        }
                        break;

                    case ST_M_WORD_S_WORD_G:
                        state   = ST_M_WORD_S_WORD_G_WORD;
                        break;

                    case ST_M_WORD_S_WORD_G_WORD:
                        // "current" is "/G/" plus the group word here, so substring(3) yields the
                        // bare group name.
                        group   = current.substring(3); // remove leading /G/
                        current = "";
                        state   = ST_COPY;
                        break;

                    case ST_R:
                        state   = ST_R_WORD;
                        break;

                    // The "/G" token arrives while "current" still holds "/R/<name>". The name is
                    // cut out before "current" restarts at "/G".
                    case ST_R_WORD:
                        systemName   = current.substring(3);    // remove leading /R/
                        current = "";
                        // "/R/SYS" with nothing after it reaches here with the empty token and is
                        // rejected.
                        if (token.equals("G"))
                            state   = ST_R_WORD_G;
                        else
                        {
                            String errorText = "Invalid group specification in '" + hostSpec + "': missing /G after /R";
                            T.raceError("GuiConnectionString.parse: " + errorText);
                            throw new ConnectionParseException(errorText);
                        }
                        break;

                    case ST_R_WORD_G:
                        state   = ST_R_WORD_G_WORD;
                        break;

                    case ST_R_WORD_G_WORD:
                        group   = current.substring(3);     // remove leading /G/
                        current = "";
                        state   = ST_COPY;
                        break;

                    default:
                        String errorText = "invalid state " + state;
                        T.raceError("GuiConnectionString.parse: " + errorText);
                        throw new ConnectionParseException("Internal error: " + errorText);
                }
                
                // Appended after the switch, so a state sees "current" as it was before this
                // token.
                if (!token.equals(""))
                    current += "/" + token;
            }
        }
        catch (NoSuchElementException e)
        {
            String errorText = "Cannot resolve " + hostSpec;
            T.raceError("GuiConnectionString.parse: " + errorText);
            throw new ConnectionParseException(errorText);
        }

        // No /R or /M part means the spec is a direct server, possibly behind routers. The last
        // "/H/" hop is the target server and the hops before it are the router. Example:
        // "/H/rt/S/3299/H/app/S/3219" gives router "/H/rt/S/3299" and server "/H/app/S/3219".
        if (systemName.equals("") && msgServer.equals("") && (!router.equals("")))
        {
            int idx = router.lastIndexOf("/H/");
            server = router.substring(idx);
            router = router.substring(0, idx);
        }

        if (T.race("LOGON"))
        {
            T.race("LOGON", "GuiConnectionString.parse: systemName = " + systemName);
            T.race("LOGON", "GuiConnectionString.parse: router     = " + router);
            T.race("LOGON", "GuiConnectionString.parse: msgServer  = " + msgServer);
            T.race("LOGON", "GuiConnectionString.parse: group      = " + group);
            T.race("LOGON", "GuiConnectionString.parse: server     = " + server);
        }

        // copy data to properties
        mSystemName = systemName;
        mRouter     = router;
        mMsgServer  = msgServer;

        
        // An ID left by an earlier setMsgServerId or setup is kept only if it still matches the
        // parsed message server, or if the parsed server starts with that message server's host
        // spec. Otherwise the ID is looked up again by host spec.
        if (GuiConfiguration.getCurrent().getLandscape() != null) 
        {
        	LandscapeMessageServer lsMs = null;

        	// mMsgServerId may already be null from an earlier parse, so null is checked as well
        	// as empty.
        	if ((mMsgServerId != null) && (mMsgServerId.length() > 0)) 
        	{
        		lsMs = GuiConfiguration.getCurrent().getLandscape().getMS().get(mMsgServerId);
            	if ((mMsgServer == null) || (lsMs == null)) 
            	{
            		mMsgServerId = null;
            		lsMs = null;
            	}
            	else if (mMsgServer.equals(lsMs.getMessageServerHostspec())) 
            	{
            		// do nothing, lsMs is still valid
            	}
            	else if (server.startsWith(lsMs.getMessageServerHostspec())) 
            	{
            		// do nothing, is then an instance in a duplicated system
            	}
            	else 
            	{
            		mMsgServerId = null;
            		lsMs = null;
            	}
        	}
        	
        	// Falls back to searching the landscape by host spec when there is no usable ID.
        	if ((lsMs == null) && (mMsgServer.length() > 0)) 
        	{
        		lsMs = GuiConfiguration.getCurrent().getLandscape().getMS().getMessageServerByHS(null, mMsgServer);
        	}
        	
        	if (lsMs != null) 
        	{
        		mMsgServerId = lsMs.getID();
        	}
        	else 
        	{
        		mMsgServerId = null;
        	}
        }
        

        mGroup      = group;
        mServer     = server;
        
        // Cleared again so that nothing computed in between counts as a cached resolution.
        mResolvedHostSpec = null;
        mCurrentMsgServerInfo = null;
        
        // Keeps the router's display name in step with the parsed router string. The result may be
        // null.
        mRouterName = getRouterNameByHostSpec(mRouter) ;
    }

    
	/** Forces the parser from outside with ConnectionString.
	 * @param land reference will be analysed and hostnames and group strings will be set.
	 * @param service reference will be analysed and hostnames and group strings will be set.
	 */
    public void setup(Landscape land, LandscapeServiceSAPGUI service) 
    {
        // Fills the fields from landscape entries instead of parsing a string. Mode 0 uses system,
        // group and message server. Mode 1 uses a direct server. Mode 2 leaves server and group
        // empty.
        if (T.race("LOGON"))
            T.race("LOGON", "GuiConnectionString.setup(Landscape , LandscapeServiceSAPGUI)");

        // setup the function parameters
        String group       = "";
        String server      = "";
        String sysid       = "";
        String msgServer   = "";

        // May be null. In that case the message server and its ID become empty.
        LandscapeMessageServer ms = service.getMsgServer(land);    
        
        // convert information to the function internal parameters
        if (service.getMode() == 0)
        {
            // group
            group = service.getServer();

            // system
            sysid = (service.getSystemID() != null ? service.getSystemID() : "");
            // Without an explicit system ID, the message server's name stands in for it.
            if (sysid.length() == 0 && ms != null)
                sysid = ms.getName();

            // message server
            msgServer = ms == null ? "" : ms.getMessageServerHostspec(); 
                
            
        }
        else if (service.getMode() == 1)
        {
            // msgServer
            server = LandscapeUtil.getMessageServerHostspec(service.getServer());
        }
        else if (service.getMode() == 2)
        {
            // appserver
            // Not supported, use default, error
        }

        mMsgServerId = ms == null ? "" : ms.getID(); 
        mMsgServer   = msgServer; 
        mSystemName  = sysid;

        LandscapeRouter ro = service.getRouter(land);
        // This also resets the cache and mMsgServer when the router changes. mMsgServer is
        // assigned before this call, so a router change clears it again.
        setRouter(ro);

        // set the variables to the object
        mGroup     = group;
        mServer    = server;

        // Resolution is reset so that resolve and resolveGroups recompute from the new fields.
        mResolvedHostSpec = null;
        mCurrentMsgServerInfo = null; 

        if (T.race("LOGON"))
        {
            T.race("LOGON", "GuiConnectionString.setup: systemName = " + sysid);
            T.race("LOGON", "GuiConnectionString.setup: router     = " + mRouter);
            T.race("LOGON", "GuiConnectionString.setup: msgServer  = " + msgServer);
            T.race("LOGON", "GuiConnectionString.setup: group      = " + group);
            T.race("LOGON", "GuiConnectionString.setup: server     = " + server);
        }
    }

    
    /**
     * Resolves the group string portion of the current hostSpec. After this
     * method has successully finished, it is possible to use the data structure
     * methods of the class in order to resolve data needed in the next steps.
     */
    public void resolveGroups()
        throws Exception
    {
        // Needs a system name or message server. On success, mCurrentMsgServerInfo is set and acts
        // as the cache that later calls return on.
        if (T.race("LOGON"))
            T.race("LOGON", "GuiConnectionString.resolveGroups");

        // if already resolved or impossible to resolve exit
        if (mCurrentMsgServerInfo != null)
        {
            if (T.race("LOGON"))
                T.race("LOGON", "GuiConnectionString.resolveGroups: valid cached data => nothing to do");
            return;
        }
        
        if (mSystemName.length() == 0 && mMsgServer.length() == 0)
        {
            if (T.race("LOGON"))
                T.race("LOGON", "GuiConnectionString.resolveGroups: no system or msg server data => nothing to do");
            return;
        }

        // Get message Server for the system
        if (mMsgServer.length() == 0)
        {
            // search for entry in table
            mMsgServer = getMessageServerForSystem(mSystemName, getMsgServerId());
            // A system name that maps to no message server is an error only here, not at parse
            // time.
            if (mMsgServer == null || mMsgServer.length() == 0)
            {
                String errorText = "No Message Server found for '" + this + "': unknown system name '" + mSystemName + "'";
                T.raceError("GuiConnectionString.resolveGroups: " + errorText);
                throw new Exception(errorText);
            }
        }
        
        if (mMsgServer.length() != 0)
        {
            // Get the MsgServer info
            if (T.race("LOGON"))
                T.race("LOGON", "GuiConnectionString.resolveGroups: getting new msg server info for '" + mRouter + mMsgServer + "'");
            // Converts the "/M/host/S/port" form to "/H/host/S/port" behind the router. Example:
            // router "/H/rt/S/3299" with "/M/ms/S/3600" queries "/H/rt/S/3299/H/ms/S/3600".
            mCurrentMsgServerInfo = new GuiMsgServerInfo(mRouter + "/H/" + mMsgServer.substring(3));
        }

        // Get the server Info for the server, if a group was given
        if (mGroup != null && mGroup.length() > 0)
            mServerInfo = mCurrentMsgServerInfo.getHostSpecByGroup(mGroup);
    }

    /**
     * Gets the message server for a given system name and message server id.
     *
     * @param    systemName   A name for a host accessible within the network
     * @param    msgId        The unique id of the message server
     *
     * @return   The name of the message server of that system.
     */
    private String getMessageServerForSystem(String systemName, String msgId)
    {
        // A landscape entry found by ID wins. The configuration table keyed by system name is
        // consulted only when that yields nothing.
        String resolvedMsgServer = null;

        if ((msgId != null) && (msgId.length() > 0)) 
        {
            Landscape ls = GuiConfiguration.getCurrent().getLandscape();
            if ((ls != null) && (ls.getMS().get(msgId) != null)) 
            {
                resolvedMsgServer = ls.getMS().get(msgId).getMessageServerHostspec();
            }
        }
        
        
        if (resolvedMsgServer == null) 
        {
            resolvedMsgServer = GuiConfiguration.getStringValue("MESSAGESERVER", systemName, msgId);
        }
        
        if (T.race("LOGON"))
            T.race("LOGON", "GuiConnectionString.getMessageServerForSystem(): System = " + systemName + ", msgServer = '" + resolvedMsgServer + "'");

        return resolvedMsgServer;
    }

    /**
     * Prefers the SNC name of a chosen server over that of the group. Does nothing until message
     * server info has been fetched.
     */
    public void resolveSNCData()
    {
        if (mCurrentMsgServerInfo != null)
        {
            if (mServer.equals(""))
            {
                if (mGroup != null)
                    setSncName(mCurrentMsgServerInfo.getSNCname(mGroup));
            }
            else
                setSncName(mCurrentMsgServerInfo.getSNCname(mServer));
        }
    }


    /**
     * Resolves the current host spec. The return value is stored in the object
     * and returned again on later calls until the resolution is reset.
     */
    public String resolve()
        throws Exception
    {
        // Result is cached until a setter, parse or resetResolution clears mResolvedHostSpec.
        if (T.race("LOGON"))
            T.race("LOGON", "GuiConnectionString.resolve");

        // if already resolved or impossible to resolve exit
        if (mResolvedHostSpec != null)
        {
            if (T.race("LOGON"))
                T.race("LOGON", "GuiConnectionString.resolve: returning cached data: '" + mResolvedHostSpec + "'");
            return mResolvedHostSpec;
        }


        // set msgServerInfo if not already done
        if (mCurrentMsgServerInfo == null)
            resolveGroups();

        // Check for group
        if (mMsgServer.equals("") || mGroup.equals(""))
        {
            // Direct-server path. With message server info, the server is mapped through it. If it
            // is not listed, the result stays null and becomes the router followed by "null".
            // Without info, the server string is used as is.
            if (mCurrentMsgServerInfo != null)
            {
                GuiMsgServerInfo.MSInfo info = mCurrentMsgServerInfo.getHostSpecByServer(mServer);
                if (info != null)
                    mResolvedHostSpec = info.getValue(5);
            }
            else
                mResolvedHostSpec = mServer;

            if (T.race("LOGON"))
                T.race("LOGON", "GuiConnectionString.resolve: server is: '" + mResolvedHostSpec + "'");

            // Trust the SNC name here
            if (mCurrentMsgServerInfo != null && !mServer.equals(""))
               setSncName(mCurrentMsgServerInfo.getSNCname(mServer)); 
        }
        else
        {
            // Group path. An unknown group clears the SNC name before throwing, so no stale name
            // is left from an earlier resolution.
            GuiMsgServerInfo.MSInfo info = mCurrentMsgServerInfo.getHostSpecByGroup(mGroup);
            if (info == null)
            {
                String errorText = "No Application Server found for '" + this + "': unknown group name '" + mGroup + "'";
                T.raceError("GuiConnectionString.resolve: " + errorText);
                setSncName("");
                throw new Exception(errorText);
            }
            else
            {
                if (T.race("LOGON"))
                    T.race("LOGON", "GuiConnectionString.resolve: msg server lookup returns: '" + mResolvedHostSpec + "'");
                setSncName(mCurrentMsgServerInfo.getSNCname(mGroup));
                mResolvedHostSpec = info.getValue(5);
            }
        }

        // add router
        mResolvedHostSpec = mRouter + mResolvedHostSpec;

        if (T.race("LOGON"))
            T.race("LOGON", "GuiConnectionString.resolve: resolvedHostSpec = '" + mResolvedHostSpec + "'");

        return mResolvedHostSpec;
    }


    /**
     * Gets the groups available for the sid.
     */
    public Set<Map.Entry<String,GuiMsgServerInfo.MSInfo>> getAvailableGroups()
    {
        // Null until resolveGroups has fetched message server info.
        if (mCurrentMsgServerInfo == null)
            return null;
        return mCurrentMsgServerInfo.getAvailableGroups();
    }


    /**
     * Gets the servers available for the sid.
     */
    public Set<Map.Entry<String,GuiMsgServerInfo.MSInfo>> getAvailableServers()
    {
        if (mCurrentMsgServerInfo == null)
            return null;
        return mCurrentMsgServerInfo.getAvailableServers();
    }


    public String getSystemName()
    {
        return mSystemName;
    }

    /**
     * A different system name invalidates the message server found for the previous one, as well
     * as both caches.
     */
    public void setSystemName(String systemName)
    {
    	systemName = avoidNull(systemName);
    	if (!systemName.equals(mSystemName)) {
    		mResolvedHostSpec = null;
    		mCurrentMsgServerInfo = null;
    		mMsgServer = "";
    	}
        mSystemName = systemName;
    }

    public String getMsgServer()
    {
        return mMsgServer;
    }

    /**
     * Changing the message server drops cached info but keeps the system name.
     */
    public void setMsgServer(String msgServer)
    {
    	msgServer = avoidNull(msgServer);
    	if (!msgServer.equals(mMsgServer)) {
    		mResolvedHostSpec = null;
    		mCurrentMsgServerInfo = null;
    	}
        mMsgServer = msgServer;
    }

    public String getMsgServerId()
    {
        return mMsgServerId;
    }

    /**
     * A new ID invalidates the resolved message server and both caches.
     */
    public void setMsgServerId(String msgServerId)
    {
    	msgServerId = avoidNull(msgServerId);
    	if (!msgServerId.equals(mMsgServerId))
    	{
    		mResolvedHostSpec = null;
    		mCurrentMsgServerInfo = null;
       		mMsgServer = "";
    	}
    	mMsgServerId = msgServerId;
    }

    /**
     * get the application group
     */
    public String getGroup()
    {
        return mGroup;
    }

    /**
     * Set the current application group (platin group name)
     * @param group the new group
     */
    public void setGroup(GuiMsgServerInfo.MSInfo group)
    {
    	// Choosing a group clears the direct server, so toString and resolve take the group path.
    	String groupString = group != null ? group.toString() : "";
    	groupString = avoidNull(groupString);
    	if (!groupString.equals(mGroup))
    		mResolvedHostSpec = null;
    	mGroup = groupString;
        mServer = "";
        mServerInfo = group;
    }

    /* The real problem here is to reliable fix the puzzle of the application server
     * or/and the groupname - if a) they don't match and b) if they are in external
     * form. Only the value "mServer" will be set here - so keep "mSystem", "mGroup"
     * and "mMsgServer" as before. */
    /** 
     * In order to increase the degree of success we try to guess the application
     * server name.
     *  
     * Call to setup this guessed value and to try again.  
     * 
     * @param system name of the system (in external state)
     * @param server name of the application server
     * @return true if the value could be set
     */
    public boolean setGuessedValues (String system, String server)
    {
    	// Only when the server is found are mServer, mSystemName and mServerInfo changed. On
    	// failure, including a failed message server query, the object is left as it was.
    	boolean retVal = false;
    	String messageServer = null;
    	GuiMsgServerInfo msgServerInfo = null;
    	GuiMsgServerInfo.MSInfo info = null;
    	
    	/* First: lookup message server out of the configuration file */
    	messageServer = getMessageServerForSystem(system, null);
    	
    	if(messageServer != null) {
    		/* Second: Lookup message server info out of the logon parameter */
    		/* Note: The method resolveGroups will do more but for our 
    		 * special case we avoid to do more here now */
    		try {
				// A failure here is treated the same as server not found.
				msgServerInfo = new GuiMsgServerInfo(mRouter + "/H/" + messageServer.substring(3));
			} catch (Exception e) {
				/* Do nothing */
			}
    		

    		/* Finally we lookup the server by the passed server name */
    		if(msgServerInfo !=null)
    			info = msgServerInfo.getHostSpecByServer(server);
    	} 

    	/* set the internal values if the search was succesfull */
    	if(info != null)
    	{
    		mServer = server;
    		mSystemName = system;
    		mServerInfo = info;
    		/* Indicate success for calling method */
    		retVal = true;
    	}
    	
   		return retVal;
    }
    
    public String getServer()
    {
        String retVal = mServer;
        return retVal;
    }

    public GuiMsgServerInfo.MSInfo getServerInfo()
    {
        return mServerInfo;
    }

    /**
     * Mirror of setGroup. Choosing a server clears the group.
     */
    public void setServer(GuiMsgServerInfo.MSInfo server)
    {
    	String serverString = server != null ? server.toString() : "";
    	if (!serverString.equals(mServer))
    		mResolvedHostSpec = null;
    	mGroup = "";
    	mServer = serverString;
    	mServerInfo = server;
    }


    public String getRouter()
    {
        return mRouter;
    }

    
    /**
     * Clears only the host spec. The message server info cache is kept.
     */
    public void resetResolution() {
        mResolvedHostSpec = null ;
    }
    
    /**
     * A new router makes the fetched message server info and the resolved message server invalid,
     * since both were reached through the old router.
     */
    public void setRouter(String router)
    {
    	router = avoidNull(router);
    	if (!router.equals(mRouter)) {
    		mResolvedHostSpec = null;
    		mCurrentMsgServerInfo = null;
    		mMsgServer = "";
    	}
        mRouter = router;
        mRouterName = getRouterNameByHostSpec(mRouter) ;
        
    }

    public String getRouterName()
	{
	    return mRouterName ;
	}

    /**
     * The name is stored first, and then the router string looked up for it in the ROUTER
     * configuration table is applied. setRouter then overwrites the name with the table's reverse
     * lookup.
     */
    public void setRouterName(String routerName)
	{
    	routerName = avoidNull(routerName);
	    mRouterName = routerName ;
    	
	    setRouter(GuiConfiguration.getStringValue("ROUTER", routerName, null)) ;
	}
    
	/**
	 * A null router means a direct connection, with an empty router string and name.
	 */
	public void setRouter(LandscapeRouter router)
	{
	    String routerHSPEC = ""; 
	    String routerName = ""; 
	    if (router != null)
	    {
			routerHSPEC = router.getRouterString();
			routerName  = router.getName(); 
	    }

	    if (!routerHSPEC.equals(mRouter)) {
	    	mResolvedHostSpec = null;
	    	mCurrentMsgServerInfo = null;
	    	mMsgServer = "";	    	
	    }
	    
	    mRouter = routerHSPEC;
        mRouterName = routerName ;
	}

	
    /** sets a new hostspec for this connection. It will parse the syntax
     * and fill the object accordingly.
     */
    public void setHostSpec(String hostSpec)
        throws ConnectionParseException
    {
        // Every occurrence is replaced, not just the first. Example: "/H/a/S/sapdp01" becomes
        // "/H/a/S/3201".
        hostSpec = avoidNull(hostSpec);
        int lastIndex = 0 ;
        while ( (lastIndex = hostSpec.indexOf (mMagicPortNamePrefix)) != -1)
        	hostSpec = hostSpec.substring(0, lastIndex) + mStandardPortPrefix + hostSpec.substring(lastIndex + mMagicPortNamePrefix.length());
		parse(hostSpec);

    }


    /** Print the hostspec in easy to read form
     */
    public String toString()
    {
    	// path 1: use the server if set (use resolve to get the correct value)
    	if (!mServer.equals("")) 
    	{
            // try to find the hostspec, if not found this is an error be indicates it with the old friendly way
            if (mCurrentMsgServerInfo != null)
            {
                // The listed host spec is preferred when the server is known. Otherwise the stored
                // server string is shown.
                GuiMsgServerInfo.MSInfo info = mCurrentMsgServerInfo.getHostSpecByServer(mServer);
                if (info != null)
                {
                    String resolvedHostSpec = info.getValue(5);
                    return mRouter + resolvedHostSpec;
                }
    			return mRouter + mServer;
            }
            return mRouter + mServer;
    	}
    	
    	// path 2: if not using the server use the group and the system for identifying the sap system
    	else if (!mSystemName.equals("") && !mGroup.equals("") && 
    			((GuiConfiguration.getCurrent().getLandscape() == null) || !GuiConfiguration.getCurrent().getLandscape().getMS().isDuplicate(mSystemName))) 
    	{
			return mRouter + "/R/" + mSystemName + "/G/" + mGroup;
    	}
    	
    	// path 3: if not using the system identifier but message server and group
    	else if (!mMsgServer.equals("") && !mGroup.equals(""))
    	{
    		// mMsgServer carries its own "/M/.../S/..." prefix, so it is concatenated directly.
    		return mRouter + mMsgServer + "/G/" + mGroup;
    	}
    	
    	// path 4: no group, no system id, no message server -> the user select nothing more then the router
    	else
    	{
    		return  mRouter;
    	}
    }


    /**
     * Is true, if this object has a user defined server name for snc
     */
    public boolean hasUserDefinedSncName()
    {
        // Only a direct server counts as user defined. Group-based connections get their SNC name
        // from the message server.
        return !mServer.equals("");
    }


    /**
     * Gets a SNCServerName
     * @return The state of Snc
     */
    public String getSncName()
    {
        return mSncName;
    }


    /**
     * Sets a SNCServerName
     * @param sncName The name of the server; null is stored as an empty string
     */
    public void setSncName(String sncName)
    {
    	sncName = avoidNull(sncName);
        mSncName = sncName;
    }
    
    private String avoidNull(String str)
    {
        if (str == null)
            return "";
        return str;
    }
    
    /**
     * method for translate host name into router name
     *
     */
    public String getRouterNameByHostSpec (String hostSpec) {
    	// With the newer landscape format, routers are looked up in the landscape. Otherwise the
    	// ROUTER table is scanned for a value equal to the host spec, and its key is returned.
    	// Null is returned when nothing matches.
    	if (GuiLogonManager.get().isNewGLF()) {
        	if ((hostSpec != null) && (hostSpec.length() > 0))
        	{
        	    Landscape mLand = GuiConfiguration.getCurrent().getLandscape();
        		if (mLand != null)
        		{
        			LandscapeRouter router = mLand.getRouterByRouterString(hostSpec) ;       			
        			if (router != null) {
        				return router.getName() ;
        			}
        		}
        	}
    	} else {
	        Map<String,Object> table = GuiConfiguration.getTable("ROUTER");
	
	        if (hostSpec == null || table == null)
	        	return null;
	
	        for(String key : table.keySet()) {
	        	if(hostSpec.equals(table.get(key))) {
	        		return key;
	        	}
	        }
    	}
        
        return null;
    }

}
