package com.sap.platin.r3.api;

/**
 * Proxy counterpart of GuiTextComponentAutoI, adding a readable caret position.
 */
public interface GuiTextComponentProxyI extends GuiVComponentProxyI {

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
    
    /**
     * Returns the type of an icon that may be shown within the field
     */
    public int getIconType();
    /**
     * Sets the type of an icon that may be shown within the field
     */
    public void setIconType(int iconType);
    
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
     * The getter lets proxy copies carry the caret position across.
     */
    public int getCaretPosition();

    public void setCaretPosition(int caretPosition);
    
    public int getMaxLength();
    public void setMaxLength(int maxLength);
}
