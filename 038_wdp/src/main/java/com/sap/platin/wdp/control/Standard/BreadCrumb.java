package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.BreadCrumbBase;
import com.sap.platin.wdp.api.Standard.BreadCrumbBehavior;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.session.WdpSessionRootI;

import javax.swing.ImageIcon;

/**
 * The Breadcrumb control.
 */
public class BreadCrumb extends BreadCrumbBase implements WdpStateChangedListener {

    public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/BreadCrumb.java#1 $";

    public BreadCrumb() {
      // laid out as a block element
      mIsBlockElement = true;
      // always read values from the delegate
      setCacheDelegate(false);
    }
    

  /**
   * This method is invoked after the setup of the control. Preloads the separator image. */
  protected void processAfterSetup() {
    if(T.race("BREAD2")){T.race("BREAD2","BreadCrumb.processAfterSetup()");}
    super.processAfterSetup();
    // Preload image at the control itself
    loadIconImage(false); 
  }

  protected void setupComponentImpl (Object c) {
    if (T.race("BREAD2")) {T.race("BREAD2", "BreadCrumb.setupComponentImpl()");}
    // A null view is ignored before any image loading or setup happens.
    if (c == null) {
      return;
    }    
    // The separator image is loaded synchronously before the view is filled, so setSeperatorImage
    // receives the current image.
    loadIconImage(true);
    super.setupComponentImpl(c);
    BreadCrumbViewI theView = (BreadCrumbViewI)c;     
    theView.setSeperatorText(getWdpSeparatorText());
    theView.setSeperatorImage(getSeperatorImage());
    theView.setBehaviour(getWdpBehaviour());
    theView.setSize(getWdpSize());
  }

  private void loadIconImage(boolean synchron){
    // Load the separator image which is set in the control.
    String _wdpIconSource = getWdpSeparatorImageSource();
    if(T.race("BREAD2")){T.race("BREAD2","BreadCrumb.loadIconImage() wdpIconSource:"+_wdpIconSource);}
    // An empty source clears the cached image, so a removed separator image disappears from the
    // view.
    if(_wdpIconSource == null || _wdpIconSource.equals("")){
      setSeperatorImage(null);
      return;
    }
    
    try{
      //Get the sessionRoot, use it for all content loading tasks
      WdpSessionRootI sessionRoot = mViewRoot.getSessionRoot();        
      if(sessionRoot == null){
        T.raceError("BreadCrumb.loadIconImage() sessionRoot==null!!");
        return;
      }
      
      // A synchronous load stores the image; a preload only warms the cache and leaves the cached
      // image unchanged.
      if(synchron){
        Object content = sessionRoot.getContentManager().loadContentSynchron(_wdpIconSource, 
                                                      getComponentId(), 
                                                      WdpContentManagerI.TYPE_IMAGEICON, 
                                                      false);
        setContent(content,_wdpIconSource);
      }else{
        sessionRoot.getContentManager().preLoadContent(_wdpIconSource, getComponentId(), WdpContentManagerI.TYPE_IMAGEICON);        
      }
    }
    catch(Exception e){
      T.raceError("BreadCrumb.loadIconImage() can't load Image: exception: "+e);
      if(T.race("BREAD")){e.printStackTrace();}
    }          
  }
  private Object getSeperatorImage(){
    return mSeperatorImage;
  }
  
  private void setSeperatorImage(Object seperatorImage){
    mSeperatorImage = (ImageIcon)seperatorImage;
  }
  
  private void setContent(Object content, String urlString){
    if(T.race("BREAD")){T.race("BREAD","BreadCrumb.setContent(): URL="+urlString);} 
    setSeperatorImage(content);
  }

  //cached separator image
  private ImageIcon mSeperatorImage;
  
  
  /**
    * This method gets called if a wdp state was changed. This is only having some effect for WDP components
    * @param event The wdp event
    */
  protected void processWdpStateChange(WdpStateChangedEvent event) {
    if (isChanging()) {
      return;  // don't fire event during dataevent processing
    }
    
    if(T.race("BREAD2")){T.race("BREAD2","BreadCrumb.wdpStateChanged(WdpStateChangedEvent event)");}
    
    // 0 = action trigger
    if (event.getTrigger() == 0){
        WdpActionEvent actionEvent = null;
        Object[] object = event.getParameters();
        String stepId = "";
        String nodeElementId = "";
        // Step and node ids are read only in MULTIPLELINKS behaviour; otherwise the select event
        // carries an empty step id.
        if( getWdpBehaviour() == BreadCrumbBehavior.MULTIPLELINKS){
          stepId = (String)object[0];
          if(object.length > 1){
            nodeElementId = (String)object[1];
            // A leading dot is stripped from the node element path, for example ".items.2" becomes
            // "items.2".
            if(nodeElementId.startsWith(".")){
              nodeElementId = nodeElementId.substring(1);
            }
          }
        }
        actionEvent = new SelectEvent(stepId);
        if(nodeElementId != null && nodeElementId.length() > 0){
          // Any existing nodeElement parameter is replaced, so the event carries the value only
          // once.
          actionEvent.removeParameter("nodeElement");
          actionEvent.addParameter("nodeElement", nodeElementId);
        }
        fireEvent(actionEvent);        
    }else{
      // handle as normal behavior
      super.processWdpStateChange(event);
    }
  }
}
