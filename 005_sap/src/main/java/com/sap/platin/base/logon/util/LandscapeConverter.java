/*
 * Command-line tool that reads, converts, merges, exports and repairs landscape files; a single
 * command word and its positional arguments drive each run. main hands the arguments to
 * evalCommandLine, which fills the option fields, picks a Command and copies the remaining words
 * into mArgs; execute then dispatches to a private handler. Most handlers load or build a
 * Landscape, often inside a SystemMergeLandscape, leave the result in mTargetLandscape and call
 * dumpOrPersist, which prints the XML or writes it to a file chosen by the -a, -t and merge rules.
 * Handlers answer with int codes: negative means a usage error that main answers with the help
 * text, positive means a problem the handler has already reported.
 */
package com.sap.platin.base.logon.util;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeFactory;
import com.sap.platin.base.logon.landscape.LandscapeInclude;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeRouter;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.landscape.intern.LSXMLUtil;
import com.sap.platin.base.protocol.security.GuiSimpleTrustManager;
import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.Version;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class imports XML existing <code>.sap</code> and Windows Platin
 * <code>saplogon.ini</code> files into a
 * {@link com.sap.platin.base.logon.landscape.Landscape} object 
 * and saves the landscape as XML.
 */
public class LandscapeConverter 
{
    /**
     * Set by -d; when true dumpOrPersist prints the XML to standard output instead of writing a
     * file. importJavaConfig and importWinConfig without a source, and exportType without a
     * target, also force it on.
     */
    private boolean mOptDump = false;
    /**
     * Set by -s and passed as the single-workspace flag to the import720 and importSystemListModel
     * calls.
     */
    private boolean mOptSingleWS = false;
    /** Order XML */
    private boolean mOptSort = false;
    /** Clear the services before importing a file */
    private boolean mOptClearWSService = false;
    /** On saveConWin use port numbers instead of sapms[SID]. */
    private boolean mOptUsePortNum = false;
    /**
     * Path of a services file given with -u; importWinConnnection reads it with
     * SystemLandscape.readServices into a map handed to the ini import. evalCommandLine does not
     * reset it.
     */
    private String mServiceUnix;
    /**
     * Positions of the letters M, D and R in the export letter word, or -1 when the letter is
     * absent; each position also indexes the target-file array in export and exportWin.
     */
    private int mOptExpMS = -1;
    private int mOptExpMSD = -1;
    private int mOptExpR = -1;
    /**
     * Target file argument; dumpOrPersist hands it to persistMergedDOM for merge, and for
     * importConW when no -S is given.
     */
    private String mTargetName;
    /**
     * Services file path that exportWin reads right after the message-server target.
     */
    private String mTargetName2;
    /**
     * Set by -t and by the rename and move handlers; dumpOrPersist makes it the landscape's config
     * file, and also the local part's for a MergeLandscape, just before saving.
     */
    private URI mTargetConfigURI;
    /**
     * Server landscape URI from -S; handlers either load it as the second landscape of a
     * SystemMergeLandscape or pass it as a string to importSystemListModel.
     */
    private URI mServerLandscape;
    /**
     * Path from -a; when set it replaces the landscape's own config path as the file handed to
     * persistDOM.
     */
    private String mSaveAs;
    /**
     * Landscape produced by the current command; dumpOrPersist reads it, so a handler must set it
     * before calling dumpOrPersist.
     */
    private Landscape mTargetLandscape;
    /**
     * Command chosen by evalCommandLine; it stays null until parsing succeeds, and execute refuses
     * to run without it.
     */
    private Command mCommand;
    /**
     * Words after the command word, each trimmed; handlers index it by position and check its
     * length first.
     */
    private String[] mArgs;
    /**
     * Static so that the static usage(String[]) can print the message left by the parser or a
     * handler; evalCommandLine resets it to null at the start.
     */
    private static String mUsageString = null;
    /**
     * Return codes: 0 is success, -1 makes main print the help text, and 1 and 2 are file and read
     * or type errors that the handler has already printed.
     */
    private static final int kERR_NOERR = 0;
    private static final int kERR_USAGE = -1;
    private static final int kERR_File = 1;
    private static final int kERR_EXPTYPE = 2;
    
    /**
     * Connection file and connection tree paths for the import and import2 commands; import fills
     * them with default locations when only a target is given.
     */
    private String mOldConnectionsName;
    private String mConnectionTreeName;
    /**
     * Source landscape paths taken from the arguments by the merge, export, check, repair and
     * import2 handlers.
     */
    private String mSourceSL1;
    private String mSourceSL2;

    /**
     * Command words accepted after the options. Each constant carries the exact, case-sensitive
     * string that toString returns and that getType matches.
     */
    enum Command {
        kComVersion("version"),
        kComUsage("usage"),
        kComHelp("help"),
        kComMerge("merge"),
        kComConvert720("convert720"),
        kComImport("import"),
        kComImport2("import2"),
        kComImportJava("importJ"),
        kComImportJavaCon("importConJ"),
        kComImportWin("importW"),
        kComImportWinCon("importConW"),
        kComImportWinConShort("importConShortW"),
        kComExport("export"),
        kComExportCon("exportCon"),
        kComExportJava("exportJ"),
        kComExportConJava("exportConJ"),
        kComExportWin("exportW"),
        kComExportConWin("exportConW"),
        kComExportConAll("exportConAll"),
        kComCheck("check"),
        kComRepair("repair"),
        kComExportType("exporttype"),
        kComRename("rename"),
        kComMove("move"),
        kComReplaceInc("replaceInc"),
        kComCreate("create");
        
        private String comStr;

        Command(String str) {
            comStr = str;
        }

        public String toString() {
            return comStr;
        }
        
        /**
         * Linear search over values(). An unknown or null word returns null, which evalCommandLine
         * reports as a wrong command. For example "importW" yields kComImportWin, while "importw"
         * yields null.
         */
        public static Command getType(String str) {
            Command type = null;
            Command[] comArr = Command.values();
            for(int i = 0; i < comArr.length; i++) {
                if(comArr[i].toString().equals(str)) {
                    type = comArr[i];
                    break;
                }
            }
            return type;
        }
    }

    /**
     * Runs the static set-up calls on SystemMergeLandscape and GuiSimpleTrustManager once per
     * converter, before any command touches a landscape.
     */
    public LandscapeConverter() {
        SystemMergeLandscape.setupSLFactory();
        GuiSimpleTrustManager.initialize();
    }
    
    /**
     * Loads the landscape when its location is readable. Otherwise it returns an empty landscape
     * whose config file already points at uri, so a later save targets that location. Load errors
     * stay in getLandscapeError for the caller to check.
     */
    private Landscape createOrLoad(URI uri) {
        Landscape land = null;
        if(LandscapeUtil.canRead(uri.toString())) {
            land = new Landscape(uri);
        } else {
            land = new Landscape();
            land.setLocalConfigFile(uri);
        }
        return land;
    }    
    
    /**
     * Accepts exactly one argument (the target) or three (connections file, connection tree file,
     * target). Two, or four or more, arguments give a usage error.
     */
    private int import720JavaGUI() {
        if(mArgs.length != 1 && mArgs.length != 3) {
            return kERR_USAGE;
        }
        String targetName = null;
        if(mArgs.length == 1) {
            targetName = mArgs[0];
        } else if(mArgs.length == 3) {
            mOldConnectionsName = mArgs[0];
            mConnectionTreeName = mArgs[1];
            targetName = mArgs[2];
        }
        URI uri = null;
        // A failing makeURI is swallowed and treated like a null result; both end in kERR_File.
        try {
           uri = LandscapeUtil.makeURI(targetName);
        } catch(Exception ex) {
        }
        if(uri == null) {
            System.err.println("LandscapeConverter.import720JavaGUI() URI exception <"+targetName+">");
            return kERR_File;
        }
        // Only the three-argument form sets these names here, so these existence checks test the
        // user-supplied files before any import work starts.
        if(mOldConnectionsName != null) {
            File connectionsFile = new File(mOldConnectionsName);
            if(!connectionsFile.exists()) {
                System.err.println("LandscapeConverter.import720JavaGUI() connectionfile doesn't exist: <"+
                                   mOldConnectionsName+">");
                return kERR_File; 
            }
        }
        if(mConnectionTreeName != null) {
            File conTreeFile = new File(mConnectionTreeName);
            if(!conTreeFile.exists()) {
                System.err.println("LandscapeConverter.import720JavaGUI() connection tree file doesn't exist: <"+
                                   mConnectionTreeName+">");
                return kERR_File; 
            }
        }
        Landscape land = null;
        // With explicit files they are imported directly. Otherwise the default connections file
        // under the user preferences directory and the default connection tree file are used, and
        // their absolute paths are stored back into the fields.
        if(mOldConnectionsName != null && mConnectionTreeName != null) {
            land = SystemMergeLandscape.importSystemListModel(mServerLandscape != null ? mServerLandscape.toString() : null,
                                               mOldConnectionsName, mConnectionTreeName, mOptSingleWS,
                                               false);
        } else {
            File connections = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERPREFERENCES, false), "connections");
            File conTreeFile = PathInfo.getCurrent().locatePath(PathInfo.F_CONNECTIONTREE);
            mOldConnectionsName = connections.getAbsolutePath();
            mConnectionTreeName = conTreeFile.getAbsolutePath();
            land = SystemMergeLandscape.importSystemListModel(mServerLandscape != null ? mServerLandscape.toString() : null, 
                                               mOldConnectionsName, mConnectionTreeName, mOptSingleWS, 
                                               false);
        }
        // A null landscape means the import found nothing to read. Otherwise the result is pointed
        // at the target URI and then saved or dumped.
        if(land == null) {
            System.err.println("LandscapeConverter.import720JavaGUI() Error files not found!");
            return kERR_File;
        } else {
            land.setLocalConfigFile(uri);
            mTargetLandscape = land;
            dumpOrPersist();
        }
        return kERR_NOERR;
    }

    /**
     * importConJ shares the import2 handler, so it takes the same four arguments.
     */
    private int importJavaCon() {
        return import720JavaGUI2();
    }

    /**
     * Needs at least four arguments: connections file, connection tree file, source landscape and
     * target. Extra words are ignored.
     */
    private int import720JavaGUI2() {
        if(mArgs.length < 4) {
            return kERR_USAGE;
        }
        mOldConnectionsName = mArgs[0];
        mConnectionTreeName = mArgs[1];
        mSourceSL1 = mArgs[2];
        mTargetName = mArgs[3];
        URI targetURI = null;
        try {
           targetURI = LandscapeUtil.makeURI(mTargetName);
        } catch(Exception ex) {
            System.err.println("LandscapeConverter.import720JavaGUI() URI exception <"+mTargetName+">");
            return kERR_File;
        }
            
        URI source1 = LandscapeUtil.makeURI(mSourceSL1);
        Landscape sl1 = null;
        // if not already available create it
        if(source1.getScheme()==null || 
           (source1.getScheme().equals("file") && !new File(source1).exists()) ) {
            // A source with no scheme, or a file URI whose file is missing, yields a fresh initial
            // landscape. Any other URI, including non-file schemes, is loaded and must load
            // without error.
            sl1 = SystemMergeLandscape.createInitialLandscape(null);
        } else {
            sl1 = SystemMergeLandscape.create(source1);
        }
        if(sl1.getLandscapeError() != Landscape.kLSRetNoError) {
            System.err.println("Error when reading <" + sl1.getConfigFile() + ">");
            return kERR_EXPTYPE;
        }
        // The -S landscape, when given, becomes the second part of the merge; otherwise null is
        // passed.
        Landscape sl2 = null;
        if(mServerLandscape != null) {
            sl2 = SystemMergeLandscape.create(mServerLandscape);
        }
        // import720 reads the connection and tree files into the merge, with an empty string for
        // the server connections. After updateLocal the local part becomes the target and is saved
        // at targetURI when one was built.
        SystemMergeLandscape sml = new SystemMergeLandscape(sl1, sl2, false);
        sml.import720(mOldConnectionsName, "", mConnectionTreeName, mOptSingleWS);
        sml.updateLocal();
        mTargetLandscape = sml.getLocal();
        if(targetURI != null) {
            mTargetLandscape.setLocalConfigFile(targetURI);
        }
        dumpOrPersist();
        return kERR_NOERR;
    }
        
    /**
     * One or two arguments: the server target and an optional local target. The server file is
     * written first, then the local one if named. The result is kERR_NOERR even when a step prints
     * an error.
     */
    private int convert720init() {
        if(mArgs.length < 1  || mArgs.length > 2) {
            return kERR_USAGE;
        }
        String targeServer = mArgs[0];
        String targetLocal = null;
        if(mArgs.length == 2) {
            targetLocal = mArgs[1];
        }
        // ----------- now save server landscape
        convertServerConfig720(targeServer);
        convertLocalConfig720(targeServer, targetLocal);
        return kERR_NOERR;
    }

    /**
     * Backup is switched off for the conversion and switched back on afterwards only if it was on
     * before. The connection files come from their default locations, and serverLocation is passed
     * as the server landscape string.
     */
    private void  convertLocalConfig720(String serverLocation, String localLocation) {
        if(localLocation == null) {
            return;
        }
        boolean cachOn = LandscapeUtil.get().isBackupActive(); 
        if(cachOn) {
            LandscapeUtil.get().setBackupActive(false);
        }
        URI localURI = LandscapeUtil.makeURI(localLocation);
        File connections = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERPREFERENCES), "connections");
        File conTreeFile = PathInfo.getCurrent().locatePath(PathInfo.F_CONNECTIONTREE);
        mTargetLandscape = SystemMergeLandscape.importSystemListModel(serverLocation, 
                                            connections.getAbsolutePath(), conTreeFile.getAbsolutePath(), 
                                            mOptSingleWS, false);
        if(mTargetLandscape != null) {
            mTargetLandscape.setLocalConfigFile(localURI);
            dumpOrPersist();
        }
        if(cachOn) {
            LandscapeUtil.get().setBackupActive(cachOn);
        }
    }

    /**
     * Builds the server landscape from the settings table values, writes it to landscapeFileName
     * and returns that name. It returns null at once when no name is given.
     */
    private String convertServerConfig720(String landscapeFileName) {
        if(landscapeFileName == null) {
            return null;
        }
        boolean cachOn = LandscapeUtil.get().isBackupActive(); 
        if(cachOn) {
            LandscapeUtil.get().setBackupActive(false);
        }
        // Each value may be null when its key is missing from the settings table; only CONNECTIONS
        // gets a replacement.
        AbstractPersistentHashMap settings  = GuiConfiguration.getSettingsTable(); 
        String serverConnections = settings.getStringValue("INCLUDE");
        String msgServer = settings.getStringValue("MESSAGESERVER");
        String systemDesc = settings.getStringValue("SYSTEMDESC");
        String router = settings.getStringValue("ROUTER");
        String conTreeName = settings.getStringValue("CONNECTIONTREE");
        String connections = settings.getStringValue("CONNECTIONS");
        // Without CONNECTIONS, an empty temporary file is created, used as the connections path
        // and deleted when the JVM exits. If creation fails, the stack trace is printed and
        // connections stays null.
        if (connections == null) {
            try {
                File tmp = File.createTempFile("platingui", ".ini");
                tmp.deleteOnExit();   
                connections = tmp.getPath();
            }
            catch (IOException e) {
                e.printStackTrace();
            } 
        }
        if (com.sap.platin.trace.T.race("LANDSCAPE")) {
            com.sap.platin.trace.T.race("LANDSCAPE", "Convert Server Config 720");
            com.sap.platin.trace.T.race("LANDSCAPE", "   Server Connections: " + serverConnections);
            com.sap.platin.trace.T.race("LANDSCAPE", "   Message Server    : " + msgServer);
            com.sap.platin.trace.T.race("LANDSCAPE", "   System Desciptions: " + systemDesc);
            com.sap.platin.trace.T.race("LANDSCAPE", "   Router            : " + router);
            com.sap.platin.trace.T.race("LANDSCAPE", "   Connection Tree   : " + conTreeName);
        }
        // new File(URI) accepts only absolute file URIs, so landscapeFileName must resolve to one.
        // An existing file is loaded; otherwise a new landscape at that location starts with a
        // default workspace.
        URI uri = LandscapeUtil.makeURI(landscapeFileName);
        Landscape land = null;
        if(new File(uri).exists()) {
            land = new Landscape(uri);
        } else {
            land = new Landscape();
            land.setLocalConfigFile(uri);
            land.createDefaultWorkspace();
        }
        // Message servers with their descriptions, and routers, are imported through a
        // SystemLandscape built over land. This happens before the SystemMergeLandscape over the
        // same land imports the connections.
        SystemLandscape sl = new SystemLandscape(land);
        sl.importMessageServer720(msgServer, systemDesc, true);
        sl.importRouter720(router, true);
        
        SystemMergeLandscape sml = new SystemMergeLandscape(land, null, false);
        sml.import720(connections, serverConnections, conTreeName, mOptSingleWS);
        sml.removeTimeStamp();

        // The merge landscape becomes the target and is marked updated; its config location is set
        // on land, the landscape it was built over.
        mTargetLandscape = sml;
        mTargetLandscape.setUpdated();
        mTargetName = landscapeFileName;
        if(mTargetName != null) {
            URI localConfigFile = LandscapeUtil.makeURI(mTargetName);
            land.setLocalConfigFile(localConfigFile);
        }
        dumpOrPersist();
        if(cachOn) {
            LandscapeUtil.get().setBackupActive(cachOn);
        }
        return landscapeFileName;
    }
    
    /**
     * Arguments are the message server file, the message server description file and the router
     * file, then an optional source landscape and an optional target. Without a source, an empty
     * landscape is used and the result is dumped to standard output. An unreadable source also
     * gives an empty landscape, but does not force the dump.
     */
    private int importJavaConfig() {
        if(mArgs.length < 3) 
            return kERR_USAGE;
        String msgPath = mArgs[0];
        String msgDescPath = mArgs[1];
        String routerPath = mArgs[2];
        URI uri = null;
        if(mArgs.length > 3) {
            uri = LandscapeUtil.makeURI(mArgs[3]);
        }
        URI uriTarget = null;
        if(mArgs.length > 4) {
            uriTarget = LandscapeUtil.makeURI(mArgs[4]);
        }
        Landscape land = null;
        if(uri != null) {
            if(LandscapeUtil.canRead(uri.toString())) {
                land = SystemMergeLandscape.create(uri);
                if(land.getLandscapeError() != Landscape.kLSRetNoError) {
                    System.err.println("Error when reading <" + land.getConfigFile() + ">");
                    return kERR_EXPTYPE;
                }
            } else {
                land = new Landscape();
            }
        } else {
            land = new Landscape();
            mOptDump = true;
        }
        // The SystemLandscape is built over land, and land is what becomes the target; the target
        // URI, when given, replaces the config location before saving.
        SystemLandscape sl = new SystemLandscape(land);
        sl.importJavaConfig(msgPath, msgDescPath, routerPath, true);
        if(uriTarget != null) {
            land.setLocalConfigFile(uriTarget);
        }
        mTargetLandscape = land;
        dumpOrPersist();
        return kERR_NOERR;
    }
    
    /**
     * Same argument layout and source rules as importJavaConfig, except that the second argument
     * is a services file and the import runs through importWinConfig.
     */
    private int importWinConfig() {
        if(mArgs.length < 3) 
            return kERR_USAGE;
        String msgPath = mArgs[0];
        String servicesPath = mArgs[1];
        String routerPath = mArgs[2];
        URI uri = null;
        if(mArgs.length > 3) {
            uri = LandscapeUtil.makeURI(mArgs[3]);
        }
        URI uriTarget = null;
        if(mArgs.length > 4) {
            uriTarget = LandscapeUtil.makeURI(mArgs[4]);
        }
        Landscape land = null;
        if(uri != null) {
            if(LandscapeUtil.canRead(uri.toString())) {
                land = SystemMergeLandscape.create(uri);
                if(land.getLandscapeError() != Landscape.kLSRetNoError) {
                    System.err.println("Error when reading <" + land.getConfigFile() + ">");
                    return kERR_EXPTYPE;
                }
            } else {
                land = new Landscape();
            }
        } else {
            land = new Landscape();
            mOptDump = true;
        }
        SystemLandscape sl = new SystemLandscape(land);
        sl.importWinConfig(msgPath, servicesPath, routerPath, true);
        if(uriTarget != null) 
            land.setLocalConfigFile(uriTarget);

        mTargetLandscape = land;
        dumpOrPersist();
        return kERR_NOERR;
    }

    /**
     * withSC selects the importConShortW layout, which inserts a shortcut ini file after the ini
     * file and so needs four arguments instead of three.
     */
    private int importWinConnnection(boolean withSC) {
        if(mArgs.length < (withSC ? 4 : 3)) 
            return kERR_USAGE;
        int argc = 0;
        // the win ini file
        String iniFileName = mArgs[argc++];
        // the short cut ini file
        String iniSCFileName = null;
        if(withSC) 
            iniSCFileName = mArgs[argc++];
        // the tree file
        String sapTreeFileName = mArgs[argc++];
        // the xml file
        URI uri = LandscapeUtil.makeURI(mArgs[argc++]);
        // the target xml file, the source xml file when none is given
        mTargetName = (mArgs.length > argc) ? mArgs[argc] : mArgs[argc - 1];
        // When no word follows the landscape argument, the target is the landscape argument
        // itself. Example for importConShortW a.ini sc.ini tree.txt ls.xml: argc ends at 4 and
        // mArgs.length is 4, so mTargetName is ls.xml; appending out.xml makes it out.xml.
        URI uriTarget = LandscapeUtil.makeURI(mTargetName);
        Landscape serverLand = null;
        // With -S the server landscape is loaded, and a null uriTarget falls back to the source
        // landscape URI.
        if(mServerLandscape != null) {
            serverLand = new Landscape(mServerLandscape);
            // set target as local when no local file is specified!
            if(uriTarget == null) {
                uriTarget = uri;
            }
        }
       
        Landscape land = createOrLoad(uri);
        // The else belongs to the inner if. A load error aborts only without -S. With -S the
        // landscape is written out at once, and a write failure is printed but does not stop the
        // import.
        if(land.getLandscapeError() != Landscape.kLSRetNoError) 
            if(mServerLandscape == null) {
                System.err.println("Error when reading <" + land.getConfigFile() + ">");
                return kERR_EXPTYPE;
            } else {
                try {
                    land.persistDOM();
                } catch(Exception ex) {
                    System.err.println("Error when writing <" + land.getConfigFile() + ">");
                }
            }
        SystemMergeLandscape sml = new SystemMergeLandscape(land, serverLand, false);
        // -c removes all services and workspaces before the import and recreates the default
        // workspace from its old data.
        if(mOptClearWSService) 
            clearWSServices(sml, true);

        // The -u services file, when given, is read into a map for the ini import; without -u null
        // is passed.
        HashMap<String, String[]> servicesUnixPort = null;
        if(mServiceUnix != null)
            servicesUnixPort = SystemLandscape.readServices(mServiceUnix);
        sml.import720WinGUIini(iniFileName, iniSCFileName, sapTreeFileName, servicesUnixPort);
        if(uriTarget != null) 
            sml.setLocalConfigFile(uriTarget);
        // For importConW without -S, dumpOrPersist saves through persistMergedDOM using the
        // mTargetName set above.
        mTargetLandscape = sml;
        dumpOrPersist();
        return kERR_NOERR;
    }

    /**
     * Removes every service and workspace. When keepDefWSdata is set, the default workspace is
     * recreated from data captured before the removal.
     */
    private void clearWSServices(Landscape land, boolean keepDefWSdata) {
        LandscapeWorkspace defWS = null;
        // keep the default workspace id and name, we need this in the current GUI
        // as there is a connection to the default workspace and not to an empty string
        if(keepDefWSdata) {
            defWS = land.getDefaultWorkspace();
        }
        // ------ clear all current services
        int anz = land.getServicesSize();
        for(int i=0; i < anz; i++) {
            LandscapeService service = land.getService(0);
            land.remove(service);
        }
        // ------ clear all workspaces
        anz = land.getWorkspacesSize();
        for(int i=0; i < anz; i++) {
            LandscapeWorkspace ws = land.getWorkspace(0);
            land.remove(ws);
        }
        // ------ create the default workspace
        if(defWS != null) {
            // The old id is copied into the uuid property of a fresh workspace, along with the
            // name and description. The fresh workspace's getID() is then registered as the
            // default workspace id.
            LandscapeWorkspace newWS = LandscapeFactory.getFactory().getWorkspaceInstance();
            newWS.setProperty("uuid", defWS.getID());
            newWS.setName(defWS.getName());
            newWS.setDescription(defWS.getDescription());
            land.add(newWS);
            land.setDefaultWSid(newWS.getID());
        }
    }

    /**
     * Exactly three arguments: target file, first landscape, second landscape. Both sources must
     * load without error before anything on disk is touched.
     */
    private int merge() {
    
        if(mArgs.length != 3)
            return kERR_USAGE;
        mTargetName = mArgs[0];
        mSourceSL1 = mArgs[1];
        mSourceSL2 = mArgs[2];
        URI source1 = LandscapeUtil.makeURI(mSourceSL1);
        URI source2 = LandscapeUtil.makeURI(mSourceSL2);
        File targetFile = new File(mTargetName);
        Landscape ls1 = SystemMergeLandscape.create(source1);
        if(ls1.getLandscapeError() != Landscape.kLSRetNoError) {
            System.err.println("Error when reading <" + ls1.getConfigFile() + ">");
            return kERR_EXPTYPE;
        }
        Landscape ls2 = SystemMergeLandscape.create(source2);
        if(ls2.getLandscapeError() != Landscape.kLSRetNoError) {
            System.err.println("Error when reading <" + ls2.getConfigFile() + ">");
            return kERR_EXPTYPE;
        }
        // An existing target file is deleted before the merged landscape is saved. All includes
        // and the timestamp are removed from the merge, and dumpOrPersist writes it with
        // persistMergedDOM using the raw target name.
        MergeLandscape targetLS = new MergeLandscape(ls1, ls2);
        if(targetFile.exists()) {
            targetFile.delete();
        }
        targetLS.removeAllIncludes();
        targetLS.setLocalConfigFile(targetFile.toURI());
        targetLS.removeTimeStamp();
        mTargetLandscape = targetLS;
        dumpOrPersist();
        return kERR_NOERR;
    }
    
    /**
     * The first argument is a letter word over M, D and R, the second is the source landscape, and
     * the rest are target files matched by letter position. Example: export MDR ls.xml ms.ini
     * desc.ini r.ini gives mOptExpMS=0, mOptExpMSD=1, mOptExpR=2 and targets {ms.ini, desc.ini,
     * r.ini}. export RM ls.xml a b sends routers to a and message servers to b.
     */
    private int export() {
        int ret = -1;
        /*
         * Options (ordered in string)
         *    M=MessageServer
         *    D=MessageServerDescription 
         *    R=Router
         */
        String[] targetName = new String[3];    
        // With no arguments ret stays -1. A letter word without a source, or any letter other than
        // M, D or R, is a usage error. An empty letter word sets nothing and returns success
        // without exporting.
        if(mArgs.length > 0) {
            ret = kERR_NOERR;
            if(mArgs.length > 1) {
                mSourceSL1 = mArgs[1];
            } else { 
                ret = kERR_USAGE;
            }
            for(int i=0; ret >= 0 && i < mArgs[0].length(); i++) {
                char c = mArgs[0].charAt(i);
                if(c == 'M') {
                    mOptExpMS = i;
                } else if(c == 'D') {
                    mOptExpMSD = i;
                } else if(c == 'R') {
                    mOptExpR = i;
                } else {
                    ret = kERR_USAGE;
                }
                // A letter without a matching trailing argument leaves its target null, and the
                // export call then receives null.
                if(i+2 < mArgs.length)
                    targetName[i] = mArgs[i+2];
            }
        }
        if(ret >= 0) {
            if(mOptExpMS >= 0 || mOptExpMSD >= 0 || mOptExpR >= 0) {
                // A file source must exist before loading. Other schemes go straight to
                // SystemMergeLandscape.create and are judged by its load error.
                URI sourceURI = LandscapeUtil.makeURI(mSourceSL1);
                if(sourceURI != null && "file".equals(sourceURI.getScheme())) {
                    File source1File = new File(sourceURI);
                    if(!source1File.exists()) {
                        System.err.println("Source 1 <"+mSourceSL1+"> doesnt exist!");
                        return kERR_File;
                    }
                }
                Landscape land = SystemMergeLandscape.create(sourceURI);
                if(land.getLandscapeError() != Landscape.kLSRetNoError) {
                    System.err.println("Error when reading <" + land.getConfigFile() + ">");
                    return kERR_EXPTYPE;
                }
                SystemLandscape ls = new SystemLandscape(land);
                if(mOptExpMS >= 0)
                   ls.exportMessageserver720(targetName[mOptExpMS]);
                if(mOptExpMSD >= 0)
                    ls.exportMessageserverDesc720(targetName[mOptExpMSD]);
                if(mOptExpR >= 0)
                   ls.exportRouter720(targetName[mOptExpR]);
            }
        }
        return ret;
    }

    /**
     * Only the letters M and R are accepted. M consumes two words, its target and then a services
     * path, so an M target without a following services path is a usage error; R consumes one
     * word. Example: exportW MR ls.xml ms.ini services r.ini gives targetName[0]=ms.ini,
     * mTargetName2=services and targetName[1]=r.ini.
     */
    private int exportWin() {
        int ret = -1;
        /*
         * Options (ordered in string)
         *    M=MessageServer
         *    R=Router
         *    ordering is important, first M the R 
         */
        String[] targetName = new String[3]; // we support a max of 3 options    
        if(mArgs.length > 0) {
            ret = kERR_NOERR;
            if(mArgs.length > 1) {
                mSourceSL1 = mArgs[1];
            } else { 
                ret = kERR_USAGE;
            }
            int argIdx = 2;
            for(int i=0; ret >= 0 && i < mArgs[0].length(); i++) {
                char c = mArgs[0].charAt(i);
                if(c == 'M') {
                    mOptExpMS = i;
                    // If no words remain for M, neither the target nor the services path is
                    // required, and both stay null.
                    if(argIdx < mArgs.length) {
                      targetName[i] = mArgs[argIdx++];
                      if(argIdx < mArgs.length) {
                          // the services path argument
                          mTargetName2 = mArgs[argIdx++];
                      } else {
                          // we Need it, throw Usage error
                          ret = kERR_USAGE;
                      }
                    }
                } else if(c == 'R') {
                    mOptExpR = i;
                    if(argIdx < mArgs.length)
                        targetName[i] = mArgs[argIdx++];
                } else {
                    ret = kERR_USAGE;
                }
            }
        }
        if(ret >= 0) {
            if(mOptExpMS >= 0 || mOptExpR >= 0) {
                URI sourceURI = LandscapeUtil.makeURI(mSourceSL1);
                if(sourceURI != null && "file".equals(sourceURI.getScheme())) {
                    File source1File = new File(sourceURI);
                    if(!source1File.exists()) {
                        System.err.println("Source 1 <"+mSourceSL1+"> doesnt exist!");
                        return kERR_File;
                    }
                }
                Landscape land = SystemMergeLandscape.create(sourceURI);
                if(land.getLandscapeError() != Landscape.kLSRetNoError) {
                    System.err.println("Error when reading <" + land.getConfigFile() + ">");
                    return kERR_EXPTYPE;
                }
                // The -S server landscape joins the source in a SystemMergeLandscape, and the
                // exports run over that merge rather than over the bare source.
                Landscape serverLS = null;
                if(mServerLandscape != null) {
                    serverLS = new Landscape(mServerLandscape);
                }
                
                SystemMergeLandscape sml = new SystemMergeLandscape(land, serverLS, false);
                SystemLandscape ls = new SystemLandscape(sml);
                if(mOptExpMS >= 0)
                    ls.exportMessageserver720Win(targetName[mOptExpMS], mTargetName2, 3);
                if(mOptExpR >= 0)
                    ls.exportRouter720Win(targetName[mOptExpR]);
            }
        }
        return ret;
    }

    /**
     * win and java choose the argument layout. One flag alone takes the landscape, a connections
     * file and a tree file. Both flags need at least four arguments, with an optional fifth tree
     * file for the Win side. execute never calls this with both flags false.
     */
    private int exportCon(boolean win, boolean java) {
        if(mArgs.length < 3) 
            return kERR_USAGE;
        URI uri = LandscapeUtil.makeURI(mArgs[0]);
        String connectionFile = null;
        String connectionFileWin = null;
        String conTreeFile = null;
        String conTreeFileWin = null;
        if(win && !java) {
            connectionFileWin = mArgs[1];
            conTreeFileWin = mArgs[2];
        } else if(!win && java) {
            connectionFile = mArgs[1];
            conTreeFile = mArgs[2];
        } else if(win && java) {
            // 3 arguments
            if(mArgs.length < 4) 
                return kERR_USAGE;
            // For exportConAll ls.xml java.con win.ini tree winTree, the words map to
            // connectionFile, connectionFileWin, conTreeFile and conTreeFileWin in that order.
            connectionFile = mArgs[1];
            connectionFileWin = mArgs[2];
            conTreeFile = mArgs[3];
            // optional 4 parameter
            if(mArgs.length > 4) {
                conTreeFileWin = mArgs[4];
            }
        }
        Landscape land = SystemMergeLandscape.create(uri);
        if(land.getLandscapeError() != Landscape.kLSRetNoError) {
            System.err.println("Error when reading <" + land.getConfigFile() + ">");
            return kERR_EXPTYPE;
        }
        Landscape serverLS = null;
        if(mServerLandscape != null) {
            serverLS = new Landscape(mServerLandscape);
        }
        SystemMergeLandscape sml = new SystemMergeLandscape(land, serverLS, false);
        // For Java exports, the merge landscape is installed as the current configuration's
        // landscape before the export runs.
        if(java) {
            GuiConfiguration.getCurrent().setLandscape(sml);
        }
        // The export starts at the default workspace. The -t string, when given, and the -P flag
        // are passed through.
        LandscapeWorkspaceTreeNode parent = sml.getDefaultWorkspace();
        sml.export720Connections(parent, connectionFile, connectionFileWin,
                                 conTreeFile, conTreeFileWin,
                                 mTargetConfigURI != null ? mTargetConfigURI.toString() : null,
                                 mOptUsePortNum );
        return kERR_NOERR;
     }
    
    /**
     * Arguments are a service type name, a source landscape and an optional target. A single
     * argument falls through to kERR_USAGE. An unknown type prints the help text here and returns
     * the positive kERR_EXPTYPE, so main does not print it a second time.
     */
    private int exportType() {
        if(mArgs.length == 0)
            return kERR_USAGE;
        LandscapeService.ServiceType type = null;
        String targetName = null;
        if(mArgs.length >= 2) {
            type = LandscapeService.ServiceType.getType(mArgs[0]);
            if(type == null) {
                usage("The type <" + mArgs[0] + "> is not supported!", mArgs);
                return kERR_EXPTYPE;
            }
            mSourceSL1 = mArgs[1];
            if(mArgs.length > 2) {
                targetName = mArgs[2];
            }
            URI source1 = LandscapeUtil.makeURI(mSourceSL1);
            Landscape src = SystemMergeLandscape.create(source1);
            if(src.getLandscapeError() != Landscape.kLSRetNoError) {
                System.err.println("Landscape <"+mSourceSL1+"> could not be loaded ("+
                                    src.getLandscapeError()+")!");
                return kERR_File;
            }
            // Without a target the extracted landscape is dumped to standard output; with one,
            // that file becomes its config location for saving.
            SystemMergeLandscape land = new SystemMergeLandscape(src, null);
            if(targetName != null) {
                URI localConfigFile = LandscapeUtil.makeURI(targetName);
                land.setLocalConfigFile(localConfigFile);
            } else {
                mOptDump = true;
            }
            land.extractType(type);
            mTargetLandscape = land;
            dumpOrPersist();
            return kERR_NOERR;
        }
        return kERR_USAGE;
    }

    /**
     * Rename all references to the renamed (including the landscape itself)
     */
    private int renameLandscape() {
        // even numbered args
        if(mArgs.length/2*2 != mArgs.length) {
            // Integer division drops an odd word: for 3 arguments, 3/2*2 is 2, not 3, so the
            // arguments are rejected. Zero arguments pass and do nothing.
            mUsageString = "wrong number of arguments";
            return kERR_USAGE;
        }
        // create the original uri to new name register
        HashMap<String, String> names = new HashMap<String, String>();
        // File URIs are rebuilt through File.toURI, which turns a relative path into an absolute
        // file: URI key. Include URLs are later looked up by exact string, so they match only in
        // that same form. A later pair with the same source replaces an earlier one.
        for(int i=0; i<mArgs.length; i+=2) {
            URI uri = LandscapeUtil.makeURI(mArgs[i]);
            if("file".equals(uri.getScheme())) {
                uri = (new File(uri)).toURI();
            }
            names.put(uri.toString(), mArgs[i+1]);
            if (com.sap.platin.trace.T.race("LANDSCAPE")) {
                com.sap.platin.trace.T.race("LANDSCAPE", "rename URI:<" + uri.toString() +">   -> <"+mArgs[i+1]+">");
            }
        }
        // get all keys
        String[] uriNames = names.keySet().toArray(new String[names.size()]);
        // now check files like they are 
        for(int i=0; i<uriNames.length; i++) {
            // The keys come from a HashMap, so landscapes are processed in no fixed order.
            // Non-file keys are skipped here but still act as rename entries for includes.
            Landscape land = null;
            URI uri = LandscapeUtil.makeURI(uriNames[i]);
            if(uri != null) {
                if("file".equals(uri.getScheme())) {
                    land = SystemMergeLandscape.create(uri);
                } else {
                    continue;
                }
            }
            if(land != null && land.getLandscapeError() == Landscape.kLSRetNoError) {
                // get the includes with the URI to change
                if (com.sap.platin.trace.T.race("LANDSCAPE")) {
                    com.sap.platin.trace.T.race("LANDSCAPE", "rename check landscape:<"+uri+">");
                }
                // Every include whose URL is a key is given the new name for that key.
                ArrayList<LandscapeInclude> includes = land.getIncludes();
                for(int j=0; j < includes.size(); j++ ) {
                    LandscapeInclude include = includes.get(j);
                    String url = include.getURL();
                    String newUriStr = names.get(url);
                    if(newUriStr != null) {
                        if (com.sap.platin.trace.T.race("LANDSCAPE")) {
                            com.sap.platin.trace.T.race("LANDSCAPE", "rename found URI:<"+newUriStr+">");
                        }
                        include.setURL(newUriStr);
                    }
                }
                // The landscape's own new name becomes mTargetConfigURI, which dumpOrPersist
                // applies as the config location. The save path is still taken from the loaded
                // file, and each pass overwrites the value left by the previous one.
                URI newUri = LandscapeUtil.makeURI(names.get(uriNames[i]));
                mTargetLandscape = land;
                mTargetConfigURI = newUri;
                dumpOrPersist();
            } else {
                // A load failure is printed, and the remaining landscapes are still processed; the
                // method returns success either way.
                System.err.println("*** Error when reading <" + uri + ">");
            }
        }
        return kERR_NOERR;
    }

    /**
     * Move the origin and create the includes for relative local paths.
     */
    private int moveLandscape() {
        // Needs at least a source and a target; any further words form the new include list. The
        // source is loaded as a plain Landscape, and a load error returns a usage error with its
        // message set.
        if(mArgs.length < 2) {
            return kERR_USAGE;
        }
        int includeIDX = 2;
        String sourceLSName = mArgs[0];
        String targetLSName = mArgs[1];
        URI sourceLSUri = LandscapeUtil.makeURI(sourceLSName);
        Landscape land = new Landscape(sourceLSUri);
        if(land.getLandscapeError() != Landscape.kLSRetNoError) {
            mUsageString = "Landscape read error <"+sourceLSName+">";
            return kERR_USAGE;
        }

        // ------ Read includes
        boolean setIncludes = includeIDX < mArgs.length;

        URI targetLSUri =  LandscapeUtil.makeURI(targetLSName);

        // ------ if the targetLSName is a directory the
        //        take the source 'file name' and add it 
        //        to the target uri
        URI relativeTarget = null;
        // A target ending in / is a directory, so the source file name is appended with moveURI.
        // Example: source file:/old/ls/local.xml and target file:/new/ give file:/new/local.xml.
        if(targetLSName.endsWith("/")) {
            relativeTarget = targetLSUri;
            targetLSUri = moveURI(sourceLSUri, targetLSUri);
            // if we don't get includes --> set includes relative to source
            // we know which includes to replace as the includes 
            // are under the original source ls path
            if(!setIncludes) {
                // Without explicit includes, includes whose URI text starts with the source
                // directory prefix are moved along. With the example above,
                // file:/old/ls/server.xml becomes file:/new/server.xml, while file:/other/x.xml is
                // kept.
                String uri = sourceLSUri.toString();
                String lsFileNameBase = uri.substring(0, uri.lastIndexOf("/"));
                // collect the includes with the base name
                ArrayList<LandscapeInclude> incs = land.getIncludes();
                for(int i=0; i<incs.size(); i++) {
                    LandscapeInclude inc = incs.get(i);
                    URI incUri = inc.getURI();
                    if(incUri.toString().startsWith(lsFileNameBase)) {
                        URI movedUri = moveURI(incUri, relativeTarget);
                        inc.setURL(movedUri);
                    }
                }
            }
        }
        // Explicit includes replace all existing ones and are indexed from 0 in argument order.
        if(setIncludes) {
            land.removeAllIncludes();
            for(int i=includeIDX, incIdx=0; i<mArgs.length; i++, incIdx++) {
                LandscapeInclude inc = new LandscapeInclude(mArgs[i]);
                inc.setIndex(incIdx);
                land.add(inc);
            }
        }

        // The config file stays at the source location, so dumpOrPersist takes its save path from
        // there. mTargetConfigURI carries the target, which is set as the config file just before
        // saving.
        land.setLocalConfigFile(sourceLSUri);
        mTargetLandscape = land;
        mTargetConfigURI = targetLSUri;
        dumpOrPersist();
        return kERR_NOERR;
    }
 
    /**
     * String form of moveURI. A malformed src or targetRel throws URISyntaxException here instead
     * of being caught.
     */
    public static URI moveURI(String src, String targetRel) throws URISyntaxException {
        return moveURI(new URI(src), new URI(targetRel));
    }

    /**
     * Takes the last path segment of src and resolves it against targetRel with URI.resolve. A
     * trailing slash matters: file:/c/d/ with land.xml gives file:/c/d/land.xml, but file:/c/d
     * gives file:/c/land.xml. A file name that is not valid URI syntax prints the stack trace and
     * returns null.
     */
    public static URI moveURI(URI src, URI targetRel) {
        URI ret = null;
        try {
            // when the user want's to move the sourc into a directory
            String path = src.getPath();
            String fileNameStr = path.substring(path.lastIndexOf("/")+1);
            URI fileName = new URI(fileNameStr);
            ret = targetRel.resolve(fileName);
        } catch(URISyntaxException ex) {
            ex.printStackTrace();
        }
        return ret;
    }
    /**
     * Replace the 720 include in a base landscape.
     * First the old 720 include is is read, then all msgservers and routers 
     * used indside base landscape are extracted and added into the base 
     * landscape, then the old include is replaced by the new 720 include.
     */
    private int replaceInclude() {
        // Needs a base landscape, the old include and the new include. An optional fourth word
        // names the file the result is saved to; otherwise the merge keeps its own location.
        if(mArgs.length < 3) {
            return kERR_USAGE;
        }
        
        // the target xml file
        if(mArgs.length > 3) {
            mTargetName = mArgs[3];
        }
        return replaceInclude(mArgs[0], mArgs[1], mArgs[2]);
    }
    
    /**
     * Move the messageservers and routers of the integrated landscape into 
     * the conventional landscape.
     * @param baseLSloc landscape to import from
     * @param oldLSloc landscape to remove from conventional landscape
     * @param newLSloc landscape to insert in conventional landscape
     */
    private int replaceInclude(String baseLSloc, String oldLSloc, String newLSloc) {
        // base landscape with old 720 include 
        Landscape baseLS = new Landscape(LandscapeUtil.makeURI(baseLSloc));
        // old 720 include file to be replaced with new 
        Landscape oldLS = new Landscape(LandscapeUtil.makeURI(oldLSloc));
        // new landscape that should replace the old include
        Landscape newLS = new Landscape(LandscapeUtil.makeURI(newLSloc));
        // Both include landscapes import their own includes, stamped with the current time in
        // seconds, before being compared. A URISyntaxException aborts with its message as the
        // usage error.
        try {
            newLS.importIncludes(LandscapeUtil.getTimestampInSeconds());
            oldLS.importIncludes(LandscapeUtil.getTimestampInSeconds());
        } catch(URISyntaxException ex) {
            mUsageString = "URISyntaxException: "+ex.getMessage();
            return kERR_USAGE;
        }

        // do the replace
        replaceInclude(baseLS, oldLS, newLS);
        // resulting landscape
        mTargetLandscape = new MergeLandscape(baseLS, newLS);
        // redirect result 
        if(mTargetName != null) {
            ((MergeLandscape)mTargetLandscape).getLocal().setLocalConfigFile(LandscapeUtil.makeURI(mTargetName));
        }
        // make it the new external for the conventional landscape
        ((MergeLandscape)mTargetLandscape).replaceByExternal(false);

        // The result is a MergeLandscape of the base and the new include. It is redirected to the
        // fourth argument when given and then switched by replaceByExternal(false). dumpOrPersist
        // runs whether or not the swap found the old include.
        dumpOrPersist();
        return kERR_NOERR;
    }

    
    /**
     * Swaps the old include for the new one in baseLS at the same position. It also copies over
     * the message servers and routers that base services reference and that only the old include
     * defines.
     */
    private void replaceInclude(Landscape baseLS, Landscape oldLS, Landscape newLS) {
        // get index of old include
        int incIdx = -1;
        ArrayList<LandscapeInclude> includes = baseLS.getIncludes();
        // The last include whose URI equals the old landscape's config file wins, since the loop
        // does not stop at a match. Without any match the base is left unchanged.
        for(int i=0; i<includes.size(); i++) {
            LandscapeInclude inc = includes.get(i);
            if(inc.getURI().equals(oldLS.getConfigFile())) {
                incIdx = i;
            }
        }
        if(incIdx < 0) {
            System.err.println("MoveCentralLandscape.movev() oldLS is not included in baseLS");
            return;
        }

        // copy all additional messageservers and routers to the base landscape
        // 
        // first gather the msgservers and routers added to the base landscape
        HashMap<String, LandscapeMessageServer> msAddToBase = new HashMap<String, LandscapeMessageServer>();
        HashMap<String,LandscapeRouter> routerAddToBase = new HashMap<String,LandscapeRouter>();
        // For each base service that names a message server by msid: if the new landscape lacks
        // that id but the old one has it, the old server is kept for copying, first one per id.
        // Example: an msid found only in the old landscape is copied; one also present in the new
        // landscape is not.
        for(int serviceIdx=0; serviceIdx < baseLS.getServicesSize(); serviceIdx++) {
            LandscapeService service = baseLS.getService(serviceIdx);
            if(service.hasProperty("msid")) {
                String msId = service.getProperty("msid");
                // check if msgserver exists in new landscape
                LandscapeMessageServer msNew = null;
                if(newLS != null) {    
                    msNew = newLS.getMS().get(msId);
                }
                if(msNew==null) {
                    LandscapeMessageServer msOld = oldLS.getMS().get(msId);
                    if(msOld != null && !msAddToBase.containsKey(msId)) {
                        msAddToBase.put(msId, msOld);
                    }
                }
            }
            // Routers named by routerid follow the same rule as message servers.
            if(service.hasProperty("routerid")) {
                String routerId = service.getProperty("routerid");
                // check if router service exists in new landscape
                LandscapeRouter msNew = null;
                if(newLS != null) {
                    msNew = newLS.getRouters().get(routerId);
                }
                if(msNew==null) {
                    LandscapeRouter routerOld = oldLS.getRouters().get(routerId);
                    if(routerOld != null && !routerAddToBase.containsKey(routerId)) {
                        routerAddToBase.put(routerId, routerOld);
                    }
                }
            }
        }

        // now remove the old include
        baseLS.removeInclude(oldLS.getConfigFile().toString());
        // add new 
        if(newLS != null) {
            // The new include takes the old include's index, so the include order is preserved.
            baseLS.add(incIdx, new LandscapeInclude(newLS));
        }
        
        // add additional messageservers
        Iterator<String> keys = msAddToBase.keySet().iterator();
        // The kept servers and routers are added after the include swap, so the base itself holds
        // every server and router that its services name and that only the old include had.
        while(keys.hasNext()) {
            String uuid = keys.next();
            LandscapeMessageServer ms = msAddToBase.get(uuid);
            baseLS.getMS().add(ms);
        }
        keys = routerAddToBase.keySet().iterator();
        while(keys.hasNext()) {
            String uuid = keys.next();
            LandscapeRouter router = routerAddToBase.get(uuid);
            baseLS.getRouters().add(router);
        }
    }

    /**
     * Create an empty landscape file.
     */
    private int createLandscape() {
        // Only the first argument is used. new File(uri) needs a file URI, and an existing file is
        // refused with a usage message.
        if(mArgs.length < 1) {
            return kERR_USAGE;
        }
        // the xml file
        String lsFileName = mArgs[0]; 
        URI uri = LandscapeUtil.makeURI(lsFileName);
        // check that the file doesn't exist
        if((new File(uri)).exists()) {
            mUsageString =  "Landscape file <"+lsFileName +"> already exists!";
            return kERR_USAGE;
        }
        // The empty landscape carries only its config location; with -d its XML is printed instead
        // of being saved.
        Landscape land = new Landscape();
        land.setLocalConfigFile(uri);
        mTargetLandscape = land;
        dumpOrPersist();
        return kERR_NOERR; 
    }
    
    /**
     * Checks the IDs in a given landscape file.
     */
    private int checkLandscape() {
        // Loads the first argument and prints the count from checkIDs, as "check OK" for zero or
        // "check found N duplicate IDs" otherwise. It writes nothing and returns success even when
        // duplicates exist.
        if(mArgs.length == 0) {
            mUsageString = "Landscape missing!";
            return kERR_USAGE;
        }
        mSourceSL1 = mArgs[0];
        URI source1 = LandscapeUtil.makeURI(mSourceSL1);
        Landscape ls1 = SystemMergeLandscape.create(source1);
        if(ls1.getLandscapeError() != Landscape.kLSRetNoError) {
            System.err.println("Error when reading <" + ls1.getConfigFile() + ">");
            return kERR_EXPTYPE;
        }
        int anz = ls1.checkIDs();
        if(anz == 0)
            System.out.println(Command.kComCheck + " OK");
        else
            System.out.println(Command.kComCheck + " found "+anz+" duplicate IDs");
        return kERR_NOERR;        
    }
    
    /**
     * An optional second landscape joins the first in a SystemMergeLandscape before the repairs
     * run; either landscape failing to load aborts with kERR_EXPTYPE.
     */
    private int repairLandscape() {
        if(mArgs.length == 0) {
            mUsageString = "Landscape missing!";
            return kERR_USAGE;
        }
        
        mSourceSL1 = mArgs[0];
        mSourceSL2 = null;
        if(mArgs.length > 1) {
            mSourceSL2 = mArgs[1];
        }
        URI source1 = LandscapeUtil.makeURI(mSourceSL1);
        Landscape ls1 = SystemMergeLandscape.create(source1);
        if(ls1.getLandscapeError() != Landscape.kLSRetNoError) {
            System.err.println("Error when reading <" + ls1.getConfigFile() + ">");
            return kERR_EXPTYPE;
        }
        Landscape ls2 = null;
        if(mSourceSL2 != null) {
            URI source2 =  LandscapeUtil.makeURI(mSourceSL2);
            ls2 = SystemMergeLandscape.create(source2);
            if(ls2.getLandscapeError() != Landscape.kLSRetNoError) {
                mUsageString =  "Error when reading source2 <" + ls2.getConfigFile() + ">";
                System.err.println(mUsageString);
                return kERR_EXPTYPE;
            }
        }
        // The repairs run in a fixed order: duplicate IDs, invalid services, bad items, unused
        // services, outdated items. Each count above zero is printed and sets save; for counts 2,
        // 0, 0, 1, 0, save ends true.
        SystemMergeLandscape mergeLS = new SystemMergeLandscape(ls1, ls2, false);
        boolean save = false;
        int anz = mergeLS.repairRemoveDupIDs();
        save |= anz > 0;
        if(anz > 0)
            System.out.println(Command.kComRepair + " data with wrong UUIDs:  "+anz);
        anz = mergeLS.repairInvalidServices();
        save |= anz > 0;
        if(anz > 0)
            System.out.println(Command.kComRepair + " invalid services: "+anz);
        anz = mergeLS.repairRemoveBadItems();
        save |= anz > 0;
        if(anz > 0)
            System.out.println(Command.kComRepair + " invalid items:    "+anz);
        anz = mergeLS.repairRemoveUnusedServices();
        save |= anz > 0;
        if(anz > 0)
            System.out.println(Command.kComRepair + " unused services:  "+anz);
        // The limit is written in days and multiplied out: 100*60*60*24 = 8,640,000 is the value
        // passed.
        int age = 100;
        anz = mergeLS.repairRemoveOutdated(age*60*60*24);
        save |= anz > 0;
        if(anz > 0)
            System.out.println(Command.kComRepair + " outdated (older then "+age+" days) items: "+anz);
        // save only chooses whether this message prints. dumpOrPersist runs in every case, so the
        // landscape is written or dumped even when nothing was repaired.
        if(save)
            System.out.println(Command.kComRepair + " saving landscape because of changes");
        mTargetLandscape = mergeLS;
        dumpOrPersist();
        return kERR_NOERR;        
    }

    /**
     * Chooses the output for mTargetLandscape: standard output with -d, otherwise a file. The
     * default path is the landscape's config file, taken from the local part for a MergeLandscape
     * that has none of its own; -a overrides it.
     */
    private void dumpOrPersist() {
        String localConfigUriString = null;
        try {
            URI localConfigUri = mTargetLandscape.getConfigFile();
            // When merge landscape no config file is set, acquire from local landscape 
            if(localConfigUri == null && 
               mTargetLandscape instanceof MergeLandscape) { 
                localConfigUri = ((MergeLandscape)mTargetLandscape).getLocal().getConfigFile();
            }
            // This path is read before mTargetConfigURI is applied below, so with -t, rename or
            // move it still names the previous config location.
            if(localConfigUri != null && mSaveAs == null) {
                localConfigUriString = (new File(localConfigUri)).getPath();
            }
        } catch(IllegalArgumentException ex) {
            // new File(URI) throws IllegalArgumentException for URIs that are not absolute file
            // URIs. When dumping this is ignored; otherwise the trace is printed and nothing is
            // saved.
            if(mOptDump) {
                // target config uri can be null when dumping
                // here we do nothing -> ok
            } else {
                ex.printStackTrace();
                return;
            }
        }
        // prefer save as
        if(mSaveAs != null) {
            localConfigUriString = mSaveAs;
        }
        // set target config uri
        if(mTargetConfigURI != null) {
            // The -t, rename or move URI becomes the config file of the landscape and, for a
            // MergeLandscape, of its local part as well.
            mTargetLandscape.setLocalConfigFile(mTargetConfigURI);
            if(mTargetLandscape instanceof MergeLandscape) {
                ((MergeLandscape)mTargetLandscape).getLocal().setLocalConfigFile(mTargetConfigURI);
            }
        }
        mTargetLandscape.setUpdated();
        if(mOptDump) {
            // The dump prepends an XML declaration. With -o the text is sorted first, and a sort
            // failure prints an error and falls back to the unsorted text.
            String xmlString = mTargetLandscape.getXMLNode().dump();
            if(mOptSort) {
                try {
                    xmlString = LSXMLUtil.xml2xmlSort(xmlString);
                } catch(Exception ex) {
                    System.err.println("LandscapeConverter.dumpOrPersist() sort Error: "+ex.getMessage());
                }
            }
            System.out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xmlString);        
        } else {
            // -o also orders the saved file through setSaveSorted.
            mTargetLandscape.setSaveSorted(mOptSort);
            try {
                // merge, and importConW without -S, remove the timestamp and save through
                // persistMergedDOM with mTargetName. Every other command uses persistDOM with the
                // path chosen above. Write failures are printed but not returned, so the command
                // still reports success.
                if(mCommand.equals(Command.kComMerge) ||
                   (mCommand.equals(Command.kComImportWinCon) && mServerLandscape == null)) {
                    ((MergeLandscape)mTargetLandscape).removeTimeStamp();
                    ((MergeLandscape)mTargetLandscape).persistMergedDOM(mTargetName);
                } else {
                   mTargetLandscape.persistDOM(localConfigUriString);    
                }
            } catch(Exception ex) {
                System.err.println("LandscapeConverter.dumpOrPersist() write Error: ");
                ex.printStackTrace(System.err);
            }
        }
    }

    /**
     * Resets most option fields, then reads leading words that begin with - as option groups, then
     * the command word, then the remaining words into mArgs. mOptUsePortNum and mServiceUnix keep
     * earlier values. An empty argument list returns -1.
     */
    private int evalCommandLine(String[] args) {
        mOptDump = false;
        mOptSingleWS = false;
        mOptSort = false;
        mOptClearWSService = false;
        mServerLandscape = null;
        mTargetConfigURI = null;
        mSaveAs = null;
        mCommand = null;
        mUsageString = null;
        if(args.length == 0) {
            return -1;
        }
        int idx = 0;
        // ------ read arguments (options or command)
        int traceLevel = 0;
        // Letters in one word are read left to right, and an option that needs a value takes the
        // next whole word and advances idx. Example: -uS services.txt server.xml reads u with
        // services.txt, then S with server.xml, and the command word follows.
        for(; idx < args.length && args[idx].startsWith("-"); idx++) {
            String options = args[idx].substring(1);
            // options in one string, i.e. java LandscapeConverter -sdv importJ
            for(int i=0; i < options.length(); i++) {
            	boolean error = false;
                String errorString = null;
                String opt = options.substring(i, i+1);
                // A second dash makes the rest of the word a long option. --version and --help set
                // the command; anything else is an error.
                if("-".equals(opt)) { // long option with two dashes (--)
                    String optStr = options.substring(i+1);
                    if(Command.kComVersion.toString().equals(optStr)) {
                        // Setting idx to args.length ends both loops, so the command is returned
                        // without a command word, and later letters in the same group are ignored.
                        idx = args.length; // fake end of parameters
                        mCommand = Command.kComVersion;
                        break;
                    } else if(Command.kComHelp.toString().equals(optStr)) {
                        idx = args.length; // fake end of parameters
                        mCommand = Command.kComHelp;
                        break;
                     } else {
                        errorString = "Missing parameter";
                        error = true;
                    }
                } else if("?".equals(opt)) {
                    idx = args.length; // fake end of parameters
                    mCommand = Command.kComHelp;
                    break;
                } else if("V".equals(opt)) {
                    idx = args.length; // fake end of parameters
                    mCommand = Command.kComVersion;
                    break;
                } else if("c".equals(opt)) {
                    mOptClearWSService = true;
                } else if("d".equals(opt)) {
                    mOptDump = true;
                } else if("s".equals(opt)) {
                    mOptSingleWS = true;
                } else if("o".equals(opt)) {
                    mOptSort = true;
                } else if("v".equals(opt)) {
                    traceLevel++;
                } else if("P".equals(opt)) {
                    mOptUsePortNum = true;
                } else if("C".equals(opt)) {
                    // -C takes the next word even if it starts with -, and the error depends on
                    // whether setWinIniEncoding accepts the name. The message is set every time
                    // but is used only on error.
                    if(idx+1 < args.length) {
                        idx++;
                        String charset = args[idx];
                        error = ! SystemMergeLandscape.setWinIniEncoding(charset);
                        errorString = "Wrong charset name: <"+charset+">";
                    } else {
                        errorString = "Missing charset name";
                        error = true;
                    }
                } else if("u".equals(opt)) {
                    // -u, -t, -S and -a refuse a following word that starts with - and treat it as
                    // a missing value.
                    if((idx+1 < args.length) && !args[idx+1].startsWith("-")) {
                        idx++;
                        mServiceUnix = args[idx];
                    } else {
                        errorString = "Missing services file name";
                        error = true;
                    }
                } else if("t".equals(opt)) {
                    if((idx+1 < args.length) && !args[idx+1].startsWith("-")) {
                        idx++;
                        String targetConfigString = args[idx];
                        mTargetConfigURI = LandscapeUtil.makeURI(targetConfigString);
                    } else {
                        errorString = "Missing target configuration string";
                        error = true;
                    }
                } else if("S".equals(opt)) {
                    if((idx+1 < args.length) && !args[idx+1].startsWith("-")) {
                        idx++;
                        String uriString = args[idx];
                        mServerLandscape = LandscapeUtil.makeURI(uriString);
                    } else {
                        errorString = "Missing server configuration configuration string";
                        error = true;
                    }
                } else if("a".equals(opt)) { //save as
                    if((idx+1 < args.length) && !args[idx+1].startsWith("-")) {
                        idx++;
                        mSaveAs = args[idx];
                    } else {
                        errorString = "Missing <save as> configuration string";
                        error = true;
                    }
                } else {
                	errorString = "Unknown parameter: <" + opt + ">";
                	error = true;
                }
                // The first bad option stops parsing, and its message is left in mUsageString for
                // usage.
                if (error) {
                	mUsageString = errorString;
                	return kERR_USAGE;
                }
            }
        }
        // ----- we need at least the command at this point
        if(args.length <= idx) {
            // Running out of words is fine only when -V, -?, --help or --version has already
            // chosen the command; mArgs is then left untouched.
            if(mCommand == null) {
                mUsageString = "Missing arguments!";
                return kERR_USAGE;
            } else {
                return kERR_NOERR;
            }
        }
        // ------ setup tracing
        if(traceLevel > 0) {
            // One -v passes LANDSCAPE to T.raceSetup, and two or more pass LANDSCAPE:LANDSCAPE2.
            // This step is reached only when a command word follows the options.
            String trace = "LANDSCAPE";
            if(traceLevel > 1)
                trace += ":LANDSCAPE2";
            com.sap.platin.trace.T.raceSetup(trace, ":");
        }
        // ------ get command type
        
        Command com1 = Command.getType(args[idx]);
        if(com1 == null) {
            mUsageString = "Wrong command: <" + args[idx] + ">";
            return kERR_USAGE;
        }
        mCommand = com1;
        
        idx++; // advance to next item (i.e. arguments)
        // ------ read arguments
        ArrayList<String> arguments = new ArrayList<String>();
        // Everything after the command word is trimmed and taken as an argument, including words
        // that start with -.
        for(; idx < args.length; idx++) {
            arguments.add(args[idx].trim());
        }
        mArgs = arguments.toArray(new String[arguments.size()]);
        return kERR_NOERR; // everything ok
    }

    private int execute() {
        // Returns kERR_USAGE when no command was parsed. Several commands share a handler: usage
        // and help, export and exportJ, exportCon and exportConJ, importConW and importConShortW.
        // Every constant has a case, so default is reached only for a constant added without one,
        // and it returns -1.
        if(mCommand == null)
           return kERR_USAGE;
        
        int ret = -1;
        switch(mCommand) {
	        case kComVersion:
	        	System.out.println("Version: " + Version.CURRENT.getFullProductName());
	        	ret = kERR_NOERR;
	        	break;
	        case kComUsage:
	        case kComHelp:
	        	usage(null);
	        	ret = kERR_NOERR;
	        	break;
	        case kComImport:
	        	ret = import720JavaGUI();	
	        	break;
	        case kComImport2:
	            ret = import720JavaGUI2();  
	            break;
	        case kComConvert720:
                ret = convert720init();
                break;
	        case kComImportJava:
	        	ret = importJavaConfig();
	            break;
	        case kComImportJavaCon:
	            ret = importJavaCon();
	            break;
	        case kComMerge:
	            ret = merge();
	            break;
	        case kComExport:
	        case kComExportJava:
	            ret = export();
	            break;
	        case kComExportWin:
	            ret = exportWin();
	            break;
	        case kComExportCon: 
	        case kComExportConJava:
	            ret = exportCon(false, true);
	            break;
	        case kComExportConWin:
	            ret = exportCon(true, false);
	            break;
	        case kComExportConAll:
	            ret = exportCon(true, true);
	            break;
	        case kComImportWin:
	            ret = importWinConfig();
	            break;
	        case kComImportWinCon:
	        case kComImportWinConShort:
	            ret = importWinConnnection(mCommand == Command.kComImportWinConShort);
	            break;
	        case kComCheck:
	            ret = checkLandscape();
	            break;
	        case kComRepair:
	            ret = repairLandscape();
	            break;
	        case kComExportType:
	            ret = exportType();
	            break;
	        case kComRename:
	            ret = renameLandscape();
	            break;
	        case kComMove:
	            ret = moveLandscape();
	            break;
	        case kComCreate:
	            ret = createLandscape();
	            break;
	        case kComReplaceInc:
	            ret = replaceInclude();
	            break;
	        default:
	        	break;
	        }
        	return ret;
     	}
        
    /**
     * Prints the help text with the message left in the static mUsageString by the parser or a
     * handler.
     */
    static public void usage(String[] args) {
        usage(mUsageString, args);
    }

    /**
     * A non-null errorString is printed first, followed by each argument numbered from 0. The
     * synopsis, options and command list follow in either case.
     */
    static public void usage(String errorString, String[] args) {
	    if(com.sap.platin.trace.T.race("LANDSCAPE")) {
	        Thread.dumpStack();
	    }
	    if(errorString != null) {
	        System.out.println("Error: "+errorString);
	        for(int i=0; args != null && i < args.length; i++) {
	            System.out.println("  Argument[" + i + "]: <" + args[i] + ">");
	        }
	    }
	    System.out.println("NAME");
	    System.out.println("    convert");
	    System.out.println("       ");
	    System.out.println("DESCRIPTION");
	    System.out.println("    Tool for converting legacy SAP GUI configuration files to SAP Landscape format and vice versa, as well as landscape maintenance and repair." );
	    System.out.println("       ");
	    System.out.println("SYNOPSIS");
	    System.out.println("    convert [-cdoPsv] [-C charset] [-t targetStr] [-S ServerLandscape] [-u servicesPath] command [target] [file1] [file2]");
	    System.out.println("");
	    System.out.println("    convert -?");
	    System.out.println("    convert --help");
	    System.out.println("    convert -V");
	    System.out.println("    convert --version");
	    System.out.println("    convert [options] " + Command.kComConvert720 + " ServerTargetFile LocalTargetFile");
	    System.out.println("    convert [options] " + Command.kComImport + " TargetFile");
	    System.out.println("    convert [options] " + Command.kComImport + " connectionsFile connectionTreeFile TargetFile");
	    System.out.println("    convert [options] " + Command.kComImport2 + " connectionsFile connectionTreeFile SourceLandscape TargetFile");
	    System.out.println("    convert [options] " + Command.kComImportJava + " msgPath msgDescriptionPath routerPath [SourceLandscape TargetLandscape]");
	    System.out.println("    convert [options] " + Command.kComImportJavaCon + " connectionsFile connectionTreeFile [SourceLandscape TargetLandscape]");
	    System.out.println("    convert [options] " + Command.kComImportWin + " msgPath servicesPath routerPath [SourceLandscape TargetLandscape]");
	    System.out.println("    convert [options] " + Command.kComImportWinCon + " sapLogonIni sapLogonTree [SourceLandscape TargetLandscape]");
	    System.out.println("    convert [options] " + Command.kComImportWinConShort + " sapLogonIni shortcutIni sapLogonTree [SourceLandscape TargetLandscape]");
	    System.out.println("    convert [options] " + Command.kComMerge + " TargetFile LandscapeFile1 LandscapeFile2");
	    System.out.println("    convert [options] " + Command.kComExportConJava + " LandscapeFile connectionsFile connectionTreeFile");
	    System.out.println("    convert [options] " + Command.kComExportConWin + " LandscapeFile connectionsFile connectionTreeFile");
	    System.out.println("    convert [options] " + Command.kComExportConAll + " LandscapeFile connectionsFileJava connectionsFileWin connectionTreeFile [connectionFileWIN]");
	    System.out.println("    convert [options] " + Command.kComExportJava + " M LandscapeFile [TargetFile]");
	    System.out.println("    convert [options] " + Command.kComExportJava + " D LandscapeFile [TargetFile]");
	    System.out.println("    convert [options] " + Command.kComExportJava + " R LandscapeFile [TargetFile]");
	    System.out.println("    convert [options] " + Command.kComExportJava + " MDR LandscapeFile [MSTargetFile [MSDescTargetFile [RouterTargetFile]]] ");
	    System.out.println("    convert [options] " + Command.kComExportWin + " M LandscapeFile [TargetFile] [servicesPath]");
	    System.out.println("    convert [options] " + Command.kComExportWin + " R LandscapeFile [TargetFile]");
	    System.out.println("    convert [options] " + Command.kComExportWin + " MR LandscapeFile [MSTargetFile [servicesPath [RouterTargetFile]]] ");
	    System.out.println("    convert [options] " + Command.kComExportType + " TYPE SourceLandscape [TargetFile]");
	    System.out.println("    convert [options] " + Command.kComRepair + " SourceLandscape [SourceLandscape2]");
	    System.out.println("    convert [options] " + Command.kComCheck + " SourceLandscape");
	    System.out.println("    convert [options] " + Command.kComRename + " SourceLandscape1 RenameLandscape1 [SourceLandscape2 RenameLandscape2 [...]]");
	    System.out.println("    convert [options] " + Command.kComMove + " SourceLandscape TargetURL [IncludeURL 0..n]");
	    System.out.println("    convert [options] " + Command.kComReplaceInc + " SourceLandscape IncludeURLold IncludeURLnew [TargetFile]");
	    System.out.println("    convert [options] " + Command.kComCreate + " TargetFile");
	    System.out.println("");
	    System.out.println("OPTIONS");
	    System.out.println("    -c ");
	    System.out.println("        Clear services after reading XML");
	    System.out.println("        ");
	    System.out.println("    -C charset");
	    System.out.println("        Character set used when import ini files. I.e. ISO-8859-1, UTF-8");
	    System.out.println("        ");
	    System.out.println("    -d");
	    System.out.println("        Dump to stdout only");
	    System.out.println("        ");
	    System.out.println("    -o");
	    System.out.println("        Order target landscape");
	    System.out.println("        ");
	    System.out.println("    -P");
	    System.out.println("        on export Windows GUI 7.30 connections use port numbers in [MSSrvPort] section instead of sapms[SYSID]");
	    System.out.println("        ");
	    System.out.println("    -s");
	    System.out.println("        SingleWorkspace when importing old connections files");
	    System.out.println("        ");
	    System.out.println("    -S ServerLandscape");
	    System.out.println("        Provide a server landscape include");
	    System.out.println("        ");
	    System.out.println("    -t targetStr");
	    System.out.println("        Set the string used for ORIGIN in the XML");
	    System.out.println("        ");
	    System.out.println("    -u servicesPath");
	    System.out.println("        UNIX services file from SAP containing \"sapmsXXX\" ports");
	    System.out.println("        ");
	    System.out.println("    -v");
	    System.out.println("        Verbose output");
	    System.out.println("");
	    System.out.println("COMMANDS");
	    System.out.println("    " + Command.kComConvert720 + " ");
	    System.out.println("        Converts the configured 7.30 server and local connection data this includes server configured messageservers ");
	    System.out.println("        and routers option 'd' dump is not available ");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComImport + "");
	    System.out.println("        Imports the 7.30 user connections into the TargetFile using global configuration.");
	    System.out.println("        ");
	    System.out.println("    " + Command.kComImport + "");
	    System.out.println("        Imports the 7.30 connections from connectionsFile and connectionTreeFile into the TargetFile using global configuration");
	    System.out.println("        ");
	    System.out.println("    " + Command.kComImport2 + "");
	    System.out.println("        Imports the 7.30 user connections into the SourceLandscape and saving into TargetFile");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComImportJava + "");
	    System.out.println("        Imports the Java GUI 7.30 configuration data into the [TARGET_LANDSCAPE]-File or to stdout");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComImportJavaCon + "");
	    System.out.println("        Imports the Java GUI 7.30 connections  [TARGET_LANDSCAPE]-File or to stdout");
	    System.out.println("        using an optional server landscape configuration [-S SERVER_LANDSCAPE]");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComImportWin + "");
	    System.out.println("        Imports the Windows GUI 7.30 configuration data into the [TARGET_LANDSCAPE]-File or to stdout");
	    System.out.println("        Uses \"ISO Latin 1\" charset: ISO-8859-1");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComImportWinCon + " ");
	    System.out.println("        Imports the Windows GUI 7.30 connections  [TARGET_LANDSCAPE]-File or to stdout");
	    System.out.println("        using an optional server landscape configuration [-S SERVER_LANDSCAPE]");
	    System.out.println("        use option -u SERVICESPATH to specify a /etc/services file in case sap[SID] is used");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComImportWinConShort + "");
	    System.out.println("        Same as importConW but with additional shortcut ini file");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComExportConJava + "");
	    System.out.println("        Exports 7.30 Java GUI connection data to connectionsFile and connectionTreeFile");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComExportConWin + "");
	    System.out.println("        Exports 7.30 Windows GUI connection data to connectionsFile and connectionTreeFile");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComExportConAll + "");
	    System.out.println("        Exports 7.30 Java GUI connection data to connectionsFileJava, ");
	    System.out.println("                7.30 Windows GUI connection data to connectionsFileWin");
	    System.out.println("                and connectionTreeFile");
	    System.out.println("                and optional connectionTreeFileWin");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComExportJava + " M");
	    System.out.println("        Exports all messageservers of the landscape to the [TargetFile]-File or to stdout if not specified");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComExportJava + " D ");
	    System.out.println("        Exports all messageserver descriptions of the landscape to the [TargetFile]-File or to stdout if not specified");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComExportJava + " R");
	    System.out.println("        Exports all router of the landscape to the [TargetFile]-File or to stdout if not specified");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComExportJava + " MDR");
	    System.out.println("        Exports all messageservers, messageserversdescription and  router of the landscape to the [");
	    System.out.println("        TargetFile]-File or to stdout if not specified");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComExportWin + " M");
	    System.out.println("        Exports all messageservers of the landscape as Windows-INI-file to the [TargetFile]-File");
	    System.out.println("       and all ports to [SERVICESPATH]-file");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComExportWin + " R");
	    System.out.println("        Exports all router of the landscape as Windows-INI-file to the [TargetFile]-File or to stdout if not specified");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComExportWin + " MR");
	    System.out.println("        Exports all messageservers of the landscape as Windows-INI-file to the [MSTargetFile]-File, ");
	    System.out.println("        all ports to [SERVICESPATH]-file");
	    System.out.println("        and all router Windows-INI-file to the [ [MSTargetFile]]-File");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComExportType + " ");
	    System.out.println("        Exports all data needed for the servicetype [TYPE]");
	    System.out.println("        TYPES: ABAPmobile, SAPGUI, WebAS, Portal etc.");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComRepair + " ");
	    System.out.println("        Checks SOURCE_LANDSCAPE \"repairs\" the landscape");
	    System.out.println("        if -a is specified it saves the repaired file into TargetFile instead of SOURCE_LANDSCAPE");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComMerge + "");
	    System.out.println("        Merges two landscape files into one targt landscape");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComCheck + " ");
	    System.out.println("        Checks SOURCE_LANDSCAPE for internal problems");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComRename + " ");
	    System.out.println("        Rename the internal references in SOURCE_LANDSCAPE by the RENAME_LANDSCAPE");
	    System.out.println("        -> origin and includes");
	    System.out.println("        If you specify more landscapes this is done in a batch job");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComMove + " SOURCE_LANDSCAPE TARGET_URL");
	    System.out.println("        Sets the origin of SOURCE_LANDSCAPE to TARGET_URL and ");
	    System.out.println("        sets the includes to the remainig argumens.");
	    System.out.println("        if TARGET_URL ends with '/' it uses SOURCE_LANDSCAPE 'file name' and adds it to");
	    System.out.println("        the TARGET_URL and does the same with includes if not additional includes a specified.");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComReplaceInc + " ");
	    System.out.println("        Replace include IncludeURLold in SOURCE_LANDSCAPE by IncludeURLnew ");
	    System.out.println("        and replaces messageserver and router in SOURCE_LANDSCAPE");
	    System.out.println("    ");
	    System.out.println("    " + Command.kComCreate + " ");
	    System.out.println("        Create an empty landscape [TARGET_LANDSCAPE]-File. ");
	}	
        
    /**
     * Prints a shorter help text in the same style, with only the error line and no argument list
     * before it.
     */
    static public void usageOld(String errorString) {
        if(com.sap.platin.trace.T.race("LANDSCAPE")) {
            Thread.dumpStack();
        }
        if(errorString != null) {
            System.out.println("Error: "+errorString);
        }
        System.out.println("usage");
        System.out.println("LandscapeConverter [-sdvoc] [-C CHARSETNAME] [-t TARGETSTRING] [-S SERVER_LANDSCAPE] command [target] [file1] [file2]");
        System.out.println("  command: "+Command.kComImport+", "+Command.kComExport+", "+
                                          Command.kComImportWin+","+Command.kComMerge+
                                          ", "+Command.kComRepair+", "+Command.kComCheck +" etc.");
        System.out.println("  option:  d = dump to stdout only");
        System.out.println("           s = singleWorkspace when importing old connections files");
        System.out.println("           o = order target landscape");
        System.out.println("           c = clear services after reading XML");
        System.out.println("           C [CHARSETNAME]  = character set used when import ini files. I.e. ISO-8859-1, UTF-8");
        System.out.println("           u [SERVICESPATH] = UNIX services file from SAP containing \"sapmsXXX\" ports");
        System.out.println("           t [TARGETSTRING] = set the string used for ORIGIN in the XML");
        System.out.println("           v = be verbose");
        System.out.println("    "+Command.kComConvert720 + " ServerTargetFile LocalTargetFile"); 
        System.out.println("      - converts the configured 7.30 server and local connection data");
        System.out.println("        this includes server configured messageservers and routers");
        System.out.println("        option 'd' (dump) is not available "); 
        System.out.println("    "+Command.kComImport+" TargetFile");
        System.out.println("      - imports the 7.30 user connections into the TargetFile using global configuration");
        System.out.println("    "+Command.kComImport+" connectionsFile connectionTreeFile TargetFile");
        System.out.println("      - imports the 7.30 connections from connectionsFile and connectionTreeFile into the TargetFile");
        System.out.println("        using global configuration"); 
        System.out.println("    "+Command.kComImport2+" connectionsFile connectionTreeFile SourceLandscape TargetFile");
        System.out.println("      - imports the 7.30 user connections into the SourceLandscape and saving into TargetFile");
        System.out.println("    "+Command.kComImportJava+" msgPath msgDescriptionPath routerPath [SOURCE_LANDSCAPE TARGET_LANDSCAPE]");
        System.out.println("      - imports the Java GUI 7.30 configuration data into the [TARGET_LANDSCAPE]-File or to stdout");
        System.out.println("    "+Command.kComImportJavaCon+" connectionsFile connectionTreeFile [SOURCE_LANDSCAPE TARGET_LANDSCAPE]");
        System.out.println("      - imports the Java GUI 7.30 connections  [TARGET_LANDSCAPE]-File or to stdout");
        System.out.println("        using an optional server landscape configuration [-S SERVER_LANDSCAPE]");
        System.out.println("    "+Command.kComImportWin+" msgPath servicesPath routerPath [SOURCE_LANDSCAPE TARGET_LANDSCAPE]");
        System.out.println("      - imports the Windows GUI 7.30 configuration data into the [TARGET_LANDSCAPE]-File or to stdout");
        System.out.println("      - uses \"ISO Latin 1\" (charset: ISO-8859-1)");
        System.out.println("    "+Command.kComImportWinCon+" saplogonIni sapLogonTree [SOURCE_LANDSCAPE TARGET_LANDSCAPE]");
        System.out.println("      - imports the Windows GUI 7.30 connections  [TARGET_LANDSCAPE]-File or to stdout");
        System.out.println("        using an optional server landscape configuration [-S SERVER_LANDSCAPE]");
        System.out.println("        use option -u SERVICESPATH to specify a /etc/services file in case sap[SID] is used");
        System.out.println("    "+Command.kComImportWinConShort + " saplogonIni shortcutini sapLogonTree [SOURCE_LANDSCAPE TARGET_LANDSCAPE]");
        System.out.println("      - same as " +Command.kComImportWinCon+" but with additional shortcut ini file");
        System.out.println("    "+Command.kComMerge+" TargetFile Landscape1File Landscape2File ");
        System.out.println("      - merges two landscape files into one targt landscape");
        System.out.println("    "+Command.kComExportConJava+" LandscapeFile connectionsFile connectionTreeFile");
        System.out.println("      - exports 7.30 Java GUI connection data to connectionsFile and connectionTreeFile");
        System.out.println("    "+Command.kComExportConWin+" LandscapeFile connectionsFile connectionTreeFile");
        System.out.println("      - exports 7.30 Windows GUI connection data to connectionsFile and connectionTreeFile");
        System.out.println("    "+Command.kComExportConAll+" LandscapeFile connectionsFileJava connectionsFileWin connectionTreeFile [connectionTreeFileWIN]");
        System.out.println("      - exports 7.30 Java GUI connection data to connectionsFileJava, ");
        System.out.println("                7.30 Windows GUI connection data to connectionsFileWin");
        System.out.println("                and connectionTreeFile");
        System.out.println("                and optional connectionTreeFileWin");
        System.out.println("    "+ Command.kComExportJava+" M LandscapeFile [TargetFile]");
        System.out.println("      - exports all messageservers of the landscape to the [TargetFile]-File or to stdout if not specified");
        System.out.println("    "+ Command.kComExportJava+" D LandscapeFile [TargetFile]");
        System.out.println("      - exports all messageserver descriptions of the landscape to the [TargetFile]-File or to stdout if not specified");
        System.out.println("    "+ Command.kComExportJava+" R LandscapeFile [TargetFile]");
        System.out.println("      - exports all router of the landscape to the [TargetFile]-File or to stdout if not specified");
        System.out.println("    "+ Command.kComExportJava+" MDR LandscapeFile [MSTargetFile] [MSDescTargetFile] [RouterTargetFile]");
        System.out.println("      - exports all messageservers, messageserversdescription and  router of the landscape to the [TargetFile]-File or to stdout if not specified");
        System.out.println("    "+ Command.kComExportWin + " M LandscapeFile [TargetFile] [SERVICESPATH]");
        System.out.println("      - exports all messageservers of the landscape as Windows-INI-file to the [TargetFile]-File");
        System.out.println("       and all ports to [SERVICESPATH]-file");
        System.out.println("    "+ Command.kComExportWin+" R LandscapeFile [TargetFile]");
        System.out.println("      - exports all router of the landscape as Windows-INI-file to the [TargetFile]-File or to stdout if not specified");
        System.out.println("    "+ Command.kComExportWin+" MR LandscapeFile [MSTargetFile] [SERVICESPATH] [RouterTargetFile]");
        System.out.println("      - exports all messageservers of the landscape as Windows-INI-file to the [MSTargetFile]-File, ");
        System.out.println("        all ports to [SERVICESPATH]-file");
        System.out.println("        and all router Windows-INI-file to the [ [MSTargetFile]]-File");
        System.out.println("    "+ Command.kComExportType + " TYPE SOURCE_LANDSCAPE [TargetFile]");
        System.out.println("      - exports all data needed for the servicetype [TYPE]");
        System.out.println("        TYPES: ABAPmobile, SAPGUI, WebAS, Portal etc.");
        System.out.println("    "+ Command.kComRepair+ " SOURCE_LANDSCAPE [SOURCE2_LANDSCAPE]");
        System.out.println("      - checks SOURCE_LANDSCAPE \"repairs\" the landscape");
        System.out.println("        if -a is specified it saves the repaired file into TargetFile instead of SOURCE_LANDSCAPE");
        System.out.println("    "+ Command.kComCheck+ " SOURCE_LANDSCAPE");
        System.out.println("      - checks SOURCE_LANDSCAPE for internal problems");
        System.out.println("    "+ Command.kComRename+ " [0_SOURCE_LANDSCAPE 0_RENAME_LANDSCAPE] ..  [N_SOURCE_LANDSCAPE N_RENAME_LANDSCAPE]");
        System.out.println("      - rename the internal references in SOURCE_LANDSCAPE by the RENAME_LANDSCAPE");
        System.out.println("        -> origin and includes");
        System.out.println("        If you specify more landscapes this is done in a batch job");
        System.out.println("    "+ Command.kComMove+ " SOURCE_LANDSCAPE TARGET_URL [INCLUDE_URL 0..n]");
        System.out.println("      - sets the origin of SOURCE_LANDSCAPE to TARGET_URL and ");
        System.out.println("        sets the includes to the remainig argumens");
        System.out.println("    "+ Command.kComCreate+ " TargetFile");
        System.out.println("      - creates an basic landscape xml file");
    }
    
    /**
     * Command line entry point. If the first argument is "LSAdmin" the
     * server utilities are started with the remaining arguments.
     *
     * @param args the command line arguments
     */
    static public void main(String[] args) {
        // the first argument is LSAdmin - start the server utilities
        if(args.length >= 1 && args[0].equals("LSAdmin")) {
            // LSAdmin as the first word hands the remaining words to LandscapeConverterAdmin.main
            // and skips this tool entirely.
            String[] argsNew = Arrays.copyOfRange(args, 1, args.length);
        	LandscapeConverterAdmin.main(argsNew);
            return;
        }
        // The constructor's set-up runs before parsing. Only negative codes print the help text,
        // while positive ones leave the handler's own message. main returns normally in every case
        // and does not pass the code to System.exit.
        LandscapeConverter lc = new LandscapeConverter();
        // evaluate and execute
        int err = lc.evalCommandLine(args);
        if(err == kERR_NOERR)
            err = lc.execute();
        if(err < 0) {
            usage(args);
        }
    }

}
