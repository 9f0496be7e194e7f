/*
 * Describes the generic text component to the automation layer: type name and id, the control
 * class resolved by name, and bean descriptors from GuiTextComponentAutoI followed by those of the
 * GuiVComponentImplInfo chain. The interface's BeanInfo is computed on first use and kept in
 * mBeanInfo. The static helpers set or copy icon definition, icon type, 3D border and maximum
 * length after the GuiVComponentImplInfo step has run. The proxy copy also carries the caret
 * position. GuiTextFieldImplInfo builds on this class and calls these helpers through super and by
 * class name.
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
 * GuiTextComponent - automation interface impl
 */
public class GuiTextComponentImplInfo extends GuiVComponentImplInfo {

    /**
     * Cache for GuiTextComponentAutoI's introspection. Because the field is private, a subclass
     * such as GuiTextFieldImplInfo has its own separate cache and does not overwrite this one.
     */
    private BeanInfo mBeanInfo = null;

    public String getTypeName() {
        return "GuiTextComponent";
    }

    public String getTypeId() {
        return "tcmp";
    }

    public Class<?> getImplementationClass() throws ClassNotFoundException {
        // The class is looked up by name at call time, and ClassNotFoundException propagates if it
        // is missing.
        return Class.forName("com.sap.platin.r3.control.GuiTextComponent");
    }

    private Class<?> getAutomationInterfaceClass() {
        return GuiTextComponentAutoI.class;
    }

    public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException {
        Vector<MethodDescriptor> methodDescriptors = new Vector<>();
        appendMethodDescriptorsTo(methodDescriptors);
        MethodDescriptor[] retval = new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(retval);
        return retval;
    }

    protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptors) throws IntrospectionException {
        if (mBeanInfo == null) {
            // The private getAutomationInterfaceClass is not overridable, so a subclass calling
            // super.appendMethodDescriptorsTo still gets GuiTextComponentAutoI's descriptors from
            // this level.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if (descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }
        // These descriptors come before the GuiVComponentImplInfo ones, and no duplicates are
        // removed.
        super.appendMethodDescriptorsTo(methodDescriptors);
    }

    public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException {
        Vector<PropertyDescriptor> propertyDescriptors = new Vector<>();
        appendPropertyDescriptorsTo(propertyDescriptors);
        PropertyDescriptor[] retval = new PropertyDescriptor[propertyDescriptors.size()];
        propertyDescriptors.copyInto(retval);
        return retval;
    }
    
    protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptors) throws IntrospectionException {
        if (mBeanInfo == null) {
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        PropertyDescriptor[] descriptorArray = mBeanInfo.getPropertyDescriptors();
        if (descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                propertyDescriptors.addElement(descriptorArray[i]);
            }
        }
        super.appendPropertyDescriptorsTo(propertyDescriptors);
    }
    
    public void initDefaultProperties(Object instance) {
        // The cast selects the static overload. An object that is not a GuiTextComponentAutoI
        // throws ClassCastException.
        initDefaultProperties((GuiTextComponentAutoI)instance);
    }
    
    public static void initDefaultProperties(GuiTextComponentAutoI instance) {
        GuiVComponentImplInfo.initDefaultProperties(instance);
        // Traced from the interface constants: icon type becomes ICONTYPE_NONE (0), the border
        // becomes 3D (true), and the maximum length becomes 255.
        instance.setIconDefinition(GuiTextComponentAutoI.DEFAULT_ICONDEFINITION);
        instance.setIconType(GuiTextComponentAutoI.DEFAULT_ICONTYPE);
        instance.set3DBorder(GuiTextComponentAutoI.DEFAULT_3DBORDER);
        instance.setMaxLength(GuiTextComponentAutoI.DEFAULT_MAXLENGTH);
    }
    
    public void copyDefaultProperties(Object from, Object to) {
        copyDefaultProperties((GuiTextComponentAutoI)from, (GuiTextComponentAutoI)to);
    }
    
    public static void copyDefaultProperties(GuiTextComponentAutoI from, GuiTextComponentAutoI to) {
        GuiVComponentImplInfo.copyDefaultProperties(from, to);
        // The caret position is not copied here because GuiTextComponentAutoI declares only
        // setCaretPosition, with no getter to read it from the source.
        to.setIconDefinition(from.getIconDefinition());
        to.setIconType(from.getIconType());
        to.set3DBorder(from.is3DBorder());
        to.setMaxLength(from.getMaxLength());
    }

    public void copyProxyProperties(Object from, Object to) {
        // Both objects must be text component proxies. Otherwise nothing is copied and T.raceError
        // receives both class names.
        if ((from instanceof GuiTextComponentProxyI) && (to instanceof GuiTextComponentProxyI)) {
            copyProxyProperties((GuiTextComponentProxyI)from, (GuiTextComponentProxyI)to);
        } else {
            T.raceError("GuiTextComponentImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
        }
    }
    
    public static void copyProxyProperties(GuiTextComponentProxyI from, GuiTextComponentProxyI to) {
        GuiVComponentImplInfo.copyProxyProperties(from, to);
        to.setIconDefinition(from.getIconDefinition());
        to.setIconType(from.getIconType());
        to.set3DBorder(from.is3DBorder());
        // The caret position is copied before the maximum length, so the target receives the
        // source's caret value while its own length limit is still unchanged.
        to.setCaretPosition(from.getCaretPosition());
        to.setMaxLength(from.getMaxLength());
    }
}
