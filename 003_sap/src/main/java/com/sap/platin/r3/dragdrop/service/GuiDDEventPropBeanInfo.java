package com.sap.platin.r3.dragdrop.service;

import com.sap.platin.trace.T;

import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Helper class for storing a hashtable
 * to be used by scripting.<br>
 */
public class GuiDDEventPropBeanInfo extends SimpleBeanInfo
{

   // used for the PerforceVersion
   public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dragdrop/service/GuiDDEventPropBeanInfo.java#1 $";

   // Constructor
   public GuiDDEventPropBeanInfo()
   {
      ;
   }

   // public interface (called from scripting API)
   // note that getXXX methods are visible as attributes in the scripting
   // available attributes are:
   // Count
   /**
    * Get the property descriptors of GuiDDEventProp.
    *
    * @return
    *         The descriptor for Count.
    */
   public PropertyDescriptor[] getPropertyDescriptors()
   {

      try {
         // Properties

         // Get the count
         PropertyDescriptor pd3 = null;
         // A null write method makes Count read-only.
         pd3 = new PropertyDescriptor("Count", beanClass, "getCount", null);

         // Start of an array of PropertyDescriptors.
         PropertyDescriptor rv[] = {
               pd3
         };
         return rv;
      }
      catch (IntrospectionException e) {
         if(T.race("SRV"))
            T.race("SRV", "GuiDDEventPropBeanInfo.getPropertyDescriptors introspection error."+ e);
         // A missing accessor is a coding error, so it is rethrown as an Error instead of
         // returning no descriptors.
         throw new Error(e.toString());
      }
   }

   public MethodDescriptor[] getMethodDescriptors()
   {

      MethodDescriptor[] methods = new MethodDescriptor[2];
      try {
         // Both accessors take a primitive int index, so the lookup uses int.class.
         Class[] argI = new Class[] {int.class};
         methods[0] = new MethodDescriptor(beanClass.getMethod("getPropName", argI));
         methods[1] = new MethodDescriptor(beanClass.getMethod("getPropValue", argI));
      }
      catch (Exception e) {
         if(T.race("SRV"))
            T.race("SRV", "GuiDragDropEventParamsBeanInfo.getMethodDescriptors() introspection error." + e);
      }
      // On failure the error is only traced, and entries that were not filled stay null.
      return methods;
   }

   // properties
   private final static Class beanClass = GuiDDEventProp.class;
}
