package com.sap.platin.base.util;

import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.util.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Internal desktop integration model. Should be fallback if no system or other integrations are available.
 */
public class SapguiInternalIntegration extends GuiDesktopModel {

    /**
     * The quote character depends on the window system: double quotes for window system 3, single
     * quotes for all others.
     */
    private final char mSingleQuotes = (SystemInfo.getWindowSystem() == 3) ? '"' : '\'';
    private GuiApplicationInfo [] mDefaultCommands = null;

    public SapguiInternalIntegration() {
        init();    // call GuiDesktopModel functions
    }

    protected String getApplicationForMimeTypeImpl(File document, String mimeType) {
        return null;
    }

    /**
     * Cached after the first call; the transfer directory is still computed on every call.
     */
    public GuiApplicationInfo[] getDefaultCommands() {

        String transferDir = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERTMPDIR), "Transfer").getAbsolutePath();
        if (mDefaultCommands == null) {
            // OS class 2 gets no Spooler entry; all other OS classes use lp.
            if (SystemInfo.getOSClass() != SystemInfo.CLASS_WINDOWS) {
                mDefaultCommands = new GuiApplicationInfo[] {
                            new GuiApplicationInfo("Browser", "", "Executable")
                            ,new GuiApplicationInfo("Spooler", "lp -d %p -n %n %o", "Executable")
                            ,new GuiApplicationInfo("DownloadDirectory", transferDir, "Directory")
                            ,new GuiApplicationInfo("UploadDirectory", transferDir, "Directory")
                };
            } else {
                mDefaultCommands = new GuiApplicationInfo[] {
                            new GuiApplicationInfo("Browser", "", "Executable")
                            ,new GuiApplicationInfo("DownloadDirectory", transferDir, "Directory")
                            ,new GuiApplicationInfo("UploadDirectory", transferDir, "Directory")
                };
            }
        }
        return mDefaultCommands;
    }

    protected final List<File> getFontPathImpl(){
        return Collections.emptyList();
    }

    public String toString() {
        return "Desktop integration using internal application registry";
    }

    /**
     * Replaces meta characters in command string and returns an executable command string.
     * Quotes document and appends it to the command string.
     * @param cmd List of commands (printer command, browser, etc.).
     * Environment variables and "%%" are replaced, other meta characters are dropped.
     * @param document A filename which will appear as parameter at the end of the command string, if non-null.
     */
    public final String expandCommand(String cmd, String document) {
        return expandCommand(cmd, document, null);
    }

    /**
     * Replaces meta characters in command string and returns an executable command string.
     * Quotes document and appends it to the command string; a null document is appended as empty quotes.
     * @param cmd List of commands (printer command, browser, etc.). The commands
     * "cmd ... "/c start..."" and "rundll32 ..." are not supported in Linux or Unix systems.
     * Meta characters are replaced by valid command parameters.<br>
     * Supported meta characters are:<br>
     * %s - single file name (without path), used e.g. to get MIME type<br>
     * %d - directory name, where the document file is<br>
     * %f - full file name (with absolute path), used inside SDM<br>
     * %i - invisible print option, "-o not-visible" if option supported<br>
     * %n - number of copies, used to print documents<br>
     * %o - print options in IETF RFC 1179 format "-o <option>=<value>" for Spooler or similar parameter for InvisibleSpooler<br>
     * %p - printer name for invisible printing. First two chars are used for Spooler.<br>
     * %t - title, optional. Old name "%m" still supported for backward compatibility.<br>
     * %% - character '%' itself<br>
     * @param document A filename which will appear as parameter at the end of the command string.
     * @param macros %macros set with their parameters
     * @return String program call
     */
    protected final String expandCommand(String cmd, String document, Map<Character, String> macros) {
        // Expands $VAR and ${VAR} through the environment, %% to '%', %x from macros and drops
        // unknown %x; quoted text is copied unchanged, and the document is appended in quotes.
        String retVal = "";
        if (cmd == null)
            return null;
        if (document == null)
            document = "";

        for (int pos = 0; pos < cmd.length(); pos++) {
            char c = cmd.charAt(pos);
            // A quoted section is copied unchanged, quotes included, so $ and % inside it are not
            // expanded; an unclosed quote copies to the end.
            if (c == mSingleQuotes) {
                retVal += cmd.charAt(pos++);
                while (pos < cmd.length() && cmd.charAt(pos) != mSingleQuotes) {
                    c = cmd.charAt(pos);
                    retVal += c;
                    pos++;
                }
                if (pos < cmd.length())
                    retVal += cmd.charAt(pos) ;
            } else
                switch (c) {
                    case '$':    // environment variable

                        // read environment variable name
                        pos++;  // skip '$'
                        String var = "";
                        // Without braces, the name ends at the first character that is not a
                        // letter, digit or '_', which is then copied as ordinary text on the next
                        // pass.
                        char del = ' ';

                        // A trailing '$' makes this read past the end of cmd and throw
                        // StringIndexOutOfBoundsException; the same applies to a trailing '%' or
                        // '\\'.
                        if (cmd.charAt(pos) == '{') {
                            del = '}';
                            pos++;
                        }
                        // For ${VAR} the closing brace is left at pos, and the loop's pos++ then
                        // skips it.
                        while (pos < cmd.length() && cmd.charAt(pos) != del
                                && (del == '}' || Character.isLetterOrDigit(cmd.charAt(pos)) || cmd.charAt(pos) == '_')) {
                            c = cmd.charAt(pos);
                            var += c;
                            pos++;
                        }
                        if (del == ' ')
                            pos--;  // let the next pass copy the terminating character
                        String value = getEnvironmentVariableImpl(var);
                        retVal += value;
                        break;

                    case '%':    // meta characters

                        pos++;  // skip '%'
                        c = cmd.charAt(pos);
                        switch (c) {
                            case '%':
                                retVal += '%';
                                break;
                            default:
                                if (macros != null && macros.get(c) != null) {
                                    retVal += macros.get(c);
                                }
                                // other intentionally ignored, e.g. %p
                            }
                        break;

                    // A backslash and the following character are copied together so an escaped
                    // quote, $ or % is not interpreted.
                    case '\\':
                        retVal += c;
                        pos++;
                        c = cmd.charAt(pos);
                        retVal += c;
                        break;

                    default:
                        retVal += c;
                }
        }

        // A null document still adds an empty pair of quotes, e.g. "lp -d x" becomes "lp -d x ''"
        // with single quotes.
        char quote = (document.indexOf(mSingleQuotes) >= 0) ? (mSingleQuotes == '"' ? '\'' : '"') : mSingleQuotes;
        retVal += " " + quote + document + quote;

        return retVal.trim();
    }

    protected File locateCommandImpl(String command) {
        return SystemUtils.locateCommand(command);
    }

    /**
     * Splits at spaces; text in single or double quotes becomes part of the current word without
     * the quotes, so a'b c'd gives "ab cd".
     */
    protected String [] parseCommandImpl(String cmd) {
        String [] retVal = new String[0];
        List<String> cmdList = new ArrayList<String>();
        if (cmd == null || cmd.length()==0)
            return retVal;
        String word = "";
        for (int pos = 0; pos < cmd.length(); pos++) {
            char c = cmd.charAt(pos);
            switch (c) {
            case ' ':
                if (! "".equals(word.trim())) { // save command
                    cmdList.add(word.trim());
                    word = "";
                } // else skip whitespaces
                break;
            case '\'':
            case '"':
                char delimiter = c;
                pos++;
                while (pos < cmd.length() && (cmd.charAt(pos)!= delimiter)) {
                    c = cmd.charAt(pos);
                    word += c;
                    pos ++;
                }
                break;

            default:
                word += c;
                break;
            }
        }
        // The last word is added untrimmed, unlike words ended by a space.
        if (! "".equals(word.trim()))
            cmdList.add(word);

        retVal = new String [cmdList.size()];
        return cmdList.toArray(retVal);
    }
}
