package com.sap.components.controls.tree;
import com.sap.componentServices.contextMenu.SapContextMenuUserI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.GuiSpyModeI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SapTree extends JPanel
    implements ABAPISelectModes, ABAPIScrollTypes, ABAPIErrorIDs,
        GuiServiceUserI, SapContextMenuUserI,
        GuiAmbiPropsChangeListener, GuiScriptServiceUserI, GuiDumpStateI, GuiSpyModeI,
        GuiPersonasUserI, GuiPersonasDelegateI, PersonasScriptCallbackI, GuiPersonasBeanContainerI,
        GuiHostComponentServiceConsumerI
{
    private DPDataI               exKeysData;
    private DPDataI               selNodesData;
    private boolean        expandVetoed;
    private TreePath           pathToBeExpanded;
    private int                    mId = -1;
    private ShiftableTree          mJTree;
    private ColumnManager          cM;
    private CellRenderer           mRenderer;
    private int                    ABAPLastErrorID;
    private Object                 ABAPLastErrorNodeKey;
    private boolean        iconFlag = true;


    public boolean getDefaultInsertsDrop() {
        traceOutput("SapTree.getDefaultInsertsDrop called");
        return mJTree.isDragDropDefaultInsertsDrop();
    }

 


    public void setDefaultInsertsDrop(boolean dragDropDefaultInsertsDrop) {
        traceOutput("SapTree.setDefaultInsertsDrop(boolean) value: " + dragDropDefaultInsertsDrop);
        mJTree.setDragDropDefaultInsertsDrop(dragDropDefaultInsertsDrop);
    }

    /********************************************************
     * Generic helper methods for expanding/collapsing stuff
     ********************************************************/

    

    private void collapseNodeNLevels(DefaultMutableTreeNode node, int level) {
        if(node.isLeaf() || (level == 0)) return;
        // go depth-wise into all children
        TableTreeNode child;
        Enumeration<?> e = node.children();
        while(e.hasMoreElements()) {
            child = (TableTreeNode)e.nextElement();
            if ( !child.isLeaf() )
              collapseNodeNLevels(child, (level<0) ? level : level-1);
        }
        // The node is collapsed after its children, so its descendants are closed too. Expanding
        // the node again then shows only one level.
        TreePath path = new TreePath(node.getPath());
        if (mJTree.isExpanded(path)) {
            mJTree.collapsePath(new TreePath(node.getPath()));
        }
    }

    private boolean nodeHasLeafs(TableTreeNode node) {
      boolean hasLeafs = false;
      if ( node.isLeaf() )
        hasLeafs = true;
      else {
        Enumeration<?> enu = node.children();
        // The search stops at the first leaf found. A node that is itself a leaf counts as having
        // leafs.
        while ( !hasLeafs && enu.hasMoreElements() )
          hasLeafs = hasLeafs |
                     nodeHasLeafs((TableTreeNode)enu.nextElement());
      }
      return hasLeafs;
    }

    /**
     * Expands the node down to the given number of levels. A hidden top node
     * that is the only child of the root and has leafs is forced visible first.
     */
    private void expandNodeNLevels(TableTreeNode node, int level, boolean isSetExpandedKey)
    {
        // A hidden top node is made visible only when it is the single child of the root and has a
        // leaf somewhere below it. Otherwise expanding it would show nothing.
        if ( node.getParent().equals(node.getRoot())                       &&
             !node.getVisible()                                        &&
             nodeHasLeafs(node)                                       &&
             node.getRoot().getChildCount()==1 ) {
            node.setVisible(true);
            mJTree.updateUI();
            com.sap.platin.trace.T.raceError("SapTree.expandNodeNLevels: Toplevel node <"+node.getKey()+"> is forced set to visible!");
        }
        if ( node.isLeaf() || level==0 ) return;
        // A node with no real children is skipped unless it is being restored from expanded keys.
        if ( node.getRealChildCount() == 0 && !isSetExpandedKey )
          //No further expansion possible. Do not try
          return;
        TreePath path = node.getTreePath();
        if ( !mJTree.isExpanded(path) ) {
            mJTree.expandPath(path);
        }
        TableTreeNode child;
        Enumeration<?> e = node.children();
        while ( e.hasMoreElements() ) {
            child = (TableTreeNode)e.nextElement();
            // Hidden children are not expanded.
            if ( !child.isLeaf() && child.getVisible() ) {
                expandNodeNLevels(child, (level<0) ? level : level - 1, isSetExpandedKey);
            }
        }
    }



    public void setDeleteAllItemsOfKeys(DPDataI dataI) {
        traceOutput("SapTree.setDeleteAllItemsOfKeys called");
        if(dataI == null) return;        
        GuiRowSet rowSet = null;
        
        try {
            rowSet = dataI.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            e.printStackTrace();
            return;
        }
        
        dumpRowSet(rowSet);

        if(rowSet.getRowCount() == 0) return;
        rowSet.setIndex(0);
        
        try {
          TableTreeNode node;
          Entry entry;
          Object key;
          while (rowSet.next()) {
              key = rowSet.getColumnItem(1);
              if(key != null) {
                try {
                  node = (TableTreeNode) mJTree.getTableTreeModel().getNode(key);
                } catch(IllegalArgumentException e) {
                    ABAPLastErrorID       = 4617;
                    ABAPLastErrorNodeKey  = key;
                    continue;
                }
                entry = node.getEntry();
                // Only the node's entry objects are removed. The node itself stays in the tree.
                if(entry != null) entry.removeObjects();
              }
          }
        } catch (Exception e) {
            e.printStackTrace();          
        }
    }

    private void addExpandedKey(Enumeration<?> e, Vector<String> v, TreePath path) {
      if ( e==null )
        return;
      TableTreeNode node;
      TreePath nodePath;
      while(e.hasMoreElements()) {
          node     = (TableTreeNode)e.nextElement();
          nodePath = path.pathByAddingChild(node);
          if(node.getVisible() && !mJTree.isCollapsed(nodePath)) {
              if( node.getRealChildCount() > 0 ) {
                  //collapsable
                  v.add(0, node.getKey());
                  addExpandedKey(node.children(), v, nodePath);
              }
          }
      }
    }

    public DPDataI getExpandedKeys() {
        traceOutput("SapTree.getExpandedKeys called");
        if(exKeysData == null)   return null;

        GuiRowSet rowSet = null;
        
        try {
            rowSet = exKeysData.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            e.printStackTrace();
            return null;
        }
        
        // Without a model or root, the data object is returned as it was received.
        if(mJTree.getModel() == null) return exKeysData;

        if(mJTree.getModel().getRoot() == null) return exKeysData;

        Enumeration<?> e = ((TableTreeNode)mJTree.getModel().getRoot()).children();
        
        if(e == null) return exKeysData;

        Vector<String> expandedKeys = new Vector<String>();
        addExpandedKey(e, expandedKeys, new TreePath(mJTree.getModel().getRoot()) );

        Enumeration<String> keys = expandedKeys.elements();

        // The path scheduled for expansion is reported as open even before the tree has expanded
        // it, and it is added only once.
        if(pathToBeExpanded != null) {
            TableTreeNode node = (TableTreeNode) pathToBeExpanded.getLastPathComponent();
            String  key  = (String) node.getKey();
            if(!expandedKeys.contains(key)) {
              expandedKeys.add(0, key);
              if(traceIsOn()) traceOutput("    added " + key + " <- pathToBeExpanded");
            }
        }

        rowSet.next();
        String key;
        try {
            while(keys.hasMoreElements()) {
                // Each key is padded with spaces to the row length, so "A1" with a row length of 5
                // becomes "A1   ". Longer keys are written unchanged.
                key = padRight( (String) keys.nextElement(), ' ', rowSet.getRowLength());
                rowSet.newRow();
                rowSet.setColumnValue(1, key);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        if ( traceIsOn() )
          dumpRowSet(rowSet);

        return exKeysData;
    }

    public void setExpandedKeys2(DPDataI dataI) {
        //Do not do any AWT stuff here!
        traceOutput("SapTree.setExpandedKeys2 called");
        if(dataI == null) return;
        // This only stores the data and does not touch the tree. The tree is updated by
        // setExpandedKeysAWT on the AWT thread.
        exKeysData = dataI;
    }

    public void setExpandedKeys(final DPDataI dataI) {
        // This runs on the AWT thread and waits until it has finished.
        postAWTwait(new Runnable()
          {
            public void run()
            {
              setExpandedKeysAWT(dataI);
            }
          });
    }

    private void setExpandedKeysAWT(DPDataI dataI) {
        traceOutput("SapTree.setExpandedKeysAWT called");
        if(dataI == null) return;
        exKeysData = dataI;

        GuiRowSet rowSet = null;
        
        try {
            rowSet = dataI.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            e.printStackTrace();
            return;
        }
        
        dumpRowSet(rowSet);

        if(rowSet.getRowCount() == 0) return;

        TableTreeModel  model = (TableTreeModel) mJTree.getTableTreeModel();

        rowSet.setIndex(0);

        try {
          Enumeration<?> children = ((TableTreeNode)model.getRoot()).children();
          Vector<String> expandedKeys = new Vector<String>();
          // The currently open nodes are collected first and the requested keys are appended after
          // them. collapseOthers therefore keeps both sets open and closes only nodes found in
          // neither.
          addExpandedKey(children,expandedKeys,new TreePath(model.getRoot()));
          String key;
          TableTreeNode node = null;

          while(rowSet.next()) {
            key = (String) rowSet.getColumnItem(1);
            if(key != null) {
              expandedKeys.add(key);
              try {
                node = (TableTreeNode) model.getNode(key);
                // Each key is opened one level with isSetExpandedKey true, so a node is expanded
                // even when getRealChildCount is 0.
                expandNodeNLevels(node, 1, true);
              } catch(IllegalArgumentException e) {
                ABAPLastErrorID      = 4617;
                ABAPLastErrorNodeKey = key;
                continue;
              }
            }
          }
          //All nodes which are not marked as expandedKeys must be collapsed.
          collapseOthers((TableTreeNode) model.getRoot(), expandedKeys);
         } catch (Exception e ) {
           com.sap.platin.trace.T.raceError("SapTree.setExpandedKeysAWT() ",e);
         }
    }
    private void collapseOthers(TableTreeNode node,Vector<String> expandedKeys) {
      if ( node.getRealChildCount()==0 )
        return;
      String nodeKey;
      TreePath path;
      TableTreeNode child;
      Enumeration<?> children = node.children();
      while ( children.hasMoreElements() ) {
        child = (TableTreeNode)children.nextElement();
        if ( !child.isLeaf() ) {
          // The walk is bottom-up: descendants are handled before this child. Nodes with no real
          // children are not descended into.
          collapseOthers(child,expandedKeys);
          nodeKey = child.getKey();
          if ( !expandedKeys.contains(nodeKey) ) {
            path = child.getTreePath();
            if ( mJTree.isExpanded(path) ) {
              mJTree.collapsePath(path);
            }
          }
        }
      }
    }
    public DPDataI getSelectionKeys() {
        traceOutput("SapTree.getSelectionKeys called");
        if(selNodesData == null) return null;
        GuiRowSet rowSet = null;
        
        try {
          rowSet = selNodesData.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
          e.printStackTrace();
          return null;
        }
        
        String key;
        rowSet.next();

        TreePath[] paths = mJTree.getSelectionPaths();
        // When nothing is selected, the data is returned without rows added.
        if(paths == null) return selNodesData;
        try {
            for(int i = 0; i < paths.length; i++) {
                TableTreeNode node = (TableTreeNode) paths[i].getLastPathComponent();
                key = padRight((String) node.getKey(), ' ', rowSet.getRowLength());
                rowSet.newRow();
                rowSet.setColumnValue(1, key);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        dumpRowSet(rowSet);

        return selNodesData;
    }

    private String padRight(String str, char pad, int length) {
        // Strings at or above the target length are returned as they are and never truncated.
        if(str.length() >= length)
            return str;
        char chars[] = new char[length - str.length()];
        for(int i = 0; i < chars.length; i++)
            chars[i] = pad;
        return str + new String(chars);
    }


    void adaptNodeStructure(final TreeNode node) {
      traceOutput2("SapTree.adaptNodeStructure(TreeNode)");
      postAWT(new Runnable()
        {
          public void run()
          {
            adaptNodeStructureAWT(node);
          }
        });
    }

    private void adaptNodeStructureAWT(TreeNode node) {
      traceOutput2("SapTree.adaptNodeStructureAWT(TreeNode) "+node);
      SelectionModel selMod = getSelectionModel();
      SelectionInfo  selInfo = selMod.getLastSelection();
      // Expanded descendants must be read before nodeStructureChanged, because the structure
      // change drops the JTree's expansion state below this node. The loop below then reopens each
      // path that was open before.
      Enumeration<TreePath> e  = mJTree.getExpandedDescendants(new TreePath(node));
      mJTree.getTableTreeModel().nodeStructureChanged(node);
      if ( e!=null )
        while ( e . hasMoreElements() ) {
          try {
            TreePath path = (TreePath)e.nextElement();
            if ( !mJTree.isExpanded(path) )
              mJTree.expandPath(path);
          }catch ( Exception ex ) {
            // a failed re-expansion is ignored
          }
        }

      // The last selection is captured before the model change and restored afterwards, so the
      // refresh does not lose it.
      if ( !selInfo.isEmpty() ) {
        selMod.setLastSelection(selInfo);
      }
      // Only when mId is 1, there is a single column and the hierarchy column has width 0, is that
      // column given the full tree width minus one. For example, a width of 300 gives 299.
      if ( mId==1 ) {
        int availableWidth = (int)getJTree().getWidth();
        if ( availableWidth>2 && //requires minimum width
             cM.getColumnNumber()==1 && //Only one column.
             cM.getHierarchyWidth()==0  ) { //The first column is not used yet
          if ( traceIsOn2() )
            traceOutput2("SapTree.adaptNodeStructureAWT(TreeNode) resize hierarchy because width==0");
          cM.setColumnWidth(0,availableWidth-1);//All the space of the hierarchy.
        }
      }
    }



    void adaptNodeChanges(Vector<TableTreeNode> changedNodes){
      traceOutput2("SapTree.adaptNodeChanges(Vector<TableTreeNode>)");
      TableTreeModel model = mJTree.getTableTreeModel();
      for (TableTreeNode changedNode : changedNodes) {
        model.nodeChanged(changedNode);
      }
      int h = getJTree().getRowHeight();
      // A negative height is toggled between -1 and -2 so that setCustomRowHeight always gets a
      // new value and the rows are laid out again. For example, -1 becomes -2, -2 becomes -1, and
      // any other negative value becomes -1. Positive heights are set again unchanged.
      if ( h<0 ) {//force updating by switching between the two negative values
        h =  (h==-1)?-2:-1;
      }
      getJTree().setCustomRowHeight(h);
    }

    /**
     * Getter and setter for iconFlag:<br>
     * This property switches icons in the tree on and off.
     * @return iconFlag
     */
    public boolean getIconFlag() {
      traceOutput("SapTree.getIconFlag called");
      // The renderer's flag takes precedence once a renderer exists. Until then the field holds
      // the value.
      if (mRenderer!=null) {
        return mRenderer.getIconFlag();
      } else {
        return iconFlag;
      }
    }

    public void setIconFlag(boolean iconFlag) {
      traceOutput("SapTree.setIconFlag called, iconFlag: " + iconFlag);
      // The field is always updated, so the value survives when no renderer is set yet.
      this.iconFlag = iconFlag;
      if (mRenderer!=null) {
        mRenderer.setIconFlag(iconFlag);
      }
    }


    public void setSelectionKeys2(DPDataI dataI) {
        //Don't do any AWT stuff here
        if(dataI == null) return;
        selNodesData = dataI;
    }


    public void setABAPRemoveKeys(final DPDataI dataI) {
        postAWTwait(new Runnable()
          {
            public void run()
            {
              setABAPRemoveKeysAWT(dataI);
            }
          });
    }

    private void setABAPRemoveKeysAWT(DPDataI dataI) {
        traceOutput("SapTree.setABAPRemoveKeys called");
        // Open paths are taken before the removal so they can be reopened afterwards. Paths
        // through removed nodes may fail to expand and are skipped.
        Enumeration<TreePath> expandedNodes = mJTree.getExpandedDescendants(new TreePath(mJTree.getModel().getRoot()));
        GuiRowSet rowSet = null;
        
        try {
            rowSet = dataI.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            e.printStackTrace();
            return;
        }
        
        dumpRowSet(rowSet);
        
        mJTree.getTableTreeModel().removeNodes(rowSet,this);
        while ( expandedNodes.hasMoreElements() ) {
            try{
              TreePath path = (TreePath)expandedNodes.nextElement();
              TableTreeNode lastNode = (TableTreeNode)path.getLastPathComponent();
              // Only nodes that still have real children are reopened.
              if ( lastNode.getRealChildCount()!=0 )
                mJTree.expandPath(path);
            }catch(Exception e){
                // Intentional: An expandPath could fail. Ignore it!
            }
        }
        
    }

    public void setSelectionKeys(DPDataI dataI) {
        traceOutput("SapTree.setSelectionKeys called");
        if(dataI == null) return;
        selNodesData = dataI;

        GuiRowSet rowSet = null;
        try {
            rowSet = dataI.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            e.printStackTrace();
            return;
        }
        
        dumpRowSet(rowSet);

        final SelectionModel selectionModel = getSelectionModel();
        // The selection is cleared before the row count check, so empty data leaves nothing
        // selected.
        selectionModel.clearAllSelections();

        if(rowSet.getRowCount() == 0) return;

        rowSet.setIndex(0);

        try {
          final ArrayList<TreePath> selPaths = new ArrayList<TreePath>();

          Object key;

          while(rowSet.next()) {
             key = rowSet.getColumnItem(1);
             if (key != null) {
               try {
                 TableTreeModel model = (TableTreeModel) mJTree.getTableTreeModel();
                 TreePath path = model.getNode(key).getTreePath();
                 selPaths.add(path);
               } catch (IllegalArgumentException e) {
                 ABAPLastErrorID      = 4617;
                 ABAPLastErrorNodeKey = key;
               }
             }
          }

          if(selPaths.size() > 0){
            //check visibility for the FIRST contained selection path only
            postAWTwait(new Runnable()
              {
                public void run()
                {
                  // All paths are added in one call on the AWT thread, and only the first path is
                  // checked for visibility.
                  selectionModel.addSelectionPaths(selPaths.toArray(new TreePath[selPaths.size()]));
                  selectionModel.checkPathVisibility(selPaths.get(0));
                }
              });

          }
        } catch (Exception e) {
          e.printStackTrace();
        }
    }


    public void ABAPExpandNodes(final String key, final int level) {
        traceOutput("SapTree.ABAPExpandNodes called, key: " + key + " level: " + level);
        postAWTwait(new Runnable()
          {
            public void run()
            {
              ABAPExpandNodesAWT(key,level);
            }
          });
    }

    private void ABAPExpandNodesAWT(String key, int level) {
        traceOutput("SapTree.ABAPExpandNodesAWT called, key: " + key + " level: " + level);
        // The ABAP level counts the children below the node, while expandNodeNLevels counts the
        // node itself. ABAP level 1 becomes 2, which opens the node and shows its children. -1
        // stays -1 and means all levels.
        if ( level != -1 )
          level = level + 1;//To reflect the meaning of the ABAP API level starting by one.
        TableTreeModel  model = (TableTreeModel) mJTree.getTableTreeModel();

        if(model == null) return;

        TableTreeNode node;
        try {
            node  = (TableTreeNode) model.getNode(key);
        } catch(IllegalArgumentException e) {
            ABAPLastErrorID      = 4617;
            ABAPLastErrorNodeKey = key;
            return;
        }
        if(!node.getIsFolder()) {
            ABAPLastErrorID = 4632;
            ABAPLastErrorNodeKey = key;
            return;
        }
        // The level is checked only after the key lookup, so an unknown key or a non-folder is
        // reported through ABAPLastErrorID rather than by an exception.
        if ( level<-1 )
          throw new IllegalArgumentException("invalid level for tree expansion");
        if ( !isLockedEvents() ) {
          expandNodeNLevels(node, level, false);
        }else{
          traceOutput("SapTree.ABAPExpandNodesAWT() PostEvent <"+key+">");
          // While events are locked, the request is queued with the level already shifted.
          // expandVetoed is reset in either case.
          addPostEvent( new SapTreeEvent(SapTreeEvent.COM.ABAPExpandNodes,key,level) );
        }
        expandVetoed = false;
    }

    /**
     *  Deferred tree command that is queued while events are locked.
     */
    private static class SapTreeEvent
    {
        enum COM {
            ABAPExpandNodes,
            autoWidthEx2;
        };
        private COM         com;
        private ArrayList<Object> mParams;

        private SapTreeEvent(COM c,String node,int l) {
            this(c);
            this.addParam(node);
            this.addParam(l);
        }

        private SapTreeEvent(COM c) {
            com = c;
            mParams = new ArrayList<Object>();
        }

        private void addParam(Object obj) {
            mParams.add( obj );
        }

        public Object getParam(int idx) {
            return mParams.get(idx);
        }

        public String getParamString(int idx) {
            return (String)getParam(idx);
        }

        public Integer getParamInt(int idx) {
            return (Integer)getParam(idx);
        }

        public Boolean getParamBool(int idx) {
            return (Boolean)getParam(idx);
        }

    }

    public void ABAPExpandAll(final int level) {
        postAWTwait(new Runnable()
          {
            public void run()
            {
              ABAPExpandAllAWT(level);
            }
          });
    }

    private void ABAPExpandAllAWT(int level) {
        traceOutput("SapTree.ABAPExpandAll called, level: " + level);
        if ( level != -1 )
          level = level + 1;//To reflect the meaning of the ABAP API level starting by one.
        TreeModel model = (TreeModel) mJTree.getModel();

        DefaultMutableTreeNode root;
        DefaultMutableTreeNode child;

        if(model == null) return;

        root  = (DefaultMutableTreeNode) model.getRoot();
        if ( level<-1 )
          throw new IllegalArgumentException("invalid level for tree expansion");
        // Only the root's children are expanded. The root itself is not passed in.
        Enumeration<?> e = root.children();
        while(e.hasMoreElements()) {
            child = (TableTreeNode)e.nextElement();
            expandNodeNLevels((TableTreeNode) child, level, false);
        }
    }

    public void ABAPCollapseSubTree(final String nodeKey) {
        postAWTwait(new Runnable()
          {
            public void run()
            {
              ABAPCollapseSubTreeAWT(nodeKey);
            }
          });
    }

    private void ABAPCollapseSubTreeAWT(String nodeKey)
    {
        traceOutput("SapTree.ABAPCollapseSubTree called, nodeKey: " + nodeKey);
        TableTreeNode node;
        try {
            node  = (TableTreeNode)mJTree.getTableTreeModel().getNode(nodeKey);
            // For the root, only its children are collapsed, so the root stays expanded and its
            // children remain shown.
            if(node == (TableTreeNode)mJTree.getModel().getRoot()){
                DefaultMutableTreeNode child;
                Enumeration<?> e = node.children();
                while(e.hasMoreElements()) {
                    child = (DefaultMutableTreeNode)e.nextElement();
                    collapseNodeNLevels(child, -1);
                }
            }else
                collapseNodeNLevels(node, -1);
        } catch(IllegalArgumentException e) {
            // An unknown key records error 4617 and leaves the tree unchanged.
            ABAPLastErrorID      =	4617;
            ABAPLastErrorNodeKey = nodeKey;         
        }
    }

    /*************
     * Drop files
     *************/

    /**
     * @param b true if files can be dropped to this tree/table tree control
     */
    public void dropAcceptFiles(boolean b) {
      traceOutput("SapTree.dropAcceptFiles("+b+") called");
      mJTree.setDragDropAcceptFiles(b);
    }

    public String getDroppedFiles() {
      return getJTree().getDroppedFiles();
    }
}
