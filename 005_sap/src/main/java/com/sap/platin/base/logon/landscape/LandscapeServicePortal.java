/*
 * Models a portal service: a URL-based service that also carries user, language, slc, filter id
 * and SSO parameter. It caches those names after the inherited ones in its own static vector.
 * Typed accessors are provided only for user, language and the SSO parameter; slc and filterid are
 * reached through the generic property methods.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

public class LandscapeServicePortal extends LandscapeServiceBaseURL
{
	/**
	 * Separate cache that hides the parent's list; it is filled once on the first call to
	 * getProperties.
	 */
	static Vector<String> mProperties;
	
    public static final String kATTR_USER        = "user";
    public static final String kATTR_LANGUAGE    = "language";    
    public static final String kATTR_SLC        = "slc";
    public static final String kATTR_FILTERID    = "filterid";    
    public static final String kATTR_SSOPARAM    = "ssoparameter";
    
    public LandscapeServicePortal()
	{
    	super(LandscapeService.ServiceType.Portal);
    	checkData();
	}
    public LandscapeServicePortal(String uuid) {
    	super(LandscapeService.ServiceType.Portal, uuid);
    	checkData();
    }
    public LandscapeServicePortal(XMLNode serviceNode) {
    	super(serviceNode);
    	checkData();
    }
    /**
     * Order is the inherited names, then user, language, slc, filterid and ssoparameter.
     */
    public Enumeration<String> getProperties() {
		if( mProperties == null ) {
			Vector<String> props = new Vector<String>();
			Enumeration<String> sprops = super.getProperties();
			while(sprops.hasMoreElements())
				props.add(sprops.nextElement());
			props.add(kATTR_USER); 
			props.add(kATTR_LANGUAGE);
			props.add(kATTR_SLC);
			props.add(kATTR_FILTERID);
			props.add(kATTR_SSOPARAM);
		
			mProperties = props;
		}
		return mProperties.elements();
	}
	/**
	 * These getters return the stored value or null when the key was never set.
	 */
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
	public String getSSOParameter() {
    	return getProperty(kATTR_SSOPARAM);
    }
    public void setSSOParameter(String ssoparam) {
        setProperty(kATTR_SSOPARAM, ssoparam);
    }    
}
