/*
 * Describes the tab strip control to the automation layer: a type name and id, the control class
 * loaded by name, and bean method and property descriptors taken from GuiTabStripAutoI and then
 * from each ancestor level. Both descriptor paths introspect the interface once and reuse the
 * result held in mBeanInfo. The static default and copy helpers run the GuiVContainerImplInfo step
 * first and then handle the one property added here, tab area visibility.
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
 * GuiTabStrip - automation interface impl
 */
public class GuiTabStripImplInfo extends GuiVContainerImplInfo {

    /**
     * Introspector result for GuiTabStripAutoI. It is filled by whichever append method runs first
     * and shared by both. Because the field is private, each ImplInfo level keeps its own cache.
     */
    private BeanInfo mBeanInfo = null;

    public String getTypeName() {
        return "GuiTabStrip";
    }

    public String getTypeId() {
        return "tabs";
    }

    public Class<?> getImplementationClass() throws ClassNotFoundException {
        // The class is loaded by name, so this type has no compile-time reference to the control
        // class. If that class is absent, ClassNotFoundException reaches the caller.
        return Class.forName("com.sap.platin.r3.control.GuiTabStrip");
    }
    
    private Class<?> getAutomationInterfaceClass() {
        return GuiTabStripAutoI.class;
    }

    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        Vector<MethodDescriptor> methodDescriptors = new Vector<>();
        // This level's descriptors are added first and the ancestors' after them. The array is
        // then sized exactly to the filled vector.
        appendMethodDescriptorsTo(methodDescriptors);
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);
        return retval;
    }

    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
        if (mBeanInfo == null) {
            // getAutomationInterfaceClass is private, so this always introspects GuiTabStripAutoI,
            // even when a subclass reaches it through super.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if (descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }
        // Ancestor descriptors are appended after these, with no check for duplicates.
        super.appendMethodDescriptorsTo(methodDescriptors);
    }

    public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException {
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<>();
        appendPropertyDescriptorsTo(propertyDescriptors);
        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);
        return retval;
    }
    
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
    
    public void initDefaultProperties(Object instance) {
        // The cast selects the static typed overload instead of recursing. Passing an object that
        // is not a GuiTabStripAutoI throws ClassCastException.
        initDefaultProperties((GuiTabStripAutoI)instance);
    }

    public static void initDefaultProperties(GuiTabStripAutoI instance) {
        GuiVContainerImplInfo.initDefaultProperties(instance);
        instance.setTabAreaVisible(true);
    }
    
    public void copyDefaultProperties(Object from, Object to) {
        copyDefaultProperties((GuiTabStripAutoI)from, (GuiTabStripAutoI)to);
    }
    
    public static void copyDefaultProperties(GuiTabStripAutoI from, GuiTabStripAutoI to) {
        GuiVContainerImplInfo.copyDefaultProperties(from, to);
        to.setTabAreaVisible(from.isTabAreaVisible());
    }

    public void copyProxyProperties(Object from, Object to) {
        // Both objects must be tab strip proxies. Otherwise nothing is copied, and a message
        // naming both runtime classes is passed to T.raceError.
        if ((from instanceof GuiTabStripProxyI) && (to instanceof GuiTabStripProxyI)) {
            copyProxyProperties((GuiTabStripProxyI)from, (GuiTabStripProxyI)to);
        } else {
            T.raceError("GuiTabStripImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
        }
    }

    public static void copyProxyProperties(GuiTabStripProxyI from, GuiTabStripProxyI to) {
        GuiVContainerImplInfo.copyProxyProperties(from, to);
        to.setTabAreaVisible(from.isTabAreaVisible());
    }
}
