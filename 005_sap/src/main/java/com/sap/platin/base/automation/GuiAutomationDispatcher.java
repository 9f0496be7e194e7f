package com.sap.platin.base.automation;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.micro.GuiAppContext;
import com.sap.platin.trace.T;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * GuiAutomationDispatcher provides the dispatch table instance.
 * 
 * 
 */
public class GuiAutomationDispatcher
{
    //Id for Versioning of java-gui
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/automation/GuiAutomationDispatcher.java#4 $";

    // Constants for dispatching type.
    public static final int INVOKE      = 1;
    /**
     * These values are passed unchanged as the flags of GuiAutomationCall and
     * GuiClassDescriptor.invoke.
     */
    public static final int GETPROPERTY = 2;
    public static final int SETPROPERTY = 3;

    /**
     * Class to have a separate sync target for GuiAutomationDispatcher
     */
    private class GuiAutomationDispatcherMutex
    {
    }

    /**
     * Creates a new GuiAutomationDispatcher
     */
    private GuiAutomationDispatcher()
    {
        // A dedicated lock object, so that outside code synchronizing on the dispatcher instance
        // cannot block the table operations.
        mAutomationDispatcherMutex = new GuiAutomationDispatcherMutex();
        if (T.race("AUT"))
        {
            T.race("AUT", "new GuiAutomationDispatcher");
        }

        // initialize class name cache
        mClassNameCache.put("byte",    byte.class  ) ;
        // Class.forName cannot resolve primitive type names, so they are seeded here and
        // classForName returns them from the cache.
        mClassNameCache.put("char",    char.class  );
        mClassNameCache.put("double",  double.class);
        mClassNameCache.put("float",   float.class );
        mClassNameCache.put("int",     int.class   );
        mClassNameCache.put("long",    long.class  );
        mClassNameCache.put("short",   short.class );
        mClassNameCache.put("void",    void.class  );
        mClassNameCache.put("boolean", boolean.class);
    }

    /**
     * Returns current GuiAutomationDispatcher instance.
     * 
     * @return current GuiAutomationDispatcher instance
     */
    private static GuiAutomationDispatcher current()
    {
        GuiAppContext appContext = GuiAppContext.getAppContext();
        // There is one dispatcher per application context, so every automation id and table is
        // scoped to that context.
        GuiAutomationDispatcher retVal = (GuiAutomationDispatcher)appContext.get("SAP:GuiAutomationDispatcher");
        // The check followed by put is not synchronized; two threads that first reach this point
        // together could each create their own instance.
        if (retVal == null)
        {
            retVal = new GuiAutomationDispatcher();
            appContext.put("SAP:GuiAutomationDispatcher", retVal);
        }
        return retVal;
    }

    // AUT dispatcher

    /**
     * Creates an application with a ref count of 1.
     * 
     * @return the newly created application
     */
    public static GuiApplication createApplication()
    {
        GuiAutomationDispatcher self = current();
        // create the application
        GuiApplication application = null;
        try
        {
            application = (GuiApplication) createObject("sym:GuiApplication");
            // The application always gets the reserved id -2. Ordinary ids start at 2, so the two
            // can never collide.
            self.mIdToObjectTable.put(self.mApplicationId, application);
            // A new ref counted entry replaces any earlier application entry, which leaves an
            // older application in mObjectToRefTable under the same id.
            GuiRefCountedObject refCountedObject = new GuiRefCountedObject(self.mApplicationId);
            self.mObjectToRefTable.put(application, refCountedObject);
        }
        catch (Exception e)
        {
            T.raceError("Cannot create application: " + e, e);
        }
        // If creation fails, the result is null and the exception is only traced.
        return application;
    }

    /**
     * Creates a new object.
     * 
     * @param classId class id where object shall be created
     * 
     * @return new created object
     * 
     * @throws Exception failed
     */
    public static Object createObject(String classId) throws Exception
    {
        GuiClassDescriptor classDescriptor = getClassDescriptor(classId);
        return classDescriptor.newInstance();
    }

    /**
     * Creates a new object from another object.
     * 
     * @param fromObject the object used for creation
     * 
     * @return new object
     * 
     * @throws Exception failed
     */
    public static Object createObjectFrom(Object fromObject) throws Exception
    {
        GuiClassDescriptor classDescriptor = getClassDescriptor(fromObject.getClass());
        return classDescriptor.newInstance(fromObject);
    }

    /**
     * Destroys an existing object (decrements the refCount)
     * 
     * @param targetObject the object to be destroyed
     */
    public static void destroyObject(Object targetObject)
    {
        GuiAutomationDispatcher self = current();
        // Flag that will show if we have to do object cleanUp.
        boolean doCleanUp = false;
        if (targetObject == null)
        {
            T.raceError("GuiAutomationDispatcher.destroyObject: ignored object (null)");
            return;
        }
        // cleanUp an AutomationDispatcher instance not allowed
        if (targetObject instanceof GuiAutomationDispatcher)
        {
            T.raceError("GuiAutomationDispatcher.destroyObject: ignored suicide attempt");
            return;
        }
        synchronized (self.mAutomationDispatcherMutex)
        {
            if (T.race("AUT"))
            {
                T.race("AUT", "GuiAutomationDispatcher.destroyObject");
            }
            GuiRefCountedObject refCountedObject = self.mObjectToRefTable.get(targetObject);
            if (refCountedObject != null)
            {
                // decRefCount returns the id only when the count reaches zero; otherwise it
                // returns null and the object stays registered.
                GuiAutomationId targetId = (GuiAutomationId) refCountedObject.decRefCount();
                if (targetId != null)
                { // RefCount is 0 => free target
                    if (T.race("AUT"))
                    {
                        T.race("AUT", " GuiAutomationDispatcher.destroyObject: " + "RefCount = 0 -> " + targetId + " removed");
                    }
                    self.mObjectToRefTable.remove(targetObject);
                    self.mIdToObjectTable.remove(targetId);
                    doCleanUp = true;
                }
            }
            else
            {
                // An object that was never registered is still cleaned up, as long as it is a
                // component.
                doCleanUp = true;
            }
        }
        // Let's cleanUp only components, not data classes.
        if (doCleanUp && targetObject instanceof BasicComponentI)
        {
            // We have a problem here. There are times when destroyObject() is called on
            // EventDispatchThread. If that Thread is responsible for handling all events, then
            // invoking cleanUp directly would have some unpleasant results. We need to synchronize
            // cleanUp invocation with the caller of destroyObject(). If destroyObject() was called
            // by the EventDispatchThread, that would be a problem.
            Runnable r = new CleanupRunnable((BasicComponentI) targetObject);

            try
            {
                // invokeAndWait throws an Error when it is called on the event dispatch thread,
                // which is why this branch is needed.
                if (!SwingUtilities.isEventDispatchThread())
                {
                    try
                    {
                        SwingUtilities.invokeAndWait(r);
                    }
                    catch (InterruptedException e)
                    {
                        if (T.race("SHUTDOWN"))
                        {
                            T.race("SHUTDOWN", "GuiAutomationDispatcher.destroyObject(): " + "Cleanup of " + targetObject + " interrupted");
                            T.race("SHUTDOWN", " GuiAutomationDispatcher.destroyObject(): " + "Cleanup " + targetObject + " synchronously ...");
                        }
                        // If the wait is interrupted, cleanup runs on the current thread instead,
                        // so it is never skipped. It may then run twice if the queued runnable
                        // executes later.
                        r.run();
                        if (T.race("SHUTDOWN"))
                        {
                            T.race("SHUTDOWN", " GuiAutomationDispatcher.destroyObject(): " + "Cleanup " + targetObject + " done.");
                        }
                    }
                }
                else
                {
                    // We must be on Event Thread. That's why we must not use invokeAndWait. We have to run it directly.
                    r.run();
                }
            }
            catch (InvocationTargetException e)
            {
                T.raceError("GuiAutomationDispatcher.destroyObject(): " + "Cleanup of " + targetObject + " failed with exception: " + e.getTargetException(), e
                        .getTargetException());
            }
        }
    }

    /**
     * Implements common cleanUp functionality, runs on the AWT event-dispatching thread if required.
     */
    public static class CleanupRunnable implements Runnable
    {
        /** Referenced BasicComponentI instance on which cleanUp() shall be performed. */
        BasicComponentI mTarget = null;

        /**
         * Initializes a new instance of CleanUpRunnable instance.
         * 
         * @param target target on which cleanUp() shall be performed.
         */
        public CleanupRunnable(BasicComponentI target)
        {
            mTarget = target;
        }

        /**
         * Implements java.lang.Runnable. Actually, triggers cleanUp().
         */
        @Override
        public void run()
        {
            if (mTarget != null)
            {
                mTarget.cleanUp();
            }
        }
    }

    /**
     * Destroys an existing object ignoring its ref count.
     * 
     * @param targetObject Object to be removed
     */
    public static void destroyObjectIgnoringRefCount(Object targetObject)
    {
        GuiAutomationDispatcher self = current();
        synchronized (self.mAutomationDispatcherMutex)
        {
            if (T.race("AUT"))
            {
                T.race("AUT", "GuiAutomationDispatcher.destroyObjectIgnoringRefCount");
            }
            // getIdByObject increments the ref count first, but that does not matter here because
            // the entry is removed in the same locked block.
            GuiAutomationId targetId = getIdByObject(targetObject);
            if (targetId != null)
            {
                // Remove target object from dispatch tables
                self.mObjectToRefTable.remove(targetObject);
                self.mIdToObjectTable.remove(targetId);
            }
        }
        // Unlike destroyObject, cleanUp runs on the calling thread regardless of which thread that
        // is.
        if (targetObject instanceof BasicComponentI)
        {
            ((BasicComponentI) targetObject).cleanUp();
        }
    }

    /**
     * Checks if GuiAutomationDispatcher knows the given object.
     * 
     * @param obj the object to look up
     * 
     * @return true if there was a known object
     */
    public static boolean lookupObject(Object obj)
    {
        GuiAutomationDispatcher self = current();
        // current() never returns null, so this check is always true.
        if (self != null)
        {
            synchronized (self.mAutomationDispatcherMutex)
            {
                Object targetObj = self.mObjectToRefTable.get(obj);
                if (targetObj == null)
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the automationId to the given object (incrementing the ref count)
     * 
     * @param obj object for which the id shall be returned
     * 
     * @return automationId to the given object
     */
    public static GuiAutomationId getIdByObject(Object obj)
    {
        GuiAutomationDispatcher self = current();
        synchronized (self.mAutomationDispatcherMutex)
        {
            try
            {
                // HashMap.get calls hashCode and equals on obj; an exception from inside them is
                // caught below and reported as null.
                GuiRefCountedObject refCountedObject = self.mObjectToRefTable.get(obj);
                if (refCountedObject == null)
                {
                    return null;
                }
                // Every lookup counts as a new reference, so each call here must be balanced by a
                // destroyObject to free the entry.
                return (GuiAutomationId) refCountedObject.incRefCount();
            }
            catch (NullPointerException e)
            {
                T.raceError("Could not calculate hash value for object ", e);
            }
        }
        return null;
    }

    /**
     * Checks if the object has an automation id.
     * 
     * @param obj the object
     * 
     * @return true if the object has an automation id
     */
    public static boolean hasAutomationId(Object obj)
    {
        boolean retVal = false;
        if (obj != null)
        {
            GuiAutomationDispatcher self = current();
            // This read is unsynchronized and, unlike getIdByObject, leaves the ref count
            // unchanged.
            retVal = self.mObjectToRefTable.containsKey(obj);
        }
        return retVal;
    }

    /**
     * Returns the trace string for the automation id for the given object.
     * 
     * @param obj object for which the trace id shall be returned
     * 
     * @return the trace string for the given object
     */
    public static String getTraceIdByObject(Object obj)
    {
        GuiAutomationDispatcher self = current();
        GuiRefCountedObject refCountedObject = self.mObjectToRefTable.get(obj);
        if (refCountedObject != null)
        {
            return refCountedObject.contentToString();
        }
        return "#unknown#";
    }

    /**
     * Returns the object for a given automation id.
     * 
     * @param automationId the automation ID
     * 
     * @return the object
     */
    public static Object getObjectById(GuiAutomationId automationId)
    {
        GuiAutomationDispatcher self = current();
        Object wrappedObject = null;
        if (automationId != null)
        {
            wrappedObject = self.mIdToObjectTable.get(automationId);
        }
        return wrappedObject;
    }

    /**
     * Returns a wrapped object.
     * 
     * @param object object to wrap
     * 
     * @return the wrapped object
     */
    public static Object wrapObject(Object object)
    {
        GuiAutomationDispatcher self = current();
        // The lock is reentrant, so the nested getIdByObject and newAutomationId calls can take it
        // again without deadlocking.
        synchronized (self.mAutomationDispatcherMutex)
        {
            if (T.race("AUT"))
            {
                T.race("AUT", "GuiAutomationDispatcher.wrapObject()");
            }
            // simple values are returned unwrapped
            if ((object == null) || (object instanceof Boolean)
            || (object instanceof Number) || (object instanceof String) || (object instanceof byte[]))
            {
                return object;
            }
            GuiAutomationId automationId = getIdByObject(object);
            if (automationId != null)
            {
                return automationId;
            }
            // A first-time object receives a count from GuiRefCountedObject's constructor, while a
            // known one has its count incremented by getIdByObject.
            return newAutomationId(object);
        }
    }

    /**
     * Searches a class for a given name.
     * 
     * @param typeName the name of the class to return
     * 
     * @return the named class
     * 
     * @throws ClassNotFoundException The class could not be found
     */
    public static Class<?> classForName(String typeName) throws ClassNotFoundException
    {
        GuiAutomationDispatcher self = current();
        Class<?> type = null;
        if (typeName == null)
        {
            return null;
        }
        // Misses are cached after loading, so each name reaches Class.forName only once; an
        // unknown name throws and is not cached.
        type = (Class<?>)self.mClassNameCache.get(typeName);
        if (type != null)
        {
            return type;
        }
        type = Class.forName(typeName);
        self.mClassNameCache.put(typeName, type);
        return type;
    }

    /**
     * Invokes the named method to a given object, parameters and so on.
     * 
     * @param targetObject the target object
     * @param name         the name of the method
     * @param params       the parameters of the call
     * @param flags        the flags for calling the method
     * 
     * @return the result of the call
     * 
     * @throws Throwable occurs if the call trows an exception
     */
    public static Object invoke(Object targetObject, String name, Object[] params, int flags) throws Throwable
    {
        if (T.race("AUT"))
        {
            T.race("AUT", "GuiAutomationDispatcher.invoke()");
        }
        Class<?> targetClass = targetObject.getClass();
        if (T.race("AUT"))
        {
            T.race("AUT", "    targetClass = " + targetClass);
        }
        GuiClassDescriptor classDescriptor = getClassDescriptor(targetClass);
        return classDescriptor.invoke(targetObject, name, params, flags);
    }

    /**
     * Dumps the current automation table.
     */
    public static void dumpAutomationTable()
    {
        GuiAutomationDispatcher self = current();
        Object targetObject = null;
        Object targetId = null;
        GuiRefCountedObject refCountedObject = null;
        T.raceOn("AUTDMP", true);
        T.race("AUTDMP", "================ AUTOMATION TABLE DUMP ================");
        // The scan starts at -2 to include the application id, and the ids in between are skipped
        // because they have no entry.
        for (int i = -2; i < self.mNextAutomationId; i++)
        {
            targetId = new GuiAutomationId(i);
            targetObject = self.mIdToObjectTable.get(targetId);
            if (targetObject != null)
            {
                refCountedObject = self.mObjectToRefTable.get(targetObject);
                T.race("AUTDMP", refCountedObject + " Object: " + targetObject);
            }
        }
        T.race("AUTDMP", "=======================================================");
    }

    /**
     * Returns the TypeId of an object.
     * 
     * @param targetObject object for which the TypeId should be returned
     * 
     * @return TypeID of the object
     */
    public static String getTypeId(Object targetObject)
    {
        try
        {
            return getClassDescriptor(targetObject.getClass()).getTypeId();
        }
        catch (Exception e)
        {
            return "_unknown";
        }
    }

    /**
     * Returns the TypeName of an object.
     * 
     * @param targetObject object for which the TypeName should be returned
     * 
     * @return TypeName of the object
     */
    public static String getTypeName(Object targetObject)
    {
        try
        {
            return getClassDescriptor(targetObject.getClass()).getTypeName();
        }
        catch (Exception e)
        {
            return targetObject.getClass().getName();
        }
    }

    /**
     * Creates a new automation id for the given object.
     * 
     * @param targetObject the object
     * 
     * @return the new automation id
     */
    private static GuiAutomationId newAutomationId(Object targetObject)
    {
        GuiAutomationDispatcher self = current();
        // Ids only ever increase and are never reused after an object has been freed.
        GuiAutomationId targetId = new GuiAutomationId(self.mNextAutomationId++);
        if (T.race("AUT"))
        {
            T.race("AUT", "    GuiAutomationDispatcher.newAutomationId: targetId = " + targetId);
        }
        self.mIdToObjectTable.put(targetId, targetObject);
        GuiRefCountedObject refCountedObject = new GuiRefCountedObject(targetId);
        self.mObjectToRefTable.put(targetObject, refCountedObject);
        return targetId;
    }

    /**
     * Returns the class descriptor for a given class name.
     * 
     * @param name name of the class descriptor
     * 
     * @return the class descriptor
     * 
     * @throws Exception the class couldn't be created
     */
    private static GuiClassDescriptor getClassDescriptor(String name) throws Exception
    {
        GuiAutomationDispatcher self = current();
        // Both tables are filled together, so a descriptor can afterwards be found by either its
        // name or its class.
        if (!self.mNameToDescriptorTable.containsKey(name))
        {
            GuiClassDescriptor classDescriptor = GuiClassDescriptor.createClassDescriptor(name);
            self.mNameToDescriptorTable.put(name, classDescriptor);
            self.mClassToDescriptorTable.put(classDescriptor.getImplementationClass(), classDescriptor);
        }
        return self.mNameToDescriptorTable.get(name);
    }

    /**
     * Returns the class descriptor for a given class.
     * 
     * @param aClass the class
     * 
     * @return the class descriptor
     * 
     * @throws Exception the class couldn't be created
     */
    static GuiClassDescriptor getClassDescriptor(Class<?> aClass) throws Exception
    {
        GuiAutomationDispatcher self = current();
        if (!self.mClassToDescriptorTable.containsKey(aClass))
        {
            // The descriptor is registered under its own getName(), which can differ from
            // aClass.getName().
            GuiClassDescriptor classDescriptor = GuiClassDescriptor.createClassDescriptor(aClass.getName());
            self.mNameToDescriptorTable.put(classDescriptor.getName(), classDescriptor);
            self.mClassToDescriptorTable.put(aClass, classDescriptor);
        }
        return self.mClassToDescriptorTable.get(aClass);
    }

    private GuiAutomationId mApplicationId;
    /**
     * Ids start at 2; -2 is reserved for the application.
     */
    private int mNextAutomationId = 2;
    private Map<GuiAutomationId, Object> mIdToObjectTable;
    /**
     * Keys use the objects' own equals and hashCode, so objects that are equal share a single id
     * and ref count.
     */
    private Map<Object, GuiRefCountedObject> mObjectToRefTable;
    private Map<String, Class<?>> mClassNameCache;
    private Map<String, GuiClassDescriptor> mNameToDescriptorTable;
    private Map<Class<?>, GuiClassDescriptor> mClassToDescriptorTable;

    /**
     * synchronize instance (protects the above listed data structures).
     */
    private GuiAutomationDispatcherMutex mAutomationDispatcherMutex;
    {
        mApplicationId = new GuiAutomationId(-2);
        mIdToObjectTable = new HashMap<GuiAutomationId, Object>();
        mObjectToRefTable = new HashMap<Object, GuiRefCountedObject>();
        mClassNameCache = new HashMap<String, Class<?>>();
        mNameToDescriptorTable = new HashMap<String, GuiClassDescriptor>();
        mClassToDescriptorTable = new HashMap<Class<?>, GuiClassDescriptor>();
    }
}
