/*
 * Describes the GuiStatusBar component type for JavaBeans introspection: it gives a type name and
 * id and loads the implementation class by name. Its method and property descriptors come from
 * GuiStatusBarAutoI, listed ahead of those GuiVComponentImplInfo appends, with one lazily filled
 * BeanInfo shared by both paths. Default handling covers MessageType, MessageNumber and MessageId.
 * Proxy copying goes further and adds MessageAsPopup, ServerInfo, Icon, ServiceRequest and
 * ServiceRequestText, because GuiStatusBarProxyI has getters for them while GuiStatusBarAutoI
 * declares only their setters.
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
 * Definition of the GuiStatusBar component interface.
 *
 */
public class GuiStatusBarImplInfo extends GuiVComponentImplInfo {
	
	// cache the BeanInfo object
	private BeanInfo mBeanInfo = null;

	//-----------------------------------------------------------------------------
	// Class Info
	//-----------------------------------------------------------------------------
	public String getTypeName() {
		return "GuiStatusBar";
	}

	public String getTypeId() {
		return "sbar";
	}

	public Class<?> getImplementationClass() throws ClassNotFoundException {
		// Resolved by name only when called; if the class is absent, the caller gets
		// ClassNotFoundException.
		return Class.forName("com.sap.platin.r3.control.GuiStatusBar");
	}

	private Class<?> getAutomationInterfaceClass() {
		return GuiStatusBarAutoI.class;
	}

	//-----------------------------------------------------------------------------
	// Method interface
	//-----------------------------------------------------------------------------	
	public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
		Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();
		appendMethodDescriptorsTo(methodDescriptors);

		// Convert Vector to array
		MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
		methodDescriptors.copyInto(retval);
		return retval;
	}

	/**
	 * Own entries come before the superclass's and are appended without a duplicate check.
	 * Introspector lists every public method of GuiStatusBarAutoI here, including non-property
	 * calls such as setProgressIndicator and updateSAPSystemInfo.
	 */
	protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
	    // Shared cache: the first append method to run introspects GuiStatusBarAutoI, and the
	    // other reuses the result.
	    if (mBeanInfo == null) {
	        mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
	    }
	    MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
	    // A null array adds nothing from this level; the superclass step still runs.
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
	 * Same cache and ordering as for methods. MessageType, MessageNumber and MessageId have getter
	 * and setter pairs, while names such as MessageAsPopup have only a setter in GuiStatusBarAutoI
	 * and so appear without a read method.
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
	/**
	 * Cast instance to the typed "initDefaultProperties" call
	 */
	public void initDefaultProperties(Object instance) {
		// The cast throws ClassCastException if instance does not implement GuiStatusBarAutoI.
		initDefaultProperties((GuiStatusBarAutoI)instance);
	}
	
	/**
	 * Contains code to init initial values of properties
	 */
	static public void initDefaultProperties(GuiStatusBarAutoI instance) {
		// Superclass defaults are applied first; the three message properties then take the
		// DEFAULT_ constants declared in GuiStatusBarAutoI.
		GuiVComponentImplInfo.initDefaultProperties(instance);
    	
		instance.setMessageType(GuiStatusBarAutoI.DEFAULT_MESSAGETYPE);
		instance.setMessageNumber(GuiStatusBarAutoI.DEFAULT_MESSAGENUMBER);
		instance.setMessageId(GuiStatusBarAutoI.DEFAULT_MESSAGEID);
	}
	
	/**
	 * Cast "from" and "to" to the typed "copyDefaultProperties" call
	 */
	public void copyDefaultProperties(Object from, Object to) {
		// This is an unchecked cast: a wrong type throws ClassCastException, unlike the instanceof
		// guard in copyProxyProperties.
		copyDefaultProperties((GuiStatusBarAutoI) from, (GuiStatusBarAutoI) to);
	}	
	
	/**
	 * Contains code to copy default values properties from one instance to another
	 */
	static public void copyDefaultProperties(GuiStatusBarAutoI from, GuiStatusBarAutoI to) {
		// Beyond the superclass set, only the three message properties are copied; MessageAsPopup,
		// ServerInfo, Icon and the service request values cannot be read through
		// GuiStatusBarAutoI, so they stay as they are on the target.
		GuiVComponentImplInfo.copyDefaultProperties(from, to);

		to.setMessageType(from.getMessageType());
		to.setMessageNumber(from.getMessageNumber());
		to.setMessageId(from.getMessageId());

	}
	
	//-----------------------------------------------------------------------------
	// Copy functionality for GuiProxy
	//-----------------------------------------------------------------------------
	/**
	 * Cast "from" and "to" to the typed "copyProxyProperties" call
	 */	
	public void copyProxyProperties(Object from, Object to) {
		// Both objects must implement GuiStatusBarProxyI; otherwise the two runtime class names go
		// to T.raceError and nothing at all is copied.
		if ((from instanceof GuiStatusBarProxyI) && (to instanceof GuiStatusBarProxyI)) {
			copyProxyProperties((GuiStatusBarProxyI)from, (GuiStatusBarProxyI)to);
		}
		else {
			T.raceError("GuiStatusBarImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
		}
	}
	
	/**
	 * Contains code to copy properties from one instance to another
	 */
	static public void copyProxyProperties(GuiStatusBarProxyI from, GuiStatusBarProxyI to) {
		// Superclass properties are copied first, then every status bar property, including the
		// ones GuiStatusBarAutoI cannot read.
		GuiVComponentImplInfo.copyProxyProperties(from, to);

		to.setMessageType(from.getMessageType());
		to.setMessageNumber(from.getMessageNumber());
		to.setMessageId(from.getMessageId());
        
		// MessageAsPopup is read through isMessageAsPopup, which only GuiStatusBarProxyI declares.
		to.setMessageAsPopup(from.isMessageAsPopup());
        
        to.setServerInfo(from.getServerInfo());
        
        to.setIcon(from.getIcon());
        
        // The ServiceRequest flag is copied before its text, each through its own setter.
        to.setServiceRequest(from.isServiceRequest());
        to.setServiceRequestText(from.getServiceRequestText());
	} 
}
