/*
 * Describes com.sap.platin.r3.dragdrop.GuiDragRelateMgr to the automation layer: its type name and
 * short id, the implementation class loaded by name, and JavaBeans descriptors introspected from
 * GuiDragRelateMgrAutoI, whose own member is the eight-argument setDragRelateData. The descriptor
 * getters let the append methods fill a Vector, with this level's descriptors first and the
 * GuiComponentImplInfo ones after them, then return the Vector as an array. Both append methods
 * read one BeanInfo built on first use. Default and proxy property handling adds nothing at this
 * level and forwards to GuiComponentImplInfo.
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
 * com.sap.platin.r3.dragdrop.GuiDragRelateMgr automation implementation information class.
 *
 */
public class GuiDragRelateMgrImplInfo extends GuiComponentImplInfo {

    // support of the BeanInfo cache --------------------------------------------
    private BeanInfo mBeanInfo = null;

    // type ----------------------------------------------------------------------

    public String getTypeName() {
        return "GuiDragRelateMgr";
    }

    public String getTypeId() {
        return "drgm";
    }

    /**
     * The lookup is by name at call time, so a missing implementation class is reported only
     * through ClassNotFoundException here.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException {
        return Class.forName("com.sap.platin.r3.dragdrop.GuiDragRelateMgr");
    }

    // automation description ----------------------------------------------------

    /**
     * Returns the interface with the automation description.
     *
     * @return The class describing the automation description.
     */
    private Class<?> getAutomationInterfaceClass() {
        // The descriptors come from this interface. Because setDragRelateData takes eight
        // arguments, JavaBeans introspection reports it as a method, not as a property setter.
        return GuiDragRelateMgrAutoI.class;
    }

    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        Vector<MethodDescriptor> methodDescriptors = new Vector<MethodDescriptor>();

        // The append fills the Vector with local descriptors first and inherited ones after them.
        appendMethodDescriptorsTo(methodDescriptors);

        // The array length is the Vector size. For example, 1 local descriptor plus 30 inherited
        // give 31, with the local one at index 0.
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);

        return retval;
    }

    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
        // The interface is introspected on the first append call of either kind, and the result is
        // kept for both. If getBeanInfo throws, nothing is cached and the next call retries.
        if(mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();

        // A null array adds nothing, but the superclass append still follows.
        if(descriptorArray != null)
            for(int i = 0; i < descriptorArray.length; i++)
                methodDescriptors.addElement(descriptorArray[i]);

        // Running super last keeps inherited descriptors after this type's own.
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
        // This is the same shared lazy BeanInfo as in the method append.
        if(mBeanInfo == null)
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();

        if(descriptorArray != null)
            for(int i = 0; i < descriptorArray.length; i++)
                propertyDescriptors.addElement(descriptorArray[i]);

        // Superclass properties are appended after the local ones, in the same order as for
        // methods.
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }

    public void initDefaultProperties(Object instance) {
        // A ClassCastException is raised for an argument that is not a GuiDragRelateMgrAutoI.
        initDefaultProperties((GuiDragRelateMgrAutoI)instance);
    }

    /**
     * Initializes the default properties for automation interface.
     *
     * @param instance The instance to initialized.
     */
    public static void initDefaultProperties(GuiDragRelateMgrAutoI instance) {
        // No drag-relate defaults are set here; only the inherited component defaults apply.
        GuiComponentImplInfo.initDefaultProperties(instance);
    }

    public void copyDefaultProperties(Object from, Object to) {
        // Both arguments are cast first, so an argument of the wrong type fails before any copy.
        copyDefaultProperties((GuiDragRelateMgrAutoI)from, (GuiDragRelateMgrAutoI)to);
    }

    /**
     * Copies the default properties from one automation interface to another.
     *
     * @param from The instance to copy from.
     * @param to The instance to copy to.
     */
    public static void copyDefaultProperties(GuiDragRelateMgrAutoI from, GuiDragRelateMgrAutoI to) {
        GuiComponentImplInfo.copyDefaultProperties(from, to);
    }

    public void copyProxyProperties(Object from, Object to) {
        // The copy runs only when both arguments are GuiDragRelateMgrProxyI. Otherwise T.raceError
        // is passed both class names and nothing is copied. A null argument leads to
        // NullPointerException while the message is built.
        if(from instanceof GuiDragRelateMgrProxyI && to instanceof GuiDragRelateMgrProxyI)
            copyProxyProperties((GuiDragRelateMgrProxyI)from, (GuiDragRelateMgrProxyI)to);
        else
            T.raceError("GuiDragRelateMgrImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass()
                    + ", " + to.getClass());
    }

    /**
     * Copies all the properties between Proxy instances.
     *
     * @param from From instance.
     * @param to To instance.
     */
    public static void copyProxyProperties(GuiDragRelateMgrProxyI from, GuiDragRelateMgrProxyI to) {
        // This type defines no proxy properties, so the copy is the component-level one alone.
        GuiComponentImplInfo.copyProxyProperties(from, to);
    }

}
