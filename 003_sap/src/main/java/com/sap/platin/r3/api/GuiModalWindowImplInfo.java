/*
 * Describes the GuiModalWindow type: its name, the short id "wnd", the control class loaded by
 * name, and bean descriptors built by introspecting GuiModalWindowAutoI and then appending what
 * GuiFrameWindowImplInfo adds. The public descriptor getters fill a Vector through the protected
 * append hooks and turn it into an array. Each property helper is a pair: an Object-typed instance
 * method casts and forwards to a typed static method. That static method only calls the frame
 * window's static helper, because this type adds no properties of its own.
 */
package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**********************************************************/
/* ImplInfo for GuiModalWindow                            */
/**********************************************************/
public class GuiModalWindowImplInfo extends GuiFrameWindowImplInfo
{

   /**
    * Introspection result for GuiModalWindowAutoI, filled on first use by either append hook and
    * reused afterwards. It is private, so it caches only this class's interface.
    */
   private BeanInfo mBeanInfo = null;

   // type id and name
   public String getTypeName()
   {
      return "GuiModalWindow";
   }

   public String getTypeId()
   {
      return "wnd";
   }

   public Class<?> getImplementationClass() throws ClassNotFoundException
   {
      // Resolved by name at run time, so this class needs no compile-time link to the control. If
      // the class is absent, ClassNotFoundException reaches the caller.
      return Class.forName("com.sap.platin.r3.control.GuiModalWindow");
   }

    private Class<?> getAutomationInterfaceClass() {
     return com.sap.platin.r3.api.GuiModalWindowAutoI.class;
  }

  public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException
  {
    MethodDescriptor[] methodDescriptors;
    Vector<MethodDescriptor> methodDescriptorVector = new Vector<MethodDescriptor>();
    appendMethodDescriptorsTo(methodDescriptorVector);
    methodDescriptors = new MethodDescriptor[methodDescriptorVector.size()];
    // The array is sized from the Vector, so copyInto always fits. If no descriptors are found,
    // the result is an empty array rather than null.
    methodDescriptorVector.copyInto(methodDescriptors);
    return methodDescriptors;
  }

  protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptorVector) throws IntrospectionException {
    // Get ourselves
    if(mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    // This interface's descriptors are added before the parent call below, so they come first in
    // the final list.
    MethodDescriptor[] methodDescriptors = mBeanInfo.getMethodDescriptors();
    if(methodDescriptors != null) {
      for(int i = 0; i < methodDescriptors.length; i++) {
        methodDescriptorVector.addElement(methodDescriptors[i]);
      }
    }
    // super class
    super.appendMethodDescriptorsTo(methodDescriptorVector);
  }

  public PropertyDescriptor[] getPropertyDescriptors() throws IntrospectionException
  {
    PropertyDescriptor[] propertyDescriptors;

    Vector<PropertyDescriptor> propertyDescriptorVector = new Vector<PropertyDescriptor>();
    appendPropertyDescriptorsTo(propertyDescriptorVector);
    propertyDescriptors = new PropertyDescriptor[propertyDescriptorVector.size()];
    propertyDescriptorVector.copyInto(propertyDescriptors);
    return propertyDescriptors;
  }


  protected void appendPropertyDescriptorsTo(Vector<PropertyDescriptor> propertyDescriptorVector) throws IntrospectionException {
    // Get ourselves
    if(mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    PropertyDescriptor[] propertyDescriptors = mBeanInfo.getPropertyDescriptors();
    if(propertyDescriptors != null) {
      for(int i = 0; i < propertyDescriptors.length; i++) {
        propertyDescriptorVector.addElement(propertyDescriptors[i]);
      }
    }

    super.appendPropertyDescriptorsTo(propertyDescriptorVector);
  }

  public void initDefaultProperties(Object icomp) {
    // The cast selects the static overload below. An argument that is not a GuiModalWindowAutoI
    // throws ClassCastException here.
    initDefaultProperties((GuiModalWindowAutoI)icomp);
  }

  public static void initDefaultProperties(GuiModalWindowAutoI icomp) {
    // Parent
    GuiFrameWindowImplInfo.initDefaultProperties(icomp);
  }

  public void copyDefaultProperties(Object source, Object dest) {
    copyDefaultProperties((GuiModalWindowAutoI)source, (GuiModalWindowAutoI)dest);
  }

  public static void copyDefaultProperties(GuiModalWindowAutoI source, GuiModalWindowAutoI dest) {
    // Parent
    GuiFrameWindowImplInfo.copyDefaultProperties(source, dest);
  }

  public void copyProxyProperties(Object src, Object dst) {
    // Both objects must be modal window proxies, or nothing is copied and only an error is traced.
    // A null on either side fails this test too, and the trace message then calls getClass() on
    // it.
    if(src instanceof GuiModalWindowProxyI && dst instanceof GuiModalWindowProxyI)
      copyProxyProperties((GuiModalWindowProxyI)src, (GuiModalWindowProxyI)dst);
    else {
      T.raceError("GuiModalWindowImplInfo.copyProxyProperties() instances not from the same type: " +
                      src.getClass() + ", " + dst.getClass());
    }
  }

  public static void copyProxyProperties(GuiModalWindowProxyI src, GuiModalWindowProxyI dst) {

    // Parent
    GuiFrameWindowImplInfo.copyProxyProperties(src, dst);

  }

}
