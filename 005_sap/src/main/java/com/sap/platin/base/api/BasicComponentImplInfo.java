/*
 * Describes the root scripting component type for introspection. It reports a type name and ID,
 * loads the implementation class by name, and lists the bean method and property descriptors of
 * BasicComponentAutoI. Subclasses override the protected append methods to add their own
 * interface's descriptors and then call these, so the most derived interface's entries come first
 * and this class's entries come last. The default-property and proxy-property hooks are empty here
 * and form the end of the static call chain that the subclasses build.
 */
package com.sap.platin.base.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class BasicComponentImplInfo implements GuiImplInfoI {

    /**
     * Caches the introspection of BasicComponentAutoI only. The field is private, so each subclass
     * keeps its own cache for its own interface. Whichever append method runs first fills it.
     */
    private BeanInfo mBeanInfo = null;

    public String getTypeName() {
        return "BasicComponent";
    }

    public String getTypeId() {
        // Returns the four-character string "null", not a null reference.
        return "null";
    }

    public Class<?> getImplementationClass() throws ClassNotFoundException {
        return Class.forName("com.sap.platin.base.cfw.BasicComponent");
    }

    /**
     * This method is private, so it is not overridden. The append methods here always introspect
     * BasicComponentAutoI, even when a subclass reaches them through super.
     */
    private Class<?> getAutomationInterfaceClass() {
        return BasicComponentAutoI.class;
    }

    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        // Create a vector to hold the methods
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();

        // Virtual dispatch runs the override of the runtime class here, so a subclass instance
        // gets every level of its hierarchy.
        appendMethodDescriptorsTo(methodDescriptors);

        // Put the vector in an array
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);
        return retval;
    }

    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors)
        throws IntrospectionException
    {
        if (mBeanInfo == null) {
            // Get the BeanInfo for this component
            mBeanInfo = java.beans.Introspector.getBeanInfo(
                getAutomationInterfaceClass());
        }
        // Entries are appended in the order the introspector returns them. Nothing removes entries
        // that are already in the vector.
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if (descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }
    }

    public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException {
        // Create a vector to hold the properties
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();

        appendPropertyDescriptorsTo(propertyDescriptors);

        // Put the vector in an array
        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);
        return retval;
    }

    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors)
        throws IntrospectionException
    {
        if (mBeanInfo == null) {
            // Get the BeanInfo for this component
            mBeanInfo = java.beans.Introspector.getBeanInfo(
                getAutomationInterfaceClass());
        }
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        if (descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                propertyDescriptors.addElement(descriptorArray[i]);
            }
        }
    }

    public void initDefaultProperties(Object instance) {
        // The cast makes the static overload below the most specific match. Without it, the call
        // would resolve to this same method and recurse.
        initDefaultProperties( (BasicComponentAutoI) instance);
    } // initDefaultProperties(Object)

    // initialize default properties in a new instance of the component
    public static void initDefaultProperties(BasicComponentAutoI instance) {
    } // initDefaultProperties(BasicComponentAutoI)

    public void copyDefaultProperties(Object from, Object to) {
        copyDefaultProperties( (BasicComponentAutoI) from, (BasicComponentAutoI) to);
    } // copyDefaultProperties(Object,Object)

    // copy default properties from one instance to another
    public static void copyDefaultProperties(BasicComponentAutoI from, BasicComponentAutoI to) {
    } // copyDefaultProperties(BasicComponentAutoI,BasicComponentAutoI)

    public void copyProxyProperties(Object from, Object to) {
        if (from instanceof BasicComponentProxyI  &&
            to instanceof BasicComponentProxyI) {
            copyProxyProperties((BasicComponentProxyI)from,
                (BasicComponentProxyI)to);
        }
        else {
            // A null argument fails both instanceof tests and lands here, where calling getClass()
            // on it throws NullPointerException.
            T.raceError("BasicComponentImplInfo.copyProxyProperties() " +
                "instances not from the same type: " +
                from.getClass() + ", " + to.getClass());
        }
    }

    /**
     * This method is empty; the subclass proxy copies end their chains by calling it.
     */
    public static void copyProxyProperties(BasicComponentProxyI from,
        BasicComponentProxyI to)
    {
    }

}
