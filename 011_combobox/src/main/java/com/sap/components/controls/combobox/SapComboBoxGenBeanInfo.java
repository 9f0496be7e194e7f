/*
 * Describes SapComboBox to JavaBeans introspection and to the distributed control layer. It gives
 * a type name and id, the implementing class loaded by name, four properties mapped to its
 * accessor methods, and one event set for selection listeners. Each descriptor method returns null
 * if introspecting those methods fails.
 */
package com.sap.components.controls.combobox;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Main BeanInfo file for ComboBox
 */
public class SapComboBoxGenBeanInfo extends SimpleBeanInfo {
//
//  Distributed Control Interface stuff
    public String getTypeName() { return "SapComboBox";}  //$NON-NLS-1$
    public String getTypeId() {   return "combobox";} //$NON-NLS-1$
    /**
     * Loads the class by its full name at call time, so a missing class reaches the caller as
     * ClassNotFoundException.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException {
        return Class.forName("com.sap.components.controls.combobox.SapComboBox"); //$NON-NLS-1$
    }

    private Class<?>               getAutomationInterfaceClass() { return SapComboBoxAbapI.class; }

//
//  BeanInfo stuff
//
    private static final Class<?>                  mBeanClass = SapComboBox.class;

    public PropertyDescriptor[] getPropertyDescriptors(){
        PropertyDescriptor [] pds = null;
        try {
            PropertyDescriptor _curSel = new PropertyDescriptor("curSel", mBeanClass, "getCurSel", "setCurSel");
            _curSel.setDisplayName("curSel");

            // A null read method makes labelText write-only. labelWidth and Items below follow the
            // same pattern, while curSel alone has both a getter and a setter.
            PropertyDescriptor _labelText = new PropertyDescriptor("labelText", mBeanClass, null,"setLabelText");
            _labelText.setDisplayName("labelText");

            PropertyDescriptor _labelWidth = new PropertyDescriptor("labelWidth", mBeanClass, null,"setLabelWidth");
            _labelWidth.setDisplayName("labelWidth");

            PropertyDescriptor _Items = new PropertyDescriptor("Items", mBeanClass, null,"setItems");
            _Items.setDisplayName("Items");

            pds = new PropertyDescriptor[] {
                        _curSel,
                        _labelText,
                        _labelWidth,
                        _Items,
            };
            return pds;
        } catch (IntrospectionException ex) {
            // If any named method is absent from SapComboBox, the whole array is abandoned and the
            // caller gets null rather than a partial list.
            ex.printStackTrace();
        }
        return null;
    }
    public EventSetDescriptor[] getEventSetDescriptors() {
        EventSetDescriptor[] es = null;
        try {
            String [] eventMethods = {"handleSelected"};
            // Binds handleSelected of SapComboBoxListener to the add and remove methods on
            // SapComboBox. SapComboBoxEvents is the event set name that introspecting tools see.
            EventSetDescriptor edesc = new EventSetDescriptor(mBeanClass, "SapComboBoxEvents",
                                                              SapComboBoxListener.class,
                                                              eventMethods,
                                                              "addSapComboBoxListener",
                                                              "removeSapComboBoxListener");
            es = new EventSetDescriptor[] {edesc};
            return es;
        } catch (IntrospectionException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
