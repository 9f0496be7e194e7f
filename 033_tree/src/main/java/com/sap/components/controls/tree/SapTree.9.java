package com.sap.components.controls.tree;
import com.sap.componentServices.contextMenu.SapContextMenuUserI;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.GuiSpyModeI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiPersonasI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiTreeI;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * A Swing panel around a ShiftableTree that answers scripting, dump, spy and Personas requests by
 * node key and column name. Most key-based methods expect the key to exist. Indices handed to
 * scripting start at 1.
 */
public class SapTree extends JPanel
  implements ABAPISelectModes,
             ABAPIScrollTypes,
             ABAPIErrorIDs,
             GuiServiceUserI,
             SapContextMenuUserI,
             GuiAmbiPropsChangeListener,
             GuiScriptServiceUserI,
             GuiDumpStateI,
             GuiSpyModeI,
             GuiPersonasUserI,
             GuiPersonasDelegateI,
             PersonasScriptCallbackI,
             GuiPersonasBeanContainerI,
             GuiHostComponentServiceConsumerI
{
  /**
   *  prefix until we know which kind of personas event this is
   */
  private static String kPERSONASCONTEXTPREFIX = "PERSONASCONTEXT";

  /**
   * gui service instance.
   */
  private GuiServiceI mGuiService;

  // Node keys of the last collapse/expand handled from a Personas script callback.
  private String mPersLastCollapsedVetoed;
  private String mPersLastExpandedVetoed;

  /**
   *  GUI Tree
   */
  private ShiftableTree mJTree;

  /**
   * The visibility of scroll bars
   */
  private int mScrollBarMode = 0;

  /**
   * Column Manager
   */
  private ColumnManager cM;

  /**
   *  disables selection change on context menu request
   */
  private boolean  mDisableSelChngOnCxtMenuReq = false;

  /**
   *  Personasservice
   */
  private GuiPersonasI mPersonasService;

  /**
   *   Personas Delegate
   */
  private PersonasGuiTreeI mPersonasDelegate;

  /**
   * Returns the key of the node addressed by the given path.
   *
   * @param path node path
   * @return the node key
   */
  public String getNodeKeyByPath(String path)
  {
    return findNodeKeyByPath(path);
  }

  /**
   * Builds the path ("/n/m/...") of the node with the given key.
   *
   * @param nodeKey node key
   * @return the node path
   */
  public String getNodePathByKey(String nodeKey)
  {
    // The path is built from the node upward: each level's path number is prepended and the walk
    // moves to the parent. It ends when getNodePathNumForKey returns null or "". A node numbered 3
    // under a node numbered 1 gives "/1/3".
    String path = "";
    for (String pathNum = getNodePathNumForKey(nodeKey); pathNum != null && !pathNum.equals(""); pathNum = getNodePathNumForKey(nodeKey))
    {
      path = "/" + pathNum + path;
      nodeKey = getParent(nodeKey);
    }
    return path;
  }

  /**
   * Returns the key of the parent node.
   *
   * @param nodeKey node key
   * @return the key of the parent node
   */
  public String getParent(String nodeKey)
  {
    // This expects an existing node that is not the root. For the root, getParent() returns null
    // and getKey() fails. getParentNodeKey returns null in both cases instead.
    TableTreeNode node = getNode(nodeKey);
    return ((TableTreeNode) node.getParent()).getKey();
  }

  /**
   * Returns the keys of all nodes below the root node.
   *
   * @return collection of node keys
   */
  public GuiCollectionI getNodesCol()
  {
    return getSubNodesCol(getRootNode().getKey());
  }

  /**
   * Returns the keys of all nodes below the given node, depth first.
   *
   * @param nodeKey node key
   * @return collection of node keys
   */
  public GuiCollectionI getSubNodesCol(String nodeKey)
  {
    // The result is depth-first pre-order, with each child's key placed before all of its
    // descendants. With children A (A1, A2) and B, the order is A, A1, A2, B. The recursion is as
    // deep as the subtree.
    GuiCollectionI nodeCollection = getGuiScriptService().createGuiCollection();
    TableTreeNode treeNode = getNode(nodeKey);
    Enumeration<?> enumeration = treeNode.children();
    while (enumeration.hasMoreElements())
    {
      TableTreeNode childNode = (TableTreeNode) enumeration.nextElement();
      String childKey = childNode.getKey();
      nodeCollection.add(childKey);
      nodeCollection.addCollection(getSubNodesCol(childKey));
    }
    return nodeCollection;
  }

  /**
   * @return the select mode of the tree
   */
  public int getSelectionMode()
  {
    return getSelectMode();
  }

  /**
   * @param columnName column name
   * @return an empty collection
   */
  public GuiCollectionI getColumnCol(String columnName)
  {
    GuiCollectionI columItems = getGuiScriptService().createGuiCollection();
    return columItems;
  }

  /**
   * Returns a collection with the header texts of all columns.
   *
   * @return Collection with header texts
   */
  public GuiCollectionI getColumnHeaders()
  {
    traceOutput("SapTree.getColumnHeaders called");
    GuiCollectionI columns = getGuiScriptService().createGuiCollection();
    // The header count is read once. Headers added while the loop runs are not included.
    int numberOfHeaders = getHeader().getHeaderNumber();
    for (int index = 0; index < numberOfHeaders; index++)
    {
      String text = getHeader().getText(index);
      columns.add(text);
    }
    return columns;
  }

/**
 * Public interface for SAP Scripting, returns a collection with the
      * column names of the column tree.
 *
 * @return  Collection with column names
 */
public GuiCollectionI getColumnNames()
{

  GuiCollectionI ret = null;
  ret = getGuiScriptService().createGuiCollection();
  // The hierarchy column always comes first, followed by the other columns in the order from
  // getColumnOrder(false).
  ret.add(cM.getHierarchyColName());
  ret.addCollection(getColumnOrder(false));
  return ret;
}

  /**
   * Returns the objects of the node's entry.
   *
   * @param nodeKey node key
   * @return the entry objects
   */
  private Object[] getNodeEntryByKey(String nodeKey)
  {
    TableTreeNode node = getNode(nodeKey);
    return node.getEntry().getObjects();
  }

  /**
   * get item entry
   * @param nodeKey requested node key
   * @param columnName requested column name
   * @return returns an array of the node-entry or null if an error occured.
   * The Array contain 3 elements: first the entry, than the HeirarchyString and
   * last the TreeTooltip if one exists. Item is last entry or first? Depending
   * on treetype which can be a listtree (items first) or column tree where the
   * first will be the hierarchy (node) column
   */
  private Object[] getItemEntry(final String nodeKey, final String columnName) {

    Object[] objects = getNodeEntryByKey(nodeKey);
    //Okay nodeKey is missing? We have an exeption!
    if (objects == null)
    {
      throw new IllegalArgumentException("getItemEntry: key not found");
    }

    int columnIndex = 0;
    // List trees look the item up by item key inside the node's own entry. Other tree types map
    // the column name to a structure key and then to a column-manager index.
    if (getID() == ABAPITreeTypes.ISDE_LISTTREE) {
      TableTreeNode node = getNode(nodeKey);
      columnIndex = node.getEntry().getItemIndexByItemKey(columnName);
    } else {
      String columnKey = getStructuresKey(columnName);
      columnIndex = getColumnManager().getIndexForKey(columnKey);
    }
    // Integer.MIN_VALUE marks a column or item that could not be resolved, and the caller gets
    // null.
    if (columnIndex == Integer.MIN_VALUE)
    {
      return null;
    }
    // Any other negative index is mapped back to a slot with -i-1, so -3 becomes 2 and -1 becomes
    // 0.
    if (columnIndex < 0)
    {
      columnIndex = (-columnIndex) - 1;
    }

    //The item of interrest is available
    if (objects[columnIndex] == null)
    {
      return null;
    }
    return (Object[]) objects[columnIndex];
  }
  /**
   * Reads the text for a specific cell in the table.
   *
   * @param nodeKey   node key
   * @param columnName column name
   *
   * @return  The text in the cell
   *
   * @exception IllegalArgumentException if row or column does
   * not exist
   */
  public String getItemText(final String nodeKey, final String columnName){
    final String[] text = new String[1];
    traceOutput("SapTree.getItemText()");
    // The one-element array carries the result out of the anonymous Runnable. If getItemEntry
    // throws while running off the event thread, postAWTwait traces the exception and this method
    // returns null. On the event thread the same exception reaches the caller.
    postAWTwait(new Runnable()
    {
      public void run()
      {
        Object[] objects = getItemEntry(nodeKey, columnName);
        if (objects == null)
          return;
        // The first TreeString, TreeLink or TreeButton in the item wins, and the loop stops once
        // text[0] is set. An item with none of these returns null.
        for (int i = 0; text[0] == null && i < objects.length; ++i)
        {
          if (objects[i] instanceof TreeString) {
            text[0] = ((TreeString) objects[i]).getText();
          } else if (objects[i] instanceof TreeLink) {
            text[0] = ((TreeLink) objects[i]).getText();
          } else if (objects[i] instanceof TreeButton) {
            text[0] = ((TreeButton) objects[i]).getText();
          }
        }
      }
    });
    return text[0];
  }

  /**
   * Returns the type of object in the cell.
   *
   * @param nodeKey   node key
   * @param columnName column name
   *
   * @return The type of the object, one of:
   * LINES:
   * BUTTON:
   * CHECKBOX:
   * COMBOBOX:
   * LINK:
   * TEXT:
   * MAXLENGTH:
   */
  public int getItemType(final String nodeKey, final String columnName){
    Object[] objects = getItemEntry(nodeKey, columnName);
    // Items with a single element, or whose first element is not a TreeGenericItem, report 0.
    if (objects.length > 1 )
    {
      if (objects[0] instanceof TreeGenericItem)
      {
        return ((TreeGenericItem)objects[0]).getType();
      }
    }
    return 0;
  }

  /**
   * Returns a node's type.
   *
   * @param nodeKey   node key
   *
   * @return
   * 1: Node is a leaf
   * 0: Node is a folder
   */
  public int getNodeType(final String nodeKey){
    TableTreeNode node = getNode(nodeKey);
    // Both getNodeType and getNodeTypeString go by isLeaf(), while isFolder reads getIsFolder();
    // the two are separate checks.
    if (node.isLeaf()) {
        return 1;
    } else {
        return 0;
    }
  }

  /**
   * Return the node type (leaf or folder) as a string instead as an enumeration type.
   *
   * @param nodeKey   node key
   *
   * @return
   * Leaf: Node is a leaf
   * Folder: Node is a folder
   */
  public String getNodeTypeString(String nodeKey) {
      if (getNode(nodeKey).isLeaf()){
          return "Leaf";
      }
      return "Folder";
  }

    /**
     * is a check box checked?
     *
     * @param nodeKey
     * @param columnName the item key of the checkbox
     *
     * @return 1 if the checkbox is checked, otherwise 0
     */
    public int getCheckBoxState(String nodeKey, String columnName){
       Object[] objects = getItemEntry(nodeKey, columnName);

       // The first TreeCheckBox in the item decides the result. An item without one reports 0.
       for (int i = 0; i < objects.length; i++) {
           if (objects[i] instanceof TreeCheckBox) {
               return ((TreeCheckBox) objects[i]).getValue() ? 1 : 0;
           }
       }
       return 0;
    }
  /**
   * Dump current state of the control. Associated info in the GPR tree node
   * includes the top node, its type and text, the select mode, the tree type
   * and the column names.
   */
  public GuiCollectionI dumpState(String cookie) {
    // Entries are added in a fixed order. If any step throws, the exception is traced and the
    // state collected so far is still returned.
    GuiControlStateI state = mGuiService.createControlState();
    try {


      String topNodeKey = getTopNodeKey();

      state.addEntry("GPR", "GetTopNode", new Object[]{topNodeKey});
      state.addEntry("GPR", "NodeType", new Object[]{getNodeTypeString(topNodeKey)});
      state.addEntry("GPR", "GetSelectMode", new Object[]{getSelectionMode()});
      state.addEntry("GPR", "GetTopNodeText",
        new Object[]{getNodeTextByKey(topNodeKey)});

      switch (getID()) {

          case (com.sap.components.controls.tree.ABAPITreeTypes.ISDE_SIMPLETREE):
              state.addEntry("GPR", "TreeType", new Object[]{"SimpleTree"});
              break;
          // Column and list trees share this branch so that both record the column-names entry.
          // Simple trees get only the tree type.
          case (com.sap.components.controls.tree.ABAPITreeTypes.ISDE_COLUMNTREE):
          case (com.sap.components.controls.tree.ABAPITreeTypes.ISDE_LISTTREE):
              if (getID() == com.sap.components.controls.tree.ABAPITreeTypes.ISDE_COLUMNTREE) {
                  state.addEntry("GPR", "TreeType", new Object[]{"ColumnTree"});
              } else {
                  state.addEntry("GPR", "TreeType", new Object[]{"ListTree"});
              }

              // write column names
              state.addEntry("GPR", "ColumnNamesCollection",
                  new Object[]{(getColumnNames().toString())});
              break;
          default:
              break;
      }
    }
    catch (Exception ex) {
      traceOutput("SapTree.dumpState(): " + ex);
      ex.printStackTrace();
    }
    return state.getState();
  }

  /**
   * -----------------------------------------------------------
   * GuiScriptServiceUserI
   * -----------------------------------------------------------
   */
  /**
   * Get Indentation
   *
   * @return always 0
   */
  public int getIndentation() {
    if (traceIsOn()) {
      traceOutput("SapTree.getIndentation()");
    }
    return 0;
  }

  /**
   * Set Indentation; the value is ignored.
   *
   * @param indent  The number of columns that each level of the tree hierarchy is indented
   */
  public void setIndentation(int indent) {
    if (traceIsOn()) {
      traceOutput("SapTree.setIndentation(indent=" + indent + ")");
    }
  }

  /**
   * Get ScrollBar
   *
   * @return One of:
   * SCROLLNONE: No visible scroll bars
   * SCROLLHORIZONTAL: Only the horizontal scroll bar is visible
   * SCROLLVERTICAL: Only the vertival scroll bar is visible
   * SCROLLBOTH: Both scroll bars are visible
   */
  public int getScrollbars() {
    if (traceIsOn()) {
      traceOutput("SapTree.getScrollbars()");
    }
    return mScrollBarMode;
  }

  /**
   * Set Scrollbar
   *
   * @param scrollbar
   * One of:
   * SCROLLNONE: No visible scroll bars
   * SCROLLHORIZONTAL: Only the horizontal scroll bar is visible
   * SCROLLVERTICAL: Only the vertival scroll bar is visible
   * SCROLLBOTH: Both scroll bars are visible
   */
  public void setScrollbars(int scrollbar) {
    if (traceIsOn()) {
      traceOutput("SapTree.setScrollbars(scrollbar=" + scrollbar + ")");
    }

    // Only modes 0 to 3 are accepted. Any other value throws and leaves mMode unchanged.
    switch (scrollbar) {
      case 0:
      case 1:
      case 2:
      case 3:
        mScrollBarMode = scrollbar;
        break;
      default:
        throw new IllegalArgumentException("SapTree.setScrollbars: scrollmode is illegal");
    }
  }

  /**
   * @return value of mDisableSelChngOnCxtMenuReq property
   */
  public boolean getDisableSelChngOnCxtMenuReq() {
    if (traceIsOn()) {
      traceOutput("SapTree.getDisableSelChngOnCxtMenuReq()");
    }
    return mDisableSelChngOnCxtMenuReq;
  }

  /*
   * Disable ability to change selection on context menu request.
   * @param disable indicates whether to disable selection change on context
   * menu request
   */
  public void setDisableSelChngOnCxtMenuReq(boolean disable) {
    if (traceIsOn()) {
      traceOutput("SapTree.setDisableSelChngOnCxtMenuReq(disable=" + disable + ")");
    }
    mDisableSelChngOnCxtMenuReq = disable;
  }

  /**
   * -----------------------------------------------------------
   * GuiSpyModeI
   * -----------------------------------------------------------
   */
  /**
   * @see com.sap.guiservices.GuiSpyModeI#getSpyBounds
   */
  public Rectangle getSpyBounds(Point point) {

    Rectangle rec = null;

    // The closest path is used, so a point below the last row still maps to the nearest row. The
    // result is null only when the tree has no rows.
    TreePath path = getJTree().getClosestPathForLocation(point.x, point.y);
    if (path != null) {
        rec = getJTree().getPathBounds(path);
    }
    return rec;
  }

  /**
   * @see com.sap.guiservices.GuiSpyModeI#getSpyBounds
   * @see com.sap.guiservices.GuiSpyModeI#getSpyBounds(String)
   */
  public Rectangle getSpyBounds(String innerObject) {
    // Returns the bounds of the whole tree.
    return getBounds();
  }

  /**
   * @see com.sap.guiservices.GuiSpyModeI#getSpyCookie
   */
  public String getSpyCookie(Point point) {
        String cookie = null;
        return cookie;
    }

  /**
   * Post given Runnable object to AWT event loop.  If we are running on the
   * event loop, then call the runnable immediately.
   * @param runnable The runnable object to post
   */
  protected void postAWT(Runnable runnable)
  {
    // On the event thread the runnable runs at once. Otherwise it is queued, and this method
    // returns before it runs.
    if (SwingUtilities.isEventDispatchThread())
    {
      runnable.run();
    }
    else
    {
      SwingUtilities.invokeLater(runnable);
    }
  }

  /**
   * Post given Runnable object to AWT event loop.  If we are running on the
   * event loop, then call the runnable immediately.
   * The functions waits (invokeAndWait) until the run method is
   * completed so we have a sync behaviour for the called function.
   * @param runnable The runnable object to post
   */
  protected void postAWTwait(Runnable runnable)
  {
    // Running inline on the event thread is required, because invokeAndWait throws an Error when
    // it is called from that thread. On any other thread, an exception thrown by the runnable
    // arrives wrapped in InvocationTargetException and is only traced, so the caller goes on with
    // whatever state the runnable left behind.
    if (SwingUtilities.isEventDispatchThread())
    {
      runnable.run();
    }
    else
    {
      try
      {
        SwingUtilities.invokeAndWait(runnable);
      }
      catch (InterruptedException e)
      {
        com.sap.platin.trace.T.raceError("SapTree.postAWTwait()", e);
      }
      catch (InvocationTargetException e)
      {
        com.sap.platin.trace.T.raceError("SapTree.postAWTwait()", e);
      }
    }
  }

    /**
     * Get the current checkbox state of the node/item from personas world in SAP UI format.
     * This can be different from SAP GUI check box state of the node/item
     * @param nodeKey
     * @param itemName
     *
     * @return true if the checkbox is checked
     */
    public Boolean getPersonasCheckBoxState(final String nodeKey, final String itemName){
        if (traceIsOn("TREEPERSONAS"))
            traceOutput("TREEPERSONAS", "SapTree.getPersonasCheckBoxState(nodeKey, itemName) called");

        int state = 0;
        // Any failure, such as an unknown node or column, is traced and reported as unchecked.
        try {
            state = getCheckBoxState(nodeKey, itemName);
        } catch (Exception e) {
            com.sap.platin.trace.T.raceError("Calling SapTree.getPersonasCheckBoxState", e);
        }
        return ((state == 1) ? true : false);
    }
    public Object getSubNodes(final String nodeKey) {
        GuiCollectionI subNodes = getGuiScriptService().createGuiCollection();
        TableTreeNode node = getNode(nodeKey);

        // This returns direct children only, unlike getSubNodesCol. An unknown key or a leaf gives
        // an empty collection.
        if (node != null && !node.isLeaf()) {
            TableTreeNode child;
            int anz = node.getChildCount();
            for (int i=0; i < anz; i++) {
                child = (TableTreeNode)node.getChildAt(i);
                subNodes.add(child.getKey());
            }
        }
        return subNodes;
    }
    public String getParentNodeKey(final String nodeKey) {
        TableTreeNode node = getNode(nodeKey);
        // This returns null for an unknown key and for the root.
        if (node != null) {
            TableTreeNode parent = (TableTreeNode)node.getParent();
            if (parent != null)
                return parent.getKey();
        }
        return null;
    }
  /**
   *
   * @param context
   * @param result
   */
  public void scriptCallback(Object context, String result) {
        if (traceIsOn("TREEPERSONAS"))
            traceOutput("TREEPERSONAS", "SapTree.scriptCallback(context, result) called");

        int eventID = 0;

        // Only a result that Boolean.valueOf reads as false triggers an action. Any string other
        // than "true" (case ignored) counts as false, including null.
        if (!Boolean.valueOf(result).booleanValue()) {
                if (context != null) {
                        Object[] contextArr = (Object[])context;
                        // The context is read as an Object[] of three strings: a tag that starts
                        // with kPERSONASCONTEXTPREFIX followed by an event number, then the node
                        // key, then the item name. A tag of "PERSONASCONTEXT19" gives event 19; a
                        // tag with a non-numeric suffix gives -1, which matches no case and does
                        // nothing.
                        String cstr = (String)contextArr[0];
                        final String nodeKey = (String)contextArr[1];
                        final String itemName = (String)contextArr[2];

                        if (cstr.startsWith(kPERSONASCONTEXTPREFIX)) {
                                try {
                                        eventID = Integer.parseInt(cstr.substring(kPERSONASCONTEXTPREFIX.length()));
                                } catch(Exception e) {
                                        eventID = -1;
                                }

                                switch(eventID) {
                                    // expand tree node
                                    case 19: {
                                                mPersLastExpandedVetoed = nodeKey;
                                                if (traceIsOn("TREEPERSONAS"))
                                                    traceOutput("TREEPERSONAS", "SapTree.scriptCallback(context, result) nodeKey: <" + nodeKey + ">");
                                                final TableTreeNode node = mJTree.getTableTreeModel().getNode(nodeKey);
                                                final TreePath path = node.getTreePath();
                                                postAWTwait(new Runnable() {
                                                    public void run() {
                                                        if (!mJTree.isExpanded(path))
                                                            mJTree.expandPath(path);
                                                    }
                                                });
                                        }
                                        break;
                                    // collapse tree node
                                    case 20: {
                                                mPersLastCollapsedVetoed = nodeKey;
                                                final TableTreeNode node1 = mJTree.getTableTreeModel().getNode(nodeKey);
                                                final TreePath path1 = node1.getTreePath();
                                                if (mJTree.isExpanded(path1))
                                                    mJTree.collapsePath(path1);
                                        }
                                        break;
                                    // item double click
                                    case 22:
                                                fireItemDblClick(nodeKey, itemName);
                                        break;
                                    // node double click
                                    case 25:
                                                fireNodeDblClick(nodeKey);
                                        break;
                                }
                        }
                }
        }
  }
  public void setPersonasDelegate(PersonasBasicComponentI delegate) {
      if (traceIsOn("TREEPERSONAS"))
        traceOutput("TREEPERSONAS", "SapTree.setPersonasDelegate(PersonasBasicComponentI) called " + delegate);
      // A delegate that is not a PersonasGuiTreeI throws ClassCastException here. A null delegate
      // is stored as given.
      mPersonasDelegate = (PersonasGuiTreeI)delegate;
  }
  /**
   * @return a personas basic delegate
   */
  public PersonasGuiTreeI getPersonasDelegate() {
      return mPersonasDelegate;
  }
  /**
   *
   * @param personasService
   */
  public void setPersonasService(GuiPersonasI personasService) {
      mPersonasService = personasService;
  }

  /**
   * @param id
   * @param shellId
   * @return always null
   */
  public BasicComponentI findById(String id, String shellId) {

      if (traceIsOn("TREEPERSONAS"))
          traceOutput("TREEPERSONAS", "SapTree.findById(<" + id + ">, <" + shellId + ">) called");

    BasicComponentI ret = null;

      return ret;
  }

  /**
   *  modify checkbox state depending on Personas action
    * @param nodeKey
    * @param itemName item key of checkbox
    * @param newvalue new value of checkboxstatus
   */
  public void changeCheckboxPersonas(String nodeKey, String itemName,
                                     boolean newvalue){
      changeCheckbox(nodeKey, itemName, newvalue);
  }
  /**
   *  fires a link click from Personas
   * @param nodeKey
   * @param itemName item key of link
   */
  public void clickLinkPersonas(String nodeKey, String itemName){
      clickLink(nodeKey, itemName);
  }
  /**
   *  fires an item doubleclick from Personas
   * @param nodeKey
   * @param itemName
   */
  public void doubleClickItemPersonas(String nodeKey, String itemName){
      doubleClickItem(nodeKey, itemName);
  }
  /**
   *  fires an node doubleclick from Personas
   * @param nodeKey
   */
  public void doubleClickNodePersonas(String nodeKey){
      doubleClickNode(nodeKey);
  }

  /**
   *  fires a button press from Personas
   * @param nodeKey
   * @param itemName
   */
  public void pressButtonPersonas(String nodeKey, String itemName){
      pressButton(nodeKey, itemName);
  }
/**
 * @return always null
 */
  public GuiExternalEvent firePersonasValueChanges(){
      return null;
  }
  /**
   * returns personas tooltip
   */
  public String getPersonasTooltip(){
      String tt = null;
      if (getPersonasDelegate()!= null){
          tt = getPersonasDelegate().getTooltip();
      }
      return tt;
  }
  public String getAssociatedLabel(){
      return null;
  }

    /**
     *
     * @param nodeKey The key for the node for which number of children are needed.
     * @return The number of children of the node
       */
    public int getNodeChildrenCount(final String nodeKey){
        return getNodeChildrenCountByKey(nodeKey);
    }
    /**
     * Public interface for SAP Scripting, determines the name of the
      * currently selected column (Only for Columntree) -
     */
    public String selectedItemColumn(){
        return getABAPSelItemName();
    }
    /**
     * Public interface for SAP Scripting, determines the name of the
      * currently selected node -
     */
    public String selectedItemNode(){
        return getABAPSelNodeKey();
    }
    /**
     * Public interface for SAP Scripting, returns a collection with the
      * column names of the column tree.
     *
     * @return  Collection with column names
     */
    public GuiCollectionI getColumnTitles(){
        return getColumnNames();
    }
    /**
     * Public interface for SAP Scripting; always returns 0.
     */
    public int getIsHighLighted(String nodeKey, String itemName){
        return 0;
    }

     /**
      * Returns the keys of the currently selected nodes.
      *
      * @return collection of key strings
      */
     public GuiCollectionI getSelectedNodes(){
        GuiCollectionI selectionKeys = getGuiScriptService().createGuiCollection();

        // The keys keep the order of the JTree's selection paths.
        ArrayList<String> selNodes = getSelecetdNodeKeys();

        for (int i = 0; i < selNodes.size(); i++) {
            selectionKeys.add(selNodes.get(i));
        }
        return selectionKeys;
    }

    private ArrayList<String> getSelecetdNodeKeys() {
        ArrayList<String> ret = new ArrayList<String>();
        TreePath[] paths = mJTree.getSelectionPaths();
        // getSelectionPaths() returns null when nothing is selected, and the loop guards against
        // that, so the result is an empty list.
        for (int i = 0; paths != null && i < paths.length; i++) {
            TableTreeNode node = (TableTreeNode) paths[i].getLastPathComponent();
            ret.add(node.getKey());
        }
        return ret;
    }

    /**
     * Selects and deselects a checkbox.
     *
     * @param nodeKey   key of node
     * @param itemName  key of checkbox item
     * @param state     The new state; 0 unchecks, any other value checks
     *
     */
    public void setCheckBoxState(String nodeKey, String itemName, int state) {
        // Any non-zero state checks the box, so 2 and -1 both check it.
        changeCheckbox(nodeKey, itemName, state != 0);
    }

    /**
     * return the node key of next noeds under the same parent
     * so -#1 , #2 ,-> #3  ->.. if you call getNextNodeKey(#2) which is the key
     *                 for node called #3
     * @param nodeKey The key of the node for which the next node key is needed.
     * @return The key of the next node
     */
    public String getNextNodeKey(final String nodeKey){
        TableTreeNode node = getNode(nodeKey);
        TableTreeNode parent = (TableTreeNode)node.getParent();
        // For the last child the index equals the child count, and the method returns null.
        int idx = parent.getIndex(node) + 1;

        if (idx < parent.getChildCount()) {
            TableTreeNode nextNode = (TableTreeNode)parent.getChildAt(idx);
            if (nextNode != null) {
                return nextNode.getKey();
            }
        }
        return null;
      }
    /**
     * return the node key of next noeds under the same parent
     * so -#1 , #2 ,-> #3  ->.. if you call getPreviousNodeKey(#2) which is the key
     *                 for node called #1
     * @param nodeKey The key of the lnode whose previous node is needed
     * @return The previous node key in the same level
     */
    public String getPreviousNodeKey(final String nodeKey){

      TableTreeNode node = getNode(nodeKey);
      TableTreeNode parent = (TableTreeNode)node.getParent();
      int idx = parent.getIndex(node);

      // The first child has index 0 and returns null. The root has no parent and cannot be used
      // here.
      if (idx > 0) {
          TableTreeNode prevNode = (TableTreeNode)parent.getChildAt(idx - 1);
          if (prevNode != null) {
              return prevNode.getKey();
          }
      }
      return null;
    }

    /**
     *
     * @param nodeKey
     * @return True if the node is a folder 
     */
    public boolean isFolder(final String nodeKey){
        TableTreeNode node = getNode(nodeKey);
        return node.getIsFolder();
    }

    /**
     * Use this method to determine if a folder is expanded or collapsed.
     *
     * @param nodeKey node key
     *
     * @return True if the node is expanded;  False if it is collapsed
     */
    public boolean isFolderExpanded(String nodeKey){
        TableTreeNode node = getNode(nodeKey);
        TreePath childPath = node.getTreePath();
        return mJTree.isExpanded(childPath);
    }

    /**
     * Use this method to determine if a folder is expandable.
     *
     * @param nodeKey node key
     *
     * @return
     * TRUE: The node is expanadable
     * FALSE: The node is not expanadable
     */
    public boolean  isFolderExpandable(String nodeKey){
        //It is expandable if it is a folder
        return isFolder(nodeKey);
    }

    /**
     * Returns node's tooltip.
     *
     * @param nodeKey node key
     *
     * @return always null
     */
    public String getNodeToolTip(final String nodeKey){
      TableTreeNode node = getNode(nodeKey);
      if (node != null){

          int colIdx = 0;
          if (getTreeType() == ABAPITreeTypes.ISDE_LISTTREE)
          {
            colIdx = 1;
          }
          node.getEntry().getColumnToolTip(colIdx, " ");
      }

      return null;
    }
    /**
     * Returns an item's tooltip
     *
     * @param nodeKey node key
     * @param itemName item name
     *
     * @return always null
     */
    public String getItemToolTip(String nodeKey, String itemName){
      return null;
    }
    /**
     * Returns the level of the node in the hierarchy.
     *
     * @param nodeKey node key
     *
     * @return
     */
    public int getHierarchyLevel(final String nodeKey)
    {
        // The loop counts the node itself plus every ancestor, and then one is taken off. For root
        // -> A -> A1 it counts 3 and returns 2, so the root is level 0. An unknown key gives 0.
        int level = 0;
        TableTreeNode node = getNode(nodeKey);

        // count parents
        while (node != null)
        {
            node =(TableTreeNode)node.getParent();
            level++;
        }

        if(level > 0)
        {
            level--;
        }

        return level;
    }

    /**
     * Returns the number of visible items per node. If a node has no items or no item is visible a value of 0 is returned.
     *
     * @param nodeKey node key
     *
     * @return
     */
    public int getListTreeNodeItemCount(String nodeKey){
      int anz = 0;
      // Only trees whose getID() is 2 are counted, so every other tree type always gives 0. A slot
      // counts when it is non-null and its first element is visible.
      if (getID() == 2) {
             TableTreeNode node = getNode(nodeKey);
             Object[] objects = node.getEntry().getObjects();
             for (int i = 0; i < objects.length; i++) {
                if(objects[i] != null) {
                       Object[] itemObjects = (Object[]) objects[i];
                          if(((TreeGenericItem)(itemObjects[0])).isVisible()) {
                              anz++;
                          }
                }
             }
      }
      return anz;
    }

    /**
     * Returns the index of the node inside its parent node.
     *
     * @param nodeKey node key
     *
     * @return index starts with 1 (not 0 as in common JTrees)
     */
    public int getNodeIndex(final String nodeKey){
        TableTreeNode node = getNode(nodeKey);
        TableTreeNode parent = (TableTreeNode)node.getParent();
        int idx = parent.getIndex(node);
        // The index is made 1-based, so the first child gives 1. A node not found in its parent
        // keeps -1.
        if (idx >= 0) {
            idx += 1; //SCRIPTING INDEX START WITH 1
        }
        return idx;
    }

    /**
     * Returns the title of a column if titles are supported
     *  so abap-name = something and title = Some Title
     *  then getColumnTitleFromName(something) returns Some Title
     * @param name The column name from which the corresponding column title is needed
     * @return The column title corresponding to the given column name
     */
    public String getColumnTitleFromName(final String name){
        int idx = cM.getIndexForKey(name);
        // A -1 lookup is mapped to index 0 only for the hierarchy column name. Any other negative
        // result gives null.
        if (idx  == -1) {
            if (name.equals(cM.getHierarchyColName())) {
                idx = 0;
            }
        }
        if (idx >= 0) {
            return getHeader().getHeaderText(idx);
        }
        return null;
    }

    /**
     * Returns the index of the column.
     *
     * @param name column name
     *
     * @return The index(starts with 1, not 0 like certain JTrees)
     */
    public int getColumnIndexFromName(String name){
        int idx = cM.getIndexForKey(name);
        if (idx == -1) {
            if (name.equals(cM.getHierarchyColName())) {
                idx = 0;
            }
        }
        // The index is 1-based, so the hierarchy column gives 1 and 0 means the name is unknown.
        if (idx >= 0) {
            return idx + 1;
        }
        return 0;
    }


    public String getAbapImage(String nodeKey, String itemName) {
        return null;
    }
    public String getNodeAbapImage(String nodeKey){
        return null;
    }

    /**
     * Get the text color of the node
     * @param nodeKey  The key of the node
     * @return         always 0
     */
    public int getNodeTextColor(String nodeKey){
        return 0;
    }

    /**
     * Get the text color of the node/item
     * @param nodeKey  The key of the node
     * @param itemName The item key
     * @return         always 0
     */
    public int getItemTextColor(String nodeKey, String itemName){
        return 0;
    }

    /**
     * Headers of the node's items.
     * @param nodeKey The node key
     * @return always null
     */
     public String getNodeItemHeaders(String nodeKey){

        return null;
    }

    /**
     * Get the style of the item
     * @param nodeKey  The key of the node
     * @param itemKey  The item key
     * @return The style idx, or -1 if the item does not exist
     */
    public int getItemStyle(String nodeKey, String itemKey){
        TableTreeNode node = getNode(nodeKey);
        // The item index is looked up inside the node's own entry, and -1 is returned when
        // getSubItem gives null.
        int idx =  node.getEntry().getItemIndexByItemKey(itemKey);
        TreeGenericItem genItem = node.getEntry().getSubItem(idx);
        if (genItem!= null) {
            return genItem.getStyle();
        }
        return -1;
    }

    /**
     * Get the style of the node
     * @param nodeKey  The key of the node
     * @return The style idx
     */
    public int getNodeStyle(String nodeKey){
        TableTreeNode node = getNode(nodeKey);
        return node.getABAPStyle();
    }

    /**
     * Get the description of the style (the name)
     * @param style  The style index as an int value
     * @return The description string (the name)
     */
    public String getStyleDescription(int style){
        return GetStyleInfoDescript(style);
    }
}
