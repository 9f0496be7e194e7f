package com.sap.platin.r3.logon;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.r3.util.JniTraceAdaptor;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.StringReader;
import java.net.InetAddress;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

/***************************************************************************
 * Use the msg server to extract the other available app servers
 **************************************************************************/
public class GuiMsgServerInfo {
  /*************************************************************   
  * Public inner class descibing an Application Server or Group
  **************************************************************/
  public static class MSInfo {
    /**
     * Entry kind as set by the section header of the message server reply.
     */
    public static final int MS_UNDEFINED = 0;
    public static final int MS_GROUP = 1;
    public static final int MS_APPSERVER = 2;
    /**
     * Indexes into mData; the first four follow the backslash-separated token order of a reply
     * line, FQDN and HOSTSPEC are derived.
     */
    public static final int NAME = 0;
    public static final int ADDRESS = 1;
    public static final int PORT = 2;
    public static final int SNCDATA = 3;
    public static final int FQDN = 4; // fully qualified domain name
    public static final int HOSTSPEC = 5;
    public static final int MAX = HOSTSPEC;

    private String[] mData = new String[MAX+1];
    private int mType = MS_UNDEFINED;

    /*************************************************************
     * Base constructor
     ************************************************************/
    public MSInfo() {
      // Every slot starts as "" so equals, hashCode and toString never meet null, even for slots
      // the data array does not fill.
      for (int i=0; i<mData.length; i++)
        mData[i] = "";
    }
    /*************************************************************
     * Constructor
     * @param data (name, address, port)
     * @param dataType MS_GROUP or MS_APPSERVER
     * @param domainSuffix rest of DNS-Domain-Name without Hostname
     ************************************************************/
    public MSInfo(String[] data, int dataType, String domainSuffix) {
      this();
      mType = dataType;
      // data may hold at most MAX+1 entries; parseList passes four, and a null token there
      // overwrites the "" default.
      System.arraycopy(data, 0, mData, 0, data.length);
      // For groups the address token is used as the host; app servers get name plus domain suffix,
      // e.g. name "app1", suffix "corp.example" gives "app1.corp.example", and with an empty
      // suffix "app1.".
      if (dataType == MS_GROUP)
        mData[FQDN] = mData[ADDRESS];
      else
        mData[FQDN] = mData[NAME] + "." + domainSuffix;
      // Connect string such as "/H/app1.corp.example/S/3200" built from FQDN and port.
      mData[HOSTSPEC] = "/H/"+mData[FQDN]+"/S/"+mData[PORT];
    }
    /*************************************************************
     * @return type of this object
     ************************************************************/
    public int getType() {
      return mType;
    }
    /*************************************************************
     * @param type one of NAME, ADDRESS, PORT, SNCDATA, FQDN, HOSTSPEC
     * @return data value or null if type is out of range
     ************************************************************/
    public String getValue(int type) {
      String retVal = null;
      if (type >=0 && type <= MAX)
        retVal = mData[type];
      return retVal;
    }
    /*************************************************************
     * return a string describing the app server
     ************************************************************/
    public String toString() {
      String retVal = "(none)";
      if (getType() != MS_UNDEFINED) {
        retVal = mData[NAME];
        if (getType() == MS_APPSERVER)
          retVal += ":" + mData[PORT];
      }
      return retVal;
    }
    /*************************************************************
     * return a hash code for this object 
     ************************************************************/
    public int hashCode() {
      // Same fields as equals, so equal objects give equal hashes.
      StringBuffer tmp = new StringBuffer();
      for (int i=0; i<=MAX; i++) {
        tmp.append(mData[i]);
      }
      tmp.append(getType());
      int retVal = tmp.toString().hashCode(); 
      return retVal;
    }
    /*************************************************************
     * return true if this object is identical to the other
     ************************************************************/
    public boolean equals(Object obj) {
      boolean retVal = true;
      if (obj == null || !(obj instanceof MSInfo))
        return false;
      MSInfo info = (MSInfo)obj;
      if (info.getType() != getType())
        return false;
      for (int i=0; i<=MAX; i++) {
        // getValue never returns null here because both objects have MAX+1 slots filled with
        // non-null strings.
        if (!mData[i].equals(info.getValue(i))) {
          retVal = false;
          break;
        }
      }
      return retVal;
    }
  }
  /*************************************************************   
  * inner Comparator class
   *************************************************************/
  public class GroupComparator implements Comparator<String> {
    /*************************************************************
     * Compare -- sort group "PUBLIC" before "SPACE"
     ************************************************************/
    public int compare(String o1, String o2) {
      // Plain lexical order, except that "PUBLIC" sorts before "SPACE" when o1 is one of them; all
      // other pairs keep compareTo.
      int retVal = o1.compareTo(o2);
      if (o1.equals("PUBLIC") || o1.equals("SPACE")) {
        if (o1.equals(o2))
          retVal = 0;
        else {
          if (o1.equals("PUBLIC") && o2.equals("SPACE"))
            retVal = -1;
          else if (o1.equals("SPACE") && o2.equals("PUBLIC"))
            retVal = 1;
        }
      }
      return retVal;
    }
  }
  /*************************************************************
   * Lookup tables filled from the message server reply
   ************************************************************/
  private Map<String, MSInfo> mServerTable = null;
  private Map<String, MSInfo> mHostTable = null;
  private Map<String, MSInfo> mGroupTable = null;
  private Map<String, MSInfo> mSNCnameTable = null;
  
  private String mMsgServer = null;
  private String mDomainSuffix = "";

  /***************************************************************************
   * Constructor
   * @param msgServer name of the msg server
   **************************************************************************/
  public GuiMsgServerInfo(String msgServer) throws Exception {
    if (T.race("LOGON")) {
      T.race("LOGON","new GuiMsgServerInfo("+msgServer+")");
    }
    Comparator<String> groupComparator = new GroupComparator();
    mServerTable = new TreeMap<String, MSInfo>();
    mHostTable = new HashMap<String, MSInfo>();
    // Groups are iterated in the order set by GroupComparator; servers sort by their "name:port"
    // key.
    mGroupTable = new TreeMap<String, MSInfo>(groupComparator);
    mSNCnameTable = new HashMap<String, MSInfo>();

    // Checked after the tables are created so the getters still work if a caller catches the
    // exception.
    if (msgServer == null || msgServer.length() == 0) {
      throw new Exception("Invalid message server name '"+msgServer+"'");
    }
    mMsgServer = msgServer;
    int pos;
    // Assumes the string starts with a three-character "/H/" prefix; a shorter string throws
    // StringIndexOutOfBoundsException.
    String hostName = msgServer.substring(3); // skip /H/
    pos = hostName.indexOf("/S/"); // remove service name (/S/3600)
    // Without "/S/" no domain suffix is derived and the service name is not resolved, so app
    // server FQDNs end with a bare dot.
    if (pos >= 0) {
      hostName = hostName.substring(0, pos);

/* 
 * check whether a given hostname is in reality an IP address and resolve 
 * the IP address if necessary 
 */
      byte inet4addr[] = new byte[4];
      // A dotted IPv4 address is reverse-resolved so the domain suffix comes from a host name, not
      // from the address digits.
      inet4addr = inetAddrToNumericFormat(hostName,4);
      if (inet4addr != null) {
        InetAddress addr = InetAddress.getByAddress(inet4addr);
        hostName = addr.getCanonicalHostName();
      }

      // Everything after the first dot of a host name (not a dotted address) becomes the suffix,
      // e.g. "ms.corp.example" gives "corp.example".
      pos = hostName.indexOf(".");
      if (pos >= 0 && inetAddrToNumericFormat(hostName,4) == null)
        mDomainSuffix = hostName.substring(pos+1);
      pos = msgServer.toUpperCase().indexOf("/S/SAPMS");
      if (pos >= 0) {
        // Keeps "sapms..." after "/S/"; resolvePort maps the service name to a number and leaves
        // the string unchanged when it returns null.
        String sapmsPort = msgServer.substring(pos+3);
        String port = GuiConfiguration.resolvePort(sapmsPort);
        if (port != null) {
          String start = msgServer.substring(0, pos);
          msgServer = start + "/S/" + port; 
          if (T.race("CON")) {
            T.race("CON", "new GuiMsgServerInfo(): replaced <"+sapmsPort+"> with port: " + port + "  MsgServer: " + msgServer);
          }
        }
      }
    }
    
    String msgServerInfo = JniTraceAdaptor.getMessageServerInfo(msgServer);
    if (T.race("LOGON")) {
      T.race("LOGON","GuiMsgServerInfo: server returned:\n" + msgServerInfo);
    }
    // A valid reply starts with "@" (the section headers); any other text is an error message from
    // the server call.
    if (!msgServerInfo.startsWith("@")) {
      throw new Exception("Connect to message server failed: \n" +msgServerInfo);
    }
    parseList(msgServerInfo);
  }
  /*************************************************************
   * Return the Msg server used to obtain this object.
   * @return the msg server name (maybe non fully qualified)
   ************************************************************/
  public String getMsgServer() {
    return mMsgServer;
  }  
  /***************************************************************************
   * Return the available servers.
   *  
   * @return `Set` of server entries, or `null` if there are none.
   **************************************************************************/
  public Set<Entry<String, MSInfo>> getAvailableServers() {
    // Returns a live view of the table; empty is reported as null, so callers must check for null,
    // not for emptiness.
    Set<Entry<String, MSInfo>> en = mServerTable.entrySet();
    if (en.isEmpty())
      return null;

    return en;
  }
  /***************************************************************************
   * Return the available groups.
   *  
   * @return `Set` of group entries, or `null` if there are none.
   **************************************************************************/
  public Set<Entry<String, MSInfo>> getAvailableGroups() {
    Set<Entry<String, MSInfo>> en = mGroupTable.entrySet();
    if (en.isEmpty())
      return null;

    return en;
  }
  /***************************************************************************
   * Return the info for the given group.
   *  
   * @return `MSInfo` of the group, or `null` if not found.
   **************************************************************************/
  public MSInfo getHostSpecByGroup(String group) {
    if (group == null)
      return null;
    return mGroupTable.get(group);
  }
  /***************************************************************************
   * Return the info for the given server.
   *  
   * @return `MSInfo` of the server, or `null` if not found.
   **************************************************************************/
  public MSInfo getHostSpecByServer(String server) {
    MSInfo retVal = null;
    if (server == null)
      return null;
    retVal = mServerTable.get(server);
    // Lets callers look up a server by "fqdn:port" as well as by "name:port".
    if (retVal == null) // if not found in server-table, try host-table
      retVal = mHostTable.get(server);
    return retVal;
  }
  /*****************************************************************************
   * get the SNC data for the given server or group
   * @param serverorgroup name of a server or group
   * @return corresponding SNC name or null if not found
   ****************************************************************************/
  public String getSNCname(String serverorgroup) {
    String retVal = null;
    if (serverorgroup == null)
      return null;
    MSInfo info = mSNCnameTable.get(serverorgroup);
    if (info != null)
      retVal = info.getValue(MSInfo.SNCDATA);
      
    return retVal;
  }

  /*****************************************************************************
   * Converts a numeric dotted address string into its bytes.
   *
   * Does not handle octal or hex address formats.
   *
   * @param      String -  numeric address.
   * @param      int -  number of address bytes.
   * @return :   byte[] - the address bytes if `src' is a valid input, else null.
   ****************************************************************************/
  private byte[] inetAddrToNumericFormat(String src, int size)
  {
    if(src.length() == 0)
      return null;

    byte dst[] = new byte [size];
    char srcb[] = src.toCharArray();
    boolean saw_digit = false;
    int octets = 0, ch;
    // index of the byte currently being modified
    int cur = 0;
    int sum;
    
    for (int i=0;  i < srcb.length;  ){
      ch = srcb [i++];
      if ( Character.isDigit( (char) ch ) )
      {
        // Accumulates the current octet in decimal; masking with 0xff reads the stored byte as
        // unsigned.
        sum = (dst [cur] & 0xff )*10 + (Character.digit((char)ch, 10) & 0xff);
        if (sum > 255)
          return null;
        dst [cur] = (byte) (sum & 0xff);
        if (! saw_digit)
        {
          if (++octets > size)
            return null;
          saw_digit = true;
        }
        continue;
      } else if (ch == '.'){
          if (! saw_digit)
            return null;
          saw_digit = false;
          // A fifth dot-separated group is rejected before cur would run past the array.
          if (octets == size)
            return null;
          cur++;
          dst [cur] = 0;
          continue;
      }
      return null;
    }
    if (octets < size)
      return null;
    return dst;
  }
 /***************************************************************************
   * Parse the list of msg server -- find the list of groups and the list of
   * application servers.
   *
   *@param msgServerinfo String containing list of groups
   **************************************************************************/
  private void parseList(String msgServerinfo) {
    BufferedReader reader = new BufferedReader(new StringReader(msgServerinfo));
    // Loop and parse each line.
    try {
      String line= "";
      int dataType = MSInfo.MS_UNDEFINED;
      // The null check in the loop condition ends parsing; the continue on null jumps straight to
      // it.
      while (line != null) {
        line = reader.readLine();
        if (line == null || line.trim().length() == 0)
          continue;
        if (line.startsWith("@APPSERVERS")) {
          dataType = MSInfo.MS_APPSERVER;
          continue;
        }
        if (line.startsWith("@GROUPS")) {
          dataType = MSInfo.MS_GROUP;
          continue;
        }
        // Only the first four tokens are kept; SNC data defaults to "no SNC" when a line has just
        // three.
        String[] tokens = new String[MSInfo.SNCDATA+1];
        int i=0;
        tokens[MSInfo.SNCDATA] = "no SNC";
        // The separator is a single backslash; StringTokenizer skips empty tokens, so "a\\\\b"
        // yields two tokens.
        StringTokenizer strtok = new StringTokenizer(line,"\\");
        while(strtok.hasMoreTokens() && i < MSInfo.SNCDATA+1)
          tokens[i++] = strtok.nextToken();
        if (tokens[0] == null || tokens[1] == null || tokens[2] == null) {
          T.raceError("GuiMsgServerInfo.parseList: invalid line '"+line+"'");
          continue;
        }
        else {
          if (T.race("LOGON")) {
            T.race("LOGON","GuiMsgServerInfo.parseList: tokens: ["
             +tokens[0]+"]["+tokens[1]+"]["
             +tokens[2]+"]["+tokens[MSInfo.SNCDATA]+"]");
          }
        }
        // Lines before any section header get MS_UNDEFINED and are built but stored in no table.
        MSInfo info = new MSInfo(tokens, dataType, mDomainSuffix);
        if (dataType == MSInfo.MS_APPSERVER) {
          String key1 = tokens[0]+":"+tokens[2];
          String key2 = info.getValue(MSInfo.FQDN)+":"+tokens[2];
          // A later line with the same key replaces the earlier entry in every table.
          mServerTable.put(key1, info);
          mHostTable.put(key2, info);
          mSNCnameTable.put(key1, info); // fill also SNCname table 
          mSNCnameTable.put(key2, info); // fill also SNCname table 
        } else if (dataType == MSInfo.MS_GROUP) {
          mGroupTable.put(tokens[0], info);
          // Group and server keys share mSNCnameTable, so a group named like a "name:port" key
          // would overwrite that server's entry.
          mSNCnameTable.put(tokens[0], info); // fill also SNCname table 
        }
      }
    } catch (Exception e) {
      // Parse errors are only traced; tables keep whatever lines were read before the failure.
      T.raceError("GuiMsgServerInfo.parseList: " + e);
    }
  }
}
