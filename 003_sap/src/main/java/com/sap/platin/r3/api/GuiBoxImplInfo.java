package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation info class for the GuiBox.
 */
public class GuiBoxImplInfo extends GuiVComponentImplInfo {

    /**
     * Cached bean info for the automation interface, filled lazily on the first append call and
     * reused afterwards. It is unsynchronized, so two threads may each introspect once, but both
     * store an equivalent result.
     */
    private BeanInfo mBeanInfo = null;

    public GuiBoxImplInfo() {
    }

    /**
     * Returns the type name.
     */
    public String getTypeName() {
        return "GuiBox";
    }

    /**
     * Returns the type identifier.
     */
    public String getTypeId() {
        return "box";
    }

    /**
     * Returns the implementation class.
     * @exception ClassNotFoundException is thrown, if the class cannot be found. 
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException {
        // The class is looked up by name at run time, so this file has no compile-time dependency
        // on the control package. A missing class shows up only here, as ClassNotFoundException.
        return Class.forName("com.sap.platin.r3.control.GuiBox");
    }

    private Class<?> getAutomationInterfaceClass() { 
        return GuiBoxAutoI.class;
    }

    /**
     * Gets the full method implementation descriptor for this type.
     */
    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        // The list is filled from this type first and then from each superclass, so the array
        // lists this type's entries before inherited ones.
        Vector<MethodDescriptor> methodDescriptors = new Vector<>();
        appendMethodDescriptorsTo(methodDescriptors);
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);
        return retval;
    }

    /**
     * Appends the full method implementation descriptor for this type to the vector.
     * @param methodDescriptors is the vector to append the method descriptor to. 
     * @exception IntrospectionException if bean info cannot be created.
     */
    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
        if(null == mBeanInfo) {
            // A failure here propagates as IntrospectionException and leaves the cache null, so
            // the next call tries again.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        // If the bean info reports no descriptors, this level adds nothing, but the superclass
        // entries are still appended.
        if(null != descriptorArray) {
            for(int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }
        // This call comes after the local loop so that subclass entries keep their place ahead of
        // parent ones. No duplicate check is made, so a method that both levels report can appear
        // twice.
        super.appendMethodDescriptorsTo(methodDescriptors);
    }

    /**
     * Gets the full property descriptor for this type.
     * @exception IntrospectionException if bean info cannot be created.
     */
    public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException {
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<>();
        appendPropertyDescriptorsTo(propertyDescriptors);
        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);
        return retval;
    }

    /**
     * Appends the full property descriptor for this type to the vector.
     * @param propertyDescriptors is the vector to append the property descriptor to. 
     * @exception IntrospectionException if bean info cannot be created.
     */
    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors) throws IntrospectionException {
        // This shares the cache with the method path, so whichever append runs first does the
        // introspection for both.
        if(null == mBeanInfo) {
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        if(null != descriptorArray) {
            for(int i = 0; i < descriptorArray.length; i++) {
                propertyDescriptors.addElement(descriptorArray[i]);
            }
        }
        // Parent properties are appended after this type's properties, and no duplicates are
        // removed.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    /**
     * Initializes the values in the given instance.
     * The given instance must be of the same type.
     */
    public void initDefaultProperties(Object aInstance) {
        // A non-box argument fails here with ClassCastException, because there is no instanceof
        // check as there is in copyProxyProperties.
        initDefaultProperties((GuiBoxAutoI)aInstance);
    }

    /**
     * Static variant to initiate default values.
     */
    public static void initDefaultProperties(GuiBoxAutoI aInstance) {
        // A box adds no properties of its own, so only the inherited defaults are set.
        GuiVComponentImplInfo.initDefaultProperties(aInstance);
    }

    /**
     * Copies the default properties of the given instances.
     * @param aFromInstance is the instance to copy.
     * @param aToInstance is the instance to write.
     * The given instances must be of the same type.
     */
    public void copyDefaultProperties(Object aFromInstance, Object aToInstance) {
        // Both casts throw ClassCastException on a mismatched type instead of reporting an error
        // through the trace.
        copyDefaultProperties((GuiBoxAutoI)aFromInstance,(GuiBoxAutoI)aToInstance);
    }

    /**
     * Static variant to copy default values.
     */
    public static void copyDefaultProperties(GuiBoxAutoI aFromInstance, GuiBoxAutoI aToInstance) {
        GuiVComponentImplInfo.copyDefaultProperties(aFromInstance,aToInstance);
    }

    /**
     * Copies the proxy properties of the given instances.
     * @param aFromInstance is the instance to copy.
     * @param aToInstance is the instance to write.
     * The given instances must be of the same type.
     */
    public void copyProxyProperties(Object aFromInstance, Object aToInstance) {
        // A type mismatch is reported through the trace and nothing is copied; no exception is
        // thrown. A null argument fails the instanceof test and then throws NullPointerException
        // in the getClass call of the message.
        if(aFromInstance instanceof GuiBoxProxyI && aToInstance instanceof GuiBoxProxyI) {
            copyProxyProperties((GuiBoxProxyI)aFromInstance,(GuiBoxProxyI)aToInstance);
        } else {
            T.raceError("GuiBoxImplInfo.copyProxyProperties() instances not from the same type: " + aFromInstance.getClass() + ", " + aToInstance.getClass());
        }
    }

    /**
     * Static variant to copy proxy values.
     */
    public static void copyProxyProperties(GuiBoxProxyI aFromInstance, GuiBoxProxyI aToInstance) {
        // A box has no proxy properties of its own beyond the inherited ones.
        GuiVComponentImplInfo.copyProxyProperties(aFromInstance,aToInstance);
    }

}
