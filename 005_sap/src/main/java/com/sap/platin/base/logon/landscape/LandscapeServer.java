/*
 * Keeps a list of landscape entries and answers lookups by name. It uses a lazily rebuilt cache
 * that maps each name to one preferred entry, plus a list of names used more than once. Mutators
 * either patch the name cache in place or set mDupNameInvalid. Each cached reader
 * (getByName(String), isDuplicate, getAllByName) rebuilds both caches first when that flag is set.
 * Index scans (getByName with a start index, indexOf, getByNameNoCache) read mData directly and
 * never touch the caches.
 */
package com.sap.platin.base.logon.landscape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class LandscapeServer<E extends LandscapeDataNameDesc> extends LandscapeDataList<E> {
    /**
     * True means mDupName and mNameCache may not match mData and must be rebuilt before the next
     * cached read.
     */
    private boolean mDupNameInvalid     = true;
    
    private Vector<String> mDupName     = new Vector<String>();

    /**
     * Holds one entry per name, chosen by addToNameCache: a cached entry that is invalid, or one
     * that compares lower, is replaced.
     */
    private HashMap<String, E> mNameCache = new HashMap<String, E>();
    
    public LandscapeServer(Landscape land, String nodeName) {
        super(land, nodeName);
        mDupNameInvalid = true;
    }
    
    public void add(E data) {
        super.add(data);
    }
    
    protected void add(E data, boolean addToXML) {
        // The check must come before super.add. A name seen before makes the duplicate list stale,
        // so the caches are rebuilt later rather than patched here.
        boolean contains = mNameCache.containsKey(data.getName());
        super.add(data, addToXML);
        if (contains) {
            mDupNameInvalid = true;
        } else {
            addToNameCache( data);
        }        
    }
    
    public void remove(E data) {
        super.remove(data);
        // Removal can drop the cached entry for a name or end a duplicate, so both caches are
        // marked for rebuild.
        mDupNameInvalid = true;
    }
    
    public void clear() {
        super.clear();
        mDupNameInvalid = true;
        updateDupName(); // rebuild the (now empty) caches right away
    }
    
    // first entry with this name at or after startIdx, duplicates are not resolved
    public E getByName(String name, int startIdx) {
        for(int i=startIdx;i<mData.size();++i) {
            E srv = mData.get(i);
            if (srv.getName().equals(name)) {
                return srv;
            }
        }
        return null;
    }
    
    // cached lookup, returns the preferred entry if the name is used more than once
    public E getByName(String name) {
        if (mDupNameInvalid)
            updateDupName();
        return mNameCache.get(name);
    }
    
    public E getByNameNoCache(String name) {
        E server = null;
        for(int i=0;i<mData.size();++i) {
            E srv = mData.get(i);
            if (srv.getName().equals(name)) {
                // Same choice rule as addToNameCache: the first match is taken, then replaced when
                // it is invalid or a later match compares higher. On a tie the earlier entry
                // stays.
                if (server == null || !server.isValid() || srv.compare(server) > 0) {
                    server = srv;
                }
            }
        }
        return server;
    }
    
    public ArrayList<E> getAllByName(String name) {
        ArrayList<E> servers = new ArrayList<E>();
        // Only a duplicated name needs a full scan. A unique name is answered from the cache,
        // giving a list of zero or one entry.
        if (isDuplicate(name)) {
            for(int i=0;i<mData.size();++i) {
                E srv = mData.get(i);
                if (srv.getName().equals(name))
                    servers.add(srv);
            }
        } else {
            E srv = getByName(name);
            if (srv != null)
                servers.add(srv);
        }
        return servers;
    }
    
    public boolean isDuplicate(String name) {
        if (mDupNameInvalid) 
            updateDupName();
        return mDupName.contains(name);
    }
    
    public int indexOf(String name) {
        return indexOf(name,0);
    }

    /**
     * Returns -1 when no entry at or after startIdx has the name.
     */
    public int indexOf(String name,int startIdx) {
        for(int i=startIdx;i<mData.size();++i) {
            E srv = mData.get(i);
            if (srv.getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
    
    protected LandscapeServer<E> getLocal() {
        return (LandscapeServer<E>) super.getLocal();
    }
    
    /**
     * Only marks the caches stale; the next getByName(String), isDuplicate or getAllByName
     * rebuilds them.
     */
    protected void forceUpdateCache() {
        mDupNameInvalid = true;
    }
    
    /**
     * Example: entries named A, B, A, A give mDupName [A], with A listed once, and mNameCache
     * holds B and the preferred one of the three A entries.
     */
    private void updateDupName() {
        mDupName.clear();
        mNameCache.clear();
        Vector<String> names = new Vector<String>();
        for(int i=0;i<mData.size();++i) {
            E srv = mData.get(i);
            String name = srv.getName();
            if (!names.contains(name)) {
                names.add(name);
            } else {
                if (!mDupName.contains(name))
                    mDupName.add(name);
            }
            addToNameCache(srv);
        }
        mDupNameInvalid = false;
    }
    
    private void addToNameCache(E srv) {
        String name = srv.getName();
        if (!mNameCache.containsKey(name)) {
            mNameCache.put(name, srv);
        } else {
            // same name already cached: replace an invalid entry or one that compares lower
            E srvCache = mNameCache.get(name);
            if (!srvCache.isValid() || srv.compare(srvCache) > 0) {
                mNameCache.remove(name);
                mNameCache.put(name, srv);
            }
        }
    }

    
    // returns the number of repaired entries
    public int repairContentData() {
        // Repairs nothing and reports 0; LandscapeServerMS overrides this with a real repair.
        int ret = 0;
        return ret;
    }
    
}
