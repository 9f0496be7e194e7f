package com.sap.platin.wdp.awt.find;

 /**
 * Interface to interact with the find dialog.
 */
 
public interface FindI
{
    /**
     * Interface function which execute a findText
     * @param text search string
     * @param searchForward down or up
     * @param matchCase whether the search is case sensitive
     */
     public void findText(String text, boolean searchForward, boolean matchCase);
}
