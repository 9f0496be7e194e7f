package com.sap.platin.base.util;

import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.io.File;
import java.util.Map;

/** 
 * Class encapsulating information about an application.   
 */
public class GuiApplicationInfo {
    /**
     * Arbitrary object
     */
    public static final String APPTYPE_ARBITRARY = "Object";
    /**
     * Valid file
     */
    public static final String APPTYPE_FILE       = "File";
    /**
     * Valid directory
     */
    public static final String APPTYPE_DIRECTORY  = "Directory";
    /**
     * Executable program
     */
    public static final String APPTYPE_EXECUTABLE = "Executable";

    private String mApplication = null; /* Program to be launched */
    private String mDescription = null; /* Description of the  program */
    private String mLabel = null;       /* Display id for the application */
    private String mKey = null;         /* Application Key */
    private String mFileType = null;    /* Type of file (APPTYPE_FILE, etc.) */

    /**
     * Create a GuiApplicationInfo with given values
     * @param key Key or application type, e.g. "Browser"
     * @param app Name of application, i.e. command to launch program
     */
    public GuiApplicationInfo(String key, File app, String type) {
        // Defaults the label and description from the key, since none are given here.
        init(key, app, type);
    }

    /**
     * Create a GuiApplicationInfo with given values
     * @param key Key or "application type", e.g. "Browser"
     * @param app Name of application, i.e. command to launch program
     * @param label Label of application
     * @param desc Description of application (supposed to be a more or less
     *             user friendly text, instead of a command)
     */
    public GuiApplicationInfo(String key, File app, String label, String desc, String type) {
        // An empty or null label makes the key-based defaults apply, and any given description is
        // dropped with it.
        if (label != null && label.length() > 0) {
            init(key, app, label, desc, type);
        } else {
            init(key, app, type);
        }
    }


    /**
     * Create a GuiApplicationInfo with given values
     * @param key Key or application type, e.g. "Browser"
     * @param app Name of application, i.e. command to launch program
     */
    public GuiApplicationInfo(String key, String app, String type) {
        // A null app string stays a null File, so the stored application path is null too.
        File newFile = null;
        if (app != null) {
            newFile = new File(app);
        }

        init(key, newFile, type);
    }

    /**
     * Create a GuiApplicationInfo with given values
     * @param key Key or "application type", e.g. "Browser"
     * @param app Name of application, i.e. command to launch program
     * @param label Label of application
     * @param desc Description of application (supposed to be a more or less
     *             user friendly text, instead of a command)
     */
    public GuiApplicationInfo(String key, String app, String label, String desc, String type) {
        File newFile = null;
        if (app != null) {
            newFile = new File(app);
        }

        // Same rule as the File variant: without a label, desc is ignored and the key-based
        // defaults are used.
        if (label != null && label.length() > 0) {
            init(key, newFile, label, desc, type);
        } else {
            init(key, newFile, type);
        }
    }

    private void init(String key, File app, String type) {

        String label = null;
        String desc = null;

        // Only these five keys have default texts. Any other key, including null, leaves label and
        // description null and only writes a trace line.
        if ("Browser".equals(key)) {
            label = Language.getLanguageString("dip_browserlab", "Web Browser");
            desc  = Language.getLanguageString("dip_browserdesc", "Standard web browser");
        } else if ("DownloadDirectory".equals(key)) {
            label = Language.getLanguageString("dip_downloadlab", "Download Directory");
            desc  = Language.getLanguageString("dip_downloaddesc", "Path to Download Directory");
        } else if ("UploadDirectory".equals(key)) {
            label = Language.getLanguageString("dip_uploadlab", "Upload Directory");
            desc  = Language.getLanguageString("dip_uploaddesc", "Path to Upload Directory");
        } else if ("Spooler".equals(key)) {
            label = Language.getLanguageString("dip_spoolerlab", "Print Spooler");
            desc  = Language.getLanguageString("dip_spoolerdesc", "Application for Spooling Print Requests");
        } else if ("InvisibleSpooler".equals(key)) {
            label = Language.getLanguageString("dip_spooler2lab", "CUPS/lp client");
            desc  = Language.getLanguageString("dip_spooler2desc", "Bare Metal Spool Client");
        } else {
            T.race("LANG",
                "GuiApplicationInfo<init> no default label and description" +
                " for <" + key + "> found!");
        }

        init(key, app, label, desc, type);
    }

    /**
     * Empty strings for key, label and description are stored as null, so the getters can tell
     * "unset" apart. The type is stored as given.
     */
    private void init(String key, File app, String label, String desc, String type) {
        mApplication = (app != null ? app.getPath() : null);
        // do not set values to "" 
        mKey = ((key != null && key.length() == 0) ? null : key);
        mDescription = ((desc != null && desc.length() == 0) ? null : desc);
        mLabel = ((label != null && label.length() == 0) ? null : label);
        mFileType = type;
    }

     /** 
     * Returns the absolute path of the application
     */
    public File getExecutablePath() {
        
        File retVal = null;
        
        if (mApplication != null) {
            // The stored command is expanded first and then split, and only the first token is
            // located. For example, a command with arguments resolves to the program file alone.
            String appName = GuiDesktopModel.getDesktopModel().expandCommand(mApplication, null);
            String[] cmdList = GuiDesktopModel.getDesktopModel().parseCommandImpl(appName);
            if ((cmdList != null) && (cmdList.length > 0)) {
                retVal = GuiDesktopModel.getDesktopModel().locateCommandImpl(cmdList[0]);
            }
        }
        
        return retVal;
    }
    
    /**
     * Return the File instance of the application
     */
    public File getPath() {
        File retVal = null;
        
        // Executables are resolved through the desktop model's command lookup. Files and
        // directories use the stored string as a plain path.
        if (APPTYPE_EXECUTABLE.equals(getFileType())) {
            retVal = getExecutablePath();
        } else {
            if (mApplication != null) {
                retVal = new File(mApplication);
            }
        }
        
        return retVal;
    }
    
    /**
     * Return the given application string
     */
    public String getApplication() {
       return mApplication;   
    }
    
    /**
     * Set the application to be used for the application type
     * @param application The application to be used
     */
    public void setApplication(String application) {
        mApplication = application;
    }
    
    /**
     * Returns the description of the application
     */
    public String getDescription() {
        // Never returns null. An unset description reads as "", and formatLine relies on this.
        return (mDescription != null) ? mDescription : "";
    }
    
    /**
     * Set the description for the application type
     * @param description The description; an empty string is stored as null
     */
    public void setDescription(String description) {
        mDescription = (description != null && description.length() == 0) ? null : description;
    }

    /** 
     * Returns the Label of the application
     */
    public String getLabel() {
        // Never returns null. An unset label reads as "".
        return (mLabel != null) ? mLabel : "";
    }

    /**
     * Set the label of the application
     */
    public void setLabel(String label) {
        mLabel = (label != null && label.length() == 0) ? null : label;
    }
    
    /**
     * Return the key of the application type
     */
    public String getKey() {
        return mKey;
    }
    
    /**
     * Set the key of the application type
     */
    public void setKey(String key) {
        mKey = (key != null && key.length() == 0) ? null : key;
    }

    /**
     * There is no check here, so any string, including null, can be set as the type.
     */
    public void setFileType(String fileType) {
        mFileType = fileType;
    }
    
    public String getFileType() {
        return mFileType;
    }
            
    /**
     * Empty constructor
     */
    public GuiApplicationInfo() {
    }

    /**
     * Reads a record written by formatLine: system:desktop:key:label:desc:type:app. Only key (2),
     * type (5) and app (6) are taken. Records with fewer than 7 tokens give null.
     */
    public static Map.Entry<String, Object> parseLine(String line, String gdm) {

        String[] tokens = AbstractPersistentHashMap.splitRecord(line);
        if (tokens.length < 7) {
            // invalid record
            return null;
        }
        // Label and description are passed as "" on purpose, so the key-based default texts are
        // used instead of the stored ones.
        GuiApplicationInfo retVal = new GuiApplicationInfo(tokens[2], tokens[6], "", "", tokens[5]);
        return new AbstractPersistentHashMap.Entry(retVal.getKey(), retVal);
    }

    /**
     * Writes the seven colon-separated fields in the order parseLine and acceptRecord expect. The
     * operating system name and gdm must come first for acceptRecord's prefix test.
     */
    public static String formatLine(Object key, Object value, String gdm) {
        if (key == null || value == null) {
            return null;
        }
        // value must be a GuiApplicationInfo, otherwise the cast throws ClassCastException.
        GuiApplicationInfo appInfo = (GuiApplicationInfo) value;
        String system  = AbstractPersistentHashMap.quoteEntry(SystemInfo.getOperatingSystemName());
        String desktop = AbstractPersistentHashMap.quoteEntry(gdm);
        String keytxt  = AbstractPersistentHashMap.quoteEntry(appInfo.getKey());
        String label   = AbstractPersistentHashMap.quoteEntry(appInfo.getLabel());
        String desc    = AbstractPersistentHashMap.quoteEntry(appInfo.getDescription());
        String type    = AbstractPersistentHashMap.quoteEntry(appInfo.getFileType());
        String app     = AbstractPersistentHashMap.quoteEntry(appInfo.getApplication());
        String retVal = system + ":" + desktop + ":" +
                keytxt + ":" + label + ":" + desc + ":" + type + ":" + app;
        return retVal; 
    }

    /**
     * A record belongs to this setup only if it starts with "<os name>:<gdm>", the first two
     * fields written by formatLine.
     */
    public static boolean acceptRecord(String line, String gdm) {
        if (line == null) {
            return false;
        } else {
            String test = SystemInfo.getOperatingSystemName() + ":" + gdm; 
            return line.startsWith(test);
        }
    }
  
    /**
     * Test if the executable or the file associated to the application
     * exists or not.
     * @return a test string or null if no error is detected.
     */
    public String testAppInfo() {
        String retval = null;

        // Files and directories only need to exist at the stored path. Any exception while
        // checking counts as no error.
        if (getFileType().equals(APPTYPE_FILE) 
            || getFileType().equals(APPTYPE_DIRECTORY)) {

            String appName = getApplication();

            try {
                File file = new File(appName);
                if (!IOUtils.fileExists(file)) {
                    String def = "File {0} does not exist!";
                    retval = Language.getLanguageString("dip_FileNotExist",
                                def, "<" + appName + ">");
                }
            }
            catch (Exception e) {
            }
        } else if (getFileType().equals(APPTYPE_EXECUTABLE)) {
            File path = getPath();
            String appName = getApplication();
            // A missing executable is reported only when an application string was set. An empty
            // entry is not an error.
            if ((path == null || !IOUtils.fileExists(path)) &&
                (appName != null && appName.length() > 0)) {
                String def = "File {0} does not exist!";
                retval = Language.getLanguageString("dip_FileNotExist",
                             def, "<" + appName + ">");
            }
        }

        return retval;
    }

    public String toString() {
        // Uses gdm "-" only to fill the desktop field; the key argument merely has to be non-null.
        return formatLine("", this, "-");
    }

}
