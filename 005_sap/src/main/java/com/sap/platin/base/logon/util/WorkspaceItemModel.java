package com.sap.platin.base.logon.util;

import com.sap.platin.base.awt.swing.treetable.FilterListModel;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel.WSFilterHideNodes;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel.WSFilterItems;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel.WSFilterText;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel.WSSortElement;
import com.sap.platin.base.util.Language;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultTreeModel;

/**
 * Provide a table model that will expose all items below the current root
 */
public class WorkspaceItemModel<E> extends FilterListModel<E> implements TableModel, WorkspaceMutableModelI {
  //
  // Members
  //
  protected Vector<Object> columnIdentifiers; // Identifier for the columns
  private Landscape mLand;
  // Filter
  private WSSortElement<Object> mComparator;
  private WSFilterHideNodes mFilterHideNodes;
  private WSFilterText mFilterText;
  private Vector<TableModelListener> mListenerTable;
  static String[] mColumnNames = null;

  /**
   * Constructor, create workspace item model
   * @param land
   * @param treeModel
   */
  public WorkspaceItemModel(Landscape land, DefaultTreeModel treeModel) {
    super(treeModel);
    mLand = land;
    mListenerTable = new Vector<TableModelListener>();
    columnIdentifiers = new Vector<Object>();
    // The item filter goes in at index 0 first; setShowHidden then inserts the hide filter ahead
    // of it, so the text filter lands at index 1 behind both.
    getFilter().add(0, new WSFilterItems());
    // Hidden nodes start filtered out, so isShowHidden reports false until setShowHidden(true) is
    // called.
    setShowHidden(false);
    mFilterText = new WSFilterText(mLand, getBaseModel());
    getFilter().add(1, mFilterText);
    setSort(true);
  }

  /**
   * Free all allocated memory, needed to avoid memory leaks
   */
  public void cleanUp() {
    mLand = null;
    // Filters are dropped here, but the cached comparator and the hide and text filters stay
    // referenced by their fields.
    getFilter().removeAllElements();
    mListenerTable.clear();
  }

  /**
   * Set the element which represent the parent of the content to be dispalyed
   * 
   * @param parent -
   *          The new parentitem
   */
  @Override
  public void setParent(Object parent) {
    super.setParent(parent);
  }

  /**
   * Check if the new parent is the same as the old one. If not set it as
   * the new parent
   * 
   * @param parent
   *          The element to set as parent
   */
  public void updateParent(Object parent) {
    if (parent != getParent())
      setParent(parent);
  }

  public void setSort(boolean sort) {
    Comparator<Object> comp = null;
    if (sort) {
      // The comparator is built once and reused, so toggling sort off and on keeps the same
      // instance; it binds the landscape present at first creation.
      if (mComparator == null)
        mComparator = new WSSortElement<Object>(mLand);
      comp = mComparator;
    }
    setComparator(comp);
  }

  //
  // Hidden browse filters
  //
  /**
   * Set if we should display all nodes or just the visible ones
   * 
   * @param showHidden -
   *          true if we should show hidden nodes, false if not
   */
  public void setShowHidden(boolean showHidden) {
    if (!showHidden) {
      if (mFilterHideNodes == null)
        mFilterHideNodes = new WSFilterHideNodes();
      // The contains check keeps the hide filter from being added twice when hidden nodes are
      // hidden repeatedly.
      if (!getFilter().contains(mFilterHideNodes))
        getFilter().add(0, mFilterHideNodes);
    } else {
      if (mFilterHideNodes != null)
        getFilter().remove(mFilterHideNodes);
    }
  }

  /**
   * True if hidden nodes should be shown
   */
  public boolean isShowHidden() {
    // Returns false before any hide filter exists, which matches the constructor's default of
    // hiding.
    return mFilterHideNodes != null && !getFilter().contains(mFilterHideNodes);
  }

  //
  // Filter Text
  //
  public void setFilterText(String text) {
    // Null or empty text removes the filter but keeps the object, so a later call reuses it with
    // its new text.
    if (text == null || text.length() == 0) {
      if (mFilterText != null)
        getFilter().remove(mFilterText);
    } else {
      if (mFilterText == null)
        mFilterText = new WSFilterText(mLand, getBaseModel());
      mFilterText.setFilterText(text);
      // Inserted at index 2; Filter.add clamps the index, so with fewer than two filters in the
      // list the text filter is appended.
      if (!getFilter().contains(mFilterText))
        getFilter().add(2, mFilterText);
    }
  }


  //
  // Interface TableModel
  //

  public int getRowCount() {
    return getSize();
  }
  
  public int getColumnCount() {
    return columnIdentifiers.size();
  }

  /**
   * Add a column to the table
   */
  public void addColumn(Object columnName) {
    columnIdentifiers.add(columnName);
    // Every column add or remove sends a header-row event, so listeners rebuild the whole table
    // structure.
    fireTableStructureChanged();
  }

  /**
   * Remove a column from the table
   */
  public void removeColumn(Object columnName) {
    // Removal goes by equals on the identifier, and only the first match is removed.
    columnIdentifiers.remove(columnName);
    fireTableStructureChanged();
  }

  public enum ColumnType {
    Tree(    0),
    Type(    1),
    Info(    2),
    ConnStr( 3),
    Desc(    4);
    
    private int mNum;
    
    ColumnType(int num) {
      // Every declared constant passes this range check, so mNum always equals the given number
      // and getType never sees -1 from them.
      if ((num >= 0) && (num <= 4))
        mNum = num;
      else
        mNum = -1;
    }
    
    public int getNum() { return mNum; }
    
    public static int getMaxNum() { return ColumnType.Desc.getNum(); }
    
    /**
     * Column count is the highest number plus one: Desc is 4, so this gives 5.
     */
    public static int getSize()   { return ColumnType.Desc.getNum() + 1; }
    
    public static ColumnType getType(int num) {
      ColumnType[] vals = ColumnType.values();
      for (ColumnType ct : vals)
        if (num == ct.mNum)
          return ct;
      
      // Returns null for any number without a matching constant, e.g. 5 or -1.
      return null;
    }
    
    public String getName() { return WorkspaceItemModel.getColumnName(this); }
  }

  /**
   * Get the name of a column - will be locallyzed names
   */
  public static String getColumnName(ColumnType columnType) {
    String name = "";
    // Names are looked up once and cached in a static array shared by all instances; later
    // language changes are not picked up.
    if (mColumnNames == null) {
      mColumnNames = new String[5];
      mColumnNames[ColumnType.Tree.ordinal()] = Language.getLanguageString("glf_SysName", "Name");
      mColumnNames[ColumnType.Type.ordinal()] = Language.getLanguageString("gcd2_ConType", "Type");
      mColumnNames[ColumnType.Info.ordinal()] = Language.getLanguageString("glf_TabServer", "Info");
      mColumnNames[ColumnType.ConnStr.ordinal()] = Language.getLanguageString("glf_ConStr", "Connection String");
      mColumnNames[ColumnType.Desc.ordinal()] = Language.getLanguageString("gcd2_jLabel1", "Description");
    }

    // The array is indexed by ordinal, which lines up with getNum only while constants stay
    // declared in numeric order.
    if (columnType != null)
      name = mColumnNames[columnType.ordinal()];
    
    return name;
  }

  /**
   * Get the localized name of a column
   */
  public String getColumnName(int columnIndex) {
    return getColumnName((ColumnType)columnIdentifiers.get(columnIndex));
  }


  /**
   * Get the class type of a column
   */
  public static Class<?> getColumnClass(ColumnType colType) {
    Class<?> clazz = Object.class;
    // colType must not be null; a switch on a null enum throws NullPointerException.
    switch (colType) {
      case Tree:
      case Type:
      case ConnStr:
      case Desc:
        clazz = String.class;
        break;
      case Info:
        clazz = Icon.class;
        break;
    }
    
    return clazz;
  }

  /**
   * Get the class type of a column
   */
  public Class<?> getColumnClass(int columnIndex) {
    // Column identifiers must be ColumnType values, otherwise this cast throws ClassCastException.
    ColumnType colType = (ColumnType)columnIdentifiers.get(columnIndex);
    Class<?> clazz = getColumnClass(colType);
    
    return clazz;
  }

  /**
   * True if the cell is editable
   */
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  //
  // Handling of data
  //
  
  public static Object getValue(Landscape land, LandscapeItem lsItem, ColumnType colType) {
    Object val = lsItem;
    String str;
    switch (colType) {
      case Tree:
        val = lsItem.getName(land);
        break;
        
      case Type:
        val = lsItem.getServiceType(land).toString();
        break;
        
      case ConnStr:
        val = "";
          // The "conn=" prefix is stripped from the document text, so "conn=abc" shows as "abc".
          if (BasicConnectionDocument.isServiceSupported(land, lsItem)) {
              BasicConnectionDocument conDoc = BasicConnectionDocument.createConnectionDocument(land, lsItem);
              if (conDoc != null) {
                str = conDoc.toString();
                if (str.startsWith("conn=")) str = str.substring("conn=".length());
                val = str;
              }
          } else { 
            // Unsupported services fall back to the landscape connection data, and null becomes an
            // empty string so the cell is never null.
            val = LandscapeUtil.conData(land, lsItem, true);
            if (val == null) 
              val = "";
          }
        break;
        
      case Desc:
        val = lsItem.getDescription(land);
        if (val == null) {
          // Fall back to the message server description
          if (lsItem.getTargetServiceType(land) == LandscapeService.ServiceType.SAPGUI) {
            // When an SAPGUI item has no description of its own, the description of the message
            // server named by its "msid" property is used; it stays null if none is found.
            String msId = lsItem.getProperty(land, "msid");
            LandscapeMessageServer ms = land.getMS().get(msId);
            if (ms != null)
              val = ms.getDescription();
          }
        }
        break;
        
      case Info:
      {
        MultiIcon micon = new MultiIcon();
        if (lsItem.getServiceType(land) == LandscapeService.ServiceType.Link)
          micon.add(getLinkIcon());
        if (lsItem.getMemo(land) != null)
          micon.add(getMemoIcon());
        // Items that a merged landscape reports as not editable get the locked icon.
        if (land instanceof MergeLandscape)
          if (!((MergeLandscape)land).isEditable(lsItem))
            micon.add(getLockedIcon());
        val = micon;
      }
        break;
        
    }
    
    return val;
  }
  
  /**
   * Return the value to be displayed, the item itself for a negative column index
   *  
   * @param rowIndex
   * @param columnIndex
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object val = getElementAt(rowIndex);
    LandscapeItem lsItem = (LandscapeItem)val;
    // A negative column index returns the raw LandscapeItem instead of a cell value.
    if (columnIndex < 0) {
      // Return the item - default case ...
      val = lsItem;
      
    } else {
      ColumnType colType = (ColumnType)columnIdentifiers.get(columnIndex);
      val = getValue(mLand, lsItem, colType);
    }
    
    return val;
  }
  
  /**
   * No editable cells so far
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    // Do nothing
  }

  
  public void fireStructureChanged(int sizeOld) {
    // The list event goes out first, then the table listeners get a header-row event.
    super.fireStructureChanged(sizeOld);
    fireTableStructureChanged();
  }
    
  public void fireTableStructureChanged() {
    fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
  }

  public void fireContentChanged(Object item) {
    int row = -1;
    for (int i=0; i < getSize(); i++) {
      Object val = getElementAt(i);
      // Elements are compared with equals, and the first matching row is the only one refreshed.
      if (val.equals(item)) {
        row = i;
        break;
      }
    }
    if (row >= 0)
      fireContentChanged(row, row);
  }
  
  public void fireTableChanged(TableModelEvent e) {
    for(TableModelListener listener : mListenerTable)
      listener.tableChanged(e);
  }
  
  //
  // Handle Listeners
  //
  
  public void addTableModelListener(TableModelListener l) {
    // Each listener is registered at most once, so it gets one call per event.
    if (!mListenerTable.contains(l))
      mListenerTable.add(l);
  }

  public void removeTableModelListener(TableModelListener l) {
    if (mListenerTable.contains(l))
      mListenerTable.remove(l);
  }

 
  //
  // ICONS
  //
  
  private static Icon kLockedIcon = null;
  private static Icon kMemoIcon = null;
  private static Icon kLinkIcon = null;

  protected static Icon getLockedIcon() {
    return kLockedIcon;
  }
  
  public static void setLockedIcon(Icon lockedIcon) {
    kLockedIcon = lockedIcon;
  }

  protected static Icon getMemoIcon() {
    return kMemoIcon;
  }
  
  public static void setMemoIcon(Icon icon) {
    kMemoIcon = icon;
  }
  
  protected static Icon getLinkIcon() {
    return kLinkIcon;
  }
  
  public static void setLinkIcon(Icon icon) {
    kLinkIcon = icon;
  }
}
