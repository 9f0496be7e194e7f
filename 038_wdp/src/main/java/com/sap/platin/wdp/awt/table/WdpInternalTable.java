/*
 * A Swing table that accepts only a RangeTableModel and, when it is the view of a viewport inside
 * a FixedViewScrollPane, builds a header area of column group headers, the table header and a
 * filter table. Default cell editors and renderers come from the table root and are cached per
 * column class. Each edit records the event that triggered it, and changeSelection uses that event
 * to decide whether the lead selection index is set at once or left to a
 * DeferredLeadSelectionChange, whose run() fires the lead selection action through the table root.
 * removeEditor saves the edited cell, and restoreActiveCell reopens it later on the event thread.
 * Accessible children that lie outside the visible part of the viewport report no context.
 */
package com.sap.platin.wdp.awt.table;

import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TableCompatibilityMode;
import com.sap.platin.wdp.api.Standard.TableDesign;
import com.sap.platin.wdp.awt.WdpTableControl;
import com.sap.platin.wdp.control.Standard.Table;
import com.sap.platin.wdp.control.Standard.TableColumnGroup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class WdpInternalTable
	extends WdpAbstractTable	
{
    public static final String __PerforceID = 
    	"$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/table/WdpInternalTable.java#1 $";

    /**
     * Returned by getUIClassID, so the look and feel installs the UI delegate registered under
     * this key instead of the plain JTable one.
     */
    private static final String uiClassID = "WdpInternalTableUI";
    
    // Saves the last registered lead selection change
    private DeferredLeadSelectionChange mRegisterLeadSelectionChange = null;
	
    // save last active cell during focus change
    private EventObject mLastEditTrigger = null;
    /**
     * A value of -1 means no cell is saved. saveActiveCell fills these fields only while an edit
     * is open, and restoreActiveCell sets them back to -1 once it has reopened the cell.
     */
    private int mLastActiveRow = -1;
    private int mLastActiveCol = -1;

	/**
	 * The column group headers for the table.
	 */
    protected List<WdpColumnGroupHeader> mColumnGroupHeaders = Collections.emptyList(); 

    // panels for WdpTable's nested scrollpane components
    private WdpFilterTable m_filterTable = null;
    /**
     * Stays null until configureEnclosingScrollPane finds this table as the view of one of the
     * scroll pane's viewports, and is replaced each time that happens.
     */
    private WdpColumnHeadersContainer mColumnHeaderContainer = null;
    
	/**
	 * The superclass must set up the model and selection model first, because init builds columns
	 * from the model and group headers from the column model.
	 */
	public WdpInternalTable(WdpTableControl tc, RangeTableModel dm, ListSelectionModel sm)
	{
		super(dm, sm);
		init(tc);
	}
	
	/**
	 * Rejects any other model so that the cast in getModel always holds. A null argument fails
	 * with a NullPointerException while the message is being built, not with
	 * IllegalArgumentException.
	 */
	public void setModel(TableModel dataModel) {
		if(!(dataModel instanceof RangeTableModel)) {
			throw new IllegalArgumentException("Not a RangeTableModel instance: " + dataModel.getClass());
		}
		super.setModel(dataModel);
	}
	
	/**
	 * Columns are created before the group headers because each WdpColumnGroupHeader receives the
	 * column model. Without a table adapter the header list stays empty.
	 */
	protected void init(WdpTableControl tableControl) {
		super.init(tableControl);
		createDefaultColumnsFromModel();
		setOpaque(false);
		setColumGroupHeaders(createDefaultColumnGroupHeaders());
	}
	
	public WdpColumnHeadersContainer getColumnHeaderContainer() { 
		return mColumnHeaderContainer; 
	} 
	
    /** 
     * Get the current table model.
     * 
     * @return the current range table model
     */
    public RangeTableModel getModel() {
        return (RangeTableModel)super.getModel();
    }
    
    /**
     * The initial value of retVal is always overwritten, so the result comes entirely from the
     * range model's mapping.
     */
    public int convertToAbsoluteModelColumnIndex(int index) {
    	int retVal = index;
    	RangeTableModel rm = getModel();
    	retVal = rm.convertToAbsoluteColumnIndex(index);
    	return retVal;
    }
    public int convertToRelativeModelColumnIndex(int index) {
    	int retVal = index;
    	RangeTableModel rm = getModel();
    	retVal = rm.convertToRelativeColumnIndex(index);
    	return retVal;
    }

    
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    	return super.prepareRenderer(renderer, row, column);
    }
    
    public Component prepareEditor(TableCellEditor cellEdit, int row, int column) {
    	return super.prepareEditor(cellEdit, row, column);
    }
    
    public WdpTableHeader getTableHeader() { 
    	return (WdpTableHeader) super.getTableHeader(); 
	} 

	protected WdpTableHeader createDefaultTableHeader() { 
    	return new WdpTableHeader(getColumnModel()); 
	} 

        /**
         * Each call makes a new filter table that shares this table's column model and replaces
         * the previous one through setFilterTable. The group headers are added first in list order
         * and named by position, for example _columnGroupHeader_0 and then _1; the table header
         * and filter table follow.
         */
        private WdpColumnHeadersContainer setupColumnHeaderArea() {
		
            // create filter table
            WdpFilterTable filterTable = new WdpFilterTable(this);
            filterTable.setColumnModel(this.getColumnModel());
            // set name
			filterTable.setName(getName() + "_colHeaderTable");
            setFilterTable(filterTable);
	    
            // create filter area header view
            WdpColumnHeadersContainer headerPanel = new WdpColumnHeadersContainer(this);
	    
            // add all column group header components
            int depth = 0;
            Iterator<WdpColumnGroupHeader> headers = mColumnGroupHeaders.iterator();
            while (headers.hasNext()) {
                WdpColumnGroupHeader hdr = headers.next();
				hdr.setName(getName() + "_columnGroupHeader_" + depth++);
                headerPanel.addGroupHeader(hdr);
            }
			
            WdpTableHeader th = getTableHeader();
            if (th != null) {
				th.setName(getName() + "_tableHeader");
            }
            headerPanel.add(th);
            headerPanel.add(getFilterTable());
			
            return headerPanel;
        }
    private void setFilterTable(WdpFilterTable colHeaderTable) {
        m_filterTable = colHeaderTable;
    }
    public WdpFilterTable getFilterTable() {
        return m_filterTable;
    }
    
    /**
     * If the table is embedded in a FixedViewScrollPane 
     * auto installs the filter table and column group header.
     */
    protected void configureEnclosingScrollPane() {
            // The table has only one parent, so at most one of the three viewport checks below can
            // match. The header area is built only for the viewport whose view is this table.
            Container p = getParent();
            if (p instanceof JViewport) {
                Container gp = p.getParent();
                if (gp instanceof FixedViewScrollPane) {
                    FixedViewScrollPane scrollPane = (FixedViewScrollPane)gp;
                    // Make certain we are the viewPort's view and not, for
                    // example, the rowHeaderView of the scrollPane -
                    // an implementor of fixed columns might do this.
                    JViewport viewport = scrollPane.getViewport();
                    if (viewport != null && viewport.getView() == this) {
                        mColumnHeaderContainer = setupColumnHeaderArea();
                        scrollPane.setColumnHeaderView(mColumnHeaderContainer);
                    }
                    
                    viewport = scrollPane.getLFViewport();
                    if (viewport != null && viewport.getView() == this) {
                        mColumnHeaderContainer = setupColumnHeaderArea();
                        scrollPane.setLFViewHeader(mColumnHeaderContainer);
                    }
                    
                    viewport = scrollPane.getTFViewport();
                    if (viewport != null && viewport.getView() == this) {
                        mColumnHeaderContainer = setupColumnHeaderArea();
                        scrollPane.setTFViewHeader(mColumnHeaderContainer);
                    }
                    
                }
            }
    }
    
    /**
     * Create all default columnGroupHeader settings.
     * 
     * @return a list with one column group header per depth.
     */
    protected List<WdpColumnGroupHeader> createDefaultColumnGroupHeaders() {
    	// Each element the adapter returns holds the groups at one depth. For example, two depth
    	// lists give two headers in the same order, which setupColumnHeaderArea later names _0 and
    	// _1.
    	List<WdpColumnGroupHeader> retVal = new ArrayList<WdpColumnGroupHeader>();
  		Table tableAdapter = getTableAdapter();
    	if(tableAdapter != null) {
    		List<List<TableColumnGroup>> columnGroupsByDepth = tableAdapter.getColumnGroupsByDepth();         
    		int depth = 0;
    		Iterator<List<TableColumnGroup>> i = columnGroupsByDepth.iterator();
    		while(i.hasNext()) {
    			List<TableColumnGroup> groups = i.next();
    			// Create all columns groups for a given depth.
    			WdpColumnGroupHeader h = new WdpColumnGroupHeader(this, groups, getColumnModel());
    			retVal.add(h);
    			depth++;
    		}
    	}
    	return retVal;		
    }
    
    /**
     * Only replaces the list. The header area shows the new headers the next time
     * setupColumnHeaderArea runs.
     */
    public void setColumGroupHeaders(List<WdpColumnGroupHeader> columnGroupHeaders) {
        mColumnGroupHeaders = columnGroupHeaders;
    }
    
    
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Delegates to the table root, so the design is not stored on this component.
     */
    public TableDesign getDesign() {
        return getTableRoot().getDesign();
    }

    public Dimension getPreferredSize(){
        Dimension retVal =  super.getPreferredSize();   
    
        return retVal;
    }
        
    /**
     * The width comes from the preferred size. The height is visible rows times row height, so 10
     * rows at 18 pixels gives 180.
     */
    public Dimension getPreferredScrollableViewportSize(){
        Dimension retVal = getPreferredSize();
        retVal.height = getTableRoot().getVisibleRowCount() * getTableRoot().getRowHeight();
        return retVal;
    }
    
    /**
     * Returns the cached default cell editor for the column class,
     * creating it through the table root on first use.
     */
    public TableCellEditor getDefaultEditor(Class<?> columnClass) {
        TableCellEditor retVal = null;
            
        if (columnClass != null) {
            if (!defaultEditorsByColumnClass.containsKey(columnClass)) {
                defaultEditorsByColumnClass.put(
                    columnClass,
                    getTableRoot().createCellEditorInstance(columnClass, false));
            }
            retVal = (TableCellEditor) defaultEditorsByColumnClass.get(columnClass);
        }
        if (retVal == null) {
            // only traced, no exception is thrown
            T.raceError(
                "WdpInternalTable.getDefaultEditor(): can't create editor for "
                    + ((columnClass != null) ? GuiObjectInfo.trimClassName(columnClass.getName()) : "<null>"));
        }

        return retVal;
    }


    /**
     * Returns the cached default renderer for the column class,
     * creating it through the table root on first use.
     */
    public TableCellRenderer getDefaultRenderer(Class<?> columnClass) {
        TableCellRenderer retVal = null;
    
        if ( columnClass != null)  {    
            if ( !defaultRenderersByColumnClass.containsKey(columnClass) )    {
                defaultRenderersByColumnClass.put(
                        columnClass,
                        getTableRoot().createCellEditorInstance(columnClass, true) );
            }
            retVal = (TableCellRenderer) defaultRenderersByColumnClass.get(columnClass);
            if (retVal == null) {
                // only traced, no exception is thrown
                T.raceError(
                		"WdpInternalTable.getDefaultRenderer(): can't create renderer for " + GuiObjectInfo.trimClassName(columnClass.getName()));
            }
        }
        else {
            retVal = new DefaultTableCellRenderer();
        }

        return retVal;
    }    
    
    
    /**
     * The flag is set and cleared only when it was not already set, so an outer navigation that
     * set it keeps it set. The active cell is saved before super.removeEditor because JTable
     * resets the editing row and column to -1 there.
     */
    public void removeEditor() {
        SAPFocusContainerI sapFC = DefaultTableActions.getTableContainer(this);
        
    	// mark navigation as in progress while the editor is removed
    	boolean isProcessing = sapFC.isProcessingNavigation();    	
    	if (!isProcessing) sapFC.setProcessingNavigation(true);
    	
    	saveActiveCell();
		super.removeEditor();
		
    	if (!isProcessing) sapFC.setProcessingNavigation(false);
    }
    
    private void saveActiveCell() {
    	if( isEditing() ) {
    		mLastActiveRow = getEditingRow();
    		mLastActiveCol = getEditingColumn();
    	}
    }

    /**
     * The reopen is posted to the event queue, so it runs after the current event has been
     * handled. It passes a null trigger, so afterwards deferLeadSelectionChange returns false.
     * Once a cell has been reopened the coordinates are reset, so a second call does nothing.
     */
    public void restoreActiveCell() {
    	Runnable r = new Runnable() {
    		public void run() {
    			if(mLastActiveRow >= 0 && mLastActiveCol >= 0) {    				
    				editCellAt(mLastActiveRow, mLastActiveCol, null);
    				mLastActiveRow = -1;
    				mLastActiveCol = -1;
    			}
    		}
    	};
    	
    	SwingUtilities.invokeLater(r);
    }    
    
    /**
     * Focus moves into the editor component whenever one exists. The trigger is stored even when
     * super.editCellAt refused to start editing.
     */
    public boolean editCellAt(int row, int column, EventObject e) {    	
        boolean retVal = super.editCellAt(row, column, e);

        Component c = getEditorComponent();
        if (c != null) {
			c.requestFocusInWindow();
    		}
    	
    	// remember the trigger for deferring lead selection changes
    	mLastEditTrigger = e;
    	
    	return retVal;
    }
    
    /**
     * JTable's two-argument version calls the three-argument override with a null event. The
     * trigger is then cleared here again.
     */
    public boolean editCellAt(int row, int column) {    	
        boolean retVal = super.editCellAt(row, column);
    	
    	// remember the trigger for deferring lead selection changes
    	mLastEditTrigger = null;
    	
    	return retVal;
    }
    
    /**
     * JTable's prepareRenderer asks this method, so every cell is rendered with isSelected false
     * whatever the selection model holds.
     */
    public boolean isCellSelected(int row, int col) {
        return false;
    }
    
    public TableModel createDefaultDataModel() {
        return new WdpTableModel();
    }    
    
    /**
     * Does not call super, so JTable's own selection update and autoscroll never run. When not
     * deferred (for example a keyboard edit with a null trigger), the index is set now and the
     * recorded change is created with setLeadSelection true, so run() later sets it again. After a
     * mouse edit with a nonzero version nothing is set now, and run() only fires the action.
     */
    public void changeSelection(int rowIndex, int columnIndex,
            boolean toggle, boolean extend) {
        if (suppressLeadSelectionEvent()) return;
        
        WdpTableRowSelectionModel trsm = (WdpTableRowSelectionModel) getSelectionModel();
		mRegisterLeadSelectionChange = 
			new DeferredLeadSelectionChange(rowIndex, !deferLeadSelectionChange());
		
        if(!deferLeadSelectionChange()) {
        	// sets current selection
        	trsm.setWdpLeadSelectionIndex(rowIndex);
        }
    }
    
    /**
     * Whether the lead selection change should be deferred.
     * @return false if the lead selection change should be applied immediately
     */
    private boolean deferLeadSelectionChange() {
        // Defer only for mouse triggered edits on a non-zero feature version
        int featureVersion = getTableAdapter().getWdpVersion();
        return ((featureVersion != 0) 
        		&& (mLastEditTrigger instanceof MouseEvent));
    }

    /**
     * Whether the 'ItemSelectionAction' should not be triggered at all.
     * @return true if 'ItemSelectionAction' should not be triggered at all
     */
    private boolean suppressLeadSelectionEvent() {
        boolean retVal = false;
    	
        TableCompatibilityMode mode =
    			getTableAdapter().getWdpCompatibilityMode();
		int featureVersion = getTableAdapter().getWdpVersion();
		boolean tableReadOnly = getTableAdapter().isWdpReadOnly();
		
		// effective selection change 
		if ((featureVersion > 0)
			&& (mode == TableCompatibilityMode.AUTO)
			&& !tableReadOnly) {        
				retVal = true;
		}
        
        return retVal;
    }
    
    /**
     * A deferred class for the lead selection change.
     */
    private final class DeferredLeadSelectionChange implements Runnable {
        /**
         * current leadselection index
         */
        private int mNewIdx;
        
        /**
         * last known lead selection idx
         */
        private int mOldIdx;

        /**
         * if true reset idx in original event
         */
        private boolean mSetLeadSelection = false;
        
        /**
         * The old index is read from the adapter when the object is created, which is before
         * changeSelection updates the selection model.
         */
        private DeferredLeadSelectionChange(int idx, boolean setLeadSelection) {
        	mOldIdx = getTableAdapter().getLeadSelection();
            mNewIdx = idx;
            mSetLeadSelection = setLeadSelection;
        }

        /**
         * Clearing both fields at the end makes getRegisteredLeadSelectionChange return null. This
         * also clears a change registered after this one, and the next deferral decision starts
         * without a trigger.
         */
        public void run() {
        	if(mSetLeadSelection) {
	            // reset in original selection event
	            WdpTableRowSelectionModel trsm =
	                (WdpTableRowSelectionModel) getSelectionModel();
	            trsm.setWdpLeadSelectionIndex(mNewIdx, /*postpone:*/false);
        	}
            
            getTableRoot().fireLeadSelectionAction(mNewIdx, mOldIdx);       

            mRegisterLeadSelectionChange = null;
            mLastEditTrigger = null;
        }
    }
    
    /**
     * Returns null when no change is pending or the last one has already run.
     */
    public DeferredLeadSelectionChange getRegisteredLeadSelectionChange() {
    	return mRegisterLeadSelectionChange;
    }	
    
	/**
	 * Created on first request and reused after that.
	 */
	public AccessibleContext getAccessibleContext()
	{
		if (accessibleContext == null)
			accessibleContext = new AccessibleWdpInternalTable("AccUR.Table.DETAILS");
		return accessibleContext;
	}

	protected class AccessibleWdpInternalTable extends AccessibleWdpAbstractTable
	{
		/**
		 * A shared placeholder for cells outside the visible area. Its context is null, so such
		 * cells expose nothing.
		 */
		protected final Accessible NOCONTEXT_ACCESSIBLE = new Accessible()
		{
			public AccessibleContext getAccessibleContext()
			{
				return null;
			}
		};

		public AccessibleWdpInternalTable(String componentKey)
		{
			super(componentKey);
		}

		/**
		 * The visible range runs from the viewport's upper-left pixel to its lower-right pixel.
		 * For example, a view position of y=40 with height 100 and 20-pixel rows gives rows 2 to
		 * 6, because pixel 139 falls in row 6. When a corner lies past the last row or column,
		 * rowAtPoint or columnAtPoint returns -1 and the count is used instead. With no viewport,
		 * every child is the placeholder.
		 */
		public Accessible getAccessibleChild(int i)
		{
			WdpInternalTable t = WdpInternalTable.this;
			WdpTableControl tc = WdpInternalTable.this.mTableControl;
			JViewport vp = (tc != null) ? tc.getTableViewport() : null;

			if (vp != null)
			{
				Dimension ve = vp.getExtentSize();
				Point ul = vp.getViewPosition();
				Point dr = new Point(ul.x+ve.width-1, ul.y+ve.height-1);
				int min_row = t.rowAtPoint(ul);
				int min_col = t.columnAtPoint(ul);
				int max_row = t.rowAtPoint(dr);
				int max_col = t.columnAtPoint(dr);
				int col = getAccessibleColumnAtIndex(i);
				int row = getAccessibleRowAtIndex(i);

				if (min_row < 0) min_row = 0;
				if (min_col < 0) min_col = 0;
				if (max_row < 0) max_row = t.getRowCount();
				if (max_col < 0) max_col = t.getColumnCount();
				if (row >= min_row && row <= max_row &&
					col >= min_col && col <= max_col)
				{
					return super.getAccessibleChild(i);
				}
			}
			return NOCONTEXT_ACCESSIBLE;
		}

		/**
		 * Reports UNKNOWN instead of the TABLE role that JTable's accessible context gives.
		 */
		public AccessibleRole getAccessibleRole()
		{
			return AccessibleRole.UNKNOWN;
		}

	}

}
