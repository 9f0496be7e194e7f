/*
 * Holds the selected match index and the total number of matches from a search, stored exactly as
 * given with no range check.
 */
package com.sap.components.controls.html;

public class SearchResult {
    int mSelectedMatch;
    int mNumOfMatches;

    public SearchResult(int selectedMatch, int numOfMatches) {
        mSelectedMatch = selectedMatch;
        mNumOfMatches = numOfMatches;
    }

    public int getSelectedMatch() {
        return mSelectedMatch;
    }

    public int getNumberOfMatches() {
        return mNumOfMatches;
    }
}
