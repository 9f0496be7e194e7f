package com.sap.components.controls.tree;

import javax.swing.SwingConstants;

/**
 * The ABAPHeader class represents a column in a tree. The column can have a fix
 * width or can be changeable by the user. Every column must have a heading. The
 * heading can be an icon or a text or a combination of both. To generate the
 * column object <code>addEx</code> of the <code>ABAPHeaders</code> class
 * can be used.
 */
public class ABAPHeader {

    /**
     * Each column object keeps only its index; text, icon, alignment and width live in the tree's
     * header and column manager.
     */
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPHeader.java#1 $";

    /** The index of the column represented by this object. */
    private int index;

    private SapTree tree;

    /** The header for the column headings. */
    private Header header;

    private ColumnManager cM;


    // class constants

    /** Column width fix. */
    public static final int FIX = 0;

    /** Column with changeable by the user. */
    public static final int VARIABLE = 1;

    /** The column width is fix until the user changes it. */
    public static final int AUTO = 2;


    /**
     * Creates the column object for the given column index of the tree.
     */
    public ABAPHeader(SapTree tree, int index, String name) {
        this.header = tree.getHeader();
        this.cM = tree.getColumnManager();
        this.index = index;
        this.tree = tree;
    }


    /**
     * Returns the column name.
     * 
     * @return the column name
     */
    public String getName() {
        // The name is looked up on every call, so a rename through setName shows here at once.
        return cM.getKeyForIndex(index);
    }


    /**
     * Sets the column name that can be used from a server program to set or get
     * data from the tree.
     * 
     * @param name
     *            the alternative name
     */
    public void setName(String name) {
        // The old key must be read before it is overwritten, because the structure update below
        // needs both the old and the new name.
        String oldName = cM.getKeyForIndex(index);
        cM.setKeyForIndex(index, name);
        tree.getStructuresPut(name);
        tree.getStructuresReplaceVal(oldName, name);
    }


    /**
     * Gets the column width in pixel.
     * 
     * @return the column with in pixel
     */
    public int getWidth() {
        return cM.getColumnWidth(index);
    }


    /**
     * Gets the column width in character size.
     * 
     * @return the column with in character size
     */
    public int getWidthInChar() {
        return cM.getColumnWidthInChar(index);
    }


    /**
     * Parses the heading string and sets text, icon and tooltip of the column
     * heading. The string can have the following formats:
     * <ul>
     * <li>IconCode
     * <li>IconCode%text%quickinfo
     * <li>text
     * <li>IconCode text
     * </ul>
     * 
     */
    private void parseHeading(String text) {
        // The parsed array holds the icon code at 0, the quick info at 1 and the text at 2. The
        // text is always set. Icon and tooltip are set only when present, so an earlier icon or
        // tooltip stays if the new heading lacks one.
        String[] qiData = ImageFactory.getIconImageData(text);
        header.setText(index, qiData[2]);
        if (qiData[0] != null) setImage(qiData[0]);
        // This runs after setImage, so a quick info given in the heading replaces the one that
        // came with the icon.
        if (qiData[1] != null) setToolTip(qiData[1]);
    }


    /**
     * Sets the column text (or icon and text).
     * 
     * @param headerText
     *            the column text (or icon and text)
     */
    public void setHeading(String headerText) {
        parseHeading(headerText);
    }


    /**
     * Sets the column width behaviour. FIX: The width is set fix and
     * the user can't change it. VARIABLE: The width can be changed
     * by the user. AUTO: handled like VARIABLE.
     * 
     * @param headerType
     *            the type of column
     * @see #FIX
     * @see #VARIABLE
     * @see #AUTO
     */
    public void setType(int headerType) {
        switch (headerType) {
        case ABAPHeader.FIX:
            cM.setColumnFix(index, true);
            break;

        case ABAPHeader.VARIABLE:
            cM.setColumnFix(index, false);
            break;

        case ABAPHeader.AUTO:
            // XXX: no automatic behaviour scheduled, so just set
            // the column the behaviour of VARIABLE
            cM.setColumnFix(index, false);
            break;

        // Any value other than FIX, VARIABLE or AUTO is rejected.
        default:
            throw new IllegalArgumentException("unknown header type");
        }
    }


    /**
     * Returns the alignment of the header label.
     * 
     * @return one of <code>ABAPIAlignments.*</code>
     * @see ABAPIAlignments
     */
    public int getAlignment() {
        // Swing values are mapped back to the ABAP constants. AUTO is never returned, because
        // setAlignment stores it as LEFT. Any other Swing value, such as one set outside this
        // class, throws.
        int alignment = header.getHorizontalAlignment(index);
        switch (alignment) {
        case SwingConstants.LEFT:
            return ABAPIAlignments.LEFT;

        case SwingConstants.CENTER:
            return ABAPIAlignments.CENTER;

        case SwingConstants.RIGHT:
            return ABAPIAlignments.RIGHT;

        default:
            throw new IllegalArgumentException("unknown alignment: "
                    + alignment);
        }
    }


    /**
     * Sets the horizontal alignemt of the column heading.
     * 
     * @param alignmentImpl
     *            one of <code>ABAPIAlignments.*</code>
     * @see ABAPIAlignments
     */
    public void setAlignment(int alignmentImpl) {
        // The ABAP constants 0 to 3 do not match the SwingConstants values, so each one is
        // translated.
        switch (alignmentImpl) {
        case ABAPIAlignments.LEFT:
            header.setHorizontalAlignment(index, SwingConstants.LEFT);
            break;
        case ABAPIAlignments.RIGHT:
            header.setHorizontalAlignment(index, SwingConstants.RIGHT);
            break;
        case ABAPIAlignments.CENTER:
            header.setHorizontalAlignment(index, SwingConstants.CENTER);
            break;
        // AUTO is stored as LEFT, so getAlignment reports LEFT afterwards.
        case ABAPIAlignments.AUTO:
            header.setHorizontalAlignment(index, SwingConstants.LEFT);
            break;
        default:
            // A bad argument throws IllegalStateException here, where setType throws
            // IllegalArgumentException.
            throw new IllegalStateException("invalid algnment set: " + alignmentImpl);
        }
    }


    /**
     * Sets the column label to an icon.
     * 
     * @param imageKey
     *            the icon code.
     */
    public void setImage(String imageKey) {
        // Only the icon code and quick info of the parsed key are used. The quick info is always
        // replaced by the one parsed from the key.
        String imgData[] = ImageFactory.getIconImageData(imageKey);
        header.setIcon(index, ImageFactory.getIcon(imgData[0], tree
                .getGuiService()));
        tree.getHeader().setQuickInfo(index, imgData[1]);
    }


    /**
     * Sets the column width in pixel or in character units.
     * 
     * @param width
     *            the value in width units specified in the widthInPixel
     *            parameter
     * @param widthInPixel
     *            if <code>true</code> then width is specified in
     *            pixel, otherwise character width units are given
     */
    public void abapWidth(final int width, final boolean widthInPixel) {
        // The width is stored in the unit given. The getters convert between pixel and character
        // width.
        if (!widthInPixel) {
            cM.setColumnWidthInChar(index, width);
        } else {
            cM.setColumnWidth(index, width);
        }
    }

    public String getToolTip() {
        return tree.getHeader().getTooltipText(index);
    }

    public void setToolTip(String text) {
        tree.getHeader().setTooltipText(index, text);
    }
}
