package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

/**
 * SAP Sidepanel Services. The URL is stored through the XML node data.
 *
 */
public class LandscapeServiceSIDEPANEL extends LandscapeServiceBaseURL
{

    // cached list of property keys
    static Vector<String> mProperties;
    
    /**
     * Constructor for a new LandscapeService for SIDEPANEL
     */
    public LandscapeServiceSIDEPANEL()
    {
        super(ServiceType.SIDEPANEL);
        checkData();
    }
    
    /**
     * Constructor for a new LandscapeService for SIDEPANEL
     * @param uuid unique ID of the LandscapeService Object
     */
    public LandscapeServiceSIDEPANEL(String uuid)
    {
        super(ServiceType.SIDEPANEL, uuid);
        checkData();
    }

    /**
     * Constructor for a new LandscapeService for SIDEPANEL
     * @param serviceNode XMLNode with the service information
     */
    public LandscapeServiceSIDEPANEL(XMLNode serviceNode)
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
        // Adds no own mandatory settings; the base ones apply unchanged.
        super.initMandatory();
    }
    
    @Override
    public Enumeration<String> getProperties()
    {
        // The cache is static and separate from the base class cache, built from the base keys
        // only since no own keys are added.
        if(mProperties == null){
            Vector<String> props = new Vector<String>();
            Enumeration<String>sprops = super.getProperties();
            while(sprops.hasMoreElements()){
                props.add(sprops.nextElement());
            }
            // initialise cache
            mProperties = props;
        }
        return mProperties.elements();
    }
    
}
