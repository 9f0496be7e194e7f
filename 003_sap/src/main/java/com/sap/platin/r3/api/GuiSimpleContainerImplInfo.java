/*
 * Describes the GuiSimpleContainer component type: it supplies a type name and id, loads the
 * implementation class by name, and builds JavaBeans method and property descriptor lists. Those
 * lists start with the entries from GuiSimpleContainerAutoI, followed by whatever
 * GuiVContainerImplInfo appends. Both descriptor paths share one lazily filled BeanInfo, so
 * whichever runs first does the introspection. The default-property and proxy-copy helpers each
 * run the superclass step first and then handle StepLoop, the one property this level adds.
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
 * Definition of the GuiSimpleContainer component interface.
 *
 */
public class GuiSimpleContainerImplInfo extends GuiVContainerImplInfo {
	
	// cache the BeanInfo object
	private BeanInfo mBeanInfo = null;

	//-----------------------------------------------------------------------------
	// Class Info
	//-----------------------------------------------------------------------------
	public String getTypeName() {
		return "GuiSimpleContainer";
	}

	public String getTypeId() {
		return "sub";
	}

	public Class<?> getImplementationClass() throws ClassNotFoundException {
		// The class is resolved by name only when this runs, so this file has no compile-time link
		// to it; if the class is absent, the caller gets ClassNotFoundException.
		return Class.forName("com.sap.platin.r3.control.GuiSimpleContainer");
	}

	private Class<?> getAutomationInterfaceClass() {
		return GuiSimpleContainerAutoI.class;
	}

	//-----------------------------------------------------------------------------
	// Method interface
	//-----------------------------------------------------------------------------	
	public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
		// Descriptors are gathered in a Vector so each class level can append its own through
		// appendMethodDescriptorsTo before the result is fixed as an array sized to the final
		// count.
		Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();
		appendMethodDescriptorsTo(methodDescriptors);

		// Convert Vector to array
		MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
		methodDescriptors.copyInto(retval);
		return retval;
	}

	/**
	 * Appends this level's entries before calling super, so the result lists
	 * GuiSimpleContainerAutoI methods first and inherited ones after; entries are added as they
	 * come, with no duplicate check.
	 */
	protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
	    // This cache is shared with appendPropertyDescriptorsTo: the first of the two to run
	    // introspects the automation interface, and the other reuses the stored result.
	    if (mBeanInfo == null) {
	        mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
	    }
	    MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
	    // BeanInfo may return null instead of an array; then nothing of this level is added, but
	    // the superclass step below still runs.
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
	 * Uses the same lazy cache and ordering as for methods: this level's properties come first,
	 * then those the superclass appends.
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
		// The cast throws ClassCastException if instance does not implement
		// GuiSimpleContainerAutoI, before any property is touched.
		initDefaultProperties((GuiSimpleContainerAutoI) instance);
	}
	
	static public void initDefaultProperties(GuiSimpleContainerAutoI instance) {
		GuiVContainerImplInfo.initDefaultProperties(instance);
    	
		// StepLoop is set to false only after the superclass has applied its own defaults.
		instance.setStepLoop(false);
	}
	
	public void copyDefaultProperties(Object from, Object to) {
		// Casts without an instanceof check, so mismatched arguments throw ClassCastException,
		// unlike copyProxyProperties below, which checks first.
		copyDefaultProperties((GuiSimpleContainerAutoI) from, (GuiSimpleContainerAutoI) to);
	}	

	static public void copyDefaultProperties(GuiSimpleContainerAutoI from, GuiSimpleContainerAutoI to) {
		GuiVContainerImplInfo.copyDefaultProperties(from, to);

		to.setStepLoop(from.isStepLoop());
	}
	
	//-----------------------------------------------------------------------------
	// Copy functionality for GuiProxy
	//-----------------------------------------------------------------------------
	public void copyProxyProperties(Object from, Object to) {
		// Both objects must implement GuiSimpleContainerProxyI; otherwise the two runtime class
		// names are passed to T.raceError and no property is copied, not even the inherited ones.
		if ((from instanceof GuiSimpleContainerProxyI) && (to instanceof GuiSimpleContainerProxyI)) {
			copyProxyProperties((GuiSimpleContainerProxyI)from, (GuiSimpleContainerProxyI)to);
		}
		else {
			T.raceError("GuiSimpleContainerImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
		}
	}
	
	/**
	 * Superclass properties are copied first, then StepLoop, which is read from the source with
	 * isStepLoop.
	 */
	static public void copyProxyProperties(GuiSimpleContainerProxyI from, GuiSimpleContainerProxyI to) {
		GuiVContainerImplInfo.copyProxyProperties(from, to);

		to.setStepLoop(from.isStepLoop());
	}
}
