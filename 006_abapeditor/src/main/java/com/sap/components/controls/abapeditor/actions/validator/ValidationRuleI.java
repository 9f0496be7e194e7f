/*
 * One condition that Validator checks, and each call reads the current state.
 */
package com.sap.components.controls.abapeditor.actions.validator;

public interface ValidationRuleI {
    boolean isValid();
}
