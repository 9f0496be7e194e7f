/*
 * Supplies bean introspection with one event set for the ABAP editor and reuses the generated bean
 * info for everything else. The descriptor links the editor class, its listener interface, and the
 * add and remove listener methods by name.
 */
package com.sap.components.controls.abapeditor;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;

public class SapAbapEditorBeanInfo extends SapAbapEditorGenBeanInfo
{
	private static final Class<?> mBeanClass = SapAbapEditor.class;
	private static final Class<SapAbapEditorListener> mBeanListenerClass = SapAbapEditorListener.class;
	
	/**
	 * Each name must match a method on SapAbapEditorListener, or building the descriptor fails
	 * with an IntrospectionException.
	 */
	private static final String[] mEventMethods =
	{
		"NavigateRequest",
		"HelpRequest",
		"RaiseContextMenu",
		"RaiseContextMenuSelected",
		"SaveRequest",
		"CompletionRequest",
		"QuickInfoRequest",
		"InsertPatternRequest",
		"BreakpointChanged",
		"SettingsUpdated",
		"OnCommandExecute",
		"ExpandTemplateRequest",
		"BorderClick",
		"AfterUndoAction",
		"UndoStackCompacted"
	};
	
	public SapAbapEditorBeanInfo()
	{
	}
	
	@Override
	public EventSetDescriptor[] getEventSetDescriptors()
	{
		try
		{
			EventSetDescriptor theDescriptor = new EventSetDescriptor(mBeanClass, 
				"SapAbapEditorEvents", 
				mBeanListenerClass, 
				mEventMethods, 
				"addSapAbapEditorListener", 
				"removeSapAbapEditorListener");
			return new EventSetDescriptor[] { theDescriptor };
		}
		catch(IntrospectionException e)
		{
			// An introspection failure is rethrown as an Error that keeps only the message text,
			// so callers get no checked exception to handle.
			throw new Error(e.getMessage());
		}
	}
}
