/*
 * Renders a screen group box as an SAPGroupBox and treats the sibling components lying strictly
 * inside its bounds as its children. Under Personas it mirrors the children of an original box as
 * proxy controls, which are placed relative to this box and added to or removed from the parent
 * container as the box is attached or detached. getProxyStateFromOriginalControl fills
 * mNewProxyList, and updateCurrentProxies then swaps it into mCurrentProxyList, dropping proxies
 * that are no longer listed. Controls newly created inside the box are queued by
 * setNewPersonasControl and shifted to absolute coordinates on the next setupComponentImpl.
 */
package com.sap.platin.r3.control;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiBoxAutoI;
import com.sap.platin.r3.api.GuiBoxProxyI;
import com.sap.platin.r3.api.GuiComponentAutoI;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.sapawt.SAPBackgroundImage;
import com.sap.platin.r3.control.sapawt.SAPBackgroundImageCompI;
import com.sap.platin.r3.control.sapawt.SAPGroupBox;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiAtomicControlI;
import com.sap.platin.r3.personas.api.PersonasGuiBox;
import com.sap.platin.r3.personas.api.PersonasGuiBoxI;
import com.sap.platin.r3.personas.api.PersonasGuiVComponentI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import java.util.Vector;

/***
 *  Representation of the GuiBox object
 */
public class GuiBox extends GuiVComponent implements GuiBoxAutoI, GuiBoxProxyI
{
    final static public String __perforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiBox.java#23 $";

	/*
	 * map from Personas IDs to corresponding proxies (for all Personas controls within this gui box).
	 */
	private HashMap<String, GuiVComponent> mNewProxyList;
	/**
	 * Proxies currently in use. It stays null until the first updateCurrentProxies call, so
	 * setVParent skips proxy handling before that.
	 */
	private HashMap<String, GuiVComponent> mCurrentProxyList;
	/**
	 * Controls queued by setNewPersonasControl whose box-relative positions still have to be
	 * converted by setupNewControls.
	 */
	private Vector<BasicComponentI> mCurrentCreatedControls;
	
	/**
	 * Personas ID captured when the box is attached to an AWT container; it becomes the prefix of
	 * every proxy ID created later.
	 */
	private String mLocalPersonasId;
	
	/**
	 * Starts with an empty pending proxy map and a null current map, which marks that no proxy
	 * update has run yet.
	 */
	public GuiBox()
	{
        if (T.race("GBX"))
            T.race("GBX", "new GuiBox");

        mNewProxyList = new HashMap<String, GuiVComponent>();
		mCurrentProxyList = null;
		mCurrentCreatedControls = new Vector();
    }
	
	/**
	 * A proxy box asks its delegate to always update from the original, so its child proxies are
	 * refreshed on each pass.
	 */
	public void setParent(BasicContainerI container, BasicParentInfoI parentInfo)
	{
		super.setParent(container, parentInfo);
		
		if(isPersonasProxy()) {
			PersonasGuiBox delegate = (PersonasGuiBox) getPersonasDelegate();
        	delegate.setProxyUpdateAlways(true);
		}
	}
    
    /**
     * Drops all proxy and pending-control references after the base cleanup.
     */
    public void cleanUp(){
    	super.cleanUp();
    	mNewProxyList = null;
    	mCurrentProxyList = null;
    	mCurrentCreatedControls = null;
	}
	
	/***
	 *  Create the Graphical representation of the GuiBox
	 */	
	public Component createDefaultRenderer()
	{
        // The renderer is also kept in mAWTComponent, where the base class expects the AWT peer.
        SAPGroupBox box = (SAPGroupBox) GuiObjectCache.createObject(SAPGroupBox.class, mCacheDelegate);
        mAWTComponent = box;
        return box;
	}

	/**
	 * The mouse listener is added only while the PERSONAS trace is enabled, and detachListeners
	 * uses the same condition so add and remove stay paired.
	 */
	public void attachListeners(Component component){
		if (T.race("PERSONAS"))	{
			component.addMouseListener(this);
		}
	}
	
	public void detachListeners(Component component){
		if (T.race("PERSONAS")) {
			component.removeMouseListener(this);
		}
	}
	
	public GuiRectangle calcLayout(GuiRectangle rect)
	{
		// Example: with a DYNPRO cell height of 20, the box ends 10 units above the area computed
		// by the base layout.
		GuiRectangle bounds = super.calcLayout(rect);
		
		// The group box should not cover complete height, editfields have only
		// 1/2 cellheight distance to lower border
		bounds.height -= getSessionMetric().getCellHeight(GuiMetric.DYNPRO)/2;
		
		return bounds;
	}

	/**
	 * Sets up the background image first, then the base properties, then the text, and finally
	 * positions any queued Personas controls.
	 */
	protected void setupComponentImpl(Component c)
	{
        if (c == null)	return;

        SAPGroupBox box = (SAPGroupBox) c;
        
        setupBackgroundImage(c);
        
        super.setupComponentImpl(c);
        
		// Set the Text
		if(!Objects.equals(this.getPersonasText(), box.getText()))
		{
			box.setText(this.getPersonasText());
		}
		
		// Queued controls are positioned only when this is a Personas control with a delegate;
		// otherwise they stay queued.
		if (isPersonasControl() && getPersonasDelegate() != null) {
			if (mCurrentCreatedControls.size()>0){
				setupNewControls();
			}
		}
	}
	
	/**
	 * When the Personas delegate explicitly says the box is hidden, the non-Personas components
	 * inside it are hidden through their own delegates. A null visibility counts as not hidden.
	 */
	protected void setupVisibility(Component c 
	)
	{
		if((getPersonasDelegate() != null) && (getPersonasDelegate().isVisible() != null) && getPersonasDelegate().isVisible() == false) {
			
	        if (T.race("PERSONAS"))
	        	T.race("PERSONAS", "GuiBox.setupVisibility() hide all children.");

	        // The children are found by geometry, see getChildren, not by container membership.
	        GuiCollection children = getChildren();
	        for(int i = 0; i < children.getLength(); i++){
	        	GuiVComponent currComponent = (GuiVComponent) children.elementAt(i);
	        	
	            // Personas controls are skipped, so only original screen elements are hidden here.
	            if (!currComponent.isPersonasControl()){
	            	if (T.race("PERSONAS"))
	            		T.race("PERSONAS", "   -> " + currComponent.getId());
	                PersonasBasicComponentI origComponentDelegate = currComponent.getOrCreateBasicPersonasDelegate(getSessionRoot().getPersonasManager());
	            	if (origComponentDelegate instanceof PersonasGuiVComponentI) {
	            		((PersonasGuiVComponentI) origComponentDelegate).setVisible(false);
	            	}
	            }
	        }
		}
		super.setupVisibility(c);
	}

    private PersonasGuiBoxI getPersonasDelegate()
    {
        return (PersonasGuiBoxI)getBasicPersonasDelegate();
    }
	
	/**
	 * The component must implement SAPBackgroundImageCompI; the delegate and manager supply the
	 * image settings.
	 */
	protected void setupBackgroundImage(Component c){
		
        PersonasManager pManager = ((GuiSession) getSessionRoot()).getPersonasManager();

        SAPBackgroundImage.setupBackgroundImage((SAPBackgroundImageCompI) c, this.getPersonasDelegate(), pManager);
	}

	/**
	 * Null is ignored. The queue is emptied only after setupNewControls has run.
	 */
	public void setNewPersonasControl(BasicComponentI control) {
		if(control != null){
			mCurrentCreatedControls.add(control);
		}
	}
	
	/**
	 * A group box holds no components itself. Its children are the parent's components whose
	 * bounds lie strictly inside this box, and an empty collection is returned when the parent is
	 * not a GuiVContainer.
	 */
	public GuiCollection getChildren(){
		GuiCollection col = new GuiCollection();
		GuiVContainer parent = (getParent() instanceof GuiVContainer) ? (GuiVContainer) getParent() : null;
		if (parent != null){
			GuiCollection allChildren = parent.getChildren();
			for(int i = 0; i < allChildren.getLength(); i++){
				GuiVComponent currComp = (GuiVComponent) allChildren.elementAt(i);
				if (contains(currComp.getGuiBounds(), 0))
					col.add(currComp);
			}
		}
		return col;
	}
	
	/**
	 * Compares both rectangles in DYNPRO metric. Each one is converted when its metric differs
	 * from the given value, which callers pass as 0.
	 */
	private boolean contains(GuiRectangle rectangle, int metric){
		boolean retVal = false;
		GuiRectangle source = mBounds;
		GuiRectangle target = rectangle;

		if (source.getMetric() != metric)
			source = getSessionMetric().convertMetric(source, source.getMetric(), GuiMetric.DYNPRO);
		if (target.getMetric() != metric)
			target = getSessionMetric().convertMetric(target, target.getMetric(), GuiMetric.DYNPRO);

		// All four comparisons are strict. Example: with the box at x=2, width=40, a component at
		// x=2 or ending at x=42 is not counted as inside.
		if ((target.x > source.x) && (target.y > source.y) && ((target.x+target.width) < (source.x+source.width)) && ((target.y+target.height) < (source.y+source.height)))
			retVal = true;

		return retVal;
	}
	
	/**
	 * Attaching records the local Personas ID and re-adds the current proxies to the parent;
	 * detaching removes them from wherever they sit.
	 */
	public void setVParent(Container awtContainer) {
		super.setVParent(awtContainer);
		if(isPersonasControl()) {
			if(awtContainer != null){
				mLocalPersonasId = getPersonasId();
				if(mCurrentProxyList != null){
					addProxies();
				}
			}
			else if (mCurrentProxyList != null) {
				removeProxies();
			}
		}
	}

	/**
	 * Builds the proxy set from the children of the original box. Missing proxies are created and
	 * existing ones are repositioned, all of them are collected in mNewProxyList, and the result
	 * is swapped in and added to the parent.
	 */
	public void getProxyStateFromOriginalControl(PersonasManager personasManager) {
		super.getProxyStateFromOriginalControl(personasManager);
		GuiBox originalBox = (GuiBox) personasManager.getProxyManager().getOriginalControl(this.getPersonasDelegate());
		// Converted to PERSONAS metric so that child offsets match the delegate's left and top
		// values.
		GuiRectangle origBoxRectPersonas = getSessionMetric().convertMetric(originalBox.getGuiBounds(), 
                                                                            originalBox.getGuiBounds().getMetric(),
                                                                            GuiMetric.PERSONAS);
		GuiCollection originalBoxChildren = originalBox.getChildren();
		for(int i = 0; i < originalBoxChildren.getLength(); i++){
			GuiVComponent origComponent = (GuiVComponent) originalBoxChildren.elementAt(i);
			
			// check if there is a proxy for original control. If a proxy exists, the corresponding local control doesn't exist 
			String origPersonasId = origComponent.getPersonasId();
			// A non-null ID means a proxy already exists for this original child; then no local
			// control for it exists.
			String proxyId = personasManager.proxyExists(origPersonasId);
			GuiVComponent proxy = (proxyId != null) ? (GuiVComponent) personasManager.getPersonasControl(proxyId) : null;
			PersonasGuiVComponentI ownDelegate = (PersonasGuiVComponentI)this.getPersonasDelegate();
			if(proxyId == null) {
				if (T.race("PERSONASLIFETIME"))
					T.race("PERSONASLIFETIME", "GuiBox.getProxyStateFromOriginalControl() create new lazy proxy for: " + origComponent.getId());

				if(ownDelegate != null) {
					// Personas ID of proxy has original ID as sub-string, as well as a UUID to preserve uniqueness
					String origId = origComponent.getPersonasId();
					// Example: the original ID ".../txtNAME" with type ID "txt" gives the suffix
					// "NAME", and the proxy ID becomes local ID + "/txtNAME_proxy_" + a random
					// UUID.
					int lastSlash = origId.lastIndexOf('/');
					String uniqueProxyId = origId.substring(lastSlash + 1);
					uniqueProxyId = uniqueProxyId.substring(origComponent.getTypeId().length());
					String uuid = UUID.randomUUID().toString();
					proxyId = mLocalPersonasId + "/" + origComponent.getTypeId() + uniqueProxyId + "_proxy_" + uuid;
					proxy = (GuiVComponent) personasManager.createAndAddPersonasControl(origComponent.getPersonasType(), proxyId, null, true);
					
					if(proxy != null) {
						proxy.setName(uniqueProxyId + "_proxy_" + uuid);
						// Registered in the pending map before setup, so updateCurrentProxies
						// keeps it.
						mNewProxyList.put(proxyId, proxy);
						PersonasGuiVComponentI proxyDelegate = (PersonasGuiVComponentI) personasManager.createPersonasDelegateForGuiComponent(proxy);
						proxy.setPersonasDelegate(proxyDelegate);
						proxyDelegate.setId(proxyId);
						proxyDelegate.setOriginalId(origPersonasId);
						proxyDelegate.setOriginalActivationId(ownDelegate.getOriginalActivationId());
						proxyDelegate.setVisible(true);
						// The position must be set before registerProxy and the recursive state
						// copy, which work from the filled-in delegate.
						setLazyProxyBounds(ownDelegate, proxyDelegate, origComponent, origBoxRectPersonas);
						personasManager.addOrigControlToProxyMapping(origPersonasId, proxyId);
						proxy.registerProxy(personasManager);
						proxy.getProxyStateFromOriginalControl(personasManager);
					}
                    
				} else {
                    T.raceError("GuiBox.getProxyStateFromOriginalControl() no Personas delegate available");
                }
			} else if (proxy != null) {
				// An existing proxy is moved again in case the box moved, and it is kept in the
				// new set.
				setLazyProxyBounds(ownDelegate, (PersonasGuiVComponentI) proxy.getBasicPersonasDelegate(), origComponent, origBoxRectPersonas);
				mNewProxyList.put(proxyId, proxy);
			} else {
                T.raceError("GuiBox.getProxyStateFromOriginalControl() proxy is null.");
            }
		}
		// Proxies that were not collected in this pass are removed from the parent here.
		updateCurrentProxies(personasManager, (GuiVContainer) getParent());
		if(getParent() != null)
			addProxies();
	}
	
	/**
	 * Adds each current proxy to the parent only if it is not already there, so repeated calls add
	 * no duplicates.
	 */
	private void addProxies(){
		Iterator<GuiVComponent> itValueSet = mCurrentProxyList.values().iterator();
		while(itValueSet.hasNext()) {
			GuiVComponent proxy = itValueSet.next();
			// mCurrentProxyList must be non-null here; both callers ensure this.
			if(getParent() != null && !((GuiVContainer)getParent()).contains(proxy)){
				((GuiVContainer) getParent()).add((GuiComponentAutoI) proxy);
			}
		}
	}
	
	/**
	 * Removes each proxy from its actual parent, which may differ from this box's parent.
	 */
	private void removeProxies(){
		Iterator<GuiVComponent> itValueSet = mCurrentProxyList.values().iterator();
		while(itValueSet.hasNext()){
			GuiVComponent proxy = itValueSet.next();
			if(proxy.getParent() != null){
				((GuiVContainer)proxy.getParent()).remove((GuiComponentAutoI) proxy);
			}
		}	
	}
	/*
	 * update the current list of proxies as well as those proxies, which are not in use anymore.
	 */
	private void updateCurrentProxies(PersonasManager personasManager, GuiVContainer container){
		// On the first run nothing is on screen yet, so the pending proxies simply become current.
		if(mCurrentProxyList == null) {
			mCurrentProxyList = new HashMap<String, GuiVComponent>(mNewProxyList);
			mNewProxyList = new HashMap<String, GuiVComponent>();
			return;
		}
		// Current proxies minus the keys of the new ones are the proxies no longer used, and they
		// are removed from the container.
		HashMap<String, GuiVComponent> compareList = new HashMap<String, GuiVComponent>(mCurrentProxyList);
		GuiVComponent proxy;
		String currSid;
		
		
		Iterator<String> newProxySet = mNewProxyList.keySet().iterator();
		while(newProxySet.hasNext()){
			currSid = newProxySet.next();
			if(compareList.containsKey(currSid)){
				compareList.remove(currSid);
			}
		}
		Iterator<GuiVComponent> itValues = compareList.values().iterator();
		while(itValues.hasNext()) {
			proxy = itValues.next();
			if (T.race("PERSONASLIFETIME"))
				T.race("PERSONASLIFETIME", "   -> remove: " + proxy.getId() + ", hash: " + proxy.hashCode());
			if(container != null) {
				container.remove((GuiComponentAutoI) proxy);
			}
		}
		
		// The new set replaces the current one and a fresh pending map is started for the next
		// pass.
		mCurrentProxyList = mNewProxyList;
		mNewProxyList = new HashMap<String, GuiVComponent>();
	}
	
	/**
	 * Keeps the child's offset from the original box. Example: original box x=100, child x=130,
	 * own left=400 gives a proxy left of 430; top is handled the same way.
	 */
	private void setLazyProxyBounds(PersonasGuiVComponentI ownDelegate, PersonasGuiVComponentI proxyDelegate, GuiVComponent origComponent, GuiRectangle origBoxRectPersonas) {
		GuiPoint origComponentCalcLocationPoint = origComponent.calcLocation(origComponent.getGuiBounds().getLocation());
		GuiPoint origComponentCalcLocationPointPersonas = getSessionMetric().convertMetric(origComponentCalcLocationPoint, origComponentCalcLocationPoint.metric, GuiMetric.PERSONAS);
		
		// Offsets are in PERSONAS metric because both locations were converted to it.
		int xOffset = origComponentCalcLocationPointPersonas.x - origBoxRectPersonas.x;
		int yOffset = origComponentCalcLocationPointPersonas.y - origBoxRectPersonas.y;
		
		if(ownDelegate instanceof PersonasPropGroup_POSITION_SIZEI && proxyDelegate instanceof PersonasPropGroup_POSITION_SIZEI) {
			((PersonasPropGroup_POSITION_SIZEI)proxyDelegate).setLeft(((PersonasPropGroup_POSITION_SIZEI)ownDelegate).getLeft() + xOffset);
			((PersonasPropGroup_POSITION_SIZEI)proxyDelegate).setTop(((PersonasPropGroup_POSITION_SIZEI)ownDelegate).getTop() + yOffset);
		}
	}
	
	/**
	 * Queued controls carry positions relative to the box, so this makes them absolute. Example:
	 * box left 50, top 20 (plus 8 gives 28), control left 10, top 5 ends at left 60, top 33.
	 */
	private void setupNewControls(){
		int boxLeft = getPersonasDelegate().getLeft();
		int boxTop = getPersonasDelegate().getTop();
		//better would be an uncached getLineHeight method
		boxTop += 8;
		
		// Only atomic controls with a delegate are moved. Each null coordinate is left unset.
		for(BasicComponentI comp : mCurrentCreatedControls) {
			GuiComponentI guiComp = (GuiComponentI) comp;
			PersonasGuiVComponentI delegate = (PersonasGuiVComponentI) ((GuiVComponent) comp).getBasicPersonasDelegate();
			if( delegate != null && delegate instanceof PersonasGuiAtomicControlI) {
				PersonasGuiAtomicControlI atomDelegate = (PersonasGuiAtomicControlI) delegate;
				//left
				if(atomDelegate.getLeft() != null){
					int left = atomDelegate.getLeft();
					left += boxLeft;
					atomDelegate.setLeft(left);
					// The new value is also stored as a temporary change so the manager keeps it.
					getSessionRoot().getPersonasManager().addTempChange(guiComp.getPersonasType(), "left", ((GuiVComponent)comp).getPersonasId(), new Integer(left).toString());
				}
				//top
				if(atomDelegate.getTop()!= null){
					int top = atomDelegate.getTop();
					top += boxTop;
					atomDelegate.setTop(top);
					getSessionRoot().getPersonasManager().addTempChange(guiComp.getPersonasType(), "top", ((GuiVComponent)comp).getPersonasId(), new Integer(top).toString());
				}
				//zindex
				if(atomDelegate.getZIndex()== null){
					// A control without its own z-index takes the box's z-index.
					atomDelegate.setZIndex(getPersonasDelegate().getZIndex());
				}
			}
		}
		// Clearing the queue stops the offset from being applied twice on later setups.
		mCurrentCreatedControls.removeAllElements();
	}
}
