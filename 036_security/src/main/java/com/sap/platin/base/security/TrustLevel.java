package com.sap.platin.base.security;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.Language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents a trust level, it maintains the "private" implementation details
 * of the hierarchical key system used for the trust levels. Includes the concept
 * of a default trust level, trust level persistence, etc.
 * 
 */
public class TrustLevel
{
    private static final Pattern mLevelPattern = Pattern.compile("Level[0-9]+");
	private static TrustLevel         mDefaultLevel  = null;
	private static HashMap<String, TrustLevel> mInstanceTable = null;
	private static List<TrustLevel>  mOrderingTable = null;
	
	private TrustLevelDescriptor mTrustLevelDescriptor = null;
	
	static 
	{
	    // Init. Table
		initTable();
	}
	
	
	/**
	 * Handy package-private constructor, must be created by this class's static methods.
	 * @param trustlLevelDescriptor - descriptor holding key, value and description of the level.
	 */
	TrustLevel(TrustLevelDescriptor trustlLevelDescriptor)
	{
		mTrustLevelDescriptor = trustlLevelDescriptor;
	}

	/**
	 * Inits the trust levels used in SAP Standard trust level deployments.
	 * Not usually used by client code.
	 */
	public static void initTable()
	{
		//
	    // Create and retrieve system-wide default session trust level
		//
		String defaultLevel       = GuiConfiguration.getStringValue("defaultTrustLevel");
	    String customTLDefinitions = GuiConfiguration.getStringValue("customTrustLevels");
	    String activeLevels       = GuiConfiguration.getStringValue("activeTrustLevels");
	    
		String[] customData       = new String[0];
		ArrayList<String> activeKeys     = null;
		Map<String, TrustLevelDescriptor> retVal = new HashMap<String, TrustLevelDescriptor>();
		
		// activeTrustLevels is colon-separated; its order is the hierarchy, most trusted first. A
		// missing setting is not handled here, and an empty string yields no keys.
		activeKeys = new ArrayList<String>();
		if ( activeLevels.length() > 0 )
			activeKeys.addAll(Arrays.asList(activeLevels.split(":")));
   		
		TrustLevelDescriptor[] defaultLevels = {//-- SAP defined -------------------------------------
		                                new TrustLevelDescriptor("Level5", 
							                Language.getLanguageString("trustLevel_level4_name", "Productive"),
							                Language.getLanguageString("trustLevel_level4_descr", "Fully trusted. Needs access to local resources")),
		                                new TrustLevelDescriptor("Level4", 
		        		                        Language.getLanguageString("trustLevel_levelr_name", "Trusted"),
		        		                        Language.getLanguageString("trustLevel_levelr_descr", "Generally trusted, allows opening connections")),
		                                new TrustLevelDescriptor("Level3", 
		        		                        Language.getLanguageString("trustLevel_level3_name", "Internal"), 
		        		                        Language.getLanguageString("trustLevel_level3_descr", "Generally trusted, does not require extensive privileges")),
		                                new TrustLevelDescriptor("Level2", 
		        		                        Language.getLanguageString("trustLevel_level2_name", "Development"), 
		        		                        Language.getLanguageString("trustLevel_level2_descr", "Development system, generally untrusted")),
		                                new TrustLevelDescriptor("Level1", 
		        		                        Language.getLanguageString("trustLevel_level1_name", "Untrusted"), 
		        		                        Language.getLanguageString("trustLevel_level1_descr", "System is unknown or generally untrusted"))
		        		    };

	    //-- Preprocess	        
		String last = null;
		// Built-in levels absent from the active list are put right after the previous built-in
		// level, so they keep their relative order. If the previous level is last, the key is
		// appended. Level5 is inserted at position 0 when it is missing.
		for (TrustLevelDescriptor t : defaultLevels )
		{
			String key = t.getKey();
			retVal.put(key, t);
			if ( !activeKeys.contains(key) )
			{
				int index = 0;
				if ( null != last )
					index = activeKeys.indexOf(last)+1;
				if ( index >= activeKeys.size() )
					activeKeys.add(key);
				else
					activeKeys.add(index, key);
			}
			last = key;
		}
		
		// Custom definitions are "key:value[:description]" entries separated by ";". An empty or
		// null setting means there are no custom levels.
		if ( null != customTLDefinitions && customTLDefinitions.length() > 0 )
			customData = customTLDefinitions.split(";");
		
		for ( String level : customData )
		{
			String desc = "";
			String[] parts = level.split(":");
			String key   = parts[0];
			// An entry without a colon throws ArrayIndexOutOfBoundsException. A custom key equal
			// to a built-in key replaces that descriptor.
			String value = parts[1];
			
			if ( parts.length >= 3 )
				desc = parts[2];
			TrustLevelDescriptor td = new TrustLevelDescriptor(key, value, desc);
			
			retVal.put(key, td);
		}
		
		// Only active keys become instances. A descriptor for a key not in the active list is
		// dropped.
		setTrustLevelsImpl(activeKeys, retVal, defaultLevel);
	}
	

	/**
	 * Creates a trust level with the specified properties.
	 * @param descriptor
	 * @return
	 */
	public static TrustLevel createTrustLevel(TrustLevelDescriptor descriptor) 
	{
		return new TrustLevel(descriptor);
	}

	public static TrustLevel getDefaultLevel()
	{
		return mDefaultLevel;
	}
	
	/**
	 * Sets the default trust level. Sets an ugly static field, 
	 * and should be encapsulated by a proper Gui Scripting class.
	 * @param defaultLevel
	 */
	public static void setDefaultLevel(TrustLevel defaultLevel)
	{
		mDefaultLevel = defaultLevel;
	}
	
	/**
	 * Inserts a trust level before the level with the given key.
	 * @param key - key of the existing level
	 * @param t - trust level to insert
	 */
	public static void insertTrustlevelAt(String key, TrustLevel t)
	{
		// Does nothing if the anchor key is unknown or t is null. An existing entry with t's key
		// is replaced in the map, but its old list entry stays.
		TrustLevel l = mInstanceTable.get(key);
		if ( null != l && null != t)
		{
			mInstanceTable.put(t.getKey(), t);
			int index = mOrderingTable.indexOf(l);
			mOrderingTable.add(index,t);
		}
	}

	/**
	 * Removes the trust level with the specified key, if present.
	 * @param key - key of the level to remove.
	 */
	public static void removeTrustLevel(String key)
	{
		TrustLevel removed = mInstanceTable.remove(key);
		if ( null != removed )
		{
			// List removal relies on identity, since TrustLevel does not override equals.
			mOrderingTable.remove(removed);
		}
	}
	
	/**
	 * Retrieves a trust level. Safe to assume that in an uninitialized system, this 
	 * will result in a call to a table of default trust levels. 
	 * @param key - retrieve level with specified key.
	 * @return   - reference to trust level, null if not found
	 */
	public static TrustLevel valueOf(String key)
	{
		if ( null == key )
			return null;
		return mInstanceTable.get(key);
	}


	/**
	 * Sets the list of trust levels and the list of active trust levels. 
	 * Additionally, a default trust level may be specified. 
	 * 
	 * @param activeLevels - List of active trust levels hierarchically ordered with the most trusted levels first
	 * @param levels - map of trust level descriptions for trust levels that are or could be active.
	 * @param defLevel - key of the default trust level
	 */
	private static void setTrustLevelsImpl(List<String> activeLevels, Map<String, TrustLevelDescriptor> levels, String defLevel)
	{

	    // The instance map survives re-initialisation, so TrustLevel objects held elsewhere are
	    // updated in place rather than replaced. Keys that are no longer active stay in the map.
	    if ( null == mInstanceTable )
			mInstanceTable = new HashMap<String, TrustLevel>();
		
		mOrderingTable = new ArrayList<TrustLevel>();
		for ( String key : activeLevels )
		{
			// Every active key must have a descriptor in levels; otherwise td is null and an NPE
			// follows.
			TrustLevelDescriptor td = levels.get(key);
			TrustLevel tl  = mInstanceTable.get(td.getKey());
			
			if ( null == tl )
				tl = createTrustLevel(td);
			else
				tl.updateTrustLevelDescriptor(td);
			
			mInstanceTable.put(td.getKey(), tl);
			mOrderingTable.add(tl);
		}
		
		// A leading "#" marks a trust-level reference. For example, "#Level3" resolves the default
		// to Level3. defLevel must not be null. An unknown key leaves the default null.
		if ( defLevel.startsWith("#") )
			defLevel = defLevel.substring(1);
		
		mDefaultLevel = valueOf(defLevel);
	}
	
	/**
	 * Sets the list of trust levels and the list of active trust levels and stores them 
	 * in the configuration. Additionally, a default trust level may be specified. 
	 * 
	 * @param activeLevels - List of active trust levels hierarchically ordered with the most trusted levels first
	 * @param levels - map of trust level descriptions for trust levels that are or could be active.
	 * @param defLevel - key of the default trust level
	 */
	public static void setTrustLevels(List<String> activeLevels, Map<String, TrustLevelDescriptor> levels, String defLevel)
	{
	    // The in-memory state is applied first, so mDefaultLevel and serialize() reflect the new
	    // levels before they are persisted.
	    setTrustLevelsImpl(activeLevels, levels, defLevel);

		String activeList = "";
		String delimiter = "";
		for ( String l : activeLevels )
		{
			TrustLevelDescriptor td = levels.get(l);
			activeList = activeList + delimiter + td.getKey();
			delimiter = ":";
		}
	
		// Stores the TrustLevel object itself. Its toString() gives the key.
		GuiConfiguration.put("defaultTrustLevel",mDefaultLevel);
		GuiConfiguration.put("customTrustLevels",serialize());
		GuiConfiguration.put("activeTrustLevels",activeList);
		
		// Re-reads the configuration just written. Built-in levels removed from activeLevels are
		// re-inserted, and descriptors are rebuilt from stored strings.
		initTable();
	}
	
	/**
	 * Returns a list of trust levels in hierarchical order, most trusted levels first.
	 * @return
	 */
	public static List<TrustLevel> getTrustLevels()
	{
		// Returns the live list, so callers' changes alter the global ordering.
		return mOrderingTable;
	}
	

	/**
	 * Returns a list of non-default trust levels in hierarchical order, most trusted levels first.
	 * @return
	 */
	public static List<TrustLevel> getUserTrustLevels()
	{
	    List<TrustLevel> retVal = new ArrayList<TrustLevel>();
	    for ( TrustLevel t : mOrderingTable )
		{
	        // Keys of the form "Level" plus digits count as built-in and are excluded, including
	        // custom ones named that way.
	        Matcher m = mLevelPattern.matcher(t.getKey());
            if ( !m.matches() )
	            retVal.add(t); 
		}
		return retVal;
	}
	
	//-- PERSISTENCE -----------------------------------------------
	
	/**
	 * Serializes non-default trust levels.
	 * 
	 * @return - serialized representation, contained in a string.
	 */
	private static String serialize()
	{
	    String retVal = "";
	    String del = "";
	    for ( TrustLevel t : getUserTrustLevels() )
	    {
                // Values or descriptions containing ":" or ";" corrupt the format read back by
                // initTable.
                retVal = retVal + del +  t.getKey()+":"+t.getValue()+":"+t.getDescription(); 
                del = ";";
	    }
	    return retVal;
	}
	
	//-------------------------------------------------------------
	public String getValue()
	{
		return mTrustLevelDescriptor.getValue();
	}

	public String getKey()
	{
		return mTrustLevelDescriptor.getKey();
	}
	
	public TrustLevelDescriptor getTrustLevelDescriptor()
	{
		return mTrustLevelDescriptor;
	}
	
	private void updateTrustLevelDescriptor(TrustLevelDescriptor td)
	{
		mTrustLevelDescriptor = td;
	}
	
	public String getDescription()
	{
		return mTrustLevelDescriptor.getDescription();
	}
	
	public void setValue(String value)
	{
		mTrustLevelDescriptor.setValue(value);
	}

	public void setDescription(String description)
	{
		mTrustLevelDescriptor.setDescription(description);
	}

	public String toString()
	{
		return getKey();
	}
	
	//-- DEBUG -----------------------------------------------------
	public static String dump()
	{
	    String LINESEP = System.getProperty("line.separator");
		String s = serialize()+LINESEP;
		int count = 0;
		for ( TrustLevel t : getTrustLevels() )
		{
			s = s + String.valueOf(count)+":"+t.getKey()+":"+t.getValue() + ":" + t.getDescription() +LINESEP;
			count++;
		}
		s = s + "Default level: "+mDefaultLevel;
		return s;
	}

	
	//-------------------------------------------------------------

	public static void main(String args[])
	{
		System.err.println(dump());
	}
}
