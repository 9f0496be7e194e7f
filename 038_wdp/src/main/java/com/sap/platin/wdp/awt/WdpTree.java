package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.LeadSelectionChangeBehaviour;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.awt.swing.WdpJLabel;
import com.sap.platin.wdp.awt.swing.WdpJTree;
import com.sap.platin.wdp.control.Standard.AbstractTreeNodeType;
import com.sap.platin.wdp.control.Standard.Tree;
import com.sap.platin.wdp.control.Standard.TreeNodeType;
import com.sap.platin.wdp.control.Standard.TreeViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ElementKey;
import com.sap.platin.wdp.dmgr.NodeKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleText;
import javax.accessibility.AccessibleValue;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * WdpTree functions as container for a tree component.
 */
public class WdpTree extends JPanel implements TreeViewI, TreeExpansionListener,
	TreeSelectionListener, WdpComponentSizeI, WdpResetI,
    ActionListener, SAPFocusContainerI, KeyListener, ContextMenuHandlerI, WdpStateChangedSourceI {

    /** Version */
    public static final String __PerforceId =
        "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpTree.java#3 $";

    /** Id for UI Manager */
    private static final String uiClassID = "WdpTreeContainerUI";    
    
    private final static int BORDER_INSET = 5;
    private final static int BORDER_LINE = 2;
    private final static int BORDER_TOP = 3;

    private JPanel mContentPane = null;
    private InnerWdpJTree mJTree;
    private WdpTreeModel mWdpTreeModel = null;
    private Tree mTree = null; 
    private WdpTreeCellRenderer mCellRenderer;
    private JPanel mLocalPane = null;
    private WdpTreeTitleLabel mTitleLabel;
    private WdpTreeTitleButton mTitleIconButton = null;
    private Visibility mTitleVisible = null;
    private boolean titleIsExpanded = false; 
    private boolean mConfigured = false;
    private static int numOfWdpTrees = 0;
    private int treeNum = 0;
    // key: String containing the dump (qualified key) of all opened TreeNodes
    // value: String is not used at that moment
    private HashMap<String, String> mOpenedNodes;
    // qualified key of the element for which the focus should be restored
    private String mFocusedNode;
    private String mTopmostNode;

    private boolean mWdpEnabled = true;

    private Visibility mVisibility;
    private WdpSize mWidth;     
    private WdpSize mMinHeight; 

    // Used to speed up the generation of new TreeNodes
    // index = WdpDmgrElementI.getIdx()
    protected HashMap<Integer, WdpTreeNode> mNodeCache;
    private boolean mIsInSetup = false;
    
    private SortedHash mDataSources;
    
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Default Constructor
     */
    public WdpTree() {
        // The static counter is not synchronized; treeNum only tags trace lines so each tree's
        // output can be told apart.
        treeNum = numOfWdpTrees++;
        if (treetrace2()) {
            treetrace2(treeNum + " WdpTree() <init>");
        }

        // createRenderer must run before setWdpEnabled, since setEnabled touches mTitleIconButton
        // and mJTree.
        createRenderer();
        setWdpEnabled(mWdpEnabled);        
    }

    /**
     * Create the title components, the model and the inner JTree.
     */
    private void createRenderer() {
        mTitleLabel = new WdpTreeTitleLabel();
        mTitleLabel.setName("TreeTitle");
        mTitleIconButton = new WdpTreeTitleButton();
        mTitleIconButton.setName("TreeToggleButton");
        setModel(new WdpTreeModel());
        mJTree = new InnerWdpJTree();
        mJTree.setName("Tree");
        mJTree.addKeyListener(this);
        ToolTipManager.sharedInstance().registerComponent(mJTree);
        mDataSources = new SortedHash();
        mNodeCache = new HashMap<Integer, WdpTreeNode>();        
    }

    /**
     * Setup for generated container UI, make sure to call setup() in Tree.
     * @param tree The generated Tree GuiComponent
     */
    public void setupComponent(Tree tree) {
        // mIsInSetup makes valueChanged and the accessible context ignore selection events fired
        // while the tree is being built.
        mIsInSetup = true;
        // Restoring the delegate state first fills mOpenedNodes, mFocusedNode and mTopmostNode
        // before any node is created from the model.
        setCurrentDelegateState(tree.getState());
        // The layout is built only once; later calls just repaint until reset() clears
        // mConfigured.
        if(!isConfigured()) {
            // super.setLayout is needed because this class's setLayout forwards to mContentPane,
            // which is still null here.
            super.setLayout(new BorderLayout());
            mLocalPane = new WdpPanel();
            mLocalPane.setName("TitlePane");
            mLocalPane.setLayout(new BorderLayout());
            mLocalPane.add(mTitleLabel, BorderLayout.WEST);
            mLocalPane.add(mTitleIconButton, BorderLayout.EAST);
            add(mLocalPane, BorderLayout.NORTH);
            mContentPane = new WdpPanel();
            mContentPane.setName("TreePane");
            mContentPane.setLayout(new BorderLayout());
            CompoundBorder innerBorder = new CompoundBorder(
                BorderFactory.createLineBorder(UIManager.getColor("Tree.background"), BORDER_LINE),
                BorderFactory.createEmptyBorder(BORDER_INSET, BORDER_INSET, BORDER_INSET, BORDER_INSET));

            // Outer empty border puts BORDER_TOP (3) pixels above the line border; total inset per
            // side is 2 + 5 = 7, plus 3 at the top, so 10 there.
            CompoundBorder cb = new CompoundBorder(
                BorderFactory.createEmptyBorder(BORDER_TOP, 0, 0, 0),
                innerBorder);
            mContentPane.setBorder(cb);
            
            mContentPane.add(mJTree);
            
            mTitleIconButton.setIcon(UIManager.getIcon("Tree.titleIcon"));

            // buildTree sets the root on the model before the model is handed to the JTree, so the
            // JTree sees a filled model on its first layout.
            buildTree(tree);
            mJTree.setModel(getModel());
            mCellRenderer = new WdpTreeCellRenderer();
            mJTree.setCellRenderer(mCellRenderer);
            mJTree.setShowsRootHandles(true);
            add(mContentPane, BorderLayout.CENTER);
            // Register with AccTooltipManager
            AccTooltipManager at = AccTooltipManager.getInstance();
        	at.registerComponent(mTitleLabel);
        	at.registerComponent(mTitleIconButton);
        	at.registerComponent(mJTree);            
            // Listeners are attached last so building and rendering do not trigger expansion or
            // selection callbacks.
            attachListeners();
            dumpTree();
        }
        mJTree.repaint();
        mIsInSetup = false;
    }

    /**
     * Toggle the root tree nodes expanded state.  
     */
    public void toggleRootExpansion(boolean allowExpand, boolean allowCollapse) {        
        // Nothing to toggle without a root; also avoids a path built from null.
        if(getModel().getRoot() == null)
            return;
        if (!allowExpand && !allowCollapse)
        	return; //NOP
        
        // getPath walks parents up to the root, so for the root it yields a one-element path.
        TreePath rootPath = getPath((TreeNode)getModel().getRoot());
        if (isRootVisible()) {
            if (mJTree.isExpanded(rootPath) && allowCollapse) {
                mJTree.collapsePath(rootPath);
            }
            else if (allowExpand) {
                mJTree.expandPath(rootPath);
            }
        }
        else if (titleIsExpanded && allowCollapse || !titleIsExpanded && allowExpand) {
            TreeNode root = (TreeNode)getModel().getRoot();
            int childCount = root.getChildCount();
            // toogle the state for the children of the invisible root node
            for (int index = 0; index < childCount; index++) {
                // The loop runs only when the requested direction is allowed: collapse when
                // titleIsExpanded, expand otherwise; both flags false already returned above.
                final WdpTreeNode childNode = (WdpTreeNode)root.getChildAt(index);
                final TreePath cp = getPath(childNode);               
                if (titleIsExpanded) 
                    mJTree.collapsePath(cp);
                else
                    mJTree.expandPath(cp);                                
            }
            // titleIsExpanded stands in for the root's expansion state when the root is hidden, so
            // it flips once per toggle even if the root has no children.
            titleIsExpanded = !titleIsExpanded;
        }
    }
    
    /**
     * Checks state of root nodes to check if tree state is expanded or not.
     * @return boolean Tree expansion state
     */
    public boolean isTreeExpanded() {
        boolean expanded;
        
        if(getModel().getRoot() == null) {
            expanded = false;
        }
        else {
            final TreePath rootPath = getPath((TreeNode)getModel().getRoot());
            if (isRootVisible()) {
                expanded = mJTree.isExpanded(rootPath);
            }
            else {
                // With a hidden root the JTree has no row for the root, so the flag kept by
                // toggleRootExpansion is the only record of the title's expanded state.
                expanded = titleIsExpanded;
            }
        }
        return expanded;
    }    
    
    /**
     * @see java.awt.Container#setLayout()
     **/
    public void setLayout(LayoutManager mgr) {
        // Layout calls before setupComponent are ignored, since mContentPane is still null; after
        // that they target the content pane, not this panel.
        if (mContentPane != null) {
            mContentPane.setLayout(mgr);
        }
    }

    /**
     * @see java.awt.Container#getLayout()
     **/
    public LayoutManager getLayout() {
        // Returns null until setupComponent has created the content pane.
        LayoutManager retval = null;
        if (mContentPane != null) {
            retval = mContentPane.getLayout();
        }
        return retval;
    }

    /**
     * Once the content pane exists, removals go to it; the title pane and content pane themselves
     * live on this panel and are not reached here.
     */
    public void remove(Component comp) {
        if (mContentPane != null) {
            mContentPane.remove(comp);
        }
        else {
            super.remove(comp);
        }
    }

    public void addTreeExpansionListener(TreeExpansionListener listener) {
        mJTree.addTreeExpansionListener(listener);
    }

    public void addTreeSelectionListener(TreeSelectionListener listener) {
        mJTree.addTreeSelectionListener(listener);
    }

    public void removeTreeExpansionListener(TreeExpansionListener listener) {
        mJTree.removeTreeExpansionListener(listener);
    }

    public void removeTreeSelectionListener(TreeSelectionListener listener) {
        mJTree.removeTreeSelectionListener(listener);
    }                

    /**
     * Enable or disable the container-UI.
     * 
     * @param enabled
     *            TRUE to enable, FALSE to disable the UI delegate.
     */
    public void setEnabled(boolean enabled) {
        // The effective enable state is the AND of the requested value and the WDP enable flag, so
        // setEnabled(true) cannot override setWdpEnabled(false).
        super.setEnabled(enabled && mWdpEnabled);
        mTitleIconButton.setEnabled(this.isEnabled());
        mJTree.setEnabled(this.isEnabled());
    }

    /**
     * Return the container object responsible to handle the given component
     * 
     * @param awtComponent
     *            The component, dispatched to the container
     * @param constraints
     *            The object, the component is added to the container
     * @return The responsible container or null if the object is no component
     */
    public Object getResponsibleContainer(Object awtComponent, Object constraints) {
        // Any AWT component is handled by this container; anything else yields null.
        if (!(awtComponent instanceof Component)) {
            return null;
        }
        return this;
    }

    /**
     * Show/Hide container.
     * @param visible visibility
     */
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        if (visible != null){
            // Values 2 and 4 show the tree; 0, 1 and 3 hide it; anything else is only traced and
            // leaves visibility unchanged. A null value is stored but changes nothing.
            switch (visible.intValue()) {
            case Visibility.BLANK_VALUE:
            case Visibility.NONE_VALUE:
            case Visibility.NOTYET_VALUE:
    			setVisible(false);
    			break;
    		case Visibility.VISIBLE_VALUE:		
    		case Visibility.ALWAYS_VALUE:
    			setVisible(true);
    			break;
    		default: T.raceError("WdpTree.setWdpVisible() unknown visibility mode: " + visible.intValue());
            }
        }
    }

    /**
     * Return the current visibility of this container.
     * @return Visibility  visibility of this container
     */
    public Visibility getWdpVisible() {
        return mVisibility;
    }
    /**
     * Set enabled of the UIDelegate component.
     * NOTE.
     * In case of a container the contained components may have 
     * different enable/disable states.
     * @param enabled      TRUE to enable, FALSE to disable the UI delegate.
     */
    public void setWdpEnabled(boolean enabled) {

        // The old value is passed on so setSwingEnableState and the property change listeners can
        // compare it with the new one.
        boolean oldValue = mWdpEnabled;

        mWdpEnabled = enabled;
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);
        
        firePropertyChange("wdpenabled",  oldValue, enabled);
    }

    /**
     * Get state of the generated container.
     * NOTE.
     * In case of a container the contained components may have 
     * different enable/disable states.
     * @return     TRUE if enabled; FALSE otherwise.
     */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    public Object getDefaultNodeIcon() {
        return mCellRenderer.getDefaultNodeIcon();
    }

    public void setDefaultNodeIcon(Object icon) {
        mCellRenderer.setDefaultNodeIcon(icon);
    }

    public Object getDefaultItemIcon() {
        return mCellRenderer.getDefaultItemIcon();
    }

    public void setDefaultItemIcon(Object icon) {
        mCellRenderer.setDefaultItemIcon(icon);
    }

    private boolean isConfigured() {
        return mConfigured;
    }

    public void setRootVisible(boolean visible) {
    	// Changing root visibility can fire selection events in JTree; the setup flag suppresses
    	// their handling.
    	mIsInSetup = true;
		if (treetrace()) treetrace("WdpTree.setRootVisible(" + visible + ")");
		mJTree.setRootVisible(visible);
		mIsInSetup = false; 		
    }

    public boolean isRootVisible() {
		if (treetrace()) treetrace("WdpTree.isRootVisible()=" + mJTree.isRootVisible());
		return mJTree.isRootVisible(); 	
    }
    
    public void setToolTipText(String tooltip) {
			super.setToolTipText(tooltip);
        // The panel gets the null tooltip, while the inner tree gets an empty string instead.
        if(tooltip == null) {
            tooltip = "";
        }        
        mJTree.setToolTipText(tooltip);
    }

    public void setTitle(String title) {
        mTitleLabel.setText(title);
    }

    public void setTitleVisible(Visibility visibility) {
    	// visibility.stringValue() is called before the null check, so a null argument fails here
    	// when tracing is on.
    	if (treetrace()) treetrace("WdpTree.setTitleVisible(" + visibility.stringValue() + ")");
    	mTitleVisible = visibility;
    	if(mTitleVisible == null) {
    		return;
    	}
    	// Before setupComponent the title pane does not exist; the value is only stored and
    	// applied the next time this is called.
    	if(mLocalPane != null) {
    		switch (visibility.intValue()) {
	    		case Visibility.BLANK_VALUE:		
	    		case Visibility.NONE_VALUE:
	    		case Visibility.NOTYET_VALUE:
	    			mLocalPane.setVisible(false);
	    			break;
	    		case Visibility.VISIBLE_VALUE:		
	    		case Visibility.ALWAYS_VALUE:
	    			mLocalPane.setVisible(true);
	    			break;
	    		default: T.raceError("WdpTree.setTitleVisible() unknown visibility mode: " + visibility);
    		}
    	}
    }

    
    /**
     * Runs after the node types are set up: the node cache is dropped, the whole structure is
     * republished, then expansion and selection are rebuilt from the model.
     */
    public void postSetup() {
        mIsInSetup = true;
        if (mNodeCache != null) {
            mNodeCache.clear();
        }
        WdpTreeNode root = (WdpTreeNode)getModel().getRoot();
        if (root != null) {
            // fireTreeStructureChanged makes the JTree reload everything below the root,
            // discarding its old expansion state, which setExpansionStateAll then restores.
            getModel().fireTreeStructureChanged(getPath(root), root);
        }
        setExpansionStateAll();
        setConfigured(true);
        mIsInSetup = false;
        // Focus is restored after mIsInSetup is cleared, so the lead selection change it causes is
        // handled normally.
        restoreFocusComponent();
    }
    
    /**
     * Expand all tree nodes with lead selection <BR>
     */
    private void setExpansionStateAll() {
        if (treetrace())
            treetrace("WdpTree.setExpansionStateAll()");

        WdpTreeNode rootNode = (WdpTreeNode)getModel().getRoot();
        if (rootNode == null) return;
        // Listeners are removed so the expansions and selections done here are not sent back as
        // user actions.
        detachListeners();
        setLeadSelectionAll(rootNode);        
        // After we did set the new lead selection and expansion states, 
        // now sync. the JTree to the model. We only have to
        // expand the nodes. JTree doesn't do anything when we simply collapse the nodes.
        setExpansionStateAll(rootNode);

        // An empty topmost key is treated like none; a key that no longer matches a node is
        // ignored.
        if (mTopmostNode != null && mTopmostNode.length() > 0) {
            TreePath path = findPathForNode(mTopmostNode);
            if (path != null) 
                mJTree.scrollPathToVisible(path);                    
        }
        attachListeners();
        if (treetrace())
            treetrace("WdpTree.setExpansionStateAll() end");
    }

    /**
     * Marks the nodes on the lead selection path as expanded and selects
     * the deepest lead selected node below the given node.
     * 
     * @param node The node whose children are checked
     * @return true if a lead selected child was found
     */
    private boolean setLeadSelectionAll(WdpTreeNode node) {
        // Only the first lead selected child per level is followed; the loop stops as soon as one
        // is found.
        boolean retval = false;
        int childCount = node.getChildCount();
        for (int index = 0; !retval && index < childCount; index++) {
            final WdpTreeNode childNode = (WdpTreeNode)node.getChildAt(index);
            // A null child ends the scan of this level.
            if (childNode == null)
                break;
            final int leadSelIndex = getLeadSelectionIndex(childNode);
            // A child counts as lead selected when its data manager node's lead index equals the
            // child's own element index; -1 means no lead selection.
            if ((leadSelIndex >= 0) && (leadSelIndex == childNode.getDataManagerElementIdx())) {
                node.setLocalExpanded(true);
                // The selection goes to the deepest lead selected node: a node is selected only
                // when none of its children is lead selected.
                if (!setLeadSelectionAll(childNode)) {
                    TreePath path2select = getPath(childNode);
                    // Reselecting the same path is skipped so no extra selection event is
                    // produced.
                    if (path2select != null && !path2select.equals(mJTree.getSelectionModel().getSelectionPath())) {
                    	mJTree.setSelectionPath(path2select);
                    }
                }
                retval = true;
            }
        }
        return retval;
    }
    
    /**
     * For each of the tree nodes keep in sync. the expansion state of
     * our logical model with that of the JTree (collapsed or expanded). Since
     * WdpTree is always syncronized with the model this is just an update to 
     * reflect the state in the logical model.
     * @param node  The node for which the existing children should be checked.
     */
    private void setExpansionStateAll(WdpTreeNode node) {
         final int childCount = node.getChildCount();
         for (int index = 0; index < childCount; index++) {
            final WdpTreeNode childNode = (WdpTreeNode)node.getChildAt(index);            
            // Only expanded inner nodes are descended; children of collapsed nodes keep whatever
            // state the JTree has.
            if (!childNode.isLeaf() && childNode.isExpanded()) {
                    setExpandedState(childNode, true);
                    setExpansionStateAll(childNode);
            }
        }
    }

    /**
     * Collapses / expands node in JTree and keeps the 
     * state in sync with our logical model.
     * @param node  An TreeNode
     * @param expanded  The new expansion state
     */
    private void setExpandedState(TreeNode node, boolean expanded) {
        // The path is built from the parent chain, so the node must already be attached to the
        // model's root.
        final TreePath path = getPath(node);
        if (expanded) {
            if (!mJTree.isExpanded(path)) {
                mJTree.expandPath(path);
            }
        }
        else {
            if (!mJTree.isCollapsed(path)) {
                mJTree.collapsePath(path);
            }
        }
    }
        
    private void setConfigured(boolean configured) {
        mConfigured = configured;
    }

    private void setModel(WdpTreeModel model) {
        mWdpTreeModel = model;
    }

    protected WdpTreeModel getModel() {
        return mWdpTreeModel;
    }        

    /**
     * Returns for a given <b>Node </b> a valid <b>TreePath</b> .
     * 
     * @param node
     *            The <code>Node</code> for which a <code>TreePath</code>
     *            should be created
     * @return <code>TreePath</code> for a <code>Node</code> .
     */
    private static TreePath getPath(TreeNode node) {
        final ArrayList<TreeNode> list = new ArrayList<TreeNode>();
        // Nodes are prepended, so the path runs root first; e.g. root, A, B for node B under A.
        for (TreeNode parent = node; parent != null; parent = parent.getParent()) {
            list.add(0, parent);
        }
        return new TreePath(list.toArray());
    }
    
    public void attachListeners() {
        
        if (treetrace()) 
            treetrace("WdpTree.attachListeners()");    
        
        // attachListeners and detachListeners must be called in pairs; a second attach without a
        // detach registers this object twice.
        mTitleIconButton.addActionListener(this);
        addTreeExpansionListener((TreeExpansionListener)this);        
        addTreeSelectionListener((TreeSelectionListener)this);
        if (treetrace()) 
            treetrace("WdpTree.attachListeners() end ");    
    }

    public void detachListeners() {
        
        if (treetrace()) 
            treetrace("WdpTree.detachListeners()");    
        
        mTitleIconButton.removeActionListener(this);
        removeTreeExpansionListener(this);
        removeTreeSelectionListener(this);
        
        if (treetrace()) 
            treetrace("WdpTree.detachListeners() end");            
    }
   
    /**
     * implementation of ActionListener
     */
    public void actionPerformed( ActionEvent e ) {
        if( e.getSource() == mTitleIconButton ) {         
        	if (treetrace()) 
        		treetrace("WdpTree.actionPerformed TitleIconButton pressed");     
        	toggleRootExpansion(true, true);
        }
            
    }
    
    /**
     * Notification of a node collapse. Updates the expansion state
     * of the collapsed node.
     * 
     * @param event The detail about the tree expansion event
     */
    public void treeCollapsed(TreeExpansionEvent event) {
        if (treetrace()) 
            treetrace("WdpTree.treeCollapsed(TreeExpansionEvent event) node= " + event.getPath().getLastPathComponent());
            
        final WdpTreeNode node = (WdpTreeNode)event.getPath().getLastPathComponent();
        // Only a node the model still sees as expanded is updated, so repeated collapse events
        // have no further effect.
        if (node.isExpanded()) {
        	// Only real node types report the change to the WDP side; the root Tree only changes
        	// the local state.
        	if (node.getGuiComponent() instanceof TreeNodeType) {
        		setWdpExpanded(false, node);
        	}
        	node.setLocalExpanded(false);
        }
    }
    
    /**
     * Notification of a node expansion. Either by our code or by JTree<br>
     * Notifies the associated node type to each node.
     * 
     * @param event
     *            The detail about the tree expansion event <BR>
     */
    public void treeExpanded(TreeExpansionEvent event) {
        final TreePath path = event.getPath();
        final WdpTreeNode node = (WdpTreeNode)path.getLastPathComponent();
        if (treetrace()) 
            treetrace("WdpTree.treeExpanded(TreeExpansionEvent event) node= " + node.getElementKey().dumpFullKey());
        
        // Check whether we came in here from setExpansionStateAll()
        // The problem is that then the dataManagerElement == null
        boolean justSetup = false;
        // For a paged node the whole expansion and selection state is rebuilt first, and the WDP
        // expand is then sent even if the node already counts as expanded.
        if (node.isPaged()) {
        	setExpansionStateAll();
        	justSetup = true;
        }
        if (node.getGuiComponent() instanceof TreeNodeType) {      
        	final TreeNodeType  treeNodeType = (TreeNodeType)node.getGuiComponent();      
        	if (justSetup || !node.isWdpExpanded()) {                    		
        		setWdpExpanded(true, node);
        		node.setLocalExpanded(true);

        		// A node with no loaded children that reports having children gets event 1 with
        		// its element so its children can be fetched.
        		if(node.getChildCount() == 0 && node.isWdpHasChildren()) {	    			
        			// Node was expanded. Check for dummy childnode to load children.            		
        			// Speeding up the check by checking the number of children AND the flag isWdpHasChildren
        			WdpDmgrElementI element = node.getDataManagerElement();
        			treeNodeType.fireEvent(1, element);
        		}  
        	}
        }
    }

    /**
     * Notifiy InternalAttributes of the GuiComponent about the new state
     * @param _wdpExpanded  The new expansion state <BR>
     * @param node           The node to work on
     */
    public void setWdpExpanded(boolean _wdpExpanded, WdpTreeNode node) {
    	Object treeNodeObject = node.getGuiComponent();
    	// this Method should be never called for a Tree.
    	if (treeNodeObject instanceof TreeNodeType) {
    		node.setWdpExpanded(_wdpExpanded);
    		final TreeNodeType  tnt = (TreeNodeType)treeNodeObject;
    		// When "expanded" is bound to data, the state is kept by the binding, so the
    		// opened-node set is only kept for unbound node types.
    		if (!tnt.isPropertyBound("expanded")) {
    			final String key = node.getQualifiedElementKey();
    			if (_wdpExpanded) {
    				addOpenedNodePath(key);
    			} else {
    				removeOpenedNodePath(key);
    			}
    		}
    	}
    }
 
    /**
     * Notification that the user changed a node selection.<BR>
     * Notifies the associated node types to each (de)selected node.
     * 
     * @param event
     *            The new <code>TreeSelectionEvent</code>
     */
    public void valueChanged(TreeSelectionEvent event) {
    	// Check whether we are in setup. Then we don't need to 
		// handle lead selection changes!!
    	if (mIsInSetup) return;
        if (treetrace()) 
            treetrace("WdpTree.valueChanged(TreeSelectionEvent) "+ event);

        // The lead selection is only changed here in mode AUTO
        final boolean leadSelAutoChange = ((Object)mTree.getWdpSelectionChangeBehaviour()).equals(LeadSelectionChangeBehaviour.AUTO);
        final TreePath[] paths = event.getPaths();
        // Manage the lead selection for all affected components in the old selection
        if (leadSelAutoChange && event.getOldLeadSelectionPath() != null) {
        	WdpTreeNode nodeOldLead = (WdpTreeNode)event.getOldLeadSelectionPath().getLastPathComponent();
        	resetLeadSelectionIndex(nodeOldLead);
        	while (nodeOldLead.getParent() != null) {
        		nodeOldLead = (WdpTreeNode)nodeOldLead.getParent();
        		resetLeadSelectionIndex(nodeOldLead);
        	}
        }
        
        // When the user changed the selection from one selected node (lead selection) to a child of this 
        // previously selected node, JTree selects (fires) this node and (in the next fire) the first visible child  !!
        // .. therefore we have to check here for several cases:  
        //
        // 1. If lead selection is changed, reset the lead selection (if necessary) at the first child node.
        // 
        // 2. Fire onSelect for the added node.
   
        for (int i = 0; i < paths.length; i++) {
            final WdpTreeNode node = (WdpTreeNode)paths[i].getLastPathComponent();
            if (treetrace()) 
                treetrace("WdpTree.valueChanged node[" + i + "]= " + node.getElementKey()
                        + " ,isAdded: " + event.isAddedPath(i));
            
            if (event.isAddedPath(i)) {
                
                // Clearing the first child's lead index stops a following selection event from
                // JTree, which may pick that child, from looking like an existing lead selection.
                if (leadSelAutoChange && node.getChildCount() > 0) {
                    WdpTreeNode child = (WdpTreeNode)node.getChildAt(0);
        			resetLeadSelectionIndex(child);                                        
                }
                if (leadSelAutoChange) {
                	updateLeadSelection(node);
                }
                // At the end set a default lead selection path for JTree
                mJTree.setLeadSelectionPath(getPath(node));                                
                
                if (node.getGuiComponent() instanceof AbstractTreeNodeType) {                    
                	final AbstractTreeNodeType treeNodeType = (AbstractTreeNodeType)node.getGuiComponent();
                	// Send ON_SELECT
                    treeNodeType.fireEvent(2, node.getDataManagerElement());
                }
            }            
        }
    }

    
	/**
	 * Handle the lead selection.
	 * All parents of the given node must be already set.
	 * @param node The current selected node
	 */
	private void updateLeadSelection(WdpTreeNode node) {
		// Recursion runs up to the root first, so ancestors get their lead index before this node,
		// as setLeadSelectionIndex requires.
		if (node == null) return;            	
		updateLeadSelection((WdpTreeNode)node.getParent());
		if (treetrace()) treetrace("WdpTree.updateLeadSelection(node): " + node.getElementKey().dumpQualifiedKey() );
		// If the selected component in one tree is changed then set all components in subtrees (or up-trees)
		// below this tree also to changed value.
		// (If one of the following trees is separated by another GUIComponent or another WdpTree then we have 
		// to set the lead selection manually again!).
		setLeadSelectionIndex(node);
	}

  
    /**
     * Set or reset the lead selection index in the DataManager for the given node
     * @param newIndex The index to set.
     * @param node  The node to work on
     */
    private void setLeadSelectionIndex(WdpTreeNode node, int newIndex) {
		int oldIdx = getLeadSelectionIndex(node);
		// Resetting a node that already has no lead selection does nothing.
		if (oldIdx == newIndex && newIndex < 0) return;
		if (T.race("TREE"))
	       	 T.race("TREE", "WdpTree.setLeadSelectionIndex(" + newIndex + ") key: " + node.getNodeKey().dumpQualifiedKey());
		// Only node types write lead selection; the root Tree node is skipped.
		if (node.getGuiComponent() instanceof AbstractTreeNodeType) {
			// Before setting a new lead, siblings with other GUI components are reset to -1 so
			// only one node type under this parent holds a lead selection.
			if (newIndex >= 0) {
				WdpTreeNode parent = (WdpTreeNode)node.getParent();
				Object gc = null;
				// loop through children of parent
				for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
					WdpTreeNode cn = (WdpTreeNode)parent.getChildAt(i);
					// Consecutive siblings that share a GUI component are reset only once; the
					// selected node itself is skipped.
					if (((gc != null && gc.equals(cn.getGuiComponent())) ||
						( cn.equals(node)))) {
						continue;
					}
					gc = cn.getGuiComponent();		
				    getDataManager().setLeadSelectionIndex(cn.getNodeKey(), gc, -1, false);
				}
			}
			// The final false is passed on unchanged for every write in this method.
			getDataManager().setLeadSelectionIndex(node.getNodeKey(), node.getGuiComponent(), newIndex, false);
		}

    }
    private int getLeadSelectionIndex(WdpTreeNode node) {
    	WdpDmgrNodeI dmgrNode = node.getDataManagerNode();
    	if (dmgrNode != null) {
    		return dmgrNode.getLeadSelectionIndex();
    	}
    	// -1 means no data manager node and so no lead selection.
    	return -1;
    }
    private void setLeadSelectionIndex(WdpTreeNode node) {
    	setLeadSelectionIndex(node, node.getDataManagerElementIdx ());
    }
    /**
     * Reset the lead selection index in the DataManager for the given node
     * @param node  The node to work on
     */
    public void resetLeadSelectionIndex(WdpTreeNode node) {
    	setLeadSelectionIndex(node, -1);
    }

    private WdpDataManagerI getDataManager() {
    	return mTree.getSessionRoot().getDataManager();
    }
    /*
     * *************************************************** Interface
     * WdpComponentSizeI
     ***************************************************/

    public Dimension getPreferredSize() {
    	// Preferred size is computed from the Swing sizes and the configured width and minimum
    	// height.
    	return WdpSize.calcPreferredSize(super.getMinimumSize(), super.getPreferredSize(), mWidth, mMinHeight);
    }

    public Dimension getMinimumSize() {
    	// The minimum size is the preferred size, so layouts never shrink the tree below it.
    	return getPreferredSize();
    }
    
    /**
     * @param _width value measured in the WdpThemeInfoI unit
     * @param _height value measured in the WdpThemeInfoI unit
     **/
    public Dimension getWdpSize(int _width, int _height) {
    	return WdpSize.calcWdpSize(this, _width, _height, mWidth, mMinHeight);
    }    

    /*
     * *************************************************** WdpResetI
     * ***************************************************
     */

    public void reset() {
    	if (treetrace()) 
    		treetrace("WdpTree.reset()");
        // Listeners go first so clearing the root does not fire expansion or selection callbacks
        // into this object.
        detachListeners();        
        getModel().setRoot(null);
        mDataSources.clear();
        setTitle("");
        // Delete all sub-components
        removeAll();
        mConfigured = false;
        mWdpEnabled = true;
        setEnabled(true);
    }
    
    /**
     * @param component The ui component, the state should reseted
     */
    public void reset(WdpComponent component) {
    	reset();
    }    


    /*
     * *************************************************** Various local
     * functions
     ***************************************************/
    
    /**
     * Dump the contents of the DataManager for the current Tree
     */
    private void dumpDmgrNode(WdpDmgrNodeI dmgrNode, BindingKey dataSourceKey, String level ) {
    	// Only does work with the TREEDUMP trace on.
    	if (!treetraceDump()) return;
    	if (dmgrNode == null) return;
    	String recursiveParent = dmgrNode.getRecursiveParent( );
    	treetraceDump(level + "WdpDmgrNode key: " + dmgrNode.getKey().dumpQualifiedKey()
    			+ "   recParent: " +  recursiveParent);
    	treetraceDump(level + "                 dmgrName: " + dmgrNode.getName() 
    			+ "   dataSourceKey:" + dataSourceKey);
    	if ( recursiveParent != null) {
    		// With a recursive parent, the key for the child level is rebuilt from the recursive
    		// parent name.
    		dataSourceKey = dataSourceKey.createNodeKeyWithLastComponent( recursiveParent );
    		treetraceDump(level + " ---------------- " +dataSourceKey + " - ");
    	}
		for (int i = 0; i < dmgrNode.numOfElements(); i++) {
			WdpDmgrElementI element = dmgrNode.getElementAt(i);
			// A null element is one that is paged out; the dump skips it.
			if (element == null) {
				treetraceDump(level + " WdpDmgrElement: Dump stoped because Element is paged!! ************************");
				continue;
			}
			treetraceDump(level + " WdpDmgrElement:" + element.getKey().dumpQualifiedKey());		    

			Enumeration<?> childNodes = element.getNodes();
			while (childNodes.hasMoreElements()) {
				WdpDmgrNodeI childNode = (WdpDmgrNodeI)childNodes.nextElement();
				// dataSourceKey is reassigned per child, so later siblings start from the key
				// changed by the earlier ones.
				dataSourceKey = getModifiedKey( childNode, dataSourceKey);				
				dumpDmgrNode(childNode, dataSourceKey, level + " | ");				
			}
		}
    }

    /**
     * Dump the contents of the Treemodel
     */
    private void dumpTree() {
    	dumpTree(true);
    }

    /**
     * Dump the contents of the Treemodel
     */
    private void dumpTree(boolean all) {
    	if (!treetraceDump()) return;
    	WdpTreeNode root = (WdpTreeNode)getModel().getRoot();
    	treetraceDump("WdpTree dump " + (all ? "" : "visible ") + 
    			" Nodes :  root= " + root.dumpToString());
    	dumpTree(root,  0, "", all);
    }

    /**
     * Dump subnodes
     * @param node The node to start with
     * @param level The depth in the tree.
     * @param tab  Indentation
     * @param all  Print also invisible nodes
     */
    private void dumpTree(WdpTreeNode node, int level, String tab, boolean all) {
    	String str = "";
    	for (int i = 0; i < level; i++) {
    		str += "*";
    	}
    	treetraceDump(str + "  node (level/idx)= " + level + "/" + node.getDataManagerElementIdx()+ " - " + node.dumpToString() + 
   			   "   hash: " + node.hashCode());
    	treetraceDump(str + "      nodeFullKey= " + node.getNodeKeyInt().dumpFullKey());
    	TreePath path = getPath(node);
    	treetraceDump(str + "      path= " + path);
    	treetraceDump(str + "      parent= "+ node.getParent( ));
    	// The cast assumes every node's GUI component is a WdpComponent.
    	treetraceDump(str + "      expanded= "+ mJTree.isExpanded(path) + 
    			"  id="+((WdpComponent)node.getGuiComponent()).getFullId());
    	Object obj = node.getGuiComponent();
    	WdpDmgrElementI element = node.getDataManagerElement();
    	// Without a data manager element the children are not dumped and the data source is
    	// reported instead.
    	if (element == null) {
    		if (obj instanceof AbstractTreeNodeType) {
        		treetraceDump(str + "      dataSource= "+ ((AbstractTreeNodeType)obj).getKeyWdpDataSource());
    		} else { // ROOTNODE
    			treetraceDump(str + "      dataSource= "+ ((Tree)obj).getKeyWdpDataSource());
    		}
    		treetraceDump(str + "Dump stoped! *************");
    		treetraceDump(str + " at "+ node.getNodeKey());
    		treetraceDump(str + "Dump stoped! *************");
    	} else {
    		if (obj instanceof AbstractTreeNodeType) {
    			treetraceDump(str + "      dataSource= "+ ((AbstractTreeNodeType)obj).getKeyWdpDataSource() +
    					" wdpLevel=" + ((AbstractTreeNodeType)obj).getLevel(element) + "  dataNodePath=" + element.getKey().dumpQualifiedKey());
    			if (obj instanceof TreeNodeType) {
    				treetraceDump(str + "      hasChildren= "+ node.isWdpHasChildren() +
    						"      expanded= "+  node.isWdpExpanded());
    			}
    		} else { // ROOTNODE
    			treetraceDump(str + "      dataSource= "+ ((Tree)obj).getKeyWdpDataSource());
    		}	    	
    		if (all || mJTree.isExpanded(path)) {
    			int childs = node.getChildCount();
    			level++;
    			for (int i = 0; i < childs; i++) {
    				if (node.getChildAt(i) == null) {
    					T.raceError("Childnode == null");
    				}
    				dumpTree((WdpTreeNode)node.getChildAt(i), level, tab + " ", all);
    			}
    		}
    	}		
    }
    
    /**
     * Set the input focus to the JTree according to a FW request.
     * @return true if the focus was set to the Tree
     */
    public boolean requestFocusInWindow() {
        // Focus requests always go to the inner tree, since this container is not focusable.
        return mJTree.requestFocusInWindow();
    }
    
    /*
     * *************************************************** Interface
     * WdpComponentStateI
     ***************************************************/

    public void setLocalHeight(WdpSize height) {
        mMinHeight = height; 
    }

    public WdpSize getLocalHeight() {
        return mMinHeight; 
    }

    /**
     * set the width of the component
     */
    public void setLocalWidth(WdpSize width) {
        mWidth = width; 
    }

    /**
     * query the configured width of the component
     */
    public WdpSize getLocalWidth() {
        return mWidth; 
    }


	protected BindingKey getKeyWdpDataSource() {
		return mTree.getKeyWdpDataSource();
	}

    /**
     * Build the WdpTreeModel and add available data, must be done in setup.
     */
    private void buildTree(Tree tree) {
        mTree = tree;
        WdpDataManagerI dataManager = mTree.getSessionRoot().getDataManager();
        // get dmgr tree data
        BindingKey rootDataSourceKey = mTree.getKeyWdpDataSource();
        // Without a data source no root is created and the model stays as it was; only visible
        // trees report this as an error.
        if (rootDataSourceKey == null) {
        	Visibility visible = mTree.getWdpVisible();
        	if (!((Object)visible).equals(Visibility.NONE) 
        			&& !visible.equals(3)) {
        		
        		// for hidden and none visibility the dataSource is not checked
        		T.raceError("Tree.buildGuiTree(): KeyWdpDataSource==null!");
        	}
        	return;
        }       
        setupDataSourceHash(tree);
        final WdpDmgrNodeI dmgrNode = (WdpDmgrNodeI)dataManager.find(rootDataSourceKey, null, false, false);
        dumpDmgrNode( dmgrNode, rootDataSourceKey , "");
        
        WdpTreeNode rootNode = null;
        if(dmgrNode != null) {
            NodeKey modKey = getModifiedKey( dmgrNode, dmgrNode.getKey());
            final Vector<WdpComponent> v = getDataSourceVector(modKey);
            ElementKey elementKey = null;
            // If the first component for the key is the Tree itself, a virtual element with index
            // 0 is made from the root data source key; otherwise the parent element of the
            // modified key is used.
            if (v != null  && v.get(0) instanceof Tree) {
                // We create a "virtual" element to create a NodeKey, but
                // store only the NodeKey  as dataSourceKey     
                elementKey = rootDataSourceKey.createElement(0);
            }
            else {
                elementKey = modKey.getParentElementKey();
            }
            rootNode = WdpTreeNode.createWdpTreeNode(this, elementKey , tree, false);
        }
        getModel().setRoot(rootNode);
    }
    /**
     * Returns the data source key with its last component replaced by the
     * recursive parent of the given node, if the node has one.
     * @param curNode  Current DmgrNode that should be checked for a recursive parent
     * @param dataSourceKey  The key of the data source
     * @return  The key for the element and dataSourceKey to create a 
     *              valid TreeNode.
     */
    NodeKey getModifiedKey(WdpDmgrNodeI curNode, BindingKey dataSourceKey) {
        String recursiveParent = curNode.getRecursiveParent( );
        // A node with a recursive parent maps back to the data source named by that parent, so
        // recursive levels find the same node types.
        if ( recursiveParent != null) {
            BindingKey dsKey = dataSourceKey.createNodeKeyWithLastComponent( recursiveParent );
            // The cast assumes the key built here is a NodeKey.
            return (NodeKey)dsKey;
        }
        
        return (NodeKey)dataSourceKey;
    }
    
    protected Vector<WdpComponent> getDataSourceVector(BindingKey dataSourceKey) {
        return getDataSourceVector(dataSourceKey.dumpShortKey());
    }

    protected Vector<WdpComponent> getDataSourceVector(String shortKeyString) {
        return mDataSources.get(shortKeyString);
    }

    protected int getDataSourceIndex(BindingKey dataSourceKey) {
        return mDataSources.indexOf(dataSourceKey.dumpShortKey());
    }

    protected String getDataSourceKey(int index) {
        // Index is the insertion position in mDataSources, as returned by getDataSourceIndex.
        return mDataSources.mKeys.elementAt(index);
    }
    
    /**
     * Setup of a hash table used to store all node types and
     * the corresponding datasources.
     * This list is busy searched during mapping of data.
     * Other alternative would be to search a long all nodetypes stored in the
     * tree.
     * @param tree
     */
    private void setupDataSourceHash(Tree tree) {
        AbstractTreeNodeType[] nodeTypes = tree.getWdpNodeTypes();

        // Setup hashtable with NodeTypes
        for (int i = 0; i < nodeTypes.length; i++) {
            // Node types with the same short data source key share one vector, in the order they
            // are declared.
            final BindingKey dataSourceKey = nodeTypes[i].getKeyWdpDataSource();
            Vector<WdpComponent> dataSourceVector = mDataSources.get(dataSourceKey.dumpShortKey());
            if (dataSourceVector == null) {
                dataSourceVector = new Vector<WdpComponent>();
                mDataSources.put(dataSourceKey.dumpShortKey(), dataSourceVector);
            }
            dataSourceVector.add(nodeTypes[i]);
        }

        // Add the root node to get data for the start node
        // Sometimes the tree has no nodetypes, but only a dataSource on 
        // the tree itself. Therefore we have to add this dataSource to the 
        // DataSources hash list otherwise we can't find the DStructure for the
        // rootnode
        final BindingKey rootDataSource = tree.getKeyWdpDataSource();
        // The Tree is added as an entry only when no node type already uses its data source, so
        // node types take priority for that key.
        if(mDataSources.get(rootDataSource.dumpShortKey()) == null) {
           treetrace("adding Tree to datasource hash " + rootDataSource.dumpShortKey());
           // add root
           final Vector<WdpComponent> dataSourceVector = new Vector<WdpComponent>();
           dataSourceVector.add(tree);
           mDataSources.put(rootDataSource.dumpShortKey(), dataSourceVector);
        }

        if(treetrace()) {
            Enumeration<String> dataKeys = mDataSources.keys();
            treetrace("Tree.setupDataSourceHash(): ----------    dump hash    ----------");
            while (dataKeys.hasMoreElements()) {
                String currentKey = dataKeys.nextElement();
                treetrace("Key: " + currentKey + " index:" + mDataSources.indexOf(currentKey));
                Vector<WdpComponent> v = mDataSources.get(currentKey);
                for (int i = 0; i < v.size(); i++) {
                    Object obj = v.elementAt(i);
                    if(obj instanceof Tree) {
                        treetrace("    Object ID (RootNode): "
                                    + ((Tree)obj).getWdpId());
                    }
                    else {
                        treetrace("    Object ID: "
                                    + ((AbstractTreeNodeType)obj).getWdpId());
                    }
                }
            }
            treetrace("----------    dump hash  finished  ----------");
        }
    }

    /**
     * Check if the path to current WdpTreeNode is in the HashMap mOpenedNodes,
     * which stores all paths to opened nodes
     * 
     * @param element
     * @return
     */
    public boolean isOpenedNodePath(WdpDmgrElementI element) {
        String nodePath = element.getKey().dumpQualifiedKey();
        return isOpenedNodePath(nodePath);        
    }
    public boolean isOpenedNodePath(String nodePath) {
        // mOpenedNodes is set by setCurrentDelegateState; before that it is null and this fails.
        return mOpenedNodes.containsKey(nodePath);        
    }
    /**
     * Store the path to a node that is expanded in the HashMap mOpenedNodes,
     * which stores all paths to expanded nodes
     * 
     * @param path
     */
    public void addOpenedNodePath(String path) {
        if(treetrace2()) 
            treetrace2("WdpTree.addOpenedNodePath(path: <" + path + ">)");
        
        if( !mOpenedNodes.containsKey(path) ) {
            // Only the key set matters; values are always null.
            mOpenedNodes.put(path, null);
        }
    }
    
    /**
     * Delete a node that is colapsed from the HashMap mOpenedNodes,
     * which stores all paths to opened(expanded) nodes
     * 
     * @param path
     */
    public void removeOpenedNodePath(String path) {
        if(treetrace2())
            treetrace2("WdpTree.removeOpenedNodePath(path: <" + path + ">)");

        if( mOpenedNodes.containsKey(path) ) {
            mOpenedNodes.remove(path);
        }
    }

    /**
     * Dump content of mOpenedNodes
     */
    public void dumpOpenedNodes() {
        if(!treetrace2()) {
            return;
        }
        treetrace2("WdpTree.dumpOpenedNodes() ---------");
        if(mOpenedNodes != null) {
            Object[] nodeskeys = mOpenedNodes.keySet().toArray();
            for(int i = 0; i < nodeskeys.length; i++) {
                System.err.println("      " + i + ": " + nodeskeys[i]);
            }
        }
        treetrace2("WdpTree.dumpOpenedNodes() --- END ------");
    }

    public Object getCurrentDelegateState(){

        String key = null;

        // The lead selection path is stored as the focus key to restore after a rebuild.
        final TreePath path = mJTree.getLeadSelectionPath(); // The most meaningful path
        if (path != null) {
            final WdpTreeNode node = (WdpTreeNode)path.getLastPathComponent();
            key = node.getQualifiedElementKey();
            node.getGuiComponent();
        }
        // The state holds the same map instance that this tree keeps changing, not a copy.
        final WdpTreeState state = new WdpTreeState("WdpTreeState", mOpenedNodes, key);
        if(treetrace2())
            treetrace2("WdpTree.getCurrentDelegateState() " + state);
        dumpOpenedNodes();
        return state;
    }

    public void setCurrentDelegateState(Object state){
        if(treetrace2())
            treetrace2("WdpTree.setCurrentDelegateState " + state);

        // A null state starts with no opened nodes, no focus and no topmost node.
        if(state == null) {
            // Clear all stored states
            if (mOpenedNodes == null) {
                mOpenedNodes = new HashMap<String, String>();
            } else {
                mOpenedNodes.clear();
            }
            mFocusedNode = null;
            mTopmostNode = null;            
        } else {
	        final WdpTreeState wdpState = (WdpTreeState)state;
	        // The state's map is taken over directly, so later expand and collapse changes also
	        // land in that state object.
	        mOpenedNodes= wdpState.mStateOpenedNodes;
	        mFocusedNode = wdpState.mStateFocusKey;
	        mTopmostNode = wdpState.getTopmostNode();
        }
        dumpOpenedNodes();
    }
    
    /**
     * Handles WdpContextMenu for the Tree.
     *
     * @param x, y  position for contextmenu creation
     */
    public void handleContextMenu(int x, int y) {
    	// Check whether the ContextMenuhandler is invoked on the tree or on the title
        final Component comp = SwingUtilities.getDeepestComponentAt(this, x, y);
        // Context menus on the title area are ignored; only clicks on the tree body are handled.
        if (!comp.equals(mJTree)) return;
        
        // Create a new Point object as org. point is not a value copy !!
        final Point p = SwingUtilities.convertPoint(this, x, y, mJTree);

	    ResolutionInfo resInfo = null;
        Object guiComp = null;    
        WdpTreeNode node = null;
        
        // The closest path is used, so a click below the last row still gives the nearest node.
        final TreePath path = mJTree.getClosestPathForLocation(p.x, p.y);
        if (path != null) {
            node = (WdpTreeNode)path.getLastPathComponent();
            resInfo = node.getResInfo();
            guiComp = node.getGuiComponent();
        }           
        if (node != null) {
            // -1000 is passed as the event's code, with the original x and y in this panel's
            // coordinates added as parameters.
            WdpStateChangedEvent ev = new WdpStateChangedEvent(guiComp, -1000);
            ev.addParameter(new Integer(x));
            ev.addParameter(new Integer(y));
            fireWdpStateChanged(ev, resInfo);
        }
    }

    /*
     * ****************************************************
      * WDP event handling
      ***************************************************** 
     */

    /**
     * Add a <code>WdpStateChangedListener</code>.
     *
     * @param l the <code>WdpStateChangedListener</code> to be added
     */
    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class, l);
    }

    /**
     * Removes a <code>WdpStateChangedListener</code>.
     *
     * @param l <code>WdpStateChangedListener</code> to remove
     */
    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }

    /**
     * Notifies all listeners of changed values.
     *
     * @param ev <code>WdpStateChangedEvent</code> to send
     */
    protected void fireWdpStateChanged(WdpStateChangedEvent ev, ResolutionInfo resInfo) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListeners(WdpStateChangedListener.class);

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, resInfo);
        }  
    } 
    
    public Component restoreFocusComponent(){
    	if (mFocusedNode != null){
    		if (treetrace2()) treetrace2("WdpTree.restoreFocusComponent() focusedNode:" + mFocusedNode);
    		final TreePath newPath = getFocusedNodePath();
    		if (newPath != null){
    			if (treetrace2()) treetrace2("WdpTree.restoreFocusComponent() setting LeadSelectionPath to:" + newPath);
    			mJTree.setLeadSelectionPath(newPath);
    		}
    	}
        // The focus key is used only once; later calls do nothing until a new state is set.
        mFocusedNode = null; 	
    	return null;
    }   

    protected TreePath getFocusedNodePath() {
        final TreePath path;
        if(mFocusedNode != null) {
            path = findPathForNode(mFocusedNode);
        } else {
            path = null;
        }
        return path;
    }

      
    /**
     * Finds a path for the given <code>key</code>.
     * @param key
     * @return
     */
    private TreePath findPathForNode(String key) {
        return findPathForNode((WdpTreeNode)getModel().getRoot(), key );
    }

	/**
	 * Finds a path for the given <code>key</code> below the given node.
	 * @param node
	 * @param key
	 * @return
	 */
	private TreePath findPathForNode(WdpTreeNode node, String key) {
        TreePath retVal = null ;
        
        if (node != null) {
            final String currentKey = node.getQualifiedElementKey();
            final int childNum = node.getChildCount();
            // Search relies on a child's qualified key being a prefix of every key below it; only
            // the first matching child is followed.
            if(currentKey.equals(key)) {
                return getPath(node);
            }
            for(int i = 0; retVal == null && i < childNum; i++) {
                final WdpTreeNode childNode = (WdpTreeNode)node.getChildAt(i);                
                final String childKey = childNode.getQualifiedElementKey();            	
                // The first child whose key is a prefix decides; if its subtree has no match the
                // search ends with null and later siblings are not tried.
                if(key.startsWith(childKey)) {
                    retVal = findPathForNode(childNode, key);                        
                    return retVal;
                }
            }
        }
        return retVal;
    }  

	/**************************
	 ********************************
	 * SUBCLASSES
	 **********************************
	 *******************************/

    /**
     * Contains all state information for this component
     */
    class WdpTreeState{
        protected String mStr;
        protected HashMap<String, String> mStateOpenedNodes;
        protected String mStateFocusKey;
        protected String mTopmostNode;
        
        WdpTreeState(String str, HashMap<String, String> nodes, String focusKey) {
            this.mStr = str;
            this.mStateOpenedNodes = nodes;
            this.mStateFocusKey = focusKey;
        }        

        public String toString() {
            return "WdpTreeState[ " + mStr + ", " + mStateOpenedNodes + ", "
                    + mStateFocusKey + " ]";
        }
        
        public String getTopmostNode() {
            return mTopmostNode;
        }

        public void setTopmostNode(String topmostNode) {
            this.mTopmostNode = topmostNode;
        }

    };    

   
    /**
     *  The container itself is not focusable.
     */
    public boolean isFocusable(){
    	return false;
    }            
        
    /** 
	 * Set the focus on the first component on the view.
	 * @return Component in the view that gets the focus. null if no 
	 * component gets the focus.
	 */
    public Component focusFirstComponent() {
    	final int rows = mJTree.getRowCount() - 1;
    	// Both branches return null, so this never moves focus.
    	if (rows < 0) return null;     	
    	return null;
    };
    
	/**
	 * Move the focus to the last component in the view.
	 * @return Component in the view that gets the focus. null if no 
	 * component gets the focus.
	 */
	public Component focusLastComponent() {
    	final int rows = mJTree.getRowCount() - 1;
    	if (rows < 0) return null; 
    	return null;
    }

    /** Set the focus in direction of top. 
     * all collapsed sections have to be expanded.
     * @param 	cycle	Allow cycling through the view.
	 * @param 	stay Component can not cycle the focus to other components.
     * @return Component in the view that gets the focus. null if no 
     * component could be found.
     */
    public Component focusPreviousComponent(boolean cycle, boolean stay){
    	return null;
    };    

    /** Set the focus in direction of bottom. 
     * all collapsed sections have to be expanded.
     * @param 	cycle	Allow cycling through the view.
	 * @param 	stay Component can not cycle the focus to other components.
     * @return Component in the view that gets the focus. null if no 
     * component could be found.
     */
    public Component focusNextComponent(boolean cycle, boolean stay){
    	return null;
    };   

    /**
     * Get the component below the current focus component.
     * @return Component below the current focus position. The real focus on the 
     *  UI control is not changed. null if no component could be found below the 
     *  current position.
     */
    public Component focusComponentBelow(){ 
    	return null;
    }
    
    /**
     * Returns if the focus container is active. A focus container is active in one 
     * point of time only. Note that the focus may still be in a child container, 
     * even if this container is not active.
     * @return true if this container is currently active.
     */
    public boolean isFocusContainerActive(){
    	return true;
    };
    	
    /**
     * Get the components above the current focus component.
     * @return Component above the current focus position. The real focus on the 
     *  UI control is not changed. null if no component could be found above the 
     *  current position.
     */
    public Component focusComponentAbove(){
    	return null;
    };
    
    /** Set the focus on the first component in the current row.
	 * @return Component in the row that gets the focus. null if no 
	 * component gets the focus.
	 */
	public Component focusFirstComponentInRow(){
		return null;		
	}; 

    /** Set the focus on the last component in the current row.
	 * @return Component in the row that gets the focus. null if no 
	 * component gets the focus.
	 */
	public Component focusLastComponentInRow(){
		return null;			
	};
	
    /**
     * Move the focus vertically one page up / down.
     * @return Component that gets the focus. null if the focus container can not
     * handle the call.
     */
    public Component focusComponentPageVertical(boolean up){
    	return null;
    }
    	
    /** 
     * focus header cell at column
     * @param column index to component to focus
     * @return Component that has been focused
     */
    public Component focusHeaderCell(int column){
     	return null;
    }	
	    

    /**
     * Returns the inner JTree as editor container.
     */
    public Component getEditorContainer(Component editor){
    	return mJTree;
    }        
    
    /**
     * @see com.sap.platin.base.util.SAPFocusContainerI#isProcessingNavigation
     */
    public boolean isProcessingNavigation() {
        return false;
    }
    
    /**
     * @see com.sap.platin.base.util.SAPFocusContainerI#setProcessingNavigation
     */
    public void setProcessingNavigation(boolean process) {
        // currently we do not maintain state about the isProcessingNavigation value
    }
    
    public boolean isAccessListenerEnabled() {
        return true;
    }
    
    public void setAccessListenerEnabled(boolean enabled) {
        // currently we always listen to the access events
    }    
	/**
	 * A Hashtable, which guarantees the same order of the elements as entered in the table.
	 */
	class SortedHash{
	    /**
	     * Keys and values are kept in two parallel vectors; put does not check for duplicates, and
	     * get finds the first entry with that key.
	     */
	    Vector<String> mKeys = new Vector<String>();
	    Vector<Vector<WdpComponent>> mObjects = new Vector<Vector<WdpComponent>>();
	    void put(String key, Vector<WdpComponent> value){
	        mKeys.add(key);
	        mObjects.add(value);
	    }
	    
	    Vector<WdpComponent> get(Object key){
	        final int idx = mKeys.indexOf(key);
	        if(idx >= 0){
	            return mObjects.get(idx);
	        }
	        return null;
	    }
	    
	    int indexOf(String key){
	        return mKeys.indexOf(key);
	    }
	    void clear(){
	        mKeys.removeAllElements();
	        mObjects.removeAllElements();
	    }
	    Enumeration<String> keys(){
	        return mKeys.elements();
	    }    
	    int size(){
	        return mKeys.size();
	    }
	}	
	
    /**
     * JLabel with getAccessibleContext() overwritten
     * with own accessiblecontext.
     */
    private class WdpTreeTitleLabel extends WdpJLabel {     
        public AccessibleContext getAccessibleContext() {
            if ( accessibleContext == null ) {
                accessibleContext = new AccessibleWdpJLabel("AccUR.Tree");
            }
            return accessibleContext;
        }
    }
	

    /**
     * JButton with getAccessibleContext() overwritten
     * with own accessiblecontext.
     */
    public class WdpTreeTitleButton extends WdpJButton {
    	public WdpTreeTitleButton() {
    		super();
        	// No margin and no border keep the title icon button at the icon's size.
        	super.setMargin(new Insets(0,0,0,0));
        	super.setBorder(null);
    	}

    	/**
    	 * Override isFocusable() from JComponent,
    	 * because (for accessibility) the Button get's the focus. 
    	 */
    	public boolean isFocusable() {
    		return true;
    	}
    	
    	public boolean getFocusTraversalKeysEnabled() {
    		// Our handle of focus in GuiFocusTraversalPolicyManager
    		// is only used when in the setting of accessibility mode.
    		// In this case we return true and therefore the traversalkeys
    		// are enabled otherwise we return whether this button owns the focus.
    		boolean retVal = isFocusOwner();
    		// In accessibility mode traversal keys are always enabled; otherwise only while this
    		// button owns focus.
    		if(GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
    			// enable the traversal keys
    			retVal = true;
    		}
    		return retVal;
    	}
  
    	public boolean isFocusTraversable() {
    		// Defer the answer for focus traversability to isFocusable() 
    		boolean retVal = isFocusable();
    		
    		return retVal;
    	}

    	
        public AccessibleContext getAccessibleContext() {
            if ( accessibleContext == null ) {
                accessibleContext = new WdpAbstractHTMLJButton.AccessibleWdpAbstractButton("AccUR.Tree.BUTTON");
            }
            return accessibleContext;
        }
        public boolean isTreeExpanded() {
        	return WdpTree.this.isTreeExpanded();
        }
    }	
  
    /**
     * A JTree class that provides additional accessibility for WebDynPro. 
     */
    public class InnerWdpJTree extends WdpJTree implements PropertyChangeListener {
        
        public InnerWdpJTree() {
            super();
            // Lead path changes are forwarded to the accessible context as active-descendant
            // events.
            super.addPropertyChangeListener("leadSelectionPath", this);
            // The toggle click count tells how many clicks on a tree node
            // expand/collapse it. If this is set to 0, the tree node will
            // never expand/collapse on mouse clicks.
            setToggleClickCount(0);
        }

        /**
         * Returns the String to display for the passed in objec, which represents 
         * a node in the Tree. For the GUI view this method is called on the
         * TreeCellRenderer.
         * 
         * @param value The value for which to return a string. If value is null, "" is returned. 
         * @param selected flag for whether <code>value</code> would be selected
         * @param expanded flag for whether <code>value</code> would be expanded
         * @param leaf flag for whether <code>value</code> would be a leaf node
         * @param row the row of <code>value</code>
         * @param hasFocus boolean specifying whether value has focus
         */
        public String convertValueToText(Object value, boolean selected,
        		boolean expanded, boolean leaf, int row,
        		boolean hasFocus) {
            String text = "";
        	if (value != null) {
                if (mCellRenderer !=  null) {
                    // it's the same instance and we have to call setupText each time because 
                    // this method is also called by the JTree.
                    mCellRenderer.setupText(value);                    
                    text = mCellRenderer.getText();
                                                
                }
                else {
                	// There is no cell renderer, use super
                	text = super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
                }            	
        	}
        	return text;            
        }
        
        public void requestFocus() {
        	super.requestFocus();
        	restoreFocusedNode();
        }
        public boolean requestFocusInWindow() {
        	boolean success = super.requestFocusInWindow();
        	if (success) restoreFocusedNode();
                return success;
        }

        /**
         * Returns the lead selection path instead of the first selected path.
         * @return  The lead selection path
         */
        public TreePath getSelectionPath() {
            // JTree's selection model uses the first selected path; here the lead path is returned
            // so callers see the node that was picked last.
            return getLeadSelectionPath();
        }

        private void restoreFocusedNode() {
            WdpTree.this.restoreFocusComponent();
        }

        public Dimension getPreferredSize() {
            return super.getPreferredSize();
        }
        
        /**
         * Returns the number of rows that fit into the given height.
         **/
        public int getRows4Height( int height ) {
        	int visRows = -1;
        	// With a fixed row height the count is height / rowHeight, e.g. 160 / 20 = 8.
        	if (isFixedRowHeight()) {
        		visRows = height / getRowHeight();
        	} else {
        		TreeUI ui = getUI();
        		// visRows is still -1 here, so this branch never runs and the default of 16 is
        		// used for variable row heights.
        		if (ui != null && visRows > 0) {
        			int rc = ui.getRowCount(this);
        			if (rc >= visRows) {
        				Rectangle bounds = getRowBounds( visRows - 1 );
        				if ( bounds != null ) {
        					int rowHeight = bounds.y + bounds.height;
        					visRows = height / rowHeight;
        				}
        			} else if (rc > 0) {
        				Rectangle bounds = getRowBounds( 0 );
        				if ( bounds != null ) {
        					visRows = height / bounds.height;
        				}
        			}
        		}
        	}
        	if (visRows == -1) visRows = 16; // default row count
        	return visRows;
        }

        public AccessibleWdpTree getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext = new AccessibleWdpTree("AccUR.Tree");
            }
            return (AccessibleWdpTree)accessibleContext;
        }

        public String getToolTipText() {
            return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText());
        }  
            
        /**
         * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
         */
        public void propertyChange(PropertyChangeEvent evt) {
            if ("leadSelectionPath".equals(evt.getPropertyName())) {
                TreePath oldLeadSelectionPath = (TreePath)evt.getOldValue();
                TreePath newLeadSelectionPath = (TreePath)evt.getNewValue();
                // Only fires once the accessible context exists, so no context is created just for
                // this event.
                if(accessibleContext != null)
                    getAccessibleContext().fireLeadSelectionChange(oldLeadSelectionPath, newLeadSelectionPath);
            }      
        }
        
        protected class AccessibleWdpTree extends AccessibleJTree {
        	String mKey;
        	Vector<PropertyChangeListener> mListeners = new Vector<PropertyChangeListener>();  
        	public AccessibleWdpTree(String componentKey) {
        		super();
        		mKey = componentKey;
        	}

        	public int getAccessibleSelectionCount()
        	{
        		if (InnerWdpJTree.this.getModel() == null) return 0;
        		if (InnerWdpJTree.this.getModel().getRoot() == null) return 0;
        		return super.getAccessibleSelectionCount();
        	}
        	public void fireLeadSelectionChange(TreePath oldLeadSelectionPath, TreePath newLeadSelectionPath){
        		if (mIsInSetup) return;
        		// Paths are compared by reference; the selection property change is fired in any
        		// case.
        		if (oldLeadSelectionPath != newLeadSelectionPath){
        			final Accessible oldLSA = oldLeadSelectionPath != null ? new AccessibleWdpJTreeNode((JTree)InnerWdpJTree.this, oldLeadSelectionPath, null) : null;
        			final Accessible newLSA = newLeadSelectionPath != null ? new AccessibleWdpJTreeNode((JTree)InnerWdpJTree.this, newLeadSelectionPath, null) : null;
        			// fire active descendant changed
        			firePropertyChange(AccessibleContext.ACCESSIBLE_ACTIVE_DESCENDANT_PROPERTY, oldLSA, newLSA);
        		} 
        		// Accessibility events are suppressed while mIsInSetup is set, as in the overrides
        		// below.
        		firePropertyChange(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY, false, true);        		                
            }

        	public void fireVisibleDataPropertyChange(){
        		if (mIsInSetup) return;        		
        		super.fireVisibleDataPropertyChange();     
        	}  
        	public void firePropertyChange(String propertyName,
        			Object oldValue,
        			Object newValue){
        		if (mIsInSetup) return;        		
        		super.firePropertyChange(propertyName, oldValue, newValue);
        	}	
        	public void valueChanged(TreeSelectionEvent e){
        		if (mIsInSetup) return;        	
        		super.valueChanged(e);
        	}
        	
            public String getAccessibleName(){
            		AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            		String ret = acd.getAccName(mKey, InnerWdpJTree.this, super.getAccessibleName());
            		
            		return ret;
        	}
        	public String getAccessibleDescription() {
        		AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();

        		String ret = acd.getAccDescription(mKey, InnerWdpJTree.this, super.getAccessibleDescription());
        		
        		return ret;

        	}
   
	            
            public void addPropertyChangeListener(PropertyChangeListener listener) {
                // mListeners stops a listener from being registered twice with the accessible
                // context.
                if(!mListeners.contains(listener)) {
                    super.addPropertyChangeListener(listener);
                    mListeners.add(listener);
                }
            }
        	
            public void removePropertyChangeListener(PropertyChangeListener listener) {
                if(mListeners.contains(listener)) {
                	mListeners.remove(listener);
                }
                super.removePropertyChangeListener(listener);
            }
            
            protected class AccessibleWdpJTreeNode extends AccessibleJTreeNode{
                private boolean mIsLeaf = false;
            	public AccessibleWdpJTreeNode(JTree t, TreePath p, Accessible ap){
            		super(t, p, ap);
            		TreeModel treeModel = t.getModel();
            		Object obj = p.getLastPathComponent();
            		if (treeModel != null){
            			// check whether this node is a leaf, that means without children
            			// if has no children it is not expandable 
            			mIsLeaf = treeModel.isLeaf(obj);
            		}
            		
            	}
            	public int getAccessibleChildrenCount(){
            		final int count = super.getAccessibleChildrenCount();
            		// A node that is not a leaf but has no loaded children reports one child so
            		// assistive tools treat it as expandable.
            		if (count == 0 && !mIsLeaf){
            			// 1 fake child to have an expandable node
            			return 1;
            		}
            		return count;
            	}

                public AccessibleSelection getAccessibleSelection() {
                	if (mIsInSetup) return null;
                    return super.getAccessibleSelection();
                }

                /**
                 * Returns the AccessibleText associated with this node (its
                 * name).
                 */
                public AccessibleText getAccessibleText() {
                      if (mIsInSetup) return null;
                      return super.getAccessibleText(); }

                /**
                 * Returns the value of this AccessibleJTreeNode.
                 */
                public AccessibleValue getAccessibleValue() {
                	if (mIsInSetup) return null;
                	return super.getAccessibleValue(); }
                
    		}   	
        }

    }

    /**
     * ================================================================
   	 *        	TESTTRACE
   	 * ================================================================	     
     */
    // check, whether tracing is switched on
    public boolean treetrace(){
    	return T.race("TREE");
    }
    // use this for "normal" testtracing
    public void treetrace(String str){
    	T.race("TREE", treeNum + " " + str);
    }

    // check, whether deep (used for example for path) tracing is switched on
    public boolean treetrace2(){
    	return T.race("TREE2");
    }
    // use this for "deep" testtracing (used for example for path)
    public void treetrace2(String str){
    	T.race("TREE2", treeNum + " " + str);
    }
    public boolean treetraceDump(){
    	return T.race("TREEDUMP");
    }
    // use this for dump testtracing
    public void treetraceDump(String str){
    	T.race("TREEDUMP", treeNum + " " + str);
    }
    
    /*
     * ****************************************************
      * KeyListener
      ***************************************************** 
     */    

    public void keyTyped(KeyEvent e) {
       if (treetraceDump()) {
          // With dump tracing on, Meta+d dumps all nodes and Meta+t only the expanded ones.
          if (e.getKeyChar() == 'd' && (e.getModifiers() & KeyEvent.META_MASK) != 0) {
             dumpTree(true);
             e.consume();
          } else if (e.getKeyChar() == 't' && (e.getModifiers() & KeyEvent.META_MASK) != 0) {
             dumpTree(false);
             e.consume();
          }            
       }
    }
    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }
    
}
