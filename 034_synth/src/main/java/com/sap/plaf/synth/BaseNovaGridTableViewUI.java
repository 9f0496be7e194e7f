/*
 * Swing UI delegate for one GridTableView, a rectangular slice of a parent Grid whose rows and
 * columns are found by adding the view's row and column offsets to view indices. installUI stores
 * the view, installs the shared action map, a single Handler for mouse, key and focus events, and
 * a CellRendererPane; uninstallUI undoes these steps and clears the view reference, so every other
 * method needs installUI first. Sizes come from the parent grid's column and row models over the
 * view's slice. Painting finds the cell range under the clip, stamps renderers, paints spanned
 * cells once, and draws drop feedback. Column resize and row/column drag state lives on the parent
 * Grid: set on press, updated on drag, applied and reset on release.
 */
package com.sap.plaf.synth;

import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridColumn;
import com.sap.platin.base.control.grid.GridColumnModel;
import com.sap.platin.base.control.grid.GridRowModel;
import com.sap.platin.base.control.grid.GridTableView;
import com.sap.platin.base.control.grid.Utils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventObject;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.CellRendererPane;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.table.TableCellRenderer;

/**
 * Table UI that renders and handles input for one view of a Grid, reading layout, spans, selection
 * and editor state from the parent grid rather than from the view's own models.
 */
public class BaseNovaGridTableViewUI extends SynthTableUI {

	/**
	 * Component this delegate serves; assigned in installUI and set to null in uninstallUI.
	 */
	protected GridTableView mTableView;
	/**
	 * Child of the view used to stamp renderer components into cells without leaving them in the
	 * component tree.
	 */
	protected CellRendererPane rendererPane;
	/**
	 * Built once when the class loads and shared by every instance, so the actions must not keep
	 * per-table state; they find their grid from the event source.
	 */
	protected static ActionMap mActionMap = createActionMap();
	/**
	 * Created in installListeners; uninstallListeners removes this same instance, so the two must
	 * be called in pairs.
	 */
	private Handler handler;
	/**
	 * Dotted stroke (one pixel on, one pixel off) used to outline the drop-target cell in
	 * paintCells.
	 */
	BasicStroke dtStroke1 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] { 1.0f, 1.0f }, 0.0f);


	/**
	 * A new delegate per component, because each instance holds the view, handler and renderer
	 * pane of one table.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new BaseNovaGridTableViewUI();
	}

	/**
	 * Installs keyboard UI actions on the table by getting the
	 * <code>Table.ancestorInputMap</code> property from
	 * the defaults table.
	 */
	protected void installKeyboardActions() {
		// The input bindings are looked up for the view's locale, while the actions come from the
		// shared static map.
		InputMap imap = (InputMap) UIManager.getDefaults().get("Table.ancestorInputMap", mTableView.getLocale());
		SwingUtilities.replaceUIActionMap(mTableView, mActionMap);
		SwingUtilities.replaceUIInputMap(mTableView, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, imap);
	}

	protected void uninstallKeyboardActions() {
		// Passing null removes the UI-installed maps, leaving any maps the application set on the
		// view.
		SwingUtilities.replaceUIInputMap(mTableView, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, null);
		SwingUtilities.replaceUIActionMap(mTableView, null);
	}

	protected void installListeners() {
		// One handler serves all four listener types, so its fields (dispatch component, resize
		// offset) are shared across mouse events.
		handler = new Handler();
		mTableView.addMouseListener(handler);
		mTableView.addMouseMotionListener(handler);
		mTableView.addKeyListener(handler);
		mTableView.addFocusListener(handler);
	}

	protected void uninstallListeners() {
		mTableView.removeMouseListener(handler);
		mTableView.removeMouseMotionListener(handler);
		mTableView.removeKeyListener(handler);
		mTableView.removeFocusListener(handler);
	}

	public Dimension getMinimumSize(JComponent c) {
		// Width is summed as a long so that many large column widths cannot overflow before being
		// clamped to Integer.MAX_VALUE below.
		long width = 0;
		int height = 0;

		// View column i maps to grid column i + offset in the parent's column model.
		GridColumnModel cm = mTableView.getParentGrid().getColumnModel();
		int offset = mTableView.getColumnOffset();
		int cc = mTableView.getColumnCount();
		for (int i = 0; i < cc; i++) {
			GridColumn aColumn = cm.getColumn(i + offset);
			// Hidden columns add nothing to the width.
			if (aColumn.isVisible()) {
				width += aColumn.getMinWidth();
			}
		}
		width = Math.min(Integer.MAX_VALUE, width);

		GridRowModel rm = mTableView.getParentGrid().getRowModel();
		offset = mTableView.getRowOffset();
		int rc = mTableView.getRowCount();
		// Height is the bottom of the last row minus the top of the first, so variable row heights
		// count exactly; e.g. offset 5, three rows, position(7)=140, size(7)=20, position(5)=100
		// gives 60. With no rows the height stays 0.
		if (rc > 0) { // in case row heights are variable!
			height = rm.getRowPosition(offset + rc - 1) + rm.getRowSize(offset + rc - 1) - rm.getRowPosition(offset);
		}

		return new Dimension((int) width, height);
	}

	/**
	 *
	 * Calculates the preferred size of the table. Settings of preferred width and height of columns are regarded so
	 * as the whole number of rows.
	 *
	 */
	public Dimension getPreferredSize(JComponent c) {
		// Same column and row sums as getMinimumSize, but using preferred widths, followed by an
		// alignment step so that scrolling to the end leaves a row or column boundary at the
		// viewport edge.
		long width = 0;
		int height = 0;

		GridColumnModel cm = mTableView.getParentGrid().getColumnModel();
		int offset = mTableView.getColumnOffset();
		int cc = mTableView.getColumnCount();
		// True when the view starts at grid column 0 and the grid's frozen column count equals the
		// view's column count minus one; such a view keeps its natural width.
		boolean isFrozenView = (offset == 0) && (mTableView.getParentGrid().getFrozenCols() == (cc - 1));
		for (int i = 0; i < cc; i++) {
			GridColumn aColumn = cm.getColumn(i + offset);
			if (aColumn.isVisible()) {
				width += aColumn.getPrefWidth();
			}
		}

		GridRowModel rm = mTableView.getParentGrid().getRowModel();
		offset = mTableView.getRowOffset();
		int rc = mTableView.getRowCount();
		if (rc > 0) { // in case row heights are variable!
			height = rm.getRowPosition(offset + rc - 1) + rm.getRowSize(offset + rc - 1) - rm.getRowPosition(offset);
		}
		if (width > Integer.MAX_VALUE) {
			width = Integer.MAX_VALUE;
		}

		if (height > 0) {
			// Requires the view to have a parent; its height is the visible height used for the
			// alignment below.
			int visHeight = mTableView.getParent().getHeight();
			// keep the last row visible.
			if ((visHeight > 0) && (height > visHeight)) {
				// Finds the row at the top of the viewport when scrolled fully down and grows the
				// height so that row starts exactly there. Example: height 500, visible 180, the
				// row at y=320 spans 300..330, so alignPos=330, delta=330-500+180=10 and height
				// becomes 510; scrolled down, the view top is 510-180=330.
				int row = mTableView.rowAtPoint(new Point(0, height - visHeight));
				Rectangle r = mTableView.getCellRect(row, 0, false);
				int alignPos = r.y + r.height;
				int deltaHeight = alignPos - height + visHeight;
				height += deltaHeight;
			}
		}

		if (width > 0) {
			int visWidth = mTableView.getParent().getWidth();
			// Column alignment only runs when the grid asks for aligned columns and the view is
			// not the frozen part, so frozen and scrolling parts keep matching layouts.
			if (!isFrozenView && mTableView.getParentGrid().isAlignColumns()){ // Do not move layout of frozen and unfrozen part
				if ((visWidth > 0) && (width > visWidth)) {
						// Example: width 800, visible 300, the column at x=500 spans 480..560,
						// delta=560-800+300=60, width becomes 860 and the right-most scroll
						// position starts at x=560, a column boundary.
						int col = mTableView.columnAtPoint(new Point((int)(width - visWidth), 0));
						Rectangle r = mTableView.getCellRect(0, col, false);

						// When the boundary column is already the last one, no padding is added.
						if (col < cc - 1) {
							int alignPos = r.x + r.width;
							int deltaWidth = alignPos - (int)width + visWidth;
							width += deltaWidth;
						}
				}
			}
		}

		return new Dimension((int) width, height);
	}

	public Dimension getMaximumSize(JComponent c) {
		// Same sums as getMinimumSize but with each visible column's maximum width; the height is
		// the same row span.
		long width = 0;
		int height = 0;

		GridColumnModel cm = mTableView.getParentGrid().getColumnModel();
		int offset = mTableView.getColumnOffset();
		int cc = mTableView.getColumnCount();
		for (int i = 0; i < cc; i++) {
			GridColumn aColumn = cm.getColumn(i + offset);
			if (aColumn.isVisible()) {
				width += aColumn.getMaxWidth();
			}
		}
		width = Math.min(Integer.MAX_VALUE, width);

		GridRowModel rm = mTableView.getParentGrid().getRowModel();
		offset = mTableView.getRowOffset();
		int rc = mTableView.getRowCount();
		if (rc > 0) { // in case row heights are variable!
			height = rm.getRowPosition(offset + rc - 1) + rm.getRowSize(offset + rc - 1) - rm.getRowPosition(offset);
		}

		return new Dimension((int) width, height);
	}

	public void installUI(JComponent c) {
		// The component must be a GridTableView; any other component fails this cast.
		mTableView = (GridTableView) c;

		// Defaults, keyboard actions and listeners are installed before the renderer pane is added
		// as a child of the view.
		installDefaults();
		installKeyboardActions();
		installListeners();
		rendererPane = new CellRendererPane();
		mTableView.add(rendererPane);
	}

	public void uninstallUI(JComponent c) {
		uninstallDefaults();
		uninstallKeyboardActions();
		uninstallListeners();

		// After this the delegate holds no view, so it cannot paint or size until installed again.
		mTableView.remove(rendererPane);
		rendererPane = null;
		mTableView = null;
	}

	@Override
	public void paint(SynthContext context, Graphics g) {
		// Clip and bounds are compared to decide whether anything needs painting; the view's
		// location is dropped so both are in the view's own coordinates.
		Rectangle clip = g.getClipBounds();
		Rectangle bounds = mTableView.getBounds();

		bounds.y = 0; // not exact, but optimization must have higher priority for this case
		bounds.x = 0;

		// An empty view, or a clip that misses the view, paints nothing at all.
		if (mTableView.getRowCount() <= 0 || mTableView.getColumnCount() <= 0 || !bounds.intersects(clip)) {
			return;
		}

		if (mTableView.isOpaque()) {
			// paint the background. This should not be necessary, but keep it to be sure
			Color oldColor = g.getColor();
			g.setColor(mTableView.getBackground());
			g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
			g.setColor(oldColor);
		}
		Point upperLeft = clip.getLocation();
		// The clip's last pixel, inclusive, so rowAtPoint and columnAtPoint land on the last
		// partly visible row and column.
		Point lowerRight = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);

		// rMin..rMax and cMin..cMax are view indices; paintCells adds the offsets when it talks to
		// the grid.
		int rMin = mTableView.rowAtPoint(upperLeft);
		int rMax = mTableView.rowAtPoint(lowerRight);
		// This should never happen (as long as our bounds intersect the clip,
		// which is why we bail above if that is the case).
		if (rMin == -1) {
			rMin = 0;
		}
		// If the table does not have enough rows to fill the view we'll get -1.
		// Replace this with the index of the last row.
		if (rMax == -1) {
			rMax = mTableView.getRowCount() - 1;
		}

		int cMin = mTableView.columnAtPoint( upperLeft );
		int cMax = mTableView.columnAtPoint( lowerRight );
		// This should never happen.
		 if ( cMin == -1 ) {
		   cMin = 0;
		 }
		 // If the table does not have enough columns to fill the view we'll get -1.
		 // Replace this with the index of the last column.
		 if ( cMax == -1 ) {
		   cMax = mTableView.getColumnCount() - 1;
		 }

		// Cells are painted first, then the focus manager is told about the table only while it
		// has focus.
		paintCells(g, rMin, rMax, cMin, cMax);
		if (table.hasFocus()) NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(table);
	}

	/**
	 * Paints the given view range row by row, then the spanned intervals on top, then the
	 * drop-cell outline and the red column and row drop lines, so feedback always sits above cell
	 * content.
	 */
	private void paintCells(Graphics g, int rMin, int rMax, int cMin, int cMax) {
		Grid grid = mTableView.getParentGrid();
		int colOffset = mTableView.getColumnOffset();
		int rowOffset = mTableView.getRowOffset();
		Rectangle cellRect;
		boolean hasSpans = grid.hasSpans();
		Grid.CellInterval interval;
		GridColumn aColumn;
		int columnWidth;
		Iterator<Grid.CellInterval> iter;
		GridColumnModel cm = grid.getColumnModel();

		for (int row = rMin; row <= rMax; row++) {
			// The rectangle starts at column cMin of the row and is shifted right by each column's
			// width, with its width reset per column, instead of calling getCellRect for every
			// cell.
			cellRect = mTableView.getCellRect(row, cMin, false);
			for (int column = cMin; column <= cMax; column++) {
				// A cell covered by a span is not painted here; x skips all of the interval's
				// columns up to cMax and column jumps to the last of them. Example: interval end
				// column 7, offset 2, cMax 10 gives end 5, so view columns up to 5 are skipped.
				if (hasSpans && (interval = grid.getCoveredCellsRowCol(row + rowOffset, column + colOffset)) != null) {
					int end = Math.min(cMax, interval.getEndColumn() - colOffset);
					for (int i = column; i <= end; i++) {
						aColumn = cm.getColumn(i + colOffset);
				
						cellRect.x += aColumn.getWidth();
					}
					column = end;
				} else {
					aColumn = cm.getColumn(column + colOffset);
					columnWidth = aColumn.getWidth();

					cellRect.width = columnWidth;
					paintCell(g, cellRect, row, column);
					cellRect.x += columnWidth;
				} // else if !coveredCells
			} // for columns
		} // for rows

		// Each spanned interval that overlaps the painted range, in grid coordinates, is painted
		// once as a whole, filling the areas skipped above.
		if (hasSpans) {
			iter = grid.getCoveredCellsRowCol().iterator();
			while (iter.hasNext()) {
				interval = iter.next();
				if (interval.intersects(rMin + rowOffset, cMin + colOffset, rMax + rowOffset, cMax + colOffset)) {
					paintMultiCell(g, interval);
				}
			} // for intervals
		} // if has Spans

		// Paint the cell where the data would be dropped
		int dropRow = mTableView.getDropRow();
		// Drop row and column are view indices; both must be non-negative for an outline.
		int dropCol = mTableView.getDropColumn();
		if ((dropRow >= 0) && (dropCol >= 0)) {
			Rectangle cellRect1 = mTableView.getCellRect(dropRow, dropCol, false);
			// g is used as Graphics2D to swap in the dotted stroke; stroke and color are restored
			// afterwards so later painting is unaffected.
			Stroke oldStroke = ((Graphics2D) g).getStroke();
			Color oldColor = g.getColor();
			((Graphics2D) g).setStroke(dtStroke1);
			g.setColor(Color.black);
			// Two nested dotted rectangles, one pixel apart, form the drop-target outline inside
			// the cell.
			g.drawRect(cellRect1.x, cellRect1.y, cellRect1.width - 2, cellRect1.height - 2);
			g.drawRect(cellRect1.x + 1, cellRect1.y + 1, cellRect1.width - 4, cellRect1.height - 4);
			((Graphics2D) g).setStroke(oldStroke);
			g.setColor(oldColor);
		}

		// Paint the drop position line
		int dragColPos = grid.getColumnDropPostion();
		// A drop position of column count + 1 means "after the last column"; the index is then
		// moved back by one and the line is drawn on that column's right edge instead of its left.
		// Example: 10 columns, position 11, offset 3 gives view column 7, line at its right edge.
		boolean endDropPos = dragColPos == grid.getColumnCount() + 1;
		dragColPos -= mTableView.getColumnOffset();
		// Negative after subtracting the offset means no drop position or one left of this view,
		// so nothing is drawn.
		if (dragColPos >= 0) {
			dragColPos -= endDropPos ? 1 : 0;

			Rectangle minCell = mTableView.getCellRect(rMin, dragColPos, true);
			Rectangle maxCell = mTableView.getCellRect(rMax, dragColPos, true);
			// The line runs from the top of row rMin to the bottom of row rMax in that column.
			Rectangle colRect = minCell.union(maxCell);
			Color oldColor = g.getColor();
			g.setColor(Color.red);
			g.drawLine(colRect.x + (endDropPos ? (colRect.width - 1) : 0), colRect.y, colRect.x + (endDropPos ? (colRect.width - 1) : 0), colRect.y + colRect.height);
			g.setColor(oldColor);
		}

		// Paint the row drag position line
		int dragRowPos = grid.getRowDropPosition();
		// Row drop line works like the column line: row count + 1 means "after the last row" and
		// the line moves to that row's bottom edge.
		endDropPos = dragRowPos == grid.getRowCount() + 1;

		dragRowPos -= mTableView.getRowOffset();
		if (dragRowPos >= 0) {
			dragRowPos -= endDropPos ? 1 : 0;

			Rectangle minCell = mTableView.getCellRect(dragRowPos, cMin, true);
			Rectangle maxCell = mTableView.getCellRect(dragRowPos, cMax, true);
			Rectangle rowRect = minCell.union(maxCell);
			Color oldColor = g.getColor();
			g.setColor(Color.red);
			g.drawLine(rowRect.x, rowRect.y + (endDropPos ? (rowRect.height - 1) : 0), rowRect.x + rowRect.width,
					rowRect.y + (endDropPos ? (rowRect.height - 1) : 0));
			g.setColor(oldColor);
		}
	}

	private void paintMultiCell(Graphics g, Grid.CellInterval interval) {
		// The interval's start is in grid coordinates; the view cell is clamped at 0 so a span
		// that starts above or left of this view still yields a rectangle.
		int row = interval.getStartRow();
		int column = interval.getStartColumn();
		Grid grid = mTableView.getParentGrid();
		Rectangle cellRect = mTableView.getCellRect(Math.max(0, row - mTableView.getRowOffset()), Math
				.max(0, column - mTableView.getColumnOffset()), true);
		// The rectangle is shifted right by the visible rect's x and shrunk by the same amount,
		// keeping its right edge; e.g. x=-50, width 200, visible x 30 gives x=-20, width 170,
		// right edge 150.
		if (cellRect.x < 0) {
			Rectangle visRec = mTableView.getVisibleRect();
			cellRect.width -= visRec.x;
			cellRect.x = visRec.x + cellRect.x;
		}
		// Renderer and component are taken from the grid with grid coordinates, since the span may
		// start outside this view.
		TableCellRenderer renderer = grid.getCellControl(row, column);
		Component component = grid.prepareRenderer(renderer, row, column);
		rendererPane.paintComponent(g, component, mTableView, cellRect.x, cellRect.y, cellRect.width, cellRect.height,
				true);
	}

	private void paintCell(Graphics g, Rectangle cellRect, int row, int column) {
		// The cell being edited is not rendered; the live editor component, a child of the view,
		// is moved onto the cell and validated so it paints itself there.
		if (mTableView.isEditing() && (mTableView.getEditingRow() == row) && (mTableView.getEditingColumn() == column)) {
			Component component = mTableView.getEditorComponent();
			component.setBounds(cellRect);
			component.validate();
		} else {
			TableCellRenderer renderer = mTableView.getCellRenderer(row, column);
			Component component = mTableView.prepareRenderer(renderer, row, column);
			rendererPane.paintComponent(g, component, mTableView, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
		}
	}

	/**
	 * Creates a default table action map.
	 */
	@SuppressWarnings("serial")
	static ActionMap createActionMap() {
		// ActionMapUIResource marks the map as UI-provided, so replaceUIActionMap can swap it on
		// uninstall.
		ActionMap aMap = new ActionMapUIResource();
		// Arguments are direction, extend, limit, paging and iter, passed unchanged to
		// Grid.navigate; extend is true for the ExtendSelection variants.
		aMap.put("selectPreviousRow", new Actions(SwingConstants.NORTH, false, false, false, false));
		aMap.put("selectNextRow", new Actions(SwingConstants.SOUTH, false, false, false, false));
		aMap.put("selectPreviousRowExtendSelection", new Actions(SwingConstants.NORTH, true, false, false, false));
		aMap.put("selectNextRowExtendSelection", new Actions(SwingConstants.SOUTH, true, false, false, false));

		aMap.put("selectPreviousColumn", new Actions(SwingConstants.WEST, false, false, false, false));
		aMap.put("selectNextColumn", new Actions(SwingConstants.EAST, false, false, false, false));
		aMap.put("selectPreviousColumnExtendSelection", new Actions(SwingConstants.WEST, true, false, false, false));
		aMap.put("selectNextColumnExtendSelection", new Actions(SwingConstants.EAST, true, false, false, false));

		aMap.put("selectNextColumnCell", new Actions(SwingConstants.EAST, false, false, false, true));
		aMap.put("selectPreviousColumnCell", new Actions(SwingConstants.WEST, false, false, false, true));

		// First and last column moves set limit, and with iter, unlike the single-step moves.
		aMap.put("selectLastColumn", new Actions(SwingConstants.EAST, false, true, false, true));
		aMap.put("selectLastColumnExtendSelection", new Actions(SwingConstants.EAST, true, true, false, true));
		aMap.put("selectFirstColumn", new Actions(SwingConstants.WEST, false, true, false, true));
		aMap.put("selectFirstColumnExtendSelection", new Actions(SwingConstants.WEST, true, true, false, true));

		// Page moves set paging with a vertical direction.
		aMap.put("scrollUpChangeSelection", new Actions(SwingConstants.NORTH, false, false, true, false));
		aMap.put("scrollDownChangeSelection", new Actions(SwingConstants.SOUTH, false, false, true, false));
		aMap.put("scrollUpExtendSelection", new Actions(SwingConstants.NORTH, true, false, true, false));
		aMap.put("scrollDownExtendSelection", new Actions(SwingConstants.SOUTH, true, false, true, false));

		// Cut, copy and paste use the TransferHandler actions under their own names, so the
		// table's TransferHandler does the work.
		aMap.put(TransferHandler.getCutAction().getValue(Action.NAME), TransferHandler.getCutAction());
		aMap.put(TransferHandler.getCopyAction().getValue(Action.NAME), TransferHandler.getCopyAction());
		aMap.put(TransferHandler.getPasteAction().getValue(Action.NAME), TransferHandler.getPasteAction());
		// Built with the name constructor so actionPerformed recognises it by name; its direction
		// and flags stay at their defaults.
		aMap.put("selectAll", new Actions(Actions.SELECT_ALL));

		return aMap;
	}

	@SuppressWarnings("serial")
	static class Actions extends AbstractAction {

		static final String CANCEL_EDITING = "cancel";
		static final String SELECT_ALL = "selectAll";
		static final String CLEAR_SELECTION = "clearSelection";
		static final String START_EDITING = "startEditing";

		static final String NEXT_ROW = "selectNextRow";
		static final String NEXT_ROW_CELL = "selectNextRowCell";
		static final String NEXT_ROW_EXTEND_SELECTION = "selectNextRowExtendSelection";
		static final String NEXT_ROW_CHANGE_LEAD = "selectNextRowChangeLead";
		static final String PREVIOUS_ROW = "selectPreviousRow";
		static final String PREVIOUS_ROW_CELL = "selectPreviousRowCell";
		static final String PREVIOUS_ROW_EXTEND_SELECTION = "selectPreviousRowExtendSelection";
		static final String PREVIOUS_ROW_CHANGE_LEAD = "selectPreviousRowChangeLead";
		static final String NEXT_COLUMN = "selectNextColumn";
		static final String NEXT_COLUMN_CELL = "selectNextColumnCell";
		static final String NEXT_COLUMN_EXTEND_SELECTION = "selectNextColumnExtendSelection";
		static final String NEXT_COLUMN_CHANGE_LEAD = "selectNextColumnChangeLead";
		static final String PREVIOUS_COLUMN = "selectPreviousColumn";
		static final String PREVIOUS_COLUMN_CELL = "selectPreviousColumnCell";
		static final String PREVIOUS_COLUMN_EXTEND_SELECTION = "selectPreviousColumnExtendSelection";
		static final String PREVIOUS_COLUMN_CHANGE_LEAD = "selectPreviousColumnChangeLead";
		static final String SCROLL_LEFT_CHANGE_SELECTION = "scrollLeftChangeSelection";
		static final String SCROLL_LEFT_EXTEND_SELECTION = "scrollLeftExtendSelection";
		static final String SCROLL_RIGHT_CHANGE_SELECTION = "scrollRightChangeSelection";
		static final String SCROLL_RIGHT_EXTEND_SELECTION = "scrollRightExtendSelection";
		static final String SCROLL_UP_CHANGE_SELECTION = "scrollUpChangeSelection";
		static final String SCROLL_UP_EXTEND_SELECTION = "scrollUpExtendSelection";
		static final String SCROLL_DOWN_CHANGE_SELECTION = "scrollDownChangeSelection";
		static final String SCROLL_DOWN_EXTEND_SELECTION = "scrollDownExtendSelection";
		static final String FIRST_COLUMN = "selectFirstColumn";
		static final String FIRST_COLUMN_EXTEND_SELECTION = "selectFirstColumnExtendSelection";
		static final String LAST_COLUMN = "selectLastColumn";
		static final String LAST_COLUMN_EXTEND_SELECTION = "selectLastColumnExtendSelection";
		static final String FIRST_ROW = "selectFirstRow";
		static final String FIRST_ROW_EXTEND_SELECTION = "selectFirstRowExtendSelection";
		static final String LAST_ROW = "selectLastRow";
		static final String LAST_ROW_EXTEND_SELECTION = "selectLastRowExtendSelection";
		static final String ADD_TO_SELECTION = "addToSelection";
		static final String TOGGLE_AND_ANCHOR = "toggleAndAnchor";
		static final String EXTEND_TO = "extendTo";
		static final String MOVE_SELECTION_TO = "moveSelectionTo";

		private int direction;
		private boolean extend;
		private boolean limit;
		private boolean paging;
		private boolean iter;
		
		/**
		 * Sets only the action's NAME; direction stays 0 and all flags false.
		 */
		public Actions(String name) {
			super(name);
		}

		/**
		 * Leaves NAME unset, so actionPerformed sends these instances to navigate.
		 */
		public Actions(int direction, boolean extend, boolean limit, boolean paging, boolean iter) {
			this.direction = direction;
			this.extend = extend;
			this.limit = limit;
			this.paging = paging;
			this.iter = iter;
		}

		public void actionPerformed(ActionEvent e) {
			// The event source must be a GridTableView; navigation and selection act on its parent
			// grid, not on the view.
			Grid table = ((GridTableView) e.getSource()).getParentGrid();
			String name = (String) getValue(Action.NAME);

			// Editing is ended before selection changes, so a move never leaves an editor on the
			// old cell.
			table.finishEditing();
				
			// Reference comparison; it matches because SELECT_ALL and this literal are the same
			// interned string.
			if (name == "selectAll")
				table.selectAllRowsColumns();
			else
				table.navigate(direction, extend, limit, paging, iter);
			return;
		}
	}

	/**
	 * Listener shared by all four event types; mouse press and release together drive editing,
	 * column resizing and row or column drag-and-drop, with the drag state held on the parent
	 * grid.
	 */
	class Handler implements MouseListener, MouseMotionListener, KeyListener, FocusListener {
		/**
		 * Deepest editor component under the mouse when editing starts; pressed and released
		 * events are forwarded to it, and it is cleared on every handled release.
		 */
		private Component mDispatchComponent;
		/**
		 * Mouse x minus column width at resize start (plus in right-to-left), so dragging gives
		 * newWidth = mouseX - offset. Example: press at x=240 on a 100-pixel column gives 140;
		 * dragging to 260 makes the width 120.
		 */
		private int mouseXOffset;
		/**
		 * If any of these modifiers is held, a click on a selected header does not start a drag.
		 */
		int mCtrlMasks = (MouseEvent.SHIFT_DOWN_MASK | MouseEvent.CTRL_DOWN_MASK | MouseEvent.META_DOWN_MASK | MouseEvent.ALT_DOWN_MASK);

		/*
		 * MouseEvent
		 */
		public void mouseClicked(MouseEvent e) {
			// This is handled in mousePressed(). See there.
		}

		public void mouseEntered(MouseEvent e) {
		}

		/**
		 * The cursor is chosen by the grid for the event converted to grid coordinates, and set
		 * only when it differs from the current one.
		 */
		public void mouseExited(MouseEvent e) {
			Grid grid = mTableView.getParentGrid();
			Cursor cursor = grid.getCursor(Utils.convertMouseEvent(e.getComponent(), e, grid));
			if (cursor != grid.getCursor()) {
				grid.setCursor(cursor);
			}
		}

		/*
		 * mousePressed will initiate a possible dragOperation.
		 */
		public void mousePressed(MouseEvent e) {
			// Consumed events, popup triggers, disabled components and buttons other than the left
			// one are ignored.
			if (shouldIgnore(e)) {
				return;
			}
			Grid grid = mTableView.getParentGrid();
			// A press while editing first tries to stop the editor; if it refuses, focus returns
			// to the editor and the press is dropped so no other cell is touched.
			if (grid.isEditing()) {
				if (!grid.getCellEditor().stopCellEditing()) {
					// if cell could not stop editing keep editing and return
					Component editorComponent = grid.getEditorComponent();
					if(editorComponent != null && !editorComponent.hasFocus()) {
						compositeRequestFocus(editorComponent);
					}
					return;
				}
			}

			adjustSelection(e);
			updateCursor(e);
		}

		protected void mousePressedColumnHeader(MouseEvent e) {
			// A press on a column boundary starts a resize; a plain single click on an already
			// selected column starts a column drag.
			Grid grid = mTableView.getParentGrid();
			Point p = e.getPoint();
			int index = mTableView.columnAtPoint(p);
			if (index != -1) {
				// index is the view column; gridCol adds the offset for selection and move checks.
				GridColumn resizingColumn = getResizingColumn(p, index);
				int gridCol = index + mTableView.getColumnOffset();
				if (resizingColumn != null) {
					// pass the info to the mouse moved event
					grid.setResizingColumn(resizingColumn);
					if (mTableView.getComponentOrientation().isLeftToRight()) {
						mouseXOffset = p.x - resizingColumn.getWidth();
					} else {
						mouseXOffset = p.x + resizingColumn.getWidth();
					}
				} else if (((e.getModifiersEx() & mCtrlMasks) == 0) && (e.getClickCount() < 2) && grid.isColumnSelected(gridCol)) {
					// A preselected column was clicked: possible start of a column drag'n'drop
					int[] range = getSelectedRangeAt(gridCol, true);
					boolean rangeMovable = true;
					// Check that every column of the range is movable
					for (int i = range[0]; i <= range[1]; i++) {
						if (!grid.isColumnMovable(i)) {
							rangeMovable = false;
							break;
						}
					}
					if (rangeMovable) {
						grid.setColumnDragPosition(gridCol);
						e.consume();
					}
					// A click on a selected column returns here whether or not the drag started.
					return;
				}
			}
		}

		protected void mousePressedRowHeader(MouseEvent e) {
			// Row headers have no resize; only a plain single click on a selected row can start a
			// row drag, under the same movable check as columns.
			Grid grid = mTableView.getParentGrid();
			Point p = e.getPoint();
			int index = mTableView.rowAtPoint(p);
			if (index != -1) {
				int gridRow = index + mTableView.getRowOffset();
				if (((e.getModifiersEx() & mCtrlMasks) == 0) && (e.getClickCount() < 2) && grid.isRowSelected(gridRow)) {
					// A preselected row was clicked: possible start of a row drag'n'drop
					int[] range = getSelectedRangeAt(gridRow, false);
					// Check that every row of the range is movable
					boolean rangeMovable = true;
					for (int i = range[0]; i <= range[1]; i++) {
						if (!grid.isRowMovable(i)) {
							rangeMovable = false;
							break;
						}
					}
					if (rangeMovable) {
						grid.setRowDragPosition(gridRow);
						e.consume();
					}
					return;
				}
			}
		}

		private void adjustSelection(MouseEvent e) {
			// Row and column are view indices; a cell editor wins over header handling.
			Point p = e.getPoint();
			int row = mTableView.rowAtPoint(p);
			int column = mTableView.columnAtPoint(p);
			// When editing starts, the press is forwarded to the editor's deepest component under
			// the mouse.
			if (mTableView.editCellAt(row, column, e)) {
				setDispatchComponent(e);
				repostEvent(e);
			} else if ((isColumnHeader(e.getPoint()))) {
				mousePressedColumnHeader(e);
			} else if (isRowHeader(p)) {
				mousePressedRowHeader(e);
			}
		}

		/**
		 * Returns true if the mouse event should be ignored.
		 */
		private boolean shouldIgnore(MouseEvent e) {
			// Only enabled components and left-button events that are not consumed or popup
			// triggers are handled.
			return e.isConsumed() || e.isPopupTrigger() || !e.getComponent().isEnabled()
				|| !SwingUtilities.isLeftMouseButton(e);
		}

		public void mouseReleased(MouseEvent e) {
			// A release ends at most one of: a resize, a column drag, a row drag, or ordinary cell
			// editing, in that order of priority.
			if (shouldIgnore(e)) {
				return;
			}
			Grid grid = mTableView.getParentGrid();
			int colDropPos = grid.getColumnDropPostion();
			int colDragPos = grid.getColumnDragPosition();
			int rowDropPos = grid.getRowDropPosition();
			int rowDragPos = grid.getRowDragPosition();
			GridColumn resCol;
			// Ending a resize only clears grid state; the width was already set while dragging.
			if ((resCol = grid.getResizingColumn()) != null) {
				// Finished resize column action
				grid.setResizingColumn(null);
				// needed for the case when a column becomes too small and the mouse is still
				// hovering over the column header. In this case the mouse icon should no longer change.
				if (!isColumnHeader(e.getPoint())) {
					grid.setMouseOverColumnHeaderMargin(false);
				}
			} else if ((colDropPos >= 0) || (colDragPos >= 0)) {
				// A negative drop position means the drag never reached a valid target, so it is
				// cancelled.
				if (colDropPos >= 0) {
					if (colDragPos != colDropPos) {
						// The dragged range is the contiguous selected run around the drag column.
						int[] range = getSelectedRangeAt(colDragPos, true);
						// Check if really a move has been made. Otherwise drag has been canceled!
						if ((colDropPos < colDragPos) || (colDropPos > range[1])) {
							// this is really a move
							// now both side effects need to be calculated
							grid.moveColumns(range[0], range[1],
								(colDragPos < colDropPos) ? (colDropPos - range[1] + range[0] - 1) : colDropPos);
						}
					}
				} // else canceled move drag'n'drop
				// Both drag and drop positions go back to -1, so painting drops the red line and
				// the next press starts clean.
				grid.setColumnDragPosition(-1);
				grid.setColumnDropPosition(-1);
				e.consume();
			} else if ((rowDropPos >= 0) || (rowDragPos >= 0)) {
				if (rowDropPos >= 0) {
					if (rowDragPos != rowDropPos) {
						int[] range = getSelectedRangeAt(rowDragPos, false);
						// Check if really a move has been made. Otherwise drag has been canceled!
						if ((rowDropPos < rowDragPos) || (rowDropPos > range[1])) {
							// this is really a move
							// now both side effects need to be calculated
							grid.moveRows(range[0], range[1],
								(rowDragPos < rowDropPos) ? (rowDropPos - range[1] + range[0] - 1) : rowDropPos);
						}
					}
				} // else canceled move drag'n'drop
				grid.setRowDragPosition(-1);
				grid.setRowDropPosition(-1);
				e.consume();
			} else {
				// A plain release can also start editing at the released cell; then the event is
				// forwarded to the editor as well.
				if (!mTableView.isEditing() && mTableView.editCellAt(mTableView.rowAtPoint(e.getPoint()),
					mTableView.columnAtPoint(e.getPoint()), e)) {
					setDispatchComponent(e);
				}
				if (mDispatchComponent != null) {
					repostEvent(e);
				}
			}
			// Clears the drop-cell outline and the dispatch target after every handled release.
			grid.setDropRowColumn(-1, -1);
			mDispatchComponent = null;
			updateCursor(e);
		}

		/**
		 * Returns the first and last index of the contiguous selected run containing idx, or
		 * {-1,-1} when idx is not selected. Each loop pass steps both ends outward once; an end
		 * that hits an unselected index is set to -1 and stops. Example: columns 2,3,4 selected,
		 * idx 3: first pass gives {2,4}, second pass stops both ends.
		 */
		private int[] getSelectedRangeAt(int idx, boolean isColumns) {
			Grid grid = mTableView.getParentGrid();
			int start = -1;
			int end = -1;
			int[] range = new int[] { -1, -1 };
			boolean isSelected = isColumns ? grid.isColumnSelected(idx) : grid.isRowSelected(idx);
			if (isSelected) {
				start = idx;
				end = idx;
				range[0] = idx;
				range[1] = idx;
			}

			while (start >= 0 || end >= 0) {
				isSelected = isColumns ? grid.isColumnSelected(--start) : grid.isRowSelected(--start);
				if (start >= 0 && isSelected) {
					range[0] = start;
				} else {
					start = -1;
				}
				// The end >= 0 check short-circuits, so a stopped right end is no longer queried.
				isSelected = end >= 0 && (isColumns ? grid.isColumnSelected(++end) : grid.isRowSelected(++end));
				if (end >= 0 && isSelected) {
					range[1] = end;
				} else {
					end = -1;
				}
			}
			return range;
		}

		/*
		 * Remembers the deepest component of the cell editor under the mouse, so mouse events can be forwarded to it.
		 */
		protected void setDispatchComponent(MouseEvent e) {
			// The mouse point is converted into editor coordinates; the editor component must
			// exist, so this is called only after editing has started.
			Component editorComponent = mTableView.getEditorComponent();
			Point p = e.getPoint();
			Point p2 = SwingUtilities.convertPoint(mTableView, p, editorComponent);
			mDispatchComponent = SwingUtilities.getDeepestComponentAt(editorComponent, p2.x, p2.y);
		}

		protected boolean repostEvent(MouseEvent e) {
			if ((mDispatchComponent != null) && mTableView.isEditing()) {
				// The event is converted to the target's coordinates and dispatched later through
				// invokeLater, after the current event finishes, and only while the view is
				// editing.
				MouseEvent e2 = SwingUtilities.convertMouseEvent(mTableView, e, mDispatchComponent);
				final Component c = mDispatchComponent;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						c.dispatchEvent(e2);
					}
				});
				return true;
			}
			return false;
		}

		public void mouseDragged(MouseEvent e) {
			// The grid state set on press decides the branch: a resizing column or column drag
			// goes to the column handler, a row drag to the row handler.
			if ((mTableView.getParentGrid().getResizingColumn() != null)
				|| ((mTableView.getParentGrid().getColumnDragPosition() >= 0))) {
				// resize on column
				mouseDraggedColumnHeader(e);
			} else if (mTableView.getParentGrid().getRowDragPosition() >= 0) {
				// moving on row
				mouseDraggedRowHeader(e);
			}
		}

		protected void mouseDraggedRowHeader(MouseEvent e) {
			Grid grid = mTableView.getParentGrid();
			Point p = e.getPoint();
			// The row is taken from this view when possible, otherwise from the whole grid with
			// the point converted, so a drag can cross into other views.
			int dragPos = mTableView.rowAtPoint(p);
			dragPos = (dragPos >= 0) ? mTableView.getRowOffset() + dragPos : grid.rowAtPoint(SwingUtilities.convertPoint(
				mTableView, p, grid));
			if (dragPos >= 0) {
				// Drop positions stay below the column header rows; e.g. one header row makes 2
				// the smallest position.
				grid.setRowDropPosition(Math.max(grid.getColumnHeaderRows() + 1, dragPos));
			} else if (p.y > mTableView.getY() + mTableView.getHeight()) {
				// Below the view's bottom edge, the position becomes row count + 1, which
				// paintCells draws as the line after the last row.
				grid.setRowDropPosition(grid.getRowCount() + 1);
			}
		}

		protected void mouseDraggedColumnHeader(MouseEvent e) {
			int mouseX = e.getX();
			Grid grid = mTableView.getParentGrid();
			GridColumn resizingColumn = grid.getResizingColumn();
			boolean viewLeftToRight = mTableView.getComponentOrientation().isLeftToRight();

			if (resizingColumn != null) {
				int oldWidth = resizingColumn.getWidth();
				int newWidth;
				if (viewLeftToRight) {
					// Width follows the mouse relative to the offset saved at press, mirrored for
					// right-to-left views.
					newWidth = mouseX - mouseXOffset;
				} else {
					newWidth = mouseXOffset - mouseX;
				}
				resizingColumn.setWidth(newWidth);

				// resize table to allow column to
				// extend to more than the visible area
				if (mTableView.getParent() == null)
					return;
				Container container;
				if (((container = mTableView.getParent().getParent()) == null) || !(container instanceof JScrollPane)) {
					return;
				}
				// The view is only resized and scrolled here when both the scroll pane and the
				// view are right-to-left.
				if (!container.getComponentOrientation().isLeftToRight() && !viewLeftToRight) {
					JViewport viewport = ((JScrollPane) container).getViewport();
					int viewportWidth = viewport.getWidth();
					int diff = newWidth - oldWidth;
					int newHeaderWidth = mTableView.getWidth() + diff;

					// Resize a table
					Dimension tableSize = mTableView.getSize();
					tableSize.width += diff;
					mTableView.setSize(tableSize);

					if (newHeaderWidth < viewportWidth)
						return;

					// Resizing the columns can bring the horizontal
					// scrollbar to
					// the state you can't drag the column. Try to scroll
					// explicitly.
					if (mTableView.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF) {
						Point p = viewport.getViewPosition();
						// Keeps the viewport inside the new width after shifting by the width
						// change. Example: width 900, viewport 400, x 300, diff 20 gives min(500,
						// 320) = 320.
						p.x = Math.max(0, Math.min(newHeaderWidth - viewportWidth, p.x + diff));
						viewport.setViewPosition(p);
						// Increase the mouse position to keep the column
						// under pointer
						mouseXOffset += diff;
					}
				}
			} else if (grid.getColumnDragPosition() >= 0) {
				Point p = e.getPoint();
				// Column drag mirrors the row drag: view column plus offset, or the grid's column
				// when outside the view, clamped past the row header columns; right of the view
				// means count + 1.
				int dragPos = mTableView.columnAtPoint(p);
				dragPos = (dragPos >= 0) ? mTableView.getColumnOffset() + dragPos : grid.columnAtPoint(SwingUtilities
					.convertPoint(mTableView, p, grid));
				if (dragPos >= 0) {
					grid.setColumnDropPosition(Math.max(grid.getRowHeaderColumns() + 1, dragPos));
				} else if (p.x > mTableView.getX() + mTableView.getWidth()) {
					grid.setColumnDropPosition(grid.getColumnCount() + 1);
				}
			}
		}

		public void mouseMoved(MouseEvent e) {
			// the mouse is in a resize region of a column margin?
			boolean value = getResizingColumn(e.getPoint()) != null;
			if (value != mTableView.getParentGrid().isMouseOverColumnHeaderMargin()) {
				mTableView.getParentGrid().setMouseOverColumnHeaderMargin(value);
			}
			updateCursor(e);
		}

		private void updateCursor(MouseEvent e) {
			Grid grid = mTableView.getParentGrid();
			Cursor cursor = grid.getCursor(Utils.convertMouseEvent(e.getComponent(), e, grid));
			if (cursor != grid.getCursor()) {
				grid.setCursor(cursor);
			}
		}

		/**
		 * Only the first row of a view that starts at grid row 0, and only inside the visible
		 * rect, counts as the column header.
		 */
		private boolean isColumnHeader(Point p) {
			return (mTableView.getVisibleRect().contains(p)) && (mTableView.getRowOffset() == 0)  && 
			(mTableView.rowAtPoint(p) == 0);
		}

		/**
		 * Only the first column of a view that starts at grid column 0 counts as the row header.
		 */
		private boolean isRowHeader(Point p) {
			return (mTableView.getColumnOffset() == 0) && (mTableView.columnAtPoint(p) == 0);
		}

		private boolean canResizeColumn(GridColumn column) {
			return (column != null) && (column.isResizable());
		}

		private boolean canMoveColumn(int col) {
			// Both the grid-wide reordering switch and the column's own movable flag must allow
			// it.
			return mTableView.getParentGrid().isColumnReorderingAllowed()
				&& mTableView.getParentGrid().isColumnMovable(col);
		}

		private boolean canMoveRow(int row) {
			return mTableView.getParentGrid().isRowReorderingAllowed() && mTableView.getParentGrid().isRowMovable(row);
		}

		private GridColumn getResizingColumn(Point p) {
			return getResizingColumn(p, mTableView.columnAtPoint(p));
		}

		private GridColumn getResizingColumn(Point p, int column) {
			// Margin test: row 0's cell rect is shrunk by 3 pixels on each side, and a point still
			// inside it is not on a margin.
			if (column == -1 || !isColumnHeader(p))
				return null;
			Rectangle r = mTableView.getCellRect(0, column, false);
			r.grow(-3, 0);
			if (r.contains(p))
				return null;

			int midPoint = r.x + r.width / 2;
			int columnIndex;
			if (mTableView.getComponentOrientation().isLeftToRight()) {
				// Near the left edge the boundary belongs to the previous column in left-to-right
				// views. Example: rect x=100 w=80 shrinks to 103..177, midpoint 140; p.x=101 picks
				// column-1, and for column 0 that gives -1 and null.
				columnIndex = (p.x < midPoint) ? column - 1 : column;
			} else {
				columnIndex = (p.x < midPoint) ? column : column - 1;
			}
			if (columnIndex == -1) {
				return null;
			}

			// The chosen view column becomes a grid column by adding the offset; only resizable
			// columns are returned.
			GridColumn resCol = mTableView.getParentGrid().getColumnModel().getColumn(columnIndex + mTableView.getColumnOffset());
			return canResizeColumn(resCol) ? resCol : null;
		}
		/*
		 * KeyEvent
		 */

		public void keyPressed(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
			/*
			 * In the first step, check if the keystroke is registered to be processed by the focus manager or the
			 * compontents input map.
			 */
			KeyStroke keyStroke = KeyStroke.getKeyStroke(e.getKeyChar(), e.getModifiers());
			GridTableView table = (GridTableView) e.getSource();
			table.getParentGrid();
			InputMap map = table.getInputMap(JComponent.WHEN_FOCUSED);
			if ((map != null) && (map.get(keyStroke) != null)) {
				return;
			}

			map = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			if ((map != null) && (map.get(keyStroke) != null)) {
				return;
			}
			keyStroke = KeyStroke.getKeyStrokeForEvent(e);
			/* Eliminate RETURN, it's an exception and need special handling */
			if (e.getKeyChar() == '\r') {
				return;
			}

			/*
			 * OK, no registered keystroke. Give the event to the cell editor if it is editing
			 */

			Component editorComp = table.getEditorComponent();
			// While editing, a typed key with no table binding is tried against the editor
			// component's own bindings, and the event is consumed if the action runs.
			if (table.isEditing() && editorComp != null && editorComp instanceof JComponent) {
				JComponent component = (JComponent) editorComp;
				map = component.getInputMap(JComponent.WHEN_FOCUSED);
				Object binding = (map != null) ? map.get(keyStroke) : null;
				if (binding == null) {
					map = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
					binding = (map != null) ? map.get(keyStroke) : null;
				}
				if (binding != null) {
					ActionMap am = component.getActionMap();
					Action action = (am != null) ? am.get(binding) : null;
					if (action != null && SwingUtilities.notifyAction(action, keyStroke, e, component, e.getModifiers())) {
						e.consume();
					}
				}
			}
		}

		/*
		 * Implements FocusListener. Repaints the lead cell.
		 */
		public void focusGained(FocusEvent e) {
			// Repainting the current cell on focus changes keeps its focus look in step with the
			// view's focus.
			repaintLeadCell(getGrid(e));
		}

		/*
		 * Implements FocusListener. Repaints the lead cell.
		 */
		public void focusLost(FocusEvent e) {
			repaintLeadCell(getGrid(e));
		}

		private Grid getGrid(EventObject e) {
			return ((GridTableView) e.getSource()).getParentGrid();
		}

		private void repaintLeadCell(Grid grid) {
			// The current cell is in grid coordinates, so the grid repaints it; a negative row or
			// column means none and nothing is repainted.
			int row = grid.getCurrentCellRow();
			int col = grid.getCurrentCellCol();
			Rectangle dirtyRect;

			if (row >= 0 && col >= 0) {
				dirtyRect = grid.getCellRect(row, col, true);
				grid.repaint(dirtyRect);
			}
		}
	}

	/**
	 * This method traverses the hierarchy of the Container <code>component</code> (which can be a simple Component as well)
	 * and tries to request the focus for one of the contained components. This might be the specified component itself or
	 * one of its children. If there are children, these are traversed by the focus traversal policy of the container or
	 * of its focus cycle root ancestor.
	 * 
	 * @param component
	 *  the component to be focused. Might be a Container or a JComponent.
	 * @return the component that requested the focus, or <code>null</code>
	 */
	@SuppressWarnings("deprecation")
	public static Component compositeRequestFocus(Component component) {
		// Tries, in order: the default component of a container that is its own focus cycle root;
		// the component after the container in its root ancestor's cycle, if it lies inside the
		// container; the component itself if focusable; otherwise null.
		if (component instanceof Container) {
			Container container = (Container) component;
			if (container.isFocusCycleRoot()) {
				FocusTraversalPolicy policy = container.getFocusTraversalPolicy();
				Component comp = policy.getDefaultComponent(container);
				if (comp != null) {
					comp.requestFocus();
					return comp;
				}
			}
			Container rootAncestor = container.getFocusCycleRootAncestor();
			if (rootAncestor != null) {
				FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
				Component comp = policy.getComponentAfter(rootAncestor, container);

				// The next component in the cycle is used only if it lies inside the container, so
				// focus is never sent outside it.
				if (comp != null && SwingUtilities.isDescendingFrom(comp, container)) {
					comp.requestFocus();
					return comp;
				}
			}
		}
		if (component.isFocusable()) {
			component.requestFocus();
			return component;
		}
		return null;
	}
}
