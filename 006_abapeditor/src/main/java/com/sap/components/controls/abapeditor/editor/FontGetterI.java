/*
 * Supplies the editor font and, through DestructableI, a teardown hook.
 */
package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.pane.DestructableI;

import java.awt.Font;

public interface FontGetterI extends DestructableI {

    public Font get();

}
