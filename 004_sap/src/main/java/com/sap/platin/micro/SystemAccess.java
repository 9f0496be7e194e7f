package com.sap.platin.micro;

import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *         This class describes access to the platform specific file system
 *         directory structure. Environment variables and system properties
 *         are used to determine the needed system directories. Please
 *         use this class to get access to directory names!
 */
public abstract class SystemAccess {
    /**
     * Lazily created by getInstance() and never reset, so the platform choice is made once per
     * class loader. The check-then-assign is unsynchronized, so concurrent first calls can each
     * build an instance; the last assignment wins.
     */
    private static SystemAccess mInstance = null;
    /**
     * Set only when the Windows version cannot be parsed; UnsupportedAccess appends it to its "not
     * supported" message so the user sees why.
     */
    private static String lastMessage = null;

    /**
     * Directory corresponding to $HOME/.SAPGUI
     *
     */
    public static final int PTH_USERPREFDIR = 1;

    /**
     * Central system directory, e.g. /etc/SAPGUI ...
     *
     */
    public static final int PTH_SYSTEMPREFDIR = 2;

    public static final int PTH_SYSAPPLICATIONS = 3;

    public static final int PTH_USERAPPLICATIONS = 4;

    /**
     * Obsolete define for personal repository directory, resolves to the
     * same path as PTH_USERPREFDIR. Use PTH_USERPREFDIR instead.
     *
     */
    public static final int PTH_USERREPOSITORY = 5;

    /**
     * Obsolete define for system repository directory, resolves to the same
     * path as PTH_SYSTEMPREFDIR. Use PTH_SYSTEMPREFDIR instead.
     *
     */
    public static final int PTH_SYSTEMREPOSITORY = 6;

    /**
     * The path to place logfiles for user.
     *
     */
    public static final int PTH_USERLOGDIR = 7;

    /**
     * The path to store downloads for user.
     *
     */
    public static final int PTH_USERDOWNLOADS = 8;
    
    /**
     * the path to store trace files
     * 
     */
    public static final int PTH_TRACEDIR = 9;
    
    /*
     * Windows os version pattern (major.minor).
     */
    private static final Pattern WINVERPATTERN =
    	Pattern.compile("^(\\d+\\.\\d+)");

    /**
     * the operating system must be supported. On Windows this checks that
     * the registry can be read.
     *
     */
    public static final int REQ_SYSACCESS = 1;

    /**
     * the java runtime version must be supported.
     *
     */
    public static final int REQ_VMVERSION = 2;

    /**
     * some features are needed from the java runtime.
     *
     */
    public static final int REQ_VMFEATURES = 3;
    
    /**
     * Check if JavaFX is available at runtime.
     *
     */
    public static final int REQ_JAVAFX = 4;

    /**
     * Private, so only the nested platform classes below can extend this class.
     */
    private SystemAccess() {
    }
    
    /**
     * @param type
     *            flags constant defining what should be checked.
     * @param resultBuffer
     *            empty StringBuffer for putting information about missing
     *            requirements.
     * @return true if the requested feature is available or supported. Please
     *         check with the resultBuffer to see more details if the return
     *         value is false.
     */
    public static final boolean meetsRequirement(int type,
            StringBuffer resultBuffer) {
        // On an unsupported platform this always returns false and writes a message into
        // resultBuffer, whatever the type.
        return getInstance().meetsRequirementImpl(type, resultBuffer);
    }

    /**
     * looks for environment settings to fulfill the type mission. System
     * properties will also be retrieved.
     *
     * @param key
     *            Type of directory who is queried
     * @return The File representing the searched path.
     *
     * @see #PTH_USERPREFDIR
     * @see #PTH_SYSTEMPREFDIR
     */
    public static final File locatePath(int key) {
        // May return null: unknown keys fall through to the base implementation, and
        // UnsupportedAccess never resolves any path.
        return getInstance().locatePathImpl(key);
    }

    /**
     * This is the singleton access, to get operating system specific system
     * access.
     *
     * @return the SystemAccess instance matching the operating system in use.
     */
    public static final SystemAccess getInstance() {
        if (mInstance == null) {
            // Windows is split further by version; every other OS class maps directly to one
            // implementation.
            int sysclass = SystemInfo.getOSClass();
            if (sysclass == SystemInfo.CLASS_WINDOWS) {
                try {
                    String osVer = SystemInfo.getOSVersion();
                    // Only the leading "major.minor" part is taken, e.g. "10.0" from os.version
                    // "10.0", or "6.1" from "6.1.7601".
                    Matcher m = WINVERPATTERN.matcher(osVer);

                    if (m.find()) {
                        String ver = m.group(1);
                        // Parsed as a float, so "6.1" becomes 6.1 and "10.0" becomes 10.0. A
                        // two-digit minor such as "6.10" would still parse, as 6.1.
                        float version = Float.parseFloat(ver);

                        // Version 6.0 and above gets VistaAccess, which keeps user preferences
                        // under LOCALAPPDATA; older versions use the user home.
                        if (version >= 6) {
                            mInstance = new VistaAccess();
                        } else {
                            mInstance = new WindowsAccess();
                        }
                    }
                } catch (NumberFormatException nfe) {
                }

                // Reached both when the pattern does not match and when parsing fails.
                if (mInstance == null) {
                    lastMessage =
                            "Can not determine which Windows version is in use.";
                    mInstance = new UnsupportedAccess();
                }
            } else {
                switch (sysclass) {
                case SystemInfo.CLASS_UNIX:
                    mInstance = new UnixAccess();
                    break;

                case SystemInfo.CLASS_MACOSX:
                    mInstance = new MacOSXAccess();
                    break;

                default:
                    mInstance = new UnsupportedAccess();
                    break;
                }
            }
        }
        return mInstance;
    }

    /**
     * True on every supported platform; only UnsupportedAccess reports false and fills
     * resultBuffer.
     */
    public static boolean isSupported(StringBuffer resultBuffer) {
        return getInstance().isSupportedImpl(resultBuffer);
    }

    /**
     * Base checks shared by all platforms. Only REQ_JAVAFX can fail here, and unknown types pass.
     */
    protected boolean meetsRequirementImpl(int type, StringBuffer resultBuffer) {
        boolean retVal = true;

        switch (type) {
        case SystemAccess.REQ_VMVERSION:
            break;
            
        case SystemAccess.REQ_SYSACCESS:
            break;
            
        case SystemAccess.REQ_JAVAFX:
        	boolean rVal = false;
            String javaHome = System.getProperty("java.home");
            // Looks for <java.home>/lib/javafx.properties. If java.home were unset, the path would
            // start with the text "null".
            File jfxPropFile = new File( new File(javaHome + File.separator + "lib"), "javafx.properties" );
            if(IOUtils.fileExists(jfxPropFile)) {
            	rVal = true;
            } 
            if(!rVal) {
            	// Add information/help message
                resultBuffer.append("\nCould not find: " + jfxPropFile.getAbsolutePath() + "\n\n" +
                "Your Java Virtual Machine seems not to support JavaFX, required to run the " + Version.CURRENT.getFullProductName() + 
                "\nPlease use a supported current Java Virtual Machine.");
            }
            // retVal starts out true, so the result is exactly the outcome of the JavaFX file
            // check.
            retVal &= rVal;
            break;

        case SystemAccess.REQ_VMFEATURES:
            break;
        }

        return retVal;
    }

    protected boolean isSupportedImpl(StringBuffer resultBuffer) {
        return true;
    }

    /**
     *  default backup. do nothing! Other subclasses will implement.
     *
     */
    protected File locatePathImpl(int key) {
        // Null means "no such directory on this platform"; callers must check for it.
        File retVal = null;
        return retVal;
    }

    /**
     *  Helper Class, to fulfill null object pattern.
     *
     */
    private static class UnsupportedAccess extends SystemAccess {
        private UnsupportedAccess() {
            super();
        }

        @Override
        protected boolean meetsRequirementImpl(int type,
                StringBuffer resultBuffer) {
            // Ignores type: every requirement fails on an unsupported OS.
            resultBuffer.append("Operating system is not supported.");
            if (lastMessage != null) {
                resultBuffer.append("\n").append(lastMessage);
            }
            return false;
        }

        @Override
        protected boolean isSupportedImpl(StringBuffer resultBuffer) {
            // Type 0 matches no requirement; it is passed only so the same message gets appended.
            meetsRequirementImpl(0, resultBuffer);
            return false;
        }
    }

    /**
     * This inner class wraps operating system access to the unix file system
     */
    private static class UnixAccess extends SystemAccess {

        private UnixAccess() {
            super();
        }

        @Override
        protected File locatePathImpl(int key) {
            File retVal = null;

            switch (key) {
            case PTH_USERPREFDIR:
            // The obsolete repository key resolves to the same directory as the preference key.
            case PTH_USERREPOSITORY:
                retVal =
                        new File(System.getProperty("user.home"),
                                ".SAPGUI");
                break;

            case PTH_SYSTEMPREFDIR:
            case PTH_SYSTEMREPOSITORY:
                retVal =
                        new File("/etc/SAPGUI");
                break;

            case PTH_SYSAPPLICATIONS:
                retVal = new File("/opt");
                break;

            case PTH_USERAPPLICATIONS:
                retVal = new File(System.getProperty("user.home"));
                break;

            case PTH_USERLOGDIR:
                retVal = new File(System.getProperty("user.home"));
                break;

            case PTH_TRACEDIR :
            	// Built from the user preference directory, so it moves with PTH_USERPREFDIR, e.g.
            	// ~/.SAPGUI/traces.
            	File base = locatePathImpl(PTH_USERPREFDIR);
            	retVal = new File(base, "traces");
            	break;
            	
            default:
                // everything unknown is handled here.
                retVal = super.locatePathImpl(key);
            }

            return retVal;
        }
    }

    /**
     *  Encapsulates access to Mac OS X specific filesystem directory access
     *
     */
    private static class MacOSXAccess extends SystemAccess {
        /**
         * Numeric domain identifiers. getWellKnownFolder only resolves kUserDomain and
         * kLocalDomain; other domains fall back to the user home.
         */
        public static final short kSystemDomain = -32766;
        public static final short kLocalDomain = -32765;
        public static final short kNetworkDomain = -32764;
        public static final short kUserDomain = -32763;

        /**
         * Short lookup keys accepted by getWellKnownFolder, each mapped to one of the folder paths
         * below.
         */
        private static final String kPreferences = "pref";

        private static final String kApplication = "apps";

        private static final String kLogfiledir = "logs";

        private static final String kDownloadsdir = "down";

        private static final String kLibPreferences = "/Library/Preferences";

        private static final String kDownloads = "/Downloads";

        private static final String kApplicarions = "/Applications";

        private static final String kLibLogs = "/Library/Logs";

        private MacOSXAccess() {
            super();
        }

        /**
         *  resolves a well known folder of the given domain; the folder
         *  is required to exist.
         */
        public static String getWellKnownFolder(short domain, String key) {
            return getWellKnownFolder(domain, key, true);
        }

        /**
         * When required is true, a missing folder is only traced as an error; the path is still
         * returned.
         */
        public static String getWellKnownFolder(short domain, String key,
                boolean required) {
            String retVal = null;
            // only the user and local domains with known keys are resolved
            if (domain == kUserDomain || domain == kLocalDomain) {
                // key must not be null here, or a NullPointerException is thrown.
                if (key.equals(kPreferences)) {
                    retVal = kLibPreferences;
                } else if (key.equals(kDownloadsdir)) {
                    retVal = kDownloads;
                } else if (key.equals(kApplication)) {
                    retVal = kApplicarions;
                } else if (key.equals(kLogfiledir)) {
                    retVal = kLibLogs;
                }

                // User-domain paths are prefixed with the home directory, e.g. "/Users/u" +
                // "/Library/Preferences". Local-domain paths stay absolute from the root.
                if (domain == kUserDomain && retVal != null) {
                    String userHome = System.getProperty("user.home");
                    retVal = userHome + retVal;
                }

                if (retVal != null && required) {
                    File file = new File(retVal);
                    if (!IOUtils.fileExists(file)) {
                      T.raceError("SystemAccess.MacOSXAccess.getWellKnownFolder() "
                                 + "Could not locate folder: <" + retVal + ">");
                    }
                }
            }

            // fallback is the user's home folder
            if (retVal == null) {
                // Unknown keys and unhandled domains resolve to the user home, so this method
                // never returns null while user.home is set.
                retVal = System.getProperty("user.home");
            }

            return retVal;
        }

        @Override
        protected File locatePathImpl(int key) {
            File retVal = null;
            switch (key) {
            case PTH_USERPREFDIR:
            case PTH_USERREPOSITORY:
                retVal =
                        new File(getWellKnownFolder(kUserDomain,
                                kPreferences), "SAP");
                break;

            case PTH_SYSTEMPREFDIR:
            case PTH_SYSTEMREPOSITORY:
                retVal =
                        new File(getWellKnownFolder(kLocalDomain,
                                kPreferences), "SAP");
                break;

            case PTH_SYSAPPLICATIONS:
                retVal = new File(getWellKnownFolder(kLocalDomain, kApplication));
                break;

            case PTH_USERAPPLICATIONS:
                // Not required, because the user's Applications folder may legitimately be absent.
                retVal =
                        new File(getWellKnownFolder(kUserDomain, kApplication,
                                false));
                break;

            case PTH_USERLOGDIR:
                retVal =
                        new File(getWellKnownFolder(kUserDomain, kLogfiledir,
                                false));
                break;

            case PTH_USERDOWNLOADS:
                retVal =
                        new File(getWellKnownFolder(kUserDomain,
                                kDownloadsdir, false));
                break;

            case PTH_TRACEDIR :
            	// Recursion depends on the PTH_USERPREFDIR case, giving
            	// ~/Library/Preferences/SAP/traces.
            	File base = locatePathImpl(PTH_USERPREFDIR);
            	retVal = new File(base, "traces");
            	break;

            default:
                retVal = super.locatePathImpl(key);
            }

            return retVal;
        }
    }

    /**
     *  Encapsulates windows specific filesystem access.
     *
     */
    private static class WindowsAccess extends SystemAccess {
        private WindowsAccess() {
            super();
        }

        @Override
        protected boolean meetsRequirementImpl(int type,
                StringBuffer resultBuffer) {
            // Starts from the base result so that a failed JavaFX check is kept when other checks
            // pass.
            boolean retVal = super.meetsRequirementImpl(type, resultBuffer);

            switch (type) {
            case SystemAccess.REQ_SYSACCESS:
                // check if registry is available _if_ needed
                if (!Win32RegistryUtils.isRegistryAvailable()) {
                    resultBuffer.append(
                            "Could not read values from Windows registry.\n")
                            .append(
                                    "Usually this means your administrator has denied you registry access.\n")
                            .append(
                                    "Since this program requires read access to the windows registry\n")
                            .append("you will be missing functionality.\n");
                    retVal = false;
                }
                break;

            default:
                break;
            }

            return retVal;
        }

        /**
         * Returns null when ALLUSERSPROFILE is unset. new File(null, "SAPGUI") then gives a path
         * relative to the working directory.
         */
        protected File getAllUsersFolder() {
            File retVal = null;

            String dirName = System.getenv("ALLUSERSPROFILE");

            if (dirName != null) {
                retVal = new File(dirName);
            }

            return retVal;
        }

        protected File getProgramFilesFolder() {
            File retVal = new File("C:" + File.separator + "Program Files");
            // ProgramW6432 is tried first so that a 32-bit JVM on 64-bit Windows still gets the
            // native Program Files folder. The hard-coded C: path is used only when neither
            // variable is set.
            final String[] pList =
                { "ProgramW6432", "ProgramFiles" };
            String dirName = null;

            for (String d : pList) {
                dirName = System.getenv(d);

                if (dirName != null) {
                    retVal = new File(dirName);
                    break;
                }
            }

            return retVal;
        }

        @Override
        protected File locatePathImpl(int key) {
            File retVal = null;
            switch (key) {
            case PTH_USERPREFDIR:
            case PTH_USERREPOSITORY:
                retVal =
                        new File(System.getProperty("user.home"),
                                "SAPGUI");
                break;

            case PTH_SYSTEMPREFDIR:
            case PTH_SYSTEMREPOSITORY:
                // Depends on ALLUSERSPROFILE; see getAllUsersFolder for the case where it is
                // unset.
                retVal =
                        new File(getAllUsersFolder(),
                                "SAPGUI");
                break;

            case PTH_SYSAPPLICATIONS:
                retVal = getProgramFilesFolder();
                break;

            case PTH_USERAPPLICATIONS:
                retVal = new File(System.getProperty("user.home"));
                break;

            case PTH_USERLOGDIR:
                retVal = new File(System.getProperty("user.home"));
                break;

            case PTH_TRACEDIR :
            	// Calls the possibly overridden locatePathImpl, so under VistaAccess the traces
            	// folder follows the LOCALAPPDATA-based preference directory.
            	File base = locatePathImpl(PTH_USERPREFDIR);
            	retVal = new File(base, "traces");
            	break;

            default:
                retVal = super.locatePathImpl(key);
            }

            return retVal;
        }
    }

    /**
     *  Windows access for Windows Vista and later (version 6.0 and above).
     *
     */
    private static class VistaAccess extends WindowsAccess {
        private VistaAccess() {
            super();
        }

        /**
         * Prefers the LOCALAPPDATA path with "Low" appended, e.g. ...\AppData\Local becomes
         * ...\AppData\LocalLow, and falls back to LOCALAPPDATA when that folder does not exist.
         * Returns null when the variable is unset.
         */
        protected File getUserAppDataFolder() {
            File appFolder = null;
            String appDirPath = System.getenv("LOCALAPPDATA");
            if (appDirPath != null) {
                appFolder = new File(appDirPath + "Low");
                if (!appFolder.exists()) {
                    appFolder = new File(appDirPath);
                }
            }
            return appFolder;
        }

        @Override
        protected boolean meetsRequirementImpl(int type,
                StringBuffer resultBuffer) {
            // This calls WindowsAccess, which also checks the registry, so a failure appends both
            // the Windows message and this one.
            boolean retVal = super.meetsRequirementImpl(type, resultBuffer);

            switch (type) {
            case SystemAccess.REQ_SYSACCESS:
                // check if registry is available _if_ needed
                if (!Win32RegistryUtils.isRegistryAvailable()) {
                    resultBuffer.append(
                            "Could not request values from Windows registry.\n")
                            .append(
                                    "Probably you are running on a low integrity level. This is not supported.\n\n")
                            .append(
                                    "If you are running inside a Browser please disable 'Protection Mode'\n");
                    retVal = false;
                }
                break;

            default:
                break;
            }

            return retVal;
        }

        @Override
        protected File locatePathImpl(int key) {
            File retVal = null;
            switch (key) {
            case PTH_USERPREFDIR:
            case PTH_USERREPOSITORY:
                // If LOCALAPPDATA is unset, getUserAppDataFolder returns null and this becomes a
                // relative "SAPGUI" path.
                retVal =
                        new File(getUserAppDataFolder(),
                                "SAPGUI");
                break;

            default:
                retVal = super.locatePathImpl(key);
            }

            return retVal;
        }
    }
}
