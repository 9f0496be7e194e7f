/*
 * Controller for a menu action item that loads an optional image icon and feeds the view text,
 * direction, hotkey, icon and enabled state. Loading runs in two steps through the session's
 * content manager: processAfterSetup only requests a preload, and setupComponentImpl loads
 * synchronously. The loaded icon arrives through setContent into mIcon, which setup then hands to
 * the view. Like LinkToAction, the item is disabled when no onAction command exists for its id,
 * and any state change outside isChanging fires an action event.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.MenuActionItemBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.mgr.WdpActionManager;
import com.sap.platin.wdp.session.WdpSessionRootI;

import javax.swing.ImageIcon;

/**
 * <code>MenuActionItem</code> is the controller for
 * <code>com.sap.SAPWebControls.MenuActionItem</code>
 * elements of the component model.
 *
 */
public class MenuActionItem extends MenuActionItemBase implements WdpStateChangedListener {

	/**
	 * Icon last delivered through setContent. It stays null when no image source is set or loading
	 * fails.
	 */
	private ImageIcon mIcon = null;

	// /////////////////////////////////////////////////////////////////////////
	// Constructors
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Standard constructor.
	 * May be used by derived classes.
	 */
	public MenuActionItem() {
		setCacheDelegate(false);
	}



	protected void processAfterSetup() {
		super.processAfterSetup();

		// Only requests a preload here; the icon itself is fetched synchronously when the view is
		// set up.
		loadContent(false);
	}

	protected void setupComponentImpl(Object component) {
		// Loads before the view is set up, so mIcon is current when view.setIcon runs below.
		loadContent(true);
		super.setupComponentImpl(component);

		MenuActionItemViewI view = (MenuActionItemViewI) component;

		view.setWdpEnabled(isWdpEnabled());

		//Disable the item if there is no event handler defined
		WdpActionManager actionMgr =
			mViewRoot.getSessionRoot().getActionManager();
		if (actionMgr != null) {
			String command =
				actionMgr.getEventCommand(
					getViewId() != null ? getViewId() + "." + getWdpId() : getWdpId(),
					"onAction");
			if (command == null)
				view.setWdpEnabled(false);
		}

		view.setIcon(mIcon);
		// With needsMoreInfo true, text "Save" is shown as "Save...".
		view.setText(isWdpNeedsMoreInfo() ? getWdpText() + "..." : getWdpText());
		view.setTextDirection(getWdpTextDirection());
		view.setHotKey(getWdpHotkey());
	}

	protected void processWdpStateChange(WdpStateChangedEvent event) {
		if (isChanging())
			return;

		super.processWdpStateChange(event);

		// No enabled or trigger check is made here, unlike LinkToAction.
		WdpActionEvent aev = new MenuActionItemBase.ActionEvent();
		fireEvent(aev);
	}

	/**
	 * Returns at once when no image source is set. With synchron true the content is loaded and
	 * stored through setContent; otherwise only a preload is requested. Any exception is traced
	 * and dropped, leaving mIcon as it was.
	 */
	private void loadContent(boolean synchron) {
		if (T.race("MENUACTIONITEM"))
			T.race("MENUACTIONITEM", "MenuActionItem.loadContent()...");
		String source = getWdpImageSource();
		if (source == null)
			return;
		try {
			WdpSessionRootI sessionRoot = mViewRoot.getSessionRoot();
			if (T.race("MENUACTIONITEM"))
				T.race("MENUACTIONITEM", "   URL: " + source);
			if (synchron) {
				Object content =
					sessionRoot.getContentManager().loadContentSynchron(
						source,
						getComponentId(),
						WdpContentManagerI.TYPE_IMAGEICON,
						false);
				setContent(content, source);
			}
			else {
				sessionRoot.getContentManager().preLoadContent(
					source,
					getComponentId(),
					WdpContentManagerI.TYPE_IMAGEICON);
			}
		}
		catch (Exception e) {
			T.raceError("MenuActionItem.loadContent() can't load icon: exception: " + e);
		}
	}



	/**
	 * Delivers the content requested earlier
	 *
	 * @param content content in requested representation
	 * @param urlString URL of the content, which was loaded
	 */
	public void setContent(Object content, String urlString) {
		if (T.race("MENUACTIONITEM"))
			T.race("MENUACTIONITEM", "MenuActionItem.setContent(): " + urlString);
		// Content that is null or not an ImageIcon is only traced, so an earlier icon stays in
		// place.
		if (content != null && content instanceof ImageIcon) {
			mIcon = (ImageIcon) content;
		}
		else if (T.race("MENUACTIONITEM")) {
			T.race("MENUACTIONITEM", "   no valid content received: " + content);
		}
	}

}
