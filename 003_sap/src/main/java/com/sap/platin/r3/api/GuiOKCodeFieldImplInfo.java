/*
 * Describes the GuiOKCodeField type with id "okcd" and loads its control class by name. It builds
 * method and property descriptors from GuiOKCodeFieldAutoI, putting them ahead of those appended
 * by GuiVComponentImplInfo. The Object-typed helpers cast and forward to static typed versions,
 * each of which runs the parent's static helper first. Only the proxy copy adds something of its
 * own, the text.
 */
package com.sap.platin.r3.api;

import com.sap.platin.trace.T;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class GuiOKCodeFieldImplInfo extends GuiVComponentImplInfo
{
   /**
    * Lazily cached introspection of GuiOKCodeFieldAutoI, shared by both append hooks so the
    * interface is introspected at most once per instance.
    */
   private BeanInfo mBeanInfo = null;

   // type id and name
   public String getTypeName()
   {
      return "GuiOKCodeField";
   }

   public String getTypeId()
   {
      return "okcd";
   }

   public Class<?> getImplementationClass() throws ClassNotFoundException
   {
      return Class.forName("com.sap.platin.r3.control.GuiOKCodeField");
   }

    private Class<?> getAutomationInterfaceClass() {
     return com.sap.platin.r3.api.GuiOKCodeFieldAutoI.class;
  }

  public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException
  {
    MethodDescriptor[] methodDescriptors;
    Vector<MethodDescriptor> methodDescriptorVector = new Vector<MethodDescriptor>();
    appendMethodDescriptorsTo(methodDescriptorVector);
    methodDescriptors = new MethodDescriptor[methodDescriptorVector.size()];
    methodDescriptorVector.copyInto(methodDescriptors);
    // If a subclass overrides the append hook, its entries land in the same Vector before this
    // array is made.
    return methodDescriptors;
  }

  protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptorVector) throws IntrospectionException {
    // Get ourselves
    if(mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    // Entries are copied one by one into the shared Vector. A null array from the BeanInfo is
    // skipped rather than failing.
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


  /**
   * This works like the method hook: this interface's properties come first, then the vector is
   * handed to the parent.
   */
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
    // Passing something that is not a GuiOKCodeFieldAutoI throws ClassCastException before any
    // defaults are set.
    initDefaultProperties((GuiOKCodeFieldAutoI)icomp);
  }

  public static void initDefaultProperties(GuiOKCodeFieldAutoI icomp) {
    // Parent
    GuiVComponentImplInfo.initDefaultProperties(icomp);
  }

  public void copyDefaultProperties(Object source, Object dest) {
    copyDefaultProperties((GuiOKCodeFieldAutoI)source, (GuiOKCodeFieldAutoI)dest);
  }

  /**
   * The default copy adds nothing beyond the parent's, so the field text is not part of it.
   */
  public static void copyDefaultProperties(GuiOKCodeFieldAutoI source, GuiOKCodeFieldAutoI dest) {
    // Parent
    GuiVComponentImplInfo.copyDefaultProperties(source, dest);
  }

  public void copyProxyProperties(Object src, Object dst) {
    // If either side is not an OK-code proxy, the text is left unchanged and the mismatch is only
    // traced with both runtime classes.
    if(src instanceof GuiOKCodeFieldProxyI && dst instanceof GuiOKCodeFieldProxyI)
      copyProxyProperties((GuiOKCodeFieldProxyI)src, (GuiOKCodeFieldProxyI)dst);
    else {
      T.raceError("GuiOKCodeFieldImplInfo.copyProxyProperties() instances not from the same type: " +
                      src.getClass() + ", " + dst.getClass());
    }
  }

  public static void copyProxyProperties(GuiOKCodeFieldProxyI src, GuiOKCodeFieldProxyI dst) {

    // Parent
    GuiVComponentImplInfo.copyProxyProperties(src, dst);

    // Us
    dst.setText(src.getText());

  }

}
