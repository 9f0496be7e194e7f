package com.sap.platin.base.logon.landscape;

import java.util.Enumeration;

/**
 * Interface to be used for getting/ setting properties
 */
public interface LandscapePropertyI {

    /**
     * @return get properties
     */
    public Enumeration<String> getProperties();

    /**
     *
     * @param key
     * @return if property is mandatory
     */
    public boolean isMandatory(String key);

    /**
     * get ID
     * @return ID
     */
    public String getID();

    /**
     *
     * @param key
     * @return property
     */
    public Object getProperty(String key);

    /**
     *
     * @param key
     * @return property as boolean
     */
    public boolean getPropertyAsBoolean(String key);

    /**
     *
     * @param key
     * @return property as int
     */
    public int getPropertyAsInt(String key);

    /**
     *
     * @param key
     * @return property as long
     */
    public long getPropertyAsLong(String key);

    /**
     *
     * @param key
     * @param value
     */
    public void setProperty(String key, String value);

    /**
     *
     * @param key
     * @param value
     */
    public void setProperty(String key, boolean value);

    /**
     *
     * @param key
     * @param value
     */
    public void setProperty(String key, int value);

    /**
     *
     * @param key
     * @param value
     */
    public void setProperty(String key, long value);

    /**
     *
     * @param key
     */
    public void removeProperty(String key);

    /**
     * can property values be changed
     * @return true if editable
     */
    public boolean isEditable();
}
