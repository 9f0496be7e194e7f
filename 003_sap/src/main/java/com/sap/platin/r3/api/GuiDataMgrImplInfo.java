/*
 * Describes the com.sap.platin.r3.dataprovider.GuiDataMgr component to the automation layer: its
 * type name, a short type id, the implementation class looked up by name, and JavaBeans method and
 * property descriptors introspected from GuiDataMgrAutoI. Each public descriptor getter fills a
 * fresh Vector through the matching append method, which adds this level's descriptors first and
 * then lets GuiComponentImplInfo append its own, before copying the Vector into an array. Both
 * append methods share one BeanInfo that is built on first use. The default-property and
 * proxy-property operations add nothing at this level and forward to GuiComponentImplInfo once the
 * arguments are cast or type-checked.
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
 * com.sap.platin.r3.dataprovider.GuiDataMgr automation implementation information class.
 *
 */
public class GuiDataMgrImplInfo extends GuiComponentImplInfo {

    // support of the BeanInfo cache --------------------------------------------
    private BeanInfo mBeanInfo = null;

    // type ----------------------------------------------------------------------

    public String getTypeName() {
        return "GuiDataMgr";
    }

    public String getTypeId() {
        return "dmgr";
    }

    /**
     * The class is looked up by its fully qualified name when this is called, so if it is absent
     * from the class path the failure shows up only here, as ClassNotFoundException to the caller.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException {
        return Class.forName("com.sap.platin.r3.dataprovider.GuiDataMgr");
    }

    // automation description ----------------------------------------------------

    /**
     * Returns the interface with the automation description.
     *
     * @return The class describing the automation description.
     */
    private Class<?> getAutomationInterfaceClass() {
        // Introspection targets this interface, not the class returned by getImplementationClass,
        // so the descriptors follow the automation contract rather than the implementation.
        return GuiDataMgrAutoI.class;
    }

    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();

        appendMethodDescriptorsTo(methodDescriptors);

        // The array is sized from the filled Vector and keeps its order. For example, 4
        // descriptors from this level plus 30 appended by the superclass give 34 entries, with
        // this level's 4 first.
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);

        return retval;
    }

    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
        // The automation interface is introspected once, and the BeanInfo is kept in the field
        // that appendPropertyDescriptorsTo also reads, so whichever append runs first fills it. If
        // getBeanInfo throws IntrospectionException, the field stays null and the next call tries
        // again.
        if(mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();

        // A null array adds nothing here, but the superclass still appends its entries.
        if(descriptorArray != null)
            for(int i = 0; i < descriptorArray.length; i++)
                methodDescriptors.addElement(descriptorArray[i]);

        // This runs after the local loop, so this type's descriptors come before whatever the
        // superclass appends.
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
        // This is the same lazy fill as in appendMethodDescriptorsTo, so one introspection serves
        // both kinds of descriptor.
        if(mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();

        if(descriptorArray != null)
            for(int i = 0; i < descriptorArray.length; i++)
                propertyDescriptors.addElement(descriptorArray[i]);

        // Superclass properties follow this level's, matching the order used for methods.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    public void initDefaultProperties(Object instance) {
        // A narrowing cast. An argument that does not implement GuiDataMgrAutoI throws
        // ClassCastException before the static overload runs.
        initDefaultProperties((GuiDataMgrAutoI)instance);
    }

    /**
     * Initializes the default properties for automation interface.
     *
     * @param instance The instance to initialized.
     */
    public static void initDefaultProperties(GuiDataMgrAutoI instance) {
        // No defaults are added at this level, so initialization is just the inherited
        // GuiComponentImplInfo step.
        GuiComponentImplInfo.initDefaultProperties(instance);
    }

    public void copyDefaultProperties(Object from, Object to) {
        copyDefaultProperties((GuiDataMgrAutoI)from, (GuiDataMgrAutoI)to);
    }

    /**
     * Copies the default properties from one automation interface to another.
     *
     * @param from The instance to copy from.
     * @param to The instance to copy to.
     */
    public static void copyDefaultProperties(GuiDataMgrAutoI from, GuiDataMgrAutoI to) {
        GuiComponentImplInfo.copyDefaultProperties(from, to);
    }

    public void copyProxyProperties(Object from, Object to) {
        // Both arguments must implement the proxy interface. Otherwise nothing is copied and
        // T.raceError receives a message naming both runtime classes. A null argument fails
        // instanceof and then throws NullPointerException while that message is built.
        if(from instanceof GuiDataMgrProxyI && to instanceof GuiDataMgrProxyI)
            copyProxyProperties((GuiDataMgrProxyI)from, (GuiDataMgrProxyI)to);
        else
            T.raceError("GuiDataMgrImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass()
                    + ", " + to.getClass());
    }

    /**
     * Copies all the properties between Proxy instances.
     *
     * @param from From instance.
     * @param to To instance.
     */
    public static void copyProxyProperties(GuiDataMgrProxyI from, GuiDataMgrProxyI to) {
        // Only what GuiComponentImplInfo copies is transferred; this level adds no proxy
        // properties.
        GuiComponentImplInfo.copyProxyProperties(from, to);
    }

}
