package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.ComponentUI;

/**
 * Extension to SynthListUI for custom painting in Nova style.
 */

public class NovaListUI extends SynthListUI implements NovaFocusRectI {
	public static final String FONTNAME = "List.font";
	public static final Color SELECTIONCOLOR = new Color(0xfc, 0xdd, 0x81);
  private Rectangle mFocusBounds = null;  

	public static ComponentUI createUI(JComponent c) {
		return new NovaListUI();
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		NovaFontUpdater.updateFont(list, getFontName());
	}
	@Override
	protected void maybeUpdateLayoutState() {
		super.maybeUpdateLayoutState();
		// A list can force a layout recalculation on every check by setting the updateLayoutState
		// client property to TRUE.
		if (Boolean.TRUE.equals(list.getClientProperty("updateLayoutState"))) {
			updateLayoutState();
		}
	}
	protected String getFontName() {
		return FONTNAME;
	}

	@Override
    public void propertyChange(PropertyChangeEvent e) {
		super.propertyChange(e);
		NovaFontUpdater.propertyChange(e, getFontName());
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		// Reset the focus bounds.
    mFocusBounds = null;
		super.paint(g, c);
		// If the list has focus the focus paint manager is asked to paint
		//  the focus with the help of the getFocusRect implementation below. 
    if (c.hasFocus()) {
      NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(c);
		}
	}

	@Override
	public Rectangle getFocusRect(JComponent c) {
		if (!(Boolean.TRUE.equals(list.getClientProperty("List.isFileList"))) ) {
			int selectedIndex = list.getSelectedIndex();
			Rectangle bounds;
			// With no selection, focus is drawn around the first cell.
			if (selectedIndex == -1) bounds = this.getCellBounds(list,0,0);
			else bounds = this.getCellBounds(list,selectedIndex,selectedIndex);
			return LookAndFeelUtil.getScreenBoundsFromParent(list, bounds);
		}
		// File lists use the bounds that paintCell recorded, which may be null if no cell had
		// focus during the last paint.
		return LookAndFeelUtil.getScreenBoundsFromParent(list, mFocusBounds);
	}

	@Override
	protected void paintCell(Graphics g, int row, Rectangle rowBounds, ListCellRenderer cellRenderer, ListModel dataModel, ListSelectionModel selModel, int leadIndex) {
		super.paintCell(g, row, rowBounds, cellRenderer, dataModel, selModel, leadIndex);
		// Handle focus explicitly if
		//   - The component is a File List (JList) with a special state (List.isFileList=true)
		//   - The current row has the focus
		int cx = rowBounds.x;
		int cy = rowBounds.y;
		int cw = rowBounds.width;
		int ch = rowBounds.height;
		if (Boolean.TRUE.equals(list.getClientProperty("List.isFileList"))) {
			// File list cells are only as wide as the renderer's preferred width plus 4, limited
			// to the row width, and are aligned to the right in right-to-left mode.
			int w = Math.min(cw,((JComponent)cellRenderer).getPreferredSize().width + 4);
			if( !list.getComponentOrientation().isLeftToRight() )
				cx += (cw - w);
			cw = w;
			boolean cellHasFocus = list.hasFocus() && (row == leadIndex);
			// If the cell has the focus the focus bounds are remembered
      if (cellHasFocus) {
				setFocusBounds(new Rectangle(cx, cy, cw, ch));
      }
		}
	}

	protected void setFocusBounds(Rectangle focusbounds) {
		mFocusBounds = focusbounds;
	}
}
