/*
 * Describes the toolbar combo box to bean introspection. It lists the scriptable properties and
 * the single event set, each bound by method name to SapTBComboBox, and appends the descriptors
 * that SimpleBeanInfo reports. Any introspection failure is traced and makes that whole getter
 * return null.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;
import com.sap.platin.trace.T;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 *
 * Bean info for the toolbar combo box.
 *
 */
public class SapTBComboBoxGenBeanInfo extends SimpleBeanInfo {
    public String getTypeName() { return "SapTBComboBox"; }
    public String getTypeId() { return "toolbarcombobox"; }
    /**
     * The class is looked up by name on every call, so renaming or moving SapTBComboBox means this
     * string must change too.
     */
    public Class<?> getImplementationClass() throws ClassNotFoundException { return Class.forName("com.sap.components.controls.toolbarcontainer.SapTBComboBox"); }

    // BeanClass
    private static final Class<?> mBeanClass = SapTBComboBox.class;

    // property descriptors
    public PropertyDescriptor[] getPropertyDescriptors() {

        PropertyDescriptor[] pds = null;
        try {

            // Each constructor checks that the named accessors exist on mBeanClass and throws
            // IntrospectionException if they don't. One misnamed method therefore drops every
            // descriptor in this list.
            PropertyDescriptor _fcode = new PropertyDescriptor("fcode", mBeanClass,
                                                    "getFcode", "setFcode");
            _fcode.setDisplayName("fcode");

            PropertyDescriptor _curSel = new PropertyDescriptor("curSel", mBeanClass,
                                                    "getCurSel", "setCurSel");
            _curSel.setDisplayName("curSel");

            // A null read method makes Items a write-only property. width, prototypeDisplay,
            // labelText and labelWidth are declared the same way.
            PropertyDescriptor _Items = new PropertyDescriptor("Items", mBeanClass,
                                                    null, "setItems");
            _Items.setDisplayName("Items");

            // The scripting name tooltip is backed by the Abap-suffixed accessors, not by plain
            // getTooltip and setTooltip methods.
            PropertyDescriptor _tooltip = new PropertyDescriptor("tooltip", mBeanClass,
                                                    "getTooltipAbap", "setTooltipAbap");
            _tooltip.setDisplayName("tooltip");

            PropertyDescriptor _width = new PropertyDescriptor("width", mBeanClass,
                                                    null, "setWidthAbap");
            _width.setDisplayName("width");

            PropertyDescriptor _prototypeDisplay = new PropertyDescriptor("prototypeDisplay", mBeanClass,
                                                    null, "setPrototypeDisplay");

            _prototypeDisplay.setDisplayName("prototypeDisplay");

            PropertyDescriptor _labelText = new PropertyDescriptor("labelText", mBeanClass,
                    null, "setLabelText");

            _labelText.setDisplayName("labelText");

            PropertyDescriptor _labelWidth = new PropertyDescriptor("labelWidth", mBeanClass,
                    null, "setLabelWidth");

            _labelWidth.setDisplayName("labelWidth");

            pds = new PropertyDescriptor[] {
                     _fcode
                    ,_curSel
                    ,_Items
                    ,_tooltip
                    ,_width
                    ,_prototypeDisplay
                    ,_labelText
                    ,_labelWidth
                    };

        }
        catch (IntrospectionException ex) {
            T.raceError(ex.getMessage(), ex);
            // Returning here skips the append below, so the inherited descriptors are lost as
            // well.
            return null;
        }
        return (PropertyDescriptor[])GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors() );
    }

    /**
     * Describe the kinds of events fired by this bean.
     * @return An array of EventSetDescriptors describing
     * the kinds of events fired by this bean.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {

        EventSetDescriptor es[] = null;
        try {
            // handleSelected is the only listener method delivered through this event set.
            String[] eventMethods = {
                    SapTBComboBoxListener.kHANDLE_SELECTED_STR
                    };

            // The add and remove names must match the registration methods on SapTBComboBox, the
            // same ones the event adaptor calls. Otherwise the constructor throws
            // IntrospectionException.
            EventSetDescriptor edesc = new EventSetDescriptor(mBeanClass, "SapTBComboBoxEvents",
                                                                SapTBComboBoxListener.class, eventMethods,
                                                                "addSapTBComboBoxListener", "removeSapTBComboBoxListener");
            es = new EventSetDescriptor[] {edesc};
        }
        catch (IntrospectionException ex) {
            T.raceError(ex.getMessage(), ex);
            return null;
        }
        return (EventSetDescriptor[])GuiBeanUtil.appendFeatureDescriptors(es, super.getEventSetDescriptors() );
    }

}
