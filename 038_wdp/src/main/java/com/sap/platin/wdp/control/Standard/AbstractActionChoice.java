package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.AbstractActionChoiceBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;

/**
 * Abstract base component for action choices
 */
public class AbstractActionChoice extends AbstractActionChoiceBase  {


  /** setup VComponent for the AWT representation
   *
   * @param c Object that should be setup
   */
  protected void setupComponentImpl(Object c)
  {

    // There is no null check, so a null view fails at the setText calls below.
    super.setupComponentImpl(c);

    AbstractActionChoiceViewI ac = (AbstractActionChoiceViewI)c;

    Object img = null;
    // An empty or null image source leaves the image null, which clears the view's image.
    if (getWdpImageSource() != null && getWdpImageSource().length() > 0) {
      // Loads synchronously, so setup waits until the image is available.
      img = getContentManager().loadContentSynchron(getWdpImageSource(), getComponentId(), WdpContentManagerI.TYPE_IMAGEICON, false);
    }
    ac.setAccessKeyEnabled(isWdpActivateAccessKey());
    ac.setImage(img);
    ac.setText(getWdpText());
  }
}
