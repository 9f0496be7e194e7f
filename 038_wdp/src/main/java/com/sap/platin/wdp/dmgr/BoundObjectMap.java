/*
 * Stores objects in a tree whose path comes from a BindingKey's data container name followed by
 * its node names, so keys that differ only in element indices share one entry. put walks the path
 * with findNode, creating missing nodes, and appends the object to the last node's list. Lookups
 * walk the same path without creating anything. remove deletes one object and then prunes nodes
 * that have become empty, from the key's end back towards the root.
 */
package com.sap.platin.wdp.dmgr;

import com.sap.platin.trace.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BoundObjectMap {

    /**
     * Unnamed root; its children are keyed by data container names.
     */
    private Node mRoot = null;

    public BoundObjectMap() {
        mRoot = new Node();
    }

    public void clear() {
        // Empties every object list but keeps the nodes, so containsKey still reports paths that
        // were once put.
        mRoot.clearHierarchy();
    }

    public boolean containsKey(BindingKey key) {
        return findNode(key, false) != null;
    }

    /**
     * Collects objects at the key's node and at every node below it; sibling order follows HashMap
     * iteration and is not fixed.
     */
    public List<Object> getElementsBelow(BindingKey key) {
        List<Object> retVal = Collections.emptyList();
        if (key == null) return retVal;
        Node node = findNode(key, false);
        if(node != null) {
            retVal = node.getElementsBelow();
        }
        return retVal;
    }

    public List<Object> getElementsAt(BindingKey key) {
        List<Object> retVal = Collections.emptyList();
        if (key != null) {
            Node node = findNode(key, false);
            if(node != null) {
                // Returns the node's live list, so a caller's changes to it change the map; with
                // no matching node, an immutable empty list is returned.
                retVal = node.getObjects();
            }
        }
        return retVal;
    }

    public Object remove(BindingKey key, Object obj) {
        Object retVal = null;
        if (key != null) {
            Node node = findNode(key, false);
            if(node != null) {
                // indexOf uses equals, so only the first equal entry is removed when the same
                // object was put more than once.
                int index = node.mObjectMap.indexOf(obj);
                if (index >= 0) {
                    retVal = node.mObjectMap.remove(index);
                }
                // Pruning runs even when the object was not found, which also drops empty nodes
                // left by earlier calls.
                clearNode(key);
            }
        }
        return retVal;
    }

    public Object put(BindingKey key, Object value) {
        if (key != null) {
            if (value != null) {
                Node node = findNode(key, true);
                node.addObject(value);
            }
        }
        // Null keys and null values are ignored, but the value is still returned.
        return value;
    }

    private Node findNode(BindingKey key, boolean createNode) {
        Node node = null;

        if (key != null) {
            String currName = null;
            int numElements = key.getNumElements();
            node = mRoot;
            // Step 0 uses the container name and step i uses node i-1, so "ds.A.B" is looked up as
            // ds, then A, then B.
            for (int i = 0; i < numElements; i++) {
                currName = key.getElementAt(i);
                if (node.mChildrenMap.containsKey(currName)) {
                    node = node.mChildrenMap.get(currName);
                } else {
                    if (createNode) {
                        Node newNode = new Node();
                        node.addNode(currName, newNode);
                        node = newNode;
                    } else {
                        node = null;
                        break;
                    }
                }
            }
        }

        return node;
    }

    /**
     * Removes the key's node from its parent if it has neither objects nor children, then repeats
     * with the parent key. For "ds.A.B" this can remove B, then A, then ds. The loop stops at the
     * first node still in use, or after the container-only key, whose getParentKey returns null.
     */
    private void clearNode(BindingKey key) {
        Node node = null;
        Node parent = null;
        String cName = null;

        // For each binding key element
        while (key != null) {
            int numElements = key.getNumElements();
            node = mRoot;
            // Walk over elements
            for (int i = 0; i < numElements; i++) {
                cName = key.getElementAt(i);
                if (node.mChildrenMap.containsKey(cName)) {
                    // parent always ends up as the node holding the last matched name, so cName
                    // and parent point to the same link.
                    parent = node;
                    node = node.mChildrenMap.get(cName);
                }
            }
            // Node has no objects and children
            if (parent != null && node != null && node.mObjectMap.isEmpty() && node.mChildrenMap.isEmpty()) {
                parent.mChildrenMap.remove(cName);
                key = key.getParentKey();
            } else key = null;
        }
    }

    public class Node {

        private HashMap<String, Node> mChildrenMap = null;
        private List<Object> mObjectMap = null;

        public Node() {
            mChildrenMap = new HashMap<String, Node>();
            mObjectMap = new ArrayList<Object>();
        }

        /**
         * An existing child is never replaced; the attempt is logged as an error with a stack
         * dump.
         */
        public void addNode(String nodeName, Node node) {
            if (!mChildrenMap.containsKey(nodeName)) {
                mChildrenMap.put(nodeName, node);
            } else {
                T.raceError("BoundObjectMap.Node.addNode(): Can't overwrite node " + nodeName);
                Thread.dumpStack();
            }
        }

        public void removeNode(String nodeName) {
            if (mChildrenMap.containsKey(nodeName)) {
                mChildrenMap.remove(nodeName);
            }
        }

        /**
         * Counts only this node's own objects, not those of its children.
         */
        public int size() {
            int retVal = 0;
            retVal += mObjectMap.size();
            return retVal;
        }

        public void addObject(Object obj) {
            mObjectMap.add(obj);
        }

        public boolean removeObject(Object obj) {
            return mObjectMap.remove(obj);
        }

        public boolean isEmpty() {
            return mChildrenMap.isEmpty() && mObjectMap.isEmpty();
        }

        public void clearObjects() {
            mObjectMap.clear();
        }

        public List<Object> getObjects() {
            return mObjectMap;
        }

        public List<Object> getElementsBelow() {
            List<Object> retVal = new ArrayList<Object>(getObjects());
            if (!mChildrenMap.isEmpty()) {
                Iterator<String> keys = mChildrenMap.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Node node = mChildrenMap.get(key);
                    retVal.addAll(node.getElementsBelow());
                }
            }
            return retVal;
        }

        public void clearHierarchy() {
            if (!mChildrenMap.isEmpty()) {
                Iterator<String> keys = mChildrenMap.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Node node = mChildrenMap.get(key);
                    node.clearHierarchy();
                }
            }
            clearObjects();
        }
    }

}
