package com.sap.platin.r3.dataprovider.ondemand;

import com.sap.guiservices.dataprovider.DPColumnInfo;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.DPTableChangeListener;
import com.sap.guiservices.dataprovider.DPTableI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.dataprovider.GuiRowSetOnDemand;
import com.sap.platin.r3.dataprovider.GuiApiRowSet;
import com.sap.platin.trace.T;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//---------------------------------------------------------------------------------------------------------------------
/**
 * Implementation of the GuiRowSetOnDemand.
 * This class encapsulate Virtual Row Set (fragment cache) in order to
 * maintain the same interface
 * All the methods are just forwarders to the VRS.
 * 
 */
public class VirtualRowSet implements DPDataI, GuiRowSetOnDemand {

  /**
   * Perforce tag for class.
   */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/ondemand/VirtualRowSet.java#4 $";

  /**
   * the VRS
   */
  private GuiDataProviderOnDemand mDpOnDemand;
  /**
   * Current number of rows in the VRS
   */
  private int mRowCount;
  /**
   * the current row (fragment)
   */
  private GuiApiRowSet mCurrentRowSet;

  /**
   * the current row index.
   */
  private int mRowIndex;

  /**
   * the meta data virtual row set.
   */
  private GuiApiRowSet mMetaDataVirtualRowSet;

 
  //---------------------------------------------------------------------------------------------------------------
  /** 
   * Init the VRS interface
   * @param dp the VRS
   */
  public VirtualRowSet(GuiDataProviderOnDemand dp)
  {
    // The row count starts at zero and is only changed through setRowCount and the increment and
    // decrement calls, not read from the provider.
    mDpOnDemand = dp;
    mRowCount = 0;
    mCurrentRowSet = null;
    mRowIndex = 0;
    mMetaDataVirtualRowSet = null;
  } //VirtualRowSet
  
  
  //---------------------------------------------------------------------------------------------------------------
  /**
   * @param mvr The Virtual Meta data
   */
  public void setVirtualMetaData(GuiApiRowSet mvr)
  {
    mMetaDataVirtualRowSet = mvr;
  } //setVirtualMetaData

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @return The Virtual MetaData
   */
  public GuiApiRowSet getVirtualMetaData()
  {
    return mMetaDataVirtualRowSet;
  } //getVirtualMetaData
  
  //---------------------------------------------------------------------------------------------------------------

  public void setRowCount(int noOfLines)
  {
    mRowCount = noOfLines;
  } //setRowCount
  
  //---------------------------------------------------------------------------------------------------------------

   
  public void decrementRowCounter()
  {
     // No lower bound is enforced; the count can go negative if decremented past zero.
     mRowCount--;
  } //decrementRowCounter
  
  //---------------------------------------------------------------------------------------------------------------

  public void incrementRowCounter()
  {
    mRowCount++;
  } //incrementRowCounter

  //---------------------------------------------------------------------------------------------------------------

  public void setCurrentRowSet(GuiApiRowSet rowSet)
  {
    mCurrentRowSet = rowSet;
  } //setCurrentRowSet

  //---------------------------------------------------------------------------------------------------------------
  
  /**
   * check if all data (fragments) for the given range is available.
   * @param start start row
   * @param len number of lines
   * @return true iff the request data is available " (all fragment are back from the server").
   * @throws GuiDataProviderException thrown if fetching after kill() has been called.
   */
  
  
  public boolean isAvailable(int start, int len) throws GuiDataProviderException
  {
    // Every forwarding call checks isKilled first so a killed provider is never asked for data;
    // error code 11 marks this case.
    if (!mDpOnDemand.isKilled())
    {
      return mDpOnDemand.isAvailable(start, len);
    }
    else
    {
      throw new GuiDataProviderException(11);
    }

  }
  //---------------------------------------------------------------------------------------------------------------


  /**
   * Request the data (fragments) for the specified line range. All missing (currently fetched)
   * fragments will be requested.
   *
   * @param start first line to request
   * @param len this many lines should be returned in the response of the request.
   * @return the result of the request of the VRS.
   * @throws GuiDataProviderException thrown if requesting after kill() has been called.
   */
  public boolean requestData(int start, int len) throws GuiDataProviderException
  {
    if (!mDpOnDemand.isKilled())
    {
      return mDpOnDemand.requestData(start, len);
    }
    else
    {
      throw new GuiDataProviderException(11);
    }
  }
  
  //---------------------------------------------------------------------------------------------------------------

  /**
   * This is a combination of setIdx and scroll. This method is 
   * to be called to move and display the scrollarea at the same time.
   *
   * @param rowFromIndex Index of target row.
   * @param rowToIndex   Index of most bottom line for the target.
   * @param scrollcount  Nr. of lines to scroll
   * @param sourceIndex  Index of first line on source page
   * @param noOfLines    Nr. of lines on one screen page
   */
  public void move(int rowFromIndex, int rowToIndex, int scrollcount, int sourceIndex, 
		  			int noOfLines  ) throws GuiDataProviderException
  {
	if (!mDpOnDemand.isKilled())
	{
		// move and moveQueued forward all five arguments unchanged; no range checking is done
		// here.
		mDpOnDemand.move(rowFromIndex, rowToIndex, scrollcount, sourceIndex, noOfLines);
	}
	else
	{
		throw new GuiDataProviderException(11);
	}
  } // move
	//-------------------------------------------------------------------------------

	/**
	 * Queued variant of move, forwarded to the VRS.
	 */
	
	public void moveQueued(int rowFromIndex, int rowToIndex, int scrollcount, int sourceIndex, 
	  		int noOfLines) throws GuiDataProviderException
	{
		if (!mDpOnDemand.isKilled())
		{
			mDpOnDemand.moveQueued(rowFromIndex, rowToIndex, scrollcount, sourceIndex, noOfLines);
		}
		else
		{
			throw new GuiDataProviderException(11);
		}
	  } // moveQueued

  //---------------------------------------------------------------------------------------------------------------
  /**
   *  Provides the number of columns of the result table.
   * @return the number of columns
   */
  public int getColumnCount()
  {
	// Column metadata comes only from the meta data row set; until setVirtualMetaData is called
	// the table reports no columns.
	if (mMetaDataVirtualRowSet == null)
	  return 0;
    return mMetaDataVirtualRowSet.getColumnCount();
  } //getColumnCount

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @return the number of rows in VRS
   */
  public int getRowCount()
  {
    return mRowCount;
  } //getRowCount
  
  //---------------------------------------------------------------------------------------------------------------

  /* (non-Javadoc)
   * @see com.sap.guiservices.dataprovider.DPDataI#getColumnName(int)
   */
  public String getColumnName(int columnNo)
  {
	if (mMetaDataVirtualRowSet == null)
      return null;
    return mMetaDataVirtualRowSet.getColumnName(columnNo);
  } //getColumnName

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#getRowLength()
   */
  public int getRowLength()
  {
    if (mMetaDataVirtualRowSet == null)
      return 0;
    return mMetaDataVirtualRowSet.getRowLength();
  } //getRowLength

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#getColumnType(int)
   */
   
  public Class<?> getColumnType(int columnNo)
  {
    if (mMetaDataVirtualRowSet == null)
      return null;
    return mMetaDataVirtualRowSet.getColumnType(columnNo);
  } //getColumnType

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#getColumnType(String)
   */
  public Class<?> getColumnType(String name)
  {
    if (mMetaDataVirtualRowSet == null)
        return null;
      return mMetaDataVirtualRowSet.getColumnType(name);
  } //getColumnType

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#getColumnInfos()
   */
  public DPColumnInfo[] getColumnInfos()
  {
	// Column infos and the MIME type are not provided by this row set and are always null.
	return null;
  }
  //---------------------------------------------------------------------------------------------------------------

  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#getMimeType()
   */
  public String getMimeType()
  {
	return null;
  } //getMimeType

  //---------------------------------------------------------------------------------------------------------------
  /**
   * The data is as list of objects. The objects may be strings, or other
   * objects the driver knows how to handle.
   * @see com.sap.guiservices.dataprovider.DPDataI#getColumnItem(int)
   */
  public Object getColumnItem(int columnNo) throws EOFException, IOException
  {

    // Reading without a current fragment, for example after setIndex returned false, throws
    // IOException instead of returning null.
    if (mCurrentRowSet == null)
    {
      throw new IOException();
    }
    else
    {
      return mCurrentRowSet.getColumnItem(columnNo);
    }
  } //getColumnItem

  //---------------------------------------------------------------------------------------------------------------
  /**
   * The data is as list of objects. The objects may be strings, or other
   * objects the driver knows how to handle.
   * @see com.sap.guiservices.dataprovider.DPDataI#getColumnItem(String)
   */
  public Object getColumnItem(String name) throws EOFException, IOException
  {

    if (mCurrentRowSet == null)
    {
      throw new IOException();
    }
    else
    {
      return mCurrentRowSet.getColumnItem(name);
    }

  } //getColumnItem

  //---------------------------------------------------------------------------------------------------------------

  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#getBytes()
   */
  public byte[] getBytes() throws IOException
  {
	  if (mCurrentRowSet == null)
	  {
	    throw new IOException();
	  }
	  else
	  {
	     return mCurrentRowSet.getBytes();
	  }
	  
  } //getBytes

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#setColumnValue(int, Object)
   */
  public synchronized void setColumnValue(int columnNo, Object object) throws IOException
  {
    if (!mDpOnDemand.isKilled())
    {
    	if (mCurrentRowSet == null)
    	{
            // createDataFragment is expected to make the fragment for mRowIndex current via
            // setCurrentRowSet; if it does not, the next line throws a NullPointerException.
            mDpOnDemand.createDataFragment(mRowIndex);
          }
	
         mCurrentRowSet.setColumnValue(columnNo, object);
         // The provider is told which column changed so only modified cells are sent on flush.
         mDpOnDemand.modifyRow(mRowIndex, columnNo);
    }
    else
    {
      throw new IOException();
    }
  } //setColumnValue

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#setColumnValues(Object...)
   */
  public void setColumnValues(Object... object) throws IOException
  {
    if (!mDpOnDemand.isKilled())
    {
  	  if (mCurrentRowSet == null)
  	  {
            mDpOnDemand.createDataFragment(mRowIndex);
          }
	
	  // Values map to 1-based columns in order; a null leaves that column unchanged and is
	  // reported as index -1. For (a, null, c) the indices are {1, -1, 3}.
	  int l = object.length;
	  int[] indices = new int[l];
	  for (int i = 0; i < l; i++){
	    if (object[i] != null){
	      mCurrentRowSet.setColumnValue(i+1, object[i]);    
	      indices[i] = i+1; 
	    }
	    else{
	      indices[i] = -1;
	    }
	  }
      mDpOnDemand.modifyRow(mRowIndex, indices);
    }
    else
    {
      throw new IOException();
    }
	
  } //setColumnValues
  
  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#setColumnValue(String, Object)
   */
  public synchronized void setColumnValue(String columnName, Object object) throws IOException
  {
    if (!mDpOnDemand.isKilled())
    {
  	   if (mCurrentRowSet == null)
  	   {
            mDpOnDemand.createDataFragment(mRowIndex);
          }
	
         mCurrentRowSet.setColumnValue(columnName, object);
         // The name is turned into its column number after the value is set, so modifyRow receives
         // the same numeric form as the int overload.
         mDpOnDemand.modifyRow(mRowIndex, mCurrentRowSet.getColumnNumber(columnName));
    }
    else
    {
      throw new IOException();
    }

  } //setColumnValue

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#newRow()
   */
  public synchronized void newRow() throws IOException
  {
    if (!mDpOnDemand.isKilled())
      mDpOnDemand.newRow(mRowIndex, false);
    else
      throw new IOException();
    
  } //newRow

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#deleteRow()
   */
  public synchronized void deleteRow() throws IOException
  {
    if (!mDpOnDemand.isKilled())
      mDpOnDemand.deleteRow(mRowIndex, false);
    else
      throw new IOException();
  } //deleteRow

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#appendRow()
   */
  public synchronized void appendRow() throws IOException
  {
    if (!mDpOnDemand.isKilled())
    {
      // Moving to rowCount + 1 puts the index just past the last row, so newRow inserts at the
      // end. With 10 rows the new row goes to index 11.
      int rows = getRowCount();
      setIndex(rows+1);
      newRow();
    }
    else
      throw new IOException();
    
  } //appendRow

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#clear()
   */
  public synchronized void clear() throws IOException
  {
    if (!mDpOnDemand.isKilled())
      mDpOnDemand.clear();
    else
      throw new IOException();
    
  } //clear

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#updateRow()
   */
  public synchronized void updateRow() throws IOException {
    // Whole-row updates are not possible here; use setColumnValue and flush instead.
    T.raceError("***VirtualRowSet.updateRow is not supported");
    throw new IOException();
  }
  
  //---------------------------------------------------------------------------------------------------------------
  /**
   * Flush all the updated values
   * @see com.sap.guiservices.dataprovider.DPDataI#flush()
   */
  public synchronized void flush() throws IOException
  {

    if (!mDpOnDemand.isKilled())
      mDpOnDemand.flush();
    else
      throw new IOException();
     
  } //flush
  
  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#setFetchSize(int)
   */
  public void setFetchSize(int rowsToRead)
  {
	//DO NOTHING
  } //setFetchSize

  //---------------------------------------------------------------------------------------------------------------
  /**
   * @see com.sap.guiservices.dataprovider.DPDataI#getFetchSize()
   */
  public int getFetchSize()
  {
    return mRowCount;
  } //getFetchSize


 //---------------------------------------------------------------------------------------------------------------
  //NAVIGATION
  
  /**
   * Set the current index to the next position in the table. If the next position
   * is after the last index, the index will also point after the last row. Just like
   * an enumeration.
   *
   * @return <code>true</code> if a valid position is selected (before the last row), <code>false</code> otherwise
   */
  
  public boolean next()
  {
    // Repeated next calls stop at rowCount + 1 because setIndex clamps there.
    return setIndex(mRowIndex + 1);
  } // next
  
  //---------------------------------------------------------------------------------------------------------------
  /**
   * Returns the index of the actual row.
   *
   * @return the actual index
   */
  public int getIndex()
  {
    return mRowIndex;
  } // getIndex
  
 //---------------------------------------------------------------------------------------------------------------
  /**
   * set the current index of the row set
   * @param rowIndex the index to set
   * @return <code>true</code> if a row is available at the index, else false
   */
 public boolean setIndex(int rowIndex)
 {
   // The index is clamped to 0..rowCount+1, so 0 and rowCount + 1 act as before-first and
   // after-last positions. With 10 rows, setIndex(50) gives 11.
   if (rowIndex<0)
     rowIndex =0;
   if (rowIndex>getRowCount())
     rowIndex = getRowCount()+1;
     
   mRowIndex = rowIndex;
   // The fragment for the row may not be loaded yet; then checkIndex gives null and this method
   // returns false even for an index inside the range.
   mCurrentRowSet = mDpOnDemand.checkIndex(rowIndex);
   
   if (mCurrentRowSet == null) 
   	return false;
   else
   	return true;
 }  // setIndex
 
 //---------------------------------------------------------------------------------------------------------------
 
 public void dumpFragmentList()
 {
   mDpOnDemand.dumpFragmentLists();
 } //dumpFragmentList
 

 //---------------------------------------------------------------------------------------------------------------
 
 /**
  * the VR doesn't allow to add listener.
  * 
  */
  public void addDPTableChangeListener(DPTableChangeListener listener)
  {
  	//DO NOTHING
  } 

  
  /**
   * the VR doesn't allow to remove listener.
   * 
   */
  public void removeDPTableChangeListener(DPTableChangeListener listener)
  {
  	//DO NOTHING
  }


//----------------------------------------------------------------------------
/**
 * Return the formats this driver supports.
 * @see com.sap.guiservices.dataprovider.DPDataI#getSupportedFormats()
 */

public boolean[] getSupportedFormats() {
	// Only index 5 is reported true, matching getDataAsRowSetOnDemand being the only getter that
	// returns data.
	boolean[] canget = new boolean[6];
	// only the format at index 5 is supported
	canget[0] = false;
	canget[1] = false;
	canget[2] = false;
	canget[3] = false;
	canget[4] = false;
	canget[5] = true;
	
	return canget;
}
//----------------------------------------------------------------------------
/**
 * @see com.sap.guiservices.dataprovider.DPDataI#getDataAsInputStream()
 */
public InputStream getDataAsInputStream() throws GuiDataProviderException
{
	return null;
}

/**
 * @see com.sap.guiservices.dataprovider.DPDataI#getDataAsOutputStream()
 */
public OutputStream getDataAsOutputStream() throws GuiDataProviderException
{
	return null;
}

/**
 * @see com.sap.guiservices.dataprovider.DPDataI#getDataAsRowSet()
 */

public GuiRowSet getDataAsRowSet() throws GuiDataProviderException
{
	return null;
}

/* (non-Javadoc)
 * @see com.sap.guiservices.dataprovider.DPDataI#getDataAsRowSetOnDemand()
 */

public GuiRowSetOnDemand getDataAsRowSetOnDemand()
		throws GuiDataProviderException {
	// This object is itself the on-demand row set; the other getDataAs methods return null.
	return this;
}

/* (non-Javadoc)
 * @see com.sap.guiservices.dataprovider.DPDataI#getDataAsInternalTable()
 */

public DPTableI getDataAsInternalTable() throws GuiDataProviderException
{
	return null;
}

/**
 * get the handle of the dpondemand
 * @return  the handle of the dpondemand
 */

public int getHandle()
{
	// -1 stands for no provider; the constructor does not reject a null provider.
	if (mDpOnDemand!=null)
	    return mDpOnDemand.getHandle();
	else
		return -1;
}

}
