package com.sap.platin.base.protocol;

import java.io.IOException;

/**
 * General reader class. Used for reading data from different sources to pass
 * the xml record to the next stages
 *
 */

// !!!Note: DO NOT CHANGE ANY METHODS in this interface!!!
public interface BaseReaderI {

    /**
     * reader for the corresponding content protocoll
     * @return the content type as String
     */
    public String getContentType();

    /**
     * Dumps the content of the underlying data stream and writes it into an
     * XML file.
     * @param xmlPath path to write the xml file.
     * @return filename of the xml file which has been written.
     * @throws IOException
     */
    public String dumpContent(String xmlPath) throws IOException;

    /**
     * indicates an error situation which will prevent any more data from the
     * underlying data stream to be handled. The implementation may do any clean
     * up work in this method.
     *
     */
    public void errorOccured() throws IOException;

    /**
     * Returns the path to the xml file. Used in error situations where all
     * data processed so far will be safed.
     * @return the file name of the xml-file which is currently written.
     */
    public String getXMLFileName();

    /**
     * Returns the file count of the file to be processed by the BaseReader.
     * @return the file count
     */
    public int getFileCounter();

    /**
     * Returns the length of the file list of currently processed directories.
     * @return length of the file list
     */
    public int getFileListLength();


}
