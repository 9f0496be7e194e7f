package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation info class for GuiContainer. The idea is that the implementation 
 * class returns an instance of this class holding the type, class and behavior 
 * (method and property) information.
 */
public class GuiContainerImplInfo
extends GuiComponentImplInfo
{
    /**
     * Cached BeanInfo of GuiContainerAutoI, built once on first use.
     */
    private BeanInfo mBeanInfo = null;

    /**
     * Returns the type of this. The type is used mainly to create a new
     * instance of this type.
     */
    public String getTypeName()
    {
        // Type name used to create new instances; it must be unique.
        return "GuiContainer";
    }

    /**
     * Returns the type id for this class.
     */
    public String getTypeId()
    {
        // Short id of this type.
        return "cnt";
    }

    /**
     * Returns information about the class.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException
    {
        // Loaded by name, so errors appear only at run time.
        return Class.forName("com.sap.platin.r3.cfw.GuiContainer");
    }

    /**
     * Returns the reference class that has the automation methods
     */
    private Class<?> getAutomationInterfaceClass()
    {
        // Introspecting this interface also reports the inherited GuiComponentAutoI members.
        return GuiContainerAutoI.class;
    }

    /**
     * See MethodDescriptor in java.beans
     */
    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException
    {
        // Order is this level first, then GuiComponentImplInfo, then the base.
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();
        appendMethodDescriptorsTo(methodDescriptors);
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);
        return retval;
    }

    /** 
     * Puts the method description from this and its super classes
     * in the given vector.
     *
     * @param methodDescriptors The vector to put the descriptions in.
    */
    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors)
        throws IntrospectionException
    {
        if (mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        // Entries already reported for GuiComponentAutoI are added again by the super call; no
        // filtering is done.
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if (descriptorArray != null)
            for (int i = 0; i < descriptorArray.length; i++)
                methodDescriptors.addElement(descriptorArray[i]);
        // Super descriptors are appended after this level's.
        super.appendMethodDescriptorsTo(methodDescriptors);
    }

    /**
     * See PropertyDescriptor in java.beans
     */
    public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException
    {
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();
        appendPropertyDescriptorsTo(propertyDescriptors);
        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);
        return retval;
    }

    /** 
     * Puts the property description from this and its super classes
     * in the given vector.
     *
     * @param propertyDescriptors The vector to put the descriptions in.
     */
    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors)
        throws IntrospectionException
    {
        if (mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        // The same cached BeanInfo serves properties and methods.
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        if (descriptorArray != null)
            for (int i = 0; i < descriptorArray.length; i++)
                propertyDescriptors.addElement(descriptorArray[i]);
        // Super properties are appended after this level's, duplicates kept.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    /**
     * Sets the default values of the properties
     */
    public void initDefaultProperties(Object instance)
    {
        // Throws ClassCastException unless the instance implements GuiContainerAutoI.
        initDefaultProperties((GuiContainerAutoI) instance);
    }

    /**
     * Sets the default values of the properties
     */
    public static void initDefaultProperties(GuiContainerAutoI instance)
    {
        // No container specific defaults; only those of the super level.
        GuiComponentImplInfo.initDefaultProperties(instance);
    }

    /**
     * Copies all default properties and property values from "from" to "to".
     */
    public void copyDefaultProperties(Object from, Object to)
    {
        // Both arguments must implement GuiContainerAutoI.
        copyDefaultProperties((GuiContainerAutoI) from, (GuiContainerAutoI) to);
    }

    /**
     * Copies all default properties and property values from "from" to "to".
     */
    public static void copyDefaultProperties(GuiContainerAutoI from, GuiContainerAutoI to)
    {
        GuiComponentImplInfo.copyDefaultProperties(from, to);
    }

    /**
     * Copies the proxy properties from one instance to another.
     */
    public void copyProxyProperties(Object from, Object to)
    {
        // A type mismatch is only traced; nothing is copied and no exception reaches the caller.
        if ((from instanceof GuiContainerProxyI) && (to instanceof GuiContainerProxyI)) {
            copyProxyProperties((GuiContainerProxyI) from, (GuiContainerProxyI) to);
        } else {
            T.raceError("GuiContainerImplInfo.copyProxyProperties() instances not from the same type: " + 
                    from.getClass() + ", " + to.getClass());
        }
    }

    /**
     * Copies the proxy properties from one instance to another.
     */
    public static void copyProxyProperties(GuiContainerProxyI from, GuiContainerProxyI to)
    {
        // Only inherited proxy properties exist at this level.
        GuiComponentImplInfo.copyProxyProperties(from, to);
    }
}
