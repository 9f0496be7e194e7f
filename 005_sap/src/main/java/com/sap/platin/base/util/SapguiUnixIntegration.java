/*
 * Builds and splits Unix shell command lines for opening documents, and finds font directories.
 * expandCommand fills a template with environment variables and with % codes derived from the
 * document, shell-quoting each document value through quoteArgument. parseCommandImpl splits such
 * a line back into arguments by the same single-quote, backslash and double-quote rules.
 * getFontPathImpl runs fc-list as the SAPGUICore subject and returns the sorted, distinct font
 * directories it prints, while command lookup is handed to SystemUtils.
 */
package com.sap.platin.base.util;

import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.micro.util.SystemUtils;
import com.sap.platin.trace.T;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

public abstract class SapguiUnixIntegration extends GuiDesktopModel {


  @Override
  protected final  File locateCommandImpl(String command) {
    return SystemUtils.locateCommand(command);
  }

  @Override
  public final  String expandCommand(String cmd, String document) {
    // A null macros map means that any % code other than the built-in ones expands to nothing.
    return expandCommand(cmd, document, null);
  }

  @Override
  protected  List<File> getFontPathImpl() {
    // Runs privileged as the SAPGUICore subject and yields an empty list when fc-list cannot be
    // found.
    return Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), new PrivilegedAction<List<File>>() {
      @Override
      public List<File> run() {
        List<File> retVal = Collections.emptyList();

        File fcl = SystemUtils.locateCommand("fc-list");
        // A set collapses the many fonts that share one directory into a single entry before the
        // list is sorted.
        HashSet<File> set = new HashSet<File>();

        if (fcl != null) {
          // list the directory of every installed font, one per line
          final String [] fcListCommand = { fcl.getPath(), ":", "-f", "%{file|dirname}\\n"};

          final ProcessBuilder pb = new ProcessBuilder(fcListCommand);

          InputStream is = null;
          OutputStream os = null;
          try {
            final Process p = pb.start();
            is = p.getInputStream();
            os = new ByteArrayOutputStream();
            // The whole output is read before it is split; if an IOException occurs here or at
            // process start, the error is traced and the set is still empty, so an empty list
            // comes back.
            IOUtils.transferData(is, os);
            String data = os.toString();
            String [] dataSplit = data.split("\n");
            for (String name : dataSplit) {
              File f = new File(name);
              set.add(f);
            }
          } catch (IOException e) {
            T.raceError("SapguiUnixIntegration.getFontPath(): error getting output from fc-list.", e);
          } finally {
            if (is != null) {
              try {
                is.close();
              } catch (IOException e) {
                T.raceError("SapguiUnixIntegration.getFontPath(): can't close input stream.", e);
              }
            }
            if (os != null) {
              try {
                os.close();
              } catch (IOException e) {
                T.raceError("SapguiUnixIntegration.getFontPath(): can't close output stream.", e);
              }
            }
          }
          retVal = new ArrayList<File>( set );
          Collections.sort(retVal);
        }
        return retVal;
      }
    }, null);
  }

  @Override
  protected final String expandCommand(String cmd,String document, Map<Character,String> macros) {
    // Walks the template once, copying plain characters and rewriting $ variables and % codes. If
    // no document code was met and the document is non-empty, the document is appended quoted at
    // the end; for example xdg-open with document /tmp/a b gives xdg-open '/tmp/a b'. A null
    // document counts as already used, so nothing is appended.
    String retVal = "";
    boolean docUsed = false;

    if (cmd == null)
      return null;

    if (document == null) {
      document = "";
      docUsed = true;
    }

    for (int index = 0; index < cmd.length(); index++) {
      char c = cmd.charAt(index);

      switch (c) {
        // A backslash and the character after it are copied unchanged, so an escaped $, % or quote
        // is not expanded here and is left for the shell or for parseCommandImpl.
        case '\\':
        retVal += c;
        index++;
        c = cmd.charAt(index);
        retVal += c;
        break;

        // Single-quoted text, quotes included, is copied verbatim so that no $ or % inside it is
        // expanded; an unclosed quote copies through to the end of the template.
        case '\'':
        retVal += cmd.charAt(index++);
        while (index < cmd.length() && cmd.charAt(index) != '\'') {
          c = cmd.charAt(index);
          retVal += c;
          index++;
        }
        if (index < cmd.length())
          retVal += cmd.charAt(index);
        break;

        case '$':
        // environment variable, either $NAME or ${NAME}
        index++;
        String var = "";

        char del = ' ';
        // In ${NAME} form everything up to the closing brace is the name, and the brace itself is
        // skipped by the loop increment. In $NAME form the name stops at the first character that
        // is not a letter, digit or underscore, and index steps back so that character is
        // processed next. For example, $HOME/bin reads HOME and then copies /bin.
        if (cmd.charAt(index) == '{') {
          del = '}';
          index++;
        }

        while (index < cmd.length() && cmd.charAt(index) != del
            && (del == '}' || Character.isLetterOrDigit(cmd.charAt(index)) || cmd.charAt(index) == '_')) {
          c = cmd.charAt(index);
          var += c;
          index++;
        }
        if (del != '}')
          index--;
        String value = getEnvironmentVariableImpl(var);
        retVal += value;
        break;

        case '%':
        index++;
        c = cmd.charAt(index);
        switch (c) {
          case '%':
          retVal += '%';
          break;
          case 'f':
          case 'F':
          case 'k':
          case 'K':
          // Each document code sets docUsed even when the document is empty, which suppresses the
          // trailing append.
          if (document.length() > 0)
            retVal += quoteArgument(document);
          docUsed = true;
          break;
          case 'u':
          case 'U':
          if (document.length() > 0) {
            // URLs go through getDocumentAsURI and are dropped if that gives null; anything else
            // is treated as a file and written as its file URI.
            if (isURL(document)) {
              URI uri = getDocumentAsURI(document);
              if (uri != null)
                retVal += quoteArgument(uri);
            } else {
              File file = getDocumentAsFile(document);
              retVal += quoteArgument(file.toURI());
            }
          }
          docUsed = true;
          break;
          // %i and %m expand to nothing.
          case 'i':
          break;
          case 'c':
          if (document.length() > 0) {
            File file = getDocumentAsFile(document);
            if (file != null)
              retVal += quoteArgument(file.getName());
          }
          docUsed = true;
          break;
          case 'm':
          break;
          case 'd':
          case 'D':
          if (document.length() > 0) {
            File file = getDocumentAsFile(document);
            if (file != null)
              retVal += quoteArgument(file.getParent());
          }
          docUsed = true;
          break;
          default:
          // With no map an unknown code adds an empty string; with a map, a code the map lacks
          // gives null and adds nothing.
          String macro = macros != null ? macros.get(c) : "";
          if (macro != null)
            retVal += macro;
          break;
        }
        break;
        
        default:
        retVal += c;
      }
    }

    if (!docUsed && document.length() > 0)
      retVal += " " + quoteArgument(document);

    return retVal;
  }

  /**
   * Wraps the value in single quotes and turns each embedded quote into '\'' (close the quote, add
   * an escaped quote, reopen), so the shell sees one word. For example, it's becomes 'it'\''s',
   * which parseCommandImpl reads back as it's.
   */
  private static String quoteArgument(Object value) {
    return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
  }
  
 @Override
 protected final String[] parseCommandImpl(String cmd) {
    // Splits on spaces into argument words. Quote characters are removed, and quoted text joins
    // any adjacent characters into the same word. Outside quotes a backslash takes the next
    // character literally; single quotes keep everything; double quotes unescape only \" and \$.
    // Null or empty input gives an empty array, and for example vi 'my file' gives [vi, my file].
    String[] retVal = new String[] {};
    ArrayList<String> cmdList = new ArrayList<String>();

    if (cmd == null || cmd.length() == 0)
      return retVal;

    String word = "";

    for (int index = 0; index < cmd.length(); index++) {
      char c = cmd.charAt(index);
      switch (c) {
        case ' ':
        // Blank words are never added, so runs of spaces produce no empty entries.
        if ("".equals(word.trim()) == false) {
          cmdList.add(word);
          word = "";
        }
        break;

        case '\\':
        index++;
        c = cmd.charAt(index);
        word += c;
        break;
        case '\'':
        index++;
        while (index < cmd.length() && cmd.charAt(index) != '\'') {
          c = cmd.charAt(index);
          word += c;
          index++;
        }
        break;
      case '"':
        index++;
        while (index < cmd.length() && cmd.charAt(index) != '"') {
          c = cmd.charAt(index);
          if (c == '\\'
              && index+1 < cmd.length()
              && (cmd.charAt(index+1) == '"' || cmd.charAt(index+1) == '$')) {
            index++;
            c = cmd.charAt(index);
          }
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
      cmdList.add(word.trim());

    retVal = new String[cmdList.size()];
    return cmdList.toArray(retVal);
  }


}
