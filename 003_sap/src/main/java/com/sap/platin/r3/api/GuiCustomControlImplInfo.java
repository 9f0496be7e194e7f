package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation info for GuiCustomControl, which adds nothing over GuiVContainerImplInfo except
 * its type data.
 */
public class GuiCustomControlImplInfo extends GuiVContainerImplInfo
{

    /**
     * Cached BeanInfo of GuiCustomControlAutoI, created lazily.
     */
    private BeanInfo mBeanInfo = null;

    /**
     * Returns the type of this. The type is used mainly to create a new
     * instance of this type.
     */
    public String getTypeName()
    {
        // Type name used to create new instances.
        return "GuiCustomControl";
    }

    /**
     * Returns the type id for this class.
     */
    public String getTypeId()
    {
        // Short id of this type.
        return "cntl";
    }

    /**
     * Returns information about the class.
     */
    public Class<?> getImplementationClass()
        throws ClassNotFoundException
    {
        // Loaded by name at run time.
        return Class.forName("com.sap.platin.r3.cet.GuiCustomControl");
    }

    /**
     * Returns the reference class that has the automation methods
     */
    private Class<?> getAutomationInterfaceClass()
    {
        // An empty interface, so all descriptors found here are inherited.
        return GuiCustomControlAutoI.class;
    }

    /**
     * See MethodDescriptor in java.beans
     */
    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException
    {
        // Result order is this level, then the GuiVContainerImplInfo chain.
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
        // These entries repeat the super levels' ones; no duplicate check is made.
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
        // Uses the same cached BeanInfo as the method path.
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        if (descriptorArray != null)
            for (int i = 0; i < descriptorArray.length; i++)
                propertyDescriptors.addElement(descriptorArray[i]);
        // Super properties follow this level's.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    /**
     * Sets the default values of the properties
     */
    public void initDefaultProperties(Object instance)
    {
        // Throws ClassCastException unless the instance implements GuiCustomControlAutoI.
        initDefaultProperties((GuiCustomControlAutoI) instance);
    }

    /**
     * Sets the default values of the properties
     */
    public static void initDefaultProperties(GuiCustomControlAutoI instance)
    {
        // Only the super level's defaults apply.
        GuiVContainerImplInfo.initDefaultProperties(instance);
    }

    /**
     * Copies all default properties and property values from "from" to "to".
     */
    public void copyDefaultProperties(Object from, Object to)
    {
        // Both arguments must implement GuiCustomControlAutoI.
        copyDefaultProperties((GuiCustomControlAutoI) from, (GuiCustomControlAutoI) to);
    }

    /**
     * Copies all default properties and property values from "from" to "to".
     */
    public static void copyDefaultProperties(GuiCustomControlAutoI from, GuiCustomControlAutoI to)
    {
        GuiVContainerImplInfo.copyDefaultProperties(from, to);
    }

    /**
     * Copies the proxy properties from one instance to another.
     */
    public void copyProxyProperties(Object from, Object to)
    {
        // A mismatch is traced and nothing is copied.
        if ((from instanceof GuiCustomControlProxyI) && (to instanceof GuiCustomControlProxyI)) {
            copyProxyProperties((GuiCustomControlProxyI) from, (GuiCustomControlProxyI) to);
        } else {
            T.raceError("GuiCustomControlImplInfo.copyProxyProperties() instances not from the same type: " + 
                    from.getClass() + ", " + to.getClass());
        }
    }

    /**
     * Copies the proxy properties from one instance to another.
     */
    public static void copyProxyProperties(GuiCustomControlProxyI from, GuiCustomControlProxyI to)
    {
        // Only inherited proxy properties are copied.
        GuiVContainerImplInfo.copyProxyProperties(from, to);
    }
}
