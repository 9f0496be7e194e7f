/*
 * Describes SapInputField to java.beans introspection: one read-write property (text), five
 * write-only properties, three no-argument activate methods, and one event set whose only listener
 * method is handleSubmit. Each getter builds its own descriptors and passes them, with the
 * superclass result, to GuiBeanUtil.appendFeatureDescriptors, then returns that result. If any
 * lookup fails, the error goes to T.raceError and the getter returns null instead of a partial
 * array. getTypeName, getTypeId and getImplementationClass return fixed identifying data.
 */
package com.sap.components.controls.inputfield;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;
import com.sap.platin.trace.T;

import java.beans.MethodDescriptor;
import java.lang.reflect.Method;

public class SapInputFieldGenBeanInfo extends java.beans.SimpleBeanInfo
{

   /**
    * debug, meta help
    */
   public String getTypeName()
   {
      return "SapInputField";
   }

   /**
    * debug, meta help
    */
   public String getTypeId()
   {
      return "input_field";
   }

   /**
    * debug, meta help
    */
   public Class<?> getImplementationClass() throws ClassNotFoundException
   {
      // Resolves the same class as mBeanClass, but by name, so a missing class shows up as
      // ClassNotFoundException when this is called.
      return Class.forName("com.sap.components.controls.inputfield.SapInputField");
   }

   /**
    * The class literal is resolved when this class initializes. All descriptors below are built
    * against it.
    */
   private static final Class<?> mBeanClass = com.sap.components.controls.inputfield.SapInputField.class;

   // get property descriptors for bean properties
   //
   public java.beans.PropertyDescriptor[] getPropertyDescriptors()
   {
      // Stays null only on the error path, which returns before pds is used.
      java.beans.PropertyDescriptor[] pds = null;
      try
      {
         // readable and writable property
         java.beans.PropertyDescriptor _text = new java.beans.PropertyDescriptor("text", mBeanClass, "getText", "setText");
         _text.setDisplayName("text");

         // writable properties
         java.beans.PropertyDescriptor _inputPrompt = new java.beans.PropertyDescriptor("inputPrompt", mBeanClass, null,
                  "setInputPrompt");
         _inputPrompt.setDisplayName("inputPrompt");
         // A null read-method name makes the property write-only. The constructor throws
         // IntrospectionException if the named setter is not found on SapInputField.
         java.beans.PropertyDescriptor _labelText = new java.beans.PropertyDescriptor("labelText", mBeanClass, null, "setLabelText");
         _labelText.setDisplayName("labelText");
         java.beans.PropertyDescriptor _labelWidth = new java.beans.PropertyDescriptor("labelWidth", mBeanClass, null,
                  "setLabelWidth");
         _labelWidth.setDisplayName("labelWidth");
         // These two property names start with a capital letter, unlike the others. The explicit
         // setter names still tie them to setButtonIcon and setButtonTooltip.
         java.beans.PropertyDescriptor _ButtonIcon = new java.beans.PropertyDescriptor("ButtonIcon", mBeanClass, null, "setButtonIcon");
         _ButtonIcon.setDisplayName("ButtonIcon");
         java.beans.PropertyDescriptor _ButtonTooltip = new java.beans.PropertyDescriptor("ButtonTooltip", mBeanClass, null,
                  "setButtonTooltip");
         _ButtonTooltip.setDisplayName("ButtonTooltip");
         
         // The properties are listed in this order in the array passed on.
         pds = new java.beans.PropertyDescriptor[] { _text, _inputPrompt, _labelText, _labelWidth, _ButtonIcon, 
                  _ButtonTooltip };
      }
      catch (java.beans.IntrospectionException ex)
      {
         // One failing descriptor discards all six, not just the failing one.
         T.raceError(ex.getMessage(), ex);
         return null;
      }

      // The superclass is SimpleBeanInfo, whose getPropertyDescriptors returns null, so null is
      // the second argument here.
      return (java.beans.PropertyDescriptor[]) GuiBeanUtil.appendFeatureDescriptors(pds,
               super.getPropertyDescriptors());

   }

   // get method descriptors for bean methods
   //
   public java.beans.MethodDescriptor[] getMethodDescriptors()
   {
      java.util.ArrayList<MethodDescriptor> mVector = new java.util.ArrayList<MethodDescriptor>();
      MethodDescriptor[] mList = null;
      try
      {
         // A null parameter-type array means a no-argument lookup. getMethod sees only public
         // methods, inherited ones included, and otherwise throws NoSuchMethodException.
         Method m = mBeanClass.getMethod("activateFindButton", (Class[]) null);
         mVector.add(new java.beans.MethodDescriptor(m));
         
         m = mBeanClass.getMethod("activateHistory", (Class[]) null);
         mVector.add(new java.beans.MethodDescriptor(m));
         
         m = mBeanClass.getMethod("activateAutoSubmit", (Class[]) null);
         mVector.add(new java.beans.MethodDescriptor(m));
                  
         mList = mVector.toArray(new java.beans.MethodDescriptor[0]);
      }
      catch (NoSuchMethodException ex)
      {
         // One missing activate method drops all three descriptors.
         T.raceError(ex.getMessage(), ex);
         return null;
      }
      // As with properties, the SimpleBeanInfo superclass contributes null here.
      return (java.beans.MethodDescriptor[]) GuiBeanUtil.appendFeatureDescriptors(mList,
               super.getMethodDescriptors());
   }

   // get event descriptors
   //
   public java.beans.EventSetDescriptor[] getEventSetDescriptors()
   {
      java.beans.EventSetDescriptor[] es = null;
      try
      {
         // This is the only listener method in the set. It must exist on SapInputFieldListener, or
         // the descriptor constructor throws.
         String[] eventMethods = { "handleSubmit" };

         // The add and remove method names must match public methods on SapInputField that take a
         // SapInputFieldListener.
         java.beans.EventSetDescriptor edesc = new java.beans.EventSetDescriptor(mBeanClass, "SapInputFieldEvents",
                  SapInputFieldListener.class, eventMethods, "addSapInputFieldListener", "removeSapInputFieldListener");

         es = new java.beans.EventSetDescriptor[] { edesc };
      }
      catch (java.beans.IntrospectionException ex)
      {
         T.raceError(ex.getMessage(), ex);
         return null;
      }
      return (java.beans.EventSetDescriptor[]) GuiBeanUtil.appendFeatureDescriptors(es,
               super.getEventSetDescriptors());
   }


}; //GenBeanInfo
