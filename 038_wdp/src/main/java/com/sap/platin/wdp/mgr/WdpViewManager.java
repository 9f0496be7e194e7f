package com.sap.platin.wdp.mgr;

import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.Standard.ViewContainerUIElement;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.view.View;
import com.sap.platin.wdp.runtime.WdpClassFactory;
import com.sap.platin.wdp.session.WdpSession;
import com.sap.platin.wdp.util.Statics;
import com.sap.platin.wdp.util.WdpSupportBits;
import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * A viewmanager handles the views for the session.
 */
public class WdpViewManager{

	/**
	 * Name of the attribute holding a view's name or replace key.
	 */
	private static final String kATTR_name = "name";

	/** Reference to owning session.*/
	private WdpSession mSession = null;

	/** Saves views in Hashtable by their names.*/
	private Hashtable<String, com.sap.platin.wdp.control.view.View> mViewHash = null;

	/** Saves all currently registered ViewContainer-objects. View-Instances to include are defined
	 by attribute ViewId and may appear later.*/
	private Vector<ViewContainerUIElement> mViewContainerList = null;

	/** The constructor.
	 */
	public WdpViewManager(WdpSession session) {


		mSession = session;
		mViewHash = new Hashtable<String, View>();
		mViewContainerList = new Vector<ViewContainerUIElement>();
	}


	/**
	 * Creates, updates and removes views as described by the views xml.
	 * @param viewsRootNode the xml containing the set and remove instructions for the views
	 */
	public void setupFromXML(XMLNode viewsRootNode){

		// An empty views node leaves every existing view and container untouched.
		if(viewsRootNode.getNumOfChildren() == 0 ) return;

		//Check whether we should use new logic ("SetAndRemove") or not.
		boolean viewsSetRemove = WdpSupportBits.isSupportBitSet(mSession.getServerSupportBits(), WdpSupportBits.kSetRemoveViews);

		if (T.race("VIEW") ) {
			T.race("VIEW", "==================================================================================================================");
			T.race("VIEW", "WdpViewManager.setupFromXML(). Support \"SetAndRemove\" supportbit: " + viewsSetRemove);
			T.race("VIEW", "==================================================================================================================");
		}

		// Without support bit 14 only the first child is read and any further Set or Remove
		// children are ignored.
		if (!viewsSetRemove) {
			//Ignore "replace" attributes, only "<Set>" tag, views list contains only one tag.
			XMLNode setRootNode = viewsRootNode.getChildAt(0);
			int domManipulationMode = Statics.computeDomManipulationMode(setRootNode.getName());
			if (domManipulationMode == 1) {
				doInstanciateViews(setRootNode);
				doSetupViews();
				// Views not marked by this Set are destroyed and the marks of the others are
				// cleared, so the next Set starts with all views unmarked.
				deleteAndResetNonMarkedViews();
			}
			else if(domManipulationMode == 2) {
				// A lone Remove in this mode always drops every view, since names are not looked
				// at here.
				doCleanUpAllViews();
			}
			else {
				T.raceError("WdpViewManager.setupFromXML() unsupported DOM manipulation mode: "
				            + domManipulationMode);
			}
		}
		else {
			//Support attributes "replace", and several <Set> and <Remove> tags within <Views> tag.
			for (int i = 0; i < viewsRootNode.getNumOfChildren(); i++) {
				XMLNode domRootNode = viewsRootNode.getChildAt(i);
				int domManipulationMode = Statics.computeDomManipulationMode(domRootNode.getName());
				if (domManipulationMode == 1) {
					String replaceKey1 = domRootNode.getAttribute(kATTR_name);
					if (T.race("VIEW")) {
						T.race("VIEW", "<SET> View with replace key: " + replaceKey1);
					}
					// In this mode no mark-based deletion follows, so views survive until a Remove
					// names them or carries no name.
					doInstanciateViews(domRootNode);
					if (T.race("VIEW")) {
						T.race("VIEW", "</SET> View");
					}
				} else if(domManipulationMode == 2) {
					if (T.race("VIEW")) {
						T.race("VIEW", "<REMOVE> VIEW");
					}

					String replaceKey1 = domRootNode.getAttribute(kATTR_name);
					// A Remove without a name attribute clears all views; with a name only that
					// view goes.
					if (null == replaceKey1) {
						doCleanUpAllViews();
					} else {
						doCleanUpView(replaceKey1);
					}

					if (T.race("VIEW")) {
						T.race("VIEW", "</REMOVE> VIEW");
					}
				} else {
					T.raceError("WdpViewManager.setupFromXML() not supported DOM manipulation mode detected: "
					            + domRootNode.getName());
				}
			}

			// Embedding runs once, after all Set and Remove children, so containers see the final
			// set of views.
			doSetupViews();
		}
	}

	/**
	 * Method called to cleanup the manager.
	 */
	public void cleanUp() {

		if (T.race("VIEW")) {
			T.race("VIEW", "WdpViewManager.cleanUp()");
		}

		doCleanUpAllViews();

		// Views must be cleaned up before the table is dropped, because the cleanup runnable reads
		// mViewHash. After this call getView and getViews can no longer be used.
		mViewHash.clear();
		mViewHash = null;

		unregisterAllViewContainers();
		// Containers are dropped after the views, so the register methods only log an error from
		// here on.
		mViewContainerList = null;

		mSession = null;

	}

	/**
	 * Sets up the manager from the loaded views. Should be called after the last
	 * load call.
	 */
	private void setupFromViews() {
		boolean embedView = true;
		boolean trace = T.race("VIEW");

		if(trace)
			T.race("VIEW","WdpViewManager.setupFromViews()");
		if (mViewContainerList != null) {
			if (trace)
				T.race("VIEW", "------- start embedding algorithm -------");

			//iterate an all registered ViewContainers
			for (int i=0; i<mViewContainerList.size(); i++) {
				// Reset for each container, since a skip decided for the previous one must not
				// carry over.
				embedView = true;
				ViewContainerUIElement currentViewContainer
					= mViewContainerList.elementAt(i);

				if (currentViewContainer != null) {
					//check whether the ViewContainer already contains a view
					BasicComponentI[] childs
						= currentViewContainer.getComponents("set:default");
					// Only the first child of the default set is looked at, so a container holds
					// at most one embedded view.
					if (childs.length > 0) {
						//find out whether current View is the same which currently is in the ViewContainer
						String childViewId = ((WdpComponent)childs[0]).getViewId();
						if (childViewId != null) {
							//if views do exist
							if (currentViewContainer.getWdpViewId() != null) {
								//if views are the same embedding should be skipped
								if (childViewId.equals(currentViewContainer.getWdpViewId())) {
									// The same view is already embedded, so it is not removed and
									// added again.
									embedView = false;
								}
								else {
									//remove old view
									currentViewContainer.remove(childs[0]);
								}
							}
							else {
								//remove old view
								currentViewContainer.remove(childs[0]);
							}
						}
						else {
							//remove current invalid view
							currentViewContainer.remove(childs[0]);
						}
					}
					//embedding should be done
					if (embedView) {
						if (currentViewContainer.getWdpViewId() != null) {
							// Containers may name a view that no Set has delivered yet. Such a
							// container is emptied and filled on a later pass.
							View embeddedView = getView(currentViewContainer.getWdpViewId());
							//check whether View exists
							if (embeddedView != null) {
								if(trace)
									T.race("VIEW", "   view container: "
										   + currentViewContainer.getWdpId()
										   + " -> embeds -> "
										   + currentViewContainer.getWdpViewId());

								//attach root UIElement of embedded View to the ViewContainer
								BasicComponentI component = embeddedView.getWdpViewChild();
								if (component != null) {
									currentViewContainer.add(component);
								} else {
									T.raceError("WdpViewManager.setupFromViews() no root UIElement for embedded view found.");
								}
							} else {
								if (trace) {
									T.race("VIEW", "   view container: "
										   + currentViewContainer.getWdpId()
										   + " -> can't embed -> "
										   + currentViewContainer.getWdpViewId()
										   + ". View doesn't exist.");
								}
								// remove associated UIElement
								BasicComponentI[] children
									= currentViewContainer.getComponents("set:default");
								if (children.length > 0) {
									currentViewContainer.remove(children[0]);
								}
							} //end if(embeddedView != null)
						}
						else {
							if (trace){
								T.race("VIEW", "   view container: "
									   + currentViewContainer.getWdpId()
									   + " has not a valid ViewId: null.");
							}
							// remove associated UIElement
							BasicComponentI[] children = currentViewContainer.getComponents("set:default");
							if (children.length > 0) {
								currentViewContainer.remove(children[0]);
							}
						}//end if(ViewId != null)

					}
					else {
						if (trace)
							T.race("VIEW", "   view container: "
								   + currentViewContainer.getWdpId()
								   + " -> already embeds -> "
								   + currentViewContainer.getWdpViewId());
					}

				}
				else {
					T.raceError("WdpViewManager.setupFromViews() no view container found.");
				}//end if(currentViewContainer != null)
			} //end for

			if (trace)
				T.race("VIEW","------------ finished embedding algorithm -----------------");
		}
		else {
			T.raceError("WdpViewManager.setupFromViews() no view container list found.");
		}//end if(viewContainerList != null)

	}

	/**
	 * Returns the view registered under the given name.
	 * @param 		viewName The name of the view
	 * @return the view, or null if no such view exists
	 */
	public com.sap.platin.wdp.control.view.View getView(String viewName) {
		// Returns null for an unknown name.
		return mViewHash.get(viewName);
	}


	public Hashtable<String, View> getViews(){

	    // Returns the live table, so changes made by callers affect this manager.
	    return mViewHash;
	}

	/**
	 * Adds a new ViewContainer to the collection of waiting ViewContainers.
	 * @param container The ViewContainer that needs View embedding
	 */
	public void registerViewContainer(ViewContainerUIElement container) {
		if(mViewContainerList != null){
			// A container registered twice is kept once.
			if (! mViewContainerList.contains(container)){
				if(T.race("VIEW"))
					T.race("VIEW", "   registerViewContainer(): "
						   + container.getFullId() + " waiting for view: "
						   + container.getWdpViewId());

				mViewContainerList.addElement(container);
			}
			else {
				if(T.race("VIEW"))
					T.race("VIEW", "   registerViewContainer(): "
						   + container.getFullId() + " already exists. Waiting for view: "
						   + container.getWdpViewId());
			}
		}
		else{
			T.raceError("WdpViewManager.registerViewContainer() no view container list.");
		}
	}

	/**
	 * Removes a ViewContainer from the collection of waiting ViewContainers.
	 * @param container The ViewContainer that is waiting for view embedding
	 */
	public void unRegisterViewContainer(ViewContainerUIElement container) {
		if(T.race("VIEW"))
			T.race("VIEW", "   WdpViewManager.unRegisterViewContainer(): "
				   + container.getFullId());

		if(mViewContainerList != null){
			// Removing a container that was never registered does nothing.
			mViewContainerList.remove(container);
		}
		else{
			T.raceError("WdpViewManager.unRegisterViewContainer() no view container list.");
		}
	}

	/**
	 * Removes all ViewContainers from the collection of waiting ViewContainers.
	 * i.e. from cleanUp()
	 */
	private void unregisterAllViewContainers() {
		if(T.race("VIEW"))
			T.race("VIEW", "WdpViewManager.unregisterAllViewContainers()");

		if(mViewContainerList != null){
			mViewContainerList.removeAllElements();
		}
		else{
			T.raceError("WdpViewManager.unregisterAllViewContainers() no view container list.");
		}
	}

	/**
	 * Creates the view for the specified node if needed and sets up its structure.
	 * @param viewNode The xml specification for the view
	 */
	private void handleViewNode(XMLNode viewNode) {

			com.sap.platin.wdp.control.view.View view;

			String viewName = viewNode.getAttribute(kATTR_name);
			// The name attribute is the key, so a node without it makes this lookup throw, because
			// Hashtable rejects null keys.
			view = mViewHash.get(viewName);
			if (null == view) {
				// The XML tag name selects the class the factory creates.
				view = (View) WdpClassFactory.getClassFactory().createObject(viewNode.getName());
				// Only new views get the session root; reused views keep the one they already
				// have.
				view.setSessionRoot(mSession);
				if (T.race("VIEW")) {
					T.race("VIEW", "WdpViewManager.handleViewNode(): new view: " + viewName);
				}
				mViewHash.put(viewName, view);
			}
			else {
				if (T.race("VIEW")) {
					T.race("VIEW", "WdpViewManager.handleViewNode(): existing view: " + viewName);
				}
			}

			// Existing views are fed the new XML again instead of being recreated, so their
			// instances stay the same.
			view.setupFromXml(viewNode);
			view.processXml();

			// mark the view as delivered by the current xml
			view.setMark(true);
		}

	/** Cleans up a view, this includes destroying its root UIElement, removing it
	 * from the views hashtable and destroying the view itself.
	 */
	private void cleanUpView(View theView) {

		if(T.race("VIEW"))
			T.race("VIEW", "WdpViewManager.cleanUpView() view: " + theView.getWdpName());

		//destroy root UIElement of the currently cleaned up View

		BasicComponentI rootUIElement = theView.getWdpViewChild();
		// The root UIElement is destroyed before the view that owns it.
		GuiAutomationDispatcher.destroyObject(rootUIElement);

		//remove View from Hashtable
		mViewHash.remove(theView.getWdpName());

		//destroy View
		GuiAutomationDispatcher.destroyObject(theView);
	}
	/**
	 * Removes none marked views from the view manager and resets the marked views.
     */
	private void deleteAndResetNonMarkedViews() {
            Enumeration<View> views = mViewHash.elements();
            while (views.hasMoreElements()) {
                View currView = views.nextElement();
                // Unmarked means the last Set did not deliver the view.
                if (! currView.isMarked()) {
                    doCleanUpView(currView.getWdpName());
                } else {
                    currView.setMark(false);
                }
            }
        }

	/**
	 * Delegates all runnables related work to AWT-EventDispatch-Thread
	 */
	private void doCleanUpAllViews(){
		//if already on thread just call run without adding to thread queue
		Runnable runnable = new CleanUpAllViewsRunnable();

		// invokeAndWait throws when called on the event dispatch thread, so the runnable is run
		// directly there.
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		}
		else {
			//execute in the AWT-Thread to ensure proper concurrent execution
			try {
				// Blocks until the work is done. A failure is only logged, so setupFromXML carries
				// on with the next step.
				SwingUtilities.invokeAndWait(runnable);
			} catch (Exception e) {
				T.raceError("WdpViewManager.doCleanUpAllViews(): Exception e = " + e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Delegates all runnables related work to AWT-EventDispatch-Thread
	 */
	private void doCleanUpView(String replaceKey){
		Runnable runnable = new CleanUpViewRunnable(replaceKey);

		//execute in the AWT-Thread to ensure proper concurrent execution
		try {
			// Blocks the caller until the view is removed, so later steps see the table without
			// it.
			SwingUtilities.invokeAndWait(runnable);
		} catch (Exception e) {
			T.raceError("WdpViewManager.doCleanUpView(): Exception e = " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Delegates all runnables related work to AWT-EventDispatch-Thread
	 */
	private void doInstanciateViews(XMLNode setRootNode){
		Runnable runnable = new InstanciateViewsRunnable(setRootNode);

		//execute in the AWT-Thread to ensure proper concurrent execution
		try {
			// The caller waits until every view in the Set is created and set up before embedding
			// starts.
			SwingUtilities.invokeAndWait(runnable);
		} catch (Exception e) {
			T.raceError("WdpViewManager.doInstanciateViews(): Exception e = " + e);
			e.printStackTrace();
		}

	}

	/**
	 * Delegates all runnables related work to AWT-EventDispatch-Thread
	 */
	private void doSetupViews(){
		Runnable runnable = new SetupViewsRunnable();

		//execute in the AWT-Thread to ensure proper concurrent execution
		try {
			// Embedding runs on the event dispatch thread because it adds and removes Swing-based
			// components.
			SwingUtilities.invokeAndWait(runnable);
		} catch (Exception e) {
			T.raceError("WdpViewManager.doSetupViews(): Exception e = " + e);
			e.printStackTrace();
		}
	}


	//***************************************************************************/
	// RUNNABLE INNER CLASSES that handle View related operations
	//***************************************************************************/

	private class InstanciateViewsRunnable
		implements Runnable {

		private XMLNode mSetRootNode = null;

		public InstanciateViewsRunnable(XMLNode setRootNode) {
			mSetRootNode = setRootNode;
		}
		@Override
		public void run() {

			if(T.race("VIEW"))
				T.race("VIEW", "------- start view building algorithm -------");

			// Views are handled in document order; a later node with the same name updates the
			// view created by an earlier one.
			for (int i = 0; i < mSetRootNode.getNumOfChildren(); i++) {
				XMLNode viewNode = mSetRootNode.getChildAt(i);
				WdpViewManager.this.handleViewNode(viewNode);
			}

			if(T.race("VIEW"))
				T.race("VIEW", "------- finished view building algorithm -------");
		}
	}

	private class SetupViewsRunnable
		implements Runnable{

		@Override
		public void run(){
			setupFromViews();
		}
	}

	private class CleanUpAllViewsRunnable
		implements Runnable{

		@Override
		public void run(){
			if(T.race("VIEW"))
				T.race("VIEW", "------- start cleanup all views algorithm -------");

			// View-related data is released before the views themselves. It is skipped when the
			// session or data manager is already gone.
			if(WdpViewManager.this.mSession != null
			   && WdpViewManager.this.mSession.getDataManager() != null) {
				WdpViewManager.this.mSession.getDataManager().cleanUpViewRelated();
			}
			Enumeration<View> e = mViewHash.elements();
			while (e.hasMoreElements()) {
				cleanUpView(e.nextElement());
			}
			if(T.race("VIEW"))
				T.race("VIEW", "------- finished cleanup all views algorithm -------");
		}
	}

	private class CleanUpViewRunnable implements Runnable{

		String mViewName = null;

		public CleanUpViewRunnable(String viewName){
			mViewName = viewName;
		}

		@Override
		public void run(){
			if(T.race("VIEW"))
				T.race("VIEW", "------- start cleanup one view-------");
			// An unknown name is not an error; a Remove may name a view that does not exist yet.
			View currentView = mViewHash.get(mViewName);
			if(currentView != null){
				cleanUpView(currentView);
			}
			else{
				if(T.race("VIEW")){
					T.race("VIEW", "   didn't find view to cleanUp -> its a new one: " + mViewName);
				}
			}
			if(T.race("VIEW"))
				T.race("VIEW", "------- finished cleanup one view-------");
		}
	}

}
//WdpViewManager
