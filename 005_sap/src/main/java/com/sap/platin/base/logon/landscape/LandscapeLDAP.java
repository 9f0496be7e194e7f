package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

public class LandscapeLDAP extends LandscapeDataNameDesc {
    /**
     * A class-wide cache of property keys, built on first use and shared by all LDAP objects.
     */
    private static Vector<String> props = null;

    public static final String kNODE_LDAP = "LDAP";

    public static final String kATTR_Mode    = "mode";
    public static final String kATTR_Server  = "server";
    public static final String kATTR_Node    = "node";
    public static final String kATTR_Options = "options";

    /**
     *  Create a landscape LDAP object from the xml node passed.
     * <p>
     * Note: <i>No cloning of the XMLNode is performed.</i>
     * </p>
     * 
     * @param xmlNode the xml node with the LDAP information data.
     */
    public LandscapeLDAP(XMLNode xmlNode) {
        super(xmlNode);
        // This check has no body, so LDAP data read from XML is accepted as it is.
        checkData();
    }
    
    /**
     * Create a new LDAP with the specified name. The UUID is new generated.
     * 
     * @param name the name of the LDAP entry.
     */
    public LandscapeLDAP(String name) {
        super(name);
        checkData();
    }

    /**
     * Clone the LandscapeLDAP object.
     * <p>
     * The XMLNode content is cloned. All values are copied
     * into a new LandscapeLDAP object.
     * </p>
     *
     * @return a Clone of this instance.
     */
    public Object clone() {
        // A deep copy of the XML is made so the clone and the original can change on their own;
        // the UUID stays the same.
        XMLNode xmlNode = (XMLNode) getXMLNode().cloneAll();
        return new LandscapeLDAP(xmlNode);
    }

    /**
     * Get the properties this LDAP object has.
     * 
     * @return an enumeration of String objects.
     */
    public Enumeration<String> getProperties() {
        if (props == null) {
            // create the list and cache
            Vector<String> props = new Vector<String>();
            Enumeration<String> sprops = super.getProperties();
            while(sprops.hasMoreElements()) {
                props.add(sprops.nextElement());
            }
            props.add(kATTR_Mode);
            props.add(kATTR_Node);
            props.add(kATTR_Options);
            props.add(kATTR_Server);
            
            LandscapeLDAP.props = props;
        }
        // Returns a new enumeration over the cached list on each call, so callers can iterate
        // without interfering with each other.
        return props.elements();
    }
    
    /**
     * Check if this key is a mandatory key of this object.
     * 
     * @param key the key to use to check for mandatory.
	 * @return true, if mandatory, otherwise false.
     */
    public boolean isMandatory(String key) {
    	// Adds name to the inherited mandatory keys.
    	return super.isMandatory(key) || "name".equals(key); 
    }

    /**
     * Check the invariant of the LandscapeLDAP object.
     * 
     */
    private void checkData() {
    }

    /**
     * Get the node name used for the xml node creation.
     * 
     * @return the node name kNODE_LDAP.
     */
    public String getNodeName() {
        return kNODE_LDAP;
    }
    
    /**
     * Replaces the old LDAP with the new one.
     * <p>
     * Message servers using this LDAP are linked to the new one.
     * </p>
     * 
     * @param land the landscape
     * @param msNew the new LDAP.
     */
    public void replace(Landscape land, LandscapeLDAP msNew) {
        // Only message servers whose ldapid equals this LDAP's id are redirected. Removing the old
        // LDAP is not done here.
        for (int i=0; i<land.getMS().size(); i++) {
            LandscapeMessageServer ms = land.getMS().get(i);
            if (ms.hasProperty("ldapid")) {
                String ldapId = ms.getLdapID();
                if (ldapId != null && ldapId.equals(getID())) {
                    ms.setLdapID(msNew.getID());
                }
            }
        }
    }

    /**
     * Get the LDAP mode to use for this LDAP object.
     * 
     * @return mode the mode string 
     */
    public String getMode() {
    	return getProperty(kATTR_Mode);
    }

    /**
     * Set the LDAP mode to use for this LDAP object.
     * 
     * @param mode the mode string  
     */
    public void setMode(String mode) {
    	setProperty(kATTR_Mode, mode);
    }
    
    /**
     * Get the LDAP server to use for this LDAP object.
     * 
     * @return server the server string
     */
    public String getLDAPServer() {
    	return getProperty(kATTR_Server);
    }

    /**
     * Set the LDAP server to use for this LDAP object.
     * 
     * @param server the server string
     */
    public void setLDAPServer(String server) {
    	setProperty(kATTR_Server, server);
    }

    /**
     * Get the LDAP node to use for this LDAP object.
     * 
     * @return node the node string
     */
    public String getLDAPNode() {
    	return getProperty(kATTR_Node);
    }

    /**
     * Set the LDAP node to use for this LDAP object.
     * 
     * @param node the node string
     */
    public void setLDAPNode(String node) {
    	setProperty(kATTR_Node, node);
    }

    /**
     * Get the LDAP options to use for this LDAP object.
     * 
     * @return options the options string  
     */
    public String getOptions() {
    	return getProperty(kATTR_Options);
    }

    /**
     * Set the LDAP options to use for this LDAP object.
     * 
     * @param options the options string
     */
    public void setOptions(String options) {
    	setProperty(kATTR_Options, options);
    }

    /**
     * Determine if this node is valid.
     * 
     * @return <code>true</code> is this node is valid.
     *         <code>false</code> is return otherwise.
     */
    public boolean isValid() {
        // Mode and options are optional; only node and server decide validity.
        return getLDAPNode() != null && 
        	   getLDAPServer() != null;
    }
}
