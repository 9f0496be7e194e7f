package com.sap.platin.r3.api;

/**
 * Shared base for text fields. The ICONTYPE codes 0, 1 and 2 are the values accepted by
 * setIconType.
 */
public interface GuiTextComponentAutoI extends GuiVComponentAutoI {
    public int ICONTYPE_NONE = 0;
    public int ICONTYPE_ICON = 1;
    public int ICONTYPE_SYMBOL = 2;
    
    /*========================= property: IconDefinition ========================= */
    /**
     * Returns the definition of an icon that may be shown
     * within the field. The specified definition depends on
     * a iconType, e.g. for a Symbol it contains the symbol
     * name.
     */
    public String getIconDefinition();
    /**
     * Sets the  definition of an icon that may be shown
     * within the field. The specified definition depends on
     * a iconType, e.g. for a Symbol it contains the symbol
     * name.
     */
    public void setIconDefinition(String iconDefinition);
    
    /*========================= property: IconType ========================= */
    /**
     * Returns the type of an icon that may be shown within the field
     */
    public int getIconType();
    /**
     * Sets the type of an icon that may be shown within the field
     */
    public void setIconType(int iconType);


    /*========================= property: 3DBorder ========================= */
    /**
     * Returns the border type of the text field
     *
     * @return  true: 3D  false: flat
     */
    public boolean is3DBorder();
    /**
     * sets the border type of the text field
     *
     * @param b  true: 3D  false: flat
     */
    public void set3DBorder(boolean b);
    
    /**
     * Setter only on this interface, so the caret position is copied between proxies but not
     * between automation instances.
     */
    public void setCaretPosition(int position);

    public int getMaxLength();
    public void setMaxLength(int maxLength);
    
    /* defaults */
    public static final String DEFAULT_ICONDEFINITION = "";
    /**
     * No icon by default, which matches the empty default icon definition.
     */
    public static final int DEFAULT_ICONTYPE = ICONTYPE_NONE;
    public static final boolean DEFAULT_3DBORDER = true;
    /**
     * A new text component accepts up to 255 characters unless set otherwise.
     */
    public static final int DEFAULT_MAXLENGTH = 255;
}
