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
        private COM com;
        private ArrayList<Object> mParams;

        enum COM {
            ABAPExpandNodes,
            autoWidthEx2
        }

        /**
         * Parameters are stored by position: index 0 holds the node key and index 1 holds the int,
         * boxed as an Integer.
         */
        private SapTreeEvent(COM c, String node, int l)
        {
            this(c);
            addParam(node);
            addParam(l);
        }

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
         * The typed getters cast without a check. Reading a parameter with the wrong getter throws
         * ClassCastException, and a bad index throws IndexOutOfBoundsException.
         */
        public Object getParam(int idx)
        {
            return mParams.get(idx);
        }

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

    private static final String uiClassID = "SAPTreePanelUI";

    private static String kPERSONASCONTEXTPREFIX = "PERSONASCONTEXT";

    @Override
    public String getUIClassID()
    {
        return uiClassID;
    }
    
    private class TreeChangeListener
        implements ChangeListener
    {
        /**
         * The scroll bars are only recalculated when the tree is wider than the pane and both the
         * hierarchy and column bars exist. Otherwise only the visibility flag is cleared.
         */
        public void stateChanged(ChangeEvent e) 
        {
             if (mJTree.getWidth() > mScrollPane.getWidth()) {
                 if (mScrollBarHier != null && mScrollBarColumn != null) {
                     sM.changeScrollBars();
                 }         
             } else if (horizontalBarIsVisible) {
                 horizontalBarIsVisible = false;
             }     
        }
    }
    
    
    private class TreeSelectionAdapter
        implements TreeSelectionListener, SelectionModel.SingleTreeSelectionListener
    {
        public void valueChanged(TreeSelectionEvent e) {

        	// In LIST mode, a deselection with no new lead path is not forwarded. SIMPLE mode
        	// forwards it with a null path. Personas gets the new node key even while events are
        	// locked.
        	if (selectMode == SIMPLE || selectMode == LIST) {
        		TreePath path = e.getNewLeadSelectionPath();
        		String nodeKey = null;
        		if (path != null) {
        			nodeKey = (( TableTreeNode)path.getLastPathComponent()).getKey();
        		}
    			if (!isLockedEvents() && (path != null || selectMode != LIST)) {
    				handleSelectionChange(path, null, true);
    			}
        		updatePersonasSelection(nodeKey);
        	} else if (selectMode == COLUMN || selectMode == 3) {			
        		TreePath path = e.getNewLeadSelectionPath();
        		TreePath pathes[] = e.getPaths();
        		String nodeKey = null;
        		if (path != null) {
        			nodeKey = ((TableTreeNode)path.getLastPathComponent()).getKey();
        		}
        		if (!isLockedEvents() && (path != null || selectMode != 3)) {
        			handleSelectionChange(pathes, null, true);
        		}
          		updatePersonasSelection(nodeKey);
        	}
        }

    	/**
    	 * The event goes to the tree first so it can update its own selection state. The backend
    	 * is told only about item selections with a name, in mode 3 or LIST, and only when the new
    	 * selection differs from the old one.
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

	        // When itemName is set, selInfo is non-null, so the equals call cannot fail on null.
	        if ((itemName != null) && (selectMode == 3 || selectMode == LIST)){
	        	if(!selInfo.equals(e.getOld())){
			        handleSelectionChange(path, itemName, true);
	        	}
	        }
			updatePersonasSelection(nodeKey);
	    }
	    
	    private void updatePersonasSelection(String nodeKey)
	    {
	        if (getPersonasDelegate() != null) {
	        	getPersonasDelegate().setSelectedNode(nodeKey);
		    }
	    }

    }

    private class TreeWillExpandAdapter
        implements TreeWillExpandListener
    {
    
        /**
         * Expansion runs as a two-step handshake with the backend. A forced-expand node that has
         * no real children is always vetoed here. If doExpand returns false, the path is stored
         * and expandVetoed is set. When the tree later expands that same path, the flags are
         * cleared and fireExpand is sent instead of a new request.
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
            // The isExpandVetoed check stops a second backend request for any node while one
            // request is still pending.
            if(node.getForceExpand() && node.getRealChildCount() == 0 && !isExpandVetoed())
            {
                if (traceIsOn(TRACE_PERSONAS)) {
                    traceOutput(TRACE_PERSONAS,"   treeWillExpand() => !isExpandVetoed()");
                }
                veto = "expand vetoed because we have to get nodes from backend first";
                // A true result from doExpand means personas blocked the expand. No retry is
                // pending then, so pathToBeExpanded is cleared.
                if (doExpand(nodeKey, false, true)) {
                    veto = "expand vetoed by personas";
                    pathToBeExpanded = null;
                } else {
                    expandVetoed = true;
                    pathToBeExpanded = e.getPath();
                }
                throw new ExpandVetoException(e, veto);
            }
            // This is a reference comparison. Only the exact TreePath object stored at the veto
            // matches; an equal but newly built path takes the else branch.
            if(e.getPath() == pathToBeExpanded)
            {
                if (traceIsOn(TRACE_PERSONAS)) { 
                    traceOutput(TRACE_PERSONAS,"   treeWillExpand() => (e.getPath() == pathToBeExpanded)");
                }
                expandVetoed = false;
                pathToBeExpanded = null;
                fireExpand(nodeKey, true);
            } else {
                if (traceIsOn(TRACE_PERSONAS)) {
                    traceOutput(TRACE_PERSONAS,"   treeWillExpand() => else");
                }
                if (doExpand(nodeKey, true, false)) {
                    veto = "expand vetoed by personas";
                    throw new ExpandVetoException(e, veto);
                }
            }
            // This runs only when no veto was thrown. The hierarchy width is recomputed at the
            // next paint, which then includes the new children.
            mRenderer.resetHierWidth();
            mJTree.setWaitingForPaint(true);
        }

        public void treeWillCollapse(TreeExpansionEvent e)
            throws ExpandVetoException
        {
            // The width is reset before the collapse decision, so it is also reset when personas
            // vetoes the collapse.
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
    
    private class TreeExpansionAdapter
        implements TreeExpansionListener
    {
    
        /**
         * Scroll bar updates go through the timer rather than running on each expand or collapse
         * event.
         */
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
    
    private class TreeComponentAdapter
        extends ComponentAdapter
    {
        public void componentResized(ComponentEvent e) {
            
            JScrollBar aBar = mScrollPane.getVerticalScrollBar();
            
            int availableWidth = mJTree.getWidth();
            boolean forceFull = false;
            
            // A zero tree width while a paint is pending means layout has not sized the tree yet.
            // The panel width is used instead, and the rebuild below is forced.
            if (mJTree.getWaitingForPaint() && availableWidth == 0) {
                availableWidth = getWidth();
                forceFull = true;
            }
            
            Point p = mScrollPane.getViewport().getViewPosition();
            int xpos= 0;
            // In right-to-left layout, the view starts at the tree's right edge. For example, a
            // 500 px tree in a 300 px pane gives xpos 200.
            if (!getComponentOrientation().isLeftToRight()) 
            {
                xpos= (int)(mJTree.getWidth() - mScrollPane.getBounds().getWidth());
            }

             if ((mId == SapTree.COLUMN || withHeader) && p.x != xpos) {
                if (traceIsOn2()) {
                    traceOutput2("SapTree.TreeComponentAdapter.componentResized() BUGFix xpos: " + xpos + "   " + mJTree.getWidth() + "/" + mJTree.getX());
                }
                 mScrollPane.getViewport().setViewPosition(new Point(xpos, p.y));
            }
            
            if(mId == SapTree.COLUMN && availableWidth > 2)
            {
                // With a single column, or a hierarchy at least as wide as the space, column 0
                // takes the whole width less one pixel. For example, 400 becomes 399.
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
                            // The expanded paths are collected before nodeStructureChanged,
                            // because a structure change drops the expansion state of the node's
                            // descendants in Swing. The root is put first so it is expanded again
                            // before its children.
                            TableTreeNode rootNode = model.getNode("invisibleSAP");
                            TreePath path = rootNode.getTreePath();
                            Vector<TreePath> expanded = getExpandedPaths(path);
                            expanded.add(0, path);
                            model.nodeStructureChanged(rootNode);
                            int i;
                            for (i = 0; i < expanded.size(); i++) {
                                mJTree.expandPath((TreePath)expanded.get(i));
                            }
                        }
                    } else {
                        mJTree.invalidate();
                        mJTree.repaint();
                        repaint();
                    }
                }
            }
            // This shows the vertical bar when the tree is taller than the viewport.
            if(mJTree.getSize().height > mScrollPane.getViewport().getSize().height && !aBar.isVisible())
            {
                aBar.setVisible(true);
            }
            if(mScrollBarHier != null && mScrollBarColumn != null)
                sM.changeScrollBars(true);
        }
        
        /**
         * This walks the tree in preorder, so every parent comes before its descendants. It
         * descends only into expanded non-leaf children. Expanded nodes under a collapsed parent
         * are therefore not recorded.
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

    public class TreeScrollPaneLayout
        extends ScrollPaneLayout
    {
        public TreeScrollPaneLayout()
        {
            super();
        }

        /**
         * This runs after the default layout. When there is more than one column and the hierarchy
         * is wider than the pane, column 0 shrinks to fit.
         */
        public void layoutContainer(Container parent)
        {
            super.layoutContainer(parent);
            if (mJTree.getWidth() > 0) {
                if(getColumnManager().getColumnNumber() > 1) {
                    int hw = getColumnManager().getHierarchyWidth();
                    if(hw > parent.getWidth() && parent.getWidth() > 0) {
                        // The shrink amount is two character widths, with a floor of 10 px. The
                        // result is floored at the parent's minimum width, itself at least 10. For
                        // example, a 300 px parent with 7 px characters gives 300 - 14 = 286. A 15
                        // px parent gives 1, which is raised to 10.
                        int reduce = Math.max(getColumnManager().getCharWidth() * 2, 10);
                        int parentMinWidth = Math.max(parent.getMinimumSize().width, 10);
                        int minWidth = parent.getWidth() - reduce;
                        if(minWidth < parentMinWidth)
                            minWidth = parentMinWidth;
                        getColumnManager().setColumnWidth(0, minWidth);
                    }
                }
                Point p = viewport.getViewPosition();
                int xpos = 0;
                boolean leftToRight =((JScrollPane)parent).getComponentOrientation().isLeftToRight();
                if(!leftToRight) 
                {
                    xpos= (int)(mJTree.getWidth() - viewport.getBounds().getWidth());
                }
                // As in componentResized, the view is pinned to the left edge, or to the right
                // edge in right-to-left layout, in COLUMN mode or when a header is shown.
                if((mId == SapTree.COLUMN || withHeader) && p.x != (int)xpos){
                    viewport.setViewPosition(new Point(xpos, p.y));
                }
            }
        }

    }

    private boolean horizontalBarIsVisible = false;
    private GuiServiceI mGuiService;
    private GuiHostComponentServiceI mGuiHostComponentService;
    private boolean showExpFlag = true;
    private TableTreeNode lastExpandedNode;
    private DPDataI exKeysData;
    private DPDataI headerData;
    private DPDataI selNodesData;
    private DPDataI colWidthData;
    private DPDataI selColumns;
    private boolean expandVetoed;
    private TreePath pathToBeExpanded;
    private ArrayList<SapTreeEvent> mPostEvent;

    private String  mPersLastCollapsedVetoed;
    private String  mPersLastExpandedVetoed;    
    

    /**
     * These are selection modes. mId starts at -1, which is NONE.
     */
    public static final int NONE = -1;
    public static final int SIMPLE = 0;
    public static final int COLUMN = 1;
    public static final int LIST = 2;

    /**
     * Each event id is paired by meaning with the key name constant of the same action below.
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

    public static final String TRACE_KEY = "TREE";
    public static final String TRACE_KEY2 = "TREE1";
    public static final String TRACE_KEY3 = "TREE3";
    public static final String TRACE_FOCUS = "TREEFOCUS";
    public static final String TRACE_PERSONAS = "TREEPERSONAS";
    
    public static final int ABAP_NODE_FOLDER = 0;
    public static final int ABAP_NODE_LEAF = 1;
    public static final String ABAP_NODE_FOLDER_STR = "Folder";
    public static final String ABAP_NODE_LEAF_STR = "Leaf";
    private int mId = -1;
    

    private ShiftableTree mJTree;
    private Header mHeader;
    private NodeFactory mNodeFactory;
    private boolean mHideSelection;
    private JScrollPane mScrollPane;
    private JScrollBar mScrollBarHier;
    private JScrollBar mScrollBarColumn;
    private JScrollBar mScrollBarVert;
    /**
     * These are bit flags, so SCROLLBAR_BOTH is 2 | 1 = 3.
     */
    public final static int SCROLLBAR_NONE = 0;
    public final static int SCROLLBAR_HIER = 1;
    public final static int SCROLLBAR_VERT = 2;
    public final static int SCROLLBAR_BOTH = SCROLLBAR_VERT | SCROLLBAR_HIER;
    private int mScrollBarMode = SCROLLBAR_NONE;
    private ColumnManager cM;
    private ScrollManager sM;
    private CellRenderer mRenderer;

    private ImagePane imagePane;
    private ABAPStructures structures;
    private ABAPHeaders mAbapHeaders;
    private ABAPNodes mAbapNodes;
    private int ABAPLastErrorID;
    private Object ABAPLastErrorNodeKey;
    private String ABAPLastErrorItemName;
    private String mABAPName;
    private long mABAPEvents;
    private Vector<ITreeEventListener> mTreeListeners = new Vector<>();

    private int selectMode;
    private boolean expandOnDblClick;
    private boolean withHeader;
    private boolean customColor;
    private boolean screenUpdate;
    private int fixCharWidth = -1;
    private int propCharWidth = -1;
    private JPanel mLayLowerPane;
    private JPanel mLayStackPane;
    private int contextX;
    private int contextY;
    private boolean mDisableSelChngOnCxtMenuReq = false;
    private Rectangle clipRect;
    private boolean iconFlag = true;
    private TreeMouseListener defaultMouseListener;
    private boolean moveHeaders = true;
    private boolean autoWidth = false;
    private FocusListener treeFocusListener;
    /**
     * This counter is shared by all instances, while mInstanceNumber is per instance.
     */
    private static long kInstanceCounter;
    private long mInstanceNumber;

    // state expanded nodes
    private Hashtable<String, String> mStateExpandedNodes = null;
    private ArrayList<String> mStateSelectedNodes = null;
    private String mStateLastTopNode = null;
    private GuiCollectionI mStateLastColumnOrder = null;
    private SelectionInfo mStateSelectedInfo = null;

    private GuiPersonasI mPersonasService;
    private PersonasGuiTreeI mPersonasDelegate;
    private boolean mLockEvents;
    private boolean mR3resetTT;
    private String mR3Tooltip;

    boolean mListTreeSetup;
    private HashMap<Integer, String> mStyleInfo;

    private GuiScriptServiceI mGuiScriptService;
}
