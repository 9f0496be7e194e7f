/*
 * Bridges editor listener callbacks into the GUI services event framework. Each callback pairs the
 * event with a script entry and passes both to the base class fire method. getListenerMethodID
 * maps listener method names to numeric event IDs, and getEventArgs reads the argument array from
 * the concrete event type. Script entries either come from the event itself, for EventDefault
 * events, or are created through the editor's script service, which can yield null.
 * addAdaptorToSource and removeAdaptorFromSource register this object on the source, which must be
 * a SapAbapEditor.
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
import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;

import java.lang.reflect.Method;
import java.util.EventObject;

public class SapAbapEditorEncEventAdaptor extends GuiEncEventAdaptorBase implements SapAbapEditorListener
{ 

	/**
	 * These IDs are what getListenerMethodID returns for each listener method, so changing one
	 * changes the ID the base class receives for that event.
	 */
	static final int EVENTID_DOUBLE_CLICK = -601;
	static final int EVENTID_F1 = 3;
	static final int EVENTID_CONTEXT_MENU = 5;
	static final int EVENTID_CONTEXT_MENU_SELECTED = 6;
	static final int EVENTID_SAVE_REQUEST = 10;
	static final int EVENTID_COMPLETION_REQUEST = 11;
	static final int EVENTID_QUICK_INFO_REQUEST = 12;
	static final int EVENTID_INSERT_PATTERN_REQUEST = 13;
	static final int EVENTID_BREAKPOINT_CHANGED = 14;
	static final int EVENTID_SETTINGS_UDATED = 15;
	static final int EVENTID_ON_COMMAND_EXECUTE = 16;
	static final int EVENTID_EXPAND_TEMPLATE_REQUEST = 17;
	static final int EVENTID_BORDER_CLICK = 18;
	static final int EVENTID_AFTER_UNDO_ACTION = 19;
	static final int EVENTID_UNDO_STACK_COMPACTED = 20;
	
	/**
	 * Matching is by method name only, so overloads with the same name would share one ID. A null
	 * method gives -1, and names not listed fall through to the base class. For example, a method
	 * named "BorderClick" yields EVENTID_BORDER_CLICK, which is 18.
	 */
	public int getListenerMethodID(Method aLM)
	{
		if(aLM == null)
		{
			return -1;
		}

		switch(aLM.getName())
		{
		case "NavigateRequest": 
			return EVENTID_DOUBLE_CLICK;
		case "HelpRequest": 
			return EVENTID_F1;
		case "RaiseContextMenu": 
			return EVENTID_CONTEXT_MENU;
		case "RaiseContextMenuSelected": 
			return EVENTID_CONTEXT_MENU_SELECTED;
		case "SaveRequest": 
			return EVENTID_SAVE_REQUEST;
		case "CompletionRequest": 
			return EVENTID_COMPLETION_REQUEST;
		case "QuickInfoRequest": 
			return EVENTID_QUICK_INFO_REQUEST;
		case "InsertPatternRequest": 
			return EVENTID_INSERT_PATTERN_REQUEST;
		case "BreakpointChanged": 
			return EVENTID_BREAKPOINT_CHANGED;
		case "SettingsUpdated": 
			return EVENTID_SETTINGS_UDATED;
		case "OnCommandExecute": 
			return EVENTID_ON_COMMAND_EXECUTE;
		case "ExpandTemplateRequest": 
			return EVENTID_EXPAND_TEMPLATE_REQUEST;
		case "BorderClick": 
			return EVENTID_BORDER_CLICK;
		case "AfterUndoAction": 
			return EVENTID_AFTER_UNDO_ACTION;
		case "UndoStackCompacted": 
			return EVENTID_UNDO_STACK_COMPACTED;
		}
		return super.getListenerMethodID(aLM);
	}

	@Override
	public void NavigateRequest(EventEmpty aEvent)
	{
		// The entry is created before firing and is keyed by the event name. When the editor has
		// no script service the entry is null, and fire still runs with that null entry.
		GuiScriptEntryI theER = createScriptEntry("NavigateRequest");
		fire(aEvent, "NavigateRequest", theER);
	}

	@Override
	public void HelpRequest(EventHelpRequest aEvent)
	{
		GuiScriptEntryI theER = createScriptEntry("HelpRequest");
		fire(aEvent, "HelpRequest", theER);
	}

	@Override
	public void RaiseContextMenu(EventContextMenu aEvent)
	{
		GuiScriptEntryI theER = createScriptEntry("RaiseContextMenu");
		fire(aEvent, "RaiseContextMenu", theER);
	}

	@Override
	public void RaiseContextMenuSelected(EventContextMenuSelected aEvent)
	{
		GuiScriptEntryI theER = createScriptEntry("RaiseContextMenuSelected");
		fire(aEvent, "RaiseContextMenuSelected", theER);
	}

	@Override
	public void SaveRequest(EventDefault aEvent)
	{
		// EventDefault events carry their own script entry, so this handler reuses it instead of
		// creating one. The other EventDefault handlers below follow the same pattern.
		fire(aEvent, "SaveRequest", aEvent.getScriptEntry());
	}

	@Override
	public void CompletionRequest(EventCompletion aEvent)
	{
		GuiScriptEntryI theER = createScriptEntry("CompletionRequest");
		fire(aEvent, "CompletionRequest", theER);
	}

	@Override
	public void QuickInfoRequest(EventQuickInfo aEvent)
	{
		GuiScriptEntryI theER = createScriptEntry("QuickInfoRequest");
		fire(aEvent, "QuickInfoRequest", theER);
	}

	@Override
	public void InsertPatternRequest(EventInsertPatternRequest aEvent)
	{
		GuiScriptEntryI theER = createScriptEntry("InsertPatternRequest");
		fire(aEvent, "InsertPatternRequest", theER);
	}

	@Override
	public void BreakpointChanged(EventDefault aEvent)
	{
		fire(aEvent, "BreakpointChanged", aEvent.getScriptEntry());
	}

	@Override
	public void SettingsUpdated(EventDefault aEvent)
	{
		fire(aEvent, "SettingsUpdated", aEvent.getScriptEntry());
	}

	@Override
	public void OnCommandExecute(EventDefault aEvent)
	{
		fire(aEvent, "OnCommandExecute", aEvent.getScriptEntry());
	}

	@Override
	public void ExpandTemplateRequest(EventDefault aEvent)
	{
		fire(aEvent, "ExpandTemplateRequest", aEvent.getScriptEntry());
	}

	@Override
	public void BorderClick(EventBorderClick aEvent)
	{
		GuiScriptEntryI theER = createScriptEntry("BorderClick");
		// Border clicks use a fresh entry from the script service, like the other handlers whose
		// event types do not carry one.
		fire(aEvent, "BorderClick", theER);
	}

	@Override
	public void AfterUndoAction(EventDefault aEvent)
	{
		fire(aEvent, "AfterUndoAction", aEvent.getScriptEntry());
	}

	@Override
	public void UndoStackCompacted(EventDefault aEvent)
	{
		fire(aEvent, "UndoStackCompacted", aEvent.getScriptEntry());
	}

	/**
	 * The cast requires the source to be a SapAbapEditor; any other source type throws a
	 * ClassCastException here and in removeAdaptorFromSource.
	 */
	public void addAdaptorToSource()
	{
		((SapAbapEditor)source).addSapAbapEditorListener(this);
	}

	public void removeAdaptorFromSource()
	{
		((SapAbapEditor)source).removeSapAbapEditorListener(this);
	}
	
	/**
	 * Each listed event type supplies its own argument array, and any other event falls back to
	 * the base class. The tests run in order, so if one listed type extended another, the earlier
	 * test would decide.
	 */
	protected Object[] getEventArgs(Method aMethod, EventObject aEvent)
	{
		if (aEvent instanceof EventDefault)
		{
			return ((EventDefault)aEvent).getArgs();
		}
		if (aEvent instanceof EventCompletion)
		{
			return ((EventCompletion)aEvent).getArgs();
		}
		if (aEvent instanceof EventInsertPatternRequest)
		{
			return ((EventInsertPatternRequest)aEvent).getArgs();
		}
		if (aEvent instanceof EventBorderClick)
		{
			return ((EventBorderClick)aEvent).getArgs();
		}
		if (aEvent instanceof EventContextMenu)
		{
			return ((EventContextMenu)aEvent).getArgs();
		}
		if (aEvent instanceof EventContextMenuSelected)
		{
			return ((EventContextMenuSelected)aEvent).getArgs();
		}
		if (aEvent instanceof EventHelpRequest)
		{
			return ((EventHelpRequest)aEvent).getArgs();
		}
		if (aEvent instanceof EventQuickInfo)
		{
			return ((EventQuickInfo)aEvent).getArgs();
		}
		return super.getEventArgs(aMethod, aEvent);
	}
	
	/**
	 * Returns null when the editor has no script service. Otherwise the service is asked for an
	 * entry named after the event.
	 */
	private GuiScriptEntryI createScriptEntry(String aEventId)
	{
		GuiScriptEntryI theER = null;
		GuiScriptServiceI theService = ((SapAbapEditor)source).getGuiScriptService();
		if(theService != null)
		{
			theER = theService.createScriptEntry(1, aEventId);
		}
		return theER;
	}
}
