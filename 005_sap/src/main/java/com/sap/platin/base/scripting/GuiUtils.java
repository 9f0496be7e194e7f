package com.sap.platin.base.scripting;

import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.platin.base.scripting.javaScript.GuiScriptDirectories;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;

import javax.swing.JOptionPane;

 /**
 * This class provides explicitly allowed possibilities to act with the desktop.
 * It should not implement new methods that do not exist in the first place within the platform (like
 * e.g. SM59) to ensure the consistency to other platform components.
 */
public class GuiUtils {
  static final public String __PerforceId =  "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/scripting/GuiUtils.java#4 $";

  /**
   * showMessageBox compares its long arguments against these ints, so scripts pass the plain
   * numbers 0 to 4 and 0 to 2.
   */
  public static final int MESSAGE_TYPE_INFORMATION = 0;
  public static final int MESSAGE_TYPE_QUESTION = 1;
  public static final int MESSAGE_TYPE_WARNING = 2;
  public static final int MESSAGE_TYPE_ERROR = 3;
  public static final int MESSAGE_TYPE_PLAIN = 4;

  public static final int MESSAGE_OPTION_OK = 0;
  public static final int MESSAGE_OPTION_YESNO = 1;
  public static final int MESSAGE_OPTION_OKCANCEL = 2;

  /**
   * These are not JOptionPane return values. showMessageBox maps option index 0 to YES or OK, and
   * every other result, including -1 for a closed dialog, to NO or CANCEL.
   */
  public static final int MESSAGE_RESULT_CANCEL = 0;
  public static final int MESSAGE_RESULT_OK = 1;
  public static final int MESSAGE_RESULT_YES = 2;
  public static final int MESSAGE_RESULT_NO = 3;

  /**
   * Keyed by the handle returned from openFile. A second put with an equal key replaces the
   * earlier writer without closing it.
   */
  private Hashtable<Long, BufferedWriter> mOpenFiles = new Hashtable<Long, BufferedWriter>();
  /**
   * While null, JOptionPane centers the dialogs on its default frame instead of a calling window.
   */
  private Component mParentComponent = null;

  /**
   * Shows the specified message box.
   *
   * @param msgType Message type to show. 0 = Information, 1 = Question, 2 = Warning, 3 = Error or 4 = No symbol.
   * @param msgOption Message option to use. 0 = only "OK", 1 = "Yes"/"No" or 2 = "OK"/"Cancel".
   *
   * @return Result of the message box. 0 = Cancel, 1 = OK, 2 = Yes or 3 = No.
   */
  public long showMessageBox(String title, String text, long msgType, long msgOption) {
    // For MESSAGE_OPTION_OK the dialog offers no choice, and the method returns
    // MESSAGE_RESULT_CANCEL (0), not OK.
    long result = MESSAGE_RESULT_CANCEL;

    // The long is narrowed to int before the switch, so 4294967296L truncates to 0 and is treated
    // as MESSAGE_OPTION_OK.
    switch ((int)msgOption) {
    case MESSAGE_OPTION_OK:
      // value of JOptionPane.DEFAULT_OPTION
      if (msgType == MESSAGE_TYPE_INFORMATION) {
        JOptionPane.showMessageDialog(mParentComponent, text, title, JOptionPane.INFORMATION_MESSAGE);
      }
      else if (msgType == MESSAGE_TYPE_PLAIN) {
        JOptionPane.showMessageDialog(mParentComponent, text, title, JOptionPane.PLAIN_MESSAGE);
      }
      else if (msgType == MESSAGE_TYPE_WARNING) {
        JOptionPane.showMessageDialog(mParentComponent, text, title, JOptionPane.WARNING_MESSAGE);
      }
      else if (msgType == MESSAGE_TYPE_QUESTION) {
        JOptionPane.showMessageDialog(mParentComponent, text, title, JOptionPane.QUESTION_MESSAGE);
      }
      else if (msgType == MESSAGE_TYPE_ERROR) {
        JOptionPane.showMessageDialog(mParentComponent, text, title, JOptionPane.ERROR_MESSAGE);
      }
      else {
        throw new RuntimeException("Unknown message type " + msgType);
      }
      break;
    case MESSAGE_OPTION_YESNO:
      // value of JOptionPane.YES_NO_OPTION
      Object[] options = { Language.getLanguageString("msg_Yes3","   Yes   "), Language.getLanguageString("msg_No3","    No   ") };
      int option;
      if (msgType == MESSAGE_TYPE_INFORMATION) {
        option = JOptionPane.showOptionDialog(mParentComponent, text, title, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
        // Any other return, including -1 when the dialog is closed, counts as No.
        if (option == 0) {
          result = MESSAGE_RESULT_YES;
        }
        else {
          result = MESSAGE_RESULT_NO;
        }
      }
      else if (msgType == MESSAGE_TYPE_PLAIN) {
        option = JOptionPane.showOptionDialog(mParentComponent, text, title, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        if (option == 0) {
          result = MESSAGE_RESULT_YES;
        }
        else {
          result = MESSAGE_RESULT_NO;
        }
      }
      else if (msgType == MESSAGE_TYPE_WARNING) {
        option = JOptionPane.showOptionDialog(mParentComponent, text, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
        if (option == 0) {
          result = MESSAGE_RESULT_YES;
        }
        else {
          result = MESSAGE_RESULT_NO;
        }
      }
      else if (msgType == MESSAGE_TYPE_QUESTION) {
        option = JOptionPane.showOptionDialog(mParentComponent, text, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (option == 0) {
          result = MESSAGE_RESULT_YES;
        }
        else {
          result = MESSAGE_RESULT_NO;
        }
      }
      else if (msgType == MESSAGE_TYPE_ERROR) {
        option = JOptionPane.showOptionDialog(mParentComponent, text, title, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
        if (option == 0) {
          result = MESSAGE_RESULT_YES;
        }
        else {
          result = MESSAGE_RESULT_NO;
        }
      }
      else {
        throw new RuntimeException("Unknown message type " + msgType);
      }
      break;
    case MESSAGE_OPTION_OKCANCEL:
      // value of JOptionPane.OK_CANCEL_OPTION
      Object[] options2 = { Language.getLanguageString("msg_OK2","   OK   "), Language.getLanguageString("msg_Cancel"," Cancel ") };
      int option2;
      if (msgType == MESSAGE_TYPE_INFORMATION) {
        option2 = JOptionPane.showOptionDialog(mParentComponent, text, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options2, options2[0]);
        // Closing the dialog returns -1, which yields MESSAGE_RESULT_CANCEL just like pressing
        // Cancel.
        if (option2 == 0) {
          result = MESSAGE_RESULT_OK;
        }
        else {
          result = MESSAGE_RESULT_CANCEL;
        }
      }
      else if (msgType == MESSAGE_TYPE_PLAIN) {
        option2 = JOptionPane.showOptionDialog(mParentComponent, text, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options2, options2[0]);
        if (option2 == 0) {
          result = MESSAGE_RESULT_OK;
        }
        else {
          result = MESSAGE_RESULT_CANCEL;
        }
      }
      else if (msgType == MESSAGE_TYPE_WARNING) {
        option2 = JOptionPane.showOptionDialog(mParentComponent, text, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options2, options2[0]);
        if (option2 == 0) {
          result = MESSAGE_RESULT_OK;
        }
        else {
          result = MESSAGE_RESULT_CANCEL;
        }
      }
      else if (msgType == MESSAGE_TYPE_QUESTION) {
        option2 = JOptionPane.showOptionDialog(mParentComponent, text, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options2, options2[0]);
        if (option2 == 0) {
          result = MESSAGE_RESULT_OK;
        }
        else {
          result = MESSAGE_RESULT_CANCEL;
        }
      }
      else if (msgType == MESSAGE_TYPE_ERROR) {
        option2 = JOptionPane.showOptionDialog(mParentComponent, text, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE, null, options2, options2[0]);
        if (option2 == 0) {
          result = MESSAGE_RESULT_OK;
        }
        else {
          result = MESSAGE_RESULT_CANCEL;
        }
      }
      else {
        throw new RuntimeException("Unknown message type " + msgType);
      }
      break;
    default :
      // An unknown msgType or msgOption throws before any dialog is shown.
      throw new RuntimeException("Unknown icon type " + msgOption);
    }

    return result;
  }

  /**
   * Sets the parent component.
   * This may be useful for showing the message box in the same modality as the calling window.
   */
  public void setParentComponent(Component parentComponent) {
    mParentComponent = parentComponent;
  }

  /**
   * Opens a file in the scripting output directory.
   *
   * @throws RuntimeException if it was not possible to create a new file
   *
   * @param name Name of the file to open.
   *
   * @return A handle that should be used to refer to this file in other method calls.
   */
  public long openFile(String name) {
    File outputDir = GuiScriptDirectories.getOutputDir();

    try {
      // Both paths are canonicalized so that ".." segments and symbolic links are resolved before
      // the containment check. For example, a name of "../x.txt" resolves outside baseDir and is
      // rejected.
      File baseDir = outputDir.getCanonicalFile();
      File target = new File(outputDir.getAbsolutePath() + System.getProperty("file.separator") + name).getCanonicalFile();
      // Path.startsWith compares whole name elements, so a sibling directory "out2" does not count
      // as inside "out".
      if (!target.toPath().startsWith(baseDir.toPath())) {
        throw new Exception("File '" + name + "' is not located in the output directory");
      }
      // FileWriter truncates an existing file of the same name and writes in the platform default
      // charset.
      BufferedWriter writer = new BufferedWriter(new FileWriter(target));
      // BufferedWriter keeps Object's identity hash, widened here to long. The handle is only a
      // lookup key and is not guaranteed to be unique.
      long handle = (long)writer.hashCode();
      mOpenFiles.put(handle, writer);
      return handle;
    }
    catch (Exception e) {
      // Every failure, including the containment check, surfaces as a RuntimeException that
      // carries only the original exception's toString, without its stack trace.
      throw new RuntimeException(e.toString()); 
    }
  }

  /**
   * Closes an opened file.
   *
   * @throws RuntimeException if the file was not opened or there was an exception finalizing the file
   *
   * @param handle Reference of the file to close.
   */
  public void closeFile(long handle) {
    try {
        // close flushes the buffered text. The entry is removed only after close succeeds, so a
        // failing close leaves the handle registered.
        Long key = handle;
      BufferedWriter writer = mOpenFiles.get(key);
      if (writer == null) {
        throw new Exception("No such file handle '" + handle + "'");
      }

      writer.close();

      mOpenFiles.remove(key);
    }
    catch (Exception e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Writes to an opened file.
   *
   * @throws RuntimeException if the file was not opened or there was an exception writing to the file
   *
   * @param handle Reference of the file to write to.
   * @param text Text to write to the file.
   */
  public void write(long handle, String text) {
    try {
      // Nothing is flushed here; text reaches the file only when the buffer fills or closeFile is
      // called.
      BufferedWriter writer = mOpenFiles.get(handle);
      if (writer == null) {
        throw new Exception("No such file handle '" + handle + "'");
      }

      writer.write(text);
    }
    catch (Exception e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Writes a new line to an opened file.
   *
   * @throws RuntimeException if the file was not opened or there was an exception writing a new line to the file
   *
   * @param handle Reference of the file to write to.
   * @param text Text to write to the file.
   */
  public void writeLine(long handle, String text) {
    try {
      // newLine writes the platform line separator, not always "\n".
      BufferedWriter writer = mOpenFiles.get(handle);
      if (writer == null) {
        throw new Exception("No such file handle " + handle + "'");
      }

      writer.write(text);
      writer.newLine();
    }
    catch (Exception e) {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Prints some text to the console.
   */
  public void printConsole(String output) {
    // Output goes to standard error, not standard out.
    System.err.println(output);
  }

  /**
   * Sets the script sleep time in milliseconds.
   */
  public void sleep(String millis) {
    // Long.valueOf throws NumberFormatException for text that is not a whole number, such as
    // "1.5".
    GuiScriptWrapper.setSleepTime(Long.valueOf(millis));
  }

  /**
   * Returns whether the given trace is ON.
   */
  public boolean isTraceOn(String key) {
    return T.race(key);
  }

  /**
   * Trases out text.
   */
  public void trace(String key, String traceText) {
    T.race(key, traceText);
  }
}
