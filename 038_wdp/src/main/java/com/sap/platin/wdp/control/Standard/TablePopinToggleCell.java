/*
 * Popin toggle cell that can also look up its cell design per binding.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TableCellDesign;
import com.sap.platin.wdp.api.Standard.TablePopinToggleCellBase;
import com.sap.platin.wdp.dmgr.ResolutionInfo;

public class TablePopinToggleCell extends TablePopinToggleCellBase
{
    
    public TableCellDesign getTableCellDesign(ResolutionInfo ri)
    {
        // Reads cellDesign for the element that ri resolves to, so each row can show its own
        // design.
        return (TableCellDesign)getProperty(TableCellDesign.class, "cellDesign", ri);        
    }

}
