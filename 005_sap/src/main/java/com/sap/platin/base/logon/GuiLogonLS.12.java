package com.sap.platin.base.logon;
import com.sap.platin.base.awt.swing.BasicJTable;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.LandTransferHandler;
import com.sap.platin.base.logon.util.MultiIcon;
import com.sap.platin.base.logon.util.SLDropLocationI;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.logon.util.WorkspaceItemModel;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.util.Language;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Comparator;
import java.util.Map;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.Position;
import javax.swing.tree.DefaultTreeCellRenderer;

public class GuiLogonLS implements GuiLogonI
{
  // components
  private Handler                          mHandler;
  private SelectionManager                 mSelectionManager;
  private MergeLandscape                   mLand;    
  private static Font                      mBoldFont;
  private static Font                      mBoldItallicFont;  
  private static Font                      mItalicFont;
  // icons
  private static Icon kLinkIcon;
  private static Icon kLockedIcon;  
  private static Icon kSNCIcon;
  private static Icon kSNCnoSSOIcon;
  private static Icon kSNCAppIcon;
  private static Icon kSNCAppnoSSOIcon;
  private static Icon kFolderIcon;
  private static Icon kMemoIcon;

  /**
   * Table for the landscape/system list.
   */
  public class SytemListTable extends BasicJTable implements SLDropLocationI,
                                                            KeyListener
  {
    /* Current drop location in view coordinates.
    */
    private Point mPoint;

    /**
     * mHandler and mSelectionManager of the enclosing instance must already be set, because the
     * constructor registers both.
     */
    public SytemListTable(TableModel dm, TableColumnModel cm)
    {
      // Create table with the given models.
      super(dm, cm, true);
      // Attach renderer.
      setDefaultRenderer(LandscapeItem.class, new SystemListCellRenderer());
      setDefaultRenderer(Icon.class, new IconRenderer());
      setRowSorter(this);
      setTableHeader(new SLTableHeader(cm));
      setCellSelectionEnabled(false);
      setRowSelectionAllowed(true);

      // Attach input map for navigation.
      mHandler.initComponentsInputMap(this);
      // Add mouse listener.
      setFillsViewportHeight(true);
      addMouseListener(mHandler);
      // Add key listener for incremental search.
      addKeyListener(this);
      // set Font (to calculate row metrics);
      setChildrenFont(getFont());
      // Add transfer handler for drag & drop.
      LandTransferHandler slt = new LandTransferHandler(GuiLogonLS.this, this);
      setDragEnabled(true);
      setTransferHandler(slt);
      // Add selection listener.
      getSelectionModel().addListSelectionListener(mSelectionManager);
    }

    /**
     * Undoes the listener and transfer-handler registration from the constructor and stores the
     * column layout when the model supports it.
     */
    public void cleanUp()
    {
      getSelectionModel().removeListSelectionListener(mSelectionManager);
      // Save column layout.
      TableColumnModel model = getColumnModel();
      if (model instanceof SLTableColumnModel)
      {
          ((SLTableColumnModel)model).putPrefColumnState();
      }
      // Remove transfer handler.
      setTransferHandler(null);
    }
    
    /* set font to get correct metrics for row height
     */
    public void setChildrenFont(Font font)
    {
      getTableHeader().setFont(font);
      TableCellRenderer renderer = getDefaultRenderer(LandscapeItem.class);
      if (renderer != null)
      {
        Component comp =
          renderer.getTableCellRendererComponent(this, "XX", false, false, 0, 0);
        comp.setFont(font);
        int rh = getRowHeight();
        // The row height is the preferred height of a rendered sample cell plus 2, e.g. a 16-pixel
        // label gives 18-pixel rows. It is only set when it changes.
        int defaulHeight = comp.getPreferredSize().height + 2;
        if (rh != defaulHeight)
        {
          setRowHeight(defaulHeight);
        }
      }
    }

    public void updateUI()
    {
      super.updateUI();
      // A look-and-feel change can change the font, so the row height is recomputed here.
      setChildrenFont(getFont());
    }

    /**
     * @see com.sap.platin.base.logon.util.SLDropLocationI#getDropPoint
     */
    public Point getDropPoint()
    {
      return mPoint;
    }

    /**
     * @see javax.swing.JTable#getValueAt
     */
    public Object getValueAt(int row, int column)
    {
      return super.getValueAt(row, column);
    }

    /**
     * Returns the element in the row at the given point, or null.
     *
     * @see com.sap.platin.base.logon.util.SLDropLocationI#getElementAtPoint
     */
    public LandscapeWorkspaceTreeNode getElementAtPoint(Point point)
    {
      int row = (point == null) ? -1 : rowAtPoint(point);
      if (row >= 0)
      {
        // JTable passes a negative column through unchanged to the model, and only the row is
        // converted to model order. The cast relies on the model returning the row's node for
        // column -1.
        return (LandscapeWorkspaceTreeNode) getValueAt(row, -1);
      }

      return null;
    }

    /**
     * @see com.sap.platin.base.logon.util.SLDropLocationI#setDropPoint
     */
    public void setDropPoint(Point point)
    {
      mPoint = point;
    }

    /**
     * Set row sorter for given table.
     */
    private void setRowSorter(JTable table)
    {
      // comparator for icons
      Comparator<Icon> iconComparator = new Comparator<Icon>() {
        // Rows sort only by whether an icon is present: rows without an icon go after rows with
        // one, and any two icons compare equal.
        public int compare(Icon o1, Icon o2)
        {
          if (o1 == null && o2 != null)
            return 1;
          else if (o2 == null && o1 != null)
            return -1;
          else
            return 0;
        }
      };
      // String comparator
      Comparator<String> stringComparator = new Comparator<String>() {
        public int compare(String o1, String o2)
        {
          // TableRowSorter sorts null values itself and never passes them to the comparator.
          return (o1.compareToIgnoreCase(o2));
        }
      };
      // LandscapeItem comparator
      Comparator<LandscapeItem> sleComparator = new Comparator<LandscapeItem>() {
        public int compare(LandscapeItem o1, LandscapeItem o2)
        {
          // Sorting relies on getName returning non-null for every item.
          return (o1.getName(mLand).compareToIgnoreCase(o2.getName(mLand)));
        }
      };
      TableModel model = table.getModel();
      // default row sorter
      TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>();
      sorter.setModel(model);
      // set comparator to all column
      for (int i = 0; i < model.getColumnCount(); i++) 
      {
        // Columns of any other class keep the sorter's default comparison.
        Class<?>clazz = model.getColumnClass(i);
        if (clazz.equals(String.class)) {
            sorter.setComparator(i, stringComparator);
        }
        else if (clazz.equals(LandscapeItem.class)) {
            sorter.setComparator(i, sleComparator);
        }
        else if (clazz.equals(Icon.class)) {
            sorter.setComparator(i, iconComparator);
        }
      }
      table.setRowSorter(sorter);
    }

    ///////////////////////////////////////////////////////////////
    ////////////////// KEY LISTENER (INCREMENTAL SEACH)
    ///////////////////////////////////////////////////////////////
    
    private String prefix = "";
    private String typedString = "";
    private long lastTime = 0L;
    private long timeFactor = 1000L;
    
    /**
     * {@inheritDoc}
     * implements incremental search
     */    
    public void keyTyped(KeyEvent e)
    {
      JTable src = (JTable)e.getSource();
      // ignore if no row in table, alt, menu shortcut or navigation key are pressed
      if (src.getRowCount() == 0 || e.isAltDown() ||
          isMenuShortcutKeyDown(e) || isNavigationKey(e))
      {
        // nothing to do
        return;
      }

      boolean startingFromSelection = true;

      char c = e.getKeyChar();
      long time = e.getWhen();
      ListSelectionModel selModel = getSelectionModel();
      // A lead index at or beyond the row count, e.g. after rows were removed, counts as no
      // selection.
      int startIndex = adjustIndex(selModel.getLeadSelectionIndex(), src);
      // check timeFactor
      if (time - lastTime < timeFactor)
      {
        typedString += c; // append char
        // Repeating the same single character within the time window keeps the one-letter prefix
        // and moves on to the next row. Typing "a","a" jumps to the next entry starting with A,
        // while "a","b" searches for "AB".
        if (prefix.length() == 1 && c == prefix.charAt(0))
        {
          // C-g follows c-g: search again from next row
          startIndex++;
        }
        else
        {
          // A longer prefix is searched from the current row, so the current row itself may still
          // match.
          prefix = typedString;
          // E.g.: C-a: should go to result C-a, irrespectively, whether there is an other
          // search result starting from the old searchString
        }
      }
      else
      {
        // First c-g with this prefix: Search from NEXT row
        startIndex++;
        typedString = "" + c;
        prefix = typedString;
      }
      lastTime = time;

      // getNextMatch throws for a start outside 0..rowCount-1, so an out-of-range start is moved
      // to the top. Since that already covers every row, no second pass is made.
      if (startIndex < 0 || startIndex >= src.getRowCount())
      {
        startingFromSelection = false;
        startIndex = 0;
      }
      int index = getNextMatch(prefix, startIndex, Position.Bias.Forward);
      if (index >= 0)
      {
        // A match replaces the whole selection with that single row and scrolls it into view.
        selModel.setSelectionInterval(index, index);
        ensureIndexIsVisible(index);
      } // we didn't find the prefix.  If starting from the selection, try to
      // start from the top
      else if (startingFromSelection)
      {
        index = getNextMatch(prefix, 0, Position.Bias.Forward);
        if (index >= 0)
        {
          selModel.setSelectionInterval(index, index);
          ensureIndexIsVisible(index);
        }
      }
    }

    /**
     *
     * Scroll element if necessary to correspond properly with incremental search.
     */
    private void ensureIndexIsVisible(int index)
    {
      Rectangle rect = getCellRect(index, WorkspaceItemModel.ColumnType.Tree.getNum(), true);
      scrollRectToVisible(rect);
    }

    /**
     * {@inheritDoc}
     */ 
    public void keyPressed(KeyEvent e)
    {
      if (isNavigationKey(e))
      {
        // navigation key pressed: reset search
        prefix = "";
        typedString = "";
        // Clearing lastTime makes the next typed character start a new search.
        lastTime = 0L;
      }
    }

    /**
     * {@inheritDoc}
     */ 
    public void keyReleased(KeyEvent e)
    {
    }
    
    /**
     * @return true, if the given keyEvent is a navigation key
     */
    private boolean isNavigationKey(KeyEvent event)
    {
      InputMap inputMap = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
      KeyStroke key = KeyStroke.getKeyStrokeForEvent(event);
      // Any keystroke bound in the table's input map counts as navigation, so it never feeds the
      // incremental search.
      if (inputMap != null && inputMap.get(key) != null)
      {
        return true;
      }
      return false;
    }
    
    /**
     * @return true, if {@link KeyEvent#getModifiers()} returns the menu Shortcut key mask
     * {@see java.awt.Toolkit#getMenuShortcutKeyMask()} 
     */
    private boolean isMenuShortcutKeyDown(InputEvent event)
    {
      // The menu shortcut mask is the platform's command modifier, e.g. Ctrl on most systems and
      // Command on macOS.
      return (event.getModifiers() &
               Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) != 0;
    }     
    
    /**
     * @param index
     * @param table
     * @return the given index, if index smaller than row count, else -1 is returned.
     */
    private int adjustIndex(int index, JTable table)
    {
        return index < table.getRowCount() ? index : -1;
    }
    
    /**
     * @param prefix
     * @param startIndex -
     *          row to start search
     * @param bias -
     *          search direction
     * @return search start at startIndex in search direction bias for a
     *         coulumn whose entry has the prefix string as prefix.
     */
    public int getNextMatch(String prefix, int startIndex, Position.Bias bias)
    {
      int max = getRowCount();
      if (prefix == null)
      {
        throw new IllegalArgumentException();
      }
      if (startIndex < 0 || startIndex >= max)
      {
        throw new IllegalArgumentException();
      }
      // Both the prefix and each value are upper-cased, so matching ignores case.
      prefix = prefix.toUpperCase(); // let search start case-insensitive
      // Search in backward direction?
      int increment = (bias == Position.Bias.Forward) ? 1 : -1;
      
      int index = startIndex;
      // getValueAt takes a view column, so the model's tree column is converted in case columns
      // were reordered.
      int viewCol = convertColumnIndexToView (WorkspaceItemModel.ColumnType.Tree.getNum()); 
      do
      {
        Object o = getValueAt(index, viewCol);
        if (o != null)
        {
          if (o instanceof String)
          {
            ((String)o).toUpperCase();
          }
          String string;
          if (o instanceof LandscapeItem) {
            string = ((LandscapeItem)o).getName(mLand).toUpperCase();
          } else {
            string = o.toString();
            if (string != null) {
                string = string.toUpperCase();
            }
          }
          if (string != null && string.startsWith(prefix))
          {
            return index;
          }
        }
        // Steps one row in the bias direction and wraps at both ends; adding max keeps the value
        // non-negative when stepping backward, e.g. max=5, index 0, increment -1 gives (0-1+5)%5 =
        // 4. The loop stops after one full cycle back at startIndex.
        index = (index + increment + max) % max;
      }
      while (index != startIndex);
      return -1;
    }
  }
  /*
   * Cell renderer class for icon columns of the landscape table.
   */
  class IconRenderer extends DefaultTableCellRenderer
  {
    public IconRenderer()
    {
        setHorizontalAlignment(JLabel.CENTER);
    }
    /**
     * Get renderer for table cell.
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent
     */
    public Component getTableCellRendererComponent(JTable   table,
                                                   Object   value,
                                                   boolean  isSelected,
                                                   boolean  hasFocus,
                                                   int      row,
                                                   int      column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The base renderer writes the value's text; it is cleared so that only the icon shows.
        setText("");
        if (value != null && value instanceof Icon) {
            setIcon((Icon)value);
        } else {
            setIcon(null);
        }

        return this;
    }
  }
  
  class SLTableHeader extends JTableHeader
  {
    public SLTableHeader(TableColumnModel columnModel)
    {
      super(columnModel);
      
      // Add handler as mouse listener.
      addMouseListener(mHandler);
    }

    public void updateUI()
    {
      super.updateUI();
      // The header can exist before it is attached to a table; only then does it follow the
      // table's font.
      if(getTable() != null)
      {
        Font font = getTable().getFont();
        setFont(font);
      }
    }
  }

  private static boolean kUseItalic = false;
  
  /**
   * The fonts are rebuilt from the current label font on every call. Each icon is loaded only
   * once, but it is handed to WorkspaceItemModel again on every call.
   */
  public static void initTileUIData() {
      /* initialize data for TileUI */
      JLabel lab = new JLabel("test"); 
      mBoldFont = lab.getFont().deriveFont(Font.BOLD);
      mItalicFont = lab.getFont().deriveFont(Font.ITALIC);
      mBoldItallicFont = mBoldFont.deriveFont(Font.ITALIC);
      
      if (kLinkIcon == null) {
        kLinkIcon = getIcon("linkArrow.png");
      }
      WorkspaceItemModel.setLinkIcon(kLinkIcon);

      
      if (kLockedIcon == null) {
        kLockedIcon = getIcon("Locked.png");
      }
      WorkspaceItemModel.setLockedIcon(kLockedIcon);
      
      if (kFolderIcon == null) {
          // The folder icon is taken from the look and feel active at the first call.
          kFolderIcon = new DefaultTreeCellRenderer().getClosedIcon();
      }
      if (kMemoIcon == null) {
          kMemoIcon = getIcon("GLF_Memo_2.png");
      }
      WorkspaceItemModel.setMemoIcon(kMemoIcon);
      if (kSNCIcon == null) {
          kSNCIcon = getIcon("GLF_sncConnection.png");
      }
      if (kSNCnoSSOIcon == null) {
          kSNCnoSSOIcon = getIcon("GLF_sncNoSSOConnection.png");
      }
      if (kSNCAppIcon == null) {
          kSNCAppIcon = getIcon("GLF_sncAppConnection.png");
      }
      if (kSNCAppnoSSOIcon == null) {
          kSNCAppnoSSOIcon = getIcon("GLF_sncAppNoSSOConnection.png");
      }
  }
  
  /**
   * Cell renderer class for the landscape table (LandscapeItem wrapper).
   */
  public class SystemListCellRenderer extends DefaultTableCellRenderer
  {
    /**
     * Get renderer for table cell.
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent
     */
    public Component getTableCellRendererComponent(JTable   table,
                                                   Object   value,
                                                   boolean  isSelected,
                                                   boolean  hasFocus,
                                                   int      row,
                                                   int      column)
    {
      boolean isLink = false;
      boolean hasDesc = false;
      String text = "";
      String toolTip = null;
      // The renderer component is shared by all cells, so the icon from the previous cell must be
      // cleared.
      setIcon(null);

      // Determine column.
      WorkspaceItemModel.ColumnType slType = WorkspaceItemModel.ColumnType.Tree;
      TableColumn tableColumn = table.getColumnModel().getColumn(column);
      // Columns without a ColumnType identifier are rendered like the tree column.
      if (tableColumn.getIdentifier() instanceof WorkspaceItemModel.ColumnType) {
          slType = (WorkspaceItemModel.ColumnType)tableColumn.getIdentifier();
      }
      if (value instanceof LandscapeItem)
      {
          LandscapeItem elem = (LandscapeItem)value;
          
          if (slType == WorkspaceItemModel.ColumnType.Tree) {
              // name
              text = elem.getName(mLand);
              // type 
              if (!elem.isLeaf()) {
                  setIcon(kFolderIcon);
              }
              elem = (LandscapeItem)elem;
              hasDesc = elem.getMemo(mLand) != null;
          } else if (slType == WorkspaceItemModel.ColumnType.Type) {
              text = getTypeText(elem);
          }
      }
      else
      {
          text = String.valueOf(value);
      }
      setToolTipText (toolTip);
      // Must run before the alignment, font, icon and border changes below, because the base
      // renderer resets font, colors and border for every cell.
      super.getTableCellRendererComponent(table,
                                          text,
                                          isSelected,
                                          hasFocus,
                                          row,
                                          column);
      // Determine alignment.
      if (slType == WorkspaceItemModel.ColumnType.Tree || 
          slType == WorkspaceItemModel.ColumnType.ConnStr)
      {
        setHorizontalAlignment(JTextField.LEADING);
      }
      else
      {
        setHorizontalAlignment(JTextField.CENTER);
      }
      // draw link icon
      if (isLink)
      {
          if (kUseItalic) {
              // set Font to italic
              setFont(mItalicFont);
          }
          setIcon(kLinkIcon);
          setHorizontalTextPosition(JTextField.TRAILING);
      } else if (hasDesc) {
          setIcon(kMemoIcon);
          setHorizontalTextPosition(JTextField.LEADING);
      }
      // Take in to account the table number of space in between the columns.
      Border border = getBorder();
      // Horizontal padding is half the column margin plus 4 pixels, e.g. margin 1 gives 4 and
      // margin 10 gives 9. Vertical padding is always 2.
      int d = table.getColumnModel().getColumnMargin() / 2 + 4;
      Border borderinner = BorderFactory.createEmptyBorder(2, d, 2, d);
      // The padding is nested inside the look-and-feel border (for example the focus border)
      // instead of replacing it.
      if (border != null) {
          setBorder(BorderFactory.createCompoundBorder(border, borderinner));
      } else {
          setBorder(borderinner);
      }
      // Return.
      return this;
    }

    public String getTypeText(LandscapeItem elem) {
        String text = "";
        if (elem != null) {
            LandscapeService.ServiceType type = elem.getServiceType(mLand);
            // Links are typed by their target service; services other than SAPGUI and WDA give an
            // empty text.
            if (type == LandscapeService.ServiceType.Link)
            {
                type = elem.getTargetServiceType(mLand);
            }
            if (type == LandscapeService.ServiceType.SAPGUI)
            {
                text = GuiProtocolFactory.ConnectionType.R3.toStringValue();
            }
            else if (type == LandscapeService.ServiceType.WDA)
            {
                text = GuiProtocolFactory.ConnectionType.WDP.toStringValue();
            }
        }
        return text;
    }
  }
           
  /**
   * Tree cell renderer class for the landscape menu (landscape elements wrapper).
   */
  class SystemTreeListCellRenderer  extends DefaultTreeCellRenderer
  {
    private MultiIcon mMultiIcon;
    /**
     * Copied into a plain Color so it is not treated as a look-and-feel resource. The look and
     * feel must define this key, or construction fails.
     */
    private Color mColorTechUnselected1 =
                  new Color(UIManager.getColor("Table.tech1Foreground").getRGB());        

    public SystemTreeListCellRenderer  ()
    {
      mMultiIcon = new MultiIcon();
      setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
    }
    
    public Component getTreeCellRendererComponent(JTree     tree,
                                                  Object    value,
                                                  boolean   sel,
                                                  boolean   expanded,
                                                  boolean   leaf,
                                                  int       row,
                                                  boolean   hasFocus)
    {
      // Call basic renderer.
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      // Resolve type of node.
      if (value instanceof LandscapeWorkspaceTreeNode == false)
      {
          return this;
      }
      LandscapeWorkspaceTreeNode node = (LandscapeWorkspaceTreeNode)value;
      // Hidden nodes are dimmed only when they are not selected, so a selected row keeps the
      // selection colors.
      if (!sel && node.isHidden())
      {
        setForeground(mColorTechUnselected1);
      }
      else
      {
          // use foreground from current LAF
          setForeground(getTextNonSelectionColor());
      }
      // Compile tooltip.
      String toolTip = null;
      if (node.isLeaf())
      {
        // Leaf nodes are assumed to be LandscapeItems.
        LandscapeItem item = (LandscapeItem)node;
        Landscape land = getLandscape();
        // The multi-icon is reused for every leaf, so the previous row's icons are removed first.
        mMultiIcon.removeAll();
        // show as link
        if (mSelectionManager.isLink(item))
        {
          setText(item.getName(land));
          mMultiIcon.add(kLinkIcon);
        }
        // show if memo exits
        if (item.getMemo(land) != null)
        {
          mMultiIcon.add(kMemoIcon);
        }
        // entry is locked?
        if (land.isEditable(item) == false) 
        {
            mMultiIcon.add(kLockedIcon);
        }
        
        // what about connection parameter in case of MS connection
        BasicConnectionDocument conDoc = BasicConnectionDocument.createConnectionDocument(land, item);
        if (conDoc != null) {
            int conMode = item.getPropertyAsInt(land, "mode");
            // Mode 1 picks the application-server variants of the SNC icons.
            Boolean sncAppSrv = conMode == 1;
            Map<String, String> descMap =  conDoc.getDescriptionMap();
            // is SNC on ?
            if (Boolean.valueOf((String)descMap.get("isSNCOn"))) {
                if (sncAppSrv) {
                    if (Boolean.valueOf((String)descMap.get("sncnosso"))) {
                        // SNC Application Server connection without SSO
                        mMultiIcon.add(kSNCAppnoSSOIcon);
                    } else {
                        mMultiIcon.add(kSNCAppIcon);
                    }
                } else {
                    if (Boolean.valueOf((String)descMap.get("sncnosso"))) {
                        // SNC normal connection without SSO
                        mMultiIcon.add(kSNCnoSSOIcon);
                    } else {
                        // normal SNC connection
                        mMultiIcon.add(kSNCIcon);
                    }
                }
            }
            toolTip = conDoc.getHostSpec();
            // With no host spec, the tooltip starts with an error text so it is never blank for a
            // connection document.
            if (toolTip == null || toolTip.length() == 0) {
                String errStr = Language.getLanguageString ("glf_errMsg", "Error: No valid message server!");
                toolTip = errStr;
            } 
            toolTip = myAppend(toolTip, (String)descMap.get("user"));
            toolTip = myAppend(toolTip, (String)descMap.get("transaction"));
        } else {
            toolTip = LandscapeUtil.conData(land, item, true);
        }
        String desc = item.getDescription(land);
        // add description from MS definition
        if (desc == null && item.getTargetServiceType(land) == LandscapeService.ServiceType.SAPGUI) {
            String msId = item.getProperty(land, "msid");
            LandscapeMessageServer ms = land.getMS().get(msId);
            if (ms != null) {
                desc = ms.getDescription();
            }
        }
        String htmlTT = "<html>"+desc+"<br>"+toolTip+"</html>";
        // The HTML form is used only with a description; otherwise the plain tooltip stays.
        if (desc != null) {
            toolTip = htmlTT;
        }
        // Zero width means no icon was added, so no icon is shown at all.
        if (mMultiIcon.getIconWidth() == 0)
        {
            setIcon(null);
        } else {
            setIcon(mMultiIcon);
        }
      }
      else
      {
        /* folder */
          Icon icon;
          if (expanded)
          {
              icon = getOpenIcon();
          }
          else
          {
              icon = getClosedIcon();
          }
          // Folders expect the tree model to be a WorkspaceFilterTreeModel.
          Landscape land = ((WorkspaceFilterTreeModel)tree.getModel()).getLandscape();
          if (land.isEditable(node)) {
              setIcon(icon);
          } else {
              // Locked folders show the folder icon followed by the lock icon.
              MultiIcon mi = new MultiIcon();
              mi.add(icon);
              mi.add(kLockedIcon);
              setIcon(mi);
          }
          toolTip = myAppend(toolTip, node.getDescription());
        }
      // Remove tooltip if it contains no information (e.g. only spaces).
      if (toolTip != null && toolTip.trim().length() == 0)
      {
        // A tooltip of only blanks is dropped so no empty tooltip pops up.
        toolTip = null;
      }
      setToolTipText(toolTip);
      // Return.
      return this;
    }
    
    /**
     * Appends the given text, separated by a blank, if it is not empty.
     * @param text
     * @param appendText
     * @return the combined text
     */
    private String myAppend(String text, String appendText) {
        // Null or empty additions leave the text unchanged, so two nulls give null.
        if (appendText != null && appendText.length() > 0) {
            if (text == null) {
                text = appendText;
            } else {
                text = text + " " + appendText;
            }
        }
        return text;
    }
    /**
     * avoid fonsize change
     */
    public void setFont(Font font) {
        // do nothing
    }
  }
}
