package com.sap.platin.r3.control;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiTableControlProxyI;
import com.sap.platin.r3.api.event.GuiScrollAction;
import com.sap.platin.r3.api.event.GuiTableColSelectionChange;
import com.sap.platin.r3.api.event.GuiTableColWidthsChange;
import com.sap.platin.r3.api.event.GuiTableConfigAction;
import com.sap.platin.r3.api.event.GuiTablePermutationChange;
import com.sap.platin.r3.api.event.GuiTableRowSelectionChange;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPCTextFieldRenderer;
import com.sap.platin.r3.control.sapawt.SAPScrollBar;
import com.sap.platin.r3.control.sapawt.SAPTable;
import com.sap.platin.r3.control.sapawt.SAPTableContainer;
import com.sap.platin.r3.personas.api.PersonasGuiTableColumnI;
import com.sap.platin.r3.personas.api.PersonasGuiTableControlI;
import com.sap.platin.r3.personas.api.exception.PersonasRowIndexOutOfRange;
import com.sap.platin.r3.personas.api.exception.PersonasWrongColumnName;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.util.GuiParentInfo;
import java.awt.Component;
import java.awt.Rectangle;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 *  Gui Implementation for Table-Control
 *
 *  This class represents the Table-Control in the GUI. It is a
 *  TableModel and does the interface towards the UI as well as to
 *  the application-server backend.
 *
 *
 */
public class GuiTableControl extends GuiGenericContainer
  implements TableModel, GuiTableControlI, java.awt.event.ActionListener, GuiTableControlProxyI {

  /**
   * The Orig arrays and mOrigVerticalScrollValue hold the state saved by saveComponentState, which
   * the change events are measured against.
   */
  private String[] mColumnTitles = null;
  private String[] mColumnId = null;
  private ColumnWidth[] mColumnWidths = null;
  private boolean[] mSelectedRows = null;
  private boolean[] mSelectedCols = null;
  private ColumnWidth[] mOrigColumnWidths = null;
  private boolean[] mOrigSelectedRows = null;
  private boolean[] mOrigSelectedCols = null;
  /**
   * -1 means the count has not been set yet.
   */
  private int mNumberOfColumns = -1;
  private int mNumberOfTableRows = -1;
  private int mNumberOfFixedColumns = -1;
  private int mNumberOfVarColumns = -1;
  private SAPTable mVarColumns = null;
  private SAPTable mFixedColumns = null;
  private SAPScrollBar mVerticalScrollBar = null;
  private SAPTableContainer mTableContainer = null;
  private int mActiveRow = -1;
  private int mActiveCol = -1;
  private SAPListSelectionModel mRowSelectionModel = null;
  private SAPListSelectionModel mColSelectionModel = null;
  private int[] mPermutationArray = null;
  private int mVerticalScrollValue = 0;
  private int mOrigVerticalScrollValue = 0;
  private int mVerticalScrollExtent = 0;
  private int mVerticalScrollMax = 0;
  /**
   * While true, setValueAt ignores edits from the UI.
   */
  private boolean mInhibitUpdates = false;
  private EventListenerList mTableModelListeners = new EventListenerList();


  /**
   * A column width together with the metric it is given in.
   */
  protected class ColumnWidth
  {
    private int w;
    private int m;

    public ColumnWidth (int aWidth, int aMetric)
    {
      w = aWidth;
      m = aMetric;
    } // ColumnWidth ()

    public String toString ()
    {
      return String.valueOf (getWidth ());
    } // toString ()

    public int getWidth ()
    {
      return w;
    } // getWidth ()

    public int getMetric ()
    {
      return m;
    } // getMetric ()
  } // inner-class GuiTableControl.ColumnWidth



  /**
   * Method addTableModelListener
   *
   * @param listener
   */
  public void addTableModelListener (TableModelListener listener)
  {
    if (com.sap.platin.trace.T.race ("GTBL"))
    {
      com.sap.platin.trace.T.race ("GTBL", this.getClass ().getName () + ".addTableModelListener()");
    }
    mTableModelListeners.add (TableModelListener.class, listener);
  } // addTableModelListener ()



  // true if the session is in a begin-update phase (or cannot be determined)
  private boolean isBeginUpdateInProgress ()
  {
    // Defaults to true, so when the parent info or session cannot be reached, setValueAt treats
    // the table as still being built and drops edits.
    boolean retVal = true;
    GuiParentInfo pi = getParentInfo ();
    if (pi != null)
    {
      GuiSession ses = (GuiSession) pi.getSessionRoot ();
      if (ses != null)
      {
        retVal = ses.isBeginUpdateInProcess ();
      }
    }
    return retVal;
  } // isBeginUpdateInProgress ()



  /**
   * Method setValueAt
   *
   * @param data the editor component holding the new value
   * @param row
   * @param col
   */
  public void setValueAt (Object data, int row, int col)
  {
    // Edits reach the cell only outside a begin-update phase and while updates are not inhibited.
    // Otherwise the value is dropped silently.
    if (!isBeginUpdateInProgress () && !mInhibitUpdates)
    {
      if (com.sap.platin.trace.T.race ("GTBL0"))
      {
        com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".setValueAt()");
      }
      GuiEditableComponentI tableElement = getObjAt (row, col);
      // The value must be the editor component itself, because the cell reads its new state from
      // it. Plain values such as Strings are ignored.
      if (tableElement != null && data instanceof Component)
      {
        tableElement.setupFromEditor ((Component) data);
      }
    }
  } // setValueAt ()



  /**
   * Method getCell
   *
   * @param row
   * @param col
   * @return the cell component or null if it is not visible
   */
  public GuiEditableComponentI getCell (long row, long col)
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getValueAt()");
    }
    // The column is mapped with p2mColumn before the lookup. Hidden cells are reported as null,
    // the same as missing ones.
    GuiEditableComponentI retVal = getObjAt ((int) row, p2mColumn ((int) col));
    if (retVal != null && !retVal.isVisible ())
    {
      retVal = null;
    }
    return retVal;
  } // getCell ()



  public int getTotalNumberOfRowsOffset ()
  {
    return getVerticalScrollValue ();
  } // getTotalNumberOfRowsOffset ()



  /**
   * Method getMaxRows
   *
   * @return the maximum row count of the personas delegate or -1
   */
  public int getMaxRows ()
  {
    int retVal = -1;
    PersonasGuiTableControlI po = getPersonasDelegate ();
    // getMaxRows() on the delegate returns an Integer that may be null. It is checked before
    // unboxing.
    if (po != null && po.getMaxRows () != null)
    {
      retVal = po.getMaxRows ();
    }
    return retVal;
  } // getMaxRows ()



  public int getTotalNumberOfRows ()
  {
    return mNumberOfTableRows;
  } // getTotalNumberOfRows ()



  /**
   * Method hasFixedColumns
   *
   *
   * @return true if the table has fixed columns
   *
   */
  // fixed columns are column that are always visible
  public boolean hasFixedColumns()
  {

    // The count starts at -1 before it is set, which counts as having fixed columns.
    return (mNumberOfFixedColumns != 0);
  } // hasFixedColumns ()



  public boolean hasVarColumns ()
  {
    // The count starts at -1 before it is set, which counts as having variable columns.
    return (mNumberOfVarColumns != 0);
  } // hasVarColumns ()



  public int getFixedColumnCount ()
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getFixedColumnCount()");
    }
    return mNumberOfFixedColumns;
  } // getFixedColumnCount ()



  /**
   * Method getElementCoordinates
   *
   * @param obj
   * @return the cell rectangle of obj relative to the table container
   */
  public GuiRectangle getElementCoordinates (GuiEditableComponentI obj)
  {
    int row = obj.getYPos ();
    int col = obj.getXPos ();
    // The model column picks the fixed or variable table and is mapped to that table's own column
    // index. The rectangle is then converted to container coordinates.
    SAPTable table = m2vTable (col);
    int tColumn = m2vColumn (col);
    Rectangle result = table.getCellRect (row, tColumn, false);
    result = SwingUtilities.convertRectangle (table, result, mTableContainer);
    return new GuiRectangle (result, 3);
  } // getElementCoordinates ()



  public void removeTableModelListener (TableModelListener listener)
  {
    if (com.sap.platin.trace.T.race ("GTBL"))
    {
      com.sap.platin.trace.T.race ("GTBL", this.getClass ().getName () + ".removeTableModelListener()");
    }
    mTableModelListeners.remove (TableModelListener.class, listener);
  } // removeTableModelListener ()



  public GuiEditableComponentI getValueAt (int row, int col)
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getValueAt()");
    }
    return getObjAt (row, col);
  } // getValueAt ()



  // the class of the component in the first row, String if there is none
  public Class<?> getColumnClass (int col)
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getColumnClass()");
    }
    GuiEditableComponentI tableElement = getObjAt (0, col);
    // The class is taken from row 0 only. An empty first cell makes the whole column String.
    return null == tableElement ? String.class : tableElement.getClass ();
  } // getColumnClass ()



  public int getColumnCount ()
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getColumnCount()");
    }
    return mNumberOfColumns;
  } // getColumnCount ()



  public String getColumnName (int col)
  {
    String result = null;
    // col must not be negative, since only the upper bound is checked.
    if (col < mNumberOfColumns && mColumnTitles != null && mColumnTitles[col] != null)
    {
      result = mColumnTitles[col];
    }
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getColumnName(): " + result);
    }
    return result;
  } // getColumnName ()



  /**
   * Method getPersonasColumnTitle
   *
   * @param _col
   * @return the personas title of the column, or its name if there is no personas column
   */
  public String getPersonasColumnTitle (int _col)
  {
    // The column is mapped once here. getColumnName and the personas lookup both use the mapped
    // index.
    int col = p2mColumn (_col);
    String result = getColumnName (col);
    PersonasGuiTableColumnI pd = getPersonasColumnObjectAt (col);
    if (pd != null)
    {
      result = pd.getTitle ();
    }
    return result;
  } // getPersonasColumnTitle ()



  /**
   * Method getPersonasColumnName
   *
   * @param col
   * @return the column id without a leading "col"
   */
  public String getPersonasColumnName (int col)
  {
    String result = null;
    if (col < mNumberOfColumns && mColumnId != null && mColumnId[col] != null)
    {
      result = mColumnId[p2mColumn (col)];
      // A leading "col" is removed, so "col12" becomes "12". Other ids are returned unchanged.
      if (result.startsWith ("col"))
      {
        result = result.substring ("col".length ());
      }
    }
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getPersonasColumnName(): " + result);
    }
    return result;
  } // getPersonasColumnName ()



  public int getRowCount ()
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getRowCount()");
    }
    // This is the number of rows in the visible window, not mNumberOfTableRows. The TableModel
    // only ever sees that window.
    return mVerticalScrollExtent;
  } // getRowCount ()



  /**
   * Method getVisibleRowCount
   *
   * @return the number of rows up to the last visible one, -1 if none is visible
   */
  public int getVisibleRowCount ()
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getVisibleRowCount()");
    }
    int retVal = -1;
    // The scan runs from the bottom. With 5 window rows where rows 3 and 4 are hidden, the result
    // is 3. Returns -1 when every row is hidden or the window is empty.
    for (int row = getRowCount () - 1; row >= 0; row--)
    {
      if (isRowVisible (row))
      {
        retVal = row + 1;
        break;
      }
    }
    return retVal;
  } // getVisibleRowCount ()



  // a row is visible if any of its cells is visible
  public boolean isRowVisible (int row)
  {
    boolean retVal = false;
    for (int col = 0; col < mNumberOfColumns; col++)
    {
      // Every cell of a window row must be non-null, or this throws.
      if (getValueAt (row, col).isVisible ())
      {
        retVal = true;
        break;
      }
    }
    return retVal;
  } // isRowVisible ()



  /**
   * Method isCellEditable
   *
   *
   * @param row
   * @param col
   * @return true if the given cell(row,col) can be edited, false otherwise
   *
   */
  // all cells are editable
  public boolean isCellEditable(int row, int col)
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName()+ ".isCellEditable()");
    }
    return true;
  }     // isCellEditable ()


  /**
   * Method actionPerformed
   *
   * @param ae
   * {@inheritDoc}
   *
   */
    public void actionPerformed(java.awt.event.ActionEvent ae) {
      // Any action event triggers the scroll check, whatever its source.
      scrollVertically ();
    } // actionPerformed ()


  /**
   * Method modify cell value
   *
   *
   * @param row
   * @param colID
   * @param value
   * @exception PersonasWrongColumnName
   * @exception PersonasRowIndexOutOfRange
   *
   */
  public void personasModifyCell (int row, String colID, String value)
    throws PersonasWrongColumnName,
         PersonasRowIndexOutOfRange
  {
    int col = getColumnIndexByIdImpl (colID);
    // A negative index means the column id is unknown.
    if (col >= 0)
    {
      Object o = getValueAt (row, col);
      // A missing cell is reported as a row out of range.
      if (o != null &&
          o instanceof GuiEditableComponentI)
      {
        GuiEditableComponentI c = (GuiEditableComponentI)o;
        c.setPrimaryValue (value);
        return;
      }
      else
      {
        //
        // row index out of range
        //
        throw new PersonasRowIndexOutOfRange ("Row index out of range: " + row);
      }
    }
    else
    {
      //
      // Column name does not exist
      //
      throw new PersonasWrongColumnName ("Column name does not exist: " + colID);
    }
  } // personasModifyCell ()





  /**
   * Method getCellType
   *
   *
   * @param row
   * @param colID
   * @return the name of the cell type, or null if there is no such cell
   *
   */
  public String getCellType (int row, String colID)
  {
    String retVal = null;
    int col = getColumnIndexByIdImpl (colID);
    // Unlike getCellValue, an unknown column or missing cell gives null here instead of an
    // exception.
    if (col >= 0)
    {
      Object o = getValueAt (row, col);
      if (o != null &&
          o instanceof GuiEditableComponentI)
      {
        GuiEditableComponentI c = (GuiEditableComponentI)o;
        retVal = c.getCellType ().name ();
      }
    }
    return retVal;
  } // getCellType ()





  /**
   * Method getCellValue
   *
   *
   * @param row
   * @param colID
   * @return the cell value or null if the returned component is not visible
   * @exception PersonasWrongColumnName
   * @exception PersonasRowIndexOutOfRange
   *
   */
  public String getCellValue (int row, String colID)
    throws PersonasWrongColumnName,
         PersonasRowIndexOutOfRange
  {
    String retVal = null;
    int col = getColumnIndexByIdImpl (colID);
    if (col >= 0)
    {
      Object o = getValueAt (row, col);
      if (o != null &&
          o instanceof GuiEditableComponentI)
      {
        GuiEditableComponentI c = (GuiEditableComponentI)o;
        // A hidden cell yields null instead of its value.
        if (c.isVisible ())
          retVal = c.getPrimaryValue ();
      }
      else
      {
        throw new PersonasRowIndexOutOfRange ();
      }
    }
    else
    {
      throw new PersonasWrongColumnName ();
    }
    return retVal;
  } // getCellValue ()



  /**
   * Method setFirstVisibleRow
   *
   *
   * @param row
   *
   */
  public void setFirstVisibleRow(int row)
  {
    boolean vertical = true;
    // The request is dropped silently unless the row lies in [0, max), differs from the current
    // row and the table has more than one row. The local scroll value is not changed here; only an
    // event goes to the parent.
    if (row >= 0 &&
        row < mVerticalScrollMax &&
        getVerticalScrollValue () != row &&
        mVerticalScrollMax > 1)
    {
      GuiScrollAction scrollAction = new GuiScrollAction (this, vertical, row);
      getParentContainer ().guiEventOccurred (scrollAction);
    }
  } // setFirstVisibleRow ()





  /**
   * Method getFirstVisibleRow
   *
   *
   * @returns the first visible row
   *
   */
  public int getFirstVisibleRow()
  {
    return getVerticalScrollValue ();
  } // getFirstVisibleRow ()



  /**
   * Method getOrigVerticalScrollValue
   *
   *
   * @returns the original vertical scroll value
   *
   */
  public int getOrigVerticalScrollValue()
  {
    return mOrigVerticalScrollValue;
  } // getOrigVerticalScrollValue ()





  /**
   * Method getVerticalScrollValue
   *
   *
   * @returns the current vertical scroll value
   *
   */
  public int getVerticalScrollValue()
  {
    return mVerticalScrollValue;
  } // getVerticalScrollValue ()



  /**
   * Method scrollVertically
   *
   */
  public void scrollVertically()
  {
    int scrollValue = 0;
    boolean vertical = true;

    if (com.sap.platin.trace.T.race ("GTBLS") && mVerticalScrollBar != null)
    {
      com.sap.platin.trace.T.race ("GTBLS", "GuiTableControl.scrollVertically(): new value: " + mVerticalScrollBar.getValue() + " mOrigVerticalScrollValue: " +
      mOrigVerticalScrollValue + " mVerticalScrollValue " + mVerticalScrollValue);
    }
    if ( mVerticalScrollBar != null )
    {
      // While the window is inactive, scroll-bar movement is only traced and no event is sent.
      if (isWindowActive ())
      {
        // A negative scroll-bar value becomes 0.
        scrollValue = Math.max (0, mVerticalScrollBar.getValue ());

        // should never set the scroll value to be more than max
        if (mOrigVerticalScrollValue >= mVerticalScrollMax)
          scrollValue = Math.min (scrollValue, mVerticalScrollMax-1);

        // send scroll event if the new value differs from the original one
        if (mVerticalScrollMax > 1 && mOrigVerticalScrollValue != scrollValue)
        {
          if (com.sap.platin.trace.T.race("GTBLS"))
          {
            com.sap.platin.trace.T.race("GTBLS", "GuiTableControl.scrollVertically(): fire vertical scroll action: " + scrollValue);
          }
          if (getParentContainer () != null)
          {
            GuiScrollAction scrollAction = new GuiScrollAction (this, vertical, scrollValue);
            getParentContainer ().guiEventOccurred (scrollAction);
          }
        }
      }
      else
      {
        if (com.sap.platin.trace.T.race("GTBLS"))
        {
          com.sap.platin.trace.T.race("GTBLS", "GuiTableControl.scrollVertically(): ignore at pos " + mVerticalScrollBar.getValue ());
        }
      }
    } // end if: there is a scroll bar
  }     // scrollVertically ()


  /**
   * Method fireConfigAction
   *
   */
  public void fireConfigAction ()
  {
    GuiTableConfigAction ev = new GuiTableConfigAction (this);
    if (com.sap.platin.trace.T.race ("GTBL"))
    {
      com.sap.platin.trace.T.race("GTBL", this.getClass ().getName()+ ".fireConfigAction()");
    }
    getParentContainer ().guiEventOccurred (ev);
  }





  /**
   * Method configureLayout
   *
   * {@inheritDoc}
   *
   */
  public void configureLayout ()
  {
    fireConfigAction ();
  } // configureLayout ()


  /**
   * Method getPermutationChange
   *
   * @param eventList
   */
  public void getPermutationChange (java.util.List<GuiValueChangeEvent> eventList)
  {
    if (com.sap.platin.trace.T.race ("GTBL1"))
    {
      com.sap.platin.trace.T.race ("GTBL1", this.getClass ().getName()+ ".firePermutationChange()");
    }

    // no permutation information - exit
    if ( mPermutationArray == null )
    {
      return;
    }

    String newPermutation = "";
    String oldPermutation = "";

    // column models of the fixed and the variable part
    TableColumnModel tcmFixed = mFixedColumns != null ? mFixedColumns.getColumnModel() : null ;
    TableColumnModel tcmVariable = mVarColumns != null ? mVarColumns.getColumnModel() : null ;

    // Both permutations are space-separated index lists. The old list comes from
    // mPermutationArray. The new list holds the model indexes of the columns in view order, fixed
    // part first, then variable part. For example, {0,1,2} gives "0 1 2", and dragging column 2
    // before column 1 gives "0 2 1".
    String delimiter = "";
    for (int idx : mPermutationArray) {
      oldPermutation += (delimiter + idx);
      delimiter = " ";
    }

    delimiter = "";
    for (TableColumnModel tcm : new TableColumnModel[]{tcmFixed,tcmVariable}) {
      if ( tcm != null ) {
        for ( int col = 0; col < tcm.getColumnCount (); col ++ ) {
          TableColumn tc = tcm.getColumn (col);
          int modelIndex = tc.getModelIndex ();

          newPermutation += (delimiter + modelIndex);
          delimiter = " ";
        } // end for: all columns in the table
      } // end if: we have a TableColumnModel
    } // end for: all TableColumnModels

    //
    // Send the notification only if there was a change and the old
    // permutation has actually a length
    //
    if (oldPermutation.length() > 0 && newPermutation.length() > 0 &&
        !oldPermutation.equals(newPermutation))
    {
      if (com.sap.platin.trace.T.race ("GTBL1"))
      {
        com.sap.platin.trace.T.race ("GTBL1", this.getClass ().getName()+ ".firePermutationChange(): " + newPermutation);
      }
      eventList.add (new GuiTablePermutationChange (this, mNumberOfColumns, newPermutation));
    }
  } // getPermutationChange ()




  /**
   * Method getRowSelectionChange
   *
   */
  public void getRowSelectionChange (java.util.List<GuiValueChangeEvent> eventList)
  {
    if (com.sap.platin.trace.T.race ("GTBL"))
    {
      com.sap.platin.trace.T.race ("GTBL", this.getClass ().getName() + ".fireRowSelectionChange()");
    }

    if (mRowSelectionModel != null)
    {
      String selected = mRowSelectionModel.toString ();
      int nSelected = mRowSelectionModel.getNumberOfSelectedItems ();

      // The comparison is by text. The old selection is written as each index followed by a space,
      // so rows 1 and 3 give "1 3 ". The model's string must use the same form to count as
      // unchanged.
      String orgSelected = "";
      // convert previous selections to our string
      for (int i = 0; i < mOrigSelectedRows.length; i++)
      {
        if (mOrigSelectedRows[i])
        {
            orgSelected += i + " ";
        }
      }

      if (selected != null && !selected.equals (orgSelected))
      {
        if (com.sap.platin.trace.T.race ("GTBLV"))
        {
          com.sap.platin.trace.T.race ("GTBLV", this.getClass ().getName() + ".fireRowSelectionChange(): event fired");
        }

        //
        // Row selection change
        //
        eventList.add (new GuiTableRowSelectionChange (this, nSelected, selected));
      } // end if: the row selection has actually changed
    } // end if: we have a RowSelectionModel
  } // getRowSelectionChange ()


  /**
   * Method getColSelectionChange
   *
   */
  public void getColSelectionChange (java.util.List<GuiValueChangeEvent> eventList)
  {
    if (com.sap.platin.trace.T.race ("GTBL"))
    {
      com.sap.platin.trace.T.race ("GTBL", this.getClass ().getName() + ".fireColSelectionChange()");
    }

    if (mColSelectionModel != null)
    {
      String selected = mColSelectionModel.toString ();
      int nSelected = mColSelectionModel.getNumberOfSelectedItems ();

      String orgSelected = "";
      // convert previous selections to our string
      for (int i = 0; i < mOrigSelectedCols.length; i++)
      {
        if (mOrigSelectedCols[i])
        {
            orgSelected += i + " ";
        }
      }

      if (selected != null && !selected.equals (orgSelected))
      {
        if (com.sap.platin.trace.T.race ("GTBLV"))
        {
          com.sap.platin.trace.T.race ("GTBLV", this.getClass ().getName() + ".fireColSelectionChange(): event fired");
        }

        //
        // Col selection change
        //
        eventList.add (new GuiTableColSelectionChange (this, nSelected, selected));
      } // end if: the col selection has actually changed
    } // end if: we have a colSelectionModel
  } // getColSelectionChange ()


  /**
   * Method getColumnWidthChange
   *
   * @param eventList
   */
  public void getColumnWidthChange (java.util.List<GuiValueChangeEvent> eventList)
  {
    String ret = "";
    String old = "";
    GuiTableColWidthsChange ev = null;
    int cw = 0;

    for (int i=0; i<mNumberOfColumns; i++)
    {
      // Only columns with a saved original width take part. The comparison uses only the width
      // text, so a change of metric alone is not reported.
      if ( mOrigColumnWidths != null && mOrigColumnWidths[i] != null)
      {
        cw = getCurrentColumnWidth (i);
        ret += cw + " ";
        old += mOrigColumnWidths[i].toString () + " ";
      }
    } // for

    if (com.sap.platin.trace.T.race ("GTBL"))
    {
      com.sap.platin.trace.T.race ("GTBL", "GuiTableControl.fireColumnWidthChange(): ret = " + ret + ", old = " + old);
    }
    // Both lists end in a space, e.g. "10 20 ". An empty list means nothing can be compared, so no
    // event is sent.
    if (ret.length () > 0 && old.length () > 0 && !ret.equals (old))
    {
      ev = new GuiTableColWidthsChange (this, mNumberOfColumns, ret);
          eventList.add (ev);
    } // fi: we have a change event
  } // getColumnWidthChange ()



  // get the current column with from the visible areas
  /**
   * Method getCurrentColumnWidth
   *
   */
  private int getCurrentColumnWidth (int col)
  {
    int viewIndex = m2vColumn (col);

    TableColumn tc = getColumn (col);
    int cw = tc.getWidth ();

    // subtract the icon width of what is shown on screen
    GuiEditableComponentI colObj = getValueAt (0, col);
    if ( colObj instanceof GuiCTextField )
    {
      // The button width is removed only for a CTextField that is the last column of the variable
      // part or of the fixed part. For example, 120 pixels with an 18-pixel button is treated as
      // 102 before conversion.
      if (viewIndex == (mNumberOfColumns-1) || viewIndex == (mNumberOfFixedColumns-1))
      {
	//Last var-col (or last fix-col)
        SAPCTextFieldRenderer colRenderer = new SAPCTextFieldRenderer ();
        int iconwidth = colRenderer.getButtonWidth ();
        cw -= iconwidth;
      }
    }

    // convert column width 'metric'
    cw = convertWidthFromPixel (colObj.getFont (), new ColumnWidth (cw, 3));

    return cw;
  } // getCurrentColumnWidth ()

  /**
   * Method saveComponentState
   *
   * {@inheritDoc}
   *
   */
  public void saveComponentState()
  {
    // store the column widths
    // rows/cols
    if (mColumnWidths != null && mOrigColumnWidths != null)
    {
      // The ColumnWidth references are copied, not the objects. Each Orig array must be at least
      // as long as its source. These snapshots are the baselines the get*Change methods compare
      // against.
      System.arraycopy (mColumnWidths, 0, mOrigColumnWidths, 0, mColumnWidths.length);
    }
    if (mSelectedRows != null && mOrigSelectedRows != null)
    {
      System.arraycopy (mSelectedRows, 0, mOrigSelectedRows, 0, mSelectedRows.length);
    }
    if (mSelectedCols != null && mOrigSelectedCols != null)
    {
      System.arraycopy (mSelectedCols, 0, mOrigSelectedCols, 0, mSelectedCols.length);
    }

    // vertical scroll
    mOrigVerticalScrollValue = mVerticalScrollValue;

    super.saveComponentState ();
  } // saveComponentState ()


  /**
   * Method fireValueChanges
   *
   * {@inheritDoc}
   *
   */
  public void fireValueChanges (BasicContainerI container, boolean saveState)
  {
    // take over the value of a cell that is still being edited
    if (isEditing ())
    {
      // mActiveRow and mActiveCol must name the cell under edit whenever isEditing() is true.
      GuiVComponent ec = (GuiVComponent) getValueAt (mActiveRow, mActiveCol);
      ec.setupFromEditor (getActiveTable ().getEditorComponent ());
    }
    super.fireValueChanges (container, saveState);
  } // fireValueChanges ()


} // end class GuiTableControl
