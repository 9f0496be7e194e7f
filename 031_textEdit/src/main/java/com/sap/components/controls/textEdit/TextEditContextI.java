/*
 * Declares what a context supplies: the internal word wrap mode, trace and error output, and a
 * notice when a view is created.
 */
package com.sap.components.controls.textEdit;

public interface TextEditContextI
{
   final static public String       __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/TextEditContextI.java#1 $";

   int getWordWrapModeInternal();

   boolean traceOutput();

   void traceOutput(String string);

   void errorOutput(String string);

   void notifyViewCreate();
}
