package com.sap.platin.base.automation;

import com.sap.platin.base.api.GuiImplInfoI;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.base.util.ULibClass;
import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.SortedSet;
import java.util.TreeSet;

public class GuiClassDescriptor {

	public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/automation/GuiClassDescriptor.java#3 $";

	protected String mName;

	protected Class<?> mImplementationClass;

	protected static final Object[] EMPTY_PARAMS = new Object[0];

	// implementation info only if this describes a symbolic class
	private GuiImplInfoI mImplInfo;

	// hashtables of methods to invoke (technical key in upper case for plain java classes)
	private Hashtable<String,Object> mInvokeMethods = new Hashtable<String,Object>();
	private Hashtable<String,Object> mGetPropertyMethods = new Hashtable<String,Object>();
	private Hashtable<String,Object> mSetPropertyMethods = new Hashtable<String,Object>();

	// marker for illegally overloaded methods, checked in findMethod()
	private static final String INVALID_METHOD = "(invalid method)";
	
	/** Return class descriptor for class named 'name'. */
	public static GuiClassDescriptor createClassDescriptor(String name) throws Exception {
		if (T.race("CLASSDESC")) {
			T.race("CLASSDESC", "GuiClassDescriptor.createClassDescriptor(" + name + ")");
		}
		
		GuiClassDescriptor retVal = null;

		// symbolic class?
		if (name.startsWith("sym:")) {			
				// A "sym:" name never falls back to a plain java descriptor; a missing ImplInfo
				// class makes the constructor throw.
				return new GuiClassDescriptor(name.substring(4), getImplInfoClass(name.substring(4)));
		}
		
		// plain java class?
		if (name.startsWith("java:")) {
			name = name.substring(5);
		}

		// A "java:" prefix or no prefix still prefers an ImplInfo class when one exists, giving a
		// symbolic descriptor named "sym:" + name.
		Class<?> implInfoClass = getImplInfoClass(name);
		if (implInfoClass != null) {
			retVal = new GuiClassDescriptor(name, implInfoClass);
		} else {
			retVal = new GuiClassDescriptor(name);
		}
		
		return retVal;
	}
	
	/**
	 * private Constructor
	 */
	private GuiClassDescriptor(String name) throws Exception {
		if (T.race("CLASSDESC")) {
			T.race("CLASSDESC", "GuiClassDescriptor.<init>(" + name + ")");
		}
		
		mName = "java:" + name;
		mImplInfo = null;
		mImplementationClass = Class.forName(name);
		
		BeanInfo beanInfo = Introspector.getBeanInfo(mImplementationClass);
		initFrom(beanInfo.getMethodDescriptors(), beanInfo.getPropertyDescriptors());
	}
	
	private GuiClassDescriptor(String name, Class<?> implInfoClass) throws Exception {
		if (T.race("CLASSDESC")) {
			// implInfoClass.getName() here runs before the null check, so with tracing on a null
			// class throws NullPointerException instead of the descriptive exception.
			T.race("CLASSDESC", "GuiClassDescriptor.<init>(" + name + ", " + implInfoClass.getName() + ")");
		}
		
		mName = "sym:" + name;
		if (implInfoClass == null) {
			throw new Exception("Invalid symbolic class name " + mName);
		}
		
		mImplInfo = (GuiImplInfoI)implInfoClass.newInstance();
		mImplementationClass = mImplInfo.getImplementationClass();
		initFrom(mImplInfo.getMethodDescriptors(), mImplInfo.getPropertyDescriptors());
	}
	
	protected GuiClassDescriptor() {
		// intentionally left empty
	}
	
	/**
	 * Create and return a new instance of sort described by this {@code GuiClassDescriptor}.
	 * If symbolic class is described by this {@code GuiClassDescriptor}, then the {@code GuiClassDescriptor}
	 * will also call the implementation info to set default properties (typically on controls).
	 * @return the new instance
	 * @throws Exception if the instance cannot be created
	 */
	public Object newInstance() throws Exception {
		Object retval = mImplementationClass.newInstance();
		if (mImplInfo != null) {
			mImplInfo.initDefaultProperties(retval);
		}
		return retval;
	}

	
	/**
	 * Create and return a new instance of sort described by this {@code GuiClassDescriptor}, initialized
	 * with the same default properties as 'source'.
	 * If symbolic class is described by this {@code GuiClassDescriptor}, then the {@code GuiClassDescriptor}
	 * will also call the implementation info to set default properties (typically on controls). The default
	 * properties are copied from source.
	 * @param source the object to copy the default properties from
	 * @return the new instance
	 * @throws Exception if the instance cannot be created
	 */
	public Object newInstance(Object source) throws Exception {
		Object retval = mImplementationClass.newInstance();
		if (mImplInfo != null) {
			mImplInfo.copyDefaultProperties(source, retval);
		} else if (mImplInfo == null) {
			// Without ImplInfo the new instance is returned uncopied and only an error is traced.
			T.raceError("GuiClassDescriptor.newInstance(" + source.getClass() + ") called without class descriptor");
		}
		return retval;
	}

	/**
	 * Invoke a method on a target object.
	 * @param targetObject The object to invoke the method on.
	 * @param name Name of the method to call.
	 * @param params Parameter array.
	 * @param flag flag indicating if method is to be invoked as method, property getter or property setter
	 * @return the return value from the method.
	 */
	public Object invoke(Object targetObject, String name, Object[] params, int flag) 
		throws Throwable {

		Method method = findMethod(name, flag);
		if (method == null) {
			throw new Exception("Method '" + name + "' not found in class '" + targetObject.getClass() + "'");
		}
	
		if (params == null) {
			params = EMPTY_PARAMS;
		}
	
		// Conversion runs only for plain java classes; symbolic classes pass params to the method
		// unchanged.
		if (mImplInfo == null && !convertParameters(method, params)) {
			throw new Exception("Invalid parameters for method '" + name + "' in class '" + 
				targetObject.getClass() + "'");
		}
		
		try {
			return method.invoke(targetObject, params);
		} catch (InvocationTargetException e) {
			String parameters = "[";
			for (int i = 0; i < params.length; i++) {
				parameters += String.valueOf(params[i]) + ",";
			}
			parameters += "]";
			T.raceError("GuiClassDescriptor.invoke(): " + targetObject.getClass().getName() + "." + name + "() parameters "
					+ parameters);
			// The cause thrown by the invoked method is rethrown after tracing, not the
			// InvocationTargetException wrapper.
			throw e.getTargetException();
		}
	}

	/**
	 * Getter for the name of this {@code GuiClassDescriptor}.
	 * @return the name of this {@code GuiClassDescriptor}
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Getter for the implementation class.
	 * @return the implementation class of this {@code GuiClassDescriptor}
	 */
	public Class<?> getImplementationClass() {
		return mImplementationClass;
	}
	
	/**
	 * Returns the symbolic type name for this {@code GuiClassDescriptor}.
	 */
	public String getTypeName() {
		if (mImplInfo == null) {
			return mName;
		}

		return mImplInfo.getTypeName();
	}
	
	/**
	 * Returns the symbolic type id for this {@code GuiClassDescriptor}.
	 */
	public String getTypeId() {
		if (mImplInfo == null) {
			return "_unknown";
		}

		return mImplInfo.getTypeId();
	}
	
	/***** private methods *****/

	private void initFrom(MethodDescriptor[] methodDesc, PropertyDescriptor[] propertyDesc) {
		// With null descriptors the tables stay empty, so every later findMethod returns null.
		if (methodDesc == null || propertyDesc == null) {
			T.raceError("GuiClassDescriptor.initFrom(): method or property  descriptors not found for class " + mImplementationClass);
			return;
		}
		
		// detection of overloaded methods
		// only allowed for identical return type and parameter types!
		
		// init method and property information tables
		for (int i = 0; i < methodDesc.length; i++) {
			Method method = methodDesc[i].getMethod();
			String key = method.getName();
			storeUniqueMethod(mInvokeMethods, key, method);
		}
		for (int i = 0; i < propertyDesc.length; i++) {
			Method getPropertyMethod = propertyDesc[i].getReadMethod();
			Method setPropertyMethod = propertyDesc[i].getWriteMethod();
			String key = propertyDesc[i].getName();
			if (getPropertyMethod != null) {
				storeUniqueMethod(mGetPropertyMethods, key, getPropertyMethod);
			}
			if (setPropertyMethod != null) {
				storeUniqueMethod(mSetPropertyMethods, key, setPropertyMethod);
			}
		}
	}
	
	private void storeUniqueMethod(Hashtable<String,Object> table, String key, Method method) {
		// For plain java classes keys are upper-cased, so "getText" and "GETTEXT" collide and are
		// treated as an overload; findMethod upper-cases lookups the same way.
		if (mImplInfo == null) {
			// Automation request - Key is case insensitive!
			key = GuiStringConverter.toUpperCaseTechEnc(key);
		}
		
		if (table.containsKey(key)) {
			Object existingValue = table.get(key);
			if (T.race("CLASSDESC")) {
				T.race("CLASSDESC", "GuiClassDescriptor: Method overloading detected in class " + mImplementationClass + ": "
					+ method + " overloads " + existingValue);
			}
			
			// Once a key is marked INVALID_METHOD it stays marked; further descriptors with the
			// same key cannot restore it.
			if (!(existingValue instanceof Method)) {
				T.race("CLASSDESC", "GuiClassDescriptor: Method overloading is illegal (overloaded method was already illegal)");
				table.put(key, INVALID_METHOD);
				return;
			}
			
			// overloading is only accepted for identical signatures
			final Method existingMethod = (Method) existingValue;
			// An overload is kept only when name, return type and parameter count all match; any
			// difference replaces the entry with INVALID_METHOD, so every later lookup of the key
			// returns null.
			if ((!existingMethod.getName().equals(method.getName()))  ||
				(!existingMethod.getReturnType().equals(method.getReturnType()))  ||
				(existingMethod.getParameterTypes().length != method.getParameterTypes().length)) {
					
				T.race("CLASSDESC", "GuiClassDescriptor: Method overloading is illegal (methods not identical)");
				table.put(key, INVALID_METHOD);
				return;
			}
			
			for (int i = 0; i < existingMethod.getParameterTypes().length;  i++) {
				if (!existingMethod.getParameterTypes()[i].equals(method.getParameterTypes()[i])) {
					T.race("CLASSDESC", "GuiClassDescriptor: Method overloading is illegal (method param types not identical)");
					table.put(key, INVALID_METHOD);
					return;
				}
			}
		}
		
		table.put(key, method);
		
	}
	
	/** 
	 * Find and return the implementation info class for {@code className}.
	 * This method takes the last part of the class name, prefixes it with the
	 * api package and appends "ImplInfo" to it. If the new name is a valid class
	 * name, the class is returned, otherwise {@code null} is returned.
	 */
	private static Class<?> getImplInfoClass(String className) {
		// check if controls or application
		String pkgImplInfoClass = "com.sap.platin.r3.api.";
		// These four names take the ImplInfo from the base api package; everything else uses the
		// r3 api package.
		if (className.endsWith("GuiApplication") ||
			className.endsWith("GuiConnection") ||
			className.endsWith("BasicComponent") ||
			className.endsWith("BasicContainer")) {
			pkgImplInfoClass = "com.sap.platin.base.api.";
		}
			
		
		// use last part of class name
		String implInfoClassName = null;
		int lastDotIdx = className.lastIndexOf('.');
		if (lastDotIdx == -1) {
			implInfoClassName = pkgImplInfoClass + className + "ImplInfo";
		} else {
			// Only the simple name is used, e.g. "a.b.GuiButton" becomes
			// "com.sap.platin.r3.api.GuiButtonImplInfo".
			implInfoClassName = pkgImplInfoClass + className.substring(lastDotIdx + 1) + "ImplInfo";
		}
		
		try {
			return GuiAutomationDispatcher.classForName(implInfoClassName);
		} catch (ClassNotFoundException e) {
			if (T.race("CLASSDESC")) {
				T.race("CLASSDESC", "GuiClassDescriptor.getImplInfoClass: no impl info (" +
						implInfoClassName + ") found for " + className);
			}

			return null;
		}
	}
	
	/**
	 * Copy all properties from from to to. This method will only copy properties for
	 * symbolic classes, not for java classes.
	 * This method will use the GuiClassDescriptor for the class of {@code from} to determine the implInfo
	 * object. That object is then used to copy the properties of object {@code from} to
	 * object {@code to}.
	 */
	public static void copyProperties(BasicComponentI from, BasicComponentI to) {
		try {
			GuiClassDescriptor fromDesc = GuiAutomationDispatcher.getClassDescriptor(from.getClass());
			// Descriptors without ImplInfo copy nothing; failures are traced rather than thrown.
			GuiImplInfoI impl = fromDesc.mImplInfo;
			
			if (impl != null) {
				impl.copyProxyProperties(from, to);
			}
		} catch (Exception e) {
			T.raceError("GuiClassDescriptor.copyProperties(): can't copy properties from " + 
				String.valueOf(from) + " to " + String.valueOf(to), e);
		}
		
	}
	
	/**
	 * Search a method. If flags is 1, invokable methods are searched.
	 * If flags is 2 (property getter) or 3 (property setter),
	 * the corresponding methods are returned, if found.
	 * 
	 * @return the method, if found, or null if no corresponding method was found.
	 */
	public Method findMethod(String name, int flags) {
		Object retval = null;
		
		if (mImplInfo == null) {
			name = GuiStringConverter.toUpperCaseTechEnc(name);
		}
		
		switch (flags) {
		case 1:
			retval = mInvokeMethods.get(name);
			break;
		case 2:
			retval = mGetPropertyMethods.get(name);
			// For getters without a property descriptor the plain method "GET" + name is tried,
			// e.g. "TEXT" finds the method key "GETTEXT"; for symbolic classes the key keeps the
			// caller's case.
			if (retval == null) {
				// try plain method instead 
				retval = mInvokeMethods.get("GET" + name);	
			}
			break;
		case 3:
			retval = mSetPropertyMethods.get(name);
			// A plain setter name such as "SETTEXT" falls back to the property key "TEXT". Only
			// upper-case "SET" matches, so for symbolic classes the fallback needs the caller to
			// pass that prefix.
			if (retval == null && name.startsWith("SET")) {
				// try again without the SET prefix
				retval = mSetPropertyMethods.get(name.substring(3));
			}
			break;
		default:
			T.raceError("GuiClassDescriptor.findMethod: internal error");
			return null;
		}
		
		// Identity comparison suffices because INVALID_METHOD is the only String ever stored in
		// the tables.
		if (retval == INVALID_METHOD) {
			T.raceError("GuiClassDescriptor: attempt to call overloaded method: " + name);
			return null;
		} 
		
		return (Method) retval;
	}
	
	/**
	 * Try to convert parameter array.
	 * This can only be necessary for generic object types (special
	 * types or abstract classes mentioned explicitely). Default
	 * conversions are handled by the java automation layer.
	 */
	private static boolean convertParameters(Method method, Object[] params) {
		if (T.race("AUT")) {
			T.race("AUT", "    convertParameters()");
		}

		Class<?>[] methodParamClasses = method.getParameterTypes();

		// A count mismatch fails before any element is converted, so params stays untouched.
		if (methodParamClasses.length != params.length) {
			T.raceError("GuiClassDescriptor.convertParameters: invalid number of parameters (" +
				params.length + ") for method " + method);
			return false;
		}

		for (int i = 0; i < methodParamClasses.length; i++) {
			if (params[i] == null) {
				// null parameter okay for non-primitive types
				if (methodParamClasses[i].isPrimitive()) {
					T.raceError("GuiClassDescriptor.convertParameters: cannot convert param " + i + " (null) in method " +
						method + " to " + methodParamClasses[i].getClass());

					return false;
				}
			} else if (params[i].getClass() != methodParamClasses[i]) {
				// classes not identical, try conversion
				if (ULibClass.isAssignableTo(params[i].getClass(), methodParamClasses[i])) {
					// Converted values are written back into the caller's array, so the caller
					// sees the converted params after the call.
					params[i] = ULibClass.convertTo(params[i], methodParamClasses[i]);
				} else {
					// conversion failed
					T.raceError("GuiAutomationCall.convertParameters: cannot convert param " + i +
						" in method " + method + " from " + params[i].getClass());
					return false;
				}
			}
		}

		return true;
	}
	
	/** 
	 * Write contents of this class descriptor to trace at traceKey.
	 */
	public void traceTo(String traceKey) {
		T.race(traceKey, "----------------------------------------------------------");
		T.race(traceKey, "class " + mImplementationClass.getName());
		T.race(traceKey, "----------------------------------------------------------");
		T.race(traceKey, "METHODS:");
		traceTableTo(traceKey, mInvokeMethods);
		T.race(traceKey, "PROPERTY GETTER:");
		traceTableTo(traceKey, mGetPropertyMethods);
		T.race(traceKey, "PROPERTY SETTER:");
		traceTableTo(traceKey, mSetPropertyMethods);
	}
	
	private static void traceTableTo(String traceKey, Hashtable<String,Object> table) {
		// make sortable copy of the table
		SortedSet<String> sortedSet = new TreeSet<String>(table.keySet());
		String[] sortedKeys = sortedSet.toArray(new String[sortedSet.size()]);
		// Keys come from the sorted snapshot, so the trace lists methods alphabetically.
		for (int i = 0; i < table.size(); i++) {
			T.race(traceKey, "    " + sortedKeys[i] + ": " + table.get(sortedKeys[i]));
		}
	}
	
}
