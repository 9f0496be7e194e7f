package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation info class for the GuiCheckBox.
 */
public class GuiCheckBoxImplInfo extends GuiToggleButtonImplInfo {

    /**
     * Cached bean info for GuiCheckBoxAutoI, created lazily on first use and shared by both append
     * methods.
     */
    private BeanInfo mBeanInfo = null;

    public GuiCheckBoxImplInfo() {
    }

    /**
     * Returns the type name.
     */
    public String getTypeName() {
        return "GuiCheckBox";
    }

    /**
     * Returns the type identifier.
     */
    public String getTypeId() {
        return "chk";
    }

    /**
     * Returns the implementation class.
     * @exception ClassNotFoundException is thrown, if the class cannot be found.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException {
        // The control class is resolved by name at run time, so a missing class fails only here,
        // with ClassNotFoundException.
        return Class.forName("com.sap.platin.r3.control.GuiCheckBox");
    }

    private Class<?> getAutomationInterfaceClass() {
        return GuiCheckBoxAutoI.class;
    }

    /**
     * Gets the full method implementation descriptor for this type.
     */
    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        // Check box entries come first, followed by toggle button entries and those of further
        // ancestors.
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
            // A failure leaves the cache null, so the next call retries.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if(null != descriptorArray) {
            for(int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }
        // Parent descriptors follow this level's descriptors. An inherited setSelected that is
        // also reported here can be listed twice.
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
        if(null == mBeanInfo) {
            // This is the same shared cache as the method path.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        if(null != descriptorArray) {
            for(int i = 0; i < descriptorArray.length; i++) {
                propertyDescriptors.addElement(descriptorArray[i]);
            }
        }
        // Toggle button properties follow the check box properties.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    /**
     * Initializes the values in the given instance.
     * The given instance must be of the same type.
     */
    public void initDefaultProperties(Object aInstance) {
        // A wrong argument type throws ClassCastException.
        initDefaultProperties((GuiCheckBoxAutoI)aInstance);
    }

    /**
     * Static variant to initiate default values.
     */
    public static void initDefaultProperties(GuiCheckBoxAutoI aInstance) {
        // A check box sets no defaults of its own; selection state comes from the parent defaults.
        GuiToggleButtonImplInfo.initDefaultProperties(aInstance);
    }

    /**
     * Copies the default properties of the given instances.
     * @param aFromInstance is the instance to copy.
     * @param aToInstance is the instance to write.
     * The given instances must be of the same type.
     */
    public void copyDefaultProperties(Object aFromInstance, Object aToInstance) {
        // Both casts throw ClassCastException on a mismatch.
        copyDefaultProperties((GuiCheckBoxAutoI)aFromInstance,(GuiCheckBoxAutoI)aToInstance);
    }

    /**
     * Static variant to copy default values.
     */
    public static void copyDefaultProperties(GuiCheckBoxAutoI aFromInstance, GuiCheckBoxAutoI aToInstance) {
        // Selection is not copied here. Only the proxy copy handles it, because the automation
        // interface declares setSelected but no getter.
        GuiToggleButtonImplInfo.copyDefaultProperties(aFromInstance,aToInstance);
    }

    /**
     * Copies the proxy properties of the given instances.
     * @param aFromInstance is the instance to copy.
     * @param aToInstance is the instance to write.
     * The given instances must be of the same type.
     */
    public void copyProxyProperties(Object aFromInstance, Object aToInstance) {
        // A mismatch traces an error and copies nothing. A null argument throws
        // NullPointerException.
        if(aFromInstance instanceof GuiCheckBoxProxyI && aToInstance instanceof GuiCheckBoxProxyI) {
            copyProxyProperties((GuiCheckBoxProxyI)aFromInstance,(GuiCheckBoxProxyI)aToInstance);
        } else {
            T.raceError("GuiCheckBoxImplInfo.copyProxyProperties() instances not from the same type: " + aFromInstance.getClass() + ", " + aToInstance.getClass());
        }
    }

    /**
     * Static variant to copy proxy values.
     */
    public static void copyProxyProperties(GuiCheckBoxProxyI aFromInstance, GuiCheckBoxProxyI aToInstance) {
        GuiToggleButtonImplInfo.copyProxyProperties(aFromInstance,aToInstance);
        // Selection is copied after the toggle button values, so this value wins if the parent
        // also sets it.
        aToInstance.setSelected(aFromInstance.isSelected());
    }

}
