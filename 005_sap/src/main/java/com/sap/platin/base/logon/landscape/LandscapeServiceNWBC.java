/*
 * Models an NWBC service: a URL-based service with client, user, language, system id, message
 * server id, server, SAP GUI id, slc and SSO parameter properties, each read and written by key
 * through the inherited property store. It implements LandscapeServiceMSI to resolve the "msid"
 * value against a Landscape's message servers. Property names are cached once per class. The
 * four-argument constructor sets name, description and URL before checkData validates them.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

public class LandscapeServiceNWBC extends LandscapeServiceBaseURL implements LandscapeServiceMSI 
{
	/**
	 * Class-level name cache that hides the parent's list; it is filled on the first getProperties
	 * call.
	 */
	static Vector<String> mProperties;
	
    public static final String kATTR_CLIENT      = "client";
    public static final String kATTR_USER        = "user";
    public static final String kATTR_LANGUAGE    = "language";
    public static final String kATTR_SystemID    = "systemid";
    public static final String kATTR_Server      = "server";
    public static final String kATTR_SAPGUIID    = "sapguiid";
    public static final String kATTR_SLC         = "slc";
    public static final String kATTR_SSOPARAM    = "ssoparameter";

    public LandscapeServiceNWBC(XMLNode serviceNode) {
        super(serviceNode);
        checkData();
    }

    public LandscapeServiceNWBC() {
    	super(LandscapeService.ServiceType.NWBC);
    	checkData();
    }
    public LandscapeServiceNWBC(String uuid) {
    	super(LandscapeService.ServiceType.NWBC, uuid);
    	checkData();
    }
    	
    /**
     * uuid must be non-null because its toString becomes the service id. conData is stored as the
     * URL.
     */
    public LandscapeServiceNWBC(String sysName, String desc, String conData, java.util.UUID uuid){
        super(LandscapeService.ServiceType.NWBC, uuid.toString());
        
        setName(sysName);
        setDescription(desc);
        setURL(conData);
        checkData();
    }
    
    /**
     * Appends nine names after the inherited ones, from "client" through "ssoparameter", in the
     * listed order. The cached vector is reused on later calls.
     */
    public Enumeration<String> getProperties() {
        if(mProperties == null) {
            Vector<String> props = new Vector<String>();
            Enumeration<String> sprops = super.getProperties();
            while(sprops.hasMoreElements())
                props.add(sprops.nextElement());
            props.add(kATTR_CLIENT);
            props.add(kATTR_USER); 
            props.add(kATTR_LANGUAGE);
            props.add(kATTR_SystemID);
            props.add(kATTR_MsgServerId); 
            props.add(kATTR_Server); 
            props.add(kATTR_SAPGUIID);
            props.add(kATTR_SLC);
            props.add(kATTR_SSOPARAM);
            mProperties = props;
        }
        return mProperties.elements();
    }
	/**
	 * Accessors read and write single keys in the inherited property store; getters return
	 * whatever is stored, which can be null.
	 */
	public String getClient() {
		return getProperty(kATTR_CLIENT);
	}
	public void setClient(String client) {
        setProperty(kATTR_CLIENT, client);
	}
	public String getUser() {
		return getProperty(kATTR_USER);
	}
	public void setUser(String user) {
        setProperty(kATTR_USER, user);
	}
	public String getLanguage() {
		return getProperty(kATTR_LANGUAGE);
	}
	public void setLanguage(String language) {
        setProperty(kATTR_LANGUAGE, language);
	}
	public String getMsgServerId() {
        return getProperty(kATTR_MsgServerId);
	}
	public void setMsgServerId(String id) {
        setProperty(kATTR_MsgServerId, id);
	}
	/**
	 * Returns null without using land when no "msid" is stored. Otherwise it looks the id up in
	 * land.getMS(), so land must be non-null.
	 */
	public LandscapeMessageServer getMsgServer(Landscape land)	{
		String msgsrvId = getMsgServerId();
		return (msgsrvId != null) ? land.getMS().get(msgsrvId) : null;
	}
    public String getServer() {
        return getProperty(kATTR_Server);
    }
    public void setServer(String server) {
        setProperty(kATTR_Server, server);
    }
    public String getSystemID() {
    	return getProperty(kATTR_SystemID);
    }
    public void setSystemID(String systemId) {
        setProperty(kATTR_SystemID, systemId);
    }    
    /**
     * Reads the value stored under the "ssoparameter" key.
     */
    public String getSSOParameter() {
    	return getProperty(kATTR_SSOPARAM);
    }
    public void setSSOParameter(String ssoparam) {
        setProperty(kATTR_SSOPARAM, ssoparam);
    }    
}
