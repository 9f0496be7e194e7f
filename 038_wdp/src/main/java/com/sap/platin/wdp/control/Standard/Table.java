/*
 * Adapts a table UI element's entity data to a table view delegate and handles the view's
 * selection, scroll and filter events. Column setup flattens nested column groups into one array
 * ordered left-fixed, unfixed, right-fixed, and records every group that has columns by nesting
 * depth; both results are cached until preSetup clears them. setupFromXml decides a
 * feature-version override, either from a marker suffix in the element id or from a system
 * property, which getWdpVersion and guiEventOccurred then consult. setupComponentImpl pushes data
 * source, selection mode, design and columns to the delegate and calls setupDone last. Lead
 * selection changes flow back into the session's data manager, and focus state is saved and
 * restored through the session root.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TableBase;
import com.sap.platin.wdp.api.Standard.TableCellEditorI;
import com.sap.platin.wdp.api.Standard.TableColumnFixedPosition;
import com.sap.platin.wdp.api.Standard.TableColumnSortDirection;
import com.sap.platin.wdp.api.Standard.TableSelectionMode;
import com.sap.platin.wdp.control.WdpPreloadResourcesI;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ElementKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDataManager;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpQueuableActionEventI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.mgr.page.WdpPage;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.xml.XMLNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Table extends TableBase {
  
  public static final String kTableCaption      = "tableCaption";
  public static final String kTableToolbar      = "tableToolbar";
  
  /**
   * Cached result of getWdpColumns; null or empty means it is rebuilt on the next call.
   */
  private TableColumn[] mFlatColumns = null;
  /**
   * Index is the nesting depth: top-level groups at 0, a group inside one of them at 1, and so on;
   * filled as a side effect of getFlatColumns.
   */
  private ArrayList<List<TableColumnGroup>> mColumnGroupsByDepth = new ArrayList<List<TableColumnGroup>>();
  /**
   * First visible row captured during setup while the table is locked; stays -1 if setup never ran
   * locked.
   */
  private int mOriginalFirstVisibleRow = -1;

  /**
   * Negative means no override; any value of zero or more replaces the "version" property in
   * getWdpVersion.
   */
  private Integer mOverrideFeatureVersion = -1;
  
  /**
   * Matches ids ending in the fixed marker followed by "_OverrideVersion", digits and "_"; group 1
   * captures the digits, so an id like "t_<marker>_OverrideVersion3_" yields "3".
   */
  private static final Pattern mEyeCatcherPattern = Pattern.compile("^.*?_b20f169dbbee9d6aa16100f8041f4c5a_OverrideVersion([0-9]+)_$");
  
  public Table() {
    super();
    //
    // Indicate that the table is a block element.
    mIsBlockElement = true;
    //
    // Register allowed child elements in the correct set in the Entity. 
    addChildConstraints("header", kTableCaption);
    // Header children go into the caption set and toolbar children into the toolbar set; column
    // children are kept out of automatic adding and are read later through "set:columns".
    addChildConstraints("toolBar", kTableToolbar);
    addChildConstraints("columns", "ignoreAdd"); //Child will be added explicitly
    addChildConstraints("groupedcolumns", "ignoreAdd"); //Child will be added explicitly
  }

  @Override
  public void addAggregation(String role, BasicComponentI value) {
    super.addAggregation(role, value);
  }

  /**
   * Reads the "version" property, defaulting to 0 when absent, then lets a non-negative override
   * win; for example version 2 with override 0 returns 0.
   */
  public int getWdpVersion() {
    int retVal = 0;
    Integer version = (Integer)getProperty(Integer.class, "version");
    if (version != null)
      retVal = version;
    if (mOverrideFeatureVersion >= 0) {
      if (T.race("WDPTABLE")) {
        T.race("WDPTABLE", "Table.getWdpVersion(): override feature version: " + retVal + " with externally defined value: " + mOverrideFeatureVersion);
      }
      retVal = mOverrideFeatureVersion;
    }
    return retVal;
  }

  /**
   * Only columns whose sortState is bound are reset to NONE; unbound columns keep their sort
   * state.
   */
  public void clearSortStates() {
    TableColumn[] columns = getWdpColumns();
    for (TableColumn tc : columns) {
      if (tc.isPropertyBound("sortState")) {
        tc.setWdpSortState(TableColumnSortDirection.NONE);
      }
    }
  }

  /**
   * Index refers to the reordered array from getWdpColumns, not to child order; an out-of-range
   * index returns an empty string.
   */
  public String getColumnId(int column) {
    String retVal = "";
    TableColumn[] columns = getWdpColumns();
    if (columns != null && column >= 0 && column < columns.length) {
      retVal = columns[column].getUIElementId();
    }
    return retVal;
  }

  /**
   * True as soon as one column is not empty, so a single non-empty header makes the header row
   * needed.
   */
  public boolean hasColumnHeader() {
    TableColumn[] columns = getWdpColumns();
    boolean retVal = false;
    for (int i = 0; i < columns.length; i++) {
      if ( !columns[i].isEmpty() ) {
        retVal = true;
        break;
      }
    }
    return retVal;
  }
  
  /**
   * Same check for the groups at one depth; the depth must already exist in the by-depth list.
   */
  public boolean hasColumnGroupHeader(int depth) {
    boolean retVal = false;
    List<TableColumnGroup> columns = getColumnGroupsByDepth(depth);
    Iterator<TableColumnGroup> cg = columns.iterator();
    while (cg.hasNext()) {
      TableColumnGroup tableColumnGroup = cg.next();
      if ( !tableColumnGroup.isEmpty() ) {
        retVal = true;
        break;
      }
    }
    return retVal;
  }

  @Override
  public TableColumn[] getWdpColumns() {
    // Rebuilds only when the cache is null or empty; preSetup clears the group lists first so
    // groups are not added twice.
    if (mFlatColumns == null || mFlatColumns.length == 0) {
      List <TableColumn> leftColumns = new ArrayList<TableColumn>();
      List <TableColumn> centerColumns = new ArrayList<TableColumn>();
      List <TableColumn> rightColumns = new ArrayList<TableColumn>();
      List<TableColumn> flatColumns = getFlatColumns();
      List<TableColumn> returnList = new ArrayList<TableColumn>(flatColumns.size());
      for (int i = 0; i < flatColumns.size(); i++) {
        TableColumn column = flatColumns.get(i);
        // 1 = not fixed, 2 = fixed left, 3 = fixed right
        switch(column.getFixedPosition().intValue()) {
          case TableColumnFixedPosition.NOTFIXED_VALUE:
            centerColumns.add(column);
            break;
          case TableColumnFixedPosition.LEFT_VALUE:
            leftColumns.add(column);
            break;
          case TableColumnFixedPosition.RIGHT_VALUE:
            rightColumns.add(column);
            break;
          default:
            break;
        }
      }
      
      returnList.addAll(leftColumns);
      returnList.addAll(centerColumns);
      returnList.addAll(rightColumns);
      mFlatColumns = returnList.toArray(new TableColumn[returnList.size()]);
      // Groups at each depth are put into their natural order once the flat columns are known.
      Iterator<List<TableColumnGroup>> i = mColumnGroupsByDepth.iterator();
      while (i.hasNext()) {
        List<TableColumnGroup> l = i.next();
        Collections.sort(l);
      }
    }
    return mFlatColumns;
  }

  /**
   * Walks the top-level children: top-level groups are recorded at depth 0 and their contents
   * collected with depth 1, while plain columns are added directly in child order.
   */
  protected List<TableColumn> getFlatColumns() {
    List<TableColumn> flatColumns = new ArrayList<TableColumn>();
    BasicComponentI[] columns = getComponents("set:columns");
    for (int i = 0; i < columns.length; i++) {
      AbstractTableColumn column = (AbstractTableColumn)columns[i];
      if (column instanceof TableColumnGroup) {
        addColumnGroup(0, (TableColumnGroup)column);
        flatColumns.addAll(getColumnsFromColumnGroup((TableColumnGroup)column, 1));
      }
      else if (column instanceof TableColumn) {
        flatColumns.add((TableColumn) column);
      }
    }
    return flatColumns;
  }

  /**
   * Recursive step: groups found here are recorded at the given depth and their contents are
   * walked with depth plus one, so leaf columns keep left-to-right order across all nesting
   * levels.
   */
  protected List<TableColumn> getColumnsFromColumnGroup(TableColumnGroup group, int depth) {
    List<TableColumn> flatColumns = new ArrayList<TableColumn>();
    BasicComponentI[] columns = group.getComponents("set:columns");
    String indent = "";
    for (int i = 0; i < depth; i++) {
      indent = indent + "   ";
    }
    for (int i = 0; i < columns.length; i++) {
      AbstractTableColumn column = (AbstractTableColumn) columns[i];
      if (column instanceof TableColumnGroup) {
        addColumnGroup(depth, (TableColumnGroup)column);
        flatColumns.addAll(getColumnsFromColumnGroup((TableColumnGroup)column, depth + 1));
      }
      else if (column instanceof TableColumn) {
        flatColumns.add((TableColumn) column);
      }
    }
    return flatColumns;
  }

  /**
   * Groups without columns are not recorded; a new depth list is appended when depth equals the
   * current size.
   */
  private void addColumnGroup(int depth, TableColumnGroup group) {
    if (depth < 0) {
      return;
    }
    List<TableColumnGroup> depthList = null;
    List <TableColumn> columns = group.getColumns();
    if (columns != null && columns.size() > 0) {
      if (depth < mColumnGroupsByDepth.size()) {
        depthList = mColumnGroupsByDepth.get(depth);
      } else {
        depthList = new ArrayList<TableColumnGroup>();
        mColumnGroupsByDepth.add(depth, depthList);
      }
      depthList.add(group);
    }
  }

  /**
   * For each column whose cell editor supports preloading, hands it a resolution info pointing at
   * the data source and, in turn, each available element's index.
   */
  private void preloadResources() {
    // Let the cell editors preload their resources for the available elements
    ResolutionInfo info = new ResolutionInfo();
    info.setDataSource(getKeyWdpDataSource());
    WdpDmgrNodeI ds = (WdpDmgrNodeI)getWdpDataSource();
    if (ds != null) {
      Enumeration<WdpDataManager.Element> elements = ds.getAvailableElements();
      TableColumn[] columns = getWdpColumns();
      for (int i = 0; i < columns.length; i++) {
        TableCellEditorI te = columns[i].getWdpTableCellEditor();
        if (te instanceof WdpPreloadResourcesI) {
          while (elements != null && elements.hasMoreElements()) {
            WdpDmgrElementI element = (WdpDmgrElementI)elements.nextElement();        
            info.setElementIndex(element.getIndex());
            ((WdpPreloadResourcesI)te).preloadResources(info);
          }
        }
      }
    }
  }
  
  /**
   * Clearing both caches before calling getWdpColumns forces a fresh flatten and regrouping.
   */
  @Override
  protected void preSetup() {
    mFlatColumns = null;
    mColumnGroupsByDepth.clear();
    getWdpColumns();
  }
  
  @Override
  public void setupFromXml(XMLNode node) {
    super.setupFromXml(node);
    if (T.race("WDPTABLE")) {
      T.race("WDPTABLE", "Table.setupFromXml(): setup xml for table: " + getFullId());
    }
    String overrideVersion = null;
    String eyeCatcher = null;
    // Reset each time so an override from an earlier setup does not survive a change of id or
    // property.
    mOverrideFeatureVersion = -1;
    String id = getWdpId();
    if (id != null) {
      Matcher matcher = mEyeCatcherPattern.matcher(id);
      if (matcher.matches()) {
        eyeCatcher = matcher.group(0);
        overrideVersion = matcher.group(1);
        if (T.race("WDPTABLE")) {
          T.race("WDPTABLE", "Table.setupFromXml(): override table feature version eye catcher: " + eyeCatcher + ", overrideVersion:" + overrideVersion);
        }
      }
    }

    // setting via system property has higher priority
    String externalOverride = System.getProperty("com.sap.platin.wdp.table.overrideFeatureVersion");
    if (externalOverride != null) {
      overrideVersion = externalOverride;
      if (T.race("WDPTABLE")) {
        T.race("WDPTABLE", "Table.setupFromXml(): external table feature version override: " + overrideVersion);
      }
    }
    if (overrideVersion != null) {
      // A value that is not a valid integer leaves the override at -1 and is reported only when
      // WDPTABLE tracing is on.
      try {
        mOverrideFeatureVersion = Integer.valueOf(overrideVersion);
        if (T.race("WDPTABLE"))
          T.race("WDPTABLE", "Table.setupFromXml(): override table feature version: " + mOverrideFeatureVersion);
      }
      catch (NumberFormatException e) {
        String text = (externalOverride != null) ?
           "Number Format Exception: illegal value for system property com.sap.platin.wdp.table.overrideFeatureVersion: " + overrideVersion :
           "Number Format Exception: illegal number in eyeCatcher: \"" + eyeCatcher + "\" (" + overrideVersion + ")";
        if (T.race("WDPTABLE")) {
          T.raceError("Table.setupFromXml(): " + text, e);
        }
      }
    }
  }

  /**
   * Rebuilds the column caches, then reruns component setup with a null argument.
   */
  public void invalidateTableStructure() {
    preSetup();
    setupComponent(null);
  }

  @Override
  protected void setupComponentImpl(Object c) {
    super.setupComponentImpl(c);
    // Only a TableViewI delegate receives setup; other component types get only the superclass
    // setup.
    if (c instanceof TableViewI) {
      TableViewI table = (TableViewI)c;
      //
      // Application phase. Apply the entity values to the delegate object.
      // Set the data source and selection mode.
      WdpDmgrNodeI dataSource = (WdpDmgrNodeI)getWdpDataSource();
      if (dataSource != null) {
        preloadResources();
      }
      table.setDataSource(getKeyWdpDataSource()); 
      TableSelectionMode selMode = getWdpSelectionMode();
      // A missing selection mode means NONE, and AUTO is replaced by the mode derived from the
      // context node's cardinality.
      if (selMode == null)        selMode = TableSelectionMode.NONE;
      if (getWdpSelectionMode() == TableSelectionMode.AUTO) { 
        selMode = getContextSelectionMode();
      }
      // The adapter is set before the selection mode, so the delegate can already reach this table
      // when the mode is applied.
      table.setTableAdapter(this);
      table.setSelectionMode(selMode);
      //
      // Additional properties.
      table.setDesign(getWdpDesign());
      table.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
      if (T.race("WDPTABLESUMMARY")) {
        T.race("WDPTABLESUMMARY", "======================================================================");
        T.race("WDPTABLESUMMARY", "Table          : " + getFullId() + " @" + Integer.toHexString(System.identityHashCode(this)));
        T.race("WDPTABLESUMMARY", "Table delegate : " + Integer.toHexString(System.identityHashCode(table)));
        T.race("WDPTABLESUMMARY", "Data source    : " + getKeyWdpDataSource());
        T.race("WDPTABLESUMMARY", "Selection mode : " + selMode + "(" + getWdpSelectionMode() + ")");
        T.race("WDPTABLESUMMARY", "Design         : " + getWdpDesign());
        T.race("WDPTABLESUMMARY", "Column count   : " + getWdpColumns().length);
        T.race("WDPTABLESUMMARY", "ReadOnly       : " + isWdpReadOnly());
        T.race("WDPTABLESUMMARY", "WdpWidth       : " + getWdpWidth());
      }
      // Setup Tree
      //
      table.setupTableTree();
      //
      // Additional properties.
      table.setWdpAccessibleName(getWdpAccessibilityDescription());
      table.setAccessKeyEnabled(isWdpActivateAccessKey());
      table.setHotKeyCatchingEnabled(isWdpHandleHotkeys());
      //
      // Setup table columns
      TableColumn[] columns = getWdpColumns();
      // Each column runs its own setup after the tree setup and before setupDone.
      for (int i = 0; i < columns.length; i++) {
    	columns[i].setupComponent(null);
      }
      //
      // Table view locking. Remember the first row that the table had
      // when the lock was set.
      if (isLocked()) {
        mOriginalFirstVisibleRow = getWdpFirstVisibleRow();
        if (T.race("WDPTABLE")) {
          T.race("WDPTABLE", "Table.setupComponentImpl(): mOriginalFirstVisibleRow: " + mOriginalFirstVisibleRow);
        }
      }
      //
      // Tell the view that the setup is done.
      table.setupDone();
      if (T.race("WDPTABLESUMMARY")) {
        T.race("WDPTABLESUMMARY", "======================================================================");
      }
    }
  }

  @Override
  protected void setupFromEditorImpl(Object c) {
    super.setupFromEditorImpl(c);
    BasicComponentI[] columns = getComponents("set:columns");
    for (int i = 0; i < columns.length; i++) {
      if (columns[i] instanceof TableColumn) {
        TableColumn col = (TableColumn) columns[i];
        col.setupFromEditor(null);
      }
    }
  }
  
  //==============================
  //
  // Methods for the Table Delegate
  //
  public int getOriginalFirstVisibleRow() {
    return mOriginalFirstVisibleRow;
  }

  /**
   * Returns 1 only when the node's minimum selection is "1"; null, "0" or any other text such as
   * "n" gives 0, as does a missing data source.
   */
  public int getSelectionMinimum() {
    int retVal = 0;
    WdpDmgrNodeI dataSource = getDataSource();
    if (dataSource != null) {
      String minSelect = dataSource.getMinSelect();
      if (minSelect == null) {
        retVal = 0;
      } else if (minSelect.equals("0")) {
        retVal = 0;
      } else if (minSelect.equals("1")) {
        retVal = 1;
      }
    }
    return retVal;
  }

  /**
   * Maps the node's maximum selection: "0" to NONE, "1" to SINGLE, "n" to MULTI; a null maximum
   * counts as "1", and any other value or a missing data source leaves SINGLE.
   */
  public TableSelectionMode getContextSelectionMode() {
    TableSelectionMode retVal = TableSelectionMode.SINGLE;
    WdpDmgrNodeI dataSource = getDataSource();
    if (dataSource != null) {
      String minSelect =  dataSource.getMinSelect();
      String maxSelect =  dataSource.getMaxSelect();
      if (minSelect == null) minSelect = "0";
      if (maxSelect == null) maxSelect = "1";

      if (maxSelect.equals("0")) {
        retVal = TableSelectionMode.NONE;
      } else if (maxSelect.equals("1")) {
        retVal = TableSelectionMode.SINGLE;
      } else if (maxSelect.equals("n")) {
        retVal = TableSelectionMode.MULTI;
      }
    }
    return retVal;
  }
  
  /**
   * Resolves the data source binding key through the data manager; null when there is no data
   * manager or no match.
   */
  public WdpDmgrNodeI getDataSource() {
    WdpDataManagerI dmgr = getDataManager();
    WdpDmgrNodeI ds = null;
    if (dmgr != null) {
      ds = (WdpDmgrNodeI)dmgr.find(getKeyWdpDataSource());
    }
    return ds;
  }

  /**
   * Parses the node's lead selection text as an int; -1 when the node is not found.
   */
  public int getLeadSelection() {
    int retVal = -1;
    WdpDataManagerI datamgr = mViewRoot.getSessionRoot().getDataManager();
    WdpDmgrNodeI node = (WdpDmgrNodeI) datamgr.find(getKeyWdpDataSource());
    if (node != null) {
      retVal = Integer.parseInt(node.getLeadSelection());
    }
    return retVal;
  }
  
  //====================================
  //
  // Event handling
  //
  @Override
  protected void processWdpStateChange(WdpStateChangedEvent ev) {
    // Events are handled only when queued or when the table is not locked; otherwise the event is
    // dropped, superclass processing included.
    if (ev.isQueued() || !isLocked()) {
      super.processWdpStateChange(ev);
      switch (ev.getTrigger()) {
      case TableViewI.LEADSELECTION_CHANGED: {
        // lead selection change
        int newRow  = ((Integer)ev.getParameters()[0]).intValue();
        if (newRow < 0 && getSelectionMinimum() > 0) {
          return;
        }
        //
        // Tell the data manager about the selected index and fire events.
        WdpDataManagerI datamgr = mViewRoot.getSessionRoot().getDataManager();
        WdpDmgrNodeI node = (WdpDmgrNodeI) datamgr.find(this.getKeyWdpDataSource());
        if (node != null) {          
          datamgr.setLeadSelectionIndex(getKeyWdpDataSource(), this, newRow, false);
        }
        break;
      }
      case TableViewI.FILTER_CHANGED: {
        // filter
        WdpActionEvent e = new FilterEvent();
        fireEvent(e);
        break;
      }
      case TableViewI.SCROLLVALUES_CHANGED: {
        // scroll
        int first = ((Integer)ev.getParameters()[0]).intValue();
        int origFirst = ((Integer)ev.getParameters()[1]).intValue();
        if (first != origFirst) {
          WdpActionEvent e = new ScrollEvent(first, origFirst);
          fireEvent(e);
          requestPages(first);
        }
        break;
      }
      case TableViewI.LEADSELECTION_ACTION: {
        // row selection
        int newRow = ((Integer)ev.getParameters()[0]).intValue();
        int oldRow = ((Integer)ev.getParameters()[1]).intValue();
        if (newRow < 0 && getSelectionMinimum() > 0) {
          return;
        }
        if (newRow != oldRow) {
          WdpDataManagerI datamgr = mViewRoot.getSessionRoot().getDataManager();
          WdpDmgrNodeI node = (WdpDmgrNodeI) datamgr.find(getKeyWdpDataSource());
          if (node != null) {
            setLeadSelectionIndex(getKeyWdpDataSource(), newRow);
            fireOnLeadSelect(newRow, oldRow);
          }
        }
        break;
      }
      default:
        break;
      }
    }
  }
  
  /**
   * Sets the index only when it differs from the current one; a missing node is logged as an error
   * and nothing changes.
   */
  public void setLeadSelectionIndex(BindingKey nodeKey, int leadSelection) {
    WdpDataManagerI datamgr = mViewRoot.getSessionRoot().getDataManager();
    WdpDataManager.Node node = (WdpDataManager.Node)datamgr.find(nodeKey, null, false, true);
    if (node != null) {
      if (node.getLeadSelectionIndex() != leadSelection) {
        node.setLeadSelectionIndex(leadSelection);
      }
    } else {
      T.raceError("Table.setLeadSelectionIndex() can't find node " + nodeKey);
    }
  }

  /**
   * Asks the node's page for a block of rows around the new first row when the visible rows are
   * not loaded yet.
   */
  private void requestPages(int first) {
    WdpDmgrNodeI ds = (WdpDmgrNodeI)getWdpDataSource();
    if (ds != null) {
      WdpPage page = ds.getPage();
      if (page != null) {
        int min = 0;
        int max = 0;
        // To preload entries over the visible range, request 3 pages by default. 
        int vRowCount = Math.max(0, getWdpVisibleRowCount());
        int lastElementIndex = Math.max(0, (ds.numOfElements() - 1)); 
        min = Math.max(0, first - vRowCount);
        // Example: first 50, 10 visible rows, 200 elements gives min 40 and max min(199, 69) = 69,
        // so rows from one page before to one page after are requested.
        max = Math.min(lastElementIndex, Math.max(0, min + 3*vRowCount - 1));
        // Request the row block if the visible rows are not available yet
        if (!page.hasPageObjects(first, first + getWdpVisibleRowCount())) {
          if (T.race("PAGE"))
            T.race("PAGE", "Table.requestPages(" + first + "): request row block from " + min + " to " + max);
          page.requestPageObjects(this, min, max);
        }
      }
    }
  }
  
  @Override
public void guiEventOccurred(GuiEventI event) {
    // Since getWdpVersion returns the override when it is non-negative, this branch runs only when
    // the override is exactly 0.
    if ((getWdpVersion() == 0) && (mOverrideFeatureVersion >= 0) && (event instanceof WdpActionEvent)) {
        // take the lead selection from the node element parameter of the event
        WdpActionEvent aev = (WdpActionEvent)event;
        String nodeElementId = aev.getParameterValue("nodeElement");
        if (nodeElementId != null && nodeElementId.length() > 0) {
        	ElementKey nodeElement = ElementKey.valueOf(nodeElementId);
            // The row index is the last index in the element key, e.g. the entry at depth minus
            // one for a nested key.
            int index = nodeElement.getIndexAt(nodeElement.getDepth() - 1);
            
          	BindingKey dataSourceKey = getKeyWdpDataSource();
        	
        	// set new lead selection index
        	WdpDataManagerI datamgr = mViewRoot.getSessionRoot().getDataManager();
        	WdpDmgrNodeI node = (WdpDmgrNodeI) datamgr.find(dataSourceKey);
        	// The data manager is called only when the index actually changes, and the event still
        	// goes on to the superclass afterwards.
        	if (node != null && node.getLeadSelectionIndex() != index) {
        		datamgr.setLeadSelectionIndex(dataSourceKey, this, index, false);
        	}
        }
    }
    super.guiEventOccurred(event);
  }

/**
 * Rows below zero become empty element keys; the "nodeElement" parameter is replaced with the new
 * row's key before the event is fired.
 */
private void fireOnLeadSelect(int newRow, int oldRow) {
    BindingKey dataSource = getKeyWdpDataSource();
    String newElement = newRow < 0 ? "" : dataSource.dumpElementKey(newRow);
    String oldElement = oldRow < 0 ? "" : dataSource.dumpElementKey(oldRow);
    WdpActionEvent ev = new LeadSelectEvent("", newElement, oldElement, newRow);
    ev.removeParameter("nodeElement");
    ev.addParameter("nodeElement", newElement);
    fireEvent(ev);
  }

	@Override
	public void saveDelegateState() {
		// If the table has a value it is being shown and we save behind
		// its current state in the session object.
		WdpSessionRootI ses = mViewRoot.getSessionRoot();
		Object table = getAWTComponent();
		if (table != null) {
			// The delegate's focus state is stored per view id and element id under "focusState",
			// where restoreDelegateState reads it.
			Object state = ((TableViewI) table).getFocusState();
			ses.setDelegateState(getViewId(), getUIElementId(), "focusState",
					state);
		}
	}
	
	@Override
	public boolean restoreDelegateState() {
		// If the session object has a focus state we restore it ot the
		// view object.
		WdpSessionRootI ses = mViewRoot.getSessionRoot();
		Object state = ses.getDelegateState(getViewId(), getUIElementId(),
				"focusState");
		if (T.race("FOCUSEVENTS_1"))
			T.race("FOCUSEVENTS_1", "Table.restoreDelegateState(): state: "
					+ state);
		// False tells the caller that nothing was stored and no focus state was applied.
		if (state == null) {
			return false;
		}
		((TableViewI) getAWTComponent()).restoreFocusState(state);
		return true;
	}

	@Override
	protected void resetDelegate() {
	    // If the session has a table state we skip the reset of the table.
	    WdpSessionRootI ses = mViewRoot.getSessionRoot();
	    // The reset is skipped whenever the session reports delegate state for this element, using
	    // a null state name in the lookup.
	    if (!ses.hasDelegateState(getViewId(), getUIElementId(), null)) {
	      super.resetDelegate();
	    }
	}
	
  //====================================
  //
  // Queuable event classes.
  //
  public class QueuableScrollEvent extends TableBase.ScrollEvent implements WdpQueuableActionEventI {
    /**
     * Same data as the base scroll event; the extra interface marks it as queuable.
     */
    public QueuableScrollEvent(int newFirstVisibleRow, int oldFirstVisibleRow) {
      super(newFirstVisibleRow, oldFirstVisibleRow);
    }
  }

  /**
   * Prints each depth's groups and then every flat column's fixed position to standard error;
   * mFlatColumns must already be built by getWdpColumns.
   */
  public void dumpColumnGroups() {
    int depth = 0;
    Iterator<List<TableColumnGroup>> i = mColumnGroupsByDepth.iterator();
    while (i.hasNext()) {
      List<TableColumnGroup> columnGroups = i.next();
      System.err.print("Depth " + depth++ + ": ");
      Iterator<TableColumnGroup> j = columnGroups.iterator();
      while (j.hasNext()) {
        TableColumnGroup group = j.next();
        group.dumpColSpan();
      }
      System.err.println();
    }
    for (int col = 0; col < mFlatColumns.length; col++) {
      System.err.println("Column: " + mFlatColumns[col].getFixedPosition());
    }
  }
  
  // =======================================
	//
	// PUBLIC API
	//
	public List<TableColumnGroup> getColumnGroupsByDepth(int depth) {
		// Throws if the depth has no entry, so callers should stay below the size of the full
		// by-depth list.
		return mColumnGroupsByDepth.get(depth);
	}

	/**
	 * Returns the internal list itself, so changes by a caller alter the table's grouping until
	 * the next preSetup.
	 */
	public List<List<TableColumnGroup>> getColumnGroupsByDepth() {
		return mColumnGroupsByDepth;
	}
}
