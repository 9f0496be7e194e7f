package com.sap.platin.base.config;

import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.io.File;
import java.util.ArrayList;

/**
 * The RecentConnections contains the list of recent connections
 * This information must reside at a global place to be shared
 * through all generations of logon documents.
 */
public class RecentConnections {

    // singleton pattern
    private static RecentConnections mRecentConnections;

    // Hold the recently used connections
    private ArrayList<BasicConnectionDocument> mRecent;

    // maximum number of recently used connections kept in memory
    private int mRecentMax = 10;

    /**
     * This method returns the instance of the RecentConnections.
     */
    public static RecentConnections get() {
        if (mRecentConnections == null) {
            mRecentConnections = new RecentConnections();
        }
        return mRecentConnections;
    }

    /**
     * Creates a new instance of RecentConnections.
     * The new instance is created and initalized with the contents
     * of the configuration.
     */
    private RecentConnections() {
        loadRecent();
    }

    
    /**
     * Reload the recent connections from the configuration. 
     * Should be used if the configuration for the recent connections
     * changed.
     */
    public void reloadRecent() {
    	loadRecent();
    }

    
	private String getConfigKey() {
		// Each product type keeps its own list of recent connections under a separate
		// configuration key.
		if (Version.CURRENT.isOfSameType(2)) {
			return "WDP_GLF_recent";
		} else if (Version.CURRENT.isOfSameType(5)) {
			return "NWBC_GLF_recent";
		} else {
			return "GLF_recent";
		}
	}

	
    /**
     * Load the list of recently used connections from the
     * configuration table.
     */
    private void loadRecent() {

    	mRecent = new ArrayList<BasicConnectionDocument>();
        
        // The value is a comma separated list of landscape item IDs, written by saveRecent().
        String uuidsStr = GuiConfiguration.getStringValue(getConfigKey());

        // At first time, GuiConfiguration.getStringValue() 
        // returns null; so no (old) recents are found
        if (uuidsStr != null) 
        {
        	// Check, whether the landscape file exists.
            File landFile = PathInfo.getCurrent().locatePath(PathInfo.F_SAPGUILANDSCAPE);
            // Without a landscape file the IDs cannot be resolved, so the list stays empty.
            if (landFile.exists()) {
            	Landscape land = GuiConfiguration.getCurrent().getLandscape();
            	String[] uuids = uuidsStr.split(",");
            	for (int i=0; i < uuids.length; i++) {
            		String uuid = uuids[i];
            		LandscapeItem item = land.getItem(uuid);
            		// Avoid duplicate entries
            		if ((item!= null) && (indexOfID(item.getID()) < 0)) {
            			BasicConnectionDocument conDoc =
            				BasicConnectionDocument.createConnectionDocument(land, item);
            			if (conDoc != null) {
            				mRecent.add(conDoc);
            			}
            			else {
            				T.race("GLF2", "RecentConnections.loadRecent() ConDoc==null for item: <" + item + ">");
            			}
            		}
            	}
            }
        }
        dump();
    }

    private void saveRecent() {
    	
    	// Joins the item IDs in list order, newest first, for example "a,b,c".
    	StringBuffer uuidsStr = new StringBuffer();
    	for (BasicConnectionDocument conDoc : mRecent) {
    		String uuid = conDoc.getItem().getID();
    		if (uuidsStr.length() > 0) {
    			uuidsStr.append(",");
    		}
    		uuidsStr.append(uuid);
    	}
    	
    	GuiConfiguration.put(getConfigKey(), uuidsStr.toString());
    }
    
    /**
     * Clean up should be executed after the last usage and before an attempt
     * is made to clear memory.
     */
    public void cleanUp() {
        mRecent.clear();
        // Clearing the singleton makes the next get() build a fresh instance from the
        // configuration.
        mRecentConnections = null;
    }
    
    public void clearRecent() {
    	mRecent.clear();
    	saveRecent();
    }

    /**
     * @return An array of the recently used connection documents.
     */
    public BasicConnectionDocument[] getRecent() {
        if (mRecent == null) {
            loadRecent();
        }
        return mRecent.toArray(new BasicConnectionDocument[mRecent.size()]);
    }

    
    
    /**
     * Add a new recent connection to the list.
     * If the connection already was used, it is moved to the top
     * of the list.
     */
    public void addRecent(BasicConnectionDocument conDoc) {
    	if (conDoc == null) {
    		return;
    	}
    	
    	// Filter landscape against the current landscape
    	Landscape land = GuiConfiguration.getCurrent().getLandscape();
    	// Only documents whose landscape is null are rejected here, because land.equals(null) is
    	// false for them.
    	if ((conDoc.getLandscape() == null ) && !land.equals(conDoc.getLandscape())) {
    			return;
    	}
    			
    	int idx = indexOfID(conDoc);
    	// Index 0 is already at the top and is left in place, so nothing is saved. After removal
    	// the index is recalculated, which is normally -1.
    	if (idx > 0) {
    		// move an existing entry to the top
    		mRecent.remove(idx);
    		idx = indexOfID(conDoc);
    	}
    	if (idx < 0) {
    		mRecent.add(0, conDoc);

    		// drop the oldest entries beyond the maximum
            while (mRecent.size() > mRecentMax) {
                // Trims the list to mRecentMax entries, dropping the oldest at the end.
                mRecent.remove(mRecentMax);
            }
            saveRecent();
    	}
    }

    
    
    private int indexOfID(BasicConnectionDocument conDoc) {
    	if (conDoc.getItem() != null) {
    		return indexOfID(conDoc.getItem().getID());
    	}
    	else {
    		return -1;
    	}
    }

    private int indexOfID(String id) {
		for (int i=0; i < mRecent.size(); i++) {
			BasicConnectionDocument conDoc = mRecent.get(i);
			// condoc may be null
			if (conDoc != null 
					&& conDoc.getItem().getID() != null 
					&& conDoc.getItem().getID().equals(id)) {
				return i;
			}
		}
    	return -1;
    }
    
    

    private void dump() {
    	if (T.race("GLF2")) {
    		T.race("GLF2", "RecentConnections.dump() recent size: " + mRecent.size() + "  " + this);
    		for (int i=0; i < mRecent.size(); i++) {
    			BasicConnectionDocument conDoc = mRecent.get(i);
    			T.race("GLF2", "   " +i+". Name: " + conDoc.getName()
    					+ "  TransportProtocol: "  + conDoc.getTransportProtocol());
    		}
    	}
    }

}
