package com.sap.platin.micro;

import com.sap.platin.trace.T;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

 /** 
 * Creates objects and fields dynamically. The calling code will
 * be more readable compared with the Java Reflection API. Major Standard
 * problem calls will be supported.<br>
 * Note, that all methods in this class use a DResult object.
 * If you call the methods without a DResult, errors are traced.
 */
public class Dynamic {
    /**
     * Uses the DResult Object as return value. An exception inside the
     * call of this method is traced.
     *  
     * @param cls   The Class, which is used for construction
     * @param paramList array with parameter classes of the Constructor
     * @param args  array with values of the Constructor
     * @return The created object or null if an error occurs;
     */
    public static Object createObject(Class<?> cls, Class<?>[] paramList, Object[] args){
        // This convenience variant reports a failure only through the trace and returns null, so
        // callers cannot tell a failure apart from a null result.
        DResult result = new DResult();
        Object retVal = createObject(result, cls, paramList, args);
        if (result.isFailure()) 
            T.raceError("Exception occured: " + result.get(), result.get());
        return retVal;
    }

    /**
     * Uses the DResult Object as return value.
     *  
     * @param result where the exception is stored
     * @param cls   The Class, which is used for construction
     * @param paramList array with parameter classes of the Constructor
     * @param args  array with values of the Constructor
     * @return The created object or null if an error occurs;
     */
    public static Object createObject(DResult result, Class<?> cls, Class<?>[] paramList, Object[] args){
        Object retVal = null;
        // Clears any earlier error so a reused DResult shows only the outcome of this call.
        result.reset();
        try {
             // A null class gives a null object with a success result, not a failure.
             if (cls != null) {
                // getConstructor finds only public constructors whose parameter types match
                // exactly; a null paramList means no parameters.
                Constructor<?> constructor = cls.getConstructor(paramList);
                retVal = constructor.newInstance(args);
             }
        } catch (Exception e) {
            result.set(e);
        }
        return retVal;
    }

    /**
     * Uses the DResult Object as return value. An exception inside the
     * call of this method is traced.
     *  
     * @param className  name of class which is used for construction
     * @param paramList array with parameter classes of the Constructor
     * @param args  array with values of the Constructor
     * @param cl    The special classLoader
     * @return The created object or null if an error occurs;
     */
    public static Object createObject(String className, Class<?>[] paramList, Object[] args, ClassLoader cl){
        DResult result = new DResult();
        Object retVal = createObject(result, className, paramList, args, cl);
        if (result.isFailure())
            T.raceError("Exception occured: " + result.get(), result.get());
        return retVal;
    }

 
    /**
     * Uses the DResult Object as return value.
     *  
     * @param result  The result, where the errors are stored.
     * @param className  name of class which is used for construction
     * @param paramList array with parameter classes of the Constructor
     * @param args  array with values of the Constructor
     * @param cl    The special classLoader
     * @return The created object or null if an error occurs;
     */
    public static Object createObject(DResult result, String className, Class<?>[] paramList, Object[] args, ClassLoader cl){
        Object retVal = null;
        result.reset();
        // The object is built only if the class resolved, so a failed lookup keeps its
        // ClassNotFoundException in the result.
        Class<?> cls = createClass(result, className, cl);
        if (result.isSuccess())
            retVal = createObject(result, cls, paramList, args);
        return retVal;
    }
    
    /**
     * Creates a class. An exception inside the
     * call of this method is traced.
     * @param className  name of class which is used for construction
     * @param cl    The special classLoader
     * @return the created class. It can be null
     */
    public static Class<?> createClass(String className, ClassLoader cl){
        DResult result = new DResult();
        Class<?> retVal = createClass(result, className, cl);
        if (result.isFailure())
            T.raceError("Exception occured: " + result.get(), result.get());
        return retVal;
    }
    
    /**
     * Creates a class.
     * @param result The result, where an error is stored.
     * @param className  name of class which is used for construction
     * @param cl    The special classLoader
     * @return the created class. It can be null
     */
    public static Class<?> createClass(DResult result, String className, ClassLoader cl){
        Class<?> retVal = null;
        result.reset();
        try {
            // With no loader given, Class.forName uses the loader of this class; with a loader,
            // the class is also initialized.
            retVal = cl == null ? Class.forName(className) : Class.forName(className, true, cl);
        } catch (ClassNotFoundException e) {
            result.set(e);
        } 
        return retVal;
    } 

    ////////////////////////////
    // Methods
    ////////////////////////////
    
    /**
     * Uses the DResult Object as return value. An exception inside the
     * call of this method is traced.
     * 
     * @param cls           The class whose static method we want to call
     * @param methodName    the name of the called method
     * @param paramList     array with parameter classes of the method we want to call
     * @param args          array with values of the method
     * @return  The same as the method call. May be void.
     */
    public static Object callMethod(Class<?> cls, String methodName, Class<?>[] paramList, Object[] args){
        DResult result = new DResult();
        Object retVal = callMethod(result, cls, methodName, paramList, args);
        if (result.isFailure())
            T.raceError("Exception occured: " + result.get(), result.get());
        return retVal;
    }
    
    /**
     * Uses the DResult Object as return value.
     * 
     * @param result        The Result if an error occurs
     * @param cls           The class whose static method we want to call
     * @param methodName    the name of the called method
     * @param paramList     array with parameter classes of the method we want to call
     * @param args          array with values of the method
     * @return  The same as the method call. May be void.
     */
    public static Object callMethod(DResult result, Class<?> cls, String methodName, Class<?>[] paramList, Object[] args){
        Object retVal = null;
        result.reset();
        try {
            // getMethod finds public methods only, including inherited ones; a null cls lands in
            // the catch as a NullPointerException.
            Method method = cls.getMethod(methodName, paramList);
            // The null target works only for static methods; an instance method fails with
            // NullPointerException, which is stored in the result.
            retVal = method.invoke(null, args);
        } catch (Exception e) {
            result.set(e);
        }
        return retVal;
    }

    /**
     * Uses the DResult Object as return value. An exception inside the
     * call of this method is traced.
     * 
     * @param clsInstance   an instance of the class the method of we want to call
     * @param methodName    the name of the called method
     * @param paramList     array with parameter classes of the method we want to call
     * @param args          array with values of the method
     * @return  The same as the method call. May be void.
     */
    public static Object callMethod(Object clsInstance, String methodName, Class<?>[] paramList, Object[] args){
        DResult result = new DResult();
        Object retVal = callMethod(result, clsInstance, methodName, paramList, args);
        if (result.isFailure())
            T.raceError("Exception occured: " + result.get(), result.get());
        return retVal;
    }
    
    /**
     * Uses the DResult Object as return value.
     * 
     * @param result        The Result if an error occurs
     * @param clsInstance   an instance of the class the method of we want to call
     * @param methodName    the name of the called method
     * @param paramList     array with parameter classes of the method we want to call
     * @param args          array with values of the method
     * @return  The same as the method call. May be void.
     */
    public static Object callMethod(DResult result, Object clsInstance, String methodName, Class<?>[] paramList, Object[] args){
        Object retVal = null;
        result.reset();
        try {
            // The method is looked up on the runtime class of the instance, so it must be public
            // there or inherited as public.
            Method method = clsInstance.getClass().getMethod(methodName, paramList);
            retVal = method.invoke(clsInstance, args);
        } catch (Exception e) {
            result.set(e);
        }
        return retVal;
    }

    ////////////////////////////
    // Fields
    ////////////////////////////

    /**
     * Sets a property of a static field.
     * 
     * @param cls   The class of which the field we want to set 
     * @param name  Name of the field.
     * @param value The value of the field.
     * @return A DResult containing an exception. Errors are not traced.
     */
    public static DResult setPrivateProperty(Class<?> cls, String name, Object value) {
        // Unlike the other helpers, these setters do no tracing; the caller must check the
        // returned result.
        DResult retVal = new DResult();
        try {
            // getDeclaredField searches only the given class, not its superclasses, so an
            // inherited field is reported as NoSuchFieldException.
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true); // makes private fields visible
            // The null target works only for static fields.
            f.set(null, value);
        } catch (Exception e) {
            retVal.set(e);
        }
        return retVal;        
    }

    /**
     * Sets a property of a field of the given instance.
     * 
     * @param clsInstance   The instance of the class which field we want to set 
     * @param name          Name of the field.
     * @param value         The value of the field.
     * @return A DResult containing an exception. Errors are not traced.
     */
    public static DResult setPrivateProperty(Object clsInstance, String name, Object value) {
        DResult retVal = new DResult();
        try {
            // The lookup uses the runtime class, so a private field declared in a superclass is
            // not found.
            Field f = clsInstance.getClass().getDeclaredField(name);
            f.setAccessible(true); // makes private fields visible
            f.set(clsInstance, value);
        } catch (Exception e) {
            retVal.set(e);
        }
        return retVal;        
    }

    /**
     * Gets the value of a static field.
     * Note: use this methods with care. It uses reflections to get the value 
     * of a field out of the class. This may not work in all 
     * cases. If you call the method, and no value was looked up, then check
     * the result.
     * 
     * @param result the result of the call. It contains the exception if one occurs.
     * @param cls the class of which the field we want to read
     * @param name the name of the field
     * @return the field value, or null if an error occurs.
     */
    public static Object getPrivateProperty(DResult result, Class<?> cls, String name){
        Object retVal = null;
        // This getter never resets the result, so an error stored earlier in the same DResult
        // stays even if this call succeeds.
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            retVal = f.get(null);
        } catch (Exception e) {
            result.set(e);
        }
        return retVal;
    }

    
    /**
     * Gets the value of a class instance field.
     * Note: use this methods with care. It uses reflections to get the value 
     * of a class instance field out of the object. This may not work in all 
     * cases. If you call the method, and no value was looked up, then check
     * the result.
     * 
     * @param result the result of the call. It contains the exception if one occurs.
     * @param clsInstance the instance of the class of which the field we want to read
     * @param name the name of the field
     * @return the field value, or null if an error occurs.
     */
    public static Object getPrivateProperty(DResult result, Object clsInstance, String name){
        Object retVal = null;
        // The result is not reset here either; reset it before reuse to read this call's outcome
        // alone.
        try {
            Field f = clsInstance.getClass().getDeclaredField(name);
            f.setAccessible(true); // makes private fields visible
            retVal = f.get(clsInstance);
        } catch (Exception e) {
            result.set(e);
        }
        return retVal;
    }
    
    /**
     * Gets the value of a public static field. An exception inside the
     * call of this method is traced.
     * 
     * @param cls         the class of which the field we want to read
     * @param name        the name of the static field
     * @return the field value, or null if an error occurs.
     */
    public static Object getProperty(Class<?> cls, String name){
        DResult result = new DResult();
        Object retVal = null;
        // A fresh DResult is used, so only this lookup's error is traced.
        retVal = getProperty(result, cls, name); 
        if (result.isFailure())
            T.raceError("Exception occured: " + result.get(), result.get());
        return retVal;
    }

    /**
     * Gets the value of a public static field.
     * 
     * @param result the result of the call. It contains the exception if one occurs.
     * @param cls         the class of which the field we want to read
     * @param name        the name of the static field
     * @return the field value, or null if an error occurs.
     */
    public static Object getProperty(DResult result, Class<?> cls, String name){
        Object retVal = null;
        // Unlike the other getters, this uses getField, so only public fields are found, inherited
        // ones included; the result is not reset.
        try {
            retVal = cls.getField(name).get(null);
        } catch (Exception e) {
            result.set(e);
        }
        return retVal;
    }

    /**
     * Gets the value of a public class instance field. An exception inside the
     * call of this method is traced.
     * 
     * @param clsInstance the instance of the class of which the field we want to read
     * @param name        the name of the field
     * @return the field value, or null if an error occurs.
     */
    public static Object getProperty(Object clsInstance, String name){
        DResult result = new DResult();
        Object retVal = null;
        retVal = getProperty(result, clsInstance, name); 
        if (result.isFailure())
            T.raceError("Exception occured: " + result.get(), result.get());
        return retVal;
    }

    /**
     * Gets the value of a public class instance field.
     * 
     * @param result the result of the call. It contains the exception if one occurs.
     * @param clsInstance the instance of the class of which the field we want to read
     * @param name        the name of the field
     * @return the field value, or null if an error occurs.
     */
    public static Object getProperty(DResult result, Object clsInstance, String name){
        Object retVal = null;
        try {
            // Reads a public field resolved on the runtime class, inherited public fields
            // included, without resetting the result.
            retVal = clsInstance.getClass().getField(name).get(clsInstance);
        } catch (Exception e) {
            result.set(e);
        }
        return retVal;
    }
}
