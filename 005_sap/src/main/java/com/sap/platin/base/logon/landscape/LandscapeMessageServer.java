package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * LandscapeMessageServer represents a Messageserver in a Landscape.
 */
public class LandscapeMessageServer extends LandscapeDataNameDesc {

    /**
     * Type of Application Server
     */
    public enum ServerType { ITS, DIAG, RFC }

    public static final String kSAPMS = "sapms";
    public static final String kITSServerSelect = "serverselITS";
    public static final String kRFCServerSelect = "serverselRFC";
    public static final String kDIAGServerSelect = "serverselDIAG";
    
    // XML definitions
    public static final String kNODE_Messageserver = "Messageserver";
    public static final String kATTR_MsgServerHost = "host";
    public static final String kATTR_MsgServerPort = "port";
    public static final String kATTR_RouterId = "routerid";
    public static final String kATTR_LDAPId = "ldapid";
    public static final String kATTR_HTTPPort = "http_port";


    /**
     * Property list shared by all instances; built lazily on the first getProperties() call and
     * kept for the life of the class.
     */
    private static Vector<String> mProperties = null;

    /**
     * Constructor
     * @param msNode   a given XMLNode
     */
    public LandscapeMessageServer(XMLNode msNode) {
        super(msNode);
        // Runs after super(msNode) so the node data is present; any mandatory property still
        // missing gets its type default written back.
        checkData();
    }

    /**
     * Constructor
     * @param name   Name of the Messageserver
     */
    public LandscapeMessageServer(String name) {
        super(name);
        checkData();
    }

    /**
     * Copy current instance.
     *
     * @return New copy of the current instance
     */
    public Object clone() {
        // Deep-copies the XML node, so edits to the clone never touch this instance's node; the
        // copy still passes through checkData().
        XMLNode xmlNode = (XMLNode) this.getXMLNode().cloneAll();
        return new LandscapeMessageServer(xmlNode);
    }

    /**
     * Returns an enumeration of all the properties of this object.
     * The elements of the enumeration are of the type <code>String</code>.
     * Note: The client must not modify the elements of this enumeration.
     *
     * @return  an enumeration of all the <code>String</code>
     *          properties of this object.
     */
    public Enumeration<String> getProperties() {
        // Lazy init without locking: two threads may both build the list, but each builds the same
        // content, so the last write wins harmlessly.
        if (mProperties == null) {
            Vector<String> props = new Vector<String>();
            for (Enumeration<String> sprops = super.getProperties();
                 sprops.hasMoreElements(); ) {
                props.add(sprops.nextElement());
            }
            // Order matters to callers that enumerate: inherited properties first, then host,
            // port, router id, LDAP id and HTTP port.
            props.add(kATTR_MsgServerHost);
            props.add(kATTR_MsgServerPort);
            props.add(kATTR_RouterId);
            props.add(kATTR_LDAPId);
            props.add(kATTR_HTTPPort);
            mProperties = props;
        }
        return mProperties.elements();
    }


    public boolean isMandatory(String key) {
        // Only name, host and port are added as mandatory here; router id, LDAP id and HTTP port
        // stay optional and get no default.
        boolean mandatory = super.isMandatory(key) ||
                            "name".equals(key) ||
                            kATTR_MsgServerHost.equals(key) ||
                            kATTR_MsgServerPort.equals(key);
        return mandatory;
    }

    private void checkData() {
        // The uuid is set before the mandatory check, so the loop below never sees a missing
        // "uuid" coming from this step.
        LandscapeUtil.initUUID(this, "uuid");
        Enumeration<String> keys = getProperties();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            if (isMandatory(key) && !hasProperty(key)) {
                // Assumes a default exists for every mandatory key of a Messageserver; a null
                // default would throw here.
                Object defVal = LandscapeProperties.getDefault(LandscapeProperties.getType(kNODE_Messageserver, key));
                setProperty(key, defVal.toString());
            }
        }
    }

    /**
     * Returns the node name
     *
     * @return the node name
     */
    public String getNodeName() {
        return kNODE_Messageserver;
    }

    /**
     * method to get the Messageserver
     *
     * @return host  Messagerserver string
     */
    public String getMsgServerHost() {
        return getProperty(kATTR_MsgServerHost);
    }

    /**
     * Sets the Messageserver for this node
     *
     * @param  msgServer  the Messageserver name
     */
    public void setMsgServerHost(String msgServer) {
        setProperty(kATTR_MsgServerHost, msgServer);
    }

    /**
     * method return the Messageserver port
     *
     * @return msgport Messagerserver port
     */
    public String getMsgServerPort() {
        return getProperty(kATTR_MsgServerPort);
    }

    /**
     * Method to receive the MessageServer port.
     * @return  the MS port as number
     */
    public int getMsgServerPortAsNum() {
        // Returns 0 when the port is missing or not a number, e.g. "32xx" gives 0, so callers
        // treat 0 as "no valid port".
        int portNum = 0;
        try {
            if (getMsgServerPort() != null) {
                portNum = Integer.valueOf(getMsgServerPort()).intValue();
            }
        }
        catch (NumberFormatException e) {}
        
        return portNum;
    }
    
    /**
     * Sets the port for this node
     *
     * @param  msgServerPort  the Message Server port
     */
    public void setMsgServerPort(String msgServerPort) {
        setProperty(kATTR_MsgServerPort, msgServerPort);
    }

    /**
     * Method to receive the assigned router id.
     * @return  the id of the router
     */
    public String getRouterID() {
        return getProperty(kATTR_RouterId);
    }

    /**
     * Method to set the router id.
     * @param uuid  the uuid of the router
     */
    public void setRouterID(String uuid) {
        setProperty(kATTR_RouterId, uuid);
    }
    
    /**
     * Method to receive the assigned LDAP id.
     * @return  the id of the LDAP 
     */
    public String getLdapID() {
        return getProperty(kATTR_LDAPId);
    }

    /**
     * Method to set the LDAP id.
     * @param uuid  the uuid of the LDAP
     */
    public void setLdapID(String uuid) {
        setProperty(kATTR_LDAPId, uuid);
    }

    /**
     * method return the HTTP port of the Messageserver
     *
     * @return the HTTP port
     */
    public String getHttpPort() {
        return getProperty(kATTR_HTTPPort);
    }

    /**
     * Sets the HTTP port for this node
     *
     * @param  msgServerPort  the HTTP port
     */
    public void setHttpPort(String msgServerPort) {
        setProperty(kATTR_HTTPPort, msgServerPort);
    }

    /**
     * Creates the url for MS access.
     * 
     * @return the url for MS access.
     */
    public String getMSLogonUrl() {
        String url = null;
        String host = getMsgServerHost();
        String port = getHttpPort();
        
        if (host != null && port != null) {
            url = "http://" + host + ":" + port;
            url += "/msgserver/text/logon";
        }
        
        return url;
    }
    
    /**
     * Gets the possible application server from the message server.
     * The URL format of the entries depends on the server type.
     * 
     * @param srvType The server type
     * @return List of possible application server, each entry consist of a String
     * array from length 3 or 4. The first entry contains the server selection id,
     * the second the protocol and the hostname. The third a formated URL, which depends
     * on the server type. Setting srvType to null means all types are searched.
     */
    public ArrayList<String[]> getAppServer(ServerType srvType) {
        // Maps each accepted protocol token to its selection id; plain and secure variants share
        // one id, so RFC and RFCS entries are sorted together.
        HashMap<String,String> protokoll = new HashMap<String,String>();
        
        if (srvType == null || srvType.equals(ServerType.RFC)) {
            protokoll.put("RFC", kRFCServerSelect);
            protokoll.put("RFCS", kRFCServerSelect);
        }

        if (srvType == null || srvType.equals(ServerType.DIAG)) {
            protokoll.put("DIAG", kDIAGServerSelect);
            protokoll.put("DIAGS", kDIAGServerSelect);
        }
        
        if (srvType == null || srvType.equals(ServerType.ITS)) {
            protokoll.put("HTTP", kITSServerSelect);
            protokoll.put("HTTPS", kITSServerSelect);
        }
        
        return getLogonServer(protokoll);
    }

    /**
     * Reads the application server of the message server for the given protocols.
     * 
     * @param protokoll maps the accepted protocols to their server selection id
     * @return list of all available application server. Each String[] in the list 
     * corresponds to one application server
     * 
     * @see LandscapeMessageServer#getAppServer
     */    
    private ArrayList<String[]> getLogonServer(HashMap<String,String> protokoll) {
        String uriString = getMSLogonUrl();
        ArrayList<String[]> list = null;
        
        // Returns null, not an empty list, when no logon URL can be built; a read error instead
        // yields the entries read so far.
        if (uriString != null) {
            list = new ArrayList<String[]>();
            LandscapeUtil.LSReader reader = null;
            try {
                reader = LandscapeUtil.getLSReader(uriString, "UTF-8");
                if (reader != null && reader.getBr() != null) {
                    String line = null;
                    while ((line = reader.getBr().readLine()) != null) {
                        line = line.trim();
                        if (line.length() == 0) {
                            // skip empty lines
                            continue;
                        }
                        
                        // Splits on single whitespace characters, so two spaces in a row produce
                        // an empty element and shift the later fields.
                        String[] elems = line.split("\\s");
                        // A line needs at least protocol, host and port; shorter lines and unknown
                        // protocols are skipped.
                        if (elems.length > 2) {                                
                            String proto = elems[0];
                            String entryId = protokoll.get(proto);
                            
                            if (entryId != null) {
                                String host = elems[1];
                                String port = elems[2];
                                String[] data = null;
                                String svrUrl = host + ":" + port;
                                if (entryId.equals(kITSServerSelect)) {
                                    svrUrl = proto.toLowerCase() + "://" + svrUrl;
                                    data = new String[] {entryId, proto + " " + host, svrUrl};
                                } 
                                else {
                                    String param = "";
                                    // Extra fields are joined with a trailing space each, e.g. "a
                                    // b" becomes "a b "; with no extras the fourth element is "".
                                    for (int i = 3; i < elems.length; ++i) {
                                        param += elems[i] + " ";
                                    }
                                    data = new String[] {entryId, proto + " " + host, svrUrl, param};
                                }
                                insert(list, data);
                            }
                        }
                    }                        
                    
                }
            } catch (IOException e) {
                com.sap.platin.trace.T.raceError(
                    "Error in connecting to the server <" + uriString + ">", e);
            } finally {
                // Closes the reader on every path, including after an IOException.
                if (reader != null) {reader.close();}
            }
        }
        
        return list;
    }

    /**
     * Method to insert a <code>data</code> into the list <code>list</code>. The insert
     * is done in a way so the list is always in correct sort order.
     * @param list      the destination list where the data are inserted
     * @param data      the data to insert
     */
    private void insert(ArrayList<String[]> list, String[] data) {
        // Search place to insert the data in the list
        int idx = -1;
        // Stops at the first entry that sorts after the new one, so equal entries keep their
        // arrival order and the list stays sorted.
        for (int i = 0; idx < 0 && i < list.size(); ++i) {
            String[] data0 = list.get(i);
            if (compare(data0, data) > 0)
                idx = i;
        }
        
        // Add to the list
        if (idx < 0)
            idx = list.size();
        
        list.add(idx, data);
    }

    /**
     * Compares two list entries
     * @param o1    first entry
     * @param o2    second entry
     * @return a negative value, 0 or a positive value depending on the order
     */
    private static int compare(String[] o1, String[] o2) {
        // Sorts by selection id, then by URL field, both ignoring case; the protocol/host field is
        // not compared.
        int comp = o1[0].compareToIgnoreCase(o2[0]);
        if (comp == 0) {
            comp = o1[2].compareToIgnoreCase(o2[2]);
        }

        return comp;
    }

    /**
     * Gets the possible logon groups of the server.
     * 
     * @return a list of String[], each entry contains the following informations:
     * String[0] the name of the logon group
     * String[1] the URL of the logon group
     */
    public ArrayList<String[]> getMsgGroups() {
        ArrayList<String[]> list = null;
        String host = getMsgServerHost();
        String port = getHttpPort();

        // Same null rule as getLogonServer: null when host or HTTP port is missing; entries are
        // kept in server order, unsorted.
        if (host != null && port != null) {
            String url = "http://" + host + ":" + port;
            url += "/msgserver/text/lglist";

            list = new ArrayList<String[]>();
            LandscapeUtil.LSReader reader = null;
            
            try {
                reader = LandscapeUtil.getLSReader(url, "UTF-8");
                if (reader != null && reader.getBr() != null) {
                    String line = null;
                    while ((line = reader.getBr().readLine()) != null) {
                        line = line.trim();
                        if (line.length() == 0) {
                            // skip empty lines
                            continue;
                        }
                        
                        String[] elems = line.split("\\s");
                        
                        // get host and port of the logon group
                        if (elems.length > 2) {
                            // Each entry holds only group name and "host:port"; fields after the
                            // port are dropped.
                            String svrUrl = elems[1] + ":" + elems[2];
                            String[] data = new String[] {elems[0], svrUrl};
                            list.add(data);
                        }
                    }
                }
            } catch (IOException e) {
                com.sap.platin.trace.T.raceError(
                    "Error in connecting to the server <" + url + ">", e);
            } finally {
                if (reader != null) {reader.close();}
            }
        }

        return list;
    }

    /**
     * Gets the hostspec of this message server.
     * @return     the hostspec as String
     */
    public String getMessageServerHostspec() {             
        return LandscapeUtil.getMessageServerHostspec(getMsgServerHost(),
                                                      getMsgServerPort());
    }
    
    /**
     * Gets the group hostspec of this message server.
     * @return     the hostspec as String
     */
    public String getGroupMSHostspec() {             
        return LandscapeUtil.getGroupMSHostspec(getMsgServerHost(),
                                                getMsgServerPort());
    }
    
    
    /**
     * Gets the destination hostspec of the message server, i.e. including the router
     * string to reach the message server.
     *
     * @param  land   the landscape, in which this server is defined
     * @param  routerId String  The router UUID for which we are looking
     * @return        String  The hostspec including the router string
     */
    public String getMessageServerHostspec(Landscape land, String routerId) {
        // Any non-empty router id prefixes the router string; an unknown id is traced and the
        // plain hostspec is returned.
        String msHostSpec = getMessageServerHostspec();
        
        // Check if we are not addressing the MS locally - then we need also a router
        if (routerId != null && routerId.length() > 0 &&
            msHostSpec.length() > 0) {
            
            LandscapeRouter router =
                                     land.getRouters().get(routerId);
            if (router != null) {
                msHostSpec = router.getRouterString() + msHostSpec;
            }
            else
                com.sap.platin.trace.T.raceError(
                    "LandscapeMessageserver.getMessageServerHostspec()"
                    + "  Router <" + routerId + "> not found!");
        }
        return msHostSpec;
    }

    /**
     * Replaces this message server with a new message server.
     * All ids pointing to this message server are changed to point
     * to the new message server.
     *
     * @param land         the Landscape, the message server is located in
     * @param msNew        the new message server
     */
    public void replace(Landscape land, LandscapeMessageServer msNew) {
        // "msid" is the property name under which other landscape entries refer to this message
        // server.
        super.replace(land, msNew, "msid");
    }

    /**
     * Comparator method.
     * 
     * @param lsNSD The LandscapeData object to compare this message server to
     * @return 0 if both are equal, otherwise a value less or greater than 0
     * depending on the order.
     */
    public int compare(Object lsNSD) {   
        if (lsNSD instanceof LandscapeMessageServer) {
            LandscapeMessageServer ms2 = (LandscapeMessageServer) lsNSD;
            // Orders same-named servers with equal host by port descending, e.g. ports 3600 and
            // 3601 give 1; a valid port sorts before an invalid one.
            if (getName().equals(ms2.getName())) {
                if (getMsgServerHost() != null) {        
                    if (getMsgServerHost().equals(ms2.getMsgServerHost())) {
                        int portNum = getMsgServerPortAsNum();
                        int portNum2 = ms2.getMsgServerPortAsNum();
                        
                        // Two invalid ports (both 0) return 1 both ways, so this order is not
                        // symmetric.
                        if (portNum > 0 && portNum2 > 0)
                            return portNum2 - portNum;
                        
                        if (portNum > 0)
                            return -1;
                        else
                            return 1;
                    }
                }
                else {
                    // A null host sorts first against a non-null one; different hosts fall back to
                    // the superclass order.
                    if (ms2.getMsgServerHost() == null)
                        return 0;
                    else
                        return -1;
                }
            }
        }
        return super.compare(lsNSD);
    }

    /**
     * Checks whether host and a positive port are set.
     * @return true if the message server data are valid
     */
    public boolean isValid() {   
        if (    getMsgServerPort() != null 
            &&  getMsgServerHost() != null
            &&  getMsgServerPort().length() > 0
            &&  getMsgServerHost().length() > 0) {
            // Non-empty text is not enough: a non-numeric or zero port makes the server invalid.
            int portNum = getMsgServerPortAsNum();
            
            return portNum > 0;
        }
 
        return false;       
    }
}
