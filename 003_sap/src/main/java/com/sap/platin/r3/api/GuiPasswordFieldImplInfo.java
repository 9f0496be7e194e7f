/*
 * Describes GuiPasswordField under id "pwd" as a specialisation of the text field description. The
 * only thing it contributes itself is the descriptor set introspected from GuiPasswordFieldAutoI.
 * That set is placed ahead of what GuiTextFieldImplInfo appends. Every default and proxy helper
 * passes straight through to its GuiTextFieldImplInfo counterpart, so a password field is
 * initialised and copied exactly like a text field. The Object-typed entry points differ only in
 * the cast or type check they apply first.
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
/* ImplInfo for GuiPasswordField                          */
/**********************************************************/
public class GuiPasswordFieldImplInfo extends GuiTextFieldImplInfo
{
   /**
    * Filled by whichever append hook runs first, then reused. The field is private, so the text
    * field level keeps its own separate state.
    */
   private BeanInfo mBeanInfo = null;

   // type id and name
   public String getTypeName()
   {
      return "GuiPasswordField";
   }

   public String getTypeId()
   {
      return "pwd";
   }

   public Class<?> getImplementationClass() throws ClassNotFoundException
   {
      // Loaded reflectively. A missing control class surfaces as ClassNotFoundException from this
      // call rather than as a failure when this class is loaded.
      return Class.forName("com.sap.platin.r3.control.GuiPasswordField");
   }

    private Class<?> getAutomationInterfaceClass() {
     return com.sap.platin.r3.api.GuiPasswordFieldAutoI.class;
  }

  public MethodDescriptor[] getMethodDescriptors() throws IntrospectionException
  {
    MethodDescriptor[] methodDescriptors;
    Vector<MethodDescriptor> methodDescriptorVector = new Vector<MethodDescriptor>();
    appendMethodDescriptorsTo(methodDescriptorVector);
    methodDescriptors = new MethodDescriptor[methodDescriptorVector.size()];
    methodDescriptorVector.copyInto(methodDescriptors);
    // Descriptor order in the returned array follows append order: the password interface first,
    // then the text field chain.
    return methodDescriptors;
  }

  protected void appendMethodDescriptorsTo(Vector<MethodDescriptor> methodDescriptorVector) throws IntrospectionException {
    // Get ourselves
    if(mBeanInfo == null)
      mBeanInfo = Introspector.getBeanInfo(getAutomationInterfaceClass());

    // The Introspector result for the interface is reused on later calls, so the cost of
    // introspection is paid once per instance.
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

    // Property entries are taken as returned and are not filtered against what the parent later
    // appends.
    PropertyDescriptor[] propertyDescriptors = mBeanInfo.getPropertyDescriptors();
    if(propertyDescriptors != null) {
      for(int i = 0; i < propertyDescriptors.length; i++) {
        propertyDescriptorVector.addElement(propertyDescriptors[i]);
      }
    }

    super.appendPropertyDescriptorsTo(propertyDescriptorVector);
  }

  public void initDefaultProperties(Object icomp) {
    // Casting to the password interface selects the static overload below instead of recursing
    // into this method.
    initDefaultProperties((GuiPasswordFieldAutoI)icomp);
  }

  /**
   * Defaults come entirely from the text field level; nothing specific to passwords is set.
   */
  public static void initDefaultProperties(GuiPasswordFieldAutoI icomp) {
    // Parent
    GuiTextFieldImplInfo.initDefaultProperties(icomp);
  }

  public void copyDefaultProperties(Object source, Object dest) {
    copyDefaultProperties((GuiPasswordFieldAutoI)source, (GuiPasswordFieldAutoI)dest);
  }

  public static void copyDefaultProperties(GuiPasswordFieldAutoI source, GuiPasswordFieldAutoI dest) {
    // Parent
    GuiTextFieldImplInfo.copyDefaultProperties(source, dest);
  }

  public void copyProxyProperties(Object src, Object dst) {
    // Requires both arguments to be password field proxies. A plain text field proxy on either
    // side is rejected with a trace, and nothing is copied.
    if(src instanceof GuiPasswordFieldProxyI && dst instanceof GuiPasswordFieldProxyI)
      copyProxyProperties((GuiPasswordFieldProxyI)src, (GuiPasswordFieldProxyI)dst);
    else {
      T.raceError("GuiPasswordFieldImplInfo.copyProxyProperties() instances not from the same type: " +
                      src.getClass() + ", " + dst.getClass());
    }
  }

  /**
   * The whole copy is done by the text field helper, because the password proxy declares no
   * members of its own.
   */
  public static void copyProxyProperties(GuiPasswordFieldProxyI src, GuiPasswordFieldProxyI dst) {

    // Parent
    GuiTextFieldImplInfo.copyProxyProperties(src, dst);
  }

}
