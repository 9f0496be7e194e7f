/*
 * Describes SapComboBox to bean introspection under the type name "SapComboBox" and id "combobox".
 * It declares four properties, of which curSel can be read and written and the other three only
 * written, and one event set that routes handleSelected through addSapComboBoxListener and
 * removeSapComboBoxListener. Both descriptor methods append their own descriptors to the inherited
 * ones via GuiBeanUtil and return null if introspection fails.
 */
package com.sap.components.controls.combobox;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

  /**
   * Bean info for the combobox bean
   */
  public class SapComboBoxGenBeanInfo extends SimpleBeanInfo
  {
    public String getTypeName()
    {
        return "SapComboBox";
    }
  
    public String getTypeId()
    {
        return "combobox";
    }
  
    public Class<?> getImplementationClass() throws ClassNotFoundException
    {
        // The class is loaded by name, so a loading failure surfaces here as
        // ClassNotFoundException.
        return Class.forName("com.sap.components.controls.combobox.SapComboBox");
    }
  
    private Class<?> getAutomationInterfaceClass()
    {
            return SapComboBoxAbapI.class;
    }
     /**
         * Class
         */
      private final static Class<?> mBeanClass = com.sap.components.controls.combobox.SapComboBox.class;
  
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        final Class<?> myClass = SapComboBoxGenBeanInfo.mBeanClass;
        PropertyDescriptor[] pds = null;
  
        try {
            // Only curSel names both accessors; the other three pass null as read method, which
            // makes them write-only properties.
            PropertyDescriptor _curSel = new PropertyDescriptor("curSel", myClass, "getCurSel", "setCurSel");
            _curSel.setDisplayName("curSel");
            PropertyDescriptor _labelText = new PropertyDescriptor("labelText", myClass, null, "setLabelText");
            _labelText.setDisplayName("labelText");
            PropertyDescriptor _labelWidth = new PropertyDescriptor("labelWidth", myClass, null, "setLabelWidth");
            _labelWidth.setDisplayName("labelWidth");
            PropertyDescriptor _Items = new PropertyDescriptor("Items", myClass, null, "setItems");
            _Items.setDisplayName("Items");
                    
            pds = new PropertyDescriptor[] {_curSel, _labelText,_labelWidth,_Items};

        } catch (IntrospectionException ex) {
            // On failure null is returned, not the inherited descriptors.
            ex.printStackTrace();
            return null;
        }
        
        return (PropertyDescriptor[]) GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors());
    }
  
    public EventSetDescriptor[] getEventSetDescriptors()
    {
        EventSetDescriptor[] es = null;
        try {
                String[] eventMethods = 
                    {
                        "handleSelected"
                    };
                
                // Binds the single handleSelected method of SapComboBoxListener to the bean's add
                // and remove listener methods under the set name SapComboBoxEvents.
                EventSetDescriptor edesc =
                new EventSetDescriptor(mBeanClass,
                        "SapComboBoxEvents",
                        SapComboBoxListener.class,
                        eventMethods,
                        "addSapComboBoxListener",
                        "removeSapComboBoxListener");
                
                es = new EventSetDescriptor[] {edesc};
        } catch (IntrospectionException ex) {
            ex.printStackTrace();
            return null;
        }
        return (EventSetDescriptor[]) GuiBeanUtil.appendFeatureDescriptors(es, super.getEventSetDescriptors());
    }
  }
