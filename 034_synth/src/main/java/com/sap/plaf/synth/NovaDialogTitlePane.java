package com.sap.plaf.synth;

import java.awt.Dimension;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * @Descritpion Title pane of a <code>JDialog</code>.
 * */
public class NovaDialogTitlePane extends NovaWindowTitlePane {

	/**
	 * <code>boolean</code> flag indicating, wether the title pane can close
	 * the window.
	 */
	private boolean mCloseButtonVisible = true;

	/**
	 * @Description height of this panel
	 */
	protected int mTitlePaneHeight;

	/**
	 * TitlePane Konstructor.
	 */
	public NovaDialogTitlePane(JRootPane root, NovaRootPaneUI ui) {
		super(root, ui);
	}

	/**
	 * Initialize
	 */
	public void init() {
		super.init();

		// The dialog pane carries its own flavour, so the inherited button panel's flavour is
		// cleared to avoid styling it twice.
		this.putClientProperty("flavour", "dialogtitlepane");

		// Removing flavour of the button panel
		getButtonPanel().putClientProperty("flavour", null);

	}

	/**
	 * Installs the UI defaults.
	 */
	protected void installDefaults() {
		super.installDefaults();

		// Fixed height in pixels, used by getPreferredSize in place of the height the layout
		// computes.
		this.mTitlePaneHeight = 26;
	}

	/**
	 * Returns the preferred size of the title pane, using the title pane
	 * height.
	 */
	public Dimension getPreferredSize() {
		Dimension retVal = super.getPreferredSize();
		// Only the height is forced; the width stays as the superclass computed it.
		retVal.height = this.mTitlePaneHeight;
		return retVal;
	}

	protected void configureControls() {
		// Clears previous settings so calling this again does not stack configuration.
		unConfigureControls();

		// The "Blue Crystal" and "Belize" themes get their own dialog label flavour; every other
		// theme reuses the window one.
		if ("Blue Crystal".equals(UIManager.get("lookAndFeel"))
				|| "Belize".equals(UIManager.get("lookAndFeel")))
			mLabel.putClientProperty("flavour", "DialogTitlePane");
		else
			mLabel.putClientProperty("flavour", "WindowTitlePane");
		
		closeButton.putClientProperty("flavour", "PopupWinButtonClose");
		iconifyButton.putClientProperty("flavour", "PopupWinButtonMinimize");
		toggleButton.putClientProperty("flavour", "PopupWinButtonMaximize");

		// Pads the button panel with 3 pixels above and 17 below.
		mButtonPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 17, 0));
		mLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	}

	protected void installSubcomponents() {
		// The label is inserted at index 0 after the superclass adds its components, so it comes
		// first among the children.
		super.installSubcomponents();

		// The label is added directly to the dialog title pane.
		super.add(mLabel, 0);
	}

	/**
	 * Creates and returns an instance of <code>PropertyChangeListener</code>
	 * that is added to the window.
	 */
	protected PropertyChangeListener createWindowPropertyChangeListener() {
		return new DialogPropertyChangeHandler();
	}

	/**
	 * Overwrite to set the enabled state of the closeButton.
	 */
	protected void updateButtonState() {
		super.updateButtonState();

		// Assumes the pane is already inside a window; with no ancestor this call returns null and
		// the next line throws.
		Window window = javax.swing.SwingUtilities.getWindowAncestor(this);

		if (window.isActive()) {
			closeButton.setEnabled(true);
			toggleButton.setEnabled(true);
			iconifyButton.setEnabled(true);

			// A non-closeable dialog shows no title buttons at all.
			if (!isCloseButtonVisible()) {
				closeButton.setVisible(false);
				toggleButton.setVisible(false);
				iconifyButton.setVisible(false);
			} else {
				// A JDialog shows only the close button; other window types keep the visibility
				// the superclass set.
				if (window instanceof JDialog) {
					// General Dialog, present just the close button
					closeButton.setVisible(true);
					toggleButton.setVisible(false);
					iconifyButton.setVisible(false);
				}
			}
		} else {
			// Hides the close button and disables the others
			closeButton.setVisible(false);
			// An inactive window hides close but leaves the other buttons visible and disabled.
			toggleButton.setEnabled(false);
			iconifyButton.setEnabled(false);
		}
	}

	protected boolean isCloseButtonVisible() {
		return mCloseButtonVisible;
	}

	/**
	 * <code>PropertyChangeListener</code> added to the window.
	 */
	protected class DialogPropertyChangeHandler extends
			NovaWindowTitlePane.PropertyChangeHandler {

		protected DialogPropertyChangeHandler() {
			super();
		}

		public void propertyChange(PropertyChangeEvent evt) {
			super.propertyChange(evt);
			String propName = evt.getPropertyName();

			// Any new value other than Boolean.TRUE, including null, turns the buttons off.
			if ("closeable".equals(propName)) {
				if (Boolean.TRUE.equals(evt.getNewValue()))
					mCloseButtonVisible = true;
				else
					mCloseButtonVisible = false;

				// Reapplies visibility at once instead of waiting for the next activation change.
				updateButtonState();	
			}
		}
	}
}
