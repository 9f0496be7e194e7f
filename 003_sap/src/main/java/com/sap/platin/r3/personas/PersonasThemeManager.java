/*
 * Routes theme changes to per-element flavor delegates, creating each delegate on first use and
 * caching it under "type" or "type/subtype". handleTypeChange normalises the type and folds the
 * two toolbar variants into GuiToolBar with an application or system subtype, then hands each
 * change to handleDelegate. handleDelegate splits a customStyle map into single properties and
 * loads background images through PersonasManager. It redirects height, width and top set on
 * GuiMainWindow to the GuiUserArea delegate. The cache lives until cleanUp.
 */
package com.sap.platin.r3.personas;

import com.sap.platin.trace.T;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Manages the theme delegates, one per type and subtype.
 */
public class PersonasThemeManager {
	
	public static final String THEM_SUBTYPE_APPLICATION 	= "application";
	public static final String THEM_SUBTYPE_SYSTEM   		= "system";
	public static final String THEM_SUBTYPE_TOOLBAR  		= "toolbar";
	public static final String THEM_SUBTYPE_STANDARD 		= "standard";
		
	
	// Type revisions: new type strings for incompatible changes.
	//
	// Backend (R3) to platin incompatibilities:
	// =========================================
	//   (R3) "GuiApplicationToolbar" <subtype: "">
	//   (R3) "GuiSystemToolbar" <subtype: "">
	// 
	// Are changed to:
	//   (P)  "GuiToolBar" <subtype: "application">
	//   (P)  "GuiToolBar" <subtype: "system">
	private static final String UI_OLD_APPLICATION_TOOLBAR	    = "GuiApplicationToolbar";
	private static final String UI_APPLICATION_TOOLBAR		    = THEM_SUBTYPE_APPLICATION;
	
	private static final String UI_OLD_SYSTEM_TOOLBAR 			= "GuiSystemToolbar";
	private static final String UI_SYSTEM_TOOLBAR 			    = THEM_SUBTYPE_SYSTEM;
	
	private static final String UI_TOOLBAR           			= "GuiToolBar";    
	private static final String UI_MAIN_WINDOW	     			= "GuiMainWindow";
	private static final String UI_USER_AREA	     			= "GuiUserArea";
	
	private static final String PROP_CUSTOMSTYLE              	= "customStyle";
	private static final String PROP_BACKGROUNDIMAGE			= "backgroundImage";
	private static final String PROP_HEIGHT						= "height";
	private static final String PROP_TOP                      	= "top";       
    private static final String PROP_WIDTH                    	= "width";

	
    private PersonasManager mPersonasManager;
	private HashMap<String, PersonasFlavorBaseI> mThemeDelegates;
    private HashMap<String, String> mTypeMapping;
    
	public PersonasThemeManager(PersonasManager pm) {
		mPersonasManager = pm;
		mThemeDelegates = new HashMap<String, PersonasFlavorBaseI>();
		mTypeMapping = new HashMap<String, String>();
		// This is the only legacy mapping: changes for GuiWindow are applied to the GuiMainWindow
		// delegate.
		mTypeMapping.put("GuiWindow", "GuiMainWindow");
	}
	
	/**
	 * Removes all theme delegates.
	 */
	public void cleanUp() {
		// After this, getDelegate rebuilds delegates lazily on the next change.
		mThemeDelegates.clear();
	}
	
	public void handleTypeChange(String type, String subtype, SimpleChange change) {
		type = mapType(type);
		// type must not be null here, because switching on a null String throws
		// NullPointerException. Example: ("GuiSystemToolbar", "") ends up at delegate key
		// "GuiToolBar/system", and the incoming subtype is dropped.
		switch (type) {
			case "GuiApplicationToolbar":
			case "application":
				handleDelegate(UI_TOOLBAR, "application", change);
				break;
			case "GuiSystemToolbar":
			case "system":
				handleDelegate(UI_TOOLBAR, "system", change);
				break;
			default:
			    handleDelegate(type, subtype, change);
				break;
		}
	}
	
	public HashMap<String, PersonasFlavorBaseI> getThemeDelegates() {
		return mThemeDelegates;
	}
	
	/**
	 * Lookup only. Unlike getDelegate it never creates a delegate, so it returns null for a
	 * type/subtype that has not had a change yet.
	 */
	public PersonasFlavorBaseI getThemeDelegate(String type, String subtype) {
	    if (subtype != null) {
	        type = type + "/" + subtype;
	    }
	    return mThemeDelegates.get(type);
	}
	
	private void handleDelegate(String type, String subtype, SimpleChange change) {
		PersonasFlavorBaseI delegate = getDelegate(type, subtype);
		if (delegate != null) {
			String property = change.getProperty();
			if (property.equals(PersonasThemeManager.PROP_CUSTOMSTYLE)) {
				// A customStyle value is the Map that SimpleChange builds from its XML hash, so
				// each entry is applied as its own property.
				Map<String, String> styleMap = (Map<String, String>)change.getValue();
				Set<String> styleKeys = styleMap.keySet();
				for (String style : styleKeys) {
					String value = styleMap.get(style);
					
					if (PersonasThemeManager.PROP_BACKGROUNDIMAGE.equals(style)) {
			    		// The image is loaded before routing, so it is requested even when the
			    		// property is redirected.
			    		mPersonasManager.loadImage(value, null, null);
			    	}
					
					if (!routeToDifferentDelegate(type, style, value)) {
						delegate.initializeProperty(style, value);
					}
				}
			} else {
				// Values of other properties are cast to String here and below, so a non-String
				// value throws ClassCastException.
				if (!routeToDifferentDelegate(type, property, (String)change.getValue())) {
					if (PersonasThemeManager.PROP_BACKGROUNDIMAGE.equals(property)) {
			    		mPersonasManager.loadImage((String)change.getValue(), null, null);
			    	}
					
			    	delegate.initializeProperty(property, change.getValue());
				}
			}
		}
	}
	
	private boolean routeToDifferentDelegate(String delegateType, String property, String value) {
		boolean retVal = false;
		if (delegateType.equals(PersonasThemeManager.UI_MAIN_WINDOW)) {
			switch (property) {
				case PersonasThemeManager.PROP_HEIGHT:
				case PersonasThemeManager.PROP_WIDTH:
				case PersonasThemeManager.PROP_TOP:{
					// Strips a trailing unit: "600px" becomes "600". A value without "px" is
					// passed on unchanged.
					if (value.endsWith("px")) {
						value = value.substring(0, value.length()-2);
					}
					SimpleChange newChange = new SimpleChange(property, value);
					// The change lands in the delegate stored as "GuiUserArea/GuiUserArea", and
					// the GuiMainWindow delegate never receives the property.
					handleDelegate(PersonasThemeManager.UI_USER_AREA, PersonasThemeManager.UI_USER_AREA, newChange);
					retVal = true;
					break;
				}
			}
		}
		return retVal;
	}
	
	private PersonasFlavorBaseI getDelegate(String type, String subtype) {
		PersonasFlavorBaseI retVal = null;
	    String storageType = type;
	    if (subtype != null) {
	        storageType = storageType + "/" + subtype;
	    }
	    
	    if (mThemeDelegates.containsKey(storageType)) {
			retVal = mThemeDelegates.get(storageType);
		} else {
			// On a cache miss the factory builds the delegate from the bare type, and setType then
			// records the subtype on it.
			retVal = PersonasObjectFactory.createPersonasDelegate(type);
			if (retVal != null){
			    retVal.setType(type, subtype);
				mThemeDelegates.put(storageType, retVal);
			} else {
				// A failed creation is not cached, so the factory is tried again on the next
				// change for that key. handleDelegate drops this change.
				T.raceError("PersonasThemeManager.getDelegate() can't create delegate for type: " + type);
			}
		}
		return retVal;
	}
	
	
	/**
	 * Maps legacy type names to their current names.
	 */
	private String mapType(String type) {
		String retVal = type;
		if (mTypeMapping.containsKey(type)) {
			retVal = mTypeMapping.get(type);
		}
		return retVal;
	}

}
