/*
 * Stages the downloaded resources of an installation in working folders and, on close, moves them
 * into the product directory. openTransaction creates the one static instance, and
 * setupTransaction prepares the folders and, when SystemInfo.getOSClass() returns 3, registers
 * path-rewriting rules. loadResource then copies each download. Archives are unpacked (collecting
 * permission lines into a shared table) and other files are recorded in the installation.
 * closeTransaction moves, cleans up, applies the permissions and registers the installation,
 * abortTransaction only deletes the update hierarchy, and each clears the static instance; every
 * boolean result here is true on failure.
 */
package com.sap.platin.micro;

import com.sap.platin.micro.installer.LogWriter;
import com.sap.platin.micro.installer.MessageHandler;
import com.sap.platin.micro.installer.MsgSubType;
import com.sap.platin.micro.installer.MsgType;
import com.sap.platin.micro.installer.ProgressHandler;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Class to manage Transaction (open/close) of the new download resources.
 *
 */

public class MicroTransaction {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/micro/MicroTransaction.java#4 $";

    /**
     * The open transaction; non-null from a successful openTransaction until closeTransaction or
     * abortTransaction, which is what makes a second open return null.
     */
    private static MicroTransaction mTransaction = null;
    /**
     * Attached only after setup succeeds, so it is still null while setupTransaction runs;
     * closeTransaction uses it for user-visible errors.
     */
    private MessageHandler mMessageHandler = null;
    /**
     * Receives status text from unpackResource; like the message handler it is set only after
     * setup.
     */
    private ProgressHandler mProgressHandler = null;
    /**
     * Maps a chmod mode string to the relative resource paths it applies to; filled by
     * parsePermissions during unpacking and consumed by setPermissions at close.
     */
    private Hashtable<String, Vector<String>> mPermissions = null;
    /**
     * Keys are absolute source path prefixes or "*suffix" patterns, values the replacement
     * folders; stays null unless setupTransaction registers rules.
     */
    private HashMap<String, File> mTransformations = null;

    /**
     * Private so instances come only from openTransaction; the table is created eagerly because
     * closeTransaction calls isEmpty on it without a null check.
     */
    private MicroTransaction() {
        mPermissions = new Hashtable<String, Vector<String>>();
    }

    /**
     * Synchronized on the class so two callers can't both find the slot empty. Returns null when a
     * transaction is already open or setup failed; in the latter case the slot is cleared again so
     * a later call can retry.
     */
    public static synchronized MicroTransaction openTransaction(Installation inst, MessageHandler messageHandler, ProgressHandler progresshandler) {
        if (mTransaction != null) {
            // there is already an open transaction
            return null;
        }

        mTransaction = new MicroTransaction();
        // setupTransaction returns true on failure, so this branch is the error case.
        if (mTransaction.setupTransaction(inst)) {
            // error during setup
            mTransaction = null;
        }

        if (mTransaction != null) {
            mTransaction.mMessageHandler = messageHandler;
            mTransaction.mProgressHandler = progresshandler;
        }

        return mTransaction;
    }

    /**
     * Returns true on failure. Writes the stream to resourceName in the folder at path 10023,
     * replacing any file already there; native resources are then unpacked from that copy, others
     * are recorded in the installation under the same name in the folder at path 10008.
     */
    public boolean loadResource(Installation inst,
            URI resourceURI,
            InputStream resourceConnection,
            String resourceName,
            boolean isNative, // if true, unpack the resource file
            boolean isOptional) {
        boolean failed = false;

        File downloadDirectory = null;
        File target = new File(PathInfo.get(inst).locatePath(10023), resourceName);
        File rFile = null;

        // If a stale copy can't be deleted, the copy and unpack steps are skipped and the call
        // reports failure.
        if (target.exists() == true) {
            LogWriter.writeLog(MsgType.warning, "MicroTransaction.loadResource(): resource " + target.getAbsolutePath() + " already exists. Try to remove");
            // The flag only ever moves from false to true; OR-ing keeps any earlier failure while
            // later checks still run.
            failed = failed | !target.delete();
            if (failed == true) {
                LogWriter.writeLog(MsgType.error, "MicroTransaction.loadResource(): could not remove existing file " + target.getAbsolutePath());
            }
        }

        if (failed == false) {
            rFile = new File(PathInfo.get(inst).locatePath(10008), resourceName);
            
            try {
                // lazy creation of the download directory is done here, not during
                // transaction open
                
                downloadDirectory = target.getParentFile();
                // A failed mkdirs does not stop the copy; both results are OR-ed, and the transfer
                // result is read in the same true-means-failure sense.
                if (downloadDirectory.exists() == false) {
                    // try to create
                    failed = failed | !downloadDirectory.mkdirs();
                }
                // copy target
                failed = failed | IOUtils.transferData(resourceConnection, target);
            } catch (IOException e) {
                failed = true;
                LogWriter.writeLog(MsgType.error, "MicroTransaction.loadResource(): could not copy data:\n   \"" + resourceURI + "\" -> \"" + target + "\"\n" + T.formatStackTrace("", e));
            }
           
            // Only a completely copied file is unpacked or recorded, because unpackResource
            // reopens the file just written at the same location.
            if (!failed) {
                try {
                    if(isNative) {
                        failed |= unpackResource(inst, resourceName);
                    } else {
                        inst.addEntry(rFile);
                    }
                } catch (IOException e) {
                    // An IOException from opening the archive or from adding the entry is reported
                    // as failure without rethrowing.
                    failed = true;
                    LogWriter.writeLog(MsgType.error, "MicroTransaction.loadResource(): could not unpack data from \"" + resourceName + "\"");
                }
            }
        }

        return failed;
    }

    /**
     * Deletes the whole hierarchy at path 10016 and then clears the open transaction even when
     * deletion failed, so a new transaction can still be opened; deleteDirectoryHierarchy appends
     * its diagnostics to msg, which is logged on failure.
     */
    public boolean abortTransaction(Installation installation) {
        boolean failed = false;

        File updateFolder = PathInfo.get(installation).locatePath(10016);

        StringBuilder msg = new StringBuilder();
        failed = failed | IOUtils.deleteDirectoryHierarchy(msg, updateFolder);
        if (failed) {
            LogWriter.writeLog(MsgType.error, "MicroTransaction.deleteFolders(): can't delete " + updateFolder + " folder hierarchy.");
            LogWriter.writeLog(MsgType.error, msg.toString());
        }

        mTransaction = null;

        return failed;
    }

    /**
     * Steps run in a fixed order: move the downloaded files from path 10018 into the product
     * directory, delete the update hierarchy at 10016, apply collected permissions, then mark and
     * register the installation. A failed move skips every later step; the static instance is
     * cleared in all cases.
     */
    public boolean closeTransaction(Installation inst) {
        boolean failed = false;

        File productDir = PathInfo.get(inst).locatePath(10004);
        File applicationDir = PathInfo.get(inst).locatePath(10009);
        File downloadDir = PathInfo.get(inst).locatePath(10018);
        File updateFolder = PathInfo.get(inst).locatePath(10016);

        StringBuilder msg = new StringBuilder();

        failed = failed | moveFiles(inst, downloadDir, productDir);
        if (failed) {
            mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Can't move installation files from: \"" + downloadDir + "\" to \"" + productDir + "\"", true);
        }
        
        // The staging hierarchy is deleted only after a successful move, otherwise the downloaded
        // files would be lost.
        if (failed == false) {
            // Delete the folders
            failed = failed | IOUtils.deleteDirectoryHierarchy(msg, updateFolder);
            if (failed) {
                LogWriter.writeLog(MsgType.error, "MicroTransaction.deleteFolders(): can't delete " + updateFolder + " folder hierarchy.");
                LogWriter.writeLog(MsgType.error, msg.toString());
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Delete of " + inst.getVersion().getLongName() + " installation files failed.", true);
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Please delete \"" + applicationDir + "GuiUpdate directory manually after this installation program has finished.");
            }

            // Set permissions for the application directory.
            if (mPermissions.isEmpty() == false) {
                // Permissions come after the move because setPermissions resolves each resource
                // under path 10009 and silently skips files not present there.
                failed = failed | setPermissions(inst);
            }

            // Registration requires move, cleanup and permissions to have all succeeded, so a
            // partial result is never recorded as INSTALLED.
            if (failed == false) {
                // update the installation file
                inst.setInstallationType(Installation.Type.INSTALLED);
                InstallationInfo.registerInstallation(inst, true);
            }
        }

        mTransaction = null;

        return failed;
    }

    /**
     * Makes sure the product directory exists, then deletes and recreates the working folders;
     * each step runs only if the previous ones succeeded. Returns true on failure, which makes
     * openTransaction discard the instance.
     */
    private boolean setupTransaction(Installation inst) {
        boolean failed = false;

        File productDir = PathInfo.get(inst).locatePath(10004);
        if (!productDir.exists()) {
            failed = failed | !productDir.mkdirs();
        }

        if (failed) {
            LogWriter.writeLog(MsgType.error, "MicroTransaction.setupTransaction() : Could not create directory \"" + productDir + "\"");
        }

        if (!failed) {
            failed = failed | createFolders(inst);
        }

        if (!failed) {
            // Rules are registered only when getOSClass returns 3; otherwise transformDestination
            // leaves every path as destination folder plus entry name.
            if (SystemInfo.getOSClass() == 3) {
                // Add transformation rules to separate the resources and the classes
                File dlappdir = PathInfo.get(inst).locatePath(10019);
                File dlresources = PathInfo.get(inst).locatePath(10020);
                File dljardir = PathInfo.get(inst).locatePath(10023);
                File securityFolder = new File(PathInfo.get(inst).locatePath(10020), "security");

                // Example: with dlappdir /d/app, an entry resolving to
                // /d/app/Contents/Resources/Contents/Info is written to /d/app/Contents/Info
                // instead.
                addTransformation(new File(dlappdir, "Contents/Resources/Contents"), new File(dlappdir, "Contents"));
                addTransformation(new File(dlresources, "security"), securityFolder);
                // Entries resolving under the jar subfolder of the resource folder are redirected
                // into the folder at path 10023, keeping their path below that subfolder.
                addTransformation(new File(dlresources, "jar"), dljardir);
            }
        }

        return failed;
    }

    /**
     * Only folders that already exist are deleted and recreated; missing ones are not created
     * here. Returns true on failure, stopping at the first failed deletion, while a failed mkdirs
     * is logged and the loop continues with the flag set.
     */
    private boolean createFolders(Installation inst) {
        boolean failed = false;

        // Define the folders to be recreated
        File[] directories = new File[]{PathInfo.get(inst).locatePath(10016),
                PathInfo.get(inst).locatePath(10017),
                PathInfo.get(inst).locatePath(10018)};
        StringBuilder msg = new StringBuilder();
        File dir;

        // Delete and recreate the folders that already exist
        for (int i = 0; i < directories.length; i++) {
            dir = directories[i];

            if (dir.exists()) {
                // try to get rid of existing directory
                LogWriter.writeLog(MsgType.warning, "MicroTransaction.createFolders(): folder " + dir + " already exists, try to remove it.");

                // msg is shared across iterations, so the error log also carries diagnostics
                // collected for earlier folders.
                failed = failed | IOUtils.deleteDirectoryHierarchy(msg, dir);
                if (failed) {
                    LogWriter.writeLog(MsgType.error, "MicroTransaction.createFolders(): can't delete directory " + dir);
                    LogWriter.writeLog(MsgType.error, msg.toString());
                    LogWriter.writeLog(MsgType.error, "MicroTransaction.createFolders() : Could not delete directory \"" + dir + "\"");
                    return failed;
                }

                failed = failed | !dir.mkdirs();
                if (failed) {
                    LogWriter.writeLog(MsgType.error, "MicroTransaction.createFolders() : Could not create directory \"" + dir + "\"");
                }
            }
        }

        return failed;
    }

    /**
     * Renames each entry of sourcePath to the same name under destinationPath and returns true on
     * any failure. Existing target files are deleted first and existing target directories are
     * merged by recursion. The detailed log is built for every entry but written only when
     * something failed.
     */
    private boolean moveFiles(Installation inst, File sourcePath, File destinationPath) {
        boolean f = false;
        // A missing source counts as failure and returns at once.
        boolean failed = sourcePath.exists() == false;

        StringBuffer moveLog = new StringBuffer("MicroTransaction.moveFiles(" + inst + ", " + sourcePath + ", " + destinationPath + "\n");

        if (failed) {
            moveLog.append("   Source path does not exist ").append(sourcePath).append("\n");
            LogWriter.writeLog(MsgType.error, moveLog.toString());
            return failed;
        }

        // list() can return null if sourcePath is not a readable directory; that case is reported
        // as a failure.
        String[] fileList = sourcePath.list();
        if (fileList == null) {
            moveLog.append("   Source path is not a readable directory ").append(sourcePath).append("\n");
            LogWriter.writeLog(MsgType.error, moveLog.toString());
            return true;
        }
        for (int i = 0; i < fileList.length; i++) {
            String currentFile = fileList[i];

            File moveFile = new File(sourcePath, currentFile);
            File moveFileTo = new File(destinationPath, currentFile);

            // The parent of each target is destinationPath itself, so this creates the destination
            // folder on the first entry when it is missing.
            File parentFile = new File(moveFileTo.getParent());
            if (parentFile.exists() == false) {
                f = !parentFile.mkdirs();
                failed = failed | f;
                if (f) {
                    moveLog.append("   Error creating destination directory ").append(parentFile).append("\n");
                }
            }

            // If the source is a plain file but the target an existing directory, the recursive
            // call finds list() returning null for the file and reports failure.
            if (moveFileTo.exists() == true) {
                if (moveFileTo.isDirectory()) {
                    // recursive call
                    f = moveFiles(inst, moveFile, moveFileTo);
                    failed = failed | f;
                } else {
                    // try to delete existing target
                    f = !moveFileTo.delete();
                    failed = failed | f;
                    moveLog.append((f ? "    ERROR: " : "   OK   : ")).append("Existing targetfile ").append(moveFileTo).append((f ? "not deleted\n" : "deleted\n"));

                    f = !moveFile.renameTo(moveFileTo);
                    failed = failed | f;
                    moveLog.append((f ? "   ERROR: " : "   OK   : ")).append(moveFile).append(" => ").append(moveFileTo).append("\n");
                }
            } else {
                f = !moveFile.renameTo(moveFileTo);
                failed = failed | f;
                moveLog.append((f ? "   ERROR: " : "   OK   : ")).append(moveFile).append(" => ").append(moveFileTo).append("\n");
            }

        }

        moveLog.append("Exit MicroTransaction.moveFiles() for: ").append(sourcePath).append("\n");

        if (failed) {
            LogWriter.writeLog(MsgType.error, moveLog.toString());
        }

        return failed;
    }

    /**
     * Check transformation rules for a target file. First is to use files relative to
     * current destination folder. If no rule is applied, the rule currentDir + currentFile will
     * be used.
     * Transformation rules are to be set by addTransformation.
     *
     * @param destinationPath
     * @param currentFile
     * @return New target+currentFile including transformation
     */
    private File transformDestination(File destinationPath, String currentFile) {
        // Each rule is checked in turn and a later match overwrites retVal, so with overlapping
        // rules the HashMap iteration order decides which one wins.
        File retVal = new File(destinationPath, currentFile);
        String filename = retVal.getAbsolutePath();
        if (mTransformations != null && !mTransformations.isEmpty()) {
            Iterator<String> i = mTransformations.keySet().iterator();
            while (i.hasNext()) {
                String srcString = i.next();
                File dst = mTransformations.get(srcString);
                // Example: key "*.jar" with entry "lib/a.jar" yields dst/lib/a.jar, keeping the
                // entry's relative path.
                if (srcString.startsWith("*") && currentFile.endsWith(srcString.substring(1))) {
                    // works also for files in sub directories, e.g. *.jar also
                    // matches subdir/x.jar
                    retVal = new File(dst, currentFile);
                    if (T.race("MICRO")) {
                        T.race("MICRO", "MicroTransaction.transformDestination(): transformation rule src: " + srcString + " -> " + dst);
                        T.race("MICRO", "                                         " + filename + " -> " + retVal);
                    }
                } else if (filename.startsWith(srcString)) {
                    // The +1 skips the separator after the prefix; prefixes are compared as plain
                    // strings against the absolute path.
                    retVal = new File(dst, filename.substring(srcString.length() + 1));
                    if (T.race("MICRO")) {
                        T.race("MICRO", "MicroTransaction.transformDestination(): transformation rule src: " + srcString + " -> " + dst);
                        T.race("MICRO", "                                         " + filename + " -> " + retVal);
                    }
                }
            }
        }
        return retVal;
    }

    private void addTransformation(File src, File dest) {
        // Keys are stored as absolute path strings so transformDestination can compare them with
        // getAbsolutePath results.
        addTransformation(src.getAbsolutePath(), dest);
    }

    /**
     * Creates the map on first use; registering the same source again replaces the earlier
     * destination.
     */
    private void addTransformation(String src, File dest) {
        if (mTransformations == null) {
            mTransformations = new HashMap<String, File>();
        }
        mTransformations.put(src, dest);
    }

    /**
     * Extracts each regular entry of the archive at path 10023/resourceName into the resource
     * folder (via transformDestination), records each extracted file in the installation and
     * deletes the archive. Returns true on failure; throws IOException when the archive can't be
     * opened.
     */
    private boolean unpackResource(Installation inst, String resourceName) throws IOException {
        boolean failed = false;
        ZipFile zipFile;
        File resourceFile = null;
        File targetFile;
        // Entry names ending with this value are parsed as permission lists instead of being
        // extracted.
        String permissions = PathInfo.get(inst).getPart(30007);
        File fileToUnpack = new File(PathInfo.get(inst).locatePath(10023), resourceName);
        File downloadDir = null;
        File dlResourceDir = PathInfo.get(inst).locatePath(10020);
        String dlDirPrefix = null;

        mProgressHandler.setText("Unpacking native resource " + resourceName);
        LogWriter.writeLog(MsgType.info, "   Unpack native resource: " + fileToUnpack);

        zipFile = new ZipFile(fileToUnpack);
        downloadDir = PathInfo.get(inst).locatePath(10018);
        File productDir = PathInfo.get(inst).locatePath(10004);
        dlDirPrefix = downloadDir.getAbsolutePath();

        try {
            Enumeration<? extends ZipEntry> e = zipFile.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = e.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }

                // skip META-INF entries (signed jars!)
                if (entry.getName().toUpperCase().startsWith("META-INF")) {
                    continue;
                }

                // Entries with an absolute name or any ".." component are not written; the result
                // is marked failed but the remaining entries are still extracted.
                if (!isRelativeEntryName(entry.getName())) {
                    failed = true;
                    LogWriter.writeLog(MsgType.error, "MicroTransaction.unpackResource(): invalid entry name \"" + entry.getName() + "\" in \"" + resourceName + "\"");
                    continue;
                }

                // use transformed destination folder
                resourceFile = transformDestination(dlResourceDir, entry.getName());
                File parentDir = resourceFile.getParentFile();
                // The parent is created before the permissions check, so even a permissions entry
                // leaves its folder behind.
                if (parentDir.exists() == false) {
                    failed = failed | !parentDir.mkdirs();
                }

                // the permissions file is parsed, not unpacked
                if (entry.getName().endsWith(permissions)) {
                    // The entry is neither written nor recorded; its lines go into mPermissions.
                    failed |= parsePermissions(zipFile.getInputStream(entry));
                    continue;
                }

                InputStream istream = zipFile.getInputStream(entry);
                long size = (int) entry.getSize();
                failed = failed | IOUtils.transferData(istream, size, resourceFile);

                // add to uninstaller
                String resourceFileAbsolute = resourceFile.getAbsolutePath();
                // Files under the download folder are recorded at the location the close-time move
                // gives them: with download /dl and product /p, /dl/lib/x.so is recorded as
                // /p/lib/x.so. Redirected files are recorded where they were written.
                if (resourceFileAbsolute.startsWith(dlDirPrefix) == true) {
                    // remove prefix for file in uninstall info
                    String resourceFileName = resourceFileAbsolute.substring(dlDirPrefix.length() + 1);
                    targetFile = new File(productDir, resourceFileName);
                } else {
                    targetFile = resourceFile;
                }
                inst.addEntry(targetFile);
            }
        } finally {
            try {
                // Runs even when extraction throws; a close error is only traced and does not
                // change the result.
                zipFile.close();
            } catch (IOException e) {
                T.raceError("MicroTransaction.unpackResource(): Error closing resource file: \"" + resourceName + "\"", e);
            }
        }

        File fileToDelete = new File(PathInfo.get(inst).locatePath(10023), resourceName);
        // The delete result is ignored, so a leftover archive does not mark the unpack as failed.
        fileToDelete.delete();

        return failed;
    }

    private static boolean isRelativeEntryName(String name) {
        // Accepts names without a leading slash or backslash, not absolute on this platform and
        // with no ".." part split on either separator: "lib/a.so" passes, "lib/../x" and "/x"
        // fail.
        if (name.startsWith("/") || name.startsWith("\\") || new File(name).isAbsolute()) {
            return false;
        }
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lines starting with # are skipped, "permissions=MODE" starts a group, and every other line
     * is a resource path. Example: "permissions=755", "bin/a", "bin/b" maps 755 to [bin/a, bin/b].
     * A mode already in the table continues its existing list, so several archives accumulate.
     * Returns true only on a read error.
     */
    private boolean parsePermissions(InputStream input) {
        boolean failed = false;

        BufferedReader reader = new BufferedReader(new InputStreamReader(input));

        String line = "";
        String key = null;
        Vector<String> values = null;

        try {
            while (line != null) {
                line = reader.readLine();

                if (line != null && !line.startsWith("#")) {
                    if (line.startsWith("permissions=")) {
                        if (key != null && values != null) {
                            // A group is stored when the next header arrives; for a mode fetched
                            // from the table this re-puts the same list, for a new mode it adds
                            // it.
                            mPermissions.put(key, values);
                        }

                        key = line.substring("permissions=".length(), line.length());
                        values = mPermissions.get(key);

                    } else {
                        // Paths before the first header collect in a list that is never stored,
                        // because key is still null when the next header or the end is reached.
                        if (values == null) {
                            values = new Vector<String>();
                        }

                        values.addElement(line);
                    }
                }
            }

            if (key != null && values != null) {
                mPermissions.put(key, values);
            }
            reader.close();
        } catch (IOException e) {
            failed = true;
            LogWriter.writeLog(MsgType.error, "MicroTransaction.parsePermissions(): can't parse permissions file. " + e.getMessage() + "\n" + T.formatStackTrace("", e));
        }

        return failed;
    }

    /**
     * Runs one chmod for every (mode, path) pair collected; all pairs are attempted and any
     * failure marks the result.
     */
    private boolean setPermissions(Installation inst) {
        boolean failed = false;

        Enumeration<String> e = mPermissions.keys();
        while (e.hasMoreElements()) {
            String permissions = e.nextElement();
            Vector<String> values = mPermissions.get(permissions);
            if (values != null) {
                Enumeration<String> en = values.elements();
                while (en.hasMoreElements()) {
                    failed = failed | setPermissions(inst, permissions, en.nextElement());
                }
            }
        }

        return failed;
    }

    /**
     * Resolves resource under path 10009 and runs chmod as a separate process given as an argument
     * array, so no shell parses it; waits for it and treats a nonzero exit as failure. Names
     * rejected by isRelativeEntryName fail without running anything, and missing files are skipped
     * without failure.
     */
    private boolean setPermissions(Installation inst, String permissions, String resource) {
        boolean failed = false;

        if (!isRelativeEntryName(resource)) {
            LogWriter.writeLog(MsgType.error, "MicroTransaction.setPermissions(): invalid resource name \"" + resource + "\"");
            return true;
        }

        File filePath = new File(PathInfo.get(inst).locatePath(10009), resource);

        if (filePath.exists()) {
            String[] command = new String[]{"chmod", permissions, filePath.getAbsolutePath()};
            Process shell = null;
            int rc = -1;

            try {
                // Preset to true so the flag stays set if exec or waitFor throws; rc stays -1 when
                // the process never finished, which is what the final log line then shows.
                failed = true;
                shell = Runtime.getRuntime().exec(command);
                rc = shell.waitFor();
                failed = (rc != 0);
            } catch (IOException e) {
                LogWriter.writeLog(MsgType.error, "MicroTransaction.setPermissions() for resource " + filePath + ", can't find shell command: " + e);
                failed = true;
            } catch (InterruptedException e) {
                LogWriter.writeLog(MsgType.error, "MicroTransaction.setPermissions() for resource " + filePath + ", external command has been stopped: " + e);
                failed = true;
            }

            if (failed) {
                LogWriter.writeLog(MsgType.error, "MicroTransaction.setPermissions() for resource " + filePath + " failed with error: " + rc);
            }

        }

        return failed;
    }
}
