/*
 * Describes the text field to the automation layer. It extends the text component description with
 * output field, required flag, drag and relate URL, and the two history flags. Descriptor requests
 * return GuiTextFieldAutoI's descriptors first, then GuiTextComponentAutoI's from the superclass
 * level, then those further up the chain. Each level introspects its own interface once and caches
 * it privately. The static default and copy helpers call GuiTextComponentImplInfo's versions
 * first, so icon, border and length settings are applied before the field's own five properties.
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
 * GuiTextField - automation interface impl
 */
public class GuiTextFieldImplInfo extends GuiTextComponentImplInfo {

    /**
     * BeanInfo of GuiTextFieldAutoI, computed on the first append call of either kind. It is
     * separate from the superclass's private cache of the same name.
     */
    private BeanInfo mBeanInfo = null;

    public String getTypeName() {
        return "GuiTextField";
    }

    public String getTypeId() {
        return "txt";
    }

    public Class<?> getImplementationClass() throws ClassNotFoundException {
        // The control class is resolved by name when called, and ClassNotFoundException is passed
        // to the caller if it cannot be found.
        return Class.forName("com.sap.platin.r3.control.GuiTextField");
    }
    
    private Class<?> getAutomationInterfaceClass() {
        return GuiTextFieldAutoI.class;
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
            // The private getAutomationInterfaceClass here returns GuiTextFieldAutoI, while the
            // superclass's own private method supplies GuiTextComponentAutoI for its part of the
            // chain.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if (descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }

        // For example, a text field's method list is built as this interface's descriptors, then
        // the text component's, then GuiVComponentImplInfo's and beyond, with any repeats kept.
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
        // The cast routes to the static overload. A non-GuiTextFieldAutoI argument throws
        // ClassCastException.
        initDefaultProperties((GuiTextFieldAutoI)instance);
    }
    
    public static void initDefaultProperties(GuiTextFieldAutoI instance) {
        // The component defaults run first: icon type 0, 3D border, and maximum length 255.
        GuiTextComponentImplInfo.initDefaultProperties(instance);
        instance.setOutputField(GuiTextFieldAutoI.DEFAULT_OUTPUTFIELD);
        instance.setRequired(GuiTextFieldAutoI.DEFAULT_REQUIRED);
        instance.setDragAndRelateURL(GuiTextFieldAutoI.DEFAULT_DRAGANDRELATEURL);
        instance.setValueForHistory(GuiTextFieldAutoI.DEFAULT_VALUEFORHISTORY);
        // History is enabled by default, while ValueForHistory, OutputField and Required all start
        // false.
        instance.setHistoryEnabled(GuiTextFieldAutoI.DEFAULT_HISTORYENABLED);
    }

    public void copyDefaultProperties(Object from, Object to) {
        copyDefaultProperties((GuiTextFieldAutoI)from, (GuiTextFieldAutoI)to);
    }
    
    public static void copyDefaultProperties(GuiTextFieldAutoI from, GuiTextFieldAutoI to) {
        // The text component copy runs first and covers icon definition, icon type, border and
        // maximum length, but not the caret position.
        GuiTextComponentImplInfo.copyDefaultProperties(from, to);
        to.setOutputField(from.isOutputField());
        to.setRequired(from.isRequired());
        to.setDragAndRelateURL(from.getDragAndRelateURL());
        to.setValueForHistory(from.isValueForHistory());
        to.setHistoryEnabled(from.isHistoryEnabled());
    }
    
    public void copyProxyProperties(Object from, Object to) {
        // A mismatched pair copies nothing and hands both runtime class names to T.raceError.
        if ((from instanceof GuiTextFieldProxyI) && (to instanceof GuiTextFieldProxyI)) {
            copyProxyProperties((GuiTextFieldProxyI)from, (GuiTextFieldProxyI)to);
        } else {
            T.raceError("GuiTextFieldImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
        }
    }
    
    public static void copyProxyProperties(GuiTextFieldProxyI from, GuiTextFieldProxyI to) {
        // Unlike the default copy, the superclass proxy step here also transfers the caret
        // position. The five field properties then follow in the same order as in
        // copyDefaultProperties.
        GuiTextComponentImplInfo.copyProxyProperties(from, to);
        to.setOutputField(from.isOutputField());
        to.setRequired(from.isRequired());
        to.setDragAndRelateURL(from.getDragAndRelateURL());
        to.setValueForHistory(from.isValueForHistory());
        to.setHistoryEnabled(from.isHistoryEnabled());
    }
}
