package com.sap.platin.base.logon;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapePropertyI;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeServiceSAPGUI;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceRoot;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.SystemMergeLandscape;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.logon.util.WorkspaceItemModel;
import com.sap.platin.base.menu.GuiFileMenu;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;
import javax.swing.tree.MutableTreeNode;

public class GuiLogonLS implements GuiLogonI {

  /**
   * View mode read from a stored setting; any name that is not a constant, including null, falls
   * back to Tree because valueOf's exceptions are caught.
   */
  private enum ViewType {
    Tree, Combi, Flat;
    
    static ViewType getType(String val) {
      ViewType type = null;
      try {
        type = ViewType.valueOf(val);
      } catch(Exception ex) {
        type = Tree;
      }
      return type;
    }
    
  }
  
  private enum FlatType {
    Table, Tile;
    
    /**
     * Same rule as the view mode: an unknown or null name yields Table.
     */
    static FlatType getType(String val) {
      FlatType type = null;
      try {
        type = FlatType.valueOf(val);
      } catch(Exception ex) {
        type = Table;
      }
      return type;
    }
  }

  private GuiLogonFrame mFrame;

  private ViewType mViewType; 
  private FlatType mFlatType; 
  private JPanel mViewTypePanel;
  private boolean mShowMemo;
  
  private FilterTextField mFilter;
  private BasicJComboBox<Object> mWorkscpaceCombo;
  private MergeLandscape mLand;
  private boolean mShowAllWS;
  private WorkspaceItemModel<LandscapeWorkspaceTreeNode> mItemModel;
  private WorkspaceFilterTreeModel mTreeModel;
  private boolean mShowHidden;
  private boolean mInvalFilterOn;
  
  private JPopupMenu mContextMenu;

  
  /**
   * One listener object serves the frame, the connection dialogs, the menus, the filter field and
   * the mouse, so every branch below must check which event it has.
   */
  class Handler implements ActionListener,
                           WindowListener,
                           PropertyChangeListener,
                           GuiLookAndFeelListenerI,
                           DocumentListener,
                           MouseListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      String propertyName = evt.getPropertyName();
      if (propertyName.startsWith("GuiConnectionDialog")) {
        // The trace text is only built when GLF tracing is on.
        if (com.sap.platin.trace.T.race("GLF")) { 
          com.sap.platin.trace.T.race("GLF", "Handler.propertyChange() "
                             + evt.getPropertyName() + "  "
                             + evt.getNewValue() + " - " + evt);
        }
        
        // A save reports its item in the new value in one of three shapes: a list of items, a
        // single item, or nothing, in which case the item is read back from the dialog's document.
        if (propertyName.startsWith("GuiConnectionDialog.Save")) {
          Object itemArr = evt.getNewValue();
          if (itemArr instanceof ArrayList) {
            @SuppressWarnings("unchecked")
            ArrayList<LandscapePropertyI> items = (ArrayList<LandscapePropertyI>) itemArr;
            connectionSaved(items, evt.getOldValue());
          } else if (itemArr instanceof LandscapeItem) {
            connectionSaved((LandscapeItem) itemArr, evt.getOldValue());
          } else if (evt.getSource() instanceof GuiConnectionDialog) {
            GuiConnectionDialog cd = (GuiConnectionDialog)evt.getSource();
            Object oldValue = null;
            // An empty or missing old value becomes null. An existing document then passes an
            // empty string instead, so null reaches connectionSaved only for a new document.
            if ((evt.getOldValue() != null) && (evt.getOldValue().toString().length() > 0)) {
              oldValue = evt.getOldValue();
            }
            try {
              LandscapeItem item = cd.getConnectionDocument().getItemUpdated();
              if (oldValue == null && !cd.getConnectionDocument().isNew()) {
                oldValue = "";
              }
              connectionSaved(item, oldValue);
            } catch (IllegalArgumentException e) {
              String title = Language.getLanguageString("err_Fatal", 
                                                       "Fatal error");
              String msg = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape");
              Notify.error(title, getLogonFrameInstance(), msg, null, e);
            }       
          }
          
        } else if (propertyName.equals("GuiConnectionDialog.Cancel")) {
          // nothing to do, the frame is brought to front below
        } else if (propertyName.equals("GuiConnectionDialog.Remove")) {
          // A removal returns before the refresh below; every other GuiConnectionDialog event
          // reaches it.
          return;
        }
        mFrame.toFront();
        GuiFileMenu.updateConnectionList();
      } else if (propertyName.equals("glf_memoShowHide")) {
        // Expects a Boolean new value; a null here throws.
        boolean show = ((Boolean) evt.getNewValue()).booleanValue();
        mShowMemo = show;
        createMemoPanel().setVisible(mShowMemo);
      } else if (propertyName.equals("glf_memoSaved")) {
        // The saved element comes in the old value, not the new one.
        LandscapeWorkspaceTreeNode element = (LandscapeWorkspaceTreeNode)evt.getOldValue();
        mTreeModel.nodeChanged(element);
        if (mItemModel != null) {
          mItemModel.fireContentChanged(element);
        }
      } else if (propertyName.equals("GuiWorkspaceEditor.saved")) {
        // The current workspace may have been deleted. Unless it is the root, look it up by ID,
        // and if it is gone switch to the default workspace, creating one when none exists.
        initWSCombo();
        LandscapeWorkspaceTreeNode ws = getCurrentWorkSpace();
        if ( (!(ws instanceof LandscapeWorkspaceRoot)) 
            && mLand.getWorkspace(ws.getID()) == null ) {
          ws = mLand.getDefaultWorkspace(mShowHidden);
          if (ws == null) {
            ws = mLand.createDefaultWorkspace();
          }
          setCurrentWorkspace(ws);
        }
      } else if (propertyName.equals("droplocation")) {
        com.sap.platin.trace.T.race("GLF", "***  propertyChange() **** propertyName: "+propertyName);
      }
    }

    @Override
    public void windowOpened(WindowEvent e) {

      getSelectionManager().selectInitial();
    }

    @Override
    public void windowClosing(WindowEvent e) {
      mFrame.closeWindow();
    }

    @Override
    public void windowClosed(WindowEvent e) {
    }
    

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    /**
     * Activation registers the frame with the window manager and deactivation clears it, so only
     * one window is active at a time.
     */
    @Override
    public void windowActivated(WindowEvent e) {
      GuiWindowManager.getWindowManager().setActiveWindow(mFrame, mFrame);
    }
    
    @Override
    public void windowDeactivated(WindowEvent e) {
      GuiWindowManager.getWindowManager().setActiveWindow(null, null);
    }
    
    public boolean useStdConnEditDlg(ActionEvent e) { 
      if (e != null && !isLandEditMode()) {
        // the standard dialog is used unless both Ctrl and Shift are held
        return  ( (e.getModifiers() & ActionEvent.CTRL_MASK) == 0
              || (e.getModifiers() & ActionEvent.SHIFT_MASK) == 0);
      }
      // With no event only the edit mode decides; in landscape edit mode the result is always
      // false.
      return !isLandEditMode();
    }
    

    @Override
    public void actionPerformed(ActionEvent e) {
      String com1 = e.getActionCommand();
      if (com1.equals("Connect") || com1.equals("ConnectNoSSO")) {
        // A plain Connect is turned into ConnectNoSSO when the event asks for it.
        if (com1.equals("Connect")) {
          if (isNoSSO(e)) { com1 = "ConnectNoSSO"; }
        }
        doConnect(getSelectionManager().getSelectedConnection(true),
                  com1.equals("ConnectNoSSO"));
        
      } else if (com1.equals("glf_editdesc")) {
        mShowMemo =  !mShowMemo;
        createMemoPanel().setVisible(mShowMemo);
        LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
        if (sle != null) {
          // Enable states are refreshed only when the memo panel becomes visible. Reselecting the
          // element updates the panel's content either way.
          if (mShowMemo) {
            getSelectionManager().updateEnableState(sle);
          }
          getSelectionManager().setSelectedElement(sle);
        }
      } else if (com1.equals("glf_listTree")) {
        setUpViewType(ViewType.Tree, mFlatType, mShowMemo);
      } else if (com1.equals("glf_listCombi")) {
        setUpViewType(ViewType.Combi, mFlatType, mShowMemo);
      } else if (com1.equals("glf_listFlat")) {
        setUpViewType(ViewType.Flat, mFlatType, mShowMemo);
      } else if (com1.equals("glf_flatTypetable")) {
        setUpViewType(mViewType, FlatType.Table, mShowMemo);
      } else if (com1.equals("glf_flatTypebox")) {
        setUpViewType(mViewType, FlatType.Tile, mShowMemo);
      } else if (com1.startsWith("showColumn_")) {
        showHideColumn(com1);
      } else if (com1.equals("glf_showhidden")) {
        setShowHidden(!mShowHidden);
      } else if (com1.equals("glf_onlyinvalid")) {
        setShowInvalid(!mInvalFilterOn);
      } else if (com1.equals("glf_showAllWorkspaces")) {
        setCurrentWorkspace(!mShowAllWS);
      } else if (com1.startsWith("glf_hideentry")) {
        connectionHide(com1);
        
      } else if (com1.equals("glf_filter")) {
        stopTimedEvent();
        filterChangedAWT(null);
      } else if (com1.equals("glf_filterClear")) {
        mFilter.setText("");
        stopTimedEvent();
        filterChangedAWT(null);
        mFilter.requestFocusInWindow();
      } else if (com1.equals("SymListFind")) {
      	mFilter.requestFocusInWindow();
        mFilter.selectAll();
        
      } else if (com1.equals("SymListNext")) {
        getSelectionManager().selectNextConnection();
      } else if (com1.equals("glf_showOriginal")) {
      	LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
        getSelectionManager().setSelectedLinkOriginal(sle);
      } else if (com1.equals("NewFolder")) {
        LandscapeWorkspaceTreeNode parent = getSelectionManager().getSelectedElement();
        // With a connection selected, the new folder goes into that connection's parent.
        if (parent.isLeaf()) {
          parent = (LandscapeWorkspaceTreeNode) parent.getParent();
        }
        connectionFolderNew(parent);
      } else if (com1.startsWith("EditFolder")) {
        // The command carries the folder's UUID path after the prefix. The cached context menu is
        // dropped so it is rebuilt for the changed tree.
        mContextMenu = null;
        String pathString = com1.substring("EditFolder".length());
        LandscapeWorkspaceTreeNode folder = getNodeByUUIDPathString(pathString);
        if (!folder.isLeaf()) {
          if (folder instanceof LandscapeWorkspace) {
            workspaceEdit((LandscapeWorkspace)folder);
          } else {
            connectionFolderEditLater(folder);
          }
        }
      } else if (com1.startsWith("DeleteFolder")) {
        mContextMenu = null;
        String pathString = com1.substring("DeleteFolder".length());
        LandscapeWorkspaceTreeNode folder = getNodeByUUIDPathString(pathString);
        if (!folder.isLeaf() && getSelectionManager().isDeletable(folder)) {
          // The selection is cleared before the node is removed. A workspace is taken out of the
          // landscape, then the workspace-saved path is reused to rebuild the combo and leave the
          // deleted workspace.
          getSelectionManager().clearSelection();
          if (folder instanceof LandscapeWorkspace) {
            mLand.remove((LandscapeWorkspace)folder);
            propertyChange(new PropertyChangeEvent(this, "GuiWorkspaceEditor.saved", Boolean.FALSE, Boolean.TRUE));
          } else {
            mTreeModel.removeNodeFromParent(folder);
          }
        }
      } else if (com1.equals("New")) {
        LandscapeService.ServiceType newtype = getDefaultServiceType();
        // Holding Alt always creates a link, whatever the default type.
        if ((e.getModifiers() & ActionEvent.ALT_MASK) != 0) {
          newtype = LandscapeService.ServiceType.Link;
        }
        connectionNew(newtype, useStdConnEditDlg(e));
      } else if (com1.equals("NewLink")) {
        Object src = e.getSource();
        Object sc = null;
        // A menu item with the "NewLink" client property passes no type at all; other sources
        // create a link.
        if (src instanceof JMenuItem) {
          sc = ((JMenuItem) src).getClientProperty("NewLink");
        }
        if (sc == null) {
          connectionNew(LandscapeService.ServiceType.Link, useStdConnEditDlg(e));
        } else {
          connectionNew(null, useStdConnEditDlg(e));
        }
      } else if (com1.equals("glf_duplicatebutton")) {
        // Only a connection that has a parent is duplicated, and the copy goes into that same
        // parent.
        LandscapeWorkspaceTreeNode targetNode = getSelectionManager().getSelectedConnection(true);
        if (targetNode instanceof LandscapeItem) {
          Vector<MutableTreeNode> elements = new Vector<MutableTreeNode>();
          elements.add(targetNode);
          LandscapeWorkspaceTreeNode parent = (LandscapeWorkspaceTreeNode)targetNode.getParent();
          if (parent != null) {
            copyElements(parent, elements, false);
          }
        }
        
      } else if (com1.equals("Edit")) {
        connectionEdit(getSelectionManager().getSelectedConnection(false), useStdConnEditDlg(e));
      } else if (com1.equals("mi_GuiEditMenu_DEL")) {
        // remove only when the keyboard focus is inside the connection view
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            boolean remove = false;
            // The focus owner and its ancestors are checked against the view panel. Deferring the
            // check lets the current event finish before focus is read.
            Component view = getComponent(mViewTypePanel, "mViewTypePanelComp");
            Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            while (comp != null) {
              if (comp.equals(view)) {
                remove = true;
                break;
              }
              comp = comp.getParent();
            }
            
            if (remove) {
              connectionRemove(getSelectionManager().getSelectedConnection(false));
            }
          }
        });
      } else if (com1.equals("Delete")) {
        connectionRemove(getSelectionManager().getSelectedConnection(false));
      } else if (com1.startsWith("moveTo")) {
        JComponent comp = null;
        // A source that is not a JComponent passes null; the target is taken from the command
        // suffix.
        if (e.getSource() instanceof JComponent) {
          comp = (JComponent)e.getSource();
        }
        connectionMove(comp, com1.substring("moveTo".length()));
      } else if (com1.equals("glf_CopyMemos")) {
        LandscapeItem item = getSelectionManager().getSelectedConnection(false);
        if (item != null) {
          String memo = item.getMemo(mLand);
          // A connection without a memo leaves the clipboard unchanged.
          if (memo != null) {
            Clipboard cp = Toolkit.getDefaultToolkit().getSystemClipboard();
            cp.setContents(new StringSelection(memo), null);
          }
        }
      } else if (com1.equals("glf_status")) {
        if (getSystemStatusURL(null) != null) {
          openBroser(getSystemStatusURL(null));
        }
      } else if (com1.equals("glf_systemstatus")) {  
        // A non-null URL for this argument gates the action. The message server name is preferred,
        // and the system ID is used when it is missing.
        if (getSystemStatusURL("") != null) { // ist erlaubt
          LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
          if (sle != null && (sle instanceof LandscapeItem)) {
            LandscapeItem item = (LandscapeItem)sle;
            LandscapeService serv = item.createServiceClone(getLandscape());
            if (serv instanceof LandscapeServiceSAPGUI) {
              String msname = ((LandscapeServiceSAPGUI)serv).getMsgServerName(getLandscape());
              
              if (msname == null) {
                msname = ((LandscapeServiceSAPGUI)serv).getSystemID();
              }
              if (msname != null) {
                openBroser(getSystemStatusURL(msname));
              }
            }
          }
        }
      } else if (com1.equals("glf_savetoFile")) {
        LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
        if (sle != null && (sle instanceof LandscapeItem)) {
          LandscapeItem item = (LandscapeItem)sle;
          LandscapeService.ServiceType type = item.getTargetServiceType(getLandscape());
          // Saving to a file is only offered for SAPGUI and WDA targets, or for any target type in
          // landscape edit mode; a null type never saves.
          if (type != null && ( type.equals(LandscapeService.ServiceType.SAPGUI) || type.equals(LandscapeService.ServiceType.WDA) || isLandEditMode()) ) {
            ConnectionDocumentSaver.saveConnection((SystemMergeLandscape)getLandscape(), item);
          }
        }
      } else if (com1.equals("glf_WSCombo")) {
        Object selItem = mWorkscpaceCombo.getSelectedItem();
        if (selItem instanceof LandscapeWorkspace) {
          setCurrentWorkspace((LandscapeWorkspace) selItem);
        } else {
          workspaceEdit(null);
          mWorkscpaceCombo.setSelectedItem(getCurrentWorkSpace());
        }
      } else if (com1.equals("treeRepair")) {
        repair();
      } else if (com1.equals("glf_openlandscape")) {
        chooseLandscape();
      } else if (com1.equals("glf_savelandscape")) {
        saveLandscape(false, false);
      } else if (com1.equals("glf_saveAslandscape")) {
        saveLandscapeAs();
        
      } else if (com1.startsWith("glf_OpenLSserver")) {
        // MS maps to 0, Router to 1 and LDAP to 2; any other suffix passes -1.
        int idx = -1;
        if (com1.equals("glf_OpenLSserverMS")) {
          idx = 0;
        } else if (com1.equals("glf_OpenLSserverRouter")) {
          idx = 1;
        } else if (com1.equals("glf_OpenLSserverLDAP")) {
          idx = 2;
        }
        showServerDialog(idx);
        
      } else if (com1.equals("glf_OpenLSmeta")) {
        showMetaDataDialog();
        
      } else if (com1.equals("glf_showContextmenu")) {
        showConfigPopupKey(e);
      } else if (com1.equals("glf_HistoryNext")) {
        getSelectionManager().historyNext();
      } else if (com1.equals("glf_HistoryPrev")) {
        getSelectionManager().historyBack();
        
      } else if (com1.equals("GuiConnectionDialog.Cancel")) {
        // The dialog's cancel can also arrive as an action; mFrame is checked because it may not
        // exist yet.
        if (mFrame != null) {
          mFrame.toFront();
        }
      } else {
        // Unknown commands are only traced as errors and otherwise ignored.
        com.sap.platin.trace.T.raceError("GuiLogonLS.Handler.actionPerformed() unhandled action: <" + com1 + ">");

      }
    }

  }  
}
