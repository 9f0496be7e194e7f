/*
 * A text field variant that adds nothing to PersonasGuiTextField.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiCTextField extends PersonasGuiTextField implements PersonasGuiCTextFieldI {
}
