package com.sap.components.controls.textEdit;

import com.sap.components.controls.textEdit.event.BooleanEvent;
import com.sap.components.controls.textEdit.event.ContextMenuEvent;
import com.sap.components.controls.textEdit.event.EmptyEvent;
import com.sap.components.controls.textEdit.event.FileEvent;
import com.sap.components.controls.textEdit.event.FunctionCodeEvent;

import java.util.EventListener;

/**
 * Listener interface for the SapTextEdit class.
 */
public interface SapTextEditListener extends EventListener {


  /**
   * Version tag string; nothing in these files reads it.
   */
  public static final String __PerforceId =
                             "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/SapTextEditListener.java#1 $";


  /**
   * Event is called when a mouse double click event occurs over the
   * source control.
   */
  public void handleDblClick(EmptyEvent evt);

  /**
   * Event is called when only one file was dropped to the control.
   */
  public void handleSingleFileDropped(FileEvent evt);

  /**
   * Event is called when dropping more than one file to the control.
   */
  public void handleMultipleFilesDropped(EmptyEvent evt);

  /**
   * Event is called when the F1 key is pressed.
   */
  public void handleF1(EmptyEvent evt);

  /**
   * Event is called when the F4 key is pressed.
   */
  public void handleF4(EmptyEvent evt);

  /**
   * Event is called when the control's context menu is called.
   */
  public void handleContextMenu(ContextMenuEvent evt);

  /**
   * Event is called when a context menu element was selected.
   */
  public void handleContextMenuSelected(FunctionCodeEvent evt);

  /**
   * Event is called when the modified status of the text changes.
   */
  public void handleModifiedStatusChanged(BooleanEvent evt);

}
