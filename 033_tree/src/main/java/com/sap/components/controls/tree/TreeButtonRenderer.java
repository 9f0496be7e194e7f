package com.sap.components.controls.tree;

import com.sap.platin.base.awt.swing.BasicJButton;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ButtonModel;

/**
 * Renderer object for button inside a tree.
 */ 
public class TreeButtonRenderer extends BasicJButton implements TreeItemRendererI{ 
 
    private SelectionInfo mItemInfo; 

    /**
     * <p>Paint this button, without scaling.</p>
     *
     * @param g graphic context object
     *    
     */
    public void paint(Graphics g) {      
        // Bounds are relative to the renderer cell, so the graphics are moved into the button's
        // own space and restored afterwards.
        Rectangle   bounds = getBounds();
        
        // translate into button bounds, without scaling
        g.translate(bounds.x, bounds.y);
         
        super.paint(g);
        // translate back, without scaling
        g.translate(-bounds.x, -bounds.y);       
    }
    
    /**
     * <p>Initialiaze the button when there is a rollover on the component</p>
     *
     * @param renderer the renderer from which some parameters are set
     */
    public void setupRollover(CellRenderer renderer){
        // set rollover indicator
        if(mItemInfo != null && renderer.getMouseOverItem() != null && renderer.getMouseOverItem().equals(mItemInfo))
            getModel().setRollover(true);
        else
            getModel().setRollover(false);
    }
        
    /** initializes the button with all necessary data.
     * 
     * @param item The TreeGenericItem of the item.
     * @param treeItem  the TreeItem of the node.
     * @param renderer the renderer from which some parameters are get
     * 
     * @return boolean  depending if the item is empty.
     */     
    public boolean setupComponentBase( TreeGenericItem item,
                                       TreeItem treeItem, 
                                       CellRenderer renderer) {
        Object val = renderer.getClientProperty("listBackground");
        putClientProperty("listBackground", val);
        TreeButton treeButton = (TreeButton) treeItem;
        boolean enabled = item.isEnabled();
        // The button is changeable only when both the item and its node are enabled.
        if (enabled && renderer.mNode != null)
            enabled = enabled && renderer.mNode.isEnabled();        
        setChangeable(enabled);             
        setVisible(item.isVisible());
                        
        if (renderer.isFixedFont(item))
            setFont(renderer.getFixedFont());
        else
            setFont(renderer.getPropFont());
        
        if (item.getTextIsTooltip()) {
           //set text for accessibility tooltip
           setText("");
        } else {       
           // A null or empty text becomes a single space, so the button keeps its text height.
           setText( treeButton.getText() == null ||
                    treeButton.getText().equals("") ?
                    " " : 
                    treeButton.getText());
        }
        
        setIcon(treeButton.getIcon());
        // Reports an empty item only when there is no icon and no text, which happens when the
        // text is used as a tooltip.
        if(treeButton.getIcon() == null &&  
           (getText() == null || getText().equals(""))) {
            return true;
        }
        return false;
    }               
    
    /** initializes the button with all necessary data.
     * 
     * @param treeItem  the TreeItem of the node.
     * @param item The TreeGenericItem of the item.
     * @param renderer the renderer from which some parameters are get
     * @param firstX leftmost point of the node
     * @param firstY topmost point of the node
     * @param column the number of the column we are actually drawing
     * @param maxItemWidth cumulated width of additional objects left for the node
     * @param subColumn the sub column of the item
     * 
     * @return boolean  depending if the item is empty.
     */    
    public boolean setupComponent(TreeItem treeItem, 
                                  TreeGenericItem item, 
                                  CellRenderer renderer, 
                                  int firstX, 
                                  int firstY,                                  
                                  int column, 
                                  int maxItemWidth, 
                                  int subColumn) {
        TreeButton  treeButton = (TreeButton) treeItem;
        if(setupComponentBase( item, 
                               treeButton,
                               renderer)) {
            return true;
        }             
        // The selection info must be set before setupRollover, which compares it with the item
        // under the mouse.
        setItemInfo(new SelectionInfo(renderer.mPath, column, subColumn));
        
        // store button rollover information
        if(mItemInfo != null && mItemInfo.isItem())
            setupRollover(renderer);
        
        ButtonModel bm = getModel();
        // look if the button is pressed
        if(treeButton.getPressed()) {
            bm.setArmed(true);
            bm.setPressed(true);       
        }  
        else {
            bm.setPressed(false);
            bm.setArmed(false);  
        }
        
        // place the button at the correct position
        if( renderer instanceof  ListRenderer )        
            setupBounds(renderer, firstX, firstY, maxItemWidth);
        else
            setupBounds(renderer, firstX, firstY, 
                        column, 
                        renderer.mSapTree.getColumnManager(), 
                        maxItemWidth); 
        setForeground(renderer.getColor("foreColor")); 
        return false;
    }
      
    /** places the button at the correct position
     * @param renderer the renderer from which some parameters are set
     * @param x leftmost point of the node
     * @param y topmost point of the node
     * @param maxItemWidth cumulated width of additional objects left for the node
     */
    private void setupBounds(CellRenderer renderer, int x, int y, int maxItemWidth) {
        Dimension                dim = getPreferredSize();
        // Calculate button position in pixel and button width
        if(y < 0) y = 0;
        // get preference height for button
        int prefHeight = dim.height;
        // A button shorter than the row is centred. For example, a row height of 20 and a button
        // height of 14 gives y=3, which replaces the y passed in.
        if(prefHeight < renderer.nodeHeight)
            // button is smaller than one row, get position for button to be centered
            y = (renderer.nodeHeight - prefHeight) / 2;
        if(dim.width > maxItemWidth) dim.width = maxItemWidth;
        
        setBounds(x, y, dim.width, dim.height);   
    }
    
    /** places the button at the correct position
     * @param renderer the renderer from which some parameters are set
     * @param x leftmost point of the node
     * @param y topmost point of the node
     * @param column the number of the column we are actually drawing
     * @param cM the column manager of the tree we are actually drawing
     * @param maxItemWidth cumulated width of additional objects left for the node
     */
    private void setupBounds(CellRenderer renderer, int x, int y, 
                             int column, ColumnManager cM, int maxItemWidth) { 
        Dimension   pref = getPreferredSize();      
        int         height = Math.min(pref.height, renderer.nodeHeight);
        int         columnWidth = maxItemWidth;
        int         subItemWidth = columnWidth; 
        // Alignment 2 stretches the button to the full column width. In column 0 or under other
        // alignments the width is capped at the preferred width.
        if (column == 0 || cM.getAlignment(column) != 2)
            subItemWidth = Math.min(pref.width, subItemWidth);             
        if(column != 0) 
            switch(cM.getAlignment(column)) {
                case 1: 
                    // Alignment 1 centres the button. For example, column width 100 and button
                    // width 40 shifts x by 30.
                    if(subItemWidth < columnWidth)
                        x += (columnWidth - subItemWidth) / 2;        
                    break;
                case 2: 
                    subItemWidth = columnWidth;
                    break;
                default :
            }
        if (height < renderer.nodeHeight)
            y += (renderer.nodeHeight - height - y + 1) / 2;
        setBounds(x, y, subItemWidth, height);    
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
        // Fails if called before setItemInfo has been called.
        return mItemInfo.clone();
    }        
}
