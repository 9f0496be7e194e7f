/*
 * Command-line tool that loads a landscape configuration and either fills in message-server HTTP
 * ports from a properties file, refreshes message-server data from a second landscape while
 * keeping local ports, or exports the ports as key=value lines. main has evalCommandLine parse the
 * arguments into the singleton's fields, then exec dispatches on the parsed command. For the http
 * command, execHttp loads the landscape, applies the chosen update, and writes the XML to the
 * target file or to stdout. The -sysid flag decides whether property keys are system names or IDs,
 * both when reading and when exporting. evalCommandLine must run before exec, because exec
 * dereferences mCommand without a null check.
 */
package com.sap.platin.base.logon.util;

import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeFactory;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class updates a Landscape configuration file
 * with HTTP ports from a property file or with a old
 * (without HTTP port) landscape file
 */
public class LandscapeConverterAdmin {
    /**
     * Created lazily by get; main goes through get on every call, so the state parsed by
     * evalCommandLine is still there for exec or usage.
     */
    static LandscapeConverterAdmin mUhp;
    /** Commands of the command line */
    enum Command {
        kComVersion("version"),
        kComUsage("usage"),
        kComHelp("help"),
        kComHttp("httpupdate");

        private String comStr;
        Command(String str) {comStr = str;}
        @Override
        public String toString() {return comStr;}
        /**
         * Linear scan comparing each constant's command word exactly and case-sensitively, so
         * "httpupdate" gives kComHttp while "HTTPUPDATE" or an unknown word gives null.
         */
        public static Command getType(String str) {
            Command[] comArr = Command.values();
            Command type = null;
            for (int i = 0 ; i < comArr.length ; i++) {
                if (comArr[i].toString().equals(str)) {
                    type = comArr[i];
                    break;
                }
            }
            return type;
        }
    }
    /**
     * Null until evalCommandLine sets it from the first argument.
     */
    private Command mCommand;
    private enum FileType {
        Property,
        Landscape;
        /**
         * Matches the short option words returned by toString ("prop", "land"), not the constant
         * names; any other string yields null.
         */
        static FileType getType(String str) {
            FileType type  = null;
            if (str.equals(FileType.Property.toString())) {
                type = Property;
            } else if (str.equals(FileType.Landscape.toString())) {
                type = Landscape;
            }
            return type;
        }
        /**
         * The command-line option words come from here, so evalCommandLine and usage stay
         * consistent with getType.
         */
        @Override
        public String toString() {
            String ret = null; 
            switch (this) {
            case Property:
                ret = "prop";
                break;
            case Landscape:
                ret = "land";
                break;
            default :
                break;
            }
            return ret;
        }
    };
    /**
     * Set by -prop, -land or -export; the last of these on the command line wins, and execHttp
     * picks its update path from it.
     */
    private FileType mFileType = null;
    /**
     * Path that follows -prop or -land: a properties file or a central landscape file.
     */
    private String mSource;
    /**
     * First positional argument: the landscape to update or export.
     */
    private String mLS;
    /**
     * Second positional argument: output file; when null, results go to stdout.
     */
    private String mTargetLSName;
    private boolean mExport = false;
    private boolean mSysName = false;
    private boolean mAddComment = false;

    private LandscapeConverterAdmin() {}

    /** Get the static LandscapeConverterAdmin object */
    public static LandscapeConverterAdmin get() {
        if (mUhp == null) {
            mUhp  = new LandscapeConverterAdmin();
        }
        return mUhp;
    }

    /**
     * For each message server in ls1, looks up the server with the same ID in lsHttpPorts. If none
     * exists there but ls1 has a port, a new server built from ls1's XML node is added. If one
     * exists and either side has a port, it takes ls1's data through setup. When ls1 had no port,
     * the previously saved port is then restored, so a local 8000 survives a central entry without
     * a port. Servers with no port on either side are left untouched.
     */
    private void updateHttpPort(Landscape ls1, Landscape lsHttpPorts) {
        if (T.race("LANDSCAPE")) {
            T.race("LANDSCAPE","LandscapeConverterAdmin.updateHttpPort(LS, LS)");
        }
        for (int i = 0 ; i < ls1.getMS().size() ; i++) {
            LandscapeMessageServer ms1 = ls1.getMS().get(i);
            LandscapeMessageServer ms2 = lsHttpPorts.getMS().get(ms1.getID());
            if (ms2 == null && (ms1.getHttpPort() != null)) {
                ms2 = new LandscapeMessageServer(ms1.getXMLNode());
                lsHttpPorts.getMS().add(ms2);
            } else if(ms2 != null &&
                      (ms2.getHttpPort() != null || ms1.getHttpPort() != null)) {
                // Read before setup, since setup may replace the port with ms1's.
                String port = ms2.getHttpPort();
                ms2.setup(ms1);
                if (ms1.getHttpPort() == null) {
                    ms2.setHttpPort(port);
                }
            }
        }
    }

    /**
     * Set the http ports based on a property file.
     * The property file should contain lines of form
     * [ID = HTTPPort]
     */
    public void updateHttpPortByProperties(String propFileName, Landscape ls2) {
        if (T.race("LANDSCAPE")) {
            T.race("LANDSCAPE","LandscapeConverterAdmin.updateHttpPortByProperties" +
                "(<" + propFileName + ">, Landscape)");
        }
        Exception  ex = null;
        // Any failure is remembered and rethrown after the stream is closed, so execHttp
        // returns -1.
        try (FileInputStream fis = new FileInputStream(propFileName)) {
            Properties prps = new Properties();
            prps.load(fis);
            updateHttpPort(prps, ls2);
        } catch (IOException ioe) {
            ex = ioe;
            T.raceError("When closing stream", ioe);
        } catch (Exception e) {
            ex = e;
                T.raceError("LandscapeConverterAdmin.updateHttpPortByProperties" +
                "(<" + propFileName + ">, Landscape)");
        }
        if (ex != null) {
            throw new RuntimeException("Error in updateHttpPortByProperties");
        }
    }

    /**
     * Handles every String key in the properties and skips any other key type. With -sysid the key
     * is looked up as a system name, otherwise as an ID. An unknown key is only logged, and
     * processing moves on to the remaining keys.
     */
    private void updateHttpPort(Properties portProperties, Landscape ls2) {
        if (T.race("LANDSCAPE")) {
            T.race("LANDSCAPE","LandscapeConverterAdmin.updateHttpPort(Properties, Landscape)");
        }
        Enumeration<Object> keysEnum = portProperties.keys();
        while (keysEnum.hasMoreElements()) {
            Object obj = keysEnum.nextElement();
            if (!(obj instanceof String)) {
                continue;
            }
            String id = (String)obj;
            String port = portProperties.getProperty(id);
            LandscapeMessageServer ms2 = null;
            if (mSysName) {
                ms2 = ls2.getMS().getByName(id);
            } else {
                ms2 = ls2.getMS().get(id);
            }
            if (ms2 != null) {
                if (port != null) {
                    // remove comment
                    int comentIdx;
                    // Properties.load treats '#' as a comment only at the start of a line, so an
                    // inline comment such as the one export writes with -c arrives inside the
                    // value and is cut here.
                    comentIdx = port.indexOf("#");
                    if (comentIdx >= 0) {
                        port = port.substring(0,comentIdx);
                    }
                    port = port.trim();
                    // remove surrounding quotes
                    if (port.length() >= 2 &&
                        port.startsWith("\"") && port.endsWith("\"")) {
                        port = port.substring(1, port.length()-1);
                    }
                }
                // An empty value is still set, which is how an exported server without a port
                // reads back.
                ms2.setHttpPort(port);
                if (T.race("LANDSCAPE")) {
                    T.race("LANDSCAPE","  " + ms2.getName() + " sethttp: " + ms2.getHttpPort() + "  " +
                        ms2.getDescription());
                }
            } else {
                T.raceError("LandscapeConverterAdmin.updateHttpPort() id not found <" + id + ">");
            }
        }
    }


    /**
     * Export the http ports to an property file OR to stdout.
     * The property file contains lines of form
     * [ID = HTTPPort]
     */
    public void export(String propFileName, Landscape ls2) {
        if (T.race("LANDSCAPE")) {
            T.race("LANDSCAPE","LandscapeConverterAdmin.export" +
                    "(<" + propFileName + ">, Landscape)");
        }
        // Each line is key=port; a server without a port gets an empty value, which reads back
        // as no port. The key choice follows -sysid so the file can be read back by
        // updateHttpPort(Properties, Landscape).
        ArrayList<String> lines = new ArrayList<>();
        // Lines are built in landscape order before any output is opened. With -c, a tab and '#'
        // followed by the other identifier are appended, for example "abc=3200\t# PRD" when keyed
        // by ID.
        for (int i =  0 ; i < ls2.getMS().size() ; i++) {
            String str = "";
            LandscapeMessageServer ms1 = ls2.getMS().get(i);
            if (mSysName) {
                String key = ms1.getName();
                String val = ms1.getHttpPort() == null ? "" : ms1.getHttpPort();
                str = key + '=' + val;
                if (mAddComment) {
                    str += "\t# " + ms1.getID();
                }
            } else {
                String key = ms1.getID();
                String val = ms1.getHttpPort() == null ? "" : ms1.getHttpPort();
                str = key + '=' + val;
                if (mAddComment) {
                    str += "\t# " + ms1.getName();
                }
            }
            lines.add(str);
        }
        // With a file name, a header line naming the landscape's config file is written first,
        // then each line in UTF-8 ending in '\n'. A write failure is remembered, the stream is
        // closed in finally, and then a RuntimeException is thrown, which execHttp reports as -2.
        // Without a file name, only the lines go to stdout, with no header.
        if (propFileName != null) {
            FileOutputStream fos = null;
            String str = null;
            Exception ex = null;
            try {
                fos = new FileOutputStream(propFileName);
                str = "# HTTP ports from " + ls2.getConfigFile() + '\n';
                fos.write(str.getBytes("UTF-8"));
                for (int i = 0 ; i < lines.size() ; i++) {
                    str = lines.get(i) + '\n';
                    fos.write(str.getBytes("UTF-8"));
                }
            } catch (Exception e) {
                ex = e;
                T.raceError("LandscapeConverterAdmin.export" +
                        "(<" + propFileName + ">, Landscape)");
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    T.raceError("When closing stream", e);
                }
            }
            if (ex != null) {
                throw new RuntimeException("Error in export");
            }
        } else {
            for (int i = 0 ; i < lines.size() ; i++) {
                System.out.println(lines.get(i));
            }
        }
    }

    /**
     * Evaluate the command line
     * @param args comand line
     */
    private int evalCommandLine(String [] args) {
        // Returns 0 on success, otherwise the first error found: 5 for a missing or unknown
        // command, 1 for -prop or -land without a path, 2 for a third positional argument, 3 or 4
        // for the http command without a file type or landscape, and -10 when help is requested.
        // Unrecognized options are ignored. Example: "httpupdate -sysid -prop p.properties ls.xml
        // out.xml" sets mSysName, Property, mSource p.properties, mLS ls.xml, mTargetLSName
        // out.xml, and returns 0.
        int error = 0;
        int traceLevel = 0;
        mCommand = null;
        if (args.length > 0) {
            mCommand = Command.getType(args[0]);
        }
        if (mCommand == null) {
            error = 5;
        } else {
            // The loop stops at the first error, so later arguments are not parsed.
            for (int i = 1 ; i < args.length && error == 0; i++) {
                String val = args[i];
                if (val.startsWith("-")) { // Options
                    // strip the leading dash
                    val = val.substring(1);
                    if (val.equals(FileType.Landscape.toString()) ||
                        val.equals(FileType.Property.toString())) {
                        mFileType = FileType.getType(val);
                        if (i + 1 < args.length) {
                            // Pre-incrementing i consumes the path so it is not also taken as a
                            // positional argument.
                            mSource = args[++i];
                        } else {
                            error = 1;
                            // Argument expected
                        }
                    } else if (val.equals("export")) {
                        // Forcing the Property file type lets the http checks below pass; mExport
                        // then sends execHttp down the export path instead.
                        mFileType = FileType.Property;
                        mExport = true;
                    } else if (val.equals("?") || val.equals("-help")) {
                        error = -10;
                    } else if (val.equals("v")) {
                        // One -v enables the LANDSCAPE trace; two or more also add LANDSCAPE2.
                        traceLevel++;
                    } else if (val.equals("c")) {
                        mAddComment = true;
                    } else if (val.equals("sysid")) {
                        mSysName = true;
                    }
                } else {
                    if (mLS == null) {
                        mLS = val;
                    } else if (mTargetLSName == null) {
                        mTargetLSName = val;
                    } else {
                        // landscape file already defined
                        error = 2;
                    }
                }
            }
            if (traceLevel > 0) {
                String trace = "LANDSCAPE";
                if (traceLevel > 1) {
                    trace += ":LANDSCAPE2";
                }
                T.raceSetup(trace, ":");
            }
            // The arguments are logged only after the trace setup, so a -v anywhere on the line
            // makes them appear.
            if (T.race("LANDSCAPE")) {
                String argsAll = "  Arguments: ";
                for (int i = 0 ; i < args.length ; i++) {
                    argsAll += args[i] + " ";
                }
                T.race("LANDSCAPE", argsAll);
            }
            // These checks run only for the http command, and only when no
            // earlier error was set, so the first error code is kept.
            if (mCommand == Command.kComHttp && mFileType == null && error == 0) {
              // "Property or Landscape file is missing";
                error = 3;
            }
            if (mCommand == Command.kComHttp && mLS == null && error == 0) {
                // Configuration file (Landscape) Missing
                error = 4;
            }
        }
        return error;
    }

    /** Print out the help */
    private void usage(int error) {
        // Help requests (-10) and the help command (0) print only the text, without an error line.
        if (error != 0 && error != -10) {
            System.out.println("LandscapeConverterAdmin Error: " + error);
        }
        System.out.println("Name:");
        System.out.println("      LandscapeConverterAdmin - update http ports in landscape, update messageserver data in a LS with http ports");
        System.out.println("      or export ports to a properties file");
        System.out.println("Synopsis:");
        System.out.println("      " + Command.kComHttp + " [Options] -" +
                FileType.Property.toString() + " propertyfile landscapefile [outputlandscapefile]");
        System.out.println("      " + Command.kComHttp + " [Options] -" +
                FileType.Landscape.toString() + " centrallandscapefile landscapefile [outputlandscapefile]");
        System.out.println("      " + Command.kComHttp + " [Options] -export landscapefile [outputfile]");
        System.out.println("Options:");
        System.out.println("      -?       this help");
        System.out.println("      -v       be verbose");
        System.out.println("      -c       add comment to property file for every server for export.");
        System.out.println("      -version print out version");
        System.out.println("      -sysid   when using property files use SystemID instead of UUID");
        System.out.println("Description:");
        System.out.println("   Conmmand " + Command.kComHttp + ":");
        System.out.println("      With option -prop the http_ports are read from a property file of form [UUID=HTTPPORT]");
        System.out.println("       or [SYSTEMID=HTTPPORT] (see option -sysid) and are updated in the landscape.");
        System.out.println("       If outputlandscapefile is omitted, then the result is dumped to the stdout.");
        System.out.println("      With option -land the http_ports in landscapefile are preserved but the rest like");
        System.out.println("       Name, Description and host are updated from centrallandscapefile. ");
        System.out.println("       If outputlandscapefile is omitted, then the result is dumped to the stdout.");
        System.out.println("      With option -export the http_ports in landscapefile are exported.");
        System.out.println("       property file of form [UUID=HTTPPORT] or [SYSTEMID=HTTPPORT] (see option -sysid)");
        System.out.println("       If outputfile is omitted, then the result is dumped to the stdout.");
        System.out.println();
        System.out.println("Acme Corp (c) 2016");
    }

    /**
     * Call the method for the parsed command
     * @return 0 on success, otherwise an error code
     */
    private int exec() {
        // Non-http commands ignore every parsed option.
        int ret = -1;
        if (mCommand.equals(Command.kComHttp)) {
            ret = execHttp();
        } else if (mCommand.equals(Command.kComHelp) || mCommand.equals(Command.kComUsage)) {
            ret = 0;
            usage(0);
        } else if  (mCommand.equals(Command.kComVersion)) {
            ret = 0;
            System.out.println("Version: " + Version.CURRENT.getFullProductName());
        }
        return ret;
    }

    /**
     * Returns 0 on success, -1 when a landscape or properties file cannot be loaded, -2 when
     * export cannot write, and 1000 when the updated landscape cannot be saved.
     */
    private int execHttp() {
        // Runs before any Landscape is constructed, so both landscapes are loaded with the factory
        // defaults.
        LandscapeFactory.setupFactoryDefaults();
        URI lsURI = LandscapeUtil.makeURI(mLS);
        Landscape ls2 = new Landscape(lsURI);
        // A missing target file only prints a warning, and processing continues with the landscape
        // object as created; any other load error stops here.
        if (ls2.getLandscapeError() == Landscape.kLSRetErrFileNotFound) {
            // Warning missing target file
            System.err.println("LandscapeConverterAdmin: file not found <" + mLS + ">");
        } else if (ls2.getLandscapeError() != Landscape.kLSRetNoError) {
            // target landscape could not be loaded
            System.err.println("LandscapeConverterAdmin: error loading <" + mLS + "> #: " +
                               ls2.getLandscapeErrorString());
            return -1;
        }
        if (mExport) {
            try {
                export(mTargetLSName, ls2);
            } catch (Exception ex) {
                System.err.println("LandscapeConverterAdmin: error writing <" + mTargetLSName + "> #: " + ex);
                return -2;
            }
        } else {
            if (mFileType == FileType.Property) {
                try {
                    updateHttpPortByProperties(mSource, ls2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return -1;
                }
            } else if (mFileType ==
                       FileType.Landscape) {
                // The source landscape must load without any error, unlike the target, where a
                // missing file is tolerated.
                Landscape ls1 =
                    new Landscape(LandscapeUtil.makeURI(mSource));
                if (ls1.getLandscapeError() != Landscape.kLSRetNoError) {
                    // source landscape could not be loaded
                    System.err.println("LandscapeConverterAdmin: error loading <" + mSource + "> #: " +
                                       ls1.getLandscapeError());
                    return -1;
                }
                updateHttpPort(ls1, ls2);
            }
            // Both settings apply before either output path, so a file and a stdout dump carry the
            // same sorted, updated content.
            ls2.setUpdated();
            ls2.setSaveSorted(true);
            if (mTargetLSName != null) {
                try {
                    ls2.persistDOM(mTargetLSName);
                } catch (Exception ex) {
                    System.err.println("LandscapeConverterAdmin: error writing <" + mTargetLSName + ">");
                    return 1000;
                }
            } else {
                // Without an output name the XML is printed to stdout, as usage describes.
                String xmlString = ls2.getXMLNode().dump();
                System.out.println(xmlString);
            }
        }
        return 0;
    }


    /**
     * The first parse error prints the usage text. Any code other than -10 is also written to
     * stderr, so asking for help produces no error message.
     */
    public static void main(String [] args) {
        int err = LandscapeConverterAdmin.get().evalCommandLine(args);
        if (err == 0) {
            LandscapeConverterAdmin.get().exec();
        } else {
            LandscapeConverterAdmin.get().usage(err);
            if (err != -10) {
                System.err.println("LandscapeConverterAdmin.main() Error: " + err);
            }
        }
    }

}
