package com.sap.platin.base.logon;

import com.sap.plaf.common.FontIconI;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.SystemMemo;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.logon.util.WorkspaceItemModel;
import com.sap.platin.base.logon.util.WorkspaceTreeModel;
import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

public class GuiLogonLS implements GuiLogonI {
    private GuiLogonFrame mFrame;
    private Handler mHandler;

    private ViewType mViewType;
    private FlatType mFlatType;

    private JPanel mViewTypePanel;

    private enum ViewType {
        Tree,
        Combi,
        Flat;

        /**
         * valueOf is case sensitive and throws on null or an unknown name; any such value yields
         * Tree.
         */
        static ViewType getType(String val) {
            ViewType type = null;

            try {
                type = ViewType.valueOf(val);
            }
            catch (Exception ex) {
               //default value
               type = ViewType.Tree;
            }
            return type;
        }
    }
    private enum FlatType {
        Table,
        Tile;

        /**
         * A null or unknown name yields Table.
         */
        static FlatType getType(String val) {
            FlatType type = null;

            try {
                type = FlatType.valueOf(val);
            }
            catch (Exception ex) {
               //default value
               type = FlatType.Table;
            }
            return type;
        }
    }

    private SytemListTree mTree;
    private SytemListTable mTable;
    private SytemListTile<LandscapeWorkspaceTreeNode> mList;

    private SystemMemo mMemo;
    private boolean mShowMemo;
    private GuiLogonLS.FilterTextField mFilter;

    private JSplitPane mSplitPane;
    private int mSplitPaneDivider;

    private BasicJComboBox<Object> mWorkscpaceCombo;

    private MergeLandscape mLand;
    private boolean mShowAllWS;

    //model
    private WorkspaceTreeModel mWorkspaceModel ;
    private WorkspaceItemModel<LandscapeWorkspaceTreeNode> mItemModel;
    private WorkspaceFilterTreeModel mTreeModel;

    private boolean mShowHidden;

    private InvalidItemsFilter mInvalFilter;
    private boolean mInvalFilterOn;

    //flat model
    private SLTableModel<LandscapeWorkspaceTreeNode> mFlatItemModel;

    private void updateViewMenu(JMenu viewMenu) {
        JCheckBoxMenuItem cbmi;
        JMenuItem mi;
        String miText;
        // If the tree item is absent the menu is not built yet and nothing is updated; the other
        // items are looked up without null checks.
        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_listTree");
        if(cbmi == null)
            return;
        cbmi.setSelected(mViewType == ViewType.Tree);
        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_listCombi");
        cbmi.setSelected(mViewType == ViewType.Combi);
        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_listFlat");
        cbmi.setSelected(mViewType == ViewType.Flat);
        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_flatTypebox");
        cbmi.setSelected(mFlatType == FlatType.Tile);
        // The box and table choices apply to the flat and combi views only.
        cbmi.setEnabled(mViewType != ViewType.Tree);
        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_flatTypetable");
        cbmi.setSelected(mFlatType == FlatType.Table);
        cbmi.setEnabled(mViewType != ViewType.Tree);
        mi = GuiMenuBarManager.getMenuItem(viewMenu, "glf_editdesc");
        miText = Language.getLanguageString("glf_memo", "Memo");
        if(mShowMemo)
            miText = Language.getLanguageString("glf_hideDetailCol", "Hide {0}", miText);
        else
            miText = Language.getLanguageString("glf_showDetailCol", "Show {0}", miText);
        mi.setText(miText);
        mi = GuiMenuBarManager.getMenuItem(viewMenu, "glf_showhidden");
        miText = Language.getLanguageString("glf_hiddenentry", "Hidden Entries");
        if(mShowHidden)
            miText = Language.getLanguageString("glf_hideDetailCol", "Hide {0}", miText);
        else
            miText = Language.getLanguageString("glf_showDetailCol", "Show {0}", miText);
        mi.setText(miText);
        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_showAllWorkspaces");
        cbmi.setSelected(mShowAllWS);
        mi = GuiMenuBarManager.getMenuItem(viewMenu, "glf_OpenLSserverMS");
        // The message server item is missing only on the first call, so the separator and both
        // list items are added once.
        if(mi == null) {
           viewMenu.addSeparator();
           miText = Language.getLanguageString("glf_OpenLSserverMS", "Open Messageserver List");
           mi = GuiMenuBarManager.createItem(viewMenu, "glf_OpenLSserverMS", miText, mHandler, 0, 0);

           miText = Language.getLanguageString("glf_OpenLSserverRouter", "Open Router List");
           mi = GuiMenuBarManager.createItem(viewMenu, "glf_OpenLSserverRouter", miText, mHandler, 0, 0);
        }
        mi = GuiMenuBarManager.getMenuItem(viewMenu, "glf_OpenLSserverLDAP");
        // The LDAP and metadata items exist only in landscape edit mode and are added or removed
        // on every call to follow that mode.
        if(isLandEditMode()) {
            if(mi == null) {
               miText = Language.getLanguageString("glf_OpenLSserverLDAP", "Open LDAP List");
               mi = GuiMenuBarManager.createItem(viewMenu, "glf_OpenLSserverLDAP", miText, mHandler, 0, 0);
            }
        }
        else {
            if(mi != null)
                viewMenu.remove(mi);
        }
        mi = GuiMenuBarManager.getMenuItem(viewMenu, "glf_OpenLSmeta");
        if(isLandEditMode()) {
            if(mi == null) {
               miText = Language.getLanguageString("glf_OpenLSmeta", "Open Metadata");
               mi = GuiMenuBarManager.createItem(viewMenu, "glf_OpenLSmeta", miText, mHandler, 0, 0);
            }
        }
        else {
            if(mi != null)
                viewMenu.remove(mi);
        }
    }

    /**
     * Adds or removes l at most once, matching by equals. Returns whether l was registered before
     * the call, so a caller can restore the previous state.
     */
    private boolean configWSComboLisener(boolean add, ActionListener l) {
       ActionListener[] al = mWorkscpaceCombo.getActionListeners();
       int idx = -1;
       for(int i=0;i < al.length; i++) {
          if(al[i].equals(l)) {
             idx = i;
             break;
          }
       }
       if(add && idx < 0)
          mWorkscpaceCombo.addActionListener(l);
       if(!add && idx >= 0)
          mWorkscpaceCombo.removeActionListener(l);
       return (idx >= 0);
    }

    private void initWSCombo () {
       // The handler is detached while the combo is rebuilt so that removeAllItems, addItem and
       // setSelectedItem do not fire it. It is reattached only if it was attached before.
       boolean add = configWSComboLisener(false, mHandler);
       setCurrentWorkspace(mShowAllWS);
       mWorkscpaceCombo.removeAllItems();
       ArrayList<LandscapeWorkspace> wsa = new ArrayList<>();

       //sort workspace list
       Enumeration<LandscapeWorkspace> ws = mLand.getWorkspaces();
       while (ws.hasMoreElements()) {
         LandscapeWorkspace landscapeWorkspace = ws.nextElement();
         // Invalid and hidden workspaces never appear in the combo.
         if(!mLand.isValid(landscapeWorkspace))
             continue;
         if(!landscapeWorkspace.isHidden()) {
             String name = landscapeWorkspace.getName();
             int idx = -1;
             // Insertion sort by name, ignoring case. A workspace goes before the first strictly
             // greater name, so equal names keep the order getWorkspaces returned.
             for(int i=0;i < wsa.size();i++) {
                if(wsa.get(i).getName().compareToIgnoreCase(name) > 0) {
                   idx = i;
                   break;
                }
             }
             if(idx == -1)
                idx = wsa.size();
             wsa.add(idx, landscapeWorkspace);
         }
       }
       for(int i=0;i < wsa.size();i++)
          mWorkscpaceCombo.addItem(wsa.get(i));
       // The last entry is a plain string rather than a workspace, which is why the combo holds
       // Object.
       mWorkscpaceCombo.addItem(Language.getLanguageString("glf_editworkspace", "Edit Workspaces"));
       mWorkscpaceCombo.setSelectedItem(getCurrentWorkSpace());
       if(add)
          configWSComboLisener(true, mHandler);
    }

    private void initViewType() {
       mViewType = getPrefViewType();
       mFlatType = getPrefFlatType();
       if(T.race("GLF"))
          T.race("GLF", "GuiLogonFrame.initViewType() mFlatType: <" +  mFlatType +
                        "> mViewType: <" +  mViewType + ">");
       mShowMemo = false;
       mSplitPaneDivider = 0;
       if(GuiConfiguration.containsSettingsKey("GLF_combidivider"))
          mSplitPaneDivider = GuiConfiguration.getIntValue("GLF_combidivider");
       // A missing, zero or negative stored divider falls back to 150 pixels.
       if(mSplitPaneDivider <= 0)
          mSplitPaneDivider = 150;

       mShowAllWS = GuiConfiguration.getBooleanValue("GLF_ShowAllWS");
       GuiLogonLS.initTileUIData();
       loadLandscape();
    }

    /**
     * fullClean additionally cleans up the memo and drops the workspace model, forcing
     * setUpViewType to rebuild it from mLand.
     */
    private void cleanUpView(boolean fullClean) {
        if(mSplitPane != null)
           mSplitPane.removeAll();
        mSplitPane = null;
        if(mFlatItemModel != null)
           mFlatItemModel.cleanup();
        mFlatItemModel = null;
        if(mItemModel != null)
           mItemModel.cleanUp();
        mItemModel = null;
        if(mTable != null)
           mTable.cleanUp();
        mTable = null;
        if(mList != null)
           mList.cleanUp();
        mList = null;
        if(mTree != null)
           mTree.cleanUp();
        mTree = null;
        if(mTreeModel != null)
           mTreeModel.cleanUp();
        mTreeModel = null;
        if(fullClean) {
           if(mMemo != null)
              mMemo.cleanUp();
           mWorkspaceModel = null;
        }
    }

    private void setUpViewType (ViewType viewType, FlatType flatType, boolean showMemo) {
        // The combi view is about to be torn down, so its divider position is saved first and
        // reused by the next setupCombiView.
        if((mViewType == ViewType.Combi) && (mSplitPane != null))
           mSplitPaneDivider = mSplitPane.getDividerLocation();
        // The panel stays hidden while components are swapped and is shown again at the end.
        mViewTypePanel.setVisible(false);

        //remember current selection
        LandscapeWorkspaceTreeNode selectedSle = null;
        // The selection is read before cleanUpView discards the models and restored once the new
        // view exists.
        if(getSelectionManager() != null)
           selectedSle = getSelectionManager().getSelectedElement();

        Component remComp = null;
        Component[] comps = mViewTypePanel.getComponents();
        for(int i=0;i<comps.length;i++) {
            // Only components added through putToViewTypePanel carry this name; the first match is
            // removed.
            if(comps[i].getName().equals("mViewTypePanelComp")) {
               remComp = comps[i];
               break;
            }
        }
        if(remComp != null)
           mViewTypePanel.remove(remComp);
        mShowMemo = showMemo;
        // With false, mWorkspaceModel and the memo survive the rebuild, so the check below creates
        // the workspace model only on first use or after a full clean.
        cleanUpView(false);
        ViewType oldVT = mViewType;
        FlatType oldFT = mFlatType;
        mViewType = viewType;
        mFlatType = flatType;
        // Preferences are written only when the view or flat type actually changed.
        if((mViewType != oldVT) || (mFlatType != oldFT))
           putPreferences();  //save new viewtype
        if(mWorkspaceModel == null)
           mWorkspaceModel = new WorkspaceTreeModel(mLand, getCurrentWorkSpace());
        //Tree/Flat/multiselect
        mTreeModel = new WorkspaceFilterTreeModel(mWorkspaceModel);
        // Index 0 places this filter ahead of any filters already in the list.
        mTreeModel.getFilter().add(0,new GuiLogonLS.SAPGuiItems(isLandEditMode()));

        if(viewType == ViewType.Tree) {
            mTree = new SytemListTree();
            mTreeModel.setUp(true,mShowHidden, false, mFilter.getText());
            mTree.setModel(mTreeModel);
            mTree.loadExpandState();
            mTree.setRootVisible(mTreeModel.getRoot() instanceof LandscapeWorkspace);

            setupTreeFlatView(mTree);
        }
        else if(viewType == ViewType.Flat) {
            mTreeModel.setUp(true, mShowHidden, false, mFilter.getText());
            mFlatItemModel = new GuiLogonLS.SLTableModel<>(mTreeModel);
            JComponent treeListComp;
            if(flatType == FlatType.Table) {
                SLTableColumnModel slTCModel = createColumnModel(mFlatItemModel);
                mTable = new SytemListTable(mFlatItemModel, slTCModel);
                treeListComp = mTable;
            }
            else {
                mList = new SytemListTile<>(mFlatItemModel);
                treeListComp = mList;
            }
            setupTreeFlatView(treeListComp);
        }
        else { //viewType == ViewType.Combi
            mTree = new SytemListTree();
            mTreeModel.setUp(true,mShowHidden, true, mFilter.getText());
            mTree.setModel(mTreeModel);
            mTree.loadExpandState();
            mTree.setRootVisible(mTreeModel.getRoot() instanceof LandscapeWorkspace);

            mItemModel = createWorkspaceItemModel();
            JComponent treeListComp;
            if(flatType == FlatType.Table) {
                SLTableColumnModel slTCModel = createColumnModel(mItemModel);
                mTable = new SytemListTable(mItemModel, slTCModel);
                treeListComp = mTable;
            }
            else {
                // Only the tile variant of the combi view gets the extra Tree column; the table
                // variant uses the model as created.
                mItemModel.addColumn(WorkspaceItemModel.ColumnType.Tree);
                mList = new SytemListTile<>(mItemModel);
                treeListComp = mList;
            }
            setupCombiView(treeListComp);
        }
        if(getSelectionManager() != null) {
           if(selectedSle != null)
              getSelectionManager().setSelectedElement(selectedSle);
           getSelectionManager().updateEnableState(selectedSle);
        }
        mViewTypePanel.setVisible(true);
    }

    private WorkspaceItemModel<LandscapeWorkspaceTreeNode> createWorkspaceItemModel() {
      WorkspaceItemModel<LandscapeWorkspaceTreeNode> model;
         model = new WorkspaceItemModel<>(mLand, mWorkspaceModel);
         model.setParent(null); //root
         model.setFilterText(mFilter.getText());
         model.setShowHidden(mShowHidden);
         model.getFilter().add(0,new GuiLogonLS.SAPGuiItems(isLandEditMode()));
      return model;
    }


    private JComponent setupMemoView(JComponent treeListComp) {
        JScrollPane sp = new JScrollPane(treeListComp);
        sp.putClientProperty("borderType", 2);
        JComponent memo = createMemoPanel();
        memo.setVisible(mShowMemo);
        JPanel treePanel = new JPanel(new BorderLayout());
        treePanel.add(sp, BorderLayout.CENTER);
        treePanel.add(memo, BorderLayout.SOUTH);
        return treePanel;
    }
    private void setupTreeFlatView(JComponent treeListComp) {
        JComponent comp = setupMemoView(treeListComp);
        putToViewTypePanel(comp);
    }

    private void setupCombiView(JComponent listComp) {

        JScrollPane sp = new JScrollPane(mTree);
        sp.putClientProperty("borderType", 2);
        mSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
        mSplitPane.setOneTouchExpandable(false);
        mSplitPane.setLeftComponent(sp);
        JComponent comp = setupMemoView(listComp);
        mSplitPane.setRightComponent(comp);
        mSplitPane.setDividerLocation(mSplitPaneDivider);

        putToViewTypePanel(mSplitPane);
        mSplitPane.addComponentListener(new ComponentListener(){
            // -1 marks that no resize has been seen yet, so the first event is never treated as
            // growth.
            int mLastWidth = -1;
            public void componentResized(ComponentEvent e) {
                int width = mSplitPane.getWidth();
                if(mLastWidth == -1)
                   mLastWidth = width;
                int divider = mSplitPane.getDividerLocation();
                // Only growth counts, and only while the divider sits left of the remembered
                // position. The divider then moves right toward that position without passing it.
                // Example: width 400, divider size 5, no insets gives 400 - 5 - 30 = 365, then
                // min(365, 150) = 150; at width 160 it gives 160 - 5 - 30 = 125.
                if((mSplitPane.getWidth() > mLastWidth) && (divider < mSplitPaneDivider)) {
                   int newDivider = width;
                   Insets ins = mSplitPane.getInsets();
                   if(ins != null)
                      newDivider -= (ins.right + ins.right);
                   newDivider -= mSplitPane.getDividerSize();
                   newDivider -= 30;
                   newDivider = Math.min(newDivider, mSplitPaneDivider);
                   mSplitPane.setDividerLocation(newDivider);
                }
                mLastWidth = width;
            }
            public void componentMoved(ComponentEvent e) {}
            public void componentHidden(ComponentEvent e) {}
            public void componentShown(ComponentEvent e) {}

        });
        Component divider = null;
        int i=0;
        // Scans the split pane's children for the first BasicSplitPaneDivider, stopping there or
        // after the last child.
        while(!(divider instanceof BasicSplitPaneDivider) && (i < mSplitPane.getComponentCount())) {
            divider = mSplitPane.getComponent(i++);
        }
        if(divider != null)
            divider.addMouseListener(new MouseListener() {
                @Override
                public void mouseReleased(MouseEvent e) {
                    // Only a drag that ends on the divider updates the remembered position, so
                    // programmatic moves from the resize handler never overwrite it.
                    mSplitPaneDivider = mSplitPane.getDividerLocation();
                }
                @Override
                public void mousePressed(MouseEvent e) {}
                @Override
                public void mouseExited(MouseEvent e) {}
                @Override
                public void mouseEntered(MouseEvent e) {}
                @Override
                public void mouseClicked(MouseEvent e) {}
            });
        return;
    }

    private void putToViewTypePanel(JComponent comp) {
        comp.setName("mViewTypePanelComp");
        mViewTypePanel.add(comp, BorderLayout.CENTER);
    }

    private void setShowHidden(boolean showHidden) {
        mShowHidden = showHidden;

        //save selected element
        LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();

        mTreeModel.setShowHidden(mShowHidden);
        if(mItemModel != null)
           mItemModel.setShowHidden(mShowHidden);

        //restore expanded state
        getSelectionManager().loadExpandedState((LandscapeWorkspaceTreeNode)mTreeModel.getRoot());

        //restore selection at the deepest element of the path that is not hidden
        if(sle != null) {
            if(!mShowHidden) {
               LandscapeWorkspaceTreeNode[] path = sle.getPath(mTreeModel.getRoot());
               // Walks the path from the root and stops at the first hidden node, leaving sle at
               // the deepest visible ancestor. If the first path element is hidden, sle keeps the
               // original element.
               for(int i=0; i < path.length && !path[i].isHidden(); i++)
                   sle = path[i];
            }
            if(sle != null)
               getSelectionManager().setSelectedElement(sle);
        }
    }

    private void setShowInvalid(boolean showInvalid) {
        mInvalFilterOn = showInvalid;
        // Each activation creates a new filter instance. Removal uses the instance held in
        // mInvalFilter, so that field must still refer to the filter that was added.
        if(mInvalFilterOn) {
           mInvalFilter = new InvalidItemsFilter(getLandscape());
           mTreeModel.getFilter().add(mInvalFilter);
           if(mItemModel != null)
               mItemModel.getFilter().add(mInvalFilter);
        }
        else {
           mTreeModel.getFilter().remove(mInvalFilter);
           if(mItemModel != null)
               mItemModel.getFilter().remove(mInvalFilter);
           mInvalFilter = null;
        }
        // The filter change can remove the selected element, so a selection is re-established.
        getSelectionManager().selectFirstOrSaved();
    }

    private void updateFonts() {
        updateFonts(mFrame);
    }

    /**
     * Iterate over all components and update fonts.
     * Menus get the menu font, all other components the general font.
     */
    private void updateFonts(Component c) {
        Font genFont = UIManager.getFont("genFont");
        Component[] children = null;
        if (c instanceof Container) {
            children = ((Container) c).getComponents() ;
        }

        // If Component C has children, alter their fonts
        if (children != null) {
            for (int i=0 ; i<children.length ; i++) {
                // Menus use Menu.font instead of genFont.
                if ((children[i] instanceof JMenu) || (children[i] instanceof JMenuItem))
                    children[i].setFont(UIManager.getFont("Menu.font"));
                else if(children[i] instanceof AbstractButton && ((AbstractButton) children[i]).getIcon() instanceof FontIconI
                        &&  "LogonButton".equals(((AbstractButton) children[i]).getClientProperty("type"))
                        && !"NoStyle".equals(((AbstractButton) children[i]).getClientProperty("flavour"))){
                    //LogonButtons with font icons get a larger font
                    Font newFont = new FontUIResource(genFont.deriveFont(genFont.getSize() + 5.0f));
                    ( (JComponent) children[i] ).setFont(newFont);
                }
                else if ((children[i] instanceof JComponent) && "NoStyle".equals(((JComponent) children[i]).getClientProperty("flavour"))){
                    //Do not change
                }
                else {
                    children[i].setFont(genFont);
                }
                // Now, do the same recursively for this component
                updateFonts(children[i]);

            }
        }

    }

}
