package com.sap.platin.base.logon.landscape;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * LandscapeItem data object.
 * <p>
 * A LandscapeItem data is defined by the information of a LandscapeService.
 * The ServiceId (uuid of LandscapeService) is just an entry point.
 * The root service, linked to the item, can be the LandscapeConnection or a LandscapeEntry.
 * </p>
 *
 *
 */
public class LandscapeItem extends LandscapeWorkspaceTreeNode {
    /** The properties of the item data. */
    private static Vector<String> propnames = null;
    
    /** The item xml node name. */
    public static final String kNODE_Item = "Item";
    
    /** The item connection id attribute name. */
    public static final String kATTR_UUID = "uuid";
    /** Flag if this item is hidden in the landscape tree. */
    public static final String kATTR_HIDDEN = "hidden";
    /** The timestamp of the last change. */
    public static final String kATTR_TIMESTAMP = "timestamp";
    
    /** The item service id attribute name. */
    public static final String kATTR_SERVICEID = "serviceid";
    /** Old spelling of the service id attribute name. */
	@Deprecated
    private static final String kATTR_SERVICEID_OLD = "serviceId";

    /**
     * Constructs a new empty item node. The UUID is new generated.
     */
    public LandscapeItem() {
        // Builds a fresh XML node with a generated UUID and an empty service id, so a new item
        // never lacks the two mandatory attributes.
        createXML(kNODE_Item, null);
        initMandatory();
        checkData();
    }

    /**
     * Constructs a new empty item node.
     * 
     * @param id the uuid of the data node or null for a new id.
     */
    public LandscapeItem(String id) {
        // With a null id this behaves like the no-argument constructor; a given id is written
        // before initMandatory, so the UUID step keeps it.
        createXML(kNODE_Item, id);
        initMandatory();
        checkData();
    }

    /**
     * Constructs a item node from the XML data.
     * <p>
     * Note: No cloning of the XMLNode is performed.
     * </p>
     * 
     * @param itemNode the xml node with the item information data.
     */
    public LandscapeItem(XMLNode itemNode) {
        // The passed node is used as it is, so changes made through this item show up in whoever
        // else holds that node.
        super(itemNode);
        checkData();
    }
    
    /**
     * mandatory initialization the xml node.
     */
    private void initMandatory() {
        // init UUID
        LandscapeUtil.initUUID(this, kATTR_UUID);
        // init ServiceId with empty id
        setServiceId("");
    }
    
    /**
     * Checking the member attributes.
     */
    private void checkData() {
        // Older data may have stored the service id under the mixed-case attribute name. It is
        // moved to the current name, and the old one is removed so the value is not kept twice.
        if (!hasProperty(kATTR_SERVICEID)) {
            if (T.race("LANDSCAPE")) {
            	T.race("LANDSCAPE", "LandscapeItem.checkData() no serviceId for item+ <"+getID()+">");
            }
            String serviceid = getProperty(kATTR_SERVICEID_OLD);
            if (serviceid != null) {
                setServiceId(serviceid);
                removeProperty(kATTR_SERVICEID_OLD);
            } else {
                // Neither spelling was present, so an empty id is stored. getServiceId then
                // returns "" rather than null.
                setProperty(kATTR_SERVICEID, "");
            }
        }
    }
    
    /**
     * Clones this item.
     * 
     * @return the cloned item.
     */
    public LandscapeItem cloneItem() {
        return (LandscapeItem) clone();
    }
    
    /**{@inheritDoc} */
    public String getNodeName() {
        return kNODE_Item;
    }
    
    /**
     * Checks if the service is required type.
     * 
     * @param landscape  the landscape.
     * @param requiredType the required service type.
     */
    protected void checkServiceType(Landscape landscape, LandscapeService.ServiceType requiredType) {
        // If the requiredType differs, a RuntimeException is thrown.
        LandscapeService.ServiceType type = getServiceType(landscape);
        if (type != requiredType) {
        	throw new RuntimeException("Wrong service type <"+type+ "> for item should be <" 
                                 + LandscapeService.ServiceType.WDA+">"); 
        }
    }
    
    
    /**
     * Is the data hidden.
     * 
     * @return true when the data is hidden.
     */
    public boolean isHidden() {
        return getPropertyAsBoolean(kATTR_HIDDEN);
    }
    
    /**
     * Sets the data hidden flag.
     * @param hidden  true hide the data.
     */
    public void setHidden(boolean hidden) {
        setProperty(kATTR_HIDDEN, hidden);
    }

    /**
     * Gets the service id.
     * <p>
     * The service id is the first entry in the service path, the item or item defaults
     * are linked to. Of course the item defaults can also be linked to the LandscapeConnection.
     * The item itself is linked to a LandscapeEntry first.
     * </p>
     * 
     * @return the service id or null.
     */
    public String getServiceId() {
        return getProperty(kATTR_SERVICEID);
    }

    /**
     * Sets the service id.
     * <p>
     * The service id is the first entry in the service path, the item or item defaults
     * are linked to. Of course the item defaults can also be linked to the 
     * LandscapeConnection. The item itself is linked to a LandscapeEntry first.
     * </p>
     * 
     * @param serviceId the service id.
     */
    public void setServiceId(String serviceId) {
        setProperty(kATTR_SERVICEID, serviceId);
    }

    /**
     * Sets the service link.
     * <p>
     * The service is the first entry in the service path, the item or item defaults
     * are linked to. Of course the item defaults can also be linked to the 
     * LandscapeConnection. The item itself is linked to a LandscapeEntry first.
     * </p>
     * 
     * @param service the service.
     */
    public void setService(LandscapeService service) {
        setServiceId(service.getID());
    }

    
    /**
     * Gets the service linked to the item.
     * <p>
     * The service is the first entry in the service path, the item or item defaults
     * are linked to. Of course the item defaults can also be linked to the 
     * LandscapeConnection. The item itself is linked to a LandscapeEntry first.
     * </p>
     * 
     * @param landscape the landscape
     * @return the service.
     */
    public LandscapeService getService(Landscape landscape) {
        String serviceId = getServiceId();
        // An empty or unknown service id gives null here, and the lookup then falls through to the
        // temporary services.
        LandscapeService service = landscape.getService(serviceId);
        if (service == null) {
            // check if it is in TMPConnections
            service = landscape.getTMPService(serviceId);
        }
        return service;
    }

    /**
     * Gets the service type of the item linked connection or entry.
     * <p>
     * The type is given by the root node.
     * </p>
     * 
     * @param landscape the landscape
     * @return the service type.
     */
    public LandscapeService.ServiceType getServiceType(Landscape landscape) {
        LandscapeService service = getService(landscape);
        if (service != null) {
            return service.getServiceType();
        }
        return null;
    }

    /**
     * Gets the target service type of the linked connection or entry.
     * <p>
     * If the root node is a LandscapeServiceLink the next entry is taken.
     * until a real service node is found.
     * </p>
     * 
     * @param landscape the landscape
     * @return the target service type.
     */
    public LandscapeService.ServiceType getTargetServiceType(Landscape landscape) {
        LandscapeService service = getService(landscape);
        if (service != null) {
            return service.getTargetServiceType();
        }
        return null;
    }

    /**
     * Gets the target service linked connection or entry.
     * <p>
     * If the root node is a LandscapeServiceLink the next entry is taken.
     * until a real service node is found. So this must not be the same as the rootService.
     * </p>
     * 
     * @param landscape the landscape
     * @return the target service.
     */
    public LandscapeService getTargetService(Landscape landscape) {
        ArrayList<LandscapeService> path = getServicePath(landscape);
        if (path != null) {
            // The target is the last element of the path. An empty path would throw here, because
            // index -1 is out of range.
            return path.get(path.size()-1);
        } else {
            return null;
        }
    }

    /**
     * Checks if the service chained is available.
     * 
     * @param landscape the landscape
     * @return true when a connection is found.
     */
    public boolean isServiceAvailable(Landscape landscape) {
        return getServicePath(landscape)!= null;
    }

    /**
     * Checks if the item is valid.
     * <p>
     * Valid means the target service linked with the item do not have any  
     * references to a missing service
     * </p>
     * @param landscape the landscape
     * @return true the item links to a valid service.
     */
    public boolean isValid(Landscape landscape) {
        LandscapeService service = getService(landscape);
        // A service that is valid on its own is accepted straight away. Only a link that is not
        // valid on its own gets a second chance through the resolved clone.
        if (service != null && service.isValid(landscape)) {
            return true;
        }
        if (service instanceof LandscapeServiceLink) {
            service = createServiceClone(landscape);
            return service != null && service.isValid(landscape);
        }
        return false;
    }

    /**
     * Determine the service path to root node.
     * <p>
     * The path must have valid services from the root up to the target so that the Item is valid.
     * </p>
     *
     * @param landscape the landscape
     * @return a list with the path of LandscapeServices or null if there is no path.
     */
    public ArrayList<LandscapeService> getServicePath(Landscape landscape) {
        LandscapeService serviceTarget = getService(landscape);
        if (serviceTarget == null) {
            return null; // no service at all.
        }
        // Returns null when no linked service exists, so callers can treat null as "not
        // available".
        return serviceTarget.getServicePath (); 
    }

    /**
     * Creates a clone service with the properties of the target service and the linked defaults.
     * <p>
     * If the service is no longer valid null is returned.
     * </p>
     *
     * @param landscape the landscape
     * @return the cloned service having all properties set or null not available.
     */
    public LandscapeService createServiceClone(Landscape landscape) {
        ArrayList<LandscapeService> servicePath = getServicePath(landscape);

        if (servicePath == null) {
            return null; // no path
        }
        // create the target, which is always a real service
        // target is the last entry in the list
        LandscapeService ls = (LandscapeService) servicePath.get(servicePath.size()-1).clone();
        if (ls instanceof LandscapeServiceLink) {
            return null; // not possible to resolve an pathway of connections via item 
        }
        // apply link defaults
        for(int i=servicePath.size()-2; i>=0; i--) {
            LandscapeService serviceLink = servicePath.get(i);
            Enumeration<String> props = serviceLink.getPropertiesAll();
            while(props.hasMoreElements()) {
                String key = props.nextElement();
                // Identity and link wiring stay those of the target; only data properties are
                // copied over.
                if (!key.equals("uuid") &&
                    !key.equals("type") &&
                    !key.equals("link")) {

                    String value = serviceLink.getProperty(key);
                    ls.setProperty(key, value);
                }
            }
        }
        // now the item properties, which are the most important ones
        Enumeration<String> props = getPropertiesAll();
        // Item values are applied last, so they override every link default. The item's own uuid
        // and serviceid must not replace the target's identity.
        while(props.hasMoreElements()) {
            String key = props.nextElement();
            if (!key.equals(LandscapeItem.kATTR_UUID) &&
                !key.equals(LandscapeItem.kATTR_SERVICEID) ) {

                String value = getProperty(key);
                ls.setProperty(key, value);
            }
        }
        return ls;
    }
    
    /**
     * Creates a independent copy of the data.
     * <p>
     * When <code>deep</code> is false, only the item entry is cloned. The cloned item service
     * entry is linked with a service link to the original service path.
     * </p><p>
     * When <code>deep</code> is true the service path (service-links) is duplicated.
     * </p>
     *
     * @param land    the landscape this node is used for.
     * @param deep    true duplicate the item, including the linked property chains.
     * 
     * @return a duplicate of the item.
     */
    public LandscapeItem createDuplicate(Landscape land, boolean deep) {
        LandscapeItem dupItem = (LandscapeItem) clone();
        // A timestamp of 0 removes the attribute (see setTimestamp), so the copy counts as never
        // saved.
        dupItem.setTimestamp(0); // when dup, set null, it must set updated for save
        
        String uuid = null;
        ArrayList<LandscapeService> servicePath = getServicePath(land);
        if (servicePath != null) {
            int from = 0;
            if (deep) {
                // In a shallow copy only index 0 (the item's own linked service) is duplicated. In
                // a deep copy every entry from the target back to index 0 is duplicated.
                from = servicePath.size() - 1;
            }
            // The walk goes from the target toward the item, so each new link can point at the
            // copy made just before it. The last copy's id becomes the item's new service id.
            for (int i=from; i>=0; i--) {
                LandscapeService servDup = (LandscapeService) servicePath.get(i).clone();
                servDup.setTimestamp(0);
                LandscapeUtil.resetUUID(servDup, "uuid");
                // In a shallow copy uuid is still null at the single step, so the duplicated link
                // keeps pointing at the original path.
                if (uuid != null) {
                    if (servDup.getServiceType() == LandscapeService.ServiceType.Link) {
                        ((LandscapeServiceLink) servDup).setLink(uuid);
                    }
                }
                land.add(servDup);
                uuid = servDup.getID();
            }
            dupItem.setServiceId(uuid);
        }
        // The item gets its own new UUID as well, so the copy never collides with the source item.
        LandscapeUtil.resetUUID(dupItem, kATTR_UUID);
        
        return dupItem;
    }

    /**
     * Gets the timestamp.
     * 
     * @return the timestamp as long. 
     */
    public long getTimestamp() {
        return getPropertyAsLong(kATTR_TIMESTAMP);
    }

    /**
     * Sets the timestamp.
     * 
     * @param timestamp set time when set, 0 when unset.
     */
    public void setTimestamp(long timestamp) {
    	// The value 0 means "unset" and is stored as an absent attribute, never as the number 0.
    	if (timestamp == 0) {
            if (hasProperty(kATTR_TIMESTAMP)) {
                removeProperty(kATTR_TIMESTAMP);
            }
    	} else {
            setProperty(kATTR_TIMESTAMP, timestamp);
    	}
    }
    
    /**
     * Creates the node.
     * <p>
     * Used by the constructors to create the xml node.
     * </p>
     * 
     * @param nodeName the xml node name
     * @param id the unique id.
     */
    protected void createXML(String nodeName, String id) {
        setXMLNode(new XMLNode(nodeName));
        if (id != null) {
            setProperty(kATTR_UUID, id);
        }
        // The constructors call initMandatory again after this, which runs it twice. The first
        // call already sets an empty service id.
        initMandatory();
    }
    
    /**
     * Gets the number of child elements in the data node.
     * 
     * @return The number of child elements.
     */
    public int getChildCount() {
        return 0;
    }

    /**
     * Gets the child node with specified UUID.
     * 
     * @param uuidString the UUID of the searched node
     * @return The child node specified by UUID or <code>null</code> in case the
     *         node is not found
     */
    public LandscapeWorkspaceTreeNode getChildByUUID(String uuidString) {
        // an item has never children
        return null;
    }
    
    /** {@inheritDoc} */
    public boolean getAllowsChildren() {
        return false;
    }
    
    /** {@inheritDoc} */
    public boolean isLeaf() {
        return true;
    }
    
    /**
     * Return the expanded state. Always false.
     * 
     * @return <code>false</code>.
     */
    public boolean isExpanded() {
        return false;
    }
    
    /**
     * Set the expanded state of this node. Do nothing.
     * 
     * @param expanded      <code>true</code> if expanded otherwise collapsed
     */
    public void setExpanded(boolean expanded) {
        // nothing to do
        // An item is never expanded
    }
    
    /**
     * Sets an String property.
     * 
     * @param key the property key.
     * @param value the property value.
     */
    public void setProperty(String key, String value) {
    	super.setPropertyDirect(key, value);
    }

    /**
     * Sets an boolean property.
     * 
     * @param key the property key.
     * @param value the property value.
     */
    public void setProperty(String key, boolean value) {
    	super.setPropertyDirect(key, value);
    }
    
    /**
     * Sets an integer property.
     * 
     * @param key the property key.
     * @param value the property value.
     */
    public void setProperty(String key, int value) {
    	super.setPropertyDirect(key, value);
    }
    
    /**
     * Sets an long property.
     * 
     * @param key the property key.
     * @param value the property value.
     */
    public void setProperty(String key, long value) {
    	super.setPropertyDirect(key, value);
    }

    /**
     * Gets the property keys this item has.
     * 
     * @return an enumeration of String. 
     */
    public Enumeration<String> getProperties() {
        // The key list is built lazily and shared by all items. It is not synchronized, so
        // concurrent first calls may each build the list, but the results are equal.
        if (propnames == null) {
            Vector<String> props = new Vector<String>();
            props.add(kATTR_UUID);
            props.add(kATTR_SERVICEID);
            props.add(kATTR_TIMESTAMP);
            props.add(kATTR_HIDDEN);
            
            propnames = props;
        }
        return propnames.elements();
    }

    /**
     * Checks if this key is a mandatory key of this item.
     * 
     * @param key the property key.
	 * @return true, when mandatory, otherwise false
     */
    public boolean isMandatory(String key) {
        boolean mandatory = kATTR_UUID.equals(key) || kATTR_SERVICEID.equals(key);
    	return mandatory;
    }
    
    /**
     * Checks if this key is a mandatory key of this item.
     * 
     * @param landscape the landscape
     * @param key the property key.
	 * @return true, when mandatory, otherwise false
     */
    public boolean isMandatory(Landscape landscape, String key) {
        boolean mandatory = kATTR_UUID.equals(key) || kATTR_SERVICEID.equals(key);

        if (!mandatory) {
            LandscapeService service = getService(landscape);
            // Throws if the item has no resolvable service, because getService can return null.
            mandatory = service.isMandatory(key);
        }
        return mandatory;
    }

    /**
     * Checks if the key is a direct item property.
     *
	 * @return true, when the property is an item property, otherwise false
     */
    private boolean isItemProperty(String name) {
        // Only the fixed keys uuid, serviceid, timestamp and hidden count. Every other key is
        // treated as an override of a service value.
        Enumeration<String> sprops = getProperties();
        while(sprops.hasMoreElements()) {
            String propName = sprops.nextElement();
            if (propName.equals(name)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Gets the property keys for this item.
     * 
     * @param landscape the landscape
     * @return an enumeration of String. 
     */
    public Enumeration<String> getProperties(Landscape landscape) {
        Vector<String> props = new Vector<String>();
        LandscapeService ls = getService(landscape);
        if (ls != null) {
            Enumeration<String> sprops = ls.getProperties();
            while(sprops.hasMoreElements()) {
                props.add(sprops.nextElement());
            }
        }
        return props.elements();
    }
    
    /**
     * Check if this key is an entry of this landscape entry.
     * 
     * @param landscape the landscape
     * @param key the property key.
	 * @return true, when the property is found, otherwise false
     */
    public boolean hasProperty(Landscape landscape, String key) {
    	boolean ret = false;
        if (hasProperty(key)) {
            ret = true;
        } else {
            LandscapeService service = getService(landscape);
            if (service != null) {
                ret = service.hasProperty(key);
            }
        }
    	return ret;
    }

	/**
	 * Get the property value as string.
	 * <p>
	 * The value is initially searched in the item, then in the service assigned, and if not set also in the 
     * link path until the service connection is found. 
	 * </p>
	 * 
	 * @param landscape the landscape
	 * @param key the key to use for this property
	 * @return the String value
	 */
	public String getProperty(Landscape landscape, String key) {
	    String value = null;
	    // first check the item, uuid is in the item
	    if (key.equals(kATTR_UUID) || hasProperty(key)) {
	        value = getProperty(key);
        } else {
            // now check the service linked to the item
            LandscapeService service = getService(landscape);
            if (service != null) {
                // first the linked service
                if (service.hasProperty(key)) {
                    value = service.getProperty(key);
                }
                // then values in the link service chain
                // look if the service property must be searched in the path
                // if serivce is set to null
                // e.g. autologon set on connection to null
                if (value == null || value.equals("")) {
                    ArrayList<LandscapeService> path = getServicePath(landscape);
                    if (path != null) {
                        // path starts with the linked service, so use it from 1
                        for(int i=1; i<path.size(); i++) {
                            if (value != null && !value.equals("")) {
                                break;
                            }
                            LandscapeService serv = path.get(i);
                            if (serv.hasProperty(key)) {
                                value = serv.getProperty(key);
                            }
                        }
                    }
                }
            }
        }
	    return value;
	}

    /**
     * Get the property value as boolean.
     * <p>
     * The value is initially searched in the item, then in the connection assigned, and if not set also in the 
     * link path until the service connection is found. 
     * </p>
     * 
     * @param landscape the landscape
     * @param key the key to use for this property
     * @return the boolean value or false
     */
    public boolean getPropertyAsBoolean(Landscape landscape, String key) {
        boolean value = false;
        // first check the item
        if (hasProperty(key)) {
            value = getPropertyAsBoolean(key);
        } else {
            // now check the service
            LandscapeService service = getService(landscape);
            if (service != null) {
                // first the linked service
                if (service.hasProperty(key)) {
                    value = service.getPropertyAsBoolean(key);
                } else {
                    // then the path
                    ArrayList<LandscapeService> path = getServicePath(landscape);
                    // Unlike the string lookup, a value present on the linked service, even false,
                    // ends the search. The path is only used when the key is absent there.
                    for(int i=1; path != null && i<path.size(); i++) {
                        LandscapeService serv = path.get(i);
                        if (serv.hasProperty(key)) {
                            value = serv.getPropertyAsBoolean(key);
                            break;
                        }
                    }
                }
            }
        }
        return value;
    }

    /**
     * Get the property value as integer.
     * <p>
     * The value is initially searched in the item, then in the connection assigned, and if not set also in the 
     * link path until the service connection is found. 
     * </p>
     * 
     * @param landscape the landscape
     * @param key the key to use for this property
     * @return the int value or 0
     */
    public int getPropertyAsInt(Landscape landscape, String key) {
        int value = 0;
        // first check the item
        if (hasProperty(key)) {
            value = getPropertyAsInt(key);
        } else {
            // now check the service
            LandscapeService service = getService(landscape);
            if (service != null) {
                // first the linked service
                if (service.hasProperty(key)) {
                    value = service.getPropertyAsInt(key);
                } else {
                    // then the path
                    ArrayList<LandscapeService> path = getServicePath(landscape);
                    for(int i=1; path != null && i<path.size(); i++) {
                        LandscapeService serv = path.get(i);
                        if (serv.hasProperty(key)) {
                            value = serv.getPropertyAsInt(key);
                            break;
                        }
                    }
                }
            }
        }
        return value;
    }
    
    /**
     * Get the property value as long.
     * <p>
     * The value is initially searched in the item, then in the connection assigned, and if not set also in the 
     * link path until the service connection is found. 
     * </p>
     * 
     * @param landscape the landscape
     * @param key the key to use for this property
     * @return the long value or 0
     */
    public long getPropertyAsLong(Landscape landscape, String key) {
        long value = 0;
        // first check the item
        if (hasProperty(key)) {
            value = getPropertyAsLong(key);
        } else {
            // now check the service
            LandscapeService service = getService(landscape);
            if (service != null) {
                // first the linked service
                if (service.hasProperty(key)) {
                    value = service.getPropertyAsLong(key);
                } else {
                    // then the path
                    ArrayList<LandscapeService> path = getServicePath(landscape);
                    for(int i=1; path != null && i<path.size(); i++) {
                        LandscapeService serv = path.get(i);
                        if (serv.hasProperty(key)) {
                            value = serv.getPropertyAsLong(key);
                            break;
                        }
                    }
                }
            }
        }
        return value;
    }

    /**
     * Sets the property value. If the service has the same value set the property will be removed in the Item.
     * If the property is not valid in the item, the link defaults are used to get the correct value.
     * But it must be ensured that there must be no service which has the same ID then the UUID in the item.
     * Otherwise the item gets linked to that service, and changes on that service will be reflected in this item.
     * 
     * @param landscape the landscape
     * @param key the property key
     * @param value the property value
     */
    public void setProperty(Landscape landscape, String key, String value) {
        LandscapeService service = getService(landscape);
        // Throws if no service is linked. A null value, or one equal to the service value, drops
        // the item's override so the service value shows through again.
        String servValue = service.getProperty(key);
        // set the value in the item when it differs from the service value
        if (value != null && !value.equals(servValue)) {
            setProperty(key, value);
        } else {
            // unset the item value if an old value exist, but is not a direct item property
            // otherwise remains the old value in the Item property, which is wrong. 
            // comparison value is not equal service value, finally the service value overwhelms the value
            if (isItemProperty(key) == false) {
                removeProperty(key);
            }
        }
    }

    /**
     * Sets the property value. If the service has the same value set the property will be removed in the Item.
     * If the property is not valid in the item, the link defaults are used to get the correct value.
     * But it must be ensured that there must be no service which has the same ID then the UUID in the item.
     * Otherwise the item gets linked to that service, and changes on that service will be reflected in this item.
     * 
     * @param landscape the landscape
     * @param key the property key
     * @param value the property value
     */
    public void setProperty(Landscape landscape, String key, boolean value) {
        LandscapeService service = getService(landscape);
        boolean servValue = service.getPropertyAsBoolean(key);
        // Values equal to the service value are not stored on the item. The caveat is that an
        // absent service key reads as false, so false is never stored as an override.
        if (value == servValue) {
            // comparison value is equal service value, finally the service value overwhelms 
            // the value, so make sure the item does not have its own value here
            if (isItemProperty(key) == false) {
                removeProperty(key);
            }
        } else {
            setProperty(key, value);
        }
    }
    
    /**
     * Sets the property value. If the service has the same value set the property will be removed in the Item.
     * If the property is not valid in the item, the link defaults are used to get the correct value.
     * But it must be ensured that there must be no service which has the same ID then the UUID in the item.
     * Otherwise the item gets linked to that service, and changes on that service will be reflected in this item.
     * 
     * @param landscape the landscape
     * @param key the property key
     * @param value the property value
     */
    public void setProperty(Landscape landscape, String key, int value) {
        LandscapeService service = getService(landscape);
        // An absent key on the service reads as 0, so 0 is never stored as an item override.
        int servValue = service.getPropertyAsInt(key);
        if (value == servValue) {
            // comparison value is equal service value, finally the service value overwhelms the value
            if (isItemProperty(key) == false) {
                removeProperty(key);
            }
        } else {
            setProperty(key, value);
        }
    }
    
    /**
     * Sets the property value. If the service has the same value set the property will be removed in the Item.
     * If the property is not valid in the item, the link defaults are used to get the correct value.
     * But it must be ensured that there must be no service which has the same ID then the UUID in the item.
     * Otherwise the item gets linked to that service, and changes on that service will be reflected in this item.
     * 
     * @param landscape the landscape
     * @param key the property key
     * @param value the property value
     */
    public void setProperty(Landscape landscape, String key, long value) {
        LandscapeService service = getService(landscape);
        // An absent key on the service reads as 0, so 0 is never stored as an item override.
        long servValue = service.getPropertyAsLong(key);
        if (value == servValue) {
            // comparison value is equal service value, finally the service value overwhelms the value
            if (isItemProperty(key) == false) {
                removeProperty(key);
            }
        } else {
            setProperty(key, value);
        }
    }

    /**
     * Gets the connection name.
     * 
     * @param landscape the landscape
     * @return the name or null not set.
     */
    public String getName(Landscape landscape) {
        return getProperty(landscape, "name");
    }

    /**
     * Sets the connection name.
     * 
     * @param landscape the landscape
     * @param name the new name of the landscape entry or null to delete it.
     */
    public void setName(Landscape landscape, String name) {
        setProperty(landscape, "name", name);
    }

    /**
     * Find a service name which is unique in the context.
     * <p>
     * Always the next free name in the context is get, e.g. new (entry), new (entry<2>)..
     * </p>
     * 
     * @param landscape the landscape
     * @param targetNode the target testing for the connection name. 
     */
    public void setNextName(Landscape landscape, LandscapeWorkspaceTreeNode targetNode) {
        LandscapeService sls = getService(landscape);
        // The new name is written to the linked service, not to the item. It throws if no service
        // is linked.
        String connectionName = sls.getName();
        connectionName = LandscapeUtil.getNextName(landscape, targetNode.children(), null, connectionName);
        sls.setName(connectionName);

    }
    
    /** {@inheritDoc} */
    public String getDescription() {
        return null;
    }
    
    /**
     * Gets a description.
     * 
     * @param landscape the landscape
     * @return the description or null not set.
     */
    public String getDescription(Landscape landscape) {
        return getProperty(landscape, "description");
    }

    /**
     * Sets the connection description.
     * 
     * @param landscape the landscape
     * @param desc the new descrition
     */
    public void setDescription(Landscape landscape, String desc) {
        setProperty(landscape, "description", desc);
    }

    /**
     * Gets the memo.
     * 
     * @param landscape the landscape
     * @return the memo.
     */
    public String getMemo(Landscape landscape) {
        String memo = null;
        LandscapeService service = getService(landscape);
        if (service != null) {
            memo = service.getMemo();
        }
        return memo;
    }
    
    /**
     * Sets the memo.
     * 
     * @param landscape the landscape
     * @param memoString the memo.
     */
    public void setMemo(Landscape landscape, String memoString) {
        LandscapeService service = getService(landscape);
        if (service != null) {
            service.setMemo(memoString);
        }
    }

    /**
     * Assigns the new properties to the service the item is linked to.
     * 
     * @param landscape the landscape.
     * @param service the service with data
     */
    public void setProperties(Landscape landscape, LandscapeService service) {
        LandscapeService itemService = getService(landscape);
        
        if (itemService == null) {
            // Throws if no service is linked, instead of ignoring the call.
            throw new IllegalArgumentException("Item service is null!");
        }
        // Both the item and its service must be editable, because the change goes to the shared
        // service and every item linked to it sees it.
        if (!isEditable() || !itemService.isEditable()) {
            throw new IllegalArgumentException("Item data is readonly!");
        }
        
        // The properties are copied into the linked service, so this affects all items that point
        // at that service.
        itemService.setProperties(service);
    }

}
