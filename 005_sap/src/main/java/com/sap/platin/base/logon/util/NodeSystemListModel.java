package com.sap.platin.base.logon.util;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.menu.GuiFileMenu;
import com.sap.platin.trace.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.SortedSet;

/**
 *
 * This is a derivate of the SystemListModel that handles SystemListElements
 * organized in nodes (folders and their children).
 * It can filter the children so that only folders are shown (tree part)
 * or only leaves are shown (table part).
 *
 */

public class NodeSystemListModel extends SystemListModel {

    // knobs
    private boolean mFolderOnly;
    private boolean mShowFoldersInTable = false;

    private SystemTableModel mSystemTableModel;

    /**
     * Constructor
     * @param folderOnly show only the folders in the tree-model
     */
    public NodeSystemListModel(boolean folderOnly) {
        // Filtering is switched on before loading, so the first load already sees folder-only
        // filtering.
        super(2);
        setFilterOn(true);
        mFolderOnly = folderOnly;
        mShowFoldersInTable = false;

        // Loading happens in the constructor, so the model is filled as soon as it is built.
        loadModelData();
    }

    /**
     * setup needed internal data inside the NodeSystemListModel
     * @param systemTableModel
     */
    public void setupInternalData(SystemTableModel systemTableModel) {
        mSystemTableModel = systemTableModel;
    }

    /**
     * Switches the folder-only filter and notifies the listeners on change.
     * @param folderOnly true if folders only
     */
    public void setFolderOnly(boolean folderOnly) {
        // Listeners are notified only on a real change, which avoids a needless rebuild of the
        // tree.
        if (mFolderOnly != folderOnly) {
            mFolderOnly = folderOnly;
            fireTreeStructureChanged();
        }
    }

    /**
     * This method returns true if folderOnly is set to on.
     *
     * @return true if only folders are shown
     */
    public boolean isFolderOnly() {
        return mFolderOnly;
    }

    /**
     * @param node - is this node a leaf?
     * @return true - if this node is a leaf
     */
    @Override
    public boolean isLeaf(Object node) {
        if (mFolderOnly) {
            // In folder-only mode a folder with no sub-folders shows as a leaf, so the tree gives
            // it no expand handle.
            return this.getChildCount(node) <= 0;
        } else {
            return super.isLeaf(node);
        }
    }

    // sorting of the children is switched off
    private boolean mSort = false;

    private void sortChildren(ArrayList<SystemListElement> children) {
        // Sorting is off unless mSort is set, so children keep the order the base model gives
        // them.
        if (!mSort) {
            return;
        }
        // not sorted, then sort it here
        int anz = children.size();
        for (int i = 0; i < anz; i++) {
            SystemListElement sleI = children.get(i);
            for (int j = i+1; j < anz; j++) {
                SystemListElement sleJ = children.get(j);
                // Swaps whenever the later element sorts first. After the pass for position i,
                // that position holds the smallest of the rest, so the list ends ascending,
                // ignoring case. The cost is quadratic in the number of children.
                if (sleI.compareToIgnoreCase(sleJ) > 0) {
                    // switch this element
                    children.set(i,sleJ);
                    children.set(j,sleI);
                }
            }
        }
    }

    /**
     * returns the children of the parent, filtered by the FolderOnly setting.
     */
    @Override
    public ArrayList<SystemListElement> children(Object parent) {
        return childrenWithFolder(parent, mFolderOnly);
    }

    /**
     * childrenWithFolder removes all SystemListElements that are leaves
     * if folderOnly is set.
     * @param parent
     * @param folderOnly {true=>show only folders of false=show folders+leaves}
     * @return ArrayList<SystemListElement> of all children
     */
    public ArrayList<SystemListElement> childrenWithFolder(Object parent, boolean folderOnly) {
        // The filter removes entries from this list in place and sortChildren may reorder it, so
        // this relies on super.children handing back a list the caller may change.
        ArrayList<SystemListElement> allChilds = super.children(parent);
        if (folderOnly) {
            // Walks backwards so that removing an entry does not shift the indices still to be
            // visited.
            for (int i = allChilds.size() - 1; i >= 0; i--) {
                if (allChilds.get(i).isLeaf()) {
                    allChilds.remove(i);
                }
            }
        }
        sortChildren(allChilds);
        return allChilds;
    }

    /**
     * returns the number of children in the tree-part of the NodeList
     * @param parent
     * @return number of childrens
     */
    @Override
    public int getChildCount(Object parent) {
        if (mFolderOnly) {
            ArrayList<SystemListElement> allChilds = children(parent);
            return allChilds.size();
        } else {
            return super.getChildCount(parent);
        }
    }

    /**
     * returns the SystemListElement from this parent at that position.
     * @param parent
     * @param index
     * @return element at this position
     */
    @Override
    public Object getChild(Object parent, int index) {
        if (mFolderOnly) {
            ArrayList<SystemListElement> allChilds = children(parent);
            // Folder-only mode resolves the index against the filtered list, so index counts
            // folders only; with folders {A, B} and one leaf between them, index 1 is B.
            return allChilds.get(index);
        } else {
            return super.getChild(parent, index);
        }
    }

    /**
     * Child methods for the tableModel.
     * @param parent
     * @return ArrayList of children (No folders anymore)
     */
    public ArrayList<SystemListElement> childrenAll(Object parent) {
        // With mShowFoldersInTable false, folders are dropped from a new list, so the table shows
        // leaves only. That flag is only set false in the code shown.
        ArrayList<SystemListElement> childs = super.children(parent);
        // shall we strip the folder?
        if (!mShowFoldersInTable) {
            // create new list and weed out the folder
            ArrayList<SystemListElement> childsX = new ArrayList<SystemListElement>();
            for (int i = 0; i < childs.size(); i++) {
                if (childs.get(i).isLeaf()) {
                    childsX.add(childs.get(i));
                }
            }

            // continue with the new filtered list (w/o folder)
            childs = childsX;
        }
        // Sort the list - return it sorted
        sortChildren(childs);
        return childs;
    }

    /**
     * returns the child at this index for this parent. strips away the folders.
     * @param parent
     * @param index
     * @return the element at this position
     */
    public Object getChildAll(Object parent, int index) {
        // Unfiltered access goes to the base model directly. The filtered path builds and sorts
        // the list again on every call.
        if (mShowFoldersInTable) {
            return super.getChild(parent, index);
        } else {
            // we have to FILTER here
            ArrayList<SystemListElement> childs = childrenAll(parent);
            return childs.get(index);
        }
    }

    /**
     * returns the number of child elements
     * @param parent
     * @return number of childs in the SystemListModel
     */
    public int getChildCountAll(Object parent) {
        if (mShowFoldersInTable) {
            return super.getChildCount(parent);
        } else {
            return childrenAll(parent).size();
        }
    }


    /**
     * We override the method from the base SystemListModel here.
     * The list is sorted here (if sorting is switched on) and returned.
     *
     * @return the connection elements as ArrayList
     */
    @Override
    public ArrayList<SystemListElement> getConnectionElements() {
        ArrayList<SystemListElement> connections = super.getConnectionElements();
        // Sort the list and return it in Sorted order
        sortChildren(connections);
        return connections;
    }

    /**
     * save the model to storage
     * @param force
     */
    public void save(boolean force) {
        if (force) {
            // A forced save writes at once; a lazy save is left to the reader/writer to schedule.
            getReaderWriter().saveForce();
        } else {
            getReaderWriter().saveLazy();
        }
    }

    /**
     * reload the SystemListModel from configuration storage
     */
    public void loadModelData() {
        SortedSet<String> systemNames = GuiConfiguration.getConnectionKeys();
        // The keys come from a SortedSet, so the array handed to updateModel is already in sorted
        // key order.
        String[] systemNamesSorted = systemNames.toArray(new String[systemNames.size()]);

        // update the model with the configuration elements
        updateModel(systemNamesSorted);
    }

    /**
     * removes an element from the list
     * @param sle
     * @return boolean success/failed result
     */
    @Override
    public boolean removeElement(SystemListElement sle) {
        return removeElement(sle, true);
    }

    /**
     * remove an element from the list
     * @param sle
     * @param removeConfig
     * @return boolean success/failed result
     */
    public boolean removeElement(SystemListElement sle, boolean removeConfig) {
        boolean removed = false;
        if (sle != null) {
            // remove a system from the connection list
            T.race("GLF", "NodeSystemListModel.removeElement() element: " + sle);
            int anzChild = 0;
            if (!sle.isLeaf()) {
                // get the number of childrens
                anzChild = getChildCount(sle, false);
            }
            // Children of a folder are moved up to its parent first; the folder is only deleted
            // once the recount finds it empty.
            if (anzChild > 0) {
                moveChildrenToParent(sle);
                // refresh the number of children now that we've moved them
                // all to the parent folder
                anzChild = getChildCount(sle, false);
            }

            // deletion of leaf node or empty node
            if (anzChild == 0) {
                // capture information on this element
                SystemListElement parent = sle.getParent();

                // get the index of the element in its current GUI structure
                int oldIndex = getIndexOfChild(parent, sle);

                removed = super.removeElement(sle);

                // now generate the event to the GUI
                if (oldIndex >= 0) {
                    fireTreeNodesRemoved(sle, oldIndex);
                } else {
                    if (mSystemTableModel != null) {
                        // the element is not in the tree, update the table
                        mSystemTableModel.fireModelChanged();
                    }
                }
                // now remove from configuration
                if ((sle.isConnection()) && (removeConfig == true)) {
                    // remove it from the configuration
                    GuiConfiguration.removeConnection(sle.getSystemName());

                    // Inform File Menu to update its connection list.
                    GuiFileMenu.updateConnectionList();

                    // and save the configuration
                    save(false);
                }
            } else {
                // A node deletion was attempted but it still
                // has children.
                T.raceError("NodeSystemListModel.removeElement() node not deleted because it has children. Node: " + sle);
            }
        }
        return removed;
    }

    /**
     * rename a systemlistelement
     * @param element
     * @param newName
     * @return true if the element was renamed
     */
    public boolean renameElement(SystemListElement element, String newName) {
        // Returns false only when the name is refused. A failed re-add is traced but still reports
        // true.
        boolean renamed = true;
        if (isNameAllowed(element, newName)) {
            // remove the element from the list before changing its name
            if (!mSort) {
                super.removeElement(element);
            }
            // now set the real name
            element.setSystemName(newName);
            // and update the informations in the systemlistElement object
            element.addLocalActionRename();
            // and re-add it to the List
            if (!mSort) {
                if (!super.addElement(element)) {
                    T.raceError("NodeSystemListModel.renameElement() addElement(SystemListElement) returned FALSE! Element <" + newName + "> was NOT added");
                }
            }
            fireTreeStructureChanged(element);
        } else {
            renamed = false;
        }
        return renamed;
    }

    /**
     * name is allowed is OK if it is not already in the same level
     * @param element
     * @param newName
     * @return true if name is allowed in series
     */
    boolean isNameAllowed(SystemListElement element, String newName) {
        SystemListElement parent = element.getParent();
        // Compares against every sibling, leaves and folders alike, no matter what filter is set.
        // The match is exact and case-sensitive, and the element's own current name counts as
        // taken.
        ArrayList<SystemListElement> allChilds = super.children(parent, false);
        for (int i = 0; i < allChilds.size(); i++) {
            if (allChilds.get(i).getSystemName().equals(newName)) {
                // this element already exists here - do _NOT_ allow to rename to it
                return false;
            }
        }
        return true;
    }

    /**
     * dump - debugging only.
     */
    @Override
    public void dump() {
        // Returns early so that the tree is not walked when GLF3 tracing is off.
        if (!T.race("GLF3")) {
            return;
        }
        T.race("GLF3", "NodeSystemListModel.dump() dump all SystemListElements -------------");
        SystemListElement root = (SystemListElement)getRoot();
        dump(root,"");
        T.race("GLF3", "----------------------------------------------------------------");
    }

    private void dump(Object node, String levelStr) {
        // The unfiltered child count and children are used, so the dump shows every node whatever
        // the folder-only setting.
        int cildNum = super.getChildCount(node, false);
        T.race("GLF3", levelStr + "Node: [" + node + "]  Children: " + cildNum);
        levelStr = levelStr + "  ";
        for (int i = 0; i < cildNum; i++) {
            dump(super.getChild(node,i,false), levelStr);
        }
    }

    // local cache of ConnectionDocuments, keyed by system name
    HashMap<String,BasicConnectionDocument> mConDocCache = null;

    /**
     * getConnectionDocument that caches the connection Objects
     *
     * @param sle
     * @return Cached ConnectionDocument
     */
    public BasicConnectionDocument getConnectionDocument(SystemListElement sle) {
        return getConnectionDocument(sle, true);
    }

    /**
     * getConnectionDocument that caches the connection Objects (or not).
     * In some cases we might not want to use the cache.
     *
     * @param sle
     * @param useCache
     * @return the ConnectionDocument or null
     */
    public BasicConnectionDocument getConnectionDocument(SystemListElement sle, boolean useCache) {
        BasicConnectionDocument connectionDocument = null;
        if (sle != null) {
            String systemName = sle.getSystemName();
            // a link uses the name of its LinkTarget
            if (sle.getType() == SystemListElement.ElementType.Link) {
                // take the target name from the assigned LinkTarget
                systemName = sle.getLinkTarget().getSystemName();
            }

            if (mConDocCache == null) {
                // the cache is created lazily
                mConDocCache = new HashMap<String,BasicConnectionDocument>();
            }
            // With useCache false the document is fetched fresh and the cache is left untouched.
            if (useCache && mConDocCache.containsKey(systemName)) {
                // cache already has a document associated
                connectionDocument = mConDocCache.get(systemName);
            } else {
                BasicConnectionDocument cDoc = sle.getConnectionDocument(systemName);
                if (cDoc != null) {
                    connectionDocument = cDoc;
                }
                // A null result is cached too, so later cached calls for that name return null
                // without asking the element again until the cache is cleared.
                if (useCache) {
                    // only when we consider putting it inside the hashmap (i.e. cache)
                    mConDocCache.put(systemName, connectionDocument);
                }
            }
        }
        return connectionDocument;
    }

    /**
     * clear the connection document cache
     */
    public void clearConDocCache() {
        if (mConDocCache != null) {
            mConDocCache.clear();
        }
    }

    // cleanup - clear the ConDoc Cache and clean up the base model
    @Override
    public void cleanUp() {
        // The cache is cleared before the base model cleans up, so no stale documents outlive the
        // model data.
        clearConDocCache();
        super.cleanUp();
    }

    // every tree event invalidates the ConDoc Cache
    @Override
    protected void fireTreeNodesInserted(Object source, Object[] path,
                                         int[] childIndices,
                                         Object[] children) {
        // Any insert, change or structure event may change names or documents, so the whole cache
        // is dropped before listeners run; they then get fresh lookups.
        clearConDocCache();
        super.fireTreeNodesInserted(source, path, childIndices, children);
    }

    @Override
    protected void fireTreeNodesChanged(Object source, Object[] path,
                                        int[] childIndices,
                                        Object[] children) {
        clearConDocCache();
        super.fireTreeNodesChanged(source, path, childIndices, children);
    }

    @Override
    protected void fireTreeStructureChanged(Object source, Object[] path,
            int[] childIndices,
            Object[] children) {
        clearConDocCache();
        super.fireTreeStructureChanged(source, path, childIndices, children);
    }


    /**
     * Add a systemlist element
     * @param elements
     * @param element
     * @return true, if adding it was a success
     */
    @Override
    public boolean addElement(ArrayList<SystemListElement> elements, SystemListElement element) {
        boolean ret = super.addElement(elements,element);

        // update the system description of the label
        element.setSystemDescription(getElementDescription(element));

        // When adding is successfull, we have to syncronize the
        // data with the configuartion
        if (ret) {
            save(false);
        }
        return ret;
    }

    /**
     * retrieves the system description from the configuration
     * @param sle
     * @return systemdescription as string
     */
    private String getElementDescription(SystemListElement sle) {
        String desc = sle.getSystemDescription();
        // Only R3 connections with no description yet are looked up; any existing description is
        // kept.
        if ( ((desc == null) || (desc.length() == 0)) &&
                sle.isR3Connection() )
            {
            BasicConnectionDocument doc = getConnectionDocument(sle);
            if (doc != null) {
                // Take the name to look up the System Description.
                // Pay attention to the use of the
                // 2 possible source strings
                String docName = doc.getSystemName();
                // An empty system name in the document falls back to its name tag as the key for
                // the SYSTEMDESC lookup.
                if (docName.length() == 0) {
                    docName = doc.getSystemNameTag();
                }
                String msgServerDesc = GuiConfiguration.getStringValue("SYSTEMDESC",
                                                                   docName,
                                                                   "");
                // When nothing is configured, the empty default is stored, so the element's
                // description becomes empty rather than null.
                sle.setSystemDescription(msgServerDesc);
                desc = msgServerDesc;
            }
        }
        return desc;
    }

    /**
     * Test entry point: loads the model and dumps it to the trace.
     * @param args
     */
    public static void main(String args[]) {

        T.raceSetup("GLF3", ":");

        NodeSystemListModel model = new NodeSystemListModel(false);
        //dump it, so all T.race() debugging messages show up
        model.dump();

    }


}
