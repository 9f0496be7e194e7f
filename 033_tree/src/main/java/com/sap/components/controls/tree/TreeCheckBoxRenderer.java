package com.sap.components.controls.tree;

import com.sap.platin.base.awt.swing.BasicJCheckBox;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;

/**
 * Renderer object for checkBoxes inside a tree.
 */ 
public class TreeCheckBoxRenderer extends BasicJCheckBox implements TreeItemRendererI { 
      
    private SelectionInfo mItemInfo;

    public TreeCheckBoxRenderer(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }       

    /**
     * <p>Paint this checkBox, without scaling.</p>
     *
     * @param g graphic context object
     *    
     */
    public void paint(Graphics g) {      
        Rectangle   bounds = getBounds();
        
        // Translate into checkBox bounds, without scaling
        g.translate(bounds.x, bounds.y);
            // The UI delegate is painted directly after translation, so the check box lands in its
            // own cell bounds.
            getUI().paint(g, this);
        // Translate back, without scaling
        g.translate(-bounds.x, -bounds.y);       
    }

    /** initializes the checkBox with all necessary data.
     * 
     * @param item The TreeGenericItem of the item.
     * @param treeItem  the TreeItem of the node.
     * @param renderer the renderer from which some parameters are get
     * 
     * @return always false.
     */      
    public boolean setupComponentBase( TreeGenericItem item,
                                       TreeItem treeItem, 
                                       CellRenderer renderer) {
        Object val = renderer.getClientProperty("listBackground");
        putClientProperty("listBackground", val);
        
        TreeCheckBox       treeCheckBox = (TreeCheckBox) treeItem; 
        
        if (renderer.isFixedFont(item)) {
            setFont(renderer.getFixedFont());
        }
        else 
            setFont(renderer.getPropFont());
        setSelected(treeCheckBox.getValue());  
        boolean enabled = item.isEnabled();
        if (enabled && renderer.mNode != null)
            enabled = renderer.mNode.isEnabled();
        setChangeable(enabled);
        return false;
    }
    
    /** initializes the checkBox with all necessary data.
     * 
     * @param treeItem  the TreeItem of the node.
     * @param item The TreeGenericItem of the item.
     * @param renderer the renderer from which some parameters are get
     * 
     * @return always false.
     */    
    public boolean setupComponent(TreeItem treeItem, 
                                  TreeGenericItem item, 
                                  CellRenderer renderer, 
                                  int firstX, 
                                  int firstY,
                                  int column, 
                                  int maxItemWidth, 
                                  int subColumn) {
        setupComponentBase(item, treeItem, renderer);                                                                                                          
        
        Dimension                dim = getPreferredSize();
        // Calculate checkBox position in pixel and checkBox width
        int deltaY = firstY + (renderer.nodeHeight - renderer.checkBoxHeight) / 2; 
        if(dim.width > maxItemWidth) dim.width = maxItemWidth;
        setBounds(firstX, deltaY, dim.width, renderer.checkBoxHeight);
        setItemInfo(new SelectionInfo(renderer.mPath, column, subColumn));
        return false;
    }          

    /* 
     * sets the item information of the object. This method is needed to find 
     * the correct background color of this tree item. If an item is 
     * set, it was encapsulated in an other item by the renderer.
     */
    public void setItemInfo(SelectionInfo selInfo) {
        mItemInfo = selInfo;
    }
    
    /** 
     * This method will return a copy of the mItemInfo variable of the object. This method is needed to find 
     * the correct background color of this tree item. If an item is 
     * set, it was encapsulated in an other item by the renderer.
     */
    public SelectionInfo getItemInfo() {
        // Fails if called before setupComponent has set the info.
        return mItemInfo.clone();
    }    
}
