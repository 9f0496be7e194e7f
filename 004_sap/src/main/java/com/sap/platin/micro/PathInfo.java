/*
 * Turns integer path codes into File locations and name codes into bare folder or file names, with
 * one nested registry per operating system family. Callers get a registry from get or getCurrent.
 * These pick the Mac, Unix, older Windows or Windows Vista-and-later implementation by OS class
 * and version, and cache it per installation key. locatePath then asks the subclass's
 * locatePathImpl for a raw path, moves it below the installation prefix and can create it as
 * directories. Most locations are built by recursing into more basic codes and appending a name
 * from getPart, so overrides set on an instance flow into every path derived from them.
 */
package com.sap.platin.micro;

import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.micro.util.XDGInfo;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

/**
 * The registries differ only in the bodies of locatePathImpl and getPart; the public entry points,
 * the instance cache and the two directory overrides live here. A code that a registry's switch
 * does not list yields null from locatePathImpl or getPart. Support for a code therefore has to be
 * checked in each of the four registries separately.
 */
public abstract class PathInfo {

    static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/micro/PathInfo.java#4 $";

    //-- Directories -------------------------------------------------------------------------

    // System directories
    static final public int D_SYSTEMPREFERENCES = 10001;
    /**
     * In every registry, both preference roots come straight from SystemAccess.locatePath: code 1
     * for the user root and code 2 for the system root. Most per-user files (keystore, landscapes,
     * private policy, caches, cleanup list) are built below the user root. The global policy and
     * the system classification file sit below the system root.
     */
    static final public int D_USERPREFERENCES   = 10002;

    // Installation directories
    static final public int D_INSTALLATIONDIR   = 10003;
    /**
     * The installation codes form one chain. Installation, product and application dirs come from
     * the installation object, and the resource dir comes from the application dir. The binary,
     * jar, security, documentation and install-script dirs are built below the resource dir, and
     * gmux below the binary dir. These cases dereference mInstallation without a check, so they
     * need a registry built with a non-null installation.
     */
    static final public int D_PRODUCTDIR        = 10004;
    static final public int D_RESOURCEDIR       = 10005;
    static final public int D_BINARYDIR         = 10006;
    static final public int D_GMUXDIR           = 10007;
    static final public int D_JARDIR            = 10008;
    static final public int D_APPLICATION       = 10009;
    static final public int D_DOCUMENTATION     = 10010;
    static final public int D_SECURITY          = 10011;
    static final public int D_INSTALLSCRIPTDIR  = 10012;

    /**
     * Only D_DEFAULTINSTALLDIR makes a choice between the other two. It returns the system install
     * dir when that dir passes a writability probe, and otherwise the user install dir. Both
     * candidates are a root from SystemAccess.locatePath (code 3 for system, code 4 for user) with
     * the R_SAPCLIENTS folder name appended.
     */
    static final public int D_USERINSTALLDIR    = 10013;
    static final public int D_SYSTEMINSTALLDIR  = 10014;
    static final public int D_DEFAULTINSTALLDIR = 10015;

    /**
     * In every registry, D_UPDATEDIR is the product dir plus GuiUpdate, with Archive and Download
     * as its children. Example: product dir /opt/p gives /opt/p/GuiUpdate,
     * /opt/p/GuiUpdate/Archive and /opt/p/GuiUpdate/Download. F_PERMISSIONS is resolved inside the
     * Download dir.
     */
    static final public int D_UPDATEDIR         = 10016;
    static final public int D_ARCHIVEDIR        = 10017;
    static final public int D_DOWNLOADDIR       = 10018;
    /**
     * The DL codes lay out a downloaded copy with the same bin, gmux and jar names as the live
     * tree, all below D_DLRESOURCEDIR. How D_DLAPPDIR and D_DLRESOURCEDIR relate to the download
     * dir differs per registry, so downloaded files are not nested the same way on every platform.
     */
    static final public int D_DLAPPDIR          = 10019;  // directory for all files of the download.
    static final public int D_DLRESOURCEDIR     = 10020;
    static final public int D_DLBINARYDIR       = 10021;
    static final public int D_DLGMUXDIR         = 10022;
    static final public int D_DLJARDIR          = 10023;

    /**
     * Built from Installation.getStaticProductDir plus the binary dir name. Unlike D_BINARYDIR, it
     * ignores any path set through setBinaryPath. F_STATICGUILOGON and F_STATICGUISTART resolve
     * below it.
     */
    static final public int D_STATICBINARYDIR   = 10025;  // The binary dir below the static product dir

    /**
     * Both temp dirs sit below the java.io.tmpdir system property. D_USERTMPDIR appends the user
     * name and a fixed folder. D_GUITMPDIR appends the same two parts plus tmp, so in every
     * registry it is a child of the user temp dir. Example: tmpdir /tmp and user u give
     * /tmp/u/<folder> and /tmp/u/<folder>/tmp.
     */
    static final public int D_USERTMPDIR        = 10026;  // The tmp directory for the current user
    /**
     * D_CACHEDIR is the user preference root plus Cache. The two cache codes below append their
     * own folder names, so D_WEBVIEWCACHE ends as <user prefs>/Cache/webview on every platform.
     */
    static final public int D_CACHEDIR          = 10027;  // dir where all the application sepcific caches are saved
    static final public int D_TRACEDIR          = 10028;
    static final public int D_GUITMPDIR         = 10029;  // temp directory for the current user
    static final public int D_SAPGUILANDSCAPECACHE = 10030; // cache dir for the SAPGUILandscape landscape
    static final public int D_WEBVIEWCACHE      = 10031;  // location for the webview cache
    /**
     * Mac and Unix resolve this to an acf folder below the user preference root. Both Windows
     * registries use the APPDATA environment variable plus a fixed folder instead, and return null
     * when APPDATA is not set.
     */
    static final public int D_ACFCERT           = 10032;

    //-- Files -------------------------------------------------------------------------------

    // Log Files
    static final public int F_INSTALLATIONLOG   = 20001;

    // Installation Files
    static final public int F_INSTALLATIONLOCK  = 20002;

    // Scripts
    static final public int F_INSTALLSCRIPT     = 20004;
    /**
     * Only the two Windows registries list F_DEINSTALLER. It resolves to the uninstall batch file
     * in the application dir; Mac and Unix return null for it.
     */
    static final public int F_DEINSTALLER       = 20006;

    /**
     * Resolves into the download dir (GuiUpdate/Download below the product dir), not into the
     * installed tree, in all four registries.
     */
    static final public int F_PERMISSIONS       = 20005;
    static final public int F_GUILOGON          = 20007;
    static final public int F_GUISTART          = 20008;

    /**
     * Mac and Unix return exactly the F_GUILOGON path for this code. The Windows registries
     * instead take the name from R_GUICOMMONEXECNAME, which depends on the installation's version
     * type.
     */
    static final public int F_GUICOMMONEXEC     = 20023;

    // Security related
    static final public int F_SYSTEMKEYSTORE    = 20009;
    static final public int F_USERKEYSTORE      = 20010;
    /**
     * The private and global policy files share one file name from R_POLICYNAME and differ only in
     * the root: user preferences for F_PRIVATEUSERPOLICY, system preferences for
     * F_GLOBALUSERPOLICY. F_TRUSTCLASSIFICATION and F_SYSTEMCLASSIFICATION follow the same pattern
     * with the R_TRUSTCLASSIFICATION name.
     */
    static final public int F_PRIVATEUSERPOLICY = 20033;
    static final public int F_GLOBALUSERPOLICY  = 20034;
    static final public int F_SYSTEMCLASSIFICATION= 20035;

    // Resources
    static final public int F_LOGONDESKTOPFILE  = 20011;
    /**
     * F_LOGONDESKTOPFILE, F_CLIENTDIRFILE and F_DESKTOPMENUFILE are only listed by the Unix
     * registry. It places them in the first writable data or config location reported by XDGInfo,
     * not below the installation.
     */
    static final public int F_CLIENTDIRFILE     = 20012;
    static final public int F_LIBNAME           = 20013;
    /**
     * Both connect libraries are listed only by the Unix registry. They live in the binary dir and
     * are named with the architecture suffix from SystemInfo and a .so ending.
     */
    static final public int F_KDE3CONNECTLIB    = 20014;
    static final public int F_GNOME2CONNECTLIB  = 20015;
    static final public int F_GLOBFILE          = 20016;
    static final public int F_MAGICFILE         = 20017;
    static final public int F_DESKTOPMENUFILE   = 20018;
    /**
     * Listed only by the Mac registry: a .dylib in the binary dir whose name carries the
     * architecture suffix.
     */
    static final public int F_FINDERCONNECTLIB  = 20019;
    static final public int F_STATICGUILOGON    = 20020;
    static final public int F_STATICGUISTART    = 20021;
    /**
     * The local landscape file lies below the user preference root. F_GLOBALSAPLANDSCAPE calls
     * SystemAccess.locatePath(2) directly instead of recursing into D_SYSTEMPREFERENCES, which
     * reaches the same root.
     */
    static final public int F_LOCALSAPLANDSCAPE = 20022;
    static final public int F_GLOBALSAPLANDSCAPE = 20024;
    // new guilogon
    static final public int F_GUILOGON2 = 20025;
    /**
     * Only the Windows registries list F_GUILOGON2 and F_STATICGUILOGON2. One batch name is
     * resolved below either the live or the static binary dir.
     */
    static final public int F_STATICGUILOGON2 = 20026;
    // connection tree file
    static final public int F_CONNECTIONTREE = 20027;
    // the landscape (complete path)
    static final public int F_SAPGUILANDSCAPE = 20028;
    /**
     * In all four registries the cleanup list is a file directly below the user preference root.
     */
    static final public int F_CLEANUPLIST = 20029;

    /**
     * Listed only by the Mac registry: a .dylib in the binary dir with a fixed name and no
     * architecture suffix.
     */
    static final public int F_AELIB = 20030;  // AppleEvent library
    static final public int F_SAPHTMLPROPERTIES = 20032;
    static final public int F_TRUSTCLASSIFICATION = 20031;

    /**
     * F_SNCLIB is listed only by the Mac registry and F_SAPWINDLL only by the Windows ones. Both
     * resolve inside the binary dir, so setBinaryPath moves them too.
     */
    static final public int F_SNCLIB = 30037;
    static final public int F_SAPWINDLL = 30036;

    //-- Names -------------------------------------------------------------------------------

    // Names of the Components
    static final public int R_BINARYDIRNAME       = 30001;
    /**
     * Name codes go to getPart and return bare names, not paths. Each registry keeps its own
     * table, so one code can give different strings per platform, as the jar dir name does. A code
     * missing from a table gives null, and new File(base, null) throws NullPointerException.
     */
    static final public int R_GMUXDIRNAME         = 30002;
    static final public int R_JARDIRNAME          = 30003;
    static final public int R_DOCUMENTATIONNAME   = 30004;
    static final public int R_SECURITY            = 30006;
    static final public int R_PERMISSIONS         = 30007;

    static final public int R_INSTALLSCRIPTDIRNAME= 30008;
    static final public int R_INSTALLSCRIPT       = 30009;
    static final public int R_INSTALLATIONLOG     = 30010;

    static final public int R_INSTALLPROPERTIES   = 30011;
    static final public int R_INSTALLATIONLOCK    = 30012;
    /**
     * The protocol log, manifest, work dir and start class names come back from getPart with the
     * same string in all four tables. No locatePathImpl case uses them, so callers join them to a
     * base directory themselves.
     */
    static final public int R_INSTALLATIONPROTOKOLL = 30013;
    static final public int R_MANIFEST            = 30014;

    static final public int R_WORKDIRNAME         = 30015;
    static final public int R_SYSTEMPREFDIRNAME      = 30016;
    /**
     * Unlike its neighbours this code names a class, not a file. Every table returns the same
     * fully qualified class name for it.
     */
    static final public int R_GUISTARTCLASS       = 30017;

    // Names of the executable files
    static final public int R_DEINSTALLERNAME     = 30018;
    /**
     * The Windows tables append .bat to the logon and start script names, while Mac and Unix use
     * the bare names. A path from F_GUILOGON therefore differs in its file extension between
     * platforms.
     */
    static final public int R_GUILOGONNAME        = 30019;
    static final public int R_GUISTARTNAME        = 30020;

    /**
     * The system keystore name is joined to the security dir below the resources. The user
     * keystore name is joined to the user preference root, so the two stores never share a folder.
     */
    static final public int R_SYSTEMKEYSTORE      = 30021;
    static final public int R_USERKEYSTORE        = 30022;

    // Linux: associated files
    static final public int R_LOGONDESKTOPFILE    = 30023;
    static final public int R_CLIENTDIRFILE       = 30024;
    static final public int R_LIBNAME             = 30025;
    static final public int R_KDE3CONNECTLIB      = 30026;
    static final public int R_GNOME2CONNECTLIB    = 30027;
    /**
     * Every table returns a data dir name for this code, a dot-prefixed hidden name on Unix. No
     * locatePathImpl case reads it, so it only reaches callers through direct getPart calls.
     */
    static final public int R_SAPGUIDATADIRNAME   = 30028;
    static final public int R_GLOBFILENAME        = 30029;
    static final public int R_MAGICFILENAME       = 30030;
    static final public int R_DESKTOPMENUFILE     = 30031;
    static final public int R_FINDERCONNECTLIB    = 30032;
    static final public int R_GLOBALSAPLANDSCAPE  = 30033;
    static final public int R_GUICOMMONEXECNAME   = 30034;

    static final public int R_GUILOGON2NAME       = 30035;
    /**
     * The Mac and Windows tables return a two-word name with a space, the Unix table the same
     * words without a space. All install-dir candidates append it, so it decides the folder name
     * of both the user and the system install dirs.
     */
    static final public int R_SAPCLIENTS          = 30036;
    // connection tree file
    static final public int R_CONNECTIONTREE      = 30037;

    static final public int R_LOCALSAPLANDSCAPE   = 30038;
    /**
     * Listed by the Mac, Unix and older Windows tables. The Vista-and-later table has no entry for
     * it and returns null.
     */
    static final public int R_DOCUMENTATIONALIASNAME  = 30039;
    // Name of the central landscape file
    static final public int R_SAPGUILANDSCAPE     = 30040;
    /**
     * The value is a relative path of two segments, the user.name property and a fixed folder,
     * joined with File.separator. new File(base, value) therefore yields a nested path rather than
     * a single child.
     */
    static final public int R_USERTMPDIR          = 30041; // Name of the tmp directory of a user
    static final public int R_CACHEDIRNAME        = 30042;
    static final public int R_CLEANUPLISTNAME     = 30043;

    static final public int R_AELIBNAME            = 30045;
    static final public int R_TRUSTCLASSIFICATION  = 30046;
    static final public int R_SAPHTMLPROPERTIES    = 30047;
    // Identifier for security policy names (without "file:/" URI scheme)
    static final public int R_POLICYNAME           = 30048;
    // Identifier for the sapwin library
    static final public int R_SAPWINDLL            = 30049;
    // Name of the GUI tmp directory of a user
    static final public int R_GUITMPDIRNAME        = 30050;
    // SNC library name
    static final public int R_SNCLIB               = 30051;
    /**
     * Both cache folder names are the same strings in all four tables. Only the base below
     * D_CACHEDIR differs by platform, through the user preference root.
     */
    static final public int R_SAPGUILANDSCAPECACHE = 30052;
    static final public int R_WEBVIEWCACHE   = 30053;

    // The installation information.  Describes the basic properties of the installation.
    protected final Installation mInstallation;

    /**
     * Cache of registries keyed by the string built in get. It is shared by all callers and
     * emptied only by reset. Registries made for a null installation are never stored here.
     */
    private static final HashMap<String, PathInfo> mInstances = new HashMap<String, PathInfo>();

    /**
     * The constructor is private, so the four nested registries are the only subclasses. get is
     * the only way for outside code to obtain an instance.
     */
    private PathInfo(Installation inst) {
        mInstallation = inst;
    }

    /** Returns the name of the corresponding component within the current installation.
     * @param   aContentCode Identifier for the component
     * @return  The name string or null if there is no component of this type within the current installation.
     */
    public abstract String getPart(int aContentCode);

    /**
     * Locate a path according to the path information registry of the current platform
     * @param pathCode identifies the path to be located
     * @return location of the path according to the current registry; null if the path does not
     *		exists in the current registry
     */
    protected abstract File locatePathImpl(int pathCode);

    /**
     * Shorthand that never asks for directory creation. Some Unix desktop-file lookups still make
     * their parent directories on their own.
     */
    public File locatePath(int pathCode) {
        return locatePath(pathCode, false);
    }

    /**
     * Locate a path according to the path information registry of the current platform. The
     * path is placed below the prefix of the installation, if there is one.
     * @param pathCode identifies the path to be located
     * @param create creates the path as directories if it does not exist yet
     * @return location of the path according to the current registry; null if the path does not
     *		exists in the current registry
     */
    public File locatePath(int pathCode, boolean create) {
        // A registry built without an installation has no prefix, so null is passed on as the
        // root.
        File root = (mInstallation != null ? mInstallation.getPrefix() : null);
        // The subclass supplies the raw platform path, and IOUtils.patchRoot then combines it with
        // the prefix, so every public lookup goes through this one step.
        File filepath = IOUtils.patchRoot(root, locatePathImpl(pathCode));
        // Creation covers the whole path through IOUtils.createDirectories, and every segment
        // becomes a directory. Passing true with an F_ code would make a directory named like the
        // file. Nothing is done when the path already exists.
        if (create && !IOUtils.fileExists(filepath))
            IOUtils.createDirectories(filepath);
        return filepath;
    }

    //--- management ---------------------------------------------------------------------------

    /**
     * Overwrites the JPlatin binary location.
     *
     * @param aBinaryPath the location of the binaries to be used
     */
    public final void setBinaryPath(File aBinaryPath) {
        // Replaces D_BINARYDIR in every registry. The gmux dir (without a gmux override), the
        // libraries and the logon and start scripts all resolve below D_BINARYDIR, so they move
        // with it; the static and download binary dirs do not. Since get caches registries, the
        // override stays on the shared instance for later get calls with the same key until reset.
        mBinaryPath = aBinaryPath;
    }

    /**
     * Overwrites the GMUX location.
     *
     * @param aGmuxPath the location of the GMUX files to be used
     */
    public final void setGmuxPath(File aGmuxPath) {
        // This is the parent of the gmux dir, not the gmux dir itself, because D_GMUXDIR still
        // appends the gmux name. Example: setGmuxPath(/x) makes D_GMUXDIR resolve to /x/gmux.
        // Without this override the parent is D_BINARYDIR, which may itself be overridden.
        // D_DLGMUXDIR ignores it.
        mGmuxPath = aGmuxPath;
    }

    /**
     * Uses the installation InstallationInfo reports as running. If that is null, get builds a
     * fresh, uncached registry on every call.
     */
    public static PathInfo getCurrent() {
        return get(InstallationInfo.getRunningInstallation());
    }

    public static PathInfo get(Installation aInstallation) {
        // Example: key k with application dir /opt/app gives "k:/opt/app". Two installations that
        // share a key but live in different places therefore get separate registries. A null
        // installation maps to a placeholder key that is never stored.
        String installationKey = 
            (aInstallation == null ? "<null>" : aInstallation.getKey() + ':' + aInstallation.getApplicationDir());
        // A cache hit is returned at once, so a registry keeps the OS choice made when it was
        // first built, along with any overrides set on it since.
        PathInfo specificInstance = mInstances.get(installationKey);

        if (specificInstance == null){
            // OS class 2: Windows
            if (SystemInfo.getOSClass() == 2) {
                // The OS version string must parse as a float, or Float.parseFloat throws
                // NumberFormatException. Example: "6.1" parses to 6.1 and selects the
                // Vista-and-later registry, while "5.1" selects the older Windows one.
                float version = Float.parseFloat(SystemInfo.getOSVersion());
                if (version >= 6.0) {
                    specificInstance = new WindowsVistaPathRegistry(aInstallation);
                } else {
                    specificInstance = new WindowsPathRegistry(aInstallation);
                }
            } else {
                // OS class 1 gets the Unix registry and class 3 the Mac one. Any class other than
                // 1, 2 or 3 leaves specificInstance null, and that null is what get returns.
                switch(SystemInfo.getOSClass()) {
                case 1 : specificInstance = new UnixPathRegistry(aInstallation); break;
                case 3 : specificInstance = new MacPathRegistry(aInstallation); break;
                }
            }

            // Only lookups with an installation are cached. For a null installation each call
            // builds a new registry, so overrides set on one are gone by the next get.
            if (aInstallation != null){
                mInstances.put(installationKey, specificInstance);
            }
        }

        
        return specificInstance;
    }

    /**
     * Drops every cached registry, together with any binary or gmux overrides set on them. The
     * next get for any installation builds a new instance.
     */
    public static void reset() {
        mInstances.clear();
    }

    // location of the binaries
    protected File mBinaryPath = null;
    /**
     * Parent directory for D_GMUXDIR, set by setGmuxPath. Null means D_BINARYDIR is used instead.
     * Both override fields are per instance and start out null.
     */
    protected File mGmuxPath = null;

    //----------------------------------------------------------
    private static class MacPathRegistry extends PathInfo {

        private MacPathRegistry(Installation aInstallation) {
            super(aInstallation);
        }

        /**
         * Mac layout: an installed build is an application bundle, so resources live in
         * Contents/Resources inside the application dir, while an uninstalled build uses the
         * application dir itself. Unlisted codes fall through the switch and return null. Unlike
         * the Windows registries, results are not canonicalized.
         */
        protected File locatePathImpl(int pathCode){
            File retVal = null;
            File base = null;

            switch (pathCode){
            case D_SYSTEMPREFERENCES : retVal = SystemAccess.locatePath(2); break;
            case D_USERPREFERENCES   : retVal = SystemAccess.locatePath(1); break;

            // These cases dereference mInstallation without a check and throw NullPointerException
            // for a registry built without an installation.
            case D_INSTALLATIONDIR   : retVal = mInstallation.getInstallationDir(); break;
            case D_PRODUCTDIR        : retVal = mInstallation.getProductDir(); break;
            case D_APPLICATION       : base = locatePathImpl(D_PRODUCTDIR);
                                       retVal = mInstallation.getApplicationDir(); break;
            // Example: installed bundle /Applications/Foo.app resolves to
            // /Applications/Foo.app/Contents/Resources. With the capitalised jar name, the jar dir
            // becomes .../Contents/Resources/Java.
            case D_RESOURCEDIR       :
                base = locatePathImpl(D_APPLICATION);
                retVal = mInstallation.isInstalled() ? new File(base,"Contents" + File.separator + "Resources") : base;
                break;
            // A binary path set through setBinaryPath wins outright. Otherwise bin is appended to
            // the resource dir, e.g. /Applications/Foo.app/Contents/Resources/bin.
            case D_BINARYDIR         :
                retVal = (mBinaryPath == null ? new File(locatePathImpl(D_RESOURCEDIR), getPart(R_BINARYDIRNAME)) : mBinaryPath);
                break;
            case D_STATICBINARYDIR         :
                base = mInstallation.getStaticProductDir();
                retVal = new File(base, getPart(R_BINARYDIRNAME));
                break;
            case D_GMUXDIR           :
                base = (mGmuxPath == null ? locatePathImpl(D_BINARYDIR) : mGmuxPath);
                retVal = new File(base, getPart(R_GMUXDIRNAME));
                break;
            // For an uninstalled build the computed path is discarded in favour of
            // Installation.getJarDir. The jar name from getPart therefore only shapes this result
            // for installed builds.
            case D_JARDIR            :
                base = locatePathImpl(D_RESOURCEDIR);
                retVal = new File(base, getPart(R_JARDIRNAME));
                if ((mInstallation != null) && (!mInstallation.isInstalled())) {
                    // Developer Version
                    retVal = Installation.getJarDir();
                }
                break;
            case D_UPDATEDIR         :
                base = locatePathImpl(D_PRODUCTDIR);
                retVal = new File(base,"GuiUpdate");
                break;
            case D_ARCHIVEDIR        :
                base = locatePathImpl(D_UPDATEDIR);
                retVal = new File(base,"Archive");
                break;
            case D_DOWNLOADDIR       :
                base = locatePathImpl(D_UPDATEDIR);
                retVal = new File(base, "Download");
                break;
            // The downloaded copy is named after the live application dir: live dir Foo.app gives
            // <download>/Foo.app. D_DLRESOURCEDIR then adds Contents/Resources for an installed
            // build, mirroring the live bundle.
            case D_DLAPPDIR           :
                base = locatePathImpl(D_DOWNLOADDIR);
                retVal = new File(base, mInstallation.getApplicationDir().getName());
                break;
            case D_DLRESOURCEDIR       :
                base = locatePathImpl(D_DLAPPDIR);
                retVal = mInstallation.isInstalled() ? new File(base,"Contents" + File.separator + "Resources") : base;
                break;
            case D_DLBINARYDIR       :
                base = locatePathImpl(D_DLRESOURCEDIR);
                retVal = new File(base, getPart(R_BINARYDIRNAME));
                break;
            case D_DLGMUXDIR       :
                base = locatePathImpl(D_DLBINARYDIR);
                retVal = new File(base, getPart(R_GMUXDIRNAME));
                break;
            case D_DLJARDIR          :
                base = locatePathImpl(D_DLRESOURCEDIR);
                retVal = new File(base, getPart(R_JARDIRNAME));
                break;
            case D_INSTALLSCRIPTDIR  :
                base = locatePathImpl(D_RESOURCEDIR);
                retVal = new File(base, getPart(R_INSTALLSCRIPTDIRNAME));
                break;

            // The writability probe runs on every lookup, so the result can change when
            // permissions change. A writable system dir is returned as is.
            case D_DEFAULTINSTALLDIR : base = locatePathImpl(D_SYSTEMINSTALLDIR);
                                       boolean canWrite = IOUtils.isWritable(base);
                                       retVal = (canWrite ? base : locatePathImpl(D_USERINSTALLDIR)); break;
            case D_USERINSTALLDIR    : retVal = new File(SystemAccess.locatePath(4), getPart(R_SAPCLIENTS)); break;
            case D_SYSTEMINSTALLDIR  : retVal = new File(SystemAccess.locatePath(3), getPart(R_SAPCLIENTS));
                                       break;
            case D_DOCUMENTATION     : base = locatePathImpl(D_RESOURCEDIR);
                                       retVal = new File(base, getPart(R_DOCUMENTATIONNAME)); break;

            // Neither temp dir reads the installation, so both work for a registry built without
            // one.
            case D_USERTMPDIR        :
                base = new File(System.getProperty("java.io.tmpdir"));
                retVal = new File(base, getPart(R_USERTMPDIR));
                break;

            case D_GUITMPDIR         :
                base = new File(System.getProperty("java.io.tmpdir"));
                retVal = new File(base, getPart(R_GUITMPDIRNAME));
                break;

            case D_CACHEDIR          :
                base = locatePathImpl(D_USERPREFERENCES);
                retVal = new File(base, getPart(R_CACHEDIRNAME));
                break;

            case D_SAPGUILANDSCAPECACHE :
                base = locatePathImpl(D_CACHEDIR);
                retVal = new File(base, getPart(R_SAPGUILANDSCAPECACHE));
                break;
            case D_WEBVIEWCACHE      :
                base = locatePathImpl(D_CACHEDIR);
                retVal = new File(base, getPart(R_WEBVIEWCACHE));
                break;                
            // Where to write traces
            case D_TRACEDIR          : retVal = SystemAccess.locatePath(9); break;
                
            case D_SECURITY          : base = locatePathImpl(D_RESOURCEDIR);
                                       retVal = new File(base, getPart(R_SECURITY)); break;

            // Fixed folder name, not taken from getPart. It sits directly below the user
            // preference root, beside the keystore and landscape files.
            case D_ACFCERT           : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, "acf"); break;
                                       
            // Files
            case F_INSTALLSCRIPT     : base = locatePathImpl(D_INSTALLSCRIPTDIR); 
                                       retVal = new File(base, getPart(R_INSTALLSCRIPT)); break;
            // The lock file name is written here as a literal rather than taken from getPart. It
            // sits in the product dir, one level above the update area.
            case F_INSTALLATIONLOCK      : base = locatePathImpl(D_PRODUCTDIR); 
                                       retVal = new File(base, "platin.lock"); break;
            // The installation log goes to SystemAccess.locatePath(7), a root that does not depend
            // on the installation.
            case F_INSTALLATIONLOG   : base = SystemAccess.locatePath(7); 
                                       retVal = new File(base, getPart(R_INSTALLATIONLOG)); break;
            case F_PERMISSIONS       : base = locatePathImpl(D_DOWNLOADDIR);
                                       retVal = new File(base, getPart(R_PERMISSIONS)); break;

            case F_GUILOGON          : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_GUILOGONNAME)); break;
            case F_STATICGUILOGON    : base = locatePathImpl(D_STATICBINARYDIR);
                                       retVal = new File(base, getPart(R_GUILOGONNAME)); break;
            case F_GUISTART          : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_GUISTARTNAME)); break;
            case F_STATICGUISTART    : base = locatePathImpl(D_STATICBINARYDIR);
                                       retVal = new File(base, getPart(R_GUISTARTNAME)); break;

            // Recurses to F_GUILOGON, so on Mac the common executable is exactly the logon script.
            // R_GUICOMMONEXECNAME is not consulted for this path.
            case F_GUICOMMONEXEC     : retVal = locatePathImpl(F_GUILOGON); break;
                                       
            // Two levels of recursion: resource dir, then the security folder, then the keystore
            // file. Moving the resource dir moves this file too.
            case F_SYSTEMKEYSTORE    : base = locatePathImpl(D_SECURITY);
                                       retVal = new File(base, getPart(R_SYSTEMKEYSTORE)); break;
            case F_USERKEYSTORE      : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_USERKEYSTORE)); break;

                case F_TRUSTCLASSIFICATION: base = locatePathImpl(D_USERPREFERENCES);
                                            retVal = new File(base, getPart(R_TRUSTCLASSIFICATION)); break;
            case F_SAPHTMLPROPERTIES : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_SAPHTMLPROPERTIES)); break;

            case F_PRIVATEUSERPOLICY : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_POLICYNAME)); break;

            case F_GLOBALUSERPOLICY : base = locatePathImpl(D_SYSTEMPREFERENCES);
                                      retVal = new File(base, getPart(R_POLICYNAME)); break;
                case F_SYSTEMCLASSIFICATION: base = locatePathImpl(D_SYSTEMPREFERENCES);
                                             retVal = new File(base, getPart(R_TRUSTCLASSIFICATION)); break;
            case F_GLOBFILE          : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_GLOBFILENAME)); break;
            case F_MAGICFILE         : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_MAGICFILENAME)); break;

            // Every native library lands in the binary dir, so setBinaryPath redirects all of them
            // at once.
            case F_LIBNAME           : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_LIBNAME)); break;

            case F_FINDERCONNECTLIB  : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_FINDERCONNECTLIB)); break;

            case F_AELIB            : base = locatePathImpl(D_BINARYDIR);
                                      retVal = new File(base, getPart(R_AELIBNAME)); break;

            case F_SNCLIB            : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_SNCLIB)); break;

            case F_LOCALSAPLANDSCAPE : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_LOCALSAPLANDSCAPE)); break;

            case F_GLOBALSAPLANDSCAPE: base = SystemAccess.locatePath(2);
                                       retVal = new File(base, getPart(R_GLOBALSAPLANDSCAPE)); break;

            case F_CONNECTIONTREE    : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_CONNECTIONTREE)); break;
            case F_SAPGUILANDSCAPE   : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_SAPGUILANDSCAPE)); break;

            case F_CLEANUPLIST       : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_CLEANUPLISTNAME)); break;

            } // end switch pathCode
            // Null here means the Mac registry does not list the code; callers get that null
            // through locatePath.
            return retVal;
        }
        /**
         * A plain lookup with no file system access. Names that depend on the installation, the
         * architecture or user.name are recomputed on each call.
         */
        public String getPart(int aContentCode) {
            String retVal = null;
            switch (aContentCode) {
            case R_DOCUMENTATIONALIASNAME : retVal = "Documentation"; break;
            case R_BINARYDIRNAME          : retVal = "bin"; break;
            case R_GMUXDIRNAME            : retVal = "gmux"; break;
            // A null installation or an uninstalled build gives lowercase java, and an installed
            // bundle gives the capitalised Java.
            case R_JARDIRNAME             : retVal = (mInstallation == null || !mInstallation.isInstalled() ? "java" : "Java"); break;
            case R_DOCUMENTATIONNAME      : retVal = "doc"; break;
            case R_SAPCLIENTS             : retVal = "SAP Clients"; break;

            case R_SECURITY               : retVal = "security"; break;
            case R_PERMISSIONS            : retVal = "permissions"; break;
            case R_INSTALLSCRIPTDIRNAME   : retVal = "inst"; break;
            case R_INSTALLSCRIPT          : retVal = "install"; break;
            case R_INSTALLATIONLOG        : retVal = "sapgui.log"; break;
            case R_INSTALLATIONPROTOKOLL  : retVal = "Protocol.log"; break;
            case R_MANIFEST               : retVal = "Installation.db"; break;
            case R_WORKDIRNAME            : retVal = "work"; break;
            case R_GUISTARTCLASS          : retVal = "com.sap.platin.Gui"; break;

            case R_GUILOGONNAME           : retVal = "guilogon"; break;

            case R_GUISTARTNAME           : retVal = "guistart"; break;
            case R_SYSTEMKEYSTORE         : retVal = "sapcacerts"; break;
            case R_USERKEYSTORE           : retVal = "certificates"; break;
            // The architecture suffix from SystemInfo goes between the base name and the .dylib
            // extension.
            case R_LIBNAME                : retVal = "libJPlatin" + SystemInfo.getArchitectureSuffix() + ".dylib"; break;

            case R_FINDERCONNECTLIB       : retVal = "libMacOSXConnect" + SystemInfo.getArchitectureSuffix() + ".dylib"; break;
            case R_SAPGUIDATADIRNAME      : retVal = "SAP"; break;
            case R_GLOBFILENAME           : retVal = "globs"; break;
            case R_MAGICFILENAME          : retVal = "magic"; break;
            case R_LOCALSAPLANDSCAPE      : retVal = "nwbcLandscape.xml"; break;
            // version type 5: NWBC, type 2: Web Dynpro
            case R_GUICOMMONEXECNAME      : retVal = (mInstallation != null ? mInstallation.getVersion().isOfType(5) ? "sapnwbc" : mInstallation.getVersion().isOfType(2) ? "sapwdp" :"sapgui" : null); break;
            case R_CONNECTIONTREE         : retVal = "connectionTree.xml"; break;
            case R_SAPGUILANDSCAPE        : retVal = "SAPGUILandscape.xml"; break;
            case R_GLOBALSAPLANDSCAPE     : retVal = "SAPLandscape.xml"; break;
            case R_CACHEDIRNAME           : retVal = "Cache"; break;
            // Example: user.name u gives u followed by File.separator and the fixed folder, a
            // relative two-level path.
            case R_USERTMPDIR             : retVal = System.getProperty("user.name") + File.separator + "SAPGUI"; break;
            // Reuses R_USERTMPDIR, so the GUI temp dir stays nested one level below the user temp
            // dir.
            case R_GUITMPDIRNAME          : retVal = getPart(R_USERTMPDIR) + File.separator + "tmp"; break;
            case R_CLEANUPLISTNAME        : retVal = "cleanupList"; break;
            case R_AELIBNAME              : retVal = "libSAPGUIAppleEvent.dylib"; break;
            case R_TRUSTCLASSIFICATION    : retVal = "trustClassification"; break;
            case R_SAPHTMLPROPERTIES      : retVal = "sapHtmlViewer.properties"; break;
            case R_POLICYNAME             : retVal = "SAPGUI.policy"; break;
            case R_SNCLIB                 : retVal = "sncgss.dylib"; break;
            case R_SAPGUILANDSCAPECACHE   : retVal = "SAPUILandscape"; break;
            case R_WEBVIEWCACHE   : retVal = "webview"; break;            
            }
            return retVal;
        }

    }

    //------------  Directory structure for UNIX --------------------------------

    private static class UnixPathRegistry extends PathInfo {

        private UnixPathRegistry(Installation aInstallation) {
            super(aInstallation);
        }

        /**
         * Unix layout is flat: the resource dir equals the application dir, and both the DL app
         * and the DL resource dirs equal the download dir. Two of the three desktop-file cases
         * create directories during the lookup itself, whatever create flag was given to
         * locatePath. Results are not canonicalized.
         */
        protected File locatePathImpl(int pathCode){
            File retVal = null;
            File base = null;
            switch (pathCode){
            case D_SYSTEMPREFERENCES : retVal = SystemAccess.locatePath(2); break;
            case D_USERPREFERENCES   : retVal = SystemAccess.locatePath(1); break;

            case D_INSTALLATIONDIR   : retVal = mInstallation.getInstallationDir(); break;
            case D_PRODUCTDIR        : retVal = mInstallation.getProductDir(); break;
            case D_APPLICATION       : retVal = mInstallation.getApplicationDir(); break;
            // Example: application dir /opt/app gives resource dir /opt/app, binaries in
            // /opt/app/bin and jars in /opt/app/jar.
            case D_RESOURCEDIR       : retVal = locatePathImpl(D_APPLICATION); break;
            case D_BINARYDIR         : retVal = (mBinaryPath == null ? new File(locatePathImpl(D_RESOURCEDIR),
                                                                                getPart(R_BINARYDIRNAME)) : mBinaryPath);
                break;

            case D_STATICBINARYDIR         :
                base = mInstallation.getStaticProductDir();
                retVal = new File(base, getPart(R_BINARYDIRNAME));
                break;

            case D_GMUXDIR           :
                base = (mGmuxPath == null ? locatePathImpl(D_BINARYDIR) : mGmuxPath);
                retVal = new File(base, getPart(R_GMUXDIRNAME));
                break;
            case D_JARDIR            :
                base = locatePathImpl(D_RESOURCEDIR);
                retVal = new File(base, getPart(R_JARDIRNAME));
                if ((mInstallation != null) && (!mInstallation.isInstalled())) {
                    // Developer Version
                    retVal = Installation.getJarDir();
                }
                break;
            case D_UPDATEDIR         :
                base = locatePathImpl(D_PRODUCTDIR);
                retVal = new File(base,"GuiUpdate");
                break;
            case D_ARCHIVEDIR        :
                base = locatePathImpl(D_UPDATEDIR);
                retVal = new File(base,"Archive");
                break;
            case D_DOWNLOADDIR       :
                base = locatePathImpl(D_UPDATEDIR);
                retVal = new File(base, "Download");
                break;
            // Downloaded bin, gmux and jar dirs therefore sit directly in the download dir, e.g.
            // <product>/GuiUpdate/Download/bin, with no per-application folder.
            case D_DLAPPDIR           :
                retVal = locatePathImpl(D_DOWNLOADDIR);
                break;                
            case D_DLRESOURCEDIR       :
                retVal = locatePathImpl(D_DOWNLOADDIR);
                break;
            case D_DLBINARYDIR       :
                base = locatePathImpl(D_DLRESOURCEDIR);
                retVal = new File(base, getPart(R_BINARYDIRNAME));
                break;
            case D_DLGMUXDIR       :
                base = locatePathImpl(D_DLBINARYDIR);
                retVal = new File(base, getPart(R_GMUXDIRNAME));
                break;
            case D_DLJARDIR          :
                base = locatePathImpl(D_DLRESOURCEDIR);
                retVal = new File(base, getPart(R_JARDIRNAME));
                break;
            case D_INSTALLSCRIPTDIR  :
                base = locatePathImpl(D_RESOURCEDIR);
                retVal = new File(base, getPart(R_INSTALLSCRIPTDIRNAME));
                break;

            // Same choice as on Mac: the system dir if the probe finds it writable, else the user
            // dir. The probe runs again on every call.
            case D_DEFAULTINSTALLDIR : base = locatePathImpl(D_SYSTEMINSTALLDIR);
                                       boolean canWrite = IOUtils.isWritable(base);
                                       retVal = (canWrite ? base : locatePathImpl(D_USERINSTALLDIR)); break;
            case D_USERINSTALLDIR    : retVal = new File(SystemAccess.locatePath(4), getPart(R_SAPCLIENTS)); break;
            case D_SYSTEMINSTALLDIR  : retVal = new File(SystemAccess.locatePath(3), getPart(R_SAPCLIENTS)); break;
            case D_DOCUMENTATION     : base = locatePathImpl(D_RESOURCEDIR);
                                       retVal = new File(base, getPart(R_DOCUMENTATIONNAME)); break;

            case D_USERTMPDIR        :
                base = new File(System.getProperty("java.io.tmpdir"));
                retVal = new File(base, getPart(R_USERTMPDIR));
                break;
            case D_GUITMPDIR         :
                base = new File(System.getProperty("java.io.tmpdir"));
                retVal = new File(base, getPart(R_GUITMPDIRNAME));
                break;
            case D_CACHEDIR          :
                base = locatePathImpl(D_USERPREFERENCES);
                retVal = new File(base, getPart(R_CACHEDIRNAME));
                break;
            case D_SAPGUILANDSCAPECACHE :
                base = locatePathImpl(D_CACHEDIR);
                retVal = new File(base, getPart(R_SAPGUILANDSCAPECACHE));
                break;
            case D_WEBVIEWCACHE :
                base = locatePathImpl(D_CACHEDIR);
                retVal = new File(base, getPart(R_WEBVIEWCACHE));
                break;
            // Where to write traces
            case D_TRACEDIR          : retVal = SystemAccess.locatePath(9); break;

            case D_SECURITY          : base = locatePathImpl(D_RESOURCEDIR);
                                       retVal = new File(base, getPart(R_SECURITY)); break;

            case D_ACFCERT           : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, "acf"); break;


            // Files
            case F_INSTALLSCRIPT     : base = locatePathImpl(D_INSTALLSCRIPTDIR);
                                       retVal = new File(base, getPart(R_INSTALLSCRIPT)); break;
            case F_INSTALLATIONLOCK      : base = locatePathImpl(D_PRODUCTDIR);
                                       retVal = new File(base, "platin.lock"); break;

            case F_INSTALLATIONLOG   : base = SystemAccess.locatePath(7);
                                       retVal = new File(base, getPart(R_INSTALLATIONLOG)); break;
            case F_PERMISSIONS       : base = locatePathImpl(D_DOWNLOADDIR);
                                       retVal = new File(base, getPart(R_PERMISSIONS)); break;

            case F_GUILOGON          : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_GUILOGONNAME)); break;
            case F_STATICGUILOGON    : base = locatePathImpl(D_STATICBINARYDIR);
                                       retVal = new File(base, getPart(R_GUILOGONNAME)); break;
            case F_GUISTART          : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_GUISTARTNAME)); break;
            case F_STATICGUISTART    : base = locatePathImpl(D_STATICBINARYDIR);
                                       retVal = new File(base, getPart(R_GUISTARTNAME)); break;

            case F_SYSTEMKEYSTORE    : base = locatePathImpl(D_SECURITY);
                                       retVal = new File(base, getPart(R_SYSTEMKEYSTORE)); break;
            case F_USERKEYSTORE      : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_USERKEYSTORE)); break;

            // Side effect: the data dir for desktop-directories returned by XDGInfo is created
            // with mkdirs when it is missing, even on a read-only lookup. The directory file name
            // is then joined to it.
            case F_CLIENTDIRFILE     : base = XDGInfo.getFirstWritableDataFile("desktop-directories", false);
                                       if (!IOUtils.fileExists(base)) base.mkdirs();
                                       retVal = new File(base, getPart(R_CLIENTDIRFILE)); break;
                case F_TRUSTCLASSIFICATION: base = locatePathImpl(D_USERPREFERENCES);
                    retVal = new File(base, getPart(R_TRUSTCLASSIFICATION)); break;
            case F_SAPHTMLPROPERTIES : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_SAPHTMLPROPERTIES)); break;
            case F_PRIVATEUSERPOLICY : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_POLICYNAME)); break;
            case F_GLOBALUSERPOLICY  : base = locatePathImpl(D_SYSTEMPREFERENCES);
                                       retVal = new File(base, getPart(R_POLICYNAME)); break;
                case F_SYSTEMCLASSIFICATION : base = locatePathImpl(D_SYSTEMPREFERENCES);
                                              retVal = new File(base, getPart(R_TRUSTCLASSIFICATION)); break;
            case F_GLOBFILE          : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_GLOBFILENAME)); break;
            case F_MAGICFILE         : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_MAGICFILENAME)); break;
            // Same pattern for the merged-menus config dir, created through
            // IOUtils.createDirectories when missing before the menu file name is joined.
            case F_DESKTOPMENUFILE   : base = XDGInfo.getFirstWritableConfigFile("menus/applications-merged", false);
                                       if (!IOUtils.fileExists(base)) IOUtils.createDirectories(base);
                                       retVal = new File(base, getPart(R_DESKTOPMENUFILE)); break;
            // Unlike the two cases above, the applications data dir is not created here. The
            // .desktop name needs a non-null installation.
            case F_LOGONDESKTOPFILE  : base = XDGInfo.getFirstWritableDataFile("applications", false);
                                       retVal = new File(base, getPart(R_LOGONDESKTOPFILE)); break;
            case F_LIBNAME           : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_LIBNAME)); break;
            case F_KDE3CONNECTLIB    : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_KDE3CONNECTLIB)); break;
            case F_GNOME2CONNECTLIB  : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_GNOME2CONNECTLIB)); break;

            case F_GLOBALSAPLANDSCAPE: base = SystemAccess.locatePath(2);
                                       retVal = new File(base, getPart(R_GLOBALSAPLANDSCAPE)); break;
            case F_LOCALSAPLANDSCAPE : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_LOCALSAPLANDSCAPE)); break;
            // Recurses to F_GUILOGON exactly as on Mac, so R_GUICOMMONEXECNAME does not shape this
            // path on Unix.
            case F_GUICOMMONEXEC     : retVal = locatePathImpl(F_GUILOGON); break;

            case F_CONNECTIONTREE    : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_CONNECTIONTREE)); break;
            case F_SAPGUILANDSCAPE   : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_SAPGUILANDSCAPE)); break;
            case F_CLEANUPLIST       : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_CLEANUPLISTNAME)); break;

            } // end switch pathCode
            return retVal;
        }
        /**
         * A plain lookup like the Mac table. Some entries read the installation or SystemInfo, so
         * results can differ between registries built for different installations.
         */
        public String getPart(int aContentCode) {
            String retVal = null;
            switch (aContentCode) {
            case R_DOCUMENTATIONALIASNAME : retVal = "Documentation"; break;
            case R_BINARYDIRNAME          : retVal = "bin"; break;
            case R_GMUXDIRNAME            : retVal = "gmux"; break;
            // Always jar on Unix, installed or not; D_JARDIR still swaps in Installation.getJarDir
            // for uninstalled builds.
            case R_JARDIRNAME             : retVal = "jar"; break;
            case R_DOCUMENTATIONNAME      : retVal = "doc"; break;
            case R_SECURITY               : retVal = "security"; break;
            case R_PERMISSIONS            : retVal = "permissions"; break;
            case R_INSTALLSCRIPTDIRNAME   : retVal = "inst"; break;
            case R_INSTALLSCRIPT          : retVal = "install"; break;
            case R_INSTALLATIONLOG        : retVal = "sapgui.log"; break;
            case R_INSTALLATIONPROTOKOLL  : retVal = "Protocol.log"; break;
            case R_MANIFEST               : retVal = "Installation.db"; break;
            case R_WORKDIRNAME            : retVal = "work"; break;
            case R_GUISTARTCLASS          : retVal = "com.sap.platin.Gui"; break;
            // version type 5: NWBC, type 2: Web Dynpro
            case R_GUICOMMONEXECNAME      : retVal = (mInstallation != null ? mInstallation.getVersion().isOfType(5) ? "sapnwbc": mInstallation.getVersion().isOfType(2) ? "sapwdp" :"guilogon": null); break;
            case R_GUILOGONNAME           : retVal = "guilogon"; break;
            case R_GUISTARTNAME           : retVal = "guistart"; break;
            case R_SYSTEMKEYSTORE         : retVal = "sapcacerts"; break;
            case R_USERKEYSTORE           : retVal = "certificates"; break;
            // Built from the installation version's compressed product name. It throws
            // NullPointerException for a registry without an installation.
            case R_LOGONDESKTOPFILE       : retVal = mInstallation.getVersion().getCompressedProductName() + ".desktop"; break;
            case R_CLIENTDIRFILE          : retVal = "SAPClients.directory"; break;
            case R_DESKTOPMENUFILE        : retVal = "SAPClients.menu"; break;
            // For operating system code 4 the name has no architecture suffix and ends in .sl. Any
            // other code gives the base name, the suffix and .so.
            case R_LIBNAME                : retVal = SystemInfo.getOperatingSystem()!=4 ? "libJPlatin" + SystemInfo.getArchitectureSuffix() + ".so" : "libJPlatin.sl"; break;
            case R_KDE3CONNECTLIB         : retVal = "libKde3Connect" + SystemInfo.getArchitectureSuffix() + ".so"; break;
            case R_GNOME2CONNECTLIB       : retVal = "libGnomeConnect" + SystemInfo.getArchitectureSuffix() + ".so"; break;
            // Unlike the other tables, the Unix data dir name starts with a dot, making it a
            // hidden folder name.
            case R_SAPGUIDATADIRNAME      : retVal = ".SAPGUI"; break;
            case R_GLOBFILENAME           : retVal = "globs"; break;
            case R_MAGICFILENAME          : retVal = "magic"; break;
            case R_SAPCLIENTS             : retVal = "SAPClients"; break;
            case R_LOCALSAPLANDSCAPE      : retVal = "nwbcLandscape.xml"; break;
            case R_SAPGUILANDSCAPE        : retVal = "SAPGUILandscape.xml"; break;
            case R_GLOBALSAPLANDSCAPE     : retVal = "SAPLandscape.xml"; break;
            case R_CONNECTIONTREE         : retVal = "connectionTree.xml"; break;
            case R_CACHEDIRNAME           : retVal = "Cache"; break;
            case R_USERTMPDIR             : retVal = System.getProperty("user.name") + File.separator + "SAPGUI"; break;
            case R_GUITMPDIRNAME          : retVal = getPart(R_USERTMPDIR) + File.separator + "tmp"; break;
            case R_CLEANUPLISTNAME        : retVal = "cleanupList"; break;
            case R_TRUSTCLASSIFICATION    : retVal = "trustClassification"; break;
            case R_SAPHTMLPROPERTIES      : retVal = "sapHtmlViewer.properties"; break;
            case R_POLICYNAME             : retVal = "SAPGUI.policy"; break;
            case R_SAPGUILANDSCAPECACHE   : retVal = "SAPUILandscape"; break;
            case R_WEBVIEWCACHE   : retVal = "webview"; break;
            }
            return retVal;
        }


    }

    //------------  The original Directory structure under WINDOWS --------------------------------
    private static class WindowsPathRegistry extends PathInfo {

        private WindowsPathRegistry(Installation aInstallation) {
            super(aInstallation);
        }

        /**
         * Every non-null result passes through IOUtils.canonicalFile. Because the inner recursive
         * calls also return canonical files, each level of a derived path is canonicalized before
         * the next name is appended. The resource dir equals the application dir, as on Unix.
         */
        protected File locatePathImpl(int pathCode){
            File retVal = null;
            File base = null;
            switch (pathCode){
            case D_SYSTEMPREFERENCES : retVal = SystemAccess.locatePath(2); break;
            case D_USERPREFERENCES   : retVal = SystemAccess.locatePath(1); break;
            case D_INSTALLATIONDIR   : retVal = mInstallation.getInstallationDir(); break;
            case D_PRODUCTDIR        : retVal = mInstallation.getProductDir(); break;
            case D_APPLICATION       : retVal = mInstallation.getApplicationDir(); break;
            case D_RESOURCEDIR       : retVal = locatePathImpl(D_APPLICATION); break;
            case D_BINARYDIR         : retVal = (mBinaryPath == null ? new File(locatePathImpl(D_RESOURCEDIR),
                                                                                getPart(R_BINARYDIRNAME)) : mBinaryPath);
                break;
            case D_GMUXDIR           :
                base = (mGmuxPath == null ? locatePathImpl(D_BINARYDIR) : mGmuxPath);
                retVal = new File(base, getPart(R_GMUXDIRNAME));
                break;
            case D_JARDIR            :
                base = locatePathImpl(D_RESOURCEDIR);
                retVal = new File(base, getPart(R_JARDIRNAME));
                if ((mInstallation != null) && (!mInstallation.isInstalled())) {
                    // Developer Version
                    retVal = Installation.getJarDir();
                }
                break;
            case D_UPDATEDIR         :
                base = locatePathImpl(D_PRODUCTDIR);
                retVal = new File(base,"GuiUpdate");
                break;
            case D_ARCHIVEDIR        :
                base = locatePathImpl(D_UPDATEDIR);
                retVal = new File(base,"Archive");
                break;
            case D_DOWNLOADDIR       :
                base = locatePathImpl(D_UPDATEDIR);
                retVal = new File(base, "Download");
                break;
            // D_DLAPPDIR is named after the application dir, but D_DLRESOURCEDIR is the download
            // dir itself. So the downloaded bin, gmux and jar dirs are not below D_DLAPPDIR on
            // this registry.
            case D_DLAPPDIR          : 
                base = locatePathImpl(D_DOWNLOADDIR);
                retVal = new File(base, mInstallation.getApplicationDir().getName());
                break;
            case D_DLRESOURCEDIR       :
                retVal = locatePathImpl(D_DOWNLOADDIR);
                break;
            case D_DLBINARYDIR       :
                base = locatePathImpl(D_DLRESOURCEDIR);
                retVal = new File(base, getPart(R_BINARYDIRNAME));
                break;
            case D_DLGMUXDIR       :
                base = locatePathImpl(D_DLBINARYDIR);
                retVal = new File(base, getPart(R_GMUXDIRNAME));
                break;
            case D_DLJARDIR          :
                base = locatePathImpl(D_DLRESOURCEDIR);
                retVal = new File(base, getPart(R_JARDIRNAME));
                break;
            case D_USERINSTALLDIR    : retVal = new File(SystemAccess.locatePath(4), getPart(R_SAPCLIENTS)); break;
            case D_SYSTEMINSTALLDIR  : retVal = new File(SystemAccess.locatePath(3), getPart(R_SAPCLIENTS));
                                       break;

            // Single writability probe on the system dir; the Vista-and-later registry checks
            // three file kinds instead.
            case D_DEFAULTINSTALLDIR : base = locatePathImpl(D_SYSTEMINSTALLDIR);
                                       boolean canWrite = IOUtils.isWritable(base);
                                       retVal = (canWrite ? base : locatePathImpl(D_USERINSTALLDIR)); break;
            case D_SECURITY          : base = locatePathImpl(D_RESOURCEDIR);
                                       retVal = new File(base, getPart(R_SECURITY)); break;
            case D_INSTALLSCRIPTDIR  :
                base = locatePathImpl(D_RESOURCEDIR);
                retVal = new File(base, getPart(R_INSTALLSCRIPTDIRNAME));
                break;

            case D_STATICBINARYDIR   : base = mInstallation.getStaticProductDir();
                                       retVal = new File(base, getPart(R_BINARYDIRNAME));
                                       break;

            case D_USERTMPDIR        :
                base = new File(System.getProperty("java.io.tmpdir"));
                retVal = new File(base, getPart(R_USERTMPDIR));
                break;
            case D_GUITMPDIR         :
                base = new File(System.getProperty("java.io.tmpdir"));
                retVal = new File(base, getPart(R_GUITMPDIRNAME));
                break;
            case D_CACHEDIR          :
                base = locatePathImpl(D_USERPREFERENCES);
                retVal = new File(base, getPart(R_CACHEDIRNAME));
                break;
            case D_SAPGUILANDSCAPECACHE :
                base = locatePathImpl(D_CACHEDIR);
                retVal = new File(base, getPart(R_SAPGUILANDSCAPECACHE));
                break;
            case D_WEBVIEWCACHE :
                base = locatePathImpl(D_CACHEDIR);
                retVal = new File(base, getPart(R_WEBVIEWCACHE));
                break;
            // Where to write traces
            case D_TRACEDIR          : retVal = SystemAccess.locatePath(9); break;

            // With APPDATA set, the break inside the if leaves the switch with the folder path.
            // Unset, control reaches the outer break with retVal still null, and canonicalization
            // is skipped.
            case D_ACFCERT           :
                String appData=System.getenv("APPDATA");
                if (appData != null) {
                    base=new File(appData);
                    retVal = new File(base, "SAP"); break;
                }
                break;
            case D_DOCUMENTATION     : base = locatePathImpl(D_RESOURCEDIR);
                                       retVal = new File(base,getPart(R_DOCUMENTATIONNAME)); break;

            case F_INSTALLSCRIPT     : base = locatePathImpl(D_INSTALLSCRIPTDIR);
                                       retVal = new File(base, getPart(R_INSTALLSCRIPT)); break;
            case F_INSTALLATIONLOG   : base = SystemAccess.locatePath(7);
                                       retVal = new File(base, getPart(R_INSTALLATIONLOG)); break;
            case F_INSTALLATIONLOCK      : base = locatePathImpl(D_PRODUCTDIR);
                                       retVal = new File(base, "platin.lock"); break;
            case F_PERMISSIONS       : base = locatePathImpl(D_DOWNLOADDIR);
                                       retVal = new File(base, getPart(R_PERMISSIONS)); break;
            case F_GUILOGON          : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_GUILOGONNAME)); break;
            // The second logon script lives beside the first in the binary dir, so it follows
            // setBinaryPath as well.
            case F_GUILOGON2         : base = locatePathImpl(D_BINARYDIR);
            retVal = new File(base, getPart(R_GUILOGON2NAME));
            break;
            case F_STATICGUILOGON     : base = locatePathImpl(D_STATICBINARYDIR);
                                       retVal = new File(base, getPart(R_GUILOGONNAME)); break;
            case F_STATICGUILOGON2    : base = locatePathImpl(D_STATICBINARYDIR);
            retVal = new File(base, getPart(R_GUILOGON2NAME)); break;
            case F_GUISTART          : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_GUISTARTNAME)); break;
            case F_STATICGUISTART     : base = locatePathImpl(D_STATICBINARYDIR);
                                       retVal = new File(base, getPart(R_GUISTARTNAME)); break;
            // The file name comes from getPart and depends on the version type. Without an
            // installation that name is null, and the File constructor throws
            // NullPointerException.
            case F_GUICOMMONEXEC     : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_GUICOMMONEXECNAME)); break;

            // The uninstaller sits in the application dir itself, not in the binary dir, so
            // setBinaryPath does not move it.
            case F_DEINSTALLER       : base = locatePathImpl(D_APPLICATION);
                                       retVal = new File(base, getPart(R_DEINSTALLERNAME)); break;
            case F_SYSTEMKEYSTORE    : base = locatePathImpl(D_SECURITY);
                                       retVal = new File(base, getPart(R_SYSTEMKEYSTORE)); break;
            case F_USERKEYSTORE      : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_USERKEYSTORE)); break;

            case F_GLOBFILE          : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_GLOBFILENAME)); break;
            case F_MAGICFILE         : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_MAGICFILENAME)); break;
                case F_TRUSTCLASSIFICATION: base = locatePathImpl(D_USERPREFERENCES);
                    retVal = new File(base, getPart(R_TRUSTCLASSIFICATION)); break;
            case F_SAPHTMLPROPERTIES : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_SAPHTMLPROPERTIES)); break;
            case F_PRIVATEUSERPOLICY : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_POLICYNAME)); break;
            case F_GLOBALUSERPOLICY  : base = locatePathImpl(D_SYSTEMPREFERENCES);
                                       retVal = new File(base, getPart(R_POLICYNAME)); break;
                case F_SYSTEMCLASSIFICATION : base = locatePathImpl(D_SYSTEMPREFERENCES);
                                              retVal = new File(base, getPart(R_TRUSTCLASSIFICATION)); break;
            case F_LIBNAME           : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_LIBNAME)); break;
            case F_GLOBALSAPLANDSCAPE: base = SystemAccess.locatePath(2);
                                       retVal = new File(base, getPart(R_GLOBALSAPLANDSCAPE)); break;
            case F_LOCALSAPLANDSCAPE : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_LOCALSAPLANDSCAPE)); break;
            case F_SAPGUILANDSCAPE   : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_SAPGUILANDSCAPE)); break;
            case F_CONNECTIONTREE    : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_CONNECTIONTREE)); break;
            case F_CLEANUPLIST       : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_CLEANUPLISTNAME)); break;
            case F_SAPWINDLL         : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_SAPWINDLL));break;
            }
            // Only non-null results are canonicalized, so unlisted codes and an unset APPDATA
            // still return null.
            if (retVal != null) retVal = IOUtils.canonicalFile(retVal);
            return retVal;
        }

        /**
         * Both Windows tables give batch and .dll names. Entries that read the installation need a
         * non-null one, or return null when they check for it.
         */
        public String getPart(int aContentCode) {
            String retVal = null;
            switch (aContentCode) {
                case R_POLICYNAME       : retVal = "SAPGUI.policy"; break;
                case R_SAPCLIENTS       : retVal = "SAP Clients"; break;
                case R_DOCUMENTATIONNAME : retVal = "doc"; break;
                case R_DOCUMENTATIONALIASNAME : retVal = "Documentation"; break;
                case R_CACHEDIRNAME     : retVal = "Cache"; break;
                case R_USERKEYSTORE     : retVal = "certificates"; break;
                case R_SYSTEMKEYSTORE   : retVal = "sapcacerts"; break;
                // An installed build gives jar and an uninstalled or missing installation gives
                // java. The installed name differs from Mac's capitalised Java.
                case R_JARDIRNAME       : retVal = (mInstallation == null || !mInstallation.isInstalled() ? "java" : "jar"); break;
                case R_LIBNAME            : retVal = "JPlatin" + SystemInfo.getArchitectureSuffix() + ".dll"; break;
                case R_INSTALLSCRIPT      : retVal = "install.cmd"; break;
                case R_GUILOGONNAME       : retVal = "guilogon.bat"; break;
                case R_GUILOGON2NAME       : retVal = "guilgn2.bat"; break;
                // version type 5: NWBC, type 2: Web Dynpro
                case R_GUICOMMONEXECNAME  : retVal = (mInstallation != null ? (mInstallation.getVersion().isOfType(5) ? "sapnwbc.bat" : (mInstallation.getVersion().isOfType(2) ? "sapwdp.bat" : getPart(R_GUILOGON2NAME))) : null); break;
                case R_GUISTARTNAME     : retVal = "guistart.bat"; break;
                case R_GUISTARTCLASS   :  retVal = "com.sap.platin.Gui"; break;
                case R_DEINSTALLERNAME  : retVal = "uninstall.bat"; break;
                case R_WORKDIRNAME      : retVal = "work"; break;
                case R_MANIFEST         : retVal = "Installation.db"; break;
                case R_INSTALLATIONPROTOKOLL : retVal = "Protocol.log"; break;
                case R_INSTALLATIONLOG  : retVal = "sapgui.log"; break;
                case R_INSTALLSCRIPTDIRNAME : retVal = "inst"; break;
                case R_PERMISSIONS      : retVal = "permissions"; break;
                case R_SECURITY         : retVal = "security"; break;
                case R_GMUXDIRNAME      : retVal = "gmux"; break;
                case R_BINARYDIRNAME    : retVal = "bin"; break;
                case R_GLOBFILENAME     : retVal = "globs"; break;
                case R_MAGICFILENAME    : retVal = "magic"; break;
                case R_SAPGUIDATADIRNAME : retVal = "SAPGUI"; break;
                case R_USERTMPDIR       : retVal = System.getProperty("user.name") + File.separator + "SAPGUI"; break;
                case R_CLEANUPLISTNAME  : retVal = "cleanupList"; break;
                case R_LOCALSAPLANDSCAPE  : retVal = "nwbcLandscape.xml"; break;
                case R_SAPGUILANDSCAPE  : retVal = "SAPGUILandscape.xml"; break;
                case R_GLOBALSAPLANDSCAPE : retVal = "SAPLandscape.xml"; break;
                case R_CONNECTIONTREE   : retVal = "connectionTree.xml"; break;
                case R_GUITMPDIRNAME    : retVal = getPart(R_USERTMPDIR) + File.separator + "tmp"; break;
                case R_TRUSTCLASSIFICATION : retVal = "trustClassification"; break;
                case R_SAPHTMLPROPERTIES : retVal = "sapHtmlViewer.properties"; break;
            // The architecture suffix goes between the base name and .dll, as for the main native
            // library above.
            case R_SAPWINDLL : retVal = "sapwin" + SystemInfo.getArchitectureSuffix() + ".dll"; break;
                case R_SAPGUILANDSCAPECACHE   : retVal = "SAPUILandscape"; break;
                case R_WEBVIEWCACHE   : retVal = "webview"; break;                
            }
            return retVal;
        }

    }

    //------------  Directory structure under WINDOWS Vista and later --------------------------------
    private static class WindowsVistaPathRegistry extends PathInfo {

        private WindowsVistaPathRegistry(Installation aInstallation) {
            super(aInstallation);
        }

        /**
         * Same layout and canonicalization as the older Windows registry. The only difference is
         * the stricter writability test for the default install dir.
         */
        protected File locatePathImpl(int pathCode){
            File retVal = null;
            File base = null;
            switch (pathCode){
            case D_SYSTEMPREFERENCES : retVal = SystemAccess.locatePath(2); break;
            case D_USERPREFERENCES   : retVal = SystemAccess.locatePath(1); break;
            case D_INSTALLATIONDIR   : retVal = mInstallation.getInstallationDir(); break;
            case D_PRODUCTDIR        : retVal = mInstallation.getProductDir(); break;
            case D_APPLICATION       : retVal = mInstallation.getApplicationDir(); break;
            case D_RESOURCEDIR       : retVal = locatePathImpl(D_APPLICATION); break;
            case D_BINARYDIR         : retVal = (mBinaryPath == null ? new File(locatePathImpl(D_RESOURCEDIR),
                                                                                getPart(R_BINARYDIRNAME)) : mBinaryPath);
                break;
            case D_GMUXDIR           :
                base = (mGmuxPath == null ? locatePathImpl(D_BINARYDIR) : mGmuxPath);
                retVal = new File(base, getPart(R_GMUXDIRNAME));
                break;
            case D_JARDIR            :
                base = locatePathImpl(D_RESOURCEDIR);
                retVal = new File(base, getPart(R_JARDIRNAME));
                if ((mInstallation != null) && (!mInstallation.isInstalled())) {
                    // Developer Version
                    retVal = Installation.getJarDir();
                }
                break;
            case D_UPDATEDIR         :
                base = locatePathImpl(D_PRODUCTDIR);
                retVal = new File(base,"GuiUpdate");
                break;
            case D_ARCHIVEDIR        :
                base = locatePathImpl(D_UPDATEDIR);
                retVal = new File(base,"Archive");
                break;
            case D_DOWNLOADDIR       :
                base = locatePathImpl(D_UPDATEDIR);
                retVal = new File(base, "Download");
                break;
            case D_DLAPPDIR           : 
                base = locatePathImpl(D_DOWNLOADDIR);
                retVal = new File(base, mInstallation.getApplicationDir().getName());
                break;
            case D_DLRESOURCEDIR       :
                retVal = locatePathImpl(D_DOWNLOADDIR);
                break;
            case D_DLBINARYDIR       :
                base = locatePathImpl(D_DLRESOURCEDIR);
                retVal = new File(base, getPart(R_BINARYDIRNAME));
                break;
            case D_DLGMUXDIR       :
                base = locatePathImpl(D_DLBINARYDIR);
                retVal = new File(base, getPart(R_GMUXDIRNAME));
                break;
            case D_DLJARDIR          :
                base = locatePathImpl(D_DLRESOURCEDIR);
                retVal = new File(base, getPart(R_JARDIRNAME));
                break;
            case D_USERINSTALLDIR    : retVal = new File(SystemAccess.locatePath(4), getPart(R_SAPCLIENTS)); break;
            case D_SYSTEMINSTALLDIR  : retVal = new File(SystemAccess.locatePath(3), getPart(R_SAPCLIENTS));
            break;

            case D_DEFAULTINSTALLDIR : base = locatePathImpl(D_SYSTEMINSTALLDIR);
                                       // The system install dir counts as usable only if it is writable
                                       // for all three extensions. The &= keeps a false
                                       // result from an earlier check. When any one check
                                       // fails, the per-user install dir takes over.
                                       boolean canWrite  = IOUtils.isWritable(base, ".exe");
                                                canWrite &= IOUtils.isWritable(base, ".dll");
                                                canWrite &= IOUtils.isWritable(base, ".bat");
                                       // The system dir is returned only when all three probes
                                       // passed; otherwise the user install dir is returned.
                                       retVal = (canWrite ? base : locatePathImpl(D_USERINSTALLDIR)); break;
            case D_SECURITY          : base = locatePathImpl(D_RESOURCEDIR);
                                       retVal = new File(base, getPart(R_SECURITY)); break;
            case D_INSTALLSCRIPTDIR  :
                base = locatePathImpl(D_RESOURCEDIR);
                retVal = new File(base, getPart(R_INSTALLSCRIPTDIRNAME));
                break;

            case D_STATICBINARYDIR   : base = mInstallation.getStaticProductDir();
                                       retVal = new File(base, getPart(R_BINARYDIRNAME));
                                       break;

            // Same as the older Windows registry: APPDATA plus a fixed folder, or null when the
            // variable is not set.
            case D_ACFCERT           :
                                String appData=System.getenv("APPDATA");
                if (appData != null) {
                    base=new File(appData); 
                    retVal = new File(base, "SAP"); break;
                }
                break;
            case D_USERTMPDIR        :
                base = new File(System.getProperty("java.io.tmpdir"));
                retVal = new File(base, getPart(R_USERTMPDIR));
                break;
            case D_GUITMPDIR         :
                base = new File(System.getProperty("java.io.tmpdir"));
                retVal = new File(base, getPart(R_GUITMPDIRNAME));
                break;
            case D_CACHEDIR          :
                base = locatePathImpl(D_USERPREFERENCES);
                retVal = new File(base, getPart(R_CACHEDIRNAME));
                break;
            case D_SAPGUILANDSCAPECACHE :
                base = locatePathImpl(D_CACHEDIR);
                retVal = new File(base, getPart(R_SAPGUILANDSCAPECACHE));
                break;
            case D_WEBVIEWCACHE :
                base = locatePathImpl(D_CACHEDIR);
                retVal = new File(base, getPart(R_WEBVIEWCACHE));
                break;                
            // Where to write traces
            case D_TRACEDIR          : retVal = SystemAccess.locatePath(9); break;
            case D_DOCUMENTATION     : base = locatePathImpl(D_RESOURCEDIR);
                                       retVal = new File(base,getPart(R_DOCUMENTATIONNAME)); break;

            case F_INSTALLSCRIPT     : base = locatePathImpl(D_INSTALLSCRIPTDIR);
                                       retVal = new File(base, getPart(R_INSTALLSCRIPT)); break;
            case F_INSTALLATIONLOG   : base = SystemAccess.locatePath(7);
                                       retVal = new File(base, getPart(R_INSTALLATIONLOG)); break;
            case F_INSTALLATIONLOCK      : base = locatePathImpl(D_PRODUCTDIR);
                                       retVal = new File(base, "platin.lock"); break;
            case F_PERMISSIONS       : base = locatePathImpl(D_DOWNLOADDIR);
                                       retVal = new File(base, getPart(R_PERMISSIONS)); break;
            case F_GUILOGON          : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_GUILOGONNAME)); break;
            case F_GUILOGON2         : base = locatePathImpl(D_BINARYDIR);
            retVal = new File(base, getPart(R_GUILOGON2NAME));
            break;
            case F_STATICGUILOGON     : base = locatePathImpl(D_STATICBINARYDIR);
                                       retVal = new File(base, getPart(R_GUILOGONNAME)); break;
            case F_STATICGUILOGON2    : base = locatePathImpl(D_STATICBINARYDIR);
            retVal = new File(base, getPart(R_GUILOGON2NAME)); break;
            case F_GUISTART          : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_GUISTARTNAME)); break;
            case F_STATICGUISTART     : base = locatePathImpl(D_STATICBINARYDIR);
                                       retVal = new File(base, getPart(R_GUISTARTNAME)); break;
            // As in the older Windows registry, the name depends on the version type and needs a
            // non-null installation.
            case F_GUICOMMONEXEC     : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_GUICOMMONEXECNAME)); break;

            case F_DEINSTALLER       : base = locatePathImpl(D_APPLICATION);
                                       retVal = new File(base, getPart(R_DEINSTALLERNAME)); break;
            case F_SYSTEMKEYSTORE    : base = locatePathImpl(D_SECURITY);
                                       retVal = new File(base, getPart(R_SYSTEMKEYSTORE)); break;
            case F_USERKEYSTORE      : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_USERKEYSTORE)); break;
            case F_GLOBFILE          : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_GLOBFILENAME)); break;
            case F_MAGICFILE         : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_MAGICFILENAME)); break;
                case F_TRUSTCLASSIFICATION: base = locatePathImpl(D_USERPREFERENCES);
                    retVal = new File(base, getPart(R_TRUSTCLASSIFICATION)); break;
            case F_SAPHTMLPROPERTIES : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_SAPHTMLPROPERTIES)); break;
            case F_PRIVATEUSERPOLICY : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_POLICYNAME)); break;
            case F_GLOBALUSERPOLICY  : base = locatePathImpl(D_SYSTEMPREFERENCES);
                                       retVal = new File(base, getPart(R_POLICYNAME)); break;
                case F_SYSTEMCLASSIFICATION : base = locatePathImpl(D_SYSTEMPREFERENCES);
                                              retVal = new File(base, getPart(R_TRUSTCLASSIFICATION)); break;
            case F_LIBNAME           : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_LIBNAME)); break;
            case F_GLOBALSAPLANDSCAPE: base = SystemAccess.locatePath(2);
                                       retVal = new File(base, getPart(R_GLOBALSAPLANDSCAPE)); break;
            case F_LOCALSAPLANDSCAPE : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_LOCALSAPLANDSCAPE)); break;
            case F_SAPGUILANDSCAPE   : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_SAPGUILANDSCAPE)); break;
            case F_CONNECTIONTREE    : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_CONNECTIONTREE)); break;
            case F_CLEANUPLIST       : base = locatePathImpl(D_USERPREFERENCES);
                                       retVal = new File(base, getPart(R_CLEANUPLISTNAME)); break;
            case F_SAPWINDLL         : base = locatePathImpl(D_BINARYDIR);
                                       retVal = new File(base, getPart(R_SAPWINDLL));break;
            }
            // Only non-null results are canonicalized; unlisted codes return null.
            if (retVal != null) retVal = IOUtils.canonicalFile(retVal);
            return retVal;
        }

        /**
         * Matches the older Windows table entry for entry, except that it has no documentation
         * alias name and returns null for that code.
         */
        public String getPart(int aContentCode) {
            String retVal = null;
            switch (aContentCode) {
                case R_POLICYNAME       : retVal = "SAPGUI.policy"; break;
                case R_SAPCLIENTS       : retVal = "SAP Clients"; break;
                case R_DOCUMENTATIONNAME : retVal = "doc"; break;
                case R_CACHEDIRNAME     : retVal = "Cache"; break;
                case R_USERKEYSTORE     : retVal = "certificates"; break;
                case R_SYSTEMKEYSTORE   : retVal = "sapcacerts"; break;
                case R_JARDIRNAME       : retVal = (mInstallation == null || !mInstallation.isInstalled() ? "java" : "jar"); break;
                case R_LIBNAME            : retVal = "JPlatin" + SystemInfo.getArchitectureSuffix() + ".dll"; break;
                case R_INSTALLSCRIPT      : retVal = "install.cmd"; break;
                case R_GUILOGONNAME       : retVal = "guilogon.bat"; break;
                case R_GUILOGON2NAME       : retVal = "guilgn2.bat"; break;
                // version type 5: NWBC, type 2: Web Dynpro
                case R_GUICOMMONEXECNAME  : retVal = (mInstallation != null ? (mInstallation.getVersion().isOfType(5) ? "sapnwbc.bat" : (mInstallation.getVersion().isOfType(2) ? "sapwdp.bat" : getPart(R_GUILOGON2NAME))) : null); break;
                case R_GUISTARTNAME     : retVal = "guistart.bat"; break;
                case R_DEINSTALLERNAME  : retVal = "uninstall.bat"; break;
                case R_GUISTARTCLASS    : retVal = "com.sap.platin.Gui"; break;
                case R_WORKDIRNAME      : retVal = "work"; break;
                case R_MANIFEST         : retVal = "Installation.db"; break;
                case R_INSTALLATIONPROTOKOLL : retVal = "Protocol.log"; break;
                case R_INSTALLATIONLOG  : retVal = "sapgui.log"; break;
                case R_INSTALLSCRIPTDIRNAME : retVal = "inst"; break;
                case R_PERMISSIONS      : retVal = "permissions"; break;
                case R_SECURITY         : retVal = "security"; break;
                case R_GMUXDIRNAME      : retVal = "gmux"; break;
                case R_BINARYDIRNAME    : retVal = "bin"; break;
                case R_GLOBFILENAME     : retVal = "globs"; break;
                case R_MAGICFILENAME    : retVal = "magic"; break;
                case R_SAPGUIDATADIRNAME : retVal = "SAPGUI"; break;
                case R_USERTMPDIR       : retVal = System.getProperty("user.name") + File.separator + "SAPGUI"; break;
                case R_CLEANUPLISTNAME  : retVal = "cleanupList"; break;
                case R_LOCALSAPLANDSCAPE  : retVal = "nwbcLandscape.xml"; break;
                case R_SAPGUILANDSCAPE  : retVal = "SAPGUILandscape.xml"; break;
                case R_GLOBALSAPLANDSCAPE : retVal = "SAPLandscape.xml"; break;
                case R_CONNECTIONTREE   : retVal = "connectionTree.xml"; break;
                case R_GUITMPDIRNAME    : retVal = getPart(R_USERTMPDIR) + File.separator + "tmp"; break;
                case R_TRUSTCLASSIFICATION : retVal = "trustClassification"; break;
                case R_SAPHTMLPROPERTIES : retVal = "sapHtmlViewer.properties"; break;
            case R_SAPWINDLL : retVal = "sapwin" + SystemInfo.getArchitectureSuffix() + ".dll"; break;
                case R_SAPGUILANDSCAPECACHE   : retVal = "SAPUILandscape"; break;
                case R_WEBVIEWCACHE   : retVal = "webview"; break;
            }
            return retVal;
        }
    }

    // own debugging / test method
    public static String dumpPathInfo(PathInfo aPathInfo) {        
        // A null argument means the registry for the running installation. Codes that read the
        // installation throw NullPointerException if that registry was built without one.
        if (aPathInfo == null) {
           aPathInfo = getCurrent();
        }
        StringBuffer sb = new StringBuffer();
        // Each line calls locatePath without creation, so dumping makes no directories. None of
        // the Unix desktop-file codes, which create directories, is included.
        sb.append("SAP GUI traces          : <" + aPathInfo.locatePath(PathInfo.D_TRACEDIR) + ">").append("\n");
        sb.append("SAP GUI user prefs      : <" + aPathInfo.locatePath(PathInfo.D_USERPREFERENCES) + ">").append("\n");
        sb.append("SAP GUI system prefs    : <" + aPathInfo.locatePath(PathInfo.D_SYSTEMPREFERENCES) + ">").append("\n");
        sb.append(" ").append("\n");
        sb.append("Installation Dir        : <" + aPathInfo.locatePath(PathInfo.D_INSTALLATIONDIR) + ">").append("\n");
        sb.append("Product Dir             : <" + aPathInfo.locatePath(PathInfo.D_PRODUCTDIR) + ">").append("\n");
        sb.append("Application Dir         : <" + aPathInfo.locatePath(PathInfo.D_APPLICATION) + ">").append("\n");
        sb.append("Resource Dir            : <" + aPathInfo.locatePath(PathInfo.D_RESOURCEDIR) + ">").append("\n");
        sb.append(" ").append("\n");
        sb.append("Binary Dir              : <" + aPathInfo.locatePath(PathInfo.D_BINARYDIR) + ">").append("\n");
        sb.append("GMUX Dir                : <" + aPathInfo.locatePath(PathInfo.D_GMUXDIR) + ">").append("\n");
        sb.append("Jar Dir                 : <" + aPathInfo.locatePath(PathInfo.D_JARDIR) + ">").append("\n");
        sb.append("Install Script Dir      : <" + aPathInfo.locatePath(PathInfo.D_INSTALLSCRIPTDIR) + ">").append("\n");
        sb.append("Security Dir            : <" + aPathInfo.locatePath(PathInfo.D_SECURITY) + ">").append("\n");
        sb.append("Documentation Dir       : <" + aPathInfo.locatePath(PathInfo.D_DOCUMENTATION) + ">").append("\n");
        sb.append(" ").append("\n");
        // Runs the writability probe, so this line can change between runs as permissions change.
        sb.append("Default Installation Dir: <" + aPathInfo.locatePath(PathInfo.D_DEFAULTINSTALLDIR) + ">").append("\n");
        sb.append("System Installation Dir : <" + aPathInfo.locatePath(PathInfo.D_SYSTEMINSTALLDIR) + ">").append("\n");
        sb.append("User Installation Dir   : <" + aPathInfo.locatePath(PathInfo.D_USERINSTALLDIR) + ">").append("\n");
        sb.append(" \nFiles:").append("\n");
        sb.append("Installation Script     : <" + aPathInfo.locatePath(PathInfo.F_INSTALLSCRIPT) + ">").append("\n");
        // Mac and Unix do not list F_DEINSTALLER, so this line reads <null> on those platforms.
        sb.append("Deinstaller             : <" + aPathInfo.locatePath(PathInfo.F_DEINSTALLER) + ">").append("\n");
        sb.append("guilogon                : <" + aPathInfo.locatePath(PathInfo.F_GUILOGON) + ">").append("\n");
        sb.append("guistart                : <" + aPathInfo.locatePath(PathInfo.F_GUISTART) + ">").append("\n");
        sb.append("Installation LOCK       : <" + aPathInfo.locatePath(PathInfo.F_INSTALLATIONLOCK) + ">").append("\n"); 
        sb.append("Installation Log        : <" + aPathInfo.locatePath(PathInfo.F_INSTALLATIONLOG) + ">").append("\n");
        sb.append("Permissions             : <" + aPathInfo.locatePath(PathInfo.F_PERMISSIONS) + ">").append("\n");
        // One label and bracketed path per line, with blank separator lines between the groups.
        return sb.toString();
    }

    /**
     * Diagnostic entry point that writes to standard error: the installation base for the current
     * version, where this class was loaded from, and the full path dump.
     */
    public static void main(String args[]) {
        String name = new String(PathInfo.class.getName());
        // A class name never starts with a slash, so the prefix is added every time. Example:
        // a.b.C becomes /a.b.C and then /a/b/C after the replace below.
        if (!name.startsWith("/")) {name = "/" + name;}
        name = name.replace('.','/');
        Version v = Version.CURRENT;
        // InstallationInfo may find no installation for this version, in which case the next line
        // prints a placeholder instead of a path.
        Installation installation = InstallationInfo.getInstallation(v);
        System.err.println("Installation base for " + v.getFullProductName() + ": " +
                           ((installation == null) ? "NO Installation" : installation.getInstallationDir().getAbsolutePath()));
        // The leading slash makes getResource treat the name as absolute. The URL shows the jar or
        // directory the class came from, or is null if not found.
        URL url = PathInfo.class.getResource(name+".class");
        System.err.println("Name: " + name);
        System.err.println("Url: " + url);
        // The dump uses getCurrent, the running installation, which need not be the installation
        // looked up for Version.CURRENT above.
        System.err.println(dumpPathInfo(null));
    }

}
