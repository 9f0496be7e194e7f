/*
 * Stores a flavor's identity (id, original id, parent id, type and subtype), its activation list,
 * its theme manager and a style map. Properties set by name pass through initializeProperty. Known
 * names go to their fields, and any other name is stored as a string in a metadata map that
 * getProperty reads. getThemeDelegate asks the theme manager using type and subtype.
 * renderGuiObjectInspector writes the non-null identity fields as text lines.
 */
package com.sap.platin.r3.personas;

import com.sap.platin.trace.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class for Flavors
 */
public class PersonasFlavorBase implements PersonasFlavorBaseI {

	 /**
	  * Only stored and returned by this class.
	  */
	 private String tabBackToElement = null;
	 
	 public void setTabBackToElement(String sid){
		 this.tabBackToElement = sid;
	 }
	 
	 public String getTabBackToElement(){
			return tabBackToElement;
	 }
	
	protected PersonasThemeManager themeManager = null;
	private String type;
	private String subtype;
	private String id;
	private String originalId;
	private String mParentId;
	/**
	 * Set through initializeProperty or the setter and kept by reference.
	 */
	private ArrayList<ProxyActivationObject> originalActivationId ;
	
	public PersonasThemeManager getThemeManager(){
		return themeManager;
	}

	public void setThemeManager(PersonasThemeManager tm){
		this.themeManager = tm;
	}
	
	public Object getThemeDelegate(){
		// Returns null when no theme manager has been set.
		return themeManager != null ? themeManager.getThemeDelegate(type,subtype) : null;
	}
	
	public String getType(){
		return type;
	}
	
	public String getSubtype(){
		return subtype;
	}
	
	public void setType(String _type, String _subtype){
		this.type = _type;
		this.subtype = _subtype;
	}
	
	public String getId(){
		return id;
	}
	
	public void setId(String _id){
		this.id = _id;
	}
	
	public String getOriginalId(){
		return originalId;
	}
	
	public void setOriginalId(String origId){
		this.originalId = origId;
	}
	
	@Override
	public String getParentId() {
		return mParentId;
	}

	@Override
	public void setParentId(String parentId) {
		mParentId = parentId;		
	}
	
	public  ArrayList<ProxyActivationObject>  getOriginalActivationId(){
		return originalActivationId;
	}
	
	public void setOriginalActivationId(  ArrayList<ProxyActivationObject> list){
		originalActivationId = list;
	}
	
	@Override
	public void setProperty(String name, String value) throws IllegalArgumentException {
		// Known names such as "id" go to fields and never reach the metadata map, so
		// setProperty("id", "F1") followed by getProperty("id") returns null.
		this.initializeProperty(name,value);
	}


	@Override
	public String getProperty(String name) throws IllegalArgumentException {
		// Returns null until some unknown property name has been stored.
		if (this.scriptMetaData != null){
			return this.scriptMetaData.get(name);
		}
		return null;
	}	

	@Override
	public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
		switch(name){
			// Non-null values are stored as their toString(), and null clears the field.
			case "id" 	: setId(value != null ? value.toString() : null); break;
			case "originalId" : setOriginalId(value != null ? value.toString() : null); break;			
			case "parentId" : setParentId(value != null ? value.toString() : null); break;
			case "originalActivationId" :{
				// The elements are not checked. A value that is not an ArrayList leaves the field
				// unchanged and is only traced.
				if (value instanceof ArrayList){
					setOriginalActivationId((ArrayList< ProxyActivationObject>) value);
				} else {
					if (T.race("PERSONAS_CHECK")){
						T.race("PERSONAS_CHECK", "Issue with originalActivationId - type is wrong... value:'" + value + "' for "+ this.getClass().getSimpleName());
					}					
				}
			}break;
			default :
				if (T.race("PERSONAS_CHECK")){
					T.race("PERSONAS_CHECK", "Not handled property:'" + name+"' with value:'"+ value + "' for "+ this.getClass().getSimpleName());
				}
				// The map is created on first use. String.valueOf turns null into the text "null",
				// so initializeProperty("color", null) stores "null".
				if (this.scriptMetaData == null) this.scriptMetaData = new HashMap<String, String>();
				this.scriptMetaData.put(name,String.valueOf(value));
				
		}
		
		
		// Returns true for every name, handled or not.
		return true;
	}

		
	private HashMap<String, String> scriptMetaData = null;

	/**
	 * getStyleMap() returns null until getStyleMap(boolean) creates the map.
	 */
	HashMap< Integer, Map< Integer, String>> styleBag;
	
	@Override
	public  HashMap< Integer, Map< Integer, String>> getStyleMap(){
		return styleBag;
	}
	
	public HashMap< Integer, Map< Integer, String>> getStyleMap(String groupName){
		if (groupName == null){
			return styleBag;
		}
		
		return styleBag;
	}

	
	protected HashMap< Integer, Map< Integer, String>> getStyleMap(boolean create){
		if (styleBag == null){
			// The map is created on the first call, so later calls and getStyleMap() return the
			// same instance.
			styleBag = new HashMap<Integer, Map<Integer,String>>();
		}
		return  styleBag;
	}
	
		
	public void renderGuiObjectInspector(StringBuffer retVal){
		
		if (id != null){
			// Each line has a tab, "String", the field label, " : ", the value in quotes and a
			// newline, so id "F1" gives \tString id : "F1". Type and subtype are labelled with an
			// INTERNAL_ prefix.
			retVal.append('\t').append(String.class.getSimpleName()).append(' ').append("id").append(" : \"").append(id).append("\"\n");
		}

		if (originalId != null){
			retVal.append('\t').append(String.class.getSimpleName()).append(' ').append("originalId").append(" : \"").append(originalId).append("\"\n");
		}

		if (mParentId != null){
			retVal.append('\t').append(String.class.getSimpleName()).append(' ').append("mParentId").append(" : \"").append(mParentId).append("\"\n");
		}

		if (type != null){
			retVal.append('\t').append(String.class.getSimpleName()).append(' ').append("INTERNAL_type").append(" : \"").append(type).append("\"\n");
		}

		if (subtype != null){
			retVal.append('\t').append(String.class.getSimpleName()).append(' ').append("INTERNAL_subtype").append(" : \"").append(subtype).append("\"\n");
		}		
		
	}
}
