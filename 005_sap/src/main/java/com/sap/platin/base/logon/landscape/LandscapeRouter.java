package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

public class LandscapeRouter extends LandscapeDataNameDesc {

    /**
     * Static, so it is built once by the first call to getProperties and then shared by every
     * router. It holds the parent's properties plus "router".
     */
    private static Vector<String> mProperties;

    // constants - XML
    public static final String kNODE_Router = "Router";
    public static final String kATTR_Router = "router";


    /**
     * @param xmlNode
     */
    public LandscapeRouter(XMLNode xmlNode) {
        super(xmlNode);
        checkData();
    }

    /**
     * @param name
     */
    public LandscapeRouter(String name) {
        super(name);
        checkData();
    }

    /**
     * Copies the whole XML subtree, so the clone does not share XML nodes with this router.
     */
    public Object clone() {

        XMLNode xmlNode = (XMLNode)getXMLNode().cloneAll();
        LandscapeRouter lms = new LandscapeRouter(xmlNode);

        return lms;
    }

    /**
     * @return properties
     */
    public Enumeration<String> getProperties() {
        if (mProperties == null) {
            Vector<String> props = new Vector<String>();
            Enumeration<String> sprops = super.getProperties();
            while (sprops.hasMoreElements()) {
                props.add(sprops.nextElement());
            }
            props.add(kATTR_Router);
            mProperties = props;
        }

        return mProperties.elements();
    }

    /**
     * check if property is mandatory
     * @param key
     * @return property is mandatory
     */
    public boolean isMandatory(String key) {
        return super.isMandatory(key)
                    || "name".equals(key)
                    || kATTR_Router.equals(key);
    }

    /**
     * initialize data and default values
     */
    private void checkData() {
    }

    /**
     * Name of the node for XML
     */
    public String getNodeName() { return kNODE_Router; }

    /**
     * @return router string
     */
    public String getRouterString() {
        return getProperty(kATTR_Router);
    }

    /**
     * @param routerString
     */
    public void setRouterString(String routerString) {
        setProperty(kATTR_Router, routerString);
    }

    /**
     * @param land landscape data
     * @param msNew new data for this service
     */
    public void replace(Landscape land, LandscapeRouter msNew) {
        super.replace(land, msNew, "routerid");
    }

    /**
     * checks if node is valid
     * @return true, if node is valid
     */
    public boolean isValid() {
        // Both the name and the router string must be non-null. An empty string still counts as
        // valid.
        return (getName() != null && getRouterString() != null);
    }
}
