package com.sap.platin.r3.printing;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPColumnInfo;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.printing.GuiPDFDownloadJob;
import com.sap.platin.base.printing.GuiPrintJob;
import com.sap.platin.base.printing.GuiPrintingModel;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

import javax.security.auth.Subject;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The SapFrontendPrinting class is part of the VBC methods registered at the guiservice
 * Moreover it implements the methods Print and FillListOfPrinters from the 
 * SAP Frontend Printing interface.
 */
public class SapFrontendPrinting implements GuiServiceUserI
{

    private GuiServiceI mGuiService = null;
    private Map<String, GuiPDFDownloadJob> mDownloadJob = new HashMap<String, GuiPDFDownloadJob>();
    private File mJobOutputDir = null;
    
    private DPDataI mR3Table;

    /**
     * Instantiates a new <code>SapFrontendPrinting</code> object
     */
    public SapFrontendPrinting()
    {
        super();
        if (T.race("PRINT"))
            T.race("PRINT", "SapFrontendPrinting.<init>: Create SapFrontendPrinting control");
    }
    
    /**
     * Gets the list of the methods this bean implementats
     *
     * @return the list of the methods this bean implements
     */
    public String GetImplementedMethods()
    {
        String retVal = "Print:FillListOfPrinters";
        /*
         * The PDF download methods are offered on OS class 2 or when
         * the "gs" command is available.
         */
        String pdfMethods = "OpenDownloadContainer:AddPDFFile:CloseDownloadContainer";
        // The three PDF download methods are advertised only on OS class 2, or where a "gs"
        // command can be located. The backend should then call them only in those environments.
        if (SystemInfo.getOSClass() == 2)
        {
            retVal += ":" + pdfMethods;
        } 
        else 
        {
            if (GuiDesktopModel.locateCommand("gs") != null)
            {
                retVal += ":" + pdfMethods;
            }
        }
        if (T.race("PRINT"))
            T.race("PRINT", "SapFrontendPrinting.GetImplementedMethods(): method list: " + retVal);
        return retVal;
    }

    /**
     * Set the data to hold the information about the printers
     */
    public void setR3Table(DPDataI data) 
    {
        mR3Table = data;
    }    

    /**
     * Get the data to hold the information about the printers
     */
    public DPDataI getR3Table() 
    {
        return mR3Table;
    }
    
    public void fillListOfPrinters()
    {
        if (T.race("PRINT"))
            T.race("PRINT", "SapFrontendPrinting.fillListOfPrinters()");

        GuiPrintingModel model = GuiPrintingModel.getPrintingModel();
        if (model == null)
            return;
        
        String queues[] = model.getQueueNames(false);
        String defaultQ = model.getDefaultQueueName();
        // When the model reports no default queue, the first queue is used as the default. With an
        // empty queue list the default stays as reported and may be null.
        if (queues.length > 0 && (defaultQ == null || defaultQ.length() == 0))
        {
            defaultQ = queues[0];
        }
        if (T.race("PRINT"))
        {
            StringJoiner j = new StringJoiner(",", "[", "]");
            for(String q: queues)
                j.add(q);
            
            T.race("PRINT", "SapFrontendPrinting.fillListOfPrinters(): default queue: \"" +
                    defaultQ + "\", queue list: " + j.toString());
        }
        /*
         * write the values into the tableData.
         */
        try
        {
            GuiRowSet rowSet = mR3Table.getDataAsRowSet();
            // Rows are appended after position 1 of the table supplied by setR3Table. That table
            // must be set before this call, or mR3Table is null here.
            rowSet.setIndex(1);
            
            DPColumnInfo info = rowSet.getColumnInfos()[0];
            int length = info.getLength();
            
            /* 
             * pad each value with blanks to the full column length
             */
            char c[] = new char[length];
            Arrays.fill(c, ' ');
            
            // Each value is padded with blanks and then cut to exactly the length of the first
            // column. For example, "LP01" in a 10-character column becomes "LP01" followed by six
            // blanks, and a longer name is truncated to 10.
            for(String q: queues)
            {
                rowSet.newRow();
                
                StringBuffer buffer = new StringBuffer(); 
                buffer.append(q).append(c);
                rowSet.setColumnValue(1, buffer.toString().subSequence(0, length));
            }
            
            // The default queue is appended as one extra row after all queue names, so the backend
            // reads the last row as the default. When no default exists, no row is added.
            if (defaultQ != null && defaultQ.length() > 0) 
            {
                rowSet.newRow();
                
                StringBuffer buffer = new StringBuffer(); 
                buffer.append(defaultQ).append(c);
                rowSet.setColumnValue(1, buffer.toString().subSequence(0, length));
            }
        }
        catch (GuiDataProviderException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Show dialog to input PrintJob filename
     * 
     * @return the file name, which was selected or null if the dialog was canceled
     */
    private File getSaveFileName()
    {
        File retVal = null;
        
        // try to read default directory from GuiDesktopModel: DownloadDirectory
        File defaultDir = GuiDesktopModel.getCommandPath("DownloadDirectory");
        
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        JFileChooser fc = new JFileChooser();
        FileNameExtensionFilter pdfFileFilter = new FileNameExtensionFilter( "PDF File (*.pdf)", "pdf");
        fc.setFileFilter(pdfFileFilter);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setDragEnabled(true);
        fc.setCurrentDirectory(defaultDir);
        fc.setDialogTitle("Save Print Job");
        int rc = fc.showSaveDialog(w);
        if (rc == JFileChooser.APPROVE_OPTION)
        {
            retVal = fc.getSelectedFile();
        }
        return retVal;
    }
    
    /**
     * Show dialog to input PrintJob directory that will hold the spooled files.
     * 
     * @param jobName
     *            The job name, proposed as directory name
     * @return the directory name, which was selected or null if the dialog was canceled
     */
    private File getSaveDirectory(final String jobName)
    {
        File retVal = null;
        
        // try to read default directory from GuiDesktopModel: DownloadDirectory
        File defaultDir = new File(GuiDesktopModel.getCommandPath("DownloadDirectory"), jobName);
        
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        JFileChooser fc = new JFileChooser();
        
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.setDragEnabled(true);
        fc.setCurrentDirectory(defaultDir);
        fc.setDialogTitle("Print Job save directory");
        fc.setSelectedFile(new File(jobName));
        
        int rc = fc.showSaveDialog(w);
        if (rc == JFileChooser.APPROVE_OPTION)
        {
            retVal = fc.getSelectedFile();
        }
        return retVal;
    }
    
    /**
     * Open container for download data
     * 
     * @param jobName
     *            Identifier of download container
     * @param numberOfRequests
     *            Number of requests to measure lifetime of container
     * @param currentRequest
     *            Current request number
     * @param params
     *            Parameter list
     * @return The return code of the method
     */
    public int OpenDownloadContainer(final String jobName, final int numberOfRequests, 
            final int currentRequest, final String params)
    {
      
        Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);
        // The container methods run the dialogs and all file access under the SAPGUIUser subject.
        // The null context means only that subject's permissions apply, not those of the caller's
        // stack.
        return Subject.doAsPrivileged(s, new PrivilegedAction<Integer>(){
            
              public Integer run()
              {
                  int retVal = 0; // OK
                  
                  if (T.race("PRINT"))
                  {
                      T.race("PRINT", "SapFrontendPrinting.OpenDownloadContainer(): job name: " + jobName + 
                              ", parameters: " + params);
                  }
                  
                  // This temporary path is passed to every job; the meaning of 10029 is defined by
                  // PathInfo.
                  File tmpPath = PathInfo.getCurrent().locatePath(10029, true);

                  String outFileName = null;
                  // Only the first request asks the user for a target. Later requests reuse
                  // mJobOutputDir from that dialog, so the requests of one job must arrive in
                  // order on this same instance. If the first request was canceled, mJobOutputDir
                  // stays null and each later request returns 5.
                  if (currentRequest == 1) 
                  {
                      if (numberOfRequests == 1) // normal case download one file.
                      {
                          File f = getSaveFileName();
                          if (f != null)
                          {
                              // In the single-file case the chosen path is split into a folder and
                              // a name, so both cases share the later File(dir, name) construction
                              // and the directory check.
                              mJobOutputDir = f.getParentFile();
                              outFileName = f.getName();
                          }  
                      } 
                      else 
                      {
                          // download into new folder with jobName
                          mJobOutputDir = getSaveDirectory(jobName);
                          if (mJobOutputDir != null)
                          {
                              if (!IOUtils.fileExists(mJobOutputDir))
                              {
                                  IOUtils.createDirectories(mJobOutputDir);
                              }
                              // In the multi-file case each request writes its own file named
                              // "<jobName>-<n>.pdf". For example, job "INV" with request 3 gives
                              // "INV-3.pdf" in the chosen folder.
                              outFileName = jobName + "-" + String.valueOf(currentRequest) + ".pdf";
                          }
                      }
                  } 
                  else 
                  {
                      outFileName = jobName + "-" + String.valueOf(currentRequest) + ".pdf";
                  }

                  // Return codes used here: 0 means OK, 4 means an external error (an unsafe path
                  // or no base directory for the job), and 5 means the dialog was canceled or no
                  // file name could be formed.
                  retVal = 5; // user canceled 
                  if (mJobOutputDir != null && outFileName != null) 
                  {
                      File outFile = new File(mJobOutputDir, outFileName);
                      // The file name is built from jobName, which comes from the caller. A name
                      // with path separators or ".." could otherwise place the PDF outside the
                      // chosen folder. Such a request is rejected with 4, and no job is created or
                      // registered.
                      if (!isInsideDirectory(mJobOutputDir, outFile))
                      {
                          T.raceError("SAPFrontendPrinting.OpenDownloadContainer(): Output file not within download directory: " + outFile);
                          return 4; // external error
                      }
                      // Create PDF file
                      GuiPDFDownloadJob job = GuiPDFDownloadJob.createJob(jobName, params, outFile, tmpPath, currentRequest);

                      retVal = 4; // external error;

                      if (job.getBaseDirectory() != null)
                      {
                          // A new job under the same jobName replaces the earlier entry. Entries
                          // are never removed, not even by CloseDownloadContainer, so a closed job
                          // can still receive AddPDFFile calls.
                          mDownloadJob.put(jobName, job);
                          retVal = 0;
                      }
                  }
                  
                  return retVal;
              }
          }, null);
    }
    
    /**
     * Checks whether a file lies within the given directory.
     * 
     * @param dir
     *            the directory
     * @param file
     *            the file to check
     * @return true if the file is located within the directory
     */
    private static boolean isInsideDirectory(File dir, File file)
    {
        try
        {
            // Both paths are canonicalised first, so ".." segments and symbolic links are resolved
            // before the check. Path.startsWith compares whole name elements, so "/out/job2" does
            // not count as inside "/out/job". Any IOException counts as outside.
            return file.getCanonicalFile().toPath().startsWith(dir.getCanonicalFile().toPath());
        }
        catch (IOException e)
        {
            return false;
        }
    }
    
    /**
     * Writes PDF into container file or its own file
     * 
     * @param jobName
     *            Identifier of download container
     * @param dpURL
     *            ID of the data provider
     * @param fileSize
     *            Size of the file to be added
     * @param requestNumber
     *            Number of lifetime request
     * @param partNumber
     *            Part number of the pdf document
     * @return The return code of the method 
     */
    public int AddPDFFile(final String jobName, final String dpURL, 
            final int fileSize, final int requestNumber, final int partNumber)
    {
        Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);
        return Subject.doAsPrivileged(s, new PrivilegedAction<Integer>(){
            
                 public Integer run()
                 {
                     int retVal = 0; // OK
                     
                     if (T.race("PRINT"))
                         T.race("PRINT", "SapFrontendPrinting.AddPDFFile(): job name: " + jobName + ", " + 
                                 "stream URL: \"" + dpURL + "\", file size: " + fileSize);
                     
                     // Parts can only be added to a job that OpenDownloadContainer registered
                     // successfully. An unknown name returns 1, and 2 means the data provider
                     // returned no stream.
                     GuiPDFDownloadJob job = mDownloadJob.get(jobName);

                     if (job != null)
                     {
                         InputStream inStream = null;
                         try
                         {
                             inStream = getDocumentStream(dpURL);
                             
                             if (inStream != null)
                             {
                                 job.addPart(inStream, fileSize);
                             } else
                             {
                                 T.raceError("SAPFrontendPrinting.AddPDFFile(): Can not obtain data input stream from data provider.");
                                 retVal = 2;

                             }
                         } finally
                         {
                             // The stream is closed here whether or not addPart succeeds. A
                             // failure while closing is only traced, and it does not change the
                             // return code.
                             if (inStream != null)
                                 try
                                 {
                                     inStream.close();
                                 } catch (IOException e)
                                 {
                                     T.raceError("SapFrontendPrinting.AddPDFFile(): error closing pdf stream: " + e, e);
                                 }
                         }
                         
                     } else {
                         retVal = 1; // unknown job name

                         // We did not start any job?!
                         T.raceError("SAPFrontendPrinting.AddPDFFile(): Can not add to unkown job: " + jobName);
                     }

                     return retVal;
                 }
             }, null);
    }
    
    /**
     * Close presentation container and writes file
     * 
     * @param jobName
     *            Job name
     * @return Return code
     */
    public int CloseDownloadContainer(final String jobName)
    {
        Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);
        return Subject.doAsPrivileged(s, new PrivilegedAction<Integer>(){
                
                public Integer run()
                {
                    int retVal = 0; // OK
                    
                    if (T.race("PRINT"))
                        T.race("PRINT", "SapFrontendPrinting.CloseDownloadContainer(): job name: " + jobName);
            
                    GuiPDFDownloadJob job = mDownloadJob.get(jobName);
                    if (job == null)
                    {
                        T.raceError("SAPFrontendPrinting.CloseDownloadContainer(): Can not close unkown job: " + jobName);
                        return 1;
                    }
                    /* ignore the result for now */
                    job.saveParts();
                    
                    return retVal;
                }
            }, null);
    }
    
    
    /**
     * This callback method is provided to support printing of the download data containing
     * a presentation object.
     *
     * @param strUrl Url to read the printing stream
     * @param printerName the printer name or empty string
     * @param streamSize the size of the stream
     * @param copies the number of copies to be print
     * @param suppressPrintDialog Do not show print dialog (invisble mode)
     * @param docFormat document format returned by WebService
     * @return true if everything was OK or false if there was a problem
     */
    public boolean Print(final String strUrl,
            final String printerName, 
            final int streamSize,
            final int copies, 
            boolean suppressPrintDialog,
            final String docFormat)
    {
        if (T.race("PRINT"))
            T.race("PRINT", "SapFrontendPrinting.Print(): stream data url: " + strUrl + ", queue: " + printerName + 
                        ", streamSize: " + streamSize + ", copies: " + copies + 
                        ", suppress print dialog: " + suppressPrintDialog + ", docFormat: " + docFormat);
        boolean retVal = false;
        
        GuiPrintingModel model = GuiPrintingModel.getPrintingModel();
        if (model == null)
            return false;
        
        // A null stream from a failed lookup is still passed to the print job. The "FORCELP" trace
        // switch forces printing without a dialog.
        InputStream docStream = getDocumentStream(strUrl);

        if (T.race("FORCELP"))
            suppressPrintDialog = true;
        
        GuiPrintJob job = new GuiPrintJob(docStream, printerName, streamSize,
                copies, suppressPrintDialog, docFormat);
        
        retVal = model.doPrint(job);
        
        if (T.race("PRINT"))
            T.race("PRINT", "SapFrontendPrinting.Print(): return value: " + retVal);

        // A failed or canceled print is reported to the user through a note on the GUI service.
        // This needs setGuiService to have been called and destroy not yet to have run.
        if (!retVal)
        {
            Notify.Note note = new Notify.Note(
                    Language.getLanguageString("lcp_JobCanceled_Title", "Local Printing: Print job canceled"), null,
                    job.getMessages(), null, job.getErrorInfo(), 4096);
            
            mGuiService.addNote(note);
        }
        
        return retVal;
    }
    
    /**
     * Get stream from Data Provider by using an URL. 
     * 
     * @param strUrl
     *               the URL where the content can be loaded from.
     * @return
     *               the stream of the content, or null if it could not be obtained
     */
    public InputStream getDocumentStream(String strUrl)
    {
        InputStream retVal = null;
        GuiDataProviderI dp = mGuiService.createDataProvider();
        retVal = null;
        InputStream in = null;
        
        try
        {
            // Any failure while creating or reading the data provider is caught, and the method
            // returns null. Callers must check for null before using the stream.
            dp.SetDataFromUrl("", "", strUrl);
            in = dp.GetDataAsStream("","");
            retVal = in;
            
        }
        catch (Exception e)
        {
            T.raceError("SAPFrontendPrinting.getDocumentStream(): Can't get the stream from SAP-URI.");
            e.printStackTrace();
        }
        return retVal;
    }
    
    
    /**
     * Sets the connection object which handles the connection to the backend systems
     *
     * @param gsi the service interface to be used for backend access
     */
    public void setGuiService(GuiServiceI gsi)
    {
        mGuiService = gsi;
    }

    // Remaining GuiServiceUserI callbacks; most of them have no functionality.
    public void destroy()
    {
        // After destroy, Print and getDocumentStream can no longer reach the GUI service until
        // setGuiService is called again.
        mGuiService = null;
    }
    public void lockEvents(){
    }
    public void unlockEvents(){
    }
    public void requestBeanFocus(){
    }
    public void setSystem(String system){
    }
    public void setClient(String client){
    }
    public void setTheme(String theme){
    }
    public String getBeanSubtype(){
         return null;
    }
    @Override
    public void endComponentUpdate()
    {
    }
    @Override
    public void setupComponentImpl()
    {
    }

}
