package com.sap.components.controls.tree;

import com.sap.guiservices.GuiServiceI;

import javax.swing.Icon;

/**
 * Representation of a button inside a tree. This object will be kept in the userObject of the
 * treenode.
 */ 
public class TreeButton extends TreeItem {
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/TreeButton.java#1 $"; 

    private String text;
    private Icon icon;
    private String imageKey;
    private boolean isPressed;
    private boolean isOpaque = true;

    /**
     * Constructor for button without text being set.
     */
    public TreeButton(GuiServiceI guiService) {
        this.guiService = guiService;
    }
    /**
     * Constructor for button with text and icon being set.
     */
    public TreeButton(String text, Icon icon, GuiServiceI guiService) {
        this.text = text;
        this.icon = icon;
        this.guiService = guiService;
    }  
    /**
     * Constructor for button with text being set.
     */
    public TreeButton(String text, GuiServiceI guiService) {
        this(text, null, guiService);
    } 
    /**
     * Constructor for button with icon being set.
     */
    public TreeButton(Icon icon, GuiServiceI guiService) {
        this(null, icon, guiService);
    }     
    public boolean getOpaque() {
        return isOpaque;
    }
    public void setOpaque(boolean isOpaque) {
        this.isOpaque = isOpaque;
    }    
    public boolean getPressed() {
        return isPressed;
    }
    public void setPressed(boolean isPressed) {
        this.isPressed = isPressed;
    }    
    /**
     * Sets the text of the item.
     * @param text the text of the item.
     */
    public void setText(String text) {
        this.text = text;
    }
    /**
     * Returns the text of this item.
     * @return text the text of this item.
     */
    public String getText() {
        return text;
    }     
    /**
     * Returns the icon of the item.
     * @return the icon of the item.
     */
    public Icon getIcon() {
        return icon;
    }
    /**
     * Sets the icon of the item.
     * @param icon the icon of the item.
     */
    public void setIcon(Icon icon) {
        this.icon = icon;
    }
    /**
     * Returns the icon string of the item.
     * @return the icon string of the item.
     */
    public String getKey() {
        return imageKey;
    }
    /**
     * Sets the icon string of the item.
     * @param imageKey the icon string of the item.
     */
    public void setKey(String imageKey) {
        // The icon is resolved from the key at once, so the two stay in step. Use setIcon(Icon,
        // String) to set both directly.
        this.icon = ImageFactory.getIcon(imageKey, guiService);
        this.imageKey = imageKey;
    }                          
    /**
     * Sets the icon and the icon string of the item.
     * @param imageKey the key of the icon of the item.
     */
    public void setIcon(Icon icon, String imageKey ) {
        this.icon = icon;
        this.imageKey = imageKey;
    }
}
