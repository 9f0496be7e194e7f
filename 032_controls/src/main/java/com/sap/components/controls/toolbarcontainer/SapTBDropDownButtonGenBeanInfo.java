/*
 * Describes SapTBDropDownButton to JavaBeans introspection as five properties, one invocable
 * method and one event set. The properties map to the Abap-suffixed accessors, the method is
 * setToolBarMenu, and the event set covers the two SapTBDropDownButtonListener methods. Each
 * getter builds its own descriptor array, then appends the superclass descriptors through
 * GuiBeanUtil.appendFeatureDescriptors. If a descriptor cannot be built, the error is traced and
 * null is returned, so the superclass descriptors are dropped as well.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;
import com.sap.platin.trace.T;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * BeanInfo that describes the properties, methods and events
 * of the SapTBDropDownButton.
 */
public class SapTBDropDownButtonGenBeanInfo extends SimpleBeanInfo {
  
  public String getTypeName() { return "SapTBDropDownButton";
  }
  
  public String getTypeId() { return "toolbardropdownbutton";
  }
  
  public Class<?> getImplementationClass() throws ClassNotFoundException { 
    return Class.forName("com.sap.components.controls.toolbarcontainer.SapTBDropDownButton");
  }
  
  /**
   * Shared by all three descriptor getters as the class whose methods are looked up by name.
   */
  private static final Class<?> mBeanClass = SapTBDropDownButton.class;
  
  public PropertyDescriptor[] getPropertyDescriptors() {
    PropertyDescriptor pds[] = null;
    try{
      {
        // These constructors resolve the named accessors reflectively on mBeanClass, so renaming
        // any accessor throws IntrospectionException and makes the whole method return null.
        PropertyDescriptor text_ = new PropertyDescriptor("text", mBeanClass, "getTextAbap", "setTextAbap");
        text_.setDisplayName("text");
        PropertyDescriptor icon_ = new PropertyDescriptor("icon", mBeanClass, "getIconAbap", "setIconAbap");
        icon_.setDisplayName("icon");
        PropertyDescriptor tooltip_ = new PropertyDescriptor("tooltip", mBeanClass, "getTooltipAbap", "setTooltipAbap");
        tooltip_.setDisplayName("tooltip");
        PropertyDescriptor fcode_ = new PropertyDescriptor("fcode", mBeanClass, "getFcode", "setFcode");
        fcode_.setDisplayName("fcode");
        // The read method is null, so introspection sees this property as write-only even though
        // the button has isTextOverflowOnly.
        PropertyDescriptor TextOverflowOnly_ = new PropertyDescriptor("TextOverflowOnly", mBeanClass, null, "setTextOverflowOnly");
        TextOverflowOnly_.setDisplayName("TextOverflowOnly");
        pds = new PropertyDescriptor[]{
                text_
                , icon_
                , tooltip_
                , fcode_
                , TextOverflowOnly_
        };
      }
    } catch (IntrospectionException ex) {
      T.raceError(ex.getMessage(), ex);
      return null;
    }
    return (PropertyDescriptor[])GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors());
  }
  
  public MethodDescriptor[] getMethodDescriptors(){
    ArrayList<MethodDescriptor> mVector = new ArrayList<MethodDescriptor>();
    MethodDescriptor[] mList = null;
    try {
      Method m;
      // getMethod finds only a public method with exactly the parameters DPDataI, int, int.
      m = mBeanClass.getMethod("setToolBarMenu", new Class[] { DPDataI.class, int.class, int.class });
      mVector.add(new MethodDescriptor(m));
      mList = mVector.toArray(new MethodDescriptor[]{});
    } catch (NoSuchMethodException ex) {
      T.raceError(ex.getMessage(), ex);
      return null;
    }
    return (MethodDescriptor[])GuiBeanUtil.appendFeatureDescriptors(mList, super.getMethodDescriptors());
  }
  
  public EventSetDescriptor[] getEventSetDescriptors(){
    EventSetDescriptor[] es = null;
    String eventMethods[];
    try{
      {
        String eventSetName = "SapTBDropDownButtonEvents";
        eventMethods = new String[] { 
          "handleMenuFcode", "handleDropdownclick"
        };
        // The constructor checks that both listener methods exist on SapTBDropDownButtonListener
        // and that the add and remove methods exist on the bean class.
        EventSetDescriptor edesc = new EventSetDescriptor(
          mBeanClass,
          eventSetName,  // event set name
          SapTBDropDownButtonListener.class, // listener class
          eventMethods,  // listener methods to trigger on
          "addSapTBDropDownButtonListener",  // target event listener registerer
          "removeSapTBDropDownButtonListener"); // to unregister listener
        es = new EventSetDescriptor[] {edesc};
      }
    } catch (IntrospectionException ex) {
      T.raceError(ex.getMessage(), ex);
      return null;
    }
    return (EventSetDescriptor[])GuiBeanUtil.appendFeatureDescriptors(es, super.getEventSetDescriptors());
  }
}
