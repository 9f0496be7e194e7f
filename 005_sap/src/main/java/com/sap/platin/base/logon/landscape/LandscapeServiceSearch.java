package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

/**
 * SAP Search Services that can be use by Search Client.
 * The URL is stored through the XML node data.
 * 
 *
 */
public class LandscapeServiceSearch extends LandscapeServiceBaseURL
{
    /**
     * BrowserURL is the value initMandatory sets on new services.
     */
    public enum CanvasAppType {BrowserURL, // DEFAULT value
                               Empty, 
                               SapguiTransaction, 
                               BrowserTransaction, 
                               BrowserBSP, 
                               BrowserWUI, 
                               BrowserServiceMap, 
                               BrowserWebDynpro, 
                               BrowserES};

    static Vector<String> mProperties;
    public static final String kATTR_PARAM = "parameters";
    /**
     * The stored key ends with a space, so lookups must use this constant, not "mnemonic".
     */
    public static final String kATTR_MNEMONIC = "mnemonic ";
    public static final String kATTR_CANVASAPP = "canvasapptype";

    /**
     * Constructor for a new LandscapeService for Search
     */
    public LandscapeServiceSearch()
    {
        super(ServiceType.Search);
        checkData();
    }

    /**
     * Constructor for a new LandscapeService for Search
     * @param uuid unique ID of the LandscapeService Object
     */
    public LandscapeServiceSearch(String uuid)
    {
        super(ServiceType.Search, uuid);
        checkData();
    }

    /**
     * Constructor for a new LandscapeService for Search
     * @param serviceNode XMLNode with the service information
     */
    public LandscapeServiceSearch(XMLNode serviceNode)
    {
        super(serviceNode);
        checkData();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sap.platin.base.logon.landscape.LandscapeServiceBaseURL#initMandatory
     * ()
     */
    @Override
    protected void initMandatory()
    {
        super.initMandatory();
        // Every Search service starts with a canvas app type, and isMandatory lists it as
        // required.
        setProperty(kATTR_CANVASAPP, CanvasAppType.BrowserURL.toString());
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.sap.platin.base.logon.landscape.LandscapeServiceBaseURL#isMandatory
     * (java.lang.String)
     */
    @Override
    public boolean isMandatory(String key)
    {
        boolean mandatory = (super.isMandatory(key) || kATTR_CANVASAPP.equals(key));
        return mandatory;
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.sap.platin.base.logon.landscape.LandscapeServiceBaseURL#getProperties
     * ()
     */
    @Override
    public Enumeration<String> getProperties()
    {
        // The cache is static per class, so all Search services share one key list: the base keys
        // followed by the three Search keys.
        if (mProperties == null)
        {
            Vector<String> props = new Vector<String>();
            Enumeration<String> sprops = super.getProperties();
            while (sprops.hasMoreElements())
            {
                props.add(sprops.nextElement());
            }
            // initialise cache
            props.add(kATTR_PARAM);
            props.add(kATTR_MNEMONIC);
            props.add(kATTR_CANVASAPP);
            mProperties = props;
        }
        return mProperties.elements();
    }

    /**
     * @param apptype CanvasAppType to be set.
     */
    public void setCanvasAppType(CanvasAppType apptype){
        // A null type is stored as null, and getCanvasAppType then returns null.
        setProperty(kATTR_CANVASAPP, (apptype == null)? null: apptype.toString());
    }
    /**
     * 
     * @return CanvasAppType null is not defined
     */
    public CanvasAppType getCanvasAppType(){
        String apptype = getProperty(kATTR_CANVASAPP);
        CanvasAppType cat = null;
        if(apptype != null){
            // valueOf throws IllegalArgumentException when the stored text matches no
            // CanvasAppType constant.
            cat = CanvasAppType.valueOf(apptype);
        }
        return cat;
    }

}
