package com.sap.platin.r3.dataprovider.ondemand;

import com.sap.guiservices.dataprovider.DPDataAsyncListener;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.r3.api.event.GuiSystemAction;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.dataprovider.GuiApiRowSet;
import com.sap.platin.r3.dataprovider.GuiDataProviderData;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.r3.util.GuiXMLListener;
import com.sap.platin.r3.util.GuiXMLManager;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class GuiDataProviderOnDemand extends GuiComponent implements GuiXMLListener, GuiLockListener
{
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/ondemand/GuiDataProviderOnDemand.java#9 $";
  public static final int kSlotNotFound     = -1;
  public static final int kInvalidIndex     = -1;
  public static final int kOperationNone    = 0;
  public static final int kOperationDelete  = 1;
  public static final int kOperationInsert  = 2;
  public static final int kOperationAppend  = 3;
  public static final int kOperationModify  = 4;
  public static final int kOperationMove    = 5;
  public static final int kOperationClear   = 6;
  public static final int kInvalidValue     = -1;

  private Vector<FragmentItem>             mDataFragmentList;            // data fragment list
  private ArrayList<FragmentItem>          mOperationFragmentList;       // operation fragment list
  private Vector<DataChangeItem>           mDataChangeList;              // data changes
  private Vector<DPDataAsyncListener>      mAsyncDataListeners;          // interested event listeners
  private GuiSessionRootI                  mSessionRootI;                // session root interface
  private GuiXMLManager                    mXMLManager;                  // the current xml manager
  private int                              mHandle;                      // the handle
  private boolean                          mUseDataCache;                // flag for data caching
  private long                             mOptPacket;                   // size of an optimized packet 
  private VirtualRowSet                    mVirtualRowSet;               // the virtual RowSet for this table
  private GuiApiRowSet                     mMetaDataVirtualRowSet;       // the virtual meta rowset for this table
  
  private int                              mRequestStartIndex;           // the index of the first requested line
  private int                              mRequestEndIndex;             // the index of the last requested line
  private boolean                          mKilled;                      // flag for kill state, true if client-side buffers were removed on server request
  
  private XMLNode                          mXMLNode;                     // the xmlnode for xml generation
  private boolean                          mGuiLocked;                // true if gui is locked
  
  public GuiDataProviderOnDemand()
  {
    if (T.race("DPOND")) {
      T.race("DPOND", "new GuiDataProviderOnDemand("+ mHandle +")");
    }
    mVirtualRowSet = new VirtualRowSet(this);
    // initialize the fragment lists
    mDataFragmentList = new Vector();
    mOperationFragmentList = new ArrayList();
    mDataChangeList   = new Vector();
    mRequestStartIndex = kInvalidIndex;
    mRequestEndIndex = kInvalidIndex;
    mAsyncDataListeners = new Vector();
    
    // initialize requested a handle;
    mHandle        = -1;
    mUseDataCache  = false; 
    mOptPacket     = -1;
    mKilled        = false;
    // Starts as locked, so ok-codes are preset until the first unlock notification arrives.
    mGuiLocked     = true;
  }

  public void setSessionRoot(GuiSessionRootI sessionRoot)
  {
    if (sessionRoot != null) {
      mSessionRootI = sessionRoot;
      mSessionRootI.addXMLListener(this);
      mSessionRootI.addGuiLockListener(this, true);
      mXMLManager = mSessionRootI.getXMLManager();
    }
  }
  
  protected void finalize() throws Throwable
  {
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").finalize");
}
    super.finalize();
  }

  public void cleanUp()
  {
  	if (T.race("DPOND")) {
  		T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").cleanUp");
  	}
  	if (mVirtualRowSet != null) {
  		// remove from dispatcher
  		GuiAutomationDispatcher.destroyObjectIgnoringRefCount(mVirtualRowSet);
  	}
  	if (mSessionRootI != null) {
  		mSessionRootI.removeXMLListener(this);
  		mSessionRootI.removeGuiLockListener(this);
  	}
  	super.cleanUp();
  }
  
  public void setParent(BasicContainerI container, BasicParentInfoI parentInfo) {
  	super.setParent(container, parentInfo);
  	if (container != null) {
  		// The cast assumes every parent info passed in is a GuiParentInfo.
  		setSessionRoot(((GuiParentInfo)parentInfo).getSessionRoot());
  	}
  }

  public void kill()
  {
    // Only the buffered row data is dropped. Pending operations, the change list and the row count
    // are kept.
    mDataFragmentList.removeAllElements();;
    mKilled = true;
  }

  public boolean isKilled()
  {
    return mKilled;
  }

  /*********************************************************************
   * Methods from GuiLockListener interface
   * 
   *********************************************************************/
  public void guiLocked()
  {
  	mGuiLocked = true;
  }

  public void guiUnlocked() {
  	mGuiLocked = false;
  }

  public void insertPacket(int startIndex, GuiDataProviderData dpData)
  {
    FragmentItem newFragment = null;
    
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").insertPacket start index: "+ startIndex);
}
    
    // Start index 0 carries the column layout and no rows. It must arrive before data packets,
    // because isMetaDataEqual reads mMetaDataVirtualRowSet.
    if (startIndex == 0) {
      // special case, we got the metadata
      mMetaDataVirtualRowSet = dpData.getGuiApiRowSet();
      mVirtualRowSet.setVirtualMetaData(mMetaDataVirtualRowSet);
    } 
    else {
        // declare, init & set variables
        int slotCounter = -1;
        GuiApiRowSet rowSet = dpData.getGuiApiRowSet();

        // check if metadata okay
        if (isMetaDataEqual(rowSet)) {
          // The packet covers startIndex through startIndex + rowCount - 1 inclusive; 50 rows at
          // 101 cover lines 101..150.
          newFragment = new FragmentItem(startIndex, startIndex + rowSet.getRowCount() - 1, rowSet);
          // The slot is found by the packet's last line, so the packet goes in front of the first
          // fragment that starts at or after its end.
          slotCounter = computeSlotForInsert(mDataFragmentList, newFragment.getLastLine());
          mDataFragmentList.insertElementAt(newFragment, slotCounter);
if (T.race("DPOND")) {
dumpFragmentList("DATA FRAGMENT", mDataFragmentList);
}

          // send event to DPDataAsyncListeners
          Enumeration<DPDataAsyncListener> e = mAsyncDataListeners.elements();
          while (e.hasMoreElements()) 
          {
            DPDataAsyncListener asyncListener = e.nextElement();
            // The line count is inclusive, for example 101..150 gives 50 lines.
            asyncListener.insertLines(mHandle, newFragment.getFirstLine(), newFragment.getLastLine() - newFragment.getFirstLine() +1);
          }
        }
        else {
T.raceError("***GuiDataProviderOnDemand.insertPacket metadata doesn't fit.");
        }
    }
  }
  
 /**************************************************************************
  * update remote/remove text and invalidate
  * .netExtensionAPI
  *************************************************************************/
 public void Invalidate(int index, int numOfLines)
 {
   FragmentItem startFragment = null;
   FragmentItem endFragment   = null;
   FragmentItem currItem      = null;
   // The range is inclusive: index 10 with 5 lines ends at 14.
   int endIndex = index + (numOfLines-1);

if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").Invalidate index: "+ index +" numOfLines: "+ numOfLines);
}
   
   // see if the start index is in the middle of a fragment
   int slotCounter = getSlotFromIndex(mDataFragmentList, index);
   if (slotCounter != kSlotNotFound) {
     startFragment = mDataFragmentList.elementAt(slotCounter);
     // A start in the middle of a fragment is split off first, so the removal loop below can drop
     // whole fragments only.
     if (startFragment.mFirstLine != index) {
       splitFragment(startFragment, index);
     }
   }

   // do the same with last line of the range that must be invalidate
   slotCounter = getSlotFromIndex(mDataFragmentList, endIndex);
   if (slotCounter != kSlotNotFound) {
     endFragment = mDataFragmentList.elementAt(slotCounter);
     // Splitting after endIndex keeps endIndex in the head, so the last invalidated line is
     // removed with the range.
     if (endFragment.mLastLine != endIndex) {
       splitFragment(endFragment, endIndex + 1);
     }   
   }
   
   // all fragments within the invalidated range can removed
   // iterate backwards so that removing an element doesn't skip its successor
   for (int i = mDataFragmentList.size() - 1; i >= 0; i--) {
     currItem = mDataFragmentList.elementAt(i);
     // Only fragments lying wholly inside [index, endIndex] are removed; fragments that overlap
     // the range only partly are kept.
     if (currItem.mFirstLine >= index && 
         currItem.mLastLine  <= endIndex) {
       mDataFragmentList.removeElementAt(i);
     }
   }
if (T.race("DPOND")) {
dumpFragmentList("DATA FRAGMENT", mDataFragmentList);
}
 }

  /**************************************************************************
   * Remove Line
   * .netExtensionAPI
   *************************************************************************/
  public void Remove(int index, int numOfLines)
  {  
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").Remove index: "+ index +" numOfLines: "+ numOfLines);
}
    for (int i=0; i < numOfLines; i++) {
      // Rows below shift up after each delete, so deleting at the same index numOfLines times
      // removes consecutive lines.
      deleteRow(index, true);
    }
  }
  
 /**************************************************************************
  * Insert  Line
  * .netExtensionAPI
  *************************************************************************/
 public void Insert(int index, int numOfLines)
 {
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").Insert index: "+ index +" numOfLines: "+ numOfLines);
}     
   for (int i=0; i < numOfLines; i++) {
     try {
       // Each insert pushes the earlier ones down, so the same index is used numOfLines times. A
       // failure is traced and the loop goes on.
       newRow(index, true);
     }
     catch (Exception e) {
T.raceError("GuiDataProviderOnDemand("+ mHandle +").Insert can't insert new rows: "+ e);
     }
   }    
 }

  /**************************************************************************
   * Update Data (full refresh)
   * .netExtensionAPI
   *************************************************************************/
  public void refresh()
  {
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").refresh()");
}
    // initialize all fragments
    mOperationFragmentList.clear();
    mDataChangeList.removeAllElements();
    mDataFragmentList.removeAllElements();
    mVirtualRowSet.setRowCount(0);
  }
  
  /**
   * 
   * public getter for clients (RFC)
   * 
   * .netExtensionAPI
   */
  public DPDataI getTable()
  {
    return mVirtualRowSet;
  }
  
  /**************************************************************************
   * Add listener interface
   * .netExtensionAPI
   *************************************************************************/
  public void addAsyncDataListener(DPDataAsyncListener bean)
  {
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand().addAsyncDataListener add bean: "+ bean);
}
    mAsyncDataListeners.addElement(bean);
  }
  
 /**************************************************************************
  * Remove all listeners from listener list
  * .netExtensionAPI
  *************************************************************************/
 public void removeAllAsyncDataListeners()
 {
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").removeAllAsyncDataListeners()");
}
   mAsyncDataListeners.removeAllElements();
   // After this the listener vector is empty, so a later notify, insertPacket or
   // addAsyncDataListener works on an empty list.
 } 
  
  /**************************************************************************
   * Check for the specified index
   * .netExtensionAPI
   *************************************************************************/
  public GuiApiRowSet checkIndex(int index)
  {
    FragmentItem currFragment = null;

if (T.race("DPOND2")) {
T.race("DPOND2", "GuiDataProviderOnDemand("+ mHandle +").checkIndex for index: "+ index);
}

    // get the slot for the given index
    int slot = getSlotFromIndex(mDataFragmentList, index);
if (T.race("DPOND2")) {
T.race("DPOND2", "   slot for index: "+ slot);
}
    // if the slot exists, get the row
    if (slot != kSlotNotFound) {
      currFragment = mDataFragmentList.elementAt(slot);      
      GuiApiRowSet rowSet = (GuiApiRowSet) currFragment.getObject();
      // Converts a table line to a 1-based row inside the fragment's rowset. Returns null when the
      // line is not buffered or the row cannot be positioned.
      int physIndex = index - currFragment.getFirstLine() + 1; // set the physical index
if (T.race("DPOND2")) {
T.race("DPOND2 ", "   physical index: "+ physIndex);
}
      if (rowSet.setIndex(physIndex) == true)
      {
        return rowSet;
      } else 
      {
T.raceError("***GuiDataProviderOnDemand.checkIndex can't set physical index");
      }
    }
    return null;
  }

  
  /**************************************************************************
   * Checks if the data was already received
   * returns true if all data is available otherwise false
   * .netExtensionAPI
   *************************************************************************/
  public boolean isAvailable(int startIndex, int endIndex)
  {
    FragmentItem currFragment = null;
    int bytesToCount = endIndex - startIndex + 1;
    int slotCounter = 0;
    
if (T.race("DPOND2")) {
T.race("DPOND2", "GuiDataProviderOnDemand("+ mHandle +").isAvailable: from: "+ startIndex +" to: "+ endIndex);
}
    
    // check the input indices
    if (startIndex < 1 && endIndex > mVirtualRowSet.getRowCount()) {
T.raceError("***GuiDataProviderOnDemand.isAvailable indizes out of range.");
      return false;
    }

    // get the slot for the startIndex
    slotCounter = getSlotFromIndex(mDataFragmentList, startIndex);
    if (slotCounter == kSlotNotFound) {
      return false;
    } else {
      // a candidate could be found for the startIndex
      currFragment = mDataFragmentList.elementAt(slotCounter);
      
      // how many bytes we have now counted 
      bytesToCount -= currFragment.getLastLine() - startIndex +1;
      
      // all bytes counted
      if (bytesToCount <= 0) {
        return true;
      } else {
        // the bytes to count are now to be counted from the slots, that are
        // to the right for the current slot
          
        // loop as long as some bytes can't be counted
        while (bytesToCount > 0) { 
          // how many bytes has the current slot
          int lastIndex = currFragment.getLastLine();          
          slotCounter ++;
          
          // no more slots -> not available
          if (slotCounter >= mDataFragmentList.size()) {
            return false;
          } else {
            // check whether the indices are continuous
            currFragment = mDataFragmentList.elementAt(slotCounter);
            // Following fragments must join without a gap, where each first line equals the
            // previous last line + 1; any hole means the range is not fully buffered.
            if (currFragment.getFirstLine() != lastIndex +1) { 
              return false;
            }
            // index is continuous
            bytesToCount -= currFragment.getLastLine() - currFragment.getFirstLine() +1;
          }
        } 
        // all bytes could be counted -> data available
        return true;
      }
    }
  }
  
  
  /**************************************************************************
   * Request data from server
   * .netExtensionAPI
   *************************************************************************/
  public boolean requestData(int startIndex, int endIndex)
  {
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").requestData: from: "+ startIndex +" to: "+ endIndex);
}    
    if (startIndex < 1 && endIndex > mVirtualRowSet.getRowCount()) {
T.raceError("***GuiDataProviderOnDemand.requestData indizes out of range.");
      return false;
    }

    // save request indizes 
    mRequestStartIndex = startIndex;
    mRequestEndIndex = endIndex;
    // fill up the complete buffer to the maximal size
    modifyIndizes();
    // fire token change event
    fireTokenChangeEvent();

    return true;
  }

  /**************************************************************************
   * generate xml for data provider on demand fetch calls
   * .netExtensionAPI
   *************************************************************************/
  public void beforeGenerateXML(boolean isRFC) {}
  
  public void generateXML(boolean isRFC)
  {
if (T.race("PROP")) {
T.race("PROP", "GuiDataProviderOnDemand.generateXML()");
}

    // check the size of the data change vector
    // if more than 0 call xmlDataChangeRequests
    if (mDataChangeList.size() > 0) { 
      // The node is fetched only when changes exist. Without a manager, mXMLNode stays null and
      // xmlDataChangeRequests would fail on it.
      if (mXMLNode == null) { 
        if (mXMLManager != null) {
          mXMLNode = mXMLManager.getNode("TABLES");
        } else {
T.raceError("***GuiDataProviderOnDemand.generateXML() no XML manager available");
        }
      }
      xmlDataChangeRequests();
    }
    // call xmlRequestData
    xmlRequestData();
    
    // initialize the request indices
    mRequestStartIndex = kInvalidIndex;
    mRequestEndIndex = kInvalidIndex;
    mXMLNode = null;
  }
  
  public void createDataFragment(int rowIndex) throws IOException
  {  
    int slotCounter = -1;
    
    // is the row physically available?
    slotCounter = getSlotFromIndex(mDataFragmentList, rowIndex);
    if (slotCounter == kSlotNotFound) {
        
    	GuiApiRowSet rowSet = null;
if (T.race("DPOND")) {
T.race("DPOND", "   row not physically available -> create new data fragment");
}
      
      // create a new rowset
      try {
        // Without metadata from start index 0, getVirtualMetaData() is expected to be missing, and
        // the resulting failure is not caught here.
        rowSet = new GuiApiRowSet("", 
        		mVirtualRowSet.getVirtualMetaData().getMetaData(),
        		mVirtualRowSet.getVirtualMetaData().getAttributes().getApiAttributes());
        rowSet.setIndex(1);
        rowSet.newRow();      	 
      }
      catch (Exception e) {
// If creation fails, rowSet stays null and a fragment with no rowset is still inserted.
T.raceError("GuiDataProviderOnDemand.insertRow() can't create new GuiApiRowSet.");
      }

      // add the new fragment
      FragmentItem newFragment = new FragmentItem(rowIndex, rowIndex, rowSet);
      slotCounter = computeSlotForInsert(mDataFragmentList, rowIndex);
      mDataFragmentList.insertElementAt(newFragment, slotCounter);
if (T.race("DPOND1")) {
dumpFragmentList("DATA FRAGMENT", mDataFragmentList);
}

      mVirtualRowSet.setCurrentRowSet(rowSet);
    } else 
    {
// A client insert is expected only for unbuffered rows here, so an existing slot is reported as an
// error.
T.raceError("GuiDataProviderOnDemand.createNewDataFragment() slot exists.");
      throw new IOException("Create new data fragment failed.");
    }
  }
  
  /**
   * Insert a row into data rowset.
   * 
   * 
   * @param rowIndex row index for new row
   * @param serverCall true if row was initiated by server; false if initiated
   * by the client
   */
  public void newRow(int rowIndex, boolean serverCall)
      throws IOException
  {
    // declare and initialize variables
    int slotCounter = -1;
    boolean splitted = false;

if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").newRow ("+ rowIndex +")");
}

    // is the row physically available?
    slotCounter = getSlotFromIndex(mDataFragmentList, rowIndex);
    if (slotCounter != kSlotNotFound) {
      
      if (T.race("DPOND")) {
        T.race("DPOND", "   row physically available -> insert new row.");
      }

      FragmentItem currFragment = mDataFragmentList.elementAt(slotCounter);

      if (serverCall) {  // server initiated request
        
    	  if (T.race("DPOND")) {
    	    T.race("DPOND", "   server call -> split current fragment.");
    	  }
          
        // A server insert opens a gap at rowIndex. The tail from rowIndex on becomes its own
        // fragment, and the moveLinesDown below shifts it.
        splitFragment(currFragment, rowIndex);
        splitted = true;
      } else { // insertion happened on client; no need for splitting
        
        GuiApiRowSet rowSet = (GuiApiRowSet)currFragment.getObject();
        
        int physIndex = rowIndex - currFragment.getFirstLine() + 1; // set the physical index
        
        rowSet.setIndex(physIndex);  
        try {
          rowSet.newRow();
        }
        catch (Exception e) {
          T.raceError("GuiDataProviderOnDemand.insertRow() failed.");
        }

        // inform the current fragment that the last line has increased
        currFragment.incrementLastLine();
      }
    } else {
      // A server insert of a row that is not buffered creates no data. Only the line numbers of
      // later fragments and the row count change.
      if (!serverCall) {
        createDataFragment(rowIndex);
      }
    }
    
    if (T.race("DPOND")) {
      T.race("DPOND", "   modify data fragment list (move one line down).");
    }
    
    // After a server-side split, the fragment that now starts at rowIndex is pushed down so that
    // it begins at rowIndex + 1. Without a split, the current fragment grew in place, so only
    // fragments starting after it may move.
    if (splitted) {
      moveLinesDown(mDataFragmentList, rowIndex);
    } else {
      moveLinesDown(mDataFragmentList, rowIndex+1);
    }
    if (T.race("DPOND1")) {
      dumpFragmentList("DATA FRAGMENT", mDataFragmentList);
    }
    if (!serverCall) { // inserting row on client
      
        if (T.race("DPOND")) {
          T.race("DPOND", "   modify operation fragment list (move one line down).");
        }
        // modify the offsets of all fragments to the right of the current modified fragments
        moveLinesDown(mOperationFragmentList, rowIndex);
      // modify the operation fragment data
      // set operation is responsible to create the data change item
      setOperationData(rowIndex, kOperationInsert, kInvalidValue, kInvalidValue);
      if (T.race("DPOND1")) {
        dumpFragmentList("OPERATION FRAGMENT", mOperationFragmentList);
      }
    }
    
    // incrementing internal counter of rows
    mVirtualRowSet.incrementRowCounter();
    
    if (!serverCall) {
      notifyListeners(kOperationInsert, rowIndex);
    }
  }

  /**
   * Deletes a row from the client-side buffer.
   */
  public void deleteRow(int rowIndex, boolean serverCall)
  {
    // declare and initialize variables
    int slotCounter = kSlotNotFound;

if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").deleteRow ("+ rowIndex +")");
}

    // check whether the row is physically available
    slotCounter = getSlotFromIndex(mDataFragmentList, rowIndex);
    if (slotCounter != kSlotNotFound) {
      
      if (T.race("DPOND")) {
        T.race("DPOND", "   row physically available -> delete it.");
      }
      FragmentItem currFragment = mDataFragmentList.elementAt(slotCounter);
      
      GuiApiRowSet rowSet = (GuiApiRowSet)currFragment.getObject();
      
      // set physical index in the target rowset
      int physIndex = rowIndex - currFragment.getFirstLine() + 1;
      // position the targetRowSet at the above index
      rowSet.setIndex(physIndex);   // physical index    
      // remove actual row
      try {
        rowSet.deleteRow();
      }
      catch (Exception e) {
T.raceError("GuiDataProviderOnDemand.deleteRow() failed.");
      }

      // inform the current fragment that the last line has decreased
      currFragment.decrementLastLine();

      // if the fragment's size is zero the fragment can be removed
      if (currFragment.size() == 0) {
        
if (T.race("DPOND")) {
T.race("DPOND", "   last row of data fragment deleted -> delete data fragment.");
}
        
        mDataFragmentList.removeElementAt(slotCounter);
      }
    } else if (T.race("DPOND")) {
T.race("DPOND", "   row not physically available.");
}
if (T.race("DPOND")) {
T.race("DPOND", "   modify data fragments below of the current row index.");
}

    // decrement all line numbers of the fragments following 
    // the deleted row
    moveLinesUp(mDataFragmentList, rowIndex);
    if (T.race("DPOND1")) {
      dumpFragmentList("DATA FRAGMENT", mDataFragmentList);
    }
    
    if (!serverCall) { // not called by server
      // update data change list 
      slotCounter = setOperationData(rowIndex, kOperationDelete, kInvalidValue, kInvalidValue);
if (T.race("DPOND")) {
T.race("DPOND", "   remove operation fragment.");
}
      // the operation fragment must be removed
      mOperationFragmentList.remove(slotCounter);
if (T.race("DPOND")) {
T.race("DPOND", "   modify operation fragment list (move one line up).");
}

      // all operation fragements that are to the right from the current
      // fragment must be decremented
      moveLinesUp(mOperationFragmentList, rowIndex);
      if (T.race("DPOND1")) {
        dumpFragmentList("OPERATION FRAGMENT", mOperationFragmentList);
      }
    }

    // decrementing internal counter of rows
    mVirtualRowSet.decrementRowCounter();
    
    // Listeners are notified for server deletes too, unlike newRow, which notifies only for client
    // inserts.
    notifyListeners(kOperationDelete, rowIndex);
  }
  
  /**************************************************************************
   * .netExtensionAPI
   *************************************************************************/
  public void modifyRow(int rowIndex,  int columnNumber)
  {
    setOperationData(rowIndex, kOperationModify, columnNumber, kInvalidValue);
    notifyListeners(kOperationModify, rowIndex);
  }
  
  /**************************************************************************
   * .netExtensionAPI
   *************************************************************************/
  public void modifyRow(final int rowIndex,  final int... columnIndices)
  {
    setOperationData(rowIndex, kOperationModify, columnIndices, kInvalidValue);
    notifyListeners(kOperationModify, rowIndex);
  }
  
  /**************************************************************************
   * Move lines from one line to another
   * .netExtensionAPI
   *************************************************************************/
  public void move(int from, int to, int numLines, int firstLineDisplay, int numLinesDisplay)
  {
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").move from: "+ from +" to: "+ to +" numLines: "+ numLines +
		        " firstLIneDisplay: "+ firstLineDisplay +" numLinesDisplay: "+ numLinesDisplay);
}

    // set new indices for data request
    mRequestStartIndex = firstLineDisplay;
    // The end is firstLine + count, one past the last displayed line. xmlDataChangeRequests uses
    // the plain difference as NLINES.
    mRequestEndIndex = firstLineDisplay + numLinesDisplay;
    
    setOperationData(from, kOperationMove, to, numLines);
    
    fireTokenChangeEvent();
  }
  
  /**************************************************************************
   * Move lines from one line to another
   * .netExtensionAPI
   *************************************************************************/
  public void moveQueued(int from, int to, int numLines, int firstLineDisplay, int numLinesDisplay) {
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").moveQueued from: "+ from +" to: "+ to +" numLines: "+ numLines +
		        " firstLIneDisplay: "+ firstLineDisplay +" numLinesDisplay: "+ numLinesDisplay);
}

    // set new indices for data request
    mRequestStartIndex = firstLineDisplay;
    mRequestEndIndex = firstLineDisplay + numLinesDisplay;
    
    setOperationData(from, kOperationMove, to, numLines);
  }
  
  /**************************************************************************
   * Clear all lines
   * .netExtensionAPI
   *************************************************************************/
  public void clear()
  {
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").clear()");
}
    // Clear wipes every local buffer first. The single clear item queued afterwards is then the
    // only change sent.
    refresh();
    setOperationData(0, kOperationClear, 0, 0);
  }

  /**************************************************************************
   * Flushes all requests
   * .netExtensionAPI
   *************************************************************************/
  public void flush()
  {
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").flush()");
}
    fireTokenChangeEvent();    
  }

  /**************************************************************************
   * Setter Methods
   * .netExtensionAPI
   *************************************************************************/
  public void setHandle(int handle)
  {
    mHandle = handle;
  }

  public void setUseDataCache(boolean useIt)
  {
    mUseDataCache = useIt;
  }

  public void setLineCount(int lineCount)
  {
	  mVirtualRowSet.setRowCount(lineCount);
  }

  public void setOptPacket(long packet)
  {
if (T.race("DPOND")) {
T.race("DPOND", "GuiDataProviderOnDemand("+ mHandle +").setOptPacket size: "+ packet);
}
    mOptPacket = packet;
  }

  /**************************************************************************
   * Getter Methods
   * .netExtensionAPI
   *************************************************************************/
  
  public int getHandle()
  {
    return mHandle;
  }

  public boolean getUseDataCache()
  {
    return mUseDataCache;
  }

  public int getLineCount()
  {
    return mVirtualRowSet.getRowCount(); 
  }
  
  public long getOptPacket()
  {
    return mOptPacket;
  }
  
  /**************************************************************************
   * Create the XML tags for the giben data change items
   * This method is called from generateXml
   * .netExtensionAPI
   *************************************************************************/
  private void xmlDataChangeRequests()
  {
    // declare and initialize variables
    XMLNode dataChangesNode = null;
    XMLNode itNode          = null;
    DataChangeItem currDataChangeItem = null;
    Enumeration<DataChangeItem> e = null;
    Object columnData = null;
    // remember the current RowSet index
    int currentIndex = mVirtualRowSet.getIndex();

    // create the DATACHANGES tag
    dataChangesNode = new XMLNode("DATACHANGES");
    mXMLNode.add(dataChangesNode);
    // add the handle as an attribute of that node
    dataChangesNode.setAttribute("HANDLE", mHandle);
    
    e = mDataChangeList.elements();
    while (e.hasMoreElements()) {      
      currDataChangeItem = e.nextElement();
      
      // a new IT tag is necessary if the item is valid
      if (currDataChangeItem.isValid()) {
        // create the IT node and add it
        itNode = new XMLNode("IT");
        dataChangesNode.add(itNode);

        switch (currDataChangeItem.getOperation()) {
          case kOperationClear:
            itNode.setAttribute("OP", "C");
            break;

          case kOperationDelete:
            itNode.setAttribute("OP", "R");
            break;

          case kOperationInsert:
            itNode.setAttribute("OP", "I");
            // add columendata as additional attributes
            for (int i=0; i<currDataChangeItem.getDataSize(); i++)
            {
              columnData = currDataChangeItem.getDataAt(i);
              itNode.setAttribute("C"+ ( i + 1 ), columnData.toString());
            }
            break;
            
          case kOperationModify:
            itNode.setAttribute("OP", "U");
            
            // add columendata as additional attributes
            for (int i=0; i<currDataChangeItem.getDataSize(); i++)
            {
              columnData = currDataChangeItem.getDataAt(i);
              itNode.setAttribute("C"+ ( i + 1 ), columnData.toString());
            }
            break;

          case kOperationMove:
            // The move item also carries the display window on the DATACHANGES node. The request
            // indexes are then reset, so no separate DATAREQUEST follows for it.
            dataChangesNode.setAttribute("NLINES", mRequestEndIndex - mRequestStartIndex);
            dataChangesNode.setAttribute("ACT", mRequestStartIndex);
                                    
            itNode.setAttribute("OP", "M");
            
            Object numberOfLines = currDataChangeItem.getDataAt(1);
            itNode.setAttribute("NUM", numberOfLines.toString());
                        
            Object to = currDataChangeItem.getDataAt(0);
            itNode.setAttribute("TO", to.toString());            
            mRequestStartIndex = kInvalidIndex;
            mRequestEndIndex   = kInvalidIndex;
            break;

          default:
T.raceError("***GuiDataProviderOnDemand.xmlOperationData() unknown operation");
            break;
        }
        // add the index value
        itNode.setAttribute("IDX", currDataChangeItem.getIndex());
      }
    }
    // Once serialized, the pending changes and their operation fragments are discarded together,
    // so the two lists stay consistent.
    mDataChangeList.removeAllElements();
    // delete the current fragment list
    mOperationFragmentList.clear();
    
    mVirtualRowSet.setIndex(currentIndex);
  }
  
  /**************************************************************************
   * Creates the XML tag for the data request
   * This method is called from generateXml
   * .netExtensionAPI
   *************************************************************************/
  private void xmlRequestData()
    {
    if (mRequestStartIndex >= 0 && mRequestEndIndex >= 0) {
      // vars necessary for data request
      XMLNode dataRequestNode;
      
      if (mXMLManager != null) {
        if (mXMLNode == null) {
          mXMLNode = mXMLManager.getNode("TABLES");
        }
        // create new DATAREQUEST tag
        dataRequestNode = new XMLNode("DATAREQUEST");
        mXMLNode.add(dataRequestNode);
        dataRequestNode.setAttribute("NLINES", mRequestEndIndex - mRequestStartIndex + 1);
        dataRequestNode.setAttribute("FIRSTLINE", mRequestStartIndex);
        dataRequestNode.setAttribute("HANDLE", mHandle);
      } else {
T.raceError("***GuiDataProviderOnDemand.XMLRequestData() no XML manager available");
      }
    } 
  }
  
  /**************************************************************************
   * fire OK code to have new data
   * This method is called from requestData(start,end)
   * .netExtensionAPI
   *************************************************************************/
  private void fireTokenChangeEvent()
  {
    StringBuilder okCode = new StringBuilder();
    okCode.append("%_GS ");
    
	  okCode.append(0);
    okCode.append(' ');
    okCode.append(1);
    // if the gui is locked the ok-code can only be preset
    if (mGuiLocked) {
if (T.race("DPOND")) {
T.race("DPOND", "  gui locked"
	 +" -> presetk OK-Code: "+ okCode.toString());
}
      mSessionRootI.setOkCode(okCode.toString());
    }
    else {
      // fire event 
      BasicContainerI parent = getParentContainer();
if (T.race("DPOND")) {
T.race("DPOND", "  fire OK-Code: "+ okCode.toString());
}
      GuiSystemAction ev = new GuiSystemAction(this, okCode.toString());
      parent.guiEventOccurred(ev);
	  }
  }
  
  private boolean isMetaDataEqual(GuiApiRowSet rowSet)
  {
    // check the count of columns for both rowsets
    if (rowSet.getColumnCount() == mMetaDataVirtualRowSet.getColumnCount()) {      
      for (int i=1; i<=mMetaDataVirtualRowSet.getColumnCount(); i++) { 
        // check the column type of all colums
        if (rowSet.getColumnType(i) != mMetaDataVirtualRowSet.getColumnType(i)) {
          return false;
        }
      }      
    } else {
      return false;
    }
    return true;
  }
  
  /**************************************************************************
   * modify the indizes of the data request in order to optimally use of the
   * packet info
   * used in requestData
   *************************************************************************/
  private void modifyIndizes()
  {
    // declare and initialize variables
    int  numberOfLinesToSend = 0;

    // calculate the total count of lines requested
    for (int index = mRequestStartIndex; index <= mRequestEndIndex; index++) {
      // Each line is checked on its own so that gaps between buffered fragments are counted
      // correctly.
      if (isAvailable(index, index) == false) {
        numberOfLinesToSend ++;
      }
    }

    // add only half of the remaining lines before the line index
    int n = (int) (mOptPacket - numberOfLinesToSend) / 2;

    // Each pass widens the range by at most n lines on each side. The pass limit of 10 bounds the
    // work when most neighbouring lines are already buffered.
    for (int i = 1 ; i <= 10 && numberOfLinesToSend < mOptPacket; i++) {
      int lastFoundIndex = 0;
      // fill up to begin
      if (mRequestStartIndex > 1) {        // begin != 1
        int upIndex = mRequestStartIndex - n;
        if (upIndex < 1)
          upIndex = 1;
        // check indexes
        lastFoundIndex = mRequestStartIndex;   // remember the last index
        mRequestStartIndex --;                 // need to go 1 down
        
        // Counts only lines that are not yet buffered, and stops once the packet is full or the
        // range reaches upIndex.
        while (mRequestStartIndex >= upIndex && numberOfLinesToSend < mOptPacket) {
          // found an candidate
          if (isAvailable(mRequestStartIndex, mRequestStartIndex) == false) {
            numberOfLinesToSend ++;
            lastFoundIndex = mRequestStartIndex;
          }
          mRequestStartIndex--;
        }
        // found a new line-begin for server
        mRequestStartIndex = lastFoundIndex;
      }
      // fill down to the row count
      lastFoundIndex = mRequestEndIndex;
      if (numberOfLinesToSend < mOptPacket && mRequestEndIndex < mVirtualRowSet.getRowCount()) {
        // not enough lines found
        int downIndex = mRequestEndIndex + n;
        if (downIndex > mVirtualRowSet.getRowCount())
          downIndex = mVirtualRowSet.getRowCount();
        mRequestEndIndex++;
        while (mRequestEndIndex <= downIndex && numberOfLinesToSend < mOptPacket) {
          if (isAvailable(mRequestEndIndex, mRequestEndIndex) == false) {
            numberOfLinesToSend ++;
            lastFoundIndex = mRequestEndIndex;     // found a candidate
          }
          mRequestEndIndex ++;          // up one line
        }
        // found a new line-end for server
        mRequestEndIndex = lastFoundIndex;
      }
    }
    if (T.race("DPOND")) {
      T.race("DPOND", "Start: "+ mRequestStartIndex +" End: "+ mRequestEndIndex +" Lines: "+ numberOfLinesToSend);
    }
  }
  
  /**************************************************************************
   * Notifies the DP listeners
   *************************************************************************/
  private void notifyListeners(int operation, int rowIndex)
  {
    // declare and initialize variables
    DPDataAsyncListener asyncListener = null;
    Enumeration<DPDataAsyncListener>             e = null;
    
    // if somebody is interested in modifications
    // send event

    // send event to DPDataAsyncListeners
    e = mAsyncDataListeners.elements();
    while (e.hasMoreElements()) {
      asyncListener = e.nextElement();
      
      switch (operation) {
        case kOperationInsert:
          // notification
          asyncListener.insertLines(mHandle, rowIndex, 1);
          break;
        case kOperationDelete:
          asyncListener.removeLines(mHandle, rowIndex, 1);
          break;
        case kOperationModify:
          asyncListener.invalidateLines(mHandle, rowIndex, 1);
          break;
        default:
T.raceError("***GuiDataproviderOnDemand.notifyListeners operation is not supported");
          break;
      }
    }
  }
  
  /**************************************************************************
   * Set Operation Data: inserts or modifes an entry in the data change list
   * The method uses the operation fragement list to locate the current position
   * (row) for the currently selectect list
   *************************************************************************/
  private int setOperationData(int rowIndex, int operation, int value1, int value2)
  {
    int slotCounter = kSlotNotFound;
    OperationItem operationItem = null;
    FragmentItem currFragment = null;

    slotCounter = getSlotFromIndex(mOperationFragmentList, rowIndex);
    if (slotCounter != kSlotNotFound) {
if (T.race("DPOND")) {
T.race("DPOND", "   operation slot ("+ slotCounter +") (OP="+ operation +")");
}
      currFragment = mOperationFragmentList.get(slotCounter);
      operationItem = (OperationItem) currFragment.getObject();
      
    } else {
if (T.race("DPOND")) {
T.race("DPOND", "   new operation slot (OP="+ operation +")");
}
      // insert a new operation fragment
      // create new operation item and new fragment
      operationItem = new OperationItem(mDataChangeList, rowIndex);
      FragmentItem newFragment = new FragmentItem(rowIndex, rowIndex, operationItem);

      // get the slot for this operation      
      slotCounter = computeSlotForInsert(mOperationFragmentList, rowIndex);
      // add the new fragment
      mOperationFragmentList.add(slotCounter, newFragment);
    }

    // set the current operation
    operationItem.setOperation(operation, value1, value2);
    return slotCounter;
  }
  
  /**
   * Set Operation Data: inserts or modifies an entry in the data change list
   * The method uses the operation fragment list to locate the current position
   * (row) for the currently selectect list
   * 
   */
  private int setOperationData(int rowIndex, int operation, int[] value1, int value2)
  {
    int slotCounter = kSlotNotFound;
    OperationItem operationItem = null;
    FragmentItem currFragment = null;

    slotCounter = getSlotFromIndex(mOperationFragmentList, rowIndex);
    if (slotCounter != kSlotNotFound) {
if (T.race("DPOND")) {
T.race("DPOND", "   operation slot ("+ slotCounter +") (OP="+ operation +")");
}
      currFragment = mOperationFragmentList.get(slotCounter);
      operationItem = (OperationItem) currFragment.getObject();
      
    } else {
if (T.race("DPOND")) {
T.race("DPOND", "   new operation slot (OP="+ operation +")");
}
      // insert a new operation fragment
      // create new operation item and new fragment
      operationItem = new OperationItem(mDataChangeList, rowIndex);
      FragmentItem newFragment = new FragmentItem(rowIndex, rowIndex, operationItem);
      
      // get the slot for this operation
      slotCounter = computeSlotForInsert(mOperationFragmentList, rowIndex);  
      // add the new fragment
      mOperationFragmentList.add(slotCounter, newFragment);  
    }
    
    // set the current operation
    for (int i : value1) {
      if (i > 0)
        operationItem.setOperation(operation, i, value2);
    }
    
    return slotCounter;
  }
  
  public void dumpFragmentLists()
  {
    System.err.println("=========================================");
    dumpFragmentList("   DATA FRAGEMENT  ", mDataFragmentList);
    dumpFragmentList("OPERATION FRAGEMENT", mOperationFragmentList);
    System.err.println("=========================================");
  }
  
  public void dumpFragmentList(String fragmentName, List<FragmentItem> fragmentList)
  {
    int currentSlot = 0;
    
    System.err.println("------------- "+ fragmentName +" for handle: "+ mHandle +" -------------");
    Iterator<FragmentItem> e = fragmentList.iterator();
    while (e.hasNext()) {
      FragmentItem currFragment = e.next();
      System.err.println("slot: "+ currentSlot +" firstLine: "+ currFragment.getFirstLine() +" lastLine: "+ currFragment.getLastLine());
      currentSlot++;
    }
    System.err.println("--------------------------------------------------------------------------");
  }
  
  /**************************************************************************
   * Returns the slot for a given line number
   * or the slot to insert the new slot if passed in lastLine
   *************************************************************************/
  private int computeSlotForInsert(List<FragmentItem> fragmentList, int lastLine)
  {
    int slotCounter = 0;
    FragmentItem currFragment = null;
    
    Iterator<FragmentItem> e = fragmentList.iterator();
    while (e.hasNext() == true ) {
      currFragment = e.next();
      // Returns the position of the first fragment whose first line is at or after lastLine, or
      // the list size if there is none; the list is kept sorted by first line.
      if (lastLine <= currFragment.getFirstLine()) {
        break;
      }  
      slotCounter ++;
    }  
    return slotCounter;
  }
   
  /**
   * Returns the position of the fragment whose inclusive range [first, last] contains index, or
   * kSlotNotFound. This is a linear scan, and the first match wins.
   */
  private int getSlotFromIndex(List<FragmentItem> fragmentList, int index)
  {
    FragmentItem currFragment = null;
    int slotCounter = 0;
    boolean found = false;
    
    // loop over all registered fragments
    // if we find an index that is matching, remember the slot an break from the loop
    // if no index is matching return -1.
    int length = fragmentList.size();
    while (slotCounter < length) {
      currFragment = fragmentList.get(slotCounter);
      if (index >= currFragment.getFirstLine() && 
          index <= currFragment.getLastLine()) {
        found = true;
        break;
      }
      slotCounter ++;
    }
    
    // if nothing found, return -1
    if (found == false) {
      return kSlotNotFound;
    }
    
    return slotCounter;
  }
   
  /**************************************************************************
   * move the fragments to the right of the given rowIndex one node further
   * used in insertRow
   *************************************************************************/  
  private void moveLinesDown(List<FragmentItem> fragmentList, int rowIndex)
  {
    FragmentItem currFragment = null;
    
    Iterator<FragmentItem> e = fragmentList.iterator();
    while (e.hasNext()) {
      currFragment = e.next();
      // Uses >= so that a fragment beginning exactly at the inserted row is moved below the new
      // row as well.
      if (currFragment.getFirstLine() >= rowIndex) {
if (T.race("DPOND")) {
T.race("DPOND", "      -> found a fragment to move the lines down <-");
}
        currFragment.moveDown();
      }
    }
  }
  
  /**************************************************************************
   * move the fragments below the given rowIndex one line up
   *************************************************************************/
  private void moveLinesUp(List<FragmentItem> fragmentList, int rowIndex)
  {
    FragmentItem currFragment = null;
    Iterator<FragmentItem> e = fragmentList.iterator();
    while (e.hasNext()) {
      currFragment = e.next();
      // Uses a strict > so that the fragment that held the deleted row keeps its first line; only
      // fragments starting below that row shift up.
      if (currFragment.getFirstLine() > rowIndex) {
if (T.race("DPOND")) {
T.race("DPOND", "   found a fragment to move the lines up.");
}
        currFragment.moveUp();                  
      }
    }
  }
  
  /**************************************************************************
   * split the data fragment at the given row index; the rows from rowIndex
   * on are moved into a new fragment
   *************************************************************************/
  private void splitFragment(FragmentItem currFragment, int rowIndex)
  {
    // Starts at 1 because destRowSet is positioned at row 1 before the first copy; after each copy
    // it is advanced to the next physical row.
    int newRowCounter = 1;
    GuiApiRowSet sourceRowSet = (GuiApiRowSet) currFragment.getObject();
    // set physical index in the source rowset
    
    if (rowIndex == currFragment.getFirstLine()) {
if (T.race("DPOND")) {
T.race("DPOND", "   index is first line of RowSet -> don't split");
}
      // index is first line of RowSet
    } else {
      // index is within the RowSet
      int physIndex = rowIndex - currFragment.getFirstLine() +1;
      sourceRowSet.setIndex(physIndex);
      
      try {
          GuiApiRowSet destRowSet = new GuiApiRowSet("", 
          		mVirtualRowSet.getVirtualMetaData().getMetaData(),
          		mVirtualRowSet.getVirtualMetaData().getAttributes().getApiAttributes());

        destRowSet.setIndex(1);
        int numRows = sourceRowSet.getRowCount();
        
        // Each pass deletes the current source row, so the source stays positioned at physIndex
        // while the remaining rows shift onto it; the loop bound is fixed from the row count taken
        // before the loop.
        for (int i=physIndex; i<=numRows; i++) {
          destRowSet.newRow();
          byte[] rowBytes = sourceRowSet.getBytes();
          destRowSet.setBytes(rowBytes);
          sourceRowSet.deleteRow();      
          // inform the current fragment that the last line has decreased
          currFragment.decrementLastLine();
          newRowCounter ++;
          destRowSet.setIndex(newRowCounter);
        }

        // By now the source fragment ends at rowIndex - 1, so rowIndex must map to no slot; if it
        // still does, the copied rows are dropped and only an error is traced.
        int slotCounter = getSlotFromIndex(mDataFragmentList, rowIndex);
        if (slotCounter == kSlotNotFound) {
          // add the new fragment
          FragmentItem newFragment = new FragmentItem(rowIndex, rowIndex + destRowSet.getRowCount() - 1, destRowSet);
          slotCounter = computeSlotForInsert(mDataFragmentList, rowIndex);
          mDataFragmentList.insertElementAt(newFragment, slotCounter);
        } else 
        {
T.raceError("GuiDataProviderOnDemand.splitFragment() invalid slot counter.");
        }
      }
      catch (Exception e) {
T.raceError("GuiDataProviderOnDemand.splitFragment() creation of split RowSet failed");
      }
    }        
  }
 
  /**************************************************************************
   * Inner class for operation fragment items
   *************************************************************************/
  class OperationItem
  {
    int                   mIndex;
    Vector<DataChangeItem>  mDataChangeList;
    int                   mDataChangeIndex;
    
    public OperationItem(Vector<DataChangeItem> dataChangeList, int index)
    {
      mDataChangeList  = dataChangeList;
      mIndex           = index;
      mDataChangeIndex = -1;
    }
    
    protected void finalize() throws Throwable
    {
      if (T.race("DPOND1")) {
        T.race("DPOND1", "OperationItem.finalize()");
      }
      super.finalize();
    }
    
    public void setOperation(int operation, int value1, int value2)
    {
      // declare and initialize variables
      DataChangeItem currentItem = null;
		  
      if (mDataChangeIndex == -1) {
        // no operation yet!
        // create item and add it to the data change list
        currentItem = new DataChangeItem(operation, mIndex);
        mDataChangeList.addElement(currentItem);
        // Remembers where this row's item sits in the shared change list, so later operations on
        // the same row update that item instead of adding a new one.
        mDataChangeIndex = mDataChangeList.size() -1;
        // initialize the object
        switch (operation) {
          case kOperationClear:
          case kOperationDelete:
            // nothing to do
            break;
          case kOperationInsert:
          case kOperationModify:
            // try to write a actual copy of the specified row to the list
            try {
              // Copies the current values of the virtual rowset. This depends on the rowset
              // already being positioned on the affected row.
              int numCols = mVirtualRowSet.getColumnCount();
              for(int i=1;i<=numCols;i++) {
                Object columnData = mVirtualRowSet.getColumnItem(i);
                currentItem.setData(columnData);
              }
            } catch(Exception e) {
T.raceError("OperationItem.setOperation() can't initialize data objects.");
            }
            break;
          case kOperationMove:
            // value1 hold the number of the "toLine" of the selected
            // range, needs to be converted into an Integer()
            Integer to = new Integer(value1);
            currentItem.setData(to);

            // value2 hold the number of lines to move
            Integer numOfLines = new Integer(value2);
            currentItem.setData(numOfLines);
            break;
          default:
T.raceError("OperationItem.setOperation() unknown operation.");
            break;
        }
      } else {
        // there is already an item set, so try to modify it
        currentItem = mDataChangeList.elementAt(mDataChangeIndex);
        
        switch (operation) {
          case kOperationDelete:
            switch (currentItem.getOperation()) {
              // Deleting a row that was only inserted on the client cancels the insert. Nothing is
              // sent for it, and later queued items at higher indexes shift up by one.
              case kOperationInsert:
                // mark the item as invalid
                currentItem.setValid(false);
                // decrement all index values in the dataList that are
                // higher than the current index
                for (int i=mDataChangeIndex+1; i < mDataChangeList.size(); i++) {
                  currentItem = mDataChangeList.elementAt(i);
                  if (currentItem.getIndex() > mIndex) {
                    currentItem.decrementRowIndex();
                  }
                }                 
                break;
                
              case kOperationModify:
                // mark the item as invalid
                currentItem.setValid(false);
                // Dropping the pending modify and recursing with the index reset records the row
                // as a fresh delete item at the end of the change list.
                mDataChangeIndex = kInvalidIndex;
                this.setOperation(kOperationDelete, kInvalidValue, kInvalidValue);
                break;
                
              case kOperationDelete:
T.raceError("OperationItem.setOperation() operation delete not possible for this row.");
                break;
  
              default:
T.raceError("OperationItem.setOperation() unknown operation.");
                break;
            } 
            break;
            
          case kOperationInsert:
T.raceError("OperationItem.setOperation() operation insert not possible for this row.");
            break;
            
          case kOperationModify:
            switch (currentItem.getOperation()) {
              case kOperationInsert:
              case kOperationModify:
                // The first column has the value 1
                // The first element have the index 0

                // The value1 has the column number!!!!

                try {
                  Object columnData = mVirtualRowSet.getColumnItem(value1);
                  // value1 is a 1-based column number, while the stored data is 0-based: column 3
                  // goes to element 2.
                  if (value1 != -1) {
                    currentItem.setDataAt(columnData, value1 - 1);
                  } else {
T.raceError("OperationItem.setOperation() invalid column number.");
                  }
                } catch (Exception e) {
T.raceError("OperationItem.setOperation() can't set new data object.");
                }
                break;

              case kOperationDelete:
T.raceError("OperationItem.setOperation() operation modify not possible for this row.");
                break;

              default:
T.raceError("OperationItem.setOperation() unknown operation.");
                break;
            }
            break;
            
          default:
T.raceError("OperationItem.setOperation() unknown operation");
            break;
        }
      }
    }    
    
    public void setIndex(int index) 
    {
      mIndex = index;
    } 
    
    public int getIndex() 
    {
      return mIndex;
    }  
  }

  /**************************************************************************
   * Inner class for data fragment items
   *************************************************************************/
  class FragmentItem
  {
    private int mFirstLine; // the first line of that fragment
    private int mLastLine;  // the last line of that fragment
    private int mSize;      // the size of that fragment
    private Object mObject; // the user object

    public FragmentItem(int firstLine, int lastLine, Object object)
    {
      mFirstLine = firstLine;
      mLastLine = lastLine;
      // Size is inclusive: lines 5..9 give mSize 5; a fragment built with lastLine = firstLine - 1
      // has size 0.
      mSize = lastLine - firstLine + 1;
      mObject = object;
    }

    protected void finalize() throws Throwable
    {
      if (T.race("DPOND1")) {
        T.race("DPOND1", "FragmentItem.finalize()");
      }
      super.finalize();
    }

    public void decrementLastLine()
    {
      mLastLine --;
      mSize --;
    }

    public void incrementLastLine()
    {
      mLastLine ++;
      mSize ++;
    }

    public void moveUp()
    {
      // Only the position changes; size is untouched. When the fragment belongs to the operation
      // list, its OperationItem index is shifted in step so that the XML IDX value matches the
      // row.
      mFirstLine --;
      mLastLine --;
      
      // if the user object is an OperationItem, we have to set the
      // new line index (its a different user object for the 
      // DataFragment list)
      if (mObject instanceof OperationItem) {
        OperationItem oi = (OperationItem) mObject;
        oi.mIndex--;
      }
    }

    public void moveDown()
    {
      mFirstLine ++;
      mLastLine ++;

      // if the user object is an OperationItem, we have to set the
      // new line index (its a different user object for the 
      // DataFragment list)
      if (mObject instanceof OperationItem) {
        OperationItem oi = (OperationItem) mObject;
        oi.mIndex++;
      }
    }
    
    public int getFirstLine()
    {
      return mFirstLine;
    }

    public int getLastLine()
    {
      return mLastLine;
    }

    public Object getObject()
    {
      return mObject;
    }

    public int size()
    {
      return mSize;
    }
  }
  
  /**************************************************************************
   * Inner class for data change items
   *************************************************************************/
  class DataChangeItem
  {
    // declare and initialize variables
    int          mOperation;
    int          mIndex;
    Vector<Object> mData;
    boolean      mValid;

    public DataChangeItem(int operation, int index)
    {
      mOperation  = operation;
      mIndex      = index;
      mData       = new Vector();
      mValid      = true;
    }
    
    public void decrementRowIndex()
    {
      mIndex--;
    }
    
    protected void finalize() throws Throwable
    {
      if (T.race("DPOND1")) {
        T.race("DPOND1", "DataChangeItem.finalize()");
      }
      super.finalize();
    }

    public void setOperation(int operation)
    {
      mOperation = operation;
    }

    public void setData(Object data)
    {
      mData.addElement(data);
    }
    
    public void setDataAt(Object data, int index)
    {
      mData.setElementAt(data, index);
    }

    public void setValid(boolean isValid)
    {
      mValid = isValid;
    }

    public int getIndex()
    {
      return mIndex;
    }
    
    public int getOperation()
    {
      return mOperation;
    }
        
    public int getDataSize()
    {
      return mData.size();
    }
    
    public Object getDataAt(int index)
    {
      return mData.elementAt(index);
    }    
    
    public boolean isValid()
    {
      return mValid;
    }
  }
}
