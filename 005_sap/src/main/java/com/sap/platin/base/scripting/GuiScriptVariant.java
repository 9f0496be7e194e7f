package com.sap.platin.base.scripting;

import com.sap.platin.base.util.GuiVariant;

/**
 * Parameter for the scriptEntry
 * Warning: !! Adding public methods to this class may break the interface guarantees for upper and lower layers !!
 */
public class GuiScriptVariant {
    int mType;
    GuiVariant mVariant;
    GuiScriptEntry mScriptEntry;
                                                      
    // related to the type of the GuiVariant
    public static final int kNoType = 0;
    /**
     * Codes stored in mType. kScriptEntry values live in mScriptEntry and are read with
     * getScriptEntry; every other code keeps its value in mVariant.
     */
    public static final int kLong = 1;
    public static final int kInteger = 2;
    public static final int kShort = 3;
    public static final int kByte = 4;
    public static final int kFloat = 5;
    public static final int kDouble = 6;
    public static final int kBoolean = 7;
    public static final int kString = 8;
    public static final int kScriptEntry = 9;
    public static final int kGuiCollection = 10;

    /**
     * constructor
     */
    public GuiScriptVariant(int type, GuiVariant variant) {
        mType = type;
        mVariant = variant;
        mScriptEntry = null;
    }

    /**
     * constructor
     */
    public GuiScriptVariant(int type, GuiScriptEntry scriptEntry) {
        // Only this constructor sets mScriptEntry, and getVariant returns null for variants built
        // with it.
        mType = type;
        mVariant = null;
        mScriptEntry = scriptEntry;
    }

    /**
     * return the type of the variant
     */
    public int getType() {
        return mType;
    }

    /**
     * returns the scriptEntry
     */
    public GuiScriptEntry getScriptEntry() {
        return mScriptEntry;
    }

    /**
     * returns the Variant
     */
    public GuiVariant getVariant() {
        return mVariant;
    }
}
