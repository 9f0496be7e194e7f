package com.sap.platin.base.util;

import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.micro.util.XDGInfo;
import com.sap.platin.trace.T;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import javax.security.auth.Subject;

public class MimeMagic {
    public static final String _perforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/MimeMagic.java#12 $";

    /* Constants for state machine */
    private static final int MIME_MAGIC_SECTION = 0;
    private static final int MIME_MAGIC_MAGIC = 1;
    private static final int MIME_MAGIC_ERROR = 2;
    private static final int MIME_MAGIC_EOF = 3;

    /* Cache parameters */
    private List<Match> mMatchList = null;
    private AbstractPersistentHashMap mGlobList = null;
    private int mMaxExtent = 0;
    private String mMaxExtType = "--UNDEFINED--";

    /* Internal definitions */
    private static final String mInternalMagicLocation = "com/sap/platin/base/util/magic.info";
    private static final String mInternalGlobLocation = "com/sap/platin/base/util/globs.info";

    /* Singleton */
    private static MimeMagic mMimeMagic = null;

    /**
     * Get clients a Mime magic
     * 
     */
    private MimeMagic() {
        /* dump a bit for the races */
        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "Create MimeMagic");
            T.race("DESKTOP", "   Read magic patterns from: ");

            if (!getSystemMagicFiles().isEmpty()) {
                for (File file : getSystemMagicFiles()) {
                    T.race("DESKTOP", "      " + file);
                }
            }
            T.race("DESKTOP", "   Read glob patterns from: ");

            if (!getSystemGlobFiles().isEmpty()) {
                for (File file : getSystemGlobFiles()) {
                    T.race("DESKTOP", "      " + file);
                }
            }

            T.race("DESKTOP", "   Private Glob File: " + PathInfo.getCurrent().locatePath(PathInfo.F_GLOBFILE));
        }

        mMatchList = readMagicFiles();
        mGlobList = readGlobList();

        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "   number of magic patterns: " + mMatchList.size());
            T.race("DESKTOP", "   number of glob patterns : " + ((mGlobList != null) ? String.valueOf(mGlobList.size()) : "none"));
        }
    }

    /**
     * Add or overwrite a glob definition to the private glob map
     * 
     * @param pattern
     *            the file pattern
     * @param mimeType
     *            the associated mime type
     */
    public static void addGlob(String pattern, String mimeType) {
        getMimeMagic().addGlobImpl(pattern, mimeType);
    }

    /**
     * Remove a glob definition from the private glob map
     * 
     * @param element
     *            the file pattern
     */
    public static void removeGlob(String element) {
        getMimeMagic().removeGlobImpl(element);
    }

    /**
     * Save changes to glob map to disk
     */
    public static void saveGlobs() {
        getMimeMagic().saveGlobsImpl();
    }

    /**
     * @return set of types visible to the user
     */
    public static Set<Object> getMimeTypes() {
        return getMimeMagic().getMimeTypesImpl();
    }

    /**
     * @return true if the entry for the given key can be removed from the private glob map
     */
    public static boolean isGlobPatternChangeable(String key) {
        return getMimeMagic().isGlobPatternChangeableImpl(key);
    }

    /**
     * @return a set of glob patterns matching the given mimetype
     */
    public static Set<String> getExtensions(String mimeType) {
        return getMimeMagic().getExtensionsImpl(mimeType);
    }

    /**
     * Match a string against the system or user mime type glob 1st try: case sensitive 2nd try:
     * case insensitive
     * 
     * @param pattern
     *            Filename to match
     * @return The found mime type or null if no match exists.
     */
    public static String getMimeTypeForGlob(String pattern) {
        return matchGlobList(pattern);
    }

    /**
     * Determine the mime type for given data. The algorithm checks a number of magic patterns at
     * specific locations and their combinations to associate the given data to a mime type.
     * 
     * @param data
     *            Byte array of data to be matched against the mime magic
     * @return The string containing the mime type or "text/plain" if no match exists.
     */
    public static String getMimeType(byte[] data) {
        return getMimeMagic().getMimeTypeForDataImpl(data);
    }

    /**
     * Determine the mime type for given stream. The algorithm checks a number of magic patterns at
     * specific locations and their combinations to associate the id to a mime type. <br>
     * 
     * The method reads data from the stream. The amount of data is determined by
     * MimeMagic.getExtent(). It is the users responsibility to ensure that this amount of data can
     * be read from the stream at the current stream position. The stream is reset to its current
     * position by the method.
     * 
     * When reading data from a file: <code>
     * InputStream fis = null;
     * BufferedInputStream inputStream = null;  
     *     fis = new FileInputStream(inFile);
     *     inputStream = new BufferedInputStream(fis);
     *     retVal = MimeMagic.getMimeType(inputStream);
     * </code>
     * 
     * @param inputStream
     *            BufferedInputStream
     * @return The string containing the mime type or null if no match exists.
     */
    public static String getMimeType(BufferedInputStream inputStream) {
        String retVal = null;

        int extent = getExtent();
        byte[] data = new byte[extent];
        int rc = 0;

        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "MimeMagic.getMimeType(): match magic patterns against input stream");
        }

        if (inputStream == null) {
            return retVal;
        }

        try {
            // The mark limit equals the extent, so reset() can go back over everything read. The
            // data array keeps its full extent length even when the stream is shorter, and the
            // unread tail stays zero.
            inputStream.mark(extent);
            rc = inputStream.read(data, 0, extent);
            inputStream.reset();
        }

        catch (IOException e) {
            T.raceError("MimeMagic.getMimeTypeForStream(): Can' read data from input stream. [" + e + "]");
        }

        // If nothing was read, or the read failed, the result is null rather than "text/plain".
        if (rc > 0) {
            retVal = getMimeType(data);
        }

        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "MimeMagic.getMimeType(): magic pattern match: " + retVal);
        }
        return retVal;
    }

    /**
     * Match a string against the system or user mime type glob 1st try: case sensitive 2nd try:
     * case insensitive
     * 
     * @param name
     *            Filename to match
     * @return The found mime type or null if no match exists.
     */
    public static String getMimeTypeForFileName(String name) {
        return matchGlobList(name);
    }

    /**
     * Determine the mime type for given local file. The algorithm first checks the file against the
     * fnmatch globing patterns and returns the most likely match. If no match is found the method
     * reads content from the given file.
     * 
     * @param inFile
     *            File to evaluate
     * @return The string containing the mime type or null if no match exists.
     */
    public static String getMimeType(File inFile) {
        String retVal = null;

        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "MimeMagic.getMimeType(): " + inFile);
        }

        // Filename globs are checked before any file access. A name that matches is typed even if
        // the file does not exist.
        retVal = matchGlobList(inFile);

        if (retVal != null) {
            if (T.race("DESKTOP")) {
                T.race("DESKTOP", "MimeMagic.getMimeType(): glob pattern match: " + retVal);
            }

            return retVal;
        }

        if (IOUtils.fileExists(inFile) == false) {
            T.raceError("MimeMagic.getMimeTypeForFile(): File does not exist. \"" + inFile + "\"");
            return null;
        }

        if (IOUtils.isDirectory(inFile)) {
            T.raceError("MimeMagic.getMimeTypeForFile(): File is a directory. \"" + inFile + "\"");
            return null;
        }

        retVal = Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), new PrivilegedAction<String>() {

            @Override
            public String run() {
                String rv = null;
                BufferedInputStream inputStream = null;
                FileInputStream fis = null;

                try {
                    fis = new FileInputStream(inFile);
                    inputStream = new BufferedInputStream(fis);

                    rv = getMimeType(inputStream);
                }

                catch (FileNotFoundException e) {
                    T.raceError("MimeMagic.getMimeTypeForFile(): Can't read data from file. [" + e + "]");
                }

                // When no type is found, an empty file is reported as text/plain and a non-empty
                // one as application/octet-stream. Because getMimeType(byte[]) falls back to
                // text/plain, this only happens when no data could be read.
                if (rv == null) {
                    if (inFile.length() == 0) {
                        rv = "text/plain";
                    }
                    else {
                        rv = "application/octet-stream";
                    }
                }

                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (IOException e) {
                        T.raceError("Error closing input stream \"" + inFile + "\"", e);
                    }

                    // The buffered stream closes the stream it wraps, so fis must not be closed a
                    // second time.
                    fis = null;
                }

                if (fis != null) {
                    try {
                        fis.close();
                    }
                    catch (IOException e) {
                        T.raceError("Error closing input stream \"" + inFile + "\"", e);
                    }
                }

                return rv;
            }
        }, null);

        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "MimeMagic.getMimeType(): magic pattern match: " + retVal);
        }
        return retVal;
    }

    /**
     * The exact length of data that has to be provided to getMimeType(byte[]). If less data is
     * provided it is assumed that data is missing and the result might not be correct.
     * 
     * @return int extent value
     */
    public static int getExtent() {
        return getMimeMagic().getExtentImpl();
    }

    /**
     * Match a file name against the system or user mime type glob 1st try: file name case
     * sensitive 2nd try: file name case insensitive
     * 
     * @param inFile
     *            File to match
     * @return The found mime type or null if no match exists.
     */
    private static String matchGlobList(File inFile) {
        return matchGlobList(inFile.getName());
    }

    /**
     * Match a string against the system or user mime type glob 1st try: case sensitive 2nd try:
     * case insensitive
     * 
     * @param fileName
     *            Filename to match
     * @return The found mime type or null if no match exists.
     */
    private static String matchGlobList(String fileName) {
        // The second try uses the lowercased name. A pattern with upper-case letters therefore
        // matches only through the case-sensitive first try.
        if (fileName == null) {
            return null;
        }

        String retVal = getMimeMagic().matchGlobListImpl(fileName);

        if (retVal == null) {
            retVal = getMimeMagic().matchGlobListImpl(fileName.toLowerCase());
        }

        return retVal;
    }

    /**
     * @return list of glob files 
     */
    public static List<File> getSystemGlobFiles() {
        return getSystemDataFiles("mime/globs");
    }

    /**
     * @return list of magic files
     */
    public static List<File> getSystemMagicFiles() {
        return getSystemDataFiles("mime/magic");
    }

    /**
     * Get list of systemwide and user data files
     *
     * @param fileName
     *             File name of the data file 
     * 
     * @return list of read data files
     */
    private static List<File> getSystemDataFiles(String fileName) {
        // 1st get the list of system data directories
        List<File> syslist = XDGInfo.getSystemDataDirectories();

        // 2nd add the user data file
        syslist.add(0, XDGInfo.getUserDataDirectory());

        List<File> files = XDGInfo.generateFileList(syslist, fileName, true);

        Collections.reverse(files);

        return files;
    }

    /***************************************************************************************
     * Implementation of methods below this point
     ***************************************************************************************/

    /**
     * Implementation of getExtent()
     * 
     * @return int extent value
     */
    private int getExtentImpl() {
        return mMaxExtent;
    }

    /**
     * Implementation of addGlob(String pattern, String mimeType)
     * 
     * @param pattern
     *            the file pattern
     * @param mimeType
     *            the associated mime type
     */
    private void addGlobImpl(String pattern, String mimeType) {
        mGlobList.put(pattern, mimeType);
    }

    /**
     * Implementation of removeGlob(String pattern)
     * 
     * @param pattern
     *            the file pattern
     */
    private void removeGlobImpl(String pattern) {
        mGlobList.remove(pattern);
    }

    /**
     * Implenetation of saveGlobs()
     */
    private void saveGlobsImpl() {
        mGlobList.writeData();
    }

    /**
     * Implementation of isGlobPatternChangeable(String key)
     * 
     * @return true if the entry for the given key can be removed from the private glob map
     */
    private boolean isGlobPatternChangeableImpl(String key) {
        // the key was added to the private glob file or it does not exist in the global glob map
        boolean retVal = mGlobList.containsLocalKey(key) || !mGlobList.containsGlobalKey(key);

        return retVal;
    }

    /**
     * Implementation of getExtensions(String mimeType)
     * 
     * @param mimeType
     *            the mime type to look up
     * @return a set of glob patterns matching the given mimetype
     */
    private Set<String> getExtensionsImpl(String mimeType) {
        TreeSet<String> extensions = new TreeSet<String>();

        // collect all patterns mapped to the mime type
        Set<String> set = mGlobList.keySet();

        for (String key : set) {
            String type = mGlobList.getStringValue(key);

            // This fails with a NullPointerException if a pattern maps to a null type.
            if (type.equals(mimeType)) {
                extensions.add(key);
            }
        }

        return extensions;
    }

    /**
     * Implementation of getMimeTypes()
     * 
     * @return set of types visible to the user
     */
    private Set<Object> getMimeTypesImpl() {
        TreeSet<Object> mimeTypes = new TreeSet<Object>();

        for (Match match : mMatchList) {
            mimeTypes.add(match.getMimeType());
        }

        for (Object type : mGlobList.globalValues()) {
            mimeTypes.add(String.valueOf(type));
        }

        mimeTypes.addAll(mGlobList.values());

        return mimeTypes;
    }

    /**
     * Implementation of matchGlobList(String fileName)
     * 
     * @param fileName
     *            Filename to match
     * @return The found mime type or null if no match exists.
     */
    private String matchGlobListImpl(String fileName) {
        String retVal = null;

        // The first pattern that matches wins, and the order is the key iteration order of the
        // glob map, not the pattern length. An empty name returns null.
        if (fileName.length() > 0) {
            Iterator iterator = mGlobList.keySet().iterator();

            while (iterator.hasNext()) {
                String pattern = (String) iterator.next();

                if (fnmatch(pattern, fileName)) {
                    retVal = (String) mGlobList.get(pattern);
                    break;
                }
            }
        }

        return retVal;
    }

    /**
     * Implementation of getMimeType(byte[] data)
     * 
     * @param data
     *            Byte array of data to be matched against the mime magic
     * @return The string containing the mime type or "text/plain" if no match exists.
     */
    private String getMimeTypeForDataImpl(byte[] data) {
        Iterator<Match> iterator = mMatchList.iterator();

        while (iterator.hasNext()) {
            Match match = iterator.next();

            if (match.matchData(data)) {
                return match.getMimeType();
            }
        }

        return "text/plain";
    }

    /**
     * Singleton getter
     * 
     */
    private static MimeMagic getMimeMagic() {
        // The singleton is created lazily without synchronization. Calls from several threads at
        // once could each build their own instance.
        if (mMimeMagic == null) {
            mMimeMagic = new MimeMagic();
        }

        return mMimeMagic;
    }

    /**
     * Helper method to read the system glob files and merge their contents into a common map. Key
     * is pattern, value mime type.
     * 
     * @return Map containing all glob entries
     */
    private Map<String, Object> readSystemGlobFiles() {
        Map<String, Object> map = new HashMap<String, Object>();

        for (File file : getSystemGlobFiles()) {
            readGlobFile(file, map);
        }

        return map;
    }

    /**
     * read a glob file and merge its contents into the hash map
     * 
     * @param file
     *            the file to read
     * @param map
     *            a map to merge entries into
     */
    private void readGlobFile(File file, Map<String, Object> map) {
        String line = null;
        BufferedReader reader = null;
        FileReader fr = null;

        // opens a reader to the file
        try {
            fr = new FileReader(file);
            reader = new BufferedReader(fr);
        }

        catch (IOException e) {
            if (T.race("MIME")) {
                T.raceError(getClass().getName() + ".readData(): can't get reader for file: " + file, e);
            }
        }

        if (reader == null) {
            return;
        }

        // read the data from the reader
        try {
            line = "";
            line = reader.readLine();

            while (line != null) {
                line = line.trim();

                if ("".equals(line)) {
                    // empty line
                    line = reader.readLine();
                    continue;
                }

                if (line.startsWith("#")) {
                    // comment line
                    line = reader.readLine();
                    continue;
                }

                // comment at end of line
                int cpos = line.indexOf('#');

                if (cpos >= 0) {
                    line = line.substring(0, cpos);
                }

                int pos = line.indexOf(':');

                if (pos > 0) {
                    String type = line.substring(0, pos);
                    String pattern = line.substring(pos + 1);

                    // The first file that defines a pattern wins, and later duplicates are
                    // ignored. Lines are in the form "type:pattern", and a line without a type
                    // before the colon is skipped.
                    if (!map.containsKey(pattern)) {
                        map.put(pattern, type);
                    }
                }

                line = reader.readLine();
            }
        }

        catch (IOException e) {
            T.raceError("MimeMagic.readGlobFile(): exception while reading data from file: " + file, e);
        }

        finally {
            if (fr != null) {
                try {
                    fr.close();
                }

                catch (IOException e) {
                    T.raceError("Unable to close reader after error.", e);
                }
            }

            try {
                // Closing the reader a second time after fr.close() is harmless for these readers.
                reader.close();
            }

            catch (IOException e) {
                T.raceError("Unable to close reader after error.", e);
            }
        }
    }

    /**
     * Creates a special input stream (with more than special enough EOF) out of a normal one
     * 
     * @param inputStream
     *            InputStream Connection to wrap
     * @return InputStream mime input stream
     */
    private static InputStream getMimeInputStream(InputStream inputStream) {
        InputStream retVal = null;

        if (inputStream == null) {
            return retVal;
        }

        // Both read methods throw EOFException on end of stream instead of returning -1. The
        // parsers rely on this: they cast read() to char without checking, and they turn end of
        // file into MIME_MAGIC_EOF by catching the exception.
        retVal = new BufferedInputStream(inputStream) {
            @Override
            public synchronized int read() throws IOException {
                int rc = super.read();

                if (rc < 0) {
                    EOFException e = new EOFException("End of stream");
                    throw e;
                }
                return rc;
            }

            @Override
            public synchronized int read(byte[] b, int off, int len) throws IOException {
                int rc = super.read(b, off, len);

                // Only -1 counts as end here. A short positive read passes through, and parseLine
                // merely logs it.
                if (rc == -1) {
                    EOFException e = new EOFException("End of stream");
                    throw e;
                }
                return rc;
            }
        };

        return retVal;
    }

    /**
     * Add a match to the list of matches. Match is inserted such that a decreasing priority order
     * is ensured within the argument list.
     * 
     * @param matchList
     *            List of matches
     * @param match
     *            Match to add to the list
     */
    private void addMatch(List<Match> matchList, Match match) {
        // The largest extent over all matches sets how many bytes getMimeType(BufferedInputStream)
        // reads. A match that needs more bytes than the caller supplies cannot succeed.
        if (match.getExtent() > mMaxExtent) {
            mMaxExtent = match.getExtent();
            mMaxExtType = match.getMimeType();
        }

        // The list is kept in descending priority. A new match goes before the first entry with a
        // strictly lower priority, so equal priorities keep their insertion order.
        // getMimeTypeForDataImpl then returns the first hit, which is the one with the highest
        // priority.
        for (int i = 0; i < matchList.size(); i++) {
            if (matchList.get(i).getPriority() < match.getPriority()) {
                matchList.add(i, match);
                return;
            }
        }
        matchList.add(match);
    }

    /**
     * Setup the GlobMap
     * 
     * @return the GlobMap for the user
     */
    private GlobMap readGlobList() {
        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "   Setup glob map");
        }

        return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), new PrivilegedAction<GlobMap>() {
            @Override
            public GlobMap run() {
                // create the data maps, one for systemglobs, one for user globs
                GlobMap internalMap = new GlobMap("Internal Globmap", new String[0], mInternalGlobLocation, null, true, false);

                // read the system glob database into the system map
                if (SystemInfo.getOSClass() == SystemInfo.CLASS_UNIX) {
                    Map<String, Object> systemMap = readSystemGlobFiles();
                    internalMap.initFromMap(systemMap);
                }

                // get the expected location of the user glob database
                // If no file found it will be created on writeData of the map
                File privateGlobFile = PathInfo.getCurrent().locatePath(PathInfo.F_GLOBFILE);

                // create user glob map
                GlobMap retVal = new GlobMap("User Globmap", new String[] { privateGlobFile.getPath() }, null, internalMap, true, true);

                return retVal;
            }
        }, null);
    }

    /**
     * Setup the magic data base
     * 
     * @return List of all matches available in the system
     */
    private List<Match> readMagicFiles() {
        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "   Setup magic database");
        }

        return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), new PrivilegedAction<List<Match>>() {
            @Override
            public List<Match> run() {
                List<Match> retVal = null;

                // first read the internal MimeMagic information
                ClassLoader loader = GuiUtilities.class.getClassLoader();
                if (loader == null) {
                    loader = ClassLoader.getSystemClassLoader();
                }

                URL internalMagigURL = loader.getResource(mInternalMagicLocation);

                if (internalMagigURL != null) {
                    InputStream inputStream = null;
                    InputStream mis = null;

                    try {
                        inputStream = internalMagigURL.openStream();
                        mis = getMimeInputStream(inputStream);

                        // The internal magic is read first and the system files after it. All of
                        // them merge into one list in priority order.
                        retVal = readMagicFile(retVal, mis);
                    }

                    catch (IOException e) {
                        T.raceError("Error reading internal mime magic file." + e, e);
                    }

                    finally {
                        if (mis != null) {
                            try {
                                mis.close();
                            }

                            catch (IOException e) {
                                T.raceError("Error closing input stream \"" + internalMagigURL + "\"", e);
                            }
                        }

                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            }

                            catch (IOException e) {
                                T.raceError("Error closing input stream \"" + internalMagigURL + "\"", e);
                            }
                        }
                    }
                }

                if (SystemInfo.getOSClass() == SystemInfo.CLASS_UNIX) {
                    for (File file : getSystemMagicFiles()) {
                        InputStream inputStream = null;
                        InputStream mis = null;
    
                        try {
                            inputStream = new FileInputStream(file);
                            mis = getMimeInputStream(inputStream);
                            retVal = readMagicFile(retVal, mis);
                        }
    
                        catch (FileNotFoundException e) {
                            T.raceError("Could not find file \"" + file + "\"", e);
                        }
    
                        finally {
                            if (mis != null) {
                                try {
                                    mis.close();
                                }
    
                                catch (IOException e) {
                                    T.raceError("Error closing input stream \"" + file + "\"", e);
                                }
                            }
    
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                }
    
                                catch (IOException e) {
                                    T.raceError("Error closing input stream \"" + file + "\"", e);
                                }
                            }
                        }
                    }
                }
                return retVal;
            }
        }, null);
    }

    /**
     * Helper method to read MimeMagic files with a reduced state machine.
     * 
     * @param matchList
     *            List of matches to append matches from input file to or create new list if null
     *            parameter is passed
     * @param inputStream
     *            InputStream to read from
     * @return Modified list of matches
     */
    private List<Match> readMagicFile(List<Match> matchList, InputStream inputStream) {
        Match match = null;
        List<Matchlet> matchletList = null;
        int state = MIME_MAGIC_SECTION;

        if (matchList == null) {
            matchList = new ArrayList<Match>();
        }

        // The states run as follows. SECTION parses a header and moves to MAGIC. MAGIC parses
        // matchlet lines until the next '[' (SECTION) or end of file. ERROR skips the rest of the
        // line and then expects a header again. EOF stops the loop.
        while (state != MIME_MAGIC_EOF) {
            switch (state) {
                case MIME_MAGIC_SECTION:
                    match = new Match();
                    matchletList = new ArrayList<Matchlet>();
                    state = parseHeader(inputStream, match);

                    // After a failed or truncated header the partly filled match is dropped, so it
                    // is never added to the list.
                    if (state == MIME_MAGIC_EOF || state == MIME_MAGIC_ERROR) {
                        match = null;
                    }
                    break;
                case MIME_MAGIC_MAGIC:
                    state = parseLine(inputStream, match, matchletList);

                    // An error in any matchlet line discards the whole section. Because match is
                    // null, the matchlets already collected for it are not added either.
                    if (state == MIME_MAGIC_ERROR) {
                        match = null;
                    }

                    // A section is committed only when its end is seen, either at the next header
                    // or at end of file. A section ended by an error is lost.
                    if (state == MIME_MAGIC_SECTION || state == MIME_MAGIC_EOF) {
                        if (match != null) {
                            match.setMatchlets(matchletList);
                            addMatch(matchList, match);
                        }
                    }
                    break;
                case MIME_MAGIC_ERROR:
                    state = parseError(inputStream);
                    break;
            }
        }

        return matchList;
    }

    /**
     * Parse for next MimeMagic header section.
     * 
     * +++ GRAMMAR: = '[' priority ':' mimeType  ']'
     * 
     * @param inputStream
     *            Stream to read from
     * @param match
     *            Match to fill priority and mimetype into
     * @return Next SM state
     */
    private int parseHeader(InputStream inputStream, Match match) {
        int priority = 0;
        char c = 0;
        String mimeType = "";
        int retVal = 0;

        try {
            c = (char) inputStream.read();

            if (c != '[') {
                return MIME_MAGIC_ERROR;
            }

            priority = readInt(inputStream);
            match.setPriority(priority);

            c = (char) inputStream.read();

            if (c != ':') {
                return MIME_MAGIC_ERROR;
            }

            c = (char) inputStream.read();

            while (c != ']') {
                mimeType += c;
                c = (char) inputStream.read();
            }

            match.setMimeType(mimeType);

            retVal = MIME_MAGIC_MAGIC;
        }

        catch (EOFException e1) {
            retVal = MIME_MAGIC_EOF;
        }

        catch (IOException e2) {
            retVal = MIME_MAGIC_ERROR;
        }

        return retVal;
    }

    /**
     * Parse for next MimeMagic line.
     * 
     * +++ GRAMMAR = NL [ MATCHLET+ ] [ HEADER ]
     * 
     * @param inputStream
     *            Stream to read from
     * @param match
     *            Current match the matchlet belongs to
     * @param matchletList
     *            List of current matchlets.
     * @returns NEXT SM state
     */
    private int parseLine(InputStream inputStream, Match match, List<Matchlet> matchletList) {
        Matchlet matchlet = null;
        byte[] val;
        byte[] msk;
        char c = 0;

        int indent = 0;
        int offset = 0;
        int wordLength = 0;
        int valueLength = 0;
        int rangeLength = 0;
        int bytesRead = 0;
        int retVal = MIME_MAGIC_MAGIC;

        try {
            // This mark lets a '[' or a leading digit be pushed back, so that parseHeader or
            // readInt sees the character again. That needs a stream with mark support, which
            // getMimeInputStream provides.
            inputStream.mark(1);
            c = (char) inputStream.read();

            if (c == '[') {
                /* Next section header */
                retVal = MIME_MAGIC_SECTION;
                inputStream.reset();
                return retVal;
            }

            if (c == '\n') {
                /* End of line -- skip */
                return retVal;
            }

            if (c == '>' || Character.isDigit(c)) {
                /* read indent info */
                if (Character.isDigit(c)) {
                    inputStream.reset();
                    // The explicit indent digits come before '>'. A line that starts with '>'
                    // alone keeps indent 0.
                    indent = readInt(inputStream);
                    c = (char) inputStream.read();

                    if (c != '>') {
                        return MIME_MAGIC_ERROR;
                    }
                }

                /* read rest of matchlet */
                if (indent != -1) {
                    matchlet = new Matchlet();
                    matchlet.setIndent(indent);
                    offset = readInt(inputStream);

                    if (offset != -1) {
                        matchlet.setOffset(offset);
                    }

                    else {
                        matchlet = null;
                        return MIME_MAGIC_ERROR;
                    }

                    c = (char) inputStream.read();

                    if (c == '=') {
                        val = null;
                        msk = null;

                        /* read value */

                        // number of bytes to read
                        valueLength = readBEShort(inputStream);  
                        val = new byte[valueLength];

                        bytesRead = inputStream.read(val, 0, valueLength);

                        if (bytesRead < valueLength) {
                            T.raceError("MimeMagic.parseLine(): only read " + bytesRead + " / " + valueLength + " for value.");
                        }

                        c = (char) inputStream.read();

                        // The mask has exactly as many bytes as the value. The character that
                        // follows the mask or the word size is read next, so each option
                        // character is tested against '&', '~' and '+' in turn.
                        if (c == '&') {
                            /* read mask */
                            msk = new byte[valueLength];
                            bytesRead = inputStream.read(msk, 0, valueLength);

                            if (bytesRead < valueLength) {
                                T.raceError("MimeMagic.parseLine(): only read " + bytesRead + " / " + valueLength + " for mask.");
                            }
                            c = (char) inputStream.read();
                        }

                        /***** option: wordsize ******/
                        if (c == '~') {
                            wordLength = readInt(inputStream);

                            // Only word sizes 0 to 4 are accepted. swapBytes reorders bytes only
                            // for 2 and 4.
                            if (wordLength < 0 || wordLength > 4) {
                                matchlet = null;
                                retVal = MIME_MAGIC_ERROR;
                                return retVal;
                            }
                            else {
                                matchlet.setWordSize(wordLength);
                                c = (char) inputStream.read();
                            }
                        }

                        // The value is byte-swapped in place per word, so multi-byte words are
                        // compared in little-endian byte order against the data.
                        matchlet.setValue(swapBytes(val, wordLength));

                        if (msk != null) {
                            matchlet.setMask(swapBytes(msk, wordLength));
                        }

                        /***** option: range-length ******/
                        if (c == '+') {
                            rangeLength = readInt(inputStream);

                            if (rangeLength < 0 || wordLength > 4) {
                                matchlet = null;
                                retVal = MIME_MAGIC_ERROR;
                                return retVal;
                            }
                            else {
                                matchlet.setRangeLength(rangeLength);
                                matchletList.add(matchlet);
                                retVal = MIME_MAGIC_MAGIC;
                            }
                        }

                        else {
                            /* no range length read */
                            matchletList.add(matchlet);
                            retVal = MIME_MAGIC_MAGIC;
                        }
                    }

                    else {
                        /******** NO VALUE PART *********/
                        matchlet = null;
                        return MIME_MAGIC_ERROR;
                    }
                }

                else {
                    /* Invalid indent */
                    return MIME_MAGIC_ERROR;
                }
            }

            else {
                /* No numeric indicator or initial backslash */
                retVal = MIME_MAGIC_ERROR;
                return retVal;
            }
        }

        catch (EOFException e1) {
            retVal = MIME_MAGIC_EOF;
            matchlet = null;
            return retVal;
        }

        catch (IOException e) {
            retVal = MIME_MAGIC_ERROR;
            matchlet = null;
            return retVal;
        }

        return retVal;
    }

    /**
     * Try to get over an error
     * 
     * @param inputStream
     *            Stream to read from
     * 
     * @return Next SM state
     */
    private int parseError(InputStream inputStream) {
        int retVal = MIME_MAGIC_ERROR;
        char c;

        try {
            c = (char) inputStream.read();

            // The rest of the bad line is discarded. The state machine then resumes with a header
            // parse, so any matchlet lines that follow are also skipped until the next '['.
            while (c != '\n') {
                c = (char) inputStream.read();
            }

            if (c == '\n') {
                retVal = MIME_MAGIC_SECTION;
            }
        }

        catch (EOFException e1) {
            retVal = MIME_MAGIC_EOF;
        }

        catch (IOException e2) {
            T.raceError("MimeMagic.parseError(): I/O error while reading magic file: " + e2);
        }

        return retVal;
    }

    /**
     * Big Endian saved short value to Integer
     */
    private int readBEShort(InputStream inputStream) throws IOException {
        int value = 0;

        // Each call reads one byte, high byte first. For example, 0x01 then 0x02 gives 0x0102 =
        // 258.
        value = ((byte) inputStream.read()) & 0xFF;
        value <<= 8;  
        value += ((byte) inputStream.read()) & 0xFF;

        return value;
    }

    /**
     * Read an integer value out of the stream
     * 
     * @param inputStream
     *            Stream to read from
     * @return integer value
     */
    private int readInt(InputStream inputStream) throws IOException {
        int retVal = -1;
        char c = 0;
        String val = "";

        inputStream.mark(1);
        c = (char) inputStream.read();

        // Character type 9 is DECIMAL_DIGIT_NUMBER, so this collects a run of digits. The reset
        // then pushes back the first non-digit for the caller. If there are no digits, the empty
        // string fails to parse and -1 is returned, which callers treat as an error.
        while (Character.getType(c) == 9) {
            val = val + c;
            inputStream.mark(1);
            c = (char) inputStream.read();
        }

        inputStream.reset();

        try {
            retVal = Integer.valueOf(val);
        }

        catch (NumberFormatException e) {
            retVal = -1;
        }

        return retVal;
    }

    /**
     * Swap bytes of a value for us LittleEndian USERs
     * 
     * @param val
     *            The byte array to swap
     * @param wordLength
     *            The size of the words to swap around
     */
    private byte[] swapBytes(byte[] val, int wordLength) {
        boolean bigEndian = false;
        byte temp = 0;

        if (bigEndian) {
            return val;
        }

        else {
            if (wordLength == 2 || wordLength == 4) {
                // The loop steps by whole words, so the array length must be a multiple of the
                // word size. For example, with word size 2, {1,2,3,4} becomes {2,1,4,3}; with word
                // size 4 it becomes {4,3,2,1}.
                for (int i = 0; i < val.length; i += wordLength) {
                    if (wordLength == 2) {
                        temp = val[i];
                        val[i] = val[i + 1];
                        val[i + 1] = temp;
                    }

                    else if (wordLength == 4) {
                        temp = val[i];
                        val[i] = val[i + 3];
                        val[i + 3] = temp;
                        temp = val[i + 1];
                        val[i + 1] = val[i + 2];
                        val[i + 2] = temp;
                    }
                }
            }
        }

        return val;
    }

    /**
     * Sloppily match a pattern and a string, both shall start with '.' or not
     * 
     * Translate pattern to regular expression
     *  '.' -> '\.'
     *  '*' -> ".*"
     *  '?' -> '.'
     *  '{' -> '\{'
     *  '}' -> '\}'
     *
     * @param pattern - fnmatch-pattern
     * @param path - text to be checked against fnmatch-pattern
     * @return return true if text matches passed fnmatch pattern, otherwise false
     */
    private boolean fnmatch(String pattern, String path) {
        // Empty or null input never matches.
        if (pattern == null || path == null || pattern.length() == 0 || path.length() == 0) {
            return false;
        }

        // optimization for special situation - first faster
        if (pattern.startsWith("*.")) {
            return (path.charAt(0) != '.' && path.endsWith(pattern.substring(1)));
        } 

        // slow but working solution
        boolean dot = pattern.startsWith(".");

        // translate fnmatch-pattern to regular expressions
        // protect other '.' (point)
        pattern = pattern.replaceAll("(\\.)", "\\\\$1");

        // '*': replace all without protection
        pattern = pattern.replaceAll("(?<=[^\\\\])\\*", ".*");
        pattern = pattern.replaceAll("^\\*", ".*");

        // '?': replace all without protection
        pattern = pattern.replaceAll("(?<=[^\\\\])\\?", ".");
        pattern = pattern.replaceAll("^\\?", ".");

        // protect other '{' (curly bracket open)
        pattern = pattern.replaceAll("\\{", "\\\\{");

        // protect other '}' (curly bracket close)
        pattern = pattern.replaceAll("\\}", "\\\\}");


        // build new pattern
        pattern = "^" + pattern + "$";

        // check if pattern and path are starting with '.' (hide files), if not pattern is useless
        if (path.startsWith(".") && !dot) {
            // pattern MUST start with an dot
            return false;
        } 

        return Pattern.matches(pattern, path);
    }


    /** 
     * Writes the current Mimetype map to String in printable format.
     * Only used for debugging purposes. 
     */
    @Override
    public String toString() {
        String retVal = null;

        retVal = "Maximum Extent: " + mMaxExtent + " needed for " + mMaxExtType + "\n";
        retVal += "List of matches:\n";
        retVal += "============================================================\n";

        for (Match match: mMatchList) {
           retVal += match.toString() + "\n";
           retVal += "----------------------------------------------------------\n";
        }

        return retVal;
     }

    /** 
     * Class maintaining information of one matchlet of the MimeMagic system
     */
    private class Matchlet
    {
        private int mIndent = 0; 
        private int mOffset = 0; 
        private byte[] mValue = null;
        private byte[] mMask = null;
        private int mRangeLength = 0;
        private int mWordSize = 0;

        private int getIndent() {
            return mIndent;
        }

        private byte[] getMask() {
            return mMask;
        }

        private int getOffset() {
            return mOffset;
        }

        private int getRangeLength() {
            return mRangeLength;
        }

        private byte[] getValue() {
            return mValue;
        }

        private int getWordSize() {
            return mWordSize;
        }

        private void setIndent(int indent) {
            mIndent = indent;
        }

        public void setMask(byte[] mask) {
            mMask = mask;
        }

        public void setOffset(int offset) {
            mOffset = offset;
        }

        public void setRangeLength(int rangeLength) {
            mRangeLength = rangeLength;
        }

        public void setValue(byte[] value) {
            mValue = value;
        }

        public void setWordSize(int wordSize) {
            mWordSize = wordSize;
        }

        public int getExtent() {
            // This is the farthest byte position the matchlet can touch. For example, a value of 4
            // bytes at offset 8 with range 16 needs 4+8+16 = 28 bytes of data.
            return (getValue().length + getOffset()) + getRangeLength();
        }

        public boolean matchData(byte[] data) {
            boolean retVal = false;
            byte sample = 0;
            byte value = 0;
            int length = getValue().length;

            // A value longer than the whole buffer can never match, so this returns false before
            // any index arithmetic. An empty value also never matches.
            if (data == null || length <= 0 || length > data.length) {
                return retVal;
            }

            int offset = getOffset();
            int range = getRangeLength();
            byte[] val = getValue();
            byte[] msk = getMask();

            for (int i = offset; i <= (offset + range); i++) {
                retVal = true;

                // This position would run past the end of the data, so it fails. The loop still
                // goes on, but every later position is even further out, so it cannot succeed.
                if ((i + length) > data.length) {
                    retVal = false;
                }

                if (retVal == true) {
                    for (int j = 0; j < length; j++) {
                        // With a mask, both sides are ANDed with the same mask byte, so only the
                        // masked bits are compared. The mask has the same length as the value, so
                        // msk[j] is always in range.
                        sample = (msk != null) ? (byte) (data[j + i] & msk[j]) : data[j + i];
                        value = (msk != null) ? (byte) (val[j] & msk[j]) : val[j];

                        if (sample != value) {
                            retVal = false;
                            break;
                        }
                    }
                }

                if (retVal == true) {
                    return retVal;
                }

            }
            return retVal;
        }

        @Override
        public String toString() {
            String retVal = getIndent() + " > " + getOffset() + " = " + getValue().length + " |";
            byte[] bytes = getValue();

            for (int i = 0; i < bytes.length; i++) {
                char c = (char) bytes[i];

                if (Character.isISOControl(c)) {
                    retVal += ".";
                }
                else {
                    retVal += (char) bytes[i];
                }
            }
            retVal += "| ";

            return retVal;
         }
    }

    /**
     * Class maintaining all information of one match of the MimeMagic system
     */
    private class Match
    {
        private Matchlet[] mMatchletList = null;
        private String mMimeType = null;
        private int mPriority = 0;

        public void setMatchlets(List<Matchlet> matchletList) {
            // The list is copied into an array. Later changes to matchletList do not affect the
            // match.
            mMatchletList = new Matchlet[matchletList.size()];
            matchletList.toArray(mMatchletList);
        }

        public String getMimeType() {
            return mMimeType;
        }

        public int getPriority() {
            return mPriority;
        }

        /**
         * The extent of a match is the maximum over its matchlets, not their sum, because every
         * matchlet indexes from the start of the same data.
         */
        public int getExtent() {
            int extent = 0;
            int tempExtent = 0;

            for (Matchlet matchlet : mMatchletList) {
                tempExtent = matchlet.getExtent();
                extent = Math.max(tempExtent, extent);
            }

            return extent;
        }

        public void setMimeType(String mimeType) {
            mMimeType = mimeType;
        }

        public void setPriority(int priority) {
            mPriority = priority;
        }

        public boolean matchData(byte[] data) {
            return matchLevel(data, 0, 0);
        }

        private boolean matchLevel(byte[] data, int index, int indent) {
            int numMatchlets = mMatchletList.length;

            // An empty matchlet list, for example from a section header with no lines, never
            // matches.
            if (index >= numMatchlets) {
                return false;
            }

            // Matchlets are stored flat in file order, and indent gives the nesting. A sibling run
            // at one indent is tried in turn until one matches together with its whole subtree.
            while (index < numMatchlets && mMatchletList[index].getIndent() == indent) {
                if (mMatchletList[index].matchData(data)) {
                    // A matching matchlet with no children, whether it is the last in the list or
                    // followed by one at the same or a lower indent, decides the whole match.
                    if ((index + 1) >= numMatchlets) {
                        return true;
                    }
                    if (mMatchletList[index + 1].getIndent() <= indent) {
                        return true;
                    }
                    // Children sit directly after their parent at indent+1. One of them must match
                    // in turn before the parent counts.
                    if (matchLevel(data, index + 1, indent + 1)) {
                        return true;
                    }
                }

                // This skips the rest of the current matchlet's subtree so that the loop moves on
                // to its next sibling. When it reaches an entry with a lower indent, the while
                // condition ends this level.
                while (++index < numMatchlets && mMatchletList[index].getIndent() > indent) {
                    // intentionally empty
                }
            }

            return false;
        }

        @Override
        public int hashCode() {
           final int prime = 31;
           int result = 1;
           // Equality and hashing use only the enclosing instance and the mime type. Priority and
           // matchlets are ignored.
           result = prime * result + getOuterType().hashCode();
           result = prime * result + ((mMimeType == null) ? 0 : mMimeType.hashCode());
           return result;
        }

        @Override
        public boolean equals(Object obj) {
           if (this == obj)
              return true;
           if (obj == null)
              return false;
           if (getClass() != obj.getClass())
              return false;
           Match other = (Match) obj;
           if (!getOuterType().equals(other.getOuterType()))
              return false;
           if (getMimeType() == null) {
              if (other.getMimeType() != null)
                 return false;
           } else if (!getMimeType().equals(other.getMimeType()))
              return false;
           return true;
        }

        @Override
        public String toString() {
           String retVal = "[" + mPriority + ":" + mMimeType + "] " + mMatchletList.length + " matchlets\n";

           for (Matchlet matchlet : mMatchletList) {
              String space = "   ";

              for (int i = 0; i < matchlet.getIndent(); i++) {
                 space += "   ";
              }

              retVal += space + matchlet.toString() + "\n";
           }
           return retVal;
        }

        private MimeMagic getOuterType() {
           return MimeMagic.this;
        }
    }

    /**
     * Class implementing an AbstractPersistentHashMap for the glob patterns
     */
    private class GlobMap extends AbstractPersistentHashMap
    {
        String mLastLine = null;
        Map.Entry<String, Object> mLastEntry = null;

        public GlobMap(String name, String[] external, String internal, AbstractPersistentHashMap parent, boolean loadData,
              boolean createFile) {
           super(name, external, internal, parent, loadData, createFile);
        }

        /**
         * Callback to parse a glob line into string value pair
         *
         * @param line - text line to be parsed
         * @return Entry<String, Object> parsed from the line
         */
        @Override
        public Map.Entry<String, Object> parseLine(String line) {
           Map.Entry<String, Object> retVal = null;
           String name = null;
           String value = null;

           if (line == null) {
              return retVal;
           }

           // parseLine is called twice for the same line, once by acceptRecord and once for the
           // entry. The last result is cached so the line is parsed only once.
           if (line.equals(mLastLine)) {
              return mLastEntry;
           }

           int pos = line.indexOf(':');

           if (pos > 0) {
              value = line.substring(0, pos);
              name = line.substring(pos + 1);
              retVal = new AbstractPersistentHashMap.Entry(name.trim(), value.trim());
           }

           mLastLine = line;
           mLastEntry = retVal;

           return retVal;
        }

        /**
         * Check if a line is parseable
         *
         * @param line - text line to be parsed
         * @return true if line was successfully parsed
         */
        @Override
        public boolean acceptRecord(String line) {
           Map.Entry<String, Object> entry = parseLine(line);
           return (entry != null && entry.getKey() != null && entry.getValue() != null);
        }

        /**
         * Callback to format a name value pair into a line string
         * 
         * @param name - name of entry to format
         * @param value - value of entry to format
         * @return String - line to be written
         */
        @Override
        public String formatLine(Object name, Object value) {
           // This writes "type:pattern", the reverse order of the key/value pair, which matches
           // what parseLine reads back.
           return value.toString().trim() + ":" + name.toString().trim();
        }
    }
}
