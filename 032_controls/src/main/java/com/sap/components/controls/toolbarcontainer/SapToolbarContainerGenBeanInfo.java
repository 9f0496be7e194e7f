/*
 * Describes the toolbar container bean to introspection. It declares one boolean property,
 * "vertical", read through isVertical and written through setVertical. It also declares three
 * callable methods looked up on SapToolbarContainer: setButtonAlignment(String, int),
 * setOrder(DPDataI) and addToolBarControl(Object). Each descriptor array is joined by
 * GuiBeanUtil.appendFeatureDescriptors with what SimpleBeanInfo itself returns.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.platin.base.scripting.javaScript.GuiBeanUtil;
import com.sap.platin.trace.T;

import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class SapToolbarContainerGenBeanInfo
  extends SimpleBeanInfo
{
  public String getTypeName()         { return "SapToolbarContainer"; }
  public String getTypeId()           { return "toolbarcontainer";    }

  public Class getImplementationClass()
    throws ClassNotFoundException {
    return Class.forName("com.sap.components.controls.toolbarcontainer.SapToolbarContainer");
  }
  /**
   * Reflection target for every descriptor; getImplementationClass names the same class by string.
   */
  private final static Class mBeanClass = com.sap.components.controls.toolbarcontainer.SapToolbarContainer.class;

  public PropertyDescriptor[] getPropertyDescriptors() {
    PropertyDescriptor[] pds = null;
    try {
        PropertyDescriptor _vertical =
          new PropertyDescriptor("vertical", mBeanClass, "isVertical","setVertical");
        _vertical.setDisplayName("vertical");

      pds = new PropertyDescriptor[] {
        _vertical
      };

    } catch(IntrospectionException ex) {
      T.raceError(ex.getMessage(), ex);
      // If the accessor pair cannot be resolved, the whole property list is null, not just the
      // superclass part.
      return null;
    }
    return (PropertyDescriptor[])GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors());
  }

  public MethodDescriptor[] getMethodDescriptors() {
    ArrayList<MethodDescriptor> mVector = new ArrayList<MethodDescriptor>();
    MethodDescriptor[] mList = null;
    try {
      Method m  = mBeanClass.getMethod("setButtonAlignment", new Class[] {String.class, Integer.TYPE});
      mVector.add(new MethodDescriptor(m));
      m = mBeanClass.getMethod("setOrder", new Class[] {DPDataI.class});
      mVector.add(new MethodDescriptor(m));
      m = mBeanClass.getMethod("addToolBarControl", new Class[] {Object.class});
      mVector.add(new MethodDescriptor(m));
      // Reached only when all three lookups succeed; one missing signature makes the method return
      // null instead of a partial list.
      mList = mVector.toArray(new MethodDescriptor[0]);
    } catch(NoSuchMethodException ex) {
      T.raceError(ex.getMessage(), ex);
      return null;
    }
    return (MethodDescriptor[])GuiBeanUtil.appendFeatureDescriptors(mList, super.getMethodDescriptors());
  }
}
