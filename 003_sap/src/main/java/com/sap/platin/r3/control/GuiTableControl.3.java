package com.sap.platin.r3.control;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.r3.api.GuiTableControlProxyI;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPScrollBar;
import com.sap.platin.r3.control.sapawt.SAPScrollPane;
import com.sap.platin.r3.control.sapawt.SAPTable;
import com.sap.platin.r3.control.sapawt.SAPTableContainer;
import com.sap.platin.r3.control.sapawt.SAPTableSplitPane;
import com.sap.platin.r3.personas.api.PersonasGuiTableColumnI;
import com.sap.platin.r3.personas.api.PersonasGuiTableControlI;
import com.sap.platin.r3.personas.api.PersonasGuiTextFieldI;
import com.sap.platin.r3.util.GuiScrollBar;
import com.sap.platin.trace.T;
import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import javax.swing.BoundedRangeModel;
import javax.swing.JButton;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class GuiTableControl extends GuiGenericContainer implements TableModel, GuiTableControlI, ActionListener,
        GuiTableControlProxyI {

	private TableLabel mTableLabel = null;
	private String[] mColumnTitles = null;
	private String[] mColumnId = null; 
	private String[] mColumnToolTips = null;
	private boolean[] mColumnHeaderRight = null;
	private ColumnWidth[] mColumnWidths = null;

	private boolean mSelectedRows[] = null;
	private boolean mSelectedCols[] = null;
    private boolean mSelectableRows[] = null;
    

	/* 
       Column and row counts of the table as set by the model.
	 */
	private int mNumberOfColumns = -1;
	private int mNumberOfRows = -1;
	private int mNumberOfTableRows = -1;
	private int mNumberOfFixedColumns = -1;
	/** Derived from the column count minus the fixed column count. */
	private int mNumberOfVarColumns = -1;
	private boolean mHasHorizontalLines = true;
	private boolean mHasVerticalLines = true;
    private int mRowSelectMode = 0;
	private int mColSelectMode = 0;
	private SAPTable mVarColumns = null; 
	private SAPTable mFixedColumns = null; 
	private SAPTableSplitPane mSplitPane = null; 
	/** Fixed part of the table */
	private SAPTableScrollPane mFixedPane = null; 
	/** Variable part of the table */
	private SAPTableScrollPane mVarPane = null; 
	private SAPScrollBar mVerticalScrollBar = null;
	private SAPScrollBar mHorizontalScrollBar = null;
	private SAPTableContainer mTableContainer = null; 

	private SAPHeaderRenderer mVarHeaderRenderer = new SAPHeaderRenderer();
	private SAPHeaderRenderer mFixHeaderRenderer = new SAPHeaderRenderer();

	private SAPListSelectionModel mRowSelectionModel = null;
	private SAPListSelectionModel mColSelectionModel = null;
	private boolean mHasConfigButton = false;
	private int[] mPermutationArray = null;
	private JButton mConfigButton = null;
    private int mVerticalScrollValue = 0;
    private int mVerticalScrollExtent = 0;
    private int mOriginalVScrollExtent = 0;
    private int mVerticalScrollMax = 0;
	private boolean mInhibitUpdates = false;

	public class SAPTableScrollPane extends SAPScrollPane {

		public SAPTableScrollPane(Component view) {
			super(view);
		}

		/**
		 * The vertical scrollbar of these panes uses SAPTableRangeModel instead of the default
		 * range model.
		 */
		public JScrollBar createVerticalScrollBar() {
			return new SAPScrollBar(Adjustable.VERTICAL) {
				protected BoundedRangeModel createModel(
						int value, int extent, int min, int max) {
					return new SAPTableRangeModel(
						value, extent, min, max);
				}
			};
		}
	}

	public GuiScrollBar getHorizontalScrollbar() {
		// Returns null before the scrollbar exists, and a new wrapper on each call.
		if (mHorizontalScrollBar == null) {
			return null;
		}
		return new GuiScrollBar(mHorizontalScrollBar);
	}

	public void setColSelectMode(int mode) {
		// Modes outside 0..2 are ignored silently; a valid one reapplies the component setup.
		if (mode >= 0 && mode <= 2) {
			mColSelectMode = mode;
            setupComponent();
		}
	}

	public int getColSelectMode() {
		return mColSelectMode;
	}

	public void setRowSelectMode(int mode) {
		if (T.race("TBLSEL")) T.race("TBLSEL", "setRowSelectMode(" + mode + ")");
		if (mode >= 0 && mode <= 2) {
			mRowSelectMode = mode;
            setupComponent();
		}
	}

	public int getRowSelectMode() {
		return mRowSelectMode;
	}
	
	public String getTableTitle() {
		return getText();
	}
    
    public void setPermutationArray(String permutation)
    {
        int i = 0;
        StringTokenizer strTok = new StringTokenizer(permutation, " "); //$NON-NLS-1$
        mPermutationArray = new int[strTok.countTokens()];
        while (strTok.hasMoreTokens())
        {
            String str = strTok.nextToken();
            if (T.race("GTBL1")) T.race("GTBL1", "GuiTableControl.parse: Token: " + str); //$NON-NLS-1$ //$NON-NLS-2$
            // Each token is a target column position and its sequence number is stored there: "2 0
            // 1" gives array[2]=0, array[0]=1, array[1]=2, so [1,2,0]. A token that is not an
            // integer throws NumberFormatException. A token at or above the token count throws
            // ArrayIndexOutOfBoundsException. Duplicate tokens leave some slots at 0.
            mPermutationArray[Integer.parseInt(str)] = i++;
        }

    }
    
    public int getPermutationAt(int n) 
    	// Search the first appearance of index n, otherwise return n itself
    {
    	int i = 0;
    	// Reverse lookup: returns the first position whose entry equals n, so [1,2,0] with n=0
    	// gives 2. If no entry matches, n itself comes back. setPermutationArray must have run
    	// first.
    	for (i = 0; i < mPermutationArray.length; i++)
    		if (n == mPermutationArray[i]) return i;
    	return n;
    }

    public void setTableDimensions(int rows, int cols, int nfixed) 
    {	
        // Internal storage is created before the counts are stored. The variable column count is
        // derived: 10 columns with 3 fixed gives 7.
        createInternalStorage(rows, cols);
        
        mNumberOfRows = rows;
        mNumberOfColumns = cols;
        mNumberOfFixedColumns = nfixed;
        mNumberOfVarColumns = mNumberOfColumns - mNumberOfFixedColumns;
        
    	
    }
    
    protected void setupR3Configuration() 
    	// The table structure is set up after the R3 configuration
    {
        // The table structure depends on the configuration applied by super, so it is set up
        // afterwards.
        super.setupR3Configuration();
        realizeTableSetup();
    }


	/**
	 * Must not change any state; setupComponentImpl calls it on every setup to decide whether
	 * realizeTableSetup is needed.
	 */
	private boolean tableStructureChanged()
			// Checks whether the table structure would change when the
			// personas settings are applied, without changing any state.
	{
		int nCols = mNumberOfColumns;
		int nFixed = mNumberOfFixedColumns;
		int nMaxRows = mVerticalScrollExtent;

		// Work on a copy of the current permutation
		int permutationarray[] = new int[mPermutationArray.length];
		System.arraycopy(mPermutationArray,0,permutationarray,0,mPermutationArray.length);

		// First get the current Table dimensions
		int nCurFixed = 0;
		int nCurVar = 0;
		int nCurRows = -1;
		int nCurCols = -1;
		if (mFixedColumns!=null) nCurFixed = mFixedColumns.getColumnCount();
		if (mVarColumns!=null) nCurVar = mVarColumns.getColumnCount();
        if (mFixedColumns!=null) nCurRows = mFixedColumns.getRowCount();
        // When both tables exist, the row count comes from the variable table.
        if (mVarColumns!=null) nCurRows = mVarColumns.getRowCount();
		nCurCols = nCurFixed+nCurVar;
		
		// Apply the personas settings to the local values
		PersonasGuiTableControlI po = getPersonasDelegate();
		if (po!=null) {
			Integer pMaxRows = po.getMaxRows();
			List<String> pColumnOrder = po.getColumnOrder();
			String pLastFixedColumnID = po.getLastFixedColumnId();
			
			if (pMaxRows!=null && pMaxRows>=0) {
                // A personas row limit can only shrink the visible rows, never grow them past the
                // original extent.
                nMaxRows = Math.min(mOriginalVScrollExtent,pMaxRows);
            }
			if (pColumnOrder!=null && pColumnOrder.size()>0) {
				String[] colIDs = (String[])pColumnOrder.toArray(new String[0]);
				int c;
				// Extra column ids beyond the permutation length are ignored, and positions
				// without an id keep their current value.
				for (c = 0; c < colIDs.length && c < permutationarray.length; c++) {
					permutationarray[c] = getColumnIndexByFieldName(colIDs[c]);
				}
			}
			if (pLastFixedColumnID!=null) {
				if (pLastFixedColumnID.trim().length()>0) {
					int i = getColumnIndexByIdImpl(pLastFixedColumnID);
					if (i>=0) {
						int j = 0;
						int tbi;
						// The fixed count is the 1-based position of the last fixed column in the
						// permutation. With [4,1,0] and id index 1 this gives 2. An unknown id
						// (i<0) keeps the current count; a blank id means no fixed columns.
						for (int c = 0; c < permutationarray.length; c++) {
							tbi = permutationarray[c];
							j++;
							if (tbi==i) {
								nFixed = j;
								break;
							}
						}
					}
				} else nFixed = 0;
			}
		}
		

		// Compare the current dimensions of the table with the expected ones
		if (nCurRows!=nMaxRows ||
			nCurCols!=nCols ||
			nCurFixed!=nFixed) return true;
		
		// Now compare the model permutation with the expected
		// permutation of columns in the table
		int c;
		for (c = 0; c < mPermutationArray.length; c++) {
			if (permutationarray[c]!=mPermutationArray[c]) 
				return true;
		}
		return false;
	}
	

    /**
     * Unlike tableStructureChanged, this writes the personas settings into mPermutationArray,
     * mNumberOfFixedColumns and the vertical scroll extent and max.
     */
    public void realizeTableSetup()
    	// This method just tries  to find out if it is really necessary to setup the complete table
    	// structure. It compares the old property settings with current props and depending on the
    	// results so table is reset, setup from scratch or keep as is.
    {
		int nMaxRows = 0;

		// First get the current Table dimensions
		int nCurFixed = 0;
		int nCurVar = 0;
		int nCurRows = -1;
		int nCurCols = -1;
		if (mFixedColumns!=null) nCurFixed = mFixedColumns.getColumnCount();
		if (mVarColumns!=null) nCurVar = mVarColumns.getColumnCount();
        if (mFixedColumns!=null) nCurRows = mFixedColumns.getRowCount();
        if (mVarColumns!=null) nCurRows = mVarColumns.getRowCount();
		nCurCols = nCurFixed+nCurVar;
		
		PersonasGuiTableControlI po = getPersonasDelegate();
		if (po!=null) {
			// Now check props
			Integer pMaxRows = po.getMaxRows();
			List<String> pColumnOrder = po.getColumnOrder();
			String pLastFixedColumnID = po.getLastFixedColumnId();
			
			if (pMaxRows!=null && pMaxRows>=0) {
				nMaxRows = pMaxRows;
				if (nMaxRows>=0) {
				    mVerticalScrollExtent = Math.min(mOriginalVScrollExtent,nMaxRows);
				    // Scroll max is total rows minus visible rows: 50 rows with extent 10 gives
				    // 40.
				    mVerticalScrollMax = mNumberOfTableRows - mVerticalScrollExtent;
				}
				else T.raceError("max rows < 0 : " + nMaxRows,new Exception("Stack Trace")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (pColumnOrder!=null && pColumnOrder.size()>0) {
				String[] colIDs = (String[])pColumnOrder.toArray(new String[0]);
				int c;
				for (c = 0; c < colIDs.length && c < mPermutationArray.length; c++) {
					mPermutationArray[c] = getModelColumnIndexById(colIDs[c]);
				}
			}
			if (pLastFixedColumnID!=null) {
				if (pLastFixedColumnID.trim().length()>0) {
					// The last fixed column determines the number of fixed columns
					int i = getModelColumnIndexById(pLastFixedColumnID);
					if (i>=0) {
						int j = 0;
						int tbi;
						for (int c = 0; c < mPermutationArray.length; c++) {
							tbi = mPermutationArray[c];
							j++;
							if (tbi==i) {
								mNumberOfFixedColumns = j;
								break;
							}
						}
					}
				} else mNumberOfFixedColumns = 0;
			}
		}
		
		// Now either setup the table structure
		if (nCurRows!=mNumberOfRows ||
			nCurCols!=mNumberOfColumns ||
			nCurFixed!=mNumberOfFixedColumns) {
			resetTables();
			setupTables();
		} else {
			// Eventually only the permutation changed. In that case we can
			// set the permutation by a column model reset and column creation from the model
			int c;
			// No columns or no tables means nothing to reorder.
			if (mNumberOfColumns<=0 || (mVarColumns==null && mFixedColumns==null)) return;
			for (c = 0; c < mNumberOfColumns; c++) {
				TableColumn tc = (TableColumn)getColumnByPos(c);
				int i = tc.getModelIndex();
				// The first position whose model index differs from the permutation rebuilds the
				// column models of both tables once.
				if (mPermutationArray[c]!=i) {
					if (mFixedColumns!=null) {
						((SAPColumnModel)mFixedColumns.getColumnModel()).reset();
						mFixedColumns.createDefaultColumnsFromModel();
					}
					if (mVarColumns!=null) {
						((SAPColumnModel)mVarColumns.getColumnModel()).reset();
						mVarColumns.createDefaultColumnsFromModel();
					}
					break;
				}
			}
		}
    }
	
	public GuiPoint calcDimension(GuiPoint minSize)
	{	
		// The tables are invalidated so the container's preferred height reflects the current
		// columns. The width stays the converted minimum width.
		GuiPoint newDim = getSessionMetric().convertMetric(minSize, minSize.metric, 3);

        if (mVarColumns != null) {
            mVarColumns.invalidate();
        }
        if (mFixedColumns != null) {
            mFixedColumns.invalidate();
        }
		// The height is taken from the preferred size of the table container
		Dimension pTableContainerSize = mTableContainer.getPreferredSize();
        newDim.y = pTableContainerSize.height;
		return newDim;
	}

	@Override
	protected void setupLayoutConstraints(Component c, Dimension dimension)
	{
	}
	
	/**
	 * A table is only visible if it has some columns, therefore we have to
	 * override the isVisible method.
	 */
	public boolean isVisible()
	{
    	// Zero columns make the table invisible regardless of the inherited visibility.
    	boolean pseudoVisible = getColumnCount() == 0 ? false : super.isVisible();
		return pseudoVisible;
	}

	public boolean isChanging()
	{
		if (super.isChanging()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Runs only once the personas proxy is initialized. mInhibitUpdates stays true for the whole
	 * update. The order matters: configuration first, then the edit check, state save, own setup,
	 * and finally the children.
	 */
	public void endComponentUpdate()
	{
		if (isPersonasProxyInitialized()) {
			mInhibitUpdates = true;
			if (T.race("UPDATE")) T.race("UPDATE", "endComponentUpdate on " + this.getClass().getName() + " " + this.hashCode());
			
			setupR3Configuration();

			if (isEditing()) {
				GuiEditableComponentI cell = getActiveCell();
				TableCellEditor editor = getActiveEditor();
				Class<?> cellEditorClass = cell.getEditorClass();
				// An editor whose class does not fit the cell's editor class after the update is
				// stopped rather than kept.
				if (!cellEditorClass.isAssignableFrom(editor.getClass())) {
					stopEditCell();
				}
			}

			saveComponentState();
			setupComponent();
			
			// Now update all children from the model ...
			BasicComponentI[] children = getComponents();
	        for (int i = 0; i < children.length; i++) {
	            if (children[i] instanceof GuiVComponent) {
					GuiVComponent c = (GuiVComponent) children[i];
	           		c.endComponentUpdate();
	           		c.setupComponent();
	            }
	        }
			
			mInhibitUpdates = false;
		}
	}
	
	public void preCopyProperties(BasicComponentI from)
	{
		GuiTableControl f = (GuiTableControl)from;
		// The permutation and dimensions are set before super so the internal arrays exist at the
		// source's size. postCopyProperties copies into those arrays.
		setPermutationArray(f.getPermutationArray());
		setTableDimensions(f.getTableMatrixSize(false),f.getTableMatrixSize(true),f.mNumberOfFixedColumns);
		super.preCopyProperties(from);
	}

	public void postCopyProperties(BasicComponentI from)
	{
		super.postCopyProperties(from);
		GuiTableControl f = (GuiTableControl)from;
		// The destination arrays are the ones allocated in preCopyProperties. Each source array
		// must fit into them.
		System.arraycopy(f.mColumnWidths,0,this.mColumnWidths,0,f.mColumnWidths.length);
		System.arraycopy(f.mColumnId,0,this.mColumnId,0,f.mColumnId.length);
		System.arraycopy(f.mColumnTitles,0,this.mColumnTitles,0,f.mColumnTitles.length);
		System.arraycopy(f.mColumnHeaderRight,0,this.mColumnHeaderRight,0,f.mColumnHeaderRight.length);
		System.arraycopy(f.mColumnToolTips,0,this.mColumnToolTips,0,f.mColumnToolTips.length);
		System.arraycopy(f.mSelectedCols,0,this.mSelectedCols,0,f.mSelectedCols.length);
		System.arraycopy(f.mSelectedRows,0,this.mSelectedRows,0,f.mSelectedRows.length);
        // The selectable-rows array is shared with the source, not copied.
        this.mSelectableRows = f.mSelectableRows;
        this.mVerticalScrollValue = f.mVerticalScrollValue;
        this.mVerticalScrollExtent = f.mVerticalScrollExtent;
        this.mVerticalScrollMax = f.mVerticalScrollMax;
        this.mNumberOfTableRows = f.mNumberOfTableRows;
        this.mOriginalVScrollExtent = f.mOriginalVScrollExtent;
	}
    
    private SAPTableScrollPane getRowButtonView() {
        // The row select buttons belong to the fixed pane when there is one, otherwise to the
        // variable pane. The result is null if neither exists.
        SAPTableScrollPane retVal = mFixedPane;
        if (retVal == null) {
            retVal = mVarPane;
        }
        return retVal;
    }
    
    private void setupGridLines(SAPTable table) {
        // The grid-line flags are set only when they differ from the table's current ones.
        if (table.getShowHorizontalLines() != mHasHorizontalLines) {
            table.setShowHorizontalLines(mHasHorizontalLines);       
        }
        if (table.getShowVerticalLines() != mHasVerticalLines) {
            table.setShowVerticalLines(mHasVerticalLines);       
        }
    }
	
	protected void setupComponentImpl(Component c)
	{
        // A structure change pending from personas settings is applied before anything is synced
        // into the tables.
        if (tableStructureChanged()) {
            realizeTableSetup();
        }
		// Nothing is synced until a component exists and at least one selection model is set up.
		if (c != null && (mColSelectionModel != null || mRowSelectionModel != null)) {
            if (isEditing()) {
                // The active cell is refreshed from the model before the generic setup runs.
                setupChildFromModel((GuiVComponent) getActiveCell());
            }
            super.setupComponentImpl(c);
			if (mTableLabel!=null) 
			{
				mTableLabel.setText(getPersonasText());
				// An empty icon name or tooltip is treated as none.
				mTableLabel.setIcon(getTitleIcon()!=null && getTitleIcon().length()>0? 
									GuiBitmapMgr.getIcon(getTitleIcon()):null);
				String tooltipText = getPersonasTooltip();
				mTableLabel.setToolTipText(tooltipText != null && tooltipText.length() > 0 ? 
									tooltipText : null);
                PersonasGuiTableControlI pd = getPersonasDelegate();
                HashMap<Integer,Map<Integer,String>> styleMap = null;
                if (pd != null) {
                    styleMap = getPersonasDelegate().getStyleMap();
                }
                mTableLabel.setPersonasStyles(styleMap);
			}
            if (mFixedColumns != null){
                setupGridLines(mFixedColumns);
            }
            if (mVarColumns != null){
                setupGridLines(mVarColumns);
            }
            if (mConfigButton != null) {
                if (mConfigButton.isVisible() != mHasConfigButton) {
                    mConfigButton.setVisible(mHasConfigButton);  
                }
            }
            setupRowSelectButtons();   
            if (mVerticalScrollBar != null) 
            {
                // Only a real difference is pushed to the scrollbar. Its minimum is always 0.
                if (mVerticalScrollBar.getValue() != mVerticalScrollValue ||
                    mVerticalScrollBar.getModel().getExtent() != mVerticalScrollExtent ||
                    mVerticalScrollBar.getMaximum() != mVerticalScrollMax) {
                    mVerticalScrollBar.setValuesByHost(mVerticalScrollValue, mVerticalScrollExtent, 0, mVerticalScrollMax);
                }
            }
			for (int column=0; column < mNumberOfColumns;column++) {
                TableColumn tableColumn = getColumn(column);
                
                PersonasGuiTableColumnI pco = getPersonasColumnObjectAt(column);
                SAPHeaderRenderer headerRenderer = (SAPHeaderRenderer)tableColumn.getHeaderRenderer();
                if (this.mColumnHeaderRight[column] != (headerRenderer.getHorizontalAlignment() == SwingConstants.RIGHT)) {
                    headerRenderer.setHorizontalAlignment(this.mColumnHeaderRight[column] ? SwingConstants.RIGHT : SwingConstants.LEFT);
                }                
				String columnTitle = mColumnTitles[column];
				// A personas title overrides the model title.
				if (pco!=null && pco.getTitle()!=null) {
					columnTitle = pco.getTitle();
				}
				if (!columnTitle.equals(tableColumn.getHeaderValue())) {
					tableColumn.setHeaderValue(columnTitle);
				}
				if (pco!=null && pco.isVisible()!=null) {
					setColumnVisibleAtImpl(pco.isVisible(), column);
				}
				boolean selected = mSelectedCols[column];
				if (mColSelectionModel.isSelectedIndex(column) != selected) {       	
					mColSelectionModel.setSelectionState(column, selected);
				}
				if (pco!=null && pco.isHistoryDisabled()!=null) {
					// The value is set for the complete column, that means
					// for all text field cells in the column
					for (int row=0; row < mSelectedRows.length; row++) {
						GuiEditableComponentI gec = getValueAt(row, column);
						if (gec!=null && gec instanceof GuiTextField) {
							PersonasGuiTextFieldI cellDelegate = (PersonasGuiTextFieldI)
								((GuiTextField)gec).getBasicPersonasDelegate();
							cellDelegate.setHistoryDisabled(pco.isHistoryDisabled());
						}
					}
				}
			}
			for (int row=0; row < mSelectedRows.length; row++) {
				if (mRowSelectionModel.isSelectedIndex(row) != mSelectedRows[row]) {
					mRowSelectionModel.setSelectionState(row, mSelectedRows[row]);
				}
			}
			
			// Now correct the ViewPosition of the variable columns scrollpane
			if (mVarPane!=null) {
				// Only correct the yPosition
				Point p = mVarPane.getViewport().getViewPosition();
				// Rows are positioned through the host values on mVerticalScrollBar, so the
				// viewport keeps its x offset but its y offset is forced to 0.
				if (p.y!=0) {
					p.y = 0;
					mVarPane.getViewport().setViewPosition(p);
				}
			}
            // The session's system name and theme are pushed to the tables, headers, renderers and
            // panes as client properties "system" and "theme".
            if (mSessionInfo != null) {
                if (mFixedColumns != null){
                    if (mFixHeaderRenderer != null && mFixedPane != null) {
                        mFixedColumns.putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mFixedColumns.getTableHeader().putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mFixedColumns.putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mFixedColumns.getTableHeader().putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mFixHeaderRenderer.putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mFixHeaderRenderer.putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mFixedPane.setSystem(mSessionInfo.getSystemName());
                        mFixedPane.setTheme(mSessionInfo.getTheme());                        
                    }
                }
                if (mVarColumns != null) {
                    if (mVarHeaderRenderer != null && mSplitPane != null && mVarPane != null) {
                        mVarColumns.putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mVarColumns.getTableHeader().putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mVarColumns.putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mVarColumns.getTableHeader().putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mVarHeaderRenderer.putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mVarHeaderRenderer.putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mSplitPane.putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mSplitPane.putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mVarPane.setSystem(mSessionInfo.getSystemName());
                        mVarPane.setTheme(mSessionInfo.getTheme());  
                    }
                    
                }
            }       
        }
    }
}
