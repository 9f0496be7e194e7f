package com.sap.platin.base.util;

import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemAccess;
import com.sap.platin.trace.T;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Desktop integration for Mac OS X.
 * This class wraps some Java classes and methods for SAP specific desktop
 * calls.
 */
public class SapguiFinderXIntegration extends SapguiUnixIntegration {

    /**
     * The library file is resolved when the instance is created, so loadLibrary can report a null
     * or missing file before init runs.
     */
    private File mConnectLib = PathInfo.getCurrent().locatePath(PathInfo.F_FINDERCONNECTLIB);
    private static final String TRACE_KEY = "DESKTOP";

    protected static final int kLSItemInfoIsPlainFile = 0x00000001;   // is aPlain File. This flag is mutually exclusive with all other kLSItemInfoIs* flags to follow
    protected static final int kLSItemInfoIsPackage = 0x00000002;   // is aPackage (has extension .pkg, .mpkg, folder with extension bundle, or file with type bpkg)
    protected static final int kLSItemInfoIsApplication = 0x00000004;    // is an Application (has extension .app or app file types)
    protected static final int kLSItemInfoIsContainer = 0x00000008; // is aContainer
    protected static final int kLSItemInfoIsAliasFile = 0x00000010; // is anAlias file (OldAlias or AliasFile); Use the File Manager's API to learn more
    protected static final int kLSItemInfoIsSymlink = 0x00000020;   // is aSymLink (Accepted by Carbon Finder, but not Cocoa Finder)
    protected static final int kLSItemInfoIsInvisible = 0x00000040; // is invisible
    protected static final int kLSItemInfoIsNativeApp = 0x00000080; // has NativeApp file
    protected static final int kLSItemInfoIsClassicApp = 0x00000100;    // has a 'APPL' file type or creator code
    protected static final int kLSItemInfoAppPrefersNative = 0x00000200;    // prefers running native
    protected static final int kLSItemInfoAppPrefersClassic = 0x00000400;   // prefers running Classic
    protected static final int kLSItemInfoAppIsScriptable = 0x00000800; // has an 'aete' resource
    protected static final int kLSItemInfoIsVolume = 0x00001000;    // is a Volume
    protected static final int kLSItemInfoExtensionIsHidden = 0x00100000;   // the file extension is hidden

    /**
     * Any failure to load the native library becomes an InstantiationException carrying the
     * library path and the original cause, so callers can fall back to another integration.
     */
    public SapguiFinderXIntegration() throws InstantiationException {

        try {
            loadLibrary();
        } catch (Throwable e) {
            T.raceError("SapguiFinderXIntegration(): loading failed: " + mConnectLib, e);
            InstantiationException ex = new InstantiationException(mConnectLib != null ? mConnectLib.getAbsolutePath() : String.valueOf(mConnectLib));
            ex.initCause(e);
            throw ex;
        }

        if (T.race(TRACE_KEY))
            T.race(TRACE_KEY, "SapguiFinderXIntegration(): shared library loaded: " + mConnectLib);

        // init runs only after the library is loaded, because the native lookups below depend on
        // it.
        init();    // call GuiDesktopModel functions

    }

    /**
     * Fixed macOS font folders: system, local, the user's home, and network; the list is
     * fixed-size and cannot be added to.
     */
    protected final List<File> getFontPathImpl(){
        String home = System.getProperty("user.home");

        File[] list = new File[] {
                new File("/System/Library/Fonts")
                ,new File("/Library/Fonts")
                ,new File(home,"Library/Fonts")
                ,new File("/Network/Library/Fonts")
        };

        List<File> retVal = Arrays.asList(list);
        return retVal;
    }

    /**
     * Application bundles cannot be executed directly, so they are started through /usr/bin/open
     * -a; the first entry is the application, the others are passed on after it.
     */
    protected Process execCommand (String [] cmdList, boolean isSynchron)
    throws IOException
    {
        if (isFullApplication(cmdList[0]))    {
            ArrayList<String> al = new ArrayList<String>();
            al.add("/usr/bin/open");
            // For synchronous calls, -W waits until the application exits and -n starts a new
            // instance, so the returned Process lasts as long as that instance.
            if (isSynchron) {
                al.add("-W");
                al.add("-n");
            }
            al.add("-a");
            for (int i=0 ; i<cmdList.length ; i++)
                al.add(cmdList[i]);
            cmdList = al.toArray(new String[al.size()]);
        }

        if (T.race(TRACE_KEY)) {
            String cmd = "";
            for (int i=0 ; i<cmdList.length ; i++)
                cmd += ">" + cmdList[i] + "< ";
            T.race(TRACE_KEY, "SapguiFinderXIntegration.execCommand(): " + cmd);
        }

        return Runtime.getRuntime().exec(cmdList);
    }


    /**
     * Returns associated Application for MIME type. The Application may be a Java executable ("java -jar ...")
     * or a C/C++ executable ("gvim.exe") or batch file etc.
     * @param document The file, for which the application is needed
     * @param mimeType The MIME type of the document, if null try to compute MIME type from file.
     * @return the Application associated with mimeType. If MIME type cannot be found, the function returns null.
     */
    protected String getApplicationForMimeTypeImpl(File document, String mimeType)
    {
        String retVal = null;
        String docPath = "";
        if (document != null)
            docPath = document.getAbsolutePath();

        if (T.race(TRACE_KEY))
            T.race(TRACE_KEY, "SapguiFinderXIntegration.getApplicationForMimeTypeImpl(" + docPath + ", " + mimeType + ")");
        // The native lookup is always given non-null strings; a null document becomes "" as well.
        if (mimeType == null)
            mimeType = "";

        String app = jniGetApplicationForMimeType(docPath, mimeType);
        // A found application path is wrapped in double quotes so paths with spaces stay one word
        // when the command is parsed later.
        if (app != null && !"".equals(app)) {
            retVal = "\"" + app + "\"";
        }

        if (T.race(TRACE_KEY))
            T.race(TRACE_KEY, "SapguiFinderXIntegration.getApplicationForMimeTypeImpl() =<" + retVal + ">");

        return retVal;
    }

    protected String getBundleExecutable(String application)
    {

        if (T.race(TRACE_KEY))
            T.race(TRACE_KEY, "SapguiFinderXIntegration.getBundleExecutable(" + application + ")");
        // Returns "" rather than null when the path is empty or does not exist, skipping the
        // native call.
        String retVal = "";

        // only look up existing applications given as parameter
        if (application != null && !"".equals(application) && new File(application).exists())
            retVal = jniGetBundleExecutable(application);

        if (T.race(TRACE_KEY))
            T.race(TRACE_KEY, "                 = " + retVal);
        return retVal;
    }


    private void loadLibrary() {
        if (mConnectLib != null) {
            if (mConnectLib.exists()) {
                System.load(mConnectLib.getAbsolutePath());
            } else
                throw new UnsatisfiedLinkError("Could not load Finder library: " + mConnectLib.getAbsolutePath() + ", file not found");
        } else {
            throw new UnsatisfiedLinkError("Could not load Finder library! Connectlib is null.");
        }
    }

    public GuiApplicationInfo [] getDefaultCommands() {

        File uploadDir = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERTMPDIR), "Transfer");
        File downloadDir = SystemAccess.locatePath(8);
        // Falls back to the Transfer folder when no download location is known, so both directory
        // entries are always non-null.
        if (downloadDir == null)
            downloadDir = uploadDir;

        GuiApplicationInfo [] defaultCommands = {
                    new GuiApplicationInfo("Browser", "/Applications/Safari.app", "Executable")
                    ,new GuiApplicationInfo("Spooler", "/usr/bin/lp -d %p -n %n %o ", "Executable")
                    ,new GuiApplicationInfo("InvisibleSpooler", "/usr/bin/lp -d %p -n %n %o ", "Executable")
                    ,new GuiApplicationInfo("DownloadDirectory", downloadDir, "Directory")
                    ,new GuiApplicationInfo("UploadDirectory", uploadDir, "Directory")
        };
        return defaultCommands;
    }


    public String toString() {
        String retVal = "Mac OS X integration (library: "
            + mConnectLib
            + " exists: " + (mConnectLib.exists() ? "true" : "false") + ")";

        return retVal;
    }

    /**
     * try out API. Service only.
     */
    public int testLaunchURL(String app, String doc)
    {
       return jniLaunchAppByURL(app,doc);
    }

    /**
     * Any one of the bundle, Carbon or Classic flag combinations counts as an application that
     * must be started through open.
     */
    public boolean isFullApplication(String app)
    {
    	int type = jniGetFileInfoFlags(app);
    	return (isAppBundle(type)    // if we are running MacOSX bundle (file ends with .app)
        			|| isCarbonApp(type) // if we are running native Carbon App (no executable (no
        								//   Bundle), but file type and creator is 'APPL')
        			|| isClassicApp(type)    // if we are running a classic app (== system 8 or 9, should never perform)
        			);
    }

    protected boolean isAppBundle(String app)
    {
    	return isAppBundle(jniGetFileInfoFlags(app));
    }

    protected boolean isCarbonApp(String app)
    {
    	return isCarbonApp(jniGetFileInfoFlags(app));
    }

    protected boolean isClassicApp(String app)
    {
    	return isClassicApp(jniGetFileInfoFlags(app));
    }
    
    protected boolean isPlainApp(String app)
    {
    	return isPlainApp(jniGetFileInfoFlags(app));
    }

    /**
     * A bundle is a package flagged as a native application; Carbon and Classic apps instead need
     * the plain-file flag.
     */
    protected static boolean isAppBundle(int type)
    {
    	return (    (type & (kLSItemInfoIsApplication)) != 0
            		&&  (type & (kLSItemInfoIsPackage)) != 0
    				&&  (type & (kLSItemInfoIsNativeApp)) != 0
    			);
    }
    
    protected static boolean isCarbonApp(int type)
    {
    	return (    (type & (kLSItemInfoIsApplication)) != 0
    				&&  (type & (kLSItemInfoIsPlainFile)) != 0
    				&&  (type & (kLSItemInfoIsNativeApp)) != 0
    			);
    }
    
    protected static boolean isClassicApp(int type)
    {
    	return ( (type & (kLSItemInfoIsApplication)) != 0
    				&&  (type & (kLSItemInfoIsPlainFile)) != 0
    				&&  (type & (kLSItemInfoIsClassicApp)) != 0
    			);
    }
    
    /**
     * True for a plain file that is not flagged as an application, whatever the other flags are.
     */
    protected static boolean isPlainApp(int type)
    {
    	return ( (type & (kLSItemInfoIsApplication)) == 0
    			&&  (type & (kLSItemInfoIsPlainFile)) != 0
    			);
    }
    
	//
    // native functions. Implementation is in the support library
    //
    private native String jniGetApplicationForMimeType(String document, String mimeType);
    private native String jniGetEnv(String name);
    private native String jniGetBundleExecutable(String path);
    private native int jniLaunchAppByURL(String path, String doc); // this function is used for experiments only
    private native int jniGetFileInfoFlags(String path);

}
