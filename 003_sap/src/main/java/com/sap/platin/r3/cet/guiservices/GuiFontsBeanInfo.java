/*
 * Describes for JavaBeans introspection the two getters of GuiFonts, getFontSize and getFontName,
 * each taking one int index.
 */
package com.sap.platin.r3.cet.guiservices;

import com.sap.platin.trace.T;

import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class GuiFontsBeanInfo
       extends SimpleBeanInfo {
   public GuiFontsBeanInfo() {
   }
   /**
    * Looks up the public method named "get" plus the property with the given parameter types. On
    * failure it traces under SRV and returns null, which leaves that array slot null.
    */
   private MethodDescriptor createDescriptor(String property, Class[] readSignature) {
      try {
         Method mReadMethod = GuiFonts.class.getMethod("get" + property, readSignature);
         MethodDescriptor pd = new MethodDescriptor(mReadMethod);
         return pd;

      }
      catch (Exception ex) {
         if (T.race("SRV")) T.race("SRV", "GuiFontsBeanInfo.MethodDescriptor introspection error." + ex);
      }
      return null;
   }

   public MethodDescriptor[] getMethodDescriptors() {
     MethodDescriptor[] methods = new MethodDescriptor[2];
      try {

          // Both getters share the single-int signature, so one array serves both lookups.
          Class[] signature1 = { int.class } ;
          methods[0] = createDescriptor("FontSize", signature1);
          methods[1] = createDescriptor("FontName", signature1);
       }
       catch (Exception ex) {
          if (T.race("SRV")) T.race("SRV", "GuiFontsBeanInfo.getMethodDescriptors introspection error." + ex);

       }
     return methods;
   }
}
