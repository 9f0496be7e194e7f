/*
 * Abstract base for landscape services whose connection data is a single URL. It adds the "url"
 * key to the inherited property list, treats that key as mandatory, and returns its value as the
 * connection data. The type-and-id constructor seeds mandatory values through initMandatory before
 * checkData runs. The XML constructor only runs checkData on the values already read from the
 * node.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

public abstract class LandscapeServiceBaseURL extends LandscapeService
{
	/**
	 * Property-name list built lazily by getProperties and shared by all instances; subclasses
	 * that declare their own mProperties hide this one and keep separate lists.
	 */
	static Vector<String> mProperties;
		
    public static final String kATTR_URL        = "url";
    
    public LandscapeServiceBaseURL(XMLNode serviceNode) {
    	super(serviceNode);
    	checkData();
    }    
    public LandscapeServiceBaseURL(LandscapeService.ServiceType type, String id) {
    	super(type, id);
    	initMandatory();
    	checkData();
    }    
    public LandscapeServiceBaseURL(LandscapeService.ServiceType type) {
    	this(type, null);
    }
    
    /**
     * New services start with an empty URL, so the mandatory key exists before checkData runs.
     */
    protected void initMandatory() {
    	super.initMandatory();
    	setURL("");
    }    
    public boolean isMandatory(String key) {
        boolean mandatory = super.isMandatory(key) ||
                            kATTR_URL.equals(key);

        return mandatory;
    }
    /**
     * Built once: the parent's names are copied in order and "url" is appended. Later calls return
     * a fresh enumeration over the same cached vector.
     */
    public Enumeration<String> getProperties() {
        if(mProperties == null) {
            Vector<String> props = new Vector<String>();
            Enumeration<String> sprops = super.getProperties();
            while(sprops.hasMoreElements())
                props.add(sprops.nextElement());
            props.add(kATTR_URL);
            mProperties = props;
        }
        return mProperties.elements();
    }    
	// url: Uniform Resource Locator (URL) of the server
    public String getURL() {
        return getProperty(kATTR_URL);
    }
    public void setURL(String url) {
        setProperty(kATTR_URL, url);
    }
    /**
     * The connection data is the URL alone; land is not consulted.
     */
    public String getConData(Landscape land) {
    	return getURL();
    }
}
