package com.sap.components.controls.advancedGrid;

import com.sap.platin.base.control.grid.AbstractGridCell;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellStyle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *  Class for rendering and editing cells with single push buttons
 *  Button icon and text from style value and tooltip from the style
 */
public class PushButtonGridCell extends AbstractGridCell implements ActionListener {




	/**
	 * Separate editor and renderer components keep rendering other cells from changing the button
	 * being edited.
	 */
	private JPanel mCellEditor = new JPanel(new BorderLayout());
	private JPanel mCellRenderer = new JPanel(new BorderLayout());
	private JButton mEditorButton = new JButton();
	private JButton mRendererButton = new JButton();
	private String mEditorValue;


	/**
	 * Creates a PushButtonGridCell using a grid default layout
	 */
	public PushButtonGridCell() {
		// Only the editor button fires clicks; the renderer button is paint only.
		mEditorButton.addActionListener(this);
		mCellEditor.add(mEditorButton);
		mCellRenderer.add(mRendererButton);
	}


	/** Returns the value contained in the editor.
	 * @return the value contained in the editor
	 */
	public Object getCellEditorValue() {
		// Holds the value captured when the editor was last created, not any later change to the
		// cell.
		return mEditorValue;
	};


	/**
	 * Return the component for editing
	 *
	 * @param table  The main UI component
	 * @param style Format information for the cell
	 * @param isSelected Is the cell selected
	 * @param row    Row index
	 * @param column Column index
	 *
	 * @return   The component used for editing
	 */
	public Component getGridCellEditorComponent(Grid table, GridCellStyle style, boolean isSelected,
		int row, int column) {
		setupButton(mCellEditor, mEditorButton, style, true);
		SapGridStyles.setupCellBorder(mCellEditor, table, style, false, false, true);
		// Captured after setup so getCellEditorValue returns the value of the cell being edited.
		mEditorValue = style.getValue();
		return mCellEditor;
	}


	/**
	 * Create the 'renderer' component with values set according to supplied parameters
	 * @param grid 			The table component
	 * @param style 		The table style object for this cell
	 * @param isSelected 	Is the cell selected
	 * @param hasFocus 		Has the cell focus (true only when no selection)
	 * @param isCurrent 	Is this the current cell? Used to paint the button focus.
	 * @param row 			Available for reference only
	 * @param column 		Available for reference only
	 *
	 * @return   The component used for cell rendering
	 *
	 */
	public Component getGridCellRendererComponent(Grid table, GridCellStyle style, boolean isSelected,
		boolean hasFocus, boolean isCurrent, int row, int column) {
		// Focus is painted from isCurrent, not hasFocus, so the current cell shows focus even
		// inside a selection.
		setupButton(mCellRenderer, mRendererButton, style, isCurrent);
		SapGridStyles.setupCellBorder(mCellRenderer, table, style, false, false, true);
		return mCellRenderer;
	}


	/**
	 * Set up the button text, icon and focus painting and the tooltip of its panel
	 *
	 * @param parent    Panel holding the button
	 * @param button    Button to set up
	 * @param style     Format information for the cell
	 * @param isFocused Whether the button focus is painted
	 *
	 */
	private static void setupButton(JPanel parent, JButton button, GridCellStyle style, boolean isFocused) {
		// Passing null removes the client property instead of storing FALSE.
		button.putClientProperty("paintFocus", isFocused ? Boolean.TRUE : null);
		String cellValue = style.getValue();
		button.setText(SapGridStyles.getText(cellValue));
		button.setIcon(SapGridStyles.getIcon(cellValue));
		// The tooltip sits on the panel, not the button.
		parent.setToolTipText(SapGridStyles.getTooltip(style));
	}


	// ========================================================================
	// ActionListener methods
	// ========================================================================


	/**
	 * Invoked when the editor button is pressed; notifies about the button click
	 *
	 * @param e  Details about the button action event
	 *
	 */
	public void actionPerformed(ActionEvent e) {
		fireCellButtonClicked(e);
	}


	/**
	 * Returns true which means editing may start
	 *
	 * parameters: grid // grid to check
	 *             style // name for event handling
	 *             row  // row index
	 *             col  // column index
	 *             e   // mouse event
	 *
	 * @return true (for a push button editing)
	 */
	public boolean isCellEditable(Grid grid, GridCellStyle style, int row, int col, MouseEvent e) {
		// Every mouse event starts editing so one click reaches the editor button and fires
		// actionPerformed.
		return true; // Always editing
	}


	/**
	 * Process the regular keyevent received by the editor
	 * used e.g. when execution the cell action.
	 *
	 * @param ke Event to check
	 * @return true for this implementation
	 */
	public boolean isCellEditable(Grid grid, KeyEvent ke) {
		return true; // Can start editing the cell
	}

}
