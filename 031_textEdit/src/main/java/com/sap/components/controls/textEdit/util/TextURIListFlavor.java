package com.sap.components.controls.textEdit.util;

import com.sap.platin.trace.T;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/** 
 * Wrapper TextURIListFlavor for DataFlavor (text/uri-list)
 *
 * @see java.awt.datatransfer.DataFlavor
 */
public class TextURIListFlavor extends DataFlavor {

    /** 
     * The single instance of this class.
     */
    public static final TextURIListFlavor kTextURIListFlavor = new TextURIListFlavor();

    /**
     * The MIME type sets the transfer class to String, which is why getTransferData below can be
     * cast to String.
     */
    TextURIListFlavor () {
        super ("text/uri-list;class=java.lang.String", "URI List (String)");
    }


    /**
     * Method to return a list of files from a Transferable
     * @param transferable
     * @return list of files
     * @throws java.awt.datatransfer.UnsupportedFlavorException
     * @throws java.io.IOException
     */
    public static List<File> getFileList (Transferable transferable)
        throws UnsupportedFlavorException, IOException
    {
        ArrayList<File>             fileList = null;
        String[]                    fileNames;
        String                      filesURIList;

        // Check for a list of uri's
        filesURIList = (String) (transferable.getTransferData (TextURIListFlavor.kTextURIListFlavor));

        // multiple URIs are separated by newlines
        fileNames = filesURIList.split("\n");

        fileList = new ArrayList<File>();
        for (int i = 0; fileNames != null && i < fileNames.length; i++) {
            try {
                // An entry that is not a valid URI is traced and skipped, so the result may be
                // shorter than the input or empty.
                URI uri = new URI(fileNames [i].trim());
                // Only the URI path is kept, so the scheme and host are dropped.
                fileList.add(new File(uri.getPath()));
            }catch(URISyntaxException e) {
                T.raceError("URISyntaxException when creating URI from: <" + fileNames [i].trim() + ">", e);
            }
        }

        return fileList;
    }
}
