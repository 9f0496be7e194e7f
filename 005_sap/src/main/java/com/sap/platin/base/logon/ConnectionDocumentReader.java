package com.sap.platin.base.logon;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.util.GuiParamParser;
import com.sap.platin.base.logon.util.SystemMergeLandscape;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

public class ConnectionDocumentReader
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/logon/ConnectionDocumentReader.java#9 $";

    /** connection string key in document */
    public static final String kJavaGuiConnection = "conn=";

    /** connection string from document */
    private String mConnStr;

    private String mConnectionName;

    /** file the connection data was read from */
    private File mFile;

    /**
     * reads and parses file with the given name
     */
    public ConnectionDocumentReader(File inFile)
    {
        mFile = inFile;
        parse(inFile);
    }

    /**
     *  Creates a SAPConnectionReader and parses the given string (first creates a hash map of it).
     * @param text String with SAPConnectionData
     */
    public ConnectionDocumentReader(String text)
    {
        parse(text);
    }

    /**
     * isValidConnection.
     *
     * @return the connection string is not null and not empty
     */
    public boolean isValidConnection()
    {
        // The getter is called twice; it only returns a field, so both calls see the same value.
        return ((getConnectionString() != null) && (getConnectionString().length() > 0));
    }

    /**
     * getConnectionString.
     *
     * @return Returns the connection data.
     */
    public String getConnectionString()
    {
        return mConnStr;
    }

    /**
     * parse from file.
     *
     * @param inFile Input file (sapc or sap)
     */
    private void parse(File inFile)
    {
        // An empty or missing file reports length 0, so no parsing happens and the connection
        // string stays null.
        int theLen = (int) inFile.length();
        if (theLen <= 0)
        {
            return;
        }
        FileInputStream fis = null;
        InputStreamReader is = null;
        BufferedReader br = null;
        try
        {
            mConnectionName = inFile.getName();
            // Only a ".sapc" found after the first character is stripped, so a file named ".sapc"
            // keeps its full name as the connection name.
            if (mConnectionName.indexOf(".sapc") > 0)
            {
                mConnectionName = mConnectionName.substring(0, mConnectionName.indexOf(".sapc"));
            }
            // Files ending in ".sap" are decoded as ISO-8859-1; every other file, including
            // ".sapc", as UTF-8.
            String charsetName = "UTF-8";
            if (inFile.getName().toLowerCase().endsWith(".sap"))
            {
                charsetName = "ISO-8859-1";
            }
            fis = new FileInputStream(inFile);
            is = new InputStreamReader(fis, charsetName);
            br = new BufferedReader(is);
            StringBuffer data = new StringBuffer();

            // Lines are trimmed and blank lines dropped before parsing, so section and key
            // matching never sees leading or trailing whitespace.
            for (String line = br.readLine(); line != null; line = br.readLine())
            {
                line = line.trim();
                if (line.length() > 0)
                {
                    data.append(line).append("\n");
                }
            }

            // parse whole file
            parse(data.toString());
        }
        catch (Exception e)
        {
            T.raceError("Error in reading file.", e);
            // Any read or parse failure leaves no connection string, so isValidConnection()
            // returns false.
            mConnStr = null;
        }
        finally
        {
            if (br != null)
            {
                try
                {
                    br.close();
                }
                catch (IOException e)
                {
                    T.raceError("ConnectionDocumentReader.parse(): Error closing buffered reader: " + e, e);
                }
            }
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    T.raceError("ConnectionDocumentReader.parse(): Error closing input stream: " + e, e);
                }
            }
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    T.raceError("ConnectionDocumentReader.parse(): Error closing file input stream: " + e, e);
                }
            }
        }
    }

    /**
     * parse connection data
     *
     * @param text string with connection data
     */
    private void parse(String text)
    {
        String[] lines = text.split("\n");

        HashMap<String, String> data = new HashMap<String, String>();
        String section = null;
        // read data into hasmap
        for (int i = 0; i < lines.length; i++)
        {
            String line = lines[i];

            // check for conn=<..> file
            if (data.size() == 0 && line.startsWith(kJavaGuiConnection))
            {
                data.put(kJavaGuiConnection, line);
                break;
            }
            if (line.length() > 0)
            {
                // section
                if (line.startsWith("["))
                {
                    section = line;
                }
                // value
                else if (section != null)
                {
                    // Splitting with limit 2 keeps any further '=' inside the value, so
                    // "GuiParm=HOST=h,SYSNR=01" gives key "GuiParm" and value "HOST=h,SYSNR=01".
                    String[] kv = line.split("=", 2);
                    if (kv != null && kv.length == 2)
                    {
                        // Keys are the section header joined to the field name, e.g. "[System]"
                        // and "Name" give "[System]Name"; a repeated key keeps the last value.
                        data.put(section + kv[0], kv[1]);
                    }
                }
            }
        }
        parse(data);
    }

    /**
     * convert hashmap into connection string. JavaGui string from document takes precedence.
     * otherwise, the connection string is generated from the SAP infos in the file.
     *
     * @param connString hashmap of connection document fields.
     */
    private void parse(HashMap<String, String> connString)
    {
        // An empty map leaves mConnStr null, which makes the reader an invalid connection.
        if (connString == null || connString.size() == 0)
        {
            return;
        }

        // check for conn=<..>
        if (connString.containsKey(kJavaGuiConnection))
        {
            mConnStr = connString.get(kJavaGuiConnection);
            // result is in mConnStr -> return
            return;
        }

        // Without a "conn=" entry the string is built from the shortcut fields and is null if they
        // lack a system name or a server or GuiParm.
        mConnStr = createConnectionString(connString);
    }

    /**
     * @return Returns the file.
     */
    public File getFile()
    {
        return mFile;
    }

    /**
     * @return string with debug output of SAPConnectionReader
     */
    public String toString()
    {
        StringBuffer theRes = new StringBuffer(1000);

        theRes.append("SAPConnectionReader info:");
        theRes.append("\n\t Connection string = ");
        theRes.append(mConnStr);
        return theRes.toString();
    }

    /**
     * traceOutput.
     *
     * @param msg
     */
    public void traceOutput(String msg)
    {
        if (T.race("APP"))
        {
            T.race("APP", msg);
        }
    }

    /**
     * open document
     * @param inFile File with connection data
     */
    static public void doOpenDocument(final File inFile)
    {
        try
        {
            if (T.race("APP"))
            {
                T.race("APP", "ConnectionDocumentReader.doOpenDocument() open document handler: open file <" + inFile.getPath() + ">");
            }

            if (isValidConnectionFile(inFile))
            {
                // create reader
                final ConnectionDocumentReader theSAPConnReader = new ConnectionDocumentReader(inFile);
                if (theSAPConnReader.isValidConnection())
                {
                    final String theConnectionStr = theSAPConnReader.getConnectionString();
                    if (T.race("APP"))
                    {
                        T.race("APP", "ConnectionDocumentReader.doOpenDocument()  open document handler: open connection " + obfuscateConDatePasswd(theConnectionStr));
                    }

                    // Opening the connection runs on its own thread so the caller returns at once;
                    // failures on that thread are not reported back here.
                    new Thread("OPEN Document")
                    {
                        public void run()
                        {
                            GuiApplication theAppl = GuiApplication.currentApplication();
                            BasicConnectionDocument cDoc = BasicConnectionDocument.createConnectionDocument(theConnectionStr, "tmp");
                            if (cDoc != null)
                            {
                                // open new window
                                theAppl.createConnection(cDoc);
                            }
                        }
                    }.start();
                }
                else
                {
                    final String title = Language.getLanguageString("glf_conerrortit", "Connection Error");
                    String errorText = Language.getLanguageString("glf_condataerror", "Error in Connectiondata Document!");

                    errorText = errorText + "\n<" + inFile.getPath() + ">";
                    String errorTextTech = null;
                    Notify.error(title, GuiLogonManager.get().getLogonFrameInstance(), errorText, null, errorTextTech);
                }
            }
            else if (isValidShorcutFile(inFile))
            {
                // The shortcut is passed on as a file URI string, which openShortcutFile() reads
                // again and may later turn back into a File for deletion.
                int ret = openShortcutFile(inFile.toURI().toString());
                if (ret != 0)
                {
                    final String title = Language.getLanguageString("glf_conerrortit", "Connection Error");
                    String errorText = Language.getLanguageString("glf_condataerror", "Error in Connectiondata Document!");

                    errorText = errorText + "";
                    String errorTextTech = "Error <{0}> when opening Connectiondata Document!";
                    errorTextTech = "ConnectionDocumentReader.doOpenDocument()" + "\n" + Language.getLanguageString("glf_condataerrortech", errorTextTech, Integer.valueOf(ret)) + "\n";
                    Notify.error(title, GuiLogonManager.get().getLogonFrameInstance(), errorText, null, errorTextTech);
                }
            }
            else // neither .sapc nor .sap
            {
                final String title = Language.getLanguageString("glf_conerrortit", "Connection Error");
                String errorText = Language.getLanguageString("glf_condatainval", "Invalid file!");

                errorText = errorText + "\n<" + inFile.getPath() + ">";
                Notify.error(title, GuiLogonManager.get().getLogonFrameInstance(), errorText, null, null);
            }
        }
        catch (Exception e)
        {
            if (T.race("APP"))
            {
                T.race("APP", "ConnectionDocumentReader.doOpenDocument()  open document handler: Open new connection exeption " + e);
            }
        }
    }

    /**
     * check if file is a valid connection file
     * @param f file which should be opened
     * @return boolean flag if file could be opened
     */
    static public boolean isValidConnectionFile(File f)
    {
        boolean retVal = f.exists() && f.isFile() && f.getName().toLowerCase().endsWith(".sapc");
        return retVal;
    }

    /**
     * check if file is a valid shortcut file
     * @param f file which should be opened
     * @return boolean flag if file could be opened
     */
    static public boolean isValidShorcutFile(File f)
    {
        return f.exists() && f.isFile() && f.getName().toLowerCase().endsWith(".sap");
    }

    /**
     * check if file is a valid landscape connection file
     * @param f file which should be opened
     * @return boolean flag if file could be opened
     */
    public static boolean isValidLSConnectionFile(File f)
    {
        if (f.exists())
        {
            //a valid landscape file name
            if (f.getName().toLowerCase().endsWith(LandscapeUtil.getExtension()))
            {
                Landscape ls = new Landscape(f.toURI());

                if (ls.getLandscapeError() == Landscape.kLSRetNoError && ls.getServicesSize() > 0)
                    return true;

            }
        }

        return false;

    }

    /**
     * Open shortcut file. Send OK code to existing connection or create new
     * connection.
     * @param uriString name
     * @return error code
     */
    static public int openShortcutFile(final String uriString)
    {
        try
        {
            // Shortcut files are only handled when the version is of type 1; otherwise -1 is
            // returned and the caller shows an error.
            if (!Version.CURRENT.isOfType(1))
            {
                return -1;
            }

            final HashMap<String, String> kv;
            kv = SystemMergeLandscape.readSAPGUIShortcut(uriString, null);

            String scSysName = kv.get("[System]Name");
            if (scSysName == null)
            {
                T.raceError("ConnectionDocumentReader.openShortcutFile() No <[System]Name> in shortcut!");
                // Return codes: 0 means handled, -1 means unsupported version, no connection
                // string or an exception, -2 means a missing system name.
                return -2;
            }

            String client = kv.get("[System]Client");
            String user = kv.get("[User]Name");

            Object theWindow = GuiWindowManager.getWindowManager().getActiveMainWindow();
            {
                // The main window and session classes are reached by reflection; a missing class
                // or method throws into the outer catch and yields -1.
                Class<?> gmwClass = Class.forName("com.sap.platin.r3.control.GuiMainWindow");

                // If the windows of a connection are active, there is a GuiMainWindow as root,
                // even if logoff is in progress
                if (theWindow != null && gmwClass.isInstance(theWindow))
                {
                    // check systemname, client and user
                    Method mGetParentInfo = gmwClass.getMethod("getParentInfo", (Class[]) null);
                    Object parentInfo = mGetParentInfo.invoke(theWindow, (Object[]) null);
                    if (parentInfo == null)
                    {
                        // actually this cannot be a case because we already know that theWindow instanceof GuiMainWindow
                        // maybe for other connections (enterprise?) it's possible that getParentInfo() == null
                        T.raceError("ConnectionDocumentReader.openShortcutFile(): getParentInfo() returned null");
                    }
                    else
                    {
                        Class<?> parentInfoClass = Class.forName("com.sap.platin.r3.util.GuiParentInfo");
                        Method mGetSessionRoot = parentInfoClass.getMethod("getSessionRoot", (Class[]) null);
                        Object sessRoot = mGetSessionRoot.invoke(parentInfo, (Object[]) null);

                        // GuiSessionInfo getInfo()
                        Class<?> sessRootClass = Class.forName("com.sap.platin.r3.session.GuiSessionRootI");
                        Method mGetInfo = sessRootClass.getMethod("getInfo", (Class[]) null);
                        Object sessInfo = mGetInfo.invoke(sessRoot, (Object[]) null);

                        // check for reusing session
                        boolean reuse = false;
                        String reuseSC = kv.get("[Options]Reuse");
                        // [Options]Reuse is optional
                        if (reuseSC == null || reuseSC.equals("1"))
                        {
                            Class<?> sessInfoClass = Class.forName("com.sap.platin.r3.session.GuiSessionInfo");
                            Method mGetSysN = sessInfoClass.getMethod("getSystemName", (Class[]) null);
                            String sessName = (String) mGetSysN.invoke(sessInfo, (Object[]) null);
                            Method mGetClient = sessInfoClass.getMethod("getClient", (Class[]) null);
                            String sessClient = (String) mGetClient.invoke(sessInfo, (Object[]) null);
                            Method mGetUser = sessInfoClass.getMethod("getUser", (Class[]) null);
                            String sessUser = (String) mGetUser.invoke(sessInfo, (Object[]) null);
                            Method mGetTA = sessInfoClass.getMethod("getTransaction", (Class[]) null);
                            String sessTA = (String) mGetTA.invoke(sessInfo, (Object[]) null);

                            // Reuse needs matching system name, client and upper-cased user, and
                            // the active session must be at SESSION_MANAGER or S000; a missing
                            // client or user means no reuse.
                            reuse = (scSysName.equals(sessName)
                                && ((client != null) && client.equals(sessClient))
                                && ((user != null) && user.toUpperCase().equals(sessUser))
                                && (((sessTA != null) && (sessTA.equals("SESSION_MANAGER") || sessTA.equals("S000")))));
                        }

                        if (reuse)
                        {
                            String funcCommand = kv.get("[Function]Command");
                            if (funcCommand != null)
                            {
                                if (T.race("APP"))
                                {
                                    T.race("APP",
                                        "ConnectionDocumentReader.openShortcutFile() send OK code to current connection: <" + funcCommand + ">");
                                }
                                // Optional
                                String type = kv.get("[Function]Type");
                                if (type == null)
                                {
                                    type = "Transaction";
                                }

                                // Prefixing "/n" sends the command as a new-transaction OK code;
                                // the Function Type read above is not used in this branch.
                                final String okCode = "/n" + funcCommand;

                                Method mGetParentContainer = gmwClass.getMethod("getParentContainer", (Class[]) null);
                                final Object sess = mGetParentContainer.invoke(theWindow, (Object[]) null);
                                final Object sessFin = sess;
                                final String okCodeFin = okCode;

                                // start in new thread like the branch that opens a new connection
                                new Thread("OPEN sendOkCode")
                                {
                                    public void run()
                                    {
                                        try
                                        {
                                            Class<?> sessClass = Class.forName("com.sap.platin.r3.session.GuiSession");

                                            Method mSendOkCode = sessClass.getMethod("sendOkCode", String.class);
                                            mSendOkCode.invoke(sessFin, okCodeFin);
                                        }
                                        catch (Exception ex)
                                        {
                                            T.raceError("ConnectionDocumentReader.openShortcutFile() sendOkCode", ex);
                                        }
                                    }
                                }.start();

                                // A reused session returns here, so the shortcut file is not
                                // deleted on this path, even if it carries an access token.
                                return 0;
                            }
                            else
                            {
                                // Reuse without a command goes on to open a new connection.
                                T.raceError("ConnectionDocumentReader.openShortcutFile() No <[Function]Command> in shortcut!");
                            }
                        }
                    }
                } // end of call to current API
            } // end of send function to existing connection

            // no reuse of existing session -> create new
            if (T.race("APP"))
            {
                T.race("APP", "ConnectionDocumentReader.openShortcutFile() try to open new connection ");
            }

            final String theConnectionStr = createConnectionString(kv);
            if (theConnectionStr == null)
            {
                T.raceError("ConnectionDocumentReader.openShortcutFile() could not create connection string from shortcut!");
                return -1;
            }

            new Thread("OPEN Shortcut")
            {
                public void run()
                {
                    GuiApplication theAppl = GuiApplication.currentApplication();
                    BasicConnectionDocument cDoc = BasicConnectionDocument.createConnectionDocument(theConnectionStr, "tmp");
                    if (cDoc != null)
                    {
                        // open first new window
                        theAppl.createConnection(cDoc);
                    }

                    // Deletion follows the connection attempt, whether or not a document was
                    // created.
                    deleteShortcutFile(uriString, kv);
                }
            }.start();
            return 0;
        }
        catch (Exception e)
        {
            T.raceError("ConnectionDocumentReader.openShortcutFile() <" + uriString + ">", e);
            return -1;
        }
    }

    /**
     * delete the shortcut file if it carries an access token
     */
    static private void deleteShortcutFile(final String uriString, final HashMap<String, String> kv)
    {
        String ssoTicket = kv.get("[User]at");
        // Only shortcuts carrying a non-empty "[User]at" value are deleted; others stay on disk.
        if (ssoTicket != null && ssoTicket.length() > 0)
        {
            {
                try
                {
                    // file from the shortcut URI
                    URI fileURI = new URI(uriString);
                    // The File(URI) constructor requires an absolute "file:" URI; any other form
                    // throws and is only traced.
                    File file = new File(fileURI);
                    if (file.exists())
                    {
                        if (T.race("CON"))
                        {
                            T.race("CON", "ConnectionDocumentReader.deleteShortcutFile() delete sso2 connection file <" + uriString + ">");
                        }
                        file.delete();
                    }
                }
                catch (Exception e)
                {
                    T.raceError("ConnectionDocumentReader.deleteShortcutFile() exeption when deleting connection file.", e);
                }

            }
        }
    }

    /**
     * create connection string from SAP GUI Shortcut
     * @param kv hashmap of connection document fields.
     * @return JavaGui connection string
     */
    static public String createConnectionString(HashMap<String, String> kv)
    {
        /**
          [System]
          Name=XXX
          GuiParm=HOST=HOST_NAME,GROUP=DE,SYSNR=01          // sent to saplogon?
          Server=DNS_NAME(OptimizedLine)
          Client=000
          Port=3311                                       // was in 4.6D
          [User]
          Name=YYYY
          Language=EN
         */

        String scSysName = kv.get("[System]Name");
        if (scSysName == null)
        {
            T.raceError("ConnectionDocumentReader.createConnectionString() No <[System]Name> in shortcut!");
            return null;
        }

        String client = kv.get("[System]Client");
        String user = kv.get("[User]Name");

        // find out slb/loginGroup...
        // Server = faster
        String group = kv.get("[System]Server");
        String guiparam = kv.get("[System]GuiParm");
        String conDoc = null;
        // "[System]Server" takes precedence over GuiParm; with neither, no connection string is
        // built.
        if (group == null)
        {
            if (guiparam != null)
            {
                conDoc = GuiParamParser.getConnectionString(guiparam);
            }
            else
            {
                T.raceError("ConnectionDocumentReader.createConnectionString() No <[System]GuiParm> in shortcut!");
            }
        }
        else
        {
            // conn=/R/XXX/G/GROUP...
            conDoc = "/R/" + scSysName + "/G/" + group;
        }

        if (conDoc == null)
        {
            return null;
        }

        // [System]Port is not supported by SAPLogon.exe 4.6D!
        // therefore [System]GuiParam can be used to read the port

        if (client != null)
        {
            conDoc += "&clnt=" + client;
        }
        if (user != null)
        {
            conDoc += "&user=" + user;
        }

        // sso (alternative)

        // access token is preferred method
        String acessToken = SystemMergeLandscape.getSSO2fromAT(kv.get("[User]at"));
        // An access token from "[User]at" wins; "[Others]SSO2" is used only when no token is
        // derived.
        if (acessToken != null)
        {
            conDoc += "&sso2=" + acessToken;
        }
        else
        // use kernel sso2 token...
        {
            String sso2Token = kv.get("[Others]SSO2");
            if (sso2Token != null)
            {
                conDoc += "&sso2=" + sso2Token;
            }
        }

        String lang = kv.get("[User]Language");
        if (lang != null)
        {
            conDoc += "&lang=" + lang;
        }

        // if there is an entry "Command=<TA>" than this is used as transaction
        // Function Type can be "Transaction" or "Report"
        String funcCommand = kv.get("[Function]Command");
        String ta = null;
        if (funcCommand != null)
        {
            ta = LandscapeUtil.getTAStringFromCommand(kv.get("[Function]Type"), funcCommand);
        }

        if (ta != null)
        {
            conDoc += "&tran=" + ta;
        }

        // optional
        String reuse = kv.get("[Options]Reuse");
        if (reuse != null)
        {
            conDoc += "&" + "reuse" + "=" + reuse;
        }

        // GuiParm output may already name the system; it is appended only if absent, so it never
        // appears twice.
        if (!conDoc.contains("&systemName="))
        {
            conDoc += "&systemName=" + scSysName;
        }

        // The result always starts with "conn=", e.g.
        // "conn=/R/XXX/G/DE&clnt=000&user=YYYY&lang=EN&systemName=XXX".
        conDoc = kJavaGuiConnection + conDoc;

        return conDoc;
    }

    /**
     * Extract the connection URL string from the complete connection string.
     * The URL string in the connection string could be encoded in diffrent ways.
     *
     * @param connectionString String which represents connection data in
     * the form "conn=(URL)&U=(U-PSE)&Alias=(Alias-PSE)"
     * @return URL as String.
     */
    static public String getConnectionURL(String connectionString)
    {
        String urlString = connectionString;
        if (urlString.startsWith(kJavaGuiConnection))
        {
            // cut off "conn="
            urlString = urlString.substring(kJavaGuiConnection.length());
        }
        URI uri = null;
        try
        {
            uri = new URI(urlString);
            // A string without a scheme, such as "/R/XXX/G/DE&clnt=000", is not treated as a URI
            // and is cut at the first '&' below.
            if (uri.getScheme() == null)
            {
                uri = null;
            }
            else
            {
                // strip everything which is optional (userinfo and query) and remake it
                String usrInfo = uri.getUserInfo();
                String query = uri.getQuery();
                // A URI with neither user info nor query also falls back to cutting at the first
                // '&'.
                if ((usrInfo == null) && (query == null))
                {
                    uri = null;
                }
                // wrapp again when something was stripped off
                else
                {
                    uri =
                        new URI(
                            uri.getScheme(),
                            null, // no userInfo any more
                            uri.getHost(),
                            uri.getPort(),
                            uri.getPath(),
                            null, // no query any more
                            null); // all reference information are dropped
                    urlString = uri.toString();
                }
            }
        }
        catch (URISyntaxException e)
        {
            // nothing to do here, ERROR will come where anyway
        }
        // search for a "&" symbol in the string
        // if found cut off everything from this symbol on
        if (uri == null)
        {
            int idx = urlString.indexOf("&");
            if (idx >= 0)
            {
                urlString = urlString.substring(0, idx);
            }
        }
        return urlString;
    }

    /**
     * Replace current password in text block of connection document data by a string which does not contain the password
     * @param conData Connection document data given as text block
     * @return Connection document data text block without information on password
     */
    public static String obfuscateConDatePasswd(String conData)
    {
        //Length("pass=") = 5
        int idx1 = conData.indexOf("pass=");
        if (idx1 >= 0)
        {
            // Skips the five characters of "pass=" so the key stays visible and only its value is
            // masked.
            idx1 += 5;
            String result = conData.substring(0, idx1);
            result += "*****";
            // The search starts after the value so everything from the next '&' is kept; with no
            // '&' the rest is dropped.
            int idx2 = conData.indexOf("&", idx1);
            if (idx2 >= 0)
            {
                result += conData.substring(idx2);
            }
            return result;
        }
        else
        {
            // Only the first "pass=" is masked; text without it is returned unchanged.
            return conData;
        }
    }

    /**
     * returs name of connection
     * @return String with connectionName
     */
    public String getConnectionName()
    {
        return mConnectionName;
    }
}
