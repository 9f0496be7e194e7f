package com.sap.components.controls.tree;

import com.sap.components.util.IntList;
import com.sap.components.util.StringUtil;
import com.sap.guiservices.GuiServiceI;

import javax.accessibility.Accessible;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This is the tree node in the table tree.
 */ 
public class TableTreeNode extends DefaultMutableTreeNode implements AccTreeNodeI {
       
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/TableTreeNode.java#3 $"; 
        
    private boolean loadFlag;
    
    private boolean isVisible = true;
    
    /**
     * Real child indices of hidden children. getChildCount subtracts its size, and getChildAt maps
     * visible indices past these entries.
     */
    private IntList invisibles = new IntList(); 
    
    private String key;
    
    private boolean enabled = true;
         
    /**
     * -1 means no style was set, and toString then leaves the style out.
     */
    private int ABAPStyle = -1;  
    
    private boolean isFolder = false; 
    
    private String mLastHierName; 
    
    // Node has a branch for subnodes (in a hierarchical signature).
    private boolean hasBranch = true; 
    
    // Height in rows.
    private int height = -1; 
            
    private int dragDropID = 0; 
    
    private GuiServiceI guiService;
    
    private Accessible mAccNode;
    
    /**
     * Constructor for the node.
     * @param userObject the content of the node.
     */
    public TableTreeNode(Entry userObject, GuiServiceI guiService) {
        // The user object must be an Entry, because every image setter and getEntry cast
        // userObject to Entry.
        super(userObject);
        this.guiService = guiService;
    }
    
    /**
     * Constructor for the node.
     * @param userObject the content of the node.
     * @param key the key of the node.
     */
    public TableTreeNode(Entry userObject,
                         String key, GuiServiceI guiService) {
        this(userObject, guiService);
        this.key = key;
    }
    
    /**
     * Constructor for the node. The loadFlag of the node is always set.
     * @param userObject the content of the node.
     * @param loadFlag not evaluated.
     */
    public TableTreeNode(Entry userObject, boolean loadFlag, GuiServiceI guiService) {
        this(userObject, guiService);
        // The loadFlag argument is ignored and the flag is always set to true here, so the
        // four-argument constructor inherits that value.
        this.loadFlag = true;
    }
    
    /**
     * Constructor for the node.
     * @param userObject the content of the node.
     * @param loadFlag the loadFlag of the node.
     * @param key the key of the node.
     */
    public TableTreeNode(Entry userObject,
                         boolean loadFlag,
                         String key, GuiServiceI guiService) {
        this(userObject, loadFlag, guiService);
        this.key = key;
    }
    
    /**
     * Constructor for the node.
     * @param key the key of the node.
     * @param hidden the hidden flag of the node
     * @param disabled the disabled flag of the node.
     * @param folder false for a leaf, true for a folder
     * @param normalBitmap the image to display when the node is collapsed.
     * @param openBitmap the image to display when the node is expanded.
     * @param ABAPStyle the Node appearance.
     * @param loadFlag platin expander
     * @param lastHierName tree item for hierarchical signature 
     * @param columnNumber the number of the column for the node.
     */
    public TableTreeNode(String key,
                         boolean hidden,
                         boolean disabled,
                         boolean folder,
                         String normalBitmap,
                         String openBitmap, 
                         int ABAPStyle,
                         boolean loadFlag,
                         String lastHierName,
                         int columnNumber, 
                         int dragDropID, 
                         GuiServiceI guiService) {
        // A fresh Entry sized by columnNumber is created before the image setters run, because
        // they cast userObject to Entry.
        this(new Entry(columnNumber), guiService);
        this.key = key; 
        this.ABAPStyle = ABAPStyle;             
        this.isVisible = !hidden;
        this.enabled = !disabled;
        this.isFolder = folder;
        setHierarchyIndex(lastHierName);        
        this.dragDropID = dragDropID;
        setLeafImage(normalBitmap);
        // The collapsed bitmap serves both as leaf and as closed-folder image, while only the
        // expanded folder gets openBitmap.
        setFolderImage(normalBitmap);
        setExpandedFolderImage(openBitmap); 
        // The flag is set last, so the constructor leaves it exactly as passed.
        this.loadFlag = loadFlag;        
    }
    
    /**
     * Returns the height of the node.
     */
    public int getHeight() {        
        return height;
    }
    
    /**
     * Sets the height of the node.
     */
    public void setHeight(int height) {
        this.height = height;
    }
    
    /**
     * Sets the bitmap of the node.
     * @param image the image of the node.
     */
    public void setLeafImage(String image) {
        // Null, empty or blank keys clear the icon. "BNONE" turns the icon flag off and leaves the
        // stored icon as it was.
        if (image != null && !"".equals(image) && !StringUtil.isBlank(image)) {
            if("BNONE".equals(image))
                ((Entry)userObject).setIconFlag(false);
            else
               ((Entry)userObject).setLeafIcon(ImageFactory.getIcon(image, guiService), image);
        }
        else
           ((Entry)userObject).setLeafIcon(null, null);       
    }
    
    /**
     * Sets the bitmap of the node.
     * @param image the image of the node.
     */
    public void setFolderImage(String image) {
        if (image != null && !"".equals(image) && !StringUtil.isBlank(image)) {
            if("BNONE".equals(image))
                ((Entry)userObject).setIconFlag(false);
            else
               ((Entry)userObject).setFolderIcon(ImageFactory.getIcon(image, guiService), image);
        }
        else
           ((Entry)userObject).setFolderIcon(null, null);       
    }
    
    /**
     * Sets the expanded folder bitmap of the node.
     * @param image the image of the node.
     */
    public void setExpandedFolderImage(String image) {
        if (image != null && !"".equals(image) && !StringUtil.isBlank(image)) {
            if("BNONE".equals(image))
                ((Entry)userObject).setIconFlag(false);
            else
               ((Entry)userObject).setExpandedFolderIcon(ImageFactory.getIcon(image, guiService), image);
        }
        else
           ((Entry)userObject).setExpandedFolderIcon(null, null);       
    }
     
    /**
     * Returns the entry of the node.
     * @return the entry of the node.
     */
    public Entry getEntry() {
        return (Entry)userObject;
    }   
    
    /**
     * Returns true, if the node is expandable (has children or is expandable).
     * @return true if the node is expandable.
     */
    public boolean getAllowsChildren() {          
        // A node with loadFlag set reports that it can take children even when none are loaded
        // yet.
        return super.getAllowsChildren() || loadFlag;
    }
    
    /**
     * Returns the key of the node.
     * @return the key of the node.
     */
    public String getKey() {
        return key;
    }
    
    /**
     * Sets the key of the node.
     * @param key the key of the node.
     */
    public void setKey(String key) {
        this.key = key;
    }    
        
    /**
     * Returns the value of isFolder
     */
    public boolean getIsFolder() {
        return isFolder;
    }
    
    public void setIsFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }
    
    public boolean getHasBranch() {
        return hasBranch;
    }
    
    public void setHasBranch(boolean hasBranch) {
        this.hasBranch = hasBranch;
    }    

    /**
     * <p> Returns the TableTreeItem identifier.</p>
     *
     * @return mLastHierName tree item identifier
     */ 
    public String getHierarchyIndex() {
        return mLastHierName;
    }
    
    /**
     * <p> Sets the TableTreeItem identifier.</p>
     */          
    public void setHierarchyIndex(String lastHierName) {
        // A name that is blank after trimming is stored as null, so getValidHierarchyObjIndex
        // treats it as unset.
        if (lastHierName != null) {        
            lastHierName = lastHierName.trim();
            if (lastHierName.equals(""))
                lastHierName = null;
        }
        mLastHierName = lastHierName;
    }
    
    /**
     * Returns the TableTreeItem key.
     */ 
    public String getValidHierarchyIndex() { 
        // Returns the name only when some column of the entry actually holds a matching item.
        int idx = getValidHierarchyObjIndex();
        if (idx < 0)
            return null;
        else        
            return mLastHierName;
    }
    
    /**
     * Returns the row of the TableTreeItem associated
     * with this node
     */       
    public int getValidHierarchyObjIndex()         
    {      
        // Scans the entry's objects for the first slot whose array holds a TreeGenericItem at
        // position 0 with a matching name. Returns -1 when the name is null or nothing matches.
        int                     idx = -1;
        if (mLastHierName != null) {
            Entry               entryObj = getEntry();
            Object[]            objects = entryObj.getObjects();
            
            for (int i = 0; objects != null && i < objects.length; i++) {
                Object      obj = objects[i];
                if (obj == null)
                    continue;
                TreeGenericItem item;
                Object          objItem; 
                if (objects[i] instanceof Object[] && ((Object[]) objects[i]).length > 0) {
                    objItem = ((Object[]) objects[i])[0];
                    if (objItem instanceof TreeGenericItem) {
                        item = ((TreeGenericItem)objItem);
                        String name = item.getName();  
                        if (equalKey(mLastHierName, name)) { 
                            idx = i; 
                            break;
                        }
                    }        
                }    
            }                                       
         }
        return idx;                   
    }
    
    /**
     * Compare two keys and returns true if they are equal, else false.
     * '0'-digits are normalized.
     */
    private boolean equalKey(String keyA, String keyB) {
        // Leading zeros are ignored when either key has them. For example, "007" equals "7", and
        // "000" equals "" because all of its zeros are stripped.
        if (keyA.equals(keyB))
            return true;
        else if (keyB.startsWith("0") ||
                 keyA.startsWith("0")) {
            String normB = keyB.replaceFirst("0*","");
            String normA = keyA.replaceFirst("0*","");
            return (normA.equals(normB)); 
        }        
        return false;
    }
        
    /**
     * Use this method to set the icon of the TreeItem opened or closed.
     *
     * @param imageKey The name of the icon inside a pool.
     *
     * @see #setLeafImage
     * @see #setFolderImage
     */  
    public void setImage(String imageKey) {
        // Null or empty keys are ignored here, unlike setLeafImage, which clears the icon for
        // them. Leaf or folder is decided by the current isLeaf.
        if(imageKey != null && !"".equals(imageKey)) {
            Entry                  entryObj = (Entry)userObject;
            
            if(isLeaf()) {                
                if( "BNONE".equals(imageKey))   
                    entryObj.setLeafIcon(null,"");
                else
                    entryObj.setLeafIcon(ImageFactory.getIcon(imageKey, guiService), imageKey);
            }               
            else {        
                if( "BNONE".equals(imageKey))   
                    entryObj.setFolderIcon(null,"");
                else   
                    entryObj.setFolderIcon(ImageFactory.getIcon(imageKey, guiService), imageKey);        
            }     
        }                
    }
    
    /**
     * Returns the ABAP style of the node.
     * @return the ABAP style of the node.
     */
    public int getABAPStyle() {
        return ABAPStyle;
    }
    
    /**
     * Sets the ABAP style of the node.
     * @param ABAPStyle the ABAP style of the node.
     */
    public void setABAPStyle(int ABAPStyle) {
        this.ABAPStyle = ABAPStyle;
    }
    
    /**
     * Gets the enabled flag of the node.
     */
    public boolean getEnabled() {
        return isEnabled();
    }
    
    /**
     * Returns true if the node is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    } 
    
    /**
     * Sets the enabled flag of the node.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
     
    /**
     * Returns the drag'n'drop ID of the node.
     * @return the drag'n'drop ID of the node.
     */
    public int getDragDropID() {
        return dragDropID;
    }
    
    /**
     * Sets the drag'n'drop ID of the node.
     */
    public void setDragDropID(int dragDropID) {
        this.dragDropID = dragDropID;
    }  
            
    /**
     * Returns the child at the given index.
     * @param index the index of the child.
     * @return the child node at the given index.
     */
    public TreeNode getChildAt(int index) {
        // 1. correct index for invisible subnodes
        int offset = invisibles.getOffsetPosition(index);
        // 2. find real subnode
        return super.getChildAt(offset);
    }
    
    /**
     * Returns the index of the given node.
     * @param aChild the child node.
     * @return the index of the given node.
     */
    public int getIndex(TreeNode aChild) {
        // Counts in visible positions, so a hidden child is never found and yields -1.
        int anz = getChildCount();
        for(int i = 0; i<anz; i++)
            if (getChildAt(i).equals(aChild))
                return i;
        return -1;
    }
    
    /**
     * Returns the real index of the given node. (without counting the invisible).
     * @param aChild the child node.
     * @return the real index of the given node.
     */
    public int getRealIndex(TreeNode aChild) {
        // Returns an index that counts hidden children, which is the form the invisibles list
        // stores.
        if(getRealChildCount() > 0)
            return children.indexOf(aChild);
        else
            return -1;
    }
      
    /**
     * Returns the number of children 
     * (hidden children are not counted). 
     * @return the number of children.
     */
    public int getChildCount() {
        int realNumber = getRealChildCount();
        // For example, 5 real children with 2 hidden gives 3.
        return realNumber - invisibles.getSize();  
    }
    
    /**
     * Returns the real number of children. 
     * (hidden children are counted as well). 
     * @return the number of children.
     */
    public int getRealChildCount() {            
       return super.getChildCount();
    }        
    
    /**
     * Returns true if this node has no children. 
     * To distinguish between nodes that have no children and nodes
     * that can never have children (leaf nodes), use <code>getAllowsChildren</code>.
     *
     * @return boolean true if node has no children
     */
    public boolean isLeaf() {
        // A node with loadFlag set is never a leaf, so it stays expandable before its children are
        // loaded.
        if (loadFlag)
            return false;
        int realNumber = getRealChildCount();
        int hiddenNumber = invisibles.getSize();
        if(realNumber == 0 && hiddenNumber == 0) 
            return super.isLeaf();
        else
            return false;
    }
       
    /**
     * Returns the loadFlag (platin expander) of the node.
     * @return the loadFlag of the node.
     */
    public boolean getForceExpand() {
        return loadFlag;
    }
    
    /**
     * Sets the loadFlag (platin expander) of the node.
     * @param loadFlag the new forceLoad status of the node.
     */
    public void setForceExpand(boolean loadFlag) {
        this.loadFlag = loadFlag;
    }    
    
    /**
     * Returns the visible flag of the node.
     * @return the visible flag of the node.
     */
    public boolean getVisible() {
        return isVisible;
    }
    
    /**
     * Sets the visible flag of the node.
     * @param isVisible the new visible status of the node.
     */
    public void setVisible(boolean isVisible) {
        // The parent's invisibles list is updated through this call. A non-root node's parent must
        // be a TableTreeNode, or the cast fails.
        this.isVisible = isVisible;
        TableTreeNode parent;
        if(!this.isRoot()) {
            parent = (TableTreeNode)this.getParent();
            if(isVisible)    
                parent.removeInvisible(this);
            else    
                parent.addInvisible(this);    
        }
    }
            
    /**
     * Adds an invisible subnode
     */
    private void addInvisible(TableTreeNode childNode) {    
        // Duplicate entries are avoided, so hiding a child twice leaves the count unchanged.
        int childIndex = getRealIndex(childNode);
        if(!invisibles.includesI(childIndex))
            invisibles.insertI(childIndex); 
    }
    
    /**
     * Removes an invisible subnode
     */
    private void removeInvisible(TableTreeNode childNode) {
        int childIndex = getRealIndex(childNode);
        if(invisibles.includesI(childIndex))
            invisibles.removeI(childIndex);  
    }
        
    /**
     * Inserts the given child at the given index. 
     * The visibility will be added.
     *
     * @param newChild the newChild
     * @param childIndex the childIndex
     * @exception IllegalStateException if this node does not allow children
     * @exception IllegalArgumentException if <code>newChild</code> is null
     */
    public void insert(MutableTreeNode newChild, int childIndex) {        
        // the expander flag is suspended while inserting
        boolean tempFlag = false;
        // loadFlag is cleared during the insert so that isLeaf and getAllowsChildren reflect only
        // the real children while the superclass inserts. It is restored afterwards.
        if(loadFlag) {
            tempFlag = true;
            loadFlag = false;
        }

        super.insert(newChild, childIndex);
        // insert in invisible subnodes
        invisibles.incElements(childIndex);    
        if(!((TableTreeNode)newChild).isVisible)
            invisibles.insertI(getRealIndex(newChild));        

        if(tempFlag)
            loadFlag = true;
    }


    /**
     * Adds the given child as the last child of this node. 
     * The visibility will be added.
     *
     * @param newChild the newChild
     * @exception IllegalArgumentException if <code>newChild</code> is null
     */
    public void add(MutableTreeNode newChild) {
        // the expander flag is suspended while adding
        boolean tempFlag = false;
        if(loadFlag) {
        
            tempFlag = true;
            loadFlag = false;
        }
                
        // addToAll gets the same loadFlag suspension as insert.
        addToAll(newChild);

        if(tempFlag) {
            loadFlag = true;
        }
    }
    
    public void addToAll(MutableTreeNode newChild) {      
        // Re-adding an existing child removes it first, which shrinks the real count by one, so
        // the last valid index is count-1.
        if (newChild != null &&
            newChild.getParent() == this)
            insert(newChild, getRealChildCount() - 1);
        else
            insert(newChild, getRealChildCount());          
    }

    /** 
     * Removes the child at the given real index from this node.
     *
     * @param index the index
     * @exception ArrayIndexOutOfBoundsException if <code>index</code> is out of bounds
     */  
    public void remove(int index) {
        // The removed index's hidden entry is dropped, then higher entries shift down so they keep
        // pointing at the same children.
        super.remove(index);
        invisibles.removeI(index);
        invisibles.decElements(index);          
    }
    
    /** 
     * Removes the given child from this node.
     *
     * @param child the child
     * @exception IllegalArgumentException if <code>child</code> is null
     */  
    public void remove(MutableTreeNode child) {
        // Uses the real index, so hidden children can be removed as well.
        int index = super.getIndex(child);
        if (index >= 0)
            this.remove(index); 
    }   
      
    /** 
     * Removes the invisible entries and calls super.removeAllChildren
     */  
    public void removeAllChildren() {  
        // Hidden indices are cleared first so that no stale entries outlive the children.
        invisibles.removeAll();                        
        super.removeAllChildren();
    }
    
    /**
     * Returns the TreePath to the specified node.
     * @return the TreePath
     */
     public TreePath getTreePath() {  
       return new TreePath(getPath()); 
    }    
    
    /** 
     * Returns a string that displays and identifies this object's properties
     * @return the String representation of this object 
     */ 
    public String toString() { 
        return "<" + getKey() +"> " + (getABAPStyle() != -1 ? "S(" + getABAPStyle() + ") " : "") + super.toString();
    }
    
    /**
     * getAccNode
     * <p>
     * provides an instance of SapTreeAccessibleNode to store the
     * accessibility information of this node.
     * 
     * @return The Accessible.
     */
    public Accessible getAccNode() {
       return mAccNode;
    }
    
    /**
     * setAccNode
     * <p>
     * 
     * Store an instance of SapTreeAccessibleNode to store the accessibility information.
     * 
     * @param accnode The Accessible.
     */
    public void setAccNode(Accessible accnode ) {
        mAccNode = accnode;
    }
    
    /**
     * Sets the parent of this node
     * @param newParent the parent
     */
    public void setParent (MutableTreeNode newParent) {
        // A detached node drops its accessible companion.
        if (newParent == null) {
            mAccNode = null;
        }

        super.setParent(newParent);        
    }
}
