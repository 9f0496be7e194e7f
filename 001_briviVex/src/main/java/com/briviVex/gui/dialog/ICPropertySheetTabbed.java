package com.briviVex.gui.dialog;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICUIManager;

import java.awt.Frame;

import javax.swing.JTabbedPane;

/**
 * Extends the ICPropertySheet in order to provide means to make use of a
 * tabbed control
 */
public class ICPropertySheetTabbed extends ICPropertySheet {

	/** The tab-sheet that contains the panels as tabs */
	public JTabbedPane tabbedPane;

	
	/**
	 * The tab pane is created after super(), so during the super constructor tabbedPane is still
	 * null; setVisible() checks for that.
	 */
	public ICPropertySheetTabbed(Frame frmParent, ICGfxEnvironment envGfx, ICUIManager uiManager) {
		super(frmParent, envGfx, uiManager);
		tabbedPane = new JTabbedPane();
		// The tab titles follow the UI font only when a manager with a font is given.
		if (uiManager != null && uiManager.uiFont != null) {
			tabbedPane.setFont(uiManager.uiFont);
		}
	}

	/**
	 * Restores the last active index of the tab after re-opening the dialog.
	 * Marks the active tab, if the dialog is closed.
	 * [method overrides]
	 * @see com.briviVex.gui.dialog.ICPropertySheet
	 */
	public void setVisible(boolean ok) {
		// For a modal dialog this call blocks until the dialog is hidden, so the selection below
		// is restored only afterwards.
		super.setVisible(ok);

		if (tabbedPane != null) {
			if (ok) {
				// The stored index is only used while it names an existing tab; -1 from the base
				// getActiveTab() leaves the selection alone.
				if (getActiveTab() >= 0 && getActiveTab() < tabbedPane.getTabCount()) {
					tabbedPane.setSelectedIndex(getActiveTab());
				}
			} else {
				// Called on every hide, including OK and Cancel, so the next opening shows the
				// same tab.
				setActiveTab(tabbedPane.getSelectedIndex());
			}
		}
	}

	/**
	 * Adds the tab pane to the dialog, packs and centers it.
	 *
	 * Restores the last active index of the tab.
	 */
	public void addTabs() {	

		if (getActiveTab() >= 0 && getActiveTab() < tabbedPane.getTabCount()) {
			tabbedPane.setSelectedIndex(getActiveTab());
		}

		// Must be called after all addTab() calls; pack() sizes the dialog from the tabs present
		// now.
		getContentPane().add("Center", tabbedPane);
		pack();
		centerToScreen();
	}

	/**
	 * Adds a tab to the tab pane, retrieves the title from the UI manager
	 * and calls installEvList() and applyEvList() of the panel.
	 * @param	panel the panel containing all the items of the tab
	 * @param	uiIndex the index of the UI item holding the title of the tab
	 */
	public void addTab(ICPanel panel, int uiIndex) {
		// Requires a non-null UI manager and a valid uiIndex into its item list.
		tabbedPane.addTab(uiManager.listItems.get(uiIndex).text, panel);
		panel.installEvList();

		panel.applyEvList();
	}

	/**
	 * Commands the tab pane container to remove all tabs
	 */
	public void removeAllTabs() {
		// Removing from the end keeps the remaining indices valid during the loop.
		for (int i = tabbedPane.getTabCount() - 1; i >= 0; --i) {
			tabbedPane.removeTabAt(i);
		}
	}


	/**
	 * Returns the index of the tab that was last active, so that re-opening the
	 * dialog activates it again. Returns -1 here.
	 * Must be re-implemented in order to make sense
	 */
	public int getActiveTab() {
		return -1;
	}

	/**
	 * Stores the index of the tab that was last active. Does nothing here.
	 * Must be re-implemented in order to make sense
	 */
	public void setActiveTab(int index) {
	}

}
