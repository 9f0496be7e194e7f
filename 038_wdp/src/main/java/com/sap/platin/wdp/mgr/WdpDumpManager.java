package com.sap.platin.wdp.mgr;

import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.base.connection.GuiConnectionContext;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.protocol.http.GuiHttpWdpClientRequest;
import com.sap.platin.wdp.util.Statics;
import com.sap.xml.XMLNode;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.security.auth.Subject;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * The WdpDumpManger is used to dump client-server communication traffic and the resources required for a
 * Web Dynpro screen.
 * It encapsulates all functionality, required to dump the traces specified above into a "WebDynproArchive" folder.
 *
 */
public class WdpDumpManager {
  
  /**
   * Fixed name for WAR archive
   */
  private static final String kWebDynproArchiveName = "WebDynproArchive";
  
  /**
   * Extension String of created ZIP-Archive
   */
  private static final String kWebDynproArchiveExtension = ".zip";
  
  /**
   * Name of folder which holds a single screen. For each screen a own folder is created.
   */
  private static final String kScreenFolderName = "Screen";
  
  /**
   * Name of folder, which holds the resources of a single screen
   */
  private static final String kResourcesFolderName = "Resources";
  
  /**
   * File name (including extension) of dump of data received from server.
   */
  private static final String kDumpFromServer = "DataFromServer.xml";
  
  /**
   * File name (including extension) of dump of data sent to server.
   */
  private static final String kDumpToServer = "DataToServer.xml";
  
  /**
   * File name (including extension) of dump of JLog trace output
   */
  private static final String kDumpTrace = "Trace.txt";

  /**
   * This contains the current path below which the current set of dumps are created. May be null when not open
   */
  private File mWebDynproArchiveFolder = null;
  
  /**
   * This contains the current path below which the current screen
   * dump is created. May be null when not open.
   */
  private File mScreenFolder = null;
  
  /**
   * File object for resources of current WAR.
   */
  private File mResourcesFolder = null;
  
  /**
   * Holds the current screen name.
   */
  private String mScreenName = null;

  
  /**
   * Holds the current screen number.
   */
  private int mCounter = 0;
  
  /**
   * Holds the current connection context.
   */
  private GuiConnectionContext mConnContext = null;

  /**
   * Current trace output capture File instance.
   */
  private File mTraceFile = null;
  
  /**
   * Map of password fields, represented by their original strings (Key) and replacement string (Value).
   */
  private HashMap<String, String> mPasswordFields = null;
  
  /**
   * Counter used to indicate how many WAR's are running
   */
  private static int mArchiveCounter = 0;

  /**
   * Creates a new dump manager and registers it at the connection context.
   * @param connContext the connection context the dump manager belongs to
   */
  public WdpDumpManager (GuiConnectionContext connContext)
  {
    mConnContext = connContext;
    mConnContext.setService("WebArchive", this);
    mPasswordFields = new HashMap<String, String>();
  }

  /**
   * Prepares the class instance for garbage collection!
   */
  public void cleanUp()
  {
    // Calls closeWebDynproArchive, which zips the folder and stops trace capture only if an
    // archive is open; with no archive open it does nothing.
    closeWebDynproArchive();
  }
  
  /**
   * Creates a new WebDynprArchive. If no WDP Archive is open, a dialog will
   * pop up. After that, a new WDP archive path will be be created with the name WebDynproArchive.
   * If the archive path already exists, a counter will be appended to the archive name.
   * @return true, if WDP Archive has been created, else false will be returned.
   */
  public boolean createWebDynproArchive()
  {
    // Create a new Subject representing the SAPGUIUser Subject
    Subject subject = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);
    // Runs as the SAPGUIUser subject with a null access-control context, so only that subject's
    // permissions apply to the dialog and the file creation. The result is a Boolean that is
    // unboxed below; the action always returns a non-null value.
    Boolean retVal = Subject.doAsPrivileged(subject, new PrivilegedAction<Boolean>() {
      public Boolean run()
      {
        Boolean retVal = Boolean.FALSE;
        // An archive that is already open is left untouched and the call returns false, so a
        // second call never opens a second archive.
        if (mWebDynproArchiveFolder == null) {
          boolean created = chooseWebDynproArchivePath();
          if (created) {
            // start tracing
            startCatchTraceOutput();
            T.raceSystemInfo();
            retVal = Boolean.TRUE;
            // Counts the open archives across all instances. It is decremented in
            // stopCatchTraceOutput, and the WEBARCHIVE trace is switched off only when it returns
            // to zero.
            mArchiveCounter++;
          }
        }
        return retVal;
      }
    },null);
    
    return retVal.booleanValue();
  }
  
  /**
   * Finishes the WebDynprArchive. Writes current content into a ZIP archive (if the content of the WAR
   * not already exists). If the ZIP archive already exists, no changes will be made.
   * Stops the dumping.
   */
  public void closeWebDynproArchive()
  {
    // stop tracing
    if (mWebDynproArchiveFolder != null) {
      // The ZIP is built while Trace.txt is still being written, so the archive holds the trace up
      // to this point. Output written after the trace file is detached does not reach the ZIP.
      compressArchive();
      stopCatchTraceOutput();
    }
    // Clearing the folder lets the next createWebDynproArchive show the folder dialog again.
    // mCounter is not reset, so screen numbering continues across archives.
    mWebDynproArchiveFolder = null;
  }
  
  /**
   * Creates a new folder if no folder exists (due to a previous archive) or increments an existing folder
   * because dumping current screen has finished.
   */
  public void createWebDynproArchiveFolder()
  {
    // Create a new Subject representing the SAPGUIUser Subject
    Subject sapSubject = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);
    Subject.doAsPrivileged(sapSubject, new PrivilegedAction<Object>() {
      public Object run()
      {
        
        // The trailing separator is part of mScreenName. dumpDataFromServer strips the last
        // character for its trace line, and the dump trace lines append file names directly.
        mScreenName =  kScreenFolderName + "_" + mCounter + System.getProperty("file.separator");
        
        // With no archive open, mWebDynproArchiveFolder is null and concatenates as "null", so the
        // folder is resolved against the working directory and mkdir fails or creates an unrelated
        // folder.
        mScreenFolder = new File(mWebDynproArchiveFolder + System.getProperty("file.separator") + mScreenName);
        
        // mkdir returns false when the folder already exists, so a failure is only traced and
        // mScreenFolder is still used.
        if (!mScreenFolder.mkdir()) {
          T.raceError("WdpDumpManager.createWebDynproArchiveFolder() can't create new screen folder: " + mScreenFolder.getAbsolutePath());
        }
        
        // add resource folder
        mResourcesFolder = new File(mScreenFolder.getAbsolutePath() + System.getProperty("file.separator") + kResourcesFolderName);
        if (!mResourcesFolder.mkdir()) {
          T.raceError("WdpDumpManager.createWebDynproArchiveFolder() can't create new resources folder: " + mResourcesFolder.getAbsolutePath());
        }
        // The counter is advanced even when mkdir fails, so screen folder numbers are never reused
        // within one manager. For example, Screen_0, then Screen_1.
        mCounter ++;
        return null;
      }
    },null);
  }

  /**
   * Creates a file containing the received SimpleClientXML string.
   * @param scxmlNode the SimpleClientXML string as XMLNode to dump.
   */
  public void dumpDataFromServer(final XMLNode scxmlNode)
  {
    // Create a new Subject representing the SAPGUIUser Subject
    Subject sapSubject = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);
    Subject.doAsPrivileged(sapSubject, new PrivilegedAction<Object>() {
      public Object run()
      {
        if(T.race("WEBARCHIVE")) {
          // mScreenName is set only by createWebDynproArchiveFolder. If it is called before that,
          // the substring on a null name throws here, outside the try block.
          T.race("WEBARCHIVE","Processing screen: [" + hashCode() + "] " + mScreenName.substring(0,mScreenName.length()-1));
        }
        
        // create string output of xml, incl. intending
        String scxml = scxmlNode.prettyPrint();
        try {
          if (T.race("WEBARCHIVE1")) {
            T.race("WEBARCHIVE1","   dump dumpDataFromServer: " + mScreenName + kDumpFromServer);
          }

          // create file for dumping server data
          File dumpFile = new File(mScreenFolder.getAbsolutePath() + System.getProperty("file.separator") + kDumpFromServer);
          // createNewFile returns false when the file already exists. The stream below then
          // overwrites it, so a repeated dump of the same screen keeps only the last data.
          if (!dumpFile.createNewFile()) {
            T.raceError("WdpDumpManager.dumpDataFromServer() can't create new file: " + dumpFile.getAbsolutePath());
          }
          FileOutputStream fo = new FileOutputStream(dumpFile);
          try {
            fo.write(scxml.getBytes("UTF-8"));
          } finally {
            fo.close();
          }
        }
        catch(Exception e) {
          T.raceError("WdpDumpManager.dumpDataFromServer() exception occured: " + e);
        }
        
        return null;
      }
    }, null);
  }

  /**
   * Creates a file containing the SimpleClientXML string sent to the server.
   * @param scxmlNode the SimpleClientXML string to dump.
   */
  public void dumpDataToServer(final XMLNode scxmlNode)
  {
    // Create a new Subject representing the SAPGUIUser Subject
    Subject sapSubject = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);
    Subject.doAsPrivileged(sapSubject, new PrivilegedAction<Object>() {
      public Object run()
      {
        // create string output of xml, incl. intending
        String scxml = scxmlNode.prettyPrint();
        
        // apply the password changes if existent
        scxml = applyPasswordChanges(scxml);
        try {
          if (T.race("WEBARCHIVE1")) {
            T.race("WEBARCHIVE1","   dump dumpDataToServer: " + mScreenName + kDumpToServer);
          }
          
          // create file for dumping server data
          File dumpFile = new File(mScreenFolder.getAbsolutePath() + System.getProperty("file.separator") + kDumpToServer);
          if (!dumpFile.createNewFile()) {
            T.raceError("WdpDumpManager.dumpDataToServer() can't create new file: " + dumpFile.getAbsolutePath());
          }
          FileOutputStream fo = new FileOutputStream(dumpFile);
          fo.write(scxml.getBytes("UTF-8"));
          // If write throws, the stream is not closed here, because close is not in a finally
          // block.
          fo.close();
        }
        catch(Exception e) {
          T.raceError("WdpDumpManager.dumpDataToServer() exception occured: " + e);
        }
        return null;
      }
    }, null);
  }

  /**
   * Dumps a single resource to the current resource directory. The resource is only dumped if it
   * wasn't dumped to the current resource directory before.
   * @param urlString the URL to dump
   */
  public void dumpResource(final String urlString)
  {
    // Create a new Subject representing the SAPGUIUser Subject
    Subject sapSubject = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);
    Subject.doAsPrivileged(sapSubject, new PrivilegedAction<Object>() {
      public Object run()
      {
        if(T.race("WEBARCHIVE1")) {
          T.race("WEBARCHIVE1","   dump resource: " + urlString);
        }

        try {
          String extension = Statics.getFileExtension(urlString);
          // the resource file is named by the MD5 hash of its URL
          String md5String = GuiUtilities.getMd5HexString(urlString.getBytes());
          if(T.race("WEBARCHIVE1")) {
            T.race("WEBARCHIVE1","   MD5 string: " + md5String);
          }
          String absoluteFilePath = mResourcesFolder.getAbsolutePath() + System.getProperty("file.separator") + md5String + extension;
          File resourceFile = new File(absoluteFilePath);
          // If the file already exists, the download is skipped, even when an earlier download
          // left it empty or partial.
          if (!resourceFile.exists())
          {
            if (!resourceFile.createNewFile()) {
              T.raceError("WdpDumpManager.dumpResource() can't create resource file: " + resourceFile.getAbsolutePath());
            }
            FileOutputStream fo = new FileOutputStream(resourceFile);
            // download the resource into file
            downloadResourceToWebDynproArchive(urlString, fo);
          }
        }
        catch (Exception e) {
          T.raceError("WdpDumpManager.dumpResource exception occured: " + e);
        }
        
        return null;
      }
    }, null);
  }
  
  /**
   * Adds an original string and its replacement
   * @param originalString the original string as String (key)
   * @param replacementString the replacement string as String (value)
   */
  public void addPasswordReplacement (String originalString, String replacementString)
  {
    mPasswordFields.put(originalString,replacementString);
  }
  
  /**
   * Does the replace in the given scxml string. Replaces every occurence of original string
   * with its replace string
   * @param scxml The SimpleClientXML string which contains the original values for password fields
   * @return The SimpleClientXML string with replaced values in the password fields
   */
  public String applyPasswordChanges (String scxml)
  {
    if (mPasswordFields.size() > 0) {
      String origString;
      String replaceString;
      Iterator<Map.Entry<String, String>> iter = mPasswordFields.entrySet().iterator();
      while (iter.hasNext()) 
      {
        Map.Entry<String, String> entry = iter.next();
        origString = entry.getKey();
        replaceString = entry.getValue();
        // Plain text replacement of every occurrence. Entries come in HashMap order, so when one
        // original string contains another, the result depends on iteration order. An empty key
        // would insert the replacement between every character.
        scxml = scxml.replace(origString,replaceString);
      }
    }
    return scxml;
  }
  
  /**
   * Clears the password replacement map from any (key,value) entries.
   */
  public void clearPasswordReplacements()
  {
    mPasswordFields.clear();
  }
  
  /**
   * Downloads a resource to a WebDynproArchive. 
   * @param urlString the URL of the resource
   * @param resourceFile the stream the resource is written to; it is closed afterwards
   */
  private void downloadResourceToWebDynproArchive (final String urlString, final FileOutputStream resourceFile)
  {
    InputStream is = null;
    
    try {
      // if resource points to a http service, use the corresponding protocol implementation
      if (urlString.startsWith("http")) {
        // The request carries the connection's UserAgent service value as its user agent.
        GuiHttpWdpClientRequest clientRequest = new GuiHttpWdpClientRequest(urlString,"GET",null,null,(String)mConnContext.getService("UserAgent"),null);
        is = clientRequest.getInputStream();
        int b;
        while((b = is.read()) != -1) {
          resourceFile.write(b);
        }
        clientRequest.closeInputStream();
      }
      else {
        // a URL not starting with the keyword "http" is assumed to point to a local resource (like
        // a .jar file, for example).
        URL url = new URL(urlString);
        is = url.openStream();
        int b;
        while((b = is.read()) != -1) {
          resourceFile.write(b);
        }
      }
    }
    catch (Exception e) {
      // The exception is created but neither thrown nor traced, so download failures pass silently
      // and leave a partial or empty file.
      new Exception ("WdpDumpManager.downloadResourceToFile() exception occured: " + e);
    }
    finally {
      try {
        // Runs even after a failed download, so the resource file is always closed.
        resourceFile.flush();
        resourceFile.close();
      }
      catch(IOException ex) {
        T.raceError("WdpDumpManager.downloadResourceToFile() can't close resource file: ", ex);
      }
      try {
        if (is != null) {
          is.close();
        }
      }
      catch(Exception ex)  {
        T.raceError("WdpDumpManager.downloadResourceToFile() can't close inut stream: ", ex);
      }
    }
  }
  
  /**
   * Let User choose a new File root for all WDP dump folders. A new folder (WebDynproArchive) in the given
   * root will be created.
   * @return True if archive folder was created, else false will be returned.
   */
  private boolean chooseWebDynproArchivePath()
  {
    Boolean retVal = Boolean.FALSE;
    // Create a new Subject representing the SAPGUIUser Subject
    Subject sapSubject = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);
    retVal = Subject.doAsPrivileged(sapSubject, new PrivilegedAction<Boolean>(){
      public Boolean run()
      {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle("Choose a folder for the WebDynproArchive");
        // set a TransferHandler so that DnD can be used
        FileTransferHandler.setupTransferHandler(chooser);
        int option = chooser.showDialog(null, "OK");
        // Cancelling the dialog, or approving it with no selection, returns false, and no archive
        // is opened.
        if (option == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
          try {
            String path = chooser.getSelectedFile().getCanonicalPath();
            // create a new WebDynproArchive
            createArchiveFolder(path);
            return Boolean.TRUE;        }
          catch (IOException e) {
            T.raceError("WdpDumpManager.chooseDumpRoot no canonical path available: " + e);
          }
        }
        return Boolean.FALSE;
      }
    },null);
    return retVal;
  }
  
  /**
   * Creates a new archive folder at given path. If the archive folder already exists
   * a new folder is created with the name "WebDynproArchive_" plus counter.
   * @param archivePath the archive path as String
   */
  private void createArchiveFolder(String archivePath)
  {
    File curArchiveFolder = null;
    int counter = 1;
    String archiveFolderName = archivePath + System.getProperty("file.separator") + kWebDynproArchiveName;
    curArchiveFolder = new File(archiveFolderName);
    // Probes WebDynproArchive, then WebDynproArchive_1, _2 and so on, until it finds a name that
    // is not in use. Existing dumps are never overwritten.
    while (curArchiveFolder.exists()) {
      archiveFolderName = archivePath + System.getProperty("file.separator") + kWebDynproArchiveName + "_" + counter;
      curArchiveFolder = new File(archiveFolderName);
      counter ++;
    }
    IOUtils.createDirectories(curArchiveFolder);
    // The folder is recorded even if creating the directories failed.
    mWebDynproArchiveFolder = curArchiveFolder;
    // popup a messaging box, which tells the user where the WebDynproAdapter is writing its dumps.
    JOptionPane.showMessageDialog(null, "WebDynproArchive '" + archiveFolderName + "' opened", "WebDynproArchive opened", JOptionPane.INFORMATION_MESSAGE);
    
    if(T.race("WEBARCHIVE")) {
      T.race("WEBARCHIVE", "Chosen web archive path: " + archiveFolderName);
    }
  }
  
  /**
   * This starts the catch output for JLog trace output. All lines which are written to the
   * GUI's trace output are also written to a "Trace.txt" in the current dump folder.
   */
  public void startCatchTraceOutput()
  {
    // order output to "Trace.txt"
    if (mTraceFile == null) {
      try {
        // create a new file for outpt
        mTraceFile = new File(mWebDynproArchiveFolder,kDumpTrace);
        // From here on, trace output is also copied to this file.
        T.raceToAdditionalFile(mTraceFile,true);

        // switch tracing on
        T.raceOn(true);
        T.raceOn("WEBARCHIVE",true);

      }
      catch(Exception e) {
        T.raceError("WdpDumpManager.startCatchTraceOutput() exception occured: " + e);
      }
    }
  }
  
  /**
   * Forces to switch off catching the JLog trace output.
   */
  public void stopCatchTraceOutput() 
  {
    if (mTraceFile != null) {
      T.removeAdditionalFile(mTraceFile, true);
      mTraceFile = null;
      // This decrement pairs with the increment in createWebDynproArchive, and it runs only when a
      // trace file was actually attached.
      mArchiveCounter--;
      if (mArchiveCounter == 0) {
        T.raceOn("WEBARCHIVE",false);
      }
    }
  }
  
  /**
   * Compresses the current archive folder as a ZIP-file. The ZIP-file is written next to the
   * archive folder.
   */
  private void compressArchive()
  {
    // Create a new Subject representing the SAPGUIUser Subject
    Subject sapSubject = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);
    Subject.doAsPrivileged(sapSubject, new PrivilegedAction<Object>()
    {
      // Output Stream for the Zip archive
      OutputStream os = null;

      
      public Object run()
      {
        ZipOutputStream zipArchive = null;
        
        try {
          String archivePath = mWebDynproArchiveFolder.getAbsolutePath() + kWebDynproArchiveExtension;
          File archive = new File(archivePath);
          // If a ZIP with this name already exists, it is never overwritten; the user is told
          // instead.
          if (!archive.exists())
          {
            os = new FileOutputStream(archive);
            os = new BufferedOutputStream(os);
            zipArchive = new ZipOutputStream(os);
            zipArchive.flush();
            iterate(mWebDynproArchiveFolder,zipArchive);
            zipArchive.flush();          }
          else {
            JOptionPane.showMessageDialog(null,"ZIP archive '" + archivePath + "' already exists. Can't create new one.", " Can't create ZIP file", JOptionPane.INFORMATION_MESSAGE);
          }
        }
        catch (Exception e) {
          T.raceError("WdpDumpManager.compressArchive() exception occured: " + e);
        }
        finally {
          if (zipArchive != null)
          {
            try {
              // Closing the ZIP stream writes its central directory and closes os as well, so the
              // later os.close acts on an already closed stream.
              zipArchive.close();
            }
            catch (IOException e) {
              T.raceError("WdpDumpManager.compressArchive() exception occured: " + e);
            }
          }
          if (os !=null)
          {
            try {
              os.close();
            }
            catch (IOException e) {
              T.raceError("WdpDumpManager.compressArchive() exception occured: " + e);
            }
          }
          
        }
        return null;
      }
    }, null);
  }
  
  /**
   * Folder iteration for ZIP file creation
   * @param file the file object to iterate
   * @param zipArchive the output stream for ZIP file
   * @throws Exception if any IO exception occurs
   */
  private void iterate(File file, ZipOutputStream zipArchive) throws Exception {

    int c;
    String archiveName = mWebDynproArchiveFolder.getName(); 
    
    if (file.isDirectory()) {
      // strip path information, if available
      String absolutePath = file.getAbsolutePath();
      // Only the root folder has a path no longer than the archive path; every other folder gets
      // an entry relative to it. For example, root/Screen_0/Resources becomes
      // WebDynproArchive/Screen_0/Resources/.
      if (absolutePath.length() > mWebDynproArchiveFolder.getAbsolutePath().length()) {
        String relativePath = archiveName + "/"
                             +absolutePath.substring(mWebDynproArchiveFolder.getAbsolutePath().length()+1) + "/";
        // ZIP entry names use '/', so the platform separator is converted.
        relativePath = relativePath.replace(System.getProperty("file.separator").charAt(0), '/');
        // create new entry
        zipArchive.putNextEntry(new ZipEntry(relativePath));
      }
      else {
        // create new entry
        zipArchive.putNextEntry(new ZipEntry(archiveName + "/"));
      }
      // listFiles returns null on an I/O error, and the loop would then throw a
      // NullPointerException.
      File list[] = file.listFiles();      
      for (int i = 0; i < list.length; i++) {
        iterate(list[i],zipArchive);
      }
    } 
    else {
      // strip path information
      String absolutePath = file.getAbsolutePath();
      String relativePath = archiveName + '/'
                           + absolutePath.substring(mWebDynproArchiveFolder.getAbsolutePath().length()+1);
      relativePath = relativePath.replace(System.getProperty("file.separator").charAt(0), '/');
      // create new entry
      zipArchive.putNextEntry(new ZipEntry(relativePath));
      InputStream is = new BufferedInputStream(new FileInputStream(file));
      try {
        c = is.read();
        while (c != -1) {
          zipArchive.write(c);
          c = is.read();
        }
      }
      finally {
        is.close();
      }
    }
  }
    
}
