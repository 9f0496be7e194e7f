package com.sap.components.controls.tree;

/**
 * Representation of a checkBox inside a tree. This object will be kept in the userObject of the
 * treenode. The TreeItem is responsible for two things:
 * 1. return the text of the checkBox
 * 2. return or set the selected value of the checkBox
 */ 
public class TreeCheckBox extends TreeItem {
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/TreeCheckBox.java#1 $"; 
    private String string;
    private boolean value;
    
    /**
     * Constructor.
     */
    public TreeCheckBox() {
    }  
    /**
     * Constructor.
     */
    public TreeCheckBox(boolean value) {
        this.value = value;
    }        
    /**
     * Constructor.
     */
    public TreeCheckBox(String string, boolean value) {
        this.string = string;
        this.value = value;
    }    
    /**
     * Returns the value of this checkBox.
     * @return the value of this checkBox.
     */     
    public boolean getValue() {
        return value;
    }
    /**
     * Sets the value of the checkBox.
     * @param value the value of the checkBox.
     */
    public void setValue(boolean value) {
        this.value = value;
    }
    /**
     * Returns the text of this checkBox.
     * @return the text of this checkBox.
     */
    public String getText() {
        return string;
    }
}
