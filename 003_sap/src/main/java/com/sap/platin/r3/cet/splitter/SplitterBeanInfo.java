/*
 * Lists, for the JavaBeans introspector, a fixed set of public Splitter methods to expose. Each
 * method is found by reflection under its exact name and parameter types, then wrapped in a
 * MethodDescriptor and collected in order. Properties and events are not overridden, so
 * SimpleBeanInfo's defaults apply to them.
 */
package com.sap.platin.r3.cet.splitter;

import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.cfw.GuiVContainerI;

import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

public class SplitterBeanInfo extends SimpleBeanInfo {

  @Override
  public MethodDescriptor[] getMethodDescriptors() {
    Class<?> c = Splitter.class;

    Vector<MethodDescriptor> methods = new Vector<MethodDescriptor>();

    // These are the parameter-type arrays shared by the lookups below. getMethod matches types
    // exactly, so they must be the primitive classes, as in setBorder(boolean) and setGrid(int,
    // int).
    final Class<?>[] noArgs = new Class<?>[0];
    final Class<?>[] aBoolean = { boolean.class };
    final Class<?>[] anInt = { int.class };
    final Class<?>[] twoInts = { int.class, int.class };
    final Class<?>[] threeInts = { int.class, int.class, int.class };
    final Class<?>[] twoIntsAnObject = { int.class, int.class, Object.class };

    try {
      Method m;

      // GetContainer
      m = c.getMethod("GetContainer", twoInts);
      methods.addElement(new MethodDescriptor(m));

      // addControl
      m = c.getMethod("addControl", twoIntsAnObject);
      methods.addElement(new MethodDescriptor(m));

      // getRows
      m = c.getMethod("getRows", noArgs);
      methods.addElement(new MethodDescriptor(m));
      // getColumns
      m = c.getMethod("getColumns", noArgs);
      methods.addElement(new MethodDescriptor(m));
      // getRowMode
      m = c.getMethod("getRowMode", noArgs);
      methods.addElement(new MethodDescriptor(m));
      // getColumnMode
      m = c.getMethod("getColumnMode", noArgs);
      methods.addElement(new MethodDescriptor(m));
      // getColumnWidth
      m = c.getMethod("getColumnWidth", anInt);
      methods.addElement(new MethodDescriptor(m));
      // getRowHeight
      m = c.getMethod("getRowHeight", anInt);
      methods.addElement(new MethodDescriptor(m));
      // getRowSash
      m = c.getMethod("getRowSash", twoInts);
      methods.addElement(new MethodDescriptor(m));
      // getColumnSash
      m = c.getMethod("getColumnSash", twoInts);
      methods.addElement(new MethodDescriptor(m));
      // getMinimumSize
      m = c.getMethod("getMinimumSize", noArgs);
      // Splitter declares no getMinimumSize. The lookup still succeeds because getMethod also
      // returns public methods inherited from the Swing superclasses.
      methods.addElement(new MethodDescriptor(m));



      // removeControl
      m = c.getMethod("removeControl", twoInts);
      methods.addElement(new MethodDescriptor(m));
      // setColumnSash
      m = c.getMethod("setColumnSash", threeInts);
      methods.addElement(new MethodDescriptor(m));
      // setRowSash
      m = c.getMethod("setRowSash", threeInts);
      methods.addElement(new MethodDescriptor(m));

      // setRowHeight
      m = c.getMethod("setRowHeight", twoInts);
      methods.addElement(new MethodDescriptor(m));
      // setColumnWidth
      m = c.getMethod("setColumnWidth", twoInts);
      methods.addElement(new MethodDescriptor(m));

      // setBorder
      m = c.getMethod("setBorder", aBoolean);
      methods.addElement(new MethodDescriptor(m));

      // setColumnMode
      m = c.getMethod("setColumnMode", anInt);
      methods.addElement(new MethodDescriptor(m));
      // setRowMode
      m = c.getMethod("setRowMode", anInt);
      methods.addElement(new MethodDescriptor(m));
      // setGrid
      m = c.getMethod("setGrid", twoInts);
      methods.addElement(new MethodDescriptor(m));

      // setGuiContainer
      m = c.getMethod("setGuiContainer", GuiVContainerI.class);
      // The lookup uses the declared parameter type, the GuiVContainerI interface, because a class
      // that implements it would not match.
      methods.addElement(new MethodDescriptor(m));

      // setCtlMgr
      m = c.getMethod("setCtlMgr", GuiCtlMgr.class);
      methods.addElement(new MethodDescriptor(m));

      // The copy keeps insertion order, so callers see the descriptors in the order they were
      // registered above.
      MethodDescriptor[] methodDescriptor = new MethodDescriptor[methods.size()];
      for (int i = 0; i < methods.size(); i++) {
        methodDescriptor[i] = methods.elementAt(i);
      }
      return methodDescriptor;

    } catch (NoSuchMethodException ex) {
      // If any listed method is renamed or its parameters change, getMethod throws
      // NoSuchMethodException. That exception surfaces here as an Error, not as a shorter list.
      throw new Error(ex.toString());
    }
  }
}
