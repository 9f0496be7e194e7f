/*
 * Contract for turning a caret offset into a quick-info request.
 */
package com.sap.components.controls.abapeditor.editor;

public interface EditorTooltipTriggerI {
    public void trigger(int caretPosition);
}
