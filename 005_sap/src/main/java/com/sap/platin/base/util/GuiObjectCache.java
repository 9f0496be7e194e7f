package com.sap.platin.base.util;

import com.sap.platin.micro.GuiAppContext;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

/**
 * GuiObjectCache
 * GuiObjectCache is a general cache service. Released objects
 * are cached until a new object of the same class is asked for.
 * 
 */
public class GuiObjectCache {
    
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiObjectCache.java#2 $";

    /* mCachingEnabled is the global variable if caching is enabled or
     * disabled
     */
    private boolean mCachingEnabled = true;
    private long mCacheMiss = 0;
    private long mCacheHit = 0;
    private long mStackCreates = 0;
    private long mStackRemoves = 0;

    /* mObjectCache is a Hashtable with a key which is a java.lang.Class.
     * The value is a stack of cached objects
     */
    private Hashtable<Class<?>, Stack<Object>> mObjectCache = new Hashtable<Class<?>, Stack<Object>>();

    /* private constructor because it is used as a singleton */
    private GuiObjectCache() {}

    /***********************************************************************
     * Class methods 
     ***********************************************************************/

    /**
     * @param ofClass Class of object to create
     * @param useCache indicate if objects should be cached (true) or not (false)
     * @return returned object (can be null)
     */
    public static Object createObject(Class<?> ofClass, boolean useCache) {
        Object retVal = null;
        GuiObjectCache cache = getObjectCache();

        try {
            if (cache != null) {
                retVal = cache.createObjectImpl(ofClass, useCache);
            }
        } catch(RuntimeException e) {
            T.raceError("GuiObjectCache.createObject(): unable to create object of class " + ofClass.getName() + ": " + e.getMessage(), e);
        }

        return retVal;
    }

    /**
     *
     * @param obj object to release
     * @param useCache indicate if objects should be cached (true) or not (false)
     */
    public static void releaseObject(Object obj, boolean useCache) {
        GuiObjectCache cache = getObjectCache();

        if (cache != null) {
            cache.releaseObjectImpl(obj, useCache);
        }
    }

    /**
     * This method can be used to enable or disabling all caching at runtime
     *
     * @param enabled new enable/disable state
     */
    public static void setCachingEnabled(boolean enabled) {
        GuiObjectCache cache = getObjectCache();

        if (cache != null) {
            cache.setCachingEnabledImpl(enabled);
        }
    }

    /**
     * @return if caching is enabled or not
     */
    public static boolean getCachingEnabled() {
        boolean retVal = false;
        GuiObjectCache cache = getObjectCache();

        if (cache != null) {
            retVal = cache.getCachingEnabledImpl();
        }
        return retVal;
    }

    /**
     * clear will remove the content of the cache
     */
    public static void clearCache() {
        if (T.race ("SHUTDOWN")) {
            T.race ("SHUTDOWN", "GuiObjectCache.clear(): clear cache.");
        }

        GuiObjectCache cache = getObjectCache();

        if (cache != null) {
            cache.clearCacheImpl();
        }
    }

    /**
     * Clear the object cache
     */
    public static void destroy() {
        GuiObjectCache cache = getObjectCache();
        if (cache != null) {
            cache.clearCacheImpl();
        }
    }

    /**
     * return the GuiObjectCache instance: this method is used to implement the singleton
     * property of the GuiObjectCache
     */
    private static GuiObjectCache getObjectCache() {
        // There is one cache per application context, created lazily on first use; the check then
        // put is not synchronized, so two concurrent first calls may each create their own
        // instance.
        GuiAppContext appContext = GuiAppContext.getAppContext();
        GuiObjectCache retVal = (GuiObjectCache)appContext.get("SAP:GuiObjectCache");
        if (retVal == null) {
            retVal = new GuiObjectCache();
            appContext.put("SAP:GuiObjectCache", retVal);
        }
        return retVal;
    }

    /***********************************************************************
     * Instance methods
     ***********************************************************************/

    private Object createObjectImpl(Class<?> ofClass, boolean useCache) {

        Object obj = null;

        // check if caching is enabled and if there is something available in the mCache
        if (useCache && mCachingEnabled && mObjectCache.containsKey(ofClass)) {
            // if there is an element in the cache for this class, get it out and return it
            Stack<Object> stack = mObjectCache.get(ofClass);

            if (!stack.empty()) {
                obj = stack.pop();

                if (T.race("CACHE")) {
                    T.race("CACHE", "got object from cache: [" + ofClass.getName() + "]");
                }

                mCacheHit++;
            }

            // A stack that has been emptied is dropped at once, so a map entry always means at
            // least one cached object.
            if (stack.empty()) {
                mObjectCache.remove(ofClass);
                mStackRemoves++;
                if (T.race("CACHE")) {
                    T.race("CACHE", "remove stack for class " + ofClass.getName());
                }
            }
        } else {
            // if there is no entry in the mCache for that class, then create the object
            // by using the class constructor
            try {
                if (T.race("CACHE1")) {
                    T.race("CACHE1", "Class   : " + ofClass + "]");
                }
                // This needs an accessible no-arg constructor. The checked failures are traced and
                // give null. A RuntimeException thrown by the constructor escapes here and is
                // caught and traced in createObject, which then returns null.
                obj = ofClass.newInstance();
                if (T.race("CACHE1")) {
                    T.race("CACHE1", "Instance: " + obj + "]");
                }
            } catch (IllegalAccessException ex) {
                T.raceError("GuiObjectCache.createObject: not allowed to access " + ofClass.getName());
            } catch (InstantiationException ex) {
                T.raceError("GuiObjectCache.createObject: can't instantiate object of class " + ofClass.getName());
            }

            if (T.race("CACHE")) {
                T.race("CACHE", "object not in cache: [" + ofClass.getName() + "]");
            }

            mCacheMiss++;
        }

        if(T.race("CACHE")) {
            T.race("CACHE", "Cache statistics:");
            T.race("CACHE", "   Cache hits   : " + mCacheHit);
            T.race("CACHE", "   Cache miss   : " + mCacheMiss);
            T.race("CACHE", "   Stack creates: " + mStackCreates);
            T.race("CACHE", "   Stack removes: " + mStackRemoves);
        }

        if (null == obj) {
            // Null is returned rather than thrown; callers must check.
            T.raceError("Can't create object: [" + ofClass.getName() + "]");
        }

        return obj;
    }

    private void releaseObjectImpl(Object obj, boolean useCache) {
        // A null obj throws NullPointerException here.
        Class<?> objClass = obj.getClass();

        // When caching is off, the object is simply dropped and never reset.
        if (useCache && mCachingEnabled) {
            // Components are hidden and zero-sized before pooling, so a reused one does not show
            // stale state. Other objects keep their fields.
            this.resetProperties(obj);

            if (mObjectCache.containsKey(objClass)) {
                // there is already a stack registered on this Hashtable add the object to the stack
                Stack<Object> stack = mObjectCache.get(objClass);
                // There is no duplicate check: releasing the same object twice puts it in the
                // stack twice, and two creates can then hand it out.
                stack.push(obj);

                if (T.race("CACHE")) {
                    T.race("CACHE", "release object into cache: [" + objClass.getName() + "]");
                }
            } else {
                // there is no stack registered on this Hashtable; create a new stack and add it to the hashtable.
                Stack<Object> stack = new Stack<Object>();
                mStackCreates++;
                stack.push(obj);
                mObjectCache.put(objClass, stack);

                if (T.race("CACHE")) {
                    T.race("CACHE", "create stack for class " + objClass.getName());
                }
            }

            if (T.race("CACHE")) {
                T.race("CACHE", "Cache statistics:");
                T.race("CACHE", "   Cache hits   : " + mCacheHit);
                T.race("CACHE", "   Cache miss   : " + mCacheMiss);
                T.race("CACHE", "   Stack creates: " + mStackCreates);
                T.race("CACHE", "   Stack removes: " + mStackRemoves);
            }
        }
    }

    private void setCachingEnabledImpl(boolean enabled) {
        if (mCachingEnabled != enabled) {
            mCachingEnabled = enabled;

            if (T.race("CACHE")) {
                if (mCachingEnabled) {
                    T.race("CACHE", "Cache enabled");
                } else {
                    T.race("CACHE", "Cache disabled");
                }
            }
        }
    }

    private boolean getCachingEnabledImpl() {
        return (mCachingEnabled);
    }

    private void clearCacheImpl() {
        // Only the pooled objects are dropped; the hit and miss counters are kept.
        mObjectCache.clear();
    }

    /**
     * Dump some debug information to stderr
     */
    public void dumpInfo() {
        System.err.println("GuiObjectCache information");
        System.err.println("==========================");
        // The stack sizes listed below reflect only non-empty stacks, since empty ones are
        // removed.
        System.err.println();
        System.err.println("Cache enabled  : " + mCachingEnabled);
        System.err.println("Cache hits     : " + mCacheHit);
        System.err.println("Cache miss     : " + mCacheMiss);
        System.err.println("Created stacks : " + mStackCreates);
        System.err.println("Removed stacks : " + mStackRemoves);
        System.err.println();
        System.err.println("Stack information");
        System.err.println("=================");

        Enumeration<Class<?>> e = mObjectCache.keys();
        while (e.hasMoreElements()) {
            Class<?> c = e.nextElement();
            Stack<Object> stack = mObjectCache.get(c);
            System.err.println("Class: " + c + " number of elements: " + stack.size());
        }
    }

    // this method will reset the component properties of Component objects. This
    // means that the object will be invisible and with the Bounds zero'd
    private void resetProperties(Object obj) {
        if (obj instanceof Component) {
            Component component = (Component)obj;
            component.setVisible(false);
            component.setBounds(0,0,0,0);
        }

    }

}
