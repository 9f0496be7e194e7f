/*
 * Starts the client user interface in one of three ways: as an applet host driven through init,
 * start, stop and destroy, as an embedded application through getEmbeddedApplication, or as a
 * standalone program through main. Every route first runs the no-argument constructor, which
 * installs the security policy, keyboard focus manager and look and feel. The argument-taking
 * routes then parse the command line in evalCommandLine, which sets paths and trace output and
 * starts connections and scripts; afterwards the constructor either starts a separately loaded
 * startup manager or shows the logon frame unless that is suppressed. Most user-interface work is
 * wrapped in Runnables that run at once on the event dispatch thread and are queued there
 * otherwise, so queued work runs in submission order after the calling method returns. The applet
 * route keeps its one connection in mConnection, which setConnectionData fills and destroy closes
 * and clears; processPlatinScript and redirectPortalEvent act on it.
 */
package com.sap.platin.base.logon;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.ApplicationHandlerManager;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.macosx.MacGuiInit;
import com.sap.platin.base.menu.GuiFileMenu;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.plaf.DesignLookAndFeel;
import com.sap.platin.base.scripting.javaScript.GuiJavaScriptEventHandler;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.util.ComponentOrientationSetter;
import com.sap.platin.base.util.Getopt;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.micro.GuiAppContext;
import com.sap.platin.micro.Installation;
import com.sap.platin.micro.InstallationInfo;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemAccess;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class GuiImpl
  {
  public static final String __PerforceId= "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/logon/GuiImpl.java#11 $";

  /**
   * Set only by the applet constructor; init and setConnectionData read parameters and the content
   * pane from it, so they need an instance built with that constructor.
   */
  private JApplet mApplet = null;
  /**
   * Filled by setConnectionData and nulled by destroy; processPlatinScript uses it without a null
   * check, so callers must check first, as the Runnable in init does.
   */
  private GuiConnection mConnection = null;
  /**
   * True for applet instances or when the -n option is parsed; it is read inside the logon
   * Runnable, which is built after evalCommandLine has run, so -n takes effect before the frame
   * would be shown.
   */
  private boolean mNoGuiLogonFrame = false;

  /**
   * Common setup that the other two constructors reach through this(), so it always runs before
   * any applet or command-line handling.
   */
  public GuiImpl()
    {
    SAPGUIPolicy.installPolicy();

    // Only the exact value true, in any letter case, turns on component orientation handling; an
    // absent property leaves it off.
    if ("true".equalsIgnoreCase(System.getProperty("com.sap.platin.bidi")))
      {
      // setup ComponentOrientationSetter
      ComponentOrientationSetter.activateComponentOrientationSetter();
      }

    Version ver = Version.CURRENT;
    Installation installation = InstallationInfo.getRunningInstallation();
    Installation.Validation iv = installation.isValid();
    // A damaged installation is only reported, and only when the product is installed;
    // construction still continues after the error notice.
    if (installation.isInstalled() && iv == Installation.Validation.DAMAGED)
      Notify.error("Error starting " + ver.getFullProductName(), null,
                   "Installation is damaged.\n\nThere are files missing in your installation.", null,
                   iv.getReason());

    //Mac OS X specific initialisation
    if (SystemInfo.getOperatingSystem() == 3)
      {
      try
        {
        // no compile time dependencies to sun.awt.SunToolkit
        Toolkit tk = Toolkit.getDefaultToolkit ();
        // Sets a private field of the toolkit's class by reflection to the long product name; any
        // Throwable, including a missing field on a toolkit of another kind, is swallowed.
        Dynamic.setPrivateProperty(tk.getClass(), "awtAppClassName", ver.getLongName());
        }
      catch (Throwable t)
        {
        //return silently if awtAppClassName is not available, aka not a SunToolkit
        }
      }
    
    //Setup our keyboard focus manager

    if (!(KeyboardFocusManager.getCurrentKeyboardFocusManager() instanceof GuiKeyboardFocusManager))
      {
      // Replaced only when the current manager is not already a GuiKeyboardFocusManager, so
      // constructing several instances keeps the first one installed.
      KeyboardFocusManager kfm = GuiKeyboardFocusManager.KeyboardFocusManagerFactory.createKeyboardFocusManager();
      KeyboardFocusManager.setCurrentKeyboardFocusManager(kfm);
      }
    // set the look and feel on the event dispatch thread
    Runnable r = new Runnable()
      {
      public void run()
        {
        String lafName = null;
        try
          {
          if (T.race("LAF"))
            T.race("LAF", "GuiImpl: Start to set DesignLookAndFeel");
          LookAndFeel laf = new DesignLookAndFeel();
          // The name is captured before setLookAndFeel so that the error message can name the look
          // and feel that was rejected; only UnsupportedLookAndFeelException is caught here.
          lafName = laf.getName();
          UIManager.setLookAndFeel(laf);
          if (T.race("LAF"))
            T.race("LAF", "GuiImpl: Finished to set DesignLookAndFeel");
          }
        catch (UnsupportedLookAndFeelException e)
          {
          T.raceError("GuiImpl(): Look an Feel " + lafName, e);
          }
        }
      };
    // Off the event dispatch thread the look and feel is only queued, so it may not be installed
    // yet when the constructor returns.
    if (SwingUtilities.isEventDispatchThread())
      r.run();
    else
      SwingUtilities.invokeLater(r);
    }

  /**
   * Applet instances never show the logon frame; the flag is set here because evalCommandLine is
   * not run on this route.
   */
  protected GuiImpl(JApplet applet)
    {
    this();
    mApplet = applet;
    mNoGuiLogonFrame = true;
    }

  /**
   * evalCommandLine runs before the branch below, so options such as -n, paths and trace settings
   * are in place before any frame or startup manager is created.
   */
  private GuiImpl(String[] argv)
    {
    this();
    evalCommandLine(argv);

    if (Version.CURRENT.isOfType(5))
      {
      // The startup manager class is loaded by name with this class's loader and its
      // startWorkcenter method is invoked with no arguments; the logon frame Runnable below is not
      // used on this branch.
      Class<?> navManClass = Dynamic.createClass("com.sap.platin.base.nwbc.mgr.StartupManager",
                                                 getClass().getClassLoader());
      Dynamic.callMethod(navManClass, "startWorkcenter", new Class[0], new Object[0]);
      Notify.setMode(12);
      }
    else
      {
      // show the logon frame on the event dispatch thread
      Runnable r = new Runnable()
        {
        public void run()
          {
          if (!mNoGuiLogonFrame)
            {
            if (T.race("APPSTART"))
              T.race("APPSTART", "GuiImpl.main(): create GuiLogonFrame");
            GuiLogonManager.get().setVisibleLogonFrame(true);
            }

          // Runs whether or not the logon frame was shown.
          GuiFileMenu.updateConnectionList(); // otherwise the connection list would not be updated as long as no connection is opened
          Notify.setMode(12);
          }
        };

      if (EventQueue.isDispatchThread())
        r.run();
      else
        EventQueue.invokeLater(r);
      }
    }

  /**
   * Applet start-up sequence: clear the exit-thread entry from the application context, tear down
   * any previous multiplexer manager, mark the system as not standalone, set up the application
   * managers, then read the optional script and connection parameters and act on them on the event
   * dispatch thread.
   */
  public void init()
    {
    GuiAppContext appContext= GuiAppContext.getAppContext ();
    appContext.remove ("SAP:ApplicationExitThread");

    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.init() ...");

    // This is needed to prevent zombie-instances.
    Class<?> cls = Dynamic.createClass("com.sap.platin.r3.gmux.GuiGmuxManager", getClass().getClassLoader());
    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.init(): check for zombies.");
    // createClass may give null when the class cannot be loaded; destroy is then skipped.
    if (cls != null)
      Dynamic.callMethod(cls, "destroy", new Class[0], new Object[0]);

    GuiSystem.setStandalone(false);

    // here the Applet-initialisation will start in a global GuiApplication
    // object.
    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.init(): create Application");
    final GuiApplication app = GuiApplication.currentApplication();

    // here the global Managers will initialized.
    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.init(): setup global managers");
    app.initManagers();
    GuiConfiguration.getCurrent();

    // no layout manager for the applet content pane
    mApplet.getContentPane().setLayout(null);

    //An optional portal or Java Script.
    boolean scriptingDisabled = GuiConfiguration.getBooleanValue("scriptingDisabled");
    String pScript = null;
    // The platinScript parameter is not even read when the configuration disables scripting, so
    // pScript stays null.
    if (!scriptingDisabled) //Get the Script only, if scripting is allowed.
      pScript= mApplet.getParameter ("platinScript");
    if (pScript != null)
      {
      int option = JOptionPane.showOptionDialog(null,
                                                "There was a script specified to run on the web page starting this applet.\n" +
                                                "Do you want to run this script?",
                                                "Warning: Execute remote script",
                                                JOptionPane.OK_CANCEL_OPTION,
                                                JOptionPane.WARNING_MESSAGE,
                                                null,
                                                new Object[]{"Yes","No"},
                                                "No");

      // The options array puts Yes at index 0, which equals YES_OPTION; pressing No gives 1 and
      // closing the dialog gives CLOSED_OPTION, -1, so in both cases the script is dropped.
      if (option != JOptionPane.YES_OPTION) 
        pScript = null;
      }
    // Final copy so the anonymous Runnable below can capture the value chosen by the dialog.
    final String platinScript = pScript;

    if (platinScript != null && T.race("APPLET"))
      T.race("APPLET", "GuiImpl.init(): platinScript contains a script: \""+platinScript+"\"");

    // describes the connection the Applet starts.
    final String connectionDataString = mApplet.getParameter ("connectionData");

    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.init(): set connection data");

    Runnable r = new Runnable()
      {
      public void run()
        {

        // The connection is created before the script is considered, because the script runs
        // through mConnection; if no connection data was given or creation failed, the script is
        // skipped.
        if (connectionDataString != null)
          setConnectionData(connectionDataString);
        if (platinScript != null)
          {
          if (mConnection != null)
            {
            // The global script handler is created just before the first script runs, and only
            // when there is both a script and a connection.
            GuiJavaScriptEventHandler.createGlobalHandler(app);
            processPlatinScript(platinScript);
            }
          }
        if (T.race("APPLET"))
          T.race("APPLET", "GuiImpl.init() ... done");
        }
      };

    if (SwingUtilities.isEventDispatchThread())
      {
      r.run();
      }
    else
      {
      SwingUtilities.invokeLater(r);
      }
    }

  /**
   * Applet lifecycle hook that does nothing beyond the calls shown.
   */
  public void start()
    {
    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.start()");

    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.start() ... done");
    }

  public void destroy()
    {
    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.destroy() ...");

    // close the connection first and wait for its shutdown
    if (mConnection != null)
      {
      // close hands back the thread doing the shutdown; joining it makes destroy block until the
      // connection is fully down.
      Thread thr = mConnection.close();
      try
        {
        thr.join();
        }
      catch (InterruptedException e)
        {
        // After an interrupt the wait is abandoned, but mConnection is still cleared below.
        T.race("APPLET", "GuiImpl.destroy(): We were interrupted while still waiting for the connection to shutdown.");
        }
      }
    mConnection = null;
    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.destroy() ... done");
    }

  public void stop()
    {
    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.stop() ...");

    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.stop() ... done");
    }

  // this will evaluate the platinScript tag, is running on the event
  // dispatch thread.
  public void processPlatinScript(String platinScript)
    {
    // Requires mConnection to be non-null; init only calls this after checking it.
    mConnection.processScript(platinScript);
    }

  /**
   * Reads the whole file in 1024-byte chunks, turns each chunk into text with the platform default
   * charset and concatenates them, then runs the text as a global script, synchronously when sync
   * is true, and returns that call's result.
   */
  private String processScriptFile(File file, boolean sync)
    {
    String script = null;
    try
      {
      try (FileInputStream in = new FileInputStream(file))
        {
        byte[] buffer = new byte[1024];
        int len;
        while((len = in.read(buffer)) > 0)
          {
          if (script == null)
            script = new String(buffer,0,len);
          else
            script += new String(buffer,0,len);
          }
        }
      catch (IOException e)
        {
        T.raceError("GuiImpl.processScriptFile(): Error closing file input stream: " + e, e);
        }
      }
    catch (Exception e)
      {
      // Failures other than IOException while opening or reading end up here; script keeps
      // whatever was read before the failure.
      T.raceError("GuiImpl.processScriptFile() can't open script file: " + file);
      }

    if (script != null)
      {
      // scripting already running on EDT, no need for invokeAndWait
      if (sync)
        return GuiJavaScriptEventHandler.processGlobalScriptSync(script);
      else
        return GuiJavaScriptEventHandler.processGlobalScript(script);
      }
    // An empty or unreadable file leaves script null, so nothing runs and null is returned.
    return null;
    }

  // redirection for Portal Events.
  public void redirectPortalEvent(Object epcm)
    {
    if (T.race("EPEVENT"))
      T.race("EPEVENT", "GuiImpl.redirectPortalEvent(): "+epcm);
    // Portal events that arrive while there is no connection are dropped.
    if (mConnection != null)
      mConnection.redirectPortalEvent(epcm);
    }
    
  /**
   * Only logs the given object; nothing is stored.
   */
  public void setEPCMObject(Object epcm)
    {
    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.setEPCMObject not implemented"+epcm);
    }

  public void setConnectionData(String connectionData)
    {
    if (T.race("APPLET"))
      T.race("APPLET", "GuiImpl.setConnectionData(): "+connectionData);
    //This shall start the connection.
    try
      {
      // If creation throws a RuntimeException the assignment does not happen, so mConnection keeps
      // its previous value, null on the first call.
      mConnection = GuiApplication.currentApplication().createAppletConnection(mApplet, connectionData);
      }
    catch (RuntimeException e)
      {
      T.raceError("GuiImpl.setConnectionData(): runtime exception occured.");
      e.printStackTrace();
      }
    }

  public Object getScriptingRootObject()
    {
    return GuiApplication.getScriptingRootObject();
    }

  private void evalCommandLine(String[] argv)
    {
    String rfcId = null; // will be initialized when '/Rfc=' found
    String connectionData = null;
    List<File> scriptFiles = new ArrayList<File>();
    List<File> scriptSyncFiles = new ArrayList<File>();
    List<String> scriptStrings = new ArrayList<String>();
    List<String> scriptSyncStrings = new ArrayList<String>();
    boolean hasScriptWindow = false;
    String libraryPath = null;
    String gmuxPath = null;
    String traceString = null;
    String traceFile = null;
    ArrayList<String> connectionFiles = new ArrayList<String>();
    boolean useProgressBar = true;
    String profileMode = null;

    // With a null argv all defaults stay in place, the logon frame is allowed and nothing is
    // started.
    if (argv != null)
      {
      if (T.race("APPSTART"))
        {
        T.race("APPSTART", "GuiImpl.evalCommandLine() parameters: ");
        for( int a = 0; a < argv.length; a++ )
          T.race("APPSTART", "GuiImpl.evalCommandLine()     " + a + ".:" + argv[a]);
        }

      // preprocess arguments: there could be option "/Rfc=" (Java side check-in)
      ArrayList<String> newArgs = new ArrayList<String>(argv.length);
      for( int a = 0; a < argv.length; a++ )
        {
        // A bare /Rfc= takes the next argument as the id, for example /Rfc= 1F -n gives rfcId 1F
        // and leaves only -n; a /Rfc= in last position falls through to the branch below and gives
        // an empty id, which is ignored later.
        if( argv[a].equals("/Rfc=") && a < argv.length-1 )
          {
          rfcId = argv[++a];
          }
        else if( argv[a].startsWith("/Rfc=") )
          {
          rfcId = argv[a].substring(5);
          }
        else if (argv[a].equals("/SplashScreenOff"))
          {
          // support /SplashScreenOff option here too (the long version)
          newArgs.add("-b");
          }
        else if (argv[a].startsWith("name=") || argv[a].startsWith("nr="))
          {
          // Just ignore these options
          }
        else
          newArgs.add(argv[a]);
        }

      if( T.race("RFC") )
        T.race("RFC", "Rfc Id = " + rfcId);

      // This filtering happens before the @file expansion, so lines read from a startup config
      // file go straight to Getopt and are not checked for /Rfc or /SplashScreenOff.
      argv = newArgs.toArray(new String[newArgs.size()]);

      argv = processStartUpConfigFile(argv);

      // Letters followed by a colon take an argument: l, o, f, F, s, S, p, P, g and t; b, n, w and
      // ? are plain flags.
      Getopt getopt = new Getopt(argv, "bnl:o:f:F:s:S:p:P:g:wt:?");
      getopt.opterr(true);

      while (getopt.hasMoreOptions())
        {
        switch (getopt.nextOption())
          {
          case 'b':
            useProgressBar = false;
            break;
          case 'n':
            mNoGuiLogonFrame = true;
            break;
          case 'o':
            connectionData = getopt.optarg();
            break;
          case 'f':
            scriptFiles.add(new File(getopt.optarg()));
            break;
          case 'F':
            scriptSyncFiles.add(new File(getopt.optarg()));
            break;
          case 's':
            scriptStrings.add(getopt.optarg());
            break;
          case 'S':
            scriptSyncStrings.add(getopt.optarg());
            break;
          case 'w':
            hasScriptWindow = true;
            break;
          case 'p':
            libraryPath = getopt.optarg();
            break;
          case 'g':
            gmuxPath = getopt.optarg();
            break;
          case 't':
            traceString = getopt.optarg();
            break;
          case 'P':
            profileMode = getopt.optarg();
            break;
          case 'l':
            traceFile = getopt.optarg();
            break;
          case '?':
          default:
            // usage ends the process, so an unknown option stops start-up here, before any
            // connection or window is created.
            usage();
            break;
          }
        }  

      // are there any command line arguments left ???
      for (int i = getopt.optind(); i < argv.length; i++)
        {
        // Each argument left after the options is treated as the path of a connection file.
        connectionFiles.add(argv[i]);
        }
      }

    // if rfId and the Connection Data are present we do not show the Pantom
    // Frame
    boolean showPantomFrame = true;
    // The id is appended only when both a non-empty id and -o data are present, for example
    // /H/host/S/3200 with id 1F becomes /H/host/S/3200&rfcid=1F, and the phantom frame is then not
    // shown.
    if( rfcId != null && !rfcId.equals("") && connectionData != null)
      {
      showPantomFrame = false;
      connectionData += "&rfcid="+rfcId;
      }

    if (libraryPath != null)
      PathInfo.getCurrent().setBinaryPath(new File(libraryPath));

    if (gmuxPath != null)
      PathInfo.getCurrent().setGmuxPath(new File(gmuxPath));

    //Redirect the trace information to a file
    if (traceFile != null && traceFile.length() > 0)
      T.raceToFile(traceFile);

    //Activate trace keys.
    if (traceString != null && traceString.length() > 0)
      T.raceSetup(traceString, ",;:\n\r\t ");

    // Obtained here and used below only for creating the global script handler.
    final GuiApplication app = GuiApplication.currentApplication();
    
    GuiApplication.setProfilingMode(profileMode);

    // showPantomFrame is only passed on to the macOS initialization inside guiInit.
    guiInit(showPantomFrame);
    
    GuiTraversalKeys.instance().setModifiersFromConfigFile();
    
    // The progress bar is used only when -b or /SplashScreenOff was absent and the product is not
    // of type 5.
    GuiApplication.useProgressBar(!Version.CURRENT.isOfType(5) && useProgressBar);

    
    // Connection files are started before the -o connection; a file that does not exist is only
    // logged, and the others are still started.
    for (String str : connectionFiles)
      {
      File connFile = new File(str);
      if (connFile.exists())
        {
        startConnection(connFile);
        }
      else
        {
        T.raceError("GuiImpl.evalArguments() file not found: \"" + connFile + "\"");
        }
      }

    if (connectionData != null)
      startConnection(connectionData);

   // A script handler is created only when the configuration allows scripting and at least one of
   // -w, -s, -S, -f or -F was given.
   if (!GuiConfiguration.getBooleanValue("scriptingDisabled") && 
       (hasScriptWindow || scriptStrings.size() > 0 || scriptFiles.size() > 0  ||  scriptSyncStrings.size() > 0 || scriptSyncFiles.size() > 0))
      {
      final GuiJavaScriptEventHandler jsScriptEventHandler = GuiJavaScriptEventHandler.createGlobalHandler(app);

      if (hasScriptWindow)
        jsScriptEventHandler.openScriptWindow();

      // Strings are queued before files, so when called off the event dispatch thread all -s and
      // -S scripts run before any -f or -F file.
      startScripts(scriptStrings, scriptSyncStrings);
      startScriptFiles(scriptFiles, scriptSyncFiles);
      }
    }

  /**
   * Runs every asynchronous script before any synchronous one, whatever their order on the command
   * line; both lists are read when the Runnable runs, not when it is created.
   */
  public void startScripts(final List<String> scripts, final List<String> syncScripts)
    {
    Runnable r = new Runnable()
      {
      public void run()
        {
        for (int i = 0; i < scripts.size(); i++)
          {
          GuiJavaScriptEventHandler.processGlobalScript(scripts.get(i));
          }

        for (int i = 0; i < syncScripts.size(); i++)
          {
          GuiJavaScriptEventHandler.processGlobalScriptSync(syncScripts.get(i));
          }
        }
      };
    
    if (!EventQueue.isDispatchThread())
      {
      EventQueue.invokeLater(r);
      }
    else
      {
      r.run();
      }
    }

  /**
   * Same order as startScripts: every file for asynchronous processing first, then the synchronous
   * ones, each read through processScriptFile.
   */
  public void startScriptFiles(final List<File> scripts, final List<File> syncScripts)
    {
    Runnable r = new Runnable()
      {
      public void run()
        {
        for (int i = 0; i < scripts.size(); i++)
          {
          processScriptFile(scripts.get(i), false);
          }
        
        for (int i = 0; i < syncScripts.size(); i++)
          {
          processScriptFile(syncScripts.get(i), true);
          }
        }
      };
    
    if (!EventQueue.isDispatchThread())
      {
      EventQueue.invokeLater(r);
      }
    else
      {
      r.run();
      }
    }

  private void startConnection(final String connectionData)
    {
    final String c = connectionData;
    Runnable r = new Runnable()
      {
      public void run()
        {
        GuiApplication a = GuiApplication.currentApplication();
        // The connection data string is turned into a connection document named tmp; a null
        // document means the data could not be used and no connection is created.
        BasicConnectionDocument cDoc = BasicConnectionDocument.createConnectionDocument(c, "tmp");
        if (cDoc != null)
          {
          a.createConnection(cDoc);
          }
        }
      };
    
    if (!EventQueue.isDispatchThread())
      {
      EventQueue.invokeLater(r);
      }
    else
      {
      r.run();
      }
    }

  /**
   * Opening the file, including reading its contents, is left to ConnectionDocumentReader on the
   * event dispatch thread.
   */
  private void startConnection(final File connectionFile)
    {
    final File f = connectionFile;
    Runnable r = new Runnable()
      {
      public void run()
        {
        ConnectionDocumentReader.doOpenDocument(f);
        }
      };
    
    if (!EventQueue.isDispatchThread())
      {
      EventQueue.invokeLater(r);
      }
    else
      {
      r.run();
      }
    }

  private String[] processStartUpConfigFile(String argv[])
    {
    if (argv.length == 0)
      return argv;
    String firstParameter = argv[0];
    if (firstParameter == null
        || firstParameter.length() == 0
        || !firstParameter.startsWith("@"))
      {
      return argv;
      }

    if (argv.length == 1)
      {
      // A lone @ argument leaves an empty array, which the file's lines may then fill.
      argv = new String[0];
      }
    else
      {
      // remove the '@..' parameter
      String newList[] = new String[argv.length - 1];
      for (int i = 1; i < argv.length; i++)
        {
        newList[i - 1] = argv[i];
        }
      argv = newList;
      }
    firstParameter = firstParameter.substring(1);

    File file = new File(firstParameter);
    try
      {
      try (FileReader fr = new FileReader(file);
           BufferedReader br = new BufferedReader(fr))
        {
        String line;
        Vector<String> addList = new Vector<String>();
        while ((line = br.readLine()) != null)
          {
          line = line.trim();
          // Lines are trimmed first, so blank lines and lines whose first non-space character is #
          // are both skipped.
          if (line.length() == 0 || line.startsWith("#"))
            continue;
          addList.add(line);
          }
        br.close();
        int addCount = addList.size();
        if (addCount > 0)
          {
          String[] newList = new String[argv.length + addCount];
          // copyInto fills the start of the new array, putting the file's lines before the other
          // arguments.
          addList.copyInto(newList);
          for (int i = 0; i < argv.length; ++i)
            {
            newList[addCount+i] = argv[i];
            }
          argv = newList;
          }
        }
      }
    catch (FileNotFoundException e)
      {
      // On a missing or unreadable file the @ argument is still removed and the other arguments
      // are returned unchanged.
      T.raceWarning("Could not find startup config file " + firstParameter);
      }
    catch (IOException e)
      {
      T.raceWarning("Error occured while reading startup config file " + firstParameter);
      }

    return argv;
    }

  /**
   * The application listener is added only for a standalone run whose product is not of type 5;
   * getEmbeddedApplication clears standalone before constructing, so embedded runs skip it.
   */
  private static void guiInit(boolean showPantomFrame)
    {
  	if (!Version.CURRENT.isOfSameType(5) && GuiSystem.isStandalone())
      ApplicationHandlerManager.get().addApplicationListener();
    if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX)
    	MacGuiInit.guiInit(showPantomFrame);
    }

  /*****************************************************************************
   *
   * getEmbeddedApplication()
   *
   * To get running PlatinUI within another Application.
   *
   *****************************************************************************/
  public static GuiApplication getEmbeddedApplication(String[] argv)
    {
    // The message builder is created here and discarded, so this form only reports failure through
    // the error notice and the null result.
    return getEmbeddedApplication(new StringBuilder(), argv);
    }
    
  /**
   * On failure the requirement details are appended to msg, an error is shown and null is
   * returned; on success standalone is cleared before construction, the command line is processed
   * by the constructor, and a host proxy is added to the current application.
   */
  public static GuiApplication getEmbeddedApplication(StringBuilder msg, String[] argv)
    {
    GuiApplication app = null;
    StringBuffer sb = new StringBuffer();
    boolean meetsReq = (SystemAccess.meetsRequirement(4, sb));
    if (!meetsReq)
      {
      msg.append("The system reqirements are not met.\n").append(sb);
      Notify.setMode(12);
      Notify.error(Version.CURRENT.getFullProductName()+ ": Error", null, msg.toString(), null, null);
      }
    else
      {
      GuiSystem.setStandalone(false);
      new GuiImpl(argv);
      app = GuiApplication.currentApplication();
      app.addEmbeddedHostProxy();
      }
    return app;
    }

  /*****************************************************************************
   *
   * main()
   *
   * Starts the Gui; only allowed when called via com.sap.platin.Gui.
   *
   *****************************************************************************/
  public static void main(String[] argv)
    {
    if (T.race("APPSTART"))
      T.race("APPSTART", "GuiImpl.main(): create GuiImpl");
    
    // Raven supports that the Viewer can be started directly 
    boolean useRaven = Boolean.parseBoolean(System.getProperty("javagui.useRavenClassloader"));
    
    // This is to prevent that this class is started directly.
    // The caller class which made the call should be com.sap.platin.Gui
    StackTraceElement[] stack = Thread.currentThread().getStackTrace();
    boolean guiFound = false;
    // The whole stack is scanned and the loop stops at the first frame whose class is the launcher
    // named below; where in the stack it appears does not matter.
    for(int a = stack.length - 1; a >= 0; a --)
      {
      if("com.sap.platin.Gui".equals(stack[a].getClassName()))
        {
        guiFound = true;
        break;
        }
      }
    
    // Construction goes ahead when either the launcher was found or the class-loader property read
    // above is true; otherwise only an error is reported and nothing starts.
    if (!useRaven && !guiFound)
      {
      T.raceError("Please don't start com.sap.platin.base.logon.GuiImpl but use com.sap.platin.Gui like:\n   java -cp GuiStartS.jar com.sap.platin.Gui");
      }
    else
      new GuiImpl(argv);
    }

  private static void usage()
    {
    System.err.println("com.sap.platin.base.logon.GuiImpl: start program for PlatinGui\n"+
      "\n"+
      "Usage: com.sap.platin.base.logon.GuiImpl [options]\n"+
      "\n"+
      "Available options:\n"+
      "/Rfc=[0-9A-F][0-9A-F]* RFC id to send to backend during connect\n"+
      "-o <hostSpec>          opens a connection to <hostSpec> (e.g. /H/host.example/S/3253)\n"+
      "-f <fileName>          executes the script contained in the file <fileName>\n"+
      "-s <script>            executes the script contained in string <script<\n"+
      "-w                     opens a script window for manual script input\n"+
      "-n                     doesn't show guilogon window\n"+
      "-t <traceKeys>         activates all trace keys contained in string <traceKeys>\n"+
      "                       (delimited by commas, e.g. CON,SES,EVT,C_AGI)\n"+
      "-l <traceFile>         writes trace information activated by trace keys with the option -t\n"+
      "                       into the log file <traceFile>\n"+
      "-p <libdir>            path to the JPlatin library\n"+
      "-g <gmuxpath>          path to Gmux\n"+
      "-b                     no progress bar\n"+
      "-?                     prints this help text\n"+
      "The options '-f' and '-s' may occur repeatedly and in any order (they are evaluated in the order\n"+
      "they appear).\n"
      );
    // Exits with status 1 after printing, which ends the whole virtual machine, not just the
    // start-up.
    System.exit(1);
    }
    
  }
