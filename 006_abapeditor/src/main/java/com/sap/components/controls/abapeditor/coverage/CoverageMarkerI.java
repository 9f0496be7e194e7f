package com.sap.components.controls.abapeditor.coverage;

/**
 * Applies coverage marks to the editor text.
 */
public interface CoverageMarkerI {

    /**
     * Marks the positions where coverage data has been retrieved,
     * by changing the background color of each position
     */
    public void mark();
}
