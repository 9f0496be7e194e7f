package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

/**
 * LandscapeParameter defines one parameter within the landscape
 * as a key/value pair.
 */
public class LandscapeParameter extends LandscapeData {
    // The properties of this object
    private static Vector<String> mProperties = null;

    /**
     * Defines a constant for the key of the URL for the system status report
     */
    public final static String kKEYVAL_STATUS = "SystemStatusURL";

    /**
     * Defines a constant for the key of the URL for the single system status report
     */
    public final static String kKEYVAL_SINGLESTATUS = "SingleSystemStatusURL";
    
    // XML definitions
    public static final String kNODE_Parameter = "Parameter";
    public static final String kATTR_KEY = "key";
    public static final String kATTR_VALUE = "value";


    /**
     * Additional constructor with all necessary information
     */
    public LandscapeParameter(String key, String value) {
        // Key and value are set after super() so both mandatory properties exist on a new
        // parameter.
        super();
        setKey(key);
        setValue(value);
    }

    /**
     * Creates the LandscapeParameter object from the given XML node.
     */
    public LandscapeParameter(XMLNode node) {
        // No default is filled in here, so a parameter read from XML may lack key or value.
        super(node);
    }
    
    /**
     * Returns the node name
     *
     * @return the node name
     */
    public String getNodeName() {
        return kNODE_Parameter;
    }
   
    public boolean isMandatory(String key) {
        // Throws on a null key, since equals is called on the argument.
        return key.equals(kATTR_KEY) || key.equals(kATTR_VALUE);
    }

    /**
     * Returns an enumeration of all the properties of this object.
     * The elements of the enumeration are of the type <code>String</code>.
     * Note: The client must not modify the elements of this enumeration.
     *
     * @return  an enumeration of all the <code>String</code>
     *          properties of this object.
     */
    public Enumeration<String> getProperties() {
        if (mProperties == null) {
            Vector<String> props = new Vector<String>();
            // Unlike other landscape types, no inherited properties are added: a parameter only
            // has key and value.
            props.add(kATTR_KEY);
            props.add(kATTR_VALUE);
            mProperties = props;
        }
        return mProperties.elements();
    }

    /**
     * Copy current instance.
     *
     * @return New copy of the current instance
     */
    protected Object clone() {
        // Deep-copies the XML node so the clone shares no state with this parameter.
        return new LandscapeParameter((XMLNode) getXMLNode().cloneAll());
    }

    /**
     * Get the ID of this entity, which is its key
     */
    public String getID() { return getKey(); }

    /**
     * Get the Key of this parameter
     *
     * @return        String  The Key
     */
    public String getKey() { return getProperty(kATTR_KEY); }
    
    /**
     * Set the Key of this parameter
     *
     * @param  key  String  The Key
     */
    public void setKey(String key) { setProperty(kATTR_KEY, key); }

    /**
     * Get the Value of this parameter
     *
     * @return        String  The Value
     */
    public String getValue() { return getProperty(kATTR_VALUE); }
    
    /**
     * Set the Value of this parameter
     *
     * @param  value  String  The Value
     */
    public void setValue(String value) { setProperty(kATTR_VALUE, value); }

}
