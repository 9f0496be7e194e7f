/*
 * Static lookups of renderer classes and editor classes by controller class name, and of the
 * architecture delegater. All of them read from one WdpRenderClassListI instance, created once by
 * the static initializer. The implementation class is named by the com.sap.wdpRenderList system
 * property, with the Swing render list used when it is unset or empty.
 */
package com.sap.platin.wdp.control;

import com.sap.platin.trace.T;

public class WdpRenderClassFactory {

  private static WdpRenderClassListI mArchitectureImpl;
    
  public final static Class getRendererClass(String controllerClassName){
    Class theResult = null;
    // An unknown name gives null here with no trace, unlike getEditorClass.
    theResult = (Class) mArchitectureImpl.getRenderMap().get(controllerClassName);
    return theResult;
  }
    
  public final static Class getEditorClass(String controllerClassName){
    Class theResult = null;
    theResult = (Class) mArchitectureImpl.getEditorMap().get(controllerClassName);
    if (theResult == null){
      T.raceError("WdpRenderClassFactory.getEditorClass is null for "+controllerClassName +" class.");
    }
    
    return theResult;
  }

  public final static WdpArchitectureDelegaterI getArchitectureDelegater(){
    return mArchitectureImpl.getArchitectureDelegater(); 
  }
  
  private static void init(){    
    String theClassImplName = System.getProperty("com.sap.wdpRenderList");
    if (theClassImplName == null || theClassImplName.length() == 0){
      theClassImplName = "com.sap.platin.wdp.awt.SwingRenderClassList" ;
    }
    // Load or instantiation errors are only printed, leaving mArchitectureImpl null, so every
    // later lookup throws NullPointerException.
    try {
      Class theImplClass = Class.forName(theClassImplName);
      mArchitectureImpl = (WdpRenderClassListI)theImplClass.newInstance();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }    
  }

  static {
    init();
  }

}
