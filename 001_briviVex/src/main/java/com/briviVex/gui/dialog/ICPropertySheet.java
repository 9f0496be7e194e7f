package com.briviVex.gui.dialog;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICListAcc;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.ICUIManager;
import com.briviVex.util.ICSystemEnvironment;
import com.briviVex.util.ICVectorObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.im.InputContext;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * ICPropertySheet is a modal dialog box with OK and Cancel buttons which allows setting
 * properties of objects.
 * The panels of the sheet are ICPanels whose titles are taken from the ICUIManager.
 * Pressing ESC cancels the dialog.
 */
public class ICPropertySheet extends JDialog implements ActionListener {

	/** Used to indicate that the dialog was closed with a preceding OK-click */
	public static int OK = 1;
	/** Used to indicate that the dialog was closed with a preceding CANCEL-click */
	public static int CANCEL = 2;

	/** Holds the buttons comprising the Dialog */
	public JPanel panelButton = new JPanel();
	/** The OK button */
	public JButton buttonOK = new JButton("OK");
	/** The CANCEL button */
	public JButton buttonCancel = new JButton("Cancel");
	
	public ICUIItemEvaluationList uiItemEvList;

	/**
	 * Marks an event when buttons are pressed in order to figure out which button
	 * was used to close the dialog the last time.
	 * Contains a value of ICPropertySheet.{OK,CANCEL}
	 * @see #OK
	 * @see #CANCEL
	 */
	public int buttonClosedWith;

	/** The parent frame */
	protected Frame parentFrame;
	/** The system environment, referenced for convenience */
	protected ICSystemEnvironment envSys;
	/** The graphics environment, referenced for convenience */
	protected ICGfxEnvironment envGfx;
	/**
	 * The UI manager containing all the UI items, provided on a per application basis
	 * and used to apply the items on a per control basis.
	 */
	protected ICUIManager uiManager;
	/** An array to keep track of the registered popup windows/menus */
	protected ICVectorObject popupWindows;
	/** The dimension of the screen for location purposes */
	protected Dimension dmScreen;
	
	private KeyListener keyListenerDlg;

	/** The shortcut keys handled by the dialog; index 0 is ESC */
	protected static ICListAcc listAcc;
	static {
		listAcc = new ICListAcc();
		listAcc.setAt(0, ICGuiUtil.keyESC);
	}



	/**
	 * Constructor with the parent frame and the graphics environment needed to create colors
	 * @param frmParent	the parent frame
	 * @param envGfx		the graphics environment holding the color factory
	 */
	public ICPropertySheet(Frame frmParent, ICGfxEnvironment envGfx) {
		// Delegates with no UI manager; applyItem() needs one, so callers of this constructor must
		// not use it.
		this(frmParent, envGfx, null);
	}

	/**
	 * Constructor with the parent frame and the graphics environment needed to create colors
	 * and the UI manager needed to keep all applied items
	 * @param frmParent	   the parent frame
	 * @param envGfx				the graphics environment holding the color factory
	 * @param uiManager the UI manager containing all the UI items for the controls
	 */
	public ICPropertySheet(Frame frmParent, ICGfxEnvironment envGfx, ICUIManager uiManager) {
		// Passing true makes the dialog modal, so setVisible(true) blocks the caller until the
		// dialog is hidden.
		super(frmParent, true);

		popupWindows = new ICVectorObject();
		dmScreen = Toolkit.getDefaultToolkit().getScreenSize();

		parentFrame = frmParent;
		this.envGfx = envGfx;
		// envGfx must not be null; its system environment is read here.
		envSys = envGfx.envSys;
		this.uiManager = uiManager;

		// Create the buttons...
		panelButton.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panelButton.add(buttonOK);
		panelButton.add(buttonCancel);

		getContentPane().add("South", panelButton);

		// Add the actionListeners to the buttons...
		buttonOK.addActionListener(this);
		buttonCancel.addActionListener(this);

		registerKeyListener();

		// The dialog size is not known yet, so its top-left corner goes at the screen centre;
		// centerToScreen() corrects this once the size is known.
		setLocation(dmScreen.width / 2, dmScreen.height / 2);
	}

	/**
	 * Responsible for registering the UI items to the controls.
	 * ICPropertySheet only resets the evaluation list.
	 */
	protected void installEvList() {
		// Subclasses override this to build their evaluation list; with a null list, applyEvList()
		// does nothing.
		uiItemEvList = null;
	}

	/**
	 * Applies the evaluation list to the controls, if one is installed
	 */
	public void applyEvList() {
		if (uiItemEvList != null) {
			uiItemEvList.apply();
		}
	}

	/**
	 * Adds a popup window to the list so that it can be hidden if the dialog
	 * is closed
	 * @param menPopup	the popup menu to be registered
	 */
	public void registerPopupWindow(JPopupMenu menPopup) {
		popupWindows.add(menPopup);
	}

	/**
	 * Removes a popup window from the list if it was previously registered or
	 * not. The absence of the popup window in the list is not considered an
	 * event.
	 * @param menPopup	the popup menu to be unregistered
	 */
	public void unregisterPopupWindow(JPopupMenu menPopup) {
		popupWindows.remove(menPopup);
	}

	/**
	 * Commands the dialog to close the popup windows
	 */
	public void closePopupWindows() {
		// Walks backwards, so a popup that unregisters itself while being hidden does not shift
		// the entries still to be visited.
		for (int i = popupWindows.getSize() - 1; i >= 0 ; --i) {
			((JPopupMenu)popupWindows.getAt(i)).setVisible(false);
		}
	}

	/**
	 * Called from within actionPerformed().
	 */
	public boolean processOKAction() {
		// Subclasses may override this and return false to keep the dialog open, for example when
		// input is invalid.
		buttonClosedWith = OK;
		// The listener is removed on every close, and the constructor is the only place that adds
		// it; a dialog reopened after OK or Cancel no longer reacts to ESC.
		unregisterKeyListener();
		closePopupWindows();
		return true;
	}

	/**
	 * Called from within actionPerformed().
	 */
	public void processCancelAction() {
		buttonClosedWith = CANCEL;
		unregisterKeyListener();
		closePopupWindows();
	}

	/**
	 * Centers the dialog to the screen.
	 *
	 * Useful when the size of the dialog was not known and therefore not taken into account
	 * during initialization
	 */
	protected void centerToScreen() {
		Dimension dmDialog = getSize();
		// Example: on a 1920x1080 screen a 400x300 dialog is placed at (760, 390).
		setLocation(dmScreen.width / 2 - dmDialog.width / 2, dmScreen.height / 2 - dmDialog.height / 2);
	}

	/** Applies the UI item with the given index to the component */
	protected void applyItem(int index, Component component) {
		// Throws if the sheet was built without a UI manager.
		uiManager.applyItem(index, component);
	}

	/**
	 * Registers the key listener that cancels and hides the dialog when ESC is released
	 */
	protected void registerKeyListener() {
		keyListenerDlg = new KeyListener() {
			public void keyPressed(KeyEvent ev) {
			}

			public void keyReleased(KeyEvent ev) {
				// A key already consumed by a focused control, such as an open popup, must not
				// also cancel the dialog.
				if (ev.isConsumed()) {
					return;
				}

				// Only ESC without modifiers, as stored at index 0 of listAcc, cancels, and only
				// while the dialog is showing.
				if (listAcc.equals(0, ev.getKeyCode(), ev.getModifiers()) &&
					isVisible()) {

					processCancelAction();
					// Unlike the Cancel button, ESC hides the dialog without disposing it.
					setVisible(false);
				}
			}

			public void keyTyped(KeyEvent ev) {

		    }
		};
		this.addKeyListener(keyListenerDlg);
	}

	protected void unregisterKeyListener() {
		this.removeKeyListener(keyListenerDlg);
		keyListenerDlg = null;
	}


	/** Called when a button is pressed. It closes the dialog box with the appropriate code */
	public void actionPerformed(ActionEvent e) {

		// The two sources are tested independently; only one can match a given event.
		if (e.getSource() == buttonCancel) {
			processCancelAction();
			setVisible(false);
			dispose();
		}

		if (e.getSource() == buttonOK) {
			if (processOKAction()) {
				setVisible(false);
				dispose();
			}
		}
	}

	protected void processWindowEvent(WindowEvent e) {
		switch (e.getID()) {
		case WindowEvent.WINDOW_CLOSING:
	    	// Closing from the title bar counts as Cancel, so buttonClosedWith reflects it.
	    	processCancelAction();
	    	break;
		}

		// Trigger the ancestor to trigger event listeners
		super.processWindowEvent(e);
	}

	/**
	 * Uses the input context of the parent, if there is one.
	 *
	 * @see java.awt.Component#getInputContext()
	 */
	public InputContext getInputContext() {
		// A dialog shares its parent's input context so that input method state carries over.
		Container parent = getParent();

		if (parent == null) {
			return super.getInputContext();
		}

		return parent.getInputContext();
	}

}
