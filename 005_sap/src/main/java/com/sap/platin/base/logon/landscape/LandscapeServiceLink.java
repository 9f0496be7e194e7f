/*
 * Represents a service that points to another service by id and stores only the values that differ
 * from it. Reads through getDeepProperty fall back along the link chain. The target is resolved
 * through a Landscape, so setLandscape must be called before getLinkService, getServicePath,
 * getTargetServiceType or setProperties; getLinkService throws NullPointerException otherwise.
 * Validity and target type are taken from the end of the chain.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

/** 
 * Class <code> LandscapeServiceLink </code>
 * represents a link to another Service of the landscape. 
 * <p>
 *
 * Properties not set on the link itself are resolved through the linked service.
 */
public class LandscapeServiceLink extends LandscapeService
{
	/**
	 * Landscape used to resolve the link id; it stays null until setLandscape is called.
	 */
	private Landscape mLandscape;
	
	/**
	 * Property keys that setProperties skips; built lazily as a copy of the base list plus "link".
	 */
	static ArrayList<String> mPropsDoNotCheck; // extends "LandscapeService.getPropsDoNotCheck"
	private static Vector<String> mProperties;
	
    public static final String kATTR_LINK        = "link";

    public LandscapeServiceLink() {
    	super(LandscapeService.ServiceType.Link);
    	checkData();
    }
    public LandscapeServiceLink(String uuid) {
    	super(LandscapeService.ServiceType.Link, uuid);
    	checkData();
    }
    public LandscapeServiceLink(XMLNode serviceNode) {
    	super(serviceNode);
    	checkData();
    }
    
    /**
     * A new link starts with an empty link id, so the key exists before checkData.
     */
    protected void initMandatory() {
    	super.initMandatory();
    	setLink("");
    }    
    /**
     * && binds tighter than ||: a key is mandatory if the parent requires it and it is neither
     * "name" nor "description", or if it is "link". For example, "name" gives false even when the
     * parent requires it, and "link" always gives true.
     */
    public boolean isMandatory(String key) {
        boolean mandatory = super.isMandatory(key) && 
                           !"name".equals(key) && 
                           !"description".equals(key) || 
                            kATTR_LINK.equals(key);
        return mandatory;
    }    
    static ArrayList<String> getPropsDoNotCheck() {
    	if(mPropsDoNotCheck == null) {
    		mPropsDoNotCheck = new ArrayList<String>(LandscapeService.getPropsDoNotCheck()); 
    		mPropsDoNotCheck.add(kATTR_LINK); 
    	}
    	return mPropsDoNotCheck;
    }	    
	/**
	 * Throws IllegalArgumentException when this link has no resolvable target type or its type
	 * differs from service's target type. The first pass copies only real differences: if the
	 * chain already yields user "A" and service has "A", nothing is stored; if service has "B",
	 * "B" is stored locally.
	 */
	public void setProperties(LandscapeService service) {
		ArrayList<String> propsDoNotCheck = getPropsDoNotCheck();  
		ServiceType type = getTargetServiceType(); 
        if(type == null || !type.equals(service.getTargetServiceType()))
        	throw new IllegalArgumentException("Wrong servicetype!");
        
        ArrayList<String> propsSet = new ArrayList<String>(); 
        Enumeration<String> props = service.getPropertiesAll();
        while(props.hasMoreElements()) {
        	String propKey = props.nextElement();
            if(!propsDoNotCheck.contains(propKey)) {
                String propVal = service.getProperty(propKey);
                if(propVal != null) {
                	// A blank or whitespace-only value drops the local override, so the linked
                	// service's value shows through again.
                	if(propVal.trim().length() == 0) {
                		removeProperty(propKey);
                		continue;
                	}
                    // Compares against the value this link already resolves to, whether it is its
                    // own or inherited along the chain.
                    String depVal = getDeepProperty(propKey);
                    if(depVal == null || !depVal.equals(propVal)) {
                        setProperty(propKey,propVal);
                        propsSet.add(propKey);
                    }
                }
            }
        }
        // remove all attributes with "null" that are contained in this and not in the other service
        props = getPropertiesAll();
        while(props.hasMoreElements()) {
        	String propKey = props.nextElement();
            if(!propsDoNotCheck.contains(propKey)) {
                String propVal = service.getProperty(propKey);
                // propsSet holds only keys that had a non-null value in service, so this check
                // keeps keys that were just written in the first pass.
                if(propVal == null && !propsSet.contains(propKey))
                	removeProperty(propKey);
            }
        }
	}
    /**
     * Uses the link's own value first. Otherwise it asks the target, which may itself be a link
     * and recurse further. It returns null when no level has the key or the target cannot be
     * resolved.
     */
    public String getDeepProperty(String key) {
    	String val = getProperty(key);
    	if(val == null) {
    	    LandscapeService target = getLinkService();
    	    if(target != null)
    	      val = target.getDeepProperty(key);
    	}	
    	return val;
    }
    public Enumeration<String> getProperties() {
        if(mProperties == null) {
            Vector<String> props = new Vector<String>();
            Enumeration<String> sprops = super.getProperties();
            while(sprops.hasMoreElements())
                props.add(sprops.nextElement());
            props.add(kATTR_LINK);
            mProperties = props;
        }
        return mProperties.elements();
    }    
	/**
	 * Every setProperty overload goes straight to the parent's setPropertyDirect rather than the
	 * parent's setProperty.
	 */
	public void setProperty(String key, String value) {
		super.setPropertyDirect(key, value);
	}
	public void setProperty(String key, boolean value) {
		super.setPropertyDirect(key, value);
	}
	public void setProperty(String key, int value) {
		super.setPropertyDirect(key, value);
	}
	public void setProperty(String key, long value) {
		super.setPropertyDirect(key, value);
	}
	public String getLink() {
        return getProperty(kATTR_LINK);
	}
	public void setLink(String link) {
        setProperty(kATTR_LINK, link);
	}
	public void setLink(LandscapeService link) {
        setProperty(kATTR_LINK, link.getID());
	}
	public void setLandscape(Landscape landscape) {
        mLandscape = landscape;
	}
	/**
	 * Searches the landscape's regular services first and then its temporary ones. It returns null
	 * if neither holds the link id.
	 */
	public LandscapeService getLinkService() {
        if(mLandscape == null)
            throw new NullPointerException("Landscape is null for LandscapeServiceLink <" +getID()+ ">");

        String linkId = getLink();
        LandscapeService linkService = mLandscape.getService(linkId);       
        if(linkService == null)
    	    linkService = mLandscape.getTMPService(linkId);
        
        return linkService;
	}
	/**
	 * Prepends this link to the target's own path. For example, if target M returns [M, S], the
	 * result is [L, M, S]. It returns null when the target is missing or its path is null.
	 */
	public ArrayList<LandscapeService> getServicePath() {
		LandscapeService service = getLinkService();
		ArrayList<LandscapeService> path = null;
		if(service != null) {
			path = service.getServicePath();
			if(path != null)
			  path.add(0,this);				
		}
		return (path);
	}
	/**
	 * The type of the last service on the path, which is the real service at the end of the chain;
	 * null if the path cannot be built.
	 */
	public ServiceType getTargetServiceType() {
		ArrayList<LandscapeService> path = getServicePath();
		if(path != null)
		  return (path.get(path.size()-1)).getServiceType();
		return null;
	}
	/**
	 * Requires both the parent's checks and the target's validity. Any exception during
	 * resolution, such as a missing landscape, yields false.
	 */
	public boolean isValid(Landscape land) {
		boolean ret = false;
        if(!super.isValid(land))
           return false;
        
        try {
           LandscapeService serv = getLinkService();
           if(serv != null)
              ret = serv.isValid(land);
        }
        catch(Exception e) {
        }
        return ret;
	}
    /**
     * A link has no connection data of its own and always returns an empty string.
     */
    public String getConData(Landscape land) {
    	return "";
    }
}
