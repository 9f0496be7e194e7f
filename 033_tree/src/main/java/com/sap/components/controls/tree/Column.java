/*
 * Binds a fixed column index to a SapTree. Width, fix, visibility, focus, alignment and
 * double-click settings go to the tree's ColumnManager, and header text, tooltip, icon and text
 * position go to the tree's Header. The index never changes after construction, so after columns
 * are inserted or removed the handle addresses whatever column now sits at that index.
 */
package com.sap.components.controls.tree;

import javax.swing.Icon;
import javax.swing.SwingConstants;

public class Column {

	public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/tree/Column.java#1 $";

	private Header header;

	private ColumnManager cM;

	private int index;

	private SapTree tree;

	// ////// Constructors

	public Column(int index, SapTree tree) {
		this.index = index;

		// Header and manager are read from the tree once here, and later calls use these
		// references. The exception is setAlignment, which asks the tree for its header again.
		header = tree.getHeader();
		this.tree = tree;
		cM = tree.getColumnManager();
	}

	public int getWidth() {
		return cM.getColumnWidth((index));
	}

	public void setWidth(int width) {
		cM.setColumnWidth((index), width);
	}

	public boolean getFix() {
		return cM.getColumnFix(index);
	}

	public void setFix(boolean isFix) {
		cM.setColumnFix(index, isFix);
	}

	public boolean getVisible() {
		return cM.getColumnVisible(index);
	}

	public void setVisible(boolean isVisible) {
		cM.setColumnVisible(index, isVisible);
		// The layout is recomputed only while the tree reports screen updates as on. Otherwise the
		// change is stored without relayout.
		if (tree.getScreenUpdate()) {
			tree.revalidate();
		}
	}

	public boolean getEnabled() {
		// The enabled state is kept as the manager's per-column focus-rectangle flag.
		return cM.getFocusRect(index);
	}

	public void setEnabled(boolean enabled) {
		cM.setFocusRect(index, enabled);
		if (tree.getScreenUpdate()) {
			tree.revalidate();
		}
	}

	public int getAlignment() {
		int alignment = cM.getAlignment(index);
		// maps the column manager's alignment codes to Swing alignments
		switch (alignment) {
		case 0:
			return SwingConstants.LEFT;

		case 2:
			return SwingConstants.RIGHT;

		case 1:
			return SwingConstants.CENTER;

		// Code 3 is also reported as LEFT, so it cannot be told apart from 0 here. For example,
		// manager code 2 returns RIGHT.
		case 3:
			return SwingConstants.LEFT;
		default:
			throw new IllegalStateException("invalid algnment set: "
					+ alignment);
		}
	}

	public void setAlignment(int alignment) {
		// The header is updated before the switch checks the value. An unsupported alignment
		// therefore still reaches the header, then throws, and the manager keeps its old code.
		tree.getHeader().setHorizontalAlignment(index, alignment);

		switch (alignment) {
		case SwingConstants.LEFT:
			cM.setAlignment(index, 0);
			break;

		case SwingConstants.CENTER:
			cM.setAlignment(index, 1);
			break;

		case SwingConstants.RIGHT:
			cM.setAlignment(index, 2);
			break;
		default:
			throw new IllegalArgumentException("unknown alignment: "
					+ alignment);
		}

	}

	public String getHeaderText() {
		return header.getText((index));

	}

	public void setHeaderText(String headerText) {
		header.setText((index), headerText);

	}

	public void setHeaderTooltipText(String text) {
		header.setTooltipText((index), text);
	}

	public void setHeaderIcon(Icon icon) {
		header.setIcon((index), icon);
	}

	public int getHeaderTextPosition() {
		return header.getHorizontalTextPosition((index));
	}

	public void setHeaderTextPosition(int alignment) {
		header.setHorizontalTextPosition((index), alignment);
	}

	public boolean getExpandOnDblClick() {
		return cM.getExpandOnDblClick(index);
	}

	public void setExpandOnDblClick(boolean expandOnDblClick) {
		cM.setExpandOnDblClick(index, expandOnDblClick);
	}

}
