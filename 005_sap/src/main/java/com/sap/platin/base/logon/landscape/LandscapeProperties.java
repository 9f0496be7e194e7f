/*
 * Builds and holds the list of LandscapeProperty objects for one workspace tree node, one service,
 * or an item together with its service, and writes edited values back. Each of setNode, setService
 * and setNodeItem first calls save() for the previous selection, then rebuilds mProperties through
 * createProperties. addService appends only keys not yet present and follows service links
 * recursively, so the node's own properties shadow the service's, and a link's shadow its
 * target's. Types come from a static table keyed by node kind plus property key, and unknown keys
 * default to String. The save variants differ in where a changed value is written: its own node,
 * the link service, or the item.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.platin.trace.T;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

public class LandscapeProperties {

    /**
     * Landscape passed to item.getServicePath and LandscapeProperty.saveToItem.
     */
    private Landscape mLand;
    /**
     * Node currently shown; set to null by setService.
     */
    private LandscapeWorkspaceTreeNode mWsNode;
    /**
     * Service whose properties were merged in; set to null by setNode.
     */
    private LandscapeService mService;

    /**
     * One entry per key: first the node's properties in HashMap iteration order, then service keys
     * appended by addService.
     */
    private ArrayList<LandscapeProperty> mProperties;

    /**
     * Comment for this service
     */
    private String mMemo;

    /**
     * Filled on the first getType call and shared by all instances; keys are node kind plus
     * property key, e.g. "Serviceport".
     */
    private static HashMap<String, LandscapeProperty.Type> mKeyType;
    /**
     * Despite the name, holds the keys that canSetEditable rejects; filled on first use and shared
     * by all instances.
     */
    private static ArrayList<String> kEditableKeys;

    public LandscapeProperties(Landscape land) {
        mLand = land;
        // Starting with an empty list makes the save() call inside setNode and the setters a no-op
        // on a fresh object.
        mProperties = new ArrayList<LandscapeProperty>();
    }

    public LandscapeProperties(Landscape land, LandscapeWorkspaceTreeNode wsNode) {
        this(land);
        setNode(wsNode);
    }

    /**
     * @param item
     * @param service
     */
    public void setNodeItem (LandscapeItem item, LandscapeService service) {
        // Writes pending value edits of the previous selection to their owners before the list is
        // replaced; otherwise they would be lost.
        save();
        mWsNode     = item;
        mService    = service;
        // Item properties go in first, so addService adds a service key only when the item lacks
        // it, and the item's value wins.
        HashMap<String, LandscapeProperty> mLandProp = createProperties(item);
        mProperties = new ArrayList<LandscapeProperty>(mLandProp.size());
        Set<String> keys = mLandProp.keySet();
        for (String key : keys) {
            mProperties.add(mLandProp.get(key));
        }
        addService(service);
        // The memo comes from the service; without a service it is cleared.
        setMemo(service == null ? null : service.getMemo());
    }

    /**
     * @param service
     */
    public void setService(LandscapeService service) {
        save();
        mWsNode     = null;
        mService    = service;
        // No workspace node, so the list is built entirely from the service and its link chain.
        mProperties = new ArrayList<LandscapeProperty>();
        addService(service);
        setMemo(service == null ? null : service.getMemo());
    }

    /**
     * @param node
     */
    public void setNode(LandscapeWorkspaceTreeNode node) {
        save();
        mWsNode     = node;
        mService    = null;
        HashMap<String, LandscapeProperty> mLandProp = createProperties(node);
        mProperties = new ArrayList<LandscapeProperty>(mLandProp.size());
        Set<String> keys = mLandProp.keySet();
        for (String key : keys) {
            mProperties.add(mLandProp.get(key));
        }
        // A plain node has no service memo.
        setMemo(null);
    }

    /**
     * @param service
     */
    public void addService(LandscapeService service) {
        // A null service adds nothing and leaves the memo alone.
        if (service == null) {
            return;
        }
        // Snapshot of existing keys taken before appending; the map from createProperties cannot
        // hold a key twice.
        ArrayList<String> keys = getKeys();
        HashMap<String, LandscapeProperty> landProp = createProperties(service);
        Set<String> keysLand = landProp.keySet();
        for (String key : keysLand) {
            if (!keys.contains(key)) {
                mProperties.add(landProp.get(key));
            }
        }

        // For a link, the target's properties are merged as well, recursively, so keys already
        // present from the link stay. Example: the link has "port", the target has "port" and
        // "wan"; only the target's "wan" is added. If the target cannot be resolved, an error is
        // traced and merging stops at the link.
        if (service instanceof LandscapeServiceLink) {
            LandscapeService target = ((LandscapeServiceLink) service).getLinkService();
            if (target != null) {
                addService(target);
            } else {
                T.raceError("LandscapeProperties.addService() target == null: linked uuid <"
                        + ((LandscapeServiceLink) service).getLink() + ">");
            }
        }
    }

    /**
     * Works in two passes. Keys from getProperties get a non-editable key. Keys found only in
     * getPropertiesAll get an editable key whenever the value is editable. A value is editable
     * only when the node is editable and canSetEditable accepts the key.
     */
    private HashMap<String, LandscapeProperty> createProperties(LandscapeWorkspaceTreeNode node) {
        HashMap<String, LandscapeProperty> map = new HashMap<String, LandscapeProperty>();
        // Get name or type properties
        boolean nodeEditable = node.isEditable();
        Enumeration<String> itemProps = node.getProperties();
        while (itemProps.hasMoreElements()) {
            String key = itemProps.nextElement();
            boolean valEdit = nodeEditable && canSetEditable(key);
            LandscapeProperty prop = new LandscapeProperty(node,
                    key, getType(node, key),
                    false,
                    valEdit);
            map.put(prop.getKey(), prop);
        }

        // Get all other properties
        Enumeration<String> enumer = node.getPropertiesAll();
        while (enumer.hasMoreElements()) {
            String key = enumer.nextElement();
            if (!map.containsKey(key)) {
                boolean valEdit = nodeEditable && canSetEditable(key);
                LandscapeProperty.Type type = getType(node, key);
                // Equals valEdit, because valEdit already includes nodeEditable.
                boolean keyEdit = nodeEditable && valEdit;
                LandscapeProperty prop = new LandscapeProperty(node,
                        key, type,
                        keyEdit,
                        valEdit);
                map.put(prop.getKey(), prop);
            }
        }

        return map;
    }

    /**
     * create properties
     * @param service
     * @return Hashmap of properties
     */
    private HashMap<String, LandscapeProperty> createProperties(LandscapeService service) {
        HashMap<String, LandscapeProperty> map = new HashMap<String, LandscapeProperty>();
        boolean editable = service.isEditable();

        // Get type properties
        String nodeName = "Service";
        Enumeration<String> itemProps = service.getProperties();
        while (itemProps.hasMoreElements()) {
            String key = itemProps.nextElement();
            boolean valedit = editable && canSetEditable(key);
            LandscapeProperty prop = new LandscapeProperty(service,
                    key, getType(nodeName, key),
                    false,
                    valedit);
            map.put(prop.getKey(), prop);
        }
        // Get all other properties
        Enumeration<String> enumer = service.getPropertiesAll();
        while (enumer.hasMoreElements()) {
            String key = enumer.nextElement();
            if (!map.containsKey(key)) {
                boolean valedit = editable && !key.equals("timestamp");
                LandscapeProperty prop = new LandscapeProperty(service,
                        key, getType(nodeName, key),
                        valedit,
                        valedit);
                map.put(prop.getKey(), prop);
            }
        }

        return map;
    }

    /**
     * @param node
     * @param key
     * @return returns the type for the given key if known
     */
    public static LandscapeProperty.Type getType(LandscapeWorkspaceTreeNode node, String key) {
        String nodeName = "Workspace";
        if (node instanceof LandscapeItem) {
            nodeName = "Item";
        } else if (node instanceof LandscapeNode) {
            nodeName = "Node";
        }
        return getType(nodeName, key);
    }

    /**
     * @param nodeName
     * @param key
     * @return returns the type for the given key if known
     */
    public static LandscapeProperty.Type getType(String nodeName, String key) {
        // Built once; later calls only look up.
        if (mKeyType == null) {
            mKeyType = new HashMap<String, LandscapeProperty.Type>();
            // date/time
            mKeyType.put("Workspacetimestamp",
                            LandscapeProperty.Type.Long);
            mKeyType.put("Itemtimestamp",
                            LandscapeProperty.Type.Long);
            mKeyType.put("Nodetimestamp",
                            LandscapeProperty.Type.Long);
            mKeyType.put("Servicetimestamp",
                            LandscapeProperty.Type.Long);

            // Bool
            mKeyType.put("Workspacehidden",
                            LandscapeProperty.Type.Bool);
            mKeyType.put("Nodehidden",
                            LandscapeProperty.Type.Bool);
            mKeyType.put("Itemhidden",
                            LandscapeProperty.Type.Bool);

            mKeyType.put("Servicemode",
                            LandscapeProperty.Type.Int);
            mKeyType.put("Servicesncnosso", LandscapeProperty.Type.Bool);
            mKeyType.put("Servicereuse",
                            LandscapeProperty.Type.Bool);
            mKeyType.put("Servicewan",
                            LandscapeProperty.Type.Bool);
            mKeyType.put("Servicewp",
                            LandscapeProperty.Type.Bool);
            mKeyType.put("Serviceuncoff",
                            LandscapeProperty.Type.Bool);
            mKeyType.put("Serviceshortcut",
                            LandscapeProperty.Type.Bool);
            mKeyType.put("Serviceexpert",
                            LandscapeProperty.Type.Bool);
            mKeyType.put("Servicesapcpg",
                            LandscapeProperty.Type.Int);
            mKeyType.put("Servicedcpg",
                            LandscapeProperty.Type.Int);
            mKeyType.put("Servicetrace",
                            LandscapeProperty.Type.Int);
            mKeyType.put("Serviceslc",
                            LandscapeProperty.Type.Bool);
            mKeyType.put("Serviceport",
                            LandscapeProperty.Type.Int);
            mKeyType.put("Serviceservertype",
                            LandscapeProperty.Type.Int);

            // Message Server
            mKeyType.put("Messageserverport",
                            LandscapeProperty.Type.Int);
        }
        // Example: ("Service", "port") gives "Serviceport", which maps to Int; ("Item", "port")
        // gives "Itemport", which is absent and so yields String. "Messageserverport" matches only
        // when a caller passes "Messageserver" as nodeName, which neither caller here does.
        String searchKey = nodeName + key;
        LandscapeProperty.Type type = LandscapeProperty.Type.String;
        if (mKeyType.containsKey(searchKey)) {
            type = mKeyType.get(searchKey);
        }

        return type;
    }

    /**
     * get default property for type
     * @param mType
     * @return get default value of type
     */
    public static Object getDefault(LandscapeProperty.Type mType) {
        Object val = null;

        switch (mType) {
            case Bool:
                val = false;
                break;
            case Int:
                val = 0;
                break;
            case Long:
                val = (long) 0;
                break;
            case String:
                val = "";
                break;
            case Object:
                break;
        }
        return val;
    }
    /**
     * @return keys of all properties
     */
    private ArrayList<String> getKeys() {

        ArrayList<String> keys = new ArrayList<String> ();

        for (LandscapeProperty prop : mProperties) {
            keys.add(prop.getKey());
        }

        return keys;
    }

    /**
     * @return return properties
     */
    protected ArrayList<LandscapeProperty> getPropKeys() {
        return mProperties;
    }

    /**
     * @param index
     * @return property according to index
     */
    public LandscapeProperty get(int index) {
        return getPropKeys().get(index);
    }

    /**
     * @param key
     * @return property according to key
     */
    public LandscapeProperty get(String key) {
        LandscapeProperty prop = null;
        for (int i = 0; i < mProperties.size(); i++) {
            if (mProperties.get(i).getKey().equals(key)) {
                prop = mProperties.get(i);
                break;
            }
        }
        return prop;
    }

    /**
     * @return get keys of all properties
     */
    public Enumeration<String> keys() {
        // The Vector is a snapshot, so later list changes do not show in the returned enumeration.
        Vector<String> keys = new Vector<String>();
        for (int i = 0; i < mProperties.size(); i++) {
            keys.add(mProperties.get(i).getKey());
        }
        return keys.elements();
    }

    /**
     * @param prop
     * @return returns true if properties can be changed
     */
    public boolean canSetEditable(LandscapeProperty prop) {
        String key = prop.getKey();
        return canSetEditable(key);
    }

    /**
     * @param key
     * @return true if the key is not one of the non-editable keys
     */
    public boolean canSetEditable(String key) {
        if (kEditableKeys == null) {
            // initialize invalid keys for editing
            kEditableKeys = new ArrayList<String>();
            String[] keyInvalid = { "type",
                                    "uuid",
                                    "timestamp",
                                    "serviceid",
                                    "link",
                                    };
            for (int i = 0; i < keyInvalid.length; i++) {
                kEditableKeys.add(keyInvalid[i]);
            }
        }

        return !kEditableKeys.contains(key);
    }

    /**
     * @param prop
     * @param node
     * @return true if property can be set editable
     */
    public boolean setEditable(LandscapeProperty prop, LandscapePropertyI node) {
        if (canSetEditable(prop)) {
            prop.setNode(node);
            prop.setValueEditable(node.isEditable());
            return true;
        }
        return false;
    }
    /**
     * @return count of properties
     */
    public int size() {
        return getPropKeys().size();
    }

    /**
     * @return changed
     */
    public boolean isChanged() {
        boolean changed = false;
        int anz = mProperties.size();
        for (int i = 0; i < anz; i++) {
            LandscapeProperty prop = mProperties.get(i);
            if (prop.isChanged()) {
                changed = true;
                break;
            }
        }

        return changed;
    }

    /**
     * save all values
     * @return changed
     */
    public boolean save() {

        if (mProperties == null) {
            return false;
        }

        boolean changed = false;
        int anz = mProperties.size();
        for (int i = 0; i < anz; i++) {
            LandscapeProperty prop = mProperties.get(i);
            if (prop.isKeyChanged()) {
                T.raceError("LandscapeProperties.save() key change for landscape properties not implemented!");
            }
            if (prop.isValueChanged()) {
                changed = true;
                prop.save();
            }
        }

        return changed;
    }

    /**
     * save all values if possible up to the top level
     * @return changed
     */
    public boolean saveToTopLevelService() {

        if (mProperties == null) {
            return false;
        }

        boolean changed = false;
        int anz = mProperties.size();
        for (int i = 0; i < anz; i++) {
            LandscapeProperty prop = mProperties.get(i);
            if (prop.isValueChanged() || prop.isKeyChanged()) {
                changed = true;

                if (mService != null && mService instanceof LandscapeServiceLink) {
                    // Only properties owned by another node of the chain need this check.
                    if (prop.getNode() != mService) {
                        ArrayList<LandscapeService> path = mService.getServicePath();
                        // property inherited from the linked service: drop the local value in the link;
                        // an edited value (one that differs from the linked service) is kept in the link
                        if (path != null && path.size() > 1 && prop.getNode().equals(path.get(1))) {
                            mService.removeProperty(prop.getKey());
                            // Reads the target's current value fresh through a temporary read-only
                            // property on the same node, since prop's cached value holds the edit.
                            Object linked = new LandscapeProperty(prop.getNode(), prop.getKey(), prop.getType(), false, false).getValue();
                            // Null-safe comparison. Example: the target holds port 3200 and the
                            // user entered 3201, so 3201 is stored in the link; if the entry
                            // equals 3200, the link entry stays removed and the value is inherited
                            // again.
                            if (prop.getValue() == null ? linked != null : !prop.getValue().equals(linked))
                                prop.saveToService(mService);
                            continue;
                        }
                    }

                    // A non-owned value that is null or equals its type default is dropped from
                    // the link rather than stored. Example: a Bool set to false is removed.
                    if (prop.getNode() != mService && (prop.getValue() == null || prop.getValue().equals(prop.getDefault()))) {
                        mService.removeProperty(prop.getKey());
                    } else {
                        // save in top level node
                        if (prop.isKeyChanged()) {
                            // After a rename, the old key is removed from the link before the new
                            // key is written.
                            mService.removeProperty(prop.getKeyOrg());
                        }
                        prop.saveToService(mService);
                    }
                } else {
                    if (prop.isKeyChanged()) {
                        // Blanks the old key on the owning node before the value is written under
                        // the new key.
                        prop.removeOrgKey();
                    }
                    prop.save();
                }
            }
        }

        return changed;
    }

    /**
     * Save all changed properties to the item, the linked service or
     * their own node.
     *
     * @return true if changes are saved or false if no changes are required
     */
    public boolean saveToTopLevel() {

        if (mProperties == null) {
            return false;
        }

        boolean changed = false;
        int anz = mProperties.size();
        for (int i = 0; i < anz; i++) {
            LandscapeProperty prop = mProperties.get(i);
            if (prop.isValueChanged()) {
                changed = true;

                if (mWsNode != null && mWsNode instanceof LandscapeItem) {
                    prop.saveToItem((LandscapeItem) mWsNode, mLand);
                } else if (mService != null && mService instanceof LandscapeServiceLink) {
                    prop.saveToService(mService);
                } else {
                    prop.save();
                }
            }
        }

        return changed;
    }

    public LandscapeService getService() {
        return mService;
    }

    /**
     * Removes properties holding their default value from the item and
     * the services in its service path.
     */
    public void cleanupProperties() {
        if (mWsNode instanceof LandscapeItem && mService != null) {
            LandscapeItem item = (LandscapeItem) mWsNode;
            ArrayList<LandscapeService> path = item.getServicePath(mLand);

            for (int i = -1; i < path.size(); i++) {
                LandscapePropertyI propNode;
                if (i == -1) {
                    // First look at item props
                    propNode = item;
                } else {
                    // Second look at groups up to top level service
                    propNode = (LandscapePropertyI) path.get(i);
                }

                for (int propIdx = 0; propIdx < mProperties.size(); propIdx++) {
                    LandscapeProperty prop = mProperties.get(propIdx);
                    Object val = prop.getValue();

                    // Null values, such as Object-typed ones, are never removed.
                    if (val != null && val.equals(prop.getDefault())) {
                        prop.getNode().removeProperty(prop.getKey());
                        if (prop.getNode().equals(propNode) && i < path.size() - 1) {
                            // multiple inheritance
                            prop.setNode(path.get(i + 1));
                        }
                    }
                }
            }
        }
    }

    /**
     * @param memo
     */
    public void setMemo(String memo) {
        // Only stored; no save method in this class writes the memo.
        mMemo = memo;
    }
    public String getMemo() {
        return mMemo;
    }

}
