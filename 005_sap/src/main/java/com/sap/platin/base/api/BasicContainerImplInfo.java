/*
 * Extends the component type description to containers by listing the descriptors of
 * BasicContainerAutoI ahead of those gathered by the parent class. Each append method adds this
 * level's interface entries and then calls super, so the result holds container entries followed
 * by component entries. The default-property and proxy-property methods narrow their arguments to
 * container types and delegate to the parent's static versions, which are empty.
 */
package com.sap.platin.base.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class BasicContainerImplInfo extends BasicComponentImplInfo {

    /**
     * This field is separate from the parent's private field of the same name and holds only the
     * introspection of BasicContainerAutoI.
     */
    private BeanInfo mBeanInfo = null;

    public String getTypeName() {
        return "BasicContainer";
    }

    public String getTypeId() {
        return "null";
    }

    public Class<?> getImplementationClass() throws ClassNotFoundException {
        return Class.forName("com.sap.platin.base.cfw.BasicContainer");
    }

    /**
     * Being private, this does not replace the parent's version, so super's append methods still
     * introspect BasicComponentAutoI.
     */
    private Class<?> getAutomationInterfaceClass() {
        return BasicContainerAutoI.class;
    }

    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        // Create a vector to hold the methods
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();

        // Dispatches to the runtime class's override; for this class it yields container entries,
        // then component entries.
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
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if (descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }

        // This call must follow the loop to keep the derived-first order. Moving it up would put
        // component entries before container entries.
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

        // The same order rule as for methods applies: this level's properties come first, then the
        // parent's.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    public void initDefaultProperties(Object instance) {
        // Casting to BasicContainerAutoI makes the static overload below the most specific match,
        // so the call does not recurse. A non-container argument throws ClassCastException.
        initDefaultProperties( (BasicContainerAutoI) instance);
    } // initDefaultProperties(Object)

    // initialize default properties in a new instance of the component
    public static void initDefaultProperties(BasicContainerAutoI instance) {
        // Applies the component-level defaults; containers add none of their own.
        BasicComponentImplInfo.initDefaultProperties(instance);
    } // initDefaultProperties(BasicContainerAutoI)

    public void copyDefaultProperties(Object from, Object to) {
        copyDefaultProperties( (BasicContainerAutoI) from, (BasicContainerAutoI) to);
    } // copyDefaultProperties(Object,Object)

    // copy default properties from one instance to another
    public static void copyDefaultProperties(BasicContainerAutoI from, BasicContainerAutoI to) {
        BasicComponentImplInfo.copyDefaultProperties(from, to);
    } // copyDefaultProperties(BasicContainerAutoI,BasicContainerAutoI)

    public void copyProxyProperties(Object from, Object to) {
        // Both arguments must be container proxies. A pair in which either object is only a
        // component proxy is rejected here rather than copied at the component level.
        if (from instanceof BasicContainerProxyI  &&
            to instanceof BasicContainerProxyI) {
            copyProxyProperties((BasicContainerProxyI)from,
                (BasicContainerProxyI)to);
        }
        else {
            T.raceError("BasicContainerImplInfo.copyProxyProperties() " +
                "instances not from the same type: " +
                from.getClass() + ", " + to.getClass());
        }
    }

    public static void copyProxyProperties(BasicContainerProxyI from,
        BasicContainerProxyI to)
    {
        // The upcasts always succeed because BasicContainerProxyI extends BasicComponentProxyI.
        BasicComponentImplInfo.copyProxyProperties(
            (BasicComponentProxyI)from, (BasicComponentProxyI)to);
    }

}
