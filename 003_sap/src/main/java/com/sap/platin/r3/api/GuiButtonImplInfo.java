package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation info class for the GuiButton.
 */
public class GuiButtonImplInfo extends GuiVComponentImplInfo {

    /**
     * Cached bean info for GuiButtonAutoI, created on first use by either append method and shared
     * by both. Access is unsynchronized.
     */
    private BeanInfo mBeanInfo = null;

    public GuiButtonImplInfo() {
    }

    /**
     * Returns the type name.
     */
    public String getTypeName() {
        return "GuiButton";
    }

    /**
     * Returns the type identifier.
     */
    public String getTypeId() {
        return "btn";
    }

    /**
     * Returns the implementation class.
     * @exception ClassNotFoundException is thrown, if the class cannot be found. 
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException {
        // The control class is resolved by name at run time, so an absent class surfaces only as
        // ClassNotFoundException from this call.
        return Class.forName("com.sap.platin.r3.control.GuiButton");
    }

    private Class<?> getAutomationInterfaceClass() { 
        return GuiButtonAutoI.class;
    }

    /**
     * Gets the full method implementation descriptor for this type.
     */
    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        // The result array holds this type's descriptors first, followed by those of the
        // superclass chain.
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
            // If introspection throws, the cache stays null and the next call retries it.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if(null != descriptorArray) {
            for(int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }
        // Parent entries must come after this level's entries to keep subclass-first ordering.
        // Entries reported by both levels are not removed.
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
        // This is the same lazy cache as the method path, so introspection happens at most once
        // per successful call.
        if(null == mBeanInfo) {
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        if(null != descriptorArray) {
            for(int i = 0; i < descriptorArray.length; i++) {
                propertyDescriptors.addElement(descriptorArray[i]);
            }
        }
        // Inherited properties follow the button's own properties in the output.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    /**
     * Initializes the values in the given instance.
     * The given instance must be of the same type.
     */
    public void initDefaultProperties(Object aInstance) {
        // A wrong argument type throws ClassCastException here rather than being traced.
        initDefaultProperties((GuiButtonAutoI)aInstance);
    }

    /**
     * Static variant to initiate default values.
     */
    public static void initDefaultProperties(GuiButtonAutoI aInstance) {
        // Inherited defaults are set first and the button fields afterwards. A parent that also
        // wrote icon or accelerator would therefore be overridden here.
        GuiVComponentImplInfo.initDefaultProperties(aInstance);
        // The default icon is the empty string, which stands for no icon name.
        aInstance.setIcon(GuiButtonAutoI.DEFAULT_ICON);
        // The default accelerator is 0.
        aInstance.setAccelerator(GuiButtonAutoI.DEFAULT_ACCELERATOR);
    }

    /**
     * Copies the default properties of the given instances.
     * @param aFromInstance is the instance to copy.
     * @param aToInstance is the instance to write.
     * The given instances must be of the same type.
     */
    public void copyDefaultProperties(Object aFromInstance, Object aToInstance) {
        // Both casts throw ClassCastException on a mismatch.
        copyDefaultProperties((GuiButtonAutoI)aFromInstance,(GuiButtonAutoI)aToInstance);
    }

    /**
     * Static variant to copy default values.
     */
    public static void copyDefaultProperties(GuiButtonAutoI aFromInstance, GuiButtonAutoI aToInstance) {
        // The parent copy runs before the button-specific fields so that these fields win if both
        // levels set them.
        GuiVComponentImplInfo.copyDefaultProperties(aFromInstance,aToInstance);
        aToInstance.setIcon(aFromInstance.getIcon());
        aToInstance.setAccelerator(aFromInstance.getAccelerator());
    }

    /**
     * Copies the proxy properties of the given instances.
     * @param aFromInstance is the instance to copy.
     * @param aToInstance is the instance to write.
     * The given instances must be of the same type.
     */
    public void copyProxyProperties(Object aFromInstance, Object aToInstance) {
        // A mismatch only traces an error and copies nothing. A null argument throws
        // NullPointerException while the message is being built.
        if(aFromInstance instanceof GuiButtonProxyI && aToInstance instanceof GuiButtonProxyI) {
            copyProxyProperties((GuiButtonProxyI)aFromInstance,(GuiButtonProxyI)aToInstance);
        } else {
            T.raceError("GuiButtonImplInfo.copyProxyProperties() instances not from the same type: " + aFromInstance.getClass() + ", " + aToInstance.getClass());
        }
    }

    /**
     * Static variant to copy proxy values.
     */
    public static void copyProxyProperties(GuiButtonProxyI aFromInstance, GuiButtonProxyI aToInstance) {
        // Base proxy values are copied first, then icon and accelerator.
        GuiVComponentImplInfo.copyProxyProperties(aFromInstance,aToInstance);
        aToInstance.setIcon(aFromInstance.getIcon());
        aToInstance.setAccelerator(aFromInstance.getAccelerator());
    }

}
