/*
 * Shows Swing dialogs that save a connection's data to disk and open saved connection documents.
 * Save requests go through saveConnectionDocument. It uses the plain .sapc dialog when the
 * document has no landscape item or isNewGLF() is false, and otherwise the landscape dialog, which
 * can also write a Windows shortcut or a landscape export. Every dialog runs inside
 * Subject.doAsPrivileged as the SAPGUIUser subject. Each one starts in the directory last saved to
 * or opened from (the static mCurrentPath, shared by all three dialogs), or in user.home. The save
 * dialogs propose a name cleaned by removeMetaChars, append the extension when it is missing, and
 * ask before overwriting. FileChooserAction approves the chooser on any action other than cancel,
 * and in the landscape dialog it swaps .sap and .sapc when the filter changes.
 */
package com.sap.platin.base.logon;

import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeService.ServiceType;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.LandscapeUtil.LSWriter;
import com.sap.platin.base.logon.util.SystemMergeLandscape;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class ConnectionDocumentSaver {

  /**
   * Appended on save when the path does not already end with it; the check lower-cases the path,
   * so ".SAPC" also counts as present.
   */
  public final static String SAPFILEEXTENSION = ".sapc";
  /**
   * Used only when the shortcut filter is active in the landscape dialog; the open dialog also
   * lists files with this extension.
   */
  public final static String SAPSHORTCUTEXTENSION = ".sap";
  /**
   * Remembering the current working directory for saving connection documents
   */
  private static String mCurrentPath;

  /**
   * Saves the connection document of the connection the given session belongs to.
   *
   * @param inSession
   */
  static public void saveConnection(Object inSession) {
    // getParentContainer is called reflectively with no arguments and the result is cast, so a
    // parent that is not a GuiConnection throws ClassCastException; a null parent silently does
    // nothing.
    GuiConnection theConnection = (GuiConnection)Dynamic.callMethod(inSession, "getParentContainer", new Class[0], new Object[0]);
    if( theConnection != null ) {
      // A connection without a document only produces a trace entry; the user sees no dialog or
      // message.
      BasicConnectionDocument conDoc = theConnection.getConnectionDocument();
      if( conDoc != null )
        saveConnectionDocument(conDoc);
      else
        T.raceError("ConnectionDocumentSaver.saveConnection(Object) Connection document == null");
    }
  }

  /**
   * Null input is only traced, with the same text that saveConnection(Object) uses.
   */
  static public void saveConnectionDocument(BasicConnectionDocument inConDoc) {
    if( inConDoc == null )
      T.raceError("ConnectionDocumentSaver.saveConnection(Object) Connection document == null");
    else {
      // The plain dialog is used when there is no landscape item to save from, or when
      // GuiLogonManager.isNewGLF() returns false; only an item plus isNewGLF() true reaches the
      // landscape dialog.
      if( inConDoc.getItem() == null || !GuiLogonManager.get().isNewGLF())
        saveConnectionDocument2(inConDoc);
      else {
        // The landscape is cast without a check, so a document whose landscape is not a
        // SystemMergeLandscape throws ClassCastException here.
        SystemMergeLandscape sml = (SystemMergeLandscape) inConDoc.getLandscape();
        saveConnection(sml, inConDoc.getItem());

      }
    }
  }

  /**
   * Pops up a Save dialog to save the connection document.
   *
   * @param inConDoc
   */
  static private void saveConnectionDocument2(final BasicConnectionDocument inConDoc) {
    // The null access-control context makes the action run with only the permissions granted to
    // the given subject's principals, not those of the calling stack.
    Subject.doAsPrivileged(
        GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
      new PrivilegedAction<Object>() {
        public Object run() { // run as SAP GUI user
          String thePath = mCurrentPath;
          String theFile = null;
          if( thePath == null)
            thePath = System.getProperty("user.home");
          String theSystemName = inConDoc.getName();
          // A name is proposed only for a non-empty document name; for example "PRD [100]" becomes
          // "<home>/PRD 100.sapc", because removeMetaChars deletes the brackets.
          if( theSystemName != null && theSystemName.length() > 0)
            theFile = thePath + File.separator + removeMetaChars(theSystemName) + SAPFILEEXTENSION;

          // The cast requires the active main window to implement GuiWindowMenuI; with no active
          // window the dialogs get a null parent.
          GuiWindowMenuI win = (GuiWindowMenuI)GuiWindowManager.getWindowManager().getActiveMainWindow();
          Component mainWin = (win == null)?null:win.getMainWindowFrame();

          JFileChooser theFileChooser = new JFileChooser(thePath);
          // Set up drag and drop support
          FileTransferHandler.setupTransferHandler(theFileChooser);
          // setFileFilter keeps the accept-all filter in the list, so the user can still browse
          // other files, but the saved name always gets .sapc.
          theFileChooser.setFileFilter(new SAPConnectionDocumentFilter());
          if( theFile != null ) {
            theFileChooser.setSelectedFile(new File(theFile));
          }
          // No property listener is added here, so changing the filter never rewrites the proposed
          // extension in this dialog.
          theFileChooser.addActionListener(new FileChooserAction());
          int result = theFileChooser.showSaveDialog(mainWin);
          if( result == JFileChooser.APPROVE_OPTION) {
            File inFile = theFileChooser.getSelectedFile();
            // For example, "prd.txt" becomes "prd.txt.sapc", while "PRD.SAPC" is kept unchanged.
            if( !inFile.getPath().toLowerCase().endsWith(SAPFILEEXTENSION))
              inFile = new File( inFile.getPath().concat(SAPFILEEXTENSION) );
            // The existence check runs after the extension is appended, so it tests the file that
            // will actually be written.
            if( inFile.exists()) {
              Object[] theOptions = { Language.getLanguageString("msg_Yes3", "Yes"), Language.getLanguageString("msg_No3", "No") };
              String path = inFile.getPath();
              int theResult = JOptionPane.showOptionDialog(mainWin,
                      '<'+path+'>'+'\n' + Language.getLanguageString("qst_saveReplace", "File exists.")+'\n'+ Language.getLanguageString("qst_saveReplace2", "Do you want to replace your file?"),
                      Language.getLanguageString("qst_scr_02", "Saving Connection Document"),
                      JOptionPane.YES_NO_OPTION,
                      JOptionPane.QUESTION_MESSAGE, null, theOptions, theOptions[0] );

              // Any answer other than Yes, including closing the question box, returns without
              // writing and without updating mCurrentPath.
              if( theResult != JOptionPane.YES_OPTION) {
                return null;
              }
            }

            // The directory is remembered only once writing is decided; the next save or open
            // dialog starts there.
            mCurrentPath = inFile.getParent();
            // The connection data is written through saveToFile, which ensures the "conn=" prefix.
            saveToFile(inFile, inConDoc.getConnectionData());
          }
          return null;

        }
      }, null);

  }

    /**
     * Builds the chooser from the item's target service type and admin mode: SAPGUI items offer
     * the connection and shortcut formats, WDA items only the connection format, and admin mode
     * adds the landscape export.
     */
    static public void saveConnection(final SystemMergeLandscape sml, final LandscapeItem item) {
        Subject.doAsPrivileged(
            GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
          new PrivilegedAction<Object>() {
            public Object run() { // run as SAP GUI user
              String thePath = mCurrentPath;
              String theFile = null;
              if( thePath == null)
                thePath = System.getProperty("user.home");
              String theSystemName = item.getName(sml);
              ServiceType type = item.getTargetServiceType(sml);

              if( theSystemName != null && theSystemName.length() > 0) {
                // Items of other service types get a proposed name with the landscape extension
                // only in admin mode; otherwise no name is proposed.
                if( type == ServiceType.SAPGUI || type == ServiceType.WDA)
                  theFile = thePath + File.separator + removeMetaChars(theSystemName) + SAPFILEEXTENSION;
                else if(GuiLogonManager.get().isAllowAdminMode()) {
                  theFile = thePath + File.separator + removeMetaChars(theSystemName)
                            +  LandscapeUtil.getExtension();
                }
              }

              GuiWindowMenuI win = (GuiWindowMenuI)GuiWindowManager.getWindowManager().getActiveMainWindow();
              Component mainWin = (win == null)?null:win.getMainWindowFrame();

              JFileChooser theFileChooser = new JFileChooser(thePath);
              // Set up drag and drop support
              FileTransferHandler.setupTransferHandler(theFileChooser);
              // The accept-all filter is removed so the active filter always names one of the
              // three formats. If no filter below is added, the approved selection matches no
              // write branch and nothing is saved.
              theFileChooser.setAcceptAllFileFilterUsed(false);
              if( type == ServiceType.SAPGUI || type == ServiceType.WDA)
                theFileChooser.addChoosableFileFilter(new SAPConnectionDocumentFilter());
              if( type == ServiceType.SAPGUI)
                theFileChooser.addChoosableFileFilter(new SAPWinShortcutDocumentFilter());
              if(GuiLogonManager.get().isAllowAdminMode())
                theFileChooser.addChoosableFileFilter(new SAPLSDocumentFilter());
              if( theFile != null ) {
                theFileChooser.setSelectedFile(new File(theFile));
              }
              theFileChooser.addActionListener(new FileChooserAction());
              // This is a second, separate instance registered only for property changes; it
              // tracks selection clearing and filter changes, while the instance above handles
              // approval.
              theFileChooser.addPropertyChangeListener(new FileChooserAction());
              int result = theFileChooser.showSaveDialog(mainWin);
              if( result == JFileChooser.APPROVE_OPTION) {

                // The filter active at approval decides both the extension appended and which
                // writer runs.
                FileFilter ff = theFileChooser.getFileFilter();
                String ext = SAPFILEEXTENSION;
                if( ff instanceof SAPWinShortcutDocumentFilter)
                  ext = SAPSHORTCUTEXTENSION;
                else if( ff instanceof SAPLSDocumentFilter)
                    ext = LandscapeUtil.getExtension();
                File inFile = theFileChooser.getSelectedFile();

                // For example, with the shortcut filter "PRD" becomes "PRD.sap", but "PRD.sapc"
                // becomes "PRD.sapc.sap", because only the selected filter's extension is checked.
                if( !inFile.getPath().toLowerCase().endsWith(ext))
                  inFile = new File( inFile.getPath().concat(ext) );
                if( inFile.exists()) {
                  Object[] theOptions = { Language.getLanguageString("msg_Yes3", "Yes"), Language.getLanguageString("msg_No3", "No") };
                  String path = inFile.getPath();
                  int theResult = JOptionPane.showOptionDialog(mainWin,
                          '<'+path+'>'+'\n' + Language.getLanguageString("qst_saveReplace", "File exists.")+'\n'+ Language.getLanguageString("qst_saveReplace2", "Do you want to replace your file?"),
                          Language.getLanguageString("qst_scr_02", "Saving Connection Document"),
                          JOptionPane.YES_NO_OPTION,
                          JOptionPane.QUESTION_MESSAGE, null, theOptions, theOptions[0] );

                  // Declining the overwrite leaves both the file and mCurrentPath unchanged.
                  if( theResult != JOptionPane.YES_OPTION) {
                    return null;
                  }
                }

                mCurrentPath = inFile.getParent();
                if( ff instanceof SAPWinShortcutDocumentFilter)
                  saveShorcutToFile(inFile, sml, item);
                else if( ff instanceof SAPConnectionDocumentFilter)
                  saveToFile(inFile, sml, item);
                else if( ff instanceof SAPLSDocumentFilter) {
                    // The item is exported as a separate landscape, and its XML dump is written
                    // after a UTF-8 XML declaration.
                    Landscape exLS = sml.exportConnection(item);
                    String lsString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + exLS.getXMLNode().dump();
                    saveStringToFile(inFile, lsString);
                }
              }
              return null;

            }
          }, null);

    }


  /**
   * Saves the SAP Connection to the given file.
   * @param inFile - saving target
   * @param inSml - landscape for connection
   * @param item - Landscape item for connection
   */
  static private void saveToFile(File inFile, SystemMergeLandscape inSml, LandscapeItem item) {
    // When no document can be built from the item, nothing is written and nothing is reported.
    BasicConnectionDocument inConnDoc = BasicConnectionDocument.createConnectionDocument(inSml, item);
    if( inConnDoc != null)
      saveToFile(inFile, inConnDoc.getConnectionData());
  }

  static private void saveShorcutToFile(File inFile, SystemMergeLandscape inSml, LandscapeItem item) {
    // The exported lines are written as they are in the Windows ini encoding; saveValueArray adds
    // no line separators, and its status code is ignored here.
    String[] shortcutLines = inSml.exportShortcut(item);
    if( shortcutLines != null )
      saveValueArray(inFile.getPath(), shortcutLines, SystemMergeLandscape.getWinIniEncoding());
  }


  /**
   * For example, "abc" is written as "conn=abc", and "conn=abc" stays unchanged; a null string
   * throws NullPointerException.
   */
  static public void saveToFile(File inFile, String conString) {
    if (!conString.startsWith("conn="))
      conString = "conn=" + conString;
    saveStringToFile(inFile, conString);
  }

  static private void saveStringToFile(File inFile, String conString) {
    FileOutputStream fos = null;
    try
    {
      if (!inFile.exists()) {
        inFile.createNewFile();
      }
      fos = new FileOutputStream(inFile);
      // getBytes uses the platform default charset. Opening the stream truncates an existing file.
      // Any failure is traced and not rethrown, so callers cannot tell that the save failed.
      fos.write(conString.getBytes());

    } catch (Exception e) {
      T.raceError("SAPConnectiion.saveStringToFile(File inFile, String str) Error in writing file: <"+inFile.getPath()+">", e);
    } finally {
      // The stream is closed in finally whenever it was opened, even after a failed write; a close
      // failure is only traced.
      if( fos != null)
        try {
          fos.close();
        } catch (IOException e) {
          T.raceError("ConnectionDocumentSaver.saveStringToFile(): Error closing file output stream: " + e, e);
        }
    }
  }


  /**
   * Returns 0 on success, -2 when LandscapeUtil supplies no writer or no buffered writer, and -1
   * on an IOException. Values are concatenated without separators, and the writer is closed
   * whenever one was obtained.
   */
  static public int saveValueArray(String fileName, String[] values, String encoding) {
    int ret = 0;
    BufferedWriter bw = null;
    LSWriter writer = null;
    try {
      writer = LandscapeUtil.getLSWriter(fileName, encoding);
      bw = (writer!=null)?writer.getBw():null;
      if (bw != null) {
        for (int i = 0; i < values.length; i++) {
          bw.write(values[i]);
        }
      } else
        ret = -2;
    } catch (IOException e) {
      ret = -1;
      T.raceError("ConnectionDocumentSaver.saveValueArray() error writing file <"+fileName+">", e);
    } finally {
      if( writer != null)
        writer.close();
      writer = null;
      bw = null;
    }
    return ret;
  }

  /**
   * Pops up an Open dialog to open a connection document.
   */
  static public void openConnectionDocument() {
    // Uses the same privileged subject and the same starting-directory rule as the save dialogs.
    Subject.doAsPrivileged(
        GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
      new PrivilegedAction<Object>() {
        public Object run() { // run as SAP GUI user
          String thePath = mCurrentPath;
          if( thePath == null)
            thePath = System.getProperty("user.home");

          JFileChooser theFileChooser = new JFileChooser(thePath);
          // Set up drag and drop support
          FileTransferHandler.setupTransferHandler(theFileChooser);
          // Accepts directories and any file that ConnectionDocumentReader recognizes as a
          // connection or shortcut file.
          SAPConShortcutDocumentFilter fileFilter = new SAPConShortcutDocumentFilter();
          theFileChooser.setFileFilter(fileFilter);
          theFileChooser.addActionListener(new FileChooserAction());


          // This dialog has no parent window, unlike the save dialogs.
          int result = theFileChooser.showOpenDialog(null);
          if( result == JFileChooser.APPROVE_OPTION) {
            File file = theFileChooser.getSelectedFile();

            // A typed name of a file that does not exist is reported through Notify in the logon
            // frame; only an existing file updates mCurrentPath and is passed to
            // ConnectionDocumentReader.
            if( file.exists() ) {
              mCurrentPath = file.getParent();
              ConnectionDocumentReader.doOpenDocument(theFileChooser.getSelectedFile());
            } else {
              String title = Language.getLanguageString("glf_conerrortit", "Connection Error");
              String errorText = Language.getLanguageString("glf_confileerror", "Connectiondata file doesn't exist!");
              errorText = errorText + '\n' + '<' + file.getPath() + '>';
              Notify.error(title, GuiLogonManager.get().getLogonFrameInstance(), errorText, null, null);

            }

          }
          return null;

        }
      }, null);


  }

  /**
   * Replaces or removes characters that are not allowed in file names.
   *
   * @param fileName
   * @return the cleaned file name
   */
  static public String removeMetaChars(String fileName) {
      // Remove common characters on all platforms
      fileName = fileName.replaceAll("\\[", "");
      fileName = fileName.replaceAll("\\]", "");
      fileName = fileName.replaceAll("\\*", "");
      fileName = fileName.replaceAll("\\?", "");
      // On every platform the brackets, "*" and "?" are deleted and the colon is replaced; for
      // example "A:B?*" becomes "A_B".
      fileName = fileName.replaceAll("\\:", "_");
      // Remove platform specific characters
      if (SystemInfo.getOSClass() == SystemInfo.CLASS_WINDOWS) {
        // On Windows each of these characters is escaped with a backslash to match literally and
        // replaced by "_"; for example "a<b|c" becomes "a_b_c".
        String notAlowed = "<>:\"/\\|?*";
        for (int i = 0; i < notAlowed.length(); i++) { // for each character in String
            String rep = notAlowed.substring(i, i + 1);
            fileName = fileName.replaceAll("\\" + rep, "_");
        }
        // A Windows name that starts with a digit then gets a leading "_"; for example "100 PRD"
        // becomes "_100 PRD". A name that ends up empty, such as "[]", makes charAt(0) throw
        // StringIndexOutOfBoundsException.
        fileName = fileName.replaceAll("\\\\", "_");
        // Append "_" if first character is a digit
        if (Character.isDigit(fileName.charAt(0)))
          fileName = "_" + fileName;
      } else {
        // On other platforms only "/" is replaced; for example "a/b" becomes "a_b".
        fileName = fileName.replaceAll("\\/", "_");
      }
      return fileName;
  }

  private static class SAPConnectionDocumentFilter extends FileFilter {
    public SAPConnectionDocumentFilter() {
      super();
    }

    public String getDescription() {
      return Language.getLanguageString("glf_ConFile", "SAP Connection Documents ({0})", SAPFILEEXTENSION);
    }

    /**
     * The name is lower-cased, so ".SAPC" files also match. Directories stay visible for
     * navigation, except those whose names end in ".app".
     */
    public boolean accept(File inFile) {
      String fileName = inFile.getName().toLowerCase();
      //Applications are "directories"
      return ((inFile.isDirectory() && !fileName.endsWith(".app")) ||
               fileName.endsWith(SAPFILEEXTENSION));

    }

  }

  private static class SAPWinShortcutDocumentFilter extends FileFilter {

    public String getDescription() {
      return Language.getLanguageString("glf_ConFileSC", "SAP GUI for Windows Shortcut" ) + " ("+SAPSHORTCUTEXTENSION+')';
    }

    /**
     * Acceptance depends on ConnectionDocumentReader.isValidShorcutFile, not only on the
     * extension.
     */
    public boolean accept(File inFile) {
      String fileName = inFile.getName().toLowerCase();
      //Applications are "directories"
      return (inFile.isDirectory() && !fileName.endsWith(".app")) ||
                ConnectionDocumentReader.isValidShorcutFile(inFile);

    }

  }


  private static class SAPLSDocumentFilter extends FileFilter {

    public String getDescription() {
      return Language.getLanguageString("glf_landscapefile", "SAP UI Landscape files") + " (" + LandscapeUtil.getExtension()+')';
    }

    /**
     * Unlike the other filters, the extension test uses the original-case name; the lower-cased
     * name serves only the ".app" test.
     */
    public boolean accept(File inFile) {
      String fileName = inFile.getName().toLowerCase();
      //Applications are "directories"
      return (inFile.isDirectory() && !fileName.endsWith(".app")) ||
               inFile.getName().endsWith(LandscapeUtil.getExtension());

    }

  }


  private static class SAPConShortcutDocumentFilter extends FileFilter {
    public SAPConShortcutDocumentFilter() {
      super();
    }

    public String getDescription() {
      // Uses the same text key as the connection filter, with both extensions filled into the
      // placeholder, giving "(.sapc, .sap)".
      return Language.getLanguageString("glf_ConFile", "SAP Connection Documents ({0})", SAPFILEEXTENSION + ", "+SAPSHORTCUTEXTENSION);
    }

    public boolean accept(File inFile) {
      String fileName = inFile.getName().toLowerCase();
      //Applications are "directories"
      return ((inFile.isDirectory() && !fileName.endsWith(".app")) ||
               ConnectionDocumentReader.isValidConnectionFile(inFile) ||
               ConnectionDocumentReader.isValidShorcutFile(inFile));

    }

  }

  /**
   * Serves as the action listener that approves the chooser, and as the property listener that
   * swaps extensions when the filter changes.
   */
  private static class FileChooserAction implements ActionListener, PropertyChangeListener {
    /**
     * approveSelection fires another action event that comes back to this listener, so the flag
     * limits each instance to a single approveSelection call and prevents endless re-entry.
     */
    private boolean isDone = false;
    /**
     * The file that was selected just before the selection changed to null; it is consumed and
     * cleared by the next filter change.
     */
    private File oldConFile = null;

    public FileChooserAction() {
      super();
    }
    /**
     * Fired when user Accepts or Cancels the JFileChooser
       */
      public void actionPerformed(ActionEvent e) {
          Object theSource = e.getSource();


          // The cancel command is ignored, so the dialog closes as cancelled; every other command
          // approves once.
          if( !e.getActionCommand().equals("CancelSelection") && !isDone){
            if( theSource instanceof JFileChooser) {
              JFileChooser  theFileChooser = (JFileChooser)theSource;
              isDone = true;
              theFileChooser.approveSelection();
            }
          }
      }

      /**
       * This method is used to change the extension of the file when File Filter is changed.
       * It is called from the propertyChanged method when the file filter changes. If oldConFile is
       * null nothing is changed.
       */
      private void changeFileExtension(JFileChooser fc, File conFile) {
        //Changing the file extension when the filter is changed
        File conFileNew = null;
        FileFilter ff = fc.getFileFilter();

        // For example, with the shortcut filter "PRD.sapc" becomes "PRD.sap", and with the
        // connection filter "PRD.sap" becomes "PRD.sapc". The suffix tests are case-sensitive.
        if( ff instanceof SAPWinShortcutDocumentFilter) {
              //If the filter is Shortcut => changes the extension from ".sapc" to ".sap"
          if( conFile.getName().endsWith(SAPFILEEXTENSION)) {
                String parent = conFile.getParent();
                String name = conFile.getName();
                name = name.substring(0, name.length() - SAPFILEEXTENSION.length());
                conFileNew = new File(parent, name + SAPSHORTCUTEXTENSION);
          }
        } else if( ff instanceof SAPConnectionDocumentFilter) {
              //if the filter is Connection => changes the extension from ".sap" to ".sapc"
          if( conFile.getName().endsWith(SAPSHORTCUTEXTENSION)) {
            String parent = conFile.getParent();
            String name = conFile.getName();
            name = name.substring(0, name.length() - SAPSHORTCUTEXTENSION.length());
            conFileNew = new File(parent, name + SAPFILEEXTENSION);
          }
        }

        //if both extensions weren't found then nothing is done.
        if( conFileNew != null) {

            // change the selected file to new file with new extension
            final File theFile = conFileNew;
            final JFileChooser theChooser = fc;
            // The new selection is queued with invokeLater instead of being set inside the
            // filter-change notification, so it runs only after that notification has been
            // delivered.
            SwingUtilities.invokeLater(new Runnable(){
              public void run() {
                theChooser.setSelectedFile(theFile);
              }
            });
        }

      }

      /**
       * Listens to the properties changed in a JFileChooser
       */
      public void propertyChange(PropertyChangeEvent evt) {


        // The strings match JFileChooser's FILE_FILTER_CHANGED_PROPERTY and
        // SELECTED_FILE_CHANGED_PROPERTY constants. The file remembered when a selection is
        // cleared is used on the following filter change.
        if( evt.getPropertyName().equals("fileFilterChanged")) {

          //if fileFilterChanged
          JFileChooser fc = (JFileChooser)evt.getSource();

          //if file isn't null => changed the extension
          if( oldConFile != null) {
            changeFileExtension(fc, oldConFile);
          }
          // The stored file is cleared after every filter change, so a later filter change cannot
          // reuse an old selection.
          oldConFile = null;


        } else if( evt.getPropertyName().equals("SelectedFileChangedProperty")) {

              // A change from a file to null remembers that file; any other selection change
              // clears it.
              File oldFile = (File)evt.getOldValue();
              File newFile = (File)evt.getNewValue();

              //Remember the previous file when the selection was cleared
              if( oldFile != null && newFile == null)
                  oldConFile = oldFile;
              else
                oldConFile = null;                 //otherwise oldConFile must be null
            }

      }

    }
}
