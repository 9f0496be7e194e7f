package com.sap.platin.base.scripting.javaScript;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.config.SettingsTable;
import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.micro.PathInfo;

import java.io.File;
import java.util.ArrayList;

/*
 * Script Directory Utilities.
 */
public class GuiScriptDirectories {
    /**
     * This key holds one path; the scriptsDir key holds an escaped list.
     */
    private static final String kOutputScriptDir = "fileOutputDir";
    private static final String kScrptDirKey = "scriptsDir";
    private static final char kDirTokenDelim = '&';

    /**
     * Return the output directory where scripts get written to when the user
     * is recording scripts.
     */
    public static File getOutputDir() {
      // A configured path that is not an existing directory falls back to the "scripts" folder
      // under location D_USERPREFERENCES. The fallback is used, not checked or created.
      File defaultDir = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERPREFERENCES, true), "scripts");
      String outputDir = GuiConfiguration.getStringValue(kOutputScriptDir);
      File retVal = new File(outputDir);
      if (! retVal.isDirectory())
        retVal = defaultDir;
      return retVal;
    }

    /**
     * Put the output directory where scripts get written to when the user
     * is recording scripts.
     */
    public static void putOutputDir(String directory) {
        GuiConfiguration.put(kOutputScriptDir, directory);
    }

  /**
   * Returns the first GUI Script Directory from the possible list.
   * @return first element of the directories list, null if it is empty.
   */
  public static String getDefaultScriptDirectory() {
    String retVal = null;
    ArrayList<String> dirs = GuiScriptDirectories.getScriptDirectories();
    // The cast is redundant; an empty or missing setting gives null.
    if (dirs.size() > 0) {
      retVal = dirs.get(0);
    }
    return retVal;
  }

  /**
   * Returns the list of script directories.
   * @return the list of script directories.
   */
  public static ArrayList<String> getScriptDirectories() {
    String scriptsDirsString = GuiConfiguration.getStringValue(kScrptDirKey);
    return parse(scriptsDirsString);
  }

  /**
   * Stores the list of script directories.
   * @param scriptsDirs list of script directories, escaping strings.
   */
  public static void putScriptDirectories(ArrayList<String> scriptsDirs) {
    GuiConfiguration.put(kScrptDirKey, unparse(scriptsDirs));
  }

  private static ArrayList<String> parse(String dirsString) {
    ArrayList<String> result = new ArrayList<String>();
    if (dirsString == null)
      return result;
    // '&' separates entries; backslash escapes and double quotes protect delimiters inside a path.
    // This is the inverse of unparse.
    String[] dirs =
      AbstractPersistentHashMap.splitRecord(
        dirsString,
        kDirTokenDelim,
        '\\',
        '"');
    for (int i = 0; i < dirs.length; i++)
      result.add(dirs[i]);
    return result;
  }

  private static String unparse(ArrayList<String> dirs) {
    // A null list gives null, not an empty string, so the stored value is null too.
    if (dirs == null) {
      return null;
    }
    String val = "";
    for (int i = 0; i < dirs.size(); i++) {
      val += AbstractPersistentHashMap.quoteEntry(dirs.get(i), kDirTokenDelim, '\\', '"');
      // Entries are joined with '&' between them, with none at the end; an empty list gives "".
      if (i < dirs.size() - 1)
        val += kDirTokenDelim;
    }
    return val;
  }

    /** 
     * Rewrites the "&" delimiters of the stored script directories setting.
     * 
     * @param settingsTable The table with the settings for the GUI to change.
     */
    public static void fixDirToken(SettingsTable settingsTable){
       String oldVal = settingsTable.getStringValue(kScrptDirKey);
       if(oldVal != null && !oldVal.equals("")){
          // In the pattern, "\\&" matches a literal '&'; in the replacement, "\\&" is a literal
          // '&'. Each '&' is therefore replaced by itself and the stored value is unchanged.
          String retval = oldVal.replaceAll("\\&", "\\&");
		  settingsTable.put(kScrptDirKey, retval); 
       }
    }
}
