/*
 * Copies message server, router and LDAP entries between one Landscape instance and external files
 * in two formats. The first is a table of "name : value" lines, read through SystemTable or
 * SystemDescriptionTable and written by the export720 methods. The second is a set of Windows INI
 * files plus a services file, read line by line with LandscapeUtil.LSReader. Import methods load a
 * file into a map, then match each entry to landscape entries by name: matches are updated,
 * missing ones are added, and with replaceAll set, landscape entries the file does not list are
 * removed. Export methods build arrays of text lines from the landscape and pass them to one
 * writer, which adds a comment header and writes to a file, or to standard output when the path is
 * null. Every instance method reads and changes the landscape given to the constructor.
 */
package com.sap.platin.base.logon.util;

import com.sap.platin.base.config.ConnectionTable;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.config.SystemDescription;
import com.sap.platin.base.config.SystemDescriptionTable;
import com.sap.platin.base.config.SystemTable;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeLDAP;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeRouter;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.trace.T;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * This class deals with exporting and importing SystemLandscape information.
 * 
 */
public class SystemLandscape {

    // Backing landscape instance
    private Landscape mLand;

    /**
     * Section of the message server INI whose key=value lines map each message server name to its
     * host; the description section below maps the same names to descriptions.
     */
    private static final String kWinMSGServer = "Message Server";
    private static final String kWinMSGDesc = "Message Server Description";
    // Entries of the address section describe the LDAP server
    private static final String kWinMSGLDAP = "Address";
    /**
     * Keys that readMSGSrvWinGUI recognises inside the Address section and
     * exportMessageserver720Win writes back; keys are compared case-sensitively.
     */
    private static final String kWinMSGLDAPMode = "Mode";
    private static final String kWinMSGLDAPServer = "LDAPserver";
    private static final String kWinMSGLDAPNode = "LDAPnode";
    private static final String kWinMSGLDAPOptions = "LDAPoptions";
    /**
     * Fixed landscape name for the single LDAP entry taken from the INI Address section; import
     * looks it up by this name to update it in place, and the Windows export looks it up to write
     * the Address section.
     */
    private static final String kWinMSGLDAPDefaultName = "LDAP sapmsg.ini";
    
    // Export targets
    public static final int WIN_MSG = 1;
    /**
     * Bit flags for the what argument of exportMessageserver720Win; they can be combined, so
     * WIN_MSG | WIN_SERVICES, which is 3, writes both the INI file and the services file.
     */
    public static final int WIN_SERVICES = 2;

    /**
     * Keeps a reference to the landscape; every import and export works on it directly, so changes
     * are visible to every other holder of the same instance.
     */
    public SystemLandscape(Landscape land)
    {
        mLand = land;
        // Runs on each construction, so the factory setup in SystemMergeLandscape has always
        // happened before any import or export on this instance.
        SystemMergeLandscape.setupSLFactory();
    }

    /**
     * Import message server and router information from Java files whose locations are defined in the settings.
     * 
     * @param replaceAll Flag to port all items or to fix landscape to the state of the imported information
     * @return number of imported items from server and router
     */
    public int[] importMSRouter730(boolean replaceAll) {
    	
    	// Slot 0 holds the message server result and slot 1 the router result; both initial values
    	// are overwritten below, and a slot ends as -1 when its file could not be loaded.
    	int[] ret = new int[] {-1, -1};
    	
    	if (T.race("LANDSCAPE"))
            T.race("LANDSCAPE", "SystemLandscape.importMSRouter730() try to import central MS and router");
    	
    	// Read configuration parameters
    	AbstractPersistentHashMap settings = GuiConfiguration.getSettingsTable();
        // Each setting holds a file location; a missing setting is null, loadSystemTable then
        // returns null, and the matching import reports -1 without touching the landscape.
        String msgServer = settings.getStringValue("MESSAGESERVER");
        String systemDesc = settings.getStringValue("SYSTEMDESC");
        String router = settings.getStringValue("ROUTER");

        if (T.race("LANDSCAPE")) {
            T.race("LANDSCAPE", "    msgServer  <" + msgServer + ">");
            T.race("LANDSCAPE", "    systemDesc <" + systemDesc + ">");
            T.race("LANDSCAPE", "    router     <" + router + ">");
        }
        
        // Message servers are imported before routers; the two imports work on separate landscape
        // lists, so the order does not change either count.
        ret[0] = importMessageServer720(msgServer, systemDesc, replaceAll);
        ret[1] = importRouter720(router, replaceAll);
        return ret;
    }
    
    /**
     * Returns the number of server configurations (message server or router) 
     * which would can be ported from its location
     * as defined in the properties file
     * @param tableName key for the table in the GUI properties
     * @return number from server in Landscape table
     */
    public static int getServerConfig730Num(String tableName) {
    	// Stays -1 when the settings key is missing or its location cannot be turned into a URI,
    	// so callers can tell "no source" apart from an empty table, which gives 0.
    	int ret = -1;
        
        // Read configuration parameters
        AbstractPersistentHashMap settings = GuiConfiguration.getSettingsTable();
        String tableLocation = settings.getStringValue(tableName);
        
        if (tableLocation != null) {
            
            // tableName serves both as the settings key and as the table name; loadSystemTable
            // builds a SystemDescriptionTable only for the exact name "SystemDescription", so a
            // key such as "MESSAGESERVER" gives a SystemTable.
            AbstractPersistentHashMap msgTab = loadSystemTable(tableLocation, tableName);
            
            if (msgTab != null) {
                ret = msgTab.size();
            }
        }
        
        return ret;
    }
    
    /**
     * Returns the number of connection entries
     * @return number from server in Landscape table
     */
    public static int getServerConnection730Num() {
    	// Unlike getServerConfig730Num, a missing INCLUDE setting gives 0 here, not -1.
    	int anz = 0;
    	// Read configuration parameters
    	AbstractPersistentHashMap settings = GuiConfiguration.getSettingsTable();
    	String include = settings.getStringValue("INCLUDE");

    	if (include != null) {
    		
    		if (T.race("LANDSCAPE")) {
    			T.race("LANDSCAPE", "SystemLandscape.getServerConnection730Num(): " +
    					"include Connections(1) from: " + include);
    		}
    		
    		AbstractPersistentHashMap parentTable = null;
    		// The connection table is built only to count its entries; it is a local and is not
    		// stored anywhere after size() is read.
    		parentTable = new ConnectionTable(
    				"Connections(1)",
    				new String[] {include},
    				null, 
    				null, 
    				null, 
    				true,
    				false);
    		
    		anz = parentTable.size();
    		
    		if (T.race("LANDSCAPE")) {
    			T.race("LANDSCAPE", "SystemLandscape.getServerConnection730Num(): " + 
    					anz + " connections from: " + include);
    		}
    	}
    	return anz;
    }
    
    /**
     * Imports the Java system landscape reading the message server and system description information from files,
     * whose names are given as parameters
     * 
     * @param msgServerLoc Java file name for the message server
     * @param systemDescLoc Java file name for the system description
     * @param replaceAll If set, message server entries, which are not found within the Java file, are removed
     * @return number of read MS entries
     */
    public int importMessageServer720(String msgServerLoc, String systemDescLoc, boolean replaceAll) {
        // -1 means the message server file could not be loaded; otherwise the result counts only
        // the entries whose hostspec split into host and port, so 0 is possible even for a
        // non-empty file.
        int ret = -1;
        
        // Collects the IDs of landscape entries created or updated in this run; it is filled only
        // when replaceAll is set and drives the pruning pass at the end.
        ArrayList<String> msUUID = new ArrayList<String>();
        AbstractPersistentHashMap msgTab = loadSystemTable(msgServerLoc, "MessageServer");
        // The description table is optional; when it is missing or lacks a system ID, that entry's
        // existing landscape description is left unchanged.
        AbstractPersistentHashMap msgDescTab = loadSystemTable(systemDescLoc, "SystemDescription");
        
        if (msgTab != null) {
            
            // Now we have read the data -> so set 0 as return value
            ret = 0;
            
            Iterator<String> msgSys = msgTab.keySet().iterator();
            while (msgSys.hasNext()) {
                String sysId = msgSys.next();
                String msgServerHostspec = msgTab.getStringValue(sysId);
                
                SystemDescription sysDesc = null;
                if (msgDescTab != null) {
                    sysDesc = (SystemDescription) msgDescTab.get(sysId);
                }
                
                // An entry whose hostspec cannot be split is skipped: it is not counted, and with
                // replaceAll its landscape entry is not recorded, so the pruning pass removes it.
                String[] msgSplit = LandscapeUtil.getHostPortFromHostspec(msgServerHostspec);
                if (msgSplit != null) {
                    String host = msgSplit[0];
                    String port = msgSplit[1];
                    
                    // Matching rule: a single entry with this name is reused; among several, the
                    // first whose host or port equals the imported one wins, else the first.
                    // Example: landscape A(h1,3600) and A(h2,3601), file A=h3:3601, so the second
                    // entry takes host h3.
                    ArrayList<LandscapeMessageServer> landMsgAll = mLand.getMS().getAllByName(sysId);
                    LandscapeMessageServer landMsg = null;
                    if (landMsgAll.size() == 1) {
                    	landMsg = landMsgAll.get(0);
                    } else if (landMsgAll.size() > 1) {
                    	for (int i = 0; i < landMsgAll.size(); i++) {
                    		LandscapeMessageServer ms = landMsgAll.get(i);
                    		if (host.equals(ms.getMsgServerHost()) || port.equals(ms.getMsgServerPort())) {
                    			landMsg = ms;
                    			break;
                    		}
                    	}
                    	if (landMsg == null)
                    		landMsg = landMsgAll.get(0);
                    }
                    // No landscape entry with this name exists, so a new one is created and added
                    // before host and port are set.
                    if (landMsg == null) {
                    	landMsg = new LandscapeMessageServer(sysId);
                        mLand.getMS().add(landMsg);
                    }
                    if (sysDesc != null) {
                        landMsg.setDescription(sysDesc.getDescription());
                    }
                    landMsg.setMsgServerHost(host);
                    landMsg.setMsgServerPort(port);
                    ret++;
                    if (replaceAll) {
                    	msUUID.add(landMsg.getID());
                    }
                }
            }
            
            // Removes every landscape message server whose ID was not recorded above, including
            // servers whose names do not appear in the file at all.
            if (replaceAll) {
            	Enumeration<LandscapeMessageServer> allMS = mLand.getMS().getServers();
            	 while (allMS.hasMoreElements()) {
            		 LandscapeMessageServer landMsg = allMS.nextElement();
                     if (!msUUID.contains(landMsg.getID())) {
                    	 mLand.getMS().remove(landMsg);
                     }
            	 }
            }
        }
        
        return ret;
    }

    /**
     * Imports the Java system landscape for the router, reading the appropriate file name, which must be given. 
     * 
     * @param routerLoc Java file name for the router
     * @param replaceAll If set, router entries, which are not found within the Java file, are removed
     * @return number of read routers
     */
    public int importRouter720(String routerLoc, boolean replaceAll) {
        // -1 when the router file cannot be loaded; otherwise the number of router names read from
        // it, each of which was created or updated.
        int ret = -1;
        ArrayList<String> msUUID = new ArrayList<String>();

        AbstractPersistentHashMap routerTab = loadSystemTable(routerLoc, "Router");
        if (routerTab != null) {
            ret = 0;
            Iterator<String> routerKeys = routerTab.keySet().iterator();
            while (routerKeys.hasNext()) {
                String routerName = routerKeys.next();
                String routerHostSpec = routerTab.getStringValue(routerName);
                // Routers are matched by name only; the value from the file is stored as the
                // router string unchanged, replacing any earlier value.
                LandscapeRouter landRouter = mLand.getRouters().getByName(routerName);
                if (landRouter == null) {
                	landRouter = new LandscapeRouter(routerName);
                    mLand.getRouters().add(landRouter);
                }
                landRouter.setRouterString(routerHostSpec);
                ret++;
                if (replaceAll) {
                	msUUID.add(landRouter.getID());
                }
            }
            
            // With replaceAll, any router not created or updated in the loop above is removed, so
            // the router list ends up matching the file exactly.
            if (replaceAll) {
            	Enumeration<LandscapeRouter> allRouter = mLand.getRouters().getServers();
            	 while (allRouter.hasMoreElements()) {
            		 LandscapeRouter landRouter = allRouter.nextElement();
                     if (!msUUID.contains(landRouter.getID())) {
                    	 mLand.getRouters().remove(landRouter);
                     }
            	 }
            }
        }
        return ret;
    }
    
    /**
     * Imports the complete Java landscape setup
     * 
     * @param msgServerLoc Java file name for message service landscape
     * @param systemDescLoc Java file name for system description landscape
     * @param routerLoc Java file name for router landscape
     * @param replaceAll Flag to port all items or to fix landscape to the state of the imported information
     */
    public void importJavaConfig(String msgServerLoc, String systemDescLoc, String routerLoc, boolean replaceAll) {
        // Runs both table imports in turn and discards their counts, so a caller cannot tell
        // whether either file was loaded.
        importMessageServer720(msgServerLoc, systemDescLoc, replaceAll);
        importRouter720(routerLoc, replaceAll);
    }
    
    /**
     * Runs the Windows message server import (which also covers LDAP) and then the router import;
     * both boolean results are discarded.
     */
    public void importWinConfig(String msgPath, String servicesPath, String routerPath, 
            boolean replaceAll) 
    {
        importWinMessageServer(msgPath, servicesPath, replaceAll);
        importWinRouter(routerPath, replaceAll);
    }
    
    // Helper class for Windows specific message server fields
    static class MSG {
        String mName;
        String mSrv;
        String mDesc;
        
        MSG (String name) {
            mName = name;
        }
    }
    
    // Helper class to store Windows specific LDAP information
    static class LDAP {
        String mMode;
        String mSrv;
        String mNode;
        String mOption;
        
        /**
         * True once any key=value line appeared in the Address section, because the reader sets
         * mMode to at least "" on the first such line.
         */
        boolean isSet() {
            return mMode != null;
        }
    }

    /**
     * Import Alias entries from SAPMSG.INI and SERVICES File
     * @param msgPath pointer to SAPMSG.INI file which can be URI or plain file name
     * @param servicesPath pointer to Win SERVICES file, which can be URI or plain file name
     * @param replaceAll replace complete Landscape, which means to delete entries not found in the imported files
     * @return true, when data are read correctly
     */
    public boolean importWinMessageServer(String msgPath, String servicesPath, boolean replaceAll) {
        // Returns true when LDAP data was applied or when both files were read and merged; it
        // returns false early if either file was read but yielded no entries.
        if (T.race("LANDSCAPE"))
            T.race("LANDSCAPE", "SystemLandscape.importMessageServerWin()");
               
        int added = 0;
        int updated = 0;
        int removed = 0;
        boolean importOK = false;
        
        // Filled as a side effect of reading the message server INI; it must be passed in before
        // the read, because the reader only returns the message server map.
        LDAP ldapServer = new LDAP();
        HashMap<String, MSG> msgSrvs = readMSGSrvWinGUI(msgPath, ldapServer);
        HashMap<String, String[]> services = readServices(servicesPath);
        
        // The LDAP entry is applied before the empty-file checks, so the landscape can already
        // have changed even when this method then returns false.
        if (ldapServer.isSet()) {
            
            if (T.race("LANDSCAPE"))
                T.race("LANDSCAPE", "SystemLandscape.importMessageServerWin() import of LDAP server mode: " +
                        ldapServer.mMode);
            
            // Only one LDAP entry, under the fixed default name, is kept in step with the INI: it
            // is created on first import and overwritten field by field afterwards, null fields
            // included.
            LandscapeLDAP ldapLS = mLand.getLDAPs().getByName(kWinMSGLDAPDefaultName);
            if (ldapLS == null) {
                LandscapeLDAP ldap = new LandscapeLDAP(kWinMSGLDAPDefaultName);
                ldap.setLDAPNode(ldapServer.mNode);
                ldap.setLDAPServer(ldapServer.mSrv);
                ldap.setMode(ldapServer.mMode);
                ldap.setOptions(ldapServer.mOption);
                mLand.getLDAPs().add(ldap);
            } else {
                ldapLS.setLDAPNode(ldapServer.mNode);
                ldapLS.setLDAPServer(ldapServer.mSrv);
                ldapLS.setMode(ldapServer.mMode);
                ldapLS.setOptions(ldapServer.mOption);
            }
            importOK = true;
        }
        
        // A null map means the file could not be read and is not treated as empty: it only skips
        // the merge below, while an empty but readable file aborts the whole import.
        if (msgSrvs != null && msgSrvs.size() == 0) {
            T.raceError("SystemLandscape.importMessageServerWin() Messageserver file is empty!");
            return false;
        }
        
        if (services != null && services.size() == 0) {
            T.raceError("SystemLandscape.importMessageServerWin() Service file is empty!");
            return false;
        }
        
        // Merge step, run only when both files were read: each name from the INI is matched
        // against its services entry and all landscape entries with the same name.
        if (msgSrvs != null && services != null) {
            Iterator<String> iterMS = msgSrvs.keySet().iterator();
            while (iterMS.hasNext()) {
                String name = iterMS.next();
                MSG msgIni = msgSrvs.get(name);
                
                // The services file stores message server ports under "sapms" plus the name, so
                // name ABC is looked up as sapmsABC.
                String port = "sapms" + name;
                ArrayList<LandscapeMessageServer> msAll = mLand.getMS().getAllByName(name);
                
                ArrayList<LandscapeMessageServer> msOK = new ArrayList<LandscapeMessageServer>();
                
                if (services.containsKey(port)) {
                
                    String[] ports = services.get(port);
                    // Without multi message server support only the first port is used; for
                    // example ports {3600, 3601} give portAnz 1, so 3601 is ignored.
                    int portAnz = Landscape.isSupportMultiMS() ? ports.length : Math.min(ports.length, 1);
                    // All entries from [Message Server] which already exist in the landscape
                    for (int i = 0; i < portAnz; i++) {
                        // First pass keeps entries that already match host and port exactly; only
                        // their description is refreshed. Setting the slot to null also changes
                        // the array stored in services, because get returns the same reference.
                        LandscapeMessageServer msLand = getMS(msAll, msgIni.mSrv, ports[i]);
                        if (msLand != null) {
                            ports[i] = null;
                            msLand.setDescription(msgIni.mDesc);
                            msOK.add(msLand);
                        }
                    }
                    
                    // Remaining ports are assigned to not yet matched landscape entries of the same name,
                    // which are updated with the new host and port
                    for (int i = 0; i < portAnz; i++) {
                        // Second pass, example: landscape A(h1,3600) and A(h1,3699), INI host h1,
                        // ports {3600, 3601}. Pass one matches 3600 to the first entry; here 3601
                        // goes to the second, which is counted as updated.
                        if (ports[i] != null) {
                            // Each remaining port is assigned to the first unmatched entry of the
                            // same name; the inner loop stops after that match.
                            for (int j = 0; j < msAll.size(); j++) {
                                LandscapeMessageServer msLand = msAll.get(j);
                                if (!msOK.contains(msLand)) {
                                    msLand.setDescription(msgIni.mDesc);
                                    msLand.setMsgServerHost(msgIni.mSrv);
                                    msLand.setMsgServerPort(ports[i]);
                                    msOK.add(msLand);
                                    updated++;
                                    ports[i] = null;
                                    break;
                                }
                            }
                        }
                    }
                    
                    // All remaining entries are added to the landscape as new entries
                    for (int i = 0; i < portAnz; i++) {
                        if (ports[i] != null) {
                            // Reached only when there are more ports than same-named landscape
                            // entries; each leftover port becomes a new entry with the INI host
                            // and description.
                            LandscapeMessageServer msLand = new LandscapeMessageServer(name);
                            msLand.setDescription(msgIni.mDesc);
                            msLand.setMsgServerHost(msgIni.mSrv);
                            msLand.setMsgServerPort(ports[i]);
                            msOK.add(msLand);
                            ports[i] = null;
                            added++;
                            mLand.getMS().add(msLand);
                        }
                    }
                    
                    // remove all remaining entries in ms Landscape if replaceAll is set,
                    // otherwise clear their port
                    for (int j = 0; j < msAll.size(); j++) {
                        LandscapeMessageServer msLand = msAll.get(j);
                        // msOK now holds every entry kept by the three passes, so only surplus
                        // same-named entries reach here; for example three entries and one port
                        // leave two to remove or to lose their port.
                        if (!msOK.contains(msLand)) {
                            if (replaceAll) {
                                mLand.getMS().remove(msLand);
                                removed++;
                            } else {
                                msLand.setMsgServerPort(null); // port no longer defined
                            }
                        }
                    }

                } else { // message server does not exist anymore in services list. So
                    // all ms entries for host will be removed
                    for (int i = 0; i < msAll.size(); i++) {
                        LandscapeMessageServer msLand = msAll.get(i);
                        // The name has no services entry: with replaceAll each same-named entry is
                        // removed, otherwise it stays with no port.
                        if (replaceAll) {
                            mLand.getMS().remove(msLand);
                            removed++;
                        } else {
                            msLand.setMsgServerPort(null); // port no longer defined
                        }
                    }
                }
            }
            
            // Final replaceAll pass over the whole list: entries whose names are absent from the
            // INI are removed, and a remaining port that is still a service name starting with
            // "sapms" in any letter case is swapped for its first numeric port.
            if (replaceAll) {
                Enumeration<LandscapeMessageServer> mss = mLand.getMS().getServers();
                while (mss.hasMoreElements()) {
                    LandscapeMessageServer ms = mss.nextElement();
                    if (!msgSrvs.containsKey(ms.getName())) {
                        mLand.getMS().remove(ms);
                        removed++;
                    } else {
                        String port = ms.getMsgServerPort();
                        if (port != null && port.toLowerCase().startsWith("sapms")) {
                            // The lookup uses the stored port text as given, while the prefix
                            // check above ignores case. Because the merge set consumed slots to
                            // null in the shared arrays, ports[0] is null for services merged
                            // above, which is why the null check is needed.
                            String[] ports = services.get(port);
                            if (ports != null && ports.length > 0) {
                                String portNum = ports[0];
                                if (portNum != null) {
                                    ms.setMsgServerPort(portNum);
                                }
                            }
                        }
                    }
                }
            }
            // Set after the merge even if nothing changed, so true here only means both files were
            // read and were not empty.
            importOK = true;
        }    

        if (T.race("LANDSCAPE"))
            T.race("LANDSCAPE", "SystemLandscape.importMessageServerWin() updated: " + updated +
                    " added: " + added + " removed: " + removed);
        
        return importOK;
    }

    /**
     * Helper method for import of Windows based system landscape information
     * @param msAll landscape message server entries with the same name
     * @param host host name of entry
     * @param port port of entry
     * @return Message server instance of host:port or null, if not found
     */
    private LandscapeMessageServer getMS(ArrayList<LandscapeMessageServer> msAll, String host, String port) {
        // Returns the first entry whose host equals the given host (two nulls count as equal) and
        // whose port is non-null and equal to the given port; a null port never matches.
        LandscapeMessageServer ms = null;
        for (int i = 0; i < msAll.size(); i++) {
            LandscapeMessageServer msLand = msAll.get(i);
            if (msLand.getMsgServerHost() == null ? host == null : msLand.getMsgServerHost().equals(host)) {
                String portLand = msLand.getMsgServerPort();
                if (portLand != null && portLand.equals(port)) { 
                    ms = msLand;
                    break;
                }
            }
        }
        return ms;
    }

    // read Windows message server file
    @SuppressWarnings("resource" )
    private HashMap<String, MSG> readMSGSrvWinGUI(String uriString, LDAP ldapServer) {
        // Returns null when the file cannot be opened or reading fails, and an empty map when the
        // file holds no key=value lines outside the Address section; callers treat these two cases
        // differently.
        LandscapeUtil.LSReader lsReader = null;
        HashMap<String, MSG> msgSrvs = null;
        try {
            lsReader = LandscapeUtil.getLSReader(uriString, SystemMergeLandscape.getWinIniEncoding());
            
            if (lsReader != null && lsReader.getBr() != null) {
                msgSrvs = new HashMap<String, MSG>();
                String type = null;

                // interested in entries in the format key=value
                String line = lsReader.getBr().readLine();
                while(line != null) {
                    line = line.trim();
                    if (line.startsWith("[")) {
                        if (line.length() > 2) {
                            // Section headers are stripped of their first and last character, so
                            // "[Message Server]" becomes Message Server; "[]" resets the section
                            // to null.
                            type = line.substring(1, line.length() - 1);
                        } else {
                            type = null;
                        }
                    } else if (line.length() > 0) {
                        // The limit of 2 splits only at the first '=', so "A=x=y" gives key A and
                        // value "x=y"; lines with no '=' give one element and are skipped.
                        String kv[] = line.split("=", 2);
                        if (kv != null && kv.length >= 2 && kv[0] != null && kv[1] != null) {
                            String key = kv[0].trim();
                            String val = kv[1].trim();
                            if (kWinMSGLDAP.equals(type)) { // evaluate LDAP entries
                                // Any key=value line in the Address section, even one with an
                                // unknown key, sets the mode to at least "" so that isSet reports
                                // the section as present.
                                if (ldapServer.mMode == null )
                                    ldapServer.mMode = "";
                                if (key.equals(kWinMSGLDAPNode)) {
                                    ldapServer.mNode = val;
                                } else if (key.equals(kWinMSGLDAPServer)) {
                                    ldapServer.mSrv = val;
                                } else if (key.equals(kWinMSGLDAPOptions)) {
                                    ldapServer.mOption = val; 
                                } else if (key.equals(kWinMSGLDAPMode)) {
                                    ldapServer.mMode = val;
                                } 
                            } else {
                                // Lines outside the Address section create an entry for their key
                                // in whatever section they appear, including lines before any
                                // header; such an entry gets neither host nor description.
                                MSG msg = msgSrvs.get(key);
                                if (msg == null) {
                                    msg = new MSG(key);
                                    msgSrvs.put(key, msg);
                                }
                                if (kWinMSGServer.equals(type)) {
                                    msg.mSrv = val;
                                } else if (kWinMSGDesc.equals(type)) {
                                    msg.mDesc = val;
                                }
                            }
                        }
                    }
                    
                    line = lsReader.getBr().readLine();
                }
                lsReader.close();
            }
        } catch (FileNotFoundException e) {
            T.raceError("SystemLandscape.readMSGSrvWinGUI() file not found <" + uriString + ">", e);
            msgSrvs = null;
        } catch (UnsupportedEncodingException e) {
            T.raceError("SystemLandscape.readMSGSrvWinGUI() UnsupportedEncodingException in file <" + uriString + ">", e);
            msgSrvs = null;
        } catch (IOException e) {
            T.raceError("SystemLandscape.readMSGSrvWinGUI() IOException in reading file <" + uriString + ">", e);
            msgSrvs = null;
        } finally {
            if (lsReader != null)
                lsReader.close();
        }
        
        return msgSrvs;
    }

    /**
     * Returns true whenever the router file was read, even if it held no [Router] entries; with
     * replaceAll an empty result then removes every landscape router.
     */
    public boolean importWinRouter(String routerPath, boolean replaceAll) {
        if (T.race("LANDSCAPE"))
            T.race("LANDSCAPE", "SystemLandscape.importRouterWin()");
               
        int added = 0;
        int updated = 0;
        int removed = 0;
        boolean importOK = false;
        
        HashMap<String, String> routers = readRouterWinGUI(routerPath);

        if (routers != null) {
            Iterator<String> iterRouter = routers.keySet().iterator();
            while (iterRouter.hasNext()) {
                String name = iterRouter.next();
                String routerString = routers.get(name);

                if (name.length() > 0) { // entries with an empty name are skipped
                    LandscapeRouter routerLand = mLand.getRouters().getByName(name);
                    // readRouterWinGUI turns a value of exactly "/H/" into an empty string, so
                    // such an entry takes this removal path.
                    if (routerString.length() > 0) { // we have a router string -> try to insert
                        if (routerLand == null) {
                        	routerLand = new LandscapeRouter(name);
                            mLand.getRouters().add(routerLand);
                            added++;
                        } else {
                            updated++;
                        }
                        routerLand.setRouterString(routerString);
                    } else { // we have an empty router string 
                        if (routerLand != null) { // remove item if in list or simply set it to null to indicate absense
                            if (replaceAll) {
                            	mLand.getRouters().remove(routerLand);
                                removed++;
                            } else {
                                routerLand.setRouterString(null);
                            }
                        }
                    }
                }
            }
            // With replaceAll, routers whose names are not keys in the map are removed; names that
            // were present with an empty value were already handled above.
            if (replaceAll) { // unknown names have to be removed
                Enumeration<LandscapeRouter> mss = mLand.getRouters().getServers();
                while (mss.hasMoreElements()) {
                	LandscapeRouter routerLand = mss.nextElement();
                    if (!routers.containsKey(routerLand.getName())) {
                    	mLand.getRouters().remove(routerLand);
                        removed++;
                    }
                }
            }
            importOK = true;
        }
        
        if (T.race("LANDSCAPE"))
            T.race("LANDSCAPE", "SystemLandscape.importRouterWin() updated: " + updated +
                    " added: " + added + " removed: " + removed);
        
        return importOK;
    }

    @SuppressWarnings("resource")
    private HashMap<String, String> readRouterWinGUI(String uriString) {
        // Collects [Router] key=value lines into name and router string; lines in other sections
        // are ignored, and only the first occurrence of each key is kept.
        LandscapeUtil.LSReader br = null;
        HashMap<String, String> routers = null;
        try {
            br = LandscapeUtil.getLSReader(uriString, SystemMergeLandscape.getWinIniEncoding());
            
            if (br != null && br.getBr() != null) {
                routers = new HashMap<String, String>();
                String type = null;
                
              // Read complete file and extract information
                String line = br.getBr().readLine();
                while(line != null) {
                    line = line.trim();
                    if (line.startsWith("[")) {
                        if (line.length() > 2) {
                            type = line.substring(1, line.length() - 1);
                        } else {
                            type = null;
                        }
                    } else if (line.length() > 0) {
                        // Split without a limit: "A=x=y" keeps only "x" as the value, unlike the
                        // message server reader, and "A=" gives a single element and is skipped.
                        String kv[] = line.split("=");
                        if (kv != null && kv.length >= 2 && kv[0] != null && kv[1] != null) {
                            String key = kv[0].trim();
                            String val = kv[1].trim();
                            String router = routers.get(key);
                            if (router == null && "Router".equals(type)) {
                                // strip a trailing "/H/"
                                if (val.endsWith("/H/")) {
                                    if ("/H/".equals(val)) {
                                        val = "";
                                    } else {
                                        // Example: "/H/host/S/3299/H/" becomes "/H/host/S/3299";
                                        // the Windows router export writes the string back without
                                        // the trailing "/H/".
                                        val = val.substring(0, val.length() - "/H/".length());
                                    }
                                }
                                routers.put(key, val);
                            }    
                        }
                    }
                    
                    line = br.getBr().readLine();
                }
            }
        } catch (FileNotFoundException e) {
            // As with the message server reader, a read error discards the partial map and returns
            // null, so importWinRouter reports false and changes nothing.
            T.raceError("SystemLandscape.readRouterWinGUI() file not found <" + uriString + ">", e);
            routers = null;
        } catch (UnsupportedEncodingException e) {
            T.raceError("SystemLandscape.readRouterWinGUI() UnsupportedEncodingException in file <" + uriString + ">", e);
            routers = null;
        } catch (IOException e) {
            T.raceError("SystemLandscape.readRouterWinGUI() IOException in reading file <" + uriString + ">", e);
            routers = null;
        } finally {
            if (br != null) {
                br.close();
                br = null;
            }
        }
        
        return routers;
    }

	/**
	 * Read the services file and search for ms services entries (sapmsXXX)
	 * 
	 * @return a HashMap with the message server name and the corresponding port numbers
	 */
    @SuppressWarnings("resource")
    public static HashMap<String, String[]>  readServices(String uriString)
    {
    	// Reads the file as UTF-8 and returns null on any exception; otherwise it maps each
    	// service name to its port numbers in file order, with duplicates left out.
    	LandscapeUtil.LSReader br = null;
    	HashMap<String, String[]> servPort = null;
    	try {
    		br = LandscapeUtil.getLSReader(uriString, "UTF-8");
    		
    		if (br != null && br.getBr() != null) {
    			servPort = new HashMap<String, String[]>();
    			
    			String line = br.getBr().readLine();
    			while(line != null) {
    				line = line.trim();
    				// Only lines that begin with "sap" and contain "/tcp" are parsed, so other
    				// services and commented-out lines never reach the map.
    				if (!line.startsWith("#") && line.contains("/tcp") && line.startsWith("sap")) {
    					String portName = null;
    					String portNum = null;

    					// Splits on single whitespace characters; runs of spaces or tabs give
    					// empty tokens, which the length check skips. A token starting with '#'
    					// ends the line.
    					String[] strSplit = line.split("\\s");
    					for (int i = 0; i < strSplit.length; i++) {
    						if (strSplit[i].length() > 0) {
    							if (strSplit[i].startsWith("#")) {
    								break;
    							} else if (portName == null){
    								portName = strSplit[i];
    								// After the first pair portName is reset but portNum is kept,
    								// so any later token becomes an alias with the same port:
    								// "sapmsA 3600/tcp aliasB" maps both sapmsA and aliasB to
    								// 3600.
    								if (portNum != null) {
    									addPort(servPort, portName, portNum);
    									portName = null;
    								}
    							} else if (portNum == null && strSplit[i].contains("/tcp")) {
    								// Keeps the text before "/tcp", so "3600/tcp" gives "3600";
    								// the value is stored as a string and not checked to be
    								// numeric.
    								portNum = strSplit[i].substring(0, strSplit[i].indexOf("/tcp"));
    								if (portNum != null) {
    									addPort(servPort, portName, portNum);
    									portName = null;
    								}
    							}
    						} // len > 0 - strSplit[i]
    					} // for strSplit
    				} // if services row
    				line = br.getBr().readLine();
    			}
    		}
    	} catch (Exception e) {
    		T.raceError("readServices(String)", e);
    		servPort = null;
    	} finally {
    		if (br != null) 
    			br.close();
    	}
        
        return servPort;
    }

    // Helper for add Service entry to servPort
    private static void addPort(HashMap<String, String[]> servPort, String portName, String portNum) {
        // Appends a port to a name's array unless it is already present; for example {"3600"} plus
        // "3601" gives {"3600", "3601"}, while adding "3600" again leaves the map unchanged.
        String[] portNums = null;
        boolean add = true;
        
        if (servPort.containsKey(portName)) {
        	boolean trace = T.race("LANDSCAPE");
        	StringBuffer dumpPort = null;
            String[] portNums0 = servPort.get(portName);
            for (int j = 0; j < portNums0.length; j++) {
                if (portNums0[j] != null && portNums0[j].equals(portNum)) {
                    add = false;
                    break;
                }
                // Trace text lists the ports seen before the match point; it is only printed when
                // a second, distinct port is added for the same name.
                if (trace) {
                	if (dumpPort == null)
                		dumpPort = new StringBuffer();
                	dumpPort.append(" - ").append(portNums0[j]); 
                }
            }
            if (add) {
            	if (trace && dumpPort != null) {
                	dumpPort.append(" - ").append(portNum);
                	T.race("LANDSCAPE", "SystemLandscape.readServices.addPort() found second entry: " +
                			portName + " /" + dumpPort);
                }
                // Arrays are never grown in place: a new array one longer is built and stored, so
                // an array fetched earlier from the map does not show the new port.
                portNums = new String[portNums0.length + 1];
                for (int j = 0; j < portNums0.length; j++) {
                    portNums[j] = portNums0[j];
                }
                portNums[portNums0.length] = portNum;
            }
        } else {
            portNums = new String[] {portNum};
        }
        if (add) {
            servPort.put(portName, portNums);
        }
    }
 
       /**
        * Write Message Server in file as file name value entries in sorted form are written.
        * Both files start with a comment header.
        * 
        * @param filePath
        *            file where the landscape is stored
        * @param filePathDesc
        *            file where the landscape is stored
        */
       @SuppressWarnings("resource") 
       public void exportMessageserver720(String filePath, String filePathDesc)
       {
           // Write main information into file
           export720(filePath, 0);
           
           // Write description information into file
           export720(filePathDesc, 2);
       }
       
       /**
        * Write Message Server host and port into file with the name of the server instance.
        * In general the file contains only one entry with the server name followed by the value.
        * For a not completely defined server only its instance name will be written, but than
        * preceded with a comment character "#".
        * 
        * @param filePath
        *            file where the landscape is stored
        */
       @SuppressWarnings("resource") 
       public void exportMessageserver720(String filePath)
       {
           // Write main information into file
           export720(filePath, 0);
       }
       
       /**
        * Write Message Server description into file with the name of the server instance.
        * Only entries with values larger than 0 are written.
        * 
        * @param filePathDesc
        *            file where the landscape is stored
        */
       @SuppressWarnings("resource") 
       public void exportMessageserverDesc720(String filePathDesc)
       {   
           // Write description information into file
           export720(filePathDesc, 2);
       }
       
       /**
        * Writes the landscape routers as sorted "name : router string" lines in UTF-8 with '#'
        * comments; a null path writes to standard output.
        */
       public void exportRouter720(String filePath)
       {
           export720(filePath, 1);
       }
       
       private void write720Header(BufferedWriter writer, String filePath, String charset, String commentChar) 
                  throws IOException
       {
           // The timestamp uses the default locale and includes the time zone, so two exports of
           // the same landscape differ in the header.
           SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss zzz", Locale.getDefault());
           String generationTime = simpleDateFormat.format(new Date());
           
           writer.write(commentChar + "############################################################");
           writer.newLine();
           writer.write(commentChar);
           writer.newLine();
           // The file line is left out for standard output; every other header line starts with
           // commentChar, so readers that skip comment lines ignore the whole header.
           if (filePath != null) {
               writer.write(commentChar + " file    : " + filePath);
               writer.newLine();
           }
           writer.write(commentChar + " created : " + generationTime);
           writer.newLine();
           writer.write(commentChar + " encoding: " + charset);
           writer.newLine();
           writer.write(commentChar + "");
           writer.newLine();
           writer.write(commentChar + "############################################################");
           writer.newLine();
       }
       
       // what: 0 = message server, 1 = router, 2 = message server description
       private void export720(String filePath, int what)
       {
           // An unknown what value leaves lines null, and the writer then creates or opens
           // nothing.
           String[] lines = null;
           if (what == 0) {
               lines = exportMessageserver720();
           } else if (what == 1) {
               lines = exportRouter720();
           } else if (what == 2) {
               lines = exportMessageserverDesc720();
           }
           
           if (lines != null) {
               // Sorting orders lines by name; "# name" lines for servers without a host sort
               // before letters and digits, and "" lines from missing descriptions sort first but
               // are dropped when written.
               Arrays.sort(lines);
           }
           export720(filePath, lines, "UTF-8", "#");
       }
       
       @SuppressWarnings("resource") 
       private void export720(String filePath, String[] lines, String charset, String commentChar)
       {
           // The streams are declared outside the try so the finally block can close whichever
           // were opened before a failure.
           OutputStream os = null;
           OutputStreamWriter osw = null;
           BufferedWriter bw = null;
           try {
               if (lines != null) {
                   // A null path selects System.out, which the finally block deliberately leaves
                   // open.
                   if (filePath == null) {
                       os = System.out;
                   } else {
                       File file = new File(filePath);
                       os = new FileOutputStream(file);
                   }
                   osw = new OutputStreamWriter(os, charset);
                   bw = new BufferedWriter(osw);
                   
                   write720Header(bw, filePath, charset, commentChar);
                   
                   for (int i = 0; i < lines.length; i++) {
                       // Empty strings are skipped, which is how the description, services and
                       // router exports drop entries with no value.
                       if (lines[i].length() > 0) {
                           bw.write(lines[i]);
                           bw.newLine();
                       }
                   }
                   bw.flush();
                   
                   if (T.race("LANDSCAPE"))
                       T.race("LANDSCAPE", "SystemLandscape.export720() " + 
                       		(filePath == null ? "exported to stdout" : "file exported <" + filePath + ">"));
               }                   
           } catch (Exception e) {
               // Any failure, including an unsupported charset or an unwritable path, is only
               // logged; callers receive no error and the file may be partly written.
               T.raceError("SystemLandscape.export720() " + e);
           } finally {
        	   // Closing the BufferedWriter also closes the wrapped streams, so the fields are
        	   // cleared to keep the later steps from closing them again; each close has its own
        	   // try so one failure does not stop the rest.
        	   if (filePath != null) {
        		   try {if (bw != null) {bw.close(); bw = null; osw = null; os = null;}} catch(IOException e) {};
        		   try {if (osw != null) {osw.close(); osw = null; os = null;}} catch(IOException e) {};
        		   try {if (os != null) {os.close(); os = null;}} catch(IOException e) {};
        	   }
           }
       }
       
       public String[] exportMessageserver720()
       {
           // Produces one line per landscape message server, at the same index as in the
           // landscape: "name : hostspec" when a host is set, else "# name". Entries that share a
           // name are all exported.
           String[] msgServerTxt = new String[mLand.getMS().size()];
           
           for (int i = 0; i < mLand.getMS().size(); i++) {
               LandscapeMessageServer ms = mLand.getMS().get(i);
               String host = ms.getMsgServerHost();
               if (host != null && host.length() > 0) {
                   String spec = LandscapeUtil.getGroupMSHostspec(host, ms.getMsgServerPort());
                   String name = ms.getName();
                   
                   StringBuffer msgServerBuf = new StringBuffer();
                   msgServerBuf.append(name).append(" : ").append(spec);
                   msgServerTxt[i] = msgServerBuf.toString();
               } else {
                   msgServerTxt[i] = "# " + ms.getName();
               }
           }
           
           return msgServerTxt;
       }
       
       public String[] exportMessageserverDesc720()
       {
           // Array indices match the landscape; a null description gives "" so that the writer
           // drops it.
           String[] msgServerTxt = new String[mLand.getMS().size()];
           
           for (int i = 0; i < mLand.getMS().size(); i++) {
               LandscapeMessageServer ms = mLand.getMS().get(i);
               if (ms.getDescription() != null) {   
                   StringBuffer msgServerBuf = new StringBuffer();
                   msgServerBuf.append(ms.getName()).append(" : ").append(ms.getDescription());
                   msgServerTxt[i] = msgServerBuf.toString();
               } else {
                   msgServerTxt[i] = "";
               }
           }
           
           return msgServerTxt;
       }
       
       /**
        * Builds the Windows files from one snapshot: the INI gets an optional Address section and
        * then the host and description sections, written in the INI encoding with ';' comments,
        * while the services lines go out in UTF-8 with '#' comments.
        */
       public void exportMessageserver720Win(String msgIniPath, String servicesPath, int what)
       {
           String[][] lines = exportMessageserver720Win();
           
           if ((what & WIN_MSG) != 0) {
               ArrayList<String> msgIni = new ArrayList<String>();
               
               LandscapeLDAP ldapServer = mLand.getLDAPs().getByName(kWinMSGLDAPDefaultName);
               if (ldapServer != null) {
                   msgIni.add("[" + kWinMSGLDAP + "]");
                   String val = ldapServer.getMode();
                   // Null LDAP values are written as empty so that every key is present; on
                   // re-import any Address line sets the mode, so the LDAP entry is recreated.
                   if (val == null) val = "";
                   msgIni.add(kWinMSGLDAPMode + "=" + val);
                   
                   val = ldapServer.getLDAPNode();
                   if (val == null) val = "";
                   msgIni.add(kWinMSGLDAPNode + "=" + val);
                   
                   val = ldapServer.getLDAPServer();
                   if (val == null) val = "";
                   msgIni.add(kWinMSGLDAPServer + "=" + val);
                   
                   val = ldapServer.getOptions();
                   if (val == null) val = "";
                   msgIni.add(kWinMSGLDAPOptions + "=" + val);
               }
               
               // Section order follows assembly order and is not re-sorted, because export720 with
               // explicit lines does not sort; the lines inside each section were sorted in
               // exportMessageserver720Win.
               msgIni.add("[" + kWinMSGServer + "]");
               
               // add each entry
               String[] strSrr = lines[0];
               for (int i = 0; i < strSrr.length; i++) {
                   msgIni.add(strSrr[i]);
               }
               
               msgIni.add("[" + kWinMSGDesc + "]");
               
               // add each entry
               strSrr = lines[1];
               for (int i = 0; i < strSrr.length; i++) {
                   msgIni.add(strSrr[i]);
               }
               
               export720(msgIniPath, msgIni.toArray(new String[msgIni.size()]), SystemMergeLandscape.getWinIniEncoding(), ";");
               msgIni.clear();
           }
           
           if ((what & WIN_SERVICES) != 0) {
               String[] strSrr = lines[2];
               export720(servicesPath, strSrr, "UTF-8", "#");
           }
       }

        private String[][] exportMessageserver720Win()
        {
            // INI keys must be unique, so only the first landscape entry per name is exported; for
            // example A(h1,3600) and A(h1,3601) give a single A line with port 3600.
            HashMap<String, LandscapeMessageServer> msUniqueName = new HashMap<String, LandscapeMessageServer>();
            
            for (int i = 0; i < mLand.getMS().size(); i++) {
                LandscapeMessageServer ms = mLand.getMS().get(i);
                if (!msUniqueName.containsKey(ms.getName())) {
                    msUniqueName.put(ms.getName(), ms);
                }
            }
            
            // we eliminated entries with same instance name -> next step is to generate the message server,
            // description and services lines
            
            LandscapeMessageServer[] msUniqueArr = msUniqueName.values().toArray(new LandscapeMessageServer[msUniqueName.size()]);
            
            String[] msgServer = new String[msUniqueArr.length];
            String[] msgServerDesc = new String[msUniqueArr.length];
            String[] msgServices = new String[msUniqueArr.length];
            for (int i = 0; i < msUniqueArr.length; i++) {
                LandscapeMessageServer ms = msUniqueArr[i];     
                String name = ms.getName();
                    
                msgServer[i] = name + "=" + ms.getMsgServerHost();
                msgServerDesc[i] = name + "=" + (ms.getDescription() == null ? "" : ms.getDescription());
                if (ms.getMsgServerPort() != null) {
                    // The tab-separated "sapmsNAME PORT/tcp" form is the one readServices parses
                    // back; a null port gives "" and the writer skips that line.
                    msgServices[i] = "sapms" + name + "\t" + ms.getMsgServerPort() + "/tcp";
                } else {
                    msgServices[i] = "";
                }
            }
            
            // Each array is sorted on its own; that is fine because every line starts with its
            // name, and sorting gives a stable order in place of the HashMap iteration order.
            Arrays.sort(msgServer);
            Arrays.sort(msgServerDesc);
            Arrays.sort(msgServices);
            
            String[][] msg = new String[3][];
            msg[0] = msgServer;
            msg[1] = msgServerDesc;
            msg[2] = msgServices;
            
            return msg;
        }
        
       private String[] exportRouter720()
       {
           // Produces one "name : router string" line per router in landscape order; export720
           // sorts the lines before writing.
           String[] msgServerTxt = new String[mLand.getRouters().size()];
           
           for (int i = 0; i < mLand.getRouters().size(); i++) {
               LandscapeRouter router = mLand.getRouters().get(i);
               StringBuffer msgServerBuf = new StringBuffer();
               msgServerBuf.append(router.getName()).append(" : ").append(router.getRouterString());
               msgServerTxt[i] = msgServerBuf.toString();
           }
           
           return msgServerTxt;
       }
       
       public void exportRouter720Win(String routerIniPath)
       {
           // Sized for the [Router] header, siz entries, a blank line and the two-line Default
           // section; siz = 2 gives six slots, 0 to 5. The blank line is "", which the writer
           // skips.
           int siz = mLand.getRouters().size();
           String[] routerTxt = new String[siz+4];
           routerTxt[0] = "[Router]";
           
           for (int i = 0; i < mLand.getRouters().size(); i++) {
               LandscapeRouter router = mLand.getRouters().get(i);
               StringBuffer msgServerBuf = new StringBuffer();
               msgServerBuf.append(router.getName()).append("=").append(router.getRouterString());
               routerTxt[i+1] = msgServerBuf.toString();
           }
           
           routerTxt[siz+1] = "";
           routerTxt[siz+2] = "[Default]";
           routerTxt[siz+3] = "name=";
           
           // Written unsorted, in landscape order, with the Windows INI encoding and ';' as
           // comment character so the header reads as INI comments.
           export720(routerIniPath, routerTxt, SystemMergeLandscape.getWinIniEncoding(), ";");
       }
       
       /**
        * Returns null when the location is null or cannot be made into a URI. The exact name
        * "SystemDescription" selects SystemDescriptionTable, whose values importMessageServer720
        * casts to SystemDescription; any other name gives a SystemTable of string values.
        */
       private static AbstractPersistentHashMap loadSystemTable(String locationStr, String name) {
           AbstractPersistentHashMap retVal = null;
           if (locationStr != null) {
        	   URI url = LandscapeUtil.makeURI(locationStr);
               if (url != null) {
                   if (T.race("LANDSCAPE")) {
                       T.race("LANDSCAPE", "SystemLandscape.loadSystemTable(): " + name + " from: " + url);
                   }
                   if (name.equals("SystemDescription")) {
                       retVal = new SystemDescriptionTable(
                           name, new URI[] {url}, null, null, true, false);
                       
                   }else{
                       retVal = new SystemTable(
                           name, new URI[] {url}, null, null, null, true, false);
                   }
               }
           }
           return retVal;
       }
}
