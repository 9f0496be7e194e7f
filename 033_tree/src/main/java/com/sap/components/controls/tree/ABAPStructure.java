package com.sap.components.controls.tree;

import javax.swing.SwingConstants;

/**
 * This class represents a BC-tree ABAPStructure object
 */
public class ABAPStructure {

    /**
     * $Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPStructure.java#1 $
     */
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPStructure.java#1 $";

    private String         name;
    private String         tableColumnName;
    private SapTree        tree;
    private ColumnManager  cM;
    private int            alignment;
    private int            width;
    private boolean        widthInChar;
    private boolean        isHidden;
    private boolean        hasFocusRect;
    private boolean        expandOnDblClick;

    // index value of a structure whose settings are kept locally
    // instead of in the column manager
    private static final int NO_HIERARCHY_COLUMN_SET = Integer.MIN_VALUE;

    /**
     * NO_HIERARCHY_COLUMN_SET means the settings are held in this object; any other value is a
     * column index into the column manager.
     */
    private int            index;

    /**
     * constructor for object with name and tree reference
     * @param name the name of the Structure
     * @param t the tree reference
     */
    public ABAPStructure(String name, SapTree t) {
        this(name, NO_HIERARCHY_COLUMN_SET, t);
    }

    /**
     * constructor for object with name, index and tree reference
     * @param name the name of the Structure
     * @param index the index of the Structure
     * @param t the tree reference
     */
    public ABAPStructure(String name, int index, SapTree t) {
        this.name = name;
        this.index = index;
        this.tree = t;
        cM = t.getColumnManager();
    }

    void setIndex(int index) {
        tree.traceOutput("ABAPStructure.setIndex called, index:"+index);
        this.index = index;
    }

    /**
     * returns the name of the Structure
     * @return the name of the Structure
     */
    public String getName() {
        if (index == NO_HIERARCHY_COLUMN_SET) {
            return name;
        }
        // For a column structure, the name comes from the column manager, not from the field.
        return cM.getKeyForIndex(index);
    }

    /**
     * sets the name of the Structure
     * @param name the name of the Structure
     */
    public void setName(String name) {
        tree.traceOutput("ABAPStructure.setName called, name:"+name);

        // The old name is read before either store is changed, so the replace call below can find
        // it.
        String oldName = getName();
        if (index == NO_HIERARCHY_COLUMN_SET) {
            this.name = name;
        } else {
            cM.setKeyForIndex( index, name );
        }
        // The new name is registered first, then the old name is replaced by it.
        tree.getStructuresPut( name );
        tree.getStructuresReplaceVal( oldName, name );

    }

    /**
     * returns the name of the table column
     * @return the name of the table column
     */
    public String getTableColumnName() {
        return tableColumnName;
    }

    /**
     * sets the name of the table column; for the "Level" and "text"
     * structures it is passed on to the node factory
     * @param tableColumnName the name of the table column
     */
    public void setTableColumnName(String tableColumnName) {
        tree.traceOutput("ABAPStructure.setTableColumnName called, tableColumnName:"+tableColumnName);

        this.tableColumnName = tableColumnName;

        // Only the "Level" and "text" structures forward the column name to the node factory.
        if ("Level".equals( name ) ) {
            tree.getNodeFactory().setTableRelationShipIndexName(tableColumnName);

        } else if ("text".equals( name ) ) {
            tree.getNodeFactory().setTableTextIndexName(tableColumnName);

        }

    }


    /**
     * returns the alignment of the node
     * @return the alignment of the node
     */
    public int getAlignment () {
        if (index == NO_HIERARCHY_COLUMN_SET) {
            return this.alignment;
        }
        return cM.getAlignment( index );
    }

    /**
     * sets the alignment of the node
     * @param alignment the alignment of the node
     */
    public void setAlignment(int alignment) {
        // The value is stored before the header is updated, so it is kept even when there is no
        // header.
        if (index == NO_HIERARCHY_COLUMN_SET) {
            this.alignment = alignment;
        } else {
            cM.setAlignment( index, alignment );
        }

        // this column handling must be done only for standard col
        if (index == NO_HIERARCHY_COLUMN_SET) {
            return;
        }

        Header header = tree.getHeader();
        if (header == null) {
            return;
        }


        // Values 0 to 3 are allowed: 0 and 3 both align left, 1 centers, 2 aligns right. Anything
        // else throws.
        switch (alignment) {
            case 0: {
                header.setHorizontalAlignment( index, SwingConstants.LEFT);
                break;
            }
            case 1: {
                header.setHorizontalAlignment( index, SwingConstants.CENTER);
                break;
            }
            case 2: {
                header.setHorizontalAlignment( index, SwingConstants.RIGHT);
                break;
            }
            case 3: {
                header.setHorizontalAlignment( index, SwingConstants.LEFT);
                break;
            }
            default: {
                throw new IllegalStateException("invalid algnment set: "+alignment);
            }
        }
    }

    /**
     * returns the width of the node
     * @return the width of the node
     */
    public int getWidth() {

        if (index == NO_HIERARCHY_COLUMN_SET) {
            return this.width;
        }

        return cM.getColumnWidth(index);
    }

    /**
     * returns the width in characters
     * @return the getWidthInChar of the node
     */
    public int getWidthInChar() {

        // A local width may be in pixels or characters, depending on widthInChar.
        if (index == NO_HIERARCHY_COLUMN_SET) {
            if (widthInChar)
                return width;
            try
            {
               // For example, 140 pixels with a 7-pixel character width gives 20 characters;
               // integer division rounds down.
               return width / tree.getFixCharWidth();
            }
            catch (IllegalStateException ex)
            {
                // font not defined take default width
                return width / 7;
            }
        }

        return cM.getColumnWidthInChar(index);

    }

    /**
     * Set the width in a value of characters
     * @param width the value of width
     * @param widthInChar flag if the width is in characters
     */
    public void abapWidth(int width, boolean widthInChar) {

        // A local width is kept as given, together with its unit, and only converted when read.
        if (index == NO_HIERARCHY_COLUMN_SET) {
            this.width = width;
            this.widthInChar = widthInChar;
        } else {
            if (widthInChar)
                cM.setColumnWidthInChar( index, width );
            else
                cM.setColumnWidth( index, width );
        }
    }

    /**
     * return if the node is hidden
     * @return if the node is hidden
     */
    public boolean getHidden () {
        // "Image" is not a column; it is hidden exactly when the tree's icon flag is off.
        if ("Image".equals(name)) {
            return !tree.getIconFlag();
        }

        if (index == NO_HIERARCHY_COLUMN_SET) {
            return this.isHidden;
        }

        return !cM.getColumnVisible( index );
    }

    /**
     * sets if the node is hidden
     * @param hidden flag if the node is hidden
     */
    public void setHidden(boolean hidden) {
        // For "Image", only the icon flag changes, and no layout pass is triggered.
        if ("Image".equals(name)) {
            tree.setIconFlag(!hidden);
            return;
        }
        if (index == NO_HIERARCHY_COLUMN_SET) {
            this.isHidden = hidden;
        } else {
            cM.setColumnVisible( index, !hidden );
        }

        // A layout pass is triggered even for a local structure, whose flag has no column.
        tree.doLayout();
    }

    /**
     * returns flag if node expands on double click
     * @return flag if node expands on double click
     */
    public boolean getExpandOnDblClick()
    {
        if (index == NO_HIERARCHY_COLUMN_SET) {
            return this.expandOnDblClick;
        }
        return cM.getExpandOnDblClick( index );
    }

    /**
     * sets the flag if a node expands on double click
     * @param expandOnDblClick
     */
    public void setExpandOnDblClick(boolean expandOnDblClick) {
        if (index == NO_HIERARCHY_COLUMN_SET) {
            this.expandOnDblClick = expandOnDblClick;
        } else {
            cM.setExpandOnDblClick( index, expandOnDblClick );
        }
    }

    /**
     * returns if the node has a focus rectangle
     * @return if the node has a focus rectangle
     */
    public boolean getHasFocusRect() {
        if (index == NO_HIERARCHY_COLUMN_SET) {
            return this.hasFocusRect;
        }
        return cM.getFocusRect( index );
    }
    /**
     * sets if the node has a focus rectangle
     * @param hasFocusRect flag if the node has a focus rectangle
     */
    public void setHasFocusRect( boolean hasFocusRect ) {
        if (index == NO_HIERARCHY_COLUMN_SET) {
            this.hasFocusRect = hasFocusRect;
        } else {
            cM.setFocusRect( index, hasFocusRect );
        }
    }

}
