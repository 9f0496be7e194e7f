/*
 * Declares the callbacks that a grid event consumer must implement. SapGridEncEventAdaptor
 * implements all of them and forwards each one to the generic event machinery. Grid callbacks
 * receive a SapGridEvent, while the toolbar callbacks receive the toolbar's FunctionSelectedEvent
 * or DropDownClickedEvent. Each toolbar callback is paired with a get* method that returns the
 * GuiEncEvent instead of delivering it.
 */
package com.sap.components.controls.advancedGrid;

import com.sap.components.controls.toolBar.DropDownClickedEvent;
import com.sap.components.controls.toolBar.FunctionSelectedEvent;
import com.sap.guiservices.events.GuiEncEvent;

import java.util.EventListener;

/**
 * Interface for an SapGridControl Event Listener
 * 
 */

public interface SapGridListener extends EventListener {
	/**
	 * A method added here needs an implementation in SapGridEncEventAdaptor. For it to get a
	 * dedicated event id, its name must also be checked in that class's getListenerMethodID.
	 */
	public void handleOnDrop(SapGridEvent eo);

	public void handleClickRowCol(SapGridEvent eo);

	public void handleClickColHeader(SapGridEvent eo);

	public void handleContextMenu(SapGridEvent eo);

	public void handleContextMenuSelected(SapGridEvent eo);

	public void handleDelayedChangedSelection(SapGridEvent eo);

	public void handleDelayedMovedCurrentCell(SapGridEvent eo);

	public void handleDoubleClickColSeparator(SapGridEvent eo);

	public void handleDoubleClickRowCol(SapGridEvent eo);

	public void handleF1(SapGridEvent eo);

	public void handleF4(SapGridEvent eo);

	public void handleEnter(SapGridEvent eo);

	public void handleModified(SapGridEvent eo);

	/**
	 * Button press and its GuiEncEvent-returning twin take a FunctionSelectedEvent, as menu
	 * selection does below. Only the menu-button pair takes a DropDownClickedEvent.
	 */
	public void handleToolBarButtonClicked(FunctionSelectedEvent eo);

	public GuiEncEvent getToolBarButtonClicked(FunctionSelectedEvent eo);

	public void handleToolBarMenuButtonClicked(DropDownClickedEvent eo);

	public GuiEncEvent getToolBarMenuButtonClicked(DropDownClickedEvent eo);

	public void handleToolBarMenuSelected(FunctionSelectedEvent eo);

	public GuiEncEvent getToolBarMenuSelected(FunctionSelectedEvent eo);

	public void handleTotalClickRowCol(SapGridEvent eo);

	public void handleButtonClickRowCol(SapGridEvent eo);

	public void handleModifyCheckBox(SapGridEvent eo);

	public void handleModifyCell(SapGridEvent eo);

	public void handleCopyRows(SapGridEvent eo);

	public void handleDeleteRows(SapGridEvent eo);

	public void handleInsertRows(SapGridEvent eo);

	public void handleSetColWidth(SapGridEvent eo);

	public void handleMoveCols(SapGridEvent eo);

	public void handleAction(SapGridEvent eo);

	public void handleHScroll(SapGridEvent eo);

	public void handleVScroll(SapGridEvent eo);

	public void handleSOS(SapGridEvent eo);

	public void handleCopyClipboardFailed(SapGridEvent eo);

	public void handleMoveRows(SapGridEvent eo);

	/**
	 * Every method from handleOnDrop to here takes a SapGridEvent except the toolbar group, so the
	 * adaptor can read their script entry straight from the event.
	 */
	public void handleDropFiles(SapGridEvent eo);

}
