package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Implementation info class for GuiContainerShell. The idea is that the implementation 
 * class returns an instance of this class holding the type, class and behavior 
 * (method and property) information.
 */
public class GuiContainerShellImplInfo 
    extends GuiShellImplInfo
{
    /**
     * Cached BeanInfo of GuiContainerShellAutoI, created lazily.
     */
    private BeanInfo mBeanInfo = null;

    /**
     * Returns the type of this. The type is used mainly to create a new
     * instance of this type.
     */
    public String getTypeName()
    {
        // Type name used to create new instances; it must not clash with others.
        return "GuiContainerShell";
    }

    /**
     * Returns the type id for this class.
     */
    public String getTypeId()
    {
        // Short id of this type.
        return "shellcont";
    }

    /**
     * Returns information about the class.
     */
    public Class<?> getImplementationClass()
        throws ClassNotFoundException
    {
        // Resolved at call time; a missing class yields ClassNotFoundException.
        return Class.forName("com.sap.platin.r3.cet.GuiContainerShell");
    }

    /**
     * Returns the reference class that has the automation methods
     */
    private Class<?> getAutomationInterfaceClass()
    {
        // This interface declares nothing of its own, so every descriptor found here is inherited.
        return GuiContainerShellAutoI.class;
    }

    /**
     * See MethodDescriptor in java.beans
     */
    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException
    {
        // This level comes first, then the GuiShellImplInfo chain.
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
        // Since the interface only inherits, these entries repeat those added by the super levels.
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if (descriptorArray != null)
            for (int i = 0; i < descriptorArray.length; i++)
                methodDescriptors.addElement(descriptorArray[i]);
        // Super descriptors follow this level's.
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
        // Shares the cache with the method descriptor path.
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        if (descriptorArray != null)
            for (int i = 0; i < descriptorArray.length; i++)
                propertyDescriptors.addElement(descriptorArray[i]);
        // Super properties are appended after, duplicates kept.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    /**
     * Sets the default values of the properties
     */
    public void initDefaultProperties(Object instance)
    {
        // Throws ClassCastException unless the instance implements GuiContainerShellAutoI.
        initDefaultProperties((GuiContainerShellAutoI) instance);
    }

    /**
     * Sets the default values of the properties
     */
    public static void initDefaultProperties(GuiContainerShellAutoI instance)
    {
        // No defaults beyond those of GuiShellImplInfo.
        GuiShellImplInfo.initDefaultProperties(instance);
    }

    /**
     * Copies all default properties and property values from "from" to "to".
     */
    public void copyDefaultProperties(Object from, Object to)
    {
        // Both arguments must implement GuiContainerShellAutoI.
        copyDefaultProperties((GuiContainerShellAutoI) from, (GuiContainerShellAutoI) to);
    }

    /**
     * Copies all default properties and property values from "from" to "to".
     */
    public static void copyDefaultProperties(GuiContainerShellAutoI from, GuiContainerShellAutoI to)
    {
        GuiShellImplInfo.copyDefaultProperties(from, to);
    }

    /**
     * Copies the proxy properties from one instance to another.
     */
    public void copyProxyProperties(Object from, Object to)
    {
        // A mismatch is traced and skipped; a null argument throws NullPointerException in the
        // trace.
        if ((from instanceof GuiContainerShellProxyI) && (to instanceof GuiContainerShellProxyI)) {
            copyProxyProperties((GuiContainerShellProxyI) from, (GuiContainerShellProxyI) to);
        } else {
            T.raceError("GuiContainerShellImplInfo.copyProxyProperties() instances not from the same type: " + 
                    from.getClass() + ", " + to.getClass());
        }
    }

    /**
     * Copies the proxy properties from one instance to another.
     */
    public static void copyProxyProperties(GuiContainerShellProxyI from, GuiContainerShellProxyI to)
    {
        // No shell container proxy properties of its own.
        GuiShellImplInfo.copyProxyProperties(from, to);
    }
}
