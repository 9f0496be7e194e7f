/*
 * Describes com.sap.platin.r3.cet.GuiDockShell to the automation layer: its type name, a short id,
 * the implementation class found by name, and JavaBeans method and property descriptors
 * introspected from GuiDockShellAutoI. The two descriptor getters build a Vector through the
 * append methods, which put this level's entries first and the entries from
 * GuiContainerShellImplInfo after them, then copy the Vector into an array. The append methods
 * share one BeanInfo that is created on first use. Default and proxy property operations
 * contribute nothing of their own and forward to GuiContainerShellImplInfo after casts or type
 * checks.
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
 * com.sap.platin.r3.cet.GuiDockShell automation implementation
 * information class.
 * 
 */
public class GuiDockShellImplInfo extends GuiContainerShellImplInfo {

    // support of the BeanInfo cache ------------------------------------------
    private BeanInfo mBeanInfo = null;

    // type -------------------------------------------------------------------

    public String getTypeName() {
        return "GuiDockShell";
    }

    public String getTypeId() {
        return "shellcont";
    }

    /**
     * The class is loaded by its fully qualified name when this is invoked, and
     * ClassNotFoundException propagates if that name cannot be found.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException {
        return Class.forName("com.sap.platin.r3.cet.GuiDockShell");
    }

    // automation description -------------------------------------------------

    /**
     * Returns the interface with the automation description.
     * 
     * @return The class describing the automation description.
     */
    private Class<?> getAutomationInterfaceClass() {
        // Introspection uses this interface rather than the implementation class, so the exposed
        // descriptors follow the automation contract.
        return GuiDockShellAutoI.class;
    }

    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();

        // The fill order is fixed: this level's descriptors first, then whatever the superclass
        // appends.
        appendMethodDescriptorsTo(methodDescriptors);

        // The array is sized from the Vector. For example, 3 local and 28 inherited descriptors
        // yield 31 entries, with the local ones at indexes 0 to 2.
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);

        return retval;
    }

    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
        // The first append call on this object, for methods or properties, introspects the
        // interface and caches the BeanInfo in the shared field. If introspection throws, the
        // field remains null and the next call repeats it.
        if(mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();

        // A null array is skipped, and the superclass still appends its descriptors afterwards.
        if(descriptorArray != null)
            for(int i = 0; i < descriptorArray.length; i++)
                methodDescriptors.addElement(descriptorArray[i]);

        // Invoking super after the loop keeps inherited descriptors behind this type's own.
        super.appendMethodDescriptorsTo(methodDescriptors);
    }

    public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException {
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<PropertyDescriptor>();

        appendPropertyDescriptorsTo(propertyDescriptors);

        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);

        return retval;
    }

    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors)
            throws IntrospectionException {
        // Lazy fill as for methods; the same cached BeanInfo supplies the properties.
        if(mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();

        if(descriptorArray != null)
            for(int i = 0; i < descriptorArray.length; i++)
                propertyDescriptors.addElement(descriptorArray[i]);

        // Inherited properties are placed after the local ones.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    public void initDefaultProperties(Object instance) {
        // This throws ClassCastException when the argument is not a GuiDockShellAutoI.
        initDefaultProperties((GuiDockShellAutoI)instance);
    }

    /**
     * Initializes the default properties for automation interface.
     * 
     * @param instance
     *                The instance to initialized.
     */
    public static void initDefaultProperties(GuiDockShellAutoI instance) {
        // No dock-shell defaults are set here; the inherited container shell defaults are the only
        // ones applied.
        GuiContainerShellImplInfo.initDefaultProperties(instance);
    }

    public void copyDefaultProperties(Object from, Object to) {
        // Both arguments are narrowed before the static copy, so the wrong type fails here.
        copyDefaultProperties((GuiDockShellAutoI)from, (GuiDockShellAutoI)to);
    }

    /**
     * Copies the default properties from one automation interface to another.
     * 
     * @param from
     *                The instance to copy from.
     * @param to
     *                The instance to copy to.
     */
    public static void copyDefaultProperties(GuiDockShellAutoI from, GuiDockShellAutoI to) {
        GuiContainerShellImplInfo.copyDefaultProperties(from, to);
    }

    public void copyProxyProperties(Object from, Object to) {
        // Both arguments must be GuiDockShellProxyI for any copy to happen. Otherwise T.raceError
        // gets the two runtime classes and nothing changes. A null argument throws
        // NullPointerException while those classes are read for the message.
        if(from instanceof GuiDockShellProxyI && to instanceof GuiDockShellProxyI)
            copyProxyProperties((GuiDockShellProxyI)from, (GuiDockShellProxyI)to);
        else
            T.raceError("GuiDockShellImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
    }

    /**
     * Copies all the properties between Proxy instances.
     * 
     * @param from
     *                From instance.
     * @param to
     *                To instance.
     */
    public static void copyProxyProperties(GuiDockShellProxyI from, GuiDockShellProxyI to) {
        // This forwards unchanged; GuiDockShell adds no proxy properties of its own to copy.
        GuiContainerShellImplInfo.copyProxyProperties(from, to);
    }

}
