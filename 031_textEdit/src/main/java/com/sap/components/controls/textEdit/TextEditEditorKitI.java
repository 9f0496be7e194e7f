/*
 * Carries only an identifier constant and declares no methods.
 */
package com.sap.components.controls.textEdit;

public interface TextEditEditorKitI
{
   final static public String       __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/TextEditEditorKitI.java#1 $";

}
