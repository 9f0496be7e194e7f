package com.sap.platin.wdp.mgr;

import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiPrint;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.Window;
import com.sap.platin.wdp.control.view.View;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.runtime.WdpClassFactory;
import com.sap.platin.wdp.session.WdpSession;
import com.sap.platin.wdp.util.Statics;
import com.sap.xml.XMLNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * The wdp window manager.
 */
public class WdpWindowManager {
  /**
   * Attribute id.
   */
  private static final String kATTR_Id = "id";

  /**
   * Attribute parentId.
   */
  private static final String kATTR_parentId = "parentId";

  private Window mMainWindow = null;
  private WdpSession mSession = null;
  private Vector<Window> mWindowVector = null;
  private Vector<Window> mOldWindowVector = null;

  // If we have to create a console window but the parent (the main window)
  // isn't ready yet
  private boolean mCreateConsoleWindow = false;

  // members required for saving and restoring focus for roundtrips
  private String mFocusedComponentId = null;
  private String mFocusedComponentViewId = null;


  /**
   * Constructor.
   *
   * @param sRoot
   *          session root
   */
  public WdpWindowManager(WdpSession sRoot) {
    mSession = sRoot;
    mWindowVector = new Vector<Window>();
  }

  public void cleanUp() {
    mSession = null;
  }

  /**
	 * setup the windows from an XML structure.
	 *
	 * @param windowsRootNode
	 *          The RootNode.
	 */
	public void setupFromXML(XMLNode windowsRootNode) {
		// cloned vector is needed for check which windows get destroyed
		mOldWindowVector = (Vector<Window>) mWindowVector.clone();

		if (T.race("PARSE"))
			T.race("PARSE", "======================= WINDOWS NODE =======================");

		// A missing or empty windows node means the server ended the session, so the session is
		// closed and no windows are touched.
		if (windowsRootNode == null || windowsRootNode.getNumOfChildren() == 0) {
			// the connection (inside the server) is closed
			Notify.warning(
				Language.getLanguageString("msg_commessage", "Communication message"),
				null, Language.getLanguageString("msg_serverclosed", "The server connection closed."),
				null, null);
			mSession.close();
		} else {
			if (windowsRootNode.getNumOfChildren() > 0) {
				for (int i = 0; windowsRootNode.getNumOfChildren() > i; i++) {
					XMLNode windowNode = windowsRootNode.getChildAt(i);
					if (T.race("PARSE"))
						T.race("PARSE", "window node: " + windowNode.getAttribute(kATTR_parentId));
					handleWindowNode(windowNode);
				}
			}
			// Must follow handleWindowNode for all nodes, because only then does mOldWindowVector
			// hold just the unmatched windows.
			destroyWindows(); // destroy all windows that couldn't be reused
			// Runs last, so the root views are attached to the final set of windows.
			addRootViewToWindows();
			if (T.race("PARSE"))
				T.race("PARSE", "======================= END WINDOWS NODE =======================");
		}
	}

  /**
   * Add the root view to all windows.
   */
	private void addRootViewToWindows() {
		Window mainWindow = getMainWindow();

		// There is no null check here, so this needs a main window to exist after setup.
		// addRootViewToWindow dereferences its argument.
		addRootViewToWindow(mainWindow);

		Vector<Window> windows = getWindows();

		if (windows != null) {
			for (int i = 0; i < windows.size(); i++) {
				Window nextWindow = windows.get(i);

				addRootViewToWindow(nextWindow);
			}
		}
	}

	/**
   * Add the root view to a window.
   *
   * @param window
   *          The window.
   */
	private void addRootViewToWindow(Window window) {
		boolean addRootView = true;

		BasicComponentI[] childs = window.getComponents();

		// test if we have currently really a content!
		if (childs.length > 0) {
			// get view id from current content
			String currViewId = ((WdpComponent) childs[0]).getViewId();

			// If either view id is null, the old content is kept and the root view is still added.
			if (currViewId != null && window.getWdpViewId() != null) {
        if (currViewId.equals(window.getWdpViewId())) {
					// we have the same content don't add the same content again
					addRootView = false;
				} else {
					// remove the child content because the window needs another content
					window.remove(childs[0]);
				}
			}
		}

		if (addRootView) {
			// add the root view of the server
			View rootView = mSession.getViewManager().getView(window.getWdpViewId());

			if (rootView != null) {
				if (T.race("VIEW"))
					T.race("VIEW", "WdpWindowManager.addRootViewToWindow(): \"" + rootView.getWdpName() + "\" to window "
                 + window.getWdpTitle());

				BasicComponentI component = rootView.getWdpViewChild();
				if (component != null)
					window.add(component);
				else
					T.raceError("WdpWindowManager.addRootViewToWindow() no root UIElement found.");
			} else {
				T.raceError("WdpWindowManager.addRootViewToWindow() no rootView found.");
			}
		} else {
			// no add of root view necessary
			if (T.race("VIEW"))
				T.race("VIEW", "WdpWindowManager.addRootViewToWindow(): root view is identical. Nothing to do to window: "
             + window.getWdpTitle());
		}
	}

	/**
	 * Get the main window.
	 *
	 * @return the main window.
	 */
	public Window getMainWindow() {
		return mMainWindow;
	}

	/**
	 * @return the windows.
	 */
	public Vector<Window> getWindows() {
		return mWindowVector;
	}

	/**
	 * @return all windows: modal windows plus main window.
	 */
	public Window[] getAllWindows() {
		// The result is a copy with the main window appended last. It holds null if there is no
		// main window yet.
		Vector<Window> windows = new Vector<Window>(mWindowVector);

		windows.add(getMainWindow());

		return windows.toArray(new Window[windows.size()]);
	}

	/**
	 * @return the current active window.
	 */
	public Window getActiveWindow() {
		KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		java.awt.Window window = kfm.getActiveWindow();
		if (T.race("FOCUSEVENTS_1"))
			T.race("FOCUSEVENTS_1", "WdpWindowManager.getActiveWindow(): find active window: " + window);
		for (Iterator<Window> iter = getWindows().iterator(); iter.hasNext(); ) {
			Window w = iter.next();
			Object c = w.getAWTComponent();
			if (T.race("FOCUSEVENTS_1"))
				T.race("FOCUSEVENTS_1", "WdpWindowManager.getActiveWindow(): check listed window: " + w + ", delegate: " + c);
        // Precedence makes this read (c != null && c == window) || w.isActive(). Only modal
        // windows are checked here; the main window is the fallback.
        if (c != null && (c == window) || w.isActive()) {
          return w;
        }
		}

		Window retVal = getMainWindow();
		if (T.race("FOCUSEVENTS_1"))
			T.race("FOCUSEVENTS_1", "WdpWindowManager.getActiveWindow(): fall back to main window:"
                              + (retVal == null ? "<null>" : retVal.getName()));
		return retVal;
	}


	/**
	 * Save the current focused component controller.
	 *
	 * @param event The current event.
	 *
	 */
	public void saveFocusOwner(GuiEventI event) {
		if (event instanceof WdpActionEvent) {
			WdpActionEvent e = (WdpActionEvent) event;
			if (e.getUIElement() == null || e.getView() == null) {
				if (T.race("FOCUSEVENTS_1"))
					T.race("FOCUSEVENTS_1", "Could not save focus owner - UIElementId or ViewId is null "
                                  +          "(UIElementId: " + e.getUIElement() + " ViewId: " + e.getView());
			} else {
  			mFocusedComponentId = e.getUIElement();
  			mFocusedComponentViewId = e.getView();
  			if (T.race("FOCUSEVENTS_1"))
  				T.race("FOCUSEVENTS_1", "Focused UIElement-ID: " + mFocusedComponentId + " View-ID: " + mFocusedComponentViewId);
  			// The runner is posted twice so that it runs after the events already queued now, and
  			// after any events those queue in turn. By then the focus owner reflects the action
  			// that was just taken.
  			SwingUtilities.invokeLater(new Runnable() {
  				public void run() {
  					SwingUtilities.invokeLater(new ComponentTreeFocusRunner(WdpWindowManager.this));
  				}
  			});
  		} // else if focus owner can't be found reuse the old one
    }
	}

	/**
	 * Resets the saved focus owner. <br>
	 * This method can be called when it's clear that the focus should NOT be
	 * restored from the previous saved information.
	 */
	public void resetFocusOwner() {
		mFocusedComponentId = null;
		mFocusedComponentViewId = null;

		if (T.race("FOCUSEVENTS_1"))
			T.race("FOCUSEVENTS_1", "Reset saved FocusOwner information - focus will not be restored from previous saved information!");
	}


	/**
	 * Restore the focused component controller after roundtrip.
	 */
	public void restoreFocusOwner() {
		WdpComponent comp = getFocusedComponentController();
		Component container;

		// fallback action: use active window
		if (comp != null && comp.getWindowRoot() != null) {
			container = (Component) comp.getWindowRoot().getAWTComponent();
		} else {
			WdpComponent controller = getActiveWindow();
			container = (controller != null) ? (Component) controller.getAWTComponent() : null;
		}
		// set the new focus owner later on the event dispatch thread
		SwingUtilities.invokeLater(new ComponentTreeFocusRunner(this, container, true));
	}

	/**
	 * @return The focused component controller after roundtrip.
	 */
	private WdpComponent getFocusedComponentController() {
		if (T.race("FOCUSEVENTS_1"))
			T.race("FOCUSEVENTS_1", "WdpWindowManager.getFocusedComponentController(): focused view:" + mFocusedComponentViewId + ", uielement:" + mFocusedComponentId);
		// Both ids must be set. resetFocusOwner clears them, and that disables the restore.
		if (mFocusedComponentViewId == null || mFocusedComponentId == null)
			return null;

		return mSession.findUIElement(mFocusedComponentViewId, mFocusedComponentId);
	}


	/**
   * Create the console window, attached to the main window.
   */
  public void createConsoleWindow() {
    // If the main window does not exist yet, the request is remembered. createMainWindow applies
    // it once and then clears the flag.
    if (mMainWindow != null)
      mMainWindow.createConsoleWindow();
    else
      mCreateConsoleWindow = true;
  }

	/**
	 * Inactivates the current window.
	 */
	public void lockWindow() {
		if (mWindowVector != null) {
			if (mWindowVector.size() == 0) {
				if (mMainWindow != null)
					mMainWindow.setActive(false);
			} else {
				// The last entry in mWindowVector is treated as the topmost modal window.
				Window window = mWindowVector.elementAt(mWindowVector.size() - 1);
				if (window != null)
					window.setActive(false);
			}
		}
	}

  /**
   * Activates MainWindow or last modal Window in Window-Stack.
   */
  public void unlockWindow() {
    if (mWindowVector != null) {
      int modWCount = mWindowVector.size();

      // The main window is active only when no modal window is open.
      if (mMainWindow != null)
        mMainWindow.setActive(modWCount == 0);
      if (modWCount > 0) {
        Window window = mWindowVector.elementAt(
            mWindowVector.size() - 1);
        if (window != null)
          window.setActive(true);
      }
    }

    // making sure, that the message area is set to the default message,
    // if unlockWindow is called by a method that did not process a message.
    if (mMainWindow != null)
      mMainWindow.setDefaultMessageArea();
  }

  /**
   * WindowState has changed.
   * @param window the changed window
   * @param eventid the window event id
   */
  public void windowStateChanged(Window window, int eventid) {
  }

  /**
   * Open a URL in the WEB-Browser.
   *
   * @param anURI
   *          The url
   */
  public void Open(URI anURI) {
	String urlString = anURI.toString();
	String userAgent = (String) this.mSession.getConnectionRoot().getConnectionContext().getService("UserAgent");
	Statics.showAsyncURLinFrame(urlString, mSession.getSessionUrl(), userAgent);
  }

  /**
   * Open a URL in new Windows
   *
   * @param aURI The URL to be opened
   * @param aServerWindowName this servername is a unique window identifier
   * @param anOpener Opener Window name
   * @param aWindowTitle Local window title for the opened window
   */
  public void Open(URI aURI, String aServerWindowName, String anOpener, String aWindowTitle) {
    if (T.race("WMGR")) {
      T.race("WMGR", "WdpWindowManager.Open: "
             + " URI:" + aURI
             + ", id: <" + aServerWindowName + ">"
             + ", parentId: <" + anOpener + ">" + ", title: <" + aWindowTitle + ">");
    }

    Open(aURI);
  }

  /**
   * This is called from a download script. We have to ask the user where to store the data.
   *
   * @param downloadURI the url to be downloaded
   */
  public void Download(URI downloadURI) {
	  if (T.race("WMGR"))
		  T.race("WMGR", "WdpWindowManager.Download: " + downloadURI);

	  // parse name of file to be downloaded
	  String fileName = "";
	  // Takes the last path segment as the default file name. A path ending in "/" gives an empty
	  // name.
	  String[] fileNameParts = downloadURI.getPath().split("/");
	  if (fileNameParts.length > 0)
		  fileName = fileNameParts[fileNameParts.length - 1];

	  // get default path to store data
	  File downloadFile = GuiDesktopModel.getCommandPath("DownloadDirectory");
	  downloadFile = new File(downloadFile, fileName);

	  JFileChooser fc = new JFileChooser();
	  fc.setSelectedFile(downloadFile);

	  // a saveDialog
	  boolean reAsk = false;
	  // Answering "No" to overwrite shows the chooser again. "Cancel" or closing the dialog aborts
	  // the download, and "Yes" keeps the chosen file.
	  do {
		  reAsk = false;

		  int returnVal = fc.showSaveDialog(
			  getActiveWindow().getMainWindowFrame());
		  if (returnVal == JFileChooser.APPROVE_OPTION) {
			  downloadFile = fc.getSelectedFile();
			  if (downloadFile.exists()) {
				  int n = BasicJOptionPane.showConfirmDialog(
					  getActiveWindow().getMainWindowFrame(),
					  Language.getLanguageString(
						  "msg_Overwrite", "Would you like to overwrite the existing file?"),
					  Language.getLanguageString(
						  "msg_FileExists", "File Already Exists"), JOptionPane.YES_NO_CANCEL_OPTION);
				  if (n == JOptionPane.CANCEL_OPTION || n == JOptionPane.CLOSED_OPTION) {
					  downloadFile = null;
				  } else if (n == JOptionPane.NO_OPTION) {
					  reAsk = true;
				  } // else nothing to do (leave the file name)
			  }
		  } else {
			  downloadFile = null;
		  }
	  } while (reAsk);


	  // store data
	  if (downloadFile != null) {
		  try {
			  URL downloadURL = downloadURI.toURL();
			  InputStream is = new BufferedInputStream(downloadURL.openStream());
			  IOUtils.transferData(is, downloadFile);
			  // This close is skipped when transferData throws.
			  is.close();

		  } catch (IOException e) {
			  String message =
				  Language.getLanguageString("wdp_msg_downloadError", "Error saving data") + "."
				  + "\n" + Language.getLanguageString("wdp_msg_downloadURL", "Download URL:")
					+ " " + downloadURI
				  + "\n" + Language.getLanguageString("wdp_msg_downloadFilename", "Local filename:")
					+ " " + downloadFile
				  + "\n" + Language.getLanguageString("wdp_msg_downloadMessage", "Error message:")
					+ " " + String.valueOf(e);
			  Notify.error(
				Language.getLanguageString("wdp_msg_downloadError", "Error saving data"),
				null,
				message,
				null,
				e);
		  }
	  }
  }

  /**
   * ClosedWindow is set from the client to inform the server that a local window
   * was closed.
   *
   * @param id The id of the closed windows, id is the serverside id of the
   *           closed window.
   * @param aClosedWindowCause The cause is application or internal, this defines
   *                           if the client (MainWindow) is closed or only a
   *                           part of the client (e.g. dialog).
   */
  public void ClosedWindow(String id, String aClosedWindowCause) {
    if (T.race("WMGR"))
      T.race("WMGR", "WdpWindowManager.ClosedWindow windowID: "
             + id
             + "   type: "
             + aClosedWindowCause);

    // Only an APPLICATION close of the main window's id closes it. An INTERNAL close removes the
    // matching modal window from the session and the list.
    if ("APPLICATION".equals(aClosedWindowCause)
        && id.equals(mMainWindow.getWdpId())) {
      mMainWindow.close();
    } else if ("INTERNAL".equals(aClosedWindowCause)) {
 			Window winToClose = null;
 			for (Window w : mWindowVector) {
 				if (id.equals(w.getWdpId())) {
 					winToClose = w;
 					break;
 				}
 			}

 			if (winToClose != null) {
 				winToClose.cleanUp();
				mSession.remove(winToClose);
 				mWindowVector.remove(winToClose);
 			}
    }
  }

  /**
   * Screen capture of the client; not implemented.
   * @param silent If true no screen capture dialog would appear.
   */
  public void ScreenCapture(boolean silent) {
	T.raceError("WdpWindowManager.ScreenCapture() not implemented");
  }

	/**
	 * Print a view, or all windows if no view id is given.
	 *
	 * @param viewId view id
	 */
	public void Print(String viewId) {
		// Without a view id, one page setup is done for the main frame, then the main frame and
		// each modal window are printed in turn.
		if (viewId == null || viewId.length() == 0) {
			GuiPrint.doPageSetup(mMainWindow.getMainWindowFrame(), false);
			GuiPrint.doPrint(mMainWindow.getMainWindowFrame());
			if (mWindowVector.size() > 0) {
				for (int i = 0; i < mWindowVector.size(); i++) {
					Window w = mWindowVector.elementAt(i);
					GuiPrint.doPrint(((Component) w.getAWTComponent()));
				}
			}
		} else {
			View view = mSession.getViewManager().getView(viewId);
			if (view != null) {
				ViewElement element = view.getWdpViewChild();
				if (element != null) {
					final Component comp = (Component) element.getAWTComponent();
					GuiPrint.doPageSetup(mMainWindow.getMainWindowFrame(), false);
					GuiPrint.doPrint(comp);
				} else
					T.raceError("WdpWindowManager.Print() can't views UIElement: " + viewId);
			} else
				T.raceError("WdpWindowManager.Print() can't find view: " + viewId);
		}
	}

  /**
   * Handles creation of window from a windownode.
   *
   * @param windowNode the windownode
   */
  private void handleWindowNode(XMLNode windowNode) {
    // ignore docked windows
    if (windowNode.getAttribute("dockedAt") != null)
      return;

    String windowId = windowNode.getAttribute(kATTR_Id);
    String parentId = windowNode.getAttribute(kATTR_parentId);

    // A node with a parentId is a modal window, and a node without one is the main window.
    if (parentId != null) {
      // step through old windows and ask for matching id with window
      boolean openModalWindow = true;
      Enumeration<Window> e = mOldWindowVector.elements();
      while (e.hasMoreElements()) {
        Window nextWindow = e.nextElement();
        // A modal window with the same id as before is reused: removing it from the copy keeps
        // destroyWindows from destroying it.
        if (nextWindow.getWdpId().equals(windowId)) {
          openModalWindow = false;
          mOldWindowVector.remove(nextWindow); // window will be reused
          break;
        }
      }

      if (openModalWindow)
        createModalWindow(windowNode, windowId);

    } else { // create/reuse MainWindow
      // The existing main window is updated in place. It is recreated only when there is none yet.
      if (mMainWindow == null)
        createMainWindow(windowNode, windowId);
      else {
        mMainWindow.setupFromXml(windowNode);
        mMainWindow.processXml();
      }
    }
  }

  /**
   * Create the main window object.
   *
   * @param windowNode the node
   * @param windowId the id
   */
  private void createMainWindow(XMLNode windowNode, String windowId) {
    if (T.race("WMGR"))
      T.race("WMGR", "WdpWindowManager.createMainWindow(): " + windowId);

    // On the path from handleWindowNode this is never true, because it is only called when
    // mMainWindow is null.
    if (mMainWindow != null) {
      mMainWindow.cleanUp();
      mSession.remove(mMainWindow);
      mMainWindow = null;
    }

    mMainWindow = (Window) WdpClassFactory.getClassFactory().createObject(windowNode.getName());
    mMainWindow.setWdpSessionRoot(mSession);
    mMainWindow.setupFromXml(windowNode);
    // Added to the session before processXml, in the same order as createModalWindow.
    mSession.add(mMainWindow);
    mMainWindow.processXml();
    if (mCreateConsoleWindow) {
      mMainWindow.createConsoleWindow();
    }
    mCreateConsoleWindow = false;
  }

  /**
   * Create a modal window object.
   *
   * @param windowNode the node
   * @param windowId the id
   */
  private void createModalWindow(XMLNode windowNode, String windowId) {
    if (T.race("WMGR"))
      T.race("WMGR", "WdpWindowManager.createModalWindow(): " + windowId);

    // No reusable window found, create new window
    Window modalWindow = (Window) WdpClassFactory.getClassFactory().createObject(windowNode.getName());
    modalWindow.setWdpSessionRoot(mSession);
    modalWindow.setupFromXml(windowNode);
    mSession.add(modalWindow);
    // New modal windows go to the end of the list, which makes them the top entry for lockWindow
    // and unlockWindow.
    mWindowVector.addElement(modalWindow);
    modalWindow.processXml();
  }

  /**
   * Destroy all windows which should destroyed.
   */
  private void destroyWindows() {
    Enumeration<Window> windows = mOldWindowVector.elements();
    if (T.race("WMGR"))
      T.race("WMGR", "WdpWindowManager.destroyWindows()");

    while (windows.hasMoreElements()) {
      Window nextWindow = windows.nextElement();
      if (T.race("WMGR"))
        T.race("WMGR", "    window to destroy: " + nextWindow.getWdpId());

      // Each leftover window is cleaned up and removed from both the session and mWindowVector.
      nextWindow.cleanUp();
      mSession.remove(nextWindow);
      mWindowVector.remove(nextWindow);
    }
  }

	/**
	 * Runnable which starts the process of saving/setting the focus owner
	 * component.
	 *
	 */
	private static class ComponentTreeFocusRunner implements Runnable {
		private static Vector<Component> HierarchieVector;

		private static int[] HierarchieIndexArray;

		private WdpWindowManager mWindowManager;

		private boolean mIsSaveMode = true;

		private Component mContainer;

		private boolean mSearchOldFO;

		public ComponentTreeFocusRunner(WdpWindowManager wm) {
			mWindowManager = wm;
		}

		public ComponentTreeFocusRunner(WdpWindowManager wm, Component container, boolean searchOldFO) {
			mContainer = container;
			mSearchOldFO = searchOldFO;
			mWindowManager = wm;
			mIsSaveMode = false;
		}


		public void run() {
			if (mIsSaveMode) {
				if (T.race("FOCUSEVENTS_1"))
					T.race("FOCUSEVENTS_1", "------------- ComponentTreeFocusRunner start saving focus owner -------------");
				startSaveMode();
				if (T.race("FOCUSEVENTS_1"))
					T.race("FOCUSEVENTS_1", "------------ END ComponentTreeFocusRunner start saving focus owner ----------");
			} else {
				if (T.race("FOCUSEVENTS_1"))
					T.race("FOCUSEVENTS_1", "------------- ComponentTreeFocusRunner start restoring focus owner -------------");
				startRestoreMode();
				if (T.race("FOCUSEVENTS_1"))
					T.race("FOCUSEVENTS_1", "------------ END ComponentTreeFocusRunner start restoring focus owner ----------");
			}
		}

		/**
		 * Save the focus owner hierarchie.
		 */
		private void startSaveMode() {
			saveFocusOwnerHierarchie();
		}

		/**
		 * Save the focus owner hierarchie.
		 */
		private void saveFocusOwnerHierarchie() {
			// Throws if there is neither an active window nor a main window.
			Component cont = (Component) mWindowManager.getActiveWindow().getAWTComponent();
			WdpComponent topCont = mWindowManager.getFocusedComponentController();

			if (T.race("FOCUSEVENTS_1")) {}

			Component top = null;
			Component fo = null;

			// Check if active window != null
			if (cont == null)
				return;

			// Get the most recent focused component child of the focused window
			if (cont instanceof java.awt.Window) {
				// For a window, the most recent focus owner is used. For other containers, the
				// current focus owner of the enclosing window is preferred.
				fo = ((java.awt.Window) cont).getMostRecentFocusOwner();
			} else {
				java.awt.Window window = SwingUtilities.getWindowAncestor(cont);
				if (window != null) {
					fo = window.getFocusOwner();
					if (fo == null)
						fo = window.getMostRecentFocusOwner();
				}
			}
			if (T.race("FOCUSEVENTS_1")) {
				T.race("FOCUSEVENTS_1", "currently active window: " + cont);
				T.race("FOCUSEVENTS_1", "saved component controller: " + ((topCont == null) ? "<null>" : topCont.getName()) + "(" + topCont + ")");
				T.race("FOCUSEVENTS_1", "most recent focused component: " + ((fo == null) ? "<null>" : fo.getName()));
			}
			// Both statics are cleared before every save, so an early return below leaves no stale
			// path for a later restore. They are static, so every runner shares a single saved
			// path.
			HierarchieVector = null;
			HierarchieIndexArray = null;

			if (fo != null) {
				Container parent = fo.getParent();
				// searching for the Top Controller, because some controller don't
				// build an own ui element.
				while (topCont != null) {
					// get the associated object for given controller
					Object awtComponent = topCont.getAWTComponent();
					// stop and ask if it's the root or containing an awt component or
					// a gui element
					if ((awtComponent instanceof Component) && !(awtComponent instanceof JMenuItem)) {
						top = (Component) awtComponent;
						break;
					}

					// get the parent controller or null
					topCont = topCont.getParent() instanceof WdpComponent ? (WdpComponent) topCont.getParent() : null;

					if (T.race("FOCUSEVENTS_1"))
						T.race("FOCUSEVENTS_1", "switch to parent controller - parent controller must store delegate state! parent: " + topCont);
				} // and start again
				if (topCont == null) {
					if (T.race("FOCUSEVENTS_1"))
						T.race("FOCUSEVENTS_1", "ERROR: Could not find a controller in hierarchie, that have a awt component, that follows the rules!");
					return;
				}

				// Build vector with a ui element hierarchie until the found "top"
				// element
				HierarchieVector = new Vector<Component>();

				// add focus owner
				HierarchieVector.add(fo);

				// if top and focus owner aren't equal
				if (top != fo) {
					// find all parents until top or the root node
					boolean done = false;
					// Climbs from the focus owner's parent up to "top". If "top" is not an
					// ancestor, the climb runs to the root, and the root becomes the last entry.
					while (parent != null && !done) {
						HierarchieVector.add(parent);
						if (parent == top)
							done = true;
						parent = parent.getParent();
					}
				}

				// find the indices for the components, build the remaining array
				HierarchieIndexArray = new int[HierarchieVector.size() - 1]; // does not need to have the TopNode
				// Stores, for each link, the position of the lower component among its parent's
				// children. If the child is no longer found, the entry stays 0.
				for (int i = HierarchieVector.size() - 1; i > 0; i--) {
					Container p = (Container) HierarchieVector.get(i);
					for (int j = 0; j < p.getComponentCount(); j++) {
						if ((p.getComponent(j)).equals(HierarchieVector.get(i - 1))) {
							HierarchieIndexArray[i - 1] = j;
							break;
						}
					}
				}

				if (T.race("FOCUSEVENTS_1")) {
					T.race("FOCUSEVENTS_1", "saved information:");
					T.race("FOCUSEVENTS_1", "\t" + (HierarchieVector.size() - 1) + " parent index: root component: " +
						HierarchieVector.get(HierarchieVector.size() - 1));
					for (int i = HierarchieVector.size() - 1; i > 0; i--)
						T.race("FOCUSEVENTS_1", "\t" + (i - 1) + " parent index: " + HierarchieIndexArray[i - 1] + " component: " +
							HierarchieVector.get(i - 1));
				}
			} else {
				if (T.race("FOCUSEVENTS_1"))
					T.race("FOCUSEVENTS_1", "ERROR: Could not save focus owner as no component is currently focused!");
			}
		}

		// this flag is used to handle the returned "restoreDelegateState" result
		private boolean mStopFocusProcessing = false;

		/**
		 * Start the process of restoring the focus owner.
		 */
		private void startRestoreMode() {

			Component fo = null;

			if (mContainer == null) {
				T.raceError("WdpWindowManager could not set initial focused component!");
				return;
			}

			java.awt.Window window;
			if (mContainer instanceof java.awt.Window) {
				window = (java.awt.Window) mContainer;
			} else {
				window = SwingUtilities.getWindowAncestor(mContainer);
			}

			// reset flag to unknown
			mStopFocusProcessing = false;

			if (window == null)
				return;

			if (mSearchOldFO)
				fo = getRestoredFocusOwner(mWindowManager, window);

			if (mStopFocusProcessing)
				return;

			// When no saved owner is resolved, the current owner is kept unless it is missing, not
			// showing, or the root pane. In those cases the default traversal policy picks the
			// initial component.
			if (fo == null) {
				Component oldFO = window.getFocusOwner();

				// we must fetch the initial component because the saved focus owner
				// maybe inactive or invisible
				if (oldFO == null || !oldFO.isShowing() || oldFO instanceof JRootPane) {
					// get default focus traversal policy to fetch inital component
					FocusTraversalPolicy tp =
							KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
					// get initial focused component
					fo = tp.getInitialComponent(window);
					if (T.race("FOCUSEVENTS"))
						T.race("FOCUSEVENTS", "WdpWindowManager was searching for initial component: " +
								((fo != null) ? (GuiObjectInfo.trimClassName(fo.getClass().getName()) + ", name: " + fo.getName()) : ("null")));
				}
			}

			// request the focus only if the that object is not the current focus
			// owner
			if (fo != null && !fo.isFocusOwner()) {

				// use the swing utilities to invoke later the method with all
				// currently runed events - this way we can also set the focus after
				// roundtrips with events
				SwingUtilities.invokeLater(new FocusSetter(fo));

				if (T.race("FOCUSEVENTS"))
					T.race("FOCUSEVENTS", "WdpWindowManager restores old FocusOwner after roundtrip: " + GuiObjectInfo.trimClassName(fo.getClass().getName()) + ", name: " + fo.getName());
			}
		}

		/**
		 * Internal class which set the given focusowner.
		 */
		private class FocusSetter implements Runnable {
			Component mFocusOwner;

			public FocusSetter(Component fo) {
				mFocusOwner = fo;
			}

			public void run() {
				if (mFocusOwner != null) {
					java.awt.Window w = SwingUtilities.getWindowAncestor(mFocusOwner);
					boolean success = mFocusOwner.requestFocusInWindow();

					// If requestFocusInWindow returns false we should search the
					// next possible component. This is needed if the old focus owner
					// could not accept the focus
					if (w != null && w.isFocused() && !success) {
						Container cr = mFocusOwner.getFocusCycleRootAncestor();
						if (cr != null) {
							mFocusOwner = cr.getFocusTraversalPolicy().getComponentAfter(cr, mFocusOwner);

							if (mFocusOwner != null) {
								mFocusOwner.requestFocusInWindow();
								if (T.race("FOCUSEVENTS_1"))
									T.race("FOCUSEVENTS_1", "Old focus owner declined focus - search for next focusable component: " + mFocusOwner);
							} else {
								if (T.race("FOCUSEVENTS_1"))
									T.race("FOCUSEVENTS_1", "ERROR: Old focus owner declined focus and no next component found!");
							}
						} else {
							if (T.race("FOCUSEVENTS_1"))
								T.race("FOCUSEVENTS_1", "ERROR: Could not find CycleRoot for saved component, View is not used on current screen!");
						}
					}

					// scroll the component to view when possible
					GuiKeyboardFocusManager.scrollComponentToView(mFocusOwner);
				}
			}

		}

		/**
		 * Restore the focus owner component. The old focus hierarchie must be
		 * present as a structure. This structure was created when a roundtrip
		 * begun.
		 *
		 * @param wm The window manager
		 * @param window The window
		 *
		 * @return the focus owner component
		 */
		private Component getRestoredFocusOwner(WdpWindowManager wm, java.awt.Window window) {
			WdpComponent controller = wm.getFocusedComponentController();

			Component component = null;

			if (T.race("FOCUSEVENTS_1")) {
				T.race("FOCUSEVENTS_1", "current window: " + window);
				T.race("FOCUSEVENTS_1", "saved component controller: " + ((controller == null) ? "<null>" : controller.getName()) + "(" + controller + ")");
			}
			if (controller == null || window == null) {
				if (window == null) {
					if (T.race("FOCUSEVENTS_1"))
						T.race("FOCUSEVENTS_1", "ERROR: Could not restore old focus owner, window is null!");
				} else if (T.race("FOCUSEVENTS_1")) {
					T.race("FOCUSEVENTS_1", "ERROR: Could not restore old focus owner, controller is null!");
				}
				return component;
			}

			if (T.race("FOCUSEVENTS_1") && window.getFocusOwner() != null && window.getFocusOwner().isShowing())
				T.race("FOCUSEVENTS_1", "Currently focused component: " + window.getFocusOwner());

			// searching for the Top Controller, because some controller don't build
			// an own ui element.
			// hint: this is necessary to restore the Focus to the controller, which
			// has the last delegate state.
			Object awtComponent = controller.getAWTComponent();

			// test if the controller has a awt component, if not step through the
			// parent hierarchie until a controller have a awt component
			if (T.race("FOCUSEVENTS_1"))
				T.race("FOCUSEVENTS_1", "component for given controller: " + awtComponent);
			// A controller that restores its own delegate state ends the whole restore:
			// mStopFocusProcessing makes startRestoreMode return without requesting focus.
			do {
				awtComponent = controller.getAWTComponent();
				// let the controller restore the delegate state
				if (controller.restoreDelegateState()) {
					if (T.race("FOCUSEVENTS_1"))
						T.race("FOCUSEVENTS_1", "delegate state was restored by controller: " + controller);
					mStopFocusProcessing = true;
					break;
				}

				// stop and ask if it's the root or containing an awt component or a
				// gui element
				if ((awtComponent instanceof Container) && !(awtComponent instanceof JMenuItem)) {
					component = getFocusedChild((Container) awtComponent);
					break;
				}

				// get the parent controler or null
				controller =
						controller.getParent() instanceof WdpComponent ? (WdpComponent) controller.getParent() : null;
				if (T.race("FOCUSEVENTS_1"))
					T.race("FOCUSEVENTS_1", "switch to parent controller - parent controller must store delegate state! parent: " + controller);
			} while (controller != null); // and start again

			// no controller found that can handle...
			if (controller == null) {
				if (T.race("FOCUSEVENTS_1"))
					T.race("FOCUSEVENTS_1", "ERROR: Could not find controller in hierarchie that has an awt component that follows the rules");
			}

			return component;
		}

		/**
		 * Compare the current structure with the old structure and get the focus
		 * owner component.
		 *
		 * @param component The current component
		 *
		 * @return the focus owner component
		 */
		private Component getFocusedChild(Component component) {
			Component retVal = null;
			Component temp = component;

			if (T.race("FOCUSEVENTS_1"))
				T.race("FOCUSEVENTS_1", "comparing old structure of screen with current one:");

			if (HierarchieVector == null || component == null) {
				if (T.race("FOCUSEVENTS_1"))
					T.race("FOCUSEVENTS_1", "\tERROR: Could not restore old focus owner, either we have no saved information or no component for given controller!");
				return retVal;
			}

			// Walks the saved path from the top element (last index) down to the focus owner
			// (index 0), matching each level only by class. The top entry is compared with the
			// given container itself, without an index lookup.
			for (int i = HierarchieVector.size() - 1; i >= 0; i--) {
				if (T.race("FOCUSEVENTS_1"))
					T.race("FOCUSEVENTS_1", "\t...current index in saved information: " + i);
				// If not last and composite...
				if (i != HierarchieVector.size() - 1 && component instanceof Container) {
					// HierarchieIndexArray has one entry fewer than HierarchieVector, so entry i
					// is the child position, within the level above, of the component saved at i.
					// For example, with a saved path [field, panel, top] and indices [2, 0], this
					// step takes child 0 of top and then child 2 of that panel.
					int pos = HierarchieIndexArray[i];
					// ... make sure that there is a subcomponent at the stored position
					// and get it
					Container container = (Container) component;
					// A saved index beyond the current child count means the structure has
					// changed, and the search stops with no result.
					if (pos < container.getComponentCount())
						temp = container.getComponent(pos);
					else {
						// There was a component, but no component on the position
						// from which the old Component comes from!
						if (T.race("FOCUSEVENTS_1"))
							T.race("FOCUSEVENTS_1", "\tERROR: Container has less childs than saved index!\n\tsaved index: " + pos +
								" numberOfChilds: " + container.getComponentCount() + " container: " + container);
						break;
					}
				}

				// A class match is the only structural check, so a different component of the same
				// class at the same position is accepted as the old focus owner.
				if (temp != null && HierarchieVector.get(i).getClass().equals(temp.getClass())) {
					// The current Component is of the same type as the old one
					if (i == 0) {
						// The old Focus Owner is found!
						retVal = temp;
						if (T.race("FOCUSEVENTS_1"))
							T.race("FOCUSEVENTS_1", "\tSUCCESS: Could resolve old focus owner! " + retVal);
						break;
					} else {
						// Go ahead through the hierarchie - step one level down
						// Test that the currentComponent is a container. Otherwise we
						// will not find a focus owner
						if (temp instanceof Container) {
							component = temp;
						} else {
							if (T.race("FOCUSEVENTS_1"))
								T.race("FOCUSEVENTS_1", "\tERROR: Current component is not a container!\n\tcurrent: " + temp);
							break;
						}
					}
				} else {
					// there is no component. The relationship is broken so we can't
					// restore the focus owner!
					if (T.race("FOCUSEVENTS_1"))
						T.race("FOCUSEVENTS_1", "\tERROR: Structure changed, current component doesn't fit to saved value!\n\t" +
							"current class: " + ((temp == null) ? "<null>" : temp.getClass()) + " saved class: "
							+ HierarchieVector.get(i).getClass());
					break;
				}
			}
			return retVal;
		}
	}
}
