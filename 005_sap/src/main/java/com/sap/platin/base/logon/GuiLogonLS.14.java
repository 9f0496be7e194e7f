package com.sap.platin.base.logon;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.control.accessibility.AccGUIContextDispatcher;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeFactory;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeServiceLink;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceRoot;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.GuiLogonRepair;
import com.sap.platin.base.logon.util.SLDropLocationI;
import com.sap.platin.base.logon.util.SystemMergeLandscape;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.MutableTreeNode;

public class GuiLogonLS implements GuiLogonI
{

    /** view types **/
    private static enum ViewType
    {
        Tree,  // tree in split pane (default)
        Combi, // table/List split pane
        Flat;  // table or list view

        static ViewType getType(String val)
        {
            ViewType type = null;
            try
            {
                // valueOf is case-sensitive and throws for null or unknown names. Both cases end
                // in Tree, so "flat" also gives Tree.
                type = valueOf(val);
            }
            catch (Exception ex)
            { // in case of wrong property value fall back to default (Tree)
                type = Tree;
            }
            return type;

        }
    };

    private ViewType mViewType;

    private MergeLandscape mLand;
    /** flag to hide full workspace */
    private boolean mShowAllWS;
    /** HINT do not directly access the tree model: use the filtered one!!! */
    private WorkspaceFilterTreeModel mTreeModel;


    /* --------------------------- */
    /* --------------------------- */
    /* ----- ACTION HANDLER ------ */
    /* --------------------------- */
    /* --------------------------- */


    private void repair()
    {
        // The landscape is captured in a final local when repair() is called, so the deferred task
        // repairs that landscape even if mLand is replaced before it runs. The repair is created
        // first and the logon frame hidden second, both later on the event thread.
        final MergeLandscape landscape = mLand;
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                new GuiLogonRepair(landscape);
                GuiLogonManager.get().setVisibleLogonFrame(false);
            }
        });
    }


    /* --------------------------- */
    /* --------------------------- */
    /* ----- DND HANDLER  -------- */
    /* --------------------------- */
    /* --------------------------- */


    /**
     * dispatch files which have been dropped 
     * @param comp component where file drop happened (or a button which was pressed in the old logon)
     * @param file the file dropped as a new connection
     *  
     */
    public boolean dispatchConnectionFile(Component comp, File file)
    {

        if (T.race("DND"))
        {
            T.race("DND","GuiLogonLS.dispatchConnectionFile(Component, File) Comp:"+comp+"   File: "+file);
        }

        boolean imported= false;

        // create a service for a shortcut
        if (ConnectionDocumentReader.isValidShorcutFile(file))
        {
            LandscapeService sls = SystemMergeLandscape.createServiceForShortcut(mLand, file.getPath());
            return fireNewConnection(sls);
        }

        // import a legacy connection file
        if (ConnectionDocumentReader.isValidConnectionFile(file))
        {
            ConnectionDocumentReader reader = new ConnectionDocumentReader(file);
            if (reader.isValidConnection())
            {
                imported = fireNewConnection(comp, reader.getConnectionName(), reader.getConnectionString());
            }
        }
        // import a SLD (landscape) 
        else if (ConnectionDocumentReader.isValidLSConnectionFile(file))
        {
            Landscape conLS = new Landscape(file.toURI());
            // import or link?
            LandscapeService[] services = mLand.importConnection(conLS);
            // A null or empty import result leaves imported false. Otherwise it is true, even
            // though the result of each fireNewConnection call is ignored.
            if (services!=null && services.length>0)
            {
                for (int i=0; i<services.length; i++)
                {
                    fireNewConnection(services[i]);       
                }  
                imported = true;
            }    
        }
        return imported;
    }


    public boolean fireNewConnection(Component comp, String connectionName, String connectionData)
    {

        if (T.race("GLF"))
        {
            T.race("GLF","GuiLogonLS.fireNewConnection() Comp:"+comp+"   Name:"+connectionName+" - ConStr:"+connectionData);
        }

        BasicConnectionDocument con = BasicConnectionDocument.createConnectionDocument(connectionData, connectionName);
        if (con != null)
        {
            // on Connect - create the connection immediately
            if (comp instanceof JButton)
            {
                // Any JButton whose action command is not "Connect" returns false and adds nothing
                // to the landscape.
                if ("Connect".equals(((JButton)comp).getActionCommand()))
                {
                    GuiApplication.currentApplication().createConnection(con);
                    return true;
                }
                return false;
            }

            // in all other cases create a LSService to represent the given connection
            con.setup(getLandscape(), null);
            // Serialization happens after setup against the current landscape. A null result means
            // no entry is created.
            LandscapeService sls = con.serializeLS(false);
            if (sls != null)
            {
                // The caller's name replaces the serialized one. fireNewConnection may still
                // change it to a free name under the chosen parent.
                sls.setName(connectionName);    // TODO check validity of stripped name 
                return fireNewConnection(sls);
            }
        }
        return false;
    }

    public boolean fireNewConnection(LandscapeService sls)
    {

        if (T.race("GLF"))
        {
            T.race("GLF","GuiLogonLS.fireNewConnection(LandscapeService) Service:"+sls);
        }

        if (sls != null)
        {
            // add created Service to the landscape
            // add item to the workspace

            // first check if an item is selected to use as parent - if not use the current workspace
            LandscapeWorkspaceTreeNode parent = getSelectionManager().getSelectedElement();
            // If a leaf is selected, the new entry becomes its sibling, not its child.
            if (parent !=null && parent.isLeaf())
            {
                parent = (LandscapeWorkspaceTreeNode) parent.getParent();
            }
            // The current workspace is used when nothing is selected. The parent must be non-null
            // from here on, because its children are read next.
            if (parent == null)
            {
                parent = getCurrentWorkSpace();
            }

            // The new name is derived from the service's own name and checked against the parent's
            // current children. It is then written back to the service before the item is created.
            String connectionName = LandscapeUtil.getNextName(getLandscape(), parent.children(), null, sls.getName());
            sls.setName(connectionName);

            LandscapeItem lsi = LandscapeFactory.getFactory().getItemInstance();
            lsi.setServiceId(sls.getID());
            // The service is added before the item is inserted, because the item refers to the
            // service only by its id.
            getLandscape().add(sls);
            mTreeModel.insertNodeInto(lsi, parent, parent.getChildCount());

            // since we cannot check in the tree model --> we have to trigger an event
            getSelectionManager().updatestructureChange(lsi, parent);
            return true;
        }
        return false;
    }



    /** determines the drop target node for the given point */
    public LandscapeWorkspaceTreeNode getParentForPoint(SLDropLocationI comp, Point point)
    {
        LandscapeWorkspaceTreeNode sle = null;
        // In the Flat view the point is ignored, and every drop goes into the current workspace.
        if (mViewType == ViewType.Flat)
        {
            sle = getCurrentWorkSpace();
        }
        else
        {
            sle = (LandscapeWorkspaceTreeNode) comp.getElementAtPoint(point);
        }
        // OK if "free drop" (clientArea) into the lists or tables - use the element selected in the tree as drop target
        if (sle == null && (comp.equals(getList()) || comp.equals(getTable())))
        {
            sle = getSelectionManager().getSelectedElement(getTree());
        }

        // A drop onto a leaf targets the leaf's parent, so the dropped entries become its
        // siblings.
        if (sle != null && sle.isLeaf())
        {
            sle = (LandscapeWorkspaceTreeNode) sle.getParent(); // parent has to exist at this point (we are in a filtertreemodel)
        }
        return sle;
    }

    /**
     * provide the selected elements of a tree, table or list
     * @param comp
     * @return
     */
    public LandscapeWorkspaceTreeNode[] getSelectedElements(JComponent comp)
    {
        return getSelectionManager().getSelectedElements(comp);
    }


    /* move elements of the one branch in the workflow-tree to an other */
    private void connectionMove(JComponent comp, String targetUUIDstr)
    {
        LandscapeWorkspaceTreeNode targetNode = getNodeByUUIDPathString(targetUUIDstr);
        if (targetNode == null)
        {
            T.raceError("GuiLogonLS.connectionMove() targetnode with UUID <"+targetUUIDstr+"> not found!");
        }
        else
        {
            Vector<MutableTreeNode> vector = getSelectionManager().getSelectedElementsVector(comp);
            if (vector.size() > 0)
            {
                moveElements(targetNode, vector);
            }
        }

    }


    public void moveElements(LandscapeWorkspaceTreeNode targetNode, Vector<MutableTreeNode> elements)
    {

        if (targetNode==null)
        {
            return;    // no target to move to
        }

        // The selection is cleared before anything moves, so it never refers to a node in transit.
        // It also stays cleared if the move is rejected below or fails.
        getSelectionManager().clearSelection();

        try
        {
            LandscapeWorkspaceTreeNode rootNode = null;
            // The first node of the path decides whether the target lies under the displayed root.
            // An empty path leaves rootNode null, which counts as outside the displayed tree.
            LandscapeWorkspaceTreeNode[] path = targetNode.getPath(mTreeModel.getRoot());
            if (path.length>0)
            {
                rootNode = path[0];
            }

            // simply move node if not in FULL tree mode (all WS) and the target is not in the displayed root
            if (!mShowAllWS && !mTreeModel.getRoot().equals(rootNode))
            {
                // can the elements be moved to the given target node?
                if (!canMoveElements(targetNode, elements))
                {
                    return;
                }

                // test if childs can be added
                // e.g a leaf node can be a filterd model item but does not allow children
                if (targetNode.getAllowsChildren())
                {
                    for (int i=0; i<elements.size(); i++)
                    {
                        MutableTreeNode childNode = elements.get(i);
                        // A node can have only one parent, so it is detached through the model
                        // before the target adopts it with add(). That add does not go through
                        // mTreeModel.
                        mTreeModel.removeNodeFromParent(childNode);
                        targetNode.add(childNode);
                    }
                }
                else
                {
                    T.raceError("GuiLogonLS.moveElements() cannot move to target node.");
                }
            }
            else
            {
                mTreeModel.moveNodesToParent(elements, targetNode);
                // After the move, the first moved element is selected, or the target itself if the
                // vector is empty.
                if (elements.size()>0)
                {
                    getSelectionManager().setSelectedElement((LandscapeWorkspaceTreeNode)elements.get(0));
                }
                else
                {
                    getSelectionManager().setSelectedElement(targetNode);
                }
            }
        }
        catch (Exception e)
        {
            T.raceError("GuiLogonLS.moveElements(): Error when moving nodes.", e );
        }

    }

    public void copyElements(LandscapeWorkspaceTreeNode targetNode, Vector<MutableTreeNode> elements, boolean deep)
    {

        // A null target falls back to the selection, and a selected leaf is replaced by its
        // parent. If nothing is selected, nothing is copied.
        if (targetNode==null)
        {
            targetNode = getSelectionManager().getSelectedElement();
            if (targetNode != null && targetNode.isLeaf())
            {
                targetNode = (LandscapeWorkspaceTreeNode)targetNode.getParent();
            }
            // no copy possible without valid target node
            if (targetNode==null) return;
        }

        // The target must accept children, including one taken from the selection.
        if (!targetNode.getAllowsChildren())
        {
            T.raceError("GuiLogonLS.copyElements() target node does not allow children!");
            return;    // no copy possible, targetnode cannot hold elements
        }

        if (T.race("GLF"))
        {
            T.race("GLF", "GuiLogonLS.copyElements() to "+targetNode);
        }

        getSelectionManager().clearSelection();

        try
        {
            LandscapeWorkspaceTreeNode rootNode = null;
            LandscapeWorkspaceTreeNode[] path = targetNode.getPath(mTreeModel.getRoot());

            if (path.length>0)
            {
                rootNode = path[0];
            }

            // simply copy node if target is not in the displayed tree
            if (!mTreeModel.getRoot().equals(rootNode))
            {
                // can the elements be copied to the given target node?
                if (!canCopyElements(targetNode, elements))
                {
                    return;
                }

                for (int i=0; i<elements.size(); i++)
                {
                    MutableTreeNode childNode = elements.get(i);
                    if (childNode instanceof LandscapeItem)
                    {
                        // The duplicate is named against the target's existing children before it
                        // is added, so it is compared with its future siblings.
                        LandscapeItem dupItem = ((LandscapeItem)childNode).createDuplicate(getLandscape(), deep);
                        dupItem.setNextName(getLandscape(), targetNode);
                        targetNode.add(dupItem);
                    }
                }
            }
            else
            {
                // can the elements be copied to the given target node?
                if (!canCopyElements(targetNode, elements))
                {
                    return;
                }

                // This holds the last duplicate created, so after a multi-copy the last copied
                // item is selected. Elements that are not LandscapeItems are skipped.
                LandscapeItem dupItem = null;
                for (int i=0; i<elements.size(); i++)
                {
                    MutableTreeNode childNode = elements.get(i);
                    if (childNode instanceof LandscapeItem)
                    {
                        // TODO: check if deep is suitable
                        dupItem = ((LandscapeItem)childNode).createDuplicate(getLandscape(), deep);
                        dupItem.setNextName(getLandscape(), targetNode);
                        // Inserting at the current child count appends the copy as the last child.
                        int index = mTreeModel.getChildCount(targetNode);
                        mTreeModel.insertNodeInto(dupItem, targetNode, index);
                    }
                    else 
                    {
                        // TODO implement copy for all types (as "add")? 
                        T.raceError("GuiLogonLS.copyElements(): Error: only items are supported! "+childNode);
                    }

                }

                if (dupItem != null)
                {
                    // select new item in tree
                    getSelectionManager().setSelectedElement(dupItem);
                }
            }
        }
        catch (Exception e)
        {
            T.raceError("GuiLogonLS.copyElements(): Error when moving nodes.", e );
        }

    }


    /**
     * insert a link into the workspace model (insert an item, create a link) for each given item
     * @param targetNode
     * @param elements
     */
    public void linkElements(LandscapeWorkspaceTreeNode targetNode, Vector<MutableTreeNode> elements)
    {
        T.race("GLF2","GuiLogonLS.linkElements(LandscapeWorkspaceTreeNode targetNode, Vector<MutableTreeNode> elements)");


        try
        {
            for (int i=0; i<elements.size(); i++)
            {
                MutableTreeNode childNode = elements.get(i);
                if (childNode instanceof LandscapeItem)
                {
                    LandscapeItem item = (LandscapeItem) childNode;
                    LandscapeService service = item.getService(getLandscape());
                    // One item without a service ends the whole loop. Links already created for
                    // earlier items stay in the landscape and the tree.
                    if (service == null) return;    // no link where no service for item
                    // The cast relies on createService returning a LandscapeServiceLink for the
                    // Link type. The link points to the original service's id, while the new item
                    // points to the link's id, not to the original service.
                    LandscapeServiceLink link = (LandscapeServiceLink)LandscapeService.createService(LandscapeService.ServiceType.Link);
                    link.setLink(service.getID());
                    // create a new item linked to the given service
                    LandscapeItem lsi = LandscapeFactory.getFactory().getItemInstance();
                    lsi.setServiceId(link.getID());
                    // The link service is added to the landscape before its item enters the tree,
                    // so the item's service id already resolves when the tree changes.
                    getLandscape().add(link);
                    mTreeModel.insertNodeInto(lsi, targetNode, targetNode.getChildCount());
                    // since we cannot check in the tree model --> we have to trigger an event
                    getSelectionManager().updatestructureChange(lsi, targetNode);
                }
            }
        }
        catch (Exception e)
        {
            T.raceError("GuiLogonLS.linkElements(): Error when linking nodes.", e );
        }

    }


    public boolean canMoveElements(MutableTreeNode targetNode, Vector<MutableTreeNode> elementsToMove)
    {
        // The workspace root is never a valid move target.
        if (targetNode instanceof LandscapeWorkspaceRoot) return false;
        // --> an workspace can only be dropped into a writable Workspace
        if (targetNode instanceof LandscapeWorkspace)
        {
            if (! getSelectionManager().isEditableWS((LandscapeWorkspace) targetNode))
            {
                return false;
            }

        }
        // an element cannot be dropped into itself
        if (elementsToMove.contains(targetNode)) 
        {
            return false;
        }


        // The remaining rules are left to the filtered model.
        return mTreeModel.canMoveNodesToParent(elementsToMove, targetNode);

    }

    public boolean canCopyElements(MutableTreeNode targetNode, Vector<MutableTreeNode> elementsToCopy)
    {
        if (targetNode instanceof LandscapeWorkspaceRoot)
        {
            return false;
        }

        // --> an workspace can only be dropped into a writable Workspace
        if (targetNode instanceof LandscapeWorkspace)
        {
            if (! getSelectionManager().isEditableWS((LandscapeWorkspace) targetNode))
            {
                return false;
            }

        }
        // an element cannot be dropped into itself
        if (elementsToCopy.contains(targetNode)) 
        {
            return false;
        }
        return mTreeModel.canCopyNodesToParent(elementsToCopy, targetNode);

    }

    /**
     * Every element must be movable. An empty vector returns true.
     */
    public boolean canMoveElements(Vector<MutableTreeNode> elementsToMove)
    {
        for (int i=0; i<elementsToMove.size(); i++)
        {
            MutableTreeNode childNode = elementsToMove.get(i);
            if (!mTreeModel.canMoveNode(childNode))
            {
                return false;
            }
        }
        return true;
    }


    /* ----------------------- */
    /* ----------------------- */
    /* ----- TOOLBAR  -------- */
    /* ----------------------- */
    /* ----------------------- */


    /** icon marking entries that cannot be edited */
    private static Icon kLockedIcon;


    /* loads an icon from the bitmap manager */
    private static Icon getIcon(String iconName)
    {
        Icon icon = null;
        if (T.race("GLFICON"))
        {
            T.race("GLFICON","Loading icon from GuiBitmapMgr <"+iconName+">");
        }
        icon = GuiBitmapMgr.getIcon(iconName);
        return icon;
    }

    private Component getSpacer()
    {
        // a plain strut for the Blue Crystal and Belize look and feels, a separator otherwise
        if ("Blue Crystal".equals(UIManager.getLookAndFeel().getName()) || "Belize".equals(UIManager.getLookAndFeel().getName()))
        {
            return Box.createHorizontalStrut(12);
        }
        else
        {
            return new JToolBar.Separator(null);
        }
    }


    /* filter text field with an embedded clear button */
    public static class FilterTextField extends JTextField
    {

        private JButton mFilterClear = new JButton();

        public FilterTextField()
        {
            // Ten columns set the preferred width, and the constructor then fixes it as the
            // minimum.
            super(10);                
            mFilterClear.putClientProperty("type", "LogonButton");
            mFilterClear.setRequestFocusEnabled(false);
            mFilterClear.setFocusable(false);
            // note that setting an empty button and setting is afterwards with icon will not change the size!!
            mFilterClear.putClientProperty("fixIconColor", Boolean.TRUE);
            mFilterClear.putClientProperty("flavour", "NoStyle");
            mFilterClear.setFont(getFont().deriveFont(6f));
            mFilterClear.setIcon(GuiBitmapMgr.getIcon("GLF_Clear.png"));
            add(mFilterClear);
            putClientProperty( "icon", mFilterClear.getIcon() );
            setToolTipText(Language.getLanguageString("glf_filter", "Filter"));
            // "filter"
            putClientProperty("InputPromptText", Language.getLanguageString("glf_filter", "Filter"));

            // The size preferred at construction, ten columns plus the embedded button, becomes
            // the floor the layout may not shrink below.
            setMinimumSize(getPreferredSize());
        }

        public void doLayout()
        {
            super.doLayout();
            // place the clear button at the right edge
            Component comp = getComponent(0);
            if (comp != null)
            {
                comp.setBounds(getWidth() - getInsets().right - comp.getPreferredSize().width, getInsets().top , 
                        comp.getPreferredSize().width, getSize().height - getInsets().top -getInsets().bottom);            

            }
        }

        public void addClearActionListenerr(ActionListener l, String command)
        {
            if (mFilterClear!=null)
            {
                mFilterClear.setActionCommand(command);
                mFilterClear.setName(command);
                mFilterClear.addActionListener(l);
            }
        }

        public void setValid(boolean isValid)
        {
            // Passing null removes the flavour property, and "Invalid" marks the field as invalid.
            String valid = isValid ? null : "Invalid";
            putClientProperty("flavour", valid); // or null/-/ID
        }

    }


    /* Renderer for combo box containing workspace information */
    static class WSComboRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {

            String text = "";
            String tooltip = null;
            if (value instanceof LandscapeWorkspace)
            {
                LandscapeWorkspace ws = (LandscapeWorkspace)value;
                text = ws.getName();
                if (ws.getDescription() != null && ws.getDescription().length() > 0)
                {
                    tooltip = ws.getDescription();
                }
            }
            else if (value instanceof LandscapeWorkspaceRoot)
            {
                text = Language.getLanguageString("glf_showAllWorkspaces", "Show All Workspaces");
            }
            else
            {
                text = value.toString();
            }

            if (text == null || text.length() == 0)
            {
                // An empty or null name is shown as the literal "Workspace".
                text = "Workspace";
            }
            // The resolved text is passed instead of the value, so the list shows the workspace
            // name and not toString(). The tooltip is set afterwards, and null clears any tooltip
            // left from the last cell rendered.
            super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            setToolTipText(tooltip);
            return this;
        }

    }


    /* ----------------------------- */
    /* ----------------------------- */
    /* ------- RENDERERS  ---------- */
    /* ----------------------------- */
    /* ----------------------------- */



    /**
     * Renderer for Tables, List and Trees  - to provide a similar look 
     */
    public class TileRenderer<E> extends JPanel implements ListCellRenderer<E>, TileRendererI
    {


        /* UI components used to build the tile */
        private AutoHideLabel mSystemName;
        private AutoHideLabel mLinkError;
        private AutoHideLabel mSystemDescription;
        private AutoHideLabel mDescription;
        private AutoHideLabel mMemoIcon;
        private AutoHideLabel mLanguage;
        private AutoHideLabel mConnectionData;
        private AutoHideLabel mR3UserInfo;
        private AutoHideLabel mR3SNCIcon;
        private AutoHideLabel mR3Transaction;
        private AutoHideLabel mHostName;
        private AutoHideLabel mDocError;
        private AutoHideLabel mR3Router;


        public Icon getLeafIcon(LandscapeItem elem, LandscapeService service)
        {
            Icon icon = null;
            // The locked icon marks only leaves whose item or service is not editable. All other
            // cases return null.
            if (elem.isLeaf() && (!mLand.isEditable(elem) || !mLand.isEditable(service))) 
            {        
                icon = kLockedIcon;
            }
            return icon;
        }
        /**
         * Each AutoHideLabel clears its changed flag here. Any label not set since the previous
         * reset is hidden, so a renderer reused for another cell never shows values left from the
         * last one. Call this only after all fields for the current cell have been set.
         */
        private void resetUnchanged()
        {
            mSystemName.resetUnchanged();
            mLinkError.resetUnchanged();
            mDocError.resetUnchanged();
            mSystemDescription.resetUnchanged();
            mDescription.resetUnchanged();
            mHostName.resetUnchanged();
            mMemoIcon.resetUnchanged();
            mLanguage.resetUnchanged();
            mConnectionData.resetUnchanged();
            mR3UserInfo.resetUnchanged();
            mR3SNCIcon.resetUnchanged();
            mR3Transaction.resetUnchanged();
            mR3Router.resetUnchanged();
        }

        public String getSystemName()
        {
            return mSystemName.getText();
        }

        public String getSystemDescription()
        {
            return mSystemDescription.getText();
        }

        public boolean isReadOnly()
        {
            // Read-only is read back from the rendered state: the host name label carries an icon
            // only for such entries. The result is only as current as the last render.
            return mHostName.getIcon()!=null ? true : false;
        }

        public boolean isLink()
        {
            // A link is recognised by the system name label carrying an icon, so this depends on
            // the last cell rendered.
            return mSystemName.getIcon()!=null ? true : false;
        }

        //=======================================================================    
        // Accessibility support
        //=======================================================================
        public AccessibleContext getAccessibleContext()
        {
            // The context is created on first request and reused afterwards.
            if (accessibleContext == null)
            {
                accessibleContext = new AccessibleTileRenderer();
            }
            return accessibleContext;
        }

        protected class AccessibleTileRenderer extends AccessibleJPanel
        {
            protected AccessibleTileRenderer()
            {
                super();
            }

            public String getAccessibleName()
            {
                AccGUIContextDispatcher acd = AccGUIContextDispatcher.getInstance();
                String an = acd.getAccName("AccGUI.Logon.SystemList.ITEM", TileRenderer.this, super.getAccessibleName());
                return an;    
            }

            public String getAccessibleDescription()
            {
                AccGUIContextDispatcher acd = AccGUIContextDispatcher.getInstance();
                String an = acd.getAccDescription("AccGUI.Logon.SystemList.ITEM", TileRenderer.this, super.getAccessibleDescription());
                return an;    
            }

            public AccessibleRole getAccessibleRole()
            {
                // Link tiles report a hyperlink role, and all others a label role.
                if (TileRenderer.this.isLink())
                {
                    return AccessibleRole.HYPERLINK;
                }
                return AccessibleRole.LABEL;
            }

        } // end of class AccessibleTileRenderer

        public class AutoHideLabel extends JLabel
        {
            boolean mChanged;


            public void setIcon(Icon icon)
            {
                mChanged = true;
                super.setIcon(icon);
                checkVisibility();
            }


            public void setText(String text)
            {
                mChanged = true;
                super.setText(text);
                checkVisibility();
            }

            public void setTextIcon(String text, Icon icon)
            {
                mChanged = true;
                // The super setters are used so visibility is checked once, after both values are
                // in place.
                super.setText(text);
                super.setIcon(icon);
                checkVisibility();
            }

            private void checkVisibility()
            {
                // A label is visible when it has non-empty text or an icon, and hidden otherwise.
                boolean visible= (getText()!=null && getText().length()>0) ||  (getIcon()!=null);
                setVisible(visible);
            }

            /** 
             * reset rendering in case the field has not been used for rendering 
             * */
            private void resetUnchanged()
            {
                // Only labels that were not set since the last reset are hidden. The flag is
                // cleared either way, so the next render pass starts fresh.
                if (!mChanged && isVisible())
                {
                    setVisible(false);
                }
                mChanged = false;
            }

        }
    }


}
