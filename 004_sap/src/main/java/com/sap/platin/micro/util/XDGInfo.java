package com.sap.platin.micro.util;

import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.security.auth.Subject;

/**
 * Provide some information about desktop environment and in particular
 * about freedesktop.org defined info locations and standard configuration stuff.
 * freedesktop.org is organisation on behalf of 0.o environment, KDE, Gnome and
 * other linux based window managers and desktops.
 */
public class XDGInfo {

  protected static final String _PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/micro/util/XDGInfo.java#5 $";

  public static enum DesktopEnvironment {
    /** Generic (not XDG compliant) */
    GENERIC,
    /** KDE desktop/window manager */
    KDE,
    /** Gnome desktop/window manager */
    GNOME };

  public static enum UserDirs {
    Public("XDG_PUBLICSHARE_DIR"),
    Templates("XDG_TEMPLATES_DIR"),
    Downloads("XDG_DOWNLOAD_DIR"),
    Pictures("XDG_PICTURES_DIR"),
    Documents("XDG_DOCUMENTS_DIR"),
    Music("XDG_MUSIC_DIR"),
    Desktop("XDG_DESKTOP_DIR"),
    Videos("XDG_VIDEOS_DIR");

    public String key;

    UserDirs(String _key) {
      this.key = _key;
    }
  }

  private static final String LISTSEPARATOR = File.pathSeparator;

  /**
   * This subject is created once and used for the privileged blocks that refer to this field. Some
   * other methods create a fresh subject for each call.
   */
  private static final Subject mSAPGUICore =
    GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore);

  /** The singleton instance */
  private static XDGInfo mInstance = null;
  /** The desktop environment type used */
  private DesktopEnvironment mDesktopEnvironment = null;
  /** map to hold the default locations of certain directories if the environment variables aren't set */
  private Map<String, String> mDefaultLocations = null;
  /** A command that checks for the default application for a given mime-type */
  private File mXDGMimeCmd = null;
  /** A command that installs new icon sets */
  private File mXDGIconCmd = null;
  /** Map of user desktop directories (Documents, Desktop, ...) */
  private Map<String, String> mUserDirs = null;


  /**
   * Singleton accessor
   */
  private static XDGInfo getInstance() {
    // The lazy creation is not synchronized, so concurrent first calls may each run the
    // constructor.
    if (mInstance == null) {
      mInstance = new XDGInfo();
    }
    return mInstance;
  }


  /**
   * Singleton constructor
   */
  private XDGInfo() {
    // Both tools are looked up once per instance. A missing tool is stored as null, and that null
    // is what every later method tests to pick its fallback path.
    Subject.doAsPrivileged(mSAPGUICore, new PrivilegedAction<Object>() {
      public Object run() {
        mXDGMimeCmd = SystemUtils.locateCommand("xdg-mime");
        mXDGIconCmd = SystemUtils.locateCommand("xdg-icon-resource");

        if (!IOUtils.fileExists(mXDGMimeCmd)) {
          mXDGMimeCmd = null;
        }
        if (!IOUtils.fileExists(mXDGIconCmd)) {
          mXDGIconCmd = null;
        }
        return null;
      }
    }, null);
  }



  /**
   * Static call wrapper to determine the currently used desktop environment.
   * @return the desktop environment that is used.
   */
  static public DesktopEnvironment getDesktopEnvironment() {
    return getInstance().getDesktopEnvironmentImpl();
  }


  /**
   * Static call wrapper to retrieve the list of system data directories from
   * the XDG_DATA_DIRS environment variable. If the environment variable
   * is not defined, the directories /usr/local/share and /usr/share are used.
   * The list is filtered so it contains only existing entries.
   * @return list of system data directories.
   */
  static public List<File> getSystemDataDirectories() {
    return getInstance().getSystemDataDirectoriesImpl();
  }


  /**
   * Static call wrapper to retrieve the list of system config directories from
   * the XDG_CONFIG_DIRS environment variable. If the environment variable
   * is not defined, the directory /etc/xdg is used.
   * The list is filtered so it contains only existing entries.
   * @return list of system config directories.
   */
  static public List<File> getSystemConfigDirectories() {
    return getInstance().getSystemConfigDirectoriesImpl();
  }


  /**
   * Static call wrapper to retrieve the user data directory (~/.local/share).
   * The returned directory might not exist, might be a link or a file
   * or there might be access violations. It might not be usable.
   * @return the user data directory.
   */
  static public File getUserDataDirectory() {
    return getInstance().getUserDataDirectoryImpl();
  }


  /**
   * Static call wrapper to retrieve a user directory as it is defined in the
   * user-dirs.dirs file of the user config directory. Keep in mind, that not
   * all of the listed possibilities are available on all systems.
   * @param dir the user directory to look for
   * @return the requested directory (null if there is an error)
   */
  static public File getUserDirectory(UserDirs dir) {
    // The result is canonicalized, so links are resolved. It is null when the key is absent or the
    // path cannot be resolved.
    return getInstance().getUserDirectoryNameImpl(dir.key);
  }

  /**
   * Static call wrapper to retrieve the user config directory (~/.config).
   * The returned directory might not exist, might be a link or a file
   * or there might be access violations. It might not be usable.
   * @return the user config directory.
   */
  static public File getUserConfigDirectory() {
    return getInstance().getUserConfigDirectoryImpl();
  }


  /**
   * Get a list of config file matching the given filename ordered by priority
   * in descending order (user directory first).
   * This function searches in the appropriate system config directories and in ther user-specific
   * config directory for a given config information.
   * The function will filter for existing files.
   *
   * @param filename the filename that should be checked.
   * @return a list of matching file names (sorted in descending order, user
   * specific directory first) .
   */
  static public List<File> getExistingConfigFiles(String filename) {
    return getInstance().getExistingFiles("XDG_CONFIG_DIRS", filename);
  }


  /**
   * Get a list of data files matching the given filename ordered by priority
   * in descending order (user directory first).
   * This function searches in the appropriate system data directories and in ther user-specific
   * data directory for a given data information.
   * The function will filter for existing files.
   *
   * @param filename the filename that should be checked.
   * @return a list of matching file names (sorted in descending order, user
   * specific directory first) .
   */
  static public List<File> getExistingDataFiles(String filename) {
    return getInstance().getExistingFiles("XDG_DATA_DIRS", filename);
  }


  /**
   * Specify filename to create for writing configuration information.
   * The function checks the config file directories if there is an existing
   * location that matches *and* that is writable. If there is a found, that place
   * is returned.
   * @param filename the filename that should be used for writing information
   * @param restrictExisting restrict search for test only existing files and directories.
   * @return the file that should be used for writing. This might not exist yet!
   */
  static public File getFirstWritableConfigFile(String filename, boolean restrictExisting) {
    return getInstance().getFirstWritableFile("XDG_CONFIG_DIRS", filename, restrictExisting);
  }


  /**
   * Specify filename to create for writing configuration information.
   * The function checks the data file directories if there is an existing
   * location that matches *and* that is writable. If there is a found, that place
   * is returned.
   * @param filename the filename that should be used for writing information
   * @param restrictExisting restrict search for test only existing files and directories.
   * @return the file that should be used for writing. This might not exist yet!
   */
  static public File getFirstWritableDataFile(String filename, boolean restrictExisting) {
    return getInstance().getFirstWritableFile("XDG_DATA_DIRS", filename, restrictExisting);
  }


  /**
   * Build a file location list that checks a filename in a list
   * of directories.
   * @param dirList the list of directories to check
   * @param fileName the filename (maybe includes subdirectories) to check
   * @param restrictExisting restrict search for test only existing files and directories.
   * @return list of matching files.
   */
 static public List<File> generateFileList(
    List<File> dirList, String fileName, boolean restrictExisting) {
    return getInstance().generateFileListImpl(dirList, fileName, restrictExisting);
  }


  /**
   * Resolve a filename osing the base-directory scheme.
   * The function will search the given file in all directories pool of the
   * data path (also users data path).
   * @param basedir the base directory to scan for the given filename.
   * @param desktopFile the filename that will be scaned for, including
   *        any subdirectory parts.
   * @return a list of resolved/mapped desktopfiles starting at a
   * given root directory. The list might not have a size of 1, since there could be more than
   * one match in different directories.
   */
  static public List<File> resolveDesktopFile(String basedir, String desktopFile) {
    return getInstance().resolveDesktopFileImpl(basedir, desktopFile);
  }


  /**
   * Get the application file name for a given MIME type.
   * The function uses the xdg-mime command to resolve the requested
   * application (from xdg specifications and config files). If the
   * xdg-mime command is not available, the function will try to resolve
   * the handler manually.
   * @param mimeType the mime type to look for
   * @return the application or null if there is none.
   */
  static public String getApplicationForMimeType(String mimeType) {
    return getInstance().getApplicationForMimeTypeImpl(mimeType);
  }


  /**
   * Install an icon set from the given directory (has to be of for the standard
   * xdg icon layout of hicolor/512x512/apps or similar).
   * @param messages the list of messages / errors in here
   * @param iconSetDir the directory of the generated iconset
   * @return true there was an error
   */
  static public boolean installIconSet(StringBuffer messages, File iconSetDir) {
    return getInstance().installIconSetImpl(messages, iconSetDir);
  }


  /**
   * Retrieve the mime type for a given document or file.
   * @param document the file or filename that should be asked for the mime type
   * @return always null, the lookup is not implemented
   */
  static public String getMimeTypeForDocument(File document) {
    String mimeType = null;

    return mimeType;
  }


  /**
   * Determine the currently used desktop environment. This function uses
   * some special environment variables for dominant desktop enviroment
   * (like KDE or Gnome). If there is no such variable found, the
   * DesktopEnvironment.GENERIC constant is returned.
   * The return value will be cached so the call comes at no expense in the
   * second call.
   * @return the desktop environment that is used.
   */
  private DesktopEnvironment getDesktopEnvironmentImpl() {
    return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
      new PrivilegedAction<DesktopEnvironment>() {
        public DesktopEnvironment run() {
          // The result is computed once and cached. KDE is checked first, so when both variables
          // are set, KDE wins. Empty values count as unset.
          if (mDesktopEnvironment == null) {
            mDesktopEnvironment = DesktopEnvironment.GENERIC;
            String kdeSession = System.getenv("KDE_FULL_SESSION");
            String gnomeSession = System.getenv("GNOME_DESKTOP_SESSION_ID");
            if ((kdeSession != null) && (kdeSession.length() > 0)) {
              mDesktopEnvironment = DesktopEnvironment.KDE;
            } else {
              if ((gnomeSession != null) && (gnomeSession.length() > 0)) {
                mDesktopEnvironment = DesktopEnvironment.GNOME;
              }
            }
          }
          return mDesktopEnvironment;
        }
      }, null);
  }


  /**
   * Retrieve the list of system data directories from
   * the XDG_DATA_DIRS environment variable. If the environment variable
   * is not defined, the directories /usr/local/share and /usr/share are used.
   * The list is filtered so it contains only existing entries.
   * @return list of system data directories.
   */
  private List<File> getSystemDataDirectoriesImpl() {
    return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
      new PrivilegedAction<List<File>>() {
        public List<File> run() {
          List<File> retVal = Collections.emptyList();
          retVal = parseDirList("XDG_DATA_DIRS");
          return retVal;
        }
      }, null);
  }


  /**
   * Retrieve the list of system config directories from
   * the XDG_CONFIG_DIRS environment variable. If the environment variable
   * is not defined, the directory /etc/xdg is used.
   * The list is filtered so it contains only existing entries.
   * @return list of system config directories.
   */
  private List<File> getSystemConfigDirectoriesImpl() {
    return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
      new PrivilegedAction<List<File>>() {
        public List<File> run() {
          List<File> retVal = Collections.emptyList();
          retVal = parseDirList("XDG_CONFIG_DIRS");
          return retVal;
        }
      }, null);
  }


  /**
   * Retrieve the user data directory (~/.local/share).
   * The returned directory might not exist, might be a link or a file
   * or there might be access violations. It might not be usable.
   * @return the user data directory.
   */
  private File getUserDataDirectoryImpl() {
    File retVal = null;
    String dirName = getDefaultLocations().get("XDG_DATA_HOME");
    // This always comes from the built-in default, which is user.home followed by /.local/share.
    // The XDG_DATA_HOME environment variable is not consulted.
    retVal = (dirName != null) ? new File(dirName) : null;
    return retVal;
  }


 /**
   * Retrieve a user directory as it is defined in the user-dirs.dirs file
   * of the user config directory. Keep in mind, that not all of the listed
   * possibilities are available on all systems.
   * @param dirKey the variable name of the user directory
   * @return the requested directory (null if there is an error)
   */
  private File getUserDirectoryNameImpl(String dirKey) {
    File retVal = null;
    String name = getUserDesktopDirs().get(dirKey);

    if (name != null) {
      retVal = new File(name);
      try {
        retVal = retVal.getCanonicalFile();
      } catch (IOException ioe) {
        // This is only traced. The caller gets null, the same result as when the key is absent.
        T.raceError("Can't access file \"" + name + "\"");
        name = null;
        retVal = null;
      }
    }

    return retVal;
  }


  /**
   * Retrieve the map of user desktop directories.
   * This retrieves the current set of known user directories.
   * @return the map that holds all the known user directory variables (depending on the
   * underlying known specifications)
   */
  private Map<String, String> getUserDesktopDirs() {
    // The map is built once and cached, so edits to user-dirs.dirs made after the first call are
    // not seen.
    if (mUserDirs == null) {
      mUserDirs = Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
        new PrivilegedAction<Map<String, String>>() {
          public Map<String, String> run() {
            File   userConfigDir = getUserConfigDirectoryImpl();
            File   userDirsFile = new File(userConfigDir, "user-dirs.dirs");
            Map<String, String> userDirs = new HashMap<String, String>();

            if (IOUtils.fileExists(userDirsFile)) {
              // The file is sourced by a shell instead of being parsed here, so that shell
              // expansions in its values such as $HOME are resolved. The grep keeps only lines of
              // the form XDG_name_DIR=value from the output of set.
              String   []cmd = new String [] {
                "/bin/sh",
                "-c",
                ". " + userDirsFile.getAbsolutePath() + ";set | grep -E '^XDG_.*_DIR=.*$'"
              };
              List<String>output = new ArrayList<String>();
              List<String>error = new ArrayList<String>();
              int   rc = runExternalCommand(cmd, output, error);

              // Any nonzero exit status leaves the map empty. Because the empty map is cached,
              // every later lookup returns null for every key.
              if (rc == 0) {
                for (String s: output) {
                  // The split splits at every equals sign, so only the part before the first one
                  // is used as the key and the part between the first and second as the value. A
                  // path containing an equals sign would be cut at that point.
                  String   []tokens = s.split("=");

                  // The shell's set output may quote values in single quotes, for example
                  // XDG_DESKTOP_DIR='/home/u/Desktop'. Those quotes are stripped so the value is a
                  // plain path.
                  if (tokens[1].startsWith("'") && tokens[1].endsWith("'")) {
                    tokens[1] = tokens[1].substring(1, tokens[1].length() - 1);
                  }

                  userDirs.put(tokens[0], tokens[1]);
                }
              }
            }

            return userDirs;
          }
        }, null);
    }

    return mUserDirs;
  }


  /**
   * Retrieve the user config directory (~/.config).
   * The returned directory might not exist, might be a link or a file
   * or there might be access violations. It might not be usable.
   * @return the user config directory.
   */
  private File getUserConfigDirectoryImpl() {
    File retVal = null;
    // This always comes from the built-in default, which is user.home followed by /.config. The
    // XDG_CONFIG_HOME environment variable is not consulted.
    String dirName = getDefaultLocations().get("XDG_CONFIG_HOME");
    retVal = (dirName != null) ? new File(dirName) : null;
    return retVal;
  }


  /**
   * Resolve a filename using the base-directory scheme.
   * The function will search the given file in all directories pool of the
   * data path (also users data path).
   * @param basedir the base directory to scan for the given filename
   * @param desktopFile the filename that will be scaned for, including
   *        any subdirectory parts.
   * @return a list of resolved/mapped desktopfiles starting at a
   * given root directory. The list might not have a size of 1, since there could be more than
   * one match in different directories.
   */
  private List<File> resolveDesktopFileImpl(String basedir, String desktopFile) {
    List<File> retVal = new ArrayList<File>();

    if (T.race("DESKTOP")) {
      T.race("DESKTOP", "XDGInfo.resolveDesktopFileImpl(): look for \"" + desktopFile + "\"");
    }

    // Check all existing data dirs
    for (File d : getExistingDataFiles(basedir)) {
      retVal.addAll(resolveDesktopFileImpl(d, desktopFile));
    }

    return retVal;
  }


  /**
   * Resolve a filename using the base-directory scheme in a given data directory.
   * The function will search the given file in the directory and
   * recursively in all of its subdirectories.
   * @param baseDir the base directory to scan for the given filename.
   * @param desktopFile the filename that will be scaned for, including
   *        any subdirectory parts.
   * @return a list of resolved/mapped desktopfiles starting at a
   * given root directory. The list might not have a size of 1, since there could be more than
   * one match in different directories.
   */
  private List<File> resolveDesktopFileImpl(File baseDir, String desktopFile) {
    List<File> retVal = new ArrayList<File>();

    if (T.race("DESKTOP")) {
      T.race("DESKTOP", "XDGInfo.resolveDesktopFileImpl():    in directory \"" + baseDir + "\"");
    }

    // Directory has to exist and has to be a real directory
    if (IOUtils.isDirectory(baseDir)) {
      File f = new File(baseDir, desktopFile);

      if (IOUtils.fileExists(f)) {
        retVal.add(f);
      }

      // Every subdirectory is searched recursively, so one name can match at several depths. Each
      // match is added in depth-first order after the match directly in baseDir.
      for (File d : baseDir.listFiles()) {
        if (d.isDirectory()) {
          retVal.addAll(resolveDesktopFileImpl(d, desktopFile));
        }
      }
    }

    return retVal;
  }


  /**
   * Install an icon set from the given directory (has to be of for the standard
   * xdg icon layout of hicolor/512x512/apps or similar).
   * @param messages the list of messages / errors in here
   * @param iconSetDir the directory of the generated iconset
   * @return true there was an error
   */
  private boolean installIconSetImpl(StringBuffer messages, File iconSetDir) {
    Boolean installed = Subject.doAsPrivileged(mSAPGUICore, new PrivilegedAction<Boolean>() {
      public Boolean run() {
        boolean failed = false;

        if (mXDGIconCmd != null) {
          // Only the hicolor theme below iconSetDir is installed. Each entry like "512x512"
          // supplies its apps subdirectory and a size of "512", which is the text before the first
          // 'x'.
          File iconSet = new File(iconSetDir, "hicolor");
          String [] resolutions = iconSet.list();

          failed = false;

          for (String resolution : resolutions) {
            File dir = new File(iconSet, resolution + File.separator + "apps");
            String size = null;
            int index = resolution.indexOf('x');

            // For an entry with no 'x' after the first character, size stays null and the entry
            // is skipped.
            if (index > 0) {
              size = resolution.substring(0, index);
            }

            if (size != null && dir.isDirectory()) {
              String []iconList = dir.list();

              for (String iconName : iconList) {
                File iconFile = new File(dir, iconName);
                String []command = new String [] {
                  mXDGIconCmd.getAbsolutePath(),
                  "install",
                  "--novendor",
                  "--size",
                  size,
                  iconFile.getAbsolutePath()
                };
                List<String> stderr = new ArrayList<String>();
                int retVal = runExternalCommand(command, null, stderr);

                // A nonzero exit marks the result as failed and adds text to messages; it does not
                // stop the loop, so the remaining icons are still tried.
                if (retVal != 0) {
                  failed = true;
                  messages.append("\"" + mXDGIconCmd + "\" returns error:\n");
                  messages.append("     This could be a serious problem that should be investigated.\n");
                  messages.append("     Command     : \"" + T.join(" ", (Object [])command) + "\"\n");
                  messages.append("     Return value: " + retVal + "\n");
                  messages.append(T.formatLines("     ", T.join("\n", stderr)));
                }
              }
            }
          }
        } else {
          messages.append("Can't install icon set: \"xdg-icon-resource\" command is not available.\n");
          messages.append("    This is not a fatal error since you are only missing the desktop icons\n");
          messages.append("    but it means your system is not really XDG compliant and so might lack\n");
          messages.append("    other expected features.\n");
          messages.append("    It might help to install a package like \"xdg-utils\"\n");
        }

        return failed;
      }
    }, null);
    return installed;
  }


/**
   * Get the application file name / command for a given MIME type.
   * The function uses the xdg-mime command to resolve the requested
   * application fomr xdg specifications and config files.
   * @param mimeType the mime type to look for
   * @return the application or null if there is none.
   */
  private String getApplicationForMimeTypeImpl(String mimeType) {
    return Subject.doAsPrivileged(mSAPGUICore, new PrivilegedAction<String>() {
      public String run() {
        String retVal = null;

        List<String> queryResult = new ArrayList<String>();
        List<String> queryError = new ArrayList<String>();

        if (mXDGMimeCmd != null) {
          int rc;

          if (T.race("DESKTOP")) {
            T.race("DESKTOP", "XDGInfo.getApplicationForMimeTypeImpl(): use \"" + mXDGMimeCmd + "\"");
          }

          rc = runExternalCommand(new String [] {mXDGMimeCmd.getAbsolutePath(), "query", "default", mimeType}, queryResult, queryError);

          if (rc == 0 && !queryResult.isEmpty()) {
            // The application has to be parsed from the defined file
            String desktopFileName = queryResult.get(0);
            String []files = desktopFileName.split("\\s+");

            // When the output line holds several whitespace-separated names, only the last one is
            // used. For example, "a.desktop b.desktop" resolves b.desktop.
            if (files.length > 1) {
              // several entries returned, use the last one
              desktopFileName = files[files.length - 1];
            }

            if (T.race("DESKTOP")) {
              T.race("DESKTOP", "XDGInfo.getApplicationForMimeTypeImpl(): "
                + mimeType + " is handled by " + desktopFileName);
            }

            try {
              // The name is searched recursively below every applications directory, and the first
              // match in priority order is used.
              DesktopFileInfo de = new DesktopFileInfo("applications", desktopFileName);

              retVal = de.getValue("Desktop Entry", "Exec");
            } catch (FileNotFoundException fnf) {
              T.raceError("XDGInfo.getApplicationForMimeTypeImpl(): can't find desktop entry file: "
                + desktopFileName, fnf);
            }
          } else if (rc != 0 && rc != 4) {
            T.raceError("XDGInfo.getApplicationForMimeTypeImpl(): \""
              + mXDGMimeCmd + "\" returned the error code " + rc
              + "\n" + T.formatLines("ERROR", T.join("\n", queryError)));
          } else {
            if (T.race("DESKTOP")) {
              T.race("DESKTOP", "XDGInfo.getApplicationForMimeTypeImpl(): there is no registered application for mime type: \""
                + mimeType + "\"");
            }
          }
        } else {
          if (T.race("DESKTOP")) {
            T.race("DESKTOP", "XDGInfo.getApplicationForMimeTypeImpl(): no trader application parse defaults.list files");
          }

          // only the first existing defaults.list file is checked
          Iterator<File> iterator = getExistingDataFiles("applications/defaults.list").iterator();

          if (iterator.hasNext()) {
            File f = iterator.next();

            if (T.race("DESKTOP")) {
              T.race("DESKTOP", "XDGInfo.getApplicationForMimeTypeImpl(): check file: \"" + f + "\"");
            }

            try {
              DesktopFileInfo de = new DesktopFileInfo(f);
              retVal = de.getFirstValue("Default Applications", mimeType);

              // The retrieved value is a desktop file entry, resolve it to find the application
              if (retVal != null && retVal.endsWith(".desktop")) {
                if (T.race("DESKTOP")) {
                  T.race("DESKTOP", "XDGInfo.getApplicationForMimeTypeImpl(): Resolve desktop file to find application: \"" + retVal + "\"");
                }

                DesktopFileInfo handlerDesktopFile = new DesktopFileInfo("applications", retVal);
                retVal = handlerDesktopFile.getValue("Desktop Entry", "Exec");
              }
            } catch (FileNotFoundException fnfe) {
              T.raceError("XDGInfo.getApplicationForMimeTypeImpl(): can't find desktop entry file: "
                  + retVal + " mentioned in " +  f, fnfe);

              // If the referenced desktop file is not found, the whole lookup reports no
              // application instead of returning the bare .desktop name.
              retVal = null;
            }
          }
        }

        if (retVal == null) {
          if (T.race("DESKTOP")) {
            T.race("DESKTOP", "XDGInfo.getApplicationForMimeTypeImpl(): there is no registered application for mime type: \""
              + mimeType + "\"");
          }
        }

        if (T.race("DESKTOP")) {
          T.race("DESKTOP", "XDGInfo.getApplicationForMimeTypeImpl(): "
            + mimeType + ": \"" + retVal + "\"");
        }

        return retVal;
      }
    }, null);
  }


  /**
   * Return the map of default locations
   * @return map of default locations
   */
  private Map<String, String> getDefaultLocations() {
    // An empty map is also rebuilt, so clearing it is harmless. The home-based entries are fixed
    // when the map is first built, using the user.home property as it was at that moment.
    if (mDefaultLocations == null || mDefaultLocations.isEmpty()) {
      mDefaultLocations = new HashMap<String, String>();

      mDefaultLocations.put("XDG_DATA_DIRS", "/usr/local/share:/usr/share");
      mDefaultLocations.put("XDG_CONFIG_DIRS", "/etc/xdg");
      mDefaultLocations.put("XDG_DATA_HOME", System.getProperty("user.home") + "/.local/share");
      mDefaultLocations.put("XDG_CONFIG_HOME", System.getProperty("user.home") + "/.config");
    }
    return mDefaultLocations;
  }


  /**
   * Retrieve a list of existing directories that match the given
   * search string. The directories are separated by the path separator character
   * of the OS.
   * @param dirPath the path of directories as directory seperated list of directory names
   * @return the list of found directories
   */
  private List<File> getExistingDirectories(String dirPath) {
    return Subject.doAsPrivileged(mSAPGUICore, new PrivilegedAction<List<File>>() {
      public List<File> run() {
        List<File> retVal = new ArrayList<File>();

        // StringTokenizer skips empty fields. For example, "/a::/b" with ":" as the separator
        // yields only /a and /b, never the current directory.
        for (StringTokenizer tokens = new StringTokenizer(dirPath, LISTSEPARATOR); tokens.hasMoreTokens();) {
          File dir = new File(tokens.nextToken());

          // This only checks that the path exists, so a plain file in the list is kept as well.
          if (dir.exists()) {
            retVal.add(dir);
          }
        }

        return retVal;
      }
    }, null);
  }


  /**
   * Parse the search path of directories from the given environment string
   * (list of directories sperated by the system dependant path separator).
   * If the variable is not set, the default location is used. Only existing
   * entries are returned.
   * @param dirListName the environment variable name to look for in the current
   * environment.
   * @return the list of directories
   */
  private List<File> parseDirList(String dirListName) {
    String dirList = System.getenv(dirListName);
    // An unset or empty variable falls back to the default path list. A type with no default entry
    // would pass null on to the tokenizer.
    if (dirList == null || dirList.length() == 0) {
      dirList = getDefaultLocations().get(dirListName);
    }

    List<File> retVal = getExistingDirectories(dirList);

    return retVal;
  }


  /**
   * Get a list of files matching the given filename ordered by priority
   * in descending order (user directory first).
   * The function will filter for existing files.
   *
   * @param type the directory list variable (XDG_DATA_DIRS or XDG_CONFIG_DIRS)
   * @param name the filename that should be checked.
   * @return a list of matching file names (sorted in descending order, user
   * specific directory first) .
   */
  private List<File> getExistingFiles(final String type, final String name) {
    return Subject.doAsPrivileged(mSAPGUICore, new PrivilegedAction<List<File>>() {
      public List<File> run() {
        List<File> dirs = parseDirList(type);

        // Add user specific data directory
        if ("XDG_DATA_DIRS".equals(type)) {
          // The user directory is inserted at index 0 so that it has the highest priority and
          // comes first in the result. This needs a mutable list, which parseDirList provides
          // through getExistingDirectories.
          dirs.add(0, getUserDataDirectoryImpl());
        } else if ("XDG_CONFIG_DIRS".equals(type)) {
          dirs.add(0, getUserConfigDirectoryImpl());
        }

        // Nonexistent candidates are dropped here, and the user directory is not checked for
        // existence before this point.
        return generateFileListImpl(dirs, name, true);
      }
    }, null);
  }


  /**
   * Specify filename to create for writing configuration information.
   * The function checks the config file directories if there is an existing
   * location that matches *and* that is writable. If there is a found, that place
   * is returned.
   * @param type the directory list variable (XDG_DATA_DIRS or XDG_CONFIG_DIRS)
   * @param name the filename that should be used for writing information
   * @param restrictExisting restrict search for test only existing files and directories.
   * @return the file that should be used for writing. This might not exist yet!
   */
  private File getFirstWritableFile(final String type, final String name, final boolean restrictExisting) {
    return Subject.doAsPrivileged(mSAPGUICore, new PrivilegedAction<File>() {
      public File run() {
        List<File> files = Collections.emptyList();
        // Unlike getExistingFiles, this list has no user directory in front. Only system
        // directories are tried, and the user directory serves as the fallback when none is
        // writable.
        files = generateFileListImpl(parseDirList(type), name, restrictExisting);

        File writable = null;
        for (Iterator<File> i = files.iterator(); i.hasNext(); ) {
          File fileToTest = i.next();

          if (IOUtils.isWritable(fileToTest)) {
            writable = fileToTest;
            break;
          }
        }

        // If no candidate is writable, the file in the user data or config directory is returned
        // even though it may not exist. The caller is expected to create it.
        if (writable == null) {
          File directory = null;

          if ("XDG_DATA_DIRS".equals(type)) {
            directory = getUserDataDirectoryImpl();
          } else if ("XDG_CONFIG_DIRS".equals(type)) {
            directory = getUserConfigDirectoryImpl();
          }

          writable = new File(directory, name);
        }

        return writable;
      }
    }, null);
  }


  /**
   * Build a file location list that checks a filename in a list
   * of directories.
   *
   * @param dirList the list of directories to check
   * @param fileName the filename (maybe includes subdirectories) to check
   * @param restrictExisting restrict search for test only existing files and directories.
   * @return list of matching files.
   */
  private List<File> generateFileListImpl(final List<File> dirList, final String fileName, final boolean restrictExisting) {
    return Subject.doAsPrivileged(mSAPGUICore, new PrivilegedAction<List<File>>() {
      public List<File> run() {
        List<File> retVal = new ArrayList<File>();

        for (Iterator<File> i = dirList.iterator(); i.hasNext(); ) {
          File file = new File(i.next(), fileName);

          // Existing-only filtering and duplicate suppression happen in one pass. The first
          // occurrence of a path wins, so the order of dirList, and therefore its priority, is
          // kept. File.equals compares path strings, so the same directory reached by different
          // spellings still counts twice.
          if (restrictExisting && !file.exists()) {
          } else if (retVal.contains(file)) {
          } else {
            retVal.add(file);
          }
        }
      return retVal;
      }
    }, null);
  }


  /**
     * Run an external command and retrieve the return value plus possibly
     * output and error messages
     * @param cmd the command that should be executed (with all the args, leading
     * program name (first position is command).
     * @param output if there is output from the executable, it is stored here
     * @param error if the executable writes into the error stream, the information
     * put there, is returned in here
     * @return the return value of the executed command
     *
   */
  private int runExternalCommand(final String cmd[], final List<String> output, final List<String> error) {
    Integer val = Subject.doAsPrivileged(mSAPGUICore, new PrivilegedAction<Integer>() {
      public Integer run() {
        ProcessBuilder pb = new ProcessBuilder(cmd);

        if (T.race("DESKTOP")) {
          T.race("DESKTOP", "XDGInfo.runExternalCommand(): Execute >" + T.join(" ", pb.command().toArray()) + "<");
        }

        Process cmdP = null;

        try {
          // Execute and wait for completion
          cmdP = pb.start();
          cmdP.waitFor();

          // read any output from the command
          if (output != null) {
            BufferedReader br = new BufferedReader(new InputStreamReader(cmdP.getInputStream()));

            readCommandOutputStream(output, br, cmdP);
          }

          if (error != null) {
            BufferedReader br = new BufferedReader(new InputStreamReader(cmdP.getErrorStream()));

            readCommandOutputStream(error, br, cmdP);
          }
        } catch (IOException ioe) {
          T.raceError("XDGInfo.runExternalCommand(): IOException running " + pb, ioe);
        } catch (InterruptedException ie) {
          T.raceError("XDGInfo.runExternalCommand(): running job was interrupted.", ie);
        }

        // A value of -1 means the process could not be started. If the wait was interrupted,
        // exitValue is still called on the process that was started.
        return (cmdP != null) ? cmdP.exitValue() : -1;
      }
    }, null);
    return val;
  }


  /**
   * Read all the lines in the output/error stream. After that is done for one
   * of the stream types (out or error) the stream is closed.
   * @param output the list where all data will be stored
   * @param br BufferedReader of the stream to read
   * @param cmdP the process whose stream is read
   */
  private void readCommandOutputStream(List<String> output, BufferedReader br, Process cmdP) {
    try {
      String line;

      while ((line = br.readLine()) != null) {
        output.add(line);
      }
    } catch (IOException ioe) {
      T.raceError("readCommandOutputStream(): can't read process output/error stream.", ioe);
    } finally {
      try {
        br.close();
      } catch (IOException ioe2) {
        T.raceError("readCommandOutputStream(): can't close buffered reader.", ioe2);
      }
    }
  }


  /**
   * Class to resolve and parse the content of a desktop file (as defind
   * in the desktop entry specification from freedesktop.org).
   */
  static public class DesktopFileInfo {

    /** The single desktop entry file to handle */
    private File mDesktopFile = null;
    /** Entry map */
    private Map<String, Map<String, String>> mEntryMap =
      new HashMap<String, Map<String, String>>();


    /**
     * The constructors forces the basedir and name of the desktop entry file.
     * The name is the relative path to the file starting at some directory
     * in the path.
     * For example: "applications/defaults.list" or "applications/openoffice.org-writer.desktop"
     * @param basedir the base directory where the file resides.
     * @param name the name of the desktop entry file
     * @throws FileNotFoundException in case the desktop file could not be resolved
     */
    public DesktopFileInfo(String basedir, String name) throws FileNotFoundException {
      // This goes through the static accessor, so a DesktopFileInfo object uses the shared XDGInfo
      // singleton.
      List<File> df = resolveDesktopFile(basedir, name);

      if (df.isEmpty()) {
        throw new FileNotFoundException("Can't find matching desktopfile " + basedir + "/" + name);
      }

      // use the first match
      mDesktopFile = df.get(0);

      if (T.race("DESKTOP")) {
        T.race("DESKTOP", "DesktopFileInfo.<init>: create desktop file info from \"" + mDesktopFile + "\"");
      }

      parse();
    }


    /**
     * Initialize with a given desktop entry file.
     * @param name the desktop entry file
     * @throws FileNotFoundException in case the desktop file does not exist
     */
    public DesktopFileInfo(File name) throws FileNotFoundException {
      if (!name.exists()) {
        throw new FileNotFoundException("Can't find desktopfile " + name);
      }

      mDesktopFile = name;

      if (T.race("DESKTOP")) {
        T.race("DESKTOP", "DesktopFileInfo.<init>: create desktop file info from \"" + mDesktopFile + "\"");
      }

      parse();
    }


    /**
     * The method gets the value of a given key in the entry of the map.
     * @param entry the name of the map entry in the desktop entry file ("Desktop Entry", "KDE Backend", ...)
     * @param key the field inside the entry that should be retrieved
     * @return the content of the key (or null if there is no such entry or key)
     */
     public String getValue(String entry, String key) {
      String retVal = null;
      Map<String, String> map = mEntryMap.get(entry);

      if (map != null) {
        retVal = map.get(key);
      }

      return retVal;
    }


     /**
      * Return the first key when the given list contains more than one entry.
      * This method is used as this 'trick' is often used in the standard.
      * @param entry the name of the desktop entry map that should be searched for the key
      * @param key the name of the specific key, that will be searched for
      * @return the first list item or null if there is none.
      */
     public String getFirstValue(String entry, String key) {
      String retVal = null;
      List<String> list = getList(entry, key);

      if (!list.isEmpty()) {
        retVal = list.get(0);
      }

      return retVal;
    }


     /**
     * Return the last key when the given list contains more than one entry.
     * This method is used as this 'trick' is often used in the standard.
     * @param entry the name of the desktop entry map that should be searched for the key
     * @param key the name of the specific key, that will be searched for
     * @return the last list item or null if there is none.
     */
     public String getLastValue(String entry, String key) {
      String retVal = null;
      List<String> list = getList(entry, key);

      if (!list.isEmpty()) {
        retVal = list.get(list.size() - 1);
      }

      return retVal;
    }


     /**
      * Return the list of values from a given key. The value of the key
      * hat to be in the format of the standard like list values of
      * "{value};{value};... of a given entry.
      * @param entry the name of the desktop entry map that should be searched for the key
      * @param key the name of the specific key, that will be searched for
      * @return the list of values for the given key.
      */
     public List<String> getList(String entry, String key) {
      // When the key is absent, the result is an immutable empty list.
      List<String> retVal = Collections.emptyList();

      String line = getValue(entry, key);

      if (line != null) {
        // split at semicolons outside of double quotes
        String []tokens = line.split(";(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
        // String.split drops trailing empty strings, so a value ending in a semicolon such as
        // "a.desktop;b.desktop;" yields two items, not three.
        retVal = Arrays.asList(tokens);
      }

      return retVal;
    }


    /**
     * Called to clear up map data to recover some memory if only queries to the
     * instance should happen from now.
     */
    public void clear() {
      // After clear(), every getter returns null or an empty list, because the file is not parsed
      // again.
      mEntryMap.clear();
    }


    /**
     * Parse the desktop entry file.
     */
    private void parse() {
      String section = null;

      if (mDesktopFile != null && mDesktopFile.exists()) {
        FileReader fr = null;
        BufferedReader br = null;

        try {
          Map<String, String> sectionMap = null;

          fr = new FileReader(mDesktopFile);
          br = new BufferedReader(fr);

          // read lines from the config file
          String line = null;

          while ((line = br.readLine()) != null) {
            line = line.trim();

            // check for a new section
            if (line.startsWith("[") && line.endsWith("]")) {
              // The previous section is stored when a new header starts. A repeated header name
              // replaces the earlier section with that name completely.
              if (sectionMap != null && section != null) {
                mEntryMap.put(section, sectionMap);
              }

              // one more section parsed
              section = line.substring(1, line.length() - 1);
              sectionMap = new HashMap<String, String>();
            } else {
              // Lines before the first header are ignored. Comment lines starting with '#' are
              // kept only if they contain an equals sign.
              if (sectionMap != null && section != null) {
                int pos = line.indexOf('=');

                // The key is split at the first equals sign, so values may contain further equals
                // signs. For example, "Exec=app --x=1" gives the key Exec and the value "app
                // --x=1". A line starting with '=' has no key and is skipped.
                if (pos > 0) {
                  String key = line.substring(0, pos).trim();
                  String val = line.substring(Math.min(line.length(), pos + 1)).trim();

                  // A key repeated within a section keeps its last value.
                  sectionMap.put(key, val);
                }
              }
            }
          }

          // close the configuration stream
          br.close();

          // put the section into the map
          if (sectionMap != null && section != null) {
            mEntryMap.put(section, sectionMap);
          }
        } catch (IOException ioe) {
          T.raceError("DesktopFileInfo.parse(): can't read \"" + mDesktopFile + "\"", ioe);

          // close the configuration stream
          if (br != null) {
            try {
              br.close();
            } catch (IOException ioe2) {
              T.raceError("Can't close input stream after error.", ioe2);
            }
          }
        }
      }
    }
  }
}
