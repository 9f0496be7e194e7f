package com.sap.platin.wdp.mgr.page;

/**
 * An inclusive range [start, end] of indices requested from the server.
 */
public class WdpPageRequest implements Comparable<Object> {
    private int mStartIndex = -1;
    private int mEndIndex = -1;
    
    public WdpPageRequest(int startIndex, int endIndex) {
        mStartIndex = startIndex;
        mEndIndex = endIndex;
    }

    /** 
     * Compares the start index of this request against the range of the other request.
     * Overlapping requests compare as equal, so a container can find the request
     * that covers a given index.
     * @see com.sap.platin.wdp.mgr.page.WdpPage#handlePageRequest(int)
     */
    public int compareTo(Object o) {
        // Returns 0 whenever this start lies inside the other range, so this is not a total order
        // and TreeSet lookups only work while the stored ranges stay disjoint.
        int retVal = 0;
        int compareValue = getStartIndex();
        WdpPageRequest compareRequest = (WdpPageRequest)o;

        if (compareValue > compareRequest.getEndIndex()) {
            retVal = 1;
        } else if (compareValue < compareRequest.getStartIndex()) {
            retVal = -1;
        }
        return retVal;
    }
    
    public String toString() {
        return "hashcode: " + hashCode() + ", [" + mStartIndex + ", " + mEndIndex + "]";
    }

    public void setStartIndex(int startIndex) {
        mStartIndex = startIndex;
    }

    public int getStartIndex() {
        return mStartIndex;
    }

    public void setEndIndex(int endIndex) {
        mEndIndex = endIndex;
    }

    public int getEndIndex() {
        return mEndIndex;
    }
    
}
