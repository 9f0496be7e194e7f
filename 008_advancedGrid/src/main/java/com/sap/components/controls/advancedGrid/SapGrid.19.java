package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.RowColumnTableLineRange;
import com.sap.components.controls.advancedGrid.data.RowID;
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
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.util.HashMap;
import java.util.Hashtable;
import javax.swing.ComboBoxModel;
import javax.swing.JPanel;

public class SapGrid extends JPanel implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI, SapToolBarListener, GuiScriptServiceUserI, SapContextMenuListener, GuiGenericPropertiesI, ActionListener, AdjustmentListener, 
	GridCellListener, GridColumnListener, GridStyleFilter, GuiDumpStateI, GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI, GuiHostComponentServiceConsumerI, PersonasScriptCallbackI {
	private static int VERSION = 2;

	private int mID = ++mIDUnique;
	private DNDGrid mTable;
	boolean m_bSendSelectedRows;
	boolean m_bButtonsInGrid;

	private Hashtable<Integer, ComboBoxModel<String>> mDropDownItems;

	public int getVersion() {
		if (isTraceOn()) {
			traceOutput(methodTrace("getVersion") + "=" + VERSION);
		}
		return VERSION;
	}

	public void clickColHeader(final String strID) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput(methodTrace("clickColHeader", strID));
				}
				int col = getColPosFromID(strID);
				fireClickColHeader(getColID(col), getColIDNumericFromPos(col).m_nColID);
			}
		});
	}

	public void buttonClickCell(final int row, final String strID) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput(methodTrace("buttonClickCell", row, strID));
				}

				checkRowPos(row);
				int col = checkColID(strID);
				// Button clicks are accepted only for cells whose control is 40, which
				// getGridStyle assigns when style bit 0x20000000 is set.
				if (mTable.lookupStyleRowCol(row, col).getControl() != 40) {
					throw new IllegalArgumentException("Invalid arguments: " + row + "," + strID);
				}
				RowID oRowID = getRowIDNumericFromPos(row);
				fireButtonClickRowCol(getRowID(row), strID, oRowID.m_nRowID, getColIDNumericFromPos(col).m_nColID, oRowID.m_nRowIDSub);
			}
		});
	}

	public void clickCell(final int row, final String strID) {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput(methodTrace("clickCell", row, strID));
				}

				checkRowPos(row);
				int col = checkColID(strID);
				// Only cells with user attribute 8 set to a nonzero value accept a click;
				// getGridStyle sets it to 1 for style bit 0x200000 and to 0 for 0x400000.
				if (mTable.lookupStyleRowCol(row, col).getIntUserAttribute((byte) 8) == 0) {
					throw new IllegalArgumentException("Invalid arguments: " + row + "," + strID);
				}
				RowID oRowID = getRowIDNumericFromPos(row);
				fireClickRowCol(getRowID(row), strID, oRowID.m_nRowID, getColIDNumericFromPos(col).m_nColID, oRowID.m_nRowIDSub);
			}
		});
	}

	public void selectAll() {
		if (isTraceOn()) {
			traceOutput(methodTrace("selectAll"));
		}
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				// The selection is cleared first so that the select-all starts from an empty
				// state.
				mTable.clearSelection();
				mTable.selectAllRowsColumns();
			}
		});
	}

	public String getLastStaticButtonId() {
		// A one-element array lets the anonymous Runnable pass a value back, because Java lambdas
		// and inner classes may only capture effectively final locals.
		final String[] result = new String[1];
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				result[0] = mToolBar.getLastStaticButtonPressed();
			}
		});
		if (isTraceOn()) {
			traceOutput(methodTrace("getLastStaticButtonId") + "=" + result[0]);
		}
		return result[0];
	}

	public String getColTooltip(final String colID) {
		final String[] result = new String[1];
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// Row 0 holds the column's header style, so the tooltip and title are read from
				// there.
				result[0] = mTable.lookupStyleRowCol(0, checkColID(colID)).getStringUserAttribute((byte) 30);
			}
		};

		safeRunWait(r);
		
		if (isTraceOn()) {
			traceOutput(methodTrace("getColTooltip", colID) + "=" + result[0]);
		}
		return result[0];
	}

	public String getDisplayedColTitle(final String colID) {
		final String[] result = new String[1];
		Runnable r = new Runnable() {
			public void run() {
				result[0] = mTable.lookupStyleRowCol(0, checkColID(colID)).getValue();
			}
		};

		safeRunWait(r);
		
		if (isTraceOn()) {
			traceOutput(methodTrace("getDisplayedColTitle", colID) + "=" + result[0]);
		}
		return result[0];
	}

	public void refresh() {
		mTable.revalidate();
	}

	public int getVisibleRowCount() {
		final int[] result = new int[1];
		
		Runnable r = new Runnable() {
		public void run() {
			int firstVisibleRow = mTable.getFirstVisibleRow();
			// The count is 0 unless the first visible row is above 0; for first row 3 and last row
			// 7 the result is 5.
			result[0] = (firstVisibleRow > 0) ? (mTable.getLastVisibleRow() - mTable.getFirstVisibleRow() + 1) : 0;
		}};

		safeRunWait(r);
		
		if (isTraceOn()) {
			traceOutput(methodTrace("getVisibleRowCount") + "=" + result[0]);
		}
		return result[0];
	}

	public void selectCol(final String colID) {
		if (isTraceOn()) {
			traceOutput(methodTrace("selectCol", colID));
		}
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				int col = checkColID(colID);
				// This adds the column to the current selection rather than replacing it.
				mTable.addColumnSelectionInterval(col, col);
				killEventTimers();
			}
		});
	}

	public void selectColumn(final String colID) {
		selectCol(colID);
	}

	public String getCellTooltipS(int row, String strColId) {
		// The "S" variants take a zero-based row and shift it by one, so row 0 here is grid row 1.
		return getCellTooltip(row + 1, strColId);
	}

	public String getCellTypeS(int row, String columnId) {
		// Row -1 is allowed and maps to grid row 0, the header row read by getColTooltip.
		if ((row < -1) || (row >= getRowCount()) || (columnId == null) || (columnId.length() == 0) || (getColPosFromID(columnId) == 0)) {
			throw new IllegalArgumentException("Invalid arguments: " + row + "," + columnId);
		}
		return getCellType(row + 1, columnId);
	}

	public String getCellStateS(int row, String columnId) {
		return getCellState(row + 1, columnId);
	}

	private DPDataI m_pSelectedRows2;

	public void setSelectedRowsType2(DPDataI inDPDataI) {
		if (isTraceOn()) {
			traceOutput(methodTrace("setSelectedRowsType2") + " DP Handle: " + inDPDataI.getHandle());
		}
		m_pSelectedRows2 = inDPDataI;
	}

	public void setSelectedRows2(final DPDataI inDPDataI) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (inDPDataI == null) {
					return;
				}
				m_pSelectedRows2 = inDPDataI;
				if (isTraceOn()) {
					traceOutput(methodTrace("setSelectedRows2") + " DP Handle: " + inDPDataI.getHandle());
				}

				GuiRowSet rowSet = null;
				try {
					rowSet = m_pSelectedRows2.getDataAsRowSet();
				} catch (GuiDataProviderException e) {
					e.printStackTrace();
					// A provider error returns before clearSelection, so the existing selection
					// stays.
					return;
				}
				int nLineCount = rowSet.getRowCount();
				RowColumnTableLineRange pRowColumnTableLineRange = new RowColumnTableLineRange();
				// The selection is cleared before the empty check, so an empty row set leaves no
				// rows selected.
				clearSelection();
				if (nLineCount <= 0) {
					return;
				}
				int nRowFirst = 0;
				// Lines of the row set are numbered from 1.
				for (int nLine = 1; nLine <= nLineCount; ++nLine) {
					if (getDPLine(nLine, rowSet, pRowColumnTableLineRange) == false) {
						continue;
					}
					// Zero means no range seen yet; the first range's start becomes the current
					// cell in column 1.
					if (nRowFirst == 0) {
						nRowFirst = pRowColumnTableLineRange.m_nRowColFrom;
					}
					// A range end of 0 stands for a single row.
					if (pRowColumnTableLineRange.m_nRowColTo == 0) {
						pRowColumnTableLineRange.m_nRowColTo = pRowColumnTableLineRange.m_nRowColFrom;
					}
					mTable.addRowSelectionInterval(pRowColumnTableLineRange.m_nRowColFrom, pRowColumnTableLineRange.m_nRowColTo);
				} // for
				if (nRowFirst != 0) {
					mTable.setCurrentCell(nRowFirst, 1);
				}
				m_bSendSelectedRows = true;
				killEventTimers();
			}
		});
	}

	public DPDataI getSelectedRows2() {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getSelectedRows2()");
		}

		// Null until a data provider has been supplied through one of the setters.
		if (m_pSelectedRows2 == null) {
			return null;
		}

		safeRunWait(new Runnable() {
			@Override
			public void run() {
				try {
					GuiRowSet rowSet = m_pSelectedRows2.getDataAsRowSet();
					// The provider's row set is refilled in place, so the returned object is the
					// one stored earlier, now carrying the current selection.
					rowSet.clear();
					RowColumnTableLineRange oRowColumnTableLineRange = new RowColumnTableLineRange();
					int[] selection = mTable.getSelectedRows();

					int length = selection.length;
					// The loop advances by the block size, so each block of selected rows becomes
					// one range line; a block starting at row 3 with size 3 is written as 3 to 5.
					for (int i = 0, nStart = 0, nCount = 0; i < length; i += nCount) {
						nStart = selection[i];
						nCount = getSelectionBlockSize(i, selection);

						oRowColumnTableLineRange.m_nRowColFrom = nStart;
						oRowColumnTableLineRange.m_nRowColTo = oRowColumnTableLineRange.m_nRowColFrom + nCount - 1;

						appendDPLine(rowSet, oRowColumnTableLineRange);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return m_pSelectedRows2;
	}

	public void setCurrentCellRowPosColID(final int nRow, final String strColID) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput(methodTrace("setCurrentCellRowPosColID", nRow, strColID));
				}
				int nCol = getColPosFromID(strColID);
				// A negative row or column position is ignored and the current cell stays where it
				// is.
				if ((nRow >= 0) && (nCol >= 0)) {
			 		mTable.setCurrentCell(nRow, nCol);
				}

				killEventTimers();
			}
		});
	}

	private HashMap<Integer, String> m_ColorInfos = new HashMap<Integer, String>();

	public void setColorInfo(int color, String info) {
		if (isTraceOn()) {
			traceOutput(methodTrace("setColorInfo", color, info));
		}
		// A second call with the same color replaces its info.
		m_ColorInfos.put(Integer.valueOf(color), info);
	}

	public void clearColorInfo() {
		if (isTraceOn()) {
			traceOutput(methodTrace("clearColorInfo"));
		}
		m_ColorInfos.clear();
	}

	void getGridStyle(int nStyle, int nStyle2, GridCellStyle style, String cellText, int handleURL, int dropDown) {
		// A null text keeps the value the style already has.
		if (cellText != null) {
			style.setValue(cellText);
		}

		// text color, background color and color index
		switch (nStyle & 0x1f) {
		case 1:
			style.setTextColor(0);
			style.setBackgroundColor(1);
			style.setUserAttribute((byte) 41, 1);
			break;

		case 2:
			style.setTextColor(2);
			style.setBackgroundColor(3);
			style.setUserAttribute((byte) 41, 2);
			break;

		case 3:
			style.setTextColor(4);
			style.setBackgroundColor(5);
			style.setUserAttribute((byte) 41, 3);
			break;

		case 4:
			style.setTextColor(6);
			style.setBackgroundColor(7);
			style.setUserAttribute((byte) 41, 4);
			break;

		case 5:
			style.setTextColor(8);
			style.setBackgroundColor(9);
			style.setUserAttribute((byte) 41, 5);
			break;

		case 6:
			style.setTextColor(10);
			style.setBackgroundColor(11);
			style.setUserAttribute((byte) 41, 6);
			break;

		case 7:
			style.setTextColor(12);
			style.setBackgroundColor(13);
			style.setUserAttribute((byte) 41, 7);
			break;

		case 8:
			style.setTextColor(14);
			style.setBackgroundColor(15);
			style.setUserAttribute((byte) 41, 8);
			break;

		case 9:
			style.setTextColor(0);
			style.setBackgroundColor(17);
			style.setUserAttribute((byte) 41, 9);
			break;

		case 10:
			style.setTextColor(18);
			style.setBackgroundColor(19);
			style.setUserAttribute((byte) 41, 10);
			break;

		case 11:
			style.setTextColor(20);
			style.setBackgroundColor(21);
			style.setUserAttribute((byte) 41, 11);
			break;

		case 12:
			style.setTextColor(22);
			style.setBackgroundColor(23);
			style.setUserAttribute((byte) 41, 12);
			break;

		case 13:
			style.setTextColor(24);
			style.setBackgroundColor(25);
			style.setUserAttribute((byte) 41, 13);
			break;

		case 14:
			style.setTextColor(26);
			style.setBackgroundColor(27);
			style.setUserAttribute((byte) 41, 14);
			break;

		case 15:
			style.setTextColor(28);
			style.setBackgroundColor(29);
			style.setUserAttribute((byte) 41, 15);
			break;

		case 16:
			style.setTextColor(30);
			style.setBackgroundColor(31);
			style.setUserAttribute((byte) 41, 16);
			break;

		case 17:
			style.setTextColor(34);
			style.setBackgroundColor(35);
			style.setUserAttribute((byte) 41, 17);
			break;

		case 18:
			style.setTextColor(34);
			style.setBackgroundColor(35);
			style.setUserAttribute((byte) 41, 18);
			break;

		case 19:
			style.setTextColor(36);
			style.setBackgroundColor(37);
			style.setUserAttribute((byte) 41, 19);
			break;

		case 20:
			style.setTextColor(38);
			style.setBackgroundColor(39);
			style.setUserAttribute((byte) 41, 20);
			break;

		case 21:
			style.setTextColor(40);
			style.setBackgroundColor(41);
			style.setUserAttribute((byte) 41, 21);
			break;

		case 22:
			style.setTextColor(42);
			style.setBackgroundColor(43);
			style.setUserAttribute((byte) 41, 22);
			break;

		case 23:
			style.setTextColor(44);
			style.setBackgroundColor(45);
			style.setUserAttribute((byte) 41, 23);
			break;

		case 24:
			style.setTextColor(46);
			style.setBackgroundColor(47);
			style.setUserAttribute((byte) 41, 24);
			break;
		}

		// Bit 0x200000 makes the cell clickable for clickCell, underlined and read-only.
		if ((nStyle & 0x200000) != 0) {
			style.setUserAttribute((byte) 8, 1);
			style.setFontUnderlined(true);
			style.setReadOnly(true);
		} else if ((nStyle & 0x400000) != 0) {
			style.setUserAttribute((byte) 8, 0);
			style.setFontUnderlined(true);
		}

		// Flags come in pairs: the first bit switches a property on, the second off, and with
		// neither set the style keeps its value. If both are set, the first wins.
		if ((nStyle & 0x20) != 0) {
			style.setFontBold(true);
		} else if ((nStyle & 0x40) != 0) {
			style.setFontBold(false);
		}

		if ((nStyle & 0x80) != 0) {
			style.setFontItalic(true);
		} else if ((nStyle & 0x100) != 0) {
			style.setFontItalic(false);
		}

		if ((nStyle & 0x200) != 0) {
			style.setFontUnderlined(true);
		} else if ((nStyle & 0x400) != 0) {
			style.setFontUnderlined(false);
		}

		// cell alignment
		switch (nStyle & 0x7800) {
		case 2048:
			style.setVerticalAlignment(1);
			style.setHorizontalAlignment(2);
			break;
		case 4096:
			style.setVerticalAlignment(1);
			style.setHorizontalAlignment(0);
			break;
		case 6144:
			style.setVerticalAlignment(1);
			style.setHorizontalAlignment(4);
			break;
		case 8192:
			style.setVerticalAlignment(0);
			style.setHorizontalAlignment(2);
			break;
		case 10240:
			style.setVerticalAlignment(0);
			style.setHorizontalAlignment(0);
			break;
		case 12288:
			style.setVerticalAlignment(0);
			style.setHorizontalAlignment(4);
			break;
		case 14336:
			style.setVerticalAlignment(3);
			style.setHorizontalAlignment(2);
			break;
		case 16384:
			style.setVerticalAlignment(3);
			style.setHorizontalAlignment(0);
			break;
		case 18432:
			style.setVerticalAlignment(3);
			style.setHorizontalAlignment(4);
			break;
		}

		if ((nStyle & 0x8000) > 0) {
			style.setFontSymbol(true);
		} else if ((nStyle & 0x10000) > 0) {
			style.setFontSymbol(false);
		}

		// checkbox cells
		switch (nStyle & 0x60000) {
		case 131072:
			style.setControl((byte) 18);
			style.setValue(0);
			style.setHorizontalAlignment(0);
			break;
		case 262144:
			style.setControl((byte) 18);
			style.setValue(1);
			style.setHorizontalAlignment(0);
			break;
		case 393216:
			style.setControl((byte) 10);
			style.setValue("");
			break;
		};

		// radio button cells
		switch (nStyle & 0x1800000) {
		case 8388608:
			style.setControl((byte) 33);
			style.setValue(-1);
			style.setFontUnderlined(false);
			break;
		case 16777216:
			style.setControl((byte) 33);
			style.setValue(0);
			style.setFontUnderlined(false);
			break;
		case 25165824:
			style.setControl((byte) 10);
			break;
		}

		if ((nStyle & 0x80000) != 0) {
			style.setEnabled(true);
			// This block runs after the 0x200000 check, so enabling a cell does not undo the
			// read-only state that a clickable cell received there.
			if ((nStyle & 0x200000) == 0) {
				style.setReadOnly(false);
			}
		} else if ((nStyle & 0x100000) != 0) {
			style.setEnabled(false);
			style.setReadOnly(true);
		}

		if ((nStyle & 0x2000000) != 0) {
			style.setUserAttribute((byte) 37, 1);
		} else if ((nStyle & 0x4000000) != 0) {
			style.setUserAttribute((byte) 37, 0);
		}

		// button cells
		if ((nStyle & 0x20000000) != 0) {
			style.setControl((byte) 40);
			// The flag is only ever set here, never cleared.
			m_bButtonsInGrid = true;
		} else if ((nStyle & 0x40000000) != 0) {
			style.setControl((byte) 10);
		}

		// hidden cell borders
		if ((nStyle2 & 0x10000) != 0) {
			style.setBorderVisible(3, false);
		}
		if ((nStyle2 & 0x20000) != 0) {
			style.setBorderVisible(4, false);
		}
		if ((nStyle2 & 0x40000) != 0) {
			style.setBorderVisible(1, false);
		}
		if ((nStyle2 & 0x80000) != 0) {
			style.setBorderVisible(3, false);
		}

		// Only positive handles are stored; zero or less keeps any previous attribute 39.
		if (handleURL > 0) {
			style.setUserAttribute((byte) 39, handleURL);
		}

		// A positive value is a key into mDropDownItems, a negative value resets the control, and
		// zero leaves it unchanged.
		if (dropDown > 0) {
			style.setControl((byte) 42);
			style.setUserAttribute((byte) 53, mDropDownItems.get(dropDown));
		} else if (dropDown < 0) {
			style.setControl((byte) 10);
		}
	}

	private SapToolBar mToolBar;
}
