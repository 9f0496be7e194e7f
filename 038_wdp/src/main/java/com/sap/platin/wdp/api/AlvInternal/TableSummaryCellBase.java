/*
 * Defines an abstract table-cell variant for summary rows that holds a bindable integer level, a
 * bindable summary cell design and one editor child. Each typed getter reads the inherited
 * property store and uses a fixed default when nothing is stored. The getKey methods expose the
 * binding keys of the two bindable attributes.
 */
package com.sap.platin.wdp.api.AlvInternal;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Standard.TableCellEditorI;
import com.sap.platin.wdp.control.Standard.AbstractTableCellVariant;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class TableSummaryCellBase extends AbstractTableCellVariant {


  public static final String LEVEL = "level";
  public static final String CELLDESIGN = "cellDesign";

  /**
   * Registers the editor aggregation role that getWdpEditor later queries by the same name, and
   * marks both attributes BINDABLE.
   */
  public TableSummaryCellBase() {
    super();
    addAggregationRole("editor");
    setAttributeProperty(LEVEL,"bindingMode","BINDABLE");
    setAttributeProperty(CELLDESIGN,"bindingMode","BINDABLE");
  }

  public void setWdpLevel(int _wdpLevel) {
    Integer tmpValue = Integer.valueOf(_wdpLevel);
    setProperty(Integer.class, LEVEL, tmpValue);
  }

  /**
   * Returns 0 when no level is stored, so an unset level and an explicit 0 look the same to
   * callers.
   */
  public int getWdpLevel() {
    int retVal = 0;
    Integer tmpVal = (Integer)getProperty(Integer.class, LEVEL);
    if (tmpVal != null) {
      retVal = tmpVal.intValue();
    } 
    return retVal;
  }

  public BindingKey getKeyWdpLevel() {
    return getPropertyKey(LEVEL);
  }

  public void setWdpCellDesign(TableSummaryCellDesign _wdpCellDesign) {
    setProperty(TableSummaryCellDesign.class, CELLDESIGN, _wdpCellDesign);
    
  }

  public TableSummaryCellDesign getWdpCellDesign() {
    // An unset cell design falls back to TOTAL, looked up by name in the design table.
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
  public TableCellEditorI getWdpEditor() {
    // Only the first editor child is returned, or null when the role is empty; a child that does
    // not implement TableCellEditorI makes the cast throw ClassCastException.
    BasicComponentI[] aggregation = getComponents("editor");
    if (aggregation.length == 0) 
    {
      return null;
    }
    return (TableCellEditorI)aggregation[0];
  }

  public final static String LEVELACTION_EVENT = "onLevelAction";
  /**
   * This is a non-static inner class, so it must be created through a cell instance, as in
   * cell.new LevelActionEvent(). The event is tagged onLevelAction and carries that cell's view id
   * and element id.
   */
  public class LevelActionEvent extends WdpActionEvent
  {
    public LevelActionEvent()
    {
      super(1, TableSummaryCellBase.this, LEVELACTION_EVENT,
             TableSummaryCellBase.this.getViewId(), TableSummaryCellBase.this.getUIElementId());
    }
  }
}
