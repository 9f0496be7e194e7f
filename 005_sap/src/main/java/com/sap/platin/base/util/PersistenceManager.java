package com.sap.platin.base.util;

import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.trace.T;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

/**
 * The PersistenceManager class provides functionality to cache object in the local
 * file system.<br>
 * The PersistenceManager class architecture is based on several "CacheClasses" which
 * groups objects in the file system.Each cache class should be used for a specific type of information.
 * <p>
 * The PersistenceManager implements a greedy GC. When a cache limit is reached a certain percentage
 * of persisted objects will be deleted to free space.
 * The PersistenceManagers way to persist objects offers the following features:
 * <ul>
 * <li> Asynchronous write support -> The PersistenceManager supports a very simple queue
 * system based on CacheObject's stored within a job queue. When a asynchronous write is called the PersistenceManager
 * creates a new CacheObject instance, stores that instance within the job queue and wakes up the WriterThread.
 * The WriterThread takes the open write jobs from the queue one after another.</li>
 * <li> Locking mechanism based on file locks.</li>
 * <li> File based granularity -> each cached object is stored in its own file.</li>
 * </ul>
 */
public class PersistenceManager {
    
     /**
     * This List defines all predefined CacheClass entries.
     * Each kCacheClasses entry will cause the creation of a
     * cache folder beyond the PersistenceManager.CACHE folder.
     * NOTE: There is a very strongly connection to the defines
     *       kClass_* because the indices of this array should match.
     *       Keep this in mind by extending the list.
     */
    private static final String[] kCacheClasses = { "Admin",
                                                    "WDPContent", 
                                                    "History", 
                                                    "WDPCache", 
                                                    "PersonasResources"
                                                   };
    /** The following values identifies the ClassName entries <br> */
    /** The kClass_ALL value is used to indicate all existing caches. <br> */
    public static final int kClass_ALL = -1;
    /** The kClass_Admin value is used to physical separate admin objects from other user data (Settings, etc.). <br> */
    public static final int kClass_Admin = 0;
    /** The kClass_WDPContent value is used to cache WDP (Object Repository, ScriptCache, etc.). <br> */
    public static final int kClass_WDPContent = 1;
    /** The kClass_History value is used to cache history content  (BMs.etc..). <br> */
    public static final int kClass_History = 2;
    /** The kClass_WDPCache value is used to persist the Repository caches. <br> */
    public static final int kClass_WDPCache = 3;
    /** The kClass_PersRes value is used to separate the Personas resources (icons, history, etc.). <br> */
    public static final int kClass_PersRes = 4;
    /** Defines the max of available CacheClasses. */
    public static final int kClass_MAX = 5;
    /**
     * Defines the GC mode of a CacheClasse. <br>
     * The CacheClasse will be limited by the available size (bytes) 
     * for the Files it contains. When the max size is reached, the PersistenceManager
     * will free other files within the CacheClass to have enough space for the new file.
     */
    public static final int kClassGCMode_Size = 1;
    /**
     * Defines the GC mode of a CacheClasse. <br>
     * The CacheClasse will be limited by the number of Files it contains.
     * When the CacheClass contains the max number of files and a new will
     * added a certain number of other files are deleted from the CacheClass. 
     */
    public static final int kClassGCMode_Number = 2;
    
    /**
     * Eagerly created singleton; the null checks in the static wrappers can never be false once
     * the class is loaded, so every public entry point always reaches the instance methods.
     */
    private static final PersistenceManager mPersistenceMgr = new PersistenceManager();
    /** The CacheFolder represents the root folder for the physical cache within the local file system. */
    private File mCacheFolder = null;
    /** The CacheClasses Hashtable contains all active CacheClass instances. */
    private Hashtable<String, CacheClass> mCacheClasses = null;
    /** Vector containing known class names of the cache. The indices match with kCacheClasses array. */
    private Vector<String> mCacheClassNames = null;
    /** The JobQueue is used for asynchronous writings. */
    private GuiObjectQueue mJobQueue = null;
    /** The WriterRunnable is used for asynchronous writings. */
    private WriterThread mWriterThread = null;
    /** Flag to indicate that the cache was initialized. */
    private boolean mInitialized = false;
        
    /**
     * Private constructor just for singleton pattern.
     */
    private PersistenceManager() {
        //Do nothing here
    }
    
    /**
     * Returns the enabled caching state of the PersistenceManager. <br>
     * It can be used for delayed initialization.
     * @return <b>true</b> if the PersistenceManager caches are active, <b>false</b> if not.
     */
    public static boolean isCachingActive() {
        boolean retVal = false;
        
        if (mPersistenceMgr != null) {
            retVal = mPersistenceMgr.isCachingActiveImpl();
        }
        
        return retVal;
    }
    
    /**
     * Returns if an object is cached.
     * @param cacheClass The cache class for the request (ALL not allowed).
     * @param MD5Key The entries key.
     * @return <b>true</b> if the entry exists, <b>false</b> if not.
     */
    public static boolean exists(int cacheClass, String MD5Key) {
        boolean retVal = false;
        
        if (mPersistenceMgr != null) {
            retVal = mPersistenceMgr.existsImpl(cacheClass, MD5Key);
        }
        
        return retVal;
    }
    
    /**
     * Writes a Serializable object to the cache.
     * @param cacheClass The cache class of the new entry.
     * @param MD5Key The entries key.
     * @param object The Serializable object to cache.
     * @param synchron If <b>true</b> the caching will take place in a 
     * synchronous manner. <b>false</b> allows the asynchronous cache support.
     * @return <b>true</b> if the write was performed or queued, <b>false</b> if the cache
     * is not available.
     */
    public static boolean writeObject(int cacheClass, String MD5Key, Serializable object, boolean synchron) {
        boolean retVal = false;
        
        if (mPersistenceMgr != null) {
            retVal = mPersistenceMgr.writeObjectImpl(cacheClass, MD5Key, object, synchron);
        }
        
        return retVal;
    }
    
    /**
     * Reads a cached object.
     * @param cacheClass The cache class for the request (ALL not allowed).
     * @param MD5Key The key of the entry the caller wants to read.
     * @return The read entry object or <b>null</b>.
     */
    public static Object readObject(int cacheClass, String MD5Key) {
        Object retVal = null;
        
        if (mPersistenceMgr != null) {
            retVal = mPersistenceMgr.readObjectImpl(cacheClass, MD5Key);
        }
        
        return retVal;
    }
    
    /**
     * Returns the last modified of an cache entry.<br>
     * The entry must exist in the cache.
     * @param cacheClass The cache class for the reqeust (ALL not allowed).
     * @param MD5Key The entries key.
     * @return The last modified date of the entry (UTC) or <b>-1</b> if cache entry doesn't exist.
     */
    public static long lastTouched(int cacheClass, String MD5Key) {
        long retVal = -1;
        
        if (mPersistenceMgr != null) {
             retVal = mPersistenceMgr.lastTouchedImpl(cacheClass, MD5Key);
         }
        
        return retVal;
    }
    
    /**
     * Deletes a cached object.<br>
     * @param cacheClass The cache class for the request (ALL not allowed).
     * @param MD5Key The key of the object that should be deleted.
     * @return <b>true</b> if the entry was deleted, <b>false</b> if any exception or problem occured.
     */
    public static boolean deleteObject(int cacheClass, String MD5Key) {
        boolean retVal = false;
        
        if (mPersistenceMgr != null) {
            retVal = mPersistenceMgr.deleteObjectImpl(cacheClass, MD5Key);
        }
        
        return retVal;
    }
    
    /**
     * Returns the keys of all cached objects.
     * @param cacheClass The cache class for the request (ALL not allowed).
     * @return The keys of all cached objects. If the function is not able to query
     * the cache it will return <b>null</b>.
     */
    public static Enumeration<String> getKeysForCacheClass(int cacheClass) {
        Enumeration<String> retVal = null;
        
        if (mPersistenceMgr != null) {
            retVal = mPersistenceMgr.getKeysForCacheClassImpl(cacheClass);
        }
        
        return retVal;
    }

    /**
     * Sets the GC mode for a CacheClass.<br>
     * By default each CacheClass has the same behavior. However with this
     * method you can set the GC mode for the classes (size based or
     * number of entries based).
     * 
     * @param cacheClass The resource ID of the class which size should be set
     * @param mode The CacheClasse's GC mode:
     *            <ul>
     *            <li>kClassGCMode_Size (1) - size based</li>
     *            <li>kClassGCMode_Number (2) - number of entries based</li>
     *            </ul>
     */
    public static void setCacheClassGCMode(int cacheClass, int mode) {
        if (mPersistenceMgr != null) {
            mPersistenceMgr.setCacheClassGCModeImpl(cacheClass, mode);
        }
        
    }
    
    /**
     * Sets the size of a CacheClass, which will overwrite the default values.<br>
     * By default each CacheClass has its own default size and GC mode.
     * However with this method you can change size of the chaches.
     * 
     * @param cacheClass The resource ID of the class which size should be set
     * @param cacheMax The caches new size
     * @return The new size of the cacheclass. If PersistenceManager couldn't perform
     * the requested operation the method returns the current size or <b>0</b>.
     */
    public static long setCacheClassMax(int cacheClass, long cacheMax) {
        long retVal = 0;
        
        if (mPersistenceMgr != null) {
            retVal = mPersistenceMgr.setCacheClassMaxImpl(cacheClass, cacheMax); 
        }
        
        return retVal;
    }
    
    /**
     * Clears all entries from the CacheClass.<br>
     * This methos will delete all items within the given CacheClass but will keep the CacheClass.
     * @param cacheClass The cache class to clear.
     * @return <b>true</b> if the cache class is cleared, <b>false</b> if not.
     */
    public static boolean clearCacheClass(int cacheClass) {
        boolean retVal = false;
        
        if (mPersistenceMgr != null) {
            retVal = mPersistenceMgr.clearCacheClassImpl(cacheClass);
        }
        
        return retVal;
    }

    /**
     * Returns the path in the local file system for a cache class.<br>
     * Each cache class represents one directory in the local file system.
     * @param cacheClass The cache class to ask for (ALL not allowed).
     * @return The path to the cache directory.
     */
    public static String getCacheClassPath(int cacheClass) {
        File retVal = null;
        
        if (mPersistenceMgr != null) {
            retVal = mPersistenceMgr.getCacheClassPathImpl(cacheClass);
        }
        
        return  (retVal == null) ? null : retVal.getAbsolutePath();
    }

    
    /** PRIVATE METHODS *********************************************************************************************** */
    
    /**
     * Returns the enabled caching state of the PersistenceManager.
     * @return <b>true</b> if the PersistenceManager caches are active, <b>false</b> if not.
     */
    private synchronized boolean isCachingActiveImpl() {
        // Initialization runs only once per process; afterwards the result is whatever
        // mCacheFolder holds, which later calls to checkCacheConsistency may still change.
        if (!mInitialized) {
            // Run in privileged mode to get access to the security stuff
            Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIConfiguration);

            // The cache system is built inside a privileged action under the configuration
            // subject, so file access is checked against that subject's rights rather than the
            // caller's.
            Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {
                public Object run() {           
                    initCacheSystem();
                    return null;
                }
            }, null);

            // The writer thread is started outside the privileged block; it creates its own
            // subject in run(). No thread or job queue is created when the cache folder could not
            // be set up.
            initThreadingEnvironment();
            // Set even when initialization failed, so a failed setup is not retried here; only
            // checkCacheConsistency retries initCacheSystem later.
            mInitialized = true;
        }
        
        // Caching counts as active only while a usable root folder is known.
        return (mCacheFolder != null);
    }
        
    /**
     * Returns if an object is cached.
     * @param cacheClass The cache class for the request (ALL not allowled).
     * @param MD5Key the entries key.
     * @return <b>true</b> if the entry exists, <b>false</b> if not.
     */
    private synchronized boolean existsImpl(int cacheClassId, String uniqueIdentifier) {
        boolean retVal = false;
                 
        // Every Impl method passes this gate first. It may run initCacheSystem again if the root
        // folder was lost, so it must stay inside the synchronized method.
        if(checkCacheConsistency()) {
            CacheClass cc = getCacheClass(cacheClassId);
            if (cc != null) {
                retVal = cc.exists(uniqueIdentifier);
            } else {
                T.raceError("PersistenceManager.existsImpl() unknown cache class: " + cacheClassId);
            }
        }
        
        return retVal;
    }
    
    /**
     * Writes a Serializable object to the cache.
     * @param cacheId The cache class entry of the new entry.
     * @param uniqueIdentifier The entries key.
     * @param object The Serializable object to cache.
     * @param synchron If <b>true</b> the caching will take place in a 
     * synchronous manner. <b>false</b> allows the asynchronous cache support.
     * @return <b>true</b> if the write was performed or queued, <b>false</b> if the cache
     * is not available.
     */
    private synchronized boolean writeObjectImpl(final int cacheClassId, final String uniqueIdentifier, final Serializable object, boolean synchron)  {
        boolean retVal = true;
        
        if(checkCacheConsistency()) {
            // A synchronous write uses a throwaway WriterThread instance only as a holder for
            // writeCacheObject; it is never started and runs on the caller's thread.
            if (synchron) {
                // Run in privileged mode to get access to the security stuff
                Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIConfiguration);
                
                Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {
                    public Object run() {   
                        CacheObject co = new CacheObject(cacheClassId, uniqueIdentifier, object);
                        WriterThread tmp = new WriterThread();
                        tmp.writeCacheObject(co);
                        return null;
                    }
                }, null);
            } else {
                // The asynchronous path relies on initThreadingEnvironment having run, because
                // mJobQueue and mWriterThread are created only there. The job is queued before the
                // notify so the writer's wait loop finds it.
                initThreadingEnvironment();
                CacheObject co = new CacheObject(cacheClassId, uniqueIdentifier, object);
                mJobQueue.put(co);
                // The monitor must be the writer thread object, because waitForWork is
                // synchronized on that same instance and waits on it.
                synchronized (mWriterThread) {
                    mWriterThread.notify();
                }
            }
        } else {
            // A false result only means the cache is unavailable. A queued asynchronous write
            // still returns true even if the later write fails.
            retVal = false;
        }
        
        return retVal;
    }
    
    /**
     * Reads a cached object.
     * @param cacheClass The cache class for the request (ALL not allowed).
     * @param MD5Key The key of the entry the caller wants to read.
     * @return The read entry object or <b>null</b>.
     */
    private synchronized Object readObjectImpl(final int cacheClassId, final String uniqueIdentifier) {
        Object retVal = null;
        
        if (checkCacheConsistency()) {
            final CacheClass cc = getCacheClass(cacheClassId);
            if (cc != null) {
                // Run in privileged mode to get access to the security stuff
                Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIConfiguration);
                
                // The read runs privileged because the file access is checked against the
                // configuration subject.
                retVal = Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {
                    public Object run() {
                        return cc.readObject(uniqueIdentifier);
                    }
                }, null);
            } else {
                T.raceError("PersistenceManager.readObjectImpl() unknown cache class: " + cacheClassId);
            }
        }
        
        return retVal;
    }
    
    /**
     * Returns the last modified of an cache entry.<br>
     * The entry must exist in the cache.
     * @param cacheClass The cache class for the reqeust (ALL not allowed).
     * @param MD5Key The entries key.
     * @return The last modified date of the entry (UTC) or <b>-1</b> if cache entry doesn't exist.
     */
    private synchronized long lastTouchedImpl(int cacheClassId, String uniqueIdentifier) {
        long retVal = -1;
        
        if (checkCacheConsistency()) {
            final CacheClass cc = getCacheClass(cacheClassId);
            if (cc != null) {
                retVal = cc.lastTouched(uniqueIdentifier);
            } else {
                T.raceError("PersistenceManager.lastTouchedImpl() unknown cache class: " + cacheClassId);
            }
        }
        
        return retVal;
    }
    
    /**
     * Deletes a cached object.<br>
     * @param cacheClass The cache class for the request (ALL not allowed).
     * @param MD5Key The key of the object that should be deleted.
     * @return <b>true</b> if the entry was deleted, <b>false</b> if any exception or problem occured.
     */
    private synchronized boolean deleteObjectImpl(final int cacheClassId, final String uniqueIdentifier) {
        Boolean retVal = Boolean.FALSE;
        
        if (checkCacheConsistency()) {
            final CacheClass cc = getCacheClass(cacheClassId);
            if (cc != null) {
                // Run in privileged mode to get access to the security stuff
                Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIConfiguration);
                
                // The privileged action returns a Boolean, which is unboxed on return.
                retVal = Subject.doAsPrivileged(s, new PrivilegedAction<Boolean>() {
                    public Boolean run() {
                        return cc.deleteObject(uniqueIdentifier);
                    }
                }, null);
            } else {
                T.raceError("PersistenceManager.deleteObjectImpl() unknown cache class: " + cacheClassId);
            }
        }
        
        return retVal;
    }
    
    /**
     * Returns the keys of all cached objects.
     * @return The keys of all cached objects. If the function is not able to query
     * the cache it will return <b>null</b>.
     */
    private synchronized Enumeration<String> getKeysForCacheClassImpl(int cacheClassId) {
        Enumeration<String> retVal = null;
        
        if (checkCacheConsistency()) {
            final CacheClass cc = getCacheClass(cacheClassId);
            if (cc != null) {
                retVal = cc.getKeys();
            } else {
                T.raceError("PersistenceManager.getKeysForCacheClassImpl() unknown cache class: " + cacheClassId);
            }
        }
        
        return retVal;
    }
    
    /**
     * Clears all entries from the CacheClass.<br>
     * This methos will delete all items within the given CacheClass but will keep the the CacheClass.
     * @param cacheClass The cache class to clear.
     * @return <b>true</b> if the cache class is cleared, <b>false</b> if not.
     */
    private synchronized boolean clearCacheClassImpl(int cacheClassId) {
        boolean retVal = true;
        
        if (checkCacheConsistency()) {
            // kClass_ALL (-1) is handled only here. Every other method passes the id straight to
            // getCacheClass, where -1 is out of range for the Vector.
            switch (cacheClassId) {
                case kClass_ALL:
                    // Clearing every class keeps going after a failure, so the result is false if
                    // any single class failed.
                    Enumeration<String> ccEnum = mCacheClasses.keys();
                    while (ccEnum.hasMoreElements()) {
                        String ccName = ccEnum.nextElement();
                        CacheClass cc = mCacheClasses.get(ccName);
                        if (!cc.clearCacheClass()) {
                            retVal = false;
                            T.raceError("PersistenceManager.clearCacheClassImpl() failed for class: " + cc.getCacheClassName());
                        }
                    }
                    break;
                default:
                    CacheClass cc = getCacheClass(cacheClassId);
                    if (cc != null) {
                        if (!cc.clearCacheClass()) {
                            retVal = false;
                            T.raceError("PersistenceManager.cleareCacheImpl() failed for class: " + cc.getCacheClassName());
                        }
                    } else {
                        // An unknown id is only logged; retVal stays true in this branch.
                        T.raceError("PersistenceManager.cleareCacheImpl() unknown cache class id: " + cacheClassId);
                    }
                    break;
            }
        } else {
            retVal = false;
        }
        
        return retVal;
    }

    /**
     * Returns the path in the local file system for a cache class.<br>
     * Each cache class represents one directory in the local file system.
     * @param cacheClass The cache class to ask for (ALL not allowed).
     * @return The path to the cache directory.
     */
    private synchronized File getCacheClassPathImpl(int cacheClassId) {
        File retVal = null;
        
        // The same path id is used as in initCacheSystem, so this returns the folder a class would
        // live in even when caching is inactive. It does not check whether the folder exists. The
        // id is used as a raw index into kCacheClasses, so kClass_ALL or ids of 5 or more throw
        // ArrayIndexOutOfBoundsException.
        File cacheFolder = PathInfo.getCurrent().locatePath(PathInfo.D_CACHEDIR);
        if (cacheFolder != null) {
            retVal = new File(cacheFolder, kCacheClasses[cacheClassId]);
        }
        
        return retVal;
    }
    
    /**
     * Sets the GC mode for a CacheClass.<br>
     * By default each CacheClass has the same behavior. However with this
     * method you can set the GC mode for the classes (size based or
     * number of entries based).
     * 
     * @param cacheClass The resource ID of the class which size should be set
     * @param mode The CacheClasse's GC mode:
     *            <ul>
     *            <li>kClassGCMode_Size (1) - size based</li>
     *            <li>kClassGCMode_Number (2) - number of entries based</li>
     *            </ul>
     */
    private synchronized void setCacheClassGCModeImpl(int cacheClassId, int mode) {
        if (checkCacheConsistency()) {
            CacheClass cc = getCacheClass(cacheClassId);
            
            if (cc != null) {
                cc.setCacheGCMode(mode);
            } else
                T.raceError("PersistenceManager.setCacheClassSizeImpl() unknown cache class: " + cacheClassId);
        }
    }

    
    /**
     * Sets the size of a CacheClass, which will overwrite the default values.<br>
     * By default each CacheClass has its own default size and GC mode.
     * However with this method you can change size of the chaches.
     * 
     * @param cacheClass The resource ID of the class which size should be set
     * @param cacheMax The caches new size
     * @return The new size of the cacheclass. If PersistenceManager couldn't perform
     * the requested operation the method returns the current size or <b>0</b>.
     */
    private synchronized long setCacheClassMaxImpl(int cacheClassId, long cacheMax) {
        long retVal = 0;
        
        if (checkCacheConsistency()) {
            CacheClass cc = getCacheClass(cacheClassId);
            
            if (cc != null) {
                retVal = cc.setCacheMax(cacheMax);
            } else {
                T.raceError("PersistenceManager.setCacheClassSizeImpl() unknown cache class: " + cacheClassId);
            }
        }
        
        return retVal;
    }
    
    
    /** Internal Methods *********************************************************************************************** */
    
    /**
     * Checks the consistency of the PersistenceManagers cache.
     * @return <b>true</b> if the cache is active, <b>false</b> if not.
     */
    private boolean checkCacheConsistency() {
        boolean retVal = false;
        
        // Once a root folder is set it is trusted without checking that it exists; each CacheClass
        // checks its own folder instead.
        if (mCacheFolder != null) {
            retVal = true;
        } else {
            // Retry path: a later call can turn caching on after a failed start. The retry does
            // not start the writer thread; an asynchronous write starts it when needed.
            initCacheSystem();
            if (mCacheFolder != null && mCacheFolder.exists()) {
                retVal = true;
            }
        }
        
        return retVal;
    }
       
    /**
     * Returns the CacheClass instance for a given cache class id.
     * @param cacheClass The cache class entry to get.
     * @return The cahce class object instance or <b>null</b>.
     */
    private CacheClass getCacheClass(int cacheClassId) {
        CacheClass cc = null;
        
        // The name is looked up by position in mCacheClassNames. An id outside the Vector's range
        // throws instead of reaching the null branch. Positions match the kClass_* constants
        // because every name is added once at its own index during initialization.
        String ccName = mCacheClassNames.elementAt(cacheClassId);
        if (ccName != null) {
            cc = mCacheClasses.get(ccName);
        } else {
            T.raceError("PersistenceManager.getCacheClass() unknown cache class: " + cacheClassId);
        }
        
        return cc;
    }
    
    /**
     * Initializes the cache system.<br>
     * Creates the root folder for the caches and the initial Hashtable containing
     * the supported cache class instances.
     */
    private void initCacheSystem() {
        try {
            // Reset first so that any early failure or exception leaves caching disabled.
            mCacheFolder = null;
            //check if the root cache folder is available and otherwise create it
            File cacheFolder = PathInfo.getCurrent().locatePath(PathInfo.D_CACHEDIR);
            if (cacheFolder != null) {
                if (!cacheFolder.exists()) {
                    if(cacheFolder.mkdir()) {
                        mCacheFolder = cacheFolder;
                    } else {
                        T.raceError("PersistenceManager.initCacheSystem() can't create root cache folder -> FATAL ERROR");
                    }
                } else {
                    mCacheFolder = cacheFolder;
                }
            } else {
                T.raceError("PersistenceManager.initCacheSystem() no Preference folder found -> FATAL ERROR");
            }
    
            if (mCacheFolder != null) {
                if (!mCacheFolder.canWrite() || !mCacheFolder.canRead()) {
                    T.raceError("PersistenceManager.initCacheSystem() cache folder is either not read or writeable -> FATAL Error");
                    T.raceError("   readable: " + mCacheFolder.canRead() + ", writeable: " + mCacheFolder.canWrite());
                    mCacheFolder = null;
                }
            }

       
            if (mCacheFolder != null) {
                
                // The collections are reused, not recreated, when initialization runs again. Each
                // name is added once at its own index, even for an inactive class, which keeps
                // getCacheClass lookups correct, and the Hashtable entries are simply replaced.
                if(mCacheClassNames == null) {
                    mCacheClassNames = new Vector<String>();
                }
                if (mCacheClasses == null) {
                    mCacheClasses = new Hashtable<String, CacheClass>();
                }
                
                //create the CacheClass instances 
                for (int i = 0; i < kCacheClasses.length; i++) {
                    // The limit is looked up by array index i, so kCacheClasses order must match
                    // the kClass_* values.
                    CacheClass cc = new CacheClass(mCacheFolder, kCacheClasses[i], getCacheClassMaxSize(i));
                    if (mCacheClassNames.size() <= i) {
                        mCacheClassNames.add(kCacheClasses[i]);
                    }
                    if (cc.isCacheClassActive()) {
                        mCacheClasses.put(kCacheClasses[i], cc);
                    } else {
                        // One inactive class folder disables the whole cache, but the loop still
                        // goes on and registers the remaining classes.
                        mCacheFolder = null;
                    }
                }
    
            }
        } catch (Throwable t) {
            T.raceError("PersistenceManager.initCacheSystem() exception occured: " + t + " -> FATAL Error");
            mCacheFolder = null;
        }
        if (T.race("PERSIST")) {
            if (mCacheFolder == null) {
                T.race("PERSIST", "PersistenceManager.initCache() can't work with cache folder. CACHING IS DISABLED!");
            } else {
                T.race("PERSIST", "PersistenceManager.initCache() cache folder successfully initialized.");
            }
        }
    }
    
    /**
     * Creates the Jobqueue and starts the WriterThread, which processes
     * the asynchronous write jobs.
     */
    private void initThreadingEnvironment() {
        if (mCacheFolder != null && mWriterThread == null) {
            mJobQueue = new GuiObjectQueue();
            mWriterThread = new WriterThread();
            mWriterThread.start();
        }
    }
    
    /**
     * Returns the max size of a specific CacheClass
     * @param cacheClassID A CacheClassID valid for the PersistenceManager.
     * @return The size (in bytes) for the CacheClass, which
     * is identified by cacheClassID
     */
    private long getCacheClassMaxSize(int cacheClassID) {
        // Any class without a case here, such as kClass_WDPCache, gets 0 bytes. In size mode every
        // write to it then finds no free space and is skipped, after the garbage collection tries
        // to free 0 bytes.
        long retVal = 0;
        
        
        switch (cacheClassID) {
            case kClass_Admin:
                retVal = java.lang.Long.MAX_VALUE;
                break;
            case kClass_History:
                retVal = java.lang.Long.MAX_VALUE;
                break;
            case kClass_WDPContent:
                // 268435456 bytes = 256 * 1024 * 1024, which is 256 MiB.
                retVal = 268435456;
                break;
            case kClass_PersRes:
                retVal = 268435456;
                break;
        }
        
        return retVal;
    }
    
    /**
     * CacheClass objects represent physical file systen folders, which belongs 
     * to a special entries type (class). 
     * Each class contains a maximum size limitation and a GC scheme.
     * If an entry should be stored in a cache class that is already full the 
     * current GC scheme of the cache class decides if a cache entry
     * should be deleted to free space for the new file.
     */
    private class CacheClass {
        /**
         * Reference to the persistence cache folder
         * The instance is not valid if mCacheDirectory is null.
         * All caches are contained within this folder.
         */
        private File mCacheDirectory = null;
        
        /**
         * Contains the name of the CacheClass.
         * This String is used to create the folder for the CacheClass instance.
         * This string should be unique within the persistence manager. 
         */
        private String mClassName = null;
        
        /**
         * Contains the CacheClass' folder object instance in the file system.
         * If mClassFolder is <b>null</b> the CacheClass instance is non active.
         */
        private File mClassFolder = null;

        /**
         * Contains the maximum size of files that could belong to the CacheClass.
         * The development should set this value access to fit the needs of the CacheClasses entries.
         */
        private long mClassMax = -1;
        
        /**
         * Defines the GC mode of the CacheClass (see kClassGCMode_Size and kClassGCMode_Number).<br>
         * By default it is set to the kClassGCMode_Size mode.
         */
        private int mGCMode = kClassGCMode_Size;
        
        /**
         * Creates a CacheClass instance.<br>
         * All fields are initialized accordingly. If the given cacheFolder
         * is in non valid state (e.g. not readable) the new instance is
         * in non valid state. You can check the state with the isCacheClassActive method.
         * @param cacheFolder The root folder of the persistence manager (determined by the PathInfo class).
         * @param className The type name of the CacheClass to create.
         * @param max The limitation for the CacheClass should have (in Bytes).
         */
        public CacheClass(File cacheFolder, String className, long max) {
            mCacheDirectory = cacheFolder;
            mClassName = className;
            mClassMax = max;
            
            initCacheClass();
            
        }
        
        /**
         * Returns the current state of the CacheClass.
         * @return <b>true</b> if the CacheClass is valid, <b>false</b> if not.
         */
        public synchronized boolean isCacheClassActive() {
            return mClassFolder != null;
        }
        
        /**
         * Clears the CacheClass.<br>
         * Deletes all entries within the CacheClass. After invoking this method the CacheClass
         * is empty.
         * @return <b>true</b> if no error or exception occured, <b>false</b> if not.
         */
        public synchronized boolean clearCacheClass() {
            boolean retVal = true;
            
            try {
                if (checkCacheClassConsistency()) {
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "PersistenceManager.CacheClass[" + mClassName + "].clearCacheClass()");
                    }
                    
                    // listFiles returns null if the folder cannot be listed; the loop would then
                    // throw, and the exception is caught and logged.
                    File[] fileArray = mClassFolder.listFiles(new PersistenceFileFilter());
                    for (int i = 0;i < fileArray.length; i++) {
                        // A file that cannot be deleted is only traced and does not change the
                        // result.
                        boolean deleted = fileArray[i].delete();
                        if (T.race("PERSIST") && !deleted) {
                            if (T.race("PERSIST")) {
                                T.race("PERSIST", "PersistenceManager.CacheClass[" + mClassName + "].clearCacheClass() can't delete file: " + fileArray[i].getAbsolutePath());
                            }
                        }
                    }
                } else {
                    retVal = false;
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "PersistenceManager.CacheClass[" + mClassName + "].clearCacheClass() class folder is null.");
                    }
                }
            } catch (Exception e) {
                T.raceError("PersistenceManager.CacheClass[" + mClassName + "].clearCacheClass() exception occured: " + e);
                e.printStackTrace();
            }
            
            return retVal;
        }
        
        /**
         * Sets the GC mode for this CacheClass.<br>
         * @param mode The CacheClasse's GC mode:
         *            <ul>
         *            <li>kClassGCMode_Size (1) - size based</li>
         *            <li>kClassGCMode_Number (2) - number of entries based</li>
         *            </ul>
         */
        public synchronized void setCacheGCMode(int mode) {
           // The mode is not checked. An unknown value makes checkCacheMaximum return -1, so every
           // later write is skipped.
           mGCMode = mode;
        }
        
        /**
         * Writes a Serializable object to the CacheClass within the local file system.
         * @param uniqueIdentifier The identifier for the files containing the object (MD5 key).
         * @param bout The serialized object.
         */
        public synchronized void writeObject(String uniqueIdentifier, ByteArrayOutputStream bout) {
            // The key becomes the file name as is, so a key holding path separators or dot names
            // would point outside this class folder. This line also runs before the consistency
            // check, so a null mClassFolder throws here, outside the try.
            String cacheFileName = mClassFolder.getAbsolutePath() + File.separator + uniqueIdentifier;
            FileOutputStream lockOut = null;
            FileLock lock = null;
            
            try {
                if (checkCacheClassConsistency()) {
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "PersistenceManager.CacheClass[" + mClassName + "].writeObject()");
                        T.race("PERSIST", "   MD5 key          : " + uniqueIdentifier);
                        T.race("PERSIST", "   cache file name  : " + cacheFileName);
                    }
                    
                    // check the cache size
                    long freeSpace = checkCacheMaximum(bout.size());      
                    
                    // In size mode the write is skipped if even after GC the remaining space is
                    // below the payload size, for example when the limit is 0 or smaller than the
                    // object.
                    if (freeSpace >= bout.size()) {
                        File cacheFile = new File(cacheFileName);
                        
                        // The file is opened in append mode so that opening it does not empty it
                        // before the lock is held. The content is truncated only after locking.
                        lockOut = new FileOutputStream(cacheFile, true);
                        FileChannel ch = lockOut.getChannel();
                            
                        // This is an exclusive OS file lock, so other processes sharing the cache
                        // folder are shut out. It does not protect against a second lock from the
                        // same JVM; that would throw OverlappingFileLockException.
                        lock = ch.lock();
                        byte[] byteArray = bout.toByteArray();
                        ByteBuffer bb = ByteBuffer.wrap(byteArray);
                        
                        // Truncating and then writing from position 0 replaces the whole content,
                        // because append mode alone would add to any existing entry.
                        ch.truncate(0);

                        ch.position(0); 
                        ch.write(bb);
                        
                        // The data is forced to disk before the lock is released, so a reader that
                        // takes the lock next sees the complete content.
                        ch.force(true);
                        lock.release();
                        lock = null;
                        ch.close();
                        lockOut.close(); 
                    } else {
                        if (T.race("PERSIST")) {
                            T.race("PERSIST", "   no free space left to cache this object");
                        }    
                    } 
                }
             } catch (Exception e) {
                 T.raceWarning("PersistenceManager.CacheClass[" + mClassName + "].writeObject() exception occured: " + e);
                 // A failed write deletes the entry, so a partly written file is never left behind
                 // to be read as corrupt data.
                 File cacheFile = new File(cacheFileName);
                 if (cacheFile.exists()) {
                     cacheFile.delete();
                 }
             } finally {
                 try {
                     if (lock != null) {
                         lock.release();
                     }
                 } catch (Exception e) {
                     if (T.race("PERSIST")) {
                         T.race("PERSIST", "   can't release lock. Exception occured: " + e);
                     }
                 }
                 
                 try {
                     if (lockOut != null) {
                         lockOut.close();
                     }
                 } catch (Exception e) {
                     if (T.race("PERSIST")) {
                         T.race("PERSIST", "   can't close stream. Exception occured: " + e);                         
                     }
                 }
             }
        }
        
        /**
         * Reads a Serializable object from the CacheClass.
         * @param uniqueIdentifier The identifier for the files containing the object (MD5 key).
         * @return The deserialized object from the given file. If for any reason the method is not able to read
         * the object as expected the function return <b>null</b>.<br>
         * <b>Note:</b> If the caller wants to cast this object, he must take care about the class instances available on the
         * local classpath. If the deserialized object is from a type which class doesn't exist on the local classpath a exception will occur.
         */
        public synchronized Object readObject(String uniqueIdentifier) {
            Object retVal = null;
            FileLock lock = null;
            
            try {
                if (checkCacheClassConsistency()) {
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "PersistenceManager.CacheClass[" + mClassName + "].readObject()");
                        T.race("PERSIST", "   MD5 key        : " + uniqueIdentifier);
                    }
                    
                    File cacheFile = new File(mClassFolder.getAbsolutePath() + File.separator + uniqueIdentifier);
                    if (cacheFile.exists()) {
                        // The file is opened "rw" even for reading because FileChannel.lock()
                        // needs a writable channel for an exclusive lock.
                        RandomAccessFile raf = new RandomAccessFile(cacheFile, "rw");
                        FileChannel ch = raf.getChannel();
                        lock = ch.lock();
                        //allow read only if the file has data in it - else return null
                        if (ch.size() > 0) {
                            // The size is cast to int, so entries of 2 GiB or more would give a
                            // wrong buffer size.
                            ByteBuffer bb = ByteBuffer.allocate((int)ch.size());
                            // A single read is assumed to fill the whole buffer.
                            ch.read(bb);
                            
                            ByteArrayInputStream bis = new ByteArrayInputStream(bb.array());
                            retVal = new ObjectInputStream(bis).readObject();
                            bis.close();
                            
                            // Reading counts as a use: the timestamp is refreshed so the LRU-style
                            // garbage collection, which sorts by lastModified, keeps entries that
                            // are read often.
                            cacheFile.setLastModified(System.currentTimeMillis());
                        }
                        lock.release();
                        lock = null;
                                              
                        // raf is closed only on the success path; if an exception is thrown, it
                        // stays open.
                        raf.close();
                    } 
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "   cached object        : " + retVal);
                    }
                } 
            } catch (Exception e) {
                T.raceWarning("PersistenceManager.CacheClass[" + mClassName + "].readObject() exception occured: " + e + " for consistency reasons the persisted object will be deleted.");
                try {
                    if (lock != null) {
                        lock.release();
                    }
                } catch (Exception e2) {
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "   can't release lock. Exception occured: " + e2);
                    }
                }
                // Any read or deserialization failure, including a class missing from the
                // classpath, deletes the entry so the next read misses instead of failing again.
                deleteObject(uniqueIdentifier);
            } finally {
                
                try {
                    // The lock was released and set to null on success and in the catch, so this
                    // only acts if something threw in between.
                    if (lock != null) {
                        lock.release();
                    }
                } catch (Exception e) {
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "   can't release lock. Exception occured: " + e);
                    }
                }
                
            }
                
            return retVal;
        }
        
        /**
         * Provides the last modified date of a persistence object.
         * @param uniqueIdentifier The identifier for the files containing the object (MD5 key).
         * @return The last modified date in UTC of the persisted object or <b>-1</b> if
         * the cache object doesn't exist.
         */
        public synchronized long lastTouched(String uniqueIdentifier) {
            long retVal = -1;
            
            try {
                if (checkCacheClassConsistency()) {
                    File cacheFile = new File(mClassFolder.getAbsolutePath() + File.separator + uniqueIdentifier);
                    if (cacheFile.exists()) {
                        retVal = cacheFile.lastModified();
                    }
                }
            } catch (Exception e) {
                T.raceError("PersistenceManager.CacheClass[" + mClassName + "].lastTouched() exception occured: " + e + " for consistency reasons the persisted object will be deleted.");
                e.printStackTrace();
                // Also deletes the entry on failure, although File.lastModified normally only
                // fails with a SecurityException.
                deleteObject(uniqueIdentifier);
            }
            
            return retVal;
        }
        
        /**
         * Deletes all files in the CacheClass containing the persisted object
         * specified by its MD5 key.
         * @param uniqueIdentifier The identifier for the files containing the object (MD5 key).
         * @return <b>true</b> If the file is removed, <b>false</b> if any exception or problem occured.
         */
        public synchronized boolean deleteObject(String uniqueIdentifier) {
            boolean retVal = false;
            
            try {
                if (checkCacheClassConsistency()) {
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "PersistenceManager.CacheClass[" + mClassName + "].deleteObject()");
                        T.race("PERSIST", "   MD5 key        : " + uniqueIdentifier);
                    }
                    
                    File cacheFile = new File(mClassFolder.getAbsolutePath() + File.separator + uniqueIdentifier);
                    if (cacheFile.exists()) {
                        retVal = cacheFile.delete();
                    }
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "   deleted        : " + retVal);
                    }
                }
            } catch (Exception e) {
                T.raceError("PersistenceManager.CacheClass[" + mClassName + "].deleteObject() exception occured: " + e);
                e.printStackTrace();
            }
            
            return retVal;
        }
        
        /**
         * Returns a boolean indicating if the files of an object instance exists.
         * @param uniqueIdentifier The identifier for the files containing the object (MD5 key).
         * @return <b>true</b> if the object is cached, <b>false</b> if not.
         */
        public synchronized boolean exists(String uniqueIdentifier) {
            boolean retVal = false;
            
            try {
                if (checkCacheClassConsistency()) {
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "PersistenceManager.CacheClass[" + mClassName + "].exists()");
                        T.race("PERSIST", "   MD5 key        : " + uniqueIdentifier);
                    }
                    
                    File cacheFile = new File(mClassFolder.getAbsolutePath() + File.separator + uniqueIdentifier);
                    if (cacheFile.exists()) {
                        retVal = true;
                    }
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "   exists        : " + retVal);
                    }
                }
            } catch (Exception e) {
                T.raceError("PersistenceManager.CacheClass[" + mClassName + "].exists() exception occured: " + e );
                e.printStackTrace();
            }
            
            return retVal;
        }
        
        /**
         * Returns the keys to all persisted objects.
         * The filenames represent the keys for the stored objects.
         * @return Enumeration containing all MD5 keys.
         * The method returns <b>null</b> if any exception or problem occured.
         */
        public synchronized Enumeration<String> getKeys() {
            Enumeration<String> retVal = null;
            
           try {
                if (checkCacheClassConsistency()) {
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "PersistenceManager.CacheClass[" + mClassName + "].getKeys()");
                    }
                    
                    // The keys are the file names at the moment of listing; files added or deleted
                    // later are not reflected. A null from listFiles makes the enumerator throw
                    // when it is used, not here.
                    retVal = new KeyEnumerator(mClassFolder.listFiles(new PersistenceFileFilter()));
                }
           } catch (Exception e) {
               T.raceError("PersistenceManager.CacheClass[" + mClassName + "].getKeys() exception occured: " + e);
               e.printStackTrace();
           }
            
            return retVal;
        }
        
        /**
         * Sets the max size of the CacheClass instance.
         * @param cacheMax The new maximum (in bytes).
         * @return The new size of the CacheClass or the current maximum if not able to resize.
         */
        private synchronized long setCacheMax(long cacheMax) {
            try {
                if (checkCacheClassConsistency()) {
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "PersistenceManager.CacheClass[" + mClassName + "].setCacheSize() new size: " + cacheMax);
                    }
                    
                    // The new maximum is stored without checks. In number mode this same field
                    // holds the file count limit, not bytes.
                    mClassMax = cacheMax;
                    
                    //do an explicit check
                    checkCacheMaximum(0);
                }
            } catch (Exception e) {
                T.raceError("PersistenceManager.CacheClass[" + mClassName + "].setCacheSize() exception occured: " + e );
                e.printStackTrace();
            }
            
            return mClassMax;
        }
        
        /**
         * Returns the name of the cache type the instance represents.
         * @return The cache type name (final static Strings).
         */
        public String getCacheClassName() {
            return mClassName;
        }
        
        /**
         * Initializes the CacheClass object instance.<br>
         * Creates the represented cache type folder within the file system.
         * If the folder already exists it is used as is.
         */
        private void initCacheClass() {
            mClassFolder = null;
            // The folder is created with mkdir, not mkdirs, so the root folder must already exist.
            File cacheClassFolder = new File(mCacheDirectory.getAbsolutePath() + File.separator + mClassName);
            if(!cacheClassFolder.exists()) {
                if (cacheClassFolder.mkdir()) {
                    mClassFolder = cacheClassFolder;
                } else {
                    T.raceError("PersistenceManager.CacheClass[" + mClassName + "].initCacheSystem() can't create cache class folder -> FATAL ERROR");
                }
            } else {
                mClassFolder = cacheClassFolder;
            }
            
            // check that the folder is read and writeable
            if (mClassFolder != null && (!mClassFolder.canWrite() || !mClassFolder.canRead())) {
                mClassFolder = null;
            }         
        }
        
        /**
         * Checks the consistency of the CacheClasss instance.<br>
         * If the physical path of the CacheClass is not existing anymore (e.g. some maleous application deletes the tree recursive)
         * the method tries to recreate the physical representation.
         * @return <b>true</b> if the instance is consistent, <b>false</b> if not.
         */
        private boolean checkCacheClassConsistency() {
            boolean retVal = false;
            
            if (isCacheClassActive()) {
                // A folder deleted from outside is recreated. The result is true if the root still
                // exists, even when initCacheClass could not recreate the folder and set
                // mClassFolder to null.
                if (!mClassFolder.exists()) {
                    initCacheClass();
                    if (mCacheDirectory.exists()) {
                        retVal = true;
                    }
                } else {
                    retVal = true;
                }
            }
            
            return retVal;
        }
        
        /**
         * Checks the size of the given cache class 
         * against the size of the acutal cache.
         * @param requestedSize The request size 
         * which will be stored.
         * @return the remaining free space in size mode, the requested size
         * in number mode, <b>-1</b> on an error or unknown GC mode
         */
        private long checkCacheMaximum(long requestedSize) {
            long retVal = -1;
            
            try {
                switch (mGCMode) {
                
                    case kClassGCMode_Size:
                        long curCacheSize = getCurrentCacheSize();
                        // The check overflows for Long.MAX_VALUE classes once the sum goes past
                        // Long.MAX_VALUE, which in practice never happens.
                        if (curCacheSize + requestedSize > mClassMax) {
                            //ensure that at least 1/3 of the cache is freed
                            long neededSize = Math.max(curCacheSize + requestedSize - mClassMax, mClassMax / 3);
                            doGC_Size(neededSize);
                            //Update the new cache size
                            curCacheSize = getCurrentCacheSize();
                        }
                        // Negative if the class is still over its limit after GC, so the caller
                        // skips the write.
                        retVal = mClassMax - curCacheSize;
                        
                        break;
                        
                    case kClassGCMode_Number:
                        File[] files = mClassFolder.listFiles(new PersistenceFileFilter());
                        
                        // In number mode mClassMax is a file count. Adding one more file past the
                        // limit cuts the class down to about two thirds. Example: a limit of 30
                        // keeps 20 files.
                        if (files.length + 1 > mClassMax) {
                            //delete one third of the available files
                            doGC_NumOfEntries(mClassMax - (mClassMax / 3 ));
                        }
                        retVal = requestedSize;
                        break;
                        
                    default:
                        T.raceError("PersistenceManager.CacheClass[" + mClassName + "].checkCacheSize() unknown GC mode: " + mGCMode);
                        break;
                }
                
                
            } catch (Exception e) {
                T.raceError("PersistenceManager.CacheClass[" + mClassName + "].checkCacheSize() exception occured: " + e );
                e.printStackTrace();
            }
            
            return retVal;
        }
        
        /**
         * Sums all file sizes within the actual CacheClassFolder and
         * returns the total sum of file sizes (used per definition space in Bytes)
         * within the CacheClass.
         * @return The used space in bytes for the CacheClass
         */
        private synchronized long getCurrentCacheSize() {
            long cacheClassSize = 0;
            
           try {
                if (checkCacheClassConsistency()) {
                    File[] fileArray = mClassFolder.listFiles(new PersistenceFileFilter());
    
                    for (int i = 0;i < fileArray.length; i++) {
                        cacheClassSize += fileArray[i].length();
                    }
                    if (T.race("PERSIST")) {
                        T.race("PERSIST", "PersistenceManager.CacheClass[" + mClassName + "].getCurrentCacheSize(): " +  cacheClassSize);
                    }
                } 
           } catch (Exception e) {
               T.raceError("PersistenceManager.CacheClass[" + mClassName + "].getCurrentCacheSize() exception occured: " + e);
               e.printStackTrace();
           }
            
            return cacheClassSize;
        }
        
        /**
         * Make a garbage collection of all files within the CacheClass's folder in the local file system.
         * This method will process the GC organized by the number of files within the CacheClass.
         * @param entriesLeft The number of entries after this operation.
         */
        private void doGC_NumOfEntries(long entriesLeft) {
            if (T.race("PERSIST")) {
                T.race("PERSIST", "PersistenceManager.CacheClass[" + mClassName + "].doGC_NumOfEntries() num of entries left: " + entriesLeft);
            }
            
            try {
                File[] files = mClassFolder.listFiles(new PersistenceFileFilter());
                
                // Clamped so the delete loop count never goes below 0 when there are fewer files
                // than the target.
                entriesLeft = Math.min(entriesLeft, files.length);
                
                // Sort the arry for processing
                Arrays.sort(files, new Comparator<Object>() {   
                      public int compare(Object o1, Object o2) {
                              if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                                  return 1;
                              } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                                  return -1;
                              } else {
                                  return 0;
                              }
                      }
                  });
        
                // Exactly files.length - entriesLeft of the oldest files are tried; failed deletes
                // are not made up for.
                for (int i = 0; i < files.length - entriesLeft; i++) {
                    File curFile = files[i];
                    if (curFile.exists()) {
                        curFile.delete();
                    }
                }
            } catch (Exception e) {
                T.raceError("PersistenceManager.CacheClass[" + mClassName + "].doGC_NumOfEntries() exception occured: " + e);
                e.printStackTrace();
            }
        }
        
        /**
         * Make a garbage collection of all files within the CacheClass's folder in the local file system.
         * This method will process the GC organized by the size of a CacheClass.
         * The GC tries to free the neededCacheSize value to have enough
         * space for storing the new object.
         * @param neededCacheSize The size (in bytes) that should be freed.
         */
        private void doGC_Size(long neededCacheSize) {
            long deletedSize = 0;
            if (T.race("PERSIST")) {
                T.race("PERSIST", "PersistenceManager.CacheClass[" + mClassName + "].doGC_Size() needed size: " + neededCacheSize);
            }
            
            try {
                File[] files = mClassFolder.listFiles(new PersistenceFileFilter());
                
                // Sort the arry for processing
                Arrays.sort(files, new Comparator<Object>() {   
                      public int compare(Object o1, Object o2) {
                              if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                                  return 1;
                              } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                                  return -1;
                              } else {
                                  return 0;
                              }
                      }
                  });
        
                // Stops as soon as enough bytes are freed. A file whose delete fails does not
                // count toward the total.
                for (int i = 0; i < files.length && deletedSize < neededCacheSize; i++) {
                    File curFile = files[i];
                    if (curFile.exists()) {
       
                        // The length is read before deleting, because a deleted file reports 0.
                        long fileSize = curFile.length();
                        if (curFile.delete()) {
                            deletedSize += fileSize;
                        }
                    }
                }
            } catch (Exception e) {
                T.raceError("PersistenceManager.CacheClass[" + mClassName + "].doGC_Size() exception occured: " + e);
                e.printStackTrace();
            }
            if (T.race("PERSIST")) {
                T.race("PERSIST", "   got size: " + deletedSize);
            }
                
        }
    }
        
    /**
     * The private class is used to run the asynchronous cache object writings.
     */
    private class WriterThread extends Thread {
        
        /**
         * Default contructor.
         */
        public WriterThread() {
            // A daemon thread, so pending asynchronous writes in the queue may be lost when the
            // JVM exits.
            setDaemon(true);
            setName("PersistenceManager.WriterThread");
        }
        
        /**
         * The run loop of the Wtirer.<br>
         * The run loop waits for work
         * and writes the objects to the file system if caches are active.
         */
        public void run() {
            // Run in privileged mode to get access to the security stuff
            Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIConfiguration);

            Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {
                public Object run() {           
                            
                    // Only an interrupt ends the loop; any other exception is logged and the
                    // thread waits for the next job.
                    boolean run = true;
                    while(run) {
                        try {
                            CacheObject co = waitForWork();
                            writeCacheObject(co);
                        } catch (InterruptedException e) {
                            run = false;
                            if (T.race("SHUTDOWN")) {
                                T.race("SHUTDOWN", "PersistenceManager.WriterRunnable.run(): interrupted so shut down");
                            }
                        } catch (Exception e) {
                            T.raceError("PersistenceManager.WriterRunnable.run() exception occured; ", e);
                        }
                        if(T.race("SHUTDOWN")) {
                            T.race("SHUTDOWN", "PersistenceManager.WriterRunnable.run(): leave run()");
                        }
                    }

                    return null; 
                }
            }, null);
        }
        
        private synchronized CacheObject waitForWork() throws InterruptedException {
            // The loop guards against spurious wakeups and notifies that arrive before the queue
            // holds work.
            while (mJobQueue.isEmpty()) {
                wait();
            }
            return (CacheObject)mJobQueue.get();
        }
        
        public void writeCacheObject(CacheObject co) {
            try {
                if (T.race("PERSIST")) {
                    T.race("PERSIST", "PersistenceManager.WriterRunnable.writeCacheObject(): " + co);
                }
                
                // If the root folder was deleted from outside, initialization runs again. That can
                // fail and leave mCacheFolder null, in which case this line throws a
                // NullPointerException on the next call, which is caught below. The writer also
                // calls into the CacheClass methods without holding the PersistenceManager lock.
                if (!mCacheFolder.exists()) {
                    initCacheSystem();
                }
               ByteArrayOutputStream bout = new ByteArrayOutputStream();
               // Serialization happens before the cache class lookup, so an object that cannot be
               // serialized fails here and leaves no file behind.
               ObjectOutputStream out = new ObjectOutputStream(bout);
               out.writeObject(co.mCacheObject);
               out.flush();
               out.close();
               
               CacheClass cc =  getCacheClass(co.mCacheClassId);
               if (cc != null) {
                   cc.writeObject(co.mUniqueIdentifier, bout);
               } else {
                   T.raceError("PersistenceManager.cacheObjectImpl() unknown cache class: " + co.mCacheClassId);
               }
               
           } catch (Exception e) {
               T.raceError("PersistenceManager.WriterRunnable.writeCacheObject() exception occured: " + e);
               e.printStackTrace();
           }
        }
    }
            
    /**
     * The CacheObject is used for asynchronous object caching.
     */
    private class CacheObject {
        
        /** Store the entries class Id. */
        public int mCacheClassId;
        /** Store the entries MD5 key. */
        public String mUniqueIdentifier;
        /** The cache object. */
        public Serializable mCacheObject;
        
        /**
         * Standard constructor which initializes the fields properly.
         * @param cacheClassId The cache class value the entry is Asociated with.
         * @param uniqueIdentifier The entries MD5 key.
         * @param object The object that is Serialized.
         */
        public CacheObject(int cacheClassId, String uniqueIdentifier, Serializable object) {
            mCacheClassId = cacheClassId;
            mUniqueIdentifier = uniqueIdentifier;
            mCacheObject = object;
        }
        
        /**
         * Default toString(_) method.
         * @return String containing the member values.
         */
        public String toString() {
            return new String("CacheObject() cache class: " + mCacheClassId + ", MD5 key: " + mUniqueIdentifier);
        }
    }
        
    /**
     * FileFilter for the PersistenceManager
     */
    private class PersistenceFileFilter implements FileFilter {
        
        /**
         *  Checks if the name of a pathname not 
         *  starts with a dot.
         *  
         * @param pathname The path which should be checked
         * @return false if the filename starts with a dot.
         * Otherwise true is returned.
         */
        public boolean accept(File pathname) {           
            boolean retVal = true;
            
            // Hidden dot files, such as those the operating system creates, are not counted as
            // entries, so they are never deleted, counted for size, or returned as keys. An empty
            // name would throw, but File names from listFiles are never empty.
            if (pathname.getName().charAt(0) == '.') {
                retVal = false;
            }
            return retVal;
        }
    }
    
    /**
     * Enumeration returning Strings representing
     * the filename of the given File array
     */
    private class KeyEnumerator implements Enumeration<String> {
        private File[] mArray;
        private int mCounter = 0;
        
        /**
         * The default constructor contructor.
         * Sets the internal File Array 
         * @param array the File array containing all relevant
         * file information
         */
        public KeyEnumerator(File[] array) {
            mArray = array;
        }
        
        /**
         * Return true if the File array contains more elements
         * @return true if more elements are available
         */
        public boolean hasMoreElements() {
            boolean retVal = false;
            if (mCounter < mArray.length) {
                retVal = true;
            }
             
            return retVal;
        }
        
        /**
         * Return the name of the actual file
         * @return the actual filename as String
         */
        public String nextElement() {
            
            // Calling past the end throws ArrayIndexOutOfBoundsException, not the
            // NoSuchElementException the Enumeration contract names.
            File file = mArray[mCounter];
            mCounter += 1;
            
            return file.getName();
        }
    }
}
