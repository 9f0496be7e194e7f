package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.wdp.api.Standard.AccordionItemBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.event.WdpStateChangedEvent;

/**
 * This is the base implementation class for WDP Accordion Items. 
 */
public class AccordionItem extends AccordionItemBase {

  // used in case of multiple accordion
  private int mMultipleAccordionId = -1;

  public AccordionItem() {
    // always read values from the delegate
    setCacheDelegate(false);       
  }

  public void selectItem(boolean select, boolean animate) {
    // Without a view nothing happens; the open or closed state is applied only at the view.
    if (getAWTComponent() != null) {
    	AccordionItemViewI accordionItem = (AccordionItemViewI)getAWTComponent();      	
      int state = select ? AccordionItemViewI.k_Open : AccordionItemViewI.k_Close;
        accordionItem.setState(state, animate);	
    }    
  }
	
	

  /**
    * This method is invoked after the setup of the control. Preloads the image of the item. */
  protected void processAfterSetup() {

      super.processAfterSetup();
      // Preload image at the control itself
      preloadResources(null);
  }


  /**
   * Requests to preload the image of this component.
   * 
   * @param bindingInfo the binding info used during loading; <code>null</code> is allowed.
   */
  public void preloadResources(ResolutionInfo bindingInfo) {
    setBindingInfo(bindingInfo);
    // The accordion item loads its image with a different third argument than the toggle button
    // and tree node, which pass 1.
    getContentManager().preLoadContent(getWdpImageSource(), getComponentId(), WdpContentManagerI.TYPE_IMAGE);
    clearBindingInfo();
  }
  
  /**
   * This is a hook for subclasses as well as internal function for controls. When a
   * UI-Framework dependent view is created through setupComponent(), this method will be
   * called. It sets the attributes from the model side on the view side.
   *
   * @param c Object which is the output from the function createComponent()
   */
  protected void setupComponentImpl (Object c) {
    super.setupComponentImpl(c);

    if (c instanceof AccordionItemViewI) {
      AccordionItemViewI accordionItem = (AccordionItemViewI)c;

      accordionItem.setEnabled(isWdpEnabled());

      accordionItem.hasContentPadding(isWdpHasContentPadding());

      accordionItem.showToggleIcon(isWdpShowToggleIcon());

      accordionItem.setTextDirection(getWdpTextDirection());

      accordionItem.setTitle(getWdpTitle());

      accordionItem.setToolTip(getWdpTooltip());

      accordionItem.setReadOnly(isWdpReadOnly());
      accordionItem.setVisible(getWdpVisible());

      java.awt.Image img = null;
      if (getWdpImageSource() != null && getWdpImageSource().length() > 0) {
        img = (java.awt.Image)getContentManager().loadContentSynchron(getWdpImageSource(),
            getComponentId(), WdpContentManagerI.TYPE_IMAGE, false);
        accordionItem.setImage(img);
      } else {
        accordionItem.setImage(null);
      }
    }
  }

  /**
   * Takes over the values changed in the view to the model side. A changed title is set
   * as the new title of the item.
   *
   * @param c Object which is the output from the function createComponent()
   */
  protected void setupFromEditorImpl (Object c) {
    // A null view is skipped before the superclass takes over values from it.
    if (c == null) {
      return;
    }
    super.setupFromEditorImpl(c);

    if (c instanceof AccordionItemViewI) {
      AccordionItemViewI view = (AccordionItemViewI)c;

      if (view.isTitleChanged()) {
        String title = view.getTitle();
        // A changed but null title is ignored, so the model keeps its previous title.
        if (title != null) {
          setWdpTitle(title);
        }
      }
    }
  }

  /**
    * This method can be used to set a different id on the accordion item to be able
    * to see if it was the one which was selected in case of multiple accordion item.
    */
  public void setMultipleAccordionId(int id) {
    mMultipleAccordionId = id;
  }

  /**
    * This method is used for multiple accordion items.
    * It gives us the multiple accordion id.
    * @return the id of the multiple accordion
    */
  public int getMultipleAccordionId() {
    return mMultipleAccordionId;
  }


  /**
    * This method gets called if a wdp state was changed. This is only having some effect for WDP components
    * @param event The wdp event
    */
  protected void processWdpStateChange(WdpStateChangedEvent event) {
    if (isChanging()) {
      return;  // don't fire event during dataevent processing
    }
    // The event is passed up to the parent with this item appended, so the accordion receives the
    // item as the first parameter.
    super.processWdpStateChange(event);
    // title changes are not passed on (3 = title changed)
    if (event.getTrigger() != 3) {
      // add itself in the event as param
      event.addParameter(this);

      // in case of multiple accordion we have to fire to the next parent! 
      BasicComponent parent = getParent();
      // The parent is assumed to be either a MultipleAccordionItem or an Accordion; any other
      // parent makes the cast throw ClassCastException.
      if (parent instanceof MultipleAccordionItem) {
        ((MultipleAccordionItem)parent).processWdpStateChange(event);
      } else {
        ((Accordion)parent).processWdpStateChange(event);
      }
    }
  }
}
