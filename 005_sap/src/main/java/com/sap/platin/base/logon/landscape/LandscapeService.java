/*
 * Base for landscape service entries whose properties live in an XML node, plus the static factory
 * that builds the right subclass from a node or a ServiceType. createService(XMLNode) reads the
 * type attribute, maps it through ServiceType.getType, asks LandscapeFactory for an instance and
 * then attaches the node. A null result means the type is unknown or no instance could be made.
 * Construction and setXMLNode both end in checkData, which fills each missing mandatory property
 * with the default from LandscapeProperties. Subclasses widen getProperties and isMandatory, and
 * setProperties copies values between two services of the same type.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public abstract class LandscapeService extends LandscapeDataUUID implements LandscapePropertyI {
    /**
     * Set only by setType. Services built from an XML node leave it null and derive the type from
     * the type property.
     */
    private ServiceType mServiceType;
    
    // property keys known to this service type
    private static Vector<String> mProperties;
        
    /**
     * Keys that setProperties neither copies nor clears: uuid, type and timestamp. Filled on the
     * first getPropsDoNotCheck call.
     */
    static ArrayList<String> mPropsDoNotCheck;

    public final static String kNODE_Service        = "Service";
    public final static String kNODE_Memo           = "Memo";
    
    public final static String kATTR_XMLSPACES      = "xml:space";
    public final static String kATTR_XMLSPACES_PRESERVE     = "preserve";

    public final static String kATTR_UUID           = "uuid";
    public final static String kATTR_TYPE           = "type"; 
    public final static String kATTR_NAME           = "name";
    public final static String kATTR_DESC           = "description";

    public final static String TYPE_NWBC            = "NWBC";
    public final static String TYPE_BYD             = "ByDesign";
    public final static String TYPE_WDA             = "WDA";
    public final static String TYPE_PORTAL          = "Portal";
    public final static String TYPE_MAP             = "MAP";
    public final static String TYPE_SAPGUI          = "SAPGUI";
    public final static String TYPE_URL             = "URL";
    public final static String TYPE_SEARCH          = "Search";
    public final static String TYPE_REFERENCE       = "Reference";
    public final static String TYPE_ABAPMOBILE      = "ABAPmobile";
    public final static String TYPE_SIEDEPANEL      = "SIDEPANEL";
    public final static String TYPE_FIORI           = "FIORI";
    public final static String TYPE_AO              = "AO";
    
    public static LandscapeService createService(XMLNode serviceNode) {
        LandscapeService service = null;
        String typeStr = serviceNode.getAttribute(kATTR_TYPE);
        ServiceType type = ServiceType.getType(typeStr);
        if (null == type)
            T.raceError("LandscapeService type <" + typeStr + "> not supported");
        else {
            String uuid = serviceNode.getAttribute(kATTR_UUID);
            // The uuid attribute may be absent; the factory receives it as read.
            service = createService(type,uuid);
            // setXMLNode runs checkData again, so mandatory properties missing from the node get
            // defaults.
            if (null != service)
                service.setXMLNode(serviceNode);
            else
                T.raceError("LandscapeService service for type <" + typeStr + "> not supported");
        }
        return service;
    }
    
    public static LandscapeService createService(ServiceType type) {
        return createService(type,null);
    }
    
    public static LandscapeService createService(ServiceType type,String uuid) {
        LandscapeService service = null;
        LandscapeFactory fact = LandscapeFactory.getFactory();
        // Returns null for an unsupported type, and also when the factory throws, since the
        // exception is caught here.
        if (fact.isSupported(type)) {
            try{
                service = fact.getServiceInstance(type,uuid);
            }catch(Exception e){
                T.raceError("createService(XMLNode) no dedicated Service instance available",e);
            }
        }
        return service;
    }
    
    public LandscapeService(XMLNode serviceNode) {
        super(serviceNode);
        checkData();
    }

    public LandscapeService(ServiceType type,String uuid) {
        super(uuid);
        // The type is set before checkData, so checkData finds the type property present and does
        // not replace it with a default.
        setType(type);
        initMandatory();
        checkData();
    }

    public LandscapeService(ServiceType type) {
        this(type,null);
    }

    protected Object clone() {
      // The copy is built through the factory from a cloned node, so it carries the same uuid and
      // type attributes. It can be null when the type is not supported.
      LandscapeService service = LandscapeService.createService((XMLNode)getXMLNode().cloneAll());
      return service;
    }
    
    protected void setXMLNode(XMLNode serviceNode) {
        super.setXMLNode(serviceNode);
        checkData();
    }

    protected void initMandatory() {
    }
    
    protected void checkData() {
        // init uuid 
        LandscapeUtil.initUUID(this,kATTR_UUID);
         
        // Subclasses override getProperties and isMandatory, so the keys checked here depend on
        // the runtime class.
        Enumeration<String> keys = getProperties();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            if (isMandatory(key)) {
                // Only missing keys are filled, so calling checkData again leaves existing values
                // alone.
                if (!hasProperty(key)) {
                    Object defVal = LandscapeProperties.getDefault(LandscapeProperties.getType(kNODE_Service,key));
                    setProperty(key,defVal);
                }
            }
        }        
    }
    
    public String getNodeName() {
        return kNODE_Service;
    }
    
    // this is a real string type, do not use for comparison
    public String getTypeString() {
        return getProperty(kATTR_TYPE);
    }
    
    
    public ServiceType getServiceType() {
        if (null != mServiceType)
            return mServiceType;
        // Parsed again on every call when no type was cached; returns null for an unknown type
        // string.
        return ServiceType.getType(getTypeString());
    }
    
    public ServiceType getTargetServiceType() {
        return getServiceType();
    }

    protected void setType(ServiceType type) {
        mServiceType = type;
        // The property is written even for an unsupported type; support is only checked
        // afterwards.
        setProperty(kATTR_TYPE,type.toXMLString());
        if (!LandscapeFactory.getFactory().isSupported(type))
            T.raceError("LandscapeService.setType(String) unsupported service type <" + type + ">");
    }
    
    public String getName() {
        return getProperty(kATTR_NAME);
    }
    
    public void setName(String name) {
        setProperty(kATTR_NAME,name);    
    }
    
    public String getDescription() {
        return getProperty(kATTR_DESC);
    }

    public void setDescription(String desc) {
        setProperty(kATTR_DESC,desc);    
    }
    
    public abstract String getConData(Landscape land);
    
    public String getMemo() {
        String memoString=null;
        
        XMLNode memoXML = getXMLNode().getChildByName(kNODE_Memo);
        if (memoXML != null) {
            memoString = memoXML.getValue();
        }
        return memoString;
    }
    
    public void setMemo(String memoString) {
        XMLNode memoXML = getXMLNode().getChildByName(kNODE_Memo);
        // A null or empty memo removes the Memo child instead of storing an empty one.
        if (memoString == null || memoString.length() == 0) {
            if (memoXML != null) {
                getXMLNode().remove(memoXML);
            }
        } else {
            if (memoXML == null) {
                memoXML = new XMLNode(kNODE_Memo);
                // xml:space="preserve" keeps the memo's whitespace as entered. An existing Memo
                // node without the attribute gets it added below.
                memoXML.setAttribute(kATTR_XMLSPACES, kATTR_XMLSPACES_PRESERVE);
                getXMLNode().add(memoXML);
            } else {
                if (!memoXML.hasAttribute(kATTR_XMLSPACES)) {
                    memoXML.setAttribute(kATTR_XMLSPACES, kATTR_XMLSPACES_PRESERVE);
                }
            }
            memoXML.setValue(memoString);
        }
        // Marked dirty on every call, even when nothing changed.
        setDirty();
    }
    

    public Enumeration<String> getProperties() {
        // Built once and shared by all instances that use this base version; the subclasses shown
        // keep their own static lists.
        if (null == mProperties) {
            Vector<String> props = new Vector<String>();
            props.add(kATTR_UUID);
            props.add(kATTR_TYPE);
            props.add(kATTR_NAME);
            props.add(kATTR_DESC);
            mProperties = props;
        }
        return mProperties.elements();
    }
    
    public boolean isMandatory(String key) {
         // Description is the only optional key of the four base properties.
         boolean mandatory =   kATTR_UUID.equals(key) 
                            || kATTR_TYPE.equals(key) 
                            || kATTR_NAME.equals(key); 
        return mandatory;
    }
    
    static ArrayList<String> getPropsDoNotCheck() {
        if (null == mPropsDoNotCheck) {
            mPropsDoNotCheck = new ArrayList<String>();
            mPropsDoNotCheck.add(kATTR_UUID);
            mPropsDoNotCheck.add(kATTR_TYPE);
            mPropsDoNotCheck.add("timestamp"); 
        }
        return mPropsDoNotCheck;
    }
    
    public void setProperties(LandscapeService service) {
        getPropsDoNotCheck();
        // Requires equal service types, otherwise throws IllegalArgumentException. A service whose
        // own type is null also fails here.
        if (getServiceType() != null && getServiceType().equals(service.getServiceType())) {
            ArrayList<String> propsSet = new ArrayList<String>();
            Enumeration<String> props = service.getPropertiesAll();
            while (props.hasMoreElements()) {
                String propKey = props.nextElement();
                // Example: this service has name, desc and x, and the source has only name. Name
                // is copied, then desc and x are set to null, while uuid, type and timestamp keep
                // their values.
                if (!mPropsDoNotCheck.contains(propKey)) {
                    String propVal = service.getProperty(propKey);
                    // A null source value is not copied, so the key counts as not set and is
                    // cleared in the second pass.
                    if (propVal != null) {
                        setProperty(propKey, propVal);
                        propsSet.add(propKey);
                    }
                }
            }
            // set those props to null which are not in the new service!
            props = getPropertiesAll();
            while (props.hasMoreElements()) {
                String propKey = props.nextElement();
                if (!mPropsDoNotCheck.contains(propKey) && !propsSet.contains(propKey)) {
                    setProperty(propKey,(String)null);
                }
            }
        }
        else {
            throw new IllegalArgumentException("Wrong servicetype!");
        }    
    }
    
    public boolean isValid(Landscape land) {
        // default: everything is ok
        return true;
    }
    
    public String getDeepProperty(String key) {
        return getProperty(key);
    }
    
    /**
     * A plain service is its own one-element path.
     */
    public ArrayList<LandscapeService> getServicePath() {
        ArrayList<LandscapeService> path = new ArrayList<LandscapeService>();
        path.add(this);
        return path;
    }
    
    /**
     * Maps each constant to the string used in the type attribute; Link is written as "Reference".
     */
    public static enum ServiceType {
        NWBC("NWBC"),
        ByDesign(TYPE_BYD),
        WDA(TYPE_WDA),
        Portal(TYPE_PORTAL),
        MAP(TYPE_MAP),
        SAPGUI(TYPE_SAPGUI),
        URL(TYPE_URL),
        Search(TYPE_SEARCH),
        Link(TYPE_REFERENCE),
        ABAPMOBILE(TYPE_ABAPMOBILE),
        SIDEPANEL(TYPE_SIEDEPANEL),
        FIORI(TYPE_FIORI),
        AO(TYPE_AO);
        
        private String xmlStr;
        
        private ServiceType(String str) {
            xmlStr = str;
        }

        public String toXMLString() {
            return xmlStr;
        }
        
        /**
         * Linear search over values(). Returns null for an unknown or null string, since equals
         * with null is false.
         */
        public static ServiceType getType(String xmlString) {
            ServiceType type = null;
            ServiceType[] values = values();
            for (int i = 0; type == null && i < values.length; i++) {
                if (values[i].toXMLString().equals(xmlString)) {
                    type = values[i];
                }
            }
            return type;
        }
    }

}
