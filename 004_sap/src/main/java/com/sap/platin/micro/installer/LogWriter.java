/*
 * Sends installer messages to an append-mode log file, to the console, or to both, through one
 * static instance. openLog must run before any message can reach the file; until then, and again
 * after closeLog, every message goes to System.out. For each message, writeLogImpl decides from
 * the verbose, gui and slave options and the message type whether it also goes to the screen. It
 * then hands the message to the info, warning or error writer, and the error writer frames its
 * output in banner lines.
 */
package com.sap.platin.micro.installer;

import com.sap.platin.trace.T;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/** Application that produces installation output. It writes the output to file 
 * (installation log file) and, in verbose mode or without a log file, prints it
 * on the system console. Every output line gets a prefix.
 */
public class LogWriter

{
    /**
     * Singleton Instance
     */
    private static LogWriter mInstance = new LogWriter();

    /**
     * Writer for the Install log file
     */
    private static PrintWriter mLogWriter = null;
    
    /**
     * Name of log file.
     */
    private File mLogFile;

    static 
    {
        mInstance = new LogWriter();
    }
    
    /** Private constructor
     * 
     */
    private LogWriter()
    {
    }

    /**
     * Open the log file.
     */
    public static boolean openLog(File logfile)
    {
        // Returns true on failure and false once the file is open, as openLogImpl defines.
        return mInstance.openLogImpl(logfile);
    }

    public static boolean closeLog()
    {
        // Always returns false, whether or not a log was open.
        return mInstance.closeLogImpl();
    }


    public static File getLogfile()
    {
        // Null before a successful openLog and again after closeLog.
        return mInstance.mLogFile;
    }
    
    public static void writeLog(String text) {
        // Plain text is logged as an info message.
        writeLog(MsgType.info, text);
    }
    
    public static void writeLog(MsgType type, String text) {
        mInstance.writeLogImpl(type, text, null);
    }
    
    public static void writeLog(MsgType type, String text, Throwable t) {
        mInstance.writeLogImpl(type, text, t);
        // Auto-flush fires only on println, so this flush pushes any trailing print output, such
        // as the stack trace written by info, into the file.
        if (mLogWriter != null) {
            mLogWriter.flush();
        }
    }
    
    /**
     * Open the log file.
     * 
     * @return true if the log file could not be opened
     */
    private boolean openLogImpl(File logfile)
    {
        boolean retVal = true;
        // A null file or an already open log leaves all state unchanged and returns true, so a
        // second openLog never switches to another file.
        if ((logfile != null) && (mLogWriter == null))
        {
            mLogFile = logfile;
            File logPath = null;
            logPath = logfile.getParentFile();
            // Missing parent directories are created first; a bare file name has no parent and
            // opens relative to the working directory.
            if ((logPath != null) && !logPath.exists())
            {
                logPath.mkdirs();
            }
            try
            {
                // Append mode keeps output from earlier runs, and the second argument makes every
                // println flush.
                mLogWriter = new PrintWriter(new FileOutputStream(logfile, true), true);
                T.raceToFile(logfile.getAbsolutePath(), false);

                // Reached only when the stream opened, so false here means success.
                retVal = false;
            }
            catch (FileNotFoundException e)
            {
                // mLogWriter stays null, so later messages keep going to the console.
                T.raceError("MicroUtils.openLog(): can't open file output stream to installation log file " + logfile, e);
            }
        }
        return retVal;
    }

    private boolean closeLogImpl()
    {
        boolean retVal = false;
        if (mLogWriter != null)
        {
            T.raceToFile(null, false);
            mLogWriter.close();
            // Clearing the writer lets a later openLog open a file again and sends output back to
            // the console in the meantime.
            mLogWriter = null;
            mLogFile = null;
        }
        return retVal;
    }

    private void warning(String outputString, Throwable t, boolean toScreen) {
        if (mLogWriter != null) {
            mLogWriter.println(T.formatLines(T.getPrefix("WARNING"), outputString));
            if (t != null) {
                mLogWriter.println(T.formatStackTrace(T.getPrefix("WARNING"), t));
            }
        }
        // The console also gets the message whenever no log is open, so warnings are not dropped
        // before openLog or after closeLog.
        if (toScreen || mLogWriter == null) {
            System.out.println(T.formatLines(T.getPrefix("WARNING"), outputString));
            if (t != null) {
                System.out.println(T.formatStackTrace(T.getPrefix("WARNING"), t));
            }
        }
    }
    
    private void error(String outputString, Throwable t, boolean toScreen) {
        if (mLogWriter != null) {
            // Banner lines above and below set errors apart from the rest of the output.
            mLogWriter.println("############################# ERROR #############################");
            mLogWriter.println(T.formatLines(T.getPrefix("ERROR"), outputString));
            if (t != null) {
                mLogWriter.print(T.formatStackTrace(T.getPrefix("ERROR"), t));
            }
            mLogWriter.println("############################# ERROR #############################");
        }
        if (toScreen || mLogWriter == null) {
            System.out.println("############################# ERROR #############################");
            System.out.println(T.formatLines(T.getPrefix("ERROR"), outputString));
            if (t != null) {
                System.out.print(T.formatStackTrace(T.getPrefix("ERROR"), t));
            }
            System.out.println("############################# ERROR #############################");
        }
    }
    
    private void info(String outputString, Throwable t, boolean toScreen) {
        if (mLogWriter != null) {
            mLogWriter.println(T.formatLines(T.getPrefix(""), outputString));
            if (t != null) {
                mLogWriter.print(T.formatStackTrace(T.getPrefix("ERROR"), t));
            }
        }
        if (toScreen || mLogWriter == null) {
            System.out.println(T.formatLines(T.getPrefix(""), outputString));
            if (t != null) {
                System.out.print(T.formatStackTrace(T.getPrefix(""), t));
            }
        }
    }

    /**
     * Write the specified message to the install log and potentially to standard output depending on
     * verbose option and type if message if writing to screen is not switched off.
     * 
     * @param type
     *            Message type
     * @param text
     *            Message text.
     */
    private void writeLogImpl(MsgType type, String text, Throwable t)
    {
        // Verbose mode sends everything to the screen; otherwise only success and failure do, and
        // only with the GUI off or in slave mode. With the defaults (verbose false, gui true,
        // slave false) nothing goes to the screen while a log is open, whereas --nogui sends
        // success and failure there too.
        boolean toScreen =    InstallationOptions.verbose.booleanValue()
                     ||   (   (   (type == MsgType.success) || (type == MsgType.failure))
                          && (   (! InstallationOptions.gui.booleanValue())
                              || ( InstallationOptions.slave.booleanValue())));
        // Empty or null text is reported, but the method still goes on to write it.
        if((text == null) || (text.length() == 0)) {
            T.raceError("text is null", new Throwable("LogWriter.writeLogImpl(): text is null"));
        }
        
        switch(type) {
            // success uses the info output and failure uses the error banner, so neither has a
            // format of its own.
            case info:
            case success:
                info(text, t, toScreen);
                break;
            case warning:
                warning(text, t, toScreen);
                break;
            case failure:
            case error:
                error(text, t, toScreen);
                break;
        }
    }

}
