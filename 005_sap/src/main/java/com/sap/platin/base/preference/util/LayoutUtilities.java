package com.sap.platin.base.preference.util;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.util.FileSelector;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicRadioButtonUI;
import javax.swing.text.JTextComponent;

/**
 * Utility methods for preference layoutting.
 */
public class LayoutUtilities {

	/**
	 * Create a box panel without title containing the passed panel.
	 */
	public static BaseGroupBox createBoxLayout(JComponent contPanel, String title) {
		// The title argument is ignored; the box is always created with an empty title.
		BaseGroupBox box = createBox("");
		box.add(contPanel);
		return box;
	}

	/**
	 * Create a box panel with title.
	 */
	public static BaseGroupBox createBox(String title) {
		// Create a box group box panel with title.
		BaseGroupBox group = new BaseGroupBox();
		group.setLayout(new BoxLayout(group, BoxLayout.Y_AXIS));
		group.setText(title);
		return group;
	}

	/**
	 * Get border for the whole window, with insets given by getWindowInsets().
	 */
	public static Border getWindowBorder() {
		Insets ins = getWindowInsets();
		return BorderFactory.createEmptyBorder(ins.top, ins.left, ins.bottom, ins.right);
	}

	public static Insets getWindowInsets() {
		// A new Insets is returned each time, so callers may change it without affecting other
		// users.
		return new Insets(12, 12, 12, 12);
	}

	/**
	 * Get "standard" insets, used when having a left column of groupboxes and
	 * right column with groupboxes. Also used in windows without groupboxes.
	 */
	public static Insets getStdInsets() {
		return new Insets(10, 0, 10, 0);
	}

	/**
	 * Get "sub insets", used in a groub box and indented to have a hierarchy view.
	 */
	public static Insets getSubInsets() {
		return new Insets(5, 15, 10, 5);
	}

	/**
	 * Calculate "sub insets", used in a groub box and indented to have a hierarchy view.
	 * Calculates the absolute indent of toggleButton relative to containing group box,
	 * and makes everything that is positioned below indented by the same amount.
	 * Supposed to be called by the method that builds all the stuff in the group box. 
	 * @param cb toggle button from which the indent is calculated/copied.
	 * 			 To calculate it we use the toggle button's default icon width
	 * 			 and gap between text and icon. 
	 * @return Insets with appropriate left indent.
	 */
	public static Insets getSubInsets(JToggleButton cb) {
		Icon icon = null;
		// Only radio-button-based UIs expose a default icon; for others, or when that icon is
		// null, 16 pixels is used as the icon width.
		if (cb.getUI() instanceof BasicRadioButtonUI) {
			BasicRadioButtonUI ui = (BasicRadioButtonUI) cb.getUI();
			icon = ui.getDefaultIcon();
		}
		int left = 16;
		if (icon != null)
			left = icon.getIconWidth();

		// Example: a 13-pixel icon with a 4-pixel gap gives a left inset of 17, lining the lower
		// content up with the button text.
		left += cb.getIconTextGap();
		return new Insets(5, left, 10, 5);
	}

	/**
	 * Add a row of label, field and additional component to the container.
	 */
	public static void addField(Container container, JLabel label,
			JComponent field, JComponent fieldAdd) {
		//----------------------------------------------------------------------
		// In case something is null we write out a JLabel emtpy so that
		// tab-movement etc is not messed up and geometry of the entire LabelLayout is
		// kept stable also if a component is missing for some lines
		//----------------------------------------------------------------------
		if (label == null)
			label = new JLabel("");
		if (field == null)
			field = new JLabel("");
		if (fieldAdd == null)
			fieldAdd = new JLabel("");

		// Add the label
		container.add(label);
		// The placeholder field from above keeps the label's mnemonic target non-null.
		label.setLabelFor(field);
		// Label alignment follows the container orientation, left for left-to-right and right
		// otherwise.
		if (container.getComponentOrientation().isLeftToRight()) {
			label.setHorizontalAlignment(SwingConstants.LEFT);
		} else {
			label.setHorizontalAlignment(SwingConstants.RIGHT);
		}

		// Add the text field.
		container.add(field);

		// Add the button.
		container.add(fieldAdd);
	}

	/**
	 * Add a row with a file selection set.
	 */
	public static void addField(Container container, FileSelector fs) {
		addField(container, fs.mLabel, fs.mTextField, fs.mButton);
	}

	/**
	 * The container must use LabelLayout, or the cast throws ClassCastException; exactly getCols()
	 * components are added so later rows stay in their columns.
	 */
	public static void addFieldSeparator(Container container) {
		//----------------------------------------------------------------------
		// Fill one row: a separator in the second column, emtpy labels elsewhere
		// so that tab-movement etc is not messed up
		//----------------------------------------------------------------------
		LabelLayout layout = (LabelLayout)container.getLayout();
		for (int i = 0; i < layout.getCols(); i++) {
			// Column index 1 gets the separator; with a single-column layout, no separator is
			// added.
			if (i == 1)
				container.add((Component)new LabelLayoutSeparator());
			else
				container.add((Component)(new JLabel("")));
		}
	}

	//**************************************************************************
	// Utilities to save entered settings in field
	//**************************************************************************
	/**
	 * Save the passed int value.
	 * @param entryField The field whose text contains the value to save
	 * @param configKey The key that the value must be stored as
	 * @param errMes The text used in the error trace if save does not work
	 */
	public static boolean saveIntVal(JTextComponent entryField, String configKey, String errMes) {
		boolean retVal = true;
		try {
			// Parse and verify that it's a valid int value
			String str = entryField.getText();
			// Leading or trailing spaces, empty text, or values outside the int range throw
			// NumberFormatException and lead to a false return with nothing saved.
			Integer i = Integer.valueOf(str, 10);

			// Defend against crazy error (shouldn't happen)
			if (i != null) {
				int max = i.intValue();
				// save it
				GuiConfiguration.put(configKey, max);
			}
		} catch (NumberFormatException e) {
			T.raceError("CacheView.saveIntVal() NumberFormatException when saving " +
			              errMes + ". Value=<" + entryField.getText() + ">", e);
			retVal = false;
		}

		return retVal;
	}

	public static class LabelLayoutSeparator extends JComponent {
		public static final int SMALL_HEIGHT = 1;
		public static final int LARGE_HEIGHT = 6;

		public LabelLayoutSeparator() {
			this(SMALL_HEIGHT);
		}
		public LabelLayoutSeparator(int height) {
			// Fixed 1-pixel width and the given height are set as minimum, preferred and maximum
			// so the layout cannot resize the separator.
			Dimension dim = new Dimension(1, height);
			setPreferredSize(dim);
			setMinimumSize(dim);
			setMaximumSize(dim);
		}
	}

	/*
	* Updates the font of the input component and all its sub-components.
	* @param comp the component which needs to have its font updated, then recursively all its sub-components too
	* @param font the new font to be set to comp and all the sub-components within comp
	* @see java.awt.Component#setFont(java.awt.Font)
	*/
	public static void updateFont(JComponent comp, Font font) {
		comp.setFont(font);

		// Font is set on each direct child here and then again inside the recursive call for
		// JComponent children.
		for(int i=0;i<comp.getComponentCount();i++)
		{
			Component compChild = comp.getComponent(i);
			compChild.setFont(font);
			// check if we possibly have to set the title font, if this compoment has a Border
			if (compChild instanceof Box)
			{
				Border bo = ((Box)compChild).getBorder();
				if (bo instanceof TitledBorder)
				{
					((TitledBorder)bo).setTitleFont(font);
				}
			}

			// update the font of any sub-component too
			if (compChild instanceof JComponent) updateFont((JComponent)compChild, font);
		}
	}

	public static Icon getIcon(String iconName) {
		return GuiBitmapMgr.getIcon(iconName);
	}
}
