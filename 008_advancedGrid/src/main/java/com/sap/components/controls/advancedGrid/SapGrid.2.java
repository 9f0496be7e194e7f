package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.ColID;
import com.sap.components.controls.advancedGrid.data.RowID;
import com.sap.components.controls.advancedGrid.data.TotalLineInfo;
import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.components.controls.toolBar.SapToolBarListener;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataAsyncListener;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasGuiGridViewI;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.HashMap;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class SapGrid extends JPanel implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI, SapToolBarListener, GuiScriptServiceUserI,
		SapContextMenuListener, GuiGenericPropertiesI, ActionListener, AdjustmentListener, GridCellListener, GridColumnListener, GridStyleFilter,
		GuiDumpStateI, GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI, GuiHostComponentServiceConsumerI, PersonasScriptCallbackI {

	/**
	 * Each grid takes the next value of the shared counter, which identifies it in trace output.
	 */
	private int mID = ++SapGrid.mIDUnique;

	private int m_nUpdateMergeTimer = 150;

	private int m_nRequestDataTimer = 150;

	private char chSignNegative = '-';

	private boolean m_bColResize;

	private int mDragDropID;
	private int mDragDropIDCells;

	/**
	 * fireHScroll is skipped whenever this is non-zero.
	 */
	private volatile int m_bIgnoreScrollEvents;

	private HashMap<Integer, String> m_ColorInfos = new HashMap<Integer, String>();

	private HashMap<String, String> mSymbolInfos = new HashMap<String, String>();

	private static int ID_TIMER_MOVED_CURRENT_CELL = 1;

	private static int ID_TIMER_CHANGED_SELECTION = 2;

	private static int ID_TIMER_UPDATE_MERGE = 4;

	private static int ID_TIMER_REQUEST_DATA = 5;

	private DNDGrid mTable;

	private HashMap<Integer, SapGridTimer> m_TimerMap = new HashMap<Integer, SapGridTimer>(3);

	int m_nCurTopRow;

	int m_nCurLeftColumn;

	Color mBorderLinesColor;

	private PersonasGuiGridViewI mPersonasDelegate;

	private SapToolBar mToolBar;

	private TitleLabel mTitle;

	class SapGridTimer extends Timer {
		public SapGridTimer(int id, int nInitialDelay, ActionListener listener) {
			super(nInitialDelay, listener);
			this.id = id;

		}

		public int getID() {
			return id;
		}

		private int id;
	}

	public static final String F4Action = "f4Action";

	public static final String F2Action = "f2Action";

	public static final String F1Action = "f1Action";

	public static final String EnterAction = "enterAction";

	public static final String GuiSelectionAction = "guiSelectAction";

	public static final String DeleteAction = "sapGridDeleteAction";

	public static final String UndoAction = "sapGridUndoAction";

	public static final String RedoAction = "sapGridRedoAction";

	public static final String HeaderFocusAction = "sapGridHeaderFocusAction";

	class F4Action extends AbstractAction {
		public F4Action() {

			putValue(Action.SMALL_ICON, SapGridStyles.getIcon(361));
		}

		public void actionPerformed(ActionEvent e) {
			GridCellStyle oStyle = new GridCellStyle();
			mTable.composeStyleRowCol(mTable.getCurrentCellRow(), mTable.getCurrentCellCol(), oStyle);
			// F4 fires only when the current cell's attribute 37 is positive.
			if (oStyle.getIntUserAttribute((byte) 37) > 0) {
				fireF4();
			}
		}
	}

	class F1Action extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			fireF1();
		}
	}

	class DeleteAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			handleDelete();
		}
	}

	class UndoAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			undo();
		}
	}

	class RedoAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {

		}
	}

	class HeaderFocusAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			// Editing is ended before the current cell moves to the header row of the same column.
			mTable.finishEditing();
			int nCol = mTable.getCurrentCellCol();
			mTable.setCurrentCell(0, nCol);
		}
	}

	class GuiSelectionAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			m_bGUISelectionModeActive = true;

			internalSetSelectionMode(3);

			clearSelection();
		}
	}


	private void setupActionMap(ActionMap actionMap) {
		actionMap.put(F4Action, new F4Action());
		actionMap.put(F2Action, new F2Action());
		actionMap.put(F1Action, new F1Action());
		actionMap.put(EnterAction, new EnterAction(false));
		actionMap.put("ctrEnterAction", new EnterAction(true));
		actionMap.put(GuiSelectionAction, new GuiSelectionAction());
		actionMap.put(DeleteAction, new DeleteAction());
		actionMap.put("sapGridSelectRow", new SpaceAction(false, true));
		actionMap.put("sapGridSelectColumn", new SpaceAction(true, false));
		actionMap.put(UndoAction, new UndoAction());
		actionMap.put(RedoAction, new RedoAction());
		actionMap.put(HeaderFocusAction, new HeaderFocusAction());
	}

	void updateStyles() {

		// The colour table is set first because every getStyleColor call below reads from it.
		this.mTable.setColorTable(SapGridStyles.updateColors(this));
		mTable.setGridColor(mTable.getStyleColor(51));
		mTable.setFocusBackground(mTable.getStyleColor(50));
		mTable.setSelectionBackground(mTable.getStyleColor(49));

		mTable.setBackground(null);

		mBorderLinesColor = mTable.getStyleColor(51);

		mTable.getStandardStyle().setFont(SapGridStyles.getPropFont()).setBackgroundColor(5).setTextColor(4)
				.setHorizontalAlignment(SwingConstants.CENTER).setVerticalAlignment(SwingConstants.CENTER);

		mTable.getColHeaderStyle().setBorderVisible(SwingConstants.TOP, false).setBorderVisible(SwingConstants.LEFT, false).setBorderVisible(SwingConstants.BOTTOM, true);

		mTable.getRowHeaderStyle().setBorderVisible(SwingConstants.TOP, false).setBorderVisible(SwingConstants.LEFT, false);

		((JComponent) mTable.getCorner("UPPER_RIGHT_CORNER")).setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, mBorderLinesColor));

		mTable.getVerticalScrollBar().setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, mBorderLinesColor));

		((JComponent) mTable.getCorner("LOWER_LEFT_CORNER")).setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, mBorderLinesColor));

		mTable.getHorizontalScrollBar().setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, mBorderLinesColor));

		putClientProperty("DoNotFrog", Boolean.TRUE);

		this.setOpaque(true);
		this.setBackground(mTable.getStyleColor(54));
		this.setForeground(mTable.getStyleColor(53));
		mTable.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, mBorderLinesColor));

		mTitle.setForeground(null);
		mTitle.setBackground(null);

		updateTitleToolbarBorder();

	}

	private void updateTitleToolbarBorder() {

		Border topBorder = BorderFactory.createMatteBorder(1, 1, 0, 1, mBorderLinesColor);

		// When the row header is visible, the title and toolbar are indented by the header
		// column's width plus 2 so their content lines up with the first data column. Otherwise
		// the title gets no indent and the toolbar gets 4.
		Border tlBorder = new CompoundBorder(topBorder, new EmptyBorder(3, isRowHeaderVisible() ? (mTable.getColumn(0).getPrefWidth() + 2) : 0, 3, 3));

		mToolBar.setBorder(topBorder);

		Insets tbInsets = mToolBar.getInternalToolbar().getMargin();
		tbInsets.left = isRowHeaderVisible() ? mTable.getColumn(0).getPrefWidth() + 2 : 4;

		mToolBar.getInternalToolbar().setMargin(tbInsets);

		mTitle.setBorder(tlBorder);
	}

	// Adjusts a cell's style before painting: tooltip extensions, total line borders,
	// editable marks, hyperlinks, expander margins, error frames and special backgrounds.
	public void prepareGridStyle(int nRow, int nCol, GridCellStyle style) {

		// A symbol entry keyed by the cell text takes precedence over a colour entry keyed by
		// attribute 41.
		String strTooltipExt = (String) mSymbolInfos.get(SapGridStyles.getText(style.getValue()));
		if (strTooltipExt == null)
			strTooltipExt = (String) m_ColorInfos.get(style.getIntUserAttribute((byte) 41));
		if (strTooltipExt != null) {
			style.setUserAttribute((byte) 52, strTooltipExt);
		}

		// Column 0 is the row header and keeps its borders. On a total line, the right border is
		// hidden unless this column or its right neighbour has a non-zero level below the line's
		// level. For example, with line level 2 and column level 1 the border stays, while with
		// column levels 0 or 3 it is removed.
		if (nCol != 0) {
			TotalLineInfo tlInfo = getTotalLineInfo(getRowID(nRow));
			int nTotalLineLevel = tlInfo.nLevel;
			int nColCount = mTable.getColumnCount();
			if (nTotalLineLevel > 0 && nCol < nColCount) {
				boolean bRemoveRightBorder = true;
				int nColLevel = mTable.getStyleRowColDirect(0, nCol).getIntUserAttribute((byte) 12);
				int nColLevelRight = 0;
				if (nCol < nColCount)
					nColLevelRight = mTable.getStyleRowColDirect(0, nCol + 1).getIntUserAttribute((byte) 12);

				if (nColLevel != 0 && nColLevel < nTotalLineLevel)
					bRemoveRightBorder = false;

				if (nColLevelRight != 0 && nColLevelRight < nTotalLineLevel)
					bRemoveRightBorder = false;

				if (bRemoveRightBorder)
					style.setBorderVisible(SwingConstants.RIGHT, false);
			}

			// A row flagged as ending a total drops its right border on every column except the
			// one at index nColCount.
			if (tlInfo.bEndTotal && nCol != nColCount) {
				style.setBorderVisible(SwingConstants.RIGHT, false);
			}
		}

		// Only data cells of an editable table get the editable mark or the enabled/disabled
		// backgrounds, and total lines are excluded.
		if (nRow > 0 && nCol > 0 && mTable.isReadOnly() == false) {

			if (isTotalLine(nRow) == false) {
				if (style.getIntUserAttribute((byte) 41) > 0) {
					if (style.isReadOnly() == false) {
						style.setUserAttribute((byte) 48, 1);
					}
				} else if (style.isEnabled()) {
					style.setBackgroundColor(55);
				} else {
					style.setBackgroundColor(56);
				}
			}
		}

		if (style.getIntUserAttribute((byte) 47) > 0)
			if (this.isGridReadOnly()) {

				style.setBorderVisible(SwingConstants.BOTTOM, false);
			} else if (this.isHorizontalGridLines()) {
				style.setBorderVisible(SwingConstants.BOTTOM, true);
			}

		if (style.getBackgroundColor() == mTable.getStandardStyle().getBackgroundColor() && style.getIntUserAttribute((byte) 43) > 0
				&& mTable.isCurrentCell(nRow, nCol) == false) {
			if (style.isReadOnly()) {
				style.setBackgroundColor(21);
				style.setTextColor(22);
			}
		}

		if (style.getIntUserAttribute((byte) 39) > 0 || style.getIntUserAttribute((byte) 45) > 0) {
			style.setFontUnderlined(true);
		}

		// Header cells are skipped. Values without a trailing minus get a trailing space so they
		// take the same width as signed ones: "12" becomes "12 ", while "12-" stays as is. Null or
		// empty text is left alone.
		if (nRow != 0) {
			if ((style.getIntUserAttribute((byte) 6) & 0x200) > 0) {
				String text = style.getValue();
				if (text != null && text.length() > 0) {
					if (text.charAt(text.length() - 1) != chSignNegative) {
						text += ' ';
						style.setValue(text);
					}
				}
			}
		}

		if (style.getControl() == 10) {
			int dtAlignText = style.getHorizontalAlignment();
			int dtAlignExpander = style.getIntUserAttribute((byte) 19);

			int nExpanderID = style.getIntUserAttribute((byte) 16);
			int nGroupExpanderID = style.getIntUserAttribute((byte) 17);
			int nTotalSigns = style.getIntUserAttribute((byte) 11);

			if (nExpanderID > 0) {
				int iconWidth = SapGridStyles.getIcon(352).getIconWidth();

				if (dtAlignExpander == SwingConstants.RIGHT)
					style.setCellMargin(SwingConstants.RIGHT, iconWidth);
				else if (dtAlignExpander == SwingConstants.LEFT)
					style.setCellMargin(SwingConstants.LEFT, iconWidth);
			}

			// The total-sign margin goes on the side opposite the text alignment.
			if (nTotalSigns > 0) {
				Rectangle cellRect = new Rectangle(0, 0, 0, mTable.getRowHeight(nRow));
				int totalWidth = SapGridStyles.getTotalSignRect(cellRect, nTotalSigns, dtAlignText).width;
				if (dtAlignText == SwingConstants.LEFT)
					style.setCellMargin(SwingConstants.RIGHT, totalWidth);
				else
					style.setCellMargin(SwingConstants.LEFT, totalWidth);
			}

			// The group expander margin grows with the total-line level. With an icon width of 16
			// and level 2 it is 16 * 2 + 2 = 34 pixels.
			if (nGroupExpanderID > 0) {
				int iconWidth = SapGridStyles.getIcon(96).getIconWidth();
				TotalLineInfo totalLineInfo = getTotalLineInfo(getRowID(nRow));
				iconWidth *= totalLineInfo.nLevel;
				iconWidth += 2;
				style.setCellMargin(SwingConstants.LEFT, iconWidth);
			}
		}

		// A negative type means the cell carries no error. Error borders are applied before the
		// editable borders below, and setting bErrorCell keeps those editable borders from
		// overwriting them.
		int nType = getErrorCellType(nRow, nCol);
		boolean bErrorCell = false;
		boolean bSelected = mTable.isCellSelected(nRow, nCol);
		if (nType >= 0) {
			Color crError = null;
			switch (nType) {
			case 0:
				style.setFontBold(true);
				crError = mTable.getStyleColor(29);
				// The current cell always gets the error text colour. Other cells get it only when
				// their background is neither 29 nor 13.
				if (mTable.isCurrentCell(nRow, nCol) || ((style.getBackgroundColor() != 29 && style.getBackgroundColor() != 13)))
					style.setTextColor(29);
				break;
			case 1:
				crError = mTable.getStyleColor(23);
				break;
			case 2:
				crError = mTable.getStyleColor(27);
				break;

			default:
				crError = mTable.getStyleColor(29);
				break;
			}

			style.setBorderColor(SwingConstants.RIGHT, crError);
			style.setBorderColor(SwingConstants.LEFT, crError);
			style.setBorderColor(SwingConstants.BOTTOM, crError);
			style.setBorderColor(SwingConstants.TOP, crError);
			bErrorCell = true;
		}

		int nMarkEditable = style.getIntUserAttribute((byte) 48);
		if (nMarkEditable > 0 && bErrorCell == false && bSelected == false) {
			Color br = mTable.getStyleColor(55);
			style.setBorderColor(SwingConstants.TOP, br);
			style.setBorderColor(SwingConstants.BOTTOM, br);
		}

		// Special backgrounds apply only in a read-only grid and never to selected cells. Value 1
		// adds a top border, and the bottom border is coloured only when total lines sit above and
		// that border is hidden.
		int nSpecialBackground = style.getIntUserAttribute((byte) 15);
		if (nSpecialBackground > 0 && bSelected == false && isGridReadOnly()) {
			Color brTotal = mTable.getStyleColor(7);
			style.setBackgroundColor(25);
			style.setBorderColor(SwingConstants.LEFT, brTotal);
			style.setBorderColor(SwingConstants.RIGHT, brTotal);
			if (nSpecialBackground == 1) {
				style.setBorderColor(SwingConstants.TOP, brTotal);
			}

			if (isTotalLinesAbove()) {
				if (style.isBorderVisible(SwingConstants.BOTTOM) == false) {
					style.setBorderColor(SwingConstants.BOTTOM, brTotal);
				}
			}
		}
		return;

	}

	/**
	 * Nothing happens while the scroll bar is still being dragged. The cached top row and left
	 * column are compared once the value settles, so each settled position triggers at most one
	 * scroll event per direction.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {

		if (e.getValueIsAdjusting() == true)
			return;

		int nLeft = mTable.getLeftCol();
		int nTopRow = mTable.getTopRow();

		if (nLeft != m_nCurLeftColumn) {

			// The cached column is updated even when the event is suppressed. This stops a later
			// adjustment at the same column from firing a late horizontal scroll event.
			m_nCurLeftColumn = nLeft;
			if (m_bIgnoreScrollEvents == 0) {
				fireHScroll();
			}
		}

		// The data request is debounced through its timer, while the vertical scroll event itself
		// fires immediately.
		if (nTopRow != m_nCurTopRow) {
			m_nCurTopRow = nTopRow;
			startTimerRequestData();
			fireVScroll();
		}

		// This runs on every settled adjustment. Repeated scrolling keeps pushing the merge update
		// back by m_nUpdateMergeTimer milliseconds, 150 by default.
		startTimerUpdateMerge();
	}

	/**
	 * One non-repeating timer is kept per id and reused. Because restart() resets the delay,
	 * calling this again before the timer fires postpones it. A burst of calls therefore produces
	 * one action event, nTimeOut milliseconds after the last call.
	 */
	public synchronized void setTimer(int id, int nTimeOut) {
		SapGridTimer timer = (SapGridTimer) m_TimerMap.get(id);
		if (timer == null) {
			timer = new SapGridTimer(id, nTimeOut, this);
			timer.setRepeats(false);
			m_TimerMap.put(id, timer);
		}
		timer.setInitialDelay(nTimeOut);
		timer.restart();
	}

	/**
	 * The timer is stopped but stays in the map, so a later setTimer with the same id restarts the
	 * same instance.
	 */
	public synchronized void killTimer(int id) {
		SapGridTimer timer = (SapGridTimer) m_TimerMap.get(id);
		if (timer != null) {
			timer.stop();
			return;
		}
	}

	public synchronized void killAllTimers() {

		if (isTraceOn()) {
			{
				traceOutput(methodTrace("killAllTimers"));
			}
		}

		for (SapGridTimer timer : m_TimerMap.values()) {
			timer.stop();
		}
	}

	/**
	 * Only the current-cell and selection timers are stopped here. Pending merge updates and data
	 * requests keep running.
	 */
	public synchronized void killEventTimers() {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].killEventTimers()");
			}
		}

		killTimer(ID_TIMER_MOVED_CURRENT_CELL);
		killTimer(ID_TIMER_CHANGED_SELECTION);
	}

	public void startTimerUpdateMerge() {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].startTimerUpdateMerge()");
			}
		}

		setTimer(ID_TIMER_UPDATE_MERGE, m_nUpdateMergeTimer);
	}

	public void startTimerRequestData() {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].startTimerRequestData");
			}
		}

		setTimer(ID_TIMER_REQUEST_DATA, m_nRequestDataTimer);
	}

	public boolean isColResize() {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].isColResize()");
			}
		}

		return m_bColResize;

	}

	public void setColResize(boolean bColResize) {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].setColResize(" + bColResize + ")");
			}
		}

		// Columns 1 through colCount are changed; column 0, the row header, keeps its setting.
		int colCount = mTable.getColumnCount();
		for (int i = 1; i <= colCount; i++) {
			mTable.getColumn(i).setResizable(bColResize);
		}
		m_bColResize = bColResize;
	}


	public void deselectColumn(final String strColID) {

		deselectCol(strColID);
	}

	public void deselectCol(final String strColID) {
		if (isTraceOn()) {
			{
				traceOutput(methodTrace("deselectCol", strColID));
			}
		}

		Runnable r = new Runnable() {
			public void run() {
				int nCol = checkColID(strColID);

				mTable.removeColumnSelectionInterval(nCol, nCol);

				// Pending current-cell and selection events are dropped after a programmatic
				// deselection.
				killEventTimers();
			}
		};

		safeRunWait(r);

	}


	public void doubleClickCell(final int nRow, final String strColID) {

		if (isTraceOn()) {
			{
				traceOutput(methodTrace("doubleClickCell", nRow, strColID));
			}
		}

		Runnable r = new Runnable() {
			public void run() {

				int nCol = getColPosFromID(strColID);
				RowID oRowID = getRowIDNumericFromPos(nRow);
				mTable.setCurrentCell(nRow, nCol);

				// Row 0 is the header. The scripting callback receives a zero-based data row,
				// hence nRow - 1.
				if (nRow > 0 && isPersonasAvailable() && mPersonasDelegate.getOnCellDoubleClick() != null) {

					firePersonasOnCellDoubleClick(nRow - 1, getColID(nCol), getCellText(nRow, nCol));
				} else {

					fireDoubleClickRowCol(getRowID(nRow), strColID, oRowID.m_nRowID, getColIDNumericFromPos(nCol).m_nColID, oRowID.m_nRowIDSub);
				}

			}
		};

		safeRunWait(r);
	}

	public void setFirstVisibleColIDNumeric(final int col) {
		Runnable r = new Runnable() {
			public void run() {
				if (isTraceOn()) {
					{
						traceOutput(methodTrace("setFirstVisibleColIDNumeric", col));
					}
				}

				int nCol = getColPosFromIDNumeric(new ColID(col));

				// The grid scrolls only when the target lies beyond the frozen columns. Unlike the
				// other calls here, this one is queued and does not wait.
				if (nCol > mTable.getFrozenCols()) {
					mTable.setLeftCol(nCol);
				}

			}
		};

		safeRunLater(r);
	}

	public void setSymbolInfo(String symbol, String strInfo) {
		if (isTraceOn()) {
			{
				traceOutput(methodTrace("setSymbolInfo", symbol, strInfo));
			}
		}

		mSymbolInfos.put(symbol, strInfo);
	}

	public void clearSymbolInfo() {
		if (isTraceOn()) {
			{
				traceOutput(methodTrace("clearSymbolInfo"));
			}
		}

		if (mSymbolInfos != null)
			mSymbolInfos.clear();
	}

	public int getDragDropID() {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].getDragDropID()");
			}
		}

		return mDragDropID;
	}

	public void setDragDropID(int arg) {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].setDragDropID(" + arg + ")");
			}
		}

		mDragDropID = arg;
	}

	public int getDragDropIDCells() {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].setDragDropIDCells()");
			}
		}

		return mDragDropIDCells;
	}

}
