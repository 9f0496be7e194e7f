package com.sap.platin.r3.logon;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeProperty;
import com.sap.platin.base.logon.landscape.LandscapeRouter;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeServiceSAPGUI;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.util.GuiParamParser;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.util.GuiLocaleInfo;
import com.sap.platin.base.util.Language;
import com.sap.platin.r3.util.JniTraceAdaptor;
import com.sap.platin.trace.T;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * A GUI connection document defines the values of a GUI connection
 *
 */
public class GuiConnectionDocument extends BasicConnectionDocument {
    
    /**
     * Constant to standardize the SNC QOP to authenticate
     */
    public static final int SNC_QOP_AUTHENTIFICATION = 1;
    
    /**
     * Constant to standardize the SNC QOP to sign
     */
    public static final int SNC_QOP_INTEGRITY = 2;
    
    /**
     * Constant to standardize the SNC QOP to sign and enrypt
     */
    public static final int SNC_QOP_ENCRYPTION = 3;
    
    /**
     * Constant to standardize the maximum SNC QOP
     */
    public static final int SNC_QOP_MAX = 9;
    
    /**
     * Use full Unicode in the GUI (UTF-8 protocol encoding).
     * Paramter value: <code>unc=utf8</code>.
     */
    public static final int UNC_UTF8 = 0x87;
    
    /**
     * Disable Unicode usage in the GUI (deduced from the current locale).
     * Paramter value: <code>unc=off</code>.
     */
    public static final int UNC_DISABLE = 0;
    
    /**
     * The connection string of the GuiConnectionDocument
     */
    private GuiConnectionString mConnectionString;
    
    /**
     * SNC on to use (true) or not to use (false) SNC for this connection 
     */
    private boolean mSncOn = false;
    
    /**
     * SNC Quality of Protection the connection should use
     */
    private int mSncQop = 0;
    
    /**
     * Flag indicating whether the SNC-SSO mechanism should not be used.
     */
    private boolean mManualLogin = false;

    /**
     * SNC name to use for the connection 
     */
    private String mSncName = null;
    
    /** Flag for a WAN connection */
    private boolean mWanConnection = false;
    
    /**
     * The ABAP login language.
     */
    private String mLanguage = null;
    
    
    /**
     * Codepage used for the connection.
     * mCodepage == 0 means: no codepage specified
     */
    private int mCodepage = 0;
    
    /**
     * Codepage used for downloads
     * mDownloadCodepage == 0 means: take the default codepage
     */
    private int mDownloadCodepage = 0;
    
    /**
     * Preferred encoding (as a JAVA encoding name).
     * May be null = don't care or set by runtime, i.e. the user's preferred encoding
     */
    private String mJavaEncoding = null;
    
    /**
     * Preferred SAP locale
     * May be null = don't care or set by runtime, i.e. the user's locale
     */
    private Locale mJavaLocale = null;
    
    /** ABAP client ID. */
    private String mClient = null;
    
    /** ABAP user. */
    private String mUser = null;
    
    /** Start transaction. */
    private String mTransaction = null;
    
    /** SSO2 token. */
    private String mSSO2Token = null;
    
    /** RFC ID of RFC connections. null for non-RFC connections. */
    private String mRfcId = null;
    
    /**
     * Use automatic codepage selection (depending on current locale)
     */
    private boolean mAutoCodepage = true;
    
    /**
     * Control Unicode usage.
     * {@link #UNC_DISABLE} - disable Unicode (based on the current locale, if it is not LIT)
     * {@link #UNC_UTF8} - enable UTF-8
     */
    private int mUseUnicode = UNC_UTF8;
    
    
    /**
     * List of unused parameters from the connection string (to be passed unchanged)
     */
    private List<String> mUnusedParams = new ArrayList<String>();

    /**
     * An additional tag that identifies the system.
     * This is just a tag to let a human see to what system it is meant...
     */
    private String mSystemNameTag = "";
    
    /**
     * Whether the SNC name was defined by the user
     */
    private boolean mUserDefinedSNCName = false;
    
    /**
     * ABAP password
     */
    private char[] mPass = null;
    
    /** Default constructor */
    public GuiConnectionDocument() {
        // An empty connection string is marked valid so new documents start editable.
        mConnectionString = new GuiConnectionString();
        setValid(true);
    }
    
    /**
     * The document takes the current configuration's landscape without an item, then gets all its
     * values from the parsed string.
     */
    public GuiConnectionDocument(String name, String connectionData) throws Exception {
        setName(name);
        setup(GuiConfiguration.getCurrent().getLandscape(), null);
        parse(connectionData, name);
    }
    
    /**
     * All values come from the landscape item. No connection string is parsed.
     */
    public GuiConnectionDocument(Landscape landscape, LandscapeItem item) throws Exception {
        setName(item.getName(landscape));
        setup(landscape, item);
    }
    
    /** Reset document */
    @Override
    protected void reset() {
        super.reset();
        mUnusedParams.clear();
        resetPass();
        mSncOn = false;
        mManualLogin = false;
        mSncQop = 0;
        mSncName = null;
        mWanConnection = false;
        mLanguage = null;
        mCodepage = 0;
        mDownloadCodepage = 0;
        mJavaEncoding = null;
        mJavaLocale = null;
        mClient = null;
        mUser = null;
        mTransaction = null;
        mSSO2Token = null;
        mRfcId = null;
        mAutoCodepage = true;
        mUseUnicode = UNC_UTF8;
        mSystemNameTag = "";
    }
    
    
    /**
     * Parse connection data, setup attributes.
     * @param connectionData The connection data string
     * @param name The connection name
     */
    protected void parse(String connectionData, String name) {
        // sometimes the encryped logon information will be part of the connection string 
        // we never write this to the debug trace
        String connectionDataS = connectionData.replaceAll("(^|&)(pass|sso2)=[^&]*","");
        // The trace gets the copy with pass= and sso2= values removed. The per-token trace below also skips
        // pass= and sso2= tokens.
        if (T.race("LOGON")) { 
            T.race("LOGON", "GuiConnectionDocument.parse(" + connectionDataS + ", " + name + ")");
        }
            
        // Reset clears every value from an earlier parse and zeroes any stored password before new
        // tokens are read.
        reset();
        setName(name);
        
        // UTF-8 with automatic codepage is the starting state. Only unc=off, or a nonzero cpg
        // handled in postParseSetup, moves away from it.
        enableUTF8();
        
        // A bare host spec is accepted as the conn value: "/H/host/S/3200" is treated as
        // "conn=/H/host/S/3200".
        if (connectionData.startsWith("/")){
            connectionData = "conn="+connectionData;
        }
        
        // Translation runs on the whole string before tokenizing, so whatever replaces the ssot
        // token is split on ampersands and parsed like any other parameter.
        connectionData = translateAccessToken(connectionData);
        
        // Parameters are separated by ampersands, so no value can contain one. Empty tokens from
        // "&&" are skipped. For a repeated key the last occurrence wins.
        StringTokenizer strTok = new StringTokenizer(connectionData.trim(), "&");
        String hostSpec = null;
        
        while (strTok.hasMoreTokens()) {
            String token = strTok.nextToken();
            if (T.race("LOGON") && !token.startsWith("pass=") && !token.startsWith("sso2=")) {
                T.race("LOGON", "GuiConnectionDocument.parse: Token: " + token);
            }
            if (token.startsWith("conn=")) {
                hostSpec = token.substring(5);
            }
            else if (token.startsWith("enc=")) {
                // valueOf throws IllegalArgumentException for an unknown protocol name, and the
                // exception leaves parse.
                setProtocolEncoding(GuiProtocolFactory.ContentProtocol.valueOf(token.substring(4)));
            }
            else if (token.startsWith("prot=")) {
                setTransportProtocol(GuiProtocolFactory.TransportProtocol.valueOf(token.substring(5)));
            }
            else if (token.startsWith("sncon=")) {
                // This is true only for "true" in any letter case. Every other value, including an
                // empty one, gives false.
                mSncOn = new Boolean(token.substring(6)).booleanValue();
            }
            else if (token.startsWith("sncname=")) {
                mSncName = token.substring(8);
                
                // valid SNC Name is definedd
                mUserDefinedSNCName = true;
            }
            else if (token.startsWith("sncqop=")) {
            	// A non-numeric value throws NumberFormatException out of parse. The same holds
            	// for cpg and dcpg.
            	mSncQop = Integer.parseInt(token.substring(7));
            }
            else if (token.startsWith("manualLogin=")) {
                mManualLogin = Boolean.valueOf(token.substring(12)).booleanValue();
            }
            else if (token.startsWith("cpg=")) {
            	setCodepage(Integer.parseInt(token.substring(4)));
            }
            else if (token.startsWith("dcpg=")) {
            	setDownloadCodepage(Integer.parseInt(token.substring(5)));
            }
            else if (token.startsWith("unc=utf8")) {
                // full Unicode support - UTF-8 protocol encoding is used
                enableUTF8();
            }
            else if (token.startsWith("unc=off")) {
                // abstain from Unicode - locale dependent, get codepage and get rid of UTF-8
                disableUnicode();
            }
            else if (token.startsWith("jenc=")) {
            	// JAVA encoding
                setJavaEncoding(token.substring(5));
            }
            else if (token.startsWith("jloc=")) {
            	// JAVA locale
                setJavaLocale(Language.getLocale(token.substring(5)));
            }
            else if (token.startsWith("wan=")) {
            	mWanConnection = new Boolean(token.substring(4)).booleanValue();
            }
            else if (token.startsWith("clnt=")) {
                mClient = token.substring(5);
            }
            else if (token.startsWith("user=")) {
                mUser = token.substring(5);
            }
            else if (token.startsWith("lang=")) {
                setLanguage(token.substring(5));
            }
            else if (token.startsWith("tran=")) {
                mTransaction = token.substring(5);
            }
            else if (token.startsWith("expert=")) {
            	setExpert(new Boolean(token.substring(7)).booleanValue());
            }
            else if (token.startsWith("rfcid=")) {
            	mRfcId = token.substring(6);
            }
            else if (token.startsWith("sso2=")) {
            	mSSO2Token = token.substring(5);
            }
            else if (token.startsWith("wp=")) {
            	setWorkplace(new Boolean(token.substring(3)).booleanValue());
            }
            // we ignore this obsolete parameter
            else if (token.startsWith("contype=")) {
            }
            else if (token.startsWith("systemName=")) {
            	setSystemNameTag(token.substring(11));
            }
            else if (token.startsWith("pass=")) {
                // An empty pass= leaves the password null. Otherwise the characters go into a char
                // array so resetPass can zero them.
                String str = token.substring(5);
                if (str.length() > 0) {
                    mPass = new char[str.length()];
                    str.getChars(0, str.length(), mPass, 0);
                }
            }
            else {
            	// Unknown tokens keep their leading ampersand, so serialize can append them
            	// verbatim. serializeLS strips it again.
            	mUnusedParams.add("&" + token); // add token to list
            }
        }    
        // This runs once after the loop and receives null when no conn token was present. Validity
        // then follows from the parse in setHostSpec.
        setHostSpec(hostSpec);
        
        postParseSetup();
    }

    /**
     * Do some additional setup after parsing logic
     */
    private void postParseSetup(){

      GuiProtocolFactory.TransportProtocol tp = getTransportProtocol();
      
      if (tp == null){
        tp = GuiProtocolFactory.getDefaultTransportProtocol();
        setTransportProtocol(tp);
      }
      
      // ensure we have a meaningful content protocol
      GuiProtocolFactory.ContentProtocol cp = getContentProtocol();
        
      if (cp == null) {
          cp = GuiProtocolFactory.getDefaultContentProtocol(tp);
          if (cp == null){
              // this should not happen unless we have a disabled transport protocol
              // in this case we default to NI/DIAG
              T.raceError("GuiConnectionDocument.parse(): no default content protocol for " 
                  +tp +" use ni/diag");
              // If the transport has no default content protocol, both are forced to ni/diag so
              // the pair stays consistent.
              tp = GuiProtocolFactory.TransportProtocol.ni;
              cp = GuiProtocolFactory.ContentProtocol.diag;
              setTransportProtocol(tp);
          }
          setContentProtocol(cp);
      }
            
      // A nonzero codepage always wins over unc=utf8: automatic selection and Unicode are both
      // switched off. Zero means automatic selection, and Unicode stays as parsed.
      if (getCodepage() == 0) {
          setAutoCodepage(true);
      } 
      else {
          setAutoCodepage(false);
          disableUnicode();
      }
      
      // we use the SNCName for the hostSpec attribute in this case
      // as long as we use the whole connection String as driver
      // the GW name can be a different one
      if ((mSncName != null) && (mConnectionString != null)) {
      		// The SNC name is copied after setHostSpec, which may have rebuilt the connection
      		// string, so a parsed sncname is not lost.
      		mConnectionString.setSncName(mSncName);
      }
      
      // An unparsable or missing host spec puts the document into expert mode.
      if (!isValid()) {
          // invalid  connection doc - probably a new connection without tokens
          setExpert(true);
      }
    } 
    
    public GuiProtocolFactory.ConnectionType getConType() {
        return GuiProtocolFactory.ConnectionType.R3;
    }
    
    /**
     * Values are guessed from the tag and the name only when no system name can be resolved. If
     * the guess is rejected, the document switches to expert mode. Resolution errors are ignored.
     */
    public void prepareForEdit(){
      // we use the System Name Tag if no system name can be resolved
      if(mConnectionString.getSystemName().length() == 0){
        
        String system = getSystemNameTag();
        String server = getServerFromName(getName(), mConnectionString.getServer());
        if(system.length() == 0)
          system = getSystemFromName(getName());
        if (!mConnectionString.setGuessedValues(system, server)) {
          setExpert(true);
        }
      }
      try {
        mConnectionString.resetResolution();
        mConnectionString.resolve();
      } catch (Exception exc) {
        // ignore possible exception
      }
    }
    
    /**
     * The first three characters are taken as the system when " [" appears at index 3 or later:
     * "ABC [srv01]" gives "ABC". Otherwise the result is null.
     */
    private String getSystemFromName(String name){
      int sysEndPos = name.indexOf(" [");
      String system = null;
      if(sysEndPos >= 3){
        system = name.substring(0,3);
      }
      return system;
    }
    
    /**
     * "/H/host/S/3200" gives "host:3200". Any other non-empty host spec gives null. Only with no
     * host spec is the server taken from the name: "ABC [srv01]" gives "srv01".
     */
    private String getServerFromName(String name , String hostSpec){
      
      String server = null;
      
      if(hostSpec != null && hostSpec.length() > 0){
        if(hostSpec.startsWith("/H/")){
          server = hostSpec.substring(3);
          int pos = server.indexOf("/");
          if ( pos > 0){
            server=server.substring(0, pos);
            
            pos = hostSpec.indexOf("/S/") + 3;
            server += ":" + hostSpec.substring(pos);
          }
        }
      }else{
        int serverPos = name.indexOf(" [");
        if(serverPos > 2){
          server = name.substring(serverPos+2);
          int serverEndPos = server.indexOf("]");
          if(serverEndPos > 0){
            server = server.substring(0,serverEndPos); 
          }
        }
      }
      return server;
    }
    
    @Override
    public String serialize(boolean cloak) {
        String retVal = "";

        String hs = getHostSpec(); // for cloak == true use password replacer
        if (cloak)
        	hs=hs.replaceAll("/P/.*?(/|$)","/P/***$1");
        
        retVal += "conn=" + hs;
        
        // An SNC name derived from the host spec is not written. Only a name given as sncname is.
        if (!(getSncName().equals("")) && hasUserDefinedSncName()){
        	retVal += "&sncname=" + getSncName();
        }
        
        if (isSncOn()) {
            retVal += "&sncon=true";
        }
        
        // qop makes only sense for sncon
        if (isSncOn() && getSncQop() != 0) {
        	retVal += "&sncqop=" + getSncQop();
        }
        
        if (isManualLogin()) {
            retVal += "&manualLogin=true";
        }
        
        // With automatic codepage only unc=off can appear. jenc, jloc and cpg are written only for
        // a manual codepage. jenc and jloc then fall back to the locale defaults when not set.
        if (getAutoCodepage()) {
            if (getUseUnicode() == UNC_DISABLE) {
                retVal += "&unc=off";
            }
        } else {
	        if ((getJavaEncoding() != null) && (!getJavaEncoding().equals(""))) {
	            retVal += "&jenc=" + getJavaEncoding();
	        }
	        
	        if ((getJavaLocale() != null) && (!getJavaLocale().equals(""))) {
	            retVal += "&jloc=" + getJavaLocale().toString();
	        }
	        
	        if (getCodepage() != 0) {
	            retVal += "&cpg=" + getCodepage();
	        }
        }
        
        if (getDownloadCodepage() != 0) {
        	// The download codepage is zero-padded to four digits, and only the last four are
        	// kept: 41 gives "0041", 1100 gives "1100", 12345 gives "2345".
        	String dcpgString = "0000" + Integer.toString(getDownloadCodepage());
            dcpgString = dcpgString.substring(dcpgString.length()-4, dcpgString.length());
        	retVal += "&dcpg=" + dcpgString;
        }
        
        if (isWanConnection()) {
        	retVal += "&wan=true";
        }

        if (!(getClient().equals(""))) {
            retVal += "&clnt=" + getClient();
        }
        
        if (!(getUser().equals(""))) {
            retVal += "&user=" + getUser();
        }
        
        if (!(getLanguage().equals(""))) {
            retVal += "&lang=" + getLanguage();
        }
        
        if (!(getTransaction().equals(""))) {
            retVal += "&tran=" + getTransaction();
        }
        
        if (!(getRfcId().equals(""))) {
           retVal += "&rfcid=" + getRfcId();
        }
        
        if (hasSSO2Token()) {
           retVal += "&sso2=" + getSSO2Token();
        }
        
        if (isWorkplace()) {
            retVal += "&wp=true";
        }
        
        if (getSystemNameTag().length() > 0) {
            retVal += "&systemName=" + getSystemNameTag();
        }
        
        // add all unused params
        for(String tok : mUnusedParams){
          retVal += tok;
        }
        
        if (isExpert()) {
            retVal += "&expert=" + "true";
        }
        
        // never put pass, ever
        
        return retVal;
    }
  
	/**
	 * @param codepage The codepage to set.
	 */
	public void setCodepage(int codepage) {
        if (T.race("CONDOC")) {
            T.race("CONDOC", "BasicConnectionDocument.setCodepage(): " + codepage);
        }
		mCodepage = codepage;
	}
    
    /**
     * @return the codepage or 0 if the codepage is the default
     */
    public int getCodepage() {
        return mCodepage;
    }
    
	/**
	 * @return the codepage and an empty String if the codepage is the default (0)
	 */
	public String getCodepageString() {
	    if (mCodepage == 0) {
	        return "";
	    }
		return Integer.toString(mCodepage);
	}
	
    /**
     * Getter method for property mlanguage.
     * @return the ABAP login language.
     */
    public String getLanguage() {
        return avoidNull(mLanguage);
    }
	
	/**
	 * Sets the language. 
	 * @param language the language to set.
	 */
	public void setLanguage(String language) {
		mLanguage = language;
	}
	
	/**
	 * Sets the preferred (JAVA) encoding name.
	 * @param javaEncoding the JAVA encoding name.
	 */
	public void setJavaEncoding(String javaEncoding) {
        if (T.race("CONDOC")) {
            T.race("CONDOC", "BasicConnectionDocument.setJavaEncoding(): " + javaEncoding);
        }
		mJavaEncoding = javaEncoding;
	}

	/**
	 * Sets the preferred SAP locale.
	 * @param locale the SAP locale.
	 */
	public void setJavaLocale(Locale locale) {
        if (T.race("CONDOC")) {
            T.race("CONDOC", "BasicConnectionDocument.setJavaLocale(): " + locale);
        }
		mJavaLocale = locale;
	}

	/**
	 * Returns the download codepage for the connection
	 */
	@Override
	public int getDownloadCodepage() {
		return mDownloadCodepage;
	}
	
	/**
	 * Sets the download codepage for the connection.
	 * 
	 * @param downloadCodepage The download codepage to set. 
	 */
	public void setDownloadCodepage(int downloadCodepage) {
		mDownloadCodepage = downloadCodepage;
	}

	/**
	 * Returns the preferred JAVA encoding. 
	 * If no encoding is set, the default is the ones associated with the current locale.
	 * @return the default encoding.
	 */
	public String getJavaEncoding() {
		return (mJavaEncoding == null
			? GuiLocaleInfo.getDefaultLocale().getEncoding()
			: mJavaEncoding);
	}
	
	/**
	 * Returns the preferred SAP locale.
     * If no locale is set, the default is the one associated with the current locale.
	 */
	public Locale getJavaLocale() {
        return (mJavaLocale == null
            ? GuiLocaleInfo.getDefaultLocale().getLocale()
            : mJavaLocale);		
	}
  
  /**
   * @param codepage
   */
  public void setCodepage(String codepage) {
	  setCodepage(validateCodepage(codepage));
  }
  
  /**
   *  Create a new serialized Landscape item based on this connection document.
   * 
   */
  public LandscapeService serializeLS(boolean cloak){
    
	String router 	= getRouter();
	String server 	= getServer();
	String sysName 	= getSystemName();
  String group  = getGroup();
	String msgserver = getMsgServer();
    String sysTag    = getSystemNameTag();
    LandscapeMessageServer ms = null;
	
	LandscapeServiceSAPGUI service = null;
  Landscape land = getLandscape();
	
  // if the document has a landscape then save there
  if (land != null) {
    service = (LandscapeServiceSAPGUI)LandscapeService.createService(LandscapeService.ServiceType.SAPGUI);
    service.setName(getName());
	  
    if (sysName.length() > 0) {
	    ms = land.getMS().getByName(sysName);
	  }
    // If the system tag matches a message server but the document names no message server, the
    // match is dropped and the tag is used as a fixed system ID.
    if (sysTag.length() > 0) {
      if(ms == null) {
        ms = land.getMS().getMessageServerByHS(sysTag,msgserver);
        if (ms != null && (msgserver == null || msgserver.length()==0)){
          ms = null;
          service.setSystemID(sysTag);
        }
      }
      if (sysName.length() == 0) {
        sysName = sysTag;
      }
    }
    // A server of the form "mshost/G/PUBLIC" is split into message server "mshost" and group
    // "PUBLIC", with no server. At least one character must come before "/G/".
    int gPos = server.indexOf("/G/");
    
    if ((ms == null || msgserver == null || msgserver.length()==0) 
      && group.length() == 0 
      && gPos > 0) {
            
      msgserver = server.substring(0, gPos);
      group = server.substring(gPos + 3);
      server = "";
    }
    // A message server is looked up or created only when the one already found does not match the
    // document's message server host spec.
    if (msgserver != null && msgserver.length() > 0 && (ms == null || !(ms.getMessageServerHostspec().equals(msgserver) || ms.getGroupMSHostspec().equals(msgserver)))) {
      // there is a message server - find or create it
      msgserver = GuiParamParser.resolveSAPMS(msgserver); //might contain an SAPMSxyz variable

      String[] hostPort = LandscapeUtil.getHostPortFromHostspec(msgserver);
      
      if (hostPort != null) {
        // trying to find the native system data, relevant if using msgserver param
        LandscapeMessageServer msHP = land.getMS().getMessageServer(hostPort[0], hostPort[1]);
        
        if (msHP == null) {
          String msname = sysName;
          if (msname.length() == 0) {
            // Without a system name the new message server gets the next free name built from the
            // "MS" prefix.
            msname = LandscapeUtil.getNextName(land, land.getMS().getServers(), null, "MS", "");
          }
          msHP = new LandscapeMessageServer(msname);
          msHP.setMsgServerHost(hostPort[0]);
          msHP.setMsgServerPort(hostPort[1]);
          land.getMS().add(msHP);
        }
        ms = msHP;
      }
    }
    
    // create the service entry
    
    if (group.length() > 0 && sysName.length() > 0) {
      // logical system name and group assigned               
      if (ms == null) {
        // A group with a system name needs a message server ID, so a placeholder named after the
        // system is added to the landscape.
        T.raceError("GuiConnectionDocument.serializeLS() msId == null for group and system: <" + sysName + "> connection: " + getName());
        ms = new LandscapeMessageServer(sysName);
        land.getMS().add(ms);
      }
      service.setSysIdGroup(ms.getID(), group);
    }
    else if (server.length() > 0) {
      // Without a message server the application server entry is tied to the system tag instead.
      service.setApplicationServer((ms == null) ? null : ms.getID(),server,null);
      if(ms == null){
        service.setSystemID(sysTag);
      }
    }
    else {
      // point to ms (may be default or logical system name)
      // default ms is MS entry
      if (ms != null){
      	// Neither group nor server: the service points at the message server alone, with an empty
      	// group.
      	service.setSysIdGroup(ms.getID(),group);
      } else {
         T.raceError("GuiConnectionDocument.serializeLS() no MS found for <" +getName()+ "> " + this);
        
      }
    }
    
    if (router != null && router.length() > 0) {
      service.setRouter(land, null,router);
    }
    
    if (isExpert()){
      service.setExpertMode(true);
    }else{
      service.setExpertMode(false);
    }

    {	
	    // do we use a user defind snc name -> use this one
	    String sncName = getSncName();
	    // Only a user-defined SNC name is stored. Otherwise null is passed so the derived name is
	    // not saved into the landscape.
	    if (sncName.equals("") || !(hasUserDefinedSncName())) {
	        sncName = null;
	    }   
	    service.setSNC(isSncOn(), sncName, getSncQop(),isManualLogin());
		    
	    if (!(getSncName().equals("")) && hasUserDefinedSncName()){
	    }
		    
        if(getUseUnicode() == UNC_DISABLE){
          service.setUnicodeOff(true);
        }
		    
        // Unlike serialize, encoding and locale are stored only when set explicitly, not from the
        // locale defaults.
        if (!getAutoCodepage()) {	  
	      if ((getJavaEncoding() != null) && (!getJavaEncoding().equals("")) 
	          && mJavaEncoding != null) {  
            service.setContentEncoding(mJavaEncoding);
	      }
          
          if ((getJavaLocale() != null) && (!getJavaLocale().equals("")) 
              && mJavaLocale != null) {
            service.setProperty("clocale",mJavaLocale.toString());
          }
          
	      if (getCodepage() != 0) {
            service.setCodePage(Integer.toString(getCodepage()));
	      }
        }
        // The content protocol is stored only when it differs from the default for the current
        // transport. The transport protocol below is stored only when it differs from the global
        // default.
        if(getContentProtocol() != null
            && getContentProtocol()!= GuiProtocolFactory.getDefaultContentProtocol(getTransportProtocol())){
          service.setContentEncoding(getContentProtocol().name());
        }
        
        if(getTransportProtocol() != null
            && getTransportProtocol()!= GuiProtocolFactory.getDefaultTransportProtocol()){
          service.setProperty("protocol",getTransportProtocol().name());
        }
        
        if(getDownloadCodepage() != 0){
          String dcpgString = "0000" + Integer.toString(getDownloadCodepage());
          dcpgString = dcpgString.substring(dcpgString.length()-4, dcpgString.length());
          service.setProperty("dcpg", dcpgString);
        }
        
        if (!(getClient().equals(""))) {
          service.setClient(getClient());
        }
	      
        if (!(getUser().equals(""))) {
          service.setUser(getUser());
        }
          
        if (!(getLanguage().equals(""))) {
          service.setLanguage(getLanguage());
        }	  
          
        // The transaction is stored as cmd with an empty cmd_type. setup reads it back through
        // getTAStringFromCommand.
        if (!(getTransaction().equals(""))) {
          service.setProperty("cmd_type","");
          service.setProperty("cmd",getTransaction());
        }
		    
        if (!(getRfcId().equals(""))) {
          service.setRFCId(getRfcId());
        }
        
        if (hasSSO2Token()) {
          service.setSSOToken(getSSO2Token());
        }
        
        if(isWanConnection()){
          service.setWAN(isWanConnection());
        }
        if(isWorkplace()){
          service.setWorkplace(isWorkplace());
        }
      }

      // get all the rest properties and add them that have not been stored already
      Enumeration<String> props = service.getProperties();
      // This snapshot is taken before the unused parameters are applied. As a result, duplicates
      // among those parameters are not blocked, and the later one wins.
      ArrayList<String> propArr = new ArrayList<String>();
      
      while(props.hasMoreElements())
        propArr.add(props.nextElement());

      
      for(String tok : mUnusedParams){   
        // The split is at the first equals sign only, so values may contain equals signs: "&a=b=c"
        // gives key "&a" and value "b=c". The array always has one or two elements.
        String[] keyVal = tok.split("=",2);
        String key = null;
        if (keyVal != null  && keyVal.length > 0) {

        	key = keyVal[0];
        	
        	if (key.startsWith("&")) {
        		key = key.substring(1);
        	}
        }
        
        if(key != null){
          // A key with spaces gets a spaced-free variant. The spaces are removed first, then
          // replaced by 0, 1, 2 and so on until the service has no such property: "my key" becomes
          // "mykey", then "my0key", then "my1key". Every space in the key gets the same digit.
          if(key.contains(" ")){
            String rep = "";
            String keyNew = key.replaceAll(" ", rep);
            
            int i = 0;
            while(service.hasProperty(keyNew)){
              rep = i++ + "";
              keyNew = key.replaceAll(" ", rep);
            }
            
            T.raceError("GuiConnectionDocument.serializeLS() invalid key=<"+key+"> key will be replaced by <" + keyNew + ">");
            key = keyNew;
          }
          if(!LandscapeProperty.isValidKey(key)){
            T.raceError("GuiConnectionDocument.serializeLS() invalid key=<"+key+"> key will be removed");
            
            continue;
          }
          
          // Keys already set on the service are not overwritten by unused parameters. The
          // exceptions are guiparam, which switches the service to mode 2 and still stores its
          // value below, and reuse, which is true only for the value "1".
          if (propArr.contains(key)){

            if(key.equals("guiparam")){
              // set the connection mode to GUIPARAM if we have guiparam set
              if (keyVal != null && keyVal.length == 2){
                service.setMode(2);
              }
            }else if (key.equals("reuse")){
              service.setReuse(keyVal.length > 1 && "1".equals(keyVal[1]));
            }else{
              T.raceError("GuiConnectionDocument.serializeLS() do not overwrite LSproperties key=<" +key+">");
              continue;
            }
          }
        }
          
        if (keyVal != null && keyVal.length >= 2) {
                String val = "";
                for(int i = 1; i < keyVal.length; i++)
                    val += keyVal[i];

              // A parameter without an equals sign is stored with an empty value through
              // setPropertyDirect. setup turns an empty value back into a bare "&key".
              service.setProperty(key, val);
        } else if (keyVal != null && keyVal.length == 1) {
              // parameter without = and value
            service.setPropertyDirect(key, "");
        }
      }
    }
    
    return service;
  }
  
  /**
   * Get a String A@B that can be used to identify this connection.
   * A will be the name of the system for a connection to an application server
     * if the system supports dynamic message server request.
   * B will be the name of the router.
   * A will be the name of the message server for non-fixed senarios
   *  
   * @return
   */
  public String getSystemNameKey(){
    return getSystemNameKey(getSystemNameTag());
  }
  
  /**
   * Get a String A@B that can be used to identify a system name tag and this connection doc .
   * A will be the name of the system for a connection to an application server
     * if the system supports dynamic message server request.
   * B will be the name of the router.
   * A will be the name of the message server for non-fixed senarios
   * 
     * @param systemKey
   * @return
   */
  public String getSystemNameKey(String systemKey){
    // Router password segments are removed: tag "ABC" and router "/H/r1/P/pw/H/r2" give
    // "ABC@/H/r1/H/r2". Without a router the key is the tag alone.
    String router = getRouter();
    if (router.length() > 0) {
        router = router.replaceAll("\\/P\\/[^\\/]+","");
    		
        systemKey=systemKey+"@"+router;
    }
    return systemKey;
  }
  
  public String getSystemNameTag() {
    return mSystemNameTag;
  }

  public void setSystemNameTag(String tag) {
        mSystemNameTag = tag;
    }
    
  /**
   * Reset resoltion of object, call before resolve.
   */
  public void resetResolution() {
    if (mConnectionString != null) {
      mConnectionString.resetResolution();
    }
  }
  
  /**
   * Resolve the current connection String
   * 
   * @return
   * @throws Exception
   */
  public String resolve() throws Exception{
    String retval = "";
    if (mConnectionString != null) {
      retval=mConnectionString.resolve();
    }
    return retval;
    
  }
  
  /**
   * Resolve all available groups
   * 
   * @throws Exception
   */
  public void resolveGroups() throws Exception{
    if(mConnectionString != null)
      mConnectionString.resolveGroups();
  }
  
  /**
   * Get all available routers
   * 
   * @return
   */
  public String[] getAvailableRouterNames(){
    String[] retVal = new String[0];

    List<HashMap<String, String>> routers = GuiConfiguration.getRouterList();
    if(routers.size() > 0) {
      retVal = new String[routers.size()];
      int i = 0;
      for(HashMap<String, String> hashMap : routers){
        retVal[i++] = hashMap.get("Name");
      }
      // sort list
      Arrays.sort(retVal, Collator.getInstance());
    }           

    
    return retVal; 
  }
  
  /**
     * Get the names of the message servers listed in the landscape
   * 
   * @return names of MSs
   */
  public String[] getAvailableMessageServerNames(){
    String[] retVal = new String[0];

    List<HashMap<String, String>> msgSrvs = GuiConfiguration.getMessageServerList();
    if(msgSrvs.size() > 0) {
      retVal = new String[msgSrvs.size()];
            int i = 0;
            for(HashMap<String, String> hashMap : msgSrvs){
              retVal[i++] = hashMap.get("Name");
            }
      // sort list
      Arrays.sort(retVal, Collator.getInstance());
    }           

    
    return retVal; 
  }
  
  /**
   * Get a Set containing the entries of all available groups. If nothing is available null
   * is returned
   * 
   * @return
   */
  public Set<Map.Entry<String, GuiMsgServerInfo.MSInfo>> getAvailableGroups(){
    Set<Map.Entry<String, GuiMsgServerInfo.MSInfo>> retval = null;
    if(mConnectionString != null){
      retval = mConnectionString.getAvailableGroups();
    }
    return retval;
  }
  
  /**
   * Get a Set containing the entries of all available servers. If nothing is available null
   * is returned
   * 
   * @return
   */
  public Set<Map.Entry<String, GuiMsgServerInfo.MSInfo>> getAvailableServers(){
    Set<Map.Entry<String, GuiMsgServerInfo.MSInfo>> retval = null;
    if(mConnectionString != null){
      retval = mConnectionString.getAvailableServers();
    }
    return retval;
  }
  
  /**
   * Return the current system name which corresponds to the SID or if no other information 
   * is available
   * 
   * @return getSystemName
   */
  public String getSystemName(){
    String retval = "";
    if(mConnectionString != null)
      retval = avoidNull(mConnectionString.getSystemName());
    return retval;
  }
  
  /**
   * Set the current system name for the MS connection.
   * 
   * @param systemName
   */
  public void setSystemName(String systemName){
    if(mConnectionString != null)
      mConnectionString.setSystemName(systemName);
  }
  
  /**
   * Returns the current server info
   * 
   * @return
   */
  public GuiMsgServerInfo.MSInfo getServerInfo(){
    GuiMsgServerInfo.MSInfo retVal = new GuiMsgServerInfo.MSInfo();
    if(mConnectionString != null){
      retVal = mConnectionString.getServerInfo();
    }
    return retVal;
  }
  
  /**
   * Returns the current server name or an empty String if no server is set
   * 
   * @return server name
   */
  public String getServer(){
    String retval = "";
    if(mConnectionString != null)
      retval = avoidNull(mConnectionString.getServer());
    return retval;
  }
  
  /**
   * Sets the server name
   * 
   * @param server
   */
  public void setServer(GuiMsgServerInfo.MSInfo server){
    if(mConnectionString != null)
      mConnectionString.setServer(server);
  }
  
  /**
   * Returns the group name or an empty String if no group is set
   * 
   * @return group name
   */
  public String getGroup(){
    String retval = "";
    if(mConnectionString != null)
      retval = avoidNull(mConnectionString.getGroup());
    return retval;
  }
  
  public void setGroup(GuiMsgServerInfo.MSInfo group) {
    if(mConnectionString != null)
      mConnectionString.setGroup(group);
  }
  
  /**
   * Get current router from main filed
   * 
   * @return router name
   */
  public String getRouter(){
    String retval = "";
    if(mConnectionString != null) {
      retval = avoidNull(mConnectionString.getRouter());
    }
    return retval;
  }
  
  /**
   * Set the router property of the main field
   * 
   * @param routerName
   */
  public void setRouter(String routerName){
    if(mConnectionString != null) {
      mConnectionString.setRouter(routerName);
    }
  }

  public void setRouter(LandscapeRouter router){
    if(mConnectionString != null) {
        mConnectionString.setRouter(router);
    }
  }
  /**
   * Get current router from the P field
   * 
   * @return router name
   */
  public String getRouterName(){
    String retval = "";
    if(mConnectionString != null){
      retval = avoidNull(mConnectionString.getRouterName());
    }
    return retval;
  }
  
  /**
   * Set the router property of the P field
   * 
   * @param routerName
   */
  public void setRouterName(String routerName){
    if(mConnectionString != null)
      mConnectionString.setRouterName(routerName);
  }
  
  /**
   * Get the current MessageServer. If no MS exists an empty String will be returned.
   * 
   * @return MS name
   */
  public String getMsgServer(){
    String retval = "";
    if(mConnectionString != null)
      retval = avoidNull(mConnectionString.getMsgServer());
    return retval;
  }

	/**
   * Set the current MS. Can be either a group or a server name
   * 
   * @param msgServerId - ID of the message server
   */
  public void setMsgServerId(String msgServerId){
    if(mConnectionString != null) {
		mConnectionString.setMsgServerId(msgServerId);
    }
  }

	/**
	 * Get the current MSid.
	 * @return retval - MSid of the message server
	 */
	public String getMsgServerId(){
    String retval = "";
    if (mConnectionString != null) {
      retval = mConnectionString.getMsgServerId();
    }
    return retval;
  }
  
  // override from superclass to make sure we have a connection string
  
  @Override
  public String getHostSpec() {
    String retval = "";
    if (mConnectionString != null) {
      // The text of the connection string is preferred over the superclass field, so changes made
      // through the setters show up here.
      retval = avoidNull(mConnectionString.toString());
    } else {
      retval = super.getHostSpec();
    }
    return retval;
  }

  @Override
  public void setHostSpec(String hostSpec) {
    // The raw value is stored first so it survives a parse failure. The valid flag reflects
    // whether GuiConnectionString accepted it.
    super.setHostSpec(hostSpec);
       
    try {
      if (mConnectionString == null) {
        mConnectionString = new GuiConnectionString(hostSpec);
      } else {
        mConnectionString.setHostSpec(hostSpec);
      }
      setValid(true);
    } catch (ConnectionParseException exc) {
      setValid(false);
      T.raceError("GuiConnectionDocument.setHostSpec(): invalid host specification " + hostSpec , exc);
    }
  }
 
  /**
   * Get the SNC name which was set for this connection document. This will be
   * returned even if the SNC sets is turned off.
   * 
   * @return sncName or "" if no SNCName is set.
   */
  public String getSncName(){
    String sncName = "";
    if (mConnectionString != null) {
      sncName = avoidNull(mConnectionString.getSncName());
    }
    // The placeholder "no SNC" counts as no SNC name.
    if(sncName.equals("no SNC")){
      sncName = "";
    }
    return sncName;
  }
  
  /**
   * Sets a snc name for this connection.
   * 
   * @param sncName
   */
  public void setSncName(String sncName){
    if (mConnectionString != null) {
      mConnectionString.setSncName(sncName);
    }
  }
  
  /**
   * Whether the SNC name as stored in the document is user defined
   * or whether it was not. 
   * 
   * @return
   */
  public boolean hasUserDefinedSncName() {
  	return mUserDefinedSNCName;
  }
  
  /**
   * Whether the HostSpec contains any SNC name
   * 
   * @return
   */
  public boolean isSncAvailable(){
    String sncName = getSncName();
    
    return !sncName.equals("");
  }
  
  /**
   * Returns the currently set quality of protection used for that connection
   * Note that we return 0 if there is no inforamtion which equals to use the
   * connection default. 
   * 
   * @return SNC QOP used or 0.
   */
  public int getSncQop() {
  	return mSncQop;
  }
  
  /**
   * Sets the quality of protection to use.
   *
   * @param sncQop the quality of protection to use. 0 means use default.
   */
  public void setSncQop(int sncQop){
  	mSncQop=sncQop;
  }
  
  /**
   * Whether SNC is on for this connection.
   * This is not set by default.
   * 
   * @return true if SNC is on
   */
  public boolean isSncOn(){
  	return mSncOn;
  }
  
  /**
   * If set to true, the SNC_SSO2 mechanism should not be used.
   * 
   * @param manualLogin true if the SNC SSO mechanism is off
   */
  public void setManualLogin(boolean manualLogin) {
      mManualLogin = manualLogin;
  }
  
  /**
   * Check if SNC-sso2 option is off
   * @return true if it is off
   */
  public boolean isManualLogin() {
      return mManualLogin;
  }
  
  /**
   * Sets whether SNC is used for this connection.
   * 
   * @param sncOn
   */
  public void setSncOn(boolean sncOn){
  	mSncOn=sncOn;
  }
  
  /**
   * Get the SSO2 access ticket;
   * 
   * @return SSO2 token as String or an empty String if no token is set.  
   */
  public String getSSO2Token(){
    return avoidNull(mSSO2Token);
  }
  
  /**
   * Returns true whether the connection already has an associated SSO2 token.
   * @return
   */
  public boolean hasSSO2Token(){
    return mSSO2Token != null;
  }
  
  /**
   * Get the SAP user password. For security reasons, this is a char[] not a String
   * 
   * @return char[] with the SAP user password
   */
  public char[] getPass(){
    // The stored array itself is returned, so a later resetPass also zeroes what callers hold.
    return mPass;
  }
  
  /**
   * Reset SAP user password entry.
   */
  public void resetPass() {
		if (mPass != null) {
      // The characters are overwritten before the reference is dropped.
      Arrays.fill(mPass, '\0');
		}
      mPass = null;
  }
  
  /**
   * Set whether automatic codepage selection is enabled.
   */
  public void setAutoCodepage(boolean autoCodepage) {
      mAutoCodepage = autoCodepage;
      // Turning automatic selection off always disables Unicode. Turning it on does not re-enable
      // Unicode.
      if (!autoCodepage) {
          // auto codepage disabled - disable Unicode as well
          disableUnicode();
      }
  }

  /**
   * Return whether the codepage selection is automatic (depends on the current locale)
   * @return True, in case of default automatic codepage, False otherwise.
   */
  public boolean getAutoCodepage() {
      return mAutoCodepage;
  }

  /**
   * Enable Unicode - this will set UTF-8 as the default.
   */
  public void enableUTF8() {
      mUseUnicode = UNC_UTF8;
      // Enable auto codepage so we will not use any legacy codepage
      setAutoCodepage(true);
  }
  
  /**
   * Unset the Unicode flag - this will use active codepage.
   * Set to UNC_DISABLE
   */
  public void disableUnicode() {
      mUseUnicode = UNC_DISABLE;
  }
  
  /**
   * Return whether Unicde should be used
   * @return One of the flags:
   * {@link #UNC_DISABLE} - Unicode is disabled (based on the current locale, if it is not LIT).
   * {@link #UNC_UTF8} - Use UTF-8 Unicode encoding.
   */
  public int getUseUnicode() {
      return mUseUnicode;
  }
  
  /**
   * Set whether the codepage is user defined
   * XXX Currently, this method has no impact. Look, maybe, getAutoCodepage() is the method you need. 
   * @param userDefinedCodepage
   */
  public void setUserDefinedCodepage(boolean userDefinedCodepage) {
  }

    /**
     * Get the WAN connection flag. 
     *
     * @return true if connection is WAN, false if LAN.
     */
    public boolean isWanConnection() {
        return mWanConnection;
    }
    
    /**
     * Sets whether this is a WAN connection.
     *  
     */
    public void setWanConnection(boolean wanConnection) {
        mWanConnection=wanConnection;
    }
  
    /**
     * Getter method for property mClient.
     * @return value of property mClient
     */
    public String getClient() {
        return avoidNull(mClient);
    }

    /**
     * Setter method for property mClient.
     * @param client New value of property mClient
     */
    public void setClient(String client) {
        mClient = client;
    }

    /**
     * Getter method for property mUser.
     * @return value of property mUser
     */
    public String getUser() {
        return avoidNull(mUser);
    }

    /**
     * Setter method for property mUser.
     * @param user New value of property mUser
     */
    public void setUser(String user) {
        mUser = user;
    }


    /**
     * Getter method for property mTransaction.
     * @return value of property mTransaction
     */
    public String getTransaction() {
        return avoidNull(mTransaction);
    }

    /**
     * Setter method for property mTransaction.
     * @param transaction New value of property mTransaction
     */
    public void setTransaction(String transaction) {
        mTransaction = transaction;
    }

    /**
     * Getter method for property mRfcId.
     * @return value of property mRfcId
     */
    public String getRfcId() {
        return avoidNull(mRfcId);
    }

    /**
     * Setter method for property mRfcId.
     * @param rfcId New value of property mRfcId
     */
    public void setRfcId(String rfcId) {
        mRfcId = rfcId;
    }

    public boolean hasLogonData() {
        return (mClient != null ||
                mUser != null ||
                mPass != null ||
                getLanguage() != null);
    }

    public boolean hasTransactionData() {
        return mTransaction != null;
    }


  public Map<String,String> getDescriptionMap(){
    HashMap<String,String> retVal = new HashMap<String,String>(3);
    retVal.put("user", getUser());
    retVal.put("isSNCOn", Boolean.toString(isSncOn()));
    retVal.put("sncnosso", Boolean.toString(isManualLogin()));    
    retVal.put("transaction", getTransaction());
    return retVal;
  }
  
  @Override
  public int hashCode() {
      final int prime = 31;
      int result = 1;
      
      String r = null;
      try {
        // A failed resolve is traced and contributes 0 to the hash.
        r = resolve();
      } catch (Exception e) {
        T.raceError("Error resolving connection data", e);
      }
      
      result = prime * result
        + ((getContentProtocol() == null) ? 0 : getContentProtocol().hashCode());
      result = prime * result
        + ((getTransportProtocol() == null) ? 0 : getTransportProtocol().hashCode());
      result = prime * result + ((getHostSpec() == null) ? 0 : getHostSpec().hashCode());
      result = prime * result + ((r == null) ? 0 : r.hashCode());
      result = prime * result + ((getClient() == null) ? 0 : getClient().hashCode());
      result = prime * result + ((getUser() == null) ? 0 : getUser().hashCode());
      
      return result;
  }

  @Override
  public boolean equals(Object connectionDocument) {
    // Any exception while comparing, including a missing protocol, makes the documents unequal.
    try {
      if (!(connectionDocument instanceof GuiConnectionDocument)) {
          return false;
      }
      
      GuiConnectionDocument gcd = (GuiConnectionDocument)connectionDocument;
      
      if (!gcd.getContentProtocol().equals(getContentProtocol())) return false;
      if (!gcd.getTransportProtocol().equals(getTransportProtocol())) return false;
      if (!gcd.getHostSpec().equals(getHostSpec())) return false;
      if (!gcd.resolve().equals(resolve())) return  false;
      if (!gcd.getClient().equals(getClient())) return  false;
      if (!gcd.getUser().equals(getUser())) return  false;
    } catch (Exception e) {
      return false;
    }
    return true;
  }
  
  // translate AS ABAP ACCESS TOKENS to SNC strings
    private String translateAccessToken(final String connectionDataString) {
        // Only the first ssot token is translated, found either after an ampersand or at the very
        // start. For a mid-string token the leading ampersand is part of the replaced span:
        // "conn=/H/x&ssot=abc&user=u" keeps "conn=/H/x" and "&user=u" and puts the translated text
        // in between.
        int tokenIdx = connectionDataString.indexOf("&ssot=");
        if (tokenIdx == -1) {
            if (connectionDataString.startsWith("ssot=")) {
                tokenIdx = 0;
            } else {
                return connectionDataString;
            }
        }

        // find token content
        int tokenContentIdx = connectionDataString.indexOf("=", tokenIdx) + 1;
        int tokenEndIdx = connectionDataString.indexOf("&", tokenContentIdx);
        if (tokenEndIdx == -1) {
            tokenEndIdx = connectionDataString.length();
        }
        String tokenContent = connectionDataString.substring(tokenContentIdx, tokenEndIdx);
        
        // The native translation gets the token content with the MYSAPSSO= prefix, which is added
        // only when the content does not already start with it.
        if (!tokenContent.startsWith("MYSAPSSO=")) {
            // we need to precede the token with the comment string.
            tokenContent = "MYSAPSSO=" + tokenContent;
        }

        // call native code for translation
        if (T.race("APPLET")) {
            T.race("APPLET", "GuiConnectionDocument.translateSsoCookie");
        }
        
        String newToken = JniTraceAdaptor.translateSsoCookie(tokenContent);

        // return new connection string
        return connectionDataString.substring(0, tokenIdx) + newToken + connectionDataString.substring(tokenEndIdx, connectionDataString.length());
    }
    
    /**
     * Geth the name of the message server
     * @return
     */
    public String getMessageServerName(){
      String retVal = "";
      String messageServer = getMsgServer();
      if(messageServer != null && messageServer.length() > 0){
        retVal = messageServer.startsWith("/H/") ? messageServer.substring(3) : messageServer;
        int index = retVal.indexOf("/");
        if (index >= 0) {
          retVal = retVal.substring(0,index);
        }
      }
      return retVal;
    }

    /**
     * Try to dertermine a valid system number. Will return -1 if system number cannot be set.
     * @return system number
     */
    public long getSystemNumber(){
        long retVal = -1;        
        if (mConnectionString != null) {
            // try to get the right system number
            String hostSpec=null;
            try {
                hostSpec=mConnectionString.resolve();
            } catch (Exception exc1) {
                T.raceError("GuiConnectionDocument.getSystemNumber(): connectionString = " + mConnectionString);
                exc1.printStackTrace();
            }
            // The last two characters of the resolved host spec are read as the system number:
            // "/H/host/S/3200" gives 0. Without a connection string, on a resolve failure, with
            // two characters or fewer, or with non-digits, -1 is returned.
            if(hostSpec != null && hostSpec.length() > 2){
                String systemNumber = hostSpec.substring(hostSpec.length() - 2);
                try {
                    retVal = Long.parseLong(systemNumber);
                }
                catch (NumberFormatException exc) {
                    T.raceError("GuiConnectionDocument.getSystemNumber(): hostSpec = " + hostSpec);
                    exc.printStackTrace();
                }
            }
        }
        return retVal;
    }

    /**
     * Resolves the SNC data of the connection string.
     */
    public void resolveSNCData() {
       mConnectionString.resolveSNCData();
    }

    @Override
    public void setup(Landscape landscape, LandscapeItem item) {
      super.setup(landscape, item);
      // With no item only the superclass setup runs. The name-and-string constructor relies on
      // this before parse fills in the values.
      if(item == null) {
        return;
      }

      // Unused parameters are rebuilt from the service alone.
      mUnusedParams.clear();
      
      // The service is a clone, so the setters and reads below do not change the landscape item.
      LandscapeServiceSAPGUI service = (LandscapeServiceSAPGUI)item.createServiceClone(landscape);
      if(service == null) {
        if(T.race("CON")) T.race("CON", "GuiConnectionDocument.setup(Landscape, LandscapeItem) could not fully setup connection ID:<" + item.getID() +">");
        return;
      }
      
      // The system tag is the fixed system ID if there is one, otherwise the message server name.
      // When both are null the tag is left as it was.
      String systemID = service.getSystemID(); // for a fixed system get the SID
      if(systemID == null){
        systemID = service.getMsgServerName(landscape);
      }
      if(systemID != null)
        setSystemNameTag(systemID);

      
      String hostSpec = service.getHostSpecFromProperties(landscape);
      // In mode 2 the guiparam value is kept as an unused parameter and the host spec is not taken
      // from the properties. serializeLS later sees guiparam and sets mode 2 again.
      if(service.getMode() == 2){
        if(service.getGuiParam() != null){
          mUnusedParams.add("&guiparam=" + service.getGuiParam());
        }
      }else{
        // use the super call to avoid unwanted data manipulation in our 
        // setHostSpec
        super.setHostSpec(hostSpec);
      }

      if (mConnectionString == null) {
        mConnectionString = new GuiConnectionString();
      }
      mConnectionString.setup(landscape,service);
      
      // The document is valid when the service yields a host spec or when the item is new.
      setValid((hostSpec.length() > 0) || isNew());
      setUser(service.getUser());
      setLanguage(service.getLanguage());
      
      String tpString = service.getProperty("protocol");
      GuiProtocolFactory.TransportProtocol tp = null;
      if(tpString != null){
        // An unknown protocol name throws IllegalArgumentException out of setup.
        tp = GuiProtocolFactory.TransportProtocol.valueOf(tpString);
      }
        
      if(tp == null){
        tp = GuiProtocolFactory.getDefaultTransportProtocol();
      }
      setTransportProtocol(tp);
      
      setClient(service.getClient());
        
      setWanConnection(service.getPropertyAsBoolean("wan"));
      String cmdType = service.getProperty("cmd_type");
      String cmd = service.getProperty("cmd");
      String trans = LandscapeUtil.getTAStringFromCommand(cmdType, cmd);
      // The command type is kept among the unused parameters alongside the transaction derived
      // from cmd_type and cmd.
      if (trans != null) {
      	if (cmdType != null) {
      		mUnusedParams.add("&cmd_type=" + cmdType);
      	}
          setTransaction(trans);
      }
 	    
      setSncOn(service.isSNCon());
      
      setSncName(service.getSNCName());
      setSncQop(service.getSNCop());
      
      setManualLogin(service.isSNCSSOoff());
      
      if (service.isUnicodeOff()){
        disableUnicode();
      }
      if(service.getContentEncoding()!=null){
          setJavaEncoding(service.getContentEncoding());
      }
      if(service.getCLocale()!=null){
          setJavaLocale(Language.getLocale(service.getCLocale()));
      }
      if(service.getCodePage()!=null){
          setCodepage(service.getCodePage());
      }

      // This is the same codepage rule as in postParseSetup: a nonzero codepage turns off
      // automatic selection and Unicode. postParseSetup applies it again at the end.
      if (getCodepage() == 0) {
          setAutoCodepage(true);
      } else {
          setAutoCodepage(false);
          disableUnicode();
      }
      setRfcId(service.getRFCId());
      mSSO2Token = service.getSSOToken();
      setExpert(service.isExpertMode());
      

      // Properties that are neither known to the service nor set on the item are kept as unused
      // parameters, so serializeLS writes them back unchanged. An empty value is kept as "&key"
      // with no equals sign.
      ArrayList<String> unknown = new ArrayList<String>();
      Enumeration<String> known = service.getProperties();
      ArrayList<String> knownarr = new ArrayList<String>();
      
      while(known.hasMoreElements())
        knownarr.add(known.nextElement());
      
      known = item.getProperties();
      while(known.hasMoreElements()){
        String key = known.nextElement();

        knownarr.add(key);
      }
        

      Enumeration<String> all = service.getPropertiesAll();
      while(all.hasMoreElements()) {
       String prop = all.nextElement();
       
       if (!knownarr.contains(prop)){
         unknown.add(prop);
       }
      }
      
      for(String prop : unknown){
        String val = service.getProperty(prop);
        
        if (val != null && val.length()==0){
          val = null;
        }
        mUnusedParams.add("&"+ prop + (val==null?"":"="+val) );
      }
      
      // Do the post parse steps we would do if created from a parse string
      
      postParseSetup();

    }
}
