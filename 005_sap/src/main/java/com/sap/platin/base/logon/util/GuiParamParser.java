package com.sap.platin.base.logon.util;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.trace.T;

import java.util.HashMap;

public class GuiParamParser
{
    private String mGuiParam;                   // Parameter as got from SAPLogon.ini or by command line
    private String mHostSpec;                   // Host specification as port and host name
    private String mSncname;                    // SNCname to connect to
    private Integer mSncop;                     // SNCopt: Scurity options, e.g. if signature shall be used
    private Integer mTrace;                     // Trace class
    private String mSuppotBitON;                // SupportBit_ON
    private String mSuppotBitOff;               // SupportBit_OFF
    private Boolean mWan;                       // Flag Wan is set
    private String mUpDownCp;                   // Codepage for Up- and Download
    private HashMap<String, String> mUnknownParams;

    public static final String kScGP_SNCOP        = "SNC_QOP";
    public static final String kScGP_SNCNAME      = "SNC_PARTNERNAME";
    public static final String kScGP_Trace        = "TRACE";

    public static final String kScGP_SupBitOn     = "/SUPPORTBIT_ON";
    public static final String kScGP_SupBitOff    = "/SUPPORTBIT_OFF";
    public static final String kScGP_Wan          = "/WAN";
    public static final String kScGP_updoCp       = "/UPDOWNLOAD_CP";

    /**
     * Return the connection string for the provided gui parameter
     * @param guiparam The paramter as received from logon.ini or command line parameter
     * @return The string for the connection as As needed for GuiConnectionOCX
     *         like "/H/host/S/8599"<br>
     *         returns null if connection cannot be determined
     */
    public static String getConnectionString(String guiparam)
    {
        GuiParamParser gp = new GuiParamParser(guiparam);
        return gp.getConnectionString();
    }

    /**
     * Resolve SAPMS like e.g. /H/host.domain.xx/S/sapms006 to /H/host.domain.xx/S/3606<br>
     * If resolving fails, old connection spec is returned
     * @param conDoc Connection specification like: "/H/host/S/sapms006/H/ENJOY"
     * @return Connection spec with sapms resolved or old spec, if resolving of sapms was not possible
     */
    public static String resolveSAPMS(String conDoc)
    {
        // The match is case-insensitive, so "/S/sapms006" and "/S/SAPMS006" both qualify. A tag at
        // index 0 is left unresolved because pos must be greater than 0.
        String sapMStag = "/S/SAPMS";
        int pos = conDoc.toUpperCase().indexOf(sapMStag);

        if (pos > 0)
        {
            // Substitution of sapms by port number needed
            int pos2 = -1;
            // The character right after the tag is taken into the service name without a check;
            // scanning starts one past it. For "/H/host/S/sapms006/H/ENJOY", pos is 7 and idx
            // starts at 16.
            int idx  = pos + sapMStag.length() + 1;
            // This stops at the first character that is not a letter or digit, usually the '/' of
            // a following route. In the example that is index 18.
            while (pos2 < 0  && idx < conDoc.length())
            {
                char c = conDoc.charAt(idx);
                if (Character.isLetterOrDigit(c)) {
                    idx++;
                    continue;
                }

                // Stop condition
                pos2 = idx;
            }
            // If no delimiter is found, the service name runs to the end of the string.
            if (pos2 < 0) {
                pos2 = conDoc.length();
            }

            if (pos2 >= 0)
            {
                // We have a  SAPMS  to replace
                String sapmsPort = conDoc.substring(pos+3,pos2);
                if (sapmsPort.length() > 0)
                {
                    String port = GuiConfiguration.resolvePort(sapmsPort);
                    // An unresolvable name leaves conDoc unchanged, so callers always get a usable
                    // spec back.
                    if (port !=  null && port.length() > 0 )
                    {
                        String gconDocNew = conDoc.substring(0, pos);           // "/H/host"
                        gconDocNew += "/S/";
                        gconDocNew += port;
                        // Whatever followed the service name, such as "/H/ENJOY", is kept after
                        // the resolved port.
                        gconDocNew += conDoc.substring(pos2);                   // "/H/ENJOY"
                        conDoc = gconDocNew;
                        if (T.race("CON")) {
                            T.race("CON", "new GuiMsgServerInfo(): replaced <"+sapmsPort+"> with port: "+port+"  Conection: "+conDoc);
                        }
                    }
                }
            }
        }
        return conDoc;
    }


    /**
     * Constructo for gui parameter parse class.<br>
     * @param guiparam The string with the guiparameters as found in SAPLogon.ini
     */
    public GuiParamParser(String guiparam)
    {
        mGuiParam = guiparam;
        parse();
    }


    /**
     * This fills the fields from mGuiParam. A null parameter leaves every field null, so
     * getConnectionString returns null.
     */
    private void parse()
    {
        if (mGuiParam == null) {
            return;
        }

        String conDoc     = mGuiParam.trim();
        String parameters = "";                     // Parameter  -snc_mode=ON  -snc_partnername=p:CN=ABC, OU=TRUST, O=ORG, C=US

        // Quotes are stripped only when the string both starts and ends with one.
        if (conDoc.startsWith("\"") && conDoc.endsWith("\"") ) {
            conDoc = conDoc.substring(1, conDoc.length()-1);
        }

        if (conDoc.startsWith("/R/")
            || conDoc.startsWith("/H/")
            || conDoc.startsWith("/M/") )
        {
            // Parameterstring looks like:
            // "/H/host/S/sapms006 -snc_mode=ON -snc_partnername=\"ABC, CN=TRUST, O=ORG, C=US\""
            // or
            // "/H/host/S/8599 -snc_mode=ON -snc_partnername=\"ABC, CN=TRUST, O=ORG, C=US\""
            // or
            // "/H/host/S/8599"
            // or
            // "/M/ENJOY"               /M SAP messageserver
            // "/H/sapgw00"             /H SAP Gateway
            // "/R/SAPncss/DEV"         /R SAP router
            int pos = conDoc.indexOf(" ");
            // The route is everything before the first space. Options after it go to
            // parseGuiParam, which means a route cannot contain spaces.
            if (pos > 0 )
            {
                // Extract parameter up to mGuiParam
                parameters = conDoc.substring(pos+1);
                mHostSpec = conDoc.substring(0, pos);
            }
            else {
                mHostSpec = conDoc;
            }

            // SAPMS modification
            mHostSpec = resolveSAPMS(mHostSpec);
        }
        else
        {
            // Format parameterstring is:
            // "host port parameter..."
            int pos = conDoc.indexOf(" ");
            // In the "host port params" form, a string without a space leaves mHostSpec null.
            if (pos > 0)
            {
                String host = conDoc.substring(0, pos);
                conDoc = conDoc.substring(pos+1);

                pos = conDoc.indexOf(" ");
                if (pos > 0)
                {
                     String port = conDoc.substring(0, pos);
                     conDoc = conDoc.substring(pos+1);
                     // The port is built by text prefixing, not arithmetic. A given "00" yields
                     // "/S/3200", and "12" yields "/S/3212".
                     mHostSpec = "/H/"+host+"/S/32"+port;     // Port is "32" followed by the given number
                     parameters = conDoc;
                }
                else if (conDoc.length()  > 0)
                {
                    // Host and port only
                    String port = conDoc;
                    mHostSpec = "/H/"+host+"/S/32"+port;     // Port is "32" followed by the given number
                }
            }
        }

        if (parameters != null && parameters.length() > 0)
        {
            //  We have additional work to fo. Exctract snc parameters
            HashMap<String, String> parm = parseGuiParam(parameters);

            mSncname    = getAndRemove(kScGP_SNCNAME, parm);
            mSncop      = getAndRemoveInt(kScGP_SNCOP, parm);
            // A partner name given without an explicit QOP makes mSncop 9. This turns SNC on in
            // getConnectionString.
            if ((mSncname    != null && mSncname.length() > 0   ) &&
                (mSncop      == null))
            {
                // Available but no set, so enable
                mSncop = 9;
            }

            mTrace = getAndRemoveInt(kScGP_Trace, parm);

            mSuppotBitON  = getAndRemove(kScGP_SupBitOn, parm);
            mSuppotBitOff = getAndRemove(kScGP_SupBitOff, parm);
            mWan = getAndRemoveBool(kScGP_Wan, parm);

            mUpDownCp = getAndRemove(kScGP_updoCp, parm);

            // Only keys not consumed above are left, so this map holds the leftovers. It stays
            // null when there were no parameters.
            mUnknownParams = parm;
        }

        dump();
    }

    /**
     * This splits "key=value" and bare "key" tokens separated by spaces. Keys are stored exactly
     * as written, including any leading '-', and the map lookups are case-sensitive. A later
     * duplicate key overwrites an earlier one.
     */
    private HashMap<String, String> parseGuiParam(String paramStr)
    {
        HashMap<String, String> param = new HashMap<String, String>();

        for (int idx = 0; idx < paramStr.length(); idx++)
        {
            int pos  = paramStr.indexOf("=", idx);
            int pos2 = paramStr.indexOf(" ", idx);

            // An '=' that lies beyond the next space belongs to a later token, so the current
            // token is handled as a bare key.
            if (pos >= 0 && pos2 >= 0 && pos2 < pos) {
                // Parameter w/o "=" found
                pos = -1;
            }

            if (pos >= 0 )
            {
                // Key found
                String key = paramStr.substring(idx, pos);
                key = key.trim();

                String value = "";
                int posEnd = findValEnd(paramStr, pos+1);
                if (posEnd >= 0)
                {
                    value = paramStr.substring(pos+1, posEnd);
                    value = value.trim();
                    if (value.startsWith("\"") && value.endsWith("\"") ) {
                        value = value.substring(1, value.length()-1);
                    }
                    // The loop's idx++ then steps over the separating space after the value.
                    idx = posEnd;
                }
                else {
                    idx = pos;
                }

                if (key.length() > 0) {
                    param.put(key, value);
                }
            }
            else
            {
                // Key without value
                if (pos2 < 0) {
                    pos2 = paramStr.length();
                }

                // A bare token such as "/WAN" maps to an empty string.
                String key = paramStr.substring(idx, pos2);
                if (key.length() > 0) {
                    param.put(key, "");
                }
                idx = pos2;
            }
        }

        return param;
    }


    /**
     * Parserhelper to extract keys and value
     * @param paramStr The parameter string
     * @param idx Start index for searching end of param value
     * @return Index of the end of the param value
     */
    private int findValEnd(String paramStr, int idx)
    {
        // Seach end of parameter value. A value may be quoted like in:
        //  -snc_partnername="ABC, CN=TRUST, O=ORG, C=US"
        int posEnd = -1;
        // The counter becomes 1 for an opening quote, and every later quote lowers it. A space
        // ends the value only at 0. An unquoted value that contains a quote drops below 0, so the
        // value then runs to the end of the string.
        int quote = 0;

        String c = idx < paramStr.length() ? paramStr.substring(idx,idx+1) : "";
        if (c.equals("\""))
        {
            // Starting  quote found
            quote++;
            idx++;
        }

        for (int i = idx; i < paramStr.length(); i++)
        {
            c = paramStr.substring(i,i+1);

            if (c.equals("\"")) {
                quote--;
            }

            if (c.equals(" ") && quote == 0)
            {
                posEnd = i;
                break;
            }
        }

        // A value with no terminating space extends to the end of the string.
        if (posEnd < 0) {
            posEnd = paramStr.length();
        }

        return posEnd;
    }

    /**
     * The key is removed even when its value is not a number. In that case the result is null, the
     * same as when the key is absent.
     */
    private Integer getAndRemoveInt(String key, HashMap<String, String> parm)
    {
        Integer integer = null;
        String val = getAndRemove(key, parm);
        if (val != null)
        {
            try {
                integer = Integer.parseInt(val);
            }
            catch (NumberFormatException ex) {
                // Ignore parsing problems
            }
        }
        return integer;
    }


    private String getAndRemove(String key, HashMap<String, String> parm)
    {
        String val = null;

        if (parm.containsKey(key))
        {
            val = parm.get(key);
            parm.remove(key);
        }

        return val;
    }


    /**
     * Only presence counts, and any value after '=' is ignored. The result is TRUE or null, never
     * FALSE.
     */
    private Boolean getAndRemoveBool(String key, HashMap<String, String> parm)
    {
        Boolean val = null;

        if (parm.containsKey(key))
        {
            val = Boolean.TRUE;
            parm.remove(key);
        }

        return val;
    }


    private void dump()
    {
        if (!T.race("LANDSCAPE2")) {
            return;
        }

        T.race("LANDSCAPE2", "GuiParamParser.dump() ********************");

        if (mGuiParam != null) {
            T.race("LANDSCAPE2", "  GuiParam       : "+mGuiParam);
        }

        if (mHostSpec != null) {
            T.race("LANDSCAPE2", "  Hostspec       : "+mHostSpec);
        }

        if (mSncname != null) {
            T.race("LANDSCAPE2", "  SNCname        : "+mSncname);
        }

        if (mSncop != null) {
            T.race("LANDSCAPE2", "  SNCop          : "+mSncop);
        }

        if (mTrace  != null)
        {
            T.race("LANDSCAPE2", "  Trace          : "+mTrace);
        }


        if (mSuppotBitON != null)
        {
            T.race("LANDSCAPE2", "  SupBit ON      : "+mSuppotBitON);
        }

        if (mSuppotBitOff != null) {
            T.race("LANDSCAPE2", "  SupBit OFF     : "+mSuppotBitOff);
        }

        if (mUpDownCp != null) {
            T.race("LANDSCAPE2", "  Up/Download CP : "+mUpDownCp);
        }

        if (mWan != null) {
            T.race("LANDSCAPE2", "  WAN flag       : "+mWan);

        }

        if (mUnknownParams != null)
        {
            T.race("LANDSCAPE2", "  Params  : <"+ mUnknownParams.toString() +">");
        }

    }


    /**
     * Get the parameter as handed in
     * @return Copy of parameter string as originally handed in
     */
    public String getGuiParam()
    {
        return mGuiParam;
    }


    /**
     * Get the host specification as used e.g. by GuiConnectionOCX
     * @return String containing host specification like "/H/host/S/8599"
     *         or null if  it does not make sense to get host specification
     */
    public String getHostSpec()
    {
        return mHostSpec;
    }


    /**
     * Return the connection string for the provided gui parameter
     * @return  The string as needed for GuiConnectionOCX
     *         like "/H/host/S/8599"<br>
     *         returns null if connection cannot be determined
     */
    public String getConnectionString()
    {
        String conStr = getHostSpec();
        if (conStr == null)  {
            return null;
        }

        String additionalParams = "";

        // Get additional params
        if (getSncop() != null)
        {
            additionalParams += "&sncqop=" + getSncop();
            if ("0".equals(String.valueOf(getSncop())) == false) {
                // Enable SNC
                conStr += "&sncon=true";
            }
        }

        if (getSncname() != null) {
            additionalParams += "&sncname=" + getSncname();
        }


        if (getUpDownloadCodepage()  != null) {
            additionalParams += "&dcpg=" + getUpDownloadCodepage();
        }

        if (getWan() != null) {
            additionalParams += "&wan=" + getWan();
        }

        return conStr + additionalParams;
    }


    public String getSncname()
    {
        return mSncname;
    }

    public Integer getSncop()
    {
        return mSncop;
    }

    public HashMap<String, String> getUnknownParams()
    {
        return mUnknownParams;
    }


    public Integer getTrace()
    {
        return mTrace;
    }


    public Boolean getWan()
    {
        return mWan;
    }


    public String getUpDownloadCodepage()
    {
        return mUpDownCp;
    }


    /**
     * Parses key value paires like these:
     *  -n="CP de u/d" -g="host 3203" -cpg="1100"
     * @param data parameter string with single entries separated by space and beginning with "-"
     * @param shortCutData  Map reference to get parsing results
     * @return 0: no Error, 1: missing "=", 2: missing key
     */
    public static int parseShortcutIniData(String data, HashMap<String, String> shortCutData)
    {
        int err = 0;

        String[] params = data.split(" -");
        for (int i = 0; i < params.length; i++)
        {
            int pos = params[i].indexOf("=");
            // This check runs before the empty-segment check, so an empty segment also ends
            // parsing with error 1. Pairs parsed before the error remain in shortCutData.
            if (pos <= 0)
            {
                // Error: no key/value pair!
                T.raceError("parseShortcutIniData error: missing \"=\" in <params[i]> \n  data to parse: <"+data+">");
                err = 1;
                break;
            }

            if (params[i].length() == 0) {
                continue;
            }

            String key = params[i].substring(0, pos);
            // Remove "-"
            if (i == 0 && key.startsWith("-")) {
                if (key.length() > 1) {
                    key = key.substring(1);
                }
                else {
                    err = 2;
                    T.raceError("parseShortcutIniData error: missing key in <params[i]> \n  data to parse: <"+data+">");
                    return err;
                }
            }


            // Values are trimmed and their surrounding quotes removed. Quoted values may contain
            // '=' but not " -".
            String value = params[i].substring(pos+1);
            value        = value.trim();

            // Remove quotes if needed
            if (value.startsWith("\"") && value.endsWith("\"") ) {
                value = value.substring(1, value.length()-1);
            }

            shortCutData.put(key, value);
        }

        return err;
    }


    /**
     * Parses key value paires like these:
     *  -n="CP de u/d" -g="host 3203" -cpg="1100"
     * @param data parameter string with single entries separated by space and beginning with "-"
     * @param shortCutData  Map reference to get parsing results
     * @return 0: no Error, -1: syntax error, &gt; 0: incomplete key/value
     */
    public static int parseShortcutIniData2(String data, HashMap<String, String> shortCutData)
    {
        // On state change we finish processing of stuff
        // We finish processing one key/value at each state transistion
        int     state   = 0;
        // Starting at -1 lets the pre-increment at the loop top read index 0 first.
        int     index   = -1;
        String  error   = "";

        // Parse result:
        String key   = "";
        String value = "";

        // Helper to fetch key and value
        String str = "";
        char   c   = ' ';
        // This flag is never cleared by a new pair. That is safe because state 3 is only left
        // through a quote that is not escaped.
        boolean escape = false;

        while (state >= 0)
        {
            // Next char to parse
            index++;
            if (index >= data.length()) {
                break;
            }

            c = data.charAt(index);

            // Parse the string
            if (state == 0)
            {
                if (c == '-')
                {
                    // Start of a new key/value
                    key   = "";
                    value = "";
                    str   = "";
                    state = 1;
                }
                else if (c == ' ') {
                    // Ignore spaces between key/value pairs
                }
                else
                {
                    error = "[-] expected but <"+c+"> found index: "+index;
                    state = -1;
                }
            }
            else if (state == 1)
            {
                // Read key
                if (c == '=')
                {
                    key   = str;
                    str   = "";
                    state = 2;
                }
                else
                {
                    // collect key
                    str = str + c;
                }
            }
            else if (state == 2)
            {
                if (c == '"')
                {
                    state = 3;
                }
                else
                {
                    error = "[\"] expected but <"+c+"> found index: "+index;
                    state = -1;
                }
            }
            else if (state == 3)
            {
                // Read value until closing quote found.
                // An escaped quote is taken as quote character, other escapes are kept:
                // aaa\"bb\"cc -> aaa"bb"cc
                if (c == '"'  &&  escape == false)
                {
                    value = str;
                    str   = "";
                    state = 4;
                }
                else if (c == '"'   &&  escape)
                {
                    escape = false;
                    str   = str + c;
                }
                else if (escape)
                {
                    escape = false;
                    // A backslash before anything other than a quote is kept literally, so "a\\nb"
                    // stays two characters plus 'n'.
                    str = str + '\\';
                    str = str + c;
                }
                else if (c == '\\')
                {
                    escape = true;
                }
                else
                {
                    str = str + c;
                }
            }
            else if (state == 4)
            {
                // Ready for this key/value: write result and continue
                state = 0;
                shortCutData.put(key, value);
                T.race("LANDSCAPE2", "parseShortcutIniData <"+key+"> val: <"+value+">");
            }

        } // end of: while (state >= 0)

        // Write result if pending
        if (state == 4)
        {
             state = 0;
             shortCutData.put(key, value);
             T.race("LANDSCAPE2", "parseShortcutIniData <"+key+"> val: <"+value+">");
        }


        // State > 0: incomplete key/value found
        if (state > 0)
        {
            // The error text is rebuilt here so that it describes where an incomplete pair
            // stopped.
            error = "";
            if (state == 1)      {
                error = "expected <=> but found <" + c + ">  index: " + index;
            }
            else if (state == 3) {
                error = "expected <\"> but found <" + c + ">  index: " + index;
            }
            else                 {
                error = "Wrong state: "+ state +" index: " + index+"  last char: <" + c + "> <" + str + ">";
            }

        }

        if (error.length() > 0) {
            T.raceError("parseShortcutIniData error: " + error + "\n  data to parse: <" + data + ">");
        }

        return state;
    }
}
