/*
 * Predicate telling whether a list of marker types marks a breakpoint line.
 */
package com.sap.components.controls.abapeditor.markers;

import java.util.List;

public interface IsBreakpointLineI {

    boolean is( List<MarkerTypeI> markers);
    
}
