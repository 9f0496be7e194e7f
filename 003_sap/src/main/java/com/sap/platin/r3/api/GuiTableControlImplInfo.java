/*
 * Describes the table control to the automation layer: type name and id, the control class found
 * by name, and bean descriptors gathered first from GuiTableControlAutoI and then from the
 * GuiVContainerImplInfo chain. The interface is introspected once per instance and cached in
 * mBeanInfo for both descriptor kinds. The static helpers fill or copy three automation defaults:
 * config button, title icon and title tooltip. The proxy copy carries a wider set that also
 * includes selection modes, grid lines and select buttons. Each helper calls the container step
 * before its own.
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
 * GuiTableControl - automation interface impl
 */
public class GuiTableControlImplInfo extends GuiVContainerImplInfo {

    /**
     * Lazily filled cache of GuiTableControlAutoI's BeanInfo. It is private to this level, so
     * ancestors and subclasses introspect and cache their own interfaces separately.
     */
    private BeanInfo mBeanInfo = null;

    public String getTypeName() {
        return "GuiTableControl";
    }

    public String getTypeId() {
        return "tbl";
    }

    public Class<?> getImplementationClass() throws ClassNotFoundException {
        // A missing control class surfaces as ClassNotFoundException. Loading by name keeps this
        // class free of a compile-time dependency on it.
        return Class.forName("com.sap.platin.r3.control.GuiTableControl");
    }

    private Class<?> getAutomationInterfaceClass() {
        return GuiTableControlAutoI.class;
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
            // The private getAutomationInterfaceClass always yields GuiTableControlAutoI here,
            // whichever subclass started the call.
            mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());
        }
        MethodDescriptor[] descriptorArray = mBeanInfo.getMethodDescriptors();
        if (descriptorArray != null) {
            for (int i = 0; i < descriptorArray.length; i++) {
                methodDescriptors.addElement(descriptorArray[i]);
            }
        }
        // The vector ends with this level's descriptors followed by every ancestor's, and repeats
        // are not filtered.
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
        // The cast routes to the static overload. A wrong type throws ClassCastException before
        // any property is set.
        initDefaultProperties((GuiTableControlAutoI)instance);
    }
    
    public static void initDefaultProperties(GuiTableControlAutoI instance) {
        GuiVContainerImplInfo.initDefaultProperties(instance);
        // The config button starts off (DEFAULT_CONFIGBUTTON is false). The title icon and tooltip
        // take the interface's constants.
        instance.setConfigButton(GuiTableControlAutoI.DEFAULT_CONFIGBUTTON);
        instance.setTitleIcon(GuiTableControlAutoI.DEFAULT_TITLEICON);
        instance.setTitleTooltip(GuiTableControlAutoI.DEFAULT_TITLETOOLTIP);
    }
    
    public void copyDefaultProperties(Object from, Object to) {
        copyDefaultProperties((GuiTableControlAutoI)from, (GuiTableControlAutoI)to);
    }
    
    public static void copyDefaultProperties(GuiTableControlAutoI from, GuiTableControlAutoI to) {
        GuiVContainerImplInfo.copyDefaultProperties(from, to);
        to.setConfigButton(from.isConfigButton());
        to.setTitleIcon(from.getTitleIcon());
        to.setTitleTooltip(from.getTitleTooltip());
    }

    public void copyProxyProperties(Object from, Object to) {
        // On a type mismatch nothing is copied, and a message with both runtime classes goes to
        // T.raceError.
        if ((from instanceof GuiTableControlProxyI) && (to instanceof GuiTableControlProxyI)) {
            copyProxyProperties((GuiTableControlProxyI)from, (GuiTableControlProxyI)to);
        } else {
            T.raceError("GuiTableControlImplInfo.copyProxyProperties() instances not from the same type: " + from.getClass() + ", " + to.getClass());
        }
    }

    public static void copyProxyProperties(GuiTableControlProxyI from, GuiTableControlProxyI to) {
        GuiVContainerImplInfo.copyProxyProperties(from, to);
        // Select modes are copied as raw ints. For example, a source in
        // MULTIPLE_INTERVAL_SELECTION (2) leaves the target at 2, and NO_SELECTION (0) stays 0.
        to.setColSelectMode(from.getColSelectMode());
        to.setRowSelectMode(from.getRowSelectMode());
        to.setShowHorizontalLines(from.isShowHorizontalLines());
        to.setShowVerticalLines(from.isShowVerticalLines());
        to.setRowSelectButtons(from.isRowSelectButtons());
        to.setColSelectButtons(from.isColSelectButtons());
        // The last three lines match copyDefaultProperties. The six before them are proxy-only
        // state.
        to.setConfigButton(from.isConfigButton());
        to.setTitleIcon(from.getTitleIcon());
        to.setTitleTooltip(from.getTitleTooltip());
    }
}
