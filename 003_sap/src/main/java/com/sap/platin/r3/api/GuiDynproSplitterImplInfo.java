/*
 * Describes com.sap.platin.r3.control.GuiDynproSplitter to the automation layer: its type name and
 * short id, the implementation class loaded by name, and JavaBeans descriptors introspected from
 * GuiDynproSplitterAutoI. The descriptor getters fill a Vector through the append methods, with
 * this level's entries first and the GuiVContainerImplInfo entries after them, and return it as an
 * array, using one BeanInfo built on first use. Unlike its sibling info classes, this one also
 * carries state of its own. Default initialization sets flushing and vertical after the container
 * defaults. Default copying transfers those two values, and proxy copying transfers them plus the
 * sash position.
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
 * com.sap.platin.r3.control.GuiDynproSplitter automation implementation information class.
 *
 */
public class GuiDynproSplitterImplInfo extends GuiVContainerImplInfo {

    // support of the BeanInfo cache --------------------------------------------
    private BeanInfo mBeanInfo = null;

    // type ----------------------------------------------------------------------

    public String getTypeName() {
        return "GuiDynproSplitter";
    }

    public String getTypeId() {
        return "splc";
    }

    /**
     * The class is found by name only when this is called, so a missing implementation appears as
     * ClassNotFoundException here.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException {
        return Class.forName("com.sap.platin.r3.control.GuiDynproSplitter");
    }

    // automation description ----------------------------------------------------

    /**
     * Returns the interface with the automation description.
     *
     * @return The class describing the automation description.
     */
    private Class<?> getAutomationInterfaceClass() {
        // Introspecting this interface exposes flushing and vertical as boolean properties through
        // their is/set pairs. The two-argument addAt is reported among the methods.
        return GuiDynproSplitterAutoI.class;
    }

    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();

        // The append puts local descriptors first and inherited ones after them.
        appendMethodDescriptorsTo(methodDescriptors);

        // The array is sized from the Vector. For example, 6 local and 40 inherited entries give
        // 46, with the local ones first.
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);

        return retval;
    }

    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
        // The BeanInfo is computed on the first append of either kind and then reused. An
        // IntrospectionException leaves the field null, so the next call tries again.
        if(mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();

        // A null array is skipped, and the superclass still appends its entries afterwards.
        if(descriptorArray != null)
            for(int i = 0; i < descriptorArray.length; i++)
                methodDescriptors.addElement(descriptorArray[i]);

        // Calling super last keeps the container descriptors after this type's own.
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
        // This is the same lazy initialization; methods and properties come from one BeanInfo.
        if(mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();

        if(descriptorArray != null)
            for(int i = 0; i < descriptorArray.length; i++)
                propertyDescriptors.addElement(descriptorArray[i]);

        // Inherited container properties follow the splitter's own.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    public void initDefaultProperties(Object instance) {
        // This throws ClassCastException when the argument is not a GuiDynproSplitterAutoI.
        initDefaultProperties((GuiDynproSplitterAutoI)instance);
    }

    /**
     * Initializes the default properties for automation interface.
     *
     * @param instance The instance to initialized.
     */
    public static void initDefaultProperties(GuiDynproSplitterAutoI instance) {
        // The container defaults run first, so the splitter values below are set after anything
        // the superclass sets.
        GuiVContainerImplInfo.initDefaultProperties(instance);

        // Both flags start at their interface defaults, which are false.
        instance.setFlushing(GuiDynproSplitterAutoI.DEFAULT_FLUSHING);
        instance.setVertical(GuiDynproSplitterAutoI.DEFAULT_VERTICAL);
    }

    public void copyDefaultProperties(Object from, Object to) {
        copyDefaultProperties((GuiDynproSplitterAutoI)from, (GuiDynproSplitterAutoI)to);
    }

    /**
     * Copies the default properties from one automation interface to another.
     *
     * @param from The instance to copy from.
     * @param to The instance to copy to.
     */
    public static void copyDefaultProperties(GuiDynproSplitterAutoI from, GuiDynproSplitterAutoI to) {
        // Container properties are copied before the splitter's own two flags.
        GuiVContainerImplInfo.copyDefaultProperties(from, to);

        // The sash position is not copied here, because GuiDynproSplitterAutoI declares
        // setSashPosition but no getter to read it from the source.
        to.setFlushing(from.isFlushing());
        to.setVertical(from.isVertical());
    }

    public void copyProxyProperties(Object from, Object to) {
        // The copy happens only when both arguments are GuiDynproSplitterProxyI. Otherwise
        // T.raceError receives both class names and nothing changes. A null argument throws
        // NullPointerException while the message is built.
        if(from instanceof GuiDynproSplitterProxyI && to instanceof GuiDynproSplitterProxyI)
            copyProxyProperties((GuiDynproSplitterProxyI)from, (GuiDynproSplitterProxyI)to);
        else
            T.raceError("GuiDynproSplitterImplInfo.copyProxyProperties() instances not from the same type: "
                    + from.getClass() + ", " + to.getClass());
    }

    /**
     * Copies all the properties between Proxy instances.
     *
     * @param from From instance.
     * @param to To instance.
     */
    public static void copyProxyProperties(GuiDynproSplitterProxyI from, GuiDynproSplitterProxyI to) {
        // Inherited container proxy properties are copied first.
        GuiVContainerImplInfo.copyProxyProperties(from, to);

        to.setFlushing(from.isFlushing());
        to.setVertical(from.isVertical());
        // Only the proxy interface declares getSashPosition, so this path, unlike
        // copyDefaultProperties, carries the sash position across.
        to.setSashPosition(from.getSashPosition());
    }

}
