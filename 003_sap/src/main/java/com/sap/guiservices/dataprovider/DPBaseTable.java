package com.sap.guiservices.dataprovider;

import com.sap.platin.r3.dataprovider.GuiApiTableI;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Table with row handles. Each DPBaseRow holds an administrative slot; mAdm2IndUse[slot] is
 * {1-based physical index, or 0 when invalid; use count}. mIndex2Adm maps live indices to slots,
 * and mReUse lists freed slots.
 */
public class DPBaseTable extends DPTableBase implements DPTableI {
	
	/**
	 * Row administration data
	 */
	private int mMaxRowAdm = -1;
	private Vector<Integer[]> mAdm2IndUse = new Vector<Integer[]>();
	private Hashtable<Integer, Integer> mIndex2Adm = new Hashtable<Integer, Integer>();
	private Vector<Integer> mReUse = new Vector<Integer>();
	

	/**
	 * Cached column objects
	 */
	private DPColumnI[] mColumns;

	
	/**
	 * Information concerning "generic" columns, hold as protected members
	 * to be able to have access in derived classes.
	 */
	protected boolean mGeneric = false;
	
	
	/**
	 * Generic information hashtable
	 */
	private Hashtable<Integer, LogicalLine> mGenericInfo;
	/**
	 * Generic layout: number of logical rows, and the highest logical row already scanned into
	 * mGenericInfo (0 before the first scan).
	 */
	private int mLogicalRowCount = 0;
	private int mLogicalMaxRow = 0;
	

	/**
	 * Constructor
	 */
	public DPBaseTable(GuiApiTableI guiTable) {
		super(guiTable);
		
		// determine, if mColumns is "generic"
		if(	mColumnCount == 3
			&& mColumnInfo[0].getType() == Integer.TYPE
   			&& mColumnInfo[1].getType() == Integer.TYPE
   			&& mColumnInfo[2].getType() == String.class)
		{
			// only columns with exact this type will be regarded as generic
			mGeneric = true;
	
			// calculate logical row count
			try {
				// Generic tables hold one cell per physical row as (logical row, logical column,
				// text). Column 1 of the last physical row is the logical row count; if it cannot
				// be read, the table is not treated as generic.
				mLogicalRowCount = (Integer)mGuiTable.getCellValue(mRowCount, 1);
			} catch (Exception e) {
				mGeneric = false;
			}
		}
		
		if(T.race("DPTAB")) T.race("DPTAB", "new DPBaseTable");
		
	}
	

	/*
	 * Rows
	 */ 
	
	public DPRowI getRow(int index) {
		// given an index on the column, find the row with this index
		if((index >= 1) && (index <= mRowCount)) {
			// A slot already exists for this index. Its use count is raised and a new handle
			// shares it, because each handle decrements the count once when finalized.
			Integer lRowAdm = mIndex2Adm.get(new Integer(index));
			if(lRowAdm != null) {
				int lAdm = lRowAdm.intValue();
				// Return with incremented use count
				Integer[] lIndUse = mAdm2IndUse.elementAt(lAdm);
				lIndUse[1] = new Integer(lIndUse[1].intValue() + 1);
				mAdm2IndUse.setElementAt(lIndUse, lAdm);
				return new DPBaseRow(this, lAdm);
			}
			else {
				// Has not yet been accessed, as a DPRow
				return makeRow(index);
			}
		}
		else {
			return null;
		}
	}
	
	
	public int getRowIndex(DPRowI row) throws DPTableException {
		// given a row "get" the index of this row on the column
		if(row.getTable() != this) {
			// Code 3 marks a row that belongs to another table.
			throw new DPTableException(3);
		}
		int lAdm = ((DPBaseRow)row).getAdm();
		// Find index in mAdm2IndUse
		if(mAdm2IndUse.size() < lAdm) {
			return -1;
		}
		// An index is reported only while the slot is live; invalidated slots hold index 0 and
		// give -1.
		Integer[] lIndUse = mAdm2IndUse.elementAt(lAdm);
		// The following does not change the use count
		if((lIndUse[0].intValue() >= 1) && (lIndUse[1].intValue() > 0)) {
			return lIndUse[0].intValue();
		}
		return -1;
	}
	
	
	public DPRowI newRow(int index) {
		try {
			// createRow may return a different index than requested; the row handle is built on
			// the returned one.
			index = createRow(index);
		} catch (IOException e) {
			return null;
		}
		return makeRow(index); 
	}

	
	public void copyRowContents(DPRowI fromRow, DPRowI toRow) throws IOException, DPTableException {
		if((toRow.getTable() != this) || (fromRow.getTable() != this)) {  
			throw new DPTableException(3);
		}
		// The following does not change the use counts
		copyRowContents(mAdm2IndUse.elementAt(((DPBaseRow)fromRow).getAdm())[0].intValue(), mAdm2IndUse.elementAt(((DPBaseRow)toRow).getAdm())[0].intValue());
	}
	

	/*
	 * Columns 
	 */

	public DPColumnI getColumn(int index) {
		if((index >= 1) && (index <= mColumnCount)) {
			// column objects are created lazily
			if(mColumns == null) {
				// Column objects are created on first request and cached, so repeated calls return
				// the same instance.
				mColumns = new DPColumnI[mColumnCount];
			}
			if(mColumns[index - 1] != null)  { 
				return mColumns[index - 1];
			}
			else {
				DPBaseColumn lColumn = new DPBaseColumn(this, mColumnInfo[index - 1]);
				mColumns[index - 1] = lColumn;
				return lColumn;
			}
		}
		else {
			return null;
		}
	}

	public DPColumnI getColumn(String columnName) {
		return getColumn(this.getColumnIndex(columnName));
	}
	

	/*
	 * Range
	 */

	public DPTableI getRange(int rowFrom, int rowTo) {
		return getRange(rowFrom, rowTo, 1, mColumnCount);
	}

	public DPTableI getRange(int rowFrom, int rowTo, int columnFrom, int columnTo) {
		try {
			// DPRange rejects illegal coordinates with DPTableException, reported here as null.
			return new DPRange(this, rowFrom, rowTo, columnFrom, columnTo);
		} catch (DPTableException e) {
			return null;
		}
	}

	public Object[][] getRangeAsArray(int rowFrom, int rowTo, int columnFrom, int columnTo) {
		if(!legalCoordinates(rowFrom, rowTo, columnFrom, columnTo)) {
			return null;
		}
		// Bounds are inclusive: rows 3..5 give 3 array rows.
		int lRows = rowTo - rowFrom + 1;
		int lCols = columnTo - columnFrom + 1;
		Object[][] lObj = new Object[lRows][lCols];
		for(int i=rowFrom; i<=rowTo; i++) {  
			for(int j=columnFrom; j<=columnTo; j++) {  
				lObj[i - rowFrom][j - columnFrom] = getCellValue(i, j);
			}
		}
		return lObj;
	}

	public Object[][] getRangeAsArray(int rowFrom, int rowTo) {
		return getRangeAsArray(rowFrom, rowTo, 1, mColumnCount);
	}
	
	
	/*
	 * Generic columns
	 */
	
	public boolean isGeneric() {
		return mGeneric;
	}
	
	public String[][] fetchGrid(int fromLogRow, int maxLogRows, int fromLogColumn, int maxLogColumns)
		throws DPTableException
	{
		if(!mGeneric) {
			// Code 1 marks a table that is not, or is no longer, generic.
			throw(new DPTableException(1));
		}
		
		// simple coordinate hits
		if(		(fromLogRow > mLogicalRowCount)
				|| (fromLogRow <= 0)
				|| (fromLogColumn <= 0)
				|| (maxLogRows <= 0)
				|| (maxLogColumns <= 0) )
		{
			// A start beyond the last logical row or non-positive sizes give null.
			return null;
		}
		
		// calculate real max rows
		if(maxLogRows <= (mLogicalRowCount - fromLogRow + 1)) {
			maxLogRows = maxLogRows;
		}
		else {
			// Clamp to the last logical row: 10 logical rows, start 8, max 5 gives 3 rows.
			maxLogRows = mLogicalRowCount - fromLogRow + 1;
		}
		
		// Inclusive last logical row and column of the requested window.
		int lToLogRow = fromLogRow + maxLogRows - 1;
		int lToLogCol = fromLogColumn + maxLogColumns - 1;
		
		// maybe return an array with correct dimensions
		String[][] lArray = new String[maxLogRows][maxLogColumns];

		// make generic information
		if(mGenericInfo == null) {
			mGenericInfo = new Hashtable<Integer, LogicalLine>();
		}

		// The index scan is incremental. mGenericInfo caches, per logical row, its first physical
		// line and line count, and scanning resumes right after the highest cached logical row.
		int lStartRow = 1;
		if(mLogicalMaxRow != 0) {
			LogicalLine lMaxLogLine = mGenericInfo.get(new Integer(mLogicalMaxRow));
			lStartRow = lMaxLogLine.mOriginalLine + lMaxLogLine.mColumnCount;
		}
		
		// remember x/y for fast look-up
		int lOldLogRow = mLogicalMaxRow;
		LogicalLine lLogLine = null;
		int lLogRow = 0;
		int lOldLogCol = 0;
		int lLogCol = 0;
		
		// First pass: build LogicalLine entries up to lToLogRow, stopping at the first physical
		// row beyond it.
		MAIN: for(int i=lStartRow; i<=mRowCount; i++) {
			if((lLogRow = ((Integer)getCellValue(i, 1)).intValue()) != lOldLogRow) {
				
				// Check logic of indexation
				if(lLogRow < lOldLogRow) {
					// mixed up indices
					mGeneric = false;
					// Logical row numbers must not decrease; otherwise the table stops being
					// generic for good.
					throw(new DPTableException(1));
				}
				
				// new row
				if(lLogLine != null) {
					mGenericInfo.put(new Integer(lOldLogRow), lLogLine);
					mLogicalMaxRow = lOldLogRow;
				}
				// and lines without generic info, therefore not held in generic info
				for(int lr=(lOldLogRow + 1); lr < lLogRow; lr++) {
					// Logical rows with no physical lines get an empty entry that points at the
					// next physical line.
					mGenericInfo.put(new Integer(lr), new LogicalLine(0,0,i));
					mLogicalMaxRow = lr;
				}
				// in case coordinates are out of bound
				if(lLogRow > lToLogRow) {
					lLogLine = null;
					break MAIN;
				}
				lLogLine = new LogicalLine(((Integer)getCellValue(i, 2)).intValue(), 0, i);
				lOldLogRow = lLogRow;
				lOldLogCol = 0;
			}
			lLogCol = ((Integer)getCellValue(i, 2)).intValue();
			// Logical columns must strictly increase within one logical row.
			if(lLogCol <= lOldLogCol) {
				// mixed up indices
				mGeneric = false;
				throw(new DPTableException(1));
			}
			if(lLogLine != null) {
				lLogLine.mColumnCount++;
			}	
		}
		
		// if last line
		if(lLogLine != null) {
			// Reached when the scan runs off the table end; mLogicalMaxRow is not advanced, so
			// this row is scanned again on the next call.
			mGenericInfo.put(new Integer(lOldLogRow), lLogLine);
		}
		
		
		// read contents
		
		LogicalLine lFromLogLine = mGenericInfo.get(new Integer(fromLogRow));
		LogicalLine lToLogLine = mGenericInfo.get(new Integer(lToLogRow));

		lOldLogRow = fromLogRow;
		int lMaxLogCols = 0;
		lOldLogCol = fromLogColumn - 1;
		
		// Second pass: physical lines from the first requested logical row through the last line
		// of the last one.
		for(int i=lFromLogLine.mOriginalLine; i<(lToLogLine.mOriginalLine + lToLogLine.mColumnCount); i++) {
			lLogRow = ((Integer)getCellValue(i, 1)).intValue();
			lLogCol = ((Integer)getCellValue(i, 2)).intValue();
			
			if(lLogRow != lOldLogRow) {
				// new row encountered
				// fill last with trailing empty strings
				for(int lc=(lOldLogCol + 1); lc<=lToLogCol; lc++) {
					// Gaps inside the window become "", so only columns past the widest data
					// column can stay null before trimming.
					lArray[lOldLogRow - fromLogRow][lc - fromLogColumn] = "";	
				}
				// void rows between
				for(int lr=(lOldLogRow + 1); lr < lLogRow; lr++) {
					for(int j=0; j<maxLogColumns; j++) {
						lArray[lr - fromLogRow][j] = "";	
					}
				}
				// fill up to next row
				lOldLogRow = lLogRow;
				lOldLogCol = fromLogColumn - 1;
			}
			// Columns left of the window are skipped; a column right of it forces full width.
			if(lLogCol < fromLogColumn) {
				// still left out of array
				continue;
			}
			if((lLogCol - fromLogColumn) < maxLogColumns) {
				// fill up to the left
				for(int lc=(lOldLogCol + 1); lc<lLogCol; lc++) {
					lArray[lLogRow - fromLogRow][lc - fromLogColumn] = "";	
				}
				// set value
				final Object lObj = getCellValue(i, 3);
				lArray[lLogRow - fromLogRow][lLogCol - fromLogColumn]
				       = (String)lObj;
				lOldLogCol = lLogCol;
				// remember maximum columns
				if((lLogCol - fromLogColumn + 1) > lMaxLogCols) {
					// Widest window column that actually holds data.
					lMaxLogCols = lLogCol - fromLogColumn + 1;
				}
			}
			else {
				// out of array
				lMaxLogCols = maxLogColumns;
				continue;
			}
		}
		// fill up last row to the right
		for(int lc=(lOldLogCol + 1); lc<=lToLogCol; lc++) {
			lArray[lLogRow - fromLogRow][lc - fromLogColumn] = "";	
		}
		// Fill up rows to the bottom with empty strings
		for(int lr=(lLogRow + 1); lr<=lToLogRow; lr++) {
			for(int j=0; j<maxLogColumns; j++) {
				lArray[lr - fromLogRow][j] = "";	
			}
		}
		
		// No cell inside the window gives null. Otherwise the width is trimmed: asking 5 columns
		// from column 1 when data reaches column 3 gives width 3.
		if(lMaxLogCols == 0) {
			return null;
		}
		else if(lMaxLogCols < maxLogColumns) {
			// reduce width of array
			String[][] lArray2 = new String[maxLogRows][lMaxLogCols];
			for(int i=0; i<maxLogRows; i++) {
				System.arraycopy(lArray[i], 0, lArray2[i], 0, lMaxLogCols);
			}
			return lArray2;
		}
		else {
			return lArray;
		}
	}
	
	public void appendGrid(String[][] grid) throws DPTableException {
		if(!mGeneric) {
			throw(new DPTableException(1));
		}
		int lRowCount = mRowCount;
		// New logical rows continue numbering after column 1 of the last physical row.
		int lLogRow = ((Integer)getCellValue(mRowCount, 1)).intValue();
		try {
			for(int i=0; i<grid.length; i++) {
				++lLogRow;
				for(int j=0; j<grid[i].length; j++) {
					if(newRow(mRowCount + 1) == null) {
						throw new IOException();
					}
					setCellValue(mRowCount, 1, new Integer(lLogRow));
					setCellValue(mRowCount, 2, new Integer(j + 1));
					setCellValue(mRowCount, 3, grid[i][j]);
				}	
			}
			mLogicalRowCount = lLogRow;
		} catch (IOException e) {
			// in case something went wrong, reset old table
			for(int i=(mRowCount + 1); i>lRowCount; i--) {
				// Rows added since the call are deleted from the end back; single delete failures
				// are ignored, then code 2 is thrown.
				try {
					deleteRow(i);
				} catch (IOException ee) {
					continue;
				}
			}
			throw(new DPTableException(2));
		}
	}
	

	/*
	 *  Helper methods 
	 */
	
	protected DPRowI makeRow(int index) {
		// create a new administrative entry for the row at index
		int lRowAdm;
		
		// Create identification structure
		Integer[] lIndUse = new Integer[2];
		lIndUse[0] = new Integer(index);
		// A new slot starts with use count 1 for the handle returned below.
		lIndUse[1] = new Integer(1);
				
		// Compute administrative row index
		if(mReUse.size() > 0) {
			// Reuse reclaimed row
			lRowAdm = mReUse.firstElement().intValue();
			// Freed slots are reused before the vector grows.
			mReUse.removeElementAt(0);
			mAdm2IndUse.setElementAt(lIndUse, lRowAdm);
		}
		else {
			// Append to end
			lRowAdm = ++mMaxRowAdm;
			// The slot number is the previous maximum plus one, matching this element's position
			// in the vector.
			mAdm2IndUse.addElement(lIndUse);
		}
		
		// Make index2admin
		mIndex2Adm.put(lIndUse[0], new Integer(lRowAdm));
		
		// Return new DPBaseRow
		return new DPBaseRow(this, lRowAdm); 
	}
	 
	/**
	 * Called once per finalized handle. At count zero the slot is invalidated (index 0), dropped
	 * from mIndex2Adm and queued for reuse.
	 */
	protected void notifyRowFinalize(DPRowI row) {
		// to optimize use count of rows, we need this method
		
		// get current row admin
		int lAdm = ((DPBaseRow)row).getAdm();
		// get current identification
		Integer[] lIndUse = mAdm2IndUse.elementAt(lAdm);
		// decrement use count
		int lUse = lIndUse[1].intValue();
		// Counts already at zero are left untouched.
		if(lUse > 0) {
			lIndUse[1] = new Integer(--lUse);
			// remove identification if no longer in use
			if(lUse == 0) {
				mIndex2Adm.remove(lIndUse[0]);
				lIndUse[0] = new Integer(0);
				mReUse.addElement(new Integer(lAdm)); 
			}
			mAdm2IndUse.setElementAt(lIndUse, lAdm);
		}
	}

	protected int getUseCount(DPRowI row) throws DPTableException {
		if(row.getTable() != this) {
			throw(new DPTableException(3));
		}
		int lAdm = ((DPBaseRow)row).getAdm();
		// Find index in mAdm2IndUse
		if(mAdm2IndUse.size() < lAdm) {
			return -1;
		}
		Integer[] lIndUse = mAdm2IndUse.elementAt(lAdm);
		// A freed slot reports -1 rather than 0.
		if( lIndUse[1].intValue() <= 0) {
			return -1;
		}
		return lIndUse[1].intValue();
	}

	/**
	 * Only checks that the slot still carries an index of at least 1.
	 */
	protected boolean isValidRow(DPRowI row) throws DPTableException {
		if(row.getTable() != this) {
			throw(new DPTableException(3));
		}
		int lAdm = ((DPBaseRow)row).getAdm();
		// Find index in mAdm2IndUse
		if(mAdm2IndUse.size() < lAdm) {
			return false;
		}
		Integer[] lIndUse = mAdm2IndUse.elementAt(lAdm);
		// TODO:
		// This is still NOT enough to determine validity completely!!!
		if(lIndUse[0].intValue() < 1) {
			return false;
		}
		return true;
	}

	/**
	 * After a physical insert at index, every slot at or after it moves down by one and the index
	 * map is rebuilt.
	 */
	protected void rowInsert(int index) {
		// table insert operation -> internal Index2Administrative transformation
		// List is cleared and rebuilt
		if(index <= mRowCount)  {
				mIndex2Adm.clear();
				for(int adm=0; adm < mAdm2IndUse.size(); adm++) {
					// implicit index (physical row) will recalculate
					Integer[] lIndUse = mAdm2IndUse.elementAt(adm);
					int lIndex = lIndUse[0].intValue();
					if(lIndex >= index) {
						// Update index
						lIndUse[0] = new Integer(++lIndex);
					}
					// Redo index2adm
					if(lIndex > 0) {
						// Invalidated slots (index 0) stay out of the map.
						mIndex2Adm.put(lIndUse[0], new Integer(adm));
					}
				}
		}	
	}
	
	/**
	 * After a physical delete, later slots move up by one; the deleted row's slot gets index 0 but
	 * keeps its use count, so existing handles then report -1.
	 */
	protected void rowDelete(int index)  {
		// table delete operation -> internal Index2Administrative transformation
		// List is cleared and rebuilt
		if(index <= mRowCount) {
			mIndex2Adm.clear();
			for(int adm=0; adm < mAdm2IndUse.size(); adm++) {
				// implicit index (physical row) will recalculate
				Integer[] lIndUse = mAdm2IndUse.elementAt(adm);
				int lIndex = lIndUse[0].intValue();
				if(lIndex > index) {
					// Update index
					lIndUse[0] = new Integer(--lIndex);
					mAdm2IndUse.setElementAt(lIndUse, adm);
				}
				else if(lIndex == index) {
					// Invalidate deleted entry
					lIndUse[0] = new Integer(0);
					mAdm2IndUse.setElementAt(lIndUse, adm);
				}
				// Redo index2adm
				if(lIndex > 0) {
					mIndex2Adm.put(lIndUse[0], new Integer(adm));
				}
			}
		}	
	}
	

	/*
	 * clean up methods
	 */
	
	protected void finalize() throws Throwable {
		if(T.race("FIN")) T.race("FIN", "DPGuiRowSet.finalize");
		super.finalize();
	}
	

	/**
	 * Local classes
	 * 
	 *	- inner class for handling generic rows and columns
	 */
	
	class LogicalLine {
		protected int mFirstColumn;
		protected int mColumnCount;
		protected int mOriginalLine;
		
		/**
		 * firstColumn is the logical column of the first physical line, columnCount the number of
		 * physical lines, originalLine the 1-based physical index of the first line.
		 */
		public LogicalLine(int firstColumn, int columnCount, int originalLine) {
			mFirstColumn = firstColumn;
			mColumnCount = columnCount;
			mOriginalLine = originalLine;
		}
	}
	
}
