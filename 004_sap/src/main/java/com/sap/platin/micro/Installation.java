package com.sap.platin.micro;

import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * This class represents common information about the installation.
 * It provides meta data about the installation of the whole product.
 * This is just the general knowledge about the installation.
 * 
 * e.g.: Version
 * 
 * Typical installation structure:
 * 
 * Installation value
 *     |-- Product.app/productFiles/...          (MacOSX)
 *     |-- Documentation
 *     |-- jre
 *     Shortcuts
 */

public class Installation implements Comparable<Installation> {

    /**
     * 
     * The result of checking if an installation is valid
     *
     */
    public enum Validation {
        /**
         * The reason is held on the shared enum constant, so a reason set by one validation is
         * visible through every use of DAMAGED and stays until it is overwritten.
         */
        UNDEF, EMPTY, DAMAGED, VALID;

        private String mReason;

        private Validation() {
            mReason = null;
        }

        /**
         * Never returns null; an unset reason reads as an empty string.
         */
        public String getReason() {
            return mReason != null ? mReason : "";
        }

        public void setReason(String mReason) {
            this.mReason = mReason;
        }
    }

    /**
     * Accepted types for an installation. CHANGING = any installation state while SMARTTOOLS is running. RUNNING = Installation that has
     * been used to start SMARTTOOLS INSTALLED = Installation that is not previously used to start SMARTTOOLS
     */

    public enum Type {
        CHANGING, INSTALLED, RUNNING
    }

    private String mKey;

    private String mOSName;

    private Version mVersion;

    private File mInstallationDir;

    private File mProductDir;

    private File mApplicationDir;

    private SortedSet<File> mManifest;

    private Validation mIsValid;

    private Type mInstallationType;

    private File mPrefix;

    private Set<String> mNonMandatoryFiles;

    private Set<File> mInstalledJarFiles;

    /**
     * Built lazily by getClasspath and never rebuilt afterwards, even if the installation
     * directories change later.
     */
    private URL mClasspath[];

    /**
     * Static and shared by all instances; it is only filled as a side effect of getRunningGuiBase.
     */
    private static File mClassBase = null;

    /**
     * Computed once per class loader; a null result is not cached, so a failed lookup is retried
     * on the next call.
     */
    private static File mRunningGuiBaseDir = null;

    private  String mUnusedData[] ;

    /**
     * Marks the single version line in install.db; lines starting with "#" are skipped when
     * reading the file list.
     */
    private static final String mVersionLabel = "#@ Version: ";

    /**
     * Constructor, private to prevent external instantiation.
     * 
     * @param version
     *            The version of the installation
     */
    private Installation(Version version) {
        mKey = null;
        mOSName = null;
        mVersion = null;
        mInstallationDir = null;
        mProductDir = null;
        mManifest = null;
        mIsValid = Validation.UNDEF;
        mInstallationType = Type.CHANGING;
        mPrefix = null;
        // A TreeSet of bare file names. isValid compares these against File.getName(), so any
        // listed file with one of these names is skipped, whatever directory it is in.
        mNonMandatoryFiles = new TreeSet<String>();
        mInstalledJarFiles = null;
        mClasspath = null;
        mOSName = SystemInfo.getOperatingSystemName();
        mVersion = version;
        // Add a few files that are created during the installation
        mNonMandatoryFiles.add(version.getProductDirName() + ".lnk"); // Windows:
        // Desktop
        // Shortcut
        mNonMandatoryFiles.add(version.getCompressedProductName() + ".desktop"); // Linux:
        // Desktop
        // Shortcut
        if (SystemInfo.getOSClass() == 3)
            mNonMandatoryFiles.add("Documentation"); // MacOSX: Documentation
        // is symbolic link
    }

    /**
     * Get new installation object
     * 
     * @param version
     *            Version of the installation
     * @param type
     *            One of the accepted types for an installation
     * @return Installation object for given Version
     */

    static public Installation valueOf(Version version, Type type) {
        // The constructor already sets the OS name. The directories stay null until
        // setInstallationDir or setInstallationValue is called, and most path getters need them.
        Installation retVal = new Installation(version);
        retVal.mOSName = SystemInfo.getOperatingSystemName();
        retVal.mInstallationDir = null;
        retVal.mProductDir = null;
        retVal.mApplicationDir = null;
        retVal.setInstallationType(type);
        return retVal;
    }

    /**
     * Get new installation object
     * 
     * @param record
     *            An installation record from the installation database
     * @return Installation object
     */
    static public Installation valueOf(InstallationInfo.Record record) {
        // The type must be set before setInstallationValue, because that method derives the
        // directories differently for RUNNING.
        Installation retVal = valueOf(record.getVersion(), Type.INSTALLED);
        retVal.setInstallationValue(record.getResourceDir());
        retVal.setUnusedData(record.getUnusedData());
        return retVal;
    }

    /**
     * Returns a string reprentation of the installation
     * 
     * @return String representation of the installation
     */
    @Override
    public String toString() {
        return getVersion().getFullProductName();
    }

    /**
     * Return the class path for the product version that is installed.
     * 
     * @return URL[] list of all jar files that belong to the product.
     */
    public URL[] getClasspath() {
        // Lazy and cached; later changes to the manifest or to the installation do not refresh the
        // returned array.
        if (mClasspath == null)
            setupClasspath();

        return mClasspath;
    }

    /**
     * Setup the class path (when requested by getClasspath).
     */
    private void setupClasspath() {
        URL retVal[] = new URL[0];

        File jarDir;
        jarDir = PathInfo.get(this).locatePath(10008);
        ArrayList<File> files = new ArrayList<File>();

        if (T.race("MICRO"))
            T.race("MICRO", "Installation.getClasspath(): Setup classpath:");

        // Installed products take their jars from install.db. Otherwise the jar names come from
        // the installation description and are resolved against the jar directory.
        if (isInstalled()) {
            for (File jar : getJarFilesFromManifest()) {
                if (jar.exists() && !files.contains(jar)) {
                    files.add(jar);
                    if (T.race("MICRO"))
                        T.race("MICRO", "     " + jar);
                }
            }
        } else {
            Set<String> jarFileNames = InstallationDescription.createInstance()
                    .getJarNames();
            File jar = null;
            if (T.race("MICRO"))
                T.race("MICRO", "Entries from installation description:\n");
            for (String name : jarFileNames) {
                jar = new File(jarDir, name);
                if (jar.exists() && !files.contains(jar)) {
                    files.add(jar);
                    if (T.race("MICRO"))
                        T.race("MICRO", "     " + jar);
                }
            }
        }

        // Entries from the JVM class path come after the product jars. Because duplicates are
        // skipped, the product jars keep their earlier position in the resulting URL order.
        String classpath = System.getProperty("java.class.path");
        StringTokenizer tokens = new StringTokenizer(classpath,
                File.pathSeparator);
        File element = null;
        if (T.race("MICRO"))
            T.race("MICRO", "Entries from external class path:");
        while (tokens.hasMoreElements()) {
            element = new File(tokens.nextToken());
            if (element.exists() && !files.contains(element)) {
                files.add(element);
                if (T.race("MICRO"))
                    T.race("MICRO", "     " + element);
            }
        }

        // If a File cannot be converted to a URL, its slot is left null, so callers can get an
        // array that contains null entries.
        retVal = new URL[files.size()];
        int index = 0;
        for (File f : files) {
            try {
                retVal[index++] = f.toURI().toURL();
            } catch (MalformedURLException e) {
                T.raceError("Installation.getClasspath(): Can't convert File to URL: \""
                        + f + "\"", e);
            }
        }

        mClasspath = retVal;
    }

    /**
     * Get native converter jar files collection.
     * 
     * @return Set of native converter files
     */
    private Set<File> getNativeJarFiles() {
        // Start to build the native jar files set
        Set<File> files = new HashSet<File>();
        // The result is not checked for existence. It is used only as an exclusion set, so it must
        // hold the same File paths that the manifest produces.
        File jarDir = PathInfo.get(this).locatePath(10008);
        Set<String> jarFileNames = InstallationDescription.createInstance()
                .getNativeJarNames();

        for (String name : jarFileNames) {
            files.add(new File(jarDir, name));
        }
        return files;
    }

    /**
     * Get all internal jar files
     * 
     * @return collection of internal jar files
     */
    public Set<File> getInternalJarFiles() {
        // Start to build the internal jar files set
        Set<File> files = new HashSet<File>();
        File jarDir = PathInfo.get(this).locatePath(10008);
        Set<String> jarFileNames = InstallationDescription.createInstance()
                .getInternalJarNames();

        for (String name : jarFileNames) {
            files.add(new File(jarDir, name));
        }
        return files;
    }

    /**
     * Get all installed jar files
     * 
     * @return collection of installed jar files
     */
    public Set<File> getInstalledJarFiles() {
        // Cached on first use, and it is never reset, not even by addEntry or closeManifest.
        if (mInstalledJarFiles == null) {
            // Now build the set of jar files that are installed
            Set<File> files = new HashSet<File>();
            Set<File> jarFileNames = getJarFilesFromManifest();
            Set<File> nativeJars = getNativeJarFiles();
            for (File name : jarFileNames) {
                if (name.exists() && !nativeJars.contains(name)) {
                    files.add(name);
                }
            }

            mInstalledJarFiles = files;
        }
        return mInstalledJarFiles;
    }

    /**
     * Get jar files from manifest
     * 
     * @return set of jar files
     */
    private Set<File> getJarFilesFromManifest() {
        Set<File> retVal = new HashSet<File>();
        Set<File> nativeJars = getNativeJarFiles();

        String jName = PathInfo.get(this).locatePath(10008)
                .getPath();
        File jar = null;
        String name;
        if (T.race("MICRO"))
            T.race("MICRO", "     Entries from installation database:");
        for (File f : getFilesImpl()) {
            name = f.getPath();
            // This is a plain string prefix test, so a sibling directory whose name starts with
            // the jar directory name also matches.
            if (name.startsWith(jName) && !nativeJars.contains(f)) {
                jar = new File(name);
                if (jar.exists()) {
                    retVal.add(jar);
                    if (T.race("MICRO"))
                        T.race("MICRO", "     " + jar);
                }
            }
        }
        return retVal;
    }

    /**
     * Get the product type of the installation.
     * 
     * @return The version specific product type.
     */
    public int getProductType() {
        int retVal = 0;
        if (mVersion != null)
            retVal = mVersion.getProductType();

        return retVal;
    }

    /**
     * Get the version of the current installation
     * 
     * @return Installed version
     */
    public Version getVersion() {
        return mVersion;
    }

    /**
     * Set the symbolic root installation directory.
     * 
     * For Windows/Linux: E.g.: D:/SAP/SMARTTOOLS MacOS X: E.g.:
     * /Application/SAP/SMARTTOOLS
     * 
     * @param instDir
     *            Path to installation directory
     */
    public void setInstallationDir(File instDir) {
        // mProductDir is cleared first, so the null check below always holds and the product
        // directory is always rebuilt from the new installation directory.
        try {
            mProductDir = null;
            // If instDir is null, the product directory becomes a relative path made of just the
            // product dir name.
            mInstallationDir = instDir == null ? null : instDir
                    .getCanonicalFile();
            if (mProductDir == null)
                mProductDir = new File(mInstallationDir, mVersion
                        .getProductDirName());
            // On MacOSX the application directory is the bundle inside the product directory, for
            // example <product>/<name>.app. On other systems it is the product directory itself.
            if (SystemInfo.getOSClass() == 3)
                mApplicationDir = new File(getProductDir(), getVersion()
                        .getProductDirName()
                        + ".app");
            else
                mApplicationDir = mProductDir;
        } catch (IOException e) {
            // When canonicalization fails, mProductDir stays null and the old installation and
            // application directories are kept.
            T.raceError("setInstallationDir(): can't access " + instDir, e);
        }
    }

    /**
     * Set the installation value (application directory) and derive the
     * product and installation directories from it.
     * 
     * For Windows/Linux: E.g.: D:/SAP/SMARTTOOLS/SMARTTOOLS_Banlieu MacOS X:
     * /Application/SAP/SAPGUI/SAPGUI 7.10/SAPGUI 7.10.app
     * 
     * @param appDir
     *            Path to application directory
     */

    public void setInstallationValue(File appDir) {

        // A null argument leaves every directory unchanged.
        if (appDir != null) {
            mApplicationDir = appDir;

            try {
                mApplicationDir = mApplicationDir.getCanonicalFile();
            } catch (IOException e) {
                T
                        .raceError(
                                "Installation.setInstallationValue(): can not determine canonical path for installation value: \""
                                        + appDir + "\"", e);
            }
            // For RUNNING, all three directories point to the same canonical application path.
            if (mInstallationType == Type.RUNNING)
                mProductDir = mInstallationDir = mApplicationDir;
            else {
                // This uses the raw appDir rather than the canonical one, so product and
                // installation directories can differ in form from mApplicationDir.
                mProductDir = (SystemInfo.getOSClass() == 3 ? appDir
                        .getParentFile()
                        : appDir);
                mInstallationDir = mProductDir.getParentFile();
            }
        }
    }

    /*
     * Resets the installation path so it does not check if specified files or
     * folders exist.
     */
    void setInstallationValues(File installationDir, File productDir,
            File applicationDir) {
        // Assigned as given, with no canonicalization and no derivation between the three values.
        mInstallationDir = installationDir;
        mProductDir = productDir;
        mApplicationDir = applicationDir;
    }

    /**
     * Get the OS name of the currently installed version
     * 
     * @return The OS name of the installation
     */
    public String getOSName() {
        return mOSName;
    }

    /**
     * Get base directory of jar files. Usually the jar dir.
     * 
     * @return base directory of the jar files
     */
    static public File getJarDir() {
        if (mClassBase == null)
            getRunningGuiBase();

        return mClassBase;
    }

    /**
     * Get installation value
     * 
     * @return the installation value path
     */
    public File getInstallationValue() {
        return getApplicationDir();
    }

    /**
     * Get installation directory
     * 
     * @return The Installation directory
     */
    public File getInstallationDir() {
        return mInstallationDir;
    }

    /**
     * Get application directory
     * 
     * @return The application directory
     */
    public File getApplicationDir() {
        return mApplicationDir;
    }

    /**
     * Get product directory
     * 
     * @return The product directory
     */
    public File getProductDir() {
        return mProductDir;
    }

    /**
     * @return The path to the product directory with static, non-versioned path
     *         name.
     */
    public File getStaticProductDir() {
        return new File(getInstallationDir(), mVersion
                .getStaticProductDirName());
    }

    /**
     * Add file to manifest
     * 
     * @param file
     *            Path to file that should be added to the manifest.
     */
    public void addEntry(File file) {
        // Any manifest change discards the cached validation result.
        mIsValid = Validation.UNDEF;
        File prefix = getPrefix();
        // Strips a staging prefix so that entries are stored as target paths. For example, with
        // prefix /tmp/stage, /tmp/stage/opt/x.jar becomes /opt/x.jar.
        if (prefix != null
                && file.getAbsolutePath().startsWith(
                        prefix.getAbsolutePath())) {
            file = new File(file.getAbsolutePath().substring(
                    prefix.getAbsolutePath().length()));
        }
        // On first use the set is seeded with the current install.db entries, so old and new
        // entries are written out together.
        if (mManifest == null) {
            Set<File> files = getFilesImpl();
            mManifest = new TreeSet<File>(files);
        }
        mManifest.add(file);
    }

    /**
     * Finish manifest and write old and new entries to manifest file.
     */
    public void closeManifest() {
        // No addEntry since the last close means there is nothing to write.
        if (mManifest == null)
            return;

        File prefix = getPrefix();
        File manifest = IOUtils.patchRoot(prefix, getManifestFile());
        File appDir = PathInfo.get(this).locatePath(10009);
        String appDirName = appDir.getAbsolutePath();
        if (prefix != null && prefix.length() != 0) {
            // strip prefix
            String prefixName = prefix.getAbsolutePath();
            if (appDirName.startsWith(prefixName)) {
                appDirName = appDirName.substring(prefixName.length());
                appDir = new File(appDirName);
            }
        }

        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        PrintWriter manifestOut = null;

        try {
            // The file is overwritten. Existing entries were loaded into mManifest, so old and
            // new entries are written together.
            fos = new FileOutputStream(manifest, false);
            osw = new OutputStreamWriter(fos, "UTF-8");
            manifestOut = new PrintWriter(osw);

            manifestOut.println(mVersionLabel
                    + getVersion().getFullNumericVersionString());
            for (Iterator<File> iterator = mManifest.iterator(); iterator
                    .hasNext();) {
                File resourceFile = iterator.next();
                String fileName = resourceFile.getPath();

                // Write paths below the application directory relative to it
                if (fileName.startsWith(appDirName))
                    fileName = fileName.substring(appDirName.length() + 1);

                manifestOut.println(fileName);
            }
        } catch (IOException e) {
            T.raceError("Installation.closeManifest(): error writing manifest: "
                    + e, e);
        } finally {
            if (manifestOut != null) {
                manifestOut.close();
            }

            try {
                if (osw != null) {
                    osw.close();
                }
            } catch (IOException e) {
                T
                        .raceError("Installation.closeManifest(): error closing output stream writer: "
                                + e, e);
            }

            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                T
                        .raceError("Installation.closeManifest(): error closing file output stream: "
                                + e, e);
            }

            // Cleared even after a write error, so entries that failed to write are not kept for
            // another try.
            mManifest = null;
        }
    }

    /**
     * Get the complete list of files - including the installation database
     * itself, relative to the installation directory
     * 
     * @return Array of all files that belong to the installation.
     */
    public File[] getFiles() {
        Set<File> retVal = getFilesImpl();
        // Added only if it exists, so an installation without install.db yields an empty array.
        if (getManifestFile().exists())
            retVal.add(getManifestFile());

        return retVal.toArray(new File[retVal.size()]);
    }

    /**
     * Get prefix
     * 
     * @return the prefix that is used for the manifest
     */
    public File getPrefix() {
        return mPrefix;
    }

    /**
     * Set prefix
     * 
     * @param prefix
     *            a prefix that is used for the manifest
     */
    public void setPrefix(File prefix) {
        mPrefix = prefix;
    }

    public File getManifestFile() {
        File retVal = null;
        // On MacOSX the database lives inside the bundle at Contents/Resources.
        String name = (SystemInfo.getOSClass() == 3) ? "Contents/Resources/install.db"
                : "install.db";
        retVal = new File(getApplicationDir(), name);
        return retVal;

    }

    /**
     * Get manifest file of the running installation
     * 
     * @return Path to the manifest file
     */
    static private File getRunningManifestFile() {
        File retVal = null;
        File base = getJarDir();
        if (base != null) {
            // install.db is expected one level above the jar directory.
            base = base.getParentFile();
            retVal = new File(base, "install.db");
        }
        return retVal;
    }

    /**
     * Get application directory
     * 
     * @param manifest
     *            manifest file
     * @return Path to application directory
     */
    static private File getApplicationDirectoryFromManifest(File manifest) {
        File appDir = manifest;

        // On MacOSX the loop climbs three levels, from Contents/Resources/install.db up to the
        // .app directory. Elsewhere it climbs one level, to the directory holding install.db.
        for (int i = 0; i < (SystemInfo.getOSClass() == 3 ? 3
                : 1); i++) {
            appDir = appDir.getParentFile();
        }

        return appDir;
    }

    /**
     * Get base directory of the running gui
     * 
     * @return base directory of the running gui, or null if it can't be
     *         determined
     */
    static public File getRunningGuiBase() {
        if (mRunningGuiBaseDir == null) {
            File retVal = null;
            URL url;

            // Classes loaded by the bootstrap loader report a null class loader, so the system
            // loader is used instead.
            ClassLoader cl = Installation.class.getClassLoader() == null ? ClassLoader
                    .getSystemClassLoader()
                    : Installation.class.getClassLoader();

            url = cl.getResource("com/sap/platin/micro/Version.class");

            if (url != null) {
                if ("jar".equals(url.getProtocol())) {
                    // Get part before first "!/"
                    String urlString = url.toExternalForm();
                    // Skip over "jar:"
                    urlString = urlString.substring(4);
                    int index = urlString.indexOf("!/");
                    // Assumes the jar URL contains "!/"; if it does not, indexOf returns -1 and
                    // substring throws.
                    urlString = urlString.substring(0, index);
                    // Now we should have the URL of the jar file itself

                    URI uri = URI.create(urlString);
                    if ("file".equals(uri.getScheme())) {
                        // On OS class 2, separators are replaced and the raw scheme-specific part
                        // is used instead of new File(URI), which requires a hierarchical URI
                        // without an authority.
                        if (SystemInfo.getOSClass() == 2) {
                            String schemeSpecificPart = uri
                                    .getSchemeSpecificPart();
                            schemeSpecificPart = schemeSpecificPart.replace(
                                    "/", File.separator);
                            retVal = new File(schemeSpecificPart);
                        } else {
                            retVal = new File(uri);
                        }
                        try {
                            // If canonicalization fails, the path is kept uncanonicalized.
                            retVal = retVal.getCanonicalFile();
                        } catch (IOException e) {
                        }

                        // Go up two levels; the first one is the jar directory
                        for (int i = 0; i < 2; i++)
                        {
                            File f = retVal.getParentFile();
                            if (f != null)
                                retVal = f;

                            // The first parent, the jar directory, becomes the class base.
                            if (i == 0)
                                mClassBase = retVal;
                        }

                        // Maybe there is a manifest here?
                        File db = new File(retVal, "install.db");
                        if (db.exists()) {
                            retVal = getApplicationDirectoryFromManifest(db);
                        } else {
                            // Otherwise go up one more level
                            File f = retVal.getParentFile();
                            if (f != null)
                                retVal = f;
                        }
                    }
                } else if ("file".equals(url.getProtocol())) {
                    try {
                        retVal = new File(url.toURI());
                        // For unpacked classes the loop climbs six levels from Version.class.
                        // Level five, .../bin/classes, becomes the class base. getParentFile can
                        // return null on a short path, and the next step would then throw.
                        for (int i = 0; i < 6; i++) {
                            retVal = retVal.getParentFile();
                            if (i == 4) // get base directory ..../bin/classes
                                mClassBase = retVal;
                        }

                    } catch (URISyntaxException e) {
                        T
                                .raceError(
                                        "Error when calling Installation.getRunningGuiDirectories() ",
                                        e);
                    }
                }
            }

            // The value is cached even when it is null; a null cache is simply recomputed on the
            // next call.
            mRunningGuiBaseDir = retVal;
        }

        return mRunningGuiBaseDir;
    }

    /**
     * Get the currently running installation information from the file system
     * (not explicitly provided by e.g. the command line). This involves the
     * manifest database and the base directory retrieved from the virtual file
     * system.
     * 
     * @return basic installation information from the file system. If there is
     *         not information to determine the values of the current
     *         installation, "null" is returned
     */
    static public Installation getRunningInstallationFromFile() {
        Installation retVal = null;
        File manifest = getRunningManifestFile();
        Version v = getVersionFromManifest(manifest);
        // A version is only found when the manifest exists, so the null check on manifest is
        // redundant but harmless.
        if (v != null && manifest != null) {
            retVal = new Installation(v);
            File appDir = getApplicationDirectoryFromManifest(manifest);
            retVal.setInstallationValue(appDir);
            // The type is set after setInstallationValue, so the directories were derived with the
            // constructor's default type, CHANGING. That is the same derivation that INSTALLED
            // uses.
            retVal.setInstallationType(Type.INSTALLED);
        }
        return retVal;
    }

    /**
     * Determine the version of the currently running installation using the
     * information from the file system
     * 
     * @return available version information using the classes virtual file
     *         system path and information from the manifest .
     */
    static public Version getRunningVersionFromFile() {
        return getVersionFromManifest(getRunningManifestFile());
    }

    /**
     * Determine the version of this installation using the information from
     * the file system
     * 
     * @return Version information that was extracted from the installation
     *         database.
     */
    public Version getVersionFromFile() {
        return getVersionFromManifest(getManifestFile());
    }

    /**
     * Try to extract the version information from the installation database.
     * 
     * @param manifest
     *            the installation database file
     * @return the version found in the manifest, or null if none was found
     */
    static private Version getVersionFromManifest(File manifest) {
        Version retVal = null;

        if (manifest != null && manifest.exists()) {
            FileInputStream fis = null;
            InputStreamReader isr = null;
            BufferedReader reader = null;

            try {
                fis = new FileInputStream(manifest);
                isr = new InputStreamReader(fis, "UTF-8");
                reader = new BufferedReader(isr);
                // Read line by line
                String line = null;

                while ((line = reader.readLine()) != null) {
                    // Only the first version line counts; any later ones are ignored.
                    if (line.startsWith(mVersionLabel)) {
                        line = line.substring(mVersionLabel.length()).trim();
                        retVal = Version.valueOf(line);
                        break;
                    }
                }
                // Closed here and again in finally; the repeated close has no effect.
                reader.close();
            } catch (FileNotFoundException e) {
                // Just ignore
            } catch (IOException e1) {
                // Just ignore
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        T.raceError("Error closing buffered reader: " + e, e);
                    }
                }

                if (isr != null) {
                    try {
                        isr.close();
                    } catch (IOException e) {
                        T.raceError("Error closing input stream reader: " + e,
                                e);
                    }
                }

                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        T.raceError("Error closing file input stream: " + e, e);
                    }
                }
            }
        }

        return retVal;
    }

    /**
     * Returns the complete list of files found in the installation database.
     * Relative entries are resolved against the "Application" directory,
     * absolute entries are kept as they are.
     * 
     * @return Set of all files that belong to the installation.
     */
    private Set<File> getFilesImpl() {
        Set<File> retVal = new HashSet<File>();
        File manifest = getManifestFile();
        // Relative entries resolve against this directory, which matches the relative form that
        // closeManifest writes.
        File appDir = PathInfo.get(this).locatePath(10009);
        if (manifest.exists()) {
            FileInputStream fis = null;
            InputStreamReader isr = null;
            BufferedReader reader = null;

            try {
                fis = new FileInputStream(manifest);
                isr = new InputStreamReader(fis, "UTF-8");

                reader = new BufferedReader(isr);

                // Read line by line
                String line = null;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("#"))
                        continue;
                    // Blank lines are not skipped, so they resolve to appDir itself.
                    File file = new File(line);
                    if (!file.isAbsolute()) {
                        // Complete path of file
                        file = new File(appDir, line);
                    }
                    retVal.add(file);
                }
                reader.close();
            } catch (FileNotFoundException e) {
                // After a read failure the method returns an immutable empty set, so callers that
                // add to the result, such as getFiles, would throw.
                retVal = Collections.emptySet();
                e.printStackTrace();
            } catch (IOException e1) {
                retVal = Collections.emptySet();
                e1.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        T.raceError("Error closing buffered reader: " + e, e);
                    }
                }

                if (isr != null) {
                    try {
                        isr.close();
                    } catch (IOException e) {
                        T.raceError("Error closing input stream reader: " + e,
                                e);
                    }
                }

                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        T.raceError("Error closing file input stream: " + e, e);
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Re-run installation validation.
     * <p>
     * Discards a previously cached validation result and validates the
     * installation again.
     * 
     * @return see {@link #isValid()}
     */
    public Validation reValidate() {
        mIsValid = Validation.UNDEF;
        return isValid();
    }

    /**
     * This method checks if the installation is valid.
     * 
     * @return EMPTY if the application directory is erased completely (which is
     *         not yet true when starting the installation process). Otherwise
     *         DAMAGED if file check from manifest showed missing files and
     *         finally VALID if all files are existing in manifest.
     */
    public final Validation isValid() {
        // The result is cached only when the product directory exists. If it does not, the method
        // returns EMPTY without caching it and re-checks on the next call.
        if (mIsValid == Validation.UNDEF) {
            // Assume empty directory
            Validation retVal = Validation.EMPTY;
            Boolean exists;

            final StringBuffer missingFiles = new StringBuffer();

            if (getProductDir().exists()) {
                // Assume damaged directory
                retVal = Validation.DAMAGED;

                // Track whether any and whether all listed files exist
                boolean foundAnyFiles = false;
                boolean foundAllFiles = true;

                File files[] = getFiles();
                // With no database the result stays DAMAGED, but this message is never stored as
                // the reason.
                if (files.length == 0) {
                    missingFiles
                            .append("Installation database is missing: can't build file list.\n");
                } else {
                    for (File f : files) {
                        // Files created during the installation are not
                        // mandatory
                        if (mNonMandatoryFiles.contains(f.getName()))
                            continue;

                        // Check the file's existence in privileged mode
                        final File fileUnderTest = f;
                        // The existence check runs in privileged mode so it still works when
                        // called from less privileged code under a security manager.
                        exists = AccessController
                                .doPrivileged(new PrivilegedAction<Boolean>() {
                                    @Override
                                    public Boolean run() {
                                        return Boolean
                                                .valueOf(fileUnderTest.exists());
                                    }
                                });

                        if (!exists.booleanValue()) {
                            if (missingFiles.length() == 0)
                                missingFiles.append("Missing Files:\n");
                            missingFiles.append(f.getAbsolutePath()).append(
                                    "\n");
                        }
                        // Logical OR operation - "foundAnyFiles" will be true
                        // if at least one file existed
                        foundAnyFiles = foundAnyFiles || exists.booleanValue();

                        // Logical AND operation - "foundAllFiles" will be
                        // false if at least one file missing
                        foundAllFiles = foundAllFiles && exists.booleanValue();
                    }
                    // If every listed file was skipped as non-mandatory, foundAllFiles stays true
                    // and the result is VALID.
                    if (foundAllFiles)
                        retVal = Validation.VALID;
                    else if (!foundAnyFiles)
                        retVal = Validation.EMPTY;
                    else {
                        retVal = Validation.DAMAGED;
                        // This sets the reason on the shared DAMAGED constant, so other
                        // Installation instances see it too.
                        retVal.setReason(missingFiles.toString());
                    }
                }
                // Save result for later use
                mIsValid = retVal;
            } else {
                return retVal;
            }
        }
        return mIsValid;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same three fields as equals; directories, prefix and key are ignored.
        result = prime * result
                + (mInstallationType == null ? 0 : mInstallationType.hashCode());
        result = prime * result + (mOSName == null ? 0 : mOSName.hashCode());
        result = prime * result + (mVersion == null ? 0 : mVersion.hashCode());
        return result;
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Installation other = (Installation) obj;
        if (mInstallationType != other.mInstallationType)
            return false;
        if (mOSName == null) {
            if (other.mOSName != null)
                return false;
        } else if (!mOSName.equals(other.mOSName))
            return false;
        if (mVersion == null) {
            if (other.mVersion != null)
                return false;
        } else if (!mVersion.equals(other.mVersion))
            return false;
        return true;
    }

    /**
     * @param o
     *            other Installation
     * @return -1, 0, 1 (this < o, this == o, this > o)
     * @see java.lang.Comparable#compareTo(Object)
     */
    @Override
    public int compareTo(Installation o) {
        Version that = o.getVersion();

        // The order uses the version only, so it is inconsistent with equals: installations that
        // differ only in type or OS compare as 0.
        return getVersion().compareTo(that);
    }

    /**
     * @return returns if this is a ready to use installation or it's just a
     *         temporary installation if it has a type {@link Type#RUNNING} and
     *         the installation database does not exist
     */
    public boolean isInstalled() {
        File manifestFile = getManifestFile();
        // Falls back to the running installation's database when this one has none.
        if (!manifestFile.exists())
            manifestFile = getRunningManifestFile();
        // Any type other than RUNNING always counts as installed. RUNNING counts as installed only
        // when a database file exists.
        return mInstallationType != Type.RUNNING || manifestFile.exists();
    }

    /**
     * @param installationType
     *            valid {@link Type} enum value
     */
    public void setInstallationType(Type installationType) {
        mInstallationType = installationType;
    }

    /**
     * @return the unique key of this installation
     */
    public String getKey() {
        // Computed once; later changes to directories or version do not update the key.
        if (mKey == null) {
            InstallationInfo.Record r = new InstallationInfo.Record(this, false);
            mKey = r.getKey();
        }
        return mKey;
    }

    /**
     * formats this installation
     * 
     * @param isDefault
     *            determines if the is the default installation or not
     * @return a string representation of this installation (usually a part of
     *         the installation manifest)
     */
    public String formatLine(boolean isDefault) {
        InstallationInfo.Record r = new InstallationInfo.Record(this, isDefault);
        return r.formatLine();
    }

    public void setUnusedData(String unusedData[]) {
        mUnusedData = unusedData;
    }

    public String[] getUnusedData() {
        return mUnusedData;
    }
   
}
