/*
 * Supplies JavaBeans introspection with method descriptors for three getters of GuiColors:
 * getColor, getBackColor and getForeColor. Each descriptor is built by looking up the public
 * method named "get" plus a property name with a fixed parameter list.
 */
package com.sap.platin.r3.cet.guiservices;

import com.sap.platin.trace.T;

import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class GuiColorsBeanInfo
    extends SimpleBeanInfo {

   public GuiColorsBeanInfo() {

   }

   /*
       Returns information about the method interface of GuiColors.
    */
   public MethodDescriptor[] getMethodDescriptors() {

          MethodDescriptor pd3 = null;
          // getColor takes two ints and a boolean, while the other two getters take one int each.
          Class[] signature1 = { int.class, int.class, boolean.class };
          MethodDescriptor pd1 = createDescriptor("Color", signature1);
          Class[] signature2 = { int.class } ;
          MethodDescriptor pd2 = createDescriptor("BackColor", signature2);
          Class[] signature3 = { int.class } ;
          pd3 = createDescriptor("ForeColor", signature3);

          MethodDescriptor[] result = {pd1,pd2,pd3};
          return result;
   }

   /*
    This Method is a helper-method to create MethodDescriptors for methods and their
    signatures.
    */
   private MethodDescriptor createDescriptor(String property, Class[] readSignature) {
      // If the lookup fails, for example because no public getter has that exact signature, the
      // error is traced under SRV and null is returned, so that slot of the result array holds
      // null.
      try {
         Method mReadMethod = GuiColors.class.getMethod("get" + property, readSignature);
         MethodDescriptor pd = new MethodDescriptor(mReadMethod);
         return pd;
      }
      catch (Exception ex) {
         if (T.race("SRV"))
            T.race("SRV", "GuiColorsBeanInfo.MethodDescriptor introspection error." + ex);
      }
      return null;
   }
}
