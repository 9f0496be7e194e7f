/*
 * Describes SapECatt to the JavaBeans introspector by listing, by name, its event set, properties
 * and methods. Each getter resolves those names against the bean class through reflection and
 * returns descriptor arrays built in a fixed order. If any named method cannot be found, the
 * checked failure is rethrown as an Error, so introspection stops instead of returning a partial
 * description.
 */
package com.sap.platin.r3.scripting.eCatt;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

public class SapECattBeanInfo extends SimpleBeanInfo {

  static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/scripting/eCatt/SapECattBeanInfo.java#2 $";

  /**
   * Every descriptor below is resolved against this class, so renaming or changing the signature
   * of a listed SapECatt method breaks introspection of the whole bean.
   */
  private Class<?> beanClass = SapECatt.class;

  @Override
  public EventSetDescriptor[] getEventSetDescriptors() {
      // Each name must be a method of SapECattListenerI; a name that is not found makes the
      // EventSetDescriptor constructor throw IntrospectionException.
      String[] eventMethods = { "newSession", "newConnection", "recordedSapguis", "unsupportedControl", "guiError", "sessionClosed"};
      try {
        // The add and remove method names must exist on the bean class and take the listener
        // interface as their argument, or construction fails.
        EventSetDescriptor xxx = new EventSetDescriptor(beanClass,
            "SapECattEvents",
            com.sap.platin.r3.scripting.eCatt.SapECattListenerI.class,
            eventMethods,
            "addSapECattListener",
            "removeSapECattListener");

        EventSetDescriptor[] es = { xxx };
        return es;
      } catch (IntrospectionException e) {
         // The override cannot declare the checked IntrospectionException, so it is wrapped in an
         // Error, which passes through handlers that catch only Exception.
         throw new Error(e.toString());
      }
  } // getEventSetDescriptors


  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // A null read-method name makes this a write-only property; only the named setter is looked
      // up.
      PropertyDescriptor p1 = new PropertyDescriptor("xmlTableType", beanClass,null,"setXmlTableType");
      p1.setBound(false);
      p1.setDisplayName("XmlTableType");
      PropertyDescriptor p2 = new PropertyDescriptor("countRecordedSAPGUI", beanClass,null,"setCountRecordedSAPGUI");
      p2.setBound(false);
      p2.setDisplayName("countRecordedSAPGUI");
      
      // A null write-method name makes this property read-only. The accessor names are given
      // explicitly, so the upper-case property name is not used to derive them.
      PropertyDescriptor p3 = new PropertyDescriptor("XMLAsTable", beanClass,"getXMLAsTable",null);
      p3.setBound(false);
      p3.setDisplayName("XMLAsTable");
      PropertyDescriptor p4 = new PropertyDescriptor("XMLAsXStringTable", beanClass,"getXMLAsXStringTable",null);
      p4.setBound(false);
      p4.setDisplayName("XMLAsXStringTable");
      PropertyDescriptor p5 = new PropertyDescriptor("recordedSessionID", beanClass,"getRecordedSessionID",null);
      p5.setBound(false);
      p5.setDisplayName("recordedSessionID");
      PropertyDescriptor p6 = new PropertyDescriptor("recordedConnectionID", beanClass,"getRecordedConnectionID",null);
      p6.setBound(false);
      p6.setDisplayName("recordedConnectionID");
      // With both accessors named, the getter's return type and the setter's parameter type must
      // agree, or the constructor throws IntrospectionException.
      PropertyDescriptor p7 = new PropertyDescriptor("active", beanClass,"getActive","setActive");
      p7.setBound(false);
      p7.setDisplayName("active");
      PropertyDescriptor p8 = new PropertyDescriptor("sessionsTableType", beanClass,null,"setSessionsTableType");
      p8.setBound(false);
      p8.setDisplayName("sessionsTableType");
      PropertyDescriptor p9 = new PropertyDescriptor("sessionsInfoAsTable", beanClass,"getSessionsInfoAsTable",null);
      p9.setBound(false);
      p9.setDisplayName("sessionsInfoAsTable");
      PropertyDescriptor p10 = new PropertyDescriptor("guiApplication", beanClass,"getGuiApplication",null);
      p10.setBound(false);
      p10.setDisplayName("guiApplication");
      PropertyDescriptor p11 = new PropertyDescriptor("iconified", beanClass,"getIconified","setIconified");
      p11.setBound(false);
      p11.setDisplayName("iconified");
      PropertyDescriptor p12 = new PropertyDescriptor("newSessionsInfoAsTable", beanClass,"getNewSessionsInfoAsTable",null);
      p12.setBound(false);
      p12.setDisplayName("newSessionsInfoAsTable");
      PropertyDescriptor p13 = new PropertyDescriptor("countRecorded", beanClass,"getCountRecorded",null);
      p13.setBound(false);
      p13.setDisplayName("countRecorded");
      PropertyDescriptor p14 = new PropertyDescriptor("messageTableType", beanClass,null,"setMessageTableType");
      p14.setBound(false);
      p14.setDisplayName("messageTableType");
      PropertyDescriptor p15 = new PropertyDescriptor("messageInfoAsTable", beanClass,"getMessageInfoAsTable",null);
      p15.setBound(false);
      p15.setDisplayName("messageInfoAsTable");
      PropertyDescriptor p16 = new PropertyDescriptor("messageText", beanClass,"getMessageText",null);
      p16.setBound(false);
      p16.setDisplayName("messageText");
      PropertyDescriptor p17 = new PropertyDescriptor("hitDescriptionTableType", beanClass,null,"setHitDescriptionTableType");
      p17.setBound(false);
      p17.setDisplayName("HitDescriptionTableType");
      PropertyDescriptor p18 = new PropertyDescriptor("hitDescriptionAsTable", beanClass,"getHitDescriptionAsTable",null);
      p18.setBound(false);
      p18.setDisplayName("hitDescription");
      // The read method uses the boolean "is" prefix, so it is named explicitly rather than
      // derived from the property name.
      PropertyDescriptor p19 = new PropertyDescriptor("spyActivated", beanClass,"isSpyActivated",null);
      p19.setBound(false);
      p19.setDisplayName("spyActivated");
      
      // Tools see the properties in this array order, not in alphabetical or declaration order.
      PropertyDescriptor[] rv = {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19};
      return rv;
    } catch (IntrospectionException e) {
      throw new Error(e.toString());
    }
  } // getPropertyDescriptors


  @Override
  public MethodDescriptor[] getMethodDescriptors() {
    Vector<MethodDescriptor> v = new Vector<MethodDescriptor>();
    try {
      // getMethod needs the exact parameter types, and primitives do not match their wrappers. For
      // example, m2 finds recordSessionStart(String, String, long) but not a version taking Long.
      Class<?>[] m1 = new Class[] {};
      Class<?>[] m2 = new Class[] {String.class, String.class, long.class};
      Class<?>[] m3 = new Class[] {String.class, String.class};
      Class<?>[] m4 = new Class[] {String.class};
      // Aliases reuse an earlier signature instead of building a new array. Here m5 resolves
      // getGuiSession(String, String), and m7 resolves the no-argument sessionToForeground.
      Class<?>[] m5 = m3;
      Class<?>[] m6 = m3;
      Class<?>[] m7 = m1;
      Class<?>[] m8 = new Class[] {String.class, String.class, String.class, String.class};
      Class<?>[] m9 = m3;
      Class<?>[] m10 = new Class[] {String.class, String.class, boolean.class};
      Class<?>[] m11 = m3;
      Class<?>[] m12 = m2;
      Class<?>[] m13 = new Class[] {String.class, String.class, String.class};
      Class<?>[] m14 = m3;
      Class<?>[] m15 = m10;
      Class<?>[] m16 = new Class[] {boolean.class, boolean.class, boolean.class, boolean.class, String.class};

      Method m;
      // Lookups run in sequence, and each one appends to the vector, so the descriptor order
      // matches these lines. The first missing method jumps to the catch block and discards
      // everything collected so far.
      m = beanClass.getMethod("deleteRecordedContent", m1); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("recordSessionStart", m2); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("recordSessionStop", m3); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("getGuiConnection", m4); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("getGuiSession", m5); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("forceNewSapgui", m6); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("sessionToForeground", m7); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("addToExclusionList", m8); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("removeEntriesFromExclusionList", m9); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("setRecordInitialScreens", m10); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("setIdsForMessageRetrieval", m11); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("setTestToolMode", m12); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("setListForInitialRecording", m13); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("forceNewInitialState", m14); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("setGuiElementCheckActive", m15); v.addElement(new MethodDescriptor(m));
      m = beanClass.getMethod("spyMode", m16); v.addElement(new MethodDescriptor(m));
      // Create the array
      MethodDescriptor[] methods = new MethodDescriptor[v.size()];
      // Copies the collected descriptors one by one into an array of exactly v.size() elements,
      // here 16.
      for (int i = 0; i < v.size(); i++) {
        methods[i] = v.elementAt(i);
      }
      return methods;
    }
    catch (NoSuchMethodException ex) {
      // The message is logged to stderr before the Error is thrown, so the name of the missing
      // method is visible even if the Error is caught and not reported.
      System.err.println("NoSuchMethodException: " + ex.getMessage());
      throw new Error(ex.toString());
    }
  }

}
