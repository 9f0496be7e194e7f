/*
 * Declares the callbacks that receive the ABAP editor's events, one method per event, each with
 * its own parameter type or a shared one; an implementer must define all fifteen, since the
 * interface has no default methods.
 */
package com.sap.components.controls.abapeditor;

import com.sap.components.controls.abapeditor.event.EventBorderClick;
import com.sap.components.controls.abapeditor.event.EventCompletion;
import com.sap.components.controls.abapeditor.event.EventContextMenu;
import com.sap.components.controls.abapeditor.event.EventContextMenuSelected;
import com.sap.components.controls.abapeditor.event.EventDefault;
import com.sap.components.controls.abapeditor.event.EventEmpty;
import com.sap.components.controls.abapeditor.event.EventHelpRequest;
import com.sap.components.controls.abapeditor.event.EventInsertPatternRequest;
import com.sap.components.controls.abapeditor.event.EventQuickInfo;

import java.util.EventListener;

/**
 * Listener interface for the SapAbapEditor events; each method name maps to a fixed event id in
 * SapAbapEditorEncEventAdaptor and is listed in SapAbapEditorBeanInfo.
 */
public interface SapAbapEditorListener extends EventListener
{
  /**
   * The only callback that takes an EventEmpty.
   */
  public void NavigateRequest(EventEmpty aEvent);

  public void HelpRequest(EventHelpRequest aEvent);

  public void RaiseContextMenu(EventContextMenu aEvent);

  /**
   * Takes its own event type, separate from the EventContextMenu that RaiseContextMenu gets.
   */
  public void RaiseContextMenuSelected(EventContextMenuSelected aEvent);

  /**
   * SaveRequest shares EventDefault with six other callbacks, so the event type alone does not
   * tell which request came in; only the method that was called does.
   */
  public void SaveRequest(EventDefault aEvent);

  public void CompletionRequest(EventCompletion aEvent);

  public void QuickInfoRequest(EventQuickInfo aEvent);

  public void InsertPatternRequest(EventInsertPatternRequest aEvent);

  public void BreakpointChanged(EventDefault aEvent);

  public void SettingsUpdated(EventDefault aEvent);

  public void OnCommandExecute(EventDefault aEvent);

  public void ExpandTemplateRequest(EventDefault aEvent);

  /**
   * The only callback that takes an EventBorderClick.
   */
  public void BorderClick(EventBorderClick aEvent);

  public void AfterUndoAction(EventDefault aEvent);

  public void UndoStackCompacted(EventDefault aEvent);
}
