/*
 * Exposes the HTMLViewer bean to scripting. Each call writes a trace, checks the token and fails
 * if the script object is gone. It then calls getObject on the script object by reflection to get
 * the SapBrowser and forwards the call to it. Any failure in the lookup or the call is rethrown as
 * a RuntimeException with the call text and the cause.
 */
package com.sap.components.controls.html;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

public class SapBrowserWrapper extends GuiBeanWrapper {

   public SapBrowserWrapper(Object guiBean, Object session) {
       super(guiBean, session);
   }

   /**
    * Subtype name that links this wrapper to the HTMLViewer control.
    */
   static public String getBeanSubtype() {
       return "HTMLViewer";
   }

   public void sapEvent(String frameName, String postData, String url) {
      traceExecution("sapEvent", null, "started");
      checkToken();
      if (mScriptObject == null)
          throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

      try {
          // The bean is found by reflection on each call, so a script object without a public
          // getObject fails here and is reported as a call failure.
          Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
          SapBrowser bean = (SapBrowser) getBeanMethod.invoke(mScriptObject);

          bean.sapEvent(frameName, postData, url);
          return;
      } catch(Exception ex) {
          throw new RuntimeException("can't call method: sapEvent(\"" + frameName + "\", \"" + postData + "\", \"" + url + "\");\n" + ex.toString());
      }
   }
   public void contextMenu() {
      traceExecution("contextMenu", null, "started");
      checkToken();
      if (mScriptObject == null)
          throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

      try {
          Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
          SapBrowser bean = (SapBrowser) getBeanMethod.invoke(mScriptObject);

          bean.contextMenu();
          return;
      } catch(Exception ex) {
          throw new RuntimeException("can't call method: contextMenu();\n" + ex.toString());
      }
   }
}
