/*
 * Summary cell control that reads its "cellDesign" property through the inherited property lookup
 * and hands out one of two fixed buttons, chosen by whether an editor or a renderer is requested.
 */
package com.sap.platin.wdp.control.AlvInternal;

import com.sap.platin.wdp.api.AlvInternal.TableSummaryCellBase;
import com.sap.platin.wdp.api.AlvInternal.TableSummaryCellDesign;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.dmgr.ResolutionInfo;

import java.awt.Component;

public class TableSummaryCell extends TableSummaryCellBase {

    /**
     * Both buttons are created once per cell, so both accessors always return the same instance
     * for a given flag.
     */
    WdpJButton mDecoratorRenderer = new WdpJButton("SR");
    WdpJButton mDecoratorEditor = new WdpJButton("SE");
	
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
