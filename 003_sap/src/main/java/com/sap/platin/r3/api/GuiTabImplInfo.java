/*
 * Describes the GuiTab component type for JavaBeans introspection: it gives a type name and id and
 * loads the implementation class by name. Its method and property descriptors come from
 * GuiTabAutoI, ahead of those GuiVContainerImplInfo appends, with one lazily filled BeanInfo
 * serving both paths. Defaults and default copies cover Icon and LocalTab. The proxy copy also
 * carries TabIndex, which GuiTabProxyI can read but GuiTabAutoI can only set.
 */
package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Definition of the GuiTab component interface.
 *
 */
public class GuiTabImplInfo extends GuiVContainerImplInfo {
	
	// cache the BeanInfo object
	private BeanInfo mBeanInfo = null;

	//-----------------------------------------------------------------------------
	// Class Info
	//-----------------------------------------------------------------------------
	public String getTypeName() {
		return "GuiTab";
	}

	public String getTypeId() {
		return "tabp";
	}

	public Class<?> getImplementationClass() throws ClassNotFoundException {
		// Resolved by name only at call time; if the class is absent, the caller gets
		// ClassNotFoundException.
		return Class.forName("com.sap.platin.r3.control.GuiTab");
	}

	private Class<?> getAutomationInterfaceClass() {
		return GuiTabAutoI.class;
	}

	//-----------------------------------------------------------------------------
	// Method interface
	//-----------------------------------------------------------------------------	
	public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
		// Each class level appends into this Vector, which is then copied into an array of exactly
		// its final size.
		Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();
		appendMethodDescriptorsTo(methodDescriptors);

		// Convert Vector to array
		MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
		methodDescriptors.copyInto(retval);
		return retval;
	}

	/**
	 * Own entries come first, then inherited ones, with no duplicate check; Introspector also
	 * reports the plain methods scrollToLeft and select of GuiTabAutoI here.
	 */
	protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
	    // The first of the two append methods to run fills this cache, and the other reuses it.
	    if (mBeanInfo == null) {
	        mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
	    }
	    MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
	    // A null array from BeanInfo adds nothing here, but the superclass step below still runs.
	    if (descriptorArray != null) {
	        for (int i = 0; i < descriptorArray.length; i++) {
	            methodDescriptors.addElement(descriptorArray[i]);
	        }
	    }
	    
		super.appendMethodDescriptorsTo(methodDescriptors);
	}
	
	//-----------------------------------------------------------------------------
	// Property interface
	//-----------------------------------------------------------------------------
	public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException {
		Vector<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();
		appendPropertyDescriptorsTo(propertyDescriptors);

		// Convert Vector to array
		PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
		propertyDescriptors.copyInto(retval);
		return retval;		
	}

	/**
	 * Same cache and ordering as for methods; because GuiTabAutoI has setTabIndex without a
	 * getter, TabIndex shows up with no read method.
	 */
	protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors) throws IntrospectionException {
	    if (mBeanInfo == null) {
	        mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
	    }
	    PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
	    if (descriptorArray != null) {
	        for (int i = 0; i < descriptorArray.length; i++) {
	            propertyDescriptors.addElement(descriptorArray[i]);
	        }
	    }
	    
		super.appendPropertyDescriptorsTo(propertyDescriptors);
	}
	
	//-----------------------------------------------------------------------------
	// Property default definitions
	//-----------------------------------------------------------------------------	
	public void initDefaultProperties(Object instance) {
		// The cast throws ClassCastException if instance does not implement GuiTabAutoI.
		initDefaultProperties((GuiTabAutoI)instance);
	}
	
	/**
	 * Superclass defaults are applied first; then Icon and LocalTab take the DEFAULT_ constants
	 * declared in GuiTabAutoI.
	 */
	static public void initDefaultProperties(GuiTabAutoI instance) {
		GuiVContainerImplInfo.initDefaultProperties(instance);
    	
		instance.setIcon(GuiTabAutoI.DEFAULT_ICON);
		instance.setLocalTab(GuiTabAutoI.DEFAULT_LOCALTAB);
	}
	
	public void copyDefaultProperties(Object from, Object to) {
		// This is an unchecked cast: mismatched arguments throw ClassCastException rather than
		// reaching a T.raceError branch.
		copyDefaultProperties((GuiTabAutoI) from, (GuiTabAutoI) to);
	}	

	/**
	 * TabIndex is left out here because GuiTabAutoI offers no getter to read it from the source.
	 */
	static public void copyDefaultProperties(GuiTabAutoI from, GuiTabAutoI to) {
		GuiVContainerImplInfo.copyDefaultProperties(from, to);

		to.setIcon(from.getIcon());
		to.setLocalTab(from.isLocalTab());
	}
	
	//-----------------------------------------------------------------------------
	// Copy functionality for GuiProxy
	//-----------------------------------------------------------------------------
	public void copyProxyProperties(Object from, Object to) {
		// Both objects must implement GuiTabProxyI; otherwise their runtime class names go to
		// T.raceError and nothing is copied.
		if ((from instanceof GuiTabProxyI) && (to instanceof GuiTabProxyI)) {
			copyProxyProperties((GuiTabProxyI)from, (GuiTabProxyI)to);
		}
		else {
			T.raceError("GuiTabImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
		}
	}
	
	/**
	 * Superclass properties are copied first, then TabIndex, Icon and LocalTab, all read through
	 * the GuiTabProxyI getters.
	 */
	static public void copyProxyProperties(GuiTabProxyI from, GuiTabProxyI to) {
		GuiVContainerImplInfo.copyProxyProperties(from, to);

		to.setTabIndex(from.getTabIndex());
		to.setIcon(from.getIcon());
		to.setLocalTab(from.isLocalTab());
	}
}
