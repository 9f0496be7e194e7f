/*
 * Lays out a node's labels as a table each time its type is set. Label 0 spans the top row, and
 * the other labels fill the later rows two at a time, left then right. Each column is as wide as
 * the widest label on its side, and each row is as tall as the tallest label in it.
 */
package com.sap.jnet.apps.bod;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeLayout;
import com.sap.jnet.types.JNetTypeNode;

class JNetNodePic extends com.sap.jnet.graph.JNetNodePic{
    
    
    public JNetNodePic(JNetGraph parent,JNetTypeNode type){
        super(parent,type);
    }
    
    /**
     * Labels from index 3 on get the type of label 1 or 2 on their side, so each column shares one
     * label type.
     */
    protected void setType(JNetTypeNode type) {
        super.setType(type);
        
        JNetTypeLayout.TableComponent[] comps =
            new JNetTypeLayout.TableComponent[labels_.length];
        
        int rows = ((comps.length + 1) / 2);
        int[] rowHeights = new int[rows + 1];
        
        int leftWidth = 0;
        int rightWidth = 0;
        
        JNetTypeLabel tLeft = null;
        JNetTypeLabel tRight = null;
        
        for (int i = 1; i < comps.length; i++) {
            // For example, labels 1 and 2 go to row 1, left and right, and labels 3 and 4 go to
            // row 2.
            int row = ((i - 1) / 2) + 1;
            int side = (i - 1) % 2;  // 0=left  1=right
            
            JNetTypeLabel tLabel = this.getLabelType(i);
            
            if (   tLabel != null
            && tLabel.size != null) {
                rowHeights[row] = Math.max(  rowHeights[row],
                        tLabel.size.height);
                if (side == 0) {
                    leftWidth  = Math.max(  leftWidth,
                            tLabel.size.width);
                } else {
                    rightWidth = Math.max(  rightWidth,
                            tLabel.size.width);
                }
            }
            if (i == 1) {
                tLeft = tLabel;
            } else if (i == 2) {
                tRight = tLabel;
            } else if (side == 0) {
                this.setLabelType(i, tLeft);
            } else {
                this.setLabelType(i, tRight);
            }
        }
        // Label 0 gets the sum of both column widths and a fixed height of 35 in row 0.
        comps[0] = new JNetTypeLayout.TableComponent(0, null, leftWidth + rightWidth, 100, 0, 35);
        for (int i = 1; i < comps.length; i++) {
            int row = ((i - 1) / 2) + 1;
            int width = (((i - 1) % 2) == 0) ? leftWidth : rightWidth;
            comps[i] = new JNetTypeLayout.TableComponent(i, null,  width, 50, row, rowHeights[row]);
        }
        gNode_.setLayout(5, comps);
        // The height is read back from the layout just set, so this must come after setLayout.
        this.bounds_.height = this.gNode_.getBounds().height;
        updateOuterComponents(false);
    }
}
