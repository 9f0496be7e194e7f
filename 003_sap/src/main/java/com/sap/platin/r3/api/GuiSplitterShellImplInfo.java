/*
 * Describes the GuiSplitterShell component type for JavaBeans introspection: it gives a type name
 * and id and loads the implementation class by name. It lists method and property descriptors
 * taken from GuiSplitterShellAutoI, ahead of those GuiContainerShellImplInfo appends. One lazily
 * filled BeanInfo serves both descriptor paths. GuiSplitterShellAutoI and GuiSplitterShellProxyI
 * declare no members of their own, so the default-property and proxy-copy helpers only hand off to
 * GuiContainerShellImplInfo.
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
 * Definition of the GuiSplitterShell component interface.
 *
 */
public class GuiSplitterShellImplInfo extends GuiContainerShellImplInfo {
	
	// cache the BeanInfo object
	private BeanInfo mBeanInfo = null;

	//-----------------------------------------------------------------------------
	// Class Info
	//-----------------------------------------------------------------------------
	public String getTypeName() {
		return "GuiSplitterShell";
	}

	public String getTypeId() {
		return "shell";
	}

	public Class<?> getImplementationClass() throws ClassNotFoundException {
		// Loaded by name at call time, from the cet package rather than the control package used
		// by the other types here; if the class is absent, the caller gets ClassNotFoundException.
		return Class.forName("com.sap.platin.r3.cet.GuiSplitterShell");
	}

	private Class<?> getAutomationInterfaceClass() {
		return GuiSplitterShellAutoI.class;
	}

	//-----------------------------------------------------------------------------
	// Method interface
	//-----------------------------------------------------------------------------	
	public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
		// Each class level appends into this one Vector, which is then copied into an array sized
		// to its final count.
		Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();
		appendMethodDescriptorsTo(methodDescriptors);

		// Convert Vector to array
		MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
		methodDescriptors.copyInto(retval);
		return retval;
	}

	/**
	 * Own entries come first, then the superclass's, in one list with no duplicate check. Because
	 * GuiSplitterShellAutoI declares nothing itself, this level contributes whatever Introspector
	 * reports for that interface.
	 */
	protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
	    // The first of the two append methods to run fills this cache; the other reuses it.
	    if (mBeanInfo == null) {
	        mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
	    }
	    MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
	    // A null array from BeanInfo adds nothing here but still lets the superclass step run.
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
	 * Mirrors appendMethodDescriptorsTo, with the same cache, null handling and own-then-inherited
	 * order.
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
		// The cast throws ClassCastException for objects that do not implement
		// GuiSplitterShellAutoI.
		initDefaultProperties((GuiSplitterShellAutoI)instance);
	}
	
	/**
	 * Only the GuiContainerShellImplInfo defaults apply, since this level adds no properties.
	 */
	static public void initDefaultProperties(GuiSplitterShellAutoI instance) {
		GuiContainerShellImplInfo.initDefaultProperties(instance);
    	
	}
	
	public void copyDefaultProperties(Object from, Object to) {
		// There is no instanceof check here, so a wrong type throws ClassCastException instead of
		// taking the T.raceError branch that copyProxyProperties has.
		copyDefaultProperties((GuiSplitterShellAutoI) from, (GuiSplitterShellAutoI) to);
	}	

	static public void copyDefaultProperties(GuiSplitterShellAutoI from, GuiSplitterShellAutoI to) {
		GuiContainerShellImplInfo.copyDefaultProperties(from, to);

	}
	
	//-----------------------------------------------------------------------------
	// Copy functionality for GuiProxy
	//-----------------------------------------------------------------------------
	public void copyProxyProperties(Object from, Object to) {
		// Both objects must implement GuiSplitterShellProxyI; otherwise their runtime class names
		// go to T.raceError and nothing is copied.
		if ((from instanceof GuiSplitterShellProxyI) && (to instanceof GuiSplitterShellProxyI)) {
			copyProxyProperties((GuiSplitterShellProxyI)from, (GuiSplitterShellProxyI)to);
		}
		else {
			T.raceError("GuiSplitterShellImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
		}
	}
	
	/**
	 * Copies exactly what GuiContainerShellImplInfo copies and nothing more.
	 */
	static public void copyProxyProperties(GuiSplitterShellProxyI from, GuiSplitterShellProxyI to) {
		GuiContainerShellImplInfo.copyProxyProperties(from, to);

	}
}
