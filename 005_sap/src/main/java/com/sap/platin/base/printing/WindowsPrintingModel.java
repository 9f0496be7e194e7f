package com.sap.platin.base.printing;

import com.sap.platin.base.notification.Notify;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.trace.T;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.AccessControlException;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * This class handles printing under windows. The data in the <code>GuiPrintJob</code> object is
 * written to a temporary file. The JNI call passes the name of this file to the native printing
 * routines, which print the file.
 * <p>
 * If the native library could not be loaded, the user may save the print data to a file instead.
 */
public class WindowsPrintingModel extends GuiPrintingModel {

    /** The library file loaded. */
    private final File mLibraryFile = PathInfo.getCurrent().locatePath(PathInfo.F_SAPWINDLL);

    /** Library path on success, error message on failure */
    private String mLoadLibraryMessage = null;

    /** true if loading the library worked */
    private boolean mLibraryLoaded = false;
    
    /**
     * Constructor. Try to load native library.
     */
    public WindowsPrintingModel() {
        if (T.race("PRINT")) {
            T.race("PRINT", "WindowsPrintingModel(): Try to load shared library");
        }

        // The library load is attempted once, at construction. Later calls only consult the stored
        // result.
        mLibraryLoaded = loadLibrary(); // loads the library; may have an error
        String message = mLibraryLoaded ? //
                "WindowsPrintingModel(): shared library loaded: " + mLibraryFile : //
                "WindowsPrintingModel(): loading failed: " + mLibraryFile;

        if (T.race("PRINT")) {
            T.race("PRINT", message);
        }
    }

    @Override
    public String getPrintingModelName() {
        return "Windows system spooler";
    }

    @Override
    protected PrintOption[] createPrintOptions() {
        return new PrintOption[] {};
    }

    /**
     * Load the native printing library.
     * Errors and denied access are reported to the user.
     * 
     * @return true  if library has successfully been loaded
     */
    private boolean loadLibrary() {
        boolean retVal = false;
        try {
            // On failure, mLoadLibraryMessage holds the error text, which the save-or-discard
            // dialog shows to the user.
            System.load(mLibraryFile.getAbsolutePath());
            mLoadLibraryMessage = mLibraryFile.getAbsolutePath();
            retVal = true;
        } catch (UnsatisfiedLinkError e) {
            mLoadLibraryMessage = e.getMessage();
            String errorMessage = "Could not load native library:\n\"" + mLibraryFile;
            Notify.error("Could not load library", null, errorMessage, null, e);
        } catch (AccessControlException e) {
            mLoadLibraryMessage = e.getMessage();
            String errorMessage = "Loading native library: \"" + mLibraryFile + "\" " + "has been denied.";
            Notify.accessViolation(errorMessage, e);
        }
        return retVal;
    }

    /**
     * Return option string assembled from options.
     * Since settings are not available under windows, an empty string is returned.
     *
     * @return an empty string
     */
    protected String getPrintingSystemOptionsString() {
        if (T.race("PRINT")) {
            T.race("PRINT", "WindowsPrintingSystem.createPrintDataTraceStream(): there are no options for printing");
        }
        return "";
    }

    /**
     * Return the state of the printing system.
     * Printing is possible if the native library has been loaded.
     *
     * @return true if printing is possible
     */
    protected boolean isPrintingPossible() {
        return mLibraryLoaded;
    }

    /**
     * Creates a print data trace stream. There is no trace stream under windows, so this
     * method does nothing and returns null.
     */
    protected BufferedOutputStream createPrintDataTraceStream(GuiPrintJob printJob) {
        if (T.race("PRINT")) {
            T.race("PRINT", "WindowsPrintingSystem.createPrintDataTraceStream(): there is no trace stream to create");
        }
        printJob.setTraceStream(null);
        return null;
    }

    /**
     * Create a stream to which the print data can be written.
     * <p>
     * The temporary file will be created. The data written to the stream created at
     * the end of this method is written to the temporary file to print.
     *
     * @param printJob - object containing information about the print job (e.g. stream, content, copies, ...)
     * @return the stream to write the data into
     */
    protected BufferedOutputStream createPrintOutputStream(final GuiPrintJob printJob) {
        return Subject
                .doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
        new java.security.PrivilegedAction<BufferedOutputStream>() {
            public BufferedOutputStream run() {
                if (T.race("PRINT")) {
                    T.race("PRINT", "WindowsPrintingSystem.createPrintOutputStream(): Printing thread: "
                            + Thread.currentThread().getName() + ", printerName = " + printJob.getQueueName()
                            + ", streamSize = " + printJob.getStreamSize() + ", copies = " + printJob.getCopies());
                }

                // Data will be printed from this temporary file
                File printDataFile = null;
                // With the library loaded, print data goes to a temporary file for the native
                // printer. Otherwise the user decides where the data goes.
                if (isPrintingPossible()) {
                    // get file to print; the work directory is used while tracing
                    File workDir = PathInfo.getCurrent().locatePath(PathInfo.D_GUITMPDIR, true); 
                    // While tracing, the temp file is placed in the D_TRACEDIR directory instead of
                    // D_GUITMPDIR.
                    if (T.race("PRINT")) {
                        workDir = PathInfo.getCurrent().locatePath(PathInfo.D_TRACEDIR, true); 
                    }
                    try {
                        printDataFile = File.createTempFile("printData", ".data", workDir);
                    } catch (IOException e) {
                        T.raceError("WindowsPrintingModel.createPrintOutputStream(): could create temporary file: " + e, e);
                    }
                } else {
                    // printing is not possible: ask user what to do with print data
                    String errorText = "Could not load printing library:\n" + "\"" + mLibraryFile.getAbsolutePath() + "\"\n"
                                        + "The following error was reported:\n" + "     " + mLoadLibraryMessage;
                    errorText = errorText + "\n\n" + "You can save the print data to a file " + "or discard the print job and cancel printing.";
                    T.raceError(errorText);
                    Object[] options = { "Save Print data ...", "Discard print job" };
                    // rc is 0 only when the first option, "Save Print data ...", is chosen.
                    // Closing the dialog or choosing discard takes the else branch.
                    int rc = JOptionPane.showOptionDialog(null, errorText, "Printing Error", JOptionPane.YES_NO_OPTION,
                    JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                    // copy print data to file
                    if (rc == 0) {
                        // get data file choosen by user (user action needed -> GUI code)
                        printDataFile = Subject.doAsPrivileged(GuiPrincipal.createSubject(
                                        GuiPrincipal.Subjects.SAPGUIUser), new PrivilegedAction<File>() {
                            public File run() {
                                int rcv = 0;
                                File retVal = null;
                                JFileChooser chooser = new JFileChooser();
                                chooser.setDialogTitle("Save print data");
                                chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                                rcv = chooser.showDialog(null, "Save");
                                if (rcv == JFileChooser.APPROVE_OPTION) {
                                    retVal = chooser.getSelectedFile();
                                } else {
                                    // get temporary file anyway: user explicitly wants to save
                                    // print data
                                    File dir = PathInfo.getCurrent().locatePath(PathInfo.D_GUITMPDIR);
                                    try {
                                        retVal = File.createTempFile("printData", ".data", dir);
                                    } catch (IOException e) {
                                        T.raceError("WindowsPrintingModel.createPrintOutputStream(): " + e, e);
                                    }
                                }
                                return retVal;
                            }
                        }, null);
                    } else {
                        // get temporary file for printing (no user action needed -> no GUI code)
                        File workDir = PathInfo.getCurrent().locatePath(PathInfo.D_GUITMPDIR);
                        try {
                            printDataFile = File.createTempFile("printData", ".data", workDir);
                        } catch (IOException e) {
                            T.raceError("WindowsPrintingModel.createPrintOutputStream(): could create temporary file: " + e, e);
                        }
                    }
                }
                // open stream to the file to print
                BufferedOutputStream b_ostream = null;
                if (printDataFile != null) {
                    // The file is recorded on the job before the stream is opened. print() later
                    // reads it back through getPrintDataFile().
                    printJob.setPrintDataFile(printDataFile);
                    if (T.race("PRINT")) {
                        T.race("PRINT", "WindowsPrintingSystem.createPrintOutputStream(): data file: " + printDataFile.getPath());
                    }
                    try {
                        b_ostream = new BufferedOutputStream(new FileOutputStream(printDataFile));
                        // store stream in print job
                        printJob.setOutputStream(b_ostream);
                    } catch (FileNotFoundException e) {
                        T.raceError("WindowsPrintingModel.createPrintOutputStream(): could not find temporary file: \"" + printDataFile + "\", " + e,
                        e);
                    }
                }
                // The result is null when no file could be created or opened.
                return b_ostream;
            }
            }, null);
    }

    /**
     * Prints print data of a print job.
     * <p>
     * The method call <code>isPrintingPossible()</code> checks whether printing is possible. If the
     * method answers with false, the method <code>createPrintOutputStream(printJob)</code> handles it.
     * In case of printing permitted, the method calls a native method to print the data file.
     *
     * @param printJob - GuiPrintJob with all relevant data for processing the printing in own thread
     * @return true if printing was successful, otherwise false
     */
    protected boolean print(GuiPrintJob printJob) {
        boolean retVal = false;
        if (isPrintingPossible()) {
            // super.print must come first: it fills the temp file that jniPrint then reads by
            // path.
            boolean rc1 = super.print(printJob);

            // This relies on the data file having been set when the stream was created. If the
            // temp file could not be created, it is null and nothing is printed.
            File printDataFile = printJob.getPrintDataFile();
            if (printDataFile == null) {
                return false;
            }
            // Print dialog handling
            boolean rc2 = jniPrint(printDataFile.getPath(), PathInfo.getCurrent().locatePath(
                                    PathInfo.D_TRACEDIR).getAbsolutePath(), printJob.getQueueName(), printJob.suppressPrintDialog(), printJob
                                    .getOptionString(), printJob.getStreamSize(), printJob.getCopies(), printJob.getDocFormat());
            if (T.race("PRINT")) { 
                T.race("PRINT", "WindowsPrintingModel.doPrint(): jniPrint()returns " + rc2);
            }
            // Both the data write and the native print must succeed.
            retVal = rc1 && rc2;
        } else {
            try {
                // Without the library, this branch only shows the save-or-discard dialog and
                // writes the data to a file. It always returns false, because nothing was printed.
                // Without a data file there is no stream to write to.
                if (createPrintOutputStream(printJob) != null) {
                    writeDataToStream(printJob);
                }
            } catch (IOException e) {
                T.raceError("WindowsPrintingModel.print(): " + "I/O Exception while saving " + "writing print data to " + printJob.getPrintDataFile().getPath() + "\n"
                + "Exception: " + e);
            }
        }
        return retVal;
    }

    /**
     * Check if the printer queue is available.
     *
     * @param queueName the name of the queue to test
     * @return true if a queue with the given name is available
     */
    protected boolean isQueueAvailable(String queueName) {
        // This forces a fresh native query for every check. Without the library, the queue list is
        // empty and the result is false.
        List<String> queues = Arrays.asList(getQueueNames(true));
        return queues.contains(queueName);
    }

    /**
     * Return all supported values for a printing option, based on the underlying printing framework.
     *
     * @param option - option for which all supported values are required
     * @return supported values for the print option <code>option</code>
     */
    public String[] getSupportedPrintOptionValues(PrintOption option) {
        // The result is null when the library is not loaded or no option is given. Callers must
        // handle null.
        if (isPrintingPossible() && option != null) {
            String name = option.getName();
            return jniGetSupportedPrintOptionValues(name);
        }
        return null;
    }

    /**
     * Return list of all available printer queue names.
     *
     * @param reReadQueues - true if the queue names should not be cached
     * @return list of names of available printer queues
     */
    public String[] getQueueNames(boolean reReadQueues) {
        // The reReadQueues flag is ignored, and every call queries the native library.
        return isPrintingPossible() ? jniGetAvailableQueues() : new String[0];
    }

    /**
     * Returns the name of the default queue as reported by the native printing library.
     *
     * @return name of the default queue
     */
    public String getDefaultQueueName() {
        return isPrintingPossible() ? jniGetDefaultQueueName() : "";
    }

    /**
     * Combines the parts of a PDF download job into a single PDF file.
     * 
     * @param job job to be processed 
     */
    public static void combinePDFParts(GuiPDFDownloadJob job) {
        File outFile = job.getOutputFile();
        File baseDir = job.getBaseDirectory();
        int numParts = job.getNumberOfParts();
        // The base name is the job name inside the base directory. The parts are matched from this
        // prefix and numParts by the native code.
        String basename = baseDir.getAbsolutePath() + File.separator + job.getName();
        // This cast assumes the active printing model is this class. Any other model throws
        // ClassCastException.
        WindowsPrintingModel pm = (WindowsPrintingModel)GuiPrintingModel.getPrintingModel();
        pm.jniCreatePDFContainer(
            outFile.getAbsolutePath(), 
            PathInfo.getCurrent().locatePath(PathInfo.D_TRACEDIR).getAbsolutePath(), 
            basename, 
            numParts);
    }



    // JNI methods
    private native boolean jniCreatePDFContainer(String outputFile, String workDir, String baseName, int numParts);

    private native boolean jniPrint(String printDataFile, String workDir, String queueName, boolean suppressDialog, String option, int pageCount, int copyCount,
                    String docFormat);

    private native String[] jniGetSupportedPrintOptionValues(String option);

    private native String[] jniGetAvailableQueues();

    private native String jniGetDefaultQueueName();

}
