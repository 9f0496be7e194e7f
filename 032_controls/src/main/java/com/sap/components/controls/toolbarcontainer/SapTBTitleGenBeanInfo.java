/*
 * Describes SapTBTitle to JavaBeans introspection: a type name and id, the implementation class
 * loaded by name, five properties, and setStyle as the only method descriptor. Text and tooltip
 * are readable and writable. Size, alignment and position are given no read method, which makes
 * them write-only, in line with the wrapper's getters that throw. Each descriptor array is passed
 * with the superclass result to GuiBeanUtil.appendFeatureDescriptors, and any reflection failure
 * makes the method return null.
 */
package com.sap.components.controls.toolbarcontainer;

import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**Generated BeanInfo: SapTBTitle.
 */
public class SapTBTitleGenBeanInfo extends java.beans.SimpleBeanInfo {

    public String getTypeName() {
        return "SapTBTitle";
      }
    public String getTypeId() {
        return "toolbartitle";
      }
    /** get the implementation class for this component class
    *   @return the implementation class
    */
    public Class<?> getImplementationClass() throws java.lang.ClassNotFoundException {
        // Loading by name throws ClassNotFoundException if the class is not on the classpath.
        return Class.forName("com.sap.components.controls.toolbarcontainer.SapTBTitle");
          }
    private final static Class<?> mBeanClass = SapTBTitle.class;

    public PropertyDescriptor[] getPropertyDescriptors() {
          PropertyDescriptor[] pds = null;

          // Let's beanify the Java way
          try  {
            PropertyDescriptor _text = new PropertyDescriptor("text", mBeanClass, "getTextAbap", "setTextAbap");
            _text.setDisplayName("text");
            PropertyDescriptor _tooltip = new PropertyDescriptor("tooltip", mBeanClass, "getTooltipAbap", "setTooltipAbap");
            _tooltip.setDisplayName("tooltip");
            // A null read method makes the property write-only, so introspection exposes no getter
            // for size.
            PropertyDescriptor _size = new PropertyDescriptor("size", mBeanClass, null, "setSizeAbap");
            _size.setDisplayName("size");
            PropertyDescriptor _alignment = new PropertyDescriptor("alignment", mBeanClass, null, "setAlignmentAbap");
            _alignment.setDisplayName("alignment");
            PropertyDescriptor _position = new PropertyDescriptor("position", mBeanClass, null, "setPositionAbap");
            _position.setDisplayName("position");

            pds = new PropertyDescriptor[] {
                       _text
                     , _tooltip
                     , _size
                     , _alignment
                     , _position
                 };
              }
          catch (java.beans.IntrospectionException ex) {
            // If any accessor name does not match a public method of SapTBTitle, the whole list is
            // dropped and null is returned, not a partial list.
            com.sap.platin.trace.T.raceError(ex.getMessage(), ex);
            return null;
              }

          return (PropertyDescriptor[]) com.sap.platin.base.scripting.javaScript.GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors());
            }

    public java.beans.MethodDescriptor[] getMethodDescriptors() {
          java.util.ArrayList<MethodDescriptor> mVector = new java.util.ArrayList<MethodDescriptor>();
          java.beans.MethodDescriptor[] mList = null;
          try {
            java.lang.reflect.Method  m
              = mBeanClass.getMethod("setStyle", boolean.class, boolean.class, boolean.class);
            mVector.add(new java.beans.MethodDescriptor(m));
            mList = mVector.toArray(new java.beans.MethodDescriptor[0]);
          }
          catch (NoSuchMethodException ex) {
            com.sap.platin.trace.T.raceError(ex.getMessage(), ex);
            return null;
              }

          return (java.beans.MethodDescriptor[]) com.sap.platin.base.scripting.javaScript.GuiBeanUtil.appendFeatureDescriptors(mList, super.getMethodDescriptors());
            }
      }
