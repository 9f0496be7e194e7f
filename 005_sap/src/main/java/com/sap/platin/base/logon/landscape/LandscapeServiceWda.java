package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.UUID;
import java.util.Vector;

/**
 * Representation of the Service wda.
 * The URL is stored through the XML node data; in addition,
 * settings such as client type, user and language are defined.
 *
 */
public class LandscapeServiceWda extends LandscapeServiceBaseURL
{

    // cached list of property keys
    static Vector<String> mProperties;
    public static final String kATTR_CLIENTTYPE = "client_type";
    public static final String kATTR_USER = "user";
    public static final String kATTR_LANGUAGE = "language";
    public static final String kATTR_ContentENC = "encoding";
    public static final String kATTR_TRANSPROTOCOL = "protocol";
    public static final String kATTR_Workplace = "wp";
    
    /**
     * Constructor for a new LandscapeService for WDA
     */
    public LandscapeServiceWda()
    {
        super(ServiceType.WDA);
        checkData();
    }
    
    /**
     * Constructor for a new LandscapeService for WDA
     * @param uuid unique ID of the LandscapeService Object
     */
    public LandscapeServiceWda(String uuid)
    {
        super(ServiceType.WDA, uuid);
        checkData();
    }
    
    /**
     * Constructor for a new LandscapeService for WDA
     * @param serviceNode XMLNode with the service information
     */
    public LandscapeServiceWda(XMLNode serviceNode)
    {
        super(serviceNode);
        checkData();
    }
    
    /**
     * Constructor for a new LandscapeService for WDA with the given URL
     * @param sysName Name of the Service, must not be null
     * @param desc Optional, description of the system.
     * @param conData URL of the connection
     * @param uuid unique ID of the LandscapeService Object
     */
    public LandscapeServiceWda(String sysName, String desc, String conData, UUID uuid){
        // uuid must not be null, since toString is called on it.
        super(ServiceType.WDA, uuid.toString());
        setName(sysName);
        // A null description leaves the current description untouched.
        if(desc != null){
            setDescription(desc);
        }
        setURL(conData);
        // Runs after name and URL are set, so the mandatory checks see these values.
        checkData();
    }

    // Accessors for wda settings
    
    @Override
    public Enumeration<String> getProperties(){
        // The cache is static, so the six WDA keys are added once after the base keys and shared
        // by all instances.
        if(mProperties==null){
            Vector<String> props = new Vector<String>();
            Enumeration<String>sprops = super.getProperties();
            while(sprops.hasMoreElements()){
                props.add(sprops.nextElement());
            }
            // initialise the cache
            props.add(kATTR_CLIENTTYPE);
            props.add(kATTR_USER);
            props.add(kATTR_LANGUAGE);
            props.add(kATTR_ContentENC);
            props.add(kATTR_TRANSPROTOCOL);
            props.add(kATTR_Workplace);
            mProperties = props;
        }
        return mProperties.elements();
    }
    /**
     * 
     * @return Client Type
     */
    public String getClientType(){
        return getProperty(kATTR_CLIENTTYPE);
    }
    
    /**
     * @param clientType client_type
     */
    public void setClientType(String clientType){
        setProperty(kATTR_CLIENTTYPE, clientType);
    }
    
    /**
     * 
     * @return user
     */
    public String getUser(){
        return getProperty(kATTR_USER);
    }
    /**
     * @param user user
     */
    public void setUser(String user){
        setProperty(kATTR_USER, user);
    }
    /**
     * 
     * @return language key
     */
    public String getLanguage(){
        return getProperty(kATTR_LANGUAGE);
    }
    /**
     * @param language language key
     */
    public void setLanguage(String language){
        setProperty(kATTR_LANGUAGE, language);
    }
}
