package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Standard.AccordionBase;
import com.sap.platin.wdp.event.WdpStateChangedEvent;

/**
 * This is the base implementation class for WDP Accordions. 
 */
public class Accordion extends AccordionBase {

    
    //current selected accordion
    private AccordionItem mCurrSelectedAccordion = null;

    /**
     * The selected item is tracked in mCurrSelectedAccordion, which is null when nothing is open.
     */
    public Accordion() {
        // laid out as a block element
        mIsBlockElement = true;
        // always read values from the delegate
        setCacheDelegate(false);       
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

      if (c instanceof AccordionViewI) {

        AccordionViewI accordion = (AccordionViewI)c;

        // render attributes
        accordion.setAllowDeselect(isWdpAllowDeselect());
        accordion.setHandeHotkeys(isWdpHandleHotkeys());
      }
    }


  /**
   * Hook called after the standard setup of the control. If no item is selected yet, the item
   * matching the selected item id (or the first item) is selected.
   */
  protected void postSetup() {
    super.postSetup();
    // Only the first setup selects an initial item; later setups keep the user's current
    // selection.
    if (mCurrSelectedAccordion == null) {
      AccordionItem accItem = findAccordionItem(getWdpSelectedItem());
      // accItem is null if the accordion has no items
      if (accItem != null) {
        // The model is updated through the superclass setter so that no select event is fired
        // during setup.
        super.setWdpSelectedItem(accItem.getWdpId());
      }
      // A null item still clears mCurrSelectedAccordion.
      selectAccordionItem(accItem, false);
    }
  }

  /**
   * Sets the selected item and fires the select event.
   *
   * @param  newItem    the id of the newly selected item.
   * @param  dataSource the binding path of the selected item, or null if not bound.
   */
  public void setWdpSelectedItem(String newItem, String dataSource) {
    String oldItem = getWdpSelectedItem();
    super.setWdpSelectedItem(newItem);

    SelectEvent selEvent = new SelectEvent(newItem, oldItem);
    // The nodeElement parameter is added only when both a current item and a data source exist,
    // for example "items.3" for data source "items" and id 3.
    if (mCurrSelectedAccordion != null && dataSource != null) {
        // node element of the selected item within a multiple accordion
        String nodeElement = dataSource + "." + mCurrSelectedAccordion.getMultipleAccordionId();
        selEvent.addParameter("nodeElement", nodeElement);
    }
    fireEvent(selEvent);
  }


  /**
    * This method gets called if a wdp state was changed. This is only having some effect for WDP components
    * @param event The wdp event
    */
  protected void processWdpStateChange(WdpStateChangedEvent event) {
    if (isChanging()) {
      return;  // don't fire event during dataevent processing
    }
    // The item that triggered the change is passed as the first parameter.
    AccordionItem accItem = (AccordionItem)event.getParameters()[0];

    // an optional second parameter holds the data source path
    String dataSource = event.getParameters().length > 1 ?
                        (String)event.getParameters()[1] : null;
    if (accItem != null) {
      // Clicking the open item closes it only when deselection is allowed; otherwise the click has
      // no effect.
      if (accItem == mCurrSelectedAccordion) {
        if (isWdpAllowDeselect()) {
          deSelectAccordionItem(true);
          // -> set the selected item to ""
          setWdpSelectedItem("", null);
        }
      } else {
        //deselect current
        deSelectAccordionItem(true);
        //select the clicked one
        selectAccordionItem(accItem, true);
        //set the WdpSelectedItem
        setWdpSelectedItem(accItem.getWdpId(), dataSource);
      }
    }
  }
  
  /**
   * deselects the currently selected Accordion item
   */
  private void deSelectAccordionItem(boolean animate) {
    if (mCurrSelectedAccordion != null) {
      mCurrSelectedAccordion.selectItem(false, animate);
      mCurrSelectedAccordion = null;
    }
  }
  
  /**
   * selects the given accordion item
   */
  private void selectAccordionItem(AccordionItem item, boolean animate) {
    if (item != null) {
      item.selectItem(true, animate); 
    }
    mCurrSelectedAccordion = item;
  }
  
  /** Look for an accordion in the accordions subtree with the given ID */
  private AccordionItem findAccordionItem(String id)
  {
    AccordionItem retVal = null;
    // get all accordion items
    BasicComponentI[] accItems = getComponents("items");
    
    for(int i=0; (i<accItems.length) && (retVal == null); i++) {
      AccordionItem currItem = (AccordionItem)accItems[i]; 
      // The id must not be null, or equals throws. A multiple item resolves to its first child, or
      // to nothing if it has no children.
      if (id.equals(currItem.getUIElementId())) {
        if (currItem instanceof MultipleAccordionItem) {
          // set the default children accordion
          BasicComponentI[] multiAccItems = currItem.getComponents("children");
          if (multiAccItems.length > 0) {
            retVal = (AccordionItem)multiAccItems[0];
          }      
        } else {
          retVal = currItem;
        }
      }
    }
    // if not found take the first child
    if ((retVal == null) && (accItems.length > 0)) {
      AccordionItem firstItem = (AccordionItem)accItems[0];
      if (firstItem instanceof MultipleAccordionItem) {
        // set the default children accordion
        BasicComponentI[] multiAccItems = firstItem.getComponents("children");
        if (multiAccItems.length > 0) {
          retVal = (AccordionItem)multiAccItems[0];
        }      
      } else {
        retVal = firstItem;
      }
    }
    return retVal;
  }
}
