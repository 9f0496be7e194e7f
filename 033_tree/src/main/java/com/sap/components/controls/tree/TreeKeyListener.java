/*
 * Turns key presses on a tree-table control into local navigation, selection changes, clipboard
 * transfers and events fired through SapTree. getActionEvents builds a map from keystrokes to
 * TreeAction objects, and setActionMap installs each one in the JTree's focused input map and
 * action map under its command name. When a key fires, TreeAction.actionPerformed switches on the
 * command and calls a private handler. The handlers read and update the tree's SelectionModel: its
 * last selection (a node, an item at a column and sub column, or an empty area), plus the lead and
 * anchor paths. The enable flags set through the package-private setters are read only at dispatch
 * time, by TreeAction.isEnabled and actionPerformed, so they can change after the bindings are
 * installed.
 */
package com.sap.components.controls.tree;

import com.sap.components.util.IntVector;
import com.sap.platin.trace.T;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

class TreeKeyListener {

  public final static String       __PerforceId      = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/TreeKeyListener.java#4 $";

  /**
   * Owner tree that supplies the JTree, selection model, column manager, renderer and fire
   * methods. It is set once by the constructor and read by the handlers and the inner TreeAction
   * instances.
   */
  private SapTree                  mSapTree          = null;

    /**
     * Enable/Disable F1 event
     */
    private boolean                  mEventF1          = false;
    /**
     * Enable/Disable DELETE event
     */
    private boolean                  mEventDel         = false;
    /**
     * Enable/Disable INSERT event
     */
    private boolean                  mEventIns         = false;
    /**
     * Enable/Disable F4 event
     */
    private boolean                  mEventF4          = false;
    /**
     * Enable/Disable ENTER event; setting this "true" means that an enter
     * on a node is sent to the server instead of the local item action
     */
    private boolean                  mEventEnter       = false;
    /**
     * Enable/Disable CTRL+X event
     */
    private boolean                  mEventCtrlX       = false;
    /**
     * Enable/Disable CTRL+C event
     */
    private boolean                  mEventCtrlC       = false;
    /**
     * Enable/Disable CTRL+V event
     */
    private boolean                  mEventCtrlV       = false;

    /**
     * Read once when the class is loaded. Copy, paste, cut and the structure-change trace key are
     * bound with this platform menu shortcut modifier.
     */
    private static final int mMenuShortcutMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
  
    // action map names
    private static final String kTreeF1     = "SAPTreeF1";
  /**
   * Each name serves as the action-map key, the input-map value and the ActionEvent command that
   * actionPerformed switches on. Changing a constant changes the binding key and the handling case
   * together.
   */
  private static final String kTreeF2     = "SAPTreeF2";
  private static final String kTreeF4     = "SAPTreeF4";
  public static final String kTreeContextMenu  = "SAPTreeContextMenu";
  private static final String kTreeUP     = "SAPTreeUP";
  private static final String kTreeUPShift = "SAPTreeUPShift";
  private static final String kTreeUPAlt  = "SAPTreeUPAlt";
  private static final String kTreeDOWN   = "SAPTreeDOWN";
  private static final String kTreeDOWNShift   = "SAPTreeDOWNShift";
  private static final String kTreeDOWNAlt= "SAPTreeDOWNAlt";
  /**
   * These two strings must equal the names of the default JTree UI actions, because
   * handleKeyLeftRight looks them up by name in the parent action map.
   */
  private static final String kTreeSelectParent = "selectParent";
  private static final String kTreeSelectChild = "selectChild";
  public static final String kTreeItemLeft   = "SAPTreeITEMLEFT";
  public static final String kTreeItemRight  = "SAPTreeITEMRIGHT";
  private static final String kTreeTABItemLeft  = "SAPTreeTAB_ITEMLEFT";
  private static final String kTreeTABItemRight  = "SAPTreeTAB_ITEMRIGHT";
  private static final String kTreeINS    = "SAPTreeINS";
  private static final String kTreeDEL    = "SAPTreeDEL";
  private static final String kTreeSPACE  = "SAPTreeSPACE";
  private static final String kTreeADD    = "SAPTreeADD";
  private static final String kTreeSUB    = "SAPTreeSUB";
  private static final String kTreeENTER  = "SAPTreeENTER";
  /**
   * Putting actions under cut, copy and paste in the JTree's own action map shadows parent entries
   * of the same name. These three strings therefore decide which default transfer actions are
   * replaced.
   */
  private static final String kTreeCUT    = "cut";
  private static final String kTreeCOPY    = "copy";
  private static final String kTreePASTE  = "paste";
  private static final String kTreeDumpALL   = "SAPTreeDumpAll";
  private static final String kTreeDumpVIS   = "SAPTreeDumpVis";
  private static final String kTreeSTRCHANGE   = "SAPTreeSTRCHANGE";
  public static final String kTreeHOME   = "SAPTreeHOME";
  public static final String kTreeEND   = "SAPTreeEND";
  private static final String kTreeHOMEitem   = "SAPTreeHOMEitem";
  private static final String kTreeENDitem   = "SAPTreeENDitem";
  public static final  String kTreeHeaderClick         = "SAPTreeHeaderClick";
  public static final  String kTreeHeaderFocus         = "SAPTreeHeaderFocus";
  public static final  String kTreeHeaderExtendClick   = "SAPTreeHeaderExtendClick";
  public static final  String kTreeHeaderToggleClick   = "SAPTreeHeaderToggleClick";
  public static final  String kTreeHeaderExtendRight   = "SAPTreeHeaderExtendRight";
  public static final  String kTreeHeaderExtendLeft    = "SAPTreeHeaderExtendLeft";
  public static final  String kTreeHeaderExtendHome   = "SAPTreeHeaderExtendHome";
  public static final  String kTreeHeaderExtendEnd    = "SAPTreeHeaderExtendEnd";
  private static final String kTreeFIRST = "SAPTreeFIRST";
  private static final String kTreeLAST  = "SAPTreeLAST";
  /**
   * SELECT_FIRST and SELECT_LAST are fetched from the JTree's action map for Home and End on
   * nodes. The two scroll names are bound to this class's page method.
   */
  private static final String
      SELECT_FIRST = "selectFirst",
      SELECT_LAST = "selectLast",
      SCROLL_UP = "scrollUpChangeSelection",
      SCROLL_DOWN = "scrollDownChangeSelection";

  /**
   * Nothing is bound until setActionMap is called.
   */
  TreeKeyListener(SapTree tree) {
    mSapTree = tree;
  }
  
  /**
   * Installs each keystroke three ways: keystroke to name in the WHEN_FOCUSED input map, name to
   * action in the action map, and a registerKeyboardAction binding. A second call creates fresh
   * TreeAction objects that replace the earlier ones under the same names.
   */
  public void setActionMap() {
    HashMap actionMap = getActionEvents();
    JTree jTree = mSapTree.getJTree();
    ActionMap am = jTree.getActionMap();
    InputMap im = jTree.getInputMap(0);

    Set iter = actionMap.keySet();
    for (Iterator it = iter.iterator(); it.hasNext();) {
      KeyStroke ks = (KeyStroke) it.next();
      TreeAction action = (TreeAction) actionMap.get(ks);

      im.put(ks, action.getName());
      am.put(action.getName(), action);
      jTree.registerKeyboardAction(action, action.getName(), ks, JComponent.WHEN_FOCUSED );
    }
    // The dump runs only when T.race("TREE3") reports true, and dumpActionMap checks the same
    // condition again itself.
    if (T.race("TREE3")) 
      dumpActionMap();
  }
  /**
   * Lists every input-map binding and action-map key, using allKeys so that entries inherited from
   * parent maps appear too. An Action's NAME value is printed when the bound object is an Action,
   * otherwise its toString.
   */
  private void dumpActionMap() {
    if (!T.race("TREE3"))
      return;
    JTree jTree = mSapTree.getJTree();
    InputMap im = jTree.getInputMap(0);
    KeyStroke[] imKeys =  im.allKeys();
    T.race("TREE3", "InputMap:");
    for (int i = 0; i < imKeys.length; i++) {
      Object action = im.get(imKeys[i]);
      String label = action != null ? action.toString() : "";
      if (action instanceof Action) {
        label = (String) ((Action)action).getValue(Action.NAME);
      }  
      T.race("TREE3",
             "    <" + imKeys[i]  + ">" +
             "  \t" +
             "Binding: " +
              label
        );
    }
    ActionMap am = jTree.getActionMap();
    Object[] amKeys = am.allKeys();
    
    T.race("TREE3", "ActionMap:");
    for (int i = 0; i < amKeys.length; i++) {
      Object action = am.get(amKeys[i]);
      String label = action != null ? action.toString() : "";
      if (action instanceof Action) {
        label = (String) ((Action)action).getValue(Action.NAME);
      }
      T.race("TREE3",
             "    <" + amKeys[i]  + ">" +
             "  \t" +
             "Action: " +
             label
        );
    }
  }
    /**
     * Enable/Disable F1 event
     * 
     * @param f1 enable event if true
     */
    void setF1Enabled(boolean f1) {
        mEventF1 = f1;
    }

    /**
     * Enable/Disable F4 event
     * 
     * @param f4 enable event if true
     */
    void setF4Enabled(boolean f4) {
        mEventF4 = f4;
    }

    /**
     * Enable/Disable DEL event
     * 
     * @param del enable event if true
     */
    void setDelEnabled(boolean del) {
        mEventDel = del;
    }

    /**
     * Enable/Disable INSERT event
     * 
     * @param ins enable event if true
     */
    void setInsEnabled(boolean ins) {
        mEventIns = ins;
    }

    /**
     * Enable/Disable ENTER event; if "true" an enter is sent to the server
     * instead of triggering the local item action
     * 
     * @param enter enable event if true
     */
    void setEnterEnabled(boolean enter) {
        mEventEnter = enter;
    }

    /**
     * Enable/Disable CTRL+X event
     * 
     * @param ctrlX enable event if true
     */
    void setCtrlXEnabled(boolean ctrlX) {
        mEventCtrlX = ctrlX;
    }

    /**
     * Enable/Disable CTRL+C event
     * 
     * @param ctrlC enable event if true
     */
    void setCtrlCEnabled(boolean ctrlC) {
        mEventCtrlC = ctrlC;
    }

    /**
     * Enable/Disable CTRL+V event
     * 
     * @param ctrlV enable event if true
     */
    void setCtrlVEnabled(boolean ctrlV) {
        mEventCtrlV = ctrlV;
    }
  

    /**
     * Moves the selection one selectable row up or down. It returns false when it acted and true
     * when the key had no effect. With extendSelection a multi-row range grows or shrinks, with
     * changeLead only the lead moves, and otherwise the new row becomes the single selection.
     */
    private boolean handleKeyUpDown(boolean up, boolean extendSelection, boolean changeLead) {
      JTree jTree = mSapTree.getJTree();
      SelectionModel secModel = (SelectionModel) jTree.getSelectionModel();

      // An item is selected, meaning the last selection is neither a node nor an empty area. In
      // single-item selection mode the model moves the item selection itself; in any other mode
      // nothing moves and true is returned.
      if (!secModel.getLastSelection().isNode() && !secModel.getLastSelection().isEmpty()) {
        if (secModel.isSingleItemSelectionMode()) {
          secModel.addSelectionUpDown(up);
          return false;
        }
      } else {
        // For a node or empty selection, navigation starts from the JTree lead row.
        TreePath path = jTree.getLeadSelectionPath(); // Node path
        int row = jTree.getRowForPath(path);
        int newRow = -1;
        TreePath anchor = jTree.getAnchorSelectionPath();
        if (mSapTree.traceIsOn2())
          mSapTree.traceOutput2("TreeKeyListener.handleKeyUpDown() row: " + row + "  -> " + path.getLastPathComponent());
        if (up) {
          // With no lead row, Up starts past the end so that the first candidate is the last row:
          // for 10 rows, row becomes 10 and newRow 9. Down from a missing lead gives -1 + 1 = 0,
          // the first row.
          if (row == -1)
            row  = jTree.getRowCount();
          newRow = row -1;
        }
        else {
          newRow = row+1;
        }
        TreePath newPath = jTree.getPathForRow(newRow);
      
        // Rows whose node the model rejects are skipped in the key's direction. The loop ends,
        // returning true, when newRow drops below zero or the path at newRow is not visible.
        while (newRow >= 0 && jTree.isVisible(newPath)) {
          TableTreeNode node = (TableTreeNode) newPath.getLastPathComponent();
          if (!secModel.isSelectable(node)) {
            if (up) {
              newRow--;
            }
            else {
              newRow++;
            }
            newPath = jTree.getPathForRow(newRow);
            continue;
          }
          // Shift extension works in every selection mode except single tree selection.
          if (secModel.getSelectionMode() != TreeSelectionModel.SINGLE_TREE_SELECTION && extendSelection) {
            // The first Shift step after a plain selection restarts from the current row alone, so
            // an older multi-selection is not carried into the range.
            if (!secModel.isLastSelectedByShift()) {
              secModel.clearSelection();
              secModel.setSelectionPath(jTree.getPathForRow(row));
            }
            // Stepping onto a row that is already selected means the range is shrinking back
            // toward the anchor. The previous end of the range is then removed instead of adding
            // the new row.
            if (secModel.isPathSelected(newPath)) {
              // remove last selection
              TreePath oldLastSel = secModel.getLastSelectionPath();
              secModel.removeSelectionPath(oldLastSel); 
            } else
              secModel.addSelectionPath(newPath);
            secModel.setLastSelectionPath(newPath);
            secModel.setLastSelectedByShift(true);
            // The anchor read before these changes is put back, so the range stays anchored at its
            // start while the lead follows newPath.
            jTree.setAnchorSelectionPath(anchor);
            jTree.setLeadSelectionPath(newPath);
          }
          else if (changeLead)  {
            jTree.setLeadSelectionPath(newPath);
            secModel.setLeadPath(newPath);
          }
          else {
            secModel.clearSelection();
            // A disabled node is also made the lead, so the focus row follows the key even onto a
            // disabled node.
            if (!node.isEnabled()) {
              // set as lead selection if not selectable node was hit
              jTree.setLeadSelectionPath(newPath);
              secModel.setLeadPath(newPath);
            }
            secModel.setSelectionPath(newPath);
          }
          secModel.checkPathVisibility(newPath);
          return false; // we are happy
        }
      }
      return true; // up/down has no effect
    }

    /**
     * Returns text only for a plain TreeItem. TreeGenericItem instances, which the selection-text
     * code treats as item markers, other objects and null all give null.
     */
    private String extractString(Object o) {
      // long/wide text as value is not a text item
      if (o != null && o instanceof TreeItem &&
          !(o instanceof TreeGenericItem)) { 
        return ((TreeItem)o).getText();
      }
      return null;
    }
    
    /**
     * Joins texts with a single space and ignores objects without text. For example, null plus "A"
     * gives "A", "A" plus "B" gives "A B", and "A" plus a non-text object stays "A".
     */
    private String appendText(String tempString, Object o) {
      String temp2String = extractString(o);
      
      if (tempString == null) {
        tempString = temp2String;
      }
      else if (temp2String != null) {
        tempString = tempString + " " + temp2String;
      }
      
      return tempString; 
    }
  
    /**
     * Copies the selection text to the system clipboard as plain text. When there is no text
     * nothing is written, so the clipboard keeps its earlier content. The StringSelection is
     * passed as both the contents and the owner.
     */
    private void handleClipBoard() {
      String clipBoardString = getAllSelectionText();
      if (clipBoardString != null) {
        Clipboard c = mSapTree.getToolkit().getSystemClipboard();
        StringSelection sel = new StringSelection(clipBoardString);
        c.setContents(sel, sel);
      }
    }
    /**
     * Pastes through the JTree's TransferHandler, and imports only when the handler accepts one of
     * the flavors currently on the clipboard.
     */
    private void handleClipBoardPaste() {
      Clipboard c = mSapTree.getToolkit().getSystemClipboard();
      Transferable t = c.getContents(null);
      DataFlavor[] flavors = c.getAvailableDataFlavors();
      if (mSapTree.getJTree().getTransferHandler().canImport(mSapTree.getJTree(),flavors)) {
        mSapTree.getJTree().getTransferHandler().importData(mSapTree.getJTree(),t);
      }
    }

    /**
     * Returns the current selection text.
     * <ul>
     *   <li> For selected nodes this is their content, one node per line.
     *   <li> For a selected item this is its text.
     *   <li> For a selected empty area this is the content of the selected columns, if any.
     * </ul>
     *
     * @return the current selection text
     */
    public String getAllSelectionText() {
      // The tree's own SelectionModel is required here, because its last selection chooses the
      // branch below. itemDelimiter is used only in the column-selection output; rowDelimiter
      // separates node lines and ends column-selection rows.
      SelectionModel secModel = (SelectionModel) mSapTree.getJTree().getSelectionModel();
      SelectionInfo info = secModel.getLastSelection();
      String itemDelimiter = "\t";
      String rowDelimiter = "\n";

      String clipBoardString = null;
      String tempString = null;
      int tempColumnPos;

      ColumnManager cM = mSapTree.getColumnManager();
    
      if (info.isNode()) {
        TreePath[] selPaths = secModel.getSelectionPaths();
        for (int i = 0; i < selPaths.length; i++) {
          TableTreeNode node = (TableTreeNode) selPaths[i].getLastPathComponent();
          Entry entry = node.getEntry();
          Object[] objects = entry.getObjects();
          // Simple trees copy only the entry's item text. Other trees walk every object of the
          // entry, where index 0 is the hierarchy column and later indexes are table columns.
          if (mSapTree.getID() == SapTree.SIMPLE) {
            tempString = entry.getItemText();
          } else {
            for (int j = 0; j < objects.length; j++) {
              if (j == 0) {
                if (objects[0] != null) {
                  // the objects may contain sub-entries (ITEM or TEXT)
                  if (objects[0] instanceof Object[]) {
                    Object[] subObjects = (Object[]) objects[0];
                    // Inside the hierarchy column, each TreeGenericItem opens a group and decides
                    // whether the texts after it are copied. A hidden item, a tooltip-only item,
                    // or one whose column is not visible skips texts until the next generic item.
                    // For [G1, "a", G2 hidden, "b", G3, "c"] the text is "a c". An index of
                    // Integer.MIN_VALUE means the column manager has no column for the key, and
                    // such a group is kept.
                    boolean skipItems = false;
                    for (int k = 0; k < subObjects.length; k++) {
                      if (subObjects[k] instanceof TreeGenericItem) {
                        TreeGenericItem genItem = (TreeGenericItem)subObjects[k];
                        String name = genItem.getName();
                        int index = cM.getIndexForKey(name);
                        if (genItem.getHidden() || genItem.getTextIsTooltip() || 
                          (index != Integer.MIN_VALUE && !cM.getColumnVisible(index)) ) {
                          skipItems = true;
                        } else {
                          skipItems = false;
                        }
                      } else if (!skipItems) {
                        tempString = appendText(tempString, subObjects[k]);
                      }
                    }
                  } else {
                    tempString = extractString(objects[0]);
                  }
                }
              } else {
                  // Column trees treat the loop counter as a view index and convert it to the
                  // entry index, so copied columns follow the on-screen order. Other trees use the
                  // counter directly.
                  if (mSapTree.getID() == SapTree.COLUMN) {
                    tempColumnPos = cM.convertViewIdxToEntry(j);
                  } else {
                    tempColumnPos = j;
                  }
                  if (objects[tempColumnPos] != null) {
                    // the objects may contain sub-entries (ITEM or TEXT) not in first column
                    if (objects[tempColumnPos] instanceof Object[]) {
                      Object[] columnObjects = (Object[]) objects[tempColumnPos];
                      for (int k = 0; k < columnObjects.length; k++) {
                        if (columnObjects[k] instanceof TreeGenericItem) {
                          String name = ((TreeGenericItem) columnObjects[k]).getName();
                          int index = cM.getIndexForKey(name);
                          if (((TreeGenericItem)columnObjects[k]).getHidden() ||
                              ((TreeGenericItem)columnObjects[k]).getTextIsTooltip() ||
                              (index != Integer.MIN_VALUE && !cM.getColumnVisible(index))) {
                            // In a table column, a hidden, tooltip-only or invisible generic item
                            // ends the whole column. Texts after it are not copied, even when a
                            // visible item follows.
                            break;
                          }
                        } else
                          tempString = appendText(tempString, columnObjects[k]);
                      }
                      
                    } else {
                      tempString = appendText(tempString, objects[tempColumnPos]);
                    }
                  }
                }
            }
          }
          // A node that yields no text adds no line, so the result has no blank lines. tempString
          // is reset so that the next node starts empty.
          if (tempString != null) {
            if (clipBoardString == null) {
              clipBoardString = new String(tempString);
            } else {
              clipBoardString = clipBoardString + rowDelimiter + tempString;
            }
          }
          tempString = null;
        }
      } else {
        // An empty-area selection copies text only when column-selection mode is on and at least
        // one column is selected; otherwise the result stays null.
        if (info.isEmpty()) {
          // Eval fields in the table with a 'column-selection-model'
          JTree jTree = mSapTree.getJTree();
          SelectionModel selModel = (SelectionModel) jTree.getSelectionModel();
          
          if (selModel.getColumnSelectionMode()) {
            IntVector cols = selModel.getSelectedColumns();
            int colNum = cols.size();
            if (colNum > 0) {
              StringBuffer copyText = new StringBuffer();
              int rowNum = jTree.getRowCount();
              // Copies every row the JTree currently shows, not only selected rows. The texts of
              // the selected columns are joined with tabs and each row, the last included, ends
              // with a newline. Two rows with two selected columns give "a\tb\nc\td\n".
              for (int row = 0; row < rowNum; row++) {
                TreePath path = jTree.getPathForRow(row); 
                TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
                Entry entry = node.getEntry();
                for (int i = 0; i < colNum; i++) {
                  int col = cols.valueAt(i);
                  copyText.append(entry.getColumnText(col, " "));
                  if (i < colNum -1) 
                    copyText.append(itemDelimiter);
                }
                copyText.append(rowDelimiter);
              }
              clipBoardString = copyText.toString();
            }
          }
        }
        else { // only for ITEM
          // For an item selection, its column and sub column locate its objects in the entry.
          int column = info.getColumnPosition();
          int subColumn = info.getSubColumnPosition();
          TableTreeNode node = (TableTreeNode) info.getPath().getLastPathComponent();
          Object[] objects = node.getEntry().getObjects();
          // A sub column other than -1 in column 0 names the n-th generic item of the hierarchy
          // column, counted from 0. Texts after that item are appended until the next generic item
          // starts. For [G0, "a", G1, "b", G2, "c"] and sub column 1 the result is "b". A
          // tooltip-only target returns null, since nothing has been appended yet.
          if (column == 0 && subColumn != -1 /* subColumn = item in first column */) {
            Object[] subObjects = (Object[]) objects[0];
            int columnCounter = -1;
            boolean skipItems = true;
            
            for (int i = 0; i < subObjects.length; i++) {
              if (subObjects[i] instanceof TreeGenericItem) {
                if (!skipItems) {
                  // the next item starts, the selected one is complete
                  return clipBoardString;
                }
                columnCounter++;
                if (columnCounter == subColumn) {
                  // handle hidden/tooltipText subitems
                  if (((TreeGenericItem)subObjects[i]).getTextIsTooltip()) {
                    return clipBoardString;
                  }
                  skipItems = false;
                }
              } else if (!skipItems)
                clipBoardString = appendText(clipBoardString, subObjects[i]);
            }   
          } else {
            // List trees index the entry objects one past the selection's column position.
            if (mSapTree.getID() == SapTree.LIST) {
              column++;
            }
            // the objects may contain sub-entries (ITEM or TEXT) not in first column
            if (objects[column] == null)
              return null;
            // In a column holding several objects, texts are joined until the first tooltip-only
            // generic item; other generic items are passed over without adding text.
            if (objects[column] instanceof Object[]) {
              Object[] columnObjects = (Object[]) objects[column];
              for (int i = 0; i < columnObjects.length; i++) {
                if (columnObjects[i] instanceof TreeGenericItem) {
                  // stop at tooltipText subitems
                  if ((((TreeGenericItem)columnObjects[i]).getTextIsTooltip())) {
                    break;
                  }
                }
                else {
                  // handle entries of type TreeIcon (not visible) and other invisible (no String)
                  clipBoardString = appendText(clipBoardString, columnObjects[i]);
                }
              }
            }
            else {
              clipBoardString = extractString(objects[column]);
            }
          }
      }
    }
      return (clipBoardString);        
    } 

    /** 
     * Sends a key event for the current selected node or item.
     * 
     * @param eventKey the key event code
     * @return always false
     */
    public boolean handleABAPEvent(int eventKey) {
      // Fires eventKey for the last selection through SapTree. A node gets fireKeyStrokeOnNode,
      // and an item gets fireKeyStrokeOnItem with a key from the column manager or the column
      // name. Nothing is fired without a selected path. The TreeAction cases pass 1 for F1, 2
      // Delete, 3 Insert, 4 F4, 5 Enter, 6 cut, 7 copy and 8 paste.
      SelectionModel secModel = (SelectionModel) mSapTree.getJTree().getSelectionModel();
      SelectionInfo selInfo = secModel.getLastSelection();
      if (selInfo.getPath() == null)
        return false;
      TableTreeNode selNode = (TableTreeNode) selInfo.getPath().getLastPathComponent();

      String nodeKey = selNode.getKey();

      if (selInfo.isNode()) {

        mSapTree.fireKeyStrokeOnNode(nodeKey, eventKey);
      }
      else {
        int column = selInfo.getColumnPosition();
        // Converts the sub column to a column manager index by negating it and subtracting one. A
        // sub column of -1 gives 0, -3 gives 2, and 0 gives -1.
        int cMColIdx = - selInfo.getSubColumnPosition() - 1;

        String itemKey = null;         
        // Taken case by case, this branch runs when column is 0 and cMColIdx is nonzero, that is,
        // an item in the hierarchy column whose sub column is not -1. Other items take the column
        // manager key in column trees and getColumnName elsewhere.
        if (column == 0 && (column != 0 || cMColIdx != 0)) {
          itemKey = mSapTree.getColumnManager().getKeyForIndex(cMColIdx);
        }
        else {
          if (mSapTree.getID() == SapTree.COLUMN) {
            itemKey = mSapTree.getColumnManager().getKeyForIndex(column);
          }
          else {
            itemKey = mSapTree.getColumnName(selNode, column);
          }
        }
        mSapTree.fireKeyStrokeOnItem(nodeKey, itemKey, eventKey);
      }

      return false;
    }
    /**
     * F2 acts as a keyboard double click: a node fires doNodeDblClick and an item fires
     * fireItemDblClick with its key. The result is true only when an event was fired. The KeyEvent
     * parameter is not read, and the caller passes null.
     */
    private boolean handleF2(KeyEvent e) {
      JTree jTree = mSapTree.getJTree();
      SelectionModel secModel = (SelectionModel) jTree.getSelectionModel();
      TreePath[] sel = secModel.getSelectionPaths();
      // No event is fired for more than one selected path, no selected path, a disabled node or a
      // disabled item.
      if (sel != null && sel.length > 1)
        return false; // multiselection not allowed for doubleclick event

      SelectionInfo selInfo = secModel.getLastSelection();
      if (selInfo.getPath() == null)
        return false;
      TableTreeNode selNode = (TableTreeNode) selInfo.getPath().getLastPathComponent();

      String nodeKey = selNode.getKey();

      if (!selNode.isEnabled())
        return false;

      TreeGenericItem genItem;
      if (selInfo.isNode()) {
        mSapTree.doNodeDblClick(nodeKey);
      }
      else {
        genItem = selNode.getEntry().getGenericItem(selInfo);
        if (!genItem.isEnabled())
          return false; // disabled item can not start events
        
        int column = selInfo.getColumnPosition();
        int genColumn = - selInfo.getSubColumnPosition() - 1;
        String itemKey = null;         
        // Uses the same key choice as handleABAPEvent, except that outside the hierarchy column
        // the name comes from getColumnName in every tree kind, column trees included.
        if (column == 0 && (column != 0 || genColumn != 0)) {
          itemKey = mSapTree.getColumnManager().getKeyForIndex(genColumn);
        }
        else {
          itemKey = mSapTree.getColumnName(selNode, column);
        }
        mSapTree.fireItemDblClick(nodeKey, itemKey);
      }
      return true;
    }
    /**
     * Shift+F10 requests a context menu for the single selected node or item, at a point derived
     * from its row bounds, with a synthetic MouseEvent at that point. Returns true when a request
     * was fired. A multi-selection, a row without bounds or a point outside the viewport gives no
     * request.
     */
    private boolean handleF10Shift() {
      boolean ret = false;
      JTree jTree = mSapTree.getJTree();
      SelectionModel secModel = (SelectionModel) jTree.getSelectionModel();
      TreePath[] sel = secModel.getSelectionPaths();
      if (sel != null && sel.length > 1)
        return false; // multiselection not allowed 
      
      SelectionInfo selInfo = secModel.getLastSelection();
      if (selInfo.getPath() == null)
        return false;
      
      // Fetch row bounds
      Rectangle rect = jTree.getPathBounds(selInfo.getPath());
      if (rect != null) {
        Rectangle rectViewPort = mSapTree.getViewport().getViewRect();
        int x = rect.x;
        // The point starts at the row's left edge and bottom edge. A row at y 40 with height 18
        // gives y 58, so the menu opens just below the row.
        int y = rect.y + rect.height;

        TableTreeNode node = (TableTreeNode) selInfo.getPath().getLastPathComponent();
        if (selInfo.isNode()) {
          // open the menu below the selected node
          if (!rectViewPort.contains(x, y)) {
            // fall back to the left edge of the viewport
            x = rectViewPort.x;
          }
          // Disabled nodes get no menu.
          if (rectViewPort.contains(x, y) && node.isEnabled()) {

            MouseEvent ev =  new MouseEvent(jTree, 1, 0L, 0, x, y, 1, true);
            mSapTree.fireRequestNodeContextMenu(node.getKey(), x, y, ev);
            ret = true;
          }
        }
        else if (selInfo.isItem()) {
          ColumnRenderer r = ((ColumnRenderer)mSapTree.getRenderer());
          
          // For items, x becomes the item's start. In the hierarchy column this is the renderer's
          // sub item position minus the hierarchy scroll offset; in table columns it is the column
          // tab minus the column scroll offset. y stays at the row's bottom edge.
          if (selInfo.getColumnPosition() == 0) {
            x = r.getSubItemPosition(node, selInfo.getSubColumnPosition());
            x -= mSapTree.getScrollManager().getHierarchyOffset(); 
          }
          else {
            x = mSapTree.getColumnManager().getTab(selInfo.getColumnPosition());
            x -= mSapTree.getScrollManager().getColumnOffset(); 
          }
          if (rectViewPort.contains(x, y)) {
            TreeGenericItem item = ((TableTreeNode )selInfo.getPath().getLastPathComponent()).getEntry().getGenericItem(selInfo);
            MouseEvent ev =  new MouseEvent(jTree, 1, 0L, 0, x, y, 1, true);
            mSapTree.fireRequestItemContextMenu(node.getKey(), item.getName() , x, y, ev);
            ret = true;
          }
        }
      }
      return ret;
    }
    /**
     * Handles the Left arrow (isTab false) and Shift+Tab (isTab true). Simple trees move one row
     * up. In other trees, Shift+Tab moves one row up unless single-item selection mode is on,
     * where it steps to the previous item. The plain Left arrow collapses the node or climbs the
     * hierarchy.
     */
    private boolean handleKeyItemLeft(boolean isTab) {
      SelectionModel secModel = (SelectionModel) mSapTree.getJTree().getSelectionModel();
      boolean up = false;
      if (mSapTree.getID() == SapTree.SIMPLE) {
        up = true;
      }
      else {
        up = !secModel.isSingleItemSelectionMode();
        if (!isTab && up) {
          //not in TAB Mode no UP on Node
           up = false;
        }
      }
      if (up) {
        return handleKeyUpDown(true, false, false);
      }
      
      if (isTab) {
        secModel.addPrevNextSelection(false);
        return false;
      }
      TreePath lead = mSapTree.getJTree().getLeadSelectionPath(); // Node path
      TreePath path = null;
      // A lead that is null or the root, having no parent path, is replaced by the model's last
      // selection. An item in a table column (column position above 0) steps to the previous item
      // instead of moving in the hierarchy.
      if (lead == null || lead.getParentPath() == null) {
        // check what is selected, lead selection is empty
        SelectionInfo info = secModel.getLastSelection();
        if (info == null) {
          //no selection for navigation exists, lead is also empty
          //do nothing
        }
        else {
          //use the last valid selection as standard to navigate
          if (info.isItem() && info.getColumnPosition() > 0) {
            // column1 = first table column
            secModel.addPrevNextSelection(false);
            return false;
          }
          path = info.getPath();
        }
      }
      else {
        path = lead;
      }
      if (path == null)
        return false;

      // An expanded node collapses; any other node hands the selection to its parent. The root is
      // never selected this way, because a parent without its own parent ends the method.
      if (mSapTree.getJTree().isExpanded(path)) {
        mSapTree.getJTree().collapsePath(path);
      }
      else {
        // move to the parent node
        path = path.getParentPath();
        if (path == null || path.getParentPath() == null)
          return false;

        // The parent becomes the last selection as a node, with -1 for both column and sub column.
        SelectionInfo info = new SelectionInfo(path, -1, -1); 
        secModel.setLastSelection(info);
        secModel.checkPathVisibility(path);
      }
      return false;
    }
      
    /**
     * Mirrors handleKeyItemLeft for the Right arrow and Tab. Simple trees, and Tab outside
     * single-item mode, move one row down; Tab in single-item mode steps to the next item. The
     * Right arrow expands a collapsed node and never moves to a child, so an expanded node or a
     * leaf is left as it is.
     */
    private boolean handleKeyItemRight(boolean isTab) {
      SelectionModel secModel = null;
      boolean down = false;
      if (mSapTree.getID() == SapTree.SIMPLE) {
        down = true;
      }
      else {
        secModel = (SelectionModel) mSapTree.getJTree().getSelectionModel();
        down = !secModel.isSingleItemSelectionMode();
        if (!isTab && down) {
          //not in TAB Mode no DOWN on Node
           down = false;
        }
      }
      if (down) {
        return handleKeyUpDown(false, false, false);
      }
      if (isTab) {
        secModel.addPrevNextSelection(true);
        return false;
      }
      TreePath lead = mSapTree.getJTree().getLeadSelectionPath(); // Node path
      TreePath path = null;
      if (lead == null || lead.getParentPath() == null) {
        // check what is selected, lead selection is empty
        SelectionInfo info = secModel.getLastSelection();
        if (info == null) {
          //no selection for navigation exists, lead is also empty
          //do nothing
        }
        else {
          //use the last valid selection as standard to navigate
          if (info.isItem() && info.getColumnPosition() > 0) {
            // column1 = first table column
            secModel.addPrevNextSelection(true);
            return false;
          }
          path = info.getPath();
        }
      }
      else {
        path = lead;
      }     
      if (path == null)
        return false;

      if (mSapTree.getJTree().isCollapsed(path)) {
        mSapTree.getJTree().expandPath(path);
      }
      return false;
    }

    /**
     * Handles selectParent and selectChild. When the model reports a single selection, it only
     * reselects the model's last selection path. Otherwise, and in every simple tree, it runs the
     * action of the same name from the parent of the JTree's action map; nothing happens when no
     * such action exists there.
     */
    private void handleKeyLeftRight(ActionEvent e) {
      boolean single = true;
      SelectionModel secModel = null;
      
      if (mSapTree.getID() == SapTree.SIMPLE) {
        single = false;
      }
      else {
        secModel = (SelectionModel) mSapTree.getJTree().getSelectionModel();
        single = secModel.isSingleSelected();
      }
      String command = e.getActionCommand();
      if (single) {
        secModel.clearSelection();
        secModel.setSelectionPath(secModel.getLastSelectionPath());
      }
      else  {
        if (command.equals(kTreeSelectParent)) {
          // delegate to the default tree action
          ActionMap am = ((JTree) mSapTree.getJTree()).getActionMap().getParent();
  
          Action mSelectParent = am.get(kTreeSelectParent);
          if (mSelectParent != null) {
            mSelectParent.actionPerformed(e);
          }
        } else if (command.equals(kTreeSelectChild)) {
          // delegate to the default tree action
          ActionMap am = ((JTree) mSapTree.getJTree()).getActionMap().getParent();
  
          Action mSelectChild= am.get(kTreeSelectChild);
          if (mSelectChild != null) {
            mSelectChild.actionPerformed(e);
          }
        }
      }
    }

    /**
     * Tab and Shift+Tab leave the tree only at its ends. On the last possible selection, focus
     * moves to the next component; on the first possible one, to the previous component. Returns
     * true when focus was transferred, and the caller then skips item navigation.
     */
    private boolean handleExitControl(boolean next) {
      boolean exit = false; 
      JTree jTree = mSapTree.getJTree();
      SelectionModel selModel = (SelectionModel) jTree.getSelectionModel();
      SelectionInfo info = selModel.getLastSelection();
      if (next) {
        exit =  isLastPossibleSelection(info);
      }
      else {
        exit =  isFirstPossibleSelection(info);
      }    
      if (exit) {
        if (T.race("TREEFOCUS"))
          T.race("TREEFOCUS", "TreeKeyListener.handleExitControl() transfer focus to " + (next ? "-> next" : "previous") + "  control"); 
        if (next)
          jTree.transferFocus();
        else
          jTree.transferFocusBackward();
      }
      return exit;
    }
    /**
     * A node counts as last when its row is the last row. An item in single-item mode on a
     * non-simple tree also needs getSelectionRight to give null or an empty selection, so Tab
     * first walks through the rest of the row's items. An empty selection uses the lead row. With
     * no rows, row is -1 and the result is false.
     */
    private boolean isLastPossibleSelection(SelectionInfo info) {
      boolean isLastPoss = false;
      if (!info.isEmpty()) {
        JTree jTree = mSapTree.getJTree();
        int row = jTree.getRowCount() -1;
        TreePath path = info.getPath();
        int rowInfo = jTree.getRowForPath(path); 
        if (row >= 0 && row == rowInfo)  {
          SelectionModel selModel = (SelectionModel) jTree.getSelectionModel();
          if (selModel.isSingleItemSelectionMode() && !mSapTree.isSimpleTree()) {
            SelectionInfo rightSel = (selModel).getSelectionRight();
            if (rightSel == null || rightSel.isEmpty()) {
              isLastPoss = true;
            }
          }
          else {
            isLastPoss = true;          
          }
        }
      }
      else {

        JTree jTree = mSapTree.getJTree();
        int row = jTree.getRowCount() -1;
        TreePath path = jTree.getLeadSelectionPath(); // Node path
        int rowInfo = jTree.getRowForPath(path); 
        if (row >= 0 && row == rowInfo)  {
          isLastPoss = true;          
        }
      }
      return isLastPoss;
    }
    
    /**
     * Only a node in row 0, or an empty selection whose lead is in row 0, counts as first. An item
     * selection never counts, so Shift+Tab from an item keeps navigating inside the tree.
     */
    private boolean isFirstPossibleSelection(SelectionInfo info) {
      boolean isFirstPoss = false;
      if (info.isNode()) {
        TreePath path = info.getPath();
        int row = mSapTree.getJTree().getRowForPath(path); 
        isFirstPoss = row == 0;
      }
      else if (info.isEmpty()) {
        JTree jTree = mSapTree.getJTree();
        TreePath path = jTree.getLeadSelectionPath(); // Node path
        int rowInfo = jTree.getRowForPath(path); 
        isFirstPoss = rowInfo == 0;
      }
      return isFirstPoss;
    }
    /**
     * Check if possible action on item level available (menu entry/ button)
     * @return true is action available
     */
    private boolean isActionEnabled() {
      // Performs the same lookup as handleSpaceItemEnter without acting on it. True only for an
      // item whose generic item is enabled and whose entry has an action item at that position.
      // TreeAction.isEnabled uses this to enable Enter while Enter events are off.
      JTree jTree = mSapTree.getJTree();
      SelectionModel selModel = (SelectionModel) jTree.getSelectionModel();
      SelectionInfo info = selModel.getLastSelection();
      TreePath path = info.getPath();
      if (info.isNode())
        return false; //action works only on item level
      
      int columnPosition = info.getColumnPosition();
      if (columnPosition == -1)
        return false;
      int subCol = info.getSubColumnPosition();
      TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
      Entry entry = node.getEntry();
      TreeGenericItem generic = entry.getGenericItem(columnPosition, subCol);
      if (generic != null && generic.isEnabled()) {
        TreeItem target = entry.getActionItem(columnPosition, subCol);
        if (target != null) {
          return true;
        }
      }
      return false;
    }

    /**
     * Space, and Enter while Enter events are off, run the selected item's action item. adaptItem
     * is called with the path, the action item, the generic item and its name. reAdaptItem is
     * queued with invokeLater, so it runs after the current key event has been processed. Returns
     * true only when an enabled item has no action item.
     */
    private boolean handleSpaceItemEnter() {
      // Fetch current selection && look up its target
      JTree jTree = mSapTree.getJTree();
      SelectionModel selModel = (SelectionModel) jTree.getSelectionModel();
      SelectionInfo info = selModel.getLastSelection();
      TreePath path = info.getPath();
      if (info.isNode())
        return false; //action works only on item level
      
      int columnPosition = info.getColumnPosition();
      if (columnPosition == -1)
        return false;
      int subCol = info.getSubColumnPosition();
      TableTreeNode node = (TableTreeNode) path.getLastPathComponent();
      Entry entry = node.getEntry();
      TreeGenericItem generic = entry.getGenericItem(columnPosition, subCol);
      if (generic == null || !generic.isEnabled())
        return false; // not selectable, continue SPACE event handling
      TreeItem target = null;
      target = entry.getActionItem(columnPosition, subCol);
      if (target != null) {
        mSapTree.adaptItem(path, target, generic, generic.getName());

        SwingUtilities.invokeLater(new  Runnable() {
          public void run() {
            mSapTree.reAdaptItem();
          }
        });
      }
      else {
        return true;
      }   
      return false;
    }
    
    /**
     * Swing action for one bound command. Its NAME and ACTION_COMMAND_KEY both hold the command,
     * so the event's command selects the switch case and getName gives the input-map key. Its own
     * tree field shadows the outer one; getActionEvents passes the same tree.
     */
    class TreeAction extends AbstractAction {
      private SapTree mSapTree;

      TreeAction(SapTree sapTree, String command) {
        super(command);
        putValue(ACTION_COMMAND_KEY, command);
        mSapTree = sapTree;
      }
      
      public String getName() {
        return (String) getValue(Action.NAME);
      }

      public void actionPerformed(ActionEvent e) {
        // Every key that reaches this method first hides the mouse listener's item popup.
        mSapTree.getTreeMouseListener().setVisibleItemPopup(false);
        if (mSapTree.traceIsOn2())
          mSapTree.traceOutput2("TreeAction.actionPerformed(ActionEvent e) " + e);
        String command = e.getActionCommand();
        
        // A null command cannot be switched on, so such events are dropped here.
        if (command == null)  {
          return;
        }
        
        switch (command) {
          case kTreeF1: {
            handleABAPEvent(1);
            break;
          }
          case kTreeF2: {
            handleF2(null);
            break;
          }
          case kTreeF4: {
            handleABAPEvent(4);
            break;
          }
          case kTreeContextMenu: {
            handleF10Shift();
            break;
          }
          case kTreeHeaderClick: {
            SelectionModel secModel = (SelectionModel) mSapTree.getJTree().getSelectionModel();
            // Ctrl+Space clicks the header of the selected item's column, passing the Shift and
            // menu-shortcut states read from the event. List trees use the position minus one as
            // the header column. Nothing happens unless an item is selected.
            if (secModel.getLastSelection().isItem()) {
              int column = secModel.getLastSelection().getColumnPosition();
              if (mSapTree.getID() == SapTree.LIST) {
                column--;
              }
              mSapTree.getHeader().clickHeader(column, isMultiSelectEvent(e), isToggleSelectionEvent(e)); 
            }
            break;
          }
          case kTreeHeaderFocus: {
            SelectionModel secModel = (SelectionModel) mSapTree.getJTree().getSelectionModel();
            if (secModel.getLastSelection().isItem()) {
              int column = secModel.getLastSelection().getColumnPosition();
              if (mSapTree.getID() == SapTree.LIST) {
                column--;
              }
              mSapTree.getHeader().focusHeaderButton(column);               
            }
            break;
          }
            
          case kTreeUP:
          case kTreeUPShift:
          case kTreeUPAlt: {
            // The Shift variant extends the selection and the Alt variant moves only the lead. The
            // result of handleKeyUpDown is not used here.
            handleKeyUpDown(true, command.equals(kTreeUPShift), command.equals(kTreeUPAlt));
            break;
          }
          case kTreeDOWN:
          case kTreeDOWNShift:
          case kTreeDOWNAlt: {
            handleKeyUpDown(false, command.equals(kTreeDOWNShift), command.equals(kTreeDOWNAlt));
            break;
          }
          case kTreeHOME:
          case kTreeHOMEitem: {
            SelectionModel secModel = (SelectionModel) mSapTree.getJTree().getSelectionModel();
            SelectionInfo selInfo = secModel.getLastSelection();
            // Plain Home with an item selected in a non-simple tree selects the row's first item:
            // column 0 with item 0, or -1 in list trees. If that item is not selectable, the
            // selection is placed there anyway and addPrevNextSelection(true) moves on to the next
            // selectable item. Ctrl+Home, node selections and simple trees use the JTree
            // selectFirst action.
            if (mSapTree.getID() != SapTree.SIMPLE && (!command.equals(kTreeHOME)) && selInfo.isItem()) {
              int firstCol = 0;
              int firstItem = 0;
              if (mSapTree.getID() == SapTree.LIST) {
                firstItem = -1;
              }
              Entry entry = ((TableTreeNode) selInfo.getPath().getLastPathComponent()).getEntry();
              TreeGenericItem genItem = entry.getGenericItem(firstCol, firstItem);
              if (secModel.isSelectable(genItem)) {
                secModel.setSingleSelected(selInfo.getPath(),firstCol, firstItem, true, true);
                break;
              }
              // position selection, even if not selectable
              selInfo.setPositions(firstCol, firstItem);
              secModel.setLastSelection(selInfo);
              // search and set the first selectable element
              secModel.addPrevNextSelection(true);
              
              break;
            }
            Action action = mSapTree.getJTree().getActionMap().get(SELECT_FIRST);
            action.actionPerformed(e);
            break;
          }
          case kTreeEND:
          case kTreeENDitem: {
            SelectionModel secModel = (SelectionModel) mSapTree.getJTree().getSelectionModel();
            SelectionInfo selInfo = secModel.getLastSelection();
            // Plain End on an item selects the row's last item. List trees use
            // countAndValidateGenerics minus one as the column, with item -1. Other trees take the
            // last view column converted to its entry index, plus the last sub column when that is
            // the hierarchy column. An unselectable target is positioned, then
            // addPrevNextSelection(false) searches backwards.
            if (mSapTree.getID() != SapTree.SIMPLE && (!command.equals(kTreeEND)) && selInfo.isItem()) {
              if (mSapTree.getID() == SapTree.LIST) {
                Entry entry = ((TableTreeNode) selInfo.getPath().getLastPathComponent()).getEntry();
                Object[] items = entry.getObjects();
                int colNumber = secModel.countAndValidateGenerics(items)-1;
                secModel.setSingleSelected(selInfo.getPath(),colNumber, -1, true, true);
                break;
              }
              int colNum = mSapTree.getColumnManager().getColumnNumber();
              int lactCol = mSapTree.getColumnManager().convertViewIdxToEntry(colNum -1 );
              int lastItem = -1;
              if (lactCol == 0) {
                lastItem = mSapTree.getColumnManager().getSubColumnNumber() -1;
              }
              Entry entry = ((TableTreeNode) selInfo.getPath().getLastPathComponent()).getEntry();
              TreeGenericItem genItem = entry.getGenericItem(lactCol, lastItem);
              if (secModel.isSelectable(genItem)) {
                secModel.setSingleSelected(selInfo.getPath(),lactCol, lastItem, true, true);
                break;
              }
              // position selection, even if not selectable
              selInfo.setPositions(lactCol, lastItem);
              secModel.setLastSelection(selInfo);
              // search and set the last selectable element
              secModel.addPrevNextSelection(false);
              break;
            }
            Action action = mSapTree.getJTree().getActionMap().get(SELECT_LAST);
            action.actionPerformed(e);
            break;
          }
          case kTreeFIRST: 
          case kTreeLAST: {
            // Ctrl+PageUp and Ctrl+Up go to row 0; Ctrl+PageDown and Ctrl+Down go to the last row.
            // With an item selected in a non-simple tree, the same column and sub column are tried
            // on that row.
            int row = 0;
            if (command.equals(kTreeLAST)) {
              row = mSapTree.getJTree().getRowCount()-1;
            }
            SelectionModel secModel = (SelectionModel) mSapTree.getJTree().getSelectionModel();

            if (mSapTree.getID() != SapTree.SIMPLE && secModel.getLastSelection().isItem()) {
              SelectionInfo selInfo = secModel.getLastSelection();
              int col = selInfo.getColumnPosition();
              int colSub = selInfo.getSubColumnPosition();
              TreePath path = mSapTree.getJTree().getPathForRow(row);
              Entry entry = ((TableTreeNode) path.getLastPathComponent()).getEntry();
              TreeGenericItem genItem = entry.getGenericItem(col, colSub);
              // When the row has no item at that position, list trees step the column down and
              // other trees step the sub column down. This continues until an item is found or the
              // counter falls below zero. A selectable result becomes the single selection and
              // ends the action; otherwise only the lead moves below.
              if (genItem == null) {
                // no item at this position, search backwards for a valid one
                if (mSapTree.getID() == SapTree.LIST) {
                  while (genItem == null && col >= 0) {
                    col --;
                    genItem = entry.getGenericItem(col, colSub);
                  }
                }
                else {
                  while (genItem == null && colSub >= 0) {
                    colSub --;
                    genItem = entry.getGenericItem(col, colSub);
                  }
                } 
              }
              if (secModel.isSelectable(genItem)) {
                secModel.setSingleSelected(path,col, colSub, true, true);
                return; 
              }
            }
            // In the node case, and as the fallback for items, the target row becomes the lead in
            // both the JTree and the model, and the selected paths stay unchanged.
            TreePath path = mSapTree.getJTree().getPathForRow(row);
            mSapTree.getJTree().setLeadSelectionPath(path);
            secModel.setLeadPath(path);
            secModel.checkPathVisibility(path);
            break;
          } 
          case SCROLL_UP: {
            // PageUp and PageDown page by one viewport and move the selection along, with
            // addToSelection false and changeSelection true.
            page(mSapTree.getJTree(), (BasicTreeUI)mSapTree.getJTree().getUI(),  -1, false, true);          
            break;
          }       
          case SCROLL_DOWN: {
            page(mSapTree.getJTree(),(BasicTreeUI)mSapTree.getJTree().getUI(),  1, false, true);
            break;
          }
          case kTreeSelectParent:
          case kTreeSelectChild:
            handleKeyLeftRight(e);
            break;
          case kTreeItemLeft:
            handleKeyItemLeft(false);
            break;
          case kTreeItemRight:
            handleKeyItemRight(false);
            break;
          case kTreeTABItemLeft:
              // Tab and Shift+Tab leave the control at the ends of the tree and navigate inside it
              // otherwise.
              if (!handleExitControl(false)) {
                handleKeyItemLeft(true); // Left = Shift
              }
            break;

          case kTreeTABItemRight:
            if (!handleExitControl(true)) {
              handleKeyItemRight(true);
            }
          break;
          case kTreeSPACE: 
            handleSpaceItemEnter();
            break;
          case kTreeINS:
            // Insert and Delete fire their key events only while enabled by setInsEnabled or
            // setDelEnabled. isEnabled checks the same flags before Swing dispatches the key.
            if (mEventIns) {
              handleABAPEvent(3);
            }
            break;
          case kTreeDEL: 
            if (mEventDel) {
              handleABAPEvent(2);
            }
            break;
          case kTreeENTER: {
            // With Enter events on, Enter is sent as key event 5 for the selection; otherwise it
            // runs the selected item's action, like Space.
            if (mEventEnter) {
              handleABAPEvent(5);
            }
            else {
              handleSpaceItemEnter();
            }
          } break;
          case kTreeADD:

          case kTreeSUB:
            {
            JTree jTree = mSapTree.getJTree();
            SelectionModel selModel = (SelectionModel) jTree.getSelectionModel();
            // Numpad plus expands and numpad minus collapses the model's last selection path;
            // nothing happens without one.
            TreePath path = selModel.getLastSelectionPath(); // Node path
            if (path != null) {
              if (command.equals(kTreeADD)) {
                jTree.expandPath(path);
              }
              else {
                jTree.collapsePath(path);
              }
            }
          }
          break;
          case kTreeCOPY: {
            // Copy always puts the selection text on the clipboard, and also fires event 7 when
            // Ctrl+C events are on. Cut only fires event 6 when enabled and leaves the clipboard
            // alone. Paste fires event 8 when enabled and otherwise imports from the clipboard
            // locally.
            handleClipBoard();
            if (mEventCtrlC)
              handleABAPEvent(7);
          }
          break;
          case kTreeCUT: {
            if (mEventCtrlX)
              handleABAPEvent(6);
          }
          break;
          case kTreePASTE: {
            if (mEventCtrlV)
              handleABAPEvent(8);
            else
              handleClipBoardPaste();
          }
          break;
          // The unmodified T and P keys, and the structure-change key, act only when traceIsOn
          // reports true.
          case kTreeDumpALL: {
            if (mSapTree.traceIsOn()) 
              mSapTree.dumpNodes();
          }  break;
          case kTreeDumpVIS: {
            if (mSapTree.traceIsOn()) 
              mSapTree.dumpVisibleNodes();
          } break;
          // Reports a structure change for the root node to the table tree model, then falls
          // through to the trace output.
          case kTreeSTRCHANGE: {
            if (mSapTree.traceIsOn()) {
              Object root = mSapTree.getJTree().getModel().getRoot();
              ((TableTreeModel)mSapTree.getJTree().getModel()).nodeStructureChanged((TreeNode)root);
            }
          }
          // falls through to the trace output
          default:
            if (mSapTree.traceIsOn2())
              mSapTree.traceOutput2("TreeKeyListener.TreeAction.actionPerformed() <"+command+"> not handled");
            break;
        }
      }
      /**
       * Swing skips a bound action whose isEnabled returns false, so these checks gate the keys.
       * F1, F4, Insert, Delete and Ctrl+X follow their flags. Enter is on when Enter events are on
       * or the selected item has an action. Copy, paste and the other commands use the
       * AbstractAction state and check their flags in actionPerformed.
       */
      public boolean isEnabled() {
        String command = getName();
        if (kTreeF1.equals(command))
        {
          return mEventF1;
        }
        if (kTreeF4.equals(command)) 
        {
          return mEventF4;
        }
        if (kTreeENTER.equals(command)) {
          // Enter is ON if the current selected item offers an action
          if (mEventEnter)
            return true;
          else 
            return isActionEnabled();
        }
        if (kTreeINS.equals(command)) {
          return mEventIns;
        }
        if (kTreeDEL.equals(command)) {
          return mEventDel;
        }
        if (kTreeCUT.equals(command)) {
          return mEventCtrlX;
        }
        return super.isEnabled();
      }
      

  /**
   * Pages one viewport up (direction -1) or down (direction 1). The last selection moves to the
   * row at the top or bottom edge of the visible area, keeping its item column where possible, and
   * that row is then scrolled to the matching edge.
   */
  private void page(ShiftableTree tree, BasicTreeUI ui, int direction, boolean addToSelection, boolean changeSelection) {
    if (mSapTree.traceIsOn2())
      mSapTree.traceOutput2("TreeKeyListener.TreeAction.page() " + (direction < 0 ? "DOWN" : "UP") + " " + (changeSelection ? "ChangeSEL=true" : "ChangeSEL=false")); 
    // Unless adding to or changing the selection was requested, the selection is left alone only
    // in discontiguous selection mode; every other mode switches to changing it.
    if (!addToSelection && !changeSelection &&
        tree.getSelectionModel().getSelectionMode() != TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION) {
      changeSelection = true;
    }
    // Nothing happens for a tree without rows or without a selection model.
    if(ui.getRowCount(tree) <= 0 || tree.getSelectionModel() == null) {
      return;
    }
    TreePath newPath;
    TreePath lead = tree.getLeadSelectionPath();
    SelectionModel secModel = (SelectionModel) mSapTree.getJTree().getSelectionModel();
    SelectionInfo selInfo = secModel.getLastSelection();
    Dimension maxSize = tree.getSize();
    Rectangle visRect = tree.getVisibleRect();

    // Paging up first picks the topmost visible row. If the selection is already on that row, the
    // view rectangle moves up one height, clamped at 0. A viewport at y 300 with height 200 then
    // looks at y 100.
    if (direction == -1) {
      newPath = ui.getClosestPathForLocation(tree, visRect.x, visRect.y);
      
      if (newPath.equals(lead) || ( selInfo.isItem() && newPath.equals(selInfo.getPath()))) {
        visRect.y = Math.max(0, visRect.y - visRect.height);
        newPath = tree.getClosestPathForLocation(visRect.x, visRect.y);
      }
    } else {
      // Paging down looks at the last visible pixel row, y + height - 1, clamped at the tree
      // height. If the selection is already on that row, it looks one more viewport down. For y
      // 300 and height 200 that is 499, then 698.
      visRect.y = Math.min(maxSize.height, visRect.y + visRect.height - 1);
      newPath = tree.getClosestPathForLocation(visRect.x, visRect.y);
      if (newPath.equals(lead) || ( selInfo.isItem() && newPath.equals(selInfo.getPath()))) {
        visRect.y = Math.min(maxSize.height, visRect.y + visRect.height - 1);
        newPath = tree.getClosestPathForLocation(visRect.x, visRect.y);
      }
    }
    Rectangle newRect = ui.getPathBounds(tree, newPath);
    if(newRect != null) {
      int cp = selInfo.getColumnPosition();
      int scp = selInfo.getSubColumnPosition();
      // this is the new node which is repainted!
      selInfo.setPath(newPath);
      // The path changes first and the item positions are then set again, so an item keeps its
      // column and sub column on the new row. A negative column position leaves a node selection
      // as it is.
      if (cp >= 0)
        selInfo.setPositions(cp, scp);
      if (selInfo.isItem()) {
        // a selectable subitem may be gone or positioned at a new place!
        TableTreeNode node = (TableTreeNode) newPath.getLastPathComponent();
        if (!secModel.isSelectable(node))
          ;
        Object[] objects = node.getEntry().getObjects();
        // The old position may not exist on the new row. A null object resets the positions. In a
        // column with several objects, a missing generic item is replaced by the sub item found by
        // searching back from the last object. If no sub item results in the hierarchy column, the
        // positions are reset.
        if (selInfo.getColumnPosition() >= 0 && selInfo.getColumnPosition() < objects.length) {
          // the objects may contain sub-entries (ITEM or TEXT) not in first column
          if (objects[selInfo.getColumnPosition()] == null) {
            selInfo.resetPositions();
          }
          else if (objects[selInfo.getColumnPosition()] instanceof Object[]) {
            scp = selInfo.getSubColumnPosition();
            int gi = node.getEntry().getGenericIdxForSubColumn(selInfo.getColumnPosition(), scp);
            if (gi < 0) {
              Object[] subObjects = (Object[]) objects[selInfo.getColumnPosition()];
              int scpIdx = node.getEntry().getItemPrevSubIdx(selInfo.getColumnPosition(), subObjects.length -1);
              scp = node.getEntry().getSubItemNumber(scpIdx);
            }
            if (scp < 0 && cp <= 0)
              selInfo.resetPositions();
            else
              selInfo.setPositions(cp, scp);
          }
          
        }
      }
      
      // The scroll target spans the full visible width and height. Paging up puts the new row at
      // the top. Paging down moves the rectangle up so that its bottom is the row's bottom: a row
      // at y 480 with height 20 and a viewport height of 200 gives y 300.
      newRect.x = visRect.x;
      newRect.width = visRect.width;
      if (direction == -1) {
        newRect.height = visRect.height;
      } else {
        newRect.y -= (visRect.height - newRect.height);
        newRect.height = visRect.height;
      }
      // With addToSelection the path joins the JTree selection. Otherwise an item is selected
      // alone through setSingleSelected and a node becomes the last selection, and the tree is
      // repainted.
      if (addToSelection) {
        tree.addSelectionPath(newPath);
      }
      else if (changeSelection) {
        if (selInfo.isItem()) {
          secModel.setSingleSelected(selInfo.getPath(), selInfo.getColumnPosition(), selInfo.getSubColumnPosition(), true);
        }
        else
          secModel.setLastSelection(selInfo);
        tree.repaint();
      }
      else {
        secModel.setLastSelection(selInfo);
        tree.repaint();
      }
      tree.scrollRectToVisible(newRect);
    }
  }
  } 
  /**
   * Returns the keystroke bound to the listed commands and throws IllegalArgumentException for any
   * other command. Within getActionEvents only kTreeContextMenu is looked up here.
   */
  protected static KeyStroke getKeyStroke(String command) {
    KeyStroke ks = null;
    switch (command) {
      case kTreeHeaderExtendClick: {
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.SHIFT_DOWN_MASK);
      } break;
      case kTreeHeaderToggleClick: {
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.ALT_DOWN_MASK);
      } break;
      case kTreeContextMenu: {
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.SHIFT_DOWN_MASK);
      } break;
      case kTreeItemLeft: {
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
      } break;
      case kTreeEND: {
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_END, 0);
      } break;
      case kTreeHOME: {
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0);
      } break;
      case kTreeHeaderExtendEnd: {
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.SHIFT_DOWN_MASK);
      } break;
      case kTreeHeaderExtendHome: {
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.SHIFT_DOWN_MASK);
      } break;
      case kTreeItemRight: {
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
      } break;
      case kTreeHeaderExtendLeft: {
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.SHIFT_DOWN_MASK);
      } break;
      case kTreeHeaderExtendRight: {
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.SHIFT_DOWN_MASK);
      } break;
      default:
        throw new java.lang.IllegalArgumentException("Unexpected value: " + command);
    }
    
    return ks;
  }
  /**
   * Builds the keystroke-to-action table that setActionMap installs, with a fresh TreeAction named
   * after its command for each entry. The HashMap holds one action per keystroke, so a later put
   * with an equal keystroke replaces the earlier one.
   */
  private HashMap getActionEvents() {
    HashMap map = new HashMap();
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),  new TreeAction(mSapTree, kTreeF1));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0),  new TreeAction(mSapTree, kTreeF2));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0),  new TreeAction(mSapTree, kTreeF4));
    map.put(getKeyStroke(kTreeContextMenu),  new TreeAction(mSapTree, kTreeContextMenu));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new TreeAction(mSapTree, kTreeUP));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.SHIFT_DOWN_MASK), new TreeAction(mSapTree, kTreeUPShift));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new TreeAction(mSapTree, kTreeDOWN));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.SHIFT_DOWN_MASK), new TreeAction(mSapTree, kTreeDOWNShift));

    // Left and Right are bound only for trees that are not simple; simple trees keep whatever
    // their inherited bindings do with these keys.
    if (!mSapTree.isSimpleTree()) {
      map.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), new TreeAction(mSapTree, kTreeItemLeft));
      map.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), new TreeAction(mSapTree, kTreeItemRight));
    }
    // Tab and Shift+Tab move between rows or items and leave the tree at its ends through
    // handleExitControl.
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK), new TreeAction(mSapTree, kTreeTABItemLeft));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), new TreeAction(mSapTree, kTreeTABItemRight));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), new TreeAction(mSapTree, kTreeSPACE));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), new TreeAction(mSapTree, kTreeINS));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), new TreeAction(mSapTree, kTreeDEL));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), new TreeAction(mSapTree, kTreeENTER));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0), new TreeAction(mSapTree, kTreeADD)); //NUM+
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0), new TreeAction(mSapTree, kTreeSUB)); //NUM -

    // Copy, paste and cut use the menu shortcut modifier and are stored under the names cut, copy
    // and paste.
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, mMenuShortcutMask), new TreeAction(mSapTree, kTreeCOPY));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, mMenuShortcutMask), new TreeAction(mSapTree, kTreePASTE));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, mMenuShortcutMask), new TreeAction(mSapTree, kTreeCUT));

    // trace dumps of the tree nodes
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_T, 0),  new TreeAction(mSapTree, kTreeDumpALL));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_P, 0),  new TreeAction(mSapTree, kTreeDumpVIS));
    
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_F15, mMenuShortcutMask),  new TreeAction(mSapTree, kTreeSTRCHANGE));
    
    // Plain Home and End move within a row's items when an item is selected. Ctrl+Home and
    // Ctrl+End use the JTree's first-row and last-row actions in every case.
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), new TreeAction(mSapTree, kTreeHOMEitem));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), new TreeAction(mSapTree, kTreeENDitem));

    //Home/End for Node only
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.CTRL_DOWN_MASK), new TreeAction(mSapTree, kTreeHOME));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_END,  InputEvent.CTRL_DOWN_MASK), new TreeAction(mSapTree, kTreeEND));

    // Ctrl with PageUp or Up, and Ctrl with PageDown or Down, share the first-row and last-row
    // commands.
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.CTRL_DOWN_MASK), new TreeAction(mSapTree, kTreeFIRST));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,  InputEvent.CTRL_DOWN_MASK), new TreeAction(mSapTree, kTreeLAST));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.CTRL_DOWN_MASK), new TreeAction(mSapTree, kTreeFIRST));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,  InputEvent.CTRL_DOWN_MASK), new TreeAction(mSapTree, kTreeLAST));

    // Plain PageUp and PageDown go to this class's page method.
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new TreeAction(mSapTree, SCROLL_UP));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new TreeAction(mSapTree, SCROLL_DOWN));
    // Ctrl+Space clicks, and Ctrl+Alt+Up focuses, the header of the selected item's column.
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK), new TreeAction(mSapTree, kTreeHeaderClick));
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK), new TreeAction(mSapTree, kTreeHeaderFocus));
    return map;
  }

  /**
   * Returns true if the menu shortcut key was held during the event.
   */
  protected static boolean isToggleSelectionEvent(ActionEvent event) {
    // Toggling is tested with the platform's menu shortcut modifier rather than a fixed Ctrl key.
    return isMenuShortcutKeyDown(event);
  }

  /**
   * Returns true if the shift key was held during the event.
   */
  protected static boolean isMultiSelectEvent(ActionEvent event) {
    return (event.getModifiers() & ActionEvent.SHIFT_MASK) != 0;
  }

  /**
   * Compares the extended menu shortcut mask with Ctrl and with Meta, and tests the matching
   * legacy mask in the event's modifiers. A platform with any other shortcut mask yields false.
   */
  static boolean isMenuShortcutKeyDown(ActionEvent event) {
    if (Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx() == InputEvent.CTRL_DOWN_MASK) {
      return (event.getModifiers() & ActionEvent.CTRL_MASK) != 0;
    } else if (Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx() == InputEvent.META_DOWN_MASK) {
      return (event.getModifiers() & ActionEvent.META_MASK) != 0;
    } else {
      return false;
    }
  }
}
