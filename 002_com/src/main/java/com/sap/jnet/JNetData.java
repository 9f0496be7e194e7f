package com.sap.jnet;

import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcFileChooser;
import com.sap.jnet.clib.JNcToolsArea;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.io.JNioInputSource;
import com.sap.jnet.io.JNioJNetServerWriter;
import com.sap.jnet.io.JNioXMLReader;
import com.sap.jnet.io.format.FormatBase;
import com.sap.jnet.io.format.FormatDOT;
import com.sap.jnet.io.format.FormatGML;
import com.sap.jnet.io.format.FormatSAP;
import com.sap.jnet.io.format.FormatXGML;
import com.sap.jnet.types.JNetTypeRepository;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/** Handles the model containing the JNet data. */

public class JNetData {

  /** Source of the loaded data. */
  public static final class Source extends UNamedEnum {
    public static final int
      LOCAL_FILE    = 0,
      REMOTE_SERVER = 1,
      JAR_FILE      = 2,
      FRAMEWORK     = 3;
    public final static String[] names = U.getEnumNames(Source.class, false, FRAMEWORK);
    public static final int fromInputSource(int inputSource) {
      switch (inputSource) {
      case 0: return LOCAL_FILE;
      case 1: return REMOTE_SERVER;
      case 2: return JAR_FILE;
      default: return -1;
      }
    }
    } // Source

  /** Loading mode. */
  public static final class LoadingMode extends UNamedEnum {
    public static final int
      OVERWRITE            = 0,
      OVERWRITE_RESTOREVIEW= 1,
      INSERT               = 2;
    public final static String[] names = U.getEnumNames(LoadingMode.class, false, INSERT);
    } // LoadingMode

  /** Supported formats. */
  public static final class Format extends UNamedEnum {
    public static final int
      JNET       = 0,
      GML        = 1,
      XGML       = 2,
      DOT        = 3,
      SAP_LEGACY = 4;
    public final static String[] names = U.getEnumNames(Format.class, false, SAP_LEGACY);

    public final static int getFormatForExtension(String name) {
      if (U.endsWithIgnoreCase(name, ".gml")) return GML;
      if (U.endsWithIgnoreCase(name, ".xgml")) return XGML;
      if (U.endsWithIgnoreCase(name, ".dot")) return DOT;
      if (U.endsWithIgnoreCase(name, ".sap")
       || U.endsWithIgnoreCase(name, ".netz")) return SAP_LEGACY;
      return JNET;
      }
    } // Format

  /** Notified as soon as the model is filled with data. */
  public interface Listener {
    public void newData(JNetData data);
    }

  /** Create new model sharing the top level tags of the given one. */
  JNetData(JNet jnet, JNetData other) {
    this(jnet, true);
    appName_ = other.appName_;
    System.arraycopy(other.tlts_, 0, tlts_, 0, tlts_.length);
    }

  /** Create new model.
    * Call without DOM data. */
  public JNetData(JNet jnet, boolean internal) {
    // An internal model becomes the configuration's current data, which isInsertion and
    // checkListener compare against.
    this.jnet_ = (JNetConfiguration)jnet;
    if (internal) jnet_.data_ = this;
    appName_ = jnet_.getProperty("APPNAME");
    }

  public JNetData(JNet jnet, Listener listener) {
    this(jnet, false);
    if (listener == null)
      throw new JNetException(jnet, (short) 4, "JNetData().listener", "null");
    this.listener_ = listener;
    }

  private boolean isInitial_ = true;
  private JNetConfiguration jnet_;
  private int format_ = -1;   // Native file format.
  private int source_ = -1;   // Input source.
  private String idData_ = "_native_";
                              // Unique internal ID representing this model
  private Listener listener_ = null; // callback as soon as the model is filled with data
  private String appName_; // "native" application name
  private UDOMElement dom_;

  private int rcFileChooser_ = 0;

  /** Filled after loading data. */
  public UDOMElement getDOMElement() {
    return dom_;
    }

 /** Return the respective DOM elements of the Model.
   * @param latest returns only latest of multiple elements if true
   * @return array of {@link com.sap.jnet.u.xml.UDOMElement UDOMElement} <b>{@link TopLevelTag#Application Application}</b>, <b>{@link TopLevelTag#TypeRepository TypeRepository}</b>, <b>{@link TopLevelTag#Graph Graph}</b>   */
  public UDOMElement[] getDOMElements(int tagId, boolean latest) {
    // With latest set, a tag found in the most recent DOM is taken from tltsLatest_ even when dom_
    // is null. A negative tagId without latest yields null.
    if (latest && U.isArrayMemberSet(tltsLatest_, tagId)) return tltsLatest_[tagId].getDOMElements();
    if (dom_ == null) return null;
    return tagId >= 0 ? tlts_[tagId].getDOMElements() : null;
    }

 /** Return array of given DOM element of the Model.
   * @param tagId see {@link TopLevelTag TopLevelTag}
   * @return array of {@link com.sap.jnet.u.xml.UDOMElement UDOMElement}  */
  public UDOMElement[] getDOMElements(int tagId) {
    return getDOMElements(tagId,false);
    }

 /** Return one single member of given DOM element of the Model.
   * @param tagId see {@link TopLevelTag TopLevelTag}
   * @param index index of the wanted element (0..n)
   * @return the {@link com.sap.jnet.u.xml.UDOMElement UDOMElement} or null  */
  public UDOMElement getDOMElement(int tagId, int index) {
    UDOMElement[] aElements=getDOMElements(tagId);
    // The array must have at least index+1 members, otherwise null is returned.
    if (U.isArray(aElements,index+1,0))
      return aElements[index];
    else
      return null;
    }

  /** Return internal ID of this model. */
  public String getDataName() {
    return idData_;
    }

  public int getFileChooserOption() {
    return rcFileChooser_;
    }

 /** Insertion mode or not. */
  public boolean isInsertion() {
    // A model that is not the configuration's current data always counts as insertion.
    if (!this.equals(jnet_.getData())) return true;
    if (dom_ == null) return false;
    return LoadingMode.names[LoadingMode.INSERT].equals(dom_.getAttribute("loadingMode"));
    }

  /** One of {@link LoadingMode LoadingMode}. */
  public int getLoadingMode() {
    int   loadingMode   = LoadingMode.OVERWRITE;
    if (dom_ == null) return loadingMode;
    String theLoadingMode = dom_.getAttribute("loadingMode");
    if (!U.isString(theLoadingMode)) return loadingMode;
    // An unknown loadingMode name gives -1 from indexOf, not OVERWRITE.
    return U.indexOf( LoadingMode.names, theLoadingMode );
    }


  /** Identifies the <b>{@link JNioInputSource input source}</b>. @see Source */
  public int getSource() {
    return source_;
    }

  /** Identifies the <b>{@link FormatBase file format}</b>. @see Format */
  public int getFormat() {
    return format_;
    }

  /** Identifies the "native" application. */
  public String getAppName() {
    return appName_;
    }

  /**
   * Get the graph
   *
   * @return JNetGraphPic
   */
  public JNetGraphPic getGraph() {
    // If an application window is present,
    // take the current graph from it.
    if (listener_ != null)
      return ((JNcAppWindow)listener_).getGraph();

    // Otherwise build graph from internal DOM element.
    if (dom_ != null) {
      JNetGraphPic graph = JNetGraphPic.createGraphPic(jnet_, appName_);
      UDOMElement dom = getDOMElement(3, 0);
      graph.fromDOMElement(dom);
      return graph;
      }
    return null;
    }

 /** Take over data from the application's command line.
   * If file choosing is available and not in bean mode, a file chooser dialog is used.
   * @param idData <dl>
   *   <dt><code>null,""</code></dt>     <dd>File chooser mode. </dd>
   *   <dt><code>URL</code>:</dt>        <dd>If filename contains "//". Load from server.</dd>
   *   <dt><code>filename</code>:</dt>   <dd>As file name, load from local. If file does not exist,
   *                                         use file chooser with filename.</dd>
   *   </dl>
   * @param chooserRedirect start path of the file chooser
   * @param internal if set, the file chooser may be suppressed by parameter */
   public JNetError load( String idData, String chooserRedirect, boolean internal ) {
    boolean isChoose = false;
    File fData = null;

    // The file chooser is only considered when that availability check passes and not in bean
    // mode. Parameter 51 suppresses it for internal calls. A URL containing "//" or an existing
    // file is opened directly. A missing file becomes the chooser's start path unless one was
    // given. An applet never shows the chooser.
    if (jnet_.isAvailable(2) && !jnet_.isBean()) {
      isChoose=true; // no idData -> choose data source
      if (isChoose && internal && jnet_.getParamBoolean( JNet.Params.WAIT_FOR_DATA ))
        isChoose=false;
    if (isChoose && U.isString(idData)) {
      if (idData.indexOf("//") != -1) {
        isChoose=false; // URL -> open data source
      } else {
        fData=new File( idData );
        if (fData.exists())
          isChoose=false;
        else if (chooserRedirect==null)
          chooserRedirect=fData.getPath();
        }
      // An applet never shows a file chooser
      if (jnet_.isApplet()) {
        isChoose=false;
        }
      }
    }

    if (isChoose) { // file chooser mode
      if ( chooserRedirect == null) chooserRedirect="";
      JNcFileChooser chooser = new JNcFileChooser( jnet_, "xml", chooserRedirect );
      rcFileChooser_=chooser.showOpenDialog(jnet_.getRootWindow());
      // A non-zero result means the dialog was not approved, and null is returned without error;
      // the caller can read the code through getFileChooserOption.
      if ( rcFileChooser_ != 0 )
        return null; // user canceled file chooser

      fData = chooser.getSelectedFile();
      if ( ! fData.exists() ) {
        return new JNetError(jnet_, 6, fData.getPath() );
        }
      // Updating of the user file chooser path for future calls.
      jnet_.getUserProperties().setProperty( JNet.Props.names[0], U.getAbsolutePath(fData));
      idData = fData.getPath();
    }

    // Loading data
    if ( !U.isString(idData)) return null;
    idData_ = idData;

    // The JNET format goes through the DOM; the other formats stream the input into a format
    // reader. An IOException is traced and reported as error 6 with the data ID.
    JNioInputSource is = jnet_.getResourceObject(idData_);
    if (is.getInputStream()==null) return new JNetError(jnet_, 6, idData_);
    source_=Source.fromInputSource(is.getSource());
    int formatId = Format.getFormatForExtension(idData_);
    JNetError error=null;
    switch (formatId) {
      case Format.JNET:
        dom_ = is.getDOMElement();
        if (dom_ != null) {
          error=createGraphFromDOM();
        } else if ( U.isString(idData_)) {
          error=new JNetError(jnet_, 6, idData_ );
          }
        break;
      case Format.DOT:
      case Format.GML:
      case Format.XGML:
      case Format.SAP_LEGACY:
        FormatBase fio = createFormatReader(formatId);
        try {
          error = fio.read(is.getInputStream());
          } catch(IOException e) {
          UTrace.dump(e);
          return new JNetError(jnet_, 6, idData_);
          }
        break;
      default: return new JNetError(jnet_, 11, idData_ );
      }
    return error;
    }

  /** Without 3rd parameter. */
  public JNetError load( String idData, String redirect ) {
    return load(idData, redirect, false);
    }

  /** Without content parameters. */
  public JNetError load( String idData ) {
    return load(idData, null, false);
    }

  private JNetError load( Object read, int formatId ) throws Exception {
    JNetError error = null;
    switch (formatId) {
      case Format.JNET:
        dom_ = ((JNioXMLReader)read).readDOM();
        error = createGraphFromDOM();
        break;
      case Format.DOT:
      case Format.GML:
      case Format.XGML:
      case Format.SAP_LEGACY:
        error = createFormatReader(formatId).read((BufferedReader) read);
        break;
      default: return new JNetError(jnet_, 11, Integer.toString(formatId) );
      }
    return error;
    }

  /** Load given XML string into graph model. */
  public JNetError load( String pData, int format ) throws Exception {
    source_=Source.REMOTE_SERVER;
    if (Format.JNET == format)
      return load(new JNioXMLReader(jnet_, pData), format);
    return load(new BufferedReader( new StringReader(pData)), format);
    }

  /** Load given InputStream into graph model. */
  public JNetError load( InputStream is, int compression, int format ) throws Exception {
    source_=Source.FRAMEWORK;
    // Decompression happens before the format split, so both readers see the uncompressed stream.
    if (compression != 0) is = JNioInputSource.uncompress(is, compression, true);
    if (Format.JNET == format)
      return load(new JNioXMLReader(jnet_, is), format);
    // Non-XML formats are decoded with the encoding from parameter 12, or ISO-8859-1 when it is
    // not set.
    String encoding = jnet_.getParam(JNet.Params.INPUT_ENCODING);
    if (!U.isString(encoding)) encoding = "ISO-8859-1";
    return load(new BufferedReader( new InputStreamReader(is, encoding)), format);
    }

  /** Load given InputStream into graph model. */
  public JNetError load( InputStream is, int format ) throws Exception {
    return load(is, 0, format);
    }

  /** Load graph model with given GUID. */
  public JNetError loadGUID( String guid, int format ) throws Exception {
    // idData_ is set before the request, so it names the GUID even if the server call throws.
    idData_=guid;
    JNioJNetServerWriter os=jnet_.createServerWriter();
    if(jnet_.getTraceLevel() > 1) 
      UTrace.out.println("LOADGUID: Starting LOADGUID request with GUID " + guid);
    os.printRequest(3,new String[] { guid });
    String pData=os.readReply();
    if(jnet_.getTraceLevel() > 2) 
      UTrace.out.println("LOADGUID - server reply: |" + pData + "|");
    source_=Source.REMOTE_SERVER;
    return load(pData, format);
    }

  /** Create new model from a given DOM element.  */
  public JNetError loadDOM(UDOMElement dom) {
    idData_="_dom_";
    dom_=dom;
    return createGraphFromDOM();
    }

    private static final class XML {
    public static final String
      version = "version",
      build = "build",
      changelist = "changelist",
      date = "date",
      host = "host";
      }

  /** Top level tags of the JNet data. */
  public static class TopLevelTag {
    public static final int
      Application     = 0,
      TypeRepository  = 1,
      UserInterface   = 2,
      Graph           = 3,
      JNet            = 4;
    public static final String[] names;
    public static final String SUFFIX_GANTT="Gantt";

    static{
      // names are derived from the constant names above
      names = U.getEnumNames(TopLevelTag.class, false, JNet);
    }

    private JNetData data_=null;
    private int type_;
    private String href_=null;
    private Vector vDes_=new Vector(); // caution: these can be more than 1 per type_
    private Vector vDesOrg_=new Vector(); // caution: keep track of not updated to keep data
    private Hashtable htHREFs_=new Hashtable(); // HREFs already loaded
    private boolean done_=false; // completely processed

    TopLevelTag() {}

    TopLevelTag(JNetData parent, int aType_) {
      data_ = parent;
      type_ = aType_;
      }

    /** Loads the resource referenced by the given HREF, each HREF only once. */
    private JNetError loadHREF(String pHREF_) {
      if(!U.isString(pHREF_)) return null;
      UDOMElement   xml;
      if (pHREF_.indexOf('.') == -1)
        pHREF_ += ".xml";
      if(htHREFs_.containsKey(pHREF_)) {
        return null;
      }
      if((xml = data_.jnet_.getResourceDOM(pHREF_)) == null) {
        UTrace.out.println("*** HREF '" + pHREF_ + "' not found for tag " + names[type_]);
        UTrace.dumpCallstack();
        return new JNetError(data_.jnet_, 21, names[type_], pHREF_);
      }
      href_ = pHREF_;
      htHREFs_.put(href_, xml);

      // load up to quit
      load(xml, false, false);

      return null;
      }

    /**
     * Marks the tag done, then checks the version of each kept element, stopping at the first
     * error. Application and JNet are exempt from the check.
     */
    private JNetError quitLoad(JNetError rc) {
      done_ = true;
      if ( rc==null && type_!=TopLevelTag.Application && type_!=TopLevelTag.JNet ) {
        Enumeration e=vDes_.elements();
        while ( rc == null && e.hasMoreElements()) rc=data_.checkXMLVersion((UDOMElement)e.nextElement());
        }
      return rc;
      } // quitLoad

    JNetError load( UDOMElement dom, boolean toHREF, boolean keepDOM ) {
      UDOMElement[] aChildElements;
      JNetError rc = null;
      // When given the whole document, each matching child is recursed into with keepDOM false, so
      // only this top level call records originals in vDesOrg_. Without toHREF the tag is finished
      // right after the children are collected.
      if ( dom!=null && "SAPJNetData".equals(dom.getName())) {

        aChildElements = dom.getChildren(names[type_]);
        if ( null==aChildElements && TopLevelTag.Graph==type_ ) {
          String szAlternativeName=names[type_]+TopLevelTag.SUFFIX_GANTT;
          aChildElements = dom.getChildren(szAlternativeName);
          }
        if (null!=aChildElements) {
          for (int i=0;i<aChildElements.length;i++) {
            load(aChildElements[i], toHREF, false);
            if (keepDOM)
              vDesOrg_.add(aChildElements[i]);
            }
          }
        if ( !toHREF ) return quitLoad( rc );
        }
        // A tag finished by an earlier pass ignores further elements, so the recursive calls on
        // children stop here after quitLoad.
        if ( done_ ) {
          return rc;
          }
        // Graph also accepts the element name with the Gantt suffix. An href is resolved before
        // the element is kept, and elements without children, such as pure href references, are
        // not added to vDes_.
        if ( dom!=null && (names[type_].equals(dom.getName())
            || ( TopLevelTag.Graph==type_ && (names[type_]+TopLevelTag.SUFFIX_GANTT).equals(dom.getName()))) ) {
          rc=loadHREF( dom.getAttribute("href"));
          if (rc!=null) return rc;
          // only elements with content are kept
          if (dom.getNumChildren()>0) {
            vDes_.add(dom);
            }
          }
        // Application and JNet return without quitLoad, so they are never marked done and their
        // version is never checked.
        if ( !toHREF ) {
          if ( type_==TopLevelTag.Application || type_==TopLevelTag.JNet) return rc;
          return quitLoad( rc );
          }
        // A DATA_<TAG> parameter (tag name upper-cased in the English locale, e.g. DATA_GRAPH)
        // names an extra resource to load for this tag. It is used only when loading with toHREF.
        if (data_.jnet_.isParamSet(com.sap.jnet.JNet.Params.indexOf( "DATA_"+names[type_].toUpperCase(Locale.ENGLISH), false))) {
          rc=loadHREF( data_.jnet_.getParameter( "DATA_"+names[type_].toUpperCase(Locale.ENGLISH)));
          }
        if (rc!=null) return rc;
        // Data found so far ends the search; the application default below is only a last resort.
        if (vDes_.size()>0) return quitLoad( rc );

        // For a non-native application, the default is apps/<appname lower-cased>/<Tag>.xml, e.g.
        // apps/foo/Graph.xml. A Graph without an href never falls back to it.
        if( type_!=TopLevelTag.Application && U.isString(data_.appName_) && !JNetConstants.GraphTypes[0].equals(data_.appName_)) {
          // non-native -> last try to default
          boolean loadDefault = true;
          // JNetData can contain all other infos, but if Graph has no href -> do not load any apps
          if (type_==TopLevelTag.Graph && UDOM.getAttribute(dom, "href", null) == null)
            loadDefault = false;
          if (loadDefault)
            loadHREF("apps/"+data_.appName_.toLowerCase(Locale.ENGLISH)+"/"+names[type_ ]+".xml");
          }
        return quitLoad( rc ); // maybe no data at all
      } // load

    void store(UDOMElement dom) {
      // Only the original children recorded with keepDOM are written, not the ones loaded by HREF.
      // UserInterface children are refreshed from the current tools area first, so they may be
      // changed in place before being added.
      Enumeration e=vDesOrg_.elements(); // caution: possibly non-updated
      while (e.hasMoreElements()) {
        UDOMElement childDOM=(UDOMElement)e.nextElement();
        if (TopLevelTag.UserInterface==type_) { // UI may have been updated meanwhile
          JNcAppWindow win = null;
          JNcToolsArea toolsArea = null;
          if ((win = (JNcAppWindow)data_.jnet_.getRootWindow()) != null)
            toolsArea = win.getToolsArea();
          if (toolsArea != null)
            toolsArea.updateDOMElement( childDOM);
          }
        dom.addElement(childDOM);
        }
      } // store

    UDOMElement[] getDOMElements() {
      return (UDOMElement[])(vDes_.toArray( new UDOMElement[vDes_.size()]));
      }

   static final boolean isDefined( int aTagIndex, UDOMElement aXMLElement) {
      if ( aXMLElement.getChild( names[aTagIndex]) != null)
        return true;
      else if (aXMLElement.getChild( names[aTagIndex]+TopLevelTag.SUFFIX_GANTT) != null)
          return true;
        else
          return false;
      }

} // class TopLevelTag

  private final TopLevelTag[] tlts_ = new TopLevelTag[TopLevelTag.names.length];
  private final TopLevelTag[] tltsLatest_ = new TopLevelTag[TopLevelTag.names.length];

 /** Check for newer revision than current level. */
  private JNetError checkXMLVersion(UDOMElement xml) {
    if(xml == null) return null;
    String szVersion;
    szVersion="1.1380";
    String revision = xml.getAttribute( XML.version);
    if(!U.isString(revision))
          return new JNetError(jnet_, 15, xml.getName(), szVersion);
    else if (U.compareVersionStrings(szVersion, revision)<0)
      return new JNetError(jnet_, 16, xml.getName(), revision, szVersion);
    return null;
    }

  /**
   * Without interactivity, an application object is created and becomes the listener. For the
   * current model in interactive mode, a change of application name triggers newAppName, and the
   * root window is reused only when compatible with the name; otherwise a new window is made.
   */
  private void checkListener(boolean internal, String appName ) {
    JNcAppWindow win=null;
    if(!jnet_.isInteractive()) {
      appName_=appName;  // caution: may be null
      win=(JNcAppWindow)jnet_.createAppObject(0,appName_);
      if(win != null) {
        jnet_.setComponent(1, win);
        listener_=win;
        }
      } else if(this.equals(jnet_.data_)) {
        if ( internal ) {
          if ( appName!=null ) {
            if (!appName.equalsIgnoreCase(appName_))
              jnet_.newAppName();
            appName_=appName;
            }
          win=(JNcAppWindow)jnet_.getRootWindow();
          if ( win!=null && !win.isCompatible(appName_) ) win=null;
          }
          if (win==null)
            // Make new window (again)
            win=jnet_.newAppWindow(appName_);
          listener_=win;
        }
      }

  /**
   * Creating a reader also sets format_ and notifies the listener before any data is read, so the
   * listener sees an empty model; the GML reader fills the listener's new graph.
   */
  private FormatBase createFormatReader(int formatId) {
    FormatBase fio=null;
    checkListener( false, null );
    format_=formatId;
    for(int i = 0; i < TopLevelTag.names.length; i++)
      tlts_[i] = new TopLevelTag(this, i);
    if (listener_!=null) listener_.newData(this);
    switch(formatId) {
      case Format.GML:
        fio = new FormatGML(jnet_, getGraph());
        break;
      case Format.XGML:
        fio = new FormatXGML(jnet_, new JNetGraphPic(jnet_));
        break;
      case Format.DOT:
        fio = new FormatDOT(jnet_);
        break;
      case Format.SAP_LEGACY:
        fio = new FormatSAP(jnet_);
        break;
      }
    return fio;
    }

  /** Builds the model from the DOM element. */
  private JNetError createGraphFromDOM() {
    if(dom_ == null) {
      throw new JNetException(jnet_, (short) 5,
        getClass().getName(), "No DOM");
      }
    JNetError error=null;
    UDOMElement xml = dom_;
    if ((error=checkXMLVersion ( xml))!=null) return error;

    String szSuppressEvents=xml.getAttribute("suppressEvents");
    if (U.isString(szSuppressEvents)) {
      JNetCommand currentCmd=jnet_.getCurrentCommand();
      if (null!=currentCmd) {
        currentCmd.setSuppressEvents(szSuppressEvents);
        }
      }

    format_=Format.JNET;

    // note load order
    for(int i = 0; i < TopLevelTag.names.length; i++)
      tlts_[i] = new TopLevelTag(this, i);
    String appName = UDOM.getChildAttribute(xml, "Application", "type");
    // Without a type attribute the current application name, upper-cased, is used; appName_ must
    // be non-null here or this throws.
    if ( !U.isString(appName)) appName=appName_.toUpperCase(Locale.ENGLISH);
    if ( U.isString(appName)) U.indexOfIgnoreCase(JNetConstants.GraphTypes, appName);
    checkListener( true, appName );
    // Order matters: the JNet and Application tags are read first, the type repositories are read
    // and registered next, and only then the user interface and graph, so the graph's typerep IDs
    // can be tested against loaded types. The keepDOM flag records the original children for later
    // storing.
    tlts_[TopLevelTag.JNet].load(xml, false, true);
    tlts_[TopLevelTag.Application].load(xml, true, true);
    tlts_[TopLevelTag.TypeRepository].load(xml, isInitial_, true);
    UDOMElement[] tr = tlts_[TopLevelTag.TypeRepository].getDOMElements(); // caution: possibly several
    // type repositories are loaded before the graph
    for (int ii=0; ii < tr.length; ii++) {
      JNetTypeRepository.loadFromDOMElement(tr[ii]);
    }
  // For insertions and in GANTT mode, user interface HREFs are not followed.
  boolean includeIO = !isInsertion();
  if(jnet_.isGANTT()) includeIO=false;
    tlts_[TopLevelTag.UserInterface].load(xml, includeIO, true);
    // Type repository and graph HREFs are only followed on the first load of this model;
    // isInitial_ is cleared below.
    tlts_[TopLevelTag.Graph].load(xml, isInitial_, true);
    // Test IDs in object
    tr = tlts_[TopLevelTag.Graph].getDOMElements(); // caution: possibly several
    for (int ii=0; ii < tr.length; ii++) {
      if ( tr[ii]==null ) continue;
      String szTest = tr[ii].getAttribute("typerep");
      String[] aIDs=null;
      if ( null!=( aIDs=U.tokenizeString(szTest, ",") ))
        JNetTypeRepository.testIDs(aIDs);
      }

    // Only tags present directly in this DOM, plain or with the Gantt suffix, replace the latest
    // entries. Tags not in this DOM keep their earlier entry.
    for (int ii=0;ii<TopLevelTag.names.length;ii++)
      if (TopLevelTag.isDefined(ii, dom_))
        tltsLatest_[ii]=tlts_[ii];
  isInitial_=false;
  if (listener_!=null) listener_.newData(this);
  return null;
    }

  /** Create DOM representation of this model. */
  public UDOMElement toDOMElement() {
    // The date is written in medium UK format. The Graph tag is not stored here.
    UDOMElement dom = new UDOMElement(null,"SAPJNetData");
    dom.addAttribute( XML.version, "1.1380" );
    dom.addAttribute( XML.build, "13335" );
    if ( jnet_.getVersion(4)>0 )
      dom.addAttribute( XML.changelist,  "" );
    DateFormat format = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.UK );
    String strDate = format.format( new Date() );
    dom.addAttribute( XML.date,  strDate);
    dom.addAttribute( XML.host,  JNetAppletFrame.getLocalHost());
    tlts_[TopLevelTag.Application].store(dom);
    tlts_[TopLevelTag.TypeRepository].store(dom);
    tlts_[TopLevelTag.UserInterface].store(dom);
    return dom;
  } // toDOMElement
  }
