package com.sap.plaf.synth;

import java.util.HashMap;

/**
 * Synth color types supported. Each type has an ID below MAX_COUNT that indexes the color
 * arrays of the styles' state infos.
 */
public class ColorType extends StyleType
{
    private static HashMap<Integer, ColorType> COLORTYPES = new HashMap<Integer, ColorType>();
    private static int nextID = 0;

    /** Foreground color of a region. */
    public static final ColorType FOREGROUND = new ColorType("Foreground");
    /** Background color of a region. */
    public static final ColorType BACKGROUND = new ColorType("Background");
    /** Foreground color of text in a region. */
    public static final ColorType TEXT_FOREGROUND = new ColorType("TextForeground");
    /** Background color of text in a region. */
    public static final ColorType TEXT_BACKGROUND = new ColorType("TextBackground");
    /** Color used to render the focus indicator. */
    public static final ColorType FOCUS = new ColorType("Focus");
    /** Background color of the header of a region. */
    public static final ColorType HEADERBACKGROUND = new ColorType("HeaderBackground");
    /** Foreground color of the header of a region. */
    public static final ColorType HEADERFOREGROUND = new ColorType("HeaderForeground");

    /**
     * One past the largest ID of the types above; the color arrays are this long.
     */
    public static final int MAX_COUNT = Math.max(FOREGROUND.getID(), Math.max(BACKGROUND.getID(),
        Math.max(FOCUS.getID(), HEADERFOREGROUND.getID()))) + 1;

    private String description;
    private int index;

    /**
     * Creates a new ColorType with the specified description.
     *
     * @param description String description of the ColorType.
     */
    protected ColorType(String description)
    {
        if (description == null) {
            throw new NullPointerException("ColorType must have a valid description");
        }
        this.description = description;
        synchronized (ColorType.class) {
            index = nextID++;
        }
        COLORTYPES.put(index, this);
    }

    /**
     * @return the unique ID of this ColorType.
     */
    public final int getID()
    {
        return index;
    }

    /**
     * @return the description of this ColorType.
     */
    public String toString()
    {
        return description;
    }

    /**
     * @param id the ID to find
     * @return the ColorType with the ID, or null
     */
    public static ColorType getColorTypeForID(int id)
    {
        return COLORTYPES.get(id);
    }
}
