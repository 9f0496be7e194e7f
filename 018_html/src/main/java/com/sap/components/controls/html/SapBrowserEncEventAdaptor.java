/*
 * Connects the SapBrowser listener callbacks to the event firing of GuiEncEventAdaptorBase. The
 * adaptor registers itself on its browser source, and for each browser event it asks the browser's
 * script service, when one exists, for a script entry. It then passes the event, the listener
 * method name and that entry to fire. getListenerMethodID turns method names into SapBrowserEvents
 * IDs, and getEventArgs unpacks the argument arrays the events supply.
 */
package com.sap.components.controls.html;

import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.EventObject;
import java.util.Vector;

/**
 * Event adaptor for SapBrowser
 * 
 */
public class SapBrowserEncEventAdaptor extends GuiEncEventAdaptorBase implements
		GuiEncEventSourceI, SapBrowserListener, HierarchyListener,
		MouseWheelListener,HierarchyBoundsListener,InputMethodListener {


	/**
	 * Constructor
	 * @throws Exception
	 */
	public SapBrowserEncEventAdaptor() throws Exception {
	}

	/**
	 * The cast throws ClassCastException if the source held by the base class is not a SapBrowser.
	 */
	private SapBrowser getSource() {
		return (SapBrowser) this.source;
	}

	public void addAdaptorToSource() {
		getSource().addSapBrowserListener(this);
	}

	/**
	 * This must be the same adaptor instance that addAdaptorToSource registered, or the browser
	 * keeps its listener.
	 */
	public void removeAdaptorFromSource() {
		getSource().removeSapBrowserListener(this);
	}

	/**
	 * Matches by method name only. For example, beforeNavigate gives ID 1 and contextMenuRequested
	 * gives 4. A null method gives -1, and any other name is left to the base class.
	 */
	@Override
	public int getListenerMethodID(Method lm) {
		if (lm == null)
			return -1;
		String s = lm.getName();
		if (s.equals("beforeNavigate"))
			return SapBrowserEvents.ID_SAPEVENT.getID();
		if (s.equals("navigateComplete"))
			return SapBrowserEvents.ID_NAVIGATE_COMPLETE.getID();
		if (s.equals("contextMenuSelected"))
			return SapBrowserEvents.ID_CTXMENU_SELECTED.getID();
		if (s.equals("contextMenuRequested"))
			return SapBrowserEvents.ID_CTXMENU_REQUEST.getID();
		return super.getListenerMethodID(lm);
	}

	public final void beforeNavigate(final SapBrowserBeforeNavigateEvent e) {
		
		// The inner block builds a local vector and hands it to a final variable, so the anonymous
		// PrivilegedAction below can read it.
		final Vector<GuiScriptEntryI> scriptCallsParam;
		{
			Vector<GuiScriptEntryI> scriptCalls = new Vector<GuiScriptEntryI>();
			

			GuiScriptEntryI entry = null;
			GuiScriptServiceI scriptService = getSource()
					.getGuiScriptService();
			// Without a script service the vector stays empty, but the event is still fired.
			if (scriptService != null) {

				entry = scriptService.createScriptEntry(1,"sapEvent");
				entry.addParameter(e.getFrameName());
				// The post data is queried from the browser when the event is handled; the event's
				// post data length is not recorded. Parameters go in the order frame, post data,
				// URL.
				entry.addParameter(((SapBrowser) source).queryPostData());

				entry.addParameter(e.getUrl());
				scriptCalls.addElement(entry);
			}
			scriptCallsParam = scriptCalls;
		}
		// Any exception from fire is caught and turned into false, and the doPrivileged result is
		// discarded, so the caller never sees the failure.
		AccessController.doPrivileged(new PrivilegedAction<Boolean>() {

			public Boolean run() {
				try {
					fire(e, "beforeNavigate", scriptCallsParam);
				} catch (Exception ex) {
					return false;
				}
				return true;
			}
			
		});
	}

	public final void navigateComplete(final SapBrowserNavigateCompleteEvent e) {
		final GuiScriptEntryI entryParam;
		{
			GuiScriptEntryI entry = null;
			GuiScriptServiceI scriptService = getSource()
					.getGuiScriptService();
			if (scriptService != null) {
				// The other handlers pass 1 as the first argument; this entry passes 0, with text
				// saying the event must not trigger scripting actions.
				entry = scriptService.createScriptEntry(0,"NAVIGATE_COMPLETE is an asonchrynous event from the browser which mustn't trigger any action from scripting.");
			}
			entryParam = entry;
		}
		AccessController.doPrivileged(new PrivilegedAction<Boolean>() {

			public Boolean run() {
				try {
					fire(e, "navigateComplete", entryParam);
				} catch (Exception ex) {
					return false;
				}
				return true;
			}
			
		});
	}

	public void contextMenuRequested(EventObject e) {
		GuiScriptEntryI entry = null;
		GuiScriptServiceI scriptService = getSource().getGuiScriptService();
		if (scriptService != null) {
			entry = scriptService.createScriptEntry(1,"contextMenu");
		}
		// Unlike the navigation handlers, this call is neither wrapped in doPrivileged nor guarded
		// by a catch.
		this.fire(e, "contextMenuRequested", entry);
	}

	public void contextMenuSelected(FunctionCodeEvent fce) {
		GuiScriptEntryI entry = null;
		GuiScriptServiceI scriptService = getSource().getGuiScriptService();
		if (scriptService != null) {
			entry = scriptService.createScriptEntry(1,"selectContextMenuItem");
			entry.addParameter(fce.getFunctionCode());
		}
		this.fire(fce, "contextMenuSelected", entry);
	}

	/**
	 * For a before-navigate event this yields 10 arguments: the frame name, the post data length
	 * and eight URL pieces.
	 */
	@Override
	protected Object[] getEventArgs(Method listenerMethod, EventObject evt) {
		if (evt instanceof SapBrowserEventsI)
			return ((SapBrowserEventsI) evt).getArgs();
		if (evt instanceof FunctionCodeEvent)
			return ((FunctionCodeEvent) evt).getArgs();
		return super.getEventArgs(listenerMethod, evt);
	}

	
	/**
	 * Empty implementation of {@link HierarchyListener}
	 * 
	 * @param e
	 */
	public void hierarchyChanged(HierarchyEvent e) {
	}

	/**
	 * This handler and the ones below are empty; they exist only to satisfy the AWT listener
	 * interfaces.
	 */
	public void mouseWheelMoved(MouseWheelEvent e) {
	}

	public void ancestorMoved(HierarchyEvent e) {
	}

	public void ancestorResized(HierarchyEvent e) {
	}

	public void inputMethodTextChanged(InputMethodEvent event) {
	}

	public void caretPositionChanged(InputMethodEvent event) {
	}
}
