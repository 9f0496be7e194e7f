package com.sap.components.controls.tree;

import com.sap.componentServices.contextMenu.SapContextMenuI;
import com.sap.componentServices.contextMenu.SapContextMenuUserI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.GuiSpyModeI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasGuiTreeI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.OverlayLayout;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

/**
 * Tree control hosting a ShiftableTree; the layout depends on the tree type set by setID. Deferred
 * work is queued in mPostEvent and runs at the end of setupComponentImpl.
 */
public class SapTree extends JPanel implements ABAPISelectModes, ABAPIScrollTypes,
		ABAPIErrorIDs, GuiServiceUserI, SapContextMenuUserI, GuiAmbiPropsChangeListener, GuiScriptServiceUserI,
		GuiDumpStateI, GuiSpyModeI, GuiPersonasUserI, GuiPersonasDelegateI,
		PersonasScriptCallbackI, GuiPersonasBeanContainerI,
		GuiHostComponentServiceConsumerI {

	private String mSystem;
	private String mClient;
	private String mTheme;

	/** GuiService */
	private GuiServiceI mGuiService;
	/** Don't send expand message after veto */
	private boolean expandVetoed;
	/** A postEvent arraylist */
	private ArrayList<SapTreeEvent> mPostEvent;
	private String mPersLastCollapsedVetoed;
	private String mPersLastExpandedVetoed;

	/** Tree type: 0=simple, 1=column, 2=list */
	private int mId = -1;
	/** The tree component */
	private ShiftableTree mJTree;
	/** Tree header (column + hierarchy) */
	private Header mHeader;
	/** Factory for node components */
	private NodeFactory mNodeFactory;
	/** ScrollPane for the tree */
	private JScrollPane mScrollPane;
	/** Horizontal ScrollBar of the hierarchy area */
	private JScrollBar mScrollBarHier;
	/** Horizontal ScrollBar of the column area */
	private JScrollBar mScrollBarColumn;
	/** Vertical ScrollBar */
	private JScrollBar mScrollBarVert;

	/** manage autowidth: keep states */
	private ColumnManager cM;
	/** manage scrollbars */
	private ScrollManager sM;

	/** Renderer for nodes */
	private CellRenderer mRenderer;
	/** A full size image layer */
	private ImagePane imagePane;

	private ABAPStructures structures;
	private ABAPHeaders mAbapHeaders;
	private ABAPNodes mAbapNodes;

	/** Expand the nodes if user double clicks */
	private boolean expandOnDblClick;
	/** has a header/title */
	private boolean withHeader;

	/** predefined fix charwidth for list and NOT hierarchy header */
	private int fixCharWidth = -1;
	/** predefined prop charwidth for column and tree */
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

	private TreeMouseListener defaultMouseListener;
	private FocusListener treeFocusListener;

	/** Instance counter required for trace only */
	private static long kInstanceCounter = 0;
	private long mInstanceNumber;

  /* state data, required for save/restore */
  /** State all nodes with expand status (which were requested from backend) */
	private Hashtable<String, String> mStateExpandedNodes = null;
  /** State selected nodes */
	private ArrayList<String> mStateSelectedNodes = null;
  /** State last column order */
	private GuiCollectionI mStateLastColumnOrder = null;
	private boolean mLockEvents;

	private boolean mR3resetTT;
	private String mR3Tooltip;

	/**
	 * Deferred command with positional parameters. The typed getters cast, so a parameter read
	 * with the wrong type throws ClassCastException.
	 */
	private static class SapTreeEvent {
		enum COM {
			ABAPExpandNodes,
			autoWidthEx2
		}
		private COM com;
		private ArrayList<Object> mParams;
		/**
		 * Stores the node key at index 0 and the level, boxed as Integer, at index 1, matching
		 * what callPostEvent reads for ABAPExpandNodes.
		 */
		private SapTreeEvent(SapTreeEvent.COM c,String node,int l){
			this(c);
			addParam(node);
			addParam(l);
		}

		private SapTreeEvent(SapTreeEvent.COM c){
			com =c;
			mParams = new ArrayList<>();
		}
		private void addParam(Object obj){
			mParams.add(obj);
		}
		public Object getParam(int idx){
			return mParams.get(idx);
		}
		public String getParamString(int idx){
			return (String)getParam(idx);
		}
		public Integer getParamInt(int idx){
			return (Integer)getParam(idx);
		}

		public Boolean getParamBool(int idx){
			return (Boolean)getParam(idx);
		}

	}

	private class TreeChangeListener implements ChangeListener{

    @Override
		public void stateChanged(ChangeEvent changeEvent) {
      // Scrollbars are recomputed only when the tree is wider than the viewport and both
      // horizontal bars exist, which setupScrollPane provides for column trees. Otherwise the
      // visibility flag is just cleared.
      if (mJTree.getWidth() > mScrollPane.getWidth()) {
          if ((mScrollBarHier != null) && (mScrollBarColumn != null)){
              sM.changeScrollBars();
          }
       }else{
          if(horizontalBarIsVisible) {
              horizontalBarIsVisible = false;
          }
       }
		}
	}

	private class TreeExpansionAdapter implements TreeExpansionListener{

		@Override
		public void treeExpanded(TreeExpansionEvent tee) {
			TreePath tp = tee.getPath();
      lastExpandedNode = (TableTreeNode) tp.getLastPathComponent();
      getScrollManager().changeScrollBarsTimer();
		}

		@Override
		public void treeCollapsed(TreeExpansionEvent tee) {
			getScrollManager().changeScrollBarsTimer();
		}

	}

	public SapTree() {
		// The number only tags trace lines as "tree#N".
		kInstanceCounter++;
		mInstanceNumber = kInstanceCounter;
		traceOutput("SapTree.Constructor called");

		// Init managers
		cM = new ColumnManager(this);
		sM = new ScrollManager(this);

		setHas3DFrame(true);
		mJTree = new ShiftableTree(this);
		// With the root hidden and root handles shown, top-level nodes show expand handles.
		mJTree.setRootVisible(false);
		mJTree.setShowsRootHandles(true);
		// No model yet; nodes are attached later through the ABAP helpers.
		mJTree.setModel(null);
		SelectionModel selectionModel = new SelectionModel(this);
		mJTree.setSelectionModel(selectionModel);
		// Fire TreeSelection Event after selection
    TreeSelectionAdapter selAdapt = new TreeSelectionAdapter();
		selectionModel.addTreeSelectionListener(selAdapt);
		selectionModel.addSingleTreeSelectionListener(selAdapt);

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
		mJTree.setCustomRowHeight(-1);

		expandOnDblClick = false;

		setLayout( new BorderLayout() );
		mScrollPane = new JScrollPane(mJTree);
		mScrollPane.setLayout(new TreeScrollPaneLayout());
		mScrollPane.addFocusListener(treeFocusListener);
		mScrollPane.setBorder(new EmptyBorder(0,0,0,0));
		mScrollPane.setDoubleBuffered(false);
		// Stack layout to show a full size image on top of the table
		mLayStackPane = new JPanel();
		mLayStackPane.setLayout(new OverlayLayout(mLayStackPane));
		// OverlayLayout ignores the BorderLayout constraint, so the scroll pane and the image pane
		// are both sized to the stack pane.
		mLayStackPane.add(mScrollPane,BorderLayout.CENTER);
		add(mLayStackPane,BorderLayout.CENTER);

    // listen to mouse wheel move
    mScrollPane.addMouseWheelListener(defaultMouseListener);

		imagePane = new ImagePane();
		imagePane.setDoubleBuffered(false);
		// Copying through getRGB turns the UIManager colour, a UIResource, into a plain Color. A
		// look-and-feel update then does not replace it.
		Color color = (Color)UIManager.get("Tree.background");
		color = new Color(color.getRGB());
		imagePane.setBackground(color);
		mLayStackPane.add(imagePane,BorderLayout.CENTER);


		mHeader = new Header(this);
		mHeader.setBorder(null);

		setSelectMode(3);

		mNodeFactory = new NodeFactory(this);
		structures = new ABAPStructures(this);
		mAbapHeaders = new ABAPHeaders(this);
		mAbapNodes = new ABAPNodes(this);

		updateFontSettings();

		// Setting "None" first means the following "Angled" always differs from the current value.
		// putClientProperty fires a property change only when the value changes.
		mJTree.putClientProperty("JTree.lineStyle", "None");
		mJTree.putClientProperty("JTree.lineStyle", "Angled");

		mScrollBarVert = mScrollPane.getVerticalScrollBar();
		mScrollBarVert.addFocusListener(treeFocusListener);

		mStateExpandedNodes = new Hashtable<>();
		mPostEvent = new ArrayList<>();
		mStateSelectedNodes = new ArrayList<>();
		if(traceIsOn2()) {
			traceOutput2("SapTree.SapTree: scrollPane.Bounds= " +
					mScrollPane.getViewport().getBounds());
			traceOutput2("                 tree.getSize= " + mJTree.getSize());
		}
	}

	private void destroyVisibleItemPopup() {
		if (defaultMouseListener != null) {
			defaultMouseListener.setVisibleItemPopup(false);
		}
	}

	public void destroy() {
		if (traceIsOn()) {
			traceOutput("SapTree.destroy() cleanup tree");
		}

		// The instance is unusable afterwards. mPostEvent and the managers become null, so this
		// must be called only once and no further setup may follow.
		mPostEvent.clear();
		mPostEvent = null;

		// Listeners are removed while the fields still point at their components; nulling comes
		// after.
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

		// mAbapNodes gets its own cleanup before the reference is dropped.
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
		String idString = null;
		switch (id) {
		case 0:
			idString = "simple";
			break;
		case 1:
			idString = "column";
			break;
		case 2:
			idString = "list";
			break;
		default:
			break;
		}

		// idString stays null for ids other than 0, 1 and 2; mId is stored anyway and no renderer
		// is created.
		traceOutput("SapTree.setID called, id: " + idString);
		mId = id;

		// Update actions in JTree
		getJTree().getKeyListener().setActionMap();

		// Update laf:
		switch (id) {
		case 0:
			mRenderer = new SimpleRenderer(this);
			cM.setCharWidth(propCharWidth);
			mJTree.setCellRenderer(mRenderer);
			mJTree.putClientProperty("SapColumTree",Boolean.FALSE);
			mScrollPane.getViewport().addChangeListener(new TreeChangeListener());
			break;
		case 1:
			mRenderer = new ColumnRenderer(this);
			mJTree.setCellRenderer(mRenderer);
		    mJTree.putClientProperty("SapColumTree",Boolean.TRUE);
			// Column trees replace the scroll pane's horizontal bar with their own two bars and
			// register the hierarchy column as the first column.
			setupScrollPane();
			cM.setCharWidth(propCharWidth);
			cM.setGap(mRenderer.getLeftGap() + mRenderer.getRightGap());
			cM.addColumn("HierarchyHeader");
			getStructuresPut("HierarchyHeader");
			break;
		case 2:
			mRenderer = new ListRenderer(this);
			mJTree.setCellRenderer(mRenderer);
			mJTree.putClientProperty("SapColumTree", Boolean.FALSE);
			cM.setCharWidth(fixCharWidth);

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

	private void setupScrollPane() {
		// connect Scrollbars
		mScrollBarHier = new JScrollBar(JScrollBar.HORIZONTAL);
		// Disabling traversal keys keeps Tab from being consumed by the scrollbar.
		mScrollBarHier.setFocusTraversalKeysEnabled(false);
		mScrollBarHier.addAdjustmentListener(sM);
		mScrollBarHier.setUnitIncrement(5);

		mScrollBarColumn = new JScrollBar(JScrollBar.HORIZONTAL);
		mScrollBarColumn.setFocusTraversalKeysEnabled(false);
		mScrollBarColumn.addAdjustmentListener(sM);
		mScrollBarColumn.setUnitIncrement(5);

		mLayLowerPane = new LowerPane();
		mLayLowerPane.setPreferredSize(new Dimension(100,mScrollBarHier.getPreferredSize().height));
		// With a null layout the two bars get no position from a layout manager here. The
		// preferred height matches one scrollbar; the width 100 is only nominal.
		mLayLowerPane.setLayout(null);
		mLayLowerPane.add(mScrollBarHier);
		mLayLowerPane.add(mScrollBarColumn);
		this.add(mLayLowerPane, BorderLayout.SOUTH);

		// Horizontal scrolling goes through the two bars in the lower pane, so the scroll pane
		// must not show its own.
		mScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		mScrollPane.setHorizontalScrollBar(null);

		mScrollPane.getViewport().addComponentListener(new TreeComponentAdapter());
		mScrollPane.getViewport().addChangeListener(new TreeChangeListener());

	}

	class LowerPane extends JPanel {

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			// Draws the separator at the hierarchy column edge, mirrored in RTL. Example: column
			// position 121, available width 500 gives x = 120, or 380 in RTL.
			if ((getID() == 1  && cM.getColumnNumber() > 1 ) ||
					(getID() == 2  && getWithHeader() )) {
				int x = cM.getColumnPosition() -1;
				if (getRenderer().isRTL()) {
					x = (int) (getAvailableWidth() - x);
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
		contextMenu.setLocation(contextX, contextY);
		return contextMenu;
	}

	/**
	 * Single selection (mode 1) yields only "KEY". Otherwise the map holds "COUNT" and 1-based
	 * "KEY1".."KEYn"; two selected nodes give COUNT=2, KEY1, KEY2. With no selection the map is
	 * empty.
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
	boolean traceIsOn(String traceKey) {
		return (com.sap.platin.trace.T.race(traceKey));
	}
	boolean traceOutput(String s)  { return traceOutput("TREE",s); }
	boolean traceOutput2(String s)  { return traceOutput("TREE1",s); }
	boolean traceOutput3(String s)  { return traceOutput("TREE3",s); }
	/**
	 * Returns false and builds no message when the key is off, so callers can use it as a guard.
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

	public void lockEvents(){
		traceOutput("SapTree.lockEvents called");
		mLockEvents=true;

	}

	public void unlockEvents(){
	  traceOutput("SapTree.unlockEvents called");
	  // Saved state is reset first so the state after unlocking becomes the new baseline.
	  postAWTwait(
	    new Runnable(){
		    public void run(){
			    saveState();    // reset last state
		    }
	    }
	  );

	  // Columns exist but the hierarchy header still has no width, and the tree has been laid out
	  // with a positive width, so autowidth is forced for all columns. Otherwise only relayout,
	  // repaint and a forced scrollbar update run.
	  if(cM.getColumnNumber() > 0 && getHierarchyHeaderWidth() <= 0 && getSize().width > 0) {
		  // force call autoWidth
		  traceOutput("SapTree.unlockEvents() force call autoWidthEx2 for all columns");
		  autoWidthEx2(null,null,true,true);
	  }else{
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
	  // Flags are cleared last, so events stay locked while the queued work above is posted.
	  expandVetoed=false;
	  mLockEvents=false;

	}

	/*
   * Component update process has finished.
   */
	public void endComponentUpdate() {}

	public void setupComponentImpl() {
		PersonasGuiTreeI pTreDelegate = getPersonasDelegate();
		if (pTreDelegate != null) {
			// Keep the backend tooltip from before the first Personas override so it can be
			// restored later.
			if (mR3Tooltip == null)
				mR3Tooltip = getJTree().getToolTipText();

			String nodeKeyPers = pTreDelegate.getSelectedNode();
			String nodeKey = getSelectedNode();
			// The selection is changed only for a non-empty Personas key that differs from the
			// current one, which avoids a redundant selection event.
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
			// The delegate is gone: put back the backend tooltip only if a Personas tooltip
			// replaced it.
			if (mR3resetTT) {
				getJTree().setToolTipText(mR3Tooltip);
			}
			mR3resetTT = false;
			mR3Tooltip = null;

			getJTree().setPersonasStyles(null);
		}

		ToolTipManager.sharedInstance().registerComponent(getJTree());

		// Runs deferred expansions and autowidth calls only after the component setup above is
		// done.
		callPostEvent();

	}

	private void addPostEvent(SapTreeEvent postEv){
		mPostEvent.add(postEv);
	}

	private void callPostEvent(){
		if(mPostEvent.size() > 0){
		traceOutput("SapTree.executePostEvent() call PostEvent");
			// Events run in queue order and null entries are skipped. An expansion failure is
			// traced and does not stop later events. The list is cleared only after all have run.
			for(int i = 0; i < mPostEvent.size();i++){
				SapTreeEvent postEv = mPostEvent.get(i);
				if(postEv!= null){
					switch(postEv.com){
						case ABAPExpandNodes:
							try {
								TableTreeModel model = mJTree.getTableTreeModel();
								TableTreeNode node = model.getNode(postEv.getParamString(0));
								expandNodeNLevels(node, postEv.getParamInt(1),false);
							} catch (Exception ex) {
								com.sap.platin.trace.T.raceError("SapTree.setupComponentImpl() call PostEvent error", ex);
							}
						break;
						case autoWidthEx2:
							// Parameter order: two strings, then two booleans.
							autoWidthEx2AWT(postEv.getParamString(0),
								postEv.getParamString(1), postEv.getParamBool(2), postEv.getParamBool(3));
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
		destroyVisibleItemPopup();
		super.removeNotify();
	}

	/**
	 * The null checks let this run before setID creates the lower pane and column bars. The header
	 * takes the value through updateSchemeData instead of a client property.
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
	 * Same propagation and null rules as setSystem.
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
	 * Same propagation and null rules as setSystem.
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
}
