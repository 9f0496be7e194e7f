/*
 * Title pane for the logon window. It uses a transparent BorderLayout pane with the title label in
 * the "Before" slot. The button-panel padding depends on the "lookAndFeel" value in UIManager, and
 * the label's bottom padding comes from an optional UIManager key. The preferred height is fixed
 * at mClipHeight plus the insets.
 */
package com.sap.plaf.synth;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JRootPane;
import javax.swing.UIManager;

public class NovaLogonTitlePane extends NovaWindowTitlePane {

	int mClipHeight = 37;

	public NovaLogonTitlePane(JRootPane root, NovaRootPaneUI ui) {
		super(root, ui);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		setLayout(new BorderLayout());
		setOpaque(false);
		putClientProperty("flavour", "LogonTitlePane");
	}

	@Override
	protected void installSubcomponents() {
		super.installSubcomponents();
		add("Before", mLabel);
	}

	@Override
	protected void configureControls() {
		super.configureControls();
		if (UIManager.get("lookAndFeel").equals("Corbu")) {
			// Each look-and-feel name gets its own top padding for the button panel. Any name not
			// listed gets 8 px on top and 10 px on the right.
			mButtonPanel.setBorder(BorderFactory.createEmptyBorder(6, 10, 0, 0));
		} else if (UIManager.get("lookAndFeel").equals("Blue Crystal") || "Belize".equals(UIManager.get("lookAndFeel"))) {
			mButtonPanel.setBorder(BorderFactory.createEmptyBorder(2, 10, 0, 0));
		} else {
			mButtonPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 0, 10));
		}
		int bottomInset;
		// Without this key the label has no bottom padding.
		if (UIManager.get("LabelInset.bottomTitlePane") != null) {
			bottomInset = UIManager.getInt("LabelInset.bottomTitlePane");
		} else {
			bottomInset = 0;
		}
		mLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, bottomInset, 10));

		closeButton.putClientProperty("type", "MainFrameButtonClose");
		iconifyButton.putClientProperty("type", "MainFrameButtonMinimize");
		toggleButton.putClientProperty("type", "MainFrameButtonMaximize");
	}

	@Override
	protected boolean isMaximizedBorderPainted(int state, Frame frame) {
		// Always true, whatever the frame state.
		return true;
	}

	@Override
	public  Dimension getPreferredSize() {
		Dimension retVal = super.getPreferredSize();
		// The preferred height ignores the superclass height. With zero insets it is 37, while the
		// width still comes from the superclass.
		int height = mClipHeight + getInsets().top + getInsets().bottom;
		retVal.height = height;
		return retVal;
	}

}
