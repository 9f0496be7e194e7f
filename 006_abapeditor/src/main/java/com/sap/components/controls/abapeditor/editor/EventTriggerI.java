/*
 * Declares the events the editor can raise, one fire method per event, so callers such as the
 * tooltip trigger depend on this contract rather than on how listeners are reached behind it.
 */
package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.autocomplete.AutocompleteParameterI;
import com.sap.components.controls.abapeditor.menu.ContextMenuTypeE;

public interface EventTriggerI {

    public void fireAfterUndoAction();
    public void fireBorderClick(int line, boolean ctrl, boolean shift);
    public void fireBreakpointChanged();

    public void fireCompletionRequest(AutocompleteParameterI autocompleteParameter);

    public void fireExpandTemplateRequest();
    public void fireHelpRequest();
    public void fireInsertPatternRequest(String keyword, AutocompleteParameterI autocompleteParameter, Byte patternKind, boolean shift);
    public void fireNavigateRequest();
    public void fireOnCommandExecute();

    /**
     * contextString is the whole text of the line; column is 1-based when it comes from
     * PositionHandler.getColumn.
     */
    public void fireQuickInfoRequest(String contextString, int line, int column, boolean fromRead);

    public void fireRaiseContextMenu(ContextMenuTypeE type, int x, int y);
    public void fireRaiseContextMenuSelected(String fcode);

    public void fireSaveRequest();
    public void fireSettingsUpdated();
    public void fireUndoStackCompacted();

}
