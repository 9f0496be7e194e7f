/*
 * Exposes the toolbar combo box to scripts through a bean wrapper. Every accessor follows the same
 * sequence. It traces the start, calls checkToken, rejects a cleared mScriptObject, gets the live
 * SapTBComboBox by reflectively calling getObject on the script object, delegates to it, and
 * traces the result. Any exception on that path is rethrown as a RuntimeException naming the
 * method, and for setters the argument. This includes a failed cast or an error raised inside the
 * combo box.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

/**
 *
 * Toolbar combo box wrapper.
 *
 */
public class  SapTBComboBoxWrapper extends GuiBeanWrapper {

   public  SapTBComboBoxWrapper(Object obj, Object session) {
       super(obj, session);
   }

   /**
    * Static, so callers can read the subtype name without creating a wrapper.
    */
   public static String getBeanSubtype() { return "ToolBarComboBox"; }

   public String getFcode() {

       String  retval;

       traceExecution( "getFcode", null, "started" );

       checkToken();
       // A null script object is treated as no longer valid. Failing here gives a clear message
       // instead of a NullPointerException from the getClass call below.
       if (mScriptObject == null) {
          throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid.");
       }

       try {
          // getObject is looked up on the script object's runtime class on every call, not cached.
          // getMethod finds only public methods, so the script object must declare getObject
          // publicly.
          Method  getBeanMethod = mScriptObject.getClass().getMethod("getObject");
          // If getObject returns anything other than a SapTBComboBox, the cast throws
          // ClassCastException, which the catch below rewraps.
          retval = ( (SapTBComboBox)getBeanMethod.invoke( mScriptObject ) ).getFcode(  );
          traceExecution( "getFcode", null, "ended with " + retval );
          return retval;
       }
       catch (Exception e) {
          // The caught exception is not chained as the cause; only its toString text follows the
          // method name in the message.
          throw new RuntimeException("can't call method: getFcode();\n" + e.toString() );
       }
   }

   public String getCurSel() {

       String  retval;

       traceExecution( "getCurSel", null, "started" );

       checkToken();
       if (mScriptObject == null) {
          throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid.");
       }

       try {
          Method  getBeanMethod = mScriptObject.getClass().getMethod("getObject");
          // Same delegation as getFcode, reading the combo box's current selection as a string.
          retval = ( (SapTBComboBox)getBeanMethod.invoke( mScriptObject ) ).getCurSel(  );
          traceExecution( "getCurSel", null, "ended with " + retval );
          return retval;
       }
       catch (Exception e) {
          throw new RuntimeException("can't call method: getCurSel();\n" + e.toString() );
       }
   }

   public void setCurSel(String _curSel) {

       traceExecution( "setCurSel", null, "started" );

       checkToken();
       if (mScriptObject == null) {
          throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid.");
       }

       try {
          // Setters trace only the start; no end entry is written when they succeed.
          Method  getBeanMethod = mScriptObject.getClass().getMethod("getObject");
          ( (SapTBComboBox)getBeanMethod.invoke( mScriptObject ) ).setCurSel( _curSel );
       }
       catch (Exception e) {
          // The argument is put in quotes in the message, so a null value appears as "null" in
          // quotes.
          throw new RuntimeException("can't call method: setCurSel(\"" + _curSel + "\");\n" + e.toString() );
       }
   }

   public String getSelected() {

       String  retval;

       traceExecution( "getSelected", null, "started" );

       checkToken();
       if (mScriptObject == null) {
          throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid.");
       }

       try {
          Method  getBeanMethod = mScriptObject.getClass().getMethod("getObject");
          // getSelected and setSelected delegate to different combo box methods than getCurSel and
          // setCurSel.
          retval = ( (SapTBComboBox)getBeanMethod.invoke( mScriptObject ) ).getSelected(  );
          traceExecution( "getSelected", null, "ended with " + retval );
          return retval;
       }
       catch (Exception e) {
          throw new RuntimeException("can't call method: getSelected();\n" + e.toString() );
       }
   }

   public void setSelected(String _selected) {

       traceExecution( "setSelected", null, "started" );

       checkToken();
       if (mScriptObject == null) {
          throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid.");
       }

       try {
          Method  getBeanMethod = mScriptObject.getClass().getMethod("getObject");
          ( (SapTBComboBox)getBeanMethod.invoke( mScriptObject ) ).setSelected( _selected );
       }
       catch (Exception e) {
          throw new RuntimeException("can't call method: setSelected(\"" + _selected + "\");\n" + e.toString() );
       }
   }

   public Object getEntries() {

       Object  retval;

       traceExecution( "getEntries", null, "started" );

       checkToken();
       if (mScriptObject == null) {
          throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid.");
       }

       try {
          Method  getBeanMethod = mScriptObject.getClass().getMethod("getObject");
          // The entries from the combo box go through wrap before they are traced and returned. No
          // other getter here does this.
          retval = wrap( ( (SapTBComboBox)getBeanMethod.invoke( mScriptObject ) ).getEntries(  ));
          traceExecution( "getEntries", null, "ended with " + retval );
          return retval;
       }
       catch (Exception e) {
          throw new RuntimeException("can't call method: getEntries();\n" + e.toString() );
       }
   }

   public void selected() {

       traceExecution( "selected", null, "started" );

       checkToken();
       if (mScriptObject == null) {
          throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid.");
       }

       try {
          // Triggers the combo box's own selected method from a script. Like the setters, it
          // writes no end trace.
          Method  getBeanMethod = mScriptObject.getClass().getMethod("getObject");
          ( (SapTBComboBox)getBeanMethod.invoke( mScriptObject ) ).selected(  );
       }
       catch (Exception e) {
          throw new RuntimeException("can't call method: selected();\n" + e.toString() );
       }
   }

   public boolean isDropdownOpened() {

       boolean  retval;

       traceExecution( "isDropdownOpened", null, "started" );

       checkToken();
       if (mScriptObject == null) {
          throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid.");
       }

       try {
          Method  getBeanMethod = mScriptObject.getClass().getMethod("getObject");
          // The boolean appears in the trace as the text true or false.
          retval = ( (SapTBComboBox)getBeanMethod.invoke( mScriptObject ) ).isDropdownOpened(  );
          traceExecution( "isDropdownOpened", null, "ended with " + retval );
          return retval;
       }
       catch (Exception e) {
          throw new RuntimeException("can't call method: isDropdownOpened();\n" + e.toString() );
       }
   }


   public String getText() {

       String  retval;

       traceExecution( "getText", null, "started" );

       checkToken();
       if (mScriptObject == null) {
          throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid.");
       }

       try {
          Method  getBeanMethod = mScriptObject.getClass().getMethod("getObject");
          // The script-facing getText reads the combo box's Abap text accessor. This wrapper
          // offers no matching setter.
          retval = ( (SapTBComboBox)getBeanMethod.invoke( mScriptObject ) ).getTextAbap(  );
          traceExecution( "getText", null, "ended with " + retval );
          return retval;
       }
       catch (Exception e) {
          throw new RuntimeException("can't call method: getText();\n" + e.toString() );
       }
   }

    public String getTooltip() {

        String  retval;

        traceExecution( "getTooltip", null, "started" );

        checkToken();
        if (mScriptObject == null) {
           throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid.");
        }

        try {
           Method  getBeanMethod = mScriptObject.getClass().getMethod("getObject");
           // Uses the same Abap accessors that the bean info binds to its tooltip property.
           retval = ( (SapTBComboBox)getBeanMethod.invoke( mScriptObject ) ).getTooltipAbap(  );
           traceExecution( "getTooltip", null, "ended with " + retval );
           return retval;
        }
        catch (Exception e) {
           throw new RuntimeException("can't call method: getTooltip();\n" + e.toString() );
        }
    }

    public void setTooltip(String _tooltip) {

        traceExecution( "setTooltip", null, "started" );

        checkToken();
        if (mScriptObject == null) {
           throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid.");
        }

        try {
           Method  getBeanMethod = mScriptObject.getClass().getMethod("getObject");
           ( (SapTBComboBox)getBeanMethod.invoke( mScriptObject ) ).setTooltipAbap( _tooltip );
        }
        catch (Exception e) {
           throw new RuntimeException("can't call method: setTooltip(\"" + _tooltip + "\");\n" + e.toString() );
        }
    }

    public String getLabelText() {

        String  retval;

        traceExecution( "getLabelText", null, "started" );

        checkToken();
        if (mScriptObject == null) {
           throw new RuntimeException( "script object " + this.getClass().getName() + " is no longer valid.");
        }

        try {
           Method  getBeanMethod = mScriptObject.getClass().getMethod("getObject");
           // Reads through a getter, although the bean info declares labelText as write-only.
           retval = ( (SapTBComboBox)getBeanMethod.invoke( mScriptObject ) ).getLabelText(  );
           traceExecution( "getLabelText", null, "ended with " + retval );
           return retval;
        }
        catch (Exception e) {
           throw new RuntimeException("can't call method: getLabelText();\n" + e.toString() );
        }
    }

}
