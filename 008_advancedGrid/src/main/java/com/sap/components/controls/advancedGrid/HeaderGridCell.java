package com.sap.components.controls.advancedGrid;

import com.sap.platin.base.control.grid.AbstractGridCell;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellStyle;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 *  Class for rendering cells in header rows
 */
public class HeaderGridCell extends AbstractGridCell {

	// A toggle button used for rendering header cells
	private GridHeaderToggleButton mButtonRenderer = new GridHeaderToggleButton();


	public HeaderGridCell() {
		mButtonRenderer.setOpaque(true);
	}


	/**
	 * Create the 'renderer' component with values set according to supplied parameters
	 * @param grid 			The grid component
	 * @param style 		The grid style object for this cell
	 * @param isSelected 	Is the cell selected
	 * @param hasFocus 		Has the cell focus (true only when no selection)
	 * @param isCurrent 	Is this the current cell? Not relevant here.
	 * @param row 			Available for reference only
	 * @param column 		Available for reference only
	 *
	 * @return   The component used for cell rendering
	 *
	 */
	public Component getGridCellRendererComponent(Grid grid, GridCellStyle style, boolean isSelected,
		boolean hasFocus, boolean isCurrent, int row, int column) {
		// Row headers are column 0 below row 0; the corner cell at 0,0 counts as a column header.
		boolean isRowHeader = column == 0 && row > 0;
		String cellValue = style.getValue();

		// The top-left corner cell always shows the look-and-feel selection icon instead of an
		// icon from its value.
		Icon cellIcon = row == 0 && column == 0 ? UIManager.getIcon("Grid.selectionIcon") : SapGridStyles.getIcon(cellValue);
		String cellText = SapGridStyles.getText(cellValue);

		mButtonRenderer.setText(cellText);
		mButtonRenderer.setIcon(cellIcon);
		mButtonRenderer.setHasFocus(hasFocus);
		mButtonRenderer.setStyle(style);

		mButtonRenderer.setSelected(isSelected);
		// Header alignment is taken from the style
		mButtonRenderer.setHorizontalAlignment(style.getHorizontalAlignment());
		mButtonRenderer.setVerticalAlignment(style.getVerticalAlignment());;
		mButtonRenderer.setForeground(grid.getStyleColor(style.getTextColor()));
		// Apply Basic Table look
		mButtonRenderer.putClientProperty("TableColHeader", isRowHeader ? Boolean.FALSE : Boolean.TRUE);
		mButtonRenderer.putClientProperty("TableButton", isRowHeader ? "Middle" : "Top");
		mButtonRenderer.putClientProperty("flavour", isRowHeader ? "RowSelectionButton" : "HeaderButton");

		// Header margin logic if necessary, After setting mTableHeaderButton -type
		if (!isRowHeader) {

			String tooltipText = SapGridStyles.getTooltip(style);
			if (tooltipText == null) {
				tooltipText = style.getStringUserAttribute((byte) 30);
			}
			// Throws NullPointerException if both tooltip sources return null.
			if (tooltipText.length() > 0) {
				mButtonRenderer.setToolTipText(tooltipText);
			}

			// Margins are chosen from the same attribute 6 flags that paint draws icons for, so
			// the text leaves room for them.
			if (hasIconMargin(style.getIntUserAttribute((byte) 6))) {
				int dtAlign = style.getHorizontalAlignment();
				// An alignment of 2 places the icon margin on the right; every other value puts it
				// on the left.
				if (dtAlign == 2) {
					// The margin is written into the shared style object, so it stays set for
					// later uses of that style.
					style.setCellMargin(SapGridStyles.HEADER_MARGIN_RIGHT);
				} else {
					// All other alignments get the icon margin on the left
					style.setCellMargin(SapGridStyles.HEADER_MARGIN_LEFT);
				}
			} else {
				style.setCellMargin(SapGridStyles.HEADER_MARGIN_NORMAL);
			}
		}

		// Apply padding logic
		SapGridStyles.setupCellBorder(mButtonRenderer, grid, style, false, false, false);

		return mButtonRenderer;
	}

    /**
     * Check if variable has flags for icons in header
     *
     * @param imageID    ID to check
     *
     * @return      True if icons shall be added, otherwise false
     *
     */
    private boolean hasIconMargin(int imageID) {
    	// Only the low four bits count; zero or negative values never give a margin, for example
    	// 0x10 gives false and 0x05 gives true.
    	return imageID <= 0 ? false : (imageID & 0x0F) > 0;
    }


    /**
     * We need to override paint method in order to write sort and filter icons
     *
     */
    class GridHeaderToggleButton extends JToggleButton {

		private static final long serialVersionUID = 6187421034681673233L;

		private boolean mHasFocus;
    	private GridCellStyle style;

    	// Set whether the button focus is painted
    	public void setHasFocus(boolean value) {
    		mHasFocus = value;
    	}

    	// Save style information needed to paint correctly
    	public void setStyle(GridCellStyle style) {
    		this.style = style;
    	}

    	// Paint toggle button and sort/filter-image (using style from current cell)
    	public void paint(Graphics g) {
    		Rectangle rect = new Rectangle(0,0,getWidth(),getHeight());
    		// An empty area paints nothing, not even the focus.
    		if (rect.width < 1 || rect.height < 1) {
    			// Can't paint anything.
    			return;
    		}
    		super.paint(g);

    		// Check sort and filter info from cell
    		int nImageIDs = style.getIntUserAttribute((byte) 6);
    		// Each of the low four bits paints its own icon; bits 1 and 2 go top, bit 4 bottom,
    		// bit 8 vertically centred.
    		if (nImageIDs > 0) {
    			int dtAlign = style.getHorizontalAlignment() | style.getVerticalAlignment();
    			int x = 0, y = 0;

    			// Paint the image for each flag that is set
    			Icon icon = null;
    			if ((nImageIDs & 1) > 0) {
    				icon = SapGridStyles.getIcon(359);
    				// The (dtAlign & 0) term is always zero, so only bit 4 of the combined
    				// alignment puts the icon on the left edge; otherwise it sits 2 pixels from
    				// the right.
    				if ((dtAlign & 4)>0 || (dtAlign & 0)>0) {
    					x = rect.x + 2;
    				} else {
    					x = rect.x + rect.width - 2 - icon.getIconWidth();
    				}
    				y = rect.y + 2;
    				icon.paintIcon(this, g, x, y);
    			}

    			if ((nImageIDs & 2) > 0) {
    				icon = SapGridStyles.getIcon(360);
    				if ((dtAlign & 4)>0 || (dtAlign & 0)>0) {
    					x = rect.x + 2;
    				} else {
    					x = rect.x + rect.width - 2 - icon.getIconWidth();
    				}
    				y = rect.y + 2;
    				icon.paintIcon(this, g, x, y);
    			}

    			if ((nImageIDs & 4) > 0) {
    				icon = SapGridStyles.getIcon(358);
    				if ((dtAlign & 4)>0 || (dtAlign & 0)>0) {
    					x = rect.x + 2;
    				} else {
    					x = rect.x + rect.width - 2 - icon.getIconWidth();
    				}
    				y = rect.y + rect.height - 1 - icon.getIconHeight();
    				icon.paintIcon(this, g, x, y);
    			}

    			if ((nImageIDs & 8) > 0) {
    				icon = SapGridStyles.getIcon(357);
    				if ((dtAlign & 4)>0 || (dtAlign & 0)>0) {
    					x = rect.x + 2;
    				} else {
    					x = rect.x + rect.width - 2 - icon.getIconWidth();
    				}
    				// Centred vertically, for example a height of 20 and an icon of 8 gives y = 6.
    				y = rect.y + rect.height / 2 - icon.getIconHeight() / 2;
    				icon.paintIcon(this, g, x, y);
    			}
    		}
    		if (mHasFocus) {
    			SapGridStyles.paintTableButtonFocus(g, rect);
    		}
    	}
    }

    /**
     * Since grid use simple painting of cell buttons and not real buttons we replace this method
     * as to return content area of cell instead of content of simple button rendering component
     *
     * @param table {@link Grid}
     * @param style {@link GridCellStyle}
     * @param isSelected
     * @param hasFocus
     * @param row
     * @param column
     * @param allocRec allocated rectangle where button will be painted
     *
     * @return drawable area inside cell button based on style, alloc rectangle
     */
    public Rectangle getTableCellContentRectangle(Grid table, GridCellStyle style, boolean isSelected, boolean hasFocus,
            int row, int column, Rectangle allocRec) {

            // Called only to load this cell's insets into the shared button; the returned
            // component is ignored.
            getGridCellRendererComponent(
                              table, style, isSelected,
                              hasFocus, false, row, column);
            Insets buttonInsets = mButtonRenderer.getInsets();
            Rectangle rec = new Rectangle(allocRec);
            rec.x += buttonInsets.left;
            rec.y += buttonInsets.top;
            // The allocated rectangle shrinks by the button insets on each side, for example 100
            // wide with 3 and 3 insets gives 94.
            rec.width -= (buttonInsets.left + buttonInsets.right);
            rec.height -= (buttonInsets.top + buttonInsets.bottom);
            return rec;
    }





	/**
	 * Return the row - column edit component
	 *
	 * @param table  The main UI component
	 * @param style Format information for the cell
	 * @param isSelected Is the cell selected
	 * @param row    Row index
	 * @param column Column index
	 * @return   null, header cells have no editor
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
