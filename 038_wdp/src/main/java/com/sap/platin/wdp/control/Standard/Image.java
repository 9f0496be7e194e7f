package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ImageBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.util.WdpSize;

/**
 * An image: the content manager loads the image its source names.
 */
public class Image extends ImageBase
{

  /**
   * Setup the image view.
   *
   * @param c the view of the image
   */
  protected void setupComponentImpl(Object c)
  {
    if (c == null)
    {
      return;
    }
    super.setupComponentImpl(c);
    if (c instanceof ImageViewI)
    {
      ImageViewI view = (ImageViewI) c;
      Object img = null;
      String source = getWdpSource();
      if (source != null && source.length() > 0)
      {
        // The image is loaded synchronously, so setup waits until loading returns.
        img = getContentManager().loadContentSynchron(source, getComponentId(), WdpContentManagerI.TYPE_IMAGEICON, false);
      }
      view.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
      view.setLocalHeight(WdpSize.valueOf(getWdpHeight()));
      view.setAdjustImageSize(isWdpAdjustImageSize());
      view.setImageBorder(getWdpBorder());
      view.setAlt(getWdpAlt());
      // The image is set last. It stays null when the source is null or empty.
      view.setImage(img);
    }
  }

}
