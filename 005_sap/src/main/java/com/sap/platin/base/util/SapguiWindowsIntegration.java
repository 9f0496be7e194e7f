/*
 * Windows desktop integration: finds the program that opens a MIME type, locates executables, and
 * expands and splits Windows-style command lines. Registry reads go through Win32RegistryUtils
 * inside doAsPrivileged with the SAPGUICore subject. getDefaultCommands reuses the text/html
 * lookup for its browser entry. locateCommandImpl falls back to getWinAppPath when a bare command
 * name is not on PATH. Unlike the Unix variant, %1 inserts the document unquoted, and the parser
 * splits on commas as well as spaces.
 */
package com.sap.platin.base.util;

import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.Win32RegistryUtils;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.io.File;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

public class SapguiWindowsIntegration extends GuiDesktopModel  {

  public SapguiWindowsIntegration() {
    super();
    
    init();
  }
  
  @Override
  protected String getApplicationForMimeTypeImpl(final File document, final String mimeType) {
    // Follows three registry hops. The MIME database entry gives the file extension, the extension
    // key's default value names the program class, and that class's shell\Open\command default
    // value is the command line returned. If any hop is missing or empty, the result is null.
    return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), new PrivilegedAction<String>()
    {
    @Override
    public String run()
    {
      String retVal = null;

        String appkey = null;

        String ext = Win32RegistryUtils.getRegistryData(
            "HKCR\\MIME\\Database\\Content Type\\" + mimeType, "Extension");
        if (ext != null && ext.length() > 0) {
            appkey = Win32RegistryUtils.getRegistryData("HKCR\\" + ext, null);
        }

        if (appkey != null && appkey.length() > 0) {
          retVal = Win32RegistryUtils.getRegistryData("HKCR\\" + appkey + "\\shell\\Open\\command", null);
        }

      return retVal;
    }
    }, null);
  }

  @Override
  protected List<File> getFontPathImpl() {
    // Returns a single directory, FONTS under WINDIR, using C:\WINDOWS when that variable is
    // unset.
    String winDirPath = System.getenv("WINDIR");
    if (winDirPath == null) {
      winDirPath = "C:\\WINDOWS";
    }
    File f = new File(winDirPath, "FONTS");
    List<File> retVal = new ArrayList<File>();
    retVal.add(f);
    return retVal;
  }

  @Override
  protected File locateCommandImpl(String command) {

    // Tries candidates in this order: the name as an absolute existing file, then the same with
    // .exe appended. For a name with no separator it then tries each PATH directory, with and
    // without .exe, and then the App Paths registry entry for the name and for name.exe. A
    // relative name that contains a separator is not searched and gives null, as does null input.
    File retVal = null;

    if (command == null) {
      return retVal;
    }

    retVal = new File(command);
    if (retVal.isAbsolute() && IOUtils.fileExists(retVal)) {
      return retVal;
    }
    
    if (!(command.endsWith(".exe") || command.endsWith(".EXE"))) {
      retVal = new File(command + ".exe");
      if (retVal.isAbsolute() && IOUtils.fileExists(retVal)) {
        return retVal;
      }
    }

    retVal = null;

    if (command.indexOf(java.io.File.separatorChar) < 0) {

      String path = getEnvironmentVariableImpl("PATH");
      if (path != null && path.length() > 0) {

        StringTokenizer dirs = new StringTokenizer(path, File.pathSeparator);
        while (dirs.hasMoreElements()) {
          String dir = ((String) dirs.nextElement());
          File file = new File(dir.trim() + File.separator + command);
          if (IOUtils.fileExists(file)) {
            return file;
          }
          if (!(command.endsWith(".exe") || command.endsWith(".EXE"))) {
             file = new File(dir.trim() + File.separator + command + ".exe");
            if (IOUtils.fileExists(file)) {
              return file;
            }
          }
        }
      }

      // fall back to the registered application paths
      path = getWinAppPath(command);

      if (path == null) {
        if (!(command.endsWith(".exe") || command.endsWith(".EXE"))) {
          command = command + ".exe";
          path = getWinAppPath(command);
        }
      }

      // Registry paths may be wrapped in double quotes, which are stripped; values of two
      // characters or fewer are ignored.
      if (path != null && path.length() > 2) {
        if (path.startsWith("\"") && path.endsWith("\"")) {
          path = path.substring(1, path.length() - 1);
        }
        File file = new File(path);
        if (IOUtils.fileExists(file)) {
          return file;
        }
      }
    }

    return retVal;
  }

  @Override
  public String expandCommand(String cmd,String document){
    return expandCommand(cmd, document, null);
  }

  @Override
  protected String expandCommand(String cmd,String document, Map<Character,String> macros) {
    // %1 becomes the raw document, %% a percent sign, and any other code becomes its macros entry
    // or nothing; $ is not expanded and nothing is quoted. If %1 never appears and the document is
    // non-empty, the document is appended in double quotes. For example, notepad.exe with C:\a
    // b.txt gives notepad.exe "C:\a b.txt".
    String retVal = "";
    boolean docAdded = false;

    if (cmd == null)
      return null;

    if (document == null)
      document = "";

    for (int index = 0; index < cmd.length(); index++) {
      char c = cmd.charAt(index);
      switch (c) {
        case '%':
        index++;
        c = cmd.charAt(index);
        switch (c) {
          case '%':
          retVal += '%';
          break;

          case '1':
          retVal += document;
          docAdded = true;
          break;

          default:
          if (macros != null && macros.containsKey(c))
            retVal += macros.get(c);
          break;
        }
        break;

        default:
        retVal += c;
      }
    }

    if (!docAdded && document.length() > 0)
      retVal += " \"" + document + "\"";

    return retVal;
  }

   @Override
   protected String[] parseCommandImpl(String cmd) {
    // Splits on spaces and commas and drops blank pieces. Double quotes group text and are
    // removed, and there is no escape character. For example, "C:\Program Files\x.exe" -a,b gives
    // [C:\Program Files\x.exe, -a, b].
    String[] retVal = new String[] {};
    Vector<String> cmdList = new Vector<String>();

    if (cmd == null || cmd.length() == 0)
      return retVal;

    String word = "";

    for (int index = 0; index < cmd.length(); index++) {
      char c = cmd.charAt(index);
      switch (c) {
        case ' ':
        case ',':
        if ("".equals(word.trim()) == false) {
          cmdList.add(word.trim());
          word = "";
        }
        break;

      case '"':
        index++;
        while (index < cmd.length() && cmd.charAt(index) != '"') {
          c = cmd.charAt(index);
          word += c;
          index++;
        }
        break;

      default:
        word += c;
        break;
      }
    }
    if ("".equals(word.trim()) == false)
      cmdList.add(word);

    retVal = new String[cmdList.size()];
    return cmdList.toArray(retVal);
   }

  @Override
  public GuiApplicationInfo[] getDefaultCommands() {
    return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), new PrivilegedAction<GuiApplicationInfo[]>()
    {
    @Override
    public GuiApplicationInfo[] run()
    {
      GuiApplicationInfo[] defaultCommands = null;

      // The browser is the program registered for text/html, or empty when the lookup finds none.
      String browser = getApplicationForMimeTypeImpl(null, "text/html");
      if (browser == null) {
        browser = "";
      }

      File uploadDir = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERTMPDIR), "Transfer");
      // Upload and download share one Transfer directory under the user temp directory.
      File downloadDir = uploadDir;
      defaultCommands = new GuiApplicationInfo[] {
        new GuiApplicationInfo("Browser", browser, "Executable"),
        new GuiApplicationInfo("DownloadDirectory", downloadDir, "Download Directory", "Path to download directory", "Directory"),
        new GuiApplicationInfo("UploadDirectory", uploadDir, "Upload Directory", "Path to upload directory", "Directory")};

      return defaultCommands;
    }
    }, null);
  }
  
  protected String getWinAppPath(final String command) {
    return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), new PrivilegedAction<String>()
    {
    @Override
    public String run()
    {
      // Reads the default value of the App Paths key named after the command, which Windows uses
      // to hold an executable's full path; the result is traced under DESKTOP.
      String retVal = Win32RegistryUtils.getRegistryData("HKLM\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\"+command, null);
      if (T.race("DESKTOP")) T.race("DESKTOP", "SapguiWindowsIntegration.getWinAppPath(): find app path for \"" + command + "\": \""+retVal+"\"");
      return retVal;
    }
    }, null);
  }

  
  @Override
  public String toString() {
    String retVal = "Windows integration (internal registry handling)\n";

    return retVal;
  }


}
