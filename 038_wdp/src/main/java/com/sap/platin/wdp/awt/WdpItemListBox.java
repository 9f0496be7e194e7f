package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.plaf.ur.UrBorders;
import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.awt.swing.BasicAbstractJTable;
import com.sap.platin.base.awt.swing.BasicJTable;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.awt.swing.WdpJLabel;
import com.sap.platin.wdp.awt.swing.WdpJScrollPane;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.control.Standard.ItemListBox;
import com.sap.platin.wdp.control.Standard.ItemListBoxViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.dmgr.AttributeKey;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.EventListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

//----------------------------------------------------------------------------
/**
 * 
 * Item list box showing an optional icon, a text and a description per item.
 * 
 * Features:
 * <ol>
 * <li>Cell content taken from the data manager
 * <li>Support for selection of one item
 * <li>Support for multiple selection of items
 * <li>Support for a custom icon per item
 * </ol>
 */
public class WdpItemListBox extends WdpPanel 
	implements ItemListBoxViewI, WdpStateChangedSourceI, ListSelectionListener,
               WdpComponentSizeI, GroupContainerI, WdpResetI, 
               ContextMenuHandlerI, AccessKeyComponentI {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpItemListBox.java#1 $";


	/** Table for the ItemListBox */
	private WdpItemListBoxTable mTable;
	/** the local width */
    private WdpSize mLocalWidth = null;
	/** TableCellRenderer for the elements */
	private WdpTableCellRenderer mCellRenderer;
	/** Renderer Component for the ItemListBox */
	private WdpListBoxCellRenderer mCellRendererComp;
	/** the adapter-listener */
	private ItemListBox mIlb;
	/** the data source */
	private BindingKey mDataSource;
	/** the JScrollPane on which the JTable lies */
	private JScrollPane mScrollPane;
	/** the number of visible Items */
	private int mVisibleItems;
    /** tooltip */
    private String mToolTip;
    /** visible flag */
    private boolean mVisible;
    /** enabled flag */
    private boolean mEnabled = true;
	/** the multiple selection flag (if true selection mode is MULTIPLE_INTERVAL_SELECTION if false SINGLE_SELECTION) */
	private boolean mMultipleSelection;
	/** the auto change flag (auto change lead selection index in model -> selected columns) */
	private boolean mAutoChange;

	
	// static color members
	private static WdpDynamicColor mColBackground;
	private static WdpDynamicColor mColSelected;
	private static WdpDynamicColor mColReadOnly;
	private static String mColBackgroundString = "Ur.ItemListBox.standard";
	private static String mColSelectedString = "Ur.ItemListBox.selected";
	private static String mColReadOnlyString = "Ur.ItemListBox.readOnly";
	
    
    //----------------------------------------------------------------------------
    /**
     * Creates the table (or updates it) and sets the ItemListBox-specific
     * parameters.
     */
	private void setupRenderer() {
        if (mTable == null) {
            setName("WdpItemListBox");

            // create the TableCellRenderer  
            mCellRenderer = new WdpTableCellRenderer();
            mCellRendererComp = new WdpListBoxCellRenderer();
            mCellRendererComp.setOpaque(true);
			
			// create a WdpItemListBoxTable
			mTable = new WdpItemListBoxTable( new WdpItemListBoxModel() );
			// set the selection model afterwards when the model is existing (resource updating)
            mTable.setSelectionModel( new WdpRowSelectionModel() );
            // The column model's anchor is pinned to the text column, see WdpColumnSelectionModel.
            mTable.getColumnModel().setSelectionModel( new WdpColumnSelectionModel() );
            
			mScrollPane = new WdpJScrollPane(mTable,
					ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			
			setLayout(new BorderLayout());
			add(mScrollPane, BorderLayout.CENTER); 
	        AccTooltipManager.getInstance().registerComponent(mTable);
        }
        else {
            // On a rebuild the outer listener is detached first, so restoring the selection below
            // fires no valueChanged. Without this, every restored row would come back as a user
            // selection and be sent to the data manager. It is attached again at the end of this
            // method.
            mTable.getSelectionModel().removeListSelectionListener( this );
        }
        
		WdpItemListBoxModel model = (WdpItemListBoxModel) mTable.getModel();
		int lead = -1;
		// getLeadSelectionIndex dereferences the node without a check, so the lead is read only
		// when the data source resolves to a node. Otherwise lead stays -1 and nothing is selected
		// in single mode.
		if (model.getDMNode() != null) {
			lead = model.getLeadSelectionIndex();
		}

		// reset the table width to recalculate it
		mTable.mTableWidth = 0;
		
		// set the basic properties 
        setVisible(mVisible);
		setToolTipText( mToolTip );
        setEnabled( mEnabled );
		// A new table's row selection model starts in MULTIPLE_INTERVAL_SELECTION. This call
		// brings it in line with mMultipleSelection even when the flag did not change.
		setMultipleSelection(mMultipleSelection);


		/* ------------------------------------------------------------------------------------------------
         * set the selection for changed rows to restore the old selection and to avoid listener notification
       	 * ------------------------------------------------------------------------------------------------ 
       	 */         
		int startSelIdx;
		int endSelIdx;
		if (isInSingleSelectionMode()) {
			if (lead >= 0) {
				mTable.setRowSelectionInterval(lead, lead);
			}
		} else {
			// we have to restore the selection ourself because the selection model can't be modified		
			int rowCount = model.getRowCount();
			// The selection state lives in the data manager elements, so clearSelection below also
			// writes false into them. The old state must therefore be copied into this array
			// before clearing.
			boolean selected[] = new boolean[rowCount];
			
			// backup the old selection
			for (int i = 0; i < rowCount; i++) {
				selected[i] = model.isElementSelected(i);
			}
			
			// clear all selection (without listener notification)
			mTable.getSelectionModel().clearSelection();
			
			// and restore it
			for (int i = 0; i < rowCount; i++) {
				// if the item is selected then add it's row to the selection
				if (selected[i]) {
					// row selected -> row at startSelIdx is selected
					startSelIdx = i;  
					endSelIdx = i;
					// is the next row selected too -> only increase endSelIdx
					for (; i < rowCount && selected[i]; i++) {
						endSelIdx = i;
					}
					// if the next row is not selected then update the selection interval
					mTable.getSelectionModel().addSelectionInterval(startSelIdx, endSelIdx);
				}
			}
		}
		mTable.getSelectionModel().addListSelectionListener( this );
		
	}
	
	
    //----------------------------------------------------------------------------
    /**
	 * Reset the Table to initial state.
	 * Mark that the table should be recalculated.
	 */
	public void reset() {

		// reset all
		if (mTable != null) {
			mTable.getSelectionModel().removeListSelectionListener( this );
			mTable.getSelectionModel().removeListSelectionListener( mTable );
			remove(mScrollPane);
			mScrollPane = null;
		}
		mTable = null;
		mCellRendererComp = null;
		mCellRenderer = null;
		mIlb = null;
		mDataSource = null;
		mVisible = true;
		mEnabled = true;

		return;
	}
	
	
    //----------------------------------------------------------------------------
    /**
     * Reset the item list box.
     * @param comp  WdpComponent (not evaluated)
     */
	public void reset(WdpComponent comp) {
		reset();
	}


    //----------------------------------------------------------------------------
    public Dimension getPreferredSize() {
        // Width comes from the pinned column widths and height from row height times visible rows.
        int width = mTable.calcColumnWidth();
        int height = mTable.getRowHeight(0);

        int visRows = mVisibleItems;
        // With fewer items than mVisibleItems, the box shrinks to the item count. Otherwise the
        // width is widened by 21. For example, with mVisibleItems 5, 3 items give 3 rows and no
        // extra width, while 8 items give 5 rows and the extra 21.
        if (visRows > mTable.getRowCount()) {
        	visRows = mTable.getRowCount();
        }
        else {
        	width += 21;
    	}
        height *= visRows;

        // add scrollpane frame
        if ((visRows > 0) && (mTable.getColumnCount() > 0)) {

            // The y of the first row adds any offset above it. The header is normally null because
            // the table removes it.
            Rectangle rect = mTable.getCellRect(0,0, true);
            height += rect.y;
    
            if (mTable.getTableHeader() != null) {
                height += mTable.getTableHeader().getHeight();
            }
            
            // The scroll pane must have a border here, or getBorderInsets throws
            // NullPointerException.
            Insets ins = mScrollPane.getBorder().getBorderInsets(mTable);
            height += ins.top + ins.bottom;
            height += 5;
        }
        Dimension thePref = new Dimension(width, height);
        // The local width, when set, overrides the computed preferred width.
        Dimension dim = WdpSize.calcMinSize4Width(getLocalWidth(), thePref);
        
        if (T.race("ILB2")) T.race("ILB2", "WdpItemListBox.getPreferredSize()" + dim);
        
        return dim;
    }
    

    //----------------------------------------------------------------------------
    public Dimension getMinimumSize() {
        // Minimum and maximum equal the preferred size, so the box keeps a fixed size in layouts
        // that honor them.
        return getPreferredSize();
    }

    //----------------------------------------------------------------------------
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }
    

    //----------------------------------------------------------------------------
    public void setLocalWidth(WdpSize width) {
        mLocalWidth = width;
    }

    //----------------------------------------------------------------------------
    public WdpSize getLocalWidth() {
        return mLocalWidth;
    }

    //-----------------------------------------------------------------------------
	public void setVisibleItems(int items) {
		// Only a repaint is requested here; the cached column width is kept.
		mVisibleItems = items;
    	// If we do change the visibleItems of a visible component, we have to repaint
        // to make changes visible, too
    	repaint();
	}


    //----------------------------------------------------------------------------
	public void setItemListBoxAdapter(ItemListBox ilb) {
		mIlb = ilb;
	}


    //----------------------------------------------------------------------------
	public void setToolTipText(String text) {
        // The tooltip is stored so that setupRenderer can pass it to a table created later.
        // Visible and enabled state are kept the same way.
        mToolTip = text;
		super.setToolTipText(text);
		if (mTable != null) {
			mTable.setToolTipText(text);
        }
	}
	

    //----------------------------------------------------------------------------
    public void setVisible(boolean aFlag) {
        mVisible = aFlag;
        super.setVisible(aFlag);
		if (mTable != null) {
            mTable.setVisible(aFlag);
        }
    }


    //----------------------------------------------------------------------------
    public void setEnabled(boolean aFlag) {
        mEnabled = aFlag;
        super.setEnabled(aFlag);
		if (mTable != null) {
            mTable.setEnabled(aFlag);
        }
    }

    public void paint( Graphics g )
    {
    	// The viewport background is refreshed on every paint, so it follows read-only changes.
    	updateViewportBackground();
    	super.paint(g);
    }
    
    /**
     * Set the background color of the scroll view port 
     */
    private void updateViewportBackground() 
	{ 
    	// The colors are static and shared by all item list boxes. Before the first
    	// updateUIResources they are still null.
    	Color backCol = isReadOnly() ? mColReadOnly : mColBackground;
    	if( mScrollPane != null ) 
    		mScrollPane.getViewport().setBackground( backCol );
	}
    

    //----------------------------------------------------------------------------
    /**
     * Is the attribute readonly set to true?
     */
    public boolean isReadOnly() {
    	// Without an adapter the box is treated as read-only, which blocks mouse input and
    	// selection events.
    	if (mIlb == null)
    		return true;
    	else
    		return mIlb.isWdpReadOnly();
    }

    //----------------------------------------------------------------------------
    /**
     * is the multiSelectionAttribute set to false?
     */
    public boolean isInSingleSelectionMode() {
    	return !mMultipleSelection;
    }
    
    //----------------------------------------------------------------------------
    /**
     * Set multiple selection mode
     * 
     * @param multipleSelection if true the selection mode is MULTIPLE_INTERVAL_SELECTION otherwise it's SINGLE_SELECTION
     */
    public void setMultipleSelection(boolean multipleSelection) {
    	boolean updateSelectionMode = false;
    	if (mMultipleSelection != multipleSelection) {
    		mMultipleSelection = multipleSelection;
    		updateSelectionMode = true; 
    	} else if (mTable != null) { 
			ListSelectionModel sm = mTable.getSelectionModel();
			if (multipleSelection && sm.getSelectionMode() != ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				|| (!multipleSelection && sm.getSelectionMode() != ListSelectionModel.SINGLE_SELECTION )
				) {
					updateSelectionMode = true;
			}
		} 
    	if (updateSelectionMode && mTable != null) {
    		if (mMultipleSelection) {
				mTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    		} else {
    			mTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    		}
    	}
    }

    //----------------------------------------------------------------------------
    /**
     * Sets the lead selection change behaviour
     */
    public void setLeadSelectionChangeBehaviour(boolean autoChange) {
    	mAutoChange = autoChange;
    }
    
    //----------------------------------------------------------------------------
    /**
     * is the autoChange attribute set to true? If true then selected elements changes
     * if the user selects an element.
     */
    public boolean isLeadSelectionAutoChange() {
    	return mAutoChange;
    }
    //----------------------------------------------------------------------------
    /**
     * sets the data source
     */
    public void setDataSource(BindingKey dataSource) {
    	mDataSource = dataSource;
    }
    
    //----------------------------------------------------------------------------
    /**
     * This method is called by the adapter, when all attributes or elements are set.
     */
    public void setupItemListBox() {
    	// creates the JTable and sets it's attributes
        setupRenderer();
        
        // table is created: update the model for the new selection model
    	WdpRowSelectionModel selMod = (WdpRowSelectionModel) mTable.getSelectionModel();
    	// Rows already selected in the data manager are skipped by set(), which therefore never
    	// widens minIndex/maxIndex for them. This rescan rebuilds the bracket; without it,
    	// isSelectedIndex would report such rows as unselected.
    	selMod.updateMinMaxIndex();
		// and now fetch the style for the components
		updateUIResources();
		mScrollPane.getViewport().setOpaque(true);
		// invoke layout to set cell geometry
		mTable.doLayout();
    }

	//----------------------------------------------------------------------------
	/**
	 * Determine the first visible line
	 */
	public int getFirstVisibleLine(){
	    // The result is -1 when there is no viewport or no row at the view position.
	    int row = -1;
	    
	    JViewport vp = mScrollPane.getViewport();
	    if (vp != null){
	        
	        Point p = vp.getViewPosition();
	        row = mTable.rowAtPoint(p);
	    }
	    return row;
	
	} // getFirstVisibleLine
	
 	
 	//----------------------------------------------------------------------------
    public Dimension getWdpSize(int _width, int _height) {
    	return WdpSize.calcWdpSize4Width(_width, _height, getLocalWidth(), this);
	}

    
    //----------------------------------------------------------------------------
    /**
     * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#accessKeyPerformed(int)
     */
    public boolean accessKeyPerformed(int index) {
    	// focus is moved to table for usability
    	return getAccessKeyComponent(index).requestFocusInWindow();
    }

    //----------------------------------------------------------------------------
    /**
     * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#getAccessKeyComponent(int)
     */
    public java.awt.Component getAccessKeyComponent(int index) {
    	return mTable;
    }

    /**
     * Update font, color and icons for view resources from themes.
     */
    private void updateUIResources() {
        // Each setup replaces the shared static colors for every instance, using this component as
        // the theme source.
        mColBackground = new WdpDynamicColor(this , mColBackgroundString);
    	mColSelected = new WdpDynamicColor(this , mColSelectedString);
    	mColReadOnly = new WdpDynamicColor(this , mColReadOnlyString);
    }
	
	
    /**
	 * loads the icon with the given url
	 * @param urlString
	 * @param synchron
	 * @return the icon if synchron is true, else null
	 */
    protected ImageIcon loadIcon(String urlString, boolean synchron) {
        ImageIcon obj = null;

        // A null or empty URL yields no icon. An asynchronous preload always returns null; only a
        // synchronous load returns the icon.
        if (urlString != null && !urlString.equals("")) {

            WdpSessionRootI sessionRoot = mIlb.getSessionRoot();
            if (sessionRoot == null) {
                T.raceError("WdpItemListBox.updateUIResources() sessionRoot==null!!");
                return null;
            }
    
            if (!synchron) {
                // preload icon
                // no need to store icons url needed to request icon
                sessionRoot.getContentManager().preLoadContent(urlString, 
                                                               mIlb.getComponentId(),
                                                               WdpContentManagerI.TYPE_IMAGEICON);
            } else {
                obj = (ImageIcon) sessionRoot.getContentManager().
					loadContentSynchron(urlString, 
                                        mIlb.getComponentId(),
                                        WdpContentManagerI.TYPE_IMAGEICON, 
                                        false);
            }
        }
        return obj;
    }

    //----------------------------------------------------------------------------
    /**
     * Call returns if the object is a grouping container.
     * 
     * Grouping containers take the context menu of the container instance, in which
     * they are placed, if they do not hold a menu themselves.
     * @return true, if object is grouping container
     */
    public boolean isGroupingContainer() { 
        return true; 
    }
    //----------------------------------------------------------------------------
    /**
     * Call returns wheter the object should mind the components on the same level
     * within itself. has only sense if isGroupingContainer() returns true
     * @return false, components on the same level are not minded
     */
    public boolean shouldMindComponentsOnSameLevel() { 
        return false; 
    }

	/**
	 * Sets this component to be focused initially within
	 * an web dynpro application. has no meaning if the component
	 * cannot be focused initial (e.g. togglebutton)
	 */
	public void setInitialFocused( boolean focused ) {}

	/**
	 * Returns if this component is focused initially within
	 * an web dynpro application.
	 */
	public boolean isInitialFocused() { return false;}

    /**
     * Returns the accessibility key id assigned to the concrete binding to DOM
     * @return The unique accessibility key id
     */
    public String getComponentKey() {return null;}

    /**
     * Returns whether the component container should inject a end marker button.
     * @return true if the get end marker button feature is enabled, else false
     */
	public boolean shouldReceiveEndMarker() { return false; }

    /** Returns the accessibility context dispatcher factory. */
    public AccWdpContextDispatcherFactory getContextDispatcher() { 
        return AccWdpContextDispatcherFactory.getInstance(); 
    }

	
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    /**
	 * Inner helper class
	 * Own JTable ListBox to allow special use of arrow keys etc.
	 */
	public class WdpItemListBoxTable extends BasicJTable implements FocusListener {

	    // for UI-delegate to find the corresponding methods of uraBasicTableUI class (L&F)
	    private static final String uiClassID = "WdpItemListBoxTableUI";
        int mTableWidth = 0;
        /** 
         * index of row currently focused or -1 if there is no focused row 
         * set to 0, instead of -1, if there is a selection in the list
         */
        private int mFocusedRow = -1;
        /** index of column currently focused */
        private final int mFocusedCol = 1;

	    //-------------------------------------------------------------------------
	    /**
	     * Generates a new instance of WdpItemListBoxTable
	     *
	     * @param model contains the table values and structure
	     */
	    public WdpItemListBoxTable(WdpItemListBoxModel model) {
	        super(model, true);

	        setOpaque(true);
			
			// Whole rows are selected. Zero intercell spacing makes the table width equal the sum
			// of the column widths.
			setCellSelectionEnabled(false);
			setRowSelectionAllowed(true);

			setShowGrid(false);
			setShowVerticalLines(false);
			setIntercellSpacing(new Dimension(0, 0));

			// the column header is empty -> remove it!
			setTableHeader(null);
			
	        addFocusListener(this);
			// Only when no WHEN_FOCUSED bindings exist is a map with a single placeholder entry
			// installed, so the map is never empty. Existing bindings are kept.
			InputMap im = getInputMap(WHEN_FOCUSED);
            if (im == null || im.size() == 0) {
                im = new InputMap();
                im.put(KeyStroke.getKeyStroke(KeyEvent.VK_Q,InputEvent.ALT_GRAPH_DOWN_MASK), "fakeInputMapEntry");
                setInputMap(WHEN_FOCUSED,im);
            }
		} // WdpItemListBoxTable


	    //-----------------------------------------------------------------------------
	    public String getUIClassID( ){
		   	return uiClassID;
	    }
	    


        //------------------------------------------------------------------------
        /**
         * Returns the renderer for a particular type of object.<br>
         * Task:
         * <ul>
         *   <li>get renderer per object class
         * </ul>
         *
         * @param columnClass clsass
         * @return Renderer
         */
        public TableCellRenderer getDefaultRenderer(Class<?> columnClass) {
        	// take ours
            return mCellRenderer;
        }

	    //------------------------------------------------------------------------
	    /**
	     * returns the Editor for a Class (that is not supported)
	     *
	     * @param columnClass class
	     */
	    public TableCellEditor getDefaultEditor(Class<?> columnClass) {
	        return null;
	    }

        //------------------------------------------------------------------------
        /* (non-Javadoc)
         * @see javax.swing.JTable#prepareRenderer(javax.swing.table.TableCellRenderer, int, int)
         */
        @Override
        public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
            // The focus flag is set only for the text column of the focused row, and only while
            // the table owns focus. The focus border is therefore drawn on one cell at most.
            Object value = getValueAt(row, column);
            boolean isSelected = isCellSelected(row, column);
            boolean hasFocus =  column == getFocusedColumn() && row == getFocusedRow() && isFocusOwner();

            return renderer.getTableCellRendererComponent(this, value,
                                                          isSelected, hasFocus,
                                                          row, column);
        }
        
        /** @return currently focused column */
        public int getFocusedColumn () {
            return mFocusedCol;
        }
        
	    public int getFocusedRow () {
	        // if no row is set focused, take the first selected row
	        // or row 0 if there is no valid selection
	        if (mFocusedRow == -1) {
	            // The focused row is resolved lazily and then kept. It is the first selected row
	            // if that row exists, else 0, so an empty table also reports row 0.
	            int index = getSelectionModel().getMinSelectionIndex();
	            if (index >= 0 && index < getRowCount()) {
	                mFocusedRow = index;
	            } else {
	                mFocusedRow = 0;
	            }
	        }
	        return mFocusedRow;
	    }
        public void setFocusedRow (int focusedRow) {
        	boolean focusChanged = mFocusedRow != focusedRow;
            mFocusedRow = focusedRow;
            
            // notify accessibility if focused item has changed
            if (focusChanged && accessibleContext != null) {
                ListSelectionEvent e = new ListSelectionEvent(this, 
                                                              mFocusedRow, 
                                                              mFocusedRow, 
                                                              false);
                ((AccessibleWdpItemListTable) accessibleContext).valueChanged(e);
            }
        }

	    //------------------------------------------------------------------------
	    /* javadoc inherited from super
	     *
	     * Task:
	     * <ul>
	     *   <li>sum up column width to get the new column width
	     *       (.. and avoid to get a call to doLayout() !)
	     * </ul>
	     *
	     */
	    public Dimension getPreferredSize() {
	        long  width=0;
	        // calculate column width
	        calcColumnWidth ();

	        //..If we do not have a valid ColumnModel we must return a valid "long" dimension!
	        Enumeration<TableColumn> enumeration = getColumnModel().getColumns();
	        while (enumeration.hasMoreElements()) {
	            // The sum is taken in a long and clamped in createTableSize, so many wide columns
	            // cannot overflow the int width.
	            TableColumn aColumn = enumeration.nextElement();
	            width += aColumn.getPreferredWidth();
	        } // while
	        
	        Dimension dim = createTableSize (width);
	        
	        if (T.race("ILB2"))T.race("ILB2", "WdpItemListBoxTable.getPreferredSize()" + dim);
	        return dim;
	    }  // getPreferredSize


      //----------------------------------------------------------------------------
      public Dimension getMinimumSize() {
          return getPreferredSize();
      }

      //----------------------------------------------------------------------------
      public Dimension getMaximumSize() {
          return getPreferredSize();
      }
	        

	    // private helpers

	    //-------------------------------------------------------------------------------
	    private Dimension createTableSize (long width)
	    {
	        /* -----------------------------------------------------------------------
	           Here we calculate the actual size of the JTable. This is done with the
	           cells rectangle of the last row (getCellRect() gives us the location
	           and the size).
	           ------------------------------------------------------------------------ */
	        int height = 0;
	        int rowCount = getModel().getRowCount();

	        // calc needed table height
	        if ((rowCount > 0) && (getColumnCount() > 0)) {
	            // The height is the bottom edge of the last row. It is 0 for a table with no rows
	            // or no columns.
	            Rectangle r = getCellRect(rowCount-1, 0, true);
	            height = r.y + r.height;
	        }

	        /* -----------------------------------------------------------
	            normally a 'long' value is handled wrong
	            by the layout-manager with a Dimension -
	            therefore: truncate value and hope for the best.
	           -----------------------------------------------------------*/
	        long tmp;

	        tmp = Math.abs(width);

	        // For example, a sum of 3,000,000,000 becomes Integer.MAX_VALUE.
	        if (tmp > Integer.MAX_VALUE)
	        	tmp = Integer.MAX_VALUE;

	        return new Dimension((int)tmp, height);
	    } // createTableSize


	    //----------------------------------------------------------------------------
	    /**
	     * Calculates (and sets) the minimum and maximum size for the cell's in a
	     * column.
	     */
	    protected int calcColumnWidth () {
			
	    	// A cached width of 0 means "recompute"; setupRenderer forces this by zeroing
	    	// mTableWidth. A computed width is never 0, because each of the 3 columns gets at
	    	// least 3 pixels.
	    	if (mTableWidth == 0) {
	    		// calculate the table width
	    		WdpItemListBoxModel model = (WdpItemListBoxModel)getModel();
	    		int rows = model.getRowCount();
	    		int cols = model.getColumnCount();
	        
	    		int colWidth[] = new int[cols];
	    		int height = 0;
	        
	    		// The icon column is as wide as the current row height, which is read before the
	    		// row height is updated further down. If no row has a non-empty icon URL, the
	    		// column collapses to 0 and only its 3-pixel spacing remains.
	    		colWidth[0] = getRowHeight();
	    		boolean noIconColumn = true;
	    		for (int  r = 0; r < rows ; r++) {
	    			String str =  (String)model.getValueAt(r, 0);
	    			if (noIconColumn) {
	    				if (str != null && !str.equals("")) {
	    					noIconColumn = false;
	    				}
	    			}
	            
	    			// load the icon into cache 
	    			loadIcon(str, false);
        	
	    			for (int c = 1; c < cols; c++) {
	    				Component comp;
	    				comp = mCellRenderer.getTableCellRendererComponent(this, 
	    						model.getValueAt(r, c),
	    						false, false, r, c);

	    				colWidth[c] = Math.max(colWidth[c],comp.getPreferredSize().width);
	    				height = Math.max(height, comp.getPreferredSize().height);
	    			}
	    		}
	    		if (noIconColumn) {
	    			colWidth[0] = 0;
	    		}
	        
	    		int width = 0;
	    		// Worked example: row height 16 and widest texts of 80 and 120 give widths 19, 83
	    		// and 123, for a table width of 225. Setting min and max to the same value pins
	    		// each column to that width.
	    		for (int c = 0; c < cols; c++) {
	    			// add some space between the cells
		    	 	colWidth[c] += 3;	    
	    	 	    // set the colWidth
	    			TableColumn column = getColumnModel().getColumn(c);
	    			column.setMinWidth(colWidth[c]);
	    			column.setMaxWidth(colWidth[c]);
					width += colWidth[c];
	    		}
	    		// The row height follows the tallest text cell. It is left unchanged when no cell
	    		// was measured, for example with zero rows.
	    		if (height > 0) {   // avoid unset rows (automatical 0 with one row for my renderers)
	    			if (height != getRowHeight()) {
	    				setRowHeight(height);
	    			}
	   			}
	    		mTableWidth = width;
        	}
			
    		return mTableWidth;
	    } // calcColumnWidth


	    //------------------------------------------------------------------------
	    public boolean isReadOnly() {
			return WdpItemListBox.this.isReadOnly();
	    } // isReadOnly


        //------------------------------------------------------------------------
	    /* (non-Javadoc)
         * @see javax.swing.JComponent#processMouseEvent(java.awt.event.MouseEvent)
         */
        protected void processMouseEvent(MouseEvent e) {
	        // In read-only mode mouse input is dropped entirely, so clicks and drags cannot change
	        // the selection. Keyboard input is not blocked here.
	        if( !isReadOnly() )
        		super.processMouseEvent(e);
        } // processMouseEvent
        

	    //------------------------------------------------------------------------
	    /* (non-Javadoc)
	     * @see javax.swing.JComponent#processMouseMotionEvent(java.awt.event.MouseEvent)
	     */
	    protected void processMouseMotionEvent(MouseEvent e) {
	        if( !isReadOnly() )
        		super.processMouseMotionEvent(e);
        } // processMouseMotionEvent


	    //------------------------------------------------------------------------
	    /* (non-Javadoc)
	     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	     */
	    public void focusGained(FocusEvent e) {
			// prepareRenderer checks isFocusOwner, so a repaint is needed to show or hide the
			// focus border.
			repaint();	
	    } // focusGained

	    //------------------------------------------------------------------------
	    /* (non-Javadoc)
	     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	     */
	    public void focusLost(FocusEvent e) {
	        repaint();
        } // focusLost


	    //------------------------------------------------------------------------
	    /* (non-Javadoc)
	     * @see javax.swing.JComponent#getToolTipText()
	     */
	    public String getToolTipText() {   
	        return  AccTooltipManager.getExtendedTooltip(this, super.getToolTipText(),
	                                                     new AccWdpTooltipExtension(this));
        }
        

        //------------------------------------------------------------------------
        /**
         * Returns the accessible context of the table, created on first use.
         */
        public BasicAbstractJTable.AccessibleBasicAbstractJTable getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext = new AccessibleWdpItemListTable("AccUR.ItemListBox");
            }
            return (BasicAbstractJTable.AccessibleBasicAbstractJTable) accessibleContext;
        }

        /**
         * Subclassed to do WDP specific stuff.
         * Names and descriptions are taken from the outer control ItemListBox.
         */
        protected class AccessibleWdpItemListTable 
            extends BasicJTable.AccessibleBasicJTable {

            String mKey;
            private int lastFocusedRow = 0;
            private int lastFocusedCol = 0;
        
            public AccessibleWdpItemListTable(String componentKey) {
                super(WdpItemListBoxTable.this);
                mKey = componentKey;
            }
        
            /**
             * Get the accessible name of this object.
             * @return the localized name of the object
             */
            public String getAccessibleName() {
                AccWdpContextDispatcherFactory acd = getContextDispatcher();
                WdpItemListBox listBox = WdpItemListBox.this;
                AccessibleContext acBox = listBox.getAccessibleContext();
                String ret = acd.getAccName(mKey, listBox, 
                                            acBox.getAccessibleName());
                return ret;
            }
        
            /**
             * Get the accessible description of this object.
             * @return the localized description of the object
             */
            public String getAccessibleDescription() {
                AccWdpContextDispatcherFactory acd = getContextDispatcher();
                String ret = acd.getAccDescription(mKey, WdpItemListBox.this, 
                                                   super.getAccessibleDescription());
                return ret;
            }
        
            /**
             * Fires a selection change and, if the focused cell has changed,
             * an active descendant change.
             */
            public void valueChanged(ListSelectionEvent e) {
                
                firePropertyChange(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,
                                   Boolean.valueOf(false), Boolean.valueOf(true));
                
                int focusedRow = getFocusedRow();
                int focusedCol = getFocusedColumn();;
                
                // The last focused cell starts at (0,0) while the focused column is always 1, so
                // the first call always fires an active-descendant change.
                if( focusedRow != lastFocusedRow || focusedCol != lastFocusedCol) {
                    Accessible oldA = getAccessibleAt(lastFocusedRow,lastFocusedCol);
                    Accessible newA = getAccessibleAt(focusedRow,focusedCol);
    
                    firePropertyChange(AccessibleContext.ACCESSIBLE_ACTIVE_DESCENDANT_PROPERTY,
                                       oldA, newA);
    
                    lastFocusedRow = focusedRow;
                    lastFocusedCol = focusedCol;
                }
            }
        
            protected  AccessibleDefaultTableCell getAccessibleTableCellImpl(JTable table, int row, int column, int index) {
                return new AccessibleItemListBoxCell(table, row, column, index);
            }

            //---------------------------------------------------
            // Elements cannot be selected 
            //---------------------------------------------------

            
            public int getAccessibleColumnAtIndex(int i) {
                return 0; // no columns
            }

            public int getAccessibleSelectionCount() {
                // Exactly one child is always reported as selected: the focused text cell.
                return 1; // no multiple selection, we always have something selected
            }
        
            public Accessible getAccessibleSelection(int i) {
                Accessible ret = null;
                if (i == 0) {
                	WdpItemListBoxTable table = WdpItemListBoxTable.this;
                    // Children are numbered row by row. With 3 columns and focused row 2, the text
                    // cell is child 3*2+1 = 7.
                    int index = (table.getColumnCount() * table.getFocusedRow()) + table.getFocusedColumn();
                    ret = getAccessibleChild(index);
                }
                return ret;
            }
        
            /**
             * Accessible selection changes are ignored; selection changes come from the table
             * itself.
             */
            public void addAccessibleSelection(int i) {} 
        
            public void clearAccessibleSelection() {} 
        
            public void removeAccessibleSelection(int i) {} 
        
            public void selectAllAccessibleSelection() {} 
        
            //-----------------------------------------------------------------
            //-----------------------------------------------------------------
            //-----------------------------------------------------------------
            private class AccessibleItemListBoxCell 
                extends BasicAbstractJTable.AccessibleBasicAbstractJTable.AccessibleDefaultTableCell {
        
                public AccessibleItemListBoxCell(JTable t, int r, int c, int i) {
                    super(AccessibleWdpItemListTable.this, t, r, c, i);
                }
        
                /**
                 * Every cell takes its name from the focused row, not from its own row.
                 */
                public String getAccessibleName() {
                    AccWdpContextDispatcherFactory acd = getContextDispatcher();
                    WdpItemListBoxTable table = WdpItemListBoxTable.this;
                    int frow = table.getFocusedRow();

                    String itemValue = "";
                    String itemDescr = "";
                    Object value = null;

                    // first column contains the icon, second the text, third the description
                    value = table.getValueAt(frow, 1);
                    if (value != null) {
                        itemValue = value.toString();
                    }

                    value = table.getValueAt(frow, 2);
                    if (value != null) {
                        itemDescr = value.toString();
                    }

                    // The description is appended after a space only when it is non-empty.
                    String text = itemValue + ((itemDescr.length() > 0) ? (" " + itemDescr): "");
                    
                    // The position is 1-based. Focused row 0 of 4 rows gives the parameters 1 and
                    // 4.
                    Object []detParam = new Object[] {
                        new Integer(frow + 1), new Integer(table.getRowCount())
                    };
        
                    String ret = acd.getExtendedAccName("AccUR.ItemListBox.CELL", 
                                                        WdpItemListBox.this, 
                                                        text, null, detParam);
                    return ret;
                } // getAccessibleName
                
				public AccessibleStateSet getAccessibleStateSet() {
					AccessibleStateSet set = super.getAccessibleStateSet();
					// Cells in selected rows are additionally reported as ACTIVE.
					if (isRowSelected(mRow)) {
						set.add(AccessibleState.ACTIVE);
					}
					return set;
				}


            } // AccessibleItemListBoxCell

        } // AccessibleWdpItemListTable

	} // WdpItemListBoxTable


    //----------------------------------------------------------------------------
    /**
     * Renderer for the Cells.<br>
	 * Renders the cell and if in column 0 it paints and icon else it paints text.
     */
    public class WdpTableCellRenderer implements TableCellRenderer {

        //------------------------------------------------------------------------
        public WdpTableCellRenderer() {
        }

        //------------------------------------------------------------------------
        /*  javadoc inherited from super
         *
         * @param table   current Table
         * @param value   the icon url in column 0, else the text
         * @param hasFocus true, if the cell has the focus
         * @param isSelected true,if the cell is selected
         * @param column value(column id!), row (column-dependent) and isSelected is used
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column)
		{
			// One label is reused for every cell, so every property is set on each call. The icon
			// is reset so that one cell's icon does not appear in the next cell.
			mCellRendererComp.setEnabled(table.isEnabled());
            mCellRendererComp.setSelected(isSelected);
			
            // reset the icons
			mCellRendererComp.setIcon(null);
			mCellRendererComp.setDisabledIcon(null);
			
			mCellRendererComp.setFont(ResManager.getFont(mCellRendererComp, "Ur.Label.font"));
			if (column == 0) {
				// The icon column loads its image synchronously here, and its text is always
				// empty.
				ImageIcon imageIcon = loadIcon((String) value, true);
				if (imageIcon != null) {
					mCellRendererComp.setIcon(imageIcon);
				}
				mCellRendererComp.setText("");
			}
			else {
				mCellRendererComp.setText((String) value);
			}
			// Selected cells use the selected color with white text. Otherwise the read-only color
			// applies when read-only, and black text is used in every other case.
			Color backCol = mColBackground;
			Color foreCol = Color.BLACK;
			if (isSelected) {
				backCol = mColSelected;
				foreCol = Color.WHITE;
			} else {
				if (isReadOnly())
					backCol = mColReadOnly;
			}
			mCellRendererComp.setBackground(backCol);
			mCellRendererComp.setForeground(foreCol);

			if (hasFocus) {
				// paintBorder of WdpListBoxCellRenderer reads this property to decide whether to
				// draw the focus border.
				mCellRendererComp.putClientProperty("focusedCell", Boolean.TRUE);
			}
			else {
				mCellRendererComp.putClientProperty("focusedCell", Boolean.FALSE);
			}
			
            return mCellRendererComp;
        }

    } // WdpTableCellRenderer
    
    // inner class to handle the datamodel
	class WdpItemListBoxModel extends AbstractTableModel 
	{
		WdpDataManagerI mDataManager;
		
		//------------------------------------------------------------------------
        /**
	     * Create the table model for the ItemListBox.<br>
	     * All values are read from the data manager of the session.
	     */
		public WdpItemListBoxModel() {
			mDataManager = mIlb.getSessionRoot().getDataManager();    
		}

		//------------------------------------------------------------------------
        /**
         * Return the number of rows in a table.
         *
         * @return int  number of table rows
         */
        public int getRowCount(){
			WdpDmgrNodeI node = getDMNode();
			if (node != null){
				return node.numOfElements();
			}
			return 0;
        }

        //------------------------------------------------------------------------
        /**
         * Return the number of columns in a table.
         *
         * @return int  number of table columns
         */
        public int getColumnCount(){
            
			// 3 columns: icon, text and description
			return 3;
        }

        //------------------------------------------------------------------------
        /**
         * Returns the name of a column.
         *
         * @param columnIndex column id
         * @return header String
         */
        public String getColumnName( int columnIndex){
            
			// no headers needed
			return null;
        }

        //------------------------------------------------------------------------
        /**
         * Returns the Class of the Elements in a Column
         * or object-data.
         */
        public Class<?> getColumnClass(int columnIndex){
            Class<?> retValue = null;
            
            switch(columnIndex) {
                case 0 :
                case 1 :
                case 2 :
                    retValue = String.class;
                    break;
            }
            return retValue;
        }

        //------------------------------------------------------------------------

        /**
         * Every cell is not editable per definition.
         *
         * Therefore this method will alway return FALSE !!
         */
        public boolean isCellEditable(int rowIndex, int columnIndex){
			// Cells are never edited, which matches getDefaultEditor returning null.
			return false;
        }

        //------------------------------------------------------------------------
        /**
         * Return the Cell-Value for the given cell.
         * All value-content will be fetched from the DM.
         *
         * @param rowIndex  row index for the data value
         * @param columnIndex col index for the data value
         * 
         * @return Object DM-content value
         */
        public Object getValueAt(int rowIndex, int columnIndex){
	        
	        if (T.race("ILB2")) T.race("ILB2", "WdpItemListBoxModel.getValueAt(" + rowIndex + ", " + columnIndex + ")");
	        
	        Object retValue = null;
			WdpDmgrNodeI node = getDMNode();
			if (node != null) {
				WdpDmgrElementI element = node.getElementAt(rowIndex);
				if (element != null) {
					switch(columnIndex) {
						case 0:
							// Each column first reads the element's bound attribute. Without a
							// binding, or when the attribute is null, the control-wide value is
							// used for every row.
							retValue = getAttribValue(element, mIlb.getKeyWdpIconSource());
							if (retValue == null) {
								retValue = mIlb.getWdpIconSource();	
							}
							break;
						case 1:
							retValue = getAttribValue(element, mIlb.getKeyWdpText());
							if (retValue == null) {
								retValue = mIlb.getWdpText();	
							}
							break;
						case 2:
							retValue = getAttribValue(element, mIlb.getKeyWdpDescriptiveText());
							if (retValue == null) {
								retValue = mIlb.getWdpDescriptiveText();	
							}
											
							break;
					}	
				}
			}  
	        if (T.race("ILB2")) T.race("ILB2", "   value= " + retValue);	        
        	return retValue;
        }

        //------------------------------------------------------------------------
        /**
         * Set the value for the specified cell.
         * <br>
         * <b>Beware:</b><br>
         * This Model is read-only
         * - therefore there should never be a table-modification of cell-values !
         *
         * @param aValue a Object-Value for the cell (in this case "String")
         * @param rowIndex  row index for the data value
         * @param columnIndex col index for the data value
         */
        public void setValueAt(Object aValue, int rowIndex, int columnIndex){
			// dont't write anything into the model
        }


        //------------------------------------------------------------------------
        // helper-methods
		// ----------------------------------------------------------------------------
		/**
		 * Get the attribute value from a DOM element if the given binding key (target and modifiers needed) is not null.
		 * @param element 
		 * @param attributeKeyBinding
		 */
		private Object getAttribValue(WdpDmgrElementI element, BindingKey attributeKeyBinding) {
			Object value = null;
			if (attributeKeyBinding != null) {
				// The binding key must be an AttributeKey, or this cast throws ClassCastException.
				value = element.getAttributeValue(attributeKeyBinding.getTarget(), ((AttributeKey)attributeKeyBinding).getModifiers());	
			}
			return value;
		}
		

        //------------------------------------------------------------------------
		protected WdpDmgrNodeI getDMNode() { 
			// The node is looked up on every call rather than cached, so counts and values follow
			// the current data source. With no node, the table shows zero rows.
			return (WdpDmgrNodeI) mDataManager.find(mDataSource, null, false, false);
		}

		public void setDataManager(WdpDataManagerI dataManager){
			mDataManager = dataManager;
		}

        //------------------------------------------------------------------------
		protected int getLeadSelectionIndex() {
			return getDMNode().getLeadSelectionIndex();
		}

		/**
		 * set the current lead selection index in the model if the autoChange flag is set.
		 * @param idx
		 */
		public void setLeadSelectionIndex(int idx) {
			// Only in auto-change mode does a user selection move the lead selection in the data
			// manager.
			if (isLeadSelectionAutoChange()) {
				mDataManager.setLeadSelectionIndex(getDMNode().getKey(), mIlb, idx, false);
			}
		}
		
		//------------------------------------------------------------------------
		public void setElementSelected(int idx, boolean selected) {
			mDataManager.setElementSelected(getDMNode().getKey(), mIlb, idx, selected);
		}

		public boolean isElementSelected(int idx) {
			// A missing node or element counts as unselected.
			if (getDMNode() != null && getDMNode().getElementAt(idx) != null)
				return getDMNode().getElementAt(idx).isSelected();
			else 
				return false;
		}
    } // WdpItemListBoxModel


    // ----------------------------------------------------------------------------
    /**
     * inner class to render the cell if there is something focused.<br>
     * The only difference to an JLabel is that paintBorder paints
     * the focus border.
     */
    private class WdpListBoxCellRenderer extends WdpJLabel {
	    	  
    	/**
    	 * Paint the border of this JLabel 
    	 * @param g The graphics instance to paint in
    	 */
    	protected void paintBorder(Graphics g) {
            Object focus = getClientProperty("focusedCell");
    		// The normal border is painted first, and the focus border is painted over it across
    		// the whole label.
    		super.paintBorder(g);
    		// if the cell has the focus then paint a focus border 
    		if (focus != null && focus.equals(Boolean.TRUE)) {
     			UrBorders.UrFocusBorder.paintBorder2(this, g, 0, 0, getWidth(), getHeight()); 
    		}
    	}
     }
            
            
    /**
     * Row selection model that keeps the selection state in the data manager elements.
     * <p>
     * The WdpRowSelectionModel holds only the minimal and maximal selected index;
     * the selection state of every row is read from and written to the table model.
     * <p> <b>remarks: The count of items is not known here (plausible)!!!!</b> 
     */
    public class WdpRowSelectionModel implements ListSelectionModel, Serializable {

        /**
         * An empty selection is encoded as minIndex > maxIndex, starting at MAX/MIN. Only this
         * bracket is held here; the per-row state is in the data manager.
         */
        private static final int MIN = -1;
        private static final int MAX = Integer.MAX_VALUE;

        private int selectionMode = MULTIPLE_INTERVAL_SELECTION;

        private int minIndex = MAX;
        private int maxIndex = MIN;

        private int anchorIndex = -1;
        private int leadIndex = -1;
        private int firstAdjustedIndex = MAX;
        private int lastAdjustedIndex = MIN;
        private boolean isAdjusting = false;
        private int firstChangedIndex = MAX;
        private int lastChangedIndex = MIN;

        /** 
         * If true, changes of the anchor and lead index mark the affected
         * rows as changed.
         */
        protected boolean leadAnchorNotificationEnabled = true;


        //-------------------------------------------------------------------------------------------------------
        /**
         * @param idx
         * @return whether the given index is selected or not
         */
        boolean valueGet(int idx)  {
        	// Before a table exists there is no model, and every row reads as unselected.
        	return (getModel() != null) ? getModel().isElementSelected(idx) : false;
        }
        
        //-------------------------------------------------------------------------------------------------------
        /**
         * set the selection state of row {@code idx} to the given one
         * @param idx 
         * @param selected 
         */
        void valueSet(int idx, boolean selected)  {
        	getModel().setElementSelected(idx, selected);
        }

        //-------------------------------------------------------------------------------------------------------
        /**
         * set the element with index {@code idx} to selected state
         * @param idx - the element index to be selected
         */
        void valueSet(int idx)  {
        	valueSet(idx, true);
        }

        //-------------------------------------------------------------------------------------------------------
        /**
         * clear the selection from the given {@code idx}
         * @param idx - the element index to be unselected
         */
        void valueClear(int idx)  {
        	valueSet(idx, false);
        }

        //-------------------------------------------------------------------------------------------------------
        /**
         * update the minimal and maximal selected index
         * to enable this model after the selection state of the elements was changed from the outside, e.g. user selection
         */
        protected void updateMinMaxIndex() {
        	int num = getModel().getRowCount();
        	
        	minIndex = MAX;
        	maxIndex = MIN;
        	
        	for(int index = 0; index < num; index++) {
        		if(valueGet(index)) {
        			if(minIndex == MAX || minIndex > index)    	
        				minIndex = index;
        			if(maxIndex == MIN || maxIndex < index)    	
        				maxIndex = index;
        		}
        	}
        }   	    	

        
        //-------------------------------------------------------------------------------------------------------
        public int getMinSelectionIndex() {
            // An empty selection reports -1 for both the minimum and the maximum, the latter
            // because MIN is -1.
            return isSelectionEmpty() ? -1 : minIndex;
        }

        //-------------------------------------------------------------------------------------------------------
        public int getMaxSelectionIndex() {
            return maxIndex;
        }

        //-------------------------------------------------------------------------------------------------------
        public boolean getValueIsAdjusting() {
            return isAdjusting;
        }

        //-------------------------------------------------------------------------------------------------------
        public int getSelectionMode() {
            return selectionMode; 
        }

        //-------------------------------------------------------------------------------------------------------
        public void setSelectionMode(int _selectionMode) {
            switch (_selectionMode) {
                case SINGLE_SELECTION:
                case SINGLE_INTERVAL_SELECTION:
                case MULTIPLE_INTERVAL_SELECTION: {
                    selectionMode = _selectionMode;
                    break;
                }
                default: {
                    throw new IllegalArgumentException("invalid selectionMode");
                }
            }
        }

        //-------------------------------------------------------------------------------------------------------
        public boolean isSelectedIndex(int index) {
            // Rows outside the min/max bracket are reported unselected without asking the data
            // manager, so the bracket must be kept current.
            return ((index < minIndex) || (index > maxIndex)) ? false : valueGet(index);
        }

        //-------------------------------------------------------------------------------------------------------
        public boolean isSelectionEmpty() {
            return (minIndex > maxIndex); 
        }

        //-------------------------------------------------------------------------------------------------------
        public void addListSelectionListener(ListSelectionListener l) {
            // listenerList is not declared in this class, so it is the enclosing WdpItemListBox's
            // list. Selection listeners and WdpStateChangedListeners share that one list and are
            // told apart only by their class key.
            listenerList.add(ListSelectionListener.class, l);
        }

        //-------------------------------------------------------------------------------------------------------
        public void removeListSelectionListener(ListSelectionListener l) {
            listenerList.remove(ListSelectionListener.class, l);
        }

        //-------------------------------------------------------------------------------------------------------
        /**
         * @return all the ListSelectionListeners
         */
        public ListSelectionListener[] getListSelectionListeners() {
            return listenerList.getListeners(ListSelectionListener.class);
        }

        //-------------------------------------------------------------------------------------------------------
        /**
         * Notifies {@code ListSelectionListeners} added directly to this  
         * model.  The {@code ListSelectionListener} objects are found by  
         * querying the model's {@code listenerList} for {@code ListSelectionListeners}.  
         */
        protected void fireValueChanged(boolean _isAdjusting) {
        	
            if (lastChangedIndex == MIN) {
                return;
            }
    
            /* Change the values before sending the event to the
             * listeners in case one of the listeners decides to change
             * the selection.
             */
            int oldFirstChangedIndex = firstChangedIndex;
            int oldLastChangedIndex = lastChangedIndex;
            firstChangedIndex = MAX;
            lastChangedIndex = MIN;
            
            fireValueChanged(oldFirstChangedIndex, oldLastChangedIndex, _isAdjusting);
        }

        //-------------------------------------------------------------------------------------------------------
        /** 
         * Notifies {@code ListSelectionListeners} added directly to this
         * model that the selection from {@code firstIndex} to {@code lastIndex}, 
         * inclusive, has changed.  The {@code ListSelectionListener} objects are found by querying the model's 
         * {@code listenerList} property for {@code ListSelectionListeners}.
         * @param firstIndex the first index in the range, {@code <= lastIndex}
         * @param lastIndex the last index in the range, {@code >= firstIndex}
         */
        protected void fireValueChanged(int firstIndex, int lastIndex) {
            fireValueChanged(firstIndex, lastIndex, getValueIsAdjusting());
        }

        //-------------------------------------------------------------------------------------------------------
        /** 
         * @param firstIndex
         * @param lastIndex
         * @param _isAdjusting
         */
        protected void fireValueChanged(int firstIndex, int lastIndex, boolean _isAdjusting) {
        	
            Object[] listeners = listenerList.getListenerList();
            ListSelectionEvent e = null;
    
            // Listener entries come in class/listener pairs and are walked from last to first. The
            // event is built only once at least one ListSelectionListener is found.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ListSelectionListener.class) {        
                    if (e == null) {
                        e = new ListSelectionEvent(this, firstIndex, lastIndex, _isAdjusting);
                    }        
                    ((ListSelectionListener)listeners[i + 1]).valueChanged(e);
                }
            }
        }


        //-------------------------------------------------------------------------------------------------------
        //-------------------------------------------------------------------------------------------------------
        protected void fireValueChanged() {
            if (lastAdjustedIndex == MIN) {
                return;
            }
    
            /* If getValueIsAdjusting() is true, (eg. during a drag opereation) 
             * record the bounds of the changes that have occured.  When 
             * getValueIsAdjusting is false, ensure that listeners get a 
             * single event that spans all the changes that have occurred.
             */
            if (getValueIsAdjusting()) {
                firstChangedIndex = Math.min(firstChangedIndex, firstAdjustedIndex);
                lastChangedIndex = Math.max(lastChangedIndex, lastAdjustedIndex);
            }
            /* Change the values before sending the event to the 
             * listeners in case one of the listeners decides to change 
             * the selection.
             */
            int oldFirstAdjustedIndex = firstAdjustedIndex;
            int oldLastAdjustedIndex = lastAdjustedIndex;
            firstAdjustedIndex = MAX;
            lastAdjustedIndex = MIN;
            
            fireValueChanged(oldFirstAdjustedIndex, oldLastAdjustedIndex);
        }


        //---------------------------------------------------------------------------------------------------
        /**
         * @param listenerType
         * @return an array of all the objects currently registered as  FooListeners
         */
        public EventListener[] getListeners(Class<? extends EventListener> listenerType) {
            return listenerList.getListeners(listenerType);
        }


        //---------------------------------------------------------------------------------------------------
        private void markAsDirty(int r) {
            firstAdjustedIndex = Math.min(firstAdjustedIndex, r);
            lastAdjustedIndex = Math.max(lastAdjustedIndex, r);
        }


        //---------------------------------------------------------------------------------------------------
        private void set(int r) {
            // Nothing is written, marked dirty or counted when the row already has the requested
            // state, so repeated calls produce no events.
            if (valueGet(r)) {
                return;
            }
            valueSet(r);
            markAsDirty(r);
            
            // Update minimum and maximum indices
			minIndex = Math.min(minIndex, r);
            maxIndex = Math.max(maxIndex, r);
        }


        //---------------------------------------------------------------------------------------------------
        private void clear(int r) {
            if (!valueGet(r)) {
                return;
            }
    
            valueClear(r);
            markAsDirty(r);
            
            // Update minimum and maximum indices:
            // rescan only when an extreme index was cleared
            
            if (r == minIndex) {
                minIndex++;
                while (minIndex <= maxIndex && !valueGet(minIndex)) {
                    minIndex++;
                }
            }
            if (r == maxIndex) {
                maxIndex--;
                while (minIndex <= maxIndex && !valueGet(maxIndex)) {
                    maxIndex--;
                }
            }
            // allow compaction of empty model
            if (isSelectionEmpty()) {
            	minIndex = MAX;
            	maxIndex = MIN;
            }
        }


        //---------------------------------------------------------------------------------------------------
        /**
         * Sets the leadAnchorNotificationEnabled flag.
         * Lead anchor notification is enabled by default.  
         * When disabled, calls to {@code setAnchorSelectionIndex} or
         * {@code setLeadSelectionIndex} don't update the first and 
         * last index.
         * @param flag the new value of leadAnchorNotificationEnabled 
         * @see #isLeadAnchorNotificationEnabled
         */
        public void setLeadAnchorNotificationEnabled(boolean flag) {
        	leadAnchorNotificationEnabled = flag;
        }


        //---------------------------------------------------------------------------------------------------
        /**
         * Returns the current (enabled) value of leadAnchorNotification.
         * @return true if anchor and lead changes mark the affected rows as changed
         * @see #setLeadAnchorNotificationEnabled
         */
        public boolean isLeadAnchorNotificationEnabled() {
        	return leadAnchorNotificationEnabled;
        }


        //---------------------------------------------------------------------------------------------------
        private void updateLeadAnchorIndices(int _anchorIndex, int _leadIndex) {
            // The old and new anchor and lead rows are marked dirty so listeners repaint both. An
            // old index of -1 means unset and is not marked.
            if (leadAnchorNotificationEnabled) {
                if (anchorIndex != _anchorIndex) {
                    if (anchorIndex != -1) { // The unassigned state
                        markAsDirty(anchorIndex);                
                    }
                    markAsDirty(_anchorIndex);
                }
        
                if (leadIndex != _leadIndex) {
                    if (leadIndex != -1) {  // The unassigned state
                        markAsDirty(leadIndex);
                    }
                    markAsDirty(_leadIndex);
                }
            }
            anchorIndex = _anchorIndex;
            leadIndex = _leadIndex;
        }


        //---------------------------------------------------------------------------------------------------
        private boolean contains(int a, int b, int i) {
            return (i >= a) && (i <= b);
        }


        //---------------------------------------------------------------------------------------------------
        // Clears the selection starting from clearMin up to and
        // including clearMax. Then sets the selection starting at
        // setMin up to and including setMax
        
        private void changeSelection(int clearMin, int clearMax,
                                          int setMin,   int setMax, boolean clearFirst)
        {
            // This is one pass over the union of both ranges. Where a row lies in both,
            // clearFirst=true keeps it selected and clearFirst=false leaves it cleared. An empty
            // range is passed as MAX..MIN, so it drops out of the min/max bounds.
            for(int i = Math.min(setMin, clearMin); i <= Math.max(setMax, clearMax); i++) {
                boolean shouldClear = contains(clearMin, clearMax, i);
                boolean shouldSet = contains(setMin, setMax, i);
				if(shouldSet && shouldClear) {
				    if(clearFirst)	shouldClear = false;
				    else		shouldSet = false;
				}

                if(shouldSet)	set(i);
                if (shouldClear)	clear(i);
            }

            fireValueChanged();
        }

        private void changeSelection(int clearMin, int clearMax,int setMin, int setMax) {
            changeSelection(clearMin, clearMax, setMin, setMax, true);
        }
        
        //---------------------------------------------------------------------------------------------------
        /**
         * Clears the current selection such that none of the items in the data
         * model are selected.
         */
        public void clearSelection() {
        	// When the selection is empty, maxIndex is MIN (-1), so removeSelectionInterval
        	// returns at once and no event is fired.
        	removeSelectionInterval(minIndex, maxIndex);
        }

        //---------------------------------------------------------------------------------------------------
        /**
         * Sets the selection to be the set of indices starting at {@code index0} and ending at 
         * {@code index1}, inclusive.
         * @param index0 one end of the interval
         * @param index1 other end of the interval
         */
        public void setSelectionInterval(int index0, int index1) {
            if ((index0 == -1) || (index1 == -1)) {
                return;
            }
    
            if (getSelectionMode() == SINGLE_SELECTION) {
                index0 = index1;
            }
    
            // In single mode index0 has already been collapsed to index1, so anchor and lead
            // become the same row.
            updateLeadAnchorIndices(index0, index1);
 
            // clear the whole old selection
            int clearMin = minIndex;
            int clearMax = maxIndex;

            int setMin = Math.min(index0, index1);
            int setMax = Math.max(index0, index1);

            changeSelection(clearMin, clearMax, setMin, setMax);
        }


        //---------------------------------------------------------------------------------------------------
        public void addSelectionInterval(int index0, int index1) {
    
            if ((index0 == -1) || (index1 == -1)) {
                return;
            }

            if (getSelectionMode() != MULTIPLE_INTERVAL_SELECTION) {
                setSelectionInterval(index0, index1);
                return;
            }

            updateLeadAnchorIndices(index0, index1);

            int clearMin = MAX;
            int clearMax = MIN;

            int setMin = Math.min(index0, index1);
            int setMax = Math.max(index0, index1);

            changeSelection(clearMin, clearMax, setMin, setMax);
        }


        //---------------------------------------------------------------------------------------------------
        /* Outside multiple interval mode, clearing an interval inside the
         * selection clears up to the maximum so that no gap remains. */
        public void removeSelectionInterval(int index0, int index1) {
            if ((index0 == -1) || (index1 == -1)) {
                return;
            }
    
            updateLeadAnchorIndices(index0, index1);

            int clearMin = Math.min(index0, index1);
            int clearMax = Math.max(index0, index1);

            int setMin = MAX;
            int setMax = MIN;

            // Outside multiple-interval mode, removing a range strictly inside the selection also
            // clears everything up to the maximum. For example, with rows 2..8 selected, removing
            // 4..5 clears 4..8 and leaves 2..3.
            if (getSelectionMode() != MULTIPLE_INTERVAL_SELECTION
                    && (clearMin > minIndex) && (clearMax < maxIndex)) {
                clearMax = maxIndex;
            }
            
            changeSelection(clearMin, clearMax, setMin, setMax);
        }


        //---------------------------------------------------------------------------------------------------
        private void setState(int index, boolean state) {
            if (state) {
                set(index);
            }
            else {
                clear(index);
            }
        }


        //---------------------------------------------------------------------------------------------------
        public void insertIndexInterval(int index, int length, boolean before) {
            // The valueChanged event notifies about all changed items.
            
        	int insMinIndex = (before) ? index : index + 1;
        	int insMaxIndex = (insMinIndex + length - 1);
    	// shift old selection
            for (int i = maxIndex; i >= insMinIndex; i--) {
            	setState(i + length, valueGet(i));
            }
    	// mark inserted sequence
        	boolean setInsertedValues = (getSelectionMode() == SINGLE_SELECTION) ? false : valueGet(index);
        	for (int i = insMinIndex; i <= insMaxIndex; i++) {
        		setState(i, setInsertedValues);
        	}
    	// fire a notice
            fireValueChanged();
        } 


        //---------------------------------------------------------------------------------------------------
        public void removeIndexInterval(int index0, int index1) {
        	
        	int rmMinIndex = Math.min(index0, index1);
        	int rmMaxIndex = Math.max(index0, index1);
        	int gapLength = rmMaxIndex - rmMinIndex + 1;
    	// shift rest
        	for (int i = rmMinIndex; i <= maxIndex; i++) {
        		setState(i, valueGet(i + gapLength));
        	}

        	fireValueChanged();
        }


        //---------------------------------------------------------------------------------------------------
        public void setValueIsAdjusting(boolean _isAdjusting) {
            if (_isAdjusting != isAdjusting) {
                isAdjusting = _isAdjusting;
                this.fireValueChanged(_isAdjusting);
            }
        }


        //---------------------------------------------------------------------------------------------------
        /**
         * Returns a string that displays and identifies this
         * object's properties.
         * @return a String representation of this object
         */
        public String toString() {
            String s =  ((getValueIsAdjusting()) ? "~" : "=");
            s += "X";
            return getClass().getName() + " " + Integer.toString(hashCode()) + " " + s;            
        }


        //---------------------------------------------------------------------------------------------------
        public int getAnchorSelectionIndex() {
            return anchorIndex;
        } 


        //---------------------------------------------------------------------------------------------------
        public int getLeadSelectionIndex() {
            return leadIndex;
        }


        //---------------------------------------------------------------------------------------------------
        /** Set the anchor selection index to {@code _anchorIndex}.  
         * Unless both {@code _anchorIndex}
         * and {@code leadIndex} are already equal to <code>-1</code> this 
         * method will fire a value change for the rows that were 
         * affected by selection change.
         * @param _anchorIndex the new anchor selection index
         * @see DefaultListSelectionModel#setAnchorSelectionIndex
         */
        public void setAnchorSelectionIndex(int _anchorIndex) {
            updateLeadAnchorIndices(_anchorIndex, leadIndex);
            anchorIndex = _anchorIndex;
            fireValueChanged();
        }  
        
        //---------------------------------------------------------------------------------------------------
        /** 
         * Set the lead selection index to {@code _leadIndex}.
         * Unless {@code anchorIndex} is equal to <code>-1</code> this 
         * method will fire a value change for the rows that were 
         * affected by selection change.
         * @param _leadIndex the new lead selection index
         */
        public void setLeadSelectionIndex(int _leadIndex) {
            int _anchorIndex = anchorIndex;
    
            // Nothing happens until an anchor exists. In single mode the anchor jumps to the lead
            // and that row is selected.
            if((_anchorIndex == -1) || (_leadIndex == -1)) {
                return;
            }
    
            if(leadIndex == -1) {
                leadIndex = _leadIndex;
            }
            boolean shouldSelect = valueGet(anchorIndex);
            if(getSelectionMode() == SINGLE_SELECTION) {
                _anchorIndex = _leadIndex;
                shouldSelect = true;
            }
    
            int oldMin = Math.min(anchorIndex, leadIndex);
            int oldMax = Math.max(anchorIndex, leadIndex);
            int newMin = Math.min(_anchorIndex, _leadIndex);
            int newMax = Math.max(_anchorIndex, _leadIndex);

            updateLeadAnchorIndices(_anchorIndex, _leadIndex);

            // When the anchor row is selected, the range between anchor and lead follows the new
            // lead. When it is not, that range is cleared instead, with clearing taking precedence
            // for rows in both ranges.
            if(shouldSelect) {
                changeSelection(oldMin, oldMax, newMin, newMax);
            }
            else {
                changeSelection(newMin, newMax, oldMin, oldMax, false);
            }
        }
               
		private WdpItemListBoxModel getModel() {
			if (mTable == null) {
				return null;
			} else {
				return (WdpItemListBoxModel)mTable.getModel();
			}
		}
    }


    // ***************************************************************** 
    // Column selection model with a fixed anchor column.
    // ***************************************************************** 
    private class WdpColumnSelectionModel extends DefaultListSelectionModel {
        
        
        //-------------------------------------------------------------------------------------------------------
        public WdpColumnSelectionModel() {
            super();
        }
            

        /* (non-Javadoc)
         * @see javax.swing.DefaultListSelectionModel#getAnchorSelectionIndex()
         */
        public int getAnchorSelectionIndex() {
            // we have only one "anchor"
            return 1;
        }

        /* (non-Javadoc)
         * @see javax.swing.DefaultListSelectionModel#setAnchorSelectionIndex(int)
         */
        public void setAnchorSelectionIndex(int anchorIndex) {
            // we don't care
        }

    }

    /**
     * Notifies all listeners that have registered interest for
     * notification on this event type.
     * @see EventListener
     */
    protected void fireWdpStateChanged(WdpStateChangedEvent ev, int row) {
    	ResolutionInfo res = getResolutionInfo(row);
        EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
    	for (int i = listeners.length-1; i>=0; i--){
    		((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, res);
    	}
    }


    //-----------------------------------------------------------------------
    /** Link event sources to listeners */
    public void addStateChangedListener(WdpStateChangedListener l) {
    	listenerList.add(WdpStateChangedListener.class, l);
    }
    
    //-----------------------------------------------------------------------
    /** Remove event sources from listeners */
    public void removeStateChangedListener(WdpStateChangedListener l) {
    	listenerList.remove(WdpStateChangedListener.class, l);
    }

    //-----------------------------------------------------------------------
    /** 
     * Take the new index from the model and fire a state changed event.
     */
    public void valueChanged(ListSelectionEvent e) {
		// Read-only boxes, including any box without an adapter, never report selection changes.
		if (!isReadOnly() ) {
            // Intermediate drag events are ignored, so the data manager and listeners see only the
            // final selection.
            if (mTable.getSelectionModel().getValueIsAdjusting()) {
                return; // we only want to send a finish event at this point
            } 
            
			// inform the model to set the new index
			WdpItemListBoxModel model = (WdpItemListBoxModel) mTable.getModel();
			// getSelectedRow is the lowest selected row, or -1 when nothing is selected. It is
			// written as the lead selection only if auto change is on.
			model.setLeadSelectionIndex(mTable.getSelectedRow());
			
			// Event id 0 carries the selected row as its only parameter. The resolution info uses
			// the same row.
			WdpStateChangedEvent ev = new WdpStateChangedEvent(this, 0);
            int selectedRow = mTable.getSelectedRow();
			ev.addParameter(new Integer(selectedRow));
			fireWdpStateChanged(ev, selectedRow);
        }
	} // valueChanged



    //-----------------------------------------------------------------------
    /** 
     * Fire a context menu event.
     * @param x x-coordinate of context menu request
     * @param y y-coordinate of context menu request 
     */
    public void handleContextMenu(int x, int y)
	{
		WdpStateChangedEvent ev = new WdpStateChangedEvent(
			this, -1000);

		// create parameter list with coordinates
		ev.addParameter(new Integer(x));
		ev.addParameter(new Integer(y));

		// get the row below the request point
		java.awt.Point point = new java.awt.Point(x, y);
		// The row is -1 when the point is below the last row, and the event is still fired with
		// that row.
		int row = mTable.rowAtPoint(point);		
        
        	fireWdpStateChanged(ev, row);
    	}
	

	/*
	 * generate a resolution info for state changed events for list rows
     *
	 * @return the the resolution info
	 */
	private ResolutionInfo getResolutionInfo(int itemNum)
	{
		/*
		 * get the data manager node, to get the node key
		 */
		WdpItemListBoxModel model = (WdpItemListBoxModel) mTable.getModel();
		WdpDmgrNodeI node = model.getDMNode();

		// The binding key is used when the node cannot be found, so an event always carries a key.
		BindingKey key = mDataSource;
		if (node != null){
			key = node.getKey();
		}

		ResolutionInfo res = new ResolutionInfo(key, key, itemNum);

		return res;
	}
}
