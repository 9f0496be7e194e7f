package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ItemListBoxBase;
import com.sap.platin.wdp.api.Standard.LeadSelectionChangeBehaviour;
import com.sap.platin.wdp.util.WdpSize;

/**
 * A list box showing the elements of its data source; the view reads text, icon and
 * descriptive text of each element through this adapter.
 */
public class ItemListBox extends ItemListBoxBase
{

  /**
   * Setup the item list box view.
   *
   * @param c the view of the list box
   */
  protected void setupComponentImpl(Object c)
  {
    if (c == null)
    {
      return;
    }
    super.setupComponentImpl(c);
    if (c instanceof ItemListBoxViewI)
    {
      ItemListBoxViewI view = (ItemListBoxViewI) c;
      // The view reads text, icon and descriptive text of each element back through this element.
      view.setItemListBoxAdapter(this);
      view.setDataSource(getKeyWdpDataSource());
      view.setMultipleSelection(isWdpMultipleSelection());
      // Only AUTO turns the automatic lead selection change on; any other behaviour passes false.
      view.setLeadSelectionChangeBehaviour(getWdpSelectionChangeBehaviour() == LeadSelectionChangeBehaviour.AUTO);
      view.setVisibleItems(getWdpVisibleItems());
      view.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
      // Last step: the view builds the list once every attribute above is set.
      view.setupItemListBox();
    }
  }

}
