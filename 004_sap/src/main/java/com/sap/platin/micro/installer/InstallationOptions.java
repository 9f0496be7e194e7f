package com.sap.platin.micro.installer;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/**
 *  List of items we understand in argument list of install program
 *  
 *  <pre>
 *              attr
 *  Key         name            Type        Value
 *  ================================================
 *  help        "--help"    
 *              "-?"            USAGE
 *  
 *  force       "--force"
 *              "-f"            BOOLEAN     PRESENT/ABSENT
 *  
 *  verbose     "--verbose"
 *              "-v"            BOOLEAN     PRESENT/ABSENT
 *  
 *  standard    "--standard"
 *              "-s"            BOOLEAN     PRESENT/ABSENT
 *  
 *  desktopicons "--desktopicons"
 *              "-m"            BOOLEAN     PRESENT/ABSENT
 *  
 *  gui         "--gui"
 *              "-g"            BOOLEAN     PRESENT/ABSENT
 *  
 *  register    "--register"
 *              "-r"            BOOLEAN     PRESENT/ABSENT
 *  
 *  elevated    "--elevated"
 *              "-e"            BOOLEAN     PRESENT/ABSENT
 *  
 *  slave       "--slaveprocess"
 *              "-z"            BOOLEAN     PRESENT/ABSENT
 *      
 *  installdir  "--installdir"
 *              "-d"            DIRECTORY   <path>
 *  
 *  inputfile   "--inputfile"
 *              "-i"            FILE        <path>
 *          
 *  prefix      "--prefix"
 *              "-p"            DIRECTORY   <path>
 *      
 *  logfile     "--logfile"
 *              "-l"            FILE        <path>
 *          
 *  jnlpfile    "--jnlpfile"
 *              "-j"            FILE        <path>
 *          
 *  codebase    "--codebase"
 *              "-c"            URI         <URI>
 *          
 *  trace       "--trace"
 *              "-t"            STRING      <keys>
 *  </pre>
 *  
 *  BOOLEAN options can be switched off with the short key in swapped case
 *  or with the long key prefixed by "no", e.g. "-F" or "--noforce".
 *  
 *  If no description is specified,
 *  this option will not show up in the usage text
 */
public enum InstallationOptions
{
    help        ("-?", "--help",        null,   OptionType.USAGE,       "Display this help text", ""),
    force       ("-f", "--force",       false,  OptionType.BOOLEAN,     "Force installation and reinstall if already installed", "Force Installation"),
    verbose     ("-v", "--verbose",     false,  OptionType.BOOLEAN,     "Provide verbose output on stderr", "Provide verbose output on stderr"),
    standard    ("-s", "--standard",    false,  OptionType.BOOLEAN,     "Use standard options without user interaction", "Standard Options"),
    desktopicons ("-m", "--desktopicons",true,  OptionType.BOOLEAN,     "Install desktop menu and shortcuts", "Install Desktop Icons"),
    gui         ("-g", "--gui",         true,   OptionType.BOOLEAN,     "Use graphical installation gui", "Graphical Installer"),
    register    ("-r", "--register",    false,  OptionType.BOOLEAN,     "Register executable with system", "Register Installation"),
    elevated    ("-e", "--elevated",    false,  OptionType.BOOLEAN,     "Run installation with escalated privileges", "Install with elevated privileges"),
    slave       ("-z", "--slaveprocess",false,  OptionType.BOOLEAN,     "Run installation as inferior slave process", "Run installation as inferior slave process"),
    installdir  ("-d", "--installdir",  null,   OptionType.DIRECTORY,   "Specify Installation directory", "Installation Directory"),
    inputfile   ("-i", "--inputfile",   null,   OptionType.FILE,        "Specify installation response file", "Installation Response File"),
    prefix      ("-p", "--prefix",      null,   OptionType.DIRECTORY,   "Specify installation prefix directory", "Installation Prefix"),
    logfile     ("-l", "--logfile",     null,   OptionType.FILE,        "Specify file name for installation log", "Installation Log File"),
    jnlpfile    ("-j", "--jnlpfile",    null,   OptionType.URI,         "Specify file name for JNLP file", "JNLP File Name"),
    codebase    ("-c", "--codebase",    null,   OptionType.URI,         "Specify URL for installation code base", "Codebase"),
    trace       ("-t", "--trace",       "",     OptionType.STRING,      "Specify trace keys separated with \":\"", "Trace Keys");
    
    public enum DeploymentModel { UNDEFINED, APPLICATION, APPLET, WEBSTART };
    
    /**
     * Computed while the enum class initializes, after all constants exist, since getSpace() walks
     * values(); it must stay declared after the constants.
     */
    private static final String space = getSpace();
    private static final String indent = "        ";
    private static List<String> VMArgumentList = null;
    private static DeploymentModel deploymentModel = DeploymentModel.APPLICATION;
    
    static
    {
        RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
        VMArgumentList = runtimeMXBean.getInputArguments();
    }

    public static List<String> getVMArgumentList()
    {
        return VMArgumentList;
    }
    
    public static void setVMArgumentList(List<String> vMArgumentList)
    {
        VMArgumentList = vMArgumentList;
    }
    
    public static DeploymentModel getDeploymentModel()
    {
        return deploymentModel;
    }
    
    public static void setDeploymentModel(DeploymentModel _deploymentModel)
    {
        deploymentModel = _deploymentModel;
    }

    private String mShortKey = null;
    private String mLongKey = null;
    private String mDescription = null;
    private String mLabel = null;
    private Object mValue = null;
    private Object mDefaultValue = null;
    private OptionType mType = OptionType.NONE;
    private boolean mValueIsSet = false;
    
    /** Create enum instance
     * 
     * @param shortKey   short option, i.e. "-i"
     * @param longKey   long option, i.e. "--inputfile"
     * @param defaultValue  default value for the option
     * @param type  identifying the type of the option and its argument
     * @param description   description of enum value as used in documentation,
     *  if description is NULL, it is not used for documentation
     * @param label     Label this is used on UI
     */
    InstallationOptions(String shortKey, String longKey, Object defaultValue, OptionType type, String description, String label)
    {
        mShortKey = shortKey;
        mLongKey = longKey;
        mDefaultValue = defaultValue;
        mType = type;
        mDescription = description;
        mLabel = label;
        mValue = mDefaultValue;
        mValueIsSet = false;
    }
    
    public Object value() { return mValue; }
    
    public boolean booleanValue()
    { 
        // For non-BOOLEAN options this returns whether a value was given on the command line, not
        // the value itself.
        boolean retVal = isValueSet();
        if(getType() == OptionType.BOOLEAN) {
            // Cast is only valid because every BOOLEAN constant has a Boolean default; a BOOLEAN
            // constant with a null default would throw here.
            retVal = (Boolean)value();
        }
        return retVal;
    }
    
    public String stringValue()
    {
        return String.valueOf(value());
    }
    
    /**
     * Each setValue overload silently ignores a value whose type does not match the option type,
     * leaving the value and the set flag unchanged.
     */
    public void setValue(boolean value)
    { 
        if(getType() == OptionType.BOOLEAN) {
            mValue = value; 
            mValueIsSet = true;
        }
    }

    public void setValue(Integer value) {
        if(getType() == OptionType.INTEGER) {
            mValue = value; 
            mValueIsSet = true;
        }
        
    }
    
    public void setValue(File value) {
        if((getType() == OptionType.FILE) || (getType() == OptionType.DIRECTORY)) {
            mValue = value; 
            mValueIsSet = true;
        }
        
    }
    
    public void setValue(URI value) {
        if(getType() == OptionType.URI) {
            mValue = value; 
            mValueIsSet = true;
        }
        
    }
    
    public void setValue(String value) {
        if(getType() == OptionType.STRING) {
            mValue = value; 
            mValueIsSet = true;
        }
        
    }
    
    public boolean isValueSet() { return mValueIsSet; }
    
    /** Get the short key of an option enum value
     * 
     * @param positive  if false and the option is BOOLEAN, the key with swapped case is returned
     * @return short key
     */
    public String getShortKey(boolean positive)
    {
        String retVal = mShortKey;
        if((!positive) && (getType() == OptionType.BOOLEAN)) {
            // Assumes the short key is "-" followed by one letter, e.g. "-f" becomes "-F" and "-F"
            // would become "-f".
            char key = retVal.charAt(1);
            retVal = "-" + (Character.isLowerCase(key) ? Character.toUpperCase(key) : Character.toLowerCase(key));
        }
        return retVal; 
    }
    
    public String getLongKey(boolean positive)
    { 
        String retVal = mLongKey;
        if((!positive) && (getType() == OptionType.BOOLEAN)) {
            // Drops the leading "--" and prefixes "--no", e.g. "--force" becomes "--noforce".
            retVal = "--no" + retVal.substring(2);
        }
        return retVal;
    }
    
    public String getDescription(boolean positive)
    { 
        String retVal = mDescription;
        if(retVal != null) {
            if((!positive) && (getType() == OptionType.BOOLEAN)) {
                // Lowercases only the first letter, e.g. "Force installation" becomes "Don't force
                // installation".
                retVal = "Don't " + retVal.substring(0,1).toLowerCase() + retVal.substring(1);
            }
        }
        return retVal; 
    }

    public String getLabel()
    {
        String retVal = mLabel;
        return retVal;
    }
    
    /**
     * Restores the default and clears the set flag, so booleanValue() on non-BOOLEAN options
     * reports false again.
     */
    public void reset()
    {
        mValue = mDefaultValue;
        mValueIsSet = false;
    }
    
    public Object getDefaultValue() {return mDefaultValue;}
    
    /** Get option type
     * 
     * @return type of enum value
     */
    public OptionType getType() 
    {
        return mType;
    }
    
    /** return blank string which is longer than the longest pair of negative keys
     * 
     * @return blank string
     */
    private static String getSpace()
    {
        StringBuilder retVal = new StringBuilder();        
        
        // longest option string
        int length = 0;
        int offset = 3;
        
        for(InstallationOptions opt : values()) {
            // Uses the negative keys because for BOOLEAN options they are one character longer
            // than the positive ones, e.g. "--noslaveprocess" plus "-Z" is 18 characters, padded
            // by 3 to 21.
            String l = opt.getLongKey(false) + opt.getShortKey(false);
            if(l.length() > length ) length = l.length();
        }
        
        // if we found an item, add a space, else not...
        if(length > 0) {
            length += offset;
            for(int i = 0; i < length; i++) retVal.append(" ");
        }
        return retVal.toString();
    }
    
    private static String[] normalize(StringBuilder message, String[] argv) 
    {
        return argv;
    }
    
    /** Parse arguments for values as enum values of InstallationOptions
     * 
     * @param message   the error message will be returned here
     * @param argv      command line arguments
     * @param args      not used
     * 
     * - Proceed through options and assemble values
     * 
     * @return -1 if the usage text was requested, a value below -1 on error,
     * otherwise the index where parsing stopped. 
     */
    public static int parse(StringBuilder message, String argv[], List<String> args)
    {
        argv = normalize(message, argv);
        int retVal = 0;
        boolean handled = false;
        int index = 0;
        // Parsing stops at the first "--" and does not consume it, so the returned index points at
        // the "--" itself; with no "--" it equals argv.length.
        for(index = 0; (index < argv.length) && (! "--".equals(argv[index])); index++) {
            String arg = argv[index];
            handled = false;
            for(InstallationOptions opt : values()) {
                OptionType t = opt.getType();
                String s = opt.getShortKey(true);
                String l = opt.getLongKey(true);
                // A BOOLEAN option matches both its positive keys and its negated keys, e.g.
                // "-f"/"--force" set true, "-F"/"--noforce" set false.
                if(t == OptionType.BOOLEAN) {
                    if(arg. equals(s) || arg.equals(l)) {
                        handled = true;
                        opt.setValue(true);
                        break;
                    } else {
                        s = opt.getShortKey(false);
                        l = opt.getLongKey(false);
                        if(arg. equals(s) || arg.equals(l)) {
                            handled = true;
                            opt.setValue(false);
                            break;
                        }
                    }
                } else if(arg. equals(s) || arg.equals(l)) {
                    handled = true;
                    if(t != OptionType.USAGE) {
                        // An argument that begins with "-" is never taken as a value, so a
                        // negative number or a path starting with "-" is reported as a missing
                        // argument.
                        if((index + 1) >= argv.length || argv[index + 1].startsWith("-")) {
                            message.append("Missing mandatory argument for option ").append(s).append("/").append(l).append(".\n\n"); 
                            message.append(getUsage());
                            retVal = -2;
                            return retVal;
                        } else {
                            // take the next string as argument of the option
                            arg = argv[++index];
                        }
                    }
                    switch(t) {
                        case USAGE:
                            message.append(getUsage());
                            retVal = -1;
                            return retVal;
                            
                        case FILE: case DIRECTORY:
                            opt.setValue(new File(arg));
                            break;
                            
                        case STRING:
                            opt.setValue(String.valueOf(arg));
                            break;
                            
                        case URI:
                            try {
                                // if the arg looks like a file, interpret it as file... otherwise
                                // as URI
                                File f = new File(arg);
                                // Absolute paths and existing files become file URIs; anything
                                // else goes through new URI(), e.g. "lib/x.jar" that does not
                                // exist yet becomes a relative URI.
                                if(arg.startsWith("/") || f.exists()) {
                                    opt.setValue(f.toURI());
                                } else {
                                    opt.setValue(new URI(arg));
                                }
                            } catch(URISyntaxException e) {
                                message.append("Illegal URI argument for option ").append(s).append("/").append(l).append(":\n");
                                message.append("\"").append(arg).append("\"\n\n"); 
                                message.append(getUsage());
                                retVal = -2;
                                return retVal;
                            }
                            break;
                            
                        case INTEGER:
                            try {
                                opt.setValue(Integer.valueOf(arg));
                            } catch(NumberFormatException e) {
                                message.append("Illegal integer argument for option ").append(s).append("/").append(l).append(": ");
                                message.append("\"").append(arg).append("\"\n\n"); 
                                message.append(getUsage());
                                retVal = -3;
                                return retVal;
                            }
                            break;
                    }
                    // Stop scanning options after the first match; a key shared by two options
                    // would only ever reach the one declared first.
                    break;
                }
            }
            // Any argument matching no key, including a stray positional argument before "--",
            // ends parsing with -4.
            if(!handled) {
                message.append("Illegal option ").append(arg).append(".\n\n");
                message.append(getUsage());
                retVal = -4;
                return retVal;
            }
        }
        // if there was no error, return the index where we stopped parsing
        if(retVal >= 0) { retVal = index; }
        // return retVal or error
        return retVal;
    }

    public static String dump() {
        String retVal = "";
        for(InstallationOptions opt : values()) {
            String l = opt.getLongKey(true);
            String s = opt.getShortKey(true);
            boolean valueSet = opt.isValueSet();
            Object defVal = opt.getDefaultValue();
            // Each line shows the current value followed by the default in parentheses, prefixed
            // with "Changed:" when set on the command line.
            String line = (valueSet ? "Changed:  " : "          ") + s + " / " + l + " : "  + String.valueOf(opt.value()) + " (" + String.valueOf(defVal) + ")"; 
            retVal += line + "\n";
        }
        return retVal;
    }
    
    /**
     *  Produce usage text with list of options etc
     * 
     * @return text with Usage of options, help etc.
     */
    public static String getUsage()
    {
        StringBuilder retVal = new StringBuilder();
        retVal.append("NAME\n");
        retVal.append(indent).append("install - run installation program\n\n");
        retVal.append("SYNOPSIS\n");
        retVal.append(indent).append("install [OPTIONS]\n\n"); 
        retVal.append("DESCRIPTION\n");
        for(InstallationOptions opt : values()) {
            if(opt.getDescription(true) != null) {
                StringBuilder line = new StringBuilder();
                line.append(indent);
                line.append(opt.getShortKey(true)).append("  ").append(opt.getLongKey(true)).append(space);
                // Pads or truncates the key column to a fixed width so every description starts in
                // the same column.
                line.setLength(space.length() + indent.length());
                line.append(opt.getDescription(true));
                if(opt.getType() == OptionType.BOOLEAN) {
                    StringBuilder line2 = new StringBuilder();
                    line2.append(indent);
                    line2.append(opt.getShortKey(false)).append("  ").append(opt.getLongKey(false)).append(space);
                    line2.setLength(space.length() + indent.length());
                    line2.append(opt.getDescription(false));
                    line.append("\n").append(line2).append("\n");
                    line.append(indent).append(space);
                    line.append("Default: ");
                    // Shows the short key matching the default, e.g. gui defaults to true so "-g",
                    // force defaults to false so "-F".
                    line.append(opt.getShortKey(((Boolean) opt.getDefaultValue()).booleanValue())).append("\n");
                    retVal.append(line).append("\n"); 
                } else {
                    retVal.append(line).append("\n\n"); 
                }
            }
        }
        return retVal.toString();
    }



}
