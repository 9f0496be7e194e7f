package com.sap.platin.base.logon.landscape;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Representation of the Service SAPGUI.
 * The attribute system determines the system with its servers.
 * In addition, individual settings such as code page,
 * content encoding or Workplace GUI are defined.
 *
 */
public class LandscapeServiceSAPGUI extends LandscapeService implements LandscapeServiceMSI {
    // keys that must always be present, collected once on first use
    private static ArrayList<String> mandatoryKeys;
    static private Vector<String> mProperties;

    // constants for the known attributes in the XML structure
    public static final String kATTR_WDP_URL = "url";
    public static final String kATTR_WDP_ClientType = "client_type";
    /** attempt to be independent of the internal XML representation */
    public static final String kATTR_Mode = "mode";
    public static final String kATTR_Server = "server";
    public static final String kATTR_RouterId = "routerid";      // router_format
    public static final int kVAL_ModeGrp = 0;
    public static final int kVAL_ModeAppSrv = 1;
    public static final int kVAL_ModeGuiParam = 2;

    public static final String kATTR_SystemID = "systemid";
    public static final String kATTR_SNCName = "sncname";
    public static final String kATTR_SNCop = "sncop";
    public static final String kATTR_SNCSSOoff = "sncnosso";
    public static final String kATTR_ContentENC = "encoding";
    public static final String kATTR_TRANSPROTOCOL = "protocol";

    public static final String kATTR_CP = "sapcpg";
    public static final String kATTR_UnicodeOff = "uncoff";
    public static final String kATTR_CEncoding = "cencoding";
    public static final String kATTR_CLocale = "clocale";
    public static final String kATTR_DCP = "dcpg";
    public static final String kATTR_CLIENT = "client";
    public static final String kATTR_LANG = "language";
    public static final String kATTR_USER = "user";
    public static final String kATTR_Cmd_Type = "cmd_type";
    public static final String kATTR_Cmd = "cmd";
    public static final String kVAL_Cmd_Type_Rep = "Report";
    public static final String kVAL_Cmd_Type_Tran = "Transaction";
    public static final String kVAL_Cmd_Type_SysCom = "SystemCommand";
    public static final String kATTR_Shortcut = "shortcut";
    public static final String kATTR_Reuse = "reuse";
    public static final String kATTR_GuiParam = "guiparam";  // any GUI parameter
    public static final String kATTR_Workdir = "work_dir";
    public static final String kATTR_TraceLevel = "trace";
    public static final String kATTR_WinMax = "winmax";
    public static final String kATTR_WAN = "wan";
    public static final String kATTR_Workplace = "wp";
    public static final String kATTR_RFCId =  "rfcid";
    public static final String kATTR_SSOToken = "sso2";
    @Deprecated
    public static final String kATTR_Expert = "expert";

    /**
     * Constructor for a new LandscapeService for SAPGUI
     */
    public LandscapeServiceSAPGUI()
    {
        super(ServiceType.SAPGUI);
        checkData();
    }

    /**
     * Constructor for a new LandscapeService for SAPGUI
     * @param uuid unique ID of the LandscapeService Object
     */
    public LandscapeServiceSAPGUI(String uuid)
    {
        super(ServiceType.SAPGUI, uuid);
        checkData();
    }

    /**
     * Constructor for a new LandscapeService for SAPGUI
     * @param serviceNode XMLNode with the service information
     */
    public LandscapeServiceSAPGUI(XMLNode serviceNode)
    {
        super(serviceNode);
        checkData();
     }

    @Override
    protected void checkData()
    {
        // make sure the ID of the service is initialised
        com.sap.platin.base.logon.landscape.LandscapeUtil.initUUID(this, "uuid");

        // make sure the mandatory settings are initialised
        if(mandatoryKeys == null){
            // The key list is built once per class from the first instance's getProperties and
            // isMandatory, then reused by every later instance.
            mandatoryKeys = new ArrayList<String>();
            Enumeration<String> keys = getProperties();
            while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                if(isMandatory(key)){
                    mandatoryKeys.add(key);
                }
            }
        }
        // Fills each mandatory key that is absent with the default of its "Service" type, so a
        // service read from XML without msid or server still holds both keys.
        for(int i=0; i< mandatoryKeys.size(); i++){
            String key = mandatoryKeys.get(i);
            if(!hasProperty(key)){
                Object defVal = LandscapeProperties.getDefault(LandscapeProperties.getType("Service", key));
                setProperty(key, defVal);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.logon.landscape.LandscapeService#isMandatory(java.lang.String)
     */
    @Override
    public boolean isMandatory(String key)
    {
        // msid and server are mandatory here on top of whatever the base service requires.
        boolean mandatory = (super.isMandatory(key) ||
                "msid".equals(key) ||
                kATTR_Server.equals(key)
                );
        return mandatory;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.logon.landscape.LandscapeService#getProperties()
     */
    @Override
    public Enumeration<String> getProperties(){
        // The key list is cached in a static Vector, so it is built once and shared by every
        // instance; the base keys come first, then the SAPGUI keys.
        if(mProperties==null){
            Vector<String> props = new Vector<String>();
            Enumeration<String>sprops = super.getProperties();
            while(sprops.hasMoreElements()){
                props.add(sprops.nextElement());
            }
            // initialise the cache
            props.add(kATTR_Mode);
            props.add("msid");
            props.add(kATTR_Server);
            props.add(kATTR_RouterId);
            props.add(kATTR_SystemID);
            props.add(kATTR_CP);
            props.add(kATTR_UnicodeOff);
            props.add(kATTR_CEncoding);
            props.add(kATTR_CLocale);
            props.add(kATTR_DCP);
            props.add(kATTR_CLIENT);
            props.add(kATTR_LANG);
            props.add(kATTR_USER);
            props.add(kATTR_Cmd);
            props.add(kATTR_Cmd_Type);
            props.add(kATTR_Shortcut);
            props.add(kATTR_GuiParam);
            props.add(kATTR_Reuse);
            props.add(kATTR_TraceLevel);
            props.add(kATTR_Workdir);
            props.add(kATTR_SNCName);
            props.add(kATTR_SNCop);
            props.add(kATTR_SNCSSOoff);
            props.add(kATTR_WAN);
            props.add(kATTR_Workplace);
            props.add(kATTR_TRANSPROTOCOL);
            props.add(kATTR_ContentENC);
            props.add(kATTR_RFCId);
            props.add(kATTR_SSOToken);
            
            // deprecated key
            props.add(kATTR_Expert);
            mProperties = props;
        }
        return mProperties.elements();
    }

    // Accessors for SAPGUI settings
    
    /**
     * 
     * @return server parameter (normally hostname[:service]
     */
    public String getServer(){
        return getProperty(kATTR_Server);
    }
    /**
     * @param server Server
     */
    public void setServer(String server){
        setProperty(kATTR_Server, server);
    }
    /* (non-Javadoc)
     * @see com.sap.platin.base.logon.landscape.LandscapeServiceMSI#getMsgServerId()
     */
    @Override
    public String getMsgServerId(){
        return getProperty("msid");
    }
    /**
     * @param id Message Server ID
     */
    public void setMsgServerId(String id){
        setProperty("msid", id);
    }
    /**
     * 
     * @param land landscape object
     * @return MessageServer object
     */
    @Override
    public LandscapeMessageServer getMsgServer(Landscape land){
        String msgsrvId = getMsgServerId();
        if(msgsrvId != null){
            // Resolves the stored msid against the landscape's message server table; returns null
            // when no msid is set or the id is unknown.
            return land.getMS().get(msgsrvId);
        }
        return null;
    }
    /**
     * Get MS name to be used in the Message Server group PID f.e.
     * @param land landscape object
     * @return message server name
     */
    public String getMsgServerName(Landscape land){
        String name = null;
        LandscapeMessageServer ms = getMsgServer(land);
        if(ms != null){
            name = ms.getName();
        }
        return name;
    }
    /** 
     * Description of the system/MS
     * @param land landscape object
     * @return description
     */
    public String getMsgServerDesc(Landscape land){
        String name = null;
        LandscapeMessageServer ms = getMsgServer(land);
        if(ms != null){
            name = ms.getDescription();
        }
        return name;
    }
    /**
     * 
     * @param land Landscape object
     * @return host name of the Message Server/system
     */
    public String getMsgServerHost(Landscape land){
        String host = null;
        LandscapeMessageServer ms = getMsgServer(land);
        if(ms != null){
            host = ms.getMsgServerHost();
        }
        return host;
    }
    /**
     * 
     * @param land Landscape object
     * @return port or service name
     */
    public String getMsgServerPort(Landscape land){
        String port = null;
        LandscapeMessageServer ms = getMsgServer(land);
        if(ms != null){
            port = ms.getMsgServerPort();
        }
        return port;
    }

    /**
     * 
     * @return systemid
     */
    public String getSystemID(){
        return getProperty(kATTR_SystemID);
    }
    /**
     * @param sysid SystemID
     */
    public void setSystemID(String sysid){
        setProperty(kATTR_SystemID, sysid);
    }
    /**
     * Returns the information stored in the properties of the service
     * and returns a hostspec description string. The LandscapeMessageServer objects is
     * resolved by using the landscape handle.
     *
     * @param land The Landscape the service belongs to.
     * @return The hostspec string identified by the information in this service object
     */
    public String getHostSpecFromProperties(Landscape land){
        return getHostSpecFromProperties(land, false);
    }

   /** 
    * 
    * Returns the information stored in the properties of the service
    *  and returns a hostspec description string. The LandscapeMessageServer object is
    *  resolved by using the landscape handle.
    *
    * @param land The Landscape the service belongs to.
    * @param forceMSG Can be set to true to enforce the return of the message server 
    *                 based hostspec instead of the SAPMS string
    * @return The hostspec string identified by the information in this service object
    */
   public String getHostSpecFromProperties(Landscape land, boolean forceMSG){
       // Stays empty when nothing can be resolved; isValid treats an empty result as an invalid
       // service.
       String hostspec = "";
       int mode = getMode();
       if(mode == kVAL_ModeGrp){
           LandscapeMessageServer ms = getMsgServer(land);
           String serverGroup = getServer();
           if(ms != null){
               String msgName = ms.getName();
               boolean getHSasMS = false;
               
               String port = ms.getMsgServerPort();
               // A port such as "sapmsXYZ" names another message server "XYZ"; when one with that
               // name exists, the host/port form is used instead of the plain name form.
               if(port != null && port.toLowerCase().startsWith("sapms")){
                   // for systems having a prefix (unique) for SAPMS do hostspec replacement
                   String nameSAPMS = port.substring("sapms".length());
                   LandscapeMessageServer msSAPMS = 
                       land.getMS().getByName(nameSAPMS);
                   if(msSAPMS != null){
                       getHSasMS = true;
                       // With forceMSG the port of the referenced server replaces the "sapms..."
                       // service name.
                       if(forceMSG){
                           port = msSAPMS.getMsgServerPort();
                       }
                   }
               }
               // The host/port form is also needed when the name alone is ambiguous because
               // several message servers share it.
               if(forceMSG || getHSasMS || land.getMS().isDuplicate(msgName)){
                   hostspec = LandscapeUtil.getGroupHostspec(ms.getMsgServerHost(), port, serverGroup);
               }else{
                   hostspec = LandscapeUtil.getGroupHostspec(msgName, serverGroup);
               }
               if(hostspec.length() == 0 && T.race("LANDSCAPE2")){
                   T.race("LANDSCAPE2", "getHostSpecFromProperties() hostspec is empty! " + this);
               }
           }else if(serverGroup != null && serverGroup.length() > 0 && 
                   getSystemID() != null && getSystemID().length() > 0){
               ms = land.getMS().getByName(getSystemID());
               if(ms != null){
                   hostspec = LandscapeUtil.getGroupHostspec(getSystemID(),serverGroup);
               }
           }else{
               if(T.race("LANDSCAPE2")){
                   T.race("LANDSCAPE2", "getHostSpecFromProperties() hostspec is empty, " + LandscapeMessageServer.class.getSimpleName() + " not found! uuid= <" + getMsgServerId() +">");
               }
           }
       }else if(mode == kVAL_ModeAppSrv){
           // mode is AppServer
           hostspec = LandscapeUtil.getMessageServerHostspec(getServer());
       }else if(mode == kVAL_ModeGuiParam){
           String val = getProperty(kATTR_GuiParam);
           if(T.race("LANDSCAPE2")){
               T.race("LANDSCAPE2", "Unsupported SAPGUI mode GuiParam=<" + val +"> Name: " + getName());
           }
       }
       String rs = getRouterString(land);
       
       // The router string is put in front of the hostspec, only when the hostspec is not empty.
       if(rs != null && hostspec != null && hostspec.length() > 0){
           hostspec = rs + hostspec;
       }
       return hostspec;
   }
   
   /**
    * 
    * @return router id
    */
   public String getRouterId(){
       return getProperty(kATTR_RouterId);
   }
   /**
    * @param routerId Router ID, this is used to get the router object in a landscape
    */
   public void setRouterId(String routerId){
       setProperty(kATTR_RouterId, routerId);
   }
   /**
    * Set the router object 
    * @param land Landscape object, must stay valid if it is non null!
    * @param routerName router name
    * @param routerString direct routerstring
    */
   public void setRouter(Landscape land, String routerName, String routerString){
      String routerId = null;
      LandscapeRouter router = null;
      if(land == null){
          if(T.race("LANDSCAPE2")){
              T.race("LANDSCAPE2", "LandscapeServiceSAPGUI.setRouter() Landscape==null");
          }
      }else{
          if(routerName != null){
              // look up the router by its name
              router = land.getRouters().getByName(routerName);
              if(router != null){
                  routerId = router.getID();
              }
          }
          // Falls back to matching by router string when no name was given or no router has that
          // name; a new router is created only if none matches.
          if(routerId == null && routerString != null){
              // no valid routerName given, so search for an existing one by routerstring within current landscape
              router = land.getRouterByRouterString(routerString);
              if(router == null){
                  
                  // still nothing? Then create a new router
                  routerName = LandscapeUtil.getNextName(land, land.getRouters().getServers(), null, "Router");
                  router = new LandscapeRouter(routerName);
                  router.setRouterString(routerString);
                  land.getRouters().add(router);
              }
              // we have a router here ...
              routerId = router.getID();
          }
          // only set router ID if the routerstring deviates from the MS routerstring
          // this avoids creation of unnecessary routers
          if(routerId != null && getMsgServerId() != null){
              LandscapeMessageServer ms = getMsgServer(land);
              if(ms != null && ms.getRouterID() != null){
                  if(routerId.equals(ms.getRouterID())){
                      // the landscape service has the same router as 
                      // assigned router of the message server
                      // so do not set the routerId within this service 
                      routerId = null;
                  }else{
                      // check if routerId is a default router
                      if(Landscape.isUseDefaultRouter() && routerId.equals(land.getDefaultRouterId())){
                          // don't use any routerId in case of default router
                          routerId = null;
                      }
                  }
              }
          }
      }
      // Runs even when land is null, which clears any router ID set before.
      setRouterId(routerId);
   }
   
   /**
    * 
    * @param land Landscape object
    * @return routerstring
    */
   public String getRouterString(Landscape land){
       String routerString = null;
       LandscapeRouter router = getRouter(land);
       if(router != null){
           routerString = router.getRouterString();
       }
       return routerString;
   }
   
   /**
    * @param land Landscape object
    * @return the Router, destination of messaging server will be resolved in the dispatch 
    * service
    */
   public LandscapeRouter getRouter(Landscape land){
       LandscapeRouter router = null;
       String routerId = getRouterId();
       // Order of lookup: the service's own router, then the message server's router, then the
       // default router if defaults are enabled.
       if(routerId == null){
           // if no specific service related router id is set use the ms related one
           LandscapeMessageServer ms = getMsgServer(land);
           if(ms != null){
               routerId = ms.getRouterID();
           }
       }
       // overlay router when using default one
       if(Landscape.isUseDefaultRouter() && routerId == null){
           // if no router is assigned via service or ms related get final default router
           routerId = land.getDefaultRouterId();
       }
       if(routerId != null){
           router = land.getRouters().get(routerId);
       }
       return router;
   }

   /**
    * @return true if this property is set to true. false is returned if the the value is not set or the value is in any other case than <code>true</code> 
    */
   public boolean isExpertMode(){
       return getPropertyAsBoolean(kATTR_Expert);
   }
   /**
    * @param expert expert
    */
   public void setExpertMode(boolean expert){
       setProperty(kATTR_Expert, expert);
   }
   /**
     * 
     * @return mode: 0 SysID-Group, 1 AppServer, 2 Parameter String
     */
    public int getMode(){
        return getPropertyAsInt(kATTR_Mode);
    }
    /**
     * @param mode mode
     */
    public void setMode(int mode){
        setProperty(kATTR_Mode, mode);
    }
    /**
     * 
     * @return client
     */
    public String getClient(){
        return getProperty(kATTR_CLIENT);
    }
    /**
     * @param client client
     */
    public void setClient(String client){
        setProperty(kATTR_CLIENT, client);
    }
    /**
     * 
     * @return user
     */
    public String getUser(){
        return getProperty(kATTR_USER);
    }
    /**
     * @param user user
     */
    public void setUser(String user){
        setProperty(kATTR_USER, user);
    }
    /**
     * 
     * @return language key
     */
    public String getLanguage(){
        return getProperty(kATTR_LANG);
    }
    /**
     * @param language language key
     */
    public void setLanguage(String language){
        setProperty(kATTR_LANG, language);
    }
    
    /**
     * Set all SNC properties at once
     * @param sncOn true if SNC should be used
     * @param sncName SNC name
     * @param sncOp SNC op
     * @param ssoOff true if SNC SSO (X509 certificate) shall be disabled 
     */
    public void setSNC(boolean sncOn, String sncName, int sncOp, boolean ssoOff){
        setSNCName(sncName);
        setSNCSSOoff(ssoOff);
        // SNC off with a non-empty name stores "0" directly, so hasProperty sees an explicit off
        // and isSNCon returns false.
        if(!sncOn && sncName != null && sncName.length() > 0){
            // explicitly set to 0 because there is a non empty sncName
            setPropertyDirect(kATTR_SNCop, "0");
        }else{
            // otherwise either use given value or reset the value
            if(!sncOn){
                sncOp = 0;
            }
            setSNCop(sncOp);
        }
    }
    
   /** 
    * SNC is considered on, if sncOP is >0 or mode is AppServer and SNCName is filled  
    * since SNCop is not shown in this case - MUST always be LevelOfAuthentication!
    * @return true if SNC connection is on
    */
   public boolean isSNCon(){
       int sncOP = getSNCop();
       // Negative values, and a stored 0, mean off; only an unset 0 may still count as on in
       // AppServer mode when an SNC name is filled.
       if(sncOP < 0 || (sncOP == 0 && hasProperty(kATTR_SNCop))){
           return false;
       }else{
           return (sncOP > 0)?true:(getMode() == kVAL_ModeAppSrv && 
                   getSNCName() != null && getSNCName().length()>0);
       }
   }
   
    /**
     * 
     * @return the SNC minimum level of protection
     *      intValue -> SNCop in SAPGUI
     *      -1       -> not set (literally SNC_OP="" is set in parms)
     *      0        -> off for code = 0
     *      1        -> authentication for code = 1
     *      2        -> integrity protection for code = 2
     *      3        -> privacy protection for code = 3
     *      9        -> default protection level for code = 9
     */
    public int getSNCop(){
        return getPropertyAsInt(kATTR_SNCop);
    }
    /**
     * 
     * @param sncOp sncOp -1 means property is not set
     */
    public void setSNCop(int sncOp){
        setProperty(kATTR_SNCop, sncOp);
    }
    /**
     * 
     * @return SNC name
     */
    public String getSNCName(){
        return getProperty(kATTR_SNCName);
    }
    /**
     * @param sncName SNC name
     */
    public void setSNCName(String sncName){
        setProperty(kATTR_SNCName, sncName);
    }
    /**
     * 
     * @return SNC SSO off
     */
    public boolean isSNCSSOoff(){
        return getPropertyAsBoolean(kATTR_SNCSSOoff);
    }
    /**
     * @param ssoOff sso off
     */
    public void setSNCSSOoff(boolean ssoOff){
        setProperty(kATTR_SNCSSOoff, ssoOff);
    }
    /**
     * 
     * @return Wan
     */
    public boolean isWAN(){
        return getPropertyAsBoolean(kATTR_WAN);
    }
    /**
     * @param wan wan
     */
    public void setWAN(boolean wan){
        setProperty(kATTR_WAN, wan);
    }
    /**
     * 
     * @return Workplace on
     */
    public boolean isWorkplace(){
        return getPropertyAsBoolean(kATTR_Workplace);
    }
    /**
     * @param wp workplace on
     */
    public void setWorkplace(boolean wp){
        setProperty(kATTR_Workplace, wp);
    }
    /**
     * 
     * @return SSO Token
     */
    public String getSSOToken(){
        return getProperty(kATTR_SSOToken);
    }
    /**
     * @param ssoToken sso token
     */
    public void setSSOToken(String ssoToken){
        setProperty(kATTR_SSOToken, ssoToken);
    }
    /**
     * 
     * @return rfc id
     */
    public String getRFCId(){
        return getProperty(kATTR_RFCId);
    }
    /**
     * @param rfcId rfcId
     */
    public void setRFCId(String rfcId){
        setProperty(kATTR_RFCId, rfcId);
    }


    /**
     * 
     * @return content encoding MIME
     */
    public String getContentEncoding(){
        return getProperty(kATTR_CEncoding);
    }
    /**
     * 
     * @param enc Content EncodingMIME
     */
    public void setContentEncoding(String enc){
        setProperty(kATTR_CEncoding, enc);
    }

    /**
     * 
     * @return Unicode Off
     */
    public boolean isUnicodeOff(){
        return getPropertyAsBoolean(kATTR_UnicodeOff);
    }
    /**
     * 
     * @param off Unicode off
     */
    public void setUnicodeOff(boolean off){
        setProperty(kATTR_UnicodeOff, off);
    }

    /**
     * 
     * @return SAP Code page
     */
    public String getCodePage(){
        return getProperty(kATTR_CP);
    }
    /**
     * 
     * @param cp SAP Code page
     */
    public void setCodePage(String cp){
        setProperty(kATTR_CP, cp);
    }
    /**
     * 
     * @return CLocale
     */
    public String getCLocale(){
        return getProperty(kATTR_CLocale);
    }
    /**
     * 
     * @param clocale locale
     */
    public void setCLocale(String clocale){
        setProperty(kATTR_CLocale, clocale);
    }

    /**
     * Get GUI parameter value.
     * @return GuiParam
     */
    public String getGuiParam(){
        return getProperty(kATTR_GuiParam);
    }
    /**
     * Set GUI parameter value.
     * @param gp GUI parameter value
     */
    public void setGuiParam(String gp){
        setProperty(kATTR_GuiParam, gp);
    }
    /**
     * 
     * @return shortcut
     */
    public boolean isShortcut(){
        return getPropertyAsBoolean(kATTR_Shortcut);
    }
    /**
     * @param shortcut create shortcut
     */
    public void setShortcut(boolean shortcut){
        setProperty(kATTR_Shortcut, shortcut);
    }
    /**
     * 
     * @return reuse existing GUI
     */
    public boolean isReuse(){
        return getPropertyAsBoolean(kATTR_Reuse);
    }
    /**
     * @param reuse reuse
     */
    public void setReuse(boolean reuse){
        setProperty(kATTR_Reuse, reuse);
    }

    /**
     * Set Systemid + Group, set all corresponding parameters and mode
     * @param msId Message Server ID
     * @param group Group name
     */
    public void setSysIdGroup(String msId, String group){
        setMsgServerId(msId);
        setServer(group);
        setMode(kVAL_ModeGrp);
    }

    /**
     * Set AppServer and Port/Service number, set all corresponding parameters and mode
     * @param msId Message Server ID
     * @param appServerHost Application Server, can be plain host name or hostspec
     * @param appServerPort Application Server Port/Service number
     */
    public void setApplicationServer(String msId, String appServerHost, String appServerPort){
        // A null host stores an empty server, not null.
        if(appServerHost != null){
            String server = appServerHost;
            if(appServerPort != null){
                server += ":" + appServerPort;
            }else{
                // analyse as hostspec to see whether a port is within it
                String[] msp = LandscapeUtil.getHostPortFromHostspec(appServerHost);
                if(msp != null){
                    server = msp[0] + ":" + msp[1];
                }
            }
            setServer(server);
        }else{
            setServer("");
        }
        // AppServer mode
        int mode = 1;
        setMsgServerId(msId);
        setMode(mode);
    }
    /**
     * Set AppServer and Port/Service number, set all corresponding parameters and mode
     * @param appServer Application Server, can be plain host name or hostspec
     * @param appPort Application Server Port/Service number
     */
    public void setApplicationServer(String appServer, String appPort){
        setApplicationServer(null, appServer, appPort);
    }
    /**
     * Overridden to support validate the msgServerId
     * @param land Landscape object
     * @return true if this service is valid regarding the landscape object
     */
    @Override
    public boolean isValid(Landscape land){
        // first of all check base
        if(super.isValid(land)){
            String msId = getMsgServerId();
            // An msid or router ID that is set but unknown to the landscape makes the service
            // invalid; empty IDs are ignored.
            if(msId != null && msId.length() > 0 && land.getMS().get(msId) == null){
                // msid does not exist in the landscape (table of MS within landscape)
                if(T.race("LANDSCAPE")){
                    T.race("LANDSCAPE", "LandscapeServiceSAPGUI msid <" + msId + "> not valid");
                }
                return false;
            }
            String routerId = getRouterId();
            if(routerId != null && routerId.length()>0 && land.getRouters().get(routerId) == null){
                // router (table of Router within landscape)
                if(T.race("LANDSCAPE")){
                    T.race("LANDSCAPE", "LandscapeServiceSAPGUI routerId <" + routerId + "> not valid");
                }
                return false;
            }else{
                // check if the condata can be resolved and build
                if(getHostSpecFromProperties(land).length() == 0){
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    
   /**
    * Return a hostspec for this service.
    *
    * @param lscpLand The Landscape the service belongs to. Can be null.
    * @return  constructed hostspec for this service, empty if no landscape is given.
    */
   @Override
   public String getConData(Landscape lscpLand)
   {
	   // Without a landscape no hostspec can be resolved, so an empty string is returned.
	   if (lscpLand!=null)
	   {
		   return getHostSpecFromProperties(lscpLand);
	   }
       return "";
   }

}
