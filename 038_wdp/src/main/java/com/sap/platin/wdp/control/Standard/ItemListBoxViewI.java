package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * View side of ItemListBox: a list of the data source's elements.
 */
public interface ItemListBoxViewI extends UIElementViewI, WdpElementWidthSizeI
{
  /**
   * The element the view reads each item's texts and icon from.
   */
  public void setItemListBoxAdapter(ItemListBox ilb);

  public void setDataSource(BindingKey dataSource);

  public void setMultipleSelection(boolean multipleSelection);

  /**
   * True only for LeadSelectionChangeBehaviour.AUTO.
   */
  public void setLeadSelectionChangeBehaviour(boolean autoChange);

  /**
   * Number of items the list shows at once.
   */
  public void setVisibleItems(int items);

  /**
   * Called when all attributes and elements are set.
   */
  public void setupItemListBox();
}
