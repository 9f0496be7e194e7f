/*
 * Bridges grid and toolbar listener callbacks into the generic event machinery inherited from
 * GuiEncEventAdaptorBase. Each SapGridListener callback passes its event to the inherited fire
 * method, together with the callback's own name and a script entry. Grid events bring their own
 * entry. The three toolbar callbacks build one from the source grid, with the function code as its
 * parameter. getListenerMethodID turns a listener method into a numeric event id by its name,
 * getEventArgs pulls the argument array out of each supported event type, and
 * getPersonasTriggerType derives a second code from that id. Adding and removing listeners always
 * runs on the Swing event dispatch thread, and the caller waits until it has finished.
 */
package com.sap.components.controls.advancedGrid;

import com.sap.components.controls.toolBar.DropDownClickedEvent;
import com.sap.components.controls.toolBar.FunctionSelectedEvent;
import com.sap.guiservices.events.GuiEncEvent;
import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventListener;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;

import java.lang.reflect.Method;
import java.util.EventObject;

import javax.swing.SwingUtilities;

/**
 * Implementation of interface GuiEncEventSourceI for SapGridControl.<br>
 * See SapGridEvent class that wraps about parameters.
 * 
 */
public class SapGridEncEventAdaptor extends GuiEncEventAdaptorBase implements
		GuiEncEventSourceI, SapGridListener {
	/**
	 * Event ids returned by getListenerMethodID. Each listener name checked there maps to exactly
	 * one of these values. Three of them also serve as case labels in getPersonasTriggerType,
	 * where duplicate values would not compile.
	 */
	static final int kCNCA_EVENTID_ONDROP = 1;

	static final int kCNCA_EVENTID_CLICKROWCOL = 2;

	static final int kCNCA_EVENTID_DOUBLECLICKROWCOL = 3;

	static final int kCNCA_EVENTID_F1 = 4;

	static final int kCNCA_EVENTID_DELAYEDMOVEDCURRENTCELL = 5;

	static final int kCNCA_EVENTID_CLICKCOLHEADER = 6;

	static final int kCNCA_EVENTID_DELAYEDCHANGEDSELECTION = 7;

	static final int kCNCA_EVENTID_DOUBLECLICKCOLSEPARATOR = 8;

	static final int kCNCA_EVENTID_CONTEXTMENU = 9;

	static final int kCNCA_EVENTID_TOOLBARBUTTONCLICKED = 10;

	static final int kCNCA_EVENTID_TOOLBARMENUBUTTONCLICKED = 11;

	static final int kCNCA_EVENTID_TOTALCLICKROWCOL = 12;

	static final int kCNCA_EVENTID_CONTEXTMENUSELECTED = 13;

	static final int kCNCA_EVENTID_TOOLBARMENUSELECTED = 14;

	static final int kCNCA_EVENTID_ACTION = 15;

	static final int kCNCA_EVENTID_TABCHANGE = 16;

	static final int kCNCA_EVENTID_F4 = 17;

	static final int kCNCA_EVENTID_MODIFIED = 18;

	static final int kCNCA_EVENTID_ENTER = 19;

	static final int kCNCA_EVENTID_HSCROLL = 20;

	static final int kCNCA_EVENTID_VSCROLL = 21;

	static final int kCNCA_EVENTID_BUTTONCLICKROWCOL = 22;

	static final int kCNCA_EVENTID_SOS = 23;

	static final int kCNCA_EVENTID_WEBEVENTDUMMY1 = 24;

	static final int kCNCA_EVENTID_WEBEVENTDUMMY2 = 25;

	static final int kCNCA_EVENTID_MOVECOLS = 26;

	static final int kCNCA_EVENTID_MODIFYCELL = 27;

	static final int kCNCA_EVENTID_MOVEROWS = 28;

	static final int kCNCA_EVENTID_SETCOLWIDTH = 29;

	static final int kCNCA_EVENTID_INSERTROWS = 30;

	static final int kCNCA_EVENTID_DELETEROWS = 31;

	static final int kCNCA_EVENTID_COPYROWS = 32;

	static final int kCNCA_EVENTID_MODIFYCHECKBOX = 33;

	static final int kCNCA_EVENTID_COPYCLIPBOARDFAILED = 34;

	static final int kCNCA_EVENTID_DROPFILES = 35;

	/**
	 * Removes the listener synchronously on the event dispatch thread.
	 */
	@Override
	public void removeGuiEncEventListener(final GuiEncEventListener el)
			throws Exception {
		// The one-slot array lets the Runnable hand a checked exception back to the calling
		// thread. run() cannot throw one, and a captured local must be effectively final, so the
		// exception is stored in the array instead.
		final Exception[] ea = new Exception[1];

		Runnable r = new Runnable() {
			public void run() {
				try {
					// The qualified super call reaches the base-class removal from inside the
					// anonymous class. An unqualified call would resolve to this override and
					// recurse endlessly when already on the dispatch thread.
					SapGridEncEventAdaptor.super.removeGuiEncEventListener(el);
				} catch (Exception e) {
					ea[0] = e;
					return;
				}
			}
		};

		// invokeAndWait throws an Error when called from the dispatch thread itself, so there the
		// runnable runs directly. Otherwise the caller blocks until the dispatch thread has run
		// it, and invokeAndWait's own InterruptedException or InvocationTargetException propagate
		// through the throws clause.
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			SwingUtilities.invokeAndWait(r);

		// Rethrows the base-class failure on the caller's thread, so callers see the same
		// exception a direct call would give.
		if (ea[0] != null)
			throw ea[0];
	}

	/**
	 * Adds the listener synchronously on the event dispatch thread.
	 */
	@Override
	public void addGuiEncEventListener(final GuiEncEventListener el)
			throws Exception {
		// Uses the same capture-and-rethrow scheme as removeGuiEncEventListener, for the same
		// reason.
		final Exception[] ea = new Exception[1];

		Runnable r = new Runnable() {
			public void run() {
				try {
					// This must stay qualified with super; an unqualified call would re-enter this
					// override.
					SapGridEncEventAdaptor.super.addGuiEncEventListener(el);
				} catch (Exception e) {
					ea[0] = e;
					return;
				}
			}
		};

		// Avoids invokeAndWait on the dispatch thread, where it would throw an Error; registration
		// is complete before this method returns.
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			SwingUtilities.invokeAndWait(r);

		if (ea[0] != null)
			throw ea[0];
	}

	/*
	 * Returns the event id for the given listener method, or -1 if the method
	 * is null. Unknown methods are passed on to the base class.
	 */
	@Override
	public final int getListenerMethodID(Method inMethod) {
		// A null method yields -1, which getPersonasTriggerType in turn maps to -1.
		if (inMethod == null) {
			return -1;
		}
		// Matching uses the simple method name only, so parameter types and the declaring class
		// are ignored. For example, any Method named handleF4 gives 17, and handleMoveRows gives
		// 28.
		String method = inMethod.getName();

		if (method.equals("handleOnDrop")) {
			return kCNCA_EVENTID_ONDROP;
		}

		if (method.equals("handleClickRowCol")) {
			return kCNCA_EVENTID_CLICKROWCOL;
		}

		if (method.equals("handleDoubleClickRowCol")) {
			return kCNCA_EVENTID_DOUBLECLICKROWCOL;
		}

		if (method.equals("handleF1")) {
			return kCNCA_EVENTID_F1;
		}

		if (method.equals("handleDelayedMovedCurrentCell")) {
			return kCNCA_EVENTID_DELAYEDMOVEDCURRENTCELL;
		}

		if (method.equals("handleClickColHeader")) {
			return kCNCA_EVENTID_CLICKCOLHEADER;
		}

		if (method.equals("handleDelayedChangedSelection")) {
			return kCNCA_EVENTID_DELAYEDCHANGEDSELECTION;
		}

		if (method.equals("handleDoubleClickColSeparator")) {
			return kCNCA_EVENTID_DOUBLECLICKCOLSEPARATOR;
		}

		if (method.equals("handleContextMenu")) {
			return kCNCA_EVENTID_CONTEXTMENU;
		}

		if (method.equals("handleToolBarButtonClicked")) {
			return kCNCA_EVENTID_TOOLBARBUTTONCLICKED;
		}

		if (method.equals("handleToolBarMenuButtonClicked"))
			return kCNCA_EVENTID_TOOLBARMENUBUTTONCLICKED;

		if (method.equals("handleTotalClickRowCol")) {
			return kCNCA_EVENTID_TOTALCLICKROWCOL;
		}

		if (method.equals("handleContextMenuSelected")) {
			return kCNCA_EVENTID_CONTEXTMENUSELECTED;
		}

		if (method.equals("handleToolBarMenuSelected")) {
			return kCNCA_EVENTID_TOOLBARMENUSELECTED;
		}

		if (method.equals("handleF4")) {
			return kCNCA_EVENTID_F4;
		}

		if (method.equals("handleEnter")) {
			return kCNCA_EVENTID_ENTER;
		}

		if (method.equals("handleButtonClickRowCol")) {
			return kCNCA_EVENTID_BUTTONCLICKROWCOL;
		}

		if (method.equals("handleModifyCheckBox")) {
			return kCNCA_EVENTID_MODIFYCHECKBOX;
		}

		if (method.equals("handleModified")) {
			return kCNCA_EVENTID_MODIFIED;
		}

		if (method.equals("handleModifyCell")) {
			return kCNCA_EVENTID_MODIFYCELL;
		}

		if (method.equals("handleCopyRows")) {
			return kCNCA_EVENTID_COPYROWS;
		}

		if (method.equals("handleDeleteRows")) {
			return kCNCA_EVENTID_DELETEROWS;
		}

		if (method.equals("handleInsertRows")) {
			return kCNCA_EVENTID_INSERTROWS;
		}

		if (method.equals("handleSetColWidth")) {
			return kCNCA_EVENTID_SETCOLWIDTH;
		}

		if (method.equals("handleMoveCols")) {
			return kCNCA_EVENTID_MOVECOLS;
		}

		if (method.equals("handleAction")) {
			return kCNCA_EVENTID_ACTION;
		}

		if (method.equals("handleHScroll")) {
			return kCNCA_EVENTID_HSCROLL;
		}

		if (method.equals("handleVScroll")) {
			return kCNCA_EVENTID_VSCROLL;
		}

		if (method.equals("handleSOS")) {
			return kCNCA_EVENTID_SOS;
		}

		if (method.equals("handleCopyClipboardFailed")) {
			return kCNCA_EVENTID_COPYCLIPBOARDFAILED;
		}

		if (method.equals("handleMoveRows")) {
			return kCNCA_EVENTID_MOVEROWS;
		}

		if (method.equals("handleDropFiles")) {
			return kCNCA_EVENTID_DROPFILES;
		}

		// Every name not listed above is resolved by the base class, including the get* methods
		// such as getToolBarButtonClicked.
		int result = super.getListenerMethodID(inMethod);

		return result;
	}

	/**
	 * Each grid callback forwards the event unchanged, with the script entry the event was created
	 * with. The string passed is the callback's own name, the same name getListenerMethodID maps
	 * to an id.
	 */
	@Override
	public void handleMoveCols(SapGridEvent eo) {
		fire(eo, "handleMoveCols", eo.getScriptEntry());
	}

	@Override
	public void handleAction(SapGridEvent eo) {
		fire(eo, "handleAction", eo.getScriptEntry());

	}

	@Override
	public void handleOnDrop(SapGridEvent eo) {
		fire(eo, "handleOnDrop", eo.getScriptEntry());

	}

	@Override
	public void handleClickColHeader(SapGridEvent eo) {
		fire(eo, "handleClickColHeader", eo.getScriptEntry());
	}

	@Override
	public void handleModifyCheckBox(SapGridEvent eo) {
		fire(eo, "handleModifyCheckBox", eo.getScriptEntry());

	}

	@Override
	public void handleModifyCell(SapGridEvent eo) {
		fire(eo, "handleModifyCell", eo.getScriptEntry());
	}

	@Override
	public void handleCopyRows(SapGridEvent eo) {
		fire(eo, "handleCopyRows", eo.getScriptEntry());
	}

	@Override
	public void handleSetColWidth(SapGridEvent eo) {
		fire(eo, "handleSetColWidth", eo.getScriptEntry());

	}

	@Override
	public void handleDeleteRows(SapGridEvent eo) {
		fire(eo, "handleDeleteRows", eo.getScriptEntry());
	}

	@Override
	public void handleInsertRows(SapGridEvent eo) {
		fire(eo, "handleInsertRows", eo.getScriptEntry());

	}

	/**
	 * Like the grid callbacks above, this one relies on the event carrying its script entry. A
	 * null entry is passed on to fire as it is.
	 */
	public void handleClickRowCol(SapGridEvent eo) {
		fire(eo, "handleClickRowCol", eo.getScriptEntry());
	}

	public void handleContextMenu(SapGridEvent eo) {
		fire(eo, "handleContextMenu", eo.getScriptEntry());
	}

	public void handleContextMenuSelected(SapGridEvent eo) {
		fire(eo, "handleContextMenuSelected", eo.getScriptEntry());
	}

	public void handleDelayedChangedSelection(SapGridEvent eo) {
		fire(eo, "handleDelayedChangedSelection", eo.getScriptEntry());
	}

	public void handleDelayedMovedCurrentCell(SapGridEvent eo) {
		fire(eo, "handleDelayedMovedCurrentCell", eo.getScriptEntry());
	}

	public void handleDoubleClickColSeparator(SapGridEvent eo) {
		fire(eo, "handleDoubleClickColSeparator", eo.getScriptEntry());
	}

	public void handleDoubleClickRowCol(SapGridEvent eo) {
		fire(eo, "handleDoubleClickRowCol", eo.getScriptEntry());
	}

	public void handleF1(SapGridEvent eo) {
		fire(eo, "handleF1", eo.getScriptEntry());
	}

	public void handleF4(SapGridEvent eo) {
		fire(eo, "handleF4", eo.getScriptEntry());
	}

	public void handleEnter(SapGridEvent eo) {
		fire(eo, "handleEnter", eo.getScriptEntry());
	}

	public void handleModified(SapGridEvent eo) {
		fire(eo, "handleModified", eo.getScriptEntry());
	}

	/**
	 * Toolbar events carry no script entry, so one is built from the source grid: a
	 * pressToolbarButton entry whose single parameter is the function code. source must be a
	 * SapGrid, or the cast throws ClassCastException.
	 */
	public void handleToolBarButtonClicked(FunctionSelectedEvent eo) {
		GuiScriptEntryI entry = ((SapGrid) source)
				.createScriptEntry("pressToolbarButton");
		entry.addParameter(eo.getFCode());
		fire(eo, "handleToolBarButtonClicked", entry);
	}

	/**
	 * Builds the same entry as handleToolBarButtonClicked, but returns the event from
	 * createGuiEncEvent instead of firing it. A new entry is created on every call, so repeated
	 * calls do not share one.
	 */
	public GuiEncEvent getToolBarButtonClicked(FunctionSelectedEvent eo) {
		GuiScriptEntryI entry = ((SapGrid) source)
				.createScriptEntry("pressToolbarButton");
		entry.addParameter(eo.getFCode());
		return createGuiEncEvent(eo, "handleToolBarButtonClicked", entry);
	}

	/**
	 * A DropDownClickedEvent records a pressToolbarContextButton entry with the event's function
	 * code. Otherwise it follows the button-click path.
	 */
	public void handleToolBarMenuButtonClicked(DropDownClickedEvent eo) {
		GuiScriptEntryI entry = ((SapGrid) source)
				.createScriptEntry("pressToolbarContextButton");
		entry.addParameter(eo.getFCode());
		fire(eo, "handleToolBarMenuButtonClicked", entry);
	}

	/**
	 * The non-firing twin of handleToolBarMenuButtonClicked; it builds an identical new entry and
	 * returns the created event.
	 */
	public GuiEncEvent getToolBarMenuButtonClicked(DropDownClickedEvent eo) {
		GuiScriptEntryI entry = ((SapGrid) source)
				.createScriptEntry("pressToolbarContextButton");
		entry.addParameter(eo.getFCode());
		return createGuiEncEvent(eo, "handleToolBarMenuButtonClicked", entry);
	}

	/**
	 * A menu item selection records a selectToolbarMenuItem entry whose parameter is the selected
	 * function code.
	 */
	public void handleToolBarMenuSelected(FunctionSelectedEvent eo) {
		GuiScriptEntryI theEntry = ((SapGrid) source)
				.createScriptEntry("selectToolbarMenuItem");
		theEntry.addParameter(eo.getFCode());
		fire(eo, "handleToolBarMenuSelected", theEntry);
	}

	/**
	 * Returns, without firing it, the same event that handleToolBarMenuSelected would fire.
	 */
	public GuiEncEvent getToolBarMenuSelected(FunctionSelectedEvent eo) {
		GuiScriptEntryI theEntry = ((SapGrid) source)
				.createScriptEntry("selectToolbarMenuItem");
		theEntry.addParameter(eo.getFCode());
		return createGuiEncEvent(eo, "handleToolBarMenuSelected", theEntry);

	}

	public void handleTotalClickRowCol(SapGridEvent eo) {
		fire(eo, "handleTotalClickRowCol", eo.getScriptEntry());
	}

	@Override
	public void handleButtonClickRowCol(SapGridEvent eo) {
		fire(eo, "handleButtonClickRowCol", eo.getScriptEntry());
	}

	@Override
	public void handleHScroll(SapGridEvent eo) {
		fire(eo, "handleHScroll", eo.getScriptEntry());
	}

	@Override
	public void handleVScroll(SapGridEvent eo) {
		fire(eo, "handleVScroll", eo.getScriptEntry());
	}

	@Override
	public void handleSOS(SapGridEvent eo) {
		fire(eo, "handleSOS", eo.getScriptEntry());
	}

	@Override
	public void handleCopyClipboardFailed(SapGridEvent eo) {
		fire(eo, "handleCopyClipboardFailed", eo.getScriptEntry());
	}

	@Override
	public void handleMoveRows(SapGridEvent eo) {
		fire(eo, "handleMoveRows", eo.getScriptEntry());
	}

	@Override
	public void handleDropFiles(SapGridEvent eo) {
		fire(eo, "handleDropFiles", eo.getScriptEntry());
	}

	/**
	 * The result depends only on the event's type; listenerMethod is not consulted. SapGridEvent
	 * is checked first. Any other event type yields null rather than an empty array. For a
	 * SapGridEvent, the array returned is the event's own stored array, not a copy.
	 */
	protected Object[] getEventArgs(Method listenerMethod, EventObject e) {
		if (e instanceof SapGridEvent) {
			return ((SapGridEvent) e).getArgs();
		} else if (e instanceof DropDownClickedEvent)
			return ((DropDownClickedEvent) e).getArgs();
		else if (e instanceof FunctionSelectedEvent)
			return ((FunctionSelectedEvent) e).getArgs();
		return null;
	}

	/**
	 * Derives a code from the event id. A button click, a click and a double click on a row and
	 * column give 7, 6 and 8. Every other method, and a null one, gives -1. For example,
	 * handleDoubleClickRowCol gives id 3 and so 8.
	 */
	public int getPersonasTriggerType(Method lm) {
		int retVal = -1;
		switch (getListenerMethodID(lm)) {
		case kCNCA_EVENTID_BUTTONCLICKROWCOL:
			retVal = 7;
			break;
		case kCNCA_EVENTID_CLICKROWCOL:
			retVal = 6;
			break;
		case kCNCA_EVENTID_DOUBLECLICKROWCOL:
			retVal = 8;
			break;
		default:
			break;
		}
		return retVal;

	}
}
