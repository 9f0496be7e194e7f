package com.sap.platin.wdp.mgr.page;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * This class stores a set of logically grouped page objects. The class provides
 * functionality to build this set of page objects from XML and provides 
 * the possibility the get a page object for a specific index. If the selected 
 * page object is not available the WdpPage object knows that a page object
 * is missing and indicates a page request.
 */
public class WdpPage {
    /**
     * The XML attribute holding the absolute element index of one page object child.
     */
    private static final String kATTR_index = "SAP:index";
    /**
     * Attribute on the page objects node with the total element count, or "n" when the total is
     * unknown.
     */
    private static final String kATTR_total = "total";

    private WdpPageManager mPageManager = null;
    private String mId = null;
    private WdpPageHandlerI mHandler = null;
    private Vector mSlots = null;
    /**
     * Cache for findSlotIndex; -1 means no slot was found yet, otherwise it is a position in
     * mSlots.
     */
    private int mLastUsedSlotIndex = -1;
    /**
     * Pending index ranges not yet sent; neighbouring ranges are merged in handlePageRequest so
     * the set holds disjoint ranges.
     */
    private TreeSet<WdpPageRequest> mPageRequests = null;
    /**
     * The set that was pending when serverPageRequest_start ran; it is the same object as
     * mPageRequests until clearPageRequests replaces the latter.
     */
    private TreeSet<WdpPageRequest> mSentToServerPageRequests = null;
    /**
     * True between serverPageRequest_start and serverPageRequest_end, so indices already requested
     * from the server are not requested again.
     */
    private boolean mWaitForServerPages = false;
    /**
     * Set to false during batch requests so each missing index does not fire its own action event;
     * restored to true afterwards.
     */
    private boolean mSendActionEvent = true;
    /**
     * Zero until createSlots reads a total, and -1 when the total is "n"; checkIndex clamps only
     * when it is positive.
     */
    private int mTotalElements = 0;
    private Object mRetObject = null;

    private String mReqUIElementId;
    private String mReqViewId;

    /**
     * This class could be used to enumerate the available elements of a WdpPage
     */
    public class SlotEnumeration implements Enumeration {
        /**
         * Enumerates slot by slot in vector order, so elements come in ascending index order but
         * gaps between slots are skipped.
         */
        int mSlotCounter = 0;
        int mElementCounter = 0;
        Slot mCurSlot = null;
        
        public SlotEnumeration() {
            // With no slots mCurSlot stays null and hasMoreElements returns false at once.
            if (mSlots.size() > 0) {
                mCurSlot = (Slot) mSlots.elementAt(mSlotCounter++);
            }
        }
        
        public boolean hasMoreElements() {
            boolean retVal = false;
            // hasMoreElements advances to the next slot itself, so nextElement must only be called
            // after it returned true.
            if (mCurSlot != null && mElementCounter < mCurSlot.getSize()) {
                retVal = true;
            } else if (mSlotCounter < mSlots.size()) {
                mCurSlot = (Slot) mSlots.elementAt(mSlotCounter++);
                mElementCounter = 0;
                retVal = true;
            }
            return retVal;
        }

        public Object nextElement() {
            Object retVal = mCurSlot.getPageObject(mElementCounter);
            mElementCounter++;
            return retVal;
        }
    }

    // The WdpPage is using a concept of slots as set of logically grouped page objects.
    // A slot is a logical part of a WdpPage. Each slot have an start and end value, 
    // this start and end values do not reflect the complete index range and can cover 
    // only a part of the total index range. If multiple slots are available this slots are not
    // overlapping each other. End value are always greater or equal to start values.
    // A slot contains a set of page objects as an array.
    private class Slot {
        private int mStartOffset;
        private int mEndOffset;
        private Object[] mSlotArray = null;
        
        public Slot (int startOffset, int endOffset) {
            mStartOffset = startOffset;
            mEndOffset = endOffset;
            // Array length is the inclusive range size, e.g. [5, 9] gives 5 entries; index 0 maps
            // to startOffset.
            mSlotArray = new Object[(endOffset - startOffset) + 1];
            if (T.race("PAGE1")) {
                T.race("PAGE1", "Slot() [" + startOffset + ", " + endOffset + "]");
            }
        }
        
        /**
         * The index is relative to the slot start, not the absolute page index.
         */
        public void addPageObject(int index, Object o) {
            if (T.race("PAGE2")) {
                T.race("PAGE2", "Slot.addPageObject(" + index + ")");
            }
            mSlotArray[index] = o;
        }

        public Object getPageObject (int index) {
            return mSlotArray[index];
        }

        public int getSize() {
            return mEndOffset - mStartOffset + 1;
        }
        
        public void dump() {
            System.err.println("Slot[" + getStartOffset() + ", " + getEndOffset() + "]");
        }
        
        private int getEndOffset() {
            return mEndOffset;
        }

        private void setStartOffset(int startOffset) {
            mStartOffset = startOffset;
        }

        private int getStartOffset() {
            return mStartOffset;
        }
    }
    
    public WdpPage(String id, WdpPageHandlerI handler, WdpPageManager pageManager) {
        if (T.race("PAGE")) {
            T.race("PAGE", "WdpPage(" + id + ") new created.");
        }
        mId = id;
        mHandler = handler;
        mPageManager = pageManager;
        mSlots = new Vector();
        mPageRequests = new TreeSet<WdpPageRequest>();
    }

    /**
     * returns the binding key of the binding of the page
     */
    public BindingKey getNodeKey() {
        return mHandler.getNodeKey();
    }

    /**
     * This method is used to handle all page requests.
     */
    public void requestAllPageObjects() {
        int elementCounter = 0;
        if (T.race("PAGE")) {
            T.race("PAGE", "WdpPage(" + mId + ").requestAllPageObjects()");
        }
        // Locks on the manager so slot and request state match what the manager's synchronized
        // methods see.
        synchronized (mPageManager) {
            mSendActionEvent = false;

            // we dont know anything about the data we currently have.
            // so we have to guess it first
            for (int i = 0; i < mSlots.size(); i++) {
                Slot currSlot = (Slot) mSlots.get(i);
                // request elements before the current slot
                if (currSlot.mStartOffset != elementCounter) {
                    for (int j = 0; j < currSlot.mStartOffset; j++) {
                        getPageObject(j);
                    }
                }
                // Continues after the slot end, clamped to the last valid index.
                elementCounter = checkIndex(currSlot.mEndOffset + 1);
            }
            // Runs up to mTotalElements - 1, so the last index is requested too; with a
            // total of -1 or 0 nothing after the slots is requested.
            for (int i = elementCounter; i < mTotalElements; i++) {
                getPageObject(i);
            }
            mSendActionEvent = true;
        }
    }

    /**
     * This method is used to handle all page objects in a specific index range.
     */
    public void requestPageObjects(WdpComponent controller, int fromIndex, int toIndex) {
        if (T.race("PAGE")) {
            T.race("PAGE", "WdpPage(" + mId + ").requestPageObjects() for [" + fromIndex + ", " + toIndex + "]");
        }
        // The requester ids are kept for the action event that firePageRequestActionEvent builds.
        mReqUIElementId = controller.getUIElementId();
        mReqViewId = controller.getViewId();
        // Both bounds are clamped, e.g. with 100 elements a range [-5, 200] becomes [0, 99].
        fromIndex = checkIndex(fromIndex);
        toIndex = checkIndex(toIndex);
        synchronized (mPageManager) {
            mSendActionEvent = false;
            for (int i = fromIndex; i <= toIndex; i++) {
                getPageObject(i);
            }
            // A single action event is sent for the whole range instead of one per missing index.
            if (mPageRequests.size() > 0) {    // have to send page request
                mPageManager.firePageRequestActionEvent(this);
            }
            mSendActionEvent = true;
        }
    }

    /**
     * This method is used to check if all page objects in a specific index range 
     * are present inside the page.
     */
    public boolean hasPageObjects(int fromIndex, int toIndex) {
        // An empty range (from greater than to) returns true.
        boolean retVal = true;
        fromIndex = checkIndex(fromIndex);
        toIndex = checkIndex(toIndex);
        synchronized (mPageManager) {
            for (int i = fromIndex; i <= toIndex; i++) {
                if (findSlotIndex(i) < 0) {
                    retVal = false;
                    break;
                }
            }
            if (T.race("PAGE1")) {
                T.race("PAGE1", "WdpPage(" + mId + ").hasPageObjects() [" + fromIndex + ", " + toIndex + "] returns: " + retVal);
            }
            return retVal;
        }
    }

    /**
     * This method is used to access a specific page object at a specific index.
     * If this object is not present a page request will be generated for this object.
     */
    public Object getPageObject(int index) {
        // Returns null when the index is not loaded; the caller gets the object only after the
        // server answers.
        Object retVal = null;
        index = checkIndex(index);
        synchronized (mPageManager) {
            if (T.race("PAGE1")) {
                T.race("PAGE1", "WdpPage(" + mId + ").getPageObject() for index: " + index);
            }
            int slotIndex = findSlotIndex(index);
            if (slotIndex >= 0) {
                Slot curSlot = (Slot) mSlots.elementAt(slotIndex);
                // Slot arrays are relative, e.g. index 12 in slot [10, 19] is element 2.
                retVal = curSlot.getPageObject(index - curSlot.getStartOffset());
                // A covered index with no object happens when the handler returned null or was
                // missing in createSlot.
                if (retVal == null) {
                    T.raceError("Page.getPageObject() can't find page object in slot: " + slotIndex
                        + ", index: " + (index - curSlot.getStartOffset()) + ", this is a FATAL error!!!");
                    curSlot.dump();
                } else {
                    if (T.race("PAGE1")) {
                        T.race("PAGE1", "   found in slot: " +  slotIndex + ", value: " + retVal);
                    }
                }               
            } else {
                // Outside a server round trip every missing index becomes a page request.
                if (!mWaitForServerPages) {
                    if (T.race("PAGE1")) {
                        T.race("PAGE1", "   ---> not found, its a page request. <---");
                    }
                    handlePageRequest(index);
                } else {
                    // During a round trip only indices not already in the sent requests are
                    // requested again.
                    if (checkSentToServerPages(index)) {
                        if (T.race("PAGE1")) {
                            T.race("PAGE1", "   found in an outstanding server page request");
                        }
                    } else {
                        handlePageRequest(index);
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * This method is used to create the slots inside the WdpPage out of the incoming PageObjects XML.
     * This method will called when an incoming modify or insert will be detected.
     */
    public void createSlots(XMLNode pageObjectsNode) {
        int startOffset = 0;
        int endOffset = -1;
        int pageOffset = 0;

        if (T.race("PAGE")) {
            T.race("PAGE", "WdpPage(" + mId + ").createSlots()");
        }
        String total = pageObjectsNode.getAttribute(kATTR_total);
        if (total != null) {
            total = total.trim();
            if (total.equals("n")) {
                mTotalElements = -1;
            } else {
                // A non-numeric total throws here, outside the try block below.
                mTotalElements = new Integer(total).intValue();
            }
        }
        if (pageObjectsNode.getNumOfChildren() > 0) {
            try {
                XMLNode nextPageObject;
                
                // get a first start and end offset
                XMLNode firstPageObject = pageObjectsNode.getChildAt(0);
                String startOffsetString = firstPageObject.getAttribute(kATTR_index);
                // A child without an index counts as index 0.
                startOffset = (startOffsetString == null) ? 0 : new Integer(startOffsetString).intValue();
                endOffset = startOffset;

                // from this time, we compute offsets as long as the value of the next pageobject is continuous
                for (int i = 1; i < pageObjectsNode.getNumOfChildren(); i++) {
                    nextPageObject = pageObjectsNode.getChildAt(i);
                    String nextOffsetString = nextPageObject.getAttribute(kATTR_index);
                    int nextOffset = ((nextOffsetString == null) ? 0 : new Integer(nextOffsetString).intValue());
                    if (nextOffset == (endOffset + 1)) {
                        // next value is continuous -> modify endOffset
                        endOffset = nextOffset;
                    } else {
                        // next value is not continuous -> finish current slot and start a new one
                        createSlot(pageObjectsNode, startOffset, endOffset, pageOffset);
                        startOffset = nextOffset;
                        endOffset = startOffset;
                        // Remembers the child position where the new run starts, because
                        // createSlot reads the XML children by position.
                        pageOffset = i;
                    }
                }
                createSlot(pageObjectsNode, startOffset, endOffset, pageOffset);
            } catch (Exception e) {
                T.raceError("Page.createSlots() can't compute slots -> exception occured: " + e);
                return;
            }
        }
        if (T.race("PAGE")) {
            dumpSlots();
        }
    }

    /**
     * This method is used to create a single slot and insert it at the correct position in the page.
     */
    private void createSlot(XMLNode pageObjectsNode, int startOffset, int endOffset, int pageOffset) {
        if (T.race("PAGE")) {
            T.race("PAGE", "    - createSlot() [" + startOffset + ", " + endOffset + "]");
        }
        Slot curSlot = new Slot(startOffset, endOffset);
        int newSlotIndex = findNewSlotIndex(startOffset, endOffset);

        if (newSlotIndex >= 0) {
            mSlots.add(newSlotIndex, curSlot);
            
            // first create all page objects
            for (int i = pageOffset; i <= pageOffset + (endOffset - startOffset); i++) {
                XMLNode pageObjectNode = pageObjectsNode.getChildAt(i);
                int index = 0;
                try {
                    index = pageObjectNode.getAttributeAsInt(kATTR_index);
                } catch (Exception e) {
                }
                if (mHandler != null) {
                    Object pageObject = mHandler.createPageObject(pageObjectNode);
                    if (pageObject != null) {
                        curSlot.addPageObject(index - startOffset, pageObject);
                    } else {
                        T.raceError("Page.createSlot() page object is null.");
                    }
                } else {
                    T.raceError("Page.createSlot() no handler to create page object.");
                }
            }
        } else {
            T.raceError("Page.createSlot() can't find valid index for the current slot[" + startOffset + ", " + endOffset + "]");
        }
    }


    /**
     * This method is used to check if this page has page request pending.
     */
    public boolean hasPageRequestsPending() {
        boolean retVal = false;
        if (mPageRequests.size() > 0) {
            retVal = true;
        }
        return retVal;
    }
    
    /**
     * This method is used to get the set of page requests sent to the server.
     */
    public Set<WdpPageRequest> getPageRequests() {
        if (T.race("PAGE1")) {
            T.race("PAGE1", "WdpPage(" + mId + ").getPageRequests() for sending them to the server: \n" + mPageRequests);
        }
        // Returns the set captured by serverPageRequest_start, which is null before the first
        // start call or after serverPageRequest_end.
        return mSentToServerPageRequests;
    }

    /**
     * This method is used to create a new object for the set of page requests.
     */
    public void clearPageRequests() {
        // A new set is created rather than clearing, because mSentToServerPageRequests may still
        // refer to the old one.
        mPageRequests = new TreeSet<WdpPageRequest>();
    }
    
    /**
     * This method as to be called when a request is done and while the server is waiting for a response.
     */
    public void serverPageRequest_start() {
        mWaitForServerPages = true;
        // The sent set shares the object with mPageRequests until clearPageRequests swaps in a new
        // set.
        mSentToServerPageRequests = mPageRequests;
    }

    /**
     * This method as to be called when the reponse of a page request is done.
     */
    public void serverPageRequest_end() {
        mWaitForServerPages = false;
        if (mSentToServerPageRequests != null) {
            // If clearPageRequests was not called since the start, this also empties mPageRequests
            // because both refer to one set.
            mSentToServerPageRequests.clear();
            mSentToServerPageRequests = null;
        }
    }

    /**
     * This method is used to get an enumeration over all available objects in this page.
     */
    public Enumeration getAvailableElements() {
        return new SlotEnumeration();
    }

    /**
     * Internal method to handle a new page request for a specific index inside the page.
     */ 
    private void handlePageRequest(int index) {
        boolean melted = false;
        if (T.race("PAGE1")) {
            T.race("PAGE1", "      page request for index: " + index);
        }
        WdpPageRequest prevRequest = null;
        WdpPageRequest nextRequest = null;
        WdpPageRequest curPageRequest = new WdpPageRequest(index, index);
        
        // Because compareTo treats overlapping ranges as equal, contains is true when any pending
        // range already covers the index.
        if (!mPageRequests.contains(curPageRequest)) {
            // The head set holds ranges entirely before the index and the tail set ranges at or
            // after it.
            SortedSet<WdpPageRequest> headSet = mPageRequests.headSet(curPageRequest);
            SortedSet<WdpPageRequest> tailSet = mPageRequests.tailSet(curPageRequest);
            if (!headSet.isEmpty()) {
                prevRequest = headSet.last();
            }
            if (!tailSet.isEmpty()) {
                nextRequest = tailSet.first();
            }
            if (prevRequest != null) {
                // Extends only an adjacent range, e.g. pending [3, 5] plus index 6 becomes [3, 6].
                if ((index - prevRequest.getEndIndex()) == 1) {
                    // This page request can be melted with previous page request
                    prevRequest.setEndIndex(index);
                    melted = true;
                    if (T.race("PAGE1")) {
                        T.race("PAGE1", "      melted with previous request.");
                    }
                    // Now I have to check if the current page request can be melted with next page request.
                    if (nextRequest != null) {
                        // Closes a one-element gap, e.g. [3, 5], index 6 and [7, 9] become [3, 9].
                        if ((nextRequest.getStartIndex() - index) == 1) {
                            // Now the previous and the next page request can be melted together and the current one.
                            // So I will modify the endindex of the prevRequest to the value of nextRequest.getEndIndex.
                            // And remove the nextRequest.
                            prevRequest.setEndIndex(nextRequest.getEndIndex());
                            mPageRequests.remove(nextRequest);
                            if (T.race("PAGE1")) {
                                T.race("PAGE1", "         melted two page request.");
                            }
                        }
                    }
                }
            }
            if (!melted) {
                if (nextRequest != null) {
                    if ((nextRequest.getStartIndex() - index) == 1) {
                        // Changing a start index inside the TreeSet keeps the order valid only
                        // because the new start is directly next to the old range.
                        nextRequest.setStartIndex(index);                    
                        melted = true;
                        if (T.race("PAGE1")) {
                            T.race("PAGE1", "      melted with next request.");
                        }
                    }
                }
            }
            if (!melted) {
                mPageRequests.add(curPageRequest);
                if (T.race("PAGE1")) {
                    T.race("PAGE1", "      add new request.");
                }
            }
        } else {
            if (T.race("PAGE1")) {
                T.race("PAGE1", "      already exists.");
            }
        }
        // Fires once per missing index unless a batch request turned event sending off.
        if (mSendActionEvent) {
            mPageManager.firePageRequestActionEvent(this);
        }
    }

    /**
     * Internal method to find and holds the last index of the used slot inside the slot vector.
     */ 
    private int findSlotIndex(int index) {
        int retVal = -1;
        
        // optimized algo for the current slot 
        if (mLastUsedSlotIndex >= 0) {
            Slot curSlot = (Slot) mSlots.elementAt(mLastUsedSlotIndex);
            if ((index >= curSlot.getStartOffset()) && (index <= curSlot.getEndOffset())) {
                retVal = mLastUsedSlotIndex;
                if (T.race("PAGE2")) {
                    T.race("PAGE2", "Page.findSlotIndex() optimized last slot algo found slot index!!!");
                }
                return retVal;
            }
        }
        // linear search in the slot vector
        for (int i = 0; i < mSlots.size(); i++) {
            Slot curSlot = (Slot) mSlots.elementAt(i);
            if ((index >= curSlot.getStartOffset()) && (index <= curSlot.getEndOffset())) {
                retVal = i;
                mLastUsedSlotIndex = i;
                break;
            }
        }
        return retVal;        
    }


    /**
     * Internal method to compute a new slot index.
     * If a new slot overlaps the previous slot, an error is traced and the slots are dumped.
     */
    private int findNewSlotIndex(int startOffset, int endOffset) {
        int retVal = -1;
        
        // linear search for the correct new slot index
        for (int i = 0; (i < mSlots.size()) && (retVal == -1); i++) {
            Slot curSlot = (Slot) mSlots.elementAt(i);
            if (endOffset < curSlot.getStartOffset()) {
                // this new slot will be added before the current slot
                retVal = i;

                // check if this index and index -1 is valid for the new slot
                if (i > 0) {
                    Slot prevSlot = (Slot) mSlots.elementAt(i - 1);
                    if (startOffset <= prevSlot.getEndOffset()) {
                        T.raceError("Page.findSlotIndex() offsets are not unique!");
                        T.raceError("   startOffset: " + startOffset + ", endOffset: " + endOffset);
                        dumpSlots();
                    }
                }
            }
        }
        // index is not smaller like all other slots, so I add the new slot as the last slot
        if (retVal == -1) {
            retVal = mSlots.size();

            // check if this index -1 is valid for the new slot
            if (retVal > 0) {
                Slot prevSlot = (Slot) mSlots.elementAt(retVal - 1);
                if (startOffset <= prevSlot.getEndOffset()) {
                    T.raceError("Page.findSlotIndex() offsets are not unique!");
                    T.raceError("   startOffset: " + startOffset + ", endOffset: " + endOffset);
                    dumpSlots();
                }
            }
        } 
        return retVal;        
    }

    /**
     * Internal method to output all slots to System.err.
     */ 
    private void dumpSlots() {
        System.err.println("SLOT VECTOR DUMP:");
        for (int i = 0; i < mSlots.size(); i++) {
            Slot curSlot = (Slot) mSlots.elementAt(i);
            curSlot.dump();
        }
    }

    /**
     * This method checks if its a request for an element which was already send to the server.
     */
    private boolean checkSentToServerPages(int index) {
        boolean retVal = false;
        
        if (mSentToServerPageRequests != null) {
            for (Iterator<WdpPageRequest> iter = mSentToServerPageRequests.iterator(); iter.hasNext() && (retVal == false);) {
                WdpPageRequest curPageRequest = iter.next();
                if ((index >= curPageRequest.getStartIndex()) && (index <= curPageRequest.getEndIndex())) {
                    retVal = true;
                }
            }
        }
        return retVal;
    }

    /**
     * This method checks if the input index is inside the computed index range and handle out of range values.
     */
    private int checkIndex(int index) {
        // Negative indices become 0; the upper bound is clamped only when the total is known and
        // positive.
        index = Math.max(0, index);
        if (mTotalElements > 0) {
            index = Math.min(mTotalElements - 1, index);
        }
        return index;
    }

    /**
     * get method for the ID of this WdpPage
     */
    public String getId() {
        return mId;
    }

    /**
     * set method for the ID of this WdpPage
     */
    public void setId(String id) {
        mId = id;
    }

    /**
     * This method returns the total number of elements in this page.
     */
    public int numOfElements() {
        // Returns -1 when the total is unknown and 0 before any total was read.
        return mTotalElements;
    }

    /**
     * get method for the UIElementId_ of the GUI component which raise the page
     * request.
     */
    public String getRequesterUIElementId() {
      return mReqUIElementId;
    }

    /**
     * get method for the ViewId_ of the GUI component which raise the page
     * request.
     */
    public String getRequesterViewId() {
      return mReqViewId;
    }
}
