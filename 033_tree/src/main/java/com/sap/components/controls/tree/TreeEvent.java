package com.sap.components.controls.tree;

import java.util.EventObject;

/**
 * An action event on the SapTree.
 */
public class TreeEvent extends EventObject {     

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/TreeEvent.java#1 $"; 

    private int headerNo; 
    private String name;
    private String key;
    private String destination;
    private String itemName;    
    private boolean newValue;
    private int keyID;
    private long dropEffect;
    private int width;
    private int widthInChar;
    private String mDropFiles;
    
    /**
     * Constructor for the event.
     * @param source the source.
     */
    public TreeEvent(Object source) {
        super(source);
    }
    /**
     * Constructor for the event.
     * @param source the source.
     * @param key the key of the TableTreeNode belonging to the event.
     */
    public TreeEvent(Object source, String key) {
        this(source);
        this.key = key;
    }
    /**
     * Constructor for the event.
     * @param source the source.
     * @param key the key of the TableTreeNode belonging to the event.
     */
    public TreeEvent(Object source, String key, int keyID) {
        this(source, key);
        this.keyID = keyID;
    }    
    /**
     * Constructor for the event.
     * @param source the source.
     * @param key the key of the TableTreeNode that sent the event.
     * @param itemName the key of the TreeItem belonging to the event.
     */
    public TreeEvent(Object source, String key, String itemName) {
        this(source, key);
        this.itemName = itemName;
    }
    /**
     * Constructor for the event.
     * @param source the source.
     * @param key the key of the TableTreeNode belonging to the event.
     * @param hasChildren true, if the node has children.
     */
    public TreeEvent(Object source, String key, boolean hasChildren) {
        this(source, key);
        // The same flag carries hasChildren here and the check box value in the four-argument
        // form.
        this.newValue = hasChildren;
    }      
    /**
     * Constructor for the event.
     * @param source the source.
     * @param key the key of the TableTreeNode belonging to the event.
     * @param destination the destination of the item.
     * @param dropEffect type of action, defined in DropsourceContextI.
     * @param name name of the node.
     */
    public TreeEvent(Object source, String key, String destination, long dropEffect, String name) {
        this(source, key);
        this.destination = destination;
        this.dropEffect = dropEffect;
        this.name = name;
    }  
    /**
     * Constructor for the event.
     * @param source the source.
     * @param key the key of the TableTreeNode belonging to the event.
     * @param itemName the key of the TreeItem belonging to the event.
     * @param newValue stores the new value of a checkbox in a tree.
     */
    public TreeEvent(Object source, String key, String itemName, boolean newValue) {
        this(source, key, itemName);
        this.newValue = newValue;
    }  
    /**
     * Constructor for the event.
     * @param source the source.
     * @param key the key of the TableTreeNode belonging to the event.
     * @param itemName the key of the TreeItem belonging to the event.
     */
    public TreeEvent(Object source, String key, String itemName, int keyID) {
        this(source, key, itemName);
        this.keyID = keyID;
    }    
    /**
     * Constructor for the event.
     * @param source the source.
     * @param headerNo the number of the header belonging to the event.
     * @param name the name belonging to the event.
     */
    public TreeEvent(Object source, int headerNo, String name) {
        super(source);
        this.headerNo = headerNo;
        this.name = name;
    }    
    public TreeEvent(Object source, int headerNo, String name, int width, int widthInChar) {
        this(source, headerNo, name);
        this.width = width;
        this.widthInChar = widthInChar;
    } 
    /**
     * Constructor for the event.
     * @param source the source.
     * @param node the key of the TableTreeNode belonging to the event.
     * @param item the key of the TreeItem belonging to the event.
     * @param files the dropped files.
     */
    public TreeEvent(Object source, String node, String item, String files) {
         // The node and item keys go into key and itemName.
         this(source, node, item);
        mDropFiles = files;
                    }
    /**
     * Returns the dropEffect of the event
     */
    public long getDropEffect() {
        return dropEffect;
    }
    /**
     * Returns the destination of the event
     */
    public String getDestination() {
        return destination;
    }
    public int getHeaderNo() {
        return headerNo;
    } 
    public String getName() {
        return name;
    }   
    /**
     * Returns the key of the tree node.
     * @return the key of the tree node.
     */
    public String getKey() {
        return key;
    }
    /**
     * Returns the key of the tree item.
     * @return the key of the tree item.
     */
    public String getItemName() {
        return itemName;
    }    
    /**
     * Returns the new Value.
     */
    public boolean getNewValue() {
        return newValue;
    }
    /**
     * Returns the new Value.
     */
    public String getCheckValue() {
        // Encodes the flag as "X" for checked and a single space for unchecked.
        return newValue ? "X" : " ";
    }
    /**
     * Returns the keyID associated with the action.
     * @return the keyID associated with the action.
     */
    public int getKeyID() {
        return keyID;
    }
    
    public int getWidth() {
        return width;
    }
    public int getWidthInChar() {
        return widthInChar;
    }
    
    public String getDropFiles() {
        return mDropFiles;
    }
}
