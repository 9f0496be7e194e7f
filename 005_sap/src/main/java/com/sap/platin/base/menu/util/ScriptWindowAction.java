package com.sap.platin.base.menu.util;

import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.scripting.javaScript.GuiScriptWindow;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * ScriptWindowAction is responsible for handling all script actions from the
 * GUI. For example clear script output, insert text, etc.
 */
public class ScriptWindowAction implements ActionListener {
	/** Clear output menu item. */
	public static final String kSCRIPTCLEAROUT = "gsw_clearOutputMenuItem";
	/** Clear all menu item. */
	public static final String kSCRIPTCLEARALL = "gsw_clearAllMenuItem";
	/** The insert menu. */
	public static final String kSCRIPTINSERT = "gsw_insertMenu";
	
	/** Script insert start item. */
	public static final String kSCRIPTINS_START = "onStartRequest";
	/** Script insert end item. */
	public static final String kSCRIPTINS_END = "onEndRequest";
	/** Script insert session create item. */
	public static final String kSCRIPTINS_SCREATE = "onSessionCreate";
	/** Script insert session delete item. */
	public static final String kSCRIPTINS_SDEL = "onSessionDelete";
	/** Script insert hit event item. */
	public static final String kSCRIPTINS_HIT = "onHit";
	/** Script insert error item. */
	public static final String kSCRIPTINS_ERR = "onError";
	
	/** Script RECORD item. */
	public static final String kSCRIPT_RECORD = "gsw_recordMenuItem";
	/** Script STOP item. */
	public static final String kSCRIPT_STOP = "gsw_stopMenuItem";
	/** Script PLAY item. */
	public static final String kSCRIPT_PLAY = "gsw_runMenuItem";
	
	/** The delete script events. */
	public static final String kSCRIPT_DeSTROY = "gsw_destroyMenu";
	/** The delete script start request event. */
	public static final String kSCRIPT_DeSTARTREQ = "gsw_DesStartRequest";
	/** The delete script end request event. */
	public static final String kSCRIPT_DeENDREQ = "gsw_DesEndRequest";
	/**
	 * The delete script session create event.
	 */
	public static final String kSCRIPT_DeSESSCREREQ = "gsw_DesSessionCreate";
	/**
	 * The delete script session delete event.
	 */
	public static final String kSCRIPT_DeSESSDELREQ = "gsw_DesSessionDelete";
	/** The delete script onHit event. */
	public static final String kSCRIPT_DeONHITREQ = "gsw_DesonHit";
	/** The delete script onError event. */
	public static final String kSCRIPT_DeONERRREQ = "gsw_DesonError";
	/** The delete script destroy context. */
	public static final String kSCRIPT_DeCONTEXT = "gsw_destroyContext";

	/** The script window. */
	private GuiWindowMenuI mScriptWin;

	/**
	 * The script window action constructor.
	 * 
	 * @param win The window to handle the scripting event.
	 */
	public ScriptWindowAction(GuiWindowMenuI win) {
		mScriptWin = win;
	}

	/*
	 * Method to perform an action according to the scripting event.
	 *
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		if (T.race("APP")) {
			T.race("APP", "GuiFileMenu.ScriptWindowAction() action: " + e);
		}
		try {
			Object winObj = GuiWindowManager.getWindowManager().getActiveMainWindow();

			// The active main window wins only when it is itself a script window; otherwise the
			// window given to the constructor is used.
			if (winObj == null || !(winObj instanceof GuiScriptWindow)) {
				winObj = mScriptWin;
			}

			// This is reached only when the constructor got null, and it assumes the event source
			// is an AWT Component, or the cast throws and is logged below.
			if (winObj == null) {
				/* Fall back to the menu window that contains the event source */
				GuiWindowMenuI inWindow = GuiWindowManager.getWindowManager()
						.getGuiWindowMenuAncestor((Component) e.getSource());
				winObj = inWindow;
			}
			// Every path must end in a GuiScriptWindow; the constructor window or ancestor may be
			// a plain menu window, which is logged and the event dropped.
			if (winObj == null || !(winObj instanceof GuiScriptWindow)) {
				T.raceError("GuiFileMenu.ScriptWindowAction() action: "
						+ "<" + e.getActionCommand() + ">" + "  wrong window <" + winObj + ">");
				return;
			}
			final GuiScriptWindow sw = (GuiScriptWindow) winObj;
			// The call is queued on the event dispatch thread instead of run directly, so the
			// script window handles the event after this listener returns, and exceptions it
			// throws are not caught here.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					sw.actionPerformed(e);
				}
			});
		} catch (Exception ex) {
			// Any failure while resolving the window, including a bad cast of the event source, is
			// logged and the action is dropped.
			T.raceError("GuiFileMenu.ScriptWindowAction() action: " + "<" + e.getActionCommand() + ">", ex);
		}
	}
}
