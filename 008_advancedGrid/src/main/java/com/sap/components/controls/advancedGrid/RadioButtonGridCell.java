package com.sap.components.controls.advancedGrid;

import com.sap.platin.base.control.grid.AbstractGridCell;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellStyle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 *  Class for rendering cells containing a radio button
 */
public class RadioButtonGridCell extends AbstractGridCell {

	/**
	 * One control is reused to render every cell, so setup must run before each render.
	 */
	private RadioButtonControl mControl;


	public RadioButtonGridCell() {
		mControl = new RadioButtonControl();
	}


	/**
	 * Create the 'renderer' component with values set according to supplied parameters
	 * @param grid 			The grid component
	 * @param style 		The grid style object for this cell
	 * @param isSelected 	Is the cell selected
	 * @param hasFocus 		Has the cell focus (true only when no selection)
	 * @param isCurrent 	Is this the current cell?
	 * @param row 			Available for reference only
	 * @param column 		Available for reference only
	 *
	 * @return   The component used for cell rendering
	 *
	 */
	public Component getGridCellRendererComponent(Grid grid, GridCellStyle style, boolean isSelected,
		boolean hasFocus, boolean isCurrent, int row, int column) {

		mControl.setup(style);
		// The background comes from the panel because the button itself is transparent.
		mControl.setBackground(SapGridStyles.getCellBackground(grid, style, hasFocus, isSelected, isCurrent));
		SapGridStyles.setupCellBorder(mControl, grid, style, true, isCurrent, false);

		return mControl;
	}


    /**
     * A radiobutton control to draw on grid.
     */
    class RadioButtonControl extends JPanel {

    	// The actual radio button
    	private JRadioButton mButton;

    	/**
    	 * Create radio button by wrapping in JPanel with layoutmanager
    	 */
    	public RadioButtonControl() {
    		setOpaque(true);
    		// The button is not focusable so rendering never takes keyboard focus.
    		putClientProperty("DoNotFrog", Boolean.TRUE);
    		mButton = new JRadioButton();
    		mButton.setBorder(null);
    		mButton.setOpaque(false);
    		mButton.setFocusable(false);

    		// Add button to grid cell drawing control
    		setLayout(new RadioButtonCellLayout());
    		add(mButton);
    	}

    	/**
		 * Setup the radio button component for rendering in a grid cell
		 *
		 * @param   style  Style information object for grid cell
		 *
		 */
    	public void setup(GridCellStyle style) {
    		// Align the radio button horizontally as given by the style
    		int align = style.getHorizontalAlignment();
    		// Alignments other than 0, 2 and 4 keep this default of left aligned.
    		mButton.setAlignmentX(0F);
    		switch(align) {
    		case 0:
    			mButton.setAlignmentX(0.5f);
    			break;
    		case 2:
    			mButton.setAlignmentX(0.0f);
    			break;
    		case 4:
    			mButton.setAlignmentX(1.0f);
    			break;
    		}

    		// Selected if 0
    		boolean isChecked = style.getIntValue() == 0;
    		// Disabled if the style is disabled and user attribute 8 is zero
    		boolean isDisabled = !style.isEnabled() && style.getIntUserAttribute((byte) 8) == 0;

    		mButton.setSelected(isChecked);
    		mButton.setEnabled(!isDisabled);

    		// Invalidated so the layout reruns after the alignment has changed.
    		invalidate();
    	}

    	/**
    	 * A layout class that aligns and centers the single radio button component
    	 */
    	class RadioButtonCellLayout implements LayoutManager2 {
    		// Reused maximum size
    		private Dimension maxSize = new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE);
    		public void addLayoutComponent(Component comp, Object constraints) {
    			// We will do nothing here (still need this method implemented)
    		}
    		public float getLayoutAlignmentX(Container target) {
    			return 0;
    		}
    		public float getLayoutAlignmentY(Container target) {
    			return 0;
    		}
    		public void invalidateLayout(Container target) {
    			// We will do nothing here (still need this method implemented)
    		}
    		public Dimension maximumLayoutSize(Container target) {
    			return maxSize;
    		}
    		public void addLayoutComponent(String name, Component comp) {
    			// We will do nothing here (still need this method implemented)
    		}
    		public void layoutContainer(Container parent) {
    			Insets insets = parent.getInsets();
    			int x = insets.left, y = insets.top;
    			int width = parent.getWidth() - x - insets.right;
    			int height = parent.getHeight() - y - insets.bottom;
    			if (parent.getComponentCount() > 0) {
    				Component c = parent.getComponent(0);
    				Dimension prefSize = c.getPreferredSize();
    				float alignment = c.getAlignmentX();

    				// Align button horizontally in cell
    				x += (int)((width-prefSize.width)*alignment);

    				// Center component in cell vertically
    				y += (height-prefSize.height)/2;

    				c.setBounds(x, y, prefSize.width, prefSize.height);
    			}
    		}
    		public Dimension minimumLayoutSize(Container parent) {
    			Insets insets = parent.getInsets();
    			int width = insets.left + insets.right;
    			int height = insets.top + insets.bottom;
    			if (parent.getComponentCount() > 0) {
    				Dimension minSize = parent.getComponent(0).getMinimumSize();
    				width += minSize.width;
    				height += minSize.height;
    			}
    			return new Dimension(width,height);
    		}
    		public Dimension preferredLayoutSize(Container parent) {
    			Insets insets = parent.getInsets();
    			int width = insets.left + insets.right;
    			int height = insets.top + insets.bottom;
    			if (parent.getComponentCount() > 0) {
    				Dimension prefSize = parent.getComponent(0).getPreferredSize();
    				width += prefSize.width;
    				height += prefSize.height;
    			}
    			return new Dimension(width,height);
    		}
    		public void removeLayoutComponent(Component comp) {
    			// We will do nothing here (still need this method implemented)
    		}
    	}
    }


	/**
	 * Return the row - column edit component
	 *
	 * @param table  The main UI component
	 * @param style Format information for the cell
	 * @param isSelected Is the cell selected
	 * @param row    Row index
	 * @param column Column index
	 * @return   null, radio button cells have no editor
	 */
	public Component getGridCellEditorComponent(Grid table, GridCellStyle style, boolean isSelected, int row, int column) {
		return null;
	}


	/**
	 * Returns false which means mouse events do not start editing
	 *
	 * parameters: grid // grid to check
	 *             style // name for event handling
	 *             row  // row index
	 *             col  // column index
	 *             e   // mouse event
	 *
	 * @return false
	 */
	public boolean isCellEditable(Grid grid, GridCellStyle style, int row, int col, MouseEvent e) {
		return false;
	}


	/**
	 * Process the regular keyevent received by the editor
	 * used e.g. when execution the cell action.
	 *
	 * @param ke Event to check
	 * @return true for this implementation
	 */
	public boolean isCellEditable(Grid grid, KeyEvent ke) {
		// Key events count as editable even though getGridCellEditorComponent returns null.
		return true;
	}


}
