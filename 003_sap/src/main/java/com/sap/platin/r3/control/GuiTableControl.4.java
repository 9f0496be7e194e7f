package com.sap.platin.r3.control;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.r3.api.GuiTableControlProxyI;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.control.sapawt.SAPCTextFieldRenderer;
import com.sap.platin.r3.control.sapawt.SAPTable;
import com.sap.platin.r3.control.sapawt.SAPTableContainer;
import com.sap.platin.r3.control.sapawt.SAPTableSplitPane;
import com.sap.platin.r3.personas.api.PersonasGuiTableColumnI;
import com.sap.platin.trace.T;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table control.
 * <p>
 * The columns are shown in up to two SAPTables, one for the fixed columns and one
 * for the variable (scrolling) columns, placed in a split pane. This class serves
 * as the TableModel of both tables.
 */
public class GuiTableControl extends GuiGenericContainer
    implements TableModel, GuiTableControlI, ActionListener, GuiTableControlProxyI 
 {
  private String[] mColumnTitles = null;
  private String[] mColumnId = null;
  private GuiTableColumn[] mTableColumns = null;
  private Icon[] mColumnIcons = null;
  private String[] mColumnToolTips = null;
  private boolean[] mColumnHeaderRight = null;
  private ColumnWidth[] mColumnWidths = null;
  /** Widths of hidden columns, restored when the column is shown again */
  private ColumnWidth[] mVisibleColumnWidth = null;
  private boolean[] mSelectedRows = null;
  private boolean[] mSelectedCols = null;
  private boolean[] mSelectableRows = null;
  /** Number of columns */
  private int mNumberOfColumns = -1;
  /** Number of fixed columns */
  private int mNumberOfFixedColumns = -1;
  private int mRowSelectMode = 0;
  private int mColSelectMode = 0;
  private SAPTable mVarColumns = null;
  private SAPTable mFixedColumns = null;
  private SAPTableSplitPane mSplitPane = null;
  private SAPTableScrollPane mFixedPane = null;
  private SAPTableScrollPane mVarPane = null;
  private SAPTableContainer mTableContainer = null;
  private int mActiveRow = -1;
  private int mActiveCol = -1;
  private SAPListSelectionModel mRowSelectionModel = null;
  private SAPListSelectionModel mColSelectionModel = null;
  /** State toggled by selectAll() */
  private boolean mSelectAllState = false;
  private JPanel mRowButtonPanel = null;
  private int mVerticalScrollExtent = 0;
  private PersonasGuiTableColumnI[] mPersonasColumnObject = null;


  /**
   * A width together with the metric it is expressed in; getColumnWidthAt converts it through the
   * session metric.
   */
  protected class ColumnWidth
  {
    private int w;
    private int m;
    public ColumnWidth( int aWidth, int aMetric ) {
      w = aWidth;
      m = aMetric;
    }
    public String toString() {
      return String.valueOf(getWidth());
    }
    public int getWidth() {
      return w;
    }
    public int getMetric() {
      return m;
    }
  }


  protected void setupGuiBounds( Component c ) {
    super.setupGuiBounds( c );
    
    // scale all columns
    for( int col=0; col<mSelectedCols.length; col++ ) {
      scaleColumn(col);
    }

    // Runs after the columns are scaled, because the divider position depends on the resulting
    // fixed column widths.
    scaleSplitter();
    
    // do not show split handler if only one pane available
    if( mFixedPane != null && mVarPane != null )
        { if( mSplitPane.getDividerSize() != 2 ) mSplitPane.setDividerSize( 2 ); }
    else
        { if( mSplitPane.getDividerSize() != 0 ) mSplitPane.setDividerSize( 0 ); }


  }

  
  /**
   * Moves a column within its table; <code>from</code> is the model column,
   * <code>to</code> the physical column. Nothing happens if both are not in the same table.
   */
  protected void moveTableColumn( int from, int to ) {
	// from is resolved as a model column and to as a physical column. Both must map to the same
	// SAPTable, since a column cannot move between the fixed and variable tables.
	SAPTable table1 = m2vTable( from );
	SAPTable table2 = m2vTable( to );
	if( table1 != null && table2 != null && table1 == table2 )
	{
	  TableColumnModel columnModel = table1.getColumnModel();
	  int vFrom = m2vColumn( from );
	  int vTo = p2vColumn( to );
	  columnModel.moveColumn( vFrom, vTo );
 	}

  }


  /**
   * This will move the column named by id to <code>to</code>, base is the physical column counter.
   */
  protected void moveTableColumn( String id, int to ) {
    int from = getColumnIndexByIdImpl( id );
    if( from >= 0 )
      moveTableColumn( from , to );
  }

  /**
   * This will move the column named by id idFrom to <code>to</code> named by idTo
   */
  protected void moveTableColumn( String idFrom, String idTo ) {
    int from = getColumnIndexByIdImpl( idFrom );
    int to   = getColumnIndexById( idTo );
    if( from >= 0 )
      moveTableColumn( from , to );
  }

  /**
   * set the new order on the table.
   *
   * "permutation" is a space separated list of physical column indices;
   * the column at the i-th entry is moved to position i.
   */
  public void reorderTable( String permutation ) {
    StringTokenizer strTok  = new StringTokenizer( permutation, " " );      // permutation
    // All indices are converted to model columns before any move, because each move shifts the
    // physical positions. For example, "2 0 1" first records the model columns shown at 2, 0 and
    // 1, then places them at 0, 1 and 2. A non-numeric token throws NumberFormatException, and an
    // empty string moves nothing.
    int[]           permutationArray   = new int[ strTok.countTokens() ];   // permutation as model columns
    for( int i=0; i< permutationArray.length; i++ ) {
       permutationArray[i] = p2mColumn( Integer.parseInt( strTok.nextToken() ) );
    }
    for( int i=0; i< permutationArray.length; i++ ) {
      moveTableColumn( permutationArray[i], i );
    }
  }

  /**
   * Sets title of specified column
   */
  public void setColumnTitleAt(String qmColumnTitle,
                               boolean isHAlgmtRight,
                               int col) {
    // setupComponent runs even when col is past the end and nothing was stored.
    if(col < mColumnTitles.length) {
      mColumnTitles[col] = qmColumnTitle.trim();
      mColumnHeaderRight[col] = isHAlgmtRight;
    }
    setupComponent();
  }

  /**
   * Sets title of specified column
   */
  public void setColumnTitleAt(String qmColumnTitle, int col) {
    if(col < mColumnTitles.length) {
      mColumnTitles[col] = qmColumnTitle.trim();
    }
    setupComponent();
  }

  /**
   * Sets id of specified column
   */
  public void setColumnIdAt(String id, int col) {
    if(col >= 0 && col < mColumnId.length) {
      mColumnId[col] = id;
    }
  }

  public String getColumnIdAt(int col) {
    if(col >= 0 && col < mColumnId.length) {
      return mColumnId[col];
    }
    return null;
  }
  /**
   * Sets Personas object of specified column
   */
  public void setPersonasColumnObjectAt(PersonasGuiTableColumnI obj, int col) {
  // Slots are shifted by one, so col ranges from -1 to length-2 and col -1 uses slot 0.
  if(col+1 >= 0 && col+1 < mPersonasColumnObject.length) {
    mPersonasColumnObject[col+1] = obj;
  }
  }

  public PersonasGuiTableColumnI getPersonasColumnObjectAt(int col) {
  if(col+1 >= 0 && col+1 < mPersonasColumnObject.length) {
    return mPersonasColumnObject[col+1];
  }
  return null;
  }


  // helper method
  public GuiTableColumn getTableColumnById( String idl ) {
    GuiTableColumn retVal = null;
    for( int idx=0; idx<mColumnId.length; idx++ ) {
      // The id is compared as given, without adding the "col" prefix.
      if( mColumnId != null &  mColumnId[idx].equals( idl )  ) {
        // column is found
        retVal = GuiTableColumn.getTableColumn(this,idx);
        break;
      }
    }
    return retVal;
  }

  /**
   * Returns the index of the passed-in column id.  If the passed-in column id is
   * not from this table's model, then this returns -1.
   */
  private int getColumnIndexByIdImpl(String id) {
    int retVal = -1;
    if( mColumnId != null ) {
      // The "col" prefix is added when missing, so "5" and "col5" name the same column. The result
      // is the physical index, and a null id throws NullPointerException.
      if(! id.startsWith("col") ) id = "col"+id;
      for( int idx=0; idx<mColumnId.length; idx++ ) {
        if( mColumnId != null && mColumnId[idx].equals( id )  ) {
          // column is found
          retVal = m2pColumn(idx);
          break;
        }
      }

    }
    return retVal;
  }

  /**
   * Returns the index of the passed-in column id.  If the passed-in column id is
   * not from this table's model, then this returns -1.
   */
  private int getModelColumnIndexById(String id) {
    int retVal = -1;
    if( mColumnId != null ) {
      if(! id.startsWith("col") ) id = "col"+id;
      for( int idx=0; idx<mColumnId.length; idx++ ) {
        if( mColumnId != null && mColumnId[idx].equals( id )  ) {
          // column is found
          retVal = idx;
          break;
        }
      }

    }
    return retVal;
  }

  /**
   * Returns the index of the passed-in column id.  If the passed-in column id is
   * not from this table's model, then this returns -1.
   */
  public int getColumnIndexById( String idl ) {
    int retVal = getColumnIndexByIdImpl(idl);
    return retVal;
  }

  /**
   * Returns the index of the passed-in column id.  If the passed-in column id is
   * not from this table's model, then this returns -1.
   */
  public int getColumnIndexByFieldName( String name ) {
    int retVal = getColumnIndexByIdImpl(name);
    return retVal;
  }


  
  public GuiTableColumn getTableColumnAt(int col) {
    return mTableColumns[col];
  }


  /**
   * Returns true if this column is enabled for display on the tabular area.
   */
  public boolean isColumnVisibleAt(int col) {
    // Width is read in metric 3. A column with no width yields -1 and therefore counts as hidden.
    return (getColumnWidthAt( col, 3 )>0);
  }


  /**
   * set this column visible or hide on tabular area
   */
  public void setColumnVisibleAt(boolean ok, int col) {

    setColumnVisibleAtImpl( ok, col );
    setupComponent();

  }

  // do the same as above, but without setupComponent() call
  private void setColumnVisibleAtImpl(boolean ok, int col) {

    // valid col ?
    if( col >= 0 && col < mVisibleColumnWidth.length ) {
      // Hiding parks the current width in mVisibleColumnWidth and sets width 0; showing restores
      // it only if one was parked. Hiding an already hidden column keeps the parked width, because
      // the width-greater-than-0 check fails.
      if( ok ) {
        // set visible
        if( mVisibleColumnWidth[col] != null ) {
          mColumnWidths[col] = mVisibleColumnWidth[col];
          mVisibleColumnWidth[col] = null;
        }
      }
      else {
        // set hidden
        if( mColumnWidths[col].getWidth()>0 ) {
          mVisibleColumnWidth[col] = mColumnWidths[col];
          mColumnWidths[col] = new ColumnWidth(0,3);
        }
      }
    }

  }


  /**
   * Replaces GuiTableColumn at cur idx.
   */
  public void setTableColumnAt(GuiTableColumn tblColumn, int idx) {
    mTableColumns[idx] = tblColumn;
  }


  /**
   * Returns the table column for column ids ("col..."), otherwise
   * the component found by the super class.
   */
  public BasicComponentI findById(String id) {
    // Only ids longer than "col" itself are treated as column ids.
    if ( id.startsWith("col") && ! "col".equals( id ) ) {
      return getTableColumnById( id );
    }
    return super.findById(id);
    
  }


  public void setColumnIconAt(String iconLocation, int col) {
    if (col >= 0 && col < mColumnIcons.length) {
      mColumnIcons[col] = GuiBitmapMgr.getIcon(iconLocation);
    }
    
  }

  public Icon getColumnIconAt(int col) {
    Icon retVal = null;
    if (col >= 0 && col < mColumnIcons.length) {
      retVal =  mColumnIcons[col];
    }
    return retVal;
  }

  public void setColumnToolTipAt(String toolTip, int col) {
    if (col >= 0 && col < mColumnToolTips.length) {
      mColumnToolTips[col] = toolTip ;
    }
  }

  public String getColumnToolTipAt(int col) {
    if (col >= 0 && col < mColumnToolTips.length) {
      return mColumnToolTips[col];
    }
    return null;
  }



  public void setColumnWidthAt(int columnWidth, int col, int metric) {
    if (col >= 0 &&  col < mColumnWidths.length) {
      mColumnWidths[col] = new ColumnWidth( columnWidth, metric );
    }
    setupComponent();

  }

  /**
   * Converts from the metric the width was stored in to the requested metric. Returns -1 if col is
   * out of range or has no width.
   */
  public int getColumnWidthAt(int col, int metric) {
    if (col >= 0 && col < mColumnWidths.length && mColumnWidths[col]!=null) {
      return getSessionMetric().
          convertWidth( mColumnWidths[col].getWidth(),
          mColumnWidths[col].getMetric(),
      metric  );
    }
    return -1;
  }

  public int getPersonasColumnWidthAt(int col, int metric) {
    // Returns -2 if col is out of range or has no width. Otherwise the stored width is overwritten
    // with the current width while the stored metric is kept.
    int retVal = -2;
    if ( col >= 0 && col< mColumnWidths.length &&  mColumnWidths[col] != null ) {
      int currentWidth = getCurrentColumnWidth(col);
      retVal = currentWidth;
      mColumnWidths[col].w = currentWidth;
    }
    return retVal;
  }



  /**
   * Returns the optimal divider position.
   */
  private int calculateDividerPosition() {
    int width = mTableContainer.getSize().width;
    if(mFixedColumns != null  &&  mSplitPane != null ) {
      if( mVarColumns != null ) {
        TableColumnModel tcm = mFixedColumns.getColumnModel();
        int cWidth = tcm.getTotalColumnWidth();
        int columnMargin = tcm.getColumnMargin();
        int rWidth = mRowButtonPanel != null
            ? mRowButtonPanel.getPreferredSize().width
            : 0;
        Dimension size = mTableContainer.getSize();

        // fixed columns plus row buttons and divider
        width = cWidth + rWidth +
                mSplitPane.getDividerSize()
                - columnMargin;

        // but not more than visible
        if( width > size.width ) {
          width = size.width;
        }

        // but not less than scrolling buttons
        if( width < rWidth ) {
          width = rWidth;
        }
      }
      return width;
    }
    else {
      return 0;
    }
  }

  /**
   * Moves the splitter drag location to the optimal divider position.
   */
  public void dragSplitter() {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".dragSplitter()");
    }
    if( mSplitPane != null && mFixedColumns != null ) {
      int width = calculateDividerPosition();
      SplitPaneUI ui = mSplitPane.getUI();
      if(ui instanceof BasicSplitPaneUI) {
        BasicSplitPaneUI bui = (BasicSplitPaneUI)ui;
        int lastLoc = bui.getLastDragLocation();
        int splitHeight = mSplitPane.getSize().height;
        bui.setLastDragLocation(width);
        // Repaints a 15-pixel strip at the old drag location to erase it and at the new one to
        // draw it.
        mSplitPane.repaint(lastLoc,0,15,splitHeight);
        mSplitPane.repaint(width,0,15,splitHeight);
      }
    }
  }

  /**
   * Move editing to the first visible and editable
   * element of the specified column.
   */
  private void editFirstColElement(int col) {
    int row = 0;
    // Text components qualify even when not changeable. If no row qualifies, the loop ends with
    // row equal to mVerticalScrollExtent and that row is passed to editCellAt.
    for( row=0; row < mVerticalScrollExtent; row++ ) {
      GuiEditableComponentI c = getValueAt(row,col);
      if( c != null && c.isVisible() &&
          (  c.isChangeable() || c instanceof GuiTextComponent ) ) {
        break;
      }
    }
    editCellAt(row,col);
  }

  /**
   * Move editing to first visible and editable
   * row element, from specified row.
   */
  private void editFirstRowElement(int row) {
    int col = 0;
    for( col=0; col<mNumberOfColumns; col++ ) {
      GuiEditableComponentI c = getValueAt(row,col);
      if( c != null && c.isVisible() &&
          ( c.isChangeable() || c instanceof GuiTextComponent ) ) {
        break;
      }
      // Returns without editing when even the last column does not qualify; this check runs before
      // col is incremented.
      if ( col == mNumberOfColumns-1 ) return;
    }
    editCellAt(row,col);
  }

  /**
   * Set selected state of indexed column.
   */
  private void setColSelectedState(int col, boolean selected, boolean moveFocus) {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".setColSelectedState()" );
    }
    if( mColSelectionModel != null ) {
      // Keeps the internal flag array and the selection model in step. Nothing changes while there
      // is no column selection model.
      mSelectedCols[col]  = selected;
      if(selected) {
        mColSelectionModel.addSelectionInterval(col, col);
        if( moveFocus ) editFirstColElement(col);
      }
      else {
        mColSelectionModel.removeSelectionInterval(col, col);
      }

      // repaint headers to show the selection
      repaintHeader();
    }
  }

  public boolean isRowSelectable( int row ) {
    boolean retVal = false;
	  // A row needs its selectable flag and at least one visible cell.
	  if( mSelectableRows != null && row >= 0 && row < mSelectableRows.length && mSelectableRows[row] ) {
        for( int col=0; col<mNumberOfColumns; col++ ) {
          GuiEditableComponentI ed = getObjAt(row, col);
          if( ed != null && ed.isVisible() ) {
            retVal = true;
            break;
          }
        }
      }
    return retVal;
  }

  /**
   * Set selected state of indexed row.
   */
  private void setRowSelectedState(int row, boolean selected, boolean moveFocus) {
    if( mRowSelectionModel != null && isRowSelectable(row) ) {
      // internal model state
      mSelectedRows[row] = selected;

      // selection for GUI or external
      if( selected )
        mRowSelectionModel.addSelectionInterval(row, row);
      else
        mRowSelectionModel.removeSelectionInterval(row, row);
      // focus/edit first editable element
	    if( moveFocus ) editFirstRowElement(row);
    }
  }

  private void selectAll() {
    // Each call flips the state, so a second call deselects what the first one selected. Only mode
    // 2 (multiple selection) is affected.
    mSelectAllState = !mSelectAllState;

      // toggle rows and columns in multiple selection mode
    if( mRowSelectMode == 2 ) {
      for( int row=0; row <= mVerticalScrollExtent; row++ )
        setRowSelectedState(row,mSelectAllState,false);
    }

    if( mColSelectMode == 2 ) {
      for( int col=0; col <= mNumberOfColumns; col++ )
        setColSelectedState(col,mSelectAllState,false);
    }
  }


  /**
   * Moves/Scales the slider of the SAPTableSplitPanel to the optimal position.
   */
  public void scaleSplitter() {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".scaleSplitter()");
    }
    if(mFixedColumns != null && mSplitPane != null) {

       // Clipping must come first, because the divider position is computed from the fixed table's
       // total column width.
       clipFixedColumns();
       int width = calculateDividerPosition();

       if( mSplitPane.getDividerLocation() != width ) {
          mSplitPane.setDividerLocation(width);
       }
    }
  }

  /**
   * Scales the width of the fixed columns to fill the free space of the shown table.
   */
  protected void clipFixedColumns() {
       // rowButtonPanel contains row indicators + buttons
       int rWidth = mRowButtonPanel != null
        ? mRowButtonPanel.getPreferredSize().width
        : 0;

       Dimension tableSize = mTableContainer.getSize();
       int sWidth          = UIManager.getInt("ScrollBar.width") + mSplitPane.getDividerSize();
       int width           = rWidth+sWidth;
       int totalWidth      = 0;
       // Space left for the fixed columns is the container width minus row buttons, vertical
       // scrollbar and divider. For example, 500 - (20 + 16 + 2) = 462.
       int fixedColumnSpace = tableSize.width - width;
       int cw = 0;

       TableColumn tc = null;

       if(mFixedColumns == null) {
         return;
       }
       for( int col=0; col < mNumberOfFixedColumns; col++ ) {
         tc = getColumn(col);
         cw = tc.getWidth();

         // must scale max ?
         if( fixedColumnSpace - totalWidth < cw ) {
           cw = Math.max(0,fixedColumnSpace - totalWidth);

           // set new pref. size if differ
           if( tc.getPreferredWidth() != cw )
             tc.setPreferredWidth(cw);

           if( tc.getWidth() != cw )
             tc.setWidth(cw);
         }
         totalWidth += cw;
       }
       // space left: extend last fixed column
       if( tc != null && mVarColumns == null && fixedColumnSpace > totalWidth ) {
           cw += fixedColumnSpace - totalWidth;

           if( tc.getPreferredWidth() != cw )
             tc.setPreferredWidth(cw);

           if( tc.getWidth() != cw )
             tc.setWidth(cw);
         }
     }

    /**
     * Sets the width of the column in its child table from the column width setting.
     */
    protected void scaleColumn( int col ) {
      if( T.race("GTBL") ) {
        T.race("GTBL", getClass().getName() + ".scaleColumn(" + col + ")" );
      }

      if (null == mColumnWidths[col] ) {
        return;
      }
      TableColumn tableColumn = getColumn( col );
      if( null != tableColumn ) {
        int viewIndex = m2vColumn( col );

        // The width is computed with the font of the row-0 cell of this column.
        GuiEditableComponentI colObj = getValueAt(0,col);
        int currentWidth = tableColumn.getWidth();

        int width = convertWidthToPixel( colObj.getFont(), mColumnWidths[col]);

        if (colObj instanceof GuiCTextField) {
          // The last column of either table gets extra room for the field button.
          if (viewIndex == mNumberOfColumns-1 ||
              viewIndex == mNumberOfFixedColumns -1) {
            SAPCTextFieldRenderer colRenderer = new SAPCTextFieldRenderer();
            width = width + colRenderer.getButtonWidth();
          }
        }
        // Personas column width overrides
        PersonasGuiTableColumnI pco = getPersonasColumnObjectAt(col);
        if(pco != null && pco.getWidth() != null) {
          // A Personas width overrides the computed width.
          width = getSessionMetric().convertWidth(pco.getWidth(),7,3);
        }
        // A hidden column has width 0; its former width is stored in mVisibleColumnWidth
        if (mColumnWidths[col].getWidth() == 0 && mVisibleColumnWidth[col] != null && mVisibleColumnWidth[col].getWidth() > 0)
	        width = 0;

	    	if( currentWidth != width  ) {
  	      if( T.race("GTBL") ) {
    	      T.race("GTBL", getClass().getName() + ".scaleColumn(" + col + ") " +
      	                currentWidth + " -> " + width );
  	      }

  	      // set new pref. size if differ
          tableColumn.setPreferredWidth(width);

          tableColumn.setWidth ( width );
  	      tableColumn.setMinWidth(0);

  	      // these changes did not inform model -> do it manually
  	      invalidateTables();
        }
      }
      else {
          T.raceError(getClass().getName() + ".scaleColumn(): "+
                      "TableColumn for column " + col + " not available.");
      }
    }


  /**
   * Returns column from the appropriate table.<br>
   * Returns the 'physical' column.
   */
  protected TableColumn getColumnByPos(int column) {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".getColumnByPos(" + column +")" );
    }
    TableColumn tableColumn = null;
    // column is a physical index. The result is null when no table shows it, and an error is
    // traced when the index is outside that table.
    SAPTable table = p2vTable( column );
    int col = p2vColumn( column );
    if( table == null ) {
        return null;
    }

    TableColumnModel columnModel = table.getColumnModel();
    if( col != -1 && columnModel != null && col < table.getColumnCount() ) {
      tableColumn = columnModel.getColumn(col);
    }
    else {
      String tablename = "unknown";
      if( table == mFixedColumns ) tablename = "fixed table";
      if( table == mVarColumns )   tablename = "variable table";
      T.raceError("Tried to get column " + column +
          " as physical column " + col +
          " from " + tablename );
    }

    return( tableColumn );
  }


  /**
   * Returns the table column for the model column index.
   */
  protected TableColumn getColumn(int column) {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".getColumn(" + column +")" );
    }
    TableColumn tableColumn = null;
    SAPTable table = m2vTable( column );
    int c = m2vColumn( column );

    // column must map to a table; the table is used without a null check.
    TableColumnModel columnModel = table.getColumnModel();
    if( c != -1 && columnModel != null && c < table.getColumnCount() ) {
       tableColumn = columnModel.getColumn(c);
    }

    return( tableColumn );
  }

  /**
   * Returns the header of the table that shows the model column, or null.
   */
  protected JTableHeader getTableHeader( int column ) {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".getTableHeader()" );
    }
    JTableHeader ret = null;
    SAPTable table = m2vTable( column );
    if( table != null ) {
      ret = table.getTableHeader();
    }
    return( ret );
  }


  /**
   * Stores the coordinates of the active cell.
   */
  public void setActiveCell( GuiEditableComponentI activeCell ) {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".setActiveCell(" + activeCell.getClass().getName() + ")" );
    }
    // The cell's bounds hold the row in y and the column in x.
    mActiveRow = activeCell.getGuiBounds().y;
    mActiveCol = activeCell.getGuiBounds().x;
  }

}
