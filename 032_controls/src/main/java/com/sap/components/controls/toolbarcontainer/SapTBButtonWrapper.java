/*
 * Exposes a toolbar button to scripting by forwarding text, icon, tooltip, function code, overflow
 * flag and click to the underlying SapTBButton. Every method follows one pattern: trace the start,
 * call checkToken, reject a null mScriptObject, reach the button by invoking getObject on
 * mScriptObject through reflection, then call the button's accessor. Any failure in the reflective
 * call, including a cast failure or an exception thrown by the button itself, is rethrown as a
 * RuntimeException naming the method. Getters also trace the value they return.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

public class SapTBButtonWrapper extends GuiBeanWrapper {
    
    public SapTBButtonWrapper(Object obj, Object session) {
        super(obj, session);
    }

    /**
     * Static so that SapTBButton.getBeanSubtype can return it without a wrapper instance.
     */
    public static String getBeanSubtype() {
        return "ToolBarButton";
    }
  
    /* Get Text */
    public String getText() {
        traceExecution("getText", null, "started");
        checkToken();

        // A wrapper whose script object is gone fails at once with a RuntimeException instead of a
        // NullPointerException later.
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // The call overwrites this initial value, so a null from getTextAbap is returned as null,
        // not as an empty string.
        String retval = "";
        try {
            // getObject is looked up on the runtime class of mScriptObject on every call; the
            // result must be a SapTBButton, or the cast throws ClassCastException, which the catch
            // wraps.
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
            // Returns the stored ABAP text, not the label currently shown, which is empty once
            // setupComponentImpl has cleared it for an overflow-only button.
            retval = ((SapTBButton)getBeanMethod.invoke(mScriptObject)).getTextAbap();
        } catch (Exception e) {
            // Wraps checked reflection errors and any RuntimeException alike; the original
            // exception is not set as the cause, and only its toString is kept in the message.
            throw new RuntimeException("can't call method: getText();\n" + e.toString());        
        }
        traceExecution("getText", null, "ended with " + retval);
        return retval;
    }

    /* Set Text */
    public void setText(String _text) {
        // Setters trace only the start; no end trace is written.
        traceExecution("setText", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // Only updates the stored ABAP text; the Swing label changes only when setupComponentImpl
        // runs again.
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
            ((SapTBButton)getBeanMethod.invoke(mScriptObject)).setTextAbap(_text);
        } catch (Exception e) {
            throw new RuntimeException("can't call method: setText(\"" + _text + "\");\n" + e.toString());        
        }
    }
    
    /* Get Icon */
    public String getIcon() {
        traceExecution("getIcon", null, "started");
        checkToken();

        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String retval = "";
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
            retval = ((SapTBButton)getBeanMethod.invoke(mScriptObject)).getIconAbap();
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getIcon();\n" + e.toString());        
        }
        traceExecution("getIcon", null, "ended with " + retval);
        return retval;
    }

    /* Set Icon */
    public void setIcon(String _icon) {
        traceExecution("setIcon", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        try {
            // Only stores the icon string; the displayed icon is set in setupComponentImpl.
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
            ((SapTBButton)getBeanMethod.invoke(mScriptObject)).setIconAbap(_icon);
        } catch (Exception e) {
            throw new RuntimeException("can't call method: setIcon(\"" + _icon + "\");\n" + e.toString());        
        }
    }

    /* Get Tooltip */
    public String getTooltip() {
        traceExecution("getTooltip", null, "started");
        checkToken();

        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String retval = "";
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
            retval = ((SapTBButton)getBeanMethod.invoke(mScriptObject)).getTooltipAbap();
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getTooltip();\n" + e.toString());        
        }
        traceExecution("getTooltip", null, "ended with " + retval);
        return retval;
    }

    /* Set Tooltip */
    public void setTooltip(String _tooltip) {
        traceExecution("setTooltip", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
            ((SapTBButton)getBeanMethod.invoke(mScriptObject)).setTooltipAbap(_tooltip);
        } catch (Exception e) {
            throw new RuntimeException("can't call method: setTooltip(\"" + _tooltip + "\");\n" + e.toString());        
        }
    }
    
    public void click() {
        traceExecution("click", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // Runs SapTBButton.click, which fires a synthetic ClickEvent to listeners unless events
        // are locked, without pressing the Swing button.
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
            ((SapTBButton)getBeanMethod.invoke(mScriptObject)).click();
        } catch (Exception e) {
            throw new RuntimeException("can't call method: click();\n" + e.toString());        
        }
    }
    
    /**
     * Read-only here; the function code is set through SapTBButton.setFcode.
     */
    public String getFcode() {    
        traceExecution("getFcode", null, "started");
        checkToken();

        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String retval = "";
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
            retval = ((SapTBButton)getBeanMethod.invoke(mScriptObject)).getFcode();
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getFcode();\n" + e.toString());        
        }
        
        traceExecution("getFcode", null, "ended with " + retval);
        return retval; 
    }
    
    /** Getter for the TextOverflowOnly flag of the component */
    public boolean isTextOverflowOnly() {
        traceExecution("isTextOverflowOnly", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // Reports the flag as stored, whether or not setupComponentImpl has applied it yet.
        boolean retval = false;
          try {
              java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
            retval = ((SapTBButton)getBeanMethod.invoke(mScriptObject)).isTextOverflowOnly();   
        } catch (Exception e) {
            throw new RuntimeException("can't call method: isTextOverflowOnly();\n" + e.toString());        
        } 
        traceExecution("isTextOverflowOnly", null, "ended with " + retval);
        return retval;
    }
    
}
