package com.sap.components.controls.tree;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * TreeTable Layoutmanager. Is used by Jive to determine a Preferred Size of
 * the components within the TreeTable and informs the components, where their
 * final location and sizes are.
 */
public class HeaderLayout implements LayoutManager {
	public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/HeaderLayout.java#1 $";

	/**
	 * The tree.
	 */
	private SapTree mSapTree;

	/**
	 * ColumnManager with the ColumnInfo of the components.
	 */
	private ColumnManager cM;

	/**
	 * The preferred height of the components.
	 */
	private int preferredHeight;

	/**
	 * The minimum height of the components.
	 */
	private int minimumHeight;

	/**
	 * True, if we are headerlayouter of a LIST control.
	 */
	private boolean isListHeader = false;

	/**
	 * Constructor of layoutManager.
	 *
	 * @param tree
	 *            this layoutmanager is used by
	 */
	public HeaderLayout(SapTree tree) {
		mSapTree = tree;
		cM = tree.getColumnManager();
	}

	/**
	 * Sets the minimumHeight of the children.
	 *
	 * @param mh
	 *            The Minimumheight
	 */
	void setMinimumHeight(int mh) {
		minimumHeight = mh;
	}

	/**
	 * A List Control has only one header. This header button is the first child
	 * of the panel.
	 *
	 * @param isList
	 *            true if the header belongs to a list.
	 */
	void setListHeaderFlag(boolean isList) {
		isListHeader = isList;
	}

	/**
	 * Method not used.
	 *
	 * @param name
	 *            Name of the component
	 * @param comp
	 *            The component
	 */
	public void addLayoutComponent(String name, Component comp) {
	}

	/**
	 * Method, that sets the appropriate Locations and Sizes for all columns.
	 *
	 * @param parent
	 *            The Container, which components are to be set up.
	 */
	public void layoutContainer(Container parent) {

		// first value, where the components can be set.
		int x = 0;

		// In right-to-left orientation x starts at the right edge and each width is subtracted
		// before placing a component.
		boolean isRTL = !(parent.getComponentOrientation().isLeftToRight());

		if (isRTL)
			x = parent.getWidth();

		int compNumber = parent.getComponentCount();

		if (compNumber == 0)
			return;

		Component c = parent.getComponent(0);
		int availableWidth = cM.getAvailableWidth();
		if (cM.getColumnVisible(0)) {
			// The first column is always the hierarchy and is not in a special
			// button.
			// Compute the width of the column.
			int width;
			// A tree with id 1 and only the hierarchy column lets that column take the whole
			// available width so nodes fill to the right; negative widths clamp to 0.
			if (mSapTree.getID() == SapTree.COLUMN && cM.getColumnNumber() == 1) {
				// A Tree control without user data, then width must be the
				// maximal width (available width)
				// because the node need to fill to the right.
				width = Math.max(0,availableWidth);
			} else {
				width = Math.min(cM.getColumnWidth(0), availableWidth);
			}
			// On RTL this is correct (all next widths are subtracted from the
			// first location)
			c.setSize(width, preferredHeight);
			if (isRTL) {
				x -= width;
			}
			c.setLocation(x, 0);
			if (!isRTL) {
				x += width;
			}
		}

		// a list has only one header button next to the hierarchy column
		if (isListHeader) {
			// A list header assumes a second child exists; it receives everything left after the
			// hierarchy column, at least 0 wide.
			c = parent.getComponent(1);
			c.setVisible(true);
			int width = Math.max(0, availableWidth - cM.getColumnWidth(0));
			c.setSize(width, preferredHeight);
			if (isRTL) {
				x -= width;
			}
			c.setLocation(x, 0);
			return;
		}

		// The horizontal scroll offset is consumed column by column: with offset 30 and widths 20
		// and 50, the first column gets width 0 and the second 40.
		int columnOffset = mSapTree.getScrollManager().getColumnOffset();
		for (int i = 1; i < compNumber; i++) {

			c = parent.getComponent(i);

			// Columns that are hidden or start beyond the available width are hidden instead of
			// laid out.
			if (cM.getColumnVisible(i) && (x < availableWidth)) {

				c.setVisible(true);
				// the columnWidth of this column.
				int width = cM.getColumnWidth(i);
				// Check, if we need to paint this column at the regular
				// location or if it has to fill the first pixel or more
				// columns.
				if (columnOffset > 0) {
					if (columnOffset > width) {
						columnOffset -= width;
						width = 0;
					} else {
						width -= columnOffset;
						columnOffset = 0;
					}
				}
				// A column crossing the right edge is cut to end exactly at the available width.
				if ((isRTL ? x - width : x + width) > availableWidth) {
					c.setSize(availableWidth - x, preferredHeight);
					if (isRTL)
						x -= availableWidth;
					c.setLocation(x, 0);
					if (!isRTL)
						x = availableWidth;
				} else {
					c.setSize(width, preferredHeight);
					if (isRTL) {
						x -= width;
					}
					c.setLocation(x, 0);
					if (!isRTL)
						x += width;
				}

			} else {
				c.setVisible(false);
			}

		}

	}

	/**
	 * Returns the minimun size of the container. The width is the available
	 * width, the height is the largest minimum height of the visible
	 * components.
	 *
	 * @param parent
	 *            The container
	 * @return The minimum size of the container, with height 0 if no component
	 *         is visible or no Component exist at all
	 */
	public Dimension minimumLayoutSize(Container parent) {
		int compNumber = parent.getComponentCount();
		int minHeight = 0;
		for (int i = 0; i < compNumber; i++) {
			Component c = parent.getComponent(i);
			if (c.isVisible()) {
				minHeight = Math.max(c.getMinimumSize().height, minHeight);
			}
		}
		// Width is always the column manager's available width, whatever the children need.
		return new Dimension(cM.getAvailableWidth(), minHeight);
	}

	/**
	 * Returns the preferred size of the container. The width is the available
	 * width, the height is the largest preferred height of the visible
	 * components, at least the minimum height.
	 *
	 * @param parent
	 *            The container
	 * @return The preferred size of the container
	 */
	public Dimension preferredLayoutSize(Container parent) {
		int compNumber = parent.getComponentCount();
		// height of the largest component
		preferredHeight = minimumHeight;
		for (int i = 0; i < compNumber; i++) {
			Component c = parent.getComponent(i);
			if (c.isVisible()) {
				preferredHeight = Math.max(c.getPreferredSize().height,
						preferredHeight);
			}
		}

		// the width is always what is required
		return new Dimension(cM.getAvailableWidth(), preferredHeight);
	}

	/**
	 * Method not used.
	 *
	 * @param comp
	 *            The component to be removed.
	 */
	public void removeLayoutComponent(Component comp) {
	}

}
