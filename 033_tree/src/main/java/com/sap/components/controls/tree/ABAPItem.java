package com.sap.components.controls.tree;

import com.sap.guiservices.GuiServiceI;

import javax.swing.tree.TreePath;

/**
 * Provides various methods for changing or getting data of a tree item.
 */
public class ABAPItem {

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPItem.java#1 $";

    /**
     * items[columnIndex] is an Object[] in which each TreeGenericItem is followed by its parts
     * (image, string, link, checkbox or button). The parts run up to the next TreeGenericItem or
     * the end of the array. All scans below rely on this layout.
     */
    private Object[] items;
    private Object[] subItems;
    private int columnIndex;
    private int genericItemIndex;
    private TreeGenericItem genericItem;
    private GuiServiceI guiService;
    private TableTreeNode node;


    /**
     * Every field except guiService stays null, so the item accessors need one of the other
     * constructors.
     */
    public ABAPItem(GuiServiceI guiService) {
        this.guiService = guiService;
    }


    public ABAPItem(Object[] items, int columnIndex, int genericItemIndex,
            GuiServiceI guiService) {
        this.items = items;
        this.columnIndex = columnIndex;
        this.guiService = guiService;
        // items[columnIndex] must be an Object[] and subItems[genericItemIndex] a TreeGenericItem,
        // otherwise a ClassCastException is thrown here.
        this.subItems = (Object[]) items[columnIndex];
        this.genericItemIndex = genericItemIndex;
        this.genericItem = (TreeGenericItem) subItems[genericItemIndex];
    }


    public ABAPItem(Object[] items, int columnIndex, int genericItemIndex,
            GuiServiceI guiService, TableTreeNode treeNode) {
        this(items, columnIndex, genericItemIndex, guiService);
        // The node is used only by setText, to notify the tree model.
        this.node = treeNode;
    }


    /**
     * Returns the type of the item
     * 
     * @return the type of the item
     * @see ABAPITreeItemTypes
     */
    public int getType() {
        return genericItem.getType();
    }


    /**
     * Sets the type of the item.
     * 
     * @param type
     *            the type of the item
     * @see ABAPITreeItemTypes
     */
    public void setType(int type) {
        genericItem.setType(type);
    }


    /**
     * Returns the style of the item or node.
     * 
     * @return the style of the item or node
     */
    public int getStyle() {
        return genericItem.getStyle();
    }


    /**
     * Sets the style of the item or node.
     * 
     * @param style
     *            the new style
     * @see #setABAPStyle(int)
     */
    public void setStyle(int style) {
        if (genericItem.getTree().traceIsOn())
            genericItem.getTree().traceOutput("ABAPItem.setStyle(style)");

        genericItem.setStyle(NodeFactory.checkStyle(style));
    }


    /**
     * Sets the style of the item or node.
     * 
     * @param style
     *            the new style
     */
    public void setABAPStyle(int style) {
        setStyle(style);
    }


    /**
     * Returns the width of the item.
     * 
     * @return the width of the item
     */
    public int getWidth() {
        return genericItem.getWidth();
    }


    /**
     * Sets the width of this object as an integer specified in pixel or symbolic
     * character widths.
     * 
     * @param width
     *            the value in width units specified in the inPixel
     *            parameter
     * @param inPixel
     *            if <code>true</code> then the width parameter specifies
     *            the width in pixels, otherwise the width is interpreted
     *            symbolic character widths.
     */
    public void setWidth(int width, boolean inPixel) {
        genericItem.setWidth(width, inPixel);
    }


    /**
     * Returns the text of the item.
     * 
     * @return the text of the item
     */
    public String getText() {
        String text = null;
        // The loop does not stop at the first match, so the last text-bearing part wins. For [G,
        // Image, String "a", G2, String "b"] at index 0 it returns "a". It returns null when the
        // item has no such part.
        for (int i = genericItemIndex + 1; i < subItems.length
                && !(subItems[i] instanceof TreeGenericItem); i++) {
            if (subItems[i] instanceof TreeLink) {
                text = ((TreeLink) subItems[i]).getString();
            } else if (subItems[i] instanceof TreeString) {
                text = ((TreeString) subItems[i]).getString();
            } else if (subItems[i] instanceof TreeButton) {
                text = ((TreeButton) subItems[i]).getText();
            }
        }
        return text;
    }


    /**
     * Sets the text of the item.
     * 
     * @param text
     *            the text of the item.
     */
    public void setText(String text) {
        // A button item keeps its text in the part right after the generic item, and that part
        // must be a TreeButton.
        if (genericItem.getType() == ABAPITreeItemTypes.BUTTON_ITEM) {
            if (subItems.length == genericItemIndex + 1
                    || subItems[genericItemIndex + 1] instanceof TreeGenericItem) {
                throw new IllegalStateException("no button present");
            } else {
                ((TreeButton) subItems[genericItemIndex + 1]).setText(text);
            }
        } else {
            // This branch inserts a part directly after the generic item, for any item type. For
            // example, [G0, G1, S] with index 0 becomes [G0, new, G1, S]: element 0 is copied, the
            // new part goes in at 1, and the two remaining elements move to 2 and 3.
            if (subItems.length == genericItemIndex + 1
                    || subItems[genericItemIndex + 1] instanceof TreeGenericItem) {
                // there are no subitems available, so we have to create one
                // create new array of subitems for the text item, just one text
                Object[] temp = new Object[subItems.length + 1];
                System.arraycopy(subItems, 0, temp, 0, genericItemIndex + 1);
                if (genericItem.getType() == ABAPITreeItemTypes.LINK_ITEM) {
                    temp[genericItemIndex + 1] = new TreeLink(text);
                } else {
                    temp[genericItemIndex + 1] = new TreeString(text);
                }
                // The tail copy is skipped when the generic item is the last element.
                if (subItems.length != genericItemIndex + 1) {
                    System.arraycopy(subItems, genericItemIndex + 1, temp,
                            genericItemIndex + 2, subItems.length
                                    - genericItemIndex - 1);
                }
                // The array is replaced, so items must point to the new one. Any other ABAPItem
                // made earlier for this column still holds the old array and its old indices.
                items[columnIndex] = temp;
                subItems = temp;
            } else if (subItems[genericItemIndex + 1] instanceof TreeImage
                    && (subItems.length == genericItemIndex + 2 || subItems[genericItemIndex + 2] instanceof TreeGenericItem)) {
                // there is an image item present, so place the text after it
                Object[] temp = new Object[subItems.length + 1];
                // The text goes after the image, keeping the image-then-text order that the branch
                // below relies on.
                System.arraycopy(subItems, 0, temp, 0, genericItemIndex + 2);
                if (genericItem.getType() == ABAPITreeItemTypes.LINK_ITEM) {
                    temp[genericItemIndex + 2] = new TreeLink(text);
                } else {
                    temp[genericItemIndex + 2] = new TreeString(text);
                }
                if (subItems.length != genericItemIndex + 2) {
                    System.arraycopy(subItems, genericItemIndex + 2, temp,
                            genericItemIndex + 3, subItems.length
                                    - genericItemIndex - 2);
                }
                items[columnIndex] = temp;
                subItems = temp;
            } else {
                // the correct subitem is available, so replace the string
                int index;
                // If an image comes first, the text part is the one after it.
                if (subItems[genericItemIndex + 1] instanceof TreeImage) {
                    index = genericItemIndex + 2;
                } else {
                    index = genericItemIndex + 1;
                }
                switch (genericItem.getType()) {
                // Type 0 is handled like a text item.
                case 0:
                case ABAPITreeItemTypes.TEXT_ITEM:
                    ((TreeString) subItems[index]).setString(text);
                    break;
                case ABAPITreeItemTypes.CHECKBOX_ITEM: {
                    // search for the first TreeString and set it as value
                    boolean done = false;
                    // The scan stops at the next generic item, so a string that belongs to a
                    // following item is never changed.
                    for (int i = index; i < subItems.length; i++) {
                        if (subItems[i] instanceof TreeString) {
                            ((TreeString) subItems[i]).setString(text);
                            done = true;
                            break;
                        } else if (subItems[i] instanceof TreeGenericItem) {
                            break;
                        }
                    }
                    if (!done) {
                        // a new TreeString must be added
                        Object[] temp = new Object[subItems.length + 1];
                        System.arraycopy(subItems, 0, temp, 0,
                                genericItemIndex + 1);
                        // The new string goes directly after the generic item, before the
                        // checkbox. getText still finds it, because its scan covers every part.
                        temp[genericItemIndex + 1] = new TreeString(text);
                        if (subItems.length != genericItemIndex + 1) {
                            System.arraycopy(subItems, genericItemIndex + 1,
                                    temp, genericItemIndex + 2, subItems.length
                                            - genericItemIndex - 1);
                        }
                        items[columnIndex] = temp;
                        subItems = temp;
                    }
                    break;
                }
                case ABAPITreeItemTypes.LINK_ITEM:
                    ((TreeLink) subItems[index]).setString(text);
                    break;
                default:
                    // Types other than 0, 2, 3 and 5 throw here. The array has not been changed at
                    // this point.
                    throw new IllegalStateException("invalid item type");
                }
            }
        }
        // Items without a node are changed in place only. Otherwise the model is told that the
        // node's value changed, so the view can refresh it.
        if (node == null) return; // the item is not assigned to a node
        ShiftableTree tree = genericItem.getTree().getJTree();
        TreePath path = new TreePath(node);
        Entry userObjects = node.getEntry();
        tree.getModel().valueForPathChanged(path, userObjects);
    }


    /**
     * Gets the alignment of the item.
     * 
     * @return the alignment of the item
     */
    public int getAlignment() {
        return genericItem.getAlignment();
    }


    /**
     * Sets the alignment of the item.
     * 
     * @param alignment
     *            one of <code>LEFT</code>, <code>CENTER</code>,
     *            <code>RIGHT</code> or <code>AUTO</code>
     * @see ABAPIAlignments
     */
    public void setAlignment(int alignment) {
        genericItem.setAlignment(alignment);
    }


    /**
     * @return the font for this item
     */
    public int getFont() {
        return genericItem.getFont();
    }


    public void setFont(int font) {
        genericItem.setFont(font);
    }


    public boolean getHidden() {
        return genericItem.getHidden();
    }


    public void setHidden(boolean hidden) {
        genericItem.setHidden(hidden);
    }


    public boolean getEditable() {
        return genericItem.getEditable();
    }


    public void setEditable(boolean editable) {
        genericItem.setEditable(editable);
    }


    public boolean getDisabled() {
        return genericItem.getDisabled();
    }


    public void setDisabled(boolean disabled) {
        genericItem.setDisabled(disabled);
    }


    /**
     * returns the key of the item icon
     */
    public String getImage() {
        for (int i = genericItemIndex + 1; i < subItems.length
                && !(subItems[i] instanceof TreeGenericItem); i++) {
            if (subItems[i] instanceof TreeImage) {
                return ((TreeImage) subItems[i]).getKey();
            } else if (subItems[i] instanceof TreeButton) {
                return ((TreeButton) subItems[i]).getKey();
            }
        }
        return null;
    }


    /**
     * Sets the icon of the item.
     * 
     * @param imageKey
     *            the icon key
     */
    public void setImage(String imageKey) {
        // The icon's quick info is applied only when the text does not serve as tooltip. A missing
        // quick info leaves the current one in place.
        if (!genericItem.getTextIsTooltip()) {
            // The icon can have a quick info text.
            // Therefore in this case the QuickInfo must be set
            String[] imgData = ImageFactory.getIconImageData(imageKey);
            if (imgData[1] != null) genericItem.setQuickInfo(imgData[1]);
        }
        if (genericItem.getType() == ABAPITreeItemTypes.BUTTON_ITEM) {
            if (subItems.length == genericItemIndex + 1
                    || subItems[genericItemIndex + 1] instanceof TreeGenericItem) {
                throw new IllegalStateException("no button present");
            } else {
                ((TreeButton) subItems[genericItemIndex + 1]).setKey(imageKey);
            }
        } else {
            // acitual code for non-BUTTON_ITEM items
            if (subItems.length == genericItemIndex + 1
                    || subItems[genericItemIndex + 1] instanceof TreeGenericItem
                    || subItems[genericItemIndex + 1] instanceof TreeString
                    || subItems[genericItemIndex + 1] instanceof TreeLink) {
                // no image subitem available, so we have to create one
                Object[] temp = new Object[subItems.length + 1];
                // The image is inserted directly after the generic item, ahead of any string or
                // link, which matches the order setText expects. If the part after the generic
                // item is of another kind, such as a TreeButton, nothing changes.
                System.arraycopy(subItems, 0, temp, 0, genericItemIndex + 1);
                temp[genericItemIndex + 1] = new TreeImage(imageKey, guiService);
                if (subItems.length != genericItemIndex + 1) {
                    System.arraycopy(subItems, genericItemIndex + 1, temp,
                            genericItemIndex + 2, subItems.length
                                    - genericItemIndex - 1);
                }
                items[columnIndex] = temp;
                subItems = temp;
            } else if (subItems[genericItemIndex + 1] instanceof TreeImage) {
                // an image item is present, so replace it
                ((TreeImage) subItems[genericItemIndex + 1]).setKey(imageKey);
            } else if (subItems[genericItemIndex + 1] instanceof TreeCheckBox) {
                // On a checkbox item the image belongs after the checkbox, at genericItemIndex +
                // 2.
                if (subItems.length == genericItemIndex + 2
                        || !(subItems[genericItemIndex + 2] instanceof TreeImage)) {
                    // create a new image as additional subitem
                    Object[] temp = new Object[subItems.length + 1];
                    System.arraycopy(subItems, 0, temp, 0, genericItemIndex + 2);
                    temp[genericItemIndex + 2] = new TreeImage(imageKey,
                            guiService);
                    if (subItems.length != genericItemIndex + 2) {
                        System.arraycopy(subItems, genericItemIndex + 2, temp,
                                genericItemIndex + 3, subItems.length
                                        - genericItemIndex - 2);
                    }
                    items[columnIndex] = temp;
                    subItems = temp;
                } else {
                    // there is already an Icon as a subitem, replace it
                    ((TreeImage) subItems[genericItemIndex + 2])
                            .setKey(imageKey);
                }
            }
        }
    }


    /**
     * Returns <code>true</code> if the checkbox is chosen (has the value
     * &lt;X&gt;). If the container is not a CHECKBOX item, then
     * <code>false</code> is returned.
     * 
     * @return <code>true</code> if the checkbox is chosen
     */
    public boolean getChosen() {
        // Returns the value of the first checkbox among the item's parts, or false when the item
        // has none.
        for (int i = genericItemIndex + 1; i < subItems.length
                && !(subItems[i] instanceof TreeGenericItem); i++) {
            if (subItems[i] instanceof TreeCheckBox) {
                return ((TreeCheckBox) subItems[i]).getValue();
            }
        }
        return false;
    }


    /**
     * Sets the check box value to chosen (&lt;X&gt;) or not chosen (=blank =).
     * If the item has no checkbox, then does nothing.
     * 
     * @param chosen
     *            the value of the checkbox
     */
    public void setChosen(boolean chosen) {
        // Only the first checkbox among the item's parts is changed. Unlike setText, no model
        // notification follows.
        for (int i = genericItemIndex + 1; i < subItems.length
                && !(subItems[i] instanceof TreeGenericItem); i++) {
            if (subItems[i] instanceof TreeCheckBox) {
                ((TreeCheckBox) subItems[i]).setValue(chosen);
                return;
            }
        }
    }
}
