package com.sap.components.controls.html;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * This class implements {@link java.beans.BeanInfo}. It provides information about
 * {@link SapBrowser} used by META descriptor
 */
public class SapBrowserBeanInfo extends SimpleBeanInfo {
	/**
	 * SapBrowser class
	 */
	private static Class<SapBrowser> _sapBrowserClass = SapBrowser.class;

	/**
	 * Construct new property descriptor for SapBrowser
	 * 
	 * @param name
	 *            property name
	 * @param isRead
	 *            readable
	 * @param isWrite
	 *            writable
	 * @return New property descriptor
	 * @throws IntrospectionException
	 *             On any error this exception will be thrown
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 */
	private static PropertyDescriptor newPropertyDesc(String name,
			boolean isRead, boolean isWrite) throws IntrospectionException, NoSuchMethodException, SecurityException {
		// Accessor names are built from the property name as is, so "PostData" needs getPostData
		// and setPostData on SapBrowser.
		PropertyDescriptor pd = new PropertyDescriptor(name, _sapBrowserClass,
				isRead ? "get" + name : null, isWrite ? "set" + name : null);
		// Introspection check for the getter
		if (isRead) {
			// getMethod throws NoSuchMethodException instead of returning null, so the null check
			// below never fires.
			Method mmm = _sapBrowserClass.getMethod("get" + name);
			if (mmm == null) {
				throw new IntrospectionException("get" + name);
			}
		}
		pd.setBound(false);
		pd.setDisplayName(name);
		return pd;
	}

	/**
	 * Property descriptor
	 */
	static PropertyDescriptor[] _properties;

	/**
	 * Returns the property descriptors, which are created on the first call.
	 * An {@link IntrospectionException} is rethrown as {@link Error}.
	 * 
	 * @return Descriptors
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// The array is static and shared by all instances; it is built lazily and without
		// synchronization.
		if (_properties != null) {
			return _properties;
		}
		try {
			_properties = new PropertyDescriptor[] {
					newPropertyDesc("URLPrefixLocal", true, true),
					newPropertyDesc("PostData", true, true),
					newPropertyDesc("TargetFrame", true, true),
					newPropertyDesc("Headers", true, true),
					newPropertyDesc("PostDataLength", true, true),
					newPropertyDesc("URLLength", true, true),
					newPropertyDesc("URLPrefixGlobal", true, true),
					newPropertyDesc("BrowserVersion", true, false),
					newPropertyDesc("ScriptText", false, true),
					newPropertyDesc("BrowserHandle", true, false),
					newPropertyDesc("NavigationStyle", true, true),
					newPropertyDesc("TryUseSAPHTMLP", true, false),
					newPropertyDesc("UIFlag", true, true),
					newPropertyDesc("ScriptOnABAPCompleted", false, true),
					newPropertyDesc("ScriptOnDataSubmitted", false, true),
					newPropertyDesc("BrowserString", true, false),
					newPropertyDesc("Version", true, false),
					newPropertyDesc("ScriptRecording", false, true),
					newPropertyDesc("PostDataModified", true, false),
					newPropertyDesc("SimpleBrowse", true, true),
					newPropertyDesc("EndSessionWithBrowser", false, true), };
		}
		catch (IntrospectionException x) {
			// Only IntrospectionException becomes an Error; the other two exceptions are printed,
			// so null is returned and the build runs again on the next call.
			throw new Error(x.toString());
		}
		catch (NoSuchMethodException x) {
			x.printStackTrace();	
		}
		catch (SecurityException ex) {
			ex.printStackTrace();	
		}
		return _properties;
	}

	/**
	 * Method descriptors. Generates descriptor for every public method from
	 * {@link SapBrowserI}
	 */
	private static Vector<MethodDescriptor> _methods = new Vector<MethodDescriptor>();

	public MethodDescriptor[] getMethodDescriptors() {
		// Filled once on the first call; an interface with no non-accessor methods leaves the list
		// empty and it is scanned again on each call.
		if (_methods.size() == 0) {
			for (Method m : SapBrowserI.class.getMethods()) {
				// Methods that start with get or set are left to the property descriptors; this
				// also skips GetCurrentURL and GetCharsetString, because startsWith is
				// case-sensitive.
				if (m.getName().startsWith("get") || m.getName().startsWith("set")) {
					// Ignore all getters/setters. They should be presented as
					// properties. Property descriptors are still defined
					continue;
				}
				_methods.add(new MethodDescriptor(m));
			}
		}
		MethodDescriptor[] res = new MethodDescriptor[_methods.size()];
		_methods.toArray(res);
		return res;
	}

	/**
	 * Get event set descriptors (no any events are supported now)
	 * @return no descriptors, means {@code null}
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		return null;
	}
}
