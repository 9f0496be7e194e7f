/*
 * Exposes a toolbar label to scripting by forwarding each method to the SapTBLabel bean that the
 * inherited mScriptObject yields through a reflective getObject call. Each call traces its start,
 * calls checkToken, rejects a null mScriptObject outside the try, then invokes the bean. Getters
 * trace the value they return. Any failure inside the try becomes a RuntimeException carrying only
 * e.toString(). Text, icon and tooltip can be read and written, while fcode and TextOverflowOnly
 * are read-only here.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

public class SapTBLabelWrapper extends GuiBeanWrapper  {

  public SapTBLabelWrapper(Object obj, Object session) {
    super(obj, session);
  }

  /**
   * SapTBLabel.getBeanSubtype returns this value, so the bean and its wrapper report the same
   * subtype.
   */
  public static String getBeanSubtype() {
    return "ToolBarLabel";
  }

  /**
   * Returns the stored mText even when TextOverflowOnly keeps the label from displaying it.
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
        retval = ((SapTBLabel)getBeanMethod.invoke(mScriptObject)).getTextAbap( 
          );
        traceExecution("getText", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: getText();\n" + e.toString()); }
  } 

  /**
   * setTextAbap only stores the string. The visible text changes when setupComponentImpl next
   * runs, and stays empty if TextOverflowOnly is set.
   */
  public void setText (
        String  _text
        ) {
      traceExecution("setText", null, "started");
      checkToken();
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTBLabel)getBeanMethod.invoke(mScriptObject)).setTextAbap( 
           _text         );
        return;
      } catch (Exception e) { throw new RuntimeException("can't call method: setText(\"" + _text + "\");\n" + e.toString()); }
  } 

  /**
   * Returns the icon string exactly as stored. The displayed icon is derived from the bean
   * separately, in setupComponentImpl.
   */
  public String getIcon (
        ) {
      traceExecution("getIcon", null, "started");
      checkToken();
      String retval = null;
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTBLabel)getBeanMethod.invoke(mScriptObject)).getIconAbap( 
          );
        traceExecution("getIcon", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: getIcon();\n" + e.toString()); }
  } 

  /**
   * Stores the icon string unchecked, so a bad value only shows up once setupComponentImpl
   * resolves the icon.
   */
  public void setIcon (
        String  _icon
        ) {
      traceExecution("setIcon", null, "started");
      checkToken();
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTBLabel)getBeanMethod.invoke(mScriptObject)).setIconAbap( 
           _icon         );
        return;
      } catch (Exception e) { throw new RuntimeException("can't call method: setIcon(\"" + _icon + "\");\n" + e.toString()); }
  } 

  /**
   * Reads the stored tooltip, which setupComponentImpl copies into the Swing tooltip.
   */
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
        retval = ((SapTBLabel)getBeanMethod.invoke(mScriptObject)).getTooltipAbap( 
          );
        traceExecution("getTooltip", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: getTooltip();\n" + e.toString()); }
  } 

  /**
   * A failing call with a null tooltip reports setTooltip("null"), because the argument is
   * concatenated into the message.
   */
  public void setTooltip (
        String  _tooltip
        ) {
      traceExecution("setTooltip", null, "started");
      checkToken();
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        ((SapTBLabel)getBeanMethod.invoke(mScriptObject)).setTooltipAbap( 
           _tooltip         );
        return;
      } catch (Exception e) { throw new RuntimeException("can't call method: setTooltip(\"" + _tooltip + "\");\n" + e.toString()); }
  } 

  /**
   * Read-only here, although the bean and its BeanInfo also offer setFcode.
   */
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
        retval = ((SapTBLabel)getBeanMethod.invoke(mScriptObject)).getFcode( 
          );
        traceExecution("getFcode", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: getFcode();\n" + e.toString()); }
  } 

  /**
   * Readable here, while the BeanInfo exposes TextOverflowOnly only as a write-only property, so
   * scripts read it through this wrapper.
   */
  public boolean isTextOverflowOnly (
        ) {
      traceExecution("isTextOverflowOnly", null, "started");
      checkToken();
      boolean retval = false;
      
      if(mScriptObject == null) {
        throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
      }
      try {
        Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
        retval = ((SapTBLabel)getBeanMethod.invoke(mScriptObject)).isTextOverflowOnly( 
          );
        traceExecution("isTextOverflowOnly", null, "ended with " + retval);
        return retval;
      } catch (Exception e) { throw new RuntimeException("can't call method: isTextOverflowOnly();\n" + e.toString()); }
  } 

}
