package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.plaf.common.ThemeType;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TableColumnFixedPosition;
import com.sap.platin.wdp.api.Standard.TableColumnHAlign;
import com.sap.platin.wdp.api.Standard.TableDesign;
import com.sap.platin.wdp.api.Standard.TableSelectionMode;
import com.sap.platin.wdp.awt.swing.WdpJLabel;
import com.sap.platin.wdp.awt.swing.WdpJPanel;
import com.sap.platin.wdp.awt.table.FixedViewScrollPane;
import com.sap.platin.wdp.awt.table.RangeTableModel;
import com.sap.platin.wdp.awt.table.WdpAbstractTable;
import com.sap.platin.wdp.awt.table.WdpColumnGroupHeader;
import com.sap.platin.wdp.awt.table.WdpColumnHeadersContainer;
import com.sap.platin.wdp.awt.table.WdpDefaultTableColumnModel;
import com.sap.platin.wdp.awt.table.WdpFilterTable;
import com.sap.platin.wdp.awt.table.WdpInternalTable;
import com.sap.platin.wdp.awt.table.WdpRowHeaderTable;
import com.sap.platin.wdp.awt.table.WdpTableCellDecorator;
import com.sap.platin.wdp.awt.table.WdpTableColumn;
import com.sap.platin.wdp.awt.table.WdpTableHeader;
import com.sap.platin.wdp.awt.table.WdpTableModel;
import com.sap.platin.wdp.awt.table.WdpTableRowSelectionModel;
import com.sap.platin.wdp.control.Standard.DropDownByKeyViewI;
import com.sap.platin.wdp.control.Standard.Table;
import com.sap.platin.wdp.control.Standard.TableColumn;
import com.sap.platin.wdp.control.Standard.TableColumnGroup;
import com.sap.platin.wdp.control.Standard.TableColumnViewI;
import com.sap.platin.wdp.control.Standard.TableViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.control.usability.HotKeyCatcherComponentI;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.features.WdpTableExtensionHostI;
import com.sap.platin.wdp.features.WdpTableExtensionI;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.EventObject;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * <B>WdpTableControl</B> displays tabular data for a given data source.<br>
 * It consists of a header area (caption and toolbar), a row header table
 * showing the row selection and a scrollable main area displaying the data
 * in a leading fixed, a variable and a trailing fixed table.
 */
public class WdpTableControl
    extends WdpPanel
    implements SAPFocusContainerI,
               TableViewI,
               WdpComponentSizeI,
               WdpStateChangedSourceI,
               WdpTableExtensionHostI,
               GroupContainerI,
               AccessKeyComponentI,
               HotKeyCatcherComponentI {
    /** Last change in repository */
    public static final String __PerforceId
                               = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpTableControl.java#4 $";

    /** key used with the UIManager to read the appropriate UI delegate. */
    private static final String uiClassID = "WdpTableControlUI";

    /** vertical gap between the header area and the table */
    private static final int TABLE_HEADER_GAP = 2;

    /** The table adapter is a link to the WDP data model (an implementation
      * of the Table-Adapter) */
    private Table mTableAdapter = null;
    /** The data source to read data from and write into */
    private BindingKey mDataSourceKey = null;
    /** Design to render the table (classic, 2-level headers, ...) */
    private TableDesign mDesign = null;
    /** The selection mode of the Table */
    private TableSelectionMode mSelectionMode = null;
    /** The width with which the table should be displayed */
    private WdpSize mWidth = null;

    /** Panel containing table caption and toolbar */
    private HeaderPanel mHeaderPanel = null;
    /** Scrollable table containing the table views */
    private JScrollPane mMainTablePane = null;
    /** Table displaying the fixed columns at the leading edge */
    private WdpInternalTable mLeadingFixedTable = null;
    /** Table displaying the fixed columns at the trailing edge */
    private WdpInternalTable mTrailingFixedTable = null;
    /** Table displaying the variable columns in the center */
    private WdpInternalTable mVariableTable = null;
    /** Table displaying the row selection column(s) */
    private WdpRowHeaderTable mRowHeaderTable = null;
    /** TableModel used for the variable table and fixed tables */
    private WdpTableModel mTableModel = null;
    /** TableRowSelectionModel used for the variable table and fixed tables */
    private WdpTableRowSelectionModel mRowSelectionModel = null;
    /** The handler reporting the vertical scrolling of the tables */
    private VerticalScrollHandler mVerticalScrollHandler = null;
    /** upper left corner of the scroll pane */
    private WdpJPanel mLUCornerPanel = null;
    /** lower left corner of the scroll pane */
    private WdpJPanel mLBCornerPanel = null;
    /** lower right corner of the scroll pane */
    private WdpJPanel mRBCornerPanel = null;
    /** upper right corner of the scroll pane */
    private WdpJPanel mRUCornerPanel = null;
    /** Panel at the bottom of the table */
    private WdpJPanel mBottomPanel = null;

    /** helper flag to prevent the control getting changes */
    private boolean mProcessNavigation = false;
    /** helper flag to control the listening for access focus events */
    private boolean mAccessListenerEnabled = true;
    /** the focus was put into this component this time */
    private boolean mIsInitiallyFocused = false;
    /** color used for the grid */
    private static final Color GRID_COLOR = new Color(103, 110, 117);
    /** border used in the bottom right corner */
    private static final Border BOTTOMRIGHT_BORDER =
        BorderFactory.createMatteBorder(0, 0, 1, 1, GRID_COLOR);

    /**
     * List of panels of the features
     */
    private ArrayList<FeaturePanel> mFeaturePanels = 
            new ArrayList<FeaturePanel>();
    /**
     * List of features
     */
    private ArrayList<WdpTableExtensionI> mFeatures = new ArrayList<WdpTableExtensionI>();
    /** panel containing the feature buttons */
    private JPanel mFeatureButtonPanel = null;

    /** If the cell is left via TAB from the header of the table, rember the 
     * row, so we can return to this cell when tab is pressed in the header
     * again
     */
    private int mReturnFromHeaderRow = -1;
    /** If the cell is left via TAB from the header of the table, rember the 
     * table, so we can return to this table when tab is pressed in the header
     * again
     */
    private JTable mReturnFromHeaderTable = null;
    /** Cached value of the row height */
    private int mRowHeight = -1;
    /** reference to the UI caption label (or panel)*/
    public WdpCaptionRenderer mCaption = null;
    /*** storage for access name until ui calls getAccessibleName */
    private String mWdpAccessibleName = null;

    /** remember the last lead selection when an onLeadSelect is fired,
     * so the table only scrolls to the lead selection when it has changed.
     * */
    private int mOldLeadSelection = -1;

    /** access key enablement */
    private boolean mAccessKeyEnabled = false;
    /** hot-key catching enablement */
    private boolean mHotKeyCatchingEnabled = false;
    /** remembers the column indexes where the components cut between the views 
     * <code>[first, last]</code> */
    private int[] mSplitPoints = {-1, -1};
    /** remember if filterLine was visible in the last update */
    private boolean mOldFilterLineVisible = false;

    /** spacing between the cells */
    public static final Dimension mInterCellSpacing = new Dimension(9, 5);

    /** component types returned by getTableComponentType */
    public static final int TYPE_TABLECELL = 0;
    public static final int TYPE_ROWHEADERCELL = 1;
    public static final int TYPE_FILTERCELL = 2;
    public static final int TYPE_TABLEHEADERCELL = 3;
    public static final int TYPE_TABLECONTROL = 4;
    public static final int TYPE_OTHER = 5;

    /** a label for the filter row*/
    public class FilterLabelHeader extends WdpJLabel{

        /* Constructs a new FilterLabelHeader-Component */
        public FilterLabelHeader(boolean icon) {
            super();
            setFocusable(false);
            Icon filterIcon = ResManager.getIcon(this, "Ur.Table.filterImage");
            if(ThemeType.isSynth(UIManager.get("lookAndFeel"))){
                filterIcon = UIManager.getIcon("Table.filterIcon");
            }
            if (icon) {
                setIcon(filterIcon);
            }
            setHorizontalAlignment(WdpJLabel.CENTER);
            if(!ThemeType.isSynth(UIManager.get("lookAndFeel"))){
                setBorder(BOTTOMRIGHT_BORDER);
                setOpaque(true);
                setBackground(new WdpDynamicColor(this, "Ur.Table.disabledCellBackground"));
            }else{
                Border b1 =
                       BorderFactory.createMatteBorder(1, 1, 0, 0, UIManager.getColor("Table.borderColor"));
                setBorder(
                   new CompoundBorder(
                       b1, 
                       BorderFactory.createEmptyBorder(0, 0, 0, 2)
                   )
                );
            }
       }

        public Dimension getPreferredSize(){
            return calcSize();
        }

        public Dimension getMinimumSize(){
            return calcSize();
        }

        public Dimension getMaximumSize(){
            return calcSize();
        }

        /**
         * Height is the tallest filter table among the three data tables; width is the first row
         * header column width. A missing part counts as 0.
         */
        private Dimension calcSize(){
            Dimension retVal = new Dimension(0,0);
            WdpInternalTable lfx = mLeadingFixedTable;
            if (lfx != null) {
                WdpFilterTable ft = lfx.getFilterTable();
                if (ft != null){
                    retVal.height = ft.getPreferredSize().height;
                }
            }
            WdpInternalTable vt = mVariableTable;
            if (vt != null) {
                WdpFilterTable ft = vt.getFilterTable();
                if (ft != null){
                    retVal.height = Math.max(retVal.height, ft.getPreferredSize().height);
                }
            }
            WdpInternalTable tfx = mTrailingFixedTable;
            if (tfx != null) {
                WdpFilterTable ft = tfx.getFilterTable();
                if (ft != null){
                    retVal.height = retVal.height = Math.max(retVal.height, ft.getPreferredSize().height);
                }
            }
            WdpRowHeaderTable rt = getRowHeaderTable();
            if (rt != null){
                TableColumnModel tcm = rt.getColumnModel();
                if (tcm != null && tcm.getColumnCount() > 0) {
                    retVal.width = tcm.getColumn(0).getWidth();
                }
            }
            return retVal;
        }

    }// end FilterLabelHeader

    public WdpTableControl() {

        super(new BorderLayout());
        if (!ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
            ((BorderLayout) this.getLayout()).setVgap(TABLE_HEADER_GAP);
        }        
        mBottomPanel = new WdpJPanel();
        mBottomPanel.setLayout(new BoxLayout(mBottomPanel, BoxLayout.Y_AXIS));
        add(mBottomPanel, BorderLayout.SOUTH);
    }

    public String getUIClassID() {
        return uiClassID;
    }
    
    /**
     * Set a new table adapter
     *
     * @param table The new table
     */
    public void setTableAdapter(Table table) {
        mTableAdapter = table;
    }

    public void add(Component comp, Object constraints) {
        Container container =
                (Container) getResponsibleContainer(comp, constraints);
        if (container != this) {
            container.add(comp, constraints);
        } else {
            super.add(comp, constraints);
        }
    }

    public void remove(Component comp) {
        // A component that is not a direct child is taken to live in the header panel.
        if ((mHeaderPanel != null) && (comp.getParent() != this)) {
            mHeaderPanel.remove(comp);
        } else {
            super.remove(comp);
        }
    }

    public Object getResponsibleContainer(Object awtC, Object constraints) {
        if (!(awtC instanceof Component)) {
            return null;
        }
        // Caption and toolbar are routed to the header panel; everything else stays here.
        // Non-components give null.
        if ((constraints != null) && 
            (constraints.equals("tableCaption") || 
             constraints.equals("tableToolbar"))) {
            return mHeaderPanel;
        } else {
            return this;
        }
    }

    /**
     * Create all components associated with the header area
     **/
    private Component createHeaderArea() {
        Component retVal = mHeaderPanel;
        
        if (retVal == null) {
            // allocate & init the headerPanel
            // is the Caption and Toolbar component
            mHeaderPanel = new HeaderPanel();
            mHeaderPanel.setName(getName() + "_header");
            retVal = mHeaderPanel;
            // finally add the headerPanel to the table component
            add(mHeaderPanel, BorderLayout.NORTH);
        }

        return(retVal);
    }

    /**
     * Create the TableModel to be used within the internal Table Views. 
     * The Model will be created on the first setup or if setDataSource has 
     * changed the DataModel.
     */
    private TableModel createTableModel() {
        if (mDataSourceKey != null) {
            // A model is reused only while its data source key equals the current one. On reuse a
            // data-changed event is fired so that every range view reloads.
            if (mTableModel == null) {
                mTableModel = new WdpTableModel(this, mDataSourceKey);
            } else if (!mDataSourceKey.equals(mTableModel.getDataSourceKey())) {
                // dataKey has changed -> create new tableModel
                mTableModel = new WdpTableModel(this, mDataSourceKey);
            } else {
                // reuse cached model, but fire the data changed
                mTableModel.fireTableDataChanged();                
            }
        }
        
        // Without a data source key, a key-less model is still created, so the range models never
        // wrap null.
        if (mTableModel == null) {
            mTableModel = new WdpTableModel(this);
        }
        
        return mTableModel;
    }
    
    private void propagateNames(String name){
        if (mMainTablePane != null) {
            mMainTablePane.setName(name);
        }
    }

    public void setName(String name){
        super.setName(name);
        propagateNames(name);
    }        
 
    /** 
     * Create all components associated with the main area, which shows
     * the data in three separate tables: the leading fixed, the variable
     * and the trailing fixed table.
     */
    private Component createMainArea() {
        // The split points must be known before the range models are built, because every table
        // below is created with a slice of the same main model.
        mSplitPoints = setupColumnStructure();
        
        if (mLeadingFixedTable == null ){
            // On the first build the row selection model is not created until further down, so the
            // tables start with the current field value. setupSelectionMode later installs the
            // shared model on all three tables.
            RangeTableModel fixedModel =
                new RangeTableModel(getMainTableModel(), 0, mSplitPoints[0]);
            mLeadingFixedTable =
                new WdpInternalTable(this, fixedModel, mRowSelectionModel);
            mLeadingFixedTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            mLeadingFixedTable.putClientProperty("debugColor", Color.red);
        }
        if (mTrailingFixedTable == null ){
            RangeTableModel fixedModel =
                new RangeTableModel(getMainTableModel(), mSplitPoints[1], mTableAdapter.getWdpColumns().length);
            mTrailingFixedTable =
                new WdpInternalTable(this, fixedModel, mRowSelectionModel);
            mTrailingFixedTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
            mTrailingFixedTable.putClientProperty("debugColor", Color.blue);
        }
        if (mVariableTable == null) {
            RangeTableModel variableModel =
                new RangeTableModel(getMainTableModel(), mSplitPoints[0], mSplitPoints[1]);
            mVariableTable =
                new WdpInternalTable(this, variableModel, mRowSelectionModel);
            mVariableTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            mVariableTable.putClientProperty("debugColor", Color.green);

        }
        if (mMainTablePane == null) {
            // create a view position synchronized main table pane
            mMainTablePane = new FixedViewScrollPane(mLeadingFixedTable, 
                                                     mVariableTable, 
                                                     mTrailingFixedTable);
            mVerticalScrollHandler = new VerticalScrollHandler();
            JScrollBar sb = mMainTablePane.getVerticalScrollBar();
            if (sb != null) {
                sb.addAdjustmentListener(mVerticalScrollHandler);
            }
                
            //Instantiate WdpTableRowSelectionModel
            setRowSelectionModel(new WdpTableRowSelectionModel(this));
            
            //Instantiate WdpRowHeaderTable
            WdpRowHeaderTable rowHeaderTable = new WdpRowHeaderTable(this);
            // The row header table must be set before initCornerPanels runs, because
            // LeftUpperCornerPanel reads its table header and column model.
            setRowHeaderTable(rowHeaderTable);
            
            //Add the Row Table in ScrollPane's Row Header
            mMainTablePane.setRowHeaderView(getRowHeaderTable());
            mMainTablePane.setCorner(JScrollPane.UPPER_LEFT_CORNER, mLUCornerPanel);
            add(mMainTablePane, BorderLayout.CENTER);
            // Corner panels are only created when still null, so repeated setups keep the existing
            // ones.
            initCornerPanels();
        }

        propagateNames(getName());
        
        return mMainTablePane;
    }
    /** create UL,UR,LL, LR corner - panels when they aren't present already*/    
    public void initCornerPanels(){
        if (mLUCornerPanel == null){
            mLUCornerPanel = new LeftUpperCornerPanel();            
            mMainTablePane.setCorner(JScrollPane.UPPER_LEFT_CORNER, mLUCornerPanel);
        }
        if (mRUCornerPanel == null){
            mRUCornerPanel = new RightUpperCornerPanel();
            mMainTablePane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, mRUCornerPanel);
        }
        if (mLBCornerPanel == null){
            mLBCornerPanel = new LowerCornerPanel();
            mMainTablePane.setCorner(JScrollPane.LOWER_LEFT_CORNER, mLBCornerPanel);
        }
        if (mRBCornerPanel == null){
            mRBCornerPanel = new LowerCornerPanel();
            mMainTablePane.setCorner(JScrollPane.LOWER_RIGHT_CORNER, mRBCornerPanel);
        }        
    }

    /** fills the three models with the correct ranges
     * must be called everytime an onScreen column changes his fixation
     */
    private int[] setupColumnStructure(){
        TableColumn[] columns = getTableAdapter().getWdpColumns();
        int minCol = 0;
        int maxCol = columns.length;
        int[] splitpoints = {minCol, maxCol};
        if (maxCol > 0){
            int p;
            // The leading fixed columns are the longest prefix whose fixed position is LEFT; the
            // scan stops at the first null or non-LEFT column. The second split point stays at the
            // column count, so the trailing range is empty. Example: five columns with the first
            // two LEFT gives {2, 5}, so leading covers 0..2, variable 2..5 and trailing 5..5.
            for(p= 0; p < maxCol && columns[p] != null && columns[p].getWdpFixedPosition() == TableColumnFixedPosition.LEFT; p++);
            splitpoints[0] = p;
            if (mLeadingFixedTable != null){
                RangeTableModel rtm = mLeadingFixedTable.getModel();
                rtm.setRange(minCol, splitpoints[0]);
            }
            if (mVariableTable != null){
                RangeTableModel rtm = mVariableTable.getModel();
                rtm.setRange(splitpoints[0], splitpoints[1]);
            }
            if (mTrailingFixedTable != null){
                RangeTableModel rtm = mTrailingFixedTable.getModel();
                rtm.setRange(splitpoints[1], maxCol);
            }
        }
        return splitpoints;
    }
       
    /**
     * reset the associated filter cell renderer, if the filter line is changed.
     * @param t the table whose filtetr renderer should be revalidated.
     */
    private void revalidateFilter(WdpInternalTable t){
        WdpFilterTable ft = t.getFilterTable();
        if (ft != null){
            ft.tableChanged(new TableModelEvent(t.getModel()));
        }
    }

   /**
     * Called when the setup of the control is done; nothing to do here.
     */
    public void setupDone() {
    }

   /**
     * Construct the tree of classes inside the wdp - table
     */
    public void setupTableTree() {
        // make sure headerPanel and main area are in place
        createHeaderArea();
        createTableModel();
        createMainArea();

        setupSelectionMode(mSelectionMode);

        // make internal tables look active, if control is enabled
        // revalidate the filters only if the filter line visibility changed
        boolean revalidateFilter = false;
        // Filter renderers are rebuilt only when the filter line visibility differs from the
        // previous setup; mOldFilterLineVisible tracks that state between setups.
        if (isFilterLineVisible() != mOldFilterLineVisible){
            revalidateFilter = true;
            mOldFilterLineVisible = isFilterLineVisible();
        }
        boolean enabled = getTableAdapter().isWdpEnabled();
        if (mLeadingFixedTable != null) {
            mLeadingFixedTable.setEnabled(enabled);
            if (revalidateFilter){
                revalidateFilter(mLeadingFixedTable);
            }
        }
        if (mTrailingFixedTable != null) {
            mTrailingFixedTable.setEnabled(enabled);
            if (revalidateFilter){
                revalidateFilter(mTrailingFixedTable);
            }
        }
        if (mVariableTable != null) {
            mVariableTable.setEnabled(enabled);
            if (revalidateFilter){
                revalidateFilter(mVariableTable);
            }
        }
        if (mRowHeaderTable != null) {
            mRowHeaderTable.setEnabled(enabled);
        }

        // recreate the editor of the editing cell
        setupEditingComponent();

        ((FixedViewScrollPane)mMainTablePane).relayoutTables();

        // setup the first visible line
        setupFirstVisibleRow();

        invalidateTree(this);
    }

    /** helper method to invalidateTree in an optimized way
     * only the header seems to need be revalidated always
     */
    private void invalidateTree (Container parent){
        
        // Walks the tree depth first. A valid component is invalidated only when its size differs
        // from its preferred size. Column header containers are always invalidated so the header
        // gets laid out again.
        Container p = parent;
        for (Component c : p.getComponents()) {
            if(c instanceof Container){
                invalidateTree((Container)c);
            }
            if (c.isValid()){
                Dimension psize = c.getPreferredSize();
                Dimension size = c.getSize();
                if (!size.equals(psize) || c instanceof WdpColumnHeadersContainer){
                    c.invalidate();
                }
            }
        }
    }
    
    /** setup the editing component (to e.g. update text colors after some state changes
     * must be called after setup of viewports of course
     */
    private void setupEditingComponent(){
        JTable center = getEditingTable();
        if (center != null && center.isEditing()){
            // update the editing component
            int row = center.getEditingRow();
            int col = center.getEditingColumn();
            TableCellEditor editor =  center.getCellEditor(row, col);
            // The editor is cancelled and reopened under the navigation flag so that listeners
            // treat the round trip as navigation, not as a user edit. The reopened editor picks up
            // state changes such as text colors.
            setProcessingNavigation(true);
            editor.cancelCellEditing();
            center.editCellAt(row, col);
            setProcessingNavigation(false);
        }
        WdpTableHeader hd = getEditingHeader(); 
        if (hd != null){
            hd.setupEditorState();
        }
    }
    
    /**
     * Setup the first visible row: scroll to a changed lead selection
     * if there is no master column, no row arrangement and the
     * first visible row is not bound, otherwise to the first visible
     * row of the adapter.
     */
    private void setupFirstVisibleRow() {
        Table table = getTableAdapter();
        if (table != null) {
        WdpDmgrNodeI dataSourceNode =
                (WdpDmgrNodeI) (table.getWdpDataSource());
            if (dataSourceNode != null) {
                int orgFirstVisibleRow = table.getWdpFirstVisibleRow();
                int firstVisibleRow;
                int leadSelection = dataSourceNode.getLeadSelectionIndex();
                // The view jumps to the lead selection only when it changed since the last setup,
                // is not negative, and there is no master column, no row arrangement and no
                // binding on firstVisibleRow. In every other case the adapter's first visible row
                // is used.
                if (mOldLeadSelection != leadSelection && leadSelection >= 0 &&
                        table.getWdpMasterColumn() == null &&
                        table.getWdpRowArrangement() == null &&
                        !table.isPropertyBound("firstVisibleRow")) {
                    firstVisibleRow = leadSelection;
                    if (T.race("WDPTABLE")) T.race("WDPTABLE", "WdpTableControl.setupFirstVisibleRow(): scroll to row (leadSelection) " + leadSelection);
                } else {
                    firstVisibleRow = orgFirstVisibleRow;
                    if (T.race("WDPTABLE")) T.race("WDPTABLE", "WdpTableControl.setupFirstVisibleRow(): scroll to row (firstVisibleRow) " + firstVisibleRow);
                }
                mOldLeadSelection = leadSelection;
                int clippedRow = clipFirstVisibleLine(firstVisibleRow);

                // Visibility is tested with the requested row, while scrolling and write-back use
                // the clipped row. The adapter is only updated when the clipped row differs from
                // its own value.
                if (!isRowVisible(firstVisibleRow)) {
                    scrollLineToTop(clippedRow);
                }
                if (orgFirstVisibleRow != clippedRow) {
                    table.setWdpFirstVisibleRow(clippedRow);
                }
            }
        }
    }
    
    /**
     * calculate the width of the row-header column
     * @return the width in pixels
     */
    public int getRowHeaderWidth() {
        int width = 0;

        WdpRowHeaderTable rht = getRowHeaderTable();
        
        if (rht != null) {
            // if one or multiple selections are possible the row selection column
            // is visible and has some fixed width
            if (getSelectionMode() != TableSelectionMode.NONE) {
                // The selection column has a fixed width of 20 pixels whenever any selection mode
                // other than NONE is set; otherwise it is 0.
                width = 20;
            }
        }

        return(width);
    }

    
    /** 
     * Get the column header's height which is needed for all variable
     * and fixed tables. It is the same as the row height.
     *
     * @return the determined height in pixels
     */
    public int getColumnHeaderHeight() {
        int height = getRowHeight();

        return(height);
    }
    
    
    /** 
     * Get the row height of the result table including all necessary
     * transformations. This value has to be absolutely identical for
     * all internal tables.
     *
     * @return  the determined row height in pixels
     */
    public int getRowHeight() {
        // Computed once from the preferred height of an input field renderer plus the vertical
        // cell spacing. Example: a renderer height of 18 gives 18 + 5 = 23. The value is cached
        // for the life of the control; resetTable does not clear it.
        if (mRowHeight < 0){
            WdpInputFieldRenderer tf = new WdpInputFieldRenderer();
            tf.setText("00000");
            Dimension dim = tf.getPreferredSize();
            mRowHeight = dim.height + WdpTableControl.mInterCellSpacing.height;
        }
        return mRowHeight;
    }
    
    /**
     * adjust the layout of the table to the fixed row height 
     * @see javax.swing.JTable#getRowHeight 
     */

    public int getRowHeight(int index) {
        int height = getRowHeight();
        
        return(height);
    }
    
    public Dimension getWdpSize (int _width, int _height) {
        Dimension theRes = 
        WdpSize.calcWdpSize(this, _width, _height, mWidth, null);
        
        return theRes;
    }
    
    public void focusCell(final int rowIndex,
                          final int columnIndex) {
        Runnable r = new Runnable () {
            public void run() {
                WdpInternalTable t = m2vTable(columnIndex);
                // The model index is first made relative to the slice of the owning table, then
                // converted to that table's view order.
                int col = t.convertColumnIndexToView(t.convertToRelativeModelColumnIndex(columnIndex));

                t.scrollRectToVisible(t.getCellRect(rowIndex, col, true));
                t.editCellAt(rowIndex, col);                
            }
        };
        
        // The scroll and the edit run on the event dispatch thread. Calls from other threads are
        // queued, so they take effect after this method returns.
        if (!EventQueue.isDispatchThread()){
            EventQueue.invokeLater(r);
        }else{
            r.run();
        }
    }

    /**
     * Focus the given cell and show the popup of its drop down editor.
     */
    public void showListOnCell(int rowIndex, int columnIndex) {
        // focusCell may only queue its work when called off the dispatch thread. The editor
        // component read below is then the one current at the time of the call.
        focusCell(rowIndex, columnIndex);
        // invoke the drop down on the current cell
        JTable t = p2vTable(columnIndex);
        Component comp = t.getEditorComponent();
        if (comp instanceof DropDownByKeyViewI) {
            DropDownByKeyViewI dd = (DropDownByKeyViewI)comp;
            dd.setProcessingInvoke(true);
            dd.showPopup();
            dd.setProcessingInvoke(false);
        } else {
            T.raceError("WdpTableControl.showListOnCell() current cell editor is NOT a DropDownByKeyViewI: " + comp);
        }
        
 
    }

    public Point getMessageLocationForChild(int rowIndex,
                                            final int columnIndex) {
        JTable t = p2vTable(columnIndex);
        final int p_columnIndex = p2vColumn(columnIndex);
        Point retVal = null;
 
        // scroll the cell into view and take its lower left corner
        int col = t.convertColumnIndexToView(p_columnIndex);
        t.scrollRectToVisible(t.getCellRect(rowIndex, col, true));
        Rectangle rect = t.getCellRect(rowIndex, col, true);
        retVal = new Point(rect.x, rect.y + rect.height);
        SwingUtilities.convertPointToScreen(retVal, t);
                
        return retVal;
    }
 
    /**
     * getFirstTable efficient way to get the first Table : mLeadingFixedTable
     * @returns First Table
     */
    public WdpInternalTable getFirstTable(){
        return p2vTable(0);
    }
    
    /**
     * getLastTable efficient way to get the lastTable: mTrailingFixedTable
     * @returns Last Table
     */
    public WdpInternalTable getLastTable(){
        return p2vTable(getColCount() - 1);
    }
    /** converts a physical column index to a view column index
     * relativ to the view
     * @return view index
     */
    public int p2vColumn(int pColumnIndex){
        int retVal = -1;
        // Example with split points {2, 5}: physical 1 maps to leading column 1, physical 3 to
        // variable column 1, and physical 6 to trailing column 1. Negative indexes fall into the
        // first branch unchanged.
        if (pColumnIndex < mSplitPoints[0]){
            retVal = pColumnIndex;
        }else if (pColumnIndex >= mSplitPoints[0] && pColumnIndex < mSplitPoints[1]){
            retVal = pColumnIndex - mSplitPoints[0];
        }else{
            retVal = pColumnIndex - mSplitPoints[1];
        }
        return retVal;
    }

    /** converts a physical column index to a view index th viewport belongs to 
     * @return viewport
     */
    public WdpInternalTable p2vTable(int pColumnIndex){
        WdpInternalTable retVal = null;
        // Uses the same split points as p2vColumn, so the pair always agrees on which table a
        // column belongs to.
        if (pColumnIndex < mSplitPoints[0]){
            retVal = mLeadingFixedTable;
        }else if (pColumnIndex >= mSplitPoints[0] && pColumnIndex < mSplitPoints[1]){
            retVal = mVariableTable;
        }else{
            retVal = mTrailingFixedTable;
        }
        return retVal;
    }
    
    /** converts a view column index to a physical column index
     * conversion should be done in direction p->m->v and not otherwise
     * because  display.getModel().convertColumnIndexToModel invalid model indices
     * @return view index
     */
    public int v2pColumn(JTable table, int viewIndex){
        int retVal = Integer.MIN_VALUE;
        // The row header table has no physical data column and always maps to -1. That is the
        // value the focus code treats as the selection column.
        if (table == mRowHeaderTable){
            retVal = -1;
        }else{
            retVal = viewIndex;
            TableModel tm = table.getModel();
            if (tm instanceof RangeTableModel){
                RangeTableModel rtm = (RangeTableModel) tm;
                // Example: view column 1 of a range model that starts at 2 gives physical column
                // 3.
                retVal = rtm.getFirstIndex() + viewIndex;
            }
        }
        return retVal;
    }
    
    /** is the current column the first on in all viewports
     */
    public boolean isFirstVisibleColumn(WdpInternalTable table, int column){
        return v2pColumn(table, column) == 0;
    }
    
    /** is the current column the last one in all viewports
     */
    public boolean isLastVisibleColumn(WdpInternalTable table, int column){
        boolean retVal = false;
        int maxCol = getColCount()  -1;
        // With no columns at all, maxCol is -1 and no column counts as last.
        if (maxCol >= 0){
            retVal = v2pColumn(table, column) == maxCol;
        }
        return retVal;
    }
    /** converts a physical column index to a model table index th viewport belongs to 
     * @return viewport
     */
    public WdpInternalTable p2mTable(int pColumnIndex){
        // that's the same..
        return p2vTable(pColumnIndex);
    }
    /** converts a physical column index to a model column index
     * @return model column index
     */
    public int p2mColumn(int pColumnIndex){
        int retVal = -1;
        WdpInternalTable table = p2vTable(pColumnIndex);
        int colIndex = p2vColumn(pColumnIndex);
        // The bound check compares the view index with the column count of its own view table;
        // outside it the result is -1.
        if (table != null && pColumnIndex >= 0 && colIndex < table.getColumnCount()){
            retVal = table.convertColumnIndexToModel(colIndex);
        }
        return retVal;
    }
    
    /** converts a model column index to a view index 
     * @return viewport
     */
    public WdpInternalTable m2vTable(int mColumnIndex){
        WdpInternalTable retVal = null;
        // Model and physical indexes share the same split points, so this chooses the same table
        // as p2vTable.
        if (mColumnIndex < mSplitPoints[0]){
            retVal = mLeadingFixedTable;
        }else if (mColumnIndex >= mSplitPoints[0] && mColumnIndex < mSplitPoints[1]){
            retVal = mVariableTable;
        }else{
            retVal = mTrailingFixedTable;
        }
        return retVal;
    }
  
    /**
     * @return the viewport of the scrolling (variable) table, or null before the tables exist
     */
    public JViewport getTableViewport() {
        return (mMainTablePane != null) ? mMainTablePane.getViewport() : null;
    }

    /** get the table whose header cell is in editing mode (~FILTER state)*/
    public WdpTableHeader getEditingHeader(){
        WdpTableHeader retVal = null;
        // Later checks win: a trailing or variable header in editing mode replaces a leading one.
        if (mLeadingFixedTable != null && mLeadingFixedTable.getTableHeader().isEditing()){
            retVal = mLeadingFixedTable.getTableHeader();
        }
        if (mTrailingFixedTable != null && mTrailingFixedTable.getTableHeader().isEditing()){
            retVal = mTrailingFixedTable.getTableHeader();
        }else if (mVariableTable != null && mVariableTable.getTableHeader().isEditing()){
            retVal = mVariableTable.getTableHeader();
        }
        return retVal;
    }
    
    /** get the viewport-table which is currently in editing mode
     * @return editing table or the first table if no editing is done at the moment
     */
    public WdpInternalTable getEditingTable(){
        WdpInternalTable retVal = null;
        // look for table in editing mode in first place
        if (mLeadingFixedTable != null && mLeadingFixedTable.isEditing()){
            retVal = mLeadingFixedTable;
        }
        if (mTrailingFixedTable != null && mTrailingFixedTable.isEditing()){
            retVal = mTrailingFixedTable;
        }else if (mVariableTable != null && mVariableTable.isEditing()){
            retVal = mVariableTable;
        }else{
            // fallback: if no table is in editing mode, use the first table
            retVal = getFirstTable();
        }
        return retVal;
    }

    public TableColumnViewI getColumnDelegate(int modelIndex) {
        WdpTableColumn retVal = null;
        WdpInternalTable table = m2vTable(modelIndex);
        // Column lookup is done with the index relative to the owning table's slice. A column
        // model of another type than WdpDefaultTableColumnModel fails the cast.
        int idx = table.convertToRelativeModelColumnIndex(modelIndex);
        WdpDefaultTableColumnModel tcm =
            table.getColumnModel();
        if (tcm != null) {
            retVal = (WdpTableColumn) tcm.getColumnByModelIndex(idx, false);
        }
        return retVal;
    }
    
    
    
    /**
     * Setup the row selection of the internal tables according to the selection mode
     * This method must be called after all corresponding JTables
     * based on the same RowSelectionModel are installed
     */
    private void setupSelectionMode(TableSelectionMode selMode) {
        WdpTableRowSelectionModel rsm = getRowSelectionModel();

        // by default deactivate any new kind of selection completely
        boolean rowSelectionAllowed = false;
        // Requires all three data tables to exist. Cell and column selection are always switched
        // off; only row selection may be enabled.
        mLeadingFixedTable.setCellSelectionEnabled(false);
        mLeadingFixedTable.setColumnSelectionAllowed(false);
        mTrailingFixedTable.setCellSelectionEnabled(false);
        mTrailingFixedTable.setColumnSelectionAllowed(false);
        mVariableTable.setCellSelectionEnabled(false);
        mVariableTable.setColumnSelectionAllowed(false);
        
        mSelectionMode = selMode;

        if (selMode != TableSelectionMode.NONE) {
            // get the selection model in order to change it
            rsm.setWdpSelectionMode(selMode);
            rowSelectionAllowed = true;
            rsm = getRowSelectionModel();
        }

        // if changing between selection mode, never forget
        // to setup the selection model after the call: 
        // setRowSelectionAllowed() seems to destroy any selection model
        // 
        mLeadingFixedTable.setRowSelectionAllowed(rowSelectionAllowed);
        // Each table gets the shared model again after setRowSelectionAllowed, keeping one
        // selection across leading, variable and trailing tables.
        mLeadingFixedTable.setSelectionModel(rsm);

        mTrailingFixedTable.setRowSelectionAllowed(rowSelectionAllowed);
        mTrailingFixedTable.setSelectionModel(rsm);

        mVariableTable.setRowSelectionAllowed(rowSelectionAllowed);
        mVariableTable.setSelectionModel(rsm);
    }
    
    
    /**
     * Create a default cell editor for the given element class.
     * 
     * @param elementClass class of the element 
     * @param isRenderer stored as client property "renderer" of the created component
     * @returns the new instance of the cell editor/renderer response to an
     *      element of the given class 
     */
    public TableCellEditor createCellEditorInstance(Class<?> elementClass, boolean isRenderer) {
        TableCellEditor editor = null;
        JComponent obj = null;
        try {
            // The class must have an accessible no-argument constructor and produce a JComponent.
            // Any failure is logged and null is returned.
            obj = (JComponent)elementClass.newInstance();
            // The "renderer" flag lets the component tell whether it is painting a cell or editing
            // one.
            obj.putClientProperty("renderer", Boolean.valueOf(isRenderer));
            editor = new WdpTableCellDecorator(this, obj);
        } catch (IllegalAccessException ex) {
            T.raceError("WdpTableControl.createCellEditorForClass: can't access editor");
        } catch (InstantiationException ex) {
            T.raceError("WdpTableControl.createCellEditorForClass: can't instantiate editor");
        } catch (ClassCastException ex) {
            T.raceError("WdpTableControl.createCellEditorForClass: " + 
                GuiObjectInfo.getClassName(obj) + " is no JComponent");
        }
        
        return editor;
    }

    private void resetTable(){       
        // stop the cell editing on the tables if necessary
        if (mMainTablePane != null) {
            if ((mLeadingFixedTable != null) &&
                    (mLeadingFixedTable.isEditing())) {
                // Running editors are stopped, not cancelled, so pending input is committed before
                // the tables are removed.
                mLeadingFixedTable.getCellEditor().stopCellEditing();
            }
            
            if ((mVariableTable != null) &&
                    (mVariableTable.isEditing())) {
                mVariableTable.getCellEditor().stopCellEditing();
            }
            
            if ((mTrailingFixedTable != null) &&
                    (mTrailingFixedTable.isEditing())) {
                mTrailingFixedTable.getCellEditor().stopCellEditing();
            }
            
            // remove the scroll handler
            JScrollBar sb = mMainTablePane.getVerticalScrollBar();
            if (sb != null) {
                // The scroll handler is detached before the pane is dropped, so no adjustment
                // event reaches the control after the reset.
                sb.removeAdjustmentListener(mVerticalScrollHandler);
            }
                
            // remove all the old tables
            mMainTablePane.remove(mVariableTable);
            mMainTablePane.remove(mLeadingFixedTable);
            mMainTablePane.remove(mTrailingFixedTable);
            
            // finally remove the mainTablePane from the table
            remove(mMainTablePane);
            
            mMainTablePane = null;
            mVerticalScrollHandler = null;
        }
        
        if (mHeaderPanel != null) {
            remove(mHeaderPanel);
            mHeaderPanel.reset();
            mHeaderPanel = null;
        }
        if (mBottomPanel != null){
            //remove buttons from panels
            mBottomPanel.removeAll();
            //reset the feature panels and drop them
            if (mFeaturePanels != null) {
                for (int featureIndex=0; featureIndex < mFeaturePanels.size(); featureIndex++) {
                    FeaturePanel fp = mFeaturePanels.get(featureIndex);
                    // Each feature instance is reset before the list is dropped.
                    fp.reset();
                }                
                mFeaturePanels.clear();
                mFeaturePanels = null;
            }
            if (mFeatureButtonPanel != null) {
                // remove buttons and their action listeners
                for (int i=0; i < mFeatureButtonPanel.getComponentCount(); i++){
                    Component c = mFeatureButtonPanel.getComponent(i);
                    if (c instanceof JButton){
                        JButton jb = (JButton) c;
                        // Action listeners are removed from each feature button before the buttons
                        // are removed.
                        ActionListener[] l = jb.getActionListeners();
                        for (int li=0; li < l.length; li++){
                            jb.removeActionListener(l[li]);
                        }
                        mFeatureButtonPanel.remove(c);
                    }
                }
                mFeatureButtonPanel.removeAll();
                mFeatureButtonPanel = null;
            }
        }             
        if (mFeatures != null) {            
            mFeatures.clear();                    
        }
        if (mRowSelectionModel != null) {
            mRowSelectionModel = null;
        }
        
        if (mLUCornerPanel != null){
            mLUCornerPanel.removeAll();
            mLUCornerPanel = null;
        }        
        
        
        // After reset the control has no adapter. setupTableTree needs a new adapter, because
        // createMainArea and setupColumnStructure read it.
        mTableAdapter = null;
        mDataSourceKey = null;
        mDesign = null;
        mSelectionMode = null;
        mWidth = null;
        mRowHeaderTable = null;
        mVariableTable = null;
        mLeadingFixedTable = null;
        mTrailingFixedTable = null;
        mTableModel = null;
    }
   
	/**
	 * Set the data source for the displayed data.
	 * 
	 * @param dataSourceKey The key of the data source for the displayed data
	 **/
	public void setDataSource(BindingKey dataSourceKey) {
		mDataSourceKey = dataSourceKey;
	}    
    
    /**
     * This method resets the wdptable to its initial state
     **/
    public void reset() {
        resetTable();
    }
    
    
    /**
     * Includes <code>reset</code> operation for the specified component.
     * 
     * @param component component to be reset
     **/ 
    public void reset(WdpComponent component) {
        reset();
    }    
    
    
    public int currentFirstVisibleLine() {
        int row = -1;

        if (mMainTablePane != null) {
            JViewport vp = mMainTablePane.getViewport();

            if (vp != null) {
                Point p = vp.getViewPosition();

                // use the maximum row at the view position of the
                // variable and the leading fixed table
                row = Math.max(mVariableTable.rowAtPoint(p),
                               mLeadingFixedTable.rowAtPoint(p));
            }
        }

        return (row);
    }

    public void setupComponentState(JTable table, Object o, int row, int col, boolean isEditing) {
        if (o instanceof JComponent) {
            JComponent jc = (JComponent) o;
            TableColumn[] cols =
                    getTableAdapter().getWdpColumns();
            TableColumn tc = cols[col];
            TableColumnHAlign hA = tc.getWdpHAlign();
            int hAlign;
            
            // Maps the adapter alignment to Swing constants: 1 center, 2 leading, 3 trailing, 4
            // left, 6 right. Every other value, including 5, falls back to leading.
            switch (hA.intValue()) {
            case TableColumnHAlign.CENTER_VALUE:
                hAlign = SwingConstants.CENTER;
                break;
            case TableColumnHAlign.LEFT_VALUE:
                hAlign = SwingConstants.LEADING;
                break;
            case TableColumnHAlign.RIGHT_VALUE:
                hAlign = SwingConstants.TRAILING;
                break;
            case TableColumnHAlign.FORCEDLEFT_VALUE:
                hAlign = SwingConstants.LEFT;
                break;
            case TableColumnHAlign.FORCEDRIGHT_VALUE:
                hAlign = SwingConstants.RIGHT;
                break;
            default:
                hAlign = SwingConstants.LEADING;
            }
            boolean rollOver = false;
            // The "rollOverCell" client property holds a Point whose x is the column and whose y
            // is the row.
            Point currentCell = (Point)table.getClientProperty("rollOverCell"); 
            rollOver  = currentCell != null
                        && ((currentCell.x == col) 
                            && (currentCell.y == row)); 
            
            if (getTableAdapter().isWdpReadOnly()) { 
                jc.putClientProperty("tableReadOnly", Boolean.TRUE);
            }
            // Every key written here is cleared again in resetComponentState, so the renderer can
            // be reused outside the table.
            jc.putClientProperty("halign", new Integer(hAlign));
            jc.putClientProperty("valign", new Integer(SwingConstants.CENTER));
            
            jc.putClientProperty("Context", "TABLE");
            // "XY" is formatted as "row/col", for example "3/1".
            jc.putClientProperty("XY", 
                                 Integer.toString(row) + "/" +
                                 Integer.toString(col));
            jc.putClientProperty("paintRollover",
                                 (rollOver ? Boolean.TRUE : null));
        }
    }

    public void resetComponentState(Object o, int row, int col) {
        if (o instanceof JComponent) {
            JComponent jc = (JComponent) o;
            jc.putClientProperty("tableReadOnly", null);

            jc.putClientProperty("halign", null);
            jc.putClientProperty("valign", null);
            jc.putClientProperty("Context", null);
            jc.putClientProperty("Context", null);
            jc.putClientProperty("XY", null);
            jc.putClientProperty("paintRollover", null);
        }
    }

    /**
     * Scroll to position the given line on top position of the view
     * by changing the view position of the scroll pane's viewport
     * Don't change any settings of the models - but just adapt
     * the current view position.
     */
    private void scrollLineToTop(int line) {
        // Nothing happens on an empty table or when the line is already on top. Only the viewport
        // position moves; adapter and models stay unchanged.
        if ((getRowCount() > 0)  && (currentFirstVisibleLine() != line)) {
            // Shift to the top - if possible
            JTable table = mVariableTable.getRowCount() > 0 ? mVariableTable : getFirstTable();
            Point viewPortPosition = mMainTablePane.getViewport().getViewPosition();
            Rectangle rowRect = table.getCellRect(line, 0, true);
            Point newViewPortPosition = new Point(viewPortPosition.x, rowRect.y);
            mMainTablePane.getViewport().setViewPosition(newViewPortPosition);
        }
    }

    /**
     * Adjust the given line to a value in the valid range adapted
     * to the maximum possible range: [0, #lines-#linesVisible]
     *
     * @return the new adapted line position
     */

    private int clipFirstVisibleLine(int line) {
        // The first row is clipped to [0, rows - visible rows]. Example: 100 rows with 10 visible
        // gives a range of 0..90, so -3 becomes 0 and 95 becomes 90. When the visible count
        // exceeds the row count, the result is always 0.
        int maxFirstRow = Math.max(0, getRowCount() - getVisibleRowCount());
        return(Math.min(maxFirstRow, Math.max(0, line)));
    }
    
    public void setLocalWidth(WdpSize _width){
        mWidth = _width;
    }
    
    public WdpSize getLocalWidth() {
        return(mWidth);
    }
    
    /**
     * The minimum size is at least the local width, if it is not
     * given as percentage.
     */
    
    public Dimension getMinimumSize() {
        Dimension s = new Dimension(super.getMinimumSize());
        
        // A percentage width does not raise the minimum size; only an absolute width is applied,
        // in pixels.
        if (mWidth != null) {
            if (!mWidth.isPercentageMetric()) {
                s.width = Math.max(mWidth.getInPixels(), s.width);
            }
        }
          
        return(s);
    }

    public Dimension getPreferredSize() {
        Dimension s = new Dimension(super.getPreferredSize());

        // only the width is adapted to the local width

        if (mWidth != null) {
            if (!mWidth.isPercentageMetric()) {
                s.width = Math.max(mWidth.getInPixels(), s.width);
            }
        }

        return(s);
    }
    
    
    
    /**
     * Returns the count of the visible rows 
     */
    public int getVisibleRowCount() {
        int rowCount = 0;

        if (mTableAdapter != null) {
            rowCount = mTableAdapter.getWdpVisibleRowCount();

            // if adapter does not report any number of visible rows,
            // adapt to the current model size
            if (rowCount == -1) {
                rowCount = getRowCount();
            }
        }

        return(rowCount);
    }
    
    
    /**
     * Returns true if the given row of the table is currently visible
     *
     * @return true, if the requested row is fully visible.
     */
    public boolean isRowVisible(int rowIndex) {
        boolean retVal = false;

        int visibleRows = getVisibleRowCount();
        int firstVisibleRow = currentFirstVisibleLine();

        // A row is visible when it lies in [first, first + visible count). Before the pane exists,
        // the first line is -1.
        if ((rowIndex >= firstVisibleRow) &&
                (rowIndex < (firstVisibleRow + visibleRows))) {
            retVal = true;
        }
        
        return(retVal);
    }
    
    private WdpDmgrNodeI getDataSource() {
        Table tbl = getTableAdapter();
        WdpDataManagerI dm = null;
        if (tbl != null) {
            dm = tbl.getDataManager();
        }
        // Without an adapter or data manager the data source is null, which makes the row count 0.
        if (dm == null) return null;
        return (WdpDmgrNodeI)dm.find(mDataSourceKey);                                                 
    }

    // --- internal listener classes ---

    /**
     * Reports changes of the first visible row when the vertical
     * scroll bar of the main table pane is moved.
     */
    private class VerticalScrollHandler implements AdjustmentListener {
        public void adjustmentValueChanged(AdjustmentEvent e) {
            int line = currentFirstVisibleLine();
            
            Table t = getTableAdapter();
            if (t != null && line >= 0) {
                int firstLine = t.getWdpFirstVisibleRow();
                int origFirstLine = t.getOriginalFirstVisibleRow();
                WdpDataManagerI dmgr = t.getDataManager();
                // Scroll changes are ignored while the data manager is changing, so model-driven
                // scrolling does not echo back.
                if (!dmgr.isChanging()) {
                    if (T.race("WDPTABLE")) T.race("WDPTABLE", "WdpTableControl.VerticalScrollHandler.adjustmentValueChanged(): firstVisibleRow: " + line + " (" + firstLine + ")");
                    // always update the first visible row of the model
                    t.setWdpFirstVisibleRow(line);
                    // make sure that never a negative first visible row is reported
                    line = Math.max(0, line);
                    firstLine = Math.max(0, firstLine);
                    origFirstLine = Math.max(0, origFirstLine);
                    // fire a scroll change when the scrolling is finished
                    if (!(e.getValueIsAdjusting()) && origFirstLine != line) {
                        WdpStateChangedEvent ev = new WdpStateChangedEvent (this, 2);
                        ev.setQueued(true);
                        // add the new first visible row
                        ev.addParameter(Integer.valueOf(line));
                        // and the original first visible row
                        ev.addParameter (Integer.valueOf(origFirstLine));
                        if (T.race("WDPTABLE")) T.race("WDPTABLE", "WdpTableControl.VerticalScrollHandler.adjustmentValueChanged(): fire scroll change: " + line + " (" + origFirstLine + ")");
                        fireWdpStateChanged(ev);
                    }
                }
            }
        }
    }
    
    /**
     * Provide the new RowSelectionModel which is needed in order to allow selection
     * of the content
     */
    private void setRowSelectionModel(WdpTableRowSelectionModel rowSelectionModel) {
        mRowSelectionModel = rowSelectionModel;
    }
    
    
    /** 
     * Provides the current RowSelectionModel which is needed by all other tables in order
     * to show the selection state in the center area
     */
    public WdpTableRowSelectionModel getRowSelectionModel() {
        return(mRowSelectionModel);
    }
    

    private void setRowHeaderTable (WdpRowHeaderTable rowHeaderTable) {
        mRowHeaderTable = rowHeaderTable;
    }
        
    public WdpRowHeaderTable getRowHeaderTable() {
        return(mRowHeaderTable);
    }
        
        
    private WdpTableModel getMainTableModel() {
        return(mTableModel);
    }
     
     
    /**
     * returns the initialized table adapter
     */
    public Table getTableAdapter() {
        return(mTableAdapter);
    }
 
 
    /** number of rows inside the table 
     */
    public int getRowCount() {
        int retVal = 0;

        WdpDmgrNodeI dataSource = getDataSource();
        if (dataSource != null) {
            retVal = dataSource.numOfElements();
        }

        return(retVal);
    }
    
    /** number of columns inside the table 
     */
    public int getColCount(){
        int colCount = 0;
        // The column count is the sum over the three data tables. The row header column is not
        // included.
        for (JTable t : new JTable[]{mLeadingFixedTable, mVariableTable, mTrailingFixedTable}){
            if (t != null){
                colCount +=t.getColumnCount();
            }
        }
        return colCount;
    }

    /**
     * Set the selectionmode of the table to the given mode
     * 
     * @param selectionMode The new selectionMode which should be set
     **/
    public void setSelectionMode(TableSelectionMode selectionMode) {
        mSelectionMode = selectionMode;
    }


    /** return the selectionMode which is set
     * 
     * @returns the set selection mode
     **/
    public TableSelectionMode getSelectionMode() {
        return(mSelectionMode);
    }
    
    /**
     * Check if the specified row index is the same index
     * as the LeadSelection
     */
    public boolean isRowLeadSelected(int row) {
        int leadSel = getTableAdapter().getLeadSelection();

        return(row == leadSel);
    }

    /**
     * Check if the specified row index is selected
     */
    public boolean isRowSelected(int row) {
        boolean retVal = false;

        WdpTableRowSelectionModel selectionModel = getRowSelectionModel();
        if (selectionModel != null) {
            retVal = selectionModel.isSelectedIndex(row);
        }

        return(retVal);
    }
    
    //---------------------------------------------------------------------------
  // WdpStateChangedSourceI
  //---------------------------------------------------------------------------
  /**
   * Registers an <code>WdpStateChangedListener</code> object to the
   * <code>javax.swing.event.EventListenerList</code>.
   *
   * @param l the <code>WdpStateChangedListener</code> to be registered.
   */
  public void addStateChangedListener(WdpStateChangedListener l) {
    listenerList.add(WdpStateChangedListener.class, l);
  }

  /**
   * Removes an <code>WdpStateChangedListener</code> object form the
   * <code>javax.swing.event.EventListenerList</code>.
   *
   * @param l the <code>WdpStateChangedListener</code> to be removed.
   */
  public void removeStateChangedListener(WdpStateChangedListener l) {
    listenerList.remove(WdpStateChangedListener.class, l);
  }

  /**
   * Fires a  WDP - state change event which affects more than one element depending on the source of the occuring event <code>source</code>.
   *
   * @param ev The event that will be fired.
   */
  public void fireWdpStateChanged(WdpStateChangedEvent ev){
     /*
      * Process the listeners last to first, notifying
      * those that are interested in this event.
      */
    EventListener[] listeners = listenerList.getListeners(
      WdpStateChangedListener.class);

    // Listeners are notified last-registered first.
    for (int i = listeners.length-1; i>=0; i--) {
      ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
    }
  }
  
  /**
   * Fires an <code>WdpStateChangedEvent</code> indicating
   * that the filter action was performed.
   */
  public void fireFilterAction() {
      // State change id 1 marks the filter action.
      WdpStateChangedEvent ev = new WdpStateChangedEvent(this, TableViewI.FILTER_CHANGED);
      fireWdpStateChanged(ev);
  }
  
  /**
   * Update the client properties of the current editor component.
   */
  private void setupEditorState(){
    WdpInternalTable table = getEditingTable();
    if ( table.isEditing() ){
      Component c = table.getEditorComponent();
      int row = table.getEditingRow();
      int col = table.getEditingColumn();
      setupComponentState(table, c, row, col, true);
    }
  }

  /**
   * Fires a WDPStateChange event indicating that the lead selection of
   * the table has changed.
   * Normaly this is not to be called directly by the application.
   */
  public void fireLeadSelectionChange(int row){
    // A negative row under a selection minimum above 0 is dropped silently. In that case the
    // remembered lead selection stays unchanged.
    if (row < 0 && getTableAdapter().getSelectionMinimum() > 0){
        // drop lead selection -- don't inform the controller for this receipe.
        return;
    }
    // Remembering the row keeps setupFirstVisibleRow from scrolling again to a lead selection the
    // user just set.
    mOldLeadSelection = row;
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this, TableViewI.LEADSELECTION_CHANGED);
    ev.addParameter( new Integer(row ) );
    fireWdpStateChanged(ev);
      
    // the focused component at the table is not up to date
    // correct
    setupEditorState();  
  }

  /**
   * Fires a WDPStateChange event indicating that
   * the user performed an action on the table.
   * Normaly this is not to be called directly by the application.
   */
  public void fireLeadSelectionAction(int newRow, int oldRow){
    // State change id 4 is fired only when the row actually changed; it carries the new row, then
    // the old one.
    if ( newRow != oldRow){
      WdpStateChangedEvent ev = new WdpStateChangedEvent(this, TableViewI.LEADSELECTION_ACTION);
      ev.addParameter( Integer.valueOf(newRow ) );
      ev.addParameter( Integer.valueOf( oldRow ) );
      fireWdpStateChanged(ev);
    }
  }
    
    public TableDesign getDesign() {
       return(mDesign);
    }
    
    public void setDesign(TableDesign i) {
        mDesign = i;
        repaint();
    }
    
    public boolean isFooterVisible() {
        return(mTableAdapter.isWdpFooterVisible());
    }

    /** The filter line is visible if the onFilter event is active and
    * at least one column has a filter value.
    */
   public boolean isFilterLineVisible() {
        boolean showFilterLine = false;
        // might be called once before setupTableTree() in case a external 
        // component (e.g a WdpColumnHeader) is initializing on demand

        if ((getTableAdapter() != null) &&
            (getTableAdapter().isEventActive("onFilter")) &&
            (mTableAdapter != null)) {
            TableColumn[] columns = mTableAdapter.getWdpColumns();
            for(int i=0;i<columns.length;i++) {
               if (columns[i].getKeyWdpFilterValue() != null) {
                   showFilterLine = true;
                   break;
               }
            }
        }

        return showFilterLine;
    } 
    
    /** focuses the component which is the previous one in the table.
     * Tries to focus this component, if this component is instanceOf a Container it is
     * focused via the focus transfer rules of this Container
     */
    public Component focusPreviousComponent(boolean wrap, boolean acc) {
        Component oldFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
        JTable table = getFocusedTable(null);
        // A cell editor with several focusable parts moves focus within the editor first. Only
        // when that fails does focus leave the cell.
        Component ret = focusComponentInCell(oldFocusOwner, tp, table, false);
        if (ret != null){
            return ret;
        }
        setInitialFocused(false);
        ret = focusPreviousComponentImpl(table, 
                                         DefaultTableActions.getFocusedRow(table),
                                         DefaultTableActions.getFocusedColumn(table),
                                         wrap, acc);
        ret = focusElementInEditor(wrap, tp, ret);
        if (ret == null){
            //keep existing focus owner
            ret = oldFocusOwner;
        }
        
        return ret;
    }

    private Component focusPreviousComponentImpl(JTable table, int oldRow, int oldCol, 
                                                boolean wrap, boolean acc){
        if (table == null){
            return null;
        }
        int pColumnIndex = v2pColumn(table, oldCol);
        int newCol = pColumnIndex - 1;
        int newRow = oldRow;
        WdpAbstractTable targetTable = null;
        
        // Column -1 means the row header. A result below -1 only arises when leaving the row
        // header and means the row start was passed.
        if (!wrap && newCol < -1){
            // keep last element of editor
            return table.getEditorComponent();
        }
        
        if (newCol < -1){
            // Before row 0 focus wraps to the last component of the table; otherwise it goes to
            // the last cell of the previous row.
            if (--newRow < 0){
                return focusLastComponent();
            }
            return focusLastComponentInRow(newRow);
        }
        
        if (newCol == -1){
            // focus the RowHeader
            targetTable = getRowHeaderTable();
            // The row header has exactly one column.
            newCol = 0; // the only and the last column of the RowHeader
        }else{
            targetTable = p2vTable(newCol);
            newCol = p2vColumn(newCol);
        }
        
        Component ret = DefaultTableActions.getAWTComponentForCell(targetTable, newCol, newRow);
        if (ret != null){
            if (DefaultTableActions.isComponentAccepted(ret, acc) && targetTable.editCellAt(newRow, newCol)){          
                ret = targetTable.getEditorComponent();
            }else{
                // seek for next componente before
                T.race("TABCHAIN_1", 
                "focusPrevComponentImpl: " + ret.getClass() + " not accepted [row "+newRow+", col "+newCol+"]");
                // Cells whose component is not accepted, or which cannot be edited, are skipped by
                // recursing leftwards. The recursion ends at the row start or at a null cell
                // component.
                ret = focusPreviousComponentImpl(targetTable, newRow, newCol, wrap, acc);
            }
            
        }
        return ret;
    }
    
    private Component focusComponentInCell(Component oldFocusOwner, FocusTraversalPolicy tp, JTable table, boolean forward) {
        boolean focusComponent = false;
        Component ret = null;
        Container cycleRoot = oldFocusOwner.getFocusCycleRootAncestor();
        // Steps through the focus cycle and accepts the result only if it still lies inside the
        // current cell editor and takes focus.
        ret = forward ? tp.getComponentAfter(cycleRoot, oldFocusOwner) : tp.getComponentBefore(cycleRoot, oldFocusOwner); 
        if (SwingUtilities.isDescendingFrom(ret, table.getEditorComponent()) ){
            focusComponent = ret.requestFocusInWindow();
        }
        return focusComponent ? ret : null;
    }

    private Component focusElementInEditor(boolean wrap, FocusTraversalPolicy tp, Component ret) {
        if (ret instanceof Container && !ret.requestFocusInWindow()){
            Component c;
            if (wrap) {
                c = tp.getFirstComponent( (Container)ret);
            }else{
                GuiFocusTraversalPolicyManager tpm = GuiFocusTraversalPolicyManager.instance();
                // With no wrap, the first element is searched under the accessibility tab policy.
                // The global mode is switched on locally and restored afterwards if it was off.
                boolean isAcc = tpm.isInAccessibilityModus();
                if (!isAcc){
                   tpm.setLocalAccessibilityModus(true); 
                }
                c = tpm.getDefaultElementTabPolicy().getFirstComponent((Container)ret);
                if (!isAcc){
                   tpm.setLocalAccessibilityModus(false);
                }
            }
            if (c != null){
                ret = c;
                ret.requestFocusInWindow(); 
            }
        }
        return ret;
    }
    
    /** focuses the component which is the next one in the table.
     * Tries to focus this component, if this component is instanceOf a Container it is
     * focused via the focus transfer rules of this Container
     */
    public Component focusNextComponent(boolean wrap, boolean acc) {
        Component oldFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        // Unlike the backward direction, the policy here comes from the focus cycle root of the
        // current owner.
        FocusTraversalPolicy tp = oldFocusOwner.getFocusCycleRootAncestor().getFocusTraversalPolicy();
        JTable table = getFocusedTable(null);
        Component ret = focusComponentInCell(oldFocusOwner, tp, table, true);
        if (ret != null){
            return ret;
        }
        setInitialFocused(false);
        ret = focusNextComponentImpl(table, 
                                     DefaultTableActions.getFocusedRow(table),
                                     DefaultTableActions.getFocusedColumn(table),
                                     wrap, acc);
        ret = focusElementInEditor(wrap, tp, ret);
        if (ret == null){
            //keep existing focus owner
            ret = oldFocusOwner;
        }
        
        return ret;
    }

    private Component focusNextComponentImpl(JTable table, int oldRow, int oldCol, 
                                             boolean wrap, boolean acc){
        if (table == null){
            return null;
        }
        int maxColCount = getColCount();
        int maxRowCount = getRowCount();
        int pColumnIndex = v2pColumn(table, oldCol);
        int newCol = pColumnIndex + 1;
        int newRow = oldRow;
        WdpAbstractTable targetTable = null;

        if (!wrap && newCol >= maxColCount){
            // keep last element of editor
            return table.getEditorComponent();
        }
        
        // Past the last column focus wraps to the next row's first cell, or to the table's first
        // component after the last row.
        if (newCol >= maxColCount){
            if (++newRow >= maxRowCount){
                return focusFirstComponent();
            }
            return focusFirstComponentInRow(newRow);
        }
        
        targetTable = p2vTable(newCol);
        newCol = p2vColumn(newCol);

        Component ret = DefaultTableActions.getAWTComponentForCell(targetTable, newCol, newRow);
        if (ret != null){
            if (DefaultTableActions.isComponentAccepted(ret, acc) && targetTable.editCellAt(newRow, newCol)){          
                ret = targetTable.getEditorComponent();
            }else{
                T.race("TABCHAIN_1", 
                "focusNextComponentImpl: " + ret.getClass() + " not accepted [row "+newRow+", col "+newCol+"]");
                ret = focusNextComponentImpl(targetTable, newRow, newCol, wrap, acc);
            }
            
        }
        return ret;
    }
    
    /** focuses the  component right under the currently focused component
     */
    public Component focusComponentBelow() {
        Component oldFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        JTable table = getFocusedTable(null);
        setInitialFocused(false);
        Component ret = focusComponentBelowImpl(table, 
                                     DefaultTableActions.getFocusedRow(table),
                                     DefaultTableActions.getFocusedColumn(table));
        if(ret != null && ret instanceof Container)
        {
            FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
            Component c = tp.getFirstComponent( (Container)ret );
            if(c != null)
            {
                ret = c;
                ret.requestFocusInWindow(); 
            }
        }
        if (ret == null){
            ret = oldFocusOwner;
        }
        return ret;
    }

    // return editor if accepted
    // recursive seek for focusable components
    private Component focusComponentBelowImpl(JTable table, int row, int col) {
        Component retVal = null;
        if (table != null ) {
            row++;
            // Moving down out of the last filter row continues in row 0 of the data table.
            if (table instanceof WdpFilterTable && row >= table.getRowCount()) {
                // continue in the first row of the center table
                table = ((WdpFilterTable) table).getAssociatedTable();
                row = 0;
            }
            // The row header has no cells below in the same column, so column 0 is used instead.
            if (col < 0){
                // RowHeader doesn't have cells in down value
                col = 0;
            }
            // Below the last row focus stays in the current editor.
            if (row >= table.getRowCount()) {
                return table.getEditorComponent();
            }
            retVal = DefaultTableActions.getAWTComponentForCell(table, col, row);
            if (retVal != null){
                if (DefaultTableActions.isComponentAccepted(retVal, true) &&
                    table.editCellAt(row, col)){          
                    
                    retVal = table.getEditorComponent();
                }else{
                    // seek for next componente below
                    retVal = focusComponentBelowImpl(table, row, col);
                }
            }
        }
        return retVal;
    }
    
    
      
    /**
     * indicates whether we are an active FocusContainer and should receive traversal events themselves
     */
    public boolean isFocusContainerActive() {
        return true;
    }

    /** focuses the  component right above the currently focused component
     *
     */
    public Component focusComponentAbove() {
        Component oldFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        JTable table = getFocusedTable(null);
        setInitialFocused(false);
        Component ret = focusComponentAboveImpl(table, 
                                     DefaultTableActions.getFocusedRow(table),
                                     DefaultTableActions.getFocusedColumn(table));
        if(ret != null && ret instanceof Container)
        {
            FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
            Component c = tp.getFirstComponent( (Container)ret );
            if(c != null)
            {
                ret = c;
                ret.requestFocusInWindow(); 
            }
        }
        if (ret == null){
            ret = oldFocusOwner;
        }
        return ret;
    }

    private Component focusComponentAboveImpl(JTable table, int row, int col) {
        if (table == null){
            return null;
        }
        WdpInternalTable center = null;
        WdpFilterTable colhd = null;            
        if (table instanceof WdpInternalTable) {
            center = (WdpInternalTable) table;
            colhd = center.getFilterTable();
        }
        row--;
        // Moving up out of data row 0 enters the last row of the filter table.
        if (table == center && row < 0 && colhd != null) {
            table = colhd;
            row = colhd.getRowCount() - 1;
        }
        // last chance
        if (row < 0 || col < 0) {
            return table.getEditorComponent();
        }

        Component ret = DefaultTableActions.getAWTComponentForCell(table, col, row);
        if (ret != null){
            // Filter cells are only accepted in accessibility mode. A rejected filter cell moves
            // focus up to the column header cell instead of further up.
            boolean acc = table != colhd ? true : GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus();
            if (DefaultTableActions.isComponentAccepted(ret, acc) && table.editCellAt(row, col)){          
                ret = table.getEditorComponent();
            }else{
                if (table == colhd) {
                    ret = focusHeaderCell(col);
                } else {
                    ret = focusComponentAboveImpl(table, row, col);
                }
            }
            
        }
        return ret;
        
    }
    
    /** override Default Implementation for TableControl.
     */
    public Component focusFirstComponentInRow() {

        JTable activeTable = getFocusedTable(null);
        int row = DefaultTableActions.getFocusedRow(activeTable);
        return focusFirstComponentInRow(row);
        
    }

    private Component focusFirstComponentInRow(int row) {
        // focus the rowHeader
        WdpRowHeaderTable rowhd = getRowHeaderTable();
        JTable activeTable = getFocusedTable(null);
        JTable targetTable = null;
        Component ret = null;
        if (activeTable == null){
            return null;
        }
        if (activeTable != rowhd){
            // Without a row header, the first data table is the target.
            targetTable = rowhd != null ? rowhd : getFirstTable();
            setInitialFocused(false);
            ret = DefaultTableActions.getAWTComponentForCell(targetTable, 0, row);
        }
        if (ret != null){
            if (DefaultTableActions.isComponentAccepted(ret, true) && targetTable != null && targetTable.editCellAt(row, 0)){          
                ret = targetTable.getEditorComponent();
                FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
                Component c = tp.getFirstComponent( (Container)ret );
                if(c != null)
                {
                    ret = c;
                    ret.requestFocusInWindow(); 
                }
            }else{
                // If the first cell is not focusable, the search continues rightwards in the same
                // row without wrapping.
                ret = focusNextComponentImpl(targetTable, row, 0, false, false);
            }
            
        }
        
        return ret;
    }
    
    /** override Default Implementation for TableControl.
     */
    public Component focusLastComponentInRow() {

        JTable activeTable = getFocusedTable(null);
        int row = DefaultTableActions.getFocusedRow(activeTable);
        return focusLastComponentInRow(row);
    }
    
    private Component focusLastComponentInRow(int row) {
        // focus last Table
        JTable activeTable = getFocusedTable(null);
        JTable targetTable = getLastTable();
        int oldCol = DefaultTableActions.getFocusedColumn(activeTable);
        int col = targetTable.getColumnCount() - 1;
        Component ret = null;
        if (activeTable == null){
            return null;
        }
        // Nothing is done when the last cell is already focused.
        if (activeTable != targetTable || col != oldCol){
            setInitialFocused(false);
            ret = DefaultTableActions.getAWTComponentForCell(targetTable, col, row);
        }
        if (ret != null){
            if (DefaultTableActions.isComponentAccepted(ret, true) 
                && targetTable.editCellAt(row, col)){    
                
                ret = targetTable.getEditorComponent();
                FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
                Component c = tp.getFirstComponent( (Container)ret );
                if(c != null)
                {
                    ret = c;
                    ret.requestFocusInWindow(); 
                }
            }else{
                ret = focusPreviousComponentImpl(targetTable, row, col, false, false);
            }
            
        }
        
        return ret;
    }
        
    /** setups up the table editor of the FirstVisibleColumn
     */
    public Component focusFirstComponent() {
        WdpInternalTable center = getFirstTable();
        WdpFilterTable colhd = center.getFilterTable();
        JTable table = null;
        Component ret = null;
        // Data rows come first, then the filter row. With neither, focus leaves the table.
        if (center.getRowCount() > 0 && center.getColumnCount() > 0){
            table = center;
        }else if (colhd.getRowCount() > 0 && colhd.getColumnCount() > 0){
            table = colhd;
        }else{
            center.transferFocus();
            return ret;
        }
        setInitialFocused(true);
        ret = DefaultTableActions.getAWTComponentForCell(table, 0, 0);
        if (ret != null){
            if (DefaultTableActions.isComponentAccepted(ret, true) 
                && table.editCellAt(0, 0)){          
                ret = table.getEditorComponent();
                if (ret != null){
                    FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
                    Component c = tp.getFirstComponent( (Container)ret );
                    if(c != null)
                    {
                        ret = c;
                        ret.requestFocusInWindow(); 
                    }
                }else{
                    center.transferFocus();
                }
            }else{
                T.race("TABCHAIN_1", 
                "focusFirstComponent: " + ret.getClass() + " not accepted [row 0, col 0]"); 
                
                ret = focusNextComponentImpl(table, 0, 0, true, true);
            }
        }
        return ret;
    }
    
    /** setups up the table editor of the lastVisibleColumn
     */
    public Component focusLastComponent() {
        WdpInternalTable center = getLastTable();
        WdpFilterTable colhd = center.getFilterTable();
        JTable table = null;
        Component ret = null;
        if (center.getRowCount() > 0 && center.getColumnCount() > 0){
            table = center;
        }else if (colhd.getRowCount() > 0 && colhd.getColumnCount() > 0){
            table = colhd;
        }else{
            colhd.transferFocusBackward();
            return ret;
        }
        
        setInitialFocused(true);
        // With no accepted component, the search moves backwards from the last cell with wrapping.
        int endRow = table.getRowCount()-1;
        int endCol = table.getColumnCount()-1;
        ret = DefaultTableActions.getAWTComponentForCell(table, endCol, endRow);
        if (ret != null){
            if (DefaultTableActions.isComponentAccepted(ret, true) && table.editCellAt(endRow, endCol)){          
                ret = table.getEditorComponent();
                if (ret != null){
                    FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
                    Component c = tp.getFirstComponent( (Container)ret );
                    if(c != null)
                    {
                        ret = c;
                        ret.requestFocusInWindow(); 
                    }
                }else{
                    colhd.transferFocusBackward();
                }
            }else{
                T.race("TABCHAIN_1", 
                "focusLastComponent: " + ret.getClass() + " not accepted [row 0, col 0]"); 
                
                ret = focusPreviousComponentImpl(table, endRow, endCol, true, true);
            }
        }
        return ret;
    }

    /** moves the editing cell one page up or down */
    public Component focusComponentPageVertical(boolean up) {
        int col, row, newRow;
        JTable table = getFocusedTable(null);
        
        col = table.getEditingColumn(); row = table.getEditingRow(); newRow = row;
        setInitialFocused(true);
        // no viewport at the moment
        if (!(table.getParent().getParent() instanceof JScrollPane)) {
            // jump to the first or last row, if not already there
            if (up) {
                if (row != 0)
                    table.editCellAt(0, col);
            }
            else {
                if (row != table.getRowCount() - 1)
                    table.editCellAt(table.getRowCount() - 1, col);
            }
            return table.getEditorComponent();
        }
        // calculate size of current viewport and shift to the next one
        Rectangle cellRect = table.getCellRect(newRow, 0, true);
        Rectangle viewRect = table.getVisibleRect();
        int vpHeight = table.getParent().getSize().height;
        // Paging moves by the viewport height. The new view top is clamped to [0, table height -
        // viewport height].
        cellRect.y = up ? cellRect.y - vpHeight : cellRect.y + vpHeight;
        newRow = table.rowAtPoint(cellRect.getLocation());
        viewRect.y = up ? viewRect.y - vpHeight > 0 ? viewRect.y - vpHeight : 0 :
            viewRect.y + vpHeight < table.getHeight() ? viewRect.y + vpHeight : table.getHeight() - vpHeight;

        // outside of the table: use the first or last row
        if (newRow < 0)
            newRow = up ? 0 : table.getRowCount() - 1;
        if (newRow != row) {
            // only change the edit cell location if the row has really changed!
            table.editCellAt(newRow, col);
        }
        table.scrollRectToVisible(viewRect);
        return table.getEditorComponent();
    }

    public Component focusHeaderCell(int column) {
        JTable table = getFocusedTable(null);
        WdpTableHeader header = null;
        Component cell = null;
        int col = -1;
        int row = -1;
        
        if (table instanceof WdpInternalTable) {
            header = ((WdpInternalTable)table).getTableHeader();
        } else if (table instanceof WdpFilterTable) {
           header = ((WdpInternalTable)table).getTableHeader();
        }
        if (table == null || header == null) {
            return null;
        }
        
        
        col = table.getEditingColumn();
        row = table.getEditingRow();
        setInitialFocused(true);

        if (col < 0) {
            col = 0;
        }
        if ((header).editCellAt(col, new EventObject(table))) {
                cell = header.getEditorComponent();
                if (cell != null) {
                    KeyboardFocusManager kfm =
                        KeyboardFocusManager.getCurrentKeyboardFocusManager();
                    if (cell instanceof Container && !cell.requestFocusInWindow()) {
                        cell = kfm.getDefaultFocusTraversalPolicy()
                            .getFirstComponent((Container)cell);
                        if (cell != null) {
                            cell.requestFocusInWindow();
                        }
                    }
                    // Row and table are remembered only when the header editor opened, so that
                    // focusPreviousFocusedCell can return to the cell.
                    mReturnFromHeaderRow = row;
                    mReturnFromHeaderTable = table;
                }
        }
        return cell;
    }
    
    public void focusPreviousFocusedCell(int column) {
        KeyboardFocusManager kfm =
            KeyboardFocusManager.getCurrentKeyboardFocusManager();
        int row = mReturnFromHeaderRow;
        JTable table = mReturnFromHeaderTable;
        setInitialFocused(true);
        // An unknown or out-of-range return cell falls back to the first component. The remembered
        // state is cleared only after the cell editor opened.
        if (row == -1 || table == null || row >= table.getRowCount() || column >= table.getColumnCount() || column < 0) {
            focusFirstComponent();
        } else {
            if (table.editCellAt(row, column)){          
                Component editor = table.getEditorComponent();
                if (editor == null){
                    return;
                }
                if (editor instanceof Container && !editor.requestFocusInWindow()) {
                   editor = kfm.getDefaultFocusTraversalPolicy()
                        .getFirstComponent((Container)editor);
                  if (editor != null) {
                        editor.requestFocusInWindow();
                    }
                }
                // clear, table was left
                mReturnFromHeaderTable = null;
                mReturnFromHeaderRow = -1;
            }
        }
    }

    /**
     * Return the nearest JTable containing the editor component,
     * unless a SAPFocusContainerI is reached first.
     *
     * @return table or null
     */
    public Component getEditorContainer(Component editor) {
        Component retVal = null;

        if (editor != null) {
            Container parent = (Container)editor;
            while (parent != null) {
                // stop at the scope of another focus container
                if (parent instanceof SAPFocusContainerI) { break; }

                if (parent instanceof JTable) {
                    retVal = parent;
                    break;
                }
                parent = parent.getParent();
            }
        }

        return(retVal);
    }
    
    /** return table which contains the focused component or the given candidate
     */
    private JTable getFocusedTable(Component focusCandidate){
        JTable retVal = null;
        // intentional order - we can compare current tables without filterTables later on
        JTable[] tables = new JTable[]{mLeadingFixedTable, mTrailingFixedTable, mVariableTable, 
                                       mLeadingFixedTable.getFilterTable(), 
                                       mTrailingFixedTable.getFilterTable(), 
                                       mVariableTable.getFilterTable(),
                                       getRowHeaderTable()
                                       };
        for (int i=0; i<tables.length; i++){
            if (DefaultTableActions.containsFocusedComponent(tables[i], focusCandidate)){
                retVal = tables[i];
                break;
            }
        }
        return retVal;

    }

    /** return tableType whose content includes the given Component 
     */
    public int getTableComponentType (Component component) {
        WdpInternalTable centerTable = getEditingTable();
        // Focus on the control itself, or on the editing table, counts as the whole control, not
        // as a cell.
        if (isFocusOwner() || centerTable.isFocusOwner() || centerTable.equals(component)){
            return TYPE_TABLECONTROL ;
        }
        if (SwingUtilities.isDescendingFrom(component, centerTable.getTableHeader())){
            return TYPE_TABLEHEADERCELL;
        }
        JTable table = getFocusedTable(component);
        JTable filterTable = centerTable.getFilterTable();
        JTable rowTable = getRowHeaderTable();
        if (table != null){
            if (table.equals(filterTable) && !filterTable.equals(component)){
                return TYPE_FILTERCELL;
            }else if (table.equals(rowTable) && !rowTable.equals(component)){
                return TYPE_ROWHEADERCELL;
            }else if (table.equals(centerTable)){
                return TYPE_TABLECELL;
            }
        }
        return TYPE_OTHER;
        
    }
   

    // ---------------------------------------
    //  state dependant features of the table
   // ---------------------------------------
    
    public boolean isProcessingNavigation() {
        return(mProcessNavigation);
    }
    
    public void setProcessingNavigation(boolean process) {
        T.race("TABCHAIN_1", getClass() + ": " +  (process ? "SET" : "UNSET") +" isProcessingNavigation");
        mProcessNavigation = process;
    }
    
    
    public boolean isAccessListenerEnabled() {
        return(mAccessListenerEnabled);
    }
    
    
    public void setAccessListenerEnabled(boolean enabled) {
        mAccessListenerEnabled = enabled;
        
        // navigation processing is active while the access listener is disabled
        setProcessingNavigation(!enabled);
    }
    /** Restore the state as it would have been as if the component had received a WDP request focus request.
      */
    public void restoreFocusState (Object state) {
        KeyboardFocusManager kfm =
            KeyboardFocusManager.getCurrentKeyboardFocusManager();
        WdpTableControlState tcs = (WdpTableControlState) state;
        JTable table = tcs.getTable(this);
        int column = tcs.getColumn();
        int row = tcs.getRow();
        if (T.race("FOCUSEVENTS_1")) T.race("FOCUSEVENTS_1", "WdpTableControl.restoreFocusState(): row : " + row + "/" + table.getRowCount() + ", col: " + column + "/" + table.getColumnCount() + ", state: " + tcs);
        // A state outside the table's bounds falls back to the first component.
        if (row < 0 || row >= table.getRowCount() || column < 0 || column >= table.getColumnCount()) {
            focusFirstComponent();
        } else {
            // A running editor is stopped when its row or its column differs from the
            // target.
            if (table.isEditing() && (table.getEditingRow() != row || table.getEditingColumn() != column)){
                if (T.race("FOCUSEVENTS_1")) T.race("FOCUSEVENTS_1", "WdpTableControl.restoreFocusState(): stop running editor in row : " + table.getEditingRow() + ", col: " + table.getEditingColumn());
                table.getCellEditor().stopCellEditing();
            }
         if (!table.isEditing()){
             table.editCellAt(row, column);
             if (T.race("FOCUSEVENTS_1")) T.race("FOCUSEVENTS_1",  "WdpTableControl.restoreFocusState() - restored focused component: " + tcs.getTable(this).getEditorComponent());
         }
            Component editor = table.getEditorComponent();
            Component fo = kfm.getFocusOwner();
            if (T.race("FOCUSEVENTS_1")) T.race("FOCUSEVENTS_1", "WdpTableControl.restoreFocusState(): editor: " + editor + ", focus owner: " + fo);
            // Focus is requested only if it is not already inside the editor. If the editor
            // refuses, its first element under the default and the element tab policy is used.
            if (fo == null || !(SwingUtilities.isDescendingFrom(fo, editor))) {
                FocusTraversalPolicy fp = kfm.getDefaultFocusTraversalPolicy();
                if (!editor.requestFocusInWindow()) {
                    editor = fp.getFirstComponent((Container)editor);
                    if (editor != null){
                        editor = GuiFocusTraversalPolicyManager.instance().getDefaultElementTabPolicy().getFirstComponent((Container) editor);
                        editor.requestFocusInWindow();
                    }
                }
            }
        }
    }

    /**
     * Get the current focus state of the component to restore if later on restoring the 
     * component to this state.
     * @return the focus state
     */
    public Object getFocusState() {
        WdpTableControlState state = null;
        Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (getFocusedTable(fo) != null) {
            // The trailing table and its filter table are not recorded, so the state is null for
            // focus there.
            if (DefaultTableActions.containsFocusedComponent(mVariableTable, fo)) {
                state = new WdpTableControlState(WdpTableControlState.TableName.VariableTable, mVariableTable.getEditingRow(), mVariableTable.getEditingColumn());
            } else if (DefaultTableActions.containsFocusedComponent(mVariableTable.getFilterTable(), fo)) {
                state = new WdpTableControlState(WdpTableControlState.TableName.VariableFilterTable, mVariableTable.getFilterTable().getEditingRow(), mVariableTable.getFilterTable().getEditingColumn());
            } else if (DefaultTableActions.containsFocusedComponent(mLeadingFixedTable, fo)) {
                state = new WdpTableControlState(WdpTableControlState.TableName.FixedTable, mLeadingFixedTable.getEditingRow(), mLeadingFixedTable.getEditingColumn());
            } else if (DefaultTableActions.containsFocusedComponent(mLeadingFixedTable.getFilterTable(), fo)) {
                state = new WdpTableControlState(WdpTableControlState.TableName.FixedFilterTable, mLeadingFixedTable.getFilterTable().getEditingRow(), mLeadingFixedTable.getFilterTable().getEditingColumn());
            } else if (DefaultTableActions.containsFocusedComponent(getRowHeaderTable(), fo)) {
                state = new WdpTableControlState(WdpTableControlState.TableName.RowHeaderTable, getRowHeaderTable().getEditingRow(), getRowHeaderTable().getEditingColumn());
            }
        }
        if (T.race("FOCUSEVENTS_1")) T.race("FOCUSEVENTS_1", "WdpTableControl.getFocusState(): " + state);
        return state;
    }
    
    
    private static class WdpTableControlState {
        private TableName mTable;
        private int mRow;
        private int mColumn;

        private static enum TableName {
            VariableTable, VariableFilterTable, RowHeaderTable, FixedTable, FixedFilterTable
        }
        
        public WdpTableControlState(TableName table, int row, int column) {
            mTable = table;
            mRow = row;
            mColumn = column;
        }
        
        public JTable getTable(WdpTableControl tc) {
            JTable ret = null;
            if (mTable == TableName.VariableTable) {
                ret = tc.mVariableTable;
            } if (mTable == TableName.FixedTable) {
                ret = tc.mLeadingFixedTable;
            } else if (mTable == TableName.VariableFilterTable) {
                ret = tc.mVariableTable.getFilterTable();
            } else if (mTable == TableName.FixedFilterTable) {
                ret = tc.mLeadingFixedTable.getFilterTable();
            } else if (mTable == TableName.RowHeaderTable) {
                ret = tc.getRowHeaderTable();
            }
            return ret;
        }
        public int getColumn() {
            return mColumn;
        }
        public int getRow() {
            return mRow;
        }
        
        public String toString() {
            return "WdpTableControlState[table: " + mTable + ", row: " + mRow + ", col:" + mColumn + "]";
        }
    }

    /**
     * Store the access accessName
     */
    public void setWdpAccessibleName (String name) {
        mWdpAccessibleName = name;
    }

    public String getWdpAccessibleName(){ return mWdpAccessibleName;}

    public boolean isGroupingContainer () {
      return true;
    }

    public boolean shouldMindComponentsOnSameLevel(){
        return false;
    }
    
    public void setInitialFocused(boolean b) {
        mIsInitiallyFocused = b;
    }
    public boolean isInitialFocused() {
        return mIsInitiallyFocused;
    }

    /**
     * returns the accessibility key of this component
     */
    public String getComponentKey(){
        return "AccUR.Table";
    }

    /**
     * This component receives "end" messages
     */
    public boolean shouldReceiveEndMarker(){
        return true;
    }
    
    /**
     * Return the context dispatcher
     */
    public AccWdpContextDispatcherFactory getContextDispatcher() {
          return AccWdpContextDispatcherFactory.getInstance();
    }
    
    /**
     * Sets the AccessKey enablement
     */
    public void setAccessKeyEnabled(boolean enabled) {
        mAccessKeyEnabled = enabled;

        if (mCaption != null) {
            mCaption.setAccessKeyEnabled(this, enabled);
        }
    }

    /** cause the first focusable component of table get activated
     */
    public boolean accessKeyPerformed(int index) {
        Component c = getAccessKeyComponent(index);
        if (c != null) {
            if (!(c instanceof JTable)) {
                return c.requestFocusInWindow();
            } 
            return focusFirstComponent() != null;
        }
        return false;
    }

    /** return the first component to focus here, which is the first cell*/
    public Component getAccessKeyComponent(int index) {
        FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
        Component c = tp.getFirstComponent(this);
        if (c == null || ((c instanceof JTableHeader))) {
            // If the first traversal component is missing or a table header, the first data table
            // with columns is used, and then its filter table if it has no data cells. Otherwise
            // the result may remain the header or null.
            WdpInternalTable center = mLeadingFixedTable.getColumnCount() > 0 ? mLeadingFixedTable : mVariableTable;
            WdpFilterTable colhd = center.getFilterTable();
            if (center.getRowCount() > 0 && center.getColumnCount() > 0){
                c = center;
            }else if (colhd.getRowCount() > 0 && colhd.getColumnCount() > 0){
                c = colhd;
            }
        }
        return c;
    }

    public void setHotKeyCatchingEnabled(boolean enabled) {
        mHotKeyCatchingEnabled = enabled;
    }

    public boolean isHotKeyCatchingEnabled() {
        return mHotKeyCatchingEnabled;
    }
    
     /**
     * Returns the {@link AccessibleWdpTableControl}
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null)
            accessibleContext = new AccessibleWdpTableControl(getComponentKey());
        return accessibleContext;
    }    
    
     /**
     * <P>
     * Class WdpTableControl.AccessibleWdpTableControl implements the accessible
     * part of WdpTableControl. Name and description are provided by the
     * context dispatcher.
     * </P>
     * 
     */
    protected class AccessibleWdpTableControl extends
            JPanel.AccessibleJPanel {

        /** encapsulated key */
        String mKey;
        
        public AccessibleWdpTableControl(String componentKey) {
            super();
            mKey = componentKey;
        }

        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            JLabel caption = mCaption;  
            JTable varTable = mVariableTable;
            JTable fixTable = mLeadingFixedTable;
            // Counts are -1 when the variable table does not exist. The column count adds the
            // leading fixed columns.
            int rowC = varTable != null ? varTable.getRowCount() : -1;
            int colC = varTable != null ? varTable.getColumnCount() : -1;
            if (fixTable != null){
                colC += fixTable.getColumnCount();
            }
            Object[] o = {String.valueOf(colC), String.valueOf(rowC)};
            return acd.getExtendedAccName(mKey, WdpTableControl.this, caption != null ? caption.getText() : null, o, null);
        }
        
        public String getAccessibleDescription() {            
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            return acd.getAccDescription(mKey, WdpTableControl.this, super.getAccessibleDescription());
        }
    }

   /**
     * Panel showing the component of a table feature
     */
    public class FeaturePanel extends JPanel
            implements ChangeListener, ActionListener {
        WdpTableExtensionI mFeatureInstance = null;
        
        public FeaturePanel(WdpTableExtensionI feature) {
            mFeatureInstance = feature;
            add(feature.getComponent());
            // The panel starts visible only if the feature starts open.
            setVisible(feature.isInitiallyOpen());
        }
        
        public void reset(){
            mFeatureInstance.resetInstance();
            removeAll();
            mFeatureInstance = null;
        }

        public void actionPerformed(ActionEvent e) {
            boolean visible = isVisible();
            // Each action toggles visibility and starts the feature when shown or stops it when
            // hidden.
            setVisible(!visible);
            if (isVisible()) {
                mFeatureInstance.start();
            } else {
                mFeatureInstance.stop();
            }
        }

        public void stateChanged(ChangeEvent e) {
        }
        
        /**
         * allow the panel to grow to the full available width
         */
        public Dimension getMaximumSize() {
            Dimension dim = super.getMaximumSize();
            // The width is unbounded so the Y-axis BoxLayout of the bottom panel can stretch the
            // panel to full width.
            dim.width = Integer.MAX_VALUE;
            return dim;
        }
        
    }
    
    /**
     * Panel holding the table caption and the table toolbar.
     */
    public class HeaderPanel extends WdpJPanel {
        WdpJPanel captionPanel = new WdpJPanel();

        public HeaderPanel() {
            initComponents();
        }
        
        public void reset(){
        }
        public void initComponents() {
            BorderLayout layout = new BorderLayout();
            
            if(!ThemeType.isSynth(UIManager.get("lookAndFeel"))){
               layout.setVgap(TABLE_HEADER_GAP); 
            }           
            
            setLayout(layout);
            captionPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
            if(!ThemeType.isSynth(UIManager.get("lookAndFeel"))){
                captionPanel.setOpaque(false);
                setBackground(new WdpDynamicColor(this, "Ur.Table.headerBackground"));
            }
            captionPanel.putClientProperty("flavour", "ContainerBlockHeader");
        }
        
        public void add (Component comp, Object constraints) {
            if ((constraints != null) &&
                (constraints instanceof String)) {
                String constr = (String) constraints;
                
                if (constr.equals("tableCaption")) {
                    // The caption must be a WdpCaptionRenderer. It also gets the current access
                    // key state, because setAccessKeyEnabled can run before the caption is added.
                    mCaption = (WdpCaptionRenderer) comp;
                    mCaption.setAccessKeyEnabled(WdpTableControl.this, mAccessKeyEnabled);
                    super.add(captionPanel, BorderLayout.NORTH);
                    captionPanel.add(comp);      
                    updateBorder();
                    return;
                } else if (constr.equals("tableToolbar")) {                   
                    super.add(comp, BorderLayout.SOUTH);
                    updateBorder();
                    return;
                }
            }
            super.add(comp, constraints);
        }
    }
    
    private void updateBorder(){
        if(ThemeType.isSynth(UIManager.get("lookAndFeel")) && mMainTablePane != null){
            mMainTablePane.setBorder(
               BorderFactory.createMatteBorder(0, 1, 1, 1, UIManager.getColor("GroupBox.borderColor"))
            );
        }
    }
    
    
    public class LeftUpperCornerPanel extends WdpJPanel {
        
        public LeftUpperCornerPanel(){
            init();
        }
        
        public void init(){
            WdpTableControl tableControl   = WdpTableControl.this;
            
            WdpRowHeaderTable rowHeaderTable = tableControl.getRowHeaderTable();
            WdpTableHeader rowHeaderTableHeader = rowHeaderTable.getTableHeader();
            FilterLabelHeader filterheader = new FilterLabelHeader(true);
            
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            setOpaque(true);
            setBackground(UIManager.getColor("Table.edgeBackground"));
            
            // one empty column group header per column group line
            int numOfColumnnGroupLines = tableControl.getTableAdapter().getColumnGroupsByDepth().size();
            List<TableColumnGroup> colGroups = Collections.emptyList();
            for (int groupLineIndex=0; groupLineIndex < numOfColumnnGroupLines; groupLineIndex++) {
                    WdpColumnGroupHeader cgh = new WdpColumnGroupHeader(rowHeaderTable,
                                                                    colGroups,
                                                                    rowHeaderTable.getColumnModel());
                add(cgh);
                
                cgh.putClientProperty("corner", Boolean.TRUE);
            }
            add(rowHeaderTableHeader);
            add(filterheader);
            
        }
    }
    
    public class RightUpperCornerPanel extends WdpJPanel {
        public RightUpperCornerPanel(){
            init();
        }
        private void init(){
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            WdpJPanel upperRUCPanel = new WdpJPanel(){
                public Dimension getPreferredSize(){
                    return calcSize();
                }

                public Dimension getMinimumSize(){
                    return calcSize();
                }

                public Dimension getMaximumSize(){
                    return calcSize();
                }

                private Dimension calcSize(){
                    // Matches the column header height in height and the vertical scroll bar in
                    // width, when the parent's parent is a scroll pane.
                    Dimension retVal = new Dimension(0,WdpTableControl.this.getColumnHeaderHeight());
                    if (getParent() != null){
                        Container p = getParent().getParent();
                        if (p != null && p instanceof JScrollPane){
                            JScrollPane parent = (JScrollPane) p;
                            retVal.width = parent.getVerticalScrollBar().getPreferredSize().width;
                        }
                    }
                    return retVal;
                }
            };
            
            WdpJPanel lowerRUCPanel = new WdpJPanel(){
                public Dimension getPreferredSize(){
                    return calcSize();
                }

                public Dimension getMinimumSize(){
                    return calcSize();
                }

                public Dimension getMaximumSize(){
                    return calcSize();
                }

                private Dimension calcSize(){
                    Dimension retVal = new Dimension(0,0);
                    WdpInternalTable lfx = mLeadingFixedTable;
                    if (lfx != null) {
                        WdpFilterTable ft = lfx.getFilterTable();
                        if (ft != null){
                            retVal.height = ft.getPreferredSize().height;
                        }
                    }
                    WdpInternalTable vt = mVariableTable;
                    if (vt != null) {
                        WdpFilterTable ft = vt.getFilterTable();
                        if (ft != null){
                            retVal.height = Math.max(retVal.height, ft.getPreferredSize().height);
                        }
                    }
                    WdpInternalTable tfx = mTrailingFixedTable;
                    if (tfx != null) {
                        WdpFilterTable ft = tfx.getFilterTable();
                        if (ft != null){
                            retVal.height = retVal.height = Math.max(retVal.height, ft.getPreferredSize().height);
                        }
                    }
                    WdpRowHeaderTable rt = WdpTableControl.this.getRowHeaderTable();
                    if (rt != null){
                        TableColumnModel tcm = rt.getColumnModel();
                        if (tcm != null && tcm.getColumnCount() > 0) {
                            retVal.width = tcm.getColumn(0).getWidth();
                        }
                    }
                    return retVal;
                }
            };
            upperRUCPanel.setOpaque(true);
            lowerRUCPanel.setOpaque(true);
            if(ThemeType.isSynth(UIManager.get("lookAndFeel"))){
                upperRUCPanel.setBackground(UIManager.getColor("Table.edgeBackground"));
                lowerRUCPanel.setBackground(UIManager.getColor("Table.edgeBackground"));
            }else{
                upperRUCPanel.setBackground(new WdpDynamicColor(WdpTableControl.RightUpperCornerPanel.this, "Ur.TableHeader.background"));
                lowerRUCPanel.setBackground(new WdpDynamicColor(WdpTableControl.RightUpperCornerPanel.this, "Ur.TableHeader.background"));
            }
            upperRUCPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getColor("Table.gridColor")));
            lowerRUCPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 1, UIManager.getColor("Table.borderColor")));
            add(upperRUCPanel);
            add(lowerRUCPanel);
        }
    }
    public class LowerCornerPanel extends WdpJPanel {
        public LowerCornerPanel(){
            init();
        }
        private void init(){
            setOpaque(true);
            setBackground(UIManager.getColor("Table.edgeBackground"));
        }
    }
}
