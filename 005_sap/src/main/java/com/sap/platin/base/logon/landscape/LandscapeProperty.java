/*
 * Holds one key/value pair read from a LandscapePropertyI owner, with its type, edit flags, a
 * changed flag and the original key after a rename. The value is read through initValue with the
 * getter matching the type, both on construction and on setNode. The setValue methods mark it
 * changed; save, saveToItem and saveToService write it with the matching typed setter and clear
 * the flag. saveToItem and saveToService re-read the value from mNode afterwards, so the cached
 * value then reflects the owner again, not the target written to.
 */
package com.sap.platin.base.logon.landscape;

/**
 * Details in {@link LandscapeProperties}
 */
public class LandscapeProperty {

    /**
     * boolean
     * int
     * long
     * string
     * Object derived from string
     */
    public enum Type {
        String,
        Bool,
        Int,
        Long,
        Object
    }

    /**
     * Current key; differs from mKeyOrg after a rename.
     */
    private String mKey;
    private boolean mKeyEditable;
    private boolean mValueEditable;
    /**
     * Owner from which the value is read and which save() writes to.
     */
    private LandscapePropertyI mNode;
    /**
     * Holds a Boolean, Integer or Long for those types; for String and Object it holds whatever
     * getProperty or the setter supplied.
     */
    private Object mValue;
    private boolean mValueChanged;
    /**
     * Null unless the key was renamed; isKeyChanged depends only on this.
     */
    private String mKeyOrg;
    private Type mType;

    /**
     * @param node
     * @param key
     * @param type
     * @param keyEdit
     * @param valEdit
     */
    public LandscapeProperty(LandscapePropertyI node,
                                String key,
                                Type type,
                                boolean keyEdit,
                                boolean valEdit) {
        mNode           = node;
        mKey            = key;
        mKeyEditable    = keyEdit;
        mValueEditable  = valEdit;
        // Must be set before initValue, because the type selects the getter.
        mType           = type;
        initValue();
    }

    private void initValue() {
        // String and Object both read the raw getProperty result.
        switch (mType) {
            case Bool:
                mValue = mNode.getPropertyAsBoolean(mKey);
                break;
            case Int:
                mValue = mNode.getPropertyAsInt(mKey);
                break;
            case Long:
                mValue = mNode.getPropertyAsLong(mKey);
                break;
            default:
                mValue = mNode.getProperty(mKey);
                break;
        }
    }

    /**
     * get type
     * @return type
     */
    public Type getType() {
        return mType;
    }

    /**
     * @param type
     */
    public void setType(Type type) {
        // Converts the current value through its string form and does not mark a change. Example:
        // Integer 1 to Bool gives "1" and so true; Boolean true to Int gives "true", which fails
        // to parse, so the result is 0. A null, empty or unparsable value gets the new type's
        // default.
        String strVal = (mValue == null ? null : mValue.toString());
        Object objVal = null;
        if (strVal != null) {
            switch (type) {
                case Bool:
                    objVal = strVal.equals("1");
                    break;
                case Int:
                    if (!strVal.equals("")) {
                        try {
                            objVal = Integer.valueOf(strVal);
                        } catch (NumberFormatException ne) {
                            // falls back to the default value
                        }
                    }
                    break;
                case Long:
                    if (!strVal.equals("")) {
                        try {
                            objVal = Long.valueOf(strVal);
                        } catch (NumberFormatException ne) {
                            // falls back to the default value
                        }
                    }
                    break;
                default: // String, Object
                    objVal = strVal;
                    break;
            }
        }
        // Assigned before getDefault so the default belongs to the new type.
        mType = type;
        if (objVal == null) {
            objVal = getDefault();
        }
        mValue = objVal;
    }

    /**
     * get default value
     * @return default value
     */
    public Object getDefault() {
        return LandscapeProperties.getDefault(mType);
    }

    /**
     *
     * @param value
     */
    public void setTypeValue(Object value) {
        // Converts by the value's runtime class into the current type, keeping mType unless the
        // class is unknown. Examples for Int: "42" gives 42 and "abc" gives 0. For Bool: "1" or 1
        // give true, while "true" or 2 give false. For String: Boolean true gives "1" and false
        // gives "". Any other class switches the type to Object.
        if (value == null) {
            value = getDefault();
        }

        if (value instanceof String) {
            String strVal = (String) value;
            switch (mType) {
                case Bool:
                    mValue = strVal.equals("1");
                    break;
                case Int:
                    try {
                        mValue = Integer.valueOf(strVal);
                    } catch (Exception e) {
                        mValue = getDefault();
                    }
                    break;
                case Long:
                    try {
                        mValue = Long.valueOf(strVal);
                    } catch (Exception e) {
                        mValue = getDefault();
                    }
                    break;
                default: // Object or String
                    mValue = value;
                    break;
            }
        } else if (value instanceof Boolean) {
            Boolean boolVal = (Boolean) value;
            switch (mType) {
                case Bool:
                    mValue = boolVal.booleanValue();
                    break;
                case Int:
                    mValue = boolVal.booleanValue() ? 1 : 0;
                    break;
                case Long:
                    mValue = boolVal.booleanValue() ? 1L : 0L;
                    break;
                case String:
                    mValue = boolVal.booleanValue() ? "1" : "";
                    break;
                default: // Object
                    mValue = value;
                    break;
            }
        } else if (value instanceof Integer) {
            Integer intVal = (Integer) value;
            switch (mType) {
                case Bool:
                    mValue = intVal.intValue() == 1;
                    break;
                case Int:
                    mValue = intVal;
                    break;
                case Long:
                    mValue = Long.valueOf(intVal.longValue());
                    break;
                case String:
                    mValue = intVal.toString();
                    break;
                default: // Object
                    mValue = value;
                    break;
            }
        } else if (value instanceof Long) {
            Long longVal = (Long) value;
            switch (mType) {
                case Bool:
                    mValue = (longVal.longValue() == 1L);
                    break;
                case Int:
                    mValue = Integer.valueOf(longVal.intValue());
                    break;
                case Long:
                    mValue = longVal;
                    break;
                case String:
                    mValue = longVal.toString();
                    break;
                default: // Object
                    mValue = value;
                    break;
            }
        } else { // Object
            mType = Type.Object;
            mValue = value;
        }
    }

    /**
     * @return get key
     */
    public String getKey() {
        return mKey;
    }
    /**
     * get original key
     * @return original key
     */
    public String getKeyOrg() {
        return mKeyOrg;
    }

    /**
     * @param key
     */
    public void setKey(String key) {
        // The first rename records the original key; renaming back to it clears the record, so
        // isKeyChanged is false again. Example: "a" to "b" records "a"; "b" to "c" keeps "a"; "c"
        // to "a" clears it. The key is not checked with isValidKey.
        if (isKeyEditable()) {
            if (mKeyOrg == null) {
                mKeyOrg = mKey;
            } else if (mKeyOrg.equals(key)) {
                mKeyOrg = null;
            }
            mKey = key;
        } else {
            throw new RuntimeException("Key not editable!");
        }
    }
    /**
     * @return key is changed
     */
    public boolean isKeyChanged() {
        return (mKeyOrg != null);
    }

    /**
     * @return changed
     */
    public boolean isChanged() {
        return isKeyChanged() || isValueChanged();
    }
    /**
     * @return key is editable
     */
    public boolean isKeyEditable() {
        return mKeyEditable;
    }

    /**
     * @return value is editable
     */
    public boolean isValueEditable() {
        return mValueEditable;
    }

    /**
     * @param editable
     */
    public void setValueEditable(boolean editable) {
        // Any change of editability counts as a value change, and the flag stays set until a save
        // clears it.
        mValueChanged = mValueChanged || (mValueEditable != editable);
        mValueEditable = editable;
    }

    /**
     * get node
     * @return node
     */
    public LandscapePropertyI getNode() {
        return mNode;
    }

    /**
     * @param node
     */
    protected void setNode(LandscapePropertyI node) {
        // Marks the property changed and re-reads the value from the new owner, discarding any
        // unsaved edit.
        mValueChanged = true;
        mNode = node;
        initValue();
    }

    /**
     * Get value
     * @return value
     */
    public Object getValue() {
        return mValue;
    }

    /**
     * @return value as boolean
     */
    public boolean getValueAsBoolean() {
        // A Boolean value is returned as is; otherwise true only when the string form is exactly "1".
        return mValue == null ? false : (mValue instanceof Boolean ? ((Boolean) mValue).booleanValue() : mValue.toString().equals("1"));
    }

    /**
     * @param value
     */
    public void setValue(String value) {
        // These typed overloads switch mType to the argument's type, while setValue(Object)
        // converts into the current type.
        mType = Type.String;
        mValue = value;
        mValueChanged = true;
    }

    /**
     * @param value
     */
    public void setValue(Integer value) {
        mType = Type.Int;
        mValue = value;
        mValueChanged = true;
    }

    /**
     * @param value
     */
    public void setValue(boolean value) {
        mType = Type.Bool;
        mValue = value;
        mValueChanged = true;
    }

    /**
     * @param value
     */
    public void setValue(Object value) {
        setTypeValue(value);
        mValueChanged = true;
    }

    /**
     * @return value is changed
     */
    public boolean isValueChanged() {
        return mValueChanged;
    }

    /**
     * remove original key
     */
    public void removeOrgKey() {
        if (mKeyOrg != null) {
            // Blanks the old key with "" instead of removing it; mKeyOrg stays set.
            mNode.setProperty(mKeyOrg, "");
        }
    }

    /**
     * save values
     */
    public void save() {
        // Unboxes according to mType. A null or wrongly classed value under Bool, Int or Long
        // throws a NullPointerException or ClassCastException, while String and Object write ""
        // for null.
        switch (mType) {
            case Bool:
                mNode.setProperty(mKey, ((Boolean) mValue).booleanValue());
                break;
            case Int:
                mNode.setProperty(mKey, ((Integer) mValue).intValue());
                break;
            case Long:
                mNode.setProperty(mKey, ((Long) mValue).longValue());
                break;
            case String:
            case Object:
                mNode.setProperty(mKey, mValue == null ? "" : mValue.toString());
                break;
        }
        mValueChanged = false;
    }

    /**
     * Save property to an item
     *
     * @param item the item to receive the property
     * @param land the landscape data
     */
    public void saveToItem(LandscapeItem item, Landscape land) {
        // Writes through the item with the landscape, then re-reads the value from mNode, which
        // may be a different node than the item.
        switch (mType) {
            case Bool:
                item.setProperty(land, mKey, ((Boolean) mValue).booleanValue());
                break;
            case Int:
                item.setProperty(land, mKey, ((Integer) mValue).intValue());
                break;
            case Long:
                item.setProperty(land, mKey, ((Long) mValue).longValue());
                break;
            case String:
            case Object:
                item.setProperty(land, mKey, mValue == null ? "" : mValue.toString());
                break;
        }
        initValue();
        mValueChanged = false;
    }

    /**
     * Save property to a service
     *
     * @param service the service
     *
     */
    public void saveToService(LandscapeService service) {
        // Same as saveToItem, but writes into the given service.
        switch (mType) {
            case Bool:
                service.setProperty(mKey, ((Boolean) mValue).booleanValue());
                break;
            case Int:
                service.setProperty(mKey, ((Integer) mValue).intValue());
                break;
            case Long:
                service.setProperty(mKey, ((Long) mValue).longValue());
                break;
            case String:
            case Object:
                service.setProperty(mKey, mValue == null ? "" : mValue.toString());
                break;
        }

        initValue();
        mValueChanged = false;
    }

    /**
     * test if property key is valid
     * @param key
     * @return valid
     */
    public static boolean isValidKey(String key) {
        // Rejects null, empty keys and keys containing a space, e.g. "my key".
        return (key != null && key.length() > 0 && !key.contains(" "));
    }
}
