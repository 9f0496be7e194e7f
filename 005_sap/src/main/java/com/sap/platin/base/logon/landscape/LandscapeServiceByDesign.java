/*
 * Describes a ByDesign service: a URL-based service that also carries user and language
 * properties. Each constructor fixes the service type, except the XML one, which takes it from the
 * node. Each constructor calls checkData once more after the parent constructor.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

public class LandscapeServiceByDesign extends LandscapeServiceBaseURL
{
	/**
	 * Separate cache that hides the parent's static list, so this class's extra names never leak
	 * into other URL-based services.
	 */
	private static Vector<String> mProperties;
	
    public static final String kATTR_USER        = "user";
    public static final String kATTR_LANGUAGE    = "language";    
    
    public LandscapeServiceByDesign()
	{
    	super(LandscapeService.ServiceType.ByDesign);
    	checkData();
	}
    public LandscapeServiceByDesign(String uuid) {
    	super(LandscapeService.ServiceType.ByDesign, uuid);
    	checkData();
    }
    public LandscapeServiceByDesign(XMLNode serviceNode) {
    	super(serviceNode);
    	checkData();
    }
    /**
     * Order is the parent's names (ending with "url"), then "user", then "language". The list is
     * built on the first call and reused afterwards.
     */
    public Enumeration<String> getProperties() {
        if(mProperties == null) {
            Vector<String> props = new Vector<String>();
            Enumeration<String> sprops = super.getProperties();
            while(sprops.hasMoreElements())
                props.add(sprops.nextElement());
            props.add(kATTR_USER); 
            props.add(kATTR_LANGUAGE);
            mProperties = props;
        }
        return mProperties.elements();
    }    
}
