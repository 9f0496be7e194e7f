package com.sap.jnet.u;

import java.lang.reflect.Array;
import java.util.Hashtable;

/**
 * UTree describes a hierarchical tree structure to store and provide simple
 * access to a node and it's parent or there children.
 * 
 */
public class UTree {
    
    private int initialArraySize_ = 5;
    private Hashtable htParents_ = null;
    private Hashtable htChildren_ = null;
    private int qNodes_ = 0;
    
    /**
     * UTree helper class to compute the difference between two UTree objects.
     */
    public static class Difference {
        
        private Object o_;
        private Object parentOld_;
        private Object parentNew_;
        /** private contructor */
        private Difference(Object o, Object parentOld, Object parentNew) {
            o_ = o;
            parentOld_ = parentOld;
            parentNew_ = parentNew;            
        }
        /**
         * Returns the changed node side.
         * @return node which has changed
         */
        public Object getNode(){ return o_; }
        
        /**
         * Get the parent of the changed node in the old tree.
         * @return parent of the changed node in the old tree
         */
        public Object getOldParent(){ return parentOld_; }
        
        /**
         * Get the parent of the changed node in the new tree.
         * @return parent of the changed node in the new tree
         */
        public Object getNewParent(){ return parentNew_; }
        
        /**
         * Returns the contents for debugging
         */
        public String toString(){
            StringBuffer sb = new StringBuffer(100);
            sb.append("{");
            sb.append(o_);
            sb.append(", old=");
            sb.append(parentOld_);
            sb.append(", new=");
            sb.append(parentNew_);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Creates a new and empty tree.
     * @param bStoreParents whether parents will be stored
     * @param bStoreChildren whether children will be stored
     * @param initialArraySize initial array size of this tree
     */
    public UTree(boolean bStoreParents, boolean bStoreChildren, int initialArraySize) {
        if(!bStoreParents && !bStoreChildren){
            throw new IllegalArgumentException("UTree: neither 'parent' nor 'children' needed???");
        }
        if(bStoreParents) htParents_ = new Hashtable ( initialArraySize);
        if(bStoreChildren) htChildren_ = new Hashtable ( initialArraySize);
        initialArraySize_ = initialArraySize;
    }


/**
 * Add a node to the tree. The relation between parent and child is defined
 * by the first two parameters.
 * @param parent new parent node of the child, if null the node will added as new root
 * @param child node to add
 * @return size of this tree (size of its nodes = number of nodes inclusive the roots)
 * @param bRepairCycles flag indicating whether the child is first detached from an existing parent
 */
    public int addNode(Object parent, Object child, boolean bRepairCycles) {
        if(child == null){
            throw new IllegalArgumentException("addNode: child is null");
        }
        if(parent == null) {
           // The tree itself is the parent key for roots, so getRoots reads the children of this
           // object.
           parent = this;
        }
        // Needs parents to be stored: getParent throws otherwise. Without repair, re-adding a
        // child leaves it listed under the old parent as well and counts it twice.
        if(bRepairCycles && getParent(child) != null) {
            // so we delete the child from the original father
            removeNode(child);
        }
        // Counted on every add, including duplicates, so getSize is a count of add calls less
        // removals.
        ++qNodes_;
        if(htParents_ != null) {
             htParents_.put(child, parent);
        }
        if(htChildren_ != null) {
            // get the children already registered for the parent
           UArray ua = (UArray)htChildren_.get(parent);
           if (ua == null) {
               // The backing array type is the first child's class; it is widened below when a
               // later child of an unrelated class is added.
               Object[] old_array = (Object[])Array.newInstance(child.getClass(), this.initialArraySize_);
               ua = new UArray(old_array); // start w/ initial capacity
           } else if (!ua.elementData.getClass().getComponentType().isInstance(child)) {
               // widen the backing array to the nearest common superclass, so children of
               // unrelated classes can be stored and typed casts of getChildren still hold
               Class type = ua.elementData.getClass().getComponentType();
               while (!type.isInstance(child)) type = type.getSuperclass();
               Object[] wider = (Object[])Array.newInstance(type, ua.elementData.length);
               System.arraycopy(ua.elementData, 0, wider, 0, wider.length);
               ua.elementData = wider;
           }
           // add child to this array of children
           ua.add(child);
           htChildren_.put(parent, ua);
        }
        return qNodes_;
    }

    /**
     * Add a node to the tree. The relation between parent and child is defined
     * by the two parameters.
     * @param parent new parent node of the child
     * @param child node to add
     */
    public void addNode(Object parent, Object child){
       addNode(parent, child, false);
    }
    /**
     * Removes a node from the tree
     * @param child node to remove
     */
    public void removeNode(Object child) {
        if(child == null) return;
        // Needs parents to be stored, so on a children-only tree this throws.
        Object parent = getParent(child);
        // A node that is not in the tree changes nothing.
        if(parent == null) return;
        --qNodes_;
        if(htParents_ != null) {
            htParents_.remove(child);
        }
        if(htChildren_ != null) {
            UArray ua = (UArray)htChildren_.get(parent);
            if (ua == null) {
                return;
            }
            ua.remove(child);
            // store child array ..
            htChildren_.put(parent, ua);
        }
    }
    /**
     * Get the top node(s) of the tree. A tree may have more than one root.
     * @return array of root nodes, null if there are none
     */
    public Object[] getRoots(){
        return getChildren(this, true);
    }
    /**
     * Tests whether an node is a root node of this tree.
     * @param node node to examine
     * @return true if node is a root node, otherwise false
     */
    public boolean isRoot(Object node){
         if(getParent(node) == this) return true;
         else return false;
    }
    /**
     * Returns the parent node of the given node.<br>
     * Might return the UTree itself if given node is
     * one of its root nodes.
     * @param node node to get the parent
     * @return the parent node of the given node
     */
    public Object getParent(Object node){
        if(htParents_ == null) {
            throw new IllegalArgumentException("UTree: no parents stored in this UTree");
        }
        return htParents_.get(node);
    }
    
    /**
     * @see  UTree#getChildren(Object).
     * 
     * @param ob node to get the children of
     * @param bCompress whether to return a compressed array
     * @return children of the node, null if it has none
     */
    public Object[] getChildren(Object ob, boolean bCompress) {
        if (htChildren_ == null) {
            throw new IllegalArgumentException("UTree: no children stored in this UTree");
        }
        UArray ua = (UArray)htChildren_.get(ob);
        if (ua == null) {
            return null;
        }
        if(bCompress) {
            return ua.compress(true);
        } else {
            // The backing array is returned directly: it may hold null slots and is not a copy, so
            // changing it changes the tree.
            return ua.elementData; 
        }
    }
    
    /**
     * Returns all children of the given node.
     * The method you want to call may be getNumChildren(), depending on whether
     * you want to iterate (call this method) or count the children.
     * @param ob object to get the childs
     * @return all children of the given node as objects
     */
    public Object[] getChildren(Object ob){
        return getChildren(ob, false);
    }
    /**
     * Get the number of children this node has stored.
     * @param ob node
     * @return number of children
     */
    public int getNumChildren(Object ob){
        if (htChildren_ == null) {
            throw new IllegalArgumentException("UTree: no children stored in this UTree");
        }
        UArray ua = (UArray)htChildren_.get(ob);
        if (ua == null) {
            return 0;
        }
        return ua.size(true);
    }
    /**
     * Returns the siblings of the given object.
     * @param ob node to get the siblings of
     * @return siblings of the given object
     * @exception IllegalArgumentException
     */
    public Object[] getSiblings(Object ob){
        if(ob == null) return getRoots();
        // Tests for the tree itself, which is the parent of the roots.
        if(this.equals(ob)) return getRoots();
        Object ob0 = getParent(ob);
        return getChildren(ob0, false);
    }
    /**
     * Calculates the path length between two nodes.<br>
     * @return the path length between the nodes (-1: not related, -2: one of the parameters is null)
     * @param ancestor
     * @param descendant
     */
    public int getPathLength(Object ancestor, Object descendant) {
        if (ancestor == null || descendant == null) {
            return -2;
        }
        int nHops = 0;
        Object tmp = descendant;

        while (tmp != null) {
            // Compared by identity, not equals(). A parent cycle that never reaches ancestor would
            // keep this loop running forever.
            if (ancestor == tmp) {
                return nHops;
            }
            // A root's parent is the tree itself, whose own parent is null, so the walk ends one
            // step above the roots.
            tmp = getParent(tmp);
            ++nHops;
        }

        return -1;
    }
    

    /**
     * Returns the path between two related nodes (path between ancestor and descendant
     * including the endpoints). 
     * @return the path from ancestor to descendant, null if not related
     * @see #getPathLength
     * @param ancestor
     * @param descendant
     */
    public Object[] getPath(Object ancestor, Object descendant) {
        int len = getPathLength(ancestor, descendant);
        if (len < 0) {
            return null;
        } else {
            Object[] path = new Object[len + 1];
            path[path.length - 1] = descendant;
            // Walks back up from the descendant; len hops give len+1 nodes including both ends.
            for (int i = path.length - 2; i >= 0; --i) {
                path[i] = getParent(path[i + 1]);
            }
            return path;
        }
    }


    
    /**
     * Returns the total number of nodes this tree hold.
     * @return total number of nodes this tree hold
     */
    public int getSize(){
        return qNodes_;
    }


    /**
     * Maps a UTree object to an array with specified starting point
     * to process the objects. If starting point is null all roots are 
     * added to the calling array.
     * @param oa array to add the objects of this map
     * @param oa_roots root objects where processing starts, if null all roots are retrieved 
     * @return the array oa, filled with the found objects as far as it has room
     * @exception IllegalStateException
     */
    public Object[] toArray(Object[] oa, Object[] oa_roots){
       if(htChildren_ == null){
           throw new IllegalStateException("UTree: no children specified");
       }
       Object[] tmp_oa_roots = oa_roots;
       if(tmp_oa_roots ==  null) tmp_oa_roots = getRoots();
       if(tmp_oa_roots == null){
           throw new IllegalStateException("UTree: no roots found");
       }
       // The counter is kept in a field, so this method must not run on the same tree from two
       // threads at once.
       toACounter_ = 0;
       for(int i = 0; i < tmp_oa_roots.length; ++i){
            // call tree builder until no more children can be found
            // no assumtions are made at this time about constraints
            // like cycles or multiple parents ...
            if(tmp_oa_roots[i] != null){
                if ( toArray_(oa, tmp_oa_roots[i]) ) {
                    // Only a direct call on a root returns true; once oa is full, deeper recursive
                    // calls just return without storing.
                    break;  // there is no more space in oa ...
                }
            }
       }
       return oa;
    }
    
    private int toACounter_ = 0;

    private final boolean toArray_(Object[] oa, Object current) {
        if(toACounter_ >= oa.length){
            // terminate calling loops
            return true;
        }
        oa[toACounter_] = current;
        ++toACounter_;
        Object[] oa_children = getChildren(current, false);
        if(oa_children != null){
           for(int i = 0; i < oa_children.length; ++i) {
               if(oa_children[i] != null){
                   // No cycle check: a node that is its own ancestor recurses until the stack
                   // overflows.
                   toArray_ ( oa, oa_children[i] );
               }
           }
        }
        return false;
    }
    /**
     * Returns name(s) and number of children nodes in the map.
     * @return string containg info about the map
     */
    public String toString (){
       if(htChildren_ == null){
           return "UTree: no children specified";
       }
       Object[] roots = getRoots();
       if(roots == null){
           return "UTree: no root specified";
       }
       StringBuffer sbuff = new StringBuffer();
       sbuff.append("UTree @" + Integer.toHexString(this.hashCode())
        + " has " + roots.length + " root(s).\n");
       // toSCounter_ is a field, so concurrent toString calls share it.
       toSCounter_ = 0; // reset counter
       for(int i = 0; i < roots.length; ++i) {
           if(roots[i] != null){
               toString_(sbuff, roots[i], 0);
           }
       }
       sbuff.append("UTree @" + Integer.toHexString(this.hashCode())
            + " has " + toSCounter_ + " members(s).\n");
       return sbuff.toString();
    }
    private int toSCounter_ = 0;
    private final void toString_(StringBuffer sbuff, Object current, int lvl) {
        ++toSCounter_;
        String token = "  ";
        for(int i = 0; i < lvl; ++i) {
            sbuff.append(token);
        }
        sbuff.append(current.toString());
        sbuff.append("\n");
        Object[] osa_children = getChildren(current, false);
        if(osa_children != null){
           for(int i = 0; i < osa_children.length; ++i) {
               if(osa_children[i] != null){
                   toString_ (sbuff, osa_children[i], lvl+1);
               }
           }
        }
    }


    /**
     * Compares the current tree to the given one
     * and returns the changes between this two trees, i.e
     * returns all objects that have different parents in this
     * two trees.<br>
     * If the given tree is null or both trees are empty, the method
     * returns null.
     * @param tree Tree instance to compare
     * @return changes between this tree and the given one
     */
    public Difference[] getChanges(UTree tree) {
        if(tree == null) return null;
        if(this.getSize() == 0 && tree.getSize() == 0) return null;
        // get the root elements from the larger tree
        UTree t = this.getSize() >= tree.getSize() ? this : tree;
        // The larger size is only an upper bound, and a UArray presumably grows when added to.
        // Nodes present only in the smaller tree are not compared.
        UArray results = new UArray(new Difference[t.getSize()]);
        // copy his elements to the array
        Object[] nodes = t.toArray(new Object[t.getSize()], (Object[])null);
        // compare the parents of each node in the two trees
        Object parentNew, parentOld;
        Object o;
        for(int i = 0; i < nodes.length; ++i){
            if(nodes[i] != null){
                o = nodes[i];
                parentOld = tree.getParent(o);
                // Roots have the tree itself as parent; this is mapped to null so that roots in
                // both trees compare equal.
                if(parentOld != null  && parentOld instanceof UTree) parentOld = null;
                parentNew = this.getParent(o);
                if(parentNew != null  && parentNew instanceof UTree) parentNew = null;
                if(!U.equals(parentOld, parentNew)){
                    results.add(new Difference(o, parentOld, parentNew));
                }
            }
        }
        // Compressed to drop unused slots, so the array holds only the changes found.
        return (Difference[])results.compress(true);
    }
}
