package com.sap.platin.base.util;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.EventObject;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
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

/**
 * Dumps the component tree of the application.
 * <p>
 * Allows the item currently selected in the tree to be dumped individually
 * or to be used for an AWT tree dump.
 */
public class GuiObjectTree extends DisposeJFrame implements GuiWindowMenuI
{
    /** Instance Variables */
    private static GuiObjectTree mObjectTree = null;
    /**
     * Root used by the no-argument showObjectTree(), so Refresh rebuilds from the same container;
     * cleared on close.
     */
    private BasicContainerI mCurrentRoot = null;
    
    /** Visual variables */
    JButton okButton = new JButton();
    JButton refreshButton = new JButton();
    JButton dumpButton = new JButton();
    JButton awtDumpButton = new JButton();
    JButton personasDumpButton = new JButton();
    JButton objDumpButton = new JButton();
    JScrollPane jScrollPane = new JScrollPane();
    JTree outputTree = new JTree();
    JPanel buttonPanel = new JPanel();
    
    /**
     * Default constructor that sets up the basics of the window. Like size and layout etc. 
     * The objecttree itself is created in setupTree() which is called by the various 
     * showTree..() methods.
     */
    private GuiObjectTree()
    {
        int width = 560;
        // Give it a sizable height to avoid scrolling.
        int height = (int)(GuiSystem.getScreenSize(getGraphicsConfiguration()).height * 0.8);
        
        // Set win icon corresponding to theme at call time.
        setIconImage(GuiBitmapMgr.getFrameIcon(1));
        
        // Without this listener, closing by the title bar would skip closeWindow(), leaving
        // clearData() and the static singleton reset undone.
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        
        SymAction aSymAction = new SymAction();
        getContentPane().setLayout(new BorderLayout());
        buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
        getContentPane().add(buttonPanel,"South");
        setSize(width,height);
        // The frame becomes visible before the buttons and tree are added, so it may first paint
        // with an empty content area.
        setVisible(true);
        setTitle("GuiObjectTree");
        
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
        personasDumpButton.setText(" Personas Tree ");
        personasDumpButton.setActionCommand("PersonasDump");
        personasDumpButton.addActionListener(aSymAction);
        
        // Set up button panel.
        buttonPanel.add(okButton);
        buttonPanel.add(refreshButton);
        buttonPanel.add(objDumpButton);
        buttonPanel.add(dumpButton);
        buttonPanel.add(awtDumpButton);
        buttonPanel.add(personasDumpButton);
        
        // Set up tree dump display area.
        jScrollPane.setOpaque(true);
        // Added without a constraint, which BorderLayout treats as CENTER, so the tree takes all
        // space the button row leaves.
        getContentPane().add(jScrollPane);
        jScrollPane.getViewport().add(outputTree);
        
        outputTree.setFont(new Font(FontInfo.getFontName(3),
                                 Font.PLAIN,
                                 FontInfo.getDefaultFontSize(3)));
        
        DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
        // The tree is editable only so this editor can show a read-only text field for copying;
        // the editor itself blocks real edits.
        DefaultTreeCellEditor editor = new GuiTreeCellEditor(outputTree, renderer);
        outputTree.setCellRenderer(renderer);
        outputTree.setCellEditor(editor);
        outputTree.setEditable(true);
        // Single selection is required because the dump buttons act on getSelectionPath(), which
        // holds only one path.
        outputTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        
        //show a window menu
        GuiWindowManager.setupMenu(this, this);
    }
    
    public void showObjectTree(){
        // Rebuilds from the last root; if no root was ever set, this passes null to setupTree.
        showObjectTree(mCurrentRoot);
    }
    
    /**
     * Update Tree to show the specified object.
     * @param object The object to use as a base for the new tree.
     */
    public void showObjectTree(BasicContainerI object){
        // Drop references held by the previous tree.
        clearData();
        
        // Update data model to represent object's tree structure.
        mCurrentRoot = object;
        // The old model is already emptied by clearData(), so the tree must get the new model
        // before it paints again.
        TreeModel model = setupTree(object);
        outputTree.setModel(model);
        // Expansion has to follow setModel, because the paths only exist in the model that is
        // installed.
        expandAll(outputTree);
    }
    
    /**
     * Method to expand all nodes.
     *
     * @see JTree#expandPath JTree.expandpath().
     */
    public void expandAll(JTree _outputTree)
    {
        // Breadth-first order expands each parent before its children, so every deeper path can be
        // reached.
        TreeModel model  = _outputTree.getModel();
        if (model == null) return;
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        Enumeration<?> e = root.breadthFirstEnumeration();
        while (e.hasMoreElements())
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            TreePath path = new TreePath(node.getPath());
            _outputTree.expandPath(path);
        }
    }
    
    
    /**
     * Shows the GuiObjectTree with the specified GuiComponent as the root of the tree.
     * @param object The GuiContainer to use at the tree's root.
     */
    public static void showTree(BasicContainerI object){
        // If not yet constructed, construct it now.
        if( mObjectTree == null ) mObjectTree = new GuiObjectTree();
        // Update it to show the new structure.
        mObjectTree.showObjectTree(object);
        // Show the tree or bring it to the front if it is already showing.
        mObjectTree.setVisible(true);
    }
    
    /**
     * Does nothing when no window exists or it has been closed, since closeWindow() resets
     * mObjectTree to null.
     */
    public static void refresh() {
        if( mObjectTree == null ) return;
        mObjectTree.showObjectTree();
    }
    
    /**
     * Clears any references in the tree to the components that currently have been 
     * used to create the tree.
     * <p>
     * When refreshed or closed the Visual Automation tree should be flushed/closed 
     * in order not to leak any memory. 
     */
    public void clearData() {
        // Null once closeWindow() has run, so a late call after close does nothing.
        if( outputTree != null ){ // Drop data structures etc of tree.
            // If there is a tree, get its data model.
            TreeModel model = outputTree.getModel();
            if( model != null ){
                DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
                // Depth-first visits children before their parent, so removeAllChildren() on a
                // parent never cuts off nodes still waiting in the enumeration.
                Enumeration<?> e = root.depthFirstEnumeration();
                while(e.hasMoreElements()) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                    Object obj = node.getUserObject();
                    if( obj instanceof NodeData )
                        ((NodeData)obj).cleanup();
                    
                    // Drop the reference from the node to our NodeData object.
                    node.setUserObject(null); 
                    
                    // Drop the child nodes.
                    node.removeAllChildren();
                }
            }
        }
    }
    //Window listener for this window
    class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            Object object = event.getSource();
            // Only closes for events from this frame itself.
            if (object == GuiObjectTree.this)
                closeWindow();
        }
        
        public void windowActivated(WindowEvent event) {
            GuiWindowManager.getWindowManager().setActiveWindow(GuiObjectTree.this, GuiObjectTree.this);
        }
        public void windowDeactivated(WindowEvent event) {
            GuiWindowManager.getWindowManager().setActiveWindow(null, null);
        }
    }
    
    //Action listener
    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            if (object == okButton)
                closeWindow();
            else if (object == refreshButton) {
                // Rebuilds from mCurrentRoot, which picks up components added or removed since the
                // last build.
                showObjectTree();
            } else if (object == objDumpButton) {
                // We are interested in the selected item.
                TreePath selPath = outputTree.getSelectionPath();
                if( selPath != null ) {
                    // Every node's user object is a NodeData from setupTreeNode, so this cast
                    // holds for any selected node.
                    NodeData data = (NodeData)((DefaultMutableTreeNode)selPath.getLastPathComponent()).getUserObject();
                    BasicComponentI obj = data.getObject();
                    GuiObjectInfo.showInfo(obj);
                }
            } else if (object == dumpButton) {
                // We are interested in the entire tree.
                GuiApplication.currentApplication().dumpComponents();
            } else if( object == awtDumpButton ) {
                // We are interested in the selected item.
                TreePath selPath = outputTree.getSelectionPath();
                if( selPath != null ) {
                    NodeData data = (NodeData)((DefaultMutableTreeNode)selPath.getLastPathComponent()).getUserObject();
                    Object obj = data.getObject();
                    // OK, we've got the selected object. Now get the field.
                    Container root = (Container)GuiObjectInfo.getFieldValue(obj, "mAWTComponent");
                    if( root != null )
                        GuiAWTTree.showTree(root);
                    // Otherwise, no object at hand.
                }
            } else if( object == personasDumpButton ) {
                // We are interested in the selected item.
                TreePath selPath = outputTree.getSelectionPath();
                if( selPath != null ) {
                    NodeData data = (NodeData)((DefaultMutableTreeNode)selPath.getLastPathComponent()).getUserObject();
                    Object obj = data.getObject();
                    // The delegate's showTree takes a BasicContainerI, so leaf components are
                    // skipped.
                    if( obj instanceof BasicContainerI ){
                        // OK, we've got a container selected. Now call the showTreeMethod of the 
                        // GuiPersonasDelegateTree if available.

                        // Look for the class in the classpath. If available load it via Dynamic class loading.
                        Class<?> gpdtClazz = Dynamic.createClass( "com.sap.platin.r3.util.GuiPersonasDelegatTree", 
                                                                  GuiObjectTree.class.getClassLoader() );
                        Dynamic.callMethod( gpdtClazz, "showTree",
                                            new Class[] { BasicContainerI.class },
                                            new Object[] { obj } );
                    }
                }
            }
        }
    }
    
    
    /**
     * Will dump the AWT tree rooted at the AWT component held by the specified object.
     * Uses System.err as a destination. Output format:
     * classname [name] (x, y, width, height, visible, enabled, layout)
     * @param obj The object whose AWT component serves as the root.
     */
    public static void dumpAWTTree(Object obj) {
        // Top-level children are indented 2 spaces; each deeper level adds another 2.
        int offset = 2;
        Component root = (Component)GuiObjectInfo.getFieldValue(obj, "mAWTComponent");
        if( root == null ){
            System.err.println("AWT Tree dump");
            System.err.println("=============");
            System.err.println(" There are no AWT objects to dump below " + obj.getClass().getName() );
            return; // nothing more to do.
        }
        // Computed but not used in the output below.
        String c = root.getClass().getName();
        c = c.substring( c.lastIndexOf(".") +1 );
        System.err.println("AWT Tree dump");
        System.err.println("=============");
        System.err.println("classname [name] (x, y, width, height, visible, enabled, layout)");
        System.err.println("AWTDump: +-" + dumpData( root ) );
        if( root instanceof Container ){
            dumpAWTTree( (Container)root, offset );
        }
    }
    
    /**
     * Closes the window.
     * Releases all resources.
     */
    public void closeWindow() {
        T.race("SHUTDOWN", "GuiObjectTree.closeWindow()");
        
        // Hidden before the references are dropped so nothing repaints a tree whose nodes are
        // being cleared.
        setVisible(false);
        clearData();
        // Clear fields to help spot memory leaks and to allow faster gc.
        okButton = null;
        refreshButton = null;
        dumpButton = null;
        awtDumpButton = null;
        objDumpButton = null;
        jScrollPane = null;
        outputTree = null;
        buttonPanel = null;
        // Resetting the singleton makes the next showTree() build a new frame, since this one is
        // disposed.
        mObjectTree = null;
        mCurrentRoot = null;
        dispose();
    }
    
    /**
     * Recursively dumps the indicated container's components, to System.err.
     * Format as used by dumpAWTTree:
     * +- child container and its data.
     * -- child component and its data.
     * @param root The component to serve as the root.
     * @param depth How deeply embedded this container is.
     */
    protected static void dumpAWTTree(Container root, int depth) {
        int offset = 2; // Spaces to indent for each level.
        
        Component[] components = null; // Components in root.
        String componentLabel = "--";
        String containerLabel = "+-";
        // Construct indentation label.
        for (int a = 0; a < depth; a++) {
            // Example: depth 4 gives "    +-", four spaces before the marker.
            componentLabel = " " + componentLabel;
            containerLabel = " " + containerLabel;
        }
        // Append Dump identifier tag.
        componentLabel = "AWTDump: " + componentLabel;
        containerLabel = "AWTDump: " + containerLabel;
        
        // Dump child components.
        if (0 < root.getComponentCount()) {
            // Example: with depth 2 and offset 2, the grandchildren of this container are printed
            // at depth 4.
            components = root.getComponents();
            for (int a = 0; a < components.length; a++) {
                // Determine if the component is a Container.
                if( components[a] instanceof Container ){
                    // Dump it.
                    System.err.println(containerLabel + GuiObjectTree.dumpData(components[a]));
                    // Dump current container's children.
                    dumpAWTTree((Container)components[a],depth + offset);
                } else {
                    // If the component is not a container simply dump it.
                    System.err.println(componentLabel + GuiObjectTree.dumpData(components[a]));
                }
            }
        }
    }

    /**
     * Returns a string with information about the component specified by comp.
     * Used by AWT tree dump for dumping AWT Components to a text file.
     * Format:<br>
     * classname [name] (x, y, width, height, visible, enabled, layout)<br>
     * e.g.<br>
     * JButton [Button] (0, 0, 23, 20, invisible, enabled, no layout)
     * @param comp The component to represent as a string.
     @return The string representation of the component's data.
     */
    public static String dumpData(Component comp){
        // Only the simple class name is kept, e.g. "javax.swing.JButton" becomes "JButton"; a name
        // with no dot stays whole, since lastIndexOf returns -1.
        Rectangle bounds = null;
        String c = comp.getClass().getName();
        c = c.substring( c.lastIndexOf(".") +1 );
        bounds = comp.getBounds();
        // Add component name.
        if( comp instanceof JFrame ) // JFrame uses getTitle() to retrieve a name.
            c += " [" + ((JFrame)comp).getTitle() +"]";
        else // Other items use getName() to retrieve name.
            c += " [" + comp.getName() + "]";
        // Set Layout info if not null.
        String layout = "no layout";
        if (comp instanceof Container) {
            LayoutManager mgr = ((Container)comp).getLayout();
            if (mgr != null) {
                // The layout is given by its full class name, unlike the component, which is
                // shortened.
                layout = mgr.getClass().getName();
            }
        }
        
        // Append information.
        c += 
            " (" + bounds.x + ", " + bounds.y + ", " + bounds.width + ", "+ bounds.height + ", " +
            ((comp.isVisible()) ? "visible,":"invisible,") + 
            ((comp.isEnabled()) ? " enabled, ":" disabled, ") + 
            layout + ")";
        return c;
    }
    
    /**
     * Creates a single node to be used in the tree model.
     */
    public DefaultMutableTreeNode setupTreeNode(BasicComponentI node) {
        NodeData nodeData = new NodeData(node);
        DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(nodeData);
       
        return treeNode;
    }
    
    /**
     * Creates the root of an object tree.
     * The returned TreeModel object points to the root.
     */
    public TreeModel setupTree(BasicContainerI root){
        // Add root to object tree data model.
        DefaultMutableTreeNode treeNode = setupTreeNode((BasicComponentI)root);
        // A DefaultTreeModel is returned so expandAll and clearData can cast the root to
        // DefaultMutableTreeNode.
        DefaultTreeModel treeModel = new DefaultTreeModel(treeNode);
        
        // Recursively add children to tree.
        BasicComponentI[] components = root.getComponents();
        // The node tree fully mirrors the component hierarchy as it is at this moment; Refresh is
        // needed to see later changes.
        for( int a = 0; a < components.length; a++ ){
            setupTree(treeNode, components[a]);
        }
        
        return treeModel;
    }
    
    /**
     * Recursively builds the Object tree by following its BasicComponentI hierarchy.
     * @param parentNode The node beneath which the sub tree is built in the treeModel.
     * @param node The BasicComponentI for which the sub tree is built.
     */
    public void setupTree(DefaultMutableTreeNode parentNode, BasicComponentI node) {
        DefaultMutableTreeNode treeNode = setupTreeNode(node);
        parentNode.add(treeNode);
        
        // The id comparison runs only when the COMPAREID trace is on, so normal builds skip the
        // reflection cost.
        if( T.race("COMPAREID") ) {
            String theId = node.getId();
            if( theId.contains("/wnd[") ) {
                // use reflection to evaluate the scripting Id and to compare
                try 
                {
                	// Components without getScriptingID throw NoSuchMethodException, which is
                	// ignored, so the check is skipped for them.
                	Method m = node.getClass().getMethod("getScriptingID");
        			Object scriptId = m.invoke(node);
        			int theWindowIDIndex = theId.indexOf("wnd[");
        			// Example: "/app/ses[0]/wnd[0]/usr" gives "wnd[0]/usr", which is then compared
        			// with the scripting id.
        			String theShortID = theId.substring(theWindowIDIndex); 
        			if (!theShortID.equals(scriptId)) 
        			{
        				T.raceWarning("SCRIPTING ID: difference in Id=\"" + theId + "\" != ScriptingId=\"" + scriptId + "\"");
        			}
                } 
                catch (NoSuchMethodException e) 
                {
                } 
               	catch (SecurityException e) 
               	{
               		e.printStackTrace();
              	} 
               	catch (IllegalAccessException e) 
               	{
               		e.printStackTrace();
               	} 
               	catch (IllegalArgumentException e) 
               	{
            		e.printStackTrace();
            	} 
               	catch (InvocationTargetException e) 
               	{
            		e.printStackTrace();
            	}
            } 
            else 
            {
            	// This branch is reached only when the outer check was false, so this condition is
            	// never true here.
            	if( theId.contains("/wnd[") ) 
            	{
            		T.raceWarning("Issue with ID comparism for " + node + " with Id=\"" + theId + "\"");
            	}
			}
		}
        
        // Recursively deal with sub components.
        if( node instanceof BasicContainerI ){
            BasicContainerI container = (BasicContainerI)node;
            BasicComponentI[] components = container.getComponents();
            for( int a = 0; a < components.length; a++){
                setupTree(treeNode,components[a]);
            }
        }
    }
    
    /**
     * Contains node data below the DefaultMutableTreeNode item of a tree.
     */
    public class NodeData {
        /** The required information we have about a node. */
        String mNodeClass  = "";
        String mAutomationId = "";
        String mScriptId = "";
        String mNodeName   = "";
        BasicComponentI mObject = null;
        
        /**
         * Creates the data item from the specified GuiComponent.
         * Tries to retrieve the information about the component at hand.
         */
        public NodeData(BasicComponentI node) {
            mObject = node;
            mNodeClass = GuiObjectInfo.trimClassName(node.getClass().getName());
            // The trace id is compared with equals, so a null here throws.
            mAutomationId = GuiAutomationDispatcher.getTraceIdByObject(node);
            mScriptId = node.getId();
            mNodeName = node.getName();
            // Handle special cases.
            if( mNodeName == null || mNodeName.equals("") )
                mNodeName = "#unnamed#";
            // "#unknown#" is shortened to "#--#" in the node label.
            if( mAutomationId.equals("#unknown#") )
                mAutomationId = "#--#";
        }
        
        /**
         * Deletes all references so that garbage collection makes short work of the object.
         */
        public void cleanup()
        {
            mNodeClass = null;
            mAutomationId = null;
            mScriptId = null;
            mNodeName = null;
            // After cleanup, toString shows "null" for every field and getObject returns null.
            mObject = null;
        }
        
        /**
         * Returns a string conaining all the significant information about this item.
         * Format is: [AutomationId] InstanceName (Name) -- Unique Id: [ScriptId]
         */
        public String toString(){
            return "[" + mAutomationId + "] " + mNodeClass 
            +" (" + mNodeName + ") -- Unique Id: [" + mScriptId +"]"; 
        }
        
        /** Returns the script id represented by this node. */
        public String getId() {
            return mScriptId;
        }
        /** Returns the name represented by this node. */
        public String getName() {
            return mNodeName;
        }  
        /** Returns the instance name represented by this node. */
        public String getInstanceName() {
            return mNodeClass;
        }
        
        /** Returns the object for which this tree node holds data. */
        public BasicComponentI getObject(){
            return mObject;
        }
        
    } // End of class NodeData
    
    /**
     * The cell editor that is used by the tree.
     * Used to disable editing capabilities.
     * Simplest way to do this without producing lots of problems with the
     * JTree mechanics being out of sync with the component tree is to simply
     * allow the text to be displayed in an edit field but to remove all 
     * related functionality. I.e., editing is not allowed, click is disabled
     * and the editing causes only some display to appear that makes the code
     * appear a little more awkward. However, this little sacrifice to pretty
     * looking code is a small price to pay for save tree updates later on etc.
     */
    public class GuiTreeCellEditor extends DefaultTreeCellEditor {
        public GuiTreeCellEditor(JTree _tree, DefaultTreeCellRenderer _renderer) {
            super(_tree, _renderer);
        }
        
        /** Creates a read-only text field editor. */
        protected TreeCellEditor createTreeCellEditor() {
            Border         aBorder = UIManager.getBorder("Tree.editorBorder");
            DefaultCellEditor  editor;
            
            DefaultTreeCellEditor.DefaultTextField dt = new DefaultTreeCellEditor.DefaultTextField(aBorder);
            dt.setEditable(false);
            // Now wrap the DefaultTextField into the DefaultCellEditor.
            editor = new DefaultCellEditor(dt) {
                public boolean shouldSelectCell(EventObject event) {
                    boolean retValue = super.shouldSelectCell(event);
                    // Gives focus to the read-only field so its text can be selected and copied.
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
            // With a count of 0, a single click or even a press starts the editor, as long as
            // canEditImmediately allows it.
            editor.setClickCountToStart(0 );
            return editor;
        }
        
        /**
         * In order to determine if the node can be edited only when the cell's icon or text is being
         * hit (not only when the cell is hit), this function is overridden.
         */
        protected boolean canEditImmediately(EventObject event){
            if ((event instanceof MouseEvent) &&
                SwingUtilities.isLeftMouseButton((MouseEvent)event)) {
                MouseEvent me = (MouseEvent)event;
                // Only a left click on the icon or label opens the editor; clicks elsewhere in the
                // row just select it.
                return inHitRegion(me.getX(), me.getY());
            }
            // A null event means editing was started from code, for example by startEditingAtPath,
            // and that is allowed.
            return (event == null);
        }
        
        
        public Component getTreeCellEditorComponent(JTree _tree, Object value, boolean isSelected, 
                                                    boolean expanded, boolean leaf, int row) {
            Component retVal = super.getTreeCellEditorComponent(_tree, value, isSelected, expanded, leaf, row);
            // Edit field might show even if mouse button press did not hit selection region.
            retVal.setBackground(UIManager.getColor("Tree.selectionBackground"));
            retVal.setForeground(UIManager.getColor("Tree.selectionForeground"));
            return retVal;
        }
    } // End of class GuiTreeCellEditor
    
    
    /**
     * Returns the delegate title.
     *
     * @return the title of this window.
     */
    public String getDelegateTitle() { return getTitle(); }
    
    /*
     * Methods needed for the implementation of the GuiWindowMenuI interface.
     */
    public Component getMainWindowFrame() { return this; }
    public String    getWindowLanguage() { return null; } // No specific language binding for this window.
    public void setDefaultSize() { }
    /**
     * Fixed window-type code for GuiWindowMenuI; its meaning is set by that interface's users.
     */
    public int getWindowType() { return 6; }
} // End of class GuiObjectTree
