package com.sap.platin.base.printing;

import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The GUI PDF download job data class.<br/>
 * Collects downloaded PDF parts in a temporary directory and combines them
 * into the output file.
 *
 */
public class GuiPDFDownloadJob
{

    /**
     * The target file object.
     */
    private File mOutputFile;

    /**
     * Runs the combine step off the caller's thread; getResult() stays 0 until a Ghostscript
     * process has finished, and also when no process was started.
     */
    public class PDFCombinerThread extends Thread
    {

        private int mCommandResult = 0;

        public PDFCombinerThread()
        {
            setName("PDFCombiner");
            // Daemon, so a long-running combine never keeps the JVM alive on exit.
            setDaemon(true);
        }

        public int getResult()
        {
            return mCommandResult;
        }

        /**
         * Combines the parts into the output file.<br/>
         * On Windows this is delegated to the WindowsPrintingModel, otherwise a Ghostscript (gs)
         * command is built and run as a new process.
         */
        @Override
        public void run()
        {
            File outputFile = getOutputFile();
            if (outputFile != null)
            {
                // OS class 2: Windows
                if (SystemInfo.getOSClass() == SystemInfo.CLASS_WINDOWS)
                {
                    // The parts are combined through the Windows printing model instead of
                    // Ghostscript here.
                    WindowsPrintingModel.combinePDFParts(GuiPDFDownloadJob.this);
                }
                else
                {
                    File gsCmd = GuiDesktopModel.locateCommand("gs");
                    // Without gs nothing is combined and no output file is written, but the
                    // temporary parts are still deleted by cleanUp() below.
                    if (gsCmd == null)
                    {
                        // nothing to do...
                    }
                    else
                    {
                        // The first nine entries are fixed options; the part files are appended
                        // after them, so the order of mParts is the page order of the output.
                        String[] cmd = new String[] {
                            /* 0 */ gsCmd.getAbsolutePath(),
                            /* 1 */ "-sDEVICE=pdfwrite",
                            /* 2 */ "-dCompatibilityLevel=1.4",
                            /* 3 */ "-dPDFSETTINGS=/prepress",
                            /* 4 */ "-dNOPAUSE",
                            /* 5 */ "-dQUIET",
                            /* 6 */ "-dBATCH",
                            /* 7 */ "-dSAFER",
                            /* 8 */ "-sOutputFile=" + outputFile.getAbsolutePath()
                        };
                        List<String> cmdList = new ArrayList<String>(Arrays.asList(cmd));
                        // add the parts in their stored sequence...
                        for (File f : mParts)
                        {
                            cmdList.add(f.getAbsolutePath());
                        }
                        if (T.race("PRINT"))
                        {
                            T.race("PRINT", "PDFCombinerThread.run(): command to combine parts: "
                                                + T.join(" ", cmdList));
                        }

                        // Arguments go to the process one by one, so paths with spaces need no
                        // quoting.
                        ProcessBuilder pb = new ProcessBuilder(cmdList);
                        try
                        {
                            Process p = pb.start();
                            // simple implementation: just wait for finish, then clean up
                            p.waitFor();
                            // A non-zero exit value is only stored and traced, not reported as an
                            // exception.
                            mCommandResult = p.exitValue();
                            if (T.race("PRINT"))
                            {
                                T.race("PRINT",
                                       "PDFCombinerThread.run(): child process has finished with exit code "
                                           + mCommandResult);
                            }
                        } catch (IOException e)
                        {
                            // On a failed start or an interrupted wait the result keeps its
                            // previous value and the method still falls through to cleanUp().
                            e.printStackTrace();
                        } catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Always runs, even without an output file or gs, so the part files are removed after
            // every combine attempt.
            cleanUp();
        } // run
    }

    /**
     * The job name.
     */
    private String mName = null;
    /**
     * The print job params.
     */
    private String mParams = null;
    /**
     * The file storage container to store downloading parts. (a temp sub-directory)
     */
    private File mBaseDirectory = null;
    /**
     * The planned number of parts. The actual number is equal to the list size.
     */
    private int mPlannedPartNumber = 0;
    /**
     * The list of the partial downloads.
     */
    private List<File> mParts = null;
    /**
     * the list to write the file parts into a storage container. (one thread is created per part to write)
     */
    private List<Thread> mWriteFileThreads = null;

    /**
     * Constructs this data object from raw values.
     * @param jobName the identifier for printing
     * @param params the list of printing options
     * @param outputFile the PDF output file
     * @param baseDir the temporary directory
     * @param counter the planned number of parts
     */
    private GuiPDFDownloadJob(String jobName, String params, File outputFile, File baseDir, int counter)
    {
        // Both lists are created before the setters so addPart and cleanUp never see null lists.
        mParts = new ArrayList<File>();
        mWriteFileThreads = Collections.synchronizedList(new ArrayList<Thread>());
        setName(jobName);
        setParams(params);
        setOutputFile(outputFile);
        setBaseDirectory(baseDir);
        setPlannedPartNumber(counter);
    }

    /**
     * Creates a job to receive and distribute the PDF part data.
     * @param jobName the identifier for printing
     * @param params the list of printing options
     * @param outputFile the PDF output file
     * @param baseDir the temporary directory
     * @param counter the planned number of parts
     */
    public static GuiPDFDownloadJob createJob(String jobName, String params, File outputFile, File baseDir,
                                              int counter)
    {
        GuiPDFDownloadJob retVal = null;
        if (T.race("PRINT"))
        {
            T.race("PRINT", "GuiPDFDownloadJob.createJob(): create PDF download job: " + jobName
                + ", params = \"" + params + "\", temporary storage container resides in \"" + baseDir + "\"");
        }
        // The directory name contains the job name so each job gets its own directory below
        // baseDir.
        File temporaryDir = IOUtils.createTempDir(baseDir, "PrintJobDownloads" + jobName + ".");
        // If the directory was not created, createJob returns null and callers must check for it.
        if (temporaryDir.exists())
        {
            if (T.race("PRINT"))
            {
                T.race("PRINT", "GuiPDFDownloadJob.createJob(): temporary storage container \""
                    + temporaryDir + " created.");
            }
            retVal = new GuiPDFDownloadJob(jobName, params, outputFile, temporaryDir, counter);
        }
        else
        {
            T.raceError("GuiPDFDownloadJob.<init>: Could not create temporary directory below \""
                + baseDir + "\"to store parts.");
        }
        return retVal;
    }

    /**
     * @param outputFile the final output file to set
     */
    private void setOutputFile(File outputFile)
    {
        mOutputFile = outputFile;
    }

    /**
     * @return the final output file
     */
    public File getOutputFile()
    {
        return mOutputFile;
    }

    public String getName()
    {
        return mName;
    }

    private void setName(String name)
    {
        mName = name;
    }

    public String getParams()
    {
        return mParams;
    }

    /**
     * Sets the print job parameters for this job object.
     * @param params the print job params.
     */
    private void setParams(String params)
    {
        mParams = params;
    }

    public File getBaseDirectory()
    {
        return mBaseDirectory;
    }

    private void setBaseDirectory(File baseDirectory)
    {
        mBaseDirectory = baseDirectory;
    }

    public int getPlannedPartNumber()
    {
        return mPlannedPartNumber;
    }

    private void setPlannedPartNumber(int plannedPartNumber)
    {
        mPlannedPartNumber = plannedPartNumber;
    }

    public int getNumberOfParts()
    {
        return mParts.size();
    }

    public List<File> getParts()
    {
        return mParts;
    }

    /**
     * Creates a thread to write the data confined in the input stream to the file system.
     * @param inStream the download stream
     * @param fileSize the number of bytes to transfer
     */
    public void addPart(final InputStream inStream, final int fileSize)
    {
        // The index is the count of parts already registered: 0 for the first part, giving the
        // file suffix 00001.
        final int index = mParts.size();
        final File baseDir = getBaseDirectory();
        if (T.race("PRINT"))
        {
            T.race("PRINT", "GuiPDFDownloadJob.addPart(): add part #" + index
                + " to base directory \"" + baseDir + "\"");
        }
        if (baseDir == null)
        {
            T.raceError("GuiPDFDownloadJob.addPart(): There is no"
                           + " temporary directory to store the parts."
                           + " Part: " + index + " not added.");
        }
        else
        {
            // form file name (set to 5-digit fixed width to get the alphabetical
            // sort order consistent with the numeric interpretation.
            String fileName = "0000" + String.valueOf(index + 1);
            // Example: index 11 gives "000012", whose last five characters make "<name>_00012".
            // Indexes above 99998 produce six digits and break the sort order.
            fileName = mName + "_" + fileName.substring(fileName.length() - 5);
            final File outFile = new File(baseDir, fileName);
            // register the part before the writer starts so the next part gets the next index
            mParts.add(outFile);
            Thread t = new Thread()
            {
                @Override
                public void run()
                {
                    try
                    {
                        if (T.race("PRINT"))
                        {
                            T.race("PRINT", "GuiPDFDownloadJob.addPart(): save data to file: \""
                                + outFile + "\"");
                        }
                        IOUtils.transferData(inStream, fileSize, outFile);
                    } catch (IOException e)
                    {
                        T.raceError("GuiPDFDownloadJob.addPart(): "
                                       + "Could not write local temporary file for part " + index + ", \""
                                       + outFile + "\"", e);
                    }
                    // Removing itself after success or failure is what lets waitForWriterThreads()
                    // return; a failed part stays in mParts.
                    mWriteFileThreads.remove(this);
                }
            };
            t.setDaemon(true);
            t.setName("DownloadPartWriter" + index);
            // Registered before start() so the writer cannot remove itself before it has been
            // added.
            mWriteFileThreads.add(t);
            t.start();
        }
    }

    /**
     * Waits until all writer threads have finished.<br/>
     * This method must be called after all download part threads have been started and before the parts
     * are combined.
     */
    public void waitForWriterThreads()
    {
        // Polls every 100 ms; an interrupt is swallowed and the loop keeps waiting, so it only
        // ends when every writer has removed itself.
        while ( mWriteFileThreads.size() > 0)
        {
            try
            {
                Thread.sleep(100);
            } catch (InterruptedException e)
            {

            }
        }
    }

    /**
     * Combines the job parts using the PDFCombinerThread.
     */
    public void saveParts()
    {
        if (T.race("PRINT"))
        {
            T.race("PRINT", "GuiPDFDownloadJob.saveParts(): start saving output data: \"" + getOutputFile() + "\"");
        }
        // Returns at once; combining and cleanUp() happen asynchronously on the combiner thread.
        PDFCombinerThread combineThread = new PDFCombinerThread();
        combineThread.start();
    }

    public void cleanUp()
    {
        if (T.race("PRINT"))
        {
            T.race("PRINT", "GuiPDFDownloadJob.cleanUp(): clean up temporary data.");
        }
        File baseDir = getBaseDirectory();
        if (baseDir != null)
        {
            // Only files registered in mParts are deleted, so any other file left in the directory
            // remains.
            HashSet<File> parts = new HashSet<File>(getParts());
            IOUtils.deleteFiles(parts);
            // only the part files are deleted; the directory itself is removed only if it is empty
            baseDir.delete();
        }
    }

}
