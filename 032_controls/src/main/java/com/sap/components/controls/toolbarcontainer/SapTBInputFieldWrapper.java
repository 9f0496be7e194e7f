/*
 * Exposes a toolbar input field to scripting by forwarding each public method to the
 * SapTBInputField bean behind the inherited mScriptObject. Every method runs the same steps in the
 * same order: trace the start, call checkToken, reject a null mScriptObject, fetch the bean
 * through a reflective getObject call, then call the bean. Getters also trace the value they
 * return, while setters and submit trace only the start. The script names for text, width and
 * tooltip map onto the bean's Abap-suffixed methods, so getText reads getTextAbap.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

public class SapTBInputFieldWrapper extends GuiBeanWrapper  {

  public SapTBInputFieldWrapper(Object obj, Object session) {
    super(obj, session);
  }

  /**
   * Static, so the subtype string can be read without a wrapper instance.
   */
  public static String getBeanSubtype() {
    return "ToolBarInputField";
  }

  /**
   * Only the start is traced, so a completed submit leaves no end trace.
   */
  public void submit (
        ) {
      traceExecution("submit", null, "started");
      // checkToken runs before the validity check, so whatever it enforces applies even when the
      // script object is already gone.
      checkToken();
      
      // The null check sits outside the try, so this message reaches the caller as it is instead
      // of being rewrapped as a "can't call method" error.
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      // Every exception in this block is rethrown as a RuntimeException whose message holds only
      // e.toString(), with no cause attached. That covers a missing getObject, a bean that is not
      // a SapTBInputField, and an exception thrown by the bean method, which arrives wrapped in
      // InvocationTargetException.
      try {
        // getObject is looked up on the runtime class of mScriptObject on every call rather than
        // cached, so any script object with a public no-argument getObject works.
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTBInputField)getBeanMethod.invoke(mScriptObject)).submit( 
          );
        return;
      } catch (Exception e) { throw new RuntimeException("can't call method: submit();\n" + e.toString()); }
  } 

  public String getFcode (
        ) {
      traceExecution("getFcode", null, "started");
      checkToken();
      String retval = null;
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTBInputField)getBeanMethod.invoke(mScriptObject)).getFcode( 
          );
        // retval is concatenated into the trace, so a null fcode traces as "ended with null".
        traceExecution("getFcode", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: getFcode();\n" + e.toString()); }
  } 

  /**
   * The script name getText maps to the bean's getTextAbap, not to a Swing getText.
   */
  public String getText (
        ) {
      traceExecution("getText", null, "started");
      checkToken();
      String retval = null;
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTBInputField)getBeanMethod.invoke(mScriptObject)).getTextAbap( 
          );
        traceExecution("getText", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: getText();\n" + e.toString()); }
  } 

  public int getWidth (
        ) {
      traceExecution("getWidth", null, "started");
      checkToken();
      // Starts at 0, but it is only returned after the bean call succeeds, so a failure throws
      // rather than yielding 0.
      int retval = 0;
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        // Width is read through getWidthAbap, the same ABAP-side value that setWidth writes.
        retval = ((SapTBInputField)getBeanMethod.invoke(mScriptObject)).getWidthAbap( 
          );
        traceExecution("getWidth", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: getWidth();\n" + e.toString()); }
  } 

  public void setWidth (
        int  _width
        ) {
      traceExecution("setWidth", null, "started");
      checkToken();
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      // A failure message quotes the argument as text, so a failing setWidth(12) reports can't
      // call method: setWidth("12") followed by the cause.
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTBInputField)getBeanMethod.invoke(mScriptObject)).setWidthAbap( 
           _width         );
        return;
      } catch (Exception e) { throw new RuntimeException("can't call method: setWidth(\"" + _width + "\");\n" + e.toString()); }
  } 

  public String getTooltip (
        ) {
      traceExecution("getTooltip", null, "started");
      checkToken();
      String retval = null;
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTBInputField)getBeanMethod.invoke(mScriptObject)).getTooltipAbap( 
          );
        traceExecution("getTooltip", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: getTooltip();\n" + e.toString()); }
  } 

  public void setTooltip (
        String  _tooltip
        ) {
      traceExecution("setTooltip", null, "started");
      checkToken();
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        // A null tooltip appears as setTooltip("null") in a failure message, because the argument
        // is concatenated into it.
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTBInputField)getBeanMethod.invoke(mScriptObject)).setTooltipAbap( 
           _tooltip         );
        return;
      } catch (Exception e) { throw new RuntimeException("can't call method: setTooltip(\"" + _tooltip + "\");\n" + e.toString()); }
  } 

  public String getLabelText (
        ) {
      traceExecution("getLabelText", null, "started");
      checkToken();
      String retval = null;
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        // The label text comes from getLabelText, which has no Abap suffix, unlike text and
        // tooltip.
        retval = ((SapTBInputField)getBeanMethod.invoke(mScriptObject)).getLabelText( 
          );
        traceExecution("getLabelText", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: getLabelText();\n" + e.toString()); }
  } 

  public boolean isHistoryOpened (
        ) {
      traceExecution("isHistoryOpened", null, "started");
      checkToken();
      // The default false is never returned on failure, because any exception is rethrown.
      boolean retval = false;
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTBInputField)getBeanMethod.invoke(mScriptObject)).isHistoryOpened( 
          );
        traceExecution("isHistoryOpened", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: isHistoryOpened();\n" + e.toString()); }
  } 

  public Object getHistoryList (
        ) {
      traceExecution("getHistoryList", null, "started");
      checkToken();
      Object retval = null;
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        // Unlike the other getters, the bean's history list goes through the inherited wrap before
        // it is returned and traced, so the caller gets wrap's result rather than the raw list.
        retval = wrap(((SapTBInputField)getBeanMethod.invoke(mScriptObject)).getHistoryList( 
          ));
        traceExecution("getHistoryList", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: getHistoryList();\n" + e.toString()); }
  } 

  public String getHistoryCurEntry (
        ) {
      traceExecution("getHistoryCurEntry", null, "started");
      checkToken();
      String retval = null;
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTBInputField)getBeanMethod.invoke(mScriptObject)).getHistoryCurEntry( 
          );
        traceExecution("getHistoryCurEntry", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: getHistoryCurEntry();\n" + e.toString()); }
  } 

  public int getHistoryCurIndex (
        ) {
      traceExecution("getHistoryCurIndex", null, "started");
      checkToken();
      int retval = 0;
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        // The current history index comes straight from the bean as an int, with no bounds check
        // here.
        retval = ((SapTBInputField)getBeanMethod.invoke(mScriptObject)).getHistoryCurIndex( 
          );
        traceExecution("getHistoryCurIndex", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: getHistoryCurIndex();\n" + e.toString()); }
  } 

}
