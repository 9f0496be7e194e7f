package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.CellTableLine;
import com.sap.components.controls.advancedGrid.data.CellTableLine2;
import com.sap.components.controls.advancedGrid.data.ColID;
import com.sap.components.controls.advancedGrid.data.ColIDToPosTableLine;
import com.sap.components.controls.advancedGrid.data.DataTableLine;
import com.sap.components.controls.advancedGrid.data.DropDownItem;
import com.sap.components.controls.advancedGrid.data.ErrorCell;
import com.sap.components.controls.advancedGrid.data.HyperLink2;
import com.sap.components.controls.advancedGrid.data.InfoTableLine;
import com.sap.components.controls.advancedGrid.data.ModifiedCellsLine;
import com.sap.components.controls.advancedGrid.data.RowColID;
import com.sap.components.controls.advancedGrid.data.RowColumnTableLine;
import com.sap.components.controls.advancedGrid.data.RowColumnTableLineRange;
import com.sap.components.controls.advancedGrid.data.RowID;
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
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.util.Arrays;
import javax.swing.JPanel;

public class SapGrid extends JPanel
	implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI, SapToolBarListener, GuiScriptServiceUserI,
			   SapContextMenuListener, GuiGenericPropertiesI, ActionListener,
			   AdjustmentListener, GridCellListener, GridColumnListener,
			   GridStyleFilter, GuiDumpStateI, GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI,
			   GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI, GuiHostComponentServiceConsumerI,
			   PersonasScriptCallbackI{

	/**
	 * Instance number used in trace output
	 */
	private int mID = ++mIDUnique;

	boolean localOperationLock;

	// ### DATAPROVIDER REQUEST FUNCTIONS ###

	void appendDPLine(GuiRowSet rowSet, RowColumnTableLine dataLine, boolean isRow) {
		try {
			// The lock is set before the row set changes and cleared in finally, so an exception
			// cannot leave it set.
			setLocalOperationLock(true);
			rowSet.appendRow();
			// Rows split the combined key after 23 characters and columns after 30, e.g. a
			// 33-character column key gives a 30-character name and a 3-character level; a shorter
			// key throws here and leaves the row appended but unfilled.
			rowSet.setColumnValue(1, dataLine.mStrRowCol.substring(0, isRow ? 23 : 30));
			rowSet.setColumnValue(2, dataLine.mStrRowCol.substring(isRow ? 23 : 30));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	void appendDPLine(GuiRowSet rowSet, ColID oColID) {
		try {
			setLocalOperationLock(true);
			rowSet.appendRow();
			rowSet.setColumnValue(1, oColID.m_nColID);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	void appendDPLine(GuiRowSet rowSet, ColIDToPosTableLine colIDToPosTableLine) {
		try {
			setLocalOperationLock(true);
			rowSet.appendRow();
			// m_strColID must hold at least 33 characters: a 30-character name followed by a
			// 3-character level.
			rowSet.setColumnValue(1, new String( colIDToPosTableLine.m_strColID, 0, 30 ));
			rowSet.setColumnValue(2, new String( colIDToPosTableLine.m_strColID, 30, 3 ));
			rowSet.setColumnValue(3, colIDToPosTableLine.m_nColPos);
			rowSet.setColumnValue(4, colIDToPosTableLine.m_nOutputLength);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	void insertDPLine(int index, GuiRowSet rowSet, RowID oRowID) {
		try {
			setLocalOperationLock(true);
			rowSet.setIndex(index);
			rowSet.newRow();
			// The lock is a plain flag, not a counter: writeDPLine clears it on return although
			// this method set it first.
			writeDPLine(rowSet, oRowID);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	void appendDPLine(GuiRowSet rowSet, RowID oRowID)
	{
		try {
			rowSet.appendRow();
			writeDPLine(rowSet, oRowID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void writeDPLine(GuiRowSet rowSet, RowID oRowID) {
		try {
			setLocalOperationLock(true);
			rowSet.setColumnValue(1, oRowID.m_nRowID);
			rowSet.setColumnValue(2, oRowID.m_nRowIDSub);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	void appendDPLine(GuiRowSet rowSet, ModifiedCellsLine mcLine)
	{
		try {
			setLocalOperationLock(true);
			rowSet.appendRow();
			rowSet.setColumnValue(1, mcLine.m_oRowColID.m_oRowID.m_nRowID);
			rowSet.setColumnValue(2, mcLine.m_oRowColID.m_oRowID.m_nRowIDSub);
			rowSet.setColumnValue(3, mcLine.m_oRowColID.m_oColID.m_nColID);
			// A null value array throws here, leaving the appended row partly filled.
			rowSet.setColumnValue(4, new String(mcLine.m_strValue));
			rowSet.setColumnValue(5, mcLine.m_nStyle);
			rowSet.setColumnValue(6, mcLine.m_nStyle2);
			rowSet.setColumnValue(7, mcLine.m_nStyle3);
			rowSet.setColumnValue(8, mcLine.m_nStyle4);
			rowSet.setColumnValue(9, mcLine.m_nMaxLength);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	void appendDPLine(GuiRowSet rowSet, RowColumnTableLineRange dataLine) {
		try {
			setLocalOperationLock(true);
			rowSet.appendRow();
			rowSet.setColumnValue(1, dataLine.m_nRowColFrom);
			rowSet.setColumnValue(2, dataLine.m_nRowColTo);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, RowID oRowID) {
		// An exception from setIndex here is outside the try and reaches the caller instead of
		// returning false.
		rowSet.setIndex( index );
		try {
			// A null or non-Integer column throws, and false is returned; fields already assigned
			// keep their new values.
			oRowID.m_nRowID = (Integer)rowSet.getColumnItem(1);
			oRowID.m_nRowIDSub = (Integer)rowSet.getColumnItem(2);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, DropDownItem dropDownItem) {
		rowSet.setIndex( index );
		try {
			dropDownItem.m_nHandle = (Integer)rowSet.getColumnItem(1);
			dropDownItem.m_strText = (String)rowSet.getColumnItem(2);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, RowColumnTableLineRange dataLine) {
		rowSet.setIndex( index );
		try {
			dataLine.m_nRowColFrom = (Integer)rowSet.getColumnItem(1);
			dataLine.m_nRowColTo = (Integer)rowSet.getColumnItem(2);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, ColID oColID) {
		rowSet.setIndex( index );
		try {
			oColID.m_nColID = (Integer)rowSet.getColumnItem(1);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, HyperLink2 dataLine) {
		rowSet.setIndex( index );
		try {
			dataLine.m_nHandle = ((Integer)rowSet.getColumnItem(1)).intValue();
			// A null URL throws here, and the line is rejected with m_nHandle already set.
			dataLine.m_strURL = ((String)rowSet.getColumnItem(2)).toCharArray();
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	boolean getDPLine(int index, GuiRowSet rowSet, ErrorCell dataLine) {
		rowSet.setIndex( index );
		try {
			int rowID = ((Integer)rowSet.getColumnItem(1)).intValue();
			int rowIDSub = ((Integer)rowSet.getColumnItem(2)).intValue();
			int colID = ((Integer)rowSet.getColumnItem(3)).intValue();
			// Each call replaces m_oRowColID with new objects, so earlier references to it are not
			// updated.
			dataLine.m_oRowColID = new RowColID(new RowID(rowID, rowIDSub), new ColID(colID));
			dataLine.m_nType = ((Integer)rowSet.getColumnItem(4)).intValue();
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, RowColumnTableLine dataLine, boolean isRow) {
		try {
			rowSet.setIndex(index);
			String col1 = (String)rowSet.getColumnItem(1);
			String col2 = (String)rowSet.getColumnItem(2);
			// Rebuilds the 33-character key that appendDPLine splits, so the offsets 23 and 30
			// must match there; unused places stay blank, e.g. "AB" and "1" as a column key give
			// "AB", 28 blanks, then "1", then two blanks.
			char[] strRowColID = new char[33];
			Arrays.fill( strRowColID, ' ');
			col1.getChars( 0, col1.length(), strRowColID, 0);
			// A second part longer than the space after its offset throws and the method returns
			// false; an over-long first part is partly overwritten here.
			col2.getChars( 0, col2.length(), strRowColID, isRow ? 23 : 30);
			dataLine.mStrRowCol = new String(strRowColID);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, InfoTableLine infoTableLine) {
		try {
			rowSet.setIndex(index);
			int infoTableColumnCount = rowSet.getColumnCount();
			String colFieldName = (String)rowSet.getColumnItem(1);
			String colHierLevel = (String)rowSet.getColumnItem(2);
			char[] strColID = new char[33];
			Arrays.fill( strColID, ' ');
			colFieldName.getChars( 0, colFieldName.length(), strColID, 0 );
			colHierLevel.getChars( 0, colHierLevel.length(), strColID, 30 );
			infoTableLine.mStrColID = new String(strColID);
			infoTableLine.m_nCol = ((Integer)rowSet.getColumnItem(3)).intValue();
			infoTableLine.m_strColText = (String)rowSet.getColumnItem(4);
			infoTableLine.m_nOutputLength = ((Integer)rowSet.getColumnItem(5)).intValue();
			String theValue = (String)rowSet.getColumnItem(6);
			if (theValue!= null && theValue.length() > 0) {
				// Only the first character is kept; null or empty gives 0.
				infoTableLine.m_nMerge = theValue.charAt(0);
			} else {
				infoTableLine.m_nMerge = 0;
			}
			infoTableLine.m_nStyle = ((Integer)rowSet.getColumnItem(7)).intValue();
			infoTableLine.m_nColStyle = ((Integer)rowSet.getColumnItem(8)).intValue();
			infoTableLine.m_strToolTipText = (String)rowSet.getColumnItem(9);
			infoTableLine.m_hDragDrop = ((Integer)rowSet.getColumnItem(10)).intValue();
			infoTableLine.m_nLevel = ((Integer)rowSet.getColumnItem(11)).intValue();
			infoTableLine.m_nStyle2 = ((Integer)rowSet.getColumnItem(12)).intValue();
			// Fewer than 23 columns fills only the first twelve fields, and the rest keep their
			// previous values. Exactly 24 columns reads up to column 23 only.
			if (infoTableColumnCount >= 23) {
				theValue = (String)rowSet.getColumnItem(13);
				if (theValue!= null && theValue.length() > 0) {
					infoTableLine.m_chType = theValue.charAt(0);
				} else {
					infoTableLine.m_chType = 0;
				}
				infoTableLine.m_nMaxLength = ((Integer)rowSet.getColumnItem(14)).intValue();
				infoTableLine.m_strColText2 = (String)rowSet.getColumnItem(15);
				infoTableLine.m_strColText3 = (String)rowSet.getColumnItem(16);
				infoTableLine.m_strColText4 = (String)rowSet.getColumnItem(17);
				infoTableLine.m_nColID = ((Integer)rowSet.getColumnItem(18)).intValue();
				infoTableLine.m_nStyle3 = ((Integer)rowSet.getColumnItem(19)).intValue();
				infoTableLine.m_nStyle4 = ((Integer)rowSet.getColumnItem(20)).intValue();
				infoTableLine.m_nStyleHeader = ((Integer)rowSet.getColumnItem(21)).intValue();
				infoTableLine.m_nHandleURL = ((Integer)rowSet.getColumnItem(22)).intValue();
				infoTableLine.m_nHDropDown = ((Integer)rowSet.getColumnItem(23)).intValue();
				if (infoTableColumnCount >= 25) {
					Object colValue = (Object)rowSet.getColumnItem(24);
					// Null in these columns counts as 0, unlike the columns above, where null
					// throws and the line is rejected.
					infoTableLine.m_nMergeHeaderHoriz = colValue != null ? ((Integer)colValue).intValue() : 0;
					colValue = (Object)rowSet.getColumnItem(25);
					infoTableLine.m_nWidthRelative = colValue != null ? ((Integer)colValue).intValue() : 0;
				}
				if (infoTableColumnCount >= 26) {
					infoTableLine.m_strToolTipTextLong = (String)rowSet.getColumnItem(26);
				}
			}
			return true;
		}
		catch (Exception e) {
		}
		return false;
	}

	boolean getDPLine(int index, GuiRowSet rowSet, CellTableLine cellTableLine) {
		rowSet.setIndex(index);
		try {
			String colFieldName = (String)rowSet.getColumnItem(1);
			String colHierLevel = (String)rowSet.getColumnItem(2);
			String rowType		= (String)rowSet.getColumnItem(3);
			String rowIndex		= (String)rowSet.getColumnItem(4);

			char[] rowColID = new char[33];
			Arrays.fill( rowColID, ' ');
			colFieldName.getChars( 0, colFieldName.length(), rowColID, 0);
			colHierLevel.getChars( 0, colHierLevel.length(), rowColID, 30);
			cellTableLine.mStrCol = new String(rowColID);

			// The buffer is reused for the row key; the blanks must be refilled, or characters
			// from the column key would remain.
			Arrays.fill( rowColID, ' ');
			rowType.getChars( 0, rowType.length(), rowColID, 0);
			// Row keys put the index at 23, the same split appendDPLine uses for rows.
			rowIndex.getChars( 0, rowIndex.length(), rowColID, 23);
			cellTableLine.mStrRow = new String(rowColID);

			cellTableLine.mStrValue = (String)rowSet.getColumnItem(5);

			return true;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, CellTableLine2 oCellTableLine2) {
		rowSet.setIndex( index );
		try {
			oCellTableLine2.m_nRowFrom = ((Integer)rowSet.getColumnItem(1)).intValue();
			oCellTableLine2.m_nRowTo = ((Integer)rowSet.getColumnItem(2)).intValue();
			// Fields set before a failure stay set even though false is returned.
			oCellTableLine2.m_strCol = ((String)rowSet.getColumnItem(3)).toCharArray();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	boolean getDPLine(int index, GuiRowSet rowSet, ModifiedCellsLine mCLine) {
		try {
			rowSet.setIndex(index);
			int rowID = ((Integer)rowSet.getColumnItem(1)).intValue();
			int rowIDSub = ((Integer)rowSet.getColumnItem(2)).intValue();
			int colID = ((Integer)rowSet.getColumnItem(3)).intValue();
			mCLine.m_oRowColID = new RowColID(new RowID(rowID, rowIDSub), new ColID(colID));
			mCLine.m_strValue = ((String)rowSet.getColumnItem(4)).toCharArray();
			mCLine.m_nStyle = ((Integer)rowSet.getColumnItem(5)).intValue();
			mCLine.m_nStyle2 = ((Integer)rowSet.getColumnItem(6)).intValue();
			mCLine.m_nStyle3 = ((Integer)rowSet.getColumnItem(7)).intValue();
			mCLine.m_nStyle4 = ((Integer)rowSet.getColumnItem(8)).intValue();
			mCLine.m_nMaxLength = ((Integer)rowSet.getColumnItem(9)).intValue();
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, RowColID dataLine) {
		rowSet.setIndex(index);
		try {
			dataLine.m_oRowID.m_nRowID = ((Integer)rowSet.getColumnItem(1)).intValue();
			dataLine.m_oRowID.m_nRowIDSub = ((Integer)rowSet.getColumnItem(2)).intValue();
			dataLine.m_oColID.m_nColID = ((Integer)rowSet.getColumnItem(3)).intValue();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	boolean getDPLine(int index, GuiRowSet rowSet, DataTableLine dataLine) {
		try {
			rowSet.setIndex(index);
			int colCount = rowSet.getColumnCount();
			dataLine.m_nCol = ((Integer)rowSet.getColumnItem(1)).intValue();
			dataLine.m_nRow = ((Integer)rowSet.getColumnItem(2)).intValue();
			dataLine.m_nStyle = ((Integer)rowSet.getColumnItem(3)).intValue();
			dataLine.m_strValue = ((String)rowSet.getColumnItem(4)).toCharArray();
			dataLine.m_hDragDrop = ((Integer)rowSet.getColumnItem(5)).intValue();
			dataLine.m_nStyle2 = ((Integer)rowSet.getColumnItem(6)).intValue();
			// With fewer than 17 columns, only columns 1 to 6 are read and the other fields keep
			// their previous values.
			if (colCount >= 17)  { // the extended row layout has at least 17 columns
				dataLine.m_nStyle3 = ((Integer)rowSet.getColumnItem(7)).intValue();
				dataLine.m_nMergeHoriz = ((Integer)rowSet.getColumnItem(8)).intValue();
				dataLine.m_nMergeVert = ((Integer)rowSet.getColumnItem(9)).intValue();
				String chTypeStr = (String)rowSet.getColumnItem(10);
				// A null type string throws here, so the whole line is rejected, while an empty
				// one gives 0.
				dataLine.m_chType = (chTypeStr.length() > 0) ? chTypeStr.charAt(0) : (char)0;
				dataLine.m_nMaxLength = ((Integer)rowSet.getColumnItem(11)).intValue();
				dataLine.m_nStyle4 = ((Integer)rowSet.getColumnItem(12)).intValue();
				// Writes into the existing nested ID objects, so m_oRowColID and its parts must
				// not be null. The ErrorCell and ModifiedCellsLine readers create new ID objects
				// instead.
				dataLine.m_oRowColID.m_oRowID.m_nRowID = ((Integer)rowSet.getColumnItem(13)).intValue();
				dataLine.m_oRowColID.m_oRowID.m_nRowIDSub = ((Integer)rowSet.getColumnItem(14)).intValue();
				dataLine.m_oRowColID.m_oColID.m_nColID = ((Integer)rowSet.getColumnItem(15)).intValue();
				dataLine.m_nHandleURL = ((Integer)rowSet.getColumnItem(16)).intValue();
				dataLine.m_nHDropDown = ((Integer)rowSet.getColumnItem(17)).intValue();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// ### END REQUEST FUNCTIONS ###

	void setLocalOperationLock(boolean value) {
		localOperationLock = value;
	}

	/**
	 * Returns true if a local operation is running
	 * @return true while a local operation is running
	 */
	boolean isLocalOperationLock() {
		return localOperationLock;
	}

	/**
	 * Despite the name, text is kept at the start and blanks go at the end, e.g. "AB" with length
	 * 4 gives "AB  ", and "ABCDE" with length 3 gives "ABC". A null string or negative length
	 * throws.
	 */
	String padStringLeft(String str, int targetLength) {
            // An exact match returns the same string without copying.
            if (str.length() == targetLength) {
                return str;
            }
            char[] newChars = new char[targetLength];
            int length = Math.min(str.length(), targetLength);
            str.getChars(0, length, newChars, 0);
            if (length < targetLength) {
                Arrays.fill(newChars, length, targetLength, ' ');
            }
            return new String(newChars);
	}

	/**
     * Sets the pointer to the dataprovider of DeltaTableModified
     */
    public void setDeltaTableModified(final DPDataI inDeltaTableModifiedDP) {
    	// The work is deferred through safeRunLater rather than done on the calling thread; the
    	// parameter is final so the Runnable can use it.
    	safeRunLater( new Runnable() {

			public void run() {
				if (isTraceOn()) {
					// The handle is read only when tracing is on, so a null provider fails here
					// only with trace output enabled.
					traceOutput( "SapGrid["+mID+"].setDeltaTableModified() Handle ID="+inDeltaTableModifiedDP.getHandle());
				}
				internalSetDeltaTable(inDeltaTableModifiedDP, true);
			}

    	});
    }

}
