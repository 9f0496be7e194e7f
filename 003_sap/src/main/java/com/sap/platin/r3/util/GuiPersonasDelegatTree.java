/*
 * Shows a component container hierarchy as a JTree in one shared debug window, and prints AWT
 * component hierarchies to standard error. The static showTree creates the window on first use and
 * fills it for a given root, and refresh rebuilds it from the last root. setupTree walks every
 * container but adds a node only for GuiVComponentI components (and, with the checkbox ticked,
 * only for those with a personas delegate); each node holds a NodeData label. The buttons act on
 * the selected node's NodeData. closeWindow clears node data and resets the static instance, so
 * the next showTree builds a new frame.
 */
package com.sap.platin.r3.util;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.util.GuiAWTTree;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class GuiPersonasDelegatTree extends DisposeJFrame implements GuiWindowMenuI
{

    private static GuiPersonasDelegatTree mObjectTree = null;
    private BasicContainerI mCurrentRoot = null;
    
    /**
     * Private so frames come only from showTree; width is fixed at 560 and height is 80% of the
     * screen height, for example a 1080-pixel screen gives (int) 864.0 = 864.
     */
    private GuiPersonasDelegatTree()
    {
        int width = 560;
        int height = (int) (GuiSystem.getScreenSize(getGraphicsConfiguration()).height * .8);
        setIconImage(GuiBitmapMgr.getFrameIcon(1));
        okButton = new JButton();
        refreshButton = new JButton();
        dumpButton = new JButton();
        awtDumpButton = new JButton();
        objDumpButton = new JButton();
        jScrollPane = new JScrollPane();
        outputTree = new JTree();
        buttonPanel = new JPanel();
        mPersOnly = new JCheckBox();
        // The window listener keeps the window manager's active window in step and routes the
        // close box through closeWindow.
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        SymAction aSymAction = new SymAction();
        getContentPane().setLayout(new BorderLayout());
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setSize(width, height);
        setVisible(true);
        
        setTitle("GuiPersonasDelegatTree");
        okButton.setText(" Close ");
        okButton.setActionCommand("Close");
        okButton.addActionListener(aSymAction);
        refreshButton.setText(" Refresh ");
        refreshButton.setActionCommand("Refresh");
        refreshButton.addActionListener(aSymAction);
        objDumpButton.setText(" Object Info ");
        objDumpButton.setActionCommand("ObjectDump");
        objDumpButton.addActionListener(aSymAction);
        dumpButton.setText(" Dump Component Tree ");
        dumpButton.setActionCommand("Dump");
        dumpButton.addActionListener(aSymAction);
        awtDumpButton.setText(" AWT Tree ");
        awtDumpButton.setActionCommand("AwtDump");
        awtDumpButton.addActionListener(aSymAction);
        // Toggling this rebuilds the tree through SymAction, because setupTree reads the checkbox
        // state only while building.
        mPersOnly.setText("With Delegate Only");
        mPersOnly.setActionCommand("delegateOnly");
        mPersOnly.addActionListener(aSymAction);
        buttonPanel.add(okButton);
        buttonPanel.add(refreshButton);
        buttonPanel.add(objDumpButton);
        buttonPanel.add(dumpButton);
        buttonPanel.add(awtDumpButton);
        buttonPanel.add(mPersOnly);
        //JScrollPane objects setup
        jScrollPane.setOpaque(true);
        getContentPane().add(jScrollPane);
        jScrollPane.getViewport().add(outputTree);
        outputTree.setFont(new Font(FontInfo.getFontName(3), 
            Font.PLAIN, FontInfo.getDefaultFontSize(3)));
        // The editor shows row text in a non-editable field, so editing lets the user select the
        // text but never changes a node.
        DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
        DefaultTreeCellEditor    editor = new GuiTreeCellEditor(outputTree, renderer);
        outputTree.setCellRenderer(renderer);
        outputTree.setCellEditor(editor);
        outputTree.setEditable(true);
        // Single selection, because the Object Info and AWT Tree buttons act on exactly one
        // selected node.
        outputTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        //application wide menu
        GuiWindowManager.setupMenu(this, this);
    }

    /**
     * Rebuilds from the last root, so Refresh and the checkbox pick up current component state and
     * the current filter.
     */
    public void showObjectTree()
    {
    	showObjectTree(mCurrentRoot);    
    }
    
    /**
     * The old nodes are cleared before the new model replaces them, so their NodeData drop
     * component references; the new tree is then fully expanded.
     */
    public void showObjectTree(BasicContainerI object)
    {
        clearData();
        mCurrentRoot = object;
        TreeModel model = setupTree(object);
        outputTree.setModel(model);
        expandAll(outputTree);
    }
    
/**
 * Expand all the nodes in a JTree.
 */
    public void expandAll(JTree _outputTree) {
        TreeModel model = _outputTree.getModel();
        if (model == null)
            return;
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        Enumeration<?> e = root.breadthFirstEnumeration();
            
        while(e.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            TreePath path = new TreePath(node.getPath());
            _outputTree.expandPath(path);
        }
        
    }
    
    /**
     * Creates the single window lazily; later calls reuse it and rebuild the tree for the new
     * root.
     */
    public static void showTree(BasicContainerI object)
    {
        if(mObjectTree == null)
        {
            mObjectTree = new GuiPersonasDelegatTree();
        }
        mObjectTree.showObjectTree(object);
        mObjectTree.setVisible(true);
    }
    
    /**
     * Does nothing when no window exists, including after closeWindow has reset the static
     * instance.
     */
    public static void refresh()
    {
        if(mObjectTree == null)
        {
            return;
        }
        mObjectTree.showObjectTree();
    }
    
    /**
     * Returns quietly once closeWindow has nulled the tree, and also when the tree has no model.
     */
    public void clearData()
    {
        //recurse through the node tree and nullify all data.
        if (outputTree == null) return;
        TreeModel model = outputTree.getModel();
        if (model == null) return;

        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        // Depth-first enumeration is post-order, so each node's children are visited and cleaned
        // before the node itself drops them with removeAllChildren.
        Enumeration<?> e = root.depthFirstEnumeration();
        
        while(e.hasMoreElements())
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            Object obj = node.getUserObject();
            // Only NodeData user objects are cleaned; any other user object is simply released.
            if(obj instanceof NodeData)
            {
                 ((NodeData) obj).cleanup();   
            } 
            node.setUserObject(null);
            node.removeAllChildren();
        }
    }    
    
    /**
     * Closing goes through closeWindow rather than a plain hide, so the static instance is reset.
     * Activation registers this frame with the window manager, and deactivation clears that entry.
     */
    class SymWindow extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            if (object == GuiPersonasDelegatTree.this)
            closeWindow();
        }

        public void windowActivated(WindowEvent event)
        {
            // update the active window in the window manager
            GuiWindowManager.getWindowManager().setActiveWindow(GuiPersonasDelegatTree.this, GuiPersonasDelegatTree.this);
        }
        
        public void windowDeactivated(WindowEvent event)
        {
            GuiWindowManager.getWindowManager().setActiveWindow(null, null);
        }
    }

    private JButton okButton;
    private JButton refreshButton;
    private JButton dumpButton;
    private JButton awtDumpButton;
    private JButton objDumpButton;
    private JScrollPane jScrollPane;
    private JTree outputTree;
    private JPanel buttonPanel;
    private JCheckBox mPersOnly;

    /**
     * Dispatches on the event source. Refresh and the checkbox both rebuild from the stored root.
     */
    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            if (object == okButton)
            closeWindow();
            else if (object == refreshButton)
            showObjectTree();
            else if (object == objDumpButton)
            {
                // Object Info does nothing without a selection, for a component that is not a
                // GuiVComponentI, or when the component has no delegate.
                TreePath selPath = outputTree.getSelectionPath();
                if(selPath != null)
                {
                    // The cast relies on every node being built by setupTreeNode, which always
                    // stores a NodeData.
                    NodeData data = (NodeData)((DefaultMutableTreeNode)selPath.getLastPathComponent()).getUserObject();
                    BasicComponentI obj = data.getObject();
                    if (obj instanceof GuiVComponentI) {
                        PersonasBasicComponentI del = ((GuiVComponentI) obj).getBasicPersonasDelegate();
                        if (del != null) {
                            GuiObjectInfo.showInfo(del);
                        }
                    }
                }
            }
            else if (object == dumpButton)
            GuiApplication.currentApplication().dumpComponents();
            else if (object == awtDumpButton)
            {
                TreePath selPath = outputTree.getSelectionPath();
                if(selPath != null)
                {
                    NodeData data = (NodeData)((DefaultMutableTreeNode)selPath.getLastPathComponent()).getUserObject();
                    Object obj = data.getObject();
                    // Fetches the component's field named mAWTComponent by name; the AWT tree
                    // window opens only when that value is non-null.
                    Container root = (Container) GuiObjectInfo.getFieldValue(obj, "mAWTComponent");
                    if (root != null) {
                        GuiAWTTree.showTree(root);
                    }
                }
            }
            else if (object == mPersOnly) {
                showObjectTree();
            }
        }
    }
    
    /**
     * Prints a header, then the root component's line, then its descendants starting at depth 2.
     * When the mAWTComponent field is null it prints a notice naming the object's class instead.
     */
    public static void dumpAWTTree(Object obj)
    {
        int offset = 2;
		Component root = (Component) GuiObjectInfo.getFieldValue(obj, "mAWTComponent");
		if (root == null) {
        	System.err.println("AWT Tree dump");
        	System.err.println("=============");
			System.err.println(" There are no AWT objects to dump below " + obj.getClass().getName());
			return;
		}
		
        String c = root.getClass().getName();
        c = c.substring(c.lastIndexOf(".")+1);

        System.err.println("AWT Tree dump");
        System.err.println("=============");
        System.err.println("classname [name] (x, y, width, height, visible, enabled, layout)");
        System.err.println("AWTDump: +-" + dumpData(root));
	    if(root instanceof Container)
        {
            dumpAWTTree((Container) root, offset); 
        }
    }

    /**
     * Hides the window and clears its node data, then nulls the widget fields and the static
     * instance so showTree and refresh treat the window as gone, and finally disposes the frame.
     */
    public void closeWindow()
    {
        T.race("SHUTDOWN", "GuiPersonasDelegatTree.closeWindow()");

        setVisible(false);
        clearData();

        okButton = null;
        refreshButton = null;
        dumpButton = null;
        awtDumpButton = null;
        objDumpButton = null;
        jScrollPane = null;
        outputTree = null;
        buttonPanel = null;
        
        mObjectTree = null;
        mCurrentRoot = null;
        
        dispose();
    }
    
    /**
     * Each line's marker is indented by depth spaces: "+-" for containers, which recurse at depth
     * plus 2, and "--" for other components. For example, depth 2 gives "AWTDump:   +-", and its
     * child containers print at depth 4.
     */
    protected static void dumpAWTTree(Container root, int depth)
    {
        int offset = 2;
        Component[] components = null;
        
        String componentLabel = "--";
        String containerLabel = "+-";
        for(int a=0;a<depth;a++)
        {
            componentLabel = " " + componentLabel;
            containerLabel = " " + containerLabel;
        }
        componentLabel = "AWTDump: " + componentLabel;
        containerLabel = "AWTDump: " + containerLabel;
        //get its children
        if(0 <root.getComponentCount())  //has more children
        {
            components = root.getComponents();
            for(int a=0;a<components.length;a++)
            {
                if(components[a] instanceof Container) //go deeper
                {
                     System.err.println(containerLabel + dumpData(components[a]));
                    dumpAWTTree((Container) components[a], depth + offset); 
                }
                else
                {
                     System.err.println(componentLabel + dumpData(components[a]));
                }
            }
        }
    }
   
    /**
     * Builds one line: the simple class name, the title for a JFrame or the component name
     * otherwise, then x, y, width, height, visibility, enabled state and the full layout class
     * name, or "no layout" when there is none. A null name shows as "[null]".
     */
    public static String dumpData(Component comp)
    {
        Rectangle bounds = null;
        String c = comp.getClass().getName();
        // A class name with no dot gives lastIndexOf -1, so the substring starts at 0 and keeps
        // the whole name.
        c = c.substring(c.lastIndexOf(".")+1);
        bounds = comp.getBounds();
        if(comp instanceof JFrame) 
        {
            c += " ["+ ((JFrame) comp).getTitle() + "]";
        }
        else
        {
            c += " ["+ comp.getName() + "]";
        }
        String layout = "no layout";
        if(comp instanceof Container)
        {
            LayoutManager mgr = ((Container)comp).getLayout(); 
            if(mgr != null)
            {
                layout = mgr.getClass().getName();
            }
        }
        c += " ("+ bounds.x+", "+bounds.y+", "+bounds.width+", "+bounds.height+", "+
            (comp.isVisible()?"visible,":"invisible,")+
            (comp.isEnabled()?" enabled, ":" disabled, ")+
            layout+")";
        return c;
    }
    
    public DefaultMutableTreeNode setupTreeNode(BasicComponentI node)
    {
        NodeData nodeData = new NodeData(node);
        DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(nodeData);
        return treeNode;
    }
    
    /**
     * The root always gets a node, whatever its type and whatever the checkbox state; only its
     * descendants pass through the filter.
     */
    public TreeModel setupTree(BasicContainerI root)
    {
        DefaultMutableTreeNode treeNode = setupTreeNode(root); 
        DefaultTreeModel treeModel = new DefaultTreeModel(treeNode);
        BasicComponentI[] components = root.getComponents(); 
        for(int a = 0; a<components.length;a++)
        {
            setupTree(treeNode,components[a]);
        }
            
        return treeModel;
    }
    
    /**
     * When a component is skipped, treeNode stays the parent, so its descendants attach to the
     * nearest added ancestor. For example, a plain container holding two delegated GuiVComponentI
     * children adds those two directly under parentNode. Skipped non-containers add nothing.
     */
    public void setupTree(DefaultMutableTreeNode parentNode, BasicComponentI node)
    {
        DefaultMutableTreeNode treeNode = parentNode;
        if (node instanceof GuiVComponentI) {
            boolean add = true;
            if (mPersOnly.isSelected()) {
                add = ((GuiVComponentI)node).getBasicPersonasDelegate() != null;
            }
            if (add) {
                treeNode = setupTreeNode(node);
                parentNode.add(treeNode);
            }
        }
        if(node instanceof BasicContainerI)
        {
            BasicContainerI container =(BasicContainerI)node; 
            BasicComponentI[] components = container.getComponents(); 
            
            for(int a = 0; a<components.length;a++)
            {
                setupTree(treeNode,components[a]);
            }
        }
    }
    
    
    /**
     * The class, automation id, script id and name are captured once when the node is built, while
     * toString looks up the delegate again on each call.
     */
    public class NodeData{
        String mNodeClass = "";
        String mAutomationId = "";
        String mScriptId = "";
        String mNodeName = "";
        BasicComponentI mObject = null;
        
        public  NodeData(BasicComponentI node) 
        {
            mObject = node;
            mNodeClass = GuiObjectInfo.trimClassName(node.getClass().getName());
            mAutomationId = GuiAutomationDispatcher.getTraceIdByObject(node);
            mScriptId = node.getId();
            mNodeName = node.getName();
            // A null or empty name is shown as "#unnamed#" so the label never has an empty pair of
            // parentheses.
            if(mNodeName == null || mNodeName.equals(""))
            {
                mNodeName = "#unnamed#";
            }
            // The dispatcher's "#unknown#" id is shown as the shorter "#--#".
            if(mAutomationId.equals("#unknown#"))
            {
                mAutomationId = "#--#";
            }
        }
           
        /**
         * Drops every reference, so a cleared tree holds no component after a rebuild or close.
         */
        public void cleanup()
        {
            mNodeClass = null;
            mAutomationId = null;
            mScriptId = null;
            mNodeName = null;
            mObject = null;
                
        }
        
        /**
         * Produces labels such as "[id] ClassName (name) -- P: DelegateClass". Without a delegate
         * the label ends in "-- ".
         */
        public String toString() 
        {
            String pdata = "";
            if(mObject instanceof GuiVComponentI) {
                GuiVComponentI guiComp = (GuiVComponentI)mObject;
                PersonasBasicComponentI pcomp = guiComp.getBasicPersonasDelegate();
                if (pcomp != null) {
                    pdata = " P: " + GuiObjectInfo.trimClassName(pcomp.getClass().getName());
                }
            }
    	    return "[" + mAutomationId+ "] " +  mNodeClass+" ("+mNodeName+") -- " + pdata;
        }
        
        public String getId(){return mScriptId;}
        public String getName(){return mNodeName;}
        public String getInstanceName(){return mNodeClass;}
        public BasicComponentI getObject() {return mObject;}
        
    }
    
    /**
     * Gives the tree a read-only editor, so clicking a row shows its text in a selectable field
     * without changing the node.
     */
    public class GuiTreeCellEditor extends DefaultTreeCellEditor {
        public GuiTreeCellEditor(JTree _tree, DefaultTreeCellRenderer _renderer) {
            super (_tree,_renderer);
        }
        
        protected TreeCellEditor createTreeCellEditor() {
        
            Border aBorder = UIManager.getBorder("Tree.editorBorder");
            DefaultTreeCellEditor.DefaultTextField dt = new DefaultTreeCellEditor.DefaultTextField(aBorder);
            dt.setEditable(false);
            DefaultCellEditor editor = new DefaultCellEditor(dt) {
                // Moves focus into the text field when a cell is selected, so its text can be
                // selected at once.
                public boolean shouldSelectCell(java.util.EventObject event) {
                    boolean retValue = super.shouldSelectCell(event);
                    getComponent().requestFocusInWindow();
                    return retValue;
                }

                public boolean stopCellEditing() {
                    // Enter ends the read-only edit without handing the row text to the model,
                    // which would replace the node's data with it.
                    cancelCellEditing();
                    return true;
                }
            };
            // One click to edit.
            editor.setClickCountToStart(0);
            return editor;
        }
    
        /**
         * Editing starts immediately only for a left-button click inside the hit region checked by
         * DefaultTreeCellEditor, or for a null event as sent when editing is started in code; any
         * other event does not start it.
         */
        protected boolean canEditImmediately(java.util.EventObject event) {
            if((event instanceof MouseEvent) && 
                SwingUtilities.isLeftMouseButton((MouseEvent)event)) {
                MouseEvent me = (MouseEvent)event;
                return inHitRegion(me.getX(), me.getY());
            }
            return ( (event == null) );
        }
    
        public Component getTreeCellEditorComponent(JTree _tree, Object value, boolean isSelected,
                                                    boolean expanded, boolean leaf, int row) {
            // Uses the selection colours so the row being edited still looks selected.
            Component retVal = super.getTreeCellEditorComponent(_tree, value,  isSelected, expanded, leaf, row);
            retVal.setBackground(UIManager.getColor("Tree.selectionBackground"));
            retVal.setForeground(UIManager.getColor("Tree.selectionForeground"));
            return retVal;
        }
    }

    /**
     * Window menu hooks: the menu title is the frame title and the main window frame is this frame
     * itself.
     */
    public String getDelegateTitle() {
        return getTitle();
    }

    public void setDefaultSize() {
    }

    public Component getMainWindowFrame() {
        return this;
    }

    public int getWindowType() {
        return 6;
    }

    public String getWindowLanguage() {
        return null;
    }
       
}
