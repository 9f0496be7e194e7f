package com.sap.components.controls.tree;

import com.sap.guiservices.GuiServiceI;

import javax.swing.Icon;

/**
 * Class, representing an entry in a tree component.
 * <p/>
 * It represents a row in the tree, holding the objects of its columns and
 * the icons (graphics and text) used for the row.
 * <p/>
 * <li>The leaf icon is used when the item has no children.
 * <li>The expanded folder icon is used when the item is expanded, or the
 * folder icon if no expanded folder icon is defined.
 * <li>The folder icon is used when the item is collapsed.
 */

public class Entry {

  public static final String __PerforceId =
      "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/Entry.java#2 $";

  private static final int LEAF_ICON = 0;
  private static final int EXPANDED_ICON = 1;
  private static final int COLLAPSED_ICON = 2;
  private int lastUsedIcon;
  private Object[] userObjects;
  private Icon leafIcon;
  private Icon folderIcon;
  private Icon expandedFolderIcon;
  private String leafString;
  private String folderString;
  private String expandedFolderString;
  private boolean iconFlag = true;

  /**
   * Constructs a default Entry with no objects.
   */
  public Entry() {
  }

  /**
   * Constructs an Entry for a given number of objects.
   *
   * @param columnNumber int
   */
  public Entry(int columnNumber) {
    userObjects = new Object[columnNumber];
  }

  /**
   * Constructs an Entry with an initial set of objects.
   *
   * @param objects Object[]
   */
  public Entry(Object[] objects) {
    userObjects = objects;
  }

  /**
   * Returns the number of generic objects in the first column objects
   *
   * @return int
   */
  int getSubItemNumber() {
    // Only the first column can hold a sublist; any other shape counts as zero sub items.
    if (userObjects == null || userObjects.length == 0 ||
        !(userObjects[0] instanceof Object[])) {
      return 0;
    }
    Object[] objects = (Object[]) userObjects[0];
    int genericItemNumber = 0;
    for (int i = 0; i < objects.length; i++) {
      if (objects[i] instanceof TreeGenericItem) {
        genericItemNumber++;
      }
    }
    return genericItemNumber;
  }

  /**
   * Returns the number of generic objects in the first column objects
   * before a given index
   *
   * @param idx int
   * @return int
   */
  int getSubItemNumber(int idx) {
    if (userObjects == null || userObjects.length == 0 ||
        !(userObjects[0] instanceof Object[])) {
      return 0;
    }
    Object[] objects = (Object[]) userObjects[0];
    int genericItemNumber = 0;
    // Counts generic items strictly before idx; e.g. idx 0 always gives 0.
    for (int i = 0; i < objects.length && i < idx; i++) {
      if (objects[i] instanceof TreeGenericItem) {
        genericItemNumber++;
      }
    }
    return genericItemNumber;
  }

  /**
   * Returns the Icon to be drawn when the item has not got any children
   * and remembers it as the last used icon.
   *
   * @return Icon
   */
  public Icon getLeafIcon() {
    lastUsedIcon = LEAF_ICON;
    return leafIcon;
  }

  /**
   * Sets the leaf icon and its text.
   *
   * @param leafIcon Icon
   * @param leafString String
   */
  public void setLeafIcon(Icon leafIcon,String leafString) {
    this.leafIcon = leafIcon;
    this.leafString = leafString;
  }

  /**
   * Returns the text of the icon that was last returned by one of the
   * icon getters.
   *
   * @return String
   * @see #getLeafIcon
   * @see #getFolderIcon
   * @see #getExpandedFolderIcon
   */
  public String getLastUsedIconString() {
    String lastUsedIconString;
    // Reflects only the most recent icon getter call; before any call the field is 0, the leaf
    // value.
    switch (lastUsedIcon) {
      case LEAF_ICON:
        lastUsedIconString = leafString;
        break;
      case EXPANDED_ICON:
        lastUsedIconString = expandedFolderString;
        break;
      case COLLAPSED_ICON:
        lastUsedIconString = folderString;
        break;
      default:
        lastUsedIconString = null;
        break;
    } // end of switch
    return lastUsedIconString;
  }

  /**
   * Returns the Icon to be drawn when the item is expanded, or the folder
   * icon if no expanded folder icon is set.
   *
   * @return Icon
   * @see #getFolderIcon
   */

  public Icon getExpandedFolderIcon() {

    // The expanded state is only recorded when an expanded icon exists; otherwise getFolderIcon
    // records the collapsed state, so getLastUsedIconString returns the folder text.
    if (null != expandedFolderIcon) {
      lastUsedIcon = EXPANDED_ICON;
      return expandedFolderIcon;
    }
    else {
      return getFolderIcon();
    }
  }

  /**
   * Sets the Icon to be drawn when the item is expanded and its text.
   *
   * @param expandedFolderIcon Icon
   * @param expandedFolderString String
   */

  public void setExpandedFolderIcon(Icon expandedFolderIcon,String expandedFolderString) {
    this.expandedFolderIcon = expandedFolderIcon;
    this.expandedFolderString = expandedFolderString;
  }

  /**
   * Returns the Icon to be drawn when the item is collapsed.
   *
   * @return Icon
   */
  public Icon getFolderIcon() {
    lastUsedIcon = COLLAPSED_ICON;
    return folderIcon;
  }

  /**
   * Sets the Icon to be drawn when the item is collapsed and its text.
   *
   * @param folderIcon Icon
   * @param folderString String
   */
  public void setFolderIcon(Icon folderIcon,String folderString) {
    this.folderIcon = folderIcon;
    this.folderString = folderString;
  }

  /**
   * Returns if the icons are drawn.
   *
   * @return boolean
   */
  public boolean getIconFlag() {
    return iconFlag;
  }

  /**
   * Sets the flag to show/hide Icons
   * @param iconFlag The iconFlag to set
   */
  public void setIconFlag(boolean iconFlag) {
    this.iconFlag = iconFlag;
  }

  /**
   * Gets the array of objects.
   *
   * @return Object[]
   */
  public Object[] getObjects() {
    return userObjects;
  }

  /**
   * Sets an array of objects.
   *
   * @param objects Object[]
   */
  public void setObjects(Object[] objects) {
    userObjects = objects;
  }

  /**
   * Initialize the sublist for the first column
   *
   * @param theObjects Object[]
   * @param subIndex   int
   */
  private void initSubObjects(Object[] theObjects, int subIndex) {
    // The first subIndex slots are filled with new generic items, then theObjects follows them;
    // e.g. subIndex 2 with 3 objects gives length 5.
    Object[] subObjects = new Object[subIndex + theObjects.length];
    userObjects[0] = subObjects;
    for (int i = 0; i < subIndex; i++) {
      subObjects[i] = new TreeGenericItem();
    }
    for (int i = subIndex; i < subIndex + theObjects.length; i++) {
      subObjects[i] = theObjects[i - subIndex];
    }
  }

  /**
   * Replaces the elements of one sub column by new elements
   *
   * @param subObjects Object[]
   * @param newObjects Object[]
   * @param index      int
   */
  private void replaceSubObject(Object[] subObjects, Object[] newObjects,
                                int index) {
    // Counts the item at index plus every following non-generic item, i.e. the whole run of one
    // sub column up to the next TreeGenericItem or the end.
    int itemCounter = 1;
    for (int i = index + 1;
         i < subObjects.length && ! (subObjects[i] instanceof TreeGenericItem);
         i++) {
      itemCounter++;
    }
    // New length drops the old run and adds the replacement; e.g. length 7, run of 3, 2 new
    // objects gives 6.
    Object[] temp = new Object[subObjects.length - itemCounter +
        newObjects.length];
    System.arraycopy(subObjects, 0, temp, 0, index);

    System.arraycopy(newObjects, 0, temp, index, newObjects.length);
    // Copies the tail after the replaced run, shifted by the size difference between old run and
    // new objects.
    System.arraycopy(subObjects, index + itemCounter, temp,
                     index + newObjects.length,
                     subObjects.length - index - itemCounter);

    // The sublist is always replaced by a new array, so callers holding the old array do not see
    // the change.
    userObjects[0] = temp;
  }

  /**
   * Append Object[] to a list of objects
   *
   * @param subObjects      Object[]
   * @param newObjects      Object[]
   * @param additionalGenerics int
   */
  private void appendSubObject(Object[] subObjects, Object[] newObjects, int additionalGenerics) {
    // additionalGenerics new generic items sit between the old content and the appended objects.
    Object[] temp = new Object[subObjects.length + newObjects.length+additionalGenerics];
    System.arraycopy(subObjects, 0, temp, 0, subObjects.length);
    for (int i = 0; i < additionalGenerics; i++) {
      temp[subObjects.length+i] = new TreeGenericItem();
    }
    System.arraycopy(newObjects, 0, temp, subObjects.length+additionalGenerics, newObjects.length);
    userObjects[0] = temp;
  }

  /**
   * Sets a sub column in the sublist of the first column
   *
   * @param subObjects Object[]
   * @param subIndex   int
   */
  private void setSubObjectAt(Object[] subObjects, int subIndex) {

    // An absent sublist is built fresh, with generic items padded in front so the new sub column
    // lands at position subIndex.
    if (userObjects[0] == null) {
      initSubObjects(subObjects, subIndex);
    }
    else {
      Object[] temp = (Object[]) userObjects[0];
      int targetIndex = -1;
      int genericCounter = 0;
      int i;
      // Scans for the (subIndex+1)-th generic item; e.g. subIndex 2 stops at the third
      // TreeGenericItem. If the loop runs out, genericCounter holds how many generic items exist.
      for (i = 0; i < temp.length; i++) {
        if (temp[i] instanceof TreeGenericItem) {
          genericCounter++;
        }
        if (genericCounter == (subIndex + 1)) {
          targetIndex = i;
          break;
        }
      }
      if (targetIndex != -1) {
        replaceSubObject(temp, subObjects, targetIndex);
      }
      else {
        // Fewer sub columns exist than requested, so the gap is filled with fresh generic items
        // before appending; e.g. 1 existing, subIndex 3 adds 2 padding generics.
        appendSubObject(temp, subObjects, subIndex - genericCounter);
      }
    }
  }

  /**
   * Sets this Entry object to contain the given object.<code>setObjectAt</code>
   * replicates a single column in the visual tree.
   * <p>
   * A negative index determines a sub column in the sublist of the first column.
   * A positive index starts with Column 0 for the first object.
   * </p>
   *
   * @param userObject Object
   * @param index int
   */
  public void setObjectAt(Object userObject, int index) {
    // A fresh array of two columns is created on first use.
    if (null == userObjects) {
      userObjects = new Object[2];
    }
    // A negative index addresses a sub column of the first column: -1 is sub column 0, -2 is sub
    // column 1. Anything other than an Object[] is ignored for a negative index.
    if (index < 0) {
      if (userObject instanceof Object[]) {
        setSubObjectAt( (Object[]) userObject, -index - 1);
      }
      return;
    }
    // Growth leaves 5 spare slots past the requested index; e.g. index 4 on length 2 grows to 9.
    if (index >= userObjects.length) {
      Object[] tempObjects = new Object[index + 5];
      System.arraycopy(userObjects, 0, tempObjects, 0, userObjects.length);
      userObjects = tempObjects;
    }

    userObjects[index] = userObject;
  }

  /**
   * Removes all objects for all columns.
   */
  public void removeObjects() {
    this.userObjects = null;
  }

  /**
   * Removes an object, either a named item of the sublist (negative index)
   * or a top level column.
   * @param itemName String
   * @param index int
   */
  void removeObject(String itemName,int index)  {
    // Only rejects an index greater than the length; an index equal to the length reaches the top
    // level assignment below and throws ArrayIndexOutOfBoundsException.
    if(userObjects.length  <index)  {
      throw new IllegalArgumentException("item does not exist index: "+index);
    }
    if(index<0)  {  // it's a sublist
     if(!(userObjects[0]instanceof Object[]))  {
       throw new IllegalArgumentException("item does not exist index: "+index);
     }
     Object[] subObjects = (Object[])userObjects[0];
     int genIdx=-1;
     for (int i = 0; i < subObjects.length; i++) {
       // getName() is called on every generic item before the comparison, so a generic item with a
       // null name throws a NullPointerException.
       if (subObjects[i] instanceof TreeGenericItem && ((TreeGenericItem)subObjects[i]).getName().equals(itemName))  {
         genIdx = i;
         break;
       }
     }
     if(genIdx==-1)  {
       throw new IllegalArgumentException("itemName does not exist: <"+itemName+">");
     }
     // The removed block runs from the named generic item up to, but not including, the next
     // generic item or the end of the sublist.
     int genIdxNext = subObjects.length;
     for (int i = genIdx+1; i < subObjects.length; i++) {
       if (subObjects[i] instanceof TreeGenericItem)  {
         genIdxNext=i;
         break;
       }
     }
     // E.g. length 8 with generic items at 2 and 5: naming the one at 2 removes 3 slots, leaving
     // 5.
     int newNum = subObjects.length-(genIdxNext-genIdx);
     Object[] temp = new Object[newNum];
     if(genIdx>0)  {
       System.arraycopy(subObjects,0,temp,0,genIdx);
     }
     if(genIdxNext<subObjects.length)  {
       System.arraycopy(subObjects,genIdxNext,temp,genIdx,subObjects.length-genIdxNext);
     }
     userObjects[0]= temp;
    } else if(index>-1) { // top level list
      userObjects[index] = null;
    }

  }

  /**
   * Return the String representation of item
   * @return String
   */
  @Override
  public String toString() {
    StringBuffer text = new StringBuffer();
    if (iconFlag) {
      // The prefix depends on which icon getter ran last, so this text changes with the rendering
      // order.
      if (lastUsedIcon == LEAF_ICON && leafIcon != null) {
        text.append(leafString + " ");
      }
      else if (lastUsedIcon == COLLAPSED_ICON && folderIcon != null) {
        text.append(folderString + " ");
      }
      else if (lastUsedIcon == EXPANDED_ICON && expandedFolderIcon != null) {
        text.append(expandedFolderString + " ");

      }
    }

    if (null != userObjects) {
      for (int i = 0; i < userObjects.length; i++) {
        if (null != userObjects[i]) {
          if (userObjects[i] instanceof Object[]) {
            // Starts at -1 so the first generic item reports sub column 0.
            int subColCount = -1;
            Object[] o = (Object[]) userObjects[i];
            for (int j = 0; j < o.length; j++) {
              // Every sublist element is cast to TreeItem; a non-TreeItem element throws
              // ClassCastException.
              TreeItem item = (TreeItem) o[j];
              if (item instanceof TreeGenericItem) {
                subColCount++;

                TreeGenericItem genItem = (TreeGenericItem) item;
                if (item.getText() != null) {
                  text.append(" [" + i);
                  text.append(" / " + j);
                  text.append(" - " + subColCount);
                  text.append("]: ");
                  text.append(genItem.getTypeString() + "-");
                  text.append(genItem.getHidden() ? "H" : "h");
                  text.append(genItem.getDisabled() ? "D" : "d");
                  text.append(genItem.getEditable() ? "E" : "e");
                  if (genItem.getStyle() != -1) {
                    text.append("S(").append(genItem.getStyle()).append(")");
                  }
                  text.append(" <").append(genItem.getName()).append("> ");
                }
              }
              else if (item instanceof TreeImage) {
                text.append("IMG:<").append( ( (TreeImage) o[j]).getKey()).append("> ");

              }
              else if (item instanceof TreeCheckBox) {
                text.append("CB :<").append( ( (TreeCheckBox) o[j]).getValue()).append("> ");

              }
              else if (item instanceof TreeButton) {
                text.append("BUT:<").append(item.getText()).append("> ");
              }
              else if (item instanceof TreeString) {
                text.append("STR:<").append(item.getText()).append("> ");
              }
              else if (item instanceof TreeLink) {
                text.append("LNK:<").append(item.getText()).append("> ");
              }
              else  if(item!=null) {
                text.append("XX  <").append(item.getText()).append("> ");
              } else {
                text.append("XX  <").append("null").append("> ");
              }
            }
          }
          else if (userObjects[i] instanceof TreeString) {
            // A TreeString column returns its string at once and discards anything already
            // appended.
            return ( (TreeString) userObjects[i]).getString();
          }
        }
      }
    }
    return text.toString();
  }

  /**
   * Internal utility function for the
   * Trees Keyboard Handler
   * @param columnIndex int
   * @param subItemIndex int
   * @return int
   */
  int getItemNextSubIdx(int columnIndex, int subItemIndex) {
    int idx = -1;
    if (isColumnIndexOK(columnIndex) && userObjects[columnIndex] instanceof Object[]) {
      Object[] subItemArr = (Object[]) userObjects[columnIndex];
      int si;
      // Skips forward over non-generic items; the scan also stops at a null element, which is then
      // treated as the boundary.
      for (si = subItemIndex + 1; (si < subItemArr.length) &&
           (subItemArr[si] != null) &&
           ( (subItemArr[si] instanceof TreeGenericItem) == false);
           si++) {
        ; // nothing
      }
      // Always true after the loop, so any valid sublist column yields an index, possibly equal to
      // the length when the end was reached.
      if (si <= subItemArr.length) {
        idx = si;
      }
    }
    return idx;
  }

  /**
   * Internal utility function for the
   * Trees Keyboard Handler
   * @param columnIndex int
   * @param subItemIndex int
   * @return int
   */
  int getItemPrevSubIdx(int columnIndex, int subItemIndex) {
    int idx = -1;
    if (isColumnIndexOK(columnIndex) && userObjects[columnIndex] instanceof Object[]) {
      Object[] itemArr = (Object[]) userObjects[columnIndex];
      int si;
      // Skips backward over non-generic items and stops at a generic item, a null element or
      // before index 0.
      for (si = subItemIndex - 1; (si >= 0) && (itemArr[si] != null) &&
           ( (itemArr[si] instanceof TreeGenericItem) == false);
           si--) {
        ; // nothing

      }
      if (si >= 0) {
        idx = si;
      }
    }
    return idx;
  }

  /**
   * Returns index of last TreeItem of a column with more than one item,
   * no subColumn returns -1
   * @param columnIndex int
   * @return int
   */
  int getItemLastSubIdx(int columnIndex) {
    int subItemIndex = -1;
    if (isColumnIndexOK(columnIndex) && userObjects[columnIndex] instanceof Object[]) {
      subItemIndex = ( (Object[]) userObjects[columnIndex]).length - 1;
    }
    return subItemIndex;
  }

  /**
   * Check if <code>columnIndex</code> is valid
   * @param columnIndex int
   * @return boolean
   */
  boolean isColumnIndexOK(int columnIndex) {
    // Throws NullPointerException when no objects are set.
    return columnIndex >= 0 && columnIndex < userObjects.length;
  }

  /**
   * Returns the Array of objects at a column index
   * @param columnIndex int
   * @param subItemIndex int
   * @return TreeItem[]
   */
  private TreeItem[] getItem(int columnIndex, int subItemIndex) {
    Object obj;
    TreeItem[] item = null;

    // A sub item index of -1 is rejected, as returned by the next/previous helpers when nothing
    // was found.
    if (columnIndex >= 0 && columnIndex < userObjects.length && subItemIndex != -1) {
      obj = userObjects[columnIndex];
      if (obj != null) {
        if (obj instanceof TreeString) {
          item = new TreeItem[] {
              (TreeString) obj};
        }
        else if (obj instanceof Object[]) {
          Object[] subObjArr = (Object[]) obj;
          // the sub item index has to point to a generic item
          if (subItemIndex < subObjArr.length &&
              subObjArr[subItemIndex] instanceof TreeGenericItem) {
            // The result is the end of the sub column run; a value of 0 or less yields no items.
            int idxItem = getItemNextSubIdx(columnIndex, subItemIndex);
            if (idxItem > 0) {
              // The array has one slot more than the run, so its last element always stays null.
              item = new TreeItem[idxItem - subItemIndex + 1];
              for (int subIdx = subItemIndex; subIdx < idxItem; subIdx++) {
                item[subIdx - subItemIndex] = (TreeItem) subObjArr[subIdx];
              }
            }
          }
        }

      } // !=null
    }
    return item;
  }

  /**
   * Return the text of an item
   * @param items TreeItem[]
   * @param delimiter String
   * @return String
   */
  private String getItemText(TreeItem[] items, String delimiter) {
    String text = null;
    if (items != null) {
      // A plain string column yields its own text, even when null.
      if (items.length >= 1 && items[0] instanceof TreeString) {
        text = items[0].getText();
      }
      else {
        String tmp = null;
        for (TreeItem item:items) {
          if (isStringItem(item)) {
            tmp = item.getText();
            if (tmp != null && tmp.length() != 0) {
              // Text stays null until a non-empty string is found, so all-empty items give null,
              // not "".
              if (text == null) {
                text = "";
              }
              if (text.length() > 0) {
                text += delimiter;
              }
              text += tmp;
            }
          }
        }
      }
    }
    return text;
  }

  /**
   * Returns the first text found in the columns, starting with the
   * first column.
   * @return String
   */
  public String getItemText() {
    String itemText = null;
    TreeItem[] item = null;
    // Only the first sub column of each column is tried; the first non-null text wins.
    for (int i = 0; i < getObjects().length; i++) {
      item = getItem(i, 0);
      if (item != null) {
        itemText = getItemText(item, "");
        if (null != itemText) {
          return itemText;
        }
      }
    }
    return itemText;
  }

  /**
   * Return a concatenation of text of a column
   * @param column int
   * @param delimiter String
   * @return String
   */
  protected String getColumnText(int column, String delimiter) {
    StringBuffer text = new StringBuffer();
    Object[] obj = getObjects();
    if (obj != null && column >= 0 && column < obj.length && obj[column] != null) {
      if (obj[column] instanceof TreeString) {
        text.append(((TreeString)obj[column]).getString());
      } else {
        // Any non-TreeString column is cast to Object[], so another element type throws
        // ClassCastException.
        Object[] colObjects = (Object[]) obj[column];
        for (int i = 0; colObjects!=null && i < colObjects.length; i++) {
          if (isStringItem(colObjects[i])) {
            String itemText = ((TreeItem) colObjects[i]).getText();
            if (itemText != null && itemText.length() > 0) {
              if (text.length() > 0) {
                text.append(delimiter);
              }
              text.append(itemText);
            }
          }
        }
      }
    }
    return text.toString();
  }

  /**
   * Return the tool tip of a column, or the icon quick info for the
   * first column when no tool tip is set
   * @param column int
   * @param delimiter String
   * @return String
   */
  protected String getColumnToolTip(int column, String delimiter) {
    String toolTip = null;
    Object[] obj = getObjects();
    if (obj != null && column >= 0 && column < obj.length && obj[column] != null
        && obj[column] instanceof Object[]) {
      toolTip = getItemTooltip( (Object[]) obj[column], delimiter);
    }
    // Only the first column falls back to the icon quick info, using whichever icon was last
    // returned.
    if (toolTip == null && column <= 0) {
      toolTip = ImageFactory.getIconQuickInfo(getLastUsedIconString());
    }
    return toolTip;
  }

  /**
   * Return the concatenated tool tips of a list of items
   * @param items Object[]
   * @param delimiter String
   * @return String
   */
  private String getItemTooltip(Object[] items, String delimiter) {
    String toolTip = null;
    if (items != null && items.length >= 1) {
      TreeGenericItem genItem = null;
      boolean textIsToolTip = false;
      for (int i = 0; i < items.length; i++) {
        if (items[i] instanceof TreeGenericItem) {
          genItem = (TreeGenericItem) items[i];
          // Each generic item switches the mode for the items that follow it until the next
          // generic item: either its quick info is used, or the texts of its string items are.
          textIsToolTip = genItem.getTextIsTooltip();
          if (!textIsToolTip) {
            toolTip = appendString(toolTip, genItem.getQuickInfo(), delimiter);
          }
        }
        else if (textIsToolTip) {
          if(isStringItem(items[i]))  {
            toolTip = appendString(toolTip, ( (TreeItem) items[i]).getText(),
                                   delimiter);
          }
        }
      }
    }
    return toolTip;
  }

  /**
   * Append text to already known text using a delimiter
   * @param toolTip String
   * @param tip2append String
   * @param delimiter String
   * @return String
   */
  private String appendString(String toolTip, String tip2append,
                              String delimiter) {
    if (tip2append != null && tip2append.length() != 0) {
      if (toolTip == null) {
        toolTip = "";
      }
      if (toolTip.length() > 0) {
        toolTip += delimiter;
      }
      toolTip += tip2append;
    }
    return toolTip;
  }

  /**
   * Returns the object(s) for a given Column.
   * @param columnIndex int
   * @return Object
   */
  public Object getColumnObjects(int columnIndex) {
    Object obj = null;
    // A null first column means list mode, where the column index counts only non-null columns.
    if (userObjects[0] == null) { // list mode
      int listColIdx = getListColIdx(columnIndex);
      if (listColIdx >= 0) {
        obj = userObjects[listColIdx];
      }
    }
    else {
      obj = userObjects[columnIndex];
    }
    return obj;
  }

  /**
   * Returns the (first) Button, Link or CheckBox existent in a sub column.
   * @param column int
   * @param subColumn int
   * @return TreeItem
   */
  public TreeItem getActionItem(int column, int subColumn) {
    Object obj;
    Object[] items;
    TreeItem treeItem = null;

    obj = getColumnObjects(column);

    if (obj instanceof Object[]) {
      int i;
      int subCol = Math.max(0, subColumn);
      items = (Object[]) obj;
      // A result of -1 starts the scan at index 0; the scan ends at the next generic item so only
      // the selected sub column is searched.
      i = getGenericIdxForSubColumn(column, subCol);
      i++;
      for (; i < items.length; i++) {
        if (items[i] instanceof TreeButton || items[i] instanceof TreeLink ||
            items[i] instanceof TreeCheckBox) {
          treeItem = (TreeItem) items[i];
          break;
        }
        if (items[i] instanceof TreeGenericItem) {
          break;
        }
      }
      // A negative sub column falls back to the element at index 1, which throws if the array has
      // fewer than two elements.
      if (null == treeItem && subColumn < 0) {
        treeItem = (TreeItem) items[1]; // try from at index 1
      }
    }
    else {
      // A non-array column must itself be a TreeItem or null, or the cast throws.
      treeItem = (TreeItem) obj;
    }
    return treeItem;
  }

  /**
   * Returns the checked status of the check box at <code>columnIndex,subItemIndex</code>
   * @param columnIndex int
   * @param subItemIndex int
   * @return boolean
   */
  public boolean isCheckBoxChecked(int columnIndex, int subItemIndex) {
    boolean checked = false;
    TreeItem[] item = getItem(columnIndex, subItemIndex);
    // The check box is expected directly after the generic item of its sub column.
    if (item != null && item.length >= 2 && item[1] instanceof TreeCheckBox) {
      checked = ( (TreeCheckBox) item[1]).getValue();
    }
    return checked;
  }

  /**
   * Check if an item is of type tree string- link- button
   * @param item Object
   * @return boolean
   */
  protected boolean isStringItem(Object item) {
    return item instanceof TreeString ||
        item instanceof TreeLink || item instanceof TreeButton;
  }

  /**
   * Internal method to calculate the index of the TreeGenericItem for a given column index
   * and sub column index. Only TreeGenericItems are counted for the sub column index;
   * a sub column index of -1 selects the first TreeGenericItem.
   * @param columnIndex int
   * @param subColumnIdx int
   * @return int
   */
  protected int getGenericIdxForSubColumn(int columnIndex, int subColumnIdx) {
    if (isColumnIndexOK(columnIndex)) {
      Object obj = getColumnObjects(columnIndex);
      if (obj != null && obj instanceof Object[]) {
        // Only the first column holds several sub columns; other columns are addressed at their
        // first element.
        if(columnIndex == 0)  {
          Object[] subItems = (Object[])obj;
          int itemCounter = -1;
          for (int i=0;i<subItems.length;i++){
            if(subItems[i]!= null)  {
              if(subItems[i] instanceof TreeGenericItem) {
                itemCounter++;
                if(subColumnIdx == -1 || subColumnIdx == itemCounter){
                  return i;
                }
              }
            }
          }  // for all sublist items
        } else {
          // other columns only have a generic item at their first position
          Object[] subItems = (Object[])obj;
          // Throws ArrayIndexOutOfBoundsException for an empty column array.
          if(subItems[0]instanceof TreeGenericItem)  {
              return 0;
          }
        }
      }
    }
    return -1;
  }

  /**
   * Internal method to calculate the index of the TreeGenericItem with a given
   * name in a given column.
   * @param columnIndex int
   * @param key String
   * @return int
   */
  protected int getGenericIdxForKey(int columnIndex, String key) {
    Object obj = getColumnObjects(columnIndex);
    if (obj != null && obj instanceof Object[]) {
      if(columnIndex == 0)  {
        Object[] subItems = (Object[]) obj;
        for (int i=0;i<subItems.length;i++){
          if(subItems[i]!= null)  {
            if(subItems[i] instanceof TreeGenericItem) {
              // A generic item with a null name throws a NullPointerException here.
              if(((TreeGenericItem)subItems[i]).getName().equals(key))  {
                return i;
              }
            }
          }
        }  // for all sublist items
      } else {
        // other columns only have a generic item at their first position
        Object[] subItems = (Object[])obj;
        if(subItems[0]instanceof TreeGenericItem)  {
            return 0;
        }
      }
    }
    return -1;
  }

  /**
   * Queries a table generic column on certain sub-column index and returns the
   * generic item found.
   * @param columnIndex int - index of the column [0..n]
   * @param subColumnIdx int - index of the sub-column [0..n]
   * @return TreeGenericItem - the item, or null if none is found
   */
  public TreeGenericItem getGenericItem(int columnIndex, int subColumnIdx) {
    TreeGenericItem genItem = null;
    int idx = getGenericIdxForSubColumn(columnIndex, subColumnIdx);
    if (idx >= 0) {
      Object obj = getColumnObjects(columnIndex);
      Object[] subItems = (Object[]) obj;
      genItem = (TreeGenericItem) subItems[idx];
    }
    return genItem;
  }

  /**
   * Convenience method for <code>getGenericItem(int, int)</code>
   * @param selInfo SelectionInfo - a valid selection info, queried from the tree
   * @return TreeGenericItem - the item
   */
  public TreeGenericItem getGenericItem(SelectionInfo selInfo) {
    return getGenericItem(selInfo.getColumnPosition(), selInfo.getSubColumnPosition());
  }

  /**
   * Internal method to find the index into array <code>userObjects</code> for
   * a given column index, counting only the non null objects.
   * Returns -1 if no such object exists.
   * @param columnIndex int
   * @return int
   */
  protected int getListColIdx(int columnIndex) {
    if (isColumnIndexOK(columnIndex)) {
      int idx = -1;
      // E.g. objects [null, A, null, B]: column index 1 maps to array index 3.
      for (int i = 0; i < userObjects.length; i++) {
        if (userObjects[i] != null) {
          idx++;
          if (idx == columnIndex) {
            return i;
          }
        }
      }
    }
    return -1;
  }

  /**
   * Returns the text of an item at a certain column in a table list.
   * @param columnIndex int
   * @param subColumnIdx int
   * @return String
   */
  public String getItemText(int columnIndex, int subColumnIdx) {
    Object obj;
    int i,genIdx;
    String text = null;
    if (isColumnIndexOK(columnIndex)) {
      obj = getColumnObjects(columnIndex);
      if (obj != null && obj instanceof TreeString) {
        text = ( (TreeString) obj).getText();
      }
      else if (obj != null && obj instanceof Object[]) {
        Object[] subItems = (Object[])obj;
        // With no generic item found nothing is returned; the search stops at the next generic
        // item so text never comes from another sub column.
        if ((genIdx = getGenericIdxForSubColumn(columnIndex, subColumnIdx)) >= 0 &&
            (subItems[genIdx] instanceof TreeGenericItem)) {
          for (i = genIdx + 1; i < subItems.length; i++) {
            if (isStringItem(subItems[i])) {
              text = ( (TreeItem) subItems[i]).getText();
              break;
            }
            else if (subItems[i] instanceof TreeGenericItem) {
              break;
            }
          }
        }
      }
    }
    return text;
  }

  /**
   * Returns a sub column tool tip or a string representation in terms of icon semantics
   * when the column tool tip value was not set.
   * @param columnIndex int
   * @param subColumnIdx int
   * @return String
   */
  public String getItemTooltip(int columnIndex, int subColumnIdx) {
    TreeGenericItem genItem;
    Object obj;
    Object[] subItems;
    int genIdx;
    String toolTip = null;
    if (isColumnIndexOK(columnIndex)) {
      obj = getColumnObjects(columnIndex);
      if (obj != null && obj instanceof Object[] && ( (genIdx = getGenericIdxForSubColumn(columnIndex, subColumnIdx)) >= 0) &&
          ( (subItems = (Object[]) obj)[genIdx] instanceof TreeGenericItem)) {
        genItem = (TreeGenericItem) subItems[genIdx];
        // Items marked as text-is-tooltip show their own text instead of the quick info.
        if (genItem.getTextIsTooltip()) {
          toolTip = getItemText(columnIndex, subColumnIdx);
        }
        else {
          toolTip = genItem.getQuickInfo();
        }
      }
    } // not col index out of bounds
    if (toolTip == null && columnIndex <= 0) {
      toolTip = ImageFactory.getIconQuickInfo(getLastUsedIconString());
    }
    return toolTip;
  }

  /**
   * Queries a generic item with a specific name and returns its index if it exists.
   * In the first column (list mode) the negated index inside the sublist is returned,
   * in other columns (table mode) the column index of the item.
   * @param itemKey String - the name of the items key
   * @return int - the index of the item or Integer.MIN_VALUE when the item was not found.
   */
  int getItemIndexByItemKey(String itemKey) {
    Object[] objects = getObjects();
    for (int i = 0; i < objects.length; i++) {
      if (objects[i] instanceof Object[]) {
        Object[] subObjects = (Object[]) objects[i];
        for (int j = 0; j < subObjects.length; j++) {
          if (subObjects[j] instanceof TreeGenericItem) {
            TreeGenericItem genItem = (TreeGenericItem) subObjects[j];
            if (genItem.getName().equals(itemKey)) {
              // List items return the negated sublist index, so a key at position 0 returns 0,
              // which cannot be told apart from column 0.
              if (i == 0) {
                // a list item
                return -j;
              }
              else {
                // a table  item
                return i;
              }
            }
          }
        }
      }
    }
    // Integer.MIN_VALUE marks not found because 0 and negative values are valid results.
    return Integer.MIN_VALUE;
  }

  /**
   * Returns the item at index + deltaIdx.
   * A negative objIdx selects the sublist of the first column at position -objIdx,
   * a positive objIdx selects the column objIdx.
   * Returns null for Integer.MIN_VALUE or an index beyond the sublist.
   * @param objIdx int
   * @param deltaIdx int
   * @return TreeItem
   */
  TreeItem getSubItem(int objIdx, int deltaIdx) {
    Object[] objects;
    Object[] subObjects;
    TreeItem ret = null;
    if (objIdx != Integer.MIN_VALUE) {
      int columnIdx = 0;
      int subIdx = 0;
      if (objIdx < 0) {
        // Negating the index from getItemIndexByItemKey gives back the sublist position.
        subIdx = -objIdx;
      }
      else {
        columnIdx = objIdx;
      }
      objects = getObjects();
      if (columnIdx < objects.length) {
        // The selected column must hold an Object[]; a negative subIdx + deltaIdx throws.
        subObjects = (Object[]) objects[columnIdx];
        if (subIdx + deltaIdx < subObjects.length) {
          ret = (TreeItem) subObjects[subIdx + deltaIdx];
        }
      }
    }
    return ret;
  }

  /**
   * Returns the generic TreeItem at an object index
   * @param objIdx int
   * @return TreeGenericItem
   */
  TreeGenericItem getSubItem(int objIdx) {
    TreeItem item = getSubItem(objIdx, 0);
    // The cast throws if the item at that position is not a generic item.
    return (TreeGenericItem) item;
  }

  /**
   * Get ABAPItem for a name
   * @param itemName String - the key of the generic item
   * @param guiService GuiServiceI - the back end communication interface
   * @return ABAPItem a valid item or null when this key does not exist
   */
  public ABAPItem getABAPItem(String itemName, GuiServiceI guiService) {
    ABAPItem abapItem = null;
    Object[] objects = getObjects();

    for (int colIdx = 0;
         abapItem == null && (colIdx < objects.length); colIdx++) {
      if (objects[colIdx] instanceof Object[]) {
        Object[] subItems = (Object[]) objects[colIdx];
        for (int subColIdx = 0;
             abapItem == null && (subColIdx < subItems.length);
             subColIdx++) {
          if (subItems[subColIdx] instanceof TreeGenericItem) {
            TreeGenericItem genItem = (TreeGenericItem) subItems[subColIdx];
            // Matching ignores case, unlike the key lookups above; the first match in column order
            // wins.
            if (itemName.equalsIgnoreCase(genItem.getName())) {
              abapItem = new ABAPItem(objects, colIdx, subColIdx, guiService);
            }
          }
        }
      }
    }
    return abapItem;
  }
}
