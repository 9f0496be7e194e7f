package com.sap.platin.base.util;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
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
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * GuiAWTTree shows  the object tree of the GUI application
 */
public class GuiAWTTree
   extends  DisposeJFrame
   implements GuiWindowMenuI {

    /**
     * Single shared window created lazily by showTree and reset to null by closeWindow, so the
     * next showTree builds a fresh frame.
     */
    private static GuiAWTTree mObjectTree = null;
    /**
     * Root last passed to showObjectTree; the Refresh button and refresh() rebuild from it.
     */
    private Container mCurrentRoot = null;

    /**
     * Creates the window with its button panel and the component tree view.
     */
    private GuiAWTTree() {
        int width = 560;
        // The height is 80% of the screen height for the frame's graphics configuration, e.g. a
        // 1080 pixel screen gives 864.
        int height = (int) (GuiSystem.getScreenSize(getGraphicsConfiguration()).height * 0.8);

        setIconImage(GuiBitmapMgr.getFrameIcon(1));
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        SymAction aSymAction = new SymAction();

        getContentPane().setLayout(new BorderLayout());

        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        setSize(width, height);
        // The frame is shown before the buttons and the tree are filled, so they appear in an
        // already visible window.
        setVisible(true);
        this.setTitle("AWT Tree");

        okButton.setText(" Close ");
        okButton.setActionCommand("Close");
        okButton.addActionListener(aSymAction);

        refreshButton.setText(" Refresh ");
        refreshButton.setActionCommand("Refresh");
        refreshButton.addActionListener(aSymAction);

        objDumpButton.setText(" Object Info ");
        objDumpButton.setActionCommand("ObjectDump");
        objDumpButton.addActionListener(aSymAction);

        awtDumpButton.setText(" Dump Tree ");
        awtDumpButton.setActionCommand("AwtDump");
        awtDumpButton.addActionListener(aSymAction);

        buttonPanel.add(okButton);
        buttonPanel.add(refreshButton);
        buttonPanel.add(objDumpButton);
        // dumpButton gets no text, action command or listener, so pressing it does nothing.
        buttonPanel.add(dumpButton);
        buttonPanel.add(awtDumpButton);

        jScrollPane.setOpaque(true);
        getContentPane().add(jScrollPane);
        jScrollPane.getViewport().add(outputTree);

        outputTree.setFont(new Font(FontInfo.getFontName(3),
                                    Font.PLAIN,
                                    FontInfo.getDefaultFontSize(3)));
        DefaultTreeCellRenderer cellRenderer = new DefaultTreeCellRenderer();
        DefaultTreeCellEditor cellEditor = new GuiTreeCellEditor(outputTree, cellRenderer);
        outputTree.setCellRenderer(cellRenderer);
        outputTree.setCellEditor(cellEditor);
        // The tree is editable only so that the read-only text field of GuiTreeCellEditor can show
        // a node's text for selecting and copying.
        outputTree.setEditable(true);
        outputTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // register this window and set up the window menu
        GuiWindowManager.setupMenu(this, this);
    }

    /**
     * Rebuilds and shows the tree for the current root container.
     */
    public void showObjectTree () {
        showObjectTree(mCurrentRoot);
    }


    /**
     * This function gets an object as an argument and shows the tree in
     * a new frame
     * @param object : root node for the object tree
     */
    public void showObjectTree (Container object) {
        // This must run before the model is replaced, because clearData walks the root of the
        // model currently set on outputTree.
        clearData();
        mCurrentRoot = object;
        // A null container throws here, since setupTree dereferences its argument.
        TreeModel treeModel = setupTree(object);
        outputTree.setModel(treeModel);
        // Every node is expanded each time, so a large component hierarchy gives a long tree.
        expandAll (outputTree);
    }
    
    public void expandAll(JTree _outputTree) {
        TreeModel treeModel = _outputTree.getModel();
        if (treeModel == null) {
            return;
        }
        // The cast holds because setupTree builds every node as a DefaultMutableTreeNode; a model
        // from elsewhere would throw ClassCastException.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeModel.getRoot();
        // Traverse tree from root (breadth first)
        for (Enumeration<?> e = node.breadthFirstEnumeration() ; e.hasMoreElements() ; ) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            TreePath path = new TreePath(n.getPath());
            _outputTree.expandPath(path);
        }
        // Now all nodes are expanded
    }

    public static void showTree(Container object) {
        if (mObjectTree == null) {
            // Only the first call creates the frame; later calls reuse it and replace its
            // contents.
            mObjectTree = new GuiAWTTree();
        }
        mObjectTree.showObjectTree(object);
        mObjectTree.setVisible(true);

    }

    /**
     * Does nothing when no window is open, so callers need not check first.
     */
    public static void refresh () {
        if (mObjectTree == null) {
            return;
        }
        mObjectTree.showObjectTree();
    }

    /**
     * Cleans up the model
     * To avoid strong references to all components in the node data and releases
     * them for garbage collection, we cleanup all information in the tree model
     */
    public void clearData() {
        // On the first call the model is still the default model that JTree creates, whose user
        // objects are plain strings; they skip the NodeData branch and are cleared too.
        DefaultMutableTreeNode node = (javax.swing.tree.DefaultMutableTreeNode)outputTree.getModel().getRoot();
        // Break all references to nodes and containers
        for (Enumeration<?> e = node.depthFirstEnumeration() ; e.hasMoreElements() ; ) {
            DefaultMutableTreeNode n = (javax.swing.tree.DefaultMutableTreeNode) e.nextElement();
            Object obj = n.getUserObject();
            if (obj instanceof NodeData) {
                ((NodeData) obj).cleanup();
            }
            n.setUserObject(null);
            n.removeAllChildren();
        }
    }

    /**
     * The window listener class.
     */

    class SymWindow extends java.awt.event.WindowAdapter {
        /**
         * This function is called if the window is closed
         * @param event window event
         */
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            // Only closing of this frame is handled; events from other sources are ignored.
            if (object == GuiAWTTree.this) {
                GuiAWTTree.this.closeWindow();
            }
        }
        // called when the window gains focus
        public void windowActivated(java.awt.event.WindowEvent event) {
            GuiWindowManager.getWindowManager().setActiveWindow(GuiAWTTree.this, GuiAWTTree.this);
        }
        // called when the window looses focus
        public void windowDeactivated(java.awt.event.WindowEvent event) {
            // Losing focus clears the active window in the manager instead of leaving this frame
            // registered.
            GuiWindowManager.getWindowManager().setActiveWindow(null, null);
        }
    }

    /**
     * The action listener class.
     */

    class SymAction implements java.awt.event.ActionListener {
        /**
         * This function is called if a button is pressed
         * @param event button event
         */
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == okButton) {
                closeWindow();
            }
            else if (object == refreshButton) {
                showObjectTree();
            }
            else if (object == objDumpButton) {
                TreePath selPath = outputTree.getSelectionPath();
                if (selPath != null) {
                    // The cast depends on every node built by setupTreeNode holding a NodeData.
                    NodeData node = (NodeData) ((DefaultMutableTreeNode)selPath.getLastPathComponent()).getUserObject();
                    Component obj = node.getObject();
                    GuiObjectInfo.showInfo(obj);
                }
            }
            else if (object == awtDumpButton) {
                TreePath selPath = outputTree.getSelectionPath();
                if (selPath != null) {
                    NodeData node = (NodeData) ((DefaultMutableTreeNode)selPath.getLastPathComponent()).getUserObject();
                    Object obj = node.getObject();
                    GuiAWTTree.dumpAWTTree(obj);
                }
            }
        }
    }

    /**
     * For debugging issues, we can use this method to dump the object
     * tree of an AWT window
     */
    public static void dumpAWTTree(Object obj) {
        final int offset = 2;
        // Any non-Component argument throws ClassCastException here; only null reaches the first
        // branch.
        Component root = (Component)obj;
        String c;
        if (root == null) {
            System.err.println("AWT Tree dump");
            System.err.println("=============");
            // In this branch root is null, and since root is obj, this always prints "null".
            System.err.println(" There are no AWT objects to dump below " + (obj == null ? "null" : obj.getClass().getName()));
        } else {
            c = root.getClass().getName();
            // The package prefix is removed: for "java.awt.Panel" the text after the last dot,
            // "Panel", remains; c is not used further.
            c = c.substring(c.lastIndexOf(".") + 1);
            System.err.println("AWT Tree dump");
            System.err.println("=============");
            System.err.println("classname [name] (x, y, width, height, visible, enabled, layout)");
            System.err.println("AWTDump: +-" + dumpData (root));
            if (root instanceof Container) {
                // The top level is printed with "+-" and no indent, and children start at depth 2.
                dumpAWTTree ((Container) root, offset);
            }
        }
    }

    /**
     * This function closes the window
     * This function has to get overwritten because this is a different window!
     */
    public void closeWindow() {
        T.race("SHUTDOWN","GuiAWTTree.closeWindow()");
        setVisible(false);
        // clearData must run before outputTree is set to null below, because it reads the tree's
        // model.
        clearData();
        okButton        = null;
        refreshButton   = null;
        dumpButton      = null;
        awtDumpButton   = null;
        objDumpButton   = null;
        jScrollPane     = null;
        outputTree      = null;
        buttonPanel     = null;
        // Resetting the singleton makes the next showTree build a new frame instead of reusing
        // this disposed one with null fields.
        mObjectTree     = null;
        mCurrentRoot    = null;
        dispose();
    }

    /**
     * This function is called recursively to dump the AWT Tree
     */
    protected static void dumpAWTTree(Container root, int depth) {
        final int offset = 2;
        Component[] components = null;
        // Set up the output prefixes
        String componentLabel  = "--";
        String containerLabel  = "+-";

        // Each depth level adds one leading space; at depth 2 the prefixes are "AWTDump:   --" and
        // "AWTDump:   +-".
        for (int i=0; i < depth; i++) {
            componentLabel = " " + componentLabel;
            containerLabel = " " + containerLabel;
        }
        componentLabel = "AWTDump: " + componentLabel;
        containerLabel = "AWTDump: " + containerLabel;
        // Scan the tree
        if (0 < root.getComponentCount())
        {
            components = root.getComponents();
            for (int i=0; i < components.length; i++) {
                if (components[i] instanceof java.awt.Container) {
                    System.err.println(containerLabel + dumpData(components[i]));
                    // Each nesting level indents by offset (2) more spaces than its parent.
                    dumpAWTTree((Container)components[i], depth + offset);
                } else {
                    System.err.println(componentLabel + dumpData(components[i]));
                }
            }
        }
    }

    /**
     * this method formats the data of an AWT component for dump output.
     * @return String with data.
     */
    public static String dumpData(Component comp) {
        Rectangle bounds = null;
        // Throws NullPointerException when comp is null.
        String c = comp.getClass().getName();
        c = c.substring(c.lastIndexOf(".") + 1);
        bounds = comp.getBounds();
        if (comp instanceof javax.swing.JFrame) {
            // Frames show their title instead of the component name; both may print as "null".
            c += " [" + ((JFrame)comp).getTitle() + "]";
        } else {
            c += " [" + comp.getName() + "]";
        }
        String layout = "no layout";
        if (comp instanceof Container) {
            Container container = (Container) comp;
            LayoutManager mgr = container.getLayout ();
            if (mgr != null) {
                // The fully qualified class name is shown, unlike the short class name at the
                // front.
                layout = mgr.getClass().getName();
            }
        }
        c += " (" + bounds.x + ", " + bounds.y + ", "
            + bounds.width + ", " + bounds.height + ", "
            + (comp.isVisible()?"visible,":"invisible,")
            + (comp.isEnabled()?" enabled, ":" disabled, ")
            + layout
            + ")";
        return c;
    }
    /**
     * Creates a new tree node and initializes it properly.
     */
    public DefaultMutableTreeNode setupTreeNode (Component node) {
        NodeData nodeData = new NodeData (node);
        DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(nodeData);
        return treeNode;
    }
    /**
     * Populate a tree starting from the root container
     */
    public TreeModel setupTree (Container root) {

        // Traverse the component tree and build a tree model
        DefaultMutableTreeNode treeNode = setupTreeNode(root);
        // The root becomes the top node of the model, and its children are added recursively.
        DefaultTreeModel treeModel = new DefaultTreeModel(treeNode);
        Component[] components = root.getComponents();
        for (int i=0; i < components.length; i++) {
            setupTree(treeNode, components[i]);
        }
        return treeModel;
    }
    /**
     * Adds a component and all of its children below the given parent node
     */
    public void setupTree (DefaultMutableTreeNode parentNode, Component node) {
        // Traverse the component tree and build a tree model
        DefaultMutableTreeNode treeNode = setupTreeNode (node);
        parentNode.add(treeNode);
        // Only Containers are traversed further; plain Components become leaves.
        if (node instanceof Container) {
            Container container = (Container) node;
            Component[] components = container.getComponents();
            for (int i=0; i < components.length; i++) {
                setupTree(treeNode, components[i]);
            }
        }
    }

    public class NodeData {
        String mNodeClass = "";
        String mNodeName  = "";
        Component mObject = null;

        public NodeData (Component node) {
            mObject = node;
            mNodeClass = GuiObjectInfo.trimClassName(node.getClass().getName());
            // Components with a null or empty name are labelled "-- unnamed --".
            mNodeName  = (node.getName() == null || "".equals(node.getName()))
                ? "-- unnamed --" : "Name: " + node.getName();
            // This return value is discarded.
            node.getName();
        }

        public void cleanup () {
            // Release the references to the node
            mNodeClass = null;
            mNodeName = null;
            mObject = null;
        }

        public String toString() {
            String retVal = "";
            boolean mark = false;

            // Bold highlighting is computed only when the TABCHAIN trace is enabled.
            if (T.race("TABCHAIN")) {
                mark = BasicGroupContainerUtils.getInstance().isActiveGroupContainer(mObject);
            }

            if (mark) {
                // JTree's default renderer shows HTML labels, so this marks the active group
                // container in bold.
                retVal += "<html> <body> <b>";
            }

            retVal += mNodeClass + " (" + mNodeName + "): ";
            // Each call reads the live component state, so the label reflects the component at
            // paint time, not at build time.
            retVal += "visible: " + mObject.isVisible();
            retVal += ", minSize: "  + ((mObject.getMinimumSize() != null)
                                        ? "(" + mObject.getMinimumSize().width + "x" + mObject.getMinimumSize().height + ")"
                                        : "<minimum size = null>");
            retVal += ", prefSize: " + ((mObject.getPreferredSize() != null)
                                        ? "(" + mObject.getPreferredSize().width + "x" + mObject.getPreferredSize().height + ")"
                                        : "<preferred size = null>");
            retVal += ", maxSize: "  + ((mObject.getMaximumSize() != null)
                                        ? "(" + mObject.getMaximumSize().width + "x" + mObject.getMaximumSize().height + ")"
                                        : "<maximum size = null>");
            retVal += ", bounds: "  + ((mObject.getBounds() != null)
                                       ? "(" + mObject.getBounds().x + "," + mObject.getBounds().y + " " + mObject.getBounds().width + "x" + mObject.getBounds().height + ")"
                                       : "<bounds = null>");


            if (mark) {
                retVal += "</b> </body> </html>";
            }

            return retVal;
        }

        public String getName () {
            return mNodeName;
        }

        public String getInstanceName () {
            return mNodeClass;
        }

        public Component getObject () {
            return mObject;
        }
    } // class NodeData

    public class GuiTreeCellEditor extends javax.swing.tree.DefaultTreeCellEditor {
        public GuiTreeCellEditor (JTree _tree, DefaultTreeCellRenderer _renderer) {
            super(_tree, _renderer);
        }


        //
        // Overwritten to avoid the use from JTreeTextField and replace it
        // with a DefaultCellEditor, created from a DefaultTextField
        //
        protected javax.swing.tree.TreeCellEditor createTreeCellEditor() {
            javax.swing.border.Border aBorder = UIManager.getBorder("Tree.editorBorder");
            DefaultTreeCellEditor.DefaultTextField dt = new DefaultTreeCellEditor.DefaultTextField(aBorder);
            // The field is read-only, so editing only lets the user select and copy the label text
            // and never changes the node.
            dt.setEditable(false);

            DefaultCellEditor editor = new DefaultCellEditor(dt) {
                public boolean shouldSelectCell(EventObject event) {
                    boolean retValue = super.shouldSelectCell(event);
                    // Make sure we activate the editor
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

            // A click count of 0 means any click, or none at all, starts the editor.
            editor.setClickCountToStart(0);
            return editor;
        }

        //
        // Overwritten to start editing on a left mouse click inside the
        // hit region or on a null event
        //
        protected boolean canEditImmediately(EventObject event) {
            if ((event instanceof MouseEvent) && SwingUtilities.isLeftMouseButton((MouseEvent)event)) {
                MouseEvent me = (MouseEvent)event;
                return inHitRegion(me.getX(), me.getY());
            }
            // Apart from a left click in the hit region, only a null event, which is a
            // programmatic start of editing, returns true.
            return ((event == null));
        }



        //
        // Overwritten to paint the editor component with the tree's
        // selection colors.
        //
        public java.awt.Component getTreeCellEditorComponent (JTree _tree, Object value, boolean isSelected,
                                                             boolean expanded, boolean leaf, int row) {
            java.awt.Component retVal = super.getTreeCellEditorComponent(_tree, value, isSelected, expanded, leaf, row);

            // Editor colours are taken from the Look and Feel selection colours, so the editor
            // looks like a selected row.
            retVal.setBackground(UIManager.getColor("Tree.selectionBackground"));
            retVal.setForeground(UIManager.getColor("Tree.selectionForeground"));
            return retVal;
        }

    }


    JButton okButton = new JButton();
    JButton refreshButton = new JButton();
    JButton dumpButton = new JButton();
    JButton awtDumpButton = new JButton();
    JButton objDumpButton = new JButton();
    JScrollPane jScrollPane = new JScrollPane();
    JTree outputTree = new JTree();
    JPanel buttonPanel = new JPanel();

    @Override
    public int getWindowType() {
        // Fixed window type value reported to the window menu interface.
        return 6;
    }



    public String getWindowLanguage() {
        return null;
    }

    @Override
    public String getDelegateTitle() {
        return getTitle();
    }

    @Override
    public Component getMainWindowFrame() {
        return this;
    }

    @Override
    public void setDefaultSize() {
    }

} // GuiAWTTree
