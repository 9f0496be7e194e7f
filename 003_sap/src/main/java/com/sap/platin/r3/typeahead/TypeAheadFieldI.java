package com.sap.platin.r3.typeahead;

/*
 * An interface for Typeahead fields
 */
public interface TypeAheadFieldI {
   /*
    * Fire the action event for the TypeAheadPopup.
    * @param text - The text in the field currently
    */
   public void fireTypeAheadEvent(String text, boolean fullText);
}
