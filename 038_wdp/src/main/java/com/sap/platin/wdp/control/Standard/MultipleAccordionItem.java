package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Standard.MultipleAccordionItemBase;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.xml.XMLNode;

/**
 * Repeating AccordionItem component.
 */

public class MultipleAccordionItem extends MultipleAccordionItemBase {
    
    /**
     * States whether this MultipleAccordionItem is already initialized or not.
     */
    private boolean mInited = false;

    /**
     * Destroys the previously generated children and sets up from the given XML node.
     */
    @Override
  	public void setupFromXml(XMLNode xmlNode) {
    	// Clearing the flag first makes the next preSetup clone the template again for the new
    	// XML.
    	mInited = false;
        // Clones made by the earlier setup are destroyed so rows from the old data do not remain
        // next to the new ones.
        BasicComponentI[] children = getComponents("children");
        for (int i = 0; i < children.length; i++) {
            GuiAutomationDispatcher.destroyObject(children[i]);
        }

    	super.setupFromXml(xmlNode);
  	}
  	
    /**
     * Pre setup operations for filling contained components with data. Clones the <AccordionItem> once per data element
     * and removes the original content.
     */
    @Override
  	protected void preSetup() {
        // Cloning runs once per XML setup; later setups reuse the clones and only rebind them in
        // setupComponentImpl.
        if (!mInited) {
            cloneComponents();
            // Clones get their row binding before the template content is removed, with no setup
            // of their own yet (false).
            setupPermanentBindingInfos(false);
            // The original content is only the template for the clones and is removed so it is not
            // shown as an extra item.
            BasicComponentI[] origContent = getComponents("content");
            for (int i = 0; i < origContent.length; i++) {
                remove(origContent[i]);
            }
        }
        super.preSetup();
    }

    /**
     * Setup the single component in a repeated component.
     * Once initialized, also sets up the binding infos of the repeated components.
     * @param c The view for the component
     */
    @Override
    protected void setupComponentImpl(Object c) {
        super.setupComponentImpl(c);
        // Only after the first postSetup do clones need a setup of their own, because they then
        // already hang in the tree.
        if (mInited) {
            setupPermanentBindingInfos(true);
        }
    }	  	  
    	
    /**
     * Post setup operation, called after setup of contained components.
     */
    @Override
    protected void postSetup() {
        // Set after the children are set up, so setupComponentImpl for the first pass does not run
        // a second setup of every clone.
        mInited = true;
        super.postSetup();
    }
	 
    /** 
     * Generate content for the MultipleAccordionItem component by cloning the first <AccordionItem> multiple times (for example <MultipleAccordionItem>|<AccordionItem>|</MultipleAccordionItem>|and result is 
     * <MultipleAccordionItem>|<AccordionItem>|<AccordionItem>|<AccordionItem>|<AccordionItem>|</MultipleAccordionItem>|
     */
    private void cloneComponents() {
        // No data node or zero elements means no AccordionItem is generated and the children
        // aggregation stays empty.
        BindingKey dataNodekey = getKeyWdpDataSource();
        WdpDmgrNodeI dataNode = (WdpDmgrNodeI)getDataManager().find(dataNodekey, null, false, false);
        if (dataNode != null) {
            int numOfAccordions = dataNode.numOfElements();
            if (numOfAccordions > 0) {
                XMLNode accItemNode;
                //the content has to be cloned, otherwise it will be deleted by adding into tree
                accItemNode = (XMLNode)mXmlNode.cloneAll();
                accItemNode.setName("AccordionItem");
                AccordionItem accItem = (AccordionItem)cloneComponentFromXml(accItemNode);
                accItem.setMultipleAccordionId(0);
                addAggregation("children", accItem);

                // Row 0 is the item built from XML; rows 1 to n-1 are clones of it, e.g. 4
                // elements give ids 0, 1, 2, 3.
                for (int row = 1; row < numOfAccordions; row++) {
                    AccordionItem clone = (AccordionItem)accItem.cloneComponent();
                    clone.setMultipleAccordionId(row);
                    addAggregation("children", clone);
                }
            }
        }
    }	  	
    		
    /**
     * Set for every repeated <AccordionItem> the permanent binding info
     * @param shouldSetupComponent if true setup the components, needed after attach
     */
    public void setupPermanentBindingInfos(boolean shouldSetupComponent) {
        // Each child's position in the children aggregation is taken as its data row index.
        BasicComponentI[]components = getComponents("children");
        for (int row = 0; row < components.length; row++) {
            ResolutionInfo resInfo = null;
            
            WdpComponent currComp = (WdpComponent)components[row];
            // With a binding info of its own, the data source key is first resolved against the
            // enclosing row.
            if (getPermanentBindingInfo() != null) {
                //bindingkey is a multiple object
                resInfo = new ResolutionInfo(applyCellInfo(getKeyWdpDataSource()), null, row);
            } else {
                //bindingkey is a multiple component
                resInfo = new ResolutionInfo(getKeyWdpDataSource(), null, row);
            }
            setPermanentBindingInfoToComponentTree(currComp, resInfo, shouldSetupComponent);
        }
    }

    /**
     * Set recursively for all children the permanent binding info
     * @param comp current component and its children component
     * @param resInfo resolutionInfo
     * @param shouldSetupComponent if true setup the components, needed after attach
     */
    private void setPermanentBindingInfoToComponentTree(WdpComponent comp, ResolutionInfo resInfo, boolean shouldSetupComponent) {
        // A nested MultipleAccordionItem binds its own children per row, so the walk stops there
        // and does not push this row's info further down.
        if (comp != null) {
            comp.setPermanentBindingInfo(resInfo);
            if (shouldSetupComponent) { 
                comp.setupComponent(null);
            }
            if (comp instanceof MultipleAccordionItem) {
                ((MultipleAccordionItem)comp).setupPermanentBindingInfos(true);
                return;
            }
            BasicComponentI[]children = comp.getComponents();
            for (int i=0; i<children.length; i++) {
                // Children that are not WdpComponent instances are skipped, as they cannot hold a
                // binding info.
                WdpComponent c = (children[i] instanceof WdpComponent) ? (WdpComponent)children[i] : null;
                if (c!=null) {
                    setPermanentBindingInfoToComponentTree(c, resInfo, shouldSetupComponent);
                }
            }
        }
    }
    		
    /**
     * Forward WdpStateChangedEvents to parent Accordion and add the key.
     */
    @Override
    protected void processWdpStateChange(WdpStateChangedEvent event) {
        // Events that arrive while the component is changing are dropped and not forwarded.
        if(isChanging()) {
            return;
        }

        //add the data source key to the event
        event.addParameter(getKeyWdpDataSource().dumpShortKey());
    
        BasicComponent parent = getParent();
        // Only an Accordion parent gets the event; with any other parent it is dropped.
        if (parent instanceof Accordion) {
            ((Accordion)parent).processWdpStateChange(event);
        }
    }

}
