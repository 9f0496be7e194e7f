/*
 * Keeps a system list of connections and favorites as one flat, sorted list of SystemListElement
 * objects and serves it as a tree table. Each element's parent pointer defines the tree, and
 * children are found by scanning the list in sort order. The model is built from an XML document
 * whose Nodes element holds Connections and optional Favorites, or rebuilt from a list of system
 * names; link elements are then resolved to their targets by UUID. Move and link operations change
 * parents or add elements and then fire tree events for the affected parents. A case-insensitive
 * text filter with a per-element result cache decides which elements are visible, and a bitmask
 * picks which of five column kinds are shown.
 */
package com.sap.platin.base.logon.util;

import com.sap.platin.base.awt.swing.treetable.AbstractTreeTableModel;
import com.sap.platin.base.awt.swing.treetable.TreeTableModelI;
import com.sap.platin.base.logon.ConnectionDocumentReader;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Tree-table model whose hierarchy is derived from parent pointers rather than stored child lists,
 * so every child query is a linear scan of mElements.
 */
public class SystemListModel extends AbstractTreeTableModel {
   /**
    * Every element except the root, kept in the order produced by addElement's sorted insert;
    * updateConFav places the Favorites and Connections sub-roots at indexes 0 and 1 directly.
    */
   private ArrayList<SystemListElement> mElements;
   /**
    * Requested model kind; getType reports kSystemListModel_FLAT instead whenever tree types are
    * disallowed.
    */
   private int mType;
   /**
    * Column visibility mask: bit n stands for the ColumnType whose getNum is n, so 31 (bits 0 to
    * 4) asks for all five columns.
    */
   private int mShowDetailColumms;

   /**
    * Number of visible columns derived from the mask; zero only before the first
    * setShowDetailColumms call, which forces that first computation.
    */
   private int mColCount;

   private SLXMLReaderWriter mReadWrite;

   public static final int kSystemListModel_FLAT = 0;
   public static final int kSystemListModel_SELF = 2;

   private final static String kSystemListModelTREE = "com.sap.platin.base.logon.util.SystemListModel.TREE";

   /**
    * Column kinds with fixed numbers 0 to 4; the numbers match declaration order, so ordinal() and
    * getNum() give the same index into mColumnNames.
    */
   public enum ColumnType {
      Tree(0),
      Type(1),
      Info(2),
      ConnStr(3),
      Desc(4);

      private int mNum;

      /**
       * Any number outside 0 to 4 would be stored as -1, so getType could never return that
       * constant.
       */
      ColumnType(int num) {
         if (num >= 0 && num <= 4) {
            mNum = num;
         }
         else {
            mNum = -1;
         }
      }

      public int getNum() {
         return mNum;
      }

      public static int getMaxNum() {
         return Desc.getNum();
      }

      /**
       * Returns 5, one more than the highest column number, for sizing arrays indexed by getNum.
       */
      public static int getSize() {
         return Desc.getNum() + 1;
      }

      /**
       * Linear search by number; returns null when nothing matches, for example for 5 or -1.
       */
      public static ColumnType getType(int num) {
         ColumnType ret = null;
         ColumnType vals[] = ColumnType.values();

         for (ColumnType ct : vals) {
            if (num == ct.mNum) {
               ret = ct;
               break;
            }
         }

         return ret;
      }
   }

   /**
    * True unless the system property is set to exactly "false"; any other value or no value allows
    * tree types.
    */
   public static boolean mTypeTreeAllowed = (System.getProperty(kSystemListModelTREE) == null) ||
                                            !System.getProperty(kSystemListModelTREE).equals("false");

   /**
    * When false, hasFilteredChildItems reports every element as matching; the constructor sets it
    * to true.
    */
   private boolean mUsehasFilteredChildItems;

   /**
    * Remembers per element whether it passed the filter, so folders need not rescan their subtrees
    * on every paint; cleared on structure changes, filter edits, moves and link creation.
    */
   private HashMap<SystemListElement, Boolean> mFilterCache;

   /**
    * The default mask 31 requests all five columns.
    */
   public SystemListModel(int type) {
      this(type, 31);
   }
   public SystemListModel(int type, int showDetail) {
      testAddText("  SystemListModel.<init> (int type, int showDetail)");

      // Starts with an empty model holding only the root and the two sub-roots.
      createModel(null);

      // Tree types may be disallowed, in which case any requested type is replaced by the flat
      // type before it is stored.
      if (!isTypeTreeAllowed()) {
         type = kSystemListModel_FLAT;
      }

      mType = type;

      mFilterCache = new HashMap<SystemListElement, Boolean>();

      mUsehasFilteredChildItems = true;

      // Called with a mask that differs from the initial 0 and with mColCount still 0, so the
      // column count and map are computed here.
      setShowDetailColumms(showDetail);
   }

   /**
    * Rebuilds the whole model: clears the list, creates a new root, restores the two sub-roots,
    * then, for a non-null document, loads Connections and Favorites and resolves links.
    */
   public void createModel(XMLNode rootXML) {
      if (mElements == null) {
         mElements = new ArrayList<SystemListElement>();
      }
      mElements.clear();

      testAddText("  createModel start");

      SystemListElement root = SystemListElement.createRootElem(rootXML);

      setRoot(root);

      // The sub-roots are added even when rootXML is null, so an empty model still has both
      // top-level folders.
      updateConFav(rootXML);

      if (rootXML == null) {
         return;
      }

      // A non-null document is expected to contain a Nodes child with a Connections child;
      // Favorites may be absent.
      XMLNode nodes = rootXML.getChildByName("Nodes");
      XMLNode favoriteNode = nodes.getChildByName("Favorites");
      XMLNode localConnectionXMLNodes = nodes.getChildByName("Connections");

      createSLEfromXML(localConnectionXMLNodes, getConnectionRoot());

      if (favoriteNode != null) {
         createSLEfromXML(favoriteNode, getFavoritesRoot());
      }
      testAddText("  createSLEfromXML");

      // Links are resolved only after both subtrees are loaded, so a favorite link can find a
      // target anywhere in the list; an unknown UUID leaves the link with a null target.
      ArrayList<SystemListElement> elements = getElements();

      for (int i = 0; i < elements.size(); i++) {
         SystemListElement sle = elements.get(i);

         if (sle.isLink()) {
            SystemListElement linkTarget = getNode(sle.getLinkTargetUUID());
            sle.setLinkTarget(linkTarget);
         }
      }

      testAddText("  updateLinks");

      testAddText("  createModel end");
   }

   /**
    * Empties the list and drops the root; the model needs createModel before it can be used again.
    */
   public void cleanUp() {
      mElements.clear();
      setRoot(null);
   }

   /**
    * Reuses Favorites and Connections nodes found by the root element for the document, or creates
    * non-editable ones typed Fav and Con, then puts them at the head of the list.
    */
   void updateConFav(XMLNode rootXML) {
      SystemListElement rootElem = (SystemListElement)getRoot();
      SystemListElement fav = rootElem.updateConFav(rootXML, "Favorites");
      String name = "Favorites";
      if (fav == null) {
         fav = rootElem.createChildNode(name);
         fav.setEditable(false);
         fav.setType(SystemListElement.ElementType.Fav);
      }
      fav.setParent(rootElem);
      fav.setSystemName(name);

      name = "Connections";
      SystemListElement con = rootElem.updateConFav(rootXML, "Connections");
      if (con == null) {
         con = rootElem.createChildNode(name);
         con.setEditable(false);
         con.setType(SystemListElement.ElementType.Con);
      }
      con.setParent(rootElem);
      con.setSystemName(name);

      mElements.add(0, fav);
      mElements.add(1, con);
   }

   /**
    * Searches the root's unfiltered children, so the Connections node is found even while a filter
    * would hide it; null if none is typed Con.
    */
   public SystemListElement getConnectionRoot() {
      SystemListElement root = (SystemListElement)getRoot();
      for (SystemListElement sle : children(root, false)) {
         if (sle.getType() == SystemListElement.ElementType.Con) {
            return sle;
         }
      }
      return null;
   }

   public SystemListElement getFavoritesRoot() {
      SystemListElement root = (SystemListElement)getRoot();

      for (SystemListElement sle : children(root, false)) {
         if (sle.getType() == SystemListElement.ElementType.Fav) {
            return sle;
         }
      }
      return null;
   }

   /**
    * Linear scan of the list by UUID; the root is not in the list and so is never returned.
    */
   public SystemListElement getNode(UUID uuid) {
      for (SystemListElement sle : getElements()) {
         if (sle.getUUID().equals(uuid)) {
            return sle;
         }
      }

      return null;
   }

   /**
    * Fires a node-changed event for one element, using its position among its parent's visible
    * children; a hidden element yields an empty index array.
    */
   public void fireTableDataChanged(SystemListElement element) {
      SystemListElement parent = element.getParent();

      ArrayList<SystemListElement> children = children(parent);
      int idx = -1;

      for (int i = 0; idx < 0 && i < children.size(); i++) {
         if (children.get(i).equals(element)) {
            idx = i;
         }
      }

      int[] indexes;

      if (idx < 0) {
         indexes = new int[0];
      }
      else {
         indexes = new int[] { idx };
      }

      fireTreeNodesChanged(this, getPath(parent), indexes, new Object[]{ element });
   }

   /**
    * Announces that everything below the root changed; through the override below this also
    * empties the filter cache.
    */
   public void fireTreeStructureChanged() {
      ArrayList<SystemListElement> children = children(getRoot());
      fireTreeStructureChanged(this, getPath((SystemListElement)getRoot()), new int[0], (children.toArray()));

      testAddText("  fireTreeStructureChanged()");
   }

   /**
    * Refreshes the subtree of the element's parent; nothing is fired when the element has no
    * parent.
    */
   public void fireTreeStructureChanged(SystemListElement element) {
      SystemListElement parent = element.getParent();
      ArrayList<SystemListElement> children = children(parent);

      if (parent != null) {
         fireTreeStructureChanged(this, getPath(parent), new int[0], (children.toArray()));
      }
   }

   @Override
   protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
      // Cached filter results may depend on the old structure, so they are dropped before
      // listeners re-query child counts.
      mFilterCache.clear();
      super.fireTreeStructureChanged(source, path, childIndices, children);

   }

   /**
    * Fires an insert event only when the new element is visible under the current filter; the
    * cache is cleared first so that check is fresh.
    */
   public void fireTreeNodesInserted(SystemListElement element) {
      mFilterCache.clear();

      SystemListElement parent = element.getParent();
      ArrayList<SystemListElement> children = children(parent);
      int idx = -1;
      for (int i = 0; idx < 0 && i < children.size(); i++) {
         if (children.get(i).equals(element)) {
            idx = i;
         }
      }

      if (idx >= 0) {
         int[] indexes = new int[] { idx };
         fireTreeNodesInserted(this, getPath(parent), indexes, children.toArray());
      }
   }

   public void fireTreeNodesRemoved(SystemListElement element, int oldIndex) {
      SystemListElement parent = element.getParent();
      fireTreeNodesRemoved(this, getPath(parent), new int[] { oldIndex }, new Object[]{ element });
   }

   public Object[] getPath(SystemListElement element) {
      return element.getPath();
   }

   /**
    * True when any visible child of targetNode is among the given elements, meaning at least one
    * of them already sits directly under the target.
    */
   public boolean targetContains(SystemListElement targetNode, Vector<?> elements) {
      ArrayList<SystemListElement> targetChildren = children(targetNode);

      for (int i = 0; i < targetChildren.size(); i++) {
         if (elements.contains(targetChildren.get(i))) {
            return true;
         }
      }

      return false;
   }
   /**
    * Case-insensitive name clash test between any given element and any unfiltered child of
    * targetNode; for example "Dev" clashes with an existing "DEV".
    */
   public boolean targetContainsName(SystemListElement targetNode, Vector<SystemListElement> elements) {
      ArrayList<SystemListElement> targetChildren = children(targetNode, false);

      for (SystemListElement elem : elements) {
         String systemName = elem.getSystemName();

         for (int i = 0; i < targetChildren.size(); i++) {
            if (targetChildren.get(i).getSystemName().compareToIgnoreCase(systemName) == 0) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * True when the target is itself one of the moved elements or any ancestor on its path is, so a
    * folder cannot be dropped into its own subtree.
    */
   public boolean isCircular(SystemListElement targetNode, Vector<?> elements) {
      if (elements.contains(targetNode)) {
         return true;
      }

      Object[] path = getPath(targetNode);

      // Walks the path from the deepest entry down to index 1, leaving out the first path entry.
      for (int i = path.length - 1; i > 0; i--) {
         if (elements.contains(path[i])) {
            return true;
         }
      }

      return false;
   }

   /**
    * Links are proposed only for a folder target inside Favorites when the first given element
    * belongs to Connections; the remaining elements are not checked.
    */
   public boolean shouldCreatLinks(SystemListElement targetNode, Vector<?> elements) {
      boolean createLink = false;

      if (!targetNode.isLeaf() &&
          !isCircular(targetNode, elements)) {
         SystemListElement.ElementType targetType = targetNode.getSubRoot().getType();

         if (elements.size() > 0) {
            SystemListElement element = (SystemListElement)elements.get(0);
            SystemListElement.ElementType sourceType = element.getSubRoot().getType();

            if (sourceType == SystemListElement.ElementType.Con &&
                targetType == SystemListElement.ElementType.Fav) {
               createLink = true;
            }
         }
      }
      return createLink;
   }

   /**
    * Creates a link under a Favorites folder for each given leaf, returning the links that were
    * inserted; folders in the selection get no link.
    */
   public ArrayList<SystemListElement> createLinks(SystemListElement targetNode, Vector<?> elements) {
      ArrayList<SystemListElement> created = new ArrayList<SystemListElement>();

      if (!targetNode.isLeaf() && !isCircular(targetNode, elements)) {
         SystemListElement.ElementType targetType = targetNode.getSubRoot().getType();

         if (targetType == SystemListElement.ElementType.Fav) {
            for (int i = 0; i < elements.size(); i++) {
               SystemListElement element = (SystemListElement)elements.get(i);

               if (element.isLeaf()) {
                  SystemListElement linkSle = targetNode.createLinkItem(element);

                  // addElement rejects an element equal to one already in the list, in which case
                  // no link is recorded and the failure is traced.
                  if (addElement(linkSle)) {
                     created.add(linkSle);
                  }
                  else {
                     T.raceError("SystemListModel.createLinks(targetNode, elements) link for <" +
                                 element.getSystemName() + "> not created!");
                  }
               }
            }

            // Insert events need the new links' positions among the target's visible children,
            // found by scanning those children for entries in created.
            if (created.size() > 0) {
               mFilterCache.clear();

               ArrayList<SystemListElement> children = children(targetNode);
               if (children.size() > 0) {
                  ArrayList<Integer> newLinksAL = new ArrayList<Integer>();

                  for (int i = 0; i < children.size(); i++) {
                     SystemListElement child = children.get(i);
                     int idx = created.indexOf(child);

                     if (idx >= 0) {
                        newLinksAL.add(i);
                     }
                  }

                  if (newLinksAL.size() > 0) {
                     int[] newLinksIdx = new int[newLinksAL.size()];

                     for (int i = 0; i < newLinksAL.size(); i++) {
                        newLinksIdx[i] = newLinksAL.get(i).intValue();
                     }

                     try {
                        fireTreeNodesInserted(this, getPath(targetNode), newLinksIdx, (children.toArray()));
                     }
                     catch (Exception ex) {
                        ex.printStackTrace();
                     }
                  }
               }
            }
         }
         else {
            T.raceError("SystemListModel.createLinks() targetType is " + targetType + "   target: " +
                        targetNode);
         }
      }

      return created;
   }

   /**
    * Reparents the given elements under targetNode if the target is a folder, the move is not
    * circular and none of them already sits directly under it.
    */
   public void moveTo(SystemListElement targetNode, Vector<?> elements) {
      if (!targetNode.isLeaf() &&
          !isCircular(targetNode, elements) && !targetContains(targetNode, elements)) {
         SystemListElement.ElementType targetType = targetNode.getSubRoot().getType();

         if (targetType == SystemListElement.ElementType.Con ||
             targetType == SystemListElement.ElementType.Fav) {
            Vector<SystemListElement> oldParents = new Vector<SystemListElement>();
            SystemListElement element;
            boolean changed = false;

            for (int i = 0; i < elements.size(); i++) {
               element = (SystemListElement)elements.get(i);


               // Elements already under the target and elements from the other sub-root are
               // skipped, so connections never move into Favorites and vice versa.
               if (element.getParent() != targetNode) {
                  SystemListElement.ElementType elementType = element.getSubRoot().getType();


                  if (elementType == targetType) {
                     // Each former parent is recorded once so each gets only one refresh event.
                     if (!oldParents.contains(element.getParent())) {
                        oldParents.add(element.getParent());
                     }

                     element.setParent(targetNode);

                     element.addLocalActionMove();

                     changed = true;
                     if (T.race("GLF")) {
                        T.race("GLF", "SystemListModel.moveTo() move <" + element.getSystemName() + "> to <" +
                               targetNode.getSystemName() + ">");
                     }
                  }
               }
            }

            if (changed) {
               mFilterCache.clear();

               SystemListElement node;

               for (int i = 0; i < oldParents.size(); i++) {
                  node = oldParents.get(i);

                  // With the filter on, a former parent may now have no matching children and
                  // vanish from its own parent's visible list; its path would then be stale, so
                  // the whole tree is refreshed and the method returns.
                  if (isFilterOn()) {
                     SystemListElement gandpa = node.getParent();
                     ArrayList<SystemListElement> children = children(gandpa);

                     // old parent is no longer visible: refresh the whole tree
                     if (children.size() == 0 || !children.contains(node)) {
                        fireTreeStructureChanged();
                        return;
                     }
                  }

                  ArrayList<SystemListElement> children = children(node);
                  fireTreeStructureChanged(this, getPath(node), new int[0], children.toArray());
               }

               // The target is refreshed last, after all former parents.
               fireTreeStructureChanged(this, getPath(targetNode), new int[0], children(targetNode).toArray());
            }
         }
         else {
            T.raceError("SystemListModel.moveTo() targetType is " + targetType + "   target: " +
                        targetNode);
         }
      }
   }

   /**
    * Lifts all unfiltered children of a folder one level up into its parent, subject to the same
    * checks as moveTo.
    */
   protected void moveChildrenToParent(SystemListElement element) {
      SystemListElement parent = element.getParent();

      Vector<SystemListElement> elements = new Vector<SystemListElement>(children(element, false));
      moveTo(parent, elements);
   }

   public boolean addElement(SystemListElement element) {
      return addElement(mElements, element);
   }

   // Binary search for the sorted insert position; -1 if an equal element already exists.
   public int getIndex(int start, int end, ArrayList<SystemListElement> elements, SystemListElement element) {
      // Example: inserting "b" into [a, c] probes idx 1, "b" sorts before "c", then probes idx 0,
      // "b" sorts after "a", and ends at start 1, so "b" goes between them.
      if (start >= end) {
         return start;
      }

      int idx = start + ((end - start) / 2);

      SystemListElement sleI = elements.get(idx);
      int comp = element.compareToIgnoreCase(sleI);
      // Names equal ignoring case fall back to the case-sensitive comparison; only when both say
      // equal is the element a duplicate.
      if (comp == 0) {
         comp = element.compareTo(sleI);
      }

      if (comp == 0) {
         return -1;
      }
      else if (comp < 0) {
         return getIndex(start, idx, elements, element);
      }
      else {
         return getIndex(idx + 1, end, elements, element);
      }
   }

   /**
    * Inserts at the sorted position and returns true, or returns false and leaves the list
    * unchanged when an equal element already exists.
    */
   public boolean addElement(ArrayList<SystemListElement> elements, SystemListElement element) {
      int anz = elements.size();
      int index = anz;

      index = getIndex(0, anz, elements, element);
      if (index >= 0) {
         elements.add(index, element);
         return true;
      }
      else {
         return false;
      }
   }

   /**
    * Refreshes a connection after its configuration changed, possibly under a new name; a null old
    * name means the connection is looked up by the new name.
    */
   public void updateElement(String oldSysName, String newSysName) {
      String systemName = oldSysName;

      if (systemName == null) {
         systemName = newSysName;
      }

      SystemListElement element = getConnection(systemName);

      if (element != null) {
         // The visible index before the update is kept to decide whether the row moved.
         int idx = getIndexOfChild(element.getParent(), element);

         if (!systemName.equals(newSysName)) {
            SystemListElement oldElement = getConnection(oldSysName);
            if (oldElement != null) {
               mElements.remove(oldElement);
            }
         }

         element.updateFromConfig(newSysName);

         // Same name means the sort position cannot change, so a row update is enough.
         if (systemName.equals(newSysName)) {
            fireTableDataChanged(element);
         }
         else {
            // A renamed element is removed and re-inserted so it lands at its new sorted position;
            // a changed visible index needs a structure event instead of a row update.
            mElements.remove(element);
            addElement(element);

            int idxNew = getIndexOfChild(element.getParent(), element);

            if (idxNew == idx) {
               fireTableDataChanged(element);
            }
            else {
               fireTreeStructureChanged(element);
            }
         }
      }
   }

   /**
    * Drops only the element itself from the list without firing any event; always returns true.
    */
   public boolean removeElement(SystemListElement element) {
      mElements.remove(element);
      return true;
   }

   /**
    * False while updateModel rebuilds the list and set back to true when it finishes.
    */
   boolean mSaveIt = true;

   /**
    * Rebuilds the model from the reader/writer for the self type, or from just the two sub-roots
    * for any other type, then adds a Connections child for each name not yet present as a
    * connection.
    */
   public void updateModel(String[] systemNames) {
      mSaveIt = false;

      if (getType() == kSystemListModel_SELF) {
         getReaderWriter().loadTreeStucture();
      }
      else {
         T.raceError("SystemListModel.updateModel(String[]) ModelType " + getType() + " is DEPRECATED ");

         mElements.clear();

         updateConFav(null);
      }

      SystemListElement connectionElem = getConnectionRoot();

      int size = 0;

      // A null names array adds nothing but still refreshes the tree.
      if (systemNames != null) {
         size = systemNames.length;
      }

      for (int i = 0; i < size; i++) {
         if (getConnection(systemNames[i]) == null) {
            SystemListElement elem = connectionElem.createChildItem(systemNames[i]);

            addElement(elem);
         }
      }

      dump();

      fireTreeStructureChanged();

      mSaveIt = true;
   }

   /**
    * Prints the visible tree only when the GLF3 trace channel is on; the per-node lines go to
    * GLF2.
    */
   public void dump() {
      if (!T.race("GLF3")) {
         return;
      }

      T.race("GLF3", "SystemListModel.dump() dump all SystemListElements -------------");

      SystemListElement root = (SystemListElement)getRoot();

      dump(root, "");

      T.race("GLF3", "----------------------------------------------------------------");
   }

   /**
    * Recurses through visible children, indenting each level by two more spaces.
    */
   private void dump(Object node, String levelStr) {
      T.race("GLF2", levelStr + "Node: [" + node + "]  Children: " + getChildCount(node));
      levelStr += "  ";

      int cildNum = getChildCount(node);
      for (int i = 0; i < cildNum; i++) {
         dump(getChild(node, i), levelStr);
      }
   }

   /**
    * Matches any element, folder or leaf, by exact case-sensitive name; getConnection restricts
    * the same search to connections.
    */
   public SystemListElement getSystemElement(String systemName) {
      for (int i = 0; i < getSize(); i++) {
         SystemListElement elem = mElements.get(i);

         if (elem.getSystemName().equals(systemName)) {
            return elem;
         }
      }

      return null;
   }

   public SystemListElement getConnection(String systemName) {
      for (int i = 0; i < mElements.size(); i++) {
         SystemListElement elem = mElements.get(i);

         if (elem.isConnection() && elem.getSystemName().equals(systemName)) {
            return elem;
         }
      }

      return null;
   }


   @Override
   public boolean isCellEditable(Object node, int column) {
      // Only folders marked editable can be renamed inline in the tree column; leaves cannot.
      if (column == 0) {
         SystemListElement elem = (SystemListElement)node;
         return elem.isEditable() && !elem.isLeaf();
      }
      else {
         return super.isCellEditable(node, column);
      }
   }


   public int getSize() {
      return mElements.size();
   }


   @Override
   public boolean isLeaf(Object node) {
      return ((SystemListElement)node).isLeaf();
   }

   @Override
   public int getColumnCount() {
      return mColCount;
   }

   private String[] mColumnNames;

   /**
    * Builds the localized names once, indexed by ordinal; a null type still triggers that build
    * and returns an empty string.
    */
   public String getColumnName(ColumnType columnType) {
      String name = "";

      if (mColumnNames == null) {
         mColumnNames = new String[5];

         mColumnNames[ColumnType.Tree.ordinal()] = Language.getLanguageString("glf_SysName", "Name");
         mColumnNames[ColumnType.Type.ordinal()] = Language.getLanguageString("gcd2_ConType", "Type");
         mColumnNames[ColumnType.Info.ordinal()] = Language.getLanguageString("glf_TabServer", "Info");
         mColumnNames[ColumnType.ConnStr.ordinal()] = Language.getLanguageString("glf_ConStr", "Connection String");
         mColumnNames[ColumnType.Desc.ordinal()] = Language.getLanguageString("gcd2_jLabel1", "Description");
      }

      if (columnType != null) {
         name = mColumnNames[columnType.ordinal()];
      }

      return name;
   }

   @Override
   public String getColumnName(int column) {
      String columName = "";

      // Called with null only to make sure mColumnNames exists; the visible column is then mapped
      // to its column kind before lookup.
      getColumnName(null);
      columName = mColumnNames[getInternalColIndex(column)];

      return columName;
   }

   /**
    * Map from visible column index to ColumnType number; null means it must be rebuilt, which
    * setShowDetailColumms forces by resetting it.
    */
   int[] mInternalIdx;

   /**
    * Maps a visible column to its column kind by taking the n-th shown kind in declaration order;
    * indexes outside the visible range are returned unchanged.
    */
   protected int getInternalColIndex(int column) {
      if (mInternalIdx == null) {
         mInternalIdx = new int[getColumnCount()];

         int showBits = getShowDetailColumms();

         // When Version.CURRENT.isOfType(1) is false the Type column is always hidden, matching
         // the count made in setShowDetailColumms.
         boolean isSAPGUI = Version.CURRENT.isOfType(1);
         if (!isSAPGUI && isShowDetail(showBits, ColumnType.Type)) {
            showBits = showDetailToggle(showBits, ColumnType.Type);
         }
         if (!isShowDetail(showBits, ColumnType.Tree)) {
            showBits = showDetailToggle(showBits, ColumnType.Tree);
         }


         // Example: mask 21 shows Tree, Info and Desc, so three columns map to [0, 2, 4]; visible
         // column 1 becomes Info.
         for (int colIdx = 0; colIdx < mInternalIdx.length; colIdx++) {

            int idx = -1;
            int col = -1;

            for (ColumnType ct : ColumnType.values()) {
               if (isShowDetail(showBits, ct)) {
                  col++;
               }

               if (col == colIdx) {
                  idx = ct.getNum();
                  break;
               }
            }

            mInternalIdx[colIdx] = idx;
         }
      }

      if (column >= 0 && column < mInternalIdx.length) {
         return mInternalIdx[column];
      }
      else {
         return column;
      }
   }

   /**
    * The tree column reports TreeTableModelI as its class and every other column reports
    * SystemListElement.
    */
   @Override
   public Class<?> getColumnClass(int column) {
      if (column == 0) {
         return TreeTableModelI.class;
      }
      else {
         return SystemListElement.class;
      }
   }

   /**
    * Returns null when the mapped index is not 0 to 4, for example for a column far beyond the
    * visible count that maps to itself.
    */
   public ColumnType getColumnType(int column) {
      ColumnType ct = null;
      int intIdx = getInternalColIndex(column);

      switch (intIdx) {
          case 0:
             ct = ColumnType.Tree;
             break;
          case 1:
             ct = ColumnType.Type;
             break;
          case 2:
             ct = ColumnType.Info;
             break;
          case 3:
             ct = ColumnType.ConnStr;
             break;
          case 4:
             ct = ColumnType.Desc;
             break;
          default:
             break;
      }

      return ct;
   }

   /**
    * Every cell receives the element itself, so renderers derive per-column text from the element.
    */
   @Override
   public Object getValueAt(Object node, int column) {
      return node;
   }

   /**
    * Only the tree column accepts edits; a changed name is applied and the list re-sorted.
    */
   @Override
   public void setValueAt(Object value, Object node, int column) {
      if (T.race("GLF")) {
         T.race("GLF", "setValueAt() value:" + value + "  node: " + node + "  col: " + column);
      }
      SystemListElement element = (SystemListElement)node;

      if (column == 0) {
         String systemName = (String)value;

         if (!(element.getSystemName().equals(systemName))) {
            element.setSystemName(systemName);

            // Renaming can change the sort position, so the whole list is rebuilt by re-inserting
            // every element in order.
            SystemListElement[] elemArray = mElements.toArray(new SystemListElement[mElements.size()]);

            mElements.clear();

            for (int i = 0; i < elemArray.length; i++) {
               addElement(elemArray[i]);
            }

            fireTreeStructureChanged(element);
         }
      }
   }

   /**
    * Returns false when a folder element has a visible folder sibling with exactly the same name;
    * leaf elements always pass.
    */
   public boolean checkChildNodes(SystemListElement element, String systemName) {
      boolean retVal = true;
      SystemListElement parent = element.getParent();

      ArrayList<SystemListElement> children = children(parent);

      for (int i = 0; i < children.size(); i++) {
         if (children.get(i).isLeaf() == false && element.isLeaf() == false) {
            if (children.get(i).getSystemName().equals(systemName) && !children.get(i).equals(element)) {
               return false;
            }
         }
      }

      return retVal;
   }

   @Override
   public Object getChild(Object parent, int index) {
      return getChild(parent, index, true);
   }

   /**
    * Returns the index-th element in list order whose parent is the given folder and that passes
    * the filter, or null when index is too large; a null parent yields the root.
    */
   public Object getChild(Object parent, int index, boolean useFilter) {
      int anz = 0;

      if (parent == null) {
         return getRoot();
      }

      SystemListElement parentEl = (SystemListElement)parent;
      int elemAnz = mElements.size();

      for (int i = 0; i < elemAnz; i++) {
         SystemListElement element = mElements.get(i);

         if (filter(element, useFilter)) {
            if (element.getParent().equals(parentEl)) {
               if (anz == index) {
                  return element;
               }
               anz++;
            }
         }
      }
      return null;
   }

   public ArrayList<SystemListElement> children(Object parent, boolean useFilter) {
      return children(parent, useFilter, true);
   }

   /**
    * Collects the direct children of a folder in list order; a null parent yields a list holding
    * only the root.
    */
   public ArrayList<SystemListElement> children(Object parent, boolean useFilter, boolean filterOKelementsOnly) {
      ArrayList<SystemListElement> childArray = new ArrayList<SystemListElement>();

      if (parent == null) {
         childArray.add((SystemListElement)getRoot());
      }
      else {
         SystemListElement parentEl = (SystemListElement)parent;
         int elemAnz = mElements.size();

         for (int i = 0; i < elemAnz; i++) {
            SystemListElement element = mElements.get(i);

            if (filter(element, useFilter, filterOKelementsOnly)) {
               if (element.getParent().equals(parentEl)) {
                  childArray.add(element);
               }
            }
         }
      }
      return childArray;
   }

   public ArrayList<SystemListElement> children(Object parent) {
      return children(parent, true);
   }

   @Override
   public int getChildCount(Object parent) {
      return getChildCount(parent, true);
   }

   public int getChildCount(Object parent, boolean useFilter) {
      return getChildCount(parent, useFilter, true);
   }

   /**
    * Counts direct children the same way children does; unlike children, a null parent counts as
    * zero.
    */
   public int getChildCount(Object parent, boolean useFilter, boolean filterOKelementsOnly) {
      int anz = 0;

      if (parent == null) {
         anz = 0;
      }
      else {
         SystemListElement parentEl = (SystemListElement)parent;

         for (int i = 0; i < mElements.size(); i++) {
            SystemListElement element = mElements.get(i);

            if (filter(element, useFilter, filterOKelementsOnly)) {
               if (element.getParent().equals(parentEl)) {
                  anz++;
               }
            }
         }
      }
      return anz;
   }

   /**
    * Reports flat whenever tree types are disallowed, regardless of the stored type.
    */
   public int getType() {
      if (isTypeTreeAllowed()) {
         return mType;
      }
      else {
         return kSystemListModel_FLAT;
      }
   }

   /**
    * Switching type saves the current state first, then rebuilds the model from the names of all
    * OK leaves.
    */
   public void setType(int type) {
      if (isTypeTreeAllowed() && mType != type) {
         getReaderWriter().saveForce();

         mType = type;

         ArrayList<String> systemNames = new ArrayList<String>(0);

         for (int i = 0; i < mElements.size(); i++) {
            if (mElements.get(i).isOK() && mElements.get(i).isLeaf()) {
               systemNames.add(mElements.get(i).getSystemName());
            }
         }

         updateModel(systemNames.toArray(new String[systemNames.size()]));
      }
   }

   public int getShowDetailColumms() {
      return mShowDetailColumms;
   }

   boolean isShowDetail(ColumnType columnBit) {
      return isShowDetail(mShowDetailColumms, columnBit);
   }

   /**
    * Tree is always reported visible; any other kind tests bit getNum. Example: Info is number 2,
    * and mask 21 & 4 is 4, so Info is shown.
    */
   static boolean isShowDetail(int showBits, ColumnType columnBit) {
      if (columnBit == ColumnType.Tree) {
         return true;
      }
      else {
         return (showBits & (1 << columnBit.getNum())) > 0;
      }
   }

   /**
    * Flips the kind's bit; for Tree, bit 0 is set and then cleared, so toggling Tree always leaves
    * bit 0 off. Example: mask 21 with Info toggled becomes 17.
    */
   public int showDetailToggle(int showBits, SystemListModel.ColumnType columnType) {
      if (columnType == ColumnType.Tree) {
         showBits |= (1);
      }
      if (isShowDetail(showBits, columnType)) {
         showBits &= ~(1 << columnType.getNum());
      }
      else {
         showBits |= (1 << columnType.getNum());
      }
      return showBits;
   }

   /**
    * Stores a new visibility mask, recounts columns and returns the number of the last column kind
    * whose visibility changed, or -1 when none did or the mask was unchanged.
    */
   public int setShowDetailColumms(int showDetailColumms) {
      int typeChanged = -1;

      if (mShowDetailColumms != showDetailColumms || mColCount == 0) {
         int oldShowDetailColumms = mShowDetailColumms;
         mShowDetailColumms = showDetailColumms;

         int retVal = 0;

         // The Type bit is dropped from the local copy when Version.CURRENT.isOfType(1) is false,
         // so 31 counts four columns there and five otherwise.
         boolean isSAPGUI = Version.CURRENT.isOfType(1);
         if (!isSAPGUI && isShowDetail(showDetailColumms, ColumnType.Type)) {
            showDetailColumms = showDetailToggle(showDetailColumms, ColumnType.Type);
         }


         ColumnType vals[] = ColumnType.values();

         for (ColumnType ct : vals) {
            if (isShowDetail(showDetailColumms, ct)) {
               retVal++;
            }
         }

         if (retVal == 0) {
            retVal = 1;
         }

         int old = mColCount;
         mColCount = retVal;

         // The visible-to-kind map depends on the mask, so it is rebuilt on next use.
         mInternalIdx = null;

         boolean changed = false;

         // Compares the stored mask, Type bit included, against the old mask kind by kind.
         for (ColumnType type : ColumnType.values()) {
            if (isShowDetail(type) != isShowDetail(oldShowDetailColumms, type)) {
               typeChanged = type.getNum();

               // Any visibility change while filtering resets the filter text; when columns were
               // removed and the filter was non-empty, the tree is refreshed right away.
               if (isFilterOn()) {
                  if (mColCount < old) {
                     if (filterStr != null && filterStr.length() > 0) {
                        filterStr = null;
                        changed = true;
                     }
                  }

                  setFilterValue(null);
               }
            }
         }

         if (changed) {
            if (mColCount < old) {
               fireTreeStructureChanged();
            }
         }
      }
      return typeChanged;
   }

   /**
    * Drops every element whose isOK is false, refreshes the tree if any were removed and returns
    * how many were dropped.
    */
   public int repairRemoveNotOK() {
      int changed = 0;

      ArrayList<SystemListElement> newElements = new ArrayList<SystemListElement>(mElements.size());

      for (int i = 0; i < mElements.size(); i++) {
         SystemListElement element = mElements.get(i);

         if (element.isOK()) {
            newElements.add(element);
         }
         else {
            changed++;
         }
      }

      if (changed > 0) {
         mElements = newElements;
         fireTreeStructureChanged();
      }

      return changed;
   }

   /**
    * Filter text as last set, with its original case, returned by getFilterValue.
    */
   private String filterStrOrg = new String();
   /**
    * Lower-cased filter text used for matching; empty or null means every element passes.
    */
   private String filterStr = new String();
   private boolean mFilterOn = false;

   /**
    * Returns the same text for every column type.
    */
   public String getFilterValue(ColumnType type) {
      return filterStrOrg;
   }

   /**
    * Clears the cache, treats null as empty and returns whether the lower-cased text differs from
    * the previous one, a null previous value counting as empty.
    */
   private boolean setFilterValueInt(String value) {
      mFilterCache.clear();

      boolean change = false;

      if (value == null) {
         value = "";
      }

      filterStrOrg = value;

      value = value.toLowerCase();

      if (filterStr == null) {
         if (value.length() > 0) {
            change = true;
         }
      }
      else if (!(filterStr.equals(value))) {
         change = true;
      }

      filterStr = value;

      return change;
   }

   /**
    * Refreshes later on the Swing event thread, and only when the text actually changed.
    */
   public void setFilterValue(String value) {
      if (setFilterValueInt(value)) {
         SwingUtilities.invokeLater(new Runnable() {
               @Override
               public void run() {
                  fireTreeStructureChanged();
               }
            });
      }
   }

   public boolean isFilterOn() {
      return mFilterOn;
   }

   /**
    * Turning the filter on or off resets its text, and the tree is refreshed only when that clears
    * a non-empty text.
    */
   public void setFilterOn(boolean filterOn) {
      boolean old = mFilterOn;
      mFilterOn = filterOn;
      boolean change = false;

      if (old != mFilterOn) {
         if (setFilterValueInt("")) {
            change = true;
         }
      }

      if (change) {
         fireTreeStructureChanged();
      }
   }

   /**
    * Like setFilterValue, but refreshes at once and returns whether the text changed.
    */
   public boolean setFilterValues(String filter) {
      boolean changed = false;

      String value = null;

      if (filter != null) {
         value = filter;
      }

      if (setFilterValueInt(value)) {
         changed = true;
      }

      if (changed) {
         fireTreeStructureChanged();
      }

      return changed;
   }

   /**
    * Decides whether a folder shows under the filter: an empty filter passes it, otherwise it
    * passes when its own name matches or any unfiltered child recursively passes; leaves fall back
    * to filter.
    */
   protected boolean hasFilteredChildItems(SystemListElement element) {
      boolean retVal = false;

      if (!mUsehasFilteredChildItems) {
         return true;
      }

      if (element.isLeaf()) {
         retVal = filter(element, true);

         // A leaf's first computed result is cached and not overwritten later.
         if (!mFilterCache.containsKey(element)) {
            mFilterCache.put(element, retVal ? Boolean.TRUE : Boolean.FALSE);
         }
      }
      else {
         if (mFilterCache.containsKey(element)) {
            return mFilterCache.get(element).booleanValue();
         }

         boolean filterEmpty = (filterStr == null) || (filterStr.length() == 0);

         if (!filterEmpty) {
            retVal = filterString(element.getSystemName(), filterStr);
         }

         if (!retVal) {

            if (!filterEmpty) {
               ArrayList<SystemListElement> currentChildren = children(element, false);

               for (SystemListElement systemListElement : currentChildren) {
                  if (hasFilteredChildItems(systemListElement)) {
                     retVal = true;
                     break;
                  }
               }
            }
            else {
               retVal = true;
            }
         }

         mFilterCache.put(element, retVal);
      }

      return retVal;
   }

   protected boolean filter(SystemListElement element, boolean useFilter) {
      return filter(element, useFilter, true);
   }

   /**
    * Returns true when filtering is not requested; otherwise an element with isOK false is always
    * excluded, an OK element passes when the filter is off, and with the filter on leaves are
    * matched on text and folders through hasFilteredChildItems.
    */
   protected boolean filter(SystemListElement element, boolean useFilter, boolean filterOKelementsOnly) {
      if (useFilter) {
         boolean retval = element.isOK();
         if (!retval && !filterOKelementsOnly) {
            retval = false;
         }
         else if (retval && mFilterOn) {

            if (mUsehasFilteredChildItems && mFilterCache.containsKey(element)) {
               retval = mFilterCache.get(element).booleanValue();
            }
            else {
               // Fields are tried in order until one matches. Example: filter "dev" on a leaf
               // named "PRD" with description "Dev box" fails on the name but passes on the
               // description.
               if (element.isLeaf()) {
                  String filterString = filterStr;

                  if (retval) {
                     retval = filterString(element.getSystemName(), filterString);
                  }

                  if (!retval) {
                     retval = filterString(element.getConnectionData(), filterString);
                  }

                  if (!retval && element.getMemo() != null) {
                     retval = filterString(element.getMemo(), filterString);
                  }

                  if (!retval && element.getSystemDescription() != null) {
                     retval = filterString(element.getSystemDescription(), filterString);
                  }
               }
               else {
                  retval = hasFilteredChildItems(element);
               }
            }
         }

         return retval;
      }
      else {
         return true;
      }
   }

   /**
    * filterValue is expected to be lower-cased already, so lower-casing the element makes the
    * contains test case-insensitive; an empty or null filter matches everything.
    */
   private boolean filterString(String element, String filterValue) {
      boolean retval = true;

      if (filterValue != null && filterValue.length() > 0 &&
          !(element.toLowerCase().contains(filterValue))) {
         retval = false;
      }

      return retval;
   }

   protected static void testAddText(String txt) {
   }

   public static boolean isTypeTreeAllowed() {
      return mTypeTreeAllowed;
   }

   /**
    * Assigns the given flag directly to mTypeTreeAllowed.
    */
   public static void setTypeFlatOnly(boolean typeFlatOnly) {
      mTypeTreeAllowed = typeFlatOnly;
   }

   /**
    * Returns null for folders; for leaves it derives a URL from the connection data and, when
    * asked, prefixes non-editable entries with the localized "Server Entry" label.
    */
   public static String getConnectionURL(SystemListElement elem, boolean addServerEntryString) {
      String urlString = null;
      if (elem.isLeaf()) {
         String conData = elem.getConnectionData();
         urlString = ConnectionDocumentReader.getConnectionURL(conData);

         if (addServerEntryString) {
            if (!elem.isEditable()) {
               urlString = Language.getLanguageString("glf_ConServer", "Server Entry") + ": " +
                           urlString;
            }
         }
      }

      return urlString;
   }

   /**
    * Returns the model's own list, so changes made through it affect the model directly and skip
    * the sorted insert.
    */
   public ArrayList<SystemListElement> getElements() {
      return mElements;
   }

   /**
    * Collects link elements whose resolved target equals the given element, in list order.
    */
   public ArrayList<SystemListElement> getLinksTo(SystemListElement targetSle) {
      ArrayList<SystemListElement> links = new ArrayList<SystemListElement>();

      for (int i = 0; i < mElements.size(); i++) {
         SystemListElement sle = mElements.get(i);

         if (sle.isLink() && targetSle.equals(sle.getLinkTarget())) {
            links.add(sle);
         }
      }

      return links;
   }

   /**
    * Returns the connections that currently pass the filter, in list order.
    */
   public ArrayList<SystemListElement> getConnectionElements() {
      ArrayList<SystemListElement> leafElem = new ArrayList<SystemListElement>();

      for (int i = 0; i < mElements.size(); i++) {
         SystemListElement sle = mElements.get(i);

         if (sle.isConnection() && filter(sle, true)) {
            leafElem.add(sle);
         }
      }

      return leafElem;
   }

   /**
    * Creates the reader/writer on first use, bound to this model, and reuses it afterwards.
    */
   public SLXMLReaderWriter getReaderWriter() {
      if (mReadWrite == null) {
         mReadWrite = new SLXMLReaderWriter(this);
      }

      return mReadWrite;
   }

   /**
    * Creates an element for each XML child under parentElem and inserts it in sorted order,
    * descending into folders.
    */
   private void createSLEfromXML(XMLNode parentXML, SystemListElement parentElem) {
      int childNum = parentXML.getNumOfChildren();

      for (int i = 0; i < childNum; i++) {
         XMLNode xmlNode = parentXML.getChildAt(i);

         SystemListElement element = parentElem.createChild(xmlNode);

         // Only an element that was actually inserted has its subtree loaded; a duplicate is
         // detached from its parent and its XML children are skipped.
         if (addElement(mElements, element)) {
            if (!element.isLeaf()) {
               createSLEfromXML(xmlNode, element);
            }
         }
         else {
            element.setParent(null);
         }
      }
   }
}
