package com.sap.components.controls.tree;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/**
 * This class represents a BC-tree node
 */
public class ABAPNode {
    
    /**
     * $Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPNode.java#1 $
     */
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPNode.java#1 $";
    
    /**
     * Null after destroy(); methods that call node.getKey() without a null check need a live node.
     */
    private TableTreeNode node;
    private SapTree tree;

    /**
     * Create an instance of ABAPNode
     * @param tn value for node
     * @param tm value for tree
     */
    public ABAPNode(TableTreeNode tn, SapTree tm) {
        // Goes through the final setup() so a subclass cannot change what the constructor stores.
        setup(tn, tm);
    }

    /**
     * Drops both references so a destroyed wrapper keeps neither the tree node nor the tree
     * reachable.
     */
    public void destroy() {
        node = null;
        tree = null;
    }
    
    /**
     * @param tn value for node
     * @param tm value for tree
     */
    public final void setup(TableTreeNode tn, SapTree tm) {
        node = tn;
        tree = tm;
    }

    protected TableTreeNode getTableTreeNode() {
        return node;
    }
    
    /**
     * sets the image for the node
     * @param imageKey the image key
     */
    public void setImage(String imageKey) {
        // The trace call comes before the key check, so a null node fails here even when imageKey
        // is empty.
        tree.traceOutput("ABAPNode.setImage called, nodeKey: "+node.getKey()+" imageKey: "+imageKey);

        // A null or empty key leaves every icon unchanged.
        if (imageKey == null || "".equals(imageKey))
            return;

        // "BNONE" turns off the icon for this entry without touching the stored icons.
        if ("BNONE".equals(imageKey)) {
            node.getEntry().setIconFlag(false);

        } else {
            // One icon is used for all three states, so a later setExpandedImage can override only
            // the expanded look.
            Icon icon = ImageFactory.getIcon(imageKey,tree.getGuiService());
            node.getEntry().setLeafIcon(icon, imageKey);
            node.getEntry().setFolderIcon(icon,imageKey);
            node.getEntry().setExpandedFolderIcon(icon,imageKey);
        }
    }
    
    /**
     * Sets whether the node always shows an expander
     * @param b the value of the flag
     */
    public void setForceExpander(boolean b) {
        // The trace and the call below both check for null, so this is a no-op on a node that was
        // not found.
        tree.traceOutput("ABAPNode.setForceExpander called, nodeKey: "+
            (node == null ? "no node" : node.getKey())+" bool: "+b);

        if (node != null) {
            node.setForceExpand(b);
        }
    }

    /**
     * set the ABAP drag drop id for the node; ignored
     * @param ABAPDragDropID the ABAP drag drop id
     */
    public void setABAPDragDropID(int ABAPDragDropID) {
    }

    /**
     * set the style of the node
     * @param style the style
     */
    public void setABAPStyle(int style) {
        tree.traceOutput("ABAPNode.setABAPStyle called, nodeKey: "+
            (node == null ? "no node" : node.getKey()) + " style: "+style);
        node.setABAPStyle(NodeFactory.checkStyle(style));
    }
    
    /**
     * sets the hasBranch flag in the table model.
     * @param hasBranch non-zero => true 
     */
    public void setHasBranch(int hasBranch) {
        tree.traceOutput("ABAPNode.setHasBranch called, nodeKey: "+ node.getKey()
            + " hasBranch: "+hasBranch);
        // Any non-zero value counts as true, e.g. 1, -1 and 255 all set the flag.
        node.setHasBranch( (hasBranch == 0) ? false : true);
    }

    /**
     * sets the hierarchy index of the node
     * @param lastHierItem last hierarchy item
     */
    public void setABAPHierarchyIdx(String lastHierItem) {
        tree.traceOutput("ABAPNode.setABAPHierarchyIdx called, nodeKey: "+ node.getKey()
            + " lastHierItem: "+lastHierItem);
        node.setHierarchyIndex(lastHierItem);
    }
    
    public void setIsFolder(boolean b) {
    } 
    
    public void setIsDisabled(boolean b) {
        tree.traceOutput("ABAPNode.setIsDisabled called, nodeKey: "+ node.getKey()
            + " b: "+b);
        // The caller passes "disabled", while the node stores "enabled", so the value is inverted.
        node.setEnabled(!b);
    } 


    /** 
     * shows or hides the node and updates the structure of its parent
     */
    public void setIsHidden(boolean b) {
        tree.traceOutput("ABAPNode.setIsHiddenAWT called, nodeKey: "+node.getKey()+" b: "+b);
        
        // The node keeps a visible flag, so "hidden" is its negation.
        boolean nodeIsHidden = !node.getVisible();
        
        // Returning here skips the structure-changed event when nothing changed.
        if (nodeIsHidden==b) {
            return; //no change
        }

        node.setVisible(!b);
        
        TableTreeModel ttm = (TableTreeModel) tree.getJTree().getModel();
        // The parent is reported, not the node, because hiding changes which children the parent
        // shows.
        ttm.nodeStructureChanged(node.getParent());
    }
    
    /**
     * sets the image when a node is expanded
     * @param imageKey key to image
     */
    public void setExpandedImage(String imageKey) {
        tree.traceOutput("ABAPNode.setExpandedImage called, nodeKey: "+ node.getKey()
            + " imageKey: "+imageKey);
        
        if (imageKey == null || "".equals(imageKey))
            return;
        // "BNONE" is checked before the leaf test, so it also turns off the icon of a leaf.
        if ("BNONE".equals(imageKey)) {
            node.getEntry().setIconFlag(false);
        } else {
            Icon icon = ImageFactory.getIcon(imageKey,tree.getGuiService());
            // A leaf never shows an expanded icon, so the icon is looked up but not stored.
            if (node.isLeaf())
                return;
            node.getEntry().setExpandedFolderIcon(icon,imageKey);
        }
    }
    
    public void ensureVisible() {
        // The trace text is only built when tracing is on.
        if (tree.traceIsOn()) {
            tree.traceOutput("ABAPNode.ensureVisible called, nodeKey: "+
                (node == null ? "no node" : node.getKey()));
        }
        tree.ensureVisible(node);
    }
    
    public void remove() {
        if (tree.traceIsOn()) {
            tree.traceOutput("ABAPNode.remove called, nodeKey: "+
                node.getKey()+"  post call to AWT");
        }
        // The parent is read first, as the removal detaches the node from it.
        TreeNode parent = node.getParent();
        // Removal runs through postAWTwait so the model changes on the AWT side.
        tree.postAWTwait(new Runnable() {
            public void run() {
                removeNodeFromParent();
            }
        } );
        // The parent's structure is only adapted while screen updates are on.
        if (tree.getScreenUpdate()) {
            tree.adaptNodeStructure(parent);
        }
    }
    
    /**
     * Remove a node from its parent
     */
    private void removeNodeFromParent() {
        if (tree.traceIsOn()) {
            tree.traceOutput("ABAPNode.removeNodeFromParent called, nodeKey: "+
                node.getKey());
        }
        
        tree.postAWTwait(new Runnable() {
            public void run() {
                TableTreeModel ttree = (TableTreeModel) tree.getJTree().getModel();
                ttree.removeNodeFromParent(node);
            }
        } );
        
        // If the removed node is the selected node, the selection is cleared as well.
        if (node.getKey().equals( tree.getABAPSelNodeKey())) {
            tree.removeSelections();
        }
    }

    
    /**
     * Returns the item of this node whose generic-item name matches itemName ignoring case, or
     * null when none is found.
     */
    public ABAPItem ABAPItem(String itemName) {
        ABAPItem item = createABAPItem(itemName);
        if (item != null) {
            return item;
        }
        
        // Here only in error case ....
        
        if (tree.getID() == SapTree.LIST && itemName.startsWith(" ")) {
            // Only for tree ID 2: a name with leading blanks is retried once after trimming.
            String itemNameFix = itemName.trim();
            item = createABAPItem(itemNameFix);
            
            if (item != null) {
                if (tree.traceIsOn()) {
                    tree.traceOutput("ABAPNode.ABAPItem(String) FIX found item for name <"+itemNameFix+">  org name <"+itemName+">\n   "+node);
                }
                return item;
            }

            // The root may have no matching entry; a one-item entry is built for it so callers
            // still get an item.
            if (node.isRoot()) {
                // create a dummy entry for the root node

                // The string is padded for alignment
                itemNameFix = itemName.trim();

                TreeGenericItem gen = new TreeGenericItem(tree);
                gen.setName(itemNameFix);
                TreeString str = new TreeString("");
                // no object at index 0, the generic item and its text at index 1
                Object []struktur = {
                        null,
                		new Object[] {gen, str}
                };
        		// Replaces the root's user object, so any earlier entry of the root is dropped.
        		node.setUserObject(new Entry(struktur));
        		// Row 1, column 0 of struktur, which is the generic item built above.
        		item = new ABAPItem(struktur, 1, 0, tree.getGuiService(), node);
        		if (tree.traceIsOn()) {
        		    tree.traceOutput("ABAPNode.ABAPItem(String) FIX create root dummy entry name <"+itemName+">\n   "+node+"\n   "+item);
        		}
        		return item;
            }
        }
        
        if (tree.traceIsOn()) {
            tree.traceOutput("ABAPNode.ABAPItem(String) No ABAPItem created for key <"+itemName+">  "+node);
        }
        return null;
    }
    
    private ABAPItem createABAPItem(String itemName) {
        //look for name and create item
        Entry entry = node.getEntry();
        // A node with no entry or no objects yields null before itemName is checked.
        if (entry == null) return null;
        
        Object [] objects = entry.getObjects();
        if (objects == null) return null;
        
        // A null name is only rejected once the node has objects to search.
        if (itemName == null) {
            throw new IllegalArgumentException("illegal or no item name");
        }
        
        // For tree ID 0, "text" is served as a text item over all objects rather than by name
        // lookup.
        if (itemName.equalsIgnoreCase("text") && tree.getID() == SapTree.SIMPLE) {
            return new ABAPTextItem(objects, tree.getGuiService());
        }
        
        // Scans each Object[] element and returns the first generic item whose name matches; other
        // element types are skipped.
        for (int i = 0; i < objects.length; i++) {
            if (objects[i] instanceof Object[]) {
                Object [] intobjs = (Object [])objects[i];
                for (int j = 0; j < intobjs.length; j++) {
                    if (intobjs[j] instanceof TreeGenericItem) {
                        if (itemName.equalsIgnoreCase(((TreeGenericItem)intobjs[j]).getName()))
                            return new ABAPItem(objects, i, j, tree.getGuiService(), node);
                    }
                }
            }
        }
        return null;
    }
    
}
