/*
 * Describes the SapBrowser bean to java.beans introspection by hand. A static initializer resolves
 * its public methods, properties and a single listener event set by reflection into three
 * fixed-size arrays, and the three getters return those shared arrays. The initializer fills
 * methods first, then properties, then the event set. Any lookup failure is printed and ends the
 * block, so that entry and every later one, including all of any later array, stay null. Names and
 * parameter types here must match the public signatures of SapBrowser and SapBrowserListener
 * exactly.
 */
package com.sap.components.controls.html;

import com.sap.guiservices.dataprovider.DPDataI;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class SapBrowserBeanInfo extends SimpleBeanInfo {
  /**
   * Class against which every method, property and event set below is resolved.
   */
  static final Class<SapBrowser> mBeanClass = SapBrowser.class;
  /**
   * Listener type of the single event set; its method names must match eventHandlerMethods.
   */
  static final Class<SapBrowserListener> mBeanListenerClass = SapBrowserListener.class;
  
 
  //
  // Property Descriptors
  //
  static  final PropertyDescriptor[]  mPropertyDescriptorArray  =
        new PropertyDescriptor[21];
  
  //
  // Event Set Descriptors
  //
  static final EventSetDescriptor[]  mEventSetDescriptorArray =
        new EventSetDescriptor[1];
  
  // Method Descriptors
  //
  static final MethodDescriptor[]  mMethodDescriptorArray =
        new MethodDescriptor[28];
  
  @Override
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    // Returns the shared static array itself, so a caller that writes into it changes what every
    // later caller sees.
    return mEventSetDescriptorArray;
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // Same shared-array rule as the event set getter.
    return mPropertyDescriptorArray;
  }

  @Override
  public MethodDescriptor[] getMethodDescriptors()
  {
    // Same shared-array rule; holds the 28 descriptors built in the static block.
    return mMethodDescriptorArray;
  }
  
  static {
    try {
      //
      // Methods
      //
      Method m1 = null;
      // m1 and m2 are only scratch variables; which one a lookup uses has no effect on the result.
      Method m2 = null;
      // One running index fills each array in order. The method array has exactly 28 slots for the
      // 28 lookups below, so adding a method needs the array size raised too; otherwise the write
      // past the end throws ArrayIndexOutOfBoundsException, which none of the catch clauses
      // handle.
      int i = 0;
      
      m1 = mBeanClass.getMethod("GoBack" );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      m2 = mBeanClass.getMethod("GoForward" );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      m1 = mBeanClass.getMethod("GoHome" );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      m2 = mBeanClass.getMethod("Stop" );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      m1 = mBeanClass.getMethod("DoRefresh" );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      // getMethod matches parameter types exactly, so boolean.class finds only a primitive boolean
      // parameter, not Boolean.
      m2 = mBeanClass.getMethod("ShowData", String.class, String.class, 
          boolean.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      m1 = mBeanClass.getMethod("ShowURL", String.class, String.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      m2 = mBeanClass.getMethod("ShowURLInBrowser", String.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      m1 = mBeanClass.getMethod("InitControl" );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      m2 = mBeanClass.getMethod("GetCurrentURL" );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      m1 = mBeanClass.getMethod("ExecuteScript" );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      // The explicit Class array and the varargs form used on other lines are equivalent for
      // getMethod.
      m2 = mBeanClass.getMethod("TrackContextMenu", 
                              new Class[] {DPDataI.class, int.class, int.class} );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      m1 = mBeanClass.getMethod("ShowDataInBrowser", 
                              new Class[] {String.class} );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      m2 = mBeanClass.getMethod("ExecuteWB", int.class, int.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      m1 = mBeanClass.getMethod("CloseDocument" );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      // Ten parameters in this order: a String, an int, then eight Strings. Any change to the
      // DoSAPEVENT signature has to be mirrored here, or NoSuchMethodException ends the block.
      m2 = mBeanClass.getMethod("DoSAPEVENT", 
                       new Class[] {String.class, int.class, String.class,
                             String.class, String.class, String.class, String.class,
                             String.class, String.class, String.class} );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      m1 = mBeanClass.getMethod("DoNavigateComplete", String.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      m2 = mBeanClass.getMethod("DoContextMenuSelected", String.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      m1 = mBeanClass.getMethod("DoContextMenuRequest", int.class, int.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      m2 = mBeanClass.getMethod("EnableSAPSSO", boolean.class, String.class,
                    String.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      m1 = mBeanClass.getMethod("ShowURLInDetachedBrowser", String.class, boolean.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      m2 = mBeanClass.getMethod("GetCharsetString" );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);

      m1 = mBeanClass.getMethod("GetHTMLSourceContent" );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      m2 = mBeanClass.getMethod("SetHTMLSourceContent", String.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      m1 = mBeanClass.getMethod("LoadIconFont", String.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      m2 = mBeanClass.getMethod("EnableSecSess", String.class, String.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      m1 = mBeanClass.getMethod("DropAcceptFiles", int.class );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m1);
      m2 = mBeanClass.getMethod("GetBrowserEngine" );
      mMethodDescriptorArray[i++] = new MethodDescriptor(m2);
      
      //
      // Properties
      //
      i = 0;
      
      // The index restarts at 0 for the 21-slot property array, which these 21 entries fill
      // exactly. Each descriptor names a getter and a setter on SapBrowser; a null getter makes
      // the property write-only and a null setter makes it read-only. The constructor throws
      // IntrospectionException if a named method is missing or its types don't fit.
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("URLPrefixLocal", mBeanClass, "getURLPrefixLocal", "setURLPrefixLocal"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("PostData", mBeanClass, "getPostData", "setPostData"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("TargetFrame", mBeanClass, "getTargetFrame", "setTargetFrame"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("Headers", mBeanClass, "getHeaders", "setHeaders"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("PostDataLength", mBeanClass, "getPostDataLength", "setPostDataLength"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("URLLength", mBeanClass, "getURLLength", "setURLLength"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("URLPrefixGlobal", mBeanClass, "getURLPrefixGlobal", "setURLPrefixGlobal"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("BrowserVersion", mBeanClass, "getBrowserVersion", null); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("ScriptText", mBeanClass, null, "setScriptText"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("BrowserHandle", mBeanClass, "getBrowserHandle", null); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("NavigationStyle", mBeanClass, "getNavigationStyle", "setNavigationStyle"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("TryUseSAPHTMLP", mBeanClass, "getTryUseSAPHTML", null); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("UIFlag", mBeanClass, "getUIFlag", "setUIFlag"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("UIFlag", mBeanClass, "getUIFlag", "setUIFlag"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("BrowserString", mBeanClass, "getBrowserString", null); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("Version", mBeanClass, "getVersion", null); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("ScriptRecording", mBeanClass, null, "setScriptRecording"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("PostDataModified", mBeanClass, "getPostDataModified", null); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("DocumentComplete", mBeanClass, "getDocumentComplete", null); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("SimpleBrowse", mBeanClass, "getSimpleBrowse", "setSimpleBrowse"); //$NON-NLS-1$
      mPropertyDescriptorArray[i++] = new PropertyDescriptor("EndSessionWithBrowser", mBeanClass, null, "setEndSessionWithBrowser"); //$NON-NLS-1$
      
      //
      // Event Set Descriptor
      //
      i = 0;
      // Each of these four names must be a SapBrowserListener method taking one event argument,
      // because EventSetDescriptor resolves them on the listener class.
      String[] eventHandlerMethods = {
          "sapEvent", //$NON-NLS-1$ 
          "navigateComplete", //$NON-NLS-1$
          "contextMenuSelected", //$NON-NLS-1$
          "contextMenuRequested" //$NON-NLS-1$
      };
      
      // Registers the set under the name SapBrowserEvents. addSapBrowserListener and
      // removeSapBrowserListener are looked up on SapBrowser as its add and remove methods.
      mEventSetDescriptorArray[i++] = new EventSetDescriptor(mBeanClass,
          "SapBrowserEvents", mBeanListenerClass, eventHandlerMethods, //$NON-NLS-1$
          "addSapBrowserListener", "removeSapBrowserListener"); //$NON-NLS-1$
      
    } catch (IntrospectionException e) {
      // Failures are only printed: the class still loads, and introspection then sees arrays with
      // null entries from the failing point on.
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (SecurityException e) {
      e.printStackTrace();
    }
  }
  
}
