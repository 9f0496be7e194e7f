package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.AbstractCaptionBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.control.WdpPreloadResourcesI;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.event.WdpStateChangedListener;

/**
 * Caption component with text and optional image.
 */
public class AbstractCaption extends AbstractCaptionBase
    implements WdpStateChangedListener, WdpPreloadResourcesI {

  /**
   * Default Constructor.
   */
  public AbstractCaption() {

  }

  ////////////////////////////////////////////////////////////////////
  //
  //   VComponent Methods
  //
  ////////////////////////////////////////////////////////////////////
  /**
   * Setup the component, needed for subclasses.
   *
   * @param c Object that should be setup
   */
  protected void setupComponentImpl(Object c) {

    // <section code="ui.setupComponentImpl">
    if (c == null)
      return;
    // Setup of model
    // Show image in Render Component if URL is set
    super.setupComponentImpl(c);
    // The trace reports the image source before it is loaded.
    if (T.race("CAPTION")) {
      T.race("CAPTION", "   URL: " + getWdpImageSource());
    }

    // The view must implement AbstractCaptionViewI, or this cast throws ClassCastException.
    AbstractCaptionViewI cw = (AbstractCaptionViewI)c;

    Object img = null;
    if (getWdpImageSource() != null && getWdpImageSource().length() > 0) {
      // This uses the same loading call as preloadResources, which preloads the image earlier so
      // this step can find it.
      img = getContentManager().loadContentSynchron(getWdpImageSource(), getComponentId(), WdpContentManagerI.TYPE_IMAGEICON, false);
    }
    // A null image is passed through to the view and clears any earlier image.
    cw.setImage(img);
    cw.setTextDirection(getWdpTextDirection());
    cw.setImageAlt(getWdpImageAlt());
    // </section code="ui.setupComponentImpl">
  }

  /**
   * Called after setupComponent is finished
   * This method is also called after binding property values, therefore
   * overwrite if the component has data bindings.
   *
   */
  protected void processAfterSetup() {
    // Setup by the superclass completes first, then resources preload with no binding info.
    super.processAfterSetup();
    // A null binding info is stored and then cleared again inside the preload.
    preloadResources(null);
  }

  ////////////////////////////////////////////////////////////////////
  //
  //   VComponent Methods
  //
  ////////////////////////////////////////////////////////////////////
  /**
   * Preload the resources of the component with the given binding information.
   *
   */
  public void preloadResources(ResolutionInfo bi) {
    // <code section="preloadResources">
    // Save bindingInfo
    setBindingInfo(bi);

    // The trace reports the resolved image source for this binding.
    if (T.race("CAPTION")) {
      T.race("CAPTION", "AbstractCaption.preloadResources(): " + getWdpImageSource());
    }

    // Preload the image of the render component
    if (getWdpImageSource() != null && getWdpImageSource().length() > 0) {
      // Preloading only starts the fetch; the synchronous load during setup is what waits for the
      // image.
      getContentManager().preLoadContent(getWdpImageSource(), getComponentId(), WdpContentManagerI.TYPE_IMAGEICON);
    }

    // Reset bindingInfo
    clearBindingInfo();
    // </code>
  }

}
