package com.sap.platin.base.logon;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapePropertyI;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeService.ServiceType;
import com.sap.platin.base.logon.landscape.LandscapeServiceLink;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceRoot;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.SystemMemo;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.logon.util.WorkspaceItemModel;
import com.sap.platin.base.logon.util.WorkspaceItemModel.ColumnType;
import com.sap.platin.base.logon.util.WorkspaceTreeModel;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeNode;

public class GuiLogonLS implements GuiLogonI
{
  // view types
  private enum ViewType {
    Tree,
    Combi,
    Flat;
    
    static ViewType getType(String val)
    {
      // An unknown name, or null, falls back to the Tree view because valueOf throws for both.
      ViewType type = null;
      try
      {
        type = ViewType.valueOf(val);
      }
      catch (Exception ex)
      {
        type = ViewType.Tree;
      }
      return type;
    }
  }
  private GuiLogonFrame             mFrame;
  private Handler                   mHandler;
  private SelectionManager          mSelectionManager;
  private ViewType                  mViewType;
  private SytemListTree             mTree;
  private SytemListTable            mTable;
  private SytemListTile<LandscapeWorkspaceTreeNode> mList;
  private SystemMemo                mMemo;
  private FilterTextField           mFilter;
  private BasicJComboBox<Object>    mWorkscpaceCombo;
  private MergeLandscape            mLand;
  private LandscapeWorkspaceTreeNode mCurrentWS; //current work space
  private boolean                   mShowAllWS;
  private WorkspaceTreeModel        mWorkspaceModel; // model that holds all connections
  private WorkspaceItemModel<LandscapeWorkspaceTreeNode> mItemModel;    // model for table & list views.
  private WorkspaceFilterTreeModel  mTreeModel;      // model for pretty tree views
  private boolean                   mShowHidden;     // show hidden connections
  private HashMap<String, String> mSelected; //<workspace,selected connection>

  private void connectionSaved(LandscapeItem item, Object oldValue)
  {
    // An item without a parent is logged and attached to the current workspace so the cast below
    // has a node to use.
    if (item.getParent() == null)
    {
      T.raceError("connectionSaved(LandscapeItem, Object) parent==null");
      item.setParent(getCurrentWorkSpace());
    }
    LandscapeWorkspaceTreeNode parent = (LandscapeWorkspaceTreeNode) item.getParent();
    // Layout the helper relies on: index 0 is the parent workspace node, index 1 the item, and
    // index 2 onward the services it uses.
    ArrayList<LandscapePropertyI> items = new ArrayList<LandscapePropertyI>();
    items.add(parent);
    items.add(item);
    String sid = item.getServiceId();
    // Follows a chain of link services: each Link adds its target, and the walk stops at a service
    // that is not a Link or cannot be found in either the regular or the temporary services.
    while (sid != null)
    {
      LandscapeService service = mLand.getService(sid);
      if (service == null)
      {
        service = mLand.getTMPService(sid);
      }
      sid = null;
      if (service != null)
      {
        items.add(service);
        if (service.getServiceType() == ServiceType.Link)
        {
          sid = ((LandscapeServiceLink) service).getLink();
        }
      }
    }
    connectionSaved(items, oldValue);
  }

  // help-function for connectionSaved(LandscapeItem, Object)
  private void connectionSaved(ArrayList<LandscapePropertyI> items, Object oldValue)
  {
    if (T.race("GLF"))
    {
      T.race("GLF", "GuiLogonLS.connectionSaved() ");
    }

    LandscapeWorkspaceTreeNode parent = (LandscapeWorkspaceTreeNode) items.get(0);
    LandscapeItem item = (LandscapeItem) items.get(1);

    // A null oldValue marks a new connection, so its services are moved from the temporary set
    // into the landscape and the item is appended as the parent's last child.
    if (oldValue == null)
    {
      for (int i = 2; i < items.size(); i++)
      {
        LandscapeService service = (LandscapeService) items.get(i);
        if (getLandscape().getService(service.getID()) == null)
        {
          getLandscape().add(service);
          // move from tmpServices to services
          getLandscape().removeTMPService(service);
        }
      }
      mTreeModel.insertNodeInto(item, parent, parent.getChildCount());
    }
    else
    {
      mTreeModel.nodeStructureChanged(parent);
    }

    if (!mFilter.getText().equals(""))
    {
      // A new entry may not match the current filter, so the filter is cleared so that it shows
      // up.
      if (oldValue == null)
      {             //clear filter
        mFilter.setText("");
      }
      mHandler.fireFilterChanged(GuiUtilities.getLeadingUncomposedText(mFilter.getDocument()));
      // Deferred so the selection runs after the filter change has updated the models.
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          getSelectionManager().setSelectedElement(item);
        }
      });
    }
    else
    {
      getSelectionManager().updatestructureChange(item, parent);
    }
    saveLandscapeAuto();
  }

  /**
   * remove a element/connection from the internal datamodel (tree, table) and the landscape model
   */
  private void connectionRemove(LandscapeItem item)
  {
    if (item == null)
    {
      return;
    }
    // The parent is read first because removing the node detaches it; the selection then falls
    // back to the parent.
    LandscapeWorkspaceTreeNode parent = (LandscapeWorkspaceTreeNode) item.getParent();
    mTreeModel.removeNodeFromParent(item);
    getLandscape().removeUnusedService(item);
    getSelectionManager().updatestructureChange(parent, parent);
    saveLandscapeAuto();
    getSelectionManager().updateEnableState(getSelectionManager().getSelectedConnection(false));
  }

  /**
   * hide or show the connection...
   */
  private void connectionHide(String com1)
  {
    LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
    if (sle != null)
    {
      // The command is "glf_hideentry" followed by an ID; the walk climbs from the selection to
      // the ancestor with that ID, and workspaces themselves are never hidden.
      String id = com1.substring("glf_hideentry".length());
      // search the real hide parent
      while (sle != null && !id.equals(sle.getID()))
      {
        sle = (LandscapeWorkspaceTreeNode) sle.getParent();
      }
      if (sle != null && !(sle instanceof LandscapeWorkspace))
      {
        boolean hidden = !sle.isHidden();
        sle.setHidden(hidden);
        // With hidden entries shown, the node is only repainted; otherwise the parent's structure
        // is reloaded, and the selection moves to the parent when the node has just become hidden.
        if (mShowHidden)
        { //do not hide entries 
          mTreeModel.nodeChanged(sle);
          if (mItemModel != null)
          {
          }
        }
        else
        { // hide the entry
          LandscapeWorkspaceTreeNode parent = (LandscapeWorkspaceTreeNode) sle.getParent();
          mTreeModel.nodeStructureChanged(parent);
          LandscapeWorkspaceTreeNode select = sle;
          if (sle.isHidden())
          {
            select = parent;
          }
          getSelectionManager().updatestructureChange(select, parent);
        }
      }
    }
  }

  public void activateScriptingMenu(boolean activate) {
  }
  
  /**
   * reload the landscape
   */
  public void updateList()
  {
    T.race("GLF", "GuiLogonLS.updateList() reload landscape");
    GuiConfiguration.getCurrent().reloadLandscape();
    MergeLandscape land = GuiConfiguration.getCurrent().getLandscape();
    // The landscape is replaced only when the reloaded one differs, which avoids rebuilding the
    // views needlessly.
    if (!land.equals(mLand))
    {
      setLandscape(land);
    }
  }

  /**
   * Creates a new connection.
   * 
   * @param type Type of the connection (<code>CONNECTION</code>, <code>ITEM</code> or <code>LINK</code>)
   */
  public void newConnection(NEWCONNECTIONTYPE type)
  {
    ServiceType serviceType = getDefaultServiceType();

    switch (type)
    {
      case CONNECTION :
        serviceType = getDefaultServiceType();
        break;

      case LINK :
        serviceType = ServiceType.Link;
        break;

      case ITEM :
        // A null service type creates an entry without a service.
        serviceType = null; // no service
        break;
    }
    connectionNew(serviceType, true);
  }

  /**
   * set the focus to the filter-textfield
   */
  public void fireTargetFilter()
  {
    fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SymListFind"));
  }
  
  /**
   * select the Next connection in the SystemList
   */
  public void fireNextConnection() {
    fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SymListNext"));
  }

  public SytemListTree getTree()
  {
    return mTree;
  }

  public JTable getTable()
  {
    return mTable;
  }

  public JList<LandscapeWorkspaceTreeNode> getList()
  {
    return mList;
  }
  /**
   * link to selection manager
   */
  public SelectionManager getSelectionManager()
  {
    return mSelectionManager;
  }

  /**
   * set the current workspace
   */
  private void setCurrentWorkspace(boolean showAllWS)
  {
    LandscapeWorkspaceTreeNode currentWS = mLand.getDefaultWorkspace(mShowHidden);
    if (showAllWS)
    {
      currentWS = mLand.getWorkspacesRoot();
    }
    setCurrentWorkspace(currentWS);
  }

  /**
   * set current workspace
   */
  private void setCurrentWorkspace(LandscapeWorkspaceTreeNode ws)
  {
    boolean oldShowAllWS = mShowAllWS;
    // The selection of the workspace being left is remembered under its ID; this needs mCurrentWS
    // to be set whenever something is selected.
    LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
    if (sle != null)
    {
      T.race("GLF", "GuiLogonLS.setCurrentWorkspace(LandscapeWorkspaceTreeNode) put to selected: <" + sle.getID()
          + ">");
      mSelected.put(mCurrentWS.getID(), sle.getID());
    }

    mCurrentWS = ws;
    if (ws instanceof LandscapeWorkspace)
    {
      if (!mWorkscpaceCombo.getSelectedItem().equals(ws))
      {
        // The combo listener is detached so that selecting the item here does not trigger the
        // handler again, and it is attached again only when the call returned true.
        boolean add = configWSComboLisener(false, mHandler);
        mWorkscpaceCombo.setSelectedItem(ws);
        if (add)
        {
          configWSComboLisener(true, mHandler);
        }
      }
      String desc = ws.getDescription();
      // An empty description becomes null so that no empty tooltip is shown.
      if (desc != null && desc.length() == 0)
      {
        desc = null;
      }
      mWorkscpaceCombo.setToolTipText(desc);

      mShowAllWS = false;
    }
    else if (ws instanceof LandscapeWorkspaceRoot)
    {
      mShowAllWS = true;
    }

    // Preferences are written only when the mode changes between one workspace and all workspaces.
    if (oldShowAllWS != mShowAllWS)
    {
      putPreferences();
    }

    if (mWorkspaceModel != null)
    {
      mWorkspaceModel.setRoot(mCurrentWS);
      if (mCurrentWS != null && mCurrentWS instanceof LandscapeWorkspace)
      {
        // Only a real workspace is stored as the default, never the root of all workspaces.
        mLand.setDefaultWSid(mCurrentWS.getID());
      }

      if (mTreeModel != null)
      {
        mTreeModel.setRoot(mCurrentWS);

        if (mFilter.getText().length() > 0)
        {
          mHandler.fireFilterChanged(mFilter.getText());
        }
        else
        {
          if (mTree != null)
          {
            // The root row is shown for a single workspace and hidden when the root holds all
            // workspaces.
            mTree.setRootVisible(mCurrentWS instanceof LandscapeWorkspace);
            mTree.loadExpandState();
            mTree.setSelectionPath(null);
            mSelectionManager.selectFirstOrSaved();
          }
          else
          {
            mSelectionManager.selectFirstOrSaved();
          }
        }
      }
    }
    updateFileMenu();
  }

  /**
   * return the current workspace
   */
  private LandscapeWorkspaceTreeNode getCurrentWorkSpace()
  {
    return mCurrentWS;
  }
  
  /**
   * creates the memo panel on demand.
   */
  private JComponent createMemoPanel()
  {
    if (mMemo == null)
    {
      mMemo = new SystemMemo();
      mMemo.addPropertyChangeListener("glf_memoShowHide", mHandler);
      
      mMemo.addPropertyChangeListener("glf_memoSaved", mHandler);
    }
    return mMemo;
  }
  
  class Handler implements
      ActionListener,
      WindowListener,
      PropertyChangeListener,
      GuiLookAndFeelListenerI,
      DocumentListener,
      MouseListener
  {
    // ----------------- MouseListener --------------------------
    
    public void mouseClicked(MouseEvent ev)
    {
      // A double click on a connectable entry connects to it, and the event is consumed either way
      // so no other listener acts on it.
      if (ev.getClickCount() == 2)
      {
        Object src = ev.getSource();
        if (src == mTree || src == mTable || src == mList)
        {
          LandscapeWorkspaceTreeNode sle = getSelectionManager().getElementAtPoint((JComponent) src, ev.getPoint());
          if (sle != null && getSelectionManager().isConnectable(sle))
          {
            doConnect((LandscapeItem) sle, isNoSSO(ev));
          }
          ev.consume();
        }
      }
    }
    
    private boolean isNoSSO(EventObject event) {
      boolean ret = false;
      // ALT pressed: connect without single sign-on
      if (event instanceof MouseEvent)
      {
        ret = (((MouseEvent) event).getModifiersEx() & InputEvent.ALT_DOWN_MASK) != 0;
      }
      else if (event instanceof ActionEvent)
      {
        ret = (((ActionEvent) event).getModifiers() & ActionEvent.ALT_MASK) != 0;
      }

      return ret;
    }
    
    /**
     * The popup trigger comes on press on some platforms and on release on others, so both
     * handlers check it.
     */
    public void mousePressed(MouseEvent e)
    {
      showPopup(e);
    }
    
    public void mouseReleased(MouseEvent e)
    {
      showPopup(e);
      // On OS class 3, a Ctrl release over the table or the list also selects the element under
      // the pointer; the tree is left out.
      if (SystemInfo.getOSClass() == 3 && (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK && !e.getSource().equals(mTree))
      {
        getSelectionManager().setSelectedElement((JComponent) e.getSource(), e.getPoint(), false);
      }
    }
    
    private void showPopup(MouseEvent event)
    {
      if (event.isPopupTrigger())
      {
        showConfigPopup((JComponent) event.getSource(), event.getPoint(), event);
      }
    }
    
    public void mouseEntered(MouseEvent e)
    {
    }
    
    public void mouseExited(MouseEvent e)
    {
    }
    
    // -------------------- ActionHandler ------------------------
    
    public void showHideColumn(String com1)
    {
      // The command is "showColumn_" followed by a ColumnType name; the column is removed if it is
      // present and added with its header otherwise.
      String colStr = com1.substring("showColumn_".length());
      ColumnType ct = ColumnType.valueOf(colStr);
      
      if (ct != null && mTable != null)
      {
        SLTableColumnModel colModel = (SLTableColumnModel) mTable.getColumnModel();
        if (colModel.getColumn(ct) != null)
        {
          colModel.removeColumn(ct);
        }
        else
        {
          TableColumn tc = colModel.addColumn(ct);
          tc.setHeaderValue(WorkspaceItemModel.getColumnName(ct));
        }
      }
      else
      {
        T.raceError("Handler.actionPerformed() show/hide Column failed " + com1);
      }
    }
    
    // ----------------- DocumentListener ------------------
    
    public void insertUpdate(DocumentEvent e)
    {
      filterChanged(e);
    }
    
    public void removeUpdate(DocumentEvent e)
    {
      filterChanged(e);
    }
    
    public void changedUpdate(DocumentEvent e)
    {
      filterChanged(e);
    }
    
    private int kTypeSleep = 1500; // delay in ms before the filter is applied
    private Thread mTimedThread;
    
    /**
     * Debounces typing: each document change cancels the pending timer thread and starts a new
     * one, so the filter is applied only once no edit has come for 1500 ms.
     */
    public void filterChanged(final DocumentEvent evt)
    {
      stopTimedEvent();
      mTimedThread = new Thread("TimedFilterEvent")
      {
        public void run()
        {
          try
          {
            Thread.sleep(kTypeSleep);
            // The sleep runs off the event thread; applying the filter is handed back to the event
            // thread through invokeLater.
            filterChangedAWT(evt);
          }
          catch (InterruptedException e)
          {
          }
          mTimedThread = null;
        }
      };
      mTimedThread.start();
    }
    
    /**
     * stop a running 'timed event'
     */
    private void stopTimedEvent()
    {
      if (mTimedThread != null && mTimedThread.isAlive())
      {
        mTimedThread.interrupt();
        try
        {
          if (mTimedThread != null)
          {
            // Joining before the new thread is created keeps the old thread's closing
            // "mTimedThread = null" from clearing the reference to its replacement.
            mTimedThread.join();
          }
        }
        catch (InterruptedException e)
        {
        }
      }
    }
    
    private void filterChangedAWT(final DocumentEvent evt)
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        
        public void run()
        {
          String text = null;
          if (evt != null)
          {
            text = GuiUtilities.getLeadingUncomposedText(evt.getDocument());
          }
          else
          {
            // no event -> current state
            text = GuiUtilities.getLeadingUncomposedText(mFilter.getDocument());
          }
          fireFilterChanged(text);
        }
      });
    }
    
    /**
     * update the oploon on the right side of the filter field.
     */
    private void updateFilterValid()
    {
      // Count entries for logon-symbol: green yes/ red no
      // get entries from treemodel, not supported by itemmodel
      int anz = mTreeModel.getChildCount(mTreeModel.getRoot());
      
      // When all workspaces are shown, the root's children are the workspaces, so their children
      // are counted instead. Example: three workspaces with 2, 0 and 1 matching entries give 3.
      if (mShowAllWS && anz > 0)
      {
        int anzWSes = 0;
        for (int i = 0; i < anz; i++)
        {
          TreeNode node = (TreeNode) mTreeModel.getChild(mTreeModel.getRoot(), i);
          anzWSes += mTreeModel.getChildCount(node);
        }
        anz = anzWSes;
      }
      
      // The tree count can be zero in the flat view, so the item model's size is used as a
      // fallback.
      if (anz == 0 && mItemModel != null)
      {
        anz = mItemModel.getSize();
      }
      mFilter.setValid(anz > 0);
    }

    /**
     * fire filter (name) changed
     */
    protected void fireFilterChanged(String filterValue)
    {
      if (isClosing())
      {
        return;
      }
      LandscapeWorkspaceTreeNode selectedSLE = null;
      // An empty filter is treated like null, meaning no filtering.
      if (filterValue != null && filterValue.length() == 0)
      {
        filterValue = null;
      }
      // Read before the models are re-filtered, since the filter can remove the selected node from
      // the view.
      selectedSLE = getSelectionManager().getSelectedElement();
      mTreeModel.setFilterText(filterValue);
      if (mItemModel != null)
      {
        mItemModel.setFilterText(filterValue);
      }
      updateFilterValid();
      if (filterValue != null)
      {
        final LandscapeWorkspaceTreeNode selectedSLEx = selectedSLE;
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            LandscapeWorkspaceTreeNode selectedSLE = selectedSLEx;
            if (selectedSLE != null && (mViewType == ViewType.Tree || mViewType == ViewType.Combi))
            {
              // Checks that the previously selected node is still reachable under the filtered
              // root; getIndexOfChild gives -1 at the first filtered-out step, which stops the
              // loop and drops the selection.
              TreeNode[] path = mTreeModel.getPathToRoot(selectedSLEx);
              if (path.length > 0 && mTreeModel.getRoot().equals(path[0]))
              {
                int idx = 0;
                for (int i = 1; idx >= 0 && i < path.length; i++)
                {
                  idx = mTreeModel.getIndexOfChild(path[i - 1], path[i]);
                }
                if (idx < 0)
                {
                  selectedSLE = null;
                }
              }
            }
            // A filtered tree is fully expanded so that every match is visible; without a filter
            // the saved expand state is restored.
            if (mViewType == ViewType.Tree || mViewType == ViewType.Combi)
            {
              mTree.expandAll(null);
            }
            if (selectedSLE != null)
            {
              getSelectionManager().setSelectedElement(selectedSLE);
            }
            else
            {
              getSelectionManager().selectFirstConnection();
            }
            updateFilterValid();
          }
        });
      }
      else
      {
        if (mViewType == ViewType.Tree || mViewType == ViewType.Combi)
        {
          mTree.loadExpandState();
        }
        if (selectedSLE == null)
        {
          getSelectionManager().selectFirstConnection();
        }
        else
        {
          getSelectionManager().setSelectedElement(selectedSLE);
        }
      }
    }
    
    // --------------------- LookAndFeelListener ---------------
    
    /**
     * UI changed - receive notification to reset internals
     * 
     * @param type
     *          the kind of the look and feel change
     */
    public void lookAndFeelChanged(int type)
    {
      switch (type)
      {
        // Type 0 needs only a repaint; types 1 and 2 rebuild the tile data, the fonts and the UIs
        // of the views, and other values are ignored.
        case 0 :
          mFrame.getRootPane().repaint();
          break;
          
        case 1 :
        case 2 :
          initTileUIData();
          updateFonts();
          if (mList != null)
          {
            mList.updateUI();
          }
          if (mTable != null)
          {
            mTable.updateUI();
          }
          if (mTree != null)
          {
            mTree.updateUI();
          }
          mFrame.getRootPane().revalidate();
          mFrame.getRootPane().repaint();
          break;
      }
    }
  }
}
