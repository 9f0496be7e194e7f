package com.sap.platin.base.security;

import com.sap.platin.base.util.GuiDesktopInfo;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiDocInfo;
import com.sap.platin.base.util.MimeMagic;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.util.IOUtils;

import java.io.File;
import java.io.FilePermission;
import java.io.IOException;
import java.security.AccessController;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.regex.Pattern;

/**
 * Permission that allows for the execution of external Applications and the opening 
 * of documents from within the Java security environment without impacting the security
 * on a file level.
 */
public final class ApplicationPermission
    extends Permission
{
    private static final long serialVersionUID = -7095488971313189405L;

    /** The permission type (action) of this permission */
    private PermissionType mMask;

    /**
     * Enumeration of possible variations of an application permission.
     */
    public enum PermissionType
    {
        /**
         * Permits opening URL's (file, http, https, ftp, etc.) in a preconfigured handler
         */
        openURL("Open URL"), //$NON-NLS-1$

        /**
         * Permits opening an existing document (file only)
         */
        openDocument("Open Document"), //$NON-NLS-1$

        /**
         * Allows starting a local application from a known installation
         */
        openApplication("Open Application"); //$NON-NLS-1$

        String mLabel = null;

        private PermissionType(String label)
        {
            mLabel = label;
        }

        /**
         * The label of the enum value
         */
        public String getLabel() 
        {
            return mLabel;
        }
    }

    /** The target executable or open application */
    private String mExecutable = null;

    /** The parameters passed to the executable */
    private String mParameters = null;

    /** The target document location or name of the application */
    private String mTargetLocation = null;

    /** The MIME type assoziated with the document */
    private String mMimeType = null;

    /** The list of file permissions allowed for this permission */
    private Permissions mPermissions = null;

    /** Flag that indicates whether the target location is a directory */
    private boolean mDirectory = false;

    /** Flag that indicates whether the target is a recursive target location */
    private boolean mRecursive = false;

    /**
     * Constructs a new ApplicationPermission for the given String. The 
     * name should be of the form 
     * <code>URL</code> for {@link PermissionType#openURL}
     * <code>application[[parameter]]</code> for {@link PermissionType#openApplication}
     * <code>document[[MIME-TYPE]]</code> for {@link PermissionType#openDocument}
     * <br>
     * The <code>mimeType</code> may be any valid mime type description known in the system.
     * <br>
     * The <code>parameter</code> is free text like 'commandline' arguments. A '*' is a wildcard
     * for any values and is the default value if no parameter is specified.<br>
     * For {@link PermissionType#openURL} the whole name is used as the parameter.
     * <br>
     * The <code>application</code> for {@link PermissionType#openApplication} can be either an
     * absolute path (<code>/Applications/TextEdit</code> or any recursive path name using the wildcard
     * ('-') or the trailing wildcard ('*'). In the last case all files in the given location will be
     * accepted.
     * <br>
     * To complicate things, the "Open Document" permission has an optional default handler. When only a
     * <code>file</code> name is specified, the application restrictions on "Open Application" apply,
     * when a <code>file[[MIME-TYPE]]</code> name is given, then the MIME TYPE is used to select the
     * handler application. 
     * 
     * @param name
     *            the name of the permission
     * @param actionString the PermissionType as string
     */
    public ApplicationPermission(String name, String actionString)
    {
        // The mask must be set before parseName, because parsing branches on it. File permissions
        // are generated last because they read the executable, target location and MIME type that
        // parsing fills in.
        super(name);
        mPermissions = new Permissions();

        // Parse the name, extract the parts and evaluate the permissions
        setMask(PermissionType.valueOf(actionString));
        parseName(name);

        // Add the necessary Filepermissions to our own list
        generateFilePermissions();
    }
    
    public ApplicationPermission(String name, String actionString, String fileActions)
    {
        // The extra file permission is granted on the target location after parsing and wildcard
        // stripping. For example, "/dir/-" is granted here as "/dir/".
        this(name, actionString);
        
        // Add the additional file permission for external access
        String doc = getTargetLocation();
        mPermissions.add(new FilePermission(doc, fileActions));
    }

    /**
     * Returns the respective file permissions.
     */
    public PermissionCollection getPermissions()
    {
        // This collection grows whenever implies() merges permissions from a matching
        // ApplicationPermission, so what it returns can change over time.
        return mPermissions;
    }

    public static boolean canImplyPermission(Permission perm)
    {
        // Only FilePermission objects can be answered by the collected file permissions.
        return perm instanceof FilePermission;
    }

    /**
     * Generates the respective file permissions from our arguments
     */
    private void generateFilePermissions()
    {
        // Every branch grants "read,execute" on the resolved executable only when one was found.
        // With a null executable, nothing is added.
        switch (getMask())
        {
            case openURL:
                // OpenURL imply the ability to execute the default browser.
                // Mac OS X uses /usr/bin/open to call the browser, so we have to
                // take it into account.
                if (getExecutable() != null)
                {

                    mPermissions.add(new FilePermission(getExecutable(), "read, execute")); //$NON-NLS-1$

                    if (SystemInfo.getOSClass() == 3)
                    {
                        mPermissions.add(new FilePermission("/usr/bin/open", "read,execute")); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
                break;

            case openDocument:
                String doc = getTargetLocation();
                if (getExecutable() != null)
                {
                    // If the caller specified a default application, then
                    // we assume that this application is allowed to read and
                    // execute files

                    mPermissions.add(new FilePermission(getExecutable(), "read,execute")); //$NON-NLS-1$

                    // In a Mac environment all files will be handled by the
                    // 'open' system applications.
                    if (SystemInfo.getOSClass() == 3)
                    {
                        mPermissions.add(new FilePermission("/usr/bin/open", "read,execute")); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
                else if (doc == null || doc.length() <= 0 || "<<ALL FILES>>".equals(doc)) //$NON-NLS-1$
                {
                    // We can not set any permissions on an 'all files'
                    // filepermission ...
                    // ... so leave it as is
                    break;
                }
                else if (!isDirectory() && !isRecursive())
                {
                    // Add a File Permission for the document path in read mode
                    File f = new File(doc);
                    // A path that does not exist yet gets no read permission and no handler.
                    if (IOUtils.fileExists(f))
                    {
                        mPermissions.add(new FilePermission(doc, "read")); //$NON-NLS-1$

                        // Also add a FilePermission for the file's MIME type
                        // handler
                        String mimeType = getMimeType();
                        // A MIME type given in the name takes precedence over one detected from
                        // the file content.
                        if (mimeType == null)
                        {
                            mimeType = MimeMagic.getMimeType(f);
                        }
                        if (mimeType != null)
                        {
                            // The handler is looked up per file, so the same MIME type may resolve
                            // to different applications for different files.
                            String app = findApplicationForMimeType(f, mimeType);
                            if (app != null)
                            {
                                mPermissions.add(new FilePermission(app, "read,execute")); //$NON-NLS-1$
                                if (SystemInfo.getOSClass() == 3)
                                {
                                    mPermissions.add(new FilePermission("/usr/bin/open", "read,execute")); //$NON-NLS-1$ //$NON-NLS-2$
                                }
                            }
                        }
                    }
                }
                break;

            case openApplication:
                if (getExecutable() != null)
                {
                    // OpenApplication implies to the fact that the executable
                    // can be read and executed
                    mPermissions.add(new FilePermission(getExecutable(), "read,execute")); //$NON-NLS-1$

                    // If we are on a Mac that means all executables will be
                    // launched by the /usr/bin/open executable
                    if (SystemInfo.getOSClass() == 3)
                    {
                        mPermissions.add(new FilePermission("/usr/bin/open", "read,execute")); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Find the application for the given MIME type in the default configuration.
     * 
     * @param f the file object referencing the file or <code>null</code>
     * @param mimeType the MIME type information
     * @return the application handling the MIME type or <code>null</code>
     */
    private String findApplicationForMimeType(File f, String mimeType)
    {
        // A handler from the configured document info is preferred. The desktop model is asked
        // only when that entry is missing or has no application.
        String app = null;
        GuiDocInfo docInfo = GuiDesktopInfo.getDocInfo(mimeType);
        if ((docInfo != null) && (docInfo.getApplication() != null))
        {
            app = docInfo.getApplication();
        }
        else
        {
            app = GuiDesktopModel.getApplicationForMimeType(f, mimeType);
        }
        // Both sources return an application, which is then resolved to an executable path. The
        // result may be null.
        return GuiDesktopModel.getExecutable(app);
    }

    /**
     * Splits the name into its arguments.
     */
    private void parseName(String name)
    {
        String path = ""; //$NON-NLS-1$
        String param = ""; //$NON-NLS-1$
        int pos1;
        int pos2;

        switch (getMask())
        {
            case openURL:

                // OpenURL is always performed with a browser. Take the installed
                // default browser, if we can find one
                File f = GuiDesktopModel.getCommandPath("Browser"); //$NON-NLS-1$
                if (f != null)
                {
                    setExecutable(f.getAbsolutePath());
                }

                // The URL stated in the permission setting is always
                // used as the parameters
                setParameters(name);
                break;

            case openDocument:

                // OpenDocument can be done in many ways. So we have to check
                // whether the user has specified
                // a MIME TYPE for this operation or not ...
                pos1 = name.lastIndexOf("["); //$NON-NLS-1$
                pos2 = name.lastIndexOf("]"); //$NON-NLS-1$

                path = name;
                if (name.startsWith("[")) //$NON-NLS-1$
                {
                    pos1 = 1; // Include the first characterof the name
                }

                // The "]" must come after the "[". A name without a bracket pair is taken whole as
                // the path. An empty pair "[]" gives an empty MIME type.
                if ((pos1 >= 0) && (pos2 >= 0) && (pos2 - pos1 >= 1))
                {
                    path = name.substring(0, pos1);
                    param = name.substring(pos1 + 1, pos2);
                }

                // Clear the executable (no second opener for Document Opening)
                setExecutable(null);

                // An empty path stands for all files.
                setTargetLocation((path.length() > 0) ? path : "<<ALL FILES>>"); //$NON-NLS-1$
                initTargetLocation();

                // Search for the default application handling the MIME type
                // (if specified) and use this executable
                // as 'Executable' for OpenDocument
                if (param.length() > 0)
                {
                    setMimeType(param);

                    String app = findApplicationForMimeType(null, param);
                    setExecutable(GuiDesktopModel.getExecutable(app));
                }

                // Clear the parameters
                setParameters(null);
                break;

            case openApplication:
                // OpenApplication is pretty straight forward. The name
                // specifies the application that is opened by
                // the desktop. Optional parameters are specified after a '['
                // character and end with a ']'

                // parse name
                pos1 = name.lastIndexOf("["); //$NON-NLS-1$
                pos2 = name.lastIndexOf("]"); //$NON-NLS-1$

                path = name;
                if (name.startsWith("[")) //$NON-NLS-1$
                {
                    pos1 = 1; // Include the first character of the name
                }

                if ((pos1 >= 0) && (pos2 >= 0) && (pos2 - pos1 >= 1))
                {
                    path = name.substring(0, pos1 - 1);
                    param = name.substring(pos1 + 1, pos2);
                }

                // Set the target location and check for trailing wildcard
                // characters.
                setTargetLocation((path.length() > 0) ? path : "<<ALL FILES>>"); //$NON-NLS-1$
                // Without a parameter, "*" is used so that any arguments are accepted.
                setParameters((param.length() > 0) ? param : "*"); //$NON-NLS-1$
                initTargetLocation();

                setMimeType(null);

                // An executable is recorded only for a single, existing command file.
                if ((isDirectory()) || (isRecursive()))
                {
                    // For directories or recursive targets we can not
                    // determine the value of Executable
                }
                else
                {
                    File cmdFile = new File(mTargetLocation);
                    if (IOUtils.fileExists(cmdFile))
                    {
                        setExecutable(cmdFile.getAbsolutePath());
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Checks if this ApplicationPermission implies the given permission. Two
     * conditions must be fulfilled
     * <ul>
     * <li>The class of the permission must match
     * <li>Permission specific additional tests must succeed
     * </ul>
     * 
     * @param permission
     *            the permission for which we search an implication. If
     *            <code>ApplicationPermission</code> object is passed in, the
     *            action set inside this <code>ApplicationPermission</code> will
     *            be used.
     * @return true if the given permission will be included in the so called
     *         protection domain
     */
    @Override
    public boolean implies(Permission permission)
    {
        boolean retVal = false;
        // Only an exact class match is compared. Subclasses and other permission types fall
        // through to the FilePermission branch or to false.
        if (permission.getClass() == getClass())
        {
            ApplicationPermission ap = (ApplicationPermission) permission;
            // Different actions never imply each other, even for the same name.
            if (getMask() != ap.getMask())
            {
                return false;
            }
            switch (mMask)
            {
                case openURL:
                    retVal = matchURL(ap);
                    break;

                case openDocument:
                    // The document is checked only by path, never by MIME type.
                    retVal = impliesPath(ap);

                    // If we are allowed, then copy the additional permissions
                    // to our own Permission Set
                    if (retVal)
                    {
                        // On success, the requested permission's file permissions are merged into
                        // this one. Later FilePermission checks through implies() then succeed for
                        // the opened document and its handler. Repeated calls may add entries
                        // again.
                        PermissionCollection pc = ap.getPermissions();
                        if (pc != null)
                        {
                            Enumeration<Permission> ep = pc.elements();
                            while (ep.hasMoreElements())
                            {
                                mPermissions.add(ep.nextElement());
                            }
                        }
                    }
                    break;

                case openApplication:
                    // Parameters are compared exactly, or accepted when either side is "*". There
                    // is no globbing here, unlike openURL. Parameters are never null for
                    // openApplication, because parsing sets them to the given value or "*".
                    retVal = impliesPath(ap) && ("*".equals(getParameters()) || "*".equals(ap.getParameters()) || getParameters().equals(ap.getParameters())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                    // Try to find the executable for commands that are not
                    // checked explicitely
                    if ((getExecutable() == null) && (!isDirectory() && !isRecursive()))
                    {
                        File f = GuiDesktopModel.locateCommand(getTargetLocation());
                        if (IOUtils.fileExists(f))
                        {
                            setExecutable((f).getAbsolutePath());
                            // Also add a FilePermission for the file
                            mPermissions.add(new FilePermission(f.getAbsolutePath(), "read,execute")); //$NON-NLS-1$
                        }
                    }

                    // When the location check is fine, then copy the
                    // additional permissions to our own Permission Set
                    // only if no executable could be determined
                    if (retVal && getExecutable() == null)
                    {
                        PermissionCollection pc = ap.getPermissions();
                        if (pc != null)
                        {
                            Enumeration<Permission> ep = pc.elements();
                            while (ep.hasMoreElements())
                            {
                                mPermissions.add(ep.nextElement());
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        // File Permissions can be directly checked
        else if (permission.getClass() == FilePermission.class)
        {
            // The check runs against the accumulated set, so it includes permissions merged by
            // earlier implies() calls.
            retVal = mPermissions.implies(permission);
        }

        return retVal;
    }

    /**
     * Sets the MimeType for this Document Permission
     */
    private void setMimeType(String mimeType)
    {
        mMimeType = mimeType;
    }

    /**
     * @return the MimeType for this Document Permission
     */
    private String getMimeType()
    {
        return mMimeType;
    }

    /**
     * @return if this is a directory permission or not
     */
    private boolean isDirectory()
    {
        return mDirectory;
    }

    private boolean isRecursive()
    {
        return mRecursive;
    }

    private PermissionType getMask()
    {
        return mMask;
    }

    private void setMask(PermissionType mask)
    {
        mMask = mask;
    }

    private String getExecutable()
    {
        return mExecutable;
    }

    private void setExecutable(String name)
    {
        mExecutable = name;
    }

    public String getParameters()
    {
        return mParameters;
    }

    public void setParameters(String parameters)
    {
        mParameters = parameters;
    }

    public String getTargetLocation()
    {
        return mTargetLocation;
    }

    public void setTargetLocation(String documentPath)
    {
        mTargetLocation = documentPath;
    }

    /**
     * Shell globbing implementation.
     */
    private boolean fnmatch(String pattern, String path)
    {
        // Zero length is always false
        if (pattern == null || path == null || pattern.length() == 0 || path.length() == 0)
        {
            return false;
        }

        // For "*.ext", a plain suffix test is used. Names starting with "." are rejected, so
        // "*.txt" matches "a.txt" but not ".txt".
        if (pattern.startsWith("*.")) //$NON-NLS-1$
        {
            // The most important optimization ...

            // Sanity check. path must not be an hidden file
            if (path.charAt(0) == '.')
            {
                return false;
            }
            else
            {
                return path.endsWith(pattern.substring(1));
            }
        }

        // Normalize the string ...
        // escape "."
        pattern = pattern.replaceAll("(\\.)", "\\\\$1"); //$NON-NLS-1$ //$NON-NLS-2$

        // replace "*" with ".*" (but not "\*" and ignoring boundaries)
        pattern = pattern.replaceAll("(?<=[^\\\\])\\*", ".*"); //$NON-NLS-1$ //$NON-NLS-2$
        // The lookbehind needs a preceding character, so a wildcard at the very start is replaced
        // separately. Backslash-escaped wildcards stay literal. For example, "a?c*" becomes
        // "^a.c.*$".
        pattern = pattern.replaceAll("^\\*", ".*"); //$NON-NLS-1$ //$NON-NLS-2$

        // replace "?" with "." (but not "\?" and ignoring boundaries)
        pattern = pattern.replaceAll("(?<=[^\\\\])\\?", "."); //$NON-NLS-1$ //$NON-NLS-2$
        pattern = pattern.replaceAll("^\\?", "."); //$NON-NLS-1$ //$NON-NLS-2$

        // escape "{" and "}"
        pattern = pattern.replaceAll("\\{", "\\\\{"); //$NON-NLS-1$ //$NON-NLS-2$
        pattern = pattern.replaceAll("\\}", "\\\\}"); //$NON-NLS-1$ //$NON-NLS-2$

        // The pattern is anchored, so the whole path must match.
        pattern = "^" + pattern + "$"; //$NON-NLS-1$ //$NON-NLS-2$

        // Finally apply the regular expression...
        return Pattern.matches(pattern, path);
    }

    /**
     * Initializes the target location and applies additional modifications to
     * the string for directory and executable handling
     */
    private void initTargetLocation()
    {
        // "<<ALL FILES>>" becomes an empty recursive directory. An empty prefix is a prefix of
        // every path in impliesPath.
        if (mTargetLocation.equals("<<ALL FILES>>")) //$NON-NLS-1$
        {
            mDirectory = true;
            mRecursive = true;
            mTargetLocation = ""; //$NON-NLS-1$
            return;
        }
        // Command lookup and canonicalisation touch the file system, so they run privileged. If
        // they fail, the raw location is kept.
        mTargetLocation = AccessController.doPrivileged(new PrivilegedAction<String>()
        {
            @Override
            public String run()
            {
                try
                {
                    // If we are running in a priviledged section, then resolve
                    // the canonical path
                    String retVal = mTargetLocation;
                    // Application names are first resolved to a full command path, so a bare
                    // command name compares as its absolute path.
                    if (getMask() == PermissionType.openApplication)
                    {
                        // For open application search for the full command
                        // path
                        File cmdFile = GuiDesktopModel.locateCommand(mTargetLocation);
                        if (cmdFile != null)
                        {
                            retVal = cmdFile.getAbsolutePath();
                        }
                    }
                    retVal = SAPPolicyImpl.canonPath(retVal);
                    return retVal;
                }
                catch (IOException ioe)
                {
                    return mTargetLocation;
                }
            }
        });

        // Check for a trailing recursive '-' (preceded by a path separator) or
        // a single wildcard
        // ('*')
        int len = mTargetLocation.length();
        char last = (len > 0) ? mTargetLocation.charAt(len - 1) : 0;
        if (last == '-' && mTargetLocation.charAt(len - 2) == File.separatorChar)
        {
            mDirectory = true;
            mRecursive = true;
            mTargetLocation = mTargetLocation.substring(0, --len);
        }
        else if (last == '*' && mTargetLocation.charAt(len - 2) == File.separatorChar)
        {
            mDirectory = true;
            mTargetLocation = mTargetLocation.substring(0, --len);
        }
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The hash uses the same fields as equals. mPermissions is left out, so merged file
        // permissions never change equality or hashing.
        result = prime * result + (mDirectory ? 1231 : 1237);
        result = prime * result + ((mTargetLocation == null) ? 0 : mTargetLocation.hashCode());
        result = prime * result + ((mExecutable == null) ? 0 : mExecutable.hashCode());
        result = prime * result + ((mMask == null) ? 0 : mMask.hashCode());
        result = prime * result + ((mMimeType == null) ? 0 : mMimeType.hashCode());
        result = prime * result + ((mParameters == null) ? 0 : mParameters.hashCode());
        result = prime * result + (mRecursive ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ApplicationPermission other = (ApplicationPermission) obj;
        if (mDirectory != other.mDirectory)
            return false;
        if (mTargetLocation == null)
        {
            if (other.mTargetLocation != null)
                return false;
        }
        else if (!mTargetLocation.equals(other.mTargetLocation))
            return false;
        if (mExecutable == null)
        {
            if (other.mExecutable != null)
                return false;
        }
        else if (!mExecutable.equals(other.mExecutable))
            return false;
        if (mMask != other.mMask)
            return false;
        if (mMimeType == null)
        {
            if (other.mMimeType != null)
                return false;
        }
        else if (!mMimeType.equals(other.mMimeType))
            return false;
        if (mParameters == null)
        {
            if (other.mParameters != null)
                return false;
        }
        else if (!mParameters.equals(other.mParameters))
            return false;
        if (mRecursive != other.mRecursive)
            return false;
        return true;
    }

    /**
     * Tests if a permission is contained by this permission. i.e. if the
     * permissions granted by this includes the permissions defined in that.
     * <br>
     * This algorithm follows the one of class FilePermission and is aware
     * of wildcards. It is not aware of additional possible maskings in
     * mTargetLocation and mParameters like "C:/test/~/" for the users home
     * directory.<br>
     * @param that ApplicationPermission
     * @return boolean
     */
    boolean impliesPath(ApplicationPermission that)
    {
        // This follows FilePermission's rules. A recursive directory covers every deeper path. A
        // plain directory covers only its direct files. A file covers only itself.
        if (isDirectory())
        {
            if (isRecursive())
            {
                if (that.isDirectory())
                {
                    // A recursive directory also implies itself and any subdirectory, so equal
                    // length is allowed here.
                    return (that.getTargetLocation().length() >= getTargetLocation().length() && that.getTargetLocation().startsWith(
                        getTargetLocation()));
                }
                else
                {
                    // A file must be strictly longer than the directory prefix. For example, "/d/"
                    // implies "/d/f".
                    return (that.getTargetLocation().length() > getTargetLocation().length() && that.mTargetLocation.startsWith(mTargetLocation));
                }
            }
            else
            {
                if (that.isDirectory())
                {
                    if (that.isRecursive())
                    {
                        return false;
                    }
                    else
                    {
                        return (getTargetLocation().equals(that.getTargetLocation()));
                    }
                }
                else
                {
                    // make sure that the target location of that is not in a
                    // subdirectory below our location
                    int last = that.getTargetLocation().lastIndexOf(File.separatorChar);
                    // A path without a separator cannot lie inside a directory.
                    if (last == -1)
                    {
                        return false;
                    }
                    else
                    {
                        // The file's parent part must equal this directory exactly. For example,
                        // "/d/" implies "/d/f" (last is 2, length is 3) but not "/d/e/f".
                        return ((getTargetLocation().length() == last + 1) && getTargetLocation().regionMatches(0, that.getTargetLocation(), 0, last + 1));
                    }
                }
            }
        }
        else
        {
            // Files can not include a directory. Simple compare should work
            // fine here.
            if (that.isDirectory())
            {
                return false;
            }
            return getTargetLocation().equals(that.getTargetLocation());
        }
    }

    /**
     * Tests if the given document URLs match.
     */
    private boolean matchURL(ApplicationPermission other)
    {
        if (this == other)
        {
            return true;
        }
        if (other == null)
        {
            return false;
        }
        // A null executable matches only a null executable. A "*" on either side matches anything.
        if (getExecutable() == null)
        {
            if (other.getExecutable() != null)
            {
                return false;
            }
        }
        else
        {
            if ("*".equals(getExecutable()) || "*".equals(other.getExecutable())) //$NON-NLS-1$ //$NON-NLS-2$
            {
                // wildcards always match
            }
            else if (!getExecutable().equals(other.getExecutable()))
            {
                return false;
            }
        }
        if (getParameters() == null)
        {
            if (other.getParameters() != null)
            {
                return false;
            }
        }
        else
        {
            if ("*".equals(getParameters()) || "*".equals(other.getParameters())) //$NON-NLS-1$ //$NON-NLS-2$
            {
                // wildcards always match
            }
            else
            {
                if (!fnmatch(getParameters(), other.getParameters()))
                {
                    return false;
                }
            }
        }
        return true;
    }



    @Override
    public String getActions()
    {
      // The enum name is returned, which is what the constructor's valueOf expects, so actions
      // round-trip.
      return mMask.toString();
    }

}
