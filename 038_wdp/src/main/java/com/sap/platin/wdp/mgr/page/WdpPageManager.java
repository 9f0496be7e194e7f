package com.sap.platin.wdp.mgr.page;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpPageRequestActionEvent;
import com.sap.platin.wdp.event.WdpPageRequestEvent;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.xml.XMLNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This class manages the WdpPage objects of a session, keyed by their id,
 * and fires the page request events for them.
 */
public class WdpPageManager {
    private static final String kATTR_id = "id";

    private HashMap<String, WdpPage> mPagesTable = null;
    private WdpSessionRootI mSession = null;
    private List<BindingKey> mNotifyList = null;
    
    public WdpPageManager(WdpSessionRootI session) {
        mSession = session;
        mPagesTable = new HashMap<String, WdpPage>();
        mNotifyList = new ArrayList<BindingKey>();
    }
    
    /**
     * This method creates a new WdpPage object and stores it in the table of pages.
     */
    public synchronized WdpPage createPage(String id, WdpPageHandlerI handler) { 
        WdpPage retVal = null;
        
        retVal = new WdpPage(id, handler, this);
        mPagesTable.put(id, retVal);
        return retVal;
    }

    /**
     * This method parses the complete page object to create slots and page objects.
     */
    public synchronized void modifyPage(String id, XMLNode pageObjectsNode) {
        // A node without children changes nothing, not even the total element count.
        if (pageObjectsNode.getNumOfChildren() >= 1) {
            WdpPage thePage = mPagesTable.get(id);
            if (thePage != null) {
                thePage.createSlots(pageObjectsNode);
            } else {
                T.raceError("WdpPageManager.modifyPage() page with id: " + id + " doesn't exist.");
            }
        }
    }

    /**
     * This method calls the serverPageRequest_end method of a page (indicates, that a request is done and a response is avaiable.
     * It adds the according BindingKey to the list of keys to notify.
     */
    public synchronized void notifyPage(String id, XMLNode pageObjectsNode) {
        // Only pages that got page objects are notified and leave the server wait state.
        if (pageObjectsNode.getNumOfChildren() >= 1) {
            WdpPage thePage = mPagesTable.get(id);
            if (thePage != null) {
                // The key is kept until notifyValueChangeListeners runs, so listeners are notified
                // after all pages are updated.
                mNotifyList.add(thePage.getNodeKey());
                thePage.serverPageRequest_end();
            } else {
                T.raceError("WdpPageManager.notifyPage() page with id: " + id + " doesn't exist.");
            }
        }
    }

    /**
     * This method will erase a page with a specific id.
     */
    public synchronized void deletePage(String id) {
        if (T.race("PAGE")) {
            T.race("PAGE", "WdpPageManager.deletePage() id:" + id);
        }
        Object removedPage = mPagesTable.remove(id);
        if (removedPage == null) {
            T.raceError("WdpPageManager.deletePage() page with id: " + id + " doesn't exist.");
        }
    }

    /**
     * This method erases all page from this WdpPageManager.
     */
    public void cleanUp() {
       if (T.race("PAGE")) {
          T.race("PAGE", "PAGE.cleanUp ()");
       }

       mPagesTable.clear();
    }

    /**
     * This method checks if any of the pages managed by this manager has page requests pending.
     * If at least one page has page requests it will return true.
     */
    public synchronized boolean hasPageRequestsPending() {
        boolean retVal = false;
        
        for (WdpPage curPage : mPagesTable.values()) {
            retVal = curPage.hasPageRequestsPending();
            if (retVal) {
                break;
            }
        }
        if (retVal) {
            // Fires one action event without requester ids when any page has pending requests.
            WdpPageRequestActionEvent evt = new WdpPageRequestActionEvent(1, mSession, (String)null, (String)null, (String)null);
            mSession.guiEventOccurred(evt); 
        }       
        return retVal;
    }

    /**
     * This mehod fires all pending page request events and clears the pending requests.
     * For this pages the request will be forwarded to the server.
     */
    public synchronized void firePageRequestEvents() {
        for (WdpPage curPage : mPagesTable.values()) {
            // This must run before getPageRequests, which returns the set captured by
            // serverPageRequest_start and would otherwise be null.
            curPage.serverPageRequest_start();
            // for each WdpPage fire events for their pending requests
            Iterator<WdpPageRequest> iter = curPage.getPageRequests().iterator();
            if (T.race("PAGE")) {
                T.race("PAGE","--------------------------- fire page request events -------------------------");
            }
            while (iter.hasNext()) {
                WdpPageRequest curPageRequest = iter.next();
                
                WdpPageRequestEvent ev = new WdpPageRequestEvent(2, mSession, curPage.getId(), "RequestElements");
                ev.addParameter("index", new Integer(curPageRequest.getStartIndex()).toString(), "int");
                // The count is the inclusive range size, e.g. [10, 14] gives 5.
                ev.addParameter("count", new Integer(curPageRequest.getEndIndex() - curPageRequest.getStartIndex() + 1).toString(), (String) null);
                if (T.race("PAGE")) {
                    T.race("PAGE","Event: " + ev);
                }
                mSession.guiEventOccurred(ev);
            }
            if (T.race("PAGE")) {
                T.race("PAGE","-------------------------------------------------------------------------------");
            }
            // Replaces the pending set so later requests are collected apart from the ones just
            // sent.
            curPage.clearPageRequests();
        }
    }
    
    /**
     * This mehod fires an PAGE_REQUEST_ACTION event.
     * The event is only fired while the session is not locked.
     */
    public synchronized void firePageRequestActionEvent(WdpPage page) {
        // When the session is locked nothing happens and the requests stay pending until a later
        // fire.
        if (!mSession.isLocked()) {
            page.serverPageRequest_start();
            WdpPageRequestActionEvent evt = new WdpPageRequestActionEvent(1, mSession, (String)null, page.getRequesterViewId(), page.getRequesterUIElementId());
            T.race("PAGE", "WdpPage(" + page.getId() + ").handlePageRequest() fire page request action event");
            mSession.guiEventOccurred(evt); 
        }
    }


    /**
     * This method is used to create all pages from a PageController node.
     */
    public void setupFromXML(XMLNode pagesRootNode) {
        if (T.race("PAGE")) {
            T.race("PAGE", "WdpPageManager.setupFromXML()");
        }
        // All pages are filled first and notified in a second pass.
        for (int i = 0; i < pagesRootNode.getNumOfChildren(); i++) {
            XMLNode pageObjectsNode = pagesRootNode.getChildAt(i);
            if (T.race("PAGE")) {
                T.race("PAGE", "   -> modify page object node: " + pageObjectsNode.getName() + ", id: " + pageObjectsNode.getAttribute(kATTR_id));
            }
            modifyPage(pageObjectsNode.getAttribute(kATTR_id), pageObjectsNode);
        }
        for (int i = 0; i < pagesRootNode.getNumOfChildren(); i++) {
            XMLNode pageObjectsNode = pagesRootNode.getChildAt(i);
            notifyPage(pageObjectsNode.getAttribute(kATTR_id), pageObjectsNode);
        }
    }
    
    /**
     * This method notifies all value change listeners, which are depending on the installed pages.
     */
    public void notifyValueChangeListeners() {
		for (int i = 0; i < mNotifyList.size(); i++) {
			BindingKey key = mNotifyList.get(i);
			mSession.getDataManager().notifyValueChangeListeners(key, null);
		}
		removeValueChangeListeners();
    }

    /**
     * This method clears the list of binding keys whose value change listeners are to be notified.
     */
    public void removeValueChangeListeners() {
		mNotifyList.clear();
    }
}
