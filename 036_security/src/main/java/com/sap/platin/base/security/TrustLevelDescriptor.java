package com.sap.platin.base.security;

import java.util.HashMap;

/**
 * Trust level descriptor Properties : Key: , Value: , Description
 * 
 */
public class TrustLevelDescriptor 
{
	//-- Static section ---------------------------------------------------------
	public static enum TrustLevelDescriptorProperties 
	{
		//----------------------------------------------------------------------
		// Default attributes. These should not be changed by GUI users, 
		// but are managed internally.
		//----------------------------------------------------------------------
		Key,
		/**
		 * Only Key, Value and Description are set by the constructors. The others are reached only
		 * through setProperty.
		 */
		Value, 
		Description,

		ClassName,
		SequenceNumber, 
		ReferenceKey
	}

	//-- Instance section ---------------------------------------------------------
	HashMap<String,String> mProperties = new HashMap<String,String>();
	
	/**
	 * Constructs a trust level descriptor.
	 * @param key
	 */
	public TrustLevelDescriptor(String key)
	{
		this(key,null,null);
	}
	
	/**
	 * Constructs a trust level descriptor.
	 * @param key          descriptor's identifier
	 * @param value        user friendly display value
	 * @param description  optional description
	 */
	public TrustLevelDescriptor(String key, String value, String description)
	{
	    // A leading "#" reference marker is stripped, so "#Level3" and "Level3" produce the same
	    // key.
	    if ( key != null && key.startsWith("#") )
	        key = key.substring(1);
	    
		// Null arguments become empty strings, so getters return non-null after this constructor.
		mProperties.put(String.valueOf(TrustLevelDescriptorProperties.Key), key !=null ? key : "");
		mProperties.put(String.valueOf(TrustLevelDescriptorProperties.Value), value !=null ? value : "");
		mProperties.put(String.valueOf(TrustLevelDescriptorProperties.Description), description !=null ? description : "");
	}

	/**
	 * Overloaded constructor. Copies all properties of the given descriptor.
	 * @param td
	 */
	public TrustLevelDescriptor(TrustLevelDescriptor td)
	{
		// Shallow copy of the property map. Later changes to either descriptor do not affect the
		// other.
		mProperties.putAll(td.mProperties);	
	}

	/**
	 * Returns the key
	 * @return key
	 */
	public String getKey()
	{
		return mProperties.get(TrustLevelDescriptorProperties.Key.name()); 
	}
	
	/**
	 * Attemps to set the key. 
	 * @param key
	 */
	public void setKey(String key)
	{
	    // Unlike the constructor, this neither strips "#" nor maps null to "".
	    mProperties.put(TrustLevelDescriptorProperties.Key.name(),key);
	}
	
	/**
	 * Returns the value
	 * @return value
	 */
	public String getValue()
	{
		return mProperties.get(TrustLevelDescriptorProperties.Value.name()); 
	}
	
	/**
	 * set the value 
	 */
	public void setValue(String value)
	{
		mProperties.put(TrustLevelDescriptorProperties.Value.name(),value);
	}
	
	/**
	 * Returns the Descrpition
	 * @return Description
	 */
	public String getDescription()
	{
		return mProperties.get(TrustLevelDescriptorProperties.Description.name()); 
	}

	/**
	 * set the Description 
	 */
	public void setDescription(String description)
	{
		mProperties.put(TrustLevelDescriptorProperties.Description.name(),description);
	}
	
	/**
	 * Removes the named property from this descriptor.
	 * @param key - key to delete.
	 * @return value that was associated with the key
	 */
    public String removeProperty(String key) 
    {
        return mProperties.remove(key);
    }

	/**
	 * Returns the requested descriptor property.
	 * @param s - descriptor's property identifier.
	 * @returns string with this descriptor's property on success, null otherwise.
	 */
	public String getProperty(String s)
	{
		return mProperties.get(s);
	}
	
	/**
	 * Sets the named descriptor property with the provided value.
	 * @param s - descriptor's property identifier.
	 * @param value - original value.
	 * @returns previous value, if any, or null if none was set before.
	 */
	public String setProperty(String s, String value)
	{
		return mProperties.put(s,value);
	}
}
