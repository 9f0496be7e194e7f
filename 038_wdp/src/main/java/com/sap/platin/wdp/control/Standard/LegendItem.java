package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.LegendItemBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;

/**
 * An item of a Legend: a text with a color sample of a table cell design, or an image.
 */
public class LegendItem extends LegendItemBase
{

  /**
   * Setup the legend item view.
   *
   * @param c the view of the item
   */
  protected void setupComponentImpl(Object c)
  {
    if (c == null)
    {
      return;
    }
    super.setupComponentImpl(c);
    if (c instanceof LegendItemViewI)
    {
      LegendItemViewI view = (LegendItemViewI) c;
      // The item hands itself to the view as host.
      view.setHost(this);
      view.setText(getWdpText());
      Object img = null;
      // A null or empty image source loads nothing, so img stays null and the color sample is
      // shown.
      if (getWdpImageSource() != null && getWdpImageSource().length() > 0)
      {
        // Loaded synchronously, so it is known here whether the item shows an image or a color
        // sample.
        img = getContentManager().loadContentSynchron(getWdpImageSource(), getComponentId(), WdpContentManagerI.TYPE_IMAGEICON, false);
      }
      view.setImage(img);
      // A legend item with an image shows the image; otherwise the semantics color sample.
      if (img == null)
      {
        view.setSemantics(getWdpSemantics());
        view.setStriped(isWdpStriped());
      }
    }
  }

}
