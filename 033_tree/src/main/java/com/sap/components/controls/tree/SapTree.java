package com.sap.components.controls.tree;
import com.sap.componentServices.contextMenu.SapContextMenuUserI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.GuiSpyModeI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiPersonasI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasGuiTreeI;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import com.sap.componentServices.contextMenu.SapContextMenuI;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Map;
import java.util.Objects;
import javax.swing.OverlayLayout;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import java.awt.Font;
import java.awt.Image;
import java.io.IOException;
import java.util.Enumeration;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.tree.TreeModel;
import com.sap.components.util.IntVector;
import javax.swing.tree.TreeSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import com.sap.components.util.ColorTable;
import com.sap.guiservices.dataprovider.DPColumnInfo;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnCollapseEvent;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnDoubleClickEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnSelectionChangeEvent;
import java.awt.event.MouseEvent;
import com.sap.components.util.StringUtil;
import com.sap.components.util.WrapperInfo;
import com.sap.platin.trace.T;
import java.util.StringTokenizer;
import com.sap.guiservices.GuiControlStateI;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import java.lang.reflect.InvocationTargetException;

/**
 * Tree control hosting a ShiftableTree; the layout depends on the tree type set by setID. Deferred
 * work is queued in mPostEvent and runs at the end of setupComponentImpl.
 *
 * Swing panel around a ShiftableTree that exposes an ABAP-style property interface. Most calls
 * that change the tree are posted to the AWT thread, where the matching ...AWT methods do the
 * work.
 *
 * A Swing panel around a ShiftableTree that answers scripting, dump, spy and Personas requests by
 * node key and column name. Most key-based methods expect the key to exist. Indices handed to
 * scripting start at 1.
 */
public class SapTree
    extends JPanel
    implements ABAPISelectModes, ABAPIScrollTypes, ABAPIErrorIDs,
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
    // event queued for later processing, with its parameters
    private static class SapTreeEvent
    {
        /**
         * Selects which branch of the switch in callPostEvent handles this event; every constant
         * of COM needs a case there.
         */
        private COM com;
        /**
         * Positional parameters read back by index with casts, so the order and boxed types must
         * match the reader: ABAPExpandNodes expects (String key, Integer level), autoWidthEx2
         * expects (String, String, Boolean, Boolean).
         */
        private ArrayList<Object> mParams;

        enum COM {
            ABAPExpandNodes,
            autoWidthEx2
        }

        /**
         * Builds an ABAPExpandNodes entry; the int level is autoboxed to Integer so getParamInt(1)
         * can cast it back.
         */
        private SapTreeEvent(COM c, String node, int l)
        {
            this(c);
            addParam(node);
            addParam(l);
        }

        /**
         * Starts with an empty parameter list; callers append with addParam in the order the
         * reader expects.
         */
        private SapTreeEvent(COM c)
        {
            com = c;
            mParams = new ArrayList<>();
        }

        private void addParam(Object obj)
        {
            mParams.add(obj);
        }

        /**
         * Throws IndexOutOfBoundsException when fewer parameters were added than the reader asks
         * for; callPostEvent catches and traces it.
         */
        public Object getParam(int idx)
        {
            return mParams.get(idx);
        }

        /**
         * A parameter of another type raises ClassCastException here, which callPostEvent traces
         * before moving on to the next queued event.
         */
        public String getParamString(int idx)
        {
            return (String) getParam(idx);
        }

        public Integer getParamInt(int idx)
        {
            return (Integer) getParam(idx);
        }

        public Boolean getParamBool(int idx)
        {
            return (Boolean) getParam(idx);
        }
    }

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/SapTree.java#14 $";

    private String mSystem;
    private String mClient;
    private String mTheme;

    /**
     * Returned by getUIClassID, so UIManager looks up this panel's UI delegate under this key
     * instead of the standard panel key.
     */
    private static final String uiClassID = "SAPTreePanelUI";
  /**
   *  prefix until we know which kind of personas event this is
   */
  private static String kPERSONASCONTEXTPREFIX = "PERSONASCONTEXT";

    @Override
    public String getUIClassID()
    {
        return uiClassID;
    }
    
    /**
     * Viewport change listener added in setID and setupScrollPane: when the tree grows wider than
     * the scroll pane and both separate horizontal bars exist, ScrollManager recomputes them;
     * otherwise the visibility flag is cleared.
     */
    private class TreeChangeListener
        implements ChangeListener
    {
        public void stateChanged(ChangeEvent e) 
        {
             if (mJTree.getWidth() > mScrollPane.getWidth()) {
                 // Both bars exist only after setupScrollPane ran, i.e. for column trees and list
                 // trees with header; simple trees never take this branch.
                 if (mScrollBarHier != null && mScrollBarColumn != null) {
                     sM.changeScrollBars();
                 }         
             } else if (horizontalBarIsVisible) {
                 horizontalBarIsVisible = false;
             }     
        }
    }
    
    
    /**
     * One object serves both the standard TreeSelectionEvent and the item-level event of
     * SelectionModel; the constructor registers it twice on the same selection model.
     */
    private class TreeSelectionAdapter
        implements TreeSelectionListener, SelectionModel.SingleTreeSelectionListener
    {
        /**
         * Select modes reuse the tree type numbers: bit 0 set (1, 3) means multi selection and bit
         * 1 set (2, 3) means item selection, see setSelectMode. Modes 0 and 2 report the lead path
         * only; modes 1 and 3 report all paths of the event.
         */
        public void valueChanged(TreeSelectionEvent e) {

        	if (selectMode == SIMPLE || selectMode == LIST) {
        		TreePath path = e.getNewLeadSelectionPath();
        		String nodeKey = null;
        		if (path != null) {
        			nodeKey = (( TableTreeNode)path.getLastPathComponent()).getKey();
        		}
    			// In mode LIST a cleared selection (null lead path) is not reported, while mode 0
    			// reports it with a null path, which ends as node key "" and is skipped by
    			// fireSelChange. Nothing is forwarded while events are locked, but the Personas
    			// delegate still gets the new key below.
    			if (!isLockedEvents() && (path != null || selectMode != LIST)) {
    				handleSelectionChange(path, null, true);
    			}
        		updatePersonasSelection(nodeKey);
        	} else if (selectMode == COLUMN || selectMode == 3) {			
        		TreePath path = e.getNewLeadSelectionPath();
        		// TreeSelectionEvent.getPaths holds both the added and the removed paths, so
        		// handleSelectionChange gets every path whose state changed, and its first entry
        		// decides the reported node key.
        		TreePath pathes[] = e.getPaths();
        		String nodeKey = null;
        		if (path != null) {
        			nodeKey = ((TableTreeNode)path.getLastPathComponent()).getKey();
        		}
        		// Mode 3 skips a null lead path; mode COLUMN still forwards all event paths.
        		if (!isLockedEvents() && (path != null || selectMode != 3)) {
        			handleSelectionChange(pathes, null, true);
        		}
          		updatePersonasSelection(nodeKey);
        	}
        }

    	/**
    	 * Item-level selection: the tree is told first, then the item name is resolved from the
    	 * node's entry for the new SelectionInfo.
    	 */
    	public void valueChanged(SelectionModel.SingleTreeSelectionEvent e)
	    {
	        mJTree.valueChanged(e);
	
	        TreePath path = null;
	        String itemName = null;
			
	        SelectionInfo selInfo = e.getNew();
	        if(selInfo != null)
	        {
	            path = e.getNew().getPath();
	            // Only an item selection carries an item name; for a plain node selection itemName
	            // stays null and no item event follows.
	            if(selInfo.isItem()){
	                TableTreeNode ttn = ((TableTreeNode)path.getLastPathComponent());
	                TreeGenericItem item = ttn.getEntry().getGenericItem(selInfo);
	                if (item != null) {
	                    itemName = item.getName();
	                }
	            }
	        }
	        
        		
			String nodeKey = null;	        		
        	if (path != null) {
        		nodeKey = (( TableTreeNode)path.getLastPathComponent()).getKey();
        	}         	

	        // Item changes are reported only in the item-selection modes 2 and 3, and only when
	        // the new SelectionInfo differs from the old one, so clicking the same item again
	        // fires nothing.
	        if ((itemName != null) && (selectMode == 3 || selectMode == LIST)){
	        	if(!selInfo.equals(e.getOld())){
			        handleSelectionChange(path, itemName, true);
	        	}
	        }
			updatePersonasSelection(nodeKey);
	    }
	    
	    /**
	     * A null nodeKey is passed on when nothing is selected; without a delegate the call does
	     * nothing.
	     */
	    private void updatePersonasSelection(String nodeKey)
	    {
	        if (getPersonasDelegate() != null) {
	        	getPersonasDelegate().setSelectedNode(nodeKey);
		    }
	    }

    }

    /**
     * Implements lazy loading: a folder flagged forceExpand with no loaded children is vetoed, the
     * backend is asked for children, and the expansion is replayed once the items arrive through
     * expandAfterVetoed.
     */
    private class TreeWillExpandAdapter
        implements TreeWillExpandListener
    {
    
        /**
         * Three cases: a forceExpand folder without children is always vetoed, either because
         * Personas took the request or because the backend must deliver children; the replayed
         * path stored in pathToBeExpanded is let through and fires the expand event; any other
         * expansion goes through doExpand and may be vetoed by Personas.
         */
        public void treeWillExpand(TreeExpansionEvent e)
            throws ExpandVetoException
        {
            String veto;
            TableTreeNode node = (TableTreeNode)e.getPath().getLastPathComponent();
            String nodeKey = node.getKey();
            if (traceIsOn()) {
                String tbeKey = "";
                if (pathToBeExpanded != null) {
                    tbeKey = ((TableTreeNode)pathToBeExpanded.getLastPathComponent()).getKey();
                }
                traceOutput("TreeWillExpandAdapter.treeWillExpand node: <" + nodeKey + "> " + e.getPath());
                traceOutput("                         pathToBeExpanded: <" + tbeKey + "> " + pathToBeExpanded);
                traceOutput("                             expandVetoed: " + isExpandVetoed() + " node.getForceExpand: " + node.getForceExpand());
            }
            // The !isExpandVetoed() guard keeps a second request from starting another backend
            // round while one is pending; the replay from expandAfterVetoed then falls through to
            // the identity check below.
            if(node.getForceExpand() && node.getRealChildCount() == 0 && !isExpandVetoed())
            {
                if (traceIsOn(TRACE_PERSONAS)) {
                    traceOutput(TRACE_PERSONAS,"   treeWillExpand() => !isExpandVetoed()");
                }
                veto = "expand vetoed because we have to get nodes from backend first";
                // doExpand returns true only when the request became a Personas event; then no
                // replay is pending. Otherwise doExpand has fired expandNoChildren and the path is
                // remembered for expandAfterVetoed.
                if (doExpand(nodeKey, false, true)) {
                    veto = "expand vetoed by personas";
                    pathToBeExpanded = null;
                } else {
                    expandVetoed = true;
                    pathToBeExpanded = e.getPath();
                }
                throw new ExpandVetoException(e, veto);
            }
            // Compares by identity: only the same TreePath object stored above, as passed back by
            // expandAfterVetoed, counts as the replay; an equal but new path takes the else
            // branch.
            if(e.getPath() == pathToBeExpanded)
            {
                if (traceIsOn(TRACE_PERSONAS)) { 
                    traceOutput(TRACE_PERSONAS,"   treeWillExpand() => (e.getPath() == pathToBeExpanded)");
                }
                expandVetoed = false;
                pathToBeExpanded = null;
                // The replay fires expand with hasChildren true directly, without asking Personas
                // again.
                fireExpand(nodeKey, true);
            } else {
                if (traceIsOn(TRACE_PERSONAS)) {
                    traceOutput(TRACE_PERSONAS,"   treeWillExpand() => else");
                }
                // hasChildren true, expNoChild false: a Personas handler may take the request,
                // otherwise the listeners get expand and the Swing expansion proceeds.
                if (doExpand(nodeKey, true, false)) {
                    veto = "expand vetoed by personas";
                    throw new ExpandVetoException(e, veto);
                }
            }
            // Only reached when the expansion is allowed: the renderer recomputes the hierarchy
            // width and the tree is marked waiting for paint, which makes autoWidth defer until
            // clipChanged and lets componentResized use the panel width.
            mRenderer.resetHierWidth();
            mJTree.setWaitingForPaint(true);
        }

        /**
         * Widths are reset before the veto check, so a collapse taken by Personas also resets
         * them. doCollapse returns false when Personas handles the request, and the exception
         * keeps the node expanded until scriptCallback collapses it.
         */
        public void treeWillCollapse(TreeExpansionEvent e)
            throws ExpandVetoException
        {
            mRenderer.resetHierWidth();
            mJTree.setWaitingForPaint(true);
            TableTreeNode node = (TableTreeNode)e.getPath().getLastPathComponent();
            String nodeKey = node.getKey();
            if (traceIsOn()) { 
                traceOutput("TreeWillExpandAdapter.treeWillCollapse nodeKey: " + nodeKey + "  PersonasVetoedKey: <" + mPersLastCollapsedVetoed + ">");
            }
            if (!doCollapse(nodeKey)) {
                if (traceIsOn(TRACE_PERSONAS)) {
                    traceOutput(TRACE_PERSONAS, "TreeWillExpandAdapter.treeWillCollapse() *** collapse vetoed: <" + nodeKey + ">");
                }
                throw new ExpandVetoException(e, "Collapse vetoed by personas");
            }
        }

    }
    
    /**
     * Keeps the last expanded node for getLastExpandedNode and asks ScrollManager to recompute the
     * bars through its timer variant after each expand or collapse.
     */
    private class TreeExpansionAdapter
        implements TreeExpansionListener
    {
    
        public void treeExpanded(TreeExpansionEvent e)
        {
            lastExpandedNode = (TableTreeNode)e.getPath().getLastPathComponent();
            getScrollManager().changeScrollBarsTimer();
        }
    
        public void treeCollapsed(TreeExpansionEvent e)
        {
            getScrollManager().changeScrollBarsTimer();
        }
    
    }
    
    /**
     * Registered on the viewport only by setupScrollPane, so it acts for column trees and list
     * trees with header.
     */
    private class TreeComponentAdapter
        extends ComponentAdapter
    {
        /**
         * Keeps the view pinned horizontally, fits the hierarchy column of column trees to the
         * available width, shows the vertical bar when rows overflow and resynchronises the
         * separate horizontal bars.
         */
        public void componentResized(ComponentEvent e) {
            
            JScrollBar aBar = mScrollPane.getVerticalScrollBar();
            
            int availableWidth = mJTree.getWidth();
            boolean forceFull = false;
            
            // If the tree still waits for its first paint and has zero width, the panel width
            // stands in, and the hierarchy column is rebuilt with a full structure change because
            // the paint that measures it has already passed.
            if (mJTree.getWaitingForPaint() && availableWidth == 0) {
                availableWidth = getWidth();
                forceFull = true;
            }
            
            Point p = mScrollPane.getViewport().getViewPosition();
            int xpos= 0;
            // In right-to-left orientation the view is pinned to the right edge: tree width 800
            // and scroll pane width 600 give xpos 200; left-to-right always uses 0.
            if (!getComponentOrientation().isLeftToRight()) 
            {
                xpos= (int)(mJTree.getWidth() - mScrollPane.getBounds().getWidth());
            }

             // Column trees and trees with header scroll horizontally through their own bars, so
             // any other viewport x is reset to xpos.
             if ((mId == SapTree.COLUMN || withHeader) && p.x != xpos) {
                if (traceIsOn2()) {
                    traceOutput2("SapTree.TreeComponentAdapter.componentResized() BUGFix xpos: " + xpos + "   " + mJTree.getWidth() + "/" + mJTree.getX());
                }
                 mScrollPane.getViewport().setViewPosition(new Point(xpos, p.y));
            }
            
            if(mId == SapTree.COLUMN && availableWidth > 2)
            {
                // Applies when only the hierarchy column exists or it is at least as wide as the
                // space: with availableWidth 500 the hierarchy column gets 499 pixels.
                if (cM.getColumnNumber() == 1 || cM.getHierarchyWidth() >= availableWidth) {
                    cM.setColumnWidth(0, availableWidth - 1);
                    
                    if (forceFull) {
                        // due to already passed paint() the hierarchy width was not recalculated
                        // -> we have to force structure change
                        TableTreeModel model = mJTree.getTableTreeModel();
                        if (model != null) {
                            if (traceIsOn()) {
                                traceOutput("SapTree.TreeComponentAdapter.componentResized() force nodeStructureChange!");
                            }
                            // The node stored under this literal key is used as the root of the
                            // rebuild.
                            TableTreeNode rootNode = model.getNode("invisibleSAP");
                            TreePath path = rootNode.getTreePath();
                            // nodeStructureChanged drops the expansion state below the root, so
                            // the expanded paths are collected first, in pre-order with parents
                            // before children, and the root is put in front so every path can be
                            // expanded again in order.
                            Vector<TreePath> expanded = getExpandedPaths(path);
                            expanded.add(0, path);
                            model.nodeStructureChanged(rootNode);
                            int i;
                            for (i = 0; i < expanded.size(); i++) {
                                mJTree.expandPath(expanded.get(i));
                            }
                        }
                    } else {
                        mJTree.invalidate();
                        mJTree.repaint();
                        repaint();
                    }
                }
            }
            // Forces the vertical bar visible when the tree is taller than the viewport but the
            // bar is hidden.
            if(mJTree.getSize().height > mScrollPane.getViewport().getSize().height && !aBar.isVisible())
            {
                aBar.setVisible(true);
            }
            if(mScrollBarHier != null && mScrollBarColumn != null)
                sM.changeScrollBars(true);
        }
        
        /**
         * Recursive pre-order walk that returns every expanded non-leaf path below path, not
         * including path itself; collapsed folders are not descended into.
         */
        private Vector<TreePath> getExpandedPaths(TreePath path)
        {
            TableTreeModel model = mJTree.getTableTreeModel();
            Vector<TreePath> expanded = new Vector<TreePath>();
            Object parent = path.getLastPathComponent();
            int count = model.getChildCount(parent);
            for (int i = 0; i < count; i++) {
                TableTreeNode child = (TableTreeNode)model.getChild(parent, i);
                if (!model.isLeaf(child)) {
                    TreePath childPath = child.getTreePath();
                    if (mJTree.isExpanded(childPath)) {
                        expanded.add(childPath);
                        // get childs children
                        Vector<TreePath> childExpanded = getExpandedPaths(childPath);
                        expanded.addAll(childExpanded);
                    }
                }
            }
            return expanded;
        }

    }

    /**
     * Installed on mScrollPane; after the standard layout it shrinks an oversized hierarchy column
     * in multi-column trees and pins the view horizontally like TreeComponentAdapter.
     */
    public class TreeScrollPaneLayout
        extends ScrollPaneLayout
    {
        public TreeScrollPaneLayout()
        {
            super();
        }

        public void layoutContainer(Container parent)
        {
            super.layoutContainer(parent);
            // Nothing is adjusted before the tree has been sized at least once.
            if (mJTree.getWidth() > 0) {
                if(getColumnManager().getColumnNumber() > 1) {
                    int hw = getColumnManager().getHierarchyWidth();
                    // Example: parent width 300 and char width 7 give reduce 14, so the hierarchy
                    // column becomes 286 pixels, unless the parent's minimum width (at least 10)
                    // is larger.
                    if(hw > parent.getWidth() && parent.getWidth() > 0) {
                        int reduce = Math.max(getColumnManager().getCharWidth() * 2, 10);
                        int parentMinWidth = Math.max(parent.getMinimumSize().width, 10);
                        int minWidth = parent.getWidth() - reduce;
                        if(minWidth < parentMinWidth)
                            minWidth = parentMinWidth;
                        getColumnManager().setColumnWidth(0, minWidth);
                    }
                }
                // Same pinning rule as componentResized: x is 0 left-to-right and tree width minus
                // viewport width right-to-left.
                Point p = viewport.getViewPosition();
                int xpos = 0;
                boolean leftToRight =((JScrollPane)parent).getComponentOrientation().isLeftToRight();
                if(!leftToRight) 
                {
                    xpos= (int)(mJTree.getWidth() - viewport.getBounds().getWidth());
                }
                if((mId == SapTree.COLUMN || withHeader) && p.x != xpos){
                    viewport.setViewPosition(new Point(xpos, p.y));
                }
            }
        }

    }

    private boolean horizontalBarIsVisible = false;

    /**
     * This represents the GUI Service of the SapTree.
     */
    private GuiServiceI mGuiService;
    /**
     * Used by isEventRegistered; while null every control event counts as not registered.
     */
    private GuiHostComponentServiceI mGuiHostComponentService;
    private boolean showExpFlag = true;
	/** the last node that was expanded */
	private TableTreeNode lastExpandedNode;
    /**
     * Holder for the expanded-keys table; setExpandedKeys and setExpandedKeys2 store it,
     * getExpandedKeys refills its row set and returns the same object.
     */
    private DPDataI exKeysData;

	//--- members ---
	
	// --- Content Data-objects
	private DPDataI headerData;
    /**
     * Holder for the selected-keys table, stored by setSelectionKeys, setSelectionKeys2 and
     * setRemoveSelectionKeys and refilled by getSelectionKeys.
     */
    private DPDataI selNodesData;
    /**
     * Holder filled by getABAPColWidthTab; null until setABAPColWidthTab2 stores it, and the
     * getter returns null while it is unset.
     */
    private DPDataI colWidthData;
    /**
     * Holder for selected column keys, refilled by getABAPSelColumns and read by
     * setABAPSelColumnsAWT.
     */
    private DPDataI selColumns;

    /**
     * Store information if an expansion should vetoed (aka. roll backed)
     */
    private boolean expandVetoed;

    /**
     * The TreePath which should be expanded. This value will be stored to
     * rollback this expansion if it should vetoed.
     */
    private TreePath pathToBeExpanded;
	/** A postEvent arraylist */
	private ArrayList<SapTreeEvent> mPostEvent;

  // Node keys of the last collapse/expand handled from a Personas script callback.
  private String mPersLastCollapsedVetoed;

    /**
     * Key of the node whose last expand event was vetoed. It is reset when
     * an expand event is fired.
     */
    private String mPersLastExpandedVetoed;    
    

    /**
     * Tree type values stored in mId by setID; SIMPLE, COLUMN and LIST are also used as
     * select-mode values in the selection handler. NONE means setID has not run yet.
     */
    public static final int NONE = -1;
    public static final int SIMPLE = 0;
    public static final int COLUMN = 1;
    public static final int LIST = 2;

    /**
     * Key stroke ids as accepted by ABAPAddKeyStroke and produced by getKeyIndex; getKeyString
     * maps them back to the key names below.
     */
    public static final int F1_EVENT = 1;
    public static final int DEL_EVENT = 2;
    public static final int INS_EVENT = 3;
    public static final int F4_EVENT = 4;
    public static final int ENTER_EVENT = 5;
    public static final int CTRL_X_EVENT = 6;
    public static final int CTRL_C_EVENT = 7;
    public static final int CTRL_V_EVENT = 8;
    public static final String F1_KEY = "F1";
    public static final String DEL_KEY = "Delete";
    public static final String INS_KEY = "Insert";
    public static final String F4_KEY = "F4";
    public static final String ENTER_KEY = "Enter";
    public static final String CRTL_X_KEY = "Cut";
    public static final String CRTL_C_KEY = "Copy";
    public static final String CRTL_V_KEY = "Paste";

    /**
     * The trace helpers pass the same literal strings, so the constants and the helpers must stay
     * in step.
     */
    public static final String TRACE_KEY = "TREE";
    public static final String TRACE_KEY2 = "TREE1";
    public static final String TRACE_KEY3 = "TREE3";
    public static final String TRACE_FOCUS = "TREEFOCUS";
    public static final String TRACE_PERSONAS = "TREEPERSONAS";
    
    /**
     * getNodeType returns 0 for folders and 1 for leaves, and getNodeTypeString returns the
     * matching names.
     */
    public static final int ABAP_NODE_FOLDER = 0;
    public static final int ABAP_NODE_LEAF = 1;
    public static final String ABAP_NODE_FOLDER_STR = "Folder";
    public static final String ABAP_NODE_LEAF_STR = "Leaf";

	/**
	 * Read by nearly every layout and selection method; it also decides which CellRenderer
	 * subclass setID creates, and casts such as (ColumnRenderer) mRenderer rely on it.
	 */
	private int mId = NONE;

    /**
     * The content of the <code>SapTree</code>.
     */
    private ShiftableTree mJTree;

    /**
     * Column headers of the <code>SapTree</code>
     */
    private Header mHeader;
	/** Factory for node components */
	private NodeFactory mNodeFactory;

	// --- others
	private boolean mHideSelection;

    /**
     * The scroll pane holding the tree.
     */
    private JScrollPane mScrollPane;

    /**
     * Scrollbar for the hierarchy.
     * @see #mScrollBarColumn
     */
    private JScrollBar mScrollBarHier;

    /**
     * Scrollbar for the columns.
     * @see #mScrollBarHier
     */
    private JScrollBar mScrollBarColumn;

    /**
     * Vertical scrollbar.
     * @see #getVertOffset
     */
    private JScrollBar mScrollBarVert;
    /**
     * Bit flags: SCROLLBAR_BOTH is 3; setScrollbars accepts exactly 0 to 3 and getScrollbars
     * returns the stored value.
     */
    public final static int SCROLLBAR_NONE = 0;
    public final static int SCROLLBAR_HIER = 1;
    public final static int SCROLLBAR_VERT = 2;
    public final static int SCROLLBAR_BOTH = SCROLLBAR_VERT | SCROLLBAR_HIER;
    private int mScrollBarMode = SCROLLBAR_NONE;

    /**
     * Column management.
     * @see #getColumnManager
     */
    private ColumnManager cM;

    /**
     * ScrollManager
     * @link ScrollManager
     * @see #getScrollManager
     */
    private ScrollManager sM;

    /**
     * @see #getRenderer
     */
    private CellRenderer mRenderer;

    /**
     * Holds the optional background image and the background color.
     */
    private ImagePane imagePane;

    /**
     * Column structure mapping.
     */
    private ABAPStructures structures;

	//--- ABAP like interface data fields ---
	private ABAPHeaders mAbapHeaders;                       // Redirect to Table Header

	private ABAPNodes mAbapNodes;                           // Redirect to Tree
	/**
	 * Last error of the row-set loaders: 4617 for an unknown node key, 4632 for expanding a
	 * non-folder, 4637 for an unknown item name. Values stay until a later error or a setter
	 * overwrites them.
	 */
	private int ABAPLastErrorID;
    private Object ABAPLastErrorNodeKey;
    private String ABAPLastErrorItemName;
    private String mABAPName;
    /**
     * Stored and returned by setEvents and getEvents.
     */
    private long mABAPEvents;
    /**
     * Each fire method builds one TreeEvent and passes it to every listener in registration order.
     */
    private Vector<ITreeEventListener> mTreeListeners = new Vector<>();

    /**
     * Value given to setSelectMode; its bits decide the selection model mode, see there.
     */
    private int selectMode;
    /**
     * Whether a double click expands a node.
     */
    private boolean expandOnDblClick;
	/** has a header/title */
	private boolean withHeader;

    /**
     * Set to true if the customer has set a nonstandard background color.
     */
    private boolean customColor;

    /**
     * Whether the tree is revalidated after the row height changed.
     * @see #setRowHeight
     */
    private boolean screenUpdate;

	/** predefined fix charwidth for list and NOT hierarchy header */
	private int fixCharWidth = -1;

    /**
     * variable Characterwidth.
     * @see #getPropCharWidth
     */
    private int propCharWidth = -1;

	/* layout nodes: */
	/** Layout for further components */
	private JPanel mLayLowerPane;
	/** StackLayout to show a full size image on top of the jTree */
	private JPanel mLayStackPane;

	/** x position of mouse click for context menu */
	private int contextX;
	/** y position of mouse click for context menu */
	private int contextY;

  /**
   *  disables selection change on context menu request
   */
  private boolean  mDisableSelChngOnCxtMenuReq = false;
    /**
     * Clip bounds of the last paint; getClipShift changes this same Rectangle object and returns
     * it.
     */
    private Rectangle clipRect;
    /**
     * Used by getIconFlag only while no renderer exists; once one exists the renderer's own flag
     * is reported.
     */
    private boolean iconFlag = true;

    // mouse and key events...

    private TreeMouseListener defaultMouseListener;
    private boolean moveHeaders = true;

    /**
     * Set when autoWidth had to wait for the tree to be painted;
     * it is then done in clipChanged().
     */
    private boolean autoWidth = false;
    private FocusListener treeFocusListener;
    /**
     * Static count of constructed trees; each tree keeps its number in mInstanceNumber, which
     * prefixes its trace lines as "tree#n".
     */
    private static long kInstanceCounter;
    private long mInstanceNumber;

  /* state data, required for save/restore */
  /** State all nodes with expand status (which were requested from backend) */
	private Hashtable<String, String> mStateExpandedNodes = null;
  /** State selected nodes */
	private ArrayList<String> mStateSelectedNodes = null;
    /**
     * Top node key at the last saveState; fireValueChanges reports a topNode entry when the
     * current key differs.
     */
    private String mStateLastTopNode = null;
  /** State last column order */
	private GuiCollectionI mStateLastColumnOrder = null;
    /**
     * Selection info at the last saveState, compared with the current one by fireValueChanges.
     */
    private SelectionInfo mStateSelectedInfo = null;

  /**
   *  Personasservice
   */
  private GuiPersonasI mPersonasService;
    /** Personas delegate for the control */
    private PersonasGuiTreeI mPersonasDelegate;
    /**
     * Set by lockEvents and cleared at the end of unlockEvents; while set, selection events are
     * not forwarded, ABAPExpandNodesAWT queues into mPostEvent and Personas handlers are bypassed
     * for expand and collapse.
     */
    private boolean mLockEvents;
    /**
     * mR3Tooltip keeps the tree's own tooltip while a Personas tooltip is shown, and mR3resetTT
     * tells setupComponentImpl to put it back when the delegate is gone.
     */
    private boolean mR3resetTT;
    private String mR3Tooltip;

    /**
     * Set once the column width of a list tree has been set up.
     */
    boolean mListTreeSetup;

    // Style Info Handling
    private HashMap<Integer, String> mStyleInfo;

    /**
     * Creates script entries, events and collections; fireValueChanges and the collection getters
     * use it, so it must be set before they are called.
     */
    private GuiScriptServiceI mGuiScriptService;

	/**
	 * Column and scroll managers are created before the ShiftableTree, which is given this panel.
	 * The renderer is not created here, so renderer-dependent calls need setID first.
	 */
	public SapTree() {
		kInstanceCounter++;
		mInstanceNumber = kInstanceCounter;
		traceOutput("SapTree.Constructor called");

		// Init managers
		cM = new ColumnManager(this);
		sM = new ScrollManager(this);

		setHas3DFrame(true);
		mJTree = new ShiftableTree(this);
		mJTree.setRootVisible(false);
		mJTree.setShowsRootHandles(true);
		// The tree starts without a model; node data is loaded later through the row-set methods.
		mJTree.setModel(null);
		SelectionModel selectionModel = new SelectionModel(this);
		// The custom SelectionModel is installed before setSelectMode, because setSelectMode casts
		// the tree's selection model to it.
		mJTree.setSelectionModel(selectionModel);
		// Fire TreeSelection Event after selection
    TreeSelectionAdapter selAdapt = new TreeSelectionAdapter();
		selectionModel.addTreeSelectionListener(selAdapt);
		selectionModel.addSingleTreeSelectionListener(selAdapt);

		// Mode 3 is multi selection with item selection, see setSelectMode.
		setSelectMode(3);

		mJTree.setDoubleBuffered(false);
		mJTree.addTreeWillExpandListener(new TreeWillExpandAdapter());

		mJTree.addTreeExpansionListener(new TreeExpansionAdapter());

		treeFocusListener = new TreeFocusListener(this);
		mJTree.addFocusListener(treeFocusListener);

		defaultMouseListener = new TreeMouseListener(this);
		mJTree.addMouseListener(defaultMouseListener);
		mJTree.addMouseMotionListener(defaultMouseListener);
		mJTree.setKeyListener(new TreeKeyListener(this));
		// A negative custom row height; adaptNodeChanges flips between -1 and -2 to force a row
		// height recalculation.
		mJTree.setCustomRowHeight(-1);

		expandOnDblClick = false;

		setLayout( new BorderLayout() );
		// The tree scrolls inside mScrollPane, whose layout keeps the horizontal view pinned; the
		// pane is placed in the overlay pane, not directly in this panel.
		mScrollPane = new JScrollPane(mJTree);
		mScrollPane.setLayout(new TreeScrollPaneLayout());
		mScrollPane.addFocusListener(treeFocusListener);
		mScrollPane.setBorder(new EmptyBorder(0,0,0,0));
		mScrollPane.setDoubleBuffered(false);
		// Stack layout to show a full size image on top of the table
		mLayStackPane = new JPanel();
		// OverlayLayout stacks its children over the same area; the first child added (the scroll
		// pane) is drawn on top of the image pane added later.
		mLayStackPane.setLayout(new OverlayLayout(mLayStackPane));
		mLayStackPane.add(mScrollPane,BorderLayout.CENTER);
		add(mLayStackPane,BorderLayout.CENTER);

    // listen to mouse wheel move
    mScrollPane.addMouseWheelListener(defaultMouseListener);

		imagePane = new ImagePane();
		imagePane.setDoubleBuffered(false);
		// The look-and-feel colour is copied into a plain Color, so it no longer carries any
		// UIResource marker of the look and feel value.
		Color color = (Color)UIManager.get("Tree.background");
		color = new Color(color.getRGB());
		imagePane.setBackground(color);
		mLayStackPane.add(imagePane,BorderLayout.CENTER);


		// Created for every tree type, but only placed in the panel when setWithHeader(true) is
		// called.
		mHeader = new Header(this);
		mHeader.setBorder(null);

		setSelectMode(3);

		mNodeFactory = new NodeFactory(this);
		structures = new ABAPStructures(this);
		mAbapHeaders = new ABAPHeaders(this);
		mAbapNodes = new ABAPNodes(this);

		// Sets fixCharWidth and propCharWidth from the fonts; setID hands these to the column
		// manager, and setGuiService may later replace propCharWidth.
		updateFontSettings();

		// The second put replaces the first, so the line style that stays is "Angled".
		mJTree.putClientProperty("JTree.lineStyle", "None");
		mJTree.putClientProperty("JTree.lineStyle", "Angled");

		mScrollBarVert = mScrollPane.getVerticalScrollBar();
		mScrollBarVert.addFocusListener(treeFocusListener);

		// State containers used by saveState and fireValueChanges; destroy sets them to null.
		mStateExpandedNodes = new Hashtable<>();
		mPostEvent = new ArrayList<>();
		mStateSelectedNodes = new ArrayList<>();
		if(traceIsOn2()) {
			traceOutput2("SapTree.SapTree: scrollPane.Bounds= " +
					mScrollPane.getViewport().getBounds());
			traceOutput2("                 tree.getSize= " + mJTree.getSize());
		}
	}

	/**
	 * Closes the item popup held by the mouse listener; used by destroy and removeNotify.
	 */
	private void destroyVisibleItemPopup() {
		if (defaultMouseListener != null) {
			defaultMouseListener.setVisibleItemPopup(false);
		}
	}

	/**
	 * Removes the listeners from the tree, scroll pane and vertical bar, then drops the
	 * references; afterwards almost every field is null, so no method of this tree may be called
	 * again.
	 */
	public void destroy() {
		if (traceIsOn()) {
			traceOutput("SapTree.destroy() cleanup tree");
		}

		// Queued events are dropped without running.
		mPostEvent.clear();
		mPostEvent = null;

		mScrollBarVert.removeFocusListener(treeFocusListener);
		mScrollPane.removeFocusListener(treeFocusListener);
    mScrollPane.removeMouseWheelListener(defaultMouseListener);
		mJTree.setKeyListener(null);
		destroyVisibleItemPopup();
		mJTree.removeMouseListener(defaultMouseListener);
		mJTree.removeFocusListener(treeFocusListener);
		mJTree.destroy();

		setGuiScriptService(null);
		mGuiService = null;
		treeFocusListener = null;
		defaultMouseListener = null;
		mPersLastCollapsedVetoed = null;
		mPersLastExpandedVetoed = null;

		mStateExpandedNodes = null;
		mStateSelectedNodes = null;
		mStateLastColumnOrder = null;

		mNodeFactory = null;
		structures = null;
		mAbapHeaders = null;

		if (mAbapNodes != null) {
			mAbapNodes.destroy();
		}
		mAbapNodes = null;

		mHeader = null;

		mScrollPane = null;
		imagePane = null;
		mLayStackPane = null;
		mScrollBarVert = null;
		sM = null;
		cM = null;
		mSystem = null;
		mTheme = null;

		mRenderer = null;
		mJTree = null;
	}

	/*
	 * Set id of current tree, 0=simple, 1=column, 2=list
	 */
	public void setID(int id) {
		// The name is used only for the trace line below; unknown ids leave it null.
		String idString = null;
		switch (id) {
		case SIMPLE:
			idString = "simple";
			break;
		case COLUMN:
			idString = "column";
			break;
		case LIST:
			idString = "list";
			break;
		default:
			break;
		}

		traceOutput("SapTree.setID called, id: " + idString);
		// The type is stored before the key listener's action map is rebuilt and before the
		// renderer for the type is created.
		mId = id;

		// Update actions in JTree
		getJTree().getKeyListener().setActionMap();

		// Update laf:
		switch (id) {
		case SIMPLE:
			// Simple trees have no columns and no separate horizontal bars; the proportional char
			// width goes to the column manager and the viewport listener resets the bar flag.
			mRenderer = new SimpleRenderer(this);
			cM.setCharWidth(propCharWidth);
			mJTree.setCellRenderer(mRenderer);
			mJTree.putClientProperty("SapColumTree",Boolean.FALSE);
			mScrollPane.getViewport().addChangeListener(new TreeChangeListener());
			break;
		case COLUMN:
			// Column trees get their own horizontal bars from setupScrollPane and one column
			// "HierarchyHeader", also mapped to itself in the structures, which the data columns
			// later join.
			mRenderer = new ColumnRenderer(this);
			mJTree.setCellRenderer(mRenderer);
		    mJTree.putClientProperty("SapColumTree",Boolean.TRUE);
			setupScrollPane();
			cM.setCharWidth(propCharWidth);
			// The gap is the renderer's left plus right padding, given to the column manager for
			// width calculations.
			cM.setGap(mRenderer.getLeftGap() + mRenderer.getRightGap());
			cM.addColumn("HierarchyHeader");
			getStructuresPut("HierarchyHeader");
			break;
		case LIST:
			mRenderer = new ListRenderer(this);
			mJTree.setCellRenderer(mRenderer);
			mJTree.putClientProperty("SapColumTree", Boolean.FALSE);
			// List trees measure with the fixed-font char width instead of the proportional one.
			cM.setCharWidth(fixCharWidth);

			// With a header the list tree gets the column layout from setWithHeaderUpdate; without
			// one it scrolls like a simple tree.
			if (withHeader) {
				setWithHeaderUpdate();
			} else {
				mScrollPane.getViewport().addChangeListener(new TreeChangeListener());
			}
			break;
    default:
      break;
		}
	}

	/**
	 * Replaces the scroll pane's horizontal bar by two bars in a lower pane, one for the hierarchy
	 * column and one for the data columns, both driven by ScrollManager with 5-pixel unit steps.
	 */
	private void setupScrollPane() {
		// connect Scrollbars
		mScrollBarHier = new JScrollBar(JScrollBar.HORIZONTAL);
		mScrollBarHier.setFocusTraversalKeysEnabled(false);
		mScrollBarHier.addAdjustmentListener(sM);
		mScrollBarHier.setUnitIncrement(5);

		mScrollBarColumn = new JScrollBar(JScrollBar.HORIZONTAL);
		mScrollBarColumn.setFocusTraversalKeysEnabled(false);
		mScrollBarColumn.addAdjustmentListener(sM);
		mScrollBarColumn.setUnitIncrement(5);

		// The lower pane has no layout manager, so the two bars get their bounds from other code;
		// BorderLayout.SOUTH stretches the pane across the panel width, so only its preferred
		// height matters.
		mLayLowerPane = new LowerPane();
		mLayLowerPane.setPreferredSize(new Dimension(100,mScrollBarHier.getPreferredSize().height));
		mLayLowerPane.setLayout(null);
		mLayLowerPane.add(mScrollBarHier);
		mLayLowerPane.add(mScrollBarColumn);
		this.add(mLayLowerPane, BorderLayout.SOUTH);

		mScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		mScrollPane.setHorizontalScrollBar(null);

		// Both listeners are attached only here, so resize handling exists only for trees with the
		// separate bars.
		mScrollPane.getViewport().addComponentListener(new TreeComponentAdapter());
		mScrollPane.getViewport().addChangeListener(new TreeChangeListener());

	}

	/**
	 * Paints a vertical divider in the lower pane at the border between hierarchy and data
	 * columns, for column trees with more than one column and for list trees with header.
	 */
	class LowerPane extends JPanel {

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if ((getID() == COLUMN  && cM.getColumnNumber() > 1 ) ||
					(getID() == LIST  && getWithHeader() )) {
				// Example: column position 201 in a 600-pixel viewport gives x 200; right-to-left
				// mirrors it to 400.
				int x = cM.getColumnPosition() -1;
				if (getRenderer().isRTL()) {
					x = getAvailableWidth() - x;
				}
				g.setColor(mJTree.getLineColor());
				g.drawLine(x, 0, x, getHeight());
			}
		}

	}
	FocusListener getTreeFocusListener() {
		return treeFocusListener;
	}

	/**
	 * Called if a context menu applies on this control
	 */
	public SapContextMenuI modifyContextMenuI(SapContextMenuI contextMenu) {
		traceOutput("SapTree.modifyContextMenuI called");
		// contextX and contextY hold the position stored by the latest fire...ContextMenu call,
		// already converted to panel coordinates.
		contextMenu.setLocation(contextX, contextY);
		return contextMenu;
	}

	/**
	 * Describes the selection for a drop target: single-selection mode gives at most one entry
	 * under "KEY"; otherwise "COUNT" plus "KEY1" to "KEYn", e.g. two nodes A and B give COUNT=2,
	 * KEY1=A, KEY2=B.
	 */
	public Hashtable<String, String> getDropTargetPropertyBag() {
		traceOutput("SapTree.getDropTargetPropertyBag called");
		Hashtable<String, String> map = new Hashtable<>();  // empty is legal
		SelectionModel selectionModel = getSelectionModel();
		if (selectionModel.getSelectionMode() == 1) {  //single selection
			javax.swing.tree.TreePath path = selectionModel.getLastSelectionPath();
			if (path != null) {
			  TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
			  map.put("KEY", node.getKey());
			}
			return map;
		}
		javax.swing.tree.TreePath[] paths = mJTree.getSelectionPaths();
		if (paths == null) {
			return map;  // empty is legal
		}
		map.put("COUNT",String.valueOf(paths.length));
		for(int i=0;i < paths.length;i++) {
			TableTreeNode node = (TableTreeNode)paths[i].getLastPathComponent();
			map.put("KEY" + (i+1),node.getKey());
		}
		return map;
	}

	public void fireDragDropEnd(Point point) {}

	//---------------------------------------------------------------------------------
	boolean traceIsOn() { return traceIsOn("TREE"); }
	boolean traceIsOn2() { return traceIsOn("TREE1"); }
	boolean traceIsOn3() { return traceIsOn("TREE3"); }
	/**
	 * Delegates to the trace facility for the given key; the three shortcuts above pass the
	 * literal keys of TRACE_KEY, TRACE_KEY2 and TRACE_KEY3.
	 */
	boolean traceIsOn(String traceKey) {
		return (com.sap.platin.trace.T.race(traceKey));
	}
	boolean traceOutput(String s)  { return traceOutput("TREE",s); }
	boolean traceOutput2(String s)  { return traceOutput("TREE1",s); }
	boolean traceOutput3(String s)  { return traceOutput("TREE3",s); }
	/**
	 * Returns true only when the trace key is on and the line, prefixed with this tree's instance
	 * number, was written.
	 */
	boolean traceOutput(String traceKey, String s)  {
		if (!traceIsOn(traceKey)) {
			return false;
		}
		s = "tree#" + mInstanceNumber + " " + s;
		com.sap.platin.trace.T.race(traceKey,s);
		return true;
	}

	public void traceError(String outputString) {
		com.sap.platin.trace.T.raceError(outputString);
	}

	private boolean isLockedEvents(){
		return mLockEvents;
	}

	/**
	 * Only sets the flag; anything queued while locked runs in setupComponentImpl, not in
	 * unlockEvents.
	 */
	public void lockEvents(){
		traceOutput("SapTree.lockEvents called");
		mLockEvents=true;

	}

	/**
	 * Saves the state on the event thread first, while events are still locked, so the next
	 * fireValueChanges compares against the state after this update round.
	 */
	public void unlockEvents(){
	  traceOutput("SapTree.unlockEvents called");
	  postAWTwait(
	    new Runnable(){
		    public void run(){
			    saveState();    // reset last state
		    }
	    }
	  );

	  // When columns exist but the hierarchy column has no width yet and the panel is sized, all
	  // columns are sized including headers; autoWidthEx2 only queues this, and it runs in the
	  // next setupComponentImpl.
	  if(cM.getColumnNumber() > 0 && getHierarchyHeaderWidth() <= 0 && getSize().width > 0) {
		  // force call autoWidth
		  traceOutput("SapTree.unlockEvents() force call autoWidthEx2 for all columns");
		  autoWidthEx2(null,null,true,true);
	  }else{
	    // Otherwise the header is laid out again, the tree repainted and the scroll bars
	    // recomputed at once.
	    postAWTwait(
	      new Runnable(){
		      public void run(){
	          mHeader.doLayout();
	          mJTree.repaint();
		        sM.changeScrollBarsTimerForce();
	        }
	      }
	    );
	  }
	  // Clearing the veto flag lets the next forceExpand request ask the backend again; the lock
	  // is released last, after the posted work has finished.
	  expandVetoed=false;
	  mLockEvents=false;

	}

	/*
   * Component update process has finished.
   */
	public void endComponentUpdate() {}

	/**
	 * Brings the tree in line with the Personas delegate, if any: its selected node, tooltip and
	 * styles replace the tree's own; without a delegate the saved tooltip and the default styles
	 * come back. Queued events run last, after every other update of the round.
	 */
	public void setupComponentImpl() {
		PersonasGuiTreeI pTreDelegate = getPersonasDelegate();
		if (pTreDelegate != null) {
			if (mR3Tooltip == null)
				mR3Tooltip = getJTree().getToolTipText();

			// Only a non-empty delegate selection that differs from the tree's is applied, so an
			// unchanged selection causes no extra selection event.
			String nodeKeyPers = pTreDelegate.getSelectedNode();
			String nodeKey = getSelectedNode();
			if ((nodeKeyPers != null) && (nodeKeyPers.length() > 0)) {
        if (!Objects.equals(nodeKey, nodeKeyPers)) {
					setSelectedNode(nodeKeyPers);
				}
			}
			if (pTreDelegate.getTooltip() != null) {
				mR3resetTT = true; // restore the original tooltip once the personas delegate is gone
				getJTree().setToolTipText(pTreDelegate.getTooltip());
			}
			HashMap<Integer, Map<Integer, String>> styleMap = pTreDelegate.getStyleMap();

			getJTree().setPersonasStyles(styleMap);
		} else {
			if (mR3resetTT) {
				getJTree().setToolTipText(mR3Tooltip);
			}
			mR3resetTT = false;
			mR3Tooltip = null;

			getJTree().setPersonasStyles(null);
		}

		// Registering again each time keeps the tree's tooltip shown after setToolTipText calls
		// above.
		ToolTipManager.sharedInstance().registerComponent(getJTree());

		callPostEvent();

	}

	/**
	 * Events are appended without checking for duplicates; each one runs once in callPostEvent.
	 */
	private void addPostEvent(SapTreeEvent postEv){
		mPostEvent.add(postEv);
	}

	private void callPostEvent(){
		if(mPostEvent.size() > 0){
		traceOutput("SapTree.executePostEvent() call PostEvent");
			// Events run in queue order and null entries are skipped. A failing event is
			// traced and does not stop later events. The list is cleared only after all have run.
			for(int i = 0; i < mPostEvent.size();i++){
				SapTreeEvent postEv = mPostEvent.get(i);
				if(postEv!= null){
					switch(postEv.com){
						case ABAPExpandNodes:
							try {
								// The level was already shifted by ABAPExpandNodesAWT when the
								// event was queued, so it is passed on unchanged; isSetExpandedKey
								// false means a folder without loaded children is not expanded.
								TableTreeModel model = mJTree.getTableTreeModel();
								TableTreeNode node = model.getNode(postEv.getParamString(0));
								expandNodeNLevels(node, postEv.getParamInt(1),false);
							} catch (Exception ex) {
								com.sap.platin.trace.T.raceError("SapTree.setupComponentImpl() call PostEvent error", ex);
							}
						break;
						case autoWidthEx2:
							try {
								// The Boolean parameters are unboxed here; the column range is
								// resolved by key at run time, so the columns must exist by then.
								autoWidthEx2AWT(postEv.getParamString(0),
									postEv.getParamString(1), postEv.getParamBool(2), postEv.getParamBool(3));
							} catch (Exception ex) {
								com.sap.platin.trace.T.raceError("SapTree.setupComponentImpl() call PostEvent error", ex);
							}
						break;
					}
				}
			}
			mPostEvent.clear();
			traceOutput("SapTree.executePostEvent() call PostEvent ready");
		}
	}

  /*
   * This method notifies this component that it has been removed
   * from a container. It closes the visible item popup.
   */
	@Override
	public void removeNotify() {
		// The item popup is closed before the component leaves its container.
		destroyVisibleItemPopup();
		super.removeNotify();
	}

	/**
	 * Passes the value as a client property to each sub component that exists now; the lower pane
	 * and the two horizontal bars exist only after setID chose a column tree or a list tree with
	 * header, so calls before that do not reach them.
	 */
	public void setSystem(String system) {
		mSystem = system;
		if (mJTree != null) {
			mJTree.putClientProperty("system", mSystem);
		}
		if (mScrollPane != null) {
			mScrollPane.putClientProperty("system", mSystem);
		}
		if (mLayLowerPane != null) {
			mLayLowerPane.putClientProperty("system", mSystem);
		}
		if (mScrollBarHier != null) {
			mScrollBarHier.putClientProperty("system", mSystem);
		}
		if (mScrollBarColumn != null) {
			mScrollBarColumn.putClientProperty("system", mSystem);
		}
		if (mHeader != null) {
			mHeader.updateSchemeData("system", mSystem);
		}
	}

	/**
	 * Same propagation as setSystem, with the same rule about components created later.
	 */
	public void setClient(String client) {
		mClient = client;
		if (mJTree != null) {
			mJTree.putClientProperty("client", mClient);
		}
		if (mScrollPane != null) {
			mScrollPane.putClientProperty("client", mClient);
		}
		if (mLayLowerPane != null) {
			mLayLowerPane.putClientProperty("client", mClient);
		}
		if (mScrollBarHier != null) {
			mScrollBarHier.putClientProperty("client", mClient);
		}
		if (mScrollBarColumn != null) {
			mScrollBarColumn.putClientProperty("client", mClient);
		}
		if (mHeader != null) {
			mHeader.updateSchemeData("client", mClient);
		}
	}

	/**
	 * Same propagation as setSystem; the header receives the theme through updateSchemeData.
	 */
	public void setTheme(String theme) {
		mTheme = theme;
		if (mJTree != null) {
			mJTree.putClientProperty("theme", mTheme);
		}
		if (mScrollPane != null) {
			mScrollPane.putClientProperty("theme", mTheme);
		}
		if (mLayLowerPane != null) {
			mLayLowerPane.putClientProperty("theme", mTheme);
		}
		if (mScrollBarHier != null) {
			mScrollBarHier.putClientProperty("theme", mTheme);
		}
		if (mScrollBarColumn != null) {
			mScrollBarColumn.putClientProperty("theme", mTheme);
		}
		if (mHeader != null) {
			mHeader.updateSchemeData("theme", mTheme);
		}
	}

	public void requestBeanFocus() {
		/*
		 * If one of the tree's header buttons have focus, do nothing! We
		 * are only interested in focus on the tree itself.
		 */
		if (!mHeader.hasFocusedButton()){
			mJTree.requestFocusInWindow();
		}
	}

    public GuiServiceI getGuiService() {
        return mGuiService;
    }

    /**
     * Registers this tree for drag and drop and derives the proportional char width from the cell
     * width in integer steps: cell width 14 gives 14*5/7 = 10. The new value reaches the column
     * manager only through a later setID.
     */
    public void setGuiService(GuiServiceI guiService) {
        mGuiService = guiService;
        guiService.registerForDragDropService(this);
        // initializing the proportional character width
        propCharWidth = guiService.getCellWidth() * 5 / 7;
        traceOutput("SapTree.setGuiService called");
        traceOutput("press \"t\" to dump a trace of all tree nodes");
        traceOutput("press \"p\" to dump a trace of all currently visible tree nodes");
    }
    
    public void setGuiHostComponentService(GuiHostComponentServiceI service) {
        mGuiHostComponentService = service;
    }

    public GuiHostComponentServiceI getGuiHostComponentService() {
        return mGuiHostComponentService;
    }

    /**
     * @return <code>mId</code>
     */
    public int getID() {
        return mId;
    }
    /**
     * This returns whether this {@link SapTree} is a Simple-Tree.
     * @return <code>mId == SIMPLE</code>
     */
    public boolean isSimpleTree() { return (mId == SIMPLE); } 

    /**
     * Sets the model of the <code>mJTree</code>.
     * @see ShiftableTree#setModel
     */
    public void setModel(TreeModel model) {
        mJTree.setModel(model);
    }

    /**
     * The mouse listener adapts the item in place with a null first argument and true last
     * argument; the panel is repainted afterwards.
     */
    void adaptItem(TreePath path, TreeItem target, TreeGenericItem generic, String itemKey) {
        defaultMouseListener.adaptTreeItem(null, path, target, generic, itemKey, true);
        repaint();
    }

    void reAdaptItem() {
        defaultMouseListener.reAdaptTreeItem();
        getJTree().repaint();
    }

    TreeMouseListener getTreeMouseListener() {
        return defaultMouseListener;
    }

    public int getMinimumHeight() {
        return mRenderer.getMinimumHeight();
    }

    /**
     * Sets the minimum height in the {@link CellRenderer}.
     */
    public void setMinimumHeight(int minHeight) {
        mRenderer.setMinimumHeight(minHeight);
    }

    /**
     * With usePixel, bit 2 of min switches the fix row-height
     * in the {@link CellRenderer} on, otherwise off.
     */
    public void setMinMaxHeight(int min, int max, boolean usePixel) {
        // Only bit 0x4 of min is used and only with usePixel: min 5 switches fixed row height on,
        // min 3 switches it off; max is not read, and with usePixel false the renderer is left as
        // it is.
        if (usePixel) {
            if ((min & 0x4) == 0x4) {
                mRenderer.setFixHeight(true);
            }
            else {
                mRenderer.setFixHeight(false);
            }
        }

    }

    /**
     * @return mScrollPane.getViewport().getSize().width,
     *         or -1 if there is no scroll pane yet
     */
    int getAvailableWidth() {
        // Width of the viewport, the space the tree columns can use; -1 before the scroll pane
        // exists.
        if (mScrollPane == null) {
            return -1;
        }
        return mScrollPane.getViewport().getSize().width;
    }

    /**
     * Simple accessor method
     */
    int getFixCharWidth() {
        // -1 marks an unmeasured width; the constructor measures it through updateFontSettings.
        if (fixCharWidth < 0) {
            throw new IllegalStateException("fix and prop font not set yet");
        }
        return fixCharWidth;
    }
 
    /**
     * Simple accessor method
     */
    int getPropCharWidth() {
        if (propCharWidth < 0) {
            throw new IllegalStateException("fix and prop font not set yet");
        }
        return propCharWidth;
    }

    /**
     * With screenUpdate off, the new row height is not revalidated here.
     */
    public void setRowHeight(int rowHeight) {
        mJTree.setCustomRowHeight(rowHeight);
        if (screenUpdate) {
            revalidate();
        }
    }

    /**
     * Packs red, green and blue into an OLE colour in BGR order: Color(0x12, 0x34, 0x56) gives
     * 0x563412.
     */
    public int getBackColor() {
        traceOutput("SapTree.getBackColor called");
        Color c = imagePane.getBackground();
        int oleColor = c.getRed();
        oleColor |= c.getGreen() << 8;
        oleColor |= c.getBlue() << 16;
        return oleColor;
    }

    /**
     * Sets the color for our background,<br>
     * generating the right java color order
     * (rgb instead of ole bgr)
     */
    public void setBackColor(int oleColor) {
        // Reverses the BGR packing: 0x563412 gives RGB 0x123456; bits above the lowest 24 are
        // dropped.
        traceOutput("SapTree.setBackColor called");
        int rgb = (oleColor & 0xff) << 16;
        rgb |= (oleColor & 0xff00);
        rgb |= (oleColor & 0xff0000) >> 16;
        setBackgroundColor(new Color(rgb));
    }

    public void setBackgroundColor(Color backgroundColor) {
        traceOutput("SapTree.setBackgroundColor called");
        // Once set, updateUI no longer replaces the background with the look-and-feel colour.
        customColor = true;
        imagePane.setBackground(backgroundColor);
    }

    public void setBackgroundImage(Image image) {
        traceOutput("SapTree.setBackgroundImage called");
        // assign the image to the image displayer
        mJTree.setOpaque(false);
        imagePane.setImage(image);
    }

    public Image getBackgroundImage() {
        return imagePane.getImage();
    }

    int getBorderOffset() {
        // The constructor gives the scroll pane an empty zero border, so this is 0 unless another
        // border is set.
        Border border = mScrollPane.getBorder();
        if (border != null) {
            return border.getBorderInsets(mScrollPane).left;
        } else {
            return 0;
        }
    }

    /**
     * Null until setupScrollPane created the bars.
     */
    JScrollBar getHierarchyScrollBar() {
        return mScrollBarHier;
    }

    JScrollBar getColumnScrollBar() {
        return mScrollBarColumn;
    }

    JPanel getLowerPane() {
        return mLayLowerPane;
    }

    /**
     * This is a shortcut to the selection model of
     * the dependent mJTree
     * @return (SelectionModel)mJTree.getSelectionModel()
     */
    private SelectionModel getSelectionModel() {
         // Valid only because the constructor installed a SelectionModel; a different selection
         // model on the tree would make this cast fail.
         return (SelectionModel)mJTree.getSelectionModel();
    }

    /**
     * Traces visible nodes recursively; path is the parent's path, so all siblings are skipped
     * together when their parent is collapsed.
     */
    private void dumpVisibleNode(Enumeration<?> e, String tab, TreePath path) {
        if (e == null) {
            return;
        }
        while (e.hasMoreElements()) {
            TableTreeNode node = (TableTreeNode)e.nextElement();
            if ((node.getVisible()) && (! mJTree.isCollapsed(path))) {
                traceOutput(tab + "- " + node);
                if (node.getRealChildCount() > 0)
                    dumpVisibleNode(node.children(),
                                    tab + "-",
                                    path.pathByAddingChild(node));
            }
        }
    }

    /**
     * Traces every node with its visibility, real child count and enabled flag, depth first,
     * whether expanded or not.
     */
    private void dumpNode(Enumeration<?> e, String tab) {
        if (e == null) {
            return;
        }
        while (e.hasMoreElements()) {
            TableTreeNode node = (TableTreeNode)e.nextElement();
            traceOutput(tab
                        + " " + node
                        + " visible:" + node.getVisible()
                        + " children:" + node.getRealChildCount()
                        + " enabled: " + node.getEnabled());
            dumpNode(node.children(), tab + "-");
        }
    }

    /**
     * Debugging and testing tool...
     */
    protected void dumpVisibleNodes() {
        traceOutput("Listing of visible " + mABAPName + " nodes");
        if ((mJTree.getModel() == null)
            || (mJTree.getModel().getRoot() == null)) {
            return;
        }
        // Dumps the tree type and the visible nodes below the invisible root; nothing happens
        // without model or root.
        traceOutput("TreeType = " + getTreeTypeName());
        Enumeration<?> e = ((TableTreeNode)mJTree.getModel().getRoot()).children();
        TreePath tPath = new TreePath(mJTree.getModel().getRoot());
        dumpVisibleNode(e, "", tPath);
    }

    /**
     * Debugging and testing tool...
     */
    protected void dumpNodes() {
        traceOutput("Complete listing of " + mABAPName + " nodes");
        if ((mJTree.getModel() == null)
            || (mJTree.getModel().getRoot() == null)) {
            return;
        }
        // Lists every column in view order with key, header text, width, fixed flag and visibility
        // before the full node dump.
        traceOutput("TreeType           = " + getTreeTypeName());
        traceOutput("getScrollsOnExpand =" + mJTree.getScrollsOnExpand());
        ColumnManager cm = getColumnManager();
        int cols = cm.getColumnNumber();
        for (int index = 0; index < cols; index++) {
            traceOutput("  Header: "+ index
                        + " key <" + cm.getKeyForIndex(index) + ">"
                        + " <" + getHeader().getHeaderText(index) + "> "
                        + "width:" + cm.getColumnWidth(index)
                        + " fix:" + cm.getColumnFix(index)
                        + " visible:" + cm.getColumnVisible(index)
                       );
        }
        Enumeration<?> e = ((TableTreeNode)mJTree.getModel().getRoot()).children();
        dumpNode(e, "");
    }

    private String getTreeTypeName() {
        // Each case overwrites the start value; an unset type (NONE) gives "Error in Type-Tree".
        String str = "Simple";
        switch (getID()) {
            case 0: str = "Simple"; break;
            case 1: str = "Column"; break;
            case 2: str = "List"; break;
            default: str = "Error in Type"; break;
        }
        return str + "-Tree";
    }


    /**
     * This defaults to the exact same functional call
     * on the JScrollPane...
     * @return mScrollPane.getViewport()
     */
    protected JViewport getViewport() {
        return mScrollPane.getViewport();
    }


    CellRenderer getRenderer() {
        return mRenderer;
    }

    /**
     * Access to the inner tree.
     */
    public ShiftableTree getJTree() {
        return mJTree;
    }

    public ColumnManager getColumnManager() {
        return cM;
    }

    public ScrollManager getScrollManager() {
        return sM;
    }

    Header getHeader() {
        return mHeader;
    }

    /**
     * Switches the tree to a column tree first if it is of another type, which runs setID(1) with
     * its renderer and scroll bar setup; each call returns a new Columns object.
     */
    public Columns getColumns() {
        if (mId != COLUMN)
            setID(1);
        return new Columns(this);
    }
    
    /**
     * Whether a double click on a node expands it.
     * @return expandOnDblClick
     */
    public boolean getExpandOnDblClick() {
        return expandOnDblClick;
    }

    public void setExpandOnDblClick(boolean expandOnDblClick) {
        this.expandOnDblClick = expandOnDblClick;
    }

    /**
     * Retrieve the node with the given key.
     */
    public TableTreeNode getNode(Object key) {
         // Callers in this class handle both a null result and an IllegalArgumentException for
         // keys the model does not hold.
         return mJTree.getTableTreeModel().getNode(key);
    }

    public TableTreeNode getRootNode() {
        return (TableTreeNode)mJTree.getModel().getRoot();
    }

    public void addTreeEventListener(ITreeEventListener treeListener) {
        mTreeListeners.addElement(treeListener);
    }

    public void removeTreeEventListener(ITreeEventListener treeListener) {
        mTreeListeners.removeElement(treeListener);
    }

    /**
     * Shifts the last paint clip by the hierarchy scroll offset: clip x 0, offset 40 and original
     * clip width 300 give x 40 and width 340. Before the first paint an empty rectangle is
     * returned.
     */
    public Rectangle getClipShift() {
        Rectangle r = clipRect;
        if (sM != null 
            && r != null) {
            r.x += sM.getHierarchyOffset();
            r.width = mJTree.getOriginalClipWidth()
                    + sM.getHierarchyOffset();
            return r;
        } else {
            return new Rectangle(0, 0, 0, 0);
        }
    }

    NodeFactory getNodeFactory() {
        return mNodeFactory;
    }


    /**
     * Only the column renderer draws cell dividers; other tree types ignore the call.
     */
    public void setDrawCells(boolean b) {
        if (mId != COLUMN) {
            return;
        } else {
            ((ColumnRenderer)mRenderer).setVerticalDivider(b);
            ((ColumnRenderer)mRenderer).setHorizontalDivider(b);
        }
    }

    /**
     * JPanel's constructor calls updateUI before this class's fields are set, which is why the
     * renderer and the image pane are checked for null.
     */
    public void updateUI() {
        super.updateUI();
        if (mRenderer != null)
            mRenderer.initUI();
        if (!customColor)  {
            Color color;
            // The look and feel whose ID is checked here keeps its tree background under the
            // "Tree.background1" key; all others use "Tree.background".
            if ("SAP_LF".equals(UIManager.getLookAndFeel().getID())) {
                color = (Color) UIManager.get("Tree.background1");
            } else {
                color = (Color) UIManager.get("Tree.background");
            }
            color = new Color(color.getRGB());
            if (imagePane != null)
                imagePane.setBackground(color);
        }
    }

    /**
     * Measures one character in each font: 'e' in the fixed font and 'x' in the proportional one,
     * with monospaced and Dialog at 12 points when the look and feel has no such font.
     */
    private void updateFontSettings() {
        Font fixedFont = (Font) UIManager.get("fixedFont");
        if (fixedFont == null)
            fixedFont = new Font("monospaced", Font.PLAIN, 12);

        Font propFont = (Font) UIManager.get("propFont");
        if (propFont == null)
            propFont = new Font("Dialog", Font.PLAIN, 12);

        fixCharWidth =
                getFontMetrics(fixedFont).charWidth('e');
        propCharWidth =
                getFontMetrics(propFont).charWidth('x');

    }

    public void doLayout() {
        super.doLayout();
        if (mHeader != null)
            mHeader.doLayout();
        // Runs once for a list tree with header whose item column still has width 0: the item
        // column takes the rest of the viewport, e.g. 600 available and hierarchy 200 give 399.
        if (!mListTreeSetup
            && getID() == LIST
            && getWithHeader()
            && getColumnManager().getColumnNumber() > 1
            && getColumnManager().getColumnWidth(1) == 0
            && getAvailableWidth() > 0) {
                // set the width later, outside of doLayout...
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    mListTreeSetup = true;
                    int width = getAvailableWidth() - getColumnManager().getColumnWidth(0) - 1;
                    if (width > 0) {
                        getColumnManager().setColumnWidth(1, width);
                    }
                }
            });
        }

        if (traceIsOn2()) {
            traceOutput2("SapTree.doLayout: Bounds= " +
                           mScrollPane.getViewport().getBounds());
            traceOutput2("                  tree.getSize= " + mJTree.getSize());
        }
    }

    /**
     * Right-to-left only: the tree's offset inside a narrower viewport, e.g. tree 800 and viewport
     * 600 give 200; left-to-right and narrow trees give 0.
     */
    int getJTreeXPos() {
        int x = 0;
        if (!getComponentOrientation().isLeftToRight()) {
            Rectangle visRect = mScrollPane.getViewport().getBounds();
            Rectangle treeB = mJTree.getBounds();
            if (treeB.width > visRect.width) {
                x = treeB.width - visRect.width;
            }
        }
        return x;
    }

    public void validate() {
        super.validate();
        if (mHeader != null)
            mHeader.validate();
        if (traceIsOn2()) {
            traceOutput2("SapTree.validate: Bounds= " +
                           mScrollPane.getViewport().getBounds());
            traceOutput2("                  tree.getSize= " + mJTree.getSize());
        }
    }

    public void setMoveHeaders(boolean moveHeaders) {
        traceOutput("SapTree.setMoveHeaders called, moveHeaders: " + moveHeaders);
        this.moveHeaders = moveHeaders;
    }

    public boolean getMoveHeaders() {
        traceOutput("SapTree.getMoveHeaders called, moveHeaders: " + moveHeaders);
        return moveHeaders;
    }

    /**
     * Sets the data that receives the column width table.
     * @see #getABAPColWidthTab
     */
    public void setABAPColWidthTab2(DPDataI colWidthData) {
        traceOutput("SapTree.setABAPColWidthTab2 called");
        this.colWidthData = colWidthData;
    }

    /**
     * Fills the column width table with key, width and width in
     * characters of every column.
     * @return the filled table, or null if none is set or it fails
     */
    public DPDataI getABAPColWidthTab() {
        // Writes one row per column in view order: column 1 the key padded to the row length,
        // column 2 the width in pixels, column 3 the width in characters. The filled holder is
        // returned; a data provider or write failure returns null.
        traceOutput("SapTree.getABAPColWidthTab called");

        if (colWidthData == null) {
            return null;
        }

        GuiRowSet rowSet;

        try {
            rowSet = colWidthData.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            e.printStackTrace();
            return null;
        }

        rowSet.next();

        try {
            // we always return the current column layout
            for (int i = 0; i < cM.getColumnNumber(); i++) {
                rowSet.newRow();
                rowSet.setColumnValue(1, padRight(cM.getKeyForIndex(i), ' ', rowSet.getRowLength())); // padding right
                rowSet.setColumnValue(2, cM.getColumnWidth(i));
                rowSet.setColumnValue(3, cM.getColumnWidthInChar(i));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        dumpRowSet(rowSet);
        return colWidthData;
    }

    /**
     * Runs a deferred autoWidth once its flag was set while the tree waited for paint, relays the
     * list header and recomputes the scroll bars.
     */
    void clipChanged() {
        if (autoWidth) {
            autoWidth(1,1);
            autoWidth = false;
        }
        if (mId == LIST && withHeader) {
            mHeader.doLayout();
        }
        sM.changeScrollBars();
    }

    /**
     * Sizes the hierarchy column to the smaller of the renderer's hierarchy width and the clip
     * width minus 1, e.g. 350 and 300 give 299, and in column trees every other column to its full
     * width; the arguments appear only in the trace.
     */
    public void autoWidth(int startColumn,
                          int endColumn) {
        traceOutput("SapTree.autoWidth called, startColumn: " + startColumn + " endColumn: " + endColumn);

        if (mId == SIMPLE) {
            return;
        }

        if (!withHeader)
            return;

        // Before the first paint the widths are unknown, so the work is flagged and done from
        // clipChanged.
        if (mJTree.getWaitingForPaint()) {
            // wait until the tree has been painted
            autoWidth = true;
            return;
        }

        // calculate the width of the hierarchy column
        cM.setColumnWidth(0,
                          Math.min(mRenderer.getHierWidth(),
                                   mJTree.getOriginalClipWidth() - 1
                          )
        );

        if (mId == LIST) {
            return;
        }

        for (int i = 1; i < cM.getColumnNumber(); i++) {
            cM.setColumnWidth(i, ((ColumnRenderer)mRenderer).getFullWidth(i));
        }
        mHeader.doLayout();
        mJTree.repaint();
        sM.changeScrollBars();
    }

    public void setHas3DFrame(boolean b) {

    }


    public void autoWidthEx(String startColumnKey, String endColumnKey) {
        if (traceIsOn()) {
            traceOutput("SapTree.autoWidthEx called, startColumnKey: <" + startColumnKey + "> endColumnKey: <" + endColumnKey + ">");
        }
        autoWidthEx2(startColumnKey, endColumnKey, false, false);
    }

    /**
     * Only queues the request; the widths are computed in autoWidthEx2AWT when setupComponentImpl
     * runs the queue, so without a later setupComponentImpl nothing changes.
     */
    public void autoWidthEx2(String startColumnKey,
                             String endColumnKey,
                             boolean includeHeaders,
                             boolean allHeaders) {
        SapTreeEvent se = new SapTreeEvent(SapTreeEvent.COM.autoWidthEx2);
        se.addParam(startColumnKey);
        se.addParam(endColumnKey);
        se.addParam(includeHeaders);
        se.addParam(allHeaders);
        addPostEvent(se);
    }

    /**
     * List trees size only the hierarchy column: renderer width capped at clip width minus 1, the
     * list renderer's column width when that is not positive, and at least the header's preferred
     * width when includeHeaders is set.
     */
    private void autoWidthEx2AWT(String startColumnKey,
                                 String endColumnKey,
                                 boolean includeHeaders,
                                 boolean allHeaders) {
        if (traceIsOn()) {
            traceOutput("SapTree.autoWidthEx2AWT called, startColumnKey: <" + startColumnKey + "> endColumnKey: <" + endColumnKey + ">");
            traceOutput("                        includeHeaders: " + includeHeaders + " allHeaders: " + allHeaders);
        }

        int firstI;
        int lastI;
        int newWidth;

 
        if (mId == SIMPLE) {
            return;
        }

        if (mId == LIST) {
            ListRenderer listRenderer = (ListRenderer)mRenderer;

            if (!withHeader) {
                return;
            }

            newWidth = listRenderer.getHierWidth();

            newWidth = Math.min(newWidth, mJTree.getOriginalClipWidth() - 1);

            if (newWidth <= 0)
                newWidth = listRenderer.getWidthOfColumn();

            if (includeHeaders)
                newWidth = Math.max(newWidth, mHeader.getPreferredSize(0).width);

            cM.setColumnWidth(0, newWidth);
            return;
        }

        // calculate width of each column.

        if (allHeaders) {
            firstI = 0;
            lastI = cM.getColumnNumber() - 1;
        } else {
            // A key that yields a negative index from getIndexForKey is rejected; callPostEvent
            // catches the exception and traces it.
            firstI = cM.getIndexForKey(startColumnKey);
            lastI = cM.getIndexForKey(endColumnKey);

            if ((firstI < 0) || (lastI < 0)) {
                throw new IllegalArgumentException("illegal column key");
            }
        }

        // A start column after the end column sizes nothing, but the header is still laid out and
        // the bars recomputed.
        for (int i = firstI; i <= lastI; i++) {
            // Uses the full width from the item data; includeHeaders widens it to the header's
            // preferred width, e.g. data 80 and header 120 give 120.
            newWidth = ((ColumnRenderer)mRenderer).getInitialFullWidth(i);

            if (traceIsOn3()) {
                traceOutput3("SapTree.autoWidthEx2(" + i + ") : getInitialFullWidth(i) = " + newWidth);
            }

            if (includeHeaders) {
                newWidth = Math.max(mHeader.getPreferredSize(i).width, newWidth);

                if (traceIsOn3()) {
                    traceOutput3("SapTree.autoWidthEx2(" + i + ")          includeHeaders  = " +
                                 newWidth);
                }
            }

            cM.setColumnWidth(i, newWidth);
        }

        mHeader.doLayout();

        mJTree.repaint();
        sM.changeScrollBars();

    }

    public ABAPStructures getStructures() {
        traceOutput("SapTree.getStructures called");
        return structures;
    }

    /** Accessor-methods: */
    String getStructuresKey(String key) {
        // Maps a column name to the key used by the column manager; getItemEntry relies on this
        // for non-list trees.
        return getStructures().structureGet(key) ;
    }

    boolean getStructuresContainsKey(String key) {
        return getStructures().structureContainsKey(key);
    }

    /**
     * Registers a column under its own name, as setID and setWithHeaderUpdate do for their fixed
     * columns.
     */
    String getStructuresPut(String key) {
        return getStructures().structurePut(key, key);
    }

    void getStructuresRemove(String key) {
        getStructures().structureRemove(key);
    }

    void getStructuresReplaceVal(String oldName, String newName) {
        getStructures().structureReplaceVal(oldName, newName);
    }

    public void setStructures(ABAPStructures str) {
        traceOutput("SapTree.setStructures called");
        structures = str;
    }

    Rectangle getClipRect() {
        return clipRect;
    }

    int getHeaderHeight() {
        if (mHeader == null) {
            return 0;
        } else {
            return mHeader.getSize().height;
        }
    }

    int getVertOffset() {
        return mScrollBarVert.getValue();
    }

    // paint remembers the clip and validates the tree before painting

    public void paint(Graphics g) {
        // The clip is kept for getClipShift; the panel is validated first when it is invalid while
        // the overlay pane is already valid.
        clipRect = g.getClipBounds();

            // we now need to validate the tree...
        if (!isValid() && mLayStackPane.isValid()) {
            validate();
        }

        super.paint(g);
    }                           // Local

	/**
	 * Writes the keys of the data columns, view positions 1 to count-1, each padded to the row
	 * length; the hierarchy column is not listed.
	 */
	public DPDataI getHeaderNames() {
		traceOutput("SapTree.getHeaderNames called");
		if(headerData == null)
			return null;
		
		GuiRowSet rowSet = null;
		try {
			rowSet = headerData.getDataAsRowSet();
		} catch (GuiDataProviderException e1) {
			e1.printStackTrace();
			return null;
		}
		
		rowSet.next();
		int count = cM.getColumnNumber();
		int i = 1;
		try {
			for(; i < count; i++) {
				rowSet.next();
				rowSet.newRow();
				rowSet.setColumnValue(1, padRight(cM.getKeyForIndex(i), ' ', rowSet.getRowLength()));
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		dumpRowSet(rowSet);
		return headerData;
	}
	
	/**
	 * Only stores the holder; setHeaderNames applies a column order.
	 */
	public void setHeaderNames2 (DPDataI dPrider) {
		traceOutput("SapTree.setHeaderNames2 called");
	  if(dPrider == null) return;
	  headerData = dPrider;
	  
	}

	/**
	 * Reorders columns by the keys in column 1: the row at position i asks for its key at view
	 * position i, starting at 1. Columns [H, A, B, C] with rows C, A become [H, C, B, A] and then
	 * [H, C, A, B].
	 */
	public void setHeaderNames(DPDataI dPrider) {
		/*
		Sortieren der Spalten nach dem im Header abgelegten Inhalt.
		*/
		traceOutput("SapTree.setHeaderNames called");
		if(dPrider == null) return;
		headerData = dPrider;
		
		GuiRowSet rowSet = null;
		try {
			rowSet = dPrider.getDataAsRowSet();
		} catch (GuiDataProviderException e1) {
			e1.printStackTrace();
			return;
		}
		if(rowSet.getRowCount() == 0) return;

		
			dumpRowSet(rowSet);
		
		int i = 1;
		int count = cM.getColumnNumber();
		
		rowSet.setIndex(0);
		int v;
		try {
			// Stops after count-1 rows even when more are delivered; an exception ends the loop
			// and leaves the swaps done so far.
			while(rowSet.next() && i < count) {
				v = cM.getIndexForKey((String)rowSet.getColumnItem(1));
				if(v != i)
					cM.swap(i, v);

				i++;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}

	}

	public ABAPNodes getNodes() {
		traceOutput("SapTree.getNodes called");

		return mAbapNodes;
	}

	/**
	 * Same result as getNodesCol: every node key below the root, depth first.
	 */
	public GuiCollectionI getNodesPersonas() {
		traceOutput("SapTree.getColumnOrder called");
		return getNodesCol() ;
	}

	public ABAPHeaders getHeaders() {
		traceOutput("SapTree.getHeaders called");

		return mAbapHeaders;
	}

	public boolean getScreenUpdate() {
		traceOutput("SapTree.getScreenUpdate() called");

		return screenUpdate;
	}

	/**
	 * Controls whether setRowHeight and removeSelections revalidate the panel.
	 */
	public void setScreenUpdate(boolean val) {
		if(traceIsOn())
			traceOutput("SapTree.setScreenUpdate(" + val+ ") called");

		screenUpdate = val;
	}

	public int getSelectMode() {
		traceOutput("SapTree.getSelectMode called");

		return selectMode;
	}

	/**
	 * Bit 0 chooses discontiguous multi selection, bit 1 item selection: 3 gives both, 2 single
	 * selection with items, 1 multi selection of nodes, 0 single node selection.
	 */
	public void setSelectMode(int val) {
		traceOutput("SapTree.setSelectMode called, selectMode:" + val);
		selectMode = val;

		final SelectionModel selectionModel = getSelectionModel();
		// Step 1: Multi selection mode
		if((val&1) == 1)
			selectionModel.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		else
			selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		// Step 2: Extra full item mode
		selectionModel.setSingleItemSelectionMode((val&2) == 2);
	}

	public boolean getHideSelection() {
		traceOutput("SapTree.getHideSelection called");

		return mHideSelection;
	}

	public void setHideSelection(boolean val) {
		traceOutput("SapTree.setHideSelection called");

		mHideSelection = val;
	}

	/**
	 * All selections are cleared before the listed keys are processed, and each listed node's path
	 * is then removed from the selection; an unknown key records error 4617 and the next row is
	 * read.
	 */
	public void setRemoveSelectionKeys(DPDataI dPrider) {
		traceOutput("SapTree.setRemoveSelectionKeys called");
		if(dPrider == null) return;
		selNodesData = dPrider;

		GuiRowSet rowSet = null;
		try {
			rowSet = dPrider.getDataAsRowSet();
		} catch (GuiDataProviderException e1) {
			e1.printStackTrace();
			return;
		}
		
		dumpRowSet(rowSet);
		
		// First : Clear alle existierenden Selektionen !
		getSelectionModel().clearAllSelections();
		if(rowSet.getRowCount() == 0) return;

		rowSet.setIndex(0);
			
		Object stringVal;
		TableTreeModel model;
		TableTreeNode node;
		TreePath path;
		
		try {
			while(rowSet.next()) {
				if( (stringVal = rowSet.getColumnItem(1)) != null) {
					try {
						model = mJTree.getTableTreeModel();
						node = model.getNode(stringVal);
						path = node.getTreePath();

						getSelectionModel().removeSelectionPath(path);
					} catch(IllegalArgumentException e) {
						ABAPLastErrorID = 4617;
						ABAPLastErrorNodeKey = stringVal;
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public void removeSelections() {
		traceOutput("SapTree.removeSelections called");

		getSelectionModel().clearAllSelections();
		if(screenUpdate)	revalidate();
	}

	public void setABAPDragDropID (int id) {
		traceOutput("SapTree.setABAPDragDropID called");
		mJTree.setDragDropID (id);
	}

   public int getABAPDragDropID() {
      traceOutput("SapTree.getABAPDragDropID called");
      return mJTree.getDragDropID ( );
   }

	public void setABAPRunInGUI(boolean value) {
		traceOutput("SapTree.setABAPRunInGUI called");
	}
	
	
	/**
	 * Waits until NodeFactory has added the rows on the event thread.
	 */
	public void addR3Table(final DPDataI dPrider) {
		   postAWTwait (new Runnable ( ) {public void run ( ) { addR3TableAWT(dPrider);  }});
	}

	public void    addR3TableAWT(DPDataI dPrider) { 
		traceOutput("SapTree.addR3Table called");
		if(dPrider == null) return;

		GuiRowSet rowSet = null;
		try {
			rowSet = dPrider.getDataAsRowSet();
		} catch (GuiDataProviderException e1) {
			e1.printStackTrace();
			return;
		}
		
		dumpRowSet(rowSet);

		mNodeFactory.addR3Table(rowSet);
	}

	/**
	 * Unlike addR3Table this posts without waiting, so the caller may return before the items are
	 * added.
	 */
	public void addItemTable(final DPDataI dPrider) {
		 postAWT (new Runnable ( ) {public void run ( ) { addItemTableAWT(dPrider);  }});
	}

	public void addItemTableAWT(DPDataI dPrider) {
		traceOutput("SapTree.addItemTable called");

		if(dPrider == null) return;

		GuiRowSet rowSet = null;
		try {
			rowSet = dPrider.getDataAsRowSet();
		} catch (GuiDataProviderException e1) {
			e1.printStackTrace();
			return;
		}
		
			dumpRowSet(rowSet);
		
		mNodeFactory.addItemTable(rowSet);
		// Items may be the children a vetoed lazy expansion was waiting for, so the pending
		// expansion is replayed here.
		expandAfterVetoed();
	}
	
	// Consider adding the 'expand' opearation to the changeEvent postprocessing executed as the very last command
	// instead of the last gui-command command
	protected boolean isExpandVetoed() {
      
      return this.expandVetoed;
   }

   /**
    * Replays the stored path through mJTree.expandPath; treeWillExpand recognises the same object,
    * clears the veto and fires expand. A failure is only traced.
    */
   private void expandAfterVetoed() {
      if (isExpandVetoed()) {
         try {
            mJTree.expandPath(pathToBeExpanded);
         } catch (Exception e) {
            traceOutput("SapTree.expandAfterVetoed() Exception:" + e);
         }
      }
      
   }
 
	public void commitUpdate() {
		traceOutput("SapTree.commitUpdate called");

		postAWTwait (new Runnable ( ) {public void run ( ) {

			mNodeFactory.commitUpdate();
			
		} });
	}
	
   public void setUpdateR3Table(DPDataI dp) {
      traceOutput("SapTree.setUpdateR3Table called");
      
      updateR3Table(dp);
   }
	
	/**
	 * The row set is read on the event thread inside the runnable, and the caller waits for the
	 * update.
	 */
	public void updateR3Table(final DPDataI dPrider) {
		traceOutput("SapTree.updateR3Table called");

		if(dPrider == null) return;

		Runnable run = new Runnable() {
			public void run() {
				GuiRowSet rowSet = null;
				try {
					rowSet = dPrider.getDataAsRowSet();
				} catch (GuiDataProviderException e1) {
					e1.printStackTrace();
					return;
				}
				
					dumpRowSet(rowSet);
				
				mNodeFactory.updateR3Table(rowSet);
			}
		};

		postAWTwait (run);

	}
	
	/**
	 * Waits for the item update and then replays a pending lazy expansion, like addItemTableAWT.
	 */
	public void updateItemTable(final DPDataI dPrider) {
		traceOutput("SapTree.updateItemTable called");

		if(dPrider == null) return;
		Runnable run = new Runnable() {
			public void run() {
				GuiRowSet rowSet = null;
				try {
					rowSet = dPrider.getDataAsRowSet();
				} catch (GuiDataProviderException e1) {
					e1.printStackTrace();
					return;
				}
				
					dumpRowSet(rowSet);
				
				mNodeFactory.updateItemTable(rowSet);
				expandAfterVetoed();
			}
		};

		postAWTwait (run);
	}
	
	/**
	 * The row set is read on the calling thread and applied on the event thread; the caller waits
	 * until NodeFactory has replaced the table.
	 */
	public void setR3Table(DPDataI dPrider) {
		traceOutput("SapTree.setR3Table called");

		if(dPrider == null) return;

		GuiRowSet rowSet = null;
		try {
			rowSet = dPrider.getDataAsRowSet();
		} catch (GuiDataProviderException e1) {
			e1.printStackTrace();
			return;
		}

		final GuiRowSet rs = rowSet;
		postAWTwait (new Runnable ( ) {public void run ( ) { setR3TableAWT(rs);  }});
	}

    /**
     * Applies the table and replays a pending expansion on the event thread; called off it, the
     * work is rescheduled there.
     */
    private void setR3TableAWT(GuiRowSet rowSet) {
      if (SwingUtilities.isEventDispatchThread()) {
        dumpRowSet(rowSet);
        mNodeFactory.setR3Table(rowSet);
        expandAfterVetoed();
      } 
      else {
         final GuiRowSet rowSetF = rowSet;
         SwingUtilities.invokeLater(
               new Runnable() {
                  public void run() {
                     setR3TableAWT(rowSetF);
                  }
               }
          );
      }
   }

	public int getABAPLastErrorID() {
		traceOutput("SapTree.getABAPLastErrorID called, ABAPLastErrorID: " + ABAPLastErrorID);//$NON-NLS-1$
		return ABAPLastErrorID;
	}

	public void setABAPLastErrorID(int id) {
		traceOutput("SapTree.setABAPLastErrorID called, ABAPLastErrorID: " + id);//$NON-NLS-1$
		ABAPLastErrorID = id ;
	}

	public Object getABAPLastErrorNodeKey() {
		traceOutput("SapTree.getABAPLastErrorNodeKey called, ABAPLastErrorNodeKey: \"" + ABAPLastErrorNodeKey + "\"");//$NON-NLS-1$
		return ABAPLastErrorNodeKey;
	}

	public void setABAPLastErrorNodeKey(Object val) {
		traceOutput("SapTree.setABAPLastErrorNodeKey called, ABAPLastErrorNodeKey: \"" + val + "\"");//$NON-NLS-1$
		ABAPLastErrorNodeKey = val;
	}

	public String getABAPLastErrorItemName() {
		traceOutput("SapTree.getABAPLastErrorItemName called, ABAPLastErrorItemName: " + ABAPLastErrorItemName);//$NON-NLS-1$
		return ABAPLastErrorItemName;
	}

	/**
	 * The one-element array carries the key out of the runnable; postAWTwait blocks until it has
	 * been read on the event thread.
	 */
	public String  getABAPSelNodeKey() { 
	    final String[] mABAPSelNodeKeyAWT = new String[1]; 
	    traceOutput("SapTree.getABAPSelNodeKey()");
	    postAWTwait (new Runnable ( ) {public void run ( ) { 
	    	mABAPSelNodeKeyAWT[0] = getABAPSelNodeKeyAWT();  }});
	    return mABAPSelNodeKeyAWT[0]; 
	}
	
	/**
	 * Uses the last selection path, so with several selected nodes only the most recently selected
	 * key is returned; null when nothing is selected.
	 */
	private String getABAPSelNodeKeyAWT() {
		String key = null;
		TreePath path = getSelectionModel().getLastSelectionPath();
		if(path != null)
			key = ((TableTreeNode)path.getLastPathComponent()).getKey();
		traceOutput("SapTree.getABAPSelNodeKeyAWT() called, key: \"" + key + "\"");
		return key;
	}
	
	public void setABAPSelNodeKey(final String key) {
		traceOutput("SapTree.setABAPSelNodeKey called, key: " + key);
		postAWTwait (new Runnable ( ) {public void run ( ) { setABAPSelNodeKeyAWT(key);  }});
		
	}

	/**
	 * Replaces the whole selection with the node and lets the selection model make the path
	 * visible; keys the model answers with null are ignored.
	 */
	public void setABAPSelNodeKeyAWT(String key) {
			TableTreeModel model = mJTree.getTableTreeModel();
			TableTreeNode node = model.getNode(key);
			if(node == null)
				return;
			SelectionModel selMod = getSelectionModel();
			TreePath path = node.getTreePath();
			selMod.setSelectionPath(path);
			selMod.checkPathVisibility(path);
	}

	public boolean getABAPSelectCols() {
		traceOutput("SapTree.getABAPSelectCols called");
		return getSelectionModel().getColumnSelectionMode();
	}

	public void setABAPSelectCols(boolean value) {
		traceOutput("SapTree.getABAPSelectCols called: " + value);
		getSelectionModel().setColumnSelectionMode(value);
	}

	public void setABAPSelColumns2(DPDataI value) {
		traceOutput("SapTree.setABAPSelColumns2 called");
		selColumns = value;

		if(traceIsOn() )
			try {
				dumpRowSet(selColumns.getDataAsRowSet());
			} catch(Exception ex) {
				com.sap.platin.trace.T.raceError("SapTree.setABAPSelColumns2() Error when dump rowset", ex);
			}
		}


	/**
	 * Appends one row per selected column with the key padded to the row length and "X" in column
	 * 2; entry indexes above 0 are converted to view indexes first, others use the key for index
	 * -1. Without any selected columns the holder comes back unchanged.
	 */
	public DPDataI getABAPSelColumns() {
		traceOutput("SapTree.getABAPSelColumns called");

		if(selColumns == null) return null;

		com.sap.components.util.IntVector iV = getSelectionModel().getSelectedColumns();
		if(iV == null) return selColumns;

		GuiRowSet rowSet = null;
		try {
			rowSet = selColumns.getDataAsRowSet();
			if(rowSet == null) return null;

			rowSet.next();
			String key;
			int countSel = iV.size();
			int idx;
			for (int i = 0; i < countSel; i++) {
				idx = iV.valueAt(i);
				rowSet.appendRow();
				if(idx > 0) {
					int idxView = cM.convertEntryIdxToView(idx);
				     key = cM.getKeyForIndex(idxView);
				     if(traceIsOn2() )
				    	 traceOutput2("SapTree.getABAPSelColumns() entry-idx: " + idx + " / " + idxView + "  <" + key + ">");
				}
				 else
					key = cM.getKeyForIndex(-1);
				rowSet.setColumnValue(1, padRight(key, ' ', rowSet.getRowLength()));
				rowSet.setColumnValue(2, "X");
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}

		dumpRowSet(rowSet);

		return selColumns;
	}

   public void setABAPSelColumns(final DPDataI value) {
		   postAWTwait (new Runnable ( ) {public void run ( ) { setABAPSelColumnsAWT(value);  }});
   }
	
   /**
    * Clears the column selection and selects each listed key again, converting its view index to
    * the entry index the selection model stores; the header then shows the new state.
    */
   private void setABAPSelColumnsAWT(final DPDataI value) {
		traceOutput("SapTree.setABAPSelColumnsAWT called");

		SelectionModel selModel = getSelectionModel();
		if(value == null) return;

		try {
			setABAPSelColumns2(value);
			GuiRowSet rowSet = selColumns.getDataAsRowSet();
			if(rowSet == null) return;

			selModel.clearColumnSelection();
			int idx;
			String key;
rowSet.setIndex(0);
			while(rowSet.next()) {
				if( (key = (String)rowSet.getColumnItem(1)) != null) {
					idx = cM.getIndexForKey(key);
					int idxEntry = cM.convertViewIdxToEntry(idx);
				    if(traceIsOn2() )
					    traceOutput2("SapTree.setABAPSelColumnsAWT() entry-idx: " + idxEntry + "/" + idx + "  <" + key + ">");
					selModel.addColumnSelection(idxEntry);
				}
			}
			getHeader().updateSelection();
		} catch(Exception ex) {
			com.sap.platin.trace.T.raceError("SapTree.setABAPSelColumnsAWT() ERROR", ex);
		}
	}

	public void ABAPSelectNode(final String nodeKey, final String itemName) {
		postAWTwait (new Runnable ( ) {public void run ( ) { ABAPSelectNodeAWT(nodeKey, itemName);  }});
	}
	
	/**
	 * Finds the column to select: list trees use the node's item index minus 1 (item index 3 gives
	 * column 2); column trees map the key, where a negative index means a sub column of the
	 * hierarchy, -1 giving sub column 0 and -3 sub column 2.
	 */
	public void ABAPSelectNodeAWT(String nodeKey, String itemName) {
		traceOutput("SapTree.ABAPSelectNodeAWT(nodeKey, itemName) called, nodeKey: " + nodeKey + " itemName: " + itemName);

		TableTreeModel model = mJTree.getTableTreeModel();
		TableTreeNode node = model.getNode(nodeKey);
		if(node == null)
			return;

		TreePath path = node.getTreePath();

		int colToSelect = Integer.MIN_VALUE;
		int subColToSelect = -1;

		int idx;
		if (getID() == LIST) {
			colToSelect = node.getEntry().getItemIndexByItemKey(itemName);
			if (colToSelect != Integer.MIN_VALUE)
				colToSelect--;
		}
		else {

          idx = cM.getIndexForKey(itemName);
			int idxEntry = idx;
			if(idx != Integer.MIN_VALUE) {
				if (idx < 0) { // "Mask-Spalte"
					subColToSelect = -idx - 1;
					colToSelect = 0;
				}
				else {
					idxEntry = cM.convertViewIdxToEntry(idx);
					colToSelect = idxEntry;
				}
			}
		}
		   
		// Integer.MIN_VALUE marks an unknown item name; the selection then stays as it is.
		if(colToSelect == Integer.MIN_VALUE) {
			com.sap.platin.trace.T.raceError("SapTree.ABAPSelectNodeAWT(" + nodeKey + ", " + itemName + ")  NOT found");
			return;
		}

		boolean scroll = true;
		this.getSelectionModel().setSingleSelected (path, colToSelect, subColToSelect, scroll);
	}

	/**
	 * Reports the selected node key only when the last selection is an item, otherwise null.
	 */
	public String getABAPSelItemKey() {
		String key = null;
		SelectionModel selModel = getSelectionModel() ;
		SelectionInfo info = selModel.getLastSelection();
		if(!info.isNode())
			key = getABAPSelNodeKey();

		traceOutput("SapTree.getABAPSelItemKey called, key: \"" + key + "\"");
		return key;
	}

	public String getABAPSelItemName() {
		String key = null;
		SelectionModel selModel = getSelectionModel() ;
		SelectionInfo info = selModel.getLastSelection() ;
		key = getABAPSelItemName(info);
		return key;
	}

	/**
	 * Turns a selection into an item name: list trees map the column position to the item key
	 * through getColumnName and fall back to the position as text; column trees map a sub column s
	 * to the key of index -s-1, e.g. sub column 2 to index -3.
	 */
	public String getABAPSelItemName(SelectionInfo info) {
		String key = null;
		if(info.isNode()) {
		    traceOutput("SapTree.getABAPSelItemName called, key: \"null\"");
		    return null;
		}
			
		int column = info.getColumnPosition();
		int subColumn = info.getSubColumnPosition();
		
		if (mId == LIST) {
			TreePath path = info.getPath();

			if (path != null) {
				TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
				key = getColumnName (node, column);
			}
			
			if (key == null) {
				key=String.valueOf(column);
			}
		} else {
			if (subColumn != -1) {
				key = cM.getKeyForIndex(-subColumn-1); 
			} else {
				key = cM.getKeyForIndex(column);
			}
		}

		traceOutput("SapTree.getABAPSelItemName called, key: \"" + key + "\"");

		return key;
	}

	/**
	 * In list trees the column position counts only non-hidden items: objects [visible item0,
	 * hidden item1, visible item2] with column 1 give item2's name. Simple trees get null.
	 */
	protected String getColumnName (TableTreeNode node, int column) {
		String itemKey = null;
		if (getID() == COLUMN) {
			itemKey = getColumnManager().getKeyForIndex(column);
		}
		else if (getID() == LIST) {
			Object[] objects = node.getEntry().getObjects() ;
			int itemCounter = - 1 ;
			for (int i = 0 ; i < objects.length ; i++) {
				if (objects[i] != null) {
					Object[] items = (Object[]) objects[i] ;
					TreeGenericItem generic = (TreeGenericItem) items[0] ;
					if (!generic.getHidden()) {
						itemCounter ++ ;
						if (itemCounter == column) {
							itemKey = generic.getName();
							break ;
						}
					}
				}
			}
		}
		return itemKey ;
	}

	public String getABAPName() {
		traceOutput("SapTree.getABAPName called, name: " + mABAPName);
		return mABAPName;
	}

	public void setABAPName(String name) {
		traceOutput("SapTree.setABAPName called, name: " + name);
		mABAPName = name;
	}
	public void setDragDrop (long longVal) {
		// The long value is narrowed to int before it reaches the tree.
		int id = (int)(longVal);
		mJTree.setDragDropTypeLocal (id);
	}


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
        // Collapses children before the node itself, because collapsing a parent alone keeps the
        // descendants' expanded state. -1 means unlimited depth; level 2 collapses the node and
        // its folder children but not the grandchildren.
        if(node.isLeaf() || (level == 0)) return;
        // go depth-wise into all children
        TableTreeNode child;
        Enumeration<?> e = node.children();
        while(e.hasMoreElements()) {
            child = (TableTreeNode)e.nextElement();
            if ( !child.isLeaf() )
              collapseNodeNLevels(child, (level<0) ? level : level-1);
        }
        TreePath path = new TreePath(node.getPath());
        if (mJTree.isExpanded(path)) {
            mJTree.collapsePath(new TreePath(node.getPath()));
        }
    }

    /**
     * True when the node itself or any node below it is a leaf; the loop stops at the first leaf
     * found.
     */
    private boolean nodeHasLeafs(TableTreeNode node) {
      boolean hasLeafs = false;
      if ( node.isLeaf() )
        hasLeafs = true;
      else {
        Enumeration<?> enu = node.children();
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
        if ( node.getParent().equals(node.getRoot())                       &&
             !node.getVisible()                                        &&
             nodeHasLeafs(node)                                       &&
             node.getRoot().getChildCount()==1 ) {
            node.setVisible(true);
            mJTree.updateUI();
            com.sap.platin.trace.T.raceError("SapTree.expandNodeNLevels: Toplevel node <"+node.getKey()+"> is forced set to visible!");
        }
        // Level counts the node itself: 1 expands only this node, 2 also its visible folder
        // children, and a negative level has no limit.
        if ( node.isLeaf() || level==0 ) return;
        // Without loaded children the expansion is skipped, except for setExpandedKeysAWT, whose
        // isSetExpandedKey true lets expandPath reach treeWillExpand and start loading.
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
            if ( !child.isLeaf() && child.getVisible() ) {
                expandNodeNLevels(child, (level<0) ? level : level - 1, isSetExpandedKey);
            }
        }
    }



    /**
     * Removes all item objects of each listed node's entry; an unknown key records error 4617 and
     * is skipped, and nothing is repainted here.
     */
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
                  node = mJTree.getTableTreeModel().getNode(key);
                } catch(IllegalArgumentException e) {
                    ABAPLastErrorID       = 4617;
                    ABAPLastErrorNodeKey  = key;
                    continue;
                }
                entry = node.getEntry();
                if(entry != null) entry.removeObjects();
              }
          }
        } catch (Exception e) {
            e.printStackTrace();          
        }
    }

    /**
     * Collects keys of visible, expanded nodes that have loaded children, walking only into
     * expanded ones; each key goes to the front, so A expanded with expanded child B gives [B, A].
     */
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

    /**
     * Fills the holder with the keys of all expanded nodes, each padded to the row length; a node
     * still waiting for a vetoed lazy expansion is added first, so it is reported as expanded too.
     */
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
        
        if(mJTree.getModel() == null) return exKeysData;

        if(mJTree.getModel().getRoot() == null) return exKeysData;

        Enumeration<?> e = ((TableTreeNode)mJTree.getModel().getRoot()).children();
        
        if(e == null) return exKeysData;

        Vector<String> expandedKeys = new Vector<String>();
        addExpandedKey(e, expandedKeys, new TreePath(mJTree.getModel().getRoot()) );

        Enumeration<String> keys = expandedKeys.elements();

        if(pathToBeExpanded != null) {
            TableTreeNode node = (TableTreeNode) pathToBeExpanded.getLastPathComponent();
            String  key  = node.getKey();
            if(!expandedKeys.contains(key)) {
              expandedKeys.add(0, key);
              if(traceIsOn()) traceOutput("    added " + key + " <- pathToBeExpanded");
            }
        }

        rowSet.next();
        String key;
        try {
            while(keys.hasMoreElements()) {
                key = padRight( keys.nextElement(), ' ', rowSet.getRowLength());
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
        exKeysData = dataI;
    }

    public void setExpandedKeys(final DPDataI dataI) {
        postAWTwait(new Runnable()
          {
            public void run()
            {
              setExpandedKeysAWT(dataI);
            }
          });
    }

    /**
     * Expands each listed key one level, with loading allowed, and then collapses every folder
     * whose key is neither listed nor already expanded before, including ancestors that expandPath
     * opened on the way to a listed node. Unknown keys record error 4617.
     */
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

        TableTreeModel  model = mJTree.getTableTreeModel();

        rowSet.setIndex(0);

        try {
          Enumeration<?> children = ((TableTreeNode)model.getRoot()).children();
          Vector<String> expandedKeys = new Vector<String>();
          addExpandedKey(children,expandedKeys,new TreePath(model.getRoot()));
          String key;
          TableTreeNode node = null;

          while(rowSet.next()) {
            key = (String) rowSet.getColumnItem(1);
            if(key != null) {
              expandedKeys.add(key);
              try {
                node = model.getNode(key);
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
    /**
     * Walks folders depth first, collapsing children before their parent; the node passed in is
     * never collapsed itself.
     */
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
    /**
     * Fills the holder with one padded key per selected path, in the tree's selection order; with
     * nothing selected it is returned unfilled.
     */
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
        if(paths == null) return selNodesData;
        try {
            for(int i = 0; i < paths.length; i++) {
                TableTreeNode node = (TableTreeNode) paths[i].getLastPathComponent();
                key = padRight(node.getKey(), ' ', rowSet.getRowLength());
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

    /**
     * Pads on the right only: "AB" with length 5 gives "AB" plus three spaces; longer strings are
     * returned unchanged, not cut.
     */
    private String padRight(String str, char pad, int length) {
        if(str.length() >= length)
            return str;
        char chars[] = new char[length - str.length()];
        for(int i = 0; i < chars.length; i++)
            chars[i] = pad;
        return str + new String(chars);
    }


    /**
     * Posts the refresh without waiting; on the event thread it runs at once.
     */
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

    /**
     * nodeStructureChanged drops the expansion state below the node, so the expanded descendants
     * are captured first and re-expanded afterwards, and the last selection is restored.
     */
    private void adaptNodeStructureAWT(TreeNode node) {
      traceOutput2("SapTree.adaptNodeStructureAWT(TreeNode) "+node);
      SelectionModel selMod = getSelectionModel();
      SelectionInfo  selInfo = selMod.getLastSelection();
      Enumeration<TreePath> e  = mJTree.getExpandedDescendants(new TreePath(node));
      mJTree.getTableTreeModel().nodeStructureChanged(node);
      if ( e!=null )
        while ( e . hasMoreElements() ) {
          try {
            TreePath path = e.nextElement();
            if ( !mJTree.isExpanded(path) )
              mJTree.expandPath(path);
          }catch ( Exception ex ) {
            // a failed re-expansion is ignored
          }
        }

      if ( !selInfo.isEmpty() ) {
        selMod.setLastSelection(selInfo);
      }
      // A column tree whose only column still has width 0 gives the hierarchy column the tree
      // width minus 1, e.g. 400 gives 399.
      if ( mId==COLUMN ) {
        int availableWidth = getJTree().getWidth();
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
      // -1 becomes -2 and -2 becomes -1, so the value differs and the tree recomputes its row
      // heights; positive heights are set again unchanged.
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
      if (mRenderer!=null) {
        return mRenderer.getIconFlag();
      } else {
        return iconFlag;
      }
    }

    /**
     * Stored for getIconFlag when no renderer exists yet, and passed to the current renderer.
     */
    public void setIconFlag(boolean iconFlag) {
      traceOutput("SapTree.setIconFlag called, iconFlag: " + iconFlag);
      this.iconFlag = iconFlag;
      if (mRenderer!=null) {
        mRenderer.setIconFlag(iconFlag);
      }
    }


    /**
     * Only stores the holder; selection changes happen in setSelectionKeys.
     */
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

    /**
     * Expanded paths are captured before the nodes are removed, then every captured path whose
     * node still has loaded children is expanded again.
     */
    private void setABAPRemoveKeysAWT(DPDataI dataI) {
        traceOutput("SapTree.setABAPRemoveKeys called");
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
              TreePath path = expandedNodes.nextElement();
              TableTreeNode lastNode = (TableTreeNode)path.getLastPathComponent();
              if ( lastNode.getRealChildCount()!=0 )
                mJTree.expandPath(path);
            }catch(Exception e){
                // Intentional: An expandPath could fail. Ignore it!
            }
        }
        
    }

    /**
     * Rows are read and all selections cleared on the calling thread; only adding the collected
     * paths waits for the event thread. Unknown keys record error 4617, so a table of only unknown
     * keys leaves the selection empty.
     */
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
                 TableTreeModel model = mJTree.getTableTreeModel();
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
                  selectionModel.addSelectionPaths(selPaths.toArray(new TreePath[selPaths.size()]));
                  selectionModel.checkPathVisibility(selPaths.get(0));
                }
              });

          }
        } catch (Exception e) {
          e.printStackTrace();
        }
    }


    /**
     * Blocks until the expansion ran or was queued on the event thread.
     */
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

    /**
     * ABAP levels start one lower than expandNodeNLevels counts: level 0 expands just the node,
     * level 2 the node and two levels below, and -1 stays unlimited.
     */
    private void ABAPExpandNodesAWT(String key, int level) {
        traceOutput("SapTree.ABAPExpandNodesAWT called, key: " + key + " level: " + level);
        if ( level != -1 )
          level = level + 1;//To reflect the meaning of the ABAP API level starting by one.
        TableTreeModel  model = mJTree.getTableTreeModel();

        if(model == null) return;

        TableTreeNode node;
        try {
            node  = model.getNode(key);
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
        if ( level<-1 )
          throw new IllegalArgumentException("invalid level for tree expansion");
        // While events are locked, the expansion is queued with the already shifted level and runs
        // at the end of setupComponentImpl.
        if ( !isLockedEvents() ) {
          expandNodeNLevels(node, level, false);
        }else{
          traceOutput("SapTree.ABAPExpandNodesAWT() PostEvent <"+key+">");
          addPostEvent( new SapTreeEvent(SapTreeEvent.COM.ABAPExpandNodes,key,level) );
        }
        expandVetoed = false;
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

    /**
     * The shifted level is applied to each top-level child of the invisible root.
     */
    private void ABAPExpandAllAWT(int level) {
        traceOutput("SapTree.ABAPExpandAll called, level: " + level);
        if ( level != -1 )
          level = level + 1;//To reflect the meaning of the ABAP API level starting by one.
        TreeModel model = mJTree.getModel();

        DefaultMutableTreeNode root;
        DefaultMutableTreeNode child;

        if(model == null) return;

        root  = (DefaultMutableTreeNode) model.getRoot();
        if ( level<-1 )
          throw new IllegalArgumentException("invalid level for tree expansion");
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

    /**
     * The root itself is not collapsed; for the root key each of its children is collapsed with
     * its whole subtree, for any other key the node and its subtree. Unknown keys record error
     * 4617.
     */
    private void ABAPCollapseSubTreeAWT(String nodeKey)
    {
        traceOutput("SapTree.ABAPCollapseSubTree called, nodeKey: " + nodeKey);
        TableTreeNode node;
        try {
            node  = mJTree.getTableTreeModel().getNode(nodeKey);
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

    /**
     * Collapses the subtrees of all node keys delivered in column 1 of the data.
     */
    public void setCollapsedKeys(DPDataI dataI) {
        traceOutput("SapTree.setCollapsedKeys called");
        if (dataI == null) {
            return;
        }
        GuiRowSet rowSet = null;
        try {
            rowSet = dataI.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            e.printStackTrace();
            return;
        }
        dumpRowSet(rowSet);
        if (rowSet.getRowCount() == 0) {
            return;
        }
        rowSet.setIndex(0);
        try {
            while (rowSet.next()) {
                String key = (String) rowSet.getColumnItem(1);
                if (key != null) {
                    ABAPCollapseSubTree(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts without waiting; each top-level node is collapsed with its whole subtree.
     */
    public void ABAPCollapseAll() {
        traceOutput("SapTree.ABAPCollapseAll called");
        postAWT(new Runnable() {
            public void run() {
                TreeModel model = mJTree.getModel();
                if (model == null) {
                    return;
                }
                Enumeration<?> e = ((TableTreeNode) mJTree.getModel().getRoot()).children();
                while (e.hasMoreElements()) {
                    collapseNodeNLevels((TableTreeNode) e.nextElement(), -1);
                }
            }
        });
    }

    /**
     * Enables a key stroke: 1 F1, 2 Del, 3 Ins, 4 F4, 5 Enter, 6 Ctrl+X,
     * 7 Ctrl+C, 8 Ctrl+V.
     */
    public void ABAPAddKeyStroke(int theKey) {
        // Only switches a key on; ids outside 1 to 8 are ignored.
        traceOutput("SapTree.ABAPAddKeyStroke called, key: " + theKey);
        switch (theKey) {
            case 1:
                mJTree.getKeyListener().setF1Enabled(true);
                break;
            case 2:
                mJTree.getKeyListener().setDelEnabled(true);
                break;
            case 3:
                mJTree.getKeyListener().setInsEnabled(true);
                break;
            case 4:
                mJTree.getKeyListener().setF4Enabled(true);
                break;
            case 5:
                mJTree.getKeyListener().setEnterEnabled(true);
                break;
            case 6:
                mJTree.getKeyListener().setCtrlXEnabled(true);
                break;
            case 7:
                mJTree.getKeyListener().setCtrlCEnabled(true);
                break;
            case 8:
                mJTree.getKeyListener().setCtrlVEnabled(true);
                break;
            default:
                break;
        }
    }

    public void ABAPRemoveAllKeyStrokes() {
        traceOutput("SapTree.ABAPRemoveAllKeyStrokes called");
        TreeKeyListener keyListener = mJTree.getKeyListener();
        keyListener.setF1Enabled(false);
        keyListener.setDelEnabled(false);
        keyListener.setInsEnabled(false);
        keyListener.setF4Enabled(false);
    }

    public void setABAPFolderShowExpImage(boolean showExpFlag) {
        traceOutput("SapTree.setABAPFolderShowExpImage called, flag: " + showExpFlag);
        this.showExpFlag = showExpFlag;
    }

    /**
     * The map is created on first use; adding a key again replaces its description.
     */
    public void AddStyleInfo(int styleKey, String styleDescription) {
        if (mStyleInfo == null) {
            mStyleInfo = new HashMap<Integer, String>();
        }
        traceOutput("AddStyleInfo(" + styleKey + ", <" + styleDescription + ">)");
        mStyleInfo.put(styleKey, styleDescription);
    }

    public void ClearStyleInfo(int styleKey) {
        if (mStyleInfo != null) {
            mStyleInfo.remove(Integer.valueOf(styleKey));
        }
    }

    public void ClearAllStyleInfos() {
        if (mStyleInfo != null) {
            mStyleInfo.clear();
        }
    }

    /**
     * An unknown style key gives the empty string, never null.
     */
    public String GetStyleInfoDescript(int styleKey) {
        if (mStyleInfo != null) {
            String styleDescription = mStyleInfo.get(styleKey);
            if (styleDescription != null) {
                return styleDescription;
            }
        }
        return "";
    }

    public boolean showExp() {
        return showExpFlag;
    }

    public TableTreeNode getLastExpandedNode() {
        return lastExpandedNode;
    }

    boolean getShowExpFlag() {
        return showExpFlag;
    }

    public void setDeleteItems(final DPDataI dataI) {
        postAWTwait(new Runnable() {
            public void run() {
                setDeleteItemsAWT(dataI);
            }
        });
    }

    /**
     * Removes the items given as (node key, item name) rows from their nodes.
     */
    public void setDeleteItemsAWT(DPDataI dataI) {
        traceOutput("SapTree.setDeleteItemsAWT(DPDataI) called");
        GuiRowSet rowSet = null;
        if (dataI == null) {
            return;
        }
        try {
            rowSet = dataI.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            return;
        }
        dumpRowSet(rowSet);
        if (rowSet.getRowCount() == 0) {
            return;
        }
        TableTreeModel model = mJTree.getTableTreeModel();
        try {
            while (rowSet.next()) {
                String nodeKey = (String) rowSet.getColumnItem(1);
                String itemName = (String) rowSet.getColumnItem(2);
                traceOutput("SapTree.setDeleteItemsAWT(DPDataI) deleteItems nodeKey: <" + nodeKey + ">  itemName: <"
                        + itemName + ">");
                if (nodeKey != null && itemName != null) {
                    TableTreeNode node;
                    try {
                        node = model.getNode(nodeKey);
                    } catch (IllegalArgumentException e) {
                        // unknown node key
                        ABAPLastErrorID = 4617;
                        ABAPLastErrorNodeKey = nodeKey;
                        continue;
                    }
                    Entry entry = node.getEntry();
                    int itemIndex = cM.getIndexForKey(itemName);
                    if (itemIndex == Integer.MIN_VALUE) {
                        // unknown item name
                        ABAPLastErrorID = 4637;
                        ABAPLastErrorNodeKey = nodeKey;
                        ABAPLastErrorItemName = itemName;
                        continue;
                    }
                    entry.removeObject(itemName, itemIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adaptNodeStructure((TableTreeNode) model.getRoot());
    }

    /**
     * Off the event thread the call is rescheduled there and the caller returns before the node
     * moves.
     */
    public void ABAPMoveNode(String nodeKey, String relKey, int relation) {
        if (SwingUtilities.isEventDispatchThread()) {
            ABAPMoveNodeAWT(nodeKey, relKey, relation);
        } else {
            final String newNodeKey = nodeKey;
            final String newRelKey = relKey;
            final int newRelation = relation;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (traceIsOn()) {
                        traceOutput("SapTree.ABAPMoveNode() called (dispatch to AWT), nodeKey: "
                                + newNodeKey + " relKey: " + newRelKey + " relation: " + newRelation);
                    }
                    ABAPMoveNode(newNodeKey, newRelKey, newRelation);
                }
            });
        }
    }

    /**
     * Moves a node relative to the node with key relKey:
     * 1 last sibling, 2 next sibling, 3 previous sibling, 4 first child,
     * 5 first sibling, 6 last child.
     */
    private void ABAPMoveNodeAWT(String nodeKey, String relKey, int relation) {
        if (traceIsOn()) {
            traceOutput("SapTree.ABAPMoveNodeAWT() called, nodeKey: <" + nodeKey + "> relKey: <" + relKey
                    + "> relation: " + relation);
        }
        TableTreeModel model = mJTree.getTableTreeModel();
        TableTreeNode node = model.getNode(nodeKey);
        if (node == null) {
            return;
        }
        if (node.getParent() == null) {
            com.sap.platin.trace.T.raceError("SapTree.ABAPMoveNodeAWT()  node.getParent()==null  nodeKey: <" + nodeKey
                    + ">);");
            return;
        }
        ((TableTreeNode) node.getParent()).remove(node);
        TableTreeNode sibling = model.getNode(relKey);
        switch (relation) {
            case 1:
                {
                    TableTreeNode ancestor = (TableTreeNode) sibling.getParent();
                    ancestor.add(node);
                    break;
                }
            case 2:
                {
                    TableTreeNode ancestor = (TableTreeNode) sibling.getParent();
                    ancestor.insert(node, ancestor.getIndex(sibling) + 1);
                    break;
                }
            case 3:
                {
                    TableTreeNode ancestor = (TableTreeNode) sibling.getParent();
                    ancestor.insert(node, ancestor.getIndex(sibling));
                    break;
                }
            case 4:
                sibling.insert(node, 0);
                break;
            case 5:
                {
                    TableTreeNode ancestor = (TableTreeNode) sibling.getParent();
                    ancestor.insert(node, 0);
                    break;
                }
            case 6:
                sibling.add(node);
                break;
            default:
                throw new IllegalArgumentException("invalid node relationship");
        }
        ((SelectionModel) getJTree().getSelectionModel()).clearAllSelections();
        adaptNodeStructure((TreeNode) model.getRoot());
        getJTree().ensureVisible(node);
    }

    public void setABAPLastErrorItemName(String ABAPLastErrorItemName) {
        this.ABAPLastErrorItemName = ABAPLastErrorItemName;
    }

    public long getEvents() {
        traceOutput("SapTree.getEvents called");
        return mABAPEvents;
    }

    public void setEvents(long events) {
        traceOutput("SapTree.setEvents called");
        mABAPEvents = events;
    }

    public boolean getClickHeaders() {
        return mHeader != null ? mHeader.isClickable() : false;
    }

    public void setClickHeaders(boolean clickable) {
        traceOutput("SapTree.setClickHeaders called, clickable: " + clickable);
        if (mHeader != null) {
            mHeader.setClickable(clickable);
        }
    }

    /**
     * The structures map is handed to the column manager with the given key.
     */
    public void setLastHierarchyItemName(String key) {
        traceOutput("SapTree.setLastHierarchyItemName called, key: " + key);
        structures.passStructuresToColumnManager(key);
    }

    public boolean getWithHeader() {
        return withHeader;
    }

    /**
     * The header sits at the top of the panel; list trees also get their column layout through
     * setWithHeaderUpdate.
     */
    public void setWithHeader(boolean withHeader) {
        traceOutput("SapTree.setWithHeader called, withHeader: " + withHeader);
        this.withHeader = withHeader;
        if (withHeader) {
            add(mHeader, "North");
            if (getID() == LIST) {
                setWithHeaderUpdate();
            }
        } else {
            remove(mHeader);
        }
    }

    /**
     * Runs only once, while the hierarchy bar does not exist: it sets up the separate bars and the
     * two list columns, "HierarchyHeader" and "ListItems".
     */
    private void setWithHeaderUpdate() {
        if (mScrollBarHier == null && getID() == LIST) {
            mHeader.setListHeaderFlag(true);
            setupScrollPane();
            cM.addColumn("HierarchyHeader");
            getStructuresPut("HierarchyHeader");
            cM.addColumn("ListItems");
            getStructuresPut("ListItems");
        }
    }

    /**
     * Returns the key of the topmost visible node, or null.
     */
    public String getTopNodeKey() {
        // Takes the row closest to the top-left corner of the visible area; null when the tree
        // shows no rows.
        String key = null;
        Rectangle rect = mJTree.getVisibleRect();
        TreePath path = mJTree.getClosestPathForLocation(rect.x, rect.y);
        if (path != null) {
            TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
            key = node.getKey();
        }
        return key;
    }

    public void setTopNodeKey(final String nodeKey) {
        postAWTwait(new Runnable() {
            public void run() {
                setTopNodeKeyAWT(nodeKey);
            }
        });
    }

    /**
     * Expands the ancestors so the row exists, then scrolls the viewport so the row's top is the
     * view's top with x 0. An unknown key is traced and ignored.
     */
    private void setTopNodeKeyAWT(String nodeKey) {
        traceOutput("SapTree.setTopNodeKey called, nodeKey: \"" + nodeKey + "\"");
        TableTreeNode node = null;
        try {
            node = mJTree.getTableTreeModel().getNode(nodeKey);
        } catch (IllegalArgumentException e) {
            com.sap.platin.trace.T.raceError("SapTree.setTopNodeKey node == null", e);
        }
        if (node == null) {
            return;
        }
        TreePath path = node.getTreePath();
        mJTree.makeVisible(node.getTreePath());
        Rectangle bounds = mJTree.getPathBounds(path);
        if (bounds != null) {
            mScrollPane.getViewport().setViewPosition(new Point(0, bounds.y));
        }
    }

    public boolean getListDisplay() {
        traceOutput("SapTree.getListDisplay");
        return mId == LIST;
    }

    /**
     * Only switches a non-list tree to a list tree; false changes nothing.
     */
    public void setListDisplay(boolean b) {
        traceOutput("SapTree.setListDisplay, b: " + b);
        if (b && mId != LIST) {
            setID(2);
        }
    }

    public void setObject(Object o) {}

    /**
     * The colour comes from ColorTable by index and is also given to the renderer, which is made
     * opaque, so setID must already have run.
     */
    public void setBackgroundColor(int colorIndex) {
        traceOutput("SapTree.setBackgroundColor");
        customColor = true;
        imagePane.setBackground(ColorTable.getColor(colorIndex));
        mRenderer.setBackground(ColorTable.getColor(colorIndex));
        mRenderer.setOpaque(true);
    }

    /**
     * The image pane holds the real background colour; while it is null, as during the super
     * constructor, the panel's own colour is used.
     */
    @Override
    public Color getBackground() {
        if (imagePane != null) {
            return imagePane.getBackground();
        }
        return super.getBackground();
    }

    /**
     * Scrolls the tree: 1 row up, 2 row down, 3 page up, 4 page down,
     * 5 top, 6 bottom.
     */
    public void scroll(int scrollType) {
        traceOutput("SapTree.scroll, scrollType: " + scrollType);
        int value = 0;
        switch (scrollType) {
            case 1:
                {
                    Rectangle rowBounds = mJTree.getRowBounds(mJTree.getClosestRowForLocation(1, 1));
                    value = Math.max(mScrollBarVert.getMinimum(), mScrollBarVert.getValue() - rowBounds.height);
                    if (isScrollable(-1)) {
                        mJTree.stopAutoScroller();
                    }
                    break;
                }
            case 2:
                {
                    Rectangle rowBounds = mJTree.getRowBounds(mJTree.getClosestRowForLocation(1,
                            mJTree.getSize().height));
                    value = Math.min(mScrollBarVert.getMaximum(), mScrollBarVert.getValue() + rowBounds.height);
                    if (isScrollable(1)) {
                        mJTree.stopAutoScroller();
                    }
                    break;
                }
            case 3:
                value = Math.max(mScrollBarVert.getMinimum(),
                        mScrollBarVert.getValue() - mScrollBarVert.getBlockIncrement(-1));
                break;
            case 4:
                value = Math.min(mScrollBarVert.getMaximum(),
                        mScrollBarVert.getValue() + mScrollBarVert.getBlockIncrement(1));
                break;
            case 5:
                value = mScrollBarVert.getMinimum();
                break;
            case 6:
                value = mScrollBarVert.getMaximum();
                break;
            default:
                throw new IllegalArgumentException("illegal scroll argument: " + scrollType);
        }
        mScrollBarVert.setValue(value);
    }

    /**
     * Direction -1 checks for room above; any other direction checks room below by one block:
     * maximum 1000 and block 200 allow scrolling while the value is under 800.
     */
    public boolean isScrollable(int direction) {
        if (direction == -1) {
            return mScrollBarVert.getValue() > mScrollBarVert.getMinimum();
        }
        return mScrollBarVert.getValue() < mScrollBarVert.getMaximum() - mScrollBarVert.getBlockIncrement(1);
    }

    public void borderChanged() {}

    /**
     * Colour changes reapply the look and feel colours unless a custom colour was set.
     */
    public void colorChanged() {
        updateUI();
    }

    public void dimensionChanged() {}

    /**
     * Only the char widths are measured again here.
     */
    public void fontChanged() {
        traceOutput("SapTree.fontChanged()");
        updateFontSettings();
    }

    public void iconChanged() {}

    public void insetsChanged() {}

    public void intChanged() {}

    public void stringChanged() {}

    public void objectChanged() {}

    /**
     * Writes the row set as a table to the trace.
     */
    void dumpRowSet(GuiRowSet rowSet) {
        if (rowSet == null) {
            return;
        }
        if (!traceIsOn()) {
            return;
        }
        String s = "|";
        DPColumnInfo[] infos = rowSet.getColumnInfos();
        int[] widthArr = new int[infos.length];
        for (int i = 0; i < infos.length; i++) {
            String data = infos[i].getName();
            widthArr[i] = 1;
            if (i != 0 && i != 1) {
                if (i == 7 || i == 6) {
                    widthArr[i] = 4;
                }
            } else {
                widthArr[i] = 12;
            }
            widthArr[i] = Math.max(widthArr[i], data.length());
            s = s + data;
            for (int j = widthArr[i]; j > data.length(); j--) {
                s = s + " ";
            }
            s = s + " | ";
        }
        traceOutput(s);
        int index = rowSet.getIndex();
        try {
            rowSet.setIndex(0);
            while (rowSet.next()) {
                s = "|";
                for (int i = 1; i <= rowSet.getColumnCount(); i++) {
                    String data = rowSet.getColumnItem(i).toString();
                    if ("".equals(data)) {
                        data = " ";
                    }
                    for (int j = widthArr[i - 1]; j > data.length(); j--) {
                        s = s + " ";
                    }
                    s = s + data + " | ";
                }
                traceOutput(s);
            }
        } catch (Exception e) {}
        rowSet.setIndex(index);
    }

    /**
     * Without a host component service every event id counts as not registered.
     */
    private boolean isEventRegistered(int eventId) {
        if (getGuiHostComponentService() != null) {
            return getGuiHostComponentService().isCtlEventRegistered(eventId);
        }
        return false;
    }

    void fireExpandNoChildren(String nodeKey) {
        traceOutput("SapTree.fireExpandNoChildren (nodeKey: " + nodeKey + ")");
        TreeEvent treeEvent = new TreeEvent(this, nodeKey);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while (e.hasMoreElements()) {
            e.nextElement().expandNoChildren(treeEvent);
        }
    }

    /**
     * Handles an expand request. Returns true if the expand was passed to
     * Personas as an event instead of being fired to the listeners.
     */
    private boolean doExpand(String nodeKey, boolean hasChildren, boolean expNoChild) {
        // Personas takes the request only when events are not locked, delegate, service and
        // handler exist, and the node is not the one scriptCallback has just released through
        // mPersLastExpandedVetoed. The context carries event id 19 for scriptCallback.
        if (!isLockedEvents() && getPersonasDelegate() != null && mPersonasService != null
                && mPersonasDelegate.getOnExpandNode() != null
                && (mPersLastExpandedVetoed == null || !nodeKey.equals(mPersLastExpandedVetoed))) {
            if (traceIsOn("TREEPERSONAS")) {
                traceOutput("TREEPERSONAS",
                        "SapTree.doExpand(<" + nodeKey + ">, " + hasChildren + ", " + expNoChild
                        + ") -> firePersonasEvent");
            }
            Object[] context = createPersonasEventCtx(19, nodeKey);
            GuiLocalPersonasOnCollapseEvent persEvent = new GuiLocalPersonasOnCollapseEvent(mPersonasService.getBeanParentContainer(),
                    mPersonasDelegate.getOnExpandNode(), mPersonasService.getPersonasId(), nodeKey, context);
            mPersonasService.firePersonasEvent(persEvent);
            return true;
        }
        if (traceIsOn("TREEPERSONAS")) {
            traceOutput("TREEPERSONAS",
                    "SapTree.doExpand(<" + nodeKey + ">, " + hasChildren + ", " + expNoChild + ") "
                    + (isLockedEvents() ? "LOCKED" : "unlocked"));
        }
        // For a lazy load, expandNoChildren goes to the listeners; when the tree does not own the
        // focus it is delivered later on the event thread.
        if (expNoChild) {
            Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            if (comp != mJTree) {
                // the tree has no focus: fire later on the event thread
                final String xNodeKey = nodeKey;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        fireExpandNoChildren(xNodeKey);
                    }
                });
                if (traceIsOn2()) {
                    traceOutput2("SapTree.doExpand() fireExpandNoChildren: tree doesn't have the focus");
                }
            } else {
                fireExpandNoChildren(nodeKey);
            }
        } else {
            // A normal expansion clears the released key, so the next request for the same node
            // asks Personas again.
            mPersLastExpandedVetoed = null;
            fireExpand(nodeKey, hasChildren);
        }
        return false;
    }

    void fireExpand(String nodeKey, boolean hasChildren) {
        traceOutput("SapTree.fireExpand (nodeKey: " + nodeKey + ", hasChildren: " + hasChildren + ")");
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, hasChildren);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().expand(treeEvent);
    }

    /**
     * Returns false when Personas takes the request with event id 20, which makes treeWillCollapse
     * veto it; scriptCallback then records the key and collapses, and that second call fires
     * collapse to the listeners.
     */
    private boolean doCollapse(String nodeKey) {
        if(!isLockedEvents() && getPersonasDelegate() != null && mPersonasService != null && mPersonasDelegate.getOnCollapseNode() != null && (mPersLastCollapsedVetoed == null || !nodeKey.equals(mPersLastCollapsedVetoed))) {
            Object[] context = createPersonasEventCtx(20, nodeKey);
            GuiLocalPersonasOnCollapseEvent persEvent = new GuiLocalPersonasOnCollapseEvent(mPersonasService.getBeanParentContainer(), mPersonasDelegate.getOnCollapseNode(), mPersonasService.getPersonasId(), nodeKey, context);
            mPersonasService.firePersonasEvent(persEvent);
            return false;
        } else {
            mPersLastCollapsedVetoed = null;
            fireCollapse(nodeKey);
            return true;
        }
    }

    void fireCollapse(String nodeKey) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().collapse(treeEvent);
    }

    private boolean handleSelectionChange(TreePath[] pathes, String itemName, boolean callPers) {
        return handleSelectionChange(null, pathes, itemName, callPers);
    }

    private boolean handleSelectionChange(TreePath path, String itemName, boolean callPers) {
        return handleSelectionChange(path, null, itemName, callPers);
    }

    /**
     * The node key is the single path's key or the first of several, "" when there is none.
     * Personas gets event id 21 with all paths; the listeners still get the change afterwards, and
     * the result is always true.
     */
    private boolean handleSelectionChange(TreePath path, TreePath[] pathes, String itemName, boolean callPers) {
        String nodeKey = "";
        TreePath[] eventpathes = null;
        if(path != null) {
            nodeKey = ((TableTreeNode)path.getLastPathComponent()).getKey();
            eventpathes = new TreePath[] {path};
        } else
        if(pathes != null) {
            eventpathes = pathes;
            if(pathes.length > 0)
                nodeKey = ((TableTreeNode)pathes[0].getLastPathComponent()).getKey();
        }
        traceOutput("SapTree.handleSelectionChange(nodeKey= <" + nodeKey + "> item<" + itemName + ">) called");
        if(callPers) {
            if(mPersonasService != null && getPersonasDelegate() != null && mPersonasDelegate.getOnSelectionChange() != null) {
                Object[] context = createPersonasEventCtx(21, nodeKey, itemName, null, eventpathes);
                GuiLocalPersonasOnSelectionChangeEvent persEvent = new GuiLocalPersonasOnSelectionChangeEvent(mPersonasService.getBeanParentContainer(), mPersonasDelegate.getOnSelectionChange(), mPersonasService.getPersonasId(), itemName == null ? "" : itemName, nodeKey, (GuiCollection)context[3], (GuiCollection)context[4], context);
                mPersonasService.firePersonasEvent(persEvent);
            }
        }
        fireSelChange(nodeKey, itemName);
        return true;
    }

    private Object[] createPersonasEventCtx(int eventId, String nodeKey) {
        return createPersonasEventCtx(eventId, nodeKey, null);
    }

    private Object[] createPersonasEventCtx(int eventId, String nodeKey, String itemName) {
        return createPersonasEventCtx(eventId, nodeKey, itemName, null, null);
    }

    private Object[] createPersonasEventCtx(int eventId, com.sap.components.util.IntVector selCols) {
        return createPersonasEventCtx(eventId, null, null, selCols, null);
    }

    /**
     * Context layout read by scriptCallback: [prefix plus event id, node key, item name, selected
     * column keys, selected node keys]; event 19 for node "N1" gives ["PERSONASCONTEXT19", "N1",
     * null, empty, empty]. Column entry indexes are turned into view indexes and then keys.
     */
    private Object[] createPersonasEventCtx(int eventId, String nodeKey, String itemName, com.sap.components.util.IntVector selCols, TreePath[] paths) {

    	GuiCollection selectedColumns = new GuiCollection();
    	
    	if( selCols != null ) {
    		for( int i = 0; i < selCols.size(); i++ ) {
    			Object obj = selCols.valueAt(i);
    			Integer colIdx = (Integer)obj;

    			int idxView = this.cM.convertEntryIdxToView( colIdx );
    			String key = this.cM.getKeyForIndex( idxView );
    			
    			selectedColumns.add( key );
    		}
    	}
    	
    	GuiCollection selectedNodes = new GuiCollection();
    	if(paths != null) {
            for(int i = 0; i < paths.length; i++) {
                String selNodeKey = ((TableTreeNode)paths[i].getLastPathComponent()).getKey();
                selectedNodes.add(selNodeKey);
            }

        }
        Object context[] = new Object[5];
        context[0] = kPERSONASCONTEXTPREFIX + eventId;
        context[1] = nodeKey;
        context[2] = itemName;
        context[3] = selectedColumns;
        context[4] = selectedNodes;
        return context;
    }

    /**
     * An empty or null node key is not reported.
     */
    void fireSelChange(String nodeKey, String itemName) {
        if(nodeKey == null || "".equals(nodeKey))
            return;
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, itemName);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().selChange(treeEvent);
    }

    /**
     * With a Personas handler the double click becomes a Personas event, event type "2" when
     * control event 22 is registered and "0" otherwise; the listeners then learn of it only
     * through scriptCallback.
     */
    void doItemDblClick(String nodeKey, String itemName) {
        traceOutput("SapTree.doItemDblClick(nodeKey= <" + nodeKey + ">, <" + itemName + ">) called");
        if(mPersonasService != null && getPersonasDelegate() != null && mPersonasDelegate.getOnDoubleClick() != null) {
            String eventType = "2";
            if(!isEventRegistered(22))
                eventType = "0";
            Object[] context = createPersonasEventCtx(22, nodeKey, itemName);
            GuiLocalPersonasOnDoubleClickEvent persEvent = new GuiLocalPersonasOnDoubleClickEvent(mPersonasService.getBeanParentContainer(), mPersonasDelegate.getOnDoubleClick(), mPersonasService.getPersonasId(), eventType, nodeKey, itemName, context);
            mPersonasService.firePersonasEvent(persEvent);
        } else {
            fireItemDblClick(nodeKey, itemName);
        }
    }

    void fireItemDblClick(String nodeKey, String itemName) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, itemName);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().itemDblClick(treeEvent);
    }

    void fireDropKeys(String sourceKey, String destinationKey, long dropEffects, String ABAPName)
    {
        // Drop events reach the listeners only when control event 23 is registered.
        if(!isEventRegistered(23))
            return;
        TreeEvent treeEvent = new TreeEvent(this, sourceKey, destinationKey, dropEffects, ABAPName);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().dropKeys(treeEvent);
    }

    /**
     * Same routing as doItemDblClick, with event type "1" when control event 25 is registered.
     */
    void doNodeDblClick(String nodeKey) {
        traceOutput("SapTree.doNodeDblClick(nodeKey= " + nodeKey + ") called");
        if(mPersonasService != null && getPersonasDelegate() != null && mPersonasDelegate.getOnDoubleClick() != null) {
            String eventType = "1";
            if(!isEventRegistered(25))
                eventType = "0";
            Object[] context = createPersonasEventCtx(25, nodeKey);
            GuiLocalPersonasOnDoubleClickEvent persEvent = new GuiLocalPersonasOnDoubleClickEvent(mPersonasService.getBeanParentContainer(), mPersonasDelegate.getOnDoubleClick(), mPersonasService.getPersonasId(), eventType, nodeKey, null, context);
            mPersonasService.firePersonasEvent(persEvent);
        } else {
            fireNodeDblClick(nodeKey);
        }
    }

    void fireNodeDblClick(String nodeKey) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().nodeDblClick(treeEvent);
    }

    void fireRequestItemContextMenu(String nodeKey, String itemName, int x, int y, MouseEvent ev) {
        // The location comes from the mouse event, converted from its source's coordinates into
        // this panel's, and is kept for modifyContextMenuI.
        Point newPoint = SwingUtilities.convertPoint((Component)ev.getSource(), ev.getX(), ev.getY(), this);
        contextX = newPoint.x;
        contextY = newPoint.y;
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, itemName);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().requestItemContextMenu(treeEvent);
    }

    void fireHeaderClick(int headerNumber, String headerKey) {
        TreeEvent treeEvent = new TreeEvent(this, headerNumber, headerKey);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().headerClick(treeEvent);
    }

    void fireButtonClick(String nodeKey, String columnKey) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, columnKey);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().buttonClick(treeEvent);
    }

    void fireCheckChanged(String nodeKey, String columnKey, boolean newValue) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, columnKey, newValue);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().checkChanged(treeEvent);
    }

    void fireLinkClick(String nodeKey, String columnKey) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, columnKey);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().linkClick(treeEvent);
    }

    void fireRequestNodeContextMenu(String key, int x, int y, MouseEvent ev) {
        Point newPoint = SwingUtilities.convertPoint((Component)ev.getSource(), ev.getX(), ev.getY(), this);
        contextX = newPoint.x;
        contextY = newPoint.y;
        TreeEvent treeEvent = new TreeEvent(this, key);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().requestNodeContextMenu(treeEvent);
    }

    void fireKeyStrokeOnItem(String nodeKey, String columnKey, int keyID) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, columnKey, keyID);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().keyStrokeOnItem(treeEvent);
    }

    void fireKeyStrokeOnNode(String nodeKey, int keyID) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, keyID);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().keyStrokeOnNode(treeEvent);
    }

    void fireRequestDefaultContextMenu(int x, int y) {
        contextX = x;
        // Subtracts the vertical scroll offset: y 500 in a tree scrolled by 300 gives 200.
        contextY = y - mScrollPane.getViewport().getViewPosition().y;
        TreeEvent treeEvent = new TreeEvent(this);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().requestDefaultContextMenu(treeEvent);
    }

    void fireRequestHeaderContextMenu(String headerName, MouseEvent ev) {
        Point newPoint = SwingUtilities.convertPoint((Component)ev.getSource(), ev.getX(), ev.getY(), this);
        fireRequestHeaderContextMenu(headerName, newPoint.x, newPoint.y);
    }

    void fireRequestHeaderContextMenu(String headerName, int x, int y) {
        TreeEvent treeEvent = new TreeEvent(this, headerName);
        contextX = x;
        contextY = y;
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().requestHeaderContextMenu(treeEvent);
    }

    void fireBackgroundContextMenu(int x, int y) {
        contextX = x;
        // Same conversion as the default context menu: tree y minus the viewport's y offset.
        contextY = y - mScrollPane.getViewport().getViewPosition().y;
        TreeEvent treeEvent = new TreeEvent(this);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().requestBackgroundContextMenu(treeEvent);
    }

    void fireHeaderSwapped() {
        TreeEvent treeEvent = new TreeEvent(this);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().headerSwapped(treeEvent);
    }

    void fireHeaderResized(int headerNumber, String headerName, int width, int widthInChar) {
        TreeEvent treeEvent = new TreeEvent(this, headerNumber, headerName, width, widthInChar);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            e.nextElement().headerResized(treeEvent);
    }

    void fireDropFiles(String node, String column, String uriList)
    {
      TreeEvent treeEvent = new TreeEvent(this, node, column, uriList);
      Enumeration<ITreeEventListener> e = mTreeListeners.elements();
      while(e.hasMoreElements())
              e.nextElement().dropFiles(treeEvent);
    }

    public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
        mGuiScriptService = guiScriptService;
    }
    
    /**
     * Walks every node, collapsed subtrees included: with toCollapse false it adds expandNode for
     * expanded nodes missing from the saved state, with true it adds collapseNode for saved nodes
     * no longer expanded. The map stores each key as its own value, so contains, which tests
     * values, works as a key test.
     */
    private void fireValueChangesNode(Enumeration<?> enumeration, GuiScriptEventI scriptEvent, boolean toCollapse) {
        while(enumeration.hasMoreElements())  {
            TableTreeNode node = (TableTreeNode)enumeration.nextElement();
            String key = node.getKey();
            if(mJTree.isExpanded(node.getTreePath())) {
                if(!mStateExpandedNodes.contains(key) && !toCollapse) {
                    GuiScriptEntryI entry = mGuiScriptService.createScriptEntry(1, "expandNode");
                    entry.addParameter(key);
                    scriptEvent.addScriptEntry(entry);
                }
            } else
            if(mStateExpandedNodes.contains(key) && toCollapse) {
                GuiScriptEntryI entry = mGuiScriptService.createScriptEntry(1, "collapseNode");
                entry.addParameter(key);
                scriptEvent.addScriptEntry(entry);
            }
            fireValueChangesNode(node.children(), scriptEvent, toCollapse);
        }
    }

    /**
     * Captures top node, column order, selected keys and last selection of the current tree.
     */
    private void saveState() {
        saveState(getTopNodeKey(), getColumnOrder(), getSelecetdNodeKeys(), getSelectionModel().getLastSelection());
    }

    /**
     * Saves the keys of all expanded paths below the root. A NullPointerException, e.g. without
     * model or with the root not expanded, leaves expanded set, column order and top node empty.
     */
    private void saveState(String topNode, GuiCollectionI columnOrder, ArrayList<String> selNodes, SelectionInfo selectedInfo) {
        if(traceIsOn()) {
            traceOutput("SapTree.saveState (selectedNode= <" + getSelectedNode() + "> topNode= <" + topNode + ">, columnOrder)");
        }
        mStateExpandedNodes.clear();
        Hashtable<String, String> newList = new Hashtable<>();
        try {
            TableTreeModel model = mJTree.getTableTreeModel();
            TreePath rootPath = new TreePath(model.getRoot());
            Enumeration<TreePath> enumeration = mJTree.getExpandedDescendants(rootPath);
            do {
                if(!enumeration.hasMoreElements())
                    break;
                try {
                    TreePath path = enumeration.nextElement();
                    String key = path != null ? ((TableTreeNode)path.getLastPathComponent()).getKey() : null;
                    if(key != null)
                        newList.put(key, key);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            } while(true);
        }
        catch(NullPointerException e) {
            columnOrder = null;
            topNode = null;
            newList = new Hashtable<>();
        }
        mStateExpandedNodes = newList;
        mStateLastColumnOrder = columnOrder;
        mStateLastTopNode = topNode;
        mStateSelectedInfo = selectedInfo;
        mStateSelectedNodes.clear();
        mStateSelectedNodes = selNodes;
    }

    /**
     * Collects the changes since the last saved state into a script event
     * and saves the current state.
     */
    public GuiScriptEventI fireValueChanges() {
        traceOutput("SapTree.fireValueChanges called");
        
        String actualTopNode = null;
        GuiCollectionI actualColumnOrder = null;
        ArrayList<String> selNodes = new ArrayList<String>();
        SelectionInfo selectedInfo = SelectionInfo.createEmptySelection();
        GuiScriptEventI scriptEvent = mGuiScriptService.createScriptEvent();
        TableTreeModel model = mJTree.getTableTreeModel();
        if (model != null && model.getRoot() != null) {
            if (mStateExpandedNodes != null) {
                TableTreeNode rootNode = (TableTreeNode)mJTree.getModel().getRoot();
                // first collapse, then expand
                fireValueChangesNode(rootNode.children(), scriptEvent, true);
                fireValueChangesNode(rootNode.children(), scriptEvent, false);
            }
            // has the selNode changed?
            selNodes = getSelecetdNodeKeys();
            selectedInfo = getSelectionModel().getLastSelection();
            GuiScriptEntryI entry = null;
            if (!selectedInfo.equals(mStateSelectedInfo) || !selNodes.equals(mStateSelectedNodes)) {
                if (selectedInfo.isNode()) { // selection is a node
                    for (int i = 0; i < selNodes.size(); i++) {
                        String selKey = selNodes.get(i);
                        entry =
                             mGuiScriptService.createScriptEntry(2,
                                                                 "selectedNode");
                        entry.addParameter(selKey);
                        scriptEvent.addScriptEntry(entry);
                    }
                } else if (selectedInfo.isItem()) { // selection is an item
                    String selItemKey =
                        ((TableTreeNode)selectedInfo.getPath().getLastPathComponent()).getKey();
                    if (selItemKey != null && selItemKey.length() > 0) {
                        String selItemName = getABAPSelItemName(selectedInfo);
                        if (selItemName != null) {
                            entry =
                                 mGuiScriptService.createScriptEntry(1,
                                                                     "selectItem");
                            entry.addParameter(selItemKey);
                            entry.addParameter(selItemName);
                            scriptEvent.addScriptEntry(entry);
                        }
                    }
                }
            }
            entry = null;
            // Get the actual top node
            actualTopNode = getTopNodeKey();
            // has the toplevel node changed ?
            if (mStateLastTopNode != null && actualTopNode != null &&
                !mStateLastTopNode.equals(actualTopNode)) {
                entry =
                     mGuiScriptService.createScriptEntry(2, "topNode");
                entry.addParameter(actualTopNode);
                scriptEvent.addScriptEntry(entry);
            }
            actualColumnOrder = getColumnOrder();
            // has the Columnorder changed ?
            if (actualColumnOrder.getLength() > 0) {
                if (mStateLastColumnOrder != null && !mStateLastColumnOrder.equals(actualColumnOrder)) {
                    entry =
                         mGuiScriptService.createScriptEntry(2,
                                                             "columnOrder");
                    entry.addParameter(actualColumnOrder);
                    scriptEvent.addScriptEntry(entry);
                }
            }
        }
        saveState(actualTopNode, actualColumnOrder, selNodes, selectedInfo);
        return scriptEvent;
    }

    public GuiScriptServiceI getGuiScriptService() {
        return mGuiScriptService;
    }

    public String getBeanSubtype() {
        return WrapperInfo.getBeanSubtype(getClass());
    }

    /**
     * A String argument picks this overload, which forwards to the Object version.
     */
    private TableTreeNode getNode(String key) {
        return getNode((Object)key);
    }

    public String getSelectedNode() {
        return getABAPSelNodeKey();
    }

    /**
     * Adds the node to the current selection rather than replacing it, unlike setABAPSelNodeKey;
     * the lookup runs on the calling thread.
     */
    public void setSelectedNode(String nodeKey) {
        TableTreeModel model = mJTree.getTableTreeModel();
        final TableTreeNode node = model.getNode(nodeKey);
        if (node == null) {
            T.raceError("SapTree.setSelectedNode(<" + nodeKey + ">) Node not found");
        } else {
            postAWTwait(new Runnable() {
                @Override
                    public void run() {
                        final SelectionModel selectionModel = getSelectionModel();
                        final TreePath path = node.getTreePath();
                        selectionModel.addSelectionPath(path);
                    }
                });
        }
    }

    public String getTopNode() {
        return getTopNodeKey();
    }

    public void setTopNode(String topNode) {
        traceOutput("SapTree.setTopNode(topNode= <" + topNode + ") called");
        setTopNodeKey(topNode);
    }
    
    public int getHierarchyHeaderWidth() {
        return cM.getHierarchyWidth();
    }

    /**
     * Negative widths are rejected; the panel is revalidated after the width changes.
     */
    public void setHierarchyHeaderWidth(int width) {
        traceOutput("SapTree.setHierarchyHeaderWidth( " + width + " )called");
        if (width < 0)
            throw new IllegalArgumentException
                ("setHierarchyHeaderWidth: width < 0 not allowed");
        cM.setColumnWidth(0, width);
        revalidate();
    }

    /**
     * Keys in view order, starting at the hierarchy column only when withHierarchy is set.
     */
    private GuiCollectionI getColumnOrder(boolean withHierarchy) {
        traceOutput("SapTree.getColumnOrder called");
        GuiCollectionI columns = getGuiScriptService().createGuiCollection();
        int startIndex;
        if(withHierarchy)
          startIndex = 0;
        else
          startIndex = 1;
        for (int index = startIndex;  index < cM.getColumnNumber(); ++index) {
            String key = cM.getKeyForIndex(index);
            columns.add(key);
        }
        return columns;
    }

    public GuiCollectionI getColumnOrder() {
       return getColumnOrder(false);
    }

    /**
     * The new order must list exactly as many keys as there are data columns; each position i+1 is
     * swapped with the column holding the wanted key, like setHeaderNames.
     */
    public void setColumnOrder(GuiCollectionI newColumnOrder) {
        traceOutput("SapTree.setColumnOrder called");
        GuiCollectionI oldColumnOrder = getColumnOrder();
        int len = oldColumnOrder.getLength();
        if (len < 1 || len != newColumnOrder.getLength()) {
            throw new IllegalArgumentException
                ("setColumnOrder wrong size of GuiCollection");
        }
        for (int i = 0; i < len; ++i) {
            int actIndex = i+1;
            int newIndex =
                cM.getIndexForKey((String) newColumnOrder.elementAt(i));
            if ((actIndex > 0) && actIndex != newIndex) {
                cM.swap(actIndex, newIndex);
            }
        }
    }

    /**
     * A forceExpand folder without children starts the lazy load directly: veto flag and pending
     * path are set and expandNoChildren fired, and expandAfterVetoed expands it once the items
     * arrive. Otherwise level 0 expands just the node.
     */
    public void expandNode(String nodeKey) {
        traceOutput("SapTree.expandNode(nodeKey= <" + nodeKey + ">) called");
        TableTreeModel model = mJTree.getTableTreeModel();
        TableTreeNode aNode = model.getNode(nodeKey);
        if (aNode.getForceExpand() && aNode.getRealChildCount() == 0 && !isExpandVetoed()) {
        	expandVetoed = true;
        	pathToBeExpanded = aNode.getTreePath();
        	fireExpandNoChildren(nodeKey);
        } else {
            ABAPExpandNodes(nodeKey, 0);
        }
    }

    public void collapseNode(String nodeKey) {
        traceOutput("SapTree.collapseNode(nodeKey= <" + nodeKey + ">) called");
        ABAPCollapseSubTree(nodeKey);
    }

    public void selectNode(String nodeKey) {
        traceOutput("SapTree.selectNode(nodeKey= <" + nodeKey + ">) called");
        setABAPSelNodeKey(nodeKey);
    }

    public void selectItem(String nodeKey, String itemName) {
        traceOutput("SapTree.selectItem(nodeKey= <" + nodeKey +
                    "> itemName= <" + itemName + ">) called");
        ABAPSelectNode(nodeKey, itemName);
    }
    
    public void selectColumn(String columnName) {
        traceOutput("SapTree.selectColumn(columnName= <" + columnName + ">) called");
        
        if(columnName == null)
            return;

        int index = cM.getIndexForKey(columnName);
        SelectionModel selModel = getSelectionModel();
        selModel.addColumnSelection(index);
    }
    
    /**
     * Handles a column selection and notifies Personas if requested.
     * Returns false if a Personas event was fired, true otherwise.
     */
    boolean handleColumnSelection(int index, SelectionModel.COLUMNSELECTIONWHAT what, boolean callPers) {
        // The selection model is updated first; with a Personas handler, event 28 carries the
        // selected column keys, and false tells the caller a Personas event was fired.
        SelectionModel selModel = getSelectionModel();
        selModel.handleColumnSelection(index, what);
        if(callPers && mPersonasService != null && getPersonasDelegate() != null &&
                mPersonasDelegate.getOnSelectionChange() != null) {
            Object[] context = null;
            IntVector selCols = selModel.getSelectedColumns();
            context = createPersonasEventCtx(28, selCols);
            GuiLocalPersonasOnSelectionChangeEvent persEvent = new GuiLocalPersonasOnSelectionChangeEvent(
                    mPersonasService.getBeanParentContainer(),
                    mPersonasDelegate.getOnSelectionChange(),
                    mPersonasService.getPersonasId(), "", "", (GuiCollection) context[3],
                    (GuiCollection) context[4], context);
            mPersonasService.firePersonasEvent(persEvent);
            return false;
        }
        return true;
    }

    public void unselectNode(String nodeKey) {
        traceOutput("SapTree.unselectNode(nodeKey= <" + nodeKey + ">) called");
        if(nodeKey == null)
            return;
        TableTreeNode node = getNode(nodeKey);
        getSelectionModel().removeSelectionPath(node.getTreePath());
    }

    /**
     * The view index is turned into the entry index the selection model stores, and only a
     * selected column is removed.
     */
    public void unselectColumn(String columnName) {
        traceOutput("SapTree.unselectColumn(columnName= <" + columnName + ">) called");
        if(columnName == null)
            return;

        SelectionModel selModel = getSelectionModel();
        int index = cM.getIndexForKey(columnName);
        int entryIndex = cM.convertViewIdxToEntry(index);
        if(selModel.isColumnSelected(entryIndex)) {
            selModel.removeColumnSelection(entryIndex);
        }
    }

    public void unselectAll() {
        traceOutput("SapTree.unselectAll() called");
        getSelectionModel().clearAllSelections();
    }
    
    /**
     * Unknown names give 0; getKeyString maps the ids 1 to 8 back.
     */
    private int getKeyIndex(String key) {
      if (key.equals("F1"))
        return 1;
      if (key.equals("Delete"))
        return 2;
      if (key.equals("Insert"))
        return 3;
      if (key.equals("F4"))
        return 4;
      if (key.equals("Enter"))
        return 5;
      if (key.equals("Cut"))
        return 6;
      if (key.equals("Copy"))
        return 7;
      if (key.equals("Paste"))
        return 8;
      return 0;
    }

    public String getKeyString(int keyID) {
        if (keyID == 1)
          return "F1";
        if (keyID == 2)
          return "Delete";
        if (keyID == 3)
          return "Insert";
        if (keyID == 4)
          return "F4";
        if (keyID == 5)
          return "Enter";
        if (keyID == 6)
          return "Cut";
        if (keyID == 7)
          return "Copy";
        if (keyID == 8)
          return "Paste";
        return null;
    }

    public void pressKey(String key) {
        traceOutput("SapTree.pressKey(Key= <" + key + ">) called");
        mJTree.getKeyListener().handleABAPEvent( getKeyIndex(key) );
    }

    public void pressHeader(String headerName) {
        traceOutput("SapTree.pressHeader(headerName= <" +
                    headerName + ">) called");
        getHeader().clickHeader(headerName, mHeader.getKeyIndex(headerName), false, false);
    }

    /**
     * Fires to the listeners directly, without a Personas event.
     */
    public void pressButton(String nodeKey, String itemName) {
        traceOutput("SapTree.pressButton(nodeKey= <" +
                    nodeKey + "> itemName: <"
                    + itemName + ">) called");
        fireButtonClick(nodeKey, itemName);
    }

    /**
     * Selects the node unless it already is the selected item key, then fires the node double
     * click to the listeners directly; doNodeDblClick is the path that asks Personas.
     */
    public void doubleClickNode(String nodeKey ) {
        if(!nodeKey.equals(getABAPSelItemKey()))
            selectNode(nodeKey);
        fireNodeDblClick(nodeKey);
    }

    public void doubleClickItem(String nodeKey, String itemName) {
        // select the item first unless it is already the selected one
        if(!nodeKey.equals(getABAPSelItemKey()) || !itemName.equals(getABAPSelItemName()))
            selectItem(nodeKey, itemName);
        // Goes straight to the listeners, like doubleClickNode.
        fireItemDblClick(nodeKey, itemName);
    }

    public void defaultContextMenu() {
        traceOutput("SapTree.defaultContextMenu() called");
        // Reuses the last stored context position.
        fireRequestDefaultContextMenu(contextX, contextY);
    }

    public void headerContextMenu(String headerName) {
        traceOutput("SapTree.headerContextMenu(headerName= <" +
                    headerName + ">) called");
        // A synthetic mouse event with this panel as source, so the coordinate conversion keeps
        // the stored position.
        MouseEvent ev = new MouseEvent(this, 1,
                                       0, 0x0000, contextX, contextY, 1, true);
        fireRequestHeaderContextMenu(headerName, ev);
    }

    public void itemContextMenu(String nodeKey, String itemName) {
        traceOutput("SapTree.itemContextMenu(nodeKey= <" + nodeKey +
                    "> itemName: <" + itemName + ">) called");
        MouseEvent ev = new MouseEvent(this, 1,
                                       0, 0x0000, contextX, contextY, 1, true);
        fireRequestItemContextMenu(nodeKey, itemName, contextX, contextY, ev);
    }

    public void nodeContextMenu(String nodeKey) {
        traceOutput("SapTree.nodeContextMenu(nodeKey= <" + nodeKey + ">) called");
        MouseEvent ev = new MouseEvent(this, 1,
                                       0, 0x0000, contextX, contextY, 1, true);
        fireRequestNodeContextMenu(nodeKey, contextX, contextY, ev);
    }

    /**
     * Only the first check box in the item's objects is changed.
     */
    private void changeCheckbox(Object O[], boolean checked) {
        for (int j = 0; j < O.length; j++) {
            if ( O[j] instanceof TreeCheckBox) {
                TreeCheckBox checkBox = (TreeCheckBox) O[j];
                checkBox.setValue(checked);
                break;
            }
        }
    }
    
    /**
     * A non-negative index with an item array uses that item; otherwise -(index+1) is tried as a
     * hierarchy sub item (-1 gives 0, -3 gives 2), and failing that the node's top-level objects
     * are searched. The listeners get checkChanged even when no check box was found; an unknown
     * name returns before that.
     */
    public void changeCheckbox(String nodeKey, String itemName, boolean checked) {
        traceOutput("SapTree.changeCheckbox(nodeKey= <" + nodeKey +
                    "> itemName: <" + itemName + "> checked: <" + checked + ">) called");
        TableTreeNode node = getNode(nodeKey);
        Object objs[] = node.getEntry().getObjects();
        int index = cM.getIndexForKey(itemName);
        if (index == Integer.MIN_VALUE) {
                return;
        }
        if (index >= 0 && objs[index] instanceof Object[]) {
            changeCheckbox((Object[]) objs[index], checked);
        } else {
            index = - (index + 1);
            if (index >= 0 && objs[index] instanceof Object[]) {
                changeCheckbox((Object[]) objs[index], checked);
            } else {
                changeCheckbox(objs, checked);
            }
        }
        fireCheckChanged(nodeKey, itemName, checked);
    }

    public void clickLink(String nodeKey, String itemName) {
        traceOutput("SapTree.clickLink(nodeKey= <" + nodeKey +
                    "> itemName: <" + itemName + ">) called");
        fireLinkClick(nodeKey, itemName);
    }

    public void setColumnWidth(String columnName, int width) {
        traceOutput("SapTree.setColumnWidth(SetColumnWidth= <" + columnName +
                    "> width: " + width + ") called");
        cM.setColumnWidth(mHeader.getKeyIndex(columnName), width);
        revalidate();
    }

    public void ensureVisibleHorizontalItem(String nodeKey, String itemName)
    {
        // Only the node's row is used for scrolling.
        TableTreeNode node = getNode(nodeKey);
        mJTree.scrollPathToVisible(node.getTreePath());
    }

    /**
     * Scrolls on the event thread and waits; a null node does nothing.
     */
    public void ensureVisible(final TableTreeNode node)
    {
    	if (node != null) {
            postAWTwait(new Runnable() {
            @Override
            public void run() {
                 if (traceIsOn())
                     traceOutput("SapTree.ensureVisible(TableTreeNode) called, nodeKey: <" +
                        node.getKey() +
                                     ">");
                 getJTree().scrollPathToVisible(node.getTreePath());
            }
         });
        }
    }

    /**
     * Steps through the children up to the wanted zero-based index of the current level and then
     * recurses into that child; a missing index throws IllegalArgumentException.
     */
    private String findNodeKeyByPath(Enumeration e, int[] iAP, int iACP) {
        String theKey = null;
        TableTreeNode anode = null;
        int i = 0;
        while (iACP < iAP.length && anode == null && e.hasMoreElements()) {
            if (i == iAP[iACP]) {
                anode = (TableTreeNode) e.nextElement();
            } else {
                e.nextElement();
            }
            ++i;
        }
        if (anode == null) {
            throw new IllegalArgumentException
                ("findNodeKeyByPath: path not found");
        }
        if (iACP == iAP.length - 1) {
            return anode.getKey();
        }
        ++iACP;
        theKey = findNodeKeyByPath(anode.children(), iAP, iACP);
        return theKey;
    }

    /**
     * Path tokens are one-based child positions separated by "/": "2/1" is the first child of the
     * second top-level node, and a leading "/" gives the same result because empty tokens are
     * skipped. A non-numeric token throws NumberFormatException.
     */
    String findNodeKeyByPath(String nodePath) {
        String theKey = null;
        traceOutput("SapTree.findNodeKeyByPath(path= <" + nodePath + ">) called");
        int[] itemNumsAsPath;
        StringTokenizer pathTokens;
        pathTokens = new StringTokenizer(nodePath, "/");
	    itemNumsAsPath = new int[pathTokens.countTokens()];
        if (itemNumsAsPath.length == 0)
            throw new IllegalArgumentException("findNodeKeyByPath: path is empty");
        for (int i = 0; i < itemNumsAsPath.length; ++i)
            itemNumsAsPath[i] = Integer.valueOf(pathTokens.nextToken()).intValue() - 1;
        TableTreeNode rootNode = getRootNode();
        // rootNode itself is not used
        theKey = findNodeKeyByPath(rootNode.children(), itemNumsAsPath, 0);
        if (theKey != null)
            return theKey;
        else
            throw new IllegalArgumentException("findNodeKeyByPath: path <" +
                                               nodePath + "> not found");
    }

    /**
     * One-based position of the node under its parent as text; null for the root or a null key.
     */
    private String getNodePathNumForKey(String nodekey) {
        if(nodekey == null || getNode(nodekey) == getRootNode())
            return null;
        String parentKey = getParent(nodekey);
	    TableTreeNode parentNode = getNode(parentKey);
	    Enumeration e = parentNode.children();
        int i = 1;
        while (e.hasMoreElements()) {
            TableTreeNode anode = (TableTreeNode) e.nextElement();
	        String key = anode.getKey();
	        if (key.equals(nodekey)) {
                return Integer.valueOf(i).toString();
	        }
            ++i;
	    }
        return null;
    }

    /**
     * Maps the internal type to the scripting numbering: simple 0 gives 0, list 2 gives 1, column
     * 1 gives 2, anything else 0.
     */
    public int getTreeType() {
        int theID = getID();
        if (theID == 0)
            return 0;
        else
            if (theID == 2)
                return 1;
            else
                if (theID == 1)
                   return 2;
                else
                   return 0;
    }

    public int getNodeChildrenCountByKey(String key) {
        int theChildsCount = 0;
        TableTreeNode theNode = getNode(key);
        theChildsCount = theNode.getChildCount();
        return theChildsCount;
    }

    /**
     * A null path is rejected; a non-blank path is turned into a key first.
     */
    public int getNodeChildrenCountByPath(String path) {
        if (path == null) {
            throw new IllegalArgumentException("getNodeTextByKey(): path: <" +
            path + "> not found");
        }
        String theKey = "";
        if (!StringUtil.isBlank(path) && !"".equals(path)) {
            theKey = getNodeKeyByPath(path);
        }
        return getNodeChildrenCountByKey(theKey);
    }

    /**
     * Reads on the event thread and waits: list trees take object slot 1, others slot 0, and the
     * first TreeString there gives the text; no such string gives "".
     */
    public String getNodeTextByKey(final String key) {
        if (key == null)
            throw new IllegalArgumentException
                ("getNodeTextByKey: nodeKey <" + key + "> not found");
        final String[] text = new String[1];
        traceOutput("SapTree.getNodeTextByKey()");
        postAWTwait(new Runnable() {
                @Override
                public void run() {
                    TableTreeNode theNode = getNode(key);
                    Object objs[] = theNode.getEntry().getObjects();
                    int idx = 0;
                    if (getID() == LIST)
                        idx = 1;
                    if (objs.length > idx && objs[idx] instanceof Object[]) {
                        Object[] oNode = (Object[]) objs[idx];
                        for (int i = 0; i < oNode.length; ++i)
                            if (oNode[i] instanceof TreeString) {
                                text[0] = ((TreeString) oNode[i]).getString();
                                return;
                            }
                    }
                    text[0] = "";
                }
         });
        return text[0];
    }

    public String getNodeTextByPath(String path) {
        String theKey = getNodeKeyByPath(path);
        return getNodeTextByKey(theKey);
    }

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
    // Builds the path upward, prepending each position: the third child of the second top-level
    // node gives "/2/3"; the root gives "".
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
    // Pre-order: each child key is followed by all keys below it, e.g. A with child A1, then B,
    // gives [A, A1, B].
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
    return getGuiScriptService().createGuiCollection();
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

  // Hierarchy column name first, followed by the data column keys in view order.
  GuiCollectionI ret = null;
  ret = getGuiScriptService().createGuiCollection();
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

    // List trees find the item by its key in the node's entry; other trees map the name through
    // the structures and the column manager. A negative index means a hierarchy sub item, e.g. -2
    // gives slot 1; an unknown name or an empty slot gives null.
    Object[] objects = getNodeEntryByKey(nodeKey);
    //Okay nodeKey is missing? We have an exeption!
    if (objects == null)
    {
      throw new IllegalArgumentException("getItemEntry: key not found");
    }

    int columnIndex = 0;
    if (getID() == ABAPITreeTypes.ISDE_LISTTREE) {
      TableTreeNode node = getNode(nodeKey);
      columnIndex = node.getEntry().getItemIndexByItemKey(columnName);
    } else {
      String columnKey = getStructuresKey(columnName);
      columnIndex = getColumnManager().getIndexForKey(columnKey);
    }
    if (columnIndex == Integer.MIN_VALUE)
    {
      return null;
    }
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
    // The first TreeString, TreeLink or TreeButton text wins; null when the item is missing. Off
    // the event thread an exception is traced by postAWTwait and null is returned.
    final String[] text = new String[1];
    traceOutput("SapTree.getItemText()");
    postAWTwait(new Runnable()
    {
      public void run()
      {
        Object[] objects = getItemEntry(nodeKey, columnName);
        if (objects == null)
          return;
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
    // The type comes from the generic item in slot 0, and only for items with at least two
    // objects; otherwise 0.
    Object[] objects = getItemEntry(nodeKey, columnName);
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
       // Reports the first check box of the item; items without one give 0.
       Object[] objects = getItemEntry(nodeKey, columnName);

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
    // Entries go into the "GPR" group; the top node text is read through getNodeTextByKey on the
    // event thread. Any exception is traced and the entries added so far are still returned.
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
    // Values other than 0 to 3 are rejected; the mode is only stored and returned by
    // getScrollbars.
    if (traceIsOn()) {
      traceOutput("SapTree.setScrollbars(scrollbar=" + scrollbar + ")");
    }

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

    // The point is used as given in tree coordinates; null when the tree has no rows.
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
        return null;
    }

  /**
   * Post given Runnable object to AWT event loop.  If we are running on the
   * event loop, then call the runnable immediately.
   * @param runnable The runnable object to post
   */
  protected void postAWT(Runnable runnable)
  {
    // On the event thread the work runs at once; otherwise it is queued and the caller returns
    // immediately.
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
    // Off the event thread the caller blocks until the work finished; an exception inside is
    // traced and not rethrown. On the event thread it runs at once and exceptions reach the
    // caller.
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
        // Any failure, such as an unknown key, is traced and reported as unchecked.
        if (traceIsOn("TREEPERSONAS"))
            traceOutput("TREEPERSONAS", "SapTree.getPersonasCheckBoxState(nodeKey, itemName) called");

        int state = 0;
        try {
            state = getCheckBoxState(nodeKey, itemName);
        } catch (Exception e) {
            com.sap.platin.trace.T.raceError("Calling SapTree.getPersonasCheckBoxState", e);
        }
        return ((state == 1) ? true : false);
    }
    /**
     * Only direct children; a leaf gives an empty collection.
     */
    public Object getSubNodes(final String nodeKey) {
        GuiCollectionI subNodes = getGuiScriptService().createGuiCollection();
        TableTreeNode node = getNode(nodeKey);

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
    /**
     * Null for a node without parent.
     */
    public String getParentNodeKey(final String nodeKey) {
        TableTreeNode node = getNode(nodeKey);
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
        // Acts only when the script result is not "true" (Boolean.valueOf treats null and any
        // other text as false): the default action of the Personas event named in the context then
        // runs.
        if (traceIsOn("TREEPERSONAS"))
            traceOutput("TREEPERSONAS", "SapTree.scriptCallback(context, result) called");

        int eventID = 0;

        if (!Boolean.valueOf(result).booleanValue()) {
                if (context != null) {
                        Object[] contextArr = (Object[])context;
                        String cstr = (String)contextArr[0];
                        final String nodeKey = (String)contextArr[1];
                        final String itemName = (String)contextArr[2];

                        if (cstr.startsWith(kPERSONASCONTEXTPREFIX)) {
                                try {
                                        // The event id follows the prefix: "PERSONASCONTEXT19"
                                        // gives 19; a malformed number gives -1, which matches no
                                        // case.
                                        eventID = Integer.parseInt(cstr.substring(kPERSONASCONTEXTPREFIX.length()));
                                } catch(Exception e) {
                                        eventID = -1;
                                }

                                switch(eventID) {
                                    // expand tree node
                                    case 19: {
                                                // Recording the key first makes doExpand skip
                                                // Personas for this node, so the expansion goes to
                                                // the listeners.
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
                                                // Recorded before collapsing, so doCollapse lets
                                                // this collapse through and fires it to the
                                                // listeners.
                                                mPersLastCollapsedVetoed = nodeKey;
                                                final TableTreeNode node1 = mJTree.getTableTreeModel().getNode(nodeKey);
                                                final TreePath path1 = node1.getTreePath();
                                                if (mJTree.isExpanded(path1))
                                                    mJTree.collapsePath(path1);
                                        }
                                        break;
                                    // item double click
                                    case 22:
                                                // Double clicks taken by Personas reach the
                                                // listeners only here; selection events have no case
                                                // because they were already fired.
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
      // The delegate must be a PersonasGuiTreeI; any other type fails the cast.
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
      // The Personas wrappers call the scripting methods, which act on the tree and fire to the
      // listeners directly.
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

        ArrayList<String> selNodes = getSelecetdNodeKeys();

        for (int i = 0; i < selNodes.size(); i++) {
            selectionKeys.add(selNodes.get(i));
        }
        return selectionKeys;
    }

    /**
     * Keys in the tree's selection order; an empty list when nothing is selected.
     */
    private ArrayList<String> getSelecetdNodeKeys() {
        ArrayList<String> ret = new ArrayList<String>();
        TreePath[] paths = mJTree.getSelectionPaths();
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
        // Any non-zero state checks the box.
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
        // Null for the last child of its parent.
        TableTreeNode node = getNode(nodeKey);
        TableTreeNode parent = (TableTreeNode)node.getParent();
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

      // Null for the first child of its parent.
      TableTreeNode node = getNode(nodeKey);
      TableTreeNode parent = (TableTreeNode)node.getParent();
      int idx = parent.getIndex(node);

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
        // Checks the Swing expansion state of the node's path.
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
        // Counts the node and each ancestor, then subtracts one: a top-level node gives 1, the
        // root 0.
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
      // Counts the node's items whose generic item is visible; trees of other types always give 0.
      int anz = 0;
      if (getID() == LIST) {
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
        // Parent index plus one, so the first child gives 1.
        TableTreeNode node = getNode(nodeKey);
        TableTreeNode parent = (TableTreeNode)node.getParent();
        int idx = parent.getIndex(node);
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
        // A -1 index for the hierarchy column name becomes 0; other negative indexes give null.
        int idx = cM.getIndexForKey(name);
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
        // One-based: the hierarchy column gives 1, unknown names 0.
        int idx = cM.getIndexForKey(name);
        if (idx == -1) {
            if (name.equals(cM.getHierarchyColName())) {
                idx = 0;
            }
        }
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
        // The item is looked up by key in the node's entry; -1 when no generic item is found.
        TableTreeNode node = getNode(nodeKey);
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
