package com.sap.platin.base.preference.views.basics;

import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.util.Language;

import javax.swing.Icon;

/**
 * Categories which are defined by a category name,
 * an image icon and a rank value.
 */
public class Category {
    
    /**
     * Category 'Other'.
     */
    public static final Category UNDEFINED =
            new Category(Language.getLanguageString("pref_otherCategory", "Other"), LayoutUtilities.getIcon("PrefFrame_CatUndefined.png"), 0);
    
    /**
     * Category 'Configuration'.
     */
    public static final Category CONFIG =
            new Category(Language.getLanguageString("cp_mConfigTitle", "Configuration"), LayoutUtilities.getIcon("PrefFrame_CatConfig.png"), 2);
    
    /**
     * Category 'Design'.
     */
    public static final Category DESIGN =
            new Category(Language.getLanguageString("cp_designL", "Design"), LayoutUtilities.getIcon("PrefFrame_CatDesign.png"), 1);
    
    /**
     * Category 'Desktop'.
     */
    public static final Category DESKTOP_INTGR =
            new Category(Language.getLanguageString("dip_dipTitle", "Desktop"), LayoutUtilities.getIcon("PrefFrame_CatDeskIntegr.png"), 0);
    
    /**
     * Category 'Web AS ABAP'.
     */
    public static final Category R3_CONFIG =
            new Category(Language.getLanguageString("cp_mR3OptionsTitle", "Web AS ABAP"), LayoutUtilities.getIcon("PrefFrame_CatR3Config.png"), 1);
    
    /**
     * Category 'Web Dynpro'.
     */
    public static final Category WD_CONFIG =
            new Category(Language.getLanguageString("cp_mWdpOptionsTitle", "Web Dynpro"), LayoutUtilities.getIcon("PrefFrame_CatWDConfig.png"), 1);
    
    /**
     * Category 'NWBC'.
     */
    public static final Category NWBC_CONFIG =
            new Category(Language.getLanguageString("cp_mNWBCOptionsTitle", "NWBC"), LayoutUtilities.getIcon("PrefFrame_CatWDConfig.png"), 1);
    
    /**
     * Equality depends on name, icon and rank; two categories share a rank, e.g. DESIGN,
     * R3_CONFIG, WD_CONFIG and NWBC_CONFIG all use 1.
     */
    private String mName;
    
    private Icon mIcon;
    
    private int mRank;
    
    /**
     * Constructor of <tt>Category</tt>, specifying a category name, an image icon and a rank value.
     *
     * @param name The name of the category.
     * @param icon The image Icon to show as the category icon.
     * @param rank An integer specifying the rank for ordering when sorted.
     */
    private Category(String name, Icon icon, int rank) {
        mName = name;
        mIcon = icon;
        mRank = rank;
    }
    
    /**
     * Gets the view category name.
     *
     * @return category name.
     */
    public String getCategoryName() {
        return mName;
    }
    
    /**
     * Gets the category icon.
     *
     * @return category icon; may be <tt>null</tt>.
     */
    public Icon getCategoryImage() {
        return mIcon;
    }
    
    /**
     * Gets the category rank.
     *
     * @return category rank used for ordering.
     */
    public int getCategoryRank() {
        return mRank;
    }
    
    /**
     * Checks if two categories are the same.
     * They are the same if they have the same name, icon and rank.
     *
     * @param obj the object to compare with.
     * @return true if both categories have the same name, icon and rank;
     *         false otherwise.
     */
    public boolean equals(Object obj) {
        if (obj instanceof Category) {
            Category cat = (Category) obj;
            // A null icon in this category throws a NullPointerException here. No hashCode is
            // defined to match this equals, so hash-based collections fall back to identity.
            if (cat.mName.equals(mName) && cat.mIcon.equals(mIcon) && cat.mRank == mRank) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * This method overrides <tt>java.lang.Object</tt> <tt>toString()</tt> method.
     *
     * @return <tt>String</tt> with the category name.
     */
    public String toString() {
        return getCategoryName();
    }
}
