package com.sap.platin.base.logon.landscape;

import com.sap.platin.base.logon.landscape.intern.LSXMLUtil;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.Vector;

/**
 * The class <b>Landscape</b> represents the XML data of landscape configuration as DOM.<br>
 * The landscape can be created default or with URI to load the landscape data from files,
 * http server or the System Landscape Directory (SLD) server. <br>
 * The Landscape class also holds the cache information of the landscape to support fast
 * parse of the landscape data to Java proxy objects. <br>
 * Since Landscape caches all data, it also keeps some information about the
 * landscape, like default Workspace and configuration parameters. <br>
 * <br>
 * @see LandscapeParameter
 * @see LandscapeInclude
 * @see LandscapeServer
 * @see LandscapeLDAP
 * @see LandscapeRouter
 * @see LandscapeService
 * @see LandscapeMessageServer
 * @see UUIDVector
 *
 * This is the landscape implementation using DOM.
 */
public class Landscape implements Cloneable 
{
  /**
   * The XMLNode builds the DOM structure of this landscape (Root)
   */
  private XMLNode mXMLNode;

  /**
   * Location of enhanced landscape configuration file, if known.
   */
  private URI mConfigFile;

  /**
   * The ArrayList handle pointing to <Landscape><Includes>...
   */
  private ArrayList<LandscapeInclude> mIncludes;

  /**
   * The Map handle pointing to <Landscape><Configuration>...
   */
  private LandscapeDataList<LandscapeParameter> mConfig;

  /**
   * The Tree of Landscape Workspaces handle pointing to <Landscape><Workspaces>...
   */
  private LandscapeWorkspaceRoot mWorkspacesRoot;

  /**
   * The handle pointing to <Landscape><Services>...<Service>
   */
  private UUIDVector<LandscapeService> mServices;

  /**
   * The handle pointing to <Landscape><LDAPS>...<LDAP>...
   */
  private LandscapeServer<LandscapeLDAP> mLDAPs;
 
  /**
   * The handle pointing to <Landscape><Routers>...<Router>...
   */
  private LandscapeServer<LandscapeRouter> mRouters;

  /**
   * The handle pointing to <Landscape><Messageservers>...
   */
  private LandscapeServerMS mMSs;

  /**
   * HashMap containing temporary services
   */
  private HashMap<String, LandscapeService> mServicesHM_TMP;

  /**
   * Set that the landscape is saved in a sorted manner. <br>
   * That means Parameters sorted by Key,
   * Service sorted by Service name,
   * LDAP sorted by LDAP name and
   * Router sorted by Router name 
   */
  private boolean mSaveSorted;

  /**
   * Cached ?
   */
  private boolean mCached;

  /**
   * Number of days that a data has not been updated.<br>
   * Everything else will be removed <br>
   * Currently 100 days
   */
  protected static int kOutdatedDays = 100;

  /** Return value of getLandscapeError()
   * No error
   */
  public static final int kLSRetNoError = 0;

  /** Return value of getLandscapeError()
   * SLD HTTP returns with "304" HTTP_NOT_MODIFIED
   */
  public static final int kLSRetHTTP_NOT_MODIFIED = 1;

  /** Return value of getLandscapeError()
   * SLD Error
   */
  public static final int kLSRetErr = 2;

  /** Return value of getLandscapeError()
   * Remote file is not a valid configuration
   */
  public static final int kLSRetErrWrongXML = 3;

  /** Return value of getLandscapeError()
   * file not found
   */
  public static final int kLSRetErrFileNotFound = 4;

  /** Represents error code during xml parsing */
  private int mLandscapeError = kLSRetNoError;

  /** The tracekey used */
  public static final String TRACEKEY = "LANDSCAPE";
  public static final String TRACEKEY2 = "LANDSCAPE2";
  public static final String TRACEKEYBACK = "LANDSCAPEBACK";

  /** if true MS Items are unique */
  protected static boolean kSupportMultiMS = true;

  /**
   * if true a default router should be used
   */
  private static boolean kUseDefaultRouter = false;

  /**
   * Lazy writer thread.
   * if it is not null a thread is allready waiting
   */
  private volatile Thread mWriterThread;

  /**
   * Landscape version
    */
  public static final String kLandscapeVersion = "1";

  /** UTF-8-Charset */
  public static final String UTF8_CHARSET = "UTF-8";

  /** XML File Prefix */
  public static final String kXMLPrefix = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

  // XML Format Strings
  // names
  /**
   * The XML root node name
   */
  public static final String kNODE_Landscape = "Landscape";
  
  /**
   * The XML node name for <b>Workspaces</b>
   */
  public static final String kNODE_Workspaces = "Workspaces"; 

  /**
   * The XML node name for <b>Services</b>
   */
  public static final String kNODE_Services = "Services"; 

  /**
   * The XML node name for <b>Messageservers</b>
   */
  public static final String kNODE_Messageservers = "Messageservers"; 

  /**
   * The XML node name for <b>Routers</b>
   */
  public static final String kNODE_Routers = "Routers"; 

  /**
   * The XML node name for <b>LDAPs</b>
   */
  public static final String kNODE_LDAPs = "LDAPS"; 

  /**
   * The XML node name for <b>Includes</b>
   */
  public static final String kNODE_Includes = "Includes"; 

  /**
   * The XML node name for <b>Configuration</b>
   */
  public static final String kNODE_Configuration = "Configuration"; 

  // attributes
  /**
   * The XML attribute for <b>xsi:noNamespaceSchemaLocation</b>
   */
  public static final String kATTR_XSI = "xsi:noNamespaceSchemaLocation";

  /**
   * The XML attribute for <b>xmlns:xsi</b>
   */
  public static final String kATTR_XMLNS = "xmlns:xsi";

  /**
   * The XML attribute for <b>version</b>
   */
  public static final String kATTR_Version = "version"; 

  /**
   * The XML attribute for <b>origin</b>
   */
  public static final String kATTR_Origin = "origin"; 

  /**
   * The XML attribute for <b>generator</b>
   */
  public static final String kATTR_Generator = "generator"; 

  /**
   * The XML attribute for <b>localization</b>
   */
  @Deprecated
  public static final String kATTR_Localization = "localization"; 

  /**
   * The XML attribute for <b>updated</b>
   */
  public static final String kATTR_Updated = "updated"; 

  /**
   * The XML attribute for <b>description</b>
   */
  public static final String kATTR_DESC = "description"; 

  /**
   * The XML attribute for <b>default</b>
   */
  public static final String kATTR_Default = "default"; 

  /** Character set ISO-Latin-1 */
  public static final String ISO_LATIN_1 = "ISO-8859-1";

  /** Character set ASCII */
  public static final String ASCII = "US-ASCII";

  /** The default encoding for INI-Files */
  public static final String INI_ENCODING = "UTF-8";

  /**
   * Constructs a default empty <code>Landscape</code>.
   */
  public Landscape()
  {
    if(T.race(TRACEKEY))
      T.race(TRACEKEY, "Landscape<init>()");
    // init must run before createSapLandscape, which sets mXMLNode and the updated attribute on
    // the new root.
    init();
    //create default content
    createSapLandscape(null);
    setup(mXMLNode);
  }

  /**
   * Constructs an <code>Landscape</code> with <code>XMLNode</code>.
   *
   * @param rootNode <code>XMLNode</code> based landscape
   */
  public Landscape(XMLNode rootNode) 
  {
    init();
    if(T.race(TRACEKEY))
      T.race(TRACEKEY, "Landscape<init>(XMLNode)");
    setup(rootNode);
  }

  /**
   * Constructs a <code>Landscape</code> loaded from <code>uri</code>.
   * @param uri location of the landscape data
   */
  public Landscape(URI uri) 
  {
    init();
    if(T.race(TRACEKEY))
      T.race(TRACEKEY, "Landscape<init>(URI) <"+(uri==null? "(null)" : uri.toString()) +">");
    setup(uri);
  }

  /**
   * Adapt URI for Landscape: a relative URI without scheme becomes a file URI.
   * @param uri URI to be adapted
   * @return adapted URI
   */
  private URI fixURI(URI uri){

    if (!uri.isAbsolute()) {
      String scheme = uri.getScheme();
      if(scheme==null || scheme.length()==0) {
          try {
              uri = new URI("file://"+uri.toString());
          } catch (URISyntaxException e) {
              T.raceError("Landscape<init>(URI) exception for URI: "+uri+" occured: ", e);
          }
      }
    }
    return uri;
  }

  /**
   * Initialize landscape with the URI
   */
  protected void setup(URI uri) 
  {
    // The error is reset first because parseURI and the node setup below each set their own code.
    setLandscapeError(kLSRetNoError);
    uri = fixURI(uri);
    XMLNode rootNode = parseURI(uri);
    // When nothing could be read, an empty landscape is built with the URI as its origin
    // attribute, so the constructor never ends with a null root.
    if(rootNode==null){
      rootNode = createSapLandscape(uri);
    }
    setup(rootNode);
    // The URI is kept as the config file unless the content was not a Landscape document; that
    // keeps a later save from overwriting a foreign file with the empty replacement.
    if(mLandscapeError != kLSRetErrWrongXML)
      mConfigFile = uri;
  }

  /**
   * Parses and validates the XML root node.
   * Check for existing DIV nodes for faster access.
   */
  protected void setup(XMLNode rootNode){
    if(T.race(TRACEKEY))
      T.race(TRACEKEY, "Landscape.setup(XMLNode)");

    if(T.race(TRACEKEYBACK)){
      if(isCached())
        T.race(TRACEKEYBACK, "Landscape.setup(XMLNode) isCached: CACHED "+getConfigFile() );
    }

    // A null root or one with a different name is replaced by an empty landscape, and the error
    // code is set to kLSRetErrWrongXML.
    if( !isLandscape(rootNode) ) {
      T.raceError("Landscape.setup(XMLNode) Wrong node name! rootNode= <"+rootNode+">");
      setLandscapeError(kLSRetErrWrongXML);              
      rootNode = createSapLandscape(null);
    }
    mXMLNode = rootNode;

    // The workspaces are parsed before checkData, because checkData's message server and router
    // checks read the lists that init created.
    parseWorkspaces();
    checkData();
  }

  /**
   * Reinitialize all data
   */
  public void reset(){
    init();
  }  

  /** Getter for the landscape error code.
   * @return landscape error code
   */
  public int getLandscapeError()
  {
    return mLandscapeError;
  }


  /**
   * Setter for the landscape error code.
   * @param error landscape error code
   */
  protected void setLandscapeError(int error)
  {
    mLandscapeError = error;
  }

  /**
   * Returns string representation of LS error.
   * @return LS error string
   */
  public String getLandscapeErrorString()
  {
    return getLandscapeErrorString(mLandscapeError);
  }

  /**
   * Returns string representation of LS error.
   * @param error LS error code
   * @return LS error string
   */
  static public String getLandscapeErrorString(int error)
  {
    String ret = "";
    switch(error){
      case kLSRetHTTP_NOT_MODIFIED:
        ret = "HTTP Not Modified";
        break;
      case kLSRetErr:
        ret = "Error";
        break;
      case kLSRetErrWrongXML:
        ret = "XML Error";
        break;
      case kLSRetErrFileNotFound:
        ret = "File Not Found";
        break;
      case kLSRetNoError:
      default:
    }
    return ret;
  }

  public void setupFactory(){
      LandscapeFactory.getFactory();
  }

  /**
   * Get all lists ready to be used.
   * No XML parsing is performed here.
   * All value are set to null or are initialized.
   * 
   */
  private void init()
  {
    // Every list is recreated empty, so reset drops all parsed proxies; mXMLNode stays null until
    // a setup runs.
    mXMLNode = null;
    mConfigFile = null;

    mIncludes = new ArrayList<LandscapeInclude>();
    mConfig = new LandscapeDataList<LandscapeParameter>(this,kNODE_Configuration);
    mServices = new UUIDVector<LandscapeService>();
    mLDAPs = new LandscapeServer<LandscapeLDAP>(this,kNODE_LDAPs);
    mMSs = new LandscapeServerMS(this);
    mRouters = new LandscapeServer<LandscapeRouter>(this,kNODE_Routers);
    mServicesHM_TMP = new HashMap<String, LandscapeService>();
    setupFactory();
  }

  // XML handling ==================

  /**
   * Create default empty Landscape
   */
  protected XMLNode createSapLandscape(URI uri)
  {
    XMLNode retVal =  new XMLNode(kNODE_Landscape);
    // mXMLNode is set before setUpdated, which writes to mXMLNode and does nothing while it is
    // null.
    mXMLNode = retVal;
    retVal.setAttribute(kATTR_Version, kLandscapeVersion);
    if( uri != null)
      retVal.setAttribute(kATTR_Origin, uri.toString());
    retVal.setAttribute(kATTR_XMLNS, "http://www.w3.org/2001/XMLSchema-instance");
    retVal.setAttribute(kATTR_XSI, "SAPUILandscape.xsd");
    setUpdated();
        
    // The default landscape gets Services, Workspaces, Messageservers and Routers; Includes and
    // LDAPS are added only when needed.
    retVal.add(new XMLNode(kNODE_Services));
    retVal.add(new XMLNode(kNODE_Workspaces));
    retVal.add(new XMLNode(kNODE_Messageservers));
    retVal.add(new XMLNode(kNODE_Routers));
    return retVal;
  }

  /**
   * Create default Workspace,default Node named <code>name<code>.
   * <code>description</code> will be the description of the default WS,  
   * @return LandscapeWorkspace default WS (never <code>null<code>).
   */
  public LandscapeWorkspace createDefaultWorkspace(String name, String description)
  {
      LandscapeWorkspace lws = LandscapeFactory.getFactory().getWorkspaceInstance();
      lws.setName(name);
      lws.setDescription(description);
      add(lws);
      checkData();
      setDefaultWSid(lws.getID());
      return lws;
  }

  /**
   * Create default Workspace,default Node named JavaGUI Services.
   * @return LandscapeWorkspace default WS (never <code>null<code>).
   */
  public LandscapeWorkspace createDefaultWorkspace()
  {
    return createDefaultWorkspace("JavaGUI Services", "JavaGUI Services configuration");
  }

  private boolean isLandscape(XMLNode rootNode)
  {
    boolean ret = false;
    if( rootNode != null  && rootNode.getName().equals(kNODE_Landscape) ) {
      ret = true;
    }
    return ret;
  }


  /**
   * Check for the existence of <code>Workspaces</code>,
   * <code>Services</code>, <code>Messageservers</code> and 
   * <code>Routers</code> and let them create if not there.
   * The Landscape node is required!
   */
  private void checkData()
  {
    // A wrong root is only flagged here; the missing child sections are still added to whatever
    // node is present.
    if( !isLandscape(getXMLNode()) ) {
      T.raceError("Wrong node for Landscape!");
      setLandscapeError(kLSRetErrWrongXML);              
    }

    if(getServicesNode()==null)
      getXMLNode().add(new XMLNode(kNODE_Services));

    if(getWorkspacesNode()==null)
      getXMLNode().add(new XMLNode(kNODE_Workspaces));

    if(getMS().getXMLNode()==null)
      getXMLNode().add(new XMLNode(kNODE_Messageservers));

    if(getRouters().getXMLNode()==null)
      getXMLNode().add(new XMLNode(kNODE_Routers));
  }

  /**
   * Clone Landscape as Copy.
   */
  protected Object clone()
  {
    // The copy parses a deep copy of the DOM, so the clone shares no nodes with this landscape;
    // its config file and origin are cleared, so it cannot be saved to this landscape's file by
    // accident.
    XMLNode cloneNode = (XMLNode)getXMLNode().cloneAll();
    Landscape cloned = new Landscape(cloneNode);
    cloned.setLocalConfigFile(null); 
    cloned.setCached(isCached());
    cloned.setLandscapeError(getLandscapeError());
    return cloned;
  }


  // Landscape data ================
  /**
   * Getter for the <code>XMLNode</code>
   */
  public XMLNode getXMLNode()
  {
    return mXMLNode;
  }

  /**
   * Getter for the Config file
   */
  public URI getConfigFile()
  {
    return mConfigFile;
  }
  
  /**
* Returns <code>true</code> if the landscape is Cached.
* @return <code>true</code> if the landscape is Cached. <code>false</code> otherwise.
*/
   public boolean isCached() {
     return mCached;
   }

   /**
    * Set Cached flag.
    */

   protected void setCached(boolean cached) {
     if(T.race(TRACEKEYBACK))
       T.race(TRACEKEYBACK, "Landscape.setCached() "+cached +"   "+getConfigFile());
     this.mCached = cached;
   }

  /**
   * Sets config file, might be null.
   */
  public void setLocalConfigFile(URI localConfigFile)
  {
    this.mConfigFile = localConfigFile;
    setOrigin(mConfigFile == null ? null : mConfigFile.toString());
  }

  /**
   * Check version
   */
  private void updateVersion(String xmlVersion){
    // This is traced unconditionally; no version conversion happens and the document is left as it
    // is.
    T.race(TRACEKEY, "Landscape.parseWorkspaces() XML Version  : " + xmlVersion
    + " != supported version: "+kLandscapeVersion);
    if(xmlVersion==null || xmlVersion.equals(kLandscapeVersion)){
      // Don't touch it.
    }
  }


  /**
   * Update origin attribute
   * Correct wrong origins
   * Origin should be the same as config file
   */
  public void updateOrigin() {
    // The origin is corrected only when a config file is known and the origin differs from it.
    if(getConfigFile()!=null && (getOrigin() == null || ! getOrigin().equals(getConfigFile().toString())) )
      setOrigin(getConfigFile().toString());
  }

  /**
   * Getter for the origin <code>String</code>
   */
  public String getOrigin()
  {
    String orig = null;
    if(mXMLNode.hasAttribute(kATTR_Origin))
      orig = mXMLNode.getAttribute(kATTR_Origin);
    return orig;
  }

  /**
   * Setter for the origin <code>String</code>
   */
  public void setOrigin(String origin)
  {
    // A null or empty value removes the attribute instead of writing an empty one.
    if(origin!=null && origin.length()>0)
      mXMLNode.setAttribute(kATTR_Origin, origin);
    else
      if(mXMLNode.hasAttribute(kATTR_Origin))
        mXMLNode.removeAttribute(kATTR_Origin);
  }

  /**
   * Getter for the version <code>String</code>
   */
  public String getVersion()
  {
    String version = null;
    if(mXMLNode.hasAttribute(kATTR_Version))
      version = mXMLNode.getAttribute(kATTR_Version);
    return version;
  }

  /**
   * Getter for the generator <code>String</code>
   */
  public String getGenerator()
  {
    String generator = null;
    if(mXMLNode.hasAttribute(kATTR_Generator))
      generator = mXMLNode.getAttribute(kATTR_Generator);
    return generator;
  }

  /**
   * Setter for the generator <code>String</code>
   */
  public void setGenerator(String generator)
  {
    // A null or empty generator removes the attribute.
    if(generator!=null && generator.length()>0)
      mXMLNode.setAttribute(kATTR_Generator, generator);
    else
      if(mXMLNode.hasAttribute(kATTR_Generator))
        mXMLNode.removeAttribute(kATTR_Generator);
  }

  // Parsing the landscape data ====

  /**
   * Parses the <code>Workspaces</code> DOM node.
   * All WS data plus services and items (only Nodes and Items)
   * will be transformed into low level TreeModel like structure.
   * <Workspace>, and for each child <ServiceItem>, <Node>, <Item>.
   */
  private void parseWorkspaces()
  {
    if(mXMLNode==null)
      return;

    // The timing values are taken only when TRACEKEY2 tracing is on; otherwise they stay zero and
    // go unused.
    long start=0, end=0;
    if(T.race(TRACEKEY2))
      start = System.currentTimeMillis();
    long start0=start;

    String xmlVersion = getVersion(); 
    if(!kLandscapeVersion.equals(xmlVersion))
        updateVersion(xmlVersion);

    // Configuration and includes are parsed before the workspace tree, and services only
    // afterwards.
    getConfig().parse(LandscapeParameter.class);

    parseIncludes();

    XMLNode workspacesNode = getWorkspacesNode();
    // A document without Workspaces gets an empty section here, so mWorkspacesRoot is never built
    // from null.
    if(workspacesNode==null){
       workspacesNode = new XMLNode(kNODE_Workspaces);
       mXMLNode.add(workspacesNode);
    }

    T.race(TRACEKEY2, "Landscape.parseWorkspaces() LandscapeWorkspace");
    mWorkspacesRoot=(LandscapeWorkspaceRoot)LandscapeWorkspaceTreeNode.createTreeNode(workspacesNode,null);
    mWorkspacesRoot.parseXML();

    if(T.race(TRACEKEY2)){
      end = System.currentTimeMillis();
      T.race(TRACEKEY2, "Landscape.parseWorkspaces() WS         : " + (end-start) + " ms");
      start=end;
    }

    XMLNode servicesNode = getServicesNode();
    if(servicesNode!=null){
      Enumeration<XMLNode> services = servicesNode.getChildren();
      while( services.hasMoreElements() ) {
        XMLNode serviceNode = services.nextElement();
        LandscapeService ls = LandscapeService.createService(serviceNode);
        // Service nodes that createService rejects are skipped, and they stay in the DOM.
        if (ls != null) {
          // addToXML is false because these service nodes already sit in the Services section.
          add(ls,-1,false);
        }
      }          
    }

    if(T.race(TRACEKEY2)){
      end = System.currentTimeMillis();
      T.race(TRACEKEY2, "Landscape.parseWorkspaces() Services   : " + (end-start) + " ms");
      start=end;
    }

    getMS().parse(LandscapeMessageServer.class);
    getRouters().parse(LandscapeRouter.class);
    getLDAPs().parse(LandscapeLDAP.class);

    if(T.race(TRACEKEY2)){
      end = System.currentTimeMillis();
      T.race(TRACEKEY2, "Landscape.parseWorkspaces() MS,Ro+LDAP : " + (end-start) + " ms");
      T.race(TRACEKEY2, "Landscape.parseWorkspaces() ready      : " + (end-start0) + " ms");
    }

  }

  //==== Config parameters ======================================================

  /**
   * Getter for Configuration parameters.
   * ListHandler of .../Landscape/Configuration
   */
  public LandscapeDataList<LandscapeParameter> getConfig()
  {
    return mConfig;
  }

  /**
   * Returns a parameter value of <code>key</code>
   */
  public String getParam(String key)
  {
    String value = null;
    if(mConfig!=null){
      LandscapeParameter param = mConfig.get(key);
      if(param!=null)
        value = param.getValue();
    }
    return value;
  }

  /**
   * Returns true if a parameter of <code>key</code> is editable.
   */
  public boolean isParamEditable(String key)
  {
    boolean value = true;
    if(mConfig!=null){
      LandscapeParameter param = mConfig.get(key);
      if(param!=null)
        value = param.isEditable();
    }
    return value;
  }
  
  /**
   * Sets the parameter stated by <code>key</code> with <code>value</code>
   */
  public void setParam(String key, String value)
  {
    // An unknown key adds a new parameter; a known key only has its value replaced.
    if(getConfig().get(key)==null)
      getConfig().add(new LandscapeParameter(key,value));
    else
      getConfig().get(key).setValue(value);
  }

  //==== Includes ===============================================================

  static class ComparatorInclude implements Comparator<LandscapeInclude> {
    public int compare(LandscapeInclude inc1, LandscapeInclude inc2){
      // A null include compares equal to everything instead of throwing.
      if(inc1==null||inc2==null){
        return 0;
      }
      // Subtracting indices is safe from overflow only while the indices are small non-negative
      // list positions.
      return inc1.getIndex() - inc2.getIndex();
    }
  }

  /**
   * Parses the <code>Includes</code> DOM node.
   * Each sub node is transformed into a LandscapeInclude Bean with
   * URL etc and also the node is added to the DOM.
   */
  private void parseIncludes()
  {
    T.race(TRACEKEY2, "Landscape.parseIncludes() LandscapeIncludes");

    XMLNode includesNode = getIncludesNode();
    if( includesNode!=null ){
      Enumeration<XMLNode> includes = includesNode.getChildren();
      while( includes.hasMoreElements() ) {
        XMLNode includeNode = includes.nextElement();
        LandscapeInclude include = new LandscapeInclude(includeNode);
        T.race(TRACEKEY2, "Landscape.parseIncludes() found : " + include.getURL() );
        add(include,false);
      }
      // Sort List
      if(mIncludes.size()>1){
          mIncludes.sort(new ComparatorInclude());
      }
      recalcIncldesIndex(true);
    }
  }

  /**
   * get <code>Includes</code> node.
   * @return node or <code>null<code>.
   */
  private XMLNode getIncludesNode()
  {
    return mXMLNode.getChildByName(kNODE_Includes);
  }

  /**
   * get <code>Includes</code> list.
   * @return list filled with inlcudes.
   */
  public ArrayList<LandscapeInclude> getIncludes()
  {
    return mIncludes;
  }

  /**
   * Returns index for <code>LandscapeInclude</code> represented by <code>url</code>
   * or -1 if it is not found.
   */
  public int indexofInclude(String url)
  {
    for(int i=0; i<mIncludes.size();i++){
      LandscapeInclude incI = mIncludes.get(i);
      if(incI.getURL().equals(url))
        return i;
    }
    return -1;
  }

  /**
   * Add the <code>LandscapeInclude</code> include
   * to the Includes list
   */
  public void add(LandscapeInclude include)
  {
    add(include, true);
  }

  /**
   * Add the <code>LandscapeInclude</code> include
   * to the Includes list at the correct index position.
   * The index positions of all other includes will change accordingly.
   */
  public void add(int index, LandscapeInclude include)
  {
    add(index, include, true);
  }

  /**
   * Add the <code>LandscapeInclude</code> include
   * to the Includes list.
   * Re-calculate index.
   */
  private void add(LandscapeInclude include, boolean addToXML)
  {
    add(getIncludes().size(), include, addToXML);
  }

  /**
   * Add the <code>LandscapeInclude</code> include
   * to the Includes list at the correct index position.
   * All other indices will be re-calculated.
   */
  private void add(int index, LandscapeInclude include, boolean addToXML)
  {
    if( getIncludesNode()==null )
      getXMLNode().add( new XMLNode(kNODE_Includes) );
    // Duplicate URLs and an include of the landscape's own config file are silently ignored, but
    // an empty Includes node may already have been created.
    if ( indexofInclude(include.getURL())>=0 )
      return;
    if ( getConfigFile()!=null && getConfigFile().equals(include.getURI()) ) //do not include own file
      return;
    getIncludes().add(index,include);
    if(addToXML)
      mXMLNode.getChildByName(kNODE_Includes).add(include.getXMLNode());
    recalcIncldesIndex(false);
  }

  /**
   * When setDirty is false, an include whose stored index is ahead of its position keeps that
   * index and numbering continues from there, and the dirty flag it had before is restored. For
   * example, stored indices 0,5,1 become 0,5,6.
   */
  protected void recalcIncldesIndex(boolean setDirty){
    int idxNew = 0;
    for(int i=0; i<mIncludes.size();i++,idxNew++){
      LandscapeInclude incI = mIncludes.get(i);
      // With setDirty true every include is renumbered 0..n-1.
      if(setDirty || incI.getIndex()<=idxNew){
        boolean res=incI.isDirty();
        incI.setIndex(idxNew);
        if(!setDirty && !res) incI.resetDirty();
      } else {
        idxNew = incI.getIndex();
      }
    }
  }

  /**
   * Removes the Landscape Include of the URL <code>includeURL</code>
   */
  public void removeInclude(String includeURL)
  {
    int idx = indexofInclude(includeURL);
    if(idx>=0){
      LandscapeInclude inc = getIncludes().get(idx);
      remove(inc);
    }
  }

  /**
   * Remove the <code>LandscapeInclude</code> include
   * and fix other include indices.
   */
  public void remove(LandscapeInclude include)
  {
    int idx = mIncludes.indexOf(include);
    if ( idx >= 0 ) {
      mIncludes.remove(idx);
      if ( getIncludesNode() != null ) {
        getIncludesNode().remove(include.getXMLNode());
        // The Includes section is removed from the DOM once its last child is gone.
        if ( getIncludesNode().getNumOfChildren() == 0 )
          getXMLNode().remove( getIncludesNode() );
      }
         
        // The remaining includes are renumbered densely after a removal.
        for(int i=0; i<mIncludes.size();i++){
          LandscapeInclude incI = mIncludes.get(i);
          incI.setIndex(i);
        }
    }
  }

  /**
   * Remove all Landscape Includes 
   */
  public void removeAllIncludes()
  {
    mIncludes.clear();
    if( getIncludesNode() != null )
      getIncludesNode().removeAll();
  }


  /**
   * Imports Include data 
   * @param timestamp cache timestamp
   * @throws URISyntaxException
   */
  public void importIncludes(long timestamp) throws URISyntaxException
  {
    importIncludes(mIncludes,null,timestamp);
  }

  /**
   * This method unites Landscape with Includes data 
   * @param includes list with inc. Landscapes for saving the correct order
   * @param lsLoaded list with preloaded landscapes 
   *                 might be null. To avoid multiple import of an outdated file.
   */
  public void importIncludes(ArrayList<LandscapeInclude> includes, ArrayList<Landscape> lsLoaded, long timestamp)
    throws URISyntaxException
  {
    if(lsLoaded==null)
      lsLoaded = new ArrayList<Landscape>();
    if(T.race(TRACEKEY2)){
      T.race(TRACEKEY2, "Landscape.importIncludes() size="+includes.size());
      for(int i=0; i<includes.size();i++){
        LandscapeInclude incI = includes.get(i);
        if(T.race(TRACEKEY2)){
          T.race(TRACEKEY2, " url:<"+incI.getURL()+">  index: "+incI.getIndex()+" "+
                            (incI.isIncluded()? "included" : "NOT included")
                );
        }
      }
    }

    for(int i=0; i<includes.size();i++){
      LandscapeInclude incI = includes.get(i);
      // Includes already marked as included are skipped, so repeated calls import each one only
      // once.
      if(!incI.isIncluded()){
        URI inCI_URI = incI.getURI(); 
        // An include pointing back to this landscape's own file is marked as included without
        // being imported.
        if(getConfigFile()!=null && inCI_URI.equals(getConfigFile())){
          incI.setIncluded(true);
          continue;
        }
        Landscape landLoaded = null;
        // Landscapes that are already loaded are reused by config file URI before falling back to
        // the cache.
        for(int j=0;landLoaded==null&&j<lsLoaded.size();j++){
          if(inCI_URI.equals(lsLoaded.get(j).getConfigFile()))
            landLoaded = lsLoaded.get(j);
        }
        Landscape lsInclude = landLoaded;

        if(lsInclude==null){
		  lsInclude = LandscapeUtil.getCachedLandscape(inCI_URI);
        }

        // Only includes that loaded without error are imported; others stay not included, so a
        // later call tries them again.
        if(lsInclude != null && lsInclude.getLandscapeError() == kLSRetNoError){
          incI.setIncluded(true);
          incI.setCached(lsInclude.isCached());
          importInclude(lsInclude,timestamp);
        }

        if(T.race(TRACEKEY2))
          T.race(TRACEKEY2, "Landscape.importIncludes() " +
                  (lsInclude==null? "<null> for url="+incI.getURL() : lsInclude.getConfigFile())
                  + "  " + (incI.isCached()? "CACHED":"not cached")
                );
      }
    }
  }


  /**
   * This method imports <code>mLSIclude</code> (E.g. an Include) into this. 
   * The timestamp will be set to the objects/nodes/items which are bew imported.
   * @param mLSIclude new data
   * @param timestamp cache timestamp
   */
  private void importInclude(Landscape mLSIclude, long timestamp)
  {
    if(T.race(TRACEKEY2))
      T.race(TRACEKEY2, "Landscape.importInclude(Landscape,long) "+
        mLSIclude.getConfigFile() + "\n" +
        "  import from: " + getConfigFile());
  
      getConfig().importInclude(mLSIclude.getConfig(),timestamp);

      //import Services
      {
        int siz = mLSIclude.getServicesSize();
        for(int i=0;i<siz;i++){
          LandscapeService service = mLSIclude.getService(i);
          String serviceId = service.getID();
          // Services whose ID exists locally are kept as they are; only new ones are added as deep
          // copies stamped with the timestamp.
          if(getService(serviceId)==null){
            XMLNode xmlNode = (XMLNode)service.getXMLNode().cloneAll();
            LandscapeService serviceClone = LandscapeService.createService(xmlNode);
            serviceClone.setTimestamp(timestamp);
            add(serviceClone);
          }
        }
      }

      getMS().importInclude(mLSIclude.getMS(), timestamp);

      //import Routers
      getRouters().importInclude(mLSIclude.getRouters(), timestamp);

      //import LDAPs
      getLDAPs().importInclude(mLSIclude.getLDAPs(),timestamp);

      // for speed-up import
      for(int i=0; i < getWorkspacesSize(); i++){
        getWorkspace(i).createItemCache();
      }

      // import Workspaces
      for(int i=0; i<mLSIclude.getWorkspacesSize();i++){
        LandscapeWorkspace wsInc = mLSIclude.getWorkspace(i);

        LandscapeWorkspace wsLoc = getWorkspace(wsInc.getID());
        if(wsLoc==null){
          XMLNode xmlNode = (XMLNode)wsInc.getXMLNode().cloneAll();
          // A workspace missing locally is created as an empty shell; its children are then merged
          // one by one, so existing IDs are not duplicated.
          xmlNode.removeAll(); //remove all childnodes
          wsLoc = new LandscapeWorkspace(xmlNode);
          wsLoc.setTimestamp(timestamp);
          wsLoc.createItemCache();
          add(wsLoc);
        }
        importIncludes(wsLoc,wsInc,timestamp);
      }

      // for speed-up import  =============================
      for(int i=0; i < getWorkspacesSize(); i++){
        getWorkspace(i).clearItemCache();
      }
  }

  /**
   * Recursive walk over the include children.
   * @param nodeLocalParent local parent node
   * @param nodeIncludeParent Include node, children to be checked.
   * @param timestamp cache timestamp
   */
  private void importIncludes(LandscapeWorkspaceTreeNode nodeLocalParent,
                              LandscapeWorkspaceTreeNode nodeIncludeParent,long timestamp){
    int siz = nodeIncludeParent.getChildCount();
    for(int i=0;i<siz;i++){
        LandscapeWorkspaceTreeNode incChild = (LandscapeWorkspaceTreeNode)nodeIncludeParent.getChildAt(i);
        // Lookup goes by ID across all workspaces, so a child that already exists elsewhere is not
        // copied again; the recursion then merges below that existing node.
        LandscapeWorkspaceTreeNode locChild = getWSNode(incChild.getID());
        if(locChild==null){
          locChild = (LandscapeWorkspaceTreeNode)incChild.clone();
          locChild.setTimestamp(timestamp);
          nodeLocalParent.add(locChild);
        }

        importIncludes(locChild,incChild,timestamp);
    } 
  }

  // =======================================

  /**
   * Set default Workspacec
   * @param defaultWSid default WS ID
   */
  public void setDefaultWSid(String defaultWSid)
  {
    getWorkspacesRoot().setDefault(defaultWSid);
  }

  /**
   * Returns "default" workspace.
   */
  public LandscapeWorkspace getDefaultWorkspace()
  {
    LandscapeWorkspace ws = null;

    String mDefaultWSid = getWorkspacesRoot().getDefault();
    // Falls back to the first workspace when no default is set or the default ID is not found; it
    // returns null only when there are no workspaces.
    if(mDefaultWSid!=null && mDefaultWSid.length()>0)
      ws = getWorkspace(mDefaultWSid);

    if(ws==null && getWorkspacesRoot().getChildCount()>0)
      ws = (LandscapeWorkspace) getWorkspacesRoot().getChildAt(0);

    return ws;
  }


  // =======================================

  /**
   * Forces all servers to be loaded (again) as cached.
   *
   */
  public void forceUpdateCache(){
    getMS().forceUpdateCache();
    getRouters().forceUpdateCache();
    getLDAPs().forceUpdateCache();
  }

  // Message Servers
  /**
   * returns list of server of type MessageServer.
   */
  public LandscapeServerMS getMS()
  {
    return mMSs;
  }

  /**
   * Finds message server by name, returns the <code>COMPLETE</code> hostspec.<br>
   * Note that if no server with name <code>name</code> could be found,
   * the <code>name</code> itself will be used.
   *
   * @param name Name of message server
   * @return hostspec
   */
  public String getMessageServerHostspecByName(String name)
  {
    return getMS().getMessageServerHostspecByName(name);
  }

  /**
   * Resolve Service name through Landscape NameServer 
   * @param sapmsPort sapms name
   */
  public String resolvePort(String sapmsPort) {
    return getMS().resolvePort(sapmsPort);
  }

  // Routers

  /**
   * Returns true if a Default router should be used
   * e.g. if no router is specified in landscape data
   */
  public static boolean isUseDefaultRouter()
  {
    return kUseDefaultRouter;
  }


  /**
   * Changes usage of default router flag
   * @see #isUseDefaultRouter()
   */
  public static void setUseDefaultRouter(boolean useDefaultRouter)
  {
    kUseDefaultRouter = useDefaultRouter;
  }


  /**
   * Returns the default router id, which is either 
   * specified in landscape data or null if none
   */
  public String getDefaultRouterId() 
  {
    String routerId = null;
    XMLNode routersXML =  getRouters().getXMLNode();
    if (routersXML != null)
      routerId = routersXML.getAttribute(kATTR_Default);        
    return routerId;
  }

  /**
   * Returns the default router , which is either 
   * specified in landscape data or null if none
   */
  public LandscapeRouter getDefaultRouter()
  {
    LandscapeRouter def = null;
    String routerId = getDefaultRouterId();
    // Returns null when no default ID is set or no router has that ID.
    if (routerId != null)
      def = getRouters().get(routerId);

    return def;
  }

  
  /**
   * Set the default router id
   */
  public void setDefaultRouterId(String routerId) 
  {
    XMLNode routersXML =  getRouters().getXMLNode();
    if (routersXML != null) {
      if (routerId != null) {
        routersXML.setAttribute(kATTR_Default,routerId);
      }
      else {
        if (routersXML.hasAttribute(kATTR_Default))
        routersXML.removeAttribute(kATTR_Default);
      }
    }

  }

  /**
   * Returns the list of routers.
   */
  public LandscapeServer<LandscapeRouter> getRouters()
  {
    return mRouters;
  }

    /**
   * get First router with <code>RouterString</code> found in list and as valid router.
   *
   * @param routerString Router String
   * @return LandscapeRouter  or <code>null</code> if nothing found
   */    
  public LandscapeRouter getRouterByRouterString(String routerString)
  {
    for(int i=0;i<getRouters().size();i++){
      LandscapeRouter srv = getRouters().get(i);
      String rStr = srv.getRouterString();
      if(rStr!=null && rStr.equals(routerString)){
        return srv;
      }
    }
    return null;
  }

  /**
   * get <code>RouterString</code> for Router with name found
   *
   * @param name Name of router
   * @return String  or <code>null</code> if nothing found
   */    
  public String getRouterStringByName(String name){
    String retVal = null;
    LandscapeRouter router = getRouters().getByName(name) ;
    if (router != null) {
        retVal = router.getRouterString();
    }
    return retVal;
  }

  // LDAP

  /**
   * Returns LDAP-Servers list 
   */
  public LandscapeServer<LandscapeLDAP> getLDAPs()
  {
    return mLDAPs;
  }

    // Workspaces

    /**
     * Return  node or null.
     */
    public XMLNode getWorkspacesNode()
    {
        return mXMLNode.getChildByName(kNODE_Workspaces);
    }


    /**
     * Returns the children of the root node of the workspace tree
     * as an enumeration.
     */
    public Enumeration<LandscapeWorkspace> getWorkspaces()
    {
      return getWorkspacesRoot().childrenWS();
    }

    /**
     * WorkspacesRoot is the top node, containing the workspaces as childs.
     */
    public LandscapeWorkspaceRoot getWorkspacesRoot()
    {
      return mWorkspacesRoot;
    }
    
    /**
     * Return number of Workspaces
     */
    public int getWorkspacesSize()
    {
      return getWorkspacesRoot().getChildCount();
    }

    /**
     * Get Workspace for a certain ID.
     * @param id is the <code>WORKSPACE</code>'s ID 
     * @return LandscapeWorkspace with the above ID.
     */
    public LandscapeWorkspace getWorkspace(String id)
    {
      for(int i=0;i<this.getWorkspacesSize();i++){
        if(getWorkspace(i).getID().equals(id))
          return getWorkspace(i);
      }
      return null;
    }


    /**
     * Replaces old Workspace if id matches,
     * or adds new Workspace
     * @param id ID of the old WS
     * @param ws new Workspace
     */
    public void setWorkspace(String id, LandscapeWorkspace ws)
    {
      boolean set = false;
      // The match is replaced at the same position; with no match the workspace is appended.
      for(int i=0; !set && i<getWorkspacesSize(); i++){
        if(getWorkspace(i).getID().equals(id)){
          getWorkspacesRoot().remove(i);
          getWorkspacesRoot().insert(ws,i);
          set = true;
        }
      }
      if(!set)
        add(ws);
    }
    
    /**
     * Return the <code>LandscapeWorkspace</code> at index position.
     */
    public LandscapeWorkspace getWorkspace(int index)
    {
      return (LandscapeWorkspace)getWorkspacesRoot().getChildAt(index);
    }

    /**
     * Return the index position of the <code>LandscapeWorkspace</code> workSpace.
     */
    public int indexOf(LandscapeWorkspace workSpace)
    {
        return getWorkspacesRoot().getIndex(workSpace);
    }

    /**
     * Add <code>LandscapeWorkspace</code> to list.
     */
    public void add(LandscapeWorkspace workSpace)
    {
      // Adding a workspace that is already present does nothing.
      if(indexOf(workSpace)<0)
        getWorkspacesRoot().add(workSpace);
    }
    

    /**
     * Remove the <code>LandscapeWorkspace</code> workSpace from list.
     */
    public void remove(LandscapeWorkspace workSpace)
    {
      if(indexOf(workSpace)>=0){
          String mDefaultWSid = getWorkspacesRoot().getDefault();
          // The default ID is cleared when the default workspace is removed.
          if(mDefaultWSid!=null && mDefaultWSid.equals(workSpace.getID())){
	      setDefaultWSid(null);
          }
          getWorkspacesRoot().remove(workSpace);
      }
    }

    // Services

    /**
     * Return <code>Services</code> node or null.
     */
    private XMLNode getServicesNode()
    {
      XMLNode servicesNode = mXMLNode.getChildByName(kNODE_Services);
      return servicesNode;
    }

    /**
     * Returns an enumeration of the services stored in the local <code>Landscape</code>
     */
    public Enumeration<LandscapeService> getServices()
    {
      // The enumeration runs over an array snapshot, so callers may remove services while they
      // iterate.
      LandscapeService[] servArr = mServices.toArray(new LandscapeService[mServices.size()]);
      return new ArrayEnumerator<LandscapeService>(servArr);
    }
  
    /**
     * Returns the number of services stored in the local <code>Landscape</code>
     */
    public int getServicesSize()
    {
      return mServices.size();
    }

    /**
     * Returns the service located at the index position
     */
    public LandscapeService getService(int index)
    {
      return mServices.get(index);
    }

    /**
     * Returns a service, located by the ID <code>serviceId</code>
     */
    public LandscapeService getService(String serviceId)
    {
      LandscapeService service = mServices.get(serviceId);
      return service;
    }


    /**
     * Returns the first service, located by the name <code>name</code>
     */
    public LandscapeService getServiceByName(String name)
    {
      LandscapeService service = null;
      int siz = getServicesSize();
      for(int i=0;i<siz;i++){
        LandscapeService sI = getService(i);
        if(sI.getName()!=null && sI.getName().equals(name)){
          service = sI;
          break;
        }
      }
      return service;
    }

    /**
     * Return the index position of the <code>LandscapeService</code> service.
     */
    public int indexOf(LandscapeService service)
    {
        return mServices.indexOf(service);
    }

    /**
     * Add <code>LandscapeService</code> service to Landscape and to XML
     */
    public void add(LandscapeService service)
    {
      add(service, -1);
    }

    /**
     * Add <code>LandscapeService</code> service to Landscape at special position with <code>indexOfService</code>.
     */
    public void add(LandscapeService service, int indexOfService)
    {
      add(service, indexOfService, true);
    }

    /**
     * Add <code>LandscapeService</code> service to Landscape at special position with <code>indexOfService</code>.
     * For cache calls you can decide just to add to Landscape but not to XML via <code>addToXML</code> being false.
     */                
    private void add(LandscapeService service, int indexOfService,boolean addToXML)
    {
      // A service whose ID is already present is ignored, both in the list and in the DOM.
      if(mServices.checkId(service)==null){
        int index = indexOfService;
        // -1 means append.
        if(index==-1)
          index = mServices.size();
        // Link services get a back reference to this landscape.
        if(service.getServiceType()==LandscapeService.ServiceType.Link)
          ((LandscapeServiceLink)service).setLandscape(this);
          mServices.add(index,service);

        if(addToXML){
          XMLNode serviceXML = getServicesNode();
          // The DOM index equals the list index only while both stay in step.
          serviceXML.add(service.getXMLNode(),index);
        }
      }
    }

    /**
     * Remove <code>LandscapeService</code> service from Landscape and XML
     */
    public boolean remove(LandscapeService service)
    {
      if ( mServices.get(service.getID()) != null ) {
          Enumeration<LandscapeWorkspace> ws = getWorkspaces();
          while(ws.hasMoreElements()){
            LandscapeWorkspace lws = ws.nextElement();
            // The service is first removed from all service items in the workspaces, then from the
            // list and the DOM.
            lws.removeServiceItem(service);
          }

          if(!mServices.remove(service))
            T.raceError("Landscape.remove(LandscapeService) service object not removed!");
          XMLNode serviceXML = getServicesNode();
          serviceXML.remove(service.getXMLNode());
          return true;
      }
      return false;
    }

    /**
     * Removes Services if it is not used by the scope of an item
     * @param item LandscapeItem with service
     */
    public void removeUnusedService(LandscapeItem item){

      ArrayList<LandscapeService> path = item.getServicePath(this);
      if(path != null){ //may be service is deleted
        // The walk stops at the first service on the path that is still used or not editable, so
        // services beyond it are kept.
        for(LandscapeService service: path){
          if (isUsed(service) || !isEditable(service)) 
            return;
          if(T.race(TRACEKEY2))
            T.race(TRACEKEY2, "Landscape.removeUnusedService() "+
              service.getName() + " " + service.getID() + "  "+ service.getTypeString() );
          remove(service);
        }
      }
    }



    /**
     * This method adds marker to the item, in order to know which 
     * items are/will be imported.
     * @param types List with services, must be imported
     */
    public void markOthers(ArrayList<LandscapeService.ServiceType> types)
    {
      Enumeration<LandscapeWorkspace> allws = getWorkspaces();
      while(allws.hasMoreElements()){
        LandscapeWorkspace ws =  allws.nextElement();
        markOthers(ws,types);
      }
    }

    /*
     * This method adds marker to the item, in order to know which 
     * items are/will be imported.
     * @param types List with services, must be imported
     */
    @SuppressWarnings("unchecked")
    public void markOthers(LandscapeWorkspaceTreeNode node, ArrayList<LandscapeService.ServiceType> types)
    {
      Enumeration<LandscapeWorkspaceTreeNode> allws = node.children();
      while(allws.hasMoreElements()){
        LandscapeWorkspaceTreeNode child =  allws.nextElement();
        if(child instanceof LandscapeItem){
          LandscapeItem item = (LandscapeItem)child;
          LandscapeService.ServiceType type = item.getTargetServiceType(this);
          // Items whose target type is unknown or not in types are marked as imported.
          if(type==null || !types.contains(type))
            item.setImported(true);
        } else {
          markOthers(child,types);
        }
      }
    }



    /**
     * Adds a service to the temporary service map.
     *
     * @param service service to be added
     */
    public void addTMPService(LandscapeService service)
    {
      if (!mServicesHM_TMP.containsKey(service.getID()))
      {
        if(service.getServiceType()==LandscapeService.ServiceType.Link)
          ((LandscapeServiceLink)service).setLandscape(this);
        mServicesHM_TMP.put(service.getID(), service);
      }
    }
    
    /**
     * Removes a service from the temporary service map.
     *
     * @param service service to be removed
     */
    public void removeTMPService(LandscapeService service)
    {
        mServicesHM_TMP.remove(service.getID());
    }
    
    public LandscapeService getTMPService(String id)
    {
        return mServicesHM_TMP.get(id);
    }
    

    /**
     * Returns true if this DIV is editable.
     * A DIV is read only if it is a component of
     * an included Landscape - hence fetched from a server
     * during last update.
     *
     * @param node Node to be checked
     * @return true if editable
     */
    public boolean isEditable(LandscapeData node)
    {
      return !isFromServer(node);
    }

    /**
     * Returns true if this DIV is fetched from
     * an included Landscape - hence fetched from a server
     * during last update.
     *
     * @param node Node to be checked
     * @return true if node is fetched from  server
     */
    public boolean isFromServer(LandscapeData node)
    {
        return node.isFromServer();
    }

    /**
     * Returns true if this Workspace is valid.
     *
     * @param ws Workspace to be checked
     * @return true if the workspace is not <code>null</code>
     */
    public boolean isValid(LandscapeWorkspace ws)
    {
      return ws!=null;
    }

    public LandscapeItem getItem(String id){
       LandscapeItem item=null;
       LandscapeWorkspaceTreeNode node = getWSNode(id);
       if(node instanceof LandscapeItem)
              item = (LandscapeItem)node;
       return item;
    }

    /**
     * Returns a List with <code>LandscapeItem</code> of a certain item name.
     * Note: The result list is not a link to list in Workspace - it is a newly instantiated list.
     *       To change, call add or remove of workspace.
     * @param itemName <code>ITEM</code> name
     * @return ArrayList<<code>LandscapeItem</code>>
     */
    public ArrayList<LandscapeItem> getItemsByName(String itemName){
      ArrayList<LandscapeItem> items = new ArrayList<LandscapeItem>();
      Enumeration<LandscapeWorkspace> allWS = getWorkspaces();
      while(allWS.hasMoreElements()){
        ArrayList<LandscapeItem> itemsWS = getItemsByName(allWS.nextElement(),itemName);
        items.addAll(itemsWS);
      }
      return items;
    }

    /**
     * Returns a List with <code>LandscapeItem</code> of a certain item name.
     * Note: The result list is not a link to list in Workspace - it is a newly instantiated list.
     *       To change, call add or remove of workspace.
     * @param itemName <code>ITEM</code> name
     * @return ArrayList<<code>LandscapeItem</code>>
     */
    private ArrayList<LandscapeItem> getItemsByName(LandscapeWorkspaceTreeNode node, String itemName){
      ArrayList<LandscapeItem> items = new ArrayList<LandscapeItem>();
      for(int i=0; i < node.getChildCount();i++){
        LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode)node.getChildAt(i);
        if(child instanceof LandscapeItem){
          LandscapeItem item = (LandscapeItem)child;
          String name =  item.getName(this);
          if(itemName.equals(name))
            items.add(item);
        }
        else items.addAll(getItemsByName(child,itemName));
      }
      return items;
    }


    /**
     * Returns a node with the <code>id</code>.
     * @param id node id
     */
    public LandscapeWorkspaceTreeNode getWSNode(String id){
      return getWSNode(id,null);
    }

    /**
     * Returns a node with the <code>id</code> except exceptID,
     * if exceptId is not <code>null</code>.
     * @param id node id
     * @param exceptId exception id
     */
    public LandscapeWorkspaceTreeNode getWSNode(String id, String exceptId){
      LandscapeWorkspaceTreeNode node = null;
      int anz = getWorkspacesSize();
      for(int i=0; i<anz && node==null;i++){
        LandscapeWorkspace ws = getWorkspace(i);
        if(exceptId==null || !ws.getID().equals(exceptId)){
            // The workspaces named by exceptId are skipped; the first match in workspace order
            // wins.
            if(ws.getID().equals(id))
              node = ws;
            else
              node = ws.getTreeNode(id);
        }
      }
      return node;
    }

// MS, Landscape and Services cache ==============================================


    /**
     * Resets the timestamps of all landscape data to 0.
     */
    public void removeTimeStamp()
    {
      for(int i=0; i<getIncludes().size(); i++){
        getIncludes().get(i).setTimestamp(0L);
      }
      getConfig().setTimestamp(0L);

      for(int i=0; i<getServicesSize(); i++){
        getService(i).setTimestamp(0L);
      }

      for(int i=0; i<getWorkspacesSize(); i++){
        setTimestamp(getWorkspace(i), 0L);
      }

      getMS().setTimestamp(0L);
      getRouters().setTimestamp(0L);
      getLDAPs().setTimestamp(0L);

    }

    protected void setTimestamp(LandscapeWorkspaceTreeNode node, long timestamp){
        node.setTimestamp(timestamp);
        // The timestamp is set on the node and on its whole subtree.
        for(int i=0, countExt=node.getChildCount(); i<countExt; i++){
            LandscapeWorkspaceTreeNode childNode = (LandscapeWorkspaceTreeNode)node.getChildAt(i);
            setTimestamp(childNode, timestamp);
        }
    }


// Repair =======================================


    /**
     * Finds all services which are not used by Items and not fetched from a server
     * @return ArrayList of unused service
     */
    public ArrayList<LandscapeService> getUnusedServices(){
      //find used serives
      ArrayList<LandscapeService> usedServices = new ArrayList<LandscapeService>();
      int anz = getWorkspacesSize();
      for(int i=0;i<anz;i++){
        LandscapeWorkspace ws = getWorkspace(i);
        addUsedServices(ws,usedServices);
      }

      //find services not used
      ArrayList<LandscapeService> unUsedServices = new ArrayList<LandscapeService>();
      anz = getServicesSize();
      for(int i=0; i<anz; i++) {
        LandscapeService service = getService(i);
        // Services from a server never count as unused.
        if(!usedServices.contains(service) && !isFromServer(service))
          unUsedServices.add(service);
      }
      return unUsedServices;
    }

    /**
     * Finds all services which are not used by Items and remove them
     * @return number of removed services.
     */
    public int repairRemoveUnusedServices(){
      ArrayList<LandscapeService> unUsedServices = getUnusedServices();
      int anzRem = 0;
      for(LandscapeService service: unUsedServices) {
          remove(service);
          anzRem ++;
      }
      return anzRem;
    }

    /**
     * Correct inconsistencies e.g. invalid Services after User XML modifications.
     * return number of removed services.
     */
    public int repairInvalidServices(){
      if(T.race(TRACEKEY))
        T.race(TRACEKEY, "Landscape.repairInvalidServices()");

      ArrayList<LandscapeService> invalidServices = new ArrayList<LandscapeService>();

      //add invalid services to list
      for(int i=0; i<getServicesSize(); i++){
        LandscapeService service = getService(i);
        if(!service.isValid(this)){
          invalidServices.add(service);
        }
      }

      int anzRem = 0;
      for(LandscapeService service: invalidServices) {
        if( remove(service) ) anzRem ++;
      }
      return anzRem;
    }

    /**
     * Correct inconsistencies e.g. invalid Services after User XML modifications.
     * this method operates on xml level
     * return number of removed services.
     */
    public int repairInvalidServicesXML(){

      XMLNode services = getServicesNode();
      if(services==null)
        return 0;

      ArrayList<XMLNode> invalidNodes = new ArrayList<XMLNode>();
      int anz =  services.getNumOfChildren();
      for(int i=0; i<anz; i++){

        XMLNode serviceNode = services.getChildAt(i);

        LandscapeService service = LandscapeService.createService(serviceNode);
        if(service == null){
          invalidNodes.add(serviceNode);
        }
      }

      int anzRem = 0;
      for(int i=0; i<invalidNodes.size(); i++){
          services.remove(invalidNodes.get(i));
          anzRem ++;
      }
      return anzRem;
    }

    /**
     * Correct inconsistencies in Landscape Structure e.g. invalid uuid, etc.
     * return number of removed nodes.
     */
    public int repairContentData(){
      if(T.race(TRACEKEY))
        T.race(TRACEKEY, "Landscape.repairContentData()");
      int ret =0;
      ret += getMS().repairContentData();
      ret += getRouters().repairContentData();
      ret += getLDAPs().repairContentData();

      return ret;
    }

    // used by getUnusedServices()

    /**
     * Add all used services in brach <code>node</code> to usedServices.
     */
    private void addUsedServices(LandscapeWorkspaceTreeNode node, ArrayList<LandscapeService> usedServices){
      int anz = node.getChildCount();
      for(int i=0;i<anz;i++){
        LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode) node.getChildAt(i);
        // Only items are read for services; any other node, even an empty one, is walked
        // recursively.
        if(child instanceof LandscapeItem){
          LandscapeItem item = (LandscapeItem)child;
          ArrayList<LandscapeService> servicePath = item.getServicePath(this);
          if(servicePath!=null){
            for(LandscapeService service : servicePath){
              if(!usedServices.contains(service))
                usedServices.add(service);
            }
          }
        }
        else addUsedServices(child,usedServices);
      }
    }

    /**
     * Returns <code>true</code> if this <code>service</code> is used
     * by an item or by a <code>LandscapeServiceLink</code>.
     * @param service a <code>LandscapeService</code>, maybe a <code>LandscapeLinkService</code>
     * @return <code>true</code> or <code>false</code> depending on whether it is used or not.
     */
    public boolean isUsed(LandscapeService service){
        boolean used = false;

        String serviceID = service.getID();
        //check Items first
        int anz = getWorkspacesSize();
        for(int i=0;!used && i<anz;i++){
          LandscapeWorkspace ws = getWorkspace(i);
          used = isUsedByItem(ws, serviceID)==null?false:true;
        }

        //then check Services
        anz = getServicesSize();
        for(int i=0; !used && i<anz; i++) {
          LandscapeService ser = getService(i);
          if (ser.getServiceType().equals(LandscapeService.ServiceType.Link)) {
            LandscapeServiceLink sc = (LandscapeServiceLink)ser;
            // A link that points to the service counts as a use.
            if(sc.getLink().equals(serviceID)) used = true;
          }
        }

        return used;
    }

    /**
     * Returns an item which uses the service serviceId,
     * or <code>null</code> if nothing found.
     */
    private LandscapeItem isUsedByItem(LandscapeWorkspaceTreeNode node, String serviceId){
      LandscapeItem item = null;
      int anz = node.getChildCount();
      for(int i=0; i<anz && item==null;i++){
        LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode) node.getChildAt(i);
        if(child instanceof LandscapeItem){
          LandscapeItem lsitem = (LandscapeItem)child;
          if(serviceId.equals(lsitem.getServiceId()))
            return lsitem;
        } else {
          item =isUsedByItem(child,serviceId);
        }
      }
      return item;
    }

    /**
     * Remove all ID duplicates and all childs.
     * return number of removed duplicates.
     */
    public int repairRemoveDupIDs(){

      Vector<XMLNode> dupNodes = getDupIDsXML();
      // The number returned is the count of duplicates found, not the count of nodes actually
      // removed.
      int anzRem = dupNodes.size();
      repairRemoveDupIDsXML(dupNodes,"Service");
      repairRemoveDupIDsXML(dupNodes,"Messageserver");
      repairRemoveDupIDsXML(dupNodes,"Router");
      repairRemoveDupIDsXML(dupNodes,"LDAP");
      repairRemoveDupIDsXML(dupNodes,"Item");

      // Leaf Node duplicates are removed in up to ten passes, stopping after a pass that removes
      // nothing.
      int maxDepth = 10;
      for(int i=0,anz=1;i<maxDepth&&anz>0;i++){
          if(T.race(TRACEKEY))
             T.race(TRACEKEY, "Landscape.repairRemoveDupIDsXMLLSNodes() pass:"+i);
          anz = repairRemoveDupIDsXMLLSNodes(dupNodes,"Node");
      }
      // Workspace duplicates are removed only once they have no children.
      repairRemoveDupIDsXMLLSNodes(dupNodes,"Workspace");
      return anzRem;
    }

    private void repairRemoveDupIDsXML(Vector<XMLNode> dupNodes, String name){
       for (XMLNode xmlNode : dupNodes) {
          String nodeName = xmlNode.getName();
          if(name.equals(nodeName) ){
              if(T.race(TRACEKEY))
                T.race(TRACEKEY, "Landscape.repairRemoveDupIDsXML() "+name);
              XMLNode parent = xmlNode.getParent();
              if(parent!=null)
                parent.remove(xmlNode);
           }
       }
       return;
    }

    private int repairRemoveDupIDsXMLLSNodes(Vector<XMLNode> dupNodes, String name) {
        int anz = 0;
        for (XMLNode xmlNode : dupNodes) {
            String nodeName = xmlNode.getName();
            //only leafs
            if (name.equals(nodeName) && xmlNode.getNumOfChildren()<=0) {
                XMLNode parent = xmlNode.getParent();
                if (parent != null) {
                    if (T.race(TRACEKEY))
                        T.race(TRACEKEY, "Landscape.repairRemoveDupIDsXMLLSNodes() " + name + "  " +
                        xmlNode.getAttribute("uuid"));
                    parent.remove(xmlNode);
                    anz ++;
                }
            }
        }
        return anz;
    }


    /**
     * Remove all Items, which has no service or a <b>non exestend</b> service.
     * return number of removed items.
     */
    public int repairRemoveBadItems()
    {
      int anzRem = 0;
      for(Enumeration<LandscapeWorkspace> wsEnum = getWorkspaces(); wsEnum.hasMoreElements(); ) {
          LandscapeWorkspace ws = wsEnum.nextElement();
          anzRem += repairRemoveBadItems(ws);
      }
      return anzRem;
    }

    private int repairRemoveBadItems(LandscapeWorkspaceTreeNode node)
    {
      int anzRem = 0;

      ArrayList<LandscapeWorkspaceTreeNode> remove = new ArrayList<LandscapeWorkspaceTreeNode>();
      int anz = node.getChildCount();
      for(int i=0; i<anz; i++){
        LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode) node.getChildAt(i);
        if(child.isLeaf()){
          LandscapeItem item = (LandscapeItem)child;
          String id = item.getServiceId();
          if (id==null || getService(id)==null)
            remove.add(item);
        }
        else {
          anzRem += repairRemoveBadItems(child);
          // Branches that end up empty after cleaning are removed too, and each counts once.
          if(child.getChildCount()==0)
            remove.add(child);
        }
      }
      anzRem += remove.size();
      // Removal happens after the loop so the child indices stay valid while iterating.
      for(LandscapeWorkspaceTreeNode childNode: remove){
          node.remove(childNode);
          if(T.race(TRACEKEY))
            T.race(TRACEKEY, 
                   "Landscape.repairRemoveBadItems() " + childNode.getID()
                       + (isFromServer(childNode)? 
                             "  server timestamp: "+childNode.getTimestamp()
                             :"") 
                       + "   " + childNode);
      }

      return anzRem;
    }

    /**
     * Remove all server data which is older than <code>maxAge</code>.
     * Like items, nodes, workspaces and services
     * @param maxAge maximum age in seconds of cache entries, -1 keeps all entries
     */
    public int repairRemoveOutdated(long maxAge) {
        int anzRem = 0;
        long mOutDatedTime = (LandscapeUtil.getTimestampInSeconds() - maxAge);
        // -1 turns off the age check and removes the timestamp properties instead, so the entries
        // are no longer treated as server entries.
        if(maxAge==-1) mOutDatedTime = -1; //keep offined items.

        //WS
        ArrayList<LandscapeWorkspace> removeWS = new ArrayList<LandscapeWorkspace>();
        for (Enumeration<LandscapeWorkspace> wsEnum = getWorkspaces(); wsEnum.hasMoreElements();) {
            LandscapeWorkspace ws = wsEnum.nextElement();
            if(mOutDatedTime==-1)
               ws.removeProperty("timestamp"); //keep offline items
            anzRem += repairRemoveOutdatedItems(mOutDatedTime,ws);
            // Empty server workspaces are counted both here and again when they are removed below.
            if (ws.getChildCount() == 0 && isFromServer(ws)) {
                ws.removeProperty("timestamp"); //keep offline items
                removeWS.add(ws);
                anzRem++;
            }
        }
        LandscapeWorkspace defWS = getDefaultWorkspace();
        for (LandscapeWorkspace ws:removeWS) {
            // The default ID is cleared when the default workspace is dropped.
            if(defWS!=null && ws.getID().equals(defWS.getID()) )
                setDefaultWSid(null);
            remove(ws);
            anzRem++;
        }

        anzRem += repairRemoveOutdatedServices(mOutDatedTime);

      if (anzRem > 0 && T.race(TRACEKEY))
          T.race(TRACEKEY, "MergeLandscape.removeOutdated() removed " + anzRem + " entries.");

      return anzRem;
    }

    /**
     * Remove all server services which are older than <code>mOutDatedTime</code>.
     * @param mOutDatedTime timestamp in seconds, -1 keeps all services
     */

    private int repairRemoveOutdatedServices(long mOutDatedTime) {
        ArrayList<LandscapeService> remove = new ArrayList<LandscapeService>();
        for (Enumeration<LandscapeService> serviceEnum = getServices(); serviceEnum.hasMoreElements();) {
            LandscapeService service = serviceEnum.nextElement();
            if (mOutDatedTime==-1)
                service.removeProperty("timestamp"); //keep offline items
            else
                if (isFromServer(service) && service.getTimestamp() < mOutDatedTime)
                    remove.add(service);
        }

        int anzRem = 0;
        for (LandscapeService service:remove) {
            remove(service);
            anzRem++;
        }
        return anzRem;
    }

    private int repairRemoveOutdatedItems(long mOutDatedTime, LandscapeWorkspaceTreeNode node) {
        ArrayList<LandscapeWorkspaceTreeNode> remove = new ArrayList<LandscapeWorkspaceTreeNode>();
        int anz = node.getChildCount();
        for (int i = 0; i < anz; i++) {
            LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode) node.getChildAt(i);
            if (mOutDatedTime==-1) {
                child.removeProperty("timestamp"); //keep offline items
            }
            if (child.isLeaf()) {
                if (isFromServer(child) &&
                        child.getTimestamp() < mOutDatedTime) {
                    remove.add(child);
                }
            }
            else {
                repairRemoveOutdatedItems(mOutDatedTime, child);
                // A server branch is dropped only when it is empty and older than the cutoff.
                if (isFromServer(child) && child.getChildCount() == 0 &&
                        child.getTimestamp() < mOutDatedTime) {
                    remove.add(child);
                }
            }
        }
        int anzRem = remove.size();

        for (LandscapeWorkspaceTreeNode item:remove) {
        	if (T.race(TRACEKEY))
        		T.race(TRACEKEY, "Landscape.removeOutdatedItems() remove: " + item.getID());
            node.remove(item);
        }
        return anzRem;
    }

  /**
   * Removes all elements which come from a server.
   * @return number of removed elements
   */
    protected int removeServerNodes() {
        int anzRem = 0;

        //======= workspace 
        ArrayList<LandscapeWorkspace> removeWS = new ArrayList<LandscapeWorkspace>();
        Enumeration<LandscapeWorkspace> wses = getWorkspaces();
        while (wses.hasMoreElements()) {
            LandscapeWorkspace ws = wses.nextElement();
            anzRem += removeServerNodes(ws);
			// Server workspaces are removed only once their server children are gone and nothing
			// local is left.
			if (ws.isFromServer() && ws.getChildCount() == 0) //ws might have nodes, remove them also
				removeWS.add(ws);
        }

        for (LandscapeWorkspace ws : removeWS) {
			if (T.race(TRACEKEY))
				T.race(TRACEKEY, "resetToServerStructureItems() remove WS: " + ws);
			remove(ws);
			anzRem++;
        }

        //======= Services
        ArrayList<LandscapeService> remove = new ArrayList<LandscapeService>();
        Enumeration<LandscapeService> services = getServices();
        while(services.hasMoreElements() ){
          LandscapeService service = services.nextElement();
          if(service.isFromServer())
            remove.add(service);
        }
        for (LandscapeService service : remove) {
			if (T.race(TRACEKEY))
				T.race(TRACEKEY, "resetToServerStructureItems() remove Service: " + service);
			remove(service);
			anzRem++;
		}

        //======= MS
        ArrayList<LandscapeMessageServer> removeMS = new ArrayList<LandscapeMessageServer>();
        LandscapeServerMS mses = getMS();
        for(int i=0;i<mses.size();i++){
          LandscapeMessageServer server = mses.get(i);
          if(server.isFromServer())
            removeMS.add(server);
        }

        for (LandscapeMessageServer ms : removeMS) {
			if (T.race(TRACEKEY))
				T.race(TRACEKEY, "resetToServerStructureItems() remove MS: " + ms);
			getMS().remove(ms);
			anzRem++;
		}

		//======= Routers
		ArrayList<LandscapeRouter> removeR = new ArrayList<LandscapeRouter>();
		LandscapeServer<LandscapeRouter> routers = getRouters();
		for (int i = 0; i < routers.size(); i++) {
			LandscapeRouter server = routers.get(i);
			if (server.isFromServer())
			removeR.add(server);
        }

		for (LandscapeRouter ms : removeR) {
			if (T.race(TRACEKEY))
				T.race(TRACEKEY, "resetToServerStructureItems() remove Router: " + ms);
			getRouters().remove(ms);
			anzRem++;
        }

		//======= LDAP
		ArrayList<LandscapeLDAP> removeLD = new ArrayList<LandscapeLDAP>();
		LandscapeServer<LandscapeLDAP> ldaps = getLDAPs();
		for (int i = 0; i < ldaps.size(); i++) {
			LandscapeLDAP server = ldaps.get(i);
			if (server.isFromServer())
				removeLD.add(server);
        }

		for (LandscapeLDAP ms : removeLD) {
			if (T.race(TRACEKEY))
				T.race(TRACEKEY, "resetToServerStructureItems() remove LDAP: " + ms);
			getLDAPs().remove(ms);
			anzRem++;
        }

		//======= Includes
		ArrayList<LandscapeInclude> removeInc = new ArrayList<LandscapeInclude>();
		ArrayList<LandscapeInclude> includes = getIncludes();
		for (int i = 0; i < includes.size(); i++) {
			LandscapeInclude inc = includes.get(i);
			if (inc.isFromServer())
				removeInc.add(inc);
        }

		for (LandscapeInclude inc : removeInc) {
			if (T.race(TRACEKEY))
				T.race(TRACEKEY, "resetToServerStructureItems() remove Include: " + inc);
			remove(inc);
			anzRem++;
        }

		//======= Parameter
		ArrayList<LandscapeParameter> removeP = new ArrayList<LandscapeParameter>();
		LandscapeDataList<LandscapeParameter> params = getConfig();
		for (int i = 0; i < params.size(); i++) {
			LandscapeParameter lsparam = params.get(i);
			if (lsparam.isFromServer())
				removeP.add(lsparam);
        }

		for (LandscapeParameter lsparam : removeP) {
			if (T.race(TRACEKEY))
				T.race(TRACEKEY, "resetToServerStructureItems() remove Parameter: " + lsparam);
			getConfig().remove(lsparam);
			anzRem++;
        }

    return anzRem;
  }

  /**
   * Removes all nodes below <code>parent</code> which come from a server.
   * @return number of removed nodes
   */
	protected int removeServerNodes(LandscapeWorkspaceTreeNode parent) {
		if (parent.getChildCount() == 0)
			return 0;

		int anzRem = 0;

		ArrayList<LandscapeWorkspaceTreeNode> remove = new ArrayList<LandscapeWorkspaceTreeNode>();
		Enumeration<LandscapeWorkspaceTreeNode> children = parent.children();
		while (children.hasMoreElements()) {
			LandscapeWorkspaceTreeNode child = children.nextElement();
			anzRem += removeServerNodes(child);
			// Children are handled depth-first, so a server branch is dropped only after it has
			// become empty.
			if (child.isFromServer() && child.getChildCount() == 0)
				remove.add(child);
		}
		for (LandscapeWorkspaceTreeNode child : remove) {
			if (T.race(TRACEKEY))
				T.race(TRACEKEY, "resetToServerStructureItems() remove "
						+ (child.isLeaf() ? "item"  : "node") 
						+ ":" + child);
			parent.remove(child);
			anzRem++;
		}

		return anzRem;
	}

    /**
     * Determines whether or not the config file is writable.
     *
     * @return <code>true</code> or <code>false<code>. 
     */
    public boolean isWritable() {

      boolean retVal = false;

      if(getConfigFile()!=null){
        String protocol = getConfigFile().getScheme();
        // Only file URIs can be written; every other scheme gives false.
        if("file".equals(protocol)){
          File f = new File(getConfigFile());
          try {
            // A file that does not exist yet counts as writable when its parent directory is
            // writable; any exception, such as a missing parent, gives false.
            retVal = f.canWrite() || !f.exists() && f.getParentFile().canWrite();
          } catch(Exception e){
            T.raceWarning("Landscape.isWritable() ",e );
          }
        }
      }
      return retVal;
    }


    /**
     * Creates a XMLNode tree from a cached file.
     * @param uri location of the landscape data
     * @return a populated XMLNode tree, or <code>null</code>
     */
    private XMLNode parseURI(URI uri){
        XMLNode retVal = null;
        
        LandscapeUtil.LSReader br=null;
        try {
            long start = 0;
            if (T.race(TRACEKEY2)) 
                start = System.currentTimeMillis();

            br = LandscapeUtil.getLSBackupReader(uri, UTF8_CHARSET);

          // A missing reader is reported as HTTP_NOT_MODIFIED and returns null, which makes setup
          // build an empty landscape.
          if (br==null || br.getBr()==null) {
                setLandscapeError(kLSRetHTTP_NOT_MODIFIED);
          } else {
            retVal = XMLNode.parseFrom(br.getBr(), 0);
            br.close();

            if (T.race(TRACEKEY2)) {
              long end = System.currentTimeMillis();
              T.race(TRACEKEY2, "Landscape.parseURI() ready " + (end-start) + " ms");
            }
            setLandscapeError(kLSRetNoError); 
          }
        }
        catch ( FileNotFoundException | UnknownHostException exFNF) {
            setLandscapeError(kLSRetErrFileNotFound);
            T.raceError("Landscape.parseURI() exception for URI: "+uri+" occured: ", exFNF);
        }
        catch (Exception ex){
            setLandscapeError(kLSRetErr);
            T.raceError("Landscape.parseURI() exception for URI: "+uri+" occured: ", ex);
        }finally{
            // The reader may be closed twice on success; close is called again here.
            if (br!=null) {
              br.close();
            }
        }

        return retVal;	
    }

  /**
   * Set Updated timestamp. i.e <code>updated</code> attribute of Landscape root node.
   */
  public void setUpdated()
  {
    setUpdated(new Date());
    String generator = LandscapeUtil.getGuiVersion();
    setGenerator(generator);
  }

  /**
   * Set Updated timestamp. i.e <code>updated</code> attribute of Landscape root node.
   */
  public void setUpdated(Date date)
  {
    if(mXMLNode!=null){
      String dateStr = LandscapeUtil.formatDate(date);
      if(dateStr!=null)
        mXMLNode.setAttribute(kATTR_Updated,dateStr);
    }
  }

  /**
   * Returns <code>Date</code> from the Landscape root node attribute <code>updated</code>.
   */
  public Date getUpdated()
  {
    Date date=null;
    if(mXMLNode!=null){
      String dateStr = mXMLNode.getAttribute(kATTR_Updated);
      if(dateStr!=null)
        date = LandscapeUtil.parseDate(dateStr);
    }
    return date;
  }


  /**
   * Writes the DOM-tree as new configuration file.
   *
   * @throws LandscapeException which may contain the original cause
   */
  public synchronized void persistDOM()
  {
    // Only a known, writable config file is saved; the updated stamp and generator are refreshed
    // just before writing.
    if (getConfigFile()!=null) {
      if (isWritable()) {
        URI uri = getConfigFile();
        String fileName = new File(uri).getPath();
        setUpdated();
        persistDOM(fileName);
      } else {
        T.raceError("Landscape.persistDOM() config file is not writable! DOM not saved.\n"+getConfigFile());
        throw new LandscapeException("Landscape not writable");
      }
    } else {
      T.raceError("Landscape.persistDOM() config file is empty! DOM not saved.");
      throw new LandscapeException("Landscape config file empty");
    }
  }


  /**
   * Writes the DOM-tree as new configuration file.
   *
   * @throws LandscapeException which may contain the original cause
   */
  public synchronized void persistDOM(String fileName)
  {
    LandscapeException lsex = null;
    if(T.race(TRACEKEY))
      T.race(TRACEKEY, "Landscape.persistDOM(String) <"+fileName+">");

    if(getXMLNode()!=null && fileName!=null){
      String xmlData = null;
      XMLNode node = getXMLNode();
      try {
        xmlData =  node.dump();
      } catch ( Exception e) {
        T.raceError("Landscape.persistDOM(String) no local DOM available.", e);
      }
      // A failed sort is only traced; the unsorted dump is still written.
      if(isSaveSorted() && xmlData!=null){
        try {
          xmlData =  LSXMLUtil.xml2xmlSort(xmlData);
        } catch ( Exception e) {
          T.raceError("Landscape.persistDOM(String) error during sort.", e);
        }
      }
      if (xmlData!=null) {
        // The XML declaration is prepended here because the dump itself does not carry it.
        xmlData = kXMLPrefix+"\n" + xmlData;
        File f = null;
        File fnTmp = null;
        File fnTmp2 = null;
        BufferedWriter writer = null;
        FileOutputStream fos = null;
        OutputStreamWriter of = null;
        try {
            f = new File(fileName); //the file we are writing to later.
            // write to a temp file first, then swap it with the original
            fnTmp = File.createTempFile("tmp","",f.getParentFile());
            fos = new FileOutputStream(fnTmp);
            of = new OutputStreamWriter(fos,UTF8_CHARSET);
            writer = new BufferedWriter(of);
            writer.write(xmlData);
            writer.flush();
            writer.close();
            writer = null;
            fnTmp2 = new File(fnTmp.getPath()+"old");
            boolean renamed = true;
            boolean orgExists = f.exists();
            if(orgExists){
              // Renaming the original away first means a failed swap can still put it back; if
              // this rename fails, the target is left untouched and the temp file is deleted.
              renamed = f.renameTo(fnTmp2);
            }
            if(renamed){
              f = new File(fileName);
              renamed = fnTmp.renameTo(f);
              if(renamed){
               // The backup copy is deleted only after the new file sits under the target name.
               if(orgExists)
                 fnTmp2.delete();
              } else {
                T.raceError("Landscape.persistDOM(String) tmp file could not be renamed");
                // The new content could not be moved in, so the moved-aside original is renamed
                // back to the target name and the temp file is deleted.
                fnTmp2.renameTo(f);
                lsex = new LandscapeException("Landscape.persistDOM(String) tmp file could not be renamed to <"+fileName+">");
                if(fnTmp.exists()) fnTmp.delete();
              }
            } else {
              T.raceError("Landscape.persistDOM(String) file <"+fileName+">could not be renamed");
              lsex = new LandscapeException("Landscape.persistDOM(String) file <"+fileName+"> could not be renamed");
              if(fnTmp.exists()) fnTmp.delete();
            }    
            
        } catch (IOException e) {
            lsex = new LandscapeException("Landscape.persistDOM(String) fatal error", e);
        } finally {
            if(writer!=null)
              try {
                writer.close(); writer = null; of = null; fos = null;
              }catch (IOException e1) { }
              if(of!=null)
              try {
                of.close(); of = null; fos = null;
              }catch (IOException e1) { }
              if(fos!=null)
              try {
                fos.close(); fos = null;
              }catch (IOException e1) { }
        }
      }
    } else {
      T.raceError("Landscape.persistDOM() no local DOM available."); 
    }

    // Failures of the rename or of I/O are collected and thrown only after the streams are closed
    // in the finally block.
    if(lsex!=null)
      throw lsex;
  }

  /**
   * Saves the DOM-tree.
   *
   * @param lazy wait/lazy save yes/no
   * @throws LandscapeException may cause it
   */
  public void saveLandscape(boolean lazy)
  {

    if(lazy){
      if(mWriterThread==null){
        T.race(TRACEKEY,"Landscape.saveLandscape(lazy) run ...");
        // At most one lazy writer runs at a time: a non-null mWriterThread means a save is already
        // pending, and further lazy calls are merged into that one.
        mWriterThread = new Thread("Landscape Save Thread") {
                          public void run(){
                              String traceString=null;
                              try {
                                  // The thread waits ten seconds, so lazy saves made during that
                                  // time result in a single write; an interrupt cuts the wait
                                  // short and saves at once.
                                  Thread.sleep(10000);
                                  // The handle is cleared before persisting so that a lazy save
                                  // requested during the write starts a new thread.
                                  mWriterThread = null;
          						  traceString = "Landscape.saveLandscape(lazy) saved lazy";
                              } catch (InterruptedException ex) {
                                  mWriterThread = null;
        						  traceString = "Landscape.saveLandscape(lazy) forced done";
                              }
                              try {
                                  persistDOM();
        	                      T.race(TRACEKEY,traceString);
                              }catch(Exception e){
                                throw new LandscapeException("Error in:  "+traceString, e);
                              }
                          }
                        };
          // As a daemon thread, a pending lazy save does not keep the JVM alive and may be lost
          // when the JVM exits.
          mWriterThread.setDaemon(true);
          mWriterThread.start();
          T.race(TRACEKEY,"Landscape.saveLandscape(lazy) run done");
      } else 
          T.race(TRACEKEY,"Landscape.saveLandscape(lazy) allready started");
    } else {
        // With no pending writer the DOM is written synchronously and any failure is wrapped in a
        // LandscapeException.
        Thread writer = mWriterThread;
        if(writer==null){
          try{
            persistDOM();
            T.race(TRACEKEY,"Landscape.saveLandscape(lazy) saved");
          }catch(Exception e){
            throw new LandscapeException("Error in: Landscape.saveLandscape(false)", e);
          }
        } else {
            // When a lazy save is pending, a direct save wakes it and waits for it, so the pending
            // thread does the write and no second write follows.
            writer.interrupt();
            try {
                writer.join();
            } catch (InterruptedException ex) {
                T.raceError("WriterThread interrupted", ex);
            }
            // This keeps waiting while the join above was itself interrupted and the writer is
            // still running.
            while(writer.isAlive()){
              try { Thread.sleep(100); }catch (InterruptedException ex) {
                T.raceError("WriterThread interrupted", ex);
              }
            }
        }
    }
  }





//=== maintenance ==========================================


  /**
   * returns number of (DUPLICATE) IDs in Landscape
   * @return number of Ids that are not unique
   */
  public int checkIDs(){
    Vector<XMLNode> dupNodes = getDupIDsXML();
    for (XMLNode dupNode : dupNodes){
        System.out.println("checkIDs() duplicate ID: "+ dumpXMLNode(dupNode));
    }
    return dupNodes.size();
  }

  private String dumpXMLNode(XMLNode node) {
    StringBuffer buf = new StringBuffer(256);
    buf.append("<").append(node.getName()).append(">");
    Enumeration<String> attrKeys = node.getAttributes();
    while(attrKeys.hasMoreElements()){
      String key = attrKeys.nextElement();
      buf.append(" ");
      buf.append(key);
      buf.append("=");
      buf.append(node.getAttribute(key));
    }
    buf.append(" </").append(node.getName()).append(">");
    return buf.toString();
  }

  /**
   * Returns all Duplicated IDs.
   */
  private Vector<XMLNode> getDupIDsXML() {
      HashMap<String, XMLNode> idHash   = new HashMap<String, XMLNode>();
      Vector<XMLNode>          dupNodes = new Vector<XMLNode>();
      checkIDsXML(getXMLNode(),idHash,dupNodes);
      return dupNodes;
  }

  /**
   * Recursive DOM helper function.
   */
  private void checkIDsXML(XMLNode node,
                           HashMap<String, XMLNode> idHash,
                           Vector<XMLNode> dupNodes){

    String uuid = node.getAttribute("uuid");
    // Nodes without a uuid are ignored; malformed UUIDs are traced but still checked for
    // duplicates.
    if(uuid!=null){
      try {
        UUID id = UUID.fromString(uuid);
        if(id!=null){
          if(!id.toString().equals(uuid))
            T.raceError("UUID string <"+uuid+"> not equals class UUID= <"+id+">");
        }
      } catch(Exception e){
          T.raceError("UUID string <"+uuid+"> not valid", e);
      }
      // The first node with an ID is kept and each later node with the same ID is reported, in
      // document order.
      if(idHash.get(uuid)==null){
        //id is unique
        idHash.put(uuid, node);
      } else {
        dupNodes.add(node);
      }
    }

    if(node.getNumOfChildren()>0){
      Iterator<XMLNode> iter = node.getChildrenIterator();
      while(iter.hasNext()){
        XMLNode child = iter.next();
        checkIDsXML(child,idHash,dupNodes);
      }
    }

  }

  //==== IMPORT ===================================================================================

  /**
   *
   * The landscape contains a service and the corresponding serices (ServiceLink)
   * @param item LandscapeItem 
   * @return Landscape conLS
   */
  public Landscape exportConnection(LandscapeItem item) {
    // service
    LandscapeService service = item.createServiceClone(this);
    String memoString = item.getMemo(this);
    if (memoString != null)
      service.setMemo(memoString);

    Landscape conLS = new Landscape();
    conLS.add(service);

    // MS, Routers
    if (service instanceof LandscapeServiceSAPGUI) {
      LandscapeServiceSAPGUI serviceGUI = (LandscapeServiceSAPGUI)service;
      exportMS(serviceGUI.getMsgServerId(),serviceGUI.getRouterId(),conLS);
    }
    else if (service instanceof LandscapeServiceMSI) {
        LandscapeServiceMSI serviceMSI = (LandscapeServiceMSI)service;
        exportMS(serviceMSI.getMsgServerId(),null,conLS);
    }

    // The exported connection has no timestamps, so the importing side treats it as local data.
    conLS.removeTimeStamp();

    //finish
    if (T.race(TRACEKEY)) {
      String con = conLS.getXMLNode().prettyPrint();
      T.race(TRACEKEY, "Landscape.exportConnection() ------------\n" + con + "------------------------");
    }

    return conLS;
  }

  /**
   * Copies the message server and the router into <code>conLS</code>.
   *
   * @param msId message server id
   * @param routerId router id
   * @param conLS new target landscape
   */
  private void exportMS(String msId, String routerId, Landscape conLS) {

    //msg server
    if (msId != null) {
      LandscapeMessageServer ms = getMS().get(msId);
      // Throws when msId or routerId names no entry in this landscape.
      LandscapeMessageServer conMS = (LandscapeMessageServer)ms.clone();
      conLS.getMS().add(conMS);
      // The message server's router is exported when no router was given explicitly.
      if(routerId==null && ms.getRouterID()!=null)
        routerId = ms.getRouterID();
    }

    //router server
    if (routerId != null) {
      LandscapeRouter router = getRouters().get(routerId);
      LandscapeRouter conRouter = (LandscapeRouter)router.clone();
      conLS.getRouters().add(conRouter);
    }

  }


  /**
   *
   * The landscape contains a service and the corresponding serices (ServiceLink)
   * @param conLS new target landscape
   * @return non-<code>null</code> array of new imported services, if import successful.<br><code>null</code> otherwise
   */
  public LandscapeService[] importConnection(Landscape conLS) {

    LandscapeService[] importOK = null;
    if (T.race(TRACEKEY)) {
      String con = conLS.getXMLNode().prettyPrint();
      T.race(TRACEKEY, "Landscape.importConnection() ------------\n" + con + "------------------------");
    }

    // ms, routers
    HashMap<String, LandscapeDataUUID> importedServ = new HashMap<String, LandscapeDataUUID>();

    ArrayList<LandscapeService> imported = new ArrayList<LandscapeService>();
    // services in one hierarchy
    for (int i = 0; i < conLS.getServicesSize(); i++) {
      LandscapeService service = conLS.getService(i);
      LandscapeService serviceCopy = (LandscapeService)service.clone();

      // An ID clash gives the copy a new UUID; the second check then guards against the new ID
      // clashing too.
      if (getService(service.getID()) != null)
          LandscapeUtil.resetUUID(serviceCopy, "uuid");
      if (getService(serviceCopy.getID()) == null) {

        String routerId = null;
        if (service instanceof LandscapeServiceSAPGUI) {
          LandscapeServiceSAPGUI serviceGUI = (LandscapeServiceSAPGUI)service;
          routerId = serviceGUI.getRouterId();
        }

        if (service instanceof LandscapeServiceMSI) {
          LandscapeServiceMSI serviceMSI = (LandscapeServiceMSI)service;
          String msId= serviceMSI.getMsgServerId();
          if (msId != null && !importedServ.containsKey(msId))  {
              LandscapeMessageServer ms = getMS().get(msId);
              if (ms == null) {
                  ms = conLS.getMS().get(msId);
                  if (ms != null) {
                      LandscapeMessageServer msCopy = (LandscapeMessageServer) ms.clone();
                      getMS().add(msCopy);
                      importedServ.put(msId, ms);
                      // The message server's router is used only when the service named no
                      // router.
                      if(routerId==null)
                        routerId = ms.getRouterID();
                  }
              }
          }
        }

        //router server
        if (routerId != null && !importedServ.containsKey(routerId))  {
          LandscapeRouter routerCopy = conLS.getRouters().get(routerId);
          if (routerCopy != null) {
            routerCopy = (LandscapeRouter)routerCopy.clone();
            // Routers whose ID already exists locally are not added again.
            if(getRouters().get(routerCopy.getID())==null){
              getRouters().add(routerCopy);
              importedServ.put(routerCopy.getID(), routerCopy);
            }
          }
        }

        String memoString = service.getMemo();
        if (memoString != null)
          serviceCopy.setMemo(memoString);

        add(serviceCopy);
        imported.add(serviceCopy);
      }
    }

    // Returns null, not an empty array, when nothing was imported.
    if(imported.size()>0){
      importOK = imported.toArray(new LandscapeService[imported.size()]);
    }
    return importOK;
  }

  // instance ==================================================================================


  public boolean isSaveSorted() {
    return mSaveSorted;
  }


  public void setSaveSorted(boolean saveSorted) {
    this.mSaveSorted = saveSorted;
  }

  public static boolean isSupportMultiMS() {
    return kSupportMultiMS;
  }

  // Helper =============================================================================

  /**
   * For fast searching of IDs
   */
  class UUIDVector<E extends LandscapeDataUUID> extends Vector<E>{
    HashMap<String, E> mUUIDs = new HashMap<String, E>();
    public E checkId(E lsData){
      String uuid = lsData.getID();
      return mUUIDs.get(uuid);
    }
    public E get(String uuid){
      return mUUIDs.get(uuid);
    }

    /**
     * An element whose ID is already present is dropped without notice.
     */
    public void add(int index, E element){
      if(checkId(element)==null) {
        mUUIDs.put(element.getID(),element);
        super.add(index, element);
      }
    }

    public synchronized boolean add(E element){
      if(checkId(element)==null) {
        mUUIDs.put(element.getID(), element);
        return super.add(element);
      }
      return false;
    }

    public synchronized E remove(int index){
      E val = get(index);
      if(val!=null){
        mUUIDs.remove(val.getID());
        return super.remove(index);
      }
      return null;
    }
    public boolean remove(Object obj){
      if(obj instanceof LandscapeDataUUID){
        E val = (E)obj;
        if(val.equals( checkId(val) ) ){
          mUUIDs.remove(val.getID());
          return super.remove(obj);
        }
      }
      return false;
    }
  }

  /**
   * Iterates a fixed array; nextElement past the end throws ArrayIndexOutOfBoundsException.
   */
  public static class ArrayEnumerator<E> implements Enumeration<E> {
      private E[] mArray;
      private int mCounter = 0;

      public ArrayEnumerator(E[] array) {
          mArray = array;
      }

      public boolean hasMoreElements() {
          return mCounter < mArray.length;
      }

      public E nextElement() {
          E obj = mArray[mCounter];
          mCounter++;
          return obj;
      }
  }

}
