/*
 * Abstract table-cell variant for hierarchical summary rows, holding an expanded flag whose
 * binding is mandatory, a bindable expansion direction, a bindable summary cell design and one
 * editor child. Setters write into the inherited property store. Getters read those values back
 * and fall back to false, UP and TOTAL respectively when nothing is stored. Each attribute exposes
 * a binding key, and StatusActionEvent builds an onStatusAction event tied to the enclosing cell.
 */
package com.sap.platin.wdp.api.AlvInternal;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Standard.ExpansionDirection;
import com.sap.platin.wdp.api.Standard.TableCellEditorI;
import com.sap.platin.wdp.control.Standard.AbstractTableCellVariant;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class TableSummaryHierarchyCellBase extends AbstractTableCellVariant {


  public static final String EXPANDED = "expanded";

  public static final String EXPANSIONDIRECTION = "expansionDirection";

  public static final String CELLDESIGN = "cellDesign";

  /**
   * Expanded is the only attribute here marked BINDABLE_MANDATORY; the direction and design are
   * plain BINDABLE. The editor role name must match the one getWdpEditor queries.
   */
  public TableSummaryHierarchyCellBase() {
    super();
    addAggregationRole("editor");
    setAttributeProperty(EXPANDED,"bindingMode","BINDABLE_MANDATORY");
    setAttributeProperty(EXPANSIONDIRECTION,"bindingMode","BINDABLE");
    setAttributeProperty(CELLDESIGN,"bindingMode","BINDABLE");
  }

  public void setWdpExpanded(boolean _wdpExpanded) {
    Boolean tmpValue = Boolean.valueOf(_wdpExpanded);
    setProperty(Boolean.class, EXPANDED, tmpValue);
  }

  /**
   * An unset flag and a stored false both read as false.
   */
  public boolean isWdpExpanded() {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, EXPANDED);
    if (tmpVal != null) {
      retVal = tmpVal.booleanValue();
    } 
    return retVal;
  }

  public BindingKey getKeyWdpExpanded() {
    return getPropertyKey(EXPANDED);
  }

  public void setWdpExpansionDirection(ExpansionDirection _wdpExpansionDirection) {
    setProperty(com.sap.platin.wdp.api.Standard.ExpansionDirection.class, EXPANSIONDIRECTION, _wdpExpansionDirection);
    
  }

  public ExpansionDirection getWdpExpansionDirection() {
    // The default is resolved on each call through ExpansionDirection.valueOf("UP"). It is
    // replaced by the stored value whenever one exists.
    com.sap.platin.wdp.api.Standard.ExpansionDirection retVal = com.sap.platin.wdp.api.Standard.ExpansionDirection.valueOf("UP");
    com.sap.platin.wdp.api.Standard.ExpansionDirection tmpVal = (com.sap.platin.wdp.api.Standard.ExpansionDirection)getProperty(com.sap.platin.wdp.api.Standard.ExpansionDirection.class, EXPANSIONDIRECTION);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  } 
  
  public BindingKey getKeyWdpExpansionDirection() {
    return getPropertyKey(EXPANSIONDIRECTION);
  }
  
  public void setWdpCellDesign(TableSummaryCellDesign _wdpCellDesign) {
    setProperty(TableSummaryCellDesign.class, CELLDESIGN, _wdpCellDesign);
    
  }

  public TableSummaryCellDesign getWdpCellDesign() {
    // Uses the same fallback as TableSummaryCellBase: TOTAL when no design is stored.
    TableSummaryCellDesign retVal = TableSummaryCellDesign.valueOf("TOTAL");
    TableSummaryCellDesign tmpVal = (TableSummaryCellDesign)getProperty(TableSummaryCellDesign.class, CELLDESIGN);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  } 
  
  public BindingKey getKeyWdpCellDesign() {
    return getPropertyKey(CELLDESIGN);
  }
  

  @Override
  public com.sap.platin.wdp.api.Standard.TableCellEditorI getWdpEditor() {
    // Only the first editor child is used, and null comes back when the role is empty.
    BasicComponentI[] aggregation = getComponents("editor");
    if (aggregation.length == 0) 
    {
      return null;
    }
    return (com.sap.platin.wdp.api.Standard.TableCellEditorI)aggregation[0];
  }

  
  public final static String STATUSACTION_EVENT = "onStatusAction";
  /**
   * This is a non-static inner class, created as cell.new StatusActionEvent(). It captures the
   * cell's view id and element id when constructed, not when the event is handled.
   */
  public class StatusActionEvent extends WdpActionEvent
  {
    public StatusActionEvent()
    {
      super(1, TableSummaryHierarchyCellBase.this, STATUSACTION_EVENT,
               TableSummaryHierarchyCellBase.this.getViewId(), TableSummaryHierarchyCellBase.this.getUIElementId());
    }
  } 
  
}
