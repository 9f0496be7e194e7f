/*
 * Central per-instance configuration. It resolves parameters and properties from constant
 * overrides, instance properties, applet parameters and built-in defaults, and uses them to serve
 * localized texts, images, cursors, commands and server URLs. Commands pass through processCommand
 * to the registered command processors in registration order, while a stack tracks nesting and
 * originators. The type repository, the icon cache and the statics table are static, so every
 * instance shares them until resetStatics clears them. Construction runs doCreate, which creates
 * the shared type repository, before loadGlobalTypeRep fills it. Errors and exceptions go to
 * handleError and handleException, which may restart or abort the hosting applet or controller.
 */
package com.sap.jnet;

import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcProgressWindow;
import com.sap.jnet.clib.JNcToolsArea;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.io.JNioInputSource;
import com.sap.jnet.io.JNioJNetServerWriter;
import com.sap.jnet.io.JNioXMLReader;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.types.JNetTypeRepository;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UProfiler;
import com.sap.jnet.u.UStack;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.AWTPermission;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.NetPermission;
import java.net.SocketPermission;
import java.net.URL;
import java.net.URLConnection;
import java.security.AccessControlException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyPermission;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.Vector;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class JNetConfiguration implements JNet
{
  /** Constant parameters, overriding all other parameter sources. */
  public static final Properties CONST_PARAMS = new Properties();

  /**
   * Shared by all instances. The first doCreate call creates it and loadGlobalTypeRep fills it, so
   * it must exist before any repository XML is applied to it.
   */
  static JNetTypeRepository typeRep_ = null;
  /**
   * Points to the most recently constructed instance, because doCreate overwrites it on every
   * construction; getDefault returns it.
   */
  private static JNetConfiguration Default_ = null;
  public static final String package_      = "com.sap.jnet";
  /**
   * Used as the classpath directory prefix for relative resource keys, and by isKeyRelative to
   * recognise keys that already carry it.
   */
  public static final String packageSlash_ = package_.replace('.', '/');
  
  /**
   * Separates the task kind from the resource name in progress task ids, as in
   * ProgressInputStream's "LOADING" plus separator plus name; the progress window is also given
   * it.
   */
  public static final String sepProgressTask_ = "$";



  /**
   * Clears every static shared between instances. The next instance then creates a new type
   * repository, loadGlobalTypeRep reloads the global XML, and previously loaded icons and statics
   * are gone.
   */
  public static final void resetStatics()
  {
    JNetTypeRepository.resetStatics();  
    typeRep_ = null;
    isGlobalLoaded = false;
    Default_ = null;
    htIcons_ = new Hashtable();
    htStatics_ = null;  
  }
  

  public static JNet createInstance(String id, Properties props)
  {
    return new JNetConfiguration(id, props);
  }
  
 
  private JNetApplet applet_ = null;
  private JNetControllerImpl jci_ = null;
  /**
   * Cache for getCodeBase. It is filled from the applet on the first non-null result and is not
   * reset by setApplet.
   */
  private URL codeBase_ = null;
  private PrinterJob printJob_ = null;
  private PrintRequestAttributeSet printReqAttrSet_ = null;
  private JNet.RootController rootController_ = null;
  private JNet.EventManager eventManager_ = null;
  /**
   * Ordered text sources, each a ResourceBundle or a Properties object, which getText searches
   * from last to first. It stays null until loadTexts runs on first need.
   */
  private Vector vResources_ = null;
  /**
   * Set by setProperty when a locale parameter changes; getText consumes it by appending a freshly
   * loaded text bundle.
   */
  private boolean localeChanged_ = false;

  /** The identifier of the configuration. */
  private String id_ = null;

  /** The associated 'JNetData' object, if any. */
  JNetData data_ = null;

  /** Name of file with local/persistant user properties. */
  private String fnPropsUser_ = null;
  
  /** Local/persistant user properties. */
  private Properties propsUser_ = new Properties();
  
  /** Flag if global TypeRep is already loaded from static XML-file in '.jar' */
  private static boolean isGlobalLoaded = false;

  /** Are we loaded as JavaBean? To switch off some functionality. */
  private boolean isBean_ = false;
  
  /** Are we loaded as ActiveX component? To activate supplemental functionality. */
  private boolean isActiveX_ = false;
  
  /** Are we loaded as ACF connector? To switch off some functionality. */
  private boolean isACF_ = false;

  /** Cached runtime feature checks: [0] = checked, [1] = available. */
  private BitSet[] bsRuntime_ = null;

  /** Intentation levels for profile output */
  private static final String INDENTS [] =
  {
    "", "  ", "    ", "      ", "        ",
    "          ", "            ", "              ", "                ",
    "                  ", "                    ", "                      ",
    "                        ", "                          ", "                            ",
    "                              ", "                                ", "                                  ",
    "                                    "
  };

  /** Current level for profiling. */
  private int profLevel_ = -1;

  /**
   * Largest profiler reading seen by ProfImpl.log, together with the label that produced it.
   */
  private long highest_ = 0;
  private String longest_ = null;
  /**
   * Disposed before an error is shown, so a progress window does not stay on screen over the error
   * dialog.
   */
  private Progress progress_ = (Progress) null;
  public static final String PROPERTY_VERSION = "VERSION";
  /**
   * Instance properties. They are the first source for getProperty and isParamSet and the store
   * that setProperty writes; the properties constructor may replace this object with the caller's.
   */
  private Properties props_ = new Properties();

  /** List of root windows (to be kept up to date when L'AF changes). */
  private ArrayList alRoots_ = new ArrayList();

  /** Hashtable for preloaded icons. */
  private static Hashtable htIcons_ = new Hashtable();

  /** Dummy icon, for 'illegal' icon request. */
  private static ImageIcon dummIcon_ = new ImageIcon();

  /**
   * Cursor image keys are built as prefix + cursor name + suffix, so a cursor named X loads the
   * key "Cursor_X32x32.gif" through getImage.
   */
  private static final String PREFIX_CURSOR = "Cursor_";
  private static final String SUFFIX_CURSOR = "32x32.gif";

  //-- hotspots for JNet cursors
  private static final Point HOTSPOTS [] =
  {
    null, null, new Point(5,5), null, null,
    new Point(8,3), new Point(9,9), new Point(9,3), new Point(12,4),
    new Point(10,4), new Point(8,8), new Point(6,4), new Point(15,11),
    null, null, null, null
  };

  /** Vector of active commands */
  private JNetCommand[] cmds_ = JNetCommand.copyCommands();

  /** Trace level. */
  private int tracelevel_ = Math.min(Integer.MAX_VALUE, Math.max(Integer.MIN_VALUE, 1));

  /** List of active (currently displayed) components. */
  private Hashtable htComponents_ = new Hashtable();
  /**
   * Cleared by removeCommandProcessor when the processor being removed is the active component.
   */
  private Component activeComponent_ = null;

  /** Hashtable of singletons, to avoid multiple instances of certain non-GUI objects. */  
  private Hashtable htSingletons_ = new Hashtable();  

  /** Last caught Exception */
  private Throwable lastException_ = null;

  /** Recursive Exception prevention */
  private boolean inException_ = false;

  /** error message heading if OutOfMemoryError occurs */
  private static final String MSG_HEAD = "Out Of Memory: Try to enlarge Java heap space (see SAP Note 1014381)\n\nError Details:\n";

  /** Set of failed classes during lazy instantiation. */
  Hashtable htFailed_ = new Hashtable();

  /** Flag indicating shutdown (processing first 'QUIT' command). */
  private boolean isExited_ = false;

  /** List of active command processors. */
  private ArrayList alCmdProcs_ = new ArrayList(3);
  
  /** Stack of commands currently being processed. */
  private UStack stckCmds_ = new UStack();

  /** 'Installed' Look and Feel */
  private LookAndFeel activeLAF_ = null;
  
  /** Installed User Interfaces */
  private Vector vUIs_ = new Vector();
  
  /** Hashtable of statics, shared by all JNet instances. */  
  private static Hashtable htStatics_ = null;

  
  /**
   * Package-level entry used by createInstance; a null props keeps the empty default. doCreate
   * must run before loadGlobalTypeRep because the latter writes into the repository that doCreate
   * creates.
   */
  JNetConfiguration(String id, Properties props)
  {
    id_ = id;
    if(null != props) { props_ = props; }
    doCreate();
    loadGlobalTypeRep();    
  }
  

  /**
   * Applet constructor. Unlike the properties constructor it does not load any type repository.
   * doCreate keeps the given trace level because props_ is still the empty default at this point.
   */
  public JNetConfiguration(JNetApplet applet, String id, int traceLevel)
  {
    applet_ = applet;
    id_ = id;
    tracelevel_ = Math.min(Integer.MAX_VALUE, Math.max(Integer.MIN_VALUE, traceLevel));
    doCreate();
    // The instance with id "AppWin0" registers the applet itself as a root component, so
    // look-and-feel switches update the applet's component tree; setRootWindow checks for this
    // entry.
    if("AppWin0".equals(id)) { registerRootComponent(applet_); }
  }



	/**
	 * Creates a configuration with no id, applet or controller; the servlet argument is not
	 * stored.
	 */
	JNetConfiguration(JNetServlet servlet)
	{
		doCreate();
	}
  


  /**
   * Sets JNetApplet for this configuration.
   */
  void setApplet(JNetApplet applet) { applet_ = applet; }
  
  JNetApplet getApplet() { return applet_; }
  

  /**
   * Sets JNetControllerImpl for this configuration. <br>
   */
  void setController(JNetControllerImpl jci) { jci_ = jci; }


  /** 
   *  Loads global TypeRepository if available, then the application specific
   *  TypeRepository (given by parameter 15).
   *  The global TypeRepository is loaded only once by the first JNet Instance.
   *  The application specific TypeRepository is loaded by every JNet Instance.
   */
  void loadGlobalTypeRep()
  {
    // The static flag is set even when the global XML could not be loaded, so a failed load is not
    // retried until resetStatics.
    if(!isGlobalLoaded)     
    {
      //load global TypeReps, defined in the ".jar" 
      UDOMElement dom = loadXML(package_.replace('.', '/') + "/" + "TypeRepository.xml");
      if(dom != null) { typeRep_.fromDOMElement(dom.getChild("TypeRepository")); }
      isGlobalLoaded = true;
    }          
    
    // The application-specific repository is read on every call. Each instance therefore merges
    // its own types into the shared repository on top of the global ones.
    String typeRepURI = getParam(JNet.Params.DATA_TYPEREPOSITORY);
  
    if(U.isString(typeRepURI))
    {
      //load application specific TypeReps
      UDOMElement dom = loadXML(typeRepURI);
      if(dom != null) { typeRep_.fromDOMElement(dom.getChild("TypeRepository")); }
    }
  }
  
  
  /**
   * Shared construction step. It records this instance as the default, lets a "tracelevel"
   * property override the trace level (U.parseInt keeps the current value as fallback), and
   * creates the shared type repository only if none exists yet.
   */
  private void doCreate()
  {
    Default_ = this;
    if(props_ != null)
    {
      tracelevel_ = U.parseInt(props_.getProperty("tracelevel"), tracelevel_);
      tracelevel_ = Math.min(Integer.MAX_VALUE, Math.max(Integer.MIN_VALUE, tracelevel_));
    }
    if(typeRep_ == null) { typeRep_ = new JNetTypeRepository(this); }
  }
  

  /**
   * Builds a sibling configuration for another window id. The sibling shares the controller, root
   * controller and event manager and copies the host-type flags. It returns null when there is
   * neither applet nor controller, or when the id equals this one. The copy starts with fresh
   * properties, commands, components and instance caches.
   */
  JNetConfiguration createCopy(String id)
  {
    if(applet_ == null && jci_ == null) { return null; }
    if(id_.equals(id)) { return null; }

    JNetConfiguration jnetConf = null;
    jnetConf = new JNetConfiguration(applet_, id, this.getTraceLevel());   
    jnetConf.jci_ = this.jci_;
    jnetConf.isACF_ = this.isACF_;
    jnetConf.isActiveX_ = this.isActiveX_;
    jnetConf.isBean_ = this.isBean_;
    jnetConf.rootController_ = this.rootController_;
    jnetConf.eventManager_ = eventManager_;
    return jnetConf;
  }




  /** 'Cache' for singleton access. */
  static JNet getDefault() { return Default_; }

  /**
   * Format 0 gives 1 and format 1 gives 1380, which match the "1.1380" string from
   * getProperty("VERSION"). Formats 2 and 3 parse fixed strings with 0 as fallback, and any other
   * format returns 0.
   */
  public int getVersion(int format)
  {
    switch(format)
    {
      case 0:
        return 1;
      case 1:
        return 1380;
      case 2:
        return U.parseInt("13335", 0);
      case 3:
        return U.parseInt("", 0);
    }
		return 0;
  }
  
  public String getID() {  return id_; }
  
  /**
   * The attached data object's name takes precedence. Otherwise the APPNAME property is used,
   * which falls back to the parameter default through getProperty.
   */
  public String getAppName() 
  { 
    if(data_ != null) { return data_.getAppName(); }	
    return getProperty("APPNAME");
  }
  
  void newAppName() {}
  

  /**
   * Flag indicating setup as embedded applet.
   */
  public boolean isApplet()
  {
    if(applet_ != null) { return applet_.isApplet(); }
    return false;
  }

  public boolean isBean() { return isBean_; }
  void setBean(boolean b) { isBean_ = b; }

  public boolean isActiveX() { return isActiveX_; }
  void setActiveX(boolean b) { isActiveX_ = b; }

  public boolean isACF() { return isACF_; }
  void setACF(boolean b) { isACF_ = b; }

  /**
   * True only when all three conditions hold. The server URL parameter must be a non-empty string,
   * it must end with the fixed handler path below, and the JS event handler parameter must be
   * explicitly present in props_, since isParamSet ignores defaults and applet parameters.
   */
  private boolean isBSP()
  {
    String handler = getParam(JNet.Params.SERVER_URL);
    if(!U.isString(handler)) { return false; }
    if(!handler.endsWith("/sap/public/bsp/sap/public/graphics/jnet_handler")) { return false; }
    if(!isParamSet(JNet.Params.JS_EVENT_HANDLER)) { return false; }
    return true;
  }


  /** Flag indicating interactive GUI mode (applet or bean). */
  public boolean isInteractive() { return (applet_ != null || isBean_); }


  /**
   * The comparison ignores case, so "gantt" and "Gantt" both count.
   */
  public boolean isGANTT()
  {
    String pAppname = getAppName();
    if (!U.isString(pAppname)){return false;}
    return "GANTT".equalsIgnoreCase(pAppname);
  }
  
  void setRootController(JNet.RootController rc) { rootController_ = rc; }
  public JNet.RootController getRootController() { return rootController_; }  
  
  void setEventManager(JNet.EventManager em) { eventManager_ = em; }

  
  /**
   * Never returns null. Without a registered manager it lazily creates a JNetControllerImpl bound
   * to this configuration and keeps it; a later setEventManager call replaces that placeholder.
   */
  public JNet.EventManager getEventManager() 
  {
    if(eventManager_ == null)
    {
      //Use JNetControllerImpl to have some basic functions available.
      eventManager_ = new JNetControllerImpl(this, this.getTraceLevel(), true, false);     
      if(this.getTraceLevel() > 0) { UTrace.out.println("*** Dummy EventManager created."); }
    }
    return eventManager_; 
  }
  

  /**
   * Returns the availability of the specified runtime feature.
   * The result is cached per feature.
   */
  public boolean isAvailable(int feature)
  {
    // Indexes outside the feature name table are reported unavailable and are not cached.
    if((feature < 0) || (feature >= JNet.Runtime.names.length)) { return false; }

    // A lazily created pair of bit sets sized to the feature table. Bit i of the first marks
    // feature i as checked; bit i of the second marks it as available.
    if(null == bsRuntime_)
    {
      bsRuntime_ = new BitSet[2];
      bsRuntime_[0] = new BitSet(JNet.Runtime.names.length);
      bsRuntime_[1] = new BitSet(JNet.Runtime.names.length);
    }

    // Each feature is probed at most once per instance; later calls answer from the cache.
    if(bsRuntime_[0].get(feature))
    {
      return bsRuntime_[1].get(feature);
    }

    try
    {
      // Each case throws when the feature is denied, and reaching the end of the switch means
      // available. An in-range index with no case here is therefore reported available.
      switch(feature)
      {
        case 0:
          (new PropertyPermission("user.dir", "read,write")).checkGuard(null);
          break;
          
        case 1:
          (new RuntimePermission("*")).checkGuard(null);
          break;
          
        case 2:

          // For applets, file access is denied for isACF hosts, for isBSP setups and for a
          // "permissions" parameter of "sandbox", before the permission guard is even consulted.
          if(isApplet())
          {
            // Check for ACF
          	if (isACF()) { throw new AccessControlException("JNetConfiguration"); }

            // Check for BSP
            if(isBSP()) { throw new AccessControlException("JNetConfiguration"); }

            // Check for restricted applet
            String permissions = getParameter( "permissions" );
            if(U.isString(permissions))
            {
              if("sandbox".equals(permissions)) { throw new AccessControlException("JNetConfiguration"); }
            }
          }

          (new FilePermission("<<ALL FILES>>", "read,write")).checkGuard(null);
          break;

        case 3:
          (new NetPermission("*")).checkGuard(null);
          break;

        case 4:
         // Only the host comes from the code base; the port text is fixed. A null code base makes
         // this throw, and the catch-all below then caches the feature as unavailable.
         String hostPort = getCodeBase().getHost() + ":99999";
         (new SocketPermission(hostPort, "accept,connect")).checkGuard(null);
          break;

        case 5:
         (new AWTPermission("*")).checkGuard(null);
          break;

        case 6:
          (new AWTPermission("systemClipboard")).checkGuard(null);
          break;

        case 7:
          // Server saving requires an interactive host that is neither isACF nor a bean. Outside
          // isBSP it does a real round trip: it writes a small test document and treats a missing
          // writer or a reply starting with "JNetError" as denial.
          if(!isInteractive()) { throw new AccessControlException("JNetConfiguration"); }
          
          // Check for ACF
          if(isACF()) { throw new AccessControlException("JNetConfiguration"); }
          
          // Check for Bean
          if(isBean()) { throw new AccessControlException("JNetConfiguration"); }
          
          // Outside BSP, test writing to the server
          if(!isBSP())
          {
            JNioJNetServerWriter nsw = createServerWriter(true);
            if(nsw == null) { throw new AccessControlException("JNetConfiguration"); }
            nsw.writeFile("SaveTest.xml", (new UDOMElement(null, "SaveTest")).toString());
            String reply = nsw.readReply();
            if(reply.startsWith("JNetError"))
            { throw new AccessControlException("JNetConfiguration"); }
          }
          break;

        case 8:
          if(!JNioXMLReader.isDOMSupported())
          { throw new AccessControlException("JNetConfiguration"); }
          break;

      }
  
      // Reached only when no case threw, which marks the feature available.
      bsRuntime_[1].set(feature);
    }
    catch(AccessControlException e)
    {
      UTrace.dump(e);
    }
    catch(SecurityException e)
    {
      UTrace.dump(e);
    }
    catch(VirtualMachineError vme)
    {
      // Fatal VM errors and ThreadDeath are rethrown before the checked bit is set, so the feature
      // is probed again on the next call. All other failures fall through and are cached as
      // unavailable.
      UTrace.dump(vme);
      throw vme;
    }
    catch(ThreadDeath td)
    {
      UTrace.dump(td);
      throw td;
    }
    catch(Throwable t)
    {
      UTrace.dump(t);      
    }

    bsRuntime_[0].set(feature);
    return bsRuntime_[1].get(feature);
  }

  /**
   * Returns null, profiling is not active.
   */
  public JNet.Profiler createProfiler(String name)
  {
    return null;
  }


  void dumpProfile() {}

  /**
   * Progress callbacks, such as those from ProgressInputStream, are accepted here and ignored.
   */
  public void startProgress(String task, int min, int max) {}


  public void reportProgress(String task, int progress) {}


  public void stopProgress(String task) {}


  /**
   * Resolution order is CONST_PARAMS with the exact key, then for non-interactive hosts
   * getProperty with the lower-cased key. Otherwise it tries props_ with the exact key, then the
   * lower-cased key, then the applet's own parameter. For example, with props_ holding
   * "tracelevel=2", a request for "TraceLevel" misses the exact key and finds the lower-cased one.
   * Defaults are applied by getParam, not here.
   */
  String getParameter(String key)
  {
    String value = CONST_PARAMS.getProperty(key);
    if(value != null) { return value; }

    if(!isInteractive())
    {
      // Lower-casing uses the English locale so that keys do not change under locales with special
      // case rules, such as dotted and dotless i.
      return getProperty(key.toLowerCase(Locale.ENGLISH));
    }
    
    value = props_.getProperty(key);
    if(null == value) { value = props_.getProperty(key.toLowerCase(Locale.ENGLISH)); }

    if(null == value)
    {
      // A NullPointerException from the applet's parameter lookup is traced and treated as no
      // value.
      try { if(applet_ != null) { value = applet_.getParameter(key); } }
      catch(NullPointerException e)
      {
        UTrace.dump(e);
      }
    }
    
    return value;
  }

  
  /**
   * Looks the parameter up by its table name, then by its lower-cased name, and finally returns
   * the table default; an out-of-range index gives null. The lower-case retry matters because
   * CONST_PARAMS and applet parameters are matched only exactly.
   */
  public String getParam(int index)
  {
    if((index < 0) || (index >= JNet.Params.names.length)) { return null; }

    String value = getParameter(JNet.Params.names[index]);
    if(null == value) { value = getParameter(JNet.Params.names[index].toLowerCase(Locale.ENGLISH)); }
    if(null == value) { value = JNet.Params.defaults[index]; }
    return value;
  }

  /**
   * Returns -1 when the parameter resolves to null or is not a decimal integer, so that result
   * cannot be told apart from a configured -1.
   */
  public int getParamInt(int index)
  {
    int value = -1;
    String str = getParam(index);
    if(null != str) 
    {
      try { value = Integer.parseInt(str); }
      catch(NumberFormatException ex) { UTrace.dump(ex); }
    }
    return value;
  }


  /**
   * Maps the parameter's text to its position in names through U.indexOf; null text gives -1.
   */
  public int getParamEnum(int index, String[] names)
  {
    String str = getParam(index);
    if(null != str) { return U.indexOf(names, str); }
    return -1;
  }


  /**
   * Only the text "true", in any case, counts as true; every other value, including null, gives
   * false.
   */
  public boolean getParamBoolean(int index)
  {
    String value = this.getParam(index);
    if((null != value) && value.equalsIgnoreCase("true")) { return true; }
    return false;
  }


  /**
   * Checks only props_, under the exact and the lower-cased name. Values from CONST_PARAMS, applet
   * parameters or defaults do not count as set. getLocale and createServerWriterURL rely on this
   * to tell explicit settings from defaults.
   */
  public boolean isParamSet(int index)
  {
    if((index < 0) || (index >= JNet.Params.names.length)) { return false; }

    if(props_.containsKey(JNet.Params.names[index])) { return true; }

    return props_.containsKey(JNet.Params.names[index].toLowerCase(Locale.ENGLISH));
  }


  /**
   * The "VERSION" key always yields the fixed version string, and other keys come from props_. On
   * a miss, a known parameter name gets its table default when there is no applet, or the full
   * getParam chain when there is one. An unknown key goes through getParameter only in the applet
   * case.
   */
  public String getProperty(String key)
  {
    if(!U.isString(key)) { return null; }
    
    if(PROPERTY_VERSION.equals(key))
    {
      return "1.1380";
    }
    
    String value = props_.getProperty(key);

    // try to get default parameter
    if(null == value)
    {
      int index = JNet.Params.indexOf(key, true);
      if(null == applet_)
      {
        if(index != -1) { value = JNet.Params.defaults[index]; }
      }
      else if(index != -1)
      {
        value = this.getParam(index);
      }
      else
      {
        value = getParameter(key);
      }
    }
    
    return value;
  }


  /**
   * Returns the sorted union of the names stored in props_ and all parameter table names, listing
   * each name once. toArray allocates a larger array when the union exceeds props_.
   */
  public String[] getPropertyNames()
  {
    TreeSet names= new TreeSet(props_.keySet());
    for (int i= 0 ; i < JNet.Params.names.length; i++)
    {
      if(!names.contains(JNet.Params.names[i])) { names.add(JNet.Params.names[i]); }
    }
    return (String[]) names.toArray(new String[props_.size()]);
  }
  

  /**
   * Applies one property with its side effects, then stores it under the name as given. rhDisabled
   * suppresses tracing and all event-side effects, including locale tracking and look-and-feel
   * switching. It does not suppress updating the trace level or the strict type flag. A null value
   * is ignored and never removes an entry.
   */
  void setProperty(String name, String value, boolean rhDisabled)
  {
    if(!rhDisabled && this.getTraceLevel() > 1)
    {
      UTrace.out.println("..setProperty(" + name + "=" + value + ")");
    }
    
    if(null == value) { return; }

    // The parameter index is found case-insensitively. Unknown names give a negative index and are
    // only stored.
    int idx = U.indexOfIgnoreCase(JNet.Params.names, name);

    // This name is treated as an alias of the trace level parameter at index 1.
    if("sap-wd-clienttrace".equals(name))
    {
      idx = 1;
    }
    
    // Test whether property needs to be set (or informed) as changed
    boolean changed = false;
    // Compared with the resolved current value, including defaults, before anything is stored.
    // Setting a locale parameter to its existing value therefore does not mark the locale as
    // changed.
    if(idx >= 0) { changed = !U.equals(value, getParam(idx)); }

    switch(idx)
    {
    	case 0:
    		// A value starting with "setProperties" is a batch. Entries of the parsed method
    		// string from index 1 on are split at '=' and applied recursively with the same
    		// rhDisabled flag. Entries that are not a two-element name/value pair are skipped, and
    		// the batch string itself is never stored.
    		if(value.startsWith("setProperties"))
    		{
    			String[] moths = U.parseMethodString(value);
    			for(int i=1;i<moths.length;++i)
    			{
    				if(U.isString(moths[i]))
    				{
  				    String[] setters = U.parseNameValuePair(moths[i], "=");
    				  if(U.isArray(setters, 2, 2))
    				  { setProperty(setters[0], setters[1], rhDisabled); }   				  
    				}    				  				
    			}
    			return;
    		}
    		break;
      case 1:
        // An unparsable value keeps the current trace level. The change event is sent only when
        // the level actually changes and an event manager exists.
        int newLevel = U.parseInt(value, getTraceLevel());
        if(newLevel != tracelevel_ && newLevel >= Integer.MIN_VALUE && newLevel <= Integer.MAX_VALUE)
        {
          tracelevel_ = newLevel;
          if(!rhDisabled && eventManager_ != null) 
          { eventManager_.dispatchEvent(this, new JNetEvent(this, JNetEvent.TRACELEVEL_CHANGED)); }
        }
        break;
      case 52:
        // Updates a static flag on JNetType, so the change affects every instance.
        JNetType.TYPE_FROM_DOM_STRICT = U.parseBoolean(value, JNetType.TYPE_FROM_DOM_STRICT);
        break;
    }
    
	  // Event provisioning
    if(!rhDisabled) switch(idx)
    {
      case 24:
        if(eventManager_ != null) { eventManager_.setJSEventHandler(value); }          
        break;
      case 33:
      case 34:
      case 35:
        // Any of the three locale parameters marks the locale as changed only when its value
        // differs from the resolved current one.
        this.localeChanged_ = changed;
        break;

      case 48:
        if(eventManager_ != null) { eventManager_.setDirtyEvents(value); }          
        break;

      case 61:
        // Falls back to the configured event queuing parameter when the value is not an integer.
        if(eventManager_ != null) { eventManager_.setEventQ(U.parseInt(value, getParamInt(JNet.Params.EVENT_QING)), true); }
        break;  

      case 26:
        if(eventManager_ != null) { eventManager_.registerEvents("JavaScript", value); }
        break;

      case 27:
        if(eventManager_ != null) { eventManager_.registerEvents("Java", value); }
        break;

      case 28:
        if(eventManager_ != null) { eventManager_.registerEvents("HTTP", value); }
        break; 
        
      case 31:
        // Index 31 supplies a look-and-feel class name and index 32 a display name; see
        // setLookAndFeel.
        setLookAndFeel(value, null);
        break;
      case 32:
        setLookAndFeel(null, value);
        break;
    }
  
	  // Stored after all side effects, so handlers called above still see the previous value
	  // through getParam.
	  props_.setProperty(name, value);
  }
  
  
  
  public void setProperty(String name, String value)
  {
    setProperty(name, value, false);
  }

  void parametersSet() {}


  /**
   * Loads the user properties file at most once per instance, and only for interactive non-applet
   * hosts; otherwise it returns the empty object. The file name is the PROPERTIES parameter, or
   * the lower-cased application name plus ".properties". For application "Foo" without PROPERTIES,
   * it tries "foo.properties" and then the same name in the "JNet" user directory. The resolved
   * path is kept for storeUserProperties.
   */
  public Properties getUserProperties()
  {
    // NetAccess: No access -> No user properties :)
    if(null == fnPropsUser_ && !isApplet() && isInteractive())
    {
      fnPropsUser_ = getParam(JNet.Params.PROPERTIES);
      if(!U.isString(fnPropsUser_))
      {
       fnPropsUser_ = getParam(JNet.Params.APPNAME).toLowerCase(Locale.ENGLISH) + ".properties";
      }

      try
      {
        propsUser_.load(new FileInputStream(fnPropsUser_));
        if(this.getTraceLevel() > 1) { UTrace.out.println("UserProps.1 loaded from " + fnPropsUser_); }
      }
      catch(IOException e)
      {
        UTrace.dump(e);

        // A name equal to its own File.getName has no directory part, and only such a name is
        // moved into the user directory.
        if((new File(fnPropsUser_)).getName().equals(fnPropsUser_))
        {
          String dir = U.getUserDirectory("JNet");
          fnPropsUser_ = dir + File.separator + fnPropsUser_;
        }

        try
        {
          propsUser_.load(new FileInputStream(fnPropsUser_));
          if(this.getTraceLevel() > 1) { UTrace.out.println("UserProps.2 loaded from " + fnPropsUser_); }
        }
        catch(IOException e2)
        {
          UTrace.dump(e2);
        }
      }
    }

    return propsUser_;
  }


  /**
   * Writes only after getUserProperties has resolved a file name. It returns false for
   * non-interactive hosts, applets, an unresolved name or an IO failure.
   */
  public boolean storeUserProperties()
  {
    if(!isInteractive()) { return false; }

    // NetAccess: No access -> No user properties :)
    if(isApplet()) { return false; }

    if(fnPropsUser_ != null)
    {
      try
      {
        propsUser_.store(new FileOutputStream(fnPropsUser_), null);
        if(this.getTraceLevel() > 1) { UTrace.out.println("UserProperties: written to " + fnPropsUser_); }        
        return true;
      }
      catch(IOException e)
      {
        UTrace.dump(e);
        return false;
      }
    }

    return false;
  }


  // ================
  // Root Components
  // ================

  public void registerRootComponent(Component root)
  {
    // setLookAndFeel calls SwingUtilities.updateComponentTreeUI on each root when it switches;
    // duplicates are not filtered.
    alRoots_.add(root);
  }

  public void unregisterRootComponent(Component root)
  {
    if(alRoots_.contains(root)) { alRoots_.remove(root); }
  }

  // ====================
  // Environment Context
  // ====================

  // NetAccess: No access -> No codeBase :)
  public URL getCodeBase()
  {
    // Cached after the first non-null result. Without an applet it returns null. An applet without
    // a code base shows error 20 on every call, because the null result is not cached.
    if(null != codeBase_) { return codeBase_; }
    if(null == applet_) { return null; }    
    codeBase_ = applet_.getCodeBase();
    if(this.isApplet() && null == codeBase_)
    {
      (new JNetError(this, 20)).show();
    }
    return codeBase_;
  }

  public JNetData getData()
  {
    return data_;
  }

  // ===========
  // Types Cache
  // ===========

  public JNetType getType(String appName, String typeName)
  {
    // Both lookups are static on the repository, so they see types loaded by any instance.
    return JNetTypeRepository.getType(appName, typeName);
  }

  public JNetType getType(int type, String typeName)
  {
    return JNetTypeRepository.getType(type, typeName);    
  }


  // ================
  // Localized texts
  // ================

  private Locale getLocale()
  {
    // Starts from the empty root locale and uses the three locale parameters only if at least one
    // is explicitly set in props_; each unset part becomes an empty string. For example, setting
    // only language "de" gives locale "de" with empty country and variant.
    Locale locale = new Locale("", "");
    
    if(this.isParamSet(JNet.Params.LOCALE_LANGUAGE) ||
       this.isParamSet(JNet.Params.LOCALE_COUNTRY) ||
       this.isParamSet(JNet.Params.LOCALE_VARIANT))
    {
      String language = (this.isParamSet(JNet.Params.LOCALE_LANGUAGE) ? getParam(JNet.Params.LOCALE_LANGUAGE) : "");
      String country = (this.isParamSet(JNet.Params.LOCALE_COUNTRY) ? getParam(JNet.Params.LOCALE_COUNTRY) : "");
      String variant = (this.isParamSet(JNet.Params.LOCALE_VARIANT) ? getParam(JNet.Params.LOCALE_VARIANT) : "");
      locale = new Locale(language, country, variant);
    }
    
    if(locale == null) { locale = Locale.getDefault(); }

    return locale;
  }

  /**
   * Null and the root locale count as bundled. Otherwise the locale's toString form, such as
   * "de_DE", must appear in the build's locale list.
   */
  private boolean isLocaleInJAR(Locale locale)
  {
    if(null == locale) { return true; }

    String str = locale.toString();
    if(0 == str.length()) { return true; }

    return U.indexOf(JNetBuildInfo.RESOURCE_LOCALES, str) >= 0;
  }

  /**
   * Qualifies the base name with the package unless it already starts with it. Under resource
   * policy 2, a locale that is not bundled is replaced by the root locale. If the resolved
   * bundle's language differs from the requested one, the root bundle is used instead of
   * getBundle's default-locale fallback. A bundle that is found is appended to vResources; a
   * missing one gives null.
   */
  private ResourceBundle loadBundle(String baseName, Locale locale, Vector vResources)
  {
    if(null == locale) { locale = this.getLocale(); }
    
    if(!baseName.startsWith(package_)) { baseName = package_ + "." + baseName; }
    if (this.getTraceLevel() > 1)
    {
      UTrace.out.println("...getResourceBundle(" + baseName + "," + locale + ")");
    }
    
    if (getResourcePolicy(null) == 2 && !isLocaleInJAR(locale))
    {
      locale = new Locale("", "", "");
      if(this.getTraceLevel() > 0)
      {
        UTrace.out.println ("...Locale changed: getResourceBundle(" +  baseName + "," + locale + ")");
      }
    }
    
    ResourceBundle rb = null;
    try
    {
      rb = ResourceBundle.getBundle(baseName, locale, getClass().getClassLoader());
      if (!locale.getLanguage().equals(rb.getLocale().getLanguage()))
      {
        //-- Try default locale
        rb = ResourceBundle.getBundle(baseName, new Locale("", "", ""));
      }
    }
    catch(MissingResourceException mre) { UTrace.dump(mre); }

    if (this.getTraceLevel() > 1)
    {
      UTrace.out.print("...rb=" + rb);
      if(null != rb) { UTrace.out.println(", loc='" + rb.getLocale() +"'"); } else { UTrace.out.println(); }
    }

    if(rb != null)
    {
      if(null != vResources) { vResources.add(rb); }
    }
    else
    {
      if(this.getTraceLevel() > 0)
      {
        UTrace.out.println("*** Unable to load resources '" + baseName + "'");
      }
    }

    return rb;
  }

  
  /**
   * Rebuilds the text source list from the main text bundle for the current locale. An empty
   * result is reported through handleException instead of being thrown.
   */
  private void loadTexts()
  {
    vResources_ = new Vector();
    
    loadBundle(package_ + "." + "JNetTexts", null, vResources_);
    
    if(vResources_.size() < 1)
    {
      handleException(new Exception("JNetConfiguration: Empty resource set"));
    }
  }


  /**
   * Appends the bundle to the text sources. When data is attached, it also appends each JNetTexts
   * child of getDOMElements(0) whose locale attribute equals the locale string, as a Properties
   * source. Later sources take precedence in getText. The result reports only whether the bundle
   * itself was found.
   */
  public boolean loadResourceBundle(String baseName, Locale locale)
  {
    if(vResources_ == null) { loadTexts(); }

    ResourceBundle rb = loadBundle(baseName, locale, vResources_);
    
    if(data_ != null)
    {
      if(null == locale) { locale = this.getLocale(); }
      if(null != locale)
      {
        UDOMElement[] doms = data_.getDOMElements(0);
        if(null != doms)
        {
          for(int i = 0; i < doms.length; i++)
          {
            if (null == doms[i]) { continue; }
            UDOMElement dom = doms[i].findChild("JNetTexts", "locale", locale.toString());
            if(null != dom)
            {
              Properties props = UDOM.getProperties(dom, null);
              if(null != props) { vResources_.add(props); }
            }
          }
        }
      }
    }
    
    return (rb != null);
  }
  
  /**
   * Searches the sources from last to first, so texts added later override earlier ones. A
   * Properties miss gives null and a bundle miss is traced. The method returns null when no source
   * has the key.
   */
  public String getText(String key)
  {
    if(vResources_ == null) { loadTexts(); }
    // Reload the texts after a locale change
    if(localeChanged_)
    { 
      // The reloaded bundle is appended rather than replacing the old one, so it wins the
      // last-to-first search while the older sources remain as fallbacks.
      loadBundle(package_ + "." + "JNetTexts", null, vResources_);
      localeChanged_ = false;
    }
    
    
    for(int i = vResources_.size() - 1; i >= 0; --i)
    {
      String text = null;  	
      Object res = vResources_.get(i);
      if(res == null)
      {
      	continue;
      }
      if(res instanceof Properties)
      {
        text = ((Properties) res).getProperty(key);
      }
      else if(res instanceof ResourceBundle)
      {
        ResourceBundle rb = (ResourceBundle) res;
        try { text = rb.getString(key); }
        catch(MissingResourceException mre) { UTrace.dump(mre); }
      }
      
      if(text != null) { return text; }    
    }
    
    return null;
  }

  /**
   * A non-empty prefix is joined with a dot, so prefix "X" and key "A" look up "X.A". There is no
   * fallback to the bare key here.
   */
  public String getText(String prefix, String key)
  {
    if(U.isString(prefix))
    {
      return getText(prefix + "." + key);
    }
    else
    {
      return getText(key);
    }
  }

  public String getText(String prefix, String key, String p0)
  {
    return getText(prefix, key, p0, null, null);
  }

  public String getText(String prefix, String key, String p0, String p1)
  {
    return getText(prefix, key, p0, p1, null);
  }

  /**
   * Parameters are merged only into a non-empty text and only when p0 is given; p1 and p2 may be
   * null.
   */
  public String getText(String prefix, String key, String p0, String p1, String p2)
  {
    String text = this.getText(prefix, key);
    if(U.isString(text) && p0 != null)
    {
      text = U.mergeStrings(text, new String[] { p0, p1, p2 }, 38);
    }
    
    return text;
  }  
  
  /**
   * The owner's class name, trimmed by U.trimClassName, serves as the prefix, so texts can be
   * grouped per class.
   */
  public String getText(Object owner, String key)
  {
    return getText(U.trimClassName(owner.getClass().getName()), key);
  }  
  
  
  /**
   * isACF hosts are always left-to-right. Other hosts follow the configured locale, which is the
   * root locale when no locale parameter is set.
   */
  public ComponentOrientation getComponentOrientation()
  {
    if (isACF()) { return ComponentOrientation.LEFT_TO_RIGHT; }
  	
    return ComponentOrientation.getOrientation(this.getLocale());
  }




  // -------------------------------------------------------------------------
  // Access of images
  // -------------------------------------------------------------------------
  private static boolean isKeyRelative(String path)
  {
    if(path.startsWith("/")) { return false; }
    if(path.startsWith(".")) { return false; }
    if(U.startsWithIgnoreCase(path, "http://")) { return false; }
    if(U.startsWithIgnoreCase(path, "https://")) { return false; }
    if(path.startsWith(packageSlash_)) { return false; }

    return true;
  }
  
  
  /**
   * Returns the position of the RESOURCE_POLICY parameter among the policy names, or -1 for
   * unknown text. Keys that are absolute paths or http/https URLs force policy 0 regardless. Under
   * policy 2, createURLs and getImageIcon skip server URLs.
   */
  private int getResourcePolicy(String key)
  {
    int policy = this.getParamEnum(JNet.Params.RESOURCE_POLICY, JNet.ResourcePolicy.names);
    if(key != null)
    {
      if(key.startsWith("/") || U.startsWithIgnoreCase(key, "http://") || U.startsWithIgnoreCase(key, "https://"))
      { policy = 0; }
    }
    return policy;
  }


  /**
   * Adds the extension only when the key contains no dot at all. "clib/open24" becomes
   * "clib/open24.gif", while "a.b/c" stays unchanged because of the dot in its directory.
   */
  private String checkExtension(String key, String extension)
  {
    if(!U.isString(key) || !U.isString(extension)) { return key; }
    if(key.indexOf('.') < 0) { return key + extension; }
    return key;
  }

  /**
   * Recognises keys below a fixed public path, compared ignoring case; createServerURL does not
   * add a session id to those.
   */
  private static final boolean isPublicMIME(String key)
  {
    if(U.isString(key) &&
       key.toUpperCase(Locale.ENGLISH).startsWith("/SAP/PUBLIC/")) { return true; }
    return false;
  }
  

  /**
   * When the session id method is "URL" and the path is not public, the session id is appended as
   * a context id query parameter. The path is resolved against base when base is given; a
   * malformed result is traced and gives null.
   */
  public URL createServerURL(URL base, String file)
  {
    String path = file;
    if(!isPublicMIME(file))
    {
      if("URL".equals(getParam(JNet.Params.SERVER_SESSION_ID_METHOD)))
      {
        String id = getParam(JNet.Params.SESSION_ID);
        if(U.isString(id))
        { path += "?sap-contextid=" + id; }
      }        
    }
    
    java.net.URL url = null;
    try
    {
      if(null != base) { url = new URL(base, path); }
      else             { url = new URL(path); }
    }
    catch(java.net.MalformedURLException ex) { UTrace.dump(ex); }
    return url;
  }
  

  /**
   * Opens a connection and adds the session id as a cookie when the cookie method is configured.
   * It returns null on any IO failure, which the image callers treat as not found.
   */
  private InputStream getInputStream(URL url)
  {
    try
    {
      URLConnection conn = url.openConnection();
      
      if("COOKIE".equals(getParam(JNet.Params.SERVER_SESSION_ID_METHOD)))
      {
        String id = getParam(JNet.Params.SESSION_ID);
        if(U.isString(id))
        { conn.setRequestProperty("Cookie", "sap-contextid=" + id); }
      }

      U.AccessControllExceptionJava6Update22Bug.connectURLConnection(conn);
      
      return U.AccessControllExceptionJava6Update22Bug.getInputStreamForURLConnection(conn);
    }
    catch(FileNotFoundException ex) { UTrace.dump(ex); }
    catch(IOException ex) { UTrace.dump(ex, "Could not load image for URL '" + url + "'"); }      
    return null;
  }


  // -- URLs
  private URL[] createURLs(String key,String extension)
  {
    // Builds candidate URLs in priority order, dropping duplicates. Unless policy is 2, it tries
    // the key as an absolute URL and, for keys starting with "." or "/", relative to the code
    // base. Then, for keys not starting with "/", it tries the classpath resource as given and
    // package-prefixed. Only if nothing was found does it add the code base plus the
    // package-prefixed key. For example, "clib/open24" becomes "clib/open24.gif", fails as an
    // absolute URL for lack of a protocol, and is then looked up on the classpath.
    if(!U.isString(key)) return null;

	  // -- Append extension to key, e.g. ".jpg" (logical/structural)
    key= checkExtension( key, extension);

    int policy = this.getResourcePolicy(key);

    // -- Ranged list of URLs
    Vector v = new Vector();

    // -- URL as in key
    java.net.URL url = null;

    if(2 != policy)
    {
      // -- Complete absolute URL/path (key)
      url = createServerURL(null, key);
      if(null != url)
      {
        v.add(url);      
      }
    
		  // -- Path relative to 'codeBase'?
      if(2 != policy && (key.startsWith(".") || key.startsWith("/")))
      {     
        url = createServerURL(this.getCodeBase(), key);
        if(null != url) { v.add(url); }
      }
    }
    
    // Try JAR (for active code)
    if(!key.startsWith("/"))
    {
      // Class.getResource resolves a name without a leading slash relative to this class's
      // package.
      url = getClass().getResource(key);

      if(url == null && isKeyRelative(key)) { url = getClass().getResource(packageSlash_ + "/" + key); }

      if(url != null && !v.contains(url))
      {
        v.add(url);
      }
    }

		// -- Use as relative path to 'codeBase'
    if(0 == v.size())
    {		
      if(isKeyRelative(key)) { key = packageSlash_ + "/" + key; }
      url = createServerURL(this.getCodeBase(), key);
      if(null != url)
      {
        v.add(url);
      }
    }

    return (URL[]) v.toArray(new URL[v.size()]);
  }


  // -- ImageIcon bytes from Stream
  private ImageIcon getImageFromStream(InputStream is) throws IOException
  {
	  // Reads the whole stream in 1024-byte chunks and grows the result by copying; a first full
	  // chunk is reused directly as the buffer. For 2500 bytes the buffer grows from 1024 to 2048
	  // to 2500. A null or empty stream gives null, and the stream is closed after a normal read.
	  if(is == null) return null;

    int nRead;
    byte[] buffer = null;
    boolean isEOF = false;

    int nChunks = 0;      

    while(!isEOF)
    {
      byte tmpBuffer[] = new byte[1024];
      
      nRead = 0;  
      while(nRead < tmpBuffer.length)
      {
        int read = is.read(tmpBuffer, nRead, tmpBuffer.length - nRead);
        // Only a read result of zero or less ends the input. A short positive read just continues
        // filling the chunk, and a partly filled last chunk is still appended below.
        if(read <= 0) { isEOF = true; break; }
        nRead += read;
      }

      if(nRead == 0) break;

      if(buffer == null)
      {
        if(nRead == tmpBuffer.length) { buffer = tmpBuffer; } 
        else
        {
          buffer = new byte[nRead];
          System.arraycopy(tmpBuffer, 0, buffer, 0, nRead);
        }
      }
      else
      {
        byte[] expBuffer = new byte[buffer.length + nRead];
        System.arraycopy(buffer, 0, expBuffer, 0, buffer.length);        
        System.arraycopy(tmpBuffer, 0, expBuffer, buffer.length, nRead);
        buffer = expBuffer;
      }
      nChunks++;
    }
    
    is.close();
    return (buffer != null) ? new ImageIcon(buffer) : null;
  }
  

  /**
   * Tries the package-prefixed path first for relative keys, then the key as given. Read errors
   * are traced and give null.
   */
  private ImageIcon getImageFromResource(String name, String extension)
  {
    String path = checkExtension(name, extension);
    InputStream is = null;
    if(isKeyRelative(path))
    { is = getResourceAsStream(package_.replace('.', '/') + "/" + path); }
    if(null == is) { is = getResourceAsStream(path); }
    if (is != null)
    {
      try { return getImageFromStream(is); }
      catch(Exception ex)
      {
        UTrace.dump(ex, "getImageFromResource(), key=" + name);
        return null;
      }
    }
    return null;
  }
  



  // -- getIcon (generic)
  /**
   * The lookup of images is subject to preloading and caching.
   */
  public ImageIcon getImageIcon(String key)
  {
    // Serves icons from the static cache shared by all instances. A failed lookup is cached as the
    // placeholder without description, so that key keeps returning null without reloading until
    // resetStatics. Otherwise, unless policy 2 applies, each candidate URL is tried in order, then
    // the classpath.
    if(!U.isString(key))
    {
      return null;
    }

    // Cached icon?
    ImageIcon icon= (ImageIcon) htIcons_.get(key);
    if(icon != null)
    {
      // The placeholder, or any cached icon without size or description, is reported as not found.
      if((icon.getIconWidth() < 1 || icon.getIconHeight() < 1 || icon.getDescription() == null))
      {
        return null;
      }
      
      return icon;
    }

    int policy = getResourcePolicy(key);

    // -- Use URL
    if(2 != policy)
    {
      java.net.URL[] urls = createURLs( key , ".gif");
      for(int i = 0; i < urls.length && icon == null; i++)
      {
        if (urls[i] != null)
        {
          try { icon = getImageFromStream(getInputStream(urls[i])); }
          catch(IOException ioe)
          {
            UTrace.dump(ioe, "getImageFromStream(), uls=" + urls[i].toString());
          }    

          // Only URL-loaded images get this size check. A rejected image lets the loop go on to
          // the next candidate URL.
          if(null != icon )
          {     
            // -- Image of 1x1 or smaller => treated as not found
            if ((icon.getIconWidth() <= 1 || icon.getIconHeight() <= 1)) 
            {
              icon = null;
            }
          }
        }
      }
    }
    
    // -- Use JAR (default)
    if(icon == null) icon = getImageFromResource(key, ".gif");

    // -- Cache
    if(null != icon && null == icon.getDescription()) { icon.setDescription(key); }
    // The key becomes the description so the cache check above accepts the entry next time; a miss
    // stores the placeholder instead.
    htIcons_.put(key, (icon != null) ? icon : dummIcon_);
    return icon;
  }
  


  /**
   * Caches an image under key with key as its description. That makes getImageIcon accept it, and
   * it overwrites any placeholder stored by an earlier miss.
   */
  private void storeImage(String key, Image img)
  {
    ImageIcon icon = new ImageIcon(img, key);
    htIcons_.put(key, icon);
  }

  // -- getIcon
  private Image getImage(String key, boolean bForceIcon)
  {
    // With bForceIcon set, only the cache is consulted and nothing is loaded, so encoded texts are
    // never treated as file names.
    if(!U.isString(key)) return null;

    ImageIcon icon = bForceIcon ? (ImageIcon) htIcons_.get(key) : this.getImageIcon(key);
    if(icon != null) return icon.getImage();
    return null;
  }

  public Image getImage(String key)
  {
    return getImage(key, false);
  }
  
  // -- Common
  private Image getImage_(JNetType.Icon iconE)
  {
    // Resolves an icon element by its text. For encodings 1 to 3 the cache is checked first;
    // encodings 1 and 2 are then decoded and cached under the raw text, and encoding 3 loads a
    // named bitmap. Any other encoding loads the text as a normal image key.
    if (null == iconE) return null;
    String key=iconE.getText();
    if (!U.isString(key)) return null;

    // -- Encoded icons (bytes/pixels/resource) are only looked up in the cache
    Image img = getImage(key, iconE.getEncoding() == 1 || iconE.getEncoding() == 2 || iconE.getEncoding() == 3);
    if(img != null) return img;

    switch(iconE.getEncoding())
    {
      case 1:
      {
        // -- UUDATA => Bytes
        byte[] buffer = UTrace.uudecode( key.trim() );
        ImageIcon icon = new ImageIcon(buffer);
        if (null == icon) return null;
        img = icon.getImage();
        if (null == img) return null;
        // -- Cache
        storeImage(key, img);
        return img;
      }

      case 2:
      {
        // -- PIXELS => int, width x height
        int[] pixels = U.parseIntArray(key.trim(), ",", true);
        if (null == pixels) return null;
       
        // The height is derived as pixels.length / width with integer division, so 12 values with
        // width 4 give a 4 by 3 image.
        int width=iconE.getWidth();
        // -- Image from Pixels
        img = UG.createImageForPixels(pixels, width, (pixels.length/width), null);
        if (null == img) return null;       
        // -- Cache
        storeImage(key, img);
        return img;
      }
        
      // The name is upper-cased, so text "save" loads "bitmaps/SAVE.gif"; when that bitmap is not
      // found, the dummy bitmap is used.
      case 3:
        // -- RESOURCE => BITMAPS/<name>.gif
        img = this.getImage("bitmaps/" + key.toUpperCase(Locale.ENGLISH) + ".gif");
        if(img==null)
        {
          img = this.getImage("bitmaps/ICON_DUMMY.gif");
        }
        return img;

      default:
        return getImage(key);
    }
  }

  // -- getImageIcon
  public ImageIcon getImageIcon(JNetType.Icon iconE)
  {
    // A first miss caches the placeholder under the text. getImage_ then decodes encodings 1 and 2
    // and replaces that placeholder through storeImage, so the second lookup can return the
    // decoded icon. Encoding 3 bitmaps are cached under their own path, not under the text.
    if(null == iconE) return null;
    String key=iconE.getText();

    // Image cache
    ImageIcon icon = null;
    icon = getImageIcon(key);
    if(null != icon) return icon;
    
    // Create and cache the image, then look it up again
    getImage_(iconE);
    return getImageIcon(key);
  }
    
  
  // -- getImage
  public Image getImage(JNetType.Icon iconE)
  {
    if(null == iconE) return null;

    if(iconE instanceof JNetTypeShape.Icon)
    {
      JNetTypeShape typeE = ((JNetTypeShape.Icon) iconE).getOwnerShape();
      
      // Icons of shape 18 are inflated to the shape's width and height around the icon's centre.
      // The result is cached under the icon's own key, separate from the text key of the
      // uninflated image.
      if (typeE.shape == 18)
      {
        // -- Shape Icons - Handling
        String skey = ((JNetTypeShape.Icon) iconE).getKey();
        
        // Cached icon?
        Image simg = getImage(skey);
        if (null != simg) return simg;
        
        // -- Inflated Image
        simg = getImage_(iconE);
        if (null == simg) return null;
        int cx, cy, cw, ch;
        cx = ((JNetTypeShape.Icon) iconE).getCenterX(); // = centerX of shape
        cy = ((JNetTypeShape.Icon) iconE).getCenterY(); // = centerY of shape        
        cw = typeE.size.width;                          // = shape width
        ch = typeE.size.height;                         // = shape height

        
        simg = UG.inflateImage(simg, cx, cy, cw, ch, null);
        if (null == simg) return null;        

        // -- Cache
        storeImage(skey, simg);        
        return simg;
      }
    }
    
    return getImage_(iconE);
  }




  // -------------------------------------------------------------------------
  // Access of cursors
  // -------------------------------------------------------------------------

  public java.awt.Cursor getCursor(int id)
  {
    // Ids below 22 map directly to predefined cursors. From 34 on, four drag-and-drop ids map to
    // predefined drop cursors and the rest to image cursors. Ids 24 to 33 always use image
    // cursors, and 22 and 23 reach the inner switch. Image cursors take their hotspot from
    // HOTSPOTS at id - 22, so id 24 uses entry 2, the point (5,5). Ids outside the name table give
    // null.
    if ((id >= 0) && (id < JNet.Cursor.names.length))
    {
      if (id < 22)
      { return UG.Cursor.awtCursor(id); }
      else if (id >= 34)
      {
        switch(id)
        {
          case JNet.Cursor.UxMoveItem:
          { return UG.Cursor.awtCursor(UG.Cursor.MOVE_DROP); }
          case JNet.Cursor.UxCopyItem:
          { return UG.Cursor.awtCursor(UG.Cursor.COPY_DROP); }
          case JNet.Cursor.UxAssociateItem:
          { return UG.Cursor.awtCursor(UG.Cursor.LINK_DROP); }
          case JNet.Cursor.UxInvalidDrop:
          { return UG.Cursor.awtCursor(UG.Cursor.INVALID); }
          default:
          { return getCursor(PREFIX_CURSOR + JNet.Cursor.names[id] + SUFFIX_CURSOR,
                             HOTSPOTS[id - 22]); }
        }
      }
      else if (id >= 24)
      { return getCursor(PREFIX_CURSOR + JNet.Cursor.names[id] + SUFFIX_CURSOR,
                           HOTSPOTS[id - 22]); }
      else
      {
        switch(id)
        {
          case JNet.Cursor.Invalid_NodePos:
          case JNet.Cursor.Invalid_Link:
          case JNet.Cursor.UxInvalidDrop:
         {return UG.Cursor.awtCursor(UG.Cursor.INVALID); }

          default:
          {return UG.Cursor.awtCursor(UG.Cursor.DEFAULT); }
        }
      }
    }
    else
    {
      return null;
    }
  }

  /**
   * Loads the image through the normal image lookup and passes the image, hotspot and key on to
   * UG.Cursor.awtCursor.
   */
  public java.awt.Cursor getCursor(String key, Point hotSpot)
  {
    java.awt.Image img= this.getImage(key);
    
    return UG.Cursor.awtCursor(img, hotSpot, key, 0);
  }


  /**
   * Replaces this instance's commands with a fresh copy of the shared definitions, which discards
   * any additions made through addCommands.
   */
  public JNetCommand[] newCommands()
  {
    cmds_ = JNetCommand.copyCommands();
    return cmds_;
  }

  /**
   * Returns JNetCommand.cloneCommands of the current array and leaves cmds_ untouched.
   */
  public JNetCommand[] cloneCommands()
  {
    return JNetCommand.cloneCommands(cmds_);
  }


  public JNetCommand[] getCommands()
  {
    return cmds_;
  }

  
  /**
   * An index outside the current array gives null.
   */
  public JNetCommand getCommand(int index)
  {
    if(index >= 0 && index < cmds_.length) { return cmds_[index]; }
    return null;
  }
  

  public JNetCommand getCommand(String name)
  {
    return JNetCommand.getCommand(cmds_, name);
  }
  

  /**
   * Merges command definitions from the DOM for this application into the current commands. cmds_
   * may be replaced by the returned array, which getCommands then returns.
   */
  public JNetCommand[] addCommands(UDOMElement cmdsDOM)
  {
    if(cmdsDOM != null)
    {
      cmds_ = JNetCommand.setDOMElement(cmds_, getAppName(), cmdsDOM);
    }
    return cmds_;
  }


  /**
   * Prefers the command's display text, then the prefixed text "CMD.<name>", then the same lookups
   * without prefix, and finally the name itself, so the result is never null. With prefix "P" and
   * name "SAVE", the order is "P.CMD.SAVE", then "CMD.SAVE", then "SAVE".
   */
  public String getTextForCommand(String prefix, String name)
  {
    JNetCommand cmd = getCommand(name);
    String text = null;
    if(cmd != null) { text = cmd.getDisplayText(); }

    if(text == null) { text = this.getText(prefix, "CMD." + name); }
    if(text == null && U.isString(prefix))
    {
      text = this.getTextForCommand(null, name);
    }

    if(text == null) { text = name; }
    return text;
  }


  /**
   * Here the localized text wins over the command's own tooltip, the reverse of getTextForCommand;
   * the result may be null.
   */
  public String getToolTipForCommand(String prefix, String name)
  {
    String text = this.getText(prefix, "CMD." + name + ".TOOLTIP");
    if(!U.isString(text))
    {
      JNetCommand cmd = getCommand(name);
      if(cmd != null) { text = cmd.getToolTip(); }
    }
    return text;
  }


  /**
   * Takes the values from the command, or else from the comma-separated text "CMD.<name>.VALUES".
   * It then replaces each value in place by its "CMD.<value>" text and keeps the raw value where
   * no text exists. Values "A,B" with only "P.CMD.A" defined yield the text of A followed by "B".
   */
  public String[] getValuesForCommand(String prefix, String name)
  {
    String[] values = null;

    JNetCommand cmd = getCommand(name);
    if(cmd != null) { values = cmd.getValues(); }
    if(values == null)
    {
      String text = this.getText(prefix, "CMD." + name + ".VALUES");
      if(text != null)
      { values = U.tokenizeString(text, ","); }
    }

    if(values != null)
    {
      for(int i = 0; i < values.length; i++)
      {
        String val = values[i];
        values[i] = getText(prefix, "CMD." + val);
        if(values[i] == null) { values[i] = val; }
      }
    }
    
    return values;
  }



  public ImageIcon getIconForCommand(String name)
  {
    return this.getImageIcon("clib/" + name.toLowerCase(Locale.ENGLISH) + "24");
  }
  
  
  /**
   * Needs a JNcAppWindow root window that has a tools area; when either is absent it returns null.
   */
  public JNetToolsItem[] getToolsItems(String name)
  {
    JNcAppWindow ttw = (JNcAppWindow) getRootWindow();
    if(ttw == null) { return null; }
    
    JNcToolsArea toolsArea = ttw.getToolsArea();
    if(toolsArea == null) { return null; }

    return toolsArea.getItemsForNode(name);
  }
  


  //-- Trace support
  public int getTraceLevel() { return tracelevel_; }

  /**
   * Goes through setProperty on the trace level parameter so the change event is dispatched; an
   * unchanged level is ignored.
   */
  public void setTraceLevel(int level)
  {
    if(level == tracelevel_) { return; }
    
    if(level >= Integer.MIN_VALUE && level <= Integer.MAX_VALUE)
    {
      setProperty(JNet.Params.names[1], Integer.toString(level));
    }
  }

  public PrintStream getTracingStream() { return UTrace.out; }


  /**
   * Components are keyed by path. The int overloads translate through the component name table, in
   * which id 1 is the root window.
   */
  void setComponent(String path, Component component) { htComponents_.put(path, component); }
  public Component getComponent(String path) { return (Component) htComponents_.get(path); }
  public void setComponent(int id, Component component)
  { setComponent(JNet.Components.names[id], component); }
  public Component getComponent(int id)
  { return getComponent(JNet.Components.names[id]); }
  public Component getRootWindow() { return getComponent(1); }


  /**
   * The new root must also be a command processor. If the current root is registered as a root
   * component, the processor list and command stack are reset, dropping processors added
   * meanwhile. The new root is then added as a processor. It is registered as a look-and-feel root
   * unless an applet is already one.
   */
  void setRootWindow(Component component)
  {
    if(!(component instanceof JNet.CommandProcessor))
    { throw new IllegalArgumentException("Root component must be a 'JNet.CommandProcessor'"); }

    Component curr = getRootWindow();
    if(curr != null)
    {
      if(alRoots_.contains(curr))
      {
        alCmdProcs_ = new ArrayList(3);
        stckCmds_ = new UStack();
        unregisterRootComponent(curr);
      }
    }
    
    setComponent(1, component);
    addCommandProcessor((CommandProcessor) component);
    
    if(applet_ != null)
    {
      if(!alRoots_.contains(applet_)) { registerRootComponent(component); }
    }
    else
    { registerRootComponent(component); }
  }


  /**
   * The controller takes precedence over the applet; with neither, the result is null.
   */
  JNcAppWindow newAppWindow(String id)
  {
    JNcAppWindow aw = null;    
    if(jci_ != null) { aw = jci_.newAppWindow(id, this, true); }
    else if(applet_ != null) { aw = applet_.newAppWindow(id, this); }
    return aw;
  }
 

 /**
  * Only a JNcAppWindow root yields a frame; any other root gives null.
  */
 public  Frame getRootFrame() 
 {
   Component comp = getRootWindow();
   if (comp != null && comp instanceof JNcAppWindow) 
      { return JOptionPane.getFrameForComponent(comp); }
   else { return null; }
 }
 


  public void setActiveComponent(Component component) { activeComponent_ = component; }
  public Component getActiveComponent() { return activeComponent_; }



  /**
   * Returns/stores the singleton identified by 'key'.
   * Typial usage:
   * <PRE>
   * JNet jnet;
   * FooImpl foo = (FooImpl) jnet.getSingleton(Foo.SINGLETON);
   * if(foo == null)
   * {
   *   foo = new FooImpl(jnet);
   *   jnet.putSingleton(Foo.SINGLETON, foo);
   * }
   * </PRE>
   */
  public Object getSingleton(String key)
  {
    return htSingletons_.get(key);
  }


  /**
   * Storing null removes the entry. The return value is the previous singleton, or null.
   */
  public Object putSingleton(String key, Object singleton)
  {
    Object old = getSingleton(key);
    if(singleton == null) { htSingletons_.remove(key); }
    else { htSingletons_.put(key, singleton); }
    return old;
  }


  /** Handles JNetError return codes. */
  public void handleErrorReturnCode(int rc)
  {
    // Maps a dialog result to an action. OK does nothing, 2 restarts the applet, and any other
    // code aborts through the controller or, failing that, the applet. handleException passes 3
    // after an out-of-memory error, which therefore aborts.
    switch(rc)
    {
      case JOptionPane.OK_OPTION:
        break;
      case 2:
        if(applet_ != null) { applet_.restart(); }
        break;
      default:
        if(null != jci_)
        {
          jci_.abort(1);
        }
        else if(applet_ != null)
        {
          applet_.abort(1);
        }
        break;
    }
  }


  /**
   * Error intake method.
   * Disposes the progress display and shows the error, unless the
   * controller or applet is being destroyed.
   */
  public void handleError(JNetError e)
  {
    // The controller takes precedence over the applet, and the error is shown only while that host
    // is not being destroyed. Without either host the error is not shown.
    if(progress_ != null) { progress_.dispose(); }    
    if(e != null)
    {
      if(jci_ != null)
      { 
      	if(!jci_.isDestroying()) { handleErrorReturnCode(e.show()); }
      }
      else if(applet_ != null)
      {
        if(!applet_.isDestroying()) { handleErrorReturnCode(e.show()); }
      }
    }
  }

  
  /** Central exception intake. */
  public void handleException(Throwable t)
  {
    // Always records the throwable and closes the progress display first. An out-of-memory error
    // gets a dialog and an abort request, then continues into the handling below. While one
    // exception is being shown, further ones are only traced. JNetException code 9 is only traced.
    // Anything else is printed and shown, and its dialog result goes to handleErrorReturnCode.
    lastException_ = t;
    if(progress_ != null) { progress_.dispose(); }

    //-- OutOfMemoryError
    if(t instanceof OutOfMemoryError)
    {
      String alert = MSG_HEAD + t.getClass().getName() +
                     "\n" + UTrace.getStackTrace(-1);
      UTrace.out.println(alert);
      JOptionPane.showMessageDialog(getRootWindow(), alert, "Out Of Memory!", JOptionPane.ERROR_MESSAGE);
      handleErrorReturnCode(3);
    }
    
    //-- Recursive Exception 
    if(inException_)
    {
      UTrace.out.println("*** Recursive Exception: " + t);
      t.printStackTrace(UTrace.out);
      return;
    }

    //-- JNetException with code 9: trace only
    if(t instanceof JNetException)
    {
      if(9 == ((JNetException) t).getCode())
      {
        UTrace.out.println("*** " + t);
        return;
      }
    }
    
    
    //-- Standard handling    
		int level = 3;
    
    t.printStackTrace(UTrace.out);
    // The flag brackets the dialog, so exceptions raised while showing it take the recursive
    // branch above instead of opening another dialog.
    inException_ = true;
    level = JNetException.show(this, t);
    inException_ = false;
    handleErrorReturnCode(level);
  }


  /** Returns last caught Exception */
  public Throwable getLastException() { return lastException_; }


	/**
	 * Instantiates a class through its public constructor taking a JNet, passing this instance.
	 * The name is marked failed before the attempt and unmarked only on success. Any failure,
	 * including an exception from the constructor, therefore blocks further attempts with that
	 * name for this instance. Constructor exceptions go to handleException; lookup and access
	 * problems are only traced.
	 */
	private Object createAppObject_(String name)
	{
	  if(!U.isString(name)) { return null; }

    //-- Already tried to instantiate the specified class
    if(htFailed_.containsKey(name)) { return null; }

    //-- As a failsafe measure we immediately inhibit subsequent attempts.
    //-- The entry is removed again on success.
    htFailed_.put(name, this);

  	//-- Attempt to get user defined object (lazy instantiation)
		try
		{
			Object appObj = Class.forName(name).getConstructor(new Class[] { JNet.class }).newInstance(new Object[] { this });
		  htFailed_.remove(name);
			return appObj;
		}
		catch(java.lang.InstantiationException ex)
		{ UTrace.dump(ex); }
		catch(ClassNotFoundException ex)
		{ UTrace.dump(ex); }
		catch(IllegalAccessException ex)
		{ UTrace.dump(ex); }
		catch(NoSuchMethodException ex)
		{ UTrace.dump(ex); }
		catch(ClassFormatError ex)
		{ UTrace.dump(ex); }
		catch(InvocationTargetException ex) { handleException(ex.getTargetException()); }
	  catch(Exception ex) { handleException(ex); }


  	return null;
	}


  /** 
   * Invokes the constructor of the class specified by 'id', parameterized
   * with 'this' instance. Caches 'non-instantiable' classes for futural shortcut.
   */
  public Object createAppObject(int id, String appType)
	{
    // First tries a class name stored as the property named after the object; an empty value or
    // "nil" means no object. Otherwise, unless appType equals the default at parameter index 23,
    // the class name is built as package_, ".apps.", appType lower-cased with slashes turned into
    // dots, then the object name. So "Foo/Bar" and "X" give package_ + ".apps.foo.bar.X".
    if((id < 0) || (id >= JNet.AppObject.names.length)) {
      throw new IllegalArgumentException("Illegal AppObject index: " + id);
    }

  	String name = JNet.AppObject.names[id];
  	Object appObj = null;

    //-- Get specific component definition (setProperty)
    String className = getProperty(name);
    if(null != className)
    {
      if(className.length() == 0) { return null; }//-- Tagged non-existant
      if("nil".equals(className)) { return null; }//-- Tagged non-existant

      appObj = createAppObject_(className);
    }


    //-- JNet Default naming
  	if(appObj == null && U.isString(appType))
		{
			if(!JNet.Params.defaults[23].equals(appType))
			{
				appType = appType.replace('/', '.');
				className = package_ + ".apps." + appType.toLowerCase(Locale.ENGLISH) + "." + name;
				appObj = createAppObject_(className);
			}
		}


    return appObj;
  }

  /**
   * Flag indicating shutdown, set when the QUIT command is processed.
   */
  boolean isExited() { return isExited_; }



  /**
   * Registration order is the order in which processCommand offers commands; duplicates are
   * ignored.
   */
  public void addCommandProcessor(CommandProcessor cmdProc)
  {
   if(alCmdProcs_.contains(cmdProc)) { return; }
    alCmdProcs_.add(cmdProc);
    if(this.getTraceLevel() > 1)
    {
      UTrace.out.println("+ CmdProc: " + U.toString(cmdProc));
      UTrace.dump("  active processors: ", alCmdProcs_.toArray());      
    }
  }


  /**
   * Also clears the active component when it is the processor being removed.
   */
  public void removeCommandProcessor(CommandProcessor cmdProc)
  {
    if(cmdProc == null) { return; }
    if(activeComponent_ == cmdProc) { activeComponent_ = null; }
    if(!alCmdProcs_.contains(cmdProc)) { return; }
    alCmdProcs_.remove(cmdProc); alCmdProcs_.trimToSize();
    if(this.getTraceLevel() > 1)
    {
      UTrace.out.println("- CmdProc: " + U.toString(cmdProc));
      UTrace.dump("  active processors: ", alCmdProcs_.toArray());      
    }
  }


  /**
   * Defers to the registered JNet.CommandProcessor's, in order of registration,
   * until one of them handles the command.
   */
  public boolean processCommand(JNetCommand cmd)
  {
    return processCommand(cmd, null);
  }


  /**
   * If a command processor is given, the command is offered to it and then
   * to its parent processors only.
   */
  public boolean processCommand(JNetCommand cmd, CommandProcessor proc)
  {
    // A command without an originator gets the command currently on top of the stack, and that top
    // is what getCurrentCommand reports while processors run. Index 17 marks the configuration as
    // exited before processing. With proc given, only proc and its parent chain are asked.
    // Otherwise every registered processor is asked in order, stopping at the first one that
    // handles the command.
    boolean actionHandled = false;
    JNetGraphComponent component = null;
    UGSelectionManager sm = null;

    //-- Restore the active L'AF if needed
    this.testLookAndFeel();

    if(null == cmd.getOriginator()) { cmd.setOriginator((JNetCommand) stckCmds_.getTop()); }
    if(17 == cmd.getIndex()) { isExited_ = true; }
    stckCmds_.push(cmd);

    CommandProcessor cp;

    if(proc != null)
    {
      cp = proc;
      while(cp != null)
      {
        if(cp.processCommand(cmd)) { actionHandled = true; break; }
        cp = cp.getParentProcessor();
      }
    }
    else
    {
      for(int i = 0; i < alCmdProcs_.size(); i++)
      {
        cp = (CommandProcessor) alCmdProcs_.get(i);
        if(cp != null && cp.processCommand(cmd))
        {
          actionHandled = true;
          break;
        }
      }
    }
    
    //-- User command not handled by application processors.
    //-- Deliver selected node to JNet client instances.
    if(!actionHandled && -1 == cmd.getIndex())
    {
      //-- Determine source component (currently selected node)
      cp = (CommandProcessor) alCmdProcs_.get(0);
      if(cp != null) { sm = cp.getSelectionManager(); }
      if(sm != null)
      {
        UGSelectable select = sm.getLastSelection();
        if(select instanceof JNetGraphComponent) { component = (JNetGraphComponent) select; }
      }
      
      // An unhandled user command (index -1) is forwarded as a custom command event. The event
      // carries the command's name, its parameters and the first processor's last selected graph
      // component. The command counts as handled even when no event manager exists.
      if(eventManager_ != null)
      {
        JNetEvent ev = new JNetEvent(this, JNetEvent.CUSTOM_COMMAND, 
                                     component, new String[] { cmd.getName(), cmd.getParms() });
        eventManager_.dispatchEvent(this, ev);
      }
      actionHandled = true;
    }
    
    // Popped on return, so the next top-level command's originator is again the command that
    // encloses it.
    stckCmds_.pop();
    return actionHandled;
  }
  

  public JNetCommand getCurrentCommand()
  {
    return (JNetCommand) stckCmds_.getTop();
  }

  

  // -------------------------------------------------------------------------
  // Input access
  // -------------------------------------------------------------------------
  public InputStream getResourceAsStream(String file)
  {
    // Looks on the classpath first. Only in self-test mode, for a path not found there that starts
    // with the fixed prefix in either case, it reads the entry from a fixed zip file next to the
    // "data" property's file. The path without its leading slash is used as the zip entry name.
    InputStream stream = U.getResourceAsStream(getClass().getClassLoader(), file, null);
    
    if (stream == null && U.isString(getProperty("self-test"))
        && (file.startsWith( "/SAP") || file.startsWith("/sap")))
    {
      String zipFile = getProperty("data");
      if (U.isString(zipFile))
      { zipFile = U.buildFileName(U.getFilePath(U.getAbsolutePath(zipFile)), "SAP.zip"); }

      if (U.isString(zipFile) && (new File(zipFile)).exists())
      {
        try
        {
          InputStream zipStream = new FileInputStream(zipFile);
          byte[][] results = U.getResourcesFromZIP(zipStream, new String[] { file.substring(1) }, true);
          if (results != null && results[0] != null)
          { stream = new ByteArrayInputStream(results[0]); }
          zipStream.close();
        }
        catch (IOException ioe) { UTrace.dump(ioe); }
      }
    }
    
    return stream;
  }



  /**
   * The stream is verbose when the trace level exceeds 2, and monitored when the INPUT_MONITORING
   * parameter is positive.
   */
  public JNioInputSource getResourceObject(String url)
  {
    return new JNioInputSource(this, url, false, (getTraceLevel()>2), getParamInt(JNet.Params.INPUT_MONITORING)>0);
  }

  /**
   * Input monitoring is enabled only when no progress display is requested.
   */
  UDOMElement loadXML(String path, boolean progress)
  {
    return   (new JNioInputSource(this, path, progress, (getTraceLevel() > 2), (!progress) && getParamInt(JNet.Params.INPUT_MONITORING) > 0)).getDOMElement();
  }


  UDOMElement loadXML(String path)
  {
    return loadXML(path, false);
  }


  /**
   * Uses a progress display under resource policy 2, except for paths starting with "." or "/".
   */
  public UDOMElement getResourceDOM(String path)
  {
    boolean progress = (2 == this.getParamEnum(JNet.Params.RESOURCE_POLICY, JNet.ResourcePolicy.names));
    if(progress && (path.startsWith(".") || path.startsWith("/"))) { progress = false; }
    
    return loadXML(path, progress);
  }



  public InputStream getResource(String path)
  {
    return (new JNioInputSource(this, path, false, false, false)).getInputStream();
  }



  // -------------------------------------------------------------------------
  // Output access
  // -------------------------------------------------------------------------
  private URL createServerWriterURL(boolean mute)
  {
    URL url = null;
    
    try
    {
      String file = getParam(JNet.Params.SERVER_URL);
      if(U.isString(file)) { url = new URL(file); }
      
      URL codeBase = getCodeBase();
      if(null == url && isParamSet(JNet.Params.SERVER_PATH))
      {
        String protocol, host, urlFile;
        int port;

        protocol = isParamSet(JNet.Params.SERVER_PROTOCOL) ? getParam(JNet.Params.SERVER_PROTOCOL) : codeBase.getProtocol();
        host = isParamSet(JNet.Params.SERVER_HOST) ? getParam(JNet.Params.SERVER_HOST) : codeBase.getHost();
        port = isParamSet(JNet.Params.SERVER_PORT) ? getParamInt(JNet.Params.SERVER_PORT) : codeBase.getPort();
        urlFile = getParam(JNet.Params.SERVER_PATH);
        url = new URL(protocol, host, port, urlFile);
      }
      
      if(url == null) { url = new URL(codeBase, getParam(JNet.Params.SERVER)); }
    }
    catch(MalformedURLException ex) 
    {
      UTrace.dump(ex);
      if(!mute) { (new JNetError(this, 7, ex.getMessage())).show(); }
      return null;
    }
    
    return url;
  }
  

  /**
   * Returns null when the URL cannot be built or the writer cannot be opened; the latter shows
   * error 8 unless mute. The SERVER_ENCODING parameter is applied to the writer.
   */
  private JNioJNetServerWriter createServerWriter(boolean mute)
  {
    URL url = createServerWriterURL(mute);
    if(null == url) { return null; }

    JNioJNetServerWriter server = null;
    try { server = new JNioJNetServerWriter(this, url); }
    catch(IOException ex)
    {
      UTrace.dump(ex);
      if(!mute) { (new JNetError(this, 8, url.toString())).show(); }
      return null;
    }
    if(server!=null) { server.setURLEncoding(getParam(JNet.Params.SERVER_ENCODING)); }
    return server;
  }

 
  public JNioJNetServerWriter createServerWriter()
  {
    return createServerWriter(false);
  }



  
  // -------------------------------------------------------------------------
  // L'AF methods
  // -------------------------------------------------------------------------
  
  public void setUIManagerValue(String key, String value, String typeClass)
  {
    // Converts the text to the class named by typeClass or, failing that, to the class of the
    // value already in UIManager; with no known type nothing is stored. It supports strings,
    // integers, booleans, colours from colour types, and icons from the package's swing folder.
    // Empty borders are given as "(top,left,bottom,right)", such as "(1,2,3,4)". Other types are
    // ignored.
    if(!U.isString(key) || !U.isString(value)) { return; }
    
    Class typeClass_ = null;
    if(U.isString(typeClass))
    {
      try
      {
        typeClass_ = Class.forName(typeClass);
      }
      catch(ClassNotFoundException cnfe) { UTrace.dump(cnfe); }
    }

    if(typeClass_ == null)
    {
      Object oValue = UIManager.get(key);
      if(oValue != null && typeClass_ == null) { typeClass_ = oValue.getClass(); }
    }

    if(typeClass_ == null) { return; }
    
    if(String.class.equals(typeClass_)) 
    { UIManager.put(key, value); }
    else if(Integer.class.equals(typeClass_)) 
    {
      try
      {
        // A non-numeric value is traced and leaves the UIManager entry unchanged.
        UIManager.put(key, new Integer(value));        
      }
      catch(java.lang.NumberFormatException nfe) { UTrace.dump(nfe); }
    }
    else if(Boolean.class.equals(typeClass_)) 
    { UIManager.put(key, new Boolean(value)); }
    else if(Color.class.equals(typeClass_)) 
    {
      JNetTypeColor typeE = (JNetTypeColor) getType(1, value);
      if(typeE == null) { return; }
      Color color = JNetTypeColor.createObject(typeE);
      if(color == null) { return; }
      UIManager.put(key, color);
    }
    else if(EmptyBorder.class.equals(typeClass_)) 
    {
      int[] values = U.parseIntArray(U.getEnclosedString(value, '('), ",");
      if(U.isArray(values, 4))
      { UIManager.put(key, new EmptyBorder(values[0], values[1], values[2], values[3])); }
    }
    else if(typeClass_.getName().endsWith("Icon") || key.indexOf("Icon") >= 0)
    {
      ImageIcon icon = getImageIcon(package_.replace('.', '/') + "/swing/" + value); 
      if(icon != null) { UIManager.put(key, icon); }
    }
    
  }

  /**
   * Installs the Look and Feel given by its class name 'LaFName' or,
   * if that is not given, by its display name 'MainApp'.
   */
  public boolean setLookAndFeel(String LaFName, String MainApp)
  {
    // A display name equal to the current look and feel's name returns false without any change.
    // Without a class name, the display name is searched among installed look and feels, and
    // installSAPUI may install one as a fallback. On success every registered root is updated and
    // the look and feel is remembered for testLookAndFeel. Any load or set failure returns false.
    if(!U.isString(LaFName) && !U.isString(MainApp)) { return false; }

    String lafName = LaFName;
    LookAndFeel oldLAF = UIManager.getLookAndFeel();
    if(U.isString(MainApp))
    {
      if(oldLAF.getName().equals(MainApp)) { return false; }//Already set => ignore.
      
      if(!U.isString(lafName))
      {
        UIManager.LookAndFeelInfo [] lafs = UIManager.getInstalledLookAndFeels();
        for(int i = 0; i < lafs.length; i++)
        {
          if(MainApp.equals(lafs[i].getName()))
          {
            lafName = lafs[i].getClassName();
            break;
          }
        }
        if(!U.isString(lafName))
        { lafName = installSAPUI(MainApp); }
      }
    }

    if(!U.isString(lafName))
    {
      if(this.getTraceLevel() > 0)
      { UTrace.out.println("*** unable to install UI '" + MainApp + "'"); }
      return false;
    }

    try
    {
			UIManager.setLookAndFeel((javax.swing.LookAndFeel) Class.forName(lafName).newInstance());
			Component[] roots = (Component[]) alRoots_.toArray(new Component[alRoots_.size()]);
			for(int i = 0; i < roots.length; i++)
			{
			 if(roots[i] != null) { SwingUtilities.updateComponentTreeUI(roots[i]); }
			}
    }
    catch(Exception e)
    {
      if(this.getTraceLevel() > 0)
      { UTrace.out.println("*** unable to set UI '" + MainApp + "': " + e);  }
      if(this.getTraceLevel() > 1) { e.printStackTrace(UTrace.out); }
      return false;
    }

    activeLAF_ = UIManager.getLookAndFeel();
    return true;
  }


  /**
   * Maps a fixed set of display names to look-and-feel class names. Some entries require
   * U.getJavaVersion(2) to be at least 14, 15 or 16, and fall back to another class or to null
   * otherwise. Names starting with "UR_" or "UR/" pick the class by their ending, and unknown
   * names give null.
   */
  private static final String getSAPUIClassName(String mainApp)
  {
  	if("Frog".equals(mainApp))
  	{
  		if(U.getJavaVersion(2) >= 14)
  		{
  			return "com.sap.plaf.frog.FrogLookAndFeel";
  		}
  	}
    else if(mainApp.startsWith("UR_") || mainApp.startsWith("UR/")) 
    {
      if(mainApp.endsWith(".Frog"))
      {
        return "com.sap.plaf.frog.FrogLookAndFeel";
      }
      else
      {
        return "com.sap.tc.plaf.ur.UrLookAndFeel";
      }
    }
    else if(mainApp.equalsIgnoreCase("nova") || mainApp.equalsIgnoreCase("signature"))
    {
      if(U.getJavaVersion(2) >= 15)
      {
        return "com.sap.plaf.synth.NovaLookAndFeel";
      }
    }
    else if(mainApp.equalsIgnoreCase("tplus") || mainApp.equalsIgnoreCase("tradeshowplus"))
    {
      if(U.getJavaVersion(2) >= 16)
      {
        return "com.sap.plaf.synth.TradeshowPlusLookAndFeel";
      }
      else
      {
        return "com.sap.tc.plaf.ur.UrLookAndFeel";
      }
    }
    else if(mainApp.equalsIgnoreCase("corbu"))
    {
      if(U.getJavaVersion(2) >= 16)
      { return "com.sap.plaf.synth.CorbuLookAndFeel"; }
      else
      { return "com.sap.tc.plaf.ur.UrLookAndFeel"; }
    }

    return null;
  }
  


  /**
   * Loads the mapped class. For "UR_" and "UR/" names it first calls the class's static
   * setThemeStatic with the name, tracing failures. It then registers the class with UIManager
   * under the display name and records the name for uninstallUIs. It returns the class name, or
   * null when nothing is mapped or loading fails. VM errors and ThreadDeath are rethrown.
   */
  private final String installSAPUI(String mainApp)
  {
    try
    {
      String name = getSAPUIClassName(mainApp);
      if(!U.isString(name)) { return null; }

      Class clazz = Class.forName(name);
      
      if(mainApp.startsWith("UR_") || mainApp.startsWith("UR/")) 
      {
        //-- UR variants, set via 'setThemeStatic(String)'
        try
        {
          Method setTheme = clazz.getDeclaredMethod("setThemeStatic", new Class[] { String.class });
          if(setTheme != null) { setTheme.invoke(null, new Object[] { mainApp }); }
        }
        catch(Exception e)
        {
          UTrace.dump(e);
        }
      }
      
      // Install the UI
      UIManager.installLookAndFeel(new UIManager.LookAndFeelInfo(mainApp, name));
      vUIs_.add(mainApp); //remember for uninstallUIs()


      return name;
    }
    catch(VirtualMachineError vme)
    {
      UTrace.dump(vme);
      throw vme;
    }
    catch(ThreadDeath td)
    {
    	UTrace.dump(td);
      throw td; //-- Terminate
    }
    catch(Throwable t)
    {
      UTrace.dump(t, "installSAPUI");
      return null;
    }
    
  }


  /**
   * Removes each look and feel recorded by installSAPUI from UIManager's installed list, matching
   * by display name, and empties the record.
   */
  public final void uninstallUIs()
  {
    if(vUIs_.size() < 1) { return; }
    
    String [] toRemove = (String []) vUIs_.toArray(new String[vUIs_.size()]);
    
    for(int i = 0; i < toRemove.length; i++)
    {
      String name = toRemove[i];
      UIManager.LookAndFeelInfo[] laiInfos = UIManager.getInstalledLookAndFeels();
      for(int j = 0; j < laiInfos.length; j++)
      {
        if(name.equals(laiInfos[j].getName()))
        { 
          UIManager.setInstalledLookAndFeels((UIManager.LookAndFeelInfo [])U.compressArray(laiInfos, j));
          break; 
        }
      } 
      vUIs_.remove(name);    
    }
   
  }
  

  /**
   * Acts only when isActiveX_ is set. If another look and feel has been set since setLookAndFeel,
   * the remembered one is reinstalled. Returns true when that restore succeeded; a failed restore
   * forgets the remembered look and feel.
   */
  public boolean testLookAndFeel()
  {
    if(!isActiveX_) { return false; }
    if(activeLAF_ == null) { return false; }

    LookAndFeel current = UIManager.getLookAndFeel();
    if(U.equals(activeLAF_, current)) { return false; }

    try
    {
      UIManager.setLookAndFeel(activeLAF_);
    }
    catch(Exception e)
    {
      UTrace.dump(e);
      activeLAF_ = null;
      return false;
    }
    
    LookAndFeel actual = UIManager.getLookAndFeel();
    if(U.equals(activeLAF_, actual)) { activeLAF_ = null; }
    
    return true;
  }


  /**
   * Statics live in a class-wide table shared by all instances. The table is created on the first
   * put and discarded by resetStatics.
   */
  public void putStatic(String key, Object static_)
  {
    if(htStatics_ == null) { htStatics_ = new Hashtable(); }
    htStatics_.put(key, static_);
  }
  
  
  public Object getStatic(String key)
  {
    if(htStatics_ != null)
    { return htStatics_.get(key); }
    
    return null;
  }


  //-- Printing
  public  PrinterJob getPrinterJob(String title)
  {
    // Creates a new job on each call but carries over the print service of the previous job. If
    // printing is denied, error 13 is shown, the print commands are disabled and the previous job,
    // possibly null, is returned. A non-empty title gives a job name ending in a
    // yyyy-MM-dd_HH-mm-ss-SSS timestamp, which makes names unique per millisecond.
    try
    {
      PrinterJob pjob = PrinterJob.getPrinterJob();
      if(printJob_ != null)
      {
      	//-- Remember user's printer selection 
        PrintService ps = printJob_.getPrintService();
        if(ps != null) { pjob.setPrintService(ps); }
      }
      printJob_ = pjob;    	   
    }
    catch(AccessControlException ex) // NetAccess: No print rights
    {
      UTrace.dump(ex);
      
      (new JNetError(this, 13)).show();
      try
      {
        // Printing is not permitted: disable the print commands
        getCommand(JNetCommand.PRINT).setEnabled(false);
        getCommand(JNetCommand.PRINT_PREVIEW).setEnabled(false);
      }
      catch (Exception e2)
      {
        UTrace.dump(e2);
      }
    }
    catch(SecurityException ex) { UTrace.dump(ex); }
    catch(java.awt.print.PrinterException ex) { UTrace.dump(ex); }
  
    // Provide unique job name displayed on the 'print device'
    if(printJob_ != null && U.isString(title))
    {
      String JNET_JOBNAME_TEMPLATE = "SAP " + title + " Print Job - ";
      DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");
      String jobName = JNET_JOBNAME_TEMPLATE + dateFormatter.format(new Date());
      printJob_.setJobName(jobName);
    }

    return printJob_;
  }
  

  /**
   * Created once and reused, so attributes changed in one attribute-based print dialog carry over
   * to later dialogs.
   */
  public PrintRequestAttributeSet getPrintRequestAttributes()
  {
    if(printReqAttrSet_ == null)
    {
      printReqAttrSet_ = new HashPrintRequestAttributeSet();
    }
    return printReqAttrSet_;
  }
   

  /**
   * Returns the job's default page; a null job gives null.
   */
  public  PageFormat getPrinterPage(PrinterJob printerJob)
  {
    if(null == printerJob) { return null; }

    return printerJob.defaultPage();
  }


  /** Invokes the printer dialog.
  <BR>Returns false if 'cancel' is chosen.
  **/
  public boolean printDialog(PrinterJob printerJob,
      PrintRequestAttributeSet printReqAttrSet)
  {
    // Uses the attribute-based dialog when a set is given and the native dialog otherwise. A
    // PrinterException shows error 14, and any exception results in false.
    boolean printDialogOK = false;
    try
    {
      //just call with corresponding args 
      printDialogOK = (null == printReqAttrSet) ? 
        printerJob.printDialog() : printerJob.printDialog(printReqAttrSet);
    }
    catch(Exception ex)
    {
      UTrace.dump(ex, "printDialog");
      if(ex instanceof PrinterException)
      { 
        (new JNetError(this, 14, ex.getMessage())).show();
        printDialogOK = false;
      }
    }
    return printDialogOK;
  }
  
  
  /**
   * Wraps a stream and reports reading progress to the configuration under the task id "LOADING"
   * plus separator plus name.
   */
  public static class ProgressInputStream extends UTrace.ByteInputStream
  {
    private JNetConfiguration jnet_;
    private String name_;
    private long totalRead_ = 0;
    private long totalSize_ = 0;
    private String task_;
    

    public ProgressInputStream(JNet jnet, String name, InputStream is, long expectedSize, boolean adherent, boolean verbose)
    {
      super(is, name);

      this.jnet_ = (JNetConfiguration) jnet;
      this.name_ = name;
      task_ = "LOADING" + sepProgressTask_ + name_;

      // A non-positive expected size leaves the total at 0, so only start and stop are reported.
      if(expectedSize > 0) { totalSize_ = expectedSize; }
    }


    public int read(byte buffer [], int offset, int len) throws IOException
    {
      int plen = super.read(buffer, offset, len);
      
      // Start is reported on every read until the first bytes arrive, including the final read of
      // an empty stream.
      if(totalRead_ == 0) { jnet_.startProgress(task_, 0, (int) totalSize_); }
      
      // A result of zero or less means end of stream and reports stop. Positive reads add to the
      // running total, which is reported as an int.
      if(plen <= 0) { jnet_.stopProgress(task_); }
      else
      {
        totalRead_ += plen;
        if(totalSize_> 0) { jnet_.reportProgress(task_,(int) totalRead_); }
      }

      return plen;
    }
    
  }
  
  //*****************************************
  // Inner Classes
  //*****************************************  
  private class Progress
  {
    private JNcProgressWindow win_ = null;
    private Hashtable htProfs_ = new Hashtable();

    /**
     * Keeps one profiler per task id and a single progress window reused for all tasks; each start
     * sets the window up for the task's range.
     */
    private void start(String task, int min_, int max_)
    {
      ProfImpl prof = (ProfImpl) htProfs_.get(task);
      if(prof == null)
      {
        prof = new ProfImpl(task);
        htProfs_.put(task, prof);
      }
      if(win_ == null)
      {
        win_ = new JNcProgressWindow(JNetConfiguration.this, sepProgressTask_);
      }
      win_.setup(task, true, min_, max_);
    }

    private void set(String task, int value)
    {
      win_.setProgress(value);
    }

    /**
     * Stopping an unknown task throws. Otherwise the profiler's end is logged and the task is
     * forgotten.
     */
    private void stop(String task)
    {
      ProfImpl prof = (ProfImpl) htProfs_.get(task);
      if(prof == null) { throw new IllegalArgumentException("JNet.Progress: inknown task: " + task); }
      prof.stop();
      htProfs_.remove(task);
    }

    /**
     * Hides and releases the window, so a later start creates a new one.
     */
    private void dispose()
    {
      if(win_ != null)
      {
        win_.setVisible(false);
        win_.dispose();
        win_ = null;
      }
    }

  }


  /**
   * Profiler that nests through the outer profLevel_: construction increments it and logs a start
   * mark, and stop logs the final time and decrements it. Labels are indented by level using
   * INDENTS, capped at its last entry, so levels from 18 on share the deepest indent.
   */
  private class ProfImpl extends UProfiler implements JNet.Profiler
  {
    private String task_;
    private int logCount_ = 0;

    ProfImpl(String task)
    {
      task_ = task;
      profLevel_++;
      log(" (Start)");
    }

    private void log(String marker, boolean final_)
    {
      String task = INDENTS[Math.min(INDENTS.length - 1, profLevel_)] + task_ + marker;
      super.printTime(task, true, final_);

      // Records the largest reading seen across all profilers, with its label, in the outer
      // instance's fields.
      if(current_ > highest_)
      {
        highest_ = current_;
        longest_ = task;
      }
    }

    public void log(String marker) { log(marker, false); }

    /**
     * Numbered intermediate marks: the first call logs ".1", the next ".2", and so on.
     */
    public void log() { logCount_++; log("." + Integer.toString(logCount_)); }

    public void stop() { log(" (End)", true); profLevel_--; }
  }

}
