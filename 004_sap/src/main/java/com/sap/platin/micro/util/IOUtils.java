package com.sap.platin.micro.util;

import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.PrivilegedAction;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.security.auth.Subject;

/**
 * IOUtils.java
 * Utility for simple IO-File stuff in a secure way (all substantial 
 * functions run priviliged with an accordingly impersonated Subject 
 * instance)
 */
public class IOUtils {

     /**
     * Answers if a  file exists, that function run's
     * priviliged with an accordingly impersonated Subject
     * instance if that is required.
     * @param file the file beeing checked.
     * @return true if the file exists, otherwise false.
     */
    public static boolean fileExists(final File file) {
        Boolean retVal = Boolean.FALSE;
        if (file != null) {
            // A null file returns false without entering the privileged block; the check itself
            // runs as the SAPGUICore subject with no inherited access control context.
            retVal = Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), 
                                            new PrivilegedAction<Boolean>() {
                                                                                public Boolean run() {
                                                                                    return file.exists();
                                                                                } 
                                             }, 
                                             null);
        }
        return retVal;
    }
    
    
    /**
     * Canonicalize given File by running File.getCanonicalFile(). The
     * action is default priviliged with an accordingly impersonated 
     * Subject instance, so that it is not required to do that
     * in the callers code.
     * 
     * @param file - the File
     * 
     * @return the canonicalized File
     */
    public static File canonicalFile(final File file) {
        // A null file is not guarded here; on IOException the trace is written and the
        // uncanonicalized input is returned instead, so callers always get a File back.
        return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), 
                                      new PrivilegedAction<File>() {
                                            public File run() {
                                                File r = file;
                                                try {
                                                    r = file.getCanonicalFile();
                                                } catch (IOException e) {
                                                    T.raceError("IOUtils.canonicalFile(): can't canonicalize file: \"" 
                                                                + file + "\"", 
                                                                e);                                            
                                                }
                                                return r;
                                            } 
                                      }, 
                                      null);        
    }
    
    
    /**
     * Answers if File is a directory. The
     * function run's priviliged with an accordingly 
     * impersonated Subject instance if that 
     * is required.
     * 
     * @param file the file beeing checked.
     * 
     * @return true if the input File destination is a directory, false otherwise.
     */
    public static boolean isDirectory(final File file) {
        // Same pattern as fileExists: null yields false, the check runs privileged.
        Boolean retVal = Boolean.FALSE;
        if (file != null) {
            retVal = Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), 
                                            new PrivilegedAction<Boolean>() {
                                                                                public Boolean run() {
                                                                                    return file.isDirectory();
                                                                                } 
                                             }, 
                                             null);
        }
        return retVal;
    }
    
    /**
     * Check if file can be deleted for special cases on Windows.
     * the from the JDK provided File.canWrite() can deliver wrong arguments.
     * This function is doing some additional checks if necessary
     * 
     * @param file - the file to check
     * 
     * @return true if file can be deleted, otherwise false
     */
    public static boolean canDelete(File file)
    {
        boolean canDelete = false;        
        // no special handling if not on windows
        if (SystemInfo.getOSClass() == 2) {
            // On OS class 2 a missing file counts as deletable; for an existing one, re-applying
            // its own write flag with setWritable is used as the probe, so the result is whether
            // the attribute can be changed, not the canWrite value itself.
            canDelete = !file.exists() // file does not exist
                        ||             // file is probably delete-able
                        file.setWritable(file.canWrite());           
        }
        else {
            // check if parent exists and is writable
            canDelete = (file.getParent() != null && file.getParentFile().canWrite()); 
        }
        return canDelete;
    }

    /**
     * Convenience function.
     * @param file outputstream destination, can be a file or directory
     * @return true when stream may be created, otherwise false.
     */
    public static boolean isWritable(File file) {
        // A null filetype makes the temp-file probe use the default suffix.
        return isWritable(file, null);     
    }


    /**
     * Answers if file output is writable, according to input parameters,
     * respecs the filetype exists too. This function run's
     * priviliged with an accordingly impersonated Subject
     * instance if that  is required.
     * @param f file output stream destination, can be a file or directory
     * @param filetype prefered desired filetype
     * @return true when stream may be created, otherwise false.
     */
    public static boolean isWritable(final File f, final String filetype) {                
        Boolean retVal = Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), 
                                                new PrivilegedAction<Boolean>() {
                                                                                    public Boolean run() {
                                                                                        File file = f;
                                                                                        boolean rv = false;
                                                                                        if (file != null) {
                                                                                            if     (file.isDirectory()) {
                                                                                                if(SystemInfo.getOSClass() == 2) {
                                                                                                    File rc = null;
                                                                                                    try {
                                                                                                        // On OS class 2 a directory is probed by really
                                                                                                        // creating and removing a temporary file, because
                                                                                                        // canWrite on a directory is not relied upon there;
                                                                                                        // any IOException simply leaves the result false.
                                                                                                        rc = File.createTempFile("tst$$$File",
                                                                                                                                  (filetype != null ? filetype : ""), 
                                                                                                                                 file);
                                                                                                        rv = rc.exists(); 
                                                                                                    }
                                                                                                    catch(IOException e) { }
                                                                                                    finally {
                                                                                                        // The probe file is removed even when exists()
                                                                                                        // failed, so a successful check leaves nothing
                                                                                                        // behind in the directory.
                                                                                                        if (rc != null)
                                                                                                            rc.delete();
                                                                                                    }
                                                                                                }
                                                                                                else {
                                                                                                    rv = file.canWrite();
                                                                                                }
                                                                                            }
                                                                                            else if(file.exists()) {
                                                                                                if(SystemInfo.getOSClass() == 2) { 
                                                                                                    rv = file.canWrite() && file.setWritable(true);
                                                                                                }
                                                                                                else   
                                                                                                    rv = file.canWrite();
                                                                                            }
                                                                                            else {  // file does not exist                                                                                                
                                                                                               // For a path that does not exist yet, walk up to the
                                                                                               // nearest existing ancestor and ask whether that one
                                                                                               // is writable; e.g. for a/b/c.txt with only a
                                                                                               // existing, the answer is isWritable(a).
                                                                                               while (file != null && !file.exists())
                                                                                                   file = file.getParentFile();
                                                                                               
                                                                                               // If no ancestor exists the loop ends with null and
                                                                                               // the recursive call returns false; the recursion
                                                                                               // runs inside the privileged block, so the nested
                                                                                               // doAsPrivileged is harmless.
                                                                                               rv = isWritable(file, filetype);
                                                                                            }
                                                                                        }
                                                                                        return rv;
                                                                                    } 
                                                 }, 
                                                 null);
        
        // Never null: run() always returns a boxed boolean.
        return retVal.booleanValue();
    }

    
    /**
     * Lists all plain files below dir recursively, sorted by the TreeSet ordering of File;
     * directories themselves are not included. dir must not be null; a missing dir or an
     * unreadable listing gives an empty result. Unlike the other helpers this one does not run
     * privileged.
     */
    public static Collection<File> getFilesBelow(final File dir) {
        final Collection<File> retVal = new TreeSet<File>();
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isDirectory()) {
                        retVal.addAll(getFilesBelow(file));
                    }
                    else {
                        retVal.add(file);
                    }
                }
            }
        }
        return retVal;
    } // getFilesBelow()
    
    
    /**
     * Copy one file to another. It's possible that this method uses priviledged datatypes
     * so be carefull when using this method.
     * @param msg return messages
     * @param srcFile file to copy from
     * @param dstFile file to copy to
     * @return failed, true if file was not copied, else false
     */
    public static boolean copyFile(StringBuilder msg, File srcFile, File dstFile)
    {
        // Returns true on failure, the reverse of the boolean convention used by fileExists and
        // deleteFile.
        boolean failed = true;
        if (!srcFile.exists()) {
            msg.append("Can't copy \"" + srcFile + "\", file does not exist.");
            failed = true;
            return failed;        	
        }
        FileInputStream sfs = null;
        FileOutputStream dfs = null;
        FileChannel srcChannel = null;
        FileChannel dstChannel = null;
        try {
            if (dstFile.exists())
                dstFile.delete(); // Let file be overwritten
            sfs = new FileInputStream(srcFile); 
            dfs = new FileOutputStream(dstFile);
            srcChannel = sfs.getChannel();
            dstChannel = dfs.getChannel();
            // A single transferFrom call is trusted to move the whole source size; no loop checks
            // for a short transfer.
            dstChannel.transferFrom(srcChannel, 0, srcChannel.size());
            failed = false;
        } 
        catch (IOException e) {
            msg.append("Can't copy \"" + srcFile + "\" to \"" + dstFile + "\"");
            T.raceError("IOUtils.copyFile(): " + msg.toString(), e);
        }
        finally {
            // Channels are closed before their streams; every close is attempted separately so one
            // failure does not skip the others.
            if (srcChannel != null) {
                try { srcChannel.close(); } catch (IOException e) { T.raceError("IOUtils.copyFile(): Error closing destination channel: " + e, e); }
            }
            if (dstChannel != null) {
                try { dstChannel.close(); } catch (IOException e) { T.raceError("IOUtils.copyFile(): Error closing destination channel: " + e, e); }
            }
            if(sfs != null) {
                try { sfs.close(); } catch (IOException e) { T.raceError("IOUtils.copyFile(): Error closing source file stream: " + e, e); }
            }
            if (dfs != null) {
                try { dfs.close(); } catch (IOException e) { T.raceError("IOUtils.copyFile(): Error closing destination file stream: " + e, e); }
            }
        }
        
        return failed;
    }
    
    

    /**
     * Copy directory and sub-directory recursively.
     * @param messages list of return messages
     * @param srcDir the source directory to copy
     * @param dstDir the destination directory
     * @return failed, true if at least one error occurs
     */
    public static boolean copyDirectory(List<String> messages, File srcDir, File dstDir)
    {
        boolean failed = false;
        StringBuilder message = new StringBuilder();
        if (!srcDir.exists()) {
            messages.add("Can't copy \"" + srcDir + "\", file does not exist.");
            failed = true;
            return failed; 
        }
        if (srcDir.isDirectory()) {
            if (!dstDir.exists()) 
                dstDir.mkdirs();            
            String[] children = srcDir.list();
            // The recursion descends through every entry; a plain file source is copied with
            // copyFile onto the matching destination path, so dstDir here names a file, not a
            // folder.
            for (int i=0; i<children.length; i++) {
                // |= keeps going after errors so as many entries as possible are copied, while
                // still reporting any failure.
                failed |= copyDirectory(messages, new File(srcDir, children[i]),
                                       new File(dstDir, children[i]));
            }
        } 
        else {    
            // Clearing is a no-op because message is freshly created in each call.
            message.delete(0, message.length());
            boolean f = copyFile(message, srcDir, dstDir);
            if (f)
            	messages.add(message.toString());
            failed |= f;
        }
        return failed;
    }
    

    /**
     * Delete directory and sub-directory recursively.
     * @param dir the directory that should be deleted
     * @return failed
     */
    public static boolean deleteDirectoryHierarchy(StringBuilder msg, File dir)
    {
        boolean failed = false;
        boolean actionFailed = false;
        String text;
        
        // dir is dereferenced here for tracing, so a null dir throws despite the null check below.
        if (T.race("MICRO"))
            T.race("MICRO", "IOUtils.deleteDirectoryHierarchy(" + dir.getAbsolutePath()  + ")");

        if (null != dir) {
            if (fileExists(dir)) {
                if (isDirectory(dir)) {
                    File currentFile;
                    File[] files = listFiles(dir);
                    for (int i=0; i<files.length; i++) {
                        currentFile = files[i];
                        // Only non-empty subdirectories need recursion; an empty one is removed
                        // directly by deleteFile below.
                        if (isDirectory(currentFile) && listFiles(currentFile).length != 0)
                            failed |= deleteDirectoryHierarchy(msg, currentFile);
                        deleteFile(currentFile);
                        // Success is judged by whether the entry still exists rather than by the
                        // delete result.
                        actionFailed = fileExists(currentFile);
                        if (actionFailed)
                        {
                            text = "IOUtils.deleteDirectoryHierarchy(): can't delete file \"" + currentFile + "\"";
                            if (T.race("MICRO"))
                                T.raceError(text);
                            msg.append(text).append("\n");
                            failed = true;
                        }
                    }
                }
                // The directory itself is deleted last, after its children, since a non-empty
                // directory cannot be removed.
                deleteFile(dir);
                actionFailed = fileExists(dir);
                if (actionFailed)
                {
                    text = "IOUtils.deleteDirectoryHierarchy(): can't delete file \"" + dir + "\"";
                    if (T.race("MICRO"))
                        T.raceError(text);
                    msg.append(text).append("\n");
                    failed = true;
                }

            }
        }
        // failed reflects nested recursive calls and failures to delete entries at this level,
        // which are also reported in msg.
        return failed;
    }

 
    /**
     * Deletes all empty subdirectories of a dir; if a directory is not empty, but contains only empty sub-dirs,
     * all of them should be deleted as well. The method recursively looks into sub directories and deletes 
     * all empty sub-dirs.
     * 
     * @param msg - StringBuilder message stringbuffer, must be a new empty instance, recomented to create always a new instance)
     * @param dir - the directory to delete all empty sub directories from
     * @return failed, if at least one directory could not be deleted
     */
    public static boolean deleteEmptyDirectories(StringBuilder msg, File dir)
    {
        boolean failed = false;
        
        if (T.race("MICRO"))
            T.race("MICRO", "MicroKernel.deleteEmptyDirectories(" + dir.getAbsolutePath()  + ")"); 
         
        if (dir != null && fileExists(dir) && isDirectory(dir))
        {                 
            // MAC special handling:
            /* In a Mac OS X, every folder you open using the Finder leads to adding an invisible .DS_Store 
             * metadata file into one of the root folders. Because of this, a folder which looks to be empty
             * from the Finder's point of view, in fact has such a file.
             * 
             * note the . character before DS_Store, which marks the hidden file
             * 
             *  here the removal of the file has to be done via api-call
             */
             File f;
             // A hidden .DS_Store file would keep an otherwise empty folder from being removed, so
             // it is deleted first.
             f = new File(dir, ".DS_Store"); // T18n-ignore: file must not be translated
             if (fileExists(f))
             {
                 deleteFile(f);
                 if (fileExists(f))
                 {
                     String text = "IOUtils.deleteEmptyDirectories(): can't delete file" + f;
                     if (T.race("MICRO"))
                         T.race("MICRO", text);
                     msg.append(text).append("\n");
                     failed = true;
                 }         
             }
             
             
            
            /**
             * Delete all empty sub directories first
             */
            
            File[] files = listFiles(dir);
            // listFiles returns an empty array for missing directories, but may return null if
            // listing fails.
            if(files != null)
            {                                
                for (int i=0; i<files.length; i++)
                {
                    if(isDirectory(files[i]))
                    {
                        // delete Empty Directories of sub-directory if exists    
                        failed |=  deleteEmptyDirectories(msg,files[i]); 
                    }
                }
            }
            
            /* should be last for delete, so all children are already deleted */
            failed |= deleteEmptyDirectory(msg,dir);                       
        }
        return failed;
    }

    
    /**
     * Utility function that tries to delete the given files and directories
     * (directories with their content). Successfully deleted entries are
     * removed from the set.
    
     * @param files - files to be deleted
     * @return true if all files were deleted, otherwise false; the set then contains the remaining files
     */
    public static boolean deleteFilesRecursive(final Set<File> files) 
    {                                             
        // Iterates over a copy so entries can be removed from the set during the loop.
        File[] fileList = files.toArray(new File[files.size()]);
        for (File f : fileList) 
        { 
            // Entries that no longer exist are left in the set, so a missing path keeps the result
            // false.
            if (fileExists(f)) 
            {
                if (isDirectory(f)) {
                    StringBuilder sb = new StringBuilder();
                    // Its failure flag is ignored; the existence check afterwards decides whether
                    // the entry is removed.
                    IOUtils.deleteDirectoryHierarchy(sb, f);                    
                    if (!fileExists(f)) 
                        files.remove(f);                                    
                } 
                else {
                    if (deleteFile(f)) files.remove(f);                 
                }
            }
        }  
        return (files.isEmpty());
    }
    
      
    /**
     * Utility function that tries to delete the given files.
     * Successfully deleted files are removed from the set.
    
     * @param files - files to be deleted
     * @return true if all files were deleted, otherwise false; the set then contains the remaining files
     */
    public static boolean deleteFiles(final Set<File> files) 
    {                                             
        // Same copy-then-remove pattern as deleteFilesRecursive.
        File[] fileList = files.toArray(new File[files.size()]);
        for (File f : fileList) 
        { 
            if (deleteFile(f)) 
                files.remove(f);                     
        }        
        
        return (files.isEmpty());
    }
    
        
    /**
     * Runs privileged; returns true only if the path no longer exists afterwards, so deleting an
     * absent file also reports success. null yields false.
     */
    public static boolean deleteFile(final File f) 
    {
        Boolean retVal = Boolean.FALSE;
        if (f != null)
        {
        	retVal = Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), 
                                                new PrivilegedAction<Boolean>() {
                                                                                    public Boolean run() {
                                                                                         f.delete();
                                                                                         return !f.exists();
                                                                                    } 
                                                 }, 
                                                 null);
        }
        return retVal;        
    }
    
    /**
     * Missing or null directories give an empty array instead of null; a plain file or an
     * unreadable directory can still yield null from listFiles.
     */
    public static File[] listFiles(final File dir) 
    {
        if(dir == null || !fileExists(dir))
            return new File[0];
        
        return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), 
                                        				new PrivilegedAction<File[]>() {
                                                                                    public File[] run() {
                                                                                    	return dir.listFiles();
                                                                                    } 
                                        				}, 
                                        				null);        
    }

    
    /**
     * Delete empty directories.
     * - only deletes empty directories
     * - does not deal with sub-directory trees (use deleteDirectoryHierarchy)
     * - if folder is not empty nothing is done
     * @param dir input dir should be empty
     * @return failed true if the empty dir could not be deleted.
     */
    public static boolean deleteEmptyDirectory(StringBuilder msg, File dir)
    {
        boolean failed = false;
        File[] files = IOUtils.listFiles(dir);
        
        // A non-empty directory is left alone and not reported as a failure.
        if (files == null || files.length == 0) {
            deleteFile(dir);
            if (IOUtils.fileExists(dir)) {

                String r = "IOUtils.deleteEmptyDirectory(): can't delete empty directory" + 
                			"\"" + dir + "\", most probably the directory is in use by some other process.";
                if (T.race("MICRO"))
                    T.race("MICRO", r); 
                
                msg.append(r).append("\n");
                failed = true;
            }
        }
        return failed;
    }
    
    
    /**
     * Patch root of input File which is absolute path from root of a unix like system.
     *
     * @param prefix the prefix, may be null
     * @param path the path to be pre-pended.
     * @return the resulting file, path may have been makred absolute subpath.
     */
    public static File patchRoot(File prefix, File path) {
        // Only off OS class 2 with a prefix: an absolute path already under the prefix is kept,
        // otherwise its leading separator is cut and it is re-rooted under prefix, e.g. prefix
        // /opt/x and /etc/a give /opt/x/etc/a. Relative paths are returned unchanged.
        File retVal = path;
        if (SystemInfo.getOSClass() != 2 && prefix != null) {
            if (path.getPath().startsWith(prefix.getAbsolutePath())){
                return path;
            }
            else {
                if (path.isAbsolute()){
                    retVal = new File(prefix, path.getPath().substring(1));
                }
            }
        }        
        return retVal;
    }


    /**
     * Transfer binary data/byte stream from input stream to destination file,
     * tody is unknown wheter fileprovider is a file.
     * @param is the inputstream
     * @param dstFile the destination file
     * @return failed true if something goes wrong
     * @throws IOException
     */
    public static boolean transferData(InputStream is, long size, File dstFile) 
        throws IOException
    {
        boolean failed = false;
        FileOutputStream fout = null;
        ReadableByteChannel cin = null;
        FileChannel cout = null;
        
        try {
            fout = new FileOutputStream(dstFile);

            cin = Channels.newChannel(is);
            cout = fout.getChannel();
                    
            failed |= (cout == null);
            
            if (!failed) {
                if (cout != null)
                    cout.transferFrom(cin, 0, size);               
            }
                       
        } 
        finally {
            // close the input channel
            if (cin != null) {
                try { cin.close(); } catch (IOException e) { T.raceError("IOUtils.transferData(): Error closing input channel: " + e, e); }
            }

            
            // close the output channel
            if (cout != null) {
                try { cout.close(); } catch (IOException e) { T.raceError("IOUtils.transferData(): Error closing output channel: " + e, e); }
            }
            
            // close the output file stream.
            if (fout != null) {
                try { fout.close(); } catch (IOException e) { T.raceError("IOUtils.transferData(): Error closing file output stream: " + e, e); }
            }
        }
        return failed;
    }
    
    /**
     * Transfer data from readable to writable byte channels.
     * @param src the readable byte channel
     * @param dest the writable byte channel
     * @throws IOException
     */
    private static void transferData(ReadableByteChannel src, WritableByteChannel dest) 
        throws IOException
    {
        // Create a direct buffer to get bytes from the source channel
        int chunkSize = 16*1024;
        ByteBuffer buffer = ByteBuffer.allocateDirect(chunkSize);
        
        int r = 0;
        long rSize = 0;
        long wSize = 0;
        // Reads until end of stream; compact keeps any bytes a partial write left behind, so
        // nothing is lost between rounds.
        while ((r = src.read(buffer)) != -1) {
            rSize += r;
            /* Prepare the buffer to be drained */
            buffer.flip();
            wSize += dest.write(buffer);
            
            /* 
             * Make the buffer empty, ready for filling 
             */
            buffer.compact();
        }
        
        // After the loop the buffer may still hold unwritten bytes from the last round; flip and
        // drain them before returning.
        buffer.flip();
        while (buffer.hasRemaining()) {

            wSize += dest.write(buffer);
        }

        if (T.race("DESKTOP"))
            T.race("DESKTOP", "IOUtils.transferData(): Read " + rSize + " bytes, Written " + wSize + " bytes");     
        
    }

    /**
     * Transfers bytes from source input file to destination output stream. 
     * @param srcFile the source file
     * @param outputStream
     * @return failed true if daa is not transferred.
     * @throws IOException
     */
    public static boolean transferData(File srcFile, OutputStream outputStream) 
        throws IOException
    {    
        // A null argument or a missing source file reports failure without opening anything.
        boolean failed = (srcFile == null || outputStream == null || !srcFile.exists());

        if (!failed) 
        {
            FileInputStream fin = null;
            FileChannel cin = null;            
            WritableByteChannel cout = null;            
            try {  
                fin = new FileInputStream(srcFile);                
                cin = fin.getChannel();
                cout = Channels.newChannel(outputStream);
                           
                failed |= (cout == null);            
                
                if (!failed && cout != null) {
                    transferData(cin, cout);                
                }            
            } 
            finally {
                if (cin != null) {
                    try { cin.close(); } catch (IOException e) { T.raceError("IOUtils.transferData(): Error closing input channel stream: " + e, e); }
                }

                if (cout != null) {
                    try { cout.close(); } catch (IOException e) { T.raceError("IOUtils.transferData(): Error closing output channel: " + e, e); }
                }

                if (fin != null) {
                    try { fin.close();} catch (IOException e) { T.raceError("IOUtils.transferData(): Error closing file input stream: " + e, e); }               
                }
            }
        }
        return failed;
    }
    
    
    /**
     * Transfer binary data/byte stream from input stream to destination file.
     * This tansfer just uses a byte buffer and transfers without
     * any knowledge of the data transferred.
     * @param inputStream the the inputstream
     * @param dstFile the destination file where to store data to.
     * @return failed true if transfer is not successful.
     * @throws IOException the io exception of the streams containing the transferred data.
     */
    public static boolean transferData(InputStream inputStream, File dstFile) 
        throws IOException
    {
        boolean failed = dstFile == null || inputStream == null;
               
        if (!failed) 
        {
            FileOutputStream fout = null;            
            FileChannel cout = null;            
            ReadableByteChannel cin = null;
            
            try {                
                fout = new FileOutputStream(dstFile);
                cout = fout.getChannel();
                cin = Channels.newChannel(inputStream);
                
                failed |= (cout == null);            
                
                if (!failed) {
                    if (cout != null) 
                    {
                        transferData(cin, cout);
                    }
                }
            } 
            finally {
                if (cin != null) {
                    try { cin.close(); } catch (IOException e) { T.raceError("IOUtils.transferData(): Error closing input channel: " + e, e); }
                }

                if (cout != null) {
                    try { cout.close(); } catch (IOException e) { T.raceError("IOUtils.transferData(): Error closing output channel: " + e, e); }
                }

                // close the output file stream.
                if (fout != null) {
                    try { fout.close(); } catch (IOException e) { T.raceError("IOUtils.transferData(): Error closing file output stream: " + e, e); }
                }
            }
        }
        return failed;
    }


    /**
     * Transfer binary data/byte stream from input stream to outpuit stream. 
     * This transfer just uses a byte buffer and transfers without
     * any knowledge of the data transferred.
     * @param inputStream the the inputstream
     * @param outputStream the destination stream, where to store data to.
     * @return failed true if transfer is not successful.
     * @throws IOException the io exception of the streams containing the transferred data.
     */
    public static boolean transferData(InputStream inputStream, OutputStream outputStream) 
        throws IOException
    {
        boolean failed = (outputStream == null || inputStream == null);
               
        if (!failed) 
        {
            ReadableByteChannel cin = null;
            cin = Channels.newChannel(inputStream);            
            WritableByteChannel cout = Channels.newChannel(outputStream);            
            
            failed |= (cin == null || cout == null);            
            if (!failed && cout != null && cin != null) {
                transferData(cin, cout);                
                // The channels wrap the given streams, so closing them also closes the caller's
                // streams.
                cin.close();
                cout.close();
            }
        }
        return failed;
    }
    
    
    /**
     * Transfer binary data from input file to destination file using a direct
     * file channel transfer.
     *
     * @param srcFile the inputfile
     * @param dstFile the destination file where to store data to.
     * @return failed true if transfer is not successful.
     * @throws IOException the io exception
     */
    public static boolean transferData(File srcFile, File dstFile) 
        throws IOException 
    { 

        boolean failed = false;
        FileInputStream fin = null;
        FileOutputStream fout = null;        
        FileChannel cin = null;
        FileChannel cout = null;
        
        try {
        fin = new FileInputStream(srcFile);
        fout = new FileOutputStream(dstFile);
        
        cin = fin.getChannel();
        cout = fout.getChannel();
        // The result is only traced; failed stays false, so errors surface only as IOException.
        long size = cout.transferFrom(cin, 0, cin.size());
        if (T.race("DESKTOP"))
            T.race("DESKTOP", "IOUtils.transferData(): Direct file channel transfer: " + size + " bytes.");
        } 
        finally {

            if (cin != null) {
                try { cin.close(); } catch (IOException e) { T.raceError("IOUtils.transferData(): can't close input channel: " + e, e); }
            }

            if (cout != null) {
                try { cout.close(); } catch (IOException e) { T.raceError("IOUtils.transferData(): can't close output channel: " + e, e); }
            }

            // close the input file stream.
            if (fin != null) {
                try { fin.close(); } catch (IOException e) { T.raceError("IOUtils.transferData(): can't close file input stream: " + e, e); }
            }

            // close the output file stream.
            if (fout != null) {
                try { fout.close(); } catch (IOException e) { T.raceError("IOUtils.transferData(): can't close file output stream: " + e, e); }
            }
        }
        return failed;
    }
    
    
    /**
     * Convenience function: Create directory and directory hierarchy
     * with access restricted to the owner. This function run's
     * priviliged with an accordingly impersonated Subject
     * instance. Simple IO Convenience Function
     * @param basePath the base path, that may need to be created
     */
    public static void createDirectories(final File basePath) {
        Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), 
                               new PrivilegedAction<Object>() 
                               {
                                    public Object run() 
                                    {
                                        if (!basePath.exists()) {
                                            // Permissions are changed only when the directory is
                                            // newly created; all are revoked first, then
                                            // owner-only read, write and execute are granted.
                                            // Results of these calls are ignored.
                                            basePath.mkdirs();
                                            // revoke all permissions, then grant them to the owner only
                                            basePath.setExecutable(false, false);
                                            basePath.setReadable(false, false);
                                            basePath.setWritable(false, false);
                                            basePath.setReadable(true, true);
                                            basePath.setWritable(true, true);
                                            basePath.setExecutable(true, true);                                                            
                                        }
                                        return null;
                                    } 
                               }, 
                               null);
    }

    /**
     * Convenience function: This function run's
     * priviliged with an accordingly impersonated Subject
     * instance, so that the caller doesn't need to provide one.
     * @param prefix the file prefix
     * @param suffix the file suffix, may be null
     * @param basePath the base path, that may need to be created
     * @return Newly created temporary File, or null on failure.
     */    
    public static File createTempFile(final String prefix, final String suffix, final File basePath) {
        return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), 
                new PrivilegedAction<File>() {
                     public File run() {      
                         File rv = null;
                         try {
                             // A missing base directory is created owner-only before the temp file
                             // is made in it.
                             if (!basePath.exists()) {
                                 createDirectories(basePath);
                             }
                             rv = File.createTempFile(prefix, suffix, basePath);
                         }
                         catch(IOException e) {
                             T.raceError("Can't create temporary file: " + e, e);
                         }
                         catch(IllegalArgumentException e) {
                             // File.createTempFile rejects prefixes shorter than three characters
                             // with IllegalArgumentException; null is returned then.
                             T.raceError("Can't create temporary file prefix is to short: " + prefix, e);
                         }
                         return rv;
                     } 
        }, 
        null);
    }



    /**
     * Create a temporary directory using create temp file as model.
     * @param baseDir the base directory for the new directory.
     * @param prefix the prefix of the base name of the created directory.
     * @return the directory object representing the temporary directory, or null.
     */
    public static File createTempDir(final File baseDir, final String prefix) {
        return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), 
                new PrivilegedAction<File>() {
                     public File run() {   

                         int counter = 0;
                         // Names look like prefix + current millis + "." + counter; up to 5
                         // counters are tried, e.g. tmp1700000000000.0 to .4, and null is returned
                         // if all mkdirs calls fail.
                         String baseName = prefix +
                         	System.currentTimeMillis() + ".";
                         String msg = "Can't create temporary directory in " + baseDir;
                         File tempDir;
                         for (counter = 0; counter < 5; counter++) {
                             tempDir = new File(baseDir, baseName + counter);
                             if (tempDir.mkdirs()) {
                                 // deleteOnExit only removes the directory at exit if it is empty
                                 // by then.
                                 tempDir.deleteOnExit();
                                 return tempDir;
                             }
                             T.raceError(msg);
                         }
                         return null;
                     } 
        }, 
        null);
    }
    
}
