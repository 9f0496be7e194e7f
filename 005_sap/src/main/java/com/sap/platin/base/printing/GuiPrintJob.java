package com.sap.platin.base.printing;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import javax.print.DocFlavor;
import javax.print.PrintService;

/**
 * The GUI printing job data class.<br/>
 * Used to transport print-related information.
 *
 */
public class GuiPrintJob
{
    /**
     * The data stream from that the document will be fetched.
     */
    private InputStream mDocumentStream = null;
    /**
     * Optional: the output stream to write the converted document to.
     */
    private BufferedOutputStream mOutputStream = null;
    /**
     * Optional: the output stream to write the original document to for diagnostics.
     */
    private BufferedOutputStream mTraceStream = null;
    /**
     * The number of requested copies of the document.
     */
    private int mCopies = -1;
    /**
     * The selected printer queue.
     */
    private String mQueueName = null;
    /**
     * The document format.
     */
    private String mDocFormat = null;
    /**
     * The size of the data stream.
     */
    private int mStreamSize = -1;
    /**
     * Flag to indicate if to display the native print dialog or not.
     */
    private boolean mSuppressPrintDialog = false;
    /**
     * Optional: the print data file.
     */
    private File mPrintDataFile = null;
    /**
     * The printing options as a plain string.
     */
    private String mOptionString = null;
    /**
     * The chosen print service.
     */
    private PrintService mPrintService = null;
    /**
     * The document flavor.
     */
    private DocFlavor mDocFlavor = null;
    /**
     * The collected printer messages, separated by line breaks.
     */
    private StringBuilder mPrinterMessages = new StringBuilder();
    /**
     * Possibly absent error info if something went wrong.
     */
    private Throwable mErrorInfo = null;

    /**
     * Constructs this job data object from the original request data.
     * @param docStream the document input stream
     * @param queueName the print queue
     * @param streamSize the actual size of the document input stream
     * @param copies the number of copies to print
     * @param suppressPrintDialog do not show the device-specific print dialog
     * @param docFormat the document format
     */
    public GuiPrintJob(InputStream docStream, String queueName, int streamSize, int copies, boolean suppressPrintDialog, String docFormat)
    {
        // The stream is stored as given and not read or copied here; the consumer reads it later.
        mDocumentStream = docStream;
        mCopies = copies;
        mQueueName = queueName;
        mSuppressPrintDialog = suppressPrintDialog;
        mDocFormat = docFormat;
        mStreamSize = streamSize;
    }

    /**
     * @return the printDataFile
     */
    public File getPrintDataFile()
    {
        // Null unless setPrintDataFile was called; the document stream remains the primary source
        // of the data.
        return mPrintDataFile;
    }

    /**
     * @param printDataFile the printDataFile to set
     */
    public void setPrintDataFile(File printDataFile)
    {
        mPrintDataFile = printDataFile;
    }

    /**
     * @return the copies
     */
    public int getCopies()
    {
        // The copy count is kept as passed and not checked for zero or negative values.
        return mCopies;
    }

    /**
     * @return the docFormat
     */
    public String getDocFormat()
    {
        return mDocFormat;
    }

    /**
     * @return the suppressPrintDialog
     */
    public boolean suppressPrintDialog()
    {
        return mSuppressPrintDialog;
    }

    /**
     * @return the queueName
     */
    public String getQueueName()
    {
        // May be null; setQueueName can later replace or clear the queue chosen at construction.
        return mQueueName;
    }

    /**
     * @return the doc stream
     */
    public InputStream getDocumentStream()
    {
        return mDocumentStream;
    }

    /**
     * @return the streamSize
     */
    public int getStreamSize()
    {
        // Returns the size given at construction, or -1 only if the caller passed -1; no other
        // value is computed here.
        return mStreamSize;
    }

    public String getOptionString()
    {
        return mOptionString;
    }

    public void setOptionString(String optionString)
    {
        mOptionString = optionString;
    }

    /**
     * Sets the print queue name for this job.
     * @param queueName optional queue name
     */
    public void setQueueName(String queueName)
    {
        mQueueName = queueName;
    }

    /**
     * Returns null until setOutputStream is called; the converted document goes to this stream
     * only when one is set.
     */
    public OutputStream getOutputStream()
    {
        return mOutputStream;
    }

    public void setOutputStream(BufferedOutputStream outputStream)
    {
        mOutputStream = outputStream;
    }

    /**
     * @return the current output stream for tracing, absent if not used
     */
    public OutputStream getTraceStream()
    {
        // Returns null unless a trace stream was set, so callers must check before writing the
        // original document.
        return mTraceStream;
    }

    /**
     * Sets an optional stream to write the original document to.
     * @param traceStream the trace stream, absent if unused.
     */
    public void setTraceStream(BufferedOutputStream traceStream)
    {
        mTraceStream = traceStream;
    }

    /**
     * Sets the document format.
     * @param docFormat The format to remember
     */
    public void setDocFormat(String docFormat)
    {
        mDocFormat = docFormat;
    }

    /**
     * Sets the current print service.
     * @param service the print service
     */
    public void setPrintService(PrintService service)
    {
        mPrintService = service;
    }

    /**
     * Returns the current print service.
     * @return the current print service, absent if none was set
     */
    public PrintService getPrintService()
    {
        return mPrintService;
    }

    /**
     * Sets the current doc flavor.
     * @param flavor the doc flavor, absent to reset
     */
    public void setDocFlavor(DocFlavor flavor)
    {
        mDocFlavor = flavor;
    }

    /**
     * Returns the current doc flavor if available.
     * @return the current doc flavor, absent if not previously set.
     */
    public DocFlavor getDocFlavor()
    {
        return mDocFlavor;
    }

    public void addMessage(String message)
    {
        // The line break is added only between messages, so getMessages() has no leading or
        // trailing newline.
        if (mPrinterMessages.length() > 0)
        {
            mPrinterMessages.append("\n");
        }
        mPrinterMessages.append(message);
    }

    /**
     * Assigns the error info object to this print job model object.
     * @param info the error info; absent if no error occurred.
     */
    public void addErrorInfo(Throwable info)
    {
        // Replaces any previous error; only the last assigned Throwable is kept, and null clears
        // it.
        mErrorInfo = info;
    }

    /**
     * Returns an empty string, never null, when no message was added.
     */
    public String getMessages()
    {
        return mPrinterMessages.toString();
    }

    /**
     * Returns the error info if any.
     * @return the error info
     */
    public Throwable getErrorInfo()
    {
        return mErrorInfo;
    }

}
