/*
 * Builds event objects for editor actions and hands them to the listeners supplied by the control
 * handler. Each delivering method first writes a trace line when tracing is on for the event key.
 * It then creates one event whose source is this trigger and passes that same instance to every
 * listener returned by getListeners(), in the order returned. The listener collection is fetched
 * anew on each call, so the handler decides who is notified at that moment.
 */
package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.SapAbapEditorListener;
import com.sap.components.controls.abapeditor.autocomplete.AutocompleteParameterI;
import com.sap.components.controls.abapeditor.event.EventBorderClick;
import com.sap.components.controls.abapeditor.event.EventCompletion;
import com.sap.components.controls.abapeditor.event.EventContextMenu;
import com.sap.components.controls.abapeditor.event.EventContextMenuSelected;
import com.sap.components.controls.abapeditor.event.EventEmpty;
import com.sap.components.controls.abapeditor.event.EventHelpRequest;
import com.sap.components.controls.abapeditor.event.EventInsertPatternRequest;
import com.sap.components.controls.abapeditor.event.EventQuickInfo;
import com.sap.components.controls.abapeditor.menu.ContextMenuTypeE;
import com.sap.components.controls.abapeditor.pane.ControlHandlerI;
import com.sap.platin.trace.T;

/**
 * Keeps no state besides the handler reference and queues nothing, so each listener is called
 * directly on the calling thread before the fire method returns.
 */
public class EventTrigger implements EventTriggerI {

    /**
     * Asked for listeners on every delivering call, so a null handler makes those calls throw
     * NullPointerException.
     */
    private ControlHandlerI mControlHandler;

    public EventTrigger(ControlHandlerI controlHandler) {
        mControlHandler = controlHandler;
    }

    public void fireAfterUndoAction() {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireAfterUndoAction() [TODO]");
        }

    }

    /**
     * Passes line and the ctrl and shift flags unchanged into an EventBorderClick and calls
     * BorderClick on each listener.
     */
    public void fireBorderClick(int line, boolean ctrl, boolean shift) {

        // The outer check keeps the string concatenation from running when event tracing is off.
        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireBorderClick(" + line + ", " + ctrl + ", " + shift + "): void");
        }

        EventBorderClick event = new EventBorderClick(this, line, ctrl, shift);

        // A listener that throws ends the loop, so listeners after it receive no event for this
        // call.
        for (SapAbapEditorListener listener : mControlHandler.getListeners()) {
            listener.BorderClick(event);
        }

    }

    public void fireBreakpointChanged() {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireBreakpointChanged() [TODO]");
        }

    }

    /**
     * The parameter object goes into the event as is; its context, line, column and parameter are
     * read here only for the trace message.
     */
    public void fireCompletionRequest(AutocompleteParameterI autocompleteParameter) {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireCompletionRequest(" + autocompleteParameter.getContext() + ", " + autocompleteParameter.getLine() + ", " + autocompleteParameter.getColumn() + ", " + autocompleteParameter.getParameter() + "): void");
        }

        EventCompletion event = new EventCompletion(this, autocompleteParameter);

        for (SapAbapEditorListener listener : mControlHandler.getListeners()) {
            listener.CompletionRequest(event);
        }

    }

    public void fireExpandTemplateRequest() {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireExpandTemplateRequest() [TODO]");
        }

    }

    /**
     * Builds an event holding only the source and calls HelpRequest on each listener.
     */
    public void fireHelpRequest() {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireHelpRequest()");
        }

        EventHelpRequest event = new EventHelpRequest(this);

        for (SapAbapEditorListener listener : mControlHandler.getListeners()) {
            listener.HelpRequest(event);
        }

    }

    /**
     * keyword, patternKind and the parameter object pass into the event unchanged; only shift is
     * converted, and the trace shows the converted value.
     */
    public void fireInsertPatternRequest(String keyword, AutocompleteParameterI autocompleteParameter, Byte patternKind, boolean shift) {

        // Shift flag for the event: 4 when shift is pressed, otherwise 0
        int intShift = shift ? 4 : 0;

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireInsertPatternRequest(" + keyword + ", " + autocompleteParameter.getLine() + ", " + autocompleteParameter.getColumn() + ", " + patternKind + ", " + intShift + "): void");
        }

        EventInsertPatternRequest event = new EventInsertPatternRequest(this, keyword, autocompleteParameter, patternKind, intShift);

        for (SapAbapEditorListener listener : mControlHandler.getListeners()) {
            listener.InsertPatternRequest(event);
        }

    }

    /**
     * Uses an EventEmpty, which carries only the source, for the NavigateRequest callback.
     */
    public void fireNavigateRequest() {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireNavigateRequest(): void");
        }

        EventEmpty event = new EventEmpty(this);

        for (SapAbapEditorListener listener : mControlHandler.getListeners()) {
            listener.NavigateRequest(event);
        }

    }

    public void fireOnCommandExecute() {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.enclosing_method() [TODO]");
        }

    }

    /**
     * Packs the line text, its line number, column and fromRead into an EventQuickInfo;
     * EditorTooltipTrigger calls this with the caret line's text and fromRead set to true.
     */
    public void fireQuickInfoRequest(String line, int lineNumber, int column, boolean fromRead) {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireQuickInfoRequest()");
        }

        EventQuickInfo event = new EventQuickInfo(this, line, lineNumber, column, 0, fromRead);

        for (SapAbapEditorListener listener : mControlHandler.getListeners()) {
            listener.QuickInfoRequest(event);
        }

    }

    /**
     * x and y appear only in the trace message; the event is built from the menu type alone, so
     * listeners do not receive the coordinates.
     */
    public void fireRaiseContextMenu(ContextMenuTypeE type, int x, int y) {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireRaiseContextMenu(" + type.id + ", " + x + ", " + y + "): void");
        }

        EventContextMenu event = new EventContextMenu(this, type);

        for (SapAbapEditorListener listener : mControlHandler.getListeners()) {
            listener.RaiseContextMenu(event);
        }

    }

    /**
     * The function code string is passed unchanged to each listener's RaiseContextMenuSelected.
     */
    public void fireRaiseContextMenuSelected(String fcode) {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireRaiseContextMenuSelected(" + fcode + "): void");
        }

        EventContextMenuSelected event = new EventContextMenuSelected(this, fcode);

        for (SapAbapEditorListener listener : mControlHandler.getListeners()) {
            listener.RaiseContextMenuSelected(event);
        }

    }

    public void fireSaveRequest() {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireSaveRequest() [TODO]");
        }

    }

    public void fireSettingsUpdated() {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireSettingsUpdated() [TODO]");
        }

    }

    public void fireUndoStackCompacted() {

        if (T.race(TraceKeyE.event.key)) {
            T.race(TraceKeyE.event.key, "EventTrigger.fireUndoStackCompacted() [TODO]");
        }

    }
    
}
