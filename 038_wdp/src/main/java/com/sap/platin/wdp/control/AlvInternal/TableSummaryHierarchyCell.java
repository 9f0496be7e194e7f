/*
 * Hierarchy variant of the summary cell: it reads the same "cellDesign" property as a
 * TableSummaryCellDesign and returns one of two fixed buttons, depending on whether the caller
 * asks for an editor or a renderer.
 */
package com.sap.platin.wdp.control.AlvInternal;

import com.sap.platin.wdp.api.AlvInternal.TableSummaryCellDesign;
import com.sap.platin.wdp.api.AlvInternal.TableSummaryHierarchyCellBase;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.dmgr.ResolutionInfo;

import java.awt.Component;

public class TableSummaryHierarchyCell extends TableSummaryHierarchyCellBase {

    /**
     * Both buttons are created once with the cell, so getDecoratorComponent and getFirstComponent
     * return the very same button for a given flag.
     */
    WdpJButton mDecoratorRenderer = new WdpJButton("HR");
    WdpJButton mDecoratorEditor = new WdpJButton("HE");
	
    /**
     * Reads the property under the key "cellDesign" for the given resolution context.
     */
    public TableSummaryCellDesign getSummaryCellDesign(ResolutionInfo ri) {
        return (TableSummaryCellDesign)getProperty(TableSummaryCellDesign.class, 
            "cellDesign", ri);
    }
   
    public Component getDecoratorComponent(boolean getEditor) {
        return (getEditor) ? mDecoratorEditor : mDecoratorRenderer;
    }


    protected Component getFirstComponent(boolean getEditor) {
        return (getEditor) ? mDecoratorEditor : mDecoratorRenderer;
    }
	
}
