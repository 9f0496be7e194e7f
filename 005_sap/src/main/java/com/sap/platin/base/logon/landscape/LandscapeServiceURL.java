package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

/*
Service URL. The URL is stored through the XML node data.
*/
public class LandscapeServiceURL extends LandscapeServiceBaseURL
{
    /**
     * Constructor for a new LandscapeService for URL
     */
    public LandscapeServiceURL()
    {
        super(ServiceType.URL);
        checkData();
    }
    /**
     * Constructor for a new LandscapeService for URL with given ID
     * @param uuid unique ID of the LandscapeService Object
     */
    public LandscapeServiceURL(String uuid)
    {
        super(ServiceType.URL, uuid);
        checkData();
    }
    /**
     * Constructor for a new LandscapeService for URL
     * @param serviceNode XMLNode with the service information
     */
    public LandscapeServiceURL(XMLNode serviceNode)
    {
        super(serviceNode);
        checkData();
    }
}
