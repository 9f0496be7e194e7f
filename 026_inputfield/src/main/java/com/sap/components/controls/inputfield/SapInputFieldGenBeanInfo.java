/*
 * Describes SapInputField to the JavaBeans introspector: a type name and id, the implementation
 * class loaded by name, six properties of which only text has a getter, three no-argument activate
 * methods, and one event set whose listener method is handleSubmit. Each descriptor getter builds
 * its own array and passes it, with the SimpleBeanInfo default, to
 * GuiBeanUtil.appendFeatureDescriptors. If building fails, the getter prints the stack trace and
 * returns null rather than a partial array.
 */
package com.sap.components.controls.inputfield;

import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class SapInputFieldGenBeanInfo extends SimpleBeanInfo
{
  public String getTypeName()
  {
    return "SapInputField";
  }

  public String getTypeId()
  {
    return "input_field";
  }

  /**
   * Resolves the class by its fully qualified name at call time; a ClassNotFoundException
   * propagates to the caller.
   */
  public Class<?> getImplementationClass()
    throws ClassNotFoundException
  {
    return Class.forName("com.sap.components.controls.inputfield.SapInputField");
  }

  /**
   * Every descriptor below is resolved against this class, so each named getter, setter, method
   * and add/remove listener method must exist on it.
   */
  private static final Class<?> mBeanClass = SapInputField.class;

  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    PropertyDescriptor[] pds = null;

    try
    {
      // Each constructor looks up the named accessors on mBeanClass and throws
      // IntrospectionException if one is absent, so a single missing setter makes the whole method
      // return null.
      PropertyDescriptor _text = new PropertyDescriptor("text", mBeanClass,
        "getText",
        "setText" );
      _text.setDisplayName( "text" );

      // write-only properties: no getter
      PropertyDescriptor _inputPrompt = new PropertyDescriptor("inputPrompt", mBeanClass,
        null,
        "setInputPrompt" );
      _inputPrompt.setDisplayName( "inputPrompt" );

      PropertyDescriptor _labelText = new PropertyDescriptor("labelText", mBeanClass,
        null,
        "setLabelText" );
      _labelText.setDisplayName( "labelText" );

      PropertyDescriptor _labelWidth = new PropertyDescriptor("labelWidth", mBeanClass,
        null,
        "setLabelWidth" );
      _labelWidth.setDisplayName( "labelWidth" );

      PropertyDescriptor _ButtonIcon = new PropertyDescriptor("ButtonIcon", mBeanClass,
        null,
        "setButtonIcon" );
      _ButtonIcon.setDisplayName( "ButtonIcon" );

      PropertyDescriptor _ButtonTooltip = new PropertyDescriptor("ButtonTooltip", mBeanClass,
        null,
        "setButtonTooltip" );
      _ButtonTooltip.setDisplayName( "ButtonTooltip" );


      pds = new PropertyDescriptor[]
      {
        _text,
        _inputPrompt,
        _labelText,
        _labelWidth,
        _ButtonIcon,
        _ButtonTooltip,

      };
    }
    catch( IntrospectionException ex )
    {
      ex.printStackTrace();

      return null;
    }

    // The cast relies on the helper returning an array of the element type it was given.
    return (PropertyDescriptor[]) GuiBeanUtil.appendFeatureDescriptors( pds, super.getPropertyDescriptors() );
  }

  @Override
  public MethodDescriptor[] getMethodDescriptors()
  {
    MethodDescriptor[] mList = null;

    try
    {
      ArrayList<MethodDescriptor> mVector = new ArrayList<MethodDescriptor>();

      // A null parameter-type array selects the public no-argument overload; if any of the three
      // is missing, NoSuchMethodException drops the whole list and null is returned.
      Method m0 = mBeanClass.getMethod( "activateFindButton", (Class[])null );
      mVector.add( new MethodDescriptor( m0 ) );


      Method m1 = mBeanClass.getMethod( "activateHistory", (Class[])null );
      mVector.add( new MethodDescriptor( m1 ) );


      Method m2 = mBeanClass.getMethod( "activateAutoSubmit", (Class[])null );
      mVector.add( new MethodDescriptor( m2 ) );


      mList = mVector.toArray(new MethodDescriptor[0]);
    }
    catch( NoSuchMethodException ex )
    {
      ex.printStackTrace();

      return null;
    }

    return (MethodDescriptor[]) GuiBeanUtil.appendFeatureDescriptors( mList, super.getMethodDescriptors() );
  }

  @Override
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    EventSetDescriptor[] es = null;

    try
    {
          // Listener methods on SapInputFieldListener fired by this set; the add and remove
          // methods named below must exist on the bean and take that listener type.
          String[] eventMethods = new String[] { "handleSubmit", };
      EventSetDescriptor edesc = new EventSetDescriptor(
          mBeanClass,
          "SapInputFieldEvents",  // event set name
          SapInputFieldListener.class, // listener type
          eventMethods, /*listener methods that are fired*/
          "addSapInputFieldListener",
          "removeSapInputFieldListener" );

      es = new EventSetDescriptor[] { edesc };
    }
    catch( IntrospectionException ex )
    {
      ex.printStackTrace();

      return null;
    }

    return (EventSetDescriptor[]) GuiBeanUtil.appendFeatureDescriptors( es, super.getEventSetDescriptors() );
  }
}
