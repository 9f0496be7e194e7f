/*
 * Single check that answers whether all configured conditions currently hold.
 */
package com.sap.components.controls.abapeditor.actions.validator;

public interface ValidatorI {
    boolean validate();
}
