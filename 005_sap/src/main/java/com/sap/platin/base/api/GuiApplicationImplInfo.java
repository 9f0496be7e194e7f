/*
 * Describes the application type, whose chain runs from application to container to component.
 * Each append method adds its own interface's entries before calling super, so descriptor lists
 * start with GuiApplicationAutoI's entries, then the container's, then the component's. The
 * application adds no default or proxy properties of its own; its static hooks narrow the
 * arguments and pass them down to the container versions.
 */
package com.sap.platin.base.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class GuiApplicationImplInfo extends BasicContainerImplInfo {

    /**
     * Holds the introspection of GuiApplicationAutoI only. Whichever append method runs first
     * fills it, and it is kept for the life of this info object.
     */
    private BeanInfo mBeanInfo = null;

    public String getTypeName() {
        return "GuiApplication";
    }

    public String getTypeId() {
        // Unlike its two ancestors, which return the string "null", this type reports a real ID.
        return "app";
    }

    public Class<?> getImplementationClass() throws ClassNotFoundException {
        // The class is resolved by name on each call, so a missing class surfaces as
        // ClassNotFoundException here rather than when this info class loads.
        return Class.forName("com.sap.platin.base.application.GuiApplication");
    }

    private Class<?> getAutomationInterfaceClass() {
        return GuiApplicationAutoI.class;
    }

    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        // Create a vector to hold the methods
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();

        // For an application, the array holds application entries, then container entries, then
        // component entries.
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
        // A null array counts as no entries, and the parent's entries are still added afterwards.
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if (descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }

        super.appendMethodDescriptorsTo(methodDescriptors);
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

        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    public void initDefaultProperties(Object instance) {
        // A non-application argument throws ClassCastException. The cast also selects the static
        // overload, so the call does not recurse.
        initDefaultProperties( (GuiApplicationAutoI) instance);
    } // initDefaultProperties(Object)

    // initialize default properties in a new instance of the component
    public static void initDefaultProperties(GuiApplicationAutoI instance) {
        // Nothing else is set, so an application starts with exactly the defaults of its
        // ancestors.
        BasicContainerImplInfo.initDefaultProperties(instance);
    } // initDefaultProperties(GuiApplicationAutoI)

    public void copyDefaultProperties(Object from, Object to) {
        copyDefaultProperties( (GuiApplicationAutoI) from, (GuiApplicationAutoI) to);
    } // copyDefaultProperties(Object,Object)

    // copy default properties from one instance to another
    public static void copyDefaultProperties(GuiApplicationAutoI from, GuiApplicationAutoI to) {
        BasicContainerImplInfo.copyDefaultProperties(from, to);
    } // copyDefaultProperties(GuiApplicationAutoI,GuiApplicationAutoI)

    public void copyProxyProperties(Object from, Object to) {
        // Both objects must be application proxies. Otherwise nothing is copied, and the two
        // runtime classes are passed to T.raceError.
        if (from instanceof GuiApplicationProxyI  &&
            to instanceof GuiApplicationProxyI) {
            copyProxyProperties((GuiApplicationProxyI)from,
                (GuiApplicationProxyI)to);
        }
        else {
            T.raceError("GuiApplicationImplInfo.copyProxyProperties() " +
                "instances not from the same type: " +
                from.getClass() + ", " + to.getClass());
        }
    }

    public static void copyProxyProperties(GuiApplicationProxyI from,
        GuiApplicationProxyI to)
    {
        // Hands both proxies to the container level, which in turn hands them to the empty
        // component level.
        BasicContainerImplInfo.copyProxyProperties(
            (BasicContainerProxyI)from, (BasicContainerProxyI)to);
    }

}
