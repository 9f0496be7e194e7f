package com.sap.platin.base.protocol.file;

import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.protocol.BaseReaderI;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessControlException;
import java.security.PrivilegedAction;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.security.auth.Subject;

/**
 * Class provides helper functions to read the files (screens) from a data source.
 * It uses an index to read all screens in sequence.
 * 
 */
public class GuiFileHelper {

    /**
     * The constant name is spelled kPerv; computeNextReader compares the action against this
     * value.
     */
    private static final String kPerv = "PREV";
    private static final String kNext = "NEXT";
    private static final int kDirectories = 0;
    private static final int kFiles = 1;
    /** Name of the webarchive screen folder in the zip file */
    public static final String kWebArchiveFolderName = "Screen";
    private static final String kSCXMLname = "DataFromServer.xml";
    private static final int kSingleFileMode = 0;
    private static final int kMultipleFileMode = 1;
    private static final int kWebArchiveMode = 2;
    private static final int kWebArchiveZipMode = 3;

    private File mRootFilePath = null;
    private int mMode = -1;
    // holds file list depending on the mode that has been chosen over setRootFile()
    private String[] mFiles = null;
    private int mFileCounter = 0;

    /**
     * Sets the gui data source. The data source defined by the rootFile
     * parameter  may either be one of:
     * <ul>
     * <li>a file containing a gui screen in XML data format</li>
     * <li>a zip file containing gui screen webarchives</li>
     * <li>a directory containing gui screen XML data files</li>
     * <li>a directory containing gui screen webarchive folders named Screen_XX
     * with XX being a numeric index.</li>
     * </ul>
     * The method determines the number of files available that can be used as input.
     * Then it sets the file reader mode so that the data source contents can be treated
     * properly later on.
     * 
     * @param rootFile the rootFile to be used
     */
    public void setRootFile(File rootFile) {

        mRootFilePath = rootFile;

        if (rootFile.isDirectory()) {
            // A Screen_0 subfolder selects webarchive mode. Without it, the plain files in the
            // directory are used.
            File screen_0 = new File(rootFile, "Screen_0");

            if (IOUtils.fileExists(screen_0)) {
                mMode = kWebArchiveMode;
                File fList[] = rootFile.listFiles(new GuiFileFilter(kDirectories));
                mFiles = new String[fList.length];
                int i = 0;
                for (File f : fList) {
                    mFiles[i++] = f.getAbsolutePath();
                }
                // This replaces the listed paths with Root/Screen_0 through Screen_n-1, in numeric
                // order, rather than the order of listFiles. It assumes the numbering has no gaps.
                createDirectoryList(rootFile, mFiles.length);
            } else {
                mMode = kMultipleFileMode;
                // listFiles gives no guaranteed order, so in this mode screens come in whatever
                // order the file system lists them.
                File fList[] = rootFile.listFiles(new GuiFileFilter(kFiles));
                mFiles = new String[fList.length];
                int i = 0;
                for (File f : fList) {
                    mFiles[i++] = f.getPath();
                }
            }
        } else { // its a file !
            String filePath = rootFile.getAbsolutePath();
            String suffix =
                filePath.length() >= 4 ? filePath.substring(filePath.length() - 4, filePath.length()) : "";
            if (suffix.equalsIgnoreCase(".zip")) { // its a zip file
                mMode = kWebArchiveZipMode;
                // The count of DataFromServer.xml entries sizes the array first; filling it
                // resizes the array to the number of Screen_n folder entries found.
                int zipFolders = countZipFolders(filePath);
                mFiles = new String[zipFolders];
                fillZipFoldersToArray(filePath);
            } else {
                mMode = kSingleFileMode;
                mFiles = new String[1];
                mFiles[0] = rootFile.getPath();
            }
        }
    }

    /**
     * Computes the next GUIReader for GUI data input. 
     * This includes a loop over all available input files. 
     * 
     * @param action direction data source files
     * @return reader for next GUI screen
     */
    public Reader computeNextReader(final String action) {
        // The file and zip reads run under the SAPGUIUser subject with no inherited access
        // context, so permissions come from that subject alone.
        Subject subj = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);
        return Subject.doAsPrivileged(subj, new PrivilegedAction<Reader>() {

            public Reader run() {
                Reader reader = null;
                File curFile = null;

                if (action != null) {
                    if (action.equals(kPerv)) {
                        // The counter moves before the read, so "PREV" on the first file wraps to
                        // the last, and "NEXT" on the last wraps to the first. A null or other
                        // action re-reads the current file.
                        mFileCounter--;
                        // wrap around to the last file
                        if (mFileCounter < 0)
                            mFileCounter = mFiles.length - 1;
                    } else if (action.equals(kNext)) {
                        mFileCounter++;
                        // wrap around to the first file
                        if (mFileCounter >= mFiles.length)
                            mFileCounter = 0;
                    }
                }

                try {
                    // The length is never negative, so this check always passes. With an empty
                    // list, the index access throws, the exception is caught and traced, and the
                    // method returns null.
                    if (mFiles.length >= 0) {
                        switch (mMode) {
                            case kSingleFileMode :
                            case kMultipleFileMode : // get file at the index mFileCounter
                                curFile = new File(mFiles[mFileCounter]);
                                // The position passed is one-based. For example, with counter 2 of
                                // 5 files, the reader reports 3 of 5.
                                reader = new ExtendedFileReader(curFile, mFiles.length, mFileCounter + 1);
                                break;
                            case kWebArchiveMode : // get the data file from the Screen_n folder
                                String curPath = mFiles[mFileCounter];
                                // In this mode mFiles holds folder paths; the XML file inside each
                                // folder is read.
                                String scxmlPath = curPath + System.getProperty("file.separator") + kSCXMLname;
                                try {
                                    curFile = new File(scxmlPath);
                                } catch (Exception e) {
                                    T.raceError("GuiFileHelper.computeNextReader() exception occured: " + e);
                                }
                                reader = new ExtendedFileReader(curFile, mFiles.length, mFileCounter + 1);
                                break;
                            case kWebArchiveZipMode :
                                // A jar: URL reads a single entry from the zip without unpacking
                                // it. For example, the URL ends in
                                // "!/Root/Screen_3/DataFromServer.xml".
                                String rootFileUrl = mRootFilePath.toURI().toURL().toString();
                                String filename = "/" + mFiles[mFileCounter] + "/" + kSCXMLname;
                                URL url = new URL("jar:" + rootFileUrl + "!" + filename);
                                url.openConnection();
                                reader =
                                    new ExtendedFileReader(
                                        url.openStream(),
                                        filename,
                                        mFiles.length,
                                        mFileCounter + 1);

                                break;
                            default :
                                T.raceError("GuiFileHelper.computeNextReader() unknown mode: " + mMode);
                                break;
                        }
                    }
                } catch (AccessControlException e) {
                    // In zip mode curFile stays null, so the message names null instead of the
                    // archive.
                    String errorMsg = "Read access to resource \"" + curFile + "\" denied.";
                    Notify.accessViolation(errorMsg, e);
                } catch (Exception e) {
                    T.raceError("GuiFileNetConnection.computeNextReader() can't open file: " + curFile);
                }
                return reader;
            }
        }, null);
    }

    /**
     * Returns a URL string depending on the mode that has been set in set root file.
     * <br/>
     * If the mode is set to archive file mode, the resource folder within the archive is returned.
     * <br/>
     * 
     * @return URL path to the archive resource folder
     */
    public String getWebArchivePath() {
        String retVal = null;
        if (mMode == kWebArchiveMode) {
            // This uses the current counter, so it should be called after computeNextReader has
            // selected the screen.
            File resourceFile = new File(mFiles[mFileCounter], "Resources");
            try {
                retVal = resourceFile.toURI().toURL().toString();
            } catch (AccessControlException e) {
                Notify.accessViolation("Read access to resource \"" + resourceFile + "\" denied.", e);
            } catch (MalformedURLException e) {
                T.raceError("GuiFileHelper.getWebArchivePath(): can not create valid URI for \""
                    + resourceFile
                    + "\"", e);
            }
        } else if (mMode == kWebArchiveZipMode) {
            try {
                String rootFileUrl = mRootFilePath.toURI().toURL().toString();
                retVal = "jar:" + rootFileUrl + "!/" + mFiles[mFileCounter] + "/Resources";
            } catch (AccessControlException e) {
                Notify.accessViolation("Read access to archive \"" + mRootFilePath + "\" denied.", e);
            } catch (MalformedURLException e) {
                T.raceError("GuiFileHelper.getWebArchivePath(): "
                    + "can not create valid URI for zip file \""
                    + mRootFilePath
                    + "\"", e);
            }
        }
        return retVal;
    }

    /**
     * Opens the archive file and fills the sorted screen_x folder names into mFiles.
     * 
     * @param zipFilePath path of the zip file
     */
    private void fillZipFoldersToArray(String zipFilePath) {
        String archiveName = null;
        try {
            ZipFile f = new ZipFile(new File(zipFilePath));
            Enumeration e = f.entries();
            // The TreeSet orders the names numerically through ZipComparator and drops duplicate
            // indexes.
            TreeSet<String> fList = new TreeSet<String>(new ZipComparator());

            while (e.hasMoreElements()) {
                ZipEntry entry = (ZipEntry)e.nextElement();
                String entryName = entry.getName();
                if (entryName.endsWith("/")) // remove trailing "/"
                    entryName = entryName.substring(0, entryName.length() - 1);
                // The name of the first entry is taken as the root folder, and it is also inserted
                // into the regex unescaped. This relies on the zip listing the root folder first.
                if (archiveName == null) // the first entry is taken as the
                    // archive root folder name
                    archiveName = entryName;
                // Only Root/Screen_n folder entries match, so files inside those folders are
                // excluded.
                if (entryName.matches("^" + archiveName + "\\/Screen_[0-9][0-9]*$")) // add
                    // only
                    // folders
                    fList.add(entryName);
            }
            mFiles = new String[fList.size()];
            int i = 0;
            for (String s : fList) {
                mFiles[i++] = s;
            }
            f.close();

        } catch (Exception e) {
            T.raceError("GuiFileHelper.fillZipFoldersToArray() exception occured: " + e, e);
        }
    }

    /**
     * Gets and return number of Webarchive zip screen folders in the archive file.
     *
     * @param zipFilePath path of the zip file
     * @return The numberOfZipFolders value
     */
    private int countZipFolders(String zipFilePath) {
        int zipFolderCounter = 0;
        try {
            ZipFile f = new ZipFile(new File(zipFilePath));
            Enumeration e = f.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = (ZipEntry)e.nextElement();
                String entryName = entry.getName();
                // This counts entries by name suffix, at any depth, so it can differ from the
                // number of Screen_n folders.
                if (entryName.endsWith(kSCXMLname))
                    zipFolderCounter++;
            }
            f.close();
        } catch (Exception e) {
            T.raceError("GuiFileHelper.countZipFolders() exception occured: " + e, e);
        }
        return zipFolderCounter;
    }

    /**
     * Creates an array of the given path length and adds path names like <i>root</i>/Screen_n, 
     * where n is the counter (index).
     *
     * @param filePath the root directory
     * @param numOfDirectories number of screen directories
     */
    private void createDirectoryList(File filePath, int numOfDirectories) {
        mFiles = new String[numOfDirectories];
        for (int i = 0; i < numOfDirectories; i++) {
            // Names are built from the index instead of the listing, so Screen_0 to Screen_{n-1}
            // must all exist.
            String curDir = filePath.getAbsolutePath() + File.separator + kWebArchiveFolderName + "_" + i;
            mFiles[i] = curDir;
        }
    }

    /**
     * Internal class to provide alle information available to trace them back to the source.
     */
    private class ExtendedFileReader extends InputStreamReader implements BaseReaderI {
        String mFileName = null;
        int mFileListLength = -1;
        int mCurrentFile = -1;

        /**
         * Constructor
         * 
         * @param file         screen file
         * @param fileListLength   <code>FileList</code> of the current data source (normally 1 for file)
         * @param currentFile  index of current data source directory counter to be included in screen title
         */
        public ExtendedFileReader(File file, int fileListLength, int currentFile)
            throws UnsupportedEncodingException,
            FileNotFoundException {
            // The file is always decoded as UTF-8, whatever encoding the XML declares.
            super(new FileInputStream(file), "UTF-8"); //$NON-NLS-1$
            mFileName = file.getName();
            mFileListLength = fileListLength;
            mCurrentFile = currentFile;
        }

        /**
         * Constructor for reading an archive file
         * 
         * @param is archive input stream
         * @param fileName file name within zip file
         * @param fileListLength number of available input file items
         * @param currentFile current file throughout the item list
         */
        public ExtendedFileReader(InputStream is, String fileName, int fileListLength, int currentFile)
            throws UnsupportedEncodingException {
            super(is, "UTF-8"); //$NON-NLS-1$
            mFileName = fileName;
            mFileListLength = fileListLength;
            mCurrentFile = currentFile;
        }

        /**
         * Gets the ContentType of the Reader. 
         * 
         * @return <code>ContentType</code> of reader
         */
        public String getContentType() {
            return ("TEXT/XML"); //$NON-NLS-1$
        }

        /**
         * Not implemented; only traces an error.
         * 
         * @param fileName Name used for write access
         * @return an empty string
         */
        public String dumpContent(String fileName) {
            T.raceError("ExtendedFileReader.dumpContent not implemented.");
            return "";
        }

        /**
         * An error occured while connecting, reading or createing buffer.
         * Closes this reader.
         * 
         * @throws IOException unable to close the reader
         */
        public void errorOccured() throws IOException {
            T.raceError("ExtendedFileReader.errorOccured().");
            close();
        }

        /**
         * Returns the name of the xml screen file.
         * 
         * @return name of the xml screen file
         */
        public String getXMLFileName() {
            return mFileName;
        }

        /**
         * Returns the actual number this reader is in the <code>FileList</code>.
         * 
         * @return file counter
         */
        public int getFileCounter() {
            return mCurrentFile;
        }

        /**
         * Returns the actual length of the data source directory <code>FileList</code>.
         * 
         * @return data source file list length
         */
        public int getFileListLength() {
            return mFileListLength;
        }

    }

    /**
     * Internal class used to sort zip entries by their screen index.
     */
    class ZipComparator implements Comparator<String> {
        public int compare(String o1, String o2) {
            int retVal = 0;

            // The offset 7 is the length of "Screen_", so the remainder must be digits only. For
            // example, "Root/Screen_12" yields 12, which sorts after 2, unlike string order.
            String index1 = o1.substring(o1.indexOf(kWebArchiveFolderName + "_") + 7);
            String index2 = o2.substring(o2.indexOf(kWebArchiveFolderName + "_") + 7);
            int val1 = Integer.valueOf(index1);
            int val2 = Integer.valueOf(index2);

            // Equal indexes return 0, so the TreeSet treats them as duplicates and keeps one.
            if (val1 < val2)
                retVal = -1;
            if (val1 > val2)
                retVal = 1;

            return retVal;
        }
    }

    /**
     * A quick filter implementation to select only the relevant entries from an input directory depending on the set mode.
     */
    public class GuiFileFilter
        implements FileFilter {

        private int mFilterMode = -1;

        /**
         * Filter mode 
         *
         * @param mode kDirectories or kFiles
         */
        public GuiFileFilter(int mode) {
            mFilterMode = mode;
        }

        /**
         * Checks if an entry is valid depending on its name and the type.
         *
         * @param pathname The path of the entry
         * @return The result true for all valid files or else false
         */
        public boolean accept(File pathname) {
            boolean retVal = true;
            // Names starting with "." are excluded in both modes.
            if (pathname.getName().startsWith(".")) // skip hidden entries
                retVal = false;
            if (mFilterMode == kFiles && pathname.isDirectory()) // if we
                // are looking
                // for a
                // file
                retVal = false;
            if (mFilterMode == kDirectories && !pathname.isDirectory()) // if
                // we are
                // looking
                // for a
                // directory
                retVal = false;
            return retVal;
        }
    }
}
