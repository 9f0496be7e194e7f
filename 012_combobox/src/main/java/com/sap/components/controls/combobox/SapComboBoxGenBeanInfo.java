/*
 * Describes the combo-box bean to Java introspection by reporting a type name, a type id and the
 * implementation class, and by building descriptors for four properties and one event set against
 * SapComboBox. Both descriptor methods pass their own array, together with the superclass's
 * result, to GuiBeanUtil.appendFeatureDescriptors and cast what it returns.
 */
package com.sap.components.controls.combobox;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;
import com.sap.platin.trace.T;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info class for SapComboBox 	 
 */
public class SapComboBoxGenBeanInfo extends SimpleBeanInfo {

    public String getTypeName() {
        return "SapComboBox";
    }

    public String getTypeId() {
        return "combobox";
    }
    
	public Class<?> getImplementationClass() throws ClassNotFoundException {
        return Class.forName("com.sap.components.controls.combobox.SapComboBox");
	}
    
    private static final Class<?> mBeanClass = SapComboBox.class;

    /**
     * Getting the property descriptor
     * @return array of properties for this bean
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] pds = null;
        try {
			// Only curSel has both a getter and a setter. The other three pass null as the read
			// method, so introspection sees them as write-only. Each constructor throws
			// IntrospectionException if the named method is missing on SapComboBox.
			PropertyDescriptor _curSel = new PropertyDescriptor("curSel", mBeanClass, "getCurSel", "setCurSel");		
			_curSel.setDisplayName("curSel");
			PropertyDescriptor _labelText = new PropertyDescriptor("labelText", mBeanClass, null, "setLabelText");		
			_labelText.setDisplayName("labelText");
			PropertyDescriptor _labelWidth = new PropertyDescriptor("labelWidth", mBeanClass, null, "setLabelWidth");		
			_labelWidth.setDisplayName("labelWidth");
			PropertyDescriptor _Items = new PropertyDescriptor("Items", mBeanClass, null, "setItems");		
			_Items.setDisplayName("Items");
            pds = new PropertyDescriptor[] {
				_curSel,
				_labelText,
				_labelWidth,
				_Items,
            };
        } catch (IntrospectionException ex) {
            T.raceError(ex.getMessage(), ex);
            // If any one descriptor fails, all four are discarded: the error is traced and null is
            // returned instead of a partial array.
            return null;
        }
		return (PropertyDescriptor[])GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors());
    }

    /**
     * Access method to the event listener descriptor
     * @return array of events for reflection
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        EventSetDescriptor[] es = null;
        try {
            String[] eventMethods = new String[] { SapComboBoxListener.kHANDLE_SELECTED_STR };
            // This constructor looks up addSapComboBoxListener and removeSapComboBoxListener on
            // SapComboBox, and the method named by kHANDLE_SELECTED_STR on the listener interface.
            // If any of them is missing, it throws and the method returns null.
            EventSetDescriptor edesc = new EventSetDescriptor(mBeanClass, 
                    "SapComboBoxEvents",
                    SapComboBoxListener.class,
                    eventMethods,
                    "addSapComboBoxListener",
                    "removeSapComboBoxListener");
            es = new EventSetDescriptor[] { edesc };
        } catch (IntrospectionException ex) {
            T.raceError(ex.getMessage(), ex);
            return null;
        }
		return (EventSetDescriptor[])GuiBeanUtil.appendFeatureDescriptors(es, super.getEventSetDescriptors());
    }
}
