package com.sap.platin.r3.personas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Interface for all Flavors
 */
public interface PersonasFlavorBaseI {

	/**
	 * Returns flavor Id
	 */
	public String getId();

	/**
	 * Set flavor Id
	 */
	public void setId(String id);

	/**
	 * Returns original screen Id
	 */
	public String getOriginalId();

	/**
	 * Sets original screen Id
	 */
	public void setOriginalId(String originalId);

	/**
	 * Returns parent ID
	 */
	public String getParentId();

	/**
	 * Set parent ID
	 */
	public void setParentId(String parentId);

	/**
	 * Original Activation Id
	 */
	public ArrayList<ProxyActivationObject> getOriginalActivationId();

	/**
	 * Set original Activation ID
	 */
	public void setOriginalActivationId(ArrayList<ProxyActivationObject> list);

	/**
	 * Sets a property from a script value; this returns whether the name was accepted.
	 */
	public boolean initializeProperty(String name, Object value) throws IllegalArgumentException;

	/**
	 * String-only form of initializeProperty.
	 */
	public void setProperty(String name, String value) throws IllegalArgumentException;

	/**
	 * May return null when the property was never set.
	 */
	public String getProperty(String name) throws IllegalArgumentException;

	/**
	 * Returns style map
	 */
	public HashMap<Integer, Map<Integer, String>> getStyleMap();

	/**
	 * Type and subtype are set together because the theme delegate is looked up by the pair.
	 */
	public void setType(String _type, String _subtype);

}
