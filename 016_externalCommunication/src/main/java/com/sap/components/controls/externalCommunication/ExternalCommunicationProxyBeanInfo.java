/*
 * Exposes only setProperties(DPDataI) of ExternalCommunicationProxy to bean introspection, so it
 * is the one method found through this BeanInfo.
 */
package com.sap.components.controls.externalCommunication;

import com.sap.guiservices.dataprovider.DPDataI;

import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info of the external communication proxy.
 */
public class ExternalCommunicationProxyBeanInfo extends SimpleBeanInfo {

	private static final Class beanClass = ExternalCommunicationProxy.class;
	
	public MethodDescriptor[] getMethodDescriptors() {
		MethodDescriptor[] descr = new MethodDescriptor[1];

		try {
			Class[] param = {DPDataI.class};
			descr[0] = new MethodDescriptor(beanClass.getMethod("setProperties", param));
			return descr;
		} catch (Exception ex) {
			// If that method is renamed or its parameter changes, introspection fails with an
			// Error rather than reporting no methods.
			throw new Error("Missing method: " + ex);
		} 
	}
	
}
