package com.sap.platin.r3.control;

import com.sap.guiservices.dataprovider.DPColumnInfo;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.security.ApplicationPermission;
import com.sap.platin.base.security.GuiSessionPrincipal;
import com.sap.platin.base.security.GuiSessionPrincipalData;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.GuiPrincipal.Subjects;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.dataprovider.GuiDataMgr;
import com.sap.platin.r3.dataprovider.GuiDataProvider;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.typeahead.TypeAheadManager;
import com.sap.platin.trace.T;

import java.awt.AWTPermission;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.Permission;
import java.security.Permissions;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.security.auth.Subject;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;

/**
 * R/3 services.
 *
 * <br>
 */

public class GuiSapInfo extends GuiComponent implements ActionListener
{
  public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiSapInfo.java#31 $";

  // ------------ const.  ---------------
  public static final int FILE_ATTR_NORMAL = 1;
  public static final int FILE_ATTR_READONLY = 2;
  public static final int FILE_ATTR_HIDDEN = 3;
  public static final int FILE_ATTR_ARCHIVE = 4;
  public static final long FS_MAX = (long) Math.pow(2, 31) - 1;
  private static File mDownloadDir = null;
  private static File mUploadDir = null;
  private static File mFolderDir = null;
  private static Map<String, String> mRegistryHash = new HashMap<String, String>();
  // private proxy data, passed to the browser script when opening urls
  private static String mHttpProxy = "";
  private static String mHttpsProxy = "";
  private static String mBrowserScript = GuiConfiguration.getStringValue("sapBrowser");

  private Timer mSapInfoTimer = null;
  private GuiSapInfoListener mSapInfoListener = null;

  private GuiSession mSession = null;
  private DPDataI mR3Table;  

  /**
   * Returns the type identifier of this component.
   * 
   * @see com.sap.platin.r3.cfw.GuiComponent#getTypeId()
   */
  public String getTypeId()
  {
    return "sapinfo";
  }
    
  
  /**
   * set backpointer to the (one and only) <code>GuiSessionRoot</code> where this object
   * is contained.
   * This method is called by <code>GuiSessionRoot</code> itself.
   * 
   * @param sessionRoot the session this object is contained in.
   */
  public void addSession(GuiSessionRootI sessionRoot)
  {
    mSession = (GuiSession) sessionRoot;
  }


  /**
   * Sets the parent component of this component and the parent info interface.
   * 
   * @param container the parent component
   * @param parentInfo the parent info interface
   */
  public void setParent(BasicContainerI container, BasicParentInfoI parentInfo)
  {
    super.setParent(container, parentInfo);
  }
  
  /**
   * Called whenever the part of the owning component hierarchy with which this
   * object is associated will no longer be used.
   */
  public void cleanUp() 
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.cleanUp()");

    super.cleanUp();
    mRegistryHash.clear();
    if (mSapInfoTimer != null)
    {
      mSapInfoTimer.stop();
      mSapInfoTimer.removeActionListener(this);
      mSapInfoTimer = null;
    }

  }

  /**
   * Returns whether scripting is active, recording or playing.
   * 
   * @return true if scripting is either in recording or in playing mode
   */
  public boolean isScriptingActive()
  {
    final boolean recording = GuiApplication.currentApplication().isRecording() || mSession.isScriptingOn();
    final boolean running = GuiApplication.currentApplication().isScriptPlaying(mSession); 
    return recording || running;
  }

  /**
   * Takes a screenshot of the topmost gui window.
   *
   * Display a security dialog to ask for user permission.
   * Take the screenshot.
   * Save the screenshot into the PNG format.
   * 
   * @return a semicolon separated String in the form:
   *         [0;size;mimetype] if the screenshot were taken successfully
   *         [1;0;application/unkown] if the user denied taking a screenshot
   *         [2;0;application/unkown] if any other error occured
   */
  public String CreateScreenshot()
  {
    // The default result covers every early exit: no session, no modal window, no image, or no
    // data table. Only a fully written table gives "0".
    String retVal = "2;0;application/unkown";
    if (mSession != null)
    {
      GuiFrameWindow frame = (GuiFrameWindow) mSession.getTopMostModalWindow();
      if (frame != null)
      {
        Component w = frame.getAWTComponent();
        final int answer = BasicJOptionPane.showConfirmDialog(w, 
            Language.getLanguageString("scrcap_text", "The server is trying to take a screenshot of the topmost gui window.")
            + "\n" + Language.getLanguageString("scrcap_text2", "Do you want to allow this?"), 
            Language.getLanguageString("scrcap_title", "Take Screenshot"),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);
        // Only an explicit "Yes" gives consent. Closing the dialog counts as a refusal.
        if (answer == JOptionPane.YES_OPTION)
        {
          final RenderedImage img = takeSnapshot(w);
          if(img != null)
          {
            ByteArrayOutputStream os = new ByteArrayOutputStream(10000);

            // DEBUGGING ONLY -- BEGIN
            if(T.race("INFO"))
                Subject.doAsPrivileged(GuiPrincipal.createSubject(Subjects.SAPGUICore), new PrivilegedAction<Object>()
                    {
                      public Object run()
                      {
                        File file = null;
                        try
                        {
                          // we force the file to the SAPGUI temp dir for this test
                          file = IOUtils.createTempFile("Screenshot", ".png",
                              PathInfo.getCurrent().locatePath(10028));
                          T.race("INFO", "GuiSapInfo.CreateScreenshot(): save screen shot to: " + file);
                          ImageIO.write(img, "png", file);
                        }
                        catch(IOException e)
                        {
                          T.raceError("GuiSapInfo.CreateScreenshot(): can't write screenshot to disk." + e, e);
                        }
                        return null;
                      }
                    }, null);
            
            // DEBUGGING ONLY -- END

            try
            {
              // On an IOException the stream may be empty or partial. The table is still filled
              // and "0" is still returned, with whatever length was written.
              ImageIO.write(img, "png", os);
            }  
            catch(IOException e)
            {
              T.raceError("GuiSapInfo.CreateScreenshot(): unable to convert data to byte array output stream.\n" + e, e);
            }
            if(mR3Table != null)
            {
              try
              {
                final byte[] imgArray = os.toByteArray();
                os.close();
                GuiRowSet rowSet = mR3Table.getDataAsRowSet();
                int len = imgArray.length;
                int rowLength = rowSet.getRowLength();
                // Ceiling division: a partial last chunk still needs its own row. Example: 2500
                // bytes with a row length of 1000 give 2 full rows plus 1, so 3 rows.
                int numRows = len / rowLength;
                if(len % rowLength != 0)
                  numRows++;
                
                byte b[] = new byte[rowLength];
                for(int i = 1; i <= numRows; ++i)
                {
                  // Every chunk but the last copies a full row. The last copies len % rowLength
                  // bytes. Example: 2500 bytes in rows of 1000 give 1000, 1000, 500. Bytes beyond
                  // 500 in the last row are left over from the previous chunk, so the receiver
                  // must cut the data to the length reported in the return string. When len is an
                  // exact multiple, the test holds at every row, so the last row copies a full
                  // chunk.
                  System.arraycopy(imgArray, (i - 1) * rowLength, b, 0, 
                      ((((i-1) * rowLength) + rowLength) <= len) ? rowLength : (len % rowLength));
                  rowSet.appendRow();
                  rowSet.setIndex(i);
                  rowSet.setColumnValue(1, b);
                }
                // The reported size is the real PNG length, not numRows * rowLength. The back end
                // needs it to strip the padding in the last row.
                retVal = "0;" + String.valueOf(len) + ";image/png"; // everything is OK.
              }
              catch (GuiDataProviderException e)
              {
                T.raceError("GuiSapInfo.CreateScreenshot(): unable to obtain rowset from internal table:" + e, e);
              }
              catch (IOException e)
              {
                T.raceError("GuiSapInfo.CreateScreenshot(): error writing data to internal table:" + e, e);
              } 
            }
          }  
        }
        else
          retVal = "1;0;application/unkown"; // user prohibited to take the screenshot  
      }
    }  
    return retVal;
  }
  
  /**
   * Takes a screenshot of the given component.
   *
   * It takes the root pane of this component and calls print on it.
   * This method can handle the case of running in a heandless system.
   *
   * @param c The component that should be written to the graphics.
   * @return the taken screen shot or null if we are running headless.
   */
  public static RenderedImage takeSnapshot(Component c)
  {
    BufferedImage img = null;
    JRootPane jr = null; 
    if(c != null)
    {
      if (c instanceof JRootPane)
      {
        jr = (JRootPane) c;
      }
      else
      {
        jr = SwingUtilities.getRootPane(c);
      }  
    }
    if(jr != null)
    {
      try
      {
        // Uses the root pane's current size. A pane with zero width or height makes the
        // BufferedImage constructor throw IllegalArgumentException, which is not caught here.
        img = new BufferedImage(jr.getWidth(), jr.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        jr.print(g);
      }
      catch(HeadlessException e)
      {
        T.raceError("GuiSapInfo.takeSnapshot(): we are running headless.", e);
        // no screen shot, we are running headless
      }  
    } 
    return img;
  }
  
  
  /**
   * Write contents of the representing GuiDataProvider to the system clipboard.
   * Direction is to the "outer" side as opposed to import.
   * Only the first "grid" cell is written.
   * If 0D or 2D just the first column.
   * 
   * @return 0 if the data could be read and written to the clipboard, -1 otherwise.
   */
  public int clipboardExport()
  {
    int retVal = -1;
    String text = "";    
    if (mR3Table != null)
    {
      try
      {
        GuiRowSet rowSet = mR3Table.getDataAsRowSet();   // throws GuiDataProviderException
        for (int i = 1; i <= rowSet.getRowCount(); i++)
        {
          rowSet.setIndex(i);
          // Every row, the last one too, gets a trailing line feed. Example: rows "a" and "b" give
          // "a\nb\n".
          text += rowSet.getColumnItem(1) + "\n";
        }
        retVal = 0;
      }
      catch (EOFException e)
      {
        T.raceError("GuiSapInfo.clipboardExport(): Premature end of input data while reading from row set.", e);
      }
      catch (GuiDataProviderException e)
      {
        T.raceError("GuiSapInfo.clipboardExport(): cannot request row set for reading data." + e, e);
      }
      catch (IOException e)
      {
        T.raceError("GuiSapInfo.clipboardExport(): Error while reading data " +  e, e);
      }
    }
    // Nothing is written to the clipboard when the table is missing, empty, or failed to read. The
    // clipboard keeps its old content and the result stays -1.
    if (text.length() > 0)
    {
      // These variables have to be final to able to use in the runnable.
      final String clipBoardText = text;  
      // The subject decides which permissions the privileged action runs with. The AWT clipboard
      // permission is checked again inside, so a denial is reported rather than thrown.
      Subject s = mSession.getSubject("The back end demands clip board access for writing.", true, true);
      retVal = Subject.doAsPrivileged(s, new PrivilegedAction<Integer>()
      {
        public Integer run()
        {
          Integer rc = Integer.valueOf(-1);
          Permission p = new AWTPermission("accessClipboard"); 
          try
          {
            AccessController.checkPermission(p);
            ClipboardTransferable tr = new ClipboardTransferable(clipBoardText); 
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(tr, null);
            rc = Integer.valueOf(0); 
          }
          catch (AccessControlException e)
          {
            String errorMessage = "Write access to clip board has been denied."; 
            Notify.accessViolation(errorMessage,e);
          }
          return rc;
        }
      }, null).intValue();
    }
    return retVal;
  }

  /**
   * Write contens of system clipboard to the representing GuiDataProvider.
   * Direction is to the front end. "importing" the clip board contents.
   * The text is split into lines at line feeds.
   * Only the first "grid" cell is written.
   * If 0D or 2D just the first column.
   * @return always 0.
   */  
  public int clipboardImport()
  {
    // The import always returns 0, whatever happened: denied access, non-text clipboard content,
    // or a missing table.
    Subject s = mSession.getSubject("The back end demands clip booard access wor writing.", true, true);
    String textToExport = Subject.doAsPrivileged(s, new PrivilegedAction<String>()
    {
      public String run()
      {
        Transferable tr = null;
        String clipboardText = null;
        Permission p = new AWTPermission("accessClipboard"); 
        try
        {
          AccessController.checkPermission(p);
          Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
          if(cb != null) 
          {
            // getTransferData may throw, or return a non-string for other flavors. Any of these
            // leave clipboardText null, and it becomes "" below.
            tr = cb.getContents(this);  // this gets a snapshot of the clipboard
            clipboardText = (String) tr.getTransferData(DataFlavor.stringFlavor);
          }
        }
        catch (AccessControlException e)
        {
          String errorMessage = "Read access to clip board has been denied.";
          Notify.accessViolation(errorMessage,e);
        }
        // in that case text is null
        catch (UnsupportedFlavorException e) { }
        catch (IOException e) {}
        catch (RuntimeException e) { }
        return clipboardText; 
      }
    }, null);
    if (textToExport == null)
    {
      textToExport = "";
    }  

    // cut the text into lines and put these lines into the
    // GuiDataProvider data table
    if(mR3Table != null) 
    {
      GuiRowSet rowSet = null;    
      try
      {
        rowSet = mR3Table.getDataAsRowSet();
      }
      catch (GuiDataProviderException e)
      {
        T.raceError("GuiSapInfo.clipboardImport(): cannot request row set for sending data.", e);
      }
      if (rowSet != null)
      {
        rowSet.setIndex(1);
        int i = 0, rowLength = rowSet.getRowLength();
        
        // if no new line has been found but a carriage return
        // we can assume that the lines are separated by carriage returns
        if ((textToExport.indexOf('\r') != -1) &&
            (textToExport.indexOf("\n\r") == -1))
            textToExport = textToExport.replace('\r', '\n');

        char[] arr = new char[rowLength];
        Arrays.fill(arr, ' ');
        StringBuilder builder = null;
        // the loop writes at least one row, even for an empty text
        int offset;
        String currentString = null;
        // The loop runs once more after the last line feed. A text ending in "\n" therefore writes
        // a trailing empty, blank-padded row, and an empty text writes exactly one blank row.
        while(i != -1)
        {
          offset = i;
          currentString = null;
          i = textToExport.indexOf('\n', offset);
          if(i != -1)
          {
            currentString = textToExport.substring(offset, i);
            i++;
          }
          else
            currentString = textToExport.substring(offset, textToExport.length());

          if(currentString != null)
          {
            builder = new StringBuilder(new String(arr));
                            
            // put the current string in front and pad this line with spaces to the row length
            builder = builder.insert(0, currentString);

            // Cuts lines longer than the row length, so rowString always has exactly rowLength
            // characters. Example: row length 5 and "abcdefg" give "abcde". Row length 5 and "ab"
            // give "ab   ".
            builder.setLength(rowLength);
            String rowString = builder.toString();
            // now copy this line to the row set
            try
            {
              rowSet.newRow();
              rowSet.setColumnValue(1, rowString);
              rowSet.setIndex(rowSet.getIndex() + 1);
            }
            catch (IOException e)
            {
              T.raceError("GuiSapInfo.clipboardImport(): can not write data into row set", e);
              e.printStackTrace();
            }
          }
        }
      }
    }
    return 0;
  }

  /**
   * Exports data from <code>GuiDataProvider</code> to type ahead service.
   * 
   * only the first column is processed.
   * 
   * @return 0 in case of success, otherwise a value not equal 0.
   *         
   */
  public int TypeAheadExport()
  {
    int retVal = -1;
    if (mR3Table != null)
    {
      try
      {
        GuiRowSet rowSet = mR3Table.getDataAsRowSet();
          
        TypeAheadManager.showTypeAheadData(rowSet);
        retVal = 0;
      }
      catch (GuiDataProviderException e)
      {
        T.raceError("GuiSapInfo.TypeAheadExport(): cannot request row set for reading data." + e, e);
      }
    }
    return retVal;
  }

  /**
   * disable the history for this history field.
   * 
   * @param fieldName name of the field where the history is disabled or enabled
   * @param disable if true the history for the field is disabled, if false it is enabled.
   * @return always zero.
   */
  public int disableHistoryForField(String fieldName, boolean disable)
  {
    int failed = 0;
    if (HistoryManager.isHistoryManagerActive())
    {
      // the history key is the MD5 hash of the field name
      String MD5Key = GuiUtilities.getMd5HexString(fieldName);
      
      // activation inside the HistoryManager is inverse to disable.
      HistoryManager.setHistoryActive(MD5Key, !disable);
    }
    return failed;
  }

  /**
   * Checks if a given directory exists and returns its
   * state.
   * 
   * @param directory  directory to be checked
   * 
   * @return  0 not found, 1  exists 
   */
  public int directoryExists(String directory)
  {
    int retval = 0;
    File f = new File(correctKnownDirectory(directory));
    if (IOUtils.fileExists(f) && IOUtils.isDirectory(f))
      retval = 1;
    if (T.race("INFO"))
    {
      T.race("INFO", "GuiSapInfo.directoryExists(" + directory + ") return " + retval);
    }
    return retval;
  }
  
  /**
  * Check file existence.
  * 
  * @param fileName name of the file to check
  * 
  * @return file found or not
  */
  public boolean fileExists(String fileName)
  {
    boolean retVal = false;
    if (fileName != null)
    {
      File file = new File(correctKnownDirectory(fileName));
      retVal = IOUtils.fileExists(file) && !IOUtils.isDirectory(file);
    }
    
    if (T.race("INFO"))
    {
      T.race("INFO", "GuiSapInfo.directoryExists(" + fileName + ") return " + retVal);
    }
    return retVal;
  }
  
    /**
     * Create a new directory.
     * 
     * @param directory directory to be created
     * 
     * @return zero if directory could be created, one otherwise
     */
  public int createDirectory(String directory)
  {
    Subject s = mSession.getSubject("The back end wants to open create a new dirctory: " + directory, true, true);
    return Subject.doAsPrivileged(s, new PrivilegedAction<Integer> ()
    {
      public Integer run()
      {
        Integer retVal = Integer.valueOf(1);

        if (T.race("INFO"))
          T.race("INFO", "GuiSapInfo.createDirectory(\"" + directory + "\")");
        
        try
        {
          File f = new File(correctKnownDirectory(directory));
          if (f.mkdir())
              retVal = Integer.valueOf(0);
        }
        catch (AccessControlException e)
        {
          String errorMessage = "Creation of directory \"" + directory + "\" has been denied."; 
          Notify.accessViolation(errorMessage,e);
        }
        if (T.race("INFO"))
        T.race("INFO", "GuiSapInfo.createDirectory(" + directory + ") return " + retVal);
        
        return retVal;
      }
    }, null).intValue();
  }


  /**
  * Delete a file.
  * 
  * @param file  file to be deleted
  * 
  * @return zero if file could be deleted successfully, one otherwise
  */
  public int deleteFile(String file)
  {
    Subject s = mSession.getSubject("The back end wants to delete: "+ file, true, true);
    return Subject.doAsPrivileged(s, new PrivilegedAction<Integer>()
    {
      public Integer run()
      {
        Integer retval = Integer.valueOf(1);

        if (T.race("INFO"))
          T.race("INFO", "GuiSapInfo.deleteFile(): delete \"" + file + "\"");
        
        try
        {
          File f = new File(correctKnownDirectory(file));
          f.delete();
          if (!IOUtils.fileExists(f))
            retval = Integer.valueOf(0);
        }
        catch (AccessControlException e)
        {
          String errorMessage = "Deletion of " + file + " has been denied."; 
          Notify.accessViolation(errorMessage,e);
        }
        if (T.race("INFO"))
          T.race("INFO", "GuiSapInfo.deleteFile(\"" + file + "\"): return value " + retval);
        return retval;
      }
    }, null).intValue();
  }


  /**
   * Delete a registry key.
   *
   * This is not supported; the call is only traced.
   *
   * @param root   handle try
   * @param key    name of the key
   * @return always 0
   */
  public int deleteRegKey(int root, String key)
  {
    if (T.race("INFO"))
    {
      T.race("INFO", "GuiSapInfo.deleteRegKey( root = " + root + ", key = " + key + ")");
    }
    return 0;
  }


  /**
   * Delete a value entry from a registry entry.
   *
   * This is not supported; the call is only traced.
   *
   * @param root	 handle try
   * @param key    name of the key
   * @param value  name of the value
   * @return always 0
   */
  public int deleteRegValue(int root, String key, String value)
  {
    if (T.race("INFO"))
    {
      T.race("INFO", "GuiSapInfo.deleteRegValue( root = " + root + ", key = " + key + ")");
    }
    return 0;
  }


  /**
   * This function has an XML String that is used to obtain some info about
   * supported featues of the GUI to the connected backend system.
   *
   * @return String, an XML String with supported gui features
   */
  public String getGuiFeatures()
  {
    String retVal = "";

    StringBuffer buffer = new StringBuffer(1024);

    buffer.append("<AvailableFeatures>\n");
    buffer.append("  <component>\n");
    buffer.append("    <sapinfocntl>\n");

    buffer.append("       <overwriteonprompt win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <CL_GUI_FRONTEND_SERVICES win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <CHECK_GUI_SUPPORT win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <CLIPBOARD_EXPORT win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <CLIPBOARD_IMPORT win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <DIRECTORY_BROWSE win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <DIRECTORY_CREATE win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <DIRECTORY_DELETE win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <DIRECTORY_DELETE_FILES win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <DIRECTORY_EXIST win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <DIRECTORY_GET_CURRENT win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <DIRECTORY_LIST_FILES win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <DISABLEHISTORYFORFIELD win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <ENVIRONMENT_GET_VARIABLE win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <EXECUTE win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <FILE_COPY win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <FILE_DELETE win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <FILE_EXIST win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <NATIVE_FILE_EXIST win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <FILE_GET_ATTRIBUTES win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <FILE_GET_SIZE win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <FILE_GET_VERSION win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <FILE_OPEN_DIALOG win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <FILE_SAVE_DIALOG win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_FILE_SEPARATOR win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_FREE_SPACE_FOR_DRIVE win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_DOWNLOAD_PATH win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_UPLOAD_PATH win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_GUI_FEATURES_TAB win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_GUI_PROPERTIES win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_GUI_VERSION win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_IP_ADDRESS win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_LF_FOR_DESTINATION_GUI win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_PLATFORM win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_SAPGUI_DIRECTORY win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_SAPGUI_WINDOW_STATE win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_SAPGUI_WORKDIR win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <saplogoncodepage win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_SYSTEM_DIRECTORY win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_TEMP_DIRECTORY win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_UPLOAD_DOWNLOAD_PATH win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_USER_NAME win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GUI_DOWNLOAD win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GUI_UPLOAD win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_COMPUTER_NAME win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <GET_SCREENSHOT win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <SHOWDOCUMENT win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <IS_SCRIPTING_ACTIVE win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("       <TYPEAHEAD_EXPORT win = 'X' plat = 'X' web = ' ' />\n");

    buffer.append("    </sapinfocntl>\n");
    buffer.append("  </component>\n");
    buffer.append("  <component>\n");
    buffer.append("    <dataprovider>\n");
    buffer.append("      <tableasstring win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("    </dataprovider>\n");
    buffer.append("  </component>\n");
    buffer.append("  <component>\n");
    buffer.append("    <sapguiresources>\n");
    buffer.append("      <getthemename win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("    </sapguiresources>\n");
    buffer.append("  </component>\n");
    // Dropping of external files onto tree and grid controls
    buffer.append("  <component>\n");
    buffer.append("    <treeandgrid>\n");
    buffer.append("      <getdroppedexternalfiles win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("      <dragacceptfiles win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("    </treeandgrid>\n");
    buffer.append("  </component>\n");
    // Feature "Selection change after focus out can be prevented".
    buffer.append("  <component>\n");
    buffer.append("    <treecontrol>\n");
    buffer.append("      <disableselchange win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("    </treecontrol>\n");
    buffer.append("  </component>\n");
    // Tooltip in picture control
    buffer.append("  <component>\n");
    buffer.append("    <sappicture>\n");
    buffer.append("      <Tooltip win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("    </sappicture>\n");
    buffer.append("  </component>\n");
    // Method exists 
    buffer.append("  <component>\n");
    buffer.append("    <SAPComboBoxCtrl>\n");
    buffer.append("      <exists win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("    </SAPComboBoxCtrl>\n");
    buffer.append("  </component>\n");
    // Method exists 
    buffer.append("  <component>\n");
    buffer.append("    <input_field>\n");
    buffer.append("      <exists win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("    </input_field>\n");
    buffer.append("  </component>\n");
    // Features "Row Grouping"
    buffer.append("  <component>\n");
    buffer.append("    <gridview>\n");
    buffer.append("      <RowGrouping win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("    </gridview>\n");
    buffer.append("  </component>\n");
    buffer.append("  <component>\n");
    buffer.append("    <sapcalen>\n");
    // New method hijriCalendarSupport to check whether the Hijri calendar can be enabled.
    buffer.append("     <hijricalendarsupport win='X' plat='X' web=' ' />\n");
    buffer.append("    </sapcalen>\n");
    buffer.append("  </component>\n");
    buffer.append("  <component>\n");
    buffer.append("    <toolbar>\n");
    buffer.append("      <AlignRight win = 'X' plat = 'X' web = 'X' />\n");
    buffer.append("    </toolbar>\n");
    buffer.append("  </component>\n");
    buffer.append("  <component>\n");
    buffer.append("    <saphtml>\n");
    buffer.append("      <simplebrowse win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("      <detachurlinbrowser win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("      <getcharsetstring win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("      <DetachedBrowser win = 'X' plat = 'X' web = ' ' />\n");
    // Support for the property EndSessionFeature, for registering the EndSession-Handler
    buffer.append("      <EndSessionFeature win = 'X' plat = 'X' web = ' ' />\n");
    // Support for the property EnableSSO, for enabling the SSO of a HTML-SAPBrowser-Component.
    buffer.append("      <EnableSSO win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("      <LoadIconFont win = 'X' plat = 'X' web = ' ' />\n");
    buffer.append("    </saphtml>\n");
    buffer.append("  </component>\n");
    buffer.append("</AvailableFeatures>\n");

    retVal = buffer.toString();
    if (T.race("INFO"))
    {
      T.race("INFO", "GuiSapInfo.getGuiFeatures():\n" + retVal);
    }
    return retVal;
  }

  /**
   * Return computer name.
   *
   * @return the Java <I>hostname</I> of the current computer
   */
  public String getComputerName()
  {
    String retVal = "";
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getComputerName()");
    try
    {
      retVal = InetAddress.getLocalHost().getCanonicalHostName();
    }
    catch (UnknownHostException e)
    {
      T.raceError("GuiSapInfo.getComputerName: exception occured: " + e);
    }
    return retVal;
  }

  /**
   * Return IP address of the current computer.
   *
   * @return IP address of the computer running this JVM   
   */
  public String getIPAddress()
  {
    String retVal = "";
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getIPAddress()");
    try
    {
      retVal = InetAddress.getLocalHost().getHostAddress();
    }
    catch (UnknownHostException e)
    {
      T.raceError("GuiSapInfo.getIPAddress: exception occured: " + e);
    }
    return retVal;
  }


  /**
   * Return current directory.
   *
   * @return the current working directory
   */
  public String getCurrentDirectory()
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getCurrentDirectory()");
      return System.getProperty("user.dir");
  }

  /**
   * Return the attribute of a file.
   *
   * @param filename string name of the file
   * @param attrNum  parameter describing file attributes
   * @return true, if file exists and has the attribute passed by attrNum, false otherwise
   */
  public boolean getFileAttribute(final String filename, final int attrNum)
  {
    Subject s = mSession.getSubject("The back end wants to read fileattributes from \"" + filename + "\"", true, true);
    return Subject.doAsPrivileged(s, new PrivilegedAction<Boolean>()
    {
      public Boolean run()
      {
        Boolean retVal = Boolean.FALSE;
        File file = new File(correctKnownDirectory(filename));
        try
        {
          switch (attrNum)
          {
            case FILE_ATTR_NORMAL:
              // At each file.
              retVal = Boolean.TRUE;
              break;
            case FILE_ATTR_ARCHIVE:
              retVal = Boolean.FALSE;
              break;
            case FILE_ATTR_HIDDEN:
              retVal = Boolean.valueOf(file.isHidden());
              break;
            case FILE_ATTR_READONLY:
              retVal = Boolean.valueOf(!file.canWrite());
              break;
          }
        }
        catch (AccessControlException e)
        {
          String errorMessage = "Read access to file \"" + file + "\" has been denied.";
          Notify.accessViolation(errorMessage, e);
        }
        return retVal;
      }
    }, null).booleanValue();
  }
  
  /**
   * Set the attribute of a file.
   *
   * This is not supported.
   *
   * @param filename string name of the file
   * @param normal true, if file has no additiona attributes
   * @param readonly true if file is read only
   * @param hidden true if file shall be hidden
   * @param archive true if file attribute for archive shall be set
   * @return always 0
   */
  public int setFileAttribute(String filename,
                              boolean normal,
                              boolean readonly,
                              boolean hidden,
                              boolean archive)
  {
    return 0;
  }
  
  /**
   * Only paths that start with the session work directory or temp directory are changed. Any other
   * path is returned as given, backslashes included. On Windows, where the separator is already a
   * backslash, nothing changes.
   */
  private String correctKnownDirectory(String d)
  {
    String retVal = d;

    String[] ss =
    {
      getSapWorkDir(), getTempPath()
    };

    // on systems with another separator, backslashes below the known directories are converted
    if (File.separatorChar != '\\')
    {
      for (String wd : ss)
      {
        // A plain prefix test: a sibling such as "<workdir>2" also matches and gets converted.
        if (d.startsWith(wd))
        {
          // replace \ -> File.separator
          retVal = d.replace('\\', File.separatorChar);
          if (T.race("INFO"))
          {
            T.race("INFO", "GuiSapInfo.correctKnownDirectory(): change \"" + d + "\" -> \"" + retVal + "\"");
          }
          break;
        }
      }
    }
    return retVal;
  }

  /**
   * Returns work directory where the SAP GUI is registered.
   *
   * @return the current work directory (e.g. the user session directory)
   */
  public String getSapWorkDir()
  {
    File path = mSession.getSessionWorkDir();
    String retVal = path.getAbsolutePath();
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getSapWorkDir(): \"" + retVal + "\"");
    return retVal;
  }

  /**
   * Returns desktop directory.
   *
   * @return always the empty String
   */
  public String getDesktopDirectory()
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getDesktopDirectory()");
      return new String();
  }



  /**
   * Returns the drive type.
   *
   * @param drive specify the drive by a string, e.g. C:
   * @return always the empty String
   */
  public String getDriveType(String drive)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getDriveType()");
      return new String();
  }



  /**
   * Returns the value of an environment variable.
   *
   * @param variable the name of the environment variable
   * @return the value of the environment variable
   */
  public String getEnvVariable(final String variable)
  {
    Subject s = mSession.getSubject("The back end wants to read the environment variable \"" + variable + "\"", true, true);
    return Subject.doAsPrivileged(s, new PrivilegedAction<String>()
    {
      public String run()
      {
        String retVal = "";
        try
        {
          retVal = GuiDesktopModel.getEnvironmentVariable(variable);
        }
        catch (AccessControlException e)
        {
          Notify.accessViolation("Read access to environment variable \"" + variable + "\" has been denied.", e);
        }
        if (T.race("INFO"))
          T.race("INFO", "GuiSapInfo.getEnvVariable(): " + variable + "=" + retVal);
        return retVal;
      }
    }, null);
  }



  /**
    * Returns information about a file.
    *
    * @param file String describing the filename
    * @param info indication of type of information should return, i.e Version, icon,...
    * @return always the empty String
    */
  public String getFileInfo(String file, int info)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getFileInfo(" + file + ", " + info + ")");
      return "";
  }



  /**
   * Returns the file size of a given file.
   *
   * @param file full path of the file
   * @return the size of the file in bytes, errorcode < 0
   */
  public long getFileSize(final String file)
  {
    Subject s = mSession.getSubject("The back end wants to read the file size from \"" + file + "\"", true, true);
    return Subject.doAsPrivileged(s, new PrivilegedAction<Long> ()
    {
      public Long run()
      {
        Long retVal = Long.valueOf(-1L);
        File f = new File(correctKnownDirectory(file));
        try
        {
          // A missing file and a directory both give -1. A directory does not count as a file of
          // size 0.
          if (f.exists() && f.isFile())
            retVal = Long.valueOf(Math.min(FS_MAX, f.length()));
        }
        catch (AccessControlException e)
        {
          String errorMessage = "Read access to file  \"" + file + "\" has been denied."; 
          Notify.accessViolation(errorMessage,e);
        }
        if (T.race("INFO"))
          T.race("INFO", "GuiSapInfo.getFileSize(" + file + ")=" + retVal);
        return retVal;
      }
    }, null).longValue();
  }



  /**
   * Returns the size of free space on a given drive.
   *
   * @param variable drive to check
   * @return always 0
   */
  public long getFreeSpaceForDrive(String variable)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getFreeSpaceForDrive()");
      return 0;
  }



  /**
   * Returns the full path of speficied file.
   *
   * @param path specified file
   * @return the path as given
   */
  public String getFullPathName(String path)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getFullPathName()");
      return path;
  }



  /**
   * Returns the data from an entry in the win.ini file.
   *
   * @param file   name of the file
   * @param section name of the section in the file
   * @param key      name of the entry in the section
   * @return always the empty String
   */
  public String getProfileString(String file,
                                 String section,
                                 String key)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getProfileString()");
      return new String();
  }



  /**
   * Returns the caption of the GUI.
   *
   * @return the long name of the current version.
   */
  public String getProgramName()
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getProgramName()");

    return new String(Version.CURRENT.getLongName());
  }



  /**
   * Returns the program data directory of the GUI.
   *
   * @return The full path of the directory where the GUI is located.
   */
  public String getProgramPath()
  {
    File gmuxDir = PathInfo.getCurrent().locatePath(10007);
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getProgramPath(): " + gmuxDir.getAbsolutePath());
    return gmuxDir.getAbsolutePath();
  }



   /**
    * Returns the value of an registry entry.
    *
    * Only the upload and download paths below
    * "Software\\SAP\\SAPGUI Front\\SAP Frontend Server\\Filetransfer" are supported.
    *
    * @param root  registry root
    * @param key   registry key of the value
    * @return String, the value of the key if it is known,
    *          an empty string otherwise.
    */
  public String getRegValue(int root, String key)
  {
    String retVal = getRegValueEx(root, key, null);

    if (T.race("INFO"))
    {
      T.race("INFO", "GuiSapInfo.getRegValue(): key = " + key + "; value = " + retVal);
    }

    return retVal;
  }

   /**
    * Returns the upload path.
    */
    public String getUploadPath()
    {
       String retVal = "";

       File d = getUDPath(true);
       if(d != null)
         retVal = d.getAbsolutePath();

       return retVal;
    }



  /**
    * Returns the download path.
    */
    public String getDownloadPath()
    {
       String retVal = "";

       File d = getUDPath(false);
       if(d != null)
         retVal = d.getAbsolutePath();

       return retVal;
    }

  /**
   * Get the upload/download path.
   *
   * If none is configured the session temp directory is used.
   * The directory is created if it does not exist.
   * 
   * @param uploadPath if true the upload directory is asked for otherwise the download directory.
   * @return java.io.File the upload/download path.
   */
    private File getUDPath(boolean uploadPath)
    {
      File retVal = GuiDesktopModel.getCommandPath(uploadPath ? "UploadDirectory"
                                                              : "DownloadDirectory");
      if(retVal == null)
        retVal = mSession.getSessionTempDir();

      if(!IOUtils.fileExists(retVal))
      {
        IOUtils.createDirectories(retVal);
        if (T.race("INFO"))
          T.race("INFO", "GuiSapInfo.getUDPath(): uploadPath = " + uploadPath + ", path = \""
                         + retVal + "\" has been created.");
      }

      if (T.race("INFO"))
        T.race("INFO", "GuiSapInfo.getUDPath(): uploadPath = " + uploadPath + ", path = \""
                       + retVal + "\"");
      return retVal;
    }

    /**
     * Returns the value of an registry entry.
     *
     * @param root  registry root
     * @param key   registry key of the value
     * @param value name of value
     * @return String value of the registry entry if it is known,
     * a zero length string otherwise.
     */
    public String getRegValueEx(int root, String key, String value)
    {
      String retVal = "";

      // if upload or download path is queried the following request is
      // processed for getting a retVal
      if("Software\\SAP\\SAPGUI Front\\SAP Frontend Server\\Filetransfer".equalsIgnoreCase(key))
      {
        if("PathUpload".equalsIgnoreCase(value))
          retVal = getUploadPath();
        else
          retVal = getDownloadPath();
      }

      if (T.race("INFO"))
      {
        T.race("INFO", "GuiSapInfo.getRegValueEx(root=" + root +
                       ", key=" + key + ", val=" + value + "): \"" + retVal + "\"");
      }

      return retVal;
    }



  /**
   * Returns the value of an registry entry.
   *
   * @param root handle try
   * @param key   registry key of the value
   * @param value name of the value
   * @return always 0
   */
  public int getRegDWValueEx(int root, String key, String value)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getRegDWValueEx()");
      return 0;
  }



  /**
   * returns the Windows system directory.
   *
   * @return always the empty String
   */
  public String getSystemDirectory()
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getSystemDirectory()");
      return new String();
  }



  /**
   * returns the temporary directory.
   *
   * @return path to the temporary directory
   */
  public String getTempPath()
  {
    File retVal = mSession.getSessionTempDir();
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getTempPath():\"" + retVal.getAbsolutePath() + "\"");
    return retVal.getAbsolutePath();
  }



  /**
   * returns the username of the interactive user.
   *
   * @return username of the interactive User
   */
  public String getUserName()
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getUserName()");
    String name = null;
    try
    {
        name = System.getProperty("user.name");
    }
    catch (Exception e)
    {
        name = new String("");
    }
    return name;

  }

  /**
   * returns whether Windows terminal services are running.
   *
   * @return always the empty String
   */
  public String IsTerminalServicesRunning()
  {
    return "";
  }

  /**
   * returns the windows build number.
   *
   * @return always "0"
   */
  public String getWindowsBuildNumber()
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getWindowsBuildNumber()");
    return new String("0");
  }


  /**
   * returns the Windows directory.
   *
   * @return always the empty String
   */
  public String getWindowsDirectory()
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getWindowsDirectory()");
    return new String();
  }



  /**
   * returns the Windows platform ID.
   *
   * @return the Windows platform ID
   */
  public int getWindowsPlatform()
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getWindowsPlatform()");
    int retVal = 0;
    switch (SystemInfo.getOperatingSystem())
    {
      case 1:
        retVal = 12;
        break;
      case 2:
        retVal = 13;
        break;
      case 3:
        retVal = 7;
        break;
      case 4:
        retVal = 8;
        break;
      case 5:
        retVal = 10;
        break;
      case 6:
        retVal = 11;
        break;
    }
    return retVal;
  }



  /**
   * returns the Windows version.
   *
   * @return always the empty String
   */
  public String getWindowsVersion()
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getWindowsVersion()");
    return new String();
  }



  /**
   * Returns the name of the operating system the SAP GUI is running on.
   *
   * @return the name of the operating system
   */
  public String getOperatingSystem()
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getOperatingSystem()");
    return new String("Java");
  }



  /**
   * Returns the version of the operating system the SAP GUI is running on.
   *
   * @return always the empty String
   */
  public String getOperatingSystemVersion()
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getOperatingSystemVersion()");
    return new String();
  }

  /**
   * Returns the separator between directories
  */
  public String  getFileSeparator()
  {
    return  System.getProperty("file.separator");
  }


  /**
   * Message box request; no box is shown.
   *
   * @param text   text for the box
   * @param caption text for the caption of the messagebox
   * @param icon   icon shown
   * @param type   style information for the messagebox
   * @return       always 0
   */
  public long messageBox(String text,
                         String caption,
                         long   icon,
                         long   type)
  {
    if(T.race("INFO"))
      T.race("INFO", "GuiSapInfo.messageBox()");

    return 0;
  }



  /**
   * remove the directory specified, if it is empty
   *
   * @param directory name of the directory to remove
   *
   * @return 0, if the directory could be removed, 1 otherwise
   */
  public int  removeDirectory(final String directory)
  {
    Subject s = mSession.getSubject("The back end wants to delete: "+ directory, true, true);
    return Subject.doAsPrivileged(s, new PrivilegedAction<Integer>()
    {
      public Integer run()
      {
        // The session base directory counts as removed (0) even though it stays. Callers cannot
        // tell the two cases apart.
        Integer retVal = 1;
        try
        {
          File baseDir = mSession.getSessionBaseDir();
          File f = new File(correctKnownDirectory(directory));
          // the session base directory is never removed
          if(f.equals(baseDir))
          {
            if (T.race("INFO"))
              T.race("INFO", "GuiSapInfo.removeDirectory(\""+ directory +"\"), no we are not going to remove private directories");
            return 0;
          }

          // File.delete only removes empty directories. A non-empty directory stays, so the result
          // is 1.
          f.delete();
          if (!IOUtils.fileExists(f))
            retVal = 0;
        }
        catch(AccessControlException e)
        {
          String errorMessage = "Deletion of directory \"" + directory + " has been denied."; 
          Notify.accessViolation(errorMessage,e);
        }
        if (T.race("INFO"))
          T.race("INFO", "GuiSapInfo.removeDirectory(\""+ directory +"\"), result = " + retVal);
        return retVal;
      }
    }, null).intValue();
  }



  /**
   * sets the current working directory to directory passed.
   * The call is ignored.
   *
   * @param directory name of the directory to be set
   * @return always 0
   */
  public int setCurrentDirectory(String directory)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.setCurrentDirectory(): " + directory + " (ignored)");
    return 0;
  }



  /**
   * sets the value of an environment variable.
   * The call is ignored.
   *
   * @param key   string representing variable to set
   * @param value new value of the variable
   * @return  always 0
   */
  public int setEnvVariable(String key, String value)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.setEnvVariable(): Key: " + key + ", Value: " + value + " (ignored)");
    return 0;
  }


  /**
   * sets value for an entyry in file win.ini.
   * The call is ignored.
   *
   * @param file    name of the file
   * @param section section containing the value
   * @param key     name of value to set
   * @param value   new value
   * @return always 0
   */
  public int setProfileString(String file, String section, String key, String value)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.setProfileString(): file:" + file + ", section: " + section + ", key: " + key + ", value: " + value + " (ignored)");
    return 0;
  }



  /**
   * sets value for an entry in the windows registry.
   *
   * This is done using an internal hashmap.
   *
   * @param root    type of root, e.g. HKEY_LOCAL_MACHINE
   * @param key     name of key
   * @param data    new value
   * @return returns 0 if successful, a nonzero return code otherwise
   */
  public int setRegValue(int root, String key, String data)
  {
    // all entries below this key are removed first
    List<String> keyList = new ArrayList<String>();

    // Removes the key and every stored key that starts with it as text. A prefix like "A\\B" also
    // removes "A\\BC".
    for (String k : mRegistryHash.keySet())
      if (k.startsWith(key))
        keyList.add(k);

    for (String k : keyList)
      mRegistryHash.remove(k);

    keyList.clear();
    keyList = null;

    // Empty data means remove the key. A null value throws NullPointerException before any entry
    // changes.
    if (data.length() > 0)
    {
      mRegistryHash.put(key, data);

      if (T.race("INFO"))
        T.race("INFO", "GuiSapInfo.setRegValue() set key: " + key + " = \"" + data + "\"");
    }
    else
    {
      mRegistryHash.remove(key);

      if (T.race("INFO"))
        T.race("INFO", "GuiSapInfo.setRegValue() remove key" + key );
    }
    return 0;
  }



  /**
   * sets value for an entry in the windows registry.
   *
   * This is done using an internal hashmap.
   *
   * @param root    type of root, e.g. HKEY_LOCAL_MACHINE
   * @param key     name of key
   * @param value   name of value
   * @param data    new value
   * @return returns 0 if successful, a nonzero return code otherwise
   */
  public int setRegValueEx(int root, String key, String value, String data)
  {
    // The composite key "key\\value" is the same form setRegDWValueEx and usePrivateProxyData look
    // up. The ProxyServer string they read therefore has to come through this method.
    String l_key = key + "\\" + value;

    if (data.length() > 0)
    {
      mRegistryHash.put(l_key, data);

      if (T.race("INFO"))
        T.race("INFO", "GuiSapInfo.setRegValueEx() set key: " + l_key + " = \"" + data + "\"");
    }
    else
    {
      mRegistryHash.remove(l_key);

      if (T.race("INFO"))
        T.race("INFO", "GuiSapInfo.setRegValueEx() remove key" + l_key );
    }

    return 0;
  }



  /**
   * sets value for an entry in the windows registry.
   *
   * This is done using an internal hashmap.
   *
   * @param root    type of root, e.g. HKEY_LOCAL_MACHINE
   * @param key     name of key
   * @param value   name of value
   * @param data    new value
   * @return returns 0 if successful, a nonzero return code otherwise
   */
  public int setRegDWValueEx(int root, String key, String value, int data)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.setRegDWValueEx()" + key + "(" + value + ") = " + data);

    String l_key = key + "\\" + value;

    // if proxy settings are changed, we handle this here
    if ("Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\ProxyEnable".equals(l_key))
    {
      // Only 1 and 0 have an effect. Any other value leaves both the hash and the proxies as they
      // are.
      if (data == 1)
      {
        mRegistryHash.put(l_key, "1");
        // If ProxyServer was never stored, proxies is null, and no proxy data is set.
        String proxies = mRegistryHash.get("Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\ProxyServer");
        if (proxies != null)
          setPrivateProxyData(proxies);

        if (T.race("INFO"))
        {
          T.race("INFO", "GuiSapInfo.setRegDWValueEx(): private poroxy data: ");
          T.race("INFO", "GuiSapInfo.setRegDWValueEx():    " + mHttpProxy);
          T.race("INFO", "GuiSapInfo.setRegDWValueEx():    " + mHttpsProxy);
        }
      }
      else if (data == 0)
      {
        mRegistryHash.remove(l_key);
        clearPrivateProxyData();

        T.race("INFO", "setRegDWValueEx(): clear private proxy data and registry hash.");
      }
    }
    return 0;
  }



  /**
   * Executes a program specified in the command line.
   *
   * @param cmdLine   command line
   * @param cmdShow   shows how the window of the program should appear at startup
   */
  public int exec(String cmdLine,
                  long cmdShow)
  {
    int retVal = 0;
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.exec(" + cmdLine + "," + cmdShow + ")");

    if (isURL(cmdLine, true))
    {
      long rc = openBrowser(cmdLine, false); // async
      retVal = (rc == 0L) ? 0 : -1;
    }
    else
    {
      String[] cmdArray = GuiDesktopModel.parseCommand(cmdLine);
      // The first token is the program and the rest are joined with single spaces. Quoting done by
      // parseCommand is not kept in the joined parameters.
      String application = cmdArray[0];

      String parameters = "";

      for (int i = 1; i < cmdArray.length; i++)
      {
        parameters += cmdArray[i] + " ";
      }

      parameters = parameters.trim();

      long rc = executeNew("OPEN", application, parameters, "", 0L);

      // executeNew reports success as 33, so 33 is mapped to 0 and everything else to -1.
      retVal = (rc == 33L) ? 0 : -1;
    }

    return retVal;
  }


  /**
   * Executes a program specified as parameters.
   *
   * @param operation  kind of operation, e.g. open
   * @param file       name of file to open, plus path if necessary
   * @param parameters parameters to pass to the file, if any
   * @param directory  plus directory if necessary
   * @param showCmd    shows how the window of the program should appear at startup
   *
   * @return 33, if start was successful, error code of Windows otherwise
   */
  public long executeNew(String operation,
                         String file,
                         String parameters,
                         String directory,
                         long   showCmd)
  {
    if (T.race("INFO"))
    {
      T.race("INFO", "GuiSapInfo.executeNew() : file = " + file);
      T.race("INFO", "                        : parameters= <" + parameters + "> operation = <" + operation + "> showCmd= " + showCmd);
      T.race("INFO", "                        : directory = <" + directory + ">");
    }
    return shellExecute(operation, file, parameters, directory, showCmd);
  }


  /**
   * Executes a program specified as parameters.
   *
   * @param operation kind of operation, e.g. open
   * @param file name of file to open, plus path if necessary
   * @param parameters parameters to pass to the file, if any
   * @param directory plus directory if necessary
   * @param showCmd shows how the window of the program should appear at startup
   * @return 33, if start was successful, error code of Windows otherwise
   */
  public long shellExecute(String operation,
                           String file,
                           String parameters,
                           String directory,
                           long   showCmd)
  {
    return shellExecuteEx(operation, file, parameters, directory, showCmd, 0);
  }



  /**
   * executes a program specified as parameters, optionally in synchronous mode.
   *
   * @param operation kind of operation, e.g. open
   * @param file name of file to open, plus path if necessary
   * @param parameters parameters to pass to the file, if any
   * @param directory plus directory if necessary
   * @param showCmd shows how the window of the program should appear at startup
   * @param syncMode 1 or 0 for synchronous mode 
   * @return 33, if start was successful, error code of Windows otherwise
   */
  public long shellExecuteEx(String  operation,
                             String  file,
                             String  parameters,
                             String  directory,
                             long    showCmd,
                             long    syncMode)
  {
    // The return codes in the switch below follow the Windows ShellExecute convention. Values
    // above 32 mean success. 2 means file not found and 27 means no association. Internal codes 6
    // and 7, and any unknown code, become 0.
    int retVal = 33;

    if (T.race("INFO"))
    {
      T.race("INFO", "GuiSapInfo.shellExecuteEx() : command = \"" + file + "\" \"" + parameters + "\"");
      T.race("INFO", "                            : operation = " + operation + " showCmd= " + showCmd + " syncMode= " + syncMode);
      T.race("INFO", "                            : directory = " + directory);
    }

    if (isURL(file, true))
    {
      retVal = (int) openBrowser(file, syncMode != 0);
    }
    else
    {
      // Calls without parameters are opened as documents through the desktop. Calls with
      // parameters start an application. Only the application path goes through
      // correctKnownDirectory at this point; openDocument corrects the document itself.
      if (parameters == null || parameters.length() == 0)
      {
        retVal = (int) openDocument(file, directory, syncMode != 0);
      }
      else
      {
        retVal = (int) openApplication(correctKnownDirectory(file), directory, parameters, syncMode != 0);
      }
    }

    // error mapping from java model to windows...
    switch (retVal)
    {
      case 0: retVal = 33; break;
      case 1: retVal = 2; break;
      case 2: retVal = 27; break;
      case 3: retVal = 2; break;
      case 4: retVal = 2; break;
      case 5: retVal = 2; break;
      default: retVal = 0; break;
    }

    return retVal;
  }



  /**
   * Displays windows help for a certain topic.
   *
   * @param helpFile   specifies the path and filename of the Help file
   * @param command    command to execute
   * @param data       additional data
   * @return always 0
   */
  public int winHelp(String helpFile,
                     long   command,
                     long   data)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.winHelp()");
      return 0;
    }



  /**
   * Registers the given OLE server.
   *
   * @param path full path of the OLE server
   * @return always 0
   */
    public int registerServer(String path)
    {
      if (T.race("INFO"))
        T.race("INFO", "GuiSapInfo.registerServer()");
        return 0;
    }



  /**
    * Unregisters the given OLE server.
    *
    * @param path full path of the OLE server
    * @return always 0
    */
  public int unregisterServer(String path)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.unregisterServer()");
      return 0;
  }



   /**
    * Opens a folder browse dialog and returns the folder selected by the user.
    *
    * @param _title the title of the folder chooser
    * @param _initDir initial directory for the chooser
    * @return String, the folder name
    */
  public String browseForFolder(String _title,  String _initDir)
  {
    File initDir = null;

    if (_initDir != null && _initDir.length() > 0)
      initDir = new File(_initDir);

    // The last chosen folder is used only when no initial directory is given. It is remembered
    // across dialogs and sessions through a static field.
    BrowseForFolderRunnable r = new BrowseForFolderRunnable(_title, initDir, mFolderDir);

    if (!SwingUtilities.isEventDispatchThread())
    {
      try
      {
        // The chooser has to run on the event dispatch thread. invokeAndWait is not allowed from
        // that thread, so the direct call below covers it.
        SwingUtilities.invokeAndWait(r);
      }
      catch (InterruptedException e)
      {
        T.raceError("GuiSapInfo.browseForFolder(): browseForFolderRunnable interrupted: " + e, e);
      }
      catch (InvocationTargetException e)
      {
        T.raceError("GuiSapInfo.browseForFolder(): error running browseForFolderRunnable: " + e, e);
      }
    }
    else
    {
      r.run();
    }

    if (r.getCurrentDirectory() != null)
      mFolderDir = r.getCurrentDirectory();

    return r.getRetVal();
  }

  /**
   * Opens a file save dialog with overwrite prompt.
   */
  public String fileSaveDialog(String title, String defExt, String file, String filter, String initDir)
  {
    return fileSaveDialogEx(title, defExt, file, filter, initDir, false, true);
  }

  /**
   * Opens a file save dialog and returns the file selected by the user.
   *
   * @return "0;" followed by the path, prefixed with "?" if an encoding is requested,
   *         or null if the dialog was cancelled.
   */
  public String fileSaveDialogEx(String _title,
                                 String _defExt,
                                 String _file,
                                 String _filter,
                                 String _initDir,
                                 boolean _setEncoding,
                                 boolean _prompt)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.fileSaveDialogEx(" + _title + ", " + _defExt + ", " + _file + ", " + _filter + ", "
                     + _initDir + ", " + _setEncoding + ", " + _prompt + ")");

    File file = null;
    File initDir = null;

    if (_file != null && _file.length() > 0)
      file = new File(_file);

    if (_initDir != null && _initDir.length() > 0)
      initDir = new File(_initDir);

    FileSaveRunnable r = new FileSaveRunnable(_title, _defExt, file, _filter, initDir, mDownloadDir, _setEncoding, _prompt);

    if (!SwingUtilities.isEventDispatchThread())
    {
      try
      {
        SwingUtilities.invokeAndWait(r);
      }
      catch (InterruptedException e)
      {
        T.raceError("GuiSapInfo.fileSaveDialogEx(): file save runnable interrupted: " + e, e);
      }
      catch (InvocationTargetException e)
      {
        T.raceError("GuiSapInfo.fileSaveDialogEx(): error running file save runnable: " + e, e);
      }
    }
    else
    {
      r.run();
    }

    if (r.getCurrentDirectory() != null)
      mDownloadDir = r.getCurrentDirectory();

    // Passes null when the dialog was cancelled or the overwrite prompt ended with No.
    mSession.addFileToKeep(r.getReturnFile());

    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.fileSaveDialogEx(): return value: " + r.getRetVal());

    return r.getRetVal();
  }

  /**
   * Opens a file open dialog and writes the selected files into the data table.
   *
   * @return the number of selected files, 0 if cancelled, -1 on error
   */
  public int fileOpenDialog(String _title,
                            String _defExt,
                            String _file,
                            String _filter,
                            String _initDir,
                            short  _multiSelection)
  {
    File file = null;
    File initDir = null;

    if (_file != null && _file.length() > 0)
      file = new File(_file);

    if (_initDir != null && _initDir.length() > 0)
      initDir = new File(_initDir);

    FileOpenRunnable r = new FileOpenRunnable(mR3Table, _title, _defExt, file, _filter, initDir, mUploadDir, _multiSelection);

    if (!SwingUtilities.isEventDispatchThread())
    {
      try
      {
        SwingUtilities.invokeAndWait(r);
      }
      catch (InterruptedException e)
      {
        T.raceError("GuiSapInfo.fileOpenDialog(): file open runnable interrupted: " + e, e);
      }
      catch (InvocationTargetException e)
      {
        T.raceError("GuiSapInfo.fileOpenDialog(): error running file open runnable: " + e, e);
      }
    }
    else
    {
      r.run();
    }

    if (r.getCurrentDirectory() != null)
      mUploadDir = r.getCurrentDirectory();

    return r.getRetVal();
  }

  /**
   * Adds the file filters given as "description|extensions|description|extensions..." to the chooser.
   */
  void initFileFilter(JFileChooser jfc, String filter, String defExt)
  {
    try
    {
      FileFilter defaultFilter = null;
      // Tokens alternate description|extensions. A trailing description with no extensions is
      // skipped. Empty fields are dropped by StringTokenizer, which shifts the pairing. Example:
      // "Text||*.txt" pairs "Text" with "*.txt".
      StringTokenizer tok = new StringTokenizer(filter, "|");
      while (tok.hasMoreElements())
      {
        String extensions = null;
        String description = (String) tok.nextElement();
        if (tok.hasMoreElements())
        {
          extensions = (String) tok.nextElement();
          FileFilter theFilter;
          if (extensions.indexOf("*") >= 0)
            theFilter = new WildcardFileFilter(jfc, extensions, description);
          else
            theFilter = new ExtensionFileFilter(jfc, extensions, description);

          // Matches defExt against the whole extensions token, not a single extension. Example:
          // "txt" does not select a filter whose token is "txt;csv".
          if (defExt != null && defExt.equals(extensions))
            defaultFilter = theFilter;

          jfc.addChoosableFileFilter(theFilter);
        }
      }

      // Position 0 holds the accept-all filter that JFileChooser adds itself. The first filter
      // added here is therefore at index 1.
      FileFilter[] ff = jfc.getChoosableFileFilters();
      if (ff.length >= 1)
      {
        if (defaultFilter == null)
        {
          // the first added filter follows the accept all filter
          if (ff.length > 1)
            jfc.setFileFilter(ff[1]);
          else
            jfc.setFileFilter(ff[0]);
        }
        else
        {
          jfc.setFileFilter(defaultFilter);
        }
      }
    }
    catch (Exception e)
    {
      T.raceError("GuiSapInfo.initFileFilter() " + e);
    }
  }

  /**
   * Converts a wildcard filter into a lower case regular expression.
   *
   * @return the pattern, or an empty string for no filtering
   */
  private String buildPattern(String filter)
  {
    String retVal = filter;
    // null is returned as null and "*.*" gives "", which means no filtering. Example: "*.TXT"
    // becomes ".*\.txt". A "?" becomes ".?", which also matches no character.
    if (filter != null && !"*.*".equals(filter))
    {
      retVal = retVal.trim();
      retVal = retVal.replaceAll("\\.", "\\\\.");
      retVal = retVal.replaceAll("\\*", ".*");
      retVal = retVal.replaceAll("\\?", ".?");
      retVal = retVal.toLowerCase();
      return retVal;
    }
    return "";
  }

  /**
   * Lists the files of a directory into the data table.
   *
   * @param _dir the directory
   * @param filter wildcard filter for the file names
   * @return the number of files found
   */
  public int listFiles(final String _dir, final String filter)
  {
    final Subject s = mSession.getSubject("The back end wants to list files in \"" + _dir + "\"", true, true);
    return Subject.doAsPrivileged(s, new PrivilegedAction<Integer>()
    {
      public Integer run()
      {
        if (T.race("INFO"))
          T.race("INFO", "GuiSapInfo.listFiles(\"" + _dir + "\")");

        String dir = correctKnownDirectory(_dir.trim());
        Integer retVal = Integer.valueOf(0);
        // A blank or all-whitespace directory leaves len at -1, and charAt throws
        // StringIndexOutOfBoundsException.
        int len = dir.length() - 1;
        if (!"/\\".equals(dir) && !"/".equals(dir))
        {
          // strip trailing separators
          while (dir.charAt(len) == '\\' || dir.charAt(len) == '/')
            len--;
          dir = dir.substring(0, len + 1);
        }
        else
        {
          dir = "/";
        }

        File d = new File(dir);
        Permission p = null;
        if (IOUtils.isDirectory(d))
          p = new FilePermission(new File(d, "*").getAbsolutePath(), "read");
        else
          p = new FilePermission(d.getAbsolutePath(), "read");

        try
        {
          File uploadPath = GuiDesktopModel.getCommandPath("UploadDirectory");
          File downloadPath = GuiDesktopModel.getCommandPath("DownloadDirectory");
          // The key is specific to the session, so the temporary grants can be removed here
          // without touching other sessions.
          String permissionKey = mSession.getSessionKey() + ":listFiles";

          // read access to the upload and download directories is granted while listing
          Permissions pList = new Permissions();
          // getCommandPath may return null, unlike getUDPath, which falls back to the session temp
          // dir. A null path grants nothing.
          if (uploadPath != null)
          {
            pList.add(new FilePermission(uploadPath.getAbsolutePath(), "read"));
            pList.add(new FilePermission(uploadPath.getAbsolutePath() + File.separator + "*", "read"));
            pList.add(new FilePermission(uploadPath.getAbsolutePath() + File.separator + "-", "read"));
          }
          if (downloadPath != null)
          {
            pList.add(new FilePermission(downloadPath.getAbsolutePath(), "read"));
            pList.add(new FilePermission(downloadPath.getAbsolutePath() + File.separator + "*", "read"));
            pList.add(new FilePermission(downloadPath.getAbsolutePath() + File.separator + "-", "read"));
          }
          SAPGUIPolicy.getInstance().addTemporaryPermissions(permissionKey, pList, s.getPrincipals(), null);

          AccessController.checkPermission(p);
          retVal = listFilesImpl(d, filter);

          // Only reached on success. If the permission check throws, the temporary grants for this
          // key stay in place.
          SAPGUIPolicy.getInstance().removeTemporaryPermissions(permissionKey);
        }
        catch (AccessControlException e)
        {
          String errorMessage = "Read access to list files in \"" + d + "\" has been denied: " + e;
          Notify.accessViolation(errorMessage, e);
        }

        if (T.race("INFO"))
          T.race("INFO", "GuiSapInfo.listFiles(\"" + _dir + "\") result: " + retVal);
        return retVal;
      }
    }, null).intValue();
  }

  private Integer listFilesImpl(File dir, String filter)
  {
    Integer retVal = Integer.valueOf(0);
    File[] files = null;

    filter = buildPattern(filter);

    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.listFiles(" + dir + ", " + filter + ")");

    if (mR3Table != null)
    {
      try
      {
        GuiRowSet rowSet = mR3Table.getDataAsRowSet();
        rowSet.setIndex(1);

        // A missing path returns 0 before any rows are written.
        if (!IOUtils.fileExists(dir))
          return retVal;

        if (IOUtils.isDirectory(dir))
        {
          files = dir.listFiles();
        }
        else
        {
          files = new File[1];
          files[0] = dir;
        }

        Pattern pattern = null;
        if (filter != null && filter.length() > 0)
          pattern = Pattern.compile(filter);

        for (File file : files)
        {
          String fileName = file.getName();
          Matcher matcher = null;
          if (pattern != null)
            matcher = pattern.matcher(fileName.toLowerCase());

          if (matcher == null || matcher.matches())
          {
            try
            {
              rowSet.newRow();
              DPColumnInfo info = rowSet.getColumnInfos()[0];
              int length = info.getLength();
              StringBuffer buffer = new StringBuffer(length);
              buffer.append(fileName);
              for (int i = fileName.length(); i < length; i++)
                buffer.append(' ');

              rowSet.setColumnValue(1, buffer.toString());
              // Sizes above 2^31 - 1 bytes wrap to negative values when cast to int.
              rowSet.setColumnValue(2, Integer.valueOf((int) file.length()));
              rowSet.setColumnValue(3, Boolean.valueOf(file.isDirectory()));
              rowSet.setColumnValue(4, Boolean.FALSE);
              rowSet.setColumnValue(5, Boolean.FALSE);
              rowSet.setColumnValue(6, Boolean.valueOf(file.canRead()));
              rowSet.setColumnValue(7, Boolean.FALSE);
              rowSet.setColumnValue(8, Boolean.TRUE);
              rowSet.setColumnValue(9, Boolean.FALSE);
            }
            catch (Exception e)
            {
              T.raceError("GuiSapInfo.listFiles can't insert data in row set: " + e);
            }
          }
        }
      }
      catch (GuiDataProviderException e)
      {
        T.raceError("GuiSapInfo.listFiles no row set available.");
      }
      catch (Exception e1)
      {
        T.raceError("GuiSapInfo.listFiles exception occured: " + e1);
      }
    }

    // Returns the number of directory entries, not the number of rows that passed the filter.
    if (files != null)
      return Integer.valueOf(files.length);

    return retVal;
  }

  /**
   * Copies a file.
   *
   * @param source the source file
   * @param destination the destination file
   * @param mode 1 to overwrite an existing destination
   * @return 0 or the result code of the copy operation
   */
  public int fileCopy(final String source, final String destination, final int mode)
  {
    Subject s = mSession.getSubject("The back end wants to copy \"" + source + "\" to \"" + destination + "\"", true, true);
    return Subject.doAsPrivileged(s, new PrivilegedAction<Integer>()
    {
      public Integer run()
      {
        Integer retVal = Integer.valueOf(0);

        if (T.race("INFO"))
          T.race("INFO", "GuiSapInfo.fileCopy(\"" + source + "\" to \"" + destination + "\", mode = " + mode + ")");

        File sourceFile = new File(correctKnownDirectory(source));
        File destFile = new File(correctKnownDirectory(destination));
        try
        {
          if (IOUtils.fileExists(sourceFile))
          {
            // Mode 1 replaces an existing target. Any other mode with an existing target gives 80,
            // the Windows "file exists" code. A missing source gives 2, "file not found".
            if (IOUtils.fileExists(destFile) && mode == 1)
              destFile.delete();

            if (!destFile.exists())
            {
              StringBuilder msg = new StringBuilder();
              // IOUtils.copyFile returns true when the copy failed: a failed copy gives 5, as an
              // access denial does, and a successful copy leaves 0.
              if (IOUtils.copyFile(msg, sourceFile, destFile))
                retVal = 5;
            }
            else
            {
              retVal = 80;
            }
          }
          else
          {
            retVal = 2;
          }
        }
        catch (AccessControlException e)
        {
          String errorMessage = "Access to file has been denied: " + e.getMessage();
          Notify.accessViolation(errorMessage, e);
          retVal = 5;
        }
        return retVal;
      }
    }, null).intValue();
  }

  /**
   * Writes version, release and major and minor revision into the data table.
   *
   * @return 0 if successful, -1 otherwise
   */
  public int getGuiVersion()
  {
    int retVal = 0;

    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.getGuiVersion()");

    String versionNumber = Version.CURRENT.getNumericVersionString();
    // Expects a numeric version string of at least 12 digits in fixed fields: 6 for version, then
    // 2 each for release, major and minor revision. A shorter string throws here, outside the try,
    // so -1 is not returned.
    String version = versionNumber.substring(0, 6);
    String release = versionNumber.substring(6, 8);
    String revisionMajor = versionNumber.substring(8, 10);
    String revisionMinor = versionNumber.substring(10, 12);

    try
    {
      // mR3Table is not checked for null. A missing table ends in the catch below, which returns
      // -1.
      GuiRowSet rowSet = mR3Table.getDataAsRowSet();
      DPColumnInfo[] cia = rowSet.getColumnInfos();
      int length = 0;
      if (cia != null && cia.length >= 1)
      {
        DPColumnInfo colInfo = cia[0];
        length = colInfo.getLength();
      }

      rowSet.setIndex(1);
      rowSet.newRow();
      addVersionInfo(rowSet, version, length);
      rowSet.next();
      rowSet.newRow();
      addVersionInfo(rowSet, release, length);
      rowSet.next();
      rowSet.newRow();
      addVersionInfo(rowSet, revisionMajor, length);
      rowSet.next();
      rowSet.newRow();
      addVersionInfo(rowSet, revisionMinor, length);
    }
    catch (Exception e)
    {
      T.raceError("GuiSapInfo.getGuiVersion() exception occured: " + e);
      retVal = -1;
    }
    return retVal;
  }

  private void addVersionInfo(GuiRowSet rowSet, String text, int length) throws IOException
  {
    String fullText = null;
    // pad the text with spaces to the column length
    char[] buffer = new char[length - text.length()];
    Arrays.fill(buffer, ' ');
    fullText = text + new String(buffer);
    rowSet.setColumnValue(1, fullText);
  }

  public void addSapInfoListener(GuiSapInfoListener il)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.addSapInfoListener()");

    if (mSapInfoListener == null)
      mSapInfoListener = il;
    else
      T.raceError("GuiSapInfo.addSapInfoListener we have already a SapInfoListener.");
  }

  public void removeSapInfoListener(GuiSapInfoListener il)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.removeSapInfoListener()");

    if (mSapInfoListener == il)
      mSapInfoListener = null;
    else
      T.raceError("GuiSapInfo.removeSapInfoListener wrong listener object.");
  }

  /**
   * Starts a one shot timer; an interval of zero or less stops a running timer.
   *
   * @param intervall the interval in seconds
   * @return 0 if a timer was started or stopped, 1 otherwise
   */
  public int setTimer(int intervall)
  {
    int retVal = 1;

    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.setTimer()");

    // Zero or less only stops a timer. Without a running timer the result is 1.
    if (intervall <= 0)
    {
      if (mSapInfoTimer != null)
      {
        mSapInfoTimer.stop();
        mSapInfoTimer.removeActionListener(this);
        mSapInfoTimer = null;
        retVal = 0;
      }
    }
    else
    {
      if (mSapInfoTimer != null)
      {
        mSapInfoTimer.stop();
        mSapInfoTimer.removeActionListener(this);
        mSapInfoTimer = null;
      }
      // The interval is given in seconds. Swing timers use milliseconds, so 5 becomes 5000. Very
      // large intervals overflow int.
      mSapInfoTimer = new Timer(intervall * 1000, this);
      mSapInfoTimer.setRepeats(false);
      mSapInfoTimer.start();
      retVal = 0;
    }
    return retVal;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.actionPerformed()");

    if (mSapInfoListener != null)
      mSapInfoListener.onTimerEvent();

    // The timer does not repeat, so it is dropped after it fires. A new setTimer call is needed
    // for the next event.
    mSapInfoTimer.removeActionListener(this);
    mSapInfoTimer = null;
  }

  public void setR3Table(DPDataI data)
  {
    mR3Table = data;
  }

  public DPDataI getR3Table()
  {
    return mR3Table;
  }

  public void setClipBoardDataTable(DPDataI data)
  {
    mR3Table = data;
  }

  public DPDataI getClipBoardDataTable()
  {
    return mR3Table;
  }

  /**
   * Base for the file chooser dialogs that are run on the event dispatch thread.
   * Keeps the initial directory and the directory the chooser ended in.
   */
  private abstract class FileChooserRunnable implements Runnable
  {
    private File mInitDir;
    private File mCurrentDir;

    public FileChooserRunnable(File systemDir, File lastDir)
    {
      // An initial directory that was passed in wins, even if it does not exist. The remembered
      // last directory is used only if it still exists.
      if(systemDir != null)
        mInitDir  = systemDir;
      else
       mInitDir = (lastDir != null && IOUtils.fileExists(lastDir)) ? lastDir : null;
    }

    /**
     * Get the initial directory that was assigned at instantiation time...
     * 
     * @return the initial directory 
     */
    public final File getInitialDirectory()
    {
      return mInitDir;
    }

    /**
     * Sets the current directory of the file chooser.
     * @param dir The file chooser's current directory.
     */
    protected void setCurrentDirectory(File dir)
    {
      mCurrentDir = dir;
    }

     /**
      * Returns the current directory.
      * @return the current directory of the file chooser
      */
    public final File getCurrentDirectory()
    {
     return mCurrentDir;
    }
  }

  /**
   * Shows a directory chooser.
   */
  class BrowseForFolderRunnable extends FileChooserRunnable
  {
    String mRetVal = "";
    String mTitle  = null;

    public BrowseForFolderRunnable(String title,
                                   File systemDir,
                                   File lastDir)
    {
      super(systemDir, lastDir);
      mTitle = title;
    }

    public void run()
    {
      Subject.doAsPrivileged(GuiPrincipal.createSubject(Subjects.SAPGUIUser), new PrivilegedAction<Object>()
      {
        public Object run()
        {
          JFileChooser chooser = new JFileChooser();
          chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
          chooser.setDialogTitle(mTitle);

          File initDir = getInitialDirectory();
          if(initDir != null)
            chooser.setCurrentDirectory(initDir);

          FileTransferHandler.setupTransferHandler(chooser);

          int option = chooser.showDialog(null, "OK");
          if(option == JFileChooser.APPROVE_OPTION)
          {
            setCurrentDirectory(chooser.getCurrentDirectory());

            File selectedFile = chooser.getSelectedFile();
            if(selectedFile != null)
            {
              String file = "";
              try
              {
                file = selectedFile.getCanonicalPath();
              }
              catch(IOException e)
              {
                T.raceError("GuiSapInfo.browseForFolder no canonical path available.");
              }

              if (T.race("INFO"))
                T.race("INFO", "GuiSapInfo.browseForFolder() file=" + file);

              mRetVal = file;

              // grant the session access to the selected folder
              String systemKey = mSession.getSystemKey();
              // "*" fields grant access to every session principal of this system. The permissions
              // are registered under the session key.
              GuiSessionPrincipalData prInfo = new GuiSessionPrincipalData(systemKey, "*", "*", null);
              Permissions pList = new Permissions();
              List<Principal> prList = new ArrayList<Principal>();
              prList.add(new GuiSessionPrincipal(mSession, prInfo));
              pList.add(new FilePermission(mRetVal, "read,write"));
              // "*" covers files directly inside the folder. "-" covers the whole subtree,
              // recursively.
              pList.add(new FilePermission(mRetVal + File.separator + "*", "read,write,delete"));
              pList.add(new FilePermission(mRetVal + File.separator + "-", "read,write,delete"));
              SAPGUIPolicy.getInstance().addTemporaryPermissions(mSession.getSessionKey(),pList,prList,null);

              return null;
            }
          }
          mRetVal = "";
          return null;
        }
      }, null);
    }

    public String getRetVal()
    {
      return mRetVal;
    }
  }

  /**
   * Shows a file save dialog.
   */
  class FileSaveRunnable extends FileChooserRunnable
  {
    private String mRetVal   = "";
    private File   mRetFile  = null;
    private String mTitle    = null;
    private String mDefExt   = null;
    private File   mFile     = null;
    private String mFilter   = null;
    private boolean mSetEncoding = false;
    private boolean mPrompt = false;

    public FileSaveRunnable(String title,
                              String defExt,
                              File file,
                              String filter,
                              File systemDir,
                              File lastDir,
                              boolean setEncoding,
                              boolean prompt)
    {
      super(systemDir, lastDir);
      mTitle = title;
      mDefExt = defExt;
      mFilter = filter;
      mSetEncoding = setEncoding;
      mPrompt = prompt;
      mFile = file;
    }

    public void run()
    {
      Subject.doAsPrivileged(GuiPrincipal.createSubject(Subjects.SAPGUIUser), new PrivilegedAction<Object>()
      {
        public Object run()
        {
          String retVal = "";
          boolean finished = false;
          // A leading "?" in the result tells the caller to ask for an encoding. Example:
          // "?0;/home/u/a.txt".
          String encoding = (mSetEncoding) ? "?" : "";
          int option = -1;
          JFileChooser chooser = new JFileChooser();
          chooser.setDialogTitle(mTitle);
          chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
          if(mFilter != null && mFilter.length() > 0)
            initFileFilter(chooser, mFilter, mDefExt);

          File initDir = getInitialDirectory();
          if(initDir != null)
            chooser.setCurrentDirectory(initDir);

          if(mFile != null)
          {
            // If an initial directory is set, only the file name is preselected, so the chooser
            // stays in that directory.
            if(initDir != null)
              chooser.setSelectedFile(new File(mFile.getName()));
            else
              chooser.setSelectedFile(mFile);
          }

          FileTransferHandler.setupTransferHandler(chooser);

          while(!finished)
          {
            // The loop shows the dialog again only when the user declines to overwrite. After
            // cancel, retVal stays null and the result is null.
            retVal = null;
            Component parent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();

            option = chooser.showSaveDialog(parent);
            finished = true;
            if(option == JFileChooser.APPROVE_OPTION)
            {
              try
              {
                mRetFile = chooser.getSelectedFile();
                if (mRetFile != null)
                {
                  mRetFile = mRetFile.getCanonicalFile();
                  retVal = encoding + "0;" + mRetFile.getAbsolutePath();

                  finished = true;

                  // Asks only when overwrite prompting is on and the file exists. "No" clears the
                  // selection and opens the dialog again.
                  if(mRetFile.exists() && mPrompt)
                  {
                    String line1 = Language.getLanguageString("fsd_Text", "{0} already exists.", new Object[] {mRetFile.getName()});
                    String line2 = Language.getLanguageString("fsd_Text2", "Do you wish to overwrite the file?");
                    int answer = BasicJOptionPane.showConfirmDialog(null,
                                                                       line1 + "\n" + line2,
                                                                       Language.getLanguageString("fsd_Title", "Save"),
                                                                       JOptionPane.YES_NO_OPTION,
                                                                       JOptionPane.QUESTION_MESSAGE);
                    if (answer == JOptionPane.NO_OPTION)
                    {
                      mRetFile = null;

                      // give another chance
                      finished = false;
                    }
                  }
                }
              }
              catch(Exception e)
              {
                T.raceError("GuiSapInfo.fileSaveDialog can't get file name. " + e.getMessage());
              }
            }
          }

          if(option == JFileChooser.APPROVE_OPTION)
          {
            setCurrentDirectory(chooser.getCurrentDirectory());

            if(mRetFile != null)
            {
              // grant the session access to the selected file
              String systemKey = mSession.getSystemKey();
              GuiSessionPrincipalData prInfo = new GuiSessionPrincipalData(systemKey, "*", "*", null);
              Permissions pList = new Permissions();
              List<Principal> prList = new ArrayList<Principal>();
              prList.add(new GuiSessionPrincipal(mSession, prInfo));
              pList.add(new FilePermission(mRetFile.getAbsolutePath(), "read,write,delete"));
              SAPGUIPolicy.getInstance().addTemporaryPermissions(mSession.getSessionKey(),pList,prList,null);
            }
          }

          if (T.race("INFO"))
            T.race("INFO", "GuiSapInfo.fileSaveDialogEx() retVal=" + retVal);

          mRetVal = retVal;

          return null;
        }
      }, null);
    }

    public File getReturnFile()
    {
      return mRetFile;
    }

    public String getRetVal()
    {
      return mRetVal;
    }
  }

  /**
   * Shows a file open dialog and writes the selected files into the data table.
   */
  class FileOpenRunnable extends FileChooserRunnable
  {
    private String mTitle = null;
    private String mDefExt = null;
    private File   mFile = null;
    private String mFilter = null;
    private short mMultiSelection = -1;
    private DPDataI mDataTable = null;

    private int    mRetVal = -1;

    public FileOpenRunnable(DPDataI table,
                            String   title,
                            String   defExt,
                            File   file,
                            String   filter,
                            File     systemDir,
                            File     lastDir,
                            short    multiSelection)
    {
      super(systemDir, lastDir);
      mDataTable = table;
      mTitle = title;
      mDefExt = defExt;
      mFilter = filter;
      mMultiSelection = multiSelection;
      mFile   = file;
    }

    public int getRetVal()
    {
      return mRetVal;
    }

    public void run()
    {
      Subject.doAsPrivileged(GuiPrincipal.createSubject(Subjects.SAPGUIUser), new PrivilegedAction<Object>()
      {
        public Object run()
        {

          if (T.race("INFO"))
          {
            T.race("INFO", "GuiSapInfo.fileOpenDialog ");
            T.race("INFO", "   defExt:\"" + mDefExt + "\" file: \""+ mFile + "\"");
            T.race("INFO", "   filter:\"" + mFilter + "\"");
            T.race("INFO", "   initDir:\"" + getInitialDirectory() + "\"");
            T.race("INFO", "   " + ((mMultiSelection == 1) ? "Multifile selection" : "Single selection"));
          }

          // A null title throws NullPointerException here, which escapes the runnable.
          if(mTitle.trim().length() == 0)
            mTitle = "Open";

          JFileChooser chooser = new JFileChooser();
          if(mFilter != null && mFilter.length() > 0)
            initFileFilter(chooser, mFilter, mDefExt);

          chooser.setDialogTitle(mTitle);
          chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

          File initDir =  getInitialDirectory();
          if(initDir != null)
            chooser.setCurrentDirectory(initDir);

          chooser.setMultiSelectionEnabled(mMultiSelection != 0);
          FileTransferHandler.setupTransferHandler(chooser);

          Component parent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
          int option = chooser.showOpenDialog(parent);
          if(option == JFileChooser.APPROVE_OPTION)
          {
            setCurrentDirectory(chooser.getCurrentDirectory());

            if(mDataTable != null)
            {
              GuiRowSet rowSet;
              try
              {
                rowSet = mDataTable.getDataAsRowSet();
                rowSet.setIndex(1);
              }
              catch(Exception e)
              {
                T.raceError("GuiSapInfo.fileOpenDialog: can't create DP data.");
                mRetVal = -1;
                return null;
              }
              try
              {
                // No multi selection?
                if (mMultiSelection == 0)
                {
                  // Write the absolute file name to the row set
                  if (T.race("INFO"))
                  {
                    T.race("INFO", "GuiSapInfo.fileOpenDialog() fileName = " + chooser.getSelectedFile());
                  }

                  File f = chooser.getSelectedFile();
                  // In single selection the result is 1 for a file or 0 if none was chosen. In
                  // multi selection it is the count of files chosen.
                  mRetVal = addFileToRowSet(f, rowSet);
                }
                else
                {
                  File[] files = chooser.getSelectedFiles();
                  for (int i = 0; i < files.length; ++i)
                  {
                    if (T.race("INFO"))
                    {
                      T.race("INFO", "     files [" + i + "] = " + files[i]);
                    }

                    addFileToRowSet(files[i], rowSet);
                  }
                  mRetVal = files.length;
                }
              }
              catch(Exception e)
              {
                T.raceError("GuiSapInfo.fileOpenDialog: can't write DP data.");
                mRetVal = -1;
                return null;
              }
            }
            else
            {
              T.raceError("GuiSapInfo.fileOpenDialog: no row set available.");
              mRetVal = -1;
              return null;
            }
          }
          else
          {
            mRetVal = 0;
          }

          return null;
        }
      }, null);
    }

    private int addFileToRowSet(File file, GuiRowSet rowSet) throws Exception
    {
      // Write the absolute file name to the row set
      if(file == null)
        return 0;

      String sysName = mSession.getSystemKey();
      GuiSessionPrincipalData prInfo = new GuiSessionPrincipalData(sysName, "*", "*", null);
      Permissions pList = new Permissions();
      List<Principal> prList = new ArrayList<Principal>();
      prList.add(new GuiSessionPrincipal(mSession, prInfo));
      pList.add(new FilePermission(file.getAbsolutePath(), "read,write,delete"));
      SAPGUIPolicy.getInstance().addTemporaryPermissions(mSession.getSessionKey(),pList,prList,null);

      String fileName = file.getPath();

      rowSet.newRow();
      DPColumnInfo info = (rowSet.getColumnInfos())[0]; // always first!!!
      int length = info.getLength();
      // A path longer than the first column throws NegativeArraySizeException. The catch around
      // the caller turns this into -1.
      char [] buffer = new char[length - fileName.length()];
      Arrays.fill(buffer,' ');
      String newFile = fileName + new String(buffer);
      rowSet.setColumnValue(1, newFile);

      return 1;
    }
  }

  class ClipboardTransferable implements Transferable
  {
    private Object mText;

    public ClipboardTransferable(Object text)
    {
      mText = text;
    }

    public DataFlavor[] getTransferDataFlavors()
    {
      DataFlavor[] ret = { DataFlavor.stringFlavor };
      return ret;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
      if(flavor.equals(DataFlavor.stringFlavor))
          return true;

      return false;
    }

    public Object getTransferData(DataFlavor flavor)
    {
      if(flavor.equals(DataFlavor.stringFlavor))
          return mText;

      return null;
    }
  }

   /**
    * creates as <code>Map</code> from the parameter string delivered from sapshcut.
    * sample: -c=10 -u=foo -pw=bar -sid=xyz -lm
    * @param params the string delivered from sapshcut.
    * @return the parsed parameters.
    */
    private Map<String, String> parseShortcutOptions(String params)
    {
      Map<String, String> retVal = new HashMap<String, String>();
      StringBuilder token = new StringBuilder();

      String lastOpt = "";
      boolean parseOptName = false;
      for (int i = 0; i < params.length(); i++)
      {
        char c = params.charAt(i);

        // begin of a new option
        if (!parseOptName && (token.length() == 0) && c == '-')
          parseOptName = true;

        // store a switch
        if (parseOptName && c == ' ')
        {
          parseOptName = false;
          // A switch followed by a space is stored as "true". The leading "-" is dropped and the
          // name is lower-cased. Example: "-lm " gives lm=true.
          retVal.put(GuiStringConverter.toLowerCaseTechEnc(token.toString().substring(1)), "true");

          lastOpt = "";
          token.setLength(0);
        }
        // store a name
        else if (parseOptName && c == '=')
        {
          parseOptName = false;
          lastOpt = GuiStringConverter.toLowerCaseTechEnc(token.toString().substring(1));

          token.setLength(0);
        }
        else if (c == ' ' && token.length() == 0)
        {
          // ignore this
        }
        else if (!parseOptName && c == ' ')
        {
          String t = token.toString();
          token.setLength(0);

          if (lastOpt.length() > 0)
          {
            retVal.put(lastOpt, t);
            lastOpt = "";
          }
        }
        else if (!parseOptName && c == '"')
        {
          // consume all the characters untill the next double quote
          for (++i; i < params.length(); ++i)
          {
            if (params.charAt(i) == '"')
              break;

            token.append(params.charAt(i));
          }
        }
        else
        {
          token.append(c);
        }
      }

      // if the last char is a space we can ignore this
      if (token.length() > 0)
      {
        String t = token.toString().trim(); // no trailing white spaces
        if (t.length() > 0)
        {
          // At the end of input a final switch is stored with its "-" kept, for example "-lm".
          // normalizeSapShortcutOptions never looks up that key.
          if (parseOptName)
            retVal.put(t, "true");
          else if (!parseOptName && lastOpt.length() > 0)
            retVal.put(lastOpt, t);
        }  
      }
      return retVal;
    }

    /**
     * normalizes the <code>Map</code> that holds the parameters delivered to sapshcut.
     * Short option names are replaced by their long names.
     * @param options the map that holds the parameters from sapshcut
     */
    private void normalizeSapShortcutOptions(Map<String, String> options)
    {
      // Short names replace long ones that are already present. Example: "-u=a -user=b" gives
      // user=a.
      if (options.containsKey("u"))
      {
        options.put("user", options.get("u"));
        options.remove("u");
      }

      if (options.containsKey("l"))
      {
        options.put("language", options.get("l"));
        options.remove("l");
      }

      if (options.containsKey("clt"))
      {
        options.put("client", options.get("clt"));
        options.remove("clt");
      }

      if (options.containsKey("sid"))
      {
        options.put("system", options.get("sid"));
        options.remove("sid");
      }

      if (options.containsKey("cmd"))
      {
         options.put("command", options.get("cmd"));
         options.remove("cmd");
      }

      if (options.containsKey("t"))
      {
        options.put("type", options.get("t"));
        options.remove("t");
      }
    }
    
  /**
   * Opens an url in the browser.
   * 
   * @param url the url of the document.
   * @return 0, if the url could be opened
   *         1, if no application is associated with the documents type
   *         2, if document can not be shown because it's type is unknown
   *         3, if the document does not exist
   *         4, if the application to process the document doe not exist
   *         5, if illegal application
   *         6, if unexpected exception or no url
   */
  public int showURL(String url)
  {
    int retVal = 6;
    if (isURL(url, true))
    {
      Subject s = mSession.getSubject("The back end wants to open an url.\n" + url, true, true);
      retVal = Subject.doAsPrivileged(s, new PrivilegedAction<Integer>()
      {
        public Integer run()
        {
          return (int) openBrowser(url, false);
        }
      }, null).intValue();
    }
    return retVal;
  }

  /**
   * Shows a document provided by a data provider.
   *
   * The data is written to a temporary file that is opened with the desktop.
   *
   * @param dpURL URL property of the dataprovider containing the document
   * @param size size of the dataprovider containing the document
   * @param docName short name of the document, including a possible file type suffix
   * @param mimeType mimetype of the stream
   * @param keepDocument if true the file is kept and its path is returned
   * @return the result code, followed by ";" and the file path if the document is kept:
   *         0, if the document could be shown
   *         1, if the temporary file could not be created
   *         2, if the data could not be read
   *         5, if permission to show the document has been denied
   */
  public String showDocument(final String dpURL,
                           final int size,
                           final String docName,
                           final String mimeType,
                           final boolean keepDocument) 
  {
    Subject s = mSession.getSubject("The back end wants to show a document: "+ docName, true, true);
    return Subject.doAsPrivileged(s, new PrivilegedAction<String>()
    {
      public String run()
      {
        int retVal = 0;
        InputStream inputStream = null;

        GuiDataMgr dataMgr = mSession.getDataManager();
        GuiDataProvider dp  = new GuiDataProvider(dataMgr);
        File dataFile = null;
        try
        {
          dp.SetDataFromUrl("", "", dpURL);
          inputStream = dp.GetDataAsStream("", "");
        }
        catch (GuiDataProviderException e)
        {
          T.raceError("GuiSapInfo.showDocument(): Can't get the stream from SAP-URI.", e);
          return "2";
        }
        catch(IOException e)
        {
          T.raceError("GuiSapInfo.showDocument(): Can't set data provider URL.", e);
          return "2";
        }

        File basePath = mSession.getSessionTempDir();

        String prefix = docName;
        String suffix = "";
        // Example: "report.pdf" gives prefix "report" and suffix ".pdf". "a.b.txt" splits at the
        // last dot.
        int idx = prefix.lastIndexOf('.');
        if (idx >= 0)
        {
          suffix = prefix.substring(idx);
          prefix = prefix.substring(0, idx);
        }
        
        // temp file prefixes need at least three characters
        if (prefix.length() < 3)
          prefix = "tmp_" + prefix;

        dataFile = IOUtils.createTempFile(prefix, suffix, basePath);        
        
        if (dataFile != null)
        {
          try
          {
            AccessController.checkPermission(new ApplicationPermission(dataFile.getAbsolutePath(),
                                                                       "openDocument","write,delete"));
            IOUtils.transferData(inputStream, size, dataFile);

            // Files that are not kept are registered for cleanup before they are opened. Kept
            // files are returned to the caller, so their cleanup falls to the caller.
            if(!keepDocument)
              mSession.addFileForCleanup(dataFile);

            if(mimeType != null && mimeType.length() > 0)
              GuiDesktopModel.openDocument(dataFile, mimeType);
            else
              GuiDesktopModel.openDocument(dataFile);
          }
          catch (AccessControlException e)
          {
            String errorMessage = "Permission to show document \"" + docName + "\" has been denied."; 
            Notify.accessViolation(errorMessage,e);
            retVal = 5;
            // drop the file
            dataFile.delete();
          }
          catch (IOException e)
          {
            T.raceError("GuiSapInfo.showDocument(): IOException while showing document: " + e, e);
            // drop the file
            dataFile.delete();
          }
          finally
          {
            if (inputStream != null)
            {
              try
              {
                inputStream.close();
              }
              catch (IOException e)
              {
                T.raceError("GuiSapInfo.showDocument(): error closing input stream: " + e, e);
              }
            }
          }
          // An IOException still returns 0 when the file is not kept. The deleted path is returned
          // when it is kept.
          if( !keepDocument )
            dataFile = null;
        }
        else
        {
          if (inputStream != null)
          {
            try
            {
              inputStream.close();
            }
            catch (IOException e)
            {
              T.raceError("GuiSapInfo.showDocument(): error closing input stream: " + e, e);
            }
          }
          T.raceError("GuiSapInfo.showDocument(): Can't create temporary file to show document."); 

          retVal = 1; // An error occured while creating a file to open document.
        }
        String rv = String.valueOf(retVal); 
        if (dataFile != null)
          rv += ";" + dataFile;
        return rv;
      }
    }, null);
  }
  
  /**
   * Opens an url in the browser.
   *
   * @param _document the url to open.
   * @param _synchronous if <code>true</code> wait for the browser process to exit.
   * @return one of the following values:
   *         0, if the document could be sown successfully
   *         1, if no application is associated with the documents type
   *         2, if document can not be shown because it's type is unknown
   *         3, if the document does not exist
   *         4, if the application to process the document does not exist
   *         5, if permission to open an external URL has been denied or if the open command in external browser service fails
   *         6, in case of other unexpected exceptions
   *         7, if waiting for the process was interrupted
   */
  private long openBrowser(final String _document,
                             final boolean _synchronous)
  {
    Subject s = mSession.getSubject("The back end wants to open an url.\n" + _document, true, true);
    return Subject.doAsPrivileged(s, new PrivilegedAction<Long>()
    {
      public Long run()
      {
        long retVal = 6;
        String document = _document;
        Process proc = null;
        document = document.trim();
        if (T.race("DESKTOP"))
            T.race("DESKTOP", "GuiSapInfo.openBrowser(): open url: " + document);
        try
        {
          AccessController.checkPermission(new ApplicationPermission(document, "openURL"));
          if (usePrivateProxyData())
          {
            // construct the parameters - careful: the order is important!
            String proxy1 = mHttpProxy;
            
            // strip enclosing quotation marks if existing
            if (proxy1.startsWith(" \"") && proxy1.endsWith("\""))
              proxy1 = proxy1.substring(2, proxy1.length() - 1);

            String proxy2 = mHttpsProxy;
            
            // strip enclosing quotation marks if existing
            if (proxy2.startsWith(" \"") && proxy2.endsWith("\""))
              proxy2 = proxy2.substring(2, proxy2.length() - 1);

            if (T.race("DESKTOP"))
              T.race("DESKTOP", "GuiSapInfo.openDocumentOrApplication(): local proxy data: http: \"" + proxy1 + "\", https: \"" + proxy2 + "\"");

            // create the command line
            proc = GuiDesktopModel.openCommand("Browser", new String[] { document, proxy1, proxy2 }, _synchronous);
          }
          else
          {
            proc = GuiDesktopModel.openCommand("Browser", new String[] { document }, _synchronous);
          }  
        }
        catch (AccessControlException e)
        {
          String errorMessage = "Permission to open browser with url \"" + _document + "\" has been denied."; 
          Notify.accessViolation(errorMessage,e);
          retVal = 5;
        }
        catch (IOException e)
        {
          String msg = e.getMessage();

          // The error texts are matched exactly, including the spelling "Unkown". A changed
          // message falls through to 6.
          if ("Application not found".equals(msg))
          {
            retVal = 4;
          }
          else
          {
            if ("Document not found".equals(msg))
            {
              retVal = 3;
            }
            else
            {
              if ("Illegal Application".equals(msg))
              {
                retVal = 5;
              }
              else
              {
                if ("No Application for mime type".equals(msg))
                {
                  retVal = 1;
                }
                else
                {
                  if ("Unkown mime type".equals(msg))
                  {
                    retVal = 2;
                  }
                  else
                  {
                    // unexpected exception
                    retVal = 6;
                  }
                }
              }
            }
          }
          return retVal;
        }
        return waitForProcess(_synchronous, proc); 
      }
    }, null).longValue();
  }

  /**
   * Opens a local document with the desktop.
   *
   * @param _document the document, a file name or a file url.
   * @param _defaultDirectory default directory for resolving document name. This might be null as well.
   * @param _synchronous if <code>true</code> the call will be synchronous, otherwise it will be asynchronous.
   *
   * @return one of the following values:
   *         0, if the document could be sown successfully
   *         1, if no application is associated with the documents type
   *         2, if document can not be shown because it's type is unknown
   *         3, if the document does not exist
   *         4, if the application to process the document does not exist
   *         5, if illegal application
   *         6, in case of other unexpected exceptions
   *         7, if waiting for the process was interrupted
   */
  private long openDocument(final String _document, final String _defaultDirectory, final boolean _synchronous)
  {
    Subject s = mSession.getSubject("The back end wants to open a document: " + _document, true, true);
    return Subject.doAsPrivileged(s, new PrivilegedAction<Long>()
    {
      public Long run()
      {
        long retVal = 6;
        Process proc = null;
        String document = _document.trim();
        File dir = null;
        if (_defaultDirectory != null)
          dir = new File(correctKnownDirectory(_defaultDirectory.trim()));
        if (T.race("DESKTOP"))
            T.race("DESKTOP", "GuiSapInfo.openDocument: open document: \"" + document + "\" with default dir: \"" + _defaultDirectory + "\"");
            
        // The trim above already failed on null, so only an empty or blank document returns 3
        // here.
        if (document == null || document.length() == 0)
        {
          return 3L;
        }

        try
        {
          File doc = new File(correctKnownDirectory(document));

          // if document is a relative path, concatenate the default directory
          if (!doc.isAbsolute() && dir != null)
            doc = new File(dir, doc.getPath());

          if (isURL(document, false))
          {
            try
            {
              URI url = new URI(document);
              if ("file".equalsIgnoreCase(url.getScheme()))
                doc = new File(url);
            }
            catch (URISyntaxException e)
            {
              T.raceError("Cannot parse URI: " + document, e);
              return retVal;
            }
          }

          doc = IOUtils.canonicalFile(doc);
          if (!IOUtils.fileExists(doc))
          {
              if (T.race("DESKTOP"))
                T.race("DESKTOP", "GuiSapInfo.openDocument(): file " + doc.getPath() + " does not exist");
              return 3L;
          }

            AccessController.checkPermission(new ApplicationPermission(doc.getAbsolutePath(), "openDocument","write,delete"));

          // Runs only after the existence and permission checks have passed.
          mSession.considerForCleanup(doc);

          proc = GuiDesktopModel.openDocument(doc, _synchronous);
          if (T.race("DESKTOP"))
            T.race("DESKTOP", "GuiSapInfo.openDocument(): open document:  got process: " + proc);
        }
        catch (AccessControlException e)
        {
          String errorMessage = "The request to open document \"" + _document + "\" has been denied."; 
          Notify.accessViolation(errorMessage,e);
          retVal = 5;
          return retVal;
        }
        catch (IOException e)
        {
          String msg = e.getMessage();
          T.raceError("GuiSapInfo.openDocument(): open document:  IOException while starting process:  " + e);

          if ("Application not found".equals(msg))
          {
            retVal = 4;
          }
          else
          {
            if ("Document not found".equals(msg))
            {
              retVal = 3;
            }
            else
            {
              if ("Illegal Application".equals(msg))
              {
                retVal = 5;
              }
              else
              {
                if ("No Application for mime type".equals(msg))
                {
                  retVal = 1;
                }
                else
                {
                  if ("Unkown mime type".equals(msg))
                  {
                    retVal = 2;
                  }
                  else
                  {
                    // unexpected exception
                    retVal = 6;
                  }
                }
              }
            }
          }
          return retVal;
        }
        return waitForProcess(_synchronous, proc);
      }
    }, null).longValue();
  }
    
  /**
   * Starts an application.
   *
   * Calls to sapgui or sapshcut in the program directory open a new connection instead.
   *
   * @param _application The application to be started
   * @param _defaultDirectory Default directory where to look for the application
   * @param _parameter Parameters to be passed to the application
   * @param _synchronous If <code>true</code> the call will be synchronous, otherwise it will be asynchronous
   * @return one of the following values:
   *         0, if the document could be sown successfully
   *         1, if no application is associated with the documents type
   *         2, if document can not be shown because it's type is unknown
   *         3, if the document does not exist
   *         4, if the application to process the document does not exist
   *         5, if illegal application,
   *         6, in case of other unexpected exceptions
   *         7, if waiting for the process was interrupted
   */
  private long openApplication(final String _application,
                                 final String _defaultDirectory,
                                 final String _parameter,
                                 final boolean _synchronous)
  {
    Subject s = mSession.getSubject("The back end wants to open an application.\n"
        + _application + " " + _parameter, true, true);
    return Subject.doAsPrivileged(s, new PrivilegedAction<Long>()
    {
      public Long run()
      {
        long retVal = 6;

        File f;
        String application = _application.trim();

        // Only on this OS class is the application turned into an absolute, canonical path.
        // Elsewhere relative names stay as given.
        if (SystemInfo.getOSClass() == 2) // Windows
        {
          // here we may have a short name - we would like to resolve this to the long name
          f = new File(application);
          f = IOUtils.canonicalFile(f);
          application = f.getAbsolutePath();
        }
        
        String parameter = _parameter; 

        if (T.race("DESKTOP"))
          T.race("DESKTOP", "GuiSapInfo.openApplication(): "
            + "start application: " + application + " " + parameter);

        // The quoted proxy arguments are appended straight to the parameter string, each with its
        // leading space.
        if (application.startsWith("netscape") && usePrivateProxyData())
        {
          application = mBrowserScript;
          parameter += mHttpProxy + mHttpsProxy;
        }

        // handle the case of sapgui[.*] in order to open a new connection to R/3.
        // this is only done for applications in the program directory.
        File dir = null;

        if (_defaultDirectory != null && _defaultDirectory.length() > 0)
          dir = new File(_defaultDirectory.trim());

        f = new File(application);
        if (!f.isAbsolute() && dir != null)
           f = new File(dir, f.getPath());

        File par = f.getParentFile();
        // par might be null if it is the root directory
        if (par != null && par.getAbsolutePath().equals(getProgramPath()))
        {
          // yes, we are in the correct directory - perform checks for the valid name!
          String appName = GuiStringConverter.toLowerCaseTechEnc(f.getName());
          if (appName.startsWith("sapgui"))
          {
            if (T.race("DESKTOP"))
              T.race("DESKTOP", "GuiSapInfo.openDocumentOrApplication(): "
                + "try to open new R/3 connection (CON might also be helpful) to: " + parameter);

            try
            {
              // only the host specification up to the first blank is used
              int idx = parameter.indexOf(" ");
                  
              if (idx > 0)
              {
                if (T.race("DESKTOP"))
                  T.race("DESKTOP", "GuiSapInfo.openApplication(): chopped off trailing junk from host specification: " + parameter);
                parameter = parameter.substring(0, idx);
              }
                  
              File guilogonPath = PathInfo.getCurrent().locatePath(20007);
              ApplicationPermission ap = new ApplicationPermission(guilogonPath.getAbsolutePath(), "openApplication");
              AccessController.checkPermission(ap);

              GuiApplication appl = GuiApplication.currentApplication();
              BasicConnectionDocument cDoc = BasicConnectionDocument.createConnectionDocument(parameter, "RemoteConnection");

              if (cDoc != null)
                appl.createConnection(cDoc);
            }
            catch (AccessControlException e)
            {
              String errorMessage = "Permission to open new connection to : \"" + parameter + "\" has been denied."; 
              Notify.accessViolation(errorMessage,e);
              return 5L;
            }

            return 0L;
          }
          else if(appName.startsWith("sapshcut"))
          {
            if(T.race("DESKTOP"))
              T.race("DESKTOP", "GuiSapInfo.openApplication(): got a call to sapshcut: \"" + parameter + "\"");

            Map<String, String> options = parseShortcutOptions(parameter);
            normalizeSapShortcutOptions(options);

            // Without a "gui" option nothing is opened here. The call falls through and starts
            // sapshcut as a normal process.
            String cData = options.get("gui");

            if(cData != null)
            {
              if(options.containsKey("user"))
                cData += "&user=" + options.get("user");

              if(options.containsKey("pw"))
                cData += "&pass=" + options.get("pw");

              if(options.containsKey("language"))
                cData += "&lang=" + options.get("language");

              if(options.containsKey("client"))
                cData += "&clnt=" + options.get("client");

              if (options.containsKey("snc_qop"))
              {
                String sncOP = options.get("snc_qop");
                cData += "&sncqop=" + sncOP;

                try
                {
                  int sncopNum = Integer.parseInt(sncOP);
                  // A numeric QOP above 0 also switches SNC on. Text that is not a number only
                  // sets sncqop.
                  if(sncopNum > 0)
                    cData += "&sncon=true";
                }
                catch(NumberFormatException e)
                {
                  // not numeric: SNC is not switched on
                }
              }

              if (options.containsKey("snc_name"))
                cData += "&sncname=\"" + options.get("snc_name") + "\"";

              if(options.containsKey("command"))
                {
                  // which type do we have here?
                  String type = options.get("type");

                  if(type == null || "Transaction".equals(type))
                    cData += "&tran=" + options.get("command");
                  else if("Report".equals(type))
                  {
                    String cmd[] = options.get("command").split(" ");
                    // Types other than Transaction and Report add no command. Example: a report
                    // "RSTEST VAR1" gives "*SUB% P=RSTEST;T=;V=VAR1;".
                    cData += "&tran=*SUB% P=" + cmd[0] + ";T=;";
                    if(cmd.length > 1)
                      cData += "V=" + cmd[1] + ";";

                    if(cmd.length > 2)
                      cData += "X=" + cmd[2] + ";";
                  }
                }

              BasicConnectionDocument cDoc = null;
              try
              {
                File guilogonPath = PathInfo.getCurrent().locatePath(20007);
                GuiApplication appl = GuiApplication.currentApplication();

                cDoc = BasicConnectionDocument.createConnectionDocument(cData, "RemoteConnection");

                ApplicationPermission ap = new ApplicationPermission(guilogonPath.getAbsolutePath(), "openApplication");
                AccessController.checkPermission(ap);

                if(T.race("DESKTOP"))
                  T.race("DESKTOP", "GuiSapInfo.openApplication(): open connection: \"" + cDoc.serialize(true) + "\"");

                if(cDoc != null)
                  appl.createConnection(cDoc);
              }
              catch (AccessControlException e)
              {
                String errorMessage = "Permission to open new connection to : \"" 
                  + (cDoc != null ? cDoc.serialize(true) : "<null>") + "\" has been denied."; 
                Notify.accessViolation(errorMessage,e);
                return 5L;
              }

              return 0L;
            }
          }
        }

        Process proc = null;
        try
        {
          // The permission target joins the application and its parameters, so a grant covers one
          // exact command line.
          AccessController.checkPermission(new ApplicationPermission(application + ".[" + parameter + "]", "openApplication"));
          proc = GuiDesktopModel.startProcess(application, parameter, _synchronous);
        }
        catch (AccessControlException e)
        {
          String errorMessage = "Permission to start external process \"" + application + "\" has been denied."; 
          Notify.accessViolation(errorMessage,e);
          retVal = 5;
        }
        catch (java.io.IOException e)
        {
          String msg = e.getMessage();

          if ("Application not found".equals(msg))
          {
            retVal = 4;
          }
          else
          {
            if ("Document not found".equals(msg))
            {
              retVal = 3;
            }
            else
            {
              if ("Illegal Application".equals(msg))
              {
                retVal = 5;
              }
              else
              {
                if ("No Application for mime type".equals(msg))
                {
                  retVal = 1;
                }
                else
                {
                  if ("Unkown mime type".equals(msg))
                  {
                    retVal = 2;
                  }
                  else
                  {
                    // unexpected exception
                    retVal = 6;
                  }
                }
              }
            }
          }
          return retVal;
        }
        
        return waitForProcess(_synchronous, proc);
      }
    }, null).longValue();
  }

  /**
   * Opens a document or starts an application.
   *
   * If an application is given it is started, otherwise urls are opened in the browser
   * and other documents with the desktop.
   *
   * @param _document short filename including a possible extension.
   * @param _application The application to be started
   * @param parameter Parameters to be passed to the application
   * @param default_directory Default directory where to look for the application
   * @param maximized only traced
   * @param minimized only traced
   * @param synchronous "X" to wait for the process to exit
   * @param _operation only traced
   *
   * @return one of the following values:
   *         0, if the document could be sown successfully
   *         1, if no application is associated with the documents type
   *         2, if document can not be shown because it's type is unknown
   *         3, if the document does not exist
   *         4, if the application to process the document does not exist
   *         5, if permission has been denied
   *         6, in case of other unexpected exceptions
   *         7, if waiting for the process was interrupted
   */
  public long openDocumentOrApplication(String _document,
                                        String _application,
                                        String parameter,
                                        String default_directory,
                                        String maximized,
                                        String minimized,
                                        String synchronous,
                                        String _operation)
  {
    boolean isSynchron = "X".equals(synchronous);

    if (T.race("INFO"))
      T.race("INFO", "GuiSapInfo.openDocumentOrApplication(): " +
             "document: \"" + _document + "\", application: \"" + _application + "\", dir: \"" + default_directory +
             "\", maximized: \"" + maximized + "\", minimized: \"" + minimized + "\", sync: \"" + synchronous + "\", op: \"" + _operation + "\"");

    // A null application throws NullPointerException. An empty string means "open the document".
    if (_application.length() > 0)
    {
      return openApplication(_application, default_directory, parameter, isSynchron);
    }
    else if (isURL(_document, true))
    {
      return openBrowser(_document, isSynchron);
    }
    else
    {
      return openDocument(_document, default_directory, isSynchron);
    }
  }
  
  /**
   * If synchron, wait for process to terminate.
   * Return 0 if successfull, else error.
   * @param isSynchron whether we should synchronous wait for the process
   * @param proc the process to wait for
   * @return
   *         0, if the document could be sown successfully
   *         6, if no process was started
   *         7, if waiting for the process was interrupted
   */
  private long waitForProcess(boolean isSynchron, Process proc)
  {
    long retVal = 0;
    if (proc == null)
    {
      if (T.race("DESKTOP"))
        T.race("DESKTOP", "GuiSapInfo.openDocumentOrApplication(): open document: "
                          + " unable to start process");
      retVal = 6;
    }
    else if (isSynchron)
    {
      if (T.race("DESKTOP"))
        T.race("DESKTOP", "GuiSapInfo.openDocumentOrApplication(): open document: "
                          + " wait for external process to exit");
      try
      {
        proc.waitFor();
      }
      catch (InterruptedException e)
      {
        retVal = 7;
      }

      if (T.race("DESKTOP"))
        T.race("DESKTOP", "GuiSapInfo.openDocumentOrApplication(): open document: "
                          + " external process exited, continue");
    }
    return retVal;
  }

  private boolean usePrivateProxyData()
  {
    boolean retVal = false;
    // All four conditions must hold: a browser script, ProxyEnable stored as "1", and at least one
    // proxy parsed.
    retVal = mBrowserScript != null
          && mBrowserScript.length() > 0
          && "1".equals(mRegistryHash.get("Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\ProxyEnable"))
          && (mHttpProxy.length() > 0 || mHttpsProxy.length() > 0);
    return retVal;
  }

  /**
   * Sets private proxy data by parsing the proxy info from the input string.
   * The input string is of the format: http=proxy:port;https=proxy:port;ftp=proxy:port etc.
   * 
   * @param proxies the proxy relevant substring from the registry hash.
   */
  private void setPrivateProxyData(String proxies)
  {
    String[] entries = proxies.split(";");
    for (String s : entries)
    {
      // "https=" is tested first. "http=" does not match "https=...", so each entry sets at most
      // one proxy. A later entry with the same scheme overwrites an earlier one.
      if (s.startsWith("https="))
      {
        String address = s.substring("https=".length()).trim();
        if (isProxyAddress(address))
        {
          mHttpsProxy = "https://" + address;
          // The quotes and leading space make the value one quoted argument when it is appended in
          // openApplication. The check in isProxyAddress keeps the quotes from being closed early.
          mHttpsProxy = " \"" + mHttpsProxy + "\"";
        }
        else
        {
          T.raceError("GuiSapInfo.setPrivateProxyData(): ignoring malformed https proxy entry.");
        }
      }
      if (s.startsWith("http="))
      {
        String address = s.substring("http=".length()).trim();
        if (isProxyAddress(address))
        {
          mHttpProxy = "http://" + address;
          mHttpProxy = " \"" + mHttpProxy + "\"";
        }
        else
        {
          T.raceError("GuiSapInfo.setPrivateProxyData(): ignoring malformed http proxy entry.");
        }
      }
    }
  }

  /**
   * Checks that a proxy address of the form host:port forms a single command line argument.
   *
   * @param address the proxy address
   * @return true if the address contains no quotes, backslashes, whitespace or control characters
   */
  private static boolean isProxyAddress(String address)
  {
    if (address.length() == 0)
      return false;
    for (int i = 0; i < address.length(); i++)
    {
      char c = address.charAt(i);
      // Quotes, backslashes and whitespace could split the quoted argument or escape out of it, so
      // addresses containing them are refused.
      if (c == '"' || c == '\\' || Character.isWhitespace(c) || Character.isISOControl(c))
        return false;
    }
    return true;
  }

  /**
   * Resets the values of the private proxies.
   */
  private void clearPrivateProxyData()
  {
    mHttpProxy = "";
    mHttpsProxy = "";
  }

  /**
   * Check whether a certain String is in fact a URL.
   *
   * @param urlString The URL String
   * @param excludeFileURLs whether URLs with file protocol are not counted as URL (which is helpful when working with the local file system)
   *
   * @return <code>true</code> if <code>urlString</code> could be resolved to a URL
   *         <code>false</code> otherwise
   */
  public static boolean isURL(String urlString, boolean excludeFileURLs)
  {
    boolean retVal = false;
    URL url = null;

    try
    {
      url = new URL(urlString);
      retVal = true;

      // Anything java.net.URL accepts counts as a URL, including schemes like "mailto:". File URLs
      // can be excluded so local files go the document path.
      if (excludeFileURLs && "file".equalsIgnoreCase(url.getProtocol()))
        retVal = false;
    }
    catch (MalformedURLException exc)
    {
      retVal = false;
    }
    return retVal;
  }

}
