/*
 * Talks to the UNIX lp system through subprocesses and a configured spooler command. Queue lists,
 * the default queue and queue checks come from running lpstat, with the path found by
 * locateCommand. Print data is written to the stdin of a spooler process started by
 * GuiDesktopModel.openCommand, with job settings passed as single-letter macros. Queue names are
 * cached in mQueueNames, which init fills and getQueueNames refreshes on request. Each subprocess
 * call runs inside Subject.doAsPrivileged with the SAPGUICore subject, so it gets that subject's
 * permissions rather than the caller's.
 */
package com.sap.platin.base.printing;

import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.trace.T;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.security.auth.Subject;

/**
 * Base class for printing systems using the UNIX lp print system.
 * The implementation of this class makes following assumptions:
 * <ul>
 * <li>data written to the printing stream will be processed by a command specified in the gui config
 * file</li>
 * <li>there are queues</li>
 * <li>there is a way to find the available queues</li>
 * <li>each queue can be accessed by a printing command specified in the gui config file</li>
 * </ul>
 */
public class UnixPrintingModel extends GuiPrintingModel {

    // store queue names internally until queue names are re-read
    private String[] mQueueNames;

    /**
     * Reports printing as possible unconditionally; whether a queue exists is only checked
     * separately through isQueueAvailable.
     */
    @Override
    protected boolean isPrintingPossible() {
        return true;
    }

    @Override
    protected void init() {
        // Queue names are read at init so a later getQueueNames(false) can return the cached array
        // without starting lpstat.
        super.init();
        //           read queues
        mQueueNames = readSystemQueueNames();
    }

    @Override
    protected boolean isQueueAvailable(final String queueName) {
        // Runs lpstat under the SAPGUICore subject with a null access control context, so process
        // creation is checked against that subject.
        return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
            new PrivilegedAction<Boolean>() {
                public Boolean run() {
                    // Starts as a nonzero status so that an IOException or an interruption before
                    // waitFor returns leaves the result false.
                    int result = 1;     // failure
                    // The command is lpstat -a followed by the queue name; only its exit status is
                    // used, not its output.
                    String[] lpstatCmd = new String[] { locateCommand("lpstat"), "-a", queueName };
                    try {
                        if (T.race("PRINT1")) {
                            T.race("PRINT1", "UnixPrintingModel.isQueueAvailable(): Start lpstat -a process to query queue " + queueName);
                        }
                        Process p = Runtime.getRuntime().exec(lpstatCmd);
                        if (T.race("PRINT1")) {
                            T.race("PRINT1", "UnixPrintingModel.isQueueAvailable(): Wait for lpstat to return ...");
                        }
                        // Blocks until lpstat ends and keeps its exit code as the answer.
                        result = p.waitFor();
                        if (T.race("PRINT1")) {
                            T.race("PRINT1", "UnixPrintingModel.isQueueAvailable():  ... lpstat result: " + result);
                        }
                    }
                    catch (IOException e) {
                        T.raceError("UnixPrintingModel.isQueueAvailable(" + queueName + "): Exception while printing: " + e, e);
                    }
                    catch (InterruptedException e) {
                        T.raceError("UnixPrintingModel.isQueueAvailable(" + queueName + "): wait for lpstat process interrupted: " + e, e);
                    }
                    // Exit code 0 gives true; any other code, for example 1, gives false.
                    return (result == 0) ? true : false;
                }
            }, null);
    }

    @Override
    protected BufferedOutputStream createPrintDataTraceStream(GuiPrintJob printJob) {
        // The stream stays null unless PRINT tracing is on and a temp file was created, so callers
        // must accept a null trace stream.
        BufferedOutputStream f_ostream = null;
        File printDataFile = null;
        // Create print data tracing stream
        if (T.race("PRINT")) {
            T.race("PRINT", "UnixPrintingModel.createPrintDataTraceStream(): create trace stream");
        }
        if (T.race("PRINT")) {
            try {
                // work directory
                File workDir = PathInfo.getCurrent().locatePath(PathInfo.D_TRACEDIR,true);
                // Creates a file such as printData123.data in the trace directory; an IOException
                // here is swallowed and leaves the stream null.
                printDataFile = File.createTempFile("printData",".data",workDir);
                if (printDataFile != null) {
                    f_ostream = new BufferedOutputStream(new FileOutputStream(printDataFile));
                    if (T.race("PRINT")) {
                        T.race("PRINT", "GenericUnixPrintingModel.createPrintDataTraceStream(): print data is written to " + printDataFile.getPath());
                    }
                }
            } catch (IOException e) {

            }
        }
        // The job's trace stream is always set, to null when tracing is off or failed, which
        // clears any earlier value.
        printJob.setTraceStream(f_ostream);
        return f_ostream;
    }

    @Override
    protected BufferedOutputStream createPrintOutputStream(final GuiPrintJob printJob) {
        return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
            new java.security.PrivilegedAction<BufferedOutputStream>() {
                public BufferedOutputStream run() {
                    if (T.race("PRINT")) {
                        T.race("PRINT", "GenericUnixPrintingModel.createPrintOutputStream()");
                    }

                    // Create the printing process
                    HashMap<Character, String> macros = new HashMap<Character, String>();

                    // Each macro is added only when it has a value: an empty or null queue name,
                    // zero or fewer copies, or an empty options string adds no entry.
                    if (printJob.getQueueName() != null && printJob.getQueueName().length() != 0) {
                        macros.put ('p', printJob.getQueueName());
                    }
                    if (printJob.getCopies() > 0) {
                        // Copies are passed as text, for example 3 copies becomes the macro n with
                        // value "3".
                        macros.put ('n', "" + printJob.getCopies());
                    }
                    if (getPrintingSystemOptionsString() != null && getPrintingSystemOptionsString().length() != 0) {
                        macros.put ('o', getPrintingSystemOptionsString());
                    }

                    // A suppressed print dialog selects the InvisibleSpooler command key instead
                    // of Spooler.
                    String spoolKey = printJob.suppressPrintDialog() ?  "InvisibleSpooler" : "Spooler";

                    BufferedOutputStream b_ostream = null;
                    try {
                        Process proc = GuiDesktopModel.openCommand(spoolKey, null, macros);
                        // Wraps the spooler process's stdin, so whatever the job writes to this
                        // stream is fed to the configured print command.
                        b_ostream = new BufferedOutputStream(proc.getOutputStream());
                        printJob.setOutputStream(b_ostream);
                    }
                    catch (IOException e) {
                        if (T.race("PRINT")) {
                            T.raceError("UnixPrintingModel.createOutputStream(): can't create printing output stream: " + e, e);
                        }
                    }
                    // Null when the spooler command could not be started; the job's output stream
                    // is then left unchanged.
                    return b_ostream;
                }
            }, null);
    }

    @Override
    public String[] getQueueNames(boolean reReadQueues) {
        // lpstat runs only on the first call or when a re-read is requested; otherwise the same
        // cached array is returned.
        if (mQueueNames == null || reReadQueues) {
            mQueueNames = readSystemQueueNames();
        }
        return mQueueNames;
    }

    @Override
    public String getDefaultQueueName() {
        return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
            new PrivilegedAction<String>() {
                public String run() {
                    // Stays empty when lpstat prints nothing, prints a line without a colon, or
                    // fails with an IOException.
                    String dPrinter = "";
                    String[] lpstatCmd = new String[] { locateCommand("lpstat"), "-d" };
                    try {
                        if (T.race("PRINT")) {
                            T.race("PRINT", "UnixPrintingModel.getDefaultQueueName(): Start lpstat -d process to find default queue ");
                        }
                        Process p = Runtime.getRuntime().exec(lpstatCmd);
                        BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                        // Only the first output line of lpstat -d is read.
                        String line = br.readLine();
                        if (T.race("PRINT")) {
                            T.race("PRINT", "UnixPrintingModel.getDefaultQueueName():   -> \"" + line + "\"");
                        }
                        if (line != null) {
                            int index = line.indexOf(':');
                            if (index != -1) {
                                // Takes the trimmed text after the first colon, for example
                                // "system default destination: office" becomes "office".
                                dPrinter = line.substring(index+1).trim();
                            }
                        }
                    }
                    catch (IOException e) {
                        T.raceError("UnixPrintingModel.getDefaultQueueName(): IOException while getting name of default queue: " + e, e);
                    }
                    if (T.race("PRINT")) {
                        T.race("PRINT", "UnixPrintingModel.getDefaultQueueName(): result = " + dPrinter);
                    }
                    return dPrinter;
                }
            }, null);
    }

    @Override
    public String getPrintingModelName() {
        return "Generic Unix lp System";
    }

    // Read system queues names etc
    private String[] readSystemQueueNames() {
        return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
            new PrivilegedAction<String[]>() {
                public String[] run() {
                    // lpstat -a prints one line per queue; the queue name is taken as the first
                    // whitespace-separated token of each line.
                    String[] lpstatCmd = new String[] { locateCommand("lpstat"), "-a" };
                    ArrayList<String> printers = new ArrayList<String>();
                    try {
                        if (T.race("PRINT")) {
                            T.race("PRINT", "UnixPrintingModel.readSystemQueueNames(): Start lpstat -a process to find print queues");
                        }
                        Process p = Runtime.getRuntime().exec(lpstatCmd);
                        BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                        String line;
                        while ((line = br.readLine()) != null) {
                            if (T.race("PRINT")) {
                                T.race("PRINT", "UnixPrintingModel.readSystemQueueNames():   -> " + line);
                            }
                            // parse line to extract printer name
                            StringTokenizer st = new StringTokenizer(line);
                            // Lines of only whitespace have no token and are skipped, so they add
                            // no empty names.
                            if (st.hasMoreTokens()) {
                                // For example "office accepting requests since ..." adds "office".
                                printers.add(st.nextToken());
                            }
                        }
                    }
                    catch (IOException e) {
                        T.raceError("UnixPrintingModel.readSystemQueueNames(): IOException while getting queue names: " + e, e);
                    }
                    // On an IOException the names read so far are returned, so the result may be
                    // empty but is never null.
                    return printers.toArray(new String[printers.size()]);
                }
            }, null);
    }

    /**
     * Locate a system command.
     * If the command cannot be located by the Desktop services, the command string is returned
     * in order to allow the system resolving the command by the PATH variable.
     *
     * @param cmd the command wanted
     * @return a string pointing to the desired command
     */
    protected final static String locateCommand(String cmd) {
        // Falls back to the bare command name when GuiDesktopModel cannot locate the file.
        String retVal = cmd;
        File f = GuiDesktopModel.locateCommand(cmd);
        if (f != null) {
            // A located command is passed as an absolute path, so lpstat runs regardless of the
            // working directory.
            retVal = f.getAbsolutePath();
        }
        if (T.race("PRINT")) {
            T.race("PRINT", "UnixPrintingModel.locateCommand(): cmd: " + cmd+ ", result = " + retVal);
        }
        return retVal;
    }

}
