package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.AbstractToggleButtonBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.control.WdpPreloadResourcesI;
import com.sap.platin.wdp.dmgr.ResolutionInfo;

import javax.swing.ImageIcon;

/**
 * Base class for the toggle buttons.
 */
public class AbstractToggleButton extends AbstractToggleButtonBase implements
    WdpPreloadResourcesI {

  public AbstractToggleButton() {
  }

  /**
   * The base implementation for the setupComponentImpl() for the toggle buttons. It sets all
   * attributes at the view object that are changeable during runtime.
   * 
   * @param c the Object of the View class that is used for the rendering of the toggle button.
   */
  protected void setupComponentImpl (Object c) {
    // A null view is ignored before the superclass setup runs, so nothing is applied to a missing
    // component.
    if (c == null) {
      return;
    }
    super.setupComponentImpl(c);
    if (c instanceof AbstractToggleButtonViewI) {
      AbstractToggleButtonViewI tb = (AbstractToggleButtonViewI) c;
      tb.setLocalWidth(getWdpWidth());
      tb.setToogleDesign(getWdpDesign());
        
      tb.setText(getWdpText());
      tb.setAccessKeyEnabled( isWdpActivateAccessKey() );

      // The image is reset to null when no source is set, so a previously shown image is cleared
      // rather than kept.
      ImageIcon img = null;
      if(getWdpImageSource() != null && getWdpImageSource().length() > 0){
        img = (ImageIcon)getContentManager().loadContentSynchron(getWdpImageSource(),
          getComponentId(), WdpContentManagerI.TYPE_IMAGEICON, false);
      }
      tb.setImage(img);

      // The checked image is loaded separately; an empty source likewise clears it at the view.
      img = null;
      if(getWdpCheckedImageSource() != null && getWdpCheckedImageSource().length() > 0){
        img = (ImageIcon)getContentManager().loadContentSynchron(getWdpCheckedImageSource(),
          getComponentId(), WdpContentManagerI.TYPE_IMAGEICON, false);
      }
      tb.setCheckedImage(img);

      tb.setImageFirst(isWdpImageFirst());
    }
  }

    /**  
     * Hook called after the standard setup of the control. Preloads the image of the control.
     */
    protected void processAfterSetup() {
      super.processAfterSetup();

      // Preload the image that is statically defined in the control.
      preloadResources(null);

    }

    /**
     * Requests to preload the image of this component.
     * 
     * @param bindingInfo the binding info used during loading; <code>null</code> is allowed.
     */
    public void preloadResources(ResolutionInfo bindingInfo) {
      // The binding info is set only for the preload call and cleared right after, so it does not
      // leak into later resolution.
      setBindingInfo(bindingInfo);
      // Preload image at the control itself
      getContentManager().preLoadContent(getWdpImageSource(), getComponentId(), WdpContentManagerI.TYPE_IMAGEICON);
      clearBindingInfo();
    }

}
