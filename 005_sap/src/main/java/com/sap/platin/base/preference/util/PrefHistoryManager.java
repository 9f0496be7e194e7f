package com.sap.platin.base.preference.util;

import com.sap.platin.base.preference.PrefFrame;
import com.sap.platin.base.preference.PrefTitleBar;
import com.sap.platin.trace.T;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * This class provides a history for the preference window.
 *
 */
public class PrefHistoryManager {

    /**
     * Lazily created without synchronization; callers are expected to use it from one thread.
     */
    private static PrefHistoryManager mInstance = null;

    /**
     * Index 0 holds the most recently left node; the stack is capped at five entries when a node
     * is added.
     */
    private LinkedList<PrefListNode> mBackwardStack; // provides a history list
    private LinkedList<PrefListNode> mForwardStack; // provides a next list


    /** constant for the maximum items to be shown */
    private static final int VISIBLE_STACK_ITEMS = 5;

    // keeps explicitly the current visible node outside the stacks,
    // i.e.: the PrefListNode of the current visible view,
    // so that it can be added to the history when the next view is shown
    private PrefListNode mCurrentNode = null;

    // ---------------------------------------------------------------------------
    // basic functionality of the singleton instance
    // ---------------------------------------------------------------------------

    /**
     * Returns the instance of PrefHistoryManager.
     *
     * @return The PrefHistoryManager which is always a singleton object.
     */
    public static PrefHistoryManager getInstance() {
        if (mInstance == null) {
            mInstance = new PrefHistoryManager();
        }

        return mInstance;
    }

    /**
     * Constructor of the PrefHistoryManager initializes the backward and
     * forward stacks.
     */
    private PrefHistoryManager() {
        mBackwardStack = new LinkedList<PrefListNode>();
        mForwardStack = new LinkedList<PrefListNode>();
    }

    // ---------------------------------------------------------------------------
    // public methods for interaction with the history manager
    // ---------------------------------------------------------------------------

    /**
     * Makes the given node the current one and puts the previously current
     * node on the backward stack.
     *
     * @param node  the node of the view that is shown next
     */
    public void addCurrentView2History(PrefListNode node) {
        // First call after initialization or after a switch: the node only becomes current,
        // nothing is pushed.
        if (mCurrentNode == null) {
            // if the node is null, there is no need to
            // update the buttons
            if (node != null) {
                // remove the node from the stacks
                if (mBackwardStack.contains(node)) {
                    mBackwardStack.remove(node);
                }
                if (mForwardStack.contains(node)) {
                    mForwardStack.remove(node);
                }
                mCurrentNode = node;
                updatePrefFrameHistoryButtons();
            }
            return;
        }

        // Reselecting the current node leaves the history unchanged.
        if (mCurrentNode.equals(node)) {
            // do not store the current node again
            return;
        }

        // store the current node in the backward stack
        // an remember the new one in the mCurrentNode
        PrefListNode previousNode = mCurrentNode;
        // Only leaf nodes become current; selecting a branch clears the current node, so the next
        // call takes the first path.
        mCurrentNode = node.isLeaf() ? node : null;
        if (mCurrentNode != null) { // the checked node has changed
            if (mBackwardStack.contains(mCurrentNode)) {
                mBackwardStack.remove(mCurrentNode);
            }
            if (mForwardStack.contains(mCurrentNode)) {
                mForwardStack.remove(mCurrentNode);
            }
        }

        // drop the oldest element if the stack is full
        if (mBackwardStack.size() == VISIBLE_STACK_ITEMS) {
            mBackwardStack.removeLast();
        }

        // remember it in the stack if not already there
        if (!mBackwardStack.contains(previousNode)) {
            mBackwardStack.addFirst(previousNode);
            // Output of trace-string
            T.race("PREFERENCE", "PrefHistoryManager adds view node to stack: " + previousNode.toString());
        }

        // update the visible buttons in the PrefFrame (up/down)
        updatePrefFrameHistoryButtons();
    }

    /**
     * Reorders the stacks during initialization.
     */
    public void initializeHistory() {
        // move all nodes of the forward stack onto the backward stack
        if (!mForwardStack.isEmpty()) {
            // Moving every forward entry onto the backward stack, via index size, reverses them
            // and removes nothing extra only when the stack then is empty.
            reorderStacks(mForwardStack, mBackwardStack, mForwardStack.size());
        }

        // after that the mCurrentNode can be added
        if (mCurrentNode != null) {
            mBackwardStack.addFirst(mCurrentNode);
            mCurrentNode = null;
        }
    }

    /**
     * Returns a sub-set of the history (max 5 elements) the latest at index 0.
     */
    public PrefListNode[] getBackList() {
        // Caps at five, e.g. a stack of 7 entries returns its first 5.
        int size = (mBackwardStack.size() < VISIBLE_STACK_ITEMS) ? mBackwardStack.size() : VISIBLE_STACK_ITEMS;
        PrefListNode[] list = new PrefListNode[size];

        for (int i = 0; i < size; i++) {
            list[i] = mBackwardStack.get(i);
        }
        return list;
    }

    /**
     * Returns a sub-set of the visited lists (max 5 elements) the latest at index 0.
     */
    public PrefListNode[] getForwardList() {
        int size = (mForwardStack.size() < VISIBLE_STACK_ITEMS) ? mForwardStack.size() : VISIBLE_STACK_ITEMS;
        PrefListNode[] list = new PrefListNode[size];

        for (int i = 0; i < size; i++) {
            list[i] = mForwardStack.get(i);
        }
        return list;
    }

    /**
     * Switches the current view to the a history item defined by the parameter
     * viewNode. The viewNode has to be in the backward or forwardStack.
     */
    public boolean switchToHistoryItem(PrefListNode viewNode) {
        boolean retVal = false;
        int i;

        if (viewNode == null) {
            return false;
        }

        // search the viewNode in the backward stack first
        for (i = 0; i < mBackwardStack.size(); i++) {
            // Matching uses the table, index and category keys only.
            if (viewNode.equals(mBackwardStack.get(i))) {
                retVal = true;

                // move the elements before index i to the mForwardStack
                //   and remove element i from the mBackwardStack
                reorderStacks(mBackwardStack, mForwardStack, i);
                break;
            }
        }
        // else the viewNode is searched on the forward stack
        if (!retVal) {
            for (i = 0; i < mForwardStack.size(); i++) {
                if (viewNode.equals(mForwardStack.get(i))) {
                    retVal = true;

                    // move the elements before index i to the mBackwardStack
                    //   and remove element i from the mForwardStack
                    reorderStacks(mForwardStack, mBackwardStack, i);
                    break;
                }
            }
        }

        if (retVal) {// at least the buttons have to be updated
            updatePrefFrameHistoryButtons();
        }

        // a history item was found and selected
        return retVal;
    }

    /**
     * Returns an PrefListNode needed for displaying the view described in it.
     * The PrefListNode item is now the previous node in the stack.
     *
     * @return the previous item in the backward stack
     */
    public PrefListNode getPreviousStackItem_SwitchHistory() {

        // Nothing to go back to; the buttons are left unchanged.
        if (mBackwardStack.isEmpty()) {
            return null;
        }
        PrefListNode node = mBackwardStack.getFirst();
        if (switchToHistoryItem(node)) {
            // the current node has to be put on the forward
            // stack now
            if (mCurrentNode != null) {
                mForwardStack.addFirst(mCurrentNode);
            }
            mCurrentNode = null;
        } else {
            node = null;
        }
        updatePrefFrameHistoryButtons();

        return node;
    }

    /**
     * Returns the next itemset in PrefFrameHistoryList.
     *
     * @return the next item in the forward stack
     */
    public PrefListNode getNextStackItemSet_SwitchHistory() {

        if (mForwardStack.isEmpty()) {
            return null;
        }
        PrefListNode node = mForwardStack.getFirst();
        // Unlike going back, the current node is not pushed onto the backward stack here.
        if (!switchToHistoryItem(node)) {
            node = null;
        }
        updatePrefFrameHistoryButtons();

        return node;
    }

    /**
     * This method updates the enabled state of the history buttons in the PrefFrame.
     */
    private void updatePrefFrameHistoryButtons() {
        // Requires the frame singleton to exist whenever the history changes.
        final PrefTitleBar tb = PrefFrame.getInstance().getTitleBar();

        // enable a button if its stack is not empty
        if (mBackwardStack.size() > 0) {
            tb.setBackwardHistoryEnabled(true);
        } else {
            tb.setBackwardHistoryEnabled(false);
        }
        if (mForwardStack.size() > 0) {
            tb.setForwardHistoryEnabled(true);
        } else {
            tb.setForwardHistoryEnabled(false);
        }
    }

    /**
     * Moves the elements before indexInActive from the activeList in reverse order
     * to the front of the otherList and removes the element at indexInActive from
     * the activeList.
     *
     * @param activeList           the list from which the elements are moved starting with index 0
     * @param otherList            the list into which the elements are added at index 0
     * @param indexInActive        index of the element that is removed from the activeList
     */
    private void reorderStacks(LinkedList<PrefListNode> activeList, LinkedList<PrefListNode> otherList, int indexInActive) {
        // With index 3, the list [a,b,c,d] becomes [d] and otherList gains c,b,a at its front.
        if (indexInActive != 0) {
            // reverse means changing the order but not the set of elements in the List
            List<PrefListNode> topList = activeList.subList(0, indexInActive);
            Collections.reverse(topList);

            // now the elements can be put on the top of the other list
            otherList.addAll(0, topList);

            // the sublist view can be cleared now
            topList.clear();

            // and remove the first element in the activeList, i.e. indexInActive
            if (!activeList.isEmpty()) {
                activeList.removeFirst();
            }
        } else {
            // we have 0==indexInActive left --> only remove the first element
            activeList.removeFirst();
        }
    }


} // end of class PrefHistoryManager
