/*
 * Models a FIORI service: a URL-based service that also stores client, user, language, system id,
 * message server id and server. It implements LandscapeServiceMSI, so the id stored under "msid"
 * can be resolved to a message server of a given Landscape. Property names are cached per class in
 * a static vector. The four-argument constructor fills name, description and URL before validation
 * runs.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

/** 
 * Class <code> LandscapeServiceFiori </code>
 * represents a Service of a FIORI system. 
 * <p>
 *
 * The Class contains all relevant data about a System that
 * provides a supported connection-type
 */
public class LandscapeServiceFiori extends LandscapeServiceBaseURL implements LandscapeServiceMSI
{	
	/**
	 * Class-level cache of property names; it hides the parent's list and is filled on the first
	 * getProperties call.
	 */
	static Vector<String> mProperties;
	
    public static final String kATTR_CLIENT      = "client";
    public static final String kATTR_USER        = "user";
    public static final String kATTR_LANGUAGE    = "language";
    public static final String kATTR_SystemID    = "systemid";
    public static final String kATTR_Server      = "server";

	public LandscapeServiceFiori(XMLNode serviceNode) {
	        super(serviceNode);
	        checkData();
	}

    public LandscapeServiceFiori() {
    	super(LandscapeService.ServiceType.FIORI);
    	checkData();
    }
    public LandscapeServiceFiori(String uuid) {
    	super(LandscapeService.ServiceType.FIORI, uuid);
    	checkData();
	}
	/**
	 * uuid must be non-null, since its toString supplies the service id. conData is stored as the
	 * URL, and checkData runs only after name, description and URL are set.
	 */
	public LandscapeServiceFiori(String sysName, String desc, String conData, java.util.UUID uuid){
		super(LandscapeService.ServiceType.FIORI, uuid.toString());

		setName(sysName);
		setDescription(desc);
		setURL(conData);
        checkData();
	}
    /**
     * Appends client, user, language, systemid, msid and server after the inherited names, in that
     * order.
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
            mProperties = props;
        }
        return mProperties.elements();
    }
	public String getMsgServerId() {
        return getProperty(kATTR_MsgServerId);
	}
	public void setMsgServerId(String id) {
        setProperty(kATTR_MsgServerId, id);
	}
	/**
	 * Returns null when no "msid" is stored, without touching land. Otherwise land must be
	 * non-null, and the id is looked up in land.getMS().
	 */
	public LandscapeMessageServer getMsgServer(Landscape land)	{
		String msgsrvId = getMsgServerId();
		return (msgsrvId != null) ? land.getMS().get(msgsrvId) : null;
	}
}
