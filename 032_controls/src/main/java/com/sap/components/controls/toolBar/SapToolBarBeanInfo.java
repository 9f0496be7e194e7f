/*
 * Describes the tool bar bean to Java Beans introspection by hand: one event set, five properties
 * and a fixed list of exported methods, all resolved against the SapToolBar class held in c. Each
 * descriptor method looks members up by name and exact parameter types, so a renamed or re-typed
 * member on the tool bar makes the lookup fail, and that failure is thrown as an Error rather than
 * a checked exception.
 */
package com.sap.components.controls.toolBar;

import com.sap.guiservices.dataprovider.DPDataI;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Explains the attributes and methods to the bean environment (builder).
 * Method, attribute and event descriptors are used instead of the default
 * introspection behaviour.<br>
 *
 */
public class SapToolBarBeanInfo extends SimpleBeanInfo {

  public static final String __PerforceId =
    "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/SapToolBarBeanInfo.java#3 $";

  /**
   * The two names must match methods of SapToolBarListener, and the add and remove names must be
   * public tool bar methods taking that listener, or the constructor throws
   * IntrospectionException.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    String[] eventMethods = new String[] { "dropDownClicked", "functionSelected" };

    try {
      EventSetDescriptor descriptor = new EventSetDescriptor(
        c,
        "SapToolBarEvents",
        SapToolBarListener.class,
        eventMethods,
        "addSapToolBarListener",
        "removeSapToolBarListener");

      EventSetDescriptor[] es = { descriptor };
      return es;
    }
    catch (IntrospectionException e) {
      throw new Error(e.toString());
    }
  }

  /**
   * Index 0 selects the first entry of the getPropertyDescriptors array, currently the 3DButtons
   * property, so reordering that array changes the default.
   */
  public int getDefaultPropertyIndex() {
    return 0;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // With only a name and a class, PropertyDescriptor looks for an is or get reader and a set
      // writer built from the name, here is3DButtons or get3DButtons and set3DButtons.
      PropertyDescriptor tdb = new PropertyDescriptor("3DButtons", c);
      tdb.setBound(false);
      tdb.setDisplayName("3DButtons");
      PropertyDescriptor visi = new PropertyDescriptor("visible", c);
      visi.setBound(false);
      visi.setDisplayName("Visible");
      PropertyDescriptor groupData = new PropertyDescriptor("buttonGroupData", c);
      groupData.setBound(false);
      groupData.setDisplayName("ButtonGroupData");
      PropertyDescriptor dmode = new PropertyDescriptor("displayMode", c);
      dmode.setBound(false);
      dmode.setDisplayName("DisplayMode");
      // A null reader makes alignRight write-only, so only setAlignRight has to exist.
      PropertyDescriptor alignRight = new PropertyDescriptor("alignRight", c, null, "setAlignRight");
      alignRight.setBound(false);
      alignRight.setDisplayName("AlignRight");

      PropertyDescriptor[] rv = { tdb, visi, groupData, dmode, alignRight };
      return rv;
    }
    catch (IntrospectionException e) {
      throw new Error(e.toString());
    }
  }

  public MethodDescriptor[] getMethodDescriptors() {
    // hard code the list of public methods you wish to export
    Vector<MethodDescriptor> v = new Vector<MethodDescriptor>();
    try {
      // Each array must list the exact parameter types of the method it is used with, because
      // getMethod matches signatures exactly; Str is shared by all the single-String methods.
      Class<?>[] addB = {
        String.class,
        String.class,
        boolean.class,
        int.class,
        String.class,
        String.class,
        boolean.class };
      Class<?>[] noArgs = new Class[0];
      Class<?>[] Str = { String.class };
      Class<?>[] tcm = {
        DPDataI.class,
        int.class,
        int.class };
      Class<?>[] sbs = { String.class, boolean.class, boolean.class };
      Class<?>[] sbv = { String.class, boolean.class };
      Class<?>[] sbi =
        { String.class, String.class, String.class, String.class };
      Class<?>[] setStatM =
        { String.class, DPDataI.class };
      Class<?>[] integer = { int.class };
      Method m = c.getMethod("addButton", addB);
      v.addElement(new MethodDescriptor(m));

      m = c.getMethod("deleteButton", Str);
      v.addElement(new MethodDescriptor(m));

      m = c.getMethod("deleteAllButtons", noArgs);
      v.addElement(new MethodDescriptor(m));

      m = c.getMethod("trackContextMenu", tcm);
      v.addElement(new MethodDescriptor(m));
      
      m = c.getMethod("setButtonState", sbs);
      v.addElement(new MethodDescriptor(m));

      m = c.getMethod("setButtonVisible", sbv);
      v.addElement(new MethodDescriptor(m));

      m = c.getMethod("setButtonInfo", sbi);
      v.addElement(new MethodDescriptor(m));

      m = c.getMethod("setStaticCtxMenu", setStatM);
      v.addElement(new MethodDescriptor(m));

      m = c.getMethod("setFocusButton", Str);
      v.addElement(new MethodDescriptor(m));

      m = c.getMethod("setFocusOnButton", Str);
      v.addElement(new MethodDescriptor(m));

      m = c.getMethod("pressButton", Str);
      v.addElement(new MethodDescriptor(m));

      m = c.getMethod("pressContextButton", Str);
      v.addElement(new MethodDescriptor(m));

      m = c.getMethod("selectMenuItem", Str);
      v.addElement(new MethodDescriptor(m));
      
      m = c.getMethod("getButtonIdFromPosition", integer);
      v.addElement(new MethodDescriptor(m));
      
      m = c.getMethod("getMenuItemIdFromPosition", integer);
      v.addElement(new MethodDescriptor(m));

      // The descriptors keep the order in which they were added to v.
      MethodDescriptor[] methods = new MethodDescriptor[v.size()];
      for (int i = 0; i < v.size(); i++) {
        methods[i] = v.elementAt(i);
      }

      return methods;
    }
    catch (NoSuchMethodException ex) {
      // The message is printed before the Error is thrown, so the missing method name still
      // reaches standard error if the Error is caught further up.
      System.err.println(
        "NoSuchMethodException: " + ex.getMessage());
      throw new Error(ex.toString());
    }

  } // getMethodDescriptors

  /**
   * An instance field, so it is set at construction and is available to all three descriptor
   * methods even though it is declared last.
   */
  final Class<SapToolBar> c = SapToolBar.class;
}
