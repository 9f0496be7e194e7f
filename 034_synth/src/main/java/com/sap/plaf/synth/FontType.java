package com.sap.plaf.synth;

import java.util.HashMap;

/**
 * Synth Font styles supported.
 * This class is constructed when a new font style is defined or used.
 */
public class FontType extends StyleType
{

    private static HashMap<Integer, FontType> FONTTYPES = new HashMap<Integer, FontType>();
    public static final FontType FAMILY = new FontType("FontFamily");
    public static final FontType WEIGHT = new FontType("FontWeight");
    public static final FontType SIZE = new FontType("FontSize");
    public static final FontType STYLE = new FontType("FontStyle");
    public static final FontType TEXTDECORATION = new FontType("FontTextdecoration");
    public static final FontType HEADERFAMILY = new FontType("FontHeaderFamily");
    public static final FontType HEADERWEIGHT = new FontType("FontHeaderWeight");
    public static final FontType HEADERSIZE = new FontType("FontHeaderSize");
    public static final FontType HEADERSTYLE = new FontType("HeaderStyle");
    public static final FontType HEADERTEXTDECORATION = new FontType("HeaderTextdecoration");
    /**
     * HEADERTEXTDECORATION is created last, so its ID is the largest; MAX_COUNT is one past it.
     */
    public static final int MAX_COUNT =
            Math.max(FAMILY.getID(),
                    Math.max(SIZE.getID(), HEADERTEXTDECORATION.getID())) + 1;
    /**
     * This declaration has no initialiser, so the counter is not reset after the constants
     * are created. New instances continue after HEADERTEXTDECORATION's ID.
     */
    private static int nextID;

    private String description = null;
    private int index;

    /**
     * create a new Synth Font Style.
     *
     * @param description - String description of the font style
     */
    protected FontType(String description)
    {
        if (nextID == 0) {
            // FontType IDs start above the ColorType range. BorderType in turn starts above
            // FontType.MAX_COUNT.
            nextID = ColorType.MAX_COUNT + 1;
        }
        if (description == null) {
            throw new NullPointerException("FontType must have a valid description");
        }
        this.description = description;

        // assign the next index
        synchronized (FontType.class) {
            index = nextID++;
        }

        // store this font type
        FONTTYPES.put(index, this);
    }

    /**
     * @return the synth font style ID.
     */
    public final int getID()
    {
        return index;
    }

    /**
     * @return a String representation of this synth font style.
     */
    public String toString()
    {
        return description;
    }

    /**
     * @param id - the id to find.
     * @return the synth font style with the specified ID.
     */
    public static FontType getFontTypeForID(int id)
    {
        return FONTTYPES.get(id);
    }


}
