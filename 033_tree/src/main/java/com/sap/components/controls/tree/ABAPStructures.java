package com.sap.components.controls.tree;

import com.sap.components.util.StringUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Column structures of a tree. Until passStructuresToColumnManager runs they are kept here in
 * order; after that every call goes straight to the ColumnManager.
 */
public class ABAPStructures {
  public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/tree/ABAPStructures.java#2 $";

  private SapTree tree;
  private ColumnManager cM;

  // maintained in the matrix only until addHierarchy was called
  private Hashtable<String, String> structureMap; // hold only the keys
  private Vector<ABAPStructure> structureVector; // hold the keys too for precessing on addHierarchy

  private boolean hierarchyColumnKnown = false;
  private boolean cnt4 = false; // mode Treerify! - suppress the HierarchyColumn in the collum manager
  private ABAPStructure imageStructure;
  private ABAPStructure levelStructure;
  private ABAPStructure textStructure;

  public ABAPStructures(SapTree tree) {
    cM = tree.getColumnManager();
    this.tree = tree;
    structureMap = new Hashtable<String, String>(20);
    structureVector = new Vector<ABAPStructure>();

    // Image, Level and Text are fixed special structures, always answered by itemEx and never
    // moved into the column manager.
    imageStructure = new ABAPStructure("Image", tree);
    structureMap.put("Image", "Image");
    levelStructure = new ABAPStructure("Level", tree);
    structureMap.put("Level", "Level");
    levelStructure.setTableColumnName("RELATSHIP");
    textStructure = new ABAPStructure("Text", tree);
    structureMap.put("Text", "Text");
  }

  Hashtable<String, String> getMap() {
    return structureMap;
  }

  /** Returns the column key stored for the name, or null. */
  String structureGet(String name) {
    return structureMap.get(name);
  }

  boolean structureContainsKey(String name) {
    return structureMap.containsKey(name);
  }

  /** Stores the column key for the name and returns the key stored before, or null. */
  String structurePut(String name, String key) {
    return structureMap.put(name, key);
  }

  void structureRemove(String name) {
    structureMap.remove(name);
  }

  /**
   * Points every name that stands for the column key <code>oldKey</code> to <code>newKey</code>,
   * so that a renamed column is still found under its former names.
   */
  void structureReplaceVal(String oldKey, String newKey) {
    if (oldKey == null) {
      return;
    }
    for (Map.Entry<String, String> entry : structureMap.entrySet()) {
      if (oldKey.equals(entry.getValue())) {
        entry.setValue(newKey);
      }
    }
  }

  /** Fetches a ColumnStructure for the specified name/key */
  public ABAPStructure itemEx(String columnName) {
    if (tree.traceIsOn()) {
      tree.traceOutput("ABAPStructures.itemEx called, columnName: " + columnName + "  index: " + cM.getIndexForKey(columnName));
    }

    // *************************************************
    // be a little smooth for ABAP and for special cols
    // *************************************************
    if ("Image".equals(columnName)) {
      return imageStructure;
    }
    if ("Level".equals(columnName)) {
      return levelStructure;
    }
    if ("Text".equals(columnName)) {
      return textStructure;
    }
    // *************************************************
    // *************************************************

    if (! hierarchyColumnKnown) {
      // A key in the map but not in the vector (one of the fixed special keys) still ends in the
      // exception below.
      if (! structureMap.containsKey(columnName)) {
        throw new IllegalArgumentException("no structure found for this key");
      }
      Enumeration<ABAPStructure> e = structureVector.elements();
      while (e.hasMoreElements()) {
        ABAPStructure structure = e.nextElement();
        if (structure.getName().equals(columnName)) {
          return structure;
        }
      }
      throw new IllegalArgumentException("no structure found for this key");
    }
    // -- late runtime feature of structures - mapped to columns only!

    // create a fresh structure
    if (! cM.keyIsUsed(columnName)) {
      // structure unknown some error -- coming from ABAP
      throw new IllegalArgumentException("no structure found for this key");
    }
    // Each call builds a new wrapper over the same column index; wrappers hold no state of their
    // own then.
    return new ABAPStructure(columnName, cM.getIndexForKey(columnName), tree);
  }

  // add a hierarchy column to the structure "hash" matrix (arg: columnName)
  private ABAPStructure addEarlyHierarchy(String key) {
    if (structureMap.containsKey(key)) {
      throw new IllegalArgumentException("duplicate key for structure");
    }
    ABAPStructure structure = new ABAPStructure(key, tree);
    structureVector.addElement(structure);
    structureMap.put(key, key);
    return structure;
  }

  public ABAPStructure addEx(String key) {
    tree.traceOutput("ABAPStructures.addEx called, key: " + key);
    // Any addEx call switches to the simpler mode used later in passStructuresToColumnManager.
    cnt4 = true; // after ADD fall back to the simplest mode
    if (! hierarchyColumnKnown) {
      return addEarlyHierarchy(key);
    }
    return new ABAPStructure(key, cM.addColumn(key), tree); // append a standard column
  }

  public ABAPStructure addEx2(String key) {
    tree.traceOutput("ABAPStructures.addEx2 called, key: " + key);
    return addEx(key);
  }

  // add a hierarchy column to the structure "hash" matrix (arg: columnName)
  public ABAPStructure addHierarchy(String key) {
    tree.traceOutput("ABAPStructures.addEx2 called, key: " + key);
    if (! hierarchyColumnKnown) {
      return addEarlyHierarchy(key);
    }
    return new ABAPStructure(key, cM.addSubColumn(key), tree); // append a hierarchy column
  }

  // add a hierarchy column to the structure hash matrix (arg: columnName)
  private ABAPStructure insertEarlyHierarchy(String key, String preceedKey) {
    if (structureMap.containsKey(key)) {
      throw new IllegalArgumentException("duplicate key for structure");
    }

    // position -1 means insert at the front; a preceding key not found also leads to the front.
    int position = -1; // no preceedKey: insert this element to the first position
    if  (preceedKey != null && !"".equals(preceedKey) && !StringUtil.isBlank(preceedKey)) {
      int i = 0;
      Enumeration<ABAPStructure> e = structureVector.elements();
      while (e.hasMoreElements()) {
        ABAPStructure currentStructure = e.nextElement();
        if (preceedKey.equals(currentStructure.getName())) {
          position = i; // position is after this entry
          break;
        }
        i++;
      }
    }
    ABAPStructure structure = new ABAPStructure(key, tree);
    structureVector.insertElementAt(structure, position + 1);
    structureMap.put(key, key);
    return structure;
  }

  public ABAPStructure insertHierarchy(String key, String preceedKey) {
    tree.traceOutput("ABAPStructures.insertHierarchy called, key: " + key + " preceedKey: " + preceedKey);
    if (! hierarchyColumnKnown) {
      return insertEarlyHierarchy(key, preceedKey);
    }
    int i;
    if  (preceedKey == null || "".equals(preceedKey) || StringUtil.isBlank(preceedKey)) {
      i = 0;
    } else {
      i = cM.getIndexForKey(preceedKey);
      // Integer.MIN_VALUE is the column manager's answer for an unknown key.
      if (i == Integer.MIN_VALUE) {
        throw new IllegalArgumentException("no column for key " + preceedKey + " found.");
      }
      // Hierarchy columns have indexes of 0 or less; a positive index is a record column and
      // cannot precede a hierarchy column.
      if (i > 0) {
        throw new IllegalArgumentException("column for key " + preceedKey + " not in hierarchy area.");
      }
    }
    cM.insertSubColumnAt(i - 1, key); // column is insert BEFOR the preceed key col
    return new ABAPStructure(key, cM.getIndexForKey(key), tree);
  }
  // insert any column after the preceeded column
  public ABAPStructure insertEx(String key, String preceedKey) {
    tree.traceOutput("ABAPStructures.insertEx called, key: " + key + " preceedKey: " + preceedKey);
    if (! hierarchyColumnKnown) {
      return insertEarlyHierarchy(key, preceedKey);
    }
    // find the displayed index of the specified column:
    // Result<0  -  hierarchy colum including image,  0 - image cow, >0 - recodrd columns
    if  (preceedKey == null || "".equals(preceedKey) || StringUtil.isBlank(preceedKey)) {
      // no preceedKey means insert as the last column
      return addEx(key);
    } else {
      int i = cM.getIndexForKey(preceedKey);
      if (i == Integer.MIN_VALUE) {
        throw new IllegalArgumentException("no column for key " + preceedKey + " found.");
      }
      // A positive index is in the record area, so insertion goes after it; otherwise it goes
      // before it inside the hierarchy area.
      if (i > 0) { // record columns follow all col after the hierarchycol
        cM.insertColumnAt(i + 1, key); // anywhere (after i which might be an empty string) in the record area
      } else { // inside the hierarchy area
        cM.insertSubColumnAt(i - 1, key); // column is insert BEFOR the preceed key col
      }
      return new ABAPStructure(key, cM.getIndexForKey(key), tree);
    }
  }

  // get image structure of the tree
  public ABAPStructure getImage() {
    tree.traceOutput("ABAPStructures.getImage called");
    return imageStructure;
  }

  public void setImage(ABAPStructure imageStructure) {
    tree.traceOutput("ABAPStructures.setImage called");
    this.imageStructure = imageStructure;
  }

  // get level structure of the tree
  public ABAPStructure getLevel() {
    tree.traceOutput("ABAPStructures.getLevel called");
    return levelStructure;
  }

  /**
   * The level structure is fixed; the argument is ignored.
   */
  public void setLevel(ABAPStructure level) {
    tree.traceOutput("ABAPStructures.setLevel called");
  }

  public ABAPStructure getText() {
    tree.traceOutput("ABAPStructures.getText called");
    // Asking for the text structure moves an unset tree ID of -1 to 0, which turns on the "text"
    // item lookup in ABAPNode.
    if (tree.getID() == SapTree.NONE) {
      tree.setID(0);
    }
    return textStructure;
  }

  public void setText(ABAPStructure text) {
    tree.traceOutput("ABAPStructures.setText called");
  }

  // remove a structure of the tree
  public void remove(String key) {
    tree.traceOutput("ABAPStructures.remove called, key:" + key);
    // Errors, including unknown keys, are only printed and never reach the caller.
    try {
      if (! hierarchyColumnKnown) {
        if (! structureMap.containsKey(key)) {
          throw new IllegalArgumentException("structure key not known:" + key);
        }
        structureMap.remove(key);

        // find the right structure in the vector
        Enumeration<ABAPStructure> e = structureVector.elements();
        while (e.hasMoreElements()) {
          ABAPStructure structure = e.nextElement();
          if (structure.getName().equals(key)) {
            structureVector.removeElement(structure);
            break;
          }
        }
      } else {
        cM.removeColumn(key);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // remove a hierarchy structure of the tree
  public void removeHierarchy(String key) {
    tree.traceOutput("ABAPStructures.removeHierarchy called, key: " + key);
    remove(key);
  }

  // remove a structure of the tree
  public void removeEx(String key) {
    tree.traceOutput("ABAPStructures.removeEx called, key: " + key);
    remove(key);
  }

  /**
   * Always false; a local table key is not supported.
   */
  public boolean getLocalTableKey() {
    tree.traceOutput("ABAPStructures.getLocalTableKey called");
    return false;
  }

  public void setLocalTableKey(boolean localTableKey) {
    tree.traceOutput("ABAPStructures.setLocalTableKey called: " + localTableKey);
    // do nothing
  }

  public void setTableKeyIndexName(String tableKeyIndexName) {
    tree.traceOutput("ABAPStructures.setTableKeyIndexName called, tableKeyIndexName: " + tableKeyIndexName);
    tree.getNodeFactory().setTableKeyIndexName(tableKeyIndexName);
  }

  public void setTableSiblingIndexName(String tableSiblingIndexName) {
    tree.traceOutput("ABAPStructures.setTableSiblingIndexName called, tableSiblingIndexName: " + tableSiblingIndexName);
    tree.getNodeFactory().setTableSiblingIndexName(tableSiblingIndexName);
  }

  public void setTableDisabledIndexName(String tableDisabledIndexName) {
    tree.traceOutput("ABAPStructures.setTableDisabledIndexName called, tableDisabledIndexName: " + tableDisabledIndexName);
    tree.getNodeFactory().setTableDisabledIndexName(tableDisabledIndexName);
  }

  public void setTableHiddenIndexName(String tableHiddenIndexName) {
    tree.traceOutput("ABAPStructures.setTableHiddenIndexName called, tableHiddenIndexName: " + tableHiddenIndexName);
    tree.getNodeFactory().setTableHiddenIndexName(tableHiddenIndexName);
  }

  public void setTableIsFolderIndexName(String tableIsFolderIndexName) {
    tree.traceOutput("ABAPStructures.setTableIsFolderIndexName called, tableIsFolderIndexName: " + tableIsFolderIndexName);
    tree.getNodeFactory().setTableIsFolderIndexName(tableIsFolderIndexName);
  }

  public void setTableForceExpanderIndexName(String tableForceExpanderIndexName) {
    tree.traceOutput("ABAPStructures.setTableForceExpanderIndexName called, tableForceExpanderIndexName: " + tableForceExpanderIndexName);
    tree.getNodeFactory().setTableForceExpanderIndexName(tableForceExpanderIndexName);
  }


  // moves the early structures into the column manager
  void passStructuresToColumnManager(String lastHierarchyKey) {
    boolean lastHierarchyColumnSet = false;
    ColumnManager cM = tree.getColumnManager();
    Enumeration<ABAPStructure> e = structureVector.elements();
    while (e.hasMoreElements()) {
      ABAPStructure structure = e.nextElement();
      String key = structure.getName();
      if (cnt4 && lastHierarchyKey.equals(key)) {
        cM.setCNT4Key(key);
        lastHierarchyColumnSet = true;
      }
      int index;
      if (lastHierarchyColumnSet) {
        // An existing "HierarchyHeader" column is reused at index 0 rather than added again.
        if ("HierarchyHeader".equals(key) && cM.getIndexForKey(key) != Integer.MIN_VALUE) {
          index = 0;
        } else {
          index = cM.addColumn(key); // after that up  right - col index
        }
      } else {
        if (! cnt4 && lastHierarchyKey.equals(key)) {
          lastHierarchyColumnSet = true;
        }
        index = cM.addSubColumn(key); // hierarchy column
      }
      // Index 0 gets none of the stored alignment, width, visibility or other settings.
      if (index != 0) {
        if (tree.traceIsOn()) {
          tree.traceOutput("ABAPStructures.passStructuresToColumnManager(lastHierarchyKey: " + lastHierarchyKey + ") hidden= " + structure.getHidden());
        }
        cM.setAlignment(index, structure.getAlignment());
        cM.setColumnWidth(index, structure.getWidth());
        cM.setColumnVisible(index, ! structure.getHidden());
        cM.setExpandOnDblClick(index, structure.getExpandOnDblClick());
        cM.setFocusRect(index, structure.getHasFocusRect());
      }

      // Each structure gets its index so later calls on the same object go to the column manager.
      structure.setIndex(index); // inform the ABAP Structure this info - only required
      // for the case of the Structure deleted later in the ABAP code!
    }
    // After this the vector is empty and only the column manager answers; the map is kept.
    structureVector.removeAllElements();
    hierarchyColumnKnown = true;
  }
}
