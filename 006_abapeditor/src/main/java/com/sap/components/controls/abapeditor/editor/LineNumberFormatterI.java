/*
 * Turns a raw line-number text into an array of line numbers.
 */
package com.sap.components.controls.abapeditor.editor;

public interface LineNumberFormatterI {

    Integer[] format(String rawLineNumbers);

}
