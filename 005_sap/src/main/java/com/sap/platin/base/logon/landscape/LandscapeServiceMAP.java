/*
 * Describes a MAP service: a URL-based service that also carries language and user. Its property
 * names are cached in a class-level vector that hides the parent's list.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

public class LandscapeServiceMAP extends LandscapeServiceBaseURL
{
	/**
	 * Filled on the first getProperties call and shared by all MAP instances.
	 */
	static Vector<String> mProperties;
	
    public static final String kATTR_USER       = "user";
    public static final String kATTR_LANGUAGE   = "language";
    
    public LandscapeServiceMAP() {
    	super(LandscapeService.ServiceType.MAP);
    	checkData();
    }
    public LandscapeServiceMAP(String uuid) {
    	super(LandscapeService.ServiceType.MAP, uuid);
    	checkData();
    }
    public LandscapeServiceMAP(XMLNode serviceNode) {
    	super(serviceNode);
    	checkData();
    }
    /**
     * Unlike the other subclasses, this one appends "language" before "user".
     */
    public Enumeration<String> getProperties() {
		if(mProperties == null) {
			Vector<String> props = new Vector<String>();
			Enumeration<String> sprops = super.getProperties();
			while(sprops.hasMoreElements())
				props.add(sprops.nextElement());
			props.add(kATTR_LANGUAGE);
			props.add(kATTR_USER);
		
            mProperties = props;
        }
        return mProperties.elements();
    }    
}
