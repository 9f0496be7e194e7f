package com.sap.plaf.synth;

import java.util.HashMap;

/**
 * Synth border styles supported.
 * This class is constructed when a new border style is defined or used.
 */
public class BorderType extends StyleType
{

    /**
     * Holds every BorderType created, keyed by ID; it must be initialised before the constants
     * below, because each constructor call stores itself here.
     */
    private static HashMap<Integer, BorderType> BORDERTYPES = new HashMap<Integer, BorderType>();
    public static final BorderType COLOR = new BorderType("BorderColor");
    public static final BorderType RADIUS = new BorderType("BorderRadius");
    public static final BorderType WIDTH = new BorderType("BorderWidth");
    public static final BorderType STYLE = new BorderType("BorderStyle");
    /**
     * WIDTH's ID is not included, so MAX_COUNT is one past STYLE's ID only because STYLE was
     * created last.
     */
    public static final int MAX_COUNT =
        Math.max(COLOR.getID(),
        Math.max(RADIUS.getID(), STYLE.getID())) + 1;
    /**
     * This declaration has no initialiser, so the counter keeps its value after the constants
     * above are created. It starts at 0 and the first constructor call moves it to FontType.MAX_COUNT + 1.
     */
    private static int nextID;
    private String description = null;
    private int index;

    /**
     * create a new SynthBorderStyle.
     *
     * @param description - a String description of the border style.
     */
    protected BorderType(String description)
    {
        if (nextID == 0) {
            // BorderType IDs start above the FontType range so the two ranges do not overlap. This
            // forces FontType to initialise first.
            nextID = FontType.MAX_COUNT + 1;
        }
        if (description == null) {
            throw new NullPointerException("BorderType must have a valid description");
        }
        this.description = description;

        // assign the next index
        synchronized (BorderType.class) {
            // Only the increment is synchronized; the registry put below is not.
            index = nextID++;
        }

        // store this border type
        BORDERTYPES.put(index, this);
    }

    /**
     * @return the synth border type ID.
     */
    public final int getID()
    {
        return index;
    }

    /**
     * @return a String representation of this synth border type.
     */
    public String toString()
    {
        return description;
    }

    /**
     * @param id -  the id to find.
     * @return the SynthBorderType with the specified ID.
     */
    public static BorderType getBorderTypeForID(int id)
    {
        return BORDERTYPES.get(id);
    }

}
