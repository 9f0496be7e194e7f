/*
 * Describes SapTBButton to the bean introspector: four read-write properties backed by the ABAP
 * accessors, one write-only property, and one event set for click listeners. Each descriptor array
 * is built in a try block. If any descriptor fails introspection, the error is traced and null is
 * returned. Otherwise the local array is appended to what SimpleBeanInfo provides through
 * GuiBeanUtil.appendFeatureDescriptors.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;
import com.sap.platin.trace.T;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SapTBButtonGenBeanInfo extends SimpleBeanInfo {

    public String getTypeName() {
        return "SapTBButton";
    }

    public String getTypeId() {
        return "toolbarbutton";
    }

    public Class<?> getImplementationClass() throws ClassNotFoundException {
        // Loads the class by name instead of using mBeanClass, so renaming or moving SapTBButton
        // makes this throw ClassNotFoundException.
        return Class.forName("com.sap.components.controls.toolbarcontainer.SapTBButton");
    }

    private static final Class<?> mBeanClass = SapTBButton.class;
    /**
    * Returns attribute descriptors specific to this bean
    * @return array of propertydescriptors for this bean
    **/
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        PropertyDescriptor[] pds = null;
        try
        {
           /**   Text  */
          PropertyDescriptor _text = new PropertyDescriptor("text", mBeanClass, "getTextAbap", "setTextAbap");        
          _text.setDisplayName("text");
          
          /**   Icon  */
          PropertyDescriptor _icon = new PropertyDescriptor("icon", mBeanClass, "getIconAbap", "setIconAbap");        
          _icon.setDisplayName("icon");
                    
          /**   Tooltip  */
          PropertyDescriptor _tooltip = new PropertyDescriptor("tooltip", mBeanClass, "getTooltipAbap", "setTooltipAbap");        
          _tooltip.setDisplayName("tooltip");
          
          /**   Fcode  */
          PropertyDescriptor _fcode = new PropertyDescriptor("fcode", mBeanClass, "getFcode", "setFcode");        
          _fcode.setDisplayName("fcode");
          
          /**   TextOverflowOnly (write only)  */
          PropertyDescriptor _TextOverflowOnly = new PropertyDescriptor("TextOverflowOnly", mBeanClass, null, "setTextOverflowOnly");        
          _TextOverflowOnly.setDisplayName("TextOverflowOnly");
          
          pds = new PropertyDescriptor[] {_text, _icon, _tooltip, _fcode, _TextOverflowOnly };
                                   
        }
        catch (IntrospectionException ex)
        {
            T.raceError(ex.getMessage(), ex);
            // Returning null drops the inherited descriptors as well, not just the failing one.
            return null;
        }   
        
        // call super impl and append the result to pds
        return (PropertyDescriptor[])GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors());    
    }
  
    /**
     * Returns event descriptors specific to this bean
     *
     * @see SapTBButtonListener
     * @return array of eventdescriptors for this bean
     */
     @Override
  
     public EventSetDescriptor[] getEventSetDescriptors()
     {
       EventSetDescriptor[] es = null;
       try
       {
           String []eventMethods = new String[] {
             SapTBButtonListener.kHANDLE_CLICK_STR /** client accessable event methodname */
            
           };
    
         // The listener type and the add/remove method names must match SapTBButton exactly, or
         // the constructor throws IntrospectionException; handleClick is the only listener method
         // listed.
         EventSetDescriptor edesc =  new EventSetDescriptor(mBeanClass,
       		   "SapTBButtonEvents",
       		   SapTBButtonListener.class,
       		   eventMethods,
       		   "addSapTBButtonListener",
       		   "removeSapTBButtonListener"); 
                 
         es = new EventSetDescriptor[] { edesc };
         
       }
       catch (IntrospectionException ex)
       {
       	T.raceError(ex.getMessage(), ex);
           return null;
       }  
       
       return (EventSetDescriptor[])GuiBeanUtil.appendFeatureDescriptors(es, super.getEventSetDescriptors()); 
     }
}
